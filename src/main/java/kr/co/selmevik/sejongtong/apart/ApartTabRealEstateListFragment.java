/*
 * Shows a paged, filterable list of property listings inside a tab, fetched from a web service
 * through the application object cast to WebServiceCall. Start-up is chained through the handler:
 * a delayed message builds the views, a background task loads the complex names for the complex
 * spinner, and only then is the first listing page requested. Each listing request reads the
 * shared filter fields (type label, complex code, trade label, keyword, page) at the moment it
 * runs, and the handler appends its response to the list the adapter shows. A sequence number lets
 * only the latest request's response reach the list, so results from older requests are dropped.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.data.KeyValueData;
import kr.co.selmevik.sejongtong.data.NaverRealEstatMaemulListData;
import kr.co.selmevik.sejongtong.data.NaverRealEstateDealListData;
import kr.co.selmevik.sejongtong.data.NaverRealEstateSpinnerData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class ApartTabRealEstateListFragment extends Fragment {
    private static final String TAG = ApartTabRealEstateListFragment.class.getSimpleName();
    private Context context, applicationContext;
    private InputMethodManager imm = null;
    private View pageView = null;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout mLinearLayout, mLinearLayoutMsg;
    private NaverRealEstateDealListAdapter mAdapter;
    /**
     * Message codes sent to the handler; only the area-type success, complex-name success and
     * listing success codes have a branch there, so the fail codes reach the callback's final else
     * and return false.
     */
    public final int APART_DANJI_AREA_TYPE_LOADING_SUCCESS = 10;
    public final int APART_DANJI_AREA_TYPE_LOADING_FAIL = 11;
    public final int APART_DANJI_ESATE_LIST_LOADING_SUCCESS = 20;
    public final int APART_DANJI_ESATE_LIST_LOADING_FAIL = 21;
    public final int APART_DANJI_NAME_LOADING_SUCCESS = 30;
    public final int APART_DANJI_NAME_LOADING_FAIL = 31;

    private Spinner mType = null; //아파트,도시형생활주택,오피스텔,주상복합
    private Spinner mApart = null;  //단지
    private Spinner mTrade = null;  //매전월,전체
    private EditText mKeyword = null; //쿼리용 키워드

    private TextView mResultCount = null;
    private ImageView mSearchIV = null;
    private ImageView mInitIV = null;

    /**
     * Service codes of the complex spinner entries, index-aligned with the spinner: position 0
     * holds an empty code for the "all complexes" entry, and position i+1 holds the key of the
     * i-th loaded complex.
     */
    private ArrayList<String> apartCodeList = new ArrayList<>();

    /**
     * Currently selected spinner labels; each listener compares against these so that reselecting
     * the same label starts no request, and the type and trade labels are turned into request
     * parameters by getApartTypeCode and getTradeTypeCode.
     */
    private String mTypeString = "전체";
    private String mApartString = "단지전체";
    private String mTradeString = "매전월전체";
    private String mApartCode = "";
    private String mApartName = "";
    private String mQueryKeyword = "";
    private String mKeyWord1 = null, mKeyWord2 = null, mKeyWord3 = null;
    private LinearLayout mQueryOptionLL;

    public final int JOB_1 = 10;

    /**
     * Page sent with the next listing request; reset to 1 whenever the list is cleared and
     * advanced by the handler only after a page that returned items, so load-more asks for the
     * following page.
     */
    protected int icurrentPage = 1;
    protected int iItemsPerPage = 15;

    /**
     * While true, spinner selection changes only store the new label; it is cleared once the
     * complex spinner is filled and again by the delayed run after a reset.
     */
    private boolean bInitState = true; //설정 안함(초기상태)

    /**
     * Sequence number of the most recently started listing request; only its response is shown.
     */
    private int listRequestSeq = 0;

    /**
     * The complex name and three keywords are sent with both the complex-name request and every
     * listing request, so they need to be set before onCreateView's delayed start triggers the
     * first request.
     */
    public void setParam(String mApartName, String mKeyWord1, String mKeyWord2, String mKeyWord3) {
        this.mApartName = mApartName;
        this.mKeyWord1 = mKeyWord1;
        this.mKeyWord2 = mKeyWord2;
        this.mKeyWord3 = mKeyWord3;
    }

    /**
     * Needs initLayout to have run, since it uses mAdapter; clears the shown items, restarts at
     * page 1 and starts a fresh listing request that becomes the latest sequence number.
     */
    public void doRequery() {
        dealEstateListItems.clear();
        icurrentPage = 1;
        mAdapter.setLoaded();
        mAdapter.notifyDataSetChanged();
        new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


    }

    private NaverRealEstateSpinnerData apartMaemulSpinnerData = null;
    /**
     * Backing list shared with the adapter by reference, so clearing or appending here changes
     * what the RecyclerView shows after notifyDataSetChanged.
     */
    private ArrayList<NaverRealEstateDealListData> dealEstateListItems = new ArrayList<NaverRealEstateDealListData>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without a parent, and layout setup is deferred until the handler
        // receives the first message below.
        pageView = inflater.inflate(R.layout.apart_tab_real_estate_list_fragment, null);

        context = getContext();
        applicationContext = getActivity().getApplicationContext();

        /*
            Async call
        */

        new Handler().postDelayed(new Runnable() {
            // Using handler with postDelayed called runnable run method
            @Override
            public void run() {
                // After a 100 ms delay this starts the whole start-up chain: the handler lays out
                // the views and then requests the complex names.
                handler.sendEmptyMessage(APART_DANJI_AREA_TYPE_LOADING_SUCCESS);
            }
        }, 100);


        return pageView;
    }

    private void initLayout(View rootView) {

        // The input method manager is kept so the search button can hide the soft keyboard before
        // querying.
        imm = (InputMethodManager) applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mLinearLayout = rootView.findViewById(R.id.wait_LinearLayout);

        mLinearLayoutMsg = (LinearLayout) rootView.findViewById(R.id.msg_LinearLayout);
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);


        // Agent mode is true when the account's role ID equals any one of four fixed values; the
        // flag is handed to the adapter.
        boolean bIsAgent = ((WebServiceCall) applicationContext).getAccount().getRoleID().equals("101") ||
                ((WebServiceCall) applicationContext).getAccount().getRoleID().equals("104") ||
                ((WebServiceCall) applicationContext).getAccount().getRoleID().equals("106") ||
                ((WebServiceCall) applicationContext).getAccount().getRoleID().equals("107");

        mAdapter = new NaverRealEstateDealListAdapter(
                context,
                dealEstateListItems,
                "",
                mRecyclerView, bIsAgent, "", "");

        mAdapter.setLinkBtnState(true);

        mRecyclerView.setAdapter(mAdapter);


        mType = rootView.findViewById(R.id.sp_type);
        mApart = rootView.findViewById(R.id.sp_apart);
        mTrade = rootView.findViewById(R.id.sp_trade);
        mKeyword = rootView.findViewById(R.id.ed_keyword);

        mResultCount = rootView.findViewById(R.id.result_count);

        mQueryOptionLL = rootView.findViewById(R.id.query_option_ll);

        mSearchIV = rootView.findViewById(R.id.iv_search);
        mInitIV = rootView.findViewById(R.id.iv_init);
        ImageView mInitKeywordIV = rootView.findViewById(R.id.iv_edittext_init); //키워드 초기화
        ImageView mHideShowIV = rootView.findViewById(R.id.iv_hide_show); //조회옵션 숨기기/보이기

        mHideShowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the current toggle state: "hide" collapses the option panel and
                // switches the arrow down with tag "show", and "show" reverses each of those
                // steps.
                if (view.getTag().equals("hide")) {
                    mQueryOptionLL.setVisibility(View.GONE);
                    ImageView imageView = (ImageView) view;
                    imageView.setImageResource(R.drawable.spinner_arrow_down);
                    imageView.setTag("show");

                } else if (view.getTag().equals("show")) {
                    ImageView imageView = (ImageView) view;
                    imageView.setTag("hide");
                    imageView.setImageResource(R.drawable.spinner_arrow_up);
                    mQueryOptionLL.setVisibility(View.VISIBLE);

                }
            }
        });
        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getText().toString() never yields null, so the emptiness check below is what
                // decides: an empty field shows a toast and starts no request.
                String keyword = mKeyword.getText().toString();
                /*
                 *  키보드를 가려줌
                 */
                imm.hideSoftInputFromWindow(mKeyword.getWindowToken(), 0);

                if (keyword != null && keyword.length() != 0) {
                    // The keyword is stored in mQueryKeyword only on a real search; selecting a
                    // spinner entry later clears it again, so the keyword filter lasts until the
                    // next filter change.
                    mQueryKeyword = keyword;
                    dealEstateListItems.clear();
                    icurrentPage = 1;
                    mAdapter.setLoaded();
                    mAdapter.notifyDataSetChanged();
                    new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Toast.makeText(applicationContext, "단지명,동명등 검색어를 입력하세요", Toast.LENGTH_SHORT).show();

                }

            }
        });
        mInitKeywordIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both the visible text and the stored query keyword, but starts no
                // request, so the list keeps its current results until the next search or filter
                // change.
                mKeyword.setText("");
                mQueryKeyword = "";
            }
        });

        mInitIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Setting bInitState first makes the selection callbacks triggered by these
                // resets, when they arrive before the delayed run, only record labels instead of
                // each starting a request.
                bInitState = true;
                mType.setSelection(0);
                mApart.setSelection(0);
                mTrade.setSelection(0);
                mKeyword.setText("");
                mQueryKeyword = "";

                // After 500 ms the reset state ends and exactly one listing request is made with
                // the reset filters, rather than one per spinner.
                handler.postDelayed(new Runnable() {
                    // Using handler with postDelayed called runnable run method
                    @Override
                    public void run() {
                        bInitState = false;
                        dealEstateListItems.clear();
                        icurrentPage = 1;
                        mAdapter.setLoaded();
                        mAdapter.notifyDataSetChanged();
                        new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }
                }, 500);
            }
        });


        /*
         *  유형설정
         */
        mType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String type = (String) parent.getItemAtPosition(position);
                // Skips repeats of the same label; on a real change, outside the initial state,
                // the list is cleared, the keyword dropped, and page 1 requested with the new
                // type.
                if (!mTypeString.equals(type)) {
                    mTypeString = type;
                    // 초기상태일때는 아무것도 안함
                    if (!bInitState) {
                        dealEstateListItems.clear();
                        icurrentPage = 1;
                        mAdapter.setLoaded();
                        mAdapter.notifyDataSetChanged();
                        mQueryKeyword = "";
                        new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        /*
           단지 설정
         */
        mApart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String type = (String) parent.getItemAtPosition(position);
                if (!mApartString.equals(type)) {
                    // The complex code is looked up by spinner position, which works because
                    // apartCodeList was filled in the same order as the spinner entries with the
                    // empty code at index 0.
                    mApartString = type;
                    // 현재 선택된 단지의 APT 코드
                    mApartCode = apartCodeList.get(position);
                    // 초기상태일때는 아무것도 안함
                    if (!bInitState) {
                        dealEstateListItems.clear();
                        icurrentPage = 1;
                        mAdapter.setLoaded();
                        mQueryKeyword = "";
                        mAdapter.notifyDataSetChanged();
                        new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /*
        *  매전월
        */
        mTrade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String type = (String) parent.getItemAtPosition(position);
                // The trade label is stored as is; getTradeTypeCode later sends it unchanged, or
                // an empty value for the "all" label.
                if (!mTradeString.equals(type)) {
                    mTradeString = type;
                    // 초기상태일때는 아무것도 안함
                    if (!bInitState) {
                        dealEstateListItems.clear();
                        icurrentPage = 1;
                        mAdapter.setLoaded();
                        mQueryKeyword = "";
                        mAdapter.notifyDataSetChanged();
                        new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more waits 500 ms and then requests icurrentPage, which the handler
                // already advanced after the previous page.
                handler.postDelayed(new Runnable() {
                    // Using handler with postDelayed called runnable run method
                    @Override
                    public void run() {
                        new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }, 500);
            }
        });

    }

    /*
     * 백그라운드 처리 핸들러
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The area-type message arrives once from onCreateView, so initLayout runs once per
            // created view before the complex names are requested.
            if (msg.what == APART_DANJI_AREA_TYPE_LOADING_SUCCESS) {
                initLayout(pageView);
                new AsyncGetAptExtPortalMeamulGroupListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (msg.what == APART_DANJI_NAME_LOADING_SUCCESS) {


                // A null list, when the parse result was null, leaves the complex spinner unset
                // but still lets the first listing request go out.
                @SuppressWarnings("unchecked") final ArrayList<KeyValueData> apartList = (ArrayList<KeyValueData>) msg.obj;
                if (apartList != null) {
                    // One slot larger than the result so index 0 can hold the "all complexes"
                    // label; for example 3 complexes give 4 entries, with codes "", k0, k1, k2.
                    String[] apartData = new String[apartList.size() + 1];
                    apartData[0] = "단지전체";
                    // apartCodeList is only appended here, never cleared, so its alignment with
                    // the spinner holds only while this message is handled once.
                    apartCodeList.add("");
                    for (int i = 0; i < apartList.size(); i++) {
                        apartData[i + 1] = apartList.get(i).getValueData();
                        apartCodeList.add(apartList.get(i).getKeyData());
                    }
                    /**
                     * 단지 목록 스피너 설정
                     */
                    ArrayAdapter<String> apartListSpinnerAdapter = new ArrayAdapter<String>(context,
                            android.R.layout.simple_spinner_item, apartData);
                    apartListSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mApart.setAdapter(apartListSpinnerAdapter);
                }
                /*
                   이제 아파트가 설정되어떠우니깐 처음으로 로딩한다
                 */
                bInitState = false;
                // Leaving the initial state here means later spinner changes trigger requests;
                // this call loads page 1 with the default filters.
                new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (msg.what == APART_DANJI_ESATE_LIST_LOADING_SUCCESS) {

                // Responses carry the sequence number captured when their task started; any
                // response that is not from the newest request is dropped, so a slow older page
                // cannot land in a list that was cleared for a new query.
                if (msg.arg1 != listRequestSeq) {
                    return true;
                }
                NaverRealEstatMaemulListData dealListData = (NaverRealEstatMaemulListData) msg.obj;
                // The count reported by the response is given to the adapter as its maximum and
                // shown in the result label, with a toast when it is zero.
                mAdapter.setMaxItems(dealListData.getCount());

                if (dealListData.getCount() > 0) {
                    mResultCount.setText(String.format("검색결과 ( %d건 )", dealListData.getCount()));
                } else {
                    mResultCount.setText("검색 결과가 없습니다.");
                    Toast.makeText(applicationContext, "매물 검색 결과가 없습니다", Toast.LENGTH_SHORT).show();
                }

                // The page counter advances only when this page returned rows; an empty page
                // leaves it unchanged.
                if (dealListData.arrayList != null && dealListData.arrayList.size() > 0) {
                    icurrentPage++;

                    for (int i = 0; i < dealListData.arrayList.size(); i++) {
                        // Each response row is copied field by field into the adapter's item type,
                        // in the constructor's parameter order.
                        dealEstateListItems.add(new NaverRealEstateDealListData(
                                dealListData.arrayList.get(i).getRownum(),
                                dealListData.arrayList.get(i).getMaemulseq(),
                                dealListData.arrayList.get(i).getApartCode(),
                                dealListData.arrayList.get(i).getApartName(),
                                dealListData.arrayList.get(i).getMeamulCode(),
                                dealListData.arrayList.get(i).getDongCode(),
                                dealListData.arrayList.get(i).getTradeGbn(),
                                dealListData.arrayList.get(i).getMeamulGbn(),
                                dealListData.arrayList.get(i).getLocation(),
                                dealListData.arrayList.get(i).getDongName(),
                                dealListData.arrayList.get(i).getVerification(),
                                dealListData.arrayList.get(i).getMeamulRegDate(),
                                dealListData.arrayList.get(i).getMeamulTitle(),
                                dealListData.arrayList.get(i).getAreaSize(),
                                dealListData.arrayList.get(i).getFloor(),
                                dealListData.arrayList.get(i).getPrice(),
                                dealListData.arrayList.get(i).getFeatureDesc(),
                                dealListData.arrayList.get(i).getAgent(),
                                dealListData.arrayList.get(i).getPhone(),
                                dealListData.arrayList.get(i).getMeamulLink(),
                                dealListData.arrayList.get(i).getLinkUrl()

                        ));
                    }
                    // Marking the adapter as loaded after appending lets its load-more trigger
                    // fire again for the next page.
                    mAdapter.setLoaded();
                    mAdapter.notifyDataSetChanged();
                }
                // With nothing in the list after this response, the list and wait panel are hidden
                // and the empty-result message panel is shown.
                if (dealEstateListItems.size() < 1) {
                    mRecyclerView.setVisibility(View.GONE);
                    mLinearLayout.setVisibility(View.GONE);
                    mLinearLayoutMsg.setVisibility(View.VISIBLE);
                }
            } else {
                // Returning false tells the Handler that this callback did not consume the
                // message.
                return false;
            }

            return true;
        }
    });

    /**
     * Maps the type label to a service code, for example "오피스텔" gives "103"; any other label, such
     * as the "all" entry, gives an empty code.
     */
    private String getApartTypeCode() {
        String retString = "";

        switch (mTypeString) {
            case "아파트":
                retString = "101";
                break;
            case "도시형생활주택":
                retString = "999";
                break;
            case "오피스텔":
                retString = "103";
                break;
            case "주상복합":
                retString = "102";
                break;
        }
        return retString;
    }

    private String getTradeTypeCode() {
        String retString = "";
        // "매전월전체" becomes an empty trade filter; any other label, for example "매매", is sent
        // exactly as shown in the spinner.
        retString = mTradeString.equals("매전월전체") ? "" : mTradeString;
        return retString;
    }

    /*
     *  아파트단지정보
     */
    private class AsyncGetAptExtPortalMeamulGroupListTask extends AsyncTask<String, String, Boolean> {
        /**
         * Loads the complex names and codes for the complex spinner; run once during start-up, and
         * its success message triggers the first listing request.
         */
        private final String METHOD_NAME = "GetAptExtPortalMeamulGroupList";
        private WebServiceCall wsCall = null;
        private ArrayList<KeyValueData> apartList = null;

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Success passes the parsed list to the handler; failure sends the fail code and shows
            // a toast with the class name prefixed.
            if (aBoolean) {
                Message message = new Message();
                message.obj = apartList;
                message.what = APART_DANJI_NAME_LOADING_SUCCESS;
                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessage(APART_DANJI_NAME_LOADING_FAIL);
                Toast.makeText(applicationContext, TAG + "아파트 단지 목록 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String xmlDoc = "";
            boolean bResult = false;

            try {
                // The application object must implement WebServiceCall; if not, the cast throws
                // here and the catch turns it into a failed result.
                wsCall = (WebServiceCall) applicationContext;
                /*
                   클럽,단지명,키워드(3개)에 대한 아파트 단지 가져오기
                 */
                String[] param = new String[]{
                        "cClubCode=T1200001",
                        "vcApartName=" + mApartName,
                        "vcKeyword1=" + mKeyWord1,
                        "vcKeyword2=" + mKeyWord2,
                        "vcKeyword3=" + mKeyWord3
                };
                xmlDoc = wsCall.callWebService(METHOD_NAME, param);
                // The parser result is cast to the key/value list; any exception from the call,
                // parse or cast leaves bResult false.
                apartList = (ArrayList<KeyValueData>) new XMLParserFactory(xmlDoc).parse("APART", METHOD_NAME);
                bResult = true;

            } catch (Exception e) {

                // doInBackground runs off the UI thread, so the error toast is posted through the
                // handler instead of being shown directly.
                final String errorText = TAG + e.getMessage();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(applicationContext, errorText, Toast.LENGTH_LONG).show();
                    }
                });
            }
            return bResult;
        }
    }

    /*
    *   네이버 부동산 매물 목록
    */
    private class AsyncGetNaverRealEstateListTask extends AsyncTask<String, String, Boolean> {
        /**
         * Fetches one page of listings for the current filters; every start, whether requery,
         * filter change, search, reset or load-more, creates a new instance, since an AsyncTask
         * runs only once.
         */
        private final String METHOD_NAME = "GetAptExtPortalMeamulList";
        private NaverRealEstatMaemulListData dealListData = null;
        private WebServiceCall wsCall = null;
        /**
         * Sequence number of this request, taken in onPreExecute and sent back with the result so
         * the handler can drop outdated responses.
         */
        private int requestSeq;

        @Override
        protected void onPreExecute() {
            // The wait panel replaces the list only while it is empty, so load-more pages keep the
            // current rows visible.
            if (dealEstateListItems.size() < 1) {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }
            // Incrementing on the UI thread before the background work starts means that a later
            // request always has a higher number than any earlier one still running.
            requestSeq = ++listRequestSeq;
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Visibility is reset here for success and failure alike; the handler hides the list
            // again if the response leaves it empty.
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                Message message = new Message();
                message.obj = dealListData;
                // The sequence number travels in arg1 so the handler can compare it to
                // listRequestSeq.
                message.arg1 = requestSeq;
                message.what = APART_DANJI_ESATE_LIST_LOADING_SUCCESS;
                handler.sendMessage(message);
            } else {
                // Failure sends no sequence number, and the handler does not act on this code, so
                // the list and page counter stay as they were.
                handler.sendEmptyMessage(APART_DANJI_ESATE_LIST_LOADING_FAIL);
                Toast.makeText(applicationContext, TAG + "네이버 부동산 매물 목록 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String xmlDoc = "";
            boolean bResult = false;

            try {
                wsCall = (WebServiceCall) applicationContext;
                // The parameters are built from the fields as they are when the background work
                // runs; area size, dong name and ordering are always sent empty.
                String[] param = new String[]{
                        "iCurrentPage=" + icurrentPage,
                        "iItemsPerPage=" + iItemsPerPage,
                        "cClubCode=T1200001",
                        "cApartCode=" + mApartCode,
                        "cApartType=" + getApartTypeCode(),
                        "vcApartName=" + mApartName,
                        "vcKeyword1=" + mKeyWord1,
                        "vcKeyword2=" + mKeyWord2,
                        "vcKeyword3=" + mKeyWord3,
                        "vcTradeGbn=" + getTradeTypeCode(),
                        "vcAreaSize=",
                        "vcDongName=",
                        "vcKeyword=" + mQueryKeyword,
                        "vcOrderBy="
                };
                xmlDoc = wsCall.callWebService(METHOD_NAME, param);
                // A null or wrongly typed parse result is cast here; the handler reads getCount
                // from it without a null check.
                dealListData = (NaverRealEstatMaemulListData) new XMLParserFactory(xmlDoc).parse("APART", METHOD_NAME);
                bResult = true;

            } catch (Exception e) {
                final String errorText = TAG + e.getMessage();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(applicationContext, errorText, Toast.LENGTH_LONG).show();
                    }
                });
            }
            // True only when the call, the parse and the cast all succeeded without throwing.
            return bResult;
        }
    }


}
