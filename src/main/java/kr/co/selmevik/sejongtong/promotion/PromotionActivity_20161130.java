/*
 * Shows one promotion's details and lets the user submit an entry for it. onCreate reads the
 * promotion code and type from the launching Intent, binds the form views and starts a background
 * load of the event info from the web service. The loaded data passes from that task's
 * onPostExecute through a Handler message, which stores it, fills the photo list and title, lays
 * out the configured input rows and checks the entry period. Tapping the apply button validates
 * the required fields, copies the entries into fields, hides the button and starts a second task
 * that posts them, whose reply comes back through the same Handler. Both tasks use the application
 * object as WebServiceCall, and the apply path reads promotionData, so it depends on the load
 * having succeeded first.
 */
package kr.co.selmevik.sejongtong.promotion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.data.KeyValueData;
import kr.co.selmevik.sejongtong.data.PromotionData;

/**
 * The activity is its own click listener, so a single onClick tells the back button and the apply
 * button apart by view id.
 */
public class PromotionActivity_20161130 extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = PromotionActivity_20161130.class.getSimpleName();
	/**
	 * The application object, cast in onCreate; both tasks use it from background threads for the
	 * web call, device info and GPS position.
	 */
	WebServiceCall mWS = null;

    private InputMethodManager imm = null;

    private DrawerLayout mDrawerLayout;

    /**
     * Message codes sent by the two tasks to the handler; the handler has no branch for
     * LOADING_FAIL, so that failure is reported only by the toast in onPostExecute.
     */
    public final int PROMOTION_DATA_LOADING_SUCCESS = 20;
    public final int PROMOTION_DATA_LOADING_FAIL = 21;
    public final int PROMOTION_DATA_SAVE_SUCCESS = 30;
    public final int PROMOTION_DATA_SAVE_FAIL = 31;

    /**
     * Null until the handler processes LOADING_SUCCESS; onClick, showSummary, checkValidDate and
     * the save task all read it.
     */
    private PromotionData promotionData = null;
    private ArrayList<PromotionData.PhotoData> mPhotoList = new ArrayList<PromotionData.PhotoData>();
    private String mPromotionCode = null;
    /**
     * When this equals "결과", showSummary and checkValidDate return early, so this code neither
     * configures the input rows nor makes the apply button visible.
     */
    private String mPromotionType = "";
    /**
     * Set from the loaded event title and reused as the title of the period and save dialogs and
     * inside the save messages.
     */
    private String mTitle = "";

    private TextView mTvTitle = null;
    private ImageButton btnFavorite = null;

    private TextView mLabel_telNo = null;
    private TextView mLabel_1 = null;
    private TextView mLabel_2 = null;
    private TextView mLabel_3 = null;
    private TextView mLabel_4 = null;
    private TextView mLabel_5 = null;

    private TableRow mTableRow_telNo = null;
    private TableRow mTableRow_1 = null;
    private TableRow mTableRow_2 = null;
    private TableRow mTableRow_3 = null;
    private TableRow mTableRow_4 = null;
    private TableRow mTableRow_5 = null;

    private EditText mTextBox_telNo = null;
    private EditText mTextBox_1 = null;
    private EditText mTextBox_2 = null;
    private EditText mTextBox_3 = null;
    private EditText mTextBox_4 = null;
    private EditText mTextBox_5 = null;

    private ImageView mApplyBtn = null;

    /**
     * Snapshot of the text boxes taken on the UI thread in onClick, so the save task can read
     * plain strings from its background thread.
     */
    private String mValueField_1 = "";
    private String mValueField_2 = "";
    private String mValueField_3 = "";
    private String mValueField_4 = "";
    private String mValueField_5 = "";
    private String mValueField_X = "0";
    private String mValueField_Y = "0";
    private String mValueField_IMEI = "";
    private String mValueField_TELNO = "";

    private Button mBtnCall = null;

    private LinearLayoutManager mLayoutManager = null;
    private RecyclerView mPromotionPhotoRecyclerView = null;
    private PromotionPhotoListDataAdapter mPromotionPhotoAdapter = null;

    // 위치정보수집동의
    private LinearLayout mLocationInfoLL = null;

    @Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promotion_20161130);

		try{
            // Requires the app's Application class to be a WebServiceCall; otherwise the cast
            // throws, the catch below shows a toast, and no load is started.
            mWS = (WebServiceCall)getApplicationContext();

			// 이전 화면에서 넘어온 메뉴별 이벤트 코드를 읽음
			Intent intent = getIntent();
            // With no extras at all getExtras() returns null, which also ends in the catch toast
            // before any view is bound.
            mPromotionCode = intent.getExtras().getString("CODE");  // 이벤트 코드
            mPromotionType = intent.getExtras().getString("TYPE");

			mTvTitle = (TextView)findViewById(R.id.titleTv);

            // 백버튼
            ((ImageButton)findViewById(R.id.backBtn)).setOnClickListener(this);

            imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            mLabel_telNo = (TextView)findViewById(R.id.tv_Field_telNo);
            mLabel_1 = (TextView)findViewById(R.id.tv_Field_1);
            mLabel_2 = (TextView)findViewById(R.id.tv_Field_2);
            mLabel_3 = (TextView)findViewById(R.id.tv_Field_3);
            mLabel_4 = (TextView)findViewById(R.id.tv_Field_4);
            mLabel_5 = (TextView)findViewById(R.id.tv_Field_5);

            mTextBox_telNo = (EditText)findViewById(R.id.et_Field_telNo);
            mTextBox_1 = (EditText)findViewById(R.id.et_Field_1);
            mTextBox_2 = (EditText)findViewById(R.id.et_Field_2);
            mTextBox_3 = (EditText)findViewById(R.id.et_Field_3);
            mTextBox_4 = (EditText)findViewById(R.id.et_Field_4);
            mTextBox_5 = (EditText)findViewById(R.id.et_Field_5);

            mTableRow_telNo = (TableRow)findViewById(R.id.tr_Field_telNo);
            mTableRow_1 = (TableRow)findViewById(R.id.tr_Field_1);
            mTableRow_2 = (TableRow)findViewById(R.id.tr_Field_2);
            mTableRow_3 = (TableRow)findViewById(R.id.tr_Field_3);
            mTableRow_4 = (TableRow)findViewById(R.id.tr_Field_4);
            mTableRow_5 = (TableRow)findViewById(R.id.tr_Field_5);

            // 응모하기 버튼
            mApplyBtn = (ImageView)findViewById(R.id.iv_applyBtn);
            mApplyBtn.setOnClickListener(this);

            // 위치정보
            mLocationInfoLL = (LinearLayout)findViewById(R.id.ll_LocationInfo);

            // 포토이미지 셋팅
            mPromotionPhotoRecyclerView = (RecyclerView)findViewById(R.id.photo_recycler_view);
            mPromotionPhotoRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mPromotionPhotoRecyclerView.setLayoutManager(mLayoutManager);
            // No adapter until the event data arrives; the handler builds and installs one on
            // LOADING_SUCCESS.
            mPromotionPhotoRecyclerView.setAdapter(null);
            mPromotionPhotoRecyclerView.setNestedScrollingEnabled(false);

            AsyncGetPromotionDetailTask task = new AsyncGetPromotionDetailTask();
            // Runs on the thread pool rather than the default serial executor, so it does not wait
            // behind other AsyncTasks.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

		}
		catch(Exception e){
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}

	}

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ){
        // Only the key-down of BACK closes the screen; every other key returns false without
        // calling super, so Activity's default key handling is skipped.
        if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK ){
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        try{
            if( id == R.id.backBtn ) { // 백버튼
                finish();
            }
			else if( id == R.id.iv_applyBtn ) {	// 응모하기 버튼
                // If the load failed, promotionData is still null here, the dereference throws,
                // and the catch below shows the exception message instead of submitting.
                if( promotionData.infoData.getTitle() != null ){
                    // 입력필드 처리
                    imm.hideSoftInputFromWindow(mTextBox_1.getWindowToken(), 0);

                    // 각 입력 Text필드의 값 추출
                    mValueField_TELNO = mTextBox_telNo.getText().toString();
                    // Values are read after the keyboard is hidden and before validation, so the
                    // save task sends exactly what was checked.
                    mValueField_1 = mTextBox_1.getText().toString();
                    mValueField_2 = mTextBox_2.getText().toString();
                    mValueField_3 = mTextBox_3.getText().toString();
                    mValueField_4 = mTextBox_4.getText().toString();
                    mValueField_5 = mTextBox_5.getText().toString();

                    // 입력값체크
                    if( promotionData.infoData.getInfo1UsedYN() == true && mValueField_1.trim().length() == 0 ){
                        // Required fields are checked in order 1 to 5, and the first failure stops
                        // the submit; trim() makes a value of only spaces count as empty, so "  "
                        // in a used field 2 shows field 2's title in the toast.
                        Toast.makeText(this, promotionData.infoData.getInfo1Title() + " 항목에 값을 입력하십시오", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if( promotionData.infoData.getInfo2UsedYN() == true && mValueField_2.trim().length() == 0 ){
                        Toast.makeText(this, promotionData.infoData.getInfo2Title() + " 항목에 값을 입력하십시오", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if( promotionData.infoData.getInfo3UsedYN() == true && mValueField_3.trim().length() == 0 ){
                        Toast.makeText(this, promotionData.infoData.getInfo3Title() + " 항목에 값을 입력하십시오", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if( promotionData.infoData.getInfo4UsedYN() == true && mValueField_4.trim().length() == 0 ){
                        Toast.makeText(this, promotionData.infoData.getInfo4Title() + " 항목에 값을 입력하십시오", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if( promotionData.infoData.getInfo5UsedYN() == true && mValueField_5.trim().length() == 0 ){
                        Toast.makeText(this, promotionData.infoData.getInfo5Title() + " 항목에 값을 입력하십시오", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // 서버에 전송
                    mApplyBtn.setEnabled(false);
                    // The button stays hidden after a successful save; only the SAVE_FAIL branch
                    // of the handler brings it back.
                    mApplyBtn.setVisibility(View.INVISIBLE);	// 연속클릭 방지
                    AsyncSetPromotionDetailTask task = new AsyncSetPromotionDetailTask();
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                }
			}
        }
        catch(Exception e){
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /*****
     * 응모하기 기간확인 및 응모버튼 처리
     */
    private void checkValidDate(){
        // Same early exits as showSummary; a null login flag also skips the date check.
        if( mPromotionType.equals("결과") ) {
            return;
        }
        if( promotionData.infoData.getLoginYN() == null ) {
            return;
        }

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
        Date dta = new Date();
        Calendar fromCal = Calendar.getInstance();
        Calendar toCal = Calendar.getInstance();

        try{
            cal.setTime(dta);
            // Padding the dates makes the period inclusive: a promotion whose from and to dates
            // are the same day accepts any moment from 00:00:00 to 23:59:59 of that day.
            fromCal.setTime(format.parse(promotionData.infoData.getFromDate() + " 00:00:00"));
            toCal.setTime(format.parse(promotionData.infoData.getToDate() + " 23:59:59"));
        }
        catch(Exception e){
        }

        String title = mTitle + " 기간 확인";
        // 날짜처리
        if( cal.before(fromCal) == true || cal.after(toCal) == true ){
            // Outside the period the apply button and input boxes 1 to 5 are disabled; the phone
            // box is not touched here because showSummary already disables it, and the dialog only
            // informs.
            mApplyBtn.setEnabled(false);

            mTextBox_1.setEnabled(false);
            mTextBox_2.setEnabled(false);
            mTextBox_3.setEnabled(false);
            mTextBox_4.setEnabled(false);
            mTextBox_5.setEnabled(false);

            new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage("지금은 해당기간이 아닙니다")
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
        else{
            // The only place this code makes the apply button visible; it does not enable it, so a
            // button disabled by showSummary stays disabled even when shown.
            mApplyBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the handler just before checkValidDate; it clears boxes 1 to 5, so hidden rows
     * submit empty strings.
     */
    private void showSummary(){
        // 결과 화면이 아닐 때 입력항목 표시
        if( mPromotionType.equals("결과") ) {
            return;
        }
        if( promotionData.infoData.getLoginYN() == null ) {
            return;
        }

        // 입력된 값 초기화
        mTextBox_1.setText("");
        mTextBox_2.setText("");
        mTextBox_3.setText("");
        mTextBox_4.setText("");
        mTextBox_5.setText("");

        // 전화번호
        if( promotionData.infoData.getMobileNoCollectYN() == true ){
            // Number collection is configured per event; the phone row is shown only when the
            // loaded info asks for it.
            mTableRow_telNo.setVisibility(View.VISIBLE);

            // A null, empty, or "WIFI전용기기" device number puts a warning in the box and disables
            // the apply button, so a device without a phone number cannot enter.
            if( mWS.getMobileDeviceInfoData().getDeviceCallNo() == null ||  mWS.getMobileDeviceInfoData().getDeviceCallNo().length() < 1 || mWS.getMobileDeviceInfoData().getDeviceCallNo().equals("WIFI전용기기")){
                // 전화번호가 없다면
                mTextBox_telNo.setText("전화번호가 있는 단말기를 사용해야 합니다!");
                mApplyBtn.setEnabled(false);
            }
            else{
                mTextBox_telNo.setText(mWS.getMobileDeviceInfoData().getDeviceCallNo());   // 장치의 전화번호를 넣어줌
            }
        }
        else{
            mTableRow_telNo.setVisibility(View.GONE);
            mTextBox_telNo.setText("");
        }
        mTextBox_telNo.setText(mWS.getMobileDeviceInfoData().getDeviceCallNo());   // 장치의 전화번호를 넣어줌
        // The phone box is never editable, so the submitted number is whatever text this method
        // placed there.
        mTextBox_telNo.setEnabled(false);

        // 입력항목1
        if( promotionData.infoData.getInfo1UsedYN() == true ){
            // Each used field gets its label from the event info and a visible row; the unused
            // ones are GONE, and onClick skips their required check through the same UsedYN flags.
            mLabel_1.setText(promotionData.infoData.getInfo1Title());
            mTableRow_1.setVisibility(View.VISIBLE);
        }
        else{
            mTableRow_1.setVisibility(View.GONE);
        }
        // 입력항목2
        if( promotionData.infoData.getInfo2UsedYN() == true ){
            mLabel_2.setText(promotionData.infoData.getInfo2Title());
            mTableRow_2.setVisibility(View.VISIBLE);
        }
        else{
            mTableRow_2.setVisibility(View.GONE);
        }
        // 입력항목3
        if( promotionData.infoData.getInfo3UsedYN() == true ){
            mLabel_3.setText(promotionData.infoData.getInfo3Title());
            mTableRow_3.setVisibility(View.VISIBLE);
        }
        else{
            mTableRow_3.setVisibility(View.GONE);
        }
        // 입력항목4
        if( promotionData.infoData.getInfo4UsedYN() == true ){
            mLabel_4.setText(promotionData.infoData.getInfo4Title());
            mTableRow_4.setVisibility(View.VISIBLE);
        }
        else{
            mTableRow_4.setVisibility(View.GONE);
        }
        // 입력항목5
        if( promotionData.infoData.getInfo5UsedYN() == true ){
            mLabel_5.setText(promotionData.infoData.getInfo5Title());
            mTableRow_5.setVisibility(View.VISIBLE);
        }
        else{
            mTableRow_5.setVisibility(View.GONE);
        }

    }

    /******
     * 이벤트 상세정보 읽어오기 Async
     *
     */
    private class AsyncGetPromotionDetailTask extends AsyncTask<String, String, Boolean> {
        /**
         * Serves both as the web service method to call and as the parser's selector for the
         * response shape.
         */
        private final String METHOD_NAME = "GetEventInfo";
        /**
         * Shadows the activity's field of the same name; the result reaches the activity only
         * through the handler message.
         */
        private PromotionData promotionData = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if( result ){
                // The handler belongs to the main thread's looper, so this message is queued and
                // handled after onPostExecute returns.
                Message msg = new Message();
                msg.obj = promotionData;
                msg.what = PROMOTION_DATA_LOADING_SUCCESS;
                handler.sendMessage(msg);
            }
            else{
                handler.sendEmptyMessage(PROMOTION_DATA_LOADING_FAIL);
                Toast.makeText(PromotionActivity_20161130.this, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... voids) {
            boolean result = false;
            try{
                // Parameters are passed as "name=value" strings; the event sequence comes from the
                // Intent's CODE extra.
                String[] params = {
                        "cClubCode=T1200001",
                        "iEventSeq=" + mPromotionCode
                };
                String xmlData = mWS.callWebService(METHOD_NAME, params);
                XMLParserFactory xmlParser = new XMLParserFactory(xmlData);
                // The parser returns a general object that is cast for this method; a wrong type
                // throws ClassCastException, which becomes a failed load below.
                promotionData = (PromotionData)xmlParser.parse("PROMOTION", METHOD_NAME);

                result = true;
            }
            catch (Exception e) {
                // Any failure, whether in the network call, parsing or the cast, reduces to false;
                // the cause is not kept.
                result = false;
            }
            return result;
        }
    }

    /******
     * 이벤트 신청 Async
     *
     */
    private class AsyncSetPromotionDetailTask extends AsyncTask<String, String, Boolean> {
        /**
         * Same call pattern as the load task, but the reply is parsed into a key/value pair.
         */
        private final String METHOD_NAME = "InsertEventEntryInfo";
        private KeyValueData resultData = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if( result ){
                Message msg = new Message();
                // Passes the parsed reply to the handler, where its key and value choose the
                // dialog message.
                msg.obj = resultData;
                msg.what = PROMOTION_DATA_SAVE_SUCCESS;
                handler.sendMessage(msg);
            }
            else{
                // The handler re-enables and re-shows the apply button so the user can try again.
                handler.sendEmptyMessage(PROMOTION_DATA_SAVE_FAIL);
                Toast.makeText(PromotionActivity_20161130.this, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... voids) {
            boolean result = false;
            try{
                // Built on the background thread from the snapshot fields and the activity's
                // promotionData, which the handler set on LOADING_SUCCESS.
                String[] params = {
                        "cClubCode=T1200001",
                        "iEventSeq=" + mPromotionCode,
                        "vcMobileIMEI=" + mWS.getMobileDeviceInfoData().getDeviceIMEI(),
                        "bPersionInfoCollectYN=" + (promotionData.infoData.getPersionInfoCollectYN() == true ? "1" : "0"),
                        "fX=" + (promotionData.infoData.getLocationCollectYN() == true ? mWS.mGPSXPos : 0.0),
                        "fY=" + (promotionData.infoData.getLocationCollectYN() == true ? mWS.mGPSYPos : 0.0),
                        "vcMobileNo=" + (promotionData.infoData.getMobileNoCollectYN() == true ? mValueField_TELNO : ""),
                        "vcInfo1=" + mValueField_1,
                        "vcInfo2=" + mValueField_2,
                        "vcInfo3=" + mValueField_3,
                        "vcInfo4=" + mValueField_4,
                        "vcInfo5=" + mValueField_5,
                };
                String xmlData = mWS.callWebService(METHOD_NAME, params);
                XMLParserFactory xmlParser = new XMLParserFactory(xmlData);
                // The reply is parsed with the same "PROMOTION" tag and this method name to select
                // the key/value shape.
                resultData = (KeyValueData)xmlParser.parse("PROMOTION", METHOD_NAME);

                result = true;
            }
            catch (Exception e) {
                result = false;
            }
            return result;
        }
    }

    /*****
     * 핸들러 처리 : 각종 메세지 처리
     *
     */
    private final Handler handler = new Handler(new Handler.Callback(){
        // The handler is created in a field initializer, so it binds to the looper of the thread
        // that builds the activity, the main thread; onPostExecute of both tasks feeds it.
        @Override
        public boolean handleMessage(Message msg){
            // A screen closed while its task ran shows nothing, as a dialog needs a live window.
            if( isFinishing() ){
                return true;
            }
            // 메세지 패킷 분석처리
            if( msg.what == PROMOTION_DATA_LOADING_SUCCESS ){
                // Stores the loaded data in the activity so that onClick and the save task can
                // read the event's flags later.
                promotionData = (PromotionData)msg.obj;

                // 상세 내용 화면 출력 Adapter 에 넘김
                mPromotionPhotoAdapter = new PromotionPhotoListDataAdapter(PromotionActivity_20161130.this, promotionData.infoData.getTitle(), promotionData, mPromotionPhotoRecyclerView);
                mPromotionPhotoRecyclerView.setAdapter(mPromotionPhotoAdapter);
                mPromotionPhotoAdapter.notifyDataSetChanged();

                // Set before showSummary and checkValidDate, because the period dialog's title is
                // built from it.
                mTitle = promotionData.infoData.getTitle();
                mTvTitle.setText(mTitle);

                // 요약정보
                showSummary();

                // 응모버튼 + 응모 기간 처리
                checkValidDate();
                // Besides a closed screen, only this branch reports the message as handled. The
                // others return false, so Handler.handleMessage also runs.
                return true;
            }
            else if( msg.what == PROMOTION_DATA_SAVE_SUCCESS ){
                // Key "01" gives the completion message, a value of "중복등록오류" gives the
                // already-registered message, and any other reply shows the server's value text as
                // the message.
                KeyValueData kvData = (KeyValueData)msg.obj;

                String title = mTitle;
                String message;

                if( kvData.getKeyData().equals("01") == true ){
                    message = mTitle + "가(이) 등록 완료되었습니다";
                }
                else if( kvData.getValueData().equals("중복등록오류") == true ){
                    message = mTitle + "는(은) 이미 등록 되었습니다";
                }
                else{
                    message = kvData.getValueData();
                }

                new AlertDialog.Builder(PromotionActivity_20161130.this)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
            else if( msg.what == PROMOTION_DATA_SAVE_FAIL ){
                // Undoes the hiding done in onClick; the save-success branch leaves the button
                // hidden, so one entry per screen visit goes through.
                mApplyBtn.setEnabled(true);
                mApplyBtn.setVisibility(View.VISIBLE);

                Toast.makeText(PromotionActivity_20161130.this, "알수없는 오류발생!", Toast.LENGTH_LONG).show();
            }

            return false;
        }

    });
}
