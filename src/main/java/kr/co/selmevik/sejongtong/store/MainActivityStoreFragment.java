/*
 * Builds the store tab of the main screen from three parts: a search bar, a content column of
 * block views described by the server, and a tab pager with one SubFragmentStoreHome page for each
 * level-1 theme menu. The search bar's spinner picks a query type, and a search opens
 * StoreListQueryActivity. Data loads in a fixed chain driven by the handler field: onCreateView
 * starts the layout task, its result message starts the recommended-store task, and that result
 * message starts the theme-keyword task, whose list becomes the tabs in updateKeywordTheme. A
 * failed layout or recommended-store load still moves the chain forward, while a failed theme load
 * ends it with a toast. When the screen requires login and the account is logged out, a login
 * panel replaces the body until onActivityResult sees a successful login and rebuilds the tabs.
 */
package kr.co.selmevik.sejongtong.store;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.HeightWrappingViewPager;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongImageNoticePopupDialog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.ApartThemeKeywordData;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;
import kr.co.selmevik.sejongtong.data.HomeLayoutDataList;
import kr.co.selmevik.sejongtong.data.ListBannerData;
import kr.co.selmevik.sejongtong.data.StoreRecommendData;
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

public class MainActivityStoreFragment extends Fragment {

    private static final String TAG = MainActivityStoreFragment.class.getSimpleName();

    public final int APART_MENU_TEST = 1;

    /**
     * These are message codes for the handler below. Success codes carry the parsed list in
     * Message.obj, and failure codes are sent as empty messages.
     */
    public final int STORE_THEME_KEYWORD_LOADING_SUCCESS = 10;
    public final int STORE_THEME_KEYWORD_LOADING_FAIL = 11;
    public final int STORE_RECOMMEND_DATA_LOADING_SUCCESS = 20;
    public final int STORE_RECOMMEND_DATA_LOADING_FAIL = 21;

    public final int MSG_FRAGMENTMENU_INIT = 51;

    /**
     * These are the layout load result codes. Both continue the chain by starting the
     * recommended-store task.
     */
    public final int MSG_GETLAYOUT_SUCCESS = 31;
    public final int MSG_GETLAYOUT_FAIL = 32;
    /**
     * Posted after a successful login to rebuild the theme tabs from the cached keyword list.
     */
    public final int SUB_TAB_MENU_REFRESH = 41;
    
    /**
     * Both lists are filled by the load chain. The keyword list stays null until the theme load
     * succeeds, and updateKeywordTheme does nothing while it is null.
     */
    private ArrayList<StoreRecommendData> storeRecommendDataList = null;
    private ArrayList<ApartThemeKeywordData> storeKeywordDataList = null;

    /**
     * Created in onCreateView, so SetInitTabName can select a tab only once the view exists and
     * the tabs have been added.
     */
    private MainActivityStoreFragment.StoreThemePagerAdapter adapterStoreKeywordTheme = null;

    private ViewPager viewPager_store = null;
    private TabLayout tabLayout_store = null;

    /**
     * The outer scroll container that SetInitTabName scrolls back to the top after switching tabs.
     */
    private NestedScrollView scrollTop = null;

    private Context mContext = null;
    private WebServiceCall wsCall;
    private LinearLayoutManager mLayoutManager = null;
    private LinearLayout mContentLayout = null;

    private ImageButton btnSearch = null;
    private EditText searchText = null;
    private Spinner mQueryTypeSpinner = null;
    /**
     * The current query type, sent as QUERYTYPE with every search. It starts as the first of the
     * three values the spinner listener compares against and is replaced on each spinner
     * selection.
     */
    private String mQueryType = "상호";

    /**
     * Passed to every block view and tab page when they are built, so it must be set through
     * SetParam before the layout or theme data arrives.
     */
    private LinkMenuEventListener linkMenuEventListener = null;
    public void SetParam(LinkMenuEventListener eventListener) {
        linkMenuEventListener = eventListener;
    }

    /**
     * The tab title to select. It is kept so that updateKeywordTheme can apply it when the tabs
     * are built after this setter has run.
     */
    private String tabName = "";
    /**
     * Stores the title and, if tabs already exist, selects the first tab whose title equals it and
     * then scrolls the page to the top. A null or empty name selects nothing. If the tabs are not
     * built yet, updateKeywordTheme applies the name later, but without the scroll.
     */
    public void SetInitTabName(String name) {
        tabName = name;
        if(tabName != null && adapterStoreKeywordTheme != null && tabName.length() > 0) {
            for(int tab = 0; tab < adapterStoreKeywordTheme.getCount(); tab++) {
                if(adapterStoreKeywordTheme.getPageTitle(tab).equals(tabName)) {
                    tabLayout_store.getTabAt(tab).select();
                    // The scroll is posted 100 ms later on the calling thread's looper, so
                    // fullScroll runs after the tab switch has been handled.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(scrollTop != null)
                                scrollTop.fullScroll(View.FOCUS_UP);
                        }
                    }, 100);
                    break;
                }
            }
        }
    }
    /**
     * Holds the last parsed layout description, set when MSG_GETLAYOUT_SUCCESS arrives.
     */
    private HomeLayoutDataList homeLayoutDataList = null;

    /**
     * These are looked up only on the login-required path of onCreateView, and read again in
     * onActivityResult.
     */
    private LinearLayout loginLayout;
    private LinearLayout bodyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            // Inflated with no parent, so the layout's root parameters are not resolved against
            // the container.
            rootView = inflater.inflate(R.layout.fragment_main_store_menu, null);
            mContext = getActivity().getApplicationContext();

            viewPager_store = (ViewPager) rootView.findViewById(R.id.viewpager_store);
            // The pager is left out of the state save and restore that its parent dispatches, so a
            // recreated view starts from the new adapter's pages.
            viewPager_store.setSaveFromParentEnabled(false);
            scrollTop = (NestedScrollView) rootView.findViewById(R.id.scrollTop);

            mQueryTypeSpinner = (Spinner) rootView.findViewById(R.id.sp_querytype);
            String[] queryTypeItems =
                    getResources().getStringArray(R.array.store_manual_query_type);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, queryTypeItems);
            mQueryTypeSpinner.setAdapter(adapter);
            // Sets the hint text for the three known query types; any other value keeps the
            // previous hint. searchText is assigned further down, so this listener depends on the
            // spinner reporting its selection only after these lines have run.
            mQueryTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    mQueryType = (String) adapterView.getItemAtPosition(i);
                    if(mQueryType.equals("상호")) {
                        searchText.setHint(getResources().getString(R.string.hint_tab_store_keyword));
                    }
                    else if(mQueryType.equals("테마")) {
                        searchText.setHint(getResources().getString(R.string.hint_tab_store_theme));
                    }
                    else if(mQueryType.equals("메뉴")) {
                        searchText.setHint(getResources().getString(R.string.hint_tab_store_menu));
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> adapterView) { }
            });

            btnSearch = (ImageButton) rootView.findViewById(R.id.btnSearch);
            searchText = (EditText) rootView.findViewById(R.id.tvSearch);
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty field shows a toast instead of opening the query screen. The typed
                    // text is sent as both TITLE and NAME.
                    String keyword = searchText.getText().toString();
                    if(keyword != null && keyword.length() != 0) {
                        Intent in = new Intent(getActivity().getApplicationContext(), StoreListQueryActivity.class);
                        in.putExtra("TITLE", searchText.getText().toString());
                        in.putExtra("NAME", searchText.getText().toString());
                        // These menu sequence extras are fixed for a free-text search and do not
                        // change with the query type.
                        in.putExtra("MENUSEQ", 0);
                        in.putExtra("MENUSEQ_0", 3);
                        in.putExtra("MENUSEQ_1", -1);
                        in.putExtra("MENUSEQ_2", -1);
                        in.putExtra("MENUSEQ_3", -1);
                        in.putExtra("KEYWORD1", "");
                        in.putExtra("KEYWORD2", "");
                        in.putExtra("KEYWORD3", "");
                        in.putExtra("QUERYTYPE", mQueryType);
                        startActivity(in);
                    } else {
                        Toast.makeText(getActivity(), R.string.hint_tab_store_keyword, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The keyboard search action starts the same search, but only the title, name, keyword
            // and query-type extras are set on this path.
            searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                    boolean bRet = false;
                    // Returning true only for IME_ACTION_SEARCH marks that action as consumed.
                    // Other editor actions return false and get the default handling.
                    if(action == EditorInfo.IME_ACTION_SEARCH) {
                        bRet = true;
                        String keyword = searchText.getText().toString();
                        if(keyword != null && keyword.length() != 0) {
                            Intent in = new Intent(getActivity().getApplicationContext(), StoreListQueryActivity.class);
                            in.putExtra("TITLE", searchText.getText().toString());
                            in.putExtra("NAME", searchText.getText().toString());
                            in.putExtra("KEYWORD1", "");
                            in.putExtra("KEYWORD2", "");
                            in.putExtra("KEYWORD3", "");
                            in.putExtra("QUERYTYPE", mQueryType);
                            startActivity(in);
                        } else {
                            Toast.makeText(getActivity(), R.string.hint_tab_store_keyword, Toast.LENGTH_SHORT).show();
                        }
                    }
                    return bRet;
                }
            });

            // The adapter starts empty. Pages are added only in updateKeywordTheme, once keyword
            // data has arrived.
            adapterStoreKeywordTheme = new MainActivityStoreFragment.StoreThemePagerAdapter(getChildFragmentManager());
            viewPager_store.setAdapter(adapterStoreKeywordTheme);

            tabLayout_store = (TabLayout) rootView.findViewById(R.id.tabs_store);
            // setupWithViewPager makes the TabLayout follow the adapter, so each
            // notifyDataSetChanged on it rebuilds the tabs from getPageTitle.
            tabLayout_store.setupWithViewPager(viewPager_store);

            mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setAutoMeasureEnabled(true);

            mContentLayout = (LinearLayout) rootView.findViewById(R.id.content_ll);

            // This cast requires the Application object to implement WebServiceCall. It is set
            // before the layout task starts, which calls the server through it.
            wsCall = (WebServiceCall) mContext;
            // Starts the load chain, and each later stage is started from the handler. Nothing
            // here waits for the task, so the login check below runs while the layout request is
            // still in flight.
            AsyncGetHomeLayoutInfoListTask task = new AsyncGetHomeLayoutInfoListTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // If this screen is flagged as login-required and no account is logged in, the body is
            // hidden behind a login panel. The loads still run, so the tabs are already built when
            // the body is shown again.
            if(wsCall.getListBannerAndPopup().isFragmentMenuLoginService("0", "생활정보") && !wsCall.getAccount().isLogin()) {
                bodyLayout = (LinearLayout) rootView.findViewById(R.id.ll_bodyContent);
                loginLayout = (LinearLayout) rootView.findViewById(R.id.ll_requiredLoginContent);
                bodyLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);

                ImageButton imageButton = (ImageButton) rootView.findViewById(R.id.btnLoginService);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, AccountLoginActivity.class);
                        intent.putExtra("MODE","login");
                        // Request code 1004 is the one that onActivityResult checks before
                        // swapping the panels back.
                        startActivityForResult(intent, 1004);
                    }
                });
            }

        } catch (Exception e) {
            // This only shows a toast. If the exception was thrown before the layout task started,
            // no data is loaded at all.
            SLog.e(e.getMessage());
            handler.sendEmptyMessage(STORE_THEME_KEYWORD_LOADING_FAIL);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mContext == null) {
            return;
        }

       AccountData accountData = ((WebServiceCall) mContext).getAccount();
        if (accountData == null) {
            return;
        }

        // When the shared fragment menu adapter still reports logged out but the account already
        // has a non-empty role ID, MSG_FRAGMENTMENU_INIT is sent to this fragment's handler.
        if(((WebServiceCall) mContext).getFragmentMenuAdapter().getLoginStatus() == false && !accountData.getRoleID().equals(""))
            handler.sendEmptyMessage(MSG_FRAGMENTMENU_INIT);

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1004) {
            if(wsCall.getAccount().isLogin()) {
                loginLayout.setVisibility(View.GONE);
                bodyLayout.setVisibility(View.VISIBLE);


                adapterStoreKeywordTheme.removeAllFragment();
                // This local Handler shadows the handler field, so the runnable reaches the field
                // through MainActivityStoreFragment.this.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        MainActivityStoreFragment.this.handler.sendEmptyMessage(SUB_TAB_MENU_REFRESH);
                    }
                }, 100);
            }
            else {
                Toast.makeText(mContext, "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
            }
        }
    } //onActivityResult


    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (mContext == null) {
                        return;
                    }

                    ListBannerData.PopupDataItem popupData = wsCall.getListBannerAndPopup().getPopupData("생활정보");
                    if (popupData != null) {
                        // Type 2 opens TongImageNoticePopupDialog as an activity. Type 1 goes
                        // through TongUtilClass.showPopupDialog with the image width and height.
                        // Type 3 and any other type show nothing.
                        if(popupData.getPopupType().equals("2")){
                            Intent dialog = new Intent(getContext(), TongImageNoticePopupDialog.class);
                            dialog.putExtra("SCREEN","생활정보홈");
                            dialog.putExtra("SECTION","팝업창");
                            dialog.putExtra("DESC", popupData.getTitle());
                            dialog.putExtra("SEQ", popupData.getPopupSeq());
                            dialog.putExtra("TITLE", popupData.getTitle());
                            dialog.putExtra("LINKTYPE", popupData.getLinkUrlType());
                            dialog.putExtra("URL", popupData.getLinkUrl());
                            // The image URL is the fixed host followed directly by the directory
                            // and file name, with no separator added, so any slashes must come
                            // from the server values.
                            dialog.putExtra("IMAGEURL","http://images.example"+popupData.getImageDir()+popupData.getImageFile());
                            dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(dialog);

                        }else if(popupData.getPopupType().equals("1")){
                            TongUtilClass.showPopupDialog(getContext(),
                                    mContext,
                                    popupData.getPopupSeq(),
                                    popupData.getLinkUrlType(),
                                    true,
                                    "생활정보홈",
                                    "팝업창",
                                    popupData.getTitle(),
                                    "",
                                    popupData.getLinkUrl(),
                                    "http://images.example" + popupData.getImageDir() + popupData.getImageFile(),
                                    popupData.getImageWidth(),
                                    popupData.getImageHeight());
                        } else  if(popupData.getPopupType().equals("3")){

                        }
                    }
                }
            },100);
        }

    }

    @Override
    public void onDestroyView() {
        adapterStoreKeywordTheme.removeAllFragment();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created at field initialization with the constructing thread's looper, before onCreateView,
     * so the catch block there can already use it. It sequences the load chain: layout, then
     * recommended stores, then theme keywords. Codes it does not list return true, and listed ones
     * return false, which lets Handler.handleMessage run as well.
     */
    public final Handler handler
            = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_GETLAYOUT_SUCCESS) {
                // Icon menu groups are placed by their 1-based view position. A group goes before
                // block n when its viewPos is n, and after all blocks when viewPos exceeds the
                // block count. When there are no blocks, every group found is drawn in group
                // order.
                homeLayoutDataList = (HomeLayoutDataList) msg.obj;
                int arraySize = homeLayoutDataList.arrayLayoutList.size();

                try {

                    if(arraySize == 0) {
                        int iIconMenuIndex = -1;
                        for (int iconMenuSeq = 0; iconMenuSeq < homeLayoutDataList.getIconMenuGroupCount(); iconMenuSeq++) {
                            iIconMenuIndex = homeLayoutDataList.getIconMenuIndex(homeLayoutDataList.getIconMenuSeq(iconMenuSeq));
                            if (iIconMenuIndex != -1) {
                                int nViewPos = homeLayoutDataList.arrayIconMenuList.get(iIconMenuIndex).getViewPos();

                                int iSearchIndex = 0;
                                int iPrevIconMenuSeq = -1;
                                // Each pass feeds the previous hit's seq and list index back into
                                // getIconMenuIndex to get the next entry at this view position.
                                // One icon menu view is added per hit, until the lookup returns
                                // -1.
                                do {
                                    iIconMenuIndex = homeLayoutDataList.getIconMenuIndex(iPrevIconMenuSeq, iSearchIndex, nViewPos);
                                    if (iIconMenuIndex != -1) {
                                        iPrevIconMenuSeq = homeLayoutDataList.arrayIconMenuList.get(iIconMenuIndex).getIconMenuSeq();
                                        iSearchIndex = iIconMenuIndex;
                                        new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList, homeLayoutDataList.arrayIconMenuList.get(iIconMenuIndex).getIconMenuSeq(), linkMenuEventListener, R.string.s_store);
                                    }
                                } while (iIconMenuIndex != -1);
                            }
                        }
                    }

                    for (int nIndex = 0; nIndex < arraySize; nIndex++) {
                        int iIconMenuIndex = -1;

                        int iSearchIndex2 = 0;
                        int iPrevIconMenuSeq = -1;

                        do {
                            // For example, block index 0 looks up viewPos 1, so an icon menu with
                            // viewPos 1 is drawn above the first block and its divider.
                            iIconMenuIndex = homeLayoutDataList.getIconMenuIndex(iPrevIconMenuSeq, iSearchIndex2, nIndex + 1);
                            if (iIconMenuIndex != -1) {
                                iPrevIconMenuSeq = homeLayoutDataList.arrayIconMenuList.get(iIconMenuIndex).getIconMenuSeq();
                                iSearchIndex2 = iIconMenuIndex;
                                new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList, homeLayoutDataList.arrayIconMenuList.get(iIconMenuIndex).getIconMenuSeq(), linkMenuEventListener, R.string.s_store);
                            }
                        } while (iIconMenuIndex != -1);

                        HomeLayoutData layoutData = homeLayoutDataList.arrayLayoutList.get(nIndex);

                        // Every block, whatever its type, is preceded by a divider. An unknown
                        // type letter leaves only the divider.
                        new CustomViewTypeDivider(getContext(), mContentLayout);

                        if (layoutData.getType().equals("A")) {
                            new CustomViewTypeA(getContext(), mContentLayout, layoutData, linkMenuEventListener, R.string.s_store);
                        } else if (layoutData.getType().equals("B")) {
                            new CustomViewTypeB(getContext(), mContentLayout, layoutData, linkMenuEventListener, R.string.s_store);
                        } else if (layoutData.getType().equals("C")) {
                            new CustomViewTypeC(getContext(), mContentLayout, layoutData, linkMenuEventListener, R.string.s_store);
                        } else if (layoutData.getType().equals("D")) {
                            new CustomViewTypeD(getContext(), mContentLayout, layoutData, linkMenuEventListener, R.string.s_store);
                        } else if (layoutData.getType().equals("E")) {
                            new CustomViewTypeE(getContext(), mContentLayout, layoutData, linkMenuEventListener, R.string.s_store);
                        } else if (layoutData.getType().equals("F")) {
                            new CustomViewTypeF(getContext(), mContentLayout, layoutData, linkMenuEventListener, R.string.s_store);
                        } else if (layoutData.getType().equals("G")) {
                            new CustomViewTypeG(getContext(), mContentLayout, layoutData, linkMenuEventListener, R.string.s_store);
                        } else if (layoutData.getType().equals("H")) {
                            new CustomViewTypeH(getContext(), mContentLayout, layoutData, linkMenuEventListener, R.string.s_store);
                        } else if (layoutData.getType().equals("I")) {
                            new CustomViewTypeI(getContext(), mContentLayout, layoutData, linkMenuEventListener, R.string.s_store);
                        } else if (layoutData.getType().equals("J")) {
                            new CustomViewTypeJ(getContext(), mContentLayout, layoutData, linkMenuEventListener, R.string.s_store);
                        } else if (layoutData.getType().equals("K")) {
                            // Types K to N take an extra count parsed from desc1. A non-numeric
                            // value throws NumberFormatException, the catch below turns it into a
                            // toast, and the remaining blocks are not drawn.
                            new CustomViewTypeK(getContext(), mContentLayout, layoutData, Integer.parseInt(layoutData.getDesc1()), linkMenuEventListener, R.string.s_store);
                        } else if (layoutData.getType().equals("L")) {
                            new CustomViewTypeL(getContext(), mContentLayout, layoutData, Integer.parseInt(layoutData.getDesc1()), linkMenuEventListener, R.string.s_store);
                        } else if (layoutData.getType().equals("M")) {
                            new CustomViewTypeM(getContext(), mContentLayout, layoutData, Integer.parseInt(layoutData.getDesc1()), linkMenuEventListener, R.string.s_store);
                        } else if (layoutData.getType().equals("N")) {
                            new CustomViewTypeN(getContext(), mContentLayout, layoutData, Integer.parseInt(layoutData.getDesc1()), linkMenuEventListener, R.string.s_store);
                        }

                    }

                    // After the regular blocks, icon menu groups with viewPos past the block
                    // count are added at the bottom, but only when checkExtraMenu allows it.
                    if (arraySize > 0 && homeLayoutDataList.checkExtraMenu(arraySize)) {
                        for (int iconMenuSeq = 0; iconMenuSeq < homeLayoutDataList.getIconMenuGroupCount(); iconMenuSeq++) {

                            int iIconMenuIndex = homeLayoutDataList.getIconMenuIndex(homeLayoutDataList.getIconMenuSeq(iconMenuSeq));
                            if (iIconMenuIndex != -1) {
                                int nViewPos = homeLayoutDataList.arrayIconMenuList.get(iIconMenuIndex).getViewPos();
                                // Only groups whose viewPos is past the last block land here, for
                                // example viewPos 5 with 4 blocks. Positions 1 to 4 were already
                                // placed above their blocks.
                                if(nViewPos > arraySize) {
                                    int iSearchIndex = 0;
                                    int iPrevIconMenuSeq = -1;
                                    do {
                                        iIconMenuIndex = homeLayoutDataList.getIconMenuIndex(iPrevIconMenuSeq, iSearchIndex, nViewPos);
                                        if (iIconMenuIndex != -1) {
                                            iPrevIconMenuSeq = homeLayoutDataList.arrayIconMenuList.get(iIconMenuIndex).getIconMenuSeq();
                                            iSearchIndex = iIconMenuIndex;
                                            new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList, homeLayoutDataList.arrayIconMenuList.get(iIconMenuIndex).getIconMenuSeq(), linkMenuEventListener, R.string.s_store);
                                        }
                                    } while (iIconMenuIndex != -1);
                                }
                            }
                        }//iIconMenuSeq
                    } // Extra Menu
                } catch (Exception ex) {
                    // The exception message is shown only while the fragment still has a context.
                    // Views already added stay in the layout.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                // The recommended-store load is started after the try block, so it runs even when
                // drawing failed part way.
                new AsyncGetStoreMenuRecommendListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if(msg.what == MSG_GETLAYOUT_FAIL) {
                new AsyncGetStoreMenuRecommendListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else if(msg.what == SUB_TAB_MENU_REFRESH) {
                updateKeywordTheme();
            }
            else if(msg.what == STORE_THEME_KEYWORD_LOADING_SUCCESS) {
                // Replaces the cached keyword list and builds tabs from it. The new pages are
                // appended to whatever the adapter already holds.
                storeKeywordDataList = (ArrayList<ApartThemeKeywordData>) msg.obj;
                updateKeywordTheme();
            } else if(msg.what == STORE_THEME_KEYWORD_LOADING_FAIL) {
                Toast.makeText(getActivity(), R.string.err_msg_get_store_theme_data, Toast.LENGTH_SHORT).show();
            } else if(msg.what == STORE_RECOMMEND_DATA_LOADING_SUCCESS) {
                // The recommended stores are only stored here. The tab pages receive them later in
                // updateKeywordTheme.
                storeRecommendDataList = (ArrayList<StoreRecommendData>) msg.obj;
                new AsyncGetStoreThemeKeywordListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else if(msg.what == STORE_RECOMMEND_DATA_LOADING_FAIL) {
                // A failed recommended load leaves the list empty but keeps the chain going.
                storeRecommendDataList = new ArrayList<StoreRecommendData>();
                new AsyncGetStoreThemeKeywordListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else if(msg.what == APART_MENU_TEST) {

            } else {
                return true;
            }
            return false;
        }
    });

    /**
     * Fetches the home layout description on a worker thread and parses it into a
     * HomeLayoutDataList. Any exception, including a parse or cast failure, becomes a false
     * result.
     */
    private class AsyncGetHomeLayoutInfoListTask extends AsyncTask<String, String, Boolean> {
        String plainXml = null;
        private final String METHOD_NAME = "GetMainContentsList3";
        private HomeLayoutDataList layoutList = null;

        public AsyncGetHomeLayoutInfoListTask() {
        }

        @Override
        protected Boolean doInBackground(String... param) {
            try {
                String[] queryString = {"cClubCode=T1200001", "cClassType=6"};
                plainXml = wsCall.callWebService(METHOD_NAME, queryString);

                XMLParserFactory factory = new XMLParserFactory(plainXml);
                layoutList = (HomeLayoutDataList) factory.parse("HOME", METHOD_NAME);

            } catch (Exception e) {
                return false;
            }
            return true;
        }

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
    }//AsyncGetHomeLayoutInfoListTask

    /**
     * Second stage: loads the recommended store list. Its success or failure message starts the
     * theme-keyword task.
     */
    private class AsyncGetStoreMenuRecommendListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetClassRecommendBusinessList";
        /**
         * This value is never reassigned, so the request always sends iMenuSeq=0.
         */
        private int menuSeq = 0;
        private ArrayList<StoreRecommendData> storeRecommendList = null;

        public AsyncGetStoreMenuRecommendListTask() {
        }

        @Override
        protected Boolean doInBackground(String... param) {
            try {
                String[] queryString = new String[]{"cClubCode=T1200001", "iMenuSeq=" + menuSeq, "cType=3"};
                String plainXml = wsCall.callWebService(METHOD_NAME, queryString);

                XMLParserFactory factory = new XMLParserFactory(plainXml);
                storeRecommendList = (ArrayList<StoreRecommendData>) factory.parse("STORE", METHOD_NAME);

            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                Message msg = new Message();
                msg.obj = storeRecommendList;
                msg.what = STORE_RECOMMEND_DATA_LOADING_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(STORE_RECOMMEND_DATA_LOADING_FAIL);
            }
        }
    }//AsyncGetStoreMenuRecommendListTask

    /**
     * Last stage: loads the theme keyword menu list, whose level-1 entries become the tabs. A
     * failure here only shows a toast and builds no tabs.
     */
    private class AsyncGetStoreThemeKeywordListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetYearbookMenuList";
        private ArrayList<ApartThemeKeywordData> themeList = null;
        private ProgressDialog dialog = null;

        public AsyncGetStoreThemeKeywordListTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... param) {
            try {
                String[] queryString = new String[]{"cClubCode=T1200001", "cType=3"};
                String plainXml = wsCall.callWebService(METHOD_NAME, queryString);

                XMLParserFactory factory = new XMLParserFactory(plainXml);
                themeList = (ArrayList<ApartThemeKeywordData>) factory.parse("APART", METHOD_NAME);

            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                Message msg = new Message();
                msg.obj = themeList;
                msg.what = STORE_THEME_KEYWORD_LOADING_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(STORE_THEME_KEYWORD_LOADING_FAIL);
            }
        }
    }//AsyncGetStoreThemeKeywordListTask

    /**
     * Keeps the tab pages in two parallel lists, fragment and title, which addFragment and
     * removeAllFragment keep the same length.
     */
    static class StoreThemePagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();
        /**
         * Position of the page last measured for height. It starts at -1 so that the first primary
         * page is always measured.
         */
        private int mCurrentPosition = -1;

        public StoreThemePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        public void removeAllFragment() {
            mFragments.clear();
            mFragmentTitles.clear();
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
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE tells the pager that no existing page keeps its place. Each
            // notifyDataSetChanged therefore destroys and recreates every page from the current
            // lists.
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            //select item change
            if (position != mCurrentPosition) {
                Fragment fragment = (Fragment) object;
                // The cast requires the container to be a HeightWrappingViewPager; any other
                // ViewPager throws ClassCastException here.
                HeightWrappingViewPager pager = (HeightWrappingViewPager) container;
                if (fragment != null && fragment.getView() != null) {
                    mCurrentPosition = position;
                    pager.measureCurrentView(fragment.getView());
                }
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);

            if(position <= getCount()){
                FragmentManager manager = ((Fragment) object).getFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove((Fragment) object);
                trans.commitAllowingStateLoss();
            }
        }
    } //StoreThemePagerAdapter

    /** 1단계 메뉴마다 테마 탭을 추가하고, 지정된 탭이 있으면 선택한다. */
    private void updateKeywordTheme() {
        // Returns early until the keyword list has loaded. Pages are appended to the adapter's
        // existing ones, and the login path clears them before posting this rebuild.
        if(storeKeywordDataList == null)
            return;

        int[] maxLineCount = null;
        int maxRow = 0, maxDivider = 0;
        // Uses five items per line. maxRow and maxDivider stay 0 when the helper returns null for
        // an empty list.
        maxLineCount = getItemMaxLineCountApartTheme(5);
        if (maxLineCount != null) {
            maxRow = maxLineCount[0];
            maxDivider = maxLineCount[1];
        }

        for (int index = 0; index < storeKeywordDataList.size(); index++) {
            if (storeKeywordDataList.get(index).getMenuLevel() == 1) {
                SubFragmentStoreHome subFragmentStoreHome = new SubFragmentStoreHome();
                // The page name is the resource prefix joined to the level-1 title. The tab title
                // is the bare title, which is what tabName is matched against.
                String name = MainActivity.getInstance().getResources().getString(R.string.store_recommendtitle_prefix) + storeKeywordDataList.get(index).getTitle();
                // Every page receives the same two lists and the same maxRow and maxDivider,
                // together with its own level-1 menu seq.
                subFragmentStoreHome.setParam(name, storeRecommendDataList, storeKeywordDataList, linkMenuEventListener, storeKeywordDataList.get(index).getMenuSeq(), maxRow, maxDivider, 6);

                adapterStoreKeywordTheme.addFragment(subFragmentStoreHome, storeKeywordDataList.get(index).getTitle());
            }
        }
        // A single notify after all pages are added rebuilds the pager and the tabs once.
        adapterStoreKeywordTheme.notifyDataSetChanged();

        // Applies a name set earlier through SetInitTabName by selecting the first tab with a
        // matching title.
        if(tabName != null && tabName.length() > 0) {
            for (int tab = 0; tab < adapterStoreKeywordTheme.getCount(); tab++) {
                if (adapterStoreKeywordTheme.getPageTitle(tab).equals(tabName)) {
                    tabLayout_store.getTabAt(tab).select();
                    break;
                }
            }
        }
    }

    /** 1단계 메뉴별로 필요한 최대 줄 수와 최대 구분선 수를 구한다. */
    private int[] getItemMaxLineCountApartTheme(int maxItemPerLine) {
        // Holds the child counts for each level-2 entry in the current level-1 group and is sized
        // for 64 of them. The method returns {max line count, max divider}, or null for an empty
        // list.
        int[] arrayCounts = new int[64];
        int[] arrayMax = new int[2];
        if(storeKeywordDataList == null || storeKeywordDataList.size() == 0)
            return null;
        // The scan starts with the first entry's menu seq as the current level-1 parent.
        // keywordParentIndex is the zero-based index of the latest level-2 entry in that group,
        // and -1 before any.
        int keywordParentPrevIndex = storeKeywordDataList.get(0).getMenuSeq();
        int keywordParentIndex = -1;
        int maxVal = 0;
        int maxDivider = 0;
        boolean isResult = true;
        nextPosition:
        for (int position = 0; position < storeKeywordDataList.size(); position++) {
            if (storeKeywordDataList.get(position).getMenuSeq() == keywordParentPrevIndex) {
                // Walks forward from the parent entry. A level-2 entry opens a new counter, a
                // level-3 entry adds one to the current counter, and the next level-1 entry closes
                // the group.
                for (int index = position + 1; index < this.storeKeywordDataList.size(); index++) {
                    if (this.storeKeywordDataList.get(index).getMenuLevel() == 2) {
                        keywordParentIndex++;
                        arrayCounts[keywordParentIndex] = 0;
                    } else if (this.storeKeywordDataList.get(index).getMenuLevel() == 3) {
                        arrayCounts[keywordParentIndex]++;
                    } else if (this.storeKeywordDataList.get(index).getMenuLevel() == 1) {
                        int lineCount = 0;
                        // position is reused as the counter here; the outer scan resumes from its final value
                        for (position = 0; position <= keywordParentIndex; position++) {
                            // Each level-2 entry needs one line plus one more for each full line
                            // of children. With maxItemPerLine 5, counts of 7 and 3 give
                            // (7/5+1)+(3/5+1) = 2+1 = 3 lines. A count of exactly 5 also gives 2
                            // lines.
                            lineCount += (arrayCounts[position] / maxItemPerLine) + 1;
                        }
                        if (lineCount > maxVal) {
                            maxVal = lineCount;
                        }
                        if (keywordParentIndex > maxDivider) {
                            maxDivider = keywordParentIndex;
                        }
                        // The next level-1 entry's menu seq becomes the parent that the outer scan
                        // looks for.
                        keywordParentPrevIndex = this.storeKeywordDataList.get(index).getMenuSeq();
                        keywordParentIndex = -1;
                        isResult = true;
                        continue nextPosition;
                    }
                }
                // Reached when the inner walk hits the end of the list without finding another
                // level-1 entry. The last group is then totalled after the outer loop.
                isResult = false;
            }
        }
        if (isResult == false) {
            int lineCount = 0;
            for (int count = 0; count <= keywordParentIndex; count++) {
                lineCount += (arrayCounts[count] / maxItemPerLine) + 1;
            }
            if (lineCount > maxVal) {
                maxVal = lineCount;
            }
            if (maxDivider < keywordParentIndex) {
                maxDivider = keywordParentIndex;
            }
        }

        // maxDivider is the highest zero-based level-2 index, so it is one less than the largest
        // level-2 count in any group.
        arrayMax[0] = maxVal;
        arrayMax[1] = maxDivider;

        SLog.d(String.format("maxRow = %d, maxDivider = %d", maxVal, maxDivider));
        return arrayMax;
    }
}
