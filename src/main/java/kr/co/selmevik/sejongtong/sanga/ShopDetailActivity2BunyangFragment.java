/*
 * Shows a shop's photos in a vertical RecyclerView, but only after checking account state held by
 * the application-wide WebServiceCall. When those checks fail, onCreateView hides the content and
 * shows a login or broker-signup prompt instead of building the list. A login started from that
 * prompt comes back through onActivityResult, which reruns the checks and then builds the list.
 * Photos arrive through setPhoto into a list the adapter reads directly, and showShopDetailBunyang
 * refreshes the adapter.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.data.ShopData;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;
import kr.co.selmevik.sejongtong.member.AccountRealtyMemberAgreeActivity;

public class ShopDetailActivity2BunyangFragment extends Fragment {
    private final static String TAG = ShopDetailActivity2BunyangFragment.class.getSimpleName();
    /**
     * The adapter is given this same list by reference in initLayout, so photos added by setPhoto
     * appear on the next notifyDataSetChanged without building a new adapter.
     */
    private ArrayList<ShopData.PhotoData> mBunyangPhotoList = new ArrayList<ShopData.PhotoData>();
    private View pageView = null;
    private WebServiceCall wsCall = null;

    private LinearLayoutManager mLayoutManager = null;
    private RecyclerView mRecyclerView;
    private ShopPhotoListDataAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The application object is cast to WebServiceCall, and every account and menu-flag lookup
        // goes through it; onActivityResult reuses this stored reference.
        wsCall = (WebServiceCall) getContext().getApplicationContext();

        pageView = inflater.inflate(R.layout.sanga_fragment_shop_detail_bunyang_menu, null);
        // Login is required when either the charge flag or the login flag is set for this TAG;
        // with neither set, a logged-out user goes straight on to the broker check.
        if((wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) || wsCall.getListBannerAndPopup().isFragmentMenuLoginService("1", TAG)) ) {
            if(!wsCall.getAccount().isLogin()) {
                //로그인이 아닌경우 화면 처리
                initLayoutPermissionDenied(1, pageView);
                return pageView;
            }
        }
        // Reached only when logged in or when neither flag is set. The broker prompt needs all
        // three conditions: a role ID other than "101", the charge flag set, and a non-broker
        // account. A role of "101" always skips it.
        if(!wsCall.getAccount().getRoleID().equals("101") && wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) && !wsCall.getAccount().getBrokerYN()){
            //중개사가 아닌 경우 화면 처리
            initLayoutPermissionDenied(2, pageView);
            return pageView;
        }
        // Runs only when both checks pass. Any exception while building or filling the list
        // becomes a long toast with TAG in front, and the inflated view is still returned.
        try {
            initLayout(pageView);
            showShopDetailBunyang();
        } catch (Exception e){
            // 에러발생시 처리
            Toast.makeText(getActivity(), TAG + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return pageView;
    }

    /**
     * Switches one inflated layout between three areas: the content, the login prompt and the
     * broker prompt. Code 1 shows only the login prompt, code 2 shows only the broker prompt, and
     * any other code changes nothing. A LinearLayout whose id is not found is left as it was.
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
                        // onActivityResult matches on request code 1004. It never reads the login
                        // screen's result code.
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
                        // Started without asking for a result, so nothing here reacts when signup
                        // finishes. The prompt stays until the view is created again.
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
            // Success is judged from the shared account state, not from resultCode or data.
            if(wsCall.getAccount().isLogin()) {
                LinearLayout ll_requiredLoginContent = (LinearLayout)pageView.findViewById(R.id.ll_requiredLoginContent);
                if(ll_requiredLoginContent != null){
                    ll_requiredLoginContent.setVisibility(View.GONE);
                }
                // Repeats the broker check from onCreateView. On failure, the content area stays
                // hidden from case 1, only the broker prompt appears, and the method returns
                // before the list is built.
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
                    // Both checks now pass, so the content is shown and both prompts are hidden
                    // before the list is built.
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
                    // When the checks failed in onCreateView, initLayout never ran, so the adapter
                    // is first created here. It then shows any photos setPhoto has already
                    // collected.
                    initLayout(pageView);
                    showShopDetailBunyang();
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
     * Creates a new layout manager and adapter on every call, both bound to mBunyangPhotoList.
     * Calling it again replaces the earlier adapter.
     */
    private void initLayout(@Nullable View view){
        mRecyclerView = view.findViewById(R.id.photo_recycler_view);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new ShopPhotoListDataAdapter(getActivity(), mBunyangPhotoList, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Only appends and does not check for duplicates, so the same photo added twice shows twice.
     * Nothing appears until showShopDetailBunyang runs with an adapter present.
     */
    public void setPhoto(ShopData.PhotoData photoData){
        this.mBunyangPhotoList.add(photoData);
    }

    /**
     * Does nothing when no photos have been added, or when the adapter is still null because
     * initLayout has not run, for example while a permission prompt is shown.
     */
    public void showShopDetailBunyang(){
        // 사업장 사진
        if(mBunyangPhotoList.size() > 0) {
            if(mAdapter != null) {
                mAdapter.setLoaded();
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
