package kr.co.selmevik.sejongtong.food;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.data.StoreData;
import kr.co.selmevik.sejongtong.store.StorePhotoListDataAdapter;

/**
 * A restaurant's photo list: the store photo list with the photos of the host that FoodStoreDetailActivity's main
 * photo comes from.
 */
public class FoodStorePhotoListDataAdapter extends StorePhotoListDataAdapter {
    public FoodStorePhotoListDataAdapter(Context context, ArrayList<StoreData.PhotoData> mPhotoListItem, RecyclerView recyclerView) {
        super(context, mPhotoListItem, recyclerView);
        photoHost = "http://store-api.example";
    }
}
