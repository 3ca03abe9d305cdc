/*
 * Shows a paged, filterable list of property listings for one apartment complex, fetched from a
 * web service through the application's WebServiceCall. onCreate reads the complex from the intent
 * extras and starts a task that fetches area sizes and dong names. handler2 turns that reply into
 * two filter spinners and then requests the first page. Each page request runs as an AsyncTask
 * whose reply goes back through handler2, which appends the rows and advances icurrentPage.
 * Changing a spinner clears the list, resets paging and bumps mListRequestGen so replies to
 * earlier requests are ignored; scrolling to the end loads the next page after a short delay.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.data.NaverRealEstateDealListData;
import kr.co.selmevik.sejongtong.data.NaverRealEstateSpinnerData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class NaverRealEstateDealListActivity extends AppCompatActivity implements View.OnClickListener{

	private static final String TAG = NaverRealEstateDealListActivity.class.getSimpleName();
	/**
	 * Message codes for handler2: the 1x pair reports the area-size request and the 2x pair the
	 * listing-page request.
	 */
	public final int APART_DANJI_AREA_TYPE_LOADING_SUCCESS = 10;
	public final int APART_DANJI_AREA_TYPE_LOADING_FAIL = 11;
	public final int APART_DANJI_ESATE_LIST_LOADING_SUCCESS = 20;
	public final int APART_DANJI_ESATE_LIST_LOADING_FAIL = 21;

	private RecyclerView mRecyclerView;
	private LinearLayoutManager mLayoutManager;
	private NaverRealEstateDealListAdapter mAdapter;

	/**
	 * Shared with the adapter and handler2: rows are appended here, and a trailing null marks the
	 * bottom progress row while a load-more is pending.
	 */
	private ArrayList<NaverRealEstateDealListData> dealEstateListItems = new ArrayList<>();
	private LinearLayout mLinearLayout;
	private LinearLayout mLinearLayoutMsg;
	private NaverRealEstateSpinnerData apartMaemulSpinnerData = null;
	private Spinner mFilterTypeSpinner = null;
	private Spinner  mFilterAreaSpinner = null;
	private Spinner mOrderTypeSpinner = null;
	/**
	 * One-based page sent as iCurrentPage. It advances only after a non-empty page arrives, so a
	 * failed or empty fetch asks for the same page next time. Each request asks for iItemsPerPage
	 * (30) rows.
	 */
	protected int icurrentPage = 1;
	protected int iItemsPerPage = 30;
	protected Handler handler;

	private String mTitle = null;
	private String mApartType = "";
	private String mApartName = "";
	private String mApartCode = "";
	private String mTradeTitle = "";
	private String mTradeTel = "";
	private String mKeyWord1 = null;
	private String mKeyWord2 = null;
	private String mKeyWord3 = null;

	private TextView mTvTitle = null;

	private Spinner  mSpinner = null;
	private EditText mEtSearch = null;
	private ImageButton mBtnSearch = null;
	private TextView mTvResult = null;

	/**
	 * Each filter field starts at a label that doInBackground sends as an empty string, and any
	 * other value is sent as it is. mOrderType holds the dong selection and goes out as
	 * vcDongName, while mOrderByString is sent as vcOrderBy.
	 */
	private String mTradeType = "매전월전체";
	private String mOrderType = "동전체";

	private String mAreaType = "면적전체";
	private String mOrderByString = "vcMeamulRegDate DESC";
	// Incremented whenever a filter change restarts the list; results of older requests are dropped.
	private int mListRequestGen = 0;

	/**
	 * The first listing page is not requested here but only after the area-size fetch succeeds
	 * (see handler2). Any exception during setup, for example from a missing extra, is shown as a
	 * toast and the remaining steps are skipped.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apart_activity_naver_realesate_deal_list);

		try {
			Intent intent = getIntent();
			mApartName = intent.getExtras().getString("NAME");
			mApartCode = intent.getExtras().getString("CODE");
			mTradeTitle = intent.getExtras().getString("TRADERTITLE");
			mTradeTel = intent.getExtras().getString("TRADERTEL");


			mTvTitle = (TextView) findViewById(R.id.titleTv);
			mEtSearch = (EditText) findViewById(R.id.tvSearch);
			mBtnSearch = (ImageButton) findViewById(R.id.btnSearch);
			mTvTitle.setText(this.mApartName);
			mTvResult = (TextView)this.findViewById(R.id.result_count);

			Button btnCall = (Button) findViewById(R.id.btnCall);
			btnCall.setOnClickListener(this);
			// The call button appears only when a phone number was passed, and its label joins the
			// trader title with a call prompt.
			if (mTradeTel != null && mTradeTel.length() > 0)
				btnCall.setText(mTradeTitle + "\r\n전화걸기");
			else
				btnCall.setVisibility(View.GONE);

			// A non-empty name shows the fixed title and hides the search box and button; an empty
			// name shows the search controls instead.
			if (!this.mApartName.equals("")) {

				mTvTitle.setText(this.mApartName);
				mTvTitle.setVisibility(View.VISIBLE);

				mEtSearch.setVisibility(View.GONE);
				mBtnSearch.setVisibility(View.GONE);
			}
			else{
				mEtSearch.setText(this.mApartName);
				mEtSearch.setVisibility(View.VISIBLE);
				mBtnSearch.setVisibility(View.VISIBLE);

				mTvTitle.setVisibility(View.GONE);
			}

			ImageButton backBtn = (ImageButton) findViewById(R.id.backBtn);
			backBtn.setOnClickListener(this);

			dealEstateListItems = new ArrayList<NaverRealEstateDealListData>();
			mRecyclerView = (RecyclerView) findViewById(R.id.naver_realesate_list_recycler_view);
			mLinearLayout = (LinearLayout) this.findViewById(R.id.wait_LinearLayout);
			mLinearLayoutMsg = (LinearLayout) this.findViewById(R.id.msg_LinearLayout);

			handler = new Handler();

			mRecyclerView.setHasFixedSize(true);

			mLayoutManager = new LinearLayoutManager(this);
			mRecyclerView.setLayoutManager(mLayoutManager);
			// True when the account's role ID is 101, 104, 106 or 107; the adapter receives it as
			// a flag.
			boolean bResult = ((WebServiceCall) this.getApplicationContext()).getAccount().getRoleID().equals("101")||((WebServiceCall) this.getApplicationContext()).getAccount().getRoleID().equals("104")||((WebServiceCall) this.getApplicationContext()).getAccount().getRoleID().equals("106")||((WebServiceCall) this.getApplicationContext()).getAccount().getRoleID().equals("107");

			// The adapter gets this same list instance, so later add and clear calls on
			// dealEstateListItems are what it displays once notified.
			mAdapter = new NaverRealEstateDealListAdapter(NaverRealEstateDealListActivity.this, dealEstateListItems, mApartName, mRecyclerView, bResult, "", "");
			mRecyclerView.setAdapter(mAdapter);

			mFilterTypeSpinner = (Spinner)this.findViewById(R.id.sp_filter_type);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.naver_esate_list_trade_type));
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mFilterTypeSpinner.setAdapter(adapter);
			mFilterTypeSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					String item = (String)parent.getItemAtPosition(position);
					// The equality check skips a reload when the spinner reports the value already
					// in use.
					if (!NaverRealEstateDealListActivity.this.mTradeType.equals(item)) {
						NaverRealEstateDealListActivity.this.mTradeType = item;
						// The generation is bumped before the new task is created, because the
						// task copies mListRequestGen when it is constructed; the old request's
						// reply then fails the check in onPostExecute. Clearing the list and
						// resetting to page 1 makes the new task fetch the first page.
						NaverRealEstateDealListActivity.this.mListRequestGen++;
						NaverRealEstateDealListActivity.this.dealEstateListItems.clear();
						NaverRealEstateDealListActivity.this.icurrentPage = 1;
						mAdapter.setLoaded();
						mAdapter.notifyDataSetChanged();
						new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					}
				}
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			new AsyncGetApartAreaTypeListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			// Load-more appends a null row so the adapter shows a progress row, then fetches the
			// next page 500 ms later on the main thread.
			mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					//add null , so the adapter will check view_type and show progress bar at bottom
					dealEstateListItems.add(null);
					mAdapter.notifyItemInserted(dealEstateListItems.size() - 1);

					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							//   remove progress item
							if (dealEstateListItems.isEmpty() || dealEstateListItems.get(dealEstateListItems.size() - 1) != null)
								return;
							dealEstateListItems.remove(dealEstateListItems.size() - 1);
							// After the removal, size() equals the removed index. With 31 elements
							// (30 rows plus the null), 30 remain and position 30 is reported
							// removed.
							mAdapter.notifyItemRemoved(dealEstateListItems.size());
							// load the next page
							new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							mAdapter.setLoaded();
						}
					}, 500);
				}
			});
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}



	/**
	 * A back-key press finishes the activity and consumes the event; every other key returns false
	 * and is left unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
				{

					finish();
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public void onClick(View view) {
		// The back button finishes the activity. The call button opens the dialer with the tel:
		// number filled in, and ACTION_DIAL does not place the call. Exceptions, such as no app to
		// handle the intent, are shown as a toast.
		int id = view.getId();

		try {
			if (id == R.id.backBtn) {
				finish();
			}
			else if (id == R.id.btnCall) {
				if (mTradeTel.length() > 0) {

					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:" + mTradeTel));
					view.getContext().startActivity(intent);
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Built as a field while the activity is constructed, so it is bound to the main thread and
	 * each message runs after the onPostExecute that posted it has returned. Only the two success
	 * codes are handled; other codes, including both failure codes, return false.
	 */
	private final Handler handler2 = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage (Message msg)
		{
			if(msg.what == APART_DANJI_AREA_TYPE_LOADING_SUCCESS){
				// The reply carries two lists: danjiAreaTypeList feeds the area spinner and
				// danjiDongTypeList the dong spinner.
				apartMaemulSpinnerData = (NaverRealEstateSpinnerData) msg.obj;
				String[] areaTypeItems = new String[apartMaemulSpinnerData.danjiAreaTypeList.size() + 1];

				// 공급면적으로 오름차순 정렬.
				Collections.sort(apartMaemulSpinnerData.danjiAreaTypeList, new Comparator<NaverRealEstateSpinnerData.ApartDanjiAreaTypeData>() {
					@Override
					public int compare(NaverRealEstateSpinnerData.ApartDanjiAreaTypeData o1, NaverRealEstateSpinnerData.ApartDanjiAreaTypeData o2) {
						int iNum1 = Integer.parseInt(o1.getAreaSizeArea());
						int iNum2 = Integer.parseInt(o2.getAreaSizeArea());

						if (iNum1 != iNum2) {
							return iNum1 - iNum2;
						} else {
							return o1.getAreaSizeType().compareToIgnoreCase(o2.getAreaSizeType());
						}
					}
				});

				// Slot 0 holds the "all" label, so the array is one longer than the list: three
				// sizes give four entries. That label equals mAreaType's initial value, so
				// selecting position 0 while no area filter is set does not trigger a reload.
				areaTypeItems[0] = "면적전체";
				for (int i=0; i<apartMaemulSpinnerData.danjiAreaTypeList.size(); i++) {
					areaTypeItems[i+1] = apartMaemulSpinnerData.danjiAreaTypeList.get(i).getAreaSize();
				}
				mFilterAreaSpinner = (Spinner)findViewById(R.id.sp_filter_area);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(NaverRealEstateDealListActivity.this, android.R.layout.simple_spinner_item, areaTypeItems);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				mFilterAreaSpinner.setAdapter(adapter);
				mFilterAreaSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						String item = (String)parent.getItemAtPosition(position);
						if (!NaverRealEstateDealListActivity.this.mAreaType.equals(item)) {
							NaverRealEstateDealListActivity.this.mAreaType = item;
							// Uses the same reset order as the trade-type spinner: bump the
							// generation, clear, return to page 1 and refetch.
							NaverRealEstateDealListActivity.this.mListRequestGen++;
							NaverRealEstateDealListActivity.this.dealEstateListItems.clear();
							NaverRealEstateDealListActivity.this.icurrentPage = 1;
							mAdapter.setLoaded();
							mAdapter.notifyDataSetChanged();
							new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

						}
					}
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});


				mOrderTypeSpinner = (Spinner)findViewById(R.id.sp_orderby);
				String[] orderTypeItems = new String[apartMaemulSpinnerData.danjiDongTypeList.size() + 1];

				// As in the area spinner, slot 0 matches mOrderType's initial value. The dong
				// names follow in the order received, without sorting.
				orderTypeItems[0] = "동전체";
				for (int i=0; i<apartMaemulSpinnerData.danjiDongTypeList.size(); i++) {
					orderTypeItems[i+1] = apartMaemulSpinnerData.danjiDongTypeList.get(i).getDongName();
				}

				ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(NaverRealEstateDealListActivity.this, android.R.layout.simple_spinner_item, orderTypeItems);
				adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				mOrderTypeSpinner.setAdapter(adapter1);
				mOrderTypeSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						String item = (String)parent.getItemAtPosition(position);
						if (!NaverRealEstateDealListActivity.this.mOrderType.equals(item)) {
							NaverRealEstateDealListActivity.this.mOrderType = item;
							NaverRealEstateDealListActivity.this.mListRequestGen++;
							NaverRealEstateDealListActivity.this.dealEstateListItems.clear();
							NaverRealEstateDealListActivity.this.icurrentPage = 1;
							mAdapter.setLoaded();
							mAdapter.notifyDataSetChanged();
							new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					}
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

				// Requested only after both filter spinners exist.
				new AsyncGetNaverRealEstateListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else if(msg.what == APART_DANJI_ESATE_LIST_LOADING_SUCCESS){
				ArrayList<NaverRealEstateDealListData> tempdata = (ArrayList<NaverRealEstateDealListData>) msg.obj;
				// The count line is set only for the first page of a query, while the list is
				// still empty. It shows getRownum of the first returned row, or a no-results
				// message when nothing came back.
				if(dealEstateListItems.size() == 0 && tempdata.size() >0)
					mTvResult.setText(String.format("검색결과 ( %d건 )", tempdata.get(0).getRownum()));
				else if(dealEstateListItems.size() == 0)
					mTvResult.setText("검색결과가 없습니다.");

				// Only a non-empty page advances icurrentPage. Each row is copied into a new
				// NaverRealEstateDealListData before it is appended.
				if(tempdata.size() >0) {
					icurrentPage++;

					for (int i = 0; i < tempdata.size(); i++) {
						dealEstateListItems.add(new NaverRealEstateDealListData(tempdata.get(i).getRownum(), tempdata.get(i).getMaemulseq(), tempdata.get(i).getApartCode(), tempdata.get(i).getApartName(), tempdata.get(i).getMeamulCode(), tempdata.get(i).getDongCode(), tempdata.get(i).getTradeGbn(), tempdata.get(i).getMeamulGbn(), tempdata.get(i).getLocation(), tempdata.get(i).getDongName(), tempdata.get(i).getVerification(), tempdata.get(i).getMeamulRegDate(), tempdata.get(i).getMeamulTitle(), tempdata.get(i).getAreaSize(), tempdata.get(i).getFloor(), tempdata.get(i).getPrice(), tempdata.get(i).getFeatureDesc(), tempdata.get(i).getAgent(), tempdata.get(i).getPhone(), tempdata.get(i).getMeamulLink(), tempdata.get(i).getLinkUrl()));
					}

					mAdapter.setLoaded();
					mAdapter.notifyDataSetChanged();
				}

				// If nothing is loaded after this reply, the list and waiting layouts are hidden
				// and the message layout is shown, overriding what onPostExecute just set.
				if(dealEstateListItems.size() < 1) {
					mRecyclerView.setVisibility(View.GONE);
					mLinearLayout.setVisibility(View.GONE);
					mLinearLayoutMsg.setVisibility(View.VISIBLE);
				}

				return true;

			}

			return false;
		}
	});

	/**
	 * Fetches one page for the current filters. mGen records mListRequestGen when the task object
	 * is built on the main thread, so any later filter change makes this task's reply stale.
	 */
	private class AsyncGetNaverRealEstateListTask extends AsyncTask<String, String, Boolean> {

		private final String METHOD_NAME = "GetExtPortalMeamulList";
		private WebServiceCall wsCall = null;
		private ArrayList<NaverRealEstateDealListData> dealListData = null;
		private final int mGen = mListRequestGen;

		@Override
		protected void onPreExecute() {
			// The waiting layout replaces the list only for a first page; later pages rely on the
			// adapter's progress row.
			if(dealEstateListItems.size() <1)
			{
				mRecyclerView.setVisibility(View.GONE);
				mLinearLayout.setVisibility(View.VISIBLE);
			}

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			// A stale reply is dropped before any view changes. It therefore can't hide the newer
			// request's waiting layout or append rows from an old filter.
			if (mGen != mListRequestGen) return;

			// handler2 shows the message layout again if the list is still empty after this reply.
			mRecyclerView.setVisibility(View.VISIBLE);
			mLinearLayout.setVisibility(View.GONE);
			mLinearLayoutMsg.setVisibility(View.GONE);

			super.onPostExecute(result);
			if (result){
				android.os.Message msg = new android.os.Message();
				msg.obj = this.dealListData;
				msg.what = APART_DANJI_ESATE_LIST_LOADING_SUCCESS;
				handler2.sendMessage(msg);
			}
			else {
				handler2.sendEmptyMessage(APART_DANJI_ESATE_LIST_LOADING_FAIL);
				Toast.makeText(NaverRealEstateDealListActivity.this, TAG+"네이버 부동산 매물 목록 가져오기 실패", Toast.LENGTH_LONG).show();
			}
		}
		@Override
		protected Boolean doInBackground(String... params) {

			boolean bResult = false;
			try {

				// The filter fields and icurrentPage are read on the background thread at the
				// moment the request is built, and the "all" labels become empty strings.
				String sTrandGubn = mTradeType.equals("매전월전체") ? "" : mTradeType;
				String sAreaSize = mAreaType.equals("면적전체") ? "" : mAreaType;
				String sOrderType = mOrderType.equals("동전체") ? "" : mOrderType;
				wsCall = (WebServiceCall) NaverRealEstateDealListActivity.this.getApplicationContext();
				// Arguments are key=value strings; vcKeyword is always empty and cClubCode is
				// fixed.
				String[] args = new String[] {
						"iCurrentPage="+icurrentPage,
						"iItemsPerPage="+iItemsPerPage,
						"cClubCode="+"T1200001",
						"cApartCode="+mApartCode,
						"vcTradeGbn="+sTrandGubn,
						"vcAreaSize="+sAreaSize,
						"vcDongName="+sOrderType,
						"vcKeyword="+"",
						"vcOrderBy="+mOrderByString
				};
				String result = wsCall.callWebService(METHOD_NAME, args);

				XMLParserFactory xmlParserFactory = new XMLParserFactory(result);
				// An exception from the call or the parse leaves bResult false, and onPostExecute
				// then reports the failure.
				dealListData = (ArrayList<NaverRealEstateDealListData>) xmlParserFactory.parse("APART", "GetExtPortalMeamulList");

				bResult = true;
			} catch (final Exception e) {
				// Toasts must be shown on the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(NaverRealEstateDealListActivity.this, TAG + e.getMessage(), Toast.LENGTH_LONG).show();
					}
				});
			}
			return bResult;
		}
	}

	/**
	 * Fetches the complex's area sizes and dong names, with no generation check, and hands the
	 * result to handler2 to build the area and dong spinners.
	 */
	private class AsyncGetApartAreaTypeListTask extends AsyncTask<String, String, Boolean> {

		private final String METHOD_NAME = "GetExtPortalMeamulAreaSizeList";
		private WebServiceCall wsCall = null;
		private NaverRealEstateSpinnerData apartMaemulSpinnerList = null;


		@Override
		protected void onPostExecute(Boolean result1)
		{
			super.onPostExecute(result1);
			// On failure neither spinner is built and this path requests no listing page.
			if(result1){

				android.os.Message msg = new android.os.Message();
				msg.obj = this.apartMaemulSpinnerList;
				msg.what = APART_DANJI_AREA_TYPE_LOADING_SUCCESS;
				handler2.sendMessage(msg);
			}
			else {
				handler2.sendEmptyMessage(APART_DANJI_AREA_TYPE_LOADING_FAIL);
				Toast.makeText(NaverRealEstateDealListActivity.this, TAG+"아파트 단지 면적 목록 가져오기 실패", Toast.LENGTH_LONG).show();

			}
		}

		@Override
		protected Boolean doInBackground(String... params){

			boolean bResult = false;
			try {

				wsCall = (WebServiceCall) NaverRealEstateDealListActivity.this.getApplicationContext();
				// Only the fixed club code and the complex code are sent, so spinner selections
				// don't affect this request.
				String[] args = new String[] {
						"cClubCode="+"T1200001",
						"cApartCode="+mApartCode
				};
				String result = wsCall.callWebService(METHOD_NAME, args);

				XMLParserFactory xmlParserFactory = new XMLParserFactory(result);
				this.apartMaemulSpinnerList = (NaverRealEstateSpinnerData) xmlParserFactory.parse("APART", "GetExtPortalMeamulAreaSizeList");

				bResult = true;
			} catch (final Exception e) {
				// Toasts must be shown on the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(NaverRealEstateDealListActivity.this, TAG + e.getMessage(), Toast.LENGTH_LONG).show();
					}
				});
			}
			return bResult;
		}
	}

}
