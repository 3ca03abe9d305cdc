/*
 * Shows a shop's floor plan as one tab page per floor, but only after a gate. The gate checks the
 * service settings held by the application object and the account's login state, role ID and
 * broker flag. Floor and per-floor unit lists come in through setPlanHo and must be set before
 * showShopDetailPlanHo runs. onCreateView then either builds the ViewPager and TabLayout in
 * initLayout and fills them in setupViewPager, or hides the content and shows a login or
 * broker-join prompt. A login started from that prompt comes back to onActivityResult, which runs
 * the same checks again and builds the pages if access is now allowed.
 */
package kr.co.selmevik.sejongtong.sanga;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.data.ShopData;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;
import kr.co.selmevik.sejongtong.member.AccountRealtyMemberAgreeActivity;

public class ShopDetailActivity2PlanHoFragment extends Fragment {
    /**
     * Used in two ways: as the key passed to the menu-service checks, and as the prefix of every
     * error toast.
     */
    private static final String TAG = ShopDetailActivity2PlanHoFragment.class.getSimpleName();

    /**
     * Starts empty, so showShopDetailPlanHo does nothing if setPlanHo never ran; each entry
     * becomes one tab page.
     */
    private ArrayList<ShopData.FloorData> mFloorDataList = new ArrayList<>();
    /**
     * Unit records for all floors in one list; setupViewPager gives each floor page only the
     * records whose shop floor sequence matches that floor's.
     */
    private ArrayList<ShopData.HoByFloorData> mHoByFloorDataList = new ArrayList<>();

    /**
     * Set in initLayout; setupViewPager creates one only if it is still null, and appends pages to
     * it.
     */
    private ShopDetailPlanHoAdapter adapterShopDetailPlanHoPage = null;

    /**
     * Kept after onCreateView so that onActivityResult can look up and toggle the same views after
     * a login.
     */
    private View pageView = null;
    private WebServiceCall wsCall = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The application context must be a WebServiceCall, or this cast throws
        // ClassCastException; it is the source of the account and the menu-service settings.
        wsCall = (WebServiceCall)getContext().getApplicationContext();
        // Inflated without a parent so it is not attached here; the fragment framework attaches
        // the view returned at the end.
        pageView = inflater.inflate(R.layout.sanga_fragment_shop_detail_planho_menu, null);

        // The gate applies only when menu "1" for this TAG is flagged as a charged service or as a
        // login service; otherwise the final else shows the pages to everyone, logged in or not.
        if(wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) || wsCall.getListBannerAndPopup().isFragmentMenuLoginService("1", TAG)) {
            if(wsCall.getAccount().isLogin()) {
                // 권한 부여 함수
                if(wsCall.getAccount().getRoleID().equals("101")) {
                    // Any exception while building the pager becomes a long toast of TAG plus the
                    // message, and the inflated view is still returned.
                    try {
                        initLayout(pageView);
                        showShopDetailPlanHo();
                    }
                    catch (Exception e) {
                        Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    // 권한 제한
                    if(wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) && !wsCall.getAccount().getBrokerYN())
                        initLayoutPermissionDenied(2, pageView);
                    else {
                        // A logged-in account without role "101" reaches the pages unless the menu
                        // is charged and the account is not a broker. For example, a menu flagged
                        // only as a login service lets a non-broker account through.
                        try {
                            initLayout(pageView);
                            showShopDetailPlanHo();
                        }
                        catch (Exception e) {
                            Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            else {
                // 권한 제한(로그인 필요)
                initLayoutPermissionDenied(1, pageView);
            }
        }
        else {
            // 비로그인 회원 호실별 정보 확인 이용가능
            try {
                // The menu is neither charged nor login-only, so the pages are built without any
                // account checks.
                initLayout(pageView);
                showShopDetailPlanHo();
            }
            catch (Exception e) {
                Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return pageView;
    }

    /**
     * Mode 1 shows the login prompt and mode 2 the broker-join prompt; any other value changes
     * nothing. Both modes hide the main tab area and show only their own prompt block.
     */
    private void initLayoutPermissionDenied(int nMode, View view) {
        switch (nMode) {
            case 1: {   // 로그인 필요(권한 부여)
                LinearLayout ll_aptDetailTabViewArea = (LinearLayout) view.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if(ll_aptDetailTabViewArea != null) ll_aptDetailTabViewArea.setVisibility(View.GONE);

                LinearLayout btnLoginArea = (LinearLayout) view.findViewById(R.id.ll_requiredLoginContent);
                if(btnLoginArea != null) btnLoginArea.setVisibility(View.VISIBLE);
                LinearLayout btnBrokerInfoArea = (LinearLayout) view.findViewById(R.id.ll_requiredBrokerContent);
                if(btnBrokerInfoArea != null) btnBrokerInfoArea.setVisibility(View.GONE);

                ImageButton btnLoginService = (ImageButton) view.findViewById(R.id.btnLoginService);
                btnLoginService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 로그인 화면으로 이동(결과는 onActivityResult에서 처리)
                        Intent intent = new Intent(ShopDetailActivity2PlanHoFragment.this.getContext(), AccountLoginActivity.class);
                        intent.putExtra("MODE", "login");
                        // Request code 1004 is the value onActivityResult tests, so the two must
                        // stay equal.
                        ShopDetailActivity2PlanHoFragment.this.startActivityForResult(intent, 1004);
                    }
                });
                break;
            }
            case 2: {   // 중개서비스 가입 필요(미중개회원 서비스 가입 권유)
                LinearLayout ll_aptDetailTabViewArea = (LinearLayout) view.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if(ll_aptDetailTabViewArea != null) ll_aptDetailTabViewArea.setVisibility(View.GONE);

                LinearLayout btnLoginArea = (LinearLayout) view.findViewById(R.id.ll_requiredLoginContent);
                if(btnLoginArea != null) btnLoginArea.setVisibility(View.GONE);
                LinearLayout btnBrokerInfoArea = (LinearLayout) view.findViewById(R.id.ll_requiredBrokerContent);
                if(btnBrokerInfoArea != null) btnBrokerInfoArea.setVisibility(View.VISIBLE);

                ImageButton btnMyPayService = (ImageButton) view.findViewById(R.id.btnBrokerJoinService);
                btnMyPayService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ***** 중개 서비스 회원가입 새 액티비티 추가 *****
                        Intent intent = new Intent(ShopDetailActivity2PlanHoFragment.this.getContext(), AccountRealtyMemberAgreeActivity.class);
                        // Started without a request code, so nothing here checks the broker flag
                        // again when the user comes back.
                        ShopDetailActivity2PlanHoFragment.this.startActivity(intent);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1004 is handled; every other result passes through with no effect
        // beyond the super call.
        super.onActivityResult(requestCode, resultCode, data);

        // 로그인 체크
        if(requestCode == 1004) {       // 로그인
            // Access is decided from the account's current login state, not from resultCode. A
            // login that is backed out of leaves the user logged out, and only the short toast
            // appears.
            if(wsCall.getAccount().isLogin()) {
                // ***** 로그인 권한 부여 *****
                LinearLayout btnLoginArea = (LinearLayout) pageView.findViewById(R.id.ll_requiredLoginContent);
                if(btnLoginArea != null) btnLoginArea.setVisibility(View.GONE);

                // 권한 부여 함수
                if(wsCall.getAccount().getRoleID().equals("101")) {
                    // Role "101" gets the same result as the first branch of onCreateView: the tab
                    // area is shown, the broker prompt is hidden, and the pages are built.
                    LinearLayout ll_aptDetailTabViewArea = (LinearLayout) pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                    if(ll_aptDetailTabViewArea != null) ll_aptDetailTabViewArea.setVisibility(View.VISIBLE);

                    LinearLayout btnBrokerInfoArea = (LinearLayout) pageView.findViewById(R.id.ll_requiredBrokerContent);
                    if(btnBrokerInfoArea != null) btnBrokerInfoArea.setVisibility(View.GONE);

                    try {
                        initLayout(pageView);
                        showShopDetailPlanHo();
                    }
                    catch (Exception e) {
                        Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    // 권한 제한
                    if(wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) && !wsCall.getAccount().getBrokerYN()) {
                        // Under a charged menu a non-broker sees the broker-join prompt, and the
                        // tab area stays hidden as mode 1 left it.
                        LinearLayout btnBrokerInfoArea = (LinearLayout) pageView.findViewById(R.id.ll_requiredBrokerContent);
                        if(btnBrokerInfoArea != null) btnBrokerInfoArea.setVisibility(View.VISIBLE);

                        ImageButton btnMyPayService = (ImageButton) pageView.findViewById(R.id.btnBrokerJoinService);
                        btnMyPayService.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ***** 중개 서비스 회원가입 새 액티비티 추가 *****
                                Intent intent = new Intent(ShopDetailActivity2PlanHoFragment.this.getContext(), AccountRealtyMemberAgreeActivity.class);
                                ShopDetailActivity2PlanHoFragment.this.startActivity(intent);
                            }
                        });
                    }
                    else {
                        // Restores the tab area and hides both prompts before building the pages,
                        // matching what onCreateView would have shown for this account.
                        LinearLayout ll_aptDetailTabViewArea = (LinearLayout) pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                        if(ll_aptDetailTabViewArea != null) ll_aptDetailTabViewArea.setVisibility(View.VISIBLE);

                        LinearLayout btnLoginArea2 = (LinearLayout) pageView.findViewById(R.id.ll_requiredLoginContent);
                        if(btnLoginArea2 != null) btnLoginArea2.setVisibility(View.GONE);

                        LinearLayout btnBrokerInfoArea = (LinearLayout) pageView.findViewById(R.id.ll_requiredBrokerContent);
                        if(btnBrokerInfoArea != null) btnBrokerInfoArea.setVisibility(View.GONE);

                        try {
                            initLayout(pageView);
                            showShopDetailPlanHo();
                        }
                        catch (Exception e) {
                            Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            else
                Toast.makeText(getContext(), "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();

            return;
        }
    }

    /**
     * Creates a new adapter on the child fragment manager each time it runs, so the pages belong
     * to this fragment. It then attaches that adapter to the pager, which showShopDetailPlanHo
     * requires to be non-null.
     */
    private void initLayout(View view) {

        viewPager_detail = (ViewPager) view.findViewById(R.id.viewpager_detail);
        adapterShopDetailPlanHoPage = new ShopDetailPlanHoAdapter(getChildFragmentManager());
        viewPager_detail.setAdapter(adapterShopDetailPlanHoPage);

        tabLayout_detail = (TabLayout) view.findViewById(R.id.tabs_detail);    //탭레이아웃 선언
        // Must follow setAdapter: the tabs are built from the adapter's pages, and each label
        // comes from getPageTitle.
        tabLayout_detail.setupWithViewPager(viewPager_detail);
    }

    /**
     * Stores the caller's list references; nothing is built here, so showShopDetailPlanHo must run
     * afterward for the data to appear.
     */
    public void setPlanHo(ArrayList<ShopData.FloorData> floorDataAL, ArrayList<ShopData.HoByFloorData> hoByFloorDataAL) {
        mFloorDataList = floorDataAL;
        mHoByFloorDataList = hoByFloorDataAL;
    }

    /**
     * Declared here but assigned in initLayout; it stays null until then, and showShopDetailPlanHo
     * relies on that to skip building.
     */
    private ViewPager viewPager_detail = null;
    private TabLayout tabLayout_detail = null;

    public void showShopDetailPlanHo() {

        // Skips the build when there are no floors or when initLayout has not yet run, for example
        // when a permission prompt is showing.
        if(mFloorDataList.size() > 0) {
            if(viewPager_detail != null)
                setupViewPager(viewPager_detail);
        }
    }

    /**
     * For each floor, makes one sub-page holding that floor's counts, unit, shop number, area and
     * photo, plus every matching unit record. It then titles the page and appends it in list
     * order. Each call appends pages to the existing adapter.
     */
    private void setupViewPager(ViewPager viewPager) {

        if(adapterShopDetailPlanHoPage == null) adapterShopDetailPlanHoPage = new ShopDetailPlanHoAdapter(getChildFragmentManager());
        for(int nPage = 0; nPage < mFloorDataList.size(); nPage++) {
            SubFragmentShopDetailPlanHo fragment = new SubFragmentShopDetailPlanHo();

            fragment.setFloorData(mFloorDataList.get(nPage).getEmptyCnt(), mFloorDataList.get(nPage).getEmptyHo(), mFloorDataList.get(nPage).getShopNo(), mFloorDataList.get(nPage).getFloorAreaMeter(), mFloorDataList.get(nPage).getPhoto());
            // Every record with a matching floor sequence is passed to setHoByFloorData, one call
            // per record, so a floor may receive several or none.
            for(ShopData.HoByFloorData data : mHoByFloorDataList)
                if(data.getShopFloorSeq() == mFloorDataList.get(nPage).getShopFloorSeq())
                    fragment.setHoByFloorData(data);

            // Any groundYN other than exactly "false" counts as above ground. For example, "false"
            // with floor 1 gives "B1", and "true" with floor 3 gives "3층".
            String title = String.format("%s%s%s", mFloorDataList.get(nPage).getGroundYN().equals("false") ? "B" : "", mFloorDataList.get(nPage).getSelFloor(), mFloorDataList.get(nPage).getGroundYN().equals("false") ? "" : "층");

            adapterShopDetailPlanHoPage.addFragment(fragment, title);
        }

        // Makes the pager and the linked tabs pick up the appended pages.
        adapterShopDetailPlanHoPage.notifyDataSetChanged();
    }

    /**
     * Keeps two parallel lists where index i of each belongs to the same page; addFragment is the
     * only place that grows them, and it always grows both together.
     */
    static class ShopDetailPlanHoAdapter extends FragmentStatePagerAdapter {
        @Override
        public int getItemPosition(Object object) {  // 인덱스에 연결되는 프래그먼트가 변경되었음을 명시적으로 알려주려면 getItemPosition이 POSITION_NONE을 리턴하도록 하여 사용
            // Returning POSITION_NONE for every object makes the pager drop and recreate all of
            // its pages on each notifyDataSetChanged.
            return POSITION_NONE;
        }

        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ShopDetailPlanHoAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Appends in call order, which becomes the tab order; duplicates are not checked.
         */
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
    }
}
