/*
 * Shows the summary tab of an apartment detail screen. It fills text fields, dial and map buttons
 * and an embedded map WebView from an ApartData, then attaches banner, picture and price lists.
 * setParam must run before the view is created, because initLayout reads apartData and the
 * filtered pictureList feeds the picture list. onCreateView inflates the layout and wires the
 * views through initLayout, then posts a JOB_1 message 100 ms later; the handler loads the picture
 * of photo type 101, attaches the three list adapters and writes the price header. The WebView
 * client and chrome classes share mProgressBar: it is expanded on each in-page navigation and
 * collapsed when loading reaches 100.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.common.WebViewActivity;
import kr.co.selmevik.sejongtong.data.ApartData;
import kr.co.selmevik.sejongtong.map.SejongMapActivity;

/**
 * Fragment holding one ApartData for its lifetime; most fields are view references found in
 * initLayout and read later by the delayed handler and the click listeners.
 */
public class DetailActivitySummarytFragment extends Fragment {
    private static final String TAG = DetailActivitySummarytFragment.class.getSimpleName();

    /**
     * Root view returned from onCreateView; it is kept because the handler looks up the banner
     * area in it after the delay.
     */
    private View pageView = null;

    private RecyclerView realPriceRecyclerview = null;
    private RecyclerView bannerRecyclerview = null;
    /**
     * Picture list view, filled from pictureList rather than straight from apartData.
     */
    private RecyclerView recyclerView = null;
    /**
     * Reassigned for each RecyclerView in initLayout, since one LinearLayoutManager can be
     * attached to only one RecyclerView; after initLayout it holds the picture list's manager.
     */
    private LinearLayoutManager mLayoutManager = null;

    private ViewPager viewPager_detail = null;
    /**
     * Copies of the pictures whose photo type is 104, 105 or 106, built by setParam; null until
     * setParam runs.
     */
    private ArrayList<ApartData.ApartPictureData> pictureList = null;
    private ApartData apartData = null;
    private ImageView iv_image = null;
    /**
     * Assigned only when summaryFeatureData is present, and later written by the handler with the
     * newest price month.
     */
    private TextView tv_RealPriceNewestDate = null;

    private SummaryRealPriceListDataAdapter mRealPriceAdapter;
    private SummaryBannerListDataAdapter mBannerAdapter;
    private SummaryPictureListDataAdapter mAdapter;
    private LinearLayout mLinearLayout;
    /**
     * Message code sent once by onCreateView and matched by the handler's switch.
     */
    final public int JOB_1 = 10;    // 가격정보의 최신년월 설정.
    /**
     * Full-size URL of the first picture of type 101. The handler sets it and the tap listener
     * reads it later, so the viewer gets the full URL, not the thumbnail.
     */
    private String perspectiveImageURL = null;

    /**
     * Spinner over the main image; the handler hides it only when no type-101 picture exists.
     */
    private ProgressBar wait_imageloading_progressbar = null;
    private TextView mDaumMapTvAddr = null;

    /**
     * Thin load bar above the WebView, resized by webViewClient and webViewChrome.
     */
    private ProgressBar mProgressBar = null;
    private WebSettings mWebSettings = null;
    private WebView mWebView = null;
    private ImageView mDaumMap = null;
    private ImageView mDaumRoadView = null;
    private LinearLayout mLocationInfoLL = null;
    /**
     * Stores the data and builds pictureList; call it before the fragment's view is created,
     * because initLayout and the handler read both.
     */
    public void setParam(ApartData apartData){
        this.apartData = apartData;

        pictureList = new ArrayList<ApartData.ApartPictureData>();

        // Each entry of type 104, 105 or 106 is copied into a new inner ApartPictureData bound to
        // this apartData, carrying only file name, type and apartment code. For types 101, 104,
        // 107, 105 the list gets the 104 and 105 entries in that order. An empty source leaves
        // pictureList empty but not null.
        for (int i = 0; i < apartData.pictureDataList.size(); i++) {
            ApartData.ApartPictureData data = apartData.pictureDataList.get(i);
            if ((data.getPhotoType().equals("104")) ||
                    (data.getPhotoType().equals("105")) ||
                    (data.getPhotoType().equals("106"))){
                ApartData.ApartPictureData picture =  apartData.new ApartPictureData();
                picture.setPhotoLFileName(apartData.pictureDataList.get(i).getPhotoLFileName());
                picture.setPhotoType(apartData.pictureDataList.get(i).getPhotoType());
                picture.setApartCode(apartData.pictureDataList.get(i).getApartCode());
                pictureList.add(picture);
            }
        }

    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Only JOB_1 does work;
     * returning false for it also lets the Handler's own handleMessage run, which does nothing
     * here, while other codes return true.
     */
    final public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case JOB_1:
                    if (iv_image != null) {
                        if(apartData != null) {
                            int i = 0;
                            boolean isFlag = false;
                            // Finds the first picture of type 101. The break keeps i at that
                            // index, so i reaches the list size only when nothing matched, which
                            // the hide test below relies on. For example, types 104, 101 stop with
                            // i = 1 and the image stays; types 104, 105 end with i = 2 and the
                            // image is hidden.
                            for( i = 0; i < apartData.pictureDataList.size(); i++ ) {
                                if (apartData.pictureDataList.get(i).getPhotoType().equals("101") ) {
                                    isFlag = true;
                                    perspectiveImageURL = "http://tong.example" + apartData.pictureDataList.get(i).getPhotoLFileName();

                                    // Loads a thumbnail name derived from the full URL and the
                                    // img_thumb_600 string resource. Both listener callbacks
                                    // return false, so Glide still sets the image or its error
                                    // state on iv_image itself.
                                    Glide.with(getActivity().getApplicationContext()).load(TongUtilClass.getImageThumbName(perspectiveImageURL,(String)getString(R.string.img_thumb_600))).listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    }).into(iv_image);

                                    // A tap opens PicViewActivity with the full-size URL and a
                                    // title that starts with 조감도.
                                    iv_image.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(v.getContext(), PicViewActivity.class);
                                            intent.putExtra("TITLE", "조감도" + getString(R.string.txt_title_image_viewer));
                                            intent.putExtra("URL", perspectiveImageURL);
                                            v.getContext().startActivity(intent);
                                        }
                                    });

                                    break;
                                }
                            }

                            // When a type-101 picture was found, the spinner is left as it is.
                            if (!isFlag)
                                wait_imageloading_progressbar.setVisibility(View.GONE);

                            // 데이터도 없고 해서 아예 이미지 삭제.
                            if (i >= apartData.pictureDataList.size())
                                iv_image.setVisibility(View.GONE);
                        }
                    }

                    // The banner area is hidden entirely when there are no banners, rather than
                    // showing an empty list.
                    if(apartData.bannerList != null && apartData.bannerList.size() > 0) {
                        mBannerAdapter = new SummaryBannerListDataAdapter(getActivity(), apartData.bannerList, bannerRecyclerview);
                        bannerRecyclerview.setAdapter(mBannerAdapter);
                        mBannerAdapter.notifyDataSetChanged();
                    }
                    else {
                        LinearLayout ll = (LinearLayout)pageView.findViewById(R.id.apt_detail_banner_area_ll);
                        ll.setVisibility(View.GONE);
                    }

                    // pictureList is non-null once setParam has run, so the picture adapter is
                    // attached even when the list is empty.
                    if(pictureList != null) {
                        mAdapter = new SummaryPictureListDataAdapter(getActivity(), pictureList, recyclerView);
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }

                    // The header takes the first price entry's getBaseYYMM value and places it
                    // before 월 기준; the adapter gets the whole price list.
                    if(apartData.priceList != null && apartData.priceList.size()> 0) {
                        tv_RealPriceNewestDate.setText(String.format("%s월 기준 최근3개월 실거래가 지표(국토교통부)", apartData.priceList.get(0).getBaseYYMM()));

                        mRealPriceAdapter = new SummaryRealPriceListDataAdapter(getActivity(), apartData.priceList, realPriceRecyclerview);
                        realPriceRecyclerview.setAdapter(mRealPriceAdapter);
                        mRealPriceAdapter.notifyDataSetChanged();
                    }

                    if(viewPager_detail != null){
                        setupViewPager(viewPager_detail) ;
                    }
                    return false;
                default:
                    break;
            }
            return true;
        }
    });

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SLog.d(TAG + "- onCreateView called");

        // Inflated with no parent; the fragment framework attaches the returned view itself.
        pageView = (View)inflater.inflate(R.layout.fragment_apt_detail_summary_menu, null);
        initLayout(pageView);

        // The image and adapters are set 100 ms after the view is built, through handler, rather
        // than here. The Handler made with no argument posts to the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                handler.sendEmptyMessage(JOB_1);
            }
        }, (int)100);

        return pageView;
    }

    /**
     * Finds the views, fills the feature fields and buttons, and prepares the lists and the
     * WebView. The three RecyclerViews get null adapters here and real ones only in the handler.
     */
    private void initLayout(View v){
        iv_image = (ImageView)v.findViewById(R.id.layoutImg);

        wait_imageloading_progressbar = (ProgressBar) v.findViewById(R.id.wait_imageLoading_progress);


        mDaumMapTvAddr = (TextView)v.findViewById(R.id.tv_mapAddr);
        mProgressBar = (ProgressBar)v.findViewById(R.id.progressBar);
        mWebView = (WebView)v.findViewById(R.id.webView);
        mDaumMap = (ImageView)v.findViewById(R.id.btnDaumMap);
        mDaumRoadView = (ImageView)v.findViewById(R.id.btnRMap);
        mLocationInfoLL = (LinearLayout)v.findViewById(R.id.ll_LocationInfo);

        // All feature fields and the phone and map buttons are set only when summaryFeatureData
        // exists; otherwise they keep the layout's defaults.
        if(apartData != null && apartData.summaryFeatureData != null) {
            ImageView btn_Map = (ImageView) v.findViewById(R.id.btnMap); // 위치 보기 버튼
            // The map button is shown when either coordinate is positive. It opens the map
            // activity at zoom level 1 with the apartment name as title, then logs the tap.
            if ((apartData.summaryFeatureData.getX() > 0.00) || (apartData.summaryFeatureData.getY() > 0.00)) {
                btn_Map.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), SejongMapActivity.class);
                        intent.putExtra("XPOS", apartData.summaryFeatureData.getX());
                        intent.putExtra("YPOS", apartData.summaryFeatureData.getY());
                        intent.putExtra("ZOOMLEVEL", 1);
                        intent.putExtra("TITLE", apartData.summaryFeatureData.getApartName());
                        v.getContext().startActivity(intent);
                        // 로그!
                        SLog.toServer2(v.getContext(), "아파트상세", "개요", "click", "세종지도", apartData.summaryFeatureData.getApartName(), "");
                    }
                });
            } else {
                btn_Map.setVisibility(View.GONE);
            }

            TextView tv_loc = (TextView) v.findViewById(R.id.tvField_loc);
            tv_loc.setText(apartData.summaryFeatureData.getAddr() + " " + apartData.summaryFeatureData.getAddrDesc() );

            TextView tv_danjiSize = (TextView) v.findViewById(R.id.tvField_danjiSize);
            // Example: 12 buildings and 800 households give "12 개동 / 800 세대".
            tv_danjiSize.setText(String.format("%d 개동 / %d 세대", apartData.summaryFeatureData.getTotDongCnt(), apartData.summaryFeatureData.getHouseNo()));

            TextView tv_buildDate = (TextView) v.findViewById(R.id.tvField_buildDate);
            tv_buildDate.setText(apartData.summaryFeatureData.getBuildMonthly());

            TextView tv_entranceDate = (TextView) v.findViewById(R.id.tvField_entranceDate);
            tv_entranceDate.setText(apartData.summaryFeatureData.getMoveMonthly());

            TextView tv_parkingSize = (TextView) v.findViewById(R.id.tvField_parkingSize);
            // %4.2f keeps two decimals, so 1.2 per household and 960 in total give "세대당 1.20대 (총
            // 960 대)".
            tv_parkingSize.setText(String.format("세대당 %4.2f대 (총 %d 대)", apartData.summaryFeatureData.getHouseParkingNo(), apartData.summaryFeatureData.getTotalParkingNo()));

            TextView tv_heatingType = (TextView) v.findViewById(R.id.tvField_heatingType);
            tv_heatingType.setText(apartData.summaryFeatureData.getHeatingTypeNm());

            TextView tv_heatingFuel = (TextView) v.findViewById(R.id.tvField_heatingFuel);
            tv_heatingFuel.setText(apartData.summaryFeatureData.getHeatingFuelNm());

            TextView tv_floorAreaRatio = (TextView) v.findViewById(R.id.tvField_floorAreaRatio);
            // %4.0f rounds to a whole number padded to four characters, and %% adds a literal
            // percent sign, so 249.6 gives " 250%".
            tv_floorAreaRatio.setText(String.format("%4.0f%%", apartData.summaryFeatureData.getFloorAreaRatio()));

            TextView tv_coverageRatio = (TextView) v.findViewById(R.id.tvField_coverageRatio);
            tv_coverageRatio.setText(String.format("%4.0f%%", apartData.summaryFeatureData.getCoverageRatio()));

            TextView tv_edu = (TextView) v.findViewById(R.id.tvField_edu);
            tv_edu.setText(apartData.summaryFeatureData.getEducationDesc());

            TextView tv_manageOfficePhone = (TextView) v.findViewById(R.id.tvField_manageOfficePhone);
            tv_manageOfficePhone.setText(apartData.summaryFeatureData.getManageOfficePhone());

            tv_RealPriceNewestDate = (TextView) v.findViewById(R.id.tv_real_price_newest_date);

            ImageButton iBtn_ManageOfficePhone = (ImageButton) v.findViewById(R.id.btnPhone);
            // The dial button appears only for a non-empty phone number. ACTION_DIAL opens the
            // dialer with tel:<number> filled in without placing the call, and the tap is logged.
            if (apartData != null && apartData.summaryFeatureData.getManageOfficePhone().length() > 0) {
                iBtn_ManageOfficePhone.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent sintent = new Intent(Intent.ACTION_DIAL);
                        sintent.setData(Uri.parse("tel:" + apartData.summaryFeatureData.getManageOfficePhone()));

                        v.getContext().startActivity(sintent);
                        // 로그!
                        SLog.toServer(v.getContext(), TAG, "click", "전화", apartData.summaryFeatureData.getManageOfficePhone(), apartData.summaryFeatureData.getApartName());
                    }
                });
            } else {
                iBtn_ManageOfficePhone.setVisibility(View.GONE);
            }
        }

        //배너 리스트
        bannerRecyclerview = (RecyclerView) v.findViewById(R.id.apt_detail_banner_recycler_view);
        // Nested scrolling is off so the list does not scroll apart from its parent. A fixed size
        // tells RecyclerView that adapter changes do not alter the view's own size.
        bannerRecyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        bannerRecyclerview.setLayoutManager(mLayoutManager);
        bannerRecyclerview.setNestedScrollingEnabled(false);
        bannerRecyclerview.setAdapter(null);


        //최근 실거래가 지표
        realPriceRecyclerview = (RecyclerView) v.findViewById(R.id.apt_detail_real_price_recycler_view);
        realPriceRecyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        realPriceRecyclerview.setLayoutManager(mLayoutManager);
        realPriceRecyclerview.setNestedScrollingEnabled(false);
        realPriceRecyclerview.setAdapter(null);

        //지구단위계획
        recyclerView = (RecyclerView) v.findViewById(R.id.apt_detail_picture_recycler_view);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(null);


        // JavaScript, zoom and plugin settings are applied before any URL is loaded, so the first
        // page already uses them.
        mWebSettings = mWebView.getSettings();
        mWebView.setWebChromeClient(new webViewChrome());
        mWebView.setWebViewClient(new webViewClient());
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);  // 해상도 조절하자
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);

        // The location block, embedded map and both external map buttons are set up only when the
        // coordinates are not both exactly zero. With both at zero the block is hidden and no page
        // is loaded.
        if ((apartData.summaryFeatureData.getX() == 0.00) && (apartData.summaryFeatureData.getY() == 0.00)) {
            mLocationInfoLL.setVisibility(View.GONE);
        } else {
            // The coordinates are formatted with %f (six decimals), and the apartment name is
            // inserted into the query string URL-encoded.
            String url2 = String.format("http://contents.welcometo.co.kr/Viewer/map_Viewer2.aspx?pX=%f&pY=%f&pTINM=%s", apartData.summaryFeatureData.getX(), apartData.summaryFeatureData.getY(), Uri.encode(apartData.summaryFeatureData.getApartName()));
            mWebView.loadUrl(url2);   // WebView에 실제 로드하는 부분

            /* 다음지도 이동 */
            mDaumMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both external map buttons multiply each coordinate by 2.5 before formatting
                    // with six decimals; for example, X = 100.0 gives cx=250.000000.
                    double cx = apartData.summaryFeatureData.getX() * 2.5;
                    double cy = apartData.summaryFeatureData.getY() * 2.5;

                    String url2 = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&map_type=TYPE_SKYVIEW&map_hybrid=true&screenMode=normal", cx, cy);
                    Intent intent = new Intent(v.getContext(), WebViewActivity.class);
                    intent.putExtra("TITLE", "다음지도");
                    intent.putExtra("URL", url2);
                    startActivity(intent);
                }
            });

            /* 다음로드뷰 이동 */
            mDaumRoadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double cx = apartData.summaryFeatureData.getX() * 2.5;
                    double cy = apartData.summaryFeatureData.getY() * 2.5;

                    // Uses the same scaled coordinates as above, plus fixed panorama and
                    // view-angle parameters and the road-view attribute; the page opens in
                    // WebViewActivity.
                    String url2 = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&panoid=91873&pan=107.54957161844598&tilt=-2.506690353697351&map_type=TYPE_SKYVIEW&map_hybrid=true&map_attribute=ROADVIEW&screenMode=normal", cx, cy);

                    Intent intent = new Intent(v.getContext(), WebViewActivity.class);
                    intent.putExtra("TITLE", "다음로드뷰지도");
                    intent.putExtra("URL", url2);
                    startActivity(intent);
                }
            });
            /* 주소 */
            mDaumMapTvAddr.setText(apartData.summaryFeatureData.getAddr() + " " + apartData.summaryFeatureData.getAddrDesc());
        }
    }

    /* http 붙여넣기 */
    private String httpInputCheck(String url){
        if(url.isEmpty()) return null;
        if(url.indexOf("http://") == 0) return url;
        else return "http://" + url;
    }

    /**
     * Keeps link navigation inside the embedded WebView and restores the load bar each time a
     * navigation starts.
     */
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The bar height is 10 dp converted to pixels, undoing the 0x0 size webViewChrome sets
            // at 100 percent. Returning true means this code has already loaded the URL, so the
            // WebView does not load it again.
            float dipValue = 10;
            float pixel = TongUtilClass.convertDpToPixel(dipValue, view.getContext());

            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)pixel));
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is switched on again after every finished page.
            mWebSettings.setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }

    /**
     * Drives the load bar from page progress.
     */
    class webViewChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Below 100 the bar shows the percentage; at 100 it is hidden and shrunk to 0x0 so it
            // takes no room until the next navigation. The first loadUrl from initLayout does not
            // pass through shouldOverrideUrlLoading, so for that load the bar keeps the layout's
            // own size.
            if (newProgress < 100) {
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

    private void setupViewPager(ViewPager viewPager) {
    }

}
