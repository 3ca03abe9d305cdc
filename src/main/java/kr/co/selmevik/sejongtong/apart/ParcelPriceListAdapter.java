/*
 * Shows apartment pictures as a list of image-only rows and opens a full-size viewer when one is
 * tapped. Every position reports the same view type, so onCreateViewHolder inflates
 * floor_plan_list_item for every row. onBindViewHolder then hides the row's title, loads a
 * thumbnail URL through Glide and wires the tap. The picture list from the constructor is held by
 * reference and backs both the count and each bind. The loading flag and the load-more listener
 * are set through setLoaded and setOnLoadMoreListener.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.ApartData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class ParcelPriceListAdapter extends RecyclerView.Adapter {
    private final int VIEW_ITEM = 1;
    private final int VIEW_HIDE = 0;

    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private int visibleThreshold = 5;

    private Context context;
    private List<ApartData.ApartPictureData> picList;

    public static class ParcelPriceViewHolder extends RecyclerView.ViewHolder {
        public ApartData.ApartPictureData item;
        public TextView tvTitle;
        public ImageView iv_image;
        public ProgressBar wait_imageloading_progressbar;

        public ParcelPriceViewHolder(View v) {
            super(v);
            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            iv_image = (ImageView) v.findViewById(R.id.iv_image);
            wait_imageloading_progressbar = (ProgressBar) v.findViewById(R.id.wait_imageLoading_progress);
        }
    }
	
    @Override
    public int getItemViewType(int position) {
        // Every row is a picture row, and this adapter has no placeholder type.
        return VIEW_ITEM;
    }
	
    /**
     * Stores the context used for Glide and string lookups, and holds the caller's list by
     * reference.
     */
    public ParcelPriceListAdapter(Context ctx, List<ApartData.ApartPictureData> itemList, RecyclerView recyclerView) {
        this.context = ctx;
        this.picList = itemList;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder vh = null;

        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.floor_plan_list_item, parent, false);

            vh = new ParcelPriceViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ParcelPriceViewHolder) {
            // Declared final so the click listener below can capture this entry.
            final ApartData.ApartPictureData data = picList.get(position);
            ParcelPriceViewHolder imageHolder = ((ParcelPriceViewHolder) holder);
            // The shared layout has a title, and picture rows hide it with GONE so it also takes
            // no space.
            if(imageHolder.tvTitle != null)   imageHolder.tvTitle.setVisibility(View.GONE);

            ProgressBar mProgressbar =  imageHolder.wait_imageloading_progressbar;

            if(imageHolder.iv_image != null) {
                // The thumbnail URL comes from TongUtilClass.getImageThumbName, given the
                // full-size URL and the img_thumb_600 string. The tap below passes the untouched
                // full-size URL to the viewer.
                String imgURL = TongUtilClass.getImageThumbName(
                        "http://realty.example" + data.getPhotoLFileName()
                        , context.getString(R.string.img_thumb_600));

                // Returning false from both callbacks lets Glide put the result or its failure
                // drawable into iv_image itself.
                Glide.with(context)
                        .load(imgURL)
                        .listener(new RequestListener<Drawable>(){
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageHolder.iv_image);
            }

            // A new listener replaces the old one on each bind, so a recycled row opens the
            // picture it currently shows.
            imageHolder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 실제 이미지 처리 부분은 PicViewActivity를 참고 할 것
                    Intent intent = new Intent(v.getContext(), PicViewActivity.class);
                    // The title is "분양가" followed by the txt_title_image_viewer string.
                    intent.putExtra("TITLE",  "분양가" + context.getString(R.string.txt_title_image_viewer));
                    // The viewer gets the full-size file path on the same host, not the thumbnail
                    // name.
                    intent.putExtra("URL", "http://realty.example" + data.getPhotoLFileName());
                    v.getContext().startActivity(intent);
                }
            });
            imageHolder.item = data;
        }
    }

    public void setLoaded() {
        this.loading = false;
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so the caller must notify the adapter after
        // changing that list.
        return picList.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
