/*
 * Shows a paged list of realty entries fetched from a web service, filtered by a four-level
 * address picker, realty type, deal type and share state, with a detail search dialog that builds
 * keyword, area and price conditions. Picker dialogs write codes into msrData and the button tags.
 * A search copies them into searchParams and starts one of three AsyncTask loaders, which fetch a
 * page, Base64-decode and inflate the XML reply, and post the rows to the handler, which appends
 * them to realtyList for the adapter. searchGeneration is bumped on every new search so late
 * replies from an older search are dropped, and realtyListCount holds the total that decides
 * whether scrolling fetches another page. Choices are saved to SharedPreferences so onResume can
 * restore the basic ones and the detail dialog can restore its fields per realty type.
 */
package kr.co.selmevik.sejongtong.realty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.DataFormatException;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.InflaterBreaker;
import kr.co.selmevik.sejongtong.data.AddrData;
import kr.co.selmevik.sejongtong.data.MyRealtySendData;
import kr.co.selmevik.sejongtong.data.RealtyListData;

import org.xmlpull.v1.XmlPullParserException;

public class RealtyMainTabMyOwnListFragment extends Fragment implements View.OnClickListener {
	public final int JOB_1 = 10;
	/**
	 * Preferences file holding the saved search choices; the basic keys are read once in onResume
	 * and the per-type detail keys each time the detail dialog opens or its type changes.
	 */
	private SharedPreferences mPref = null;

	private View pageView = null;
	private Context context = null;
	private Context applicationContext = null;
	private WebServiceCall wsCall = null;
	private TextView noDataTv = null;
	/**
	 * Current picker selections. Each picker dialog writes its code here at once, but nothing
	 * reaches the service until a search copies these values into searchParams.
	 */
	private MyRealtySendData msrData = new MyRealtySendData();
	private Button dongBtn;
	private Button gugunBtn;
	private Button sidoBtn;
	private Button riBtn;
	private Button SearhBtn;
	/**
	 * Set after the first onResume restores the saved choices, so later resumes keep whatever the
	 * user has picked since.
	 */
	private Boolean initPreSettings = false;
	private EditText searchEt;

	private RecyclerView recyclerView;
	private RealtyMyListAdapter adapter;
	private ArrayList<RealtyListData> realtyList = new ArrayList<>();

	private Button realtyTypeBtn;
	private Button dealTypeBtn;
	private Button shareSelBtn;

	private LinearLayout detailSearchParamLayout;
	private TextView detailSearchParamInfo;

	/**
	 * Summary text of the detail keyword rows as "label=value" pairs joined by "/", rebuilt by
	 * each detail search and shown by setDetailSearchParamInfo.
	 */
	private String detailSearchKeywordParam;

	/**
	 * Snapshot of the active search, read by the loader tasks on background threads and by
	 * onLoadMore to pick the loader for the next page.
	 */
	private final SearchParams searchParams = new SearchParams();

	/**
	 * Realty type id the open detail dialog is working with. The field and area buttons read it
	 * when clicked, not when wired, so their lists follow a type changed inside the dialog.
	 */
	private int prevMamulTypeID = 0;
	private String prevMamulTypeName = "";

	/**
	 * Total number of rows known for the current search. onLoadMore stops once realtyList holds
	 * this many, and loader tasks update it under the fragment lock.
	 */
	private int realtyListCount = 0;
	/**
	 * Counts searches. Each loader task captures the value when it is created and drops its reply
	 * if a newer search has started since.
	 */
	private int searchGeneration = 0;
	/**
	 * One-based page number sent to the service; each search resets it to 1 and each load-more
	 * increments it before the loader starts.
	 */
	private int cCurrentPage;
	private final int PER_PAGE = 15;

	public final int LOADING_START = 0;
	private final int SUCCESS_MSG = 1;
	private final int ERROR_MSG = 2;
	private final int PREVILLEGENOTENOUGH = 3;
	public final int OPEN_DLG_SIDO = 20;
	public final int OPEN_DLG_SGG = 21;
	public final int OPEN_DLG_EMD = 22;
	public final int OPEN_DLG_RI = 23;

	private ImageView loadingIv;
	private RelativeLayout.LayoutParams param;

	private InputMethodManager imm;
	private AlertDialog realtyDetailSearchOptiondlg;

	/**
	 * Address entries from the latest lookup. Creating a lookup task sets it to null, the task's
	 * background work fills it, and the picker dialog opened afterwards builds its lists from it.
	 */
	private ArrayList<AddrData> hbCodeNameList;
	/**
	 * When false, both search buttons return at once and the startup search shows the
	 * no-permission message instead of loading.
	 */
	private Boolean menuPrevillege = false;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = inflater.inflate(R.layout.realty_my_search_layout, null);
		context = this.getContext();
		applicationContext = getActivity().getApplicationContext();
		// The application context is cast to WebServiceCall, so the app's Application class must
		// implement it or this line throws ClassCastException.
		wsCall = (WebServiceCall) applicationContext;
		mPref = context.getSharedPreferences("ilmsoft", Context.MODE_PRIVATE);
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		initLayout(pageView);

		return pageView;
	}

	/**
	 * Wires the list, the filter buttons and the load-more listener, then schedules the first
	 * search. It runs inside onCreateView, before onResume fills the button tags that onClick
	 * later reads.
	 */
	private void initLayout(View view) {
		recyclerView = view.findViewById(R.id.recyclerView);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(linearLayoutManager);
		// The adapter receives this realtyList object itself, so every add or remove the handler
		// and onLoadMore make must be followed by a notify call.
		adapter = new RealtyMyListAdapter(context, realtyList, recyclerView, wsCall.getAccount().getShareMstSeq(), false);
		recyclerView.setAdapter(adapter);

		noDataTv = view.findViewById(R.id.nodata_txt);

		sidoBtn = view.findViewById(R.id.addr_btn1);
		gugunBtn = view.findViewById(R.id.addr_btn2);
		dongBtn = view.findViewById(R.id.addr_btn3);
		riBtn = view.findViewById(R.id.addr_btn4);
		searchEt = view.findViewById(R.id.search_input);
		SearhBtn = view.findViewById(R.id.search_btn);
		Button searchDetailBtn = view.findViewById(R.id.searchdetail_btn);
		searchDetailBtn.setOnClickListener(this);

		realtyTypeBtn = view.findViewById(R.id.realty_type_btn);
		dealTypeBtn = view.findViewById(R.id.deal_type_btn);
		shareSelBtn = view.findViewById(R.id.share_sel_btn);
		detailSearchParamLayout = view.findViewById(R.id.detail_search_param_box);
		detailSearchParamInfo = view.findViewById(R.id.search_parameters);

		sidoBtn.setOnClickListener(this);
		gugunBtn.setOnClickListener(this);
		dongBtn.setOnClickListener(this);
		riBtn.setOnClickListener(this);

		realtyTypeBtn.setOnClickListener(this);
		dealTypeBtn.setOnClickListener(this);
		shareSelBtn.setOnClickListener(this);

		SearhBtn.setOnClickListener(this);

		adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Nothing more to fetch once the known total is at or below the rows held.
				// Example: a total of 22 with 22 rows held returns here, while 17 with 15 rows
				// goes on.
				if ( realtyListCount <= realtyList.size() ) {
					return;
				}

				// A null entry is appended as a placeholder row while the next page loads; the
				// handler's success branch removes the last entry before adding the new page.
				realtyList.add(null);
				adapter.notifyItemInserted(realtyList.size() - 1);

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Drops the placeholder again only if the total is now smaller than the
						// list including it; in the normal case it stays until the handler removes
						// it.
						if ( realtyListCount < realtyList.size() ) {
							realtyList.remove(realtyList.size() - 1);
							adapter.notifyItemRemoved(realtyList.size());
						}

						// The page number goes up before the loader starts, because every loader
						// reads cCurrentPage when it builds its request.
						cCurrentPage++;
						// A detail search (searchType 2) continues with the same each-type or
						// all-type choice the dialog search made, since both read the unchanged
						// searchParams.
						if ( searchParams.searchType == 2 ) {
							if ( searchParams.detailRealtyType.length() > 0 || searchParams.realtyTypeCode.length() > 0 ) {
								// execute() here runs on the serial executor, while the search
								// paths use THREAD_POOL_EXECUTOR.
								new AsyncLoadMyEachTypeRealtyDetailSearchTask().execute();
							} else {
								new AsyncLoadMyAllTypeRealtyDetailSearchTask().execute();
							}
						} else {
							new LoadRealtyListAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					}
				}, 10);
			}
		});

		searchParams.searchType = 1;
		setLoadingAni();

		// Runs the first search 500 ms later. menuPrevillege is read when this fires, so setParam
		// must be called before then for the automatic search to run.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if ( menuPrevillege ) {
					SearhBtn.performClick();
				} else {
					Message msg = new Message();
					msg.obj = null;
					msg.what = PREVILLEGENOTENOUGH;
					handler.sendMessage(msg);
				}
			}
		}, 500);
	}

	/**
	 * Goes through onClick, so the privilege check, the reset of list and paging, and the saving
	 * of choices all apply as for a manual search.
	 */
	public void reloadRealtyDataList() {
		SearhBtn.performClick();
	}

	/**
	 * The frame animation is started once and the image hidden; afterwards the handler only
	 * toggles its visibility to show or hide loading.
	 */
	private void setLoadingAni() {
		loadingIv = pageView.findViewById(R.id.loading_img);
		loadingIv.setImageResource(R.drawable.loading_ani);
		AnimationDrawable loadingAni = (AnimationDrawable) loadingIv.getDrawable();
		loadingAni.start();
		loadingIv.setVisibility(View.GONE);
	}

	public void setParam(Boolean previllege ) {
		menuPrevillege = previllege;
	}

	/**
	 * Saves each picker button's label and tag under paired keys, storing a null tag as "", plus
	 * the typed keyword. It also clears the detail key and records search type "1", even when the
	 * detail dialog calls it. commit() writes synchronously before returning.
	 */
	private void storeBasicSearchOption() {
		String code = "";

		SharedPreferences.Editor editor = mPref.edit();
		editor.putString("reatly_search_sd", sidoBtn.getText().toString());
		code = (sidoBtn.getTag() == null ? "" : sidoBtn.getTag().toString());
		editor.putString("reatly_search_sdCode", code);

		editor.putString("reatly_search_sgg", gugunBtn.getText().toString());
		code = (gugunBtn.getTag() == null ? "" : gugunBtn.getTag().toString());
		editor.putString("reatly_search_sggCode", code);

		editor.putString("reatly_search_emd", dongBtn.getText().toString());
		code = (dongBtn.getTag() == null ? "" : dongBtn.getTag().toString());
		editor.putString("reatly_search_emdCode", code);

		editor.putString("reatly_search_ri", riBtn.getText().toString());
		code = (riBtn.getTag() == null ? "" : riBtn.getTag().toString());
		editor.putString("reatly_search_riCode", code);

		editor.putString("reatly_search_realtyType", realtyTypeBtn.getText().toString());
		code = (realtyTypeBtn.getTag() == null ? "" : realtyTypeBtn.getTag().toString());
		editor.putString("reatly_search_realtyTypeCode", code);

		editor.putString("reatly_search_trade", dealTypeBtn.getText().toString());
		code = (dealTypeBtn.getTag() == null ? "" : dealTypeBtn.getTag().toString());
		editor.putString("reatly_search_tradeCode", code);

		editor.putString("reatly_search_share", shareSelBtn.getText().toString());
		code = (shareSelBtn.getTag() == null ? "" : shareSelBtn.getTag().toString());
		editor.putString("reatly_search_shareCode", code);

		editor.putString("reatly_search_keyword", searchEt.getText().toString());

		editor.putString("reatly_search_detail", "");
		editor.putString("reatly_search_searchType", "1");

		editor.commit();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Address buttons first look up the list for their level through
		// AsyncGetHBCodeNameMobTask; the dialog opens later from the handler once the lookup
		// succeeds.
		if ( viewId == R.id.addr_btn1 ) {
			setInputMethod(false);
			new AsyncGetHBCodeNameMobTask("1", "1", "00").execute();
		} else if ( viewId == R.id.addr_btn2 ) {
			setInputMethod(false);
			// The tag must already be set (onResume sets it), or toString() throws. An all-zero
			// province tag means no province is chosen, so an alert is shown instead of a lookup.
			String sidoCode = sidoBtn.getTag().toString();
			if ( sidoCode.equals("00") ) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("선택대상없음")
						.setMessage("시/도를 먼저 선택하세요.")
						.setCancelable(false)
						.setPositiveButton("확인",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.dismiss();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				// The chosen province code is the condition for the next level's lookup, and seek
				// type "2" later routes the result to the second-level picker.
				new AsyncGetHBCodeNameMobTask("2", "2", sidoCode).execute();
			}
		} else if ( viewId == R.id.addr_btn3 ) {
			setInputMethod(false);
			String gugunCode = gugunBtn.getTag().toString();
			if ( gugunCode.equals("00000") ) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("선택대상없음")
						.setMessage("시구군을 먼저 선택하세요.")
						.setCancelable(false)
						.setPositiveButton("확인",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.dismiss();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				new AsyncGetHBCodeNameMobTask("2", "4", gugunCode).execute();
			}
		} else if ( viewId == R.id.addr_btn4 ) {
			setInputMethod(false);
			// Only the first eight characters of the third-level tag are sent, matching the
			// eight-character all-zero check below.
			String dongCode = dongBtn.getTag().toString().substring(0, 8);
			if ( dongCode.equals("00000000") ) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("선택대상없음")
						.setMessage("읍면동을 먼저 선택하세요.")
						.setCancelable(false)
						.setPositiveButton("확인",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										dialog.dismiss();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				new AsyncGetHBCodeNameMobTask("2", "6", dongCode).execute();
			}

		} else if ( viewId == R.id.realty_type_btn ) {
			showMaemulDailog(v);
		} else if ( viewId == R.id.deal_type_btn ) {
			showDealTypeDailog(v);
		} else if ( viewId == R.id.share_sel_btn ) {
			showShareSelDailog(v);

		} else if ( viewId == R.id.search_btn ) {
			if ( !menuPrevillege ) {
				return;
			}

			noDataTv.setVisibility(View.GONE);
			// checkFillForm decides whether the search goes ahead; on false the click is ignored
			// after the no-data text is hidden.
			if ( !checkFillForm() ) {
				return;
			}

			setInputMethod(false);
			// A basic search hides the detail summary line, since it replaces any earlier detail
			// search.
			setDetailSearchParamInfo(false);

			// Choices are saved before the parameters are copied, so the next onResume restores
			// exactly what this search used.
			storeBasicSearchOption();

			searchParams.dealType = msrData.getDealType();
			// An all-zero code becomes "" so the request carries no filter at that level.
			searchParams.dongCode = msrData.getDongCode().equals("00000000") ? "" : msrData.getDongCode();
			// With the fourth-level button shown, its code is used unless it is all-zero, in which
			// case the third-level code is sent instead.
			if ( riBtn.getVisibility() == View.VISIBLE ) {
				searchParams.dongCode = msrData.getRiCode().equals("0000000000") ? msrData.getDongCode() : msrData.getRiCode();
			}
			// A chosen second-level code loses its first two characters, so "12345" would be sent
			// as "345".
			searchParams.gugunCode = msrData.getGugunCode().equals("00000") ? "" : msrData.getGugunCode().substring(2);
			searchParams.keyword = searchEt.getText().toString();
			searchParams.realtyTypeCode = msrData.getRealtyTypeCode();
			searchParams.sidoCdoe = msrData.getSidoCode().equals("00") ? "" : msrData.getSidoCode();
			searchParams.pubState = msrData.getPubState();
			// detailParam is cleared so a later read does not see conditions from an earlier
			// detail search.
			searchParams.detailParam = "";
			searchParams.searchType = 1;

			// Reset order matters: clear the rows, then bump the generation and zero the total
			// under the same lock the loaders use, then notify, then start the loader, so a reply
			// from an older search cannot land in the new list.
			cCurrentPage = 1;
			realtyList.clear();
			synchronized (RealtyMainTabMyOwnListFragment.this) {
				searchGeneration++;
				realtyListCount = 0;
			}
			adapter.notifyDataSetChanged();

			new LoadRealtyListAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		} else if ( viewId == R.id.searchdetail_btn ) {
			if ( !menuPrevillege ) {
				return;
			}
			// The keyword box is cleared because the detail search builds its own keyword
			// conditions and ignores it.
			searchEt.setText("");
			openRealtyDetailSearchOptionDlg();
		}
	}

	/**
	 * Closes the dialog only when it exists and is showing, so both dialog buttons can call it
	 * whatever the dialog's state.
	 */
	private void setDismiss(Dialog dialog) {
		if ( dialog != null && dialog.isShowing() ) {
			dialog.dismiss();
		}
	}

	/**
	 * Returns the column names offered for a realty type. Rows run in step with
	 * getDetailSearchOptionFieldTextList, because showMaemulFieldSelDailog pairs a label and a
	 * column by index, so both switches must change together.
	 */
	private String[] getDetailSearchOptionFieldNameList(int typeId) {
		String[][] list = {
				{"biLocSellNo"	,	"vcAreaNM"	,	"vcDtlAddr"		,	"vcFeatureDesc"	, 	"vcDtlDesc"},
				{"biLocSellNo"	,	"vcAreaNM"	,	"vcDtlAddr"		,	"vcFeatureDesc"	, 	"vcDtlDesc"},
				{"biLocSellNo"	,	"vcAreaNM"	,	"vcDtlAddr"		,	"vcFeatureDesc"	, 	"vcDtlDesc"	,	"vcComplexAreaNm"	,	"vcSelDong"	, "vcHouseNo", 	"vcPyTp"	},
				{"biLocSellNo"	,	"vcAreaNM"	,	"vcDtlAddr"		,	"vcFeatureDesc"	, 	"vcDtlDesc"	,	"vcSelDong"		,	"vcHouseNo"		},
				{"biLocSellNo"	,	"vcAreaNM"	,	"vcDtlAddr"		,	"vcFeatureDesc"	, 	"vcDtlDesc"},
				{"biLocSellNo"	,	"vcAreaNM"	,	"vcDtlAddr"		,	"vcFeatureDesc"	, 	"vcDtlDesc"	,	"vcLandUseAreaTpNM"	,	"vcLandSepTpNM"},
				{"biLocSellNo"	,	"vcAreaNM"	,	"vcDtlAddr"		,	"vcFeatureDesc"	, 	"vcDtlDesc"	,	"vcHouseNm"		,	"vcBuildDate"	}
		};

		int n = 0;
		// Type ids with no case keep row 0, which holds the same five columns as row 1. Example:
		// type 110 picks row 3, which has nine columns.
		switch( typeId ) {
			case 0 : n=1; break;
			case 101 : n=2; break;
			case 102 : n=2; break;
			case 103 : n=2; break;
			case 104 : n=2; break;
			case 105 : n=2; break;
			case 111 : n=4; break;
			case 110 : n=3; break;

			case 116 : n=5; break;
			case 117 : n=2; break;
			case 118 : n=2; break;
			case 119 : n=6; break;
		}

		return list[n];
	}

	/**
	 * Display labels for the columns of getDetailSearchOptionFieldNameList, using the same row
	 * layout and the same type-to-row switch.
	 */
	private String[] getDetailSearchOptionFieldTextList(int typeId) {
		String[][] list = {
				{"매물번호"			,	"소재지"	,	"상세주소"		,	"매물제목"		,	"매물설명"								},
				{"매물번호"			,	"소재지"	,	"상세주소"		,	"매물제목"		,	"매물설명"								},
				{"매물번호"			,	"소재지"	,	"상세주소"		,	"매물제목"		, 	"매물설명"	,	"단지명"	,	"동"	, "호"		, "평형"	},
				{"매물번호"			,	"소재지"	,	"상세주소"		,	"매물제목"		,	"매물설명"	,	"동"		,	"호"			},
				{"매물번호"			,	"소재지"	,	"상세주소"		,	"매물제목"		,	"매물설명"								},
				{"매물번호"			,	"소재지"	,	"상세주소"		,	"매물제목"		,	"매물설명"	,	"용도지역"		, "지목"				},
				{"매물번호"			,	"소재지"	,	"상세주소"		,	"매물제목"		,	"매물설명"	,	"주택이름"		,"준공년도"			}
		};
		int n = 0;
		switch( typeId ) {
			case 0 : n=1; break;
			case 101 : n=2; break;
			case 102 : n=2; break;
			case 103 : n=2; break;
			case 104 : n=2; break;
			case 105 : n=2; break;
			case 111 : n=4; break;
			case 110 : n=3; break;

			case 116 : n=5; break;
			case 117 : n=2; break;
			case 118 : n=2; break;
			case 119 : n=6; break;
		}

		return list[n];
	}

	/**
	 * Wires the detail dialog's controls: type button, five field buttons with erase buttons, and
	 * the area and price type buttons. The field lists are looked up at click time through
	 * prevMamulTypeID.
	 */
	private void setDetailSearchLayoutItem(View v, int typeId, String typeName) {
		final View innerView = v;

		Button buttonItemType = v.findViewById(R.id.rds_opt_f00_btn);
		// Type 0 keeps the layout's default label on the type button.
		if ( typeId != 0 ) {
			buttonItemType.setText(typeName);
		}
		buttonItemType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes prevMamulTypeID as it stands at click time, so the type list reflects any
				// type chosen earlier in the same dialog.
				showMaemulTypeSelDailog(innerView, buttonItemType, prevMamulTypeID);
			}
		});

		// Rows 1 to 5 use ids built by name, e.g. i = 3 gives "rds_opt_f03_erase_btn", resolved at
		// run time through getIdentifier.
		for( int i=1; i < 6; i++ ) {
			final String eraseId = String.format("rds_opt_f%02d_erase_btn", i);
			Button eraseBtn = v.findViewById(getResources().getIdentifier(eraseId, "id", context.getPackageName()));
			// Each erase button carries the id name of its own value box, so one shared listener
			// can find which EditText to clear.
			eraseBtn.setTag(String.format("rds_opt_f%02d_val", i));
			eraseBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int id = getResources().getIdentifier(v.getTag().toString(), "id", context.getPackageName());
					EditText et = innerView.findViewById(id);
					et.setText("");
				}
			});
		}

		Button buttonItemField1 = v.findViewById(R.id.rds_opt_f01_btn);
		buttonItemField1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both lists are looked up at click time for the current type, so after a type
				// change the field choices match the new type.
				String[] fieldTypeText = getDetailSearchOptionFieldTextList(prevMamulTypeID);
				String[] fieldTypeName = getDetailSearchOptionFieldNameList(prevMamulTypeID);
				showMaemulFieldSelDailog(buttonItemField1, prevMamulTypeID, fieldTypeText, fieldTypeName);
			}
		});

		Button buttonItemField2 = v.findViewById(R.id.rds_opt_f02_btn);
		buttonItemField2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String[] fieldTypeText = getDetailSearchOptionFieldTextList(prevMamulTypeID);
				String[] fieldTypeName = getDetailSearchOptionFieldNameList(prevMamulTypeID);
				showMaemulFieldSelDailog(buttonItemField2, prevMamulTypeID, fieldTypeText, fieldTypeName);
			}
		});

		Button buttonItemField3 = v.findViewById(R.id.rds_opt_f03_btn);
		buttonItemField3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String[] fieldTypeText = getDetailSearchOptionFieldTextList(prevMamulTypeID);
				String[] fieldTypeName = getDetailSearchOptionFieldNameList(prevMamulTypeID);
				showMaemulFieldSelDailog(buttonItemField3, prevMamulTypeID, fieldTypeText, fieldTypeName);
			}
		});

		Button buttonItemField4 = v.findViewById(R.id.rds_opt_f04_btn);
		buttonItemField4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String[] fieldTypeText = getDetailSearchOptionFieldTextList(prevMamulTypeID);
				String[] fieldTypeName = getDetailSearchOptionFieldNameList(prevMamulTypeID);
				showMaemulFieldSelDailog(buttonItemField4, prevMamulTypeID, fieldTypeText, fieldTypeName);
			}
		});

		Button buttonItemField5 = v.findViewById(R.id.rds_opt_f05_btn);
		buttonItemField5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String[] fieldTypeText = getDetailSearchOptionFieldTextList(prevMamulTypeID);
				String[] fieldTypeName = getDetailSearchOptionFieldNameList(prevMamulTypeID);
				showMaemulFieldSelDailog(buttonItemField5, prevMamulTypeID, fieldTypeText, fieldTypeName);
			}
		});

		Button buttonItemArea = v.findViewById(R.id.rds_opt_f10_btn);
		buttonItemArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAreaTypeSelDailog(buttonItemArea, prevMamulTypeID);
			}
		});

		Button buttonItemPrice = v.findViewById(R.id.rds_opt_f11_btn);
		buttonItemPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPriceTypeSelDailog(buttonItemPrice);
			}
		});

		// Area and price rows are hidden when no realty type is set, and
		// makeDetailSearchConditionString then skips them because they are GONE.
		if ( typeId <= 0 ) {
			LinearLayout ll = v.findViewById(R.id.rds_opt_f10_layout);
			ll.setVisibility(View.GONE);

			ll = v.findViewById(R.id.rds_opt_f11_layout);
			ll.setVisibility(View.GONE);
		}
	}

	/**
	 * Turns a comma-separated keyword list into an OR of LIKE terms on one column. Example: field
	 * "vcAreaNM" with "a, b" gives "(vcAreaNM LIKE '%a%' OR vcAreaNM LIKE '%b%')".
	 */
	private String retrieveKeywordStr(String field, String keyword) {
		String orStr = "";
		String[] keywordList;
		String fieldStr = "";

		keywordList = keyword.split(",");

		orStr = "(";
		for ( int i=0; i<keywordList.length; i++ ) {
			// single quotes are doubled so the keyword stays inside the LIKE literal
			fieldStr = keywordList[i].trim().replace("'", "''");
			if ( fieldStr.length() > 0 ) {
				// orStr holds only "(" before the first term, so its length check adds " OR " from
				// the second term onward; "%%" in the format yields a literal "%".
				orStr += String.format("%s%s LIKE '%%%s%%'", (orStr.length() > 1 ? " OR " : ""), field, fieldStr);
			}
		}
		// If every piece is blank the result is "()", but callers only pass values whose trimmed
		// text is not empty.
		orStr += ")";

		return orStr;
	}

	/**
	 * Reparses user input as a decimal so only a number reaches the range condition; "1e3" becomes
	 * "1000", and a non-number throws NumberFormatException.
	 */
	private String toNumberLiteral(String value) {
		return new BigDecimal(value).toPlainString();
	}

	/**
	 * Builds the detail conditions from the dialog views into searchParams. It returns false if
	 * anything throws, such as a non-numeric bound, and fields written before the failure keep
	 * their new values.
	 */
	private boolean makeDetailSearchConditionString(View v, int typeId) {
		String detailTypeStr = "";
		String tmpStr = "";
		String[] tmpStrList;
		String fieldCode = "";
		String fromValue = "";
		String toValue = "";
		String areaStr = "";
		String priceStr = "";

		try {
			// Starts from the dialog's type id, with 0 sent as "", so the each-type loader has a
			// type unless the type button overrides it below.
			searchParams.detailRealtyType = (typeId == 0 ? "" : String.valueOf(typeId));

			Button btn = v.findViewById(R.id.rds_opt_f00_btn);
			if ( btn.getTag() != null ) {
				tmpStr = btn.getTag().toString();
				tmpStrList = tmpStr.split(";");
				// The type button's tag is "code;name". Only when the name part begins with that
				// marker is a condition added and the type taken from the code part; a tag like
				// "101;" splits to one part and is skipped.
				if ( tmpStrList.length > 1 && tmpStrList[1].indexOf("/전체") == 0 ) {
					TextView txt = v.findViewById(R.id.rds_opt_f00_txt);
					detailTypeStr = String.format("%s = '%s'", txt.getTag().toString(), tmpStrList[1]);
					searchParams.detailRealtyType = tmpStrList[0];
				}
			}

			detailSearchKeywordParam = "";
			for ( int i=1; i < 6; i++ ) {
				String btnId = String.format("rds_opt_f%02d_btn", i);
				btn = v.findViewById(getResources().getIdentifier(btnId, "id", context.getPackageName()));
				// A row counts only when a column is chosen and its value is not blank; other rows
				// add nothing to the query or the summary.
				if ( btn.getTag() == null || btn.getTag().toString().length() == 0 ) {
					continue;
				}

				String tagId = String.format("rds_opt_f%02d_val", i);
				EditText et = v.findViewById(getResources().getIdentifier(tagId, "id", context.getPackageName()));
				if ( et.getText() == null || et.getText().toString().trim().length() == 0 ) {
					continue;
				}
				if ( detailTypeStr.length() > 0 ) {
					// Conditions from different rows are joined with AND, while the
					// comma-separated values inside one row become OR terms.
					detailTypeStr += " AND ";
				}
				detailTypeStr += retrieveKeywordStr(btn.getTag().toString(), et.getText().toString());

				if ( detailSearchKeywordParam.length() > 0 ) {
					detailSearchKeywordParam += "/";
				}
				// The summary uses the button's label, not the column name, so the info line shows
				// what the user picked.
				detailSearchKeywordParam += String.format("%s=%s", btn.getText().toString(), et.getText().toString());
			}

			LinearLayout ll = v.findViewById(R.id.rds_opt_f10_layout);
			// Hidden area rows are skipped, leaving detailAreaParam as "" for the request.
			if ( ll.getVisibility() != View.GONE ) {
				btn = v.findViewById(R.id.rds_opt_f10_btn);
				fieldCode = (btn.getTag() == null ? "" : btn.getTag().toString());
				if ( fieldCode.length() > 0 ) {
					EditText fromEt = v.findViewById(R.id.rds_opt_f10_f_val);
					EditText toEt = v.findViewById(R.id.rds_opt_f10_t_val);

					fromValue = fromEt.getText().toString().trim();
					toValue = toEt.getText().toString().trim();

					// Both bounds give an exact BETWEEN. A single bound is completed with a fixed
					// opposite bound, e.g. from "30" alone gives "<code> BETWEEN 30 AND
					// 1000000000".
					if ( !fromValue.equals("") && !toValue.equals("") ) {
						areaStr += String.format("%s BETWEEN %s AND %s", fieldCode, toNumberLiteral(fromValue), toNumberLiteral(toValue));
					} else if ( !fromValue.equals("") ) {
						areaStr += String.format("%s BETWEEN %s AND 1000000000", fieldCode, toNumberLiteral(fromValue));
					} else if ( !toValue.equals("") ) {
						areaStr += String.format("%s BETWEEN 0 AND %s", fieldCode, toNumberLiteral(toValue));
					}
				}
			}
			// Assigned even when empty, so an area range from an earlier detail search is not
			// carried over.
			searchParams.detailAreaParam = areaStr;

			ll = v.findViewById(R.id.rds_opt_f11_layout);
			if ( ll.getVisibility() != View.GONE ) {
				btn = v.findViewById(R.id.rds_opt_f11_btn);
				fieldCode = (btn.getTag() == null ? "" : btn.getTag().toString());
				if ( fieldCode.length() > 0 ) {
					EditText fromEt = v.findViewById(R.id.rds_opt_f11_f_val);
					EditText toEt = v.findViewById(R.id.rds_opt_f11_t_val);

					fromValue = fromEt.getText().toString().trim();
					toValue = toEt.getText().toString().trim();

					// The price range uses the same rules as the area range, but its open upper
					// bound is 999999999999.
					if ( !fromValue.equals("") && !toValue.equals("") ) {
						priceStr += String.format("%s BETWEEN %s AND %s", fieldCode, toNumberLiteral(fromValue), toNumberLiteral(toValue));
					} else if ( !fromValue.equals("") ) {
						priceStr += String.format("%s BETWEEN %s AND 999999999999", fieldCode, toNumberLiteral(fromValue));
					} else if ( !toValue.equals("") ) {
						priceStr += String.format("%s BETWEEN 0 AND %s", fieldCode, toNumberLiteral(toValue));
					}
				}
			}
			searchParams.detailPriceParam = priceStr;

			// The keyword conditions go to detailParam, which both detail loaders send as
			// vcKeyword.
			searchParams.detailParam = detailTypeStr;

		} catch(Exception e0) {
			return false;
		}

		return true;
	}

	/**
	 * Saves the dialog's type and field rows under keys that include the type id, so each realty
	 * type keeps its own detail settings. Any exception skips commit and nothing from this call is
	 * written.
	 */
	private void storeDetailSearchParams(View v, int typeId) {
		String code = "";
		String name = "";
		EditText et;

		try {
			SharedPreferences.Editor editor = mPref.edit();
			// %02d pads only short ids: type 0 gives "reatly_search_detail_00_typecode", and 101
			// gives "..._101_typecode".
			String storeCodeName = String.format("reatly_search_detail_%02d_typecode", typeId);
			String storeNameName = String.format("reatly_search_detail_%02d_typename", typeId);

			Button btn = v.findViewById(R.id.rds_opt_f00_btn);
			if (btn.getText() != null ) {
				name = btn.getText().toString();
				TextView txt = v.findViewById(R.id.rds_opt_f00_txt);
				code = (txt.getTag() == null ? "" : txt.getTag().toString());
				editor.putString( storeCodeName, code);
				editor.putString( storeNameName, btn.getText().toString());
			} else {
				editor.putString(storeCodeName, "");
				editor.putString(storeNameName, "");
			}

			// Each row stores its column code and label; an unused row stores "" for both, which
			// restoreDetailSearchParams treats as empty.
			for( int i=1; i < 6; i++ ) {
				storeCodeName = String.format("reatly_search_detail_%02d_%d_fldcode", typeId, i);
				storeNameName = String.format("reatly_search_detail_%02d_%d_fldname", typeId, i);

				String btnId = String.format("rds_opt_f%02d_btn", i);
				btn = v.findViewById(getResources().getIdentifier(btnId, "id", context.getPackageName()));
				if ( btn.getTag() == null || btn.getTag().toString().length() == 0 ) {
					editor.putString( storeCodeName, "");
					editor.putString( storeNameName, "");
				} else {
					editor.putString( storeCodeName, btn.getTag().toString());
					editor.putString( storeNameName, btn.getText().toString());

					// The value key is written only for a row with a chosen column, and the
					// restore only reads it for such rows.
					storeCodeName = String.format("reatly_search_detail_%02d_%d_val", typeId, i);
					String tagId = String.format("rds_opt_f%02d_val", i);
					et = v.findViewById(getResources().getIdentifier(tagId, "id", context.getPackageName()));
					if ( et.getText() == null || et.getText().toString().trim().length() == 0 ) {
						editor.putString(storeCodeName, "");
					} else {
						editor.putString(storeCodeName, et.getText().toString());
					}
				}
			}
			editor.commit();

		} catch(Exception e0) {}
	}

	/**
	 * Fills the dialog from the keys written by storeDetailSearchParams for the given type; rows
	 * with no stored column go back to the default label with an empty tag and value.
	 */
	private void restoreDetailSearchParams(View v, int typeID) {
		try {
			String fName = String.format("reatly_search_detail_%02d_typecode", typeID);
			String code = mPref.getString(fName, "");

			TextView tagBtn = v.findViewById(R.id.rds_opt_f00_txt);
			tagBtn.setTag(code);
			if ( code.length() > 0 ) {
				fName = String.format("reatly_search_detail_%02d_typename", typeID);
				String name = mPref.getString(fName, "");
				Button btn = v.findViewById(R.id.rds_opt_f00_btn);
				btn.setText(name);
				// The type button's tag is rebuilt as "<text of the type TextView>;<stored name>",
				// and prevMamulTypeName follows the restored name.
				btn.setTag(String.format("%s;%s", tagBtn.getText().toString(), name));
				prevMamulTypeName = name;
			}

			for (int i = 1; i < 6; i++) {
				fName = String.format("reatly_search_detail_%02d_%d_fldcode", typeID, i);
				code = mPref.getString(fName, "");

				String btnId = String.format("rds_opt_f%02d_btn", i);
				Button btn = v.findViewById(getResources().getIdentifier(btnId, "id", context.getPackageName()));
				btn.setTag(code);
				if ( code.length() > 0 ) {
					fName = String.format("reatly_search_detail_%02d_%d_fldname", typeID, i);
					btn.setText(mPref.getString(fName, ""));

					fName = String.format("reatly_search_detail_%02d_%d_val", typeID, i);
					String value = 	mPref.getString(fName, "");

					String tagId = String.format("rds_opt_f%02d_val", i);
					EditText et = v.findViewById(getResources().getIdentifier(tagId, "id", context.getPackageName()));
					et.setText(value);
				} else {
					btn.setText("항목구분");
					btn.setTag("");

					String tagId = String.format("rds_opt_f%02d_val", i);
					EditText et = v.findViewById(getResources().getIdentifier(tagId, "id", context.getPackageName()));
					et.setText("");
				}
			}
			// Shows the area and price rows only for a real type id, overriding what
			// setDetailSearchLayoutItem set.
			if ( typeID > 0 ) {
				LinearLayout ll = v.findViewById(R.id.rds_opt_f10_layout);
				ll.setVisibility(View.VISIBLE);
				ll = v.findViewById(R.id.rds_opt_f11_layout);
				ll.setVisibility(View.VISIBLE);
			} else {
				LinearLayout ll = v.findViewById(R.id.rds_opt_f10_layout);
				ll.setVisibility(View.GONE);
				ll = v.findViewById(R.id.rds_opt_f11_layout);
				ll.setVisibility(View.GONE);
			}
		} catch(Exception e0) {}
	}

	/**
	 * Builds the "/"-joined summary of the active detail search, or hides the summary box when
	 * visible is false.
	 */
	private void setDetailSearchParamInfo(boolean visible) {
		String info = "";
		if ( visible ) {
			info = "검색옵션 =>" + sidoBtn.getText().toString();
			// The second level is listed only when a province is chosen, and the third only when a
			// second level is also chosen, matching the all-zero sentinels.
			if (!sidoBtn.getTag().equals("00")) {
				info += "/" + gugunBtn.getText().toString();
				if (!gugunBtn.getTag().equals("00000")) {
					info += "/" + dongBtn.getText().toString();
				}
			}
			// Slashes inside the type name become commas, keeping "/" as the only separator
			// between summary parts.
			String rtName = prevMamulTypeName.equals("상세매물구분/전체") ? "매물구분전체" : prevMamulTypeName.replace("/", ",");
			info += "/" + rtName + "/" + dealTypeBtn.getText().toString() + "/" + shareSelBtn.getText().toString();
			if (detailSearchKeywordParam.length() > 0) {
				info += "/" + detailSearchKeywordParam;
			}

			detailSearchParamInfo.setText(info);
			detailSearchParamLayout.setVisibility(View.VISIBLE);
		} else {
			detailSearchParamLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the detail dialog from the main type button's tag and label. The search button
	 * rebuilds the conditions, saves both option sets, copies the basic choices into searchParams
	 * and starts a fresh detail search.
	 */
	private AlertDialog createRealtyDetailSearchOptionDlg() {
		AlertDialog.Builder builder;
		final View innerView;

		String tmpStr = realtyTypeBtn.getTag().toString();
		String typeName = realtyTypeBtn.getText().toString().equals("매물구분") ? "상세매물구분/전체" : realtyTypeBtn.getText().toString();

		// An empty tag means type 0; any other tag must be numeric or parseInt throws.
		int typeId = (tmpStr.equals("") ? 0 : Integer.parseInt(tmpStr));

		String title = "상세검색";
		String okTile = "검색";
		innerView = getLayoutInflater().inflate(R.layout.realty_detail_search_option_default, null);

		builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(innerView);

		// Set before the layout is wired and restored, because the button listeners and the
		// restore read these fields.
		prevMamulTypeID = typeId;
		prevMamulTypeName = typeName;

		setDetailSearchLayoutItem(innerView, typeId, typeName);
		// The restore runs after the wiring, so its saved labels, tags and row visibility replace
		// the defaults just set.
		restoreDetailSearchParams(innerView, typeId);

		builder.setPositiveButton(okTile, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The dialog is dismissed only after the conditions build; on failure it stays
				// open and a toast is shown.
				if ( makeDetailSearchConditionString(innerView, prevMamulTypeID) ) {
					setDismiss(realtyDetailSearchOptiondlg);

					// Basic options are saved first, then the detail rows for the type in effect
					// when the search was pressed.
					storeBasicSearchOption();
					storeDetailSearchParams(innerView, prevMamulTypeID);

					searchParams.realtyTypeCode = msrData.getRealtyTypeCode();
					searchParams.sidoCdoe = msrData.getSidoCode().equals("00") ? "" : msrData.getSidoCode();
					searchParams.gugunCode = msrData.getGugunCode().equals("00000") ? "" : msrData.getGugunCode().substring(2);
					searchParams.dongCode = msrData.getDongCode().equals("00000000") ? "" : msrData.getDongCode();
					if ( riBtn.getVisibility() == View.VISIBLE ) {
						searchParams.dongCode = msrData.getRiCode().equals("0000000000") ? msrData.getDongCode() : msrData.getRiCode();
					}
					searchParams.dealType = msrData.getDealType();
					searchParams.pubState = msrData.getPubState();
					// searchType 2 makes onLoadMore repeat the detail loaders for later pages.
					searchParams.searchType = 2;

					cCurrentPage = 1;
					realtyList.clear();
					synchronized (RealtyMainTabMyOwnListFragment.this) {
						searchGeneration++;
						realtyListCount = 0;
					}
					adapter.notifyDataSetChanged();

					setDetailSearchParamInfo(true);

					// The each-type loader is used when a type came from either the dialog or the
					// main type button; otherwise the all-type loader, which sends no type code.
					if ( searchParams.detailRealtyType.length() > 0 || searchParams.realtyTypeCode.length() > 0 ) {
						new AsyncLoadMyEachTypeRealtyDetailSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						new AsyncLoadMyAllTypeRealtyDetailSearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}

				} else {
					Toast.makeText(context, "검색조건을 설정중 오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				setDismiss(realtyDetailSearchOptiondlg);
			}
		});

		return builder.create();
	}

	private void openRealtyDetailSearchOptionDlg() {
		// Kept in a field so the dialog's own buttons can dismiss it through setDismiss.
		realtyDetailSearchOptiondlg = createRealtyDetailSearchOptionDlg();
		realtyDetailSearchOptiondlg.show();
	}

	/**
	 * Returns the prefix followed by every entry's name; with three entries the result is [prefix,
	 * n1, n2, n3]. The array has one extra slot, which stays null if the prefix is blank.
	 */
	private String[] getStringArrayHBNameList(String prefix) {
		int j = 0;
		String[] listNm = new String[hbCodeNameList.size() + 1];
		if ( prefix.trim().length() > 0 ) {
			listNm[j++] = prefix;
		}

		for( int i=0; i < hbCodeNameList.size(); i++ ) {
			listNm[j++] = hbCodeNameList.get(i).getName();
		}

		return listNm;
	}

	/**
	 * Same layout as getStringArrayHBNameList but with codes, so the two arrays line up by index.
	 */
	private String[] getStringArrayHBCodeList(String prefix) {
		int j = 0;
		String[] listCd = new String[hbCodeNameList.size() + 1];
		if ( prefix.trim().length() > 0 ) {
			listCd[j++] = prefix;
		}

		for( int i=0; i < hbCodeNameList.size(); i++ ) {
			listCd[j++] = hbCodeNameList.get(i).getCode();
		}

		return listCd;
	}

	/**
	 * Province picker built from the latest lookup with an all-zero "all" entry first,
	 * preselecting the current code.
	 */
	private void showSiDoSelDailog(View v) {
		final String[] listNm = getStringArrayHBNameList("전체시도");
		final String[] listCd = getStringArrayHBCodeList("00");

		AlertDialog.Builder ab = new AlertDialog.Builder(context)
				.setTitle("시/도 선택");
		ab.setSingleChoiceItems(
				listNm,
				getIndexFromCode(listCd, msrData.getSidoCode() ),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Button) v).setText(listNm[which].replace("특별자치시", "").replace("특별자치도", "")
								.replace("특별시", "").replace("광역시", ""));
						((Button) v).setTag(listCd[which]);
						// Choosing a different province resets the lower three levels to their
						// all-zero codes, labels and the hidden fourth-level button, so no stale
						// lower code is sent.
						if (!msrData.getSidoCode().equals(listCd[which])) {
							gugunBtn.setText("전체시구군");
							gugunBtn.setTag("00000");

							dongBtn.setText("전체읍면동");
							dongBtn.setTag("00000000");

							riBtn.setTag("0000000000");
							riBtn.setVisibility(View.GONE);

							msrData.setGugunCode("00000");
							msrData.setDongCode("00000000");
							msrData.setRiCode("0000000000");
						}
						// The new code is stored after the comparison, which needs the old value.
						msrData.setSidoCode(listCd[which]);
						dialog.dismiss();
					}
				}
		);
		ab.setNegativeButton("취소", null);
		ab.create().show();
	}

	/**
	 * Second-level picker; choosing a different entry resets the third and fourth levels the same
	 * way.
	 */
	private void showSggSelDailog(View v) {
		final String[] listNm = getStringArrayHBNameList("전체시구군");
		final String[] listCd = getStringArrayHBCodeList("00000");

		AlertDialog.Builder ab = new AlertDialog.Builder(context)
				.setTitle("시구군 선택");
		ab.setSingleChoiceItems(
				listNm,
				getIndexFromCode(listCd, msrData.getGugunCode() ),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Button) v).setText(listNm[which]);
						((Button) v).setTag(listCd[which]);
						if (!msrData.getGugunCode().equals(listCd[which])) {
							dongBtn.setText("전체읍면동");
							dongBtn.setTag("00000000");

							riBtn.setTag("0000000000");
							riBtn.setVisibility(View.GONE);

							// The reset briefly sets the second-level code to all-zero before the
							// real choice is written just below.
							msrData.setGugunCode("00000");
							msrData.setDongCode("00000000");
							msrData.setRiCode("0000000000");
						}
						msrData.setGugunCode(listCd[which]);
						dialog.dismiss();
					}
				}
		);
		ab.setNegativeButton("취소", null);
		ab.create().show();
	}

	/**
	 * Third-level picker; the fourth-level button is shown only for entries whose name ends in one
	 * of the two suffix characters checked.
	 */
	private void showEmdSelDailog(View v) {
		final String[] listNm = getStringArrayHBNameList("전체읍면동");
		final String[] listCd = getStringArrayHBCodeList("00000000");

		AlertDialog.Builder ab = new AlertDialog.Builder(context)
				.setTitle("읍면동 선택");
		ab.setSingleChoiceItems(
				listNm,
				getIndexFromCode(listCd, msrData.getDongCode() ),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Button) v).setText(listNm[which]);
						((Button) v).setTag(listCd[which]);
						if (!msrData.getDongCode().equals(listCd[which])) {
							// Only the last character of the chosen name is tested; onResume
							// applies the same test to the stored name.
							String tailWord = listNm[which].substring(listNm[which].length() - 1);
							if (tailWord.equals("면") || tailWord.equals("읍")) {
								riBtn.setVisibility(View.VISIBLE);
								riBtn.setText("전체 리");
							} else {
								riBtn.setVisibility(View.GONE);
							}
							// The fourth-level code resets to all-zero whenever the third level
							// changes, so no code from another area survives.
							msrData.setRiCode("0000000000");
						}
						msrData.setDongCode(listCd[which]);
						dialog.dismiss();
					}
				}
		);
		ab.setNegativeButton("취소", null);
		ab.create().show();
	}

	/**
	 * Fourth-level picker; it only records the choice, since nothing lies below this level.
	 */
	private void showRiSelDailog(View v) {
		final String[] listNm = getStringArrayHBNameList("전체 리");
		final String[] listCd = getStringArrayHBCodeList("0000000000");

		AlertDialog.Builder ab = new AlertDialog.Builder(context)
				.setTitle("리 선택");
		ab.setSingleChoiceItems(
				listNm,
				getIndexFromCode(listCd, msrData.getRiCode() ),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Button)v).setText(listNm[which]);
						((Button)v).setTag(listCd[which]);
						msrData.setRiCode(listCd[which]);
						dialog.dismiss();
					}
				}
		);
		ab.setNegativeButton("취소", null);
		ab.create().show();
	}

	/**
	 * Linear search returning the first matching index, or -1 when the code is absent, which
	 * leaves the choice dialogs with nothing preselected.
	 */
	private int getIndexFromCode(String[] listCd, String code ) {
		int ret = -1;

		for( int i=0; i < listCd.length; i++ ) {
			if ( listCd[i].equals(code)) {
				ret = i;
				break;
			}
		}

		return ret;
	}

	/**
	 * Realty type picker from two resource arrays paired by index; choosing the entry labelled
	 * "전체" shows the placeholder label instead.
	 */
	private void showMaemulDailog (View v){
		String realtySortCode[] = getResources().getStringArray(R.array.realty_sort_code_value);
		final String realtySortName[] = getResources().getStringArray(R.array.realty_sort_code);

		AlertDialog.Builder ab = new AlertDialog.Builder(context)
				.setTitle("매물종류");
		ab.setSingleChoiceItems(
				realtySortName,
				-1,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Button) v).setText(realtySortName[which].equals("전체") ? "매물구분" : realtySortName[which]);
						((Button) v).setTag(realtySortCode[which]);
						// The code goes to msrData only; searchParams changes at the next search.
						msrData.setRealtyTypeCode(realtySortCode[which]);
						dialog.dismiss();
					}
				}
		);
		ab.setNegativeButton("취소", null);
		ab.create().show();
	}

	/**
	 * Deal type picker; resource labels and codes are paired by index and nothing is preselected.
	 */
	private void showDealTypeDailog (View v){
		String dealTypeCode[] = getResources().getStringArray(R.array.deal_type_value);
		final String dealType[] = getResources().getStringArray(R.array.deal_type);

		AlertDialog.Builder ab = new AlertDialog.Builder(context)
				.setTitle("거래구분");
		ab.setSingleChoiceItems(
				dealType,
				-1,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Button)v).setText(dealType[which]);
						((Button)v).setTag(dealTypeCode[which]);
						msrData.setDealType(dealTypeCode[which]);
						dialog.dismiss();
					}
				}
		);
		ab.setNegativeButton("취소", null);
		ab.create().show();
	}

	/**
	 * Share state picker; its code later decides the account number and state code the basic
	 * loader sends.
	 */
	private void showShareSelDailog(View v){
		String shareStateCode[] = getResources().getStringArray(R.array.share_state_value);
		final String shareState[] = getResources().getStringArray(R.array.share_state);

		AlertDialog.Builder ab = new AlertDialog.Builder(context)
				.setTitle("매물소유형태선택");
		ab.setSingleChoiceItems(
				shareState,
				-1,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Button)v).setText(shareState[which]);
						((Button)v).setTag(shareStateCode[which]);
						msrData.setPubState(shareStateCode[which]);
						dialog.dismiss();
					}
				}
		);
		ab.setNegativeButton("취소", null);
		ab.create().show();
	}

	/**
	 * Lists the detail types for the current group, or every group when the type id is not a group
	 * code. The choice is written into the type button's tag as "code;name", and a type change
	 * reloads that type's saved field rows.
	 */
	private void showMaemulTypeSelDailog(final View innerView, View v, int typeId) {
		// The three arrays run in step by index: group code, group name and the group's detail
		// types, here one entry per group.
		String[] defaultTypesCode = {"101"			,"103"		,   "117"		,	"106" 		,	"109" 		,	"114" 		,	"110"	,	"111" ,	"119"			,	"112"		,	"115"		,	"116"			};
		String[] defaultTypesName = {"아파트"       ,"주상복합",   "오피스텔/도시형",	"주택"		,	"공동주택"	,	"숙박시설/상가주택","상가점포"	,	"사무실"	,"원룸/투룸/쓰리룸"	,	"빌딩/건물"	,	"공장/창고"	,	"토지/임야" };
		String[][] detailTypes   = { {"아파트"}		, {"주상복합"}	, {"오피스텔/도시형"}	, {"주택"}	, {"공동주택"}	, {"숙박시설/상가주택"}	, {"상가점포"}	, {"사무실"}	, {"원룸/투룸/쓰리룸"}		, {"빌딩/건물"}	, {"공장/창고"} , {"토지임야"}			};

		// -1 when typeId is not one of the listed group codes, such as 0, which switches the list
		// to every group.
		int idxTypeGroup = getIndexFromCode(defaultTypesCode, String.valueOf(typeId));
		// One group gives its own entries; otherwise all groups are summed. Either way one more
		// slot holds the leading "all" entry, so with twelve single-entry groups the list has 13
		// items.
		int listLength = idxTypeGroup < 0 ? 0 : detailTypes[idxTypeGroup].length;

		if ( idxTypeGroup < 0 ) {
			for( int i=0; i < defaultTypesCode.length; i++ ) {
				listLength += detailTypes[i].length;
			}
		}

		int j = 0;
		String[] typeNameList = new String[listLength + 1];
		typeNameList[j++] = "상세매물구분/전체";

		if ( idxTypeGroup < 0 ) {
			for( int i=0; i < defaultTypesCode.length; i++ ) {
				for( int k=0; k< detailTypes[i].length; k++ ) {
					// Groups with a single detail type are listed by that name alone.
					if ( detailTypes[i].length == 1 ) {
						typeNameList[j++] = detailTypes[i][k];
					} else {
						if ( detailTypes[i][k].indexOf("전체") >= 0 ) {
							typeNameList[j++] = String.format("%s", detailTypes[i][k]);
						} else {
							typeNameList[j++] = String.format("%s(%s)", detailTypes[i][k], defaultTypesName[i]);
						}
					}
				}
			}
		} else {
			for (int i = 0; i < detailTypes[idxTypeGroup].length; i++) {
				typeNameList[j++] = detailTypes[idxTypeGroup][i];
			}
		}

		int typeNameIdx = -1;
		Button textView = (Button) v;
		// Preselects the entry whose text equals the button's current label, or none when nothing
		// matches.
		if ( textView.getText() != null ) {
			for ( j = 0; j < typeNameList.length; j++) {
				if (textView.getText().toString().equals(typeNameList[j])) {
					typeNameIdx = j;
					break;
				}
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("매물상세유형선택");
		builder.setSingleChoiceItems(
				typeNameList,
				typeNameIdx,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						int tmpTypeId = 0;
						String typeCode = "";
						String typeName = typeNameList[which];
						String nameTail = "";

						String typeNameTmp = "";

						int findIndex = -1;
						boolean allTypeFound = false;

						// In all-group mode the code is recovered from the chosen text by its
						// form: "name(group)", an entry containing " 전체", or a plain group name.
						if (idxTypeGroup < 0) {
							findIndex = typeNameList[which].indexOf("(");
							if (findIndex >= 0) {
								// Text between "(" and the final character is the group name, e.g.
								// "x(y)" gives "y", which is then matched against the group names.
								nameTail = typeNameList[which].substring(findIndex + 1, typeNameList[which].length() - 1);
								typeName = nameTail;
								for (int i = 0; i < defaultTypesName.length; i++) {
									if (nameTail.equals(defaultTypesName[i])) {
										typeCode = defaultTypesCode[i];

										prevMamulTypeName = typeNameList[which].substring(0, findIndex);

										typeName = String.format("%s;%s", typeCode, prevMamulTypeName);
										break;
									}
								}
							} else {
								typeNameTmp = typeNameList[which];
								// An entry containing " 전체" selects a whole group: the tag's name
								// part is left empty and prevMamulTypeName is cleared.
								findIndex = typeNameTmp.indexOf(" 전체");
								if (findIndex >= 0) {
									typeName = typeNameTmp;
									for (int j = 0; j < defaultTypesCode.length; j++) {
										for (int k = 0; k < detailTypes[j].length; k++) {
											if (typeName.equals(detailTypes[j][k])) {
												typeCode = defaultTypesCode[j];
												prevMamulTypeName = "";
												typeName = String.format("%s;%s", typeCode, "");
												allTypeFound = true;
												break;
											}
										}
										if (allTypeFound) {
											break;
										}
									}
								} else {
									// A plain name is matched against the group names. Entries
									// that match none, such as the leading "all" entry, leave
									// typeCode empty, so tmpTypeId stays 0.
									for (int i = 0; i < defaultTypesName.length; i++) {
										if (typeName.equals(defaultTypesName[i])) {
											typeCode = defaultTypesCode[i];
											prevMamulTypeName = typeName;

											typeName = typeName.equals("상세매물구분/전체") ? "" : typeCode;
											typeName = String.format("%s;%s", typeName, typeNameList[which]);
											break;
										}
									}
								}
							}

							if (typeCode.length() > 0) {
								tmpTypeId = Integer.parseInt(typeCode);
							}

							// Only a change of type reloads the field rows, so values typed for
							// the same type are kept.
							if ( prevMamulTypeID != tmpTypeId ) {
								restoreDetailSearchParams(innerView, tmpTypeId);
								prevMamulTypeID = tmpTypeId;
							}
						} else {
							// In single-group mode the code always comes from that group. Choosing
							// the leading "all" entry resets the type to 0, reloads the type-0
							// rows and empties the code part of the tag.
							typeCode = defaultTypesCode[idxTypeGroup];
							typeName = typeNameList[which];
							prevMamulTypeName = typeName;

							if ( typeName.equals("상세매물구분/전체") ) {
								prevMamulTypeID = 0;
								restoreDetailSearchParams(innerView, prevMamulTypeID);
								typeCode = "";
							}

							typeName = String.format("%s;%s", typeCode, typeName);
						}
						((Button) v).setText(typeNameList[which]);
						((Button) v).setTag(typeName);
						dialog.dismiss();
					}});
		builder.setNegativeButton("취소", null);

		builder.create().show();
	}

	/**
	 * Column picker for one detail row. The current column is preselected by matching the tag
	 * against the name list, and on choice the label goes to the text and the column name to the
	 * tag.
	 */
	private void showMaemulFieldSelDailog(View v, int typeId, String[] fieldTypeText, String[] fieldTypeName) {
		int typeNameIdx = -1;

		if ( v.getTag() != null ) {
			for ( int j = 0; j < fieldTypeName.length; j++) {
				if (v.getTag().toString().equals(fieldTypeName[j])) {
					typeNameIdx = j;
					break;
				}
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("필드구분");
		builder.setSingleChoiceItems(
				fieldTypeText,
				typeNameIdx,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Button) v).setText(fieldTypeText[which]);
						((Button) v).setTag(fieldTypeName[which]);
						dialog.dismiss();
					}});
		builder.setNegativeButton("취소", null);

		builder.create().show();
	}

	/**
	 * Area type picker whose entries depend on the realty type: a per-type row picks which
	 * resource entries appear.
	 */
	private void showAreaTypeSelDailog(View v, int typeId) {
		String[] areaTypeCode = getResources().getStringArray(R.array.mamul_area_type_value);
		String[] areaTypeName = getResources().getStringArray(R.array.mamul_area_type);
		// first entry is the item count, the rest are indexes into the area type arrays
		int[][] areaListLength = {
				{3, 0, 1, 2},
				{6, 0, 1, 2, 3, 4, 5},
				{4, 0, 3, 4, 5},
				{3, 0, 3, 5},
				{2, 0, 3},
				{3, 0, 3, 4}
		};

		int areaTypeIdx = 0;
		// Unlisted type ids use row 0. Example: 112 uses row 2, {4, 0, 3, 4, 5}, so four entries
		// from resource indexes 0, 3, 4 and 5 are shown.
		switch(typeId){
			case 106 : areaTypeIdx = 1; break;
			case 107 : areaTypeIdx = 1; break;
			case 108 : areaTypeIdx = 1; break;

			case 112 : areaTypeIdx = 2; break;
			case 113 : areaTypeIdx = 2; break;
			case 114 : areaTypeIdx = 2; break;
			case 901 : areaTypeIdx = 5; break;
			case 115 : areaTypeIdx = 3; break;
			case 116 : areaTypeIdx = 4; break;
			case 119 : areaTypeIdx = 1; break;
			case 120 : areaTypeIdx = 5; break;
			default : areaTypeIdx = 0;
		}

		// The row's first number sizes the arrays and the following numbers are read as indexes i
		// + 1.
		String[] areaType = new String[areaListLength[areaTypeIdx][0]];
		String[] areaCode = new String[areaListLength[areaTypeIdx][0]];
		for( int i=0; i < areaListLength[areaTypeIdx][0]; i++ ) {
			areaCode[i]    = areaTypeCode[areaListLength[areaTypeIdx][i + 1]];
			areaType[i]    = areaTypeName[areaListLength[areaTypeIdx][i + 1]];
		}

		int typeNameIdx = -1;
		if ( v.getTag() != null ) {
			for (int j = 0; j < areaCode.length; j++) {
				if (v.getTag().toString().equals(areaCode[j])) {
					typeNameIdx = j;
					break;
				}
			}
		}

		// Choosing the first entry restores the placeholder label but still stores that entry's
		// code in the tag.
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("면적유형선택");
		builder.setSingleChoiceItems(
				areaType,
				typeNameIdx,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Button) v).setText(which == 0 ? "면적유형" : areaType[which]);
						((Button) v).setTag(areaCode[which]);
						dialog.dismiss();
					}});
		builder.setNegativeButton("취소", null);

		builder.create().show();
	}

	/**
	 * Price type picker using the full resource arrays; as with area, the first entry restores the
	 * placeholder label.
	 */
	private void showPriceTypeSelDailog(View v) {
		String[] priceTypeCode = getResources().getStringArray(R.array.mamul_price_type_value);
		String[] priceType = getResources().getStringArray(R.array.mamul_price_type);

		int typeNameIdx = -1;
		if ( v.getTag() != null ) {
			for ( int j = 0; j < priceTypeCode.length; j++) {
				if (v.getTag().toString().equals(priceTypeCode[j])) {
					typeNameIdx = j;
					break;
				}
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("금액유형선택");
		builder.setSingleChoiceItems(
				priceType,
				typeNameIdx,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Button) v).setText(which == 0 ? "금액유형" : priceType[which]);
						((Button) v).setTag(priceTypeCode[which]);
						dialog.dismiss();
					}});
		builder.setNegativeButton("취소", null);

		builder.create().show();
	}

	/**
	 * Uses the search box's window token, which hides the keyboard for this window whichever field
	 * has focus.
	 */
	private void setInputMethod(boolean show ) {
		if( show ) {
			imm.showSoftInputFromInputMethod(searchEt.getWindowToken(), 0);
		} else {
			imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
		}
	}

	/**
	 * On the first resume only, puts the saved basic choices, or built-in defaults, back into the
	 * buttons and msrData before the delayed first search reads them.
	 */
	public void onResume() {
		if ( !initPreSettings ) {
			String s;
			s = mPref.getString("reatly_search_sd", "전체시도");
			String sdCode = mPref.getString("reatly_search_sdCode", "00");
			sidoBtn.setText(s);
			sidoBtn.setTag(sdCode);
			msrData.setSidoCode(sdCode);

			s = mPref.getString("reatly_search_sgg", "전체시구군");
			String gunCode = mPref.getString("reatly_search_sggCode", "00000");
			gugunBtn.setText(s);
			gugunBtn.setTag(gunCode);
			msrData.setGugunCode(gunCode);

			String emdName = mPref.getString("reatly_search_emd", "전체읍면동");
			String emdCode = mPref.getString("reatly_search_emdCode", "00000000");
			dongBtn.setText(emdName);
			dongBtn.setTag(emdCode);
			msrData.setDongCode(emdCode);

			s = mPref.getString("reatly_search_ri", "전체 리");
			String riCode = mPref.getString("reatly_search_riCode", "0000000000");
			riBtn.setText(s);
			riBtn.setTag(riCode);

			// The fourth-level button is shown by the same last-character rule the third-level
			// picker uses.
			String tailWord = emdName.substring(emdName.length() - 1);
			if (tailWord.equals("면") || tailWord.equals("읍")) {
				riBtn.setVisibility(View.VISIBLE);
			} else {
				riBtn.setVisibility(View.GONE);
			}
			msrData.setRiCode(riCode);

			// The keyword is saved but not restored, so the box always starts empty.
			searchEt.setText("");

			s = mPref.getString("reatly_search_realtyType", "매물구분");
			String realtyTypeCode = mPref.getString("reatly_search_realtyTypeCode", "");
			realtyTypeBtn.setText(s);
			realtyTypeBtn.setTag(realtyTypeCode);
			msrData.setRealtyTypeCode(realtyTypeCode);

			s = mPref.getString("reatly_search_trade", "매+전+월");
			// A saved label containing that text falls back to the default label, while the saved
			// code is kept.
			if ( s.indexOf("거래구분") >= 0 ) {
				s = "매+전+월";
			}
			String tradeTypeCode = mPref.getString("reatly_search_tradeCode", "");
			dealTypeBtn.setText(s);
			dealTypeBtn.setTag(tradeTypeCode);
			msrData.setDealType(tradeTypeCode);

			s = mPref.getString("reatly_search_share", "거래매물전체");
			String shareTypeCode = mPref.getString("reatly_search_shareCode", "101");
			// An empty saved share code falls back to "101", which the basic loader maps to
			// account "0" and state "101".
			if ( shareTypeCode.length() == 0 ) {
				shareTypeCode = "101";
			}
			shareSelBtn.setText(s);
			shareSelBtn.setTag(shareTypeCode);
			msrData.setPubState(shareTypeCode);

			initPreSettings = true;
		}

		super.onResume();
	}

	public void onPause() {
		super.onPause();

	}

	private void textResize(View v, String s) {
		if ( s.length() >= 5 ) {
			((Button) v).setTextSize(14);
		} else if ( s.length() > 3 ) {
			((Button) v).setTextSize(20);
		}
	}

	private boolean checkFillForm() {
		return true;
	}

	private class LoadRealtyListThread  extends Thread {
		private final String METHOD_NAME = "SelectLocalApartListMob";
		private final String KEY = "LOC";

		private LoadRealtyListThread() {
		}

		public void run() {
			try {
				handler.sendEmptyMessage(LOADING_START);
				ArrayList<RealtyListData> list = loadRealtyList();
				Message msg = new Message();
				msg.obj = list;
				msg.what = SUCCESS_MSG;
				handler.sendMessage(msg);
			} catch (NullPointerException e) {
				handler.sendEmptyMessage(ERROR_MSG);
			} catch (Exception e) {
				handler.sendEmptyMessage(ERROR_MSG);
			}
		}

		private ArrayList<RealtyListData> loadRealtyList() throws NullPointerException, Exception {
			String[] serviceArgumentArray = {
					"iCurrentPage="		+ cCurrentPage,
					"iItemsPerPage="	+ PER_PAGE,
					"iMstAcctSeq="		+ (searchParams.pubState.equals("") ? 0 : wsCall.getAccount().getMasterCode()),
					"cRletBTpCd="		+ searchParams.realtyTypeCode,
					"vcPubStateTpCd="	+ searchParams.pubState,
					"vcTradeTpCd="		+ searchParams.dealType,
					"cAreaSidoCD="		+ searchParams.sidoCdoe,
					"cAreaSigunguCD="	+ searchParams.gugunCode,
					"vcLawSecCD="		+ searchParams.dongCode,
					"vcKeyword="		+ searchParams.keyword,
					"cClubCode="        + "T1200001"
			};

			String data = wsCall.callData_RStyle(METHOD_NAME, serviceArgumentArray, KEY, false);
			String result = wsCall.callService(data, "/Tong.Realty.Service/Controllers/RealtyCMMSvc.asmx", false);
			InflaterBreaker inflaterBreaker = new InflaterBreaker();
			byte[] decompressedBuffer = Base64.decode(result, Base64.DEFAULT);
			decompressedBuffer = inflaterBreaker.decompress(decompressedBuffer) ;
			String xml = new String(decompressedBuffer) ;
			xml = xml.substring(xml.indexOf("<"), xml.lastIndexOf(">") +1);
			if ( xml.substring(0, 5).contains("<<") ) {
				xml = xml.replaceFirst("<<", "<");
			}

			XMLParserFactory factory = new XMLParserFactory(xml);
			HashMap<String, Object> obj = (HashMap<String, Object>) factory.parse(KEY, METHOD_NAME);

			realtyListCount = (Integer) obj.get("count");
			return (ArrayList<RealtyListData>) obj.get("list");
		}
	}

	/**
	 * Loads one page for a basic search and passes it to the handler unless a newer search has
	 * started.
	 */
	private class LoadRealtyListAsyncTask extends AsyncTask<String, String, Boolean> {
		private final String URL_FILE_NAME = "/Tong.Realty.Service/Controllers/RealtyCMMSvc.asmx";
		private final String METHOD_NAME = "SelectLocalApartListMob";
		private static final String KEY = "LOC";
		private ArrayList<RealtyListData> list = null;
		private String queryMemberNo = "0";
		private String queryPubState = "";
		/**
		 * Read from the outer field when the task is constructed on the main thread, so it marks
		 * the search that created this task.
		 */
		private final int generation = searchGeneration;

		/**
		 * Maps the share state to the request values: "102", "104" and "106" send the account's
		 * master code and the others "0". The state sent becomes "101" for 101/102, "" for 103/104
		 * and "103" for 105/106. Unlisted codes keep "0" and "".
		 */
		public LoadRealtyListAsyncTask() {
			switch (searchParams.pubState) {
				case "101":
					queryMemberNo = "0";
					break;
				case "102":
					queryMemberNo = wsCall.getAccount().getMasterCode();
					break;
				case "103":
					queryMemberNo = "0";
					break;
				case "104":
					queryMemberNo = wsCall.getAccount().getMasterCode();
					break;
				case "105":
					queryMemberNo = "0";
					break;
				case "106":
					queryMemberNo = wsCall.getAccount().getMasterCode();
					break;
			}

			switch (searchParams.pubState) {
				case "101":
					queryPubState = "101";
					break;
				case "102":
					queryPubState = "101";
					break;
				case "103":
					queryPubState = "";
					break;
				case "104":
					queryPubState = "";
					break;
				case "105":
					queryPubState = "103";
					break;
				case "106":
					queryPubState = "103";
					break;
			}
		}

		/**
		 * Runs on the main thread. A stale generation drops both success and error so an older
		 * search cannot change the screen.
		 */
		@Override
		protected void onPostExecute( Boolean result ) {
			super.onPostExecute(result);
			if ( generation != searchGeneration ) {
				return;
			}

			if ( result != null && result ) {
				Message msg = new Message();
				msg.obj = list;
				msg.what = SUCCESS_MSG;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(ERROR_MSG);
			}
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			// Built from searchParams and the values mapped in the constructor; the keyword is the
			// box text taken at search time.
			String[] serviceArgumentArray = {
					"iCurrentPage="		+ cCurrentPage,
					"iItemsPerPage="	+ PER_PAGE,
					"iMstAcctSeq="		+ queryMemberNo,
					"cRletBTpCd="		+ searchParams.realtyTypeCode,
					"vcPubStateTpCd="	+ queryPubState,
					"vcTradeTpCd="		+ searchParams.dealType,
					"cAreaSidoCD="		+ searchParams.sidoCdoe,
					"cAreaSigunguCD="	+ searchParams.gugunCode,
					"vcLawSecCD="		+ searchParams.dongCode,
					"vcKeyword="		+ searchParams.keyword,
					"cClubCode="        + "T1200001"
			};

			String data = wsCall.callData_RStyle(METHOD_NAME, serviceArgumentArray, KEY, false);
			String result = wsCall.callService(data, URL_FILE_NAME, false);
			// A null reply is reported as an error without decoding.
			if ( result == null ) {
				return false;
			}
			InflaterBreaker inflaterBreaker = new InflaterBreaker();
			byte[] decompressedBuffer = Base64.decode(result, Base64.DEFAULT);
			try {
				decompressedBuffer = inflaterBreaker.decompress(decompressedBuffer);
				String xml = new String(decompressedBuffer);
				// Keeps only the text from the first "<" to the last ">", dropping any bytes
				// around the XML; with no such pair substring throws and the catch reports an
				// error.
				xml = xml.substring(xml.indexOf("<"), xml.lastIndexOf(">") + 1);
				// A doubled "<<" in the first five characters is collapsed once. A reply shorter
				// than five characters throws here and counts as an error.
				if (xml.substring(0, 5).contains("<<")) {
					xml = xml.replaceFirst("<<", "<");
				}
				XMLParserFactory factory = new XMLParserFactory(xml);
				HashMap<String, Object> obj = (HashMap<String, Object>) factory.parse(KEY, METHOD_NAME);
				int count = (Integer) obj.get("count");

				list = (ArrayList<RealtyListData>) obj.get("list");

				// Same lock the search paths use, so a search that starts mid-update cannot have
				// its reset total overwritten by an older reply.
				synchronized (RealtyMainTabMyOwnListFragment.this) {
					if (generation == searchGeneration) {
						// A count of 0 means the service gave no total, so one is estimated. A
						// full first page adds 2 extra so the load-more check passes: 15 rows give
						// 17. A later partial page of 7 gives 17 + 7 - 2 = 22, and an empty page
						// gives 15, matching the rows held and stopping further loads.
						if (count == 0) {
							if (list.size() == PER_PAGE) {
								realtyListCount += (realtyListCount == 0 ? list.size() + 2 : list.size());
							} else if (list.size() > 0) {
								realtyListCount += (realtyListCount == 0 ? list.size() : list.size() - 2);
							} else if (realtyListCount > 0) {
								realtyListCount -= 2;
							}
						} else {
							// A non-zero count from the service replaces any estimate.
							realtyListCount = count;
						}
					}
				}

				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * Loads a detail search page with no realty type code, sending detailParam as the keyword and
	 * the account's master code.
	 */
	private class AsyncLoadMyAllTypeRealtyDetailSearchTask extends AsyncTask<String, String, Boolean> {
		private final String URL_FILE_NAME = "/Tong.Realty.Service/Controllers/RealtyCMMSvc.asmx";
		private final String METHOD_NAME = "SelectLocSellSummarySalesListMob";
		private static final String KEY = "LOC";
		private ArrayList<RealtyListData> list = null;
		private final int generation = searchGeneration;

		@Override
		protected void onPostExecute( Boolean result ) {
			super.onPostExecute(result);
			if ( generation != searchGeneration ) {
				return;
			}

			if ( result != null && result ) {
				Message msg = new Message();
				msg.obj = list;
				msg.what = SUCCESS_MSG;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(ERROR_MSG);
			}
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			// Sent from the worker thread; the handler handles it on its own looper, so the
			// loading image changes on that thread.
			handler.sendEmptyMessage(LOADING_START);
			String[] serviceArgumentArray = {
					"iCurrentPage="		+ cCurrentPage,
					"iItemsPerPage="	+ PER_PAGE,
					"iMstAcctSeq="      + wsCall.getAccount().getMasterCode(),
					"vcPubStateTpCd="	+ searchParams.pubState,
					"vcTradeTpCd="		+ searchParams.dealType,
					"cAreaSidoCD="		+ searchParams.sidoCdoe,
					"cAreaSigunguCD="	+ searchParams.gugunCode,
					"vcLawSecCD="		+ searchParams.dongCode,
					"vcKeyword="		+ searchParams.detailParam
			};

			String data = wsCall.callData_RStyle(METHOD_NAME, serviceArgumentArray, KEY, false);
			String result = wsCall.callService(data, URL_FILE_NAME, false);
			if ( result == null ) {
				return false;
			}
			InflaterBreaker inflaterBreaker = new InflaterBreaker();
			byte[] decompressedBuffer = Base64.decode(result, Base64.DEFAULT);
			try {
				decompressedBuffer = inflaterBreaker.decompress(decompressedBuffer);
				String xml = new String(decompressedBuffer);
				xml = xml.substring(xml.indexOf("<"), xml.lastIndexOf(">") + 1);
				if (xml.substring(0, 5).contains("<<")) {
					xml = xml.replaceFirst("<<", "<");
				}
				XMLParserFactory factory = new XMLParserFactory(xml);
				HashMap<String, Object> obj = (HashMap<String, Object>) factory.parse(KEY, METHOD_NAME);
				int count = (Integer) obj.get("count");

				list = (ArrayList<RealtyListData>) obj.get("list");

				// Same locked total update as the basic loader, including the estimate when the
				// service gives no count.
				synchronized (RealtyMainTabMyOwnListFragment.this) {
					if (generation == searchGeneration) {
						if (count == 0) {
							if (list.size() == PER_PAGE) {
								realtyListCount += (realtyListCount == 0 ? list.size() + 2 : list.size());
							} else if (list.size() > 0) {
								realtyListCount += (realtyListCount == 0 ? list.size() : list.size() - 2);
							} else if (realtyListCount > 0) {
								realtyListCount -= 2;
							}
						} else {
							realtyListCount = count;
						}
					}
				}

				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * Loads a detail search page for one realty type, adding the area and price ranges to the
	 * request.
	 */
	private class AsyncLoadMyEachTypeRealtyDetailSearchTask extends AsyncTask<String, String, Boolean> {
		private final String URL_FILE_NAME = "/Tong.Realty.Service/Controllers/RealtyCMMSvc.asmx";
		private final String METHOD_NAME = "SelectLocSellAllTypeSalesListMob";
		private static final String KEY = "LOC";
		private ArrayList<RealtyListData> list = null;
		private final int generation = searchGeneration;

		@Override
		protected void onPostExecute( Boolean result ) {
			super.onPostExecute(result);
			if ( generation != searchGeneration ) {
				return;
			}

			if ( result != null && result ) {
				Message msg = new Message();
				msg.obj = list;
				msg.what = SUCCESS_MSG;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(ERROR_MSG);
			}
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			handler.sendEmptyMessage(LOADING_START);
			String[] serviceArgumentArray = {
					"iCurrentPage="		+ cCurrentPage,
					"iItemsPerPage="	+ PER_PAGE,
					"iMstAcctSeq="		+ wsCall.getAccount().getMasterCode(),
					"cRletBTpCd="		+ (searchParams.detailRealtyType.length() == 0 ? searchParams.realtyTypeCode : searchParams.detailRealtyType),
					"vcPubStateTpCd="	+ searchParams.pubState,
					"vcTradeTpCd="		+ searchParams.dealType,
					"cAreaSidoCD="		+ searchParams.sidoCdoe,
					"cAreaSigunguCD="	+ searchParams.gugunCode,
					"vcLawSecCD="		+ searchParams.dongCode,
					"vcAmount="			+ searchParams.detailPriceParam,
					"vcAreaMeter="		+ searchParams.detailAreaParam,
					"vcKeyword="		+ searchParams.detailParam
			};

			String data = wsCall.callData_RStyle(METHOD_NAME, serviceArgumentArray, KEY, false);
			String result = wsCall.callService(data, URL_FILE_NAME, false);
			if ( result == null ) {
				return false;
			}
			InflaterBreaker inflaterBreaker = new InflaterBreaker();
			byte[] decompressedBuffer = Base64.decode(result, Base64.DEFAULT);
			try {
				decompressedBuffer = inflaterBreaker.decompress(decompressedBuffer);
				String xml = new String(decompressedBuffer);
				xml = xml.substring(xml.indexOf("<"), xml.lastIndexOf(">") + 1);
				if (xml.substring(0, 5).contains("<<")) {
					xml = xml.replaceFirst("<<", "<");
				}
				XMLParserFactory factory = new XMLParserFactory(xml);
				HashMap<String, Object> obj = (HashMap<String, Object>) factory.parse(KEY, METHOD_NAME);
				int count = (Integer) obj.get("count");

				list = (ArrayList<RealtyListData>) obj.get("list");

				synchronized (RealtyMainTabMyOwnListFragment.this) {
					if (generation == searchGeneration) {
						if (count == 0) {
							if (list.size() == PER_PAGE) {
								realtyListCount += (realtyListCount == 0 ? list.size() + 2 : list.size());
							} else if (list.size() > 0) {
								realtyListCount += (realtyListCount == 0 ? list.size() : list.size() - 2);
							} else if (realtyListCount > 0) {
								realtyListCount -= 2;
							}
						} else {
							realtyListCount = count;
						}
					}
				}

				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * Fetches the address entries for one picker level and opens the matching picker through a
	 * handler message, or shows a toast when nothing usable came back.
	 */
	private class AsyncGetHBCodeNameMobTask extends AsyncTask<String, String, Boolean> {
		private final String URL_FILE_NAME = "/LMR.LandMap.Service/Controllers/LandMapCMMSvc.asmx";
		private final String METHOD_NAME = "SelectAddrCodeHelper";
		private static final String KEY = "MAP";
		private String sortFlag = "";
		private String seekType = "";
		private String seekCondition = "";

		public AsyncGetHBCodeNameMobTask(String sortFlag, String seekType, String seekCondition) {
			this.sortFlag = sortFlag;
			this.seekType = seekType;
			this.seekCondition = seekCondition;
			// Cleared on creation so a failed lookup cannot reopen a picker with the previous
			// level's entries.
			hbCodeNameList = null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Seek types "1", "2", "4" and "6" match the four address buttons in onClick; other
			// values open nothing.
			if (result && hbCodeNameList != null && hbCodeNameList.size() > 0 ) {
				if ( seekType.equals("1") ) {
					handler.sendEmptyMessage(OPEN_DLG_SIDO);
				} else if ( seekType.equals("2") ) {
					handler.sendEmptyMessage(OPEN_DLG_SGG);
				} else if ( seekType.equals("4") ) {
					handler.sendEmptyMessage(OPEN_DLG_EMD);
				} else if ( seekType.equals("6") ) {
					handler.sendEmptyMessage(OPEN_DLG_RI);
				}
			} else {
				Toast.makeText(context, "주소정보를 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			String[] serviceArgumentArray = {
					"SortFlag=" + sortFlag,
					"SeekType=" + seekType,
					"SeekCondition=" + seekCondition
			};

			String data = wsCall.callData_RStyle(METHOD_NAME, serviceArgumentArray, KEY, true);
			String result = wsCall.callService(data, URL_FILE_NAME, true);
			if (result == null) {
				return false;
			}
			InflaterBreaker inflaterBreaker = new InflaterBreaker();
			byte[] decompressedBuffer = Base64.decode(result, Base64.DEFAULT);

			try {
				decompressedBuffer = inflaterBreaker.decompress(decompressedBuffer);
				// Decoded as UTF-8, unlike the list loaders, which use the platform default
				// charset.
				String xml = new String(decompressedBuffer, "UTF-8");
				// Returns false when there is no "<" ... ">" span instead of letting substring
				// throw.
				if (xml.indexOf("<") < 0 || xml.lastIndexOf(">") < xml.indexOf("<")) return false;
				xml = xml.substring(xml.indexOf("<"), xml.lastIndexOf(">") + 1);

				if (xml.substring(0, 5).contains("<<")) {
					xml = xml.replaceFirst("<<", "<");
				}

				XMLParserFactory factory = new XMLParserFactory(xml);
				hbCodeNameList = (ArrayList<AddrData>) factory.parse(KEY, METHOD_NAME);

				return true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (DataFormatException e) {
				e.printStackTrace();
			}

			return false;
		}
	}

	/**
	 * Built with the looper of the thread that creates the fragment, so every message, including
	 * those sent from loader threads, is handled there.
	 */
	private final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Every message first hides the loading image; only LOADING_START shows it again.
			loadingIv.setVisibility(View.GONE);

			if (msg.what == LOADING_START ) {
				loadingIv.setVisibility(View.VISIBLE);
			} else if ( msg.what == OPEN_DLG_SIDO ) {
				showSiDoSelDailog(sidoBtn);
			} else if ( msg.what == OPEN_DLG_SGG ) {
				showSggSelDailog(gugunBtn);
			} else if ( msg.what == OPEN_DLG_EMD) {
				showEmdSelDailog(dongBtn);
			} else if ( msg.what == OPEN_DLG_RI) {
				showRiSelDailog(riBtn);
			} else if (msg.what == SUCCESS_MSG) {
				// A total of 0 shows the no-data text in place of the list.
				if ( realtyListCount == 0 ) {
					recyclerView.setVisibility(View.GONE);
					noDataTv.setVisibility(View.VISIBLE);
				} else {
					recyclerView.setVisibility(View.VISIBLE);

					ArrayList<RealtyListData> list = (ArrayList<RealtyListData>) msg.obj;

					// Removes the last entry, which on a load-more page is the null placeholder;
					// after a fresh search the list is empty and nothing is removed.
					if (realtyList.size() > 0) {
						realtyList.remove(realtyList.size() - 1);
					}

					if (list != null) {
						realtyList.addAll(list);
					}

					// Marks the adapter as done loading before refreshing, so scrolling can ask
					// for the next page.
					adapter.setLoaded();
					adapter.notifyDataSetChanged();
				}
				// Checked after the append so an empty result shows the no-data text in either
				// branch.
				if ( realtyList.size() <= 0 ) {
					noDataTv.setVisibility(View.VISIBLE);
				} else {
					noDataTv.setVisibility(View.GONE);
				}
				return true;
			} else if (msg.what == ERROR_MSG) {
				loadingIv.setVisibility(View.GONE);
				Toast.makeText(context, "매물목록을 가져오는데 실패했습니다.", Toast.LENGTH_SHORT).show();
				return true;
			} else if (msg.what == PREVILLEGENOTENOUGH) {
				// This branch and the dialog-opening ones fall through to return false, which
				// passes the message on to the Handler's default no-op handleMessage.
				noDataTv.setText("사용 권한이 없습니다.(주계정에서 확인)");
				noDataTv.setVisibility(View.VISIBLE);
			}

			return false;
		}
	});

	/**
	 * Fields start as null, and the detail fields are set only by makeDetailSearchConditionString,
	 * which runs before searchType becomes 2, so the detail branch of onLoadMore never reads them
	 * null.
	 */
	class SearchParams {
		String sidoCdoe;
		String gugunCode;
		String dongCode;
		String pubState;
		String realtyTypeCode;
		String dealType;
		int searchType;
		String keyword;
		String detailParam;
		String detailRealtyType;
		String detailPriceParam;
		String detailAreaParam;
	}
}
