/*
 * Builds the shop-information tab of the main screen from three parts: a search box that opens
 * ShopListActivity, a tab bar and ViewPager of keyword theme pages, and a column of server-defined
 * layout blocks and icon menus. onCreateView wires the views and starts two background tasks. Each
 * task returns its result as a Message to the shared handler, which runs on the main thread and
 * either builds the theme tabs (updateKeywordTheme) or builds the layout views. Access can be
 * gated: when the banner data marks this menu as login-only, the body is hidden behind a login or
 * broker-join panel, and onActivityResult reopens it after login. setMenuVisibility shows a notice
 * popup when the tab becomes visible, and onResume asks the application to reset the main tab when
 * the login state changed.
 */
package kr.co.selmevik.sejongtong.sanga;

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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.apart.SubFragmentAptHome;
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
import kr.co.selmevik.sejongtong.data.ShopListData;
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

@SuppressWarnings("rawtypes")
public class MainActivitySangaFragment extends Fragment {
    private static final String TAG = MainActivitySangaFragment.class
            .getSimpleName();
    //----- Handler Message ------------------------------------------
    public final int SHOP_MENU_TEST = 1;
    public final int SHOP_THEME_KEYWORD_LOADING_SUCCESS = 10;
    public final int SHOP_THEME_KEYWORD_LOADING_FAIL = 11;
    public final int SHOPLIST_DATA_LOADING_SUCCESS = 20;
    public final int SHOPLIST_DATA_LOADING_FAIL = 21;
    public final int MSG_GETLAYOUT_SUCCESS = 31;
    public final int MSG_GETLAYOUT_FAIL = 32;
    /**
     * Posted after a login to rebuild the theme tabs from the list already loaded, once the
     * adapter has been emptied.
     */
    public final int SUB_TAB_MENU_REFRESH = 41;
    /**
     * Sent from onResume; the handler then has the application select main menu tab 0.
     */
    public final int MSG_FRAGMENTMENU_INIT = 50;
    
    /**
     * Flat menu list in server order, with level 1 headers followed by their level 2 and level 3
     * entries. It is null until the keyword task succeeds, and updateKeywordTheme does nothing
     * while it is null.
     */
    private ArrayList<ApartThemeKeywordData> shopKeywordDataList = null;
    /**
     * Last layout list delivered by the layout task; it is read only inside the
     * MSG_GETLAYOUT_SUCCESS branch.
     */
    private HomeLayoutDataList homeLayoutDataList = null;
    /**
     * Created in onCreateView before either task starts, so handler code that adds or removes
     * pages can rely on it; holds one SubFragmentAptHome per level 1 menu entry.
     */
    private ShopThemePagerAdapter adapterShopKeywordTheme = null;
    private LinearLayoutManager mLayoutManager = null;

    private ViewPager viewPager_shop = null;
    private TabLayout tabLayout_shop = null;

    /**
     * Container passed to every CustomViewType constructor; the handler creates the views in the
     * order they should appear.
     */
    private LinearLayout mContentLayout = null;
    /**
     * Set through SetParam and handed to every custom view, so it must be set before the layout
     * result reaches the handler or the views receive null.
     */
    private LinkMenuEventListener linkMenuEventListener =null;
    /**
     * Application context, which the code casts to WebServiceCall to reach account, banner and
     * menu data; it stays null until onCreateView runs, and several methods return early on that.
     */
    private Context mContext = null;

    private ImageButton btnSearch = null;

    private EditText searchText      = null;

    private View view = null;

    /**
     * Title of the tab to open first; an empty value means no tab is selected by name.
     */
    private String tabName = "";

    /**
     * Holds whichever gate panel onCreateView revealed (login-required or broker-required);
     * onActivityResult hides it after a successful login.
     */
    private LinearLayout loginLayout = null;
    private LinearLayout bodyLayout = null;

    /**
     * Must be called before the home-layout task finishes, because the listener is read only when
     * the layout views are built.
     */
    public void SetParam(LinkMenuEventListener listener) {
        this.linkMenuEventListener = listener;
    }

    /**
     * Matched exactly against tab titles: at once if the keyword tabs are built, else once they are.
     */
    public void SetInitTabName(String initMenuName) {
        this.tabName = initMenuName;
        // Before onCreateView the adapter is null, so only the name is stored; updateKeywordTheme
        // calls selectInitTab once the pages exist.
        if(adapterShopKeywordTheme != null)
            selectInitTab();
    }

    /**
     * Inflates the layout, wires both search triggers, attaches the pager adapter to the tab bar,
     * and then starts the keyword and layout tasks in parallel. It then checks whether this menu
     * requires login. If the user is not logged in, the login panel replaces the body; if the user
     * is logged in but is not a broker, the broker-join panel replaces it. Otherwise the body
     * stays visible. Any exception is logged and reported through the keyword-failure toast, and
     * the view is still returned even if it was only partly set up.
     */
    @SuppressWarnings("unused")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.fragment_main_sanga_menu, null);
            mContext = getActivity().getApplicationContext();

            viewPager_shop = (ViewPager) view.findViewById(R.id.viewpager_shop);
            // Keeps the pager from saving or restoring its state with the parent hierarchy, so a
            // recreated view starts from the new adapter's contents and not from stale page state.
            viewPager_shop.setSaveFromParentEnabled(false);

            //------- 검색 창 ------------------------------------------------------------------
            btnSearch  =  (ImageButton) view.findViewById(R.id.btnSearch);
            searchText = (EditText) view.findViewById(R.id.tvSearch);

            // An empty field shows the hint toast and does nothing else. Any other text, including
            // spaces only, opens the shop list with NAME set, the title and keywords empty, and
            // menu levels 1, -1, -1, -1.
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String str = searchText.getText().toString();
                    if(str == null || str.length() == 0)
                    {
                        Toast.makeText(getActivity(),
                                R.string.hint_tab_shop_keyword, Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    //검색 리스트 페이지로 이동
                    Intent intent = new Intent(getActivity().getApplicationContext(), ShopListActivity.class);
                    intent.putExtra("TITLE", "");

                    intent.putExtra("NAME", searchText.getText().toString());
                    intent.putExtra("KEYWORD1", "");
                    intent.putExtra("KEYWORD2", "");
                    intent.putExtra("KEYWORD3", "");

                    intent.putExtra("MENUSEQ_0", 1); //대분류
                    intent.putExtra("MENUSEQ_1", -1); //중분류
                    intent.putExtra("MENUSEQ_2", -1); //하분류
                    intent.putExtra("MENUSEQ_3", -1); //업체분류

                    startActivity(intent);
                }
            });
            // Only the keyboard's search action is handled; any other action returns false so
            // default handling proceeds. Unlike the button path, this intent carries no MENUSEQ
            // extras.
            searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
                    // Return true if you have consumed the action, else false.
                    if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                        return false;
                    }
                    String str = searchText.getText().toString();
                    if(str == null || str.length() == 0)
                    {
                        Toast.makeText(getActivity(),
                                R.string.hint_tab_shop_keyword, Toast.LENGTH_SHORT)
                                .show();
                        // True marks the action as consumed even though no search was started.
                        return true;
                    }
                    //검색 리스트 페이지로 이동
                    Intent intent = new Intent(getActivity().getApplicationContext(), ShopListActivity.class);
                    intent.putExtra("TITLE", "");

                    intent.putExtra("NAME", searchText.getText().toString());
                    intent.putExtra("KEYWORD1", "");
                    intent.putExtra("KEYWORD2", "");
                    intent.putExtra("KEYWORD3", "");

                    startActivity(intent);


                    return true;
                }
            });

                // Uses the child fragment manager so the page fragments belong to this fragment;
                // pages are added later by updateKeywordTheme.
                adapterShopKeywordTheme = new ShopThemePagerAdapter(getChildFragmentManager());
            viewPager_shop.setAdapter(adapterShopKeywordTheme);

            tabLayout_shop = (TabLayout) view.findViewById(R.id.tabs_shop);
            // After this call the tabs follow the adapter's page titles, so adding pages and
            // notifying the adapter also creates the tabs.
            tabLayout_shop.setupWithViewPager(viewPager_shop);

            mContentLayout = (LinearLayout) view.findViewById(R.id.content_ll);

            // Both tasks run on the shared thread pool, so they can finish in either order; each
            // result reaches the handler independently.
            new AsyncGetShopThemeKeywordListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new AsyncGetHomeLayoutInfoListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            WebServiceCall webServiceCall = (WebServiceCall) getActivity().getApplicationContext();
            ListBannerData listBannerDatas = webServiceCall.getListBannerAndPopup();
            // True when the banner data marks this menu as requiring login; the menu key strings
            // are passed through exactly as written.
            boolean bResult = listBannerDatas.isFragmentMenuLoginService("0", "상가정보");

            if(bResult == true)
            {
                AccountData accountData = webServiceCall.getAccount();
                // Not logged in: the body is hidden and the login panel is shown. Its button
                // starts login with request code 1004, which onActivityResult matches.
                if(accountData.isLogin() == false)
                {
                    bodyLayout = (LinearLayout) view.findViewById(R.id.ll_bodyContent);
                    loginLayout = (LinearLayout) view.findViewById(R.id.ll_requiredLoginContent);

                    bodyLayout.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.VISIBLE);

                    ImageButton btnLoginService = (ImageButton)view.findViewById(R.id.btnLoginService);

                    btnLoginService.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, AccountLoginActivity.class);
                            intent.putExtra("MODE", "login");
                            startActivityForResult(intent, 1004);
                        }
                    });
                }
                else if(accountData.getBrokerYN() == false)
                {
                    bodyLayout = (LinearLayout) view.findViewById(R.id.ll_bodyContent);
                    loginLayout = (LinearLayout) view.findViewById(R.id.ll_requiredBrokerContent);

                    bodyLayout.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.VISIBLE);

                    ImageButton btnBrokerJoinService = (ImageButton)view.findViewById(R.id.btnBrokerJoinService);

                    btnBrokerJoinService.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext,AccountRealtyMemberAgreeActivity.class );
                            startActivity(intent);
                        }
                    });
                }
            }
        } catch(Exception ex) {
            SLog.e(ex.getMessage());

            // Failures in setup are reported with the same toast as a failed keyword load.
            handler.sendEmptyMessage(SHOP_THEME_KEYWORD_LOADING_FAIL);
        }


        return view;
    }

    /**
     * Handles only request 1004, which is started only from the login panel's button; that path is
     * also the only one that assigns loginLayout and bodyLayout. After a successful login it runs
     * a different check, isFragmentMenuChargeService. If that check is set and the user is not a
     * broker, the broker panel is shown and the method returns. Otherwise the body is shown, the
     * pages are cleared, and a tab rebuild is queued.
     */
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		super.onActivityResult(requestCode, resultCode, resultData);
    	switch (requestCode) {
    	case 1004 : // login request
            WebServiceCall webServiceCall = (WebServiceCall)getActivity().getApplicationContext();
    		AccountData accountData = webServiceCall.getAccount();
    		if (accountData.isLogin() == true) {
                loginLayout.setVisibility(View.GONE);

                ListBannerData listBannerDatas = webServiceCall.getListBannerAndPopup();
                boolean bResult = listBannerDatas.isFragmentMenuChargeService("0", "상가정보");

                if(bResult == true && accountData.getBrokerYN() == false)
                {
                    // This local variable shadows the field, so the field keeps pointing at the
                    // login panel.
                    LinearLayout loginLayout = (LinearLayout) view.findViewById(R.id.ll_requiredBrokerContent);

                    bodyLayout.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.VISIBLE);

                    ImageButton btnBrokerJoinService = (ImageButton)view.findViewById(R.id.btnBrokerJoinService);

                    btnBrokerJoinService.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext,AccountRealtyMemberAgreeActivity.class );
                            startActivity(intent);
                        }
                    });
                    return;
                }

                bodyLayout.setVisibility(View.VISIBLE);
                // updateKeywordTheme only appends pages, so the existing pages are removed first
                // to avoid duplicate tabs.
                adapterShopKeywordTheme.removeAllFragment();

                // The refresh is posted 100 ms later as a separate message. It rebuilds the tabs
                // from shopKeywordDataList without a new server call.
                Handler threadHandler = new Handler();
                threadHandler.postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(SUB_TAB_MENU_REFRESH);
                    }
                }, 100);
    		} else{
                Toast.makeText(mContext, "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
            }
    		break;
		}
    }

    /**
     * The pager calls this when the tab is shown or hidden. On each show, a delayed check looks up
     * this menu's popup. Type "2" opens TongImageNoticePopupDialog as an activity, type "1" goes
     * through TongUtilClass.showPopupDialog, and type "3" and any other type show nothing.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        if (menuVisible) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mContext is null until onCreateView has run, so a visibility change that
                    // comes before the view exists shows no popup.
                    if(mContext == null)
                        return;;

                    WebServiceCall webServiceCall = (WebServiceCall)mContext;
                    ListBannerData.PopupDataItem item =  webServiceCall.getListBannerAndPopup().getPopupData("상가정보");

                    if(item != null) {
                        if(item.getPopupType().equals("2"))
                        {
                            Intent intent = new Intent(getContext(), TongImageNoticePopupDialog.class);
                            intent.putExtra("SCREEN", "상가홈");
                            intent.putExtra("SECTION", "팝업창");
                            intent.putExtra("DESC", item.getTitle());
                            intent.putExtra("SEQ", item.getPopupSeq());
                            intent.putExtra("TITLE", item.getTitle());
                            intent.putExtra("LINKTYPE", item.getLinkUrlType());
                            intent.putExtra("URL", item.getLinkUrl());
                            // The image address is the host prefix, the directory and the file
                            // name joined by plain concatenation, with no separator added.
                            intent.putExtra("IMAGEURL", "http://images.example" + item.getImageDir() + item.getImageFile());
                            // The new-task flag lets startActivity succeed even when the context
                            // is not an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                        else if(item.getPopupType().equals("1"))
                        {
                            TongUtilClass.showPopupDialog(getContext(),
                                    mContext, item.getPopupSeq(), item.getLinkUrlType(), true,
                                    "상가홈", "팝업창", item.getTitle(), "", item.getLinkUrl(), "http://images.example" + item.getImageDir() + item.getImageFile(), item.getImageWidth(), item.getImageHeight());
                        }
                        else if(item.getPopupType().equals("3"))
                        {


                        }
                    }
                }
            }, 100);
        }
    }

    /**
     * Empties the adapter's lists and notifies the pager, so its page fragments are dropped before
     * the view is torn down; onCreateView builds a fresh adapter next time.
     */
    @Override
    public void onDestroyView() {
        adapterShopKeywordTheme.removeAllFragment();
        super.onDestroyView();
    }

    /**
     * Returns early when there is no context or no account. When the fragment-menu adapter reports
     * a login state that differs from the current one, and the role ID is not empty, it posts
     * MSG_FRAGMENTMENU_INIT so the main tab selection is reset.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(mContext==null)
            return;

        WebServiceCall webServiceCall = (WebServiceCall)mContext;
        AccountData accountData = webServiceCall.getAccount();

        if(accountData == null)//미로그인 상태
            return;

        //로그인상태와 Fragment상태가 다르면 갱신처리
        boolean bLoginStateSame =  webServiceCall.getFragmentMenuAdapter().getLoginStatus();
        if(bLoginStateSame == false &&
            accountData.getRoleID().equals("") == false)
        {//로그인상태가 변경되었을때만 처리

            handler.sendEmptyMessage(MSG_FRAGMENTMENU_INIT);
        }
    }

    /**
     * Created when the fragment is constructed, so it uses the looper of that thread, the main
     * thread here, and every task result touches views on that thread. Handled codes return false;
     * any other code, including MSG_GETLAYOUT_FAIL, falls to the final branch and returns true
     * with no visible effect.
     */
    public final Handler handler = new Handler(new Handler.Callback() {

        public boolean handleMessage(Message msg) {

            if (msg.what == SHOP_THEME_KEYWORD_LOADING_SUCCESS) {
                // The cast is unchecked; the list is kept for later refreshes and used at once to
                // build the tabs.
                shopKeywordDataList = (ArrayList<ApartThemeKeywordData>) msg.obj;

                updateKeywordTheme();
            } else if (msg.what == SHOP_THEME_KEYWORD_LOADING_FAIL) {
                Toast.makeText(getActivity(),
                        R.string.err_msg_get_apart_theme_data, Toast.LENGTH_SHORT)
                        .show();
            } else if (msg.what == SUB_TAB_MENU_REFRESH) {
                updateKeywordTheme();
            } else if (msg.what == MSG_FRAGMENTMENU_INIT) {
                WebServiceCall webServiceCall = (WebServiceCall)mContext;
                webServiceCall.setMainFragmentMenuTabSelect(0);
            }
            else if (msg.what == SHOPLIST_DATA_LOADING_SUCCESS) {
            } else if  (msg.what == SHOPLIST_DATA_LOADING_FAIL) {

            } else if (msg.what == SHOP_MENU_TEST) {
            } else if (msg.what == MSG_GETLAYOUT_SUCCESS) {
                // Builds the content column. Icon menus are tied to 1-based view positions: menus
                // for position i+1 are placed before layout view i. If there are no layout views,
                // every icon menu group is placed in group order. Menus whose position is past the
                // last layout view are appended at the end.
                homeLayoutDataList = (HomeLayoutDataList) msg.obj;

                int nListSize = homeLayoutDataList.arrayLayoutList.size();
                try {
                    if( nListSize == 0)
                    {
                        // Each group index gives a menu sequence, that sequence gives its list
                        // index, and that index gives the view position whose menus are then
                        // built.
                        int nIconMenuGroupCount = homeLayoutDataList.getIconMenuGroupCount();
                        for(int i=0; i<nIconMenuGroupCount; ++i) {
                            int nPos = -1;
                            int nSeq = homeLayoutDataList.getIconMenuSeq(i);

                            nPos = homeLayoutDataList.getIconMenuIndex(nSeq);

                            if (nPos != -1) {
                                int nLinkViewPos = homeLayoutDataList.arrayIconMenuList.get(nPos).getViewPos();

                                int nIconMenuSeq = -1;
                                int nIconMenuIndex = 0;

                                // Each call passes the previous menu's sequence and index,
                                // starting from -1 and 0, to fetch the next menu at the same
                                // position; a result of -1 ends the walk.
                                while (true) {
                                    nIconMenuIndex = homeLayoutDataList.getIconMenuIndex(nIconMenuSeq, nIconMenuIndex, nLinkViewPos);

                                    if (nIconMenuIndex != -1) {
                                        nIconMenuSeq = homeLayoutDataList.arrayIconMenuList.get(nIconMenuIndex).getIconMenuSeq();
                                        CustomViewTypeIconMenu mCusView = new CustomViewTypeIconMenu(getContext(), mContentLayout,
                                                homeLayoutDataList,
                                                homeLayoutDataList.arrayIconMenuList.get(nIconMenuIndex).getIconMenuSeq(),
                                                linkMenuEventListener,
                                                 R.string.s_sanga);
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // For each layout entry, its icon menus come first, then a divider, then the
                    // typed view. For example, with three entries and one menu at position 2, the
                    // order is divider and view 0, then the menu, then divider and view 1, then
                    // divider and view 2.
                    for (int i = 0; i < nListSize; i++) {

                        int nIconMenuSeq = -1;
                        int nIconMenuIndex = 0;

                        //현재뷰의 메뉴표시
                        while (true) {
                            nIconMenuIndex = homeLayoutDataList.getIconMenuIndex(nIconMenuSeq, nIconMenuIndex, i+1);

                            if (nIconMenuIndex != -1) {
                                nIconMenuSeq = homeLayoutDataList.arrayIconMenuList.get(nIconMenuIndex).getIconMenuSeq();
                                CustomViewTypeIconMenu mCusView = new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList, homeLayoutDataList.arrayIconMenuList.get(nIconMenuIndex).getIconMenuSeq(), linkMenuEventListener, R.string.s_sanga);
                            } else {
                                break;
                            }
                        }

                        HomeLayoutData layoutData = homeLayoutDataList.arrayLayoutList.get(i);
                        // A divider comes before every layout view, including the first. An entry
                        // with an unknown type letter gets only the divider.
                        new CustomViewTypeDivider(getContext(), mContentLayout);

                        if (layoutData.getType().equals("A")) {

                            new CustomViewTypeA(getContext(), mContentLayout, layoutData, linkMenuEventListener, R.string.s_sanga);

                        } else if (layoutData.getType().equals("B")) {

                            new CustomViewTypeB(getContext(), mContentLayout, layoutData, linkMenuEventListener, R.string.s_sanga);

                        }

                        else if (layoutData.getType().equals("C")) {

                            new CustomViewTypeC(getContext(), mContentLayout, layoutData, linkMenuEventListener, R.string.s_sanga);

                        }

                        else if (layoutData.getType().equals("D")) {

                            new CustomViewTypeD(getContext(), mContentLayout, layoutData, linkMenuEventListener, R.string.s_sanga);

                        }

                        else if (layoutData.getType().equals("E")) {

                            new CustomViewTypeE(getContext(), mContentLayout,
                                    layoutData, linkMenuEventListener, R.string.s_sanga);

                        }

                        else if (layoutData.getType().equals("F")) {

                            new CustomViewTypeF(getContext(), mContentLayout,
                                    layoutData, linkMenuEventListener, R.string.s_sanga);

                        }

                        else if (layoutData.getType().equals("G")) {

                            new CustomViewTypeG(getContext(), mContentLayout,
                                    layoutData, linkMenuEventListener, R.string.s_sanga);

                        }

                        else if (layoutData.getType().equals("H")) {

                            new CustomViewTypeH(getContext(), mContentLayout,
                                    layoutData, linkMenuEventListener, R.string.s_sanga);

                        }

                        else if (layoutData.getType().equals("I")) {

                            new CustomViewTypeI(getContext(), mContentLayout,
                                    layoutData, linkMenuEventListener, R.string.s_sanga);

                        }

                        else if (layoutData.getType().equals("J")) {

                            new CustomViewTypeJ(getContext(), mContentLayout,
                                    layoutData, linkMenuEventListener, R.string.s_sanga);

                        } else if (layoutData.getType().equals("K")) {

                            // Types K to N also parse desc1 as an int. Non-numeric text throws,
                            // the catch below shows the message, and the remaining entries are not
                            // built, while views already added stay in place.
                            new CustomViewTypeK(getContext(), mContentLayout,
                                    layoutData, Integer.parseInt(layoutData.getDesc1()), linkMenuEventListener, R.string.s_sanga);

                        } else if (layoutData.getType().equals("L")) {

                            new CustomViewTypeL(getContext(), mContentLayout,
                                    layoutData, Integer.parseInt(layoutData.getDesc1()), linkMenuEventListener, R.string.s_sanga);

                        } else if (layoutData.getType().equals("M")) {

                            new CustomViewTypeM(getContext(), mContentLayout,
                                    layoutData, Integer.parseInt(layoutData.getDesc1()), linkMenuEventListener, R.string.s_sanga);

                        } else if (layoutData.getType().equals("N")) {

                            new CustomViewTypeN(getContext(), mContentLayout, layoutData, Integer.parseInt(layoutData.getDesc1()), linkMenuEventListener, R.string.s_sanga);
                        }
                    }

                    // Trailing menus are added only when checkExtraMenu reports some for this
                    // layout count.
                    if(nListSize > 0) {
                        if(homeLayoutDataList.checkExtraMenu(nListSize)) {
                            int nIconMenuGroupCount = homeLayoutDataList.getIconMenuGroupCount();
                            for (int i = 0; i < nIconMenuGroupCount; ++i) {
                                int nPos = -1;
                                int nSeq = homeLayoutDataList.getIconMenuSeq(i);

                                nPos = homeLayoutDataList.getIconMenuIndex(nSeq);

                                if (nPos != -1) {
                                    int nLinkViewPos = homeLayoutDataList.arrayIconMenuList.get(nPos).getViewPos();

                                    // only menus placed after the last layout view
                                    if(nLinkViewPos <= nListSize)
                                    {
                                        continue;
                                    }

                                    int nIconMenuSeq = -1;
                                    int nIconMenuIndex = 0;

                                    while (true) {
                                        nIconMenuIndex = homeLayoutDataList.getIconMenuIndex(nIconMenuSeq, nIconMenuIndex, nLinkViewPos);

                                        if (nIconMenuIndex != -1) {
                                            nIconMenuSeq = homeLayoutDataList.arrayIconMenuList.get(nIconMenuIndex).getIconMenuSeq();
                                            CustomViewTypeIconMenu mCusView = new CustomViewTypeIconMenu(getContext(), mContentLayout,
                                                    homeLayoutDataList,
                                                    homeLayoutDataList.arrayIconMenuList.get(nIconMenuIndex).getIconMenuSeq(),
                                                    linkMenuEventListener,
                                                    R.string.s_sanga);
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                catch(Exception ex)
                {
                    // The toast is shown only while the fragment is attached; views created before
                    // the failure are not removed.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                return true;
            }
            return false;
        }
    });

    /**
     * Keeps fragments and titles in two parallel lists with matching indexes. Because
     * getItemPosition returns POSITION_NONE for every page, each notifyDataSetChanged makes the
     * pager discard and re-request all pages, which supports clearing the lists and refilling
     * them.
     */
    static class ShopThemePagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        /**
         * Starts at -1 so the first primary page is always measured.
         */
        private int mCurrentPosition = -1;

        public ShopThemePagerAdapter(FragmentManager fm) {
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

        /**
         * When the primary page changes, this asks the pager to size itself to that page's view.
         * The container must be a HeightWrappingViewPager for the cast to succeed. The position is
         * recorded only when a view exists, so a page whose view is not ready yet is measured on a
         * later call.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            if (position != mCurrentPosition) {
                Fragment fragment = (Fragment) object;
                HeightWrappingViewPager pager = (HeightWrappingViewPager) container;
                if (fragment != null && fragment.getView() != null) {
                    mCurrentPosition = position;
                    pager.measureCurrentView(fragment.getView());
                }
            }
        }

        /**
         * After the base class detaches the page, this also removes the fragment through its own
         * manager. commitAllowingStateLoss lets the removal go through even if state has already
         * been saved.
         */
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

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }


    /**
     * Does nothing until the keyword list is loaded. It computes the largest row and divider
     * counts across all groups, at 5 items per row, and passes the same values to every page. It
     * then appends one page per level 1 entry, titled by that entry and given the whole list and
     * its menu sequence. Because pages are appended, callers clear the adapter before calling this
     * again.
     */
    private void updateKeywordTheme() {

        if(shopKeywordDataList == null)
            return;

        int[] pMaxLineCountTheme = getItemMaxLineCountTheme(5);
        int maxLine = 0;
        int maxDivider = 0;

        // The counts are null only for an empty list, in which case both stay 0.
        if(pMaxLineCountTheme != null) {
            maxLine = pMaxLineCountTheme[0];
            maxDivider = pMaxLineCountTheme[1];
        }

        for (int i = 0; i < shopKeywordDataList.size(); i++) {
            if (shopKeywordDataList.get(i).getMenuLevel() == 1) {
                SubFragmentAptHome fragmentTheme = new SubFragmentAptHome();
                fragmentTheme.setParam(iTongConstant.Menu_1st_Category.Sanga, shopKeywordDataList, shopKeywordDataList.get(i).getMenuSeq(), maxLine, maxDivider, 6);

                adapterShopKeywordTheme.addFragment(fragmentTheme, shopKeywordDataList.get(i).getTitle());
            }
        }

        adapterShopKeywordTheme.notifyDataSetChanged();
        selectInitTab();
    }

    /**
     * Selects the first tab whose title equals tabName exactly. If the name is empty or matches no
     * title, the selection is left unchanged.
     */
    private void selectInitTab() {
        //탭 설정
        if(tabName != null && tabName.length() > 0) {
            for(int i=0; i<adapterShopKeywordTheme.getCount(); ++i)
            {
                if(adapterShopKeywordTheme.getPageTitle(i).equals(tabName))
                {
                    // The tab at index i exists because the tabs follow the adapter after
                    // notifyDataSetChanged.
                    tabLayout_shop.getTabAt(i).select();
                    break;
                }
            }
        }
    }

    /**
     * Loads the keyword menu list. onPreExecute takes the application on the main thread,
     * doInBackground calls the service and parses the reply under "APART", and any exception turns
     * the result into false. onPostExecute forwards the list or the failure code to the handler.
     */
    private class AsyncGetShopThemeKeywordListTask extends
            AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetYearbookMenuList";

        private WebServiceCall wsCall = null;
        private ArrayList<ApartThemeKeywordData> themeList = null;

        private ProgressDialog dialog = null;

        @Override
        protected void onPreExecute() {
            wsCall = (WebServiceCall) getActivity().getApplicationContext();

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                Message msg = new Message();
                msg.obj = themeList;
                msg.what = SHOP_THEME_KEYWORD_LOADING_SUCCESS;

                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(SHOP_THEME_KEYWORD_LOADING_FAIL);
            }
        }

        @SuppressWarnings({"unchecked"})
        @Override
        protected Boolean doInBackground(String... params) {
            Boolean bResult = true;

            try {
                // Query parameters are passed as name=value strings.
                String[] parmasQuery = {"cClubCode=T1200001", "cType=1"};
                String strXML = wsCall.callWebService(METHOD_NAME, parmasQuery);

                XMLParserFactory xmlParserFactory = new XMLParserFactory(strXML);
                themeList = (ArrayList<ApartThemeKeywordData>) xmlParserFactory.parse("APART", METHOD_NAME);
            } catch (Exception e) {
                bResult = false;
            }
            return bResult;

        }
    }

    /**
     * Fetches the shop list and parses it under "SHOP". On failure it posts
     * SHOPLIST_DATA_LOADING_FAIL and also shows a long toast that includes TAG.
     */
    private class AsyncGetShopListTask extends
            AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetShpMoveInList";

        private WebServiceCall wsCall = null;
        private ShopListData shopListDatas = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                Message msg = new Message();
                msg.obj = shopListDatas;
                msg.what = SHOPLIST_DATA_LOADING_SUCCESS;

                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(SHOPLIST_DATA_LOADING_FAIL);

                Toast.makeText(getActivity().getApplicationContext(), TAG + "[(상가)onPostExecute]아파트 목록 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @SuppressWarnings({ "unchecked" })
        @Override
        protected Boolean doInBackground(String... params) {
            Boolean bResult = true;

            try {
                wsCall = (WebServiceCall) getActivity().getApplicationContext();
                String[] parmasQuery = { "cClubCode=T1200001" };
                String strXML = wsCall.callWebService(METHOD_NAME, parmasQuery);
                XMLParserFactory xmlParserFactory = new XMLParserFactory(strXML);
                shopListDatas = (ShopListData)xmlParserFactory.parse("SHOP", METHOD_NAME);
            } catch (Exception e) {
                bResult = false;
                SLog.d(TAG + e.getMessage());
            }

            return bResult;
        }

    }

    /**
     * Loads the home-layout description with class type 4, parses it under "HOME", and posts
     * either the parsed list or MSG_GETLAYOUT_FAIL to the handler. The raw XML stays in plainXml.
     */
    private class AsyncGetHomeLayoutInfoListTask extends
            AsyncTask<String, String, Boolean> {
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
            }
            else
            {
                handler.sendEmptyMessage(MSG_GETLAYOUT_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            Boolean bResult = true;

            try {
                wsCall = (WebServiceCall) getActivity().getApplicationContext();

                String[] parmasQuery = {"cClubCode=T1200001", "cClassType=4"};

                plainXml = wsCall.callWebService(METHOD_NAME, parmasQuery);

                XMLParserFactory xmlParserFactory = new XMLParserFactory(
                        plainXml);
                layoutList = (HomeLayoutDataList) xmlParserFactory.parse("HOME",
                        METHOD_NAME);

            } catch (Exception e) {
                bResult = false;
            }
            return bResult;
        }
    }

    /**
     * Returns {maxRow, maxDivider} over all level 1 groups, or null for a null or empty list.
     * Within a group, each level 2 entry opens a counter and each level 3 entry adds to it, and
     * the group's rows are the sum of count / perRow + 1. For example, subgroups of 7 and 3 items
     * at 5 per row give 2 + 1 = 3 rows, and a last index of 1 gives divider 1. One group holds at
     * most 64 subgroups.
     */
    private int[] getItemMaxLineCountTheme(int nItemCountForEachRow)
    {
        int [] nLineCount = new int [64];

        int [] pReturn = new int[2];

        if(shopKeywordDataList == null || shopKeywordDataList.size() == 0)
            return null;

        int nMaxRow = 0;
        int nMaxDivider = 0;

        // The scan starts from the first entry's sequence, so the list is expected to begin with a
        // level 1 entry.
        int nLevel_0 = shopKeywordDataList.get(0).getMenuSeq();
        int nIndex = -1;
        boolean bDirty = false;

        outer:
        for(int i=0; i<shopKeywordDataList.size(); ++i)
        {
            // Counting starts at the entry that matches the current group's sequence, and the
            // inner scan stops at the next level 1 entry.
            if(shopKeywordDataList.get(i).getMenuSeq() == nLevel_0) {
                for (int k = i + 1; k < shopKeywordDataList.size(); ++k) {
                    if (shopKeywordDataList.get(k).getMenuLevel() == 2) {
                        nIndex++;
                        nLineCount[nIndex] = 0;
                    } else if (shopKeywordDataList.get(k).getMenuLevel() == 3) {
                        nLineCount[nIndex]++;
                    } else if (shopKeywordDataList.get(k).getMenuLevel() == 1) {
                        //MaxRow 계산
                        // the outer index i is reused as the counter, so the scan resumes at nIndex + 2
                        int nTempMaxRow = 0;
                        for (i = 0; i <= nIndex; ++i) {
                            // Integer division means an exact multiple still adds a row: 5 items
                            // at 5 per row count as 2.
                            nTempMaxRow += nLineCount[i] / nItemCountForEachRow + 1;
                        }
                        if (nTempMaxRow > nMaxRow)
                            nMaxRow = nTempMaxRow;

                        if(nMaxDivider < nIndex)
                            nMaxDivider = nIndex;
                        //-----------------------------------------------
                        nLevel_0 = shopKeywordDataList.get(k).getMenuSeq();
                        nIndex = -1;
                        bDirty = false;
                        continue outer;

                    }
                }
                // the last group has not been counted yet
                bDirty = true;
            }
        }

        // The final group has no following level 1 entry to trigger its tally, so it is counted
        // here.
        if (bDirty) {
            //MaxRow 계산
            int nTempMaxRow = 0;
            for (int x = 0; x <= nIndex; ++x) {
                nTempMaxRow += nLineCount[x] / nItemCountForEachRow + 1;
            }
            if (nTempMaxRow > nMaxRow)
                nMaxRow = nTempMaxRow;
            if(nMaxDivider < nIndex)
                nMaxDivider = nIndex;
            //-----------------------------------------------
        }

        pReturn[0] = nMaxRow;
        pReturn[1] = nMaxDivider;

        SLog.d(String.format("maxRow = %d, maxDivider = %d", pReturn[0], pReturn[1]));

        return pReturn;
    }
}
