/*
 * Shows a paged list of coupons and events fetched from the web service, filtered by a category
 * spinner, a dong spinner and a sort-order spinner. A filter change clears the list, sets the page
 * back to 1, raises a generation counter and starts an AsyncGetCouponAndEventListTask. The
 * adapter's load-more callback starts the same task for the following page. Each task fixes its
 * page and generation when it is created and calls GetCouponDiscountList2 on the thread pool. The
 * parsed result goes to handler2, which appends the page to the shared couponListData with its
 * recommended entries shuffled to the front. Results from a task whose generation is no longer
 * current are dropped in onPostExecute.
 */
package kr.co.selmevik.sejongtong.coupon;

import android.content.Context;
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

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.MapCoordinateTransform;
import kr.co.selmevik.sejongtong.data.CouponListData;
import kr.co.selmevik.sejongtong.data.GPoint;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

/**
 * The activity is its own click listener, and onClick reacts only to the back button.
 */
public class CouponListV2QueryActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = CouponListQueryActivity.class.getSimpleName();
    private CouponListV2QueryAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;

    private TextView mResultCount;
    private LinearLayout mLinearLayout,mLinearLayoutMsg;

    /**
     * These are message codes for handler2: 10 starts the first query, 20 carries a page of
     * results (or null for an empty redraw), and 21 marks a failed request.
     */
    public final int COUPON_N_EVENT_LIST_DATA_LOADING_SUCCESS = 20;
    public final int COUPON_N_EVENT_LIST_DATA_LOADING_FAIL = 21;
    public final int COUPON_N_EVENT_BIZ_TYPE_DATA_LOADING_SUCCESS = 10;
    public final int COUPON_N_EVENT_BIZ_TYPE_DATA_LOADING_FAIL = 11;

    private InputMethodManager imm = null;
    private LocationManager mLocationManager = null;
    private boolean isKeywordThemeModeQuery = false;

    protected Handler handler;
    private CouponListData couponListData = null;
    /**
     * This is the next page to request. It starts at 1 and goes back to 1 on every filter change.
     * It is raised by one only when a page with at least one entry arrives, so an empty page makes
     * the next load-more ask for the same page again.
     */
    protected int icurrentPage = 1;
    /**
     * This value is sent as iItemsPerPage. Each task reads it when it runs, not when it is
     * created.
     */
    protected int iItemsPerPage = 15;
    /**
     * This counter is raised on each filter change. A task keeps the value it saw at construction,
     * and its result is dropped if the counter has moved on. Load-more requests do not raise it,
     * so their pages are kept.
     */
    private int mQueryGeneration = 0;

    private String mTitle = null;
    private String mMenuSeq = null;
    private String mMenuHomeSeq = null;
    /**
     * This holds the category as the text shown in the category spinner. It starts as the TITLE
     * extra and is compared with the selected text to detect a change.
     */
    private String mQueryType = "";
    /**
     * This starts as display text. After a dong change it holds the entry of dong_list_code at the
     * chosen position, and getSelectedDongCode turns the all-dongs code into an empty filter.
     */
    private String mDongType = "동전체";
    /**
     * This holds the sort order as its display text. Only "거리순" makes a request send coordinates
     * and switches the adapter to nearest mode.
     */
    private String mOrderType = "상호순";
    /**
     * The position is copied from the application object in the spinner listeners. A value of 0 in
     * both coordinates counts as no position for distance order.
     */
    private double mXPos = 0;
    private double mYPos = 0;
    private String mKeyWord1 = null;
    private String mKeyWord2 = null;
    private String mKeyWord3 = null;
    private String mInitQueryType = null;


    private TextView mTvTitle = null;
    private Spinner mQueryTypeSpinner = null;
    private Spinner mDongListSpinner = null;
    private Spinner mOrderTypeSpinner = null;
    private EditText mEtSearch = null;
    private ImageButton mBtnSearch = null;

    private WebServiceCall ws = null;
    private ArrayAdapter<String> mSpinnerAdapter = null;

    private final int MY_PERMISSIONS_REQUEST_LOCATION_CONTACTS = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_n_event_list_query);
        // Any exception during setup ends in the catch below, which shows its message as a toast
        // and leaves the screen partly built. One example is the null that getExtras() returns
        // when the intent has no extras.
        try {
            Intent intent = getIntent();
            mTitle = intent.getExtras().getString("TITLE");
            mQueryType = mTitle;
            mMenuHomeSeq = intent.getExtras().getString("MENUSEQ");
            // The application object is the WebServiceCall. Its gpsOn flag and its mGPSXPos and
            // mGPSYPos values are the location state read throughout this class.
            ws = (WebServiceCall) getApplicationContext();
            // GPS 사용 여부에 따라 정렬 방식 결정
            if (ws.gpsOn) {
                mOrderType = "거리순";
            } else {
                mOrderType = "상호순";
            }
            imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            mResultCount = (TextView)findViewById(R.id.result_count);
            mTvTitle = (TextView) this.findViewById(R.id.titleTv);
            mEtSearch = (EditText) this.findViewById(R.id.tvSearch);
            mBtnSearch = (ImageButton) this.findViewById(R.id.btnSearch);
            mTvTitle.setText(mTitle + " 쿠폰&이벤트");
            mTvTitle.setVisibility(View.VISIBLE);
            mEtSearch.setVisibility(View.GONE);
            mBtnSearch.setVisibility(View.GONE);
            ImageButton backBtn = (ImageButton) findViewById(R.id.backBtn);
            backBtn.setOnClickListener(this);

            handler = new Handler();
            // This object is passed to the adapter below. The listeners and handler2 clear this
            // same instance and append to it, and never replace it.
            couponListData = new CouponListData();

            mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            mLinearLayout = (LinearLayout)findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg = (LinearLayout)findViewById(R.id.msg_LinearLayout);
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(CouponListV2QueryActivity.this);
            mRecyclerView.setLayoutManager(mLayoutManager);

            // 중첩 스크롤 처리
            mRecyclerView.setNestedScrollingEnabled(false);

            mAdapter = new CouponListV2QueryAdapter(CouponListV2QueryActivity.this, couponListData, mRecyclerView);

            if (ws.gpsOn) {
                mAdapter.setOrderByNearestMode(true);
            } else {
                mAdapter.setOrderByNearestMode(false);
            }
            mRecyclerView.setAdapter(mAdapter);

            String[] tmpStr = getResources().getStringArray(R.array.coupon_menu_category_type_name);
            // String[] 과 같은 array 만드는 부분
            mQueryTypeSpinner = (Spinner)findViewById(R.id.sp_querytype);
            mSpinnerAdapter = new ArrayAdapter<String>(CouponListV2QueryActivity.this, android.R.layout.simple_spinner_item, tmpStr);
            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // spinner 와 adapter 연결시켜주는 부분
            mQueryTypeSpinner.setAdapter(mSpinnerAdapter);
            // The listener reacts only when the chosen text differs from mQueryType, so
            // reselecting the current category starts no request.
            mQueryTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String tmpStr = (String) parent.getItemAtPosition(position);

                    // spinner의 선택값에 따라
                    if( mQueryType.equals(tmpStr) == false ){
                        mXPos = ws.mGPSXPos;
                        mYPos = ws.mGPSYPos;
                        mQueryType = tmpStr;
                        // The list is emptied, the page reset and the generation raised before the
                        // request. This means a response for the old filter is ignored and the new
                        // first page starts from an empty list.
                        couponListData.arrayList.clear();
                        mAdapter.setUnLoaded();
                        mAdapter.notifyDataSetChanged();
                        icurrentPage = 1;
                        mQueryGeneration++;
                        double fx = 0.0;
                        double fy = 0.0;
                        // Coordinates are sent only for distance order with both GPS values
                        // positive; otherwise fX and fY go out as 0.0. For example, x = 5 and y =
                        // 0 sends 0.0 and 0.0.
                        if( mOrderType.equals("거리순") && mXPos > 0.0 && mYPos > 0.0 ){
                            GPoint tp = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos,mYPos));
                            fx = tp.getX();
                            fy = tp.getY();
                        }
                        // getSelectedBizTypeCode reads the spinner position, so it already gives
                        // the category chosen here.
                        new AsyncGetCouponAndEventListTask(getSelectedBizTypeCode(), getSelectedDongCode(), fx, fy, "").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // The category whose name equals the TITLE extra is preselected, unless the title
            // equals the all-category code string. mQueryType already equals that name, so the
            // listener starts no request for this preset. With no match, the spinner keeps its
            // default position.
            if( mQueryType.equals(getResources().getString(R.string.coupon_menu_category_type_all_code)) == false ){
                String[] retValues = getResources().getStringArray(R.array.coupon_menu_category_type_name);
                for(int i=0;i<retValues.length;i++){
                    if( retValues[i].equals(mQueryType) ){
                        mQueryTypeSpinner.setSelection(i);
                        break;
                    }
                }
            }

            mDongListSpinner = (Spinner)findViewById(R.id.sp_filter_dong);
            tmpStr = getResources().getStringArray(R.array.dong_list_text);
            mSpinnerAdapter = new ArrayAdapter<String>(CouponListV2QueryActivity.this, android.R.layout.simple_spinner_item, tmpStr);
            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // spinner 와 adapter 연결시켜주는 부분
            mDongListSpinner.setAdapter(mSpinnerAdapter);
            // The code is looked up by spinner position, so dong_list_code must have an entry at
            // each position of dong_list_text.
            mDongListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String tmpStr = (String) parent.getItemAtPosition(position);
                    mEtSearch.getText().toString();

                    if( mDongType.equals(tmpStr) == false ){
                        List<String> paraList = Arrays.asList(getResources().getStringArray(R.array.dong_list_code));
                        mDongType = paraList.get(position);
                        mXPos = ws.mGPSXPos;
                        mYPos = ws.mGPSYPos;
                        couponListData.arrayList.clear();
                        mAdapter.setUnLoaded();
                        mAdapter.notifyDataSetChanged();
                        icurrentPage = 1;
                        mQueryGeneration++;
                        double fx = 0.0;
                        double fy = 0.0;
                        if( mOrderType.equals("거리순") && mXPos > 0.0 && mYPos > 0.0 ){
                            GPoint tp = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos,mYPos));
                            fx = tp.getX();
                            fy = tp.getY();
                        }
                        new AsyncGetCouponAndEventListTask(getSelectedBizTypeCode(), getSelectedDongCode(), fx, fy, "").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            mOrderTypeSpinner = (Spinner)findViewById(R.id.sp_orderby);
            tmpStr = getResources().getStringArray(R.array.store_sort_type);
            mSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, tmpStr);
            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // spinner 와 adapter 연결시켜주는 부분
            mOrderTypeSpinner.setAdapter(mSpinnerAdapter);
            mOrderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String tmpStr = null;
                    tmpStr = (String) parent.getItemAtPosition(position);
                    // mXPos and mYPos are refreshed from the application object on every
                    // selection, even one that changes nothing.
                    mXPos = ws.mGPSXPos;
                    mYPos = ws.mGPSYPos;

                    // spinner의 선택값에 따라
                    if( mOrderType.equals(tmpStr) == false ){
                        mOrderType = tmpStr;
                        // Distance order needs location. With GPS off the spinner goes back to its
                        // first entry, and the list is loaded when that selection fires this
                        // listener again.
                        if( mOrderType.equals("거리순") ){
                            if( ws.gpsOn == false ){
                                mOrderTypeSpinner.setSelection(0);
                                Toast.makeText(CouponListV2QueryActivity.this, "위치확인 기능이 꺼져 있습니다.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        double fx = 0.0;
                        double fy = 0.0;
                        // When real coordinates are sent, the adapter is switched to nearest mode.
                        // A distance order where only one coordinate is zero, or either is
                        // negative, lands in the last else branch: nearest mode goes off and 0.0
                        // and 0.0 are sent.
                        if( mOrderType.equals("거리순") && mXPos > 0.0 && mYPos > 0.0 ){
                            GPoint tp = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
                            fx = tp.getX();
                            fy = tp.getY();
                            mAdapter.setOrderByNearestMode(true);
                        }else if( mOrderType.equals("거리순") && mXPos == 0.0 && mYPos == 0.0 ){
                            mOrderTypeSpinner.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mOrderTypeSpinner.setSelection(0);
                                }
                            }, 100);
                            return;
                        }else{
                            mAdapter.setOrderByNearestMode(false);
                        }

                        // The reset comes after the checks above, so each early return keeps the
                        // list currently shown.
                        couponListData.arrayList.clear();
                        mAdapter.setUnLoaded();
                        mAdapter.notifyDataSetChanged();
                        icurrentPage = 1;
                        mQueryGeneration++;
                        new AsyncGetCouponAndEventListTask(getSelectedBizTypeCode(), getSelectedDongCode(), fx, fy, "").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // The initial sort position follows the GPS flag: 1 when it is on, 0 when it is off.
            // The listener reloads only if the selected text differs from mOrderType as set at the
            // start of onCreate.
            if (ws.gpsOn) {
                mOrderTypeSpinner.setSelection(1);
            } else {
                mOrderTypeSpinner.setSelection(0);
            }

            if( isKeywordThemeModeQuery == false ) {
                if (mQueryType.equals("상호")) {
                    if (ws.gpsOn) {
                        GPoint tp = MapCoordinateTransform.convert(
                                0,
                                2,
                                new GPoint(ws.mGPSXPos, ws.mGPSYPos));
                    }

                } else if (mQueryType.equals("테마")) {
                    // The field is set to the entry at position 1 so that the spinner listener sees
                    // no change, and the delayed first query below is sent with that category.
                    mQueryType = (String) mQueryTypeSpinner.getItemAtPosition(1);
                    mQueryTypeSpinner.setSelection(1);

                } else if (mQueryType.equals("메뉴")) {
                    mQueryType = (String) mQueryTypeSpinner.getItemAtPosition(1);
                    mQueryTypeSpinner.setSelection(1);
                }
            } else {
                if (ws.gpsOn) {
                    GPoint tp = MapCoordinateTransform.convert(
                            0,
                            2,
                            new GPoint(ws.mGPSXPos, ws.mGPSYPos));
                }
            }

            //업종 data loading
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The first query is started through handler2 after a 10 ms delay, so it runs
                    // only after onCreate, including the category changes above, has finished.
                    handler2.sendEmptyMessage(COUPON_N_EVENT_BIZ_TYPE_DATA_LOADING_SUCCESS);
                }
            }, 10);


            // load 모듈 call back
            mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    //add null , so the adapter will check view_type and show progress bar at bottom
                    couponListData.arrayList.add(null);
                    mAdapter.notifyItemInserted(couponListData.arrayList.size() - 1);

                    // The next page is requested 10 ms later on the main thread, after the
                    // placeholder row has been inserted.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //remove progress item
                            if (couponListData.getCount() < couponListData.arrayList.size() ) {
                                couponListData.arrayList.remove(couponListData.arrayList.size() - 1);
                                mAdapter.notifyItemRemoved(couponListData.arrayList.size());
                            }

                            double fx = 0.0;
                            double fy = 0.0;
                            if( mOrderType.equals("거리순") ){
                                // With GPS off, the order spinner is reset and a toast is shown.
                                // This pass does not return, so the branches below still decide
                                // the request.
                                if( ws.gpsOn == false ){
                                    mOrderTypeSpinner.setSelection(0);
                                    Toast.makeText(CouponListV2QueryActivity.this, "위치확인 기능이 꺼져 있습니다.", Toast.LENGTH_SHORT).show();
                                }
                            }
                            if( mOrderType.equals("거리순") && mXPos > 0.0 && mYPos > 0.0 ){
                                GPoint tp = MapCoordinateTransform.convert(
                                        0,
                                        2,
                                        new GPoint(mXPos, mYPos));
                                fx = tp.getX();
                                fy = tp.getY();
                                mAdapter.setOrderByNearestMode(true);
                            }else if( mOrderType.equals("거리순") && mXPos == 0.0 && mYPos == 0.0 ){
                                mOrderTypeSpinner.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mOrderTypeSpinner.setSelection(0);
                                    }
                                }, 100);
                                return;
                            }else{
                                mAdapter.setOrderByNearestMode(false);
                            }

                            // There is no reset and no generation change here. The task takes the
                            // current icurrentPage, which handler2 raised after the previous page,
                            // and its result is appended to the list.
                            new AsyncGetCouponAndEventListTask(getSelectedBizTypeCode(), getSelectedDongCode(), fx, fy, "").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

                        }
                    }, 10);
                }
            });

            // 처음에 빈값으로 초기화면 그리기
            Message msg = new Message();
            // A null payload makes handler2 find no data. It shows 0 results and the message panel
            // and marks the adapter loaded before any request has returned.
            msg.obj = null;
            msg.what = COUPON_N_EVENT_LIST_DATA_LOADING_SUCCESS;
            handler2.sendMessage(msg);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The all-dongs code becomes an empty dong filter; any other stored value is sent unchanged.
     */
    private String getSelectedDongCode(){
        if(mDongType.equals(getResources().getString(R.string.store_dong_all_code))){
            return "";
        } else {
            return mDongType;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On key down, the back key finishes the activity and consumes the event. Every other key
        // returns false without calling the superclass, so no default key handling runs here.
        if( event.getAction()==KeyEvent.ACTION_DOWN){
            switch(keyCode){
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
            }
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it finishes the activity, and any exception becomes a
        // toast.
        switch (v.getId()) {
            case R.id.backBtn: {
                try {
                    finish();
                } catch (Exception e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
            break;
        }
    }

    private String getSelectedBizTypeCode(){
        // The position indexes coupon_menu_category_type_code, so that array must line up entry
        // for entry with the category names shown in the spinner.
        int currentPosition = mQueryTypeSpinner.getSelectedItemPosition();
        String[] codeArray = getResources().getStringArray(R.array.coupon_menu_category_type_code);
        return codeArray[currentPosition];
    }

    // Coupon 및 이벤트 정보 리스트 조회
    private class AsyncGetCouponAndEventListTask extends AsyncTask<String, String, Boolean> {

        /**
         * The same name is used for the web-service call and as the parser's method argument.
         */
        private final String METHOD_NAME = "GetCouponDiscountList2";
        private WebServiceCall wsCall = null;
        private CouponListData couponListDatas = null;
        private String cBizTypeCode, cDongCode, cBusinessName;
        private double xPos, yPos;
        private final int page = icurrentPage;
        /**
         * Field initializers run when the task is constructed, so the generation is fixed then.
         * onPostExecute compares it with the activity's current value.
         */
        private final int generation = mQueryGeneration;

        /**
         * Holds the filter values for one request. The page number is taken from the activity
         * when the task is created, and the page size when it runs.
         */
        public AsyncGetCouponAndEventListTask(String cBizTypeCode, String cDongCode, double xPos, double yPos, String cBusinessName) {
            wsCall = null;
            couponListDatas = null;
            this.cBizTypeCode = cBizTypeCode;
            this.cDongCode = cDongCode;
            this.xPos = xPos;
            this.yPos = yPos;
            this.cBusinessName = cBusinessName;
        }

        @Override
        protected void onPreExecute() {
            // The waiting panel replaces the list only when the list is empty, as for a first
            // page. Load-more keeps the list visible with its placeholder row.
            if(couponListData.arrayList.size() < 1){
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean boolResult) {
            // A result from a task started before the latest filter change is ignored entirely,
            // including its failure toast.
            if (generation != mQueryGeneration) {
                return;
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);

            super.onPostExecute(boolResult);

            // A success with a null parse result still goes to handler2, which then shows the
            // empty state if the list is empty.
            if( boolResult == true ) {
                Message msg = new Message();
                msg.obj = couponListDatas;
                msg.what = COUPON_N_EVENT_LIST_DATA_LOADING_SUCCESS;
                handler2.sendMessage(msg);
            }else{
                handler2.sendEmptyMessage(COUPON_N_EVENT_LIST_DATA_LOADING_FAIL);
                Toast.makeText(CouponListV2QueryActivity.this, TAG + "쿠폰&이벤트목록조회 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean success = true;
            try {
                wsCall = (WebServiceCall)getApplicationContext();
                // The page number was read from the activity when the task was created.
                // cBusinessName is always "" at the call sites in this class.
                String[] strMParam = new String[]{
                        "iCurrentPage=" + page,
                        "iItemsPerPage=" + iItemsPerPage,
                        "cClubCode=T1200001",
                        "cCouponTypeCode="+ cBizTypeCode,
                        "cDongCode=" + cDongCode,
                        "fX=" + xPos,
                        "fY=" + yPos,
                        "vcBusinessName="+cBusinessName
                };

                // Any exception from the call, the parser or the cast marks the task as failed,
                // and couponListDatas then stays null.
                String result = wsCall.callWebService(METHOD_NAME, strMParam);
                XMLParserFactory parser = new XMLParserFactory(result);
                couponListDatas = (CouponListData) parser.parse("COUPON", METHOD_NAME);

            } catch (Exception e) {
                success = false;
            }

            return success;
        }
    }

    /**
     * This handler is bound to the looper of the thread that creates the activity. The first-query
     * start, each received page and failures all pass through it.
     */
    private final Handler handler2 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            double fx = 0.0;
            double fy = 0.0;
            switch(msg.what){
                case COUPON_N_EVENT_BIZ_TYPE_DATA_LOADING_SUCCESS: {

                    // The first request uses the current spinner filters. It sends coordinates
                    // only when distance order is set and a positive position is already known.
                    if( mOrderType.equals("거리순") && mXPos > 0.0 && mYPos > 0.0 ){
                        GPoint tp = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
                        fx = tp.getX();
                        fy = tp.getY();
                    }
                    new AsyncGetCouponAndEventListTask(getSelectedBizTypeCode(), getSelectedDongCode(), fx, fy, "").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    break;
                }
                case COUPON_N_EVENT_LIST_DATA_LOADING_SUCCESS: {

                    // msg.obj is null for the initial empty redraw, and it may be null after a
                    // parse that produced nothing.
                    CouponListData listData = (CouponListData)msg.obj;

                    if( couponListData == null ) {
                        couponListData = new CouponListData();
                    }

                    if (listData != null) {
                        if ((listData.arrayList != null) && (listData.arrayList.size() > 0)) {
                            // The count shown is getCount() of the received data, and the page
                            // counter moves on only when the page has entries.
                            mResultCount.setText(String.format("검색결과 (%d건)", listData.getCount()));
                            icurrentPage++;

                            // recPos collects, in order, the page positions of recommended
                            // entries. It is sized to the whole page, but only its first cnt slots
                            // are used. For a page [A, R1, B, R2] it holds [1, 3] and cnt is 2.
                            int index = 0, cnt = 0, seed = 0;
                            int[] recPos = new int[listData.arrayList.size()];
                            for(int i=0; i<listData.arrayList.size(); i++){
                                if(listData.arrayList.get(i).getRecommendYN()){
                                    recPos[cnt++] = i;
                                }
                            }
                            //Random 돌릴 int 배열 생성
                            int[] array = new int[cnt];

                            //for문을 돌면서 추천쿠폰의 개수만큼 random하게 돌려서 값을 저장
                            Random rd = new Random();
                            // Draws a random order for the recommended entries by rejection
                            // sampling. Each pass picks a number in 0..cnt-1 and stores the page
                            // position of that recommended entry; a position already used earlier
                            // in this order is thrown away and drawn again. For
                            // example, with cnt = 3, the draws 2, 2, 0, 1 give the order [2, 0,
                            // 1], because the second 2 is redrawn. When cnt is 0 the loop never
                            // runs, and the array is empty.
                            for (index = 0; index < cnt; ) {

                                array[index] = recPos[rd.nextInt(cnt)];
                                seed = 1;

                                //중복이면 다시 뽑기
                                for (int j = 0; j < index; j++) {

                                    if (array[index] == array[j])
                                        seed = 0;
                                }
                                if (seed != 0) {
                                    // The values in array are the page positions of the
                                    // recommended entries, so the entries copied here are the
                                    // recommended entries in shuffled order.
                                    String _newFile = listData.arrayList.get(array[index]).getImageDir() + listData.arrayList.get(array[index]).getImageFile();
                                    // Each chosen entry is copied field by field into a new item
                                    // of the shared list instead of being added itself.
                                    CouponListData.CouponListItem listItem = couponListData.new CouponListItem();
                                    listItem.setRownum(listData.arrayList.get(array[index]).getRownum());
                                    listItem.setCouponSeq(listData.arrayList.get(array[index]).getCouponSeq());
                                    listItem.setBusinessCode(listData.arrayList.get(array[index]).getBusinessCode());
                                    listItem.setBusinessName(listData.arrayList.get(array[index]).getBusinessName());
                                    listItem.setRecommendYN(listData.arrayList.get(array[index]).getRecommendYN());
                                    listItem.setImageDir(listData.arrayList.get(array[index]).getImageDir());
                                    listItem.setImageFile(listData.arrayList.get(array[index]).getImageFile());
                                    listItem.setDistance(listData.arrayList.get(array[index]).getDistance());
                                    couponListData.arrayList.add(listItem);
                                    index++;
                                }
                            }

                            //전체데이터에서 추천쿠폰이 아닌것만 새로운 배열에 저장하기
                            for(int i=0; i<listData.arrayList.size(); i++) {
                                // For the page [A, R1, B, R2], the list gains R1, R2 or R2, R1
                                // first and then A, B. Each page's recommended entries lead only
                                // that page's block.
                                if (!listData.arrayList.get(i).getRecommendYN()) {
                                    String _newFile = listData.arrayList.get(i).getImageDir() + listData.arrayList.get(i).getImageFile();
                                    CouponListData.CouponListItem listItem = couponListData.new CouponListItem();
                                    listItem.setRownum(listData.arrayList.get(i).getRownum());
                                    listItem.setCouponSeq(listData.arrayList.get(i).getCouponSeq());
                                    listItem.setBusinessCode(listData.arrayList.get(i).getBusinessCode());
                                    listItem.setBusinessName(listData.arrayList.get(i).getBusinessName());
                                    listItem.setRecommendYN(listData.arrayList.get(i).getRecommendYN());
                                    listItem.setImageDir(listData.arrayList.get(i).getImageDir());
                                    listItem.setImageFile(listData.arrayList.get(i).getImageFile());
                                    listItem.setDistance(listData.arrayList.get(i).getDistance());
                                    couponListData.arrayList.add(listItem);
                                }
                            }

                        }
                    }

                    // The empty state is judged on the whole accumulated list, so a later empty
                    // page keeps the entries already shown.
                    if( couponListData == null || couponListData.arrayList == null || couponListData.arrayList.size() == 0 ){
                        mResultCount.setText(String.format("검색결과 (%d건)", 0));
                        mRecyclerView.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.GONE);
                        mLinearLayoutMsg.setVisibility(View.VISIBLE);
                    }

                    // setLoaded is called now and again one second later, through a new Handler on
                    // the same thread.
                    mAdapter.setLoaded();
                    mAdapter.notifyDataSetChanged();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.setLoaded();
                        }
                    }, 1000);
                    // Returning true marks the page message as handled. The other cases fall
                    // through to false, which for a plain Handler adds no further handling.
                    return true;
                }
                // A failure changes neither the list nor the page counter; the toast is shown in
                // onPostExecute.
                case COUPON_N_EVENT_LIST_DATA_LOADING_FAIL: {
                    break;
                }
            }
            return false;
        }
    });


}
