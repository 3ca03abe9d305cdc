/*
 * Lets a user write a new community post, or edit an existing one, in a rich editor and sends it
 * to the server. onCreate reads the launch extras (CALLMODE 1 means edit). initLayout and
 * setUpEditor then build the category label, writer area, toolbar and editor listener. Picked
 * images wait in mPicturesUris and are handled one at a time: doProcessImageUploading rotates,
 * scales and caches the image, onUpload encodes and uploads it, and the Handler's upload result
 * calls doProcessImageUploading again for the next one. The confirm branch of onClick turns the
 * editor HTML into plain text and a title before starting an add or modify AsyncTask, whose result
 * comes back through the same Handler.
 */
package kr.co.selmevik.sejongtong.community;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.quatavex.Editor;
import com.github.quatavex.EditorListener;
import com.github.quatavex.models.EditorControl;
import com.github.quatavex.models.EditorTextStyle;
import com.github.quatavex.models.EditorType;
import com.github.quatavex.models.OGMeta;
import com.zhihu.matisse.Matisse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.CommunityCategoryData;
import kr.co.selmevik.sejongtong.data.KeyValueData;
import kr.co.selmevik.sejongtong.data.TemporaryMemberListData;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;

/**
 * 글작성  및 수정 Activity
 */

public class CommunityAddNewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Prefix for the failure toasts shown by the three background tasks, so the message shows
     * which screen it came from.
     */
    private static final String TAG = CommunityAddNewActivity.class.getSimpleName();

    private Context context = null;
    private TextView categoryTv 	= null;
    private EditText etSubject ;
    private EditText etTelephone ;
    private EditText etNickname ;
    private InputMethodManager imm = null;

    /**
     * Largest root view height seen so far. A smaller height later means the soft keyboard is
     * taking space; onKeyDown reads isKeyboardShown to decide whether back only hides the
     * keyboard.
     */
    private int maximumHeight = 0;
    private Boolean isKeyboardShown = false;

    private Editor editor;
    /**
     * 0 means a new post and 1 means editing. Only value 1 loads the edit extras, hides the
     * temporary-member controls and sends UpdateBoardContents instead of InsertBoardContents.
     */
    private int callMode= 0;
    private int boardSeq;
    private int contentSeq;
    private String boardType;
    private String standAloneUserList;

    private String title;
    /**
     * "000" is the placeholder for "no category". initLayout replaces it with the first entry of
     * bbsCategoryList, so that list must not be empty when no category is passed in.
     */
    private String selCategoryCode;                             // 선택된 카테고리 코드..
    /**
     * Holds the choice made in the popup until its confirm listener accepts it. It is copied into
     * selCategoryCode only when the user is logged in or the category allows anonymous writing.
     */
    private String popupSelCategoryCode;                     // 팝업설으로 선택된 새 카테고리 코드..
    private int writer;
    private String writerName;
    private String writerProfileImg;
    private String contentBodyHtml;
    private String contentBodyText;
    private String contentDefaultImage;
    private String phone;

    private ArrayList<CommunityCategoryData> bbsCategoryList = null;			// 글 작성시 선정할 수 있는 카테고리 목록..
    /**
     * Starts false only in edit mode. While it is false, onUpload maps images to URLs already in
     * the original HTML instead of uploading them. doProcessImageUploading sets it to true, so
     * every image picked later is uploaded.
     */
    private boolean initMode = true;									// 최초 글보기 및 작성 모드 여부?
    /**
     * Message codes sent to handler by the background tasks and by doProcessImageUploading. Each
     * pair (success and fail) ends either in finishing the screen or in going on with the save or
     * upload flow.
     */
    public final int COMMUNITY_BOARD_CONTENT_ADD_SUCCESS 	= 10;
    public final int COMMUNITY_BOARD_CONTENT_ADD_FAIL 		= 11;
    public final int COMMUNITY_BOARD_CONTENT_MOD_SUCCESS 	= 20;
    public final int COMMUNITY_BOARD_CONTENT_MOD_FAIL 		= 21;
    public final int COMMUNITY_BOARD_FILE_UPLOAD_SUCCESS    = 30;
    public final int COMMUNITY_BOARD_FILE_UPLOAD_FAIL       = 31;
    public final int COMMUNITY_BOARD_FILE_UPLOAD_SIZE_OVER  = 32;
    public final int COMMUNITY_BOARD_FILE_RESIZING_FAIL     = 33;

    // 서버로 업로드 완료된 이미지 위치 참조용..
    private int imageIndex = 0;

    private ProgressBar mProgressBar = null;
    /**
     * Set just before a save starts. It is cleared by the failure messages, by validation failures
     * and by the catch in onClick, so a failed save can be retried without a second request
     * overlapping the first.
     */
    private boolean nowSaving = false;										// 저장중인지 여부 판단함.
    /**
     * Stays null until the category popup is first opened. onBackPressed uses it to choose between
     * dismissing the popup and asking to leave the editor.
     */
    private PopupWindow categorySelectPopupWindow = null;

    /**
     * Single slot shared by the upload pipeline: the key is the editor's uuid for the image and
     * the value is the cached JPEG path. Because only one slot exists, images must be processed
     * one after another, which the Handler's chaining ensures.
     */
    private KeyValueData uploadingFileInfo = new KeyValueData();		// 서버로 업로드 하고자하는 파일 정보
    private Boolean bFileUploadCompleteFlag = false;						// 파일 업로드 성공여부를 기록..

    /**
     * Queue of picked image Uris. doProcessImageUploading always takes index 0 and removes it once
     * it has been handled or rejected.
     */
    private List<Uri> mPicturesUris = null;

    /**
     * Sent as "1" or "0" in the bNotice field. It can be changed only through the notice checkbox,
     * which is shown only to users with edit authority.
     */
    private Boolean bNotice = false;	//공지 유무
    private CheckBox chkboxNotice = null;

    /**
     * When true on a new post, the post is saved under tempMemberData's nickname and member number
     * instead of the logged-in account's.
     */
    private Boolean bTemporaryMember = false;  //임시회원으로 설정
    private TemporaryMemberListData.TemporaryMemberListItem tempMemberData = null;

    /**
     * The application object cast to WebServiceCall. It provides the account, the category rules,
     * the temporary member list and the SOAP-style callWebService used by every task.
     */
    WebServiceCall wsCall = null;

    /**
     * Created while the activity is constructed, so every message is handled on the UI thread.
     * This is where the AsyncTask results are turned into UI changes and into the next upload
     * step.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            // A save succeeded: hide the keyboard, report RESULT_OK to the caller and close.
            // Returning true marks the message as fully handled.
            if(message.what == COMMUNITY_BOARD_CONTENT_ADD_SUCCESS){

                imm.hideSoftInputFromWindow(etSubject.getWindowToken(), 0);
                setResult(Activity.RESULT_OK);
                finish();
                return true;

            }else if(message.what == COMMUNITY_BOARD_CONTENT_ADD_FAIL){

                // Clearing the flag re-enables the confirm button. The failure toast itself is
                // shown by the task's onPostExecute.
                nowSaving = false;

            }else if(message.what == COMMUNITY_BOARD_CONTENT_MOD_SUCCESS){

                imm.hideSoftInputFromWindow(etSubject.getWindowToken(), 0);
                setResult(Activity.RESULT_OK);
                finish();
                return true;

            }else if(message.what == COMMUNITY_BOARD_CONTENT_MOD_FAIL){

                nowSaving = false;

            }else if(message.what == COMMUNITY_BOARD_FILE_UPLOAD_SUCCESS){

                // message.obj is the full server URL built by AsyncUploadImageFileTask. The uuid
                // comes from uploadingFileInfo, which still belongs to this image because the next
                // image is not processed until the following line runs.
                editor.onImageUploadComplete((String)message.obj, uploadingFileInfo.getKeyData());
                doProcessImageUploading(null);		// 이어지는 업로드 작업이 있으면 계속 진행하기 위해서 호출함.

            }else if(message.what == COMMUNITY_BOARD_FILE_UPLOAD_FAIL){

                editor.onImageUploadFailed(uploadingFileInfo.getKeyData());
                doProcessImageUploading(null);		// 이어지는 업로드 작업이 있으면 계속 진행하기 위해서 호출함.

            }else if(message.what == COMMUNITY_BOARD_FILE_UPLOAD_SIZE_OVER){

                // Sent by doProcessImageUploading when a side reaches 4096 pixels after scaling.
                // The queue only moves on once the user dismisses this non-cancelable dialog.
                new AlertDialog.Builder(context).setTitle("이미지 첨부 실패")
                        .setMessage("첨부하는 이미지는 가로 또는 세로의 최대 크기가 4096픽셀을 초과할 수 없습니다.")
                        .setCancelable(false).setPositiveButton("확인",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                doProcessImageUploading(null);		// 이어지는 업로드 작업이 있으면 계속 진행하기 위해서 호출함.
                            }
                        }
                ).show();

            }else if(message.what == COMMUNITY_BOARD_FILE_RESIZING_FAIL){

                // Sent when onUpload cannot read or encode the cached file. As with the size
                // error, the next queued image is processed only after the dialog is dismissed.
                new AlertDialog.Builder(context).setTitle("이미지 첨부 실패")
                        .setMessage("이미지 리사이징 과정오류로 이미지를 첨부할 수 없습니다.")
                        .setCancelable(false).setPositiveButton("확인",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                doProcessImageUploading(null);		// 이어지는 업로드 작업이 있으면 계속 진행하기 위해서 호출함.
                            }
                        }
                ).show();
            }
            return false;
        }
    });

    /**
     * Reads every launch extra before setContentView and initLayout, because initLayout depends on
     * selCategoryCode, bbsCategoryList and callMode already being set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;
        this.wsCall = (WebServiceCall) this.getApplicationContext();

        Intent intent = getIntent();
        if(intent != null){
            // getExtras() is used without a null check, so the launching intent must always carry
            // a bundle with at least CALLMODE and BCODE.
            this.callMode = intent.getExtras().getInt("CALLMODE");
            this.boardSeq = intent.getExtras().getInt("BCODE");
            this.boardType = intent.getExtras().getString("BOARD_TYPE");
            // A missing BOARD_TYPE falls back to "A". Only "B" is treated specially later, by the
            // privilege check and by hiding the temporary-member controls.
            if(this.boardType == null){
                this.boardType = "A";
            }
            this.standAloneUserList = intent.getExtras().getString("ALONE_USER_LIST");
            this.writer = intent.getExtras().getInt("WRITER");
            this.writerName = intent.getExtras().getString("WRITERNAME");
            this.writerProfileImg = intent.getExtras().getString("WRITERPROFILEIMG");
            this.selCategoryCode = intent.getExtras().getString("CATEGORY");

            // Both a null and an empty CATEGORY become "000", which initLayout turns into the
            // first category in the list.
            if(this.selCategoryCode == null || this.selCategoryCode.length() == 0)
            {
                this.selCategoryCode = "000";
            }
            // The category list is filtered by board type, board number and the current category.
            // Its order decides both the default category and the button order in the popup.
            this.bbsCategoryList = ((WebServiceCall)this.getApplicationContext()).getCommunityCategoryList(boardType, boardSeq, this.selCategoryCode);

            // Edit mode takes the existing content from the extras and sets initMode to false, so
            // the images already in the HTML are not uploaded again.
            if(this.callMode == 1){
                this.contentSeq = intent.getExtras().getInt("CCODE");
                this.contentBodyHtml = intent.getExtras().getString("CONTENTBODY");
                this.contentDefaultImage = intent.getExtras().getString("DEFAULTIMAGE");

                this.title = intent.getExtras().getString("TITLE");
                this.phone = intent.getExtras().getString("PHONE");

                this.bNotice = intent.getExtras().getBoolean("NOTICE");

                this.initMode = false;
            }
            else {
                // 신규 글작성시
                this.phone = wsCall.getAccount().getMobileNo();
            }
        }

        // The layout must be inflated before initLayout, because every findViewById there depends
        // on it.
        setContentView(R.layout.activity_community_add_new_view);
        this.initLayout();
    }

    /**
     * Wires the views in the order their data dependencies require. The category label and writer
     * area are set up first, and the editor last, because setUpEditor reads selCategoryCode and
     * the permission state.
     */
    private void initLayout(){
        imm = (InputMethodManager)getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);

        final View activityRootView = findViewById(R.id.community_writing_root_view);

        // Detects the keyboard by height alone. For example, if the root is 2000 px at first and
        // then 1200 px, 2000 > 1200 so the keyboard counts as shown; when the height returns to
        // 2000 it counts as hidden again.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener
                (
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int heightView = activityRootView.getHeight();

                                if (maximumHeight > heightView) {
                                    isKeyboardShown = true;
                                } else {
                                    isKeyboardShown = false;
                                    maximumHeight = heightView;
                                }
                            }
                        }
                );

        categoryTv 		= (TextView)findViewById(R.id.tv_category);
        Button btnGetCategory = (Button)findViewById(R.id.getCategory);
        btnGetCategory.setOnClickListener(this);

        List<String> categoryStrList = new ArrayList<String>() ;
        if(this.bbsCategoryList != null){
            for(int i=0; i<this.bbsCategoryList.size(); i++){
                categoryStrList.add(this.bbsCategoryList.get(i).getValueData());
            }
        }

        Button btnGetMyPhoneNo = (Button)findViewById(R.id.getMyPhoneNo);
        btnGetMyPhoneNo.setOnClickListener(this);
        Button btnGetMyNickName = (Button)findViewById(R.id.getMyNickName);
        btnGetMyNickName.setOnClickListener(this);

        // A known code selects the matching entry's label. If no entry matches, the label stays
        // unchanged while selCategoryCode keeps the passed code.
        if(this.selCategoryCode.equals("000") == false){
            for(int i=0; i<this.bbsCategoryList.size(); i++){
                if(bbsCategoryList.get(i).getKeyData().equals(this.selCategoryCode)){
                    categoryTv.setText(bbsCategoryList.get(i).getValueData());
                    break;
                }
            }
        }
        else {
            // The "000" placeholder becomes the first category's real code, so later permission
            // checks and the save always use an actual category.
            this.selCategoryCode = this.bbsCategoryList.get(0).getKeyData();
            categoryTv.setText(this.bbsCategoryList.get(0).getValueData());
        }

        this.etSubject = (EditText)findViewById(R.id.subject);
        this.etTelephone = (EditText)findViewById(R.id.telePhone);
        this.etNickname = (EditText)findViewById(R.id.nickName);

        // Edit mode fills the fields from the extras. For a new post the phone field stays empty,
        // although phone already holds the account's mobile number from onCreate.
        if(this.callMode == 1){
            this.etSubject.setText(this.title);
            this.etTelephone.setText(this.phone);
            this.etNickname.setText(this.writerName);
        }

        ImageButton imgbtnBack = (ImageButton)findViewById(R.id.backBtn);
        imgbtnBack.setOnClickListener(this);

        Button btnConfirm = (Button)findViewById(R.id.confirmBtn);
        btnConfirm.setOnClickListener(this);

        LinearLayout llConfirm = (LinearLayout) findViewById(R.id.confirmLL);
        llConfirm.setOnClickListener(this);

        //Anonymous 유저 setting 작성..
        setLoginAnonymousUserInfo();

        // Must run after selCategoryCode has been resolved above, because anonymous categories
        // show a fixed notice in place of the writer profile.
        if(wsCall.checkAnonymousCommunityCategory(this.boardSeq, this.selCategoryCode)){
            setAnonymousWriterInfo();
        }
        else {
            setWriterInfo();
        }

        this.editor = (Editor)findViewById(R.id.editor);
        setUpEditor();
    }

    //작성자 정보 영역 Setting..
    private void setLoginAnonymousUserInfo() {
        // Two rows take turns on screen: the logged-in writer row and the anonymous row with
        // nickname and phone fields. Exactly one is visible after this method runs.
        LinearLayout ll1 = (LinearLayout) findViewById(R.id.loginUserLL);
        LinearLayout ll2 = (LinearLayout) findViewById(R.id.anonymousUserLL);

        if(wsCall.checkAnonymousCommunityCategory(this.boardSeq, this.selCategoryCode)){
            ll1.setVisibility(View.GONE);
            Button btnGetMyNickName = (Button) findViewById(R.id.getMyNickName);

            ll2.setVisibility(View.VISIBLE);

            // In an anonymous category, only a logged-in user can fill the nickname field from the
            // account, so the button is hidden (INVISIBLE keeps its space) for guests.
            if(wsCall.getAccount().isLogin()){
                btnGetMyNickName.setVisibility(View.VISIBLE);
            }
            else {
                btnGetMyNickName.setVisibility(View.INVISIBLE);
            }
        }
        else {
            ll2.setVisibility(View.GONE);
            ll1.setVisibility(View.VISIBLE);
        }
    }

    //작성자 정보 setting
    private void setWriterInfo(){
        String imgUrl = null;
        String writerStr = null;

        // A new post shows either the chosen temporary member or the current account. An edited
        // post always shows the original writer passed in the extras.
        if(this.callMode == 0){
            if(bTemporaryMember){
                imgUrl = tempMemberData.getSnsProfileUrl();
                // The label is the nickname followed by the used count in brackets, for example
                // "nick(3)".
                writerStr = String.format("%s(%d)", tempMemberData.getMemberNick(), tempMemberData.getUsedCount());
            }
            else {
                imgUrl =wsCall.getAccount().getProfileImage();
                writerStr = wsCall.getAccount().getNickName();
            }
        }
        else {
            imgUrl = this.writerProfileImg;
            writerStr = this.writerName;
        }
        ImageView iconImageView = (ImageView) findViewById(R.id.iv_pf_image);

        if(imgUrl != null && imgUrl.length() > 0){
            // Both listener callbacks return false, so Glide goes on with its own handling and
            // puts the loaded drawable into the view.
            Glide.with(context).load(imgUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(iconImageView);
        }
        else {
            // A null or empty profile URL falls back to the bundled default avatar instead of
            // calling Glide.
            iconImageView.setImageResource(R.drawable.naver_default_profile);
        }

        TextView writerTextView = (TextView) findViewById(R.id.writerTv);
        writerTextView.setText(writerStr);
    }

    //anonymous 유저 정보 setting
    private void setAnonymousWriterInfo(){
        // Anonymous categories never show a profile. The text tells the user that the phone number
        // is stored so the post can be edited later.
        ImageView iconImageView = (ImageView) findViewById(R.id.iv_pf_image);
        iconImageView.setImageResource(R.drawable.naver_default_profile);

        TextView writerTextView = (TextView) findViewById(R.id.writerTv);
        writerTextView.setText("글 수정을 위해서 자동으로 전화번호가 저장됩니다.");
    }

    /**
     * Handles the hardware back key itself and returns true, so the key is consumed: the first
     * press hides an open keyboard, and a later press asks for confirmation only when the editor
     * has content.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Key events other than ACTION_DOWN return false so that they are not handled twice.
        if(event.getAction()  != KeyEvent.ACTION_DOWN){
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK){

            if(isKeyboardShown){
                imm.hideSoftInputFromWindow(this.etSubject.getWindowToken(), 0);

            }else{

                // A non-empty editor asks before discarding. An empty editor closes immediately
                // with no dialog and no result set.
                if(editor.isEmpty() == false){

                    new AlertDialog.Builder(context)
                            .setTitle("확인")
                            .setMessage("저장하지 않고 글쓰기를 마치겠습니까?")
                            .setCancelable(false)
                            .setPositiveButton(
                                    "예",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            finish();
                                        }
                                    }
                            )

                            .setNegativeButton(
                                    "아니오",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            dialog.cancel();
                                        }
                                    }
                            ).show();
                }

                else {
                    finish();
                }
            }
            return true;
        }

        return false;
    }

    private void setUpEditor() {

        // Most formatting buttons are hidden but keep their listeners, so showing one again in the
        // layout is enough to enable its action. Only image insert and link insert, plus the
        // checkboxes and spinner below, can appear.
        final Button btnH1 = findViewById(R.id.action_h1);
        btnH1.setVisibility(View.GONE);
        btnH1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.updateTextStyle(EditorTextStyle.H1);
            }
        });

        final Button btnH2 = findViewById(R.id.action_h2);
        btnH2.setVisibility(View.GONE);
        btnH2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.updateTextStyle(EditorTextStyle.H2);
            }
        });

        Button btnH3 = findViewById(R.id.action_h3);
        btnH3.setVisibility(View.GONE);
        btnH3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.updateTextStyle(EditorTextStyle.H3);
            }
        });

        ImageButton btnBold = findViewById(R.id.action_bold);
        btnBold.setVisibility(View.GONE);

        btnBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.getInputExtensions().insertEditText(editor.selectedImageIndex + 1, "여기에 추가한다...", null);
            }
        });

        ImageButton btnItalic = findViewById(R.id.action_Italic);
        btnItalic.setVisibility(View.GONE);

        btnItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.updateTextStyle(EditorTextStyle.ITALIC);
            }
        });

        ImageButton btnIndent = findViewById(R.id.action_indent);
        btnIndent.setVisibility(View.GONE);

        btnIndent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.updateTextStyle(EditorTextStyle.INDENT);
            }
        });

        ImageButton btnOutdent = findViewById(R.id.action_outdent);
        btnOutdent.setVisibility(View.GONE);

        btnOutdent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.updateTextStyle(EditorTextStyle.OUTDENT);
            }
        });

        ImageButton btnBulleted = findViewById(R.id.action_bulleted);
        btnBulleted.setVisibility(View.GONE);

        btnBulleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.insertList(false);
            }
        });

        ImageButton btnUnOrderdNumbered = findViewById(R.id.action_unordered_numbered);
        btnUnOrderdNumbered.setVisibility(View.GONE);

        btnUnOrderdNumbered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.insertList(true);
            }
        });

        ImageButton btnHr = findViewById(R.id.action_hr);
        btnHr.setVisibility(View.GONE);

        btnHr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.insertDivider();
            }
        });

        // Opens the editor's picker. Its result arrives in onActivityResult with request code 1,
        // which fills mPicturesUris and starts processing.
        ImageButton imgbtnInsertImage =(ImageButton)findViewById(R.id.action_insert_image);
        imgbtnInsertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.openImagePicker();
            }
        });

        ImageButton btnLink = findViewById(R.id.action_insert_link);
        btnLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.insertLink();
            }
        });

        ImageButton btnMap = findViewById(R.id.action_map);
        btnMap.setVisibility(View.GONE);

        btnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.insertMap();
            }
        });

        ImageButton btnEraser = findViewById(R.id.action_erase);
        btnEraser.setVisibility(View.GONE);

        btnEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.clearAllContents();
            }
        });

        //본부 관리자가 설정
        this.chkboxNotice = (CheckBox) findViewById(R.id.action_notice);
        // bNotice follows the checkbox state directly. The box is shown only when bEditAuthority
        // is true.
        this.chkboxNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox chkboxTmp = (CheckBox)v;
                bNotice = chkboxTmp.isChecked();
            }
        });

        // Boards of type "B" get authority through the per-board privilege check for the current
        // member. All other boards require the role ID "101". Either way it controls the notice
        // box and the editor's admin role.
        boolean bEditAuthority = false;
        if(this.boardType.equals("B")){
            if(this.wsCall != null && this.wsCall.getAccount() != null && this.wsCall.checkStandAloneBoardPrivilege(this.boardSeq, this.selCategoryCode, this.boardType, this.wsCall.getAccount().getMemberSeq()) == true){
                bEditAuthority = true;
            }
        }
        else {
            if(this.wsCall != null && this.wsCall.getAccount() != null && this.wsCall.getAccount().getRoleID().equals("101")){
                bEditAuthority = true;
            }
        }

        if(bEditAuthority){
            this.chkboxNotice.setVisibility(View.VISIBLE);
            this.chkboxNotice.setChecked(this.bNotice);
            editor.setAdminRole(true);
        }
        else {
            this.chkboxNotice.setVisibility(View.GONE);
            editor.setAdminRole(false);
        }

        //임시회원 생성
        CheckBox chkboxTemporaryMember = (CheckBox)findViewById(R.id.action_random_member);
        // The spinner lists temporary members. Its entry "랜덤계정" picks a random member, and any
        // other entry picks the member with that name.
        final Spinner spRandom = (Spinner)findViewById(R.id.action_random_memberSp);

        // Temporary members only apply to new posts, so the checkbox stays hidden in edit mode and
        // never gets a listener.
        if(this.callMode == 1) {
            chkboxTemporaryMember.setVisibility(View.GONE);
        }
        else {
            // Picks the member when the box is checked and always refreshes the writer area. When
            // the box is unchecked, bTemporaryMember is false and setWriterInfo goes back to the
            // account. tempMemberData keeps its last value but is no longer used.
            chkboxTemporaryMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox chkboxTmp = (CheckBox)v;
                    bTemporaryMember = chkboxTmp.isChecked();

                    if(bTemporaryMember){
                        // getSelectedItem must be non-null here, which needs the spinner to have
                        // an adapter with items. The adapter is assigned further down in this
                        // method.
                        if(spRandom.getSelectedItem().toString().equals("랜덤계정")){
                            tempMemberData = wsCall.getManagerOnlyTemporaryMemberList().getRandromMember();
                        }
                        else {
                            tempMemberData = wsCall.getManagerOnlyTemporaryMemberList().getMember(spRandom.getSelectedItem().toString());
                        }
                    }
                    setWriterInfo();
                }
            });

            // Same visibility rule as the spinner below: hidden on "B" boards, and shown elsewhere
            // only for role "101".
            if(this.boardType.equals("B"))
            {
                chkboxTemporaryMember.setVisibility(View.GONE);
            }
            else {
                if(this.wsCall != null && this.wsCall.getAccount() != null && this.wsCall.getAccount().getRoleID().equals("101")){
                    chkboxTemporaryMember.setVisibility(View.VISIBLE);
                    chkboxTemporaryMember.setChecked(this.bTemporaryMember);
                }
                else {
                    chkboxTemporaryMember.setVisibility(View.GONE);
                }
            }
        }

        if(this.callMode == 1) {
            spRandom.setVisibility(View.GONE);
        }
        else {
            // The adapter shows the names from getArrayList. A null list leaves the spinner with
            // no adapter and no items.
            if(this.wsCall.getManagerOnlyTemporaryMemberList() != null){
                ArrayAdapter dataAdapter = new ArrayAdapter(context, R.layout.spinner_random_id_item, this.wsCall.getManagerOnlyTemporaryMemberList().getArrayList());
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                dataAdapter.notifyDataSetChanged();
                spRandom.setAdapter(dataAdapter);
            }
            else {
                spRandom.setAdapter(null);
            }

            if(this.boardType.equals("B"))
            {
                spRandom.setVisibility(View.GONE);
            }
            else {
                if(this.wsCall != null && this.wsCall.getAccount() != null && this.wsCall.getAccount().getRoleID().equals("101")){
                    spRandom.setVisibility(View.VISIBLE);

                    // Changing the selection matters only while the temporary-member box is
                    // checked. Each change picks the member again (a new random pick for "랜덤계정")
                    // and refreshes the writer area.
                    spRandom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            if(bTemporaryMember ){
                                if(spRandom.getSelectedItem().toString().equals("랜덤계정")){
                                    tempMemberData = wsCall.getManagerOnlyTemporaryMemberList().getRandromMember();
                                }
                                else {
                                    tempMemberData = wsCall.getManagerOnlyTemporaryMemberList().getMember(spRandom.getSelectedItem().toString());
                                }

                                setWriterInfo();
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
                else {
                    spRandom.setVisibility(View.GONE);
                }
            }
        }

        // Maps each Typeface style constant to a font asset path, which the editor uses for
        // headings and body text respectively.
        Map<Integer, String> _headingTypeface = getHeadingTypeface();
        Map<Integer, String> _contentTypeface = getContentface();
        editor.setHeadingTypeface(_headingTypeface);
        editor.setContentTypeface(_contentTypeface);
        editor.setDividerLayout(R.layout.tmpl_divider_layout);
        editor.setEditorImageLayout(R.layout.community_tmpl_image_view);
        editor.setListItemLayout(R.layout.tmpl_list_item);

        // The editor reports image, default image and link-preview events here. onUpload is the
        // link between the editor and the upload pipeline driven by doProcessImageUploading and
        // the Handler.
        editor.setEditorListener(new EditorListener() {
            @Override
            public void onSetDefaultImageChanged(String defaultContentImageUrl) {

                // An empty URL clears the default image without a toast. The value is stored
                // either way and is later sent as vcThumbFile.
                if(defaultContentImageUrl.length() > 0){
                    Toast.makeText(CommunityAddNewActivity.this, "대표 이미지로 설정되었습니다....", Toast.LENGTH_LONG).show();
                }

                contentDefaultImage = defaultContentImageUrl;

            }

            @Override
            public void onUpload(final Bitmap image, String uuid, final String localImagePath) {

                // The uuid is recorded first, so that the Handler's success or failure message can
                // name this image to the editor.
                uploadingFileInfo.setKeyData(uuid);

                // Upload happens for every image of a new post, and for an edited post once
                // initMode has been set by doProcessImageUploading. The cached file path in
                // uploadingFileInfo's value must already be set, and doProcessImageUploading does
                // that before it calls insertImage.
                if(callMode == 0 || initMode)
                {
                    try
                    {
                        //파일을 Base64로 인코딩하는 방법
                        File file = new File(uploadingFileInfo.getValueData());
                        FileInputStream fis = new FileInputStream(file);
                        BufferedInputStream bis = new BufferedInputStream(fis);
                        try {
                            // 스트림으로 데이터를 읽어옴.
                            byte[] byteArray = new byte[bis.available()];
                            // The whole cached JPEG is read into memory and Base64 encoded,
                            // because the upload call sends the file inline as the FileBinary
                            // field.
                            bis.read(byteArray, 0, bis.available());
                            String imageBase64String = Base64.encodeToString(byteArray, Base64.DEFAULT);
                            bis.close();
                            fis.close();
                            // The cached copy is deleted once encoded. Only the Base64 string is
                            // passed to the task, so the file is no longer needed.
                            file.delete();

                            // The upload result comes back through onPostExecute as an upload
                            // success or failure message, and that message moves the queue on.
                            AsyncUploadImageFileTask asyncUploadImageFile = new AsyncUploadImageFileTask(imageBase64String);
                            asyncUploadImageFile.execute(new String[0]);
                        }
                        catch(IOException e){
                            handler.sendEmptyMessage(COMMUNITY_BOARD_FILE_RESIZING_FAIL);
                        }
                        catch(Exception e){
                            handler.sendEmptyMessage(COMMUNITY_BOARD_FILE_RESIZING_FAIL);
                        }
                    }
                    catch (FileNotFoundException e) {
                        handler.sendEmptyMessage(COMMUNITY_BOARD_FILE_RESIZING_FAIL);
                    }
                    catch(Exception e){
                        handler.sendEmptyMessage(COMMUNITY_BOARD_FILE_RESIZING_FAIL);
                    }
                }else{
                    // Existing images of an edited post are counted in order, so the n-th call
                    // maps to the n-th image block in contentBodyHtml.
                    imageIndex++;

                    // A path that already contains an http scheme (checked without regard to case)
                    // is used as the URL directly. Any other path is looked up in the original
                    // HTML by position.
                    if (localImagePath.toLowerCase().indexOf("http://") >= 0)
                    {
                        editor.onImageUploadComplete(localImagePath, uuid);
                    }
                    else
                    {
                        String imageUrl = getImageURLFromHtml(imageIndex);
                        editor.onImageUploadComplete(imageUrl, uploadingFileInfo.getKeyData());
                    }
                }
            }

            @Override
            public void onImageClicked(String url) {
            }

            @Override
            public void onOGPFetchResult(OGMeta ogmeta) {

                // A preview image path is queued as the only pending Uri and passed through the
                // normal resize and upload path, with the metadata attached when it is inserted. A
                // preview without an image is inserted with no bitmap.
                if(ogmeta.getImage() != null && ogmeta.getImage().length() != 0){
                    mPicturesUris = new ArrayList<Uri>();
                    mPicturesUris.add(Uri.fromFile(new File(ogmeta.getImage())));

                    doProcessImageUploading(ogmeta);
                }
                else{
                    editor.insertImage(null,ogmeta);
                }
            }

            @Override
            public void onOGPImageClicked(String imagePath) {

            }

            @Override
            public void onContentImagesDownloadComplete() {
            }

            @Override
            public void onTextChanged(EditText editText, Editable text) {

            }

            @Override
            public void onUrlLinkClicked(String url) {

            }
        });

        // A new post starts from an empty editor. Edit mode renders the HTML passed in
        // CONTENTBODY.
        if(this.callMode == 0){
            editor.render();
        }
        else {
            editor.render(this.contentBodyHtml);
        }
    }

    //인덱스 순서에 따라서 html기반 이미지 URL을 반환함.
    private String getImageURLFromHtml(int imageIndex){

        // Returns "" when there is no HTML or no image marker is found, so callers always get a
        // non-null string.
        String imageUrl = "";
        if(this.contentBodyHtml != null){
            int startIndex = 0;

            // Skips the first imageIndex-1 markers. If there are fewer markers than that,
            // startIndex stays just past the last one found, and the search below then returns no
            // image.
            for(int i=0; i<imageIndex-1; i++){
                int foundIndex = this.contentBodyHtml.indexOf("<div data-tag=\"img\">", startIndex);
                if(foundIndex >= 0){
                    startIndex = foundIndex + 1;
                }
            }

            // For index 1 and the HTML <div data-tag="img"><img src="a.jpg" /></div>, the
            // substring up to "/>" loses the div and img prefix, the quotes and the spaces, which
            // leaves a.jpg.
            startIndex = this.contentBodyHtml.indexOf("<div data-tag=\"img\">", startIndex);
            if(startIndex >= 0){

                int lastIndex = this.contentBodyHtml.indexOf("/>", startIndex);
                if(lastIndex >= 0){
                    imageUrl = this.contentBodyHtml.substring(startIndex, lastIndex).replace("<div data-tag=\"img\"><img src=", "").replace("\"", "").replace(" ", "");
                }
            }
        }

        return imageUrl;
    }

    /**
     * Heading fonts only: the BOLD and ITALIC styles share one heavier face, and NORMAL and
     * BOLD_ITALIC share another.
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
     * Body text fonts, one file for each of the four Typeface style constants.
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
     * Gives a button a transparent rectangle background with a 4-pixel white outline and 4-pixel
     * corners.
     */
    public static void setGhost(@NonNull Button button){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(4,Color.WHITE);
        gradientDrawable.setCornerRadius(4);
        button.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * Processes the head of mPicturesUris: it decodes the image, applies the EXIF rotation, scales
     * it to at most 1080 px wide, rejects a side of 4096 px or more, caches it as a JPEG and
     * inserts it into the editor. It handles only one image per call; the Handler calls it again
     * when that image's upload or error has been dealt with.
     */
    private void doProcessImageUploading(OGMeta ogMeta) {
        try{
            // Marks that a newly picked image is being processed, so from now on onUpload uploads
            // images even in edit mode.
            this.initMode = true;

            // Calling with an empty queue does nothing. This is how the upload chain ends after
            // the last image.
            if(mPicturesUris.size() > 0 )
            {
                Uri uri = mPicturesUris.get(0);
                boolean bResizing = false;

                // Bitmap decoding can throw IOException, which the outer catch reports as a short
                // toast without touching the queue.
                Bitmap bitmap = TongUtilClass.getBitmapFromUri(((Activity)context), uri);

                InputStream in = null;
                int orientation = 0;
                try {
                    in = getContentResolver().openInputStream(uri);
                    // An unreadable EXIF block is ignored. The bitmap is then kept as decoded and
                    // orientation stays 0, so the horizontal scaling rule below applies.
                    ExifInterface exifInterface = new ExifInterface(in);
                    // orientation is reused to hold the rotation in degrees, which the branches
                    // below compare against 0, 90, 180 and 270.
                    orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    int degrees = TongUtilClass.exifOrientationToDegree(orientation);
                    orientation = degrees;

                    // Rotation happens before measuring, so the width checked below is the width
                    // after rotation.
                    if(degrees > 0){
                        bitmap = TongUtilClass.rotate(bitmap, degrees);
                    }
                } catch (IOException e) {
                    // silent fail
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                }

                int newWidth = bitmap.getWidth();
                int newHeight = bitmap.getHeight();

                // Both branches scale by width. For example, a 3000x2000 image gives a ratio of
                // 1080/3000 = 0.36, so it becomes 1080x720. An image 1080 px wide or narrower is
                // left as it is.
                if(orientation == 0 || orientation == 180)
                {
                    if(bitmap.getWidth() > 1080){
                        bResizing = true;
                        int defaultLength = bitmap.getWidth();
                        double sizingRatio = (1080 / (double)defaultLength);
                        newWidth = 1080;
                        newHeight = (int)(sizingRatio * bitmap.getHeight());
                    }
                }
                else if(orientation == 90 || orientation == 270)
                {
                    if(bitmap.getWidth() > 1080){
                        bResizing = true;
                        int defaultLength = bitmap.getWidth();
                        double sizingRatio = (1080 / (double)defaultLength);
                        newWidth = 1080;
                        newHeight = (int)(sizingRatio * bitmap.getHeight());
                    }
                }

                // The limit is checked after scaling, so a tall image can still fail. For example,
                // 3000x20000 becomes 1080x7200, and a 1000x5000 image is not scaled at all; both
                // exceed 4096 and are dropped from the queue.
                if(newWidth >= 4096 || newHeight >= 4096){

                    this.mPicturesUris.remove(0);

                    Message message = new Message();
                    message.obj = uri.getPath();
                    message.what = COMMUNITY_BOARD_FILE_UPLOAD_SIZE_OVER;
                    this.handler.sendMessage(message);

                    return;
                }
                else {
                    // The timestamped name keeps each cached image separate. onUpload deletes the
                    // file once it has encoded it.
                    String imageFileCachePath = getFilesDir() + File.separator + System.currentTimeMillis() + ".jpg";

                    if(bResizing){
                        try
                        {
                            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                        }
                        catch(Exception e){

                        }
                    }

                    // The path is stored before insertImage, because the editor's onUpload reads
                    // it from uploadingFileInfo's value.
                    TongUtilClass.SaveBitmapToFileCache(bitmap, imageFileCachePath);
                    uploadingFileInfo.setValueData(imageFileCachePath);		// Real File Path

                    if(ogMeta == null){
                        editor.insertImage(bitmap);
                    }else{
                        editor.insertImage(bitmap, ogMeta);
                    }

                    // The Uri is removed only after insertion, so during the upload the queue head
                    // is still the image being uploaded, and the next call moves on to the
                    // following one.
                    this.mPicturesUris.remove(0);
                }
            }
        }catch(IOException e){

            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the picker result. The list replaces any queue still pending, and
        // processing starts with its first Uri.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK)
        {
            this.mPicturesUris = Matisse.obtainResult(data);
            doProcessImageUploading(null);
        }
        else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) { // Link
            // 처리할 작업 없음.
        }

        else if(requestCode == 5001){
            // 5001 is the login started from the category popup. On success, the category the user
            // had chosen before logging in is read back from mSavedObject and applied.
            if(resultCode == RESULT_OK)
            {
                this.selCategoryCode = (String) this.wsCall.mSavedObject;

                //Anonymous 유저 setting 작성..
                setLoginAnonymousUserInfo();

                if(wsCall.checkAnonymousCommunityCategory(this.boardSeq, this.selCategoryCode)){
                    setAnonymousWriterInfo();
                }
                else {
                    setWriterInfo();
                }

                // The label is matched on both board number and category code, because the list
                // can hold entries for more than one board.
                for(int i=0; i<this.bbsCategoryList.size(); i++){
                    if(this.bbsCategoryList.get(i).getBoardNo() == this.boardSeq &&  this.bbsCategoryList.get(i).getKeyData().equals(this.selCategoryCode)){
                        this.categoryTv.setText(this.bbsCategoryList.get(i).getValueData());
                        break;
                    }
                }
            }
            else {
                Toast.makeText(getApplicationContext(), "취소되었습니다.", Toast.LENGTH_SHORT).show();
            }
        }

        else if (resultCode == RESULT_CANCELED) { //cancelled

            // Any cancelled result other than the category login shows the same toast, including a
            // cancelled picker.
            Toast.makeText(getApplicationContext(), "취소되었습니다.", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onBackPressed() {

        // Once a popup has been created, this branch is taken: it only dismisses the popup if it
        // is showing, and otherwise does nothing.
        if(this.categorySelectPopupWindow != null){
            if(this.categorySelectPopupWindow.isShowing()){
                this.categorySelectPopupWindow.dismiss();
            }
        }
        else {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle("Exit Editor?")
                    .setMessage("Are you sure you want to exit the editor?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CommunityAddNewActivity.this.finish();
                        }
                    })
                    .setNegativeButton("No", null).show();
        }

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    /**
     * Handles every click on the screen. Any exception in a branch is caught at the end and clears
     * nowSaving, so a crash during save preparation does not lock the confirm button.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        try{

            if(id == R.id.backBtn){
                this.imm.hideSoftInputFromWindow(this.etSubject.getWindowToken(), 0);
                this.finish();

            }

            //카테고리 설정
            else if(id == R.id.getCategory){
                // A new popup and PopupWindow are built on every open. popupSelCategoryCode starts
                // from the current category so that confirming without a new choice changes
                // nothing.
                LayoutInflater layoutInflater = this.getLayoutInflater();
                View popupView = layoutInflater.inflate(R.layout.community_category_select_popup_view, null);
                this.categorySelectPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                this.popupSelCategoryCode = this.selCategoryCode;
                Button confirmBtn = (Button)popupView.findViewById(R.id.confirmBtn);

                // Category buttons call okBtn.performClick. That only happens on a later tap,
                // after the confirm listener below has been attached.
                initBBSCategoryListMenuView(popupView, confirmBtn);													// 카테고리 목록 구성 및 이벤트 할당..

                // Focusable lets the popup take touches and the back key while it is shown.
                this.categorySelectPopupWindow.setFocusable(true);
                this.categorySelectPopupWindow.showAsDropDown(v);

                Button cancelBtn = (Button)popupView.findViewById(R.id.cancelBtn);
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        categorySelectPopupWindow.dismiss();
                    }
                });

                confirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        categorySelectPopupWindow.dismiss();

                        // Confirming the same category only closes the popup.
                        if(selCategoryCode.equals(popupSelCategoryCode) == false){

                            // A logged-in user may choose any category here. A guest may choose
                            // only categories that allow anonymous writing; admin-only and
                            // paid-only limits are checked later, at save time.
                            if(wsCall.getAccount().isLogin() || wsCall.checkAnonymousCommunityCategory(boardSeq, popupSelCategoryCode)){
                                selCategoryCode = popupSelCategoryCode;

                                for(int i=0; i<bbsCategoryList.size(); i++){
                                    if(bbsCategoryList.get(i).getBoardNo() == boardSeq &&  bbsCategoryList.get(i).getKeyData().equals(selCategoryCode)){
                                        categoryTv.setText(bbsCategoryList.get(i).getValueData());
                                        break;
                                    }
                                }

                                //Anonymous 유저 setting 작성..
                                setLoginAnonymousUserInfo();

                                if(wsCall.checkAnonymousCommunityCategory(boardSeq, selCategoryCode)){
                                    setAnonymousWriterInfo();
                                }
                                else {
                                    setWriterInfo();
                                }
                            }
                            else {
                                // The rejected choice is kept on the application object so that
                                // onActivityResult can apply it after a successful login.
                                wsCall.mSavedObject = popupSelCategoryCode;

                                new AlertDialog.Builder(context).setTitle("확인")
                                        .setMessage("선택한 카테고리는 로그인 사용자만 글을 쓸 수 있습니다.")
                                        .setCancelable(false).setNegativeButton(
                                        "로그인",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int id) {

                                                // The result returns to onActivityResult with
                                                // request code 5001.
                                                Intent intent = new Intent(context, AccountLoginActivity.class);
                                                intent.putExtra("MODE", "login");
                                                ((Activity)context).startActivityForResult(intent, 5001);
                                            }
                                        }
                                ).setPositiveButton(
                                        "닫기",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int id) {
                                                dialog.cancel();
                                            }
                                        }
                                ).show();
                            }
                        }
                    }
                });
            }

            else if(id == R.id.getMyPhoneNo){
                // A stored number that contains "WIFI" is treated as unusable and only triggers a
                // toast.
                if(this.wsCall != null && this.wsCall.getAccount() != null && this.wsCall.getAccount().getPrivateTelNo() != null){
                    if(this.wsCall.getAccount().getPrivateTelNo().indexOf("WIFI") >= 0){
                        Toast.makeText(this, "전화번호 확인이 되지 않습니다.", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        this.etTelephone.setText(this.wsCall.getAccount().getPrivateTelNo());
                    }
                }
            }

            else if(id == R.id.getMyNickName){
                if(this.wsCall != null && this.wsCall.getAccount() != null && this.wsCall.getAccount().getNickName() != null){
                    this.etNickname.setText(this.wsCall.getAccount().getNickName());
                }
            }

            else if(id == R.id.confirmBtn || id == R.id.confirmLL){

                // Ignores a second confirm tap while a save is running, because the flag stays set
                // until the Handler reports a failure or the screen finishes.
                if(this.nowSaving == false){

                    // Only role "101" may post in admin-only categories. The charge-only check
                    // that follows applies only when this one passes, and it blocks accounts whose
                    // getPayYN is false.
                    if(wsCall.checkAdminOnlyCommunityCategory(this.boardSeq, this.selCategoryCode) && this.wsCall.getAccount().getRoleID().equals("101") == false){
                        new AlertDialog.Builder(context).setTitle("카테고리변경")
                                .setMessage("선택한 카테고리는 글쓰기가 제한되어 있습니다.")
                                .setCancelable(false)
                                .setPositiveButton(
                                        "확인",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int id) {
                                                dialog.cancel();
                                            }
                                        }
                                ).show();
                    }

                    //유료 사용자 전용 카테고리 확인
                    else if(wsCall.checkChargeOnlyCommunityCategory(this.boardSeq, this.selCategoryCode) && this.wsCall.getAccount().getPayYN() == false){

                        new AlertDialog.Builder(context).setTitle("카테고리변경")
                                .setMessage("선택한 카테고리는 유료사용자로 글쓰기가 제한되어 있습니다.")
                                .setCancelable(false)
                                .setPositiveButton(
                                        "확인",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int id) {
                                                dialog.cancel();
                                            }
                                        }
                                ).show();
                    }
                    else {

                        // Set before any validation, so every early exit below has to clear it
                        // again.
                        this.nowSaving = true;

                        // Saving waits until every image in the editor has a server path.
                        // Otherwise the HTML would still point to local files.
                        boolean bValid = this.editor.isValidPathAllUploadedImages();
                        if(bValid == false){
                            Toast.makeText(CommunityAddNewActivity.this, "서버에 업로드가 완료되지 않은 사진이 존재합니다. 업로드가 완료될때까지 기다리시거나 해당 사진을 삭제하고 저장하십시오.", Toast.LENGTH_LONG).show();
                            this.nowSaving = false;
                            return;
                        }

                        // The HTML is kept whole for txtContentHtml. Only a copy goes through the
                        // stripping below to produce the plain-text body and the title.
                        this.contentBodyHtml = this.editor.getContentAsHTML();

                        int imageCount = this.editor.getImageCount();
                        String contentHtmlBuffer = this.contentBodyHtml;
                        int startIndex = 0;
                        int pos = 0;;
                        String removeBuffer;

                        // Removes one image block per image the editor reports, from the marker up
                        // to its closing </div>. Adding 6 covers the length of "</div>".
                        // String.replace removes every identical block at once, so any passes left
                        // over find nothing.
                        for(int i=0; i<imageCount; i++){

                            startIndex = contentHtmlBuffer.indexOf("<div data-tag=\"img\">");
                            if(startIndex >= 0){
                                pos = contentHtmlBuffer.indexOf("</div>", startIndex);
                                if(pos >= 0)
                                {
                                    pos += 6;
                                    removeBuffer = contentHtmlBuffer.substring(startIndex, pos);
                                    contentHtmlBuffer = contentHtmlBuffer.replace(removeBuffer, "");
                                }
                            }
                        }

                        // Removes input paragraphs that begin with a link or a raw http text, up
                        // to and including "</p>" (4 characters), so that URLs do not end up in
                        // the title or text.
                        while( (startIndex = contentHtmlBuffer.indexOf("<p data-tag=\"input\"><a href")) != -1 || (startIndex = contentHtmlBuffer.indexOf("<p data-tag=\"input\">http")) != -1){
                            pos = contentHtmlBuffer.indexOf("</p>", startIndex);
                            if(pos >= 0)
                            {
                                pos += 4;
                                removeBuffer = contentHtmlBuffer.substring(startIndex, pos);
                                contentHtmlBuffer = contentHtmlBuffer.replace(removeBuffer, "");
                            }
                        }

                        // After the tags are stripped, U+FFFC object replacement characters left
                        // by embedded items are removed from the text.
                        Pattern p = Pattern.compile("[\\uFFFC]");
                        contentHtmlBuffer = TongUtilClass.striphtml(contentHtmlBuffer);
                        contentHtmlBuffer = p.matcher(contentHtmlBuffer).replaceAll("");

                        this.contentBodyText = contentHtmlBuffer;

                        // A single trailing blank line is trimmed. For example, "hello\n\n" has
                        // length 7 and its last "\n\n" at 5 = 7-2, so it becomes "hello". A text
                        // that is only "\n\n" becomes empty.
                        int totalLen = this.contentBodyText.length();
                        int posTmp = this.contentBodyText.lastIndexOf("\n\n");

                        String listTmp;
                        if(posTmp >= 0 && posTmp == (totalLen -2)){
                            if(posTmp > 0){
                                this.contentBodyText = this.contentBodyText.substring(0, posTmp);
                            }else{
                                this.contentBodyText = "";
                            }
                        }

                        // The title always comes from the first non-blank line of the body; the
                        // subject field's text is not read here. For "\n  \nHello\nWorld",
                        // position 0 is skipped, the blank line at 1 to 3 is skipped, and "Hello"
                        // becomes the title with the body "Hello\nWorld".
                        this.title = "";
                        int prevPos = 0;
                        int nextPos = 0;

                        // 최초 텍스트 에디터 라인의 내용을 글 제목으로 대입.. (의도치 않은 \n\n 이 제거된 텍스트에서 작업)
                        while(this.title.length() == 0 && nextPos != -1){

                            // nextPos is -1 when no newline is left, and that ends the loop after
                            // the last-line branch below has run.
                            nextPos = this.contentBodyText.indexOf("\n", prevPos);

                            // An empty line (a newline right at prevPos) is skipped by moving one
                            // character forward.
                            if(prevPos == nextPos){
                                prevPos++;
                            }
                            else {
                                // A non-blank line becomes the title. The body is cut to start at
                                // that line, so blank lines before it are dropped but the title
                                // line stays in the text.
                                if(nextPos >= 0){

                                    listTmp = this.contentBodyText.substring(prevPos, nextPos);
                                    listTmp = listTmp.trim();
                                    if(listTmp.length() > 0 ){
                                        this.title = listTmp;

                                        // 제목 줄부터 본문으로 유지함.
                                        this.contentBodyText = this.contentBodyText.substring(prevPos);
                                    }
                                    else {
                                        // 공백뿐인 줄은 건너뜀.
                                        prevPos = nextPos;
                                    }
                                }
                                else {
                                    // The last line, which has no newline after it, becomes both
                                    // the title and the whole body when it is non-blank. An
                                    // all-blank body leaves both empty.
                                    listTmp = this.contentBodyText.substring(prevPos);
                                    listTmp = listTmp.trim();
                                    if(listTmp.length() > 0 ){
                                        this.contentBodyText = listTmp;
                                        this.title = listTmp;
                                    }
                                    else {
                                        this.contentBodyText = "";
                                        this.title = "";
                                    }
                                }
                            }
                        }

                        // One pass only: "a\n\nb" becomes "a\nb", but three newlines in a row
                        // become two.
                        this.contentBodyText = this.contentBodyText.replace("\n\n", "\n");

                        // Without a chosen default image, the first editor image whose path
                        // contains a dot becomes the thumbnail. If there is none, it stays "".
                        if(this.contentDefaultImage == null || this.contentDefaultImage.length() <= 0){
                            this.contentDefaultImage = "";

                            for (int i = 0; i < this.editor.getChildCount(); i++) {
                                View view = this.editor.getChildAt(i);
                                EditorControl editorControl = (EditorControl) view.getTag();

                                if (editorControl.Type == EditorType.img && editorControl.path.indexOf(".") >= 0) {
                                    this.contentDefaultImage = editorControl.path;
                                    break;
                                }
                            }
                        }

                        // Dashes are removed, so "010-1234-5678" is stored as "01012345678".
                        this.phone = this.etTelephone.getText().toString().replace("-", "");

                        // A post needs text or at least one image. If both are missing, the save
                        // is abandoned and the button is enabled again.
                        if(this.contentBodyText.length() == 0 && this.contentDefaultImage.length() == 0){
                            Toast.makeText(this, "내용을 먼저 작성하세요.", Toast.LENGTH_LONG).show();
                            this.nowSaving = false;
                        }
                        else {

                            // The thread pool executor lets the save run alongside an image
                            // upload, which would otherwise queue behind it on the serial
                            // executor.
                            if(this.callMode == 0){
                                AsyncAddContentBodyTask asyncAddContentBodyTask = new AsyncAddContentBodyTask();
                                asyncAddContentBodyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                            }
                            else if(this.callMode == 1){
                                AsyncModContentBodyTask asyncModContentBodyTask = new AsyncModContentBodyTask();
                                asyncModContentBodyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                            }
                        }
                    }
                }
            }

            else if(id == R.id.btn_remove){

                Toast.makeText(this, "삭제되었습니다....", Toast.LENGTH_LONG).show();

            }
        }
        catch(Exception e){
            // Shows the exception message and enables saving again, whichever branch threw.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            this.nowSaving = false;
        }
    }

    /**
     * Sends a new post to InsertBoardContents. The writer identity is fixed in the constructor on
     * the UI thread, and the title, body and thumbnail are read from the activity fields when
     * doInBackground runs.
     */
    private class AsyncAddContentBodyTask extends AsyncTask<String, String, Boolean> {

        private final String METHOD_NAME = "InsertBoardContents";
        private String _writerName;
        private int _writerSeq;
        private String _mobileNo;

        /**
         * Anonymous categories post as writer 0, with the typed nickname and the account's mobile
         * number, or its IMEI when no number is stored. Otherwise the temporary member or the
         * original writer is used, together with the phone typed on screen.
         */
        public AsyncAddContentBodyTask(){

            if(wsCall.checkAnonymousCommunityCategory(boardSeq, selCategoryCode)){
                _writerName = etNickname.getText().toString().trim();
                _writerSeq = 0;
                _mobileNo = wsCall.getAccount().getMobileNo();

                // getMobileNo must return a non-null string here, because length() is called on
                // it.
                if(_mobileNo.length() == 0){
                    _mobileNo = wsCall.getAccount().getMobileIMEI();
                }
            }
            else {
                // tempMemberData must be set whenever bTemporaryMember is true. The checkbox and
                // spinner listeners make sure of that when a member is picked.
                _writerName = (bTemporaryMember)?tempMemberData.getMemberNick():writerName;
                _writerSeq = (bTemporaryMember)?tempMemberData.getMemberSeq():writer;
                _mobileNo = phone;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onPostExecute(Boolean result ) {
            super.onPostExecute( result ) ;

            if(result){
                handler.sendEmptyMessage(COMMUNITY_BOARD_CONTENT_ADD_SUCCESS);
            }
            else{
                handler.sendEmptyMessage(COMMUNITY_BOARD_CONTENT_ADD_FAIL);
                Toast.makeText(context, TAG + "- 글 저장 실패", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Success only when the parsed response is an Integer greater than 0. Any exception,
         * including a failed cast, leaves it false and shows its message on the UI thread.
         */
        protected Boolean doInBackground(String... uri)
        {
            boolean bSuccess = false;
            try {
                // Each field is a "name=value" string, and values are joined without escaping. The
                // empty fields are sent as present but blank.
                String[] fields = new String[] {
                        "iBoardMstSeq=" + boardSeq,
                        "cBoardType=102",
                        "cForewordCode=" + selCategoryCode,
                        "vcWriterName=" + _writerName,
                        "iWriterSeq=" + _writerSeq,
                        "vcWriterMail=",
                        "vcPassword=",
                        "vcSubject=" + title,
                        "txtContentHtml=" + contentBodyHtml,
                        "txtContentText=" + contentBodyText,
                        "bNotice=" + ((bNotice)? "1":"0"),
                        "vcWriterIPAddr=",
                        "vcThumbFile=" + contentDefaultImage,
                        "vcMoblieNo=" + _mobileNo
                };

                String responseStr = wsCall.callWebService(this.METHOD_NAME, fields);
                XMLParserFactory parserFactory = new XMLParserFactory(responseStr);
                Object object = parserFactory.parse("COMMUNITY", this.METHOD_NAME);
                if(((Integer)object) > 0){
                    bSuccess = true;
                }
            }
            catch(Exception e){
                // The message is copied into a final local so that the Runnable posted to the UI
                // thread can use it.
                final String errorMessage = TAG + " - " + e.getMessage();
                // 백그라운드 스레드에서는 Toast를 띄울 수 없으므로 UI 스레드에서 표시함.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
            }
            return bSuccess;
        }
    }

    //글 수정시
    private class AsyncModContentBodyTask extends AsyncTask<String, String, Boolean> {

        /**
         * Edit mode always sends the original writer number and name from the extras. Unlike the
         * add task, it does not switch to anonymous or temporary writers.
         */
        private final String METHOD_NAME = "UpdateBoardContents";

        public AsyncModContentBodyTask(){
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onPostExecute(Boolean result ) {
            super.onPostExecute( result ) ;

            if(result){
                handler.sendEmptyMessage(COMMUNITY_BOARD_CONTENT_MOD_SUCCESS);
            }
            else{
                handler.sendEmptyMessage(COMMUNITY_BOARD_CONTENT_MOD_FAIL);
                Toast.makeText(context, TAG + "- 글 수정 실패", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Here the parser's result is cast to Boolean, so success depends on the parser returning
         * a Boolean true for this method.
         */
        protected Boolean doInBackground(String... uri)
        {
            boolean bSuccess = false;
            try {
                String[] fields = new String[] {
                        "iBoardMstSeq=" + boardSeq,
                        "iContentsSeq=" + contentSeq,
                        "cForewordCode=" + selCategoryCode,
                        "vcWriterName=" + writerName,
                        "iWriterSeq=" + writer,
                        "vcWriterMail=",
                        "vcSubject=" + title,
                        "txtContentHtml=" + contentBodyHtml,
                        "txtContentText=" + contentBodyText,
                        "bNotice=" + ((bNotice)? "1":"0"),
                        "vcWriterIPAddr=",
                        "vcThumbFile=" + contentDefaultImage,
                        "vcMoblieNo=" + phone
                };

                String responseStr = wsCall.callWebService(this.METHOD_NAME, fields);
                XMLParserFactory parserFactory = new XMLParserFactory(responseStr);
                Object object = parserFactory.parse("COMMUNITY", this.METHOD_NAME);
                bSuccess = (Boolean)object;
            }
            catch(Exception e){
                final String errorMessage = TAG + " - " + e.getMessage();
                // 백그라운드 스레드에서는 Toast를 띄울 수 없으므로 UI 스레드에서 표시함.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
            }
            return bSuccess;
        }
    }

    /**
     * Uploads one Base64-encoded image to UploadFile. On success it sends the full server URL to
     * handler, which passes it to the editor and starts the next queued image.
     */
    private class AsyncUploadImageFileTask extends AsyncTask<String, String, Boolean> {

        private final String METHOD_NAME = "UploadFile";
        private String serverFileName = null;
        private String binary = null;

        /**
         * Takes the encoded bytes in the constructor. onUpload has already deleted the file by the
         * time the task runs.
         */
        public AsyncUploadImageFileTask(String binary){
            this.binary = binary;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected void onPostExecute(Boolean result ) {
            super.onPostExecute( result ) ;

            if(result){
                Message message = new Message();
                message.obj = serverFileName;
                message.what = COMMUNITY_BOARD_FILE_UPLOAD_SUCCESS;
                handler.sendMessage(message);
            }
            else{
                handler.sendEmptyMessage(COMMUNITY_BOARD_FILE_UPLOAD_FAIL);
                Toast.makeText(CommunityAddNewActivity.this, TAG + "- 이미지 업로드 실패", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Success needs a non-empty server file name. A null, an empty name or an exception all
         * lead to the failure message, so the queue still moves on.
         */
        protected Boolean doInBackground(String... uri){
            boolean bSuccess = false;

            try {
                // The same fixed file name is sent for every image. The server answers with its
                // own path, and a 540 px thumbnail is requested along with the upload.
                String[] fields = new String[] {
                        "BoardNo=" + boardSeq,
                        "FileName=sample.jpg",
                        "FileBinary=" + this.binary,
                        "AllowThumnailImage=true",
                        "ThumnailImageSize=540"
                };

                // The extra "fileToAdd" argument is passed to callWebService only for this upload
                // call.
                String responseStr = wsCall.callWebService(this.METHOD_NAME, "fileToAdd", fields);
                XMLParserFactory parserFactory = new XMLParserFactory(responseStr);
                Object object = parserFactory.parse("COMMUNITY", this.METHOD_NAME);
                this.serverFileName = (String)object;

                // The server returns a relative path, which is joined to a fixed base address to
                // form the URL stored in the editor.
                if(serverFileName != null && serverFileName.length() > 0){
                    serverFileName = "http://board.example" + serverFileName;
                    bSuccess = true;
                }
            }
            catch(Exception e){
                final String errorMessage = TAG + " - " + e.getMessage();
                // 백그라운드 스레드에서는 Toast를 띄울 수 없으므로 UI 스레드에서 표시함.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CommunityAddNewActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
            }
            return bSuccess;
        }
    }

    //카테고리 선택 메뉴 구성..
    private void initBBSCategoryListMenuView(View rootView, Button okBtn){

        // Slot 0 is kept as a hidden "000" placeholder. Slots 1 to 11 show categories 0 to 10, so
        // at most eleven categories can appear.
        int icon[] = {
                R.id.category_btn_0,
                R.id.category_btn_1,
                R.id.category_btn_2,
                R.id.category_btn_3,
                R.id.category_btn_4,
                R.id.category_btn_5,
                R.id.category_btn_6,
                R.id.category_btn_7,
                R.id.category_btn_8,
                R.id.category_btn_9,
                R.id.category_btn_10,
                R.id.category_btn_11
        };

        // For example, with 5 categories, slots 1 to 5 are visible. Since (5/4+1)*4 = 8, slots 6
        // and 7 are INVISIBLE to keep the row width and slots 8 to 11 are GONE. Slot 9 being empty
        // also hides row ll_3.
        for(int i=0; i<icon.length; i++) {

            Button button = (Button) rootView.findViewById(icon[i]);

            if (button != null) {
                // The comparison uses <= because slot i shows entry i-1, so a list of size n fills
                // slots 1 to n.
                if (i <= this.bbsCategoryList.size()) {

                    if (i == 0) {
                        button.setTag("000");
                        button.setVisibility(View.GONE);
                    } else {
                        button.setText(this.bbsCategoryList.get(i - 1).getValueData());
                        button.setTag(this.bbsCategoryList.get(i - 1).getKeyData());
                        button.setVisibility(View.VISIBLE);
                    }

                    // The current category is highlighted when the popup opens.
                    // resetBBSCategoryListMenuView moves the highlight on each tap.
                    if (button.getTag().toString().equals(this.selCategoryCode)) {
                        button.setBackground(ContextCompat.getDrawable(this.context, R.drawable.btn_community_rounded_style_2));
                        button.setTextColor(Color.WHITE);
                    }

                    // Tapping a category also confirms it, through okBtn's listener. That listener
                    // dismisses the popup and applies the choice, or asks the user to log in.
                    button.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            resetBBSCategoryListMenuView(rootView, (Button) v);
                            popupSelCategoryCode = ((Button) v).getTag().toString();
                            okBtn.performClick();
                        }
                    });
                } else {
                    // Slots inside the last partly filled row of four stay INVISIBLE so the row
                    // keeps its width. Slots after that row are GONE.
                    if (i < ((bbsCategoryList.size() / 4) + 1) * 4) {
                        // 아래 행이 4In4이 아닌경우에...
                        button.setVisibility(View.INVISIBLE);
                    } else {
                        // 아래에 빈 행을 채우기 위해서 추가되는 버튼..
                        button.setVisibility(View.GONE);
                    }

                    // Slots 1, 5 and 9 each start a row. When one of them has no category, its
                    // whole row is hidden.
                    switch (i) {
                        case 1:
                            ((LinearLayout) rootView.findViewById(R.id.ll_1)).setVisibility(View.GONE);
                            break;
                        case 5:
                            ((LinearLayout) rootView.findViewById(R.id.ll_2)).setVisibility(View.GONE);
                            break;
                        case 9:
                            ((LinearLayout) rootView.findViewById(R.id.ll_3)).setVisibility(View.GONE);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Moves the highlight to clickButton. All filled slots from 1 upward go back to the normal
     * style first; slot 0 is skipped because it is always hidden.
     */
    private void resetBBSCategoryListMenuView(View rootView, Button clickButton){
        int icon[] = {
                R.id.category_btn_0,
                R.id.category_btn_1,
                R.id.category_btn_2,
                R.id.category_btn_3,
                R.id.category_btn_4,
                R.id.category_btn_5,
                R.id.category_btn_6,
                R.id.category_btn_7,
                R.id.category_btn_8,
                R.id.category_btn_9,
                R.id.category_btn_10,
                R.id.category_btn_11
        };

        for(int i=1; i<icon.length; i++) {
            Button button = (Button) rootView.findViewById(icon[i]);

            if (button != null) {
                // Same filled-slot rule as initBBSCategoryListMenuView, so empty slots keep
                // whatever style they already had.
                if (i <= this.bbsCategoryList.size()) {
                    button.setBackground(ContextCompat.getDrawable(this.context, R.drawable.btn_community_rounded_style_1));
                    button.setTextColor(Color.BLACK);
                }
            }
        }

        // The clicked button is styled last, so it stays highlighted even though the loop above
        // just reset it.
        clickButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.btn_community_rounded_style_2));
        clickButton.setTextColor(Color.WHITE);
    }
}
