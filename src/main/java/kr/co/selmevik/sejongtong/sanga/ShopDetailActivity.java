/*
 * Shows the details of one shop, named by the "CODE" intent extra. onCreate wires the title, the
 * favorite button, a locked drawer and a four-tab ViewPager, then starts AsyncGetShopDetailTask.
 * That task calls the GetShop2 web service on a pool thread, parses the XML into a ShopData and
 * posts it to the handler. The handler runs on the main thread: it stores shopData, sets the
 * favorite icon, routes photos to the fragments, fills each tab, shows or hides the fixed banner
 * and logs the view to the server. Favorites live in a local SQLite table "favorite", matched on
 * value01 = '1' and value02 = shop code.
 */
package kr.co.selmevik.sejongtong.sanga;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.FavoriteSQLiteOpenHelper;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.ShopData;

public class ShopDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = ShopDetailActivity.class.getSimpleName();

    /**
     * These are the two message codes that onPostExecute sends to the handler. The handler only
     * acts on SHOP_DATA_LOADING_SUCCESS, and any other code falls through to return false.
     */
    public final int SHOP_DATA_LOADING_SUCCESS = 20;
    public final int SHOP_DATA_LOADING_FAIL = 21;

    /**
     * This stays null until the handler's success branch runs. The favorite click handler and
     * InsertFavoriteShopData both read it.
     */
    private ShopData shopData = null;
    /**
     * It is read on the background thread in doInBackground to build the request, after onCreate
     * has set it.
     */
    private String mShopCode = null;
    private String mTitle = null;
    private DrawerLayout mDrawerLayout;
    private TextView mTvTitle = null;

    //즐겨찾기
    private ImageButton btnFavorite = null;
    /**
     * The helper is shared by the three favorite methods and closed in onDestroy.
     */
    FavoriteSQLiteOpenHelper mDbHelper;
    /**
     * Each favorite method reassigns this from the helper. It is never closed on its own; closing
     * the helper covers it.
     */
    SQLiteDatabase mDb = null;

    //고정배너
    private LinearLayout fixedBannerLL = null;
    private ImageView fixedBanner = null;
    /**
     * These are the same instances handed to the pager adapter, kept so the handler can push
     * loaded data straight into them.
     */
    private ShopDetailActivityInfotFragment infoFragment = null;
    private ShopDetailActivityPlanHoFragment planhoFragment = null;
    private ShopDetailActivityBunyangFragment bunyangFragment = null;
    private ShopDetailActivityClassTypeFragment classTypeFragment = null;

    private Context context = null;
    /**
     * This is the application object cast to WebServiceCall. The handler reads its account to
     * decide whether the fixed banner is shown.
     */
    private WebServiceCall wsCall = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sanga_activity_shop_detail);

        try {
            Intent intent = getIntent();
            // If the intent has no extras, getExtras() returns null and the call throws. Control
            // jumps to the catch at the end of onCreate, so the rest of the setup and the data
            // load are skipped.
            mShopCode = intent.getExtras().getString("CODE");
            mTitle = intent.getExtras().getString("TITLE");

            mTvTitle = (TextView) findViewById(R.id.titleTv);
            mTvTitle.setText(mTitle);

            findViewById(R.id.backBtn).setOnClickListener(this);

            context = getApplicationContext();
            // The cast only succeeds when the application class is a WebServiceCall. A
            // ClassCastException also lands in the outer catch.
            wsCall = ((WebServiceCall) getApplicationContext());

            fixedBannerLL = (LinearLayout) findViewById(R.id.fixedBannerLL);
            fixedBanner = (ImageView) findViewById(R.id.fixedBannerIV);

            //즐겨찾기
            mDbHelper = new FavoriteSQLiteOpenHelper(this,
                    getString(R.string.favorite_db_name),
                    null,
                    R.integer.favorite_db_version
            );

            // The favorite button toggles the shop in the local table: it deletes the row when
            // present and inserts it otherwise, toasting the outcome either way.
            btnFavorite = (ImageButton) findViewById(R.id.btnFavorite);
            btnFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // shopData is assigned only in the handler's success path, so until loading
                    // has finished the tap does nothing.
                    if (shopData == null) {
                        return;
                    }
                    if (!ExistFavoriteShopData(shopData.infoData.getShopCode())) {
                        if (InsertFavoriteShopData()){
                            Toast.makeText(ShopDetailActivity.this, "즐겨찾기에 추가 되었습니다.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ShopDetailActivity.this, "즐겨찾기에 추가 되지 않았습니다.\n확인 후 다시 시도하세요.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (DeleteFavoriteShopData(shopData.infoData.getShopCode())) {
                            Toast.makeText(ShopDetailActivity.this, "즐겨찾기가 삭제  되었습니다.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ShopDetailActivity.this, "즐겨찾기가 삭제 되지 않았습니다.\n확인 후 다시 시도하세요.", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The table is queried again after the change instead of trusting the insert
                    // or delete result, so the icon follows what the table actually holds.
                    if (!ExistFavoriteShopData(shopData.infoData.getShopCode())) {
                        btnFavorite.setImageResource(R.drawable.img_favorite);
                    } else {
                        btnFavorite.setImageResource(R.drawable.img_favorite_on);
                    }
                }
            });

            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            // Locked closed, the drawer cannot be opened by swiping. onOptionsItemSelected can
            // still open it from code.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
            if (navigationView != null) {
                setupDrawerContent(navigationView);
            }

            // The pager is only set up when the layout contains it. The TabLayout below takes its
            // tab labels from the adapter's getPageTitle.
            ViewPager tviewPager = (ViewPager) findViewById(R.id.viewpager);
            if (tviewPager != null) {
                setupViewPager(tviewPager);
            }

            FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Snackbar.make(view, "Here's a Snackbar", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                }
            });
            // The snackbar action set above is never reachable, because the button is hidden right
            // away.
            fab.setVisibility(View.INVISIBLE);

            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(tviewPager);

            // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of
            // waiting in the default serial queue.
            new AsyncGetShopDetailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The check counts rows with flag '1' and the given code, which is bound as a parameter. Any
     * count above zero means the shop is a favorite. A null code is bound as the text "null"
     * through String.valueOf(Object).
     */
    private boolean ExistFavoriteShopData(String strShoopCode) {
        Cursor cursor;
        try {
            mDb = mDbHelper.getReadableDatabase();
            String strSQL = "select * from favorite where value01 = '1' and value02 = ?";
            cursor = mDb.rawQuery(strSQL, new String[]{String.valueOf(strShoopCode)});
            if (cursor == null) {
                return false;
            }
            boolean exists = cursor.getCount() != 0;
            // The cursor is closed before returning so each check does not leave it open.
            cursor.close();
            return exists;
        } catch (Exception e) {
            Toast.makeText(ShopDetailActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // On an exception the toast is shown and false is returned, so a failed lookup counts as
        // no favorite and the click handler takes the insert branch.
        return false;
    }
    /**
     * One row holds a snapshot of the shop: value01 is the flag '1' that the exists and delete
     * queries match on. Numeric fields are stored as text through String.valueOf, and value12 to
     * value15 are left empty. The method returns true once insert has been called without an
     * exception. It requires shopData to be non-null.
     */
    private boolean InsertFavoriteShopData() {
        try {
            mDb = mDbHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("value01", "1");
            values.put("value02", shopData.infoData.getShopCode());
            values.put("value03", shopData.infoData.getAddr());
            values.put("value04", shopData.infoData.getShopName());
            values.put("value05", shopData.infoData.getConstructionName());
            values.put("value06", shopData.infoData.getShopTypeNm());
            values.put("value07", String.valueOf(shopData.infoData.getGrossAreaMeter()));
            values.put("value08", String.valueOf(shopData.infoData.getBsmtFloor()));
            values.put("value09", String.valueOf(shopData.infoData.getGroundFloor()));
            values.put("value10", String.valueOf(shopData.infoData.getTotalShopNo()));
            values.put("value11", shopData.infoData.getPhoto());
            values.put("value12", "");
            values.put("value13", "");
            values.put("value14", "");
            values.put("value15", "");

            mDb.insert("favorite", null, values);
            return true;
        } catch (Exception e) {
            Toast.makeText(ShopDetailActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return false;
    }
    /**
     * The delete removes every row with flag '1' and the given code, so duplicate rows for one
     * shop go together.
     */
    private boolean DeleteFavoriteShopData(String strSchoolCode) {
        try {
            mDb = mDbHelper.getReadableDatabase();
            String strSQL = "delete from favorite where value01 = '1' and value02 = ?";
            mDb.execSQL(strSQL, new Object[]{String.valueOf(strSchoolCode)});
            return true;
        } catch (Exception e) {
            Toast.makeText(ShopDetailActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Closing the helper also closes the database it handed out to the favorite methods.
        if (mDbHelper != null) {
            mDbHelper.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly. Every other key returns false, so this method does
        // not handle it.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backBtn:
                try {
                    finish();
                } catch (Exception e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with nothing inflated leaves the options menu empty.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // The home button is the only way this screen opens the drawer, since swiping is
                // locked.
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This sets the default night mode for the whole app through AppCompatDelegate. On API 11 and
     * above it then recreates the activity so the new mode applies.
     */
    private void setNightMode(int mode){
        AppCompatDelegate.setDefaultNightMode(mode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            recreate();
        }
    }

    /**
     * The order of addFragment calls fixes the tab positions: 0 info, 1 plan/ho, 2 class type, 3
     * bunyang. Each title is added together with its fragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());

        infoFragment = new ShopDetailActivityInfotFragment();
        planhoFragment = new ShopDetailActivityPlanHoFragment();
        classTypeFragment = new ShopDetailActivityClassTypeFragment();
        bunyangFragment = new ShopDetailActivityBunyangFragment();

        if (infoFragment != null)
            adapter.addFragment(infoFragment, "개요/사진");
        if (planhoFragment != null)
            adapter.addFragment(planhoFragment, "평면/호실정보");
        if (classTypeFragment != null)
            adapter.addFragment(classTypeFragment, "업종별입주업체");
        if (bunyangFragment != null)
            adapter.addFragment(bunyangFragment, "분양가");

        viewPager.setAdapter(adapter);
    }

    /**
     * The fragment and title lists are parallel. addFragment keeps them the same length, so one
     * position indexes both.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // A chosen item is marked checked and the drawer closes. No navigation
                        // happens.
                        menuItem.setChecked(true);
                        mDrawerLayout.closeDrawers();
                        return true;
                    }
                });
    }

    /**
     * Handler(Callback) binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch views. Any exception inside it is swallowed, and the
     * method then returns false.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg.what == SHOP_DATA_LOADING_SUCCESS) {
                    shopData = (ShopData) msg.obj;

                    //즐겨찾기
                    if (!ExistFavoriteShopData(shopData.infoData.getShopCode())) {
                        btnFavorite.setImageResource(R.drawable.img_favorite);
                    } else {
                        btnFavorite.setImageResource(R.drawable.img_favorite_on);
                    }

                    // The first switch maps a photo type code to a slot, and the second sends the
                    // slot to a fragment. For example "105" gives 4, which goes to
                    // bunyangFragment.setPhoto. "901" gives 3, which goes to the info gallery. An
                    // unknown code gives -1, matches no case and the photo is dropped.
                    int i = 0;
                    for (ShopData.PhotoData photoData : shopData.photoDataList) {
                        switch (photoData.getPhotoType()){
                            case "101": i = 0; break;
                            case "103": i = 1; break;
                            case "104": i = 2; break;
                            case "105": i = 4; break;
                            case "901": i = 3; break;
                            default: i = -1;
                        }
                        switch (i){
                            case 0: infoFragment.setMainPhoto(photoData); break;
                            case 1: infoFragment.setSubInfoGallery(photoData); break;
                            case 2: infoFragment.setSubInfoGallery(photoData); break;
                            case 3: infoFragment.setSubInfoGallery(photoData); break;
                            case 4: bunyangFragment.setPhoto(photoData); break;
                        }
                    }

                    // The shop name from the server replaces the title that came in the intent.
                    mTvTitle.setText(shopData.infoData.getShopName());
                    // Data is set on each fragment before its show method runs, since the show
                    // calls render what was just set.
                    if (infoFragment != null){
                        infoFragment.showMainPhoto();
                        infoFragment.showBanner(shopData.bannerList);
                        infoFragment.setSubInfoSummary(shopData.infoData);
                        infoFragment.showSubInfoGallery();
                    }
                    if (planhoFragment != null){
                        planhoFragment.setPlanHo(shopData.floorDataList, shopData.hoByFloorDataList);
                        planhoFragment.showShopDetailPlanHo();
                    }
                    if (bunyangFragment != null)
                        bunyangFragment.showShopDetailBunyang();
                    if (classTypeFragment != null)
                        classTypeFragment.setClassTypeData(shopData.classTypeList, shopData.classTypeDataList, shopData.hoByFloorDataList);

                    // 고정배너처리
                    if (wsCall.getAccount().isLogin() == true && wsCall.getAccount().getPayYN() == true) {
                        fixedBannerLL.setVisibility(View.GONE);
                    } else {
                        if (fixedBannerLL != null) {
                            boolean isFixedBanner = false;
                            for (int j=0;j<shopData.bannerList.size();j++){
                                if (shopData.bannerList.get(j).getFixedYN()){
                                    isFixedBanner = true;

                                    final ShopData.BannerData FixedBannerData = shopData.bannerList.get(j);
                                    TongUtilClass.getScreenResolution(context);

                                    if (fixedBanner != null){

                                        // The image address is a fixed host followed by the
                                        // banner's image directory and file name.
                                        String imgUrl = "http://tong.bdsi.co.kr"+FixedBannerData.getImageDir()+FixedBannerData.getImageFile();
                                        // Both callbacks return false, so Glide keeps its default
                                        // handling: it sets the image on success and its default
                                        // failure behavior applies otherwise.
                                        Glide.with(context).load(imgUrl).listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                                return false;
                                            }
                                        }).into(fixedBanner);

                                        // The banner data travels on the view's tag, and the click
                                        // listener reads it back from the clicked view.
                                        fixedBanner.setTag(FixedBannerData);
                                        fixedBanner.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ShopData.BannerData TagBannerData = (ShopData.BannerData) v.getTag();
                                                // getLinkUrlType must be a decimal integer string,
                                                // or Integer.parseInt throws inside the click
                                                // listener, outside the handler's try.
                                                TongUtilClass.linkURLParser(context, Integer.parseInt(TagBannerData.getLinkUrlType()), true, "상가상세", "배너", TagBannerData.getTitle(), TagBannerData.getLinkUrl(), "", null);
                                            }
                                        });
                                        break;
                                    }
                                }
                            }
                            if(!isFixedBanner){
                                fixedBannerLL.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Each successful load reports one view event to the server with the shop
                    // name, code and construction name.
                    SLog.toServer2(  context,
                                            "상가상세",
                                            "상가상세OPEN",
                                            "view",
                                             shopData.infoData.getShopName(),
                                             shopData.infoData.getShopCode(),
                                             shopData.infoData.getConstructionName());
                    // Returning true marks the success message as handled.
                    return true;
                }
            } catch (Exception e) {
            }
            return false;
        }
    });

    /**
     * This is an inner class, so doInBackground can read mShopCode, and onPostExecute, on the main
     * thread, can post to the outer handler. pShopData carries the parsed result from the
     * background thread to onPostExecute.
     */
    private class AsyncGetShopDetailTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetShop2";
        /**
         * This field shadows the activity's wsCall and is assigned again in doInBackground.
         */
        private WebServiceCall wsCall = null;
        private ShopData pShopData = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean bSuccess) {
            super.onPostExecute(bSuccess);
            if (bSuccess) {
                // The success message carries the parsed ShopData in obj, and the handler casts it
                // back.
                Message msg = new Message();
                msg.obj = pShopData;
                msg.what = SHOP_DATA_LOADING_SUCCESS;
                handler.sendMessage(msg);
            } else {
                // On failure the handler ignores the message, so the only sign to the user is this
                // toast, and the tabs stay unfilled.
                handler.sendEmptyMessage(SHOP_DATA_LOADING_FAIL);
                Toast.makeText(ShopDetailActivity.this, TAG+"- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The result becomes true only when both the web call and the parse finish without an
            // exception.
            boolean isSucess = false;
            try {
                wsCall = ((WebServiceCall) getApplicationContext());
                // Request parameters are plain "name=value" strings: a fixed club code and the
                // shop code from the intent.
                String[] urls = {   "cClubCode=" + "T1200001",
                        "cShopCode=" + mShopCode
                };

                String result = wsCall.callWebService(METHOD_NAME, urls);

                // The parsed object is cast to ShopData. A different type throws
                // ClassCastException, which the catch logs, and the task reports failure.
                pShopData = (ShopData) new XMLParserFactory(result).parse("SHOP", METHOD_NAME);

                isSucess = true;
            } catch (Exception e) {
                SLog.d(TAG + " - " + e.getMessage());
            }
            return isSucess;
        }
    }
}
