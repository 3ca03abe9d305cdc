/*
 * Holds a context, a load-more listener and two view-type constants, but the constructor ignores
 * its arguments, so no field is ever set here.
 */
package kr.co.selmevik.sejongtong.realty;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.data.RealtyListData;

public class RealtyMainTabMyOwnListAdapter {

    private Context context;

    private OnLoadMoreListener onLoadMoreListener;

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;


    public RealtyMainTabMyOwnListAdapter(Context context, List<RealtyListData> dataSet, RecyclerView recyclerView) {
    }

}
