/*
 * Shows the floor plans of one unit size for an apartment. setParam copies the matching plan
 * entries, and onCreateView sets up a vertical RecyclerView with no adapter. A message sent 100 ms
 * later fills a summary line from the first plan and attaches an adapter holding the copied list.
 */
package kr.co.selmevik.sejongtong.apart;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.data.ApartData;

public class SubFragmentDetailFloorPlan extends Fragment {
    private static final String TAG = SubFragmentDetailFloorPlan.class.getSimpleName();

    private View pageView = null;

    // Recycler View
    private RecyclerView mRecyclerView;
    private FloorPlanPictureListDataAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout mLinearLayout;

    private ApartData apartData = null;
    private ArrayList<ApartData.ApartFloorPlanData> pictureList = null;

    private TextView tvInfo = null;

    public SubFragmentDetailFloorPlan() {
    }

    public void SubFragmentDetailSummaryPicture() {
        // 화면 전환 시에도 Fragment 인스턴스를 유지한다.
        setRetainInstance(true);
    }

    /**
     * Keeps only plans whose pyName equals the given one, copying seven fields of each into a new
     * entry created on aptData. aptData and its floorPlanDataList must be non-null. With no match,
     * the list is empty rather than null.
     */
    public void setParam(ApartData aptData, String pyName) {
        this.apartData = aptData;
        pictureList = new ArrayList<>();
        for(int i = 0; i < aptData.floorPlanDataList.size(); i++) {
            if(aptData.floorPlanDataList.get(i).getPyName().equals(pyName)) {
                ApartData.ApartFloorPlanData data = aptData.new ApartFloorPlanData();
                data.setPyName(aptData.floorPlanDataList.get(i).getPyName());
                data.setPlanTypeNm(aptData.floorPlanDataList.get(i).getPlanTypeNm());
                data.setPlansLimg(aptData.floorPlanDataList.get(i).getPlansLimg());
                data.setSupplyAreaMeter(aptData.floorPlanDataList.get(i).getSupplyAreaMeter());
                data.setExclusiveAreameter(aptData.floorPlanDataList.get(i).getExclusiveAreameter());
                data.setPy(aptData.floorPlanDataList.get(i).getPy());
                data.setPyType(aptData.floorPlanDataList.get(i).getPyType());
                pictureList.add(data);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sub_fragment_apt_detail_floor_plan, null);

        tvInfo = (TextView) view.findViewById(R.id.tv_info);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.apt_detail_picture_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The list starts with no adapter; the real one is set once the delayed message runs.
        mAdapter = null;
        mRecyclerView.setAdapter(mAdapter);

        // This separate Handler only supplies the delay; the work happens when the field handler
        // receives JOB_1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(JOB_1);
            }
        }, /*WAIT TIME*/100);
        return view;
    }

    public final int JOB_1 = 10;

    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(msg.what == JOB_1) {
                // Nothing to show when the data was never set on this instance.
                if(pictureList == null || apartData == null) {
                    return false;
                }
                // The summary comes from the first plan only. %,.2f groups thousands and keeps two
                // decimals, so 1234.5 shows as 1,234.50. %d%s joins the size number and its type,
                // so 34 and A give 34A. Html.fromHtml renders the FONT colours and spaces.
                if(pictureList.size() > 0) {
                    String info = String.format("공급 : <FONT color=#296A8E>%,.2f㎡</FONT>&nbsp;&nbsp;&nbsp;&nbsp;, 전용 : <FONT color=#296A8E>%,.2f㎡</FONT>&nbsp;&nbsp;&nbsp;&nbsp;, 형 : <FONT color=#296A8E>%d%s</FONT> ",
                            pictureList.get(0).getSupplyAreaMeter(),
                            pictureList.get(0).getExclusiveAreameter(),
                            pictureList.get(0).getPy(),
                            pictureList.get(0).getPyType()
                            );
                    tvInfo.setText(Html.fromHtml(info));
                }

                // An empty list still gets an adapter, which leaves an empty list view and the
                // info text unchanged.
                mAdapter = new FloorPlanPictureListDataAdapter(getActivity(), pictureList, apartData.realtyOfficeInfo, mRecyclerView);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                return false;
            }
            return true;
        }
    });
}
