/*
 * Shows real-estate deal listings in a RecyclerView and asks for more pages as the user scrolls
 * down. A null entry in the list marks a loading row, which gets a progress holder instead of a
 * listing holder. The constructor caches three trade-type drawables and, for a
 * LinearLayoutManager, adds a scroll listener. That listener sets loading to true once it fires,
 * so the caller must call setLoaded after appending a page before another request can start.
 * Binding fills text, trade icon and button visibility. The listing holder's click handlers open
 * either the apartment detail screen, after login and payment checks, or the listing detail
 * screen.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.NaverRealEstateDealListData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class NaverRealEstateDealListAdapter extends RecyclerView.Adapter {

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private List<NaverRealEstateDealListData> dealEstateListItem = null;

    /**
     * Number of rows that may remain below the last visible one before another page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * Upper bound on items. It starts at 0, so no load-more call happens until setMaxItems raises
     * it, although the loading flag is still set.
     */
    private int mMaxItems;
    private boolean loading;
    /**
     * Only a false value has an effect in binding: it hides the detail and dial buttons.
     */
    private boolean linkBtnVisibleState = false;
    private String apartDanjiName = "";
    /**
     * When true, rows show agent, feature text and, if a phone number exists, a dial button; when
     * false those views are hidden.
     */
    private boolean relatyMemberMenuAccessPrivilege = false;
    private String tradeShopTitle;
    private String tradeShopTel;

    private OnLoadMoreListener onLoadMoreListener;

    private Context context;

    /**
     * Loaded once in the constructor and shared by all rows, so binding does not fetch drawable
     * resources again.
     */
    Drawable drawM = null;
    Drawable drawJ = null;
    Drawable drawW = null;

    public NaverRealEstateDealListAdapter(Context context,
                                          List<NaverRealEstateDealListData> dealEstateListItem,
                                          String apartDanjiName,
                                          RecyclerView recyclerView,
                                          boolean relatyMemberMenuAccessPrivilege,
                                          String tradeShopTitle,
                                          String tradeShopTel) {

        super();

        this.context = context;
        this.dealEstateListItem = dealEstateListItem;
        this.apartDanjiName = apartDanjiName;
        this.relatyMemberMenuAccessPrivilege = relatyMemberMenuAccessPrivilege;
        this.tradeShopTitle = tradeShopTitle;
        this.tradeShopTel = tradeShopTel;

        drawM = context.getResources().getDrawable(R.drawable.naver_maemae);
        drawJ = context.getResources().getDrawable(R.drawable.naver_jeonse);
        drawW = context.getResources().getDrawable(R.drawable.naver_wolse);

        // Paging only works with a LinearLayoutManager, since that supplies the last visible
        // position; other managers get no scroll listener.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Only downward scrolls (positive dy) can trigger paging.
                    if (dy > 0) //check for scroll down
                    {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Example: 20 items, last visible position 15 and threshold 5 gives 20 <=
                        // 20, so it fires; at position 14 it waits.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // The flag is set even when the listener is missing or the max is
                            // reached, which stops repeated checks until setLoaded is called.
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
        // A null placeholder, usually appended while a page loads, maps to VIEW_PROG and renders
        // as a spinner row.
        return dealEstateListItem.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.naver_realesate_list_item, parent, false);
            vh = new NaverRealEstateDealListViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);

            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NaverRealEstateDealListViewHolder) {
            // The holder's item is assigned first because the holder's click listeners, set once
            // in its constructor, read this field at click time.
            NaverRealEstateDealListData item = dealEstateListItem.get(position);
            NaverRealEstateDealListViewHolder villageViewHolder = (NaverRealEstateDealListViewHolder) holder;
            villageViewHolder.item = item;

            // A non-empty complex name passed to the constructor overrides each item's own
            // apartment name; apartDanjiName must not be null.
            if (apartDanjiName.length() > 0)
                villageViewHolder.nameText.setText(apartDanjiName + " " + item.getDongName());
            else
                villageViewHolder.nameText.setText(item.getApartName() + " " + item.getDongName());

            // getTradeGbn must be non-null. Any value other than the three known trade labels
            // clears the icon, so a recycled row does not keep a stale one.
            if (item.getTradeGbn().equals("매매"))
                villageViewHolder.tradeTypeImage.setImageDrawable(drawM);
            else if (item.getTradeGbn().equals("전세"))
                villageViewHolder.tradeTypeImage.setImageDrawable(drawJ);
            else if (item.getTradeGbn().equals("월세"))
                villageViewHolder.tradeTypeImage.setImageDrawable(drawW);
            else
                villageViewHolder.tradeTypeImage.setImageDrawable(null);

            villageViewHolder.priceText.setText(item.getPrice());
            villageViewHolder.featureText.setText(item.getFeatureDesc());

            // For example, a type "A", area "84" and floor "12/20" produce "A 84(㎡), 12/20층".
            villageViewHolder.areaFloorText.setText(String.format("%s %s(㎡), %s층", item.getMeamulGbn(), item.getAreaSize(), item.getFloorDesc()));

            villageViewHolder.dateText.setText(item.getMeamulRegDate());

            if (linkBtnVisibleState == false)
            {
                villageViewHolder.detailButton.setVisibility(View.GONE);
                villageViewHolder.dialButton.setVisibility(View.GONE);
            }

            // Runs after the link-button check, so a listing with a phone number gets the dial
            // button made visible here even when the link state hid it above.
            if (relatyMemberMenuAccessPrivilege == true) {
                villageViewHolder.agentText.setText(item.getAgent());
                villageViewHolder.agentText.setVisibility(View.VISIBLE);
                villageViewHolder.featureText.setVisibility(View.VISIBLE);

                if (item.getPhone() != null && item.getPhone().length() > 0) {
                    // Copied into a final local so the dial listener keeps this row's number.
                    final String phoneNo = villageViewHolder.item.getPhone();
                    villageViewHolder.dialButton.setVisibility(View.VISIBLE);
                    villageViewHolder.dialButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + phoneNo));
                            // NEW_TASK lets the dial screen start from a context that is not an
                            // activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            view.getContext().startActivity(intent);
                        }
                    });
                } else {
                    villageViewHolder.dialButton.setVisibility(View.GONE);
                }
            } else {
                villageViewHolder.agentText.setVisibility(View.GONE);
                villageViewHolder.dialButton.setVisibility(View.GONE);
                villageViewHolder.featureText.setVisibility(View.GONE);
            }
        } else {
            ((NaverRealEstateDealListAdapter.ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Sets the cap used by the scroll listener; paging stops once the item count reaches it.
     */
    public void setMaxItems(int maxItems)
    {
        mMaxItems = maxItems;
    }

    public void setLinkBtnState(boolean btnVisibility)
    {
        linkBtnVisibleState = btnVisibility;
    }

    public void setLoaded() {
        loading = false;
    }

    /**
     * Blocks the scroll listener from requesting pages until setLoaded is called.
     */
    public void setUnLoaded() {
        loading = true;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the adapter can be created before data arrives.
        int itemcount = 0;
        if (dealEstateListItem != null)
            itemcount = dealEstateListItem.size();

        return itemcount;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    // 일반리스트 아이템
    public static class NaverRealEstateDealListViewHolder extends RecyclerView.ViewHolder {

        // 일반 필드
        private TextView nameText = null;
        /**
         * Views are private to the holder and filled only by the adapter's bind step.
         */
        private ImageView tradeTypeImage = null;
        private TextView priceText = null;
        private TextView areaFloorText = null;
        private TextView featureText = null;
        private TextView dateText = null;
        private TextView agentText = null;
        private ImageView detailButton = null;
        private ImageView dialButton = null;

        private NaverRealEstateDealListData item = null;
        private String apartCode = null;

        public NaverRealEstateDealListViewHolder(final View convertView) {
            super(convertView);

            nameText = (TextView) convertView.findViewById(R.id.tvField1);
            tradeTypeImage = (ImageView) convertView.findViewById(R.id.imgField2);
            priceText = (TextView) convertView.findViewById(R.id.tvField3);
            featureText = (TextView) convertView.findViewById(R.id.tvField4);
            areaFloorText = (TextView) convertView.findViewById(R.id.tvField5);
            dateText = (TextView) convertView.findViewById(R.id.tvField6);
            agentText = (TextView) convertView.findViewById(R.id.tvField7);

            detailButton = (ImageView) convertView.findViewById(R.id.imgField3);
            dialButton = (ImageView) convertView.findViewById(R.id.imgField4);

            // Grants access when the menu needs neither login nor payment, or when the user is
            // logged in and, for a charged menu, has paid. Otherwise it shows the charge or login
            // alert and opens nothing.
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The application object must be a WebServiceCall, since it holds the account
                    // and menu service settings.
                    WebServiceCall tge = (WebServiceCall)view.getContext().getApplicationContext();
                    Boolean bLogin = false;
                    Boolean bLoginYN = tge.getListBannerAndPopup().isFragmentMenuLoginService("1", "ApartTabListActivity");
                    if(bLoginYN || tge.getListBannerAndPopup().isFragmentMenuChargeService("1", "ApartTabListActivity"))
                    {
                        if(tge.getAccount().isLogin())
                        {
                            if(tge.getListBannerAndPopup().isFragmentMenuChargeService("1", "ApartTabListActivity"))
                            {
                                if(tge.getAccount().getPayYN()) {
                                    bLogin = true;
                                }
                                else
                                {
                                    //유료서비스 안내 메시지 출력
                                    TongUtilClass.chargeServiceAlert(view.getContext());
                                }
                            }
                            else
                            {
                                bLogin = true;
                            }
                        }
                        else
                        {
                            //로그인 체크필요행
                            TongUtilClass.needLoginAlert(view.getContext(), 5001, item);
                        }
                    }else
                    {
                        bLogin = true;
                    }

                    if(bLogin) {
                        // NEW_TASK is added so the start also works when the view's context is not
                        // an activity.
                        Intent gotoDetailIntent = new Intent(view.getContext(), ApartDetailActivity.class);
                        gotoDetailIntent.putExtra("TITLE", item.getApartName());
                        gotoDetailIntent.putExtra("CODE", item.getApartCode());
                        gotoDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(gotoDetailIntent);
                    }
                }
            });

            // A tap anywhere on the row opens the listing detail screen, keyed by the item's
            // listing sequence value.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent gotoNaverRealEstateDetailIntent = new Intent(view.getContext(), NaverRealEstateDetailActivity.class);
                    gotoNaverRealEstateDetailIntent.putExtra("realtyIdx", item.getMaemulseq());
                    view.getContext().startActivity(gotoNaverRealEstateDetailIntent);
                }
            });

        }
    }

    /*
       * preloading을 위한 프로그레스 뷰 담당 클래스
       */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set to indeterminate at bind time, so the footer spins while the next page loads.
         */
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

}
