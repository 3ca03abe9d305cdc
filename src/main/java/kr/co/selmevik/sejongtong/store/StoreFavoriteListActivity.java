/*
 * Shows the favorite entries stored with value01 = '3' in the local favorites SQLite table,
 * filters them by the type chosen in a spinner, and lets the user select and delete them. onCreate
 * wires the views and builds the adapter over storeListItems. It then starts
 * AsyncGetStoreListTask, which queries the database off the main thread and hands its rows to
 * listHandler, and listHandler copies them into storeListItems. storeListItems is the same list
 * object the adapter renders, so every change to it is followed by a notify call on the adapter.
 * Delete mode is switched by setControlDeleteMode. A confirmed delete runs
 * AsyncDeleteStoreListTask, which removes the selected rows from the table and from the list, then
 * returns to normal mode.
 */
package kr.co.selmevik.sejongtong.store;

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

public class StoreFavoriteListActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used as the prefix for the debug log line and for the load-failure toast.
     */
    private static final String TAG = StoreFavoriteListActivity.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private StoreFavoriteListdataAdapter mAdapter;
    protected Handler handler;
    /**
     * Shared with the adapter by reference, so the list tasks, the handler and the delete task all
     * edit what is on screen; without a following notify call the view is out of step.
     */
    private List<StoreFavoriteListData> storeListItems = null;
    /**
     * The current filter; "전체" is the initial value and is the one value for which the query drops
     * the value06 condition, so it lists every type-'3' row.
     */
    private String mStoreType = "전체";
    /**
     * Message codes for listHandler; only the success code is handled, and the fail code falls
     * through to return false.
     */
    public final int SHOPFAVORITELIST_DATA_LOADING_SUCCESS = 20;                //즐겨찾기 목록 데이터 로딩 성공
    public final int SHOPFAVORITELIST_DATA_LOADING_FAIL =21;                    //즐겨찾기 목록 데이터 로딩 실패
    private LinearLayout mLinearLayout;
    private LinearLayout mLinearLayoutMsg;
    private LinearLayout mLinearLayoutBtn;
    private TextView mTvTitle = null;
    private Spinner mSpinner = null;
    private ImageButton mBackBtn = null;
    private ImageButton mBtnDelete = null;
    private CheckBox chkAllSelect = null;
    /**
     * Guard for the select-all listener: SetCheckBoxAllValue clears it while it sets the box
     * itself, so that change does not rewrite every item's selection.
     */
    private boolean bCheckedAllSelected = true;

    /**
     * Reassigned from mDbHelper by every load and delete task; both kinds of task share this one
     * field.
     */
    SQLiteDatabase mDb = null;
    FavoriteSQLiteOpenHelper mDbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.store_activity_favorite_manager);
        try {
            getIntent();
            mTvTitle = (TextView) findViewById(R.id.titleTv);
            chkAllSelect = (CheckBox)findViewById(R.id.chk_All);
            // Select-all box: copies its new state onto the selected flag of every item, then
            // redraws the list.
            chkAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Skipped while SetCheckBoxAllValue is updating the box, so a box that follows
                    // the items never pushes its state back onto them.
                    if (bCheckedAllSelected) {
                        if (buttonView.getId() == R.id.chk_All) {
                            if (isChecked) {
                                for (int i = 0; i < storeListItems.size(); i++) {
                                    ((StoreFavoriteListData)storeListItems.get(i)).setSelected(true);
                                }
                            } else {
                                for (int i = 0; i < storeListItems.size(); i++) {
                                    ((StoreFavoriteListData)storeListItems.get(i)).setSelected(false);
                                }
                            }
                            // Clears the adapter's loading flag before the redraw, as every list
                            // refresh in this activity does.
                            mAdapter.setLoaded();
                            mAdapter.notifyDataSetChanged();


                        }
                    }
                }
            });

            mBackBtn = (ImageButton) findViewById(R.id.backBtn);
            mBackBtn.setOnClickListener(this);
            mBtnDelete = (ImageButton) findViewById(R.id.btnDelete);
            mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete mode is entered only when there is at least one favorite; an empty
                    // list gets a toast instead.
                    if (storeListItems.size() > 0) {
                        setControlDeleteMode(true);
                    } else {
                        Toast.makeText(StoreFavoriteListActivity.this, "삭제할 목록이 없습니다..", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            //로컬 즐겨찾기 데이터베이스
            mDbHelper = new FavoriteSQLiteOpenHelper(this, getString(R.string.favorite_db_name),
                    null, R.integer.favorite_db_version);

            // Created before the adapter so the adapter receives this exact list instance.
            storeListItems = new ArrayList<>();
            mRecyclerView = (RecyclerView) findViewById(R.id.shoplist_recycler_view);
            mLinearLayout = (LinearLayout) findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg = (LinearLayout) findViewById(R.id.msg_LinearLayout);
            mLinearLayoutBtn = (LinearLayout) findViewById(R.id.btn_LinearLayout);
            handler = new Handler();

            mRecyclerView.setHasFixedSize(true);

            // The layout manager must be set before the adapter is built, because the adapter's
            // constructor attaches its scroll listener only when it finds a LinearLayoutManager
            // already in place.
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);

            mAdapter = new StoreFavoriteListdataAdapter(this, storeListItems, mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);

            mSpinner = (Spinner) findViewById(R.id.sp_shoptype);
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int arg2, long arg3) {
                    String sItem = (String) arg0.getItemAtPosition(arg2);
                    // Android also calls this when the spinner first lays itself out; the equality
                    // check skips a reload whenever the pick equals the current filter, so the
                    // first call reloads only if the first entry differs from "전체".
                    if (!mStoreType.equals(sItem)) {
                        mStoreType = sItem;
                        // Empties the shown list and marks the adapter as loading before the new
                        // query starts, so the new rows replace the old ones instead of being
                        // appended.
                        storeListItems.clear();
                        mAdapter.setUnLoaded();
                        mAdapter.notifyDataSetChanged();
                        // The new task's constructor makes it mLastListTask, so a still-running
                        // earlier load drops its result.
                        new AsyncGetStoreListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Starts in normal mode, which hides the select-all box and the button bar and clears
            // all item flags.
            setControlDeleteMode(false);
            new AsyncGetStoreListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * true shows the per-item controls, by setting each item's visible flag, and the select-all
     * box and button bar, and hides the title bar controls. false reverses this, unchecks
     * select-all and clears every item's visible and selected flags.
     */
    private void setControlDeleteMode(boolean bSelect) {
        if (bSelect) {
            mTvTitle.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.GONE);
            mBackBtn.setVisibility(View.GONE);
            mSpinner.setVisibility(View.GONE);
            chkAllSelect.setVisibility(View.VISIBLE);
            mLinearLayoutBtn.setVisibility(View.VISIBLE);

            for (int i = 0; i < storeListItems.size(); i++) {
                storeListItems.get(i).setVisible(true);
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
            // If the box was checked, this also fires the select-all listener, which deselects
            // every item before the loop below does the same.
            chkAllSelect.setChecked(false);
            for (int i = 0; i < storeListItems.size(); i++) {
                ((StoreFavoriteListData)storeListItems.get(i)).setVisible(false);
                ((StoreFavoriteListData)storeListItems.get(i)).setSelected(false);
            }
            mAdapter.setLoaded();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaves delete mode without deleting, which drops all selections.
     */
    public void onBtnCancel_Click(View view) {
        setControlDeleteMode(false);
    }

    public void onBtnDel_Click(View view) {
        // With no selected item, only an information dialog is shown and nothing is deleted.
        int nSelectCount = GetFavoriteSelected();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (nSelectCount > 0) {

            builder.setTitle("삭제").setMessage("삭제하시겠습니까?")
                    .setPositiveButton("예", new DialogInterface.OnClickListener() {
                        //네 버튼 클릭 리스너
                        public void onClick(DialogInterface dialog, int which) {
                            // The delete task runs only after the user confirms; the negative
                            // button just closes the dialog.
                            new AsyncDeleteStoreListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    })
                    .setNegativeButton("아니요", new DialogInterface.OnClickListener() {
                        //아니오 버튼 클릭 리스너
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
        } else {
            builder.setTitle("삭제").setMessage("삭제 할 즐겨찾기가 없습니다.\n확인 후 다시 시도하세요.")
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        //확인 버튼 클릭 리스너
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * Counts the items whose selected flag is set; gives 0 for an empty list.
     */
    private int GetFavoriteSelected() {
        int nCount = 0;

        for (int i = 0; i < storeListItems.size(); i++) {
            if (((StoreFavoriteListData)storeListItems.get(i)).getSelected()) {
                nCount++;
            }
        }
        return nCount;
    }

    /**
     * With isCheck true the box is checked only if every item is selected. With false it is
     * unchecked unconditionally. Example: with three items and two selected, a call with true
     * leaves the box as it was; with an empty list the loop never runs, so true checks the box.
     */
    public void SetCheckBoxAllValue(boolean isCheck) {
        boolean bAllCheck = true;
        if ( isCheck ) {
            for ( int i = 0; i < storeListItems.size(); i++) {
                if (!((StoreFavoriteListData)storeListItems.get(i)).getSelected()) {
                    bAllCheck = false;
                    break;
                }
            }
        }
        if (bAllCheck) {
            // The guard is lowered only around setChecked, so the listener ignores this one
            // change.
            bCheckedAllSelected = false;
            chkAllSelect.setChecked(isCheck);
            bCheckedAllSelected = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**Handling keyPresses*/
        if(event.getAction()==KeyEvent.ACTION_DOWN) {
            // Back finishes the activity and consumes the key; every other key returns false.
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn) {
            try {
                finish();
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Created during construction of the activity, on the main thread, so its callback runs there
     * and can touch the list and views.
     */
    final private Handler listHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what) {
                case SHOPFAVORITELIST_DATA_LOADING_SUCCESS:
                    // The message carries the loading task's own row list; each row is copied into
                    // a new item whose two trailing flags are false, so fresh rows start hidden
                    // and unselected.
                    ArrayList<StoreFavoriteListData> list = (ArrayList<StoreFavoriteListData>) msg.obj;
                    if (list.size() > 0) {
                        for (int i = 0; i< list.size(); i++) {
                            storeListItems.add(new StoreFavoriteListData(
                                    ((StoreFavoriteListData)list.get(i)).getBusinessCode(),
                                    ((StoreFavoriteListData)list.get(i)).getBusinessName(),
                                    ((StoreFavoriteListData)list.get(i)).getBusinessSummary(),
                                    ((StoreFavoriteListData)list.get(i)).getGPhone(),
                                    ((StoreFavoriteListData)list.get(i)).getAddrDesc(),
                                    ((StoreFavoriteListData)list.get(i)).getPhotoLFileName(),
                                    ((StoreFavoriteListData)list.get(i)).getPhotoMFileName(),
                                    false, false
                            ));
                        }
                        mAdapter.setLoaded();
                        mAdapter.notifyDataSetChanged();
                    }
                    // Shows the empty-message panel when the load leaves the list empty, whether
                    // the load brought zero rows or not.
                    if (storeListItems.size() < 1) {
                        mRecyclerView.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.GONE);
                        mLinearLayoutMsg.setVisibility(View.VISIBLE);
                    }

                    return true;

            }
            return false;
        }
    });

    // The last list load started. When a filter change starts a new one, the reply of the older one
    // is dropped, so it is not added to the list that the change cleared.
    private AsyncTask<String, String, Boolean> mLastListTask = null;

    /**
     * Each instance collects its rows in its own storeListDatas and hands the whole list to
     * listHandler, so the shared list is only touched on the main thread.
     */
    private class AsyncGetStoreListTask extends AsyncTask<String, String, Boolean> {
        private ArrayList<StoreFavoriteListData> storeListDatas = new ArrayList<StoreFavoriteListData>();
        private StoreFavoriteListData storeListData = null;

        public AsyncGetStoreListTask() {
            mLastListTask = this;

        }

        @Override
        protected void onPreExecute() {
            // The waiting panel is shown only when nothing is on screen yet.
            if (storeListItems.size() < 1) {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            if (this != mLastListTask) return;
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);
            super.onPostExecute(success);
            // On success the rows go to listHandler; on failure the fail code is sent and a toast
            // is shown.
            if (success) {
                Message msg = new Message();
                msg.obj = storeListDatas;
                msg.what = SHOPFAVORITELIST_DATA_LOADING_SUCCESS;
                listHandler.sendMessage(msg);
            } else {
                listHandler.sendEmptyMessage(SHOPFAVORITELIST_DATA_LOADING_FAIL);
                Toast.makeText(StoreFavoriteListActivity.this, TAG + " - " + "생활정보 즐겨찾기 목록 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean bResult = false;

            try {
                //로컬DB에서 조회
                mDb = mDbHelper.getReadableDatabase();
                String sql = "";
                String[] args = null;
                // The type filter is passed as a bound argument to the value06 placeholder; for
                // "전체" no argument array is needed, and args stays null.
                if (!mStoreType.equals("전체")) {
                    sql = "select * from favorite where value01 = '3' and value06 = ? ";
                    args = new String[]{mStoreType};
                } else {
                    sql = "select * from favorite where value01 = '3' ";
                }
                Cursor cursor = mDb.rawQuery(sql, args);
                // Each row becomes one item: value02 to value07 map to code, name, summary,
                // address, phone and thumbnail file name.
                while (cursor.moveToNext()) {
                    storeListData = new StoreFavoriteListData();
                    storeListData.setBusinessCode(cursor.getString(cursor.getColumnIndex("value02")));
                    storeListData.setBusinessName(cursor.getString(cursor.getColumnIndex("value03")));
                    storeListData.setBusinessSummary(cursor.getString(cursor.getColumnIndex("value04")));
                    storeListData.setAddrDesc(cursor.getString(cursor.getColumnIndex("value05")));
                    storeListData.setGPhone(cursor.getString(cursor.getColumnIndex("value06")));
                    storeListData.setPhotoMFileName(cursor.getString(cursor.getColumnIndex("value07")));
                    storeListDatas.add(storeListData);
                }
                cursor.close();
                bResult = true;
            } catch (final Exception ex) {

                SLog.d(TAG + " - " + ex.getMessage());
                bResult = false;
            }
            return bResult;
        }
    }

    /**
     * Deletes the selected favorites with a horizontal progress dialog whose maximum is the number
     * selected.
     */
    private class AsyncDeleteStoreListTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog dlg = new ProgressDialog(StoreFavoriteListActivity.this);

        @Override
        protected void onPreExecute() {
            dlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dlg.setMessage("삭제 처리중...");
            dlg.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Recounted here so that the dialog maximum and the loop work from the selections
                // as they stand when the task runs.
                int nSelectCount = GetFavoriteSelected();
                int nProgCount = 0;
                if (nSelectCount > 0) {
                    dlg.setMax(nSelectCount);

                    mDb = mDbHelper.getReadableDatabase();
                    String sql = "";
                    // Walks from the end because each removal is posted to the main thread and
                    // runs in posting order. Example: with items 1 and 3 selected, 3 is removed
                    // first, then 1, and index 1 still points at the right item.
                    for (int i = storeListItems.size() - 1; i > -1; i--) {
                        if (((StoreFavoriteListData)storeListItems.get(i)).getSelected()) {
                            // Matches rows by business code within type '3', so every stored row
                            // with that code is deleted.
                            sql = "delete from favorite where value01 = '3' and value02 = ?";
                            mDb.execSQL(sql, new Object[]{((StoreFavoriteListData)storeListItems.get(i)).getBusinessCode()});
                            // The list is the adapter's, so it changes on the main thread alone, in step
                            // with the adapter.
                            final int removed = i;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    storeListItems.remove(removed);
                                    mAdapter.notifyItemRemoved(removed);
                                }
                            });
                            nProgCount++;
                            dlg.setProgress(nProgCount);
                            // Pauses 200 ms after each deletion, so deleting 5 entries takes about
                            // a second of visible progress.
                            Thread.sleep(200);
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            // Redraws the whole list and leaves delete mode, which clears the flags of the items
            // that remain.
            dlg.dismiss();

            mAdapter.setLoaded();
            mAdapter.notifyDataSetChanged();

            setControlDeleteMode(false);
            super.onPostExecute(result);
        }
    }
}
