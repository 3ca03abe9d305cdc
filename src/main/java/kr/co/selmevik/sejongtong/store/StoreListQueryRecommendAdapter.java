/*
 * Shows recommended stores in a RecyclerView, using the same row and spinner layouts as the main
 * store list but with no banner rows and no scroll-driven paging. It reads the shared
 * StoreListData list directly on every call, so the caller changes that list and notifies the
 * adapter; null slots become spinner rows. Each store row loads its thumbnail with Glide and fills
 * in the name, summary, address, phone and distance. Tapping a row opens the store detail screen.
 */
package kr.co.selmevik.sejongtong.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.data.StoreListData;

public class StoreListQueryRecommendAdapter extends RecyclerView.Adapter {

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private Context context;
    private StoreListData storeListItem;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;

    /**
     * Keeps only the context, which Glide uses, and the shared list. New rows appear only when the
     * caller adds them to that list and notifies the adapter.
     */
    public StoreListQueryRecommendAdapter(Context _context, StoreListData newsItems,
                             RecyclerView recyclerView) {
        context = _context;

        storeListItem = newsItems;

    }

    @Override
    public int getItemViewType(int position) {
        // Null entries become spinner rows. Any other entry must be a StoreListItem, because
        // onBindViewHolder casts it.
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
        /**
         * Replaced on every bind so the tap handler opens the entry that this recycled holder
         * currently displays.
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
            wait_imageloading_progressbar = v.findViewById(R.id.wait_imageLoading_progress);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row opens StoreDetailActivity with the name under TITLE and the code
                    // under CODE; unlike the main list, there is no banner case.
                    Intent intent = new Intent(v.getContext(), StoreDetailActivity.class);
                    intent.putExtra("TITLE", item.getBusinessName());
                    intent.putExtra("CODE", item.getBusinessCode());
                    v.getContext().startActivity(intent);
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
        // The type comes from getItemViewType, so a null slot inflates the spinner layout and
        // every other slot inflates the store row.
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

            // An empty photo name falls back to the shared no-image picture. Otherwise the path is
            // appended to the host, so it should begin with a slash.
            String photoFullPath = item.getPhotoMFileName().isEmpty() ?
                    "http://tong.example" + "/Images/common_property/noimg_120x90.gif"
                            :
                    "http://tong.example" + item.getPhotoMFileName();

            // Returning false from both callbacks leaves Glide's default handling for the loaded
            // thumbnail and for a failed load.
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

            // The recommend badge is hidden on every row of this list, whatever the entry's flag
            // says.
            store_holder.f6_RecommendImg.setVisibility(View.GONE);
            store_holder.f1_nameTv.setText(item.getBusinessName());
            store_holder.f2_descTv.setText(item.getBusinessSummary());

            // The address is drawn in black, followed after a space by the description in the
            // default colour; both go through Html.fromHtml.
            store_holder.f3_posTv.setText(Html.fromHtml("<FONT color=#000000>" + item.getAddr() + "</FONT> " +
                    item.getAddrDesc()));

            store_holder.f4_telTv.setText(item.getGPhone());

            // A distance of zero or less hides the label. Both branches set visibility because
            // holders are reused between rows.
            if (item.getDistance() > 0) {
                store_holder.f7_distanceTv.setVisibility(View.VISIBLE);
                store_holder.f7_distanceTv.setText(item.getDistanceString());
            } else {
                store_holder.f7_distanceTv.setVisibility(View.GONE);
            }

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    public void setLoaded() {
        loading = false;
    }

    public void setUnLoaded() {
        loading = true;
    }

    @Override
    public int getItemCount() {
        // A null data set counts as empty, so no position is ever bound.
        return storeListItem != null ? storeListItem.arrayList.size() : 0;
    }

}
