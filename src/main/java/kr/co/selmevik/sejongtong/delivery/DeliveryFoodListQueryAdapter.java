/*
 * Feeds a RecyclerView from the arrayList inside a StoreListData, showing null entries as spinner
 * rows and other entries as either store rows or full-width banners. The constructor sets up a
 * scroll listener that watches downward scrolls. Once the last visible position is within five
 * rows of the end, the listener asks the OnLoadMoreListener for more, but only if the list already
 * holds at least 15 entries, and then latches loading until setLoaded is called. Entries whose
 * business code is "_banner_" show only their image and hand taps to TongUtilClass.linkURLParser.
 * Other entries show text, badges and distance, and open DeliveryFoodDetailActivity.
 */
package kr.co.selmevik.sejongtong.delivery;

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

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.StoreListData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class DeliveryFoodListQueryAdapter extends RecyclerView.Adapter{


    private Context context;
    /**
     * May be null; getItemCount then reports 0, so the other callbacks, which read arrayList
     * without a check, are not reached.
     */
    private StoreListData storeListItem = null;
    private int lastVisibleItem, totalItemCount;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private int visibleThreshold = 5;
    /**
     * Latch against repeated requests; the scroll listener and setUnLoaded set it, and only
     * setLoaded clears it.
     */
    private boolean loading = false;
    private OnLoadMoreListener onLoadMoreListener;

    public DeliveryFoodListQueryAdapter(Context mContext, StoreListData itemList, RecyclerView recyclerView)
    {
        context = mContext;
        storeListItem = itemList;

        // The listener needs findLastVisibleItemPosition, so it is attached only for a
        // LinearLayoutManager or a subclass; otherwise no load-more request is ever made.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
        {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() { // 리스너 아이템을 드래그해서 리스트의 제일 하단으로 이동시키면 리스너가 작동한다.
                @Override
                public void onScrolled(RecyclerView recyclerView,
                                       int dx, int dy) {

                    // Only downward scrolls are checked, so scrolling back up near the end never
                    // requests a page.
                    if( dy > 0 )
                    {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager
                                .findLastVisibleItemPosition();
                        if (!loading) {

                            // Example: with 30 items and last visible position 26, 30 <= 26 + 5
                            // holds, so the end counts as near.
                            if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                                // With fewer than 15 entries no request is made, yet the latch
                                // below is still set, so the adapter stays latched until setLoaded
                                // is called.
                                if (onLoadMoreListener != null && 15 <= storeListItem.arrayList.size()) {

                                    onLoadMoreListener.onLoadMore();
                                }
                                loading = true;
                            }

                        }
                    }

                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries become progress rows; banners and store rows share one row type and are
        // told apart in onBindViewHolder.
        return storeListItem.arrayList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM)
        {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.storelist_item, parent, false);

            vh = new DeliveryFoodListViewHolder(v);
        }
        else
        {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progressbar_item, parent, false);

            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatching on holder class matches the two holder types created in onCreateViewHolder.
        if (holder instanceof DeliveryFoodListViewHolder)
        {
            StoreListData.StoreListItem single_item = storeListItem.arrayList.get(position);

            ((DeliveryFoodListViewHolder) holder).item = single_item;
            ProgressBar preimg_progress_small = ((DeliveryFoodListViewHolder) holder).wait_imageloading_progressbar;

            String imgURL = "";
            // An empty photo name uses the placeholder image; otherwise the name is joined to the
            // host prefix directly, so it must carry its own leading slash.
            if( single_item.getPhotoMFileName().isEmpty() == true ) {
                imgURL = "http://media.example/Images/common_property/noimg_120x90.gif";
            }
            else{
                imgURL = "http://media.example" + single_item.getPhotoMFileName();
            }
            Glide.with(context)
                    .load(imgURL)
                    .listener( new RequestListener<Drawable>() {
                        // Returning false from both callbacks leaves Glide to set the image or the
                        // error state on the target as usual.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into( ((DeliveryFoodListViewHolder) holder).f5_ThumbImg );

            // Both branches reset visibility and the image area's size because a recycled holder
            // may last have shown the other kind of row. A banner hides the content column and
            // lets the image fill the row. A store row restores the column and sets the image
            // width from TongUtilClass.convertDpToPixel(100f, context). Skipping either reset
            // would leave a full-width image or a hidden column on the wrong row.
            if( storeListItem.arrayList.get(position).getBusinessCode().equals("_banner_") == true )
            {
                ((DeliveryFoodListViewHolder) holder).f0_ContentAreaLL.setVisibility( View.GONE);

                ((DeliveryFoodListViewHolder) holder).f0_ImageAreaRL.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                ((DeliveryFoodListViewHolder) holder).f0_ImageAreaRL.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                ((DeliveryFoodListViewHolder) holder).f0_ImageAreaRL.requestLayout();
            }
            else {
                ((DeliveryFoodListViewHolder) holder).f0_ContentAreaLL.setVisibility( View.VISIBLE);

                ((DeliveryFoodListViewHolder) holder).f0_ImageAreaRL.getLayoutParams().width = (int) TongUtilClass.convertDpToPixel( 100f, context );
                ((DeliveryFoodListViewHolder) holder).f0_ImageAreaRL.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                ((DeliveryFoodListViewHolder) holder).f0_ImageAreaRL.requestLayout();

                ((DeliveryFoodListViewHolder) holder).f6_RecommendImg.setVisibility(
                        ((StoreListData.StoreListItem)storeListItem.arrayList.get(position)).getRecommendYN() ? View.VISIBLE : View.GONE );
                ((DeliveryFoodListViewHolder) holder).f8_CouponImg.setVisibility( ((StoreListData.StoreListItem)storeListItem.arrayList.get(position)).getCouponYN() ? View.VISIBLE : View.GONE );

                ((DeliveryFoodListViewHolder) holder).f1_nameTv.setText(single_item.getBusinessName());
                ((DeliveryFoodListViewHolder) holder).f2_descTv.setText(single_item.getBusinessSummary());

                // The address sits in a black FONT tag, followed by a space and the address
                // description, and Html.fromHtml renders the tag. With addr "A" and desc "B" the
                // text reads "A B", with A in black.
                String result = "<FONT color="+"#000000"+">"+single_item.getAddr() +"</FONT>"+" "+single_item.getAddrDesc();
                ((DeliveryFoodListViewHolder) holder).f3_posTv.setText(
                        Html.fromHtml( result) );

                ((DeliveryFoodListViewHolder) holder).f4_telTv.setText(single_item.getGPhone());

                // A distance of 0 or below hides the label; otherwise the text comes ready-made
                // from getDistanceString.
                if( single_item.getDistance() > 0 )
                {
                    ((DeliveryFoodListViewHolder) holder).f7_distanceTv.setVisibility(View.VISIBLE);
                    ((DeliveryFoodListViewHolder) holder).f7_distanceTv.setText(single_item.getDistanceString());
                }
                else{
                    ((DeliveryFoodListViewHolder) holder).f7_distanceTv.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Re-arms the scroll listener so the next near-end downward scroll can request more.
     */
    public void setLoaded() {
        loading = false;
    }
    /**
     * Blocks load-more requests until setLoaded, without calling the listener.
     */
    public void setUnLoaded() {
        loading = true;
    }

    @Override
    public int getItemCount() {
        // A null StoreListData yields an empty list instead of an exception.
        if( storeListItem != null ) return storeListItem.arrayList.size();
        else return 0;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener1) {
        this.onLoadMoreListener = onLoadMoreListener1;
    }

    /**
     * Holder for a null entry's spinner row, inflated from progressbar_item.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Looks up every view of storelist_item once; onBindViewHolder toggles f0_ContentAreaLL and
     * f0_ImageAreaRL between the banner and store layouts.
     */
    public static class DeliveryFoodListViewHolder extends RecyclerView.ViewHolder {

        private TextView f1_nameTv = null;
        private TextView f2_descTv = null;
        private TextView f3_posTv = null;
        private TextView f4_telTv = null;
        private ImageView f5_ThumbImg = null;
        private ImageView f6_RecommendImg = null;
        private TextView f7_distanceTv = null;
        private ImageView f8_CouponImg = null;

        private LinearLayout f0_ContentAreaLL = null;
        private RelativeLayout f0_ImageAreaRL = null;

        private StoreListData.StoreListItem item = null;
        public ProgressBar wait_imageloading_progressbar;

        public DeliveryFoodListViewHolder(View v) {
            super(v);
            f1_nameTv = (TextView) v.findViewById( R.id.tvField1 );
            f2_descTv = (TextView) v.findViewById( R.id.tvField2 );
            f3_posTv = (TextView) v.findViewById( R.id.tvField3 );
            f4_telTv = (TextView) v.findViewById( R.id.tvField4 );
            f5_ThumbImg = (ImageView) v.findViewById( R.id.imgField5 );
            f6_RecommendImg = (ImageView) v.findViewById( R.id.imgField6 );
            f7_distanceTv = (TextView) v.findViewById( R.id.tvField7 );
            f8_CouponImg = (ImageView) v.findViewById( R.id.imgField8 );


            f0_ContentAreaLL = (LinearLayout) v.findViewById( R.id.content_ll_area );
            f0_ImageAreaRL = (RelativeLayout) v.findViewById( R.id.image_rl_area );

            wait_imageloading_progressbar = (ProgressBar) v.findViewById(R.id.wait_imageLoading_progress);

            // Reads item when tapped, so it acts on the entry most recently bound to this holder.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // banner items carry the link id in the business name field
                    if( item.getBusinessCode().equals("_banner_") == true )
                    {
                        // Integer.parseInt throws NumberFormatException if a banner's business
                        // name is not a whole number. The name and summary are also passed on as
                        // text arguments.
                        TongUtilClass.linkURLParser(f0_ImageAreaRL.getContext(), Integer.parseInt(item.getBusinessName()), true,
                                "배달목록", "목록배너", item.getBusinessName(), item.getBusinessSummary(),
                                "", null);
                    }
                    else {


                        // Store rows open the detail screen with the name under TITLE and the code
                        // under CODE, the same extras the favourites list sends.
                        Intent intent = new Intent(v.getContext(), DeliveryFoodDetailActivity.class);

                        intent.putExtra("TITLE", item.getBusinessName());
                        intent.putExtra("CODE", item.getBusinessCode());

                        v.getContext().startActivity(intent);

                    }

                }
            });
        }
    }
}
