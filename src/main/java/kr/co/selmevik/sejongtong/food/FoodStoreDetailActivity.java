/*
 * Shows the detail screen for one store named by the CODE extra. onCreate binds the views and
 * listeners, then starts a background task that calls the GetBusiness2 web method and parses the
 * reply into a StoreData. The task's onPostExecute hands that result to a main-thread Handler. The
 * Handler stores it in storeData and fills the title, main image, coupon button, summary texts,
 * photo and review lists, call and homepage buttons, and the map section. Until that message is
 * handled storeData is null, so the listeners set up in onCreate depend on a successful load. The
 * favorite button adds or removes a row in the local favorite SQLite table keyed by business code,
 * then redraws its icon from a fresh lookup.
 */
package kr.co.selmevik.sejongtong.food;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.FavoriteSQLiteOpenHelper;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.common.WebViewActivity;
import kr.co.selmevik.sejongtong.coupon.CouponDetailActivity;
import kr.co.selmevik.sejongtong.data.SlideImageItem;
import kr.co.selmevik.sejongtong.data.StoreData;
import kr.co.selmevik.sejongtong.home.RollingImageViewPagerCustomDuration;

public class FoodStoreDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = FoodStoreDetailActivity.class.getSimpleName();
    /**
     * Message codes sent from AsyncGetStoreDetailTask.onPostExecute to handler; only the success
     * code carries a payload, the parsed StoreData in msg.obj.
     */
    public final int STORE_DATA_LOADING_SUCCESS = 20;
    public final int STORE_DATA_LOADING_FAIL = 21;
    /**
     * Set only by handler on a successful load; showSummary and the click listeners all read its
     * infoData, photoDataList, couponList or blogReviewList.
     */
    private StoreData storeData = null;

    private FoodStorePhotoListDataAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private FoodStoreReviewListDataAdapter mReviewAdapter;
    private RecyclerView mReviewRecyclerView;
    /**
     * Rows for the photo list, built in handler with type "106" photos first. Items are only ever
     * appended, so each success message adds to what is already present.
     */
    private ArrayList<StoreData.PhotoData> mPhotoList = new ArrayList<>();
    private DrawerLayout mDrawerLayout;

    /**
     * Taken from the CODE extra and sent to the web service as cBusinessCode.
     */
    private String mBusinessCode = null;
    private String mTitle = null;

    private TextView mTvTitle = null;
    private ImageButton btnFavorite = null;

    private TextView mTvBusinessName = null;
    private TextView mTvBusinessType = null;
    private TextView mTvBlog = null;
    private TextView mTvBusinessMenuNm = null;
    private TextView mTvBusinessSummary = null;
    private TextView mTvAddr = null;
    private TextView mTvGPhone = null;
    private ProgressBar mProgressBar = null;

    private WebSettings mWebSettings = null;
    private WebView mWebView = null;
    private ImageView mDaumMap = null;
    private ImageView mDaumRoadView = null;

    private ImageView mBtnCall = null;
    private ImageView mShortBtnCall = null;
    private ImageView mShortHomePage = null;
    private LinearLayout singleLineLL = null;
    private LinearLayout twoLineLL = null;
    /**
     * Reassigned in onCreate, so each RecyclerView gets its own manager instance but this field
     * ends up holding the review list's.
     */
    private LinearLayoutManager mLayoutManager = null;
    private LinearLayout mLocationInfoLL = null;

    private ImageView mCouponInfo = null;

    private LinearLayout mReivewLL = null;
    private TextView mReivewMoreBtn = null;

    /**
     * Opened in onCreate and closed in onDestroy; each favorite query fetches mDb from it again.
     */
    FavoriteSQLiteOpenHelper mDbHelper;
    SQLiteDatabase mDb = null;

    private RollingImageViewPagerCustomDuration mCustomPager = null;
    private List<SlideImageItem> slideImageItem = new ArrayList<>();
    private ImageView storeImage = null;

    @Override
    public void onCreate(Bundle savedInstanceState)    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);

        // Any exception during setup, such as getExtras() returning null when no extras were
        // passed, is caught and shown as a toast. The load task is the last step, so it then never
        // starts.
        try {
            Intent intent = getIntent();
            mBusinessCode = intent.getExtras().getString("CODE");
            mTitle = intent.getExtras().getString("TITLE");

            mTvTitle = (TextView)findViewById(R.id.titleTv);
            // Shows the caller's title until handler replaces it with the business name from the
            // server.
            mTvTitle.setText(mTitle);

            ImageButton backBtn = (ImageButton) findViewById(R.id.backBtn);
            backBtn.setOnClickListener(this);

            mCouponInfo = (ImageView) findViewById(R.id.storeCouponImage);

            mTvBusinessName = (TextView) findViewById(R.id.tv_BusinessName);
            mTvBusinessType = (TextView) findViewById(R.id.tv_BusinessType);
            mTvBlog = (TextView) findViewById(R.id.tv_Blog);
            mTvBusinessMenuNm = (TextView) findViewById(R.id.tv_BusinessMenuNm);
            mTvBusinessSummary = (TextView) findViewById(R.id.tv_BusinessSummary);
            mTvAddr = (TextView) findViewById(R.id.tv_Addr);
            mTvGPhone = (TextView) findViewById(R.id.tv_GPhone);

            mLocationInfoLL = (LinearLayout) findViewById(R.id.ll_LocationInfo);

            mProgressBar = (ProgressBar)findViewById(R.id.progressBar);
            mWebView = (WebView) findViewById(R.id.webView);
            mDaumMap = (ImageView) findViewById(R.id.btnMap);
            mDaumRoadView = (ImageView) findViewById(R.id.btnRMap);

            singleLineLL = (LinearLayout) findViewById(R.id.singlebtnll);
            twoLineLL = (LinearLayout) findViewById(R.id.twobtnll);

            mBtnCall = (ImageView) findViewById(R.id.btnCall);
            mBtnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guards against both a store that has not loaded yet and an empty phone
                    // string. ACTION_DIAL only opens the dialer with the number filled in, so no
                    // call permission is needed.
                    if (storeData != null && storeData.infoData.getGPhone().length() > 0)
                    {
                        // Logs the tap to the server before opening the dialer, with name, phone
                        // and code as event details.
                        SLog.toServer2(getApplicationContext(), "맛집상세", "전화걸기", "click", storeData.infoData.getBusinessName(), storeData.infoData.getGPhone(), storeData.infoData.getBusinessCode());

                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:"+storeData.infoData.getGPhone()));
                        view.getContext().startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(FoodStoreDetailActivity.this, "전화번호 정보가 없습니다", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            mShortBtnCall = (ImageView) findViewById(R.id.btnShortCallBtn);
            mShortBtnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same dial flow as mBtnCall, but it reads storeData directly. Precondition:
                    // the store has already been loaded.
                    if (storeData.infoData.getGPhone().length() > 0)
                    {
                        SLog.toServer2(getApplicationContext(), "맛집상세", "전화걸기", "click", storeData.infoData.getBusinessName(), storeData.infoData.getGPhone(), storeData.infoData.getBusinessCode());

                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:"+storeData.infoData.getGPhone()));
                        view.getContext().startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(FoodStoreDetailActivity.this, "전화번호 정보가 없습니다", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            mShortHomePage = (ImageView)findViewById(R.id.btnShortHomePageBtn);
            mShortHomePage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty homepage string means there is none. Otherwise the page opens in
                    // the in-app WebViewActivity, titled with the store name.
                    if (!storeData.infoData.getHomepage().equals(""))
                    {
                        SLog.toServer2(getApplicationContext(), "맛집상세", "홈페이지열기", "click", storeData.infoData.getBusinessName(), storeData.infoData.getHomepage(), storeData.infoData.getBusinessCode());

                        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                        intent.putExtra("SECTION", "맛집상세링크");
                        intent.putExtra("DESC", "");
                        intent.putExtra("TITLE", storeData.infoData.getBusinessName());
                        intent.putExtra("URL", storeData.infoData.getHomepage());
                        view.getContext().startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(FoodStoreDetailActivity.this, "홈페이지 정보가 없습니다.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            //맛집 사진 새로보기
            mRecyclerView = (RecyclerView)findViewById(R.id.photo_recycler_view);
            // use this setting to improve performance if you know that changes// in content do not change the layout size of the RecyclerView
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Created with no list; handler later gives it mPhotoList through SetPhotoList.
            mAdapter = new FoodStorePhotoListDataAdapter(this,null,mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);
            // Nested scrolling is turned off so the list moves with the enclosing page instead of
            // scrolling on its own.
            mRecyclerView.setNestedScrollingEnabled(false);

            // 맛집 리뷰
            mReivewLL = (LinearLayout) findViewById(R.id.review_ll);
            mReviewRecyclerView = (RecyclerView)findViewById(R.id.review_recycler_view);
            mReviewRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mReviewRecyclerView.setLayoutManager(mLayoutManager);
            // No adapter until reviews arrive; handler then builds one from blogReviewList and
            // attaches it.
            mReviewAdapter = null;
            mReviewRecyclerView.setAdapter(mReviewAdapter);
            mReviewRecyclerView.setNestedScrollingEnabled(false);

            mReivewMoreBtn = (TextView) findViewById(R.id.review_more_btn);
            mReivewMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens a blog search for the store's keyword; with an empty keyword the tap
                    // does nothing. The keyword is URI-encoded, so spaces and Korean text survive
                    // in the query string.
                    if (storeData.infoData.getBlogSearchKeyword().length() > 0)
                    {
                        Intent intent = new Intent(FoodStoreDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("TITLE", "");
                        intent.putExtra("URL", String.format("https://m.search.naver.com/search.naver?where=m_blog&sm=mtb_jum&query=%s", Uri.encode(storeData.infoData.getBlogSearchKeyword())));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            });

            // 다음지도 표현을 위한 부분
            mWebSettings = mWebView.getSettings();

            // The chrome client drives mProgressBar from load progress, and the view client keeps
            // followed links inside this WebView. Both are inner classes below.
            mWebView.setWebChromeClient(new webViewChrome());
            mWebView.setWebViewClient(new webViewClient());
            // JavaScript is enabled for the map page that handler loads into this view.
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            mWebSettings.setSupportZoom(true);
            mWebSettings.setBuiltInZoomControls(true);
            mWebSettings.setPluginState(WebSettings.PluginState.ON);

            mDbHelper = new FavoriteSQLiteOpenHelper(FoodStoreDetailActivity.this,
                    getString(R.string.favorite_db_name),
                    null,
                    R.integer.favorite_db_version);

            btnFavorite = (ImageButton) findViewById(R.id.btnFavorite);
            btnFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignored until the store has loaded, since the favorite row is keyed by its
                    // business code.
                    if (storeData == null)
                        return;
                    // Acts as a toggle: a missing row is inserted and an existing one is deleted.
                    if (!ExistFavoriteStoreData(storeData.infoData.getBusinessCode()))
                    {
                        if (InsertFavoriteStoreData())
                        {
                            Toast.makeText(FoodStoreDetailActivity.this , "즐겨찾기에 추가 되었습니다.",Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(FoodStoreDetailActivity.this , "즐겨찾기에 추가 되지 않았습니다.\n확인 후 다시 시도하세요.",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        if (DeleteFavoriteStoreData(storeData.infoData.getBusinessCode()))
                        {
                            Toast.makeText(FoodStoreDetailActivity.this , "즐겨찾기가 삭제  되었습니다.",Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(FoodStoreDetailActivity.this , "즐겨찾기가 삭제 되지 않았습니다.\n확인 후 다시 시도하세요.",Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The icon comes from a fresh lookup rather than from the branch taken, so
                    // after a failed insert or delete it still matches what is stored.
                    if (!ExistFavoriteStoreData(storeData.infoData.getBusinessCode()))
                        btnFavorite.setImageResource(R.drawable.img_favorite);
                    else
                        btnFavorite.setImageResource(R.drawable.img_favorite_on);

                }
            });

            storeImage = (ImageView) findViewById(R.id.storeMainImage);

            // Started last, after every view is bound, because handler writes to these views.
            // THREAD_POOL_EXECUTOR lets it run alongside other AsyncTasks instead of queuing on
            // the default serial executor.
            AsyncGetStoreDetailTask mAsyncGetStoreDetailTask = new AsyncGetStoreDetailTask();
            mAsyncGetStoreDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        catch (Exception e)
        {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Favorite에 데이터가 있는지 체크..
     */
    private boolean ExistFavoriteStoreData(String businessCode)
    {
        // Returns false both when no row matches and when the query throws. In the error case the
        // toggle then attempts an insert.
        try {
            mDb = mDbHelper.getReadableDatabase();
            // Rows are limited to value01 = '4' and matched on value02, the business code. The
            // code is bound as a parameter, so quotes inside it need no escaping.
            String SQL = "select * from favorite where value01 = '4' and value02 = ?";
            Cursor c = mDb.rawQuery(SQL, new String[]{String.valueOf(businessCode)});
            // The count is read before the cursor is closed; one or several matching rows both
            // count as existing.
            boolean exists = (c != null && c.getCount() != 0);
            if (c != null)
                c.close();
            return exists;
        }
        catch (Exception e)
        {
            Toast.makeText(this , TAG + " - " + e.getMessage() ,Toast.LENGTH_LONG ).show();
            return false;
        }
    }

    /**
     * Writes one favorite row from storeData.infoData. value01 holds the same '4' tag that the
     * lookup and delete filter on, value02 the business code, value03 to value07 name, summary,
     * address detail, phone and photo, and value08 to value15 empty strings.
     */
    private boolean InsertFavoriteStoreData()
    {
        try
        {
            // getReadableDatabase normally returns a writable handle when one can be opened, so
            // the insert goes through it.
            mDb = mDbHelper.getReadableDatabase();

            ContentValues values = new ContentValues();

            values.put("value01", "4");
            values.put("value02", storeData.infoData.getBusinessCode());
            values.put("value03", storeData.infoData.getBusinessName());
            values.put("value04", storeData.infoData.getBusinessSummary());
            values.put("value05", storeData.infoData.getAddrDesc());
            values.put("value06", storeData.infoData.getGPhone());
            values.put("value07", storeData.infoData.getPhoto());
            values.put("value08", "");
            values.put("value09", "");
            values.put("value10", "");
            values.put("value11", "");
            values.put("value12", "");
            values.put("value13", "");
            values.put("value14", "");
            values.put("value15", "");
            // insert signals failure by returning -1 rather than throwing. That value is not
            // checked, so the method returns true unless an exception occurs.
            mDb.insert("favorite", null, values);
            return true;
        }
        catch (Exception e)
        {
            Toast.makeText(this , TAG + " - " + e.getMessage() ,Toast.LENGTH_LONG ).show();
            return false;
        }
    }

    private boolean DeleteFavoriteStoreData(String businessCode)
    {
        try
        {
            mDb = mDbHelper.getReadableDatabase();
            // Removes every row with the '4' tag and this code, so duplicates go together. The
            // method returns true unless execSQL throws, even when no row matched.
            String SQL = "delete from favorite where value01 = '4' and value02 = ?";
            mDb.execSQL(SQL, new Object[]{String.valueOf(businessCode)});
            return true;
        }
        catch (Exception e)
        {
            Toast.makeText(this , TAG + " - " + e.getMessage() ,Toast.LENGTH_LONG ).show();
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the helper also closes the database handle that mDb was obtained from.
        if (mDbHelper != null)
            mDbHelper.close();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back on key-down is acted on, by finishing. Other keys return false without calling
        // super.onKeyDown.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {

        // Only the back button is registered with this listener.
        if (view.getId() == R.id.backBtn)
        {
            try
            {
                finish();
            } catch (Exception e) {
                Toast.makeText(FoodStoreDetailActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fills the text views from storeData.infoData; handler calls it after storeData is set.
     */
    private void showSummary()
    {
        mTvBusinessSummary.setText(storeData.infoData.getBusinessSummary());

        // With a homepage, the name is drawn as a blue underlined link that opens it. Otherwise it
        // is plain text with no listener.
        if (!storeData.infoData.getHomepage().equals(""))
        {
            String htmlString = String.format("<FONT color=#3162C7><u>%s</u></FONT>", storeData.infoData.getBusinessName());

            mTvBusinessName.setText(Html.fromHtml(htmlString));
            mTvBusinessName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("TITLE", "");
                    intent.putExtra("URL", storeData.infoData.getHomepage());
                    view.getContext().startActivity(intent);
                }
            });
        }
        else
        {
            mTvBusinessName.setText(storeData.infoData.getBusinessName());
        }

        String strMsg = storeData.infoData.getBusinessType();
        if (strMsg.length() > 0)
        {
            // Drops the last character, so "abcd" shows as "abc". An empty string is left alone,
            // which avoids calling substring(0, -1).
            strMsg = strMsg.substring(0, strMsg.length() - 1);
        }
        mTvBusinessType.setText(strMsg);

        // The blog credit line and its link are set only when a blog URL exists; otherwise mTvBlog
        // keeps its layout text.
        if (storeData.infoData.getBlogURL().length() > 0)
        {
            String blogHtml = String.format("블로그 %s님이 포스팅한 사진입니다. <FONT color=#3162C7><u>원문보기</u></FONT>",storeData.infoData.getBlogTitle());
            mTvBlog.setText(Html.fromHtml(blogHtml));
            mTvBlog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("TITLE", storeData.infoData.getBlogTitle());
                    intent.putExtra("URL", storeData.infoData.getBlogURL());
                    view.getContext().startActivity(intent);
                }
            });
        }

        strMsg = storeData.infoData.getBusinessMenuNm();
        if (strMsg.length() > 0)
        {
            // Same last-character trim as the business type, with the same guard for an empty
            // string.
            strMsg = strMsg.substring(0,strMsg.length() - 1);
        }
        mTvBusinessMenuNm.setText(strMsg);

        // Address and detail are joined with one space, so an empty detail leaves a trailing
        // space.
        mTvAddr.setText("주소 : " + storeData.infoData.getAddr() + " " +  storeData.infoData.getAddrDesc());
        mTvGPhone.setText("전화번호 : " + storeData.infoData.getGPhone());
    }

    private String httpInputCheck(String input) {
        String output = null;

        if (input.isEmpty())
            return null;

        if (input.indexOf("http://") == 7)
            output = input;
        else
            output = "http://" + input;

        return output;
    }

    /**
     * Keeps navigation inside mWebView and shows the progress bar for each followed link.
     */
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url )
        {
            float dp = 10f;
            // The bar gets a 10dp height converted to pixels, for example 30px at density 3.0.
            // webViewChrome collapses it to 0x0 when progress reaches 100.
            float pixes = TongUtilClass.convertDpToPixel(dp, view.getContext());

            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) pixes));
            view.loadUrl(url);
            // Returning true after loadUrl tells WebView the app handled the URL, so the page
            // loads here rather than in an external browser.
            return true;
        }

        public void onPageFinished(WebView view, String url) {
            mWebSettings.setJavaScriptEnabled(true);
            // The loaded URL becomes the title view's hint, which only shows while the title text
            // is empty.
            mTvTitle.setHint(url);
            super.onPageFinished(view, url);
        }
    }

    class webViewChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Below 100 the bar tracks progress; at 100 it is hidden and its layout size set to
            // zero so it takes no space.
            if (progress < 100) {
                mProgressBar.setProgress(progress);
            } else {
                mProgressBar.setVisibility(View.INVISIBLE);
                mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }

        }

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * Runs the web service call off the main thread and reports back through handler; the varargs
     * parameters are not used.
     */
    private class AsyncGetStoreDetailTask  extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBusiness2";
        private WebServiceCall wsCall = null;
        private StoreData pStoreData = null;

        public AsyncGetStoreDetailTask()    {
            super();
        }

        protected void onPreExecute()    {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean resultB)    {
            super.onPostExecute(resultB);
            // Runs on the main thread. On success it forwards pStoreData through handler instead
            // of filling views here; on failure it sends the fail code and shows a toast.
            if(resultB) {
                Message msg = new Message();
                msg.obj = pStoreData;
                msg.what = STORE_DATA_LOADING_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(STORE_DATA_LOADING_FAIL);
                Toast.makeText(FoodStoreDetailActivity.this, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean result = false;
            try {
                // Expects the application object to implement WebServiceCall; if it does not, the
                // cast throws and ends up in the catch like any other error.
                wsCall = (WebServiceCall) getApplicationContext();
                // Parameters are name=value strings: a fixed club code plus the business code from
                // the CODE extra.
                String cParams[] = {"cClubCode=T1200001", "cBusinessCode=" + mBusinessCode};
                String resultStr = wsCall.callWebService(METHOD_NAME, cParams);
                XMLParserFactory parserFactory = new XMLParserFactory(resultStr);
                // Asks the parser for the STORE element of the GetBusiness2 reply. result becomes
                // true only if both the call and the parse finish without throwing, so a null
                // parse still counts as success.
                pStoreData = (StoreData) parserFactory.parse("STORE", METHOD_NAME);
                result = true;
            } catch (final Exception e) {
                // Toast는 UI 스레드에서만 표시 가능
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FoodStoreDetailActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
            return result;
        }
    }

    /**
     * Built on the main thread when the activity is constructed, so messages sent from
     * onPostExecute are handled on the UI thread one loop pass later. Only
     * STORE_DATA_LOADING_SUCCESS is acted on. STORE_DATA_LOADING_FAIL matches no case and returns
     * false. Any exception thrown while filling the views is caught and its message shown, so views after the
     * failing step stay unfilled and the method returns false.
     */
    private final Handler handler = new Handler( new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Stays false unless the success branch runs all the way to its end.
            boolean handled = false;
            try {
                switch (msg.what)    {
                    case STORE_DATA_LOADING_SUCCESS :
                        storeData = (StoreData)msg.obj;

                        // On first load the favorite icon is set from whether a row for this code
                        // is stored.
                        if (!ExistFavoriteStoreData(storeData.infoData.getBusinessCode()))
                            btnFavorite.setImageResource(R.drawable.img_favorite);
                        else
                            btnFavorite.setImageResource(R.drawable.img_favorite_on);

                        mTvTitle.setText(storeData.infoData.getBusinessName());

                        //대표이미지
                        for (int i=0; i<storeData.photoDataList.size(); i++)    {
                            // Only the first photo with getMainYN true is loaded into storeImage,
                            // and break stops the loop after it. With no main photo, storeImage
                            // keeps its layout image.
                            if (storeData.photoDataList.get(i).getMainYN())    {
                                if (storeImage != null) {

                                    Glide.with(FoodStoreDetailActivity.this)
                                            .load("http://store-api.example" + storeData.photoDataList.get(i).getPhoto())
                                            .into(storeImage);
                                    // The index is stored as the view tag so that a tap opens the
                                    // same photo full-size in PicViewActivity.
                                    storeImage.setTag(i);
                                    storeImage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            int pos = (Integer) view.getTag();
                                            Intent intent = new Intent(FoodStoreDetailActivity.this, PicViewActivity.class);
                                            intent.putExtra("TITLE", storeData.infoData.getBusinessName());
                                            intent.putExtra("URL", "http://store-api.example" + storeData.photoDataList.get(pos).getPhoto());
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    });
                                }

                                break;
                            }
                        }

                        // Only the first coupon is linked. With no coupons, mCouponInfo keeps its
                        // layout visibility.
                        if (storeData.couponList.size() > 0)
                        {
                            mCouponInfo.setVisibility(View.VISIBLE);

                            mCouponInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(view.getContext(), CouponDetailActivity.class);
                                    intent.putExtra("TITLE", storeData.couponList.get(0).getTitle());
                                    intent.putExtra("CODE", storeData.couponList.get(0).getCouponSeq());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                        }

                        //주요정보 출력
                        showSummary();

                        //데이터 입력
                        if (storeData.photoDataList.size() > 0 && mAdapter != null)    {

                            // Two passes set the order: first every photo of type "106", then the
                            // remaining ones minus any main photo. For example, A (main, type
                            // 106), B (other type) and C (type 106) give [A, C, B], because the
                            // first pass does not skip main photos.
                            for (StoreData.PhotoData photoData : storeData.photoDataList) {

                                if (photoData.getPhotoType().equals("106")) // 106 유형 사진이 우선 표출되도록
                                    mPhotoList.add(photoData);
                            }

                            for (StoreData.PhotoData photoData : storeData.photoDataList) {
                                if (photoData.getMainYN())
                                    continue;

                                if (!photoData.getPhotoType().equals("106"))
                                    mPhotoList.add(photoData);
                            }

                            mAdapter.SetPhotoList(mPhotoList);
                            mAdapter.setLoaded();
                            // Makes the adapter redraw with the list it was just given.
                            mAdapter.notifyDataSetChanged();
                        }

                        // The review section shows only when reviews exist, and a new adapter is
                        // built for them each time.
                        if (storeData.blogReviewList.size() > 0)    {

                            mReivewLL.setVisibility(View.VISIBLE);

                            mReviewAdapter = new FoodStoreReviewListDataAdapter(FoodStoreDetailActivity.this, storeData.blogReviewList, mReviewRecyclerView);
                            mReviewRecyclerView.setAdapter(mReviewAdapter);
                            mReviewAdapter.setLoaded();
                            mReviewAdapter.notifyDataSetChanged();
                        } else {
                            mReivewLL.setVisibility(View.GONE);
                        }

                        //전화, 홈페이지 버튼 여부
                        if (storeData.infoData.getHomepage().equals(""))    {
                            singleLineLL.setVisibility(View.VISIBLE);
                        } else {

                            if (storeData.infoData.getHomepageType().equals("1")) {
                                mShortHomePage.setImageResource(R.drawable.bottom_short_movie_btn);
                            }

                            twoLineLL.setVisibility(View.VISIBLE);
                        }

                        //지도 정보
                        if (storeData.infoData.getX() == 0 && storeData.infoData.getY() == 0)    {
                            mLocationInfoLL.setVisibility(View.GONE);
                        }    else  {
                            String url = String.format("http://map-viewer.example/Viewer/map_Viewer2.aspx?pX=%f&pY=%f&pTINM=%s", storeData.infoData.getX(), storeData.infoData.getY(), Uri.encode(storeData.infoData.getBusinessName()));
                            mWebView.loadUrl(url);

                            mDaumMap.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    double temp = storeData.infoData.getX();
                                    // Both coordinates are multiplied by 2.5 before going into the
                                    // map URL, for example x = 200000 becomes cx=500000.000000
                                    // through %f.
                                    double px = temp * 2.5;
                                    temp = storeData.infoData.getY();
                                    double py = temp * 2.5;
                                    String url = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&map_type=TYPE_SKYVIEW&map_hybrid=true&screenMode=normal",px,py);
                                    Intent intent = new Intent(FoodStoreDetailActivity.this, WebViewActivity.class);
                                    intent.putExtra("TITLE", "다음지도");
                                    intent.putExtra("URL", url);
                                    startActivity(intent);
                                }
                            });

                            //로드뷰 열기
                            mDaumRoadView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Same 2.5 scaling as the map button; the road-view URL adds
                                    // fixed view parameters.
                                    double temp = storeData.infoData.getX();
                                    double px = temp * 2.5;
                                    temp = storeData.infoData.getY();
                                    double py = temp * 2.5;
                                    String url = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&panoid=91873&pan=107.54957161844598&tilt=-2.506690353697351&map_type=TYPE_SKYVIEW&map_hybrid=true&map_attribute=ROADVIEW&screenMode=normal",px,py);
                                    Intent intent = new Intent(FoodStoreDetailActivity.this, WebViewActivity.class);
                                    intent.putExtra("TITLE", "다음로드뷰지도");
                                    intent.putExtra("URL", url);
                                    startActivity(intent);
                                }
                            });
                        }
                        // Logs the screen view only after all views are filled. An exception
                        // earlier in the branch skips this log and leaves handled false.
                        SLog.toServer2(FoodStoreDetailActivity.this.getApplicationContext(), "맛집상세", "맛집상세OPEN", "view", storeData.infoData.getBusinessName(), storeData.infoData.getBusinessCode(), storeData.infoData.getGPhone());

                        handled = true;
                        break;
                } // end switch
            } catch (Exception e)    {
                Toast.makeText(FoodStoreDetailActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return handled;
        }
    });
}
