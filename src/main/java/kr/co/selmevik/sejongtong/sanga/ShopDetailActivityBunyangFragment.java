/*
 * Shows a shop's sale photos as a vertical list, behind the same access gate on login state, role
 * ID "101", broker flag and menu-service settings. Photos are appended one at a time with setPhoto
 * into a list that initLayout hands to the adapter. showShopDetailBunyang then tells the adapter
 * to refresh. When access is denied, the content area is hidden and a login or broker-join prompt
 * is shown. A login started from that prompt returns to onActivityResult, which repeats the checks
 * and builds the list if access is now allowed.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.data.ShopData;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;
import kr.co.selmevik.sejongtong.member.AccountRealtyMemberAgreeActivity;

public class ShopDetailActivityBunyangFragment extends Fragment {
    /**
     * Serves as the key for the menu-service checks and as the prefix of error toasts.
     */
    private static final String TAG = ShopDetailActivityBunyangFragment.class.getSimpleName();

    /**
     * Filled by setPhoto, which only ever appends. The list starts empty, so showShopDetailBunyang
     * does nothing until at least one photo is added.
     */
    private ArrayList<ShopData.PhotoData> mBunyangPhotoList = new ArrayList<>();

    private RecyclerView mRecyclerView;
    /**
     * Stays null until initLayout runs, which is how showShopDetailBunyang tells whether the list
     * view was ever built.
     */
    private ShopPhotoListDataAdapter mAdapter;

    private LinearLayoutManager mLayoutManager = null;

    private View pageView = null;
    private WebServiceCall wsCall = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The application context must be a WebServiceCall for this cast to succeed.
        wsCall = (WebServiceCall)getContext().getApplicationContext();
        // Inflated without a parent; the framework attaches the view returned at the end of this
        // method.
        pageView = inflater.inflate(R.layout.sanga_fragment_shop_detail_bunyang_menu, null);

        // Same gate as the floor-plan fragment: checks apply only when menu "1" for this TAG is
        // charged or login-only, and otherwise the photos are shown to anyone.
        if(wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) || wsCall.getListBannerAndPopup().isFragmentMenuLoginService("1", TAG)) {
            if(wsCall.getAccount().isLogin()) {
                // 권한 부여 함수
                if(wsCall.getAccount().getRoleID().equals("101")) {
                    // Role "101" skips the broker check; build errors become a toast of TAG plus
                    // the message, and the view is still returned.
                    try {
                        initLayout(pageView);
                        showShopDetailBunyang();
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
                        // Reached when the menu is not charged or the account is a broker, for
                        // example a login-only menu with a non-broker account.
                        try {
                            initLayout(pageView);
                            showShopDetailBunyang();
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
            // 비로그인 회원 분양정보 이용가능
            try {
                // No service flag applies, so the list is built with no account checks.
                initLayout(pageView);
                showShopDetailBunyang();
            }
            catch (Exception e) {
                Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        return pageView;
    }

    /**
     * Mode 1 shows the login prompt and mode 2 the broker-join prompt, each hiding the content
     * area and the other prompt; other values leave the view unchanged.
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
                        Intent intent = new Intent(ShopDetailActivityBunyangFragment.this.getContext(), AccountLoginActivity.class);
                        intent.putExtra("MODE", "login");
                        // Request code 1004 must match the value tested in onActivityResult, or
                        // the post-login rebuild never runs.
                        ShopDetailActivityBunyangFragment.this.startActivityForResult(intent, 1004);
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
                        Intent intent = new Intent(ShopDetailActivityBunyangFragment.this.getContext(), AccountRealtyMemberAgreeActivity.class);
                        // Started without a request code, so returning from it does not re-check
                        // the broker flag or rebuild the list.
                        ShopDetailActivityBunyangFragment.this.startActivity(intent);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 로그인 체크
        if(requestCode == 1004) {       // 로그인
            // Uses the account's login state after returning, not resultCode, so an abandoned
            // login only shows the short toast.
            if(wsCall.getAccount().isLogin()) {
                // ***** 로그인 권한 부여 *****
                LinearLayout btnLoginArea = (LinearLayout) pageView.findViewById(R.id.ll_requiredLoginContent);
                if(btnLoginArea != null) btnLoginArea.setVisibility(View.GONE);

                // 권한 부여 함수
                if(wsCall.getAccount().getRoleID().equals("101")) {
                    // Shows the content area and hides the broker prompt before building the list,
                    // matching what onCreateView shows role "101".
                    LinearLayout ll_aptDetailTabViewArea = (LinearLayout) pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                    if(ll_aptDetailTabViewArea != null) ll_aptDetailTabViewArea.setVisibility(View.VISIBLE);

                    LinearLayout btnBrokerInfoArea = (LinearLayout) pageView.findViewById(R.id.ll_requiredBrokerContent);
                    if(btnBrokerInfoArea != null) btnBrokerInfoArea.setVisibility(View.GONE);
                    try {
                        initLayout(pageView);
                        showShopDetailBunyang();
                    }
                    catch (Exception e) {
                        Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    // 권한 제한
                    if(wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) && !wsCall.getAccount().getBrokerYN()) {
                        // A non-broker under a charged menu gets the broker prompt, while the
                        // content area stays hidden as mode 1 left it.
                        LinearLayout btnBrokerInfoArea = (LinearLayout) pageView.findViewById(R.id.ll_requiredBrokerContent);
                        if(btnBrokerInfoArea != null) btnBrokerInfoArea.setVisibility(View.VISIBLE);

                        ImageButton btnMyPayService = (ImageButton) pageView.findViewById(R.id.btnBrokerJoinService);
                        btnMyPayService.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ***** 중개 서비스 회원가입 새 액티비티 추가 *****
                                Intent intent = new Intent(ShopDetailActivityBunyangFragment.this.getContext(), AccountRealtyMemberAgreeActivity.class);
                                ShopDetailActivityBunyangFragment.this.startActivity(intent);
                            }
                        });
                    }
                    else {
                        // Shows the content area and hides both prompts, then builds the list as
                        // onCreateView would for this account.
                        LinearLayout ll_aptDetailTabViewArea = (LinearLayout) pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                        if(ll_aptDetailTabViewArea != null) ll_aptDetailTabViewArea.setVisibility(View.VISIBLE);

                        LinearLayout btnLoginArea2 = (LinearLayout) pageView.findViewById(R.id.ll_requiredLoginContent);
                        if(btnLoginArea2 != null) btnLoginArea2.setVisibility(View.GONE);

                        LinearLayout btnBrokerInfoArea = (LinearLayout) pageView.findViewById(R.id.ll_requiredBrokerContent);
                        if(btnBrokerInfoArea != null) btnBrokerInfoArea.setVisibility(View.GONE);

                        try {
                            initLayout(pageView);
                            showShopDetailBunyang();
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
     * Builds the RecyclerView with a vertical LinearLayoutManager and a ShopPhotoListDataAdapter
     * over mBunyangPhotoList. Once this has run, showShopDetailBunyang can refresh the list.
     */
    private void initLayout(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.photo_recycler_view);
        // Tells the RecyclerView that adapter changes do not alter its own size, so content
        // updates skip a relayout of the view itself.
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Receives the same list object that setPhoto appends to, along with the RecyclerView.
        mAdapter = new ShopPhotoListDataAdapter(getActivity(), mBunyangPhotoList, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Turns off nested scrolling, so the list's scroll events are not dispatched to a
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Only appends to the list; the screen changes after showShopDetailBunyang notifies the
     * adapter.
     */
    public void setPhoto(ShopData.PhotoData photoData) {
        mBunyangPhotoList.add(photoData);
    }

    public void showShopDetailBunyang() {

        // Nothing happens when no photos were added or when initLayout never ran, which leaves
        // mAdapter null, for example while a permission prompt is shown.
        if(mBunyangPhotoList.size() > 0) {
            if(mAdapter != null) {
                // setLoaded runs before notifyDataSetChanged, which redraws every row from the
                // current list.
                mAdapter.setLoaded();
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
