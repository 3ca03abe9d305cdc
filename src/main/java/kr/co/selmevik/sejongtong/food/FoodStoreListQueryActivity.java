/*
 * Shows a paged, filterable list of food stores loaded from a web service through the
 * WebServiceCall application object, in one of two modes chosen from the launching Intent: a
 * manual search with a search box and a query-type spinner over "상호", "메뉴" and "테마", or a
 * keyword/theme listing driven by the MENUSEQ and KEYWORD extras. A search click or a spinner
 * change that passes its equality check rebuilds the request parameters, resets the page,
 * increments mQueryGeneration and starts an AsyncTask on the thread pool; load-more events fetch
 * the next page with the same parameters. Each task parses the XML reply into StoreListData and
 * posts it to handler2. handler2 drops replies from an older generation and appends rows to the
 * list the adapter renders: optional category banners, then the page's recommended stores in
 * random order, then the rest. icurrentPage, mQueryGeneration and storeListData are shared by the
 * listeners, the tasks and the handler.
 */
package kr.co.selmevik.sejongtong.food;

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
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.GPoint;
import kr.co.selmevik.sejongtong.data.ListBannerData;
import kr.co.selmevik.sejongtong.data.StoreListData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

/**
 * The activity is also the click target for the back button; its onClick handles only
 * R.id.backBtn, while the search button and the three spinners use their own anonymous listeners.
 */
public class FoodStoreListQueryActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = FoodStoreListQueryActivity.class.getSimpleName();

    /**
     * The two DATA codes are sent by the manual and theme tasks and the two RECOMMEND codes by
     * AsyncGetStoreRecommendListTask; handler2 acts only on STORELIST_DATA_LOADING_SUCCESS, and
     * its cases for the other three end in break, so the callback returns false for them.
     */
    public final int STORELIST_DATA_LOADING_SUCCESS = 20; //데이터로딩성공
    public final int STORELIST_DATA_LOADING_FAIL = 21; //데이터로딩실패
    public final int STORELIST_RECOMMEND_DATA_LOADING_SUCCESS = 30; //데이터로딩성공(추천업소)
    public final int STORELIST_RECOMMEND_DATA_LOADING_FAIL = 31; //데이터로딩실패(추천업소)

    private InputMethodManager imm = null;
    private LocationManager mLocationManager = null;

    /**
     * Set in onCreate only when the NAME extra is present and empty. It picks the title bar over
     * the search box and the theme task over the manual one, and in this mode the "메뉴" query type
     * sends mKeyWord1 instead of any typed text.
     */
    private boolean isKeywordThemeModeQuery = false;

    /**
     * The list the adapter renders. It is cleared on each new query and appended to by handler2,
     * and a null entry stands for the load-more footer while a page is requested.
     */
    private StoreListData storeListData = null;
    /**
     * Application object cast to WebServiceCall; it supplies GPS state (gpsOn, mGPSXPos,
     * mGPSYPos), the account and login checks, the banner list and callWebService.
     */
    private WebServiceCall wsCall;
    /**
     * Main-thread Handler used only to post the delayed load-more fetch.
     */
    protected Handler handler;

    /**
     * Next page to request. It is reset to 1 whenever the query changes and advanced by handler2
     * only after a reply with at least one row, so an empty page is requested again on the next
     * load-more. The tasks read it in doInBackground, when the request is built, not when the task
     * is constructed.
     */
    protected int icurrentPage = 1; //strtIndex
    /**
     * Incremented by each search or accepted filter change. Each list task copies it at
     * construction and returns it in msg.arg1, and handler2 discards replies whose copy no longer
     * matches. Example: a search starts task A with generation 3, then a dong change starts task B
     * with 4; when A's reply arrives, 3 differs from 4 and its rows are dropped. Load-more
     * requests leave it unchanged, so their pages are accepted.
     */
    private int mQueryGeneration = 0;
    /**
     * Page size sent as iItemsPerPage with every list request.
     */
    protected int iItemsPerPage = 15; //Size
    private TextView mResultCount;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * wait_LinearLayout is the loading indicator shown while a request runs on an empty list;
     * msg_LinearLayout is the no-results message.
     */
    private LinearLayout mLinearLayout, mLinearLayoutMsg;

    private FoodStoreListQueryAdapter mAdapter;

    private String mTitle = null;

    private String mQueryType = "";
    /**
     * After a dong is chosen this holds a code from R.array.dong_list_code rather than the display
     * text; getSelectedDongCode turns the all-dongs code into an empty parameter.
     */
    private String mDongType = "동전체";
    /**
     * Current sort label as the order spinner shows it; only "거리순" makes requests carry
     * coordinates. Preset in onCreate from wsCall.gpsOn.
     */
    private String mOrderType = "상호순";

    /**
     * Latest GPS position copied from wsCall by each listener before it builds a request; a zero
     * value leads to 0.0 coordinates in the request.
     */
    private double mXPos = 0.0;
    private double mYPos = 0.0;

    private String mStoreType = "", mStoreName = "";

    /**
     * mMenuSeq is sent as iMenuSeq by the theme task; mMenuSeq_0, mMenuSeq_1 and mMenuSeq_3 select
     * which banners of levels 0, 1 and 3 in wsCall's banner list apply to this screen.
     */
    private int mMenuSeq = 0;
    private int mMenuSeq_0 = 0;
    private int mMenuSeq_1 = 0;
    private int mMenuSeq_2 = 0;
    private int mMenuSeq_3 = 0;

    /**
     * mCategoryBannerCountered makes the banner counting and random picks happen once per
     * activity. mCategoryBannerInserted makes the top banners go in once, and it starts true when
     * MENUSEQ_1 is -1, so no top banners are added. m1stCategoryBannerPosition counts
     * non-recommended store rows appended across pages and queries, to place the level 0 banner.
     */
    private Boolean mCategoryBannerCountered = false;
    private Boolean mCategoryBannerInserted = false;
    private int m1stCategoryBannerPosition = 0;

    /**
     * Number of banners in wsCall's list whose level and menu sequence match each level's MENUSEQ
     * extra; filled on the first accepted reply.
     */
    int bannerCnt_0 = 0;
    int bannerCnt_1 = 0;
    int bannerCnt_2 = 0;
    int bannerCnt_3 = 0;

    /**
     * Random ordinals into the matching banners of each level, where -1 means none was picked;
     * bannerIndex_3 holds up to three distinct picks for level 3.
     */
    int bannerIndex_0 = -1;
    int bannerIndex_1 = -1;
    int[] bannerIndex_3 = {-1,-1, -1};

    /**
     * Extras sent unchanged as vcKeyword1 to vcKeyword3 by the theme task; mKeyWord1 also serves
     * as the menu name for the "메뉴" query type in theme mode.
     */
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

    /**
     * Reused for each spinner in turn; each spinner keeps the adapter instance it was given when
     * setAdapter ran.
     */
    private ArrayAdapter<String> mSpinnerAdapter = null;

    private final int MY_PERMISSIONS_REQUEST_LOCATION_CONTACTS = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list_query);
        try {
            Intent intent = getIntent();
            // getExtras() is dereferenced directly, so an Intent without extras throws a
            // NullPointerException here and ends in the catch block.
            mTitle = intent.getExtras().getString("TITLE");

            // 상호명일 경우
            mStoreName = intent.getExtras().getString("NAME");
            // getInt returns 0 for any absent MENUSEQ key, so an absent sequence matches banners
            // stored with menu sequence 0.
            mMenuSeq = intent.getExtras().getInt("MENUSEQ");
            mMenuSeq_0 = intent.getExtras().getInt("MENUSEQ_0");
            mMenuSeq_1 = intent.getExtras().getInt("MENUSEQ_1");
            mMenuSeq_2 = intent.getExtras().getInt("MENUSEQ_2");
            mMenuSeq_3 = intent.getExtras().getInt("MENUSEQ_3");

            mKeyWord1 = intent.getExtras().getString("KEYWORD1");
            mKeyWord2 = intent.getExtras().getString("KEYWORD2");
            mKeyWord3 = intent.getExtras().getString("KEYWORD3");

            mQueryType = intent.getExtras().getString("QUERYTYPE");

            if(mMenuSeq_1 == -1)
                mCategoryBannerInserted = true;

            // Requires the application class to be a WebServiceCall; otherwise this cast throws
            // and onCreate goes to the catch block.
            wsCall = (WebServiceCall)this.getApplicationContext();

            // The default sort follows GPS availability and matches the order spinner selection
            // made near the end of onCreate.
            if(wsCall.gpsOn)
                mOrderType = "거리순";
            else
                mOrderType = "상호순";

            imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);

            // Only an empty NAME string selects theme mode; a null NAME keeps the manual search
            // UI.
            if(mStoreName != null && mStoreName.length() == 0 )
                isKeywordThemeModeQuery = true;

            mResultCount = (TextView) findViewById(R.id.result_count);
            mTvTitle = (TextView) findViewById(R.id.titleTv);
            mEtSearch = (EditText) findViewById(R.id.tvSearch);
            mBtnSearch = (ImageButton) findViewById(R.id.btnSearch);

            if(isKeywordThemeModeQuery)
            {
                mTvTitle.setText(mTitle);

                mTvTitle.setVisibility(View.VISIBLE);
                mEtSearch.setVisibility(View.GONE);
                mBtnSearch.setVisibility(View.GONE);
            }
            else
            {
                mEtSearch.setText(mStoreName);

                mEtSearch.setVisibility(View.VISIBLE);
                mBtnSearch.setVisibility(View.VISIBLE);

                mTvTitle.setVisibility(View.GONE);

                // Starts a fresh manual search. The text goes into one of three request fields
                // according to mQueryType, the list and page are reset, and the generation is
                // incremented so replies still in flight are dropped. Coordinates are added only
                // for distance order with a positive GPS position.
                mBtnSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String queryText = mEtSearch.getText().toString();

                        // A blank query shows the hint toast and sends nothing.
                        if(queryText == null || queryText.length() == 0 )
                        {
                            Toast.makeText(FoodStoreListQueryActivity.this, R.string.hint_tab_store_keyword, Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);

                            String businessName = "";
                            String menuName = "";
                            String keyword = "";

                            // An mQueryType outside the three cases, such as the empty string set
                            // later in onCreate for the initial spinner load, leaves all three
                            // fields empty.
                            switch (mQueryType) {
                                case "상호":
                                    businessName = queryText;
                                    break;

                                case "메뉴":
                                    menuName = queryText;
                                    break;

                                case "테마":
                                    keyword = queryText;
                                    break;
                            }

                            // The list is cleared before the task starts, so the task's
                            // onPreExecute sees an empty list and shows the loading indicator
                            // instead of stale rows.
                            storeListData.arrayList.clear();
                            mAdapter.setUnLoaded();
                            mAdapter.notifyDataSetChanged();

                            icurrentPage = 1;
                            mQueryGeneration++;

                            mXPos = wsCall.mGPSXPos;
                            mYPos = wsCall.mGPSYPos;

                            double nXPos = 0.0, nYPos = 0.0;

                            // Coordinates are sent only for "거리순" with both GPS values positive;
                            // otherwise the request carries 0.0 and 0.0. The point is passed
                            // through MapCoordinateTransform.convert(0, 2, ...) before it is sent
                            // as fX and fY.
                            if(mOrderType.equals("거리순") && mXPos > 0.0 && mYPos > 0.0)
                            {
                                GPoint pt = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
                                nXPos = pt.getX();
                                nYPos = pt.getY();
                            }

                            // getSelectedDongCode() is evaluated here on the main thread, while
                            // icurrentPage is read later on the worker thread.
                            new AsyncGetStoreManualQueryListTask(getSelectedDongCode(), businessName, menuName, keyword, nXPos, nYPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                });
            }

            ImageButton backBtn = (ImageButton) findViewById(R.id.backBtn);
            backBtn.setOnClickListener(this);

            handler = new Handler();
            storeListData = new StoreListData();

            mRecyclerView = findViewById(R.id.food_store_recycler_view);
            mLinearLayout = findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg = findViewById(R.id.msg_LinearLayout);

            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);

            mRecyclerView.setNestedScrollingEnabled(false);

            // The adapter shares storeListData with handler2 and the load-more listener, which
            // change its arrayList in place and then notify.
            mAdapter = new FoodStoreListQueryAdapter(this, storeListData, mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);

            //검색타입
            mQueryTypeSpinner = (Spinner)findViewById(R.id.sp_querytype);

            if(!isKeywordThemeModeQuery)
            {
                // Manual mode offers store_manual_query_type; theme mode offers
                // store_theme_query_type and sets mQueryType to "테마" before any listener runs.
                mSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.store_manual_query_type));
            }
            else
            {
                mSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.store_theme_query_type));
                mQueryType = "테마";
            }

            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mQueryTypeSpinner.setAdapter(mSpinnerAdapter);
            // Reacts only when the chosen entry differs from mQueryType, so a repeated report of
            // the current type is ignored. In manual mode the search text moves to the field for
            // the new type. In theme mode only "메뉴" sends a value (mKeyWord1 as the menu name),
            // and the theme task also sends mMenuSeq and the three keyword extras.
            mQueryTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                    String sel = (String) parent.getItemAtPosition(pos);

                    String queryText = mEtSearch.getText().toString();

                    if(!mQueryType.equals(sel))
                    {
                        mXPos = wsCall.mGPSXPos;
                        mYPos = wsCall.mGPSYPos;

                        if(isKeywordThemeModeQuery == false)
                        {
                            String businessName = "";
                            String menuName = "";
                            String keyword = "";

                            switch (sel) {
                                case "상호":
                                    businessName = queryText;
                                    break;

                                case "메뉴":
                                    menuName = queryText;
                                    break;

                                case "테마":
                                    keyword = queryText;
                                    break;
                            }

                            // mQueryType is updated before the request so that later load-more and
                            // filter requests use the new type.
                            mQueryType = sel;

                            storeListData.arrayList.clear();
                            mAdapter.setUnLoaded();
                            mAdapter.notifyDataSetChanged();

                            icurrentPage = 1;
                            mQueryGeneration++;

                            double nXPos = 0.0, nYPos = 0.0;

                            if(mOrderType.equals("거리순") && mXPos > 0.0 && mYPos > 0.0)
                            {
                                GPoint pt = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
                                nXPos = pt.getX();
                                nYPos = pt.getY();
                            }

                            new AsyncGetStoreManualQueryListTask(getSelectedDongCode(), businessName, menuName, keyword, nXPos, nYPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        else
                        {
                            String menuName = "";

                            switch (sel) {
                                case "상호":
                                    break;

                                case "메뉴":
                                    menuName = mKeyWord1;
                                    break;

                                case "테마":
                                    break;
                            }

                            mQueryType = sel;

                            storeListData.arrayList.clear();
                            mAdapter.setUnLoaded();
                            mAdapter.notifyDataSetChanged();

                            icurrentPage = 1;
                            mQueryGeneration++;

                            double nXPos = 0.0, nYPos = 0.0;

                            if(mOrderType.equals("거리순") && mXPos > 0.0 && mYPos > 0.0)
                            {
                                GPoint pt = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
                                nXPos = pt.getX();
                                nYPos = pt.getY();
                            }

                            // In theme mode the business-name argument is always empty from this
                            // listener.
                            new AsyncGetStoreThemeQueryListTask(mMenuSeq, getSelectedDongCode(), "", menuName, nXPos, nYPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            //DongList
            mDongListSpinner = (Spinner)findViewById(R.id.sp_filter_dong);
            // The spinner shows R.array.dong_list_text, while the code at the same position in
            // R.array.dong_list_code is stored and sent, so both arrays need the same length and
            // order.
            mSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.dong_list_text));
            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mDongListSpinner.setAdapter(mSpinnerAdapter);
            mDongListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                    String sel = (String) parent.getItemAtPosition(pos);

                    String queryText = mEtSearch.getText().toString();

                    // A reload happens only when the displayed text differs from mDongType; inside
                    // this branch mDongType is then set to the matching code from dong_list_code.
                    if(!mDongType.equals(sel))
                    {
                        List<String> dongCodeList = Arrays.asList(getResources().getStringArray(R.array.dong_list_code));
                        mDongType = dongCodeList.get(pos);
                        mXPos = wsCall.mGPSXPos;
                        mYPos = wsCall.mGPSYPos;

                        String businessName = "";
                        String menuName = "";
                        String keyword = "";

                        switch (mQueryType) {
                            case "상호":
                                businessName = queryText;
                                break;

                            case "메뉴":

                                // In theme mode a "메뉴" query uses mKeyWord1 as the menu name
                                // instead of the search box text.
                                if(isKeywordThemeModeQuery)
                                    menuName = mKeyWord1;
                                else
                                    menuName = queryText;

                                break;

                            case "테마":
                                keyword = queryText;
                                break;
                        }

                        storeListData.arrayList.clear();
                        mAdapter.setUnLoaded();
                        mAdapter.notifyDataSetChanged();

                        icurrentPage = 1;
                        mQueryGeneration++;

                        double nXPos = 0.0, nYPos = 0.0;

                        if(mOrderType.equals("거리순") && mXPos > 0.0 && mYPos > 0.0)
                        {
                            GPoint pt = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
                            nXPos = pt.getX();
                            nYPos = pt.getY();
                        }

                        // The mode picks the service method: GetBusinessNameList for manual
                        // searches, GetBusinessKeywordList_V02 for theme listings.
                        if(isKeywordThemeModeQuery == false)
                            new AsyncGetStoreManualQueryListTask(getSelectedDongCode(), businessName, menuName, keyword, nXPos, nYPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        else
                            new AsyncGetStoreThemeQueryListTask(mMenuSeq, getSelectedDongCode(), businessName, menuName, nXPos, nYPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            //정렬기준
            mOrderTypeSpinner = (Spinner)findViewById(R.id.sp_orderby);
            mSpinnerAdapter = new ArrayAdapter<String>(this,	android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.store_sort_type));
            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mOrderTypeSpinner.setAdapter(mSpinnerAdapter);

            // Reloads only when the chosen label differs from mOrderType. mOrderType is updated
            // before the GPS checks, so after a rejected "거리순" the reset to the first entry
            // differs from it and reloads with the first entry's order.
            mOrderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    String sel = (String) parent.getItemAtPosition(pos);

                    // The GPS position is refreshed even when the label is unchanged and nothing
                    // is loaded.
                    mXPos = wsCall.mGPSXPos;
                    mYPos = wsCall.mGPSYPos;

                    if(!mOrderType.equals(sel))
                    {
                        String keyword = "";

                        mOrderType = sel;

                        // With GPS off, the spinner is reset to its first entry and a toast is
                        // shown. The reset fires this listener again, and that call loads the list.
                        if(mOrderType.equals("거리순") && wsCall.gpsOn == false)
                        {
                            mOrderTypeSpinner.setSelection(0);
                            Toast.makeText(FoodStoreListQueryActivity.this, "위치확인 기능이 꺼져 있습니다.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if(isKeywordThemeModeQuery == false)
                        {
                            String businessName = "";
                            String menuName = "";
                            String queryText = mEtSearch.getText().toString();

                            switch (mQueryType) {
                                case "상호":
                                    businessName = queryText;
                                    break;

                                case "메뉴":
                                    menuName = queryText;
                                    break;

                                case "테마":
                                    keyword = queryText;
                                    break;
                            }

                            double nXPos = 0.0, nYPos = 0.0;

                            if(mOrderType.equals("거리순") && mXPos > 0.0 && mYPos > 0.0)
                            {
                                GPoint pt = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
                                nXPos = pt.getX();
                                nYPos = pt.getY();
                            }
                            else if(mOrderType.equals("거리순") && mXPos == 0.0 && mYPos == 0.0)
                            {
                                mOrderTypeSpinner.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mOrderTypeSpinner.setSelection(0);
                                    }
                                }, 100);

                                return;
                            }

                            storeListData.arrayList.clear();
                            mAdapter.setUnLoaded();
                            mAdapter.notifyDataSetChanged();

                            icurrentPage = 1;
                            mQueryGeneration++;
                            new AsyncGetStoreManualQueryListTask(getSelectedDongCode(), businessName, menuName, keyword, nXPos, nYPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        else
                        {
                            String businessName = "";

                            switch (mQueryType) {
                                case "상호":
                                    break;

                                case "메뉴":
                                    // keyword here is passed as the theme task's menuName
                                    // argument.
                                    keyword = mKeyWord1;
                                    break;

                                case "테마":
                                    break;
                            }

                            double nXPos = 0.0, nYPos = 0.0;

                            if(mOrderType.equals("거리순") && mXPos > 0.0 && mYPos > 0.0)
                            {
                                GPoint pt = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
                                nXPos = pt.getX();
                                nYPos = pt.getY();
                            }
                            else if(mOrderType.equals("거리순") && mXPos == 0.0 && mYPos == 0.0)
                            {
                                mOrderTypeSpinner.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mOrderTypeSpinner.setSelection(0);
                                    }
                                }, 100);

                                return;
                            }

                            storeListData.arrayList.clear();
                            mAdapter.setUnLoaded();
                            mAdapter.notifyDataSetChanged();

                            icurrentPage = 1;
                            mQueryGeneration++;
                            new AsyncGetStoreThemeQueryListTask(mMenuSeq, getSelectedDongCode(), businessName, keyword, nXPos, nYPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Spinner listeners report selections after layout, not during this call, so the first
            // load below starts before any listener runs; when the order spinner then reports an
            // entry equal to the preset mOrderType, its listener does nothing.
            if(wsCall.gpsOn)
                mOrderTypeSpinner.setSelection(1);
            else
                mOrderTypeSpinner.setSelection(0);

            // Initial load. A manual "상호" search loads at once with the NAME extra. For "테마" or
            // "메뉴", mQueryType is blanked and the type spinner moved to entry 1, so its listener
            // sees a change and performs the first load. Theme mode loads with mMenuSeq and the
            // keyword extras only.
            if(isKeywordThemeModeQuery == false)
            {
                if (mQueryType.equals("상호"))
                {
                    if(wsCall.gpsOn)
                    {
                        // Unlike the listeners, this call converts the position whenever gpsOn is
                        // set, with no check for positive values or for the sort order.
                        GPoint pt = MapCoordinateTransform.convert(0, 2, new GPoint(wsCall.mGPSXPos, wsCall.mGPSYPos));
                        new AsyncGetStoreManualQueryListTask(getSelectedDongCode(), mStoreName, "", "", pt.getX(), pt.getY()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    else
                        new AsyncGetStoreManualQueryListTask(getSelectedDongCode(), mStoreName, "", "", 0.0, 0.0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                }
                else if (mQueryType.equals("테마"))
                {
                    mQueryType = "";
                    mQueryTypeSpinner.setSelection(1);
                }
                else if (mQueryType.equals("메뉴"))
                {
                    mQueryType = "";
                    mQueryTypeSpinner.setSelection(1);
                }
            }
            else
            {
                if(wsCall.gpsOn)
                {
                    GPoint pt = MapCoordinateTransform.convert(0, 2, new GPoint(wsCall.mGPSXPos, wsCall.mGPSYPos));
                    new AsyncGetStoreThemeQueryListTask(mMenuSeq, getSelectedDongCode(), "", "", pt.getX(), pt.getY()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                else
                    new AsyncGetStoreThemeQueryListTask(mMenuSeq, getSelectedDongCode(), "", "", 0.0, 0.0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            // Appends a null placeholder row and, 10 ms later, fetches the next page with the
            // current filters. The generation is left unchanged, so the reply is accepted and
            // appended; icurrentPage was already advanced by the previous non-empty reply.
            mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    storeListData.arrayList.add(null);

                    // With 15 rows the placeholder lands at index 15, which is the position passed
                    // here.
                    mAdapter.notifyItemInserted(storeListData.arrayList.size() - 1);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Removes the placeholder before the request when getCount() is below
                            // the list size; after removal the new size equals the index of the
                            // removed row, e.g. 16 rows shrink to 15 and position 15 is reported.
                            if (storeListData.getCount() < storeListData.arrayList.size()) {
                                storeListData.arrayList.remove(storeListData.arrayList.size() - 1);
                                mAdapter.notifyItemRemoved(storeListData.arrayList.size());
                            }

                            if(!isKeywordThemeModeQuery)
                            {
                                String businessName = "";
                                String menuName = "";
                                String keyword = "";

                                String queryText = mEtSearch.getText().toString();

                                switch (mQueryType) {
                                    case "상호":
                                        businessName = queryText;
                                        break;

                                    case "메뉴":
                                        menuName = queryText;
                                        break;

                                    case "테마":
                                        keyword = queryText;
                                        break;
                                }

                                double nXPos = 0.0, nYPos = 0.0;

                                if(mOrderType.equals("거리순") && mXPos > 0.0 && mYPos > 0.0)
                                {
                                    GPoint pt = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
                                    nXPos = pt.getX();
                                    nYPos = pt.getY();
                                }

                                new AsyncGetStoreManualQueryListTask(getSelectedDongCode(), businessName, menuName, keyword, nXPos, nYPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                            else
                            {
                                String menuName = "";

                                switch (mQueryType) {
                                    case "상호":
                                        break;

                                    case "메뉴":
                                        menuName = mKeyWord1;
                                        break;

                                    case "테마":
                                        break;
                                }

                                double nXPos = 0.0, nYPos = 0.0;

                                if(mOrderType.equals("거리순") && mXPos > 0.0 && mYPos > 0.0)
                                {
                                    GPoint pt = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
                                    nXPos = pt.getX();
                                    nYPos = pt.getY();
                                }

                                new AsyncGetStoreThemeQueryListTask(mMenuSeq, getSelectedDongCode(), "", menuName, nXPos, nYPos).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    }, 10 );
                }
            });
        } catch (Exception ex) {
            Toast.makeText(FoodStoreListQueryActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the value sent as cDongCode: the empty string when mDongType equals
     * R.string.store_dong_all_code, otherwise mDongType itself. Before any dong is chosen,
     * mDongType still holds its display default and is sent as it stands unless it equals that
     * resource.
     */
    private String getSelectedDongCode()
    {
        if(mDongType.equals(getResources().getString(R.string.store_dong_all_code)))
            return "";
        else
            return mDongType;
    }

    /**
     * The back key finishes the activity on its down event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return false; //default implementation ignored
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.backBtn:
                try
                {
                    finish();
                }
                catch (Exception ex) {
                    Toast.makeText(FoodStoreListQueryActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
        }
    }

    /**
     * Built with the constructing thread's looper, the main thread, so it can touch views and
     * storeListData. For a current-generation success it appends rows in this order: on the first
     * accepted reply, the level 1 banner and up to three level 3 banners; then the page's
     * recommended stores in random order; then its other stores in server order, with the level 0
     * banner placed before the sixth non-recommended store counted since the activity started.
     */
    private final Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case STORELIST_DATA_LOADING_SUCCESS:
                    // Replies from a superseded query are consumed without touching the list or
                    // the page number.
                    if(msg.arg1 != mQueryGeneration)
                        return true;

                    StoreListData resultData = (StoreListData)msg.obj;

                    // The count comes from the reply's getCount(), before any banners are added.
                    mResultCount.setText(String.format("검색결과 (%d건)", resultData.getCount()));

                    ArrayList listBannerList = wsCall.getListBannerList();
                    Random rno = new Random();

                    // Banners are handled only for users who are not logged in or whose account
                    // returns false from getListBannerPayYN().
                    if(!wsCall.getAccount().isLogin() || !wsCall.getAccount().getListBannerPayYN())
                    {
                        // Counting and picking happen once per activity, so the same banners stay
                        // chosen for later pages and queries.
                        if(mCategoryBannerCountered == false)
                        {
                            // Each banner is counted under its level when its menu sequence
                            // matches that level's MENUSEQ extra; levels other than 0, 1 and 3 are
                            // not counted.
                            for(int i = 0; i < listBannerList.size(); i++)
                            {
                                if(((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getLevel() == 0 && ((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getMenuSeq() == mMenuSeq_0)
                                {
                                    bannerCnt_0++;
                                }
                                else if(((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getLevel() == 1 && ((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getMenuSeq() == mMenuSeq_1)
                                {
                                    bannerCnt_1++;
                                }
                                else if(((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getLevel() == 3 && ((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getMenuSeq() == mMenuSeq_3)
                                {
                                    bannerCnt_3++;
                                }
                            }

                            if(bannerCnt_1 > 0)
                            {
                                // Picks one of the matching level 1 banners by ordinal; with 4
                                // matches the value is 0 to 3.
                                bannerIndex_1 = rno.nextInt(bannerCnt_1); //0 ~ (bannerCnt-1)의 랜덤값 반환
                            }

                            if(bannerCnt_3 > 0)
                            {

                                // Draws up to three distinct ordinals among the level 3 matches.
                                // Each draw repeats until it differs from the earlier ones, which
                                // ends because i is below bannerCnt_3, so an unused ordinal
                                // exists. With 5 matches the result might be [4, 0, 2]; with 2
                                // matches the third slot stays -1.
                                for(int i = 0; i < bannerCnt_3; i++)
                                {
                                    if(i >= 3)
                                        break;

                                    boolean sameIndex = false;

                                    do
                                    {
                                        bannerIndex_3[i] = rno.nextInt(bannerCnt_3); //0 ~ (bannerCnt-1)의 랜덤값 반환
                                        sameIndex = true;

                                        for(int k = 0; k < i; k++)
                                        {
                                            if (bannerIndex_3[i] == bannerIndex_3[k])
                                            {
                                                sameIndex = false;
                                                break;
                                            }

                                        }

                                    } while (!sameIndex);
                                }
                            }

                            if(bannerCnt_0 > 0)
                            {
                                bannerIndex_0 = rno.nextInt(bannerCnt_0); //0 ~ (bannerCnt-1)의 랜덤값 반환
                            }

                            mCategoryBannerCountered = true;
                        }

                        if(mCategoryBannerInserted == false)
                        {
                            // Finds the picked banner by walking the list and counting matches
                            // from -1: with matches at list positions 2, 5 and 9 and bannerIndex_1
                            // = 1, the banner at position 5 is used.
                            if(bannerIndex_1 != -1)
                            {
                                int curCnt1 = -1;
                                for(int i = 0; i < listBannerList.size(); i++)
                                {
                                    if(((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getLevel() == 1 && ((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getMenuSeq() == mMenuSeq_1)
                                    {
                                        curCnt1++;
                                        if(curCnt1 == bannerIndex_1)
                                        {
                                            String sImagePath = ((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getImageDir() +((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getImageFile();

                                            // Banner rows reuse StoreListItem: the sentinel
                                            // business code "_banner_" sets them apart from store
                                            // rows in the shared list, the link type goes in the
                                            // name, the link URL in the summary, and the image
                                            // directory plus file name in the medium photo field.
                                            StoreListData.StoreListItem temp = resultData.new StoreListItem();
                                            temp.setBusinessCode("_banner_");
                                            temp.setBusinessName(((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getLinkUrlType().toString());
                                            temp.setBusinessSummary(((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getLinkUrl().toString());
                                            temp.setPhotoMFileName(sImagePath);

                                            storeListData.arrayList.add(temp);

                                            break;
                                        }
                                    }
                                }
                            }

                            // Appends the chosen level 3 banners in pick order, at most three,
                            // after the level 1 banner.
                            for(int n = 0; n < bannerCnt_3; n++)
                            {
                                if(n >= 3)
                                    break;

                                if(bannerIndex_3[n] != -1)
                                {
                                    int curCnt3 = -1;
                                    for(int i = 0; i < listBannerList.size(); i++)
                                    {
                                        if(((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getLevel() == 3 && ((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getMenuSeq() == mMenuSeq_3)
                                        {
                                            curCnt3++;
                                            if(curCnt3 == bannerIndex_3[n])
                                            {
                                                String sImagePath = ((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getImageDir() +((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getImageFile();

                                                StoreListData.StoreListItem temp = resultData.new StoreListItem();
                                                temp.setBusinessCode("_banner_");
                                                temp.setBusinessName(((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getLinkUrlType().toString());
                                                temp.setBusinessSummary(((ListBannerData.ListBannerDataItem)listBannerList.get(i)).getLinkUrl().toString());
                                                temp.setPhotoMFileName(sImagePath);

                                                storeListData.arrayList.add(temp);

                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // Set even when no banner matched, so this block runs at most once per
                            // activity.
                            mCategoryBannerInserted = true;
                        }
                    }

                    // A page with no rows leaves icurrentPage and the adapter's loaded state
                    // unchanged.
                    if(resultData != null && resultData.arrayList != null && resultData.arrayList.size() > 0)
                    {
                        String imageUrl = "";
                        int cnt = resultData.arrayList.size();
                        icurrentPage++;

                        // This loop only finds whether the page has any recommended row; on the
                        // first one it appends all of them in random order and breaks. Theme mode
                        // checks getMenuRecommendYN and manual mode checks getRecommendYN.
                        for (int i = 0; i < cnt; i++) {

                            boolean bMenuRecommend = false;

                            if(isKeywordThemeModeQuery)
                            {
                                if(resultData.arrayList.get(i).getMenuRecommendYN())
                                    bMenuRecommend = true;
                            }
                            else
                            {
                                if(resultData.arrayList.get(i).getRecommendYN())
                                    bMenuRecommend = true;
                            }

                            if(bMenuRecommend)
                            {
                                int recomndCnt = 0;
                                // recPos collects the page positions of recommended rows: flags on
                                // rows 1, 4 and 7 give recPos starting [1, 4, 7] and recomndCnt 3.
                                int[] recPos = new int[resultData.arrayList.size()];

                                for (int j = 0; j < resultData.arrayList.size(); j++) {

                                    if(isKeywordThemeModeQuery)
                                    {
                                        if(resultData.arrayList.get(j).getMenuRecommendYN())
                                            recPos[recomndCnt++] = j;
                                    }
                                    else
                                    {
                                        if(resultData.arrayList.get(j).getRecommendYN())
                                            recPos[recomndCnt++] = j;
                                    }
                                }

                                // arrIndices becomes a random order of the recommended rows' page
                                // positions (recPos). Each draw is repeated until it differs from
                                // all earlier ones; with recommended rows 1, 4 and 7 it could come
                                // out as [7, 1, 4].
                                int arrIndices[] = new int[recomndCnt];
                                for(int j = 0; j < arrIndices.length; j++)
                                {
                                    boolean sameIndex;

                                    do
                                    {
                                        arrIndices[j] = recPos[rno.nextInt(recomndCnt)]; //0 ~ (recomndCnt-1)의 랜덤값 반환
                                        sameIndex = true;

                                        for(int k = 0; k < j; k++)
                                        {
                                            if (arrIndices[j] == arrIndices[k])
                                            {
                                                sameIndex = false;
                                                break;
                                            }

                                        }

                                    } while (sameIndex == false);

                                    if (!resultData.arrayList.get(arrIndices[j]).getPhotoMFileName().isEmpty())
                                        imageUrl = "http://store-images.example" + resultData.arrayList.get(arrIndices[j]).getPhotoMFileName();

                                    // Copies the row into a new item, so the displayed list holds
                                    // its own StoreListItem objects, with the boolean flags
                                    // written back as "1" or "0".
                                    StoreListData.StoreListItem item = resultData.new StoreListItem();
                                    item.setBusinessCode(resultData.arrayList.get(arrIndices[j]).getBusinessCode());
                                    item.setBusinessName(resultData.arrayList.get(arrIndices[j]).getBusinessName());
                                    item.setBusinessSummary(resultData.arrayList.get(arrIndices[j]).getBusinessSummary());
                                    item.setGPhone(resultData.arrayList.get(arrIndices[j]).getGPhone());
                                    item.setAddr(resultData.arrayList.get(arrIndices[j]).getAddr());
                                    item.setAddrDesc(resultData.arrayList.get(arrIndices[j]).getAddrDesc());
                                    item.setPhotoMFileName(resultData.arrayList.get(arrIndices[j]).getPhotoMFileName());
                                    item.setPhotoLFileName(resultData.arrayList.get(arrIndices[j]).getPhotoLFileName());

                                    if(resultData.arrayList.get(arrIndices[j]).getMenuRecommendYN())
                                        item.setMenuRecommendYN("1");
                                    else
                                        item.setMenuRecommendYN("0");

                                    if(resultData.arrayList.get(arrIndices[j]).getRecommendYN())
                                        item.setRecommendYN("1");
                                    else
                                        item.setRecommendYN("0");

                                    if(resultData.arrayList.get(arrIndices[j]).getCouponYN())
                                        item.setCouponYN("1");
                                    else
                                        item.setCouponYN("0");

                                    item.setDistance(resultData.arrayList.get(arrIndices[j]).getDistance());
                                    storeListData.arrayList.add(item);
                                }

                                break;
                            }
                        }

                        // Appends the page's other rows in server order after its recommended
                        // ones, so every page lists its recommended stores first.
                        for (int i = 0; i < cnt; i++) {

                            boolean bMenuRecommend = false;

                            if(isKeywordThemeModeQuery)
                            {
                                if(!resultData.arrayList.get(i).getMenuRecommendYN())
                                    bMenuRecommend = true;
                            }
                            else
                            {
                                if(!resultData.arrayList.get(i).getRecommendYN())
                                    bMenuRecommend = true;
                            }

                            if(bMenuRecommend)
                            {
                                if(bannerIndex_0 != -1)
                                {
                                    // Post-increment: the first five rows see 0 to 4, so the level
                                    // 0 banner goes in just before the sixth non-recommended row,
                                    // and never again because the counter keeps rising across
                                    // pages and queries.
                                    if(m1stCategoryBannerPosition++ == 5)
                                    {
                                        int curCnt0 = -1;
                                        for(int n = 0; n < listBannerList.size(); n++)
                                        {
                                            if(((ListBannerData.ListBannerDataItem)listBannerList.get(n)).getLevel() == 0 && ((ListBannerData.ListBannerDataItem)listBannerList.get(n)).getMenuSeq() == mMenuSeq_0)
                                            {
                                                curCnt0++;
                                                if(curCnt0 == bannerIndex_0)
                                                {
                                                    String sImagePath = ((ListBannerData.ListBannerDataItem)listBannerList.get(n)).getImageDir() +((ListBannerData.ListBannerDataItem)listBannerList.get(n)).getImageFile();

                                                    StoreListData.StoreListItem temp = resultData.new StoreListItem();
                                                    temp.setBusinessCode("_banner_");
                                                    temp.setBusinessName(((ListBannerData.ListBannerDataItem)listBannerList.get(n)).getLinkUrlType().toString());
                                                    temp.setBusinessSummary(((ListBannerData.ListBannerDataItem)listBannerList.get(n)).getLinkUrl().toString());
                                                    temp.setPhotoMFileName(sImagePath);

                                                    storeListData.arrayList.add(temp);
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                }


                                if (!resultData.arrayList.get(i).getPhotoMFileName().isEmpty())
                                    imageUrl = "http://store-images.example" + resultData.arrayList.get(i).getPhotoMFileName();


                                StoreListData.StoreListItem item = resultData.new StoreListItem();
                                item.setBusinessCode(resultData.arrayList.get(i).getBusinessCode());
                                item.setBusinessName(resultData.arrayList.get(i).getBusinessName());
                                item.setBusinessSummary(resultData.arrayList.get(i).getBusinessSummary());
                                item.setGPhone(resultData.arrayList.get(i).getGPhone());
                                item.setAddr(resultData.arrayList.get(i).getAddr());
                                item.setAddrDesc(resultData.arrayList.get(i).getAddrDesc());
                                item.setPhotoMFileName(resultData.arrayList.get(i).getPhotoMFileName());
                                item.setPhotoLFileName(resultData.arrayList.get(i).getPhotoLFileName());

                                if(resultData.arrayList.get(i).getRecommendYN())
                                    item.setRecommendYN("1");
                                else
                                    item.setRecommendYN("0");

                                if(resultData.arrayList.get(i).getCouponYN())
                                    item.setCouponYN("1");
                                else
                                    item.setCouponYN("0");

                                item.setDistance(resultData.arrayList.get(i).getDistance());
                                storeListData.arrayList.add(item);
                            }
                        }

                        mAdapter.setLoaded();
                        mAdapter.notifyDataSetChanged();
                    }

                    // Runs after onPostExecute has made the list visible, so an empty result swaps
                    // it for the message layout; banner rows count as content here.
                    if(storeListData == null || storeListData.arrayList.size() < 1)
                    {
                        mRecyclerView.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.GONE);
                        mLinearLayoutMsg.setVisibility(View.VISIBLE);
                    }

                    return true;

                // The failure toast is shown by the task itself; this case only ends the switch.
                case STORELIST_DATA_LOADING_FAIL:
                    break;

                case STORELIST_RECOMMEND_DATA_LOADING_SUCCESS:
                    break;

                case STORELIST_RECOMMEND_DATA_LOADING_FAIL:
                    break;
            }

            return false;
        }
    });

    /**
     * Loads one page of the keyword/theme listing through GetBusinessKeywordList_V02. generation
     * is copied when the task is constructed on the main thread and is returned with the reply.
     */
    private class AsyncGetStoreThemeQueryListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBusinessKeywordList_V02";
        private int generation = mQueryGeneration;
        private StoreListData storeListDatas = null;
        private int menuSeq;
        private String dongCode;
        private String businessName;
        private String menuName;
        private double xPos;
        private double yPos;

        public AsyncGetStoreThemeQueryListTask(int menuSeq, String dongCode, String businessName, String menuName, double xPos, double yPos) {
            this.menuSeq = menuSeq;
            this.dongCode = dongCode;
            this.businessName = businessName;
            this.menuName = menuName;
            this.xPos = xPos;
            this.yPos = yPos;
        }

        @Override
        protected void onPreExecute() {
            // Shows the wait indicator only when the list is empty, as for a first page; a
            // load-more request keeps the existing rows visible.
            if(storeListData.arrayList.size() < 1)
            {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread: the list is shown and both indicators hidden before the
            // reply is posted to handler2, which may hide the list again when it ends up empty.
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);
            super.onPostExecute(result);

            // The parsed data travels in msg.obj and the generation in msg.arg1; a failure message
            // carries neither.
            if (result) {
                Message msg = new Message();
                msg.obj = storeListDatas;
                msg.what = STORELIST_DATA_LOADING_SUCCESS;
                msg.arg1 = generation;
                handler2.sendMessage(msg);
            } else {
                handler2.sendEmptyMessage(STORELIST_DATA_LOADING_FAIL);
                Toast.makeText(FoodStoreListQueryActivity.this, TAG + "생활정보목록조회 실패", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Any exception from the call, the parser or the cast is logged and turns into false,
            // which onPostExecute reports as a failure.
            Boolean result = false;

            try {

                // Parameters are name=value strings. icurrentPage and the keyword fields are read
                // from the activity at this point, on the worker thread, and a null keyword
                // becomes the text "null" through string concatenation.
                String[] args = new String[12];
                args[0] = "iCurrentPage=" + icurrentPage;
                args[1] = "iItemsPerPage=" + iItemsPerPage;
                args[2] = "cClubCode=T1200001";
                args[3] = "iMenuSeq=" + menuSeq;
                args[4] = "cDongCode=" + dongCode;
                args[5] = "fX=" + xPos;
                args[6] = "fY=" + yPos;
                args[7] = "vcBusinessName=" + businessName;
                args[8] = "vcMenuName=" + menuName;
                args[9] = "vcKeyword1=" + mKeyWord1;
                args[10] = "vcKeyword2=" + mKeyWord2;
                args[11] = "vcKeyword3=" + mKeyWord3;

                String xmlResponse = wsCall.callWebService(METHOD_NAME, args);

                // The reply is handed to XMLParserFactory and the result cast to StoreListData;
                // any other result type throws ClassCastException, which the catch turns into a
                // failure.
                XMLParserFactory parser = new XMLParserFactory(xmlResponse);
                storeListDatas = (StoreListData)parser.parse("STORE", "GetBusinessKeywordList_V02");

                result = true;
            } catch (Exception ex) {
                SLog.d(TAG+ex.getMessage());
            }

            return result;
        }
    }

    /**
     * Fetches recommended stores for a menu sequence at menu level 3 through
     * GetBusinessRecommendList and posts the STORELIST_RECOMMEND codes to handler2, whose cases
     * for them only break. Its reply carries no generation.
     */
    private class AsyncGetStoreRecommendListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBusinessRecommendList";
        /**
         * Shadows the activity's wsCall and is filled in doInBackground from the application
         * context.
         */
        private WebServiceCall wsCall = null;
        private StoreListData storeListDatas = null;
        private int menuSeq;
        private double xPos;
        private double yPos;

        public AsyncGetStoreRecommendListTask (int menuSeq, double xPos, double yPos) {
            this.menuSeq = menuSeq;
            this.xPos = xPos;
            this.yPos = yPos;
        }

        @Override
        protected void onPreExecute() {
            if(storeListData.arrayList.size() < 1)
            {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {

            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);

            super.onPostExecute(result);

            if (result) {
                Message msg = new Message();
                msg.obj = storeListDatas;
                msg.what = STORELIST_RECOMMEND_DATA_LOADING_SUCCESS;
                handler2.sendMessage(msg);

            } else {
                handler2.sendEmptyMessage(STORELIST_RECOMMEND_DATA_LOADING_FAIL);
                Toast.makeText(FoodStoreListQueryActivity.this, TAG + "추천업소목록조회 실패", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        protected Boolean doInBackground(String... params) {
            Boolean result = false;

            try {

                wsCall = (WebServiceCall)getApplicationContext();

                String[] args = new String[5];

                args[0] = "cClubCode=T1200001";
                args[1] = "iMenuSeq=" + menuSeq;
                args[2] = "iMenuLevel=" + 3;
                args[3] = "fX=" + xPos;
                args[4] = "fY=" + yPos;

                String xmlResponse = wsCall.callWebService(METHOD_NAME, args);
                XMLParserFactory parser = new XMLParserFactory(xmlResponse);
                storeListDatas = (StoreListData)parser.parse("STORE", "GetBusinessRecommendList");
                result = true;
            } catch (Exception ex) {
                SLog.d(TAG+ex.getMessage());
            }

            return result;
        }
    }

    /**
     * Loads one page of manual search results through GetBusinessNameList. Each caller fills at
     * most one of business name, menu name and keyword, chosen from the current query type.
     */
    private class AsyncGetStoreManualQueryListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBusinessNameList";
        /**
         * Captured at construction, so a task created before a later reset carries the older value
         * and its reply is dropped.
         */
        private int generation = mQueryGeneration;
        private WebServiceCall wsCall = null;
        private StoreListData storeListDatas = null;
        private String dongCode;
        private String businessName;
        private String menuName;
        private String keywordName;
        private double xPos;
        private double yPos;

        public AsyncGetStoreManualQueryListTask(String dongCode, String businessName, String menuName, String keywordName, double xPos, double yPos) {
            this.dongCode = dongCode;
            this.businessName = businessName;
            this.menuName = menuName;
            this.keywordName = keywordName;
            this.xPos = xPos;
            this.yPos = yPos;
        }

        @Override
        protected void onPreExecute() {
            // Same empty-list rule as the theme task: the wait indicator appears only before a
            // first page.
            if(storeListData.arrayList.size() < 1)
            {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }


            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {

            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);

            super.onPostExecute(result);

            // Reply handling matches the theme task; both post STORELIST_DATA codes, so handler2
            // treats their pages alike.
            if (result) {
                Message msg = new Message();
                msg.obj = storeListDatas;
                msg.what = STORELIST_DATA_LOADING_SUCCESS;
                msg.arg1 = generation;
                handler2.sendMessage(msg);
            } else {
                handler2.sendEmptyMessage(STORELIST_DATA_LOADING_FAIL);
                Toast.makeText(FoodStoreListQueryActivity.this, TAG + "생활정보목록조회 실패", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        protected Boolean doInBackground(String... params) {
            Boolean result = false;

            try {
                // Reads the application object again on the worker thread into this task's own
                // wsCall field.
                wsCall = (WebServiceCall)getApplicationContext();

                // Nine parameters: unlike the theme task there is no menu sequence or keyword
                // triple, and the search text goes in vcBusinessName, vcMenuName or vcKeyword.
                String[] args = new String[9];
                args[0] = "iCurrentPage=" + icurrentPage;
                args[1] = "iItemsPerPage=" + iItemsPerPage;
                args[2] = "cClubCode=T1200001";
                args[3] = "cDongCode=" + dongCode;
                args[4] = "fX=" + xPos;
                args[5] = "fY=" + yPos;
                args[6] = "vcBusinessName=" + businessName;
                args[7] = "vcMenuName=" + menuName;
                args[8] = "vcKeyword=" + keywordName;

                String xmlResponse = wsCall.callWebService(METHOD_NAME, args);

                XMLParserFactory parser = new XMLParserFactory(xmlResponse);
                storeListDatas = (StoreListData)parser.parse("STORE", "GetBusinessNameList");

                result = true;
            } catch (Exception ex) {
                SLog.d(TAG + ex.getMessage());
            }

            return result;
        }
    }
}
