/*
 * Hosts a one-tab ViewPager holding a RealtyMainTabMyOwnListFragment, plus a back button and an
 * add button. onCreate reads the ownRealty and initTabName extras and builds the pager, and the
 * add button opens RealtyDataAddActivity with request code 1004. When that activity returns
 * RESULT_OK with updated=true, onActivityResult finds the tab by its title and reloads its list.
 * The tab title string is shared by setupViewPager, onActivityResult and any initTabName passed
 * in, so all of them must match.
 */
package kr.co.selmevik.sejongtong.realty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.SLog;

public class RealtyMainActivity extends AppCompatActivity {
    private Context context = null;
    private WebServiceCall wsCall = null;
    private Adapter adapter = null;
    private ViewPager viewPager = null;
    private InputMethodManager imm = null;
    private Boolean myOwnRealty = true;
    private Boolean sharedRealty = true;
    private String initTabName = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If there are no extras, getExtras() returns null and the exception is logged, leaving
        // the defaults (true, true, null). If extras exist but a flag is absent, getBoolean
        // returns false.
        try {
            Intent intent = getIntent();
            myOwnRealty = intent.getExtras().getBoolean("ownRealty");
            sharedRealty = intent.getExtras().getBoolean("sharedRealty");
            initTabName = intent.getExtras().getString("initTabName");
        } catch (Exception e) {
            SLog.e(e.getMessage());
        }

        setContentView(R.layout.realty_main_activity_layout);

        context = this;
        wsCall = (WebServiceCall) getApplicationContext();
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setupheaderTitleArea();

        ImageButton button = (ImageButton) findViewById(R.id.backBtn);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        if (viewPager != null) {
            // The adapter starts empty and gets its one page in setupViewPager.
            adapter = new Adapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        if (fab != null) {
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, RealtyDataAddActivity.class);
                    startActivityForResult(i, 1004);
                }
            });
        }
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tabs are bound before the page is added; setupViewPager notifies the adapter and
        // sets it again so the pager and the tabs pick up the new page.
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(viewPager);

        // 초기 탭 이름 설정
        if (initTabName != null) {
            // Runs after setupViewPager because the lookup searches the adapter's titles, which
            // are only filled there.
            SetInitTabName(initTabName);
        }
    }


    /*
     액티비티에서 돌아 왔을때는, 등록한 리스트를 가져온다.
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            // my own list 를 갱신하기 위해 콜을 한다.
            Boolean updated = Boolean.valueOf(data.getBooleanExtra("updated", false));
            if (updated == true) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    // Matches the title given in setupViewPager; changing one string without the
                    // other stops the reload.
                    if (adapter.getPageTitle(i).equals("세종부동산연합 공동중개매물")) {
                        // instantiateItem returns the instance held by the FragmentManager, so this
                        // reloads the fragment that is actually shown.
                        RealtyMainTabMyOwnListFragment _obj = (RealtyMainTabMyOwnListFragment) adapter.instantiateItem(viewPager, i);
                        _obj.reloadRealtyDataList();
                        break;
                    }
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        boolean fall_through = false;                    //이벤트가 처리 완료된 후에도, 다시 이작업을 시스템에 전달 할 것인가 여부
        if (event.getAction() == KeyEvent.ACTION_DOWN)   //처음 눌려서 이벤트가 발생한 경우에
        {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                default:
                    break;
            }
        }
        return fall_through;
    }


    /**
     * Keeps fragments and titles in two parallel lists that addFragment keeps the same length, so
     * a position indexes both. getItem returns the stored instance.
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
     * The fragment gets the ownRealty flag before it is added, so it must be configured here
     * rather than after the adapter shows it.
     */
    private void setupViewPager(ViewPager viewPager) {
        RealtyMainTabMyOwnListFragment f = new RealtyMainTabMyOwnListFragment();
        f.setParam(myOwnRealty);
        adapter.addFragment(f, "세종부동산연합 공동중개매물");

        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);
    }

    private TabLayout tabLayout = null;

    /**
     * An empty name is ignored. On a title match, the tab is selected 1000 ms later on the handler
     * of the thread that called this, which is the main thread when called from onCreate.
     */
    public void SetInitTabName(String tabName) {
        if (tabName.length() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getPageTitle(i).equals(tabName)) {
                    final int selIndex = i;
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tabLayout.getTabAt(selIndex).select();
                        }
                    }, 1000);
                    break;
                }
            }
        }
    }

    private void setupheaderTitleArea() {
    }
}
