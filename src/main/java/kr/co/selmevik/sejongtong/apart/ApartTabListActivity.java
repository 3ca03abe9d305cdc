/*
 * Shows an apartment list screen with a header and a tabbed pager: a query-list tab always, plus a
 * listing tab for accounts whose role ID is 101, 104, 106 or 107. onCreate reads the launching
 * intent's extras into fields, builds the header, then fills the pager from those fields. The
 * search button pushes a new apartment name into the existing tab fragments and asks them to
 * requery. The handler rebuilds the pager on the load-success message, and a return with request
 * code 5001 reacts to the account's login state.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.NaverRealEstateDealListData;

public class ApartTabListActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = ApartDetailActivity.class.getSimpleName();

    private DrawerLayout mDrawerLayout;

    private InputMethodManager imm = null;
    private String selectedApartName = null;
    private String selectedApartCode = null;

    /**
     * Current tab fragments, replaced on each setupViewPager call and used by the search button;
     * rf is only assigned when the account role allows the listing tab.
     */
    ApartTabQueryListFragment qf = null;
    ApartTabRealEstateListFragment rf = null;

    /**
     * Message codes compared against msg.what in the handler.
     */
    public final int APART_DATA_LOADING_SUCCESS = 10;
    public final int APART_DATA_LOADING_FAIL = 11;

    private Adapter adapter = null;

    private ViewPager viewPager = null;
    private Context context = null;
    WebServiceCall wsCall = null;

    private String mTitle = null;

    private String mApartName = "";
    private String mKeyWord1 = null;
    private String mKeyWord2 = null;
    private String mKeyWord3 = null;
    private TextView mTvTitle = null;
    private EditText mEtSearch = null;
    private ImageButton mBtnSearch = null;

    /**
     * Menu sequence values from the intent; getInt yields 0 when an extra is absent.
     */
    private int mMenuSeq_0 = 0;
    private int mMenuSeq_1 = 0;
    private int mMenuSeq_2 = 0;
    private int mMenuSeq_3 = 0;



    // Rebuilds the pager once apartment data has loaded
    public final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Success rebuilds the pager from the current fields and returns false; the fail code
            // also returns false, and any other code returns true.
            if (msg.what == APART_DATA_LOADING_SUCCESS) {
                if (viewPager != null) {
                    setupViewPager(viewPager);
                }
            } else if (msg.what != APART_DATA_LOADING_FAIL) {
                return true;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.apart_tab_list_activity);

        // Base context used for toasts, the input method service and starting activities.
        context = this.getBaseContext();
        // The application object is cast to WebServiceCall to reach the account data.
        wsCall = (WebServiceCall) this.getApplicationContext();

        setupheaderTitleArea();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        if (viewPager != null) {
            adapter = new Adapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab labels come from Adapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // Must follow setupheaderTitleArea, because the fragments are built from the name,
        // keywords and menu sequences it reads.
        setupViewPager(viewPager);
    }

    // 로그인 페이지에서 다시 돌아오는 경우
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 5001 marks a return from the login screen. When the account is now logged
        // in, a restart notice is shown and the activity closes; otherwise a not-logged-in notice
        // is shown. Any exception here is swallowed.
        if(requestCode == 5001){
            try {
                if (wsCall.getAccount().isLogin() == true) {
                    try {
                        Toast.makeText(context, "사용 권한 확인을 위해 다시 시작합니다", Toast.LENGTH_SHORT).show();
                        this.finish();
                    }
                    catch(ClassCastException e){
                        NaverRealEstateDealListData mSavedObject = (NaverRealEstateDealListData) wsCall.mSavedObject;
                        Intent i = new Intent(context, ApartDetailActivity.class);
                        i.putExtra("TITLE", mSavedObject.getApartName());

                        i.putExtra("CODE", mSavedObject.getApartCode());

                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } else {
                    Toast.makeText(context, "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
                }
            } catch(Exception e){ }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is routed to this listener.
        if (v.getId() == R.id.backBtn) {
            try {
                this.finish();
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void setupheaderTitleArea( ) {

        try {
            Intent intent = getIntent(); // Intent 값
            imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            // If getExtras returns null or NAME is missing, an exception is thrown inside this
            // try, and the empty catch leaves the rest of the header setup, including the back
            // button listener, undone.
            mTitle = intent.getExtras().getString("TITLE");
            mApartName = intent.getExtras().getString("NAME");
            mMenuSeq_0 = intent.getExtras().getInt("MENUSEQ_0");
            mMenuSeq_1 = intent.getExtras().getInt("MENUSEQ_1");
            mMenuSeq_2 = intent.getExtras().getInt("MENUSEQ_2");
            mMenuSeq_3 = intent.getExtras().getInt("MENUSEQ_3");
            mKeyWord1 = intent.getExtras().getString("KEYWORD1");
            mKeyWord2 = intent.getExtras().getString("KEYWORD2");
            mKeyWord3 = intent.getExtras().getString("KEYWORD3");

            mTvTitle = (TextView) findViewById(R.id.titleTv);
            mEtSearch = (EditText) findViewById(R.id.tvSearch);
            mBtnSearch = (ImageButton) findViewById(R.id.btnSearch);

            // An empty name gives a static title; otherwise the header becomes a search box
            // prefilled with the name.
            if( mApartName.equals("") ) {
                mTvTitle.setText(mTitle);
                mTvTitle.setVisibility(View.VISIBLE);
                mEtSearch.setVisibility(View.GONE);
                mBtnSearch.setVisibility(View.GONE);
            } else {
                mEtSearch.setText(mApartName);
                mEtSearch.setVisibility(View.VISIBLE);
                mBtnSearch.setVisibility(View.VISIBLE);
                mTvTitle.setVisibility(View.GONE);

                mBtnSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String searchString = mEtSearch.getText().toString();
                        // The keyboard is hidden before validation, so it closes even when the
                        // input is empty.
                        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);

                        if( searchString == null || searchString.length() == 0 ) {
                            Toast.makeText(context, R.string.hint_tab_apart_keyword, Toast.LENGTH_SHORT).show();
                        } else {
                            mApartName = searchString;
                            // A search keeps only the first menu sequence and passes -1 for the
                            // other three; for example, searching "A" with MENUSEQ_0 = 3 gives qf
                            // ("A", keywords, 3, -1, -1, -1). qf is already set because onCreate
                            // runs setupViewPager before any click.
                            qf.setParam(mApartName, mKeyWord1, mKeyWord2, mKeyWord3, mMenuSeq_0, -1, -1, -1);
                            qf.doRequery();

                            // The listing tab exists only for some roles
                            if (rf != null) {
                                rf.setParam(mApartName, mKeyWord1, mKeyWord2, mKeyWord3);
                                rf.doRequery();
                            }
                        }
                    }
                });
            }

            ImageButton backBtn = (ImageButton) findViewById(R.id.backBtn);
            backBtn.setOnClickListener(this);

        } catch (Exception e) {
        }
    }

    private void setupViewPager( ViewPager viewPager) {

        // Clearing both lists keeps them the same length so one position indexes a fragment and
        // its title, and a rebuild from the handler replaces the tabs instead of appending to
        // them.
        adapter.mFragments.clear();
        adapter.mFragmentTitles.clear();

        qf = new ApartTabQueryListFragment();
        qf.setParam(mApartName, mKeyWord1, mKeyWord2, mKeyWord3, mMenuSeq_0, mMenuSeq_1, mMenuSeq_2, mMenuSeq_3);
        adapter.addFragment(qf, "단지");

        WebServiceCall wsCall = (WebServiceCall) context.getApplicationContext();
        AccountData account = wsCall.getAccount();
        // For example, role "104" yields two tabs and getCount returns 2, while role "102" yields
        // only the 단지 tab.
        if(account.getRoleID().equals("101") || account.getRoleID().equals("104") || account.getRoleID().equals("106") || account.getRoleID().equals("107")) {
            rf = new ApartTabRealEstateListFragment();
            rf.setParam(mApartName, mKeyWord1, mKeyWord2, mKeyWord3);
            adapter.addFragment(rf, "매물");
        }

        adapter.notifyDataSetChanged();

        viewPager.setAdapter(adapter);
    }


    /**
     * Pager adapter backed by two parallel lists: position i maps to mFragments[i] and
     * mFragmentTitles[i], and the count is the number of fragments added since the last clear.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Fragment and title are added together to keep the two lists aligned.
         */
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
}
