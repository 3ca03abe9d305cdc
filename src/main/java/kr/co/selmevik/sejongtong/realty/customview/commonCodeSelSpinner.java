package kr.co.selmevik.sejongtong.realty.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.zip.DataFormatException;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.InflaterBreaker;
import kr.co.selmevik.sejongtong.data.AddrData;
import kr.co.selmevik.sejongtong.data.ApartDanjiData;
import kr.co.selmevik.sejongtong.data.CodeNameData;
import kr.co.selmevik.sejongtong.data.RealtyFastRegisterData;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * 			commonCodeSelSpinner 의 사용법 설명
 * 
 * 
 * 1. 사용 가능한 옵션
 * 
 * 		1) dataType 에 따라서 가져올 데이터목록이 달라지게 됩니다. (default 0)
 * 			주소 항목값 : 0	(codeValue_1)	- 주소 목록을 선택할때 사용됩니다. (codeValue_1 이 없으면 최상위 목록)
 * 			공통코드 항목값 : 1	(seekType, sortFlag, codeValue_1, 2필수, codeUseFlag)	- 공통코드 목록을 선택할때 사용됩니다.
 * 			빠른등록 항목값 : 2	(codeValue_1 필수)	- 빠른등록 목록정보를 선택할때 사용됩니다.
 * 			아파트 단지코드 항목값 : 3	(codeValue_1 필수, 2, 3, 4)	- 아파트를 선택할때 사용됩니다.
 * 			아파트 동 코드 항목값 : 4	(codeValue_1 필수)	- 단지선택후 동 정보를 선택할때 사용됩니다.
 * 			아파트 평 코드 항목값 : 5	(codeValue_1 필수)	- 단지선택후 평형 정보를 선택할때 사용됩니다.
 * 
 * 		2) 배경색, 글자색, 글자크기로 컨트롤의 색상과 크기를 형식화합니다.
 * 
 * 		3) 코드값 파라메터(codeValue_1 ~ 4) 는 목록을 가져올 때 사용하는 조회 조건값
 * 
 * 		4) spinnerSelBtnValue  : 스피너의 처음 선택된 코드값
 * 			spinnerSelBtnText   : 스피너의 처음 선택된 코드텍스트
 * 
 * 		5) spinnerDialogCaption : 스피너의 다이얼로그의 caption 값
 * 		6) spinnerSelType 	: 스피너 선택의 형태(default : single 선택형)
 * 							(single / multiple 선택형)	
 * 
 * ----------------------------------------------------------------------
 * 
 * 2. Action Method (setCode_XXXX 를 이용함.)
 * 
 * 		1) setCode_HBCodeList : 주소 관련된 spinner 에서 목록을 설정하여 줍니다.
 * 		2) setCode_ApartCodeList : 아파트단지 정보 목록을 설정하여 줍니다.
 * 		3) setCode_ApartDongPyungList : 아파트 동 및 평 목록을 설정하여 줍니다.
 * 		4) setCode_FastSelectList : 빠른등록 리스트 정보
 * 		5) setCode_CommonCodeList : 공통코드 리스트 정보
 * 
 * ----------------------------------------------------------------------
 * 
 * 3. spinner 이벤트 추가방법
 * 
 * 		- setSpinnerItemSelChangeEventListener(spinnerItemSelChangeEventListener) 를 이용하여 이벤트를 설정함
 * 			선택이 바뀌면 onItemSelChangeEvent(선택 코드값, 선택 텍스트) 가 호출됩니다.
 * 
 */
public class commonCodeSelSpinner extends LinearLayout implements View.OnClickListener {

	private String spinnerCaption;	// spinner 선택 다이얼로그의 caption
	private LinearLayout bgColor;	// 배경색 레이아웃
	private Button spinnerBtn;		// 실제 text를 보여줄 버튼
	
	private boolean runBackgroundImmediately = false;	// background load
	private boolean spinnerAutoSelect = false;	//Spinner 자동 선택모드
	
	private Integer dataType; // spinner에 보여질 모드 (0:hbcode / 1:commoncode / 2:fastregist / 3:단지선택 / 4:동 / 5: 평형) 
	
	//공통코드관련 변수
	private int seekType;     // 공통코드 조회 seekType
	private int sortFlag;     // 공통코드 조회 sortFlag
	private int codeUseFlag;  // 공통코드 조회 codeUseFlag

	
	private String codeValue_1;	// 목록을 가져올 때 사용하는 조회 조건값
	private String codeValue_2;		
	private String codeValue_3;	
	private String codeValue_4;
	
	private WebServiceCall wsc = null;	// webService					
	private Context context = null;		// stored context
	

	// 주소 / 공통코드 / 동 / 평 목록 저장 변수
	private ArrayList<AddrData> listData = null;			
	
	// 빠른등록 리스트 저장 변수
	private ArrayList<RealtyFastRegisterData> fastRegisterlistData = null;
		
	// 아파트 단지목록 저장 변수
	private ArrayList<ApartDanjiData> apartDanjiListData = null;
	

	/* 스피너 선택값 처리부분 */
	private String selSpinnerBtnText = "";
	private String selSpinnerBtnValue = "0";
	private String selSpinnerType = "single";	// 선택스피너 타입 : single / multiple

	// spinner 값 변경되었을 때 처리 이벤트
	private spinnerItemSelChangeEventListener spinnerEventListener = null;	

	// 실행 메세지
	private final int SUCCESS_MSG = 1;
	private final int ERROR_MSG = 2;
	
	// 스피너 선택화면을 실행
	private final int OPEN_DLG_HBCODE = 20;			// hbcode 스피너 선택
	// 빠른등록 리스트 조회 완료시
	private final int SELECT_USER_CODES_SUCCESS = 30;
	// 공통코드 리스트
	private final int COMMON_CODE_LIST_SUCCESS = 40;
	// 아파트 단지목록 조회 완료시
	private final int SELECT_APART_DANJI_LIST_SUCCESS = 50;
	// 아파트 단지의 동목록 조회 완료시
	private final int SELECT_APART_DANJI_DONG_LIST_SUCCESS = 51;
	// 아파트 단지의 평목록 조회 완료시
	private final int SELECT_APART_DANJI_PYUNG_LIST_SUCCESS = 52;
	private final int EXECUTE_IMMEDIATE_MODE = 60;	//즉시 실행 모드
	
	
	private Boolean enabledFlag = true;	// 에디트 enabled flag
	public void setControlEnabled(Boolean enabledFlag)
	{
		this.enabledFlag = enabledFlag;
	}
	public Boolean getControlEnabled()
	{
		return this.enabledFlag;
	}
	

	// messag를 전달 받는 핸들러
	private final Handler handler = new Handler(new Handler.Callback() {
		// Dialogs open from here, one message after a fetch completes or a cached list is found.
		// Returning false for the handled codes still lets Handler.handleMessage run; returning
		// true for ERROR_MSG stops it.
		@Override
		public boolean handleMessage(Message msg) {
			if(msg.what == OPEN_DLG_HBCODE){
				showSpinnerSelDailog(spinnerBtn, spinnerCaption);				
			} else if(msg.what == SELECT_USER_CODES_SUCCESS) {
				showSpinnerSelDailog(spinnerBtn, "빠른등록 선택");
			} else if(msg.what == COMMON_CODE_LIST_SUCCESS) {
				showSpinnerSelDailog(spinnerBtn, "목록 선택");
			} else if(msg.what == SELECT_APART_DANJI_LIST_SUCCESS) {
				showSpinnerSelDailog(spinnerBtn, "단지 선택");
			} else if(msg.what == SELECT_APART_DANJI_DONG_LIST_SUCCESS) {
				showSpinnerSelDailog(spinnerBtn, "동 선택");
			} else if(msg.what == SELECT_APART_DANJI_PYUNG_LIST_SUCCESS) {
				showSpinnerSelDailog(spinnerBtn, "평 선택");
			} else if(msg.what == EXECUTE_IMMEDIATE_MODE) {
				updateSpinnerList();
			}else if(msg.what == ERROR_MSG) {
				return true;
			}
			return false;
		}
	});
	
	
	// 스피너 리스트 업데이트
	private void updateSpinnerList(){
		
		if(dataType == 0)	// HB Code
		{
			// For address and common-code types, a non-empty cached list is reused and the dialog
			// opens without a request. The setCode_ methods clear listData to force a reload.
			// Types 2 to 5 fetch on every click.
			if(listData != null && listData.size() > 0)
			{
				handler.sendEmptyMessage(OPEN_DLG_HBCODE);
			}
			else
			{
				if(codeValue_1 == null || codeValue_1.length() == 0) 
				{
					new AsyncGetHBCodeNameMobTask("1","1","00").execute();
				} else {
					// The length of codeValue_1 picks the request. Up to 2 characters sends
					// "0","2"; 3 to 5 characters sends "0","4"; anything longer sends "0","6". A
					// null or empty codeValue_1 asks for the top-level list with "1","1","00".
					if(codeValue_1.length() <= 2) 
						new AsyncGetHBCodeNameMobTask("0","2",codeValue_1).execute();
					else if(codeValue_1.length() <= 5) 
						new AsyncGetHBCodeNameMobTask("0","4",codeValue_1).execute();
					else 
						new AsyncGetHBCodeNameMobTask("0","6",codeValue_1).execute();
				}
			}
			
		} else if(dataType == 1) {	// COMMON Code
			
			// 공통 코드 리스트 가져오기
			if(listData != null && listData.size() > 0)
			{
				handler.sendEmptyMessage(COMMON_CODE_LIST_SUCCESS);
			}
			else
			{
				// Both codeValue_1 and codeValue_2 must be non-empty. Otherwise the click does
				// nothing and shows no message.
				if(codeValue_1 != null && codeValue_1.length() > 0)
				{
					if(codeValue_2 != null && codeValue_2.length() > 0)
					{
						new AsyncGetCommonCodeListTask(seekType, sortFlag, codeValue_1, codeValue_2, codeUseFlag).execute();	
					}					
				}				
			}
		} else if(dataType == 2) {	// fastregister
			// 빠른등록 리스트
			if(codeValue_1 != null && codeValue_1.length() > 0) {
				new AsyncGetFastRegisterListTask(codeValue_1).execute();
			}
		} else if(dataType == 3) {	// apart code
			// 아파트 단지 선택 목록
			if(codeValue_1 != null && codeValue_1.length() > 0) {
				new AsyncGetApartDanjiListTask(codeValue_1, codeValue_2, codeValue_3, codeValue_4).execute();
			}
		} else if(dataType == 4) {	// apart dong list
			// 아파트 단지의 동 선택 목록
			if(codeValue_1 != null && codeValue_1.length() > 0) {
				new AsyncGetApartDanjiDongListTask(codeValue_1).execute();
			}
		} else if(dataType == 5) {	// apart pyung list
			// 아파트 단지의 평 선택 목록
			if(codeValue_1 != null && codeValue_1.length() > 0) {
				new AsyncGetApartDanjiPyungListTask(codeValue_1).execute();
			}
		}

	}
	
	// xml attribute를 사용하지 않을때(by java)
	public commonCodeSelSpinner(Context context) {
		// This constructor reads no attributes, so dataType stays null. Each setCode_ method but
		// setCode_ApartDongPyungList (which serves types 4 and 5) sets it, and it must be set
		// before the first click, because updateSpinnerList unboxes it.
		super(context);
		
		this.context = context;
		// The application context must be a WebServiceCall, or the cast throws during
		// construction.
		this.wsc = ((WebServiceCall)this.context.getApplicationContext());
		
		initView();
	}

	// xml 만 사용하는 경우
	public commonCodeSelSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		this.wsc = ((WebServiceCall)this.context.getApplicationContext());
		
		initView();
		getAttrs(attrs);
	}
	
	/**
	 * defStyle reaches only the attribute lookup; the LinearLayout superclass is built without it.
	 */
	public commonCodeSelSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		
		this.context = context;
		this.wsc = ((WebServiceCall)this.context.getApplicationContext());
		
		initView();
		getAttrs(attrs, defStyle);
	}
	
	private void initView(){
		// xml 읽기
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater)getContext().getSystemService(infService);
		// Inflated with attachToRoot false and then added, so the inflated root becomes this
		// layout's child. The findViewById calls below search inside it.
		View v = li.inflate(R.layout.view_common_code_sel_spinner, this, false);
		addView(v);
		
		// view 설정
		bgColor = (LinearLayout)findViewById(R.id.bg_color);
		spinnerBtn = (Button)findViewById(R.id.spinner_btn);
		spinnerBtn.setOnClickListener(this);
		
		// Field initializers have already run, so this sets the empty string. setTypeArray
		// replaces it later when the XML supplies a text.
		spinnerBtn.setText(selSpinnerBtnText);

	}
	
	
	// xml attribute 읽기
	private void getAttrs(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.view_common_code_sel_spinner);
		setTypeArray(a);
	}
	
	private void getAttrs(AttributeSet attrs, int defStyle) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.view_common_code_sel_spinner, defStyle, 0);
		setTypeArray(a);
	}	
	
	private void setTypeArray(TypedArray a){
		// These are positional indices into the styleable array, not attribute ids. If the
		// styleable's attribute set changes, the positions can shift. Index 0 is background, 1
		// dataType, 2 and 3 initial value and text, 4 to 7 codeValue_1 to 4, 8 caption, 9
		// selection type, 11 text color, 12 text size.
		this.dataType = a.getInteger(1, 0);	// dataType
		
		int bc = a.getColor(0, Color.WHITE);	// 배경색
		bgColor.setBackgroundColor(bc);
		int tc = a.getColor(11, Color.BLACK);	// 글자색
		spinnerBtn.setTextColor(tc);
		// A missing text size keeps the size the button already has.
		int ts = a.getDimensionPixelSize(12, (int) spinnerBtn.getTextSize());	// 글자크기
		spinnerBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
		
		this.codeValue_1 = a.getString(4);
		this.codeValue_2 = a.getString(5);
		this.codeValue_3 = a.getString(6);
		this.codeValue_4 = a.getString(7);
		
		this.spinnerCaption = a.getString(8);	// 다이얼로그 caption
		// A missing attribute keeps the "0" default of selSpinnerBtnValue.
		if(a.getString(2) != null)
			this.selSpinnerBtnValue = a.getString(2);	// 처음 선택된 코드값
		this.selSpinnerBtnText = a.getString(3);	// 처음 선택된 텍스트
		this.selSpinnerType = a.getString(9);	// single / multiple
		// Recycled only after every read; the array must not be used past this point.
		a.recycle();		

		// button text 설정
		if(this.selSpinnerBtnText != null){
			spinnerBtn.setText(this.selSpinnerBtnText);
		}
	}
	
	// background 설정
	public void setBackColor(int colorId){
		bgColor.setBackgroundResource(colorId);
	}
	
	// 빠른등록 리스트 설정하기
	public void setCode_FastSelectList(
			int userSeq, 
			String spinnerSelBtnValue,	// 현재 최근 선택값
			String spinnerSelBtnText){	// 현재 최근 신텍값

		this.dataType = 2;
		// Fast-register uses only codeValue_1; the other values are blanked.
		this.codeValue_1 = String.valueOf(userSeq);
		this.codeValue_2 = "";
		this.codeValue_3 = "";
		this.codeValue_4 = "";

		// The button shows the caption, not the selected text. Nothing is fetched until a click.
		this.spinnerBtn.setText(this.spinnerCaption);
		
		this.selSpinnerBtnText = spinnerSelBtnText;
		this.selSpinnerBtnValue = spinnerSelBtnValue;
		
		
	}
	
	/**
	 * 주소 목록 설정(실행 모드 및 자동 선택 모드)
	 * @param hbKind
	 * @param hbCode
	 * @param codeValue_3
	 * @param codeValue_4
	 * @param spinnerSelBtnValue	// 현재 최근 선택값
	 * @param spinnerSelBtnText	// 현재 최근 신텍값
	 * @param spinnerDialogCaption	// 대화 상제 상자 제목
	 * @param isExceuteImemeidateMode	//즉시 데이타 가져오기
	 * @param spinnerAutoSelect : Spinner 자동 선택모드(default - false)
	 */
	public void setCode_HBCodeList(
			String hbKind,
			String hbCode,
			String codeValue_3,
			String codeValue_4,
			String spinnerSelBtnValue,	// 현재 최근 선택값
			String spinnerSelBtnText,	// 현재 최근 신텍값
			String spinnerDialogCaption,	// 대화 상제 상자 제목
			boolean isExceuteImemeidateMode,	//즉시 데이타 가져오기
			boolean spinnerAutoSelect // Spinner 자동 선택모드
			){
		
		this.dataType = 0;
		// codeValue_3 and codeValue_4 are both set from hbCode; the parameters with those names
		// are not read. Only codeValue_1 drives the address request.
		this.codeValue_1 = hbKind;
		this.codeValue_2 = hbCode;
		this.codeValue_3 = hbCode;
		this.codeValue_4 = hbCode;
		
		this.spinnerCaption = spinnerDialogCaption;
		this.spinnerBtn.setText(spinnerDialogCaption);
		
		this.selSpinnerBtnText = spinnerSelBtnText;
		this.selSpinnerBtnValue = spinnerSelBtnValue;
		
		this.listData = null;	// 목록 init
		this.runBackgroundImmediately = isExceuteImemeidateMode;
		this.spinnerAutoSelect = spinnerAutoSelect;	//Spinner 자동 선택모드

		// Starts the request within the caller's current turn. setCode_CommonCodeList and
		// setCode_HBCodeListAutoSelect post EXECUTE_IMMEDIATE_MODE instead, so their request
		// starts after the current message finishes.
		if(isExceuteImemeidateMode)
			updateSpinnerList();	//background job을 즉시 실행함
		
	}
	
	
	/**
	 * 주소 목록 설정
	 * @param hbKind
	 * @param hbCode
	 * @param codeValue_3
	 * @param codeValue_4
	 * @param spinnerSelBtnValue	// 현재 최근 선택값
	 * @param spinnerSelBtnText	// 현재 최근 신텍값
	 * @param spinnerDialogCaption	// 대화 상제 상자 제목
	 * @param isExceuteImemeidateMode	//즉시 데이타 가져오기
	 */
	public void setCode_HBCodeList(
			String hbKind,
			String hbCode,
			String codeValue_3,
			String codeValue_4,
			String spinnerSelBtnValue,	// 현재 최근 선택값
			String spinnerSelBtnText,	// 현재 최근 신텍값
			String spinnerDialogCaption,	// 대화 상제 상자 제목
			boolean isExceuteImemeidateMode	// 즉시 데이타 가져오기
		){
		
		this.dataType = 0;
		this.codeValue_1 = hbKind;
		this.codeValue_2 = hbCode;
		this.codeValue_3 = hbCode;
		this.codeValue_4 = hbCode;
		
		this.spinnerCaption = spinnerDialogCaption;
		this.spinnerBtn.setText(spinnerDialogCaption);
		
		this.selSpinnerBtnText = spinnerSelBtnText;
		this.selSpinnerBtnValue = spinnerSelBtnValue;
		
		this.listData = null;	// 목록 init
		
		// This overload leaves runBackgroundImmediately and spinnerAutoSelect as earlier calls set
		// them.
		if(isExceuteImemeidateMode)
			updateSpinnerList();	//background job을 즉시 실행함
		
	}

	/**
	 * spinner code hbcode에서 데이터 설정(즉시 실행, Spinner 자동 선택)
	 * @param hbKind
	 * @param spinnerSelBtnValue
	 */
	public void setCode_HBCodeListAutoSelect(
			String hbKind,
			String spinnerSelBtnValue
	){
		// Sets dataType itself, so this also works on a view built without XML attributes.
		this.dataType = 0;
		
		this.codeValue_1 = hbKind;
		this.selSpinnerBtnValue = spinnerSelBtnValue;
		
		this.runBackgroundImmediately = true;	// background job을 즉시 실행
		this.spinnerAutoSelect = true;	//Spinner 자동 선택모드
		
		this.listData = null;	// 목록 init
		
		this.handler.sendEmptyMessage(this.EXECUTE_IMMEDIATE_MODE);
	}
	
	// 아파트 단지 선택 정보 설정
	public void setCode_ApartCodeList(
			String apartType, 
			String emdCode, 
			String reconstruction, 
			String bunyangkwon,
			String spinnerSelBtnValue,	// 현재 최근 선택값
			String spinnerSelBtnText){	// 현재 최근 신텍값
		this.dataType = 3;
		this.codeValue_1 = apartType;
		this.codeValue_2 = emdCode;
		this.codeValue_3 = reconstruction;
		this.codeValue_4 = bunyangkwon;
		
		this.spinnerBtn.setText(spinnerSelBtnText);
		
		this.selSpinnerBtnText = spinnerSelBtnText;
		this.selSpinnerBtnValue = spinnerSelBtnValue;
		
		
	}

	/**
	 * 아파트 단지 선택 정보 설정(실행 및 자동선택모드)
	 * @param apartType
	 * @param emdCode
	 * @param reconstruction
	 * @param bunyangkwon
	 * @param spinnerSelBtnValue
	 * @param spinnerSelBtnText
	 * @param isExceuteImemeidateMode
	 * @param spinnerAutoSelect
	 */
	public void setCode_ApartCodeList(
			String apartType, 
			String emdCode, 
			String reconstruction, 
			String bunyangkwon,
			String spinnerSelBtnValue,	// 현재 최근 선택값
			String spinnerSelBtnText,	// 현재 최근 신텍값
			boolean isExceuteImemeidateMode,	//즉시 데이타 가져오기
			boolean spinnerAutoSelect // Spinner 자동 선택모드
				){
		
		this.dataType = 3;
		this.codeValue_1 = apartType;
		this.codeValue_2 = emdCode;
		this.codeValue_3 = reconstruction;
		this.codeValue_4 = bunyangkwon;
		
		this.spinnerBtn.setText(spinnerSelBtnText);
		
		this.selSpinnerBtnText = spinnerSelBtnText;
		this.selSpinnerBtnValue = spinnerSelBtnValue;
		
		// Cleared here. The six-argument overload leaves the old list until the next fetch clears
		// it.
		this.apartDanjiListData = null;	// 데이타 init
		
		this.runBackgroundImmediately = isExceuteImemeidateMode;	//즉시 데이타 가져오기
		this.spinnerAutoSelect = spinnerAutoSelect;

		//즉시 데이타 가져오기 모드 선택 
		if(isExceuteImemeidateMode)
			updateSpinnerList();
		
	}
	
	// 아파트 동 / 평 선택 정보 설정
	public void setCode_ApartDongPyungList(
			String apartCode, 
			String spinnerSelBtnValue,	// 현재 최근 선택값
			String spinnerSelBtnText){	// 현재 최근 신텍값
		this.codeValue_1 = apartCode;
		this.codeValue_2 = "";
		this.codeValue_3 = "";
		this.codeValue_4 = "";
		
		this.spinnerBtn.setText(spinnerSelBtnText);
		
		this.selSpinnerBtnText = spinnerSelBtnText;
		this.selSpinnerBtnValue = spinnerSelBtnValue;
		
		
	}
	
	/**
	 * 공통코드 목록 설정
	 * @param seekType : 공통코드 조회 seekType
	 * @param sortFlag : 공통코드 조회 sortFlag
	 * @param codeValue_1 : 공통코드 구분값(systemCode)
	 * @param codeValue_2 : 공통코드 구분값(groupCode)
	 * @param codeUseFlag : 공통코드 조회 codeUseFlag
	 * @param spinnerSelBtnValue : 스피너의 처음 선택된 CODE값
	 * @param spinnerSelBtnText : 스피너의 처음 선택된 테스트값
	 * @param spinnerCaption : 스피너 선택 Dialog의 Caption 개체값
	 * @param isExceuteImemeidateMode : 즉시 데이타 가져오기
	 * @param spinnerAutoSelect : Spinner 자동 선택모드
	 */
	public void setCode_CommonCodeList(
			int seekType,
			int sortFlag,
			String codeValue_1, //공통코드
			String codeValue_2,
			
			int codeUseFlag,
			String spinnerSelBtnValue,	// 현재 최근 선택값
			String spinnerSelBtnText,	// 현재 코드값
			String spinnerCaption,		// spinner Caption
			boolean isExceuteImemeidateMode,	//즉시 데이타 가져오기
			boolean spinnerAutoSelect
			){
		
		this.dataType = 1;
		this.seekType = seekType;
		this.sortFlag = sortFlag;
		this.codeUseFlag = codeUseFlag;
		
		this.codeValue_1 = codeValue_1;
		this.codeValue_2 = codeValue_2;
		
		this.spinnerCaption = spinnerCaption;
		this.runBackgroundImmediately = isExceuteImemeidateMode;	//즉시 데이타 가져오기
		this.spinnerAutoSelect = spinnerAutoSelect;
		
		this.spinnerBtn.setText(spinnerCaption);
		this.selSpinnerBtnText = spinnerSelBtnText;
		this.selSpinnerBtnValue = spinnerSelBtnValue;

		this.listData = null;	// 목록 init
		
		//즉시 데이타 가져오기 모드 선택 
		if(isExceuteImemeidateMode)
			this.handler.sendEmptyMessage(this.EXECUTE_IMMEDIATE_MODE);	//즉시 실행
		
	}
	
	/**
	 * 빠른등록 리스트 스피너의 선택값을 
	 * @return RealtyFastRegisterData
	 */
	public RealtyFastRegisterData getCode_FastSelectList(){
		// 1. spinner data 가져오기

		int fastListIndex = -1;
				
		if(this.selSpinnerBtnValue != null && this.selSpinnerBtnValue.length() > 0){
			
			// The stored value is parsed as an integer and compared with get_biSeq.
			// fastRegisterlistData must already be loaded. Returns null when the value is null or
			// empty, or when no entry matches.
			int fastListLen = Integer.parseInt(this.selSpinnerBtnValue);
			
			for(int i=0; i < fastRegisterlistData.size(); i++ ){
				if(fastListLen == fastRegisterlistData.get(i).get_biSeq()) {
					fastListIndex = i;
					break;
				}
			}
			
			
		}
		
		if(fastListIndex == -1)
			return null;
		else
			return(fastRegisterlistData.get(fastListIndex));
		
	}
	
	/**
	 * 공통 목록 스피너의 선택값 리스트 리턴
	 * @return CodeNameData
	 */
	public CodeNameData getCode_CodeNameListData(){
		
		// Built from the stored value and text, not from any list. In multiple mode both are
		// comma-joined.
		if(this.selSpinnerBtnValue != null && this.selSpinnerBtnValue.length() > 0){
			
			CodeNameData codeNameData = new CodeNameData();
			
			codeNameData.setCode(this.selSpinnerBtnValue);
			codeNameData.setName(this.selSpinnerBtnText);
			
			return codeNameData;
		}
		else
			return null;
		
		
	}
	
	
	
	/**
	 * 아파트 단지 선택 스피너의 선택값을 
	 * @return ApartDanjiData
	 */
	public ApartDanjiData getCode_ApartCodeList(){
		
		int apartDanjiListIndex = -1;
		
		if(this.selSpinnerBtnValue != null && this.selSpinnerBtnValue.length() > 0){
			
			for(int i=0; i < apartDanjiListData.size(); i++ ) {
				
				// Matches on the apartment code string. apartDanjiListData must already be loaded.
				// Returns null on an empty value or when nothing matches.
				if(this.selSpinnerBtnValue.equals(apartDanjiListData.get(i).getApartCode())) {
					
					apartDanjiListIndex = i;
					break;
				}
			}
		}
		
		if(apartDanjiListIndex == -1)
			return null;
		else
			return(apartDanjiListData.get(apartDanjiListIndex));
		
	}	
	

	// class action method
	public void setTextColor(int color){
		spinnerBtn.setTextColor(color);
	}
	
	
	public void setText(String text){
		spinnerBtn.setText(text);
	}
	
	public void setText(int resid){
		spinnerBtn.setText(resid);
	}
	
	public void setTextSize(int size){
		spinnerBtn.setTextSize(size);
	}
	
	
	
	// 스트링 배열 이름 목록을 가져올때~
	private String[] getStringArrayHBNameList(String title){
		//목록을 가져올때~ 
		String[] values;
		
		// dataType 2 reads the fast-register list, 3 the complex list, and every other type reads
		// listData. A non-blank title takes index 0 and shifts every entry by one.
		if(dataType == 2)
		{
			if(title.trim().length() > 0){
				values = new String[fastRegisterlistData.size() + 1];
				values[0] = title;
			} else {
				values = new String[fastRegisterlistData.size()];
			}
			
			int index = title.trim().length() > 0 ? 1 : 0;
			
			for(int i=0; i < fastRegisterlistData.size(); i++){
				values[index++] = fastRegisterlistData.get(i).get_vcPrintStr();
			}	
		}
		else if(dataType == 3)
		{
			if(title.trim().length() > 0){
				values = new String[apartDanjiListData.size() + 1];
				values[0] = title;
			} else {
				values = new String[apartDanjiListData.size()];
			}
			
			int index = title.trim().length() > 0 ? 1 : 0;
			
			for(int i=0; i < apartDanjiListData.size(); i++){
				values[index++] = apartDanjiListData.get(i).getApartName();
			}	
			
		}
		else
		{
			if(title.trim().length() > 0){
				values = new String[listData.size() + 1];
				values[0] = title;
			} else {
				values = new String[listData.size()];
			}
			
			int index = title.trim().length() > 0 ? 1 : 0;
			
			for(int i=0; i < listData.size(); i++){
				values[index++] = listData.get(i).getName();
			}
		}
		
		return values;
	}
	
	// spinner 값 변경되었을 때 처리 이벤트
	public void setSpinnerItemSelChangeEventListener(spinnerItemSelChangeEventListener eventListener) {
		this.spinnerEventListener = eventListener;
	}
	
	//spinner : 스트링 배열 Code값 목록을 가져올때~
	private String[] getStringArrayHBCodeList(String title){
		
		//목록을 가져올때~ 
		String[] values;
		
		// Must mirror getStringArrayHBNameList branch for branch, with the same title, or names
		// and codes stop lining up.
		if(dataType == 2)
		{
			if(title.trim().length() > 0){
				values = new String[fastRegisterlistData.size() + 1];
				values[0] = title;
			} else {
				values = new String[fastRegisterlistData.size()];
			}
			
			int index = title.trim().length() > 0 ? 1 : 0;
			
			for(int i = 0; i < fastRegisterlistData.size(); i++) {
				values[index++] = String.valueOf(fastRegisterlistData.get(i).get_biSeq());
			}	
		}
		else if(dataType == 3)
		{
			if(title.trim().length() > 0){
				values = new String[apartDanjiListData.size() + 1];
				values[0] = title;
			} else {
				values = new String[apartDanjiListData.size()];
			}
			
			int index = title.trim().length() > 0 ? 1 : 0;
			
			for(int i=0; i < apartDanjiListData.size(); i++){
				values[index++] = String.valueOf(apartDanjiListData.get(i).getApartCode());
			}	
			
		}
		else
		{
			if(title.trim().length() > 0) {
				values = new String[listData.size() + 1];
				values[0] = title;
			} else {
				values = new String[listData.size()];
			}
			
			int index = title.trim().length() > 0 ? 1 : 0;
			
			for(int i = 0; i < listData.size(); i++){
				values[index++] = listData.get(i).getCode();
			}
		}
		
		return values;
	}
	
	 /**
	  * 스피너에 현재 아이템이 선택되어 있게 하고 그렇지 않다면 다이얼로그를 이용하여
	  * 선택화면을 보여주는 함수
	  */
	private void showSpinnerSelDailog(final View view, String title){
		
		// Both arrays come from the list for the current dataType and are index-aligned:
		// listName[i] is shown and listCode[i] is its code. With an empty title they have the same
		// length as the list. That list must already be loaded.
		final String[] listName = getStringArrayHBNameList("");
		final String[] listCode = getStringArrayHBCodeList("");
		int selectListIndex = -1;

		// 초기에 설정되었다면 자동으로 선택되게 한다.
		//Spinner 자동 선택모드 
		if(runBackgroundImmediately &&(spinnerAutoSelect)) {

			runBackgroundImmediately = false;
			spinnerAutoSelect = false;
			
			for(int i = 0; i < listCode.length; i++){
			
				if(selSpinnerBtnValue.equals(listCode[i])) {
				
						selectListIndex = i;
						
						((Button) view).setText(listName[selectListIndex]);
						((Button) view).setTag(listCode[selectListIndex]);
						
						if(spinnerEventListener != null)
							spinnerEventListener.onItemSelChangeEvent(listCode[selectListIndex], listName[selectListIndex]);
					
					break;
				 }
				
			}
			
			return;
		//즉시 실행 모드일때 첫번째 데이타를 선택함.	
		} else if(runBackgroundImmediately && !spinnerAutoSelect) {
			//즉시 실행 모드일때는 다이얼로그를 띄우지 않고 첫번째 항목을 자동 선택함.
			runBackgroundImmediately = false;
			spinnerAutoSelect = false;
			
			if(listCode.length > 0) {
				((Button) view).setText(listName[0]);
				((Button) view).setTag(listCode[0]);
				
				if(spinnerEventListener != null)
					spinnerEventListener.onItemSelChangeEvent(listCode[0], listName[0]);
			}
			return;
		}
		
		
		// 복수형 타입의 Spinner
		if(this.selSpinnerType != null && this.selSpinnerType.equals("multiple")){
			
			final boolean[] selCodes = new boolean[listCode.length];
			
			// The stored value is a comma-separated list of codes. Each code found in listCode
			// pre-checks its item; codes not in the list are dropped.
			if(selSpinnerBtnValue.length() > 0) {
				String[] selPrevCodeArr = selSpinnerBtnValue.split(","); 
				
				for(int i = 0; i < selPrevCodeArr.length; i++){
					
					for(int j = 0; j < listCode.length; j++){
						
						if(selPrevCodeArr[i].equals(listCode[j])) {
							selCodes[j] = true;
							break;
						}
						
					}
					
				}
				
			}
			
			AlertDialog.Builder ab = new AlertDialog.Builder(context);
			ab.setTitle(title)
			  .setNegativeButton("취소", null)
			  .setPositiveButton("선택완료", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					String selName = "";
					String selCode = "";
					
					// The result is joined in list order, not click order. For example, checking
					// the third item and then the first gives "code1,code3". If nothing is
					// checked, value and text become empty strings and the listener still fires.
					// Cancel leaves the stored selection untouched.
					for(int i = 0; i < selCodes.length; i++){
						
						if(selCodes[i] == true) {
							
							if(selName.length() == 0){
								selName = listName[i];
								selCode = listCode[i];
							} else {
								selName += ("," + listName[i]);
								selCode += ("," + listCode[i]);
							}
							
						}
						
					}
					
					//선택 완료된 데이타 목록
					selSpinnerBtnText = selName;
					selSpinnerBtnValue = selCode;
					
					((Button) view).setText(selSpinnerBtnText);
					((Button) view).setTag(selSpinnerBtnValue);
					
					if(spinnerEventListener != null)
						spinnerEventListener.onItemSelChangeEvent(selSpinnerBtnValue, selSpinnerBtnText);
					
					dialog.dismiss();
				}
				
			}).setMultiChoiceItems(listName, selCodes, new DialogInterface.OnMultiChoiceClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					
					// selCodes is the same array given to setMultiChoiceItems, so it holds the
					// live check state that the confirm button reads.
					selCodes[which] = isChecked;
					
				}
			}).create().show();
			
			
		} else {
			
			// Pre-selects the matching item. Index -1 (empty value or no match) shows the list
			// with nothing checked.
			if(selSpinnerBtnValue.length() > 0) {
				
				for(int i = 0; i < listCode.length; i++){
					
					if(selSpinnerBtnValue.equals(listCode[i])) {
						selectListIndex = i;
						break;
					}
				}
			}
			
			
			AlertDialog.Builder ab = new AlertDialog.Builder(context);
			// Tapping an item selects it and closes the dialog at once; there is no confirm step.
			ab.setTitle(title).setSingleChoiceItems(listName, selectListIndex,
					new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							// Only the stored and displayed text is shortened; for example "부산광역시"
							// becomes "부산". listName and the code are unchanged, so the dialog
							// keeps showing full names.
							selSpinnerBtnText = listName[which].replace("특별자치시", "").replace("특별자치도", "").replace("특별시", "").replace("광역시", "");
							selSpinnerBtnValue = listCode[which];
							
							((Button) view).setText(selSpinnerBtnText);
							((Button) view).setTag(selSpinnerBtnValue);
							
							if(spinnerEventListener != null)
								spinnerEventListener.onItemSelChangeEvent(selSpinnerBtnValue, selSpinnerBtnText);
							
							dialog.dismiss();
						}
					})
					.setNegativeButton("취소", null).create().show();
			
		}

	}
	
	
	// 빠른등록 리스트 가져오기(백그라운드 스레드 실행)
	private class AsyncGetFastRegisterListTask extends AsyncTask<String, String, Boolean> {
		
		private final String URL_FILE_NAME = "/Tong.Realty.Loc.Service/Controllers/LocSellSvc.asmx";
		private final String METHOD_NAME = "SelectUserCodes";
		private final String KEY = "LOC";
		
		private String userSeq;
		
		public AsyncGetFastRegisterListTask(String userSeq){
			this.userSeq = userSeq;
			
			// The list is cleared on the calling thread before execute, so a failed or empty fetch
			// never shows entries from an earlier load.
			fastRegisterlistData = null;
			
		}
	
		protected void onPostExecute(Boolean isSuccess) {
			if(isSuccess == true && fastRegisterlistData != null) {
				
				if(fastRegisterlistData.size() <= 0){
					Toast.makeText(context, "빠른등록 목록정보가 없습니다.", Toast.LENGTH_SHORT).show();
				} else {
					handler.sendEmptyMessage(SELECT_USER_CODES_SUCCESS);
				}
				
			} else {
				Toast.makeText(context, "빠른등록 목록 정보를 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
			}
		}		
		
		/**
		 * Runs on the AsyncTask worker thread. The result goes back through the shared list field,
		 * which onPostExecute reads on the main thread.
		 */
		protected Boolean doInBackground(String... arg0){

			Boolean ret = false;
			
			String[] params = { "loginUserAccSeq=" + userSeq };
			String requestStr = wsc.callData_RStyle(METHOD_NAME, params, KEY, true);
			String responseStr = wsc.callService(requestStr, URL_FILE_NAME, true);
			
			if (responseStr == null) {
				return ret;
			} else {
				byte[] compressedData = null;
				// The response text is Base64 (flag 0 is Base64.DEFAULT) of compressed bytes. It
				// is decompressed and read as UTF-8 before parsing.
				compressedData = Base64.decode(responseStr, 0);
				
				InflaterBreaker inflaterBreaker = new InflaterBreaker();
				
				try {
					byte[] decompressedData = inflaterBreaker.decompress(compressedData);
					
					String data = new String(decompressedData, "UTF-8");
					int startPos = data.indexOf("<");
					int endPos = data.lastIndexOf(">");
					// Keeps only the text from the first '<' to the last '>', which drops anything
					// the decompressed payload carries before or after the XML.
					data = data.substring(startPos, endPos + 1);
					
					// If a doubled "<<" appears within the first five characters, only the first
					// "<<" is collapsed to "<", so the parser sees a normal opening tag.
					if(data.substring(0, 5).contains("<<")){
						data = data.replaceFirst("<<", "<");
					}
					
					XMLParserFactory parser = new XMLParserFactory(data);
					fastRegisterlistData = (ArrayList<RealtyFastRegisterData>) parser.parse(KEY, METHOD_NAME);
					// ret becomes true only when every step up to the parse has completed. Any
					// caught exception leaves ret false and the list null, so onPostExecute shows
					// the failure toast.
					ret = true;
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (DataFormatException e) {
					e.printStackTrace();
				}
				
				
			}
			
			return ret;
		}
	}	
	
	
	
	
	// AsyncTask에서 핵심 Hb Code 가져오기(Background)
	private class AsyncGetHBCodeNameMobTask extends AsyncTask<String, String, Boolean> {
		private final String URL_FILE_NAME = "/LMR.LandMap.Service/Controllers/LandMapCMMSvc.asmx";
		private final String METHOD_NAME = "SelectAddrCodeHelper";
		private final String KEY = "MAP";
		
		private String sortFlag;
		private String seekType;
		private String seekCondition;
		
		public AsyncGetHBCodeNameMobTask(String sortFlag, String seekType, String seekCondition){
			this.sortFlag = sortFlag;
			this.seekType = seekType;
			this.seekCondition = seekCondition;
			
			listData = null;
			
		}
		
		
		protected void onPostExecute(Boolean isSuccess) {
			// For addresses an empty list counts as a failure and shows the failure toast. The
			// other fetches show a separate "no data" toast for an empty list.
			if(isSuccess == true && listData != null && listData.size() > 0) {
				handler.sendEmptyMessage(OPEN_DLG_HBCODE);
			} else {
				Toast.makeText(context, "주소정보를 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
			}
		}		
		
		/**
		 * Same decode, trim and parse steps as the fast-register fetch. The result lands in
		 * listData.
		 */
		protected Boolean doInBackground(String... arg0){

			Boolean ret = false;

			String[] params = { "SortFlag=" + sortFlag, "SeekType=" + seekType, "SeekCondition=" + seekCondition };
			String requestStr = wsc.callData_RStyle(METHOD_NAME, params, KEY, true);
			String responseStr = wsc.callService(requestStr, URL_FILE_NAME, true);
			
			if (responseStr == null) {
				return ret;
			} else {
				byte[] compressedData = null;
				compressedData = Base64.decode(responseStr, 0);
				
				InflaterBreaker inflaterBreaker = new InflaterBreaker();
				
				try {
					
					byte[] decompressedData = inflaterBreaker.decompress(compressedData);
					
					String data = new String(decompressedData, "UTF-8");
					int startPos = data.indexOf("<");
					int endPos = data.lastIndexOf(">");
					data = data.substring(startPos, endPos + 1);
					
					if(data.substring(0, 5).contains("<<")){
						data = data.replaceFirst("<<", "<");
					}
					
					XMLParserFactory parser = new XMLParserFactory(data);
					listData = (ArrayList<AddrData>) parser.parse(KEY, METHOD_NAME);
					ret = true;
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (DataFormatException e) {
					e.printStackTrace();
				}
			}
		
			return ret;
		}
	}	
	
	
	// 아파트 선택 목록(단지) 가져오기(백그라운드 스레드 실행)
	private class AsyncGetApartDanjiListTask extends AsyncTask<String, String, Boolean> {
		private final String URL_FILE_NAME = "/LMR.Contents.Service/Controllers/AptSvc.asmx";
		private final String METHOD_NAME = "SelectApartCodeFromMultiDongCode";
		private final String KEY = "COT";
		
		private String emdCode;
		private String apartType;
		private String reconstructType;
		private String bunyangkwon;
		
		public AsyncGetApartDanjiListTask(String apartType, String emdCode, String reconstructType, String bunyangkwon){
			this.apartType = apartType;
			this.emdCode = emdCode;
			this.reconstructType = reconstructType;
			this.bunyangkwon = bunyangkwon;
			
			apartDanjiListData = null;
			
		}
		
		protected void onPostExecute(Boolean isSuccess) {
			if(isSuccess == true && apartDanjiListData != null){
				
				if(apartDanjiListData.size() <= 0){
					Toast.makeText(context, "아파트 단지목록 정보가 없습니다.", Toast.LENGTH_SHORT).show();
				} else {
					handler.sendEmptyMessage(SELECT_APART_DANJI_LIST_SUCCESS);
				}
				
			} else {
				Toast.makeText(context, "아파트 단지목록 목록 정보를 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
			}
		}		
		
		protected Boolean doInBackground(String... arg0){

			Boolean ret = false;
			
			String[] params = { "cApartType=" + apartType, "vcArrDongCode=" + emdCode, "cReconstructionYN=" + reconstructType, "cBunyanggwonYN=" + bunyangkwon };
			String requestStr = wsc.callData_RStyle(METHOD_NAME, params, KEY, true);
			String responseStr = wsc.callService(requestStr, URL_FILE_NAME, true);
			
			if (responseStr == null) {
				return ret;
			} else {
				byte[] compressedData = null;
				compressedData = Base64.decode(responseStr, 0);
				
				InflaterBreaker inflaterBreaker = new InflaterBreaker();
				
				try {
					byte[] decompressedData = inflaterBreaker.decompress(compressedData);
					
					String data = new String(decompressedData, "UTF-8");
					int startPos = data.indexOf("<");
					int endPos = data.lastIndexOf(">");
					data = data.substring(startPos, endPos + 1);
					
					if(data.substring(0, 5).contains("<<")){
						data = data.replaceFirst("<<", "<");
					}
					
					XMLParserFactory parser = new XMLParserFactory(data);
					apartDanjiListData = (ArrayList<ApartDanjiData>) parser.parse(KEY, METHOD_NAME);
					ret = true;
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (DataFormatException e) {
					e.printStackTrace();
				}
			}
			
			return ret;
		}
	}
	
	// 아파트 선택 목록(단지의 동) 가져오기(백그라운드 스레드 실행)
	private class AsyncGetApartDanjiDongListTask extends AsyncTask<String, String, Boolean> {
		private final String URL_FILE_NAME = "/LMR.Contents.Service/Controllers/AptSvc.asmx";
		private final String METHOD_NAME = "SelectApartDongCodeHelper";
		private final String KEY = "COT";
		
		private String apartDanjiCode;
		
		public AsyncGetApartDanjiDongListTask(String apartDanjiCode){
			this.apartDanjiCode = apartDanjiCode;
			
			listData = null;
			
		}
		
		
		protected void onPostExecute(Boolean isSuccess) {
			if(isSuccess == true && listData != null) {
				
				if(listData.size() <= 0){
					Toast.makeText(context, "해당 단지는 동 정보가 없습니다.", Toast.LENGTH_SHORT).show();
				} else {
					handler.sendEmptyMessage(SELECT_APART_DANJI_DONG_LIST_SUCCESS);
				}

			} else {
				Toast.makeText(context, "아파트 단지 동목록 정보를 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
			}
		}		
		
		protected Boolean doInBackground(String... arg0){

			Boolean ret = false;

			String[] params = { "cApartCode=" + apartDanjiCode };
			String requestStr = wsc.callData_RStyle(METHOD_NAME, params, KEY, true);
			String responseStr = wsc.callService(requestStr, URL_FILE_NAME, true);
			
			if (responseStr == null) {
				return ret;
			} else {
				byte[] compressedData = null;
				compressedData = Base64.decode(responseStr, 0);
				
				InflaterBreaker inflaterBreaker = new InflaterBreaker();
				
				try {
					byte[] decompressedData = inflaterBreaker.decompress(compressedData);
					
					String data = new String(decompressedData, "UTF-8");
					int startPos = data.indexOf("<");
					int endPos = data.lastIndexOf(">");
					data = data.substring(startPos, endPos + 1);
					
					if(data.substring(0, 5).contains("<<")){
						data = data.replaceFirst("<<", "<");
					}
					
					XMLParserFactory parser = new XMLParserFactory(data);
					listData = (ArrayList<AddrData>) parser.parse(KEY, METHOD_NAME);
					ret = true;
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (DataFormatException e) {
					e.printStackTrace();
				}
			}
			
			return ret;
		}
	}	
	
	
	// 아파트 선택 목록(단지의 평) 가져오기(백그라운드 스레드 실행)
	private class AsyncGetApartDanjiPyungListTask extends AsyncTask<String, String, Boolean> {
		private final String URL_FILE_NAME = "/LMR.Contents.Service/Controllers/AptSvc.asmx";
		private final String METHOD_NAME = "SelectApartPyCodeHelper";
		private final String KEY = "COT";
		
		private String apartDanjiCode;
		
		public AsyncGetApartDanjiPyungListTask(String apartDanjiCode){
			this.apartDanjiCode = apartDanjiCode;
			
			listData = null;
			
		}
		
		protected void onPostExecute(Boolean isSuccess) {
			if(isSuccess == true && listData != null) {
				
				if(listData.size() <= 0){
					Toast.makeText(context, "해당 단지는 평 정보가 없습니다.", Toast.LENGTH_SHORT).show();
				} else {
					handler.sendEmptyMessage(SELECT_APART_DANJI_PYUNG_LIST_SUCCESS);
				}
				
			} else {
				Toast.makeText(context, "아파트 단지 평 목록 정보를 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
			}
		}
		
		protected Boolean doInBackground(String... arg0){
			
			Boolean ret = false;
			
			String[] params = { "cApartCode=" + apartDanjiCode };
			String requestStr = wsc.callData_RStyle(METHOD_NAME, params, KEY, true);
			String responseStr = wsc.callService(requestStr, URL_FILE_NAME, true);
			
			if (responseStr == null) {
				return ret;
			} else {
				byte[] compressedData = null;
				compressedData = Base64.decode(responseStr, 0);
				
				InflaterBreaker inflaterBreaker = new InflaterBreaker();
				
				try {
					byte[] decompressedData = inflaterBreaker.decompress(compressedData);
					
					String data = new String(decompressedData, "UTF-8");
					int startPos = data.indexOf("<");
					int endPos = data.lastIndexOf(">");
					data = data.substring(startPos, endPos + 1);
					
					if(data.substring(0, 5).contains("<<")){
						data = data.replaceFirst("<<", "<");
					}
					
					XMLParserFactory parser = new XMLParserFactory(data);
					listData = (ArrayList<AddrData>) parser.parse(KEY, METHOD_NAME);
					ret = true;
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (DataFormatException e) {
					e.printStackTrace();
				}
			}
			
			return ret;
		}
	}
	

	// AsyncTask에서 공통 Code 가져오기(Background)
	private class AsyncGetCommonCodeListTask extends AsyncTask<String, String, Boolean> {
		private final String URL_FILE_NAME = "/TONG.Framework.Service/Controllers/CacheSvc.asmx";
		private final String METHOD_NAME = "GetCacheMultiDicByCommonCode";
		private final String KEY = "SYS";
		
		private int seekType;
		private int sortFlag;
		private String systemCode;
		private String groupCode;
		private int codeUseFlag;
		
		public AsyncGetCommonCodeListTask(int seekType, int sortFlag, String systemCode, String groupCode, int codeUseFlag ){
			this.seekType = seekType;
			this.sortFlag = sortFlag;
			this.systemCode = systemCode;
			this.groupCode = groupCode;
			this.codeUseFlag = codeUseFlag;
			
			listData = null;
			
		}
		
		
		protected void onPostExecute(Boolean isSuccess) {
			if(isSuccess == true && listData != null) {
				
				if(listData.size() <= 0){
					Toast.makeText(context, "공통코드 목록정보가 없습니다.", Toast.LENGTH_SHORT).show();
				} else {
					handler.sendEmptyMessage(COMMON_CODE_LIST_SUCCESS);
				}
				
			} else {
				Toast.makeText(context, "공통코드 목록 정보를 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
			}
		}		
		
		protected Boolean doInBackground(String... arg0){

			Boolean ret = false;

			String[] params = { "seekType=" + seekType, "sortFlag=" + sortFlag, "systemCode=" + systemCode, "groupCode=" + groupCode, "codeUseFlag=" + codeUseFlag };
			String requestStr = wsc.callData_RStyle(METHOD_NAME, params, KEY, false);
			String responseStr = wsc.callService(requestStr, URL_FILE_NAME, false);
			
			if (responseStr == null) {
				return ret;
			} else {
				byte[] compressedData = null;
				compressedData = Base64.decode(responseStr, 0);
				
				InflaterBreaker inflaterBreaker = new InflaterBreaker();
				
				try {
					byte[] decompressedData = inflaterBreaker.decompress(compressedData);
					
					String data = new String(decompressedData, "UTF-8");
					int startPos = data.indexOf("<");
					int endPos = data.lastIndexOf(">");
					data = data.substring(startPos, endPos + 1);
					
					if(data.substring(0, 5).contains("<<")){
						data = data.replaceFirst("<<", "<");
					}
					
					XMLParserFactory parser = new XMLParserFactory(data);
					listData = (ArrayList<AddrData>) parser.parse(KEY, METHOD_NAME);
					ret = true;
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (DataFormatException e) {
					e.printStackTrace();
				}
			}
			
			return ret;
		}
	}
	
	@Override
	public void onClick(View v) {
		
		// When the control is disabled, a click only shows a toast and starts no request.
		if (v.getId() == R.id.spinner_btn) {
			if (this.getControlEnabled())
				updateSpinnerList();
			else
				Toast.makeText(context, "이 항목은 값을 수정할 수 없습니다.", Toast.LENGTH_SHORT).show();
			
		} 
		
	}

}
