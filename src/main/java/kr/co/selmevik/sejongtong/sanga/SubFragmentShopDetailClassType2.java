/*
 * Shows the businesses of one class as a divided vertical list of BizData rows. setClassTypeData
 * picks the entries whose class name matches and copies the business records they point to into
 * mBizDataList. onCreateView wires the RecyclerView and adapter to that list and adds a divider
 * decoration. After 300 ms it sends JOB_1 to handler, which refreshes the adapter through
 * showShopDetailClassType.
 */
package kr.co.selmevik.sejongtong.sanga;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.DividerItemDecoration;
import kr.co.selmevik.sejongtong.data.ShopData;

/**
 * 업종별 아이템 리스트 페이지
 */
public class SubFragmentShopDetailClassType2 extends Fragment {
    private static final String TAG = SubFragmentShopDetailClassType2.class.getSimpleName();

    private View pageView = null;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager = null;
    private ShopHoByFloorListDataAdapter2 mAdapter;
    private String classTypeName;                                                                   // 클래스 타입 이름( 클래스 명 )
    private ArrayList<ShopData.ClassTypeData> classTypeDataArrayList = null;
    /**
     * Rows shown by the list. Entries are appended by setClassTypeData and never removed, so
     * repeated calls accumulate.
     */
    private ArrayList<ShopData.BizData> mBizDataList = new ArrayList<>();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = inflater.inflate(R.layout.sanga_sub_fragment_shop_detail_classtype,null);
        // initLayout and the delayed post run inside the try; a failure there shows a toast
        // starting with TAG, and the view is returned anyway.
        try {
            initLayout(pageView);

            // 잠시 후 리스트 갱신 요청
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Runnable runs 300 ms later on the thread that created the unnamed
                    // Handler and hands the refresh to handler as message JOB_1.
                    handler.sendEmptyMessage(JOB_1);
                }
            }, 300);

        } catch (Exception e) {
            Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return pageView;
    }

    // 초기화
    private void initLayout(View view) {
        // 아이템 리스트 생성
        mRecyclerView = (RecyclerView) view.findViewById(R.id.hobyfloor_recycler_view);
        // The adapter's content changes do not alter the RecyclerView's own size, so RecyclerView
        // can avoid a full re-measure.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter takes mBizDataList, the same list object that setClassTypeData appends to.
        mAdapter = new ShopHoByFloorListDataAdapter2(getActivity(), mBizDataList, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        // Turning off nested scrolling leaves the list to scroll with its parent container instead
        // of consuming scroll gestures itself.
        mRecyclerView.setNestedScrollingEnabled(false); // 상하 스크롤 막기

        // Item간 구분선
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.line_divider));
    }

    /**
     * Each matching entry's getShopIndexSeq is used directly as a position in
     * orderByFloorDataArrayList, so it must lie between 0 and size-1. Example: class "Cafe" with
     * entries (Cafe,2), (Bank,1), (Cafe,0) adds records 2 and then 0.
     */
    public void setClassTypeData(String classTypeName, ArrayList<ShopData.ClassTypeData> classTypeDataArrayList, ArrayList<ShopData.BizData> orderByFloorDataArrayList) {
        this.classTypeName = classTypeName;
        this.classTypeDataArrayList = classTypeDataArrayList;

        // Only needed as the enclosing instance for creating the inner BizData objects.
        ShopData shopData = new ShopData();

        for (int i = 0; i < classTypeDataArrayList.size(); i++) {

            // 선택한 클래스( 업종별 ) 값을 입력받은 리스트에서 index 추출
            if (classTypeName.equals(classTypeDataArrayList.get(i).getBusinessClassNm())) {

                // Filling a new BizData through its setters makes the appended row a separate
                // object from the caller's record.
                ShopData.BizData bizData = shopData.new BizData();
                ShopData.BizData orderByFloorData = orderByFloorDataArrayList.get(classTypeDataArrayList.get(i).getShopIndexSeq());

                bizData.setHomePage(orderByFloorData.getHomePage());
                bizData.setMenuinfo(orderByFloorData.getMenuinfo());
                bizData.setBizhourinfo(orderByFloorData.getBizhourinfo());
                bizData.setThumUrl(orderByFloorData.getThumUrl());
                bizData.setRoadAddr(orderByFloorData.getRoadAddr());
                bizData.setCategoryB(orderByFloorData.getCategoryB());
                bizData.setCategoryA(orderByFloorData.getCategoryA());
                bizData.setAddr(orderByFloorData.getAddr());
                bizData.setName(orderByFloorData.getName());
                bizData.setTel(orderByFloorData.getTel());
                bizData.setX(orderByFloorData.getX());
                bizData.setY(orderByFloorData.getY());

                mBizDataList.add(bizData);
            }
        }
    }

    public void showShopDetailClassType() {
        if (mAdapter != null) {
            // A null adapter means initLayout has not assigned one, and then no refresh happens.
            mAdapter.setLoaded();
            mAdapter.notifyDataSetChanged();
        }
    }

    public final int JOB_1 = 10;
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int action = msg.what;

            switch (action) {
                case JOB_1:
                    showShopDetailClassType();
                    // Returning false lets the Handler's own handleMessage run after this
                    // callback; for an unknown what value, true ends handling with no action.
                    return false;
            }
            return true;
        }
    });
}
