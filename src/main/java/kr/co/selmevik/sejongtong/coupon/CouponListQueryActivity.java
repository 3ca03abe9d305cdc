/*
 * Shows a paged list of coupon and event entries for one menu category, filtered by business type,
 * dong and sort order, each chosen from its own spinner. At startup AsyncGetBizTypeListTask loads
 * the business types, and its success message to handler2 fills the business-type spinner and
 * makes the first list request. Each filter change clears the shared couponListData, resets the
 * page to 1 and starts AsyncGetCouponAndEventListTask, which calls the web service off the main
 * thread and posts the parsed page to handler2 tagged with its request number. handler2 drops any
 * reply that is not from the latest request, adds recommended entries first in random order and
 * then the rest, and updates the adapter, the result count and the loading or empty views. GPS
 * coordinates, converted through MapCoordinateTransform, are sent only for distance ordering with
 * positive positions; otherwise 0 and 0 are sent.
 */
package kr.co.selmevik.sejongtong.coupon;

import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.MapCoordinateTransform;
import kr.co.selmevik.sejongtong.data.CouponListData;
import kr.co.selmevik.sejongtong.data.GPoint;
import kr.co.selmevik.sejongtong.data.KeyValueData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class CouponListQueryActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = CouponListQueryActivity.class.getSimpleName();

    /**
     * Message codes for handler2; each list request's task posts one of the list codes, and the
     * business-type task posts one of the type codes. Only the two success codes have a case in
     * handleMessage, so the fail codes fall through the switch and it returns false.
     */
    public final int COUPON_N_EVENT_LIST_DATA_LOADING_SUCCESS = 20; // 쿠폰이벤트데이터 로딩 성공
    public final int COUPON_N_EVENT_LIST_DATA_LOADING_FAIL = 21; // 쿠폰이벤트데이터 로딩 실패
    public final int COUPON_N_EVENT_BIZ_TYPE_DATA_LOADING_SUCCESS = 10; // 업종데이터 로딩 성공
    public final int COUPON_N_EVENT_BIZ_TYPE_DATA_LOADING_FAIL = 11; // 업종데이터 로딩 실패

    private InputMethodManager imm = null;
    private CouponListQueryAdapter mAdapter;
    private LocationManager mLocationManager = null;
    private boolean isKeywordThemeModeQuery = false;
    private CouponListData couponListData = null;
    /**
     * Each AsyncGetCouponAndEventListTask constructor increments this and keeps the result as its
     * own id, so the highest value always belongs to the most recently created request.
     */
    private int mListRequestId = 0; // 가장 최근 목록 요청 번호

    /**
     * Sent as iCurrentPage when doInBackground runs, not when the task is built. Filter changes
     * reset it to 1, and handler2 increments it after each non-empty page.
     */
    protected int icurrentPage = 1;     //페이지 수
    protected int	iItemsPerPage = 15; //데이터 수
    private String mTitle = null;
    private String mMenuSeq = null;
    private String mMenuHomeSeq = null;
    private String mQueryType = "";//업종 구분
    private String mDongType = "동전체";//동별 구분
    private String mOrderType = "상호순";//정렬 구분
    private double mXPos = 0; //좌표 X
    private double mYPos = 0; //좌표 Y
    private String mKeyWord1 = null;
    private String mKeyWord2 = null;
    private String mKeyWord3 = null;
    private String mInitQueryType = null;

    private TextView mTvTitle = null;
    private Spinner mQueryTypeSpinner = null; //데이터 셀렉트 (업종구분)
    private Spinner mDongListSpinner = null; //데이터 셀렉트 (동구분)
    private Spinner mOrderTypeSpinner = null; //데이터 셀렉트 (정렬구분)

    private EditText mEtSearch = null; //상호조회
    private ImageButton mBtnSearch = null; //검색버튼

    private WebServiceCall ws = null;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private TextView mResultCount;
    private ArrayList<KeyValueData> mBizTypeList = null;

    private ArrayAdapter<String> mSpinnerAdapter = null; //리스트 가져오기
    private LinearLayout mLinearLayout;
    private LinearLayout mLinearLayoutMsg;
    private final int MY_PERMISSIONS_REQUEST_LOCATION_CONTACTS = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_n_event_list_query);
        try {
            Intent intent = getIntent();
            mTitle = intent.getExtras().getString("TITLE");
            // Matches the first entry handler2 puts in the business-type spinner, so the spinner's
            // first selection of that entry is ignored and getSelectedBizTypeCode maps it to
            // mMenuHomeSeq.
            mQueryType = mTitle+"전체";
            mMenuHomeSeq = intent.getExtras().getString("MENUSEQ");

            // The application object doubles as the web service client and holds the GPS state
            // (gpsOn, mGPSXPos, mGPSYPos) read throughout this activity.
            ws = (WebServiceCall) getApplicationContext();
            // When GPS is on, the initial order is the distance value "거리순"; this must agree with
            // the adapter's nearest mode set below and the spinner index chosen later in onCreate.
            if(ws.gpsOn){
                mOrderType = "거리순";
            }else{
                mOrderType = "상호순";
            }

            imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);

            //xml객체 얻음
            mResultCount = (TextView) findViewById(R.id.result_count);

            mTvTitle = (TextView) findViewById(R.id.titleTv);
            mEtSearch = (EditText) findViewById(R.id.tvSearch);
            mBtnSearch = (ImageButton) findViewById(R.id.btnSearch);

            mTvTitle.setText(mTitle + " 쿠폰&이벤트");
            mTvTitle.setVisibility(View.VISIBLE);

            mEtSearch.setVisibility(View.GONE);
            mBtnSearch.setVisibility(View.GONE);

            ((ImageButton)findViewById(R.id.backBtn)).setOnClickListener(this);

            // Created on the main thread, so runnables posted from onLoadMore run on the UI thread
            // and may touch the adapter.
            handler = new Handler();

            couponListData = new CouponListData();
            mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            mLinearLayout = (LinearLayout) findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg = (LinearLayout) findViewById(R.id.msg_LinearLayout);
            mRecyclerView.setHasFixedSize(true);

            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);

            // The adapter and this activity share the same couponListData, so every change to its
            // arrayList here must be followed by a notify call on mAdapter.
            mAdapter = new CouponListQueryAdapter(this,couponListData,mRecyclerView);

            if(ws.gpsOn){
                mAdapter.setOrderByNearestMode(true);
            }else{
                mAdapter.setOrderByNearestMode(false);
            }
            mRecyclerView.setAdapter(mAdapter);

            mQueryTypeSpinner = (Spinner) findViewById(R.id.sp_querytype);

            //업종구분콤보박스 클릭이벤트
            mQueryTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Acts only when the chosen name differs from mQueryType, which avoids a
                        // duplicate request when the spinner reports the current entry again, for
                        // example after its adapter is set.
                        String item = (String)adapterView.getItemAtPosition(i);

                    if(!mQueryType.equals(item)) {
                        mXPos = ws.mGPSXPos;
                        mYPos = ws.mGPSYPos;

                        mQueryType = item;

                        // Empties the shared list and marks the adapter unloaded before the new
                        // page-1 request, so onPreExecute sees an empty list and shows the wait
                        // layout.
                        couponListData.arrayList.clear();
                        mAdapter.setUnLoaded();
                        mAdapter.notifyDataSetChanged();

                        icurrentPage = 1;

                        double x = 0;
                        double y = 0;

                        // Coordinates are sent only for distance ordering with both GPS values
                        // positive; in every other case the request carries fX=0.0 and fY=0.0.
                        if(mOrderType.equals("거리순") && mXPos > 0 && mYPos > 0) {
                            GPoint gPoint = new GPoint(mXPos,mYPos);
                            GPoint conGPoosition = MapCoordinateTransform.convert(0,2,gPoint);

                            x= conGPoosition.getX();
                            y= conGPoosition.getY();
                        }

                        // The display name in mQueryType is mapped to a business-type code, and
                        // the business name is always empty for filter-driven requests.
                        new AsyncGetCouponAndEventListTask(getSelectedBizTypeCode(),   getSelectedDongCode(), x, y, "" ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            //동 선택 콤보박스 클릭이벤트
            mDongListSpinner = (Spinner) findViewById(R.id.sp_filter_dong);
            // Display texts come from dong_list_text, while the listener below reads codes from
            // dong_list_code by the same position, so both arrays must have the same order and
            // length.
            mSpinnerAdapter = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.dong_list_text));

            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mDongListSpinner.setAdapter(mSpinnerAdapter);

            //동 구분 클릭이벤트
            mDongListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String item = (String)adapterView.getItemAtPosition(i);
                    String str = mEtSearch.getText().toString();

                    if(!mDongType.equals(item)) {

                        // mDongType stores the code at position i, not the displayed text;
                        // getSelectedDongCode turns the all-dong code into an empty string.
                        List<String> list = Arrays.asList(getResources().getStringArray(R.array.dong_list_code));
                        mDongType = list.get(i);

                        mXPos = ws.mGPSXPos;
                        mYPos = ws.mGPSYPos;

                        couponListData.arrayList.clear();
                        mAdapter.setUnLoaded();
                        mAdapter.notifyDataSetChanged();

                        icurrentPage = 1;

                        double x = 0;
                        double y = 0;

                        if(mOrderType.equals("거리순") && mXPos > 0 && mYPos > 0) {
                            GPoint gPoint = new GPoint(mXPos,mYPos);
                            GPoint conGPoosition = MapCoordinateTransform.convert(0,2,gPoint);

                            x= conGPoosition.getX();
                            y= conGPoosition.getY();
                        }

                        new AsyncGetCouponAndEventListTask(getSelectedBizTypeCode(),   getSelectedDongCode(), x, y, "" ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            //정렬구분콤보박스 클릭이벤트
            mOrderTypeSpinner = (Spinner) findViewById(R.id.sp_orderby);

            // mSpinnerAdapter is reused for the order spinner; the dong spinner keeps the adapter
            // it was already given.
            mSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.store_sort_type));
            mSpinnerAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item);
            mOrderTypeSpinner.setAdapter(mSpinnerAdapter);

            mOrderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    String item = (String)adapterView.getItemAtPosition(i);

                    // GPS positions are refreshed on every selection, even when the order type has
                    // not changed.
                    mXPos = ws.mGPSXPos;
                    mYPos = ws.mGPSYPos;

                    if(!mOrderType.equals(item)) {

                        mOrderType = item;

                        // Distance ordering with GPS off is refused: selecting position 0 makes
                        // this listener run again with that entry, and since mOrderType now holds
                        // the distance value, that run reloads the list with the first order type.
                        if ((mOrderType.equals("거리순")) && !ws.gpsOn) {
                            mOrderTypeSpinner.setSelection(0);
                            Toast.makeText(CouponListQueryActivity.this, "위치확인 기능이 꺼져 있습니다.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        double x = 0;
                        double y = 0;

                        // With usable positions, the converted coordinates are sent and the
                        // adapter is switched into nearest mode before the reload.
                        if(mOrderType.equals("거리순") && mXPos > 0 && mYPos > 0) {
                            GPoint gPoint = new GPoint(mXPos,mYPos);
                            GPoint conGPoosition = MapCoordinateTransform.convert(0,2,gPoint);

                            x= conGPoosition.getX();
                            y= conGPoosition.getY();

                            mAdapter.setOrderByNearestMode(true);

                        }else if(mOrderType.equals("거리순") && mXPos == 0 && mYPos == 0) {
                            mOrderTypeSpinner.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                     mOrderTypeSpinner.setSelection(0);
                                }
                            }, 100);

                            return;
                        }else {
                            // Any other order type, including the distance type with a negative
                            // position, turns nearest mode off and reloads with coordinates 0 and
                            // 0.
                            mAdapter.setOrderByNearestMode(false);
                        }

                        couponListData.arrayList.clear();
                        mAdapter.setUnLoaded();
                        mAdapter.notifyDataSetChanged();

                        icurrentPage = 1;

                        new AsyncGetCouponAndEventListTask(getSelectedBizTypeCode(),   getSelectedDongCode(), x, y, "" ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            //메인에서 넘어온 데이터를 이용해서 업종리스트 및 쿠폰&이벤트 상세 정보 받는 부분
            new AsyncGetBizTypeListTask(mMenuHomeSeq ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // Position 1 is assumed to be the distance entry of store_sort_type, matching the
            // order type chosen from gpsOn above.
            if(ws.gpsOn) {
                mOrderTypeSpinner.setSelection(1);
            }else {
                mOrderTypeSpinner.setSelection(0);
            }

            if(!isKeywordThemeModeQuery) {

                if (mQueryType.equals("상호")) {
                    if (ws.gpsOn) {
                        GPoint gPoint = new GPoint(ws.mGPSXPos, ws.mGPSYPos);
                        GPoint conGPoosition = MapCoordinateTransform.convert(0, 2, gPoint);
                    }
                } else if (mQueryType.equals("테마")) {
                    // Clearing mQueryType makes the selection of position 1 differ from it, so the
                    // business-type listener treats it as a change and reloads.
                    mQueryType = "";
                    mQueryTypeSpinner.setSelection(1);

                } else if (mQueryType.equals("메뉴")) {
                    mQueryType = "";
                    mQueryTypeSpinner.setSelection(1);

                }
            }else{
                if (ws.gpsOn) {
                    GPoint gPoint = new GPoint(ws.mGPSXPos, ws.mGPSYPos);
                    GPoint conGPoosition = MapCoordinateTransform.convert(0, 2, gPoint);
                }
            }

            mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                // Appends a null row as a progress placeholder at the end of the shared list, then
                // after 10 ms removes the last row only while the list holds more rows than
                // getCount() reports.
                @Override
                public void onLoadMore() {
                    //add progress Wheel
                    couponListData.arrayList.add(null);
                    // The placeholder's index is size minus one, taken after the add.
                    mAdapter.notifyItemInserted(couponListData.arrayList.size() - 1);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Example: getCount() 15 with 16 rows (15 items plus the null) removes
                            // the trailing row; notifyItemRemoved uses the new size, which is the
                            // removed row's old index.
                            if(couponListData.getCount() < couponListData.arrayList.size()) {
                                couponListData.arrayList.remove(couponListData.arrayList.size() - 1);
                                mAdapter.notifyItemRemoved(couponListData.arrayList.size());
                            }

                            String cBusinessName      = "";
                            double x = 0;
                            double y = 0;

                            if(!isKeywordThemeModeQuery) {

                                String str = mEtSearch.getText().toString();

                                switch (mQueryType) {
                                    case "상호" :
                                    case "테마" :
                                    case "메뉴" :
                                }

                                if (mOrderType.equals("거리순") && mXPos > 0 && mYPos > 0) {
                                    GPoint gPoint2 = new GPoint(mXPos, mYPos);
                                    GPoint conGPoosition2 = MapCoordinateTransform.convert(0, 2, gPoint2);

                                    x = conGPoosition2.getX();
                                    y = conGPoosition2.getY();
                                }
                            }else{

                                switch (mQueryType) {
                                    case "상호" :

                                        break;
                                    case "테마" :

                                        break;
                                    case "메뉴" :

                                        cBusinessName = mKeyWord1;
                                        break;
                                    default:

                                        break;
                                }

                                if (mOrderType.equals("거리순") && mXPos > 0 && mYPos > 0) {
                                    GPoint gPoint2 = new GPoint(mXPos, mYPos);
                                    GPoint conGPoosition2 = MapCoordinateTransform.convert(0,2,gPoint2);

                                    x= conGPoosition2.getX();
                                    y= conGPoosition2.getY();
                                }
                            }

                        }
                    }, 10);
                }
            });

            // A success message with a null obj skips the stale-request check and merges nothing;
            // with the list still empty it shows the zero-result message and marks the adapter
            // loaded until real data arrives.
            Message msg = new Message();
            msg.obj = null;
            msg.what = COUPON_N_EVENT_LIST_DATA_LOADING_SUCCESS;
            handler2.sendMessage(msg);
        }
        catch (Exception e) {
            // Any setup failure leaves the activity open and only shows the exception message.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key on ACTION_DOWN closes the activity; every other key returns false so
        // default handling proceeds.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
            }
        }

        return false;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn: {
                try {
                    finish();
                }
                catch (Exception e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                break;
            }

            default: {
                break;
            }
        }
    }

    protected Handler handler;

    /**
     * Returns an empty code when the all-dong code is selected, otherwise the stored dong code,
     * which is sent as cDongCode.
     */
    private String getSelectedDongCode(){
        String dongCode = "";
        if(mDongType.equals(getResources().getString(R.string.store_dong_all_code))) {
            dongCode = "";
        } else{
            dongCode = mDongType;
        }
        return dongCode;
    }

    /**
     * Returns mMenuHomeSeq for the "all" entry, otherwise the key of the first mBizTypeList entry
     * whose value equals the selected name, and an empty string when the list is null or nothing
     * matches.
     */
    private String getSelectedBizTypeCode(){

        String bizTypeCode = "";
        if(mQueryType.equals(mTitle+"전체")) {
            bizTypeCode = mMenuHomeSeq;
        }else if(mBizTypeList != null){
            for(int i = 0; i < mBizTypeList.size(); i++){
                if(mQueryType.equals(mBizTypeList.get(i).getValueData())) {
                    bizTypeCode = mBizTypeList.get(i).getKeyData();
                    break;
                }
            }
        }
        return bizTypeCode;
    }

    /**
     * Built during field initialisation on the main thread, so messages from AsyncTask callbacks
     * are handled on the UI thread after the sending method returns.
     */
    private final Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean ret = false;

            switch (msg.what) {

                // The spinner entries are the "all" entry followed by each business-type value in
                // list order, so positions 1 and up line up with mBizTypeList positions 0 and up.
                case COUPON_N_EVENT_BIZ_TYPE_DATA_LOADING_SUCCESS :

                    List<String> list = new ArrayList<String>();
                    list.add(mTitle+"전체");

                    if(mBizTypeList != null){
                        for(int i = 0; i < mBizTypeList.size(); i++){
                            list.add(mBizTypeList.get(i).getValueData());
                        }
                    }

                    ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(
                            CouponListQueryActivity.this, android.R.layout.simple_spinner_item,
                            list.toArray(new String[0])
                    );
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    mQueryTypeSpinner.setAdapter(spinnerArrayAdapter);

                    double x = 0;
                    double y = 0;

                    if(mOrderType.equals("거리순") && mXPos > 0 && mYPos > 0) {
                        GPoint gPoint = new GPoint(mXPos,mYPos);
                        GPoint conGPoosition = MapCoordinateTransform.convert(0,2,gPoint);

                        x= conGPoosition.getX();
                        y= conGPoosition.getY();
                    }

                    // The first list request is made directly here, since selecting the "all"
                    // entry, which equals mQueryType, does not trigger the listener.
                    new AsyncGetCouponAndEventListTask(getSelectedBizTypeCode(),   getSelectedDongCode(), x, y, "" ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    break;
                case COUPON_N_EVENT_LIST_DATA_LOADING_SUCCESS :

                    CouponListData result = (CouponListData) msg.obj;

                    // Stale replies are dropped: if request 3 is still running when a filter
                    // change creates request 4, reply 3 arrives with arg1 3, which differs from
                    // mListRequestId 4, so it is ignored.
                    if(result != null && msg.arg1 != mListRequestId) {
                        ret = true;
                        break;
                    }

                    if(couponListData == null) {
                        couponListData = new CouponListData();
                    }

                    // Only a non-empty page updates the count from getCount(), advances the page
                    // number and appends rows; an empty page leaves the list as it is.
                    if(result != null && result.arrayList != null && result.arrayList.size() > 0) {
                        mResultCount.setText(String.format("검색결과 (%d건)", result.getCount()));
                        icurrentPage++;

                        // recPos holds the page positions of recommended rows in order; for a
                        // 5-row page with rows 1 and 4 recommended, recPos starts {1, 4} and
                        // recommendCount is 2.
                        int recommendCount = 0;
                        int[] recPos = new int[result.arrayList.size()];
                        for(int i = 0; i < result.arrayList.size(); i++) {
                            if(result.arrayList.get(i).getRecommendYN()) {
                                recPos[recommendCount++] = i;
                            }
                        }

                        // 추천 항목을 중복 없는 무작위 순서로 먼저 추가
                        int[] order = new int[recommendCount];
                        Random random = new Random();
                        // Rejection sampling yields a permutation of 0..recommendCount-1. For
                        // example, with 3 recommended rows, order might be {2, 0, 1}. Each pick
                        // indexes recPos, which holds the page positions of the recommended rows.
                        for(int i = 0; i < recommendCount; i++) {
                            boolean unique;
                            do {
                                order[i] = random.nextInt(recommendCount);
                                unique = true;
                                for(int j = 0; j < i; j++) {
                                    if(order[i] == order[j]) {
                                        unique = false;
                                        break;
                                    }
                                }
                            } while(!unique);

                            // Each row is copied field by field into a new inner item of
                            // couponListData, so only the fields set below are carried over from
                            // the parsed page.
                            CouponListData.CouponListItem src = result.arrayList.get(recPos[order[i]]);
                            String imageUrl = src.getImageDir() + src.getImageFile();
                            CouponListData.CouponListItem item = couponListData.new CouponListItem();
                            item.setRownum(src.getRownum());
                            item.setCouponSeq(src.getCouponSeq());
                            item.setBusinessCode(src.getBusinessCode());
                            item.setBusinessName(src.getBusinessName());
                            item.setRecommendYN(src.getRecommendYN());
                            item.setImageDir(src.getImageDir());
                            item.setImageFile(src.getImageFile());
                            item.setDistance(src.getDistance());
                            couponListData.arrayList.add(item);
                        }

                        // 추천이 아닌 항목은 받은 순서대로 추가
                        for(int i = 0; i < result.arrayList.size(); i++) {
                            // Continuing the 5-row example, the list receives rows 4, 1 or 1, 4
                            // first, then rows 0, 2 and 3 in that order.
                            if(!result.arrayList.get(i).getRecommendYN()) {
                                CouponListData.CouponListItem src = result.arrayList.get(i);
                                String imageUrl = src.getImageDir() + src.getImageFile();
                                CouponListData.CouponListItem item = couponListData.new CouponListItem();
                                item.setRownum(src.getRownum());
                                item.setCouponSeq(src.getCouponSeq());
                                item.setBusinessCode(src.getBusinessCode());
                                item.setBusinessName(src.getBusinessName());
                                item.setRecommendYN(src.getRecommendYN());
                                item.setImageDir(src.getImageDir());
                                item.setImageFile(src.getImageFile());
                                item.setDistance(src.getDistance());
                                couponListData.arrayList.add(item);
                            }
                        }
                    }

                    // The empty view is shown only when the whole shared list is empty, not merely
                    // the latest page, so a later empty page keeps the rows already shown.
                    if(couponListData == null || couponListData.arrayList == null || couponListData.arrayList.size() == 0) {
                        mResultCount.setText(String.format("검색결과 (%d건)", 0));
                        mRecyclerView.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.GONE);
                        mLinearLayoutMsg.setVisibility(View.VISIBLE);
                    }

                    // setLoaded is called now and again one second later on a fresh main-thread
                    // Handler.
                    mAdapter.setLoaded();
                    mAdapter.notifyDataSetChanged();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setLoaded();
                        }
                    }, 1000);

                    ret = true;
                    break;
            }

            return ret;
        }
    });

    //쿠폰&이벤트 목록을 가져오는 부분
    private class AsyncGetCouponAndEventListTask extends AsyncTask <String, String, Boolean> {

        /**
         * One list page request: its inputs are fixed at construction, while the page number and
         * page size are read from the activity when the request is sent.
         */
        private final String METHOD_NAME = "GetCouponDiscountList";
        private WebServiceCall wsCall = null;
        private CouponListData couponListDatas = null;
        private String cBizTypeCode = null;
        private String cDongCode = null;
        private double xPos;
        private double yPos;
        private String cBusinessName = null;
        private final int requestId;

        /**
         * The id is taken on the main thread when the task is built, so the task created last
         * holds the id handler2 accepts.
         */
        public AsyncGetCouponAndEventListTask(String pBizTypeCode, String pDongCode, double pXPos, double pYPos, String  pcBusinessName) {
            requestId = ++mListRequestId;
            cBizTypeCode = pBizTypeCode;
            cDongCode = pDongCode;
            xPos = pXPos;
            yPos = pYPos;
            cBusinessName = pcBusinessName;
        }

        @Override
        protected void onPreExecute() {
            // The wait layout replaces the list only when nothing is shown yet, so a request for a
            // later page keeps the current rows visible.
            if(couponListData.arrayList.size() < 1) {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Views are reset before the message is handled, since sendMessage only queues it;
            // handler2 may then show the empty-message layout again.
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);

            super.onPostExecute(result);

            // On success the parsed page and this task's id travel in the message; on failure only
            // the fail code is sent, with a toast.
            if(result == true) {
                Message msg = new Message();
                msg.obj = couponListDatas;
                msg.arg1 = requestId;
                msg.what = COUPON_N_EVENT_LIST_DATA_LOADING_SUCCESS;
                handler2.sendMessage(msg);
            } else {
                handler2.sendEmptyMessage(COUPON_N_EVENT_LIST_DATA_LOADING_FAIL);
                Toast.makeText(CouponListQueryActivity.this, (TAG + "쿠폰&이벤트목록조회 실패"), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean ret = true;

            try {
                wsCall = ((WebServiceCall) getApplicationContext());
                // Example for a first page with no distance order: iCurrentPage=1,
                // iItemsPerPage=15, the business-type and dong codes, fX=0.0, fY=0.0 and an empty
                // vcBusinessName.
                String[] args = new String[8];
                args[0] = "iCurrentPage=" + icurrentPage;
                args[1] = "iItemsPerPage=" + iItemsPerPage;
                args[2] = "cClubCode=T1200001";
                args[3] = "cBizTypeCode="+cBizTypeCode;
                args[4] = "cDongCode="+cDongCode;
                args[5] = "fX="+xPos;
                args[6] = "fY="+yPos;
                args[7] = "vcBusinessName="+cBusinessName;

                final String XMLData = wsCall.callWebService(METHOD_NAME, args);

                XMLParserFactory parser = new XMLParserFactory(XMLData);
                // Any exception from the call, the parsing or the cast makes this return false,
                // and onPostExecute then reports failure.
                couponListDatas = (CouponListData) parser.parse("COUPON", METHOD_NAME);	// CouponListData
            }
            catch (Exception e) {
                ret = false;
            }

            return ret;
        }
    }

    //업종 리스트
    private class AsyncGetBizTypeListTask extends AsyncTask <String, String, Boolean> {

        private final String METHOD_NAME = "GetBizTypeList";
        private WebServiceCall wsCall = null;
        private String bizLTypeCode = null;

        /**
         * The code passed in is the MENUSEQ extra, sent as the single cBizLType argument.
         */
        public AsyncGetBizTypeListTask(String pBizLTypeCode) {
            bizLTypeCode = pBizLTypeCode;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // mBizTypeList was written in doInBackground before this runs, so the handler reads a
            // list that is already filled.
            if(result == true) {
                handler2.sendEmptyMessage(COUPON_N_EVENT_BIZ_TYPE_DATA_LOADING_SUCCESS);
            } else {
                handler2.sendEmptyMessage(COUPON_N_EVENT_BIZ_TYPE_DATA_LOADING_FAIL);
                Toast.makeText(CouponListQueryActivity.this, (TAG + "쿠폰&이벤트목록조회 실패"), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean ret = true;

            try {
                wsCall = ((WebServiceCall) getApplicationContext());
                String[] args = new String[1];
                args[0] = "cBizLType=" + bizLTypeCode;

                final String XMLData = wsCall.callWebService(METHOD_NAME, args);

                XMLParserFactory parser = new XMLParserFactory(XMLData);
                // The parsed list replaces mBizTypeList, which getSelectedBizTypeCode and the
                // spinner build in handler2 both read.
                mBizTypeList = (ArrayList<KeyValueData>) parser.parse("COUPON", METHOD_NAME);
            }
            catch (Exception e) {
                ret = false;
            }
            return ret;
        }
    }
}
