/*
 * Shows a shop's class types as tabs in a ViewPager, but first checks login and membership rules.
 * onCreateView gets the WebServiceCall application object. If the menu keyed by "1" and TAG is a
 * charge or login service, it checks the account. When access is denied it shows a login or
 * broker-join prompt in place of the content and returns early. Otherwise initLayout attaches a
 * fresh adapter and tabs, and showShopDetailClassType adds one SubFragmentShopDetailClassType per
 * class type name. After the login screen returns (request 1004), onActivityResult repeats the
 * checks on the same pageView and builds the pager if they pass.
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

public class ShopDetailActivityClassTypeFragment extends Fragment {

    /**
     * TAG does two jobs: it is the key passed to the isFragmentMenu* checks, and it is the prefix
     * of the error toasts.
     */
    private static final String TAG = ShopDetailActivityClassTypeFragment.class.getSimpleName();

    /**
     * Created in initLayout and filled by setupViewPager. setupViewPager creates one itself if it
     * is still null.
     */
    private ShopDetailClassTypeAdapter adapterShopDetailClassTypePage = null;
    /**
     * Root view inflated in onCreateView. onActivityResult later looks up the prompt and content
     * views in this same view.
     */
    private View pageView = null;
    /**
     * Gives access to the account state (login, role, broker flag) and to the menu settings used
     * for gating.
     */
    private WebServiceCall wsCall = null;

    private ViewPager viewPager_detail = null;
    private TabLayout tabLayout_detail = null;

    /**
     * Stored by setClassTypeData. Each entry becomes one tab title and one sub-fragment, while the
     * other two lists are handed whole to every sub-fragment.
     */
    private ArrayList<String> classTypeList = null;
    private ArrayList<ShopData.ClassTypeData> classTypeDataList =  null;
    private ArrayList<ShopData.HoByFloorData> hoByFloorDataList =  null;


    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    static class ShopDetailClassTypeAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ShopDetailClassTypeAdapter(FragmentManager manager) { //생성자
            super(manager);
        }

        /**
         * Appends to both lists together so they keep equal length, which getPageTitle relies on
         * for every position below getCount.
         */
        public void addFragment(Fragment fragment, String title) { //ViewPager에 들어갈 Fragment 지정
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) { //해당 position에 있는 Fragment를 가져옴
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
            // Returning POSITION_NONE makes the ViewPager treat each existing page as removed when
            // notifyDataSetChanged runs. The pages are then rebuilt from getItem.
            return POSITION_NONE;
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        // The cast throws ClassCastException unless the application object is a WebServiceCall.
        wsCall = ((WebServiceCall)getContext().getApplicationContext());

        // Inflated with no parent, so the root's layout params are not taken from the container.
        pageView = inflater.inflate(R.layout.sanga_fragment_shop_detail_class_type_menu, null);

        /**
         * interceptor, 이웃 미가입 차단
         */
        if ((wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG)) ||
                (wsCall.getListBannerAndPopup().isFragmentMenuLoginService("1", TAG)) ) {
            // Reached when the menu is a charge or login service. A user who is not logged in gets
            // the login prompt (flag 1), and the method returns before initLayout, so
            // viewPager_detail stays null.
            if (!wsCall.getAccount().isLogin()) {

                /***
                 * ================================================================================================
                 * 실제 입력 화면 보이지 않게 로그인 화면 추가
                 * ================================================================================================
                 */
                initLayoutPermissionDenied(1, pageView);
                return pageView;

            } else {

                /**
                 * ================================================================================================
                 * 매물 브로그 회원은 무조건 Pass하기 위한 조건 추가
                 * ================================================================================================
                 */
                if (!wsCall.getAccount().getRoleID().equals("101")) {
                    // Role "101" skips this check. Example: role "200", a charged menu and
                    // getBrokerYN() false lead to the broker prompt (flag 2) and an early return
                    // with no pager.
                    if(wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG)) {
                        if (!wsCall.getAccount().getBrokerYN()) {
                            initLayoutPermissionDenied(2, pageView);
                            return pageView;
                        }
                    }
                }

                // Any exception from building the pager becomes a long toast prefixed with TAG.
                // For example, a null classTypeList throws NullPointerException in setupViewPager.
                // pageView is still returned either way.
                try {

                    /***
                     * ================================================================================================
                     * 실제 입력 화면 보여주는 부분
                     * ================================================================================================
                     */
                    initLayout(pageView) ;

                    /**
                     * showShopDetailClassType 해당 class Type 데이타 다시 호출
                     */
                    showShopDetailClassType();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                return pageView;
            }

        } else {

            // Menus that are neither charged nor login-gated show the pager with no account
            // checks.
            try {

                /**
                 * ================================================================================================
                 * 실제 입력 화면 보여주는 부분
                 * ================================================================================================
                 */
                initLayout(pageView) ;

                /**
                 * showShopDetailClassType 해당 class Type 데이타 다시 호출
                 */
                showShopDetailClassType();
            } catch (Exception e) {
                Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return pageView;
        }// if - else (wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) &&
    }

    /**
     *
     * 접근 권한이 부족
     * @param nLoginFlag 1: 로그인 필요, 2: 이웃 가입 필요
     * @param parentView
     */
    private void initLayoutPermissionDenied(int nLoginFlag, View parentView) {

        /***
         * ================================================================================================
         * 권한 획득을 위한 로그인 요청
         * ================================================================================================
         */
        switch (nLoginFlag) {
            // Hides the content area and the broker prompt and shows the login prompt. The button
            // opens the login screen with request code 1004, which onActivityResult handles.
            case 1:     // 로그인 요청 팝업 보여주기, intent으로 로그인 화면 이동하여 성공시 현재 화면으로 다시 복귀

                /**
                 * Permission, 허용 권한 부인 layout 처리
                 * -> 권한 없음 및 로그인이 필요
                 */
                LinearLayout apt_detail_first_tab_view_area_ll = (LinearLayout) parentView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if (apt_detail_first_tab_view_area_ll != null) {
                    apt_detail_first_tab_view_area_ll.setVisibility(View.GONE);
                }

                LinearLayout ll_requiredLoginContent = (LinearLayout) parentView.findViewById(R.id.ll_requiredLoginContent);
                if (ll_requiredLoginContent != null) {
                    ll_requiredLoginContent.setVisibility(View.VISIBLE);
                }


                LinearLayout ll_requiredBrokerContent = (LinearLayout) parentView.findViewById(R.id.ll_requiredBrokerContent);
                if (ll_requiredBrokerContent != null) {
                    ll_requiredBrokerContent.setVisibility(View.GONE);
                }

                ImageButton btnLoginService = (ImageButton) parentView.findViewById(R.id.btnLoginService);
                btnLoginService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        /**
                         * 로그인 화면이동 -> 액티비티 종료되면 현재 화면으로 돌아옴
                         */
                        Intent intentExtra = new Intent(getContext(), AccountLoginActivity.class);

                        /**
                         * 로그인 정보 성공시 변환하는 부분
                         */
                        intentExtra.putExtra("MODE", "login");
                        // Started from the fragment, so the result comes back to this fragment's
                        // onActivityResult.
                        startActivityForResult(intentExtra, 1004);
                    }
                });
                break;

            // For a logged-in user who lacks broker membership: hides the content area and the
            // login prompt and shows the broker-join prompt. Any other flag value changes nothing.
            case 2:     // 로그인 후 매물 브로그 가입

                /**
                 * Permission, 허용 권한 부인 layout 처리
                 * -> 이웃 가입신청을 위한 layout
                 */
                LinearLayout apt_detail_first_tab_view_area_ll_info = (LinearLayout) parentView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if (apt_detail_first_tab_view_area_ll_info != null) {
                    apt_detail_first_tab_view_area_ll_info.setVisibility(View.GONE);
                }

                LinearLayout ll_requiredLoginContent_info = (LinearLayout) parentView.findViewById(R.id.ll_requiredLoginContent);
                if (ll_requiredLoginContent_info != null) {
                    ll_requiredLoginContent_info.setVisibility(View.GONE);
                }


                LinearLayout ll_requiredBrokerContent_info = (LinearLayout) parentView.findViewById(R.id.ll_requiredBrokerContent);
                if (ll_requiredBrokerContent_info != null) {
                    ll_requiredBrokerContent_info.setVisibility(View.VISIBLE);
                }

                ImageButton btnBrokerJoinService = (ImageButton) parentView.findViewById(R.id.btnBrokerJoinService);
                btnBrokerJoinService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        /**
                         * 중개사 인증차문을 통해서 이웃 가입 처리하는 과정
                         */
                        Intent intentExtra = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                        // Started without a result code, so finishing the join does not trigger a
                        // refresh of this screen through onActivityResult.
                        startActivity(intentExtra);
                    }
                });

                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1004 is handled. resultCode is ignored, and the decision rests on the
        // current login state in wsCall.
        switch (requestCode) {
            case 1004:
                if (wsCall.getAccount().isLogin()) {

                    // The login prompt is hidden first, before the broker check runs, so a user
                    // who still needs to join sees only the broker prompt.
                    LinearLayout ll_requiredLoginContent = (LinearLayout) pageView.findViewById(R.id.ll_requiredLoginContent);
                    if (ll_requiredLoginContent != null) {
                        ll_requiredLoginContent.setVisibility(View.GONE);
                    }

                    /**
                     * 매물 브로그를 사용하는 이웃 회원인 경우 항목
                     */
                    /**
                     * ================================================================================================
                     * 매물 브로그 회원은 무조건 Pass하기 위한 조건 추가
                     * ================================================================================================
                     */
                    if (!wsCall.getAccount().getRoleID().equals("101")) {
                        // Repeats the same role "101" and charged-menu broker check used in
                        // onCreateView, now that the user is logged in.
                        if(wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG)) {
                            if (!wsCall.getAccount().getBrokerYN()) {

                                LinearLayout ll_requiredBrokerContent = (LinearLayout) pageView.findViewById(R.id.ll_requiredBrokerContent);
                                if (ll_requiredBrokerContent != null) {
                                    ll_requiredBrokerContent.setVisibility(View.VISIBLE);
                                }

                                ImageButton btnBrokerJoinService = (ImageButton) pageView.findViewById(R.id.btnBrokerJoinService);
                                btnBrokerJoinService.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        /**
                                         * 중개사 인증차문을 통해서 이웃 가입 처리하는 과정
                                         */
                                        Intent intentExtra = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                                        startActivity(intentExtra);

                                    }
                                });
                                // Returns with the content area still hidden and the pager not
                                // built.
                                return;
                            }
                        }
                    }

                    // All checks passed: the content area is shown and both prompts are hidden.
                    // The prompts may be left over from either denial case.
                    LinearLayout apt_detail_first_tab_view_area_ll = (LinearLayout) pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                    if (apt_detail_first_tab_view_area_ll != null) {
                        apt_detail_first_tab_view_area_ll.setVisibility(View.VISIBLE);
                    }

                    LinearLayout ll_requiredLoginContent_info = (LinearLayout) pageView.findViewById(R.id.ll_requiredLoginContent);
                    if (ll_requiredLoginContent_info != null) {
                        ll_requiredLoginContent_info.setVisibility(View.GONE);
                    }

                    LinearLayout ll_requiredBrokerContent_info = (LinearLayout) pageView.findViewById(R.id.ll_requiredBrokerContent);
                    if (ll_requiredBrokerContent_info != null) {
                        ll_requiredBrokerContent_info.setVisibility(View.GONE);
                    }

                    // The pager is built here because onCreateView returned early without calling
                    // initLayout.
                    try {

                        /**
                         * 실제 입력 화면 보여주는 부분
                         */
                        initLayout(pageView) ;

                        /**
                         * showShopDetailClassType 해당 class Type 데이타 다시 호출
                         */
                        showShopDetailClassType();
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                } else {
                    // Login did not succeed, so the login prompt stays visible and the user can
                    // try again.
                    Toast.makeText(getContext(), "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * ViewPager와 탭 초기화
     * @param pageView
     */
    private void initLayout(View pageView) {

        // Each call makes a new adapter and replaces the old one on the ViewPager, so earlier
        // pages are dropped.
        viewPager_detail = (ViewPager) pageView.findViewById(R.id.viewpager_detail);

        adapterShopDetailClassTypePage = new ShopDetailClassTypeAdapter(getChildFragmentManager());
        viewPager_detail.setAdapter(adapterShopDetailClassTypePage);

        tabLayout_detail = (TabLayout) pageView.findViewById(R.id.tabs_detail);
        // The tab titles come from the adapter's getPageTitle, which is the class type name passed
        // to addFragment.
        tabLayout_detail.setupWithViewPager(viewPager_detail);
    }


    /**
     * Stores the list references as given. They must be set before showShopDetailClassType runs,
     * either before the view is created or followed by an explicit call.
     */
    public void setClassTypeData(ArrayList<String> classTypeList, ArrayList<ShopData.ClassTypeData> classTypeDataList, ArrayList<ShopData.HoByFloorData> hoByFloorDataList) {
        this.classTypeList = classTypeList;
        this.classTypeDataList = classTypeDataList;
        this.hoByFloorDataList = hoByFloorDataList;
    }

    /**
     * Does nothing while viewPager_detail is null, meaning before initLayout or when access was
     * denied. It can be called from outside to fill the pager after setClassTypeData.
     */
    public void showShopDetailClassType() {
        if (viewPager_detail != null) {
            setupViewPager(viewPager_detail);
        }
    }

    /**
     *
     * 업태 Fragment 설정하는 부문
     *
     * @param viewPager
     */
    private void setupViewPager(ViewPager viewPager) {

        if (adapterShopDetailClassTypePage == null) {
            adapterShopDetailClassTypePage = new ShopDetailClassTypeAdapter(getChildFragmentManager());
        }

        // Example: classTypeList ["A","B"] gives two pages titled "A" and "B". Each page receives
        // its own name along with the full classTypeDataList and hoByFloorDataList.
        for (int i=0; i<classTypeList.size(); i++) {
            SubFragmentShopDetailClassType fragmentDetailClassType = new SubFragmentShopDetailClassType();
            fragmentDetailClassType.setClassTypeData(classTypeList.get(i), this.classTypeDataList, this.hoByFloorDataList);

            adapterShopDetailClassTypePage.addFragment(fragmentDetailClassType, classTypeList.get(i));
        }
        // Together with POSITION_NONE in the adapter, this refreshes the ViewPager and its tabs to
        // show the pages added.
        adapterShopDetailClassTypePage.notifyDataSetChanged();
    }
}
