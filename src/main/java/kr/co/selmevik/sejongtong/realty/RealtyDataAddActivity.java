/*
 * Runs the screen for entering a new property listing or editing an existing one. It builds the
 * form for one property type and fills it from the launching intent, from saved preferences or
 * from a server record, then sends the result to web services. Every network step runs in an
 * AsyncTask whose onPostExecute posts a message code to the single handler, and the handler picks
 * the next step. A save therefore runs in order: photo upload, then the listing add or update
 * call, then a map-coordinate update, then a result dialog. One shared model, _realtyData, is read
 * and written by the spinner listeners, the handler and the background tasks, and the form's text
 * fields are copied into it just before validation. The region spinners (sido, sigungu,
 * eup-myeon-dong, ri) and the complex, building and size spinners each refill the next level down
 * when their choice changes, and a fast-register choice drives that same cascade through
 * _ifFastRealtySelectMode.
 */
package kr.co.selmevik.sejongtong.realty;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zhihu.matisse.Matisse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.zip.DataFormatException;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.FullImageViewActivity;
import kr.co.selmevik.sejongtong.common.InflaterBreaker;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.AddrData;
import kr.co.selmevik.sejongtong.data.ApartDanjiDetailData;
import kr.co.selmevik.sejongtong.data.ApartDanjiDongDetailData;
import kr.co.selmevik.sejongtong.data.ApartDanjiPyungDetailData;
import kr.co.selmevik.sejongtong.data.ApartDanjiSurroundDetailData;
import kr.co.selmevik.sejongtong.data.CodeNameData;
import kr.co.selmevik.sejongtong.data.CustomerListData;
import kr.co.selmevik.sejongtong.data.GPoint;
import kr.co.selmevik.sejongtong.data.PhotoData;
import kr.co.selmevik.sejongtong.data.RealtyFastRegisterData;
import kr.co.selmevik.sejongtong.data.RealtyRegisterData;
import kr.co.selmevik.sejongtong.realty.customview.commonCodeSelSpinner;
import kr.co.selmevik.sejongtong.realty.customview.customViewRealtyEnteranceDayScheduleInfo;
import kr.co.selmevik.sejongtong.realty.customview.customViewRealtyPicInfo;
import kr.co.selmevik.sejongtong.realty.customview.customViewRealtySurroundInfo;
import kr.co.selmevik.sejongtong.realty.customview.spinnerItemSelChangeEventListener;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The activity itself is the click listener for the back arrow, the close button and the three
 * save buttons. onClick only sets the finish and new-form flags and starts a save; what happens
 * after a save succeeds is decided later, in the handler, from those flags.
 */
public class RealtyDataAddActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Paging values for list requests. onCreate raises the page size from 15 to 30 when the device
     * is a tablet.
     */
    protected int icurrentPage = 1;
    protected int iItemsPerPage = 15;

    public enum DeleteMode {
        SelectedItem,
        EachItem
    }

    private GalleryAdapter galleryAdapter;
    /**
     * Photo list given to the Gallery adapter and passed as a parcelable list to the gallery
     * screen from initGallery.
     */
    private ArrayList<PhotoData> photoList;
    /**
     * Input method manager fetched from the application context in onCreate.
     */
    private InputMethodManager imm = null;
    /**
     * Default shared preferences. They hold the last saved property type and region codes plus the
     * ifSavedDataExist flag, which saveLastUpdatedHBCode writes and initLayout_add reads.
     */
    private SharedPreferences pref;
    private SharedPreferences privatePref;

    final int CUSTOMER_LIST_DATA_LOADING_SUCCESS = 10;
    final int CUSTOMER_LIST_DATA_LOADING_FAIL = 11;

    private String selectedQueryTypeNm = "이름";
    private String mSelectedGradeType = "101";

    private WebServiceCall wsCall = null;
    /**
     * The activity itself, set in onCreate and used as the context for dialogs and toasts raised
     * from handler and task callbacks.
     */
    private Context context = null;
    /**
     * Set by save-and-close and close. The "saved" dialog reads it to decide whether to return
     * RESULT_OK and finish.
     */
    private boolean _requestFinish = false;
    /**
     * Set only by save-and-new. When the "saved" dialog is dismissed, it resets the model and
     * rebuilds the add form.
     */
    private boolean _requestNewForm = false;

    /**
     * Land parcel code from the map screen. Only a 19-character value is used; null or any other
     * length makes initLayout_add fall back to saved or fixed defaults.
     */
    private String calledPNU = "";
    /**
     * Region extras read in onCreate. initLayout_add takes the region codes from the PNU itself
     * and uses only the name extras from this group.
     */
    private String calledSD, calledSDName, calledSGG, calledSGGName, calledEMD, calledEMDName,
            calledRI, calledRIName, calledBUNJI;


    /**
     * The one listing model behind the whole form. Add mode creates it in onCreate; edit mode
     * replaces it with the parsed server record on a background thread. Listeners, the handler and
     * the save and coordinate tasks all read and write it.
     */
    private RealtyRegisterData _realtyData = null;
    /**
     * Property big-type spinner. It is kept as a field so the handler can lock it after a save and
     * the fast-register dialog can reset it.
     */
    private commonCodeSelSpinner _maemulType;
    /**
     * Photo view bound to R.id.gallery. It performs the upload that starts every save and receives
     * the listing number once the record exists.
     */
    private customViewRealtyPicInfo _picInfo;

    /*
    VARIABLE FOR CUSTOMER LIST
     */
    private ArrayList<CustomerListData> _customerList = null;

    /*
    VARIABLE FOR HBCODE 로딩
     */
    private ArrayList<AddrData> _middleTypeCodeList = null;
    private ArrayList<AddrData> _detailTypeCodeList = null;

    /*
    VARIABLE - 빠른매물등록
     */
    private Boolean _bIfDataAddModeThenTrue = true;
    /**
     * True once any save on this screen has completed; returned to the caller as the updated extra
     * by both close paths.
     */
    private Boolean _bIfDataUpdated = false;
    /**
     * True while a fast-register entry is being replayed through the region spinners. The sido,
     * sigungu and emd listeners then act even on unchanged codes and preselect the entry's codes;
     * the emd listener clears the flag when it finishes.
     */
    private Boolean _ifFastRealtySelectMode = false;
    /**
     * Fast-register entries from AsyncGetFastRegisterListTask. The dialog labels and the cascade
     * listeners index into it.
     */
    private ArrayList<RealtyFastRegisterData> fastRegisterlistData = null;
    /**
     * Index into fastRegisterlistData of the entry chosen in the fast-register dialog.
     */
    private int _iFastRealtySelectedIndex = 0;
    /*
    변수 끝 - VARIABLE - 빠른매물등록
     */

    private final int REALTY_DATA_ADD_OR_UPDATE_SUCCESS = 10;
    /**
     * This constant and those below are the what values the handler dispatches on. Each background
     * task posts the SUCCESS or FAIL code of its own step.
     */
    private final int REALTY_DATA_ADD_OR_UPDATE_FAIL = 11;
    /**
     * Customer search codes, one per name slot. showSpinnerSelDailog compares its argument with
     * SELECT_CUSTOMER_LIST_1_SUCCESS to choose which boxes to fill.
     */
    private final int SELECT_CUSTOMER_LIST_1_SUCCESS = 20;
    private final int SELECT_CUSTOMER_LIST_2_SUCCESS = 21;
    private final int SELECT_CUSTOMER_LIST_FAIL = 29;

    /**
     * Complex, building, size and surrounding-info fetch codes. The handler fills fields on each
     * success and does nothing on the failures.
     */
    private final int SELECT_APART_DANJI_INFO_SUCCESS = 30;
    private final int SELECT_APART_DANJI_INFO_FAIL = 31;
    private final int SELECT_APART_DONG_INFO_SUCCESS = 32;
    private final int SELECT_APART_DONG_INFO_FAIL = 33;
    private final int SELECT_APART_PYUNG_INFO_SUCCESS = 34;
    private final int SELECT_APART_PYUNG_INFO_FAIL = 35;
    private final int SELECT_APART_DANJI_SURROUND_INFO_SUCCESS = 36;
    private final int SELECT_APART_DANJI_SURROUND_INFO_FAIL = 37;

    /**
     * Photo step codes handled after doImageUpload has been given the handler. 60 continues the
     * save with the listing request, 61 ends the save, and 62 clears the photo view's deletion
     * state.
     */
    private final int FILE_UPLOAD_COMPLETE_SUCCESS = 60;
    private final int FILE_DELETE_COMPLETE_SUCCESS = 62;
    private final int FILE_UPLOAD_COMPLETE_FAIL = 61;

    /**
     * Edit-mode load codes. 70 starts the fetch and 71 builds the form; 72 has an empty branch, so
     * a failed load leaves the activity without a content view.
     */
    private final int REALTY_DATA_GET_FROM_SERVER = 70;
    private final int SELECT_REALTY_DETAIL_INFO_SUCCESS = 71;
    private final int SELECT_REALTY_DETAIL_INFO_FAIL = 72;

    /**
     * Coordinate update results. The handler ends the save in the same way for both.
     */
    private final int REALTY_DATA_MAP_POS_UPDATE_SUCCESS = 80;
    private final int REALTY_DATA_MAP_POS_UPDATE_FAIL = 81;

    /**
     * Fast-register list loaded; the handler shows either the empty notice or the selection
     * dialog.
     */
    private final int SELECT_USER_CODES_SUCCESS = 90;

    /**
     * The single main-thread callback that every background task reports to. Tasks run their
     * network work off the UI thread, and onPostExecute posts a code here, so all view and dialog
     * work happens on the main thread.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Add or update returned a reply. msg.obj holds the raw service reply, which is parsed
            // here as the new or existing listing number; a reply that is not a plain integer
            // makes parseInt throw on the main thread.
            if (msg.what == REALTY_DATA_ADD_OR_UPDATE_SUCCESS) {
                int iSellNo = Integer.parseInt((String)msg.obj);
                // The number goes into both the model and the photo view, so both carry the number
                // of the record just written.
                _realtyData.setBiLocSellNo(iSellNo);
                _picInfo.set_biLocSellNo(iSellNo);

                // Buttons disabled by onClick are enabled again here, in both branches that
                // follow.
                setRealtyDataSaveButtonState(true);

                // A listing number of 0 is treated as a failed save. Only a dialog is shown, and
                // the coordinate step, the preference save and the finish or new-form handling are
                // all skipped.
                if (iSellNo == 0) {
                    AlertDialog.Builder builderAcctCreate = new AlertDialog.Builder(context);
                    builderAcctCreate.setTitle("처리결과")
                            .setMessage("저장에 실패했습니다. 데이터 확인후 다시 저장해 보십시오.")
                            .setCancelable(false)
                            .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alertCreate = builderAcctCreate.create();
                    alertCreate.show();
                } else {
                    // A nonzero number starts the coordinate update for that listing. Its result
                    // comes back as REALTY_DATA_MAP_POS_UPDATE_SUCCESS or _FAIL.
                    AsyncSetSellMapPointInfoTask stask = new AsyncSetSellMapPointInfoTask(iSellNo);
                    stask.execute();
                }
            } else if (msg.what == REALTY_DATA_ADD_OR_UPDATE_FAIL) {
                // A null reply from the add or update call only unlocks the buttons; no dialog is
                // shown.
                setRealtyDataSaveButtonState(true);
                // Only this branch returns true, which ends the dispatch. Every other branch
                // reaches the final return false.
                return true;
            } else if (msg.what == REALTY_DATA_MAP_POS_UPDATE_SUCCESS || msg.what == REALTY_DATA_MAP_POS_UPDATE_FAIL) {
                // Both coordinate results end the save the same way, so a failed coordinate update
                // still counts as a saved listing. The type and region codes just saved become the
                // defaults for the next new form.
                saveLastUpdatedHBCode();

                _bIfDataUpdated = true;
                // After a save the big-type spinner is disabled, as it is in edit mode, so the
                // type cannot change on a record that now exists.
                _maemulType.setControlEnabled(false);

                AlertDialog.Builder builderAcctCreate = new AlertDialog.Builder(context);
                builderAcctCreate.setTitle("처리결과")
                        .setMessage("저장되었습니다")
                        .setCancelable(false)
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The flags come from the button that started the save.
                                // Save-and-close sets _requestFinish, save-and-new sets
                                // _requestNewForm, and plain save sets neither, so the form stays
                                // as it is.
                                if (_requestFinish) {
                                    Intent iBack = new Intent();
                                    // The caller receives updated=true, since _bIfDataUpdated was
                                    // set before this dialog was built.
                                    iBack.putExtra("updated", _bIfDataUpdated);

                                    setResult(RESULT_OK, iBack);
                                    finish();
                                }
                                if (_requestNewForm) {
                                    // The model is reset before initLayout_add inflates a fresh
                                    // layout, so that method writes its type and region defaults
                                    // into a clean model.
                                    _realtyData.init();
                                    initLayout_add();
                                }
                            }
                        });
                AlertDialog alertCreate = builderAcctCreate.create();
                alertCreate.show();
            } else if (msg.what == FILE_UPLOAD_COMPLETE_SUCCESS) {
                // The photo upload started by addOrUpdateDataToServer reports here. msg.obj
                // carries the uploaded file names string, or is replaced by an empty string when
                // null; only now is the listing itself sent.
                String uploadedFileName = (msg.obj != null) ? (String) msg.obj : "";
                _realtyData.setVcImgURLs(uploadedFileName);

                // The method name and parameters are read from the model after setVcImgURLs, so
                // the request includes the names just uploaded.
                AsyncAddOrUpdateRealtyDataTask mswtask = new AsyncAddOrUpdateRealtyDataTask(_realtyData.getAddOrUpdateMethodName(),
                        _realtyData.getAddOrUpdateParamData());
                mswtask.execute();
            } else if (msg.what == FILE_UPLOAD_COMPLETE_FAIL) {
                // A failed upload ends the save. The listing is not sent, and the buttons are
                // unlocked.
                setRealtyDataSaveButtonState(true);
            } else if (msg.what == FILE_DELETE_COMPLETE_SUCCESS) {
                _picInfo.resetDeletedImage();
            } else if (msg.what == REALTY_DATA_GET_FROM_SERVER) {
                // Edit-mode entry point posted by onCreate. msg.obj is the listing number as a
                // String, and the mobile detail task replaces _realtyData with the server record.
                String iRealtySellNo = (String) msg.obj;
                AsyncGetRealtyInfoMobTask atask = new AsyncGetRealtyInfoMobTask(iRealtySellNo);
                atask.execute();
            } else if (msg.what == SELECT_REALTY_DETAIL_INFO_SUCCESS) {
                // The edit form can only be built now, because initLayout_mod reads every field
                // from the fetched model and calls setContentView itself.
                initLayout_mod();
            } else if (msg.what == SELECT_REALTY_DETAIL_INFO_FAIL) {

            }
            else if (msg.what == SELECT_CUSTOMER_LIST_1_SUCCESS || msg.what == SELECT_CUSTOMER_LIST_2_SUCCESS) {
                // The message code is passed on so the dialog knows which of the two customer
                // slots to fill. The title promises at most 100 results, matching iPageSize=100 in
                // the customer task.
                showSpinnerSelDailog(msg.what, "고객을 선택 하세요(100명까지만 조회됨)");
            } else if (msg.what == SELECT_APART_DANJI_INFO_SUCCESS) {
                // Complex details fill the heating, build and move-in fields and the coordinates,
                // then start the surrounding-info fetch.
                ApartDanjiDetailData danjiData = (ApartDanjiDetailData)msg.obj;
                updateApartDanjiDetailInfo(danjiData);
            } else if (msg.what == SELECT_APART_DANJI_SURROUND_INFO_SUCCESS) {
                ApartDanjiSurroundDetailData danjiSurroundData = (ApartDanjiSurroundDetailData)msg.obj;
                // Surrounding text for subway, traffic, amenities, education, parks and hospitals.
                updateApartDanjiSurroundDetailInfo(danjiSurroundData);
            } else if (msg.what == SELECT_APART_DONG_INFO_SUCCESS) {
                ApartDanjiDongDetailData danjiDongData = (ApartDanjiDongDetailData)msg.obj;
                // Building details fill direction, entrance structure, top floor and building
                // name.
                updateApartDanjiDongDetailInfo(danjiDongData);
            } else if (msg.what == SELECT_APART_PYUNG_INFO_SUCCESS) {
                ApartDanjiPyungDetailData danjiPyungData = (ApartDanjiPyungDetailData)msg.obj;
                // Size details fill room counts and the supply and exclusive area pairs.
                updateApartDanjiPyungDetailInfo(danjiPyungData);
            } else if (msg.what == SELECT_APART_DANJI_INFO_FAIL ||
                        msg.what == SELECT_APART_PYUNG_INFO_FAIL ||
                        msg.what == SELECT_APART_DONG_INFO_FAIL) {
                // 단지정보 가져오기 실패는 별도 처리하지 않음
            } else if (msg.what == SELECT_USER_CODES_SUCCESS) {
                // Fast-register list arrived. An empty list gets an explanatory dialog; otherwise
                // the selection dialog opens, and choosing an entry replays its codes through the
                // spinners. A null list never reaches this point, because the task posts this code
                // only for a non-null list.
                if (fastRegisterlistData.size() <= 0) {
                    showFastRealtyItemNotFoundDialog();
                }
                else {
                    showFastRealtySelectDialog();
                }
            }

            // Returning false lets the Handler call its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    /**
     * Reads the listing number and the region extras before super.onCreate. A number of 0 means a
     * new listing, and any other value means edit mode, where no layout is set until the server
     * record arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getLongExtra returns 0 when the extra is absent, so a launch without realtyIdx opens the
        // add form.
        final long iRealtySellNo = intent.getLongExtra("realtyIdx", 0);

        // String extras are null when absent. initLayout_add checks the PNU for null and for
        // length 19 before using any of them.
        calledPNU = intent.getStringExtra("pnu");
        calledSD = intent.getStringExtra("sdcd");
        calledSDName = intent.getStringExtra("sd");
        calledSGG = intent.getStringExtra("sggcd");
        calledSGGName = intent.getStringExtra("sgg");
        calledEMD = intent.getStringExtra("emdcd");
        calledEMDName = intent.getStringExtra("emd");
        calledRI = intent.getStringExtra("ricd");
        calledRIName = intent.getStringExtra("ri");
        calledBUNJI = intent.getStringExtra("bunji");

        // Only add mode creates the model here. In edit mode _realtyData stays null until
        // AsyncGetRealtyInfoMobTask assigns the parsed record.
        if (iRealtySellNo == 0) {
            _realtyData = new RealtyRegisterData();
            // Listing number 0 stands for a record not yet on the server; the photo view also gets
            // 0 in initLayout_add.
            _realtyData.setBiLocSellNo(iRealtySellNo);
        }
        super.onCreate(savedInstanceState);
        context = this;

        // Tablets use 30 items per page instead of 15.
        if (TongUtilClass.isTablet(this)) {
            iItemsPerPage = 30;
        }
        // The application object serves as the web-service client and account holder; every task
        // and the account checks go through it.
        wsCall = (WebServiceCall) getApplicationContext();
        imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        privatePref = getSharedPreferences("ilmsoft", 0);
        // Default preferences are where saveLastUpdatedHBCode stores the last type and region and
        // where initLayout_add reads them back.
        pref = PreferenceManager.getDefaultSharedPreferences(this);

        // initLayout_add reads wsCall and pref, so it has to run after both are assigned above.
        if (iRealtySellNo == 0) {
            initLayout_add();
        }
        else {
            // 서버에서 매물정보를 받아서 수정창에 채움
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fetch starts through the handler 100 ms after onCreate, not directly,
                    // and the handler creates the task.
                    Message msg = new Message();
                    msg.what = REALTY_DATA_GET_FROM_SERVER;
                    // The listing number travels as a String because the fetch task takes a
                    // String.
                    msg.obj = String.valueOf(iRealtySellNo);
                    handler.sendMessage(msg);
                }
            }, 100);
        }
    }

    /*
    매물정보를 수정할때 불러온 데이터를 포함해서 화면을 채우기 위해 쓰는 레이아웃
     */
    private void initLayout_mod() {
        // Builds the edit form from a fetched record. Each spinner is seeded with the stored code
        // and name, the form fields are copied from the model only after all spinners are set, and
        // listeners are attached last.
        setContentView(R.layout.realty_data_add_layout);

        // Section visibility follows the saved big-type code; parseInt inside layoutVisibleUpdate
        // requires it to be numeric.
        layoutVisibleUpdate(_realtyData.getcRletBTpCd());

        /*
        대분류 선택 스피너
         */
        _maemulType = (commonCodeSelSpinner) findViewById(R.id.spinner_maemul_type);
        if (_maemulType != null) {
            // The big-type spinner gets common-code group MA/12 with the record's code and name
            // preselected, then is disabled, so a saved listing keeps its type.
            _maemulType.setCode_CommonCodeList(0, 0,
                    "MA", "12", 1,
                    _realtyData.getcRletBTpCd(), _realtyData.getcRletBTpNm(), _realtyData.getcRletBTpNm(),
                    false, false);
            _maemulType.setControlEnabled(false);
        }

        /*
        매물 상세 분류 선택 스피너
         */
        commonCodeSelSpinner maemul_detail_type_spinner = (commonCodeSelSpinner) findViewById(R.id.spinner_maemul_detail_type);
        if (_maemulType != null && maemul_detail_type_spinner != null) {
            // The detail-type list is group MA with parent code MA12 plus the big-type code; big
            // type 101 gives MA12101. Its listener writes the chosen detail code and name back
            // into the model.
            maemul_detail_type_spinner.setCode_CommonCodeList(2,
                        0, "MA", "MA12" + _realtyData.getcRletBTpCd(),
                        1,
                        _realtyData.getcRletCTpCd(), _realtyData.getcRletCTpNm(), _realtyData.getcRletCTpNm(),
                        false, false);
            maemul_detail_type_spinner.setSpinnerItemSelChangeEventListener(new spinnerItemSelChangeEventListener() {
                @Override
                public void onItemSelChangeEvent(String codeStr, String nameStr) {
                _realtyData.setcRletCTpCd(codeStr);
                _realtyData.setcRletCTpNm(nameStr);
                }
            });
        }

        /*
        라디오 버튼을 통한 거래타입 선택 삽입
         */
        RadioButton opt = null;
        // Trade code to radio button: 101 checks the 매매 button, 102 the 전세 button and 103 the 월세
        // button, matching the label test in initFieldEvent. Any other code leaves all three
        // unchecked.
        if (_realtyData.getcTradeTpCd().equals("101")) {
            opt = (RadioButton) findViewById(R.id.opt_trade_mae);
        } else if (_realtyData.getcTradeTpCd().equals("102")) {
            opt = (RadioButton) findViewById(R.id.opt_trade_jeon);
        } else if (_realtyData.getcTradeTpCd().equals("103")) {
            opt = (RadioButton) findViewById(R.id.opt_trade_wol);
        }

        // The button is checked before initFieldEvent attaches the group listener, so this does
        // not rewrite cTradeTpCd or run initLayout_TradeTypeChanged, and all price rows stay as
        // layoutVisibleUpdate left them.
        if (opt != null) opt.setChecked(true);

        /*
        시/도 선택 스피너
         */
        commonCodeSelSpinner HB_sido_type_spinner = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_sido);
        if (HB_sido_type_spinner != null) {
            // The sido spinner has no parent code; each lower spinner gets its parent cut from the
            // stored codes.
            HB_sido_type_spinner.setCode_HBCodeList("", "", "", "", _realtyData.getcAreaSidoCd(), _realtyData.getcAreaSidoNm(),
                    _realtyData.getcAreaSidoNm(), false);
        }

        /*
        시/군/구 스피너
         */
        commonCodeSelSpinner HB_sigungu_type_spinner = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_sgg);
        if (HB_sigungu_type_spinner != null) {
            // The preselected sigungu code is the sido code followed by the stored sigungu code;
            // 36 and 110 give 36110. The sigungu listener builds its comparison value the same way
            // when the stored code has three characters.
            HB_sigungu_type_spinner.setCode_HBCodeList(_realtyData.getcAreaSidoCd(), "", "", "",
                    _realtyData.getcAreaSidoCd() + _realtyData.getcAreaSigunguCd(),
                    _realtyData.getcAreaSigunguNm(), _realtyData.getcAreaSigunguNm(), false);
        }

        /*
        읍면동 스피너
         */
        commonCodeSelSpinner HB_emd_type_spinner = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_emd);
        if (HB_emd_type_spinner != null) {
            // The emd spinner's parent is the first five characters of the 10-digit legal-area
            // code, so 3611011200 gives 36110. A code shorter than five characters makes substring
            // throw.
            HB_emd_type_spinner.setCode_HBCodeList(_realtyData.getVcLawSecCd().substring(0, 5), "", "", "",
                    _realtyData.getVcLawSecCd(),
                    _realtyData.getvcLawSecNm(), _realtyData.getvcLawSecNm(), false);
        }


        /*
        리 스피너  - 리가 없는 읍면동에서는 이 스피너를 안보이게 처리
         */
        commonCodeSelSpinner HB_ri_type_spinner = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_ri);
        if (HB_ri_type_spinner != null) {
            // The ri spinner is shown only for a 10-character ri code whose last two digits are
            // not 00. For example, 3611025021 shows it with parent 36110250 taken from the emd
            // code, while 3611011200, a shorter code or null hides it.
            if (_realtyData.getVcRiSecCd() == null || _realtyData.getVcRiSecCd().length() != 10 ||
                    _realtyData.getVcRiSecCd().substring(8, 10).equals("00")) {
                HB_ri_type_spinner.setVisibility(View.GONE);
            }
            else {
                HB_ri_type_spinner.setVisibility(View.VISIBLE);
                HB_ri_type_spinner.setCode_HBCodeList(_realtyData.getVcLawSecCd().substring(0, 8), "", "", "",
                        _realtyData.getVcRiSecCd(), _realtyData.getvcRiSecNm(), _realtyData.getvcRiSecNm(),
                        false);
            }
        }

        /*
        아파트 선택 스피너
         */
        commonCodeSelSpinner apartSpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_apart_danji);
        if (apartSpinner != null) {
            // The complex list is filtered by the type-dependent complex kind and the
            // reconstruction and pre-sale flags, within the stored emd code, with the saved
            // complex preselected.
            apartSpinner.setCode_ApartCodeList(
                    _realtyData.getApartDanjiType(_realtyData.getcRletBTpCd()),
                    _realtyData.getVcLawSecCd(),
                    _realtyData.getApartDanjiReconstructType(_realtyData.getcRletBTpCd()),
                    _realtyData.getApartDanjiBunyangType(_realtyData.getcRletBTpCd()),
                    _realtyData.getVcComplexCd(), _realtyData.getVcComplexAreaNm());
        }

        /*
        아파트 동 스피너
         */
        commonCodeSelSpinner apartDongSpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_apart_dong);
        if (apartDongSpinner != null) {
            // The building spinner is keyed by complex code and preselects the stored building
            // sequence. An empty stored name shows the placeholder 동선택 instead; the name must not
            // be null here.
            apartDongSpinner.setCode_ApartDongPyungList(_realtyData.getVcComplexCd(),
                    String.valueOf(_realtyData.getiDongSeq()),
                    (_realtyData.getvcDongNm().length() == 0) ? "동선택" : _realtyData.getvcDongNm()
                    );
        }

        /*
        아파트 평형 스피너
         */
        commonCodeSelSpinner apartPySpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_apart_pyung);
        if (apartPySpinner != null) {
            // The size spinner works the same way, with 면적선택 as the placeholder when the stored
            // size name is empty.
            apartPySpinner.setCode_ApartDongPyungList(_realtyData.getVcComplexCd(),
                    String.valueOf(_realtyData.getiPySeq()),
                    (_realtyData.getvcPyNm().length() == 0) ? "면적선택" : _realtyData.getvcPyNm()
            );
        }
        /*
        데이터 스냅 입력
         */
        _realtyData.setFormControlValueFromVariables(this);

        /*
        매물사진 그리드 뷰
         */
        _picInfo = findViewById(R.id.gallery);
        // The photo view is seeded with the record's server photos and its listing number after
        // the form values were filled from the model.
        if (_picInfo != null) {
            _picInfo.setImageFromServerData(_realtyData.getPhotoList());
            _picInfo.set_biLocSellNo(_realtyData.getBiLocSellNo());
        }

        // Listeners are attached only after the loaded values are in place, so the trade radio
        // checked above did not pass through the trade-type listener.
        initFieldEvent();
        // The modifying account is the logged-in user. Integer.parseInt requires the master and
        // user codes to be numeric.
        _realtyData.setiModMstAcctCd(Integer.parseInt(wsCall.getAccount().getMasterCode()));
        _realtyData.setiModUsrAcctCd(Integer.parseInt(wsCall.getAccount().getUserCode()));
    }

    /**
     * Maps a trade code to the price rows. 101 shows the trade, finance, deposit and monthly rows;
     * 102 hides the trade and monthly rows; 103 hides only the trade row. Unknown codes change
     * nothing.
     */
    private void initLayout_TradeTypeChanged(String code) {
        int flagID = -1;

        // A switch on a String compares with equals, so a null code throws NullPointerException
        // before any row changes.
        switch (code) {
            case "101":
                flagID = 0;
                break;
            case "102":
                flagID = 1;
                break;
            case "103":
                flagID = 2;
                break;
            default:
                flagID = -1;
                break;
        }

        // flagID only renames the three codes; the second switch does the visibility work.
        switch (flagID) {
            case 0: //거래형태 "101" 매매
                LinearLayout tradePriceLayout = (LinearLayout) findViewById(R.id.ll_detail_info_trade_price);
                if (tradePriceLayout != null) tradePriceLayout.setVisibility(View.VISIBLE);

                LinearLayout financePriceLayout = (LinearLayout) findViewById(R.id.ll_detail_info_finance_price);
                if (financePriceLayout != null) financePriceLayout.setVisibility(View.VISIBLE);

                LinearLayout depositPriceLayout = (LinearLayout) findViewById(R.id.ll_detail_info_deposit_price);
                if (depositPriceLayout != null) depositPriceLayout.setVisibility(View.VISIBLE);

                LinearLayout monthlyPriceLayout = (LinearLayout) findViewById(R.id.ll_detail_info_monthly_price);
                if (monthlyPriceLayout != null) monthlyPriceLayout.setVisibility(View.VISIBLE);

                break;
            case 1: //거래형태 "102" 전세
                tradePriceLayout = (LinearLayout) findViewById(R.id.ll_detail_info_trade_price);
                if (tradePriceLayout != null) tradePriceLayout.setVisibility(View.GONE);

                financePriceLayout = (LinearLayout) findViewById(R.id.ll_detail_info_finance_price);
                if (financePriceLayout != null) financePriceLayout.setVisibility(View.VISIBLE);

                depositPriceLayout = (LinearLayout) findViewById(R.id.ll_detail_info_deposit_price);
                if (depositPriceLayout != null) depositPriceLayout.setVisibility(View.VISIBLE);

                monthlyPriceLayout = (LinearLayout) findViewById(R.id.ll_detail_info_monthly_price);
                if (monthlyPriceLayout != null) monthlyPriceLayout.setVisibility(View.GONE);

                break;
            case 2: //거래형태 "103" 월세
                tradePriceLayout = (LinearLayout) findViewById(R.id.ll_detail_info_trade_price);
                if (tradePriceLayout != null) tradePriceLayout.setVisibility(View.GONE);

                financePriceLayout = (LinearLayout) findViewById(R.id.ll_detail_info_finance_price);
                if (financePriceLayout != null) financePriceLayout.setVisibility(View.VISIBLE);

                depositPriceLayout = (LinearLayout) findViewById(R.id.ll_detail_info_deposit_price);
                if (depositPriceLayout != null) depositPriceLayout.setVisibility(View.VISIBLE);

                monthlyPriceLayout = (LinearLayout) findViewById(R.id.ll_detail_info_monthly_price);
                if (monthlyPriceLayout != null) monthlyPriceLayout.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    /**
     * Builds the add form. Region and big-type defaults come from the first source available: a
     * 19-character PNU from the map screen, then the codes saved after the last successful save,
     * then fixed values. The chosen codes go into both the spinners and the model, and then the
     * listeners, the default radios and the lot number from the PNU are set.
     */
    private void initLayout_add() {
        setContentView(R.layout.realty_data_add_layout);

        // Fixed defaults used when no saved values exist or a PNU fills only part of them. Without
        // a PNU and without saved data, the big type is changed to 101 below; 116 survives only on
        // the PNU path.
        String SDCODE = "36"; // 하드코딩된 시도코드
        String SDNAME = "세종특별자치시"; // 하드코딩된 시도이름
        String SGGCODE = "36110"; // 하드코딩된 시/군/구 코드
        String SGGNAME = "세종시"; // 하드코딩된 시/군/구이름
        String EMDCODE = "3611011200"; // 하드코딩된 읍면동 코드
        String EMDNAME = "고운동"; // 하드코딩된 읍면동이름
        String RICODE = ""; //하드코딩된 리코드
        String RINAME = ""; //하드코딩된 리이름

        String RletBTpCd = "116"; // 하드코딩된 대분류 매물코드 (토지/임야)
        String RletBTpNm = "토지/임야"; // 하드코딩된 대분류 매물이름

        // PNU character positions used here: 0–2 sido, 0–5 sigungu, 0–8 emd stem, 8–10 ri, 10
        // mountain flag, 11–15 main lot and 15–19 sub lot. For 3611011200100120003 this gives 36,
        // 36110, emd 3611011200 with no ri because digits 8–10 are 00, main lot 12 and sub lot 3.
        if (calledPNU != null && calledPNU.length() == 19) {
            SDCODE = calledPNU.substring(0, 2); SDNAME = calledSDName;
            SGGCODE = calledPNU.substring(0, 5); SGGNAME = calledSGGName;
            // Nonzero ri digits make the emd code the first eight digits plus 00 and the ri code
            // the first ten digits.
            if (!calledPNU.substring(8, 10).equals("00")) { // 리가 있는 읍면동
                EMDCODE = calledPNU.substring(0, 8) + "00"; EMDNAME = calledEMDName;
                RICODE = calledPNU.substring(0, 10); RINAME = calledRIName;
            } else { // 리가 없는 읍면동
                // Without ri digits, the emd name is taken from the ri extra, not the emd extra,
                // and the ri fields stay empty.
                EMDCODE = calledPNU.substring(0, 8) + "00"; EMDNAME = calledRIName;
                RICODE = "";
                RINAME = "";
            }
        } else { // null이거나 19자리 PNU가 아님. 즉, 매물지도에서 가져오는 데이터가 아님.
            // 이전에 사용한 시도, 시/군/구, 읍면동 코드를 가져와서 채움. SharedPreference가 없다면 하드코딩된 값으로 채움.
            Boolean ifSavedDataExist = pref.getBoolean("ifSavedDataExist", false);
            // Saved values are used as stored. getString returns an empty string for a missing
            // key, and empty codes then skip their spinner below because of the length checks.
            if (ifSavedDataExist) { // 이전 데이터로 채울 수 있음.
                RletBTpCd = pref.getString("MM_TYCD", "").toString();
                RletBTpNm = pref.getString("MM_TYNM", "").toString();
                SDCODE = pref.getString("HB_SDCD", "").toString();
                SDNAME = pref.getString("HB_SDNM", "").toString();
                SGGCODE = pref.getString("HB_SGGCD", "").toString();
                SGGNAME = pref.getString("HB_SGGNM", "").toString();
                EMDCODE = pref.getString("HB_EMDCD", "").toString();
                EMDNAME = pref.getString("HB_EMDNM", "").toString();
                RICODE = pref.getString("HB_RICD", "").toString();
                RINAME = pref.getString("HB_RINM", "").toString();

                /*
                저장된 리가 선택된 읍면동에 속하지 않으면 리정보를 비움
                 */
                if (EMDCODE.length() > 8 && RICODE.length() > 8) {
                    // A saved ri code whose first eight digits differ from the emd code's first
                    // eight is dropped, so an ri from another emd is never preselected.
                    if (!EMDCODE.substring(0, 8).equals(RICODE.substring(0, 8))) {
                        RICODE = "";
                        RINAME = "";
                    }
                }
            } else { //이전 데이터가 없는 경우 세종시 고운동 아파트를 하드코딩
                // With nothing saved and no PNU, big type 101 is used with the fixed region.
                RletBTpCd = "101";
                RletBTpNm = "아파트";
            }
        }

        /*
        대분류 스피너 중분류값을 채우기 전 스피너 리스너 먼저 초기화
         */
        _maemulType = (commonCodeSelSpinner) findViewById(R.id.spinner_maemul_type);
        if (_maemulType != null) {
            // Listener for big-type changes. It updates section visibility, stores the big code
            // and the top-level code derived from it, refills the detail-type spinner for the new
            // group and clears the stored detail code, enables or disables the trade radios, and
            // reloads the complex spinner for the new type.
            _maemulType.setSpinnerItemSelChangeEventListener(new spinnerItemSelChangeEventListener() {
                @Override
                public void onItemSelChangeEvent(String codeStr, String nameStr) {
                    layoutVisibleUpdate(codeStr);
                    _realtyData.setcRletBTpCd(codeStr);
                    _realtyData.setcRletBTpNm(nameStr);
                    _realtyData.setcRletATpCd(_realtyData.getFirstCodeFromMiddleCode(codeStr));

                    /*
                    변경된 중분류코드에 맞게 매물형태 스피너를 다시 채우고 리스너에 연결
                     */
                    commonCodeSelSpinner maemul_detail_type_spinner = (commonCodeSelSpinner) findViewById(R.id.spinner_maemul_detail_type);
                    if (maemul_detail_type_spinner != null) {
                        // The detail-type spinner is refilled with parent MA12 plus the new code
                        // and the placeholder 매물상세분류 선택, and gets its own listener that stores the
                        // chosen detail code and name.
                        maemul_detail_type_spinner.setCode_CommonCodeList(2,
                                1, "MA", "MA12" + codeStr,
                                1,
                                "MA", "MA12" + codeStr, "매물상세분류 선택",
                                true, false);
                        maemul_detail_type_spinner.setSpinnerItemSelChangeEventListener(new spinnerItemSelChangeEventListener() {
                            @Override
                            public void onItemSelChangeEvent(String codeStr, String nameStr) {
                                _realtyData.setcRletCTpCd(codeStr);
                                _realtyData.setcRletCTpNm(nameStr);
                            }
                        });
                    }

                    // The stored detail code is cleared so a detail code from the previous big
                    // type is not saved with the new one.
                    _realtyData.setcRletCTpCd("");

                    /*
                    중분류가 재개발(120)인 경우에는 거래형태 선택을 비활성화
                     */
                    RadioGroup radio_group_trade_type = (RadioGroup) findViewById(R.id.radio_group_trade_type);
                    if (radio_group_trade_type != null) {
                        // Only big type 120 disables every trade radio; any other type enables
                        // them again, so switching away from 120 restores them.
                        Boolean ifControlEnabled = (codeStr.equals("120")) ? false : true;

                        for (int i = 0; i < radio_group_trade_type.getChildCount(); i++) {
                            radio_group_trade_type.getChildAt(i).setEnabled(ifControlEnabled);
                        }
                    }



                    /*
                    중분류가 변경되었기에 '아파트'  단지 스피너도 다시 채움
                     */
                    commonCodeSelSpinner apartSpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_apart_danji);
                    if (apartSpinner != null) {
                        // The complex list depends on the new type and on the emd code currently
                        // in the model.
                        apartSpinner.setCode_ApartCodeList(
                                _realtyData.getApartDanjiType(_realtyData.getcRletBTpCd()),
                                _realtyData.getVcLawSecCd(),
                                _realtyData.getApartDanjiReconstructType(_realtyData.getcRletBTpCd()),
                                _realtyData.getApartDanjiBunyangType(_realtyData.getcRletBTpCd()),
                                _realtyData.getVcComplexCd(), _realtyData.getVcComplexAreaNm());
                    }
                }
            });
        }

        /*
        대분류 선택 스피너(아파트, 오피스텔)
         */

        if (_maemulType != null) {
            // A known big type is preselected and written into the model. An empty saved code
            // instead preselects 101 without writing the model and without calling
            // layoutVisibleUpdate.
            if (RletBTpCd.length() > 0) {
                layoutVisibleUpdate(RletBTpCd);
                _maemulType.setCode_CommonCodeList(0, 1,
                        "MA", "12", 1,
                        RletBTpCd, RletBTpNm, RletBTpNm, false, false);

                /*
                보여져야 할 매물분류 스피너도 값을 채워서 세팅
                 */
                commonCodeSelSpinner maemul_detail_type_spinner = (commonCodeSelSpinner) findViewById(R.id.spinner_maemul_detail_type);
                if (maemul_detail_type_spinner != null) {
                    // The detail-type spinner is filled for the chosen group with 101 as the
                    // preselected code and a placeholder label.
                    maemul_detail_type_spinner.setCode_CommonCodeList(2,
                            1, "MA", "MA12" + RletBTpCd,
                            1,
                            "101", "", "매물상세분류 선택",
                            true, false);
                }

                _realtyData.setcRletBTpCd(RletBTpCd);
                _realtyData.setcRletBTpNm(RletBTpNm);
                // The top-level code is derived from the big type by getFirstCodeFromMiddleCode,
                // as in the listener above.
                _realtyData.setcRletATpCd(_realtyData.getFirstCodeFromMiddleCode(RletBTpCd));
            } else {
                _maemulType.setCode_CommonCodeList(0, 1,
                        "MA", "12", 1,
                        "101", "아파트", "아파트", true, true);
            }
        }

        /*
        시/도 선택 스피너
         */
        commonCodeSelSpinner HB_sido_type_spinner = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_sido);
        // Each region level is written only when its code is non-empty; an empty level leaves its
        // spinner and the model field as they were.
        if (HB_sido_type_spinner != null && SDCODE.length() > 0) {
            HB_sido_type_spinner.setCode_HBCodeList("", "", "", "", SDCODE, SDNAME, SDNAME, false);
            _realtyData.setcAreaSidoCd(SDCODE);
            _realtyData.setcAreaSidoNm(SDNAME);
        }

        /*
        시/군/구 선택 스피너
         */
        commonCodeSelSpinner HB_sigungu_type_spinner = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_sgg);
        if (HB_sigungu_type_spinner != null && SGGCODE.length() > 0) {
            // The sigungu spinner is filtered by the sido code, and the PNU or saved sigungu code
            // is the full five digits, such as 36110.
            HB_sigungu_type_spinner.setCode_HBCodeList(SDCODE, "", "", "", SGGCODE, SGGNAME, SGGNAME, false);
            _realtyData.setcAreaSigunguCd(SGGCODE);
            _realtyData.setcAreaSigunguNm(SGGNAME);
        }

        /*
        읍면동 선택 스피너
         */
        commonCodeSelSpinner HB_emd_type_spinner = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_emd);
        if (HB_emd_type_spinner != null && EMDCODE.length() > 0) {
            // The emd spinner is filtered by the sigungu code. Because the complex list depends on
            // the emd code, the complex spinner is filled in this same step.
            HB_emd_type_spinner.setCode_HBCodeList(SGGCODE, "", "", "", EMDCODE, EMDNAME, EMDNAME, false);
            _realtyData.setVcLawSecCd(EMDCODE);
            _realtyData.setvcLawSecNm(EMDNAME);

            /*
            아파트 선택
             */
            commonCodeSelSpinner apartSpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_apart_danji);
            if (apartSpinner != null) {
                apartSpinner.setCode_ApartCodeList(
                        _realtyData.getApartDanjiType(_realtyData.getcRletBTpCd()),
                        EMDCODE,
                        _realtyData.getApartDanjiReconstructType(_realtyData.getcRletBTpCd()),
                        _realtyData.getApartDanjiBunyangType(_realtyData.getcRletBTpCd()),
                        _realtyData.getVcComplexCd(), _realtyData.getVcComplexAreaNm());
            }
        }

        /*
        리선택 스피너  - 리가 없는 읍면동에서는 이 스피너를 보이지 않게 처리
         */
        commonCodeSelSpinner HB_ri_type_spinner = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_ri);
        if (HB_ri_type_spinner != null) {
            // Same ri rule as initLayout_mod: the spinner is shown only for a 10-digit code not
            // ending in 00. The model receives RICODE either way, and RICODE is empty whenever the
            // PNU or the saved data had no ri.
            if (RICODE != null && RICODE.length() == 10 && !RICODE.substring(8, 10).equals("00")) {
                HB_ri_type_spinner.setVisibility(View.VISIBLE);
                HB_ri_type_spinner.setCode_HBCodeList(EMDCODE.substring(0, 8), "", "", "", RICODE, RINAME, RINAME, false);
            }
            else {
                HB_ri_type_spinner.setVisibility(View.GONE);
            }
            _realtyData.setVcRiSecCd(RICODE);
            _realtyData.setvcRiSecNm(RINAME);
        }

        /*
        등록자의 계정정보 등록
         */
        _realtyData.setiRegMstAcctCd(Integer.parseInt(wsCall.getAccount().getMasterCode()));
        // On a new listing, both the registering and the modifying account are the logged-in user;
        // parseInt requires numeric codes.
        _realtyData.setiModMstAcctCd(Integer.parseInt(wsCall.getAccount().getMasterCode()));

        _realtyData.setiRegUsrAcctCd(Integer.parseInt(wsCall.getAccount().getUserCode()));
        _realtyData.setiModUsrAcctCd(Integer.parseInt(wsCall.getAccount().getUserCode()));

        /*
        매물사진 그리드 뷰
         */
        _picInfo = findViewById(R.id.gallery);
        // Listing number 0 marks photos added before the record exists.
        _picInfo.set_biLocSellNo(0);

        // Listeners must be attached before the default radios below are checked. Those checks are
        // what write trade code 101 and move-in code 101 into the model and trim the price rows.
        initFieldEvent();

        /*
        라디오버튼 "매매" 선택하고 넘어감
         */
        RadioButton opt_mae = (RadioButton) findViewById(R.id.opt_trade_mae);
        if (opt_mae != null) opt_mae.setChecked(true);

        /*
        라디오버튼 "공실형태 즉시입주" 선택하고 넘어감
         */
        RadioButton opt_staythereyet = (RadioButton) findViewById(R.id.opt_ipju_type_immediately);
        if (opt_staythereyet != null) opt_staythereyet.setChecked(true);

        /*
        PNU가 유효한 경우 산구분과 지번주번지, 지번부번지를 채워 넣어줌
         */
        if (calledPNU != null && calledPNU.length() == 19) {
            //산구분 (19자리 PNU에서 11번째 자리가 2면 산)
            Boolean ifSan = calledPNU.substring(10, 11).equals("2") ? true : false;
            // The mountain box is only set when the flag digit is 2. A fresh layout was just
            // inflated, so nothing needs clearing otherwise.
            if (ifSan) {
                CheckBox chk_san = (CheckBox) findViewById(R.id.chk_land_type_san);
                if (chk_san != null) {
                    chk_san.setChecked(ifSan);
                }
            }

            //PNU에서 지번주번, 지번부번 추출
            int jibunMain = Integer.parseInt(calledPNU.substring(11, 15));
            // parseInt drops leading zeros, so 0012 shows as 12. A sub lot of 0000 leaves the
            // sub-lot box empty.
            int jibunSub = Integer.parseInt(calledPNU.substring(15, 19));
            EditText jibun_input_m = (EditText) findViewById(R.id.jibun_input_m);
            if (jibun_input_m != null) jibun_input_m.setText(String.valueOf(jibunMain));
            if (jibunSub != 0) {
                EditText jibun_input_s = (EditText) findViewById(R.id.jibun_input_s);
                if (jibun_input_s != null) jibun_input_s.setText(String.valueOf(jibunSub));
            }
        }
    }

    /**
     * Attaches every listener of the form and sets the default dates. Both initLayout_add and
     * initLayout_mod call it after their spinners are seeded. Spinner and radio listeners write
     * _realtyData at once, while plain text boxes reach the model only at save time through
     * setFormControlValueToVariables.
     */
    private void initFieldEvent() {
        ImageButton backButton = (ImageButton)findViewById(R.id.backBtn);
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        /*
        라디오버튼 거래형태
         */
        RadioGroup radio_group_trade_type = (RadioGroup) findViewById(R.id.radio_group_trade_type);
        if (radio_group_trade_type != null) {
            radio_group_trade_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    RadioButton radio_checked_btn = (RadioButton) findViewById(checkedId);
                    // The trade code comes from the radio's label text, so the labels must stay
                    // exactly 매매, 전세 and 월세. A label that matches none of them keeps the previous
                    // code, while the price rows are still recomputed from it.
                    if (radio_checked_btn.getText().equals("매매")) {
                        _realtyData.setcTradeTpCd("101");
                    } else if (radio_checked_btn.getText().equals("전세")) {
                        _realtyData.setcTradeTpCd("102");
                    } else if (radio_checked_btn.getText().equals("월세")) {
                        _realtyData.setcTradeTpCd("103");
                    }

                    // Runs on every change, including the default check in initLayout_add, and
                    // hides price rows that do not fit the trade code.
                    initLayout_TradeTypeChanged(_realtyData.getcTradeTpCd());
                }
            });
        }

        /**
         * 시도선택 스피너
         */
        commonCodeSelSpinner HBCode_sidoSpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_sido);
        if (HBCode_sidoSpinner != null) {
            HBCode_sidoSpinner.setSpinnerItemSelChangeEventListener(new spinnerItemSelChangeEventListener() {

                @Override
                public void onItemSelChangeEvent(String codeStr, String nameStr) {
                    // Acts only when the sido really changed, or while a fast-register entry is
                    // replayed; in that mode even an unchanged code must push the entry's sigungu
                    // down the cascade.
                    if (!codeStr.equals(_realtyData.getcAreaSidoCd()) || _ifFastRealtySelectMode) {
                        _realtyData.setcAreaSidoCd(codeStr);
                        _realtyData.setcAreaSidoNm(nameStr);

                        /*
                        시도 변경을 했기에 시군구 선택 스피너도 다시 채워 넣음
                         */
                        commonCodeSelSpinner sigungu_spinner = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_sgg);
                        // The current sigungu choice is read first and passed back as the
                        // preselected item of the refilled list.
                        CodeNameData spinnerItem = sigungu_spinner.getCode_CodeNameListData();

                        if (_ifFastRealtySelectMode) { //빠른매물등록 목록에서 선택한 경우
                            // In fast mode, the entry's sigungu is preselected as the sido code
                            // followed by the sigungu code, for example 36 and 110 giving 36110.
                            sigungu_spinner.setCode_HBCodeList(codeStr, "", "", "",
                                    fastRegisterlistData.get(_iFastRealtySelectedIndex).
                                            get_cAreaSidoCd()+fastRegisterlistData.get(_iFastRealtySelectedIndex).get_cAreaSigunguCd(),
                                    "", "",
                                    true, true);
                        }
                        else {
                            sigungu_spinner.setCode_HBCodeList(codeStr, "", "", "",
                                    spinnerItem.getCode(), spinnerItem.getName(), spinnerItem.getName(),
                                    true);
                        }

                    }
                }
            });
        }

        /**
         * 시군구 선택 스피너
         */
        commonCodeSelSpinner HBCode_sigunguSpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_sgg);
        if (HBCode_sigunguSpinner != null) {
            HBCode_sigunguSpinner.setSpinnerItemSelChangeEventListener(new spinnerItemSelChangeEventListener() {

                @Override
                public void onItemSelChangeEvent(String codeStr, String nameStr) {
                    // A stored sigungu code may have three or five characters. A three-character
                    // code is prefixed with the sido code so it compares with the spinner's
                    // five-digit code: sido 36 and sigungu 110 compare as 36110.
                    if (!codeStr.equals(_realtyData.getcAreaSigunguCd().length() == 3 ?
                            _realtyData.getcAreaSidoCd() + _realtyData.getcAreaSigunguCd() :
                            _realtyData.getcAreaSigunguCd()) || _ifFastRealtySelectMode) {

                        // The spinner's code is stored as given, so after a manual change the
                        // model holds the five-digit form.
                        _realtyData.setcAreaSigunguCd(codeStr);
                        _realtyData.setcAreaSigunguNm(nameStr);

                        /*
                        시군구 변경을 했기에 읍면동 선택 스피너도 다시 채워 넣음
                         */
                        commonCodeSelSpinner emd_spinner = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_emd);
                        CodeNameData spinnerItem = emd_spinner.getCode_CodeNameListData();

                        if (_ifFastRealtySelectMode) {
                            // In fast mode, the entry's emd code is preselected in the refilled
                            // emd list.
                            emd_spinner.setCode_HBCodeList(codeStr, "", "", "",
                                    fastRegisterlistData.get(_iFastRealtySelectedIndex).
                                            get_vcLawSecCd(), "", "",
                                    true, true);
                        } else {
                            emd_spinner.setCode_HBCodeList(codeStr, "", "", "",
                                    spinnerItem.getCode(), spinnerItem.getName(), spinnerItem.getName(),
                                    true);
                        }
                    }
                }
            });
        }

        /**
         * 읍면동 선택 스피너
         */
        commonCodeSelSpinner HBCode_emdSpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_emd);
        if (HBCode_emdSpinner != null) {
            HBCode_emdSpinner.setSpinnerItemSelChangeEventListener(new spinnerItemSelChangeEventListener() {

                @Override
                public void onItemSelChangeEvent(String codeStr, String nameStr) {
                    // Handles an emd change. It also performs the last fast-register step and
                    // clears _ifFastRealtySelectMode at its end, so later manual changes take the
                    // normal branches.
                    if (!codeStr.equals(_realtyData.getVcLawSecCd()) || _ifFastRealtySelectMode) {

                        _realtyData.setVcLawSecCd(codeStr);
                        _realtyData.setvcLawSecNm(nameStr);

                        /*
                        읍면동 변경을 했기에 리 선택 스피너도 다시 채워 넣음
                         */
                        commonCodeSelSpinner ri_spinner = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_ri);
                        if (ri_spinner != null) {
                            // Whether an ri list applies is decided by the last character of the
                            // emd name. Names ending in 면 or 읍 show the ri spinner with the first
                            // eight digits of the emd code as parent; other names hide it, and the
                            // stored ri code is not cleared.
                            if (nameStr.endsWith("면") || nameStr.endsWith("읍")) { // 리가 있는 형태의 읍면
                                ri_spinner.setVisibility(View.VISIBLE);
                                CodeNameData spinnerItem = ri_spinner.getCode_CodeNameListData();
                                if (_ifFastRealtySelectMode) {
                                    ri_spinner.setCode_HBCodeList(codeStr.substring(0, 8), "", "", "",
                                            fastRegisterlistData.get(_iFastRealtySelectedIndex).
                                                    get_vcRiSecCd(), "", "",
                                            true, true);
                                } else {
                                    ri_spinner.setCode_HBCodeList(codeStr.substring(0, 8), "", "", "",
                                            spinnerItem.getCode(), spinnerItem.getName(), spinnerItem.getName(),
                                            true);
                                }
                            }
                            else { // 리가 없는 형태의 읍면동
                                ri_spinner.setVisibility(View.GONE);
                            }

                            /*
                            읍면동이 바뀜으로 이미 선택된 아파트단지 정보와 연계될 수 없기에
                            이 곳에서 단지 스피너도 다시 채움.
                             */
                            commonCodeSelSpinner apart_spinner = (commonCodeSelSpinner) findViewById(R.id.spinner_apart_danji);
                            if (apart_spinner != null) {
                                // In fast mode the complex list uses the entry's big type and
                                // preselects its complex, but only while the complex spinner
                                // itself is visible. Otherwise the list is rebuilt from the
                                // model's type and complex.
                                if (_ifFastRealtySelectMode && apart_spinner.getVisibility() == View.VISIBLE) {
                                    apart_spinner.setCode_ApartCodeList(
                                            _realtyData.getApartDanjiType(fastRegisterlistData.get(_iFastRealtySelectedIndex).
                                                    get_cRletBTpCd()),
                                            codeStr,
                                            _realtyData.getApartDanjiReconstructType(fastRegisterlistData.get(_iFastRealtySelectedIndex).
                                                    get_cRletBTpCd()),
                                            _realtyData.getApartDanjiBunyangType(fastRegisterlistData.get(_iFastRealtySelectedIndex).
                                                    get_cRletBTpCd()),
                                            fastRegisterlistData.get(_iFastRealtySelectedIndex).get_vcComplexCd(), "",
                                            true, true);
                                }
                                else {
                                    apart_spinner.setCode_ApartCodeList(
                                            _realtyData.getApartDanjiType(_realtyData.getcRletBTpCd()),
                                            codeStr,
                                            _realtyData.getApartDanjiReconstructType(_realtyData.getcRletBTpCd()),
                                            _realtyData.getApartDanjiBunyangType(_realtyData.getcRletBTpCd()),
                                            _realtyData.getVcComplexCd(), _realtyData.getVcComplexAreaNm());
                                }
                            }

                            // Fast mode ends after the emd step, the deepest level the entry's
                            // codes drive.
                            _ifFastRealtySelectMode = false;
                        }

                    }
                }
            });
        }

        /**
         * 리 선택 스피너
         */
        commonCodeSelSpinner HBCode_riSpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_ri);
        if (HBCode_riSpinner != null) {
            HBCode_riSpinner.setSpinnerItemSelChangeEventListener(new spinnerItemSelChangeEventListener() {

                @Override
                public void onItemSelChangeEvent(String codeStr, String nameStr) {
                    // The ri code and name are stored only when the code differs from the one
                    // already held.
                    if (!codeStr.equals(_realtyData.getVcRiSecCd())) {
                        _realtyData.setVcRiSecCd(codeStr);
                        _realtyData.setvcRiSecNm(nameStr);
                    }
                }
            });
        }

        /**
         * 아파트 선택 스피너
         */
        commonCodeSelSpinner apartSpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_apart_danji);
        if (apartSpinner != null) {
            // A new complex makes the building and size choices meaningless, so both spinners are
            // reset to their placeholders for the new complex before its details are fetched.
            apartSpinner.setSpinnerItemSelChangeEventListener(new spinnerItemSelChangeEventListener() {
                @Override
                public void onItemSelChangeEvent(String codeStr, String nameStr) {
                    /*
                    단지가 변경되었기에 동스피너도 초기화
                     */
                    commonCodeSelSpinner spinnerDong = (commonCodeSelSpinner) findViewById(R.id.spinner_apart_dong);
                    if (spinnerDong != null) {
                        spinnerDong.setCode_ApartDongPyungList(codeStr, "", "동선택");
                    }
                    /*
                    단지가 변경되었기에 평형스피너도 초기화
                     */
                    commonCodeSelSpinner spinnerPy = (commonCodeSelSpinner) findViewById(R.id.spinner_apart_pyung);
                    if (spinnerPy != null) {
                        spinnerPy.setCode_ApartDongPyungList(codeStr, "", "면적선택");
                    }

                    // The complex is stored before the fetch, so the building and size listeners
                    // send the new complex code.
                    _realtyData.setVcComplexCd(codeStr);
                    _realtyData.setVcComplexAreaNm(nameStr);

                    /*
                     단지가 변경됨으로 아파트 단지정보 불러오는 쓰레드 실행
                     */
                    new AsyncGetApartDanjiInfoTask(codeStr).execute();
                }
            });
        }

        /**
         * 아파트 동 선택 스피너
         */
        commonCodeSelSpinner apartDongSpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_apart_dong);
        if (apartDongSpinner != null) {
            apartDongSpinner.setSpinnerItemSelChangeEventListener(new spinnerItemSelChangeEventListener() {
                @Override
                public void onItemSelChangeEvent(String codeStr, String nameStr) {

                    // parseInt requires a numeric building code. The fetch sends the raw code
                    // string together with the model's complex code.
                    _realtyData.setiDongSeq(Integer.parseInt(codeStr));
                    _realtyData.setvcDongNm(nameStr);
                    /*
                     동이 변경됨으로 아파트 동정보 불러오는 쓰레드 실행
                     */
                    new AsyncGetApartDongInfoTask(_realtyData.getVcComplexCd(), codeStr).execute();
                }
            });
        }

        /**
         * 아파트 평형 스피너
         */
        commonCodeSelSpinner apartPySpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_apart_pyung);
        if (apartPySpinner != null) {
            apartPySpinner.setSpinnerItemSelChangeEventListener(new spinnerItemSelChangeEventListener() {
                @Override
                public void onItemSelChangeEvent(String codeStr, String nameStr) {
                    // The size sequence is stored as a number. The text inside the first pair of
                    // parentheses of the name becomes both the size type and the size name:
                    // 84m2(32py) gives 32py. A name without a proper pair leaves those two fields
                    // unchanged.
                    _realtyData.setiPySeq(Integer.parseInt(codeStr));

                    if (nameStr.indexOf("(") > -1 && nameStr.indexOf(")") > -1 && nameStr.indexOf("(") < nameStr.indexOf(")")) {
                        // () 사이에 평형정보가 존재함 (예. 84m2(32py))
                        String pySize = "";
                        pySize = nameStr.substring(nameStr.indexOf("(") + 1);
                        pySize= pySize.substring(0, pySize.indexOf(")"));
                        _realtyData.setVcPyTp(pySize);
                        _realtyData.setvcPyNm(pySize);
                    }
                    // Size details are fetched for the current complex and the chosen size whether
                    // or not the name had parentheses.
                    new AsyncGetApartPyungInfoTask(_realtyData.getVcComplexCd(), codeStr).execute();
                }
            });
        }

        /**
         * 입주가능일 - 즉시입주 체크박스 클릭 리스너 및 이벤트 함수
         */
        RadioButton opt_staythereyet = (RadioButton) findViewById(R.id.opt_ipju_type_immediately);
        if (opt_staythereyet != null) {
            // Three move-in radios: immediate (101), within months (102) and a set date (103).
            // Each one unchecks the other two itself, and both its checked and its click listeners
            // write the code, so the last one chosen decides VcMviTpCd.
            opt_staythereyet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    if (isChecked) {
                        RadioButton opt_monthlater = (RadioButton) findViewById(R.id.opt_ipju_type_month);
                        if (opt_monthlater != null) opt_monthlater.setChecked(false);
                        RadioButton opt_dateafter = (RadioButton) findViewById(R.id.opt_ipju_type_dayafter);
                        if (opt_dateafter != null) opt_dateafter.setChecked(false);
                        _realtyData.setVcMviTpCd("101");
                    }
                }
            });
            // The click listener repeats the checked-change work; it also runs when the button is
            // already checked, when no checked-change event fires.
            opt_staythereyet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioButton opt_monthlater = (RadioButton) findViewById(R.id.opt_ipju_type_month);
                    if (opt_monthlater != null) opt_monthlater.setChecked(false);
                    RadioButton opt_dateafter = (RadioButton) findViewById(R.id.opt_ipju_type_dayafter);
                    if (opt_dateafter != null) opt_dateafter.setChecked(false);
                    _realtyData.setVcMviTpCd("101");
                }
            });
        }

        /**
         * 입주가능일 - 이후 체크박스 클릭 리스너 및 이벤트 함수
         */
        RadioButton opt_monthlater = (RadioButton) findViewById(R.id.opt_ipju_type_month);
        if (opt_monthlater != null) {
            // The within-months radio follows the same pattern and records 102.
            opt_monthlater.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    if (isChecked) {
                        RadioButton opt_staythereyet = (RadioButton) findViewById(R.id.opt_ipju_type_immediately);
                        if (opt_staythereyet != null) opt_staythereyet.setChecked(false);
                        RadioButton opt_dateafter = (RadioButton) findViewById(R.id.opt_ipju_type_dayafter);
                        if (opt_dateafter != null) opt_dateafter.setChecked(false);
                        _realtyData.setVcMviTpCd("102");
                    }
                }
            });
            opt_monthlater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioButton opt_staythereyet = (RadioButton) findViewById(R.id.opt_ipju_type_immediately);
                    if (opt_staythereyet != null) opt_staythereyet.setChecked(false);
                    RadioButton opt_dateafter = (RadioButton) findViewById(R.id.opt_ipju_type_dayafter);
                    if (opt_dateafter != null) opt_dateafter.setChecked(false);
                    _realtyData.setVcMviTpCd("102");
                }
            });
        }

        /**
         * 입주가능일 - 날짜지정 클릭 리스너 및 이벤트 함수
         */
        RadioButton opt_dateafter = (RadioButton) findViewById(R.id.opt_ipju_type_dayafter);
        if (opt_dateafter != null) {
            // The set-date radio follows the same pattern and records 103.
            opt_dateafter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                    if (isChecked) {
                        RadioButton opt_staythereyet = (RadioButton) findViewById(R.id.opt_ipju_type_immediately);
                        if (opt_staythereyet != null) opt_staythereyet.setChecked(false);
                        RadioButton opt_monthlater = (RadioButton) findViewById(R.id.opt_ipju_type_month);
                        if (opt_monthlater != null) opt_monthlater.setChecked(false);
                        _realtyData.setVcMviTpCd("103");
                    }
                }
            });
            opt_dateafter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RadioButton) findViewById(R.id.opt_ipju_type_immediately)).setChecked(false);
                    ((RadioButton) findViewById(R.id.opt_ipju_type_month)).setChecked(false);
                    _realtyData.setVcMviTpCd("103");
                }
            });
        }

        /**
         * 입주가능일 - 매월 특정일 후 선택버튼
         */
        Button btnIpjuDayBefore = (Button) findViewById(R.id.spinner_day_before_btn);
        if (btnIpjuDayBefore != null) {
            btnIpjuDayBefore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choice index 0 to 5 stands for 1 to 6 months. which + 1 is written to the
                    // button text and tag, and checking the months radio fires its listener, which
                    // records 102. Cancel changes nothing.
                    final String[] items = {"1개월 이내", "2개월 이내", "3개월 이내", "4개월 이내", "5개월 이내", "6개월 이내"};
                    final Button btn = (Button) v;
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setTitle("입주가능일 선택")
                            .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    btn.setText(String.valueOf(which + 1));
                                    btn.setTag(String.valueOf(which + 1));
                                    RadioButton opt_monthlater = (RadioButton) findViewById(R.id.opt_ipju_type_month);
                                    if (opt_monthlater != null) opt_monthlater.setChecked(true);

                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("취소", null);
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }

        /**
         * 입주가능일 - 날짜지정 선택버튼
         */
        Button btnIpjuDayAfter = (Button) findViewById(R.id.spinner_day_after_btn);
        if (btnIpjuDayAfter != null) {
            btnIpjuDayAfter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Button btn = (Button) v;
                    Calendar adddate = Calendar.getInstance();
                    int year = adddate.get(Calendar.YEAR);
                    // The picker opens on today's date. Calendar months are 0-based, hence month +
                    // 1 in the text below.
                    int month = adddate.get(Calendar.MONTH);
                    int day = adddate.get(Calendar.DATE);
                    DatePickerDialog dialog = new DatePickerDialog(v.getContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            RadioButton opt_dateafter = (RadioButton) findViewById(R.id.opt_ipju_type_dayafter);
                            if (opt_dateafter != null) opt_dateafter.setChecked(true);
                            // The date is shown as yyyy-MM-dd with zero padding. Picking a date
                            // also checks the date radio, whose listener records 103.
                            btn.setText(String.format("%04d-%02d-%02d", year, (month + 1), dayOfMonth));
                        }
                    }, year, month, day);
                    dialog.show();
                }
            });
            // The button starts with today's date, so it holds a value even if the picker is never
            // opened.
            Calendar dayafter = Calendar.getInstance(); // 오늘 날짜를 기본값으로 세팅
            btnIpjuDayAfter.setText(String.format("%04d-%02d-%02d", dayafter.get(Calendar.YEAR),
                    dayafter.get(Calendar.MONTH) + 1,
                    dayafter.get(Calendar.DATE)));
        }

        /**
         * 비밀보장고객 정보 - 이름 1 검색하기 버튼
         */
        Button btn_secret_customer_search_1 = findViewById(R.id.secret_customer_search_1);
        if (btn_secret_customer_search_1 != null) {
            btn_secret_customer_search_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText secret_customer_name_box = (EditText) findViewById(R.id.secret_customer_name_1);
                    // The name is trimmed before the search; an empty box still runs the query
                    // with an empty keyword.
                    String customerName = secret_customer_name_box.getText().toString().trim();
                    checkAndQueryCustomerName(1, customerName);
                }
            });
        }
        /**
         * 비밀보장고객 정보 - 이름 2 검색하기 버튼
         */
        Button btn_secret_customer_search_2 = findViewById(R.id.secret_customer_search_2);
        if (btn_secret_customer_search_2 != null) {
            btn_secret_customer_search_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText secret_customer_name_box = (EditText) findViewById(R.id.secret_customer_name_2);
                    String customerName = secret_customer_name_box.getText().toString().trim();
                    checkAndQueryCustomerName(2, customerName);
                }
            });
        }


        /**
         * 접수일, 만료일 버튼 기본값
         */
        Calendar currentDay = Calendar.getInstance(); // 오늘 날짜를 기본값으로 등록 버튼의 날짜를 현재로 세팅
        // The registration date defaults to today and the expiry date to 15 days later, both
        // written as yyyy-MM-dd.
        Button btnRegday = (Button) findViewById(R.id.spinner_day_reg_btn);
        if (btnRegday != null) {
            btnRegday.setText(String.format("%04d-%02d-%02d", currentDay.get(Calendar.YEAR),
                    currentDay.get(Calendar.MONTH) + 1,
                    currentDay.get(Calendar.DATE)));
        }
        // Calendar.add carries over month and year ends, so a date late in a month moves into the
        // next month.
        currentDay.add(Calendar.DATE, 15); // 현재일로부터 15일 이후 일자를 만듬
        Button btnExpireDay = (Button) findViewById(R.id.spinner_day_expire_btn);
        if (btnExpireDay != null) {
            btnExpireDay.setText(String.format("%04d-%02d-%02d", currentDay.get(Calendar.YEAR),
                    currentDay.get(Calendar.MONTH) + 1,
                    currentDay.get(Calendar.DATE)));
        }

        /*
         평단가에 자동 매매가 채우기 기능을 위해 추가된 이벤트 부분.
          - 평:m2 환산 기능 추가.
         */
        final EditText land_area_py = (EditText) findViewById(R.id.txt_detailinfo_land_area_py);
        final EditText land_unit_price = (EditText) findViewById(R.id.txt_detail_info_3_3_unit_price);
        final EditText trade_price = (EditText) findViewById(R.id.txt_detail_info_trade_price);
        if (land_area_py != null && land_unit_price != null && trade_price != null) {
            // When the unit-price box loses focus and the trade price is still empty, the trade
            // price is filled with the area in pyeong times the unit price, cut to a whole number:
            // 100 py at 250.5 gives 25050. Empty or non-numeric inputs throw inside the try and
            // are ignored, leaving the trade price empty.
            land_unit_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    final EditText land_area_py = (EditText) findViewById(R.id.txt_detailinfo_land_area_py);
                    final EditText land_unit_price = (EditText) findViewById(R.id.txt_detail_info_3_3_unit_price);
                    final EditText trade_price = (EditText) findViewById(R.id.txt_detail_info_trade_price);

                    if (! hasFocus) {
                        try {
                            // An existing trade price is never overwritten; only an empty box is
                            // filled.
                            if (trade_price.getText().toString().length() == 0) {
                                trade_price.setText(String.format("%d",
                                        (long)(Double.parseDouble(land_area_py.getText().toString())
                                            * Double.parseDouble(land_unit_price.getText().toString())))
                                );
                                Toast.makeText(context, "매매가 자동계산 (만원 단위 이하 절사)", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
        /**
         * 토지면적정보 - ㎡/평 면적
         */
        final EditText land_area_py2 = (EditText) findViewById(R.id.txt_detailinfo_land_area_py);
        final EditText land_area_meter = (EditText) findViewById(R.id.txt_detailinfo_land_area_meter);
        if (land_area_py2 != null && land_area_meter != null) {
            // Each area pair converts on focus loss. Leaving the pyeong box writes square metres
            // (mode 1), leaving the square-metre box writes pyeong (mode 2), and the box just left
            // is the source.
            land_area_py2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (! hasFocus) {
                        EditText input_m2 = (EditText) findViewById(R.id.txt_detailinfo_land_area_meter);
                        convertAndUpdateAreaUnit(1, (EditText)v, input_m2);
                    }
                }
            });
            land_area_meter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (! hasFocus) {
                        EditText input_py = (EditText)findViewById(R.id.txt_detailinfo_land_area_py);
                        convertAndUpdateAreaUnit(2, (EditText) v, input_py);
                    }
                }
            });
        }

        /**
         * 건물면적정보 - 연면적
         */
        final EditText total_floor_area_py = (EditText) findViewById(R.id.txt_detailinfo_total_floor_area_py);
        final EditText total_floor_area_meter = (EditText) findViewById(R.id.txt_detailinfo_total_floor_area_meter);
        if (total_floor_area_py != null && total_floor_area_meter != null) {
            // Same two-way conversion for the total floor area pair.
            total_floor_area_py.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (! hasFocus) {
                        EditText input_m2 = (EditText) findViewById(R.id.txt_detailinfo_total_floor_area_meter);
                        convertAndUpdateAreaUnit(1, (EditText)v, input_m2);
                    }
                }
            });
            total_floor_area_meter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (! hasFocus) {
                        EditText input_py = (EditText)findViewById(R.id.txt_detailinfo_total_floor_area_py);
                        convertAndUpdateAreaUnit(2, (EditText) v, input_py);
                    }
                }
            });
        }

        /**
         * 건물면적정보 - 층면적
         */
        final EditText floor_area_py = (EditText) findViewById(R.id.txt_detailinfo_floor_area_py);
        final EditText floor_area_meter = (EditText) findViewById(R.id.txt_detailinfo_floor_area_meter);
        if (floor_area_py != null && floor_area_meter != null) {
            // Same two-way conversion for the floor area pair.
            floor_area_py.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (! hasFocus) {
                        EditText input_m2 = (EditText) findViewById(R.id.txt_detailinfo_floor_area_meter);
                        convertAndUpdateAreaUnit(1, (EditText)v, input_m2);
                    }
                }
            });
            floor_area_meter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (! hasFocus) {
                        EditText input_py = (EditText)findViewById(R.id.txt_detailinfo_floor_area_py);
                        convertAndUpdateAreaUnit(2, (EditText) v, input_py);
                    }
                }
            });
        }

        /**
         * 방정보 - 공급면적
         */
        final EditText supply_area_py = (EditText) findViewById(R.id.txt_detailinfo_supply_area_py);
        final EditText supply_area_meter = (EditText) findViewById(R.id.txt_detailinfo_supply_area_meter);
        if (supply_area_py != null && supply_area_meter != null) {
            // Same two-way conversion for the supply area pair. The size reply fills these boxes
            // with setText, which does not trigger the focus listeners.
            supply_area_py.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (! hasFocus) {
                        EditText input_m2 = (EditText) findViewById(R.id.txt_detailinfo_supply_area_meter);
                        convertAndUpdateAreaUnit(1, (EditText)v, input_m2);
                    }
                }
            });
            supply_area_meter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (! hasFocus) {
                        EditText input_py = (EditText)findViewById(R.id.txt_detailinfo_supply_area_py);
                        convertAndUpdateAreaUnit(2, (EditText) v, input_py);
                    }
                }
            });
        }

        /**
         * 방정보 - 전용면적
         */
        final EditText exclusive_area_py = (EditText) findViewById(R.id.txt_detailinfo_exclusive_area_py);
        final EditText exclusive_area_meter = (EditText) findViewById(R.id.txt_detailinfo_exclusive_area_meter);
        if (exclusive_area_py != null && exclusive_area_meter != null) {
            // Same two-way conversion for the exclusive area pair.
            exclusive_area_py.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (! hasFocus) {
                        EditText input_m2 = (EditText) findViewById(R.id.txt_detailinfo_exclusive_area_meter);
                        convertAndUpdateAreaUnit(1, (EditText)v, input_m2);
                    }
                }
            });
            exclusive_area_meter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (! hasFocus) {
                        EditText input_py = (EditText)findViewById(R.id.txt_detailinfo_exclusive_area_py);
                        convertAndUpdateAreaUnit(2, (EditText) v, input_py);
                    }
                }
            });
        }

        /**
         * 공유지분면적
         */
        final EditText land_share_area_py = (EditText) findViewById(R.id.txt_detailinfo_land_share_area_py);
        final EditText land_share_area_meter = (EditText) findViewById(R.id.txt_detailinfo_land_share_area_meter);
        if (land_share_area_py != null && land_share_area_meter != null) {
            // Same two-way conversion for the shared land area pair.
            land_share_area_py.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (! hasFocus) {
                        EditText input_m2 = (EditText) findViewById(R.id.txt_detailinfo_land_share_area_meter);
                        convertAndUpdateAreaUnit(1, (EditText)v, input_m2);
                    }
                }
            });
            land_share_area_meter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (! hasFocus) {
                        EditText input_py = (EditText)findViewById(R.id.txt_detailinfo_land_share_area_py);
                        convertAndUpdateAreaUnit(2, (EditText) v, input_py);
                    }
                }
            });
        }

        /**
         * 버튼-저장
         */
        Button btnSave = (Button) findViewById(R.id.btn_save);
        if (btnSave != null) {
            // All four bottom buttons are handled by this activity's onClick.
            btnSave.setOnClickListener(this);
        }
        /**
         * 버튼-저장후 새로작성
         */
        Button btnSaveAndNew = (Button) findViewById(R.id.btn_save_and_new);
        if (btnSaveAndNew != null) {
            btnSaveAndNew.setOnClickListener(this);
        }

        /**
         * 버튼-저장후 닫기
         */
        Button btnSaveAndClose = (Button) findViewById(R.id.btn_save_and_close);
        if (btnSaveAndClose != null) {
            btnSaveAndClose.setOnClickListener(this);
        }

        /**
         * 버튼-닫기
         */
        Button btnClose = (Button) findViewById(R.id.btn_close);
        if (btnClose != null) {
            btnClose.setOnClickListener(this);
        }

    }

    /**
     * 아파트 상세정보 Layout에 표시하기 위한 함수, msg의 obj 데이터가 전달됩니다.
     *
     * @param danjiData ApartDanjiDetailData, 단지상세정보 데이터
     */
    private void updateApartDanjiDetailInfo(ApartDanjiDetailData danjiData) {
        // Spinner 값 설정
        commonCodeSelSpinner cmmCodeSpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_detailinfo_heat_type);
        // The heating type and fuel spinners get common-code groups MA/40 and MA/41 with the
        // complex's values preselected and placeholder titles.
        if (cmmCodeSpinner != null && danjiData != null) {
            cmmCodeSpinner.setCode_CommonCodeList(0, 1,
                    "MA", "40", 1,
                    danjiData.get_cHeatingType(),
                    "", "난방방식",
                    true, true);
        }

        cmmCodeSpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_detailinfo_heat_fuel);
        if (cmmCodeSpinner != null) {
            cmmCodeSpinner.setCode_CommonCodeList(0, 1,
                    "MA", "41", 1,
                    danjiData.get_cHeatingFuel(),
                    "", "난방연료",
                    true, true);
        }

        EditText link_inputtext = (EditText) findViewById(R.id.txt_detail_info_build_date);
        if (link_inputtext != null && danjiData != null) {
            // The build and move-in month boxes are overwritten with the complex's values.
            link_inputtext.setText(danjiData.get_cBuildMonthly());
        }

        link_inputtext = (EditText) findViewById(R.id.txt_detail_info_enterance_date);
        if (link_inputtext != null && danjiData != null) {
            link_inputtext.setText(danjiData.get_cMoveMonthly());
        }

        // Surrounding info is fetched only after complex details arrive, using the complex code
        // from the reply.
        if (danjiData != null)
            new AsyncGetApartDanjiSurroundInfoTask(danjiData.get_cApartCode()).execute();

        /*
        아파트 정보 중 매물정보와 연계가 되는 데이터 동시에 넣어주기
         */
        _realtyData.setiNaverComplexCd(0);
        // The linked ids are set to 0 and the floor-plan link to empty whenever new complex
        // details arrive.
        _realtyData.setiNaverDongCd(0);
        _realtyData.setiNaverPyCd(0);
        _realtyData.setVcNaverFloorPlanLnkURL("");

        // The complex's PNU, flag and coordinates are written into both the parcel set and the
        // public set, and the map-display flag is turned on. parseFloat throws if the reply
        // carries a non-numeric X or Y.
        _realtyData.setvc_PNU(danjiData.get__PNU());
        _realtyData.setb_Flag(Boolean.parseBoolean(danjiData.get__FLAG()));
        _realtyData.setf_X(Float.parseFloat(danjiData.get__X()));
        _realtyData.setf_Y(Float.parseFloat(danjiData.get__Y()));
        _realtyData.setbMapLocaIndcYN(true);

        _realtyData.setvcPUB_PNU(danjiData.get__PNU());
        _realtyData.setbPUB_FLAG(Boolean.parseBoolean(danjiData.get__FLAG()));
        _realtyData.setfPUB_X(Float.parseFloat(danjiData.get__X()));
        _realtyData.setfPUB_Y(Float.parseFloat(danjiData.get__Y()));
    }

    /**
     * 아파트 주변정보 Layout에 표시하기 위한 함수, msg의 obj 데이터가 전달됩니다.
     *
     * @param data ApartDanjiSurroundDetailData, 단지주변정보 데이터
     */
    private void updateApartDanjiSurroundDetailInfo(ApartDanjiSurroundDetailData data) {
        // Each of the six surrounding-info boxes is overwritten with the reply's text; a null
        // reply leaves them all untouched.
        EditText link_inputtext = (EditText) findViewById(R.id.subway_input);
        if (link_inputtext != null && data != null) {
            link_inputtext.setText(data.getVcSubwayDesc());
        }

        link_inputtext = (EditText) findViewById(R.id.traffic_input);
        if (link_inputtext != null && data != null) {
            link_inputtext.setText(data.getVcTrafficDesc());
        }

        link_inputtext = (EditText) findViewById(R.id.convenient_input);
        if (link_inputtext != null && data != null) {
            link_inputtext.setText(data.getVcAmenitiesDesc());
        }

        link_inputtext = (EditText) findViewById(R.id.edu_input);
        if (link_inputtext != null && data != null) {
            link_inputtext.setText(data.getVcEducationDesc());
        }

        link_inputtext = (EditText) findViewById(R.id.park_input);
        if (link_inputtext != null && data != null) {
            link_inputtext.setText(data.getVcParkDesc());
        }

        link_inputtext = (EditText) findViewById(R.id.hospital_input);
        if (link_inputtext != null && data != null) {
            link_inputtext.setText(data.getVcHospitalDesc());
        }
    }

    /**
     * 아파트 동 정보 Layout에 표시하기 위한 함수, msg의 obj 데이터가 전달됩니다.
     *
     * @param danjiDongData ApartDanjiDongDetailData, 단지동정보 데이터
     */
    private void updateApartDanjiDongDetailInfo(ApartDanjiDongDetailData danjiDongData) {
        // Spinner 값 설정
        commonCodeSelSpinner cmmCodeSpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_detailinfo_direction_type);
        // The direction and entrance-structure spinners get groups MA/38 and MA/39 with the
        // building's values. The top floor and the building name fill their text boxes.
        if (cmmCodeSpinner != null && danjiDongData != null) {
            cmmCodeSpinner.setCode_CommonCodeList(0, 1,
                    "MA", "38", 1,
                    danjiDongData.get_cDirectionType(),
                    "", "방향",
                    true, true);
        }

        cmmCodeSpinner = (commonCodeSelSpinner) findViewById(R.id.spinner_detailinfo_passagewaygate_type);
        if (cmmCodeSpinner != null) {
            cmmCodeSpinner.setCode_CommonCodeList(0, 1,
                    "MA", "39", 1,
                    danjiDongData.get_cPassagewayType(),
                    "", "현관구조",
                    true, true);
        }

        EditText link_inputtext = (EditText) findViewById(R.id.txt_detail_info_total_floor);
        if (link_inputtext != null && danjiDongData != null) {
            link_inputtext.setText(danjiDongData.get_siTopFloor());
        }
        link_inputtext = (EditText) findViewById(R.id.txt_detailinfo_dong_no);
        if (link_inputtext != null && danjiDongData != null) {
            link_inputtext.setText(danjiDongData.get_vcDongName());
        }
    }

    /**
     * 아파트 평형 정보 Layout에 표시하기 위한 함수, msg의 obj 데이터가 전달됩니다.
     *
     * @param danjiPyungData ApartDanjiPyungDetailData, 단지평형정보 데이터
     */
    private void updateApartDanjiPyungDetailInfo(ApartDanjiPyungDetailData danjiPyungData) {
        // Bath and bed counts and both area pairs come from the size reply. These writes use
        // setText, so no focus listener runs and no unit conversion happens.
        EditText txtBathRoomNo = (EditText) findViewById(R.id.txt_detailinfo_bathroom_cnt);
        if (txtBathRoomNo != null && danjiPyungData != null)
            txtBathRoomNo.setText(danjiPyungData.get_siBathroomNo());

        EditText txtBedRoomNo = (EditText) findViewById(R.id.txt_detailinfo_bedroom_cnt);
        if (txtBedRoomNo != null && danjiPyungData != null)
            txtBedRoomNo.setText(danjiPyungData.get_siBedroomNo());

        EditText txtSupplyMeter = (EditText) findViewById(R.id.txt_detailinfo_supply_area_meter);
        if (txtSupplyMeter != null && danjiPyungData != null)
            txtSupplyMeter.setText(danjiPyungData.get_dSupplyAreaMeter());

        EditText txtSupplyPy = (EditText) findViewById(R.id.txt_detailinfo_supply_area_py);
        if (txtSupplyPy != null && danjiPyungData != null)
            txtSupplyPy.setText(danjiPyungData.get_dSupplyAreaPy());

        EditText txtExclusiveMeter = (EditText) findViewById(R.id.txt_detailinfo_exclusive_area_meter);
        if (txtExclusiveMeter != null && danjiPyungData != null)
            txtExclusiveMeter.setText(danjiPyungData.get_dExclusiveAreaMeter());

        EditText txtExclusivePy = (EditText) findViewById(R.id.txt_detailinfo_exclusive_area_py);
        if (txtExclusivePy != null && danjiPyungData != null)
            txtExclusivePy.setText(danjiPyungData.get_dExclusiveAreaPy());
    }

    /**
     * 매물등록 저장버튼 설정 제어하는 함수
     *
     * @param state Boolean, 버튼활성화상태(true), 버튼비활성화상태(false)
     */
    private void setRealtyDataSaveButtonState(Boolean state) {
        // Called with false when a save starts and with true on each path that ends it: a
        // validation failure, a missing account, an upload failure, an add or update failure, or
        // an add or update reply.
        Button btnSave = (Button) findViewById(R.id.btn_save);
        if (btnSave != null)
            btnSave.setEnabled(state);
        Button btnSaveAndNew = (Button) findViewById(R.id.btn_save_and_new);
        if (btnSaveAndNew != null)
            btnSaveAndNew.setEnabled(state);
        Button btnSaveAndClose = (Button) findViewById(R.id.btn_save_and_close);
        if (btnSaveAndClose != null)
            btnSaveAndClose.setEnabled(state);
    }


    @Override
    public void onClick(View v) {
        // The view id decides the action. The three save buttons differ only in the two flags the
        // handler reads after a successful save.
        switch (v.getId()) {
            case R.id.backBtn:
                // The back arrow finishes without setting a result.
                finish();
                break;
            case R.id.btn_close:
                // Close returns RESULT_OK, and updated tells the caller whether any save succeeded
                // on this screen.
                _requestFinish = true;

                Intent iBack = new Intent();
                iBack.putExtra("updated", _bIfDataUpdated);

                setResult(RESULT_OK, iBack);
                finish();
                break;
            case R.id.btn_save:
                _requestFinish = false;
                _requestNewForm = false;
                // Buttons are disabled before the save starts, so another tap cannot start a
                // second save while this one runs.
                setRealtyDataSaveButtonState(false);

                addOrUpdateDataToServer();
                break;
            case R.id.btn_save_and_new:
                _requestFinish = false;
                _requestNewForm = true;
                setRealtyDataSaveButtonState(false);

                addOrUpdateDataToServer();
                break;
            case R.id.btn_save_and_close:
                _requestFinish = true;
                _requestNewForm = false;
                setRealtyDataSaveButtonState(false);

                addOrUpdateDataToServer();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Overrides
     **/
    @Override
    public boolean onKeyDown(int i, KeyEvent event) {

        // Every key returns false without calling super. For the back key, a toast tells the user
        // to close the screen with the close button.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (i == event.KEYCODE_BACK)) {
            Toast.makeText(this, "닫기 버튼을 눌러 창을 닫으십시오.", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return false;
        }
    }

    /**
     * 필수 입력항목을 확인하고 빠진 항목이 있으면 알림창을 띄움
     */
    private Boolean checkNeedToValueField() {
        // Checks required fields on the model after addOrUpdateDataToServer copied the form into
        // it. The first missing field sets the message, and later checks are skipped because each
        // one starts with isValid.
        Boolean isValid = true;
        try {
            int code = Integer.parseInt(_realtyData.getcRletBTpCd());
            String message = "";

            switch (code) {
                // Types 101–105, 117 and 118, the same set for which layoutVisibleUpdate shows the
                // complex area, require a chosen complex.
                case 101: case 102: case 103: case 104: case 105:
                case 117: case 118:
                    if (isValid && _realtyData.getVcComplexCd().length() == 0) {
                        message = "단지 선택이 되지 않았습니다.";
                        isValid = false;
                    }
                    break;
                default:
                    break;
            }

            // Every type needs a feature description, which serves as the listing title.
            if (isValid && _realtyData.getVcFeatureDesc().length() == 0) {
                message = "매물특징(매물제목) 입력이 되지 않았습니다.";
                isValid = false;
            }

            // Only the first missing field is reported, in a dialog that cannot be cancelled.
            if (!isValid) {
                AlertDialog.Builder builderCheck = new AlertDialog.Builder(context);
                builderCheck.setTitle("필수 입력항목 확인")
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alertCheck = builderCheck.create();
                alertCheck.show();
            }
        } catch (Exception e) {

        }
        return isValid;
    }

    /**
     * 사진 업로드 후 매물정보를 서버에 저장(업로드 완료 메시지에서 저장 진행)
     */
    private void addOrUpdateDataToServer() {
        // Starts a save. It needs an account with a nonzero member number, copies the form into
        // the model for the current big type, validates, and then uploads photos. The listing
        // request itself is sent later by the handler, when the upload reports
        // FILE_UPLOAD_COMPLETE_SUCCESS.
        AccountData account = wsCall.getAccount();
        if (account != null && wsCall.getAccount().getMemberSeq() != 0) {
            // Text boxes reach the model only here; spinner and radio choices were written earlier
            // by their listeners.
            _realtyData.setFormControlValueToVariables(this, _realtyData.getcRletBTpCd());
            if (checkNeedToValueField()) {
                _picInfo.doImageUpload(handler, 0L, 1);
            } else {
                setRealtyDataSaveButtonState(true);
            }
            return;
        }
        // Without a logged-in account the buttons are just unlocked and no message is shown.
        setRealtyDataSaveButtonState(true);
    }

    /**
     * Fetches one complex's details by complex code. All the fetch tasks in this class follow the
     * same steps: build the request, call the service, Base64-decode, inflate, read as UTF-8, trim
     * to the XML, parse, and report to the handler from onPostExecute.
     */
    private class AsyncGetApartDanjiInfoTask extends AsyncTask<String, String, Boolean> {

        private final String URL_FILE_NAME = "/LMR.Contents.Service/Controllers/AptSvc.asmx";
        private final String METHOD_NAME = "SelectApartInfo";
        private final String KEY = "COT";

        private String code = "";
        private ApartDanjiDetailData danjiInfo = null;

        public AsyncGetApartDanjiInfoTask(String _code) {
            code = _code;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Success needs both a true result and a parsed object; anything else is posted as the
            // fail code, which the handler ignores.
            if (result && danjiInfo != null) {
                Message msg = new Message();
                msg.what = SELECT_APART_DANJI_INFO_SUCCESS;
                msg.obj = danjiInfo;
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = SELECT_APART_DANJI_INFO_FAIL;
                handler.sendMessage(msg);
            }
        } // end of onPostExecute

        @Override
        protected Boolean doInBackground(String... urls) {
            String[] paramNames = new String[1];
            paramNames[0] = "cApartCode=" + code;

            // Both request building and the network call run on the background thread.
            String xmlString = wsCall.callData_RStyle(METHOD_NAME, paramNames, KEY, true);
            String result = wsCall.callService(xmlString, URL_FILE_NAME, true);
            if (result == null)
                return false;

            // Flag 0 is Base64.DEFAULT.
            byte[] decoded = Base64.decode(result, 0);

            InflaterBreaker breaker = new InflaterBreaker();
            String decodedStr;
            try {
                byte[] decompressed = breaker.decompress(decoded);
                decodedStr = new String(decompressed, "UTF-8");
                String convertedString = "";
                // A reply with no '<', or whose last '>' comes before its first '<', is rejected
                // before substring could throw.
                if (decodedStr.indexOf("<") < 0 || decodedStr.lastIndexOf(">") < decodedStr.indexOf("<")) return false;
                convertedString =
                        decodedStr.substring(decodedStr.indexOf("<"), decodedStr.lastIndexOf(">") + 1);
                // Text outside the outermost tags is cut away, and a doubled opening bracket at
                // the start is collapsed: xx<<Root>a</Root> becomes <Root>a</Root>. Only the first
                // five characters are checked for the doubled bracket.
                String beforeTagStartStr = convertedString.substring(0, 5);
                if (beforeTagStartStr.contains("<<")) { // 맨 첫 태그에 태그문자가 2번 들어간 경우 하나를 지움.
                    convertedString = convertedString.replaceFirst("<<", "<");
                }

                // Parsed with the service key and method name; the cast expects the parser to
                // return ApartDanjiDetailData for this method.
                XMLParserFactory xmlParser = new XMLParserFactory(convertedString);
                danjiInfo = (ApartDanjiDetailData) xmlParser.parse("COT", METHOD_NAME);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (DataFormatException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

    }

    /**
     * 웹서비스에서 아파트 단지 주변정보 가져오기 AsyncTask
     */
    private class AsyncGetApartDanjiSurroundInfoTask extends AsyncTask<String, String, Boolean> {

        private final String URL_FILE_NAME = "/LMR.Contents.Service/Controllers/AptSvc.asmx";
        private final String METHOD_NAME = "GetApartEnvironmentInfo";
        private final String KEY = "COT";

        private String code = "";
        private ApartDanjiSurroundDetailData danjiInfo = null;

        public AsyncGetApartDanjiSurroundInfoTask(String _code) {
            code = _code;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Success posts the data. Failure is posted as a code the handler has no branch for,
            // so it is dropped.
            if (result && danjiInfo != null) {
                Message msg = new Message();
                msg.what = SELECT_APART_DANJI_SURROUND_INFO_SUCCESS;
                msg.obj = danjiInfo;
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = SELECT_APART_DANJI_SURROUND_INFO_FAIL;
                handler.sendMessage(msg);
            }
        } // end of onPostExecute

        @Override
        protected Boolean doInBackground(String... urls) {
            String[] paramNames = new String[1];
            paramNames[0] = "cApartCode=" + code;
            /*
              LMR 웹서비스에 보낼 요청 데이터를 만듭니다.
             */
            String xmlString = wsCall.callData_RStyle(METHOD_NAME, paramNames, KEY, true);
            /*
             LMR 웹서비스로 URL 및 POST 파라미터를 넘기면서 요청합니다.
             */
            String result = wsCall.callService(xmlString, URL_FILE_NAME, true);

            if (result == null)
                return false;

            /*
             응답은 압축된 후 Base64로 인코딩되어 있기 때문에 다시 풀어야 합니다.
             */
            byte[] decoded = Base64.decode(result, 0);
            InflaterBreaker breaker = new InflaterBreaker();

            String decodedStr;
            try {
                byte[] decompressed = breaker.decompress(decoded);
                decodedStr = new String(decompressed, "UTF-8");
                String convertedString = "";
                // Same trimming and doubled-bracket repair as in AsyncGetApartDanjiInfoTask.
                if (decodedStr.indexOf("<") < 0 || decodedStr.lastIndexOf(">") < decodedStr.indexOf("<")) return false;
                convertedString =
                        decodedStr.substring(decodedStr.indexOf("<"), decodedStr.lastIndexOf(">") + 1);
                String beforeTagStartStr = convertedString.substring(0, 5);
                if (beforeTagStartStr.contains("<<")) { // 맨 첫 태그에 태그문자가 2번 들어간 경우 하나를 지움.
                    convertedString = convertedString.replaceFirst("<<", "<");
                }

                XMLParserFactory xmlParser = new XMLParserFactory(convertedString);
                danjiInfo = (ApartDanjiSurroundDetailData) xmlParser.parse("COT", METHOD_NAME);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (DataFormatException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

    }

    /**
     * 웹서비스에서 아파트 동정보 가져오기 AsyncTask
     */
    private class AsyncGetApartDongInfoTask extends AsyncTask<String, String, Boolean> {

        private final String URL_FILE_NAME = "/LMR.Contents.Service/Controllers/AptSvc.asmx";
        private final String METHOD_NAME = "GetApartDongInfo";
        private final String KEY = "COT";
        private String code = "";
        private String dongCode = "";
        private ApartDanjiDongDetailData danjiDongInfo = null;

        /*
         *  동정보 가져오기 웹서비스 연결 쓰레드
         */
        public AsyncGetApartDongInfoTask(String _code, String _dongCode) {
            // The complex code and building sequence are sent as cApartCode and iApartDongSeq.
            code = _code;
            dongCode = _dongCode;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result && danjiDongInfo != null) {
                Message msg = new Message();
                msg.what = SELECT_APART_DONG_INFO_SUCCESS;
                msg.obj = danjiDongInfo;
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = SELECT_APART_DONG_INFO_FAIL;
                handler.sendMessage(msg);
            }

        } // end of onPostExecute

        @Override
        protected Boolean doInBackground(String... urls) {
            String[] paramNames = new String[2];
            paramNames[0] = "cApartCode=" + code;
            paramNames[1] = "iApartDongSeq=" + dongCode;

            /*
             * LMR 웹서비스에 보낼 요청 데이터를 만듭니다.
             */
            String xmlString = wsCall.callData_RStyle(METHOD_NAME, paramNames, KEY, true);

            /*
             * LMR 웹서비스로 URL 및 POST 파라미터를 넘기면서 요청합니다.
             */
            String result = wsCall.callService(xmlString, URL_FILE_NAME, true);

            if (result == null)
                return false;

            /*
             * 응답은 압축된 후 Base64로 인코딩되어 있기 때문에 다시 풀어야 합니다.
             */
            byte[] decoded = Base64.decode(result, 0);
            InflaterBreaker breaker = new InflaterBreaker();

            String decodedStr;
            try {
                byte[] decompressed = breaker.decompress(decoded);
                decodedStr = new String(decompressed, "UTF-8");
                String convertedString = "";
                if (decodedStr.indexOf("<") < 0 || decodedStr.lastIndexOf(">") < decodedStr.indexOf("<")) return false;
                convertedString = decodedStr.substring(decodedStr.indexOf("<"),
                        decodedStr.lastIndexOf(">") + 1);
                String beforeTagStartStr = convertedString.substring(0, 5);
                if (beforeTagStartStr.contains("<<")) { // 맨 첫 태그에 태그문자가 2번 들어간 경우 하나를 지움.
                    convertedString = convertedString.replaceFirst("<<", "<");
                }

                XMLParserFactory xmlParser = new XMLParserFactory(convertedString);
                danjiDongInfo = (ApartDanjiDongDetailData) xmlParser.parse("COT", METHOD_NAME);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (DataFormatException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

    }

    /**
     * 웹서비스에서 평형 정보 가져오기 AsyncTask
     */
    private class AsyncGetApartPyungInfoTask extends AsyncTask<String, String, Boolean> {

        private final String URL_FILE_NAME = "/LMR.Contents.Service/Controllers/AptSvc.asmx";
        private final String METHOD_NAME = "GetApartPyInfo";
        private final String KEY = "COT";
        private String code = "";
        private String pyCode = "";
        private ApartDanjiPyungDetailData danjiPyungInfo = null;

        /*
         *  평형정보 가져오기 웹서비스 연결 쓰레드
         */
        public AsyncGetApartPyungInfoTask(String _code, String _pyCode) {
            // The complex code and size sequence are sent as cApartCode and iApartPySeq.
            code = _code;
            pyCode = _pyCode;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result && danjiPyungInfo != null) {
                Message msg = new Message();
                msg.what = SELECT_APART_PYUNG_INFO_SUCCESS;
                msg.obj = danjiPyungInfo;
                handler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = SELECT_APART_PYUNG_INFO_FAIL;
                handler.sendMessage(msg);
            }
        } // end of onPostExecute

        @Override
        protected Boolean doInBackground(String... urls) {
            String[] paramNames = new String[2];
            paramNames[0] = "cApartCode=" + code;
            paramNames[1] = "iApartPySeq=" + pyCode;

            /*
             * LMR 웹서비스에 보낼 요청 데이터를 만듭니다.
             */
            String xmlString = wsCall.callData_RStyle(METHOD_NAME, paramNames, KEY, true);
            /*
             * LMR 웹서비스로 URL 및 POST 파라미터를 넘기면서 요청합니다.
             */
            String result = wsCall.callService(xmlString, URL_FILE_NAME, true);

            if (result == null)
                return false;

            /*
             * 응답은 압축된 후 Base64로 인코딩되어 있기 때문에 다시 풀어야 합니다.
             */
            byte[] decoded = Base64.decode(result, 0);
            InflaterBreaker breaker = new InflaterBreaker();

            String decodedStr;
            try {
                byte[] decompressed = breaker.decompress(decoded);
                decodedStr = new String(decompressed, "UTF-8");
                String convertedString = "";
                if (decodedStr.indexOf("<") < 0 || decodedStr.lastIndexOf(">") < decodedStr.indexOf("<")) return false;
                convertedString = decodedStr.substring(decodedStr.indexOf("<"),
                        decodedStr.lastIndexOf(">") + 1);
                String beforeTagStartStr = convertedString.substring(0, 5);
                if (beforeTagStartStr.contains("<<")) { // 맨 첫 태그에 태그문자가 2번 들어간 경우 하나를 지움.
                    convertedString = convertedString.replaceFirst("<<", "<");
                }

                XMLParserFactory xmlParser = new XMLParserFactory(convertedString);
                danjiPyungInfo = (ApartDanjiPyungDetailData) xmlParser.parse("COT", METHOD_NAME);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (DataFormatException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }
    }

    /**
     * Builds dialog labels as name(phone), one per customer in list order, so a dialog index is
     * also an index into _customerList.
     */
    private String[] getStringArrayCustomerList() {
        String[] strArray = new String[_customerList.size()];

        for (int i = 0, j = 0; i < _customerList.size(); i++, j++) {
            strArray[j] = String.format("%s(%s)", _customerList.get(i).getName(), _customerList.get(i).getPhoneNumber());
        }

        return strArray;
    }


    /**
     * 엑티비티관련
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Request 1 comes from the gallery screens, 10001 from the
        // album picker and 10002 from the camera; the last two add images to the photo view and
        // refresh its adapter.
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1) {
                    data.getBooleanExtra("updated", false);
                } else if (requestCode == 10001 && resultCode == RESULT_OK) { // 앨범에서 선택한 사진
                    // Each picked URI is added by its string form, in the order the picker
                    // returned them.
                    List<Uri> selected = Matisse.obtainResult(data);
                    for (int i = 0, size = selected.size(); i < size; i++) {
                        _picInfo.addImageFromFile(selected.get(i).toString());
                    }
                    _picInfo.setAdapterRefresh();
                }
                else if (requestCode == 10002 && resultCode == RESULT_OK) { // 카메라로 촬영한 사진
                    _picInfo.addImageFromCamera();
                    _picInfo.setAdapterRefresh();
                }
                break;
        }
    }

    /**
     * 매물에 대한 데이터 서버와의 전송
     */
    private class AsyncAddOrUpdateRealtyDataTask extends AsyncTask<String, String, Boolean> {
        /**
         * Sends the add or update request prepared by the model. The reply is not decoded; its raw
         * text is the listing number.
         */
        private final String URL_FILE_NAME = "/Tong.Realty.Loc.Service/Controllers/LocSellSvc.asmx";

        private final String KEY = "LOC";

        /**
         * The default "0" is replaced only when a reply arrives, and the handler treats 0 as a
         * failed save.
         */
        private String resultLocSeq = "0";
        private String soapMethod = "";
        private String[] soapParams;

        public AsyncAddOrUpdateRealtyDataTask(String methodName, String[] params) {
            soapMethod = methodName;
            soapParams = params;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A null reply counts as failure; any non-null reply is passed to the handler as the
            // listing number.
            if (!result) {
                handler.sendEmptyMessage(REALTY_DATA_ADD_OR_UPDATE_FAIL);
            } else {
                Message msg = new Message();
                msg.what = REALTY_DATA_ADD_OR_UPDATE_SUCCESS;
                msg.obj = resultLocSeq;
                handler.sendMessage(msg);
            }

        } // end of onPostExecute

        @Override
        protected Boolean doInBackground(String... urls) {
            // The method name and parameters were taken from the model on the main thread before
            // this task started.
            String xmlString = wsCall.callData_RStyle(soapMethod, soapParams, KEY, false);
            String result = wsCall.callService(xmlString, URL_FILE_NAME, false);

            if (result == null)
                return false;

            resultLocSeq = result;

            return true;
        }
    }

    /**
     * 서버에서 매물 상세정보 가져오기
     */
    private class AsyncGetRealtyInfoTask extends AsyncTask<String, String, Boolean> {
        /**
         * Fetches a listing's full details through a stored-procedure argument. This task and
         * AsyncGetRealtyInfoMobTask differ only in the procedure name; the handler's edit-mode
         * fetch starts the Mob variant.
         */
        private final String URL_FILE_NAME = "/Tong.Realty.Loc.Service/Controllers/LocSellSvc.asmx";
        private final String METHOD_NAME = "SelectLocalSellDetail";
        private final String KEY = "LOC";

        private String _realtySeq = "";

        public AsyncGetRealtyInfoTask(String realtySeq) {
            super();
            _realtySeq = realtySeq;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The parsed record has already replaced _realtyData on the background thread; success
            // requires that record to be non-null.
            if (result && _realtyData != null) {
                handler.sendEmptyMessage(SELECT_REALTY_DETAIL_INFO_SUCCESS);
            } else {
                handler.sendEmptyMessage(SELECT_REALTY_DETAIL_INFO_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            String[] args = new String[2];

            args[0] = "storedProcedureName=dbo.up_MAM_LOC_SELL_GetAllTypeInfo";
            args[1] = "biLocSellNo="+_realtySeq;

            String xmlString = wsCall.callData_RStyle(METHOD_NAME, args, KEY, false);
            String result = wsCall.callService(xmlString, URL_FILE_NAME, false);

            if (result == null)
                return false;

            byte[] decoded = Base64.decode(result, 0);
            InflaterBreaker breaker = new InflaterBreaker();

            String decodedStr;
            try {
                byte[] decompressed = breaker.decompress(decoded);
                decodedStr = new String(decompressed, "UTF-8");
                String convertedString = "";
                if (decodedStr.indexOf("<") < 0 || decodedStr.lastIndexOf(">") < decodedStr.indexOf("<")) return false;
                convertedString = decodedStr.substring(decodedStr.indexOf("<"), decodedStr.lastIndexOf(">") + 1);
                String beforeTagStartStr = convertedString.substring(0, 5);
                if (beforeTagStartStr.contains("<<")) { // 맨 첫 태그에 태그문자가 2번 들어간 경우 하나를 지움.
                    convertedString = convertedString.replaceFirst("<<", "<");
                }
                XMLParserFactory xmlParser = new XMLParserFactory(convertedString);

                // 단일 매물상세 데이터 가져오기
                _realtyData = (RealtyRegisterData) xmlParser.parse("LOC", METHOD_NAME);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (DataFormatException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }
    }

    /**
     * 서버에서 모바일용 매물 상세정보 가져오기
     */
    private class AsyncGetRealtyInfoMobTask extends AsyncTask<String, String, Boolean> {
        /**
         * Edit-mode fetch. Its parsed record becomes _realtyData, which initLayout_mod then shows.
         */
        private final String URL_FILE_NAME = "/Tong.Realty.Loc.Service/Controllers/LocSellSvc.asmx";
        private final String METHOD_NAME = "SelectLocalSellDetail";
        private final String KEY = "LOC";

        private String _realtySeq = "";

        public AsyncGetRealtyInfoMobTask(String realtySeq) {
            super();
            _realtySeq = realtySeq;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result && _realtyData != null) {
                handler.sendEmptyMessage(SELECT_REALTY_DETAIL_INFO_SUCCESS);
            } else {
                handler.sendEmptyMessage(SELECT_REALTY_DETAIL_INFO_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            String[] args = new String[2];

            // The procedure name and the listing number are passed as two name=value arguments.
            args[0] = "storedProcedureName=dbo.up_MAM_LOC_Mob_SELL_GetAllTypeInfo";
            args[1] = "biLocSellNo="+_realtySeq;

            String xmlString = wsCall.callData_RStyle(METHOD_NAME, args, KEY, false);
            String result = wsCall.callService(xmlString, URL_FILE_NAME, false);

            if (result == null)
                return false;

            byte[] decoded = Base64.decode(result, 0);
            InflaterBreaker breaker = new InflaterBreaker();

            String decodedStr;
            try {
                byte[] decompressed = breaker.decompress(decoded);
                decodedStr = new String(decompressed, "UTF-8");
                String convertedString = "";
                if (decodedStr.indexOf("<") < 0 || decodedStr.lastIndexOf(">") < decodedStr.indexOf("<")) return false;
                convertedString = decodedStr.substring(decodedStr.indexOf("<"), decodedStr.lastIndexOf(">") + 1);
                String beforeTagStartStr = convertedString.substring(0, 5);
                if (beforeTagStartStr.contains("<<")) { // 맨 첫 태그에 태그문자가 2번 들어간 경우 하나를 지움.
                    convertedString = convertedString.replaceFirst("<<", "<");
                }
                XMLParserFactory xmlParser = new XMLParserFactory(convertedString);

                // 단일 매물상세 데이터 가져오기
                _realtyData = (RealtyRegisterData) xmlParser.parse("LOC", METHOD_NAME);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (DataFormatException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }
    }

    /**
     * 생성된 맵좌표를 매물테이블에 저장하기 위한 AsyncTask 선언
     */
    private class AsyncSetSellMapPointInfoTask extends AsyncTask<String, String, Boolean> {
        /**
         * Writes map coordinates for a saved listing. Parcel and public coordinates are geocoded
         * first when the model says they are required, then all ten values are sent.
         */
        private final String URL_FILE_NAME = "/Tong.Realty.Loc.Service/Controllers/LocSellSvc.asmx";
        private final String METHOD_NAME = "SetSellMapPointInfo";
        private final String KEY = "LOC";

        /**
         * The listing number comes from the add or update reply, not from the model.
         */
        private long _realtySeq = 0;

        public AsyncSetSellMapPointInfoTask(long realtySeq) {
            super();
            _realtySeq = realtySeq;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                handler.sendEmptyMessage(REALTY_DATA_MAP_POS_UPDATE_SUCCESS);
            } else {
                handler.sendEmptyMessage(REALTY_DATA_MAP_POS_UPDATE_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            // Parcel coordinates come from the PNU. A null point keeps the previous X, Y and flag.
            if (_realtyData.getRequiredFlagMapXYDetailAddress()) { //좌표정보가 지번에 대한 지오코드 데이터임
                GPoint point = _realtyData.getMapXYFromPNU(wsCall, _realtyData.getvcvc_PNU());
                if (point != null) {
                    _realtyData.setf_X(point.getX());
                    _realtyData.setf_Y(point.getY());
                    _realtyData.setb_Flag(true);
                }
            }

            // Public coordinates come from the area code in vcPUB_PNU and are handled the same
            // way.
            if (_realtyData.getRequiredFlagMapXYPublicAddress()) { //좌표정보가 행정동에 대한 지오코드 데이터임
                GPoint point = _realtyData.getMapXYFromHBCode(wsCall, _realtyData.getvcPUB_PNU());
                if (point != null) {
                    _realtyData.setfPUB_X(point.getX());
                    _realtyData.setfPUB_Y(point.getY());
                    _realtyData.setbPUB_FLAG(true);
                }
            }

            // Ten name=value pairs. Booleans and floats are rendered by string concatenation, for
            // example b_FLAG=true and f_X=1.5.
            String[] args = {
                    "biLocSellNo=" + _realtySeq,
                    "vc_PNU=" + _realtyData.getvcvc_PNU(),
                    "b_FLAG=" + _realtyData.getb_Flag(),
                    "f_X=" + _realtyData.getf_X(),
                    "f_Y=" + _realtyData.getf_Y(),
                    "bMapLocaIndcYN=" + _realtyData.getbMapLocaIndcYN(),
                    "vcPUB_PNU=" + _realtyData.getvcPUB_PNU(),
                    "bPUB_FLAG=" + _realtyData.getbPUB_FLAG(),
                    "fPUB_X=" + _realtyData.getfPUB_X(),
                    "fPUB_Y=" + _realtyData.getfPUB_Y()
            };

            String xmlString = wsCall.callData_RStyle(METHOD_NAME, args, KEY, false);
            String result = wsCall.callService(xmlString, URL_FILE_NAME, false);

            // Only the reply "0" counts as success here, unlike the add task, where 0 means a
            // failed save.
            if (result == null || !result.equals("0")) return false;
            return true;
        }
    }


    /**
     * Gallery 관련
     */
    private void initGallery() {
        // Builds a Gallery over photoList, shows the photo count in the header and routes taps.
        // The allView item opens the gallery screen with the full list, the add_photo item and the
        // camera button open it in pic_photo mode, and any other item opens the full-size viewer.
        // The gallery screens use request code 1.
        Gallery gallery = (Gallery) findViewById(R.id.gallery);

        galleryAdapter = new GalleryAdapter(R.layout.gallery_item, RealtyDataAddActivity.this, photoList);
        gallery.setAdapter(galleryAdapter);

        TextView header = (TextView) findViewById(R.id.gallery_header);
        // The header count reflects the adapter when this method runs.
        header.setText("사진 (" + galleryAdapter.getCount() + ")");

        ImageButton btnImageAddButton = findViewById(R.id.btnAddFromCamera);
        if (btnImageAddButton != null) {
            btnImageAddButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RealtyDataAddActivity.this, RealtyGalleryActivity.class);
                    intent.putExtra("title", _realtyData.getVcFeatureDesc());
                    intent.putExtra("realtySeq", _realtyData.getBiLocSellNo());
                    intent.setAction("pic_photo");
                    startActivityForResult(intent, 1);
                }
            });
        }


        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                PhotoData item = (PhotoData) galleryAdapter.getItem(position);

                // The special items are told apart by their link text, allView or add_photo; every
                // other link is treated as a photo address.
                if (item.getPhotoLink().equals("allView")) {
                    Intent intent = new Intent(RealtyDataAddActivity.this, RealtyGalleryActivity.class);
                    intent.putParcelableArrayListExtra("photoList", photoList);
                    intent.putExtra("title", _realtyData.getVcFeatureDesc());
                    intent.putExtra("realtySeq", _realtyData.getBiLocSellNo());
                    startActivityForResult(intent, 1);

                } else if (item.getPhotoLink().equals("add_photo")) {
                    Intent intent = new Intent(RealtyDataAddActivity.this, RealtyGalleryActivity.class);
                    intent.putExtra("title", _realtyData.getVcFeatureDesc());
                    intent.putExtra("realtySeq", _realtyData.getBiLocSellNo());
                    intent.setAction("pic_photo");
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(RealtyDataAddActivity.this, FullImageViewActivity.class);
                    intent.putExtra("title", _realtyData.getVcFeatureDesc());
                    intent.putExtra("photoLink", item.getPhotoLink());
                    // where=internet tells the viewer that the link is remote.
                    intent.putExtra("where", "internet");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows or hides every detail section for one big-type code. Each block switches on the code
     * and sets VISIBLE or GONE, and a few blocks also change field titles, so calling it again
     * resets the layout for a new type. Per initLayout_add, 116 is the land type, and 120 is the
     * type that disables the trade radios.
     */
    private void layoutVisibleUpdate(final String iRletBTpCd) {
        // A non-numeric code throws NumberFormatException before any view changes.
        final int code = Integer.parseInt(iRletBTpCd);

        LinearLayout lay_trade_type_select_area = (LinearLayout) findViewById(R.id.ll_trade_type_select_area);
        if (lay_trade_type_select_area != null) {
            // The trade type and region areas are shown for every type.
            lay_trade_type_select_area.setVisibility(View.VISIBLE);
        }
        LinearLayout lay_hb_code_select = (LinearLayout) findViewById(R.id.ll_hbcode_select_area);
        if (lay_hb_code_select != null) {
            lay_hb_code_select.setVisibility(View.VISIBLE);
        }
        LinearLayout lay_apart_danji_select = (LinearLayout) findViewById(R.id.ll_apart_danji_select_area);
        if (lay_apart_danji_select != null) {
            // The complex-selection area is shown for 101–105, 117 and 118, the same set for which
            // checkNeedToValueField requires a complex.
            switch (code) {
                case 101: case 102: case 103: case 104: case 105:
                case 117: case 118:
                    lay_apart_danji_select.setVisibility(View.VISIBLE);
                    break;
                default:
                    lay_apart_danji_select.setVisibility(View.GONE);
                    break;
            }
        }

        LinearLayout ll_detail_address = (LinearLayout) findViewById(R.id.ll_detail_address_area);
        if (ll_detail_address != null) {
            // The detail address and detail-type rows are hidden for those same complex types and
            // shown for all others.
            switch (code) {
                case 101: case 102: case 103: case 104: case 105:
                    ll_detail_address.setVisibility(View.GONE);
                    break;
                case 117: case 118:
                    ll_detail_address.setVisibility(View.GONE);
                    break;
                default:
                    ll_detail_address.setVisibility(View.VISIBLE);
                    break;
            }
        }

        LinearLayout ll_realty_detail_type = (LinearLayout) findViewById(R.id.ll_detail_info_realty_detail_type);
        if (ll_realty_detail_type != null) {
            switch (code) {
                case 101: case 102: case 103: case 104: case 105:
                    ll_realty_detail_type.setVisibility(View.GONE);
                    break;
                case 117: case 118:
                    ll_realty_detail_type.setVisibility(View.GONE);
                    break;
                default:
                    ll_realty_detail_type.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The pre-sale right row is shown for the complex types only.
        LinearLayout ll_bunyangkwon = findViewById(R.id.ll_detail_info_1_bunyangkwon);
        if (ll_bunyangkwon != null) {
            switch (code) {
                case 101: case 102: case 103: case 104: case 105:
                    ll_bunyangkwon.setVisibility(View.VISIBLE);
                    break;
                case 117: case 118:
                    ll_bunyangkwon.setVisibility(View.VISIBLE);
                    break;
                default:
                    ll_bunyangkwon.setVisibility(View.GONE);
                    break;
            }
        }

        LinearLayout ll_house_name = (LinearLayout) findViewById(R.id.ll_detail_info_house_name);
        TextView tv_house_name = (TextView) findViewById(R.id.txt_detailinfo_house_name_field_title);
        // The house-name row is shown only when the code has a title: 120, 110, or 111 to 114.
        // Other codes hide it.
        if (ll_house_name != null && tv_house_name != null) {
            String fieldTitleStr = "";
            switch (code) {
                case 120:
                    fieldTitleStr = "재개발구역명";
                    break;
                case 110:
                    fieldTitleStr = "상가  이름";
                    break;
                case 111: case 112: case 113: case 114:
                    fieldTitleStr = "건물  이름";
                    break;
            }
            if (fieldTitleStr.length() > 0) {
                tv_house_name.setText(fieldTitleStr);
                ll_house_name.setVisibility(View.VISIBLE);
            } else {
                ll_house_name.setVisibility(View.GONE);
            }
        }

        LinearLayout reconstructStep = findViewById(R.id.ll_detail_info_reconstruct_step);
        if (reconstructStep != null) {
            // Reconstruction step, evaluation price and both standard price rows appear only for
            // 120.
            reconstructStep.setVisibility((code == 120) ? View.VISIBLE : View.GONE);
        }
        LinearLayout ll_land_area = findViewById(R.id.ll_detail_info_land_area);
        if (ll_land_area != null) {
            // The land-area row uses the title 대지  면적 for building types; for 116 the same row is
            // titled 면적.
            switch (code) {
                case 106: case 107: case 108:
                case 112: case 113: case 114:
                case 120: case 119:
                case 901:
                    ll_land_area.setVisibility(View.VISIBLE);
                    TextView tv_title = (TextView)findViewById(R.id.tv_detail_info_land_area_title);
                    tv_title.setText("대지  면적");
                    break;
                case 116: //토지/임야
                    ll_land_area.setVisibility(View.VISIBLE);
                    TextView tv_title2 = (TextView)findViewById(R.id.tv_detail_info_land_area_title);
                    tv_title2.setText("면적");
                    break;
                default:
                    ll_land_area.setVisibility(View.GONE);
                    break;
            }
        }

        // Total floor area is shown for 113, 114 and 119; building area for 106–108, 112–114, 119,
        // 120 and 901.
        LinearLayout ll_floor_total_area = findViewById(R.id.ll_detail_info_floor_total_area);
        if (ll_floor_total_area != null) {
            switch (code) {
                case 113: case 114: case 119:
                    ll_floor_total_area.setVisibility(View.VISIBLE);
                    break;
                default:
                    ll_floor_total_area.setVisibility(View.GONE);
                    break;
            }
        }

        LinearLayout ll_build_area = findViewById(R.id.ll_detail_info_build_area);
        if (ll_build_area != null) {
            switch (code) {
                case 106: case 107: case 108:
                case 112: case 113: case 114:
                case 119: case 120:
                case 901:
                    ll_build_area.setVisibility(View.VISIBLE);
                    break;
                default:
                    ll_build_area.setVisibility(View.GONE);
                    break;
            }
        }

        // Supply and exclusive area rows share most codes, and 113 shows the exclusive area only.
        // The shared land area row is for 109 alone.
        LinearLayout ll_supply_area = findViewById(R.id.ll_detail_info_supply_area);
        if (ll_supply_area != null) {
            switch (code) {
                case 101: case 102: case 103: case 104: case 105:
                case 109: case 110: case 111:
                case 117: case 118: case 119:
                    ll_supply_area.setVisibility(View.VISIBLE);
                    break;
                default:
                    ll_supply_area.setVisibility(View.GONE);
                    break;
            }
        }

        LinearLayout ll_exclusive_area = findViewById(R.id.ll_detail_info_exclusive_area);
        if (ll_exclusive_area != null) {
            switch (code) {
                case 101: case 102: case 103: case 104: case 105:
                case 109: case 110: case 111: case 113:
                case 117: case 118: case 119:
                    ll_exclusive_area.setVisibility(View.VISIBLE);
                    break;
                default:
                    ll_exclusive_area.setVisibility(View.GONE);
                    break;
            }
        }

        LinearLayout ll_land_share_area = findViewById(R.id.ll_detail_info_land_share_area);
        if (ll_land_share_area != null) {
            switch (code) {
                case 109:
                    ll_land_share_area.setVisibility(View.VISIBLE);
                    break;
                default:
                    ll_land_share_area.setVisibility(View.GONE);
                    break;
            }
        }

        // Pre-sale and premium price rows are shown for 101–105 and 118.
        LinearLayout ll_bunyang_price = findViewById(R.id.ll_detail_info_bunyang_price);
        if (ll_bunyang_price != null) {
            switch (code) {
                case 118:
                    ll_bunyang_price.setVisibility(View.VISIBLE);
                    break;
                case 101: case 102: case 103: case 104: case 105:
                    ll_bunyang_price.setVisibility(View.VISIBLE);
                    break;
                default:
                    ll_bunyang_price.setVisibility(View.GONE);
                    break;
            }
        }

        LinearLayout ll_premium_price = findViewById(R.id.ll_detail_info_premium_price);
        if (ll_premium_price != null) {
            switch (code) {
                case 118:
                    ll_premium_price.setVisibility(View.VISIBLE);
                    break;
                case 101: case 102: case 103: case 104: case 105:
                    ll_premium_price.setVisibility(View.VISIBLE);
                    break;
                default:
                    ll_premium_price.setVisibility(View.GONE);
                    break;
            }
        }

        // The unit-price row that feeds the automatic trade price is shown only for 116.
        LinearLayout ll_body_price_per_unit_price = findViewById(R.id.ll_detail_info_3_3_unit_price);
        if (ll_body_price_per_unit_price != null) {
            switch (code) {
                case 116:
                    ll_body_price_per_unit_price.setVisibility(View.VISIBLE);
                    break;
                default:
                    ll_body_price_per_unit_price.setVisibility(View.GONE);
                    break;
            }
        }

        // All four price rows are made visible here for every type; the trade radio listener then
        // hides those that do not fit the trade code.
        LinearLayout ll_body_price = findViewById(R.id.ll_detail_info_trade_price);
        if (ll_body_price != null) {
            ll_body_price.setVisibility(View.VISIBLE);
        }

        LinearLayout ll_eval_price = findViewById(R.id.ll_detail_info_eval_price);
        if (ll_eval_price != null) {
            ll_eval_price.setVisibility((code == 120) ? View.VISIBLE : View.GONE);
        }

        LinearLayout ll_country_land_price = findViewById(R.id.ll_detail_info_standard_land_price);
        if (ll_country_land_price != null) {
            ll_country_land_price.setVisibility((code == 120) ? View.VISIBLE : View.GONE);
        }

        LinearLayout ll_country_house_price = findViewById(R.id.ll_detail_info_standard_house_price);
        if (ll_country_house_price != null) {
            ll_country_house_price.setVisibility((code == 120) ? View.VISIBLE : View.GONE);
        }

        LinearLayout ll_deposit_price = findViewById(R.id.ll_detail_info_finance_price);
        if (ll_deposit_price != null) {
            ll_deposit_price.setVisibility(View.VISIBLE);
        }

        LinearLayout ll_monthly_price = findViewById(R.id.ll_detail_info_deposit_price);
        if (ll_monthly_price != null) {
            ll_monthly_price.setVisibility(View.VISIBLE);
        }

        LinearLayout ll_monthly_price2 = findViewById(R.id.ll_detail_info_monthly_price);
        if (ll_monthly_price2 != null) {
            ll_monthly_price2.setVisibility(View.VISIBLE);
        }

        // The business premium row is shown for 110 and 111 only; the monthly management fee row
        // for 110, 111 and 119.
        LinearLayout ll_body_price2 = findViewById(R.id.ll_detail_info_business_premium_price);
        if (ll_body_price2 != null) {
            switch (code) {
                case 111: case 110:
                    ll_body_price2.setVisibility(View.VISIBLE);
                    break;
                default:
                    ll_body_price2.setVisibility(View.GONE);
                    break;
            }
        }

        LinearLayout ll_monthly_manage_price = findViewById(R.id.ll_detail_info_monthly_management_price);
        if (ll_monthly_manage_price != null) {
            switch (code) {
                case 110: case 111:
                case 119:
                    ll_monthly_manage_price.setVisibility(View.VISIBLE);
                    break;
                default:
                    ll_monthly_manage_price.setVisibility(View.GONE);
                    break;
            }
        }

        // The building and unit number row is shown for the complex types except 118, plus 110.
        LinearLayout ll_dong_ho = findViewById(R.id.ll_detail_info_dong_ho_no);
        if (ll_dong_ho != null) {
            switch (code) {
                case 101: case 102: case 103: case 104: case 105:
                case 117: case 110:
                    ll_dong_ho.setVisibility(View.VISIBLE);
                    break;
                default:
                    ll_dong_ho.setVisibility(View.GONE);
                    break;
            }
        }

        LinearLayout ll_floor = findViewById(R.id.ll_detail_info_floor);
        LinearLayout ll_floor_specify = findViewById(R.id.ll_detail_info_floor_specify_no);
        LinearLayout ll_floor_total = findViewById(R.id.ll_detail_info_floor_total_no);
        LinearLayout ll_floor_under_upper = findViewById(R.id.ll_detail_info_under_upper_floor_no);
        LinearLayout ll_upper_floor_each = findViewById(R.id.ll_detail_info_upper_floor_each_item);

        // The floor section is hidden for 112–114 and for any code not listed. The floor-count
        // rows below are set separately from it.
        if (ll_floor != null) {
            switch (code) {
                case 901:
                case 101: case 102: case 103: case 104: case 105:
                case 106: case 107:
                case 108:
                case 109: case 110: case 111:
                case 117: case 118: case 119: case 120:
                case 115:
                    ll_floor.setVisibility(View.VISIBLE);
                    break;
                case 112: case 113: case 114:
                default:
                    ll_floor.setVisibility(View.GONE);
                    break;
            }
        }

        // The total floor count is hidden only for 108, and the specific floor row only for 106
        // and 107.
        if (ll_floor_total != null) {
            switch (code) {
                case 108:
                    ll_floor_total.setVisibility(View.GONE);
                    break;
                default:
                    ll_floor_total.setVisibility(View.VISIBLE);
                    break;

            }
        }
        if (ll_floor_specify != null) {
            switch (code) {
                case 106: case 107:
                    ll_floor_specify.setVisibility(View.GONE);
                    break;
                default:
                    ll_floor_specify.setVisibility(View.VISIBLE);
                    break;
            }
        }

            // The basement and upper floor count row is shown for 108, 112–114 and 901; the
            // per-floor row only for 901.
            if (ll_floor_under_upper != null) {
                switch (code) {
                    case 108:
                    case 901:
                        ll_floor_under_upper.setVisibility(View.VISIBLE);
                        break;
                    case 112: case 113: case 114:
                        ll_floor_under_upper.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_floor_under_upper.setVisibility(View.GONE);
                        break;
                }
            }

            if (ll_upper_floor_each != null) {
                switch (code) {
                    case 901:
                        ll_upper_floor_each.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_upper_floor_each.setVisibility(View.GONE);
                        break;
                }
            }

            LinearLayout ll_total_ho = findViewById(R.id.ll_detail_info_total_ho_no);
            if (ll_total_ho != null) {
                switch (code) {
                    case 901:
                        ll_upper_floor_each.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_upper_floor_each.setVisibility(View.GONE);
                        break;
                }
            }

            // The total-unit row's title and unit word depend on the code; for example 106 gives
            // 총가구수 and 가구, and 114 gives 총객실수 and 호실. Codes without a title hide the row.
            LinearLayout ll_total_ho2 = findViewById(R.id.ll_detail_info_total_ho_no);
            if (ll_total_ho2 != null) {
                TextView ti_total_title = (TextView) findViewById(R.id.txt_detail_info_total_ho_no_field_title);
                TextView ti_total_title_value = (TextView) findViewById(R.id.txt_detail_info_total_ho_no_value_title);
                String fieldTitleStr2 = "", valueTitleStr2 = "";
                switch (code) {
                    case 106: case 107:
                        fieldTitleStr2 = "총가구수";
                        valueTitleStr2 = "가구";
                        break;
                    case 108:
                    case 112: case 113:
                        fieldTitleStr2 = "총점포(원룸)수";
                        valueTitleStr2 = "호실";
                        break;
                    case 109:
                        fieldTitleStr2 = "총세대수";
                        valueTitleStr2 = "세대";
                        break;
                    case 114:
                        fieldTitleStr2 = "총객실수";
                        valueTitleStr2 = "호실";
                        break;
                    case 119:
                        fieldTitleStr2 = "총세대수";
                        valueTitleStr2 = "세대";
                        break;
                }
                if (fieldTitleStr2.length() > 0) {
                    ti_total_title.setText(fieldTitleStr2);
                    ti_total_title_value.setText(valueTitleStr2);
                    ll_total_ho2.setVisibility(View.VISIBLE);
                } else {
                    ll_total_ho2.setVisibility(View.GONE);
                }
            }

            // The rebuild-hope row is shown only for 120.
            final LinearLayout ll_rebuild_hope_area = (LinearLayout) findViewById(R.id.ll_detail_info_rebuild_hope_area);
            if (ll_rebuild_hope_area != null) {
                if (iRletBTpCd.equals("120")) {
                    ll_rebuild_hope_area.setVisibility(View.VISIBLE);
                }
                else {
                    ll_rebuild_hope_area.setVisibility(View.GONE);
                }
            }
            final LinearLayout ll_contract_area = (LinearLayout) findViewById(R.id.ll_detail_info_contract_area);
            if (ll_contract_area != null) {
                switch (code) {
                    case 117: case 118:
                        ll_contract_area.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_contract_area.setVisibility(View.GONE);
                        break;
                }
            }

            // The parking count row is shown for the listed building types. The default branch has
            // no break, but it is the last branch.
            final LinearLayout ll_parking_no = (LinearLayout) findViewById(R.id.ll_detail_info_parking_no);
            if (ll_parking_no != null) {
                switch (code) {
                    case 901: case 119: case 110: case 109: case 108: case 114: case 113: case 112: case 111: case 107: case 106: case 115:
                        ll_parking_no.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_parking_no.setVisibility(View.GONE);
                }
            }
            // The usage row appears only for 901, with the title 현재용도.
            final LinearLayout ll_usage_area = (LinearLayout) findViewById(R.id.ll_detail_info_recommended_usage);
            if (ll_usage_area != null) {
                String usageTitle = "";
                switch (code) {
                    case 901:
                        usageTitle = "현재용도";
                        break;
                    default:
                        break;
                }
                if (usageTitle.length() > 0) {
                    final TextView tx_usage_title = (TextView) findViewById(R.id.txt_detail_info_usage_title);
                    if (tx_usage_title != null) tx_usage_title.setText(usageTitle);

                    ll_usage_area.setVisibility(View.VISIBLE);
                } else {
                    ll_usage_area.setVisibility(View.GONE);
                }
            }
            // Several sections are always hidden by this method, whatever the code, including the
            // one-room style, rebuild plan, factory usage, electric power and category rows.
            final LinearLayout rll_1_room_style = (LinearLayout) findViewById(R.id.ll_detail_info_1_room_style);
            if (rll_1_room_style != null) {
                rll_1_room_style.setVisibility(View.GONE);
            }
            // The officetel usage row is for 118 only, and the floor type row for 117–119.
            final LinearLayout rll_officetel_usage = (LinearLayout) findViewById(R.id.ll_detail_info_officetel_usage_type);
            if (rll_officetel_usage != null) {
                switch (code) {
                    case 118:
                        rll_officetel_usage.setVisibility(View.VISIBLE);
                        break;
                    default:
                        rll_officetel_usage.setVisibility(View.GONE);
                        break;
                }
            }
            final LinearLayout ll_floor_type = (LinearLayout) findViewById(R.id.ll_detail_info_floor_type);
            if (ll_floor_type != null) {
                switch (code) {
                    case 117: case 118: case 119:
                        ll_floor_type.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_floor_type.setVisibility(View.GONE);
                        break;
                }
            }
            final LinearLayout ll_rebuild_plan_area = (LinearLayout) findViewById(R.id.ll_detail_info_rebuild_plan_area);
            if (ll_rebuild_plan_area != null) {
                ll_rebuild_plan_area.setVisibility(View.GONE);
            }
            // The advertised floor row is shown for 101–105, 117 and 118; the architecture row for
            // 115 only.
            final LinearLayout ll_ad_floor_no = (LinearLayout) findViewById(R.id.ll_detail_info_ad_floor_no);
            if (ll_ad_floor_no != null) {
                switch (code) {
                    case 117: case 118:
                        ll_ad_floor_no.setVisibility(View.VISIBLE);
                        break;
                    case 101: case 102: case 103: case 104: case 105:
                        ll_ad_floor_no.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_ad_floor_no.setVisibility(View.GONE);
                        break;
                }
            }
            final LinearLayout ll_architecture = (LinearLayout) findViewById(R.id.ll_detail_info_architecture);
            if (ll_architecture != null) {
                switch (code) {
                    case 115:
                        ll_architecture.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_architecture.setVisibility(View.GONE);
                        break;
                }
            }
            final LinearLayout ll_1_room_type = (LinearLayout) findViewById(R.id.ll_detail_info_1_room_type);
            if (ll_1_room_type != null) {
                switch (code) {
                    case 119:
                        ll_1_room_type.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_1_room_type.setVisibility(View.GONE);
                        break;
                }
            }
            // The direction row covers the residential and mixed types listed, plus 901; the room
            // row the same set except 114 and 901.
            final LinearLayout ll_nabbu_area = (LinearLayout) findViewById(R.id.ll_detail_info_dir);
            if (ll_nabbu_area != null) {
                switch (code) {
                    case 901: case 114: case 109: case 108: case 107: case 106: case 119: case 118: case 117: case 105: case 104: case 103: case 102: case 101:
                        ll_nabbu_area.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_nabbu_area.setVisibility(View.GONE);
                        break;
                }
            }
            final LinearLayout ll_factory = (LinearLayout) findViewById(R.id.ll_detail_info_factory_usage);
            if (ll_factory != null) {
                ll_factory.setVisibility(View.GONE);
            }
            final LinearLayout ll_powers = (LinearLayout) findViewById(R.id.ll_detail_info_eletric_power);
            if (ll_powers != null) {
                ll_powers.setVisibility(View.GONE);
            }
            final LinearLayout ll_entrance = (LinearLayout) findViewById(R.id.ll_detail_info_entrance);
            if (ll_entrance != null) {
                switch (code) {
                    case 117: case 118:
                        ll_entrance.setVisibility(View.VISIBLE);
                        break;
                    case 101: case 102: case 103: case 104: case 105:
                        ll_entrance.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_entrance.setVisibility(View.GONE);
                        break;
                }
            }
            final LinearLayout ll_room = (LinearLayout) findViewById(R.id.ll_detail_info_room);
            if (ll_room != null) {
                switch (code) {
                    case 109: case 108: case 107: case 106: case 119: case 118: case 117: case 105: case 104: case 103: case 102: case 101:
                        ll_room.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_room.setVisibility(View.GONE);
                        break;
                }
            }
            final LinearLayout ll_current_category = (LinearLayout) findViewById(R.id.ll_detail_info_current_category);
            if (ll_current_category != null) {
                ll_current_category.setVisibility(View.GONE);
            }
            final LinearLayout ll_suggest_category = (LinearLayout) findViewById(R.id.ll_detail_info_suggest_category);
            if (ll_suggest_category != null) {
                ll_suggest_category.setVisibility(View.GONE);
            }
            // Heating type is hidden for 106–111, 115, 116 and 120 and shown otherwise. Heating
            // fuel is hidden for 110, 111, 114–116 and 120.
            final LinearLayout ll_heat_type = (LinearLayout) findViewById(R.id.ll_detail_info_heat_type);
            if (ll_heat_type != null) {
                switch (code) {
                    case 115: case 116:
                        ll_heat_type.setVisibility(View.GONE);
                        break;
                    case 107: case 108:
                    case 109: case 110: case 111: case 106:
                        ll_heat_type.setVisibility(View.GONE);
                        break;
                    case 120:
                        ll_heat_type.setVisibility(View.GONE);
                        break;
                    default:
                        ll_heat_type.setVisibility(View.VISIBLE);
                        break;
                }
            }
            final LinearLayout ll_heat_fuel = (LinearLayout) findViewById(R.id.ll_detail_info_heat_fuel);
            if (ll_heat_fuel != null) {
                switch (code) {
                    case 116: case 115: case 114:
                        ll_heat_fuel.setVisibility(View.GONE);
                        break;
                    case 110: case 111:
                        ll_heat_fuel.setVisibility(View.GONE);
                        break;
                    case 120:
                        ll_heat_fuel.setVisibility(View.GONE);
                        break;
                    default:
                        ll_heat_fuel.setVisibility(View.VISIBLE);
                        break;
                }
            }
            // Cooling, security and other facility rows share 117–119, and cooling, security and
            // others add 112 and 113; security and others also add 901. Living facilities are for
            // 117–119 only.
            final LinearLayout ll_cooling_facility = (LinearLayout) findViewById(R.id.ll_detail_info_cooling_facility);
            if (ll_cooling_facility != null) {
                switch (code) {
                    case 112: case 113:
                        ll_cooling_facility.setVisibility(View.VISIBLE);
                        break;
                    case 117: case 118: case 119:
                        ll_cooling_facility.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_cooling_facility.setVisibility(View.GONE);
                        break;
                }
            }
            final LinearLayout ll_living_facility = (LinearLayout) findViewById(R.id.ll_detail_info_living_facility);
            if (ll_living_facility != null) {
                switch (code) {
                    case 117: case 118: case 119:
                        ll_living_facility.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_living_facility.setVisibility(View.GONE);
                        break;
                }
            }
            final LinearLayout ll_security_facility = (LinearLayout) findViewById(R.id.ll_detail_info_security_facility);
            if (ll_security_facility != null) {
                switch (code) {
                    case 112: case 113: case 901:
                        ll_security_facility.setVisibility(View.VISIBLE);
                        break;
                    case 117: case 118: case 119:
                        ll_security_facility.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_security_facility.setVisibility(View.GONE);
                        break;
                }
            }
            final LinearLayout ll_etc_facility = (LinearLayout) findViewById(R.id.ll_detail_info_etc_facility);
            if (ll_etc_facility != null) {
                switch (code) {
                    case 112: case 113: case 901:
                        ll_etc_facility.setVisibility(View.VISIBLE);
                        break;
                    case 117: case 118: case 119:
                        ll_etc_facility.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_etc_facility.setVisibility(View.GONE);
                        break;
                }
            }
            // The build date is hidden for 116 and 120. The move-in date is shown for 101–105 and
            // 117–119.
            final LinearLayout ll_build_date = (LinearLayout) findViewById(R.id.ll_detail_info_build_date);
            if (ll_build_date != null) {
                switch (code) {
                    case 116: case 120:
                        ll_build_date.setVisibility(View.GONE);
                        break;
                    default:
                        ll_build_date.setVisibility(View.VISIBLE);
                        break;
                }
            }
            final LinearLayout ll_enterance_date = (LinearLayout) findViewById(R.id.ll_detail_info_entrance_date);
            if (ll_enterance_date != null) {
                switch (code) {
                    case 119: case 118: case 117: case 105: case 104: case 103: case 102: case 101:
                        ll_enterance_date.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_enterance_date.setVisibility(View.GONE);
                        break;
                }
            }
            final LinearLayout ll_bunyangkwon_type = (LinearLayout) findViewById(R.id.ll_detail_info_bunyangkwon_type);
            if (ll_bunyangkwon_type != null) {
                ll_bunyangkwon_type.setVisibility(View.GONE);
            }
            final LinearLayout ll_bond_price = (LinearLayout) findViewById(R.id.ll_detail_info_bond_price);
            if (ll_bond_price != null) {
                ll_bond_price.setVisibility(View.GONE);
            }
            final LinearLayout ll_nabbu_area2 = (LinearLayout) findViewById(R.id.ll_detail_info_nabbujungdo_price);
            if (ll_nabbu_area2 != null) {
                ll_nabbu_area2.setVisibility(View.GONE);
            }
            // Land-only rows (current and suggested usage, land category, usage zone and road)
            // appear only for 116.
            final LinearLayout ll_current_land_usage = (LinearLayout) findViewById(R.id.ll_detail_info_current_land_usage);
            if (ll_current_land_usage != null) {
                switch (code) {
                    case 116:
                        ll_current_land_usage.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_current_land_usage.setVisibility(View.GONE);
                        break;
                }
            }
            final LinearLayout ll_suggest_land_usage = (LinearLayout) findViewById(R.id.ll_detail_info_suggest_land_usage);
            if (ll_suggest_land_usage != null) {
                switch (code) {
                    case 116:
                        ll_suggest_land_usage.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_suggest_land_usage.setVisibility(View.GONE);
                        break;
                }
            }
            final LinearLayout ll_jimok_type = (LinearLayout) findViewById(R.id.ll_detail_info_land_jimok_type);
            if (ll_jimok_type != null) {
                switch (code) {
                    case 116:
                        ll_jimok_type.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_jimok_type.setVisibility(View.GONE);
                        break;
                }
            }
            final LinearLayout ll_land_usage_type = (LinearLayout) findViewById(R.id.ll_detail_info_land_usage_type);
            if (ll_land_usage_type != null) {
                switch (code) {
                    case 116:
                        ll_land_usage_type.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_land_usage_type.setVisibility(View.GONE);
                        break;
                }
            }
            final LinearLayout ll_kooktoyiyong = (LinearLayout) findViewById(R.id.ll_detail_info_kooktoyiyong);
            if (ll_kooktoyiyong != null) {
                ll_kooktoyiyong.setVisibility(View.GONE);
            }
            final LinearLayout ll_dosiplan = (LinearLayout) findViewById(R.id.ll_detail_info_dosiplan);
            if (ll_dosiplan != null) {
                ll_dosiplan.setVisibility(View.GONE);
            }
            final LinearLayout ll_build_issue = (LinearLayout) findViewById(R.id.ll_detail_info_build_issue);
            if (ll_build_issue != null) {
                ll_build_issue.setVisibility(View.GONE);
            }
            final LinearLayout ll_trade_permission = (LinearLayout) findViewById(R.id.ll_detail_info_land_trade_permission);
            if (ll_trade_permission != null) {
                ll_trade_permission.setVisibility(View.GONE);
            }
            final LinearLayout ll_road = (LinearLayout) findViewById(R.id.ll_detail_info_land_road);
            if (ll_road != null) {
                switch (code) {
                    case 116:
                        ll_road.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_road.setVisibility(View.GONE);
                        break;
                }
            }

            // The move-in schedule and surrounding-info custom views are shown for the complex
            // types and 119.
            customViewRealtyEnteranceDayScheduleInfo ll_enterance_info = findViewById(R.id.custom_view_enterance_info);
            if (ll_enterance_info != null) {
                switch (code) {
                    case 117: case 118: case 119:
                        ll_enterance_info.setVisibility(View.VISIBLE);
                        break;
                    case 101: case 102: case 103: case 104: case 105:
                        ll_enterance_info.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_enterance_info.setVisibility(View.GONE);
                        break;
                }
            }

            customViewRealtySurroundInfo ll_realty_surround = findViewById(R.id.custom_view_surround_info);
            if (ll_realty_surround != null) {
                switch (code) {
                    case 117: case 118: case 119:
                        ll_realty_surround.setVisibility(View.VISIBLE);
                        break;
                    case 101: case 102: case 103: case 104: case 105:
                        ll_realty_surround.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_realty_surround.setVisibility(View.GONE);
                        break;
                }
            }

            // The road state and rent details rows are shown for 106–108 and 112; the per-floor
            // room details row only for 119.
            LinearLayout ll_road_state = findViewById(R.id.ll_detail_info_road_state);
            if (ll_road_state != null) {
                switch (code) {
                    case 112:
                        ll_road_state.setVisibility(View.VISIBLE);
                        break;
                    case 107: case 108: case 106:
                        ll_road_state.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_road_state.setVisibility(View.GONE);
                        break;
                }
            }
            LinearLayout ll_some_floor_room_details = findViewById(R.id.ll_detail_info_floor_room_details);
            if (ll_some_floor_room_details != null) {
                switch (code) {
                    case 119:
                        ll_some_floor_room_details.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_some_floor_room_details.setVisibility(View.GONE);
                        break;
                }
            }

            LinearLayout ll_rent_details = findViewById(R.id.ll_detail_info_rent_details);
            if (ll_rent_details != null) {
                switch (code) {
                    case 112:
                        ll_rent_details.setVisibility(View.VISIBLE);
                        break;
                    case 107: case 108: case 106:
                        ll_rent_details.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_rent_details.setVisibility(View.GONE);
                        break;
                }
            }

            // The earnings rate and monthly earnings rows share codes 110–112, 114, 115 and 119.
            LinearLayout ll_earnings_earnings = findViewById(R.id.ll_detail_info_earnings_rate);
            if (ll_earnings_earnings != null) {
                switch (code) {
                    case 114: case 115: case 119:
                    case 110: case 111: case 112:
                        ll_earnings_earnings.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_earnings_earnings.setVisibility(View.GONE);
                        break;
                }
            }
            LinearLayout ll_monthly_earnings = findViewById(R.id.ll_detail_info_monthly_earnings);
            if (ll_monthly_earnings != null) {
                switch (code) {
                    case 114: case 115: case 119:
                    case 110: case 111: case 112:
                        ll_monthly_earnings.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_monthly_earnings.setVisibility(View.GONE);
                        break;
                }
            }
        }

    /**
     * 선택된 매물분류(대분류), 시도, 시군구, 읍면동, 리 정보를 다음 등록시 기본값으로 쓰기 위해 저장
     */
    private void saveLastUpdatedHBCode() {
        // Stores the current type and region as defaults for the next add form. Any exception,
        // such as a null field, is swallowed before commit, and the previous defaults stay.
        try {
            SharedPreferences.Editor editor = pref.edit();

            editor.putString("MM_TYCD", _realtyData.getcRletBTpCd());
            editor.putString("MM_TYNM", _realtyData.getcRletBTpNm());
            editor.putString("HB_SDCD", _realtyData.getcAreaSidoCd());
            editor.putString("HB_SDNM", _realtyData.getcAreaSidoNm());
            // A sigungu code shorter than five characters is saved with the sido code in front, so
            // 36 and 110 become 36110 and initLayout_add reads a five-digit sigungu code.
            if (_realtyData.getcAreaSigunguCd().length() < 5) {
                editor.putString("HB_SGGCD", _realtyData.getcAreaSidoCd() + _realtyData.getcAreaSigunguCd());
            } else {
                editor.putString("HB_SGGCD", _realtyData.getcAreaSigunguCd());
            }
            editor.putString("HB_SGGNM", _realtyData.getcAreaSigunguNm());
            editor.putString("HB_EMDCD", _realtyData.getVcLawSecCd());
            editor.putString("HB_EMDNM", _realtyData.getvcLawSecNm());
            editor.putString("HB_RICD", _realtyData.getVcRiSecCd());
            editor.putString("HB_RINM", _realtyData.getvcRiSecNm());
            // The flag is written in the same commit as the values, so initLayout_add only trusts
            // saved values after a save that reached this point.
            editor.putBoolean("ifSavedDataExist",  true);
            // commit writes synchronously on the main thread.
            editor.commit();
        } catch (Exception e) {

        }
    }

    /**
     * Converts an area box into its partner box. Mode 1 multiplies pyeong by 3.3058 to get square
     * metres; any other mode multiplies square metres by 0.3025 to get pyeong. Both round to two
     * decimals, so 10 py gives 33.06 and 33.06 square metres gives 10.00.
     */
    private void convertAndUpdateAreaUnit(int isPyToMeter, EditText src, EditText dest) {
        if (isPyToMeter == 1) {
            String inputText = src.getText().toString().trim();
            String convertedText = "0.00";

            if (inputText.length() > 0) {
                // Text that is not a number, such as a lone ".", is taken as empty.
                try {
                    // String.format uses the default locale, so the decimal separator follows the
                    // device settings.
                    convertedText = String.format("%.2f", Double.parseDouble(inputText) * 3.3058);
                } catch (NumberFormatException e) {
                }
            }

            // A result of 0.00, from empty, zero, very small or unparsable input, clears both
            // boxes instead of showing zero.
            if (convertedText.equals("0.00")) {
                src.setText("");
                convertedText = "";
            }
            dest.setText(convertedText);
        } else {
            String inputText = src.getText().toString().trim();
            String convertedText = "0.00";

            if (inputText.length() > 0) {
                try {
                    convertedText = String.format("%.2f", Double.parseDouble(inputText) * 0.3025);
                } catch (NumberFormatException e) {
                }
            }

            if (convertedText.equals("0.00")) {
                src.setText("");
                convertedText = "";
            }
            dest.setText(convertedText);
        }
    }

    /**
     * Searches customers under the account's master code. The slot number, 1 or 2, decides which
     * name and phone boxes the chosen customer fills.
     */
    private void checkAndQueryCustomerName(int whoIsCalled, String customerName) {
        new AsyncGetCustomerListTask(whoIsCalled, wsCall.getAccount().getMasterCode(), customerName).execute();
    }

    private class AsyncGetCustomerListTask extends AsyncTask<String, String, Boolean> {

        private final String URL_FILE_NAME = "/LMR.Customer.Service/Controllers/CustomerCMMSvc.asmx";
        private final String METHOD_NAME = "SelectCustomerListMob_V02";
        private final String KEY = "CUS";

        /**
         * The master account code is sent as iAccountSeq.
         */
        private String mstUserSeq = "";
        private int whoIsCalled;
        private String customerName;

        public AsyncGetCustomerListTask(int whoIsCalled, String accountSeq, String customerName) {
            super();
            this.whoIsCalled = whoIsCalled;
            this.mstUserSeq = accountSeq;
            this.customerName = customerName;

            // The shared list is cleared when the task is created, on the main thread, so a failed
            // search leaves no earlier list behind.
            _customerList = null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Slot 1 and slot 2 each have their own success code, which showSpinnerSelDailog later
            // compares against.
            if (result && _customerList != null) {
                if (whoIsCalled == 1) {
                    handler.sendEmptyMessage(SELECT_CUSTOMER_LIST_1_SUCCESS);
                }
                else {
                    handler.sendEmptyMessage(SELECT_CUSTOMER_LIST_2_SUCCESS);
                }
            } else {
                handler.sendEmptyMessage(SELECT_CUSTOMER_LIST_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            // Twelve filter arguments: the first page of up to 100 customers, state 101 and
            // keyword type 1 with the typed name. The date, class, registration type and grade
            // filters are left empty, and the date check is 0.
            String[] args = new String[12];
            args[0] = "iPageNo=1";
            args[1] = "iPageSize=100";
            args[2] = "iAccountSeq="+mstUserSeq;
            args[3] = "chkSearchDT=0";
            args[4] = "searchFromDT=";
            args[5] = "searchToDT=";
            args[6] = "cClassifyCode=";
            args[7] = "cCustomRegType=";
            args[8] = "cCustomGrade=";
            args[9] = "cCustomState=101";
            args[10] = "cKeyWordType=1";
            args[11] = "vKeyWord=" + customerName;

            // Uses callData rather than the callData_RStyle builder of the other tasks.
            String xmlString = wsCall.callData(METHOD_NAME, args, KEY);
            String result = wsCall.callService(xmlString, URL_FILE_NAME, false);

            if (result == null)
                return false;

            byte[] decoded = Base64.decode(result, 0);
            InflaterBreaker breaker = new InflaterBreaker();

            String decodedStr;
            try {
                byte[] decompressed = breaker.decompress(decoded);
                decodedStr = new String(decompressed, "UTF-8");
                String convertedString = "";
                if (decodedStr.indexOf("<") < 0 || decodedStr.lastIndexOf(">") < decodedStr.indexOf("<")) return false;
                convertedString =
                        decodedStr.substring(decodedStr.indexOf("<"), decodedStr.lastIndexOf(">") + 1);
                String beforeTagStartStr = convertedString.substring(0, 5);
                if (beforeTagStartStr.contains("<<")) { // 맨 첫 태그에 태그문자가 2번 들어간 경우 하나를 지움.
                    convertedString = convertedString.replaceFirst("<<", "<");
                }

                XMLParserFactory xmlParser = new XMLParserFactory(convertedString);
                HashMap<String, Object> fromXmlHash =
                        (HashMap<String, Object>) xmlParser.parse(
                                "CUS",
                                METHOD_NAME);

                // The parser returns a map for this method, with the list under customerList. A
                // missing entry leaves the list null, and onPostExecute reports that as failure.
                _customerList = (ArrayList<CustomerListData>) fromXmlHash.get("customerList");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (DataFormatException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }
    }

    /**
     * Shows the customers as a single-choice list. Choosing one writes the name and phone into the
     * slot's boxes and the customer number into client code 1 or 2, depending on the message code
     * passed in.
     */
    private void showSpinnerSelDailog(final int whoIsCalled, String titleString) {
        final String[] strArr_customerList = getStringArrayCustomerList();

        // An empty list shows no dialog.
        if (_customerList == null || _customerList.size() == 0) {
            return;
        }

        AlertDialog alert = new AlertDialog.Builder(context)
                .setTitle(titleString)
                .setSingleChoiceItems(strArr_customerList, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText customerNameBox;
                        EditText customerPhoneTextBox;

                        // whoIsCalled is the handler's message code here, not the slot number 1 or
                        // 2.
                        if (whoIsCalled == SELECT_CUSTOMER_LIST_1_SUCCESS) {
                            customerNameBox = (EditText) findViewById(R.id.secret_customer_name_1);
                            customerPhoneTextBox = (EditText) findViewById(R.id.secret_customer_tel_1_1);
                            _realtyData.setiClientCd(_customerList.get(which).getCustomerSeq());
                        }
                        else {
                            customerNameBox = (EditText) findViewById(R.id.secret_customer_name_2);
                            customerPhoneTextBox = (EditText) findViewById(R.id.secret_customer_tel_2_1);
                            _realtyData.setiClientCd2(_customerList.get(which).getCustomerSeq());
                        }

                        if (customerNameBox != null) {
                            customerNameBox.setText(_customerList.get(which).getName());
                        }
                        if (customerPhoneTextBox != null) {
                            customerPhoneTextBox.setText(_customerList.get(which).getPhoneNumber());
                        }

                        dialog.dismiss();
                    }
                })
                .setNegativeButton("취소", null)
                .create();

        alert.show();
    }

    /**
     * Fetches the fast-register entries for a user. Success continues through
     * SELECT_USER_CODES_SUCCESS; failure only shows a toast.
     */
    private class AsyncGetFastRegisterListTask extends AsyncTask<String, String, Boolean> {

        private final String URL_FILE_NAME = "/Tong.Realty.Loc.Service/Controllers/LocSellSvc.asmx";
        private final String METHOD_NAME = "SelectUserCodes";
        private final String KEY = "LOC";

        private String userSeq;

        public AsyncGetFastRegisterListTask(String userSeq) {
            super();
            this.userSeq = userSeq;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result && fastRegisterlistData != null) {
                handler.sendEmptyMessage(SELECT_USER_CODES_SUCCESS);
            } else {
                Toast.makeText(context, "빠른등록 목록 정보를 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            String[] args = new String[1];

            // The user's account number is the only argument.
            args[0] = "loginUserAccSeq="+userSeq;

            String xmlString = wsCall.callData_RStyle(METHOD_NAME, args, KEY, false);
            String result = wsCall.callService(xmlString, URL_FILE_NAME, false);

            if (result == null)
                return false;

            byte[] decoded = Base64.decode(result, 0);
            InflaterBreaker breaker = new InflaterBreaker();

            String decodedStr;
            try {
                byte[] decompressed = breaker.decompress(decoded);
                decodedStr = new String(decompressed, "UTF-8");
                String convertedString = "";
                if (decodedStr.indexOf("<") < 0 || decodedStr.lastIndexOf(">") < decodedStr.indexOf("<")) return false;
                convertedString =
                        decodedStr.substring(decodedStr.indexOf("<"), decodedStr.lastIndexOf(">") + 1);
                String beforeTagStartStr = convertedString.substring(0, 5);
                if (beforeTagStartStr.contains("<<")) { // 맨 첫 태그에 태그문자가 2번 들어간 경우 하나를 지움.
                    convertedString = convertedString.replaceFirst("<<", "<");
                }

                XMLParserFactory xmlParser = new XMLParserFactory(convertedString);
                // The result is cast straight to the fast-register list.
                fastRegisterlistData = (ArrayList<RealtyFastRegisterData>) xmlParser.parse(
                        "LOC",
                        METHOD_NAME);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (DataFormatException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }
    }
    /**
     * Labels for the fast-register dialog in list order, so a chosen index maps straight to
     * fastRegisterlistData.
     */
    private String[] getStringArrayHBNameList() {
        String[] strArray = new String[fastRegisterlistData.size()];

        for (int i = 0, j = 0; i < fastRegisterlistData.size(); i++, j++) {
            strArray[j] = fastRegisterlistData.get(i).get_vcPrintStr();
        }

        return strArray;
    }
    /**
     * Entry sequence numbers as strings, in the same order as the labels.
     */
    private String[] getStringArrayHBCodeList() {
        String[] strArray = new String[fastRegisterlistData.size()];

        for (int i = 0, j = 0; i < fastRegisterlistData.size(); i++, j++) {
            strArray[j] = String.valueOf(fastRegisterlistData.get(i).get_biSeq());
        }

        return strArray;
    }

    /**
     * Non-cancelable notice shown when the list came back empty.
     */
    private void showFastRealtyItemNotFoundDialog() {
        AlertDialog.Builder builderAcctCreate = new AlertDialog.Builder(context);
        builderAcctCreate.setTitle("빠른매물등록용 목록 없음")
                .setMessage("등록된 빠른매물 목록이 없습니다. 빠른매물 목록 등록기능은 현재 PC프로그램에서만 가능합니다.")
                .setCancelable(false)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertCreate = builderAcctCreate.create();
        alertCreate.show();
    }

    /**
     * Lets the user pick a fast-register entry and replays its codes through the spinners.
     * Choosing an entry sets fast mode and the index, resets the big-type spinner to the entry's
     * type, and 300 ms later sets the sido spinner, whose listener then walks down to sigungu,
     * emd, ri and complex using the entry's codes.
     */
    private void showFastRealtySelectDialog() {
        String[] strList_hbname = getStringArrayHBNameList();
        getStringArrayHBCodeList();

        AlertDialog alert = new AlertDialog.Builder(context)
                .setTitle("빠른매물등록선택")
                .setSingleChoiceItems(strList_hbname, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both fields must be set before any spinner changes, because every
                        // cascade listener reads them.
                        _ifFastRealtySelectMode = true;
                        _iFastRealtySelectedIndex = which;

                        _maemulType.setCode_CommonCodeList(0,
                                1, "MA", "12", 1,
                                fastRegisterlistData.get(_iFastRealtySelectedIndex).get_cRletBTpCd(),
                                "",
                                "",
                                true, true);

                        // new Handler() binds to the main looper of this click callback, so the
                        // delayed sido change runs on the UI thread after the big-type refill.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                commonCodeSelSpinner spinner_hbcode_sido = (commonCodeSelSpinner) findViewById(R.id.spinner_hbcode_sido);
                                if (spinner_hbcode_sido != null) {
                                    // The sido code is set with empty names, and the sido listener
                                    // takes over from here because _ifFastRealtySelectMode is
                                    // true.
                                    spinner_hbcode_sido.setCode_HBCodeList(
                                            "", "", "", "",
                                            fastRegisterlistData.get(_iFastRealtySelectedIndex).get_cAreaSidoCd(),
                                            "",
                                            "",
                                            true, true);
                                }
                            }
                        }, 300);

                        dialog.dismiss();
                    }
                })
                .setNegativeButton("취소", null)
                .create();

        alert.show();
    }



}
