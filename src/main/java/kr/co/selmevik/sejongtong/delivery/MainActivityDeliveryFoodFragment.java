/*
 * Shows the delivery-food home screen: a search bar with a query-type spinner, a server-driven
 * list of content blocks, and a tabbed pager of theme pages. Loading runs as a chain of background
 * tasks that report through the shared handler. The layout list is fetched and rendered first,
 * then the recommended-store list, then the theme keyword list, whose level-1 entries each become
 * one tab. Each next task is started only from the handler, so the tabs appear only after the
 * recommend step succeeds. Login state, read through the application context cast to
 * WebServiceCall, decides whether the body or a login prompt is shown, and a finished login
 * rebuilds the tabs from the cached keyword list.
 */
package kr.co.selmevik.sejongtong.delivery;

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

public class MainActivityDeliveryFoodFragment extends Fragment  {
    private static final String TAG = MainActivityDeliveryFoodFragment.class.getSimpleName();

    /**
     * Message codes understood by handler. The success and fail pairs below are posted by the
     * background tasks' onPostExecute; this code is accepted and ignored.
     */
    public final int APART_MENU_TEST = 1;

    public final int STORE_THEME_KEYWORD_LOADING_SUCCESS = 10, STORE_THEME_KEYWORD_LOADING_FAIL = 11;

    public final int STORE_RECOMMEND_DATA_LOADING_SUCCESS = 20, STORE_RECOMMEND_DATA_LOADING_FAIL = 21;

    public final int
            MSG_GETLAYOUT_SUCCESS = 31,
            MSG_GETLAYOUT_FAIL = 32;

    public final int SUB_TAB_MENU_REFRESH = 41;

    public final int MSG_FRAGMENTMENU_INIT = 50;

    /**
     * Set from the recommend task's message and passed unchanged to every theme page; stays null
     * until that task succeeds.
     */
    private ArrayList<StoreRecommendData> storeRecommendDataList = null;
    /**
     * Flat theme list in server order: menu level 1 starts a tab, level 2 opens a new row counter
     * and level 3 counts one item in the current counter; read by updateKeywordTheme and
     * getItemMaxLineCountApartTheme.
     */
    private ArrayList<ApartThemeKeywordData> storeKeywordDataList = null;

    /**
     * Created in onCreateView; SetInitTabName, onActivityResult and onDestroyView all work through
     * it.
     */
    private DeliveryFoodThemePagerAdapter adapterStoreKeywordTheme = null;

    private ViewPager viewPager_store = null;
    private TabLayout tabLayout_store = null;
    private NestedScrollView scrollTop = null;

    private ImageButton btnSearch = null;
    private EditText searchText = null;
    private Spinner mQueryTypeSpinner = null;
    /**
     * Label of the selected spinner entry, sent as the QUERYTYPE extra; this default applies until
     * the spinner reports a selection.
     */
    private String  mQueryType = "상호";

    /**
     * The application context cast to WebServiceCall; every server call, account check and popup
     * lookup goes through it.
     */
    private WebServiceCall wsCall = null;
    private Context mContext = null;

    private LinearLayoutManager mLayoutManager = null;
    private LinearLayout mContentLayout = null;

    private Boolean bPopupEntered = false;

    private LinkMenuEventListener linkMenuEventListener = null;

    private String tabName = "";  // 초기 선택될 Tab 이름 (SetInitTabName()을 통해 저장)

    private HomeLayoutDataList homeLayoutDataList = null;

    /**
     * Assigned only when onCreateView shows the login prompt; onActivityResult uses them for
     * request 1004, which only that prompt's button starts.
     */
    private LinearLayout loginLayout = null;
    private LinearLayout bodyLayout = null;

    /**
     * Stores the listener handed to every content view and theme page; it must be set before the
     * loading chain renders, or those views receive null.
     */
    public void SetParam(LinkMenuEventListener mListener)
    {
        linkMenuEventListener = mListener;
    }

    /**
     * Remembers the tab to open and, when the tabs already exist, selects the first page whose
     * title equals it. A null name returns right after storing; an empty name is stored but
     * selects nothing. When the adapter has no pages yet, updateKeywordTheme applies the stored
     * name after it adds them.
     */
    public void SetInitTabName(String tabName)
    {
        this.tabName = tabName;
        if (tabName == null || adapterStoreKeywordTheme == null)
            return;
        if (tabName.length() > 0)
        {
            for(int i = 0; i < adapterStoreKeywordTheme.getCount(); i++)
            {
                // Titles come from the adapter, so the name must equal a level-1 title exactly,
                // without the prefix that updateKeywordTheme adds only to the page's own heading.
                if (adapterStoreKeywordTheme.getPageTitle(i).equals(tabName) == true) {
                    tabLayout_store.getTabAt(i).select();
                    // The scroll to the top is posted 100 ms later on a Handler bound to the
                    // calling thread's Looper instead of running inside the tab selection.
                    Handler handler = new Handler();
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            scrollTop.fullScroll(NestedScrollView.FOCUS_UP);
                        }
                    };
                    handler.postDelayed(run, 100);
                    break;
                }
            }
        }
    }

    /**
     * Builds the search controls, attaches the tab pager and starts the task that begins the
     * loading chain. Any exception is logged and turned into the theme-failure toast, and the
     * possibly partial view is still returned.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.fragment_main_delivery_menu, null);

            mContext = getActivity().getApplicationContext();
            // The application object must implement WebServiceCall, or this cast throws and the
            // catch below shows the failure toast.
            wsCall = (WebServiceCall) mContext;

            viewPager_store = (ViewPager) rootView.findViewById(R.id.viewpager_store);
            // The pager's state is not saved or restored with the parent hierarchy, so after
            // recreation it starts from the pages updateKeywordTheme adds.
            viewPager_store.setSaveFromParentEnabled(false);

            scrollTop = (NestedScrollView) rootView.findViewById(R.id.scrollTop);

            mQueryTypeSpinner = (Spinner) rootView.findViewById(R.id.sp_querytype);
            String[] queryItems = getResources().getStringArray(R.array.store_manual_query_type);
            ArrayAdapter<String> adapterQueryType = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, queryItems);
            mQueryTypeSpinner.setAdapter(adapterQueryType);

            mQueryTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The selected label itself becomes mQueryType and picks the hint; a label
                    // other than the three compared here leaves the previous hint in place.
                    mQueryType = (String) parent.getItemAtPosition(position);

                    if(mQueryType.equals("상호"))
                    {
                        searchText.setHint(getResources().getString(R.string.hint_tab_store_keyword));
                    } else if (mQueryType.equals("테마")) {
                        searchText.setHint(getResources().getString(R.string.hint_tab_store_theme));
                    } else if (mQueryType.equals("메뉴")) {
                        searchText.setHint(getResources().getString(R.string.hint_tab_store_menu));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            btnSearch = (ImageButton) rootView.findViewById(R.id.btnSearch);
            searchText = (EditText) rootView.findViewById(R.id.tvSearch);

            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty text only shows a hint toast. Otherwise DeliveryFoodListQueryActivity
                    // gets the typed text as both title and name, fixed menu-sequence extras,
                    // three empty keywords and the current query type.
                    String query = searchText.getText().toString();

                    // 검색어가 입력되지 않으면 검색하지 않는다.
                    if(query == null || query.length() == 0)
                    {
                        Toast.makeText(getActivity(), R.string.hint_tab_deliveryfood_keyword, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Intent intent = new Intent(getActivity().getApplicationContext(), DeliveryFoodListQueryActivity.class);
                    intent.putExtra("TITLE", searchText.getText().toString());
                    intent.putExtra("NAME", searchText.getText().toString());
                    intent.putExtra("MENUSEQ", 0);
                    intent.putExtra("MENUSEQ_0", 2);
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

            // Search 입력시
            searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                    boolean handled = false;
                    // Only the IME search action is handled; other actions return false so the
                    // default handling runs. An empty query is still consumed, with the toast.
                    // This path sends no MENUSEQ extras, unlike the search button.
                    if (action == EditorInfo.IME_ACTION_SEARCH) {
                        String query = searchText.getText().toString();

                        // 검색어가 입력되지 않으면 검색하지 않는다.
                        if(query == null || query.length() == 0)
                        {
                            Toast.makeText(getActivity(), R.string.hint_tab_deliveryfood_keyword, Toast.LENGTH_SHORT).show();
                            return true;
                        }

                        Intent intent = new Intent(getActivity().getApplicationContext(), DeliveryFoodListQueryActivity.class);
                        intent.putExtra("TITLE", searchText.getText().toString());
                        intent.putExtra("NAME", searchText.getText().toString());
                        intent.putExtra("KEYWORD1", "");
                        intent.putExtra("KEYWORD2", "");
                        intent.putExtra("KEYWORD3", "");
                        intent.putExtra("QUERYTYPE", mQueryType);

                        startActivity(intent);

                        handled = true;
                    }
                    return handled;
                }
            });

            // The adapter uses the child fragment manager so its pages belong to this fragment; it
            // starts empty and is filled by updateKeywordTheme at the end of the loading chain.
            adapterStoreKeywordTheme = new DeliveryFoodThemePagerAdapter(getChildFragmentManager());
            viewPager_store.setAdapter(adapterStoreKeywordTheme);
            tabLayout_store = (TabLayout) rootView.findViewById(R.id.tabs_store);
            // Tabs are built from the adapter's page titles and are rebuilt whenever the adapter
            // notifies a change.
            tabLayout_store.setupWithViewPager(viewPager_store);

            mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setAutoMeasureEnabled(true);

            mContentLayout = (LinearLayout) rootView.findViewById(R.id.content_ll);

            // Starts the chain: layout, then recommend list, then theme keywords, each next task
            // started from handler. THREAD_POOL_EXECUTOR lets it run alongside other AsyncTasks
            // instead of waiting on the serial executor.
            new AsyncGetHomeLayoutInfoListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // 로그인이 필요한 메뉴인데 로그인되어 있지 않으면 로그인 화면을 보여준다.
            if( wsCall.getListBannerAndPopup().isFragmentMenuLoginService("0", "배달") == true &&
                    wsCall.getAccount().isLogin() == false ){
                // The body is only hidden; the loading chain started above still runs, so the
                // content is already built when login succeeds.
                bodyLayout = (LinearLayout) rootView.findViewById(R.id.ll_bodyContent);
                loginLayout = (LinearLayout) rootView.findViewById(R.id.ll_requiredLoginContent);

                bodyLayout.setVisibility(LinearLayout.GONE);
                loginLayout.setVisibility(LinearLayout.VISIBLE);

                ImageButton btn = (ImageButton) rootView.findViewById(R.id.btnLoginService);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //로그인 처리 함.
                        Intent intentLogin = new Intent(mContext, AccountLoginActivity.class);
                        intentLogin.putExtra("MODE", "login");
                        // Request code 1004 is matched in onActivityResult to swap the prompt back
                        // to the body.
                        startActivityForResult(intentLogin, 1004);
                    }
                });
            }
        }
        catch(Exception e){
            SLog.e(e.getMessage());

            // Any setup error reuses the theme-failure code, so the user sees the theme-loading
            // toast.
            handler.sendEmptyMessage(STORE_THEME_KEYWORD_LOADING_FAIL);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A null mContext means onCreateView never reached its assignment, so nothing is checked.
        // MSG_FRAGMENTMENU_INIT, which selects main menu tab 0, is sent only when an account
        // exists, the menu adapter does not already report logged in, and the role ID is
        // non-empty.
        if(mContext == null) return;

        AccountData accountData = ((WebServiceCall) mContext).getAccount();

        // 현재 로그인 상태를 가져와야 함.
        if(accountData == null ||
                ((WebServiceCall) mContext).getFragmentMenuAdapter().getLoginStatus() == true ||
                accountData.getRoleID().equals("") == true) {
            return;
        }

        // 로그인 정보는 있는데 새로 화면이 그려지는 경우임.
        handler.sendEmptyMessage(MSG_FRAGMENTMENU_INIT);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes get only the superclass handling. On a successful login the body
        // replaces the prompt and the tabs are cleared, and the rebuild is posted 100 ms later so
        // it runs in a later message than the clearing. The rebuild uses the cached keyword list;
        // if that is still null, updateKeywordTheme returns and the theme task's own success
        // builds the tabs.
        if (requestCode == 1004) {
            if (wsCall.getAccount().isLogin()) {
                loginLayout.setVisibility(LinearLayout.GONE);
                bodyLayout.setVisibility(LinearLayout.VISIBLE);

                // 로그인 후 테마 탭을 다시 그린다.
                adapterStoreKeywordTheme.removeAllFragment();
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

    // 화면이 보이게 되면 배달맛집 팝업을 띄운다.
    @Override
    public void setMenuVisibility(boolean isVisibleToUser)
    {
        super.setMenuVisibility(isVisibleToUser);

        // Each time the fragment becomes visible, the popup named 배달맛집 is looked up 100 ms later.
        // Type 2 opens TongImageNoticePopupDialog as an activity with the popup's fields as
        // extras, type 1 goes through TongUtilClass.showPopupDialog with the same fields plus the
        // image size, and type 3 or any other value shows nothing.
        if (isVisibleToUser) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This can run before onCreateView, when mContext and wsCall are still null,
                    // so it stops there.
                    if(mContext == null) return;

                    ListBannerData.PopupDataItem d = wsCall.getListBannerAndPopup().getPopupData("배달맛집");

                    if(d != null)  {
                        if (d.getPopupType().equals("2")) {

                            final Intent intent = new Intent(getContext(), TongImageNoticePopupDialog.class);
                            intent.putExtra("SCREEN", "배달홈");
                            intent.putExtra("SECTION", "팝업창");
                            intent.putExtra("DESC", d.getTitle());
                            intent.putExtra("SEQ", d.getPopupSeq());
                            intent.putExtra("TITLE", d.getTitle());
                            intent.putExtra("LINKTYPE", d.getLinkUrlType());
                            intent.putExtra("URL", d.getLinkUrl());
                            // The image URL is a fixed host followed by the popup's directory and
                            // file name, joined with no separator added.
                            intent.putExtra("IMAGEURL", "http://content.example" + d.getImageDir() + d.getImageFile());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            getContext().startActivity(intent);
                        }
                        else if (d.getPopupType().equals("1"))
                            TongUtilClass.showPopupDialog(getContext(), mContext, d.getPopupSeq(), d.getLinkUrlType(), true, "배달홈", "팝업창", d.getTitle(), "", d.getLinkUrl(), "http://content.example"  + d.getImageDir() + d.getImageFile(), d.getImageWidth(), d.getImageHeight());
                        else if (d.getPopupType().equals("3"))
                            return;
                    }
                }
            }, 100);
        }
    }

    // 첫번째 팝업 데이터를 이미지 팝업 다이얼로그로 보여준다.
    private void showMyDialog(final Context context) {
        // No title bar, not closed by touching outside, but the back key still cancels it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_image_notice_popup_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        // Element 0 is read without a check, so the popup list must hold at least one item before
        // this is called.
        ArrayList popupDataList = wsCall.getPopupDataList();
        ListBannerData.PopupDataItem popupData = (ListBannerData.PopupDataItem) popupDataList.get(0);
        final String mLinkType = popupData.getLinkUrlType();
        final String mTitle = popupData.getTitle();
        final String mLinkURL = popupData.getLinkUrl();
        String imageUrl = "http://content.example" + popupData.getImageDir() + popupData.getImageFile();

        ImageView imageView = (ImageView) dialog.findViewById(R.id.noticeContentImage);
        // Both callbacks return false, so Glide still applies the loaded image, or its own failure
        // handling, to imageView.
        Glide.with(context).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);

        TextView btnCloseToday = (TextView) dialog.findViewById(R.id.btnCloseToday);
        TextView btnLink = (TextView) dialog.findViewById(R.id.btnLink);
        TextView btnClose = (TextView) dialog.findViewById(R.id.btnClose);

        // Only dismisses the dialog, exactly as btnClose does.
        btnCloseToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link type string must parse as an integer, or parseInt throws inside this
                // click handler before the dialog is dismissed.
                TongUtilClass.linkURLParser(context, Integer.parseInt(mLinkType), true, "배달홈", "팝업링크", mTitle, mLinkURL, "", null);
                dialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 화면 크기의 85%로 다이얼로그를 띄운다.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: a 1080 x 1920 screen gives a 918 x 1632 window; the int casts drop any
        // fraction.
        dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.85), (int) (metrics.heightPixels * 0.85));
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        // Clears the adapter's pages while the pager still exists; the next onCreateView creates a
        // new adapter.
        adapterStoreKeywordTheme.removeAllFragment();
        super.onDestroyView();
    }

    /**
     * Runs the loading chain on the Looper of the thread that creates the fragment, so every task
     * result is handled there in posting order. The first four codes return false directly; the
     * rest share the return at the end.
     */
    public final Handler handler = new Handler( new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean result = false;

            // 메뉴 정보는 2차로 가져오게 됨.
            if(msg.what == MSG_GETLAYOUT_SUCCESS)
            {
                // Content views are added to mContentLayout in order. Icon menu groups carry a
                // 1-based view position: position i+1 is drawn just before layout block i, and
                // positions past the last block are drawn after all blocks.
                homeLayoutDataList = (HomeLayoutDataList) msg.obj;

                int layoutcount = homeLayoutDataList.arrayLayoutList.size();

                try {
                    // With no layout blocks, every icon menu group is drawn, position by position,
                    // and the block loop below does nothing.
                    if(layoutcount == 0) {
                        int groupIndex = -1;
                        int menuSeq = 0;

                        for (int i = 0; i <  homeLayoutDataList.getIconMenuGroupCount(); i++)
                        {
                            // 아이콘 메뉴
                            menuSeq =  homeLayoutDataList.getIconMenuSeq(i);
                            // getIconMenuIndex returns -1 for a seq with no group, which skips it.
                            groupIndex =  homeLayoutDataList.getIconMenuIndex(menuSeq);
                            if (groupIndex != -1) {
                                int viewPos =  homeLayoutDataList.arrayIconMenuList.get(groupIndex).getViewPos();

                                menuSeq = -1;
                                groupIndex = 0;
                                // Each call receives the last seq and index found; the walk starts
                                // from seq -1 and index 0 and ends when -1 comes back, drawing one
                                // CustomViewTypeIconMenu per hit.
                                do {
                                    groupIndex =  homeLayoutDataList.getIconMenuIndex(menuSeq, groupIndex, viewPos);
                                    if (groupIndex != -1) {
                                        menuSeq = homeLayoutDataList.arrayIconMenuList.get(groupIndex).getIconMenuSeq();

                                        new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList, homeLayoutDataList.arrayIconMenuList.get(groupIndex).getIconMenuSeq(), linkMenuEventListener, R.string.s_delivery);
                                    }
                                } while (groupIndex != -1);
                            }
                        }
                    }

                    // Example: with 3 blocks, icon groups at position 1 appear before block 0,
                    // then a divider, then block 0's own view; positions 4 and higher are left for
                    // the extra-menu pass below.
                    for (int i = 0; i < layoutcount; i++) {
                        // 아이콘 메뉴가 있다면...
                        int groupIndex = 0;
                        int menuSeq = -1;
                        do {
                            groupIndex =  homeLayoutDataList.getIconMenuIndex(menuSeq, groupIndex, i + 1);
                            if (groupIndex != -1) {
                                menuSeq =  homeLayoutDataList.arrayIconMenuList.get(groupIndex).getIconMenuSeq();

                                new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList,  homeLayoutDataList.arrayIconMenuList.get(groupIndex).getIconMenuSeq(), linkMenuEventListener, R.string.s_delivery);
                            }
                        } while (groupIndex != -1);

                        HomeLayoutData dat =  homeLayoutDataList.arrayLayoutList.get(i);

                        // Every block gets a divider before it, even when its type matches none of
                        // the letters below and no view follows.
                        new CustomViewTypeDivider(getContext(), mContentLayout);

                        // The type letter selects the view class; each constructor receives
                        // mContentLayout and the object itself is not kept. K to N also parse
                        // desc1 as an int, and a non-numeric value throws into the catch, which
                        // skips the remaining blocks.
                        if( dat.getType().equals("A") )
                            new CustomViewTypeA(getContext(), mContentLayout, dat, linkMenuEventListener, R.string.s_delivery);
                        else if ( dat.getType().equals("B") )
                            new CustomViewTypeB(getContext(), mContentLayout, dat, linkMenuEventListener, R.string.s_delivery);
                        else if ( dat.getType().equals("C") )
                            new CustomViewTypeC(getContext(), mContentLayout, dat, linkMenuEventListener, R.string.s_delivery);
                        else if ( dat.getType().equals("D") )
                            new CustomViewTypeD(getContext(), mContentLayout, dat, linkMenuEventListener, R.string.s_delivery);
                        else if ( dat.getType().equals("E") )
                            new CustomViewTypeE(getContext(), mContentLayout, dat, linkMenuEventListener, R.string.s_delivery);
                        else if ( dat.getType().equals("F") )
                            new CustomViewTypeF(getContext(), mContentLayout, dat, linkMenuEventListener, R.string.s_delivery);
                        else if ( dat.getType().equals("G") )
                            new CustomViewTypeG(getContext(), mContentLayout, dat, linkMenuEventListener, R.string.s_delivery);
                        else if ( dat.getType().equals("H") )
                            new CustomViewTypeH(getContext(), mContentLayout, dat, linkMenuEventListener, R.string.s_delivery);
                        else if ( dat.getType().equals("I") )
                            new CustomViewTypeI(getContext(), mContentLayout, dat, linkMenuEventListener, R.string.s_delivery);
                        else if ( dat.getType().equals("J") )
                            new CustomViewTypeJ(getContext(), mContentLayout, dat, linkMenuEventListener, R.string.s_delivery);
                        else if ( dat.getType().equals("K") )
                            new CustomViewTypeK(getContext(), mContentLayout, dat, Integer.parseInt(dat.getDesc1()), linkMenuEventListener, R.string.s_delivery);
                        else if ( dat.getType().equals("L") )
                            new CustomViewTypeL(getContext(), mContentLayout, dat, Integer.parseInt(dat.getDesc1()), linkMenuEventListener, R.string.s_delivery);
                        else if ( dat.getType().equals("M") )
                            new CustomViewTypeM(getContext(), mContentLayout, dat, Integer.parseInt(dat.getDesc1()), linkMenuEventListener, R.string.s_delivery);
                        else if ( dat.getType().equals("N") )
                            new CustomViewTypeN(getContext(), mContentLayout, dat, Integer.parseInt(dat.getDesc1()), linkMenuEventListener, R.string.s_delivery);
                    }

                    // 만약 모든 layout타입이 끝나고도 더 설정되어 있는 아이콘메뉴들이 있다면...
                    if(layoutcount > 0 && homeLayoutDataList.checkExtraMenu(layoutcount) == true ) {
                        // Runs only when there were blocks and checkExtraMenu reports icon menus
                        // beyond them.
                        int groupIndex = -1;
                        int menuSeq = 0;

                        for (int i = 0; i <  homeLayoutDataList.getIconMenuGroupCount(); i++)
                        {
                            // 아이콘 메뉴
                            menuSeq =  homeLayoutDataList.getIconMenuSeq(i);
                            groupIndex =  homeLayoutDataList.getIconMenuIndex(menuSeq);
                            if (groupIndex != -1) {
                                int viewPos =  homeLayoutDataList.arrayIconMenuList.get(groupIndex).getViewPos();

                                // Only groups past the last block are drawn here; lower positions
                                // were already drawn inside the block loop.
                                if( viewPos > layoutcount ) {
                                    menuSeq = -1;
                                    groupIndex = 0;
                                    do {
                                        groupIndex = homeLayoutDataList.getIconMenuIndex(menuSeq, groupIndex, viewPos);
                                        if (groupIndex != -1) {
                                            menuSeq = homeLayoutDataList.arrayIconMenuList.get(groupIndex).getIconMenuSeq();

                                            new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList, homeLayoutDataList.arrayIconMenuList.get(groupIndex).getIconMenuSeq(), linkMenuEventListener, R.string.s_delivery);
                                        }
                                    } while (groupIndex != -1);
                                }
                            }
                        }
                    }
                }
                catch(Exception ee) {
                    // A rendering error shows its message as a toast; views already added stay,
                    // and the chain still continues below.
                    if (getContext() != null)
                        Toast.makeText(getContext(), ee.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // The recommend task starts whether rendering succeeded or not.
                new AsyncGetDeliveryFoodMenuRecommendListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return false;
            }
            else if(msg.what == MSG_GETLAYOUT_FAIL)
            {
                // 메뉴 정보는 2차로 가져오게 됨.
                new AsyncGetDeliveryFoodMenuRecommendListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return false;
            }
            else if(msg.what == SUB_TAB_MENU_REFRESH)
            {
                // 로그인 또는 로그아웃 후 화면을 갱신하기 위해 사용됨
                updateKeywordTheme();
                return false;
            }
            else if(msg.what == MSG_FRAGMENTMENU_INIT) {
                // 첫화면이 메인페이지가 되도록 처리한다.
                ((WebServiceCall) mContext).setMainFragmentMenuTabSelect(0);
                return false;
            }

            // For the codes below, each handled one leaves result false, so Handler's own
            // handleMessage also runs; an unknown code sets it true.
            if(msg.what == STORE_THEME_KEYWORD_LOADING_SUCCESS)
            {
                // The list is cached so a later SUB_TAB_MENU_REFRESH can rebuild the tabs without
                // another request.
                storeKeywordDataList = (ArrayList<ApartThemeKeywordData>) msg.obj;
                updateKeywordTheme();
            }
            else if(msg.what == STORE_THEME_KEYWORD_LOADING_FAIL)
            {
                Toast.makeText(getActivity(), R.string.err_msg_get_delivery_food_theme_data, Toast.LENGTH_SHORT).show();
            }
            else if(msg.what == STORE_RECOMMEND_DATA_LOADING_SUCCESS)
            {
                // The recommend list is stored before the theme task starts, so every theme page
                // built afterwards receives it.
                storeRecommendDataList = (ArrayList<StoreRecommendData>)msg.obj;

                // 메뉴 정보는 2차로 가져오게 됨.
                new AsyncGetDeliveryFoodThemeKeywordListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else if(msg.what == STORE_RECOMMEND_DATA_LOADING_FAIL)
            {
                // A failed recommend fetch ends the chain here: the theme task is not started and
                // no tabs are added.
                return false;
            }
            else if(msg.what == APART_MENU_TEST)
            {
                return false;
            }
            else
            {
                result = true;
            }
            return result;
        }
    });

    /**
     * Turns the cached keyword list into pager tabs, one SubFragmentDeliveryFoodHome per level-1
     * entry. addFragment appends, so when rebuilding the caller must clear the adapter first, or a
     * second set of tabs follows the first. Does nothing while the keyword list is null.
     */
    private void updateKeywordTheme()
    {
        if (storeKeywordDataList == null)
            return;

        int maxRowCount = 0, maxDividerCount = 0;

        final int maxAppCountPerRow = 5;  // 한 행당 보여지는 앱수를 정해놓는다.

        int[] maxLine = getItemMaxLineCountApartTheme(maxAppCountPerRow);

        // Null comes back only for an empty list, leaving both maxima at 0.
        if( maxLine != null )
        {
            maxRowCount = maxLine[0];
            maxDividerCount = maxLine[1];
        }

        // Each page gets the whole keyword and recommend lists, the listener, that entry's menu
        // seq, and the same row and divider maxima as every other page.
        for (int i = 0; i < storeKeywordDataList.size(); i++)
        {
            if (storeKeywordDataList.get(i).getMenuLevel() == 1)
            {
                SubFragmentDeliveryFoodHome fragmentAppTheme = new SubFragmentDeliveryFoodHome();
                fragmentAppTheme.setParam( getString(R.string.store_recommendtitle_prefix) + storeKeywordDataList.get(i).getTitle(), storeRecommendDataList, storeKeywordDataList, linkMenuEventListener, storeKeywordDataList.get(i).getMenuSeq(), maxRowCount, maxDividerCount, 6 );

                adapterStoreKeywordTheme.addFragment(fragmentAppTheme, storeKeywordDataList.get(i).getTitle());
            }
        }

        adapterStoreKeywordTheme.notifyDataSetChanged();

        // Applies the name stored by SetInitTabName; when no title matches, the selection is left
        // unchanged.
        if(tabName != null && tabName.length() > 0) {
            for (int i = 0; i < adapterStoreKeywordTheme.getCount(); i++) {
                if (adapterStoreKeywordTheme.getPageTitle(i).equals(tabName) == true) {
                    tabLayout_store.getTabAt(i).select();
                    break;
                }
            }
        }
    }


    /**
     * Returns {most rows, most dividers} over all level-1 groups. From each group's level-1 entry
     * it scans forward: level 2 opens a new counter, level 3 adds one to the current counter, and
     * the next level 1 closes the group. A group's rows are the sum of items / maxAppCountPerRow +
     * 1 over its counters, and its divider count is the last counter index. Example with 5 per
     * row: counters 3 and 7 give 1 + 2 = 3 rows and 1 divider; a counter of exactly 5 gives 2
     * rows.
     */
    private int[] getItemMaxLineCountApartTheme(int maxAppCountPerRow) {
        // Holds at most 64 counters per group; a 65th level-2 entry, or a level-3 entry before any
        // level 2 while lineCount is -1, indexes outside the array and throws.
        int[] lineitemcount = new int[64];  // 일단 64줄만 채크한다.
        int maxLineCount = 0, maxDividerCount = 0;

        if(storeKeywordDataList == null || storeKeywordDataList.size() == 0) {
            return null;
        }
        // The first entry's seq marks where the first scan begins; later groups start at the
        // level-1 entry that closed the previous one.
        int start = storeKeywordDataList.get(0).getMenuSeq();
        boolean lastroundcheck = true;

        int lineCount = -1;

        outer:
        for (int i = 0; i < storeKeywordDataList.size(); i++) {

            if (storeKeywordDataList.get(i).getMenuSeq() != start) {
                continue;
            }

            for (int j = i + 1; j < storeKeywordDataList.size(); j++) {
                if (storeKeywordDataList.get(j).getMenuLevel() == 2) {
                    lineCount++;
                    lineitemcount[lineCount] = 0;
                } else if (storeKeywordDataList.get(j).getMenuLevel() == 3) {
                    lineitemcount[lineCount]++;
                } else if (storeKeywordDataList.get(j).getMenuLevel() == 1) {
                    int totalline = 0;
                    // 바깥 루프의 인덱스를 줄 수를 세는 데 함께 사용한다.
                    for (i = 0; i <= lineCount; i++) {
                        totalline += (lineitemcount[i] / maxAppCountPerRow) + 1;
                    }

                    // The larger of this group's rows and the earlier maximum is kept.
                    if (maxLineCount > totalline) {
                        totalline = maxLineCount;
                    }
                    if (maxDividerCount < lineCount) {
                        maxDividerCount = lineCount;
                    }
                    maxLineCount = totalline;
                    lineCount = -1;
                    start = storeKeywordDataList.get(j).getMenuSeq();
                    lastroundcheck = true;
                    continue outer;
                }
            }
            // Reached when the scan hit the end of the list without another level-1 entry, so the
            // last group is totaled after the loop.
            lastroundcheck = false;
        }

        if (lastroundcheck == false) {
            int totalline = 0;
            for (int k = 0; k <= lineCount; k++) {
                totalline += (lineitemcount[k] / maxAppCountPerRow) + 1;
            }
            if (maxLineCount > totalline){
                totalline = maxLineCount;
            }
            maxLineCount = totalline;

            if (maxDividerCount < lineCount) {
                maxDividerCount = lineCount;
            }
        }

        int[] maxLineAndDivideCount = new int[2];

        maxLineAndDivideCount[0] = maxLineCount;
        maxLineAndDivideCount[1] = maxDividerCount;


        SLog.d(String.format("maxRow = %d, maxDivider = %d", maxLineCount, maxDividerCount));
        return maxLineAndDivideCount;
    }

    /**
     * Fetches the layout list for the fixed club code and class type and posts either success with
     * the parsed list or failure to handler.
     */
    private class AsyncGetHomeLayoutInfoListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetMainContentsList3";

        private HomeLayoutDataList layoutList = null;
        String plainXml = null;

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // onPostExecute runs on the main thread; the message is queued and handled after this
            // returns.
            if(result)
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
        protected Boolean doInBackground(String... params) {
            try {
                String[] param = new String[] {
                        "cClubCode=T1200001",
                        "cClassType=5"
                };
                // Network access and parsing run on the worker thread; any exception, including a
                // failed cast of the parser's result, reports failure.
                plainXml = wsCall.callWebService(METHOD_NAME, param);
                XMLParserFactory xmlParser = new XMLParserFactory(plainXml);
                layoutList = (HomeLayoutDataList) xmlParser.parse("HOME", METHOD_NAME);

                return true;
            }
            catch (Exception e) {
                return false;
            }
        }
    }



    // 추천 업체 리스트를 가져오는 AsyncTask
    private class AsyncGetDeliveryFoodMenuRecommendListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetClassRecommendBusinessList";

        private ArrayList<StoreRecommendData> storeRecommendList = null;

        /**
         * Sent as the iMenuSeq parameter; stays 0 unless assigned before the task executes.
         */
        private int menuSeq = 0;

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if(result)
            {
                Message msg = new Message();
                msg.obj = storeRecommendList;
                msg.what = STORE_RECOMMEND_DATA_LOADING_SUCCESS;
                handler.sendMessage(msg);
            }
            else
            {
                handler.sendEmptyMessage(STORE_RECOMMEND_DATA_LOADING_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                String[] param = new String[] {
                        "cClubCode=T1200001",
                        "iMenuSeq=" + menuSeq,
                        "cType=2"
                };
                String plainXml = wsCall.callWebService(METHOD_NAME, param);
                XMLParserFactory xmlParser = new XMLParserFactory(plainXml);
                // The STORE section of this method's reply is parsed; a null result still returns
                // true and is posted as success.
                storeRecommendList = (ArrayList<StoreRecommendData>) xmlParser.parse("STORE", METHOD_NAME);
                return true;
            }
            catch (Exception e) {
                return false;
            }
        }
    }

    // 테마 키워드 리스트를 가져오는 AsyncTask
    private class AsyncGetDeliveryFoodThemeKeywordListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetYearbookMenuList";

        private ArrayList<ApartThemeKeywordData> themeList = null;

        private ProgressDialog dialog = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if(result)
            {
                Message msg = new Message();
                msg.obj = themeList;
                msg.what = STORE_THEME_KEYWORD_LOADING_SUCCESS;
                handler.sendMessage(msg);
            }
            else
            {
                handler.sendEmptyMessage(STORE_THEME_KEYWORD_LOADING_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                String[] param = new String[] {
                        "cClubCode=T1200001",
                        "cType=2"
                };
                String plainXml = wsCall.callWebService(METHOD_NAME, param);
                XMLParserFactory xmlParser = new XMLParserFactory(plainXml);
                // The APART section is parsed; its order is what updateKeywordTheme and the row
                // counting rely on.
                themeList = (ArrayList<ApartThemeKeywordData>) xmlParser.parse("APART", METHOD_NAME);
                return true;
            }
            catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Keeps pages and titles in two lists filled together by addFragment, so index i of one
     * matches index i of the other. getItem hands out these stored fragments instead of creating
     * new ones.
     */
    static class DeliveryFoodThemePagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        private int mCurrentPosition = -1; // 현재 화면에 보여지는 Position 저장용 변수이며, adapter를 통해 제어 설정됨

        public DeliveryFoodThemePagerAdapter(FragmentManager fm) {
            // Only the page currently shown is resumed; the other live pages are held at the
            // started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        public void removeAllFragment() {
            mFragmentTitles.clear();
            mFragments.clear();
            //아래의 notifyDataSetChanged()을 호출함으로써 화면에 붙어있는 Fragment들을 모두 소멸시킨다.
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
        public int getItemPosition(Object object)  {
            // POSITION_NONE for every page makes each notifyDataSetChanged destroy and
            // re-instantiate all pages, which removeAllFragment and updateKeywordTheme depend on.
            return POSITION_NONE;
        }

        // 현재 활성화 되어 있는 Fragment의 Position을 저장하고 해당 위치의 높이를 Measure 한다.
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            // Measuring happens once per newly shown position and only after the page has a view;
            // otherwise mCurrentPosition is left unchanged so a later call retries. The container
            // must be a HeightWrappingViewPager, or the cast throws.
            if (position != mCurrentPosition) {
                Fragment fragment = (Fragment) object;
                HeightWrappingViewPager pager = (HeightWrappingViewPager) container;

                if (fragment != null && fragment.getView() != null) {
                    mCurrentPosition = position;
                    pager.measureCurrentView(fragment.getView());
                }
            }
        }

        // 각 Fragment 가 더이상 필요 없으면 지우기 위하여 Override 함.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            // After the superclass detaches the page, the fragment is also removed from its own
            // manager, using a commit that is allowed after state is saved instead of throwing
            // IllegalStateException.
            if(position <= getCount()) {
                FragmentManager manager = ((Fragment) object).getFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove((Fragment)object);
                trans.commitAllowingStateLoss();
            }
        }
    }
}
