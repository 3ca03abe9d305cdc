/*
 * Shows a vertical list of an apartment's pictures whose photo type is "110", with access checks
 * in front of it. A caller first passes the apartment to setParam, which copies the matching
 * pictures into pPriceList. onCreateView then reads the shared WebServiceCall to decide whether to
 * build the list or show a login or broker prompt. After the login screen returns,
 * onActivityResult runs the same access test on the current account and either reveals the list or
 * switches to the broker prompt. pPriceList stays null until setParam runs, and initLayout passes
 * whatever it holds to the adapter.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.ApartData;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;
import kr.co.selmevik.sejongtong.member.AccountRealtyMemberAgreeActivity;

public class DetailActivityParcelPriceFragment extends Fragment {
    private static final String TAG = DetailActivityParcelPriceFragment.class.getSimpleName();

    private View pageView = null;
    /**
     * Keeping the instance across configuration changes means the pPriceList set through setParam
     * is still there when the view is rebuilt.
     */
    public DetailActivityParcelPriceFragment() {
        setRetainInstance(true);
    }
    private WebServiceCall wsCall = null;
    /**
     * Filtered copy of the apartment's pictures, built by setParam and read by initLayout.
     */
    private ArrayList<ApartData.ApartPictureData> pPriceList = null;

    public void setParam(ApartData apartData) {
        // keep only pictures of photo type "110"
        pPriceList = new ArrayList<>();
        // An empty pictureDataList gives an empty, non-null list.
        for( int i = 0 ; i < apartData.pictureDataList.size() ; i++ ) {
            if (apartData.pictureDataList.get(i).getPhotoType().equals("110")) {
                // Each match becomes a new inner ApartPictureData of the same apartData. Only the
                // large file name, photo type and apartment code are carried over from the source
                // picture.
                ApartData.ApartPictureData pPrice = apartData.new ApartPictureData();
                pPrice.setPhotoLFileName(apartData.pictureDataList.get(i).getPhotoLFileName());
                pPrice.setPhotoType(apartData.pictureDataList.get(i).getPhotoType());
                pPrice.setApartCode(apartData.pictureDataList.get(i).getApartCode());
                pPriceList.add(pPrice);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d(TAG + "- onCreateView called");
        // The application object holds the account and the menu settings that this screen shares
        // with the rest of the app.
        wsCall = (WebServiceCall) getContext().getApplicationContext();

        // Inflating with a null root makes the layout's own root parameters apply; the fragment
        // manager attaches the returned view.
        pageView = inflater.inflate(R.layout.fragment_apt_detail_parcelprice_menu, null);

        // The checks apply only when the menu entry for "1" and this fragment's TAG is marked
        // charged or login-required; otherwise the list is built at once. Example: a user who is
        // not logged in gets the type 1 prompt. A logged-in user on a login-only menu gets the
        // list, because the charged test is false. A logged-in user on a charged menu who is
        // neither role "101" nor a broker gets the type 2 prompt.
        if (wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG)
                || wsCall.getListBannerAndPopup().isFragmentMenuLoginService("1", TAG)) {
            if (wsCall.getAccount().isLogin() == true) {
                // paid menu: only role 101 or brokers may see it
                if (wsCall.getAccount().getRoleID().equals("101")
                        || wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) == false
                        || wsCall.getAccount().getBrokerYN() == true) {
                    initLayout();
                } else {
                    initLayoutPermissionDenied(2, pageView);
                }
            } else {
                initLayoutPermissionDenied(1, pageView);
            }
        } else {
            initLayout();
        }

        return pageView;
    }

    // type 1: login required, type 2: broker membership required
    private void initLayoutPermissionDenied(int type, View pageView) {
        // Each case hides the list area and shows exactly one prompt panel; any other type value
        // leaves the view unchanged.
        switch(type) {
            case 1:
                LinearLayout linearLayout = (LinearLayout) pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
                linearLayout = (LinearLayout)pageView.findViewById(R.id.ll_requiredLoginContent);
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                linearLayout = (LinearLayout)pageView.findViewById(R.id.ll_requiredBrokerContent);
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
                ((ImageButton) pageView.findViewById(R.id.btnLoginService)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), AccountLoginActivity.class);
                        intent.putExtra("MODE", "login");
                        // onActivityResult matches request code 1004 to check the login state
                        // again once the login screen closes.
                        startActivityForResult(intent, 1004);
                    }
                });
                break;
            case 2:
                linearLayout = (LinearLayout) pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
                linearLayout = (LinearLayout)pageView.findViewById(R.id.ll_requiredLoginContent);
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
                linearLayout = (LinearLayout)pageView.findViewById(R.id.ll_requiredBrokerContent);
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }

                ((ImageButton)pageView.findViewById(R.id.btnBrokerJoinService)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                        // Started without a result request, so onActivityResult is not called when
                        // the user comes back from this screen.
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; the account's current login state alone decides the outcome, so a
        // cancelled login ends in the toast.
        switch (requestCode) {
            case 1004 :
                if (wsCall.getAccount().isLogin() == true) {
                    LinearLayout linearLayout = (LinearLayout)pageView.findViewById(R.id.ll_requiredLoginContent);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                    }
                    // Same access test as in onCreateView, run again because the account may have
                    // changed.
                    if (wsCall.getAccount().getRoleID().equals("101")
                            || wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) == false
                            || wsCall.getAccount().getBrokerYN() == true) {
                        linearLayout = (LinearLayout)pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                        linearLayout = (LinearLayout)pageView.findViewById(R.id.ll_requiredLoginContent);
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.GONE);
                        }
                        linearLayout = (LinearLayout)pageView.findViewById(R.id.ll_requiredBrokerContent);
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.GONE);
                        }
                        // initLayout creates a new adapter each time it runs, replacing any
                        // earlier one.
                        initLayout();
                    } else {
                        // The list area stays hidden from the earlier login prompt, and the login
                        // panel was already hidden above, so only the broker panel shows.
                        linearLayout = (LinearLayout)pageView.findViewById(R.id.ll_requiredBrokerContent);
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.VISIBLE);
                        }

                        ((ImageButton)pageView.findViewById(R.id.btnBrokerJoinService)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    // The login panel stays visible, so the user can press the login button again.
                    Toast.makeText(getContext(), "\ub85c\uadf8\uc778\uc774 \ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private RecyclerView mRecyclerView;
    private ParcelPriceListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private void initLayout() {
        mRecyclerView = (RecyclerView) pageView.findViewById(R.id.parcel_price_recycler_view);
        // Tells RecyclerView that adapter changes do not change its own size, which saves a full
        // relayout on updates.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter receives the filtered picture list together with the RecyclerView that shows
        // it.
        mAdapter = new ParcelPriceListAdapter(getActivity(), pPriceList, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

}
