/*
 * Runs one tab of the main screen: a keyword search box that opens DroneListActivity, a TabLayout
 * whose tabs are sub-fragments built from a menu list fetched from a web service, and a content
 * column filled with custom views described by a second fetched layout list. onCreateView wires
 * the views and starts two AsyncTasks on the thread pool; each posts its parsed result to handler,
 * which builds tabs or content on the handler's thread, so the two results may arrive in either
 * order. When the menu is marked as needing login, the body is swapped for a login or broker
 * prompt, and a successful login return clears the tabs and rebuilds them from the menu list
 * already stored. getItemMaxLineCountApartTheme derives the row and divider counts shared by every
 * tab, and setMenuVisibility shows a configured popup once the fragment becomes visible.
 */
package kr.co.selmevik.sejongtong.drone;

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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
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
 * 부동산브리핑 메인
 *
 */
public class MainActivityDroneFragment extends Fragment {
    private static final String TAG = MainActivityDroneFragment.class.getSimpleName();
    /**
     * Obtained in onCreateView; used only to hide the keyboard when the search button starts a
     * search.
     */
    private InputMethodManager imm = null;

    /**********************************************************
     * 상수 정의
     ***********************************************************/
    public final int APART_MENU_TEST = 0x0001;
    /**
     * Values for Message.what dispatched by handler's single if-else chain, so each must stay
     * distinct; the keyword and layout success codes carry their parsed list in Message.obj.
     */
    public final int APART_THEME_KEYWORD_LOADING_SUCCESS = 0x000A;
    public final int APART_THEME_KEYWORD_LOADING_FAIL = 0x000B;
    public final int APART_NEW_ENTRANCE_DATA_LOADING_SUCCESS = 0x0014;
    public final int APART_NEW_ENTRANCE_DATA_LOADING_FAIL = 0x0015;
    public final int MSG_GETLAYOUT_SUCCESS = 0x001F;
    public final int MSG_GETLAYOUT_FAIL = 0x0020;
    public final int SUB_TAB_MENU_REFRESH = 0x0029;  // 선택된 서브탭 메뉴 목록 갱신
    public final int MSG_FRAGMENTMENU_INIT = 0x0032;

    /**********************************************************
     * 배열 객체
     ***********************************************************/
    private ArrayList<ApartThemeKeywordData> apartKeywordDataList = null;   //아파트테마키워드 목록
    /**
     * Set when MSG_GETLAYOUT_SUCCESS arrives; the handler reads its layout rows, icon-menu groups
     * and icon-menu entries from here while filling mContentLayout.
     */
    private HomeLayoutDataList homeLayoutDataList = null;

    /**********************************************************
     * 어댑터
     ***********************************************************/
    private DroneThemePagerAdapter adapterApartKeywordTheme = null;

    /**********************************************************
     * 레이아웃 매니저
     ***********************************************************/
    private LinearLayoutManager mLayoutManager = null;

    /**********************************************************
     * 객체
     ***********************************************************/
    private ViewPager viewPager_apart = null;   //ViewPager instance
    private TabLayout tabLayout_apart = null;   //TabLayout instance
    private LinearLayout mContentLayout = null;   //컨텐츠 Layout instance
    private LinkMenuEventListener linkMenuEventListener = null;
    /**
     * The application context, assigned in onCreateView; it stays null before that, which
     * setMenuVisibility's delayed task and onResume check so that they do nothing.
     */
    private Context mContext = null;
    /**
     * The same application object as mContext, cast to WebServiceCall; it serves the background
     * web calls, the account state and the banner and popup settings.
     */
    private WebServiceCall wsCall = null;
    private ImageButton btnSearch = null;
    private EditText searchText = null;
    private View view = null;
    /**
     * Title of the tab to select once tabs exist; an empty string selects nothing, so the pager
     * stays on its first tab.
     */
    private String tabName = "";

    /**
     * Set only when onCreateView shows a gate: loginLayout then holds either the login prompt or
     * the broker prompt and bodyLayout the hidden content; without a gate both stay null.
     */
    private LinearLayout loginLayout = null;
    private LinearLayout bodyLayout = null;

    /**
     * The stored listener is passed by value to every custom view the handler builds from the
     * layout list, so it reaches them only if set before MSG_GETLAYOUT_SUCCESS is handled; views
     * built earlier keep whatever value it had then.
     */
    public void SetParam(LinkMenuEventListener listener)
    {
        linkMenuEventListener = listener;
    }

    /**
     * Compared with the tab titles at once if the tabs are built, and each time they are built. An
     * empty name keeps the default tab.
     */
    public void SetInitTabName(String tName)
    {
        tabName = tName;
        // The adapter exists from onCreateView on, even while it has no tabs; in that case the
        // title loop finds nothing and the name waits for updateKeywordTheme to apply it.
        if(adapterApartKeywordTheme != null)
            selectInitTab();
    }


    /**********************************************************
     * 생성자
     ***********************************************************/
    public MainActivityDroneFragment() {}

    /**
     * Inflates the layout, wires search, pager and tabs, starts both loading tasks and then
     * applies the login gate. Any exception is logged and reported through handler as a
     * keyword-loading failure, and whatever view was inflated is returned, possibly only partly
     * wired or null if inflation itself failed.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // With a null root the inflated root's layout_* attributes have no parent to apply to;
            // the caller's container receives the view afterwards.
            view = inflater.inflate(R.layout.fragment_main_drone_menu, null);
            mContext = getActivity().getApplicationContext();
            // Requires the application object to implement WebServiceCall; otherwise the
            // ClassCastException falls to the catch below and the user only sees the
            // keyword-loading error toast.
            wsCall = (WebServiceCall)mContext;
            imm = (InputMethodManager)getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            /*********************************************************************************************************************************************
             * 아파트테마키워드용
             *********************************************************************************************************************************************/
            //ViewPager instance화
            viewPager_apart = (ViewPager)view.findViewById(R.id.viewpager_apart);
            // Leaves the pager out of the parent's saved view state, so a recreated view does not
            // restore old pager state; tabs are instead rebuilt from freshly loaded data each time
            // the view is created.
            viewPager_apart.setSaveFromParentEnabled(false);

            btnSearch = view.findViewById(R.id.btnSearch);
            searchText = view.findViewById(R.id.tvSearch);

            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimming makes a whitespace-only entry count as empty, so it shows the hint
                    // toast instead of starting a search; the extras below still carry the
                    // untrimmed text.
                    String searchSttText = searchText.getText().toString().trim();
                    if(searchSttText!=null&&searchSttText.length()!=0)
                    {
                        // Hides the keyboard before leaving the screen; the keyboard search action
                        // below skips this step.
                        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

                        Intent intent = new Intent(mContext, DroneListActivity.class);
                        intent.putExtra("TITLE", searchText.getText().toString());
                        intent.putExtra("NAME", searchText.getText().toString());
                        intent.putExtra("KEYWORD1", "");
                        intent.putExtra("KEYWORD2", "");
                        intent.putExtra("KEYWORD3", "");
                        intent.putExtra("MENUSEQ_0", 8);
                        intent.putExtra("MENUSEQ_1", -1);
                        intent.putExtra("MENUSEQ_2", -1);
                        intent.putExtra("MENUSEQ_3", -1);
                        startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(getActivity(), R.string.hint_tab_drone_keyword, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Only IME_ACTION_SEARCH is consumed (returns true, whether or not a search starts);
            // every other action returns false so the default editor handling still runs.
            searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if(actionId ==  EditorInfo.IME_ACTION_SEARCH) {

                        // Unlike the button, this path adds no MENUSEQ_* extras.
                        String searchSttText = searchText.getText().toString().trim();
                        if(searchSttText!=null&&searchSttText.length()!=0)
                        {
                            Intent intent = new Intent(mContext, DroneListActivity.class);
                            intent.putExtra("TITLE", searchText.getText().toString());
                            intent.putExtra("NAME", searchText.getText().toString());
                            intent.putExtra("KEYWORD1", "");
                            intent.putExtra("KEYWORD2", "");
                            intent.putExtra("KEYWORD3", "");
                            startActivity(intent);
                        }
                        else
                        {
                            Toast.makeText(getActivity(), R.string.hint_tab_drone_keyword, Toast.LENGTH_SHORT).show();
                        }

                        return true;
                    }
                    return false;
                }
            });

            //ViewPager Adapter instance화
            adapterApartKeywordTheme = new DroneThemePagerAdapter(getChildFragmentManager());
            // setupWithViewPager makes the TabLayout take its tab labels from getPageTitle and
            // rebuild them whenever the adapter reports a data change, which updateKeywordTheme
            // relies on.
            viewPager_apart.setAdapter(adapterApartKeywordTheme);

            //TabLayout instance화
            tabLayout_apart = (TabLayout) view.findViewById(R.id.tabs_apart);
            tabLayout_apart.setupWithViewPager(viewPager_apart);

            /*********************************************************************************************************************************************
             * 공통/기타 컨텐츠
             *********************************************************************************************************************************************/
            mContentLayout = (LinearLayout) view.findViewById(R.id.content_ll);

            //아파트 키워드 테마 불러오기
            new AsyncGetApartThemeKeywordListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Both tasks run in parallel, and their results are handled independently, so the tabs
            // and the content column can appear in either order.
            new AsyncGetHomeLayoutInfoListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            //로그인이 필요한 서비스일 경우 처리한다.
            if(wsCall.getListBannerAndPopup().isFragmentMenuLoginService("0", "부동산브리핑")==true){

                if(!wsCall.getAccount().isLogin()) {
                    bodyLayout = view.findViewById(R.id.ll_bodyContent);
                    loginLayout = view.findViewById(R.id.ll_requiredLoginContent);

                    bodyLayout.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.VISIBLE);

                    ImageButton btnLoginService = view.findViewById(R.id.btnLoginService);
                    btnLoginService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, AccountLoginActivity.class);
                            intent.putExtra("MODE", "login");
                            // Request code 1004 is the one onActivityResult handles; it is only
                            // started from this login prompt, which is why loginLayout and
                            // bodyLayout are set when that result arrives.
                            startActivityForResult(intent, 1004);
                        }
                    });
                }
                else if(!wsCall.getAccount().getBrokerYN()){
                    bodyLayout = view.findViewById(R.id.ll_bodyContent);
                    loginLayout = view.findViewById(R.id.ll_requiredBrokerContent);

                    bodyLayout.setVisibility(View.GONE);
                    loginLayout.setVisibility(View.VISIBLE);

                    ImageButton btnBrokerJoinService = view.findViewById(R.id.btnBrokerJoinService);
                    btnBrokerJoinService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, AccountRealtyMemberAgreeActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }

        } catch (Exception e) {
            // Setup failures reuse the keyword failure code, so they surface as the same error
            // toast as a failed menu download.
            SLog.e(e.getMessage());
            handler.sendEmptyMessage(APART_THEME_KEYWORD_LOADING_FAIL);
        }

        return view;
    }

    /**
     * Handles only request 1004. After login it checks the charge-service flag (not the
     * login-service flag used in onCreateView) and, for a non-broker user, swaps in the broker
     * prompt and stops; otherwise it shows the body and rebuilds the tabs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {

            case 1004 : {   //로그인 결과 호출
               if(wsCall.getAccount().isLogin()) {
                    loginLayout.setVisibility(View.GONE);

                    if(wsCall.getListBannerAndPopup().isFragmentMenuChargeService("0", "부동산브리핑")==true){
                        if(!wsCall.getAccount().getBrokerYN()){
                            LinearLayout unRegisteredBrokerLayout = view.findViewById(R.id.ll_requiredBrokerContent);
                            bodyLayout.setVisibility(View.GONE);
                            unRegisteredBrokerLayout.setVisibility(View.VISIBLE);

                            ImageButton btnBrokerJoinService = view.findViewById(R.id.btnBrokerJoinService);
                            btnBrokerJoinService.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, AccountRealtyMemberAgreeActivity.class);
                                    startActivity(intent);
                                }
                            });
                            return;
                        }
                    }
                    loginLayout.setVisibility(View.GONE);
                    bodyLayout.setVisibility(View.VISIBLE);
                    // updateKeywordTheme appends tabs without clearing, so the adapter is emptied
                    // first; skipping this would show every tab twice after the refresh.
                    adapterApartKeywordTheme.removeAllFragment();
                    //탭 메뉴 목록을 다시 구성하여 화면갱신함
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(SUB_TAB_MENU_REFRESH);
                        }
                    }, 100);
                }
                else
                {
                    // Login was cancelled or failed; the login prompt stays visible so the user
                    // can try again.
                    Toast.makeText(mContext, "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Each time the fragment is marked menu-visible, the popup configured for this menu is looked
     * up after a 100 ms delay; type "2" opens TongImageNoticePopupDialog, type "1" uses
     * TongUtilClass.showPopupDialog, and any other type or a missing popup shows nothing.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if(menuVisible == true)
        {
            //팝업 띄우기위해 Delay 삽입
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Visibility can change before onCreateView has run, while mContext and wsCall
                    // are still null; the task then does nothing.
                    if(mContext == null) return;
                    ListBannerData.PopupDataItem popup = wsCall.getListBannerAndPopup().getPopupData("부동산브리핑");  //팝업정보를 가져온다.

                    if(popup != null)
                    {
                        if(popup.getPopupType().equals("2")){
                            Intent intent = new Intent(getContext(), TongImageNoticePopupDialog.class);
                            intent.putExtra("SCREEN", "부동산브리핑홈");
                            intent.putExtra("SECTION", "팝업창");
                            intent.putExtra("DESC", popup.getTitle());
                            intent.putExtra("SEQ", popup.getPopupSeq());
                            intent.putExtra("TITLE", popup.getTitle());
                            intent.putExtra("LINKTYPE", popup.getLinkUrlType());
                            intent.putExtra("URL", popup.getLinkUrl());
                            // The image address is the fixed prefix joined directly with the image
                            // directory and file name, so any separator between them must already
                            // be part of those two values.
                            intent.putExtra("IMAGEURL", "http://popup.example" + popup.getImageDir() + popup.getImageFile());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                        else if(popup.getPopupType().equals("1")){
                            TongUtilClass.showPopupDialog(getContext(), mContext, popup.getPopupSeq(), popup.getLinkUrlType(), true,
                                    "부동산브리핑홈", "팝업창", popup.getTitle(), "", popup.getLinkUrl(),
                                    "http://popup.example" + popup.getImageDir() + popup.getImageFile(), popup.getImageWidth(), popup.getImageHeight());                        }
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the tab list and the page fragments when the view goes away; the next
        // onCreateView creates a new adapter anyway.
        adapterApartKeywordTheme.removeAllFragment();
        super.onDestroyView();
    }

    /**
     * On resume, when an account exists, the fragment menu adapter does not report a logged-in
     * status and the role ID is non-empty, handler is asked to select tab 0 of the main fragment
     * menu.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mContext == null) return;
        AccountData account = ((WebServiceCall)mContext).getAccount();
        if(account != null) {
            if(!((WebServiceCall) mContext).getFragmentMenuAdapter().getLoginStatus()) {
                if(!account.getRoleID().equals(""))
                {
                    handler.sendEmptyMessage(MSG_FRAGMENTMENU_INIT);
                }
            }
        }
    }

    /**********************************************************
     * 핸들러
     ***********************************************************/
    public final Handler handler = new Handler(new Handler.Callback() {
        // Runs on the looper of the thread that constructed the fragment, so the AsyncTask results
        // and the delayed posts are all handled there, one at a time. Returning false from this
        // callback only hands the message on to Handler's own handleMessage, which a plain Handler
        // leaves empty.
        public boolean handleMessage(Message msg) {

            if(msg.what == APART_THEME_KEYWORD_LOADING_SUCCESS)
            {
                // Stores the list before building so later refreshes (SUB_TAB_MENU_REFRESH) and
                // getItemMaxLineCountApartTheme can reuse it; a null list is stored too and leaves
                // the tabs untouched.
                apartKeywordDataList = (ArrayList<ApartThemeKeywordData>) msg.obj;
                updateKeywordTheme();
            }
            else if(msg.what == APART_THEME_KEYWORD_LOADING_FAIL)
            {
                Toast.makeText(getActivity(), R.string.err_msg_get_apart_theme_data, Toast.LENGTH_SHORT).show();
            }
            else if(msg.what == SUB_TAB_MENU_REFRESH)
            {
                updateKeywordTheme();
            }
            else if(msg.what == MSG_FRAGMENTMENU_INIT) {
                ((WebServiceCall)mContext).setMainFragmentMenuTabSelect(0);
            }
            else if(msg.what == APART_MENU_TEST)
            {

            }
            else if(msg.what == APART_NEW_ENTRANCE_DATA_LOADING_SUCCESS)
            {
                return true;
            }
            else if(msg.what == APART_NEW_ENTRANCE_DATA_LOADING_FAIL)
            {
            }
            else if (msg.what == MSG_GETLAYOUT_SUCCESS)
            {
                // Builds the content column in order: for each layout row i, the icon-menu entries
                // at view position i+1 come first, then a divider, then the row's own view. With
                // no layout rows, every icon-menu group is drawn at its own position instead. The
                // constructed views are not kept; each constructor receives mContentLayout.
                homeLayoutDataList = (HomeLayoutDataList) msg.obj;

                int maxLayoutCount = homeLayoutDataList.arrayLayoutList.size();
                try{
                    // No layout rows: each icon-menu group's first entry supplies the view
                    // position, and all entries found at that position are drawn in turn.
                    if(maxLayoutCount == 0)
                    {
                        for(int i=0; i<homeLayoutDataList.getIconMenuGroupCount(); i++) {
                            int index = homeLayoutDataList.getIconMenuIndex(homeLayoutDataList.getIconMenuSeq(i));
                            if(index != -1) {
                                int pos = homeLayoutDataList.arrayIconMenuList.get(index).getViewPos();
                                int seqPos = -1;
                                int lastPos = 0;

                                // The three-argument lookup is fed the previous match's seq and
                                // index each round, starting from -1 and 0, and the loop ends at
                                // the first -1; every match found before that becomes one
                                // icon-menu view.
                                for(;;) {
                                    int newPos = homeLayoutDataList.getIconMenuIndex(seqPos, lastPos, pos);
                                    if(newPos != -1) {
                                        seqPos = homeLayoutDataList.arrayIconMenuList.get(newPos).getIconMenuSeq();
                                        lastPos = newPos;

                                        new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList, homeLayoutDataList.arrayIconMenuList.get(newPos).getIconMenuSeq()
                                                , linkMenuEventListener, R.string.s_drone);
                                    }
                                    if(newPos == -1) break;
                                }
                            }
                        }
                    }
                    for(int i=0; i<maxLayoutCount; i++) {
                        // View positions are 1-based against the 0-based rows: with three rows,
                        // icon menus at positions 1, 2 and 3 are drawn above rows 0, 1 and 2
                        // respectively.
                        int pos = i+1;
                        int seqPos = -1;
                        int lp = 0;
                        int newPos = 0;
                        for(;;)
                        {
                            newPos = homeLayoutDataList.getIconMenuIndex(seqPos,lp, pos);
                            if(newPos != -1) {
                                seqPos = homeLayoutDataList.arrayIconMenuList.get(newPos).getIconMenuSeq();
                                lp = newPos;
                                new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList, homeLayoutDataList.arrayIconMenuList.get(newPos).getIconMenuSeq()
                                        , linkMenuEventListener, R.string.s_drone);
                            }
                            if(newPos == -1) break;
                        }

                        HomeLayoutData data = homeLayoutDataList.arrayLayoutList.get(i);
                        // The divider is added before every row, including the first, and also
                        // before rows whose type matches none of the letters below, which then get
                        // a divider only.
                        new CustomViewTypeDivider(getContext(), mContentLayout);

                        if(data.getType().equals("A")) {
                            new CustomViewTypeA(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_drone);
                        }
                        else if(data.getType().equals("B")) {
                            new CustomViewTypeB(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_drone);
                        }
                        else if(data.getType().equals("C")) {
                            new CustomViewTypeC(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_drone);
                        }
                        else if(data.getType().equals("D")) {
                            new CustomViewTypeD(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_drone);
                        }
                        else if(data.getType().equals("E")) {
                            new CustomViewTypeE(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_drone);
                        }
                        else if(data.getType().equals("F")) {
                            new CustomViewTypeF(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_drone);
                        }
                        else if(data.getType().equals("G")) {
                            new CustomViewTypeG(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_drone);
                        }
                        else if(data.getType().equals("H")) {
                            new CustomViewTypeH(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_drone);
                        }
                        else if(data.getType().equals("I")) {
                            new CustomViewTypeI(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_drone);
                        }
                        else if(data.getType().equals("J")) {
                            new CustomViewTypeJ(getContext(), mContentLayout, data, linkMenuEventListener, R.string.s_drone);
                        }
                        else if(data.getType().equals("K")) {
                            // Types K to N also take desc1 as an integer; a non-numeric desc1
                            // throws NumberFormatException, which the catch below turns into a
                            // toast, and the remaining rows are not built.
                            new CustomViewTypeK(getContext(), mContentLayout, data, Integer.parseInt(data.getDesc1()), linkMenuEventListener, R.string.s_drone);
                        }
                        else if(data.getType().equals("L")) {
                            new CustomViewTypeL(getContext(), mContentLayout, data, Integer.parseInt(data.getDesc1()), linkMenuEventListener, R.string.s_drone);
                        }
                        else if(data.getType().equals("M")) {
                            new CustomViewTypeM(getContext(), mContentLayout, data, Integer.parseInt(data.getDesc1()), linkMenuEventListener, R.string.s_drone);
                        }
                        else if(data.getType().equals("N")) {
                            new CustomViewTypeN(getContext(), mContentLayout, data, Integer.parseInt(data.getDesc1()), linkMenuEventListener, R.string.s_drone);
                        }
                    }

                    // Icon-menu groups beyond the layout count are appended after the last
                    // layout row. This happens only when checkExtraMenu reports such groups.
                    if(maxLayoutCount > 0) {
                        boolean res = homeLayoutDataList.checkExtraMenu(maxLayoutCount);
                        if(res == true) {
                            for(int i=0; i<homeLayoutDataList.getIconMenuGroupCount(); i++) {
                                int index = homeLayoutDataList.getIconMenuIndex(homeLayoutDataList.getIconMenuSeq(i));
                                if(index != -1) {
                                    int pos = homeLayoutDataList.arrayIconMenuList.get(index).getViewPos();
                                    // Only groups placed after the last row are drawn here; with
                                    // three rows a group at position 4 or higher qualifies, while
                                    // positions 1 to 3 were already drawn in the row loop.
                                    if(pos > maxLayoutCount) {
                                        int lp = 0;
                                        int seqPos = -1;

                                        for(;;) {
                                            int newPos = homeLayoutDataList.getIconMenuIndex(seqPos, lp, pos);
                                            if(newPos != -1) {
                                                seqPos = homeLayoutDataList.arrayIconMenuList.get(newPos).getIconMenuSeq();
                                                lp = newPos;
                                                new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList, homeLayoutDataList.arrayIconMenuList.get(newPos).getIconMenuSeq()
                                                        , linkMenuEventListener, R.string.s_drone);
                                            }
                                            if(newPos == -1) break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch(Exception e) {
                    // Views added before the failure stay on screen; the toast is skipped when the
                    // fragment is no longer attached.
                    if(getContext() != null) {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            else if (msg.what == MSG_GETLAYOUT_FAIL)
            {
                // A failed layout download is dropped silently, leaving the content column empty.
                return true;
            }
            else
            {
                return true;
            }

            return false;
        }
    });

    /**********************************************************
     * 테스크 선언
     ***********************************************************/
    //아파트 키워드 테마 불러오기
    private class AsyncGetApartThemeKeywordListTask extends AsyncTask<String, String, Boolean> {
        /**
         * Sent to callWebService as the method name and also given to the parser to pick how the
         * XML is read.
         */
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

            // A successful call can still carry a null list if the parser produced none;
            // updateKeywordTheme ignores that case.
            if (result) {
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
                String[] sParam = {"cClubCode=T1200001",
                        "cType="+ "8"};

                // Blocking network call made on the pool thread; any exception from the call, the
                // parse or the unchecked cast returns false, which becomes the error toast.
                String succeeded = wsCall.callWebService(METHOD_NAME, sParam);
                themeList = (ArrayList<ApartThemeKeywordData>) new XMLParserFactory(succeeded).parse("APART", METHOD_NAME);
            } catch (Exception e) {
                return false;
            }
            return true;
        }
    }

    /**
     * Downloads and parses the content layout list for the content column; success posts
     * MSG_GETLAYOUT_SUCCESS with the list, failure posts MSG_GETLAYOUT_FAIL.
     */
    private class AsyncGetHomeLayoutInfoListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetMainContentsList3";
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
        protected Boolean doInBackground(String... params) {
            try {
                String[] sParam = {"cClubCode=T1200001",
                        "cClassType=B"};

                plainXml = wsCall.callWebService(METHOD_NAME, sParam);
                // The "HOME" key with this method name makes the parser return a
                // HomeLayoutDataList; a different result type fails the cast and counts as a
                // failure.
                layoutList = (HomeLayoutDataList) new XMLParserFactory(plainXml).parse("HOME", METHOD_NAME);
            } catch (Exception e) {
                return false;
            }
            return true;
        }
    }

    /**********************************************************
     * 뷰페이저 2nd 메뉴 어댑터 정의
     ***********************************************************/
    static class DroneThemePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Parallel lists: addFragment appends to both and removeAllFragment clears both, so index
         * i of each always refers to the same tab.
         */
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();
        /**
         * Position whose page was last measured; -1 makes the first setPrimaryItem call measure.
         */
        private int mCurrentPosition = -1;

        public DroneThemePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        /**
         * Together with getItemPosition returning POSITION_NONE, the change notice makes the pager
         * drop every page it currently holds.
         */
        public void removeAllFragment() {
            mFragmentTitles.clear();
            mFragments.clear();
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than creating one, so the pager gets the
            // fragment that updateKeywordTheme configured with setParam.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return (mFragments == null)? 0: mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

        /**
         * Requires the pager in the layout to be a HeightWrappingViewPager, since the container is
         * cast to it. The current page is measured only when the position changes and its view
         * already exists; if the view is not ready, mCurrentPosition stays unchanged and the next
         * call tries again.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, @NonNull Object object) {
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
         * After the base class has handled the page, the fragment is also removed in its own
         * transaction through its fragment manager; commitAllowingStateLoss lets this run even
         * after the host's state has been saved, where a plain commit would throw.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            super.destroyItem(container, position, object);
            if(position <= getCount()) {
                FragmentManager manager = ((Fragment) object).getFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                trans.remove((Fragment) object);
                trans.commitAllowingStateLoss();
            }
        }

        /**
         * Treating every page as gone makes each notifyDataSetChanged rebuild the pages from
         * mFragments instead of keeping old fragments by position.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**********************************************************
     * 메소드 정의
     ***********************************************************/
    private void updateKeywordTheme()
    {
        // Nothing is built until the keyword list has arrived; both
        // APART_THEME_KEYWORD_LOADING_SUCCESS and SUB_TAB_MENU_REFRESH end here.
        if(apartKeywordDataList == null){
            return;
        }

        // With 5 items per line; a null result (empty list) leaves both counts at 0.
        int[] lineCount = getItemMaxLineCountApartTheme(5);
        int maxRow = 0;
        int maxDivider = 0;
        if(lineCount !=null) {
            maxRow = lineCount[0];
            maxDivider = lineCount[1];
        }

        for(int i=0;i<apartKeywordDataList.size();i++) {
            // Only level-1 items become tabs. Each tab gets the whole list with its own menuSeq,
            // the maxRow and maxDivider shared by all tabs, and a last argument of 4 for the tab
            // titled 행정관서 and 6 for every other tab.
            if (apartKeywordDataList.get(i).getMenuLevel() == 1) //메뉴레벨 1 만 탭메뉴로 인식
            {
                SubFragmentDroneHome subFragmentDroneHome = new SubFragmentDroneHome();
                subFragmentDroneHome.setParam(iTongConstant.Menu_1st_Category.Drone, apartKeywordDataList, apartKeywordDataList.get(i).getMenuSeq(), maxRow, maxDivider,
                        apartKeywordDataList.get(i).getTitle().equals("행정관서") ? 4 : 6);
                adapterApartKeywordTheme.addFragment(subFragmentDroneHome, apartKeywordDataList.get(i).getTitle());
            }
        }

        //테스크 작업완료후 처리
        adapterApartKeywordTheme.notifyDataSetChanged();
        // Runs after the change notice so the TabLayout already holds the new tabs that the title
        // search indexes into.
        selectInitTab();
    }

    /**
     * Selects the first tab whose title equals tabName exactly; with no match, or an empty name,
     * the selection is left unchanged.
     */
    private void selectInitTab() {
        if(tabName != null && tabName.length() > 0) {
            for(int i=0; i<adapterApartKeywordTheme.getCount(); i++)
            {
                if(adapterApartKeywordTheme.getPageTitle(i).equals(tabName))
                {
                    TabLayout.Tab tab = tabLayout_apart.getTabAt(i);
                    tab.select();
                    break;
                }
            }
        }
    }

    /**
     * Expects the list in tree order: each level-1 head followed by its level-2 entries, each
     * level-2 entry followed by its level-3 entries. For one group the line count is the sum over
     * its level-2 entries of (level-3 count / lineItemCount) + 1; result[0] is the largest such
     * sum over all groups and result[1] the largest last level-2 index (count minus one). Example
     * with 5 per line: a group with level-2 entries holding 7 and 3 items gives 7/5+1 = 2 plus
     * 3/5+1 = 1, so 3 lines, and index 1.
     */
    private int[] getItemMaxLineCountApartTheme(int lineItemCount)
    {
        // Holds the level-3 count of each level-2 entry in the current group; a group may have at
        // most 64 level-2 entries, and a level-3 entry must follow a level-2 entry so that lpos is
        // not -1.
        int[] data = new int[64];
        int lpos = -1;
        boolean testSkip = true;
        int maxIndex = 0;
        int maxLine = 0;

        int[] result = new int[2];

        if(apartKeywordDataList == null || apartKeywordDataList.size() == 0)
        {
            return null;
        }

        // The first list item is taken as the first group's head, so the list must start with a
        // level-1 entry.
        int level1Group = apartKeywordDataList.get(0).getMenuSeq();

        nextItem:
        for(int i=0; i<apartKeywordDataList.size(); i++) {
            // Groups are found by menuSeq; after a group is tallied, the scan looks for the item
            // whose menuSeq matches the next head.
            if(apartKeywordDataList.get(i).getMenuSeq() == level1Group) {

                for(int pos = i+1; pos <apartKeywordDataList.size(); pos++) {

                    if (apartKeywordDataList.get(pos).getMenuLevel() == 2) {
                        lpos += 1;
                        data[lpos] = 0;
                    } else if (apartKeywordDataList.get(pos).getMenuLevel() == 3) {
                        data[lpos] += 1;
                    } else if (apartKeywordDataList.get(pos).getMenuLevel() == 1) {
                        int tempMax = 0;
                        // i를 합산 인덱스로 재사용하므로 다음 그룹 검색은 앞쪽 위치부터 다시 진행된다
                        for (i = 0; i <= lpos; i++) {
                            tempMax += (data[i] / lineItemCount) + 1;
                        }
                        if (tempMax > maxLine)
                            maxLine = tempMax;
                        if(lpos > maxIndex)
                            maxIndex = lpos;
                        level1Group = apartKeywordDataList.get(pos).getMenuSeq();
                        lpos = -1;
                        testSkip = true;
                        continue nextItem;
                    }
                }
                testSkip = false;
            }
        }

        // The last group has no following level-1 entry to trigger its tally inside the loop, so
        // it is tallied here.
        if(testSkip == false) {
            int tempMax = 0;
            for (int j = 0; j <= lpos; j++) {
                tempMax += (data[j] / lineItemCount) + 1;
            }
            if (tempMax > maxLine)
                maxLine = tempMax;
            if(lpos > maxIndex)
                maxIndex = lpos;
        }
        result[0] = maxLine;
        result[1] = maxIndex;
        // Logs the two results before returning them to updateKeywordTheme.
        SLog.d(String.format("maxRow = %d, maxDivider = %d", maxLine, maxIndex));

        return result;
    }


}
