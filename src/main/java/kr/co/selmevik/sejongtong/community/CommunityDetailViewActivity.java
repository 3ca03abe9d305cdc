/*
 * Shows one community board post with its comments, and lets the viewer edit or delete the post
 * and add, edit, reply to or delete comments. onCreate reads the board, content and category
 * identifiers from the intent, builds the layout, then starts a thread-pool AsyncTask that fetches
 * the post. The result goes to a main-thread Handler, which sets the owner and login controls,
 * renders the body in the Editor and, unless only the body is being reloaded, fetches the comment
 * list. The post (contentInfo), the comment list shared by reference with the adapter, and the
 * anonymous flag are state read by every click path. Edit, comment and login screens return
 * through onActivityResult with request codes 1002 to 1006.
 */
package kr.co.selmevik.sejongtong.community;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.quatavex.Editor;
import com.github.quatavex.EditorListener;
import com.github.quatavex.models.OGMeta;

import java.util.HashMap;
import java.util.Map;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.BBSData;
import kr.co.selmevik.sejongtong.data.CommentListData;
import kr.co.selmevik.sejongtong.data.CommunityCategoryData;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;

/**
 * Implements View.OnClickListener so the back, login, add-comment, post-modify and post-delete
 * controls share one onClick that dispatches on the view id.
 */
public class CommunityDetailViewActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = CommunityDetailViewActivity.class.getSimpleName();

    /**
     * Message codes sent by the AsyncTasks below to the activity's handler; handleMessage reads
     * msg.what to choose a branch, and a code with no branch falls through to return false.
     */
    public final int COMMUNITY_BBS_CONTENT_DETAIL_INFO_SUCCESS = 10;
    public final int COMMUNITY_BBS_CONTENT_DETAIL_INFO_FAIL = 11;
    public final int COMMUNITY_COMMENT_LIST_LOADING_SUCCESS = 20;
    public final int COMMUNITY_COMMENT_LIST_LOADING_FAIL = 21;
    public final int COMMUNITY_COMMENT_DEL_SUCCESS = 30;
    public final int COMMUNITY_BBS_CONTENT_DEL_SUCCESS = 40;
    public final int COMMUNITY_BBS_CONTENT_DEL_FAIL = 41;

    private ProgressBar mProgressBar = null;
    private WebSettings mWebSettings = null;
    private Context context = null;
    private WebServiceCall wsCall = null;
    /**
     * Set to true only by a successful edit result (1003), so that the detail reload that follows
     * redraws the post without fetching the comments again; the success branch of the handler
     * resets it.
     */
    private boolean bodyOnly = false;
    /**
     * Once true, leaving by the back button or the back key reports RESULT_OK to the caller, which
     * lets the caller refresh after an edit.
     */
    private boolean contentModified = false;
    /**
     * Written on a background thread by AsyncGetBBSContentDetailInfoTask and read on the main
     * thread after the success message; it stays null until the first fetch parses, and most click
     * paths dereference it.
     */
    private BBSData contentInfo = null;

    /**
     * Account fetched once in onCreate from the application object; login-state checks throughout
     * read it, together with wsCall.getAccount().
     */
    private AccountData userAccountInfo = null;

    private TextView readCountTv = null;
    private TextView commentCountTv = null;

    private RecyclerView commentListView = null;
    private CommunityCommentListAdapter commentListAdpater = null;
    private LinearLayout commentHeaderLL = null;
    private LinearLayout contentLL = null;
    private LinearLayoutManager layoutManager = null;

    /**
     * Handed to the adapter as its page size; the adapter's scroll listener only considers loading
     * more once the list holds at least this many rows.
     */
    private final int iItemsPerPage = 15;

    /**
     * The same instance is given to the adapter, so appending here and calling
     * notifyDataSetChanged is how new rows appear; reloads must clear it first because
     * updateCommentList appends.
     */
    private CommentListData commentListData = new CommentListData();
    private Editor editor;
    private int boardSeq;
    private int contentSeq;
    /**
     * Replaced in onCreate by the CALLMODE extra (Bundle.getInt gives 0 when the key is absent);
     * the value 2 makes the screen move focus to the comment list after it loads.
     */
    private int callMode = 1;
    private ImageView commentView = null;
    /**
     * Name of the launching screen; onKeyDown uses it to decide between simply finishing and
     * starting the board main screen first.
     */
    private String callerWho = "";
    /**
     * 1 for a category that wsCall reports as anonymous, 0 otherwise; set in setMemberState and
     * passed on as the ANONYMOUS extra, and the adapter reads it for profile images and
     * permissions.
     */
    private int anonymous = 0;

    private String categoryCode;
    /**
     * Text of the comment count, filled by updateCommentList; updateContent shows it, so it is
     * still null on the first render because the comments load afterwards.
     */
    private String commentCount;
    private String contentsHTML;
    private String profileImg;
    private String writer;
    private String writeDateTime;
    private String title;

    /**
     * Built during field initialisation on the main thread, so every message from the tasks is
     * handled on the UI thread where views can be touched.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // An exception thrown inside any branch is caught here and the method returns false,
            // as it also does for codes with no branch.
            try {
                if (msg.what == COMMUNITY_BBS_CONTENT_DETAIL_INFO_SUCCESS) {
                    // Membership state is set before updateContent so that the anonymous flag and
                    // owner buttons match the freshly loaded post.
                    setMemberState();

                    updateContent();

                    // After an edit only the body is refreshed; fetching comments here again would
                    // append a second copy to commentListData, because it is not cleared on this
                    // path.
                    if (bodyOnly == false)
                        (new AsyncGetCommentListTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    bodyOnly = false;

                    return true;
                } else if (msg.what == COMMUNITY_BBS_CONTENT_DETAIL_INFO_FAIL) {
                    Toast.makeText(CommunityDetailViewActivity.this, "상세 정보를 가져오지 못했습니다.", Toast.LENGTH_LONG).show();

                    return true;
                } else if (msg.what == COMMUNITY_COMMENT_LIST_LOADING_SUCCESS) {
                    updateCommentList((CommentListData) msg.obj);

                    // In call mode 2 the comment list is focused after a one-second delay so that
                    // the screen moves to it, but only when at least one comment exists.
                    if (callMode == 2) {
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (commentListData.arrayList.size() > 0) {
                                    commentListView.requestFocus();
                                }
                            }
                        }, 1000);
                    }

                    // Logs a view event with the category description, subject and content number;
                    // it runs after every successful comment load, including the reloads after a
                    // comment is added or deleted.
                    SLog.toServer2(context, "게시판상세", contentInfo.getForewordDesc(), "view", contentInfo.getSubject(), String.valueOf(contentInfo.getContentsSeq()), "");

                    return true;
                } else if (msg.what == COMMUNITY_COMMENT_DEL_SUCCESS) {
                    // A deleted comment is handled by clearing the list and its count, resetting
                    // the adapter's loading flag and fetching the whole list again, rather than
                    // removing one row.
                    commentListData.arrayList.clear();
                    commentListData.setCount(0);

                    commentListAdpater.setLoaded();
                    commentListAdpater.notifyDataSetChanged();

                    (new AsyncGetCommentListTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    return true;
                } else if (msg.what == COMMUNITY_BBS_CONTENT_DEL_SUCCESS) {
                    // A deleted post closes the screen with RESULT_OK so the caller can refresh
                    // its list.
                    setResult(Activity.RESULT_OK);

                    finish();

                    return true;
                }
            } catch (Exception e) {
            }
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // The Application object doubles as the web-service client; web calls and the account and
        // category lookups all go through it.
        wsCall = (WebServiceCall) getApplicationContext();

        Intent intent = getIntent();

        userAccountInfo = ((WebServiceCall) getApplicationContext()).getAccount();

        if (intent != null) {
            // Assumes the launching intent carries extras; missing string extras come back null
            // and missing int extras come back 0.
            categoryCode = intent.getExtras().getString("CATEGORYCODE");
            callMode = intent.getExtras().getInt("CALLMODE");
            boardSeq = intent.getExtras().getInt("BCODE");
            contentSeq = intent.getExtras().getInt("CCODE");
            callerWho = intent.getExtras().getString("CALLERWHO");
        }

        // The layout must be inflated before initLayout looks up views, and initLayout must run
        // before the fetch starts because the handler's success branch uses the views it prepares.
        setContentView(R.layout.activity_community_detail_view);

        initLayout();

        (new AsyncGetBBSContentDetailInfoTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Finds and wires the static views, builds the category info panel, configures the Editor and
     * creates the comment list adapter; it does not depend on the post, which has not loaded yet.
     */
    private void initLayout() {
        contentLL = (LinearLayout) findViewById(R.id.content_ll);
        // Looks up the board category by board number and category code; only a category of type
        // "B" gets the inflated info panel, and any other type or a missing category hides
        // contentLL.
        CommunityCategoryData category = wsCall.getCommunityCategoryItem(boardSeq, categoryCode);
        if (category != null && category.getBoardCategoryType().equals("B")) {
            contentLL.setVisibility(View.VISIBLE);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            contentLL.addView(inflater.inflate(R.layout.community_board_standalone_category_info, null));

            // Becomes true when at least one of company name, phone or address is present, and
            // then the divider below them is shown; for example, a category with only a phone
            // number hides the company and address rows and shows the divider.
            Boolean visibleCondition = false;

            TextView company_Nm = (TextView) contentLL.findViewById(R.id.companyName);
            company_Nm.setText(category.getCompanyNm());
            if (category.getCompanyNm() != null && category.getCompanyNm().length() > 0) {
                visibleCondition = true;
                company_Nm.setVisibility(View.VISIBLE);
            } else
                ((LinearLayout) contentLL.findViewById(R.id.area_company)).setVisibility(View.GONE);

            TextView tel_No = (TextView) contentLL.findViewById(R.id.telNo);
            tel_No.setText(category.getGPhone());
            ImageButton tel_Btn = (ImageButton) contentLL.findViewById(R.id.tel_btn);
            if (category.getGPhone() != null && category.getGPhone().length() > 0) {
                visibleCondition = true;
                tel_No.setVisibility(View.VISIBLE);
                tel_Btn.setVisibility(View.VISIBLE);
                tel_Btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dialing goes through linkURLParser using the "전화걸기@" prefix followed by
                        // the number, the same form updateContent uses for the post's call button.
                        TongUtilClass.linkURLParser(v.getContext(), 0, true, "게시판메인", "전화걸기", category.getValueData(), "전화걸기@" + category.getGPhone(), "", null);
                    }
                });
            } else
                ((LinearLayout) contentLL.findViewById(R.id.area_tel)).setVisibility(View.GONE);

            TextView address = (TextView) contentLL.findViewById(R.id.address);
            // The address text is set from both parts even when empty; only getAddr decides
            // whether the address row is shown.
            address.setText(category.getAddr() + " " + category.getAddrDesc());
            if (category.getAddr() != null && category.getAddr().length() > 0) {
                visibleCondition = true;
                address.setVisibility(View.VISIBLE);
            } else
                ((LinearLayout) contentLL.findViewById(R.id.area_addr)).setVisibility(View.GONE);

            View area_div = contentLL.findViewById(R.id.area_div);
            if (visibleCondition) area_div.setVisibility(View.VISIBLE);
            else area_div.setVisibility(View.GONE);

            TextView desc = (TextView) contentLL.findViewById(R.id.desc);
            desc.setText(category.getDesc());
            if (category.getDesc() != null && category.getDesc().length() > 0) {
                desc.setVisibility(View.VISIBLE);
            } else
                ((LinearLayout) contentLL.findViewById(R.id.area_desc)).setVisibility(View.GONE);
        }
        else {
            contentLL.setVisibility(View.GONE);
        }

        ((ImageButton) findViewById(R.id.backBtn)).setOnClickListener(this);
        commentView = (ImageView) findViewById(R.id.addCommentBtn);
        commentView.setOnClickListener(this);
        editor = (Editor) findViewById(R.id.editor);
        setUpEditor();

        commentListView = (RecyclerView) findViewById(R.id.comment_list_recycler_view);
        // Nested scrolling is turned off so the comment list scrolls with the enclosing layout
        // instead of on its own.
        commentListView.setNestedScrollingEnabled(false);
        commentListView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        // The layout manager must be set before the adapter is created, because the adapter's
        // constructor only attaches its load-more scroll listener when it finds a
        // LinearLayoutManager.
        commentListView.setLayoutManager(layoutManager);
        commentListAdpater = new CommunityCommentListAdapter(context, commentListData, commentListView);
        commentListAdpater.setPageItemCount(iItemsPerPage);
        commentListView.setAdapter(commentListAdpater);

        ((Button) findViewById(R.id.btn_content_modify)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_content_delete)).setOnClickListener(this);
        commentHeaderLL = (LinearLayout) findViewById(R.id.comment_list_header_ll);
    }

    /**
     * Chooses between the modify/delete panel (content_mod_ll) and the login prompt
     * (content_login_ll), and sets the anonymous flag; onActivityResult calls it again after each
     * login screen returns so the panels follow the new login state.
     */
    private void setMemberState() {
        // Anonymous categories identify the owner by the post's stored mobile number rather than
        // by member number; with contentInfo still null the else branch runs and anonymous becomes
        // 0.
        if (contentInfo != null && wsCall.checkAnonymousCommunityCategory(boardSeq, contentInfo.getForewordCode())) {
            anonymous = 1;
            // The post's owner is found by matching its number against the account's mobile number
            // or IMEI; an empty stored number rules out a match, though role "101" still gets the
            // edit controls.
            if ((contentInfo.getMoblieNo().length() > 0
                    && (wsCall.getAccount().getMobileNo().equals(contentInfo.getMoblieNo())
                    || wsCall.getAccount().getMobileIMEI().equals(contentInfo.getMoblieNo())))
                    || userAccountInfo.getRoleID().equals("101")) {
                ((LinearLayout) findViewById(R.id.content_mod_ll)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.content_login_ll)).setVisibility(View.GONE);

                ((Button) findViewById(R.id.btn_content_modify)).setVisibility(View.VISIBLE);
                ((Button) findViewById(R.id.btn_content_delete)).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) findViewById(R.id.content_login_ll)).setVisibility(View.GONE);
            }
        } else {
            // For named posts, a logged-in member whose number equals the writer number, or a
            // member with role "101", gets the edit and delete buttons.
            anonymous = 0;

            if (userAccountInfo.isLogin() && contentInfo != null
                    && (contentInfo.getWriterSeq() == userAccountInfo.getMemberSeq() || userAccountInfo.getRoleID().equals("101"))) {
                ((LinearLayout) findViewById(R.id.content_mod_ll)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.content_login_ll)).setVisibility(View.GONE);

                ((Button) findViewById(R.id.btn_content_modify)).setVisibility(View.VISIBLE);
                ((Button) findViewById(R.id.btn_content_delete)).setVisibility(View.VISIBLE);
            } else {
                // Non-owners who are logged in see neither panel; logged-out viewers see the login
                // prompt instead.
                if (userAccountInfo.isLogin()) {
                    ((LinearLayout) findViewById(R.id.content_mod_ll)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.content_login_ll)).setVisibility(View.GONE);
                } else {
                    ((LinearLayout) findViewById(R.id.content_mod_ll)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.content_login_ll)).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Gives the Editor its fonts and the layouts it uses to build dividers, images and list items
     * when render() draws the post, and routes its link and image events to the rest of the app.
     */
    private void setUpEditor() {
        Map<Integer, String> headingTypeface = getHeadingTypeface();
        Map<Integer, String> contentface = getContentface();
        editor.setHeadingTypeface(headingTypeface);
        editor.setContentTypeface(contentface);
        editor.setDividerLayout(R.layout.tmpl_divider_layout);
        editor.setEditorImageLayout(R.layout.community_tmpl_image_view);
        editor.setListItemLayout(R.layout.tmpl_list_item);

        editor.setEditorListener(new EditorListener() {
            @Override
            public void onTextChanged(EditText editText, Editable text) {
            }

            @Override
            public void onUpload(Bitmap image, String uuid, String path) {
            }

            @Override
            public void onUrlLinkClicked(String url) {
                // A tapped link is opened through linkURLParser, with the post subject passed as
                // the label for logging.
                TongUtilClass.linkURLParser(context, 0, true, "게시판상세", "게시판링크", contentInfo.getSubject(), url, "", null);
            }

            @Override
            public void onImageClicked(String url) {
                // Only values containing a slash are opened in the photo viewer; anything else is
                // ignored.
                if (url.indexOf("/") >= 0) {
                    Intent photoView = new Intent(context, PicViewActivity.class);
                    photoView.putExtra("TITLE", "게시판 사진보기");
                    photoView.putExtra("URL", url);
                    startActivity(photoView);
                }
            }

            @Override
            public void onOGPFetchResult(OGMeta ogMeta) {

            }

            @Override
            public void onOGPImageClicked(String url) {
                TongUtilClass.linkURLParser(context, 0, true, "게시판상세", "게시판링크", contentInfo.getSubject(), url, "", null);
            }

            @Override
            public void onSetDefaultImageChanged(String url) {
            }

            @Override
            public void onContentImagesDownloadComplete() {
                // Repeats the delayed focus used after the comments load, so in call mode 2 focus
                // is also requested once the body's images have finished downloading.
                if (callMode == 2) {
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (commentListData.arrayList.size() > 0) {
                                commentListView.requestFocus();
                            }
                        }
                    }, 1000);
                }

            }
        });
    }

    /**
     * Maps each Typeface style constant to a font asset path for headings; BOLD and ITALIC use the
     * heavier file, while NORMAL and BOLD_ITALIC share the bold one.
     */
    public Map<Integer, String> getHeadingTypeface() {
        Map<Integer, String> typefaceMap = new HashMap<>();
        typefaceMap.put(Typeface.NORMAL, "fonts/GreycliffCF-Bold.ttf");
        typefaceMap.put(Typeface.BOLD, "fonts/GreycliffCF-Heavy.ttf");
        typefaceMap.put(Typeface.ITALIC, "fonts/GreycliffCF-Heavy.ttf");
        typefaceMap.put(Typeface.BOLD_ITALIC, "fonts/GreycliffCF-Bold.ttf");
        return typefaceMap;
    }

    /**
     * Maps each Typeface style constant to the font asset used for body text, one file per style.
     */
    public Map<Integer, String> getContentface() {
        Map<Integer, String> typefaceMap = new HashMap<>();
        typefaceMap.put(Typeface.NORMAL, "fonts/Lato-Medium.ttf");
        typefaceMap.put(Typeface.BOLD, "fonts/Lato-Bold.ttf");
        typefaceMap.put(Typeface.ITALIC, "fonts/Lato-MediumItalic.ttf");
        typefaceMap.put(Typeface.BOLD_ITALIC, "fonts/Lato-BoldItalic.ttf");
        return typefaceMap;
    }

    /**
     * Fills in the post header, counters, call and comment buttons and body from contentInfo; it
     * does nothing while the post has not loaded.
     */
    private void updateContent() {
        if (contentInfo == null)
            return;

        ImageView pfImageView = (ImageView) findViewById(R.id.iv_pf_image);
        TextView tvWriter = (TextView) findViewById(R.id.writerTv);

        // For admin-only categories the writer is replaced by the app's own image and name.
        if (wsCall.checkAdminOnlyCommunityCategory(boardSeq, contentInfo.getForewordCode())) {
            pfImageView.setImageResource(R.drawable.menu_title_img);
            tvWriter.setText(getString(R.string.app_name));
        } else {
            if (contentInfo.getSnsProfileUrl().length() > 0) {
                // Glide loads the writer's profile image; both listener callbacks return false, so
                // Glide itself puts the image or failure result into the view.
                Glide.with(context).load(contentInfo.getSnsProfileUrl()).listener(new RequestListener<Drawable>(){
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource){
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource){
                        return false;
                    }
                }).into(pfImageView);
            } else {
                pfImageView.setImageResource(R.drawable.naver_default_profile);
            }

            tvWriter.setText(contentInfo.getWriterName());
        }

        Button btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);
        // The login button is shown only to viewers who are not logged in; its click opens the
        // login screen with request code 1006.
        if (userAccountInfo.isLogin() == false)
            btnLogin.setVisibility(View.VISIBLE);
        else
            btnLogin.setVisibility(View.GONE);

        TextView tvSubject = (TextView) findViewById(R.id.tvSubject);

        // Builds the title as HTML with a coloured bracketed prefix: "[공지]" for notices, the
        // category description otherwise, and placeholder text when the subject is empty; for
        // example, description "Free" and subject "Hello" give "[Free] Hello" with the bracket
        // part in #296A8E.
        if (contentInfo.getNotice()) {
            if (contentInfo.getSubject().length() == 0)
                tvSubject.setText(Html.fromHtml(String.format("<FONT color=#296A8E>[공지]</FONT> %s", "제목 없음")));
            else
                tvSubject.setText(Html.fromHtml(String.format("<FONT color=#296A8E>[공지]</FONT> %s", contentInfo.getSubject())));
        } else {
            if (contentInfo.getSubject().length() == 0)
                tvSubject.setText(Html.fromHtml(String.format("<FONT color=#296A8E>[%s]</FONT> %s", contentInfo.getForewordDesc(), "제목 없음")));
            else
                tvSubject.setText(Html.fromHtml(String.format("<FONT color=#296A8E>[%s]</FONT> %s", contentInfo.getForewordDesc(), contentInfo.getSubject())));
        }

        readCountTv = (TextView) findViewById(R.id.tv_read_count);
        readCountTv.setText(contentInfo.getReadCountString());

        commentCountTv = (TextView) findViewById(R.id.tv_comment_count);
        commentCountTv.setText(commentCount);

        ((TextView) findViewById(R.id.tv_reg_date)).setText(contentInfo.getRegDate());

        ImageView button_tel = (ImageView) findViewById(R.id.btnCall);
        // Whether this category allows comments decides whether the add-comment button is visible
        // at all.
        Boolean isComment = wsCall.checkCommentYNCommunityCategory(boardSeq, contentInfo.getForewordCode());

        // A call button appears when the post has a phone number and the category is not
        // anonymous; the comment button then uses the short image to sit beside it and, when
        // comments are off, stays INVISIBLE to keep its space, while without a call button it uses
        // the long image or is GONE.
        if (contentInfo.getMoblieNo().length() > 0 && !wsCall.checkAnonymousCommunityCategory(boardSeq, contentInfo.getForewordCode())) {
            button_tel.setVisibility(View.VISIBLE);
            button_tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TongUtilClass.linkURLParser(v.getContext(), 0, true, "게시판상세", "전화걸기", contentInfo.getSubject(), "전화걸기@" + contentInfo.getMoblieNo(), "", null);
                }
            });
            if (isComment) {
                commentView.setImageResource(R.drawable.community_bottom_short_comment_btn);
                commentView.setVisibility(View.VISIBLE);
            } else {
                commentView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (isComment) {
                commentView.setImageResource(R.drawable.community_bottom_long_comment_btn);
                commentView.setVisibility(View.VISIBLE);
            } else {
                commentView.setVisibility(View.GONE);
            }
        }

        // Clears the editor before rendering so that a reload after an edit replaces the body
        // instead of adding a second copy below the first.
        editor.clearAllContents();
        editor.render(contentInfo.getContentHtml());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here: a screen opened from CommunityMainActivity reports
        // RESULT_OK only if the post was edited, and any other caller first gets
        // CommunityMainActivity started with BOARD_NO 3.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (callerWho != null && callerWho.equals("CommunityMainActivity")) {
                if (contentModified == true)
                    setResult(Activity.RESULT_OK);
            } else {
                Intent intent = new Intent(context, CommunityMainActivity.class);
                intent.putExtra("BOARD_NO", 3);

                context.startActivity(intent);
            }

            finish();

            return true;
        }

        // Other keys return false without calling the superclass.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1002 returns from the comment screen; when it succeeds, the list is cleared and fetched
        // again, since updateCommentList appends.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                commentListData.arrayList.clear();
                commentListData.setCount(0);

                commentListAdpater.setLoaded();
                commentListAdpater.notifyDataSetChanged();

                (new AsyncGetCommentListTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else if (requestCode == 1003) {
            // 1003 returns from the post editor; when it succeeds, only the body is reloaded
            // (bodyOnly) and contentModified makes the eventual exit report RESULT_OK.
            if (resultCode == Activity.RESULT_OK) {
                bodyOnly = true;
                contentModified = true;

                (new AsyncGetBBSContentDetailInfoTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else if (requestCode == 1004) {
            // 1004 returns from the login started by a reply button; only the panels are
            // refreshed, whatever the result code.
            setMemberState();
        } else if (requestCode == 1005) {
            // 1005 returns from the login started by the add-comment button; if the user is now
            // logged in, the comment screen opens straight away with the same extras as a direct
            // tap.
            setMemberState();

            if (userAccountInfo.isLogin()) {
                Intent intent = new Intent(context, CommunityCommentActivity.class);
                intent.putExtra("CALLMODE", 0);
                intent.putExtra("BCODE", boardSeq);
                intent.putExtra("CCODE", contentSeq);
                intent.putExtra("STEP", 0);
                intent.putExtra("LEVEL", 0);
                intent.putExtra("PARENT", contentInfo.getWriterSeq());
                intent.putExtra("WRITER", userAccountInfo.getMemberSeq());
                intent.putExtra("WRITERNAME", userAccountInfo.getNickName());
                intent.putExtra("WRITERPROFILEIMG", userAccountInfo.getProfileImage());
                intent.putExtra("COMMENTBODY", "");
                // The post's writer is notified unless the commenter is the writer; for example,
                // member 7 commenting on a post by 12 sends "12", while writer 12 sends "".
                intent.putExtra("FCMNOTIFYLIST",
                        userAccountInfo.getMemberSeq() == contentInfo.getWriterSeq() ? "" : String.valueOf(contentInfo.getWriterSeq()));
                intent.putExtra("SUBJECT", contentInfo.getSubject());
                intent.putExtra("ANONYMOUS", anonymous);

                startActivityForResult(intent, 1002);
            } else {
                Toast.makeText(context, "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1006) {
            // 1006 returns from the header login button; the adapter is refreshed too because each
            // row's buttons depend on the login state.
            setMemberState();

            commentListAdpater.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Any exception from these handlers, such as contentInfo not yet loaded, is caught and its
        // message shown in a toast.
        try {
            if (v.getId() == R.id.backBtn) {
                if (contentModified == true)
                    setResult(Activity.RESULT_OK);

                finish();
            } else if (v.getId() == R.id.btnLogin) {
                Intent intent = new Intent(context, AccountLoginActivity.class);
                intent.putExtra("MODE", "login");

                startActivityForResult(intent, 1006);//앞전 화면으로 재 로드는 1006
            } else if (v.getId() == R.id.addCommentBtn) {

                // Commenting needs a login unless the category is anonymous; otherwise a confirm
                // dialog offers the login screen under 1005, which continues into the comment
                // screen after a successful login.
                if ((userAccountInfo.isLogin() || wsCall.checkAnonymousCommunityCategory(boardSeq, contentInfo.getForewordCode())) == false) {
                    AlertDialog.Builder alert_confirm = new AlertDialog.Builder(v.getContext());

                    alert_confirm.setTitle("로그인 확인").setMessage("댓글 작성을 위해서는 로그인이 필요합니다. 로그인 하시겠습니까?").setCancelable(false).setPositiveButton("예", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, AccountLoginActivity.class);
                            intent.putExtra("MODE", "login");

                            startActivityForResult(intent, 1005);
                        }
                    }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
                } else {
                    Intent intent = new Intent(v.getContext(), CommunityCommentActivity.class);

                    intent.putExtra("CALLMODE", 0);
                    intent.putExtra("BCODE", boardSeq);
                    intent.putExtra("CCODE", contentSeq);
                    // Step and level zero address the post itself; the reply button in the adapter
                    // sends the parent comment's step and its level plus one instead.
                    intent.putExtra("STEP", 0);        //step order
                    intent.putExtra("LEVEL", 0);    //level depth
                    intent.putExtra("PARENT", contentInfo.getWriterSeq());
                    intent.putExtra("WRITER", userAccountInfo.getMemberSeq());
                    intent.putExtra("WRITERNAME", userAccountInfo.getNickName());
                    intent.putExtra("WRITERPROFILEIMG", userAccountInfo.getProfileImage());
                    intent.putExtra("COMMENTBODY", "");
                    intent.putExtra("FCMNOTIFYLIST",
                            userAccountInfo.getMemberSeq() == contentInfo.getWriterSeq() ? "" : String.valueOf(contentInfo.getWriterSeq()));
                    intent.putExtra("SUBJECT", contentInfo.getSubject());
                    intent.putExtra("ANONYMOUS", anonymous);

                    // The comment screen's result comes back as 1002, which reloads the comment
                    // list.
                    startActivityForResult(intent, 1002);
                }
            } else if (v.getId() == R.id.btn_content_modify) {
                Intent intent = new Intent(v.getContext(), CommunityAddNewActivity.class);

                intent.putExtra("CALLMODE", 1);
                intent.putExtra("BCODE", contentInfo.getBoardMstSeq());
                intent.putExtra("CCODE", contentInfo.getContentsSeq());
                // When a role "101" member edits someone else's post, the editor receives the
                // post's original writer number, name and profile URL instead of the current
                // user's.
                if (userAccountInfo.isLogin() && userAccountInfo.getRoleID().equals("101") && userAccountInfo.getMemberSeq() != contentInfo.getWriterSeq()) {
                    intent.putExtra("WRITER", contentInfo.getWriterSeq());
                    intent.putExtra("WRITERNAME", contentInfo.getWriterName());
                    intent.putExtra("WRITERPROFILEIMG", contentInfo.getSnsProfileUrl());
                } else {
                    intent.putExtra("WRITER", userAccountInfo.getMemberSeq());
                    intent.putExtra("WRITERNAME", userAccountInfo.getNickName());
                    intent.putExtra("WRITERPROFILEIMG", userAccountInfo.getProfileImage());
                }
                intent.putExtra("CONTENTBODY", contentInfo.getContentHtml());
                intent.putExtra("DEFAULTIMAGE", contentInfo.getPhoto());
                intent.putExtra("TITLE", contentInfo.getSubject());
                intent.putExtra("CATEGORY", contentInfo.getForewordCode());
                intent.putExtra("PHONE", contentInfo.getMoblieNo());
                intent.putExtra("NOTICE", contentInfo.getNotice());
                intent.putExtra("ANONYMOUS", anonymous);

                // Returns as 1003, which reloads only the body and marks the post as modified.
                startActivityForResult(intent, 1003);
            } else if (v.getId() == R.id.btn_content_delete) {
                // Deletion waits for confirmation; a successful AsyncDelContentTask makes the
                // handler finish the screen with RESULT_OK.
                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(v.getContext());

                alert_confirm.setTitle("글삭제 확인").setMessage("글을 삭제 하시겠습니까?").setCancelable(false).setPositiveButton("예", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        (new AsyncDelContentTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
            }
        } catch (Exception e) {
            Toast.makeText(CommunityDetailViewActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the post with GetBoardContent and stores the parsed BBSData in contentInfo for the
     * handler to use.
     */
    private class AsyncGetBBSContentDetailInfoTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBoardContent";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // onPostExecute runs on the main thread, so the success message is handled after
            // contentInfo has been written by doInBackground.
            if (result == true) {
                Message msg = new Message();
                msg.what = COMMUNITY_BBS_CONTENT_DETAIL_INFO_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(COMMUNITY_BBS_CONTENT_DETAIL_INFO_FAIL);

                Toast.makeText(CommunityDetailViewActivity.this, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean result = false;

            try {
                // Parameters are "name=value" strings; the two search fields are sent empty, and
                // the current member number goes in iWriterSeq.
                String param[] = new String[5];

                param[0] = "iBoardMstSeq=" + boardSeq;
                param[1] = "iContentsSeq=" + contentSeq;
                param[2] = "vcSearchType=";
                param[3] = "vcSearchValue=";
                param[4] = "iWriterSeq=" + wsCall.getAccount().getMemberSeq();

                String xml = wsCall.callWebService(METHOD_NAME, param);

                XMLParserFactory parser = new XMLParserFactory(xml);

                contentInfo = (BBSData) parser.parse("COMMUNITY", METHOD_NAME);
                // Success only means no exception was thrown; if the parser returns null,
                // updateContent later returns early without drawing anything.
                result = true;
            } catch (Exception e) {
                SLog.d(TAG + " - " + e.getMessage());
            }

            return result;
        }
    }

    /**
     * Fetches the full comment list for the post with GetBoardComments in one call, with no paging
     * parameters, and hands it to the handler in msg.obj.
     */
    private class AsyncGetCommentListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBoardComments";
        /**
         * Filled in doInBackground and read in onPostExecute on the same task instance, so each
         * task carries its own result.
         */
        private CommentListData commentListItems = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (result == true) {
                Message msg = new Message();
                msg.obj = commentListItems;
                msg.what = COMMUNITY_COMMENT_LIST_LOADING_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(COMMUNITY_COMMENT_LIST_LOADING_FAIL);

                Toast.makeText(CommunityDetailViewActivity.this, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean result = false;

            try {
                String param[] = new String[2];

                param[0] = "iBoardMstSeq=" + boardSeq;
                param[1] = "iContentsSeq=" + contentSeq;

                String xml = wsCall.callWebService(METHOD_NAME, param);

                XMLParserFactory parser = new XMLParserFactory(xml);

                commentListItems = (CommentListData) parser.parse("COMMUNITY", METHOD_NAME);

                result = true;
            } catch (Exception e) {
                SLog.d(TAG + " - " + e.getMessage());
            }

            return result;
        }
    }

    /**
     * Deletes the post with DeleteBoardContents on behalf of the current member, sending an empty
     * delete cause.
     */
    private class AsyncDelContentTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "DeleteBoardContents";
        private CommentListData commentListItems = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (result == true) {
                Message msg = new Message();
                msg.obj = commentListItems;
                msg.what = COMMUNITY_BBS_CONTENT_DEL_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(COMMUNITY_BBS_CONTENT_DEL_FAIL);

                Toast.makeText(CommunityDetailViewActivity.this, TAG + "- 글 삭제 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean result = false;

            try {
                String param[] = new String[4];

                param[0] = "iBoardMstSeq=" + boardSeq;
                param[1] = "iContentsSeq=" + contentSeq;
                param[2] = "iDeleterSeq=" + wsCall.getAccount().getMemberSeq();
                param[3] = "vcDeleteCause=";

                String xml = wsCall.callWebService(METHOD_NAME, param);

                XMLParserFactory parser = new XMLParserFactory(xml);

                // The parser is expected to return a Boolean; a null result throws on unboxing and
                // another type throws on the cast, and both are caught so the result stays false.
                result = (Boolean) parser.parse("COMMUNITY", METHOD_NAME);
            } catch (Exception e) {
                SLog.d(TAG + " - " + e.getMessage());
            }

            return result;
        }
    }

    /**
     * Appends the fetched comments to the shared list, updates the count and shows or hides the
     * comment header and list; callers that reload must clear the list first, or rows would appear
     * twice.
     */
    private void updateCommentList(CommentListData data) {
        // The count is the number of fetched rows, not CommentListData's own count; for example,
        // three fetched comments set the counter to "3" and make the header visible.
        commentCount = String.valueOf(data.arrayList.size());
        commentCountTv.setText(commentCount);
        for (int i = 0; i < data.arrayList.size(); i++) {
            commentListData.arrayList.add(data.arrayList.get(i));
        }

        // Resetting the loading flag lets the adapter's scroll listener trigger again after this
        // update.
        commentListAdpater.setLoaded();
        commentListAdpater.notifyDataSetChanged();

        if (commentListData != null && commentListData.arrayList.size() >= 1) {
            commentHeaderLL.setVisibility(View.VISIBLE);
            commentListView.setVisibility(View.VISIBLE);
        } else {
            commentListView.setVisibility(View.GONE);
            commentHeaderLL.setVisibility(View.GONE);
        }
    }

    /**
     * Inner, non-static adapter that reads the activity's account, anonymous flag, post, web
     * client and handler directly; it renders comment rows, and a null entry in the list renders
     * as a progress row.
     */
    public class CommunityCommentListAdapter extends RecyclerView.Adapter {
        private final int VIEW_ITEM = 1;
        private final int VIEW_PROG = 0;

        /**
         * The activity's commentListData, passed in by reference, so the activity's changes show
         * up after notifyDataSetChanged.
         */
        private CommentListData commentListData = null;

        private int pageItemCount = 15;

        private int lastVisibleItem, totalItemCount;
        /**
         * True once a load-more has been triggered; it blocks further triggers until setLoaded
         * clears it.
         */
        private boolean loading;

        // The minimum amount of items to have below your current scroll position
        // before loading more.
        private int visibleThreshold = 5;

        private OnLoadMoreListener onLoadMoreListener;

        /**
         * Also cast to Activity when binding rows, so it must be an Activity, not an application
         * context.
         */
        private Context context = null;

        public CommunityCommentListAdapter(Context context, CommentListData commentListData, RecyclerView recyclerView) {
            this.context = context;
            this.commentListData = commentListData;

            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Load-more check on each scroll: with pageItemCount 15, a list of 15 rows whose
                // last visible position is 10 satisfies 15 <= 10 + 5, so onLoadMore fires if a
                // listener is set and loading becomes true either way.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                        if (!loading && totalItemCount >= pageItemCount && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // End has been reached
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }

                            loading = true;
                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry stands for the progress row; any other entry is a comment row.
            return commentListData.arrayList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;

            if (viewType == VIEW_ITEM) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.community_comment_list_item, parent, false);

                vh = new CommunityCommentListViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.progressbar_item, parent, false);

                vh = new ProgressViewHolder(view);
            }

            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Only comment rows are bound; progress rows keep their inflated view as is.
            if (holder instanceof CommunityCommentListViewHolder) {
                final CommentListData.CommentListItem commentListItem = commentListData.arrayList.get(position);

                ((CommunityCommentListViewHolder) holder).commentListItem = commentListItem;
                ((CommunityCommentListViewHolder) holder).activity = (Activity) context;

                ViewGroup.LayoutParams lp = ((CommunityCommentListViewHolder) holder).ll_comment_area.getLayoutParams();

                // Replies (level above 0) are indented 30dp; both cases set the margin because a
                // recycled holder may still carry the other one.
                if (commentListItem.getLevel() == 0)
                    ((ViewGroup.MarginLayoutParams) lp).leftMargin = (int) TongUtilClass.convertDpToPixel(0f, context);
                else
                    ((ViewGroup.MarginLayoutParams) lp).leftMargin = (int) TongUtilClass.convertDpToPixel(30f, context);

                ((CommunityCommentListViewHolder) holder).ll_comment_area.setLayoutParams(lp);
                // Anonymous boards show the default image for every comment, as do comments
                // without a profile URL.
                if (anonymous == 1 || commentListItem.getSnsProfileUrl().length() == 0) {
                    ((CommunityCommentListViewHolder) holder).iv_ProfileImage.setImageResource(R.drawable.naver_default_profile);
                } else {
                    Glide.with(context).load(commentListItem.getSnsProfileUrl()).listener(new RequestListener<Drawable>(){
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource){
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource){
                            return false;
                        }
                    }).into(((CommunityCommentListViewHolder) holder).iv_ProfileImage);
                }

                ((CommunityCommentListViewHolder) holder).tv_OwnerName.setText(commentListItem.getWriterName());
                ((CommunityCommentListViewHolder) holder).tv_WriteDate.setText(commentListItem.getRegDate());
                ((CommunityCommentListViewHolder) holder).tv_Comment.setText(commentListItem.getCommentText());

                ((CommunityCommentListViewHolder) holder).btn_Add.setVisibility(View.VISIBLE);

                // Button visibility mirrors isOwnerOrHaveRight: the writer gets delete and modify,
                // a role "101" member gets delete only, and on anonymous boards a commenter whose
                // mobile number or IMEI equals the row's stored value gets both; INVISIBLE keeps
                // the row layout fixed.
                if (userAccountInfo.isLogin() && userAccountInfo.getMemberSeq() == commentListItem.getWriterSeq()) {
                    ((CommunityCommentListViewHolder) holder).btn_Delete.setVisibility(View.VISIBLE);
                    ((CommunityCommentListViewHolder) holder).btn_Modify.setVisibility(View.VISIBLE);
                } else if (userAccountInfo.isLogin() && userAccountInfo.getRoleID().equals("101")) {
                    ((CommunityCommentListViewHolder) holder).btn_Delete.setVisibility(View.VISIBLE);
                    ((CommunityCommentListViewHolder) holder).btn_Modify.setVisibility(View.INVISIBLE);
                } else if (anonymous == 1 && userAccountInfo.getMobileNo().length() > 0 && (wsCall.getAccount().getMobileNo().equals(commentListItem.getWriterMail()) || wsCall.getAccount().getMobileIMEI().equals(commentListItem.getWriterMail()))) {
                    ((CommunityCommentListViewHolder) holder).btn_Delete.setVisibility(View.VISIBLE);
                    ((CommunityCommentListViewHolder) holder).btn_Modify.setVisibility(View.VISIBLE);
                } else {
                    ((CommunityCommentListViewHolder) holder).btn_Delete.setVisibility(View.INVISIBLE);
                    ((CommunityCommentListViewHolder) holder).btn_Modify.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Clears the loading flag so the next scroll to the end can trigger a load again; the
         * activity calls it after each list update or reset.
         */
        public void setLoaded() {
            loading = false;
        }

        public void setUnLoaded() {
            loading = true;
        }

        public int getPageItemCount() {
            return pageItemCount;
        }

        public void setPageItemCount(int pageItemCount) {
            this.pageItemCount = pageItemCount;
        }

        /**
         * Counts every entry, including null progress placeholders.
         */
        @Override
        public int getItemCount() {
            return commentListData.arrayList.size();
        }

        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }

        /**
         * Holder for the null-entry progress row; it only looks up the progress bar.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public ProgressViewHolder(View v) {
                super(v);

                progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
            }
        }

        /**
         * Deletes one comment with DeleteBoardComments; the identifiers are captured when the task
         * is created from the row's item and the current member.
         */
        private class AsyncDelCommentTask extends AsyncTask<String, String, Boolean> {
            private final String METHOD_NAME = "DeleteBoardComments";

            private int commentSeq = 0;
            /**
             * These fields shadow the activity's boardSeq and contentSeq, so the request uses the
             * comment's own board and content numbers.
             */
            private int boardSeq = 0;
            private int contentSeq = 0;
            private int deleterSeq = 0;

            public AsyncDelCommentTask(int commentSeq, int boardSeq, int contentSeq, int deleterSeq) {
                this.commentSeq = commentSeq;
                this.boardSeq = boardSeq;
                this.contentSeq = contentSeq;
                this.deleterSeq = deleterSeq;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                // On success the activity's handler clears the list and fetches it again; on
                // failure only a toast is shown.
                if (result == true) {
                    Message msg = new Message();
                    msg.what = COMMUNITY_COMMENT_DEL_SUCCESS;
                    handler.sendMessage(msg);
                } else {
                    Toast.makeText(context, "댓글 삭제 실패", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected Boolean doInBackground(String... params) {
                boolean result = false;

                try {
                    String param[] = new String[4];

                    param[0] = "iCommentsSeq=" + commentSeq;
                    param[1] = "iBoardMstSeq=" + boardSeq;
                    param[2] = "iContentsSeq=" + contentSeq;
                    param[3] = "iDeleterSeq=" + deleterSeq;

                    String xml = wsCall.callWebService(METHOD_NAME, param);

                    XMLParserFactory parser = new XMLParserFactory(xml);

                    // A null or non-Boolean parse result throws here, is caught, and leaves result
                    // false.
                    result = (Boolean) parser.parse("COMMUNITY", METHOD_NAME);
                } catch (Exception e) {
                    SLog.d(e.getMessage());
                }

                return result;
            }
        }

        /**
         * Holds one comment row's views; its button listeners are set once here and read
         * commentListItem and activity, which each bind refreshes.
         */
        public class CommunityCommentListViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout ll_comment_area = null;

            public TextView tv_OwnerName = null;
            public TextView tv_WriteDate = null;
            public TextView tv_Comment = null;

            public ImageView iv_ProfileImage = null;

            public Button btn_Delete = null;
            public Button btn_Modify = null;
            public Button btn_Add = null;

            public CommentListData.CommentListItem commentListItem = null;

            public Activity activity = null;

            public CommunityCommentListViewHolder(View v) {
                super(v);

                ll_comment_area = (LinearLayout) v.findViewById(R.id.il_comment_area);

                iv_ProfileImage = (ImageView) v.findViewById(R.id.iv_pf_image);

                tv_OwnerName = (TextView) v.findViewById(R.id.tv_owner_name);
                tv_WriteDate = (TextView) v.findViewById(R.id.tv_reg_date);
                tv_Comment = (TextView) v.findViewById(R.id.tv_comment);

                btn_Delete = (Button) v.findViewById(R.id.btn_comment_del);
                btn_Modify = (Button) v.findViewById(R.id.btn_comment_mod);
                btn_Add = (Button) v.findViewById(R.id.btn_comment_add);

                btn_Add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replies need a login unless the board is anonymous; the login offered
                        // here returns as 1004, which refreshes the panels but does not open the
                        // comment screen.
                        if ((userAccountInfo.isLogin() || anonymous == 1) == false) {
                            AlertDialog.Builder alert_confirm = new AlertDialog.Builder(v.getContext());

                            alert_confirm.setTitle("로그인 확인").setMessage("댓글 작성을 위해서는 로그인이 필요합니다. 로그인 하시겠습니까?").setCancelable(false).setPositiveButton("예", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(context, AccountLoginActivity.class);
                                    intent.putExtra("MODE", "login");

                                    startActivityForResult(intent, 1004); //앞전 화면으로 재 로드는 1004
                                }
                            }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
                        } else {
                            Intent intent = new Intent(v.getContext(), CommunityCommentActivity.class);

                            intent.putExtra("CALLMODE", 0);
                            // A reply keeps the parent's step and goes one level deeper, for
                            // example step 4 level 0 becomes step 4 level 1; the parent's text is
                            // passed as COMMENTBODY.
                            intent.putExtra("BCODE", commentListItem.getBoardMstSeq());
                            intent.putExtra("CCODE", commentListItem.getContentsSeq());
                            intent.putExtra("STEP", commentListItem.getStep());        //step order
                            intent.putExtra("LEVEL", (commentListItem.getLevel() + 1));    //level depth
                            intent.putExtra("PARENT", contentInfo.getWriterSeq());
                            intent.putExtra("WRITER", userAccountInfo.getMemberSeq());
                            intent.putExtra("WRITERNAME", userAccountInfo.getNickName());
                            intent.putExtra("WRITERPROFILEIMG", userAccountInfo.getProfileImage());
                            intent.putExtra("COMMENTBODY", commentListItem.getCommentText());
                            intent.putExtra("FCMNOTIFYLIST", getFcmNotifyList(commentListItem));
                            intent.putExtra("SUBJECT", contentInfo.getSubject());
                            intent.putExtra("ANONYMOUS", anonymous);

                            // Started through the bound activity so its result comes back to the
                            // activity's onActivityResult as 1002, which reloads the list.
                            activity.startActivityForResult(intent, 1002);
                        }
                    }
                });

                btn_Modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Editing requires being the comment's writer, or the anonymous number
                        // match; role "101" alone does not allow it.
                        if (isOwnerOrHaveRight(false)) {
                            Intent intent = new Intent(v.getContext(), CommunityCommentActivity.class);

                            // Call mode 1 with COMMENTCODE addresses the existing comment, and the
                            // writer fields come from the comment rather than the current user.
                            intent.putExtra("CALLMODE", 1);
                            intent.putExtra("COMMENTCODE", commentListItem.getCommentsSeq());
                            intent.putExtra("BCODE", commentListItem.getBoardMstSeq());
                            intent.putExtra("CCODE", commentListItem.getContentsSeq());
                            intent.putExtra("STEP", commentListItem.getStep());
                            intent.putExtra("LEVEL", commentListItem.getLevel());
                            intent.putExtra("PARENT", contentInfo.getWriterSeq());
                            intent.putExtra("WRITER", commentListItem.getWriterSeq());
                            intent.putExtra("WRITERNAME", commentListItem.getWriterName());
                            intent.putExtra("WRITERPROFILEIMG", commentListItem.getSnsProfileUrl());
                            intent.putExtra("COMMENTBODY", commentListItem.getCommentText());
                            intent.putExtra("FCMNOTIFYLIST", getFcmNotifyList(commentListItem));
                            intent.putExtra("SUBJECT", contentInfo.getSubject());
                            intent.putExtra("ANONYMOUS", anonymous);

                            activity.startActivityForResult(intent, 1002);
                        }
                    }
                });

                btn_Delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting also allows role "101" members, matching the delete button
                        // shown for them.
                        if (isOwnerOrHaveRight(true)) {
                            AlertDialog.Builder alert_confirm = new AlertDialog.Builder(v.getContext());

                            alert_confirm.setTitle("삭제확인").setMessage("댓글을 삭제 하시겠습니까?").setCancelable(false).setPositiveButton("예", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    (new AsyncDelCommentTask(commentListItem.getCommentsSeq(), commentListItem.getBoardMstSeq(), commentListItem.getContentsSeq(), userAccountInfo.getMemberSeq())).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();
                        }
                    }
                });
            }

            /**
             * Builds a comma-separated list of member numbers to notify: the post's writer, the
             * target comment's writer and the writer of the first top-level comment in the same
             * step. Each is skipped when it equals the current user or a writer already covered;
             * for example, post by 12, current user 7, replying to comment by 5 in step 3 whose
             * top-level comment is by 9 gives "12,5,9".
             */
            private String getFcmNotifyList(CommentListData.CommentListItem commentListItem) {
                String notifyList = "";

                // The post writer is added only for logged-in users who are not the writer.
                if (userAccountInfo.isLogin() && userAccountInfo.getMemberSeq() != contentInfo.getWriterSeq())
                    notifyList = String.format("%d", contentInfo.getWriterSeq());

                // A post writer number of 0 skips adding the comment writer entirely.
                if (contentInfo.getWriterSeq() != 0 && contentInfo.getWriterSeq() != commentListItem.getWriterSeq() && userAccountInfo.getMemberSeq() != commentListItem.getWriterSeq())
                    notifyList += String.format("%s%d", (notifyList.length() == 0 ? "" : ","), commentListItem.getWriterSeq());

                // Also notify the writer of the top-level comment of the same thread
                for (int i = 0; i < commentListData.arrayList.size(); i++) {
                    CommentListData.CommentListItem item = commentListData.arrayList.get(i);

                    if (commentListItem.getStep() == item.getStep() && item.getLevel() == 0
                            && item.getWriterSeq() != contentInfo.getWriterSeq() && item.getWriterSeq() != commentListItem.getWriterSeq() && userAccountInfo.getMemberSeq() != item.getWriterSeq()) {
                        notifyList += String.format("%s%d", (notifyList.length() == 0 ? "" : ","), item.getWriterSeq());

                        // Only the first matching top-level comment of the step is added.
                        break;
                    }
                }

                return notifyList;
            }

            /**
             * Decides at click time whether the current user may modify (isDelete false) or delete
             * (isDelete true) the bound comment: the logged-in writer may do both, role "101" may
             * only delete, and on anonymous boards a non-empty account mobile number matching the
             * row's stored value by number or IMEI allows both.
             */
            private Boolean isOwnerOrHaveRight(Boolean isDelete) {
                if (isDelete) {
                    if (userAccountInfo.isLogin() && (userAccountInfo.getMemberSeq() == commentListItem.getWriterSeq() || userAccountInfo.getRoleID().equals("101")))
                        return true;
                } else {
                    if (userAccountInfo.isLogin() && userAccountInfo.getMemberSeq() == commentListItem.getWriterSeq())
                        return true;
                }

                if (anonymous == 1 && userAccountInfo.getMobileNo().length() > 0 && (userAccountInfo.getMobileNo().equals(commentListItem.getWriterMail()) || userAccountInfo.getMobileIMEI().equals(commentListItem.getWriterMail())))
                    return true;

                return false;
            }
        }
    }
}
