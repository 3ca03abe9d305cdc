/*
 * Shows the details of one apartment complex. onCreate reads the complex name and code from the
 * intent, wires up the back, favorite and tab widgets, and starts AsyncGetApartDataTask. That task
 * fetches the complex through the WebServiceCall application object off the main thread and parses
 * the XML into ApartData. onPostExecute posts the result to handler, which stores it in apartData
 * and calls setupViewPager to add the tabs, set the favorite icon and choose the fixed banner.
 * Favorite toggling reads and writes the local favorite table through mDbHelper, which onDestroy
 * closes; the tabs and banner only appear after a successful load.
 */
package kr.co.selmevik.sejongtong.apart;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.FavoriteSQLiteOpenHelper;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.ApartData;

public class ApartDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = ApartDetailActivity.class.getSimpleName();

    FavoriteSQLiteOpenHelper mDbHelper;
    private DrawerLayout mDrawerLayout;
    private String selectedApartName = null;
    private String selectedApartCode = null;
    /**
     * What codes exchanged between AsyncGetApartDataTask.onPostExecute and handler; the two values
     * must stay distinct for handler to tell success from failure.
     */
    public final int APART_DATA_LOADING_SUCCESS = 10;
    public final int APART_DATA_LOADING_FAIL = 11;
    private Context context;
    private Adapter adapter = null;
    private ViewPager viewPager = null;
    /**
     * Stays null until handler receives a success message; pressing favorite before then makes
     * InsertFavoriteApartData throw inside its try, so the failure toast is shown.
     */
    private ApartData apartData = null;
    /**
     * The application object cast to WebServiceCall; setupViewPager reads the account from it to
     * decide whether to show the banner.
     */
    private WebServiceCall wsCall = null;
    private TextView mTvTitle = null;
    private ImageButton btnFavorite = null;
    private LinearLayout contentAreaLL = null;
    private LinearLayout fixedBannerLL = null;
    private ImageView fixedBanner = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apart_detail);

        Intent intent = getIntent();
        // getExtras() must be non-null, so callers have to supply extras; an empty TITLE is
        // replaced by the loaded name in setupViewPager.
        selectedApartName = intent.getExtras().getString("TITLE");
        selectedApartCode = intent.getExtras().getString("CODE");

        context = getApplicationContext();
        wsCall = (WebServiceCall) getApplicationContext();
        mTvTitle = (TextView) findViewById(R.id.titleTv);
        mTvTitle.setText(selectedApartName);
        ImageButton btnBack = (ImageButton) findViewById(R.id.backBtn);
        btnBack.setOnClickListener(this);
        contentAreaLL = (LinearLayout) findViewById(R.id.contentAreaLL);
        fixedBannerLL = (LinearLayout) findViewById(R.id.fixedBannerLL);
        fixedBanner = (ImageView) findViewById(R.id.fixedBannerIV);
        //즐겨찾기 데이터베이스 파일 열기
        mDbHelper = new FavoriteSQLiteOpenHelper(this, getString(R.string.favorite_db_name), null, R.integer.favorite_db_version);
        btnFavorite = (ImageButton) findViewById(R.id.btnFavorite);
        btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1. 즐겨찾기 아파트인지 검색하고
                if (ExistFavoriteApartData(selectedApartCode) == false) {
                    if (InsertFavoriteApartData() == true) {
                        Toast.makeText(ApartDetailActivity.this, "즐겨찾기에 추가 되었습니다.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ApartDetailActivity.this, "즐겨찾기에 추가 되지 않았습니다.\n확인 후 다시 시도하세요.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (DeleteFavoriteApartData(selectedApartCode) == true) {
                        Toast.makeText(ApartDetailActivity.this, "즐겨찾기가 삭제  되었습니다.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ApartDetailActivity.this, "즐겨찾기가 삭제 되지 않았습니다.\n확인 후 다시 시도하세요.", Toast.LENGTH_SHORT).show();
                    }
                }

                // 2. 아이콘이미지 바꾸기
                if (!ExistFavoriteApartData(selectedApartCode))
                    btnFavorite.setImageResource(R.drawable.img_favorite);
                else
                    btnFavorite.setImageResource(R.drawable.img_favorite_on);
            }
        });

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed so it cannot be swiped open; onOptionsItemSelected can still open it in
        // code for the home item.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        if (viewPager != null) {
            // The adapter starts with no pages; setupViewPager fills it after the data arrives and
            // then calls notifyDataSetChanged.
            adapter = new Adapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
        }
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Here's a Snackbar", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // The button keeps its listener but is hidden, so it takes no taps.
        fab.setVisibility(View.INVISIBLE);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab labels come from Adapter.getPageTitle, so they follow the order in which
        // setupViewPager adds fragments.
        tabLayout.setupWithViewPager(viewPager);

        // The code reaches the task through its constructor; execute() passes no arguments and
        // doInBackground ignores its varargs.
        AsyncGetApartDataTask task = new AsyncGetApartDataTask(selectedApartCode);
        task.execute();
    }

    /**
     * Built as a field while the activity is constructed on the main thread, so messages sent from
     * onPostExecute are handled on the UI thread, where the views can be touched.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg.what == APART_DATA_LOADING_SUCCESS) {
                    apartData = (ApartData) msg.obj;
                    if (viewPager != null) {
                        setupViewPager(viewPager);
                    }
                    // Any exception here or in setupViewPager, such as a null parse result, is
                    // swallowed by the catch below, leaving the screen without tabs.
                    SLog.toServer2(context, "아파트상세", "아파트상세OPEN", "view", apartData.summaryFeatureData.getApartName(), apartData.summaryFeatureData.getApartCode(), apartData.summaryFeatureData.getManageOfficePhone());
                } else if (msg.what != APART_DATA_LOADING_FAIL) {
                    return true;
                }
            } catch (Exception e) {

            }
            return false;
        }
    });


    //즐겨찾기 목록에 존재 하는지 확인
    private boolean ExistFavoriteApartData(String favoriteApartCode) {
        try {
            mDb = mDbHelper.getReadableDatabase();
            String sql = "select * from favorite where value01 = '0' and value02 = ?";
            Cursor cursor = mDb.rawQuery(sql, new String[]{String.valueOf(favoriteApartCode)});
            int count = cursor == null ? 0 : cursor.getCount();
            if (cursor != null) {
                cursor.close();
            }
            if (count == 0) {
                return false;
            }
        } catch (Exception e) {
            // A database error is shown and reported as present, so the click handler then takes
            // the delete branch.
            Toast.makeText(ApartDetailActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
            return true;
        }

        return true;
    }

    //즐겨찾기 목록에 추가
    private boolean InsertFavoriteApartData() {
        try {
            mDb = mDbHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("value01", "0");
            values.put("value02", apartData.summaryFeatureData.getApartCode()); //아파트코드
            values.put("value03", apartData.summaryFeatureData.getAddr());  //주소
            values.put("value04", apartData.summaryFeatureData.getApartName());      //아파트명
            // House and building counts are stored as text through String.valueOf, e.g. 512
            // becomes "512".
            values.put("value05", String.valueOf(apartData.summaryFeatureData.getHouseNo()));
            values.put("value06", String.valueOf(apartData.summaryFeatureData.getTotDongCnt())); //동수
            values.put("value07", apartData.summaryFeatureData.getMoveMonthly());
            values.put("value08", apartData.summaryFeatureData.getMonopolyMonthly());
            values.put("value09", apartData.summaryFeatureData.getConstructionName());      //시공사 이름
            values.put("value10", apartData.summaryFeatureData.getPhoto());      //사진
            values.put("value11", apartData.summaryFeatureData.getApartTypeNm());        //아파트 유형
            values.put("value12", "");
            values.put("value13", "");
            values.put("value14", "");
            values.put("value15", "");
            mDb.insert("favorite", null, values);
        } catch (Exception e) {
            Toast.makeText(ApartDetailActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    //즐겨찾기 목록에 삭제
    private boolean DeleteFavoriteApartData(String favoriteApartCode) {
        try {
            mDb = mDbHelper.getReadableDatabase();
            String sql = "delete from favorite where value01 = '0' and value02 = ?";
            mDb.execSQL(sql, new Object[]{String.valueOf(favoriteApartCode)});
        } catch (Exception e) {
            Toast.makeText(ApartDetailActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Reassigned by each favorite method on every call and never closed on its own; closing
     * mDbHelper in onDestroy releases it.
     */
    SQLiteDatabase mDb = null;

    @Override
    protected void onDestroy() {
        mDbHelper.close();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the activity at once and is consumed; every other key returns false
        // without calling super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:

                    finish();
                    return true;

            }
        }

        return false;
    }


    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener; finish failures are shown as a
        // toast.
        if (view.getId() == R.id.backBtn) {
            try {
                finish();
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The home item opens the drawer even though swiping it open is locked.
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sets the app-wide default night mode, then recreates the activity on API 11 and above so the
     * new mode takes effect here.
     */
    private void setNightMode(@AppCompatDelegate.NightMode int nightMode) {
        AppCompatDelegate.setDefaultNightMode(nightMode);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            recreate();
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Fallback when onCreate did not create the adapter.
        if (adapter == null) {
            adapter = new Adapter(getSupportFragmentManager());
        }

        //즐겨찾기 상태
        if (!ExistFavoriteApartData(apartData.summaryFeatureData.getApartCode())) {
            btnFavorite.setImageResource(R.drawable.img_favorite);
        } else {
            btnFavorite.setImageResource(R.drawable.img_favorite_on);
        }

        // The intent title wins; the server name is used only when the title is missing or empty.
        if (selectedApartName == null || selectedApartName.length() == 0) {
            mTvTitle.setText(apartData.summaryFeatureData.getApartName());
        }

        DetailActivityRealEstateFragment fragment_sales = new DetailActivityRealEstateFragment();
        String realEstateAgentTelNo = "";
        String realEstateAgentName = "";
        // Picks one exclusive office at random: nextInt(size) returns 0 to size-1, e.g. 0, 1 or 2
        // for three offices. Its vcHPhone is used when non-empty, otherwise vcGPhone; an empty
        // list leaves both name and number empty.
        if (apartData.exclusiveOfficeList.size() > 0) {
            //서버에서 넘어오는 아파트sales 리스트를 랜덤으로 뽑는다.
            Random rand = new Random();
            int randomIndex = rand.nextInt(apartData.exclusiveOfficeList.size());
            realEstateAgentName = apartData.exclusiveOfficeList.get(randomIndex).getvcCompanyNm();
            if (apartData.exclusiveOfficeList.get(randomIndex).getvcHPhone().length() > 0)
                realEstateAgentTelNo = apartData.exclusiveOfficeList.get(randomIndex).getvcHPhone();
            else
                realEstateAgentTelNo = apartData.exclusiveOfficeList.get(randomIndex).getvcGPhone();
        }

        // The sales tab is added first, only for these role IDs; for other accounts the floor-plan
        // tab is first, giving five tabs instead of six.
        AccountData ad = ((WebServiceCall) context.getApplicationContext()).getAccount();
        if (ad.getRoleID().equals("101") || ad.getRoleID().equals("104") || ad.getRoleID().equals("106") || ad.getRoleID().equals("107")) {
            fragment_sales.setParam(context,
                    apartData.summaryFeatureData.getApartName(),
                    apartData.summaryFeatureData.getApartCode(),
                    realEstateAgentName,
                    realEstateAgentTelNo);
            adapter.addFragment(fragment_sales, "매물");
        }

        DetailActivitySummarytFragmentV2 fragment_First = new DetailActivitySummarytFragmentV2();
        fragment_First.setParam(apartData);
        adapter.addFragment(fragment_First, "배치도/평면도");

        DetailActivityDanjiSajinFragment fragment_Second = new DetailActivityDanjiSajinFragment();
        fragment_Second.setParam(apartData);
        adapter.addFragment(fragment_Second, "단지사진");
        DetailActivityRealTradePriceFragment fragment_third = new DetailActivityRealTradePriceFragment();
        fragment_third.setParam(context, apartData);
        adapter.addFragment(fragment_third, "실거래가");
        DetailActivityParcelPriceFragment fragment_forth = new DetailActivityParcelPriceFragment();
        fragment_forth.setParam(apartData);
        adapter.addFragment(fragment_forth, "분양가");
        DetailActivityNearSangaFragment fragment_fifth = new DetailActivityNearSangaFragment();
        fragment_fifth.setParam(apartData);
        adapter.addFragment(fragment_fifth, "주변상가");
        // Needed so the ViewPager and TabLayout pick up the pages added after setAdapter.
        adapter.notifyDataSetChanged();


        //고정배너 세팅 시작
        if (wsCall.getAccount().isLogin() && wsCall.getAccount().getPayYN()) {
            fixedBannerLL.setVisibility(View.GONE);
        } else {
            if (fixedBannerLL != null) {
                boolean b_isNoFixedBanner = true;
                // Scans bannerList for the first entry with getFixedYN() true and stops at it.
                for (int i = 0; i < apartData.bannerList.size(); i++) {
                    if (apartData.bannerList.get(i).getFixedYN()) {
                        final ApartData.ApartBannerData fixedBannerData = apartData.bannerList.get(i);
                        TongUtilClass.getScreenResolution(context);
                        if (fixedBanner != null) {
                            //중개사사무소 정보설정
                            apartData.realtyOfficeInfo.setBannerURL("http://tong.example" + fixedBannerData.getImageDir() + fixedBannerData.getImageFile());
                            // The office name comes from the banner title and the office phone
                            // from the banner link value, for whatever reads realtyOfficeInfo.
                            apartData.realtyOfficeInfo.setOfficeName(fixedBannerData.getTitle());
                            apartData.realtyOfficeInfo.setOfficeTel(fixedBannerData.getLinkUrl());

                            String imageUrl = "";
                            imageUrl = "http://tong.example" + fixedBannerData.getImageDir() + fixedBannerData.getImageFile();
                            Glide.with(context)
                                    .load(imageUrl)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(fixedBanner);
                            // The banner data is stored on the view so the click listener reads it
                            // back from v.
                            fixedBanner.setTag(fixedBannerData);
                            fixedBanner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ApartData.ApartBannerData fixedBannerData = (ApartData.ApartBannerData)v.getTag();
                                    // The link type must be a decimal string; Integer.parseInt
                                    // throws on anything else.
                                    TongUtilClass.linkURLParser(ApartDetailActivity.this.context, Integer.parseInt(fixedBannerData.getLinkUrlType()),
                                            true, "아파트상세", "배너", fixedBannerData.getTitle(), fixedBannerData.getLinkUrl(), "", null);
                                }
                            });
                        }
                        b_isNoFixedBanner = false;
                        break;
                    } else {
                        // Reset on every non-fixed entry; the flag can only end up false through
                        // the break above.
                        b_isNoFixedBanner = true;
                    }
                }
                // With no fixed banner, or an empty bannerList, the banner area is hidden.
                if (b_isNoFixedBanner) {
                    fixedBannerLL.setVisibility(View.GONE);
                }
            }
        }
        //고정배너 세팅 끝
    }

    /**
     * Marks the chosen drawer item as checked and closes the drawer; no other action follows the
     * selection.
     */
    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        menuItem.setChecked(true);
                        mDrawerLayout.closeDrawers();
                        return true;
                    }
                });
    }

    /**
     * Keeps fragments and titles in two parallel lists, so index i in one matches index i in the
     * other; addFragment must keep adding to both together.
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


    /**
     * Its wsCall and apartData fields shadow the activity's; the parsed data reaches the activity
     * only through the success message.
     */
    private class AsyncGetApartDataTask extends AsyncTask<String, String, Boolean> {
        private WebServiceCall wsCall = null;
        private final String METHOD_NAME = "GetApart2";
        private ApartData apartData = null;
        private String apartCode = "";

        public AsyncGetApartDataTask(String _apartCode) {
            this.apartCode = _apartCode;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // On true the parsed object travels in msg.obj; on false an empty failure message is
            // sent.
            if (aBoolean == true) {
                Message msg = new Message();
                msg.obj = apartData;
                msg.what = APART_DATA_LOADING_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(APART_DATA_LOADING_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            Boolean result = true;
            try {
                // context is the application context from onCreate, cast to WebServiceCall.
                wsCall = (WebServiceCall) context;
                String cClubCode = "T1200001";
                // The web service takes arguments as name=value strings.
                String[] argumentArray = {
                        "cClubCode=" + cClubCode,
                        "cApartCode=" + apartCode
                };
                String xmlString = wsCall.callWebService(METHOD_NAME, argumentArray);
                XMLParserFactory factory = new XMLParserFactory(xmlString);
                // The XML is parsed with root "APART" and the same method name, and the result is
                // cast to ApartData.
                apartData = (ApartData) factory.parse("APART", METHOD_NAME);
            } catch (Exception e) {
                result = false;
            }
            return result;
        }
    }
}
