package kr.co.selmevik.sejongtong.apart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.data.RealTradePriceListData;

/**
 * Paged rows of real trade prices of one complex. A null entry in the list stands for a progress
 * row, and scrolling near the end asks the listener for the next page until the list holds
 * setMaxItems rows.
 */
public class TradeRealPriceListAdapter extends RecyclerView.Adapter {

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private List<RealTradePriceListData.RealTradePriceListItem> priceList;

    private int visibleThreshold = 5;
    private int lastVisibleItem;
    private int totalItemCount;
    private int mMaxItems;
    private boolean loading;

    private OnLoadMoreListener onLoadMoreListener;

    private Context context;

    public TradeRealPriceListAdapter(Context context, List<RealTradePriceListData.RealTradePriceListItem> priceList, RecyclerView recyclerView) {
        this.context = context;
        this.priceList = priceList;
        // The caller redraws the list once a page has been added, which ends the load that
        // setLoaded(false) marked.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loading = false;
            }
        });

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (dy > 0) //check for scroll down
                    {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // No page is requested before setMaxItems, and none once every row of
                            // the server's total is in the list.
                            if (onLoadMoreListener != null && totalItemCount < mMaxItems) {
                                onLoadMoreListener.onLoadMore();
                            }
                            loading = true;
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return priceList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.apart_real_price_list_item, parent, false);
            vh = new TradeRealPriceViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TradeRealPriceViewHolder) {
            RealTradePriceListData.RealTradePriceListItem item = priceList.get(position);
            TradeRealPriceViewHolder vh = (TradeRealPriceViewHolder) holder;

            // Columns: area, contract month, contract day, trade type, floor, price or deposit,
            // monthly rent. For example, "84.97" and "34A" give "84.97㎡\n(34A)".
            vh.tv_area.setText(String.format("%s㎡\n(%s)", item.getExclusiveAreaMeter(), item.getPyName()));
            vh.tv_ctDate.setText(item.getCtDate());
            vh.tv_ctDay.setText(item.getCtDay());
            vh.tv_tradeType.setText(item.getTradeTpNm());
            vh.tv_floor.setText(String.format("%s층", item.getSelFloor()));

            // A sale shows its trade amount. Other trades show the deposit, and only a monthly
            // rent has a rent amount; "-" marks the missing value, as in the summary price table.
            if (item.getTradeTpNm().equals("매매")) {
                vh.tv_amount.setText(item.getTradeAmt());
                vh.tv_rent.setText("-");
            } else if (item.getTradeTpNm().equals("월세")) {
                vh.tv_amount.setText(item.getWarmtAmt());
                vh.tv_rent.setText(item.getLeaseAmt());
            } else {
                vh.tv_amount.setText(item.getWarmtAmt());
                vh.tv_rent.setText("-");
            }
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    public void setMaxItems(int maxItems) {
        mMaxItems = maxItems;
    }

    /**
     * true marks the rows as loaded, so scrolling may ask for the next page again. false marks a
     * page as being loaded and blocks further requests until the list is redrawn with it.
     */
    public void setLoaded(boolean loaded) {
        loading = !loaded;
    }

    @Override
    public int getItemCount() {
        return priceList.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Uses the seven cells of apart_real_price_list_item in order.
     */
    public static class TradeRealPriceViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_area, tv_ctDate, tv_ctDay, tv_tradeType, tv_floor, tv_amount, tv_rent;

        public TradeRealPriceViewHolder(View v) {
            super(v);
            tv_area = (TextView) v.findViewById(R.id.tvField_area);
            tv_ctDate = (TextView) v.findViewById(R.id.tvField_1_lp);
            tv_ctDay = (TextView) v.findViewById(R.id.tvField_1_hp);
            tv_tradeType = (TextView) v.findViewById(R.id.tvField_2_lp);
            tv_floor = (TextView) v.findViewById(R.id.tvField_2_hp);
            tv_amount = (TextView) v.findViewById(R.id.tvField_3_lp);
            tv_rent = (TextView) v.findViewById(R.id.tvField_3_hp);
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
