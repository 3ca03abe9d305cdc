/*
 * Shows the summary tab of an apartment detail screen, filled from an ApartData handed in through
 * setParam. onCreateView inflates the layout and reads the login, role, broker and menu-charge
 * state from the WebServiceCall application object. It then shows either a login prompt, a
 * broker-join prompt, or the full content. The full path runs initLayout to bind text fields, map
 * links and empty lists, then sends JOB_1 to the handler 100 ms later to fill the picture, banner,
 * real-price, floor-plan and building-layout sections. onActivityResult repeats the same path
 * after a login started from the prompt.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.HeightWrappingViewPager;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.common.WebViewActivity;
import kr.co.selmevik.sejongtong.data.ApartData;
import kr.co.selmevik.sejongtong.map.SejongMapActivity;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;
import kr.co.selmevik.sejongtong.member.AccountRealtyMemberAgreeActivity;

/**
 * setParam should run before the view is created: initLayout reads apartData at once, and the
 * handler reads it again when JOB_1 arrives 100 ms later.
 */
public class DetailActivitySummarytFragmentV2 extends Fragment {
    private static final String TAG = DetailActivitySummarytFragmentV2.class.getSimpleName();

    /**
     * Set only in the handler, and only when the matching section has data; until then the list
     * keeps the null adapter that initLayout gives it.
     */
    private SummaryPictureListDataAdapter mAdapter;
    private SummaryBannerListDataAdapter mBannerAdapter;
    private SummaryRealPriceListDataAdapter mRealPriceAdapter;
    private LinearLayout mLinearLayout;

    /**
     * Kept after onCreateView so the handler and onActivityResult can find views in the same
     * inflated tree after the method has returned.
     */
    private View pageView = null ;
    /**
     * Assigned in onCreateView from the application context; onActivityResult depends on it, so it
     * relies on the view having been created first.
     */
    private WebServiceCall wsCall = null;

    /**
     * Reassigned for each RecyclerView in initLayout, so it ends up holding only the last manager;
     * each list still keeps its own instance, because a layout manager cannot be shared.
     */
    private LinearLayoutManager mLayoutManager = null;

    /**
     * Built by setParam as copies of the photos of types "101", "111" and "102", grouped in that
     * order; photos of any other type are left out.
     */
    private ArrayList<ApartData.ApartPictureData> pictureList = null;
    private ApartData apartData = null;

    /**
     * Bound only in initLayout's summaryFeatureData branch; the handler writes the real-price base
     * month into it.
     */
    private TextView tv_RealPriceNewestDate = null;

    public DetailActivitySummarytFragmentV2() {
    }

    /**
     * Makes three passes over pictureDataList, one per photo type, so the result is grouped by
     * type and keeps the source order within each group. For example, types [102, 101, 111, 101]
     * become [101 (2nd), 101 (4th), 111, 102]. Five fields are copied into each new object.
     * pictureDataList must be non-null, and every call replaces pictureList.
     */
    public void setParam(ApartData apartData) {
        this.apartData = apartData;
        this.pictureList = new ArrayList<>();

        for (int i=0; i<apartData.pictureDataList.size(); ++i) {
            if (apartData.pictureDataList.get(i).getPhotoType().equals("101")){
                // The `apartData.new` form is needed because ApartPictureData is an inner class of
                // ApartData, so each copy is bound to this apartData instance.
                ApartData.ApartPictureData data = apartData.new ApartPictureData();

                data.setPhotoLFileName(apartData.pictureDataList.get(i).getPhotoLFileName());
                data.setPhotoType(apartData.pictureDataList.get(i).getPhotoType());
                data.setApartCode(apartData.pictureDataList.get(i).getApartCode());
                data.setImageWidth(apartData.pictureDataList.get(i).getImageWidth());
                data.setImageHeight(apartData.pictureDataList.get(i).getImageHeight());

                this.pictureList.add(data);
            }
        }

        for (int i=0; i<apartData.pictureDataList.size(); ++i) {
            if (apartData.pictureDataList.get(i).getPhotoType().equals("111")){
                ApartData.ApartPictureData data = apartData.new ApartPictureData();

                data.setPhotoLFileName(apartData.pictureDataList.get(i).getPhotoLFileName());
                data.setPhotoType(apartData.pictureDataList.get(i).getPhotoType());
                data.setApartCode(apartData.pictureDataList.get(i).getApartCode());
                data.setImageWidth(apartData.pictureDataList.get(i).getImageWidth());
                data.setImageHeight(apartData.pictureDataList.get(i).getImageHeight());

                this.pictureList.add(data);
            }
        }

        for (int i=0; i<apartData.pictureDataList.size(); ++i) {
            if (apartData.pictureDataList.get(i).getPhotoType().equals("102")){
                ApartData.ApartPictureData data = apartData.new ApartPictureData();

                data.setPhotoLFileName(apartData.pictureDataList.get(i).getPhotoLFileName());
                data.setPhotoType(apartData.pictureDataList.get(i).getPhotoType());
                data.setApartCode(apartData.pictureDataList.get(i).getApartCode());
                data.setImageWidth(apartData.pictureDataList.get(i).getImageWidth());
                data.setImageHeight(apartData.pictureDataList.get(i).getImageHeight());

                this.pictureList.add(data);
            }
        }
    }

    /**
     * The message code the handler acts on; it is sent by the delayed runnables in onCreateView
     * and onActivityResult.
     */
    public final int JOB_1 = 10;

    /**
     * Built with a Callback when the field is initialised, so it uses the Looper of the thread
     * that creates the fragment. Every view it touches must already be bound by initLayout before
     * JOB_1 arrives.
     */
    public final android.os.Handler handler = new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Each section is filled on its own: the pictures, then the partner banners, floor
            // plans, building layouts and real prices, each checked for data before use.
            if (message.what == JOB_1 ) {

                // If setParam was never called, or the fragment has left its activity since, no
                // section is filled and the lists keep the null adapters set in initLayout.
                if (apartData == null || getContext() == null) return false;

                // 아파트 사진/영상
                if (pictureList != null && pictureList.size() > 0) {
                    // The picture adapter also receives the apartment's realty office info and the
                    // RecyclerView it is attached to.
                    mAdapter = new SummaryPictureListDataAdapter(getActivity(), pictureList, apartData.realtyOfficeInfo, recyclerView_around_view);
                    recyclerView_around_view.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }else {
                    // 사진이 없는경우 목록 뷰를 안보여준다.
                    LinearLayout ll = pageView.findViewById(R.id.apt_detail_around_view_area_ll);
                    ll.setVisibility(View.GONE);
                }
                //여기서 배너서비스가 실행될지 말지 정해야함
                // 파트너 정보(배너) 는 요기서 붙인다.
                WebServiceCall wsCall = (WebServiceCall)getContext().getApplicationContext() ;
                // Logged-in members whose getPayYN is true always get the banner area hidden.
                // Every other user, logged in or not, sees the banners whenever bannerList is
                // non-null and the count is above zero. Otherwise the area is hidden.
                if (wsCall.getAccount().isLogin()){
                    if(wsCall.getAccount().getPayYN()){
                        //광고상품 서비스 구매한 회원
                        LinearLayout ll = pageView.findViewById(R.id.apt_detail_banner_area_ll);
                        ll.setVisibility(View.GONE);
                    }
                    else{

                        // 배너 사진/영상
                        if (apartData.bannerList != null && apartData.getBannerCount() > 0) {
                            mBannerAdapter = new SummaryBannerListDataAdapter(getActivity(), apartData.bannerList, bannerRecyclerview);
                            bannerRecyclerview.setAdapter(mBannerAdapter);
                            mBannerAdapter.notifyDataSetChanged();
                        }else {
                            // 사진이 없는경우 목록 뷰를 안보여준다.
                            LinearLayout ll = pageView.findViewById(R.id.apt_detail_banner_area_ll);
                            ll.setVisibility(View.GONE);
                        }
                    }

                }
                else{

                    // 배너 사진/영상
                    if (apartData.bannerList != null && apartData.getBannerCount() > 0) {
                        mBannerAdapter = new SummaryBannerListDataAdapter(getActivity(), apartData.bannerList, bannerRecyclerview);
                        bannerRecyclerview.setAdapter(mBannerAdapter);
                        mBannerAdapter.notifyDataSetChanged();
                    }else {
                        // 사진이 없는경우 목록 뷰를 안보여준다.
                        LinearLayout ll = pageView.findViewById(R.id.apt_detail_banner_area_ll);
                        ll.setVisibility(View.GONE);
                    }
                }




                // 평면도
                if (apartData.floorPlanDataList != null) {
                    // A non-null but empty list adds no pages, so the pager and its tabs stay
                    // empty rather than hidden.
                    setupViewPager_FloorPlan(viewPager_detail_floor_plan);
                }

                // 동별 배치도
                if (apartData.layoutDataList != null) {
                    setupViewPager_Layout(viewPager_detail_layout);
                }

                // 아파트 실거래가
                if (apartData.priceList != null && apartData.priceList.size() > 0) {

                    // The label takes its base year-month from index 0 of priceList only; the
                    // remaining entries go to the adapter below.
                    tv_RealPriceNewestDate.setText(
                        String.format("%s월 기준 최근3개월 실거래가 지표(국토교통부)", apartData.priceList.get(0).getBaseYYMM())
                    );

                    mRealPriceAdapter = new SummaryRealPriceListDataAdapter(getActivity(), apartData.priceList, realPriceRecyclerview);
                    realPriceRecyclerview.setAdapter(mRealPriceAdapter);
                    mRealPriceAdapter.notifyDataSetChanged();
                }

                // Returning false after JOB_1 lets Handler fall through to its own handleMessage.
                // That method is not overridden here, so nothing further happens.
                return false;
            }

            // Any other message code is reported as consumed, without any work done.
            return true;
        }
    });


    /**
     * accessType 1 shows the login prompt and wires btnLoginService. Type 2 shows the broker-join
     * prompt and wires btnBrokerJoinService. Both hide the main content area, and any other value
     * changes nothing. Each view is checked for null, so a layout that lacks one of them still
     * works.
     */
    private void initLayoutPermissionDenied(int accessType, View view){
        // 로그인 및 권한처리
        // accessType : 1 -> 권한없음

        switch (accessType){

            case 1:{
                LinearLayout linearLayout;

                // 아파트 기본 정보 화면보이지 않게 하기
                linearLayout = view.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if (linearLayout != null)
                    linearLayout.setVisibility(View.GONE);

                // 로그인 요청 문구 화면 보이도록 처리
                linearLayout = view.findViewById(R.id.ll_requiredLoginContent);
                if (linearLayout != null)
                    linearLayout.setVisibility(View.VISIBLE);

                // 브로커 요청 문구 화면 보이지 않도록 처리
                linearLayout = view.findViewById(R.id.ll_requiredBrokerContent);
                if (linearLayout != null)
                    linearLayout.setVisibility(View.GONE);

                ImageButton btnLoginService = view.findViewById(R.id.btnLoginService);
                if (btnLoginService != null) {
                    btnLoginService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), AccountLoginActivity.class);
                            intent.putExtra("MODE", "login");
                            // Request code 1004 is the one onActivityResult matches to refresh
                            // this tab after the login screen returns.
                            startActivityForResult(intent, 1004);
                        }
                    });
                }

                break;
            }

            case 2:{
                LinearLayout linearLayout;

                // 아파트 기본 정보 화면보이지 않게 하기
                linearLayout = view.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if (linearLayout != null)
                    linearLayout.setVisibility(View.GONE);

                // 로그인 요청 문구 화면 보이지 않도록 처리
                linearLayout = view.findViewById(R.id.ll_requiredLoginContent);
                if (linearLayout != null)
                    linearLayout.setVisibility(View.GONE);

                // 브로커 요청 문구 화면 보이도록 처리
                linearLayout = view.findViewById(R.id.ll_requiredBrokerContent);
                if (linearLayout != null)
                    linearLayout.setVisibility(View.VISIBLE);

                ImageButton btnLoginService = view.findViewById(R.id.btnBrokerJoinService);
                if (btnLoginService != null) {
                    btnLoginService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                            // Started without a result code, so returning from the broker sign-up
                            // screen does not refresh this fragment.
                            startActivity(intent);
                        }
                    });
                }

                break;
            }
        }
    }

    /**
     * Only request code 1004 is handled, and resultCode is ignored. Whether the login worked is
     * read from wsCall's account state instead. A logged-in user who still lacks broker rights
     * under a charged menu gets the broker prompt. Anyone else gets the full content, built the
     * same way as in onCreateView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            // 로그인 화면 요청 코드
            case 1004:{
                // 로그인 화면에서 로긴이 성공적으로 되면 현재 아파트의 상세 정보를 보여준다.
                if (wsCall.getAccount().isLogin()) {

                    // 로그인 후 권한이 있는 회원은 권한 차단 화면을 안보이게 한다.
                    LinearLayout linearLayout;
                    linearLayout = pageView.findViewById(R.id.ll_requiredLoginContent);
                    if (linearLayout != null)
                        linearLayout.setVisibility(View.GONE);

                    // The same three-part test as onCreateView: a role other than "101", a charged
                    // menu for this fragment, and no broker flag together lead to the broker
                    // prompt.
                    if(!wsCall.getAccount().getRoleID().equals("101")
                            && wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG)
                            && !wsCall.getAccount().getBrokerYN()){

                        // 중개권한이 없는 회원은 브로커 요청 문구 화면 보이도록 처리
                        linearLayout = pageView.findViewById(R.id.ll_requiredBrokerContent);
                        if (linearLayout != null)
                            linearLayout.setVisibility(View.VISIBLE);

                        ImageButton btnLoginService = pageView.findViewById(R.id.btnBrokerJoinService);
                        btnLoginService.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                                startActivity(intent);
                            }
                        });
                    }else{ // 권한이 있는 회원
                        // 아파트 기본 정보 화면 처리
                        linearLayout = pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                        if (linearLayout != null)
                            linearLayout.setVisibility(View.VISIBLE);

                        // 로그인 요청 문구 화면 보이지 않도록 처리
                        linearLayout = pageView.findViewById(R.id.ll_requiredLoginContent);
                        if (linearLayout != null)
                            linearLayout.setVisibility(View.GONE);

                        // 브로커 요청 문구 화면 보이지 않도록 처리
                        linearLayout = pageView.findViewById(R.id.ll_requiredBrokerContent);
                        if (linearLayout != null)
                            linearLayout.setVisibility(View.GONE);

                        // 아파트 상세 정보 화면보이기
                        initLayout(pageView);
                        // This Handler is created in the result callback on the main thread, so
                        // the runnable sends JOB_1 after this method returns and 100 ms have
                        // passed.
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(JOB_1);
                            }
                        } , 100);
                    }
                }else{
                    Toast.makeText(getContext(), "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Access is decided in order. First, a charged or login-only menu with no login shows prompt
     * 1. Next, a role other than "101" under a charged menu with getBrokerYN false shows prompt 2
     * and returns early, skipping initLayout. Any other case builds the full content. Example:
     * logged in, role not "101", charged menu on and broker flag false leads to prompt 2.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d(TAG + "- onCreateView called");
        wsCall = (WebServiceCall)getContext().getApplicationContext() ;
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against a container here.
        pageView = inflater.inflate(R.layout.fragment_apt_detail_summary_menu_v2, null);

            if((wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) || wsCall.getListBannerAndPopup().isFragmentMenuLoginService("1", TAG))&&!wsCall.getAccount().isLogin()){ // 로그인이 되어있지 않음
                // 로그인 요청 화면 보이기
                initLayoutPermissionDenied(1, pageView);
            }else{ // 로그인이 되어있음
                // When the broker flag is true, this falls through to the full content even for a
                // role other than "101".
                if(!wsCall.getAccount().getRoleID().equals("101") && wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG)){ // 브로커 권한이 없음
                    if(!wsCall.getAccount().getBrokerYN()){
                        initLayoutPermissionDenied(2, pageView);
                        return pageView;
                    }
                }

                initLayout(pageView);
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(JOB_1);
                    }
                } , 100);
            }

        return pageView;
    }

    /**
     * All null until initLayout binds them; the handler and the setup methods use them only after
     * that.
     */
    private RecyclerView recyclerView_around_view = null;
    private RecyclerView bannerRecyclerview = null;
    private ViewPager viewPager_detail_floor_plan = null;
    private ApartDetailFloorPlanAdapter adapterApartDetailFloorPlanPage = null;
    private TabLayout tabLayout_detail_floor_plan = null;

    private ViewPager viewPager_detail_layout = null;
    private ApartDetailLayoutAdapter adapterApartDetailLayoutPage = null;
    private TabLayout tabLayout_detail_layout = null;

    private RecyclerView realPriceRecyclerview = null;

    /**
     * Views for the location section: the address label, the page-load progress bar, the embedded
     * map WebView and the two map link buttons.
     */
    private TextView mDaumMapTvAddr = null;
    private ProgressBar mProgressBar = null;
    private WebSettings mWebSettings = null;
    private WebView mWebView = null;
    private ImageView mDaumMap = null;
    private ImageView mDaumRoadView = null;
    private LinearLayout mLocationInfoLL = null;

    /**
     * Binds the three RecyclerViews with vertical layout managers and null adapters, creates the
     * two pager adapters and links their tabs, and fills the text fields from summaryFeatureData
     * when it is present. It then sets up the map WebView and either loads the location map or
     * hides that section. List contents are left for the handler's JOB_1.
     */
    private void initLayout(View view) {

        // 배너
        bannerRecyclerview = (RecyclerView) view.findViewById(R.id.apt_detail_banner_recycler_view);
        bannerRecyclerview.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        bannerRecyclerview.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off on each list, so the lists do not take part in nested
        // scrolling.
        bannerRecyclerview.setNestedScrollingEnabled(false);
        // A null adapter here is replaced in the handler only when that section has data.
        bannerRecyclerview.setAdapter(null);

        // 실거래가
        realPriceRecyclerview = (RecyclerView) view.findViewById(R.id.apt_detail_real_price_recycler_view);
        realPriceRecyclerview.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        realPriceRecyclerview.setLayoutManager(mLayoutManager);
        realPriceRecyclerview.setNestedScrollingEnabled(false);
        realPriceRecyclerview.setAdapter(null);

        // 주변보기
        recyclerView_around_view = (RecyclerView) view.findViewById(R.id.apt_detail_around_view_area_view);
        recyclerView_around_view.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView_around_view.setLayoutManager(mLayoutManager);
        recyclerView_around_view.setNestedScrollingEnabled(false);
        recyclerView_around_view.setAdapter(null);

        // 세종시 배치
        viewPager_detail_floor_plan = (ViewPager)view.findViewById(R.id.viewpager_detail_floor_plan);
        // A new adapter is created on every call, so the setup methods add pages to this instance
        // and the null checks there do not fire after this.
        adapterApartDetailFloorPlanPage = new ApartDetailFloorPlanAdapter(getChildFragmentManager());
        viewPager_detail_floor_plan.setAdapter(adapterApartDetailFloorPlanPage);
        tabLayout_detail_floor_plan = (TabLayout)view.findViewById(R.id.tabs_detail_floor_plan);
        // The tabs take their labels from getPageTitle and refresh when the adapter later reports
        // new pages.
        tabLayout_detail_floor_plan.setupWithViewPager(viewPager_detail_floor_plan);


        // 동별 배치도
        viewPager_detail_layout = (ViewPager)view.findViewById(R.id.viewpager_detail_layout);
        adapterApartDetailLayoutPage = new ApartDetailLayoutAdapter(getChildFragmentManager());
        viewPager_detail_layout.setAdapter(adapterApartDetailLayoutPage);
        tabLayout_detail_layout = (TabLayout)view.findViewById(R.id.tabs_detail_layout);
        tabLayout_detail_layout.setupWithViewPager(viewPager_detail_layout);

        mDaumMapTvAddr = view.findViewById(R.id.tv_mapAddr);
        mProgressBar = view.findViewById(R.id.progressBar);
        mWebView = view.findViewById(R.id.webView);
        mDaumMap = view.findViewById(R.id.btnDaumMap);
        mDaumRoadView = view.findViewById(R.id.btnRMap);
        mLocationInfoLL = view.findViewById(R.id.ll_LocationInfo);

        if (apartData != null && apartData.summaryFeatureData != null) {

            // 지도
            ImageView imgBtn = view.findViewById(R.id.btnMap);
            // Shown when either coordinate is positive. For example, x = 0 and y = 127.3 keeps the
            // button, while (0, 0) hides it.
            if (apartData.summaryFeatureData.getX() > 0 || apartData.summaryFeatureData.getY() > 0) {
                imgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(view.getContext(), SejongMapActivity.class);
                        intent.putExtra("XPOS", apartData.summaryFeatureData.getX());
                        intent.putExtra("YPOS", apartData.summaryFeatureData.getY());
                        intent.putExtra("ZOOMLEVEL", 1);
                        intent.putExtra("TITLE", apartData.summaryFeatureData.getApartName());
                        view.getContext().startActivity(intent);

                        // Logs the click to the server with the screen, section, action, target
                        // and apartment name.
                        SLog.toServer2(
                                view.getContext(),
                                "아파트상세",
                                "배치도/평면도",
                                "click",
                                "세종지도",
                                apartData.summaryFeatureData.getApartName(),
                                "");
                    }
                });
            } else {
                imgBtn.setVisibility(View.GONE);
            }

            // 위치정보
            TextView tv = view.findViewById(R.id.tvField_loc);
            tv.setText(apartData.summaryFeatureData.getAddr() + " " + apartData.summaryFeatureData.getAddrDesc());

            tv = view.findViewById(R.id.tvField_danjiSize);
            // Example: 12 buildings and 1000 households give "12 개동 / 1000 세대".
            tv.setText(String.format("%d 개동 / %d 세대", apartData.summaryFeatureData.getTotDongCnt(), apartData.summaryFeatureData.getHouseNo()));

            tv = view.findViewById(R.id.tvField_buildDate);
            tv.setText(apartData.summaryFeatureData.getBuildMonthly());

            tv = view.findViewById(R.id.tvField_entranceDate);
            tv.setText(apartData.summaryFeatureData.getMoveMonthly());

            tv = view.findViewById(R.id.tvField_parkingSize);
            // The %4.2f format rounds to two decimals with a minimum width of four. For example,
            // 1.256 spaces per household and 1300 in total give "세대당 1.26대 (총 1300 대)".
            tv.setText(String.format("세대당 %4.2f대 (총 %d 대)", apartData.summaryFeatureData.getHouseParkingNo(), apartData.summaryFeatureData.getTotalParkingNo()));

            tv = view.findViewById(R.id.tvField_heatingType);
            tv.setText(apartData.summaryFeatureData.getHeatingTypeNm());

            tv = view.findViewById(R.id.tvField_heatingFuel);
            tv.setText(apartData.summaryFeatureData.getHeatingFuelNm());

            tv = view.findViewById(R.id.tvField_floorAreaRatio);
            // The %4.0f format drops the fraction and pads to four characters, so 249.6 becomes "
            // 250%"; the %% prints a literal percent sign.
            tv.setText(String.format("%4.0f%%", apartData.summaryFeatureData.getFloorAreaRatio()));

            tv = view.findViewById(R.id.tvField_coverageRatio);
            tv.setText(String.format("%4.0f%%", apartData.summaryFeatureData.getCoverageRatio()));

            tv = view.findViewById(R.id.tvField_edu);
            tv.setText(apartData.summaryFeatureData.getEducationDesc());

            tv = view.findViewById(R.id.tvField_manageOfficePhone);
            tv.setText(apartData.summaryFeatureData.getManageOfficePhone());

            // 실거래가
            tv_RealPriceNewestDate = (TextView)view.findViewById(R.id.tv_real_price_newest_date);

            // 전화
            ImageButton btnCall = view.findViewById(R.id.btnPhone);
            // An empty phone string hides the call button. The apartData check repeats the
            // enclosing guard.
            if (apartData != null && apartData.summaryFeatureData.getManageOfficePhone().length() > 0) {
                btnCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still has to place the call.
                        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                        phoneIntent.setData(Uri.parse("tel:"+apartData.summaryFeatureData.getManageOfficePhone()));
                        view.getContext().startActivity(phoneIntent);

                        SLog.toServer2(
                                view.getContext(),
                                "아파트상세",
                                "배치도/평면도",
                                "click",
                                "전화",
                                apartData.summaryFeatureData.getManageOfficePhone(),
                                apartData.summaryFeatureData.getApartName());
                    }
                });
            }
            else {
                btnCall.setVisibility(View.GONE);
            }
        }

        mWebSettings = mWebView.getSettings();

        mWebView.setWebChromeClient(new webViewChrome());
        mWebView.setWebViewClient(new webViewClient());

        // JavaScript is turned on for the embedded map page that is loaded below.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);

        // The location section is hidden when apartData is not set. summaryFeatureData is
        // dereferenced here without the null guard used above, so it must be set when apartData is.
        if (this.apartData == null || (this.apartData.summaryFeatureData.getX() == 0 && this.apartData.summaryFeatureData.getY() == 0)) {
            mLocationInfoLL.setVisibility(View.GONE);
        } else {
            // 위치 지도 표시
            String url = String.format("http://contents.mapviewer.example/Viewer/map_Viewer2.aspx?pX=%f&pY=%f&pTINM=%s",
                    this.apartData.summaryFeatureData.getX(),
                    this.apartData.summaryFeatureData.getY(),
                    Uri.encode(this.apartData.summaryFeatureData.getApartName())
            );
            mWebView.loadUrl(url);

            // 다음 지도 연결
            mDaumMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both coordinates are multiplied by 2.5 before they go into the external map
                    // URL. For example, x = 100.0 becomes cx=250.000000.
                    double x = apartData.summaryFeatureData.getX() * 2.5;
                    double y = apartData.summaryFeatureData.getY() * 2.5;

                    String url = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&map_type=TYPE_SKYVIEW&map_hybrid=true&screenMode=normal",
                            x, y
                    );

                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("TITLE", "다음지도");
                    intent.putExtra("URL", url);
                    // The link opens in the app's WebViewActivity, which receives the page title
                    // and URL as extras.
                    startActivity(intent);
                }
            });

            // 다음 로드뷰 연결
            mDaumRoadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same 2.5 scaling as the map button. The road-view URL adds fixed
                    // view parameters and the ROADVIEW map attribute.
                    double x = apartData.summaryFeatureData.getX() * 2.5;
                    double y = apartData.summaryFeatureData.getY() * 2.5;

                    String url = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&panoid=91873&pan=107.54957161844598&tilt=-2.506690353697351&map_type=TYPE_SKYVIEW&map_hybrid=true&map_attribute=ROADVIEW&screenMode=normal",
                            x, y
                    );

                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("TITLE", "다음로드뷰지도");
                    intent.putExtra("URL", url);
                    startActivity(intent);
                }
            });

            // Uses the same address-plus-description text as the location field filled above.
            mDaumMapTvAddr.setText((apartData.summaryFeatureData.getAddr() + " " + apartData.summaryFeatureData.getAddrDesc()));
        }
    }

    private String httpInputCheck(String url) {
        if (url.isEmpty()) return null;

        if (url.indexOf("http://") == 7) return url;

        return "http://"+url;
    }

    // 세종시 배치도/평면도
    static class ApartDetailFloorPlanAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();
        /**
         * Starts at -1, which matches no page index, so the first primary page that has a view is
         * always measured.
         */
        private int mCurrentPosition = -1;

        public ApartDetailFloorPlanAdapter(FragmentManager fm) {

            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

        /**
         * Casts the container to HeightWrappingViewPager, so this adapter works only inside that
         * pager. It asks the pager to measure the current page's view, which lets the pager fit
         * the visible page. The position is recorded only once the view exists, so later calls for
         * the same page retry until measuring can happen.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            if (position == mCurrentPosition) return;

            Fragment fragment = (Fragment) object;
            HeightWrappingViewPager pager = (HeightWrappingViewPager) container;
            if (fragment != null && fragment.getView() != null) {
                mCurrentPosition = position;
                pager.measureCurrentView(fragment.getView());
            }
        }

        /**
         * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
         * newly added fragments show up.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    // 아파트 동배치도
    static class ApartDetailLayoutAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ApartDetailLayoutAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Adds one page each time pyName changes from the previous entry, so only consecutive
     * duplicates are merged. Names [A, A, B, A] give three pages: A, B and A. Pages go into the
     * adapter field, not into the viewPager parameter. Each sub-fragment gets the whole apartData
     * plus its pyName.
     */
    private void setupViewPager_FloorPlan(ViewPager viewPager) {

        if(adapterApartDetailFloorPlanPage == null){
            adapterApartDetailFloorPlanPage = new ApartDetailFloorPlanAdapter(getChildFragmentManager());
        }
        String pyName = "";
        for (int i=0; i<apartData.floorPlanDataList.size(); ++i) {
            if (!apartData.floorPlanDataList.get(i).getPyName().equals(pyName)) {
                pyName = apartData.floorPlanDataList.get(i).getPyName();

                SubFragmentDetailFloorPlan frag = new SubFragmentDetailFloorPlan();

                frag.setParam(apartData, apartData.floorPlanDataList.get(i).getPyName());

                adapterApartDetailFloorPlanPage.addFragment(
                        frag,
                        apartData.floorPlanDataList.get(i).getPyName()
                );
            }
        }

        // This notification rebuilds the pages and refreshes the linked tabs.
        adapterApartDetailFloorPlanPage.notifyDataSetChanged();
    }


    /**
     * Adds one page per layout entry, titled with its dong name, and does not merge duplicates.
     * The sub-fragment receives the whole apartData plus that name.
     */
    private void setupViewPager_Layout(ViewPager viewPager) {

        if(adapterApartDetailLayoutPage == null){
            adapterApartDetailLayoutPage = new ApartDetailLayoutAdapter(getChildFragmentManager());
        }
        for (int i=0; i<apartData.layoutDataList.size(); ++i) {
            SubFragmentDetailLayoutDong frag = new SubFragmentDetailLayoutDong();
            frag.setParam(apartData, apartData.layoutDataList.get(i).getDongName());
            adapterApartDetailLayoutPage.addFragment(
                    frag,
                    apartData.layoutDataList.get(i).getDongName()
            );
        }

        adapterApartDetailLayoutPage.notifyDataSetChanged();
    }

    private void setupViewPager(ViewPager viewPager) {
    }

    class webViewClient extends WebViewClient {

        /**
         * Shows the progress bar at 10 dp tall across the full width and loads the link in this
         * same WebView. Returning true keeps it from opening elsewhere. Loads started with loadUrl
         * in code do not pass through here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            float pixel = TongUtilClass.convertDpToPixel(10, view.getContext());

            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) pixel));

            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Turns JavaScript on again after each page, matching the setting made in initLayout.
            mWebSettings.setJavaScriptEnabled(true);

            super.onPageFinished(view, url);
        }
    }

    class webViewChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(newProgress < 100){
                mProgressBar.setProgress(newProgress);
            }
            else {
                mProgressBar.setVisibility(View.INVISIBLE);
                mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(0,0));
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

}
