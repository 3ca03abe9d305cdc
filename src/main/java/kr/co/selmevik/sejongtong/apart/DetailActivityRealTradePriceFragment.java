/*
 * Shows a paged list of real trade prices for one apartment complex, filtered by trade type,
 * floor-plan area and period, behind a login gate and a broker gate. setParam must be called
 * before the view is created, because the context, complex code and floor-plan list it stores are
 * read by view setup and by every load. onCreateView either shows a login or broker prompt or
 * calls initLayout, which builds the spinners and starts the first load; a login that returns
 * through onActivityResult can open the list later. Each load runs
 * AsyncGetApartRealTradePriceListTask, and its reply goes to handler2, which appends the page to
 * the row list shared with the adapter and advances icurrentPage. Filter changes clear that list
 * and restart from page 1.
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
import java.util.Calendar;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.ApartData;
import kr.co.selmevik.sejongtong.data.RealTradePriceListData;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;
import kr.co.selmevik.sejongtong.member.AccountRealtyMemberAgreeActivity;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

/**
 * Keeps the filter values, the page counter and the row list as fields. The spinner listeners, the
 * background task and handler2 all read and write them, and the task reads them on its worker
 * thread when it builds the request.
 */
public class DetailActivityRealTradePriceFragment extends Fragment implements View.OnClickListener {

    private final static String TAG = DetailActivityRealTradePriceFragment.class.getSimpleName();

    /**
     * Message codes for handler2. Only the success code is handled there; a fail message is
     * returned unhandled, so after a failed load the rows and the visible layouts stay as they
     * were.
     */
    private final int APART_DANJI_TRADE_REAL_PRICE_LOADING_SUCCESS = 10;
    private final int APART_DANJI_TRADE_REAL_PRICE_LOADING_FAIL = 11;

    /**
     * Last parsed page reply. Its getCount() sets the result text and the adapter's maximum, and
     * decides whether the page counter advances.
     */
    private RealTradePriceListData apartRealTradePrice;

    private View pageView = null;
    private WebServiceCall wsCall = null;
    private Context mContext = null;

    private RecyclerView mRecyclerView;
    private TradeRealPriceListAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;

    /**
     * Rows shown by the adapter, which is given this same list object in initLayout. handler2
     * appends to it, and filter changes and initLayout clear it.
     */
    private ArrayList<RealTradePriceListData.RealTradePriceListItem> apartRealTradePriceList = new ArrayList<>();

    // 현재 페이지
    protected int icurrentPage = 1;
    // 한 페이지에 보여줄 데이터 항목 수
    protected int iItemsPerPage = 20;

    private LinearLayout mLinearLayout;
    private LinearLayout mLinearLayoutMsg;
    private String mApartCode;

    private ApartData apartData = null;
    private int mApartPySeq = 0;

    private TextView mResultCount = null;

    /**
     * Current filter values. Each spinner listener reloads only when the picked label differs from
     * these. The area and period defaults equal the first entries of their spinners, so the
     * initial selection callback does not start a second load.
     */
    private String mTradeType;
    private String mOrderType;
    private String mAreaType;

    private Spinner mFilterTypeSpinner = null;
    private Spinner mFilterAreaSpinner = null;
    private Spinner mOrderTypeSpinner = null;

    public DetailActivityRealTradePriceFragment() {
        mTradeType = "매매";
        mOrderType = "전체기간";
        mAreaType = "전체평형";
    }

    /**
     * Must run before onCreateView. Each load casts mContext to WebServiceCall, and apartData's
     * floor-plan list feeds both the area spinner and getApartPySeqNo.
     */
    public void setParam(Context context, ApartData apartInfo) {
        mContext = context;
        mApartCode = apartInfo.summaryFeatureData.getApartCode();
        apartData = apartInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        SLog.d(TAG+"- onCreateView called");
        // Each new view starts again from page 1 and asks for 30 rows a page, which replaces the
        // field default of 20.
        icurrentPage = 1;
        iItemsPerPage = 30;


        // The application context serves the account and menu checks below. The background task
        // casts mContext instead, so that context must also be a WebServiceCall; otherwise every
        // load ends in its catch and reports failure.
        wsCall = (WebServiceCall) getContext().getApplicationContext();
        pageView = inflater.inflate(R.layout.fragment_apt_detail_real_trade_price_menu, null);

        // 로그인 팝업 여부
        if ( wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1",TAG) ||
                wsCall.getListBannerAndPopup().isFragmentMenuLoginService("1",TAG) ) {
            // Reached when the menu is flagged as a charge or login service. A user who is not
            // logged in gets the login prompt, and no list setup happens.
            if ( !wsCall.getAccount().isLogin() ) {
                // require login
                initLayoutPermissionDenied(1,pageView);
                return pageView;
            }
        }

        // 멤버십 가격 정책 팝업
        if ( !wsCall.getAccount().getRoleID().equals("101") &&
                wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1",TAG) &&
                !wsCall.getAccount().getBrokerYN()) {
            // only broker
            initLayoutPermissionDenied(2,pageView);
            // The broker prompt is shown for a charge menu when the role ID is not "101" and the
            // account is not a broker. Every other case, including logged-in users of a login-only
            // menu and menus with neither flag, builds the list below.
            return pageView;
        } else {
            initLayout(pageView);
            return pageView;
        }
    }

    /**
     * Mode 1 shows only the login prompt and mode 2 only the broker prompt. Both hide the list
     * area, and any other mode changes nothing.
     */
    private void initLayoutPermissionDenied(int permissionDeniedMode, View view){
        switch (permissionDeniedMode) {
            case 1: { // USER login 요구
                LinearLayout areaLayout = view.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if (areaLayout != null) {
                    areaLayout.setVisibility(View.GONE);
                }
                LinearLayout loginLayout = view.findViewById(R.id.ll_requiredLoginContent);
                if (loginLayout != null) {
                    loginLayout.setVisibility(View.VISIBLE);
                }
                LinearLayout brokerLayout = view.findViewById(R.id.ll_requiredBrokerContent);
                if (brokerLayout != null) {
                    brokerLayout.setVisibility(View.GONE);
                }
                ((ImageButton) view.findViewById(R.id.btnLoginService)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), AccountLoginActivity.class);
                        intent.putExtra("MODE", "login");
                        // Request code 1004 is matched in onActivityResult, which re-runs the
                        // broker check and builds the list once the account is logged in.
                        startActivityForResult(intent, 1004);
                    }
                });
                break;
            }
            case 2: { // Only broker 요구
                LinearLayout areaLayout = view.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                if (areaLayout != null) {
                    areaLayout.setVisibility(View.GONE);
                }
                LinearLayout loginLayout = view.findViewById(R.id.ll_requiredLoginContent);
                if (loginLayout != null) {
                    loginLayout.setVisibility(View.GONE);
                }
                LinearLayout brokerLayout = view.findViewById(R.id.ll_requiredBrokerContent);
                if (brokerLayout != null) {
                    brokerLayout.setVisibility(View.VISIBLE);
                }
                ((ImageButton) view.findViewById(R.id.btnBrokerJoinService)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                        // Started without a request code, so coming back from broker sign-up does
                        // not re-run the gate; the prompt stays until the view is created again.
                        startActivity(intent);
                    }
                });
                break;
            }
        }
    }

    /**
     * Only request code 1004 from the login button is handled, and resultCode is not checked. The
     * account state alone decides what is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1004:
                if (wsCall.getAccount().isLogin()) {
                    LinearLayout requiredLoginLayout = pageView.findViewById(R.id.ll_requiredLoginContent);
                    if (requiredLoginLayout != null) {
                        requiredLoginLayout.setVisibility(View.GONE);
                    }
                    // Same broker rule as onCreateView. The list area stays hidden from mode 1, so
                    // only the broker prompt becomes visible.
                    if (!wsCall.getAccount().getRoleID().equals("101") &&
                            wsCall.getListBannerAndPopup().isFragmentMenuChargeService("1", TAG) &&
                            !wsCall.getAccount().getBrokerYN()
                            ) {
                        // Only broker 요구
                        LinearLayout brokerLayout = pageView.findViewById(R.id.ll_requiredBrokerContent);
                        if (brokerLayout != null) {
                            brokerLayout.setVisibility(View.VISIBLE);
                        }
                        ((ImageButton) pageView.findViewById(R.id.btnBrokerJoinService)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), AccountRealtyMemberAgreeActivity.class);
                                startActivity(intent);
                            }
                        });

                    } else {

                        // Undoes each visibility change made by mode 1 before building the list,
                        // so the screen ends up the same as after a normal onCreateView.
                        LinearLayout areaLayout = pageView.findViewById(R.id.apt_detail_first_tab_view_area_ll);
                        if (areaLayout != null) {
                            areaLayout.setVisibility(View.VISIBLE);
                        }
                        LinearLayout loginLayout = pageView.findViewById(R.id.ll_requiredLoginContent);
                        if (loginLayout != null) {
                            loginLayout.setVisibility(View.GONE);
                        }
                        LinearLayout brokerLayout = pageView.findViewById(R.id.ll_requiredBrokerContent);
                        if (brokerLayout != null) {
                            brokerLayout.setVisibility(View.GONE);
                        }

                        // initLayout clears the shared row list and starts loading with the
                        // current filters and the page counter reset by onCreateView.
                        initLayout(pageView);
                    }
                } else {
                    // login 정상 처리 되지 않은 경우 처리
                    Toast.makeText(getContext(), "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    private void initLayout(View pageView) {
        // An exception while wiring views or spinners, such as a missing view id, is caught below
        // and shown as a long toast. The remaining steps, including the first load, are then
        // skipped.
        try {
            mRecyclerView = pageView.findViewById(R.id.naver_realesate_list_recycler_view);
            mLinearLayout = pageView.findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg = pageView.findViewById(R.id.msg_LinearLayout);

            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            mLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(mLayoutManager);

            // The adapter gets the shared row list. handler2 and the listeners change that list
            // and then call notifyDataSetChanged.
            mAdapter = new TradeRealPriceListAdapter(getContext(), apartRealTradePriceList, mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);

            mResultCount = pageView.findViewById(R.id.result_count);

            // Cleared so that a view rebuilt after login or recreation starts empty before the
            // first page arrives.
            apartRealTradePriceList.clear();

            mFilterAreaSpinner = pageView.findViewById(R.id.sp_filter_area);
            mOrderTypeSpinner = pageView.findViewById(R.id.sp_orderby);

            mFilterTypeSpinner = pageView.findViewById(R.id.sp_filter_type);
            ArrayAdapter<String> filterType = new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.trade_real_price_list_trade_type));
            filterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mFilterTypeSpinner.setAdapter(filterType);
            mFilterTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The chosen label is sent unchanged as vcTradeTpNm.
                    String tradeType = (String) parent.getItemAtPosition(position);

                    // A change resets the page to 1 and empties the list before the new task
                    // starts, so the reply is appended to an empty list. Constructing the task
                    // also makes it mLastListTask, so the reply of any older load still running is
                    // dropped.
                    if (!mTradeType.equals(tradeType)) {
                        mTradeType = tradeType;

                        apartRealTradePriceList.clear();
                        icurrentPage = 1;

                        mAdapter.setLoaded(true);
                        mAdapter.notifyDataSetChanged();
                        new AsyncGetApartRealTradePriceListTask()
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            List<String> areaList = new ArrayList<>();

            areaList.add("전체평형");
            String pyName = "";
            // A floor-plan name is added only when it differs from the one before it, so only
            // adjacent duplicates collapse. For example, names A, A, B, A give 전체평형, A, B, A.
            for (int size = 0; size < apartData.floorPlanDataList.size(); size++) {
                if (!apartData.floorPlanDataList.get(size).getPyName().equals(pyName)) {
                    pyName = apartData.floorPlanDataList.get(size).getPyName();
                    areaList.add(pyName);
                }
            }

            ArrayAdapter<String> filterArea = new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_spinner_item, areaList.toArray(new String[]{}));
            filterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mFilterAreaSpinner.setAdapter(filterArea);

            mFilterAreaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String areaType = (String) parent.getItemAtPosition(position);

                    // Same reload steps as the trade type spinner. The name is turned into a
                    // floor-plan sequence by getApartPySeqNo only when the task builds its
                    // request.
                    if (!mAreaType.equals(areaType)) {
                        mAreaType = areaType;

                        apartRealTradePriceList.clear();
                        icurrentPage = 1;

                        mAdapter.setLoaded(true);
                        mAdapter.notifyDataSetChanged();
                        new AsyncGetApartRealTradePriceListTask()
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            List<String> orderList = new ArrayList<>();
            // Period entries run from the current year down to the first year above 2005, each a
            // four-digit year followed by 년. The chosen label is sent as vcCtDate, and 전체기간 is
            // sent as an empty value.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            orderList.add("전체기간");
            for (; year > 2005; year--) {
                orderList.add(String.format("%4d년", year));
            }

            ArrayAdapter<String> orderType = new ArrayAdapter<String>(getContext(),
                    android.R.layout.simple_spinner_item, orderList.toArray(new String[]{}));
            orderType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mOrderTypeSpinner.setAdapter(orderType);

            mOrderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String orderType = (String) parent.getItemAtPosition(position);

                    // Same reload steps as the other two spinners, keyed on the period label.
                    if (!mOrderType.equals(orderType)) {
                        mOrderType = orderType;

                        apartRealTradePriceList.clear();
                        icurrentPage = 1;

                        mAdapter.setLoaded(true);
                        mAdapter.notifyDataSetChanged();
                        new AsyncGetApartRealTradePriceListTask()
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // First page load, using the default filters and page 1.
            new AsyncGetApartRealTradePriceListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // When the adapter asks for more rows, the next load is posted on handler2
                    // with a 50 ms delay. It requests icurrentPage, which handler2 advanced after
                    // the previous page.
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new AsyncGetApartRealTradePriceListTask()
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            mAdapter.setLoaded(false);
                        }
                    }, 50);
                }
            });
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // The last list load started. When a filter change starts a new one, the reply of the older one
    // is dropped, so it is not added to the list that the change cleared.
    private AsyncTask<String, String, Boolean> mLastListTask = null;

    /**
     * Fetches one page in the background with GetApartRealPricePyList, parses the reply and
     * forwards it to handler2. Each construction becomes mLastListTask, so only the newest task's
     * reply is used, whether it came from the first load, a filter change or a load-more.
     */
    private class AsyncGetApartRealTradePriceListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetApartRealPricePyList";

        /**
         * Shadows the fragment's wsCall and is filled from mContext, not from the application
         * context.
         */
        private WebServiceCall wsCall = null;
        private RealTradePriceListData apartRealTradePriceList = null;

        public AsyncGetApartRealTradePriceListTask() {
            mLastListTask = this;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A reply from a task that has since been replaced is dropped before any message or
            // toast.
            if (this != mLastListTask) return;
            super.onPostExecute(result);

            if (result) {
                // The parsed page goes through handler2, so the rows are appended in handleMessage
                // rather than here.
                Message msg = new Message();
                msg.obj = apartRealTradePriceList;
                msg.what = APART_DANJI_TRADE_REAL_PRICE_LOADING_SUCCESS;
                handler2.sendMessage(msg);
            } else {
                // handler2 does not handle the fail code, so the toast is the only report of the
                // failure.
                handler2.sendEmptyMessage(APART_DANJI_TRADE_REAL_PRICE_LOADING_FAIL);
                Toast.makeText(mContext, TAG+"아파트 단지 면적 목록 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean result = false;
            // Any exception from the cast of mContext, the web call or the parse is caught below
            // and turns into a false result.
            try {
                wsCall = (WebServiceCall) mContext;
                // The page, page size and filter fields are read when this worker runs, not when
                // the task was made. iApartPySeq is "0" for all areas or for a name with no match.
                String[] inputParams = {
                        "iCurrentPage=" + icurrentPage,
                        "iItemsPerPage=" + iItemsPerPage,
                        "cClubCode=" + "T1200001",
                        "cApartCode=" + mApartCode,
                        "iApartPySeq=" + getApartPySeqNo(),
                        "vcTradeTpNm=" + mTradeType,
                        "vcCtDate=" + (mOrderType.equals("전체기간") ? "" : mOrderType)
                };
                String soapResult = wsCall.callWebService(METHOD_NAME, inputParams);

                XMLParserFactory factory = new XMLParserFactory(soapResult);
                apartRealTradePriceList = (RealTradePriceListData) factory.parse("APART", METHOD_NAME);

                result = true;
            } catch (Exception e) {
                SLog.d(TAG+e.getMessage());
            }
            return result;
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. It also runs the delayed
     * load-more posts.
     */
    private final Handler handler2 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case APART_DANJI_TRADE_REAL_PRICE_LOADING_SUCCESS: {
                    apartRealTradePrice = (RealTradePriceListData) msg.obj;
                    // getCount() is used apart from the size of the page's arrayList: it sets the
                    // adapter's maximum and the number in the result text.
                    mAdapter.setMaxItems(apartRealTradePrice.getCount());

                    // The no-results text needs both an empty list and a zero count. Otherwise the
                    // count is shown, even when a later page comes back with a count of 0.
                    if ( (apartRealTradePriceList.size() == 0) && (apartRealTradePrice.getCount() == 0) ) {
                        mResultCount.setText("검색결과가 없습니다.");
                    } else {
                        mResultCount.setText(String.format("검색결과 ( %d건 )", apartRealTradePrice.getCount()));
                    }

                    // The page counter advances, and rows are appended, only when the count is
                    // positive. For example, a first reply with a count above zero moves
                    // icurrentPage from 1 to 2, so the next load asks for page 2. Each row is
                    // copied into a new item built on the reply object.
                    if (apartRealTradePrice.getCount() > 0) {
                        icurrentPage++;
                        for (int i = 0; i < apartRealTradePrice.arrayList.size(); i++) {
                            apartRealTradePriceList.add(apartRealTradePrice.new RealTradePriceListItem(
                                    apartRealTradePrice.arrayList.get(i).getRownum(),
                                    apartRealTradePrice.arrayList.get(i).getCtDate(),
                                    apartRealTradePrice.arrayList.get(i).getCtDay(),
                                    apartRealTradePrice.arrayList.get(i).getExclusiveAreaMeter(),
                                    apartRealTradePrice.arrayList.get(i).getTradeTpNm(),
                                    apartRealTradePrice.arrayList.get(i).getTradeAmt(),
                                    apartRealTradePrice.arrayList.get(i).getWarmtAmt(),
                                    apartRealTradePrice.arrayList.get(i).getLeaseAmt(),
                                    apartRealTradePrice.arrayList.get(i).getSelFloor(),
                                    apartRealTradePrice.arrayList.get(i).getPy(),
                                    apartRealTradePrice.arrayList.get(i).getPyType(),
                                    apartRealTradePrice.arrayList.get(i).getPyName()
                            ));
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    // The wait layout is hidden after every handled reply, and the message layout
                    // shows while the list is still empty.
                    if ( apartRealTradePriceList.size() < 1) {
                        mRecyclerView.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.GONE);
                        mLinearLayoutMsg.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mLinearLayout.setVisibility(View.GONE);
                        mLinearLayoutMsg.setVisibility(View.GONE);
                    }
                }
                return true;
            }
            // Any other code, including the fail code, is left unhandled.
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Maps the area filter to the request's iApartPySeq. It returns "0" for 전체평형, the sequence of
     * the first floor plan with the chosen name, or "0" when no name matches.
     */
    private String getApartPySeqNo() {
        if(mAreaType.equals("전체평형"))
            return "0";
        for (int size = 0; size < apartData.floorPlanDataList.size(); size++) {
            if (apartData.floorPlanDataList.get(size).getPyName().equals(mAreaType))
                return String.valueOf(apartData.floorPlanDataList.get(size).getApartPySeq());
        }
        return "0";
    }

    /**
     * Sets each row's intendPos by how it differs from the previous non-null row: 1 for a new
     * area, 2 for the same area with a new date, 3 for the same area and date with a new day, and
     * 4 when all three repeat. For example, rows (A,D,X), (A,D,X), (A,D,Y), (A,E,Y), (B,E,Y) get
     * 1, 4, 3, 2, 1.
     */
    private void refineDuplicateText() {
        String preArea = "", preCtDate = "", preCtDay = "";
        int intendPos = 0;
        for ( int i = 0 ; i < apartRealTradePriceList.size(); i++) {
            RealTradePriceListData.RealTradePriceListItem item = apartRealTradePriceList.get(i);
            if ( item != null) {
                intendPos = 0;
                // A new area clears the saved date and day, so the date and day checks below also
                // pass, but they keep the 1 already set.
                if (!preArea.equals(item.getExclusiveAreaMeter())) {
                    intendPos = 1;
                    preArea = item.getExclusiveAreaMeter();
                    preCtDate = "";
                    preCtDay = "";
                }
                // A new date clears the saved day, so the day check also passes, but it keeps the
                // 2 already set.
                if (!preCtDate.equals(item.getCtDate())) {
                    preCtDate = item.getCtDate();
                    preCtDay = "";
                    if (intendPos == 0)
                        intendPos = 2;
                }
                if (!preCtDay.equals(item.getCtDay())) {
                    preCtDay = item.getCtDay();
                    if (intendPos == 0)
                        intendPos = 3;
                }
                if (intendPos == 0)
                    intendPos = 4;
                item.setIntendPos(intendPos);
            }
        }
    }
}
