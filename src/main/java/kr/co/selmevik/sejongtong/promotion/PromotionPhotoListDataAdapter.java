/*
 * Shows promotion photos in a RecyclerView: each non-null entry of pdata.photoDataList becomes an
 * image row loaded by Glide, and each null entry becomes a row with a spinning progress bar.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all index the same list, so the null
 * check that picks the view type also decides which holder class onBindViewHolder receives.
 * Tapping an image opens PicViewActivity with a title and the full image URL as extras. setLoaded
 * and setOnLoadMoreListener only store a flag and a listener in fields of this adapter.
 */
package kr.co.selmevik.sejongtong.promotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.PromotionData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class PromotionPhotoListDataAdapter extends RecyclerView.Adapter {
    /**
     * View type codes: getItemViewType returns one of these, and onCreateViewHolder turns
     * VIEW_ITEM into the image layout and any other value into the progress layout.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;    // 더보기 ProgressBar

    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    private Context context;
    private PromotionData pdata = null;
    private String mTitle = "";
    private ProgressBar mProgressbar;

    /**
     * Stores a reference to pdata rather than a copy, so getItemCount and the binding methods
     * always read the caller's current photoDataList.
     */
    public PromotionPhotoListDataAdapter(Context context, String title, PromotionData pdata, RecyclerView recyclerView) {
        this.context = context;
        this.mTitle = title;
        this.pdata = pdata;

        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null list entry is the marker for a progress row; for example, a list of [photo,
        // photo, null] gives the types 1, 1, 0, so the third row shows the spinner.
        return pdata.photoDataList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.promotion_20161130_image_list_item, parent, false);
            vh = new StorePhotoListViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar_item, parent, false);
            vh = new ProgressViewHolder(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof StorePhotoListViewHolder) {
            final StorePhotoListViewHolder storePhotoListViewHolder = (StorePhotoListViewHolder) viewHolder;
            // Reads the same position that getItemViewType tested, so this entry is non-null when
            // the holder is a StorePhotoListViewHolder.
            final PromotionData.PhotoData singlePhotoListItem = pdata.photoDataList.get(i);

            storePhotoListViewHolder.photoListItem = singlePhotoListItem;
            // Holds the progress bar of whichever row was bound most recently; each bind
            // overwrites it.
            mProgressbar = storePhotoListViewHolder.wait_imageloading_progressbar;

            // The host prefix, directory and file name are joined with no separator added, so
            // getImageDir must supply any slash between the directory and the file.
            String url = "http://photo.example" + singlePhotoListItem.getImageDir() + singlePhotoListItem.getImageFile();
            Glide.with(context)
                    .load(url)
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
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(storePhotoListViewHolder.iv_image);

            SLog.w(url);

            // The listener is replaced on every bind and captures this position's item, so a
            // recycled holder opens the photo it currently shows, not the one it showed earlier.
            storePhotoListViewHolder.iv_image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), PicViewActivity.class);
                    // The viewer title is the adapter's title followed by the viewer suffix string
                    // resource.
                    i.putExtra("TITLE", mTitle + context.getString(R.string.txt_title_image_viewer));
                    i.putExtra("URL", "http://photo.example" + singlePhotoListItem.getImageDir() + singlePhotoListItem.getImageFile());
                    v.getContext().startActivity(i);
                }

            });
        } else {
            ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
        }
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while no data is set, so RecyclerView never calls the index-based
        // methods above for a missing list.
        if (pdata == null || pdata.photoDataList == null) {
            return 0;
        } else {
            return pdata.photoDataList.size();
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Holder for an image row; photoListItem keeps a reference to the entry it was last bound to.
     */
    public static class StorePhotoListViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_image;
        public ProgressBar wait_imageloading_progressbar;

        public PromotionData.PhotoData photoListItem;

        public StorePhotoListViewHolder(View view) {
            super(view);

            this.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            this.wait_imageloading_progressbar = (ProgressBar) view.findViewById(R.id.wait_imageLoading_progress);

            view.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                }
            });
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
