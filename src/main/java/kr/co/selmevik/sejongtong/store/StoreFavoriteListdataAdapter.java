/*
 * Renders the activity's favorite list in a RecyclerView. A null entry is drawn as a spinning
 * progress row; every other entry is an item row with four text fields and a Glide-loaded
 * thumbnail. A scroll listener calls the optional load-more listener when the last visible row
 * comes within visibleThreshold of the end. The loading flag, set by that call or by setUnLoaded
 * and cleared by setLoaded, blocks repeat calls. Tapping an item row opens StoreDetailActivity
 * with that row's name and code.
 */
package kr.co.selmevik.sejongtong.store;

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

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.data.StoreFavoriteListData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class StoreFavoriteListdataAdapter  extends RecyclerView.Adapter {
    /**
     * View-type codes chosen by getItemViewType: 1 for real items, 0 for null placeholder entries.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private Context context;
    //The minimum amount of items to have below your current scroll position before loading more.
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * While true, scrolling does not trigger load-more; it stays true until the owner calls
     * setLoaded.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * The caller's list itself, not a copy, so the caller must notify this adapter after changing
     * it.
     */
    private List<StoreFavoriteListData> storeListItem;
    private ProgressBar mProgressbar;

    public StoreFavoriteListdataAdapter(Context context, List<StoreFavoriteListData> storeListItems, RecyclerView recyclerView) {
        this.context = context;
        this.storeListItem = storeListItems;
        // The scroll listener exists only if the RecyclerView already has a LinearLayoutManager
        // when the adapter is built.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Fires when the item count is at most the last visible position plus the
                    // threshold. Example: with 20 items and position 15 last visible, 20 <= 20
                    // fires; with position 14 last visible, 20 <= 19 does not.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so further scrolling stays
                        // quiet until setLoaded is called.
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the list is how a progress row is represented.
        return storeListItem.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.store_favorite_list_item, parent, false);

            vh = new StoreFavoriteListViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar_item, parent, false);

            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StoreFavoriteListViewHolder) {
            StoreFavoriteListData listData = storeListItem.get(position);
            StoreFavoriteListViewHolder StoreFavoriteListViewHolder = (StoreFavoriteListViewHolder) holder;
            ((StoreFavoriteListViewHolder) holder).item = listData;
            mProgressbar = ((StoreFavoriteListViewHolder) holder).wait_imageloading_progressbar;
            String strUrl = listData.getPhotoMFileName();
            // An empty file name loads a fixed placeholder image; any other name is appended to
            // the image host prefix.
            if (strUrl.isEmpty()) {
                strUrl = "http://images.example/Images/common_property/noimg_120x90.gif";
            } else {
                strUrl = "http://images.example" + strUrl;
            }

            Glide.with(context)
                    .load(strUrl)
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
                    .into(StoreFavoriteListViewHolder.f5_ThumbImg);

            StoreFavoriteListViewHolder.f1_nameTv.setText(listData.getBusinessName());
            StoreFavoriteListViewHolder.f2_descTv.setText(listData.getBusinessSummary());
            StoreFavoriteListViewHolder.f3_posTv.setText(listData.getAddrDesc());
            StoreFavoriteListViewHolder.f4_telTv.setText(listData.getGPhone());
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Called by the activity before its refreshes to allow load-more again.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Called by the activity when it clears the list for a new filter, to block load-more until
     * the reload finishes.
     */
    public void setUnLoaded() {
        loading = true;
    }

    @Override
    public int getItemCount() {
        return storeListItem.size();
    }


    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    public static class StoreFavoriteListViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar wait_imageloading_progressbar;
        private TextView f1_nameTv = null;
        private TextView f2_descTv = null;
        private TextView f3_posTv = null;
        private TextView f4_telTv = null;
        private ImageView f5_ThumbImg = null;
        /**
         * Rebound on every bind, so a recycled holder always opens the row it currently shows.
         */
        private StoreFavoriteListData item = null;
        public StoreFavoriteListViewHolder(View view) {
            super(view);
            f1_nameTv = (TextView) view.findViewById(R.id.tvField1);
            f2_descTv = (TextView) view.findViewById(R.id.tvField2);
            f3_posTv = (TextView) view.findViewById(R.id.tvField3);
            f4_telTv = (TextView) view.findViewById(R.id.tvField4);
            f5_ThumbImg = (ImageView) view.findViewById(R.id.imgField5);
            wait_imageloading_progressbar = view.findViewById(R.id.wait_imageLoading_progress);

            // Set once per holder; it reads item at click time rather than at creation, which is
            // why item is kept as a field.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(v.getContext(), StoreDetailActivity.class);
                    intent.putExtra("TITLE", item.getBusinessName());
                    intent.putExtra("CODE", item.getBusinessCode());

                    v.getContext().startActivity(intent);
                }
            });
        }

    }

}
