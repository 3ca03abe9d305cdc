/*
 * Shows a store's photos in a RecyclerView, with one gallery cell per non-null entry and one
 * spinner row per null entry. getItemViewType picks the row type from whether the entry is null,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder builds each photo URL from
 * photoHost and the entry's path, loads it with Glide, and makes a tap open PicViewActivity with
 * that same URL. The caller shares the list reference, and SetPhotoList can swap it; nothing in
 * this class calls a notify method, so the caller must notify after changing or replacing the
 * list.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.data.StoreData;

/**
 * Adapter for a store's photo list. It may start without a list; SetPhotoList hands it one later.
 * Null entries are footer spinner rows, as in ShopPhotoListDataAdapter.
 */
public class StorePhotoListDataAdapter extends RecyclerView.Adapter {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private boolean loading;

    private ArrayList<StoreData.PhotoData> mPhotoListItem;
    private Context context;
    // The host that the detail screen's main photo comes from.
    protected String photoHost = "http://store.example";

    /**
     * mPhotoListItem may be null here. getItemCount then reports 0, so RecyclerView asks for no
     * view types or binds until a list is set.
     */
    public StorePhotoListDataAdapter(Context context, ArrayList<StoreData.PhotoData> mPhotoListItem, RecyclerView recyclerView) {
        this.context = context;
        this.mPhotoListItem = mPhotoListItem;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void SetPhotoList(ArrayList<StoreData.PhotoData> data) {
        mPhotoListItem = data;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView only asks for positions below getItemCount, so a null list never reaches
        // this get call.
        return mPhotoListItem.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            // This reuses the shop detail gallery cell, which supplies the iv_image and
            // wait_imageLoading_progress views looked up in the holder.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sanga_shop_detail_gallery_item, parent, false);
            vh = new StorePhotoListViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StorePhotoListViewHolder) {
            StorePhotoListViewHolder photoViewHolder = (StorePhotoListViewHolder) holder;
            final StoreData.PhotoData singlePhotoListItem = mPhotoListItem.get(position);
            // This is stored again on every bind, so a recycled holder always refers to the photo
            // it currently shows.
            photoViewHolder.photoListItem = singlePhotoListItem;

            final String imgUrl = photoHost + singlePhotoListItem.getPhoto();
            Glide
                    .with(context)
                    .load(imgUrl)
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from both callbacks lets Glide set the loaded drawable
                        // or its error result itself; the holder's wait progress bar is not
                        // touched here.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(photoViewHolder.iv_image);

            // The listener is replaced on every bind and captures this bind's entry and URL, so
            // the viewer opens exactly the image loaded into this cell.
            photoViewHolder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), PicViewActivity.class);
                    // Title is the photo type name followed by the viewer title string.
                    i.putExtra("TITLE", singlePhotoListItem.getPhotoTypeNm() +
                            context.getString(R.string.txt_title_image_viewer));
                    i.putExtra("URL", imgUrl);
                    v.getContext().startActivity(i);
                }
            });
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    public void setLoaded() {
        loading = false;
    }

    /**
     * A list that was never set counts as empty.
     */
    @Override
    public int getItemCount() {
        return mPhotoListItem != null ? mPhotoListItem.size() : 0;
    }

    public static class StorePhotoListViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_image;
        public ProgressBar wait_imageloading_progressbar;
        public StoreData.PhotoData photoListItem;

        /**
         * Both views come from the inflated gallery cell; photoListItem stays null until the first
         * bind.
         */
        public StorePhotoListViewHolder(View v) {
            super(v);
            iv_image = (ImageView) v.findViewById(R.id.iv_image);
            wait_imageloading_progressbar = (ProgressBar) v.findViewById(R.id.wait_imageLoading_progress);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
