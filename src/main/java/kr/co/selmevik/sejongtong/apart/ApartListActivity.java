/*
 * Shows a paged, filterable list of apartments fetched from a web service. A background task
 * builds request parameters from the activity's filter fields and current page, calls the service,
 * parses the XML reply into ApartListData, and hands it to resultHandler. resultHandler turns each
 * entry into an ApartListItem and appends it to the list the adapter displays. Changing the type,
 * the sort order or the search text clears that list, resets the page to 1 and bumps a request
 * generation so older in-flight replies are dropped. Scrolling to the end adds a placeholder row,
 * then fetches the next page after a delay.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.data.ApartListData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class ApartListActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = ApartListActivity.class.getSimpleName();

    /**
     * Runs one page request: the toggle of the wait layout and the result handling run on the UI
     * thread, while the service call and parsing run on a pool thread because the tasks are
     * started with THREAD_POOL_EXECUTOR.
     */
    private class AsyncGetApartListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetApartList2";
        private WebServiceCall wsCall = null; // 웹호출을 위한 클라이언트 선언
        private ApartListData apartListDatas = null; // XML parser 후 저장될 그릇
        /**
         * The field initializer runs when the task is constructed, so each task keeps the
         * generation that was current when it was created, not when it finishes.
         */
        private final int generation = mRequestGeneration;

        @Override
        protected void onPreExecute() {
            // The wait layout replaces the list only when nothing is shown yet, on the first page
            // or after a reset; a load-more request keeps the existing rows visible.
            if (apartListItems.size() < 1) {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean bResult) {
            // A filter change or search since this task was created has incremented
            // mRequestGeneration, so this reply belongs to an abandoned query and is ignored;
            // otherwise its rows would be appended to the new query's list.
            if (generation != mRequestGeneration) {
                return;
            }
            // Both layouts are hidden whatever the result of a current request. The success handler shows the message
            // layout again if the list is still empty.
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);

            super.onPostExecute(bResult);

            // Both outcomes go through resultHandler, so list updates and the adapter's loaded
            // flag are handled in one place.
            if (bResult) {
                // 핸들러를 통해 UI thread에서 처리
                Message msg = new Message();
                msg.obj = apartListDatas;
                msg.what = APARTLIST_DATA_LOADING_SUCCESS;
                resultHandler.sendMessage(msg);
            } else {
                // On failure the handler only clears the adapter's loading state; the list and
                // page number stay as they were, so the same page is requested again on the next
                // load.
                resultHandler.sendEmptyMessage(APARTLIST_DATA_LOADING_FAIL);
                Toast.makeText(ApartListActivity.this, TAG + "[(아파트)onPostExecute]아파트 목록 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            boolean bReturn = false;
            try {
                // The application object is cast to WebServiceCall, so it must implement that type
                // or the cast throws, which is caught below and reported as a failure. Parameters
                // are built by string concatenation, so a keyword extra that was absent is sent as
                // the text "null".
                wsCall = (WebServiceCall) getApplicationContext();
                // 1. 파라미터 설정한다.
                String[] params = {
                        "iCurrentPage=" + String.valueOf(icurrentPage),
                        "iItemsPerPage=" + String.valueOf(iItemsPerPage),
                        "cClubCode=T1200001",
                        "cApartType=" + mApartType,
                        "vcApartName=" + mApartName,
                        "vcKeyword1=" + mKeyWord1,
                        "vcKeyword2=" + mKeyWord2,
                        "vcKeyword3=" + mKeyWord3,
                        "vcOrderBy=" + mApartOrderBy,
                };

                // 2. wsCall을 이용하여 호출한후 parsing 작업을 한다.
                String result = wsCall.callWebService(METHOD_NAME, params);
                // The parser is given the "APART" tag and the method name, and its result is cast
                // to ApartListData; any parse or cast error falls into the catch and makes the
                // task report false.
                Object obj = new XMLParserFactory(result).parse("APART", METHOD_NAME);
                apartListDatas = (ApartListData) obj;

                // True is set only after the call, parse and cast have all completed without an
                // exception.
                bReturn = true;
            } catch (Exception e) {
                // Toast는 UI 쓰레드에서만 띄울 수 있다.
                final String message = TAG + e.getMessage();
                // doInBackground runs off the UI thread, so the error toast is posted to it;
                // onPostExecute then also shows its own failure toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ApartListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
            return bReturn;
        }
    }


    /**
     * These are final fields with constant initializers, so they can serve as case labels in
     * resultHandler's switch.
     */
    public final int APARTLIST_DATA_LOADING_SUCCESS = 20;
    public final int APARTLIST_DATA_LOADING_FAIL = 21;

    private LinearLayout mLinearLayout;
    private LinearLayout mLinearLayoutMsg;

    private RecyclerView mRecyclerView;
    private ApartListDataAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Shared by the adapter, the tasks and the load-more callback; a trailing null element marks
     * the progress row added while the next page is pending.
     */
    private List<ApartListItem> apartListItems = null;

    protected Handler handler;

    /**
     * The page number of the next request, starting at 1; it advances only after a reply that
     * contains rows.
     */
    protected int icurrentPage = 1;
    protected int iItemsPerPage = 15;
    /**
     * Incremented on every filter change or search so that results from tasks created earlier are
     * discarded in onPostExecute.
     */
    private int mRequestGeneration = 0;

    private String mTitle = null;
    private String mApartType = "";
    private String mApartName = "";
    private String mApartOrderBy = "";
    /**
     * The keyword fields stay null until onCreate reads them from the intent extras.
     */
    private String mKeyWord1 = null;
    private String mKeyWord2 = null;
    private String mKeyWord3 = null;

    private TextView mTvTitle = null;
    private Spinner mSpinner = null;
    private Spinner mSpinnerOrderBy = null;
    private EditText mEtSearch = null;
    private ImageButton mBtnSearch = null;

    // 쓰레드간 핸들러 객체
    private final Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean isHandled = true;
            switch (msg.what) {
                case APARTLIST_DATA_LOADING_SUCCESS: {
                    ApartListData apartListData = (ApartListData) msg.obj;
                    // A reply with zero rows adds nothing and leaves icurrentPage unchanged. With
                    // 15 rows, page 1 becomes 2, so the next load asks for rows 16 to 30.
                    if (apartListData.getCount() > 0) {
                        icurrentPage++;
                        String photoUrl = "";
                        for (int i = 0; i < apartListData.arrayList.size(); i++) {
                            // A non-empty photo path is appended to a fixed host prefix; an empty
                            // one is replaced by a fixed placeholder image address, so every item
                            // gets a full URL.
                            if (!apartListData.arrayList.get(i).getPhoto().isEmpty()) {
                                photoUrl = "http://tong.example" + apartListData.arrayList.get(i).getPhoto();
                            } else {
                                photoUrl = "http://tong.example/Images/common_property/noimg_120x90.gif";
                            }
                            apartListItems.add(new ApartListItem(
                                    apartListData.arrayList.get(i).getApartCode(),
                                    apartListData.arrayList.get(i).getAddr(),
                                    apartListData.arrayList.get(i).getBizName(),
                                    apartListData.arrayList.get(i).getApartName(),
                                    apartListData.arrayList.get(i).getHouseNo(),
                                    apartListData.arrayList.get(i).getTotDongCnt(),
                                    apartListData.arrayList.get(i).getTrade01(),
                                    apartListData.arrayList.get(i).getTrade02(),
                                    apartListData.arrayList.get(i).getTrade03(),
                                    apartListData.arrayList.get(i).getMoveMonthly(),
                                    apartListData.arrayList.get(i).getMonopolyMonthly(),
                                    apartListData.arrayList.get(i).getConstructionName(),
                                    photoUrl,
                                    apartListData.arrayList.get(i).getOfficeTitle(),
                                    apartListData.arrayList.get(i).getOfficeTel()
                            ));
                        }
                        // Clearing the adapter's loading state allows the next load-more trigger;
                        // notifyDataSetChanged redraws the appended rows.
                        mAdapter.setLoaded();
                        mAdapter.notifyDataSetChanged();
                    }

                    // This is checked even when the reply had rows, so after a reset that returns
                    // nothing the message layout replaces both the list and the wait layout.
                    if (apartListItems.size() < 1) {
                        // 목록이 비어 있으면 안내 메시지를 보여준다
                        mRecyclerView.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.GONE);
                        mLinearLayoutMsg.setVisibility(View.VISIBLE);
                    }
                }
                break;
                // Failure only resets the loading state so that scrolling can trigger another
                // attempt.
                case APARTLIST_DATA_LOADING_FAIL:
                    mAdapter.setLoaded();
                    break;
                default:
                    isHandled = false;
            }
            return isHandled;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apartlist);
        try {

            Intent intent = getIntent();
            // All setup sits in one try block, so an exception here, for example when the intent
            // carries no extras, skips the remaining setup and only shows its message.
            mTitle = intent.getExtras().getString("TITLE");
            mApartName = intent.getExtras().getString("NAME");
            mKeyWord1 = intent.getExtras().getString("KEYWORD1");
            mKeyWord2 = intent.getExtras().getString("KEYWORD2");
            mKeyWord3 = intent.getExtras().getString("KEYWORD3");

            mTvTitle = (TextView) findViewById(R.id.titleTv);
            mEtSearch = (EditText) findViewById(R.id.tvSearch);
            mBtnSearch = (ImageButton) findViewById(R.id.btnSearch);

            // An empty name selects title mode with no search controls; any other name is put in
            // the search box, which then drives later queries.
            if (mApartName.equals("")) {
                mTvTitle.setText(mTitle);
                mTvTitle.setVisibility(View.VISIBLE);
                //SearchView 안보임
                mEtSearch.setVisibility(View.GONE);
                mBtnSearch.setVisibility(View.GONE);
            } else {
                mEtSearch.setText(mApartName);
                //SearchView 보임
                mEtSearch.setVisibility(View.VISIBLE);
                mBtnSearch.setVisibility(View.VISIBLE);
                //titleTv 안보임
                mTvTitle.setVisibility(View.GONE);
                mBtnSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String searchKey = mEtSearch.getText().toString();
                        // A blank search shows the keyword hint instead of querying;
                        // getText().toString() does not return null, so the length test is the one
                        // that applies.
                        if (searchKey == null || searchKey.length() == 0) {
                            Toast.makeText(ApartListActivity.this, R.string.hint_tab_apart_keyword, Toast.LENGTH_SHORT).show();
                        } else {
                            mApartName = searchKey;
                            apartListItems.clear();
                            mAdapter.setUnLoaded();
                            mAdapter.notifyDataSetChanged();
                            icurrentPage = 1;
                            // The reset clears the rows, resets the adapter, returns to page 1 and
                            // starts a new generation before the new request is created, so its
                            // task captures the new generation.
                            mRequestGeneration++;
                            new AsyncGetApartListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }
                });
            }
            //백버튼이벤트 설정
            ((ImageButton) findViewById(R.id.backBtn)).setOnClickListener(this);
            // The list is created before the adapter and every task that share it.
            apartListItems = new ArrayList<ApartListItem>();

            mRecyclerView = (RecyclerView) findViewById(R.id.apartlist_recycler_view);
            mLinearLayout = (LinearLayout) findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg = (LinearLayout) findViewById(R.id.msg_LinearLayout);

            handler = new Handler();
            // Recycler View 옵션
            mRecyclerView.setHasFixedSize(true);
            // Linear Layout Manager
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Set CustomAdapter
            mAdapter = new ApartListDataAdapter(this, apartListItems, mRecyclerView);
            // Passes the page size of 15 to the adapter, the same value sent as iItemsPerPage.
            mAdapter.setPageItemCount(iItemsPerPage);
            mRecyclerView.setAdapter(mAdapter);
            // Spinner 유형
            mSpinner = (Spinner) findViewById(R.id.sp_aparttype);
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String strAptType = "";
                    // Maps each type label to the code sent as cApartType. The first label and any
                    // unmatched label give the empty string.
                    switch ((String) parent.getItemAtPosition(position)) {
                        case "전체":
                            strAptType = "";
                            break;
                        case "아파트":
                            strAptType = "101";
                            break;
                        case "주상복합":
                            strAptType = "102";
                            break;
                        case "오피스텔":
                            strAptType = "103";
                            break;
                        case "도시형생활주택":
                            strAptType = "999";
                            break;
                    }
                    // When the label maps to the current value, no request is made; the first
                    // label maps to "", the starting value of mApartType, so an initial selection
                    // of it starts no second load.
                    if (!mApartType.equals(strAptType)) {
                        mApartType = strAptType;
                        apartListItems.clear();
                        mAdapter.setLoaded();
                        mAdapter.notifyDataSetChanged();
                        icurrentPage = 1;
                        mRequestGeneration++;
                        new AsyncGetApartListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Spinner 정렬
            mSpinnerOrderBy = (Spinner) findViewById(R.id.sp_apartorderby);
            mSpinnerOrderBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String vcOrderBy = "";
                    // The date label sorts by cMoveMonthly descending; the name label and any
                    // other label send an empty order, the starting value, so selecting it first
                    // starts no extra load.
                    switch ((String) parent.getItemAtPosition(position)) {
                        case "입주일":
                            vcOrderBy = "cMoveMonthly DESC";
                            break;
                        case "아파트명":
                            vcOrderBy = "";
                            break;
                    }
                    // Same reset as for the type spinner: clear rows, page 1, new generation, then
                    // a fresh request.
                    if (!mApartOrderBy.equals(vcOrderBy)) {
                        mApartOrderBy = vcOrderBy;
                        apartListItems.clear();
                        mAdapter.setLoaded();
                        mAdapter.notifyDataSetChanged();
                        icurrentPage = 1;
                        mRequestGeneration++;
                        new AsyncGetApartListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // The first page is requested with the empty type and order and whatever name and
            // keywords came from the intent.
            new AsyncGetApartListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Load More
            mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    //add null , so the adapter will check view_type and show progress bar at bottom
                    apartListItems.add(null);
                    mAdapter.notifyItemInserted(apartListItems.size() - 1);
                    // The fetch starts 2000 ms after the progress row appears, on the Handler
                    // created in onCreate.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // remove progress item
                            if (apartListItems.isEmpty() || apartListItems.get(apartListItems.size() - 1) != null) {
                                return;
                            }
                            apartListItems.remove(apartListItems.size() - 1);
                            // After the removal, size() is the index the null row had, so this
                            // notifies the right position.
                            mAdapter.notifyItemRemoved(apartListItems.size());
                            new AsyncGetApartListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } // End of run
                    }, 2000); // 2 seconds delay
                } // End of onLoadMore
            }); // End of loadMore
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // Only the back key's down event closes the screen and reports the key as handled; every
        // other key returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            isHandled = true;
        }
        return isHandled;
    }

    @Override
    public void onClick(View v) {
        // The back button in the layout closes the activity the same way as the hardware back key.
        if (v.getId() == R.id.backBtn) {
            try {
                finish();
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
