/*
 * Shows the shops of one business class as a vertical list. The caller first passes the chosen
 * class name, the class index list and the full per-floor shop list to setClassTypeData, which
 * copies each matching shop into mHoByFloorDataList. onCreateView then builds the RecyclerView
 * around that list. After 300 ms it sends JOB_1 to handler, whose callback calls
 * showShopDetailClassType to mark the adapter loaded and redraw.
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
import kr.co.selmevik.sejongtong.data.ShopData;

/**
 * 업종별 아이템 리스트 페이지
 */
public class SubFragmentShopDetailClassType extends Fragment {
    private static final String TAG = SubFragmentShopDetailClassType.class.getSimpleName();

    private View pageView = null;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager = null;
    private ShopHoByFloorListDataAdapter mAdapter;
    private String classTypeName;                                                                   // 클래스 타입 이름( 클래스 명 )
    private ArrayList<ShopData.ClassTypeData> classTypeDataArrayList = null;
    /**
     * Rows shown by the list. setClassTypeData only appends and never clears, so a second call for
     * the same class adds every matching shop again.
     */
    private ArrayList<ShopData.HoByFloorData> mHoByFloorDataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = inflater.inflate(R.layout.sanga_sub_fragment_shop_detail_classtype,null);
        // An exception from initLayout or the delayed post becomes a long toast prefixed with TAG,
        // and the inflated view is still returned.
        try {
            initLayout(pageView);

            // 잠시 후 리스트 갱신 요청
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The no-argument Handler posts to the thread running onCreateView, so the
                    // refresh runs 300 ms later on that thread through handler's callback rather
                    // than inline.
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
        mRecyclerView = view.findViewById(R.id.hobyfloor_recycler_view);
        // Tells RecyclerView that adapter changes never resize the RecyclerView itself, so it can
        // skip re-measuring on updates.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter receives the same mHoByFloorDataList object that setClassTypeData fills,
        // plus the RecyclerView.
        mAdapter = new ShopHoByFloorListDataAdapter(getActivity(), mHoByFloorDataList, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        // With nested scrolling off, the list does not take part in a parent's nested scroll, so
        // an enclosing scroll container moves it as a block.
        mRecyclerView.setNestedScrollingEnabled(false); // 상하 스크롤 막기
    }

    /**
     * classTypeName and classTypeDataArrayList must be non-null, and each matching entry's
     * getShopIndexSeq must be a valid index into orderByFloorDataArrayList, or get throws
     * IndexOutOfBoundsException. Example: for name "A" and class entries (A,3), (B,0), (A,5),
     * floor rows 3 and then 5 are copied.
     */
    public void setClassTypeData(String classTypeName, ArrayList<ShopData.ClassTypeData> classTypeDataArrayList, ArrayList<ShopData.HoByFloorData> orderByFloorDataArrayList) {
        this.classTypeName = classTypeName;
        this.classTypeDataArrayList = classTypeDataArrayList;

        // Serves only as the outer instance needed to create the inner HoByFloorData objects.
        ShopData shopData = new ShopData();

        for (int i = 0; i < classTypeDataArrayList.size(); i++) {

            // 선택한 클래스( 업종별 ) 값을 입력받은 리스트에서 index 추출
            if (classTypeName.equals(classTypeDataArrayList.get(i).getBusinessClassNm())) {

                // A new object is filled setter by setter, so the row added below is a separate
                // object from the caller's list entry.
                ShopData.HoByFloorData hoByFloorData = shopData.new HoByFloorData();
                ShopData.HoByFloorData orderByFloorData = orderByFloorDataArrayList.get(classTypeDataArrayList.get(i).getShopIndexSeq());

                hoByFloorData.setBusinessClassNm(orderByFloorData.getBusinessClassNm());
                hoByFloorData.setBunyangAreaMeter(orderByFloorData.getBunyangAreaMeter());
                hoByFloorData.setBunyangYN(orderByFloorData.getBunyangYN());
                hoByFloorData.setBusinessCode(orderByFloorData.getBusinessCode());
                hoByFloorData.setBusinessName(orderByFloorData.getBusinessName());
                hoByFloorData.setBusinessTypeNm(orderByFloorData.getBusinessTypeNm());
                hoByFloorData.setEmptyYN(orderByFloorData.getEmptyYN());
                hoByFloorData.setExclusiveAreaMeter(orderByFloorData.getExclusiveAreaMeter());
                hoByFloorData.setGPhone(orderByFloorData.getGPhone());
                hoByFloorData.setPhoto(orderByFloorData.getPhoto());
                hoByFloorData.setShopFloorSeq(orderByFloorData.getShopFloorSeq());
                hoByFloorData.setShopHoSeq(orderByFloorData.getShopHoSeq());
                hoByFloorData.setShopNumber(orderByFloorData.getShopNumber());

                mHoByFloorDataList.add(hoByFloorData);
            }
        }
    }

    public void showShopDetailClassType() {
        if (mAdapter != null) {
            // setLoaded runs before notifyDataSetChanged. If initLayout never assigned mAdapter,
            // the call does nothing.
            mAdapter.setLoaded();
            mAdapter.notifyDataSetChanged();
        }
    }

    public final int JOB_1 = 10;
    /**
     * The callback returns false for JOB_1, so Handler.handleMessage also runs; any other what
     * value returns true and does nothing.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int action = msg.what;

            switch (action) {
                case JOB_1:
                    showShopDetailClassType();
                    return false;
            }
            return true;
        }
    });
}
