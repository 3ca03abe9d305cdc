/*
 * Lists a shop facility's photos vertically. Callers add PhotoData items one at a time with
 * setPhoto. onCreateView builds the RecyclerView around mPhotoList and refreshes it at once,
 * without a delay. To redraw after adding photos later, call showShopDetailInfoGallery again.
 */
package kr.co.selmevik.sejongtong.sanga;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.apart.SubFragmentDetailSummaryFeature;
import kr.co.selmevik.sejongtong.data.ShopData;

/**
 * 상가시설용 이미지 리스트 페이지
 */
public class SubFragmentShopDetailInfoGallery extends Fragment {
    private static final String TAG = SubFragmentDetailSummaryFeature.class.getSimpleName();

    private View pageView = null;
    private RecyclerView mRecyclerView;
    /**
     * Rows for the adapter. setPhoto appends to this list and nothing removes entries.
     */
    private ArrayList<ShopData.PhotoData> mPhotoList = new ArrayList<>();
    private LinearLayoutManager mLayoutManager = null;
    private ShopPhotoListDataAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = inflater.inflate(R.layout.sanga_sub_fragment_shop_detail_info_gallery,null);
        // A failure in initLayout or the refresh is reported as a toast beginning with TAG, and
        // the view is still returned.
        try {
            initLayout(pageView);
            showShopDetailInfoGallery();
        } catch (Exception e) {
            Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return pageView;
    }

    // 초기화
    private void initLayout(View view) {
        mRecyclerView = view.findViewById(R.id.photo_recycler_view);


        // The RecyclerView's size does not depend on its contents, so adapter updates need not
        // re-measure it.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is built on mPhotoList, the list setPhoto appends to.
        mAdapter = new ShopPhotoListDataAdapter(getActivity(), mPhotoList, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);


        // The list does not join a parent's nested scrolling, so it moves together with the
        // enclosing scroll view.
        mRecyclerView.setNestedScrollingEnabled(false); // 상하 스크롤 막기
    }

    /**
     * No null or duplicate check, so each call adds one row, even for the same PhotoData.
     */
    public void setPhoto( ShopData.PhotoData photoData) {
        mPhotoList.add(photoData);
    }

    public void showShopDetailInfoGallery() {
        // With no photos the adapter is left untouched. Otherwise it is marked loaded and then
        // told to redraw all rows.
        if( mPhotoList.size() > 0 ) {
            if (mAdapter != null) {
                mAdapter.setLoaded();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

}
