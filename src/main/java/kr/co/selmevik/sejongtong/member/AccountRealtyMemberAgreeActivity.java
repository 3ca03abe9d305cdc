/*
 * Collects the data to register a real-estate broker member (callMode 0) or a broker's assistant
 * (any other callMode) in one shared form, then submits it to a web service and returns RESULT_OK
 * on success. onCreate picks the mode and fills the form through initView or initView_SubMember.
 * The confirm button runs checkFieldFillData, which copies the trimmed inputs into the member
 * fields, and then AsyncRequestRealtyMemberAddTask, which builds its request from those fields. In
 * mode 0 the profile image opens a document picker; onActivityResult reads the chosen file into
 * Base64 and AsyncUploadImageFleTask uploads it. Both tasks report their outcome through handler
 * messages, which show the dialogs, load the thumbnail and finish the activity on the main thread.
 */
package kr.co.selmevik.sejongtong.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.PathUtils;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.CodeNameData;

public class AccountRealtyMemberAgreeActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Class simple name, used as a prefix in the upload error toasts.
     */
    private static final String TAG = AccountRealtyMemberAgreeActivity.class.getSimpleName();

    /**
     * Set to this activity in onCreate and used as the context for dialogs, toasts, Glide and
     * drawable lookups, including from the tasks' callbacks.
     */
    private Context mContext;
    private int callMode;   //0 : 공인중개사 회원등록, 1 : 공인중개사 중개보조원 회원등록
    /**
     * Signed-in account taken from the WebServiceCall application object. It supplies the
     * prefilled name, e-mail or company and the iMemberSeq value sent in both registration
     * requests.
     */
    private AccountData userAccount;

    /**
     * Message codes for handler, whose values only need to differ from each other. The REQUEST_*
     * codes come from the registration task, the IMG_UPLOAD_* codes from the upload task and
     * TOAST_MSG_REFRESH from onActivityResult.
     */
    public final int REQUEST_SUCCESS = 10;
    public final int REQUEST_FAIL = 11;
    public final int IMG_UPLOAD_SUCCESS = 20;
    public final int IMG_UPLOAD_FAIL = 21;
    public final int TOAST_MSG_REFRESH = 31;

    /**
     * Created during field initialization on the thread that constructs the activity, so messages
     * are handled on the main thread, where dialogs and views may be touched. Returning false lets
     * the Handler's own handleMessage run as well; only REQUEST_FAIL returns true.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == REQUEST_SUCCESS) { //등록요청완료
                // Both modes end the same way: the user confirms, the caller receives RESULT_OK
                // with the extra "result" set to true, and the activity closes. Only the message
                // text differs.
                if(callMode == 0) {
                    new AlertDialog.Builder(mContext)
                            .setTitle("확인")
                            .setMessage("신청이 완료되었습니다. 관리자의 승인이 있을때까지 기다려주셔야 하며 다음 로그인시부터 적용됩니다.")
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    Intent intent = new Intent();
                                    intent.putExtra("result", true);
                                    setResult(RESULT_OK, intent);

                                    finish();
                                }
                            })
                            .create().show();
                }
                else {
                    new AlertDialog.Builder(mContext)
                            .setTitle("확인")
                            .setMessage("등록이 완료되었습니다. 등록한 중개보조원이 다시 로그인하면 새로운 권한이 적용됩니다.")
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    Intent intent = new Intent();
                                    intent.putExtra("result", true);
                                    setResult(RESULT_OK, intent);

                                    finish();
                                }
                            })
                            .create().show();
                }
            }
            else if(msg.what == REQUEST_FAIL) { //등록요청실패
                // The registration task puts a CodeNameData in obj both for a server error code
                // and for a thrown exception. In the exception case the code is "00000" and the
                // name is the exception message.
                CodeNameData errorData = (CodeNameData)msg.obj;
                new AlertDialog.Builder(mContext)
                    .setTitle("확인")
                    .setMessage(String.format("오류가 발생했습니다.\n\n오류코드:%s\n오류내용:%s",
                            errorData.getCode(), errorData.getName()))
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
                return true;
            }
            else if(msg.what == IMG_UPLOAD_SUCCESS) {
                // Stored even when no thumbnail can be built, because getParamList later sends
                // this server file name as vcPhoto.
                memberProfileImg = (String)msg.obj;
                String fPath;

                ImageView profileImg = (ImageView)findViewById(R.id.profileImg);
                if(profileImg != null && memberProfileImg != null) {
                    // 확장자가 없으면 건너 뜀.
                    int dot = memberProfileImg.lastIndexOf('.');
                    if(dot != -1) {
                        // The thumbnail name is the server file name with "_thumb_320" inserted
                        // before the last dot, which matches the 320 thumbnail size requested at
                        // upload. For "/m/p.jpg" the path becomes "/m/p_thumb_320.jpg", which is
                        // appended to the fixed host prefix.
                        fPath =  "http://realty.example"
                                + memberProfileImg.substring(0, dot) + "_thumb_320" + memberProfileImg.substring(dot);
                        Glide.with(mContext)
                            .load(fPath)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false from both callbacks lets Glide apply the
                                    // loaded image, or its normal failure handling, to the view as
                                    // usual.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(profileImg);
                    }
                }
            }
            else if(msg.what == TOAST_MSG_REFRESH) {
                // Sent before the file is read and uploaded, so the user sees it while the upload
                // runs.
                Toast.makeText(mContext, "사진 업로드중입니다. 기다려 주세요.", Toast.LENGTH_LONG).show();
            }

            return false;
        }
    });


    /**
     * checkFieldFillData fills these from the form, trimmed, just before the registration task
     * starts. memberProfileImg is set only by a successful upload and otherwise stays null, which
     * string concatenation turns into "vcPhoto=null".
     */
    private String memberName, memberEMail, memberCompany, memberBusinessNo, memberBusinessAddress, memberHPhone, memberGPhone, memberProfileImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intt = getIntent();
        // A missing extra defaults to 0, the broker member registration.
        callMode = intt.getIntExtra("callMode", 0);

        mContext = this;
        // Requires the application object to be a WebServiceCall; otherwise the cast throws
        // ClassCastException.
        userAccount = ((WebServiceCall)mContext.getApplicationContext()).getAccount();

        // The layout must be set before initView or initView_SubMember runs, since both look up
        // its views and skip any that are not found.
        setContentView(R.layout.activity_account_realty_member_join);

        if(callMode == 0)
            initView();
        else
            initView_SubMember();

        // The header back button and the cancel buttons only finish, leaving the result unset, so
        // the caller gets RESULT_CANCELED.
        ImageButton backBtn = (ImageButton)findViewById(R.id.backBtn);
        if(backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // A back key press finishes the activity directly. Any other key returns false without
        // going through the superclass handler.
        if ( ( event.getAction() == KeyEvent.ACTION_DOWN ) && ( keyCode == KeyEvent.KEYCODE_BACK ) )
        {
            finish();
            return true;
        }
        return false;
    }


    /**
     * Sets up mode 0. It prefills name and e-mail from the account, clears the other fields, and
     * shows the business number, address and profile image row. It also makes the activity the
     * profile image's click listener, and this is the only place that listener is registered.
     */
    private void initView() {
        EditText editText = (EditText)findViewById(R.id.memberName);
        if(editText != null)
            editText.setText(userAccount.getName());

        editText = (EditText)findViewById(R.id.memberMail);
        if(editText != null)
            editText.setText(userAccount.getEMail());

        editText = (EditText)findViewById(R.id.companyName);
        if(editText != null)
            editText.setText("");

        editText = (EditText)findViewById(R.id.businiessNo);
        if(editText != null) {
            editText.setText("");
            editText.setVisibility(View.VISIBLE);
        }

        editText = (EditText)findViewById(R.id.businessAddress);
        if(editText != null) {
            editText.setText("");
            editText.setVisibility(View.VISIBLE);
        }

        editText = (EditText)findViewById(R.id.GPhoneNumber);
        if(editText != null)
            editText.setText("");

        editText = (EditText)findViewById(R.id.HPhoneNumber);
        if(editText != null)
            editText.setText("");

        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.ll_profileImg);
        if(linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
            ImageView profileImg = (ImageView)findViewById(R.id.profileImg);
            if(profileImg != null) profileImg.setOnClickListener(this);
        }

        CheckBox checkBox = (CheckBox)findViewById(R.id.memberAgree);
        LinearLayout adviceCommentLL = (LinearLayout)findViewById(R.id.adviceCommentLL);
        if(adviceCommentLL != null) adviceCommentLL.setVisibility(View.GONE);

        TextView textView = (TextView)findViewById(R.id.btnConfirm);
        if(textView != null) textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkFieldFillData shows its own dialog and returns false on failure, so the
                // task starts only with a complete form. The task runs on the thread pool
                // executor, so it does not queue behind an upload started with execute on the
                // default serial executor.
                if(checkFieldFillData()) {
                    AsyncRequestRealtyMemberAddTask addTask = new AsyncRequestRealtyMemberAddTask();
                    addTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                }
            }
        });

        textView = (TextView)findViewById(R.id.btnCancel);
        if(textView != null) textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sets up assistant mode. It relabels the title, the name label and the agreement text, and
     * leaves name and e-mail empty for the assistant's own data. It prefills the broker's company
     * and hides the business number and address, which checkFieldFillData does not require in this
     * mode. No click listener is attached to the profile image here.
     */
    private void initView_SubMember() {
        TextView textView = (TextView)findViewById(R.id.titleTv);
        if(textView != null) {
            textView.setText("공인중개사 중개보조원 등록");
        }

        textView = (TextView)findViewById(R.id.memberNameTv);
        if(textView != null) {
            textView.setText("보조원명(*)");
        }

        EditText editText = (EditText)findViewById(R.id.memberName);
        if(editText != null)
            editText.setText("");

        editText = (EditText)findViewById(R.id.memberMail);
        if(editText != null)
            editText.setText("");

        editText = (EditText)findViewById(R.id.companyName);
        if(editText != null)
            editText.setText(userAccount.getCompanyName());

        editText = (EditText)findViewById(R.id.businiessNo);
        if(editText != null) {
            editText.setText("");
            editText.setVisibility(View.GONE);
        }

        editText = (EditText)findViewById(R.id.businessAddress);
        if(editText != null) {
            editText.setText("");
            editText.setVisibility(View.GONE);
        }

        editText = (EditText)findViewById(R.id.GPhoneNumber);
        if(editText != null)
            editText.setText("");

        editText = (EditText)findViewById(R.id.HPhoneNumber);
        if(editText != null)
            editText.setText("");

        editText = (EditText)findViewById(R.id.GPhoneNumber);
        if(editText != null)
            editText.setText("");

        CheckBox checkBox = (CheckBox)findViewById(R.id.memberAgree);
        if(checkBox != null) {
            checkBox.setText("상기 중개보조원에 대해 세종통앱 공인중개사 회원 메뉴 접근권한을 부여하는데 있어서 관련된 수칙을 준수할 것을 확인합니다.");
        }

        LinearLayout adviceCommentLL = (LinearLayout)findViewById(R.id.adviceCommentLL);
        if(adviceCommentLL != null) adviceCommentLL.setVisibility(View.VISIBLE);

        TextView textView2 = (TextView)findViewById(R.id.btnConfirm);
        if(textView2 != null) {
            // The button text is cleared, and a background drawable takes its place.
            textView2.setText("");
            textView2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_img_agent_reg_style_2));
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkFieldFillData()) {
                        AsyncRequestRealtyMemberAddTask addTask = new AsyncRequestRealtyMemberAddTask();
                        addTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    }
                }
            });
        }

        textView2 = (TextView)findViewById(R.id.btnCancel);
        if(textView2 != null) textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Opens the system document picker, limited to openable images. Request code 1004 is the
        // one onActivityResult checks.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 1004);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick with request code 1004 is processed; a cancelled pick leaves the
        // form unchanged.
        if(requestCode == 1004) {
            if(resultCode == RESULT_OK) {
                handler.sendEmptyMessage(TOAST_MSG_REFRESH);

                Uri uri;

                // Below API 19 the URI is used as is. From API 19 on, a persistable read/write
                // grant is requested, and a SecurityException is printed and ignored, so the read
                // still goes ahead with the picker's temporary grant.
                if(Build.VERSION.SDK_INT < 19) uri = data.getData();
                else
                {
                    uri = data.getData();

                    final int takeFlags = data.getFlags();

                    try {
                        this.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }

                InputStream inputStream;
                BufferedInputStream bufferedInputStream;

                // A missing file or a read error ends silently, with no upload and no message
                // beyond the earlier toast.
                try {
                    // The whole file is read into memory in 8192-byte chunks before encoding, so a
                    // 300,000-byte photo becomes a 300,000-byte array.
                    inputStream = this.getContentResolver().openInputStream(uri);
                    bufferedInputStream = new BufferedInputStream(inputStream);

                    try {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] chunk = new byte[8192];
                        int i;
                        while ((i = bufferedInputStream.read(chunk)) != -1) {
                            buffer.write(chunk, 0, i);
                        }
                        byte[] byteArr = buffer.toByteArray();

                        // Flag 0 is Base64.DEFAULT, which wraps lines. Every 3 input bytes become
                        // 4 output characters, so 300,000 bytes yield about 400,000 characters
                        // plus line breaks.
                        String filebinary = Base64.encodeToString(byteArr,0);
                        // The file name comes from PathUtils and is sent as FileName next to the
                        // encoded content.
                        AsyncUploadImageFleTask uploadFileTask = new AsyncUploadImageFleTask(PathUtils.getFileName(mContext, uri), filebinary);
                        // execute() runs the task on AsyncTask's default serial executor.
                        uploadFileTask.execute();
                    } catch (IOException e) {

                    } finally {
                        try {
                            // Closing the buffered stream also closes the underlying content
                            // stream; errors on close are ignored.
                            bufferedInputStream.close();
                        } catch (IOException e) {
                        }
                    }
                } catch (FileNotFoundException e) {

                }
            }
        }
    }

    /**
     * Copies each form field, trimmed, into the member fields. It then checks the agreement box
     * and the required fields for the current mode, showing a dialog and returning false at the
     * first failure.
     */
    private boolean checkFieldFillData() {
        EditText editText = (EditText)findViewById(R.id.memberName);
        if(editText != null) memberName = editText.getText().toString().trim();
        editText = (EditText)findViewById(R.id.memberMail);
        if(editText != null) memberEMail = editText.getText().toString().trim();
        editText = (EditText)findViewById(R.id.companyName);
        if(editText != null) memberCompany = editText.getText().toString().trim();
        editText = (EditText)findViewById(R.id.businiessNo);
        if(editText != null) memberBusinessNo = editText.getText().toString().trim();
        editText = (EditText)findViewById(R.id.businessAddress);
        if(editText != null) memberBusinessAddress = editText.getText().toString().trim();
        editText = (EditText)findViewById(R.id.GPhoneNumber);
        if(editText != null) memberGPhone = editText.getText().toString().trim();
        editText = (EditText)findViewById(R.id.HPhoneNumber);
        if(editText != null) memberHPhone = editText.getText().toString().trim();

        CheckBox memberAgree = (CheckBox)findViewById(R.id.memberAgree);
        // A missing checkbox view counts as agreed; only a present, unchecked box blocks the
        // request.
        if(memberAgree != null && !memberAgree.isChecked()) {
            new AlertDialog.Builder(mContext)
                    .setTitle("확인")
                    .setMessage("공인중개사 회원여부 확인 체크를 하지 않으셨습니다.")
                    .setPositiveButton("닫기", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();

            return false;
        }

        boolean isDataError = false;
        // Mode 0 requires name, company, e-mail, business number and address, while mode 1
        // requires only name, company and e-mail. Both modes also need at least one phone: an
        // empty HPhone with a filled GPhone passes, and both empty fails.
        if(callMode == 0)   //회원 등록
            isDataError = memberName.length() == 0 || memberCompany.length() == 0 || memberEMail.length() == 0 ||
                    memberBusinessNo.length() == 0 || memberBusinessAddress.length() == 0 ||
                    (memberHPhone.length() == 0 && memberGPhone.length() == 0) ? true : false;
        else    //중개보조원 등록
            isDataError = memberName.length() == 0 || memberCompany.length() == 0 || memberEMail.length() == 0 ||
                    (memberHPhone.length() == 0 && memberGPhone.length() == 0) ? true : false;

        if(isDataError) {
            new AlertDialog.Builder(mContext)
                    .setTitle("확인")
                    .setMessage("항목값 입력을 확인하십시오.")
                    .setPositiveButton("닫기", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();

            return false;
        }

        return true;
    }

    /**
     * Sends the registration request off the main thread and turns its outcome into a
     * REQUEST_SUCCESS or REQUEST_FAIL message.
     */
    private class AsyncRequestRealtyMemberAddTask extends AsyncTask<String/*input parameter*/, String /*middle parameter*/, Boolean/*return result*/> {

        /**
         * Chosen once, when the task object is created, from the callMode set in onCreate.
         */
        private final String METHOD_NAME = (callMode == 0) ? "InsertUserBrokerApp3" : "InsertUserBrokerSupportApp";
        WebServiceCall wsCall;
        /**
         * Holds the parsed server reply, or a substitute built from an exception. onPostExecute
         * reads it as this.result because that method's parameter has the same name.
         */
        CodeNameData result = null;

        @Override
        protected Boolean doInBackground(String... resouce) {
            // True means the call and the parsing finished without an exception, not that the
            // server accepted the request; onPostExecute checks the reply code.
            boolean errFlag = true;
            try  {
                wsCall = (WebServiceCall) getApplicationContext();

                String[] params = getParamList();
                String xmlData = wsCall.callWebService(METHOD_NAME, params);
                // The parser result for the "MEMBER" section and this method name is cast to
                // CodeNameData.
                result = (CodeNameData)new XMLParserFactory(xmlData).parse("MEMBER", METHOD_NAME);

                errFlag = true;
            }
            catch(Exception e) {
                // Any exception, including a failed cast, becomes code "00000" with the exception
                // message as its name.
                result = new CodeNameData();
                result.setName(e.getMessage());
                result.setCode("00000");
                errFlag = false;
            }

            return errFlag;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if(result) {
                //오류가 아닌경우도 있으므로 결과코드를 점검해야 한다.
                if(this.result.getCode().equals("01")) {
                    // Only code "01" counts as success; any other code is shown to the user along
                    // with its name.
                    handler.sendEmptyMessage(REQUEST_SUCCESS);
                }
                else {
                    Message msg = new Message();
                    msg.what = REQUEST_FAIL;
                    msg.obj = this.result;
                    handler.sendMessage(msg);
                }
            }
            else {
                Message msg = new Message();
                msg.what = REQUEST_FAIL;
                msg.obj = this.result;
                handler.sendMessage(msg);
            }
        }

        /**
         * Builds the request as "key=value" strings from the member fields set by
         * checkFieldFillData, so it must run after that check.
         */
        private String[] getParamList() {
            String[] paramList;

            String enterMail = memberEMail.toLowerCase();
            int idx = enterMail.indexOf("@");
            if(idx < 0) enterMail += "@naver.com";

            if(callMode == 0) { //회원 등록
                paramList = new String[]{
                        "cClubCode=T1200001",
                        "iMemberSeq=" + userAccount.getShareMstSeq(),
                        "vcMembName=" + memberName,
                        "vcHPhone=" + memberHPhone,
                        "vcGPhone=" + memberGPhone,
                        "vcMail=" + enterMail,
                        "vcCompanyNm=" + memberCompany,
                        "vcBrokerRegNo =" + memberBusinessNo,
                        "vcAddr=" + memberBusinessAddress,
                        "vcPhoto=" + memberProfileImg
                };
            }
            else {    //중개보조원 등록
                // Assistant registration sends no business number, address or photo. It sends the
                // fixed values "0" for iSupportMemberSeq and "1" for cBrokerSupportAppState.
                paramList = new String[]{
                        "cClubCode=T1200001",
                        "iMemberSeq=" + userAccount.getShareMstSeq(),
                        "iSupportMemberSeq=" + "0",
                        "vcMembName=" + memberName,
                        "vcHPhone=" + memberHPhone,
                        "vcGPhone=" + memberGPhone,
                        "vcMail=" + enterMail,
                        "vcCompanyNm=" + memberCompany,
                        "cBrokerSupportAppState=" + "1",
                };
            }

            return paramList;
        }
    }

    /**
     * Uploads one Base64-encoded image and reports the server's file name through the handler.
     */
    private class AsyncUploadImageFleTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "UploadFileMemberPhoto";
        private WebServiceCall wsCall = null;

        /**
         * serverFileName is written in doInBackground and read in onPostExecute, which AsyncTask
         * runs afterwards on the main thread.
         */
        private String binary = null, serverFileName = null, srcFileName = null;

        public AsyncUploadImageFleTask(String srcFileName, String binary) {
            this.srcFileName = srcFileName;
            this.binary = binary;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // On success, the handler stores the name and loads the thumbnail. On failure,
            // IMG_UPLOAD_FAIL is sent and a toast prefixed with TAG is shown; any exception detail
            // was already shown from doInBackground.
            if(result) {
                Message msg = new Message();
                msg.obj = serverFileName;
                msg.what = IMG_UPLOAD_SUCCESS;
                handler.sendMessage(msg);
            }
            else {
                handler.sendEmptyMessage(IMG_UPLOAD_FAIL);

                Toast.makeText(mContext, TAG + "- 사진 업로드 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // ret stays false unless both the call and the parsing finish.
            boolean ret = false;

            try
            {
                wsCall = (WebServiceCall)getApplicationContext();
                // BoardNo carries the signed-in member's getMemberSeq value, not the share master
                // sequence used at registration. The 320 thumbnail size matches the "_thumb_320"
                // suffix that the handler loads.
                String[] paramList = new String[]{
                        "BoardNo=" + wsCall.getAccount().getMemberSeq(),
                        "FileName=" + srcFileName, //파일명.확장자
                        "FileBinary=" + binary,
                        "AllowThumnailImage=true",
                        "ThumnailImageSize=320"
                };

                // The extra "fileToAdd" argument is passed to callWebService along with the method
                // name and the parameters.
                String xmlData = wsCall.callWebService(METHOD_NAME, "fileToAdd", paramList);

                XMLParserFactory parserFactory = new XMLParserFactory(xmlData);
                // A String with the stored file name is expected here; any other type throws
                // ClassCastException, which ends in the catch below.
                serverFileName = (String)parserFactory.parse("MEMBER", METHOD_NAME);

                ret = true;
            }
            catch(Exception e) {
                ret = false;
                // 백그라운드 스레드에서는 토스트를 띄울 수 없으므로 UI 스레드로 넘긴다.
                final String errMsg = TAG + " - " + e.getMessage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, errMsg, Toast.LENGTH_LONG).show();
                    }
                });
            }

            return ret;
        }
    }
}
