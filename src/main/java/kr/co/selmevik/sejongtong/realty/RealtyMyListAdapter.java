/*
 * Binds a list of realty records into RecyclerView rows and asks for more pages as the user
 * scrolls near the end. The constructor attaches a scroll listener that fires the
 * OnLoadMoreListener and raises a loading flag. The caller must clear that flag with setLoaded
 * after appending data, or the next trigger cannot happen. Each row shows a title, three info
 * lines and icons taken from its record, can open a map page from the record's coordinates, and
 * opens the detail screen when tapped. The list is stored as passed in, so the caller's changes
 * show once the adapter is notified.
 */
package kr.co.selmevik.sejongtong.realty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.common.WebViewActivity;
import kr.co.selmevik.sejongtong.data.RealtyListData;

public class RealtyMyListAdapter extends RecyclerView.Adapter {

    private Context context = null;
    private List<RealtyListData> listData = null;

    private OnLoadMoreListener onLoadMoreListener = null;
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private int visibleThreshold = 3;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Blocks repeat load requests; it is set true by the scroll trigger or setUnLoaded and cleared
     * only by setLoaded.
     */
    private boolean loading = false;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Account code of the current user, compared with each record's registrant to decide whether
     * the 'my listing' icon shows.
     */
    private int userMstAcctCd = 0;
    /**
     * When true, the third info line (registration date, company and the my-listing icon) is
     * hidden.
     */
    private boolean ownerListOnly = false;

    public RealtyMyListAdapter(Context context, List<RealtyListData> data, RecyclerView recyclerView, int mstAcctCd, boolean ownerOnly) {
        this.context = context;
        this.listData = data;
        this.userMstAcctCd = mstAcctCd;
        this.ownerListOnly = ownerOnly;

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -2);

        // The end-of-list check needs findLastVisibleItemPosition, so paging works only with a
        // LinearLayoutManager; any other manager gets no scroll listener.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) //check for scroll down
                    {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Fires when the last visible index plus the threshold reaches the item
                        // count: with 20 items and last visible index 17, 20 <= 20 holds. The flag
                        // is raised even when no callback runs.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // End has been reached
                            if (onLoadMoreListener != null) {
                                // The callback is skipped while fewer than 15 records are held,
                                // yet loading is still set, so nothing more is requested until
                                // setLoaded is called.
                                if (15 <= listData.size()) {
                                    onLoadMoreListener.onLoadMore();
                                }
                            }
                            loading = true;
                        }
                    }
                }
            });
        }
    }


    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }


    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * Call after the requested page has been appended; until then the scroll trigger stays
     * blocked.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setUnLoaded() {
        loading = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Only VIEW_ITEM gets a row layout, and getItemViewType returns VIEW_ITEM for every
        // position.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.realty_my_list_item, parent, false);
            vh = new RealtyListViewHolder(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RealtyListViewHolder) {
            final RealtyListData item = listData.get(position);
            final RealtyListViewHolder viewHolder = (RealtyListViewHolder) holder;

            // Stored before the null check so the row's tap handler reads the record currently
            // bound to this holder.
            viewHolder.item = item;
            if (item == null)
                return;

            // The amount text depends on the realty and trade codes, and RealtyAmountDescFilter
            // builds it.
            String amtDesc = RealtyAmountDescFilter.getAmountDesc(item.getRealtyCode(), item.getTradeCode(), item.getAmountDescription());

            viewHolder.nameTv.setSelected(true);
            // Shared records get an orange marker appended as HTML, which is why the title goes
            // through Html.fromHtml.
            String name = item.getFeatureDesc() + (item.isPubState() ? "<font color=#fe861b>(공유중)</font>" : "");
            viewHolder.nameTv.setText(Html.fromHtml(name));

            //매물 정보 표시값 1행
            String info1str = (item.getBldDesc() != null ? item.getBldDesc() + " " : "") + item.getRealtyType() + " | " + item.getTradeType() + " | " + amtDesc + " | "
                    + item.getAreaDescription() + (item.getPyTp() == null ? "" : " | " + item.getPyTp());
            viewHolder.info1Tv.setText(info1str);

            //매물 정보 표시값 2행
            viewHolder.info2Tv.setText(item.getAddressDesc() != null ? item.getAddressDesc() : "");

            if (ownerListOnly) {
                viewHolder.info3_LL.setVisibility(View.GONE);
            } else {
                viewHolder.info3_LL.setVisibility(View.VISIBLE);

                //매물 정보 표시값 3행
                if (item.getRegDate().length() == 8) {
                    String rdate = item.getRegDate().substring(0, 4) + "/" + item.getRegDate().substring(4, 6) + "/" + item.getRegDate().substring(6, 8);
                    viewHolder.info3Tv.setText(String.format("등록.%s - %s", rdate, (item.getCompany() != null ? item.getCompany() : "")));
                } else {
                    viewHolder.info3Tv.setText(String.format("등록.%s - %s", item.getRegDate(), (item.getCompany() != null ? item.getCompany() : "")));
                }

                //유저가 등록한 매물인 경우 나의 매물 아이콘 표시
                if (userMstAcctCd == item.getRegMstAcctCd()) {
                    viewHolder.icoMy.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.icoMy.setVisibility(View.GONE);
                }
            }


            //신규 매물 아이콘 표시
            int newRealtyVisiblity = item.isNewRealty() ? View.VISIBLE : View.GONE;
            viewHolder.icoNew.setVisibility(newRealtyVisiblity);

            // The picture marker only signals that photos exist; no image is loaded here.
            int visb = item.getPhotoCnt() > 0 ? View.VISIBLE : View.GONE;
            viewHolder.picture.setVisibility(visb);

            //TM좌표 좌표값이 있는 경우 버튼 표시
            if (item.isHasCoord()) {
                viewHolder.locBtn.setVisibility(View.VISIBLE);
                viewHolder.locBtn.setClickable(true);
                viewHolder.locBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //지도 화면 연동
                        double mapX = Double.parseDouble(item.getTmX()) * 2.5;
                        double mapY = Double.parseDouble(item.getTmY()) * 2.5;
                        String url = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&map_type=TYPE_SKYVIEW&map_hybrid=true&screenMode=normal", mapX, mapY);
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("TITLE", "카카오지도");
                        intent.putExtra("URL", url);
                        context.startActivity(intent);

                    }
                });
            } else {
                viewHolder.locBtn.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every position maps to VIEW_ITEM, so every row is a RealtyListViewHolder.
        return VIEW_ITEM;
    }


    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }


    /**
     * Caches the row's views once and owns the tap handler, which opens the detail screen for
     * whatever record onBindViewHolder last stored in item.
     */
    public static class RealtyListViewHolder extends RecyclerView.ViewHolder {
        private ImageView icoNew = null;
        private ImageView icoMy = null;
        private ImageButton locBtn = null;
        private TextView info1Tv = null;
        private TextView info2Tv = null;
        private TextView info3Tv = null;
        private TextView nameTv = null;
        public ProgressBar wait_imageloading_progressbar;
        private RealtyListData item = null;
        private LinearLayout info3_LL = null;

        private TextView picture = null;

        RealtyListViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.my_realty_title);
            locBtn = itemView.findViewById(R.id.cus_loc_btn);
            if (locBtn != null) {
                locBtn.setFocusable(false);
            }
            info1Tv = itemView.findViewById(R.id.my_realty_info1);
            info2Tv = itemView.findViewById(R.id.my_realty_info2);
            icoNew = itemView.findViewById(R.id.icon_new);
            icoMy = itemView.findViewById(R.id.my_realty_info3_iv);
            info3Tv = itemView.findViewById(R.id.my_realty_info3);
            info3_LL = (LinearLayout) itemView.findViewById(R.id.ll_my_realty_info3);

            if (icoNew != null) {
                icoNew.setFocusable(false);
            }
            picture = itemView.findViewById(R.id.icon_picture);

            // Started for result with request code 1004, so the hosting Activity's
            // onActivityResult receives it; the row's context must be an Activity or the cast
            // fails.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //매물 상세 화면
                    Intent intent = new Intent(v.getContext(), RealtyMyDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The detail screen receives the record's sale number as a string, plus its
                    // title, and CLEAR_TOP reuses an existing detail screen in the task.
                    intent.putExtra("realtyIdx", String.valueOf(item.getLocSellNo()));
                    intent.putExtra("realtyTitle", item.getFeatureDesc());
                    ((Activity) v.getContext()).startActivityForResult(intent, 1004);
                }
            });

            wait_imageloading_progressbar = itemView.findViewById(R.id.wait_imageLoading_progress);
        }

    }
}
