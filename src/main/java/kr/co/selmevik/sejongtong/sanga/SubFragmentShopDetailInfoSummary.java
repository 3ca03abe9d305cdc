/*
 * Shows a shop building's summary (address, zoning, floors, completion month, parking and areas)
 * in fixed TextViews. A caller stores an InfoData with setShopDetaliInfoSummary before the view is
 * created, because onCreateView looks up the TextViews and fills them right away. Numbers are
 * rendered through String.format patterns with unit suffixes.
 */
package kr.co.selmevik.sejongtong.sanga;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.apart.SubFragmentDetailSummaryFeature;
import kr.co.selmevik.sejongtong.data.ShopData;

/**
 * 상가시설용 개요 페이지
 */
public class SubFragmentShopDetailInfoSummary extends Fragment {
    private static final String TAG = SubFragmentDetailSummaryFeature.class.getSimpleName();

    private View pageView = null;
    /**
     * Data to display. It stays null until setShopDetaliInfoSummary is called, and while it is
     * null showShopDetaliInfoSummary changes nothing.
     */
    private ShopData.InfoData infoData = null;

    private TextView tvAddr = null;                 // 주소
    private TextView tvZoneName = null;             // 용도지역
    private TextView tvGroundFloorAndBsmtFloor = null;             // 층수(지상 지하)
    private TextView tvBuildMonthly = null;         // 준공년월
    private TextView tvTotalParkingNo = null;       // 주차수
    private TextView tvLotAreaMeter = null;         // 토지면적
    private TextView tvBldgAreaMeter = null;        // 건축면적
    private TextView tvCoverageRatio = null;        // 건폐율



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = inflater.inflate(R.layout.sanga_sub_fragment_shop_detail_info_summary,null);
        // If a view lookup or a format call throws, the error appears as a toast prefixed with TAG
        // and the partly filled view is still returned.
        try {
            initLayout(pageView);
            // Runs only once during view creation, so data set later needs another call to
            // showShopDetaliInfoSummary.
            showShopDetaliInfoSummary();
        } catch (Exception e) {
            Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return pageView;
    }

    // 초기화
    private void initLayout(View view) {

        tvAddr = (TextView)view.findViewById(R.id.tv_Addr);
        tvZoneName = (TextView)view.findViewById(R.id.tv_ZoneName);
        tvGroundFloorAndBsmtFloor = (TextView)view.findViewById(R.id.tv_GroundFloorAndBsmtFloor);
        tvBuildMonthly = (TextView)view.findViewById(R.id.tv_BuildMonthly);
        tvTotalParkingNo = (TextView)view.findViewById(R.id.tv_TotalParkingNo);
        tvLotAreaMeter = (TextView)view.findViewById(R.id.tv_LotAreaMeter);
        tvBldgAreaMeter = (TextView)view.findViewById(R.id.tv_BldgAreaMeter);
        tvCoverageRatio = (TextView)view.findViewById(R.id.tv_CoverageRatio);
    }

    public void setShopDetaliInfoSummary( ShopData.InfoData data) {
        // Only stores the reference, so nothing is drawn until showShopDetaliInfoSummary runs.
        infoData = data;
    }


    /**
     * The TextViews are assigned only in initLayout, so calling this with data present before
     * onCreateView would dereference null fields.
     */
    public void showShopDetaliInfoSummary() {

        if( infoData != null ) {
            // Address and detail are joined with one space, for example "Main St 12" and "3F" give
            // "Main St 12 3F".
            tvAddr.setText(String.format("%s %s", infoData.getAddr(), infoData.getAddrDesc()));    //주소
            tvZoneName.setText(infoData.getZoneName());     //용도지역
            // %,d groups thousands using the default locale, so ground 5 and basement 2 give "지상5
            // 지하2".
            tvGroundFloorAndBsmtFloor.setText(String.format("지상%,d 지하%,d", infoData.getGroundFloor(), infoData.getBsmtFloor()));      //층수(지하 지상)
            tvBuildMonthly.setText(infoData.getBuildMonthly());    //준공년월
            // For example, 1200 spaces render as "1,200대" under a locale that groups with commas.
            tvTotalParkingNo.setText(String.format("%,d대", infoData.getTotalParkingNo()));    //주차수
            // Two decimals with grouping: 1234.5 becomes "1,234.50㎡".
            tvLotAreaMeter.setText(String.format("%,.2f㎡", infoData.getLotAreaMeter()));       //토지면적
            tvBldgAreaMeter.setText(String.format("%,.2f㎡", infoData.getBldgAreaMeter()));      //건축면적
            // The doubled %% prints a literal percent sign, so 59.876 shows as "59.88%".
            tvCoverageRatio.setText(String.format("%,.2f%%", infoData.getCoverageRatio()));      //건폐율
        }
    }
}
