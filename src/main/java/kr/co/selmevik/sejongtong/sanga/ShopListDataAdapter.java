/*
 * Binds a list of shops to a RecyclerView, drawing each non-null entry as a shop row and each null
 * entry as an indeterminate progress row. When the RecyclerView uses a LinearLayoutManager, a
 * scroll listener calls the OnLoadMoreListener once the last visible row comes within
 * visibleThreshold of the end, then raises loading so it fires only once; setLoaded must be called
 * after the next page is added to re-arm it. Rows whose shop code is "_banner_" show only a
 * full-width image and open a link on tap. Other rows show shop details and, after login and
 * paid-access checks through the application object, open ShopDetailActivity2.
 */
package kr.co.selmevik.sejongtong.sanga;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class ShopListDataAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; a null list
     * entry maps to VIEW_PROG.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * How many rows before the end the last visible row may be when the next page is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Minimum item count before any load is requested; can be changed through setPageItemCount.
     */
    private int pageItemCount = 15;
    /**
     * Refreshed on each scroll event by the listener and only read inside it.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load is requested until setLoaded runs, which keeps repeated scroll
     * events from calling onLoadMore again; starts false.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Backing list held by reference, not copied: entries are added to it from outside (null
     * entries included) and getItemCount reads its size directly, so the adapter must be notified
     * of each change.
     */
    private List<ShopListItem> shopListItem;
    private Context context;

    public ShopListDataAdapter(Context context, List<ShopListItem> shopListItem, RecyclerView recyclerView) {
        this.context = context;
        this.shopListItem = shopListItem;

        // Only a LinearLayoutManager or subclass gets the scroll listener; with any other layout
        // manager the adapter never requests more data.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example with the defaults pageItemCount 15 and visibleThreshold 5: with 15
                    // items loaded the request fires once findLastVisibleItemPosition reaches 10
                    // (15 <= 10 + 5); a list of 14 or fewer items never triggers a load.
                    if (!loading
                            && totalItemCount >= pageItemCount
                            && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        if (onLoadMoreListener != null)
                            onLoadMoreListener.onLoadMore();
                        // The flag is raised even when no listener is set, so the trigger stays
                        // off until setLoaded is called.
                        loading = true;
                    }
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry is the marker for the progress row; any other entry is a shop row.
        return shopListItem.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shoplist_item, parent, false);
            vh = new ShopListViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder type follows the view type chosen in onCreateViewHolder, so a ShopListViewHolder
        // only ever sits at a non-null position.
        if (holder instanceof ShopListViewHolder) {

            ShopListItem singleShopListItem = (ShopListItem) shopListItem.get(position);
            ShopListViewHolder ShopListViewHolder = (ShopListViewHolder) holder;
            // Stored on the holder so its click listener acts on whichever item is bound now,
            // since holders are reused across positions.
            ShopListViewHolder.shopListItem = singleShopListItem;

            final ProgressBar wait_imageloading_progressbar = ShopListViewHolder.wait_imageloading_progressbar;
            // Glide loads getPhoto() directly into the row image; both listener callbacks return
            // false, so Glide's own handling of success and failure still runs.
            Glide
                    .with(context)
                    .load(singleShopListItem.getPhoto())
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
                    .into(ShopListViewHolder.iv_image);

            // Banner rows hide the text area and stretch the image area to fill the row;
            // String.equals on the code requires it to be non-null.
            if(singleShopListItem.getShopCode().equals("_banner_")){

                ShopListViewHolder.contentAreaLayout.setVisibility(View.GONE);
                // Layout params are changed in place, so requestLayout is needed for the new size
                // to take effect.
                ShopListViewHolder.imageAreaLayout.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                ShopListViewHolder.imageAreaLayout.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                ShopListViewHolder.imageAreaLayout.requestLayout();

            }
            else {
                // Visibility and size are set again here because a recycled holder last used for a
                // banner would otherwise keep the hidden text area and full-width image.
                ShopListViewHolder.contentAreaLayout.setVisibility(View.VISIBLE);
                // Fixed 100dp image column, converted to pixels for the current screen density.
                ShopListViewHolder.imageAreaLayout.getLayoutParams().width = (int) TongUtilClass.convertDpToPixel(100, context);
                ShopListViewHolder.imageAreaLayout.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
                ShopListViewHolder.imageAreaLayout.requestLayout();
                ShopListViewHolder.tv_Addr.setText(singleShopListItem.getAddr());
                // A distance of zero or less hides the label; above zero it is shown via
                // getDistanceString, e.g. 1500 gives "1.5 km".
                if (singleShopListItem.getDistance() > 0) {
                    ShopListViewHolder.tv_Distance.setVisibility(View.VISIBLE);
                    ShopListViewHolder.tv_Distance.setText(singleShopListItem.getDistanceString());
                } else {
                    ShopListViewHolder.tv_Distance.setVisibility(View.GONE);
                }

                String bunyangNm = "";
                // The sale-type name is appended in parentheses unless the type code is blank or
                // exactly "105"; the code must be non-null for trim to work.
                if (!singleShopListItem.getBunyangType().trim().equals("") && !singleShopListItem.getBunyangType().equals("105")) {
                    bunyangNm = String.format("(%s)", singleShopListItem.getBunyangTypeNm());
                }
                // Only the sale-type suffix is colored; Html.fromHtml renders the FONT tag, so the
                // shop name itself is also parsed as HTML.
                String shopName = String.format("%s<FONT color=#4374D9>%s</FONT>", singleShopListItem.getShopName(), bunyangNm);
                ShopListViewHolder.tv_ShopName.setText(Html.fromHtml(shopName));
                String constructionNameAndShopType = String.format("%s/%s", singleShopListItem.getConstructionName(), singleShopListItem.getShopTypeNm());
                ShopListViewHolder.tv_ConstructionNameAndShopTypeNm.setText(constructionNameAndShopType);
                // Example: area 1234.5, 20 units, basement 2, ground 10 gives "1,234.50㎡ 20개
                // B2/F10"; grouping and decimal marks follow the default locale.
                String shopInfo = String.format("%,.2f㎡ %,d개  B%,d/F%,d", singleShopListItem.getGrossAreaMeter(), singleShopListItem.getTotalShopNo(), singleShopListItem.getBsmtFloor(), singleShopListItem.getGroundFloor());
                ShopListViewHolder.tv_ShopInfo.setText(shopInfo);
                ShopListViewHolder.tv_Desc.setText(singleShopListItem.getDescription());
                ShopListViewHolder.tv_BusinessNameInfo.setText(singleShopListItem.getBizName());
            }
        }
        else{ //VIEW_PROG == holder
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Re-arms the scroll trigger; call after the requested page has been added.
     */
    public void setLoaded() {
        loading = false;
    }
    /**
     * Blocks the scroll trigger until setLoaded is called, as if a load were already pending.
     */
    public void setUnLoaded() {
        loading = true;
    }

    public int getPageItemCount() {
        return pageItemCount;
    }

    /**
     * Changes the item count below which no load is requested; takes effect on the next scroll
     * event.
     */
    public void setPageItemCount(int pageItemCount) {
        this.pageItemCount = pageItemCount;
    }



    @Override
    public int getItemCount() {
        return  shopListItem.size();
    }

    /**
     * May be null; the scroll listener checks before calling it.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Caches the row's child views once per inflated view and handles taps using the item last
     * assigned by onBindViewHolder.
     */
    public static class ShopListViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_Addr;
        public TextView tv_Distance;
        public TextView tv_ShopName;
        public TextView tv_ConstructionNameAndShopTypeNm;
        public TextView tv_ShopInfo;
        public TextView tv_Desc;
        public TextView tv_BusinessNameInfo;

        public ImageView iv_image;
        public ProgressBar wait_imageloading_progressbar;
        private LinearLayout contentAreaLayout = null;
        private RelativeLayout imageAreaLayout = null;

        /**
         * Assigned on every bind and read by the click handler below.
         */
        public ShopListItem shopListItem;

        public ShopListViewHolder(View v) {
            super(v);
            tv_Addr= (TextView)v.findViewById(R.id.tv_Addr);
            tv_Distance= (TextView)v.findViewById(R.id.tv_Distance);
            tv_ShopName = (TextView)v.findViewById(R.id.tv_ShopName) ;
            tv_ConstructionNameAndShopTypeNm = (TextView)v.findViewById(R.id.tv_ConstructionNameAndShopTypeNm);
            tv_ShopInfo = (TextView)v.findViewById(R.id.tv_ShopInfo);
            tv_Desc = (TextView)v.findViewById(R.id.tv_Desc);
            tv_BusinessNameInfo = (TextView)v.findViewById(R.id.tv_BusinessNameInfo);

            iv_image = (ImageView)v.findViewById(R.id.iv_image);
            wait_imageloading_progressbar=(ProgressBar)v.findViewById(R.id.wait_imageLoading_progress);

            contentAreaLayout = (LinearLayout)v.findViewById(R.id.content_ll_area);
            imageAreaLayout = (RelativeLayout)v.findViewById(R.id.image_rl_area);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Banner taps pass the biz name field to linkURLParser as an integer, so for
                    // banner items that field must hold a decimal number or Integer.parseInt
                    // throws.
                    if(shopListItem.getShopCode().equals("_banner_")){

                        TongUtilClass.linkURLParser(imageAreaLayout.getContext(),Integer.parseInt(shopListItem.getBizName()),true,
                                "상가목록", "목록배너", "상가목록-배너", shopListItem.getShopName(), "", null);

                    }
                    else {

                        // The application object must be a WebServiceCall; it supplies the menu
                        // access rules and the account state.
                        WebServiceCall webServiceCall = (WebServiceCall) v.getContext().getApplicationContext();
                        Boolean gotoDetail = false;
                        // Access rules: open directly when the menu needs neither login nor
                        // payment; otherwise a logged-in user passes unless the menu is paid and
                        // the account has not paid, which shows the charge alert; a logged-out
                        // user gets the login alert, with the item handed along.
                        if(!webServiceCall.getListBannerAndPopup().isFragmentMenuLoginService("1", "ShopListActivity") &&
                                !webServiceCall.getListBannerAndPopup().isFragmentMenuChargeService("1", "ShopListActivity")){
                            //1)로그인도 필요 없고 유료메뉴도 아닌 경우 접속 허용
                            gotoDetail = true;
                        } else {

                            if(webServiceCall.getAccount().isLogin()) {

                                if (webServiceCall.getListBannerAndPopup().isFragmentMenuChargeService("1", "ShopListActivity")) {
                                    if (webServiceCall.getAccount().getPayYN()) {
                                        gotoDetail = true;
                                    }else{
                                        TongUtilClass.chargeServiceAlert(v.getContext());
                                    }
                                } else {
                                    gotoDetail = true;
                                }

                            }else {
                                TongUtilClass.needLoginAlert(v.getContext(), 5001, shopListItem);
                            }
                        }

                        if(gotoDetail){
                            // The detail screen receives the shop code and a title built with the
                            // same sale-type rule as the list row, but as plain text without the
                            // color tag.
                            Intent detailIntent = new Intent(v.getContext(), ShopDetailActivity2.class);
                            detailIntent.putExtra("CODE",shopListItem.getShopCode());

                            String bunyangNm = "";
                            if (!shopListItem.getBunyangType().trim().equals("") && !shopListItem.getBunyangType().equals("105")) {
                                bunyangNm = String.format("(%s)", shopListItem.getBunyangTypeNm());
                            }
                            detailIntent.putExtra("TITLE", shopListItem.getShopName() + bunyangNm);
                            v.getContext().startActivity(detailIntent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Holds the spinner for the progress row shown at null list positions.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
