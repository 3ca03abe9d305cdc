/*
 * Shows a shop's floor plan as one tab per floor, but only after the user passes login and broker
 * checks read from the application-wide WebServiceCall. onCreateView checks the menu's charge and
 * login flags against the account. It shows a login or broker-join prompt in place of the tabs, or
 * wires the ViewPager and TabLayout and fills them. Floor data must be handed in through setPlanHo
 * before showShopDetailPlanHo runs, or no tabs are built. After the login screen returns with
 * request 1004, onActivityResult re-runs the same checks and fills the tabs once access is
 * granted.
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

public class ShopDetailActivityPlanHoFragment extends Fragment {
    private static final String TAG = ShopDetailActivityPlanHoFragment.class.getSimpleName();

    /**
     * Start as empty lists so showShopDetailPlanHo simply builds nothing if setPlanHo has not been
     * called yet.
     */
    private ArrayList<ShopData.FloorData> mFloorDataList = new ArrayList<ShopData.FloorData>();
    private ArrayList<ShopData.HoByFloorData> mHoByFloorDataList = new ArrayList<ShopData.HoByFloorData>();
    private ShopDetailPlanHoAdapter adapterShopDetailPlanHoPage = null;

    private View pageView = null;
    private WebServiceCall wsCall = null;

    private ViewPager viewPager_detail = null;
    private TabLayout tabLayout_detail = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application object is cast to WebServiceCall, which supplies both the account state
        // and the per-menu service flags used below.
        wsCall = (WebServiceCall) getContext().getApplicationContext();
        pageView = inflater.inflate(R.layout.sanga_fragment_shop_detail_planho_menu, null);

        // The login gate comes first: if this menu "1" under this class's TAG is a charge or login
        // service, a logged-out user gets the login prompt and nothing else is set up.
        if (wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) || wsCall.getListBannerAndPopup().isFragmentMenuLoginService("1", TAG)) {
            if (!wsCall.getAccount().isLogin()) {
                initLayoutPermissionDenied(1, pageView);
                return pageView;
            }
        }
        // Reached only by logged-in users or by menus with neither flag. Role "101" skips the
        // broker requirement; any other role on a charge-service menu also needs the broker flag.
        if (!wsCall.getAccount().getRoleID().equals("101") && wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG)) {
            if (!wsCall.getAccount().getBrokerYN()) {
                initLayoutPermissionDenied(2, pageView);
                return pageView;
            }
        }

        // Any failure while building the pager is shown as a long toast prefixed with TAG instead
        // of crashing the view creation.
        try {
            initLayout(pageView);
            showShopDetailPlanHo();

        } catch (Exception e) {
            Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        return pageView;
    }

    /**
     * Permission 1 shows the login prompt and 2 shows the broker-join prompt; both hide the tab
     * area. Any other value leaves the view as inflated.
     */
    private void initLayoutPermissionDenied(int permission, View view){
        switch (permission) {
            case 1: // ButtonLoginService
                LinearLayout ll_firstTabView = (LinearLayout) view.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if (ll_firstTabView != null){
                    ll_firstTabView.setVisibility(View.GONE);
                }
                LinearLayout ll_loginService = (LinearLayout) view.findViewById(R.id.ll_requiredLoginContent);
                if (ll_loginService != null){
                    ll_loginService.setVisibility(View.VISIBLE);
                }
                LinearLayout ll_brokerService = (LinearLayout) view.findViewById(R.id.ll_requiredBrokerContent);
                if (ll_brokerService != null){
                    ll_brokerService.setVisibility(View.GONE);
                }
                ImageButton IBTN_Login = (ImageButton) view.findViewById(R.id.btnLoginService);
                // Request code 1004 is what onActivityResult matches to re-check access after the
                // login screen closes.
                IBTN_Login.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), AccountLoginActivity.class);
                        intent.putExtra("MODE", "login");
                        startActivityForResult(intent, 1004);
                    }
                });
                break;

            case 2: // ButtonBrokerService
                LinearLayout ll_apt_detail_first_tab_view_area_ll = (LinearLayout) view.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if (ll_apt_detail_first_tab_view_area_ll != null){
                    ll_apt_detail_first_tab_view_area_ll.setVisibility(View.GONE);
                }
                LinearLayout ll_requiredLoginContent = (LinearLayout) view.findViewById(R.id.ll_requiredLoginContent);
                if (ll_requiredLoginContent != null){
                    ll_requiredLoginContent.setVisibility(View.GONE);
                }
                LinearLayout ll_requiredBrokerContent = (LinearLayout) view.findViewById(R.id.ll_requiredBrokerContent);
                if (ll_requiredBrokerContent != null){
                    ll_requiredBrokerContent.setVisibility(View.VISIBLE);
                }
                ImageButton IBTN_BrokerJoin2 =(ImageButton)view.findViewById(R.id.btnBrokerJoinService);
                // The join screen is started without a result, so returning from it does not
                // refresh this page.
                IBTN_BrokerJoin2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Only 1004 is handled, and resultCode is ignored: the outcome is judged by reading the
        // account's login state again.
        switch (requestCode){
            case 1004 :

                if (wsCall.getAccount().isLogin()) {
                    LinearLayout ll_loginService = (LinearLayout) pageView.findViewById(R.id.ll_requiredLoginContent);
                    if (ll_loginService != null){
                        ll_loginService.setVisibility(View.GONE);
                    }
                    // A logged-in role "101" user gets the tabs unconditionally, mirroring the
                    // bypass in onCreateView.
                    if (wsCall.getAccount().getRoleID().equals("101")) {
                        LinearLayout ll_firstTabView = (LinearLayout) pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                        if (ll_firstTabView != null){
                            ll_firstTabView.setVisibility(View.VISIBLE);
                        }
                        LinearLayout ll_requiredLoginContent = (LinearLayout) pageView.findViewById(R.id.ll_requiredLoginContent);
                        if (ll_requiredLoginContent != null){
                            ll_requiredLoginContent.setVisibility(View.GONE);
                        }
                        LinearLayout ll_brokerService = (LinearLayout) pageView.findViewById(R.id.ll_requiredBrokerContent);
                        if (ll_brokerService != null){
                            ll_brokerService.setVisibility(View.GONE);
                        }

                        try {
                            initLayout(pageView);
                            showShopDetailPlanHo();

                        } catch (Exception e) {
                            Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Same charge-service broker rule as onCreateView: a non-broker swaps the
                        // login prompt for the broker-join prompt.
                        if (wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) && !wsCall.getAccount().getBrokerYN()) {
                            LinearLayout ll_brokerService = (LinearLayout) pageView.findViewById(R.id.ll_requiredBrokerContent);
                            if (ll_brokerService != null){
                                ll_brokerService.setVisibility(View.VISIBLE);
                            }
                            ImageButton IBTN_BrokerJoin = (ImageButton) pageView.findViewById(R.id.btnBrokerJoinService);
                            IBTN_BrokerJoin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // The user passes every check, so the prompts are hidden and the tabs
                            // are built as in onCreateView.
                            LinearLayout ll_firstTabView = (LinearLayout) pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                            if (ll_firstTabView != null){
                                ll_firstTabView.setVisibility(View.VISIBLE);
                            }
                            LinearLayout ll_requiredLoginContent = (LinearLayout) pageView.findViewById(R.id.ll_requiredLoginContent);
                            if (ll_requiredLoginContent != null){
                                ll_requiredLoginContent.setVisibility(View.GONE);
                            }
                            LinearLayout ll_brokerService = (LinearLayout) pageView.findViewById(R.id.ll_requiredBrokerContent);
                            if (ll_brokerService != null){
                                ll_brokerService.setVisibility(View.GONE);
                            }

                            try {
                                initLayout(pageView);
                                showShopDetailPlanHo();

                            } catch (Exception e) {
                                Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {
                    // Still logged out after returning, so the login prompt stays and a short
                    // toast says login did not happen.
                    Toast.makeText(getContext(), "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * A fresh adapter is created on every call, so running this again after login replaces any
     * earlier pages. setupWithViewPager makes the tabs follow the adapter's page titles.
     */
    private void initLayout(View view){
        viewPager_detail = (ViewPager) view.findViewById(R.id.viewpager_detail);
        adapterShopDetailPlanHoPage = new ShopDetailPlanHoAdapter(getChildFragmentManager());
        viewPager_detail.setAdapter(adapterShopDetailPlanHoPage);

        tabLayout_detail = (TabLayout) view.findViewById(R.id.tabs_detail);
        tabLayout_detail.setupWithViewPager(viewPager_detail);
    }

    /**
     * Only the references are stored. The pager is not touched until showShopDetailPlanHo runs.
     */
    public void setPlanHo(ArrayList<ShopData.FloorData> floorDataList, ArrayList<ShopData.HoByFloorData> hoByFloorDataList) {
        mFloorDataList = floorDataList;
        mHoByFloorDataList = hoByFloorDataList;
    }

    /**
     * Does nothing when there are no floors or when initLayout has not yet found the pager. For
     * example, a gated page never reaches this with a non-null pager.
     */
    public void showShopDetailPlanHo() {
        if (mFloorDataList.size() > 0) {
            if (viewPager_detail != null) {
                setupViewPager(viewPager_detail);
            }
        }
    }

    private void setupViewPager(ViewPager viewPager){
        // Fallback for the case where initLayout did not create the adapter.
        if (adapterShopDetailPlanHoPage == null) {
            adapterShopDetailPlanHoPage =  new ShopDetailPlanHoAdapter(getChildFragmentManager());
        }

        for (int i = 0; i < mFloorDataList.size(); i++) {
            SubFragmentShopDetailPlanHo fragmentShopDetailPlanHo = new SubFragmentShopDetailPlanHo();

            // Each floor gets its own sub-fragment, seeded with that floor's empty count, empty
            // units, shop number, area and photo.
            fragmentShopDetailPlanHo.setFloorData(mFloorDataList.get(i).getEmptyCnt(), mFloorDataList.get(i).getEmptyHo(), mFloorDataList.get(i).getShopNo(), mFloorDataList.get(i).getFloorAreaMeter(), mFloorDataList.get(i).getPhoto());
            // Every unit entry whose floor sequence matches this floor is handed to the
            // sub-fragment, in list order.
            for (ShopData.HoByFloorData hoByFloorData : mHoByFloorDataList) {
                if (hoByFloorData.getShopFloorSeq() == mFloorDataList.get(i).getShopFloorSeq()) {
                    fragmentShopDetailPlanHo.setHoByFloorData(hoByFloorData);
                }
            }
            // Tab title: groundYN exactly "false" gives a basement label, such as floor "2"
            // becoming "B2". Any other value gives an above-ground label with the floor suffix,
            // such as "3" becoming "3층".
            String selFloorTitle = String.format("%s%s%s", (mFloorDataList.get(i).getGroundYN().equals("false") ? "B" : ""), mFloorDataList.get(i).getSelFloor(), (mFloorDataList.get(i).getGroundYN().equals("false") ? "" : "층"));
            adapterShopDetailPlanHoPage.addFragment(fragmentShopDetailPlanHo, selFloorTitle);
        }

        // Tells the pager and the attached tabs that pages were added, so they redraw with the new
        // count and titles.
        adapterShopDetailPlanHoPage.notifyDataSetChanged();
    }

    /**
     * Holds pages and their tab titles in two parallel lists that share one index per floor.
     */
    static class ShopDetailPlanHoAdapter  extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ShopDetailPlanHoAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Both lists are appended together so that index i always pairs a page with its title.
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

        /**
         * POSITION_NONE makes the pager discard and rebuild every page on notifyDataSetChanged
         * rather than keeping stale fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
