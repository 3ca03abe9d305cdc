/*
 * Feeds a RecyclerView from a list of favorite shop items, showing a spinner row for each null
 * entry and a card row for each shop. When the list uses a LinearLayoutManager, the constructor
 * attaches a scroll listener that calls the registered OnLoadMoreListener as the end nears. The
 * loading flag then blocks further calls until the caller runs setLoaded. Binding stores the item
 * in its holder, so the holder's click and checkbox listeners, created once per view, act on
 * whichever item was bound last. Toggling a checkbox updates the item's selected flag and reports
 * the new state to the hosting ShopFavoriteListActivity, which the context must be.
 */
package kr.co.selmevik.sejongtong.sanga;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class ShopFavoriteListDataAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType; a shop item maps to VIEW_ITEM and a null entry
     * maps to VIEW_PROG.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private Context context;

    private List<ShopFavoriteListItem> shopListItem;

    private ProgressBar mProgressbar;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    /**
     * Refreshed on every scroll callback and read only by the near-end check that follows.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load is requested until setLoaded runs; while it is true, scrolling
     * requests nothing more.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public ShopFavoriteListDataAdapter(Context context, List<ShopFavoriteListItem> shopListItem, RecyclerView recyclerView) {
        this.context = context;
        this.shopListItem = shopListItem;

        // The near-end check needs findLastVisibleItemPosition, so with any other layout manager
        // no load-more listener is attached at all.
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
                    // Example: with 20 items and item 15 the last visible, 20 <= 15 + 5 holds and
                    // a load is requested; with item 14 last visible it does not.
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set after onLoadMore returns, so a setLoaded call made inside onLoadMore
                        // is overwritten; it is also set when no listener is registered, which
                        // stops further checks until setLoaded.
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row, so a caller can append null to show a spinner
        // and remove it before adding the next page.
        return shopListItem.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sanga_shop_favorite_item, parent, false);

            vh = new ShopListViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);

            vh = new ProgressViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShopListViewHolder) {

            final ShopFavoriteListItem singleItem = shopListItem.get(position);

            final ShopListViewHolder myHolder = (ShopListViewHolder) holder;

            // Stored so the listeners built once in the holder's constructor see this row's item
            // after the view is recycled.
            myHolder.shopListItem = singleItem;

            mProgressbar = myHolder.wait_imageloading_progressbar;



            // Glide clears any earlier request on the same ImageView, so a recycled row does not
            // end up with the previous shop's photo; both callbacks return false, leaving Glide to
            // set the image or error drawable itself.
            Glide.with(context)
                    .load(singleItem.getPhoto())
                    .listener(new RequestListener<Drawable>(){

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


            myHolder.tv_Addr.setText(singleItem.getAddr());
            myHolder.tv_ShopName.setText(singleItem.getShopName());

            // Joins construction name and shop type with a slash, e.g. "A/B"; a null value prints
            // as "null".
            String holnch = String.format("%s/%s", singleItem.getConstructionName(), singleItem.getShopTypeNm());

            myHolder.tv_ConstructionNameAndShopTypeNm.setText(holnch);
            // Area gets grouping and two decimals, the counts get grouping: area 1234.5, 12 shops,
            // basement 2 and ground 5 give "1,234.50" with the unit sign, "12" with its suffix,
            // and "B2/F5".
            myHolder.tv_ShopInfo.setText(String.format("%,.2f\u33a1 %,d개  B%,d/F%,d", singleItem.getGrossAreaMeter(), singleItem.getTotalShopNo(), singleItem.getBsmtFloor(), singleItem.getGroundFloor()));
            // The checkbox listener that setChecked fires reaches the activity through context.
            myHolder.context = context;
            // Runs after myHolder.shopListItem is assigned, so the change listener fired here
            // writes the flag back onto this row's own item.
            myHolder.chk_select.setChecked(singleItem.getSelected());
            // GONE rather than INVISIBLE, so the checkbox takes no space when the item's visible
            // flag is false.
            myHolder.chk_select.setVisibility(singleItem.getVisible() == true ? View.VISIBLE : View.GONE);
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    /**
     * Must be called once each load finishes; until then the scroll listener requests nothing
     * more.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Sets loading to true without requesting a load, so scrolling asks for nothing more until
     * setLoaded runs.
     */
    public void setUnLoaded() {
        loading = true;
    }

    @Override
    public int getItemCount() {
        // Null spinner entries count too, since each one is a row.
        return shopListItem.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Holds one shop row's views plus the item and context that onBindViewHolder last assigned to
     * it.
     */
    public static class ShopListViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_Addr;
        public TextView tv_ShopName;
        public TextView tv_ConstructionNameAndShopTypeNm;
        public TextView tv_ShopInfo;
        public ImageView iv_image;
        public CheckBox chk_select;
        /**
         * Assigned at each bind; the checkbox listener casts it to ShopFavoriteListActivity.
         */
        public Context context;
        public ProgressBar wait_imageloading_progressbar;
        public ShopFavoriteListItem shopListItem;

        public ShopListViewHolder(View itemView) {
            super(itemView);

            tv_Addr = (TextView) itemView.findViewById(R.id.tv_Addr);
            tv_ShopName = (TextView) itemView.findViewById(R.id.tv_ShopName);
            tv_ConstructionNameAndShopTypeNm = (TextView) itemView.findViewById(R.id.tv_ConstructionNameAndShopTypeNm);
            tv_ShopInfo = (TextView) itemView.findViewById(R.id.tv_ShopInfo);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            chk_select = (CheckBox) itemView.findViewById(R.id.chk_Select);

            wait_imageloading_progressbar = (ProgressBar) itemView.findViewById(R.id.wait_imageLoading_progress);

            // Created once per view and reads shopListItem at click time, so it opens whichever
            // shop was bound last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Start your activity with your data
                    Intent shop_detail_search_intent = new Intent(view.getContext(), ShopDetailActivity.class);

                    // ShopDetailActivity receives the shop code as CODE and the shop name as
                    // TITLE.
                    shop_detail_search_intent.putExtra("CODE", shopListItem.getShopCode());
                    shop_detail_search_intent.putExtra("TITLE", shopListItem.getShopName());
                    view.getContext().startActivity(shop_detail_search_intent);
                }
            });

            chk_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both branches update the item's flag first, then pass the same state to the
                    // activity.
                    if (buttonView.getId() == R.id.chk_Select) {
                        if (isChecked) {
                            shopListItem.setSelected(true);
                            ((ShopFavoriteListActivity) context).SetCheckBoxAllValue(true);
                        } else {
                            shopListItem.setSelected(false);
                            ((ShopFavoriteListActivity) context).SetCheckBoxAllValue(false);
                        }
                    }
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
