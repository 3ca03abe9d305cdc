/*
 * Shows each HomeItem as a card in a RecyclerView. The card's image is loaded with Glide from a
 * fixed host prefix followed by the item's image path. Click handling belongs to
 * HomeRecyclerHolder. Each bind stores the item and the context on the holder, and each created
 * holder receives the adapter's LinkMenuEventListener. Every position reports the same view type,
 * so only one kind of holder is ever created.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.List;

import kr.co.selmevik.sejongtong.R;

public class HomeBannerVerticalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<HomeItem> homeItemList;
    private final int ROLLINGBANNER = 0;
    private final int LISTBANNER = 1;
    public HashMap<Integer, Integer> viewPageStates = new HashMap<>();

    /**
     * Passed unchanged to every holder built in onCreateViewHolder. Holders consult it only for
     * theme links.
     */
    private LinkMenuEventListener linkMenuEventListener = null;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public HomeBannerVerticalListAdapter(Context context, List<HomeItem> homeItemList, LinkMenuEventListener linkMenuEventListener) {
        this.context = context;
        this.homeItemList = homeItemList;
        this.linkMenuEventListener = linkMenuEventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_card, null);
        // The viewType argument is not consulted because getItemViewType returns one value for
        // every position.
        HomeRecyclerHolder holder = new HomeRecyclerHolder(itemView, linkMenuEventListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions index homeItemList directly, so the list must not change size unless the
        // adapter is notified.
        HomeItem item = homeItemList.get(position);
        HomeRecyclerHolder view = (HomeRecyclerHolder) holder;

        // The URL is plain string concatenation, so a null image path becomes the text "null".
        // Both listener callbacks return false, which lets Glide update the ImageView itself on
        // success and on failure.
        Glide.with(context).load("http://tong.example" + item.getImageURL())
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
                .into(view.homeImage);

        // HomeRecyclerHolder.onClick dereferences both fields, so they must be set on every bind.
        // Rebinding also keeps a recycled holder pointing at its current item rather than the
        // previous one.
        view.homeItem = item;
        view.context = this.context;
    }

    @Override
    public int getItemCount() {
        return homeItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns LISTBANNER for every position, so the list has a single view type.
        return LISTBANNER;
    }
}
