/*
 * Binds apartment banner entries to rows of a RecyclerView. Every position uses the same row
 * layout. Fixed banners are collapsed; the others get their image loaded by Glide from the image
 * host plus the banner's directory and file name. Tapping a row passes the banner's link type,
 * title and URL to TongUtilClass.linkURLParser, using the item stored on the holder during
 * binding.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.ApartData;

public class SummaryBannerListDataAdapter extends RecyclerView.Adapter  {

    /**
     * Held by reference, not copied. getItemCount reads its size, so it must not be null, and
     * changes to it need a notify call to show.
     */
    private List<ApartData.ApartBannerData> picList;

    private Context context;

    private final int VIEW_ITEM = 1;
    private final int VIEW_HIDE = 0; // 사용안함


    public SummaryBannerListDataAdapter(Context _context, List<ApartData.ApartBannerData> _data, RecyclerView mRecyclerView) {

        this.context = _context;
        this.picList = _data;

    }

    @Override
    public int getItemViewType(int position) {

        // Every position is VIEW_ITEM, so VIEW_HIDE is never returned.
        return VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SummaryBannerViewHolder vh = null;

        // Always true given getItemViewType; any other type would yield a null holder.
        if( viewType == VIEW_ITEM ) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.apart_banner_list_item, parent, false);
            vh = new SummaryBannerViewHolder(v);

        }

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SummaryBannerViewHolder) {

            final ApartData.ApartBannerData item = picList.get(position);

            SummaryBannerViewHolder vh = (SummaryBannerViewHolder) holder;

            if( vh.iv_image != null ) {

                final ProgressBar progressBar = vh.wait_imageloading_progressbar;

                // Plain concatenation with no separator added: directory "/d/" and file "f.jpg"
                // give the host followed by "/d/f.jpg".
                String imageFullPath = "http://images.example" + item.getImageDir() + item.getImageFile();

                // 고정배너는 표시하지 않음
                if( item.getFixedYN() ) {

                    vh.ll_bannerListLayout.setVisibility(View.GONE);

                } else {

                    // GONE also removes the row's space. Setting VISIBLE here restores a recycled
                    // row that last showed a fixed banner.
                    vh.ll_bannerListLayout.setVisibility(View.VISIBLE);

                    Glide.with(context)
                            .load(imageFullPath)
                            .fitCenter()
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
                            .into(vh.iv_image);
                }
            }

            // Stored for onClick, which reads the banner bound last to this holder.
            vh.item = item;

        }
    }


    @Override
    public int getItemCount() {
        return picList.size();
    }


    /**
     * An inner rather than static class because onClick uses the adapter's context. The click
     * listener covers the whole row.
     */
    public class SummaryBannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iv_image;
        public LinearLayout ll_bannerListLayout;
        public ProgressBar wait_imageloading_progressbar;
        public ApartData.ApartBannerData item;

        public SummaryBannerViewHolder(View v) {
            super(v);
            iv_image = (ImageView) v.findViewById(R.id.iv_image);
            ll_bannerListLayout = (LinearLayout)v.findViewById(R.id.apart_banner_list_ll);
            wait_imageloading_progressbar = (ProgressBar)v.findViewById(R.id.wait_imageLoading_progress);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The link type must be a decimal integer string, or parseInt throws
            // NumberFormatException.
            TongUtilClass.linkURLParser(context, Integer.parseInt(item.getLinkUrlType()), true, "아파트상세", "배너", item.getTitle(), item.getLinkUrl(), "", null);
        }


    }

}
