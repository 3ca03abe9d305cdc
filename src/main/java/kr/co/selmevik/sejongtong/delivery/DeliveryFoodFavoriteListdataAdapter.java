/*
 * Binds a list of favourite-store records to a RecyclerView, turning each non-null entry into a
 * store row and each null entry into a spinner row. The constructor attaches a scroll listener to
 * the given RecyclerView. When the last visible position comes within five rows of the end, that
 * listener calls the registered OnLoadMoreListener and then latches the loading flag; only
 * setLoaded re-arms it. Store rows load a thumbnail through Glide, and a tap opens
 * DeliveryFoodDetailActivity with the store's name and code.
 */
package kr.co.selmevik.sejongtong.delivery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.data.StoreFavoriteListData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

/**
 * Keeps the list passed in rather than a copy, so changes the caller makes to that list appear on
 * the next notify; adapter positions map straight to list indices.
 */
public class DeliveryFoodFavoriteListdataAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<StoreFavoriteListData> storeListItem;
    /**
     * Refreshed on every scroll callback and compared against visibleThreshold.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * View type codes returned by getItemViewType; VIEW_PROG marks a null list entry.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Rows from the end at which more data is requested: with 20 items and last visible position
     * 15, 20 <= 15 + 5 triggers a load.
     */
    private int visibleThreshold = 5;
    /**
     * Latch that blocks repeated load requests; the scroll listener and setUnLoaded set it, and
     * only setLoaded clears it.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private ProgressBar mProgressbar;

    public DeliveryFoodFavoriteListdataAdapter(Context mContext, List< StoreFavoriteListData> itemList, RecyclerView recyclerView)
    {
        context = mContext;
        storeListItem = itemList;
    // The listener is attached only for a LinearLayoutManager or a subclass, since it needs
    // findLastVisibleItemPosition; with any other manager no load-more request is ever made.
    if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
    {
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() { // 리스너 아이템을 드래그해서 리스트의 제일 하단으로 이동시키면 리스너가 작동한다.
            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll callback whatever the direction, so an upward scroll near
                // the end can also trigger a load.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager
                        .findLastVisibleItemPosition();
                if (!loading) {
                    if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so a request fires at most once
                        // until setLoaded is called.
                        loading = true;
                    }
                }
            }
        });
    }
}

    @Override
    public int getItemViewType(int position) {
        // A null entry renders as a progress row, so the list may hold nulls; onBindViewHolder
        // never reads a null entry because it dispatches on holder type.
        return storeListItem.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM)
        {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.store_favorite_list_item, parent, false);

            vh = new StoreFavoriteListViewHolder(v);
        }
        else
        {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar_item, parent, false);

            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatching on holder class matches the two holder types created in onCreateViewHolder.
        if (holder instanceof StoreFavoriteListViewHolder)
        {
            StoreFavoriteListData single_item = storeListItem.get(position);

            ((StoreFavoriteListViewHolder) holder).item = single_item;
            mProgressbar = ((StoreFavoriteListViewHolder) holder).wait_imageloading_progressbar;

            String imgURL = "";
            // An empty photo name falls back to the placeholder image. Otherwise the name is
            // appended to the host prefix with no separator, so a name like "/a.jpg" gives prefix
            // + "/a.jpg".
            if( single_item.getPhotoMFileName().isEmpty() == true ) {
                imgURL = "http://media.example/Images/common_property/noimg_120x90.gif";
            }
            else{
                imgURL = "http://media.example" + single_item.getPhotoMFileName();
            }
            Glide.with(context)
                    .load(imgURL)
                    .listener( new RequestListener<Drawable>() {
                        // Returning false from both callbacks lets Glide continue with its default
                        // handling, so it sets the image or the error state on the target.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into( ((StoreFavoriteListViewHolder) holder).f5_ThumbImg );

            ((StoreFavoriteListViewHolder) holder).f1_nameTv.setText(single_item.getBusinessName());
            ((StoreFavoriteListViewHolder) holder).f2_descTv.setText(single_item.getBusinessSummary());
            ((StoreFavoriteListViewHolder) holder).f3_posTv.setText(single_item.getAddrDesc());
            ((StoreFavoriteListViewHolder) holder).f4_telTv.setText(single_item.getGPhone());
        }
        else
        {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Clears the latch so the next scroll near the end can request another page.
     */
    public void setLoaded() {
        loading = false;
    }
    /**
     * Sets the latch without making a request, which blocks load-more calls until setLoaded.
     */
    public void setUnLoaded() {
        loading = true;
    }

    @Override
    public int getItemCount() {
        // No null check here, so the list given to the constructor must not be null.
        return storeListItem.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener1) {
        this.onLoadMoreListener = onLoadMoreListener1;
    }

    /**
     * Holder for a null entry's spinner row, inflated from progressbar_item.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    public static class StoreFavoriteListViewHolder extends RecyclerView.ViewHolder {

        private TextView f1_nameTv = null;
        private TextView f2_descTv = null;
        private TextView f3_posTv = null;
        private TextView f4_telTv = null;
        private ImageView f5_ThumbImg = null;

        private StoreFavoriteListData item = null;
        public ProgressBar wait_imageloading_progressbar;

        public StoreFavoriteListViewHolder(View v) {
            super(v);
            f1_nameTv = (TextView) v.findViewById( R.id.tvField1 );
            f2_descTv = (TextView) v.findViewById( R.id.tvField2 );
            f3_posTv = (TextView) v.findViewById( R.id.tvField3 );
            f4_telTv = (TextView) v.findViewById( R.id.tvField4 );
            f5_ThumbImg = (ImageView) v.findViewById( R.id.imgField5 );
            wait_imageloading_progressbar = (ProgressBar) v.findViewById(R.id.wait_imageLoading_progress);

            // Created once per holder, the listener reads item at click time, so it follows
            // whichever entry was last bound. The detail screen receives the store name under
            // TITLE and the code under CODE.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), DeliveryFoodDetailActivity.class);

                    intent.putExtra("TITLE", item.getBusinessName());
                    intent.putExtra("CODE", item.getBusinessCode());

                    v.getContext().startActivity( intent );

                }
            });
        }
    }
}
