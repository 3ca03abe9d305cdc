/*
 * Shows an apartment complex's photo list in a RecyclerView, gated by login and broker-membership
 * checks. setParam must run before the view is built: it copies the pictures whose photo type is
 * 104, 105 or 106 into pictureList. onCreateView then shows a login prompt, a broker-signup
 * prompt, or an adapter-less RecyclerView. In the last case, 100 ms later it posts JOB_1 to the
 * handler, which attaches a SummaryPictureListDataAdapter over pictureList. When the login screen
 * opened from the prompt returns, onActivityResult repeats the access check on the same pageView
 * and either reveals the list or switches to the signup prompt.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.ApartData;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;
import kr.co.selmevik.sejongtong.member.AccountRealtyMemberAgreeActivity;

public class DetailActivityDanjiSajinFragment extends Fragment {

    private static final String TAG = DetailActivityDanjiSajinFragment.class
            .getSimpleName();

    /**
     * Kept after onCreateView so onActivityResult can look up and toggle the same prompt and body
     * views once the login screen returns.
     */
    private View pageView = null;

    /**
     * Application object cast to WebServiceCall; it supplies the account state and the per-menu
     * charge/login flags used by every access check here.
     */
    private WebServiceCall wsCall = null;

    private RecyclerView recyclerView = null;
    private LinearLayoutManager mLayoutManager = null;
    private SummaryPictureListDataAdapter mAdapter;

    private ViewPager viewPager_detail = null;

    /**
     * Stays null until setParam runs; the JOB_1 handler tests it, so no adapter is attached if
     * setParam was never called.
     */
    private ArrayList<ApartData.ApartPictureData> pictureList = null;
    private LinearLayout mLinearLayout;

    private ApartData apartData = null;

    /**
     * Copies rather than shares matching entries: each copy carries only the large-file name,
     * photo type and apart code. For example, a list with types 102, 104 and 106 yields two
     * entries, for 104 and 106, in their original order.
     */
    public void setParam(ApartData apartData) {
        this.apartData = apartData;

        // 단지사진 유형(104, 105, 106)만 수집한다.
        pictureList = new ArrayList<>();
        for(int i=0; i<apartData.pictureDataList.size(); i++) {
            ApartData.ApartPictureData apData = apartData.pictureDataList.get(i);
            if(apData.getPhotoType().equals("104") || apData.getPhotoType().equals("105") || apData.getPhotoType().equals("106")) {
                ApartData.ApartPictureData apartPictureData = apartData.new ApartPictureData();
                apartPictureData.setPhotoLFileName(apartData.pictureDataList.get(i).getPhotoLFileName());
                apartPictureData.setPhotoType(apartData.pictureDataList.get(i).getPhotoType());
                apartPictureData.setApartCode(apartData.pictureDataList.get(i).getApartCode());
                pictureList.add(apartPictureData);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SLog.d(TAG + "- onCreateView called");

        // Requires the application class to be WebServiceCall; any other Application type makes
        // this cast throw.
        wsCall = (WebServiceCall) getContext().getApplicationContext();

        pageView = inflater.inflate(R.layout.fragment_apt_detail_danji_sajin_menu, null);

        // 유료 또는 로그인 전용 메뉴인데 로그인하지 않은 경우 로그인 안내
        if( wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) || wsCall.getListBannerAndPopup().isFragmentMenuLoginService("1", TAG)) {
            // A charge or login-only menu with no logged-in user gets the login prompt and returns
            // early, so initLayout and JOB_1 never run on this path.
            if(!wsCall.getAccount().isLogin()) {
                initLayoutPermissionDenied(1, pageView);
                return pageView;
            }
        }

        // Access is granted when the role ID is "101", or the menu is not a charge service, or the
        // account is a broker. Otherwise the broker prompt is shown. For example, a logged-in
        // non-broker with another role on a charge menu reaches the else branch. A logged-out user
        // on a menu that is neither charge nor login-only also lands here and sees the list,
        // because the second condition holds.
        if( wsCall.getAccount().getRoleID().equals("101") ||
            wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) == false ||
            wsCall.getAccount().getBrokerYN() == true ) {
            initLayout(pageView);

            // The adapter is attached from a separate main-thread message after a 100 ms delay, so
            // the view returned below is already in place when JOB_1 reaches the handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(JOB_1);
                }
            }, 100);
        } else {
            initLayoutPermissionDenied(2, pageView);
        }

        return pageView;
    }

    /**
     * stepNum 1 selects the login prompt and 2 the broker-signup prompt; any other value changes
     * nothing. Both paths hide the body and show exactly one of the two prompt areas.
     */
    private void initLayoutPermissionDenied(int stepNum, final View viewPageView) {
        if(stepNum == 1) {
            // 로그인이 필요한 경우: 본문 숨김, 로그인 안내 표시
            LinearLayout llBody = (LinearLayout) viewPageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
            if (llBody != null) llBody.setVisibility(View.GONE);

            LinearLayout ll_requiredLoginContent = (LinearLayout) viewPageView.findViewById(R.id.ll_requiredLoginContent);
            if (ll_requiredLoginContent != null) ll_requiredLoginContent.setVisibility(View.VISIBLE);

            LinearLayout ll_requiredBrokerContent = (LinearLayout) viewPageView.findViewById(R.id.ll_requiredBrokerContent);
            if (ll_requiredBrokerContent != null) ll_requiredBrokerContent.setVisibility(View.GONE);

            // 로그인 버튼
            ((ImageButton) viewPageView.findViewById(R.id.btnLoginService)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent accountActivity = new Intent(getContext(), AccountLoginActivity.class);
                    accountActivity.putExtra("MODE", "login");
                    // Started through the fragment's own startActivityForResult so the result is
                    // delivered to this fragment's onActivityResult, which matches on the same
                    // code 1004.
                    startActivityForResult(accountActivity, 1004);
                }
            });
        } else if(stepNum == 2) {
            // 공인중개사 회원이 필요한 경우: 본문 숨김, 중개사 가입 안내 표시
            LinearLayout llBody = (LinearLayout) viewPageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
            if (llBody != null) llBody.setVisibility(View.GONE);

            LinearLayout ll_requiredLoginContent = (LinearLayout) viewPageView.findViewById(R.id.ll_requiredLoginContent);
            if (ll_requiredLoginContent != null) ll_requiredLoginContent.setVisibility(View.GONE);

            LinearLayout ll_requiredBrokerContent = (LinearLayout) viewPageView.findViewById(R.id.ll_requiredBrokerContent);
            if (ll_requiredBrokerContent != null) ll_requiredBrokerContent.setVisibility(View.VISIBLE);

            // 가입 버튼
            ((ImageButton) viewPageView.findViewById(R.id.btnBrokerJoinService)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent accountActivity = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                    startActivity(accountActivity);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request is handled; other request codes pass through after the super
        // call.
        if (requestCode == 1004) {
            if (wsCall.getAccount().isLogin()) {
                LinearLayout ll_requiredLoginContent = (LinearLayout) pageView.findViewById(R.id.ll_requiredLoginContent);
                if(ll_requiredLoginContent != null) ll_requiredLoginContent.setVisibility(View.GONE);

                // Same three-way access condition as in onCreateView, re-evaluated now that the
                // account may have changed.
                if( wsCall.getAccount().getRoleID().equals("101") ||
                        wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) == false ||
                        wsCall.getAccount().getBrokerYN() == true ) {

                    LinearLayout llBody = (LinearLayout) pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                    if (llBody != null) llBody.setVisibility(View.VISIBLE);

                    LinearLayout ll_requiredLoginContent2 = (LinearLayout) pageView.findViewById(R.id.ll_requiredLoginContent);
                    if (ll_requiredLoginContent2 != null) ll_requiredLoginContent2.setVisibility(View.GONE);

                    LinearLayout ll_requiredBrokerContent2 = (LinearLayout) pageView.findViewById(R.id.ll_requiredBrokerContent);
                    if (ll_requiredBrokerContent2 != null) ll_requiredBrokerContent2.setVisibility(View.GONE);

                    // The RecyclerView was never set up on the login-prompt path, so it is
                    // configured here before JOB_1 attaches the adapter.
                    initLayout(pageView);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(JOB_1);
                        }
                    }, 100);
                } else {
                    // 공인중개사 미등록 등록 유도
                    LinearLayout ll_requiredBrokerContent = (LinearLayout) pageView.findViewById(R.id.ll_requiredBrokerContent);
                    // The body stays hidden here and the login prompt was already hidden above,
                    // leaving only the broker-signup prompt visible.
                    if (ll_requiredBrokerContent != null) ll_requiredBrokerContent.setVisibility(View.VISIBLE);

                    // 가입 버튼
                    ((ImageButton) pageView.findViewById(R.id.btnBrokerJoinService)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent accountActivity = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                            startActivity(accountActivity);
                        }
                    });
                }
            } else {
                // Reached when the login screen closes without a logged-in account; the login
                // prompt remains shown so the user can retry.
                Toast.makeText(getContext(), "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Prepares a vertical list with fixed size and nested scrolling turned off; the adapter is
     * explicitly left null until the JOB_1 message supplies one.
     */
    private void initLayout(View pageView) {
        recyclerView = (RecyclerView) pageView.findViewById(R.id.apt_detail_picture_recycler_view);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setAdapter(null);

    }

    /**
     * Message code checked in the handler's switch; any other code is ignored and reported as
     * handled.
     */
    public final int JOB_1 = 10;
    /**
     * Built from the Callback constructor, so the handler binds to the looper of the thread that
     * constructs the fragment, and messages run there.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean result = true;

            switch (msg.what) {
                case JOB_1:
                    // Returning false for JOB_1 lets Handler's own handleMessage run after this
                    // callback; other codes return true and stop there.
                    result = false;
                    if(pictureList != null) {
                        // Also reads apartData.realtyOfficeInfo, so setParam must have been
                        // called, not merely pictureList filled.
                        mAdapter = new SummaryPictureListDataAdapter(getActivity(), pictureList, apartData.realtyOfficeInfo, recyclerView);
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
            return result;
        }
    });

}
