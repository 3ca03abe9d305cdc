/*
 * Binds apartment pictures to image rows and opens a viewer on tap. Each row loads a thumbnail
 * whose name TongUtilClass.getImageThumbName builds from the full image URL and the img_thumb_600
 * string. A tap passes the full-size URL to PicViewActivity, or to LargePicViewActivity when
 * either side reaches 4096 pixels. When the adapter is built with office info, the viewer also
 * gets that office's banner URL, phone and name.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.LargePicViewActivity;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.ApartData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class SummaryPictureListDataAdapter extends RecyclerView.Adapter {

    private List<ApartData.ApartPictureData> picList;

    private Context context;

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    private final int VIEW_ITEM = 1;
    private final int VIEW_HIDE = 0; // 사용안함

    /**
     * Null unless the four-argument constructor was used; it decides whether banner extras go into
     * the viewer intent.
     */
    private ApartData.RealtyOfficeData officeInfo = null;

    /**
     * Leaves officeInfo null, so taps add no banner extras.
     */
    public SummaryPictureListDataAdapter(Context _context, List<ApartData.ApartPictureData> _data, RecyclerView mRecyclerView) {

        this.context = _context;
        this.picList = _data;

    }

    public SummaryPictureListDataAdapter(Context _context, List<ApartData.ApartPictureData> _data, ApartData.RealtyOfficeData _officeInfo, RecyclerView mRecyclerView) {

        this.context = _context;
        this.picList = _data;
        this.officeInfo = _officeInfo;
    }

    @Override
    public int getItemViewType(int position) {

        return VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SummaryPictureViewHolder vh = null;

        if( viewType == VIEW_ITEM ) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.apart_image_list_item, parent, false);
            vh = new SummaryPictureViewHolder(v);

        }

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SummaryPictureViewHolder) {

            final ApartData.ApartPictureData eachItem = picList.get(position);

            SummaryPictureViewHolder vh = (SummaryPictureViewHolder) holder;

            if( vh.iv_image != null ) {

                // Only the thumbnail variant is loaded into the row; the viewer receives this full
                // path unchanged.
                String imageFullPath = "http://images.example" + eachItem.getPhotoLFileName();

                Glide.with(context)
                        .load(TongUtilClass.getImageThumbName(imageFullPath, context.getString(R.string.img_thumb_600)))
                        .fitCenter()
                        .into(vh.iv_image);
            }

            // Set on every bind, replacing the previous listener, so a recycled row opens the
            // picture bound to it now.
            vh.iv_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent;

                    // Both sides must be under 4096 for the normal viewer: 3000 by 2000 goes to
                    // PicViewActivity, while 3000 by 4096 goes to LargePicViewActivity.
                    if( ( eachItem.getImageWidth() < 4096 ) && ( eachItem.getImageHeight() < 4096 ) ) {

                        intent = new Intent(v.getContext(), PicViewActivity.class);

                    } else {

                        intent = new Intent(v.getContext(), LargePicViewActivity.class);
                    }

                    intent.putExtra( "TITLE", "단지사진" + context.getString(R.string.txt_title_image_viewer) );
                    intent.putExtra( "URL", "http://images.example" + eachItem.getPhotoLFileName() );

                    // Banner extras are sent only when officeInfo is set; otherwise the viewer
                    // gets no BANNER_ keys.
                    if( officeInfo != null ) {

                        intent.putExtra( "BANNER_URL", officeInfo.getBannerURL() );
                        intent.putExtra( "BANNER_TEL", officeInfo.getOfficeTel() );
                        intent.putExtra( "BANNER_NAME", officeInfo.getOfficeName() );
                    }

                    v.getContext().startActivity(intent);
                }
            });

            vh.item = eachItem;

        }
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor, so that list must not be null.
        return picList.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Static because it keeps only its image view and bound item; click handling is set up in the
     * adapter's bind.
     */
    public static class SummaryPictureViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_image;
        public ApartData.ApartPictureData item;

        public SummaryPictureViewHolder(View v) {
            super(v);
            iv_image = (ImageView) v.findViewById(R.id.iv_image);
        }
    }

}
