/*
 * Provides the screen for writing a new comment or reply on a community board post, or editing an
 * existing comment, and sends it to a web service. onCreate reads the post, comment and writer
 * identifiers from Intent extras, and initLayout builds either an anonymous nickname panel or a
 * member panel. Accounts with role ID "101" can post as a substitute member, taken from the parent
 * writer or picked in a spinner. Confirm starts AsyncAddCommentTask or AsyncModifyCommentTask,
 * whose results reach the handler; a successful add with a notify list also runs
 * AsyncCommentedNotifyFCMTask before the handler returns RESULT_OK and finishes.
 */
package kr.co.selmevik.sejongtong.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.data.TemporaryMemberListData;

public class CommunityCommentActivity extends AppCompatActivity implements View.OnClickListener {
    private final static String TAG = CommunityCommentActivity.class.getSimpleName();

    private Context context = null;
    private int callMode = 0;	// 0 : 신규작성, 1:수정
    private int anonymous = 0;  // 0 : 회원, 1 : 익명
    private String commentBody;
    /**
     * Set true once confirm is accepted and reset on validation failure, exception or failed save,
     * so a second tap cannot start a duplicate request while one is in flight; on success it stays
     * true because the activity finishes.
     */
    private boolean nowSaving = false;

    private EditText commentET, etNickname = null;

    /**
     * Member sequences sent as "sMemberSeqs" to the notification service; null or empty means the
     * add flow finishes without sending a push.
     */
    private String fcmNotifyList = "";
    private InputMethodManager imm = null;
    /**
     * boardSeq and contentSeq identify the post in every request; commentSeq is only sent by the
     * modify task.
     */
    private int boardSeq, contentSeq, commentSeq;
    /**
     * Both zero marks a top-level comment, which picks the title in initLayout; both values are
     * passed unchanged to the insert call.
     */
    private int step, level;
    private int writer;
    /**
     * Shared by the parent-member checkbox, the random-member checkbox and the spinner listener;
     * when true, setWriterInfo and AsyncAddCommentTask use tempMemberData instead of the logged-in
     * account.
     */
    private Boolean bTemporaryMember = false;
    private TemporaryMemberListData.TemporaryMemberListItem tempMemberData = null;
    private String writerName;
    /**
     * Writer of the item being replied to; used as the key into the manager-only temporary member
     * list.
     */
    private int parentWriter;
    private String writerProfileImg;
    private String comment;
    private String subject;

    WebServiceCall wsCall = null;
    /**
     * Written by the AsyncAddCommentTask constructor and read later by the notification task to
     * build the push title, so the add task must be created first.
     */
    private String fcmSenderName;

    /**
     * Message codes posted from the tasks' onPostExecute to the handler below; each one leads to
     * setResult and finish, except an add success that still has a notify list.
     */
    public final int COMMUNITY_COMMENT_ADD_SUCCESS = 20;
    public final int COMMUNITY_COMMENT_MOD_SUCCESS = 30;
    public final int COMMUNITY_COMMENT_FCM_NOTIFIED = 40;

    /**
     * Created in a field initializer, so it binds to the looper of the thread building the
     * activity, and its callbacks run there along with setResult and finish.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == COMMUNITY_COMMENT_ADD_SUCCESS) {
                // An add success with recipients chains the push task, which later posts
                // COMMUNITY_COMMENT_FCM_NOTIFIED to finish; without recipients the screen closes
                // immediately.
                if (fcmNotifyList != null && fcmNotifyList.length() > 0) {
                    new AsyncCommentedNotifyFCMTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (msg.what == COMMUNITY_COMMENT_MOD_SUCCESS) {
                setResult(RESULT_OK);
                finish();
            } else if (msg.what == COMMUNITY_COMMENT_FCM_NOTIFIED) {
                setResult(RESULT_OK);
                finish();
            }
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        final Intent intent = getIntent();
        if (intent != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent CALLMODE or ANONYMOUS means
            // a new comment by a member.
            callMode = intent.getExtras().getInt("CALLMODE");
            commentSeq = intent.getExtras().getInt("COMMENTCODE");
            boardSeq = intent.getExtras().getInt("BCODE");
            contentSeq = intent.getExtras().getInt("CCODE");
            step = intent.getExtras().getInt("STEP");
            level = intent.getExtras().getInt("LEVEL");
            writer = intent.getExtras().getInt("WRITER");
            parentWriter = intent.getExtras().getInt("PARENT");
            writerName = intent.getExtras().getString("WRITERNAME");
            writerProfileImg = intent.getExtras().getString("WRITERPROFILEIMG");
            if (callMode == 1) {
                // The original text is read only in edit mode and is placed into the editor at the
                // end of initLayout.
                commentBody = intent.getExtras().getString("COMMENTBODY");
            }
            fcmNotifyList = intent.getExtras().getString("FCMNOTIFYLIST");
            subject = intent.getExtras().getString("SUBJECT");
            anonymous = intent.getExtras().getInt("ANONYMOUS");
        }

        setContentView(R.layout.activity_community_comment_view);
        initLayout();
    }

    private void initLayout() {
        imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The application object itself is the WebServiceCall instance that holds the account, the
        // temporary member list and the web service client.
        wsCall = (WebServiceCall)getApplicationContext();

        ImageButton backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);

        Button confirmBtn = findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(this);

        TextView titleTv = findViewById(R.id.titleTv);
        // For example, step 0 and level 0 gives "댓글달기"; any other pair, such as step 1 and level
        // 1, gives "답글달기".
        if (step == 0 && level == 0) {
            titleTv.setText("댓글달기");
        } else {
            titleTv.setText("답글달기");
        }
        // Runs before any checkbox exists, so bTemporaryMember is still false and the logged-in
        // account's image and nickname are shown.
        setWriterInfo();

        LinearLayout managerLL = findViewById(R.id.managerLL),
                anonymousLL = findViewById(R.id.anonymousLL),
                noticeLL = findViewById(R.id.noticeLL);
        if (anonymous == 1) {
            managerLL.setVisibility(View.GONE);
            anonymousLL.setVisibility(View.VISIBLE);
            noticeLL.setVisibility(View.VISIBLE);

            etNickname = findViewById(R.id.nickName);

            // When editing, the nickname is fixed to the stored writer name, so the modify request
            // keeps the same author.
            if (callMode == 1) {
                etNickname.setText(writerName);
                etNickname.setEnabled(false);
            } else {
                etNickname.setEnabled(true);
            }
            Button getMyNickName = findViewById(R.id.getMyNickName);
            // The fill-from-account button appears only for a logged-in account and copies its
            // nickname into the field when one exists.
            if (wsCall != null && wsCall.getAccount().isLogin()) {
                getMyNickName.setVisibility(View.VISIBLE);
                getMyNickName.setOnClickListener(new View.OnClickListener() {
                
                    @Override
                    public void onClick(View v) {
                        if (wsCall != null &&
                                wsCall.getAccount() != null &&
                                wsCall.getAccount().getNickName() != null) {
                            etNickname.setText(wsCall.getAccount().getNickName());
                        }
                    }
                });
            } else {
                getMyNickName.setVisibility(View.INVISIBLE);
            }
        } else {
            managerLL.setVisibility(View.VISIBLE);
            anonymousLL.setVisibility(View.GONE);
            noticeLL.setVisibility(View.GONE);
            final CheckBox actionParentMember = findViewById(R.id.action_parent_member);
            
            if (callMode == 1) {
                actionParentMember.setVisibility(View.GONE);
            } else {
                // Checking this box switches the author to the temporary member registered for the
                // parent writer, then refreshes the writer header.
                actionParentMember.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        bTemporaryMember = ((CheckBox) v).isChecked();
                        if (bTemporaryMember) {
                            tempMemberData = wsCall.getManagerOnlyTemporaryMemberList().getMember(parentWriter);
                        }
                        setWriterInfo();
                    }
                });

                // Only accounts whose role ID equals "101" see the parent-member option, and only
                // when the parent writer is found in the temporary member list.
                if (wsCall == null ||
                        wsCall.getAccount() == null ||
                        !wsCall.getAccount().getRoleID().equals("101")) {
                    actionParentMember.setVisibility(View.GONE);
                } else {
                    if (wsCall.getManagerOnlyTemporaryMemberList().getMember(parentWriter) == null) {
                        actionParentMember.setVisibility(View.GONE);
                    } else {
                        actionParentMember.setVisibility(View.VISIBLE);
                        // bTemporaryMember is false here during setup, so the box always starts
                        // unchecked.
                        actionParentMember.setChecked(bTemporaryMember);
                    }
                }
            }
        }

        // 랜덤계정 등록
        final CheckBox actionRandomMember = findViewById(R.id.action_random_member);
        final Spinner spRandom = findViewById(R.id.action_random_memberSp);
        if (callMode == 1) {
            actionRandomMember.setVisibility(View.GONE);
        } else {
            // Checking this box picks a temporary member from the spinner: the "랜덤계정" entry draws
            // a random member, any other entry looks one up by its displayed text.
            actionRandomMember.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    bTemporaryMember = ((CheckBox) v).isChecked();
                    if (bTemporaryMember) {
                        if (spRandom.getSelectedItem().toString().equals("랜덤계정")) {
                            tempMemberData = wsCall.getManagerOnlyTemporaryMemberList().getRandromMember();
                        } else {
                            tempMemberData = wsCall.getManagerOnlyTemporaryMemberList().getMember(spRandom.getSelectedItem().toString());
                        }
                    }
                    setWriterInfo();
                }
            });
            if (wsCall == null ||
                    wsCall.getAccount() == null ||
                    !wsCall.getAccount().getRoleID().equals("101")) {
                actionRandomMember.setVisibility(View.GONE);
            } else {
                actionRandomMember.setVisibility(View.VISIBLE);
                actionRandomMember.setChecked(bTemporaryMember);
            }
        }

        // 대역계정 스위치 이거나 랜덤계정일때..
        if (callMode == 1) {
            spRandom.setVisibility(View.GONE);
        } else {
            // The spinner lists the temporary member list's entries; with no list it gets no
            // adapter.
            if (wsCall.getManagerOnlyTemporaryMemberList() != null) {
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.spinner_random_id_item, wsCall.getManagerOnlyTemporaryMemberList().getArrayList());
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                dataAdapter.notifyDataSetChanged();
                spRandom.setAdapter(dataAdapter);
            }else
            {
                spRandom.setAdapter( null );
            }

            if (wsCall == null ||
                    wsCall.getAccount() == null ||
                    !wsCall.getAccount().getRoleID().equals("101")) {
                spRandom.setVisibility(View.GONE);
            } else {
                spRandom.setVisibility(View.VISIBLE);
                spRandom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // Changing the spinner selection only swaps the substitute member while a
                        // checkbox is on; otherwise the choice is read when a box is checked.
                        if (bTemporaryMember) {
                            if (spRandom.getSelectedItem().toString().equals("랜덤계정")) {
                                tempMemberData = wsCall.getManagerOnlyTemporaryMemberList().getRandromMember();
                            } else {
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
        }
        
        commentET = findViewById(R.id.commentEt);

        // Fills the editor with the original comment when editing; a new comment starts empty.
        if (callMode == 1) {
            commentET.setText(commentBody);
        }
    }

    /**
     * Refreshes the profile image and name header; for members it shows the chosen temporary
     * member or the logged-in account, for anonymous posts only the default image.
     */
    private void setWriterInfo() {
        if (anonymous == 0) {
            final String profileImage;
            // Local name shadowing the field, so the header text never changes what the add and
            // modify tasks send.
            String writerName;
            if (bTemporaryMember) {
                profileImage = tempMemberData.getSnsProfileUrl();
                // A temporary member is shown with its usage count, e.g. nickname "abc" with a
                // count of 3 shows "abc(3)".
                writerName = String.format("%s(%d)", tempMemberData.getMemberNick(), tempMemberData.getUsedCount());
            } else {
                profileImage = wsCall.getAccount().getProfileImage();
                writerName = wsCall.getAccount().getNickName();
            }

            ImageView profileImageView = findViewById(R.id.iv_pf_image);
            if (profileImage != null && profileImage.length() > 0) {
                // Both listener callbacks return false, so Glide continues its own handling and
                // sets the loaded image into the view.
                Glide.with(context)
                        .load(profileImage)
                        .listener(new RequestListener<Drawable>() {
                        
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(profileImageView);
            } else {
                // A null or empty URL falls back to the bundled default profile image.
                profileImageView.setImageResource(R.drawable.naver_default_profile);
            }
            // 필명(유동닉) 처리..

            TextView writerTv = findViewById(R.id.writerTv);
            writerTv.setText(writerName);
        } else {
            // The writer text view is left untouched here; the anonymous nickname comes from the
            // nickname field instead.
            ImageView profileImageView = findViewById(R.id.iv_pf_image);
            profileImageView.setImageResource(R.drawable.naver_default_profile);
        }
    }

    /**
     * Intercepts the back key so the soft keyboard is hidden before the screen closes; other keys
     * return false and are not handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch ( keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    imm.hideSoftInputFromWindow(commentET.getWindowToken(), 0);
                    finish();
                    return true ;
            }
        }
        return false;
    }

    @Override
    public void onClick(View viewId) {
        int id = viewId.getId();

        try {
            if (id == R.id.backBtn) {
                imm.hideSoftInputFromWindow(commentET.getWindowToken(), 0);
                finish();
            } else if (id == R.id.confirmBtn) {
                // Ignores taps while a save is in flight.
                if (nowSaving) {
                    return;
                }
                nowSaving = true;

                if (anonymous == 1) {
                    // For anonymous posts the typed nickname replaces writerName, which both save
                    // tasks send; a blank nickname stops the save and re-enables confirm.
                    writerName = etNickname.getText().toString().trim();
                    if (writerName.length() == 0) {
                        Toast.makeText(CommunityCommentActivity.this, "닉네임을 입력하세요.", Toast.LENGTH_LONG).show();
                        nowSaving = false;
                        return;
                    }
                }

                // Trimmed text is kept in the field so the background task and the push message
                // read the same value.
                comment = commentET.getText().toString().trim();
                
                if (callMode == 0) { // 새로작성
                    if (comment.length() > 0) {
                        imm.hideSoftInputFromWindow(commentET.getWindowToken(), 0);
                        new AsyncAddCommentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        Toast.makeText(CommunityCommentActivity.this, "댓글 내용이 없습니다.", Toast.LENGTH_LONG).show();
                        nowSaving = false;
                    }
                } else if (callMode == 1) {// 수정 모드
                    if (comment.length() > 0) {
                        imm.hideSoftInputFromWindow(commentET.getWindowToken(), 0);
                        new AsyncModifyCommentTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        Toast.makeText(CommunityCommentActivity.this, "댓글 내용이 없습니다.", Toast.LENGTH_LONG).show();
                        nowSaving = false;
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception during validation or task start shows its message and releases the
            // save guard so the user can retry.
            Toast.makeText(CommunityCommentActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
            nowSaving = false;
        }
    }

    /**
     * Inserts a new comment or reply through the "InsertBoardComments" web method and reports
     * success to the handler.
     */
    private class AsyncAddCommentTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "InsertBoardComments";
        private int writerSeq;
        private String writerNickName;
        private String writerEMail;
        
        /**
         * Built on the UI thread in onClick, so the author identity is fixed from the current
         * checkbox and spinner state before the background work starts.
         */
        public AsyncAddCommentTask() {
            if (anonymous == 0) {
                // 본계정의 경우 
                writerSeq = bTemporaryMember?tempMemberData.getMemberSeq():writer;
                writerNickName = bTemporaryMember?tempMemberData.getMemberNick():writerName;
                writerEMail = "";
            } else {
                writerSeq = writer;
                writerNickName = writerName;
                // Anonymous posts send the account's mobile number in the mail field, or the
                // device IMEI when the number is empty.
                writerEMail = wsCall.getAccount().getMobileNo();
                if(writerEMail.length() == 0){
                    writerEMail = wsCall.getAccount().getMobileIMEI();
                }
            }
            
            // fcm 전송시 발송자 이름
            fcmSenderName = writerNickName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // A true result goes to the handler, which may chain the push; false shows a failure
            // toast and re-enables confirm.
            if (result) {
                Message msg = new Message();
                msg.what = COMMUNITY_COMMENT_ADD_SUCCESS;
                handler.sendMessage(msg);
            } else {
                Toast.makeText(CommunityCommentActivity.this, TAG + "- 댓글 등록 실패", Toast.LENGTH_LONG).show();
                nowSaving = false;
            }
        }

        @Override
        protected Boolean doInBackground(String... aVoid) {
            Boolean bResult = false;
            try {
                // Each entry is a "name=value" string with the value appended as is; the password
                // and IP address are sent empty, and the same text fills both body fields.
                String param[] = {
                        "iBoardMstSeq=" + boardSeq,	                    // 게시판 코드
                        "iContentsSeq=" + contentSeq, 									// 콘텐츠 코드
                        "iStep=" + step, 								        // 단계
                        "iLevel=" + level, 									// 레벨
                        "iWriterSeq=" + writerSeq,
                        "vcWriterName=" + writerNickName,
                        "vcWriterMail=" + writerEMail,
                        "vcPassword=",															    // 비밀번호
                        "txtContentHtml=" + comment,												// 본문 HTML
                        "txtContentText=" + comment,												// 본문 TEXT
                        "vcWriterIPAddr="
                };

                String strResult = wsCall.callWebService(METHOD_NAME, param);
                XMLParserFactory xmlParser = new XMLParserFactory(strResult);
                // The response XML is parsed under "COMMUNITY" for this method name, and the
                // returned object is cast to Boolean as the success flag.
                bResult = (Boolean) xmlParser.parse("COMMUNITY", METHOD_NAME);
            } catch (Exception ex) {
                // Toast must be shown on the UI thread
                final String errorText = TAG + " - " + ex.getMessage();
                // On an exception bResult stays false, so the user sees this error toast and then
                // the failure toast from onPostExecute.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CommunityCommentActivity.this, errorText, Toast.LENGTH_LONG).show();
                    }
                });
            }
            return bResult;
        }
    }
    
    
    /**
     * Updates an existing comment through "UpdateBoardComments"; unlike the add task it sends no
     * writer sequence and ignores any substitute member.
     */
    private class AsyncModifyCommentTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "UpdateBoardComments";
        private String writerEMail;
        public AsyncModifyCommentTask() {
            // Only anonymous edits send contact data, with the same mobile-number-then-IMEI
            // fallback as the add task.
            if (anonymous == 0) {
                writerEMail = "";
            } else {
                writerEMail = wsCall.getAccount().getMobileNo();
                if(writerEMail.length() == 0){
                    writerEMail = wsCall.getAccount().getMobileIMEI();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Success lets the handler close the screen; failure shows a toast and re-enables
            // confirm.
            if (result) {
                Message msg = new Message();
                msg.what = COMMUNITY_COMMENT_MOD_SUCCESS;
                handler.sendMessage(msg);
            } else {
                Toast.makeText(CommunityCommentActivity.this, TAG + "- 댓글 수정 실패", Toast.LENGTH_LONG).show();
                nowSaving = false;
            }
        }

        @Override
        protected Boolean doInBackground(String... aVoid) {
            Boolean bResult = false;
            try {
                // writerName here is the extras value for members, or the nickname that onClick
                // just read for anonymous edits.
                String param[] = {
                        "iCommentsSeq=" + commentSeq, // 댓글 일련번호
                        "iBoardMstSeq=" + boardSeq,	// 게시판 코드
                        "iContentsSeq=" + contentSeq, // 콘텐츠 코드
                        "vcWriterName=" + writerName,
                        "vcWriterMail=" + writerEMail,
                        "txtContentHtml=" + comment,
                        "txtContentText=" + comment,
                        "vcWriterIPAddr="
                };

                String strResult = wsCall.callWebService(METHOD_NAME, param);
                XMLParserFactory xmlParser = new XMLParserFactory(strResult);
                bResult = (Boolean) xmlParser.parse("COMMUNITY", METHOD_NAME);
            } catch (Exception ex) {
                // Toast must be shown on the UI thread
                final String errorText = TAG + " - " + ex.getMessage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CommunityCommentActivity.this, errorText, Toast.LENGTH_LONG).show();
                    }
                });
            }
            return bResult;
        }
    }

    /**
     * Sends a push notification about the new comment to the members in fcmNotifyList through
     * "SendFCMNotification".
     */
    private class AsyncCommentedNotifyFCMTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "SendFCMNotification";

        public AsyncCommentedNotifyFCMTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The finish message is posted whatever the result, so a failed push still closes the
            // screen after the comment was saved.
            Message msg = new Message();
            msg.what = COMMUNITY_COMMENT_FCM_NOTIFIED;
            handler.sendMessage(msg);
        }

        @Override
        protected Boolean doInBackground(String... aVoid) {
            Boolean bResult = false;
            try {
                // 알림 본문
                String messageText = comment;
                // For example, subject "공지" and sender "abc" give "[<app name>] 공지 글에 abc님이 댓글을
                // 남겼습니다.".
                String messageTitle = String.format("[%s] %s 글에 %s님이 댓글을 남겼습니다.", getString(R.string.app_name), subject, fcmSenderName);
                // The link tag joins board and content sequences, e.g. board 12 and content 345
                // give "게시판상세@12@345"; the other fixed values are sent unchanged with every push.
                String param[] = {
                        "cClubCode=T1200001", // 고정값.
                        "sMemberSeqs=" + fcmNotifyList,
                        "vcVersion=20170601",
                        "vcMessageNoti=" + getString(R.string.app_name) + " 댓글 알림",// 알림 메시지 제목
                        "sNotiImagePath=",
                        "cWindowType=1",
                        "vcMessageTitle=" + messageTitle,
                        "vcMessageText=" + messageText,
                        "sImagePath=",
                        "sWidth=0",
                        "sHeight=0",
                        "vcLinkTag=" + String.format("게시판상세@%d@%d", boardSeq, contentSeq), // 링크태그
                        "cLinkType=1", // 링크구분값
                };

                String strResult = wsCall.callWebService(METHOD_NAME, param);
                XMLParserFactory xmlParser = new XMLParserFactory(strResult);
                bResult = (Boolean) xmlParser.parse("COMMUNITY", METHOD_NAME);
            } catch (Exception ex) {
                // Toast must be shown on the UI thread
                final String errorText = TAG + " - " + ex.getMessage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CommunityCommentActivity.this, errorText, Toast.LENGTH_LONG).show();
                    }
                });
            }
            return bResult;
        }
    }
}
