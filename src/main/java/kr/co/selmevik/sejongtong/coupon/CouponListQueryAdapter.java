package kr.co.selmevik.sejongtong.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.data.CouponListData;

/**
 * Each row is one entry of CouponListData.arrayList, and a null entry marks a progress row.
 * Scrolling down near the end asks the listener to load more. A row opens CouponDetailActivity.
 */
public class CouponListQueryAdapter extends RecyclerView.Adapter {

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private boolean orderByNearest = false;

    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    private Context context;
    private CouponListData couponListItem;

    public CouponListQueryAdapter(Context pContext, CouponListData pCouponListItem, RecyclerView recyclerView)
    {
        this.context = pContext;
        this.couponListItem = pCouponListItem;

        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager)
        {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    if(0 < dy)
                    {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                        if(!loading && totalItemCount <= (lastVisibleItem + visibleThreshold))
                        {
                            // A page holds 15 rows, so a shorter list has nothing more to load.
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

    /**
     * In nearest-first order each row also shows its distance.
     */
    public void setOrderByNearestMode(boolean pOrderByNearest)
    {
        orderByNearest = pOrderByNearest;
    }

    @Override
    public int getItemViewType(int position)
    {
        return (couponListItem.arrayList.get(position) != null) ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder vh;

        if(viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_n_event_list_item, parent, false);
            vh = new CouponListViewHolder(view);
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
        if(holder instanceof CouponListViewHolder)
        {
            CouponListData.CouponListItem item = couponListItem.arrayList.get(position);
            CouponListViewHolder vh = (CouponListViewHolder) holder;
            vh.item = item;

            Glide.with(context)
                    .load("http://images.example" + item.getImageDir() + item.getImageFile())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(vh.f_img);

            // getRecommendYN is a Boolean and stays null when the reply had no flag.
            vh.f_RecommandImg.setVisibility(Boolean.TRUE.equals(item.getRecommendYN()) ? View.VISIBLE : View.GONE);

            if(orderByNearest)
            {
                vh.f_Distance.setText(item.getDistanceString());
                vh.f_Distance.setVisibility(View.VISIBLE);
            }
            else
            {
                vh.f_Distance.setVisibility(View.GONE);
            }
        }
        else
        {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Must be called after a load finishes, or scrolling never triggers another load. setUnLoaded
     * blocks further loads.
     */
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
        return ((couponListItem != null) ? couponListItem.arrayList.size() : 0);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener)
    {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public static class CouponListViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar wait_imageloading_progressbar;

        private ImageView f_img = null;
        private ImageView f_RecommandImg = null;
        private TextView f_Distance = null;
        private CouponListData.CouponListItem item = null;

        public CouponListViewHolder(View view)
        {
            super(view);

            f_img = (ImageView) view.findViewById(R.id.iv_image);
            f_RecommandImg = (ImageView) view.findViewById(R.id.iv_recommandImage);
            f_Distance = (TextView) view.findViewById(R.id.tv_Distance);

            wait_imageloading_progressbar = (ProgressBar)view.findViewById(R.id.wait_imageLoading_progress);

            // The listener reads item when clicked, so it opens the entry last bound here.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), CouponDetailActivity.class);
                    intent.putExtra("CODE", String.valueOf(item.getCouponSeq()));
                    intent.putExtra("TITLE", item.getBusinessName());
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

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
