/*
 * Shows a paged list of shops near one apartment, with three filters for shop type, building
 * (dong) and sort order. Before the list is built, onCreateView and onActivityResult check login
 * and paid-broker status; if a check fails they show a login or sign-up panel instead. Each filter
 * change clears the list, bumps requestGeneration and starts an AsyncGetAptNearShopListTask for
 * page 1. The task fetches and parses one page in the background and hands it to the handler in a
 * Message tagged with its generation, so results from older filter settings are dropped. Scrolling
 * to the end adds a null progress row, and the handler swaps it for the next page's rows.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.ApartData;
import kr.co.selmevik.sejongtong.data.ShopListData;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;
import kr.co.selmevik.sejongtong.member.AccountRealtyMemberAgreeActivity;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.sanga.ShopListDataAdapter;
import kr.co.selmevik.sejongtong.sanga.ShopListItem;

/**
 * 아파트 주변상가 프레그먼트
 */
public class DetailActivityNearSangaFragment extends Fragment {
    /**
     * Used for logging, as the key passed to the menu service checks, and as a prefix in error
     * toasts.
     */
    private static final String TAG = DetailActivityNearSangaFragment.class.getSimpleName();
    private View pageView = null;
    private WebServiceCall wsCall = null;
    private Context context = null;

    // 아파트 고유번호
    private String apartCode = "";

    // Handler 메시지 타입
    public final int SANGALIST_DATA_LOADING_SUCCESS = 20; // 화면 데이터 호출성공
    /**
     * These codes go in Message.what; Message.arg1 carries the generation that produced the
     * result.
     */
    public final int SANGALIST_DATA_LOADING_FAIL    = 21; // 화면 데이터 호출실패

    //region 정보목록
    private String mQueryType  = "",    // 쿼리 타입(업종)
                   mDongType   = "동전체",  // 쿼리 타입(동)
                   mOrderType  = "거리순";  // 쿼리 타입(거리/인기순)

    /**
     * Each spinner's listener compares the new choice with the stored m*Type value and only
     * reloads when it differs.
     */
    private Spinner mQueryTypeSpinner = null;
    private Spinner mDongListSpinner  = null;
    private Spinner mOrderTypeSpinner = null;
    /**
     * Reused for all three spinners, so after initLayout it holds the sort-order spinner's
     * adapter.
     */
    private ArrayAdapter<String> mSpinnerAdapter = null;

    // Recyclerview
    private ShopListDataAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * initLayout binds this and mLinearLayoutWait to the same view id, so hiding either hides the
     * same loading area.
     */
    private LinearLayout mLinearLayout;                  //정보를 로딩 중일 경우 표시
    /**
     * Shown by the handler only when a page comes back empty and no rows are listed yet.
     */
    private LinearLayout mLinearLayoutMsg;               //데이터를 로딩하지 못했을 경우 표시
    private LinearLayout mLinearLayoutWait;

    // 건수
    private TextView mResultCount;
    //endregion

    private Context applicationContext;
    /**
     * Backing list shared with mAdapter. It may end with a null entry that marks the progress row
     * added by onLoadMore, so any change here needs a matching adapter notify call.
     */
    private ArrayList<ShopListItem> sangaListitems = new ArrayList<ShopListItem>();

    /*
     * Member Variable: param for pagenation
     */
    protected int icurrentPage = 1;
    /**
     * Sent as iItemsPerPage on every request.
     */
    protected int iItemsPerPage = 15;
    /**
     * Total count reported by the server on the last successful page. onLoadMore compares it with
     * the list size.
     */
    private int totalRecordCount = 0;
    /**
     * Incremented on every filter change. Each task copies the value when it is built, and both
     * onPostExecute and the handler ignore results whose copy no longer matches.
     */
    private int requestGeneration = 0;

    public DetailActivityNearSangaFragment() {
        // A retained instance keeps its list, page counter and filter values when the host
        // activity is recreated.
        this.setRetainInstance(true);
    }


    /**
     * Supplies the apartment code sent with every request; until this is called the code is an
     * empty string.
     */
    public void setParam(final ApartData apartData) {
        this.apartCode = apartData.summaryFeatureData.getApartCode();
    }

    /**
     * Reaches initLayout only after the login and broker checks pass. Otherwise it returns the
     * same inflated view with a permission panel shown, and onActivityResult can finish the setup
     * later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d(TAG + "- onCreateView called");

        // 통신옵션
        wsCall = (WebServiceCall) getContext().getApplicationContext();

        // Inflated without a parent, so the layout's root parameters come from the container the
        // fragment is placed in.
        pageView = inflater.inflate(R.layout.fragment_apart_detail_near_sanga_menu, null);

        //로그인 여부 체크
        if (wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) || // 유료서비스 여부 확인
                wsCall.getListBannerAndPopup().isFragmentMenuLoginService("1", TAG)  // 로그인 서비스 여부 확인
        ) {
            // Login is required when the menu is marked as either paid or login-only for this TAG.
            if (wsCall.getAccount().isLogin()) {
                //로그인 성공
            }
            else {
                //로그인이 되어있지 않으면 로그인 요청 화면 표시
                initLayoutPermissionDenied(1, pageView);
                return pageView;
            }
        }

        // 로그인한 사용자가 회원이고 서비스 매물 서비스 사용자가 아닌 경우는 신청 화면 표시를 한다.
        if (!wsCall.getAccount().getRoleID().equals("101")) {
            // 서비스 메뉴이면서 부동산 회원이고 서비스 신청이 가능한 회원인 경우
            if (wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) && // 유료서비스 여부 확인
                    !wsCall.getAccount().getBrokerYN()) {
                //부동산 중개업소 유료서비스 신청하기 화면 표시
                initLayoutPermissionDenied(2, pageView);
                // A user whose role ID is not "101" gets the broker sign-up panel when the menu is
                // paid and getBrokerYN is false.
                return pageView;
            }
        }

        // Builds the list and spinners; the spinner listeners start the first load.
        initLayout(pageView);

        return pageView;
    }

    /**
     * mDongType holds a code taken from dong_list_code. When it equals the store_dong_all_code
     * resource, the request gets an empty cDongCode instead.
     */
    private String getSelectedDongCode(){
        String retValue = mDongType;

        if (retValue.equals(getResources().getString(R.string.store_dong_all_code))) {
            retValue  = "";
        }

        return retValue;
    }

    /**
     * Any sort label other than "거리순" maps to "1". For example, "거리순" gives "0", and the label
     * picked by setSelection(1) gives "1" unless it is that same text.
     */
    private String getOrderByCode() {
        String retValue = "";

        retValue = "거리순".equals(mOrderType) ? "0" : "1";

        return retValue;
    }

    /**
     * Maps a shop-type label to its request code. "전체", the initial empty value and any label not
     * listed all give "", for example "복합상가" gives "103" and "기타" gives "901".
     */
    private String getSangaGubunCode() {
        String retValue = "";

        switch (mQueryType) {
            case "전체":
                retValue = "";
                break;
            case "근린상가":
                retValue = "101";
                break;
            case "단지내상가":
                retValue = "102";
                break;
            case "복합상가":
                retValue = "103";
                break;
            case "테마쇼핑몰":
                retValue = "104";
                break;
            case "주상복합":
                retValue = "105";
                break;
            case "오피스":
                retValue = "106";
                break;
            case "기타":
                retValue = "901";
                break;
        }

        return retValue;
    }

    // detail 화면에 대한 특별한 권한이 필요한 경우 permission denied view 표시
    // 1: 로그인하지 않은 사용자
    // 2: 유료서비스 신청하지 않은 부동산 중개사용자
    private void initLayoutPermissionDenied(int type, View view) {
        // Type 1 hides the content, shows the login panel and wires its button to open the login
        // screen with request code 1004. onActivityResult handles that code.
        if (type == 1) {
            if (view.findViewById(R.id.apt_detail_first_tab_view_area_ll) != null) view.findViewById(R.id.apt_detail_first_tab_view_area_ll).setVisibility(View.GONE);

            if (view.findViewById(R.id.ll_requiredLoginContent) != null) view.findViewById(R.id.ll_requiredLoginContent).setVisibility(View.VISIBLE);
            if (view.findViewById(R.id.ll_requiredBrokerContent) != null) view.findViewById(R.id.ll_requiredBrokerContent).setVisibility(View.GONE);

            ImageButton buttonLogin = view.findViewById(R.id.btnLoginService);
            buttonLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getContext(), AccountLoginActivity.class);
                    i.putExtra("MODE", "login");
                    startActivityForResult(i, 1004);
                }
            });
        }
        else if (type == 2) {
            // Type 2 hides the content and shows the broker sign-up panel. Its button opens the
            // agreement screen without waiting for a result, so nothing is rebuilt when that
            // screen closes.
            if (view.findViewById(R.id.apt_detail_first_tab_view_area_ll) != null) view.findViewById(R.id.apt_detail_first_tab_view_area_ll).setVisibility(View.GONE);

            if (view.findViewById(R.id.ll_requiredLoginContent) != null) view.findViewById(R.id.ll_requiredLoginContent).setVisibility(View.GONE);
            if (view.findViewById(R.id.ll_requiredBrokerContent) != null) view.findViewById(R.id.ll_requiredBrokerContent).setVisibility(View.VISIBLE);

            ImageButton buttonLogin = view.findViewById(R.id.btnBrokerJoinService);
            buttonLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                    startActivity(i);
                }
            });
        }
    }

    // 자식 Activity가 끝나는 후 결과값을 되돌려 받기 위함
    // Login Activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Repeats the broker check from onCreateView after the login screen returns, then builds
        // the list only if the user passes.
        super.onActivityResult(requestCode, resultCode, data);

        // 로그인 메뉴 진입 후 리턴
        if (requestCode == 1004) {
            // The login state is read from the shared account object, not from resultCode.
            if (wsCall.getAccount().isLogin()) {
                //로그인 성공
                if (pageView.findViewById(R.id.ll_requiredLoginContent) != null) pageView.findViewById(R.id.ll_requiredLoginContent).setVisibility(View.GONE);

                // 로그인한 사용자가 회원이고 서비스 매물 서비스 사용자가 아닌 경우는 신청 화면 표시를 한다.
                if (!wsCall.getAccount().getRoleID().equals("101")) {
                    // 서비스 메뉴이면서 부동산 회원이고 서비스 신청이 가능한 회원인 경우
                    if (wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) && // 유료서비스 여부 확인
                            !wsCall.getAccount().getBrokerYN()) {
                        //부동산 중개업소 유료서비스 신청하기 화면 표시
                        if (pageView.findViewById(R.id.ll_requiredBrokerContent) != null) pageView.findViewById(R.id.ll_requiredBrokerContent).setVisibility(View.VISIBLE);

                        // The content area was already hidden by initLayoutPermissionDenied(1), so
                        // only the broker panel becomes visible here.
                        ImageButton buttonLogin = pageView.findViewById(R.id.btnBrokerJoinService);
                        buttonLogin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                                startActivity(i);
                            }
                        });

                        // Returns before initLayout, so no adapter or spinner exists yet for this
                        // view.
                        return;
                    }
                }

                // Shows the content that initLayoutPermissionDenied hid, before initLayout fills
                // it.
                if (pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll) != null) pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll).setVisibility(View.VISIBLE);

                if (pageView.findViewById(R.id.ll_requiredLoginContent) != null) pageView.findViewById(R.id.ll_requiredLoginContent).setVisibility(View.GONE);
                if (pageView.findViewById(R.id.ll_requiredBrokerContent) != null) pageView.findViewById(R.id.ll_requiredBrokerContent).setVisibility(View.GONE);

                // This is the first and only initLayout call for this view on this path, because
                // onCreateView returned early.
                initLayout(pageView);
            }
            else {
                // The login panel stays visible, so the user can try again.
                Toast.makeText(getContext(), "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds the list views, attaches an adapter over sangaListitems, sets up the three filter
     * spinners and the load-more callback. Any exception is reported as a long toast instead of
     * being thrown.
     */
    private void initLayout(View view) {
        try {
            context = getContext();

            applicationContext = getActivity().getApplicationContext();

            mResultCount      = (TextView) view.findViewById(R.id.result_count);
            mRecyclerView     = (RecyclerView) view.findViewById(R.id.recycler_view);
            mLinearLayout     = (LinearLayout) view.findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg  = (LinearLayout) view.findViewById(R.id.msg_LinearLayout);
            mLinearLayoutWait = (LinearLayout) view.findViewById(R.id.wait_LinearLayout);

            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            mRecyclerView.setHasFixedSize(true);

            //리사이클러뷰에 LinearLayoutManager 지정 (vertical)
            mLayoutManager = new LinearLayoutManager(getContext());

            // A vertical list; nested scrolling is off, so the RecyclerView does not pass scroll
            // events to a scrolling parent.
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);

            // The adapter is given the same list instance that the handler and listeners change,
            // not a copy of it.
            mAdapter = new ShopListDataAdapter(context, sangaListitems, mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);

            // region 업종관련 설정
            // 상가유형 spinner
            mQueryTypeSpinner = (Spinner) view.findViewById(R.id.sp_querytype);
            // The labels come from the shoptype array, and getSangaGubunCode matches these labels
            // exactly.
            mSpinnerAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.shoptype));
            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mQueryTypeSpinner.setAdapter(mSpinnerAdapter);

            // A Spinner reports its initial selection once it is laid out. Because mQueryType
            // starts empty, the first label differs and starts the first load.
            mQueryTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    String selOpt = (String) parent.getItemAtPosition(pos);
                    // 재조회 여부 확인하여 재조회
                    if (!mQueryType.equals(selOpt)) {
                        // 초기화
                        mQueryType = selOpt;
                        // The generation is bumped before the list is cleared, so a page already
                        // in flight for the old filter is discarded on arrival.
                        requestGeneration++;
                        sangaListitems.clear();
                        mAdapter.setUnLoaded();
                        mAdapter.notifyDataSetChanged();

                        // 첫 페이지부터 다시 조회
                        icurrentPage = 1;
                        // The task copies the current generation and the three filter codes now;
                        // icurrentPage is read later, on the background thread.
                        new AsyncGetAptNearShopListTask(getSelectedDongCode(), getSangaGubunCode(), getOrderByCode()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // 동 종류 spinner
            mDongListSpinner = (Spinner) view.findViewById(R.id.sp_filter_dong);
            mSpinnerAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.dong_list_text));
            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mDongListSpinner.setAdapter(mSpinnerAdapter);

            mDongListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    String selOpt      = (String) parent.getItemAtPosition(pos);
                    // 재조회 여부 확인하여 재조회
                    if (!mDongType.equals(selOpt)) {
                        // The code list is read from dong_list_code at the same position as the
                        // label from dong_list_text, so the two arrays must be kept in the same
                        // order and length.
                        List<String> dongs = Arrays.asList(getResources().getStringArray(R.array.dong_list_code));
                        mDongType = dongs.get(pos);
                        requestGeneration++;

                        sangaListitems.clear();
                        mAdapter.setUnLoaded();
                        mAdapter.notifyDataSetChanged();

                        // 첫 페이지부터 다시 조회
                        icurrentPage = 1;
                        // Same reset-and-reload sequence as the shop-type spinner: new generation,
                        // empty list, page 1.
                        new AsyncGetAptNearShopListTask(getSelectedDongCode(), getSangaGubunCode(), getOrderByCode()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });

            // 정렬구분(거리, 인기순) spinner
            mOrderTypeSpinner = (Spinner) view.findViewById(R.id.sp_orderby);
            mSpinnerAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.store_sort_type));
            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mOrderTypeSpinner.setAdapter(mSpinnerAdapter);

            mOrderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // The value compared and stored is the label from store_sort_type;
                    // getOrderByCode turns it into the request code.
                    String selOpt      = (String) parent.getItemAtPosition(pos);
                    // 재조회 여부 확인하여 재조회
                    if (!mOrderType.equals(selOpt)) {
                        // 초기화
                        mOrderType = selOpt;
                        // Bumped before clearing, for the same stale-result reason as the other
                        // spinners.
                        requestGeneration++;
                        sangaListitems.clear();
                        mAdapter.setUnLoaded();
                        mAdapter.notifyDataSetChanged();

                        // 첫 페이지부터 다시 조회
                        icurrentPage = 1;
                        new AsyncGetAptNearShopListTask(getSelectedDongCode(), getSangaGubunCode(), getOrderByCode()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) { }
            });

            // Picks the second sort option. If it differs from the initial "거리순", its listener
            // resets the list and starts another load.
            mOrderTypeSpinner.setSelection(1);
            //endregion

            // infinite scroll
            mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    //add progress msg & scroll to end of list
                    sangaListitems.add(null);
                    // The new row's index is size minus one, read after the add.
                    mAdapter.notifyItemInserted(sangaListitems.size() - 1);

                    // 짧은 딜레이 후 다음 페이지 조회
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //전체 루트 건수 < 리스트 건수 : 리스트가 최대값이면 listitem 삭제(삭제하지 않으면 로딩 프로그레스바 지속표시)
                            if (totalRecordCount < sangaListitems.size()) {
                                //recylcerview에서 progress bar만 삭제
                                sangaListitems.remove(sangaListitems.size() - 1);
                                // After the removal, size equals the removed row's old index.
                                mAdapter.notifyItemRemoved(sangaListitems.size());
                            }
                            // Requests page icurrentPage, which the handler advanced after the
                            // last non-empty page.
                            new AsyncGetAptNearShopListTask(getSelectedDongCode(), getSangaGubunCode(), getOrderByCode()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }, 10);
                }
            });
        } catch (Exception e) {
            // Shows the exception message from any failed setup step.
            Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //region Handler 메시지 처리
    /* ----------------------------------------------------------------------
     Async Task 처리 위한 handler 정의
    ---------------------------------------------------------------------- */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Drops any message from a task started before the latest filter change and reports it
            // as handled.
            if (msg.arg1 != requestGeneration) return true;

            if (msg.what == SANGALIST_DATA_LOADING_SUCCESS) { // 주변상가목록 조회 완료
                ShopListData retSangaListDatas = (ShopListData) msg.obj;
                // The total and the "검색결과" label are updated before the empty-page check.
                totalRecordCount = retSangaListDatas.getCount();
                mResultCount.setText(String.format("검색결과 (%d건)", totalRecordCount));

                // An empty page shows the message panel only when no rows are listed; otherwise
                // the existing rows are kept unchanged.
                if (retSangaListDatas == null || retSangaListDatas.arrayList == null || retSangaListDatas.arrayList.size() <= 0) {
                    if (sangaListitems.size() <= 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.GONE);
                        mLinearLayoutMsg.setVisibility(View.VISIBLE);
                    }
                    return true;
                }

                // Advanced only after a non-empty page, so the next load-more asks for the
                // following page.
                icurrentPage++; //현재 화면 다시 호출시 증가된 순번으로 호출

                // infinite scroll progressbar 제거
                if (sangaListitems.size() > 0) {
                    sangaListitems.remove(sangaListitems.size() - 1);
                }

                ShopListItem itemT;
                // Copies each parsed record into a new ShopListItem for the adapter.
                for (int i = 0; i < retSangaListDatas.arrayList.size(); i++) {

                    itemT = new ShopListItem();
                    itemT.setDistance(retSangaListDatas.arrayList.get(i).getDistance());
                    itemT.setAddr(retSangaListDatas.arrayList.get(i).getAddr());
                    itemT.setBsmtFloor(retSangaListDatas.arrayList.get(i).getBsmtFloor());
                    itemT.setBunyangType(retSangaListDatas.arrayList.get(i).getBunyangType());
                    itemT.setBunyangTypeNm(retSangaListDatas.arrayList.get(i).getBunyangTypeNm());
                    itemT.setConstructionName(retSangaListDatas.arrayList.get(i).getConstructionName());

                    itemT.setGrossAreaMeter(retSangaListDatas.arrayList.get(i).getGrossAreaMeter());
                    itemT.setGroundFloor(retSangaListDatas.arrayList.get(i).getGroundFloor());

                    // 이미지가 없는 경우 대체 이미지 처리
                    if (retSangaListDatas.arrayList.get(i).getPhoto().isEmpty()) {
                        itemT.setPhoto("http://images.example/Images/common_property/noimg_120x90.gif");
                    } else {
                        itemT.setPhoto("http://images.example" + retSangaListDatas.arrayList.get(i).getPhoto());
                    }

                    itemT.setShopCode(retSangaListDatas.arrayList.get(i).getShopCode());
                    itemT.setShopName(retSangaListDatas.arrayList.get(i).getShopName());
                    itemT.setShopTypeNm(retSangaListDatas.arrayList.get(i).getShopTypeNm());
                    itemT.setTotalShopNo(retSangaListDatas.arrayList.get(i).getTotalShopNo());

                    sangaListitems.add(itemT);
                }

                // Rows are appended, so the adapter is told to redraw everything.
                mAdapter.setLoaded();
                mAdapter.notifyDataSetChanged();
                return true;
            } else if (msg.what == SANGALIST_DATA_LOADING_FAIL) { // 주변상가목록조회 실패
                // Removes the trailing progress row only when one is present, so real rows stay in
                // place.
                if (sangaListitems.size() > 0 && sangaListitems.get(sangaListitems.size() - 1) == null) {
                    sangaListitems.remove(sangaListitems.size() - 1);
                    mAdapter.notifyItemRemoved(sangaListitems.size());
                }
                // Lets the adapter request more pages again after a failure.
                mAdapter.setLoaded();
                return false;
            }
            return true;
        }
    });
    //endregion

    private class AsyncGetAptNearShopListTask extends AsyncTask<String, String, Boolean> {
        /**
         * Web-service method name, also passed to the parser to select the result shape.
         */
        private final String METHOD_NAME = "GetAptNearShopList";
        private ShopListData sangaListDatas = null;
        /**
         * Set when the task is built on the UI thread, so it records the filter generation in
         * effect at that moment.
         */
        private final int generation = requestGeneration;

        private String dongCode   = "";
        private String shopType   = "";
        private String orderBy    = "";


        /**
         * The codes are fixed for this task's life; a later filter change starts a new task
         * instead.
         */
        public AsyncGetAptNearShopListTask (String dongCode, String shopType, String orderBy) {
            this.dongCode = dongCode;
            this.shopType = shopType;
            this.orderBy = orderBy;
        }

        @Override
        protected void onPreExecute() {
            // With no rows yet, the list is hidden and the loading area shown until onPostExecute
            // runs.
            if (sangaListitems.size() < 1) {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // A stale task leaves the views as they are, so a newer task's loading area stays
            // visible.
            if (generation != requestGeneration) return;

            // Shows the list and hides every status panel before the handler decides what to
            // display.
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);
            mLinearLayoutWait.setVisibility(View.GONE);

            // On success the parsed page travels in msg.obj with the generation in arg1, so the
            // handler can run the same stale check.
            if (success) {
                //주변상가목록 조회 완료(handler message)
                Message msg = new Message();
                msg.obj = sangaListDatas;
                msg.what = SANGALIST_DATA_LOADING_SUCCESS;
                msg.arg1 = generation;

                handler.sendMessage(msg);
            } else {
                // The failure message carries the generation in arg1 as well, so a stale failure
                // cannot remove a newer placeholder.
                handler.sendMessage(handler.obtainMessage(SANGALIST_DATA_LOADING_FAIL, generation, 0));

                Toast.makeText(applicationContext, TAG + "주변상가목록조회 실패", Toast.LENGTH_LONG).show();
                return;
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // Reads icurrentPage and apartCode at run time and sends the task's own filter codes.
            // Each parameter is a "name=value" string, and the reply text is parsed into a
            // ShopListData.
            String result = "";

            try {
                String[] param = new String[] {
                        "iCurrentPage="    + icurrentPage,               // 현재 page
                        "iItemsPerPage="   + iItemsPerPage,              // 표시할 건수
                        "cClubCode=T1200001",                            // 고정 클럽코드
                        "cApartCode="      + apartCode,                  // 아파트코드
                        "cDongCode="       + dongCode,                   // 조회할 동
                        "cShopType="       + shopType,                   // 조회할 상가유형
                        "cOrderByType="    + orderBy
                };

                result = wsCall.callWebService(METHOD_NAME, param);
                XMLParserFactory factory = new XMLParserFactory(result);
                sangaListDatas = (ShopListData) factory.parse("APART", "GetAptNearShopList");

                return true;
            } catch (final Exception e) {
                // 백그라운드 스레드에서는 Toast를 띄울 수 없으므로 메인 스레드에서 표시
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(applicationContext, TAG + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
                return false;
            }
        }
    }
}
