/*
 * Shows the detail of one listing from an external property portal. onCreate binds the views and
 * starts a background task. The task shows the waiting panel, calls the GetExtPortalMeamulInfo web
 * method with the listing's sequence number, and parses the reply into a
 * NaverRealEstateDealInfoData. The outcome is routed through the handler: success stores the data,
 * reveals the scroll view and fills it through showDetail; failure reveals the message panel and
 * shows a toast. The call button opens the dialer with the listing's phone number.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.data.NaverRealEstateDealInfoData;

/**
 * Detail of one portal listing, opened from a listing row with its sequence number in the
 * "realtyIdx" extra. Agent, phone and feature text are shown only to the member roles that see
 * them in the listing rows.
 */
public class NaverRealEstateDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = NaverRealEstateDetailActivity.class.getSimpleName();

    /**
     * These are the handler's message codes, one for a loaded listing and one for a failed load.
     * The handler returns false for any other code.
     */
    public final int NAVER_REAL_ESTATE_DETAIL_LOADING_SUCCESS = 20;
    public final int NAVER_REAL_ESTATE_DETAIL_LOADING_FAIL = 21;

    /**
     * Read from the "realtyIdx" extra. When the extras exist but lack that key, getInt gives 0 and
     * the lookup is made for sequence 0.
     */
    private int mRealtyIdx = 0;

    /**
     * Stays null until the success message arrives. The call button reads it.
     */
    private NaverRealEstateDealInfoData dealInfoData = null;

    private TextView mTvTitle = null;
    /**
     * From onPreExecute on, only one of the waiting panel, the failure message panel and the
     * content scroll view is visible at a time: the handler swaps the waiting panel for one of the
     * other two.
     */
    private LinearLayout mLinearLayout = null;
    private LinearLayout mLinearLayoutMsg = null;
    private ScrollView mContentView = null;

    private TextView mTvMeamulTitle = null;                 // 매물제목
    private TextView mTvTradeGbn = null;                    // 거래구분
    private TextView mTvPrice = null;                       // 금액
    private TextView mTvMeamulGbn = null;                   // 매물구분
    private TextView mTvDongName = null;                    // 동
    private TextView mTvAreaSize = null;                    // 면적
    private TextView mTvFloor = null;                       // 층
    private TextView mTvLocation = null;                    // 위치
    private TextView mTvVerification = null;                // 매물검증
    private TextView mTvMeamulRegDate = null;               // 매물등록
    private TextView mTvFeatureDesc = null;                 // 특징
    private TextView mTvAgent = null;                       // 업체명
    private TextView mTvPhone = null;                       // 연락처

    /**
     * These sections hold the member-only text (features, agent and phone) and are hidden for
     * every other role.
     */
    private LinearLayout mFeatureLL = null;
    private LinearLayout mAgentLL = null;
    private Button mBtnCall = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apart_activity_naver_realestate_detail);

        // A missing extra throws here; the toast then replaces the rest of the setup.
        try {
            Intent intent = getIntent();
            mRealtyIdx = intent.getExtras().getInt("realtyIdx");

            mTvTitle = (TextView) findViewById(R.id.titleTv);
            mTvTitle.setText("매물 상세정보");

            ImageButton backBtn = (ImageButton) findViewById(R.id.backBtn);
            backBtn.setOnClickListener(this);

            mLinearLayout = (LinearLayout) findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg = (LinearLayout) findViewById(R.id.msg_LinearLayout);
            mContentView = (ScrollView) findViewById(R.id.content_ScrollView);

            mTvMeamulTitle = (TextView) findViewById(R.id.tv_MeamulTitle);
            mTvTradeGbn = (TextView) findViewById(R.id.tv_TradeGbn);
            mTvPrice = (TextView) findViewById(R.id.tv_Price);
            mTvMeamulGbn = (TextView) findViewById(R.id.tv_MeamulGbn);
            mTvDongName = (TextView) findViewById(R.id.tv_DongName);
            mTvAreaSize = (TextView) findViewById(R.id.tv_AreaSize);
            mTvFloor = (TextView) findViewById(R.id.tv_Floor);
            mTvLocation = (TextView) findViewById(R.id.tv_Location);
            mTvVerification = (TextView) findViewById(R.id.tv_Verification);
            mTvMeamulRegDate = (TextView) findViewById(R.id.tv_MeamulRegDate);
            mTvFeatureDesc = (TextView) findViewById(R.id.tv_FeatureDesc);
            mTvAgent = (TextView) findViewById(R.id.tv_Agent);
            mTvPhone = (TextView) findViewById(R.id.tv_Phone);

            mFeatureLL = (LinearLayout) findViewById(R.id.ll_FeatureDesc);
            mAgentLL = (LinearLayout) findViewById(R.id.ll_AgentInfo);
            mBtnCall = (Button) findViewById(R.id.btnCall);
            mBtnCall.setOnClickListener(this);

            // Started last, after every view is bound, because executeOnExecutor runs onPreExecute
            // at once on this thread and that method touches the panels.
            new AsyncGetNaverRealEstateDetailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly. Any other key returns false without calling
        // super.onKeyDown.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        try {
            if (id == R.id.backBtn) {
                finish();
            } else if (id == R.id.btnCall) {
                // The button is shown only when the listing has a phone number.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in and places no call.
                intent.setData(Uri.parse("tel:" + dealInfoData.getPhone()));
                view.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            // This shows the exception's message, for example when no app handles ACTION_DIAL.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same roles as the listing rows of NaverRealEstateDealListActivity.
     */
    private boolean hasMemberPrivilege() {
        // The account's role id is compared as a string against four fixed ids; any other id gives
        // false.
        String roleID = ((WebServiceCall) getApplicationContext()).getAccount().getRoleID();
        return roleID.equals("101") || roleID.equals("104") || roleID.equals("106") || roleID.equals("107");
    }

    private void showDetail() {
        mTvMeamulTitle.setText(dealInfoData.getMeamulTitle());
        mTvTradeGbn.setText(dealInfoData.getTradeGbn());
        mTvPrice.setText(dealInfoData.getPrice());
        mTvMeamulGbn.setText(dealInfoData.getMeamulGbn());
        mTvDongName.setText(dealInfoData.getDongName());
        // As in the listing rows, for example "84.9" gives "84.9(㎡)" and "12" gives "12층".
        mTvAreaSize.setText(String.format("%s(㎡)", dealInfoData.getAreaSize()));
        mTvFloor.setText(String.format("%s층", dealInfoData.getFloor()));
        mTvLocation.setText(dealInfoData.getLocation());
        mTvVerification.setText(dealInfoData.getVerification());
        mTvMeamulRegDate.setText(dealInfoData.getMeamulRegDate());

        // For other roles, both sections and the call button are hidden, so the phone number is
        // never shown and cannot be dialled.
        if (hasMemberPrivilege()) {
            mTvFeatureDesc.setText(dealInfoData.getFeatureDesc());
            mTvAgent.setText(dealInfoData.getAgent());
            mTvPhone.setText(dealInfoData.getPhone());
            mFeatureLL.setVisibility(View.VISIBLE);
            mAgentLL.setVisibility(View.VISIBLE);

            // A null or empty phone hides the button, so onClick is never asked to dial a bare
            // "tel:".
            if (dealInfoData.getPhone() != null && dealInfoData.getPhone().length() > 0)
                mBtnCall.setVisibility(View.VISIBLE);
            else
                mBtnCall.setVisibility(View.GONE);
        } else {
            mFeatureLL.setVisibility(View.GONE);
            mAgentLL.setVisibility(View.GONE);
            mBtnCall.setVisibility(View.GONE);
        }
    }

    /**
     * Built with the activity on the main thread, so the views are filled on the UI thread.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == NAVER_REAL_ESTATE_DETAIL_LOADING_SUCCESS) {
                // Stored before showDetail runs, since both showDetail and the call button read
                // this field rather than the message.
                dealInfoData = (NaverRealEstateDealInfoData) msg.obj;

                mLinearLayout.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
                showDetail();
                return true;
            } else if (msg.what == NAVER_REAL_ESTATE_DETAIL_LOADING_FAIL) {
                mLinearLayout.setVisibility(View.GONE);
                mLinearLayoutMsg.setVisibility(View.VISIBLE);
                return true;
            }
            return false;
        }
    });

    private class AsyncGetNaverRealEstateDetailTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetExtPortalMeamulInfo";

        private WebServiceCall wsCall = null;
        private NaverRealEstateDealInfoData pDealInfoData = null;

        @Override
        protected void onPreExecute() {
            // The content and message panels are hidden before the request starts, so only the
            // waiting panel shows while it runs.
            mContentView.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                // onPostExecute already runs on the UI thread; the message still goes through the
                // handler, which applies it on a later pass of the main loop.
                Message msg = new Message();
                msg.obj = pDealInfoData;
                msg.what = NAVER_REAL_ESTATE_DETAIL_LOADING_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(NAVER_REAL_ESTATE_DETAIL_LOADING_FAIL);
                // The toast text starts with the class's simple name, taken from TAG.
                Toast.makeText(NaverRealEstateDetailActivity.this, TAG + "- 매물 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Any exception, including a parse error, makes the result false.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            boolean bResult = true;
            try {
                wsCall = (WebServiceCall) getApplicationContext();

                String[] args = new String[] {
                        "cClubCode=" + "T1200001",
                        "iMeamulSeq=" + mRealtyIdx
                };
                String result = wsCall.callWebService(METHOD_NAME, args);

                XMLParserFactory xmlParserFactory = new XMLParserFactory(result);
                // A reply parsed into any other type makes this cast throw, which also turns the
                // result into false.
                pDealInfoData = (NaverRealEstateDealInfoData) xmlParserFactory.parse("APART", METHOD_NAME);
            } catch (Exception e) {
                bResult = false;
            }
            return bResult;
        }
    }
}
