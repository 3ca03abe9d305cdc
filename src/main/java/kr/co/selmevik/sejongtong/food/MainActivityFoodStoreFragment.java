/*
 * Builds the food-store home screen: a search bar, a server-driven stack of layout views, and a
 * tab pager of theme sub-pages. onCreateView starts a chain of three background requests, each
 * handed on through the handler: home layout, then recommended stores, then theme keywords. The
 * layout reply fills mContentLayout with icon menus, dividers and typed views. The recommend reply
 * starts the keyword request, and the keyword reply feeds updateKeywordTheme, which adds one
 * SubFragmentFoodStoreHome tab per level-1 keyword. Login state, a pending tab name and a screen
 * popup are applied around this chain through onActivityResult, SetInitTabName and
 * setMenuVisibility.
 */
package kr.co.selmevik.sejongtong.food;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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

/**
 * Fragment that owns the food home UI. Every request result comes back through the handler field
 * on the main thread, so all UI building happens there.
 */
public class MainActivityFoodStoreFragment  extends Fragment
{
    /**
     * The application context cast to WebServiceCall in onCreateView. It is used for the web
     * calls, the account, popup data and the fragment menu adapter.
     */
    private WebServiceCall   wsCall;

    private static final String TAG = MainActivityFoodStoreFragment.class.getSimpleName();

    /**
     * Message codes for the handler, grouped by tens: 1x theme keyword results, 2x recommend
     * results, 3x layout results, 41 tab refresh after login, 50 main menu reset. Code 1 is
     * accepted and does nothing.
     */
    public final int APART_MENU_TEST                  = 1;
    public final int STORE_THEME_KEYWORD_LOADING_SUCCESS = 10;
    public final int STORE_THEME_KEYWORD_LOADING_FAIL    = 11;
    public final int STORE_RECOMMEND_DATA_LOADING_SUCCESS = 20;
    public final int STORE_RECOMMEND_DATA_LOADING_FAIL   = 21;

    public final int MSG_GETLAYOUT_SUCCESS  = 31;
    public final int MSG_GETLAYOUT_FAIL     = 32;
    public final int SUB_TAB_MENU_REFRESH   = 41;
    public final int MSG_FRAGMENTMENU_INIT  = 50;

    /**
     * Recommended stores from the second request, shared by reference with every theme
     * sub-fragment. The failure path sets an empty list so sub-pages never receive null from it.
     */
    private ArrayList<StoreRecommendData> storeRecommendDataList = null;
    /**
     * Theme keyword rows with menu levels 1 to 3. Level-1 rows become tabs, and the deeper levels
     * drive the row sizing in getItemMaxLineCountApartTheme.
     */
    private ArrayList<ApartThemeKeywordData> storeKeywordDataList = null;
    /**
     * Owns the tab fragments. It is cleared in onDestroyView and before the post-login refresh, so
     * updateKeywordTheme can add a fresh set of tabs.
     */
    private FoodStoreThemePagerAdapter adapterStoreKeywordTheme = null;
    private ViewPager viewPager_store = null;
    private TabLayout tabLayout_store = null;

    private NestedScrollView scrollTop = null;
    private ImageButton btnSearch = null;
    private EditText searchText = null;
    private Spinner mQueryTypeSpinner = null;
    /**
     * Query type sent with each search. The default matches one of the spinner entries compared in
     * onItemSelected, and it is replaced by whatever entry the spinner reports.
     */
    private String mQueryType = "상호";
    private Context mContext = null;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout mContentLayout;
    private Boolean  bPopupEntered = false;

    /**
     * Click handler passed to every layout view and theme sub-fragment. It is read when those
     * views are built, so SetParam must run before the layout reply arrives.
     */
    private LinkMenuEventListener linkMenuEventListener = null;

    /**
     * Tab title to select once tabs exist. It may be set before or after the tabs are built, and
     * both paths compare titles exactly.
     */
    private String tabName = "";
    /**
     * Last parsed layout reply. It holds the typed layout rows plus the icon menu groups and their
     * view positions.
     */
    private HomeLayoutDataList homeLayoutDataList = null;

    /**
     * Stores the listener used by all views built later. It has no effect on views that were
     * already built.
     */
    public void SetParam(LinkMenuEventListener linkMenuEventListener)
    {
        this.linkMenuEventListener = linkMenuEventListener;
    }

    /**
     * Remembers the tab name and, if tabs already exist, selects the first tab whose title is
     * equal to it. If the adapter is not created yet, only the name is kept, and
     * updateKeywordTheme applies it after the keyword reply.
     */
    public void SetInitTabName(String strTabName)
    {
        this.tabName = strTabName;
        if(this.tabName != null && adapterStoreKeywordTheme != null)
        {
            if(this.tabName.length() > 0)
            {
                for(int i = 0; i < adapterStoreKeywordTheme.getCount(); i ++)
                {
                    if(adapterStoreKeywordTheme.getPageTitle(i).equals(this.tabName))
                    {
                        TabLayout.Tab   d = tabLayout_store.getTabAt(i);
                        d.select();
                        // Scrolls the outer NestedScrollView back to the top about 100 ms after
                        // the selection. This gives the pager time to re-measure the newly
                        // selected page first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollTop.fullScroll(NestedScrollView.FOCUS_UP);
                            }
                        },100);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout, wires search and tabs, and starts the request chain before applying
     * login gating. Any exception here is logged and reported through the keyword-failure toast,
     * and the view (possibly null) is still returned.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = null;

        try
        {
            v = inflater.inflate(R.layout.fragment_main_store_menu,
                    null);

            // The application context must implement WebServiceCall, or the cast below throws and
            // lands in the catch block.
            mContext = getActivity().getApplicationContext();
            wsCall   = (WebServiceCall)mContext;

            // 맛집 메인 업종별 테마 및 추천 상호를 구성하기 위한 ViewPager
            viewPager_store = (ViewPager)v.findViewById(R.id.viewpager_store);
            // Turns off state saving from the parent for the pager. Its pages are rebuilt from the
            // network chain each time instead of being restored.
            viewPager_store.setSaveFromParentEnabled(false);

            // 맛집메인화면 스크롤 Top
            scrollTop = (NestedScrollView)v.findViewById(R.id.scrollTop);

            // Fills the query-type spinner from a string array. Each selection updates mQueryType
            // and the search hint.
            mQueryTypeSpinner = (Spinner)v.findViewById(R.id.sp_querytype);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, getResources().getStringArray(R.array.store_manual_query_type));
            mQueryTypeSpinner.setAdapter(adapter);
            mQueryTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // 어떤 항목을 선택 하더라도 parent에는 Spinner(mQueryTypeSpinner)가 넘어온다.
                    mQueryType = (String) parent.getItemAtPosition(position);
                    // Only three entry texts change the hint. Any other entry still updates
                    // mQueryType but leaves the previous hint in place. searchText is assigned
                    // further down, and Spinner reports selections after layout, by which time
                    // that field is set.
                    if(mQueryType.equals("상호"))
                        searchText.setHint(getResources().getString(R.string.hint_tab_store_keyword));
                    else if(mQueryType.equals("테마"))
                        searchText.setHint(getResources().getString(R.string.hint_tab_store_theme));
                    else if(mQueryType.equals("메뉴"))
                        searchText.setHint(getResources().getString(R.string.hint_tab_store_menu));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // 업소명 검색 서비스 구성
            btnSearch = (ImageButton)v.findViewById(R.id.btnSearch);
            searchText = (EditText)v.findViewById(R.id.tvSearch);

            // Search button: with an empty field it shows a hint toast. Otherwise it opens
            // FoodStoreListQueryActivity with the typed text as both title and name, the current
            // query type, empty keywords and fixed MENUSEQ values.
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String keywordStr = searchText.getText().toString();
                    // getText().toString() never returns null, so in practice only the length
                    // check decides this branch.
                    if(keywordStr == null || keywordStr.length() == 0) {
                        Toast.makeText(getActivity(), R.string.hint_tab_foodstore_keyword, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Intent intent = new Intent(getActivity().getApplicationContext(), FoodStoreListQueryActivity.class);

                    intent.putExtra("TITLE", searchText.getText().toString());
                    intent.putExtra("NAME", searchText.getText().toString());
                    intent.putExtra("MENUSEQ", 0);
                    intent.putExtra("MENUSEQ_0", 4);
                    intent.putExtra("MENUSEQ_1", -1);
                    intent.putExtra("MENUSEQ_2", -1);
                    intent.putExtra("MENUSEQ_3", -1);
                    intent.putExtra("KEYWORD1", "");
                    intent.putExtra("KEYWORD2", "");
                    intent.putExtra("KEYWORD3", "");
                    intent.putExtra("QUERYTYPE", mQueryType);
                    startActivity(intent);
                }
            });

            // The keyboard search action goes through the same empty-text check and opens the same
            // query activity, sending title, name, empty keywords and the query type.
            searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning true consumes the search action, including the empty case, so the
                    // keyboard does not handle it further. Any other action returns false and is
                    // left to default handling.
                    if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String keywordStr = searchText.getText().toString();
                        if(keywordStr == null || keywordStr.length() == 0) {
                            Toast.makeText(getActivity(), R.string.hint_tab_foodstore_keyword, Toast.LENGTH_SHORT).show();
                            return true;
                        }

                        Intent intent = new Intent(getActivity().getApplicationContext(), FoodStoreListQueryActivity.class);

                        intent.putExtra("TITLE", searchText.getText().toString());
                        intent.putExtra("NAME", searchText.getText().toString());
                        intent.putExtra("KEYWORD1", "");
                        intent.putExtra("KEYWORD2", "");
                        intent.putExtra("KEYWORD3", "");
                        intent.putExtra("QUERYTYPE", mQueryType);
                        startActivity(intent);

                        return true;
                    }
                    return false;
                }
            });

            // Child fragment manager, so tab fragments live and die with this fragment's view.
            adapterStoreKeywordTheme = new FoodStoreThemePagerAdapter(getChildFragmentManager());
            viewPager_store.setAdapter(adapterStoreKeywordTheme);

            tabLayout_store = (TabLayout)v.findViewById(R.id.tabs_store);
            // setupWithViewPager makes the tab titles come from getPageTitle, so tabs appear only
            // after fragments are added and notifyDataSetChanged runs.
            tabLayout_store.setupWithViewPager(viewPager_store);

            // RecyclerView LayoutManager의 onMeasure() 에서 Child view의 size를 정해 주도록 한다.
            mLayoutManager    = new LinearLayoutManager(getContext());
            mLayoutManager.setAutoMeasureEnabled(true);

            mContentLayout = (LinearLayout)v.findViewById(R.id.content_ll);

            // First step of the chain. Its result is posted as MSG_GETLAYOUT_SUCCESS or
            // MSG_GETLAYOUT_FAIL, and both of those go on to request recommendations.
            new AsyncGetHomeLayoutInfoListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            /**
             * 배달맛집 로그인 여부에 따라서 콘텐츠 설정
             */
            if(this.wsCall.getListBannerAndPopup().isFragmentMenuLoginService("0", "맛집")) {
                // When this menu needs login and the user is logged out, the body is hidden and a
                // login panel is shown instead. Only this branch assigns bodyLayout and
                // loginLayout.
                if(this.wsCall.getAccount().isLogin() == false) {
                    bodyLayout = (LinearLayout)v.findViewById(R.id.ll_bodyContent);
                    loginLayout = (LinearLayout)v.findViewById(R.id.ll_requiredLoginContent);

                    bodyLayout.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.VISIBLE);

                    ImageButton btn = (ImageButton)v.findViewById(R.id.btnLoginService);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, AccountLoginActivity.class);
                            intent.putExtra("MODE", "login");
                            // Request code 1004 is what onActivityResult checks to restore the
                            // body after login.
                            startActivityForResult(intent, 1004);
                        }
                    });
                }
            }
        }
        catch (Exception e)
        {
            // Reported with the keyword-failure code, so the user sees the theme-data error toast.
            SLog.e(e.getMessage());
            handler.sendEmptyMessage(STORE_THEME_KEYWORD_LOADING_FAIL);
        }

        return v;
    }

    /**
     * On resume, if the shared fragment menu adapter reports logged out while the account has a
     * non-empty role ID, posts MSG_FRAGMENTMENU_INIT. That message selects main tab 0.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        // mContext is set only in onCreateView, so this skips the check if the view was never
        // created.
        if(mContext == null) {
            return;
        }

        // Login 체크
        AccountData accountData = ((WebServiceCall)mContext).getAccount();
        if(accountData != null) {
            if(((WebServiceCall)mContext).getFragmentMenuAdapter().getLoginStatus() == false) {
                if(!accountData.getRoleID().equals("")) {
                    this.handler.sendEmptyMessage(MSG_FRAGMENTMENU_INIT);
                }
            }
        }
    }

    /**
     * Handles the return from the login screen started by the login button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 1004) {
            // On success it swaps the login panel for the body. It then clears the tab adapter
            // and, 100 ms later, sends SUB_TAB_MENU_REFRESH so updateKeywordTheme rebuilds the
            // tabs from the keyword data already loaded. If that data is still null, the refresh
            // adds nothing, and the tabs come later from the normal keyword reply.
            if(wsCall.getAccount().isLogin() == true) {
                this.loginLayout.setVisibility(View.GONE);
                this.bodyLayout.setVisibility(View.VISIBLE);
                this.adapterStoreKeywordTheme.removeAllFragment();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivityFoodStoreFragment.this.handler.sendEmptyMessage(SUB_TAB_MENU_REFRESH);
                    }
                }, 100);
            }
            else {
                Toast.makeText(mContext, "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each time this fragment becomes visible in its parent, it checks for a screen popup 100 ms
     * later.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser)
    {
        super.setMenuVisibility(isVisibleToUser);
        if (isVisibleToUser)
        {
            // Posting on the handler defers the popup until the fragment is attached. The mContext
            // check inside drops it if onCreateView never ran.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mContext == null)
                        return;

                    // Popup type decides the presentation: 2 opens the image notice activity, 1
                    // shows the utility popup dialog, and 3 does nothing.
                    ListBannerData.PopupDataItem popupDataItem = wsCall.getListBannerAndPopup().getPopupData("배달맛집");
                    if (popupDataItem != null)
                    {
                        if (popupDataItem.getPopupType().equals("2"))
                        {
                            Intent intent = new Intent(getContext(), TongImageNoticePopupDialog.class);
                            intent.putExtra("SCREEN", "맛집홈");
                            intent.putExtra("SECTION", "팝업창");
                            intent.putExtra("DESC", popupDataItem.getTitle());

                            intent.putExtra("SEQ", popupDataItem.getPopupSeq());
                            intent.putExtra("TITLE", popupDataItem.getTitle());

                            intent.putExtra("LINKTYPE", popupDataItem.getLinkUrlType());
                            intent.putExtra("URL", popupDataItem.getLinkUrl());
                            // The image URL is the server base followed by the popup's image
                            // directory and file name, joined with no separator added.
                            intent.putExtra("IMAGEURL", "http://app-server.example" + popupDataItem.getImageDir() + popupDataItem.getImageFile());

                            // NEW_TASK lets the activity start from whatever context getContext
                            // returns.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                        else if (popupDataItem.getPopupType().equals("1"))
                        {
                            // Passes the same screen and section labels as the activity path, plus
                            // the popup's image size for the dialog layout.
                            TongUtilClass.showPopupDialog(getContext()
                                    , mContext
                                    , popupDataItem.getPopupSeq()
                                    , popupDataItem.getLinkUrlType()
                                    , true
                                    , "맛집홈"
                                    , "팝업창"
                                    , popupDataItem.getTitle()
                                    , ""
                                    , popupDataItem.getLinkUrl()
                                    , "http://app-server.example" + popupDataItem.getImageDir() + popupDataItem.getImageFile()
                                    , popupDataItem.getImageWidth()
                                    , popupDataItem.getImageHeight());
                        }
                        else if (popupDataItem.getPopupType().equals("3"))
                        {
                        }
                    }
                }
            }, 100);
        }
    }

    /**
     * Builds a notice dialog from the first entry of the popup list. An empty list throws on
     * get(0). The dialog cannot be closed by touching outside, but the back key closes it.
     */
    private void showMyDialog(final Context context)
    {
        final Dialog   dlg = new Dialog(context);

        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.activity_image_notice_popup_dialog);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(true);

        ArrayList<ListBannerData.PopupDataItem>   popupDataList = this.wsCall.getPopupDataList();

        // Values are made final so the click listeners below can capture them.
        final String mLinkType = popupDataList.get(0).getLinkUrlType();
        final String  mTitle   = popupDataList.get(0).getTitle();
        final String  mLinkURL = popupDataList.get(0).getLinkUrl();
        String imageURL = "http://app-server.example" + popupDataList.get(0).getImageDir() + popupDataList.get(0).getImageFile();

        ImageView imageView = (ImageView)dlg.findViewById(R.id.noticeContentImage);
        // Both Glide callbacks return false, so Glide still performs its default handling of
        // placing the image or the error result.
        Glide.with(context).load(imageURL).listener(new RequestListener<Drawable>()
        {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
            {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
            {
                return false;
            }
        }).into(imageView);

        TextView btnCloseToday = (TextView) dlg.findViewById(R.id.btnCloseToday);
        TextView  btnLink = (TextView) dlg.findViewById(R.id.btnLink);
        TextView btnClose = (TextView) dlg.findViewById(R.id.btnClose);

        btnCloseToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        btnLink.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Link type must be a numeric string, since it is parsed with Integer.parseInt
                // before linkURLParser is called.
                TongUtilClass.linkURLParser(context, Integer.parseInt(mLinkType), true, "맛집홈", "팝업링크", mTitle, mLinkURL, "", null);
                dlg.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        // Sizes the dialog to 85% of each screen dimension. For example, a 1080 x 1920 screen
        // gives (int)918.0 x (int)1632.0 = 918 x 1632 pixels.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double width =  metrics.widthPixels * 0.85;
        double height =  metrics.heightPixels * 0.85;

        dlg.getWindow().setLayout((int)width, (int)height);
        dlg.show();
    }

    /**
     * Clears the tab fragments before the view goes away. A recreated view then starts empty, and
     * the request chain refills it.
     */
    @Override
    public void onDestroyView()
    {
        adapterStoreKeywordTheme.removeAllFragment();
        super.onDestroyView();
    }

    /**
     * Message Handler
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        // Callback for the handler, bound to the looper of the thread that constructs the
        // fragment. It runs each step of the chain and every UI update from the background tasks.
        // A handled code returns false and an unknown one returns true.
        @Override
        public boolean handleMessage(Message message)
        {
            if(message.what == MSG_GETLAYOUT_SUCCESS) // 메시지 받기 서공
            {
                // Icon menus are placed by 1-based view position relative to the layout rows. The
                // rows are built in server order, with a divider before each one.
                homeLayoutDataList = (HomeLayoutDataList)message.obj;

                // An exception anywhere below stops the building; the message is shown as a toast
                // and the recommend request still starts.
                int maxInt = homeLayoutDataList.arrayLayoutList.size();
                try
                {
                    int extraMenuIndex = 0;
                    int iconIndex = 0;
                    int lastIconSeq = -1;
                    HomeLayoutData data;

                    // With no layout rows, every icon menu group is built in group order, each at
                    // its own view position.
                    if(maxInt == 0)
                    {
                        for (int k = 0; k < homeLayoutDataList.getIconMenuGroupCount(); k++) {
                            int iIndex = homeLayoutDataList.getIconMenuIndex(homeLayoutDataList.getIconMenuSeq(k));
                            if (iIndex != -1) {
                                int iViewPos = homeLayoutDataList.arrayIconMenuList.get(iIndex).getViewPos();
                                lastIconSeq = -1;
                                iconIndex = 0;

                                do {
                                    // getIconMenuIndex(lastSeq, fromIndex, viewPos) returns the
                                    // next matching icon entry or -1. Feeding back the last seq
                                    // and index walks all icon menus for one position until -1.
                                    if ((extraMenuIndex = homeLayoutDataList.getIconMenuIndex(lastIconSeq, iconIndex, iViewPos)) != -1) {
                                        lastIconSeq = homeLayoutDataList.arrayIconMenuList.get(extraMenuIndex).getIconMenuSeq();
                                        CustomViewTypeIconMenu viewTypeIconMenu = new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList, homeLayoutDataList.arrayIconMenuList.get(extraMenuIndex).getIconMenuSeq(), linkMenuEventListener, R.string.s_food);
                                        iconIndex = extraMenuIndex;
                                    }
                                } while (extraMenuIndex != -1);
                            }
                        }
                    }

                    // For row k, icon menus at position k + 1 go first, then a divider, then the
                    // row's typed view. For example, rows [A, C] with icon groups at positions 1
                    // and 3 give: icons(1), divider, A, divider, C, then icons(3) from the pass
                    // below.
                    for(int k = 0; k < maxInt; k++)
                    {
                        lastIconSeq = -1;
                        iconIndex   = 0;

                        do
                        {
                            if((extraMenuIndex = homeLayoutDataList.getIconMenuIndex(lastIconSeq, iconIndex, (k + 1))) != -1)
                            {
                                lastIconSeq = homeLayoutDataList.arrayIconMenuList.get(extraMenuIndex).getIconMenuSeq();
                                CustomViewTypeIconMenu  viewTypeIconMenu = new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList, homeLayoutDataList.arrayIconMenuList.get(extraMenuIndex).getIconMenuSeq(), linkMenuEventListener,R.string.s_food);
                                iconIndex = extraMenuIndex;
                            }
                        }while(extraMenuIndex != -1);

                        // Each CustomViewType is given mContentLayout, so construction alone
                        // places it. The local variables are never read.
                        data = homeLayoutDataList.arrayLayoutList.get(k);
                        {
                            // A divider is added even when the row type matches none of the
                            // branches below, so an unknown type leaves only a divider.
                            CustomViewTypeDivider   div = new CustomViewTypeDivider(getContext(), mContentLayout);
                        }

                        if(data.getType().equals("A"))
                        {
                            CustomViewTypeA customViewType = new CustomViewTypeA(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_food);
                        }
                        else if(data.getType().equals("B"))
                        {
                            CustomViewTypeB customViewType = new CustomViewTypeB(getContext(), mContentLayout, data, linkMenuEventListener , R.string.s_food);
                        }
                        else if(data.getType().equals("C"))
                        {
                            CustomViewTypeC customViewType = new CustomViewTypeC(getContext(), mContentLayout, data, linkMenuEventListener , R.string.s_food);
                        }
                        else if(data.getType().equals("D"))
                        {
                            CustomViewTypeD customViewType = new CustomViewTypeD(getContext(), mContentLayout, data, linkMenuEventListener , R.string.s_food);
                        }
                        else if(data.getType().equals("E"))
                        {
                            CustomViewTypeE customViewType = new CustomViewTypeE(getContext(), mContentLayout, data, linkMenuEventListener , R.string.s_food);
                        }
                        else if(data.getType().equals("F"))
                        {
                            CustomViewTypeF customViewType = new CustomViewTypeF(getContext(), mContentLayout, data, linkMenuEventListener , R.string.s_food);
                        }
                        else if(data.getType().equals("G"))
                        {
                            CustomViewTypeG customViewType = new CustomViewTypeG(getContext(), mContentLayout, data, linkMenuEventListener , R.string.s_food);
                        }
                        else if(data.getType().equals("H"))
                        {
                            CustomViewTypeH customViewType = new CustomViewTypeH(getContext(), mContentLayout, data, linkMenuEventListener , R.string.s_food);
                        }
                        else if(data.getType().equals("I"))
                        {
                            CustomViewTypeI customViewType = new CustomViewTypeI(getContext(), mContentLayout, data, linkMenuEventListener , R.string.s_food);
                        }
                        else if(data.getType().equals("J"))
                        {
                            CustomViewTypeJ customViewType = new CustomViewTypeJ(getContext(), mContentLayout, data, linkMenuEventListener , R.string.s_food);
                        }
                        else if(data.getType().equals("K"))
                        {
                            // Types K to N also take desc1 as an integer. A non-numeric desc1
                            // throws NumberFormatException, which ends building through the catch.
                            CustomViewTypeK customViewType = new CustomViewTypeK(getContext() ,mContentLayout, data, Integer.parseInt(data.getDesc1()), linkMenuEventListener, R.string.s_food);
                        }
                        else if(data.getType().equals("L"))
                        {
                            CustomViewTypeL customViewType = new CustomViewTypeL(getContext() ,mContentLayout, data, Integer.parseInt(data.getDesc1()), linkMenuEventListener, R.string.s_food);
                        }
                        else if(data.getType().equals("M"))
                        {
                            CustomViewTypeM customViewType = new CustomViewTypeM(getContext(),mContentLayout, data, Integer.parseInt(data.getDesc1()), linkMenuEventListener, R.string.s_food);
                        }
                        else if(data.getType().equals("N"))
                        {
                            CustomViewTypeN customViewType = new CustomViewTypeN(getContext(), mContentLayout, data, Integer.parseInt(data.getDesc1()), linkMenuEventListener, R.string.s_food);
                        }
                    }

                    // Icon groups placed past the layout count are built after the last
                    // layout item.
                    if(maxInt > 0 && homeLayoutDataList.checkExtraMenu(maxInt) == true) {
                        // Group start indexes come from each group's seq. Only groups whose
                        // position is past the last row are built here, because lower positions
                        // were built inside the row loop.
                        for(int k = 0; k < homeLayoutDataList.getIconMenuGroupCount(); k ++) {
                            int iIndex = homeLayoutDataList.getIconMenuIndex(homeLayoutDataList.getIconMenuSeq(k));
                            if(iIndex != -1) {
                                int iViewPos = homeLayoutDataList.arrayIconMenuList.get(iIndex).getViewPos();
                                if(iViewPos > maxInt) {
                                    lastIconSeq = -1;
                                    iconIndex   = 0;

                                    do {
                                        if ((extraMenuIndex = homeLayoutDataList.getIconMenuIndex(lastIconSeq, iconIndex, iViewPos)) != -1) {
                                            lastIconSeq = homeLayoutDataList.arrayIconMenuList.get(extraMenuIndex).getIconMenuSeq();
                                            CustomViewTypeIconMenu viewTypeIconMenu = new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList, homeLayoutDataList.arrayIconMenuList.get(extraMenuIndex).getIconMenuSeq(), linkMenuEventListener, R.string.s_food);
                                            iconIndex = extraMenuIndex;
                                        }
                                    } while (extraMenuIndex != -1);
                                }
                            }
                        }
                    }
                }
                catch(Exception e)
                {
                    // getContext() is null once the fragment is detached, so the toast is skipped
                    // then.
                    if(getContext() != null)
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // 1. 화면 layout을 만들어 놓고 서버에서 추천리스트를 가져와서 설정하도록 한다.
                new AsyncGetFoodStoreMenuRecommendListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else if(message.what == MSG_GETLAYOUT_FAIL)
            {
                // Home과 별개로 맛집에서는 Home layout 정보를 가져오 않은 경우, 그대로 추천 업소 리스트를 처리한다.
                new AsyncGetFoodStoreMenuRecommendListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else if(message.what == STORE_THEME_KEYWORD_LOADING_SUCCESS) {

                // Third step: keyword rows arrive and tabs are built from them.
                storeKeywordDataList = (ArrayList<ApartThemeKeywordData>)message.obj;

                updateKeywordTheme();
            }
            else if(message.what == STORE_THEME_KEYWORD_LOADING_FAIL) {
                if(getActivity() != null)
                    Toast.makeText(getActivity(), R.string.err_msg_get_store_theme_data, Toast.LENGTH_SHORT).show();
            }
            else if(message.what == STORE_RECOMMEND_DATA_LOADING_SUCCESS)
            {
                // Second step: recommendations are kept for the sub-fragments, and then the
                // keyword request starts.
                storeRecommendDataList = (ArrayList<StoreRecommendData>)message.obj;

                // 2. 화면 layout 구성이 끝나면 마지막으로 업종별 테마 데이터를 가져와서 ViewPager 설정을한다.
                new AsyncGetFoodStoreThemeKeywordListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else if(message.what == STORE_RECOMMEND_DATA_LOADING_FAIL) {
                // Failure still moves on to keywords, with an empty list so the tabs can be built
                // without recommendations.
                storeRecommendDataList = new ArrayList<>();
                new AsyncGetFoodStoreThemeKeywordListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else if(message.what == SUB_TAB_MENU_REFRESH)
            {
                // Rebuild after login, using the keyword data already loaded.
                updateKeywordTheme();
            }
            else if(message.what == MSG_FRAGMENTMENU_INIT)
            {
                ((WebServiceCall)mContext).setMainFragmentMenuTabSelect(0);
            }
            else if(message.what == APART_MENU_TEST) {
                ;
            }
            else {
                // Unknown codes are marked handled so the Handler does nothing more with them.
                return true;
            }

            return false;
        }
    });

    /* ##################################################################################################
     *
     * 업종별 테마 및 추천 상호 Update 시작
     *
     */
    private void updateKeywordTheme() {
        // Adds one tab per level-1 keyword row to whatever the adapter already holds. Callers that
        // rebuild clear the adapter first, as onActivityResult does.
        if(storeKeywordDataList == null)
            return;

        // ViewPager 하위의 테마 항목들을 최대한 같은 최적 크기로 보기 위함
        int[]    viewArray = getItemMaxLineCountApartTheme(5);
        // Sizing falls back to 0 rows and 0 dividers when there are no keyword rows.
        int maxRow = 0;
        int maxDivider = 0;
        if(viewArray != null) {
            maxRow = viewArray[0];
            maxDivider = viewArray[1];
        }

        // Each tab shares the same recommend and keyword lists and the same sizing. It also gets
        // its own menu seq and the fixed value 6 passed to setParam.
        for(int k = 0; k < storeKeywordDataList.size(); k ++){
            if(storeKeywordDataList.get(k).getMenuLevel() == 1) {
                SubFragmentFoodStoreHome subFragmentFoodStoreHome = new SubFragmentFoodStoreHome();
                // The title shown inside the sub-page is a prefix string plus the keyword title.
                // The bare keyword title becomes the tab label.
                String title = MainActivity.getInstance().getString(R.string.store_recommendtitle_prefix) + storeKeywordDataList.get(k).getTitle();
                // storeRecommendDataList is set by the recommend response, or emptied when it
                // fails, before the keyword request is sent.
                subFragmentFoodStoreHome.setParam(title, storeRecommendDataList, storeKeywordDataList, linkMenuEventListener, storeKeywordDataList.get(k).getMenuSeq(), maxRow, maxDivider, 6);
                adapterStoreKeywordTheme.addFragment(subFragmentFoodStoreHome, storeKeywordDataList.get(k).getTitle());
            }
        }

        // Because getItemPosition returns POSITION_NONE, this recreates every page rather than
        // only appending new ones.
        adapterStoreKeywordTheme.notifyDataSetChanged();

        // tabName may be null here. The first tab whose title matches exactly is selected.
        if(tabName != null && tabName.length() > 0) {
            for(int k = 0; k < adapterStoreKeywordTheme.getCount(); k ++) {
                if(adapterStoreKeywordTheme.getPageTitle(k).equals(tabName)) {
                    TabLayout.Tab   d = (TabLayout.Tab)tabLayout_store.getTabAt(k);
                    d.select();
                    break;
                }
            }
        }
    }

    /**
     * Fetches theme keyword rows in the background and posts them with
     * STORE_THEME_KEYWORD_LOADING_SUCCESS. Any exception in the call or the parse posts the
     * failure code instead.
     */
    private class AsyncGetFoodStoreThemeKeywordListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetYearbookMenuList";
        private ProgressDialog dialog = null;
        private ArrayList<ApartThemeKeywordData> themeList = null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean isTrue) {
            super.onPostExecute(isTrue);

            if (isTrue) {
                Message msg = new Message();
                msg.obj = themeList;
                msg.what = STORE_THEME_KEYWORD_LOADING_SUCCESS;

                handler.sendMessage(msg);
            } else {
                // 오류 시 로딩 실패정보 보여주도록 함
                handler.sendEmptyMessage(STORE_THEME_KEYWORD_LOADING_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean isTrue = true;
            try {
                String strArry[] = new String[2];
                int i = 0;
                // Request parameters are "name=value" strings given to callWebService with the
                // method name.
                strArry[i++] = new String("cClubCode=T1200001");
                strArry[i++] = new String("cType=" + 4);
                String plainXml = wsCall.callWebService(METHOD_NAME, strArry);
                XMLParserFactory xmlParserFactory = new XMLParserFactory(plainXml);
                // The "APART" parser key selects the theme keyword parse for this method, and the
                // result is cast to a list of ApartThemeKeywordData.
                themeList = (ArrayList<ApartThemeKeywordData>) xmlParserFactory.parse("APART", METHOD_NAME);
            } catch (Exception e) {
                isTrue = false;
            }

            return isTrue;
        }
    }

    // 업종별 테마 키워드 리스트 Fragment Page Adapter
    static class FoodStoreThemePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fragments and titles are kept in two lists of the same length. addFragment and
         * removeAllFragment change both, so index i is page i and its tab title.
         */
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();
        /**
         * Position last measured in setPrimaryItem. It starts at -1, so the first primary page is
         * always measured.
         */
        private int mCurrentPosition = -1;

        public FoodStoreThemePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        /**
         * Clears both lists and notifies the pager. With POSITION_NONE, every existing page is
         * dropped.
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

        /**
         * POSITION_NONE tells the pager that no old page object keeps its place, which forces a
         * full rebuild on each notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Re-measures the pager height when a different page becomes primary. This lets a
         * height-wrapping pager fit pages of different heights.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {

            super.setPrimaryItem(container, position, object);
            if (position != mCurrentPosition) {

                Fragment fragment = (Fragment) object;
                // The pager in the layout must be a HeightWrappingViewPager, or this cast throws.
                HeightWrappingViewPager pager = (HeightWrappingViewPager) container;


                // The position is recorded only once the page has a view. A page whose view is not
                // ready yet is measured on a later call.
                if (fragment != null && fragment.getView() != null) {
                    mCurrentPosition = position;
                    pager.measureCurrentView(fragment.getView());
                }
            }
        }

        /**
         * After the state adapter removes the page, this also removes the fragment in its own
         * transaction. commitAllowingStateLoss lets that run even after the activity state is
         * saved.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            if(position <= getCount()) {
                FragmentManager manager = ((Fragment)object).getFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove((Fragment)object);
                trans.commitAllowingStateLoss();
            }
        }
    }

    /**
     * 업종별 테마 별 추천 업소 서비스 요청
     * - Input param : 중분류 메뉴 seq
     */
    private class AsyncGetFoodStoreMenuRecommendListTask extends AsyncTask<String, String, Boolean> {
        /**
         * menuSeq is never assigned after construction, so each request sends iMenuSeq=0.
         */
        private int   menuSeq = 0;
        /**
         * Fetches recommended stores and posts them with STORE_RECOMMEND_DATA_LOADING_SUCCESS, or
         * posts the failure code on any exception.
         */
        private final String METHOD_NAME = "GetClassRecommendBusinessList";
        private ArrayList<StoreRecommendData> storeRecommendList = null;

        @Override
        protected void onPostExecute(Boolean isTrue) {
            super.onPostExecute(isTrue);

            if (isTrue) {
                Message msg = new Message();
                msg.obj = storeRecommendList;
                msg.what = STORE_RECOMMEND_DATA_LOADING_SUCCESS;

                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(STORE_RECOMMEND_DATA_LOADING_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean isTrue = true;
            try {
                String strArry[] = new String[3];

                int i = 0;
                strArry[i++] = new String("cClubCode=T1200001");
                strArry[i++] = new String("iMenuSeq=" + menuSeq);
                strArry[i++] = new String("cType=" + 4);
                String plainXml = wsCall.callWebService(METHOD_NAME, strArry);

                XMLParserFactory xmlParserFactory = new XMLParserFactory(plainXml);
                // The "STORE" parser key selects the recommend parse for this method.
                storeRecommendList  = (ArrayList<StoreRecommendData>) xmlParserFactory.parse("STORE", METHOD_NAME);
            } catch (Exception e) {
                isTrue = false;
            }

            return isTrue;
        }
    }

    /**
     * 업종별 HomeLayout 서비스 요청
     */
    private class AsyncGetHomeLayoutInfoListTask extends AsyncTask<String, String, Boolean>
    {
        /**
         * Fetches the home layout for this screen, with cClassType=7, and posts it with
         * MSG_GETLAYOUT_SUCCESS or MSG_GETLAYOUT_FAIL.
         */
        private final String METHOD_NAME = "GetMainContentsList3";
        private HomeLayoutDataList layoutList = null;
        String              plainXml    = null;

        @Override
        protected void onPostExecute(Boolean isTrue)
        {
            super.onPostExecute(isTrue);

            if (isTrue)
            {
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
        protected Boolean doInBackground(String... params)
        {
            boolean isTrue = true;
            try
            {
                String strArry[] = new String[2];
                int i=0;
                strArry[i++] = new String("cClubCode=T1200001");
                strArry[i++] = new String("cClassType=" + 7);

                plainXml = ((WebServiceCall)mContext).callWebService(METHOD_NAME, strArry);
                XMLParserFactory xmlParserFactory = new XMLParserFactory(plainXml);
                // The "HOME" key makes the parser return a HomeLayoutDataList holding both the
                // layout rows and the icon menus.
                layoutList = (HomeLayoutDataList) xmlParserFactory.parse("HOME", METHOD_NAME);
            }
            catch (Exception e)
            {
                isTrue = false;
            }

            return isTrue;
        }
    }

    /**
     * 업종별 추천업소 View(LinearLayout)를 이분화 해서 보여주는 경우, 보여지는 상태를 동기화 하기 위해,
     * 현재 ViewPager 각 항목에 존재하는 업종별 추천 업소 데이터 중 v2, v3 라인의 라인 수가 가장 큰 값을 얻는다.
     * - Input param : 업소가 이분화된 조건(한 라인에 표시되는 업소 수 기준)
     */
    private int[] getItemMaxLineCountApartTheme(int clsNum) {
        int []lineCount = new int[64];      // 2차 테마 또는 1차 테마 하위 업종의 최대 수가 64개 이내라고 가정한다.

        int []retVal = new int[2];                  // 업소 데이터가 한줄(v3 또는 v2) 이내로 아별화 되서 보이기 위한 row 수

        // Returns null when there are no keyword rows, and updateKeywordTheme treats that as 0 and
        // 0.
        if(storeKeywordDataList == null || storeKeywordDataList.size() == 0)
            return null;

        // Scanning starts at the group of the first row's seq. A level-2 row opens a sub-group, a
        // level-3 row counts toward the open sub-group, and the next level-1 row closes the group.
        int iCurCode = storeKeywordDataList.get(0).getMenuSeq();
        int iDepth2  = -1;
        int rowCount = 0;
        int btnMaxCount = 0;
        boolean bLast = false;

        // The summing loop below reuses k. After it, the outer scan continues from there and
        // starts the next group at the row whose seq equals the stored iCurCode.
        for(int k = 0; k < storeKeywordDataList.size(); k ++) {
            if(storeKeywordDataList.get(k).getMenuSeq() == iCurCode) {
                // 다음 1차 항목을 만나지 못하면 마지막 그룹으로 남는다.
                bLast = true;
                for(int j = k + 1; j < storeKeywordDataList.size(); j ++) {
                    // iDepth2 counts the level-2 sub-groups in the current group minus one, so it
                    // is also the highest sub-group index filled in lineCount.
                    if(storeKeywordDataList.get(j).getMenuLevel() == 2) {
                        iDepth2++;
                        lineCount[iDepth2] = 0;
                    }
                    else if(storeKeywordDataList.get(j).getMenuLevel() == 3) {
                        lineCount[iDepth2] ++;
                    }
                    else if(storeKeywordDataList.get(j).getMenuLevel() == 1)
                    {
                        // 테마거나 업종별인 경우
                        k = 0;
                        // Rows per sub-group are count / clsNum + 1. With clsNum = 5 and
                        // sub-groups of 3 and 7 items, rows = (0 + 1) + (1 + 1) = 3 and iDepth2 =
                        // 1, giving a result of {3, 1}.
                        for(k = 0; k <= iDepth2; k ++) {
                            rowCount += (lineCount[k] / clsNum + 1);
                        }

                        // Keeps the largest row count and the largest sub-group index across all
                        // groups, so every tab is sized for the biggest one.
                        if(rowCount > retVal[0])
                            retVal[0] = rowCount;
                        if(btnMaxCount < iDepth2)
                            btnMaxCount = iDepth2;

                        // 다시 초기화 해준다.
                        iCurCode = storeKeywordDataList.get(j).getMenuSeq();
                        // Resets the counters for the next group. bLast becomes false because this
                        // group was closed by a level-1 row.
                        rowCount = 0;
                        iDepth2  = -1;

                        bLast = false;
                        break;
                    }
                }
            }
        }

        // A group that runs to the end of the list is never closed by a level-1 row, so it is
        // summed here with the same formula.
        if(bLast) {
            for(int k = 0; k <= iDepth2; k ++) {
                rowCount += (lineCount[k] / clsNum + 1);
            }

            if(rowCount > retVal[0])
                retVal[0] = rowCount;
            if(btnMaxCount < iDepth2)
                btnMaxCount = iDepth2;
        }

        // The second value is the largest zero-based sub-group index, not a count. For example, 2
        // sub-groups give 1.
        retVal[1] = btnMaxCount;

        // Logs both values for debugging.
        SLog.d(String.format("maxRow = %d, maxDivider = %d", retVal[0], retVal[1]));
        return retVal;
    }
    /*
     *
     * 업종별 테마 및 추천 상호 Update 자
     * ##################################################################################################
     */

    private LinearLayout bodyLayout;
    /**
     * Assigned only in onCreateView's login-required branch, and used by onActivityResult after
     * login returns.
     */
    private LinearLayout loginLayout;

}
