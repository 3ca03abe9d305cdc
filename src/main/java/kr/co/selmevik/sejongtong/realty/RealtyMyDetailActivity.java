/*
 * Shows one of the user's own realty listings in detail and lets its owner change its trade state,
 * edit it or delete it. onCreate reads the listing number from the intent and starts
 * LoadMyRealtyDetailThread, which calls the web service off the main thread, decodes and parses
 * the XML reply and posts a message to handler. Handler stores the detail, photo and complex data
 * in fields, then calls fillItemData, fillGalleryV2 and fillDangiInfo to fill the layout. The
 * state-change and delete threads report through the same handler with their own message codes,
 * and every finish call in this class first sets an "updated" result extra so the caller knows
 * whether to reload.
 */
package kr.co.selmevik.sejongtong.realty;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.InflaterBreaker;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.common.WebViewActivity;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.DangiInfoData;
import kr.co.selmevik.sejongtong.data.PhotoData;
import kr.co.selmevik.sejongtong.data.RealtyDetailData;
import kr.co.selmevik.sejongtong.realty.customview.customViewRealtyPicInfo;

public class RealtyMyDetailActivity extends AppCompatActivity implements OnClickListener {

    /**
     * Set by handler from the "detail" entry of the parsed map and null until the first load
     * finishes; the listeners that fillItemData attaches read it, and they exist only after it has
     * been set.
     */
    private RealtyDetailData detailData;
    /**
     * Photo list from the "photo" entry; cleared before a reload when the edit screen reports an
     * update.
     */
    private ArrayList<PhotoData> photoList;
    private GalleryAdapter galleryAdapter;
    /**
     * Complex data from the "dangiInfo" entry; when it is null, handler skips fillDangiInfo.
     */
    private DangiInfoData dangiData;
    /**
     * Account of the signed-in user, taken from the application object; its share master sequence
     * is compared with the listing's registering account to decide which owner-only controls
     * appear.
     */
    private AccountData userAccountData;
    private Context context;
    /**
     * Listing number from the "realtyIdx" extra; it is sent to the load service and also parsed as
     * an int for the gallery and as a long for the edit screen, so it must hold only digits.
     */
    private String mRealtySeq;
    private String mRealtyFeatureDesc;
    /**
     * From the "realtyCallType" extra, default 0; the value 1 keeps the map button hidden both in
     * setInitLayout and in fillItemData.
     */
    private int mRealtyCallType;
    /**
     * Whether the private area is shown; flipped by private_info_btn and saved to defaultPref.
     */
    private boolean bPrivateInfoView = false;
    /**
     * Surrounding-info views looked up in fillItemData and written by fillAroundInfo, so that
     * lookup must come first.
     */
    private TextView subwayInfoTv;
    private TextView trafficTv;
    private TextView convenientTv;
    private TextView educationTv;
    private TextView parkTv;
    private TextView hospitalTv;
    private LinearLayout privateAreaLayout;
    private Button privateInfoViewBtn = null;
    private SharedPreferences defaultPref;

    /**
     * Codes posted by DeleteMyRealtyItemThread; they must stay distinct from 1 and 2 used by the
     * load thread and from the state-change codes.
     */
    private static final int REALTY_DELETE_SUCCESS_MSG = 810;
    private static final int REALTY_DELETE_ERROR_MSG = 811;

    /**
     * Codes posted by SetMyRealtyPubStateChangeThread and handled in the same callback.
     */
    private static final int REALTY_PUB_STATE_CHANGE_SUCCESS_MSG = 801;
    private static final int REALTY_PUB_STATE_CHANGE_ERROR_MSG = 820;

    /**
     * Built without an explicit Looper, so it binds to the thread that constructs the activity,
     * the main thread; every message the worker threads post is therefore handled where views may
     * be touched.
     */
    private final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // Code 1 carries the parsed map from LoadMyRealtyDetailThread; a null map shows a
            // no-listing toast, while a map with no "detail" entry leaves the screen unchanged.
            if (msg.what == 1) {
                HashMap<String, ?> map = (HashMap<String, ?>) msg.obj;

                if (map != null) {
                    detailData = (RealtyDetailData) map.get("detail");
                    photoList = (ArrayList<PhotoData>) map.get("photo");
                    dangiData = (DangiInfoData) map.get("dangiInfo");
                    // All sections are refilled on every successful load, including reloads after
                    // an edit.
                    if (detailData != null) {
                        fillItemData();
                        fillGalleryV2();
                        if (dangiData != null) {
                            fillDangiInfo();
                        }
                        // Scrolls back to the top so a reload does not leave the user at the
                        // previous scroll position.
                        ScrollView sv = (ScrollView) findViewById(R.id.sv_section);
                        if (sv != null) {
                            sv.fullScroll(ScrollView.FOCUS_UP);
                            sv.pageScroll(ScrollView.FOCUS_UP);
                            sv.smoothScrollTo(0, 0);
                        }
                    }
                } else {
                    Toast.makeText(RealtyMyDetailActivity.this, "매물정보가 없습니다.", Toast.LENGTH_SHORT).show();
                }
                return true;
            } else if (msg.what == 2) {
                Toast.makeText(RealtyMyDetailActivity.this, "매물정보를 가져오는데 실패했습니다.", Toast.LENGTH_SHORT).show();
                return true;
            } else if (msg.what == REALTY_PUB_STATE_CHANGE_SUCCESS_MSG) {
                TextView pubStateTv = (TextView) findViewById(R.id.realty_pub_state_tv);
                if (pubStateTv != null) {
                    if (detailData.getPubStateTpCd().equals("101")) {
                        detailData.setPubStateTpCd("103");
                        pubStateTv.setText("거래완료된 매물");
                    } else if (detailData.getPubStateTpCd().equals("103")) {
                        detailData.setPubStateTpCd("101");
                        pubStateTv.setText("거래중인 매물");
                    }
                }
                Toast.makeText(RealtyMyDetailActivity.this, "매물상태 변경이 완료되었습니다.", Toast.LENGTH_SHORT).show();
                return true;
            } else if (msg.what == REALTY_PUB_STATE_CHANGE_ERROR_MSG) {
                Toast.makeText(RealtyMyDetailActivity.this, "매물상태 변경에 실패했습니다. 다시 한번 시도 해 보십시오.", Toast.LENGTH_SHORT).show();
                return true;
            } else if (msg.what == REALTY_DELETE_SUCCESS_MSG) {
                // Deletion succeeded, so the result carries updated as true and the calling screen
                // can refresh its list.
                Intent inIntent = new Intent();
                inIntent.putExtra("updated", true);
                setResult(Activity.RESULT_OK, inIntent);
                finish();
            } else if (msg.what == REALTY_DELETE_ERROR_MSG) {
                Toast.makeText(RealtyMyDetailActivity.this, "매물삭제 실패! 다시 한번 시도 해 보십시오.", Toast.LENGTH_SHORT).show();
                return true;
            }
            // Any other code is reported as unhandled.
            return false;
        }

    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();

        context = RealtyMyDetailActivity.this;
        // The application object must be a WebServiceCall; the account here and every web call
        // below come from casting it.
        userAccountData = ((WebServiceCall) context.getApplicationContext()).getAccount();

        mRealtySeq = intent.getStringExtra("realtyIdx");
        mRealtyFeatureDesc = intent.getStringExtra("realtyTitle");
        // Missing extras give null for the two strings and 0 for the call type.
        mRealtyCallType = intent.getIntExtra("realtyCallType", 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.realty_my_detail_layout_v02);
        // Buttons are wired before any data arrives; the load thread then fills the views
        // asynchronously through handler.
        setInitLayout();

        // The first load starts as soon as the layout exists; its result arrives later as message
        // 1 or 2.
        LoadMyRealtyDetailThread thread = new LoadMyRealtyDetailThread(mRealtySeq);
        thread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back navigation reports updated as false, so the caller has no reason to reload.
        Intent inIntent = new Intent();
        inIntent.putExtra("updated", false);
        setResult(Activity.RESULT_OK, inIntent);
        finish();
    }

    /**
     * Replaces the gallery's images with photoList and hands it the listing number.
     * Integer.parseInt throws if mRealtySeq is not a plain integer within int range, for example
     * "12a".
     */
    private void fillGalleryV2() {
        customViewRealtyPicInfo gallery = (customViewRealtyPicInfo) findViewById(R.id.gallery);
        if (gallery != null) {
            gallery.clearImageList();
            gallery.setImageFromServerData(photoList);
            gallery.set_biLocSellNo(Integer.parseInt(mRealtySeq));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled edit, leaves the screen as it is.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request 1 reloads only when the returned intent reports updated; an OK result is
        // expected to carry an intent, because data is read directly.
        if (requestCode == 1) {
            boolean bRealtySet = data.getBooleanExtra("updated", false);
            if (bRealtySet) {
                LoadMyRealtyDetailThread thread = new LoadMyRealtyDetailThread(mRealtySeq);
                thread.start();
            }
        } else if (requestCode == 10001) {
            boolean bRealtySet = data.getBooleanExtra("updated", false);
            if (bRealtySet) {
                photoList.clear();
                LoadMyRealtyDetailThread thread = new LoadMyRealtyDetailThread(mRealtySeq);
                thread.start();
            }
        }
    }

    /**
     * Only the back and share buttons get listeners here; the map button's listener is added later
     * by fillItemData, once the listing is known to have coordinates.
     */
    private void setInitLayout() {
        ImageButton btn = (ImageButton) findViewById(R.id.backBtn);
        if (btn != null) {
            btn.setOnClickListener(this);
        }
        ImageButton btnLoc = (ImageButton) findViewById(R.id.meamul_tab_loc);
        if (btnLoc != null) {
            if (mRealtyCallType == 1) {
                // INVISIBLE rather than GONE keeps the button's space in its row.
                btnLoc.setVisibility(ImageButton.INVISIBLE);
            }
        }
        ImageButton btnShare = (ImageButton) findViewById(R.id.share_btn);
        btnShare.setOnClickListener(this);
    }

    /**
     * Fills the main section from detailData. The two parsed codes decide which optional rows
     * show, ownership decides which action buttons appear, and fillAroundInfo runs last because it
     * needs the views looked up here. Integer.valueOf throws NumberFormatException if either code
     * is not numeric.
     */
    private void fillItemData() {
        int nRletBTpCode = Integer.valueOf(detailData.getRletBTpCode());
        int nTradeTpCode = Integer.valueOf(detailData.getTradeTpCode());

        TextView realtyPriceTv = (TextView) findViewById(R.id.realty_price);
        TextView realtyTypeTv = (TextView) findViewById(R.id.realty_type);
        TextView featureDescTv = (TextView) findViewById(R.id.feature_desc);
        TextView houseNameTv = (TextView) findViewById(R.id.main_house_name);
        TextView ownerDescTv = (TextView) findViewById(R.id.owner_desc);
        ImageView imgOwnerTel = (ImageView) findViewById(R.id.realty_owner_tel_ico);
        TextView areaDescTv = (TextView) findViewById(R.id.maemul_tab_area);
        TextView addressTv = (TextView) findViewById(R.id.maemul_tab_address);
        ImageButton imgBtnLoc = (ImageButton) findViewById(R.id.meamul_tab_loc);
        TextView infoTxt1Tv = (TextView) findViewById(R.id.info_txt1);
        TextView infoTxt2Tv = (TextView) findViewById(R.id.info_txt2);
        TextView infoTxt3Tv = (TextView) findViewById(R.id.info_txt3);
        TextView infoTxt4Tv = (TextView) findViewById(R.id.info_txt4);
        TextView infoTxt5Tv = (TextView) findViewById(R.id.info_txt5);
        TextView descTxtTv = (TextView) findViewById(R.id.desc_txt);
        TextView closedMemoTxtTv = (TextView) findViewById(R.id.closedMemo_txt);

        TextView infoLabel1Tv = (TextView) findViewById(R.id.info_label1);
        TextView infoLabel2Tv = (TextView) findViewById(R.id.info_label2);
        TextView infoLabel3Tv = (TextView) findViewById(R.id.info_label3);
        TextView infoLabel4Tv = (TextView) findViewById(R.id.info_label4);
        TextView infoLabel5Tv = (TextView) findViewById(R.id.info_label5);

        LinearLayout llDanjiInfoTv = (LinearLayout) findViewById(R.id.ll_danji_area);

        // The complex and surrounding sections share one visibility rule from
        // RealtyAmountDescFilter, keyed on the property-type code.
        if (RealtyAmountDescFilter.danjiOrSurroundInfoVisible(nRletBTpCode)) {
            LinearLayout danjiArea = (LinearLayout) findViewById(R.id.ll_danji_area);
            if (danjiArea != null)
                danjiArea.setVisibility(View.VISIBLE);
            LinearLayout surroundArea = (LinearLayout) findViewById(R.id.surround_body_ll);
            if (surroundArea != null)
                surroundArea.setVisibility(View.VISIBLE);
        } else {
            LinearLayout danjiArea = (LinearLayout) findViewById(R.id.ll_danji_area);
            if (danjiArea != null)
                danjiArea.setVisibility(View.GONE);
            LinearLayout surroundArea = (LinearLayout) findViewById(R.id.surround_body_ll);
            if (surroundArea != null)
                surroundArea.setVisibility(View.GONE);
        }

        subwayInfoTv = (TextView) findViewById(R.id.subway_input);
        trafficTv = (TextView) findViewById(R.id.traffic_input);
        convenientTv = (TextView) findViewById(R.id.convenient_input);
        educationTv = (TextView) findViewById(R.id.edu_input);
        parkTv = (TextView) findViewById(R.id.park_input);
        hospitalTv = (TextView) findViewById(R.id.hospital_input);

        // The icon follows the trade-type code, not the property-type code used for the rows
        // below.
        setRealtyTypeIcon(detailData.getTradeTpCode());

        featureDescTv.setText(detailData.getFeatureDesc());
        realtyTypeTv.setText(detailData.getRletBTpName());

        // 기본정보 - No값
        TextView realtyPubBasicinfo = (TextView) findViewById(R.id.realty_pub_basicinfo_tv);
        if (realtyPubBasicinfo != null) {
            // For example, a listing number of 1234 shows as 기본정보(#No-1234).
            realtyPubBasicinfo.setText(String.format("기본정보(#No-%s)", detailData.getLocSellNo()));
        }

        // 매물상태
        TextView realtyPubState = (TextView) findViewById(R.id.realty_pub_state_tv);
        if (realtyPubState != null) {
            if (detailData.getPubStateTpCd().equals("101")) {
                realtyPubState.setText("거래중인 매물");
            } else if (detailData.getPubStateTpCd().equals("103")) {
                realtyPubState.setText("거래완료된 매물");
            }
        }

        // 매물거래완료버튼
        Button btnDone = (Button) findViewById(R.id.maemul_finished_btn);
        if (btnDone != null) {
            // Owner-only controls appear when the listing's registering master account equals the
            // user's share master sequence; otherwise INVISIBLE hides them but keeps their layout
            // space.
            if (detailData.getRegMstAcctCd() == userAccountData.getShareMstSeq()) {
                btnDone.setVisibility(Button.VISIBLE);
                btnDone.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                        // The dialog text and the target state are both chosen from the current
                        // code at click time. The same button therefore moves "101" to "103", and
                        // any other code to "101".
                        builder.setTitle("매물상태 변경").setMessage(detailData.getPubStateTpCd().equals("101") ? "매물 상태를 거래 완료로 변경하시겠습니까?" : "매물 상태를 거래중으로 복원하시겠습니까?")
                                .setCancelable(false).setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The signed-in user's share master and member sequences
                                        // are sent as the modifying accounts.
                                        SetMyRealtyPubStateChangeThread thread = new SetMyRealtyPubStateChangeThread(detailData.getLocSellNo(), detailData
                                                .getPubStateTpCd().equals("101") ? "103" : "101", userAccountData.getShareMstSeq(),
                                                userAccountData.getMemberSeq());
                                        thread.start();
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.show();
                    }
                });
            } else {
                btnDone.setVisibility(Button.INVISIBLE);
            }
        }

        // 매물정보수정 버튼
        Button btnModify = (Button) findViewById(R.id.maemul_mod_btn);
        if (btnModify != null) {
            // Same ownership test as the state button.
            if (detailData.getRegMstAcctCd() == userAccountData.getShareMstSeq()) {
                btnModify.setVisibility(Button.VISIBLE);
                btnModify.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RealtyDataAddActivity.class);
                        // Passed as a long, unlike the int the gallery uses; request code 10001
                        // makes onActivityResult clear the photos and reload when the edit reports
                        // an update.
                        intent.putExtra("realtyIdx", Long.parseLong(mRealtySeq));
                        startActivityForResult(intent, 10001);
                    }
                });
            } else {
                btnModify.setVisibility(Button.INVISIBLE);
            }
        }

        // 매물삭제 버튼
        Button btnDel = (Button) findViewById(R.id.maemul_del_btn);
        if (btnDel != null) {
            // Deletion is open to more users than the other actions: role "101" may delete any
            // listing, while other users may delete only their own.
            if (userAccountData.getRoleID().equals("101") || detailData.getRegMstAcctCd() == userAccountData.getShareMstSeq()) {
                btnDel.setVisibility(Button.VISIBLE);
                btnDel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                        builder.setTitle("매물삭제").setMessage("매물을 삭제 하시겠습니까?").setCancelable(false).setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // The delete request names the listing's own registering master
                                // and user accounts as the modifiers, not the signed-in user's.
                                DeleteMyRealtyItemThread thread = new DeleteMyRealtyItemThread(detailData.getLocSellNo(), detailData.getRegMstAcctCd(),
                                        detailData.getRegUsrAcctCd());
                                thread.start();
                                dialog.dismiss();
                            }
                        }).setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
            } else {
                btnDel.setVisibility(Button.INVISIBLE);
            }
        }

        houseNameTv.setText(detailData.getHouseNameInfo());
        // The owner text comes from RealtyAmountDescFilter, with a flag telling whether the viewer
        // owns the listing.
        ownerDescTv.setText(RealtyAmountDescFilter.getOwnerDesc((detailData.getRegMstAcctCd() == userAccountData.getShareMstSeq()), detailData));

        if (imgOwnerTel != null) {
            String telNo = "";

            // A call icon appears only for listings owned by someone else. gPhone is preferred and
            // hPhone is the fallback, so if gPhone is "" and hPhone is set, the hPhone number is
            // used; if both are empty the icon is hidden.
            if (detailData.getRegMstAcctCd() != userAccountData.getShareMstSeq()) {
                if (detailData.getgPhone().length() > 0) {
                    imgOwnerTel.setVisibility(View.VISIBLE);
                    telNo = detailData.getgPhone();
                } else if (detailData.gethPhone().length() > 0) {
                    imgOwnerTel.setVisibility(View.VISIBLE);
                    telNo = detailData.gethPhone();
                } else {
                    imgOwnerTel.setVisibility(View.GONE);
                    telNo = "";
                }

                // Copied into a final local so the anonymous listener can capture it; when both
                // numbers are empty, the hidden icon still holds a listener with an empty number.
                final String phoneNo = telNo;
                imgOwnerTel.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The number goes to linkURLParser behind a "전화걸기@" prefix, together with
                        // the listing title.
                        TongUtilClass.linkURLParser(context, 0, true, "매물상세", "전화걸기", detailData.getFeatureDesc(), "전화걸기@" + phoneNo, "", null);
                    }
                });
            } else {
                imgOwnerTel.setVisibility(View.GONE);
            }
        }

        // The price text is built from both the property-type and trade-type codes plus the raw
        // amount.
        realtyPriceTv.setText(RealtyAmountDescFilter.getAmountDesc(nRletBTpCode, nTradeTpCode, detailData.getAmount()));
        // Has to follow setText, since it measures the text just set.
        checkStringLength(realtyPriceTv);

        areaDescTv.setText(detailData.getAreaDesc());
        addressTv.setText(detailData.getAddr());

        // The map button appears only when the listing has coordinates and the screen was not
        // opened with call type 1, which matches the hide in setInitLayout.
        if (detailData.isHasCoord()) {
            if (mRealtyCallType != 1) {
                imgBtnLoc.setVisibility(ImageButton.VISIBLE);
                imgBtnLoc.setOnClickListener(this);
            }
        }

        infoTxt1Tv.setText(detailData.getAddrInfo1());
        infoTxt2Tv.setText(detailData.getAddrInfo2());
        infoTxt3Tv.setText(detailData.getAddrInfo3());
        infoTxt4Tv.setText(detailData.getAddrInfo4());
        infoTxt5Tv.setText(detailData.getAddrInfo5());

        descTxtTv.setText(detailData.getDtlDesc());
        closedMemoTxtTv.setText(detailData.getBrokerClosedMemo());

        infoLabel1Tv.setText(detailData.getAddrLabel1());
        infoLabel2Tv.setText(detailData.getAddrLabel2());
        infoLabel3Tv.setText(detailData.getAddrLabel3());
        infoLabel4Tv.setText(detailData.getAddrLabel4());
        infoLabel5Tv.setText(detailData.getAddrLabel5());

        // 매물 상세 정보 - 분양권 상태 정보
        LinearLayout llBunyangkwon = (LinearLayout) findViewById(R.id.detail_info_bunyangkwon_ll);
        // Shown for the same property types as the complex section; a BunyanggwonYN of "0" selects
        // the first label, and any other value selects the second.
        if (llBunyangkwon != null && RealtyAmountDescFilter.danjiOrSurroundInfoVisible(nRletBTpCode)) {
            llBunyangkwon.setVisibility(LinearLayout.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.detail_info_bunyangkwon);
            if (textView != null) {
                textView.setText(detailData.getBunyanggwonYN().equals("0") ? "입주상태" : "분양권상태");
            }
        } else {
            llBunyangkwon.setVisibility(LinearLayout.GONE);
        }

        // 매물 상세 정보 - 건물 유형
        LinearLayout llBuildingType = (LinearLayout) findViewById(R.id.detail_info_building_type_ll);
        // Building type is shown only for property-type code 112.
        if (llBuildingType != null && nRletBTpCode == 112) {
            llBuildingType.setVisibility(LinearLayout.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.detail_info_building_type);
            if (textView != null) {
                textView.setText(detailData.getBuildingType());
            }
        } else {
            llBuildingType.setVisibility(LinearLayout.GONE);
        }

        // 매물 상세 정보 - 도로 상태
        LinearLayout llRoadState = (LinearLayout) findViewById(R.id.detail_info_road_state_ll);
        // Road state, usage and rental rows share one set of codes: 112, 106, 107 and 108.
        if (llRoadState != null && (nRletBTpCode == 112 || nRletBTpCode == 106
                || nRletBTpCode == 107 || nRletBTpCode == 108)) {
            llRoadState.setVisibility(LinearLayout.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.detail_info_road_state);
            if (textView != null) {
                textView.setText(detailData.getRoadState());
            }
        } else {
            llRoadState.setVisibility(LinearLayout.GONE);
        }

        // 매물 상세 정보 - 사용정보
        LinearLayout llUsageDesc = (LinearLayout) findViewById(R.id.detail_info_usage_desc_ll);
        if (llUsageDesc != null && (nRletBTpCode == 112 || nRletBTpCode == 106
                || nRletBTpCode == 107 || nRletBTpCode == 108)) {
            llUsageDesc.setVisibility(LinearLayout.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.detail_info_usage_desc);
            if (textView != null) {
                textView.setText(detailData.getUseArea());
            }
        } else {
            llUsageDesc.setVisibility(LinearLayout.GONE);
        }

        // 매물 상세 정보 - 임차정보
        LinearLayout llRentalDesc = (LinearLayout) findViewById(R.id.detail_info_rental_desc_ll);
        if (llRentalDesc != null && (nRletBTpCode == 112 || nRletBTpCode == 106
                || nRletBTpCode == 107 || nRletBTpCode == 108)) {
            llRentalDesc.setVisibility(LinearLayout.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.detail_info_rental_desc);
            if (textView != null) {
                textView.setText(detailData.getRentalInfo());
            }
        } else {
            llRentalDesc.setVisibility(LinearLayout.GONE);
        }

        // 매물 상세 정보 - 예상 수익률, 예상 수익금(월세)
        if (nRletBTpCode == 112 || nRletBTpCode == 106
                || nRletBTpCode == 107 || nRletBTpCode == 108
                || nRletBTpCode == 115
                || nRletBTpCode == 119
                || nRletBTpCode == 111
                || nRletBTpCode == 110
                || nRletBTpCode == 114) {

            // The profit rows use a wider set: those four codes plus 115, 119, 111, 110 and 114.
            // For example, code 110 shows the profit rows but not road state.
            LinearLayout llProfitRate = (LinearLayout) findViewById(R.id.detail_info_profit_rate_ll);
            llProfitRate.setVisibility(LinearLayout.VISIBLE);

            LinearLayout llProfitMonthly = (LinearLayout) findViewById(R.id.detail_info_profit_monthly_ll);
            llProfitMonthly.setVisibility(LinearLayout.VISIBLE);

            TextView textView = (TextView) findViewById(R.id.detail_info_profit_rate);
            if (textView != null) {
                textView.setText(detailData.getProfitRate());
            }

            textView = (TextView) findViewById(R.id.detail_info_profit_monthly);
            if (textView != null) {
                textView.setText(detailData.getProfitMonth());
            }

        } else {
            LinearLayout llProfitRate = (LinearLayout) findViewById(R.id.detail_info_profit_rate_ll);
            llProfitRate.setVisibility(LinearLayout.GONE);

            LinearLayout llProfitMonthly = (LinearLayout) findViewById(R.id.detail_info_profit_monthly_ll);
            llProfitMonthly.setVisibility(LinearLayout.GONE);
        }

        // 매물 상세 정보 - 총 층/총호수 정보
        LinearLayout llFloorRoomCnt = (LinearLayout) findViewById(R.id.detail_info_floor_room_cnt_ll);
        // The floor and unit count row shows only for code 119.
        if (llFloorRoomCnt != null && nRletBTpCode == 119) {
            llFloorRoomCnt.setVisibility(LinearLayout.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.detail_info_floor_room_cnt_desc);
            if (textView != null) {
                textView.setText(detailData.getFloorHouseCnt());
            }
        } else {
            llFloorRoomCnt.setVisibility(LinearLayout.GONE);
        }

        // Runs last because it writes into the view fields assigned above.
        fillAroundInfo();
    }

    /**
     * Copies the six surrounding-info strings into views that fillItemData looked up just before
     * calling this method.
     */
    private void fillAroundInfo() {
        subwayInfoTv.setText(detailData.getSubwayInfo());
        trafficTv.setText(detailData.getTraffic());
        convenientTv.setText(detailData.getAmenities());
        educationTv.setText(detailData.getEducation());
        parkTv.setText(detailData.getPark());
        hospitalTv.setText(detailData.getHospital());
    }

    /**
     * Fills the complex section only for property-type codes 101 to 105, 117 and 118. For any
     * other code the switch returns early and the section keeps the layout's text. handler calls
     * this only when dangiData is not null.
     */
    private void fillDangiInfo() {
        int nRletBTpCode = Integer.valueOf(detailData.getRletBTpCode());
        // 단지 정보는 아래 매물 유형에서만 표시한다.
        switch (nRletBTpCode) {
        case 101:
            break;
        case 102:
            break;
        case 103:
            break;
        case 104:
            break;
        case 117:
            break;
        case 118:
            break;
        case 105:
            break;
        default:
            return;
        }

        TextView complexSizeTv = (TextView) findViewById(R.id.complex_size);
        TextView buildDateTv = (TextView) findViewById(R.id.build_date);
        TextView firstMoveInDateTv = (TextView) findViewById(R.id.first_movein_date);
        TextView buildCompanyTv = (TextView) findViewById(R.id.build_company);
        TextView parkInfoTv = (TextView) findViewById(R.id.park_info);
        TextView controlOfficeTv = (TextView) findViewById(R.id.control_office);
        TextView heatingTypeTv = (TextView) findViewById(R.id.heating_type);
        TextView heatingFuelTv = (TextView) findViewById(R.id.heating_fuel);
        TextView floorAreaRatioTv = (TextView) findViewById(R.id.floor_area_ratio);
        TextView coverageRatioTv = (TextView) findViewById(R.id.coverage_ratio);
        TextView topFloorTv = (TextView) findViewById(R.id.top_floor);
        TextView lowestFloorTv = (TextView) findViewById(R.id.lowest_floor);

        complexSizeTv.setText(dangiData.getHouseNo());
        buildDateTv.setText(dangiData.getBuildMonthly());
        firstMoveInDateTv.setText(dangiData.getMoveMonthly());
        buildCompanyTv.setText(dangiData.getConstructionName());
        parkInfoTv.setText(dangiData.getTotalParkNo());
        // The control office field is always cleared; no complex value is shown in it.
        controlOfficeTv.setText("");
        heatingTypeTv.setText(dangiData.getHeatingType());
        heatingFuelTv.setText(dangiData.getHeatingFuel());
        floorAreaRatioTv.setText(dangiData.getFloorAreaRatio());
        coverageRatioTv.setText(dangiData.getCoverageRatio());
        topFloorTv.setText(dangiData.getTopFloor());
        lowestFloorTv.setText(dangiData.getLowestFloor());
    }

    /**
     * Trade-type codes 101 to 104 each set an icon and a box background. Any other code keeps the
     * layout's backgrounds, but both views are still made visible.
     */
    private void setRealtyTypeIcon(String type) {
        ImageView imgIcon = (ImageView) findViewById(R.id.realty_type_ico);
        LinearLayout lBox = (LinearLayout) findViewById(R.id.realty_type_box);
        findViewById(R.id.amount_label);
        switch (Integer.valueOf(type)) {
        case 101:
            imgIcon.setBackgroundResource(R.drawable.maemul_info_ico_sale);
            lBox.setBackgroundResource(R.drawable.maemul_info_sale);
            break;
        case 102:
            imgIcon.setBackgroundResource(R.drawable.maemul_info_ico_lease);
            lBox.setBackgroundResource(R.drawable.maemul_info_lease);
            break;
        case 103:
            imgIcon.setBackgroundResource(R.drawable.maemul_info_ico_mrent);
            lBox.setBackgroundResource(R.drawable.maemul_info_mrent);
            break;
        case 104:
            imgIcon.setBackgroundResource(R.drawable.maemul_info_ico_rental);
            lBox.setBackgroundResource(R.drawable.maemul_info_rental);
            break;
        }
        imgIcon.setVisibility(View.VISIBLE);
        lBox.setVisibility(View.VISIBLE);
    }

    private void checkStringLength(TextView tx) {
        // A price text longer than 20 characters, for example 21, drops to text size 14 in scaled
        // pixels; shorter text keeps its size.
        if (tx.getText().toString().length() > 20) {
            tx.setTextSize(14);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backBtn) {
            Intent inIntent = new Intent();
            inIntent.putExtra("updated", false);
            setResult(Activity.RESULT_OK, inIntent);
            finish();
        } else if (id == R.id.meamul_tab_loc) {
            // Both coordinates are scaled by 2.5 before the map URL is built; for example, tmX
            // "100.0" gives cx 250.000000, since %f prints six decimals. parseDouble throws on a
            // non-numeric value.
            double cX = Double.parseDouble(detailData.getTmX()) * 2.5;
            double cY = Double.parseDouble(detailData.getTmY()) * 2.5;
            String url = String.format(
                    "http://map.daum.net/?cx=%f&cy=%f&level=2&map_type=TYPE_SKYVIEW&map_hybrid=true&screenMode=normal",
                    cX, cY);

            // The map page opens inside WebViewActivity, which receives a title and the URL.
            Intent mapIntent = new Intent(this, WebViewActivity.class);
            mapIntent.putExtra("TITLE", "카카오지도");
            mapIntent.putExtra("URL", url);
            startActivity(mapIntent);
        } else if (id == R.id.plan_btn) {
            Intent pintent = new Intent(this, RealtyPlanActivity.class);
            // Opens the plan screen with the complex data's link and the listing title.
            pintent.putExtra("naverLink", dangiData.getNaverLink());
            pintent.putExtra("title", detailData.getFeatureDesc());
            startActivity(pintent);
        } else if (id == R.id.meamul_tab_phone1) {
            Uri numberToCall = Uri.parse("tel:" + detailData.getClientPhoneNo1());
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, numberToCall));
        } else if (id == R.id.meamul_tab_phone2) {
            Uri numberToCall2 = Uri.parse("tel:" + detailData.getClientPhoneNo2());
            startActivity(new Intent(Intent.ACTION_DIAL, numberToCall2));
        } else if (id == R.id.meamul_tab_phone2_1) {
            Uri numberToCall2_1 = Uri.parse("tel:" + detailData.getClientPhoneNo2_1());
            startActivity(new Intent(Intent.ACTION_DIAL, numberToCall2_1));
        } else if (id == R.id.meamul_tab_phone2_2) {
            Uri numberToCall2_2 = Uri.parse("tel:" + detailData.getClientPhoneNo2_2());
            startActivity(new Intent(Intent.ACTION_DIAL, numberToCall2_2));
        } else if (id == R.id.private_info_btn) {
            // Flips the flag; if anything below throws, the flag falls back to false.
            bPrivateInfoView = bPrivateInfoView ? false : true;
            try {
                if (bPrivateInfoView) {

                    privateInfoViewBtn.setText("비공개정보숨기기");
                    privateAreaLayout.setVisibility(View.VISIBLE);

                } else {

                    privateInfoViewBtn.setText("비공개정보보이기");
                    privateAreaLayout.setVisibility(View.GONE);
                }

                SharedPreferences.Editor editor = defaultPref.edit();
                editor.putString("realty_private_info_view", bPrivateInfoView ? "1" : "0:");
                // commit writes the preference synchronously on the main thread; "1" is stored
                // while the private area is shown.
                editor.commit();
            } catch (Exception e) {
                bPrivateInfoView = false;
            }
        }
    }

    /**
     * Runs the detail request off the main thread because the web call blocks. The result reaches
     * the UI only through handler: code 1 with the parsed map, or code 2 when any exception is
     * thrown.
     */
    private class LoadMyRealtyDetailThread extends Thread {
        private final String METHOD_NAME = "SelectLocalApartInfoMob2";
        private final String KEY = "LOC";
        private final String realtyIdx;

        public LoadMyRealtyDetailThread(String rIdx) {
            realtyIdx = rIdx;
        }

        public void run() {
            try {
                HashMap<String, Object> map = loadRealtyList();

                Message msg = new Message();
                // The map may be null, which handler reports as no listing.
                msg.obj = map;
                msg.what = 1;

                handler.sendMessage(msg);
            } catch (Exception e) {
                SLog.i("error : " + e.getMessage());
                handler.sendEmptyMessage(2);
            }
        }

        /**
         * Calls SelectLocalApartInfoMob2 with the listing number, then reverses the reply's
         * encoding in order: Base64 decode, decompression through InflaterBreaker, and conversion
         * to a String with the default charset. Only after those steps does the XML parsing run.
         */
        private HashMap<String, Object> loadRealtyList() throws NullPointerException, Exception {

            WebServiceCall wsCall = (WebServiceCall) getApplicationContext();

            // For example, realtyIdx "1234" sends biLocSellNo=1234.
            String parm1 = "biLocSellNo=" + realtyIdx;

            String response = "";

            String servicePath = "/Tong.Realty.Service/Controllers/RealtyCMMSvc.asmx";

            response = wsCall.callService(wsCall.callData_RStyle(METHOD_NAME, new String[] { parm1 }, KEY, false), servicePath, false);

            byte[] decodeResults = Base64.decode(response, Base64.DEFAULT);

            InflaterBreaker breaker = new InflaterBreaker();
            byte[] output = breaker.decompress(decodeResults);
            String tmpResponse = new String(output);
            // 응답에서 XML 부분만 잘라내고 앞의 중복된 "<<"를 정리한다.
            int start = tmpResponse.indexOf("<");
            int end = tmpResponse.lastIndexOf(">");
            // If the text has no '<', indexOf gives -1 and substring throws; run catches that and
            // posts code 2.
            tmpResponse = tmpResponse.substring(start, end + 1);
            // Trace for "ab<<x/>cd": start is 2 and end is 6, so the slice is "<<x/>". Its first
            // five characters contain "<<", so it becomes "<x/>". A slice shorter than five
            // characters makes substring throw, which is also reported as code 2.
            String tmpHeader = tmpResponse.substring(0, 5);
            if (tmpHeader.contains("<<"))
                tmpResponse = tmpResponse.replaceFirst("<<", "<");

            // Parsed under key LOC and this method name; handler expects "detail", "photo" and
            // "dangiInfo" entries in the result.
            XMLParserFactory factory = new XMLParserFactory(tmpResponse);
            @SuppressWarnings("unchecked")
            HashMap<String, Object> map = (HashMap<String, Object>) factory.parse(KEY, METHOD_NAME);

            return map;
        }
    }

    /**
     * Changes the listing's public state on the server. run posts the success code only when the
     * service answers exactly "0", and the error code for any other answer or any exception.
     */
    private class SetMyRealtyPubStateChangeThread extends Thread {
        private final String METHOD_NAME = "GeneratePublicSellInfo";
        private final String KEY = "LOC";
        private final String realtyIdx;
        private String pubState;
        private int iModMstAcctCd;
        private int iModUsrAcctCd;

        public SetMyRealtyPubStateChangeThread(String rIdx, String pS, int mstAcctCd, int usrAcctCd) {
            realtyIdx = rIdx;
            pubState = pS;
            iModMstAcctCd = mstAcctCd;
            iModUsrAcctCd = usrAcctCd;
        }

        public void run() {
            try {
                if (changeRealtyPubState()) {
                    handler.sendEmptyMessage(REALTY_PUB_STATE_CHANGE_SUCCESS_MSG);
                } else {
                    handler.sendEmptyMessage(REALTY_PUB_STATE_CHANGE_ERROR_MSG);
                }
            } catch (Exception e) {
                SLog.i("error : " + e.getMessage());
                handler.sendEmptyMessage(REALTY_PUB_STATE_CHANGE_ERROR_MSG);
            }
        }

        private boolean changeRealtyPubState() throws NullPointerException, Exception {

            WebServiceCall wsCall = (WebServiceCall) getApplicationContext();

            // Sends one listing number and the target state; the three target fields go out empty
            // and bWEBPubYN is false.
            String parm1 = "vcArrLocSellNo=" + realtyIdx;
            String parm2 = "cPubStateTpCd=" + pubState;
            String parm3 = "cPubTargetTpCd=";
            String parm4 = "vcArrPubTarget_EXISTS=";
            String parm5 = "vcArrPubTarget_NOTEXISTS=";
            String parm6 = "bWEBPubYN=false";
            String parm7 = "iModMstAcctCd=" + iModMstAcctCd;
            String parm8 = "iModUsrAcctCd=" + iModUsrAcctCd;

            String response = "";

            String servicePath = "/Tong.Realty.Loc.Service/Controllers/LocSellSvc.asmx";

            response = wsCall.callService(wsCall.callData_RStyle(METHOD_NAME, new String[] { parm1, parm2, parm3, parm4, parm5, parm6, parm7, parm8 }, KEY, false), servicePath, false);

            // Success is only the literal reply "0"; anything else, even an empty string, counts
            // as failure, and a null reply throws, which run reports as an error.
            if (response.equals("0")) {
                return true;
            }

            return false;
        }
    }

    /**
     * Deletes by clearing the listing's use flag through SetLocalSellUseFlag with bUseYN=false;
     * the same "0" reply rule chooses between the delete success and error codes.
     */
    private class DeleteMyRealtyItemThread extends Thread {
        private final String METHOD_NAME = "SetLocalSellUseFlag";
        private final String KEY = "LOC";
        private final String realtyIdx;
        private int iModMstAcctCd;
        private int iModUsrAcctCd;

        public DeleteMyRealtyItemThread(String rIdx, int mstAcctCd, int usrAcctCd) {
            realtyIdx = rIdx;
            iModMstAcctCd = mstAcctCd;
            iModUsrAcctCd = usrAcctCd;
        }

        public void run() {
            try {
                if (changeRealtyPubState()) {
                    handler.sendEmptyMessage(REALTY_DELETE_SUCCESS_MSG);
                } else {
                    handler.sendEmptyMessage(REALTY_DELETE_ERROR_MSG);
                }
            } catch (Exception e) {
                SLog.i("error : " + e.getMessage());
                handler.sendEmptyMessage(REALTY_DELETE_ERROR_MSG);
            }
        }

        /**
         * Sends the use-flag request built from four parameters and returns true only for a reply
         * of "0"; a null reply throws and becomes the delete error code in run.
         */
        private boolean changeRealtyPubState() throws NullPointerException, Exception {

            WebServiceCall wsCall = (WebServiceCall) getApplicationContext();

            String parm1 = "vcArrLocSellNo=" + realtyIdx;
            String parm2 = "bUseYN=false";
            String parm3 = "iModMstAcctCd=" + iModMstAcctCd;
            String parm4 = "iModUsrAcctCd=" + iModUsrAcctCd;

            String response = "";

            String servicePath = "/Tong.Realty.Loc.Service/Controllers/LocSellSvc.asmx";

            response = wsCall.callService(wsCall.callData_RStyle(METHOD_NAME, new String[] { parm1, parm2, parm3, parm4 }, KEY, false), servicePath, false);

            if (response.equals("0")) {
                return true;
            }

            return false;
        }
    }
}
