/*
 * Shows a paged, searchable list of broker members fetched from a web service.
 * AsyncRelatyMembedrListTask sends the page, page size and keyword on the thread pool and parses
 * the XML reply into BrokerData. It then queues the result for handler, which appends the items to
 * memberList. Scrolling near the end adds a null placeholder, removes it 100 ms later, advances
 * icurrentPage and starts the next fetch. A search clears the list, restarts at page 1 and bumps
 * requestGeneration so that results from earlier tasks are dropped.
 */
package kr.co.selmevik.sejongtong.member;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.data.BrokerData;

public class AccountRealtyMemberListViewActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = AccountRealtyMemberListViewActivity.class.getSimpleName();

    public final int DRONE_LIST_ACTIVITY_UPDATE = 10;         //액티비티 업데이트.

    public final int DRONE_LIST_DATA_LOADING_SUCCESS = 20;  //자료 처리 성공.
    public final int DRONE_LIST_DATA_LOADING_FAIL = 21;     //자료 처리 실패.

    public final int DRONE_CATEGORY_SEL_CHANGED = 30;       //홈 이벤트 상세 셀렉트.

    private LinearLayout categoryLL = null;

    /**
     * Page number sent with each request: advanced before each load-more fetch, reset to 1 on
     * search, and stepped back after a failed page so that page is fetched again.
     */
    protected int icurrentPage = 1;                          //화면 표시 시작 페이지.
    /**
     * Page size sent to the service and passed to the adapter as its page item count.
     */
    protected int iItemsPerPage = 15;   //화면에 표시할 아이템 개수

    private ImageButton mBtnSearch = null;
    /**
     * Trimmed text from the search box, sent as vcKeyword; while it is empty, the key is sent with
     * no value.
     */
    private String searchKeyword = "";
    private Boolean mCategoryBannerCountered = false;
    private Boolean mCategoryBannerInserted = mCategoryBannerCountered;
    private int m1stCategoryBannerPosition = 0;
    private LinearLayout bodyLayout = null, loginLayout = null;

    private RecyclerView mRecyclerView;
    private AccountRealtyMemberListViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout mLinearLayout;
    private LinearLayout mLinearLayoutMsg;
    private Context context = null;
    WebServiceCall wsCall = null;
    /**
     * Passed to the adapter. The handler appends to it, the load-more listener adds and removes a
     * null placeholder, and search clears it.
     */
    private ArrayList<BrokerData> memberList = null;
    /**
     * Incremented on each search; each task records the value when it is created and discards its
     * result if the value has changed by onPostExecute.
     */
    private int requestGeneration = 0;

    // Handler 선언
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only the success and failure messages are handled here; others return false.
            if (msg.what == DRONE_LIST_DATA_LOADING_SUCCESS) {
                ArrayList itmList = (ArrayList) msg.obj;
                if (itmList != null) {
                    BrokerData itm = null;
                    //데이터 셋 멤버 리스트에 추가
                    for (int i = 0; i < itmList.size(); i++) {
                        try {
                            itm = (BrokerData) ((BrokerData) itmList.get(i)).clone();
                            memberList.add(itm);
                        } catch (CloneNotSupportedException ce) {
                        }
                    }

                    mAdapter.setLoaded();
                    mAdapter.notifyDataSetChanged();
                }
                // Handled after onPostExecute has made the list visible, because the message is
                // queued, so an empty result still ends with only the message layout showing.
                if (memberList.size() < 1) {
                    mRecyclerView.setVisibility(View.GONE);
                    mLinearLayout.setVisibility(View.GONE);
                    mLinearLayoutMsg.setVisibility(View.VISIBLE);
                }
                return true;
            } else if (msg.what == DRONE_LIST_DATA_LOADING_FAIL) {
                // The failed page is requested again on the next scroll near the end.
                if (icurrentPage > 1) icurrentPage--;
                // With the decrement above, a failed page 3 leaves icurrentPage at 2 and the next
                // load-more raises it back to 3; a failed first page stays at 1.
                mAdapter.setLoaded();
                return true;
            } else {
                // Returning false leaves other message codes to the Handler's own handleMessage.
                return false;
            }
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The application object is cast to WebServiceCall, so the app's Application class must be
        // of that type or this throws ClassCastException.
        wsCall = (WebServiceCall) getApplicationContext();
        this.initLayout();
    }

    private void initLayout() {
        setContentView(R.layout.activity_account_realty_member_list_view);

        // 백 버튼 클릭 이벤트
        ((ImageButton) findViewById(R.id.backBtn)).setOnClickListener(this);

        // Created before the adapter, so the adapter and this activity use the same list object.
        memberList = new ArrayList<BrokerData>();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLinearLayout = (LinearLayout) findViewById(R.id.wait_LinearLayout);
        mLinearLayoutMsg = (LinearLayout) findViewById(R.id.msg_LinearLayout);
        categoryLL = (LinearLayout) findViewById(R.id.category_ll);

        // 검색바 이벤트
        mBtnSearch = (ImageButton) findViewById(R.id.btnSearch);
        if (mBtnSearch != null)
            mBtnSearch.setOnClickListener(this);

        // use a linear layout manager
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // specify an adapter
        mAdapter = new AccountRealtyMemberListViewAdapter(this, memberList, mRecyclerView);
        mAdapter.setPageItemCount(iItemsPerPage); //전 아이템이 iItemsPerPage 이면.. next data가 남아 있을 것임.
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //add null , so the adapter will check view_type and show progress bar at bottom
                memberList.add(null);
                // After the add, the placeholder's index is size - 1, e.g. 15 when 15 members are
                // shown.
                mAdapter.notifyItemInserted(memberList.size() - 1);

                // Runs 100 ms later on the same handler, on the UI thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A search may have cleared the list and its placeholder in the meantime.
                        if (memberList.isEmpty() || memberList.get(memberList.size() - 1) != null)
                            return;
                        //   remove progress item
                        memberList.remove(memberList.size() - 1);
                        // After the removal, size equals the removed index: 16 entries with the
                        // placeholder at 15 become 15, so position 15 is reported as removed.
                        mAdapter.notifyItemRemoved(memberList.size());

                        // Incremented on the UI thread before the task starts; doInBackground
                        // reads it when it runs.
                        icurrentPage++;
                        AsyncRelatyMembedrListTask articalList = new AsyncRelatyMembedrListTask();
                        articalList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }, 100);

            }
        });

        // Called before the first fetch; the handler calls setLoaded once a result arrives.
        mAdapter.setUnLoaded();
        mAdapter.notifyDataSetChanged();

        // 초기 자료 적재.
        icurrentPage = 1;
        AsyncRelatyMembedrListTask articalList = new AsyncRelatyMembedrListTask();
        articalList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any other key returns false without calling super, so this activity does not consume it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        try {
            if (id == R.id.backBtn) {
                finish();
            } else if (id == R.id.btnSearch) {
                // Throws if the search box is missing or is not an EditText; the catch below shows
                // the exception message as a toast.
                searchKeyword = ((EditText) findViewById(R.id.tvSearch)).getText().toString().trim();
                // Bumped before the list is cleared, so a task already running discards its result
                // in onPostExecute instead of appending rows for the old keyword or page.
                requestGeneration++;
                memberList.clear();
                mAdapter.setUnLoaded();
                mAdapter.notifyDataSetChanged();
                icurrentPage = 1;
                AsyncRelatyMembedrListTask als = new AsyncRelatyMembedrListTask();
                als.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }


    private class AsyncRelatyMembedrListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetUserBrokerList";
        private ArrayList<BrokerData> resultList = null;
        /**
         * Captured when the task object is created on the UI thread, at the search or load request
         * that started it.
         */
        private final int generation = requestGeneration;

        @Override
        protected void onPreExecute() {
            // The wait layout replaces the list only while the list is empty (the first page or
            // after a search); later pages keep the list on screen.
            if (memberList.size() < 1) {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            // Results of a request started before the latest search are dropped.
            if (generation != requestGeneration) return;
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);
            super.onPostExecute(isSuccess);

            if (isSuccess) {
                Message msg = new Message();
                msg.obj = resultList;
                msg.what = DRONE_LIST_DATA_LOADING_SUCCESS;
                // Queued rather than handled directly, so the append happens in a later pass of
                // the main loop.
                handler.sendMessage(msg);
            } else {
                // The failure message carries no payload; the handler only steps the page back and
                // calls setLoaded.
                handler.sendEmptyMessage(DRONE_LIST_DATA_LOADING_FAIL);
                Toast.makeText(AccountRealtyMemberListViewActivity.this, TAG + "회원목록 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean isSuccess = false;
            try {
                // Each parameter is a name=value string; icurrentPage and searchKeyword are read
                // here on the worker thread, so a change made before this line runs is reflected
                // in the request.
                String[] parameter = {"iCurrentPage=" + icurrentPage,
                        "iItemsPerPage=" + iItemsPerPage,
                        "cClubCode=T1200001",
                        "vcKeyword=" + searchKeyword,
                        "vcOrderBy="};
                // Blocking network call; any exception from it or from parsing skips isSuccess =
                // true, and the task reports failure.
                String xmlString = wsCall.callWebService(METHOD_NAME, parameter);

                XMLParserFactory xmlParser = new XMLParserFactory(xmlString);
                // Parse is given the element name MEMBER and the method name, and its result is
                // cast unchecked to a list of BrokerData.
                resultList = (ArrayList<BrokerData>) xmlParser.parse("MEMBER", METHOD_NAME);

                isSuccess = true;
            } catch (Exception e) {
                // Toasts must be shown from the UI thread
                final String message = TAG + e.getMessage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AccountRealtyMemberListViewActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
            // False on any exception, which makes onPostExecute send the failure message and show
            // a second toast.
            return isSuccess;
        }
    }
}
