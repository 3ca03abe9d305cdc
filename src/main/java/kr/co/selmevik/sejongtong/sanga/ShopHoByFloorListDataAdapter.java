/*
 * Feeds a RecyclerView with per-unit rows from ShopData.HoByFloorData, showing a spinner row for
 * each null entry. When the list uses a LinearLayoutManager, a scroll listener requests the next
 * page through OnLoadMoreListener, and the loading flag blocks repeat requests until setLoaded is
 * called. Binding builds the thumbnail URL from the item's photo path, sets the unit number,
 * business link, status line, phone and areas as plain or HTML text, and stores the item in the
 * holder. Tapping the image opens PicViewActivity, a linked business name opens
 * FoodStoreDetailActivity, and the phone button opens the dialer.
 */
package kr.co.selmevik.sejongtong.sanga;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import kr.co.selmevik.sejongtong.food.FoodStoreDetailActivity;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class ShopHoByFloorListDataAdapter extends RecyclerView.Adapter {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private Context context;

    /**
     * The caller's own list, held by reference; each null entry becomes a spinner row.
     */
    private List<ShopData.HoByFloorData> mHoByFoorListItem;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public ShopHoByFloorListDataAdapter(Context context, List<ShopData.HoByFloorData> mHoByFoorListItem, RecyclerView recyclerView) {
        this.context = context;
        this.mHoByFoorListItem = mHoByFoorListItem;

        // Without a LinearLayoutManager there is no last-visible position to test, so no load-more
        // listener is attached.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // Example: 30 items with item 25 last visible gives 30 <= 25 + 5, so one load
                    // is requested and loading stays true until setLoaded.
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the loading row; any other entry is a unit row.
        return mHoByFoorListItem.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sanga_shop_detail_hybyfloor_item, parent, false);

            vh = new ShopHoByFloorListViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);

            vh = new ProgressViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShopHoByFloorListViewHolder) {
            final ShopHoByFloorListViewHolder myHolder = (ShopHoByFloorListViewHolder) holder;

            final ShopData.HoByFloorData singleHoByFoorListItem = mHoByFoorListItem.get(position);
            // Stored so the phone button's listener, built once per view, dials this row's number.
            myHolder.hoByFloorListItem = singleHoByFoorListItem;


            // Copied to a final local so the anonymous Glide callbacks can reach it.
            final ProgressBar wait_imageloading_progressbar = myHolder.wait_imageloading_progressbar;



            // An empty photo path uses the placeholder image; otherwise the path is appended
            // directly to the host prefix, with no separator added.
            String url_image = singleHoByFoorListItem.getPhoto().isEmpty() ? "http://images.example/Images/common_property/noimg_120x90.gif" : "http://images.example" + singleHoByFoorListItem.getPhoto();

            // Both callbacks hide the row's progress bar whether the load succeeds or fails, and
            // return false so Glide still sets the image or the error drawable.
            Glide.with(context)
                    .load(url_image)
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            wait_imageloading_progressbar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            wait_imageloading_progressbar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(myHolder.iv_image);


            // Replaced on every bind, so the listener always refers to this row's item, not one
            // from an earlier bind of the same view.
            myHolder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntentImageView = new Intent(v.getContext(), PicViewActivity.class);
                    mIntentImageView.putExtra("TITLE", "\ud638\uc2e4\uc815\ubcf4" + context.getString(R.string.txt_title_image_viewer));
                    // Any "_thumb_320" in the path is removed before the URL goes to the viewer; a
                    // path without it is passed as it is, and an empty path still gives the
                    // placeholder.
                    mIntentImageView.putExtra("URL", singleHoByFoorListItem.getPhoto().isEmpty() ? "http://images.example/Images/common_property/noimg_120x90.gif" : "http://images.example" + singleHoByFoorListItem.getPhoto().replace("_thumb_320", ""));
                    v.getContext().startActivity(mIntentImageView);
                }
            });


            // The unit number is wrapped in brackets and colored red through an HTML FONT tag.
            myHolder.tv_ShopNumber.setText(Html.fromHtml("[<FONT color=#FF0000>" + singleHoByFoorListItem.getShopNumber() + "</FONT>]"));

            // Becomes a link only when code and name are both non-null and non-empty and the name
            // lacks the parenthesized form of the text used below as the label for a true
            // getEmptyYN.
            if (singleHoByFoorListItem.getBusinessCode() != null && singleHoByFoorListItem.getBusinessName() != null && singleHoByFoorListItem.getBusinessCode().length() > 0 && (singleHoByFoorListItem.getBusinessName().length() > 0) && singleHoByFoorListItem.getBusinessName().indexOf("(\uacf5\uc2e4)") < 0) {
                String html = String.format("<FONT color=#3162C7><u>%s</u></FONT>", singleHoByFoorListItem.getBusinessName());
                myHolder.tv_BusinessName.setText(Html.fromHtml(html));
                myHolder.tv_BusinessName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Start your activity with your data
                        Intent product_detail_search_intent = new Intent(v.getContext(), FoodStoreDetailActivity.class);

                        product_detail_search_intent.putExtra("TITLE", singleHoByFoorListItem.getBusinessName());
                        product_detail_search_intent.putExtra("CODE", singleHoByFoorListItem.getBusinessCode());
                        v.getContext().startActivity(product_detail_search_intent);
                    }
                });
            } else {
                myHolder.tv_BusinessName.setText(singleHoByFoorListItem.getBusinessName());
                // Holders are reused, so clearing the listener keeps a link listener from an
                // earlier row from staying active on plain text.
                myHolder.tv_BusinessName.setOnClickListener(null);
            }


            String html_Bunyang = "";
            String html_rentYN = "";
            String html_Empty = "";


            // The YN values are compared with the exact string "true", so any other text, "True"
            // included, picks the second label.
            html_Bunyang = ((singleHoByFoorListItem.getBunyangYN().equals("true") ? "<FONT color=#3DB7CC>\uc644\ub8cc</FONT>" : "<FONT color=#980000>\ud68c\uc0ac\ubcf4\uc720\ubd84</FONT>"));


            html_Empty = (singleHoByFoorListItem.getEmptyYN().equals("true") ? "<FONT color=#2F9D27>\uacf5\uc2e4</FONT>" : "<FONT color=#C4B73B>\uc785\uc810</FONT>");


            // A null rent value adds nothing, "true" adds a slash-prefixed red label, and anything
            // else adds two spaces.
            if (singleHoByFoorListItem.getRentYN() == null) {
                html_rentYN = "";
            } else {
                html_rentYN = ((singleHoByFoorListItem.getRentYN().equals("true") ? "<FONT color=#980000>/\uc120\uc784\ub300</FONT>" : "  "));
            }


            // Example: bunyang "true", empty "false" and rent null give the first bunyang label, a
            // slash, the second empty label and nothing after it.
            String html = String.format("%s/%s%s", html_Bunyang, html_Empty, html_rentYN);
            myHolder.tv_BunyangAndEmptyYN.setText(Html.fromHtml(html));


            myHolder.tv_GPhone.setText(singleHoByFoorListItem.getGPhone());
            // The text is set even when empty; the dial button shows only for a non-null,
            // non-empty number.
            if (singleHoByFoorListItem.getGPhone() == null || singleHoByFoorListItem.getGPhone().equals("")) {
                myHolder.btn_Phone.setVisibility(View.GONE);
            } else {
                myHolder.btn_Phone.setVisibility(View.VISIBLE);
            }

            myHolder.tv_BusinessTypeNm.setText(singleHoByFoorListItem.getBusinessTypeNm());

            // Each area prints as given, then the unit sign, then TongUtilClass.transformPyung of
            // the same value in parentheses; the exclusive area comes before the slash and the
            // bunyang area after it.
            myHolder.tv_ExclusiveAndBunyangAreaMeter.setText(String.format("%s\u33a1(%s\ud3c9)/%s\u33a1(%s\ud3c9)",
                    singleHoByFoorListItem.getExclusiveAreaMeter(),
                    TongUtilClass.transformPyung(singleHoByFoorListItem.getExclusiveAreaMeter()),
                    singleHoByFoorListItem.getBunyangAreaMeter(),
                    TongUtilClass.transformPyung(singleHoByFoorListItem.getBunyangAreaMeter())));

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    /**
     * Must follow each finished load, or no further page will be requested.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        // Null spinner entries count too, since each one is a row.
        return mHoByFoorListItem.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Holds one unit row's views and the item that onBindViewHolder last assigned to it.
     */
    public static class ShopHoByFloorListViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_ShopNumber;
        public TextView tv_BusinessName;
        public TextView tv_BunyangAndEmptyYN;
        public TextView tv_GPhone;
        public ImageButton btn_Phone;
        public TextView tv_BusinessTypeNm;
        public TextView tv_ExclusiveAndBunyangAreaMeter;

        public ImageView iv_image;

        public ProgressBar wait_imageloading_progressbar;

        /**
         * Set on each bind and read by the phone button's listener at click time.
         */
        public ShopData.HoByFloorData hoByFloorListItem;

        public ShopHoByFloorListViewHolder(View itemView) {
            super(itemView);

            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_ShopNumber = (TextView) itemView.findViewById(R.id.tv_ShopNumber);
            tv_BusinessName = (TextView) itemView.findViewById(R.id.tv_BusinessName);
            tv_BunyangAndEmptyYN = (TextView) itemView.findViewById(R.id.tv_BunyangAndEmptyYN);
            tv_GPhone = (TextView) itemView.findViewById(R.id.tv_GPhone);
            btn_Phone = (ImageButton) itemView.findViewById(R.id.btnPhone);
            tv_BusinessTypeNm = (TextView) itemView.findViewById(R.id.tv_BusinessTypeNm);
            tv_ExclusiveAndBunyangAreaMeter = (TextView) itemView.findViewById(R.id.tv_ExclusiveAndBunyangAreaMeter);

            wait_imageloading_progressbar = (ProgressBar) itemView.findViewById(R.id.wait_imageLoading_progress);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            btn_Phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Uses the number of the item bound last; the button is visible only when that
                    // number was non-empty at bind.
                    intent.setData(Uri.parse("tel:" + hoByFloorListItem.getGPhone()));
                    view.getContext().startActivity(intent);
                }
            });
        }

    }

    /**
     * Row shown for a null entry; its bar is made indeterminate on each bind.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
