/*
 * Shows a paged, filterable list of shops fetched from a web service, with promotional banner rows
 * mixed in. AsyncGetShopListTask requests page icurrentPage in the background using the current
 * filters and passes the parsed reply to handler2. handler2 appends shop rows and banner rows to
 * shopListItems, the list the adapter draws from. A shop-type change or a name search clears that
 * list, resets the page to 1 and starts a new task. Scrolling to the end adds a null progress row,
 * and two seconds later the next page is requested. Only the task created last may apply its
 * result, tracked by mLastListTask.
 */
package kr.co.selmevik.sejongtong.sanga;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import java.util.List;
import java.util.Random;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.ListBannerData;
import kr.co.selmevik.sejongtong.data.ShopListData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

/**
 * Handles the back button itself through onClick; the search button and spinner use their own
 * anonymous listeners.
 */
public class ShopListActivity extends AppCompatActivity  implements View.OnClickListener {
	private static final String TAG = ShopListActivity.class.getSimpleName();

	/**
	 * Values of Message.what that onPostExecute sends to handler2.
	 */
	public final int SHOPLIST_DATA_LOADING_SUCCESS = 20;
	public final int SHOPLIST_DATA_LOADING_FAIL = 21;

	/**
	 * Main-thread handler used only to delay the load-more request.
	 */
	protected Handler handler;
	//검색 키패드 노출 / 숨김
	private InputMethodManager imm = null;

	private Context context = null;
	private WebServiceCall wsCall = null;

	/**
	 * Rows shown by the adapter: shop rows, banner rows (shop code "_banner_") and, while a
	 * load-more is pending, one trailing null progress row.
	 */
	private List<ShopListItem> shopListItems = null;

	/**
	 * Next page to request, starting at 1. handler2 raises it only when a page returns at least
	 * one row, and a new search or filter sets it back to 1.
	 */
	protected int icurrentPage = 1;
	/**
	 * Sent to the server as the page size and also given to the adapter.
	 */
	protected int iItemsPerPage = 15;

	private String mTitle = null;
	/**
	 * Shop-type code sent to the server; "" means no type filter and matches the spinner's first
	 * mapping, so the initial spinner callback does not fetch twice.
	 */
	private String mShopType = "";
	private String mShopName = "";
	private String mKeyWord1 = null;
	private String mKeyWord2 = null;
	private String mKeyWord3 = null;

	private TextView mTvTitle = null;
	private Spinner mSpinner = null;
	private EditText mEtSearch = null;
	private ImageButton mBtnSearch = null;

	private LinearLayout mLinearLayout;
	private LinearLayout mLinearLayoutMsg;
	private LinearLayoutManager mLayoutManager;
	private RecyclerView mRecyclerView;
	private ShopListDataAdapter mAdapter;

	/**
	 * Each sequence selects the banners of one level: _0 for level 0, _1 for level 1 and _3 for
	 * level 3.
	 */
	private int mMenuSeq_0 = 0;
	private int mMenuSeq_1 = 0;
	private int mMenuSeq_2 = 0;
	private int mMenuSeq_3 = 0;

	/**
	 * Set once the banner counts and random picks have been made, so they are made only once per
	 * activity.
	 */
	private Boolean mCategoryBannerCountered = false;
	/**
	 * Set once the top banners have been added; preset to true when MENUSEQ_1 is -1 so none are
	 * added.
	 */
	private Boolean mCategoryBannerInserted = false;
	/**
	 * Counts shop rows appended across all pages; the level-0 banner goes in when it reaches 5.
	 */
	private int m1stCategoryBannerPosition = 0;
	/**
	 * Number of banners matching each level and menu sequence, counted once in handler2.
	 */
	int bannerCnt_0 = 0;
	int bannerCnt_1 = 0;
	int bannerCnt_2 = 0;
	int bannerCnt_3 = 0;
	/**
	 * Position of the chosen banner among the matching banners, or -1 when none was chosen.
	 */
	int bannerIndex_0 = -1;
	int bannerIndex_1 = -1;
	/**
	 * Up to three distinct level-3 picks; unused slots stay -1.
	 */
	int[] bannerIndex_3 = {-1,-1,-1};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoplist);

		try{
			context = this.getBaseContext();
			// The application object doubles as the web-service client and account holder.
			wsCall = (WebServiceCall) getApplicationContext();

			// 전달된 인텐트 정보 취득
			Intent iData = getIntent();
			// Missing extras make these calls throw, which the catch at the end turns into a
			// toast.
			mTitle = iData.getExtras().getString("TITLE");
			mShopName = iData.getExtras().getString("NAME");
			mKeyWord1 = iData.getExtras().getString("KEYWORD1");
			mKeyWord2 = iData.getExtras().getString("KEYWORD2");
			mKeyWord3 = iData.getExtras().getString("KEYWORD3");
			mMenuSeq_0 = iData.getExtras().getInt("MENUSEQ_0");
			mMenuSeq_1 = iData.getExtras().getInt("MENUSEQ_1");
			mMenuSeq_2 = iData.getExtras().getInt("MENUSEQ_2");
			mMenuSeq_3 = iData.getExtras().getInt("MENUSEQ_3");

			// 메뉴 시퀀스가 -1 이면 카테고리 배너를 삽입하지 않는다.
			if(mMenuSeq_1 == -1) {
				mCategoryBannerInserted = true;
			}

			imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

			/////////////////////////////////////////////////////////////////////////////////
			//  타이틀 바 설정
			/////////////////////////////////////////////////////////////////////////////////
			mTvTitle = (TextView)findViewById(R.id.titleTv);
			mEtSearch = (EditText)findViewById(R.id.tvSearch);
			mBtnSearch = (ImageButton)findViewById(R.id.btnSearch);

			// With no shop name the screen shows a fixed title; with one it shows an editable
			// search box plus button.
			if(mShopName.equals(""))
			{
				mTvTitle.setText(mTitle);
				mTvTitle.setVisibility(View.VISIBLE);
				mEtSearch.setVisibility(View.GONE);
				mBtnSearch.setVisibility(View.GONE);
			}
			else
			{
				mEtSearch.setText(mShopName);
				mEtSearch.setVisibility(View.VISIBLE);
				mBtnSearch.setVisibility(View.VISIBLE);

				mTvTitle.setVisibility(View.GONE);

				mBtnSearch.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String sShopName = mEtSearch.getText().toString();

						// An empty box only shows a hint toast and keeps the current list.
						if ((sShopName != null) && (sShopName.length() != 0)) {
							imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);

							mShopName = sShopName;
							// Clearing before the request makes onPreExecute see an empty list and
							// show the wait layout.
							shopListItems.clear(); //초기화후 새로 불러 온다.
							mAdapter.setUnLoaded();
							mAdapter.notifyDataSetChanged();

							icurrentPage = 1;
							// Creating the task makes it the latest one, so any older reply still
							// in flight is dropped.
							new AsyncGetShopListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
						}
						else {
							Toast.makeText(ShopListActivity.this, R.string.hint_tab_shop_keyword, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

			ImageButton btn = (ImageButton)findViewById(R.id.backBtn);
			btn.setOnClickListener(this);
			/////////////////////////////////////////////////////////////////////////////////


			/////////////////////////////////////////////////////////////////////////////////
			// 상가 목록 설정
			/////////////////////////////////////////////////////////////////////////////////
			shopListItems = new ArrayList<ShopListItem>();
			mRecyclerView = (RecyclerView) findViewById(R.id.shoplist_recycler_view);
			mLinearLayout = (LinearLayout) findViewById(R.id.wait_LinearLayout);
			mLinearLayoutMsg = (LinearLayout) findViewById(R.id.msg_LinearLayout);
			// Created on the main thread, so postDelayed runs its runnable there.
			handler = new Handler ();

			// use a linear layout manager
			mRecyclerView.setHasFixedSize(true);   // 리사이클러뷰 성능 강화(리사이클러뷰 크기 고정)
			mLayoutManager = new LinearLayoutManager(ShopListActivity.this);
			mRecyclerView.setLayoutManager(mLayoutManager);

			// The adapter holds the same list instance, so every add or clear must be followed by
			// a notify call.
			mAdapter = new ShopListDataAdapter(ShopListActivity.this, shopListItems, mRecyclerView);
			mAdapter.setPageItemCount(iItemsPerPage);
			mRecyclerView.setAdapter(mAdapter);

			mSpinner = (Spinner)findViewById(R.id.sp_shoptype);
			mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Maps the visible label to the server code; a label not in the switch keeps
					// "" and so applies no type filter.
					String sShopType = (String) parent.getItemAtPosition(position);
					String sCode = "";
					switch (sShopType) {
						case "전체":
							sCode = "";
							break;
						case "근린상가":
							sCode = "101";
							break;
						case "단지내상가":
							sCode = "102";
							break;
						case "복합상가":
							sCode = "103";
							break;
						case "테마쇼핑몰":
							sCode = "104";
							break;
						case "주상복합":
							sCode = "105";
							break;
						case "오피스":
							sCode = "106";
							break;
						case "기타":
							sCode = "901";
							break;
					}

					// Reloads only when the code really changes, so reselecting the same type does
					// nothing.
					if (!mShopType.equals(sCode)) {
						// 서버에서 데이터 조회
						mShopType = sCode;
						shopListItems.clear(); //초기화후 새로 불러 온다.
						mAdapter.setLoaded();
						mAdapter.notifyDataSetChanged();

						icurrentPage = 1;
						new AsyncGetShopListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					//nothing
				}
			});
			/////////////////////////////////////////////////////////////////////////////////

			//데이터 불러오기
			new AsyncGetShopListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

			/////////////////////////////////////////////////////////////////////////////////

			mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					// 프로그레스바 추가를 하기위해 shopListItems 하나 증가시키고 Adapter 갱신
					shopListItems.add(null);
					mAdapter.notifyItemInserted(shopListItems.size() - 1);

					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// If a search or filter change cleared the list within the two
							// seconds, no placeholder is left and the request is skipped.
							if (shopListItems.isEmpty() || shopListItems.get(shopListItems.size() - 1) != null)
								return;
							shopListItems.remove(shopListItems.size() - 1);
							// After the removal, size() equals the placeholder's old index; for
							// example, 16 rows become 15 and index 15 is reported as removed.
							mAdapter.notifyItemRemoved(shopListItems.size());
							new AsyncGetShopListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
						}
					}, 2000); // 2초 기다리기
				}
			});
		}
		catch(Exception ex)
		{
			Toast.makeText( this, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		try
		{
			Boolean bLogin = false;
			// Result of the login screen: on success this screen closes so it is opened again with
			// the new rights; otherwise a toast is shown.
			if(requestCode == 5001)
			{
				if(wsCall.getAccount().isLogin())
				{
					Toast.makeText( context,"사용 권한 확인을 위해 다시 시작합니다",Toast.LENGTH_SHORT).show();
					this.finish();
				}
				else
				{
					Toast.makeText( context,"로그인이 되지 않았습니다",Toast.LENGTH_SHORT).show();
				}
			}
		}
		catch(Exception ex)
		{
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen at once; other keys return false without calling the superclass.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_BACK))
		{
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {

		if(v.getId() == R.id.backBtn)
		{
			try{

				finish();
			}
			catch(Exception ex)
			{
				Toast.makeText( this, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	// The last list load started. When a filter change starts a new one, the reply of the older one
	// is dropped, so it is not added to the list that the change cleared.
	private AsyncTask<String, String, Boolean> mLastListTask = null;

	//////////////////////////////////////////////////////////////////////////////////////
	/// AsyncGetShopListTask
	//////////////////////////////////////////////////////////////////////////////////////
	private class AsyncGetShopListTask extends AsyncTask<String, String, Boolean>
	{
		/**
		 * Used both as the web-service method name and as a parser argument.
		 */
		private final String METHOD_NAME = "GetShopList";
		private ShopListData shopListDatas = null;

		public AsyncGetShopListTask()
		{
			// Recording in the constructor, not at execution, makes the newest task the current
			// one even before it starts.
			mLastListTask = this;
		}

		@Override
		protected void onPreExecute()
		{
			// The wait layout replaces the list only on a first page; during load-more the list
			// stays visible.
			if(shopListItems.size() < 1 ) {
				mRecyclerView.setVisibility(View.GONE);
				mLinearLayout.setVisibility(View.VISIBLE);
			}

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Boolean result)
		{
			// A reply from a task superseded by a newer search or filter is ignored entirely.
			if (this != mLastListTask) return;
			mRecyclerView.setVisibility(View.VISIBLE);
			mLinearLayout.setVisibility(View.GONE);
			mLinearLayoutMsg.setVisibility(View.GONE);

			super.onPostExecute(result);
			if(result)
			{
				// The parsed data travels in the message so handler2 works on this task's reply.
				Message m = new Message();
				m.obj = shopListDatas;
				m.what = SHOPLIST_DATA_LOADING_SUCCESS ;	// 조회 결과를 핸들러로 전달하고
				handler2.sendMessage(m);						// 핸들러가 상가 리스트를 그린다.
			}
			else
			{
				// handler2 does nothing for this code, so the list keeps its previous rows.
				handler2.sendEmptyMessage(SHOPLIST_DATA_LOADING_FAIL);
				Toast.makeText( ShopListActivity.this,TAG+"[(상가)onPostExecute]상가 목록 가져오기 실패", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected Boolean doInBackground(String... strings)
		{
			Boolean bReturn = false;
			try
			{
				String strResult="";
				// Filters are read from the activity fields when the task runs; a keyword extra
				// that was absent is concatenated as the text "null".
				String[] strParams = {
						"iCurrentPage=" + icurrentPage
						, "iItemsPerPage=" + iItemsPerPage
						, "cClubCode=" + "T1200001"
						, "cShopType=" + mShopType
						, "vcShopName=" + mShopName
						, "vcKeyword1=" + mKeyWord1
						, "vcKeyword2=" + mKeyWord2
						, "vcKeyword3=" + mKeyWord3
				};

				strResult = wsCall.callWebService(METHOD_NAME, strParams);

				// Any exception from the call or the parse leaves bReturn false, which
				// onPostExecute reports as a failure.
				shopListDatas = (ShopListData) (new XMLParserFactory(strResult)).parse("SHOP", METHOD_NAME);

				bReturn = true;
			}
			catch(Exception ex)
			{
				SLog.d(TAG+ ex.getMessage());
			}

			return bReturn;
		}
	}

	// 조회된 상가 목록과 배너를 리스트에 추가한다.
	private final Handler handler2 = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message m) {

			if(m.what == SHOPLIST_DATA_LOADING_SUCCESS)
			{
				ShopListData shopListDatas = (ShopListData)m.obj;
				// Banner definitions come from the application object and are filtered here by
				// level and menu sequence.
				ArrayList<ListBannerData.ListBannerDataItem> listBannerList = ((WebServiceCall) getApplicationContext()).getListBannerList();

				//카테고리 랜덤 배너 결정 : 1번만 실행
				if (!wsCall.getAccount().isLogin() || !wsCall.getAccount().getListBannerPayYN()) {
					Random random = new Random();
					if (mCategoryBannerCountered == false) {
						// 모든 배너를 확인한다.
						for (int i = 0; i < listBannerList.size(); i++) {
							// 메뉴 시퀀스별로 각각의 배너목록 크기가 따로 구해진다.
							if ((listBannerList.get(i).getLevel() == 0) && (listBannerList.get(i).getMenuSeq() == mMenuSeq_0)) {
								bannerCnt_0++;
							} else if ((listBannerList.get(i).getLevel() == 1) && (listBannerList.get(i).getMenuSeq() == mMenuSeq_1)) {
								bannerCnt_1++;
							} else if ((listBannerList.get(i).getLevel() == 3) && (listBannerList.get(i).getMenuSeq() == mMenuSeq_3)) {
								bannerCnt_3++;
							}
						}

						if (bannerCnt_1 > 0) {
							// Chooses one level-1 banner by its position among the matching ones.
							bannerIndex_1 = random.nextInt(bannerCnt_1);
						}

						if (bannerCnt_3 > 0) {
							//각 배너가 다른 번호가도록 한다.
							for (int i = 0; (i < bannerCnt_3) && (i < 3); i++) {
								Boolean bEqual = true;
								while (bEqual) {
									bannerIndex_3[i] = random.nextInt(bannerCnt_3);
									bEqual = false;

									// 중복 확인
									for (int k = 0; k < i; k++) {
										if (bannerIndex_3[i] == bannerIndex_3[k]) {
											bEqual = true;
											break;
										}
									}
								}
							}
						}

						if (bannerCnt_0 > 0) {
							bannerIndex_0 = random.nextInt(bannerCnt_0);
						}

						mCategoryBannerCountered = true;
					}

					//최상위에만 목록에 삽입하고 아래에는 따로 하지 않는다.
					if (mCategoryBannerInserted == false) {
						//1번 배너는 하나만 삽입한다.
						if (bannerIndex_1 != -1) {
							// a counts matching banners seen so far; with bannerIndex_1 = 2, the
							// third matching banner is used.
							int a = -1;
							for (int i = 0; i < listBannerList.size(); i++) {
								// 배너별 순번이 다르게 구해진다.
								if ((listBannerList.get(i).getLevel() == 1) && (listBannerList.get(i).getMenuSeq() == mMenuSeq_1)) {
									a++; // 해당 카테고리
									if (a == bannerIndex_1) {
										String imgpath = "http://www.shopinfo.example" + listBannerList.get(i).getImageDir() + listBannerList.get(i).getImageFile();
										ShopListItem shopListItem = new ShopListItem();
										// Banner rows reuse the shop item: the marker code, the
										// link URL as name and the link type as business name.
										shopListItem.setShopCode("_banner_");
										shopListItem.setShopName(listBannerList.get(i).getLinkUrl().toString());
										shopListItem.setBizName(listBannerList.get(i).getLinkUrlType().toString());
										shopListItem.setPhoto(imgpath);
										shopListItems.add(shopListItem);
										break;
									}
								}
							}
						} // bannerIndex_1 != -1


						//3번 배너이미지
						for (int i = 0; (i < bannerCnt_3) && (i < 3); i++) {
							if (bannerIndex_3[i] != -1) {
								int a = -1;
								for (int j = 0; j < listBannerList.size(); j++) {
									// 배너별 순번이 다르게 구해진다.
									if ((listBannerList.get(j).getLevel() == 3) && (listBannerList.get(j).getMenuSeq() == mMenuSeq_3)) {
										a++; // 해당 카테고리
										if (a == bannerIndex_3[i]) {
											String imgpath = "http://www.shopinfo.example" + listBannerList.get(j).getImageDir() + listBannerList.get(j).getImageFile();
											ShopListItem shopListItem = new ShopListItem();
											shopListItem.setShopCode("_banner_");
											shopListItem.setShopName(listBannerList.get(j).getLinkUrl().toString());
											shopListItem.setBizName(listBannerList.get(j).getLinkUrlType().toString());
											shopListItem.setPhoto(imgpath);
											shopListItems.add(shopListItem);
											break;
										}
									}
								}
							} // bannerIndex_3[i] != -1
						}


						mCategoryBannerInserted = true;
					} // if(mCategoryBannerInserted == false)
				}


				//shopListDatas.arrayList null check
				if( shopListDatas != null && shopListDatas.arrayList != null && shopListDatas.arrayList.size() > 0 ) {
					icurrentPage ++;

					for (int i = 0; i < shopListDatas.arrayList.size(); i++) {
						// Shops without a photo get a default image; others get the server path
						// prefixed with the host.
						String imgpath = shopListDatas.arrayList.get(i).getPhoto().isEmpty() ?
								"http://www.shopinfo.example/Images/common_property/noimg_120x90.gif" :
								"http://www.shopinfo.example" + shopListDatas.arrayList.get(i).getPhoto();

						ShopListItem shopListItem = new ShopListItem(shopListDatas.arrayList.get(i).getShopCode()
								, shopListDatas.arrayList.get(i).getAddr()
								, shopListDatas.arrayList.get(i).getShopName()
								, shopListDatas.arrayList.get(i).getConstructionName()
								, shopListDatas.arrayList.get(i).getShopTypeNm()
								, shopListDatas.arrayList.get(i).getGrossAreaMeter()
								, shopListDatas.arrayList.get(i).getGroundFloor()
								, shopListDatas.arrayList.get(i).getBsmtFloor()
								, shopListDatas.arrayList.get(i).getTotalShopNo()
								, shopListDatas.arrayList.get(i).getBunyangType()
								, shopListDatas.arrayList.get(i).getBunyangTypeNm()
								, imgpath
								, shopListDatas.arrayList.get(i).getDistance()
								, shopListDatas.arrayList.get(i).getBizName()
								, shopListDatas.arrayList.get(i).getDescription()
						);
						shopListItems.add(shopListItem);

						//5번째 상가 뒤에 0번 배너를 삽입한다.
						if(bannerIndex_0 != -1)
						{
							// The counter runs across pages, so it equals 5 exactly once: the
							// level-0 banner is added once, right after the fifth shop row.
							m1stCategoryBannerPosition ++;
							if(m1stCategoryBannerPosition == 5)
							{
								int a = -1;
								for(int j=0; j<listBannerList.size(); j++) {
									// 배너별 순번이 다르게 구해진다.
									if ((listBannerList.get(j).getLevel() == 0) && (listBannerList.get(j).getMenuSeq() == mMenuSeq_0)) {
										a++; // 해당 카테고리
										if (a == bannerIndex_0) {
											String imgpath2 = "http://www.shopinfo.example"+listBannerList.get(j).getImageDir()+listBannerList.get(j).getImageFile();
											ShopListItem shopListItem2 = new ShopListItem();
											shopListItem2.setShopCode("_banner_");
											shopListItem2.setShopName(listBannerList.get(j).getLinkUrl().toString());
											shopListItem2.setBizName(listBannerList.get(j).getLinkUrlType().toString());
											shopListItem2.setPhoto(imgpath2);
											shopListItems.add(shopListItem2);
											break;
										}
									}
								}
							}
						}
					}

					// Marks the load as finished so the adapter may ask for the next page.
					mAdapter.setLoaded();
					mAdapter.notifyDataSetChanged();
				}

				// An empty result, banners included, shows the message layout instead of the list.
				if(shopListItems.size() <1 ) {
					mRecyclerView.setVisibility(View.GONE);
					mLinearLayout.setVisibility(View.GONE);
					mLinearLayoutMsg.setVisibility(View.VISIBLE);
				}

				return true;
			}

			return false;
		}
	});

}
