/*
 * Feeds a RecyclerView with apartment list rows, where a null entry in the list marks a loading
 * row drawn as a progress bar. When the RecyclerView uses a LinearLayoutManager, the constructor
 * attaches a scroll listener that calls the load-more callback once the last visible position
 * nears the end of the list. It then sets loading so the callback does not fire again until
 * setLoaded is called. Binding shows banner entries (apart code "_banner_") as a full-width image
 * and other entries as text details beside a 100dp image. Each holder keeps its bound item so its
 * click listener can open the banner link or, after login and payment checks, the detail screen.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class ApartListDataAdapter extends RecyclerView.Adapter {

    /**
     * View type codes from getItemViewType: a non-null list entry gets VIEW_ITEM and a null
     * placeholder gets VIEW_PROG.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private List<ApartListItem> apartListItem;
    private Context context;

    /**
     * Smallest list size at which scrolling can trigger a load; while the adapter's item count is
     * below this value, the scroll listener never fires the callback.
     */
    private int pageItemCount = 15;
    /**
     * How close the last visible position must be to the end. With 30 items, position 25 triggers
     * because 30 <= 25 + 5, while position 24 does not because 30 > 29.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Guard against repeated load requests. The scroll listener sets it and setLoaded clears it,
     * so callers must call setLoaded after appending a page or no further loads fire.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public ApartListDataAdapter(Context context, List<ApartListItem> apartListItem, RecyclerView recyclerView) {
        this.context = context;
        this.apartListItem = apartListItem;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Both values are read fresh on every scroll event, so rows appended between
                    // events are counted on the next one.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    if (!loading  && totalItemCount >= pageItemCount
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so without a listener scrolling
                        // still blocks further triggers until setLoaded.
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the list is what selects the progress row, so callers append null to
        // show loading and remove it before adding data.
        return apartListItem.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.apartlist_item, parent, false);

            vh = new ApartListViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only two holder types are created, so anything that is not an item holder is the
        // progress holder.
        if (holder instanceof ApartListViewHolder) {
            ApartListItem viewItem = apartListItem.get(position);
            ApartListViewHolder itemHolder = (ApartListViewHolder) holder;

            // Holders are recycled, so the item is stored on each bind and the click listener
            // always reads the entry currently shown.
            itemHolder.apartListItem = viewItem;

            // The bar is hidden on both success and failure; returning false lets Glide go on to
            // update the target as usual.
            final ProgressBar mProgressbar = itemHolder.wait_imageloading_progressbar;
            Glide.with(context)
                    .load(viewItem.getPhoto())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            mProgressbar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mProgressbar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(itemHolder.iv_image);
            if( viewItem.getApartCode().equals("_banner_") ) {
                itemHolder.f0_ContentAreaLL.setVisibility(View.GONE);
                // The layout params are changed in place, so requestLayout is needed to apply the
                // new size.
                itemHolder.f0_ImageAreaRL.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemHolder.f0_ImageAreaRL.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                itemHolder.f0_ImageAreaRL.requestLayout();
            }
            else {
                itemHolder.f0_ContentAreaLL.setVisibility(View.VISIBLE);
                // The width is reset on every non-banner bind because a holder recycled from a
                // banner row would otherwise keep MATCH_PARENT and the content area would stay
                // hidden.
                itemHolder.f0_ImageAreaRL.getLayoutParams().width = (int) TongUtilClass.convertDpToPixel(100.0F, context);
                itemHolder.f0_ImageAreaRL.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                itemHolder.f0_ImageAreaRL.requestLayout();
                itemHolder.tv_ApartName.setText(viewItem.getApartName());
                // The %d placeholders take the int counts; for example "X", 500 and 7 give "X /
                // 500세대 / 7동".
                String vcGongbeGabInfo = String.format("%s / %d세대 / %d동",
                        viewItem.getConstructionName(),
                        viewItem.getHouseNo(),
                        viewItem.getTotDongCnt());
                itemHolder.tv_ConstructionName.setText(vcGongbeGabInfo);
                String vcGeonguemailGabInfo = String.format("입주일:%s / 전매일:%s",
                        viewItem.getMoveMonthly(),
                        viewItem.getMonopolyMonthly());
                itemHolder.tv_ApartInfo.setText(vcGeonguemailGabInfo);
                itemHolder.tv_Addr.setText(viewItem.getAddr());
                // Three trade counts in fixed order; for example 3, 1 and 0 give "매(3) 전(1) 월(0)".
                String tradeInfo = String.format("매(%d) 전(%d) 월(%d)", viewItem.getTrade01(), viewItem.getTrade02(), viewItem.getTrade03());
                itemHolder.tv_TradeInfo.setText(tradeInfo);

                // The business name takes priority. The office title is used only when the name is
                // null or empty. If both are empty the text is cleared, so a recycled view does not
                // keep its previous text.
                if( viewItem.getBizName() != null && viewItem.getBizName().length() > 0 ) {
                    itemHolder.tv_BusinessNameInfo.setText(viewItem.getBizName());
                }
                else {
                    if( viewItem.getVcOfficeTitle() != null && viewItem.getVcOfficeTitle().length() > 0 ) {
                        itemHolder.tv_BusinessNameInfo.setText(viewItem.getVcOfficeTitle());
                    }
                    else {
                        itemHolder.tv_BusinessNameInfo.setText("");
                    }
                }
            }
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes any null placeholder entries, which are shown as progress rows.
        return apartListItem.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Holds the views of one apartment row and opens the banner link or the detail screen when the
     * row is tapped.
     */
    public static class ApartListViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_ApartName;
        public TextView tv_ConstructionName;
        public TextView tv_ApartInfo;
        public ImageView iv_image;
        public TextView tv_Addr;
        public TextView tv_TradeInfo;
        public TextView tv_BusinessNameInfo;

        public ProgressBar wait_imageloading_progressbar;
        /**
         * Written by onBindViewHolder on every bind and read by the click listener at click time.
         */
        public ApartListItem apartListItem;

        /**
         * Private, but the outer adapter can still reach them because this class is nested inside
         * it.
         */
        private LinearLayout f0_ContentAreaLL = null;
        private RelativeLayout f0_ImageAreaRL = null;

        public ApartListViewHolder(View view) {
            super(view);
            tv_Addr = view.findViewById(R.id.tv_Addr);
            tv_ApartName = view.findViewById(R.id.tv_ApartName);
            tv_ConstructionName = view.findViewById(R.id.tv_ConstructionName);
            tv_ApartInfo = view.findViewById(R.id.tv_ApartInfo);
            tv_TradeInfo = view.findViewById(R.id.tv_TradeInfo);
            tv_BusinessNameInfo = view.findViewById(R.id.tv_BusinessNameInfo);
            iv_image = view.findViewById(R.id.iv_image);
            f0_ContentAreaLL = view.findViewById(R.id.content_ll_area);
            f0_ImageAreaRL = view.findViewById(R.id.image_rl_area);
            wait_imageloading_progressbar = view.findViewById(R.id.wait_imageLoading_progress);
            // Registered once, when the holder is created; the item is looked up only when the row
            // is clicked, so it follows rebinding.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For banner entries the biz name holds a number; Integer.parseInt throws
                    // NumberFormatException if it is not numeric.
                    if( apartListItem.getApartCode().equals("_banner_") ) {
                        TongUtilClass.linkURLParser(
                                f0_ImageAreaRL.getContext(),
                                Integer.parseInt(apartListItem.getBizName()),
                                true,
                                "아파트/매물목록",
                                "목록배너",
                                "아파트목록-배너",
                                apartListItem.getApartName(),
                                "",
                                null
                        );
                    }
                    else {
                        // The application object must be a WebServiceCall, or this cast throws
                        // ClassCastException.
                        WebServiceCall mApplication = (WebServiceCall) view.getContext().getApplicationContext();
                        Boolean bGotoDetail = false;
                        // If the screen is flagged as login-only or charged, the user must be
                        // logged in, and for a charged screen must also have paid. For example, a
                        // logged-in user who has not paid on a charged screen gets the charge
                        // alert and no detail screen. If neither flag is set, the detail screen
                        // opens directly.
                        if (mApplication.getListBannerAndPopup().isFragmentMenuLoginService("1", "ApartTabListActivity") ||
                                mApplication.getListBannerAndPopup().isFragmentMenuChargeService("1", "ApartTabListActivity")) {
                            if (mApplication.getAccount().isLogin()) {
                                if (mApplication.getListBannerAndPopup().isFragmentMenuChargeService("1", "ApartTabListActivity")) {
                                    if (mApplication.getAccount().getPayYN()) {
                                        bGotoDetail = true;
                                    } else {
                                        TongUtilClass.chargeServiceAlert(view.getContext());
                                    }
                                } else
                                    bGotoDetail = true;
                            } else {
                                // Without a login, the login alert is shown with the tapped item
                                // and navigation stops.
                                TongUtilClass.needLoginAlert(view.getContext(), 5001, apartListItem);
                            }
                        } else {
                            bGotoDetail = true;
                        }
                        if (bGotoDetail) {
                            // The detail screen receives the apartment name as TITLE and its code
                            // as CODE.
                            Intent intent = new Intent(view.getContext(), ApartDetailActivity.class);
                            intent.putExtra("TITLE", apartListItem.getApartName());
                            intent.putExtra("CODE", apartListItem.getApartCode());
                            view.getContext().startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Holds the spinner shown for a null placeholder entry.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }
    /**
     * Allows the scroll listener to trigger the next load; call it after each page is appended.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Blocks load triggering, for example once no more pages remain.
     */
    public void setUnLoaded() {
        loading = true;
    }

    public int getPageItemCount() {
        return pageItemCount;
    }

    /**
     * Changes the minimum item count the scroll listener checks against.
     */
    public void setPageItemCount(int pageItemCount) {

        this.pageItemCount = pageItemCount;
    }


}
