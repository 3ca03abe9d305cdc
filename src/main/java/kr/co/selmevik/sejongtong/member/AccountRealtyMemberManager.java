/*
 * Shows the broker assistants linked to the logged-in account's share master in a list, lets the
 * user delete the checked ones, and opens the agreement screen to add one. onCreate reads callMode
 * and the account from the application object, builds the RecyclerView over the shared
 * realtyMemberList, then posts a delayed list request to the handler. Every state change is driven
 * by handler messages. A list request clears the list and starts a background fetch whose parsed
 * XML result is appended on the main thread, then a success or fail message switches between the
 * list and the empty-message panel. Deletion sends one web call per checked member, then shows a
 * toast and reloads the list after 500 ms.
 */
package kr.co.selmevik.sejongtong.member;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.CodeNameData;
import kr.co.selmevik.sejongtong.data.RealtyMemberListData;

public class AccountRealtyMemberManager  extends AppCompatActivity {

    private static final String TAG = AccountRealtyMemberManager.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private LinearLayout categoryLL=null;
    /**
     * Created once and handed to the adapter as the same instance, so items added or cleared here
     * appear after notifyDataSetChanged; the list task fills it and the delete button reads each
     * item's checked flag from it.
     */
    public ArrayList<RealtyMemberListData> realtyMemberList = new ArrayList<>();
    private AccountRealtyMemberListAdapter mAdapter;//어답터
    private LinearLayoutManager mLayoutManager;//레이아웃 매니저
    private Context mContext;//컨텍스트
    private LinearLayout mLinearLayoutMsg;
    private AccountData userAccount;

    /**
     * Message what codes for the handler, grouped by tens: 1 and 2 trigger work, 10/11 report a
     * generic action result, 20/21 the list fetch and 30/31 the deletion.
     */
    public final int REALTY_MEMBER_LIST_REQUEST = 1;
    public final int REALTY_MEMBER_LIST_TEST = 2;
    public final int REQUEST_SUCCESS = 10;
    public final int REQUEST_FAIL = 11;
    public final int REALTY_MEMBER_LIST_SUCCESS = 20;
    public final int REALTY_MEMBER_LIST_FAIL = 21;
    public final int REALTY_MEMBER_DELETE_SUCCESS = 30;
    public final int REALTY_MEMBER_DELETE_FAIL = 31;

    /**
     * Read from the launching intent and defaults to 0; only the REQUEST_SUCCESS branch uses it to
     * pick which completion dialog to show.
     */
    private int callMode;

    /**
     * Constructed in a field initializer, so it binds to the looper of the thread that creates the
     * activity, which for an activity is the main thread; that is why the branches below can touch
     * views directly.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == REALTY_MEMBER_LIST_REQUEST) {         //중개보조원 리스트 요청
                // The list is emptied before the fetch starts because the task appends rather than
                // replaces; without the clear, each reload after a deletion would duplicate the
                // entries.
                if (realtyMemberList != null) realtyMemberList.clear();
                new AsyncRealtyMemberListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else if (msg.what == REALTY_MEMBER_LIST_TEST) {         //테스트 데이터 추가
                RealtyMemberListData data = new RealtyMemberListData();
                data.setMemberSeq(0);
                data.setCompanyNm("샘플회사");
                data.setGPhone("02-0000-0000");
                data.setHPhone("010-0000-0000");
                data.setMail("sample@mail.example");
                data.setMembName("홍길동");

                realtyMemberList.add(data);
                mAdapter.notifyDataSetChanged();
            } else if (msg.what == REQUEST_SUCCESS) {         // 액션 성공
                // A callMode of 0, including the default when the extra is absent, shows the
                // pending-approval message; any other value shows the registration message. Both
                // buttons return RESULT_OK with "result" set to true and close the screen.
                if(callMode== 0){
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("확인").setMessage("신청이 완료되었습니다. 관리자의 승인이 있을때까지 기다려주시기 바랍니다.")
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("result", true);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }).create().show();
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("확인").setMessage("등록이 완료되었습니다. 등록한 중개보조원이 다시 로그인하면 새로운 권한이 적용됩니다.")
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("result", true);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }).create().show();
                }

            } else if (msg.what == REQUEST_FAIL) { // 액션 실패
                // Returning true here marks the message as consumed; every other branch returns
                // false, which lets Handler.handleMessage run as well.
                return true;
            } else if (msg.what == REALTY_MEMBER_LIST_SUCCESS) { //중개보조원 리스트 성공
                mAdapter.notifyDataSetChanged();
                // An empty result hides the RecyclerView and shows the message panel instead. A
                // null list would take the else branch and keep the list visible.
                if (realtyMemberList != null && realtyMemberList.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mLinearLayoutMsg.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mLinearLayoutMsg.setVisibility(View.GONE);
                }
                TextView textView = (TextView)findViewById(R.id.member_count_tv);
                // Writes the member count into the header, for example three members gives "(3명)";
                // a null list shows 0.
                if(textView!=null)textView.setText(String.format("(%d명)",(realtyMemberList!=null)? realtyMemberList.size():0));
            } else if (msg.what == REALTY_MEMBER_LIST_FAIL) { //중개보조원 리스트 실패
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayoutMsg.setVisibility(View.VISIBLE);
                Toast.makeText(mContext,"중개 보조원 목록을 불러오는 중 오류가 발생했습니다.",Toast.LENGTH_SHORT).show();
            }else if (msg.what == REALTY_MEMBER_DELETE_SUCCESS) {         //중개보조원 삭제 성공
                Toast.makeText(mContext,"선택한 중개 보조원이 삭제 되었습니다.",Toast.LENGTH_SHORT).show();
                // Success and failure both reload after 500 ms, so the list reflects whatever the
                // server kept, including partial deletions.
                handler.sendEmptyMessageDelayed(REALTY_MEMBER_LIST_REQUEST,500);
            } else if (msg.what == REALTY_MEMBER_DELETE_FAIL) {         //중개보조원 삭제 실패
                Toast.makeText(mContext,"중개 보조원 삭제중 오류가 발생했습니다.",Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessageDelayed(REALTY_MEMBER_LIST_REQUEST,500);
            }
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent =getIntent();
        // callMode must be read before any REQUEST_SUCCESS message is handled, since that branch
        // branches on it.
        callMode= intent.getIntExtra("callMode",0);

        mContext = this;
        // The application object is cast to WebServiceCall, so the manifest's application class
        // must be that type or this cast throws.
        WebServiceCall wsCall = (WebServiceCall)mContext.getApplicationContext();
        userAccount = wsCall.getAccount();

        setContentView(R.layout.activity_account_realty_member_manager);

        // initView only wires buttons by id and needs setContentView to have run first; each
        // lookup is null-checked, so a layout missing a button simply leaves it unwired.
        initView();

        mRecyclerView = findViewById(R.id.recycler_view);
        mLinearLayoutMsg = findViewById(R.id.msg_LinearLayout);
        categoryLL = findViewById(R.id.category_ll);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter receives realtyMemberList itself rather than a copy, which is what lets the
        // handler refresh it with notifyDataSetChanged alone.
        mAdapter = new AccountRealtyMemberListAdapter(this, realtyMemberList, mRecyclerView);
        mAdapter.setPageItemCount(1000);//페이지 요청 갯수 설정
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
        // The first load is not started directly but posted with a 500 ms delay through the same
        // handler path used after deletions.
        handler.sendEmptyMessageDelayed(REALTY_MEMBER_LIST_REQUEST, 500);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down finishes the activity and reports it handled; any other key returns
        // false without calling the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if(keyCode == KeyEvent.KEYCODE_BACK){
                finish();
                return true;
            }
        }
        return false;
    }
    private void initView(){

        TextView btnDelete = findViewById(R.id.btnDelete);
        if(btnDelete!=null)btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A first pass counts checked rows only to decide between the confirmation dialog
                // and the "select first" notice.
                int selectCount=0;
                for (int i = 0;i < realtyMemberList.size(); i++) {
                    if(realtyMemberList.get(i).getChecked()) selectCount++;
                }
                if(selectCount>0){
                    new android.app.AlertDialog.Builder(mContext).
                            setMessage("선택한 중개보조원을 삭제 하시겠습니까? (해당 당사자는 더 이상 매물관리 메뉴를 이용할 수 없게 됩니다.)").setCancelable(false).setTitle("확인").
                            setPositiveButton("예", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The checked rows are counted again inside the confirm
                                    // handler so the array is sized to the selection at the moment
                                    // "예" is pressed. For example, rows with seqs 11, 12, 13, 14
                                    // where the first and third are checked give the array {11,
                                    // 13}.
                                    int checkedCount=0;
                                    for (int i = 0;i < realtyMemberList.size(); i++) {
                                        if(realtyMemberList.get(i).getChecked()) checkedCount++;
                                    }
                                    int deleteMemberSeq[] = new int[checkedCount];
                                    int index=0;
                                    for (int i = 0;i < realtyMemberList.size(); i++) {
                                        if(realtyMemberList.get(i).getChecked()){
                                            deleteMemberSeq[index++] = realtyMemberList.get(i).getMemberSeq();
                                        }
                                    }
                                    // The array of sequence numbers is handed to the background
                                    // task, which makes one web call per entry.
                                    new AsyncRequestRealtyMemberAddTask(deleteMemberSeq).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }).setNegativeButton("아니오",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    }).show();
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("확인").setMessage("삭제할 대상자를 먼저 선택한후(체크) 이용해 주세요.")
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }

            }
        });

        TextView btnConfirm = findViewById(R.id.btnConfirm);
        if(btnConfirm!=null)btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement screen with callMode 1 and request code 10001, so a returned
                // result can be told apart from other requests.
                Intent intent = new Intent(AccountRealtyMemberManager.this, AccountRealtyMemberAgreeActivity.class);
                intent.putExtra("callMode",1);
                startActivityForResult(intent,10001);
            }
        });

        TextView btnCancel = findViewById(R.id.btnCancel);
        if(btnCancel!=null)btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageButton backBtn = findViewById(R.id.backBtn);
        if(backBtn!=null)backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Despite the name, this task removes members: for each stored sequence number it calls
     * InsertUserBrokerSupportApp with cBrokerSupportAppState=2. It reports the outcome through the
     * handler's delete codes.
     */
    private class AsyncRequestRealtyMemberAddTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "InsertUserBrokerSupportApp";
        WebServiceCall wsCall;
        CodeNameData result=null;
        int[] memberSeq;
        /**
         * Copies the caller's array element by element so later changes to it do not alter what
         * the background thread sends.
         */
        public AsyncRequestRealtyMemberAddTask(int[] deleteMemberSeq) {
            memberSeq = new int[deleteMemberSeq.length];
            for (int i=0;i < deleteMemberSeq.length; i++) {
                memberSeq[i]=deleteMemberSeq[i];
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Success needs both a true return and a final parsed code of "01"; every other path
            // sends REALTY_MEMBER_DELETE_FAIL carrying the last parsed result, which may be null
            // if no call completed.
            if(result==true){
                if(this.result.getCode().equals("01")){
                    handler.sendEmptyMessage(REALTY_MEMBER_DELETE_SUCCESS);
                }else {
                    Message msgLogin = new Message();
                    msgLogin.what = REALTY_MEMBER_DELETE_FAIL;
                    msgLogin.obj = this.result;
                    handler.sendMessage(msgLogin);
                }
            }else{
                Message msgLogin = new Message();
                msgLogin.what = REALTY_MEMBER_DELETE_FAIL;
                msgLogin.obj = this.result;
                handler.sendMessage(msgLogin);
            }
        }
        /**
         * Builds the parameter set for the member at position idx. The share master seq goes in as
         * iMemberSeq and the selected member as iSupportMemberSeq, while the name, phone, mail and
         * company fields are sent empty.
         */
        private String[] getParamList(int idx){
            return new String[]{"cClubCode=T1200001",
                    "iMemberSeq="+userAccount.getShareMstSeq(),
                    "iSupportMemberSeq="+memberSeq[idx],
                    "vcMembName=",
                    "vcHPhone=",
                    "vcGPhone=",
                    "vcMail=",
                    "vcCompanyNm=",
                    "cBrokerSupportAppState=2"
            };
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            Boolean isSuccess = false;
            try{
                wsCall = (WebServiceCall)getApplicationContext();
                // Calls run one by one and stop at the first response whose code is not "01";
                // members already processed before that point are not rolled back, and isSuccess
                // stays false.
                for (int i=0;i<memberSeq.length;i++){
                    String[] param=getParamList(i);
                    String response = wsCall.callWebService(METHOD_NAME,param);
                    XMLParserFactory xmlParser = new XMLParserFactory(response);
                    result = (CodeNameData) xmlParser.parse("MEMBER", METHOD_NAME);
                    if(!result.getCode().equals("01"))
                        return  isSuccess;
                }
                isSuccess=true;
            }catch (Exception e) {
                // On an exception, a result from an earlier iteration is overwritten with the
                // exception text and code "00000"; if nothing was parsed yet, result stays null.
                if(result!=null){
                    result.setName(e.getMessage());
                    result.setCode("00000");
                }
            }
            return isSuccess;
        }
    }
    /**
     * Its onPostExecute maps the background outcome to REQUEST_SUCCESS or REQUEST_FAIL. Those are
     * the messages that raise the completion dialog in the handler.
     */
    private class AsyncRealtyMemberDeleteTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "InsertUserBrokerSupportApp";

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if(result==true){
                handler.sendEmptyMessage(REQUEST_SUCCESS);
            }else{
                handler.sendEmptyMessage(REQUEST_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... arg0) {
            Boolean isSuccess = false;
            try{

                // The try block does nothing but set the flag, so this task always reports
                // success.
                isSuccess=true;
            }catch (Exception e) {
            }
            return isSuccess;
        }
    }
    /**
     * Fetches the assistants registered under the account's share master. It parses them into a
     * separate list on the background thread and merges them into realtyMemberList only in
     * onPostExecute, which runs on the main thread.
     */
    private class AsyncRealtyMemberListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetUserBrokerSupportList";
        private WebServiceCall wsCall=null;
        private ArrayList<RealtyMemberListData> list=null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if(result==true){
                // A null parse result counts as success with no rows, so the handler shows the
                // empty-message panel instead of the error toast.
                if(list!=null){
                    for (int i=0;i < list.size(); i++) {
                        realtyMemberList.add(list.get(i));
                    }
                }
                handler.sendEmptyMessage(REALTY_MEMBER_LIST_SUCCESS);
            }else{
                handler.sendEmptyMessage(REALTY_MEMBER_LIST_FAIL);
            }
        }
        //인터넷 에서 받아오는 함수
        @Override
        protected Boolean doInBackground(String... arg0) {
            Boolean isSuccess = false;
            try{
                // The flag is set to true up front and reset only by an exception, so any parse
                // that returns without throwing is treated as success.
                isSuccess=true;
                wsCall = (WebServiceCall)mContext.getApplicationContext();
                String[] param={ "cClubCode=T1200001",
                        "iShareMstMember="+userAccount.getShareMstSeq()
                };
                String response = wsCall.callWebService(METHOD_NAME,param);
                XMLParserFactory xmlParser = new XMLParserFactory(response);
                // The unchecked cast assumes the parser returns an ArrayList of
                // RealtyMemberListData for this method name. Any other type fails later when
                // elements are read, not here.
                list = (ArrayList<RealtyMemberListData> )xmlParser.parse("MEMBER",METHOD_NAME);
            }catch (Exception e) {
                isSuccess=false;
            }

            return isSuccess;
        }
    }
}
