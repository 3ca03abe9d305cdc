/*
 * Shows a paged list of stores fetched through the application's WebServiceCall, in one of two
 * modes chosen once from the intent: a manual mode with a search box, or a theme mode driven by
 * fixed keywords. The search button, the three spinners (query type, dong, sort order) and the
 * adapter's load-more callback all rebuild the request fields, and each one starts a background
 * task. All but load-more first clear the shared storeListData and reset the page to 1. Every list
 * task takes a new generation number, and handler2 on the UI thread drops any reply that is no
 * longer the newest. It then adds banner items once, adds this page's recommended stores in
 * shuffled order, and appends the ordinary stores. The adapter shows the same storeListData object
 * that these steps change, so each change is followed by a notify call.
 */
package kr.co.selmevik.sejongtong.store;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.MapCoordinateTransform;
import kr.co.selmevik.sejongtong.data.GPoint;
import kr.co.selmevik.sejongtong.data.ListBannerData;
import kr.co.selmevik.sejongtong.data.StoreListData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

/**
 * Activity for the store list; it is its own click listener, and it registers itself only on the
 * back button.
 */
public class StoreListQueryActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Prefixed to the error toasts so the message shows which screen failed.
     */
    private static final String TAG           = StoreListQueryActivity.class.getSimpleName();

    private RecyclerView         mRecyclerView;
    /**
     * Main-thread handler created in onCreate; it is used only to delay the load-more request by
     * 10 ms.
     */
    protected Handler            handler;

    /**
     * Built around the same storeListData instance this class changes, so every add, clear or
     * remove below must be followed by a notify call.
     */
    private StoreListQueryAdapter  mAdapter;
    private LinearLayoutManager mLayoutManagerList;

    /**
     * What values sent to handler2; SUCCESS messages carry the parsed page in obj and the task
     * generation in arg1.
     */
    public final int STORELIST_DATA_LOADING_SUCCESS = 20;
    public final int STORELIST_DATA_LOADING_FAIL    = 21;

    /**
     * Sent only by AsyncGetStoreRecommendListTask; handler2 accepts these codes but takes no
     * action on them.
     */
    public final int STORELIST_RECOMMEND_DATA_LOADING_SUCCESS = 30;
    public final int STORELIST_RECOMMEND_DATA_LOADING_FAIL    = 31;

    private TextView mResultCount;

    private LinearLayout mLinearLayout;
    private LinearLayout mLinearLayoutMsg;

    /**
     * Used by the search button to hide the soft keyboard before a request.
     */
    private InputMethodManager imm          = null;
    private LocationManager    mLocationManager = null;
    /**
     * True only when the NAME extra is present and empty; it fixes theme mode for the whole life
     * of the activity.
     */
    private boolean isKeywordThemeModeQuery = false;

    /**
     * The one list behind the adapter; it holds banner items, copied stores and, while load-more
     * is pending, a trailing null entry.
     */
    private StoreListData storeListData = null;
    /**
     * 1-based page sent as iCurrentPage. It is reset to 1 for every new query and raised only
     * after a non-empty page is accepted. Tasks read it when they run, not when they are built.
     */
    protected int         icurrentPage  = 1;
    /**
     * Page size sent as iItemsPerPage with every list request.
     */
    protected int         iItemsPerPage = 15;
    /**
     * Raised by each list-task constructor. handler2 keeps a success reply only if its arg1 equals
     * the current value. Example: tasks 3 and 4 are started and task 3 replies last; 3 is not 4,
     * so its page is dropped.
     */
    private int           mListGeneration = 0;

    private String mTitle;
    /**
     * One of "상호", "테마" or "메뉴", which decides which request field gets the search text; it is set
     * to "" on purpose to force the query-type listener to reload.
     */
    private String mQueryType  = "";
    /**
     * Holds a code taken from dong_list_code once a dong is picked; getSelectedDongCode turns the
     * all-dong code into "".
     */
    private String mDongType  = "동전체";
    /**
     * Only the "거리순" value makes requests carry converted GPS coordinates; all other orders send
     * 0.0, 0.0.
     */
    private String mOrderType = "거리순";
    /**
     * Last GPS position copied from wsCall; the listeners refresh it, but load-more reuses
     * whatever was stored last.
     */
    private double mXPos      = 0.0f;      //GPS 좌표 확인
    private double mYPos      = 0.0f;
    private String mStoreType = "";
    private String mStoreName = "";
    /**
     * Sent as iMenuSeq by the theme task for every page.
     */
    private int    mMenuSeq   = 0;

    /**
     * Menu sequence for each menu level; handler2 matches banners of level 0, 1 and 3 against
     * these.
     */
    private int mMenuSeq_0   = 0;
    private int mMenuSeq_1   = 0;
    private int mMenuSeq_2   = 0;
    private int mMenuSeq_3   = 0;

    /**
     * Set after the first banner count and random pick, so counts and picks happen once per
     * activity and are not added up again on later pages.
     */
    private Boolean mCategoryBannerCountered  = false;
    /**
     * Once true, level-1 and level-3 banners are never added again; it starts true when MENUSEQ_1
     * is -1.
     */
    private Boolean mCategoryBannerInserted   = false;
    /**
     * Counts ordinary stores copied across all pages; the level-0 banner goes in when the
     * post-increment reads 5.
     */
    private int m1stCategoryBannerPosition=0;

    /**
     * Number of banners per level whose menu sequence matches, counted once in handler2.
     */
    int bannerCnt_0 = 0, bannerCnt_1 = 0, bannerCnt_2 = 0, bannerCnt_3 = 0;
    /**
     * -1 means no banner was picked; otherwise it is the zero-based rank among the banners that
     * match that level.
     */
    int bannerIndex_0 = -1, bannerIndex_1 = -1;
    /**
     * Up to three distinct ranks for level-3 banners; slots stay -1 when fewer than three banners
     * match.
     */
    int[] bannerIndex_3 = new int[]{-1, -1, -1};

    /**
     * Keywords from the intent, sent by the theme task; in theme mode keyword 1 also serves as the
     * menu name for "메뉴".
     */
    private String mKeyWord1    = null;
    private String mKeyWord2    = null;
    private String mKeyWord3    = null;
    private String mInitQueryType    = null;

    private TextView    mTvTitle;
    private Spinner     mQueryTypeSpinner;
    private Spinner     mDongListSpinner;
    private Spinner     mOrderTypeSpinner;
    private EditText    mEtSearch;       // 상호, 메뉴, 키워드
    private ImageButton mBtnSearch;       // 검색버튼
    /**
     * Application object cast to WebServiceCall; it supplies the GPS flag and position, the banner
     * list, the account and the service call.
     */
    private WebServiceCall  wsCall = null;

    /**
     * Reused for all three spinners; after onCreate it refers to the sort-order adapter.
     */
    private ArrayAdapter<String>    mSpinnerAdapter = null;
    private final int MY_PERMISSIONS_REQUEST_LOCATION_CONTACTS = 1;  //현재 위치

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list_query);

        // Any exception during setup, such as missing extras making getExtras() null, is shown as
        // a toast by the catch at the end, and the remaining setup steps are skipped.
        try
        {
            Intent intent = getIntent();
            // Missing string keys read as null and missing int keys read as 0, so an absent
            // MENUSEQ_1 does not trigger the -1 rule below.
            mTitle              = intent.getExtras().getString("TITLE");         // 인자1 : 매뉴 타이틀명
            mStoreName          = intent.getExtras().getString("NAME");          // 인자2 : 매구 명
            mMenuSeq            = intent.getExtras().getInt("MENUSEQ");          // 인자3 : 메뉴 번호
            mMenuSeq_0          = intent.getExtras().getInt("MENUSEQ_0");          // 인자3 : 메뉴 번호
            mMenuSeq_1          = intent.getExtras().getInt("MENUSEQ_1");          // 인자3 : 메뉴 번호
            mMenuSeq_2          = intent.getExtras().getInt("MENUSEQ_2");          // 인자3 : 메뉴 번호
            mMenuSeq_3          = intent.getExtras().getInt("MENUSEQ_3");          // 인자3 : 메뉴 번호
            mKeyWord1           = intent.getExtras().getString("KEYWORD1");      // 인자4 : 키워드1
            mKeyWord2           = intent.getExtras().getString("KEYWORD2");      // 인자5 : 키워드2
            mKeyWord3           = intent.getExtras().getString("KEYWORD3");      // 인자6 : 키워드3
            mQueryType          = intent.getExtras().getString("QUERYTYPE");     // 인자7 : 쿼리타입

            // A level-1 menu sequence of -1 turns off level-1 and level-3 banner insertion for
            // this activity.
            if(mMenuSeq_1 == -1) {
                mCategoryBannerInserted = true;
            }

            wsCall = ((WebServiceCall)getApplicationContext());
            // Starting order from the GPS flag; the order spinner's setSelection further down may
            // replace it through its listener.
            if(wsCall.gpsOn == true){
                mOrderType = "거리순";
            }else{
                mOrderType = "상호순";
            }

            imm = (InputMethodManager)this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // A null NAME keeps manual mode; only an empty string selects theme mode.
            if(mStoreName != null && mStoreName.length() == 0) {
                isKeywordThemeModeQuery = true;
            }

            mResultCount = (TextView) findViewById(R.id.result_count);

            // 타이블 관련 셋팅 (렐러티브)
            mTvTitle   = (TextView) findViewById(R.id.titleTv);
            mEtSearch  = (EditText) findViewById(R.id.tvSearch);
            mBtnSearch = (ImageButton) findViewById(R.id.btnSearch);

            // Theme mode shows the menu title in place of the search box and button.
            if(isKeywordThemeModeQuery) {
                mTvTitle.setText(mTitle);
                mTvTitle.setVisibility(View.VISIBLE);
                mEtSearch.setVisibility(View.GONE);
                mBtnSearch.setVisibility(View.GONE);
            } else {
                // Manual mode fills the search box with NAME and wires the search button.
                mEtSearch.setText(mStoreName);
                mEtSearch.setVisibility(View.VISIBLE);
                mBtnSearch.setVisibility(View.VISIBLE);
                mTvTitle.setVisibility(View.GONE);

                mBtnSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        String strSearch = mEtSearch.getText().toString();
                        // getText().toString() does not return null, so in practice the length
                        // check decides; empty text only shows the hint toast.
                        if (strSearch != null && strSearch.length() != 0)
                        {
                            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);

                            String strBusinessName = "";    // 상호명
                            String strMenuName     = "";    // 메뉴명
                            String strKeyword      = "";    // 키워드

                            // The current query type picks which single field gets the search
                            // text; any other value sends all three empty, and a null mQueryType
                            // makes the String switch throw.
                            switch (mQueryType ) {
                                case "상호" :
                                    strBusinessName = strSearch;
                                    break;
                                case "테마" :
                                    strKeyword = strSearch;
                                    break;
                                case "메뉴" :
                                    strMenuName = strSearch;
                                    break;
                            }

                            // The list and page are reset before the request, so the new result
                            // replaces the old rows instead of being appended to them.
                            storeListData.arrayList.clear();
                            mAdapter.setUnLoaded();
                            mAdapter.notifyDataSetChanged();
                            icurrentPage  = 1;

                            // XPos, YPos 설정 (위도, 경도)
                            mXPos      = wsCall.mGPSXPos;
                            // Coordinates are read again at each search, so a GPS fix that arrived
                            // later is used.
                            mYPos      = wsCall.mGPSYPos;

                            double mLonPos = 0.0f;
                            double mLatPos = 0.0f;
                            // Coordinates are sent only for "거리순" with both values positive, after
                            // MapCoordinateTransform converts them. Example: (0, 0) skips the
                            // conversion and sends 0.0, 0.0.
                            if(mOrderType.equals("거리순") && mXPos > 0 && mYPos > 0) {
                                GPoint gPoint = MapCoordinateTransform.convert(
                                        0,
                                        2,
                                        new GPoint(mXPos, mYPos)
                                );
                                mLonPos = gPoint.getX();
                                mLatPos = gPoint.getY();
                            }
                            // Tasks run on the thread pool, so overlapping requests can finish in
                            // any order; only the reply of the most recently started task is appended.
                            new AsyncGetStoreManualQueryListTask(getSelectedDongCode(), strBusinessName, strMenuName, strKeyword, mLonPos, mLatPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            Toast.makeText(StoreListQueryActivity.this, R.string.hint_tab_store_keyword, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // 버튼 관련 셋팅
            ((ImageButton) findViewById(R.id.backBtn)).setOnClickListener(this);

            // Created before the load-more listener is set, so the delayed post at load time
            // always has a handler.
            handler = new Handler();
            // Created after the search listener is attached; that listener runs only on a later
            // click, by which time this object exists.
            storeListData = new StoreListData();

            mRecyclerView     = (RecyclerView) findViewById(R.id.food_store_recycler_view);
            mLinearLayout     = (LinearLayout) findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg = (LinearLayout) findViewById(R.id.msg_LinearLayout);

            // 리스트 셋팅
            mRecyclerView.setHasFixedSize(true);
            mLayoutManagerList = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManagerList);
            mRecyclerView.setNestedScrollingEnabled(false);
            mAdapter = new StoreListQueryAdapter(this, storeListData, mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);

            /* 아래는 스피너리스트 관련 소스 */
            // 조회 타입 리스트
            mQueryTypeSpinner = (Spinner) findViewById(R.id.sp_querytype);
            // Each mode gets its own query-type list; theme mode also forces mQueryType to "테마" so
            // that selecting that item does not reload.
            if(!isKeywordThemeModeQuery) {
                mSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.store_manual_query_type));
            } else {
                mSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.store_theme_query_type));
                mQueryType    = "테마";
            }
            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mQueryTypeSpinner.setAdapter(mSpinnerAdapter);
            mQueryTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Android calls this on first layout and on setSelection as well as on user
                    // picks; the inequality check below stops a repeat of the current type from
                    // reloading.
                    String queryType = (String)parent.getItemAtPosition(position);
                    String strSearch = mEtSearch.getText().toString();

                    if(!mQueryType.equals(queryType)) {
                        // XPos, YPos 설정 (위도, 경도)
                        mXPos      = wsCall.mGPSXPos;
                        mYPos      = wsCall.mGPSYPos;

                        // [Manuals Mode]
                        if(!isKeywordThemeModeQuery) {

                            String strBusinessName = "";    // 상호명
                            String strMenuName     = "";    // 메뉴명
                            String strKeyword      = "";    // 키워드

                            // The newly picked type, not mQueryType, decides which field gets the
                            // search text, because mQueryType is updated only below.
                            switch (queryType ) {
                                case "상호" :
                                    strBusinessName = strSearch;
                                    break;
                                case "테마" :
                                    strKeyword = strSearch;
                                    break;
                                case "메뉴" :
                                    strMenuName = strSearch;
                                    break;
                            }

                            // Updated before the request so that later listeners and load-more
                            // build the same kind of query.
                            mQueryType = queryType;
                            storeListData.arrayList.clear();
                            mAdapter.setUnLoaded();
                            mAdapter.notifyDataSetChanged();
                            icurrentPage = 1;

                            double mLonPos = 0.0f;
                            double mLatPos = 0.0f;
                            if(mOrderType.equals("거리순") && mXPos > 0 && mYPos > 0) {
                                GPoint gPoint = MapCoordinateTransform.convert(
                                        0,
                                        2,
                                        new GPoint(mXPos, mYPos)
                                );
                                mLonPos = gPoint.getX();
                                mLatPos = gPoint.getY();
                            }
                            new AsyncGetStoreManualQueryListTask(getSelectedDongCode(), strBusinessName, strMenuName, strKeyword, mLonPos, mLatPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        } else {

                            // [Themes Mode]
                            String strMenuName = "";
                            String strKeyword  = "";
                            switch (queryType ) {
                                case "상호" :
                                    break;
                                case "테마" :
                                    break;
                                case "메뉴" :
                                    strMenuName = mKeyWord1;
                                    break;
                            }

                            mQueryType = queryType;
                            storeListData.arrayList.clear();
                            mAdapter.setUnLoaded();
                            mAdapter.notifyDataSetChanged();
                            icurrentPage = 1;

                            double mLonPos = 0.0f;
                            double mLatPos = 0.0f;
                            if(mOrderType.equals("거리순") && mXPos > 0 && mYPos > 0) {
                                GPoint gPoint = MapCoordinateTransform.convert(
                                        0,
                                        2,
                                        new GPoint(mXPos, mYPos)
                                );
                                mLonPos = gPoint.getX();
                                mLatPos = gPoint.getY();
                            }
                            // strKeyword is always empty here and fills the businessName slot of
                            // the theme task.
                            new AsyncGetStoreThemeQueryListTask(mMenuSeq, getSelectedDongCode(), strKeyword, strMenuName, mLonPos, mLatPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });

            // 동 리스트
            mDongListSpinner = (Spinner) findViewById(R.id.sp_filter_dong);
            mSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.dong_list_text));
            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mDongListSpinner.setAdapter(mSpinnerAdapter);
            mDongListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    String dong = (String)parent.getItemAtPosition(position);
                    String strSearch = mEtSearch.getText().toString();

                    if(!mDongType.equals(dong)) {
                        // dong_list_code must match dong_list_text item for item, because the
                        // display position is used to pick the code.
                        List<String> displayValues = Arrays.asList(getResources().getStringArray(R.array.dong_list_code));
                        mDongType = displayValues.get(position);

                        // XPos, YPos 설정 (위도, 경도)
                        mXPos      = wsCall.mGPSXPos;
                        // Taken from wsCall again, so a dong change uses the latest GPS position.
                        mYPos      = wsCall.mGPSYPos;

                        // [Manuals Mode]
                        if(!isKeywordThemeModeQuery) {

                            String strBusinessName = "";    // 상호명
                            String strMenuName     = "";    // 메뉴명
                            String strKeyword      = "";    // 키워드

                            // Manual mode keeps the current query type and fills its field from
                            // the search box.
                            switch (mQueryType ) {
                                case "상호" :
                                    strBusinessName = strSearch;
                                    break;
                                case "테마" :
                                    strKeyword = strSearch;
                                    break;
                                case "메뉴" :
                                    strMenuName = strSearch;
                                    break;
                            }

                            storeListData.arrayList.clear();
                            mAdapter.setUnLoaded();
                            mAdapter.notifyDataSetChanged();
                            icurrentPage = 1;

                            double mLonPos = 0.0f;
                            double mLatPos = 0.0f;
                            if(mOrderType.equals("거리순") && mXPos > 0 && mYPos > 0) {
                                GPoint gPoint = MapCoordinateTransform.convert(
                                        0,
                                        2,
                                        new GPoint(mXPos, mYPos)
                                );
                                mLonPos = gPoint.getX();
                                mLatPos = gPoint.getY();
                            }
                            new AsyncGetStoreManualQueryListTask(getSelectedDongCode(), strBusinessName, strMenuName, strKeyword, mLonPos, mLatPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        } else {

                            // [Themes Mode]
                            String strBusinessName = "";
                            String strMenuName = "";
                            String strKeyword  = "";

                            switch (mQueryType ) {
                                case "상호" :
                                    strBusinessName = strSearch;
                                    break;
                                case "테마" :
                                    strKeyword = strSearch;
                                    break;
                                case "메뉴" :
                                    // isKeywordThemeModeQuery is always true in this branch, so
                                    // the ternary always picks mKeyWord1.
                                    strMenuName = isKeywordThemeModeQuery?mKeyWord1:strKeyword;
                                    break;
                            }

                            storeListData.arrayList.clear();
                            mAdapter.setUnLoaded();
                            mAdapter.notifyDataSetChanged();
                            icurrentPage = 1;

                            double mLonPos = 0.0f;
                            double mLatPos = 0.0f;
                            if(mOrderType.equals("거리순") && mXPos > 0 && mYPos > 0) {
                                GPoint gPoint = MapCoordinateTransform.convert(
                                        0,
                                        2,
                                        new GPoint(mXPos, mYPos)
                                );
                                mLonPos = gPoint.getX();
                                mLatPos = gPoint.getY();
                            }
                            // Unlike the query-type listener, this call sends the search text as
                            // businessName when the type is "상호".
                            new AsyncGetStoreThemeQueryListTask(mMenuSeq, getSelectedDongCode(), strBusinessName, strMenuName, mLonPos, mLatPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // 정렬 순서 타입 리스트
            mOrderTypeSpinner = (Spinner) findViewById(R.id.sp_orderby);
            mSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.store_sort_type));
            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mOrderTypeSpinner.setAdapter(mSpinnerAdapter);

            mOrderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // XPos, YPos 설정 (위도, 경도)
                    mXPos      = wsCall.mGPSXPos;
                    // Coordinates are refreshed on every callback, even when the order turns out
                    // to be unchanged.
                    mYPos      = wsCall.mGPSYPos;

                    String order = (String)parent.getItemAtPosition(position);
                    if(!mOrderType.equals(order))
                    {
                        // mOrderType is updated before the GPS checks, so the early returns below
                        // leave it at the new value.
                        mOrderType = order;

                        // With location turned off, choosing "거리순" moves the spinner back to
                        // position 0 and shows a toast. The reload runs for that new selection.
                        if(mOrderType.equals("거리순") && !(wsCall.gpsOn)){
                            mOrderTypeSpinner.setSelection(0);
                            Toast.makeText(StoreListQueryActivity.this, "위치확인 기능이 꺼져 있습니다.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (!isKeywordThemeModeQuery)
                        {
                            String strBusinessName = "";    // 상호명
                            String strMenuName     = "";    // 메뉴명
                            String strKeyword      = "";    // 키워드

                            switch (mQueryType ) {
                                case "상호" :
                                    strBusinessName = mEtSearch.getText().toString();
                                    break;
                                case "테마" :
                                    strKeyword = mEtSearch.getText().toString();
                                    break;
                                case "메뉴" :
                                    strMenuName = mEtSearch.getText().toString();
                                    break;
                            }

                            double mLonPos = 0.0f;
                            double mLatPos = 0.0f;
                            // Example: GPS is on but wsCall still holds 0, 0; this test fails and
                            // the else-if branch below takes over.
                            if(mOrderType.equals("거리순") && mXPos > 0 && mYPos > 0) {
                                GPoint gPoint = MapCoordinateTransform.convert(
                                        0,
                                        2,
                                        new GPoint(mXPos, mYPos)
                                );
                                mLonPos = gPoint.getX();
                                mLatPos = gPoint.getY();
                            } else if(mOrderType.equals("거리순") && mXPos == 0 && mYPos == 0) {
                                // GPS 위치값이 없을때 처리하는 로직.....
                                mOrderTypeSpinner.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mOrderTypeSpinner.setSelection(0);
                                    }
                                },2000);
                                return; // AsyncCall
                            }
                            // The list is cleared only after the GPS checks pass, so an early
                            // return leaves the current rows on screen.
                            storeListData.arrayList.clear();
                            mAdapter.setUnLoaded();
                            mAdapter.notifyDataSetChanged();
                            icurrentPage  = 1;
                            new AsyncGetStoreManualQueryListTask(getSelectedDongCode(), strBusinessName, strMenuName, strKeyword, mLonPos, mLatPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        } else
                        {
                            // In theme mode only "메뉴" sets a menu name (mKeyWord1); business name
                            // is always sent empty.
                            String strMenuName = "";

                            switch (mQueryType ) {
                                case "상호" :
                                    break;
                                case "테마" :
                                    break;
                                case "메뉴" :
                                    strMenuName = mKeyWord1;
                                    break;
                            }

                            double mLonPos = 0.0f;
                            double mLatPos = 0.0f;
                            if(mOrderType.equals("거리순") && mXPos > 0 && mYPos > 0)
                            {
                                GPoint gPoint = MapCoordinateTransform.convert(
                                        0,
                                        2,
                                        new GPoint(mXPos, mYPos)
                                );
                                mLonPos = gPoint.getX();
                                mLatPos = gPoint.getY();

                            } else if(mOrderType.equals("거리순") && mXPos == 0 && mYPos == 0) {
                                // GPS 위치값이 없을때 처리하는 로직.....
                                mOrderTypeSpinner.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mOrderTypeSpinner.setSelection(0);
                                    }
                                },2000);
                                return; // AsyncCall
                            }
                            storeListData.arrayList.clear();
                            mAdapter.setUnLoaded();
                            mAdapter.notifyDataSetChanged();
                            icurrentPage  = 1;
                            new AsyncGetStoreThemeQueryListTask(mMenuSeq, getSelectedDongCode(), "", strMenuName, mLonPos, mLatPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // The first selection runs the order listener, which reloads only if the item differs
            // from the mOrderType chosen earlier from the GPS flag.
            if(wsCall.gpsOn){
                mOrderTypeSpinner.setSelection(1);
            }else{
                mOrderTypeSpinner.setSelection(0);
            }

            /* 여기서 부터 DB 데이터 활용 */
            if(!isKeywordThemeModeQuery)
            { // 상호위주 쿼리
                // In manual mode mQueryType must be non-null here; a null throws, and the catch
                // below ends setup before the load-more listener is attached.
                if(mQueryType.equals("상호")) {
                    if(wsCall.gpsOn == true){
                        // The first load uses wsCall's coordinates directly, without the positive
                        // check; mXPos and mYPos stay 0 until a listener copies them.
                        GPoint gPoint = MapCoordinateTransform.convert(
                                0,
                                2,
                                new GPoint(wsCall.mGPSXPos, wsCall.mGPSYPos)
                        );
                        new AsyncGetStoreManualQueryListTask(getSelectedDongCode(), mStoreName, "", "", gPoint.getX(), gPoint.getY()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }else{
                        new AsyncGetStoreManualQueryListTask(getSelectedDongCode(), mStoreName, "", "", 0.0, 0.0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else if(mQueryType.equals("테마")) {
                    // Clearing mQueryType makes the query-type listener's inequality check pass,
                    // so selecting position 1 sends the first request through that listener.
                    mQueryType = "";
                    mQueryTypeSpinner.setSelection(1);  // 상호, 메뉴 조회 -> Select !!!
                } else if(mQueryType.equals("메뉴")) {
                    mQueryType = "";
                    mQueryTypeSpinner.setSelection(1);  // 상호, 메뉴 조회 -> Select !!!
                }
            }
            else
            { //  테마(키워드) 위주 쿼리
                // The first theme load sends empty business and menu names; the keywords and
                // mMenuSeq drive the query.
                if(wsCall.gpsOn == true){
                    GPoint gPoint = MapCoordinateTransform.convert(
                            0,
                            2,
                            new GPoint(wsCall.mGPSXPos, wsCall.mGPSYPos)
                    );
                    new AsyncGetStoreThemeQueryListTask(mMenuSeq, getSelectedDongCode(), "", "", gPoint.getX(), gPoint.getY()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else{
                    new AsyncGetStoreThemeQueryListTask(mMenuSeq, getSelectedDongCode(), "", "", 0.0, 0.0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }

            // Load-more repeats the current query for icurrentPage, which handler2 raised after
            // the previous non-empty page, without clearing the list.
            mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {

                    // A null entry is appended and reported as inserted while the next page is
                    // fetched.
                    storeListData.arrayList.add(null);
                    mAdapter.notifyItemInserted(storeListData.arrayList.size() - 1);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // The trailing entry is removed only while getCount() is below the
                            // list size. Example: size 16, remove index 15, size becomes 15, then
                            // notifyItemRemoved(15) reports the old index.
                            if (storeListData.getCount() < storeListData.arrayList.size())
                            {
                                storeListData.arrayList.remove(storeListData.arrayList.size() - 1);
                                mAdapter.notifyItemRemoved(storeListData.arrayList.size());
                            }
                            // [Manuals Mode]
                            if(!isKeywordThemeModeQuery) {

                                String strBusinessName = "";    // 상호명
                                String strMenuName     = "";    // 메뉴명
                                String strKeyword      = "";    // 키워드

                                // The search text is read again, so text edited without pressing
                                // search is used for the next page.
                                switch (mQueryType ) {
                                    case "상호" :
                                        strBusinessName = mEtSearch.getText().toString();
                                        break;
                                    case "테마" :
                                        strKeyword = mEtSearch.getText().toString();
                                        break;
                                    case "메뉴" :
                                        strMenuName = mEtSearch.getText().toString();
                                        break;
                                }

                                double mLonPos = 0.0f;
                                double mLatPos = 0.0f;
                                // Uses the coordinates stored by the last listener; load-more does
                                // not read wsCall again.
                                if(mOrderType.equals("거리순") && mXPos > 0 && mYPos > 0) {
                                    GPoint gPoint = MapCoordinateTransform.convert(
                                            0,
                                            2,
                                            new GPoint(mXPos, mYPos)
                                    );
                                    mLonPos = gPoint.getX();
                                    mLatPos = gPoint.getY();
                                }
                                new AsyncGetStoreManualQueryListTask(getSelectedDongCode(), strBusinessName, strMenuName, strKeyword, mLonPos, mLatPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                            } else {

                                // [Themes Mode]
                                String strMenuName = "";
                                switch (mQueryType ) {
                                    case "상호" :
                                        break;
                                    case "테마" :
                                        break;
                                    case "메뉴" :
                                        strMenuName = mKeyWord1;
                                        break;
                                }

                                double mLonPos = 0.0f;
                                double mLatPos = 0.0f;
                                if(mOrderType.equals("거리순") && mXPos > 0 && mYPos > 0) {
                                    GPoint gPoint = MapCoordinateTransform.convert(
                                            0,
                                            2,
                                            new GPoint(mXPos, mYPos)
                                    );
                                    mLonPos = gPoint.getX();
                                    mLatPos = gPoint.getY();
                                }
                                // Theme load-more sends business name empty and, for "메뉴",
                                // mKeyWord1 as the menu name.
                                new AsyncGetStoreThemeQueryListTask(mMenuSeq, getSelectedDongCode(), "", strMenuName, mLonPos, mLatPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                            }
                        }
                    }, 10);
                }
            });

        }
        catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private String getSelectedDongCode() {
        // Sends "" when the all-dong code is selected, so the server gets an empty cDongCode;
        // otherwise it sends the stored code.
        return mDongType.equals(this.getResources().getString(R.string.store_dong_all_code)) ? "" : mDongType;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back on key-down closes the screen and is reported as handled.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
            }
        }
        // All other keys are reported as not handled, without calling super.
        return false;
    }

    @Override
    public void onClick(View v)
    {
        // Only the back button is registered with this listener; it simply finishes the activity.
        switch (v.getId())
        {
            // 뒤로가기(이전화면) 버튼 눌렀을 때 처리
            case R.id.backBtn:
                try {
                    finish();
                } catch (Exception e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Fetches one page of the theme/keyword store list. Its fields are fixed at construction, but
     * the page number and keywords are read when it runs.
     */
    private class AsyncGetStoreThemeQueryListTask extends AsyncTask<String, String, Boolean>
    {
        private final String METHOD_NAME = "GetBusinessKeywordList_V02";
        private int generation;
        private StoreListData storeListDatas = null;

        private int    menuSeq;
        private String dongCode;
        private String businessName;
        private String menuName;
        private double xPos;
        private double yPos;

        public AsyncGetStoreThemeQueryListTask(int menuSeq, String dongCode, String businessName, String menuName, double xPos, double yPos)
        {
            // Built on the main thread; the pre-increment makes this the newest generation, which
            // replaces any earlier list task of either kind.
            this.generation   = ++mListGeneration;
            this.menuSeq      = menuSeq;
            this.dongCode     = dongCode;
            this.businessName = businessName;
            this.menuName     = menuName;
            this.xPos         = xPos;
            this.yPos         = yPos;
        }

        @Override
        protected void onPreExecute()
        {
            // The wait layout is shown only for a fresh query; during load-more the list already
            // holds rows or the null entry.
            if(storeListData.arrayList.size() < 1)
            {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            // All three layouts are reset first; handler2 may then show the empty-result message.
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);

            super.onPostExecute(result);

            if (result)
            {
                Message msg = new Message();
                msg.obj = storeListDatas;
                msg.what = STORELIST_DATA_LOADING_SUCCESS;
                // Generation travels in arg1 so handler2 can drop replies from tasks that have
                // been replaced.
                msg.arg1 = generation;
                handler2.sendMessage(msg);
            } else
            {
                // The failure message has no generation, and handler2 reports it unhandled; the
                // toast is the only feedback.
                handler2.sendEmptyMessage(STORELIST_DATA_LOADING_FAIL);
                Toast.makeText(StoreListQueryActivity.this, TAG + "생활정보목록조회 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... voids)
        {
            // Stays false if any step throws, which sends onPostExecute down the failure path.
            Boolean bRet = false;
            try {

                String strClubCode = "T1200001";
                // icurrentPage is read at run time, so it reflects any raise made by handler2
                // after this task was built.
                String iCurrentPage = "iCurrentPage=" + icurrentPage;
                String iItemsPerPage = "iItemsPerPage=" + StoreListQueryActivity.this.iItemsPerPage;
                String iMenuSeq = "iMenuSeq=" + menuSeq;
                String cClubCode = "cClubCode=" + strClubCode;
                String cDongCode = "cDongCode=" + dongCode;
                String fX = "fX=" + xPos;
                String fY = "fY=" + yPos;
                String vcBusinessName = "vcBusinessName=" + businessName;
                String vcMenuName = "vcMenuName=" + menuName;
                // A null keyword is joined by string concatenation as the text "null".
                String vcKeyword1 = "vcKeyword1=" + mKeyWord1;
                String vcKeyword2 = "vcKeyword2=" + mKeyWord2;
                String vcKeyword3 = "vcKeyword3=" + mKeyWord3;

                String[] params = new String[]{ iCurrentPage, iItemsPerPage, cClubCode, iMenuSeq, cDongCode, fX, fY, vcBusinessName, vcMenuName, vcKeyword1, vcKeyword2, vcKeyword3 };
                // The name=value pairs go to the service in this array order.
                String xml = wsCall.callWebService(METHOD_NAME, params);

                XMLParserFactory parser = new XMLParserFactory(xml);
                // The cast expects the parser to return StoreListData; any other type throws and
                // is handled by the catch below.
                storeListDatas = (StoreListData) parser.parse("STORE", METHOD_NAME);
                bRet = true;

            }
            catch (Exception e) {
                // Toasts must run on the UI thread, so the message is posted from the background
                // thread.
                final String message = TAG + e.getMessage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(StoreListQueryActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
            return bRet;
        }
    }

    /**
     * Fetches recommended stores for a menu sequence with iMenuLevel fixed at 3. It carries no
     * generation, and its replies use the recommend codes, on which handler2 takes no action.
     */
    private class AsyncGetStoreRecommendListTask extends AsyncTask<String, String, Boolean>
    {
        private final String METHOD_NAME = "GetBusinessRecommendList";
        private StoreListData storeListDatas = null;

        private int    menuSeq;
        private double xPos;
        private double yPos;

        public AsyncGetStoreRecommendListTask(int menuSeq, double xPos, double yPos)
        {
            this.menuSeq      = menuSeq;
            this.xPos         = xPos;
            this.yPos         = yPos;
        }

        @Override
        protected void onPreExecute() {
            // Same wait-layout rule as the list tasks: shown only when the list is empty.
            if(storeListData.arrayList.size() < 1)
            {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);

            super.onPostExecute(result);

            if (result)
            {
                Message msg = new Message();
                msg.obj = storeListDatas;
                msg.what = STORELIST_RECOMMEND_DATA_LOADING_SUCCESS;
                // No arg1 is set; handler2 does not check generations for recommend codes.
                handler2.sendMessage(msg);
            } else
            {
                handler2.sendEmptyMessage(STORELIST_RECOMMEND_DATA_LOADING_FAIL);
                Toast.makeText(StoreListQueryActivity.this, TAG + "추천업소목록조회 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... voids)
        {
            Boolean bRet = false;
            try {

                String strClubCode = "T1200001";
                String cClubCode = "cClubCode=" + strClubCode;
                String iMenuSeq = "iMenuSeq=" + menuSeq;
                String iMenuLevel = "iMenuLevel=" + 3;
                String fX = "fX=" + xPos;
                String fY = "fY=" + yPos;

                // Only club, menu sequence, level and coordinates are sent; no paging or dong
                // filter.
                String[] params = new String[]{cClubCode, iMenuSeq, iMenuLevel, fX, fY };
                String xml = wsCall.callWebService(METHOD_NAME, params);

                XMLParserFactory parser = new XMLParserFactory(xml);
                storeListDatas = (StoreListData) parser.parse("STORE", METHOD_NAME);
                bRet = true;

            }
            catch (Exception e) {
                final String message = TAG + e.getMessage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(StoreListQueryActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
            return bRet;
        }
    }

    /**
     * Fetches one page of the business-name/menu/keyword search used in manual mode, with the same
     * generation rule as the theme task.
     */
    private class AsyncGetStoreManualQueryListTask extends AsyncTask<String, String, Boolean>
    {
        private final String METHOD_NAME = "GetBusinessNameList";
        private int generation;
        private StoreListData storeListDatas = null;

        private String dongCode;
        private String businessName;
        private String menuName;
        private String keywordName;
        private double xPos;
        private double yPos;

        public AsyncGetStoreManualQueryListTask(String dongCode, String businessName, String menuName, String keywordName, double xPos, double yPos)
        {
            this.dongCode     = dongCode;
            this.businessName = businessName;
            this.menuName     = menuName;
            this.keywordName  = keywordName;
            // The pre-increment runs on the main thread at construction, so the latest task
            // started always holds the highest number.
            this.generation   = ++mListGeneration;
            this.xPos         = xPos;
            this.yPos         = yPos;
        }

        @Override
        protected void onPreExecute() {
            // The wait layout is shown only when the list was just cleared.
            if(storeListData.arrayList.size() < 1)
            {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);

            super.onPostExecute(result);

            if (result)
            {
                Message msg = new Message();
                msg.obj = storeListDatas;
                msg.what = STORELIST_DATA_LOADING_SUCCESS;
                msg.arg1 = generation;
                handler2.sendMessage(msg);
            } else
            {
                handler2.sendEmptyMessage(STORELIST_DATA_LOADING_FAIL);
                Toast.makeText(StoreListQueryActivity.this, TAG + "생활정보목록조회 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... voids)
        {
            Boolean bRet = false;
            try {

                String strClubCode = "T1200001";
                // icurrentPage is read when the task runs; a load-more built before handler2
                // raised it still asks for the raised page.
                String iCurrentPage = "iCurrentPage=" + icurrentPage;
                String iItemsPerPage = "iItemsPerPage=" + StoreListQueryActivity.this.iItemsPerPage;
                String cClubCode = "cClubCode=" + strClubCode;
                String cDongCode = "cDongCode=" + dongCode;
                String fX = "fX=" + xPos;
                String fY = "fY=" + yPos;
                String vcBusinessName = "vcBusinessName=" + businessName;
                String vcMenuName = "vcMenuName=" + menuName;
                String vcKeyword = "vcKeyword=" + keywordName;

                // The keyword goes as vcKeyword, unlike the theme task's three keyword fields.
                String[] params = new String[]{iCurrentPage, iItemsPerPage, cClubCode, cDongCode, fX, fY, vcBusinessName, vcMenuName, vcKeyword };
                String xml = wsCall.callWebService(METHOD_NAME, params);

                XMLParserFactory parser = new XMLParserFactory(xml);
                storeListDatas = (StoreListData) parser.parse("STORE", METHOD_NAME);
                bRet = true;

            }
            catch (Exception e) {
                final String message = TAG + e.getMessage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(StoreListQueryActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
            // False after any exception; the background toast above and the failure toast in
            // onPostExecute both appear.
            return bRet;
        }
    }

    /**
     * Created during activity construction on the main looper, so handleMessage runs on the UI
     * thread and may change views and storeListData.
     */
    private final Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Recommend success and failure fall through to return false.
            if (msg.what == STORELIST_RECOMMEND_DATA_LOADING_SUCCESS)
            {

            }
            else if(msg.what == STORELIST_RECOMMEND_DATA_LOADING_FAIL)
            {

            }
            // 일반 리스트 데이터 로딩
            else if(msg.what == STORELIST_DATA_LOADING_SUCCESS)
            {
                StoreListData localData = (StoreListData) msg.obj;
                // Stale replies are dropped before any view or list change; returning true marks
                // them as consumed.
                if (msg.arg1 != mListGeneration) {
                    return true;
                }

                // The result label shows localData.getCount() as given by the parsed reply.
                mResultCount.setText(String.format("검색결과 (%d건)", localData.getCount()));

                Random random = new Random();
                ArrayList<ListBannerData.ListBannerDataItem> listBannerDataItems = wsCall.getListBannerList();

                // 광고 아이템 결정로직 시작 ...........
                // 1. 광고비를 지급한 사용자는 광고를 넣지 않는다 !!!
                if( !(wsCall.getAccount().isLogin() && wsCall.getAccount().getListBannerPayYN()) )
                {

                    // Counting and random picks happen only on the first accepted reply of the
                    // activity.
                    if( !mCategoryBannerCountered )
                    {
                        // The else-if chain counts each banner under at most one level, and only
                        // for levels 0, 1 and 3.
                        for(int i=0; i<listBannerDataItems.size(); i++) {

                            if(listBannerDataItems.get(i).getLevel() == 0 && listBannerDataItems.get(i).getMenuSeq() == mMenuSeq_0) {
                                bannerCnt_0++;
                            } else if(listBannerDataItems.get(i).getLevel() == 1 && listBannerDataItems.get(i).getMenuSeq() == mMenuSeq_1) {
                                bannerCnt_1++;
                            } else if(listBannerDataItems.get(i).getLevel() == 3 && listBannerDataItems.get(i).getMenuSeq() == mMenuSeq_3) {
                                bannerCnt_3++;
                            }

                        }

                        // 레벨1 메뉴의 광고항목들 중에 1개의 랜덤항목을 선택
                        if(bannerCnt_1 > 0) {
                            // Zero-based rank among the level-1 banners that match; the insertion
                            // loop below finds the banner with this rank.
                            bannerIndex_1 = random.nextInt(bannerCnt_1);
                        }

                        // 레벨3 메뉴의 광고항목들 중에 최대 3개의 랜덤항목을 중복없이 선택
                        int count = 0;
                        if(bannerCnt_3 > 0) {

                            // count = min(bannerCnt_3, 3), so the redraw loop always finds enough
                            // distinct ranks. Example: bannerCnt_3 = 2 gives ranks {1, 0}, and
                            // slot 2 stays -1.
                            count = bannerCnt_3<3?bannerCnt_3:3;
                            for(int i = 0; i<count; i++)
                            {
                                do {
                                    bannerIndex_3[i] = random.nextInt(bannerCnt_3);
                                    // Check
                                    boolean isUnique = true;
                                    for(int j = 0; j<i;j++) {
                                        if(bannerIndex_3[i] == bannerIndex_3[j] ) {
                                            isUnique = false;
                                            break;
                                        }
                                    }
                                    if( isUnique ) {
                                        break;
                                    }
                                } while(true);
                            }

                        }

                        // 레벨0 메뉴의 광고항목들 중에 1개의 랜덤항목을 선택
                        if(bannerCnt_0 > 0)
                        {
                            bannerIndex_0 = random.nextInt(bannerCnt_0);
                        }

                        mCategoryBannerCountered = true;
                    }

                    // Level-1 then level-3 banners are appended before this page's stores, once
                    // per activity.
                    if( !mCategoryBannerInserted ) {
                        // 레벨1, 레벨3 배너 삽입
                        if (bannerIndex_1 != -1)
                        {
                            // Starts at -1 so the first matching banner gets rank 0.
                            int count = -1;
                            for(int i=0; i<listBannerDataItems.size(); i++) {

                                if(listBannerDataItems.get(i).getLevel() == 1 && listBannerDataItems.get(i).getMenuSeq() == mMenuSeq_1) {
                                    count++;
                                    if(count == bannerIndex_1) {
                                        String photo = listBannerDataItems.get(i).getImageDir() + listBannerDataItems.get(i).getImageFile();
                                        // Banner rows are marked by the business code "_banner_",
                                        // with the link type in the name, the link URL in the
                                        // summary and the image path in the photo field.
                                        StoreListData.StoreListItem storeListItem = localData.new StoreListItem();
                                        storeListItem.setBusinessCode("_banner_");
                                        storeListItem.setBusinessName(listBannerDataItems.get(i).getLinkUrlType().toString());
                                        storeListItem.setBusinessSummary(listBannerDataItems.get(i).getLinkUrl());
                                        storeListItem.setPhotoMFileName(photo);
                                        storeListData.arrayList.add(storeListItem);
                                        break;
                                    }
                                }

                            }

                        }

                        // Runs for min(bannerCnt_3, 3) slots, and each chosen rank adds one
                        // level-3 banner.
                        for(int i = 0; i<bannerCnt_3; i++ ) {
                            if( i>=3) break;
                            if(bannerIndex_3[i] != -1)
                            {

                                int count = -1;
                                for(int j=0; j<listBannerDataItems.size(); j++) {

                                    if(listBannerDataItems.get(j).getLevel() == 3 && listBannerDataItems.get(j).getMenuSeq() == mMenuSeq_3) {
                                        count++;
                                        if(count == bannerIndex_3[i]) {
                                            String photo = listBannerDataItems.get(j).getImageDir() + listBannerDataItems.get(j).getImageFile();
                                            StoreListData.StoreListItem storeListItem = localData.new StoreListItem();
                                            storeListItem.setBusinessCode("_banner_");
                                            storeListItem.setBusinessName(listBannerDataItems.get(j).getLinkUrlType().toString());
                                            storeListItem.setBusinessSummary(listBannerDataItems.get(j).getLinkUrl());
                                            storeListItem.setPhotoMFileName(photo);
                                            storeListData.arrayList.add(storeListItem);
                                            break;
                                        }
                                    }

                                }
                            }
                        }

                        mCategoryBannerInserted = true;
                    }
                }
                // 광고 아이템 결정로직 종료 ...........

                // 광고와 추천 아이템을 넣는 로직 시작.....
                if(localData != null && localData.arrayList.size() > 0)
                {
                    // Only a non-empty page raises the page number; an empty page leaves it, so
                    // the next load-more asks for the same page.
                    icurrentPage++;

                    // 추천항목들을 셔플하여 삽입
                    int recommendCount = 0;
                    // Sized for the case where every item is recommended; only the first
                    // recommendCount entries are filled.
                    final int[] recommendPositions = new int[localData.arrayList.size()];
                    for (int i = 0; i < localData.arrayList.size(); i++) {
                        if (localData.arrayList.get(i).getMenuRecommendYN()) {
                            recommendPositions[recommendCount] = i;
                            recommendCount++;
                        }
                    }

                    // Builds a random order of the recommended items' positions by redrawing
                    // duplicates. Each index addresses localData.arrayList directly, so the entries
                    // copied below are this page's recommended items, in shuffled order. Example:
                    // recommended items at positions 1, 4 and 7 might give {7, 1, 4}. With
                    // recommendCount = 0 the array is empty and nothing is added.
                    final int[] indices = new int[recommendCount];

                    for (int i = 0; i < recommendCount; i++) {

                        do {
                            indices[i] = recommendPositions[random.nextInt(recommendCount)];
                            // Check
                            boolean isUnique = true;
                            for (int j = 0; j < i; j++) {
                                if (indices[i] == indices[j]) {
                                    isUnique = false;
                                    break;
                                }
                            }
                            if (isUnique) {
                                break;
                            }
                        } while (true);

                        String photo = localData.arrayList.get(indices[i]).getPhotoMFileName().isEmpty() ? "" : "http://photos.example" + localData.arrayList.get(indices[i]).getPhotoMFileName();
                        // Each recommended store is copied into a new item; boolean flags go back
                        // as "1"/"0" strings for the setters.
                        StoreListData.StoreListItem storeListItem = localData.new StoreListItem();
                        storeListItem.setBusinessCode(localData.arrayList.get(indices[i]).getBusinessCode());
                        storeListItem.setBusinessName(localData.arrayList.get(indices[i]).getBusinessName());
                        storeListItem.setBusinessSummary(localData.arrayList.get(indices[i]).getBusinessSummary());
                        storeListItem.setGPhone(localData.arrayList.get(indices[i]).getGPhone());
                        storeListItem.setAddr(localData.arrayList.get(indices[i]).getAddr());
                        storeListItem.setAddrDesc(localData.arrayList.get(indices[i]).getAddrDesc());
                        storeListItem.setPhotoMFileName(localData.arrayList.get(indices[i]).getPhotoMFileName());
                        storeListItem.setPhotoLFileName(localData.arrayList.get(indices[i]).getPhotoLFileName());
                        storeListItem.setMenuRecommendYN(localData.arrayList.get(indices[i]).getMenuRecommendYN() ? "1" : "0");
                        storeListItem.setRecommendYN(localData.arrayList.get(indices[i]).getRecommendYN() ? "1" : "0");
                        storeListItem.setCouponYN(localData.arrayList.get(indices[i]).getCouponYN() ? "1" : "0");
                        storeListItem.setDistance(localData.arrayList.get(indices[i]).getDistance());
                        storeListData.arrayList.add(storeListItem);

                    }

                    // 일반아이템 및 카테고리 스페셜 배너: 리스트 중간에 배너를 집어넣음
                    for(int i = 0; i<localData.arrayList.size(); i++ )
                    {
                        if( !(localData.arrayList.get(i).getMenuRecommendYN()) )
                        {

                            // The level-0 banner needs a picked rank; with no matching level-0
                            // banners it is never added.
                            if( bannerIndex_0 != -1 ) {

                                // The counter is never reset by reloads, so this equality holds at
                                // most once per activity; the banner goes in just before the sixth
                                // ordinary store copied.
                                if(m1stCategoryBannerPosition++ == 5) {
                                    // 일반 아이템 다섯 개 다음에 레벨0 배너를 한 번 삽입
                                    int count = -1;
                                    for(int j=0; j<listBannerDataItems.size(); j++) {

                                        if(listBannerDataItems.get(j).getLevel() == 0 && listBannerDataItems.get(j).getMenuSeq() == mMenuSeq_0) {
                                            count++;
                                            if(count == bannerIndex_0) {
                                                String photo = listBannerDataItems.get(j).getImageDir() + listBannerDataItems.get(j).getImageFile();
                                                StoreListData.StoreListItem storeListItem = localData.new StoreListItem();
                                                storeListItem.setBusinessCode("_banner_");
                                                storeListItem.setBusinessName(listBannerDataItems.get(j).getLinkUrlType().toString());
                                                storeListItem.setBusinessSummary(listBannerDataItems.get(j).getLinkUrl());
                                                storeListItem.setPhotoMFileName(photo);

                                                storeListData.arrayList.add(storeListItem);
                                                break;
                                            }
                                        }

                                    }

                                }
                            }

                            String photo = localData.arrayList.get(i).getPhotoMFileName().isEmpty() ? "" : "http://photos.example" + localData.arrayList.get(i).getPhotoMFileName();
                            // Ordinary copies leave the menu-recommend flag unset, unlike the
                            // recommended copies above.
                            StoreListData.StoreListItem storeListItem = localData.new StoreListItem();
                            storeListItem.setBusinessCode(localData.arrayList.get(i).getBusinessCode());
                            storeListItem.setBusinessName(localData.arrayList.get(i).getBusinessName());
                            storeListItem.setBusinessSummary(localData.arrayList.get(i).getBusinessSummary());
                            storeListItem.setGPhone(localData.arrayList.get(i).getGPhone());
                            storeListItem.setAddr(localData.arrayList.get(i).getAddr());
                            storeListItem.setAddrDesc(localData.arrayList.get(i).getAddrDesc());
                            storeListItem.setPhotoMFileName(localData.arrayList.get(i).getPhotoMFileName());
                            storeListItem.setPhotoLFileName(localData.arrayList.get(i).getPhotoLFileName());
                            storeListItem.setRecommendYN(localData.arrayList.get(i).getRecommendYN() ? "1" : "0");
                            storeListItem.setCouponYN(localData.arrayList.get(i).getCouponYN() ? "1" : "0");
                            storeListItem.setDistance(localData.arrayList.get(i).getDistance());
                            storeListData.arrayList.add(storeListItem);
                        }
                    }

                    // The adapter is marked loaded and fully refreshed only after a non-empty
                    // page.
                    mAdapter.setLoaded();
                    mAdapter.notifyDataSetChanged();
                }
                // 광고와 추천 아이템을 넣는 로직 종료.....

                // 리스트 데이터가 존재하지 않으면, 데이터가 없음을 알리는 메시지를 표시함.
                if(storeListData == null || storeListData.arrayList.size() < 1)
                {
                    mRecyclerView.setVisibility(View.GONE);
                    mLinearLayout.setVisibility(View.GONE);
                    mLinearLayoutMsg.setVisibility(View.VISIBLE);
                }
                return true;
            }
            // Failure codes and unknown codes are reported as not handled.
            return false;
        }

    });

}
