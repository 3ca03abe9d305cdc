/*
 * Shows one delivery store's details. onCreate reads the CODE and TITLE extras, binds the views
 * and click listeners, and then starts AsyncGetStoreDetailTask. The task fetches and parses the
 * store off the main thread, and its onPostExecute posts the resulting StoreData to the handler,
 * which stores it in storeData and fills the photos, coupon, reviews, link buttons and embedded
 * map. Listeners set in onCreate return early while storeData is still null. The favorite star
 * reads and writes the local favorite table through three helpers, all keyed by value01 '2' and
 * the business code.
 */
package kr.co.selmevik.sejongtong.delivery;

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
import android.view.ViewGroup;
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
import kr.co.selmevik.sejongtong.food.FoodStorePhotoListDataAdapter;
import kr.co.selmevik.sejongtong.food.FoodStoreReviewListDataAdapter;
import kr.co.selmevik.sejongtong.home.RollingImageViewPagerCustomDuration;

/**
 * Implements View.OnClickListener only to serve the back button, which onCreate registers with
 * this; every other clickable view gets its own anonymous listener.
 */
public class DeliveryFoodDetailActivity extends AppCompatActivity
        implements View.OnClickListener {
    private final static String TAG;

    static {
        TAG = DeliveryFoodDetailActivity.class.getSimpleName();
    }

    /**
     * Message codes shared by AsyncGetStoreDetailTask.onPostExecute and the handler, set to 20 and
     * 21 in the constructor. Only the success code carries a payload, a StoreData in msg.obj.
     */
    public final int STORE_DATA_LOADING_SUCCESS;
    public final int STORE_DATA_LOADING_FAIL;
    /**
     * Stays null until the handler receives a success message. Listeners attached in onCreate
     * guard against null, while those attached in the handler or showSummary exist only after it
     * is set.
     */
    private StoreData storeData;
    /**
     * Ordered list given to the photo adapter: photos of type "106" first, then the other non-main
     * photos. The handler appends to it and never clears it.
     */
    private ArrayList<StoreData.PhotoData> mPhotoList;
    private DrawerLayout mDrawerLayout;
    /**
     * Read from the CODE extra in onCreate and sent to the server as the cBusinessCode argument.
     */
    private String mBusinessCode;
    private String mTitle;

    private TextView mTvTitle;
    private ImageButton btnFavorite;
    private TextView mTvBusinessName;
    private TextView mTvBusinessType;
    private TextView mTvBlog;
    private TextView mTvBusinessMenuNm;
    private TextView mTvBusinessSummary;
    private TextView mTvAddr;
    private TextView mTvGPhone;
    private ProgressBar mProgressBar;


    private WebSettings mWebSettings;
    private WebView mWebView;
    private ImageView mDaumMap;
    private ImageView mDaumRoadView;
    private ImageView mBtnCall;
    private ImageView mShortBtnCall;
    private ImageView mShortHomePage;
    /**
     * The handler makes exactly one of these two rows visible, choosing by whether the homepage
     * string is empty.
     */
    private LinearLayout singleLineLL; //다음맵만 존재
    private LinearLayout twoLineLL;     //홈페이지 있다.
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private FoodStorePhotoListDataAdapter mAdapter;
    private LinearLayout mLocationInfoLL;
    private ImageView mCouponInfo;

    private RecyclerView mReviewRecyclerView;
    private LinearLayout mReivewLL;
    private TextView mReivewMoreBtn;
    private FoodStoreReviewListDataAdapter mReviewAdapter;

    /**
     * Created in onCreate and closed in onDestroy; each favorite helper reassigns mDb from it
     * before querying.
     */
    FavoriteSQLiteOpenHelper mDbHelper;
    SQLiteDatabase mDb;
    private RollingImageViewPagerCustomDuration mCustomPager;
    private List<SlideImageItem> slideImageItem;

    /**
     * Shows the main photo, and its tag holds that photo's index in storeData.photoDataList for
     * the click listener.
     */
    private ImageView storeImage;


    /**
     * Field setup runs before onCreate, so no views exist yet. The handler built here touches
     * views only when a message arrives, and that happens after onCreate has looked them all up.
     */
    public DeliveryFoodDetailActivity() {
        this.STORE_DATA_LOADING_SUCCESS = 20;  // 서버에서 가게 데이터 로딩 성공
        this.STORE_DATA_LOADING_FAIL    = 21;   // 서버에서 가게 데이터 로딩 실패
        this.storeData = null;
        this.mPhotoList = new ArrayList<>();
        this.mBusinessCode = null;
        this.mTitle = null;
        this.mTvTitle = null;
        this.btnFavorite = null;
        this.mTvBusinessName = null;
        this.mTvBusinessType = null;
        this.mTvBlog = null;
        this.mTvBusinessMenuNm = null;
        this.mTvBusinessSummary = null;
        this.mTvAddr = null;
        this.mTvGPhone = null;

        // 웹뷰 관련 변수 Initialize
        this.mProgressBar = null;
        this.mWebSettings = null;
        this.mWebView = null;
        this.mDaumMap = null;
        this.mDaumRoadView = null;
        this.mBtnCall = null;
        this.mShortBtnCall = null;
        this.mShortHomePage = null;
        this.singleLineLL = null; //다음맵만 존재
        this.twoLineLL = null;     //홈페이지 있다.
        this.mLayoutManager = null;
        this.mLocationInfoLL = null;
        this.mCouponInfo = null;

        this.mReivewLL = null;
        this.mReivewMoreBtn = null;

        this.mDb = null;
        this.mCustomPager = null;

        this.slideImageItem = new ArrayList<SlideImageItem>();
        this.storeImage = null;

        // Handler(Callback) binds to the looper of the thread that constructs it; the activity is
        // constructed on the main thread, so this callback runs there and may touch views. Only
        // STORE_DATA_LOADING_SUCCESS is handled; STORE_DATA_LOADING_FAIL and any exception return
        // false, and an exception also shows its message in a toast.
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(final Message msg) {
                try {
                    if (msg.what == STORE_DATA_LOADING_SUCCESS) { //서비스 호출 성공
                        // Storing the payload here is what lets the null-guarded listeners from
                        // onCreate start acting.
                        storeData = (StoreData) msg.obj;

                        // 즐겨찾기 등록되어 있는지 확인
                        if (!ExistFavoriteStoreData(storeData.infoData.getBusinessCode())) {
                            btnFavorite.setImageResource(R.drawable.img_favorite);
                        } else {
                            btnFavorite.setImageResource(R.drawable.img_favorite_on);
                        }
                        mTvTitle.setText(storeData.infoData.getBusinessName());

                        // 메인 이미지 display
                        for (int i = 0; i < storeData.photoDataList.size(); i++) {
                            if (storeData.photoDataList.get(i).getMainYN()) {
                                if (storeImage != null) {
                                    Glide.with(DeliveryFoodDetailActivity.this).load("http://tong.example" + storeData.photoDataList.get(i).getPhoto()).into(storeImage);
                                    // The index goes into the tag so the listener can rebuild the
                                    // same URL. For example, if element 2 is the main photo, the
                                    // tag is 2 and the viewer opens photoDataList.get(2).
                                    storeImage.setTag(i);

                                    storeImage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            int position = (int) v.getTag();

                                            Intent intent = new Intent(DeliveryFoodDetailActivity.this, PicViewActivity.class);
                                            intent.putExtra("TITLE", storeData.infoData.getBusinessName());
                                            intent.putExtra("URL", "http://tong.example" + storeData.photoDataList.get(position).getPhoto());
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    });
                                }
                                break;
                            }
                        }

                        // 쿠폰 이미지
                        if (storeData.couponList.size() > 0) {
                            mCouponInfo.setVisibility(View.VISIBLE);
                            mCouponInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(v.getContext(), CouponDetailActivity.class);
                                    intent.putExtra("TITLE", storeData.couponList.get(0).getTitle());
                                    intent.putExtra("CODE", storeData.couponList.get(0).getCouponSeq());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });                                }


                        // 가게개요 소개
                        showSummary();

                        // 사진 display
                        if (storeData.photoDataList.size() > 0) {
                            // Two passes set the order. The first takes every type "106" photo,
                            // main or not. The second takes each non-main photo of any other type.
                            // For example, [A main other, B "106", C other] gives [B, C], so a
                            // main photo is listed only when its type is "106".
                            if (mAdapter != null) {
                                // 메뉴판 사진 추가
                                for (StoreData.PhotoData item : storeData.photoDataList) {

                                    if (item.getPhotoType().equals("106")) {
                                        mPhotoList.add(item);
                                    }
                                }

                                // 가게사진 추가
                                for (StoreData.PhotoData item : storeData.photoDataList) {
                                    // 메뉴판 사진은 추가하지 않기 위해
                                    if (!item.getMainYN()) {
                                        if (!item.getPhotoType().equals("106")) {
                                            mPhotoList.add(item);
                                        }
                                    }
                                }

                                // The adapter was created with a null list in onCreate, so the
                                // list arrives here; setLoaded is called before the refresh.
                                mAdapter.SetPhotoList(mPhotoList);
                                mAdapter.setLoaded();
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        // The review adapter is created only here, with the server's list. When
                        // that list is empty the whole review section is hidden.
                        if (storeData.blogReviewList.size() > 0) {
                            mReivewLL.setVisibility(View.VISIBLE);

                            // 블로그 리뷰 추가
                            mReviewAdapter = new FoodStoreReviewListDataAdapter(DeliveryFoodDetailActivity.this, storeData.blogReviewList, mReviewRecyclerView);
                            mReviewRecyclerView.setAdapter(mReviewAdapter);
                            mReviewAdapter.setLoaded();
                            mReviewAdapter.notifyDataSetChanged();
                        } else {
                            mReivewLL.setVisibility(View.GONE);
                        }

                        // 홈페이지가 없다면, 다음맵만 나노고, 있다면 홈페이지 아이콘과 다음맵이 나온다
                        if (storeData.infoData.getHomepage().equals("")) {
                            singleLineLL.setVisibility(View.VISIBLE);
                        } else {
                            if (storeData.infoData.getHomepageType().equals("1")) {
                                mShortHomePage.setImageResource(R.drawable.bottom_short_movie_btn);
                            }
                            twoLineLL.setVisibility(View.VISIBLE);
                        }

                        // 위치 정보 표시
                        if ((storeData.infoData.getX() == 0) && (storeData.infoData.getY() == 0)) {
                            mLocationInfoLL.setVisibility(View.GONE);
                        } else {
                            // %f prints six decimals, e.g. 127.5 becomes 127.500000. The business
                            // name goes into pTINM URL-encoded.
                            String strDaumMap = String.format("http://contents.example/Viewer/map_Viewer2.aspx?pX=%f&pY=%f&pTINM=%s",
                                    storeData.infoData.getX(), storeData.infoData.getY(), Uri.encode(storeData.infoData.getBusinessName()));
                            // The embedded map loads in mWebView, and webViewChrome drives the
                            // progress bar while it loads.
                            mWebView.loadUrl(strDaumMap);

                            mDaumMap.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each coordinate is multiplied by 2.5 before formatting, so x
                                    // = 100.0 becomes cx=250.000000. The page opens in
                                    // WebViewActivity inside the app.
                                    String strDaumMap = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&map_type=TYPE_SKYVIEW&map_hybrid=true&screenMode=normal",
                                            (storeData.infoData.getX() * 2.5), (storeData.infoData.getY() * 2.5));
                                    Intent intent = new Intent(DeliveryFoodDetailActivity.this, WebViewActivity.class);
                                    intent.putExtra("TITLE", "다음지도");
                                    intent.putExtra("URL", strDaumMap);
                                    startActivity(intent);
                                }
                            });

                            mDaumRoadView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Uses the same 2.5 scaling as the map button, with fixed road
                                    // view parameters added to the query.
                                    String strDaumMap = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&panoid=91873&pan=107.54957161844598&tilt=-2.506690353697351&map_type=TYPE_SKYVIEW&map_hybrid=true&map_attribute=ROADVIEW&screenMode=normal",
                                            (storeData.infoData.getX() * 2.5), (storeData.infoData.getY() * 2.5));
                                    Intent intent = new Intent(DeliveryFoodDetailActivity.this, WebViewActivity.class);
                                    intent.putExtra("TITLE", "다음로드뷰지도");
                                    intent.putExtra("URL", strDaumMap);
                                    startActivity(intent);
                                }
                            });
                        }

                        // Logs one open event per successful load, with the store's name, code and
                        // phone.
                        SLog.toServer2(getApplicationContext(), "배달상세", "배달상세OPEN", "view",
                                storeData.infoData.getBusinessName(), storeData.infoData.getBusinessCode(), storeData.infoData.getGPhone());

                        return true;
                    }
                } catch (Exception e) {
                    Toast.makeText(DeliveryFoodDetailActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Order matters: every view is looked up and every listener attached before the task starts at
     * the end, since the handler writes into these views. If the intent has no extras, getExtras()
     * returns null, and the exception skips everything that follows, including the task, leaving
     * only a toast.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_detail);

        try {

            // 인텐트에서 번들 객체 추출
            Intent intent = getIntent();
            mBusinessCode = intent.getExtras().getString("CODE");
            mTitle = intent.getExtras().getString("TITLE");

            mTvTitle = (TextView) findViewById(R.id.titleTv);
            mTvTitle.setText(mTitle);

            ImageButton btnBack = (ImageButton) findViewById(R.id.backBtn);
            btnBack.setOnClickListener(this);

            mCouponInfo = (ImageView) findViewById(R.id.storeCouponImage);

            mTvBusinessName = (TextView) findViewById(R.id.tv_BusinessName);
            mTvBusinessType = (TextView) findViewById(R.id.tv_BusinessType);
            mTvBlog = (TextView) findViewById(R.id.tv_Blog);

            mTvBusinessMenuNm = (TextView) findViewById(R.id.tv_BusinessMenuNm);
            mTvBusinessSummary = (TextView) findViewById(R.id.tv_BusinessSummary);

            mTvAddr = (TextView) findViewById(R.id.tv_Addr);
            mTvGPhone = (TextView) findViewById(R.id.tv_GPhone);

            mLocationInfoLL = (LinearLayout) findViewById(R.id.ll_LocationInfo);

            mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
            mWebView = (WebView) findViewById(R.id.webView);

            mDaumMap = (ImageView)findViewById(R.id.btnMap);
            mDaumRoadView = (ImageView)findViewById(R.id.btnRMap);

            singleLineLL = (LinearLayout)findViewById(R.id.singlebtnll);
            twoLineLL = (LinearLayout)findViewById(R.id.twobtnll);

            mBtnCall = (ImageView)findViewById(R.id.btnCall);
            // Opens the dialer with the number filled in rather than placing the call, so
            // ACTION_DIAL needs no call permission. The click is logged before the dialer starts.
            // An empty number gives a toast instead.
            mBtnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (storeData == null) return;
                    if (storeData.infoData.getGPhone().length() > 0) {
                        SLog.toServer2(getApplicationContext(), "배달상세", "전화걸기", "click",
                                storeData.infoData.getBusinessName(), storeData.infoData.getGPhone(), storeData.infoData.getBusinessCode());
                        Intent it = new Intent(Intent.ACTION_DIAL);
                        it.setData(Uri.parse("tel:" + storeData.infoData.getGPhone()));
                        v.getContext().startActivity(it);
                    } else {
                        Toast.makeText(DeliveryFoodDetailActivity.this, "전화번호 정보가 없습니다", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            mShortBtnCall = (ImageView)findViewById(R.id.btnShortCallBtn);
            // Behaves exactly like mBtnCall, for the call button in the single- or two-button row.
            mShortBtnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (storeData == null) return;
                    if (storeData.infoData.getGPhone().length() > 0) {
                        SLog.toServer2(getApplicationContext(), "배달상세", "전화걸기", "click",
                                storeData.infoData.getBusinessName(), storeData.infoData.getGPhone(), storeData.infoData.getBusinessCode());
                        Intent it = new Intent(Intent.ACTION_DIAL);
                        it.setData(Uri.parse("tel:" + storeData.infoData.getGPhone()));
                        v.getContext().startActivity(it);
                    } else {
                        Toast.makeText(DeliveryFoodDetailActivity.this, "전화번호 정보가 없습니다", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            mShortHomePage = (ImageView)findViewById(R.id.btnShortHomePageBtn);
            // Opens the homepage inside the app's WebViewActivity, passing the SECTION and DESC
            // extras as well as the title and URL. The click is logged first.
            mShortHomePage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (storeData == null) return;
                    if (!storeData.infoData.getHomepage().equals("")) {
                        SLog.toServer2(getApplicationContext(), "배달상세", "홈페이지열기", "click",
                                storeData.infoData.getBusinessName(), storeData.infoData.getHomepage(), storeData.infoData.getBusinessCode());
                        Intent intent = new Intent(v.getContext(), WebViewActivity.class);
                        intent.putExtra("SECTION", "배달상세링크");
                        intent.putExtra("DESC", "");
                        intent.putExtra("TITLE", storeData.infoData.getBusinessName());
                        intent.putExtra("URL", storeData.infoData.getHomepage());
                        v.getContext().startActivity(intent);
                    } else {
                        Toast.makeText(DeliveryFoodDetailActivity.this, "홈페이지 정보가 없습니다.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            mRecyclerView = (RecyclerView) findViewById(R.id.photo_recycler_view);
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Starts with a null list. The handler later supplies the photos through SetPhotoList
            // and refreshes the adapter.
            mAdapter = new FoodStorePhotoListDataAdapter(this, null, mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);
            // Nested scrolling is turned off so this list does not take part in nested scrolling
            // with its parent.
            mRecyclerView.setNestedScrollingEnabled(false);

            mReivewLL = (LinearLayout) findViewById(R.id.review_ll);
            mReviewRecyclerView = (RecyclerView) findViewById(R.id.review_recycler_view);
            mReviewRecyclerView.setHasFixedSize(true);
            // Each RecyclerView needs its own LayoutManager, so a new one is made, and the
            // mLayoutManager field now refers to the review list's manager.
            mLayoutManager = new LinearLayoutManager(this);
            mReviewRecyclerView.setLayoutManager(mLayoutManager);
            // No adapter until the handler creates one from the server's review list.
            mReviewAdapter = null;
            mReviewRecyclerView.setAdapter(mReviewAdapter);
            mReviewRecyclerView.setNestedScrollingEnabled(false);

            mReivewMoreBtn = (TextView) findViewById(R.id.review_more_btn);
            mReivewMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing when the keyword is empty. The keyword is placed into the
                    // query URL-encoded.
                    if (storeData == null) return;
                    if (storeData.infoData.getBlogSearchKeyword().length() > 0) {
                        Intent intent = new Intent(DeliveryFoodDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("TITLE", "");
                        // For example, the keyword "a b" becomes query=a%20b.
                        intent.putExtra("URL", String.format("https://m.search.naver.com/search.naver?where=m_blog&sm=mtb_jum&query=%s", Uri.encode(storeData.infoData.getBlogSearchKeyword())));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            });


            // Web View 설정
            mWebSettings = mWebView.getSettings();
            // The chrome client shows loading progress. The client keeps link navigation inside
            // this WebView and grows the progress bar back when a link is followed.
            mWebView.setWebChromeClient(new webViewChrome());
            mWebView.setWebViewClient(new webViewClient());
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            mWebSettings.setSupportZoom(true);
            mWebSettings.setBuiltInZoomControls(true);
            mWebSettings.setPluginState(WebSettings.PluginState.ON);

            mDbHelper = new FavoriteSQLiteOpenHelper(this, getString(R.string.favorite_db_name), null, R.integer.favorite_db_version);
            btnFavorite = (ImageButton) findViewById(R.id.btnFavorite);
            // Toggles the favorite: inserts if no row exists, deletes otherwise, and shows a toast
            // for each outcome. It then queries again and sets the icon from what the database
            // actually holds, rather than from which branch ran.
            btnFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (storeData == null) return;
                    if (!ExistFavoriteStoreData(storeData.infoData.getBusinessCode())) {
                        if (InsertFavoriteStoreData())
                            Toast.makeText(DeliveryFoodDetailActivity.this, "즐겨찾기에 추가 되었습니다.", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(DeliveryFoodDetailActivity.this, "즐겨찾기에 추가 되지 않았습니다.\n확인 후 다시 시도하세요.", Toast.LENGTH_SHORT).show();
                    } else {
                        if (DeleteFavoriteStoreData(storeData.infoData.getBusinessCode()))
                            Toast.makeText(DeliveryFoodDetailActivity.this, "즐겨찾기가 삭제  되었습니다.", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(DeliveryFoodDetailActivity.this, "즐겨찾기가 삭제 되지 않았습니다.\n확인 후 다시 시도하세요.", Toast.LENGTH_SHORT).show();
                    }

                    if (!ExistFavoriteStoreData(storeData.infoData.getBusinessCode())) {
                        btnFavorite.setImageResource(R.drawable.img_favorite);
                    } else {
                        btnFavorite.setImageResource(R.drawable.img_favorite_on);
                    }
                }
            });

            storeImage = (ImageView) findViewById(R.id.storeMainImage);

            // 가게 데이터 받기 Task 생성
            new AsyncGetStoreDetailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Favorites for this screen are rows with value01 '2' and value02 equal to the business code.
     * Insert and Delete use the same pair, so the three methods must stay in step. String.valueOf
     * turns a null code into the text "null" instead of throwing. On an exception this reports
     * false, so the favorite button then takes the insert branch.
     */
    private boolean ExistFavoriteStoreData(String businessCode)
    {
        try {
            mDb = mDbHelper.getReadableDatabase();

            // 전체 데이터에서 , 조건 1,  조건 2가 있는 단말의 정보를 가져온다
            String query = "select * from favorite where value01 = '2' and value02 = ?";
            // The business code is bound as a ? argument rather than pasted into the SQL text.
            Cursor cursor = mDb.rawQuery(query, new String[]{String.valueOf(businessCode)});
            if (cursor == null) return false;
            try {
                // The finally block closes the cursor on both paths, whether the count is zero or
                // not. Only a nonzero count reaches the true result below.
                if (cursor.getCount() == 0) return false;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            Toast.makeText(this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Writes one row keyed by value01 '2' and the business code, with the name, summary, address
     * detail, phone and photo in value03 to value07 and empty strings in value08 to value15. It
     * does not look for an existing row; the favorite button calls it only after
     * ExistFavoriteStoreData returned false. It reports false only when an exception is thrown.
     */
    private boolean InsertFavoriteStoreData() {
        try {
            mDb = mDbHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("value01", "2");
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
            mDb.insert("favorite", null, values);
        } catch (Exception e) {
            Toast.makeText(this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Removes every row matching the pair, so duplicate favorites for one store go together. It
     * reports false only when an exception is thrown.
     */
    private boolean DeleteFavoriteStoreData(String businessCode)
    {
        try {
            mDb = mDbHelper.getReadableDatabase();
            // 조건 1,  조건 2가 있는 즐겨찾기를 Delete
            String query = "delete from favorite where value01 = '2' and value02 = ?";
            mDb.execSQL(query, new Object[]{String.valueOf(businessCode)});
        } catch (Exception e) {
            Toast.makeText(this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    // 서버에 요청하여 가게 상세 정보 가져오기 thread
    private class AsyncGetStoreDetailTask extends AsyncTask<String, String, Boolean> {
        // WebServiceCall 객체 선언
        private WebServiceCall wsCall;
        /**
         * The same name serves as the remote method to call and as the second argument to the
         * parser.
         */
        private final String METHOD_NAME;
        private StoreData pStoreData;

        // 스레드 생성자
        public AsyncGetStoreDetailTask() {
            super();
            this.METHOD_NAME = "GetBusiness2";
            this.wsCall = null;
            this.pStoreData = null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // On success the StoreData travels in msg.obj. On failure only the code is sent, which
            // the handler does not act on, and the toast here is the visible result.
            if (result) {
                Message msg = new Message();
                msg.obj = this.pStoreData;
                msg.what = STORE_DATA_LOADING_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(STORE_DATA_LOADING_FAIL);
                Toast.makeText(DeliveryFoodDetailActivity.this, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... Params) {
            boolean bRet = false;

            try {
                // The application object is cast to WebServiceCall. If it is not one, the
                // ClassCastException is caught below and the task reports failure.
                this.wsCall = (WebServiceCall) getApplicationContext();
                // Arguments are passed as name=value strings. The club code is fixed, and the
                // business code comes from the CODE extra.
                String[] cArgs = {"cClubCode=T1200001", "cBusinessCode=" + mBusinessCode};
                String strResult = wsCall.callWebService(METHOD_NAME, cArgs);

                final XMLParserFactory parserFactory = new XMLParserFactory(strResult);
                // Parses the XML reply under the "STORE" tag into a StoreData, which onPostExecute
                // later sends to the handler.
                this.pStoreData = (StoreData) parserFactory.parse("STORE", METHOD_NAME);

                bRet = true;
            } catch (final Exception e) {
                // Toast는 UI 스레드에서만 띄울 수 있다
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DeliveryFoodDetailActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
            // Stays false after any exception in the call or the parse, and onPostExecute then
            // sends the fail code.
            return bRet;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the helper opened in onCreate, guarded for the case where onCreate threw before
        // creating it.
        if (mDbHelper != null)
            mDbHelper.close();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key finishes the screen. Every other key returns false,
        // and super is not called for them.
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
    public void onClick(View v)
    {
        switch(v.getId())
        {
            // The only id this activity's own listener is registered for.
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
     * Reads storeData.infoData throughout, so it may run only after the handler has stored a
     * result.
     */
    private void showSummary() {
        mTvBusinessSummary.setText(storeData.infoData.getBusinessSummary());

        // With a homepage, the name is drawn as blue underlined HTML and opens the homepage in
        // WebViewActivity when tapped. Otherwise it is plain text with no listener.
        if (!storeData.infoData.getHomepage().equals("")) {
            String strWeb = String.format("<FONT color=#3162C7><u>%s</u></FONT>", storeData.infoData.getBusinessName());

            mTvBusinessName.setText(Html.fromHtml(strWeb));
            mTvBusinessName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), WebViewActivity.class);
                    intent.putExtra("TITLE", "");
                    intent.putExtra("URL", storeData.infoData.getHomepage());
                    v.getContext().startActivity(intent);
                }
            });
        } else {
            mTvBusinessName.setText(storeData.infoData.getBusinessName());
        }

        // 마지막 컴마 제거
        String strType = storeData.infoData.getBusinessType();
        // Drops the final character whatever it is. For example, "A,B," becomes "A,B", and an
        // empty string is left as is.
        if (strType.length() > 0)
            strType = strType.substring(0, strType.length()-1);
        mTvBusinessType.setText(strType);

        // The blog credit line is filled only when a blog URL exists; otherwise mTvBlog keeps its
        // layout content and gets no listener.
        if (storeData.infoData.getBlogURL().length() > 0) {
            String strBlog = String.format("블로그 %s님이 포스팅한 사진입니다. <FONT color=#3162C7><u>원문보기</u></FONT>", storeData.infoData.getBlogTitle());
            mTvBlog.setText(Html.fromHtml(strBlog));
            mTvBlog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), WebViewActivity.class);
                    intent.putExtra("TITLE", storeData.infoData.getBlogTitle());
                    intent.putExtra("URL", storeData.infoData.getBlogURL());
                    v.getContext().startActivity(intent);
                }
            });
        }

        // 마지막 컴마 제거
        String strMenuNm = storeData.infoData.getBusinessMenuNm();
        if (strMenuNm.length() > 0)
            strMenuNm = strMenuNm.substring(0, strMenuNm.length()-1);
        mTvBusinessMenuNm.setText(strMenuNm);

        // Address and address detail are joined with a single space after the label; the phone
        // line follows the same pattern.
        mTvAddr.setText("주소 : " + storeData.infoData.getAddr() + " " + storeData.infoData.getAddrDesc());
        mTvGPhone.setText("전화번호 : " + storeData.infoData.getGPhone());
    }

    private String httpInputCheck(String input) {
        if (input.isEmpty())
            return null;

        if (input.indexOf("http://") == 7) {
            return input;
        } else {
            return "http://" + input;
        }
    }

    /**
     * Drives mProgressBar from page load progress. Below 100 it sets the value, and at 100 it
     * hides the bar.
     */
    class webViewChrome extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progress < 100) {
                mProgressBar.setProgress(progress);
            } else {
                mProgressBar.setVisibility(View.INVISIBLE);
                // A 0 by 0 size collapses the bar, so it holds no space in the layout once loading
                // ends.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
                mProgressBar.setLayoutParams(layoutParams);
            }
        }

    }

    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Restores the bar to full width and 10 dp in height, reversing the collapse done when
            // the previous load finished.
            float height = TongUtilClass.convertDpToPixel(10, view.getContext());
            mProgressBar.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)height);
            mProgressBar.setLayoutParams(layoutParams);
            // Loads the link in this same WebView. Returning true tells the WebView that the app
            // has handled the URL itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mWebSettings.setJavaScriptEnabled(true);
            // Records the finished page's URL as the hint of the title view; the text set on that
            // view is left unchanged.
            mTvTitle.setHint(url);
            super.onPageFinished(view, url);
        }
    }

    /**
     * AsyncTask Handler
     **/
    private final Handler handler;
}
