/*
 * Shows the detail screen for one store whose code arrives in the CODE extra. onCreate binds the
 * views and listeners, then starts a background task that calls the GetBusiness2 web service and
 * parses the XML reply into a StoreData. The task hands that object to the main-thread handler,
 * which keeps it in storeData and fills the title, main photo, coupon button, summary texts,
 * button rows, photo and review lists and the embedded map. The favourite button reads, inserts
 * and deletes rows of a local SQLite favorite table keyed by the business code. Most click
 * listeners read storeData without a null check, so they assume the load has already succeeded.
 */
package kr.co.selmevik.sejongtong.store;

import android.content.ContentValues;
import android.content.Context;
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

/**
 * Implements View.OnClickListener only for the back button; every other view gets its own
 * anonymous listener.
 */
public class StoreDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = StoreDetailActivity.class.getSimpleName();
    /**
     * Message codes for the handler's what field. Only the success code has a case; the fail code
     * falls to default, so the handler returns false for it.
     */
    public final int STORE_DATA_LOADING_SUCCESS = 20;
    public final int STORE_DATA_LOADING_FAIL = 21;
    /**
     * Stays null until the handler receives a successful load, and is only assigned on the main
     * thread.
     */
    private StoreData  storeData = null;
    /**
     * Filled once by the handler and never cleared, so a second success message would append the
     * photos again.
     */
    private ArrayList<StoreData.PhotoData> mPhotoList = new ArrayList();
    /**
     * Read from the CODE extra in onCreate and sent to the web service as the cBusinessCode
     * property.
     */
    private String mBusinessCode = null;
    private String mTitle = null;
    private TextView mTvTitle = null;
    private ImageButton btnFavorite = null;
    private TextView mTvBusinessName= null;
    private TextView mTvBusinessType= null;
    private TextView mTvBlog= null;
    private TextView mTvBusinessMenuNm= null;
    private TextView mTvBusinessSummary= null;
    private TextView mTvAddr= null;
    private TextView mTvGPhone= null;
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
     * Reused for both lists, so after onCreate it holds the review list's layout manager.
     */
    private LinearLayoutManager mLayoutManager = null;
    private ImageView mCouponInfo = null;
    private LinearLayout mReivewLL = null;
    private TextView mReivewMoreBtn = null;

    private LinearLayout mLocationInfoLL = null;
    /**
     * The helper is closed in onDestroy; mDb is reassigned by each favourite method before use.
     */
    FavoriteSQLiteOpenHelper mDbHelper;
    SQLiteDatabase mDb = null;

    private DrawerLayout mDrawerLayout;
    private RollingImageViewPagerCustomDuration mCustomPager = null;
    private StorePhotoListDataAdapter mAdapter;
    private StoreReviewListDataAdapter mReviewAdapter;
    private RecyclerView mRecyclerView;

    private RecyclerView mReviewRecyclerView;

    private List<SlideImageItem> slideImageItem = new ArrayList<SlideImageItem>();;
    private ImageView storeImage = null;
    /**
     * Application context, used for the tracking calls so they do not hold on to the activity.
     */
    private Context context = null;

    /**
     * Created in a field initializer, so it binds to the looper of the thread that builds the
     * activity, which is the main thread; all view updates after loading therefore happen here.
     */
    private final Handler handler = new Handler(new Handler.Callback(){

        @Override
        public boolean handleMessage(Message msg) {
            // Any exception while filling the screen is shown as a toast, and every step after the
            // failing one is skipped for this message.
            try {
                switch (msg.what) {
                    case STORE_DATA_LOADING_SUCCESS:
                        storeData = (StoreData) msg.obj;

                        // The favourite icon is set from the database before any other content,
                        // based on the loaded business code.
                        if (ExistFavoriteStoreData(storeData.infoData.getBusinessCode())) {
                            btnFavorite.setImageResource(R.drawable.img_favorite_on);
                        } else {
                            btnFavorite.setImageResource(R.drawable.img_favorite);
                        }

                        // Only the title, main photo, coupon and summary depend on a non-null
                        // code; the homepage, photo, review and map steps below run either way.
                        if (storeData.infoData.getBusinessCode() != null) {

                            mTvTitle.setText(storeData.infoData.getBusinessName());

                            // Uses the first photo whose main flag is set, prefixing its path with
                            // the image host. The break runs after that first match even when
                            // storeImage is null.
                            for (int i = 0; i < storeData.photoDataList.size(); i++) {

                                if (storeData.photoDataList.get(i).getMainYN()) {
                                    if (storeImage != null) {
                                        Glide.with(StoreDetailActivity.this)
                                                .load("http://store.example" + storeData.photoDataList.get(i).getPhoto())
                                                .into(storeImage);

                                        // The tag keeps the photo's index so the click listener
                                        // can rebuild the full-size URL from the same entry.
                                        storeImage.setTag(i);

                                        storeImage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View view) {
                                                final int idx = (int) view.getTag();

                                                Intent intent = new Intent(StoreDetailActivity.this, PicViewActivity.class);
                                                intent.putExtra("TITLE", storeData.infoData.getBusinessName());
                                                intent.putExtra("URL", "http://store.example" +  storeData.photoDataList.get(idx).getPhoto());
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                    break;
                                }
                            }

                            // Only the first coupon in the list is opened, using its title and
                            // sequence number.
                            if (storeData.couponList.size() > 0) {
                                mCouponInfo.setVisibility(View.VISIBLE);

                                mCouponInfo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View view) {

                                        Intent intent = new Intent(view.getContext(), CouponDetailActivity.class);
                                        intent.putExtra("TITLE", storeData.couponList.get(0).getTitle());
                                        intent.putExtra("CODE", storeData.couponList.get(0).getCouponSeq());
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });
                            }

                            showSummary();
                        }

                        // An empty homepage shows the single-button row; otherwise the two-button
                        // row is shown, and a homepage type of "1" swaps the short homepage button
                        // to the movie-button image.
                        if (storeData.infoData.getHomepage().equals("")){
                            singleLineLL.setVisibility(View.VISIBLE);

                        } else {

                            if (storeData.infoData.getHomepageType().equals("1")) {
                                mShortHomePage.setImageResource(R.drawable.bottom_short_movie_btn);
                            }
                            twoLineLL.setVisibility(View.VISIBLE);
                        }

                        // Builds the gallery in two passes: first every photo of type "106", then
                        // every non-main photo of any other type. Example: [A main type "x", B
                        // type "106", C type "y"] gives [B, C]; A is dropped because it is main
                        // and not "106".
                        if (storeData.photoDataList.size() > 0) {
                            if (mAdapter != null) {

                                for (StoreData.PhotoData data : storeData.photoDataList) {
                                    if (data.getPhotoType().equals("106")) {
                                        mPhotoList.add(data);
                                    }
                                }

                                for (StoreData.PhotoData data : storeData.photoDataList) {
                                    if (!data.getMainYN() && !data.getPhotoType().equals("106")) {
                                        mPhotoList.add(data);
                                    }
                                }
                                mAdapter.SetPhotoList(mPhotoList);
                                mAdapter.setLoaded();
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        // The review adapter is created here with the loaded list, because
                        // onCreate leaves the review RecyclerView without one.
                        if (storeData.blogReviewList.size() > 0) {
                            mReivewLL.setVisibility(View.VISIBLE);
                            mReviewAdapter = new StoreReviewListDataAdapter(StoreDetailActivity.this, storeData.blogReviewList, mReviewRecyclerView);
                            mReviewRecyclerView.setAdapter(mReviewAdapter);
                            mReviewAdapter.setLoaded();
                            mReviewAdapter.notifyDataSetChanged();

                        } else {
                            mReivewLL.setVisibility(View.GONE);
                        }

                        // Coordinates of exactly zero on both axes hide the whole location
                        // section; otherwise the embedded map page is loaded with the coordinates
                        // and the encoded business name.
                        if (storeData.infoData.getX() == 0 && storeData.infoData.getY() == 0) {
                            mLocationInfoLL.setVisibility(View.GONE);
                        } else {

                            final String url = String.format("http://maps.example/Viewer/map_Viewer2.aspx?pX=%f&pY=%f&pTINM=%s", storeData.infoData.getX(), storeData.infoData.getY(), Uri.encode(storeData.infoData.getBusinessName()));

                            mWebView.loadUrl(url);

                            mDaumMap.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {

                                    // Both map buttons scale the stored coordinates by the same
                                    // factor of 2.5 before formatting them into the external map
                                    // URL.
                                    double real_x = storeData.infoData.getX() * 2.5;
                                    double real_y = storeData.infoData.getY() * 2.5;

                                    String url = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&map_type=TYPE_SKYVIEW&map_hybrid=true&screenMode=normal", real_x, real_y);
                                    Intent intent = new Intent(StoreDetailActivity.this, WebViewActivity.class);
                                    intent.putExtra("TITLE", "다음지도");
                                    intent.putExtra("URL", url);
                                    startActivity(intent);
                                }
                            });

                            mDaumRoadView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {

                                    double real_x = storeData.infoData.getX() * 2.5;
                                    double real_y = storeData.infoData.getY() * 2.5;

                                    String url = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&panoid=91873&pan=107.54957161844598&tilt=-2.506690353697351&map_type=TYPE_SKYVIEW&map_hybrid=true&map_attribute=ROADVIEW&screenMode=normal", real_x, real_y);
                                    Intent intent = new Intent(StoreDetailActivity.this, WebViewActivity.class);
                                    intent.putExtra("TITLE", "다음로드뷰지도");
                                    intent.putExtra("URL", url);
                                    startActivity(intent);
                                }
                            });
                        }

                        // 접속 트래킹
                        SLog.toServer2(context, "업소상세","업소상세OPEN","view", storeData.infoData.getBusinessName(), storeData.infoData.getBusinessCode(), storeData.infoData.getGPhone());

                        // Returning true marks the success message as handled.
                        return true;

                    default:
                        break;
                }
            } catch (Exception e) {
                Toast.makeText(StoreDetailActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            // Reached for the fail code, any other code and after an exception.
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_detail);

        // Any exception here, such as a missing extras bundle, stops the remaining setup and only
        // shows a toast.
        try {

            context = getApplicationContext();

            Intent intent = getIntent();

            // The TITLE extra fills the header until the load replaces it with the business name.
            this.mBusinessCode = intent.getExtras().getString("CODE");
            this.mTitle = intent.getExtras().getString("TITLE");

            this.mTvTitle = (TextView) findViewById(R.id.titleTv);
            mTvTitle.setText(this.mTitle);

            ImageButton b1 = (ImageButton)findViewById(R.id.backBtn);
            b1.setOnClickListener(this);

            //쿠폰관련
            mCouponInfo = (ImageView)findViewById(R.id.storeCouponImage);

            this.mTvBusinessName = (TextView)findViewById(R.id.tv_BusinessName);
            this.mTvBusinessType = (TextView)findViewById(R.id.tv_BusinessType);
            this.mTvBlog = (TextView)findViewById(R.id.tv_Blog);
            this.mTvBusinessMenuNm = (TextView)findViewById(R.id.tv_BusinessMenuNm);
            this.mTvBusinessSummary = (TextView)findViewById(R.id.tv_BusinessSummary);
            this.mTvAddr = (TextView)findViewById(R.id.tv_Addr);
            this.mTvGPhone = (TextView)findViewById(R.id.tv_GPhone);

            this.mLocationInfoLL = (LinearLayout)findViewById(R.id.ll_LocationInfo);

            this.mProgressBar = (ProgressBar)findViewById(R.id.progressBar);
            this.mWebView = (WebView) findViewById(R.id.webView);
            this.mDaumMap = (ImageView) findViewById(R.id.btnMap);
            this.mDaumRoadView = (ImageView) findViewById(R.id.btnRMap);
            this.singleLineLL = (LinearLayout) findViewById(R.id.singlebtnll);

            this.twoLineLL = (LinearLayout) findViewById(R.id.twobtnll);
            this.mBtnCall = (ImageView) findViewById(R.id.btnCall);
            // Reads storeData directly, so it works only after the load has succeeded. ACTION_DIAL
            // opens the dialer with the number filled in and does not place the call.
            this.mBtnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    // An empty phone string shows a toast instead of opening the dialer.
                    if (storeData.infoData.getGPhone().length() > 0) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + storeData.infoData.getGPhone()));
                        view.getContext().startActivity(intent);
                    } else {
                        Toast.makeText(StoreDetailActivity.this, "전화번호 정보가 없습니다", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            this.mShortBtnCall = (ImageView) findViewById(R.id.btnShortCallBtn);
            // Same as the full call button, but it also sends a tracking event before dialing.
            this.mShortBtnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    if (storeData.infoData.getGPhone().length() > 0) {

                        // 업소상세 전화걸기
                        SLog.toServer2(context, "업소상세","전화걸기","click", storeData.infoData.getBusinessName(), storeData.infoData.getGPhone(), storeData.infoData.getBusinessCode());

                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + storeData.infoData.getGPhone()));
                        view.getContext().startActivity(intent);
                    } else {
                        Toast.makeText(StoreDetailActivity.this, "전화번호 정보가 없습니다", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            this.mShortHomePage = (ImageView) findViewById(R.id.btnShortHomePageBtn);
            // Logs a tracking event, then opens the homepage in the in-app WebViewActivity with
            // section and description extras; an empty homepage only shows a toast.
            this.mShortHomePage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    if (!storeData.infoData.getHomepage().equals("")) {

                        // 업소상세 홈페이지열기
                        SLog.toServer2(context, "업소상세","홈페이지열기","click", storeData.infoData.getBusinessName(), storeData.infoData.getHomepage(), storeData.infoData.getBusinessCode());

                        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                        intent.putExtra("SECTION", "업소상세링크");
                        intent.putExtra("DESC", storeData.infoData.getBusinessName());
                        intent.putExtra("TITLE", storeData.infoData.getBusinessName());
                        intent.putExtra("URL", storeData.infoData.getHomepage());
                        view.getContext().startActivity(intent);
                    } else {
                        Toast.makeText(StoreDetailActivity.this, "홈페이지 정보가 없습니다.", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            mRecyclerView = (RecyclerView) findViewById(R.id.photo_recycler_view);
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Starts with a null list; the handler supplies the photos later through SetPhotoList.
            mAdapter = new StorePhotoListDataAdapter(StoreDetailActivity.this, null, mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setNestedScrollingEnabled(false);

            //블로그 리뷰 관련
            mReivewLL = (LinearLayout) findViewById(R.id.review_ll);

            mReviewRecyclerView = (RecyclerView) findViewById(R.id.review_recycler_view);
            mReviewRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mReviewRecyclerView.setLayoutManager(mLayoutManager);
            // Left without an adapter until the handler builds one from the loaded reviews.
            mReviewAdapter = null;
            mReviewRecyclerView.setAdapter(mReviewAdapter);
            mReviewRecyclerView.setNestedScrollingEnabled(false);

            mReivewMoreBtn = (TextView)findViewById(R.id.review_more_btn);
            mReivewMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Does nothing when the search keyword is empty; otherwise the keyword is
                    // URL-encoded into a blog search query opened in WebViewActivity.
                    if (storeData.infoData.getBlogSearchKeyword().length() > 0) {
                        Intent intent = new Intent(StoreDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("TITLE", "");
                        intent.putExtra("URL", String.format("https://m.search.naver.com/search.naver?where=m_blog&sm=mtb_jum&query=%s", Uri.encode(storeData.infoData.getBlogSearchKeyword())));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            });

            //웹설정
            mWebSettings = mWebView.getSettings();

            // Together these settings make the embedded map scriptable and zoomable, and the
            // client keeps link clicks inside this WebView.
            mWebView.setWebChromeClient(new webViewChrome());
            mWebView.setWebViewClient(new webViewClient());
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            mWebSettings.setSupportZoom(true);           //Zoom,Zoom out 가능하게설정
            mWebSettings.setBuiltInZoomControls(true);   // 화면 확대 축소 컨트롤 사용
            mWebSettings.setPluginState(WebSettings.PluginState.ON); //플러그인 설정


            // The database name comes from a string resource; the helper is shared by the three
            // favourite methods.
            this.mDbHelper = new FavoriteSQLiteOpenHelper(this, getString(R.string.favorite_db_name), null,  R.integer.favorite_db_version );
            this.btnFavorite = findViewById(R.id.btnFavorite);
            // Toggles the favourite: it inserts when no row exists, deletes otherwise, and shows a
            // toast with the outcome.
            btnFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (storeData == null) {
                        return;
                    }
                    if (!ExistFavoriteStoreData(storeData.infoData.getBusinessCode())) {
                        if (InsertFavoriteStoreData()) {
                            Toast.makeText(StoreDetailActivity.this, "즐겨찾기에 추가 되었습니다.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(StoreDetailActivity.this, "즐겨찾기에 추가 되지 않았습니다.\n확인 후 다시 시도하세요.", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (DeleteFavoriteStoreData(storeData.infoData.getBusinessCode())) {
                            Toast.makeText(StoreDetailActivity.this, "즐겨찾기가 삭제  되었습니다.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(StoreDetailActivity.this, "즐겨찾기가 삭제 되지 않았습니다.\n확인 후 다시 시도하세요.", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // Queries the table again and sets the icon from what is actually stored, so a
                    // failed insert or delete leaves the icon matching the database.
                    if (!ExistFavoriteStoreData(storeData.infoData.getBusinessCode())) {
                        btnFavorite.setImageResource(R.drawable.img_favorite);
                    } else {
                        btnFavorite.setImageResource(R.drawable.img_favorite_on);
                    }
                }
            });

            // Bound before the load task starts, so the handler can show the main photo in it.
            storeImage = (ImageView) findViewById(R.id.storeMainImage);

            // Runs on the thread pool rather than the default serial executor, so this load does
            // not wait behind other AsyncTasks.
            new AsyncGetStoreDetailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Toast.makeText(StoreDetailActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Counts rows whose value01 is "3" and whose value02 equals the code. The code is bound as a
     * parameter; a null code is bound as the text "null".
     */
    private boolean ExistFavoriteStoreData(String businessCode) {
        try {
            mDb = mDbHelper.getReadableDatabase();
            String query = "select * from favorite where value01 = '3' and value02 = ?";
            Cursor cursor = mDb.rawQuery(query, new String[]{String.valueOf(businessCode)});

            if (cursor != null) {
                // The cursor is closed before returning so it is not left open after each check.
                boolean exists = cursor.getCount() != 0;
                cursor.close();
                return exists;
            }
            return false;

        } catch (Exception e) {
            // Errors are shown and reported as not present, so the toggle will try to insert.
            Toast.makeText(StoreDetailActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Writes one row in the same layout the lookup and delete queries expect: value01 "3", then
     * code, name, summary, address detail, phone and photo in value02 to value07, with the rest as
     * empty strings. Success here means no exception was thrown.
     */
    private boolean InsertFavoriteStoreData() {
        try {
            mDb = mDbHelper.getReadableDatabase();

            ContentValues cv = new ContentValues();
            cv.put("value01", "3");
            cv.put("value02", storeData.infoData.getBusinessCode());
            cv.put("value03", storeData.infoData.getBusinessName());
            cv.put("value04", storeData.infoData.getBusinessSummary());
            cv.put("value05", storeData.infoData.getAddrDesc());
            cv.put("value06", storeData.infoData.getGPhone());
            cv.put("value07", storeData.infoData.getPhoto());
            cv.put("value08", "");
            cv.put("value09", "");
            cv.put("value10", "");
            cv.put("value11", "");
            cv.put("value12", "");
            cv.put("value13", "");
            cv.put("value14", "");
            cv.put("value15", "");
            mDb.insert("favorite", null, cv);
            return true;

        } catch (Exception e) {
            Toast.makeText(StoreDetailActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Deletes every row with this code and the "3" marker, and reports success even when no row
     * matched.
     */
    private boolean DeleteFavoriteStoreData(String businessCode) {
        try {
            mDb = mDbHelper.getReadableDatabase();
            String query = "delete from favorite where value01 = '3' and value02 = ?";
            mDb.execSQL(query, new Object[]{String.valueOf(businessCode)});
            return true;

        } catch (Exception e) {
            Toast.makeText(StoreDetailActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Closing the helper also closes the database that the favourite methods opened through it.
     */
    @Override
    protected void onDestroy() {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
        super.onDestroy();
    }

    // 뒤로 키 클릭 시
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity; other keys return false without calling the
        // superclass.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {

            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.backBtn ) {
            try {
                finish();
            } catch(Exception e) {
                Toast.makeText(StoreDetailActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads the store off the main thread; the String parameters are not used, and the business
     * code comes from the activity field.
     */
    private class AsyncGetStoreDetailTask extends AsyncTask<String, String, Boolean> {

        private final String METHOD_NAME = "GetBusiness2";
        private WebServiceCall wsCall = null;
        private StoreData pStoreData = null;

        public AsyncGetStoreDetailTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Runs on the main thread and forwards the parsed object to the handler; on failure it
            // also shows a toast, since doInBackground cannot.
            if (result) {
                Message msg = new Message();
                msg.obj = pStoreData;
                msg.what = STORE_DATA_LOADING_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(STORE_DATA_LOADING_FAIL);
                Toast.makeText(StoreDetailActivity.this, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean result = false;
            try {

                // The application object is cast to WebServiceCall. Properties are passed as
                // "name=value" strings: a fixed club code and this screen's business code.
                wsCall = (WebServiceCall)getApplicationContext();

                String[] propertyNames = {"cClubCode=T1200001",
                        "cBusinessCode=" + mBusinessCode};

                String responseBody = null;

                responseBody = wsCall.callWebService(METHOD_NAME, propertyNames);

                // Parse XML Data
                XMLParserFactory XMLParser = new XMLParserFactory(responseBody);
                // The result becomes true only after both the call and the parse finish without an
                // exception; otherwise pStoreData may stay null.
                pStoreData = (StoreData) XMLParser.parse("STORE", METHOD_NAME);// 파싱 실행

                result = true;

            } catch (Exception e) {
                // 실패는 onPostExecute 에서 알린다 (백그라운드 스레드에서는 Toast 를 띄울 수 없음)
            }
            return result;
        }
    }

    /**
     * Fills the summary texts from storeData; it is called only from the handler after a non-null
     * business code.
     */
    private void showSummary() {

        this.mTvBusinessSummary.setText(storeData.infoData.getBusinessSummary());

        String businessName = null;
        // With a homepage, the name is shown as an underlined blue link that opens the homepage;
        // without one, it is plain text with no listener.
        if (!storeData.infoData.getHomepage().equals("")){
            businessName = String.format("<FONT color=#3162C7><u>%s</u></FONT>", storeData.infoData.getBusinessName());

            this.mTvBusinessName.setText(Html.fromHtml(businessName));

            this.mTvBusinessName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("TITLE", "");
                    intent.putExtra("URL", storeData.infoData.getHomepage());
                    view.getContext().startActivity(intent);
                }
            });

        } else {
            businessName = storeData.infoData.getBusinessName();
            this.mTvBusinessName.setText(businessName);
        }

        String businessType = storeData.infoData.getBusinessType();
        // Drops the last character, for example "ABC;" becomes "ABC"; the length check keeps an
        // empty string from causing substring(0, -1).
        if (businessType.length() > 0) {
            businessType = businessType.substring(0, businessType.length() - 1);
        }
        this.mTvBusinessType.setText(businessType);

        // The blog credit line is set only when a blog URL exists; the businessName variable is
        // reused here to hold the HTML.
        if (storeData.infoData.getBlogURL().length() > 0) {

            businessName = String.format("블로그 %s님이 포스팅한 사진입니다. <FONT color=#3162C7><u>원문보기</u></FONT>", storeData.infoData.getBlogTitle());

            this.mTvBlog.setText(Html.fromHtml(businessName));

            this.mTvBlog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("TITLE", storeData.infoData.getBlogTitle());
                    intent.putExtra("URL", storeData.infoData.getBlogURL());
                    view.getContext().startActivity(intent);
                }
            });
        }

        String businessMenuNm = storeData.infoData.getBusinessMenuNm();
        // Trims the final character the same way as the business type.
        if (businessMenuNm.length() > 0) {
            businessMenuNm = businessMenuNm.substring(0, businessMenuNm.length() - 1);
        }
        this.mTvBusinessMenuNm.setText(businessMenuNm);
        this.mTvAddr.setText("주소 : " + storeData.infoData.getAddr() + " " + storeData.infoData.getAddrDesc());
        this.mTvGPhone.setText("전화번호 : " + storeData.infoData.getGPhone());
    }

    /**
     * Drives the progress bar from page loading; at 100 the bar is hidden and collapsed to a 0 by
     * 0 size, and the link handler below restores it.
     */
    class webViewChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(newProgress < 100){
                mProgressBar.setProgress(newProgress);
            }
            else {
                mProgressBar.setVisibility(View.INVISIBLE);
                mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
    /**
     * Keeps navigation inside this WebView and shows the progress bar again at a height of 10 dp
     * for each new load.
     */
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            float progressheight = TongUtilClass.convertDpToPixel(10, view.getContext());

            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)progressheight));
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            mWebSettings.setJavaScriptEnabled(true);
            // The page URL is set as the header's hint, which only shows while the title text is
            // empty.
            mTvTitle.setHint(url);
            super.onPageFinished(view, url);
        }
    }

    private String httpInputCheck (String URL){
        if (URL.isEmpty()) return null;
        if(URL.indexOf("http://") == 7) return URL;
        else return "http://" + URL;
    }

}
