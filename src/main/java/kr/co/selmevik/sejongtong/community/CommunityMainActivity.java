/*
 * Shows one community board as a paged list of posts, with a category bar or a board information
 * panel above it, keyword search and a write button. onCreate reads the board settings from the
 * intent and starts the category task. That task's result reaches the handler, which builds the
 * header view and starts the first content task. Every content fetch follows the same order:
 * optionally clear bbsListData, append a null loading row, notify the adapter, then run
 * AsyncGetBBSContentListTask, whose result comes back through the handler and is merged by
 * updateBBSContentList. The adapter and this class share bbsListData, and the current page,
 * selected category and search flag decide what each request asks for.
 */
package kr.co.selmevik.sejongtong.community;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.BBSListData;
import kr.co.selmevik.sejongtong.data.CommunityCategoryData;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;

/**
 * Implements View.OnClickListener so the back, search and write buttons share one onClick method;
 * initLayout registers this activity on each of them.
 */
public class CommunityMainActivity extends AppCompatActivity  implements View.OnClickListener {
    private static final String TAG = CommunityMainActivity.class.getSimpleName();

    /**
     * Message codes for the handler. The tasks and the category buttons post them, and
     * handleMessage dispatches on msg.what. The content SUCCESS message carries a BBSListData in
     * obj, and SEL_CHANGED carries the pressed Button.
     */
    public final int COMMUNITY_BBS_CATEGORY_LIST_SUCCESS = 20;
    public final int COMMUNITY_BBS_CATEGORY_LIST_FAIL = 21;
    public final int COMMUNITY_BBS_CATEGORY_SEL_CHANGED = 22;
    public final int COMMUNITY_STANDALONE_CATEGORY_INFO_SUCCESS = 40;
    public final int COMMUNITY_STANDALONE_CATEGORY_INFO_FAIL = 41;
    public final int COMMUNITY_BBS_CONTENT_LIST_SUCCESS = 30;
    public final int COMMUNITY_BBS_CONTENT_LIST_FAIL = 31;

    /**
     * Set to this activity in onCreate and used for dialogs, toasts, drawables and intents built
     * inside listeners, where "this" would be the listener.
     */
    private Context context = null;
    private LinearLayout contentLL = null;

    // 글 목록뷰
    private RecyclerView bbsListView = null;
    /**
     * The adapter is given the same bbsListData object, so every change made to that list here
     * must be followed by a matching notify call on the adapter.
     */
    private CommunityMainListAdapter bbsListAdpater = null;
    private LinearLayoutManager layoutManager = null;

    // 한번에 15개 콘텐트만 로드되도록 한다
    private final int iItemsPerPage = 15;
    /**
     * Sent as iCurrentPage in each content request. It is reset to 1 whenever the list is rebuilt,
     * and it is raised by one only after a page returns at least one row.
     */
    private int iCurrentPage = 1;       // 현재 리스트 페이지(1부터 시작)
    // Only the most recently started content request may update the list.
    private int iContentRequestSeq = 0;

    /**
     * A null element in arrayList marks the loading row. getCount holds the total reported by the
     * server, which onLoadMore compares with the number of loaded rows.
     */
    private BBSListData bbsListData = new BBSListData();

    private ViewPager viewPager = null;

    // 드로어 LAYOUT
    private DrawerLayout mDrawerLayout = null;

    private LinearLayout emptyListLayout = null;

    /**
     * Filled by the category task on a background thread and read on the main thread once the
     * handler receives the result. Its size decides how many category buttons are used.
     */
    private ArrayList<CommunityCategoryData> bbsCategoryList = null; // 카테고리 리스트

    /**
     * Category code sent with content requests. "000" is the tag of button 0 and is removed from
     * the request. The search path sets this to an empty string, so after a search any category
     * button counts as a new selection.
     */
    private String lastSelectedCaetegory = "000";
    /**
     * Compared with category names to preselect a button. bInitCategorySelected records that this
     * preselection has already started a fetch.
     */
    private String initSelectCategoryName = "";
    private boolean bInitCategorySelected = false;

    // 인텐트로 넘어오는 값
    private int initBoardNo = 3; // 게시판 마스타 코드
    /**
     * "B" selects the standalone information panel, the caption title and a two-option search. Any
     * other value uses the category bar.
     */
    private String initBoardType = "A";  // 게시판 종류
    private String initCaptionTitle;    // 상단 캡션 바 타이틀


    // 검색창
    private InputMethodManager imm = null;
    /**
     * Re-created on every search click, so only the latest popup is referenced here.
     */
    private PopupWindow searchPopupWindow;
    /**
     * Tag of the chosen search option, kept across popups. "004" makes the keyword the member
     * sequence number instead of typed text.
     */
    private String searchMethod = "003";
    private String searchKeyword = "";
    /**
     * When true, content requests send the search type and keyword with an empty category. A
     * category choice and the refresh after writing a post set it back to false.
     */
    private Boolean flagSearchOptionQuired = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_community_main);

        context = this;

        Intent intent = getIntent();
        // Extras override the defaults only when present. getString returns null for a missing
        // key, which is mapped to "000" or "A". getInt returns 0, which is mapped to 3. A missing
        // or empty caption falls back to the community title string.
        if (intent != null) {
            if (intent.getExtras() != null) {
                initSelectCategoryName = intent.getExtras().getString("CATEGORY");
                lastSelectedCaetegory = intent.getExtras().getString("CATEGORY_CODE");
                if (lastSelectedCaetegory == null) {
                    lastSelectedCaetegory = "000";
                }
                initBoardNo = intent.getExtras().getInt("BOARD_NO");
                if(initBoardNo == 0){
                    initBoardNo = 3;
                }
                initBoardType = intent.getExtras().getString("BOARD_TYPE");
                if (initBoardType == null) {
                    initBoardType = "A";
                }
                initCaptionTitle = intent.getExtras().getString("CAPTION_TITLE");
                if (initCaptionTitle == null || initCaptionTitle.length() == 0) {
                    initCaptionTitle = getResources().getString(R.string.s_community_title);
                }
            }
        }

        // Must run before the category task, because the handler's result path uses contentLL, the
        // adapter and the list view set up there.
        initLayout();

        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // queueing behind them on the default serial executor.
        new AsyncGetBBSCategoryListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        SLog.toServer2(context, "게시판메인", "게시판메인", "view", "게시판메인OPEN", "", "");

    }

    /**
     * Binds views, the adapter and the paging listener. Every handler branch relies on the fields
     * assigned here.
     */
    private void initLayout() {
        // 입력기
        imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        ImageButton backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);

        ImageButton btnSearch = findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(this);

        // 타이틀
        TextView titleTv = findViewById(R.id.titleTv);
        // Type B shows the caption extra parsed as HTML. Other types show the second title string
        // for board 7 and the default community title for every other board.
        if(initBoardType.equals("B")){
           titleTv.setText(Html.fromHtml(initCaptionTitle)); // 게시판 이름 설정
        }else {
           if(initBoardNo == 7){
               titleTv.setText(getString(R.string.s_community_title_2));
           }else{
               titleTv.setText(getString(R.string.s_community_title));
           }
        }

        // 컨텐츠
        contentLL = findViewById(R.id.content_ll);

        // 글 목록 뷰
        bbsListView = findViewById(R.id.bbsListView);

        // 드로러
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // Locked closed, so the drawer cannot be opened by a swipe.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        emptyListLayout = findViewById(R.id.emptyListView);

        // 리스트
        bbsListView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(context);
        bbsListView.setLayoutManager(layoutManager);

        // The adapter also gets the list view and board type. setPageItemCount passes it the same
        // page size that content requests send.
        bbsListAdpater = new CommunityMainListAdapter(context, (WebServiceCall) getApplicationContext(), bbsListData, bbsListView, initBoardType);
        bbsListAdpater.setPageItemCount(iItemsPerPage);
        bbsListView.setAdapter(bbsListAdpater);

        //  리스트 페이징 처리 리스너 추가
        bbsListAdpater.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null row is the loading placeholder. It is appended before the size check, so
                // the comparison below leaves it out. For example, with a total of 40 and 15 rows
                // loaded, the size becomes 16, and 15 is less than 40, so the next page is fetched.
                bbsListData.arrayList.add(null);
                bbsListAdpater.notifyItemInserted(bbsListData.arrayList.size() - 1);

                if (bbsListData.getCount() > bbsListData.arrayList.size() - 1) {
                    // The fetch is posted through the handler with a 10 ms delay rather than
                    // started directly inside the adapter callback.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new AsyncGetBBSContentListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }, 10);
                } else {
                    // No more rows exist. The loading row just added is removed again, and
                    // notifyItemRemoved gets the new size, which equals the removed row's old
                    // index.
                    bbsListData.arrayList.remove(bbsListData.arrayList.size() - 1);
                    bbsListAdpater.notifyItemRemoved(bbsListData.arrayList.size());

                    Toast.makeText(CommunityMainActivity.this, "목록 마지막 입니다.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(this);
    }

    /**
     * Finishes the activity when the back key is pressed. Every other key returns false without
     * calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // 이전 화면으로
                    finish();
                    return true;
            }
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        int btnId = v.getId();
        // Any exception raised while handling a click is shown as a long toast carrying its
        // message.
        try {
            if (btnId == R.id.backBtn) {
                // 이전 화면으로
                finish();
            } else if (btnId == R.id.btnSearch) {
                // A new popup is inflated on each search click, so its option highlighting is
                // rebuilt from searchMethod every time.
                LayoutInflater layoutInflater = getLayoutInflater();
                final View popupView = layoutInflater.inflate(R.layout.community_search_popup_view, null);

                // 돋보기 버튼 아래에 나오도록 너비는 WRAP_CONTENT
                searchPopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                initContentSearchPopupView(popupView);
                // A focusable popup lets its keyword EditText receive keyboard input.
                searchPopupWindow.setFocusable(true);
                searchPopupWindow.showAsDropDown(v);

                // 취소 버튼
                Button cancelBtn = popupView.findViewById(R.id.cancelBtn);
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText searchKeywordET = popupView.findViewById(R.id.searchKeywordET);
                        imm.hideSoftInputFromWindow(searchKeywordET.getWindowToken(), 0);
                        searchPopupWindow.dismiss();
                    }
                });

                // 확인 버튼
                Button confirmBtn = popupView.findViewById(R.id.confirmBtn);
                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 입력창 닫기
                        EditText searchKeywordET = popupView.findViewById(R.id.searchKeywordET);
                        imm.hideSoftInputFromWindow(searchKeywordET.getWindowToken(), 0);

                        // 팝업창 닫기
                        searchPopupWindow.dismiss();

                        // 검색어 가져오기
                        searchKeyword = "";
                        if (searchMethod.equals("004")) {
                            // 내가 작성한 글 (사용자 아이디로 검색한다)
                            WebServiceCall wsCall = (WebServiceCall) getApplicationContext();
                            searchKeyword = String.valueOf(wsCall.getAccount().getMemberSeq());
                        } else {
                            // 그외에는 입력한 글로 검색한다
                            if (searchKeywordET != null) {
                                searchKeyword = searchKeywordET.getText().toString().trim();
                            }
                        }

                        // For option "004" the keyword is the member sequence number, so only a
                        // blank typed search ends up empty. An empty keyword shows a toast and
                        // leaves the list untouched.
                        if (searchKeyword.length() == 0) {
                            Toast.makeText(CommunityMainActivity.this, "검색할 키워드가 입력되지 않았습니다.", Toast.LENGTH_SHORT).show();
                        } else {
                            // 초기화
                            lastSelectedCaetegory = "";
                            flagSearchOptionQuired = true;
                            resetBBSCategoryListMenuView(null);

                            bbsListData.arrayList.clear();
                            iCurrentPage = 1;
                            bbsListAdpater.setLoaded();
                            bbsListAdpater.notifyDataSetChanged();

                            bbsListData.arrayList.add(null);
                            bbsListAdpater.notifyItemInserted(bbsListData.arrayList.size() - 1);

                            new AsyncGetBBSContentListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        }
                    }
                });

                // Focuses the keyword field and toggles the soft keyboard so typing can start
                // right away.
                EditText searchKeywordET = popupView.findViewById(R.id.searchKeywordET);
                searchKeywordET.requestFocus();
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS,1);
            }  else if (btnId == R.id.fab) {
                WebServiceCall wsCall = (WebServiceCall) getApplicationContext();

                // Writing needs a login plus either the standalone board privilege or the
                // anonymous category check for the current board and category.
                if (wsCall.getAccount().isLogin() && (wsCall.checkStandAloneBoardPrivilege(initBoardNo, lastSelectedCaetegory, initBoardType, wsCall.getAccount().getMemberSeq())
                        || wsCall.checkAnonymousCommunityCategory(initBoardNo, lastSelectedCaetegory))) {
                    Intent addNewIntent = new Intent(v.getContext(), CommunityAddNewActivity.class);
                    addNewIntent.putParcelableArrayListExtra("BBSCATEGORYLIST", bbsCategoryList);
                    addNewIntent.putExtra("CALLMODE", 0);   // 0-글쓰기
                    addNewIntent.putExtra("BCODE", initBoardNo);
                    addNewIntent.putExtra("BOARD_TYPE", initBoardType);
                    String tmpStr = "";
                    // For type B the current category item's member sequence string is passed as
                    // ALONE_USER_LIST. Other types pass an empty string.
                    if (initBoardType.equals("B")) {
                        CommunityCategoryData cData = wsCall.getCommunityCategoryItem(initBoardNo, lastSelectedCaetegory);
                        tmpStr = cData.getMemberSeq();
                    }

                    addNewIntent.putExtra("ALONE_USER_LIST", tmpStr);
                    addNewIntent.putExtra("WRITER", wsCall.getAccount().getMemberSeq());
                    addNewIntent.putExtra("WRITERNAME", wsCall.getAccount().getNickName());
                    addNewIntent.putExtra("WRITERPROFILEIMG", wsCall.getAccount().getProfileImage());
                    addNewIntent.putExtra("CATEGORY", lastSelectedCaetegory);
                    // Request code 1003 brings control back to onActivityResult, which reloads the
                    // list on RESULT_OK.
                    startActivityForResult(addNewIntent, 1003);
                } else {
                    // 로그인을 하지 않았으면...
                    if (!wsCall.getAccount().isLogin()) {
                        new AlertDialog.Builder(context).setTitle("로그인 확인")
                                .setMessage("글 작성을 위해서는 로그인이 필요합니다. 로그인 하시겠습니까?")
                                .setCancelable(false).setPositiveButton("예", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent loginIntent = new Intent(context, AccountLoginActivity.class);
                                loginIntent.putExtra("MODE", "login");
                                startActivityForResult(loginIntent, 1004);
                            }
                        }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
                    } else {
                        Toast.makeText(context, "글쓰기 권한이 없습니다.", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 검색창
     */
    private void initContentSearchPopupView(final View parent) {
        // Option buttons are looked up by id. Each one's tag is the search type code that becomes
        // searchMethod and is sent as vcSearchType.
        final int[] categoryBtnIds = {R.id.category_btn_1, R.id.category_btn_2, R.id.category_btn_3, R.id.category_btn_4};
        final EditText et = parent.findViewById(R.id.searchKeywordET);
        for (int i = 0; i < categoryBtnIds.length; i++) {
            Button btn = parent.findViewById(categoryBtnIds[i]);
            if (btn == null) continue;

            // Type B boards offer only the first two options. The last two are INVISIBLE rather
            // than GONE, so they still keep their space.
            if (initBoardType.equals("B") && i >= 2) {
                btn.setVisibility(View.INVISIBLE);
            } else {
                btn.setVisibility(View.VISIBLE);
            }

            // Only the button whose tag matches the remembered searchMethod is highlighted. The
            // others keep the layout's own look.
            if (btn.getTag().toString().equals(searchMethod)) {
                btn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_community_rounded_style_2));
                btn.setTextColor(Color.WHITE);
            }

            btn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final Button btn = (Button) v;
                    // Option "004" needs a login. When logged in, it becomes the method and the
                    // text field is cleared and disabled, because the keyword will come from the
                    // account. When logged out, a login prompt with request 1005 appears and
                    // searchMethod stays unchanged.
                    if (btn.getTag().toString().equals("004")) {
                        // 로그인 여부 판단하여
                        WebServiceCall wsCall = (WebServiceCall) getApplicationContext();
                        if (wsCall.getAccount().isLogin()) {
                            resetContentSearchPopupView(parent, btn);
                            searchMethod = btn.getTag().toString();

                            et.setText("");
                            et.setHint("내가 작성한 글 전체를 조회합니다.");
                            et.setEnabled(false);
                        } else {
                            new AlertDialog.Builder(context).setTitle("로그인 확인")
                                    .setMessage("내가 작성한 글 확인을 위해서는 로그인이 필요합니다. 로그인 하시겠습니까?")
                                    .setCancelable(false).setPositiveButton("예", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(context, AccountLoginActivity.class);
                                    intent.putExtra("MODE", "login");
                                    startActivityForResult(intent, 1005);
                                }
                            }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    } else {
                        // Any other option becomes the method and re-enables the text field, which
                        // undoes the state left by "004".
                        resetContentSearchPopupView(parent, btn);
                        searchMethod = btn.getTag().toString();

                        et.setHint("검색할 키워드를 입력하세요");
                        et.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * 검색 팝업창 초기화
     */
    private void resetContentSearchPopupView(View v, Button btn) {
        final int[] categoryBtnIds = {R.id.category_btn_1, R.id.category_btn_2, R.id.category_btn_3, R.id.category_btn_4};
        for (int i = 0; i < categoryBtnIds.length; i++) {
            Button b = (Button) v.findViewById(categoryBtnIds[i]);
            if (b == null) continue;
            // Every search option button is repainted as unselected.
            b.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_community_rounded_style_1));
            b.setTextColor(Color.BLACK);
        }

        // btn is painted after the loop, so it ends up the only highlighted option. The caller,
        // not this method, updates searchMethod.
        btn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_community_rounded_style_2));
        btn.setTextColor(Color.WHITE);
    }

    /**
     * 버튼 클릭 이벤트 처리
     *
     * @param v
     */
    public void onButtonClick(View v) throws Throwable {
        v.getId();
    }

    /**
     * 액티비티로부터 다시 호출된 경우
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1003 is the write screen. On RESULT_OK, type B reloads the current category from page 1.
        // Other types leave search mode and select button 0, and that reset starts the fetch.
        if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                // 글쓰기 화면에서 돌아온 경우 글 목록을 refresh한다
                if (initBoardType.equals("B")) {
                    bbsListData.arrayList.clear();
                    iCurrentPage = 1;
                    bbsListAdpater.setLoaded();
                    bbsListAdpater.notifyDataSetChanged();

                    bbsListData.arrayList.add(null);
                    bbsListAdpater.notifyItemInserted(bbsListData.arrayList.size() - 1);

                    new AsyncGetBBSContentListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // 글목록 새로고침 하기
                    // 전체 글 보기로 초기화 시켜서 리스트를 재조회한다
                    flagSearchOptionQuired = false;
                    Button btn = (Button) contentLL.findViewById(R.id.category_btn_0);
                    resetBBSCategoryListMenuView(btn);
                }
            }
        } else if (requestCode == 1005) {  // 로그인 후 돌아오기
            if (resultCode == Activity.RESULT_OK) {
                WebServiceCall wsCall = (WebServiceCall) getApplicationContext();
                if (wsCall.getAccount().isLogin() == false) {
                    Toast.makeText(context, "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                // 글을 쓰기 위해서 로그인 요청한 경우
                WebServiceCall wsCall = (WebServiceCall) getApplicationContext();
                // The same checks as the write button are applied after returning from login.
                if (wsCall.getAccount().isLogin() && (wsCall.checkStandAloneBoardPrivilege(initBoardNo, lastSelectedCaetegory, initBoardType, wsCall.getAccount().getMemberSeq())
                        || wsCall.checkAnonymousCommunityCategory(initBoardNo, lastSelectedCaetegory))) {
                    Intent addNewIntent = new Intent(context, CommunityAddNewActivity.class);
                    addNewIntent.putParcelableArrayListExtra("BBSCATEGORYLIST", bbsCategoryList);
                    addNewIntent.putExtra("CALLMODE", 0);   // 0-글쓰기
                    addNewIntent.putExtra("BCODE", initBoardNo);
                    addNewIntent.putExtra("BOARD_TYPE", initBoardType);
                    String tmpStr = "";
                    if (initBoardType.equals("B")) {
                        CommunityCategoryData cData = wsCall.getCommunityCategoryItem(initBoardNo, lastSelectedCaetegory);
                        tmpStr = cData.getMemberSeq();
                    }

                    addNewIntent.putExtra("ALONE_USER_LIST", tmpStr);
                    addNewIntent.putExtra("WRITER", wsCall.getAccount().getMemberSeq());
                    addNewIntent.putExtra("WRITERNAME", wsCall.getAccount().getNickName());
                    addNewIntent.putExtra("WRITERPROFILEIMG", wsCall.getAccount().getProfileImage());
                    addNewIntent.putExtra("CATEGORY", lastSelectedCaetegory);
                    startActivityForResult(addNewIntent, 1003);
                } else {
                    Toast.makeText(context, "로그인이 되지 않았거나 글쓰기 권한이 없습니다.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 결과값 처리 핸들러
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {


            try {
                // Runs on the main thread. Any exception in these branches is logged and reported.
                // A failed content fetch removes its loading row; the other FAIL messages have no
                // action beyond the toast shown by the task.
                if (msg.what == COMMUNITY_BBS_CATEGORY_LIST_SUCCESS) {
                    initBBSCategoryListMenuView();

                    // 글목록 가져오기
                    if (!bInitCategorySelected) {
                        bbsListData.arrayList.add(null);
                        bbsListAdpater.notifyItemInserted(bbsListData.arrayList.size() - 1);

                        new AsyncGetBBSContentListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else if (msg.what == COMMUNITY_BBS_CATEGORY_LIST_FAIL) {
                } else if (msg.what == COMMUNITY_STANDALONE_CATEGORY_INFO_SUCCESS) {
                    initStandAloneCategoryInfoView();

                    // 글목록 가져오기
                    if (!bInitCategorySelected) {
                        bbsListData.arrayList.add(null);
                        bbsListAdpater.notifyItemInserted(bbsListData.arrayList.size() - 1);

                        new AsyncGetBBSContentListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else if (msg.what == COMMUNITY_STANDALONE_CATEGORY_INFO_FAIL) {

                } else if (msg.what == COMMUNITY_BBS_CATEGORY_SEL_CHANGED) {
                    // A category choice ends search mode before the reset, so the new request
                    // filters by category again.
                    flagSearchOptionQuired = false;
                    resetBBSCategoryListMenuView((Button) msg.obj);
                } else if (msg.what == COMMUNITY_BBS_CONTENT_LIST_SUCCESS) {
                    updateBBSContentList((BBSListData) msg.obj);
                } else if (msg.what == COMMUNITY_BBS_CONTENT_LIST_FAIL) {
                    // Only a trailing null is removed, so no real row is dropped when the loading
                    // row is already gone.
                    int last = bbsListData.arrayList.size() - 1;
                    if (last >= 0 && bbsListData.arrayList.get(last) == null) {
                        bbsListData.arrayList.remove(last);
                        bbsListAdpater.notifyItemRemoved(last);
                    }
                    bbsListAdpater.setLoaded();
                }

            } catch (Exception e) {
                SLog.e(TAG + " - " + e.getMessage());
                // setLoaded is also called here, so a failed update leaves the adapter in the same
                // state as a finished load.
                bbsListAdpater.setLoaded();
                Toast.makeText(context, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }

            return false;
        }
    });


    /**
     * 카테고리를 선택한 결과 보여지는 정보를 리셋하고 글 목록을 가져온다
     * 전체 카테고리는 append되는 값이 없다
     */
    private void resetBBSCategoryListMenuView(Button selBtn) {
        final int[] categoryBtnIds = {R.id.category_btn_0, R.id.category_btn_1, R.id.category_btn_2, R.id.category_btn_3, R.id.category_btn_4, R.id.category_btn_5,
                R.id.category_btn_6, R.id.category_btn_7, R.id.category_btn_8, R.id.category_btn_9, R.id.category_btn_10, R.id.category_btn_11};
        // Buttons 0 through the category count are in use, one per category plus button 0, and
        // only those are repainted as unselected. With a null argument the method stops after
        // repainting. With a button, it selects that category and rebuilds the list.
        for (int i = 0; i < categoryBtnIds.length; i++) {
            Button b = (Button) contentLL.findViewById(categoryBtnIds[i]);
            if (b == null) continue;
            if (i <= bbsCategoryList.size()) {
                b.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_community_rounded_style_1));
                b.setTextColor(Color.BLACK);
            }
        }

        // 선택한 버튼만 색상 변경하기
        if (selBtn != null) {
            selBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_community_rounded_style_2));
            selBtn.setTextColor(Color.WHITE);

            // 글 목록 갱신을 위한 카테고리 선택되었음을 설정하고 글 목록 가져오기 실행
            lastSelectedCaetegory = selBtn.getTag().toString();
            bbsListAdpater.setCategoryName(selBtn.getText().toString());
            // Rebuild order: clear, page 1, setLoaded, full notify, then one loading row and the
            // request. That loading row is the one updateBBSContentList removes first.
            bbsListData.arrayList.clear();
            iCurrentPage = 1;
            bbsListAdpater.setLoaded();
            bbsListAdpater.notifyDataSetChanged();

            bbsListData.arrayList.add(null);
            bbsListAdpater.notifyItemInserted(bbsListData.arrayList.size() - 1);

            new AsyncGetBBSContentListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
    }

    /**
     * 부서게시판(독립게시판) 카테고리를 선택하지 않고 바로 게시글 리스트를 보여주기 때문에 카테고리 정보 정보를 보여주기 위한 부분
     */
    private void initStandAloneCategoryInfoView() {
        WebServiceCall wsCall = (WebServiceCall) getApplicationContext();
        Boolean bShowInfoData = false;

        if (bbsCategoryList != null) {
            // Looks up the current board and category. The panel is inflated into contentLL only
            // when at least one of company, phone, address, address detail or description is
            // non-empty.
            final CommunityCategoryData item = wsCall.getCommunityCategoryItem(initBoardNo, lastSelectedCaetegory);
            if (item != null) {
                if ((item.getCompanyNm().length() > 0 || item.getGPhone().length() > 0 || item.getAddr().length() > 0 || item.getAddrDesc().length() > 0 || item.getDesc().length() > 0)) {
                    LayoutInflater vi = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View inflaterTmp = vi.inflate(R.layout.community_board_standalone_category_info, null);
                    contentLL.addView(inflaterTmp);

                    TextView valueTxv = (TextView) contentLL.findViewById(R.id.companyName);
                    valueTxv.setText(item.getCompanyNm());
                    if (item.getCompanyNm() != null && item.getCompanyNm().length() > 0) {
                        valueTxv.setVisibility(View.VISIBLE);
                        bShowInfoData = true;
                    } else {
                        LinearLayout areaLayout = (LinearLayout) contentLL.findViewById(R.id.area_company);
                        areaLayout.setVisibility(View.GONE);
                    }


                    valueTxv = (TextView) contentLL.findViewById(R.id.telNo);
                    valueTxv.setText(item.getGPhone());
                    ImageButton iBtn = (ImageButton) contentLL.findViewById(R.id.tel_btn);
                    // When a phone number exists, both the number and its call button are shown.
                    // Otherwise the whole tel area is hidden.
                    if (item.getGPhone() != null && item.getGPhone().length() > 0) {
                        valueTxv.setVisibility(View.VISIBLE);
                        bShowInfoData = true;

                        iBtn.setVisibility(View.VISIBLE);
                        iBtn.setOnClickListener(new View.OnClickListener() {

                            public void onClick(View v) {

                                // Passes the item's value text, and the number behind a label and
                                // "@", to TongUtilClass.linkURLParser.
                                TongUtilClass.linkURLParser(v.getContext(), 0, true, "게시판메인", "전화걸기", item.getValueData(), "전화걸기@" + item.getGPhone(), "", null);
                            }

                        });
                    } else {
                        LinearLayout areaLayout = (LinearLayout) contentLL.findViewById(R.id.area_tel);
                        areaLayout.setVisibility(View.GONE);
                    }

                    valueTxv = (TextView) contentLL.findViewById(R.id.address);
                    // The address text joins addr and the address detail with a space, but
                    // visibility depends on addr alone. For example, an empty addr with a
                    // non-empty detail still hides area_addr.
                    valueTxv.setText(item.getAddr() + " " + item.getAddrDesc());
                    if (item.getAddr() != null && item.getAddr().length() > 0) {
                        valueTxv.setVisibility(View.VISIBLE);
                        bShowInfoData = true;
                    } else {
                        LinearLayout areaLayout = (LinearLayout) contentLL.findViewById(R.id.area_addr);
                        areaLayout.setVisibility(View.GONE);
                    }

                    View divTv = (View) contentLL.findViewById(R.id.area_div);
                    // The divider appears only when company, phone or address is shown. The
                    // description does not count.
                    if (bShowInfoData) divTv.setVisibility(View.VISIBLE);
                    else divTv.setVisibility(View.GONE);

                    valueTxv = (TextView) contentLL.findViewById(R.id.desc);
                    valueTxv.setText(item.getDesc());
                    if (item.getDesc() != null && item.getDesc().length() > 0) {
                        valueTxv.setVisibility(View.VISIBLE);
                    } else {
                        LinearLayout areaLayout = (LinearLayout) contentLL.findViewById(R.id.area_desc);
                        areaLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 카테고리 정보를 보여주고 글 목록을 보여준다
     */
    private void initBBSCategoryListMenuView() {
        final int[] categoryBtnIds = {R.id.category_btn_0, R.id.category_btn_1, R.id.category_btn_2, R.id.category_btn_3, R.id.category_btn_4, R.id.category_btn_5,
                R.id.category_btn_6, R.id.category_btn_7, R.id.category_btn_8, R.id.category_btn_9, R.id.category_btn_10, R.id.category_btn_11};
        Button selectedCategoryBtn = null;

        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The category bar layout is added to contentLL, and the buttons below are looked up
        // inside it by id.
        View inflaterTmp = vi.inflate(R.layout.community_board_category_list, null);
        contentLL.addView(inflaterTmp);


        for (int i = 0; i < categoryBtnIds.length; i++) {
            Button b = (Button) contentLL.findViewById(categoryBtnIds[i]);
            if (b == null) continue;   // 버튼 존재하지 않음

            // Button i shows category i - 1, so button 0 is the all-categories entry with tag
            // "000" and its layout text. There are twelve ids, so at most eleven categories get a
            // button.
            if (i <= bbsCategoryList.size()) {
                if (i == 0) {
                    b.setTag("000");
                } else {
                    b.setText(bbsCategoryList.get(i - 1).getValueData());
                    b.setTag(bbsCategoryList.get(i - 1).getKeyData());

                    // A category whose name equals the CATEGORY extra becomes the preselected
                    // button. With duplicate names, the last match wins.
                    if (initSelectCategoryName != null && initSelectCategoryName.equals(bbsCategoryList.get(i - 1).getValueData())) {
                        selectedCategoryBtn = b;
                    }
                }
                b.setVisibility(View.VISIBLE);

                b.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A click on the already selected tag is ignored. Any other click is
                        // posted to the handler as SEL_CHANGED, so the reset runs from the message
                        // queue.
                        if (v.getTag().equals(lastSelectedCaetegory)) {
                            return; // 이전 버튼과 동일하면 패스
                        } else {
                            Message msg = new Message();
                            msg.obj = v;
                            msg.what = COMMUNITY_BBS_CATEGORY_SEL_CHANGED;
                            handler.sendMessage(msg);
                        }
                    }
                });

            } else {
                // Unused buttons below the next multiple of four stay INVISIBLE, and later ones
                // are GONE. With 5 categories, buttons 0 to 5 are used and (5 / 4 + 1) * 4 = 8, so
                // buttons 6 and 7 are INVISIBLE and 8 to 11 are GONE.
                if (i >= (bbsCategoryList.size() / 4 + 1) * 4) {
                    b.setVisibility(View.GONE);
                } else {
                    b.setVisibility(View.INVISIBLE);
                }
            }


        }

        // Applying the preselected category here also starts its fetch. The flag tells the
        // handler's success branch not to fetch again.
        if (selectedCategoryBtn != null) {
            bInitCategorySelected = true; // 최초에 문자열로 선택해 온 카테고리가 있다는 것...
            resetBBSCategoryListMenuView(selectedCategoryBtn);
        }


    }

    /**
     * 글 목록을 리스트에 갱신한다
     *
     * @param listData
     */
    private void updateBBSContentList(BBSListData listData) {
        // Expects the last row to be the loading row added before the request. It is removed and
        // notified with the new size, which is its old index, before the page is appended.
        bbsListData.arrayList.remove(bbsListData.arrayList.size() - 1);
        bbsListAdpater.notifyItemRemoved(bbsListData.arrayList.size());

        // This loop reads listData.arrayList before the null checks below, so a null result fails
        // here first. The handler's catch then logs and reports that failure.
        for (int i = 0; i < listData.arrayList.size(); i++)
            bbsListData.arrayList.add(listData.arrayList.get(i));

        // The total count and page number change only when the page had rows, so after an empty
        // page the next load-more asks for the same page again. Example: the first page returns 15
        // rows with a count of 40, so the list holds 15 rows and iCurrentPage becomes 2.
        if (listData != null && listData.arrayList != null && listData.arrayList.size() > 0) {
            bbsListData.setCount(listData.getCount());
            iCurrentPage++;
        }

        bbsListAdpater.setLoaded();
        bbsListAdpater.notifyDataSetChanged();

        // The empty view replaces the list only when no rows remain after the merge.
        if (bbsListData != null && bbsListData.arrayList.size() >= 1) {
            bbsListView.setVisibility(View.VISIBLE);
            emptyListLayout.setVisibility(View.GONE);
        } else {
            bbsListView.setVisibility(View.GONE);
            emptyListLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 게시판 카테고리 가져오기
     */
    private class AsyncGetBBSCategoryListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBoardForeword";
        private WebServiceCall wsCall = null;

        public AsyncGetBBSCategoryListTask() {
        }

        @Override
        protected void onPreExecute() {  // 이 메소드는 UI Thread가 호출함
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Type B results go to the standalone info message, and other types go to the category
            // bar message. On failure, the matching FAIL message is posted and a toast is shown.
            if (result) {
                if (initBoardType.equals("B")) {
                    handler.sendEmptyMessage(COMMUNITY_STANDALONE_CATEGORY_INFO_SUCCESS);
                } else {
                    handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_SUCCESS);
                }
            } else {
                if (initBoardType.equals("B")) {
                    handler.sendEmptyMessage(COMMUNITY_STANDALONE_CATEGORY_INFO_FAIL);
                } else {
                    handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_FAIL);
                }
                Toast.makeText(CommunityMainActivity.this, TAG +"- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }


        @Override
        protected Boolean doInBackground(String... params) {
            // Any exception from the call, the parsing or the cast becomes false, which
            // onPostExecute reports.
            boolean bRet = true;
            try {
                wsCall = (WebServiceCall) getApplicationContext();
                bbsCategoryList = wsCall.getBBSCategoryList();
                // The cached category list is used when there is one. When it is null, the board's
                // categories are fetched with only the board number and stored through
                // setBBSCategoryList. Either way the list is then filtered for this board.
                if (bbsCategoryList == null) {
                    String[] paramArray = {"iBoardMstSeq=" + initBoardNo};
                    String responseData = wsCall.callWebService(METHOD_NAME, paramArray);
                    XMLParserFactory xmlParser = new XMLParserFactory(responseData);

                    bbsCategoryList = (ArrayList<CommunityCategoryData>) xmlParser.parse("COMMUNITY", METHOD_NAME);
                    wsCall.setBBSCategoryList(bbsCategoryList);
                }
                bbsCategoryList = wsCall.getCommunityCategoryList(initBoardType, initBoardNo, lastSelectedCaetegory);
            } catch (Exception e) {
                bRet = false;
            }

            return bRet;
        }
    }

    /**
     * 게시판 세부 정보 가져오기
     */
    private class AsyncGetCategoryInfoTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBoardForewordInfo";
        private WebServiceCall wsCall = null;

        public AsyncGetCategoryInfoTask() {
        }

        @Override
        protected void onPreExecute() {  // 이 메소드는 UI Thread가 호출함
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // On success the handler builds the standalone info panel from bbsCategoryList, which
            // doInBackground has replaced with the parsed result.
            if (result) {
                handler.sendEmptyMessage(COMMUNITY_STANDALONE_CATEGORY_INFO_SUCCESS);
            } else {
                handler.sendEmptyMessage(COMMUNITY_STANDALONE_CATEGORY_INFO_FAIL);
                Toast.makeText(CommunityMainActivity.this, TAG +"- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }


        @Override
        protected Boolean doInBackground(String... params) {
            boolean bRet = true;
            try {
                wsCall = (WebServiceCall) getApplicationContext();

                // The request parameters are fixed and do not depend on the current board or
                // category.
                String[] paramArray = {"cClubCode=T1200001", "iBoardMstSeq=0", "cForewordCode="};
                String responseData = wsCall.callWebService(METHOD_NAME, paramArray);
                XMLParserFactory xmlParser = new XMLParserFactory(responseData);

                bbsCategoryList = (ArrayList<CommunityCategoryData>) xmlParser.parse("COMMUNITY", METHOD_NAME);
            } catch (Exception e) {
                bRet = false;
            }

            return bRet;
        }
    }

    /**
     * 게시판별 글목록 가져오기
     */
    private class AsyncGetBBSContentListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBoardContentsList";
        private WebServiceCall wsCall = null;

        private BBSListData bbsListItems = null;
        /**
         * Taken in the constructor, and every caller builds this task on the main thread, so each
         * new task makes all earlier ones stale.
         */
        private final int requestSeq;

        public AsyncGetBBSContentListTask() {
            requestSeq = ++iContentRequestSeq;
        }

        @Override
        protected void onPreExecute() {  // 이 메소드는 UI Thread가 호출함
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A stale result is dropped entirely. The loading row it would have removed belongs to
            // the newer request, which removes it when it finishes.
            if (requestSeq != iContentRequestSeq) return;
            if (result) {
                Message msg = new Message();
                msg.obj = bbsListItems;
                msg.what = COMMUNITY_BBS_CONTENT_LIST_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(COMMUNITY_BBS_CONTENT_LIST_FAIL);
                Toast.makeText(CommunityMainActivity.this, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }


        @Override
        protected Boolean doInBackground(String... params) {
            boolean bRet = true;
            try {
                wsCall = (WebServiceCall) getApplicationContext();

                // The request reads iCurrentPage and the filter fields when it runs. In search
                // mode the category code is empty and the search type and keyword are sent.
                // Otherwise "000" is removed from the category code and both search fields are
                // empty.
                String[] paramArray = {"iCurrentPage=" + iCurrentPage, "iItemsPerPage=" + iItemsPerPage, "iBoardMstSeq=" + initBoardNo,
                        "cForewordCode=" + (flagSearchOptionQuired ? "" : lastSelectedCaetegory.replace("000", "")),
                        "vcSearchType=" + (flagSearchOptionQuired ? searchMethod : ""),
                        "vcSearchValue=" + (flagSearchOptionQuired ? searchKeyword : "")
                };
                String responseData = wsCall.callWebService(METHOD_NAME, paramArray);
                XMLParserFactory xmlParser = new XMLParserFactory(responseData);

                // Kept in a field, so onPostExecute can hand it to the handler as msg.obj.
                bbsListItems = (BBSListData) xmlParser.parse("COMMUNITY", METHOD_NAME);
            } catch (Exception e) {
                bRet = false;
            }

            return bRet;
        }
    }



}
