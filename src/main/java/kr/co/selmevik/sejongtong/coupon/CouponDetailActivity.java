/*
 * Shows the details of one coupon or event, found by the code and title passed in the launching
 * intent. onCreate binds the views and wires the button listeners, then starts a background task
 * that calls the GetCouponInfo web method and parses the XML reply into a CouponData. The task
 * hands the result to a main-thread Handler, which stores it in couponData, fills the text views,
 * the main image and two photo lists, and sets up the embedded map and the external map buttons. A
 * favorite toggle adds or removes the business in a local SQLite favorite table, where value01 '2'
 * marks business rows.
 */
package kr.co.selmevik.sejongtong.coupon;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.FavoriteSQLiteOpenHelper;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.common.WebViewActivity;
import kr.co.selmevik.sejongtong.data.CouponData;
import kr.co.selmevik.sejongtong.data.SlideImageItem;
import kr.co.selmevik.sejongtong.home.RollingImageViewPagerCustomDuration;

public class CouponDetailActivity extends AppCompatActivity implements OnClickListener {
    private static final String TAG = CouponDetailActivity.class.getSimpleName();

    /**
     * Message codes passed from the background task to handler; only the success code is acted on
     * there.
     */
    public final int COUPON_AND_EVENT_DATA_LOADING_SUCCESS = 20;
    public final int COUPON_AND_EVENT_DATA_LOADING_FAIL = 21;

    /**
     * Stays null until the success message arrives, so the call and favorite listeners return
     * early on a null value rather than fail while loading.
     */
    private CouponData couponData = null;

    private RecyclerView mRecyclerView;
    private CouponPhotoListDataAdapter mAdapter;

    private DrawerLayout mDrawerLayout;

    private ArrayList<CouponData.PhotoData> mPhotoList = new ArrayList<CouponData.PhotoData>();

    private String mCouponAndEventCode = null;

    private String mTitle = null;
    private TextView mTvTitle = null;
    private ImageButton btnFavorite = null;

    private ImageView mIvTitle = null;

    private TextView mTvBusinessName = null;                  // 상호
    private TextView mTvCouponAndEventName = null;            // 쿠폰 이름
    private TextView mTvCouponAndEventPeriod = null;          // 쿠폰 유효기간
    private TextView mTvBusinessTime = null;                  // 영업시간
    private TextView mTvBusinessHoliday = null;               // 휴무일
    private TextView mTvBusinessTelephone = null;             // 전화번호
    private TextView mTvCouponAndEventDesc = null;            // 쿠폰 설명
    private ProgressBar mProgressBar = null;
    private WebSettings mWebSettings = null;
    private WebView mWebView = null;
    private ImageView mDaumMap = null;
    private ImageView mDaumRoadView = null;

    private ImageView mBtnCall = null;

    private RecyclerView mCouponEventPicRecyclerView = null;
    private CouponEventPhotoListDataAdapter mCouponEventPicAdapter = null;
    /**
     * Shared by both recycler views during onCreate; each gets its own new instance, and the field
     * ends up pointing at the second one.
     */
    private LinearLayoutManager mLayoutManager = null;

    private LinearLayout mLocationInfoLL = null;

    /**
     * Reassigned on every favorite query from mDbHelper; the helper, not this field, is closed in
     * onDestroy.
     */
    SQLiteDatabase mDb = null;
    private RollingImageViewPagerCustomDuration mCustomPager = null;
    private List<SlideImageItem> slideImageItem = new ArrayList<>();

    FavoriteSQLiteOpenHelper mDbHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_n_event_detail);
        try {


            //인텐트로 전달받은 값을 꺼냄
            Intent intent = getIntent();
            // getExtras() returns null when the intent carries no extras; the resulting exception
            // is caught below and its message shown as a toast, leaving the screen without data.
            mCouponAndEventCode = intent.getExtras().getString("CODE");
            mTitle = intent.getExtras().getString("TITLE");

            //타이틀 설정하기
            mTvTitle = findViewById(R.id.titleTv);
            mTvTitle.setText(mTitle);

            ImageButton btn = findViewById(R.id.backBtn);
            btn.setOnClickListener(this);
            mIvTitle = findViewById(R.id.couponAndEventMainImage);
            mTvBusinessName = findViewById(R.id.tv_BusinessName);
            mTvCouponAndEventName = findViewById(R.id.tv_CouponAndEventName);
            mTvCouponAndEventPeriod = findViewById(R.id.tv_CouponAndEventPeriod);
            mTvBusinessTime = findViewById(R.id.tv_BusinessTime);
            mTvBusinessHoliday = findViewById(R.id.tv_BusinessHoliday);
            mTvBusinessTelephone = findViewById(R.id.tv_BusinessTelephone);
            mTvCouponAndEventDesc = findViewById(R.id.tv_CouponAndEventDesc);
            // The event-photo list starts with no adapter; one is attached only once the detail
            // data has loaded.
            mCouponEventPicRecyclerView = findViewById(R.id.coupon_n_event_photo_recycler_view);
            mCouponEventPicRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mCouponEventPicRecyclerView.setLayoutManager(mLayoutManager);
            mCouponEventPicRecyclerView.setAdapter(null);
            // Nested scrolling is turned off so that the list scrolls together with the enclosing
            // page instead of on its own.
            mCouponEventPicRecyclerView.setNestedScrollingEnabled(false);
            mLocationInfoLL = findViewById(R.id.ll_LocationInfo);

            mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
            mWebView = (WebView) findViewById(R.id.webView);
            mDaumMap = (ImageView) findViewById(R.id.btnMap);
            mDaumRoadView = (ImageView) findViewById(R.id.btnRMap);
            // 업체 정보
            mBtnCall = findViewById(R.id.btnCall);
            mBtnCall.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (couponData == null) return;
                    // 전화번호가 있다면 전화 걸기
                    if (couponData.infoData.getGPhone().length() > 0) {
                        Intent in = new Intent(Intent.ACTION_DIAL);
                        in.setData(Uri.parse("tel:" + couponData.infoData.getGPhone()));
                        v.getContext().startActivity(in);
                    } else {
                        // 전화번호 정보 없음 메세지
                        Toast.makeText(CouponDetailActivity.this, "전화번호 정보가 없습니다", Toast.LENGTH_SHORT).show();
                    }


                }
            });

            //리사이클러뷰 설정
            mRecyclerView = (RecyclerView) findViewById(R.id.photo_recycler_view);
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(null);
            mRecyclerView.setNestedScrollingEnabled(false);


            mWebSettings = mWebView.getSettings();
            mWebView.setWebChromeClient(new webViewChrome());
            mWebView.setWebViewClient(new webViewClient());
            // JavaScript, zoom and plugin settings are applied before any page loads; the map page
            // is loaded only after the data arrives.
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            mWebSettings.setSupportZoom(true); // zoom 지원
            mWebSettings.setBuiltInZoomControls(true);
            mWebSettings.setPluginState(WebSettings.PluginState.ON);

            // The helper is built once per activity and closed in onDestroy; each favorite method
            // below opens its database from it when called.
            mDbHelper = new FavoriteSQLiteOpenHelper(CouponDetailActivity.this,
                    getString(R.string.favorite_db_name),
                    null, R.integer.favorite_db_version);

            // 즐겨찾기
            btnFavorite = findViewById(R.id.btnFavorite);
            btnFavorite.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (couponData == null) return;
                    // 즐겨 찾기 업체 했는지 확인해서.
                    if (!ExistFavoriteStoreData(couponData.infoData.getBusinessCode())) {
                        // 즐겨찾기 추가
                        if (InsertFavoriteStoreData()) {

                            Toast.makeText(CouponDetailActivity.this, "즐겨찾기에 추가 되었습니다.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CouponDetailActivity.this, "즐겨찾기에 추가 되지 않았습니다.\n확인 후 다시 시도하세요.", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // 즐겨찾기 삭제
                        if (DeleteFavoriteStoreData(couponData.infoData.getBusinessCode())) {

                            Toast.makeText(CouponDetailActivity.this, "즐겨찾기가 삭제  되었습니다.", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(CouponDetailActivity.this, "즐겨찾기가 삭제 되지 않았습니다.\n확인 후 다시 시도하세요.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The icon is set from a fresh lookup rather than from the branch taken, so it
                    // shows the table's real state even when the insert or delete failed.
                    if (!ExistFavoriteStoreData(couponData.infoData.getBusinessCode()))
                        btnFavorite.setImageResource(R.drawable.img_favorite);
                    else
                        btnFavorite.setImageResource(R.drawable.img_favorite_on);
                }
            });

            // The task runs on the thread pool executor, so it does not queue behind other
            // AsyncTasks that use the default serial executor.
            new AsyncGetCouponDetailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Removes every favorite row that has value01 '2' and value02 equal to busCode, so duplicate
     * rows all go at once. Returns false and shows a toast when the statement throws, and true
     * otherwise, including when no row matched.
     */
    private boolean DeleteFavoriteStoreData(String busCode) {
        try {
            mDb = mDbHelper.getReadableDatabase();
            String query = "delete from favorite where value01 = '2' and value02 = ?";
            mDb.execSQL(query, new Object[]{String.valueOf(busCode)});
        } catch (Exception e) {
            Toast.makeText(this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Looks for any favorite row with value01 '2' and value02 equal to busCode. On an exception it
     * returns true, so the toggle then takes the delete branch.
     */
    private boolean ExistFavoriteStoreData(String busCode) {
        // favorite DB 접속해서
        // 2(업체) 중에서
        // 조건에 매치되는 업체명의 데이터가 있는지 확인,
        // 데이터가 있으면 true 리턴  없으면 false 리턴
        boolean result = false;
        try {
            mDb = mDbHelper.getReadableDatabase();
            String query = "select * from favorite where value01 = '2' and value02 = ?";
            // busCode is passed as a bound argument, not pasted into the SQL text; String.valueOf
            // turns a null code into the text "null".
            Cursor cursor = mDb.rawQuery(query, new String[]{String.valueOf(busCode)});
            if (cursor == null || cursor.getCount() == 0) {
                result = false;
            } else
                result = true;
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            result = true;
            Toast.makeText(CouponDetailActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return result;
    }

    private boolean InsertFavoriteStoreData() {
        try {
            // Writes one row: value01 '2' as the business marker, value02 to value06 from
            // couponData.infoData (code, name, title, address, phone) and value07 to value15 as
            // empty strings. Requires couponData to be loaded, which the click handler checks
            // first.
            mDb = mDbHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("value01", "2");
            values.put("value02", couponData.infoData.getBusinessCode());
            values.put("value03", couponData.infoData.getBusinessName());
            values.put("value04", couponData.infoData.getTitle());
            values.put("value05", couponData.infoData.getAddr());
            values.put("value06", couponData.infoData.getGPhone());
            values.put("value07", "");
            values.put("value08", "");
            values.put("value09", "");
            values.put("value10", "");
            values.put("value11", "");
            values.put("value12", "");
            values.put("value13", "");
            values.put("value14", "");
            values.put("value15", "");
            // insert() reports failure through its return value rather than by throwing, so this
            // method returns true even when no row was added.
            mDb.insert("favorite", null, values);
        } catch (Exception e) {
            Toast.makeText(this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (mDbHelper != null)
            mDbHelper.close();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event closes the screen; every other key returns false, which
        // marks it as not handled here.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn) {
            try {
                finish();
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Must run after couponData is set. The first photo whose image type is "0" becomes the main
     * image, built from a host prefix plus its directory and file name; for types "1","0","0"
     * index 1 is used and the loop stops. With no type-"0" photo, mUrl stays empty and the image
     * view is hidden.
     */
    private void showSummary() {

        String mUrl = "";

        for (int i = 0; i < couponData.photoDataList.size(); i++) {
            if (couponData.photoDataList.get(i).getImageType().equals("0")) {
                mUrl = "http://images.example" + couponData.photoDataList.get(i).getImageDir() + couponData.photoDataList.get(i).getImageFile();
                Glide.with(this)
                        .load(mUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(mIvTitle);
                break;
            }
        }
        if (mUrl.length() == 0)
            mIvTitle.setVisibility(View.GONE);
        mTvBusinessName.setText(couponData.infoData.getBusinessName());
        mTvCouponAndEventName.setText(couponData.infoData.getTitle());
        // Only the end date of the validity period is shown, after a "~ " prefix.
        mTvCouponAndEventPeriod.setText("~ " + couponData.infoData.getToDate());
        mTvBusinessTime.setText(couponData.infoData.getBusinessHours());
        mTvBusinessHoliday.setText(couponData.infoData.getHoliday());
        mTvBusinessTelephone.setText(couponData.infoData.getGPhone());
        mTvCouponAndEventDesc.setText(couponData.infoData.getDesc());
    }


    /**
     * Built with no explicit Looper, so it runs messages on the thread that constructs the
     * activity, the main thread, where views may be touched.
     */
    private final Handler handler = new Handler(new Handler.Callback() {


        //메시지를 전달 받았을때,
        @Override
        public boolean handleMessage(Message msg) {

            // Messages other than the success code, including the failure code, return false and
            // change nothing on screen.
            if (msg.what == COUPON_AND_EVENT_DATA_LOADING_SUCCESS) {
                couponData = (CouponData) msg.obj;
                showSummary();
                // Each adapter gets the same couponData and title, then replaces the null adapter
                // set in onCreate.
                mCouponEventPicAdapter = new CouponEventPhotoListDataAdapter(CouponDetailActivity.this, couponData.infoData.getTitle(), couponData, mCouponEventPicRecyclerView);
                mCouponEventPicRecyclerView.setAdapter(mCouponEventPicAdapter);
                mCouponEventPicAdapter.notifyDataSetChanged();


                mAdapter = new CouponPhotoListDataAdapter(CouponDetailActivity.this, couponData.infoData.getTitle(), couponData, mRecyclerView);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();

                // 위치 정보  좌표가 0 이면 제거
                if (couponData.infoData.getX() == 0 && couponData.infoData.getY() == 0) {
                    mLocationInfoLL.setVisibility(View.GONE);
                } else {
                    // %f writes six decimals, for example 127.5 becomes 127.500000, and the
                    // business name is URL-encoded so that spaces and Korean text survive in the
                    // query string.
                    String url = String.format("http://contents.welcometo.co.kr/Viewer/map_Viewer2.aspx?pX=%f&pY=%f&pTINM=%s",
                            couponData.infoData.getX(), couponData.infoData.getY(), Uri.encode(couponData.infoData.getBusinessName()));

                    mWebView.loadUrl(url);

                    mDaumMap.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Both coordinates are multiplied by 2.5 before they go into the
                            // external map link; 100 and 200 become 250.000000 and 500.000000.
                            double x = couponData.infoData.getX() * 2.5;
                            double y = couponData.infoData.getY() * 2.5;

                            String url = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&map_type=TYPE_SKYVIEW&map_hybrid=true&screenMode=normal", x, y);

                            // The external map opens in the app's own WebViewActivity, which takes
                            // a TITLE and a URL extra.
                            Intent intent = new Intent(CouponDetailActivity.this, WebViewActivity.class);
                            intent.putExtra("TITLE", "다음지도");  // 인텐트 객체에 데이터를 넣음
                            intent.putExtra("URL", url);  // 인텐트 객체에 데이터를 넣음
                            startActivity(intent);
                        }
                    });
                    mDaumRoadView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Uses the same 2.5 scaling as the map button; the rest of the
                            // road-view query is fixed.
                            double x = couponData.infoData.getX() * 2.5;
                            double y = couponData.infoData.getY() * 2.5;

                            String url = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&panoid=91873&pan=107.54957161844598&tilt=-2.506690353697351&map_type=TYPE_SKYVIEW&map_hybrid=true&map_attribute=ROADVIEW&screenMode=normal",
                                    x, y);

                            Intent intent = new Intent(CouponDetailActivity.this, WebViewActivity.class);
                            intent.putExtra("TITLE", "다음로드뷰지도");  // 인텐트 객체에 데이터를 넣음
                            intent.putExtra("URL", url);  // 인텐트 객체에 데이터를 넣음
                            startActivity(intent);
                        }
                    });
                }

                return true;
            }


            return false;
        }
    });

    /**
     * Runs the GetCouponInfo call off the main thread and returns true unless any step throws; the
     * result goes back through handler.
     */
    private class AsyncGetCouponDetailTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetCouponInfo";

        private WebServiceCall wsCall = null;
        /**
         * Written in doInBackground and read in onPostExecute, which runs on the main thread after
         * the background work ends.
         */
        private CouponData pCouponData = null;

        public AsyncGetCouponDetailTask() {
            super();

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // On success the parsed data travels as the message object; on failure only the code
            // is sent, plus a toast.
            if (result) {
                Message msg = new Message();
                msg.obj = pCouponData;
                msg.what = COUPON_AND_EVENT_DATA_LOADING_SUCCESS;

                handler.sendMessage(msg);
            } else {
                // 데이터 가져오기 실패 메세지 표시
                handler.sendEmptyMessage(COUPON_AND_EVENT_DATA_LOADING_FAIL);
                Toast.makeText(CouponDetailActivity.this, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }


        @Override
        protected Boolean doInBackground(String... params) {
            boolean bResult = true;
            try {
                String xmlData = "";
                // The application context must be a WebServiceCall; if it is not, the cast throws,
                // the catch below returns false and the failure toast appears.
                wsCall = (WebServiceCall) getApplicationContext();

                String[] param = new String[2];

                // The club code is fixed, and the coupon sequence is the CODE extra read in
                // onCreate.
                param[0] = "cClubCode=T1200001";
                param[1] = "iCouponSeq=" + mCouponAndEventCode;

                xmlData = wsCall.callWebService(METHOD_NAME, param);

                XMLParserFactory parser = new XMLParserFactory(xmlData);
                // The parser is asked for a "COUPON" element under this method name, and its
                // result is cast to CouponData; a parse or cast exception yields false.
                pCouponData = (CouponData) parser.parse("COUPON", METHOD_NAME);

            } catch (Exception e) {
                bResult = false;
            }
            return bResult;
        }
    }

    /**
     * Drives the progress bar from the WebView's load progress.
     */
    class webViewChrome extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int progress) {

            // Below 100 the bar shows the percentage; at 100 it is hidden and shrunk to zero size
            // so it takes no room until the next link click shows it again.
            if (progress < 100) {
                mProgressBar.setProgress(progress);
            } else {

                mProgressBar.setVisibility(View.INVISIBLE);
                mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            super.onReceivedTitle(view, title);
        }


    }

    /**
     * Keeps link navigation inside the embedded WebView and shows the progress bar for each new
     * page.
     */
    class webViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Converts 10 dp to pixels for the bar height, which is set again because
            // onProgressChanged shrank it to zero.
            float vWidthDP = TongUtilClass.convertDpToPixel(10, view.getContext());

            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) vWidthDP));

            // Loading the URL here and returning true keeps the page in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);

            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {

            // Each finished page sets JavaScript on again and puts its URL as the hint of the
            // title text view.
            mWebSettings.setJavaScriptEnabled(true);
            mTvTitle.setHint(url);
            super.onPageFinished(view, url);
        }

    }

    private String httpInputCheck(String pUrl) {

        String rUrl = null;

        if (pUrl.isEmpty()) {

            rUrl = null;
        } else {

            if (pUrl.indexOf("http://") != 0) {

                rUrl = "http://" + pUrl;
            } else {

                rUrl = pUrl;
            }
        }

        return rUrl;
    }

}
