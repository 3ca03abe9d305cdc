/*
 * Signs a user in with a Naver account, or signs them out, and reports the outcome to the caller
 * through the activity result. In login mode, the Naver button or onButtonClick starts
 * authorization. mOAuthLoginHandler then fetches the profile through RequestApiTask, and handler
 * chains server tasks: an existence check, an add for new accounts, the login call, and for role
 * 101 a temporary member list fetch. Each AsyncTask reports only by sending a message code to
 * handler, which picks the next step on the main thread. Profile and server data live in the
 * AccountData held by the WebServiceCall application object. In logout mode no layout is shown: a
 * confirmation dialog runs DeleteTokenTask, whose completion logs the account off and finishes.
 */
package kr.co.selmevik.sejongtong.member;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.nhn.android.naverlogin.ui.view.OAuthLoginButton;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.TemporaryMemberListData;

/**
 * The activity is started with a "MODE" extra. The value "logout" selects the sign-out path, and
 * any other value, or none, selects the login screen.
 */
public class AccountLoginActivity extends AppCompatActivity {
    private static final String TAG = AccountLoginActivity.class.getSimpleName();

    /** Naver Platform api 관련  */
    private static OAuthLogin mOAuthLoginInstance;
    /**
     * Set to this activity in onCreate before initData, because the OAuth library calls below all
     * take it as their context.
     */
    private Context mContext;

    /**
     * These views exist only in login mode, after initView. In logout mode no layout is set, so
     * they stay null.
     */
    private OAuthLoginButton mOAuthLoginButton;
    private TextView mApiResultText;
    private TextView mOauthAT;
    private TextView mOauthRT;
    private TextView mOauthExpires;
    private TextView mOauthTokenType;
    private TextView mOAuthState;
    /*String 은 오픈소스 등록시 사용했던 이름으로 변경하셔야 합니다.*/
    private static String OAUTH_CLIENT_ID = "YOUR_NAVER_CLIENT_ID";
    /**
     * These credentials and the display name are passed to OAuthLogin.init in initData on every
     * onCreate.
     */
    private static String OAUTH_CLIENT_SECRET = "YOUR_NAVER_CLIENT_SECRET";
    private static String OAUTH_CLIENT_NAME = "세종통";

    // Handler
    public final int NAVER_LOGIN_SUCCESS = 10;
    /**
     * Message codes for handler, grouped by tens: 1x for the Naver sign-in, 2x for the existence
     * check, 3x for adding the account, 4x for the server login, 5x for token deletion and 6x for
     * the temporary member list.
     */
    public final int NAVER_LOGIN_FAIL = 11;
    public final int ACCOUNT_EXIST_CHECK_EXIST = 20;
    public final int ACCOUNT_EXIST_CHECK_NOTEXIST = 21;
    public final int ACCOUNT_EXIST_CHECK_FAIL = 22;
    public final int NAVER_ID_ADD_SUCCESS = 30;
    public final int NAVER_ID_ADD_FAIL = 31;
    public final int LOGIN_SUCCESS = 40;
    public final int LOGIN_FAIL = 41;
    public final int NAVER_ID_DELETE_TOKEN_SUCCESS = 50;
    public final int NAVER_ID_DELETE_TOKEN_FAIL = 51;
    public final int TEMPORARY_MEMBER_LIST_GET_SUCCESS = 60;
    public final int TEMPORARY_MEMBER_LIST_GET_FAIL = 61;

    /**
     * Static, so the mode from the latest onCreate is what DeleteTokenTask reads when it chooses
     * between finishing the activity and refreshing the token views.
     */
    private static String callMode = "";
    /**
     * Written by RequestApiTask.onPostExecute just before it sends NAVER_LOGIN_SUCCESS, so it
     * holds the profile id by the time handler builds the existence check.
     */
    private String snsNaverIDNum = "";

    // Handler
    public final Handler handler = new Handler(new Handler.Callback() {
        // Each branch starts the next task or ends the flow. Handled codes return false and
        // unknown codes return true, which with Handler.Callback only controls whether
        // Handler.handleMessage also runs; that method does nothing by default.
        @Override
        public boolean handleMessage(Message msg) {
            // 로그인 성공
            if (msg.what == NAVER_LOGIN_SUCCESS) {
                // 11. ID 중복 검사
                new AsyncCheckNaverAccountExistTask(snsNaverIDNum).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            // 20
            else if (msg.what == ACCOUNT_EXIST_CHECK_EXIST) {
                // 13. 로그인 정보 받아오는 함수 비동기 처리로 호출
                new AsyncGetUserLogInTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            // 21
            else if (msg.what == ACCOUNT_EXIST_CHECK_NOTEXIST) {
                // 12. 기존에 없으면 ID Add
                new AsyncAddUserInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }// 30
            else if (msg.what == NAVER_ID_ADD_SUCCESS) {
                // 13. 로그인 정보 받아오는 함수 비동기 처리로 호출
                new AsyncGetUserLogInTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }

            // 결과에 따른 행동. 후속 작업
            // 정상적으로 로그인 완료
            // 40
            else if (msg.what == LOGIN_SUCCESS) {
                // Reaching code 40 means the server accepted the login and AccountData now holds
                // the member fields that AsyncGetUserLogInTask copied from the server.
                Toast.makeText(AccountLoginActivity.this, "네이버 계정으로 로그인 되었습니다.", Toast.LENGTH_LONG).show();

                // 로그인 되었으므로 로그인 정보 변경
                WebServiceCall wsCall = (WebServiceCall) getApplicationContext();
                // Refreshes the app's menu and fragments so they reflect the logged-in state
                // before the activity closes.
                wsCall.setLeftLoginOptionMenuStateChange();
                wsCall.setFragmentMenuUpate(false);

                // 회원 롤이 101 이면 임시 회원 리스트를 받아온다.
                String roleID = wsCall.getAccount().getRoleID();
                // Only role "101" delays closing until the temporary member list arrives. Codes 60
                // and 61 both finish with RESULT_OK, so a failed list fetch still counts as a
                // successful login.
                if (roleID.equals("101")) {
                    new AsyncGetTemporaryMemberListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
            // 14. 로그인 정보 받아오는 함수 실패시
            // 41
            else if (msg.what == LOGIN_FAIL) {
                // On a failed server login the activity stays open so the user can retry. Only the
                // menu state is refreshed.
                Toast.makeText(AccountLoginActivity.this, "로그인 과정에서 오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
                WebServiceCall wsCall = (WebServiceCall) getApplicationContext();
                wsCall.setLeftLoginOptionMenuStateChange();
            }
            // 사용자 계정 naver 로그아웃 완료
            // 50
            else if (msg.what == NAVER_ID_DELETE_TOKEN_SUCCESS) {
                // 세종통용 로그아웃 처리
                WebServiceCall wsCall = (WebServiceCall) getApplicationContext();
                // Logs the account off in the app only after DeleteTokenTask has cleared the Naver
                // tokens, then closes with RESULT_OK.
                wsCall.getAccount().setLogOffState();
                wsCall.setLeftLoginOptionMenuStateChange();
                wsCall.setFragmentMenuUpate(false);

                Toast.makeText(AccountLoginActivity.this, "로그아웃 되었습니다.", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            }
            // 60 - 선생님 회원번호 임시 리스트 받아오는거 완료
            else if (msg.what == TEMPORARY_MEMBER_LIST_GET_SUCCESS) {
                setResult(RESULT_OK);
                finish();
            }
            // 61 - 선생님 회원번호 임시 리스트 받아오는거 실패
            else if (msg.what == TEMPORARY_MEMBER_LIST_GET_FAIL) {
                setResult(RESULT_OK);
                finish();
            }
            else if (msg.what == NAVER_ID_ADD_FAIL) { // 31
                // The add failed, so the flow stops here with a toast and the activity stays open.
                SLog.i("login...f");
                Toast.makeText(AccountLoginActivity.this, "사용자 정보 보관에 오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
            }
            else if (msg.what == ACCOUNT_EXIST_CHECK_FAIL) { // 22
                Toast.makeText(AccountLoginActivity.this, "계정 확인 과정에서 오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
            }
            // 그 외 메시지는 처리하지 않는다.
            else {
                // Codes without a branch, such as NAVER_LOGIN_FAIL, fall through to here.
                return true;
            }
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before initData, which passes mContext to OAuthLogin.init.
        mContext = this;

        initData();

        // 전달된 모드 파라미터 확인
        Bundle extraSet = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, so callers are expected to
        // always supply a bundle.
        callMode = extraSet.getString("MODE");

        // 로그아웃 모드
        if (callMode != null && callMode.equals("logout")) {
            // Logout mode never calls setContentView, so only the dialog is shown. "Yes" deletes
            // the tokens, and "No" finishes without setting a result.
            new AlertDialog.Builder(this)
                    .setTitle("확인")
                    .setMessage("로그아웃 하시겠습니까?")
                    .setPositiveButton("예", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // 로그아웃
                            new DeleteTokenTask().execute();
                        }
                    })
                    .setNegativeButton("아니요", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .create()
                    .show();
        } else { // 로그인 모드
            // Login mode needs the layout before initView can find the views and attach
            // mOAuthLoginHandler to the login button.
            setContentView(R.layout.activity_account_login);
            initView();
        }
        // This runs in both modes. In logout mode, when only the dialog is visible, it changes an
        // activity title that the user does not see.
        setTitle("OAuthLoginSample Ver." + OAuthLogin.getVersion());

    }

    private void initData() {
        // OAuthLogin.getInstance returns a shared instance. It is stored in a static field that
        // every task and callback in this class uses.
        mOAuthLoginInstance = OAuthLogin.getInstance();
        mOAuthLoginInstance.init(mContext, OAUTH_CLIENT_ID, OAUTH_CLIENT_SECRET, OAUTH_CLIENT_NAME);
    }

    private void initView() {
        mApiResultText = (TextView) findViewById(R.id.api_result_text);
        mOauthAT = (TextView) findViewById(R.id.oauth_access_token);
        mOauthRT = (TextView) findViewById(R.id.oauth_refresh_token);
        mOauthExpires = (TextView) findViewById(R.id.oauth_expires);
        mOauthTokenType = (TextView) findViewById(R.id.oauth_type);
        mOAuthState = (TextView) findViewById(R.id.oauth_state);
        mOAuthLoginButton = (OAuthLoginButton) findViewById(R.id.buttonOAuthLoginImg);
        // Registering the handler on the button means a completed authorization calls
        // mOAuthLoginHandler.run, the same as the buttonOAuth path.
        mOAuthLoginButton.setOAuthLoginHandler(mOAuthLoginHandler);
        TextView privacy_url = (TextView) findViewById(R.id.privacy_url);
        privacy_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy policy page through the app's link helper, with "로그인" passed
                // as the caller label.
                TongUtilClass.linkURLParser(AccountLoginActivity.this, 0, false, "로그인", "세종통 개인정보보호정책", "세종통 개인정보보호정책", "http://app.example/web/chProvision/sejong_privacy.html", "", null);
            }
        });

        // Shows whatever tokens the library already holds, so a user who signed in before sees
        // their existing token state.
        updateView();
    }

    /**
     * Reads the token values the library currently holds and shows them. It needs the views bound
     * by initView, so it is only safe in login mode.
     */
    private void updateView() {
        mOauthAT.setText(mOAuthLoginInstance.getAccessToken(mContext));
        mOauthRT.setText(mOAuthLoginInstance.getRefreshToken(mContext));
        mOauthExpires.setText(String.valueOf(mOAuthLoginInstance.getExpiresAt(mContext)));
        mOauthTokenType.setText(mOAuthLoginInstance.getTokenType(mContext));
        mOAuthState.setText(mOAuthLoginInstance.getState(mContext).toString());
    }

    /**
     * startOAuthLoginActivity) 호출시 인자로 넘기거나, OAuthLoginButton 에 등록해주면 인증이 종료되는 걸 알 수 있다.
     */
    private OAuthLoginHandler mOAuthLoginHandler = new OAuthLoginHandler() {
        // Called by the OAuth library when authorization ends. On success it shows the new tokens
        // and starts the profile request; on failure it only shows the library's last error code
        // and description.
        @Override
        public void run(boolean success) {
            if (success) {
                String accessToken = mOAuthLoginInstance.getAccessToken(mContext);
                String refreshToken = mOAuthLoginInstance.getRefreshToken(mContext);
                long expiresAt = mOAuthLoginInstance.getExpiresAt(mContext);
                String tokenType = mOAuthLoginInstance.getTokenType(mContext);

                mOauthAT.setText(accessToken);
                mOauthRT.setText(refreshToken);
                mOauthExpires.setText(String.valueOf(expiresAt));
                mOauthTokenType.setText(tokenType);
                mOAuthState.setText(mOAuthLoginInstance.getState(mContext).toString());

                // 네이버로 가입
                new RequestApiTask().execute();
            } else {
                String errorCode = mOAuthLoginInstance.getLastErrorCode(mContext).getCode();
                String errorDesc = mOAuthLoginInstance.getLastErrorDesc(mContext);
                Toast.makeText(mContext, "errorCode:" + errorCode
                        + ", errorDesc:" + errorDesc, Toast.LENGTH_SHORT).show();
            }
        };
    };

    @Override
    protected void onResume() {
        // Keeps the soft keyboard hidden whenever the activity returns to the foreground. It is
        // set before super.onResume.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onResume();
    }

    /**
     * Click entry point for the sample OAuth buttons. It can start authorization, delete tokens,
     * log out locally, re-fetch the profile, refresh the token or close with RESULT_CANCELED.
     */
    public void onButtonClick(View v) throws Throwable {
        switch (v.getId()) {
            case R.id.buttonOAuth:
                mOAuthLoginInstance.startOauthLoginActivity(this, mOAuthLoginHandler);
                break;
            case R.id.buttonOAuthDeleteToken:
                new DeleteTokenTask().execute();
                break;
            case R.id.buttonOAuthLogout:
                // Local logout clears the library's token state without calling the token deletion
                // API, which is why updateView follows at once.
                mOAuthLoginInstance.logout(mContext);
                updateView();
                break;
            case R.id.buttonVerifier:
                new RequestApiTask().execute();
                break;
            case R.id.buttonRefresh:
                new RefreshTokenTask().execute();
                break;
            case R.id.buttonClose:
                setResult(RESULT_CANCELED);
                finish();
            default:
                break;
        }
    }

    private class RequestApiTask extends AsyncTask<Void, Void, String> {
        /**
         * The raw profile response is stored in this field so that getValue can read it in
         * onPostExecute, on the main thread.
         */
        private String apiResultText = "";

        @Override
        protected void onPreExecute() {
            // Clears the previous result text so an old profile response does not stay visible
            // while the new request runs.
            mApiResultText.setText("");
        }

        @Override
        protected String doInBackground(Void... params) {
            String accessToken = mOAuthLoginInstance.getAccessToken(mContext);
            String apiUrl = "https://openapi.naver.com/v1/nid/getUserProfile.xml";
            // requestApi sends the access token to the profile endpoint and returns the XML body.
            // It runs here on a background thread because it blocks.
            apiResultText = mOAuthLoginInstance.requestApi(mContext, accessToken, apiUrl);
            return apiResultText;
        }

        protected void onPostExecute(String content) {
            // Writes the profile into the application-wide AccountData, so the add and login tasks
            // that follow read the same fields.
            WebServiceCall wsCall = (WebServiceCall) mContext.getApplicationContext();
            // 받아온 회원정보를 activity.AccountData에 저장
            AccountData userAcc = wsCall.getAccount();
            // 우선 로그오프 상태로 시작
            userAcc.setLogOffState();
            // Each field comes from getValue, so a tag missing from the response becomes an empty
            // string instead of null.
            userAcc.setEncId(getValue("enc_id"));
            userAcc.setNickName(getValue("nickname"));
            // The Naver id is kept in snsNaverIDNum as well as in the account, because handler
            // passes that field to AsyncCheckNaverAccountExistTask.
            snsNaverIDNum = getValue("id");
            userAcc.setId(snsNaverIDNum);
            userAcc.setName(getValue("name"));
            userAcc.setEMail(getValue("email"));
            userAcc.setAge(getValue("age"));
            userAcc.setGender(getValue("gender"));
            userAcc.setBirthday(getValue("birthday"));
            userAcc.setProfileImage(getValue("profile_image"));

            // [이름, 별명, 이메일] 필수정보 체크
            if (userAcc.getName().length() == 0 || userAcc.getEMail().length() == 0 || userAcc.getNickName().equals("-")) {
                // 로그아웃 처리
                new DeleteTokenTask().execute();
                // 팝업 띄우고 로그인 해달라고 메세지 남기기
                new android.app.AlertDialog.Builder(AccountLoginActivity.this)
                        .setTitle("필수정보 부족")
                        .setMessage("로그인시 [이름, 별명, 이메일] 항목은 필수로 체크해 주셔야 합니다. 다시 로그인 해주세요.")
                        .setCancelable(false)
                        .setPositiveButton("확인",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                }).show();
            } else {

                // 11. 로그인 성공
                handler.sendEmptyMessage(NAVER_LOGIN_SUCCESS);

                // The raw XML is shown only when the required fields pass. Otherwise the tokens
                // are deleted and the user is asked to sign in again and grant name, nickname and
                // email.
                mApiResultText.setText(content);
            }
        }

        /**
         * Returns the text between the first <tag> and the next </tag> after it, with CDATA
         * markers removed. For a response containing "<name><![CDATA[abc]]></name>", tag "name"
         * gives start 0, the substring from index 6 is "<![CDATA[abc]]>", and stripping leaves
         * "abc".
         */
        private String getValue(String tag) {
            String openTag = "<" + tag + ">";
            String closeTag = "</" + tag + ">";
            // Because the search includes the angle brackets, tag "id" matches only "<id>" and not
            // "<enc_id>", as "<enc_id>" does not contain "<id>".
            int start_idx = apiResultText.indexOf(openTag);
            if (start_idx >= 0) {
                int end_idx = apiResultText.indexOf(closeTag, start_idx);
                if (end_idx >= 0) {
                    String value = apiResultText.substring(start_idx + openTag.length(), end_idx);
                    value = value.replace("<![CDATA[", "").replace("]]>", "");
                    return value;
                }
            }
            // A missing open tag, or a close tag that does not come after it, returns "". This is
            // why the required-field check tests length instead of null.
            return "";
        }
    }

    public class RefreshTokenTask extends AsyncTask<Void, Void, String> {
        protected String doInBackground(Void... params) {
            // The refreshed token string is returned but not used. onPostExecute only redisplays
            // whatever the library now holds.
            String res = mOAuthLoginInstance.refreshAccessToken(mContext);
            return res;
        }

        protected void onPostExecute(String res) {
            updateView();
        }
    }

    /**
     * Revokes the Naver tokens on the server and clears them locally. A failure is only logged, so
     * onPostExecute runs the same way whether deletion worked or not.
     */
    private class DeleteTokenTask extends AsyncTask<Void, Void, Void> {
        protected Void doInBackground(Void... params) {
            boolean isSuccessDeleteToken = mOAuthLoginInstance.logoutAndDeleteToken(mContext);
            if (!isSuccessDeleteToken) {
                Log.d(TAG, "errorCode:" + mOAuthLoginInstance.getLastErrorCode(mContext));
                Log.d(TAG, "errorDesc:" + mOAuthLoginInstance.getLastErrorDesc(mContext));
            }
            return null;
        }

        protected void onPostExecute(Void v) {
            // 로그아웃 모드라면 종료시킨다.
            if ("logout".equals(callMode)) {
                handler.sendEmptyMessage(NAVER_ID_DELETE_TOKEN_SUCCESS);
            } else {
                // In login mode, which includes the required-field rejection in RequestApiTask, it
                // only refreshes the token views, and the activity stays open.
                updateView();
            }
        }
    }

    /* 외부 호출 처리를 위한 비동기 처리 */
    /** 11. ID 중복 검사 */
    private class AsyncCheckNaverAccountExistTask extends AsyncTask<String, String, Boolean> {
        /**
         * Asks the server whether this Naver id is already registered. The result is reported to
         * handler as code 20 (exists), 21 (not exists) or 22 (the call or parsing failed).
         */
        private final String METHOD_NAME = "GetUserExistSNSID";
        private WebServiceCall wsCall = null;
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs after
         * doInBackground returns.
         */
        private int existCode;
        private String snsID = "";

        /**
         *
         * @param id 네이버 ID
         */
        public AsyncCheckNaverAccountExistTask(String id) {
            this.snsID = id;
        }

        @Override
        protected void onPostExecute(Boolean bResult) {
            super.onPostExecute(bResult);
            if (bResult == true) {
                // Only the value 1 counts as existing, and any other parsed value leads to the add
                // path. For example, a parsed 0 sends code 21, which starts AsyncAddUserInfoTask.
                if (existCode == 1) {
                    // Exist == 1
                    handler.sendEmptyMessage(ACCOUNT_EXIST_CHECK_EXIST);
                } else {
                    // not exist
                    // 12. 기존에 없으면 ID Add
                    handler.sendEmptyMessage(ACCOUNT_EXIST_CHECK_NOTEXIST);
                }
            } else {
                // 검사 실패
                handler.sendEmptyMessage(ACCOUNT_EXIST_CHECK_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                wsCall = (WebServiceCall)getApplicationContext();

                // The array size must equal the number of entries written below. A larger size
                // would leave null slots, and a smaller one would throw and report failure.
                int methodParamCnt = 3;
                String[] callParams = new String[methodParamCnt];
                int idxParam = 0;
                // Each parameter is a "name=value" string built here. "N" marks the account as a
                // Naver account, as the code table in the comment shows.
                callParams[idxParam++] = "cClubCode=T1200001";	//클럽코드. ex) 세종통은 T1200001
                callParams[idxParam++] = "cSnsType=" + "N"; // Sns 구분자(F:페이스북, T:트위터, K:카카오, N:네이버)
                // 아이디 검사 대상
                callParams[idxParam++] = "vcSnsID=" + snsID; // sns 아이디

                // 요청 시각 및 응답 xml 파일
                String response = wsCall.callWebService(METHOD_NAME, callParams);

                // xml 파싱
                XMLParserFactory parserFactory = new XMLParserFactory(response);
                // The parser returns Object. If it returns something other than an Integer, the
                // cast throws and the catch turns it into code 22.
                existCode = (int) parserFactory.parse("MEMBER", METHOD_NAME);

                return true;
            } catch (Exception e) {
                // Any exception, whether from the network call, the parser or the cast, ends up as
                // a plain false.
                return false;
            }
        }
    }

    /**
     * 사용자 계정 추가
     * 회원이 없으면 추가
     */
    private class AsyncAddUserInfoTask extends AsyncTask<String, String, Boolean> {
        /**
         * Registers the current AccountData with the server as a new Naver account. A true result
         * leads handler to the login task, and false leads to code 31.
         */
        private final String METHOD_NAME = "AddUserInfo";
        private WebServiceCall wsCall = null;
        private AccountData userData = null;

        @Override
        protected void onPostExecute(Boolean bResult) {
            super.onPostExecute(bResult);
            if (bResult == true) {
                handler.sendEmptyMessage(NAVER_ID_ADD_SUCCESS);
            } else {
                handler.sendEmptyMessage(NAVER_ID_ADD_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                wsCall = (WebServiceCall)getApplicationContext();
                userData = wsCall.getAccount();

                // The count is 13: club code, SNS type, ten profile fields and the mobile number,
                // IMEI and push id. Adding a field means raising this number.
                int methodParamCnt = 13;
                String[] callParams = new String[methodParamCnt];
                int idxParam = 0;
                // 추가해야 할 계정 정보
                callParams[idxParam++] = "cClubCode=T1200001";	//클럽코드. ex) 세종통은 T1200001
                callParams[idxParam++] = "cSnsType=" + "N"; // Sns 구분자(F:페이스북, T:트위터, K:카카오, N:네이버)
                // String concatenation turns a null getter result into the text "null" rather than
                // an empty value.
                callParams[idxParam++] = "vcSnsID=" + userData.getId(); // sns 아이디
                callParams[idxParam++] = "vcSnsName=" + userData.getName(); // sns 상 이름
                callParams[idxParam++] = "vcSnsNicName=" + userData.getNickName(); // sns 상 별명
                callParams[idxParam++] = "vcSnsProfileUrl=" + userData.getProfileImage(); // sns 프로필사진 주소
                callParams[idxParam++] = "vcSnsEmail=" + userData.getEMail(); // sns 상 이메일 주소
                callParams[idxParam++] = "vcSnsBirthday=" + userData.getBirthday(); // sns 상 생일
                callParams[idxParam++] = "vcSnsAge=" + userData.getAge(); // sns 상 나이
                callParams[idxParam++] = "vcSnsGender=" + userData.getGender(); // sns 상 성별
                callParams[idxParam++] = "vcMobileNo=" + userData.getMobileNo(); // 모바일 전화번호.
                callParams[idxParam++] = "vcMobileIMEI=" + userData.getMobileIMEI(); // IMEI
                callParams[idxParam++] = "vcMobileGCMID=" + userData.getMobileGCMID(); // GCM ID

                // 요청 시각 및 응답 xml 파일
                String response = wsCall.callWebService(METHOD_NAME, callParams);

                // xml 파싱
                XMLParserFactory parserFactory = new XMLParserFactory(response);
                // The parsed Object is cast to boolean. The server's own answer decides success,
                // and a cast or parse error falls to the catch.
                boolean added = (boolean) parserFactory.parse("MEMBER", METHOD_NAME);

                return added;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * 기존 사용자 계정으로 로그인
     * name, nickname 이 비어 있으면 서버에서 받은 값을 사용한다.
     */
    private class AsyncGetUserLogInTask extends AsyncTask<String, String, Boolean> {
        /**
         * Logs in to the server with the current profile, the device data and the GPS position,
         * then merges the member data from the response into AccountData.
         */
        private final String METHOD_NAME = "GetUserLogIn2";
        private WebServiceCall wsCall = null;	// 웹서비스 호출 객체
        private AccountData userData = null;

        @Override
        protected void onPostExecute(Boolean bResult) {
            super.onPostExecute(bResult);
            if (bResult == true) {
                handler.sendEmptyMessage(LOGIN_SUCCESS);
            } else {
                handler.sendEmptyMessage(LOGIN_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                wsCall = (WebServiceCall)getApplicationContext();
                userData = wsCall.getAccount();

                // The count is 16: club code, system type, SNS type, eight profile fields, the
                // mobile number, the terminal code, the push token and the two coordinates.
                int methodParamCnt = 16;
                String[] callParams = new String[methodParamCnt];
                int idxParam = 0;
                callParams[idxParam++] = "cClubCode=T1200001";	//클럽코드. ex) 세종통은 T1200001
                // The value 0 marks the client as Android, as the code table in the comment shows.
                callParams[idxParam++] = "iSystemType=" + 0; // 시스템 구분자(0: 안드로이드, 1: ios)
                callParams[idxParam++] = "cSnsType=" + "N"; // Sns 구분자(F:페이스북, T:트위터, K:카카오, N:네이버)
                callParams[idxParam++] = "vcSnsID=" + userData.getId(); // sns 아이디
                callParams[idxParam++] = "vcSnsName=" + userData.getName(); // sns 상 이름
                callParams[idxParam++] = "vcSnsNicName=" + userData.getNickName(); // sns 상 별명
                callParams[idxParam++] = "vcSnsProfileUrl=" + userData.getProfileImage(); // sns 프로필사진 주소
                callParams[idxParam++] = "vcSnsEmail=" + userData.getEMail(); // sns 상 이메일 주소
                callParams[idxParam++] = "vcSnsBirthday=" + userData.getBirthday(); // sns 상 생일
                callParams[idxParam++] = "vcSnsAge=" + userData.getAge(); // sns 상 나이
                callParams[idxParam++] = "vcSnsGender=" + userData.getGender(); // sns 상 성별
                callParams[idxParam++] = "vcMobileNo=" + userData.getMobileNo(); // 모바일 전화번호.
                // The terminal code parameter is filled from the mobile IP address that
                // AccountData holds.
                callParams[idxParam++] = "vcTerminalcode=" + userData.getMobileIP(); // IP
                // FCM token
                callParams[idxParam++] = "vcMobileGCMID=" + wsCall.getGoogleFCMToken(); // GCM ID
                // 위치 정보
                callParams[idxParam++] = "fX=" + wsCall.mGPSXPos;
                // The coordinates are read directly from fields on the application object, as they
                // stand when this background call runs.
                callParams[idxParam++] = "fY=" + wsCall.mGPSYPos;

                // 요청 시각 및 응답 xml 파일
                String response = wsCall.callWebService(METHOD_NAME, callParams);

                // xml 파싱
                XMLParserFactory parserFactory = new XMLParserFactory(response);
                // The parser returns a separate AccountData. Only the fields copied below reach
                // the shared account.
                AccountData usrLogin = (AccountData) parserFactory.parse("MEMBER", METHOD_NAME);

                if (usrLogin != null) {
                    // 회원번호 저장
                    userData.setMemberSeq(usrLogin.getMemberSeq()); // 회원번호
                    userData.setShareMstSeq(usrLogin.getShareMstSeq()); // 소속 중개사무소(주계정) 회원번호
                    userData.setRoleID(usrLogin.getRoleID());       // 회원 롤
                    userData.setBrokerYN(usrLogin.getBrokerYN());   // 중개사 유무
                    userData.setCompanyName(usrLogin.getCompanyName()); // 회사 명칭(중개사, 선생님 명 사용)
                    userData.setPrivateTelNo(usrLogin.getPrivateTelNo()); // 중개사의 개인 핸드폰 번호

                    // The member number and role are set again here with the same values as a few
                    // lines above, so doing it twice changes nothing.
                    userData.setMemberSeq(usrLogin.getMemberSeq());
                    userData.setRoleID(usrLogin.getRoleID());
                    userData.setPayYN(usrLogin.getPayYN());
                    // The server's name and nickname are used only when the Naver profile left
                    // them null or empty. Otherwise the profile values are kept.
                    if (userData.getName() == null || userData.getName().length() == 0) {
                        userData.setName(usrLogin.getName());
                    }
                    if (userData.getNickName() == null || userData.getNickName().length() == 0) {
                        userData.setNickName(usrLogin.getNickName());
                    }
                } else {
                    // 응답이 없으면 실패로 처리된다.
                    usrLogin.setResult(1);
                }
                // A result of 0 means success and any other value means failure. Exceptions thrown
                // in this task also end as false, which handler turns into LOGIN_FAIL.
                return (usrLogin.getResult() == 0) ? true : false;
            } catch (Exception e) {
                return false;
            }
        }
    }

    // 임시 회원 리스트 가져오기 <GetImsiMemberList>
    private class AsyncGetTemporaryMemberListTask extends AsyncTask<String, String, Boolean> {
        /**
         * Fetches the temporary member list for the club. It runs only after a successful login
         * whose role is "101".
         */
        private final String METHOD_NAME = "GetImsiMemberList";
        private WebServiceCall wsCall = null;	// 웹서비스 호출 객체
        private TemporaryMemberListData userList = null;

        @Override
        protected void onPostExecute(Boolean bResult) {
            super.onPostExecute(bResult);
            if (bResult) {
                handler.sendEmptyMessage(TEMPORARY_MEMBER_LIST_GET_SUCCESS);
            } else {
                handler.sendEmptyMessage(TEMPORARY_MEMBER_LIST_GET_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                wsCall = (WebServiceCall)getApplicationContext();

                // Only the club code is sent, so the server chooses the list without any member
                // data from this device.
                int methodParamCnt = 1;
                String[] callParams = new String[methodParamCnt];
                int idxParam = 0;
                callParams[idxParam++] = "cClubCode=T1200001";	//클럽코드. ex) 세종통은 T1200001

                // 요청 시각 및 응답 xml 파일
                String response = wsCall.callWebService(METHOD_NAME, callParams);

                // xml 파싱
                XMLParserFactory parserFactory = new XMLParserFactory(response);
                userList = (TemporaryMemberListData) parserFactory.parse("MEMBER", METHOD_NAME);

                // 데이터 저장
                wsCall.setManagerOnlyTemporaryMemberList(userList);
                return true;
            } catch (Exception e) {
                // A failure skips the store and sends code 61. handler still closes the activity
                // with RESULT_OK.
                return false;
            }
        }
    }
}
