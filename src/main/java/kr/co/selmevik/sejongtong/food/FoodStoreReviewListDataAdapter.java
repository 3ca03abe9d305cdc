package kr.co.selmevik.sejongtong.food;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.selmevik.sejongtong.data.StoreData;
import kr.co.selmevik.sejongtong.store.StoreReviewListDataAdapter;

/**
 * Blog reviews of one restaurant: the same rows as a store's.
 */
public class FoodStoreReviewListDataAdapter extends StoreReviewListDataAdapter {
    public FoodStoreReviewListDataAdapter(Context context, List<StoreData.BlogReviewData> reviewList, RecyclerView recyclerView) {
        super(context, reviewList, recyclerView);
    }
}
