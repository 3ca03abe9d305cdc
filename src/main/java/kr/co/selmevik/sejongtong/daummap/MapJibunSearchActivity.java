/*
 * Lets the user pick a lot-number address in three dependent steps (city/province, district, town)
 * through one shared AddrGridWidget, then type the main and sub lot numbers and search. Each
 * address field opens the widget, sets its seekType, starts a load keyed by the code of the step
 * above, and installs a listener. That listener writes the chosen name and code back and hides the
 * widget. Because each step needs the previous code, the fields must be filled top to bottom, and
 * picking a higher step clears the lower ones. Saving hands the town code and lot string to
 * MapJibunDetailListActivity, and a result from it or from the recent-search list is passed
 * straight back to this activity's caller.
 */
package kr.co.selmevik.sejongtong.daummap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.data.JibunResultData;
import kr.co.selmevik.sejongtong.daummap.widget.AddrGridWidget;
import kr.co.selmevik.sejongtong.daummap.widget.iAddRSelEventListener;

public class MapJibunSearchActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText bunjiEt;
    private EditText bunjihoEt;
    private TextView sidoEt;
    private TextView gugunEt;
    private TextView dongEt;
    private Button mCancelBox;
    private Button mSaveBtn;
    private RelativeLayout mSaveBox;
    private AlertDialog.Builder mConfirmBackDlg;
    private AlertDialog.Builder mCusSepDlg;
    private RelativeLayout.LayoutParams param;
    private AddrGridWidget mAsw;

    /**
     * Code of the chosen town; it is set only by the town listener and sent as vcBCode on save.
     */
    private String resultPNU;

    /**
     * Codes picked at each step; null means that step has not been chosen, which blocks opening
     * the step below it.
     */
    private String mSidoCode = null;
    private String mGuGunCode = null;
    private String mDong = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.map_jibun_search_layout);
        setInitLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sido_input :
                // isShown guard: while the widget is already open, taps on the address fields do
                // nothing, so the listener is not replaced mid-selection.
                if (!mAsw.isShown()) {
                    showAddrBox();
                    mAsw.seekType = "1";
                    // The first step has no parent code to query with, so it loads with a fixed
                    // argument instead.
                    mAsw.runAsysncSortByCodeAdd("11");
                    mAsw.setVisibility(View.VISIBLE);

                    // Picking a city/province invalidates everything below it. The district and
                    // town texts are cleared and the district code is set to null, so the town
                    // field refuses to open until a new district is chosen.
                    mAsw.setOnAddrClickListener(new iAddRSelEventListener() {
                        @Override
                        public void onClickAddrListener(String addrName, String addrCode) {
                            mSidoCode = addrCode;
                            sidoEt.setText(addrName);
                            gugunEt.setText("");
                            dongEt.setText("");
                            gugunEt.setHint(R.string.jibun_input_hint);
                            dongEt.setHint(R.string.jibun_input_hint);
                            mGuGunCode = null;
                            hideAddrBox();
                        }
                    });
                }
                break;
            case R.id.gungu_input :
                if (!mAsw.isShown()) {
                    // Without a city/province code there is nothing to query, so a toast asks for
                    // it and the widget stays closed.
                    if (mSidoCode == null) {
                        Toast.makeText(MapJibunSearchActivity.this, "시/도를 선택해 주세요", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showAddrBox();
                    mAsw.seekType = "2";
                    // Loads the districts under the chosen city/province code.
                    mAsw.runAsysncAdd(mSidoCode);
                    mAsw.setVisibility(View.VISIBLE);

                    mAsw.setOnAddrClickListener(new iAddRSelEventListener() {
                        @Override
                        public void onClickAddrListener(String addrName, String addrCode) {
                            mGuGunCode = addrCode;
                            gugunEt.setText(addrName);
                            dongEt.setText("");
                            dongEt.setHint(R.string.jibun_input_hint);
                            hideAddrBox();
                        }
                    });
                }
                break;
            case R.id.dong_input :
                if (!mAsw.isShown()) {
                    // Same ordering rule one level down: the town list needs a district code.
                    if (mGuGunCode == null) {
                        Toast.makeText(MapJibunSearchActivity.this, "시/군/구를 선택해 주세요", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showAddrBox();
                    mAsw.seekType = "4";
                    mAsw.runAsysncAdd(mGuGunCode);
                    mAsw.setVisibility(View.VISIBLE);

                    mAsw.setOnAddrClickListener(new iAddRSelEventListener() {
                        @Override
                        public void onClickAddrListener(String addrName, String addrCode) {
                            // The town code is both this step's selection and the value sent as
                            // vcBCode when searching.
                            mDong = addrCode;
                            resultPNU = addrCode;
                            dongEt.setText(addrName);
                            hideAddrBox();
                        }
                    });
                }
                break;
            case R.id.btn_recently :
                // Recent searches and the detail search share request code 0x01, so
                // onActivityResult relays a result from either in the same way.
                Intent i = new Intent(MapJibunSearchActivity.this, MapJibunRecentSearchedlListActivity.class);
                startActivityForResult(i, 0x01);
                break;
            case R.id.cus_save_btn :
                // checkFormFill stops the search here, after showing a toast that names the first
                // empty field.
                if(!checkFormFill()) {
                    return;
                }
                String vcJibun;
                // Lot string is the main number alone, or main and sub joined by a hyphen. For
                // example, bunji "123" with bunjiho "4" gives "123-4", and with an empty bunjiho
                // it gives "123".
                if(TextUtils.isEmpty(bunjihoEt.getText())) {
                    vcJibun = bunjiEt.getText().toString();
                } else {
                    vcJibun = String.format("%s-%s", bunjiEt.getText().toString(), bunjihoEt.getText().toString());
                }

                Intent ii = new Intent(MapJibunSearchActivity.this, MapJibunDetailListActivity.class);
                ii.putExtra("vcBCode", resultPNU);
                ii.putExtra("vcJibun", vcJibun);

                startActivityForResult(ii, 0x01);
                break;
            case R.id.cus_add_cancel_btn :
                finish();
                break;
            default :
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 0x01 is relayed. The JibunResultData extra is copied
        // into a new intent and returned as this activity's OK result, then the activity closes so
        // the caller gets the selection directly. A cancelled result leaves this screen open.
        if(requestCode == 0x01 && resultCode == RESULT_OK) {
            JibunResultData mJibunResultData = (JibunResultData) data.getSerializableExtra("jibunResultData");
            Intent returnIntent = new Intent();
            returnIntent.putExtra("jibunResultData", mJibunResultData);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open address widget and finishes the activity only when the widget
        // is hidden; the event is consumed either way. Other keys return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (mAsw.isShown()) {
                        hideAddrBox();
                    } else {
                        finish();
                    }
                    return true;
            }
        }
        return false;
    }

    /**
     * Binds the views and routes the three address fields, the recent-search button, save and
     * cancel through onClick.
     */
    private void setInitLayout() {
        sidoEt = (TextView) findViewById(R.id.sido_input);
        gugunEt = (TextView) findViewById(R.id.gungu_input);
        dongEt = (TextView) findViewById(R.id.dong_input);
        bunjiEt = (EditText) findViewById(R.id.bunji_input);
        bunjihoEt = (EditText) findViewById(R.id.bunjiho_input);
        mAsw = (AddrGridWidget) findViewById(R.id.map_addr_wiget);
        mSaveBox = (RelativeLayout) findViewById(R.id.save_cancel_box);
        mCancelBox = (Button) findViewById(R.id.cus_add_cancel_btn);
        mCancelBox.setOnClickListener(this);

        sidoEt.setOnClickListener(this);
        gugunEt.setOnClickListener(this);
        dongEt.setOnClickListener(this);

        findViewById(R.id.btn_recently).setOnClickListener(this);

        mSaveBtn = findViewById(R.id.cus_save_btn);
        mSaveBtn.setOnClickListener(this);

        mConfirmBackDlg = new AlertDialog.Builder(this)
                .setMessage("지번검색을 취소하고 뒤로 가시겠습니까?")
                .setCancelable(false)
                .setTitle("확인")
                .setPositiveButton("이동", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                })
                .setNegativeButton("취소",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
    }

    /**
     * Checks the fields in screen order and stops at the first empty one, showing a toast and
     * marking that field pressed. The sub lot number is optional and is not checked.
     */
    private boolean checkFormFill() {
        if(TextUtils.isEmpty(sidoEt.getText())) {
            Toast.makeText(MapJibunSearchActivity.this, "시/도를 입력하세요", Toast.LENGTH_SHORT).show();
            sidoEt.setPressed(true);
            return false;
        }
        if(TextUtils.isEmpty(gugunEt.getText())) {
            Toast.makeText(MapJibunSearchActivity.this, "시/군/구를 입력하세요", Toast.LENGTH_SHORT).show();
            gugunEt.setPressed(true);
            return false;
        }
        if(TextUtils.isEmpty(dongEt.getText())) {
            Toast.makeText(MapJibunSearchActivity.this, "읍/면/동을 입력하세요", Toast.LENGTH_SHORT).show();
            dongEt.setPressed(true);
            return false;
        }
        if(TextUtils.isEmpty(bunjiEt.getText())) {
            Toast.makeText(MapJibunSearchActivity.this, "번지를 입력하세요", Toast.LENGTH_SHORT).show();
            bunjiEt.setPressed(true);
            return false;
        }
        return true;
    }

    private void showAddrBox() {
        // Pins the save/cancel bar to the top of the parent while the widget is open. Height 114
        // is in raw pixels, as LayoutParams takes, and -1 is RelativeLayout.TRUE for the rule.
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 114);
        param.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        mSaveBox.setLayoutParams(param);
    }

    private void hideAddrBox() {
        // Reverses showAddrBox: the widget is hidden, the bar is pinned back to the bottom, and
        // removeAddrClear is called on the widget.
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 114);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        mAsw.setVisibility(View.INVISIBLE);
        mSaveBox.setLayoutParams(param);
        mAsw.removeAddrClear();
    }
}
