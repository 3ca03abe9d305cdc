/*
 * Builds the apartment/listing home screen: a search box that opens list activities, a tab pager
 * with one sub-fragment per top-level theme keyword, and a content area filled with blocks
 * described by the server. onCreateView starts two background tasks, and each one posts a Message
 * to the shared handler. On the main thread the handler stores the parsed list and either builds
 * the tabs through updateKeywordTheme or builds the content views. A login or broker gate can hide
 * the body; onActivityResult reopens it and rebuilds the tabs through SUB_TAB_MENU_REFRESH.
 * setMenuVisibility shows a configured popup when the fragment becomes visible.
 */
package kr.co.selmevik.sejongtong.apart;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.HeightWrappingViewPager;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.base.iTongConstant;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongImageNoticePopupDialog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.ApartNewEntranceData;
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

public class MainActivityAptFragment extends Fragment {
    private static final String TAG = MainActivityAptFragment.class.getSimpleName();

    /**
     * Input method service from the application context; only the search button path uses it, to
     * close the keyboard before the next activity starts.
     */
    private InputMethodManager imm = null;

    /**
     * Message codes dispatched by handler: 10/11 end the theme keyword load, 31 ends the layout
     * load, 41 rebuilds the tabs after login and 50 resets the main menu; 1, 20 and 21 match empty
     * branches, and 32 falls into the final branch.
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

    private ArrayList<ApartNewEntranceData> apartNewEntranceDataList = null;

    /**
     * Flat list of theme menu entries at levels 1, 2 and 3, stored by the handler on a successful
     * load; it stays null until then, and updateKeywordTheme does nothing while it is null.
     */
    private ArrayList<ApartThemeKeywordData> apartKeywordDataList = null;
    /**
     * Last layout description delivered by MSG_GETLAYOUT_SUCCESS; the handler builds the content
     * views directly from it.
     */
    private HomeLayoutDataList homeLayoutDataList = null;

    /**
     * Created in onCreateView; SetInitTabName checks it for null to decide whether the tabs can be
     * searched yet.
     */
    private ApartThemePagerAdapter adapterApartKeywordTheme = null;
    private NewEntranceListAdaptor adapter = null;

    private ListView newEntranceListView = null;
    private LinearLayoutManager mLayoutManager = null;
    private ViewPager viewPager_apart = null;
    private TabLayout tabLayout_apart = null;

    /**
     * Container that receives every content block and icon menu view; MSG_FRAGMENTMENU_INIT
     * empties it.
     */
    private LinearLayout mContentLayout = null;
    /**
     * Link listener handed unchanged to every content block and icon menu view; views built before
     * SetParam runs get whatever value is stored at that moment.
     */
    private LinkMenuEventListener linkMenuEventListener = null;
    /**
     * Application context, set in onCreateView; onResume and the popup runnable return early while
     * it is still null, which happens before the first view creation.
     */
    private Context mContext = null;

    private ImageButton btnSearch = null;
    private EditText searchText = null;

    /**
     * Inflated root, kept so that onActivityResult can find the gate panels and the broker button
     * after onCreateView has returned.
     */
    private View view = null;

    private String tabName = "";

    /**
     * loginLayout holds whichever gate panel onCreateView showed (login or broker), and bodyLayout
     * holds the hidden body; both stay null when no gate applies, and onActivityResult uses them
     * after request 1004, which only the login panel's button starts.
     */
    private LinearLayout loginLayout = null;
    private LinearLayout bodyLayout = null;

    /**
     * Stores the listener that the handler passes to the content views it builds.
     */
    public void SetParam(LinkMenuEventListener eventListener) {
        this.linkMenuEventListener = eventListener;
    }

    /**
     * Title of the tab to select: at once if the theme tabs are built, else once they are. An empty
     * string leaves the pager on its first tab.
     */
    public void SetInitTabName(String tabName) {
        this.tabName = tabName;
        // A null adapter means onCreateView has not run; the tab is then chosen later by
        // updateKeywordTheme, which calls selectInitTab once the tabs exist.
        if(adapterApartKeywordTheme != null)
            selectInitTab();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any setup failure is logged and reported through the theme-load failure toast, and the
        // method still returns view, which is null if inflation itself failed.
        try {
            view = inflater.inflate(R.layout.fragment_main_apt_menu, null);

            // Both the web service calls and the gate checks cast this context to WebServiceCall,
            // so the application object must be of that type.
            mContext = getActivity().getApplicationContext();

            imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            viewPager_apart = (ViewPager) view.findViewById(R.id.viewpager_apart);
            // The pager does not save or restore its own state with the parent hierarchy, so its
            // pages are rebuilt from the adapter each time the view is created.
            viewPager_apart.setSaveFromParentEnabled(false);

            btnSearch = (ImageButton) view.findViewById(R.id.btnSearch);
            searchText = (EditText) view.findViewById(R.id.tvSearch);

            // The search button rejects an empty keyword with a toast; otherwise it hides the
            // keyboard and opens ApartTabListActivity, passing the text as both title and name,
            // empty keywords, MENUSEQ_0 set to 0 and MENUSEQ_1 to MENUSEQ_3 set to -1.
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String keyword = searchText.getText().toString();
                    if (keyword != null && keyword.length() != 0) {
                        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                        Intent intent = new Intent(getActivity().getApplicationContext(), ApartTabListActivity.class);
                        intent.putExtra("TITLE", searchText.getText().toString());
                        intent.putExtra("NAME", searchText.getText().toString());
                        intent.putExtra("KEYWORD1", "");
                        intent.putExtra("KEYWORD2", "");
                        intent.putExtra("KEYWORD3", "");
                        intent.putExtra("MENUSEQ_0", 0);
                        intent.putExtra("MENUSEQ_1", -1);
                        intent.putExtra("MENUSEQ_2", -1);
                        intent.putExtra("MENUSEQ_3", -1);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), R.string.hint_tab_apart_keyword, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actinId, KeyEvent keyEvent) {
                    // Only the keyboard search action is handled: it opens ApartListActivity
                    // instead of the tab list, without menu sequences and without hiding the
                    // keyboard, and it returns true even after the empty-keyword toast; any other
                    // action returns false so the default handling runs.
                    if (actinId != EditorInfo.IME_ACTION_SEARCH) {
                        return false;
                    } else {
                        String keyword = searchText.getText().toString();
                        if (keyword == null || keyword.length() == 0) {
                            Toast.makeText(getActivity(), R.string.hint_tab_apart_keyword, Toast.LENGTH_SHORT).show();
                        } else {

                            Intent intent = new Intent(getActivity().getApplicationContext(), ApartListActivity.class);
                            intent.putExtra("TITLE", searchText.getText().toString());
                            intent.putExtra("NAME", searchText.getText().toString());
                            intent.putExtra("KEYWORD1", "");
                            intent.putExtra("KEYWORD2", "");
                            intent.putExtra("KEYWORD3", "");
                            startActivity(intent);
                        }
                        return true;
                    }
                }
            });

            // The child fragment manager makes the theme pages belong to this fragment rather than
            // to the activity.
            adapterApartKeywordTheme = new ApartThemePagerAdapter(getChildFragmentManager());
            viewPager_apart.setAdapter(adapterApartKeywordTheme);

            tabLayout_apart = (TabLayout) view.findViewById(R.id.tabs_apart);
            // The tabs take their titles from getPageTitle and refresh when the adapter calls
            // notifyDataSetChanged, so tab index i always matches adapter page i.
            tabLayout_apart.setupWithViewPager(viewPager_apart);

            mContentLayout = (LinearLayout) view.findViewById(R.id.content_ll);
            // Both loads run concurrently on the thread pool and either may finish first; their
            // results arrive through separate message codes and do not depend on each other.
            new AsyncGetApartThemeKeywordListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new AsyncGetHomeLayoutInfoListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            WebServiceCall webServiceCall =  (WebServiceCall) getActivity().getApplicationContext();
            ListBannerData listBannerData = webServiceCall.getListBannerAndPopup();
            // The gate applies only when the banner configuration marks this menu as login-only: a
            // logged-out user sees the login panel, and a logged-in non-broker sees the broker
            // join panel; the background loads still run, so the body is populated behind the
            // panel.
            if(listBannerData.isFragmentMenuLoginService("0", "아파트/매물")) {
                // 권한 체크
                if(!webServiceCall.getAccount().isLogin()) {
                    bodyLayout = (LinearLayout) view.findViewById(R.id.ll_bodyContent);
                    loginLayout = (LinearLayout) view.findViewById(R.id.ll_requiredLoginContent);
                    bodyLayout.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.VISIBLE);

                    ImageButton btn = (ImageButton) view.findViewById(R.id.btnLoginService);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, AccountLoginActivity.class);
                            intent.putExtra("MODE", "login");
                            // Request code 1004 is the only code onActivityResult reacts to.
                            startActivityForResult(intent, 1004);
                        }
                    });
                }
                else {
                    if(!webServiceCall.getAccount().getBrokerYN()) {
                        bodyLayout = (LinearLayout) view.findViewById(R.id.ll_bodyContent);
                        loginLayout = (LinearLayout) view.findViewById(R.id.ll_requiredBrokerContent);
                        bodyLayout.setVisibility(View.GONE);
                        loginLayout.setVisibility(View.VISIBLE);

                        ImageButton btn = (ImageButton) view.findViewById(R.id.btnBrokerJoinService);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, AccountRealtyMemberAgreeActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        } catch(Exception ex) {
            SLog.e(ex.getMessage());
            // The failure message makes the handler show the theme-load error toast.
            handler.sendEmptyMessage(APART_THEME_KEYWORD_LOADING_FAIL);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After login succeeds, the login panel is hidden; if the charge-service flag is set and
        // the user is not a broker, the broker panel replaces it and the method returns with the
        // body still hidden; otherwise the body is shown and the tabs are rebuilt.
        if(requestCode == 1004) {
            // 로그인
            WebServiceCall webServiceCall = (WebServiceCall) getActivity().getApplicationContext();
            if(webServiceCall.getAccount().isLogin()) {
                loginLayout.setVisibility(View.GONE);

                ListBannerData listBannerData = webServiceCall.getListBannerAndPopup();
                // This branch tests the charge-service flag, while onCreateView tested the
                // login-service flag for the same menu name.
                if(listBannerData.isFragmentMenuChargeService("0", "아파트/매물")) {
                    if(!webServiceCall.getAccount().getBrokerYN()) {
                        LinearLayout brokerLayout = (LinearLayout) view.findViewById(R.id.ll_requiredBrokerContent);
                        bodyLayout.setVisibility(View.GONE);
                        brokerLayout.setVisibility(View.VISIBLE);

                        ImageButton btn = (ImageButton) view.findViewById(R.id.btnBrokerJoinService);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, AccountRealtyMemberAgreeActivity.class);
                                startActivity(intent);
                            }
                        });
                        return;
                    }
                }
                bodyLayout.setVisibility(View.VISIBLE);

                // Clearing the adapter removes the existing pages, because getItemPosition reports
                // every page as gone; the rebuild then uses the already loaded keyword list, or
                // does nothing if that list has not arrived yet, in which case the later load
                // message builds the tabs.
                adapterApartKeywordTheme.removeAllFragment();
                // Posting the refresh 100 ms later makes the rebuild run in a later main-loop pass
                // than the removal.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(SUB_TAB_MENU_REFRESH);
                    }
                }, 100);
             }
            else {
                Toast.makeText(mContext, "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

        // Runs when the fragment becomes the visible menu page; the 100 ms delay goes through
        // handler, and the runnable checks mContext because this callback can come before
        // onCreateView.
        if (visible) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mContext == null) return;
                    WebServiceCall webServiceCall =  (WebServiceCall) mContext;

                    ListBannerData listBannerData = webServiceCall.getListBannerAndPopup();

                    ListBannerData.PopupDataItem popupDataItem = listBannerData.getPopupData("아파트/매물");
                    if (popupDataItem != null) {
                        // Popup type "2" opens the image popup activity with
                        // FLAG_ACTIVITY_NEW_TASK, type "1" goes through
                        // TongUtilClass.showPopupDialog, and type "3" or any other type shows
                        // nothing; in both shown cases the image URL is a fixed base followed by
                        // the item's directory and file name.
                        if (popupDataItem.getPopupType().equals("2")) {
                            Intent popup = new Intent(getContext(), TongImageNoticePopupDialog.class);
                            popup.putExtra("SEQ", popupDataItem.getPopupSeq());
                            popup.putExtra("TITLE", popupDataItem.getTitle());
                            popup.putExtra("LINKTYPE", popupDataItem.getLinkUrlType());
                            popup.putExtra("URL", popupDataItem.getLinkUrl());
                            popup.putExtra("IMAGEURL", "http://images.example" + popupDataItem.getImageDir() + popupDataItem.getImageFile());
                            popup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(popup);
                        } else if (popupDataItem.getPopupType().equals("1")) {
                            TongUtilClass.showPopupDialog(getContext(), mContext, popupDataItem.getPopupSeq(), popupDataItem.getLinkUrlType(),
                                    true, "아파트/매물홈",
                                    "팝업창",
                                    popupDataItem.getTitle(), "", popupDataItem.getLinkUrl(),
                                    "http://images.example" + popupDataItem.getImageDir() + popupDataItem.getImageFile(),
                                    popupDataItem.getImageWidth(), popupDataItem.getImageHeight());
                        } else if (popupDataItem.getPopupType().equals("3")) {
                            // 타입 3은 처리하지 않음
                        }
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onDestroyView() {
        // Empties the pager's page and title lists and notifies it before the view hierarchy is
        // torn down; the next onCreateView creates a new adapter.
        adapterApartKeywordTheme.removeAllFragment();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returns early while onCreateView has not supplied a context.
        if(mContext == null) return;

        WebServiceCall wsCall = (WebServiceCall)mContext;

        AccountData accountData = wsCall.getAccount();
        if(accountData != null) {
            // When the shared fragment menu adapter reports no login but the account has a
            // non-empty role ID, the menu is reset through MSG_FRAGMENTMENU_INIT.
            if (!wsCall.getFragmentMenuAdapter().getLoginStatus() && !accountData.getRoleID().equals("")) {
                handler.sendEmptyMessage(MSG_FRAGMENTMENU_INIT);
            }
        }
    }

    private void updateKeywordTheme() {

        // Without loaded keyword data there is nothing to build; the load success message calls
        // this method again later.
        if(apartKeywordDataList == null) return;

        // Five icons per row are used when sizing each theme page.
        int _iconCountPerLine = 5;

        int[] arrayMaxLineCount = getItemMaxLineCountApartTheme(_iconCountPerLine);
        // A null result only comes from an empty list, in which case the loop below adds no page;
        // the fallback keeps the array indexing valid.
        if (arrayMaxLineCount == null)
            arrayMaxLineCount = new int[] { 0, 0 };
        // Each level-1 entry becomes one tab, and all tabs receive the same maximum row and
        // separator counts so they can be sized alike; the method adds to the adapter without
        // clearing it, so callers clear first when rebuilding.
        for (int i = 0; i < apartKeywordDataList.size(); i++) {
            if (apartKeywordDataList.get(i).getMenuLevel() == 1) {
                SubFragmentAptHome aptHomeFragment = new SubFragmentAptHome();
                // Each page gets the whole flat list plus its own menu sequence; the last argument
                // is 4 for the tab titled 행정관서 and 6 for every other tab.
                aptHomeFragment.setParam(iTongConstant.Menu_1st_Category.Apart, apartKeywordDataList, apartKeywordDataList.get(i).getMenuSeq(),
                        arrayMaxLineCount[0], arrayMaxLineCount[1], apartKeywordDataList.get(i).getTitle().equals("행정관서") ? 4 : 6);
                adapterApartKeywordTheme.addFragment(aptHomeFragment, apartKeywordDataList.get(i).getTitle());
            }
        }

        // The notification refreshes the pager and its tabs before selectInitTab looks up titles
        // by index.
        adapterApartKeywordTheme.notifyDataSetChanged();
        selectInitTab();
    }

    private void selectInitTab() {
        // A linear scan selects the first tab whose title equals tabName exactly; no match or an
        // empty name leaves the current selection unchanged.
        if(tabName != null && tabName.length() > 0) {
            for(int i=0; i<adapterApartKeywordTheme.getCount(); ++i) {
                if(adapterApartKeywordTheme.getPageTitle(i).equals(tabName)) {
                    tabLayout_apart.getTabAt(i).select();
                    break;
                }
            }
        }
    }

    /**
     * Scans the flat list group by group, where a group is a level-1 entry followed by level-2
     * headers with their level-3 items, and returns {maximum rows, maximum separators} over all
     * groups, or null for a null or empty list; for example, with 5 icons per row and headers
     * holding 7 and 3 items, rows = (7/5+1) + (3/5+1) = 3 and separators = 1.
     */
    private int[] getItemMaxLineCountApartTheme(int _iconCountPerLine) {
        if (apartKeywordDataList == null || apartKeywordDataList.size() == 0)
            return null;
        // countLoop[k] counts the level-3 items under the k-th level-2 header of the current
        // group, for up to 64 headers per group.
        int[] countLoop = new int[64];
        // selectCount is the index of the current level-2 header, so -1 means none yet; at the end
        // of a group it equals the header count minus one, and that value is recorded as the
        // separator count.
        int selectCount = -1;
        int row = 0;
        int separatorCount = 0;
        boolean flag = true;
        // Scanning starts at the group of the first entry; after each group closes, menuSeq moves
        // to the next level-1 entry.
        int menuSeq = apartKeywordDataList.get(0).getMenuSeq();
        for (int i = 0; i < apartKeywordDataList.size(); i++) {
            if (apartKeywordDataList.get(i).getMenuSeq() == menuSeq) {
                flag = false;
                for (int j = i + 1; j < apartKeywordDataList.size(); j++) {
                    // A level-2 entry opens a new counter, and a level-3 entry adds one to the
                    // current counter.
                    if (apartKeywordDataList.get(j).getMenuLevel() == 2) {
                        selectCount++;
                        countLoop[selectCount] = 0;
                    } else if (apartKeywordDataList.get(j).getMenuLevel() == 3) {
                        countLoop[selectCount]++;
                    } else if (apartKeywordDataList.get(j).getMenuLevel() == 1) {
                        int tempRow = 0;
                        // 합산에 바깥 루프의 인덱스 i를 그대로 사용함
                        for (i = 0; i <= selectCount; i++)
                            tempRow = tempRow + countLoop[i] / _iconCountPerLine + 1;
                        if(tempRow > row)
                            row = tempRow;
                        if(selectCount > separatorCount)
                            separatorCount = selectCount;
                        menuSeq = apartKeywordDataList.get(j).getMenuSeq();
                        selectCount = -1;
                        flag = true;
                        break;
                    }
                }
            }
        }
        // flag stays false when the last group was never closed by a following level-1 entry, so
        // its rows and separators are added here.
        if (!flag) {
            int tempRow = 0;
            for (int k = 0; k <= selectCount; k++)
                tempRow = tempRow + countLoop[k] / _iconCountPerLine + 1;
            if(tempRow > row)
                row = tempRow;
            if(selectCount > separatorCount)
                separatorCount = selectCount;
        }
        int[] array = new int[2];
        array[0] = row; array[1] = separatorCount;

        SLog.d(String.format("maxRow = %d, maxDivider = %d", row, separatorCount));
        return array;
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; all UI changes from loads,
     * refreshes and menu resets go through it, and it returns false after a listed code and true
     * for any other.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == APART_THEME_KEYWORD_LOADING_SUCCESS) {
                // The list is swapped in wholesale; updateKeywordTheme then adds one page per
                // level-1 entry.
                apartKeywordDataList = (ArrayList<ApartThemeKeywordData>) msg.obj;
                updateKeywordTheme();

            } else if (msg.what == APART_THEME_KEYWORD_LOADING_FAIL) {
                Toast.makeText(getActivity(), R.string.err_msg_get_apart_theme_data, Toast.LENGTH_SHORT).show();
            }
            else if(msg.what == SUB_TAB_MENU_REFRESH) {
                updateKeywordTheme();
            }
            else if(msg.what == MSG_FRAGMENTMENU_INIT) {
                // Clears every built content view and asks the application to select main menu tab
                // 0.
                mContentLayout.removeAllViews();
                WebServiceCall wsCall = (WebServiceCall)mContext;
                wsCall.setMainFragmentMenuTabSelect(0);
            }
            else if (msg.what == APART_NEW_ENTRANCE_DATA_LOADING_SUCCESS) {
            } else if (msg.what == APART_NEW_ENTRANCE_DATA_LOADING_FAIL) {
            } else if (msg.what == APART_MENU_TEST) {
            } else if(msg.what == MSG_GETLAYOUT_SUCCESS) {
                // Content is built in order into mContentLayout; each view receives mContentLayout
                // as its container, and the local references are not kept.
                homeLayoutDataList = (HomeLayoutDataList) msg.obj;
                int layoutCount = homeLayoutDataList.arrayLayoutList.size();

                try {
                    // 레이아웃이 없으면 아이콘 메뉴 그룹만 표시
                    if (layoutCount == 0) {
                        // For each icon menu group, the base entry gives the view position, and
                        // every icon menu at that position is built in turn.
                        for(int grpIdx=0; grpIdx<homeLayoutDataList.getIconMenuGroupCount(); ++grpIdx) {
                            int baseIconMenuSeq = homeLayoutDataList.getIconMenuSeq(grpIdx);
                            // -1 means the group's sequence has no matching icon menu entry, so
                            // the group is skipped.
                            int baseIconMenuIdx = homeLayoutDataList.getIconMenuIndex(baseIconMenuSeq);

                            if(baseIconMenuIdx != -1) {
                                int viewPos = homeLayoutDataList.arrayIconMenuList.get(baseIconMenuIdx).getViewPos();

                                int idx = -1;
                                int nextIdx = 0;

                                // Each call passes the last sequence and index found and returns
                                // the index of the next icon menu at this position, or -1 when
                                // there are no more.
                                do {
                                    nextIdx = homeLayoutDataList.getIconMenuIndex(idx, nextIdx, viewPos);
                                    if (nextIdx != -1) {
                                        idx = homeLayoutDataList.arrayIconMenuList.get(nextIdx).getIconMenuSeq();
                                        CustomViewTypeIconMenu iconMenu = new CustomViewTypeIconMenu(getContext(),
                                                mContentLayout,
                                                homeLayoutDataList,
                                                homeLayoutDataList.arrayIconMenuList.get(nextIdx).getIconMenuSeq(),
                                                linkMenuEventListener,
                                                R.string.s_apart_maemul);
                                    }
                                } while (nextIdx != -1);
                            }
                        }
                    }

                    // Layout n is preceded by the icon menus whose view position is n+1 and then
                    // by a divider; for example, with three layouts, positions 1, 2 and 3 appear
                    // before layouts 0, 1 and 2.
                    for (int nLayoutType = 0; nLayoutType < layoutCount; nLayoutType++) {
                        int idx = -1;
                        int nextIdx = 0;
                        do {
                            nextIdx = homeLayoutDataList.getIconMenuIndex(idx, nextIdx, nLayoutType+1);
                            if (nextIdx != -1) {
                                idx = homeLayoutDataList.arrayIconMenuList.get(nextIdx).getIconMenuSeq();
                                CustomViewTypeIconMenu iconMenu = new CustomViewTypeIconMenu(getContext(),
                                        mContentLayout,
                                        homeLayoutDataList,
                                        homeLayoutDataList.arrayIconMenuList.get(nextIdx).getIconMenuSeq(),
                                        linkMenuEventListener,
                                        R.string.s_apart_maemul);
                            }
                        } while (nextIdx != -1);


                        HomeLayoutData layoutData = homeLayoutDataList.arrayLayoutList.get(nLayoutType);

                        // The divider is added even when the type matches none of the letters
                        // below, so an unknown type leaves only a divider.
                        CustomViewTypeDivider divider = new CustomViewTypeDivider(getContext(), mContentLayout);

                            if (layoutData.getType().equals("A")) {
                                CustomViewTypeA _02LayoutA = new CustomViewTypeA(getContext(), mContentLayout,
                                        layoutData, linkMenuEventListener, R.string.s_apart_maemul);
                            } else if (layoutData.getType().equals("B")) {
                                CustomViewTypeB _03LayoutB = new CustomViewTypeB(getContext(), mContentLayout,
                                        layoutData, linkMenuEventListener, R.string.s_apart_maemul);
                            } else if (layoutData.getType().equals("C")) {
                                CustomViewTypeC _04LayoutC = new CustomViewTypeC(getContext(), mContentLayout,
                                        layoutData, linkMenuEventListener, R.string.s_apart_maemul);
                            } else if (layoutData.getType().equals("D")) {
                                CustomViewTypeD _05LayoutD = new CustomViewTypeD(getContext(), mContentLayout,
                                        layoutData, linkMenuEventListener, R.string.s_apart_maemul);
                            } else if (layoutData.getType().equals("E")) {
                                CustomViewTypeE _06LayoutE = new CustomViewTypeE(getContext(), mContentLayout,
                                        layoutData, linkMenuEventListener, R.string.s_apart_maemul);
                            } else if (layoutData.getType().equals("F")) {
                                CustomViewTypeF _07LayoutF = new CustomViewTypeF(getContext(), mContentLayout,
                                        layoutData, linkMenuEventListener, R.string.s_apart_maemul);
                            } else if (layoutData.getType().equals("G")) {
                                CustomViewTypeG _08LayoutG = new CustomViewTypeG(getContext(), mContentLayout,
                                        layoutData, linkMenuEventListener, R.string.s_apart_maemul);
                            } else if (layoutData.getType().equals("H")) {
                                CustomViewTypeH _09LayoutH = new CustomViewTypeH(getContext(), mContentLayout,
                                        layoutData, linkMenuEventListener, R.string.s_apart_maemul);
                            } else if (layoutData.getType().equals("I")) {
                                CustomViewTypeI _10LayoutI = new CustomViewTypeI(getContext(), mContentLayout,
                                        layoutData, linkMenuEventListener, R.string.s_apart_maemul);
                            } else if (layoutData.getType().equals("J")) {
                                CustomViewTypeJ _11LayoutJ = new CustomViewTypeJ(getContext(), mContentLayout,
                                        layoutData, linkMenuEventListener, R.string.s_apart_maemul);
                            } else if (layoutData.getType().equals("K")) {
                                // Types K to N parse desc1 as an integer; a non-numeric value
                                // throws, and the catch below shows the message and stops building
                                // the remaining blocks.
                                CustomViewTypeK _K = new CustomViewTypeK(getContext(), mContentLayout,
                                        layoutData, Integer.parseInt(layoutData.getDesc1()), linkMenuEventListener, R.string.s_apart_maemul);
                            } else if (layoutData.getType().equals("L")) {
                                CustomViewTypeL _L = new CustomViewTypeL(getContext(), mContentLayout,
                                        layoutData, Integer.parseInt(layoutData.getDesc1()), linkMenuEventListener, R.string.s_apart_maemul);
                            } else if (layoutData.getType().equals("M")) {
                                CustomViewTypeM _M = new CustomViewTypeM(getContext(), mContentLayout,
                                        layoutData, Integer.parseInt(layoutData.getDesc1()), linkMenuEventListener, R.string.s_apart_maemul);
                            } else if (layoutData.getType().equals("N")) {
                                CustomViewTypeN _N = new CustomViewTypeN(getContext(), mContentLayout,
                                        layoutData, Integer.parseInt(layoutData.getDesc1()), linkMenuEventListener, R.string.s_apart_maemul);
                            }
                    }

                    // Adds icon groups whose view position is beyond the layout count, after
                    // all layouts, when checkExtraMenu reports there are any.
                    if (layoutCount > 0 && homeLayoutDataList.checkExtraMenu(layoutCount)) {
                        for (int iconIndex = 0; iconIndex < homeLayoutDataList.getIconMenuGroupCount(); iconIndex++) {
                            int iconSeq = homeLayoutDataList.getIconMenuSeq(iconIndex);
                            int idx = homeLayoutDataList.getIconMenuIndex(iconSeq);
                            if (idx != -1) {
                                int viewPos = homeLayoutDataList.arrayIconMenuList.get(idx).getViewPos();

                                // Only groups positioned beyond the last layout are added here;
                                // for example, with three layouts, a group at view position 5 is
                                // appended after all of them.
                                if (viewPos > layoutCount) {
                                    int _lastSeq = -1;
                                    int next = 0;
                                    do {
                                        next = homeLayoutDataList.getIconMenuIndex(_lastSeq, next, viewPos);
                                        if (next != -1) {
                                            _lastSeq = homeLayoutDataList.arrayIconMenuList.get(next).getIconMenuSeq();
                                            CustomViewTypeIconMenu iconMenu = new CustomViewTypeIconMenu(getContext(),
                                                    mContentLayout,
                                                    homeLayoutDataList,
                                                    homeLayoutDataList.arrayIconMenuList.get(next).getIconMenuSeq(),
                                                    linkMenuEventListener, R.string.s_apart_maemul);
                                        }
                                    } while (next != -1);
                                }
                            }
                        }
                    }
                }
                catch(Exception ex) {
                    // The fragment can be detached by the time the message runs, so the toast is
                    // skipped when there is no context.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                // Any code not listed above, including MSG_GETLAYOUT_FAIL, reaches this branch and
                // performs no action.
                return true;
            }
            return false;
        }
    });

    /**
     * Loads the theme keyword menu: doInBackground calls the web service and parses the reply, and
     * onPostExecute reports the outcome to the handler on the main thread.
     */
    private class AsyncGetApartThemeKeywordListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetYearbookMenuList";
        private WebServiceCall wsCall = null;
        private ArrayList<ApartThemeKeywordData> themeList = null;
        private ProgressDialog dialog = null;

        @Override
        protected void onPreExecute() {
            // The application object is read here on the main thread, before doInBackground uses
            // it on the worker thread.
            wsCall = (WebServiceCall) getActivity().getApplicationContext();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Success does not guarantee a non-null list; a null list is stored, and
            // updateKeywordTheme returns early on it.
            if(result) {
                Message msg = new Message();
                msg.obj = themeList;
                msg.what = APART_THEME_KEYWORD_LOADING_SUCCESS;
                handler.sendMessage(msg);
            }
            else {
                handler.sendEmptyMessage(APART_THEME_KEYWORD_LOADING_FAIL);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Boolean doInBackground(String... arg0) {
            // A failure in the web call, the parsing or the cast returns false, which becomes
            // APART_THEME_KEYWORD_LOADING_FAIL.
            boolean success = true;
            String plainXml = null;
            try {
                String[] parm = {"cClubCode=T1200001", "cType=0"};
                plainXml = wsCall.callWebService(METHOD_NAME, parm);
                XMLParserFactory factory  = new XMLParserFactory(plainXml);
                themeList = (ArrayList<ApartThemeKeywordData>)factory.parse("APART", "GetYearbookMenuList");
            } catch (Exception e) {
                success = false;
            }
            return success;
        }
    }

    private class AsyncGetHomeBannerListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetMainBannerList";
        private WebServiceCall wsCall = null;
        String plainXml = null;

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
            } else {
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Boolean doInBackground(String... arg0) {
            try {
                wsCall = (WebServiceCall) getActivity().getApplicationContext();
                String[] parm = {"cClubCode=T1200001"};

                plainXml = wsCall.callWebService(METHOD_NAME, parm);
                XMLParserFactory factory = new XMLParserFactory(plainXml);
                HashMap<String, ArrayList<String>> bannerList = (HashMap<String, ArrayList<String>>) factory.parse("APART", "GetMainBannerList");
                ArrayList<String> popBanner = (ArrayList<String>) factory.parse("HOME", "GetMainBannerList");
            } catch (Exception e) {
                return false;
            }
            return false;
        }
    }

    /**
     * Loads the home layout description with class type 3 and posts it as MSG_GETLAYOUT_SUCCESS,
     * or posts MSG_GETLAYOUT_FAIL on any exception.
     */
    private class AsyncGetHomeLayoutInfoListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetMainContentsList3";
        private WebServiceCall wsCall = null;
        private HomeLayoutDataList layoutList = null;
        String plainXml = null;

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                Message msg = new Message();
                msg.obj = layoutList;
                msg.what = MSG_GETLAYOUT_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(MSG_GETLAYOUT_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            try {
                // getActivity is called on the worker thread here; if the fragment is detached it
                // is null, the exception is caught, and the task reports failure.
                wsCall = (WebServiceCall) getActivity().getApplicationContext();
                String[] parm = { "cClubCode=T1200001", "cClassType=3" };

                plainXml = wsCall.callWebService(METHOD_NAME, parm);
                XMLParserFactory factory = new XMLParserFactory(plainXml);
                layoutList = (HomeLayoutDataList) factory.parse("HOME", "GetMainContentsList3");
            } catch (Exception e) {
                return false;
            }
            return true;
        }
    }

    /**
     * Keeps the pages and their titles in two parallel lists, which addFragment and
     * removeAllFragment keep the same length; page i has title i.
     */
    static class ApartThemePagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<Fragment>();
        private final List<String> mFragmentTitles = new ArrayList<String>();

        /**
         * Position whose view last sized the pager; starting at -1 makes the first primary page
         * always get measured.
         */
        private int mCurrentPosition = -1;

        public ApartThemePagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        /**
         * Clears both lists and notifies the pager; because getItemPosition returns POSITION_NONE,
         * every existing page is then destroyed.
         */
        public void removeAllFragment() {
            mFragmentTitles.clear();
            mFragments.clear();
            this.notifyDataSetChanged();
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
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            // When the primary page changes and its view exists, the position is recorded and
            // HeightWrappingViewPager measures that view so the pager height follows the page; if
            // the view is not created yet, the position is left unchanged so the next call tries
            // again.
            if(position != mCurrentPosition) {
                Fragment fragment = (Fragment)object;
                // This cast requires the pager in the layout to be a HeightWrappingViewPager.
                HeightWrappingViewPager pager = (HeightWrappingViewPager)container;

                if(fragment != null && fragment.getView() != null ) {
                    mCurrentPosition = position;
                    pager.measureCurrentView(fragment.getView());
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            // After the state adapter's own cleanup, the fragment is also removed from the manager
            // it is attached to; commitAllowingStateLoss lets that commit happen even after the
            // state has been saved.
            if(position <= getCount()) {
                FragmentManager manager = ((Fragment)object).getFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove((Fragment)object);
                trans.commitAllowingStateLoss();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged recreate all pages from
            // getItem, which is needed because the lists are replaced wholesale rather than edited
            // in place.
            return POSITION_NONE;
        }
    }
}
