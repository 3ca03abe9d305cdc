/*
 * Binds a list of apartment floor-plan entries into image rows, each built from the
 * apart_image_list_item layout. For each row it shows the entry's plan-type name and loads a
 * thumbnail with Glide. The full-size URL is the fixed host prefix plus the entry's plan image
 * path, and tapping the image opens PicViewActivity on that URL. Realty office banner details are
 * passed along only when the adapter was built with office info. The row view type is constant, so
 * there is a single layout and holder class.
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

public class FloorPlanPictureListDataAdapter extends RecyclerView.Adapter {

    private final int VIEW_ITEM = 1;
    private final int VIEW_HIDE = 0;

    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Stays null when the three-argument constructor is used; the click handler adds the banner
     * extras only when this is set.
     */
    private ApartData.RealtyOfficeData officeInfo = null;
    private List<ApartData.ApartFloorPlanData> picList;
    private Context context;

    /**
     * Leaves officeInfo null, so rows built by this adapter open the viewer without banner extras.
     */
    public FloorPlanPictureListDataAdapter(Context context, List<ApartData.ApartFloorPlanData> picList, RecyclerView recyclerView) {
        this.context = context;
        this.picList = picList;
    }

    public FloorPlanPictureListDataAdapter(Context context, List<ApartData.ApartFloorPlanData> picList, ApartData.RealtyOfficeData officeInfo, RecyclerView recyclerView) {
        this.context = context;
        this.picList = picList;
        this.officeInfo = officeInfo;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports VIEW_ITEM, so onCreateViewHolder always takes its inflating
        // branch and never returns a null holder.
        return VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.apart_image_list_item, parent, false);
            vh = new FloorPlanPictureViewHolder(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FloorPlanPictureViewHolder) {

            // Declared final so the click listener below can capture it. The listener is replaced
            // at each bind, so a recycled row opens the image of the entry now bound to it.
            final ApartData.ApartFloorPlanData eachItem = picList.get(position);
            FloorPlanPictureViewHolder picHolder = (FloorPlanPictureViewHolder) holder;

            ProgressBar wait_imageloading_progressbar  = picHolder.wait_imageloading_progressbar;
            // findViewById yields null when the inflated layout lacks an id, so each view is
            // checked before use.
            if (picHolder.tvTitle != null)
            {
                picHolder.tvTitle.setText(eachItem.getPlanTypeNm());
                picHolder.tvTitle.setVisibility(View.VISIBLE);;
            }
            if (picHolder.iv_image != null)
            {
                // The list shows a thumbnail: the full URL (host prefix plus plan image path) goes
                // through getImageThumbName with the img_thumb_600 string resource. The viewer
                // instead receives the unconverted full URL.
                Glide.with(context).load(TongUtilClass.getImageThumbName("http://server.example" + eachItem.getPlansLimg(), context.getString(R.string.img_thumb_600))).listener(new RequestListener<Drawable>() {
                    // Both callbacks return false, so Glide keeps its default behaviour of putting
                    // the result or error drawable into the target view.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(picHolder.iv_image);

                picHolder.iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent gotoPicviewIntent = new Intent(view.getContext(), PicViewActivity.class);
                        // The viewer title is a fixed Korean prefix joined to the shared
                        // image-viewer title string.
                        gotoPicviewIntent.putExtra("TITLE", "평면도" + context.getString(R.string.txt_title_image_viewer));
                        gotoPicviewIntent.putExtra("URL", "http://server.example" + eachItem.getPlansLimg());
                        // The banner extras are sent only together, all three or none, and only
                        // when office info exists.
                        if (officeInfo != null) {
                            gotoPicviewIntent.putExtra("BANNER_URL", officeInfo.getBannerURL());
                            gotoPicviewIntent.putExtra("BANNER_TEL", officeInfo.getOfficeTel());
                            gotoPicviewIntent.putExtra("BANNER_NAME", officeInfo.getOfficeName());
                        }
                        // Launched from the clicked view's context rather than the stored adapter
                        // context.
                        view.getContext().startActivity(gotoPicviewIntent);
                    }
                });
            }

            // Keeps the bound entry on the holder so it travels with the recycled view.
            picHolder.item = eachItem;
        }
    }

    public void setLoaded() {
        loading = false;
    }


    @Override
    public int getItemCount() {
        // picList must be non-null; the list is read directly, so entries added to it appear after
        // the caller notifies the adapter.
        return picList.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


    public static class FloorPlanPictureViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle = null;
        public ImageView iv_image = null;

        public ProgressBar wait_imageloading_progressbar = null;
        public ApartData.ApartFloorPlanData item = null;

        /**
         * Looks each child view up once per holder, so binding does not search the view tree
         * again.
         */
        public FloorPlanPictureViewHolder(View v) {
            super(v);

            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            iv_image = (ImageView) v.findViewById(R.id.iv_image);
            wait_imageloading_progressbar = (ProgressBar) v.findViewById(R.id.wait_imageLoading_progress);
        }
    }

}
