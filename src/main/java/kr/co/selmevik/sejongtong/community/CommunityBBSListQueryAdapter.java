/*
 * Adapter over a BBSListData's arrayList that shows a progress row for each null entry and a
 * list-item row for each other entry. It also triggers loading more items while scrolling. A
 * scroll listener added in the constructor calls the OnLoadMoreListener when the user scrolls down
 * near the end. It then sets a loading flag that blocks further requests until setLoaded clears
 * it; setUnLoaded sets the flag again.
 */
package kr.co.selmevik.sejongtong.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.data.BBSListData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class CommunityBBSListQueryAdapter extends RecyclerView.Adapter {

    /**
     * A null entry in arrayList stands for the loading row at that position.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private Boolean orderByNearest = Boolean.valueOf(false);

    /**
     * How many items from the end the last visible position must reach before more are requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    private Context context;
    private BBSListData couponListItem;

    public CommunityBBSListQueryAdapter(Context pContext, BBSListData pCouponListItem, RecyclerView recyclerView)
    {
        this.context = pContext;
        this.couponListItem = pCouponListItem;

        // The load-more listener is attached only when the manager is a LinearLayoutManager;
        // otherwise no load requests are made.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
        {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    // Only downward scrolls count; a dy of 0 or less is ignored.
                    if(0 < dy)
                    {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                        // Example: with 20 items and the last visible item at position 15, 20 <=
                        // 15 + 5 triggers a load; at position 14 nothing happens.
                        if(!loading && totalItemCount <= (lastVisibleItem + visibleThreshold))
                        {
                            // The callback fires only when the list already holds at least 15
                            // entries, but loading is set either way, so a shorter list stays
                            // blocked until setLoaded is called.
                            if((onLoadMoreListener != null) && (15 <= couponListItem.arrayList.size()))
                            {
                                onLoadMoreListener.onLoadMore();
                            }

                            loading = true;
                        }
                    }
                }
            });
        }
    }

    public void setOrderByNearestMode(Boolean pOrderByNearest)
    {
        orderByNearest= pOrderByNearest;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Throws if the position is outside arrayList.
        return (couponListItem.arrayList.get(position) != null) ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder vh;

        if(viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_n_event_list_item, parent, false);
            vh = new BBSListViewHolder(view);
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            vh = new ProgressViewHolder(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
    }

    public void setLoaded()
    {
        loading = false;
    }

    public void setUnLoaded()
    {
        loading = true;
    }

    @Override
    public int getItemCount()
    {
        // Reports zero rows when no data object was given.
        return ((couponListItem != null) ? couponListItem.arrayList.size() : 0);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener)
    {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Holds views looked up in the coupon_n_event_list_item layout.
     */
    public static class BBSListViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar wait_imageloading_progressbar;

        private ImageView f_img = null;         //커뮤니티 소식 이미지 칸
        private ImageView f_RecommandImg = null;
        private TextView f_Distance = null;
        private BBSListData.BBSListItem item = null;

        public BBSListViewHolder(View view)
        {
            super(view);

            f_img = (ImageView) view.findViewById(R.id.iv_image);
            f_RecommandImg = (ImageView) view.findViewById(R.id.iv_recommandImage);
            f_Distance = (TextView) view.findViewById(R.id.tv_Distance);

            wait_imageloading_progressbar = (ProgressBar)view.findViewById(R.id.wait_imageLoading_progress);
        }
    }

    /**
     * Row for a null entry, inflated from progressbar_item.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder
    {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view)
        {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
