/*
 * Binds a paged list of store entries to a RecyclerView, drawing each entry as a store row or a
 * full-width banner and each null entry as a spinner row. The adapter reads the shared
 * StoreListData list on every call instead of keeping its own copy, so the caller changes that
 * list and notifies the adapter itself. Infinite scroll runs through the loading flag: the scroll
 * listener calls the OnLoadMoreListener once and sets the flag, and the caller must call setLoaded
 * after appending the next page to arm it again. Tapping a row either follows the banner link or
 * opens the store detail screen.
 */
package kr.co.selmevik.sejongtong.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.StoreListData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class StoreListQueryAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType returns these values and onCreateViewHolder inflates the matching layout, so
     * VIEW_PROG rows are exactly the null entries in the list.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private Context context;
    private StoreListData storeListItem;

    /**
     * Page size used by the scroll listener: with a first page of 9 results, 15 <= 9 fails and no
     * further page is ever requested.
     */
    final int resultItemCountPerQuery = 15;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    /**
     * Refreshed from the layout manager on every scroll event; only the listener set up in the
     * constructor reads them.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment load-more is triggered until setLoaded is called; while it is true,
     * scrolling requests nothing.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public StoreListQueryAdapter(Context _context, StoreListData storeItems,
                             RecyclerView recyclerView) {
        context = _context;

        storeListItem = storeItems;

        // The listener is attached only for a LinearLayoutManager or a subclass such as
        // GridLayoutManager; with any other layout manager no load-more is ever triggered.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // Fires when the last visible position comes within five of the end:
                            // with 15 items and position 10 visible, 15 <= 10 + 5 holds and a page
                            // is requested.
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)
                            ) {
                                if (onLoadMoreListener != null) {
                                    // 받은 건수가 한 페이지 분량 이상일 때만 다음 페이지를 가져온다.
                                    if (resultItemCountPerQuery <= storeListItem.arrayList.size())
                                        onLoadMoreListener.onLoadMore();
                                }
                                // Set even when no listener is registered or the list is shorter
                                // than a page, so nothing is requested again until setLoaded is
                                // called.
                                loading = true;
                            }
                        }
                    });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null slot anywhere in the list is drawn as a spinner row instead of a store row.
        return storeListItem.arrayList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    public static class StoreListViewHolder extends RecyclerView.ViewHolder {
        private TextView f1_nameTv = null;
        private TextView f2_descTv = null;
        private TextView f3_posTv = null;
        private TextView f4_telTv = null;
        private ImageView f5_ThumbImg = null;
        private ImageView f6_RecommendImg = null;
        private TextView f7_distanceTv = null;
        private ImageView f8_CouponImg = null;
        private LinearLayout f0_ContentAreaLL = null;
        private RelativeLayout f0_ImageAreaRL = null;
        /**
         * Set on each bind so the click handler acts on the entry that this recycled holder
         * currently shows.
         */
        private StoreListData.StoreListItem item = null;
        public ProgressBar wait_imageloading_progressbar;

        public StoreListViewHolder(View v) {
            super(v);

            f1_nameTv = (TextView) v.findViewById(R.id.tvField1);
            f2_descTv = (TextView) v.findViewById(R.id.tvField2);
            f3_posTv = (TextView) v.findViewById(R.id.tvField3);
            f4_telTv = (TextView) v.findViewById(R.id.tvField4);
            f5_ThumbImg = (ImageView) v.findViewById(R.id.imgField5);
            f6_RecommendImg = (ImageView) v.findViewById(R.id.imgField6);
            f7_distanceTv = (TextView) v.findViewById(R.id.tvField7);
            f8_CouponImg = (ImageView) v.findViewById(R.id.imgField8);
            f0_ContentAreaLL = (LinearLayout) v.findViewById(R.id.content_ll_area);
            f0_ImageAreaRL = (RelativeLayout) v.findViewById(R.id.image_rl_area);
            wait_imageloading_progressbar = v.findViewById(R.id.wait_imageLoading_progress);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 배너 이미지일 때 동작
                    if (item.getBusinessCode().equals("_banner_")) {

                        TongUtilClass.linkURLParser(f0_ImageAreaRL.getContext(),
                                Integer.parseInt(item.getBusinessName()),
                                true,
                                "생활정보목록",
                                "목록배너",
                                "생활정보목록배너",
                                item.getBusinessSummary(),
                                "",
                                null
                        );

                    } else {
                        // Ordinary stores open StoreDetailActivity, which receives the display
                        // name under TITLE and the store code under CODE.
                        Intent intent = new Intent(v.getContext(), StoreDetailActivity.class);
                        intent.putExtra("TITLE", item.getBusinessName());
                        intent.putExtra("CODE", item.getBusinessCode());
                        v.getContext().startActivity(intent);
                    }

                }
            });

        }

    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder vh;
        // viewType comes from getItemViewType, so only null entries get the progress layout.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.storelist_item, parent, false);
            vh = new StoreListViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.progressbar_item, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        if (holder instanceof StoreListViewHolder) {

            StoreListData.StoreListItem item = (StoreListData.StoreListItem) storeListItem.arrayList.get(position);
            StoreListViewHolder store_holder = (StoreListViewHolder) holder;
            store_holder.item = item;

            ProgressBar progress_bar = store_holder.wait_imageloading_progressbar;

            // An empty photo file name falls back to the shared no-image picture. Otherwise the
            // name is appended straight to the host, so it is expected to begin with a slash.
            String photoFullPath = item.getPhotoMFileName().isEmpty() ?
                    "http://tong.example" + "/Images/common_property/noimg_120x90.gif"
                    :
                    "http://tong.example" + item.getPhotoMFileName();

            // Both listener callbacks return false, which leaves Glide's normal handling in place:
            // it sets the image on success and applies its own failure handling otherwise.
            Glide.with(this.context)
                    .load(photoFullPath)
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
                    .into(store_holder.f5_ThumbImg);


            // Rows are recycled, so both branches set visibility and size explicitly. Without
            // this, a store row reused from a banner would keep its hidden content and full-width
            // image.
            if (item.getBusinessCode().equals("_banner_")) {

                store_holder.f0_ContentAreaLL.setVisibility(View.GONE);
                store_holder.f0_ImageAreaRL.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                store_holder.f0_ImageAreaRL.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                store_holder.f0_ImageAreaRL.requestLayout();

            } else {

                store_holder.f0_ContentAreaLL.setVisibility(View.VISIBLE);
                // Store rows get a fixed 100dp thumbnail column beside the text, while banners
                // stretch the image area over the whole row.
                store_holder.f0_ImageAreaRL.getLayoutParams().width = (int)TongUtilClass.convertDpToPixel(100, this.context);
                store_holder.f0_ImageAreaRL.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                store_holder.f0_ImageAreaRL.requestLayout();

                // Badges appear only when their flags are true; GONE removes them from the layout
                // so they take no space.
                store_holder.f6_RecommendImg.setVisibility(item.getRecommendYN() == true ? View.VISIBLE : View.GONE);
                store_holder.f8_CouponImg.setVisibility(item.getCouponYN() == true ? View.VISIBLE : View.GONE);
                store_holder.f1_nameTv.setText(item.getBusinessName());
                store_holder.f2_descTv.setText(item.getBusinessSummary());

                // The address is forced to black and the description keeps the default colour.
                // Both are escaped first, so any '<' or '&' in them is shown as plain text.
                store_holder.f3_posTv.setText(Html.fromHtml("<FONT color=#000000>" + TextUtils.htmlEncode(String.valueOf(item.getAddr())) + "</FONT> " +
                        TextUtils.htmlEncode(String.valueOf(item.getAddrDesc()))));

                store_holder.f4_telTv.setText(item.getGPhone());

                // A distance of 0 or less counts as unknown, and the label is removed from the
                // layout.
                if (item.getDistance() > 0) {
                    store_holder.f7_distanceTv.setVisibility(View.VISIBLE);
                    store_holder.f7_distanceTv.setText(item.getDistanceString());
                } else {
                    store_holder.f7_distanceTv.setVisibility(View.GONE);
                }

            }

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Call after the next page has been added, so that scrolling can trigger another load.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Blocks further load-more requests until setLoaded is called.
     */
    public void setUnLoaded() {
        loading = true;
    }

    @Override
    public int getItemCount() {
        // With no data the list reads as empty, so getItemViewType and onBindViewHolder are never
        // asked for a position.
        return storeListItem != null ? storeListItem.arrayList.size() : 0;
    }

    /**
     * Without a listener, reaching the end still sets loading, so register one before the first
     * scroll.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
