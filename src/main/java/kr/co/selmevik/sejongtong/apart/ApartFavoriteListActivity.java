/*
 * Shows the saved apartment favorites from a local SQLite table in a RecyclerView, filtered by an
 * apartment type picked in a spinner, and lets the user select and delete entries. Loading runs in
 * AsyncGetApartListTask: its background step reads rows into data objects, and its post step hands
 * them to handler2, which turns them into list items with photo URLs on the main thread.
 * apartListItems is shared by the adapter, the load path, the delete path and the select-all
 * checkbox, so each change to it is followed by an adapter notification. The delete button enters
 * delete mode, and AsyncDeleteApartListTask removes the checked rows from the table and the list
 * before returning to normal mode.
 */
package kr.co.selmevik.sejongtong.apart;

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
import kr.co.selmevik.sejongtong.data.ApartFavoriteListData;

public class ApartFavoriteListActivity extends AppCompatActivity implements View.OnClickListener{
    private static final String TAG = ApartFavoriteListActivity.class.getSimpleName();
    protected Handler handler;

    FavoriteSQLiteOpenHelper mDbHelper;

    private RecyclerView mRecyclerView;
    private LinearLayout mLinearLayout;
    private LinearLayout mLinearLayoutMsg;
    private LinearLayout mLinearLayoutBtn;
    private LinearLayoutManager mLayoutManager;
    private ApartFavoriteListDataAdapter mAdapter;
    /**
     * Current type filter from the spinner. The initial value 전체 means no type filter, and
     * doInBackground reads this field to choose its query.
     */
    private String mApartType;

    /**
     * Message codes that the list load's post step sends to handler2. Only the success code is
     * acted on there.
     */
    public final int APARTFAVORITELIST_DATA_LOADING_SUCCESS =20 ;
    public final int APARTFAVORITELIST_DATA_LOADING_FAIL =21 ;
    private List<ApartFavoriteListItem> apartListItems = null;
    private TextView mTvTitle = null;
    private Spinner mSpinner = null;
    private ImageButton mBackBtn = null;
    private ImageButton mBtnDelete = null;
    private CheckBox chkAllSelect = null;
    /**
     * Guard for the select-all listener. While it is true, a check change on chkAllSelect sets
     * every item. SetCheckBoxAllValue clears it briefly so it can change the box without touching
     * the items.
     */
    private boolean bCheckedAllSelected = true;
    /**
     * Both background tasks assign this from mDbHelper before they query or delete.
     */
    SQLiteDatabase mDb = null;

    public ApartFavoriteListActivity() {
        // Preset to the all-types value, so a spinner selection equal to it starts no extra load
        // beside the one started in onCreate.
        mApartType = "전체";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.apart_activity_favorite_list);

        try {
            getIntent();

            mTvTitle = (TextView) findViewById(R.id.titleTv);

            chkAllSelect = (CheckBox) findViewById(R.id.chk_All);
            chkAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Skipped while SetCheckBoxAllValue sets the box, so syncing the box to the
                    // items does not write back to them.
                    if (bCheckedAllSelected == true) {
                        switch (buttonView.getId()) {
                            case R.id.chk_All:
                                if (isChecked) {
                                    for (int idx = 0; idx < apartListItems.size(); idx++) {
                                        apartListItems.get(idx).setSelected(true);
                                    }
                                } else {
                                    for (int idx = 0; idx < apartListItems.size(); idx++) {
                                        apartListItems.get(idx).setSelected(false);
                                    }
                                }

                                // setLoaded comes before each full refresh in this class.
                                // setUnLoaded is used only when the spinner clears the list.
                                mAdapter.setLoaded();
                                mAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                }
            });





            mBackBtn = (ImageButton) findViewById(R.id.backBtn);
            mBackBtn.setOnClickListener(this);

            mBtnDelete = (ImageButton) findViewById(R.id.btnDelete);
            // Delete mode is entered only when there is something to delete. An empty list gets a
            // toast instead.
            mBtnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (apartListItems.size() > 0) {
                        // 삭제모드로 변경.
                        setControlDeleteMode(true);
                    }
                    else {
                        Toast.makeText(ApartFavoriteListActivity.this, "삭제할 목록이 없습니다..", Toast.LENGTH_SHORT).show();
                    }
                }
            });



            mDbHelper = new FavoriteSQLiteOpenHelper(this, this.getString(R.string.favorite_db_name), null, R.integer.favorite_db_version);
            // Created once and handed to the adapter below. Later code clears, adds to and removes
            // from this same list in place and never replaces it.
            apartListItems = new ArrayList<ApartFavoriteListItem>();

            mRecyclerView = (RecyclerView) findViewById(R.id.apart_list_recycler_view);
            mLinearLayout = (LinearLayout) findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg = (LinearLayout) findViewById(R.id.msg_LinearLayout);
            mLinearLayoutBtn = (LinearLayout) findViewById(R.id.btn_LinearLayout);
            handler = new Handler();

            mRecyclerView.setHasFixedSize(true);

            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);

            mAdapter = new ApartFavoriteListDataAdapter(ApartFavoriteListActivity.this, apartListItems, mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);

            mSpinner = (Spinner) findViewById(R.id.sp_aparttype);
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selectData = (String) parent.getItemAtPosition(position);
                    // Reloads only on a real change of type. The list is cleared and the adapter
                    // refreshed first so old rows vanish, then a new load reads mApartType. The
                    // new task also becomes mLastListTask, so the reply of a slower earlier load
                    // is dropped.
                    if (!mApartType.equals(selectData)) {
                        mApartType = selectData;
                        apartListItems.clear();
                        mAdapter.setUnLoaded();
                        mAdapter.notifyDataSetChanged();


                        // 데잍터 가져오기.
                        new AsyncGetApartListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);//Executor
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Starts in normal mode, with the select-all box and delete buttons hidden, before the
            // first load begins.
            setControlDeleteMode(false);
            // 데잍터 가져오기.
            new AsyncGetApartListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);//Executor
        }
        catch (Exception e) {
            // A failure during setup is only shown as a long toast, and the activity stays open.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 삭제 컨트롤로 변경..
     */
    private void setControlDeleteMode(boolean bSet) {
        // Delete mode hides the title, delete, back and spinner controls, shows the select-all box
        // and the button row, and makes every item's checkbox visible. Normal mode reverses this
        // and clears every selection.
        if (bSet == true) {
            // 삭제모드.
            mTvTitle.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.GONE);
            mBackBtn.setVisibility(View.GONE);
            mSpinner.setVisibility(View.GONE);
            chkAllSelect.setVisibility(View.VISIBLE);

            mLinearLayoutBtn.setVisibility(View.VISIBLE);
            for (int idx = 0; idx < apartListItems.size(); idx++) {
                apartListItems.get(idx).setVisible(true);
            }
            mAdapter.setLoaded();
            mAdapter.notifyDataSetChanged();
        }
        else {
            // 보통모드.
            mTvTitle.setVisibility(View.VISIBLE);
            mBtnDelete.setVisibility(View.VISIBLE);
            mBackBtn.setVisibility(View.VISIBLE);
            mSpinner.setVisibility(View.VISIBLE);
            chkAllSelect.setVisibility(View.GONE);

            mLinearLayoutBtn.setVisibility(View.GONE);
            // Unchecking the box runs its listener, which with the guard set also deselects every
            // item. The loop below clears the selections again in any case.
            chkAllSelect.setChecked(false);
            for (int idx = 0; idx < apartListItems.size(); idx++) {
                apartListItems.get(idx).setVisible(false);
                apartListItems.get(idx).setSelected(false);
            }
            mAdapter.setLoaded();
            mAdapter.notifyDataSetChanged();
        }
    }


    public void onBtnCancel_Click(View v) {
        // 보통모드.
        setControlDeleteMode(false);
    }


    public void onBtnDel_Click(View v) {
        AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
        // Counts the selected items first. With none selected, only an info dialog is shown and
        // nothing is deleted.
        int nWork = GetFavoriteSelected();
        if (nWork > 0) {
            alert_confirm.setTitle("삭제").setMessage("삭제하시겠습니까?").setPositiveButton("예",
                    new DialogInterface.OnClickListener() {
                        // The delete runs off the main thread behind a progress dialog, and its
                        // post step returns the screen to normal mode.
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // 데잍터 삭제.
                            new AsyncDeleteApartListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);//Executor
                        }
                    })
                    .setNegativeButton("아니요", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                        }
                    }).create().show();
        }
        else {
            alert_confirm.setTitle("삭제").setMessage("삭제 할 즐겨찾기가 없습니다.\n확인 후 다시 시도하세요.").setPositiveButton("확인",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    }).create().show();
        }
    }


    /**
     * Counts items whose selected flag is set in one linear pass, and returns 0 for an empty list.
     */
    private int GetFavoriteSelected() {
        int nWork = 0;

        for (int idx = 0; idx < apartListItems.size(); idx++) {
            if (apartListItems.get(idx).getSelected() == true) {
                nWork++;
            }
        }

        return nWork;
    }

    /**
     * Syncs the select-all box to the items without changing them. With bValue false the box is
     * always unchecked. With bValue true it is checked only if every item is selected. For
     * example, with three items, two selected and bValue true, the loop finds the unselected item,
     * bSet becomes false and the box is left as it is. The guard is cleared around setChecked so
     * the listener skips its select-all loop.
     */
    public void SetCheckBoxAllValue(boolean bValue) {
        boolean bSet = true;
        if (bValue == true) {
            for (int idx = 0; idx < apartListItems.size(); idx++) {
                if (apartListItems.get(idx).getSelected() == false) {
                    bSet = false;
                    break;
                }
            }
        }

        if (bSet) {
            bCheckedAllSelected = false;
            chkAllSelect.setChecked(bValue);
            bCheckedAllSelected = true;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press finishes the activity at once. Any other key is reported as not
        // handled.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Only the back button is routed here. The other controls use their own listeners.
        if (view.getId() == R.id.backBtn) {
            try {
                finish();
            }
            catch (Exception ex) {
                Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Created during construction on the main thread, so its messages run there. It converts
     * loaded rows into list items. A message with any other what, including the fail code, returns
     * false and changes nothing.
     */
    private final Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == APARTFAVORITELIST_DATA_LOADING_SUCCESS) {
                ArrayList<ApartFavoriteListData> results = (ArrayList<ApartFavoriteListData>)msg.obj;
                if (results.size() > 0) {
                    for (int i = 0; i < results.size(); i++) {
                        // The try wraps one row at a time. An exception while building a row skips
                        // only that row, and the rest still load.
                        try {
                            String PhotoUrl = "";
                            if (results.get(i).getPhoto().isEmpty() == false) {
                                // A stored photo path is appended to the image host base. An empty
                                // path gets the shared no-image picture.
                                PhotoUrl = "http://images.example" + results.get(i).getPhoto();
                            } else {
                                PhotoUrl = "http://images.example/Images/common_property/noimg_120x90.gif";
                            }
                            // Both trailing flags start false, so new items are neither shown with
                            // a checkbox nor selected, which matches normal mode.
                            apartListItems.add(new ApartFavoriteListItem(
                                    results.get(i).getID(),
                                    results.get(i).getApartCode(),
                                    results.get(i).getAddr(),
                                    results.get(i).getBizName(),
                                    results.get(i).getApartName(),
                                    results.get(i).getHouseNo(),
                                    results.get(i).getTotDongCnt(),
                                    results.get(i).getMoveMonthly(),
                                    results.get(i).getMonopolyMonthly(),
                                    results.get(i).getConstructionName(),
                                    PhotoUrl,
                                    false,
                                    false
                            ));
                        } catch (Exception ex) {
                        }
                    }
                    mAdapter.setLoaded();
                    mAdapter.notifyDataSetChanged();  //완벽히 변경된 후
                }

                // This check runs even when results was empty. With nothing to show, the list and
                // wait views are hidden and the message view is shown, overriding what
                // onPostExecute has just set.
                if (apartListItems.size() < 1) {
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

    private class AsyncGetApartListTask extends AsyncTask<String, String, Boolean> {
        private ArrayList<ApartFavoriteListData> apartListDatas;
        private ApartFavoriteListData apartListData;

        /**
         * Registers itself as the newest load when it is created, which happens on the main thread
         * before execution. The latest created task therefore wins even if an older one finishes
         * later.
         */
        public AsyncGetApartListTask() {
            mLastListTask = this;
            apartListDatas = new ArrayList<ApartFavoriteListData>();
            apartListData = null;
        }

        @Override
        protected void onPreExecute() {
            // The wait view is shown only when the list is empty, as on the first load or after a
            // filter change cleared the list.
            if (apartListItems.size() < 1) {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Replies from superseded loads are dropped before they touch any view or the list.
            if (this != mLastListTask) return;
            // Views are reset to show the list first. For an empty result, handler2 later swaps in
            // the message view.
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);
            super.onPostExecute(result);
            if (result) {
                Message msg = new Message();
                msg.obj = apartListDatas;
                msg.what = APARTFAVORITELIST_DATA_LOADING_SUCCESS;
                // The rows travel through handler2 rather than being added here, so they reach the
                // list on a later turn of the main looper.
                handler2.sendMessage(msg);
            } else {
                handler2.sendEmptyMessage(APARTFAVORITELIST_DATA_LOADING_FAIL);
                // On failure the list stays as it was and a toast reports the error.
                Toast.makeText(ApartFavoriteListActivity.this, TAG + " - 아파트 즐겨찾기 목록 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // 이 부분에서 DB에서 데이터를 읽어온다.
            try {
                String strQuery = "";
                String[] queryArgs = null;
                mDb = mDbHelper.getReadableDatabase();
                // Only rows with value01 equal to '0' are read. When a type is chosen, value11
                // must also match it, and the type is bound as an argument rather than written
                // into the SQL text. queryArgs stays null for the all-types query, which has no
                // placeholder.
                if (!mApartType.equals("전체")) {
                    strQuery = "select * from favorite where value01 = '0' and value11 = ? ";
                    queryArgs = new String[]{mApartType};
                }
                else {
                    strQuery = "select * from favorite where value01 = '0' ";
                }

                Cursor cursor = mDb.rawQuery(strQuery, queryArgs);

                // Each row becomes a fresh data object. Columns are looked up by name, so their
                // order in the table does not matter.
                while (cursor.moveToNext()) {

                    apartListData = new ApartFavoriteListData();

                    apartListData.setID(cursor.getInt(cursor.getColumnIndex("_id")));
                    // value02 아파트 코드
                    apartListData.setApartCode(cursor.getString(cursor.getColumnIndex("value02")));
                    // 위치
                    apartListData.setAddr(cursor.getString(cursor.getColumnIndex("value03")));
                    // 아파트이름
                    apartListData.setApartName(cursor.getString(cursor.getColumnIndex("value04")));
                    // 세대수
                    apartListData.setHouseNo(cursor.getInt(cursor.getColumnIndex("value05")));
                    // 총동수
                    apartListData.setTotDongCnt(cursor.getInt(cursor.getColumnIndex("value06")));
                    apartListData.setMoveMonthly(cursor.getString(cursor.getColumnIndex("value07")));
                    apartListData.setMonopolyMonthly(cursor.getString(cursor.getColumnIndex("value08")));
                    // 시공사
                    apartListData.setConstructionName(cursor.getString(cursor.getColumnIndex("value09")));
                    // 사진
                    apartListData.setPhoto(cursor.getString(cursor.getColumnIndex("value10")));

                    apartListDatas.add(apartListData);                    
                }
                cursor.close();
            }
            catch (Exception ex) {
                SLog.d(TAG + " - " +  ex.getMessage());
                // A failure is logged and reported as false. Rows read before it are discarded,
                // because onPostExecute sends them only on success.
                return false;
            }


            return true;
        }
    }

    private class AsyncDeleteApartListTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created in the constructor on the main thread, shown by the pre step and dismissed by
         * the post step.
         */
        ProgressDialog dlg;

        public AsyncDeleteApartListTask() {
            dlg = new ProgressDialog(ApartFavoriteListActivity.this);
        }

        @Override
        protected void onPreExecute() {
            dlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dlg.setMessage("삭제 처리중...");
            dlg.show();
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String strQuery = "";
                int nWork = 0;
                int nCount = GetFavoriteSelected();
                if (nCount > 0) {
                    // The progress bar's maximum is the number of selected items, and it advances
                    // by one for each deleted row.
                    dlg.setMax(nCount);

                    mDb = mDbHelper.getReadableDatabase();
                    // Walks from the end, so removing an item on the main thread never shifts the
                    // indexes still to be visited, which are all lower.
                    for (int idx = apartListItems.size() - 1; -1 < idx; idx--) {
                        if (apartListItems.get(idx).getSelected()) {
                            // Deletes by apartment code rather than _id. Every favorite row with
                            // value01 '0' and that code is removed, not just the one shown.
                            strQuery = "delete from favorite where value01 = '0' and value02 = ?";
                            mDb.execSQL(strQuery, new Object[]{apartListItems.get(idx).getApartCode()});
                            // The list is the adapter's, so it changes on the main thread alone, in step
                            // with the adapter.
                            final int removed = idx;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    apartListItems.remove(removed);
                                    mAdapter.notifyItemRemoved(removed);
                                }
                            });
                            nWork++;
                            dlg.setProgress(nWork);

                            // Pauses 200 ms per deleted item so the progress can be seen. Deleting
                            // five items takes at least one second.
                            Thread.sleep(200);
                        }
                    }
                }

            }
            catch (InterruptedException e) {
                // An interrupt ends the loop early. Rows already deleted stay deleted, and the
                // post step still runs.
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Dismisses the dialog, makes a full refresh after the per-item removals, then returns
            // to normal mode, which clears the select-all box and all selections.
            dlg.dismiss();

            mAdapter.setLoaded();
            mAdapter.notifyDataSetChanged();

            setControlDeleteMode(false);

            super.onPostExecute(aVoid);

        }
    }
}
