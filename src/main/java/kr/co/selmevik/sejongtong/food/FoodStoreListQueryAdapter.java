/*
 * Shows store query results in a RecyclerView, reading rows from the arrayList inside a
 * StoreListData object and asking for more as the user scrolls down. The scroll listener acts only
 * on downward scrolls. Near the end, with no load pending, it calls the OnLoadMoreListener only
 * when the list already holds at least 15 entries, then sets the loading flag until setLoaded.
 * Each bound row is either a banner, whose image fills the row and whose tap goes to
 * TongUtilClass.linkURLParser, or a store showing name, summary, address, phone, badges and
 * distance that opens FoodStoreDetailActivity on tap; null entries render as progress rows.
 */
package kr.co.selmevik.sejongtong.food;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.StoreListData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class FoodStoreListQueryAdapter extends RecyclerView.Adapter {  //리스트 백그라운드 처리 (무한스크롤, 이미지 로딩 등등)

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    /**
     * Rows are read from its arrayList field on every call, and getItemCount treats a null object
     * as an empty list.
     */
    private StoreListData storeListItem;

    // 무한스크롤 용
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Starts false, becomes true once a load is requested, and stays true until setLoaded is
     * called.
     */
    private boolean loading = false;
    private OnLoadMoreListener onLoadMoreListener;
    private Context context;

    /**
     * The scroll listener is added only when the view's layout manager is already a
     * LinearLayoutManager at construction time.
     */
    public FoodStoreListQueryAdapter(Context context, StoreListData storeListItem, RecyclerView recyclerView) {
        this.context = context;
        this.storeListItem = storeListItem;

        // 무한스크롤 용
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Scrolls with dy of 0 or less are ignored, so scrolling back up never
                        // triggers a load.
                        if (dy > 0){ // 아래로 스크롤할때만 발동

                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                            // Example: with 20 entries and last visible position 15, 20 <= 20, so
                            // a load is due. With fewer than 15 entries the listener is skipped,
                            // but loading is still set, so no later request happens until
                            // setLoaded.
                            if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached

                                if (onLoadMoreListener != null && 15 <= storeListItem.arrayList.size()) {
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
        // A null entry in arrayList yields VIEW_PROG and is drawn as a progress row.
        return storeListItem.arrayList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.storelist_item, parent, false);

            vh = new FoodStoreListViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);

            vh = new ProgressViewHolder(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof FoodStoreListViewHolder) {

            StoreListData.StoreListItem storeItem = storeListItem.arrayList.get(position);

            FoodStoreListViewHolder StoreViewHolder = (FoodStoreListViewHolder) viewHolder;
            // Kept on the holder so that the click listener acts on the row that is bound now.
            StoreViewHolder.item = storeItem;

            ProgressBar mProgressbar =  StoreViewHolder.wait_imageloading_progressbar;  // 이미지로딩용 프로그래스바
            // An empty photo file name falls back to a fixed placeholder image; otherwise the file
            // name is appended to the host as the path. Banner rows load their image the same way.
            String imageUrl = storeItem.getPhotoMFileName().length() == 0 ? "http://store.example/Images/common_property/noimg_120x90.gif" :  "http://store.example" + storeItem.getPhotoMFileName();
            // Returning false from both callbacks leaves Glide to set the image or the error on
            // the thumbnail itself.
            Glide.with(context).load(imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }}).into(StoreViewHolder.f5_ThumbImg);

            // A business code of "_banner_" marks a banner row rather than a store.
            if (storeItem.getBusinessCode().equals("_banner_")) { // banner처리
                StoreViewHolder.f0_ContentAreaLL.setVisibility(LinearLayout.GONE);

                // The image area is widened to fill the row so the banner covers the space the
                // hidden content used; requestLayout applies the changed params.
                StoreViewHolder.f0_ImageAreaRL.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                StoreViewHolder.f0_ImageAreaRL.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                StoreViewHolder.f0_ImageAreaRL.requestLayout();

            } else {
                // Content visibility and image width are restored for store rows because a
                // recycled holder may last have shown a banner.
                StoreViewHolder.f0_ContentAreaLL.setVisibility(LinearLayout.VISIBLE);

                // The image area gets a fixed width of 100 dp, converted to pixels by
                // TongUtilClass.
                int width = (int)TongUtilClass.convertDpToPixel(100, context);
                StoreViewHolder.f0_ImageAreaRL.getLayoutParams().width = width;
                StoreViewHolder.f0_ImageAreaRL.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                StoreViewHolder.f0_ImageAreaRL.requestLayout();

                // Each badge shows only when its flag is true; GONE removes its space otherwise.
                StoreViewHolder.f6_RecommendImg.setVisibility(storeItem.getRecommendYN() ? View.VISIBLE : View.GONE);
                StoreViewHolder.f8_CouponImg.setVisibility(storeItem.getCouponYN() ? View.VISIBLE : View.GONE);

                StoreViewHolder.f1_nameTv.setText(storeItem.getBusinessName());
                StoreViewHolder.f2_descTv.setText(storeItem.getBusinessSummary());
                // The address is rendered through Html.fromHtml inside a black FONT tag, followed
                // by a space and the plain address detail.
                StoreViewHolder.f3_posTv.setText(Html.fromHtml("<FONT color=#000000>" + storeItem.getAddr() + "</FONT>" + " " + storeItem.getAddrDesc()));
                StoreViewHolder.f4_telTv.setText(storeItem.getGPhone());

                // Distance shows only when it is above zero; otherwise the view is hidden, which
                // also resets a recycled holder.
                if (storeItem.getDistance() > 0f) { // 거리보기
                    StoreViewHolder.f7_distanceTv.setVisibility(View.VISIBLE);
                    StoreViewHolder.f7_distanceTv.setText(storeItem.getDistanceString());
                } else {
                    StoreViewHolder.f7_distanceTv.setVisibility(View.GONE);
                }

            }
        } else {
            ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Holds every view a row needs, looked up once per holder, together with the bound item that
     * the click handler reads.
     */
    public static class FoodStoreListViewHolder extends RecyclerView.ViewHolder {

        private TextView f1_nameTv = null; // 업소명
        private TextView f2_descTv = null; // 한줄설명
        private TextView f3_posTv = null; // 주소
        private TextView f4_telTv = null; // 전화번호
        private ImageView f5_ThumbImg = null; // 썸네일 이미지

        private ImageView f6_RecommendImg = null; // 추천여부 이미지
        private TextView f7_distanceTv = null; // 거리
        private ImageView f8_CouponImg = null; // 쿠폰여부 이미지

        private LinearLayout f0_ContentAreaLL = null; // 하단내용 전체 겉
        private RelativeLayout f0_ImageAreaRL = null; // 좌측이미지 영역

        private StoreListData.StoreListItem item = null; // 데이터 한줄
        public ProgressBar wait_imageloading_progressbar; // 이미지로딩용 프로그래스바

        public FoodStoreListViewHolder(View v) {

            super(v);

            f1_nameTv = v.findViewById(R.id.tvField1);
            f2_descTv = v.findViewById(R.id.tvField2);
            f3_posTv = v.findViewById(R.id.tvField3);
            f4_telTv = v.findViewById(R.id.tvField4);
            f5_ThumbImg = v.findViewById(R.id.imgField5);

            f6_RecommendImg = v.findViewById(R.id.imgField6);
            f7_distanceTv = v.findViewById(R.id.tvField7);
            f8_CouponImg = v.findViewById(R.id.imgField8);

            f0_ContentAreaLL = v.findViewById(R.id.content_ll_area);
            f0_ImageAreaRL = v.findViewById(R.id.image_rl_area);

            wait_imageloading_progressbar = v.findViewById(R.id.wait_imageLoading_progress) ;

            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Banner taps pass the business name parsed as an int, the summary and fixed
                    // labels to linkURLParser; a non-numeric name makes parseInt throw
                    // NumberFormatException.
                    if (item.getBusinessCode().equals("_banner_")) { // banner처리
                        TongUtilClass.linkURLParser(f0_ImageAreaRL.getContext(), Integer.parseInt(item.getBusinessName()), true, "맛집목록", "목록배너","맛집목록배너", item.getBusinessSummary(), "", null);

                    } else {

                        // Store taps open the detail screen with the name as "TITLE" and the code
                        // as "CODE".
                        Intent goList = new Intent(v.getContext(), FoodStoreDetailActivity.class);

                        goList.putExtra("TITLE", item.getBusinessName());
                        goList.putExtra("CODE", item.getBusinessCode());

                        v.getContext().startActivity(goList);
                    }

                }
            });
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    @Override
    public int getItemCount() {
        return storeListItem != null ? storeListItem.arrayList.size() : 0 ;
    }


    /**
     * The owner calls this after adding the fetched rows, so the next downward scroll near the end
     * can request again.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Sets the flag directly, stopping further load requests until setLoaded is called.
     */
    public void setUnLoaded() {
        loading = true;
    }


    public void setOnLoadMoreListener(
            OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
