/*
 * Shows a list of shop banner images, loading each image with Glide and hiding its progress bar
 * once the load either succeeds or fails. Rows whose banner is marked fixed are collapsed instead
 * of loaded. Binding stores the banner in its holder, and the holder's click handler later reads
 * that banner to hand its link type, title and link to TongUtilClass.linkURLParser.
 */
package kr.co.selmevik.sejongtong.sanga;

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
import kr.co.selmevik.sejongtong.data.ShopData;

/**
 * Each position gets one SummaryBannerViewHolder, because getItemViewType below always answers
 * VIEW_ITEM.
 */
public class SummaryBannerListDataAdapter extends RecyclerView.Adapter
{
    /**
     * Data
     */
    private List<ShopData.BannerData> picList;
    /**
     * Used both for Glide requests during binding and as the context the click handler passes to
     * the link parser.
     */
    private Context                   context;

    /**
     * VIEW_ITEM is the only value getItemViewType returns, so onCreateViewHolder always inflates a
     * banner row.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_HIDE = 0;

    public class SummaryBannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public ImageView iv_image;
        public LinearLayout ll_bannerListLayout;
        public ProgressBar wait_imageloading_progressbar;
        /**
         * Set on every bind, including recycled holders, so a click acts on the banner currently
         * shown rather than an earlier one.
         */
        public ShopData.BannerData item;

        public SummaryBannerViewHolder(View view)
        {
            super(view);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            ll_bannerListLayout = (LinearLayout)view.findViewById(R.id.apart_banner_list_ll);
            wait_imageloading_progressbar = (ProgressBar)view.findViewById(R.id.wait_imageLoading_progress);

            // The whole row is the click target, so a tap anywhere on the banner runs onClick.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            // The switch has only a default branch, so every clicked view ID takes the same link
            // path.
            switch (view.getId()) {
                default:
                    // The link type is stored as text and converted with Integer.parseInt, which
                    // throws NumberFormatException for any non-numeric value.
                    TongUtilClass.linkURLParser(context, Integer.parseInt(this.item.getLinkUrlType()), true, "상가상세", "배너", this.item.getTitle(), this.item.getLinkUrl(), "", null);
                    break;
            }
        }
    }
    public SummaryBannerListDataAdapter(Context context, List<ShopData.BannerData> picList, RecyclerView recyclerView) {
        super();
        this.context = context;
        this.picList = picList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.apart_banner_list_item, parent, false);
            vh = new SummaryBannerListDataAdapter.SummaryBannerViewHolder(v);
        }
        return vh;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        if (holder instanceof SummaryBannerListDataAdapter.SummaryBannerViewHolder)
        {
            ShopData.BannerData data = (ShopData.BannerData) picList.get(position);
            SummaryBannerListDataAdapter.SummaryBannerViewHolder userViewHolder = (SummaryBannerListDataAdapter.SummaryBannerViewHolder) holder;
            if(userViewHolder.iv_image != null)
            {

                ProgressBar progress = userViewHolder.wait_imageloading_progressbar;
                // Host, directory and file name are joined with no separator added, so the
                // directory value must carry its own slashes, e.g. "/a/b/" + "c.jpg".
                String strImagePath = "http://cdn.example" + data.getImageDir() + data.getImageFile();
                // Fixed banners collapse the row with GONE and start no image request. Because
                // holders are recycled, the else branch must set VISIBLE again for rows an earlier
                // binding hid.
                if (data.getFixedYN())
                {
                    userViewHolder.ll_bannerListLayout.setVisibility(View.GONE);
                }
                else
                {
                    userViewHolder.ll_bannerListLayout.setVisibility(View.VISIBLE);
                    // Both callbacks hide the progress bar and return false, so Glide still shows
                    // the image or its failure result itself.
                    Glide.with(context).load(strImagePath).fitCenter().listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(userViewHolder.iv_image);
                }

            }
            // Assigned outside the iv_image check, so the click handler has a banner even when the
            // row has no image view.
            userViewHolder.item = data;
        }
    }
    @Override
    public int getItemCount() {
        return picList.size();
    }
    @Override
    public int getItemViewType(int position) {
        return VIEW_ITEM;
    }

}
