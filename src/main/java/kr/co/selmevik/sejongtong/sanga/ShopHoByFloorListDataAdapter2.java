/*
 * Binds external business rows from a list the caller owns. Each bind loads the thumbnail with
 * Glide, fills the name, category pair, hours, address and phone, and hides the phone button when
 * there is no number. The holder keeps the bound entry in bizListItem so the dial listener,
 * created once per holder, always uses the row's current business, while the picture's click
 * listener is replaced on every bind.
 */
package kr.co.selmevik.sejongtong.sanga;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import kr.co.selmevik.sejongtong.data.ShopData;

/**
 * Binds the external business rows of one class type (GetShopExtBiz) in the unit row layout of
 * ShopHoByFloorListDataAdapter: a non-null entry is a business row and a null entry is the loading
 * footer. These rows have no unit number or sale state, so those cells stay hidden.
 */
public class ShopHoByFloorListDataAdapter2 extends RecyclerView.Adapter {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private Context context;

    /**
     * Entries are ShopData.BizData; a null entry is typed VIEW_PROG and drawn as the progress
     * footer.
     */
    private List<ShopData.BizData> mBizListItem;

    private boolean loading;

    /**
     * The list is kept by reference.
     */
    public ShopHoByFloorListDataAdapter2(Context context, List<ShopData.BizData> mBizListItem, RecyclerView recyclerView) {
        this.context = context;
        this.mBizListItem = mBizListItem;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 for a business, 0 for a null footer entry.
        return mBizListItem.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        // Business rows reuse the floor list's unit layout; footer entries get progressbar_item.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sanga_shop_detail_hybyfloor_item, parent, false);

            vh = new ShopBizListViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);

            vh = new ProgressViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShopBizListViewHolder) {
            final ShopBizListViewHolder myHolder = (ShopBizListViewHolder) holder;

            final ShopData.BizData singleBizListItem = mBizListItem.get(position);
            // Stored on the holder so the dial button, whose listener was made in the holder
            // constructor, dials this business and not one bound earlier.
            myHolder.bizListItem = singleBizListItem;

            // The thumbnail is a full URL supplied with the external business data.
            Glide.with(context)
                    .load(singleBizListItem.getThumUrl())
                    .listener(new RequestListener<Drawable>() {

                        // Returning false from both callbacks lets Glide put the loaded image, or
                        // handle the failure, on iv_image as usual; loading into the same view
                        // also cancels the row's earlier request.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(myHolder.iv_image);

            // A new listener is set on every bind, capturing this entry, so a recycled row opens
            // the picture of the business it now shows.
            myHolder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntentImageView = new Intent(v.getContext(), PicViewActivity.class);
                    // The viewer's title is the business name followed by the
                    // txt_title_image_viewer string, and it gets the same thumbnail URL the row
                    // shows.
                    mIntentImageView.putExtra("TITLE", singleBizListItem.getName() + context.getString(R.string.txt_title_image_viewer));
                    mIntentImageView.putExtra("URL", singleBizListItem.getThumUrl());
                    v.getContext().startActivity(mIntentImageView);
                }
            });

            myHolder.tv_BusinessName.setText(singleBizListItem.getName());

            // For example, "음식점" and "한식" give "음식점 > 한식".
            myHolder.tv_BusinessTypeNm.setText(String.format("%s > %s", singleBizListItem.getCategoryA(), singleBizListItem.getCategoryB()));

            myHolder.tv_BizHourInfo.setText(singleBizListItem.getBizhourinfo());

            // The road address is preferred; the lot address is shown when there is none.
            if (singleBizListItem.getRoadAddr() == null || singleBizListItem.getRoadAddr().equals("")) {
                // Used whenever the road address is null or empty, even if this one is empty as
                // well; a null passed to setText leaves the cell blank.
                myHolder.tv_Addr.setText(singleBizListItem.getAddr());
            } else {
                myHolder.tv_Addr.setText(singleBizListItem.getRoadAddr());
            }

            // The number is written before the visibility check, so a null or empty number also
            // leaves this cell blank.
            myHolder.tv_Tel.setText(singleBizListItem.getTel());
            // Set on every bind in both branches so a recycled row never keeps the button state of
            // an earlier business.
            if (singleBizListItem.getTel() == null || singleBizListItem.getTel().equals("")) {
                // Hiding the button also keeps the dial listener from building a "tel:" URI from a
                // missing number.
                myHolder.btn_Phone.setVisibility(View.GONE);
            } else {
                myHolder.btn_Phone.setVisibility(View.VISIBLE);
            }

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        // Counts the footer entry as a row too.
        return mBizListItem.size();
    }

    /**
     * Cell views are found once per holder; binds only change their text, image and visibility.
     */
    public static class ShopBizListViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_ShopNumber;
        public TextView tv_BusinessName;
        public TextView tv_BizHourInfo;
        public TextView tv_Tel;
        public ImageButton btn_Phone;
        public TextView tv_BusinessTypeNm;
        public TextView tv_Addr;

        public ImageView iv_image;

        public ProgressBar wait_imageloading_progressbar;

        /**
         * Replaced on every bind and read by the dial listener when the button is pressed.
         */
        public ShopData.BizData bizListItem;

        /**
         * Uses the cells of sanga_shop_detail_hybyfloor_item: the sale-state cell shows business
         * hours, the area cell shows the address, and the unit number cell is hidden.
         */
        public ShopBizListViewHolder(View itemView) {
            super(itemView);

            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_ShopNumber = (TextView) itemView.findViewById(R.id.tv_ShopNumber);
            tv_BusinessName = (TextView) itemView.findViewById(R.id.tv_BusinessName);
            tv_BizHourInfo = (TextView) itemView.findViewById(R.id.tv_BunyangAndEmptyYN);
            tv_Tel = (TextView) itemView.findViewById(R.id.tv_GPhone);
            btn_Phone = (ImageButton) itemView.findViewById(R.id.btnPhone);
            tv_BusinessTypeNm = (TextView) itemView.findViewById(R.id.tv_BusinessTypeNm);
            tv_Addr = (TextView) itemView.findViewById(R.id.tv_ExclusiveAndBunyangAreaMeter);

            wait_imageloading_progressbar = (ProgressBar) itemView.findViewById(R.id.wait_imageLoading_progress);

            // Hidden once here and never made visible by a bind, so it stays hidden when the
            // holder is recycled.
            tv_ShopNumber.setVisibility(View.GONE);

            // ACTION_DIAL opens the dialer with the number filled in and places no call itself, so
            // no call permission is needed; a tel of "0441234567" gives the URI "tel:0441234567".
            btn_Phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + bizListItem.getTel()));
                    view.getContext().startActivity(intent);
                }
            });
        }

    }

    /**
     * Footer holder over progressbar_item; the bind sets its bar indeterminate, since the footer
     * has no progress value to show.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
