/*
 * Turns a list of JibunResultData into list rows, each inflated from the layout resource given to
 * the constructor and showing its one-based position, the item's address and its getJubun value.
 */
package kr.co.selmevik.sejongtong.daummap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.data.JibunResultData;

public class JibunListAdapter extends BaseAdapter {
    private final Context context;
    private final List<JibunResultData> list;
    private final int layout;
    private LayoutInflater inflater = null;
    private TextView noTv, addrTv, jibunTv;

    public JibunListAdapter(Context context, List<JibunResultData> list, int layout) {
        this.list = list;
        this.layout = layout;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }//length()

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }//배열 객체를 가져오는 메소드

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }//해당 배열 객체의 id를 가져오는 메소드

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final JibunResultData item = (JibunResultData) getItem(position);

        // A recycled row is reused as is and only a new row is inflated; either way its text views
        // are looked up again and overwritten below.
        if (convertView == null) convertView = inflater.inflate(layout, null);

        noTv = (TextView) convertView.findViewById(R.id.no_txt);
        addrTv = (TextView) convertView.findViewById(R.id.addr_txt);
        jibunTv = (TextView) convertView.findViewById(R.id.jibun_txt);

        // Numbering starts at 1, so position 0 shows "1".
        noTv.setText(position + 1 + "");

        addrTv.setText(item.getAddr());
        jibunTv.setText(item.getJubun());

        return convertView;
    }

}
