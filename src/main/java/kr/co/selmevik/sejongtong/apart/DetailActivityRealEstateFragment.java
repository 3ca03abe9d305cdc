/*
 * Shows for-sale listings for one apartment complex, fetched page by page from a web service, with
 * filters for trade type, area and building. onCreateView first gates the screen on login and
 * broker status and shows a login or broker-signup panel when access is refused. initLayout runs
 * once access is allowed, either there or after login returns in onActivityResult. It starts a
 * task that fetches the complex's area and building lists, and resultHandler uses them to fill two
 * spinners before starting the first listing fetch. Each listing task posts its page to
 * resultHandler, which appends it to the list the adapter shows and advances the page number;
 * changing a spinner clears the list and restarts at page 1, and a generation counter drops
 * results from requests made before the last reset.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.NaverRealEstateDealListData;
import kr.co.selmevik.sejongtong.data.NaverRealEstateSpinnerData;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;
import kr.co.selmevik.sejongtong.member.AccountRealtyMemberAgreeActivity;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

/****
 * 부동산 거래 정보 영역 네이버 부동산에서 검색 결과를 보여주는 탭
 *
 */
public class DetailActivityRealEstateFragment extends Fragment implements View.OnClickListener {

    /**
     * Used both as the log prefix and as the menu key passed to the login and charge service
     * checks, so renaming the class changes which menu settings apply.
     */
    private static final String TAG = DetailActivityRealEstateFragment.class.getSimpleName();
    /**
     * Message what codes sent from the tasks to resultHandler; only the two success codes are
     * handled there, and the failure codes fall through to return false.
     */
    public final int APART_DANJI_AREA_TYPE_LOADING_SUCCESS = 10;
    public final int APART_DANJI_AREA_TYPE_LOADING_FAIL = 11;
    public final int APART_DANJI_ESATE_LIST_LOADING_SUCCESS = 20;
    public final int APART_DANJI_ESATE_LIST_LOADING_FAIL = 21;
    /**
     * Created in initLayout and used only to delay load-more requests by 500 ms.
     */
    protected Handler handler;
    private View pageView = null;
    private WebServiceCall wsCall = null;
    private Context mContext = null;
    /**
     * Shared by the adapter and resultHandler: initLayout hands this instance to the adapter and
     * the spinners clear it in place, so it must not be replaced after the adapter is built.
     */
    private ArrayList<NaverRealEstateDealListData> dealEstateListItems = new ArrayList<>();
    private NaverRealEstateSpinnerData apartMaemulSpinnerData = null;
    private NaverRealEstateDealListAdapter mAdapter;
    private Spinner mFilterTypeSpinner = null;
    private Spinner mFilterAreaSpinner = null;
    private Spinner mOrderTypeSpinner = null;
    private LinearLayoutManager mLayoutManager;
    /**
     * Current filter values. Each starts as its 'all' label in onCreateView and is compared with
     * the selected spinner text to decide whether to reload.
     */
    private String mAreaType;
    private String mTradeType;
    private String mOrderByString;
    private String mOrderType;
    private String mTitle = null;
    private String mApartType = "";
    private String mApartName = "";
    private String mApartCode = "";
    private String mTradeTitle = "";
    private String mTradeTel = "";
    private String mKeyWord1 = null;
    private String mKeyWord2 = null;
    private String mKeyWord3 = null;
    /**
     * Next page to request, counted from 1. It resets to 1 on a filter change and advances only
     * when a non-empty page arrives.
     */
    protected int icurrentPage;
    protected int iItemsPerPage;
    private RecyclerView mRecyclerView;
    private LinearLayout mLinearLayout;
    private LinearLayout mLinearLayoutMsg;
    private TextView mTvTitle = null;
    private Spinner mSpinner = null;
    private EditText mEtSearch = null;
    private ImageButton mBtnSearch = null;
    private TextView mTvResult = null;
    /**
     * Bumped each time a fetch starts on an empty list; each listing task records it so that
     * results from requests made before the latest reset are dropped.
     */
    private int mListGeneration = 0;
    /**
     * Handles task results on the Looper of the thread that creates the fragment; the tasks send
     * to it from onPostExecute, which runs on the main thread.
     */
    private final Handler resultHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Area lists arrived. Returns early if the fragment is detached, because the spinner
            // adapters need a Context.
            if (msg.what == APART_DANJI_AREA_TYPE_LOADING_SUCCESS) {
                if (getContext() == null) return true;
                apartMaemulSpinnerData = (NaverRealEstateSpinnerData) msg.obj;

                //면적 스피너
                String[] arrFacilityNameItems = new String[apartMaemulSpinnerData.danjiAreaTypeList.size() + 1];
                // Sorts by the numeric area value, then by area type ignoring case. Each
                // getAreaSizeArea must parse as an int or parseInt throws here. For example values
                // 84 and 59 order as 59, 84, and two entries of 84 are ordered by their type text.
                Collections.sort(apartMaemulSpinnerData.danjiAreaTypeList, new Comparator<NaverRealEstateSpinnerData.ApartDanjiAreaTypeData>() {
                    @Override
                    public int compare(NaverRealEstateSpinnerData.ApartDanjiAreaTypeData o1, NaverRealEstateSpinnerData.ApartDanjiAreaTypeData o2) {
                        int iAreaSizeArea1 = Integer.parseInt(o1.getAreaSizeArea());
                        int iAreaSizeArea2 = Integer.parseInt(o2.getAreaSizeArea());
                        if (iAreaSizeArea1 != iAreaSizeArea2) {
                            return iAreaSizeArea1 - iAreaSizeArea2;
                        } else {
                            return o1.getAreaSizeType().compareToIgnoreCase(o2.getAreaSizeType());
                        }
                    }
                });
                // Slot 0 is the 'all areas' label, equal to the default mAreaType, so choosing it
                // sends no area filter; the sorted areas fill slots 1 to n.
                arrFacilityNameItems[0] = "면적전체";
                for (int i = 0; i < apartMaemulSpinnerData.danjiAreaTypeList.size(); i++) {
                    arrFacilityNameItems[i + 1] = apartMaemulSpinnerData.danjiAreaTypeList.get(i).getAreaSize();
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, arrFacilityNameItems);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mFilterAreaSpinner.setAdapter(adapter);

                mFilterAreaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        String strAreaType = (String) adapterView.getItemAtPosition(i);
                        // A spinner reports its initial selection once after setAdapter; since
                        // item 0 equals the default, that first callback starts no request. A real
                        // change clears the list, restarts at page 1 and fetches anew.
                        if (!mAreaType.equals(strAreaType)) {
                            mAreaType = strAreaType;
                            dealEstateListItems.clear();
                            icurrentPage = 1;
                            mAdapter.setLoaded();
                            mAdapter.notifyDataSetChanged();
                            new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                //동 스피너
                String[] strOrderByItems = new String[apartMaemulSpinnerData.danjiDongTypeList.size() + 1];
                // Same layout for buildings: slot 0 'all buildings' matches the default
                // mOrderType, followed by each dong name in the order the server gave, unsorted.
                strOrderByItems[0] = "동전체";
                for (int i = 0; i < apartMaemulSpinnerData.danjiDongTypeList.size(); i++) {
                    strOrderByItems[i + 1] = apartMaemulSpinnerData.danjiDongTypeList.get(i).getDongName();
                }
                ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, strOrderByItems);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mOrderTypeSpinner.setAdapter(adapter2);

                mOrderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        String strOrderType = (String) adapterView.getItemAtPosition(i);
                        // Same reset-and-reload rule as the area spinner, keyed on the building
                        // name.
                        if (!mOrderType.equals(strOrderType)) {
                            mOrderType = strOrderType;
                            dealEstateListItems.clear();
                            icurrentPage = 1;
                            mAdapter.setLoaded();
                            mAdapter.notifyDataSetChanged();
                            new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // The initial listing fetch starts here, after both spinners are filled. If the
                // area request fails, none starts unless a trade-type change triggers one.
                new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else if (msg.what == APART_DANJI_ESATE_LIST_LOADING_SUCCESS) {
                ArrayList<NaverRealEstateDealListData> tempDanjiaItems = (ArrayList<NaverRealEstateDealListData>) msg.obj;


                // On the first page of a fresh list, the first row's rownum is taken as the total
                // count, set as the adapter's maximum and shown; e.g. rownum 45 shows 검색결과 ( 45건
                // ). An empty first page shows the no-result text instead.
                if (dealEstateListItems.size() == 0 && tempDanjiaItems.size() > 0) {
                    int rownum = (int) tempDanjiaItems.get(0).getRownum();
                    mAdapter.setMaxItems(rownum);
                    mTvResult.setText(String.format("검색결과 ( %d건 )", rownum));
                } else if (dealEstateListItems.size() == 0 && tempDanjiaItems.size() == 0) {
                    mTvResult.setText("검색결과가 없습니다.");
                }

                // Only a non-empty page advances icurrentPage, so after page 1 with 30 rows the
                // next request asks for page 2; an empty page leaves the number unchanged.
                if (tempDanjiaItems.size() > 0) {
                    icurrentPage++;
                    for (int i = 0; i < tempDanjiaItems.size(); i++) {
                        // Each row is rebuilt as a new object from its getters before being
                        // appended.
                        NaverRealEstateDealListData estateDealListItem = new NaverRealEstateDealListData(
                                tempDanjiaItems.get(i).getRownum(),
                                tempDanjiaItems.get(i).getMaemulseq(),
                                tempDanjiaItems.get(i).getApartCode(),
                                tempDanjiaItems.get(i).getApartName(),
                                tempDanjiaItems.get(i).getMeamulCode(),
                                tempDanjiaItems.get(i).getDongCode(),
                                tempDanjiaItems.get(i).getTradeGbn(),
                                tempDanjiaItems.get(i).getMeamulGbn(),
                                tempDanjiaItems.get(i).getLocation(),
                                tempDanjiaItems.get(i).getDongName(),
                                tempDanjiaItems.get(i).getVerification(),
                                tempDanjiaItems.get(i).getMeamulRegDate(),
                                tempDanjiaItems.get(i).getMeamulTitle(),
                                tempDanjiaItems.get(i).getAreaSize(),
                                tempDanjiaItems.get(i).getFloor(),
                                tempDanjiaItems.get(i).getPrice(),
                                tempDanjiaItems.get(i).getFeatureDesc(),
                                tempDanjiaItems.get(i).getAgent(),
                                tempDanjiaItems.get(i).getPhone(),
                                tempDanjiaItems.get(i).getMeamulLink(),
                                tempDanjiaItems.get(i).getLinkUrl()
                        );
                        dealEstateListItems.add(estateDealListItem);
                    }
                    mAdapter.setLoaded();
                    mAdapter.notifyDataSetChanged();
                }

                // onPostExecute made the list visible before sending this message, so an empty
                // result is switched back here to the message panel.
                if (dealEstateListItems.size() < 1) {
                    mRecyclerView.setVisibility(View.GONE);
                    mLinearLayout.setVisibility(View.GONE);
                    mLinearLayoutMsg.setVisibility(View.VISIBLE);
                }

                return true;
            }
            // Failure codes and any other what value end here unhandled.
            return false;
        }
    });

    /**
     * Must be called before the view is created. The tasks cast the given Context to
     * WebServiceCall and use it for toasts, and the apartment code and trade phone are read when
     * the requests and the call button are set up. If the cast fails, the task catches it and
     * reports failure.
     */
    public void setParam(Context context, String aptName, String aptCode, String tradeTitle, String tradeTel) {
        mContext = context;
        mApartName = aptName;
        mApartCode = aptCode;
        mTradeTitle = tradeTitle;
        mTradeTel = tradeTel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d(TAG + "- onCreateView called");

        // Defaults: page 1 with 30 rows per page, every filter at its 'all' label, and newest
        // listings first by registration date.
        icurrentPage = 1;
        iItemsPerPage = 30;
        mTradeType = "매전월전체";
        mOrderType = "동전체";
        mAreaType = "면적전체";
        mOrderByString = "vcMeamulRegDate DESC";

        // The application object serves as the web service gateway and supplies the account and
        // menu settings; this needs the fragment to be attached.
        wsCall = ((WebServiceCall) getContext().getApplicationContext());

        pageView = inflater.inflate(R.layout.fragment_apt_detail_real_estate_menu, null);

        //로그인 서비스 사용하는 경우
        if (wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) ||
                wsCall.getListBannerAndPopup().isFragmentMenuLoginService("1", TAG)) {
            // When menu '1' is marked as charged or login-only for this fragment, a logged-out
            // user gets the login panel and the listing is never set up.
            if (!wsCall.getAccount().isLogin()) {
                initLayoutPermissionDenied(1, pageView);
                return pageView;
            }
        }

        //특정 권한 서비스 사용하는 경우
        if (!wsCall.getAccount().getRoleID().equals("101")) {
            // For any role other than 101, a charged menu also requires broker status; otherwise
            // the broker-signup panel replaces the listing.
            if (wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG)) {
                if (!wsCall.getAccount().getBrokerYN()) {
                    initLayoutPermissionDenied(2, pageView);
                    return pageView;
                }
            }
        }

        // Reached only when both access checks pass.
        initLayout();

        return pageView;
    }

    /**
     * nID 1 shows the login prompt and 2 the broker-signup prompt; both hide the main listing
     * area. Other values change nothing.
     */
    private void initLayoutPermissionDenied(int nID, View view) {

        switch (nID) {
            case 1:
                LinearLayout linearLayoutAddressM = view.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if (linearLayoutAddressM != null) {
                    linearLayoutAddressM.setVisibility(View.GONE);
                }

                LinearLayout _ll_requiredLoginContent = view.findViewById(R.id.ll_requiredLoginContent);
                if (_ll_requiredLoginContent != null) {
                    _ll_requiredLoginContent.setVisibility(View.VISIBLE);
                }

                LinearLayout _ll_requiredBrokerContent = view.findViewById(R.id.ll_requiredBrokerContent);
                if (_ll_requiredBrokerContent != null) {
                    _ll_requiredBrokerContent.setVisibility(View.GONE);
                }

                ImageButton btnLoginService = view.findViewById(R.id.btnLoginService);
                btnLoginService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), AccountLoginActivity.class);
                        intent.putExtra("MODE", "login");
                        // Request code 1004 is handled in onActivityResult, which checks access
                        // again after login.
                        startActivityForResult(intent, 1004);
                    }
                });
                break;
            case 2:
                LinearLayout linearLayoutAddressM2 = view.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if (linearLayoutAddressM2 != null) {
                    linearLayoutAddressM2.setVisibility(View.GONE);
                }

                LinearLayout _ll_requiredLoginContent2 = view.findViewById(R.id.ll_requiredLoginContent);
                if (_ll_requiredLoginContent2 != null) {
                    _ll_requiredLoginContent2.setVisibility(View.GONE);
                }

                LinearLayout _ll_requiredBrokerContent2 = view.findViewById(R.id.ll_requiredBrokerContent);
                if (_ll_requiredBrokerContent2 != null) {
                    _ll_requiredBrokerContent2.setVisibility(View.VISIBLE);
                }

                ImageButton btnBrokerJoinService = view.findViewById(R.id.btnBrokerJoinService);
                btnBrokerJoinService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the login request is handled. The account state is read again, and resultCode is
        // not used.
        switch (requestCode) {
            case 1004:
                if (wsCall.getAccount().isLogin()) {
                    LinearLayout _ll_requiredLoginContent = pageView.findViewById(R.id.ll_requiredLoginContent);
                    if (_ll_requiredLoginContent != null) {
                        _ll_requiredLoginContent.setVisibility(View.GONE);
                    }

                    // Repeats the broker check from onCreateView. If it fails, the broker panel is
                    // shown, the listing area stays hidden and initLayout is not run.
                    if (!wsCall.getAccount().getRoleID().equals("101")) {
                        if (wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG)) {
                            if (!wsCall.getAccount().getBrokerYN()) {

                                LinearLayout _ll_requiredBrokerContent = pageView.findViewById(R.id.ll_requiredBrokerContent);
                                if (_ll_requiredBrokerContent != null) {
                                    _ll_requiredBrokerContent.setVisibility(View.VISIBLE);
                                }

                                ImageButton btnBrokerJoinService = pageView.findViewById(R.id.btnBrokerJoinService);
                                btnBrokerJoinService.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                                        startActivity(intent);
                                    }
                                });

                                return;
                            }
                        }
                    }

                    // Access granted: show the listing area, hide both prompts and build the list
                    // as onCreateView would have.
                    LinearLayout linearLayoutAddressM = pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                    if (linearLayoutAddressM != null) {
                        linearLayoutAddressM.setVisibility(View.VISIBLE);
                    }

                    LinearLayout _ll_requiredLoginContent2 = pageView.findViewById(R.id.ll_requiredLoginContent);
                    if (_ll_requiredLoginContent2 != null) {
                        _ll_requiredLoginContent2.setVisibility(View.GONE);
                    }

                    LinearLayout _ll_requiredBrokerContent2 = pageView.findViewById(R.id.ll_requiredBrokerContent);
                    if (_ll_requiredBrokerContent2 != null) {
                        _ll_requiredBrokerContent2.setVisibility(View.GONE);
                    }

                    initLayout();

                } else {
                    Toast.makeText(getContext(),  "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void initLayout() {
        try {
            mTvResult = pageView.findViewById(R.id.result_count);

            // The call button shows the trade title above 전화걸기 and is hidden when no phone number
            // was given.
            Button vCall = (Button) pageView.findViewById(R.id.btnCall);
            vCall.setOnClickListener(this);

            if (mTradeTel != null && mTradeTel.length() > 0) {
                vCall.setText(mTradeTitle + "\r\n" + "전화걸기");
            } else {
                vCall.setVisibility(View.GONE);
            }

            // A fresh list for the new adapter, so an initLayout run after login starts from an
            // empty list.
            dealEstateListItems = new ArrayList<>();
            mRecyclerView = pageView.findViewById(R.id.naver_realesate_list_recycler_view);
            mLinearLayout = pageView.findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg = pageView.findViewById(R.id.msg_LinearLayout);

            handler = new Handler();
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);

            mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setAutoMeasureEnabled(true);
            mRecyclerView.setLayoutManager(mLayoutManager);

            boolean bMemberTypePremium = false;
            // Roles 101, 104, 106 and 107 count as premium, and the flag is passed to the adapter.
            if (wsCall.getAccount().getRoleID().equals("101") ||
                    wsCall.getAccount().getRoleID().equals("104") ||
                    wsCall.getAccount().getRoleID().equals("106") ||
                    wsCall.getAccount().getRoleID().equals("107")) {
                bMemberTypePremium = true;
            }

            mAdapter = new NaverRealEstateDealListAdapter(getContext(), dealEstateListItems, mApartName, mRecyclerView, bMemberTypePremium, mTradeTitle, mTradeTel);
            mRecyclerView.setAdapter(mAdapter);

            mFilterAreaSpinner = pageView.findViewById(R.id.sp_filter_area);
            mOrderTypeSpinner = pageView.findViewById(R.id.sp_orderby);

            mFilterTypeSpinner = pageView.findViewById(R.id.sp_filter_type);

            // Trade-type choices come from a string array resource and, unlike the other two
            // spinners, are filled at once. The array's first entry must equal the default
            // mTradeType, or the initial selection callback triggers a reload.
            String[] strlistingGubunName = getResources().getStringArray(R.array.naver_esate_list_trade_type);
            ArrayAdapter<String> adapterFilterType = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, strlistingGubunName);
            adapterFilterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mFilterTypeSpinner.setAdapter(adapterFilterType);
            mFilterTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String strTradeType = (String) adapterView.getItemAtPosition(i);
                    if (!mTradeType.equals(strTradeType)) {
                        mTradeType = strTradeType;
                        dealEstateListItems.clear();
                        icurrentPage = 1;
                        mAdapter.setLoaded();
                        mAdapter.notifyDataSetChanged();
                        new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Area and building lists are fetched first, and their handler starts the listing
            // fetch.
            new AsyncGetApartAreaTypeListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            //목록 스크롤처리
            mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The adapter's load-more callback waits 500 ms on the main thread. It then
                    // requests the next page, whose number the handler already advanced, and calls
                    // setLoaded on the adapter.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            mAdapter.setLoaded();
                        }
                    }, 500);
                }
            });
        } catch (Exception e) {
            // Any setup error is shown as a long toast with the exception text instead of being
            // thrown.
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void initLayout(View view) {

    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission;
        // nothing happens when the number is empty.
        if (v.getId() == R.id.btnCall) {
            try {
                if (mTradeTel.length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + mTradeTel));
                    v.getContext().startActivity(intent);
                }
            } catch (Exception e) {
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Fetches the complex's area sizes and building names for the apartment code from setParam.
     */
    private class AsyncGetApartAreaTypeListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetExtPortalMeamulAreaSizeList";
        private WebServiceCall wsCall = null;
        private NaverRealEstateSpinnerData apartMaemulSpinnerList = null;

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Runs on the main thread. Success passes the parsed data to resultHandler; failure
            // sends the fail code and shows a toast.
            if (result) {
                Message msg = new Message();
                msg.obj = apartMaemulSpinnerList;
                msg.what = APART_DANJI_AREA_TYPE_LOADING_SUCCESS;
                resultHandler.sendMessage(msg);
            } else {
                resultHandler.sendEmptyMessage(APART_DANJI_AREA_TYPE_LOADING_FAIL);
                Toast.makeText(mContext, TAG + "아파트 단지 면적 목록 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            Boolean bResult = false;

            try {
                // Any exception, including a failed cast or a parse error, leaves bResult false.
                wsCall = ((WebServiceCall) (mContext));

                // A fixed club code plus the apartment code from setParam.
                String[] param = {
                        "cClubCode=T1200001",
                        "cApartCode=" + mApartCode
                };

                String resultXml = wsCall.callWebService(METHOD_NAME, param);

                // Parse
                XMLParserFactory factory = new XMLParserFactory(resultXml);

                apartMaemulSpinnerList = (NaverRealEstateSpinnerData) factory.parse("APART", METHOD_NAME);

                bResult = true;
            } catch (Exception e) {
                SLog.d(TAG + e.getMessage());
            }

            return bResult;
        }
    }

    /**
     * Fetches one page of listings with the current filters and page number.
     */
    private class AsyncGetNaverRealEstateListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetExtPortalMeamulList";
        private WebServiceCall wsCall = null;
        private ArrayList<NaverRealEstateDealListData> dealListData = null;
        private int mRequestGen;

        @Override
        protected void onPreExecute() {
            // An empty list means a fresh load, so the waiting panel is shown and a new generation
            // starts. Load-more requests on a non-empty list share the current generation.
            if (dealEstateListItems.size() < 1) {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
                mListGeneration++;
            }
            mRequestGen = mListGeneration;
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // If a filter changed after this request started, a newer generation exists and this
            // result is discarded without touching the views. E.g. request A gets generation 2,
            // the user changes the area, and request B gets 3; A's result is then dropped.
            if (mRequestGen != mListGeneration) return;
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);

            super.onPostExecute(result);

            if (result) {
                Message msg = new Message();
                msg.obj = dealListData;
                msg.what = APART_DANJI_ESATE_LIST_LOADING_SUCCESS;

                resultHandler.sendMessage(msg);
            } else {
                resultHandler.sendEmptyMessage(APART_DANJI_ESATE_LIST_LOADING_FAIL);
                Toast.makeText(mContext, TAG + "네이버 부동산 매물 목록 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            Boolean bResult = false;
            try {
                // 'All' labels become empty strings so the server applies no filter; e.g. 면적전체
                // sends vcAreaSize= with nothing after it.
                String mTradeType2 = mTradeType;
                if(mTradeType.equals("매전월전체"))
                    mTradeType2 = "";

                String mAreaType2 = mAreaType;
                if(mAreaType.equals("면적전체"))
                    mAreaType2 = "";

                String mOrderType2 = mOrderType;
                if(mOrderType.equals("동전체"))
                    mOrderType2 = "";

                wsCall = ((WebServiceCall) (mContext));

                // The page fields are read here on the worker thread. The keyword is always sent
                // empty, and the order is by registration date, newest first.
                String[] param = {
                        "iCurrentPage=" + icurrentPage,
                        "iItemsPerPage=" + iItemsPerPage,
                        "cClubCode=T1200001",
                        "cApartCode=" + mApartCode,
                        "vcTradeGbn=" + mTradeType2,
                        "vcAreaSize=" + mAreaType2,
                        "vcDongName=" + mOrderType2,
                        "vcKeyword=",
                        "vcOrderBy=" + mOrderByString
                };

                String resultXml = wsCall.callWebService(METHOD_NAME, param);

                // Parse
                XMLParserFactory factory = new XMLParserFactory(resultXml);
                // The parser's result is cast to a list of rows. If it is not an ArrayList, the
                // cast throws and the request counts as failed.
                dealListData = (ArrayList<NaverRealEstateDealListData>) factory.parse("APART", METHOD_NAME);
                bResult = true;
            } catch (Exception e) {
                SLog.d(TAG + e.getMessage());
            }
            return bResult;
        }
    }
}
