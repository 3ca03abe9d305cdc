/*
 * Shows favorite stores saved in a local SQLite table and lets the user filter them by type and
 * delete a chosen set. A background task reads the matching rows into its own list. It hands them
 * through a main-thread Handler, which copies them into the list that the RecyclerView adapter
 * shares. A spinner change clears that list and starts a new load, and only the newest load's
 * result is applied. Delete mode swaps the toolbar for a select-all checkbox and a button bar; a
 * second task deletes the selected rows from the database, removes them from the list on the main
 * thread, then leaves delete mode.
 */
package kr.co.selmevik.sejongtong.delivery;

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
import kr.co.selmevik.sejongtong.data.HomeLayoutData;
import kr.co.selmevik.sejongtong.data.StoreFavoriteListData;

public class DeliveryFoodFavoriteListActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = DeliveryFoodFavoriteListActivity.class.getSimpleName();

    /**
     * Message codes for handler2. Only the success code is handled there; the fail code is sent,
     * but the callback returns false for it.
     */
    public final int SHOPFAVORITELIST_DATA_LOADING_SUCCESS = 20;
    public final int SHOPFAVORITELIST_DATA_LOADING_FAIL = 21;

    /**
     * Backing list shared by reference with mAdapter, so every change here must be followed by an
     * adapter notification. It is created in onCreate and is null before then.
     */
    private List<StoreFavoriteListData> storeListItems = null;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private DeliveryFoodFavoriteListdataAdapter mAdapter;

    /**
     * Current type filter. This default value makes the load task skip the type condition and read
     * every row of the category.
     */
    private String mStoreType = "전체";

    private LinearLayout mLinearLayout;
    private LinearLayout mLinearLayoutMsg;
    private LinearLayout mLinearLayoutBtn;
    private TextView mTvTitle = null;
    private Spinner mSpinner = null;
    private ImageButton mBackBtn = null;
    private ImageButton mBtnDelete = null;

    private CheckBox chkAllSelect = null;
    /**
     * Guard for the select-all listener. SetCheckBoxAllValue clears it while setting the checkbox,
     * so syncing the box to the items doesn't in turn rewrite every item's selection.
     */
    private boolean bCheckedAllSelected = true;

    private List<HomeLayoutData> homeLayoutItem = null;

    FavoriteSQLiteOpenHelper mDbHelper;
    SQLiteDatabase mDb = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.foodstore_activity_favorite_manager);

        try {
            getIntent();

            mTvTitle = (TextView) findViewById(R.id.titleTv);

            // 전체선택 버튼
            chkAllSelect = (CheckBox) findViewById(R.id.chk_All);
            chkAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Acts only when the change comes from the user or from setControlDeleteMode,
                    // not while SetCheckBoxAllValue has muted the listener.
                    if (bCheckedAllSelected) {
                        if (compoundButton.getId() == R.id.chk_All) {
                            if (b == true) {
                                for (int i = 0; i < storeListItems.size(); i++) {
                                    storeListItems.get(i).setSelected(true);
                                }
                            } else {
                                for (int i = 0; i < storeListItems.size(); i++) {
                                    storeListItems.get(i).setSelected(false);
                                }
                            }
                            // Both branches touch every item, so the whole list is redrawn rather
                            // than single rows.
                            mAdapter.setLoaded();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            //BACK BUTTON
            mBackBtn = (ImageButton) findViewById(R.id.backBtn);
            mBackBtn.setOnClickListener(this);

            // 삭제 버튼
            mBtnDelete = (ImageButton) findViewById(R.id.btnDelete);
            mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete mode is entered only when the list has at least one item; an empty
                    // list shows a toast instead.
                    if (storeListItems.size() > 0)
                        setControlDeleteMode(true);
                    else
                        Toast.makeText(DeliveryFoodFavoriteListActivity.this, "삭제할 목록이 없습니다..", Toast.LENGTH_SHORT).show();

                }
            });

            //즐겨찾기 DB
            mDbHelper = new FavoriteSQLiteOpenHelper(this, getString(R.string.favorite_db_name), null, R.integer.favorite_db_version);

            storeListItems = new ArrayList<StoreFavoriteListData>();

            mRecyclerView = (RecyclerView) findViewById(R.id.shoplist_recycler_view);
            mLinearLayout= (LinearLayout) findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg= (LinearLayout) findViewById(R.id.msg_LinearLayout);
            mLinearLayoutBtn= (LinearLayout) findViewById(R.id.btn_LinearLayout);
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter gets this same list object, so each later add, clear and remove on
            // storeListItems is what the view shows.
            mAdapter = new DeliveryFoodFavoriteListdataAdapter(this, storeListItems, mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);

            //음식점 종류 스피너 셋팅
            mSpinner = (Spinner) findViewById(R.id.sp_shoptype);
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String selectStoreType = (String) adapterView.getItemAtPosition(i);
                    // Reselecting the current type does nothing. Otherwise the old rows are
                    // dropped at once and a new load fills the list; any older load still running
                    // is ignored by the stale check in onPostExecute.
                    if (!mStoreType.equals(selectStoreType)) {
                        mStoreType = selectStoreType;
                        storeListItems.clear();
                        mAdapter.setUnLoaded();
                        mAdapter.notifyDataSetChanged();
                        new AsyncGetStoreListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Starts in normal mode; with the list still empty, this only sets the toolbar
            // visibility.
            setControlDeleteMode(false);
            
            // 즐겨찾기 리스트 가져옴
            new AsyncGetStoreListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
    //삭제 모드
    private void setControlDeleteMode(boolean bMode) {
        // Besides swapping toolbar views, each item's visible flag is set, and the full refresh
        // lets the adapter redraw every row for delete mode.
        if (bMode) {
            mTvTitle.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.GONE);
            mBackBtn.setVisibility(View.GONE);
            mSpinner.setVisibility(View.GONE);
            chkAllSelect.setVisibility(View.VISIBLE);
            mLinearLayoutBtn.setVisibility(View.VISIBLE);
            for (int i = 0; i < storeListItems.size(); i++)
                storeListItems.get(i).setVisible(true);
            mAdapter.setLoaded();
            mAdapter.notifyDataSetChanged();
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mBtnDelete.setVisibility(View.VISIBLE);
            mBackBtn.setVisibility(View.VISIBLE);
            mSpinner.setVisibility(View.VISIBLE);
            chkAllSelect.setVisibility(View.GONE);
            mLinearLayoutBtn.setVisibility(View.GONE);
            // Unchecking here runs the select-all listener (its guard is set), which clears every
            // selection; the loop below also clears them directly.
            chkAllSelect.setChecked(false);
            for (int i = 0; i < storeListItems.size(); i++) {
                storeListItems.get(i).setVisible(false);
                storeListItems.get(i).setSelected(false);
            }
            mAdapter.setLoaded();
            mAdapter.notifyDataSetChanged();
        }

    }

    //삭제 <<
    public void onBtnCancel_Click(View v) {
        setControlDeleteMode(false);
    }
    //삭제 >>
    public void onBtnDel_Click(View v) {

        // The count is taken before any dialog. Zero selected shows an information dialog instead
        // of starting the delete task.
        int nCount = GetFavoriteSelected();

        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        if (nCount > 0)
        {
            adb.setTitle("삭제").setMessage("삭제하시겠습니까?").setPositiveButton("예", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    new AsyncDeleteStoreListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }).setNegativeButton("아니요", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();
        }
        else {
            adb.setTitle("삭제").setMessage("삭제 할 즐겨찾기가 없습니다.\n확인 후 다시 시도하세요.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }


    }

    /**
     * Linear scan of the selected flags; returns 0 for an empty list. Both the confirm step and
     * the delete task use it.
     */
    private int GetFavoriteSelected() {
        int nCount = 0;
        for (int i = 0; i < storeListItems.size(); i++) {
            if (storeListItems.get(i).getSelected())
                nCount++;
        }
        return nCount;
    }





    /**
     * Syncs the select-all checkbox with the items. With b true, the box is checked only when
     * every item is selected. For 3 items with 2 selected, the loop breaks with false and nothing
     * changes; with all 3 selected, the box is checked. b false always unchecks it. An empty list
     * leaves bValue true, so b true checks the box.
     */
    public void SetCheckBoxAllValue(boolean b) {
        boolean bValue = true;
        if (b == true) {
            for (int i = 0; i < storeListItems.size(); i++) {
                if (!storeListItems.get(i).getSelected()) {
                    bValue = false;
                    break;
                } else bValue = true;
            }
        } else {
            bValue = true;
        }
        if (bValue) {
            // The listener is muted while the box is set, so the change isn't pushed back onto
            // every item.
            bCheckedAllSelected = false;
            chkAllSelect.setChecked(b);
            bCheckedAllSelected = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes the activity on key down and consumes the event. Every other key is
        // reported as unhandled, without calling the superclass.
        if(event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
            }

        }

        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            try {
                finish();
            } catch (Exception ex) {
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // The last list load started. When a filter change starts a new one, the reply of the older one
    // is dropped, so it is not added to the list that the change cleared.
    private AsyncTask<String, String, Boolean> mLastListTask = null;

    // 즐겨찾기 불러오는 부분 - value02(음식점코드)  value03(음식점이름) value04(한줄설명) value05(주소) value06(연락처) , value07(이미지주소)
    private class AsyncGetStoreListTask extends AsyncTask<String, String, Boolean> {


        private StoreFavoriteListData storeListData = null;
        private ArrayList<StoreFavoriteListData> storeListDatas = new ArrayList<StoreFavoriteListData>();

        public AsyncGetStoreListTask() {
            // Registering in the constructor, which runs on the main thread before execute, makes
            // the newest created task the only one whose result counts.
            mLastListTask = this;
        }

        @Override
        protected void onPreExecute() {
            // The waiting panel replaces the list only when the list is empty, so a load over
            // existing rows leaves them visible.
            if (storeListItems.size() < 1) {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (this != mLastListTask) return;
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);
            super.onPostExecute(result);

            // Rows go through handler2 instead of being added here. On failure the fail code is
            // sent and a toast is shown, and the list stays as it was.
            if (result) {
                Message msg = new Message();
                msg.obj = storeListDatas;
                msg.what = SHOPFAVORITELIST_DATA_LOADING_SUCCESS;
                handler2.sendMessage(msg);
            } else {
                handler2.sendEmptyMessage(SHOPFAVORITELIST_DATA_LOADING_FAIL);
                Toast.makeText(DeliveryFoodFavoriteListActivity.this, TAG + " - 생활정보 즐겨찾기 목록 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Any exception while querying or reading makes the result false. Rows read before the
            // failure are then discarded, because only success passes storeListDatas on.
            boolean bResult = true;

            try {
                mDb = mDbHelper.getReadableDatabase();

                // value01 = '2' keeps this category of favorites. The type filter is bound as a ?
                // argument rather than concatenated into the SQL.
                String SQL = "select * from favorite where value01 = '2' ";
                String[] args = null;
                if (!mStoreType.equals("전체")) {
                    SQL += "and value06 = ? ";
                    args = new String[]{mStoreType};
                }
                Cursor cur = mDb.rawQuery(SQL, args);
                // Each row becomes a new object in this task's own list, so the shared list is
                // never touched off the main thread.
                while (cur.moveToNext()) {
                    storeListData = new StoreFavoriteListData();
                    storeListData.setBusinessCode(cur.getString(cur.getColumnIndex("value02")));
                    storeListData.setBusinessName(cur.getString(cur.getColumnIndex("value03")));
                    storeListData.setBusinessSummary(cur.getString(cur.getColumnIndex("value04")));
                    storeListData.setAddrDesc(cur.getString(cur.getColumnIndex("value05")));
                    storeListData.setGPhone(cur.getString(cur.getColumnIndex("value06")));
                    storeListData.setPhotoMFileName(cur.getString(cur.getColumnIndex("value07")));
                    storeListDatas.add(storeListData);
                }
                cur.close();

            } catch (Exception ex) {
                bResult = false;
                SLog.d(TAG + " - " + ex.getMessage());
            }
            return bResult;
        }
    }






    /**
     * Created as a field while the activity is built on the main thread, so the callback runs
     * there and may change the adapter's list. It returns false for every code but success.
     */
    private final Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SHOPFAVORITELIST_DATA_LOADING_SUCCESS) {
                ArrayList<StoreFavoriteListData> data = (ArrayList<StoreFavoriteListData>) msg.obj;

                // Each row is copied into a new object with both trailing boolean arguments false,
                // and appended. Appending relies on the clear that the spinner listener does
                // before a reload.
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        storeListItems.add(new StoreFavoriteListData(
                                data.get(i).getBusinessCode(),
                                data.get(i).getBusinessName(),
                                data.get(i).getBusinessSummary(),
                                data.get(i).getGPhone(),
                                data.get(i).getAddrDesc(),
                                data.get(i).getPhotoLFileName(),
                                data.get(i).getPhotoMFileName(), false, false));
                    }

                    mAdapter.setLoaded();
                    mAdapter.notifyDataSetChanged();
                }

                // If the list is still empty after appending, the message panel replaces both the
                // list and the waiting panel.
                if (storeListItems.size() < 1) {
                    mRecyclerView.setVisibility(View.GONE);
                    mLinearLayout.setVisibility(View.GONE);
                    mLinearLayoutMsg.setVisibility(View.VISIBLE);
                }
                return true;
            } else
                return false;
        }
    });


    //삭제처리
    private class AsyncDeleteStoreListTask extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog is built when the task is constructed, on the main thread, from the confirm
         * dialog's button.
         */
        ProgressDialog dlg = new ProgressDialog(DeliveryFoodFavoriteListActivity.this);

        @Override
        protected void onPreExecute() {
            dlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dlg.setMessage("삭제 처리중...");
            dlg.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Void v = null;
            try {
                // The count sets the progress maximum. For example, 4 selected items give a bar
                // from 0 to 4 that advances once per delete.
                int nTotalSelected = GetFavoriteSelected();

                if (nTotalSelected > 0) {

                    int nProgressCnt = 0;
                    dlg.setMax(nTotalSelected);
                    mDb = mDbHelper.getReadableDatabase();
                    // Walks backward because removals are posted to the main thread and may run
                    // while this loop is still reading. Removing index i shifts only the items
                    // above i, so the lower indexes read next still point to the same items.
                    for (int i = storeListItems.size() - 1; i > -1; i--) {

                        if (storeListItems.get(i).getSelected()) {
                            String SQL = "delete from favorite where value01 = '2' and value02 = ?";
                            // The row is deleted by business code within the category before its
                            // list entry is removed.
                            mDb.execSQL(SQL, new Object[]{storeListItems.get(i).getBusinessCode()});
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
                            dlg.setProgress(++nProgressCnt);
                            // A 200 ms pause per deleted item paces the progress bar; for example,
                            // 5 items take at least one second.
                            Thread.sleep(200);

                        }
                    }
                }

            } catch (InterruptedException e) {
                // Only an interrupted pause is caught; the loop stops there, and onPostExecute
                // still runs.
                e.printStackTrace();
            }
            return v;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The removal runnables were posted to the main thread before this callback was
            // queued, so they have already run. The full refresh and the return to normal mode
            // therefore see the final list.
            dlg.dismiss();
            mAdapter.setLoaded();
            mAdapter.notifyDataSetChanged();
            setControlDeleteMode(false);
            super.onPostExecute(aVoid);
        }
    }



}
