/*
 * Lays out the recommended delivery list as image-only rows. Each bind picks an image address from
 * the entry's type, loads it with Glide into the row's picture, and stores the entry on the row's
 * holder. The holder's click listener is set once when the holder is made, so it acts on whatever
 * entry the row shows at click time. The list is held by reference, so the caller changes it and
 * notifies the adapter itself.
 */
package kr.co.selmevik.sejongtong.delivery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.StoreRecommendData;

/**
 * Adapter for recommended delivery restaurants. Type 0 entries open DeliveryFoodDetailActivity;
 * other types are banners handed to linkURLParser.
 */
public class DeliveryFoodRecommendListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; getItemCount and every bind read it directly, and a null entry is typed
     * VIEW_PROG instead of VIEW_ITEM.
     */
    private List<StoreRecommendData> list = null;
    private int visibleThreshold = 5;
    private Context context = null;
    private int lastVisibleItem, totalItemCount;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    /**
     * Row holder for store_recommend_list_item; item is filled in by onBindViewHolder each time
     * the holder is given an entry.
     */
    public static class StoreRecommendViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView store_recommend_image = null;
        public ProgressBar wait_imageloading_progressbar;

        private StoreRecommendData item = null;

        public StoreRecommendViewHolder(View view)
        {
            super(view);

            store_recommend_image = (ImageView)view.findViewById(R.id.store_recommend_image);
            wait_imageloading_progressbar = (ProgressBar)view.findViewById(R.id.wait_imageLoading_progress);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vi) {
                    // Reads item when the row is tapped, not when the listener was made, so a
                    // recycled row opens the entry it currently displays.
                    if (item.getType() == 0)
                    {
                        // The detail screen is started from the tapped view's context, with the
                        // business code and name as extras.
                        Intent intent = new Intent(vi.getContext(), DeliveryFoodDetailActivity.class);
                        intent.putExtra("CODE", item.getBusinessCode());
                        intent.putExtra("TITLE", item.getBusinessName());
                        vi.getContext().startActivity(intent);
                    }
                    else
                    {
                        // Any type other than 0 is treated as a banner and passed, with its link
                        // type, name and code, to linkURLParser.
                        TongUtilClass.linkURLParser(vi.getContext(), item.getLinkType(), true, "배달목록", "추천배너", item.getBusinessName(), item.getBusinessCode(), "", null);
                    }
                }
            });

        }
    }

    /**
     * context is kept for Glide requests and for reading the thumbnail size string during binds.
     */
    public DeliveryFoodRecommendListAdapter(Context context, List<StoreRecommendData> list, RecyclerView recyclerView)
    {
        this.context = context;
        this.list = list;

        // LinearLayoutManager 객체 얻어오기 [[
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
        // ]] LinearLayoutManager 객체 얻어오기
    }

    @Override
    public int getItemViewType(int position) {
        // 1 for a store or banner entry, 0 for a null entry.
        return list.get(position) != null? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder vh = null;
        // Non-null entries, of type VIEW_ITEM, get an inflated store_recommend_list_item row
        // wrapped in the holder above.
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_recommend_list_item, parent, false);
            vh = new DeliveryFoodRecommendListAdapter.StoreRecommendViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DeliveryFoodRecommendListAdapter.StoreRecommendViewHolder) {
            StoreRecommendData data = (StoreRecommendData) list.get(position);
            DeliveryFoodRecommendListAdapter.StoreRecommendViewHolder userViewHolder = (DeliveryFoodRecommendListAdapter.StoreRecommendViewHolder) holder;
            // Set before the image work so that a click on this row from now on sees this entry.
            userViewHolder.item = data;

            ProgressBar progress = userViewHolder.wait_imageloading_progressbar;

            String strImagePath = "";
            // Type 0 asks TongUtilClass for the thumbnail file name of the large photo at the
            // img_thumb_600 size; banners join the L and M file names as they are, so L "/b/" and
            // M "x.jpg" give the host followed by "/b/x.jpg".
            if (data.getType() == 0)
            {
                strImagePath = "http://cdn.example" + TongUtilClass.getImageThumbName(data.getPhotoLFileName(), this.context.getString(R.string.img_thumb_600));
            }
            else
            {
                strImagePath = "http://cdn.example" + data.getPhotoLFileName()+ data.getPhotoMFileName();
            }

            // Glide.with(context) ties the request to that context's lifecycle, and loading into
            // the same ImageView cancels the row's earlier request, so a recycled row does not end
            // up with a previous entry's picture. Both callbacks return false, leaving Glide to
            // put the result on the view as usual.
            Glide.with(context).load(strImagePath).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(userViewHolder.store_recommend_image);
        }
    }

    @Override
    public int getItemCount()
    {
        // Null entries count as rows too.
        return list.size();
    }
}
