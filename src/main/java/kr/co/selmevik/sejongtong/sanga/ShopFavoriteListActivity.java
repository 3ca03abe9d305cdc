/*
 * Shows the user's saved shop favorites from a local SQLite table and lets them delete some of
 * them. The spinner picks a shop type, and each change of type clears the list and starts
 * AsyncGetShopListTask. That task reads the rows off the main thread and hands them to
 * loadHandler, which turns them into ShopFavoriteListItem objects in the list the adapter
 * displays. The delete button switches the screen into a selection mode, in which the select-all
 * box and the item checkboxes mark rows. AsyncDeleteShopListTask then removes the marked rows from
 * the table and from the list, and the screen returns to normal mode.
 */
package kr.co.selmevik.sejongtong.sanga;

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
import kr.co.selmevik.sejongtong.data.ShopFavoriteListData;

/**
 * Every view and adapter field is set in onCreate before the first load starts, and the tasks and
 * handlers below depend on them being non-null.
 */
public class ShopFavoriteListActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = ShopFavoriteListActivity.class.getSimpleName();

    /**
     * The load task and the delete task both open their database through this helper.
     */
    FavoriteSQLiteOpenHelper mDbHelper;

    /**
     * These are the message codes that AsyncGetShopListTask sends to loadHandler; loadHandler only
     * has a case for the success code.
     */
    public final int SHOPFAVORITELIST_DATA_LOADING_SUCCESS = 20;
    public final int SHOPFAVORITELIST_DATA_LOADING_FAIL = 21;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ShopFavoriteListDataAdapter mAdapter;
    protected Handler handler;
    /**
     * This list is shared with the adapter. Only loadHandler adds to it, the delete task's posted
     * runnables remove from it, and the mode and select-all code change its items' flags.
     */
    private List<ShopFavoriteListItem> shopListItems = null;
    private LinearLayout mLinearLayout, mLinearLayoutMsg, mLinearLayoutBtn;

    /**
     * The current type filter. Its initial value is the one that the load query treats as "no
     * filter", so the first load returns every favorite.
     */
    private String mShopType = "전체";

    private TextView mTvTitle = null;
    private Spinner mSpinner = null;
    private ImageButton mBackBtn = null;
    private ImageButton mBtnDelete = null;
    private CheckBox chkAllSelect = null;
    /**
     * While this is true, a change of the select-all box is copied to every item.
     * SetCheckBoxAllValue clears it for a moment so it can move the box without doing that.
     */
    private boolean bCheckedAllSelected = true;

    /**
     * Both background tasks reassign this and read from it, so its value is whichever database was
     * opened last.
     */
    SQLiteDatabase mDb = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sanga_activity_shop_favorite_list);

        try {

            getIntent();

            mTvTitle = (TextView) findViewById(R.id.titleTv);

            chkAllSelect = (CheckBox) findViewById(R.id.chk_All);
            // Checking or unchecking the box sets every item's selected flag to the box's new
            // state and then redraws the whole list.
            chkAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton chkButton, boolean b) {

                    if (bCheckedAllSelected == true) {

                        if (chkButton.getId() == R.id.chk_All) {

                            if (b) {
                                for (int i = 0; i < shopListItems.size(); i++) {
                                    shopListItems.get(i).setSelected(true);
                                }

                            } else {
                                for (int i = 0; i < shopListItems.size(); i++) {
                                    shopListItems.get(i).setSelected(false);
                                }
                            }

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

                    // Delete mode is only entered when something is loaded; with an empty list a
                    // short toast is shown instead.
                    if (shopListItems.size() > 0) {
                        setControlDeleteMode(true);
                    } else {
                        Toast.makeText(ShopFavoriteListActivity.this, "삭제할 목록이 없습니다..", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            mDbHelper = new FavoriteSQLiteOpenHelper(ShopFavoriteListActivity.this,
                    getString(R.string.favorite_db_name),
                    null,
                    R.integer.favorite_db_version);

            shopListItems = new ArrayList<ShopFavoriteListItem>();

            mRecyclerView = (RecyclerView) findViewById(R.id.shoplist_recycler_view);
            mLinearLayout = (LinearLayout) findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg = (LinearLayout) findViewById(R.id.msg_LinearLayout);
            mLinearLayoutBtn = (LinearLayout) findViewById(R.id.btn_LinearLayout);

            handler = new Handler();

            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(ShopFavoriteListActivity.this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter is given the same list instance, so every later add, clear or remove on
            // shopListItems is what the RecyclerView shows, once the adapter is notified.
            mAdapter = new ShopFavoriteListDataAdapter(ShopFavoriteListActivity.this, shopListItems, mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);

            mSpinner = (Spinner) this.findViewById(R.id.sp_shoptype);
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    String sShopType = (String) adapterView.getItemAtPosition(i);

                    // If the chosen type equals the current one, nothing happens. This includes a
                    // first selection report for an item that matches the default, so no second
                    // load starts alongside the one from onCreate.
                    if (mShopType.equals(sShopType) != true) {
                        mShopType = sShopType;

                        // The list is cleared first because loadHandler appends to it rather than
                        // replacing it. Without this, rows of the old type would stay on screen.
                        shopListItems.clear();
                        mAdapter.setUnLoaded();
                        mAdapter.notifyDataSetChanged();
                        new AsyncGetShopListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Starting in normal mode hides the select-all box and the delete bar before the first
            // load fills the list.
            setControlDeleteMode(false);
            new AsyncGetShopListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Toast.makeText(ShopFavoriteListActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Toggles between normal mode (title, back, delete and spinner shown) and selection mode
     * (select-all box and delete bar shown). It also sets each item's visible flag to match the
     * mode.
     */
    private void setControlDeleteMode(boolean isStatus) {
        if (isStatus) {
            mTvTitle.setVisibility(View.GONE);
            mBtnDelete.setVisibility(View.GONE);
            mBackBtn.setVisibility(View.GONE);
            mSpinner.setVisibility(View.GONE);
            chkAllSelect.setVisibility(View.VISIBLE);
            mLinearLayoutBtn.setVisibility(View.VISIBLE);

            for (int i = 0; i < shopListItems.size(); i++) {
                shopListItems.get(i).setVisible(true);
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
            // Because bCheckedAllSelected is true here, unchecking also fires the listener, which
            // clears every item's selection. The loop below then clears the selections again and
            // hides each item's checkbox.
            chkAllSelect.setChecked(false);

            for (int i = 0; i < shopListItems.size(); i++) {
                shopListItems.get(i).setVisible(false);
                shopListItems.get(i).setSelected(false);
            }

            mAdapter.setLoaded();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Cancelling leaves selection mode, which drops every selection without touching the database.
     */
    public void onBtnCancel_Click(View view) {
        setControlDeleteMode(false);
    }

    /**
     * Asks for confirmation when at least one item is selected, and shows a notice otherwise. Only
     * the positive button of the confirmation starts the delete task.
     */
    public void onBtnDel_Click(View view) {

        int nCnt = GetFavoriteSelected();
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        if (nCnt > 0) {
            ad.setTitle("삭제").setMessage("삭제하시겠습니까?")
                    .setPositiveButton("예", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            new AsyncDeleteShopListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    })
                    .setNegativeButton("아니요", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    }).create().show();
        } else {
            ad.setTitle("삭제").setMessage("삭제 할 즐겨찾기가 없습니다.\n확인 후 다시 시도하세요.")
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * Counts the items whose selected flag is set. Both the delete confirmation and the delete
     * task use this count.
     */
    private int GetFavoriteSelected() {
        int nCnt = 0;

        for (int i = 0; i < shopListItems.size(); i++) {
            boolean bSelected = shopListItems.get(i).getSelected();
            if (bSelected == true) {
                nCnt++;
            }
        }
        return nCnt;
    }

    /**
     * Moves the select-all box without re-applying it to the items. With isChecked false, the box
     * is always unchecked. With isChecked true, it is only checked when every item is selected;
     * for example, with 3 items and 2 selected, the loop finds an unselected item and the box
     * stays as it was.
     */
    public void SetCheckBoxAllValue(boolean isChecked) {

        boolean bAllSelectedFlag = true;

        if (isChecked) {
            for (int i = 0; i < shopListItems.size(); i++) {

                boolean bSelected = shopListItems.get(i).getSelected();
                if (bSelected == false) {
                    bAllSelectedFlag = false;
                    break;
                }
            }
        }

        if (bAllSelectedFlag) {
            // Keep the listener from re-applying the selection to every item
            bCheckedAllSelected = false;
            chkAllSelect.setChecked(isChecked);
            bCheckedAllSelected = true;
        }
    }

    // The last list load started. When a filter change starts a new one, the reply of the older one
    // is dropped, so it is not added to the list that the change cleared.
    private AsyncTask<String, String, Boolean> mLastListTask = null;

    /**
     * Loads the favorites of the current type into shopListDatas on a worker thread. The UI thread
     * then passes that list to loadHandler.
     */
    private class AsyncGetShopListTask extends AsyncTask<String, String, Boolean> {

        private ArrayList<ShopFavoriteListData> shopListDatas = new ArrayList<>();
        private ShopFavoriteListData shopListData = null;

        public AsyncGetShopListTask() {
            // The constructor runs on the thread that creates the task, which is the main thread
            // in onCreate and in the spinner listener. That makes the newest task the one
            // onPostExecute accepts.
            mLastListTask = this;
        }

        @Override
        protected void onPreExecute() {
            // The waiting layout replaces the list only when the list is empty, which is always
            // the case after a filter change has cleared it.
            if (shopListItems.size() < 1) {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean params) {
            if (this != mLastListTask) return;
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);
            super.onPostExecute(params);

            // The result list is delivered through loadHandler instead of being used directly. The
            // items are therefore appended later, when the main looper processes the message.
            if (params) {

                Message message = new Message();
                message.obj = shopListDatas;
                message.what = SHOPFAVORITELIST_DATA_LOADING_SUCCESS;
                loadHandler.sendMessage(message);

            } else {

                // loadHandler has no case for this code, so it returns false and the list stays as
                // it is; the toast is the only visible effect.
                loadHandler.sendEmptyMessage(SHOPFAVORITELIST_DATA_LOADING_FAIL);
                Toast.makeText(ShopFavoriteListActivity.this, TAG + " - 상가 즐겨찾기 목록 가져오기 실패",
                        Toast.LENGTH_LONG).show();

            }
        }

        @Override
        protected Boolean doInBackground(final String... arg0) {
            boolean ok = true;
            try {
                mDb = mDbHelper.getReadableDatabase();

                String local_url = null;
                String[] selectionArgs = null;
                // The type is bound as a selection argument rather than joined into the SQL. With
                // the "no filter" value, the second condition is left out and selectionArgs stays
                // null.
                if (mShopType.equals("전체")) {
                    local_url = "select * from favorite where value01 = '1' ";
                } else {
                    local_url = "select * from favorite where value01 = '1' and value06 = ? ";
                    selectionArgs = new String[]{mShopType};
                }

                Cursor cursor = mDb.rawQuery(local_url, selectionArgs);

                // Each row becomes one ShopFavoriteListData, with columns value02 to value11
                // mapped in order to code, address, name, construction name, type, area, basement
                // floors, ground floors, shop count and photo path.
                while (cursor.moveToNext()) {
                    shopListData = new ShopFavoriteListData();

                    shopListData.setID(cursor.getInt(cursor.getColumnIndex("_id")));
                    shopListData.setShopCode(cursor.getString(cursor.getColumnIndex("value02")));
                    shopListData.setAddr(cursor.getString(cursor.getColumnIndex("value03")));
                    shopListData.setShopName(cursor.getString(cursor.getColumnIndex("value04")));
                    shopListData.setConstructionName(cursor.getString(cursor.getColumnIndex("value05")));
                    shopListData.setShopTypeNm(cursor.getString(cursor.getColumnIndex("value06")));
                    shopListData.setGrossAreaMeter(cursor.getFloat(cursor.getColumnIndex("value07")));
                    shopListData.setBsmtFloor(cursor.getInt(cursor.getColumnIndex("value08")));
                    shopListData.setGroundFloor(cursor.getInt(cursor.getColumnIndex("value09")));
                    shopListData.setTotalShopNo(cursor.getInt(cursor.getColumnIndex("value10")));
                    shopListData.setPhoto(cursor.getString(cursor.getColumnIndex("value11")));

                    shopListDatas.add(shopListData);
                }
                cursor.close();

            } catch (Exception e) {
                ok = false;
                SLog.d(TAG + " - " + e.getMessage());
            }
            // Any exception while opening, querying or reading makes the result false, and
            // whatever rows were read before it are ignored.
            return ok;
        }

    }

    /**
     * Deletes the selected favorites one at a time, with a progress dialog sized to the number of
     * selected items.
     */
    private class AsyncDeleteShopListTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog dlg = new ProgressDialog(ShopFavoriteListActivity.this);

        @Override
        protected void onPreExecute() {
            dlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dlg.setMessage("삭제 처리중...");
            dlg.show();

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                int nCnt = GetFavoriteSelected();

                if (nCnt > 0) {
                    dlg.setMax(nCnt);
                    int nRun = 0;
                    mDb = mDbHelper.getReadableDatabase();

                    // The loop walks from the end so that each removal posted to the UI thread
                    // refers to an index that has not moved. For example, with items 1 and 3
                    // selected, remove(3) runs before remove(1), and item 1 is still at index 1.
                    for (int i = shopListItems.size() - 1; -1 < i; i--) {

                        boolean bSelected = shopListItems.get(i).getSelected();
                        if (bSelected == true) {
                            String local_url = "delete from favorite where value01 = '1' and value02 = ?";

                            // Every favorite row with this shop code is deleted, so duplicates of
                            // the same shop go in one statement.
                            mDb.execSQL(local_url, new Object[]{shopListItems.get(i).getShopCode()});
                            // The list is the adapter's, so it changes on the main thread alone, in step
                            // with the adapter.
                            final int removed = i;
                            // Runnables posted this way run on the main thread in the order they
                            // were posted, which keeps the descending-index order of the removals.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    shopListItems.remove(removed);
                                    mAdapter.notifyItemRemoved(removed);
                                }
                            });
                            nRun++;
                            dlg.setProgress(nRun);
                            // The pause makes the progress bar visibly advance; for example, 5
                            // selected items take at least one second.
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
        protected void onPostExecute(Void result) {
            // By this point the background loop has posted every removal, and each runs before
            // this callback on the main thread.
            dlg.dismiss();

            mAdapter.setLoaded();
            mAdapter.notifyDataSetChanged();

            // Leaving selection mode here clears the flags of the remaining items and restores the
            // normal controls.
            setControlDeleteMode(false);

            super.onPostExecute(result);
        }
    }

    /**
     * The handler is built while the activity is constructed, so its callbacks run on the main
     * thread. That is the same thread that touches shopListItems and the adapter.
     */
    private final Handler loadHandler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SHOPFAVORITELIST_DATA_LOADING_SUCCESS:
                    ArrayList<ShopFavoriteListData> arrayList = (ArrayList<ShopFavoriteListData>) msg.obj;
                    // The loaded rows are appended to whatever the list already holds, which is
                    // why a filter change clears it first.
                    if (arrayList.size() > 0) {

                        for (int i = 0; i < arrayList.size(); i++) {

                            String thumb = arrayList.get(i).getPhoto();
                            // A row with an empty photo path gets the fixed no-image address, and
                            // any other path is appended to the image host.
                            if (thumb.isEmpty() == true) {
                                thumb = "http://images.example/Images/common_property/noimg_120x90.gif";
                            } else {
                                thumb = "http://images.example" + arrayList.get(i).getPhoto();
                            }

                            shopListItems.add(new ShopFavoriteListItem(
                                    arrayList.get(i).getID(),
                                    arrayList.get(i).getShopCode(),
                                    arrayList.get(i).getAddr(),
                                    arrayList.get(i).getShopName(),
                                    arrayList.get(i).getConstructionName(),
                                    arrayList.get(i).getShopTypeNm(),
                                    arrayList.get(i).getGrossAreaMeter(),
                                    arrayList.get(i).getGroundFloor(),
                                    arrayList.get(i).getBsmtFloor(),
                                    arrayList.get(i).getTotalShopNo(),
                                    thumb, false, false));

                        }

                        mAdapter.setLoaded();
                        mAdapter.notifyDataSetChanged();
                    }

                    // When nothing is loaded, the message layout replaces both the list and the
                    // waiting layout.
                    if (shopListItems.size() < 1) {
                        mRecyclerView.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.GONE);
                        mLinearLayoutMsg.setVisibility(View.VISIBLE);
                    }

                    return true;
            }
            // Any other code, including the failure code, is reported as unhandled.
            return false;
        }
    });

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of the back key is handled, by closing the screen. Every other key
        // returns false and is not consumed.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {

        // Only the back button is registered with this listener; other views' clicks fall through
        // unhandled.
        switch (v.getId()) {

            case R.id.backBtn:
                try {
                    finish();
                } catch (Exception e) {
                    Toast.makeText(ShopFavoriteListActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;

        }

    }

}
