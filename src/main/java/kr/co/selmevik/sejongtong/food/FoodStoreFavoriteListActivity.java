/*
 * Lists the stored favorite stores (rows of the favorite table whose value01 is '4'), optionally
 * filtered by the spinner's type, and lets the user select and delete them. AsyncGetStoreListTask
 * reads the rows off the main thread. Its result goes through mListHandler, which copies each row
 * into storeListItems, the list the adapter was built on. Delete mode swaps the header controls
 * for a select-all box and a button bar. AsyncDeleteStoreListTask then deletes database rows in
 * the background and posts each list removal back to the main thread, and both tasks share
 * storeListItems, mAdapter and mDb with the listeners.
 */
package kr.co.selmevik.sejongtong.food;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.FavoriteSQLiteOpenHelper;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.StoreFavoriteListData;

public class FoodStoreFavoriteListActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = FoodStoreFavoriteListActivity.class.getSimpleName();

// Data List Load Event Code
    public final int SHOPFAVORITELIST_DATA_LOADING_SUCCESS = 20;
    /**
     * Sent when a load fails; mListHandler has no case for this code, so it changes nothing beyond
     * what onPostExecute already did.
     */
    public final int SHOPFAVORITELIST_DATA_LOADING_FAIL = 21;

// 데이터 목록 출력
    private RecyclerView mRecyclerView;
// 레이아웃 관리자
    private LinearLayoutManager mLayoutManager;
// 리스트뷰 아답터
    private FoodStoreFavoriteListdataAdapter mAdapter;
// 쇼핑 정보 조회 유형
    private String mStoreType;
// 즐겨찾기 가게 정보 목록
    private List<StoreFavoriteListData> storeListItems = null;
// 진행사항 알림
    private LinearLayout mLinearLayout;
    /**
     * Shown when a finished load leaves the list empty, in place of the list and the waiting
     * layout.
     */
    private LinearLayout mLinearLayoutMsg;
    /**
     * Button bar that is visible only in delete mode.
     */
    private LinearLayout mLinearLayoutBtn;
// 처리 Handler
    protected Handler handler;

    private TextView mTvTitle = null;
    private Spinner mSpinner = null;
    private ImageButton mBackBtn = null;
    private ImageButton mBtnDelete = null;

    private CheckBox chkAllSelect = null;
    private boolean bCheckedAllSelected = true;  // 전체선택 CheckBox 클릭 이벤트 발생 활성화 여부

    /**
     * Built in onCreate; each task opens a database through it and stores it in mDb, which both
     * tasks share.
     */
    FavoriteSQLiteOpenHelper mDbHelper;
    SQLiteDatabase mDb = null;

    /**
     * Sets the same starting values the field declarations give; mStoreType starts as the value
     * for which the load query adds no type filter.
     */
    public FoodStoreFavoriteListActivity() {
        storeListItems = null;
        mStoreType = "전체";
        mTvTitle = null;
        mSpinner = null;
        mBackBtn = null;
        mBtnDelete = null;
        chkAllSelect = null;
        bCheckedAllSelected = true;
        mDb = null;
    }

    /**
     * Wires the views, builds the adapter on storeListItems, starts outside delete mode and
     * launches the first load. Any exception during setup is shown as a long toast, and the
     * statements after it in the try are skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foodstore_activity_favorite_manager);

        try {
            getIntent();

            mTvTitle = this.findViewById(R.id.titleTv);
            chkAllSelect = findViewById(R.id.chk_All);
            chkAllSelect.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                // Copies the all box state into every item's selected flag; the
                // bCheckedAllSelected check lets SetCheckBoxAllValue move the box without this
                // loop running.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (bCheckedAllSelected) {
                        if (buttonView.getId() == R.id.chk_All) {
                            if (isChecked) {
                                for( int i=0; i<storeListItems.size(); i++) {
                                    storeListItems.get(i).setSelected(true);
                                }

                            } else {
                                for( int i=0; i<storeListItems.size(); i++) {
                                    storeListItems.get(i).setSelected(false);
                                }
                            }

                            // Redraws all rows so every check mark follows the new flags.
                            mAdapter.setLoaded();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            mBackBtn = findViewById(R.id.backBtn);
            mBackBtn.setOnClickListener(this);

            mBtnDelete = findViewById(R.id.btnDelete);
            mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete mode is entered only when there is something to delete; otherwise a
                    // short toast is shown instead.
                    if( storeListItems.size() > 0) {
                        setControlDeleteMode(true);
                    } else {
                        Toast.makeText(FoodStoreFavoriteListActivity.this, "삭제할 목록이 없습니다..", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            mDbHelper = new FavoriteSQLiteOpenHelper(this, this.getString(R.string.favorite_db_name), null, R.integer.favorite_db_version);

            // Created before the adapter, which is given this same list object; all later code
            // changes it in place instead of assigning a new list.
            storeListItems = new ArrayList<>();
            mRecyclerView = findViewById(R.id.shoplist_recycler_view);
            mLinearLayout = findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg = findViewById(R.id.msg_LinearLayout);
            mLinearLayoutBtn = findViewById(R.id.btn_LinearLayout);

            handler = new Handler();

// 리사이클러뷰 객체 초기화 설정
            mRecyclerView.setHasFixedSize(true);
// 레이아웃 관리자 설정
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
// 어답터 설정
            mAdapter = new FoodStoreFavoriteListdataAdapter(this, storeListItems, mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);

            mSpinner = (Spinner) findViewById(R.id.sp_shoptype);
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    String strShopType = (String)adapterView.getItemAtPosition(position);
                    // Reloads only when the type really changes; if the spinner's first selection
                    // arrives here equal to the starting type, no second load starts next to the
                    // one onCreate starts.
                    if( !mStoreType.equals(strShopType)) {
                        mStoreType = strShopType;
                        // Clearing before the new task is built lets its onPreExecute see an empty
                        // list and show the waiting layout; building the task also makes it
                        // mLastListTask, so an older load's reply is dropped.
                        storeListItems.clear();
                        mAdapter.setUnLoaded();
                        mAdapter.notifyDataSetChanged();

                        // 선택한 유형의 즐겨찾기 목록 다시 가져오기
                        new AsyncGetStoreListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Starts in browsing mode: the select-all box and button bar are hidden while the list
            // is still empty.
            setControlDeleteMode(false);

// 목록 가져오기
            new AsyncGetStoreListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * With true, hides the title, delete, back and spinner, shows the select-all box and button
     * bar, and sets every item's visible flag. With false, it reverses this and clears every
     * selection; both branches end in a full redraw.
     */
    private void setControlDeleteMode(boolean mode) {
        if( mode ) {
            mTvTitle.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.GONE);
            mBackBtn.setVisibility(View.GONE);
            mSpinner.setVisibility(View.GONE);
            chkAllSelect.setVisibility(View.VISIBLE);
            mLinearLayoutBtn.setVisibility(View.VISIBLE);

            for (int i=0; i< storeListItems.size(); i++) {
                (storeListItems.get(i)).setVisible(true);
            }
            mAdapter.setLoaded();
            mAdapter.notifyDataSetChanged();
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mBtnDelete.setVisibility(View.VISIBLE);
            mBackBtn.setVisibility(View.VISIBLE);
            mSpinner.setVisibility(View.VISIBLE);
            chkAllSelect.setVisibility(View.GONE);
            mLinearLayoutBtn.setVisibility(View.GONE);
            // If the box was checked, unchecking it runs its listener, which clears every
            // selection; the loop below still clears the flags when the box was already unchecked
            // and no listener ran.
            chkAllSelect.setChecked(false);

            for (int i=0; i< storeListItems.size(); i++) {
                (storeListItems.get(i)).setVisible(false);
                (storeListItems.get(i)).setSelected(false);
            }
            mAdapter.setLoaded();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaves delete mode, which also drops any selection.
     */
    public void onBtnCancel_Click(View view) {
        setControlDeleteMode(false);
    }

    /**
     * Counts the selected items first. With at least one, a confirm dialog starts
     * AsyncDeleteStoreListTask on yes and does nothing on no; with none, a one-button notice is
     * shown and no task runs.
     */
    public void onBtnDel_Click(View view) {
        int iCount = GetFavoriteSelected();

        AlertDialog.Builder confirmAlert = new AlertDialog.Builder(FoodStoreFavoriteListActivity.this);
        if (iCount > 0) {
            confirmAlert
                    .setTitle("삭제")
                    .setMessage("삭제하시겠습니까?")
                    .setPositiveButton("예", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new AsyncDeleteStoreListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }).setNegativeButton("아니요", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 아니요 선택시 동작 없음
                }
            }).create().show();
        } else {
            confirmAlert
                    .setTitle("삭제")
                    .setMessage("삭제 할 즐겨찾기가 없습니다.\n확인 후 다시 시도하세요.")
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 확인 선택시 확인창 닫기
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

// 즐겨찾기 선택 개수 반환
    private int GetFavoriteSelected() {
        // An empty list gives 0. Called on the main thread by onBtnDel_Click and on the background
        // thread of the delete task.
        int iCount = 0;
        for (int i=0; i< storeListItems.size() ; i++) {
            if( (storeListItems.get(i)).getSelected())
                iCount += 1;
        }

        return iCount;
    }

    /**
     * Moves the all box to match the items without touching their flags. With true, the box is
     * checked only when every item is selected, and an empty list counts as all selected; with
     * false it is always unchecked. For example, with 3 items of which 2 are selected, a call with
     * true finds the unselected one, sets blChecked false and leaves the box as it was.
     */
    public void SetCheckBoxAllValue(boolean checkBoxStatus) {
        boolean blChecked = true;

        if (checkBoxStatus == true) {
            for (int i=0; i< storeListItems.size() ; i++) {
                if( (storeListItems.get(i)).getSelected() == false) {
                    blChecked = false;
                    break;
                }
            }
        }

        if( blChecked == true) {
            // Cleared around setChecked so the box listener does not rewrite every item's selected
            // flag.
            bCheckedAllSelected = false;
            chkAllSelect.setChecked(checkBoxStatus);
            bCheckedAllSelected = true;
        }
    }

    /**
     * Closes the activity on the down event of the back key in browsing and delete mode alike;
     * other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
            }
        }
        return false;
    }


    /**
     * Only the back button is routed here, and it closes the activity.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backBtn:
                    this.finish();
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // The last list load started. When a filter change starts a new one, the reply of the older one
    // is dropped, so it is not added to the list that the change cleared.
    private AsyncTask<String, String, Boolean> mLastListTask = null;

/* 즐겨찾기 목록 데이터 가져오기 */
    // DB에 저장된 위시리스트 접속 내용 정보 가져오기
    private class AsyncGetStoreListTask  extends AsyncTask<String, String, Boolean> {
        /**
         * Rows read in the background; onPostExecute sends them to mListHandler, which copies them
         * into storeListItems on the main thread. storeListData holds the row being built.
         */
        private ArrayList<StoreFavoriteListData> storeListDatas = new ArrayList<StoreFavoriteListData>();
        private StoreFavoriteListData storeListData =  null;

        /**
         * Registering at construction, which happens on the main thread, makes this the newest
         * load even before it runs, so only the load built last has its reply used.
         */
        public AsyncGetStoreListTask() {
            mLastListTask = this;
        }

        @Override
        protected void onPreExecute() {
            // The waiting layout replaces the list only when nothing is shown yet.
            if( storeListItems.size() < 1) {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            // Replies of superseded loads stop here and leave the screen to the newer load.
            if (this != mLastListTask) return;
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);

            super.onPostExecute(isSuccess);

            // The rows go out as a message instead of being added here, so the handler adds them
            // on a later pass of the main thread's queue.
            if( isSuccess ) {
                Message message = new Message();
                message.obj = storeListDatas;
                message.what = SHOPFAVORITELIST_DATA_LOADING_SUCCESS;
                mListHandler.sendMessage(message);
            } else {
                // On failure the list keeps what it had, and a long toast carries the class tag.
                mListHandler.sendEmptyMessage(SHOPFAVORITELIST_DATA_LOADING_FAIL);
                Toast.makeText(FoodStoreFavoriteListActivity.this, TAG + " - " + "생활정보 즐겨찾기 목록 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean isSuccess = false;

            try {
                // Turns false on any exception, including one from opening the database or reading
                // a column.
                isSuccess = true;

                mDb = mDbHelper.getReadableDatabase();
                String query ="";
                String[] queryArgs = null;

                // The type is bound as a query argument rather than joined into the SQL text; the
                // starting type skips the filter and reads every row with value01 '4'.
                if( !mStoreType.equals("전체") ) {
                    query ="select * from favorite where value01 = '4' " +
                            "and value06 = ? ";
                    queryArgs = new String[] { mStoreType };
                } else {
                    query ="select * from favorite where value01 = '4' ";
                }

                Cursor cursor = mDb.rawQuery(query, queryArgs);
                while (cursor.moveToNext()) {
                    // A new object per row, so every list entry is distinct.
                    storeListData = new StoreFavoriteListData();
                    // Columns map as value02 code, value03 name, value04 summary, value05 address,
                    // value06 phone and value07 medium photo; value06 is also the column the type
                    // filter compares.
                    storeListData.setBusinessCode(cursor.getString(cursor.getColumnIndex("value02")));
                    storeListData.setBusinessName(cursor.getString(cursor.getColumnIndex("value03")));
                    storeListData.setBusinessSummary(cursor.getString(cursor.getColumnIndex("value04")));
                    storeListData.setAddrDesc(cursor.getString(cursor.getColumnIndex("value05")));
                    storeListData.setGPhone(cursor.getString(cursor.getColumnIndex("value06")));
                    storeListData.setPhotoMFileName(cursor.getString(cursor.getColumnIndex("value07")));
                    storeListDatas.add(storeListData);
                }
                cursor.close();
            } catch (Exception e) {
                SLog.d(TAG + " - " + e.getMessage());
                isSuccess = false;
            }

            return isSuccess;
        }
    }


/* 즐겨찾기 목록 삭제 Task */
    private class AsyncDeleteStoreListTask extends AsyncTask<Void, Void, Void> {
        /**
         * Built with the task on the main thread; shows deletion progress counted in selected
         * items.
         */
        ProgressDialog dlg = new ProgressDialog(FoodStoreFavoriteListActivity.this);

        @Override
        protected void onPreExecute() {
            dlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dlg.setMessage("삭제 처리중...");
            dlg.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try{
                // Counted again here, so the progress maximum equals the number of rows this pass
                // deletes.
                int iCount = GetFavoriteSelected();
                if( iCount > 0) {
                    int i = 0;
                    int iPosition = 0;



                    dlg.setMax(iCount);
                    mDb = mDbHelper.getReadableDatabase();

                    // Walks from the last index down, so each removal posted to the main thread
                    // only shifts items above those still to visit. For example, with indexes 1
                    // and 3 selected out of 5, remove(3) is posted before remove(1) and both hit
                    // the right items. In ascending order, remove(1) would move the old item 3 to
                    // index 2, and remove(3) would take the wrong one.
                    i = storeListItems.size() -1;
                    while(true) {
                        if( i < 0 )
                            break;
                        if( storeListItems.get(i).getSelected()) {
                            String query = "delete from favorite where value01 = '4' and value02 = ?";
                            // Matches on value01 '4' and the business code, so every stored row in
                            // this group with that code is deleted.
                            mDb.execSQL(query, new Object[] { storeListItems.get(i).getBusinessCode() });
                            // The list is the adapter's, so it changes on the main thread alone, in step
                            // with the adapter.
                            final int removed = i;
                            // removed is a final copy of i because the runnable runs later, after
                            // i has moved on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    storeListItems.remove(removed);
                                    mAdapter.notifyItemRemoved(removed);
                                }
                            });
                            // Counts the deletions so far and drives the progress bar up to
                            // iCount.
                            iPosition++;
                            dlg.setProgress(iPosition);
                            Thread.sleep(200); //프로그래스가 올라가는 것을 보여주기 위해서 딜레이를 줌 0.2초의 속도로 올림
                        }
                        i = i - 1;
                    }
                }
            } catch(InterruptedException ie){
                ie.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // The removals posted by doInBackground were queued on the main thread before this
            // call, so the list is already trimmed; leaving delete mode then clears the remaining
            // flags.
            dlg.dismiss();
            mAdapter.setLoaded();
            mAdapter.notifyDataSetChanged();
            setControlDeleteMode(false);

            super.onPostExecute(result);
        }
    }


/* 수급한 목록 아답터에서 처리할 핸들러 */
    private final Handler mListHandler = new Handler(new Handler.Callback() {
        // Bound to the looper of the thread that builds the activity. It copies each loaded row
        // into storeListItems as a new object with both trailing flags false.
        @Override
        public boolean handleMessage(Message message) {
            ArrayList<StoreFavoriteListData> arrayList =  null;

            switch (message.what) {
                case SHOPFAVORITELIST_DATA_LOADING_SUCCESS:        // 데이터 목록 읽기 처리
                    arrayList =  (ArrayList<StoreFavoriteListData>)message.obj;

                    // An empty reply adds nothing and skips the redraw.
                    if( arrayList.size() > 0) {
                        for (int i=0; i< arrayList.size(); i++) {
                            storeListItems.add(new StoreFavoriteListData(
                                    arrayList.get(i).getBusinessCode(),
                                    arrayList.get(i).getBusinessName(),
                                    arrayList.get(i).getBusinessSummary(),
                                    arrayList.get(i).getGPhone(),
                                    arrayList.get(i).getAddrDesc(),
                                    arrayList.get(i).getPhotoLFileName(),
                                    arrayList.get(i).getPhotoMFileName(),
                                    false,
                                    false
                            ));
                        }
                        mAdapter.setLoaded();
                        mAdapter.notifyDataSetChanged();
                    }
                    // With nothing loaded, the empty-state message replaces both the list and the
                    // waiting layout.
                    if( storeListItems.size() < 1) {
                        mRecyclerView.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.GONE);
                        mLinearLayoutMsg.setVisibility(View.VISIBLE);
                    }

                    return true;
            }

            // Other codes, including the failure code, are left unhandled.
            return false;
        }
    });

}
