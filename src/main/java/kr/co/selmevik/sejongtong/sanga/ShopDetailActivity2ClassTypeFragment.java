/*
 * Shows one tab per class-type string, each backed by a SubFragmentShopDetailClassType2 page,
 * behind a login and broker check. The caller passes the lists through setClassTypeData before
 * showShopDetailClassType builds the pages. initLayout connects a ViewPager and a TabLayout to a
 * nested FragmentStatePagerAdapter that keeps pages and titles in parallel lists. When the checks
 * fail, onCreateView shows a prompt instead, and onActivityResult builds the pager after a
 * successful login.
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

import androidx.annotation.NonNull;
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

public class ShopDetailActivity2ClassTypeFragment extends Fragment {
    private final static String TAG = ShopDetailActivity2ClassTypeFragment.class.getSimpleName();
    private ShopDetailClassTypeAdapter adapterShopDetailClassTypePage = null;
    private View pageView = null;
    private WebServiceCall wsCall = null;

    private ViewPager viewPager_detail = null;
    private TabLayout tabLayout_detail = null;

    // 업종 리스트
    private ArrayList<String> classTypeList = null;

    /**
     * Both full lists go unchanged to every page; each page also gets its own entry from
     * classTypeList.
     */
    private ArrayList<ShopData.ClassTypeData> classTypeDataList = null;
    private ArrayList<ShopData.BizData> bizDataList = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        wsCall = (WebServiceCall) getContext().getApplicationContext();

        pageView = inflater.inflate(R.layout.sanga_fragment_shop_detail_class_type_menu, null);
        // Login is required when either the charge flag or the login flag is set for this TAG;
        // otherwise a logged-out user goes on to the broker check.
        if((wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) || wsCall.getListBannerAndPopup().isFragmentMenuLoginService("1", TAG)) ) {
            if(!wsCall.getAccount().isLogin()) {
                //로그인이 아닌경우 화면 처리
                initLayoutPermissionDenied(1, pageView);
                return pageView;
            }
        }
        // The broker prompt appears only when the role ID is not "101", the charge flag is set,
        // and the account is not a broker.
        if(!wsCall.getAccount().getRoleID().equals("101") && wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) && !wsCall.getAccount().getBrokerYN()){
            //중개사가 아닌 경우 화면 처리
            initLayoutPermissionDenied(2, pageView);
            return pageView;
        }
        // If setClassTypeData was never called, classTypeList is null and the loop in
        // setupViewPager throws. The exception is caught here and shown as a toast prefixed with
        // TAG, leaving a pager with no tabs.
        try {
            initLayout(pageView);
            showShopDetailClassType();
        } catch (Exception e){
            // 에러발생시 처리
            Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return pageView;
    }

    /**
     * Code 1 shows only the login prompt, code 2 shows only the broker prompt, and the content
     * area is hidden in both cases. Any other code changes nothing.
     */
    private void initLayoutPermissionDenied(int errorCode , @Nullable View view){
        switch(errorCode){
            case 1:
                //로그인이 되지 않은경우
                LinearLayout ll_contentArea = (LinearLayout)view.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if (ll_contentArea != null) {
                    ll_contentArea.setVisibility(View.GONE);
                }

                LinearLayout ll_requiredLoginContent = (LinearLayout)view.findViewById(R.id.ll_requiredLoginContent);
                if(ll_requiredLoginContent != null){
                    ll_requiredLoginContent.setVisibility(View.VISIBLE);
                }

                LinearLayout ll_requiredBrokerContent = (LinearLayout)view.findViewById(R.id.ll_requiredBrokerContent);
                if(ll_requiredBrokerContent != null){
                    ll_requiredBrokerContent.setVisibility(View.GONE);
                }

                ImageButton btnLoginService = view.findViewById(R.id.btnLoginService);
                btnLoginService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), AccountLoginActivity.class);
                        intent.putExtra("MODE", "login");
                        // Request code 1004 is what onActivityResult checks for. A login started
                        // here returns there.
                        startActivityForResult(intent, 1004);
                    }
                });
                break;
            case 2:
                //중개사 인증 받지 않은경우
                LinearLayout ll_contentArea_2 = (LinearLayout)view.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if (ll_contentArea_2 != null) {
                    ll_contentArea_2.setVisibility(View.GONE);
                }

                LinearLayout ll_requiredLoginContent_2 = (LinearLayout)view.findViewById(R.id.ll_requiredLoginContent);
                if(ll_requiredLoginContent_2 != null){
                    ll_requiredLoginContent_2.setVisibility(View.GONE);
                }

                LinearLayout ll_requiredBrokerContent_2 = (LinearLayout)view.findViewById(R.id.ll_requiredBrokerContent);
                if(ll_requiredBrokerContent_2 != null){
                    ll_requiredBrokerContent_2.setVisibility(View.VISIBLE);
                }

                ImageButton btnBrokerJoinService = view.findViewById(R.id.btnBrokerJoinService);
                btnBrokerJoinService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                        // Started without asking for a result, so finishing signup does not
                        // refresh this view.
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 로그인
        if (requestCode == 1004) {
            // Login is judged from the account state, not from resultCode.
            if(wsCall.getAccount().isLogin()) {
                LinearLayout ll_requiredLoginContent = (LinearLayout)pageView.findViewById(R.id.ll_requiredLoginContent);
                if(ll_requiredLoginContent != null){
                    ll_requiredLoginContent.setVisibility(View.GONE);
                }

                // If the broker check still fails, the content stays hidden, only the broker
                // prompt is shown, and the pager is never built.
                if(!wsCall.getAccount().getRoleID().equals("101") && wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) && !wsCall.getAccount().getBrokerYN()){
                    //중개사 여부 확인 안됨.
                    LinearLayout ll_requiredBrokerContent = (LinearLayout)pageView.findViewById(R.id.ll_requiredBrokerContent);
                    if(ll_requiredBrokerContent != null){
                        ll_requiredBrokerContent.setVisibility(View.VISIBLE);
                    }
                    ImageButton btnBrokerJoinService = pageView.findViewById(R.id.btnBrokerJoinService);
                    btnBrokerJoinService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                            startActivity(intent);
                        }
                    });
                    return;
                } else {
                    LinearLayout ll_contentArea = (LinearLayout)pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                    if (ll_contentArea != null) {
                        ll_contentArea.setVisibility(View.VISIBLE);
                    }
                    LinearLayout ll_requiredLoginContent_3 = (LinearLayout)pageView.findViewById(R.id.ll_requiredLoginContent);
                    if(ll_requiredLoginContent_3 != null){
                        ll_requiredLoginContent_3.setVisibility(View.GONE);
                    }
                    LinearLayout ll_requiredBrokerContent_3 = (LinearLayout)pageView.findViewById(R.id.ll_requiredBrokerContent);
                    if(ll_requiredBrokerContent_3 != null){
                        ll_requiredBrokerContent_3.setVisibility(View.GONE);
                    }
                }
                try {
                    // This is the first time initLayout runs on this path, because onCreateView
                    // returned before reaching it. It creates the adapter that setupViewPager then
                    // fills.
                    initLayout(pageView);
                    showShopDetailClassType();
                } catch (Exception e){
                    // 에러발생시 처리
                    Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getContext(), "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * addFragment appends to both lists together, so index i in each one always belongs to the
     * same tab. Pages live in the fragment manager passed to the constructor.
     */
    static class ShopDetailClassTypeAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ShopDetailClassTypeAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Indexes past the last added page throw. The pager only asks for positions below
            // getCount.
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
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE means no existing page keeps its place. Each notifyDataSetChanged
            // therefore discards every page and rebuilds it from mFragments instead of reusing old
            // ones.
            return POSITION_NONE;
        }
    }

    private void initLayout(@Nullable View view){
        // 업종정보
        viewPager_detail = (ViewPager) view.findViewById(R.id.viewpager_detail);

        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to its activity.
        adapterShopDetailClassTypePage = new ShopDetailClassTypeAdapter(getChildFragmentManager());
        viewPager_detail.setAdapter(adapterShopDetailClassTypePage);

        tabLayout_detail = (TabLayout) view.findViewById(R.id.tabs_detail);
        // Tab labels come from getPageTitle, so each tab shows its class-type string.
        tabLayout_detail.setupWithViewPager(viewPager_detail);
    }

    /**
     * Stores the three references as given. Call it before showShopDetailClassType, which reads
     * them.
     */
    public void setClassTypeData(ArrayList<String> classTypeList, ArrayList<ShopData.ClassTypeData> classTypeData, ArrayList<ShopData.BizData> shopData){
        this.classTypeList = classTypeList;
        this.classTypeDataList = classTypeData;
        this.bizDataList = shopData;
    }

    public void showShopDetailClassType() {
        // Does nothing until initLayout has found the pager, for example while a permission prompt
        // is shown.
        if(viewPager_detail != null){
            setupViewPager(viewPager_detail);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        if(adapterShopDetailClassTypePage == null) {
            adapterShopDetailClassTypePage = new ShopDetailClassTypeAdapter(getChildFragmentManager());
        }

        // Builds one page per class-type string, in list order. With classTypeList ["A","B"] there
        // are two tabs titled A and B, and each page gets its own string plus the two full shared
        // lists. An empty list gives no tabs. Pages are appended, so a second call on the same
        // adapter adds a second full set.
        for(int i = 0; i < classTypeList.size(); i++) {
            SubFragmentShopDetailClassType2 frag = new SubFragmentShopDetailClassType2();
            frag.setClassTypeData(classTypeList.get(i), classTypeDataList, bizDataList);
            adapterShopDetailClassTypePage.addFragment(frag, classTypeList.get(i));
        }
        // Needed because the pages were added after setAdapter. Together with POSITION_NONE, it
        // makes the pager and the tabs reload from the filled lists.
        adapterShopDetailClassTypePage.notifyDataSetChanged();
    }
}
