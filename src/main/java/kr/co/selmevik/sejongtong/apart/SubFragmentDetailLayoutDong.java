/*
 * Shows in a list the layout pictures of one dong taken from an ApartData. setParam picks the
 * matching layout entries into pictureList. onCreateView sets up a RecyclerView with no adapter
 * and posts a 100 ms delayed message. When that message arrives, handler attaches a
 * LayoutDongPictureListDataAdapter built from pictureList and the complex's realtyOfficeInfo.
 * setParam must therefore run before the message is handled, because the handler reads both fields
 * it sets.
 */
package kr.co.selmevik.sejongtong.apart;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.data.ApartData;

public class SubFragmentDetailLayoutDong extends Fragment {

    private static final String TAG = SubFragmentDetailLayoutDong.class.getSimpleName();
    private View pageView = null;

    private ApartData apartData = null;
    private ArrayList<ApartData.ApartLayoutData> pictureList = null;

    /**
     * Retaining the instance keeps apartData and pictureList across configuration changes, since
     * they come from setParam rather than from arguments.
     */
    public SubFragmentDetailLayoutDong() {
        setRetainInstance(true);
    }
    /**
     * This is a void method, not a constructor, so it only takes effect when called explicitly.
     */
    public void SubFragmentDetailSummaryPicture() {
        setRetainInstance(true);
    }

    /**
     * Builds a fresh list of each layout entry whose dong name equals dongNm and whose photo is
     * non-empty, copying only the photo and dong name. For dongs A, A, B with photos x, "" and y
     * and dongNm A, the list gets only x. Each call replaces the previous list.
     */
    public void setParam(ApartData _data, String dongNm) {

        apartData = _data;

        pictureList = new ArrayList<>();

        for( int i = 0; i < _data.layoutDataList.size(); i++ ) {

            if( _data.layoutDataList.get(i).getDongName().equals(dongNm) && !_data.layoutDataList.get(i).getPhoto().equals("") ) {

                ApartData.ApartLayoutData data = _data.new ApartLayoutData();

                data.setPhoto(_data.layoutDataList.get(i).getPhoto());
                data.setDongName(_data.layoutDataList.get(i).getDongName());

                pictureList.add(data);
            }
        }
    }

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private LayoutDongPictureListDataAdapter mAdapter;
    private LinearLayout mLinearLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.sub_fragment_apt_detail_layout_dong, null);

        mRecyclerView = (RecyclerView) v.findViewById(R.id.apt_detail_picture_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Starts with no adapter; the real one is attached by handler once the delayed message
        // arrives.
        mAdapter = null;
        mRecyclerView.setAdapter(mAdapter);

        // 어댑터 설정을 잠시 늦춤
        new Handler( ).postDelayed( new Runnable( ) {

            @Override
            public void run() {

                handler.sendEmptyMessage( JOB_1 );
            }
        }, 100 );

        return v;
    }

    public final int JOB_1 = 10;

    /**
     * Bound to the looper of the thread that constructs the fragment. JOB_1 attaches the adapter
     * and returns false, so the Handler's own handleMessage also runs; any other code returns
     * true.
     */
    public final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch( msg.what ) {

                case JOB_1:

                    mAdapter = new LayoutDongPictureListDataAdapter(getActivity(), pictureList, apartData.realtyOfficeInfo, mRecyclerView);
                    mRecyclerView.setAdapter(mAdapter);

                    mAdapter.notifyDataSetChanged();

                    return false;

                default:

                    break;

            }

            return true;
        }
    });
}
