/*
 * Builds a land-listing home screen with two parts: a tab strip of keyword-theme sub-pages and a
 * vertical stack of blocks that the server lays out. onCreateView inflates the view and wires the
 * pager, tabs and search box. It then starts two background tasks that call the web service
 * through the application object cast to WebServiceCall. Each task reports back by sending a
 * Message to the shared handler, which either builds the theme tabs or appends custom views to
 * mContentLayout. Account state can hide the body behind a login or broker prompt, and
 * onActivityResult reopens it after a login. Becoming visible schedules a notice popup.
 */
package kr.co.selmevik.sejongtong.land;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.HeightWrappingViewPager;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.base.iTongConstant;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongImageNoticePopupDialog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.ApartThemeKeywordData;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;
import kr.co.selmevik.sejongtong.data.HomeLayoutDataList;
import kr.co.selmevik.sejongtong.data.ListBannerData;
import kr.co.selmevik.sejongtong.home.CustomViewTypeA;
import kr.co.selmevik.sejongtong.home.CustomViewTypeB;
import kr.co.selmevik.sejongtong.home.CustomViewTypeC;
import kr.co.selmevik.sejongtong.home.CustomViewTypeD;
import kr.co.selmevik.sejongtong.home.CustomViewTypeDivider;
import kr.co.selmevik.sejongtong.home.CustomViewTypeE;
import kr.co.selmevik.sejongtong.home.CustomViewTypeF;
import kr.co.selmevik.sejongtong.home.CustomViewTypeG;
import kr.co.selmevik.sejongtong.home.CustomViewTypeH;
import kr.co.selmevik.sejongtong.home.CustomViewTypeI;
import kr.co.selmevik.sejongtong.home.CustomViewTypeIconMenu;
import kr.co.selmevik.sejongtong.home.CustomViewTypeJ;
import kr.co.selmevik.sejongtong.home.CustomViewTypeK;
import kr.co.selmevik.sejongtong.home.CustomViewTypeL;
import kr.co.selmevik.sejongtong.home.CustomViewTypeM;
import kr.co.selmevik.sejongtong.home.CustomViewTypeN;
import kr.co.selmevik.sejongtong.home.LinkMenuEventListener;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;
import kr.co.selmevik.sejongtong.member.AccountRealtyMemberAgreeActivity;

/**
 * Holds the theme pager, the server-driven content column and the login or broker gating panels.
 * Every network result reaches the UI only through the handler below.
 */
public class MainActivityLandFragment extends Fragment {

    private static final String TAG = MainActivityLandFragment.class.getSimpleName();

    private InputMethodManager imm = null;

    /**
     * Pager adapter backed by two parallel lists, one of page fragments and one of tab titles,
     * indexed by the same position. It also remembers the last page it measured.
     */
    static class LandThemePagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();
        /**
         * Starts at -1 so the first setPrimaryItem call always measures, whatever position it
         * reports.
         */
        private int mCurrentPosition = -1;

        public LandThemePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Appends to both lists together so getItem and getPageTitle stay aligned. It does not
         * notify the pager, so callers must call notifyDataSetChanged after a batch, as
         * updateKeywordTheme does.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        /**
         * Empties both lists and notifies the pager. Because getItemPosition answers
         * POSITION_NONE, the pager then drops every page it still holds.
         */
        public void removeAllFragment() {
            mFragmentTitles.clear();
            mFragments.clear();
            notifyDataSetChanged();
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

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager rebuild all pages on each
            // notifyDataSetChanged. Without this, a cleared and refilled adapter could keep
            // showing the old fragments.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            // Measures only when the primary page changes. If the fragment has no view yet,
            // mCurrentPosition stays unchanged, so a later call for the same position tries again.
            if (position != mCurrentPosition) {
                Fragment fragment = (Fragment) object;
                HeightWrappingViewPager pager = (HeightWrappingViewPager) container;
                if (fragment != null && fragment.getView() != null) {
                    mCurrentPosition = position;
                    // Hands the visible page's view to the pager's measureCurrentView, so the
                    // pager works from the page that is current now.
                    pager.measureCurrentView(fragment.getView());
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            if (position <= getCount()) {
                FragmentManager manager = ((Fragment) object).getFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove((Fragment) object);
                trans.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Message codes read by the handler. Each background task has a success and fail pair; 41 and
     * 50 are internal refresh and menu-init requests.
     */
    public final int APART_MENU_TEST = 1;

    public final int APART_THEME_KEYWORD_LOADING_SUCCESS = 10;
    public final int APART_THEME_KEYWORD_LOADING_FAIL = 11;

    public final int APART_NEW_ENTRANCE_DATA_LOADING_SUCCESS = 20;
    public final int APART_NEW_ENTRANCE_DATA_LOADING_FAIL = 21;

    public final int MSG_GETLAYOUT_SUCCESS = 31;
    public final int MSG_GETLAYOUT_FAIL = 32;

    public final int SUB_TAB_MENU_REFRESH = 41;
    public final int MSG_FRAGMENTMENU_INIT = 50;


    /**
     * Last theme list received from the server. updateKeywordTheme rebuilds tabs from this cache,
     * so a refresh needs no new network call.
     */
    private ArrayList<ApartThemeKeywordData> apartKeywordDataList = null;
    private HomeLayoutDataList homeLayoutDataList = null;

    // 아파트 키워드 테마
    private LandThemePagerAdapter adapterApartKeywordTheme = null;

    private LinearLayoutManager mLayoutManager = null;

    private ViewPager viewPager_apart = null;

    private TabLayout tabLayout_apart = null;

    private LinearLayout mContentLayout = null;

    private LinkMenuEventListener linkMenuEventListener = null;
    /**
     * Set only in onCreateView. Null here means the view was never created, which onResume and the
     * popup runnable check for.
     */
    private Context mContext = null; // Application Context를 저장한다.

    private WebServiceCall wsCall = null;

    private ImageButton btnSearch = null;

    private EditText searchText = null;

    private View view = null;

    /**
     * Title of the tab to select once tabs exist. An empty string means no tab is preselected.
     */
    private String tabName = "";

    private LinearLayout loginLayout = null;
    private LinearLayout bodyLayout = null;

    /**
     * Built with the looper of the thread that creates the fragment, normally the main thread, so
     * UI work in the callback is allowed. The callback returns true for unhandled codes and false
     * after handled ones; with false the Handler's own handleMessage also runs.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == APART_THEME_KEYWORD_LOADING_SUCCESS) {
                // msg.obj is the themeList set in AsyncGetApartThemeKeywordListTask.onPostExecute,
                // so this unchecked cast matches what the sender stores.
                apartKeywordDataList = (ArrayList<ApartThemeKeywordData>) msg.obj;
                updateKeywordTheme();
            } else if (msg.what == APART_THEME_KEYWORD_LOADING_FAIL) {
                Toast.makeText(getActivity(), R.string.err_msg_get_apart_theme_data, Toast.LENGTH_SHORT).show();
            } else if (msg.what == SUB_TAB_MENU_REFRESH) {
                // Rebuilds the tabs from the cached list without fetching again. The next code,
                // MSG_FRAGMENTMENU_INIT, asks the application object to select menu tab 0.
                updateKeywordTheme();
            } else if (msg.what == MSG_FRAGMENTMENU_INIT) {
                ((WebServiceCall) mContext).setMainFragmentMenuTabSelect(0);
            } else if (msg.what != APART_NEW_ENTRANCE_DATA_LOADING_FAIL && msg.what != APART_MENU_TEST) {
                // Every code not matched above lands in this branch. Only MSG_GETLAYOUT_SUCCESS
                // goes on to render; for example MSG_GETLAYOUT_FAIL (32) returns true here and
                // shows nothing. Codes 21 and 1 skip the branch and return false.
                if (msg.what != MSG_GETLAYOUT_SUCCESS) {
                    return true;
                }

                // The HomeLayoutDataList that AsyncGetHomeLayoutInfoListTask parsed. Its layout
                // count decides which of the three rendering passes below run.
                homeLayoutDataList = (HomeLayoutDataList) msg.obj;
                int layoutCount = homeLayoutDataList.arrayLayoutList.size();
                try {
                    // 레이아웃이 없으면 아이콘 메뉴 그룹만 출력한다.
                    if (layoutCount == 0) {
                        // With no layouts, every icon menu group is drawn at its own viewPos, in
                        // group order.
                        for (int group = 0; group < homeLayoutDataList.getIconMenuGroupCount(); group++) {
                            // Maps the group's sequence number to its list index. -1 means the
                            // group has no entry, and the group is skipped.
                            int groupIndex = homeLayoutDataList.getIconMenuIndex(homeLayoutDataList.getIconMenuSeq(group));
                            if (groupIndex != -1) {
                                int viewPos = homeLayoutDataList.arrayIconMenuList.get(groupIndex).getViewPos();
                                int prevSeq = -1;
                                int prevIndex = 0;
                                int iconIndex;
                                // Walks all icon menus at one view position. Each lookup passes
                                // the previous item's seq and index, starting from -1 and 0, and
                                // the loop ends when the lookup returns -1.
                                do {
                                    iconIndex = homeLayoutDataList.getIconMenuIndex(prevSeq, prevIndex, viewPos);
                                    if (iconIndex != -1) {
                                        prevSeq = homeLayoutDataList.arrayIconMenuList.get(iconIndex).getIconMenuSeq();
                                        // The instance is not kept. Only its construction is used,
                                        // with mContentLayout as the parent and R.string.s_land as
                                        // the section id.
                                        new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList,
                                                homeLayoutDataList.arrayIconMenuList.get(iconIndex).getIconMenuSeq(),
                                                linkMenuEventListener, R.string.s_land);
                                        prevIndex = iconIndex;
                                    }
                                } while (iconIndex != -1);
                            }
                        }
                    }

                    // 각 레이아웃 앞에 해당 위치의 아이콘 메뉴를 먼저 출력한다.
                    for (int pos = 0; pos < layoutCount; pos++) {
                        int prevSeq = -1;
                        int prevIndex = 0;
                        int iconIndex;
                        do {
                            // View positions count from 1, so icon menus with viewPos pos+1 come
                            // just before layout pos. For example, with 3 layouts the menus at
                            // positions 1, 2 and 3 precede layouts 0, 1 and 2.
                            iconIndex = homeLayoutDataList.getIconMenuIndex(prevSeq, prevIndex, pos + 1);
                            if (iconIndex != -1) {
                                prevSeq = homeLayoutDataList.arrayIconMenuList.get(iconIndex).getIconMenuSeq();
                                new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList,
                                        homeLayoutDataList.arrayIconMenuList.get(iconIndex).getIconMenuSeq(),
                                        linkMenuEventListener, R.string.s_land);
                                prevIndex = iconIndex;
                            }
                        } while (iconIndex != -1);

                        HomeLayoutData data = homeLayoutDataList.arrayLayoutList.get(pos);
                        // Each layout block is preceded by a divider, even when its type matches
                        // none of the branches below. An unknown type therefore leaves only the
                        // divider.
                        new CustomViewTypeDivider(getContext(), mContentLayout);
                        // The type letter picks the view class. Types A to J take the layout data
                        // alone, while K to N also take an integer parsed from desc1.
                        if (data.getType().equals("A")) {
                            new CustomViewTypeA(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_land);
                        } else if (data.getType().equals("B")) {
                            new CustomViewTypeB(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_land);
                        } else if (data.getType().equals("C")) {
                            new CustomViewTypeC(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_land);
                        } else if (data.getType().equals("D")) {
                            new CustomViewTypeD(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_land);
                        } else if (data.getType().equals("E")) {
                            new CustomViewTypeE(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_land);
                        } else if (data.getType().equals("F")) {
                            new CustomViewTypeF(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_land);
                        } else if (data.getType().equals("G")) {
                            new CustomViewTypeG(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_land);
                        } else if (data.getType().equals("H")) {
                            new CustomViewTypeH(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_land);
                        } else if (data.getType().equals("I")) {
                            new CustomViewTypeI(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_land);
                        } else if (data.getType().equals("J")) {
                            new CustomViewTypeJ(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_land);
                        } else if (data.getType().equals("K")) {
                            // A desc1 that is not numeric throws NumberFormatException here. The
                            // catch below then stops the remaining blocks, and the views already
                            // appended stay on screen.
                            new CustomViewTypeK(getContext(), mContentLayout, data, Integer.parseInt(data.getDesc1()),
                                    linkMenuEventListener, R.string.s_land);
                        } else if (data.getType().equals("L")) {
                            new CustomViewTypeL(getContext(), mContentLayout, data, Integer.parseInt(data.getDesc1()),
                                    linkMenuEventListener, R.string.s_land);
                        } else if (data.getType().equals("M")) {
                            new CustomViewTypeM(getContext(), mContentLayout, data, Integer.parseInt(data.getDesc1()),
                                    linkMenuEventListener, R.string.s_land);
                        } else if (data.getType().equals("N")) {
                            new CustomViewTypeN(getContext(), mContentLayout, data, Integer.parseInt(data.getDesc1()),
                                    linkMenuEventListener, R.string.s_land);
                        }
                    }

                    // 레이아웃 뒤에 위치한 아이콘 메뉴 그룹을 출력한다.
                    if (layoutCount > 0 && homeLayoutDataList.checkExtraMenu(layoutCount)) {
                        for (int group = 0; group < homeLayoutDataList.getIconMenuGroupCount(); group++) {
                            int groupIndex = homeLayoutDataList.getIconMenuIndex(homeLayoutDataList.getIconMenuSeq(group));
                            if (groupIndex != -1) {
                                int viewPos = homeLayoutDataList.arrayIconMenuList.get(groupIndex).getViewPos();
                                if (viewPos > layoutCount) {
                                    int prevSeq = -1;
                                    int prevIndex = 0;
                                    int iconIndex;
                                    do {
                                        iconIndex = homeLayoutDataList.getIconMenuIndex(prevSeq, prevIndex, viewPos);
                                        if (iconIndex != -1) {
                                            prevSeq = homeLayoutDataList.arrayIconMenuList.get(iconIndex).getIconMenuSeq();
                                            new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList,
                                                    homeLayoutDataList.arrayIconMenuList.get(iconIndex).getIconMenuSeq(),
                                                    linkMenuEventListener, R.string.s_land);
                                            prevIndex = iconIndex;
                                        }
                                    } while (iconIndex != -1);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Logs the failure and shows its message as a toast through the activity
                    // instance. Rendering is not retried.
                    SLog.e(e.getMessage());
                    Toast.makeText(MainActivity.getInstance(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }
    });

    public MainActivityLandFragment() {
    }

    /**
     * Sets the listener handed to every custom view. It must be set before the layout result
     * arrives, or those views receive null.
     */
    public void SetParam(LinkMenuEventListener aLinkMenuEventListener) {
        linkMenuEventListener = aLinkMenuEventListener;
    }

    /**
     * If the adapter already exists, the tab is selected now. Otherwise updateKeywordTheme selects
     * it once the tabs are built.
     */
    public void SetInitTabName(String name) {
        tabName = name;
        if (adapterApartKeywordTheme != null)
            selectInitTab();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Inflated with a null root, so the layout is not attached to container here; the
            // fragment machinery attaches the returned view.
            view = inflater.inflate(R.layout.fragment_main_land_menu, null);

            // The application context is cast to WebServiceCall, so the app's Application class
            // must implement it. A ClassCastException here ends in the catch below.
            mContext = getActivity().getApplicationContext();
            wsCall = (WebServiceCall) mContext;

            imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            viewPager_apart = (ViewPager) view.findViewById(R.id.viewpager_apart);
            // Keeps the pager out of the parent's saved-state restore, since its adapter and pages
            // are rebuilt from scratch on every onCreateView.
            viewPager_apart.setSaveFromParentEnabled(false);

            btnSearch = (ImageButton) view.findViewById(R.id.btnSearch);
            searchText = (EditText) view.findViewById(R.id.tvSearch);
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blank or whitespace-only input shows a hint toast and returns with the
                    // keyboard still open. Any other input only hides the keyboard.
                    if (searchText.getText().toString().trim() == null || searchText.getText().toString().trim().length() == 0) {
                        Toast.makeText(getActivity(), R.string.hint_tab_drone_keyword, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                }
            });
            searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // A search action is always consumed by returning true, even when the hint is
                    // shown. Other actions return false so the default editor handling applies.
                    // Unlike the button, this check does not trim, so whitespace alone passes.
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_SEARCH:
                            if (searchText.getText().toString() == null || searchText.getText().toString().length() == 0) {
                                Toast.makeText(getActivity(), R.string.hint_tab_drone_keyword, Toast.LENGTH_SHORT).show();
                            }
                            return true;
                        default:
                            return false;
                    }
                }
            });

            // Uses the child fragment manager because the theme pages are nested inside this
            // fragment.
            adapterApartKeywordTheme = new LandThemePagerAdapter(getChildFragmentManager());
            viewPager_apart.setAdapter(adapterApartKeywordTheme);
            tabLayout_apart = (TabLayout) view.findViewById(R.id.tabs_apart);
            // Tabs take their labels from getPageTitle and are rebuilt each time the adapter
            // notifies a change.
            tabLayout_apart.setupWithViewPager(viewPager_apart);

            // After this container is found, both fetches start on the thread-pool executor, so
            // they run in parallel. Their results reach the handler in whatever order they finish.
            mContentLayout = (LinearLayout) view.findViewById(R.id.content_ll);

            (new AsyncGetApartThemeKeywordListTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            (new AsyncGetHomeLayoutInfoListTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // Gating applies only when the banner config marks the land menu as a login service.
            // Otherwise the body stays visible for every user.
            if (wsCall.getListBannerAndPopup().isFragmentMenuLoginService("0", "토지")) {
                // A logged-out user sees the login panel instead of the body. The button opens the
                // login screen with request code 1004, which onActivityResult waits for.
                if (!wsCall.getAccount().isLogin()) {
                    bodyLayout = (LinearLayout) view.findViewById(R.id.ll_bodyContent);
                    loginLayout = (LinearLayout) view.findViewById(R.id.ll_requiredLoginContent);
                    bodyLayout.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.VISIBLE);
                    ImageButton btnLoginService = (ImageButton) view.findViewById(R.id.btnLoginService);
                    btnLoginService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, AccountLoginActivity.class);
                            intent.putExtra("MODE", "login");
                            startActivityForResult(intent, 1004);
                        }
                    });
                } else {
                    // A logged-in user who is not a broker sees the broker-join panel. In this
                    // case loginLayout points at the broker panel, not the login one.
                    if (!wsCall.getAccount().getBrokerYN()) {
                        bodyLayout = (LinearLayout) view.findViewById(R.id.ll_bodyContent);
                        loginLayout = (LinearLayout) view.findViewById(R.id.ll_requiredBrokerContent);
                        bodyLayout.setVisibility(View.GONE);
                        loginLayout.setVisibility(View.VISIBLE);
                        ImageButton btnBrokerJoinService = (ImageButton) view.findViewById(R.id.btnBrokerJoinService);
                        btnBrokerJoinService.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, AccountRealtyMemberAgreeActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        }
        catch (Exception e) {
            SLog.e(e.getMessage());
            // Any failure during setup is reported as a theme-load failure toast. The view is
            // still returned, possibly only partly wired.
            handler.sendEmptyMessage(APART_THEME_KEYWORD_LOADING_FAIL);
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1004 comes only from the login-panel button, so loginLayout and bodyLayout were
        // both assigned in onCreateView before this runs.
        if (requestCode == 1004) {
            if (wsCall.getAccount().isLogin()) {
                loginLayout.setVisibility(View.GONE);

                // This check uses the charge-service flag for the land menu, while onCreateView
                // used the login-service flag. A non-broker who is charged is sent to the broker
                // panel.
                if (wsCall.getListBannerAndPopup().isFragmentMenuChargeService("0", "토지") && !wsCall.getAccount().getBrokerYN()) {
                    LinearLayout scrollView = (LinearLayout) view.findViewById(R.id.ll_requiredBrokerContent);
                    bodyLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    ImageButton btnBrokerJoinService = (ImageButton) view.findViewById(R.id.btnBrokerJoinService);
                    btnBrokerJoinService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, AccountRealtyMemberAgreeActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    loginLayout.setVisibility(View.GONE);
                    bodyLayout.setVisibility(View.VISIBLE);

                    // Clears the pages first, then requests SUB_TAB_MENU_REFRESH 100 ms later. The
                    // rebuild runs on a later loop pass and refills the cleared adapter from the
                    // cached theme list rather than appending to the old pages.
                    adapterApartKeywordTheme.removeAllFragment();
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(SUB_TAB_MENU_REFRESH);
                        }
                    }, 100);
                }
            } else {
                Toast.makeText(mContext, "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // Each time the fragment becomes visible, a popup check is posted 100 ms later on the
        // fragment's handler. Visibility changes before onCreateView find mContext null and do
        // nothing.
        if (visible) {
            // 토지 게시판 공지
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mContext == null) return;
                    final ListBannerData.PopupDataItem popupData = wsCall.getListBannerAndPopup().getPopupData("토지");
                    if (popupData != null) {
                        // Type "2" opens the image notice activity with screen, section, title,
                        // link and image extras. Type "1" shows the shared popup dialog with the
                        // image size. Other types show nothing.
                        if (popupData.getPopupType().equals("2")) {
                            Intent trangIntent = new Intent(getContext(), TongImageNoticePopupDialog.class);
                            trangIntent.putExtra("SCREEN", "토지홈");
                            trangIntent.putExtra("SECTION", "팝업창");
                            trangIntent.putExtra("DESC", popupData.getTitle());
                            trangIntent.putExtra("SEQ", popupData.getPopupSeq());
                            trangIntent.putExtra("TITLE", popupData.getTitle());
                            trangIntent.putExtra("LINKTYPE", popupData.getLinkUrlType());
                            trangIntent.putExtra("URL", popupData.getLinkUrl());
                            // The full image address is a fixed prefix followed by the popup's
                            // image directory and file name. FLAG_ACTIVITY_NEW_TASK lets the start
                            // call work from a non-activity context.
                            trangIntent.putExtra("IMAGEURL", "http://app.example" + popupData.getImageDir() + popupData.getImageFile());
                            trangIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(trangIntent);
                        } else if (popupData.getPopupType().equals("1")) {
                            TongUtilClass.showPopupDialog(getContext(), mContext, popupData.getPopupSeq(), popupData.getLinkUrlType(), true, "토지홈", "팝업창", popupData.getTitle(), "", popupData.getLinkUrl(),
                                    "http://app.example" + popupData.getImageDir() + popupData.getImageFile(),  popupData.getImageWidth(), popupData.getImageHeight());
                        }
                        if (popupData.getPopupType().equals("3")) {
                        }
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onDestroyView() {
        // Empties the adapter before the view goes away. The pager's destroyItem then removes each
        // page fragment from the child manager.
        adapterApartKeywordTheme.removeAllFragment();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing is done before onCreateView has set mContext.
        if (mContext == null) return;

        AccountData userData = ((WebServiceCall) mContext).getAccount();

        if (userData != null) {
            // When the menu adapter still reports logged out but the account now has a non-empty
            // role id, the handler asks the application object to select menu tab 0.
            if (!(((WebServiceCall) mContext).getFragmentMenuAdapter().getLoginStatus()) && !userData.getRoleID().equals("")) {
                handler.sendEmptyMessage(MSG_FRAGMENTMENU_INIT);
            }
        }
    }

    /**
     * 아파트 키워드 테마 정보를 리로딩한다.
     */
    private void updateKeywordTheme() {
        // 예외처리
        if (apartKeywordDataList == null) return;

        // Zero rows and dividers are used when getItemMaxLineCountApartTheme returns null. The
        // same max values go to every theme page.
        int maxRow = 0;
        int maxDivider = 0;

        // Row counts are worked out at 5 keywords per row, while the pages themselves are told 6
        // or 4 columns below.
        int[] maxRowAndDivider = getItemMaxLineCountApartTheme(5);
        if (maxRowAndDivider != null) {
            maxRow = maxRowAndDivider[0];
            maxDivider = maxRowAndDivider[1];
        }

        // 아파트 키워드 테마 설정
        for (int i = 0; i < apartKeywordDataList.size(); i++) {
            int nColumns = 6;
            // Only level-1 entries become tabs. Level-2 and level-3 entries reach the pages
            // through the full list passed to each one.
            if (apartKeywordDataList.get(i).getMenuLevel() == 1) {
                // 행정관서 테마는 4칼럼으로 출력
                if (apartKeywordDataList.get(i).getTitle().equals("행정관서")) {
                    nColumns = 4;
                }

                SubFragmentLandHome fragment = new SubFragmentLandHome();
                // Each page gets the whole keyword list plus its own menu seq, and finds its own
                // section of the list from that seq.
                fragment.setParam(iTongConstant.Menu_1st_Category.Land, apartKeywordDataList, apartKeywordDataList.get(i).getMenuSeq(), maxRow, maxDivider, nColumns);
                adapterApartKeywordTheme.addFragment(fragment, apartKeywordDataList.get(i).getTitle());
            }
        }

        // New pages are appended without clearing the old ones. Callers that rebuild must first
        // call removeAllFragment, as onActivityResult does, or the tabs appear twice.
        adapterApartKeywordTheme.notifyDataSetChanged();
        // Runs after the notify, so the tab strip already holds the new tabs when one is looked up
        // by title.
        selectInitTab();
    }

    private void selectInitTab() {
        // 탭이름이 초기 지정되어 있으면 해당 탭을 찾아 셀렉션 해준다.
        if (tabName != null && tabName.length() > 0) {
            // Selects the first tab whose title equals tabName. If no title matches, the current
            // selection is left as is.
            for( int i = 0; i < adapterApartKeywordTheme.getCount(); i++) {
                if( adapterApartKeywordTheme.getPageTitle(i).equals(tabName)) {
                    tabLayout_apart.getTabAt(i).select();
                    break;
                }
            }
        }
    }

    /**
     * 아파트 키워드 데이터 세팅
     *
     * @param colPerRow 하나의 로우에 출력되는 컬럼 수
     * @return {max row, max divider}
     */
    private int[] getItemMaxLineCountApartTheme(int colPerRow) {
        // Holds one level-3 count per level-2 divider of the current theme. The list must open
        // each theme with a level-2 entry before any level-3 entries, and have at most 64 dividers
        // per theme, or the index falls outside the array.
        int[] lineCount = new int[64];  // 충분히 크게 할당
        int[] rowAndDivider = new int[2];

        // 실제 서버로 부터 리스트를 수신하지 못했을 경우
        if (apartKeywordDataList == null || apartKeywordDataList.size() == 0) {
            return null;
        } else {
            // Scanning begins with the theme whose menu seq matches the first entry. After each
            // theme it moves to the next level-1 entry's seq.
            int maxThemeSeq = apartKeywordDataList.get(0).getMenuSeq();

            // 하나의 테마에서 각 소분류 키워드당 아이템 개수를 구해 본다.
            int nDivider = -1;
            int nRow = 0;
            boolean isOnlyLeftParentItem = true;
            int nMaxRow = 0;
            int nMaxDivider = 0;
            themeLoop:
            for (int i = 0; i < apartKeywordDataList.size(); i++) {
                // The inner scan counts dividers and keywords for this theme until the next
                // level-1 entry, which closes the theme.
                if (apartKeywordDataList.get(i).getMenuSeq() == maxThemeSeq) {
                    for (int j = i + 1; j < apartKeywordDataList.size(); j++) {
                        if (apartKeywordDataList.get(j).getMenuLevel() == 2) {
                            nDivider++;
                            lineCount[nDivider] = 0;
                        } else if (apartKeywordDataList.get(j).getMenuLevel() == 3) {
                            lineCount[nDivider]++;
                        } else if (apartKeywordDataList.get(j).getMenuLevel() == 1) {
                            nRow = 0;
                            // 테마 인덱스를 그대로 카운터로 사용한다.
                            for (i = 0; i <= nDivider; i++) {
                                // Each divider takes count/colPerRow + 1 rows. With 5 columns,
                                // dividers of 3 and 7 keywords give 1 + 2 = 3 rows, and empty
                                // dividers still count one row.
                                nRow += lineCount[i] / colPerRow + 1;
                            }

                            // 최대Row를 계산한다.
                            if (nMaxRow < nRow) nMaxRow = nRow;

                            // 최대Divider를 계산한다.
                            if (nMaxDivider < nDivider) nMaxDivider = nDivider;

                            // Reusing i leaves it at nDivider+1. After continue themeLoop, the
                            // outer scan resumes at nDivider+2 and searches forward for the entry
                            // whose seq equals the new maxThemeSeq.
                            maxThemeSeq = apartKeywordDataList.get(j).getMenuSeq();
                            nDivider = -1;
                            isOnlyLeftParentItem = true;
                            continue themeLoop;
                        }
                    }
                    // Reached when the inner scan hits the end of the list with no further level-1
                    // entry, so the last theme's counts are still unsummed.
                    isOnlyLeftParentItem = false;
                }
            }
            // Applies the same row and divider sums to the last theme, which no following level-1
            // entry closed.
            if (!isOnlyLeftParentItem) {
                nRow = 0;
                for (int m = 0; m <= nDivider; m++) {
                    nRow += lineCount[m] / colPerRow + 1;
                }
                // 최대Row를 계산한다.
                if (nMaxRow < nRow) nMaxRow = nRow;

                // 최대Divider를 계산한다.
                if (nMaxDivider < nDivider) nMaxDivider = nDivider;
            }

            // Index 0 is the largest row total of any theme. Index 1 is the largest zero-based
            // divider index, so it is one less than the divider count.
            rowAndDivider[0] = nMaxRow;
            rowAndDivider[1] = nMaxDivider;
            SLog.d(String.format("maxRow = %d, maxDivider = %d", nMaxRow, nMaxDivider));
            return rowAndDivider;
        }
    }

    /**
     * 아파트 테마/키워드 정보를 받아오기 위한 작업
     */
    private class AsyncGetApartThemeKeywordListTask extends AsyncTask<String, String, Boolean> {
        /**
         * Remote method name. It also serves as the parser key, together with "APART".
         */
        private final String METHOD_NAME = "GetYearbookMenuList";
        private ArrayList<ApartThemeKeywordData> themeList = null;
        private ProgressDialog dialog = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            // onPostExecute runs on the main thread and forwards the parsed list through the
            // handler, so only the handler touches the fragment's fields.
            if (success) {
                Message msg = new Message();
                msg.obj = themeList;
                msg.what = APART_THEME_KEYWORD_LOADING_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(APART_THEME_KEYWORD_LOADING_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Fixed request parameters are passed as name=value strings to callWebService.
                String param1 = "cClubCode=T1200001";
                String param2 = "cType=A";

                String methodParams[] = {param1, param2};
                String plainXml = wsCall.callWebService(METHOD_NAME, methodParams);
                XMLParserFactory factory = new XMLParserFactory(plainXml);
                themeList = (ArrayList<ApartThemeKeywordData>) factory.parse("APART", METHOD_NAME);
            } catch (Exception e) {
                return false;
            }

            return true;
        }
    }

    /**
     * 홈메뉴 레이아웃 정보를 받아오기 위한 작업
     */
    private class AsyncGetHomeLayoutInfoListTask extends AsyncTask<String, String, Boolean> {
        /**
         * Remote method for the home layout. With "HOME" it selects the parser, which yields a
         * HomeLayoutDataList.
         */
        private final String METHOD_NAME = "GetMainContentsList3";
        private HomeLayoutDataList layoutList = null;
        String plainXml = null;

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            // A success sends the parsed list to the handler, which renders the blocks. A failure
            // sends MSG_GETLAYOUT_FAIL, which the handler drops without a message.
            if (success) {
                Message msg = new Message();
                msg.obj = layoutList;
                msg.what = MSG_GETLAYOUT_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(MSG_GETLAYOUT_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                String param1 = "cClubCode=T1200001";
                // Same club parameter as the theme task, with a class-type parameter in place of
                // the type parameter.
                String param2 = "cClassType=C";

                String methodParams[] = {param1, param2};
                plainXml = wsCall.callWebService(METHOD_NAME, methodParams);
                XMLParserFactory factory = new XMLParserFactory(plainXml);
                layoutList = (HomeLayoutDataList) factory.parse("HOME", METHOD_NAME);
            } catch (Exception e) {
                return false;
            }

            return true;
        }
    }
}
