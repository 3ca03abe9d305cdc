/*
 * Shows a paged list of apartment complexes fetched from a web service, with promotional banner
 * rows mixed into the same list. onCreateView posts JOB_1 to the handler after 100 ms, and the
 * handler then runs initLayout to build the RecyclerView, the two filter spinners and the
 * load-more listener, and to start the first AsyncGetApartListTask. Each task calls GetApartList2
 * on a background thread with the current page, filters and sort order, then passes the parsed
 * result to the handler. The handler appends banner and apartment rows to apartListItems and
 * advances icurrentPage. Changing a spinner or calling doRequery clears the list, resets the page
 * to 1 and bumps mRequestSeq, so responses from older requests are thrown away.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.data.ApartListData;
import kr.co.selmevik.sejongtong.data.ListBannerData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class ApartTabQueryListFragment extends Fragment {

    /**
     * Used as a prefix for the toast messages shown on failure.
     */
    private static final String TAG = ApartTabQueryListFragment.class.getSimpleName();

    private View pageView = null;
    private Context context, applicationContext;

    /**
     * Message codes sent to handler; handleMessage has a case only for the success code, so a fail
     * message falls through and returns false.
     */
    public final int APARTLIST_DATA_LOADING_SUCCESS = 20;
    public final int APARTLIST_DATA_LOADING_FAIL = 21;

    private RecyclerView mRecyclerView;
    private ApartListDataAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout mLinearLayout;
    private LinearLayout mLinearLayoutMsg;
    private Spinner mSpinner = null;
    private Spinner mSpinnerOrderBy = null;
    private TextView mResultCount = null;

    /**
     * Message code that makes the handler run initLayout, sent by the delayed post in
     * onCreateView.
     */
    public final int JOB_1 = 10;

    //service call arys
    private String mApartType = "";
    /**
     * Sort clause sent as vcOrderBy; it stays empty when the 아파트명 entry is selected.
     */
    private String mApartOrderBy = "";
    private String mApartCode = ""; //아파트목록 선택시 아파트코드
    private String mApartName = ""; //아파트명
    /**
     * Keyword filters set by setParam and sent as vcKeyword1 to 3; if they are left null, string
     * concatenation sends the text null.
     */
    private String mKeyWord1 = null;
    private String mKeyWord2 = null;
    private String mKeyWord3 = null;
    private int mMenuSeq_0 = 0; // 아파트 결과별 배너 보여주기 카테고리
    private int mMenuSeq_1 = 0; // 우상단 배너 보여주기 카테고리
    private int mMenuSeq_2 = 0; // 사용되지 않는 변수
    private int mMenuSeq_3 = 0; // 리스트 배너 보여주기 카테고리

    // 배너를 3번만 추출해서 보여주기 위해서, 한번만 카운트를 하고 그 후에 계속 랜덤을 돌려서 인덱스를 잡음!
    private Boolean mCategoryBannerCountered = false;
    /**
     * Set once the top-right and list banners have been added, or by setParam when MenuSeq_1 is
     * -1; neither this flag nor the counting flag is cleared in this class, so those banners are
     * added at most once per fragment instance.
     */
    private Boolean mCategoryBannerInserted = false;
    /**
     * Counts apartment rows added while a level-0 banner index is chosen; the banner is inserted
     * when the count reaches 5.
     */
    private int m1stCategoryBannerPosition = 0;

    /**
     * Per-category banner counts, filled once from the shared banner list and used as bounds for
     * random.nextInt.
     */
    int bannerCnt_0 = 0; // 아파트 결과 사이 배너
    int bannerCnt_1 = 0; // 우상단 배너
    int bannerCnt_2 = 0; // 사용되지 않음
    int bannerCnt_3 = 0; // 리스트배너

    /**
     * Chosen 0-based rank among the matching banners; -1 means no banner was chosen, and insertion
     * is skipped.
     */
    int bannerIndex_0 = -1; // 아파트 결과 사이 배너
    int bannerIndex_1 = -1; // 우상단 배너
    int[] bannerIndex_3 = new int[] {-1, -1, -1}; // 리스트배너, 하나의 아파트 리스트에서 3번만 추출하는데 추출한 인덱스를 3번 모두 비교해서 같으면 안됨!

    /**
     * The Application object cast to WebServiceCall; it supplies the service call, the banner list
     * and the account.
     */
    private WebServiceCall wsCall = null;

    /* Returned Data Arys*/
    private List<ApartListItem> apartListItems = null;

    /* Paging Arys*/
    protected int icurrentPage = 1;
    /**
     * Each task and each pending load-more runnable captures this value and does nothing if it has
     * changed in the meantime.
     */
    private int mRequestSeq = 0; // 조회 조건이 바뀔 때마다 증가, 이전 조회 결과는 버림
    /**
     * Page size sent to the service and also handed to the adapter through setPageItemCount.
     */
    protected int iItemsPerPage = 15;

    /**
     * Stores the search name, keywords and banner categories that every later request and banner
     * pass reads; it starts no request itself. It must run before initLayout starts the first task
     * if the first page is to use these values.
     */
    public void setParam(String ApartName, String KeyWord1,String KeyWord2,String KeyWord3, int MenuSeq_0, int MenuSeq_1, int MenuSeq_2, int MenuSeq_3) {

        this.mApartName = ApartName;
        this.mKeyWord1 = KeyWord1;
        this.mKeyWord2 = KeyWord2;
        this.mKeyWord3 = KeyWord3;
        this.mMenuSeq_0 = MenuSeq_0;
        this.mMenuSeq_1 = MenuSeq_1;
        this.mMenuSeq_2 = MenuSeq_2;
        this.mMenuSeq_3 = MenuSeq_3;

        // MenuSeq_1 이 -1 이면 우상단 배너 X
        if (this.mMenuSeq_1 == -1) {
            // The same flag also guards the level-3 list banners, so -1 here suppresses those as
            // well.
            mCategoryBannerInserted = true; // 배너 처리가 완료된 것으로 간주함
        }
    }

    /**
     * Restarts the query from page 1 with the current parameters, for example after setParam. It
     * uses apartListItems and mAdapter, so initLayout must have run first. Bumping mRequestSeq
     * before the new task is built makes any task still in flight, and any pending load-more
     * runnable, discard its result.
     */
    public void doRequery() {
        mRequestSeq++;
        apartListItems.clear();
        mAdapter.setLoaded();
        mAdapter.notifyDataSetChanged();
        icurrentPage = 1;

        new AsyncGetApartListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so layout params on the XML root are not applied.
        pageView = inflater.inflate(R.layout.apart_tab_query_list_fragment, null);

        context = getContext();
        applicationContext = getActivity().getApplicationContext();

        // Assumes the Application subclass is WebServiceCall; any other type throws
        // ClassCastException here.
        wsCall = (WebServiceCall) applicationContext;

        // Layout setup is deferred by 100 ms through the handler's JOB_1 case, so initLayout runs
        // after onCreateView has returned pageView; until then the list and adapter fields are
        // null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(JOB_1);
            }
        }, 100);

        return pageView;
    }

    private void initLayout(View view) {

        // This list object is shared with the adapter and is never reassigned elsewhere, only
        // cleared or appended to, so the adapter always sees the current rows.
        apartListItems = new ArrayList<ApartListItem>();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.apartlist_recycler_view);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.wait_LinearLayout);
        mLinearLayoutMsg = (LinearLayout) view.findViewById(R.id.msg_LinearLayout); // 아파트리스트0건시

        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new ApartListDataAdapter(context, apartListItems, mRecyclerView);

        mAdapter.setPageItemCount(iItemsPerPage);

        mRecyclerView.setAdapter(mAdapter);

        mResultCount = (TextView) view.findViewById(R.id.result_count);

        mSpinner = (Spinner) view.findViewById(R.id.sp_aparttype);
        // Maps the displayed type label to the cApartType code; an unknown label keeps the empty
        // code, the same as 전체.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String aparttype = (String) parent.getItemAtPosition(position);
                String aptType = "";
                switch (aparttype) {
                    case  "전체":
                        aptType = "";
                        break;
                    case  "아파트":
                        aptType = "101";
                        break;
                    case  "도시형생활주택":
                        aptType = "999";
                        break;
                    case  "오피스텔":
                        aptType = "103";
                        break;
                    case  "주상복합":
                        aptType = "102";
                        break;
                }

                //쿼리조건 바뀌었으면..
                if (!mApartType.equals(aptType)) {

                    mApartType = aptType;
                    // Bumped before the list is cleared, so results still in flight for the old
                    // type are dropped in onPostExecute.
                    mRequestSeq++;

                    apartListItems.clear();

                    mAdapter.setLoaded();
                    mAdapter.notifyDataSetChanged();
                    icurrentPage = 1;

                    new AsyncGetApartListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        mSpinnerOrderBy = (Spinner) view.findViewById(R.id.sp_apartorderby);
        // Same reload pattern as the type spinner, applied to the sort clause; 입주일 sorts by
        // move-in month, newest first.
        mSpinnerOrderBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String orderBy = (String) parent.getItemAtPosition(position);
                String orderByApart = "";
                switch (orderBy) {
                    case  "아파트명":
                        orderByApart = "";
                        break;
                    case  "입주일":
                        orderByApart = "cMoveMonthly DESC";
                        break;
                }

                //orderby 바뀌었으면..
                if (!mApartOrderBy.equals(orderByApart)) {

                    mApartOrderBy = orderByApart;
                    mRequestSeq++;

                    apartListItems.clear();

                    mAdapter.setLoaded();
                    mAdapter.notifyDataSetChanged();
                    icurrentPage = 1;

                    new AsyncGetApartListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //아파트 목록 얻어오기 Task
        new AsyncGetApartListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        //더보기 처리
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null entry marks the end of the list while the next page is pending; it is
                // removed before the request starts, so it never stays alongside fetched rows.
                apartListItems.add(null);
                mAdapter.notifyItemInserted(apartListItems.size() - 1);
                // Captured so that the delayed runnable can tell whether a requery happened during
                // the 1000 ms wait.
                final int seq = mRequestSeq;

                // 진행 표시 항목을 제거한 뒤 다음 페이지 조회
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // After a requery the list has already been cleared, so removing the last
                        // element would remove the wrong row, or throw on an empty list with index
                        // -1; returning early avoids both.
                        if (seq != mRequestSeq) return;
                        apartListItems.remove(apartListItems.size() - 1);
                        // The removed index equals the new size; for example, with 16 rows and the
                        // null at 15, the size is 15 after removal, which matches the removed
                        // position.
                        mAdapter.notifyItemRemoved(apartListItems.size());

                        //추가데이터 조회
                        new AsyncGetApartListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    }
                }, 1000);
            }
        });
    }

    /**
     * One request per instance; an AsyncTask can execute only once, so every reload constructs a
     * new task.
     */
    private class AsyncGetApartListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetApartList2";
        private ApartListData apartListDatas = null;
        /**
         * Initialised when the task is constructed on the main thread, just before execute, so it
         * records the sequence number of the request that created it.
         */
        private final int mSeq = mRequestSeq;

        @Override
        protected void onPreExecute() {

            // 목록이 비어 있을 때만 로딩 화면 표시
            if (apartListItems.size() < 1) {
                // The loading view replaces the list only for a first page; during load-more the
                // existing rows stay visible.
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // A newer request has started since this task was created, so this result is discarded
            // without touching the views or the list.
            if (mSeq != mRequestSeq) return;

            // Views return to the list state here; handleMessage shows the empty-result message
            // again if the list is still empty.
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);

            //0건일경우
            mLinearLayoutMsg.setVisibility(View.GONE);

            super.onPostExecute(result);

            if (!result) {
                // The handler has no case for this code, so only the toast below reports the
                // failure; the list and page number are left as they were.
                handler.sendEmptyMessage(APARTLIST_DATA_LOADING_FAIL);

                Toast.makeText(applicationContext, TAG
                        + "[(아파트)onPostExecute]아파트 목록 가져오기 실패"
                        , Toast.LENGTH_LONG)
                        .show();
            } else {
                // The parsed data goes to the handler, which makes every change to the list.
                Message msg = new Message();
                msg.obj = apartListDatas;
                msg.what = APARTLIST_DATA_LOADING_SUCCESS;
                handler.sendMessage(msg);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Any exception from the call or the parse leaves ret false; its message is shown by a
            // toast posted through the handler rather than from this background thread.
            boolean ret = false;

            try {

                // Parameters go out as name=value strings in this fixed order. The club code is
                // constant, and the other values are read from the fragment's fields when the task
                // runs; for example, the second page sends iCurrentPage=2 and iItemsPerPage=15.
                String[] argstrings = new String[9];
                argstrings[0] = "iCurrentPage=" + icurrentPage;
                argstrings[1] = "iItemsPerPage=" + iItemsPerPage;
                argstrings[2] = "cClubCode=T1200001";
                argstrings[3] = "cApartType=" + mApartType;
                argstrings[4] = "vcApartName=" + mApartName;
                argstrings[5] = "vcKeyword1=" + mKeyWord1;
                argstrings[6] = "vcKeyword2=" + mKeyWord2;
                argstrings[7] = "vcKeyword3=" + mKeyWord3;
                argstrings[8] = "vcOrderBy=" + mApartOrderBy;

                String responseText = wsCall.callWebService(METHOD_NAME, argstrings);
                XMLParserFactory xmlparser = new XMLParserFactory(responseText);
                apartListDatas = (ApartListData) xmlparser.parse("APART", METHOD_NAME);

                ret = true;

            } catch (Exception e) {
                final String message = TAG + e.getMessage();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show();
                    }
                });
            }

            return ret;
        }
    }

    //get message from AsyncTask
    final public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Returns true for the two handled codes and false for any other, including
            // APARTLIST_DATA_LOADING_FAIL.
            boolean ret = false;
            switch (msg.what) {

                case APARTLIST_DATA_LOADING_SUCCESS:

                    ApartListData ApartListDatas = (ApartListData) msg.obj;
                    // Shows the total reported by getCount, not the number of rows loaded so far.
                    mResultCount.setText(String.format("검색결과 (%d건)", ApartListDatas.getCount()));

                    // 배너 추출
                    ArrayList<ListBannerData.ListBannerDataItem> listBannerList = null;
                    // The same banner list from the application object is scanned for every
                    // category; when it is null, no banner is chosen or inserted.
                    listBannerList = ((WebServiceCall)applicationContext).getListBannerList();

                    //유료회원일경우 배너 넣지 않음
                    if (!wsCall.getAccount().isLogin() || !wsCall.getAccount().getListBannerPayYN() ) {

                        Random random = new Random();
                        // Counting and index picking happen only on the first successful page that
                        // has a non-null banner list; later pages and requeries reuse the chosen
                        // indices.
                        if (mCategoryBannerCountered == false) {
                            if (listBannerList != null) {
                                for (int i = 0; i < listBannerList.size(); i++) {
                                    // The else-if chain counts each banner in at most one
                                    // category, and level 2 banners are not counted.
                                    if (listBannerList.get(i).getLevel() == 0 && listBannerList.get(i).getMenuSeq() == mMenuSeq_0)
                                        bannerCnt_0++;
                                    else if (listBannerList.get(i).getLevel() == 1 && listBannerList.get(i).getMenuSeq() == mMenuSeq_1)
                                        bannerCnt_1++;
                                    else if (listBannerList.get(i).getLevel() == 3 && listBannerList.get(i).getMenuSeq() == mMenuSeq_3)
                                        bannerCnt_3++;
                                }

                                if (bannerCnt_1 > 0) // 랜덤하게 인덱스를 잡습니다
                                    bannerIndex_1 = random.nextInt(bannerCnt_1);
                                if (bannerCnt_3 > 0) {
                                    // 최대 3개까지, 앞에서 뽑은 인덱스와 겹치지 않도록 다시 뽑는다
                                    for (int i = 0; i < bannerCnt_3 && i < 3; i++) {
                                        boolean duplicated;
                                        do {
                                            bannerIndex_3[i] = random.nextInt(bannerCnt_3);
                                            duplicated = false;
                                            for (int k = 0; k < i; k++) {
                                                if (bannerIndex_3[i] == bannerIndex_3[k]) {
                                                    duplicated = true;
                                                    break;
                                                }
                                            }
                                        } while (duplicated);
                                    }
                                }
                                if (bannerCnt_0 > 0) // 랜덤하게 인덱스를 잡습니다
                                    bannerIndex_0 = random.nextInt(bannerCnt_0);

                                mCategoryBannerCountered = true;
                            }
                        }

                        // 1회만 호출하면 되는 배너 추가 (우상단, 리스트배너)
                        if (mCategoryBannerInserted == false) {
                            if (listBannerList != null) {

                                // Finds the banner by counting matches in list order from -1, so
                                // the match whose 0-based rank equals bannerIndex_1 is used; for
                                // example, matches at list positions 2, 5 and 7 with bannerIndex_1
                                // = 1 select position 5.
                                if (bannerIndex_1 != -1) {
                                    int bannerSameMenuSeqCurrentIndex_1 = -1;
                                    for (int i = 0; i < listBannerList.size(); i++) {
                                        if (listBannerList.get(i).getLevel() == 1 && listBannerList.get(i).getMenuSeq() == mMenuSeq_1) {
                                            bannerSameMenuSeqCurrentIndex_1++;
                                            if (bannerSameMenuSeqCurrentIndex_1 == bannerIndex_1) {

                                                String LinkURL = listBannerList.get(i).getLinkUrl().toString();
                                                String BizName = listBannerList.get(i).getLinkUrlType().toString();
                                                // Banner rows reuse ApartListItem: the code _banner_
                                                // marks them, the name field carries the link URL
                                                // and the biz name carries the link type. The photo
                                                // is the host prefix plus the image directory and
                                                // file.
                                                String Photo = "http://portal.example" + listBannerList.get(i).getImageDir() + listBannerList.get(i).getImageFile();

                                                ApartListItem apartListItem_new = new ApartListItem();
                                                apartListItem_new.setApartCode("_banner_");
                                                apartListItem_new.setApartName(LinkURL);
                                                apartListItem_new.setBizName(BizName);
                                                apartListItem_new.setPhoto(Photo);
                                                apartListItems.add(apartListItem_new);
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Adds up to three level-3 banners in the order their indices were
                                // drawn, after the top-right banner and before any apartment from
                                // this page.
                                for (int i = 0; i < bannerCnt_3 && i < 3; i++) {
                                    if (bannerIndex_3[i] != -1) {
                                        int bannerSameMenuSeqCurrentIndex_3 = -1;
                                        for(int j = 0; j < listBannerList.size(); j++) {

                                            if (listBannerList.get(j).getLevel() == 3 && listBannerList.get(j).getMenuSeq() == mMenuSeq_3) {
                                                bannerSameMenuSeqCurrentIndex_3++;
                                                if (bannerSameMenuSeqCurrentIndex_3 == bannerIndex_3[i]) {

                                                    String LinkURL = listBannerList.get(j).getLinkUrl().toString();
                                                    String BizName = listBannerList.get(j).getLinkUrlType().toString();
                                                    String Photo = "http://portal.example" + listBannerList.get(j).getImageDir() + listBannerList.get(j).getImageFile();

                                                    ApartListItem apartListItem_new = new ApartListItem();
                                                    apartListItem_new.setApartCode("_banner_");
                                                    apartListItem_new.setApartName(LinkURL);
                                                    apartListItem_new.setBizName(BizName);
                                                    apartListItem_new.setPhoto(Photo);
                                                    apartListItems.add(apartListItem_new);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                                // Set even when no banner matched, so this block runs once per
                                // fragment once a non-null banner list has been seen.
                                mCategoryBannerInserted = true;
                            }
                        }
                    }

                    //넣는다.
                    if (ApartListDatas.arrayList != null && ApartListDatas.arrayList.size() > 0) {
                        icurrentPage++;

                        for (int j = 0; j < ApartListDatas.arrayList.size(); j++) {
                            final String F_PHOTO = ApartListDatas.arrayList.get(j).getPhoto();
                            // Photo paths from the service are relative: an empty path becomes a
                            // placeholder image on the same host, and any other path gets the host
                            // prefix.
                            String photo =  F_PHOTO.isEmpty()
                                    ? "http://portal.example/Images/common_property/noimg_120x90.gif"
                                    : "http://portal.example" + ApartListDatas.arrayList.get(j).getPhoto();

                            // 아파트 정보 추출
                            apartListItems.add(new ApartListItem(
                                    ApartListDatas.arrayList.get(j).getApartCode(),
                                    ApartListDatas.arrayList.get(j).getAddr(),
                                    ApartListDatas.arrayList.get(j).getBizName(),
                                    ApartListDatas.arrayList.get(j).getApartName(),
                                    ApartListDatas.arrayList.get(j).getHouseNo(),
                                    ApartListDatas.arrayList.get(j).getTotDongCnt(),
                                    ApartListDatas.arrayList.get(j).getTrade01(),
                                    ApartListDatas.arrayList.get(j).getTrade02(),
                                    ApartListDatas.arrayList.get(j).getTrade03(),
                                    ApartListDatas.arrayList.get(j).getMoveMonthly(),
                                    ApartListDatas.arrayList.get(j).getMonopolyMonthly(),
                                    ApartListDatas.arrayList.get(j).getConstructionName(),
                                    photo,
                                    ApartListDatas.arrayList.get(j).getOfficeTitle(),
                                    ApartListDatas.arrayList.get(j).getOfficeTel()
                                    ));


                            // 아파트 5번째에 배너 추가
                            if (bannerIndex_0 != -1) {
                                 // The counter runs across pages and requeries without being
                                 // reset, so the level-0 banner goes in once, right after the
                                 // fifth apartment this fragment lists; with 15 rows per page,
                                 // that is the fifth apartment of the first page.
                                 if (++m1stCategoryBannerPosition == 5) { // 다섯 번째 아파트 뒤에 한 번만 배너를 넣음
                                     int bannerSameMenuSeqCurrentIndex_0 = -1;
                                     for (int i = 0; i < listBannerList.size(); i++) {
                                         if (listBannerList.get(i).getLevel() == 0 && listBannerList.get(i).getMenuSeq() == mMenuSeq_0) {
                                             bannerSameMenuSeqCurrentIndex_0++;

                                             if (bannerSameMenuSeqCurrentIndex_0 == bannerIndex_0) {

                                                 String LinkURL = listBannerList.get(i).getLinkUrl().toString();
                                                 String BizName = listBannerList.get(i).getLinkUrlType().toString();
                                                 String Photo = "http://portal.example" + listBannerList.get(i).getImageDir() + listBannerList.get(i).getImageFile();

                                                 ApartListItem apartListItem_new = new ApartListItem();
                                                 apartListItem_new.setApartCode("_banner_");
                                                 apartListItem_new.setApartName(LinkURL);
                                                 apartListItem_new.setBizName(BizName);
                                                 apartListItem_new.setPhoto(Photo);
                                                 apartListItems.add(apartListItem_new);
                                                 break;
                                             }
                                         }
                                     }

                                 }
                            }
                        }
                        // Reached only when the page had at least one apartment; the adapter is
                        // refreshed once for the whole batch of banners and rows.
                        mAdapter.setLoaded();
                        mAdapter.notifyDataSetChanged();
                    }

                    // 아파트 0건
                    if (apartListItems.size() < 1) {
                        mRecyclerView.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.GONE);
                        mLinearLayoutMsg.setVisibility(View.VISIBLE);
                    }

                    ret = true;
                    break;
                case JOB_1:
                    // Builds the views and starts the first request; this runs once, from the post
                    // in onCreateView.
                    initLayout(pageView);

                    ret = true;
                    break;
            }

            return ret;
        }
    });
}
