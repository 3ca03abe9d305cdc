/*
 * Binds a shop's photo list to a RecyclerView: non-null entries show a thumbnail loaded by Glide,
 * null entries show an indeterminate progress row. The thumbnail name comes from getImageThumbName
 * with the img_thumb_600 resource, and tapping it opens PicViewActivity with the full-size image
 * path and a title built from the photo type name. Like the shop list adapter, it requests more
 * data through OnLoadMoreListener when scrolling nears the end and then waits for setLoaded, but
 * it has no minimum item count, so even a short list triggers a request.
 */
package kr.co.selmevik.sejongtong.sanga;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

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
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.ShopData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class ShopPhotoListDataAdapter extends RecyclerView.Adapter{
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Rows from the end at which the next page is requested; no page-size minimum applies here.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when a request fires and cleared only by setLoaded, so setLoaded must be called after
     * each page is added.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Held by reference; null entries become progress rows.
     */
    private List<ShopData.PhotoData> mPhotoListItem;
    private Context context;

    public ShopPhotoListDataAdapter(Context context, List<ShopData.PhotoData> mPhotoListItem, RecyclerView recyclerView) {
        this.context = context;
        this.mPhotoListItem = mPhotoListItem;

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 3 photos and the last visible position 2, 3 <= 2 + 5 holds, so
                    // the first scroll event already calls onLoadMore.
                    if (!loading
                            && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        if (onLoadMoreListener != null)
                            onLoadMoreListener.onLoadMore();
                        // Raised even without a listener, which leaves the trigger off until
                        // setLoaded is called.
                        loading = true;
                    }
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry marks the progress row.
        return mPhotoListItem.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sanga_shop_detail_gallery_item, parent, false);
            vh = new ShopPhotoListViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShopPhotoListViewHolder) {
            ShopPhotoListViewHolder ShopPhotoListViewHolder = (ShopPhotoListViewHolder) holder;
            // Declared final so the click listener below captures this bind's item.
            final ShopData.PhotoData singlePhotoListItem = (ShopData.PhotoData) mPhotoListItem.get(position);
            ShopPhotoListViewHolder.photoListItem = singlePhotoListItem;
            final ProgressBar wait_imageloading_progressbar = ShopPhotoListViewHolder.wait_imageloading_progressbar;
            // The thumbnail URL is the fixed image host plus the thumbnail file name that
            // getImageThumbName derives from the photo path and the img_thumb_600 resource.
            Glide
                    .with(context)
                    .load("http://images.example" + TongUtilClass.getImageThumbName(singlePhotoListItem.getPhoto(),context.getString(R.string.img_thumb_600))) //썸네일 불러오기 600
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(ShopPhotoListViewHolder.iv_image);

            // Set on every bind, replacing the listener from the holder's previous position, so a
            // tap opens the photo currently shown.
            ShopPhotoListViewHolder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The viewer gets the full-size image rather than the thumbnail, and a title
                    // made of the photo type name followed by the viewer title string.
                    Intent i = new Intent(v.getContext(), PicViewActivity.class);
                    i.putExtra("TITLE", singlePhotoListItem.getPhotoTypeNm() +
                            context.getString(R.string.txt_title_image_viewer));
                    i.putExtra("URL", "http://images.example" + singlePhotoListItem.getPhoto());
                    v.getContext().startActivity(i);
                }
            });
        }else{
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Re-arms the scroll trigger after the requested photos have been added.
     */
    public void setLoaded() {
        loading = false;
    }


    @Override
    public int getItemCount() {
        return  mPhotoListItem.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Caches the image views for one gallery cell; photoListItem is assigned on each bind.
     */
    public static class ShopPhotoListViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_image;
        public ProgressBar wait_imageloading_progressbar;
        public ShopData.PhotoData photoListItem;

        public ShopPhotoListViewHolder(View v) {
            super(v);
            iv_image = (ImageView)v.findViewById(R.id.iv_image);
            wait_imageloading_progressbar=(ProgressBar)v.findViewById(R.id.wait_imageLoading_progress);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Spinner row used at null list positions.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
