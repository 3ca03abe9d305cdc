/*
 * Shows a paged list of coupon and event entries fetched from a web service, filtered by three
 * spinners: category, dong and sort order. Each filter change follows the same path: snapshot the
 * GPS position from the application object, clear the shared couponListData list, reset
 * icurrentPage to 1, convert the coordinates when the order is "거리순", and start an
 * AsyncGetCouponAndEventListTask. The task reads the activity's page fields on a worker thread,
 * calls the web method, parses the XML reply and posts the outcome to handler2. A load-more
 * listener appends a null placeholder row and then runs the same fetch with the current filters.
 */
package kr.co.selmevik.sejongtong.community;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.MapCoordinateTransform;
import kr.co.selmevik.sejongtong.data.BBSListData;
import kr.co.selmevik.sejongtong.data.GPoint;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class CommunityBBSListQueryActivity extends AppCompatActivity implements View.OnClickListener{

	/**
	 * Prefixed to the failure toast text in onPostExecute.
	 */
	private static final String TAG = CommunityBBSListQueryActivity.class.getSimpleName();
	private RecyclerView mRecyclerView;
	private CommunityBBSListQueryAdapter mAdapter;
	private LinearLayoutManager mLayoutManager;
	private LinearLayout mLinearLayout;
	private LinearLayout mLinearLayoutMsg; 	
	
	/**
	 * Message codes for handler2: 20 and 21 report a list load result, and 10 is posted 10 ms
	 * after setup.
	 */
	public final int COUPON_N_EVENT_LIST_DATA_LOADING_SUCCESS 			= 20;
	public final int COUPON_N_EVENT_LIST_DATA_LOADING_FAIL 				= 21;
	public  final int COUPON_N_EVENT_BIZ_TYPE_DATA_LOADING_SUCCESS 			= 10;
	public  final int COUPON_N_EVENT_BIZ_TYPE_DATA_LOADING_FAIL 			= 11;
	
	private InputMethodManager imm = null;        // 키패드 컨트롤
	
	
	private LocationManager mLocationManager = null; 
	
	/**
	 * Picks which startup branch runs near the end of onCreate; no shown code assigns it.
	 */
	private boolean isKeywordThemeModeQuery = false;
	/**
	 * Backing data passed to the adapter at construction; filter changes clear its arrayList in
	 * place and then notify the adapter.
	 */
	private BBSListData couponListData=null;
	
	/**
	 * Sent as iCurrentPage and reset to 1 on every filter change; the background task reads it
	 * when it runs, not when it is created.
	 */
	protected int icurrentPage = 1;
	protected int iItemsPerPage = 15;            //  페이지당 개수 
	
	private String mTitle = null;
	private String mMenuSeq = null;
	private String mMenuHomeSeq = null;
	
	// 필터
	private String mQueryType = "";
	/**
	 * Starts as the display literal and later holds the entry of dong_list_code at the selected
	 * position.
	 */
	private String mDongType = "동전체";
	/**
	 * Holds the order spinner's display text; only "거리순" makes requests carry converted
	 * coordinates.
	 */
	private String mOrderType = "상호순";
	
	// 최초 좌표 
	private double mXPos = 0;
	private double mYPos = 0;

	// 키워드
	private String mKeyWord1 = null; 
	private String mKeyWord2 = null;
	private String mKeyWord3 = null;
	
	// 초기 업태선택값 
	private String mInitQueryType = null;  

	private TextView mTvTitle;
	private Spinner mQueryTypeSpinner;
	private Spinner mDongListSpinner;
	private Spinner mOrderTypeSpinner;	
	private EditText mEtSearch;
	private ImageButton mBtnSearch;
	private TextView mResultCount;
	
	/**
	 * Main-thread handler used only for delayed posts.
	 */
	protected Handler handler;
	
	private WebServiceCall ws = null;
	private ArrayAdapter<String> mSpinnerAdapter = null;
	private final int MY_PERMISSIONS_REQUEST_LOCATION_CONTACTS = 1;
	
	/**
	 * 생성자 
	 */
	public CommunityBBSListQueryActivity()
	{
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_n_event_list_query);

        try {
			Intent intent = getIntent();
			// getExtras() is null when no extras were passed, so the resulting
			// NullPointerException lands in the catch at the end of onCreate.
			mTitle = intent.getExtras().getString("TITLE");
			// The title doubles as the initial query type, which the spinner preselection below
			// searches for.
			mQueryType = mTitle;
			 
			mMenuHomeSeq = intent.getExtras().getString("MENUSEQ");

			// The application object carries gpsOn and the last GPS coordinates that every fetch
			// reads.
			ws = (WebServiceCall) getApplicationContext();

			// gpsOn also decides the adapter's nearest mode and the order spinner's initial
			// position, so these three settings start out consistent.
			if( ws.gpsOn )
				mOrderType = "거리순";
			else
				mOrderType = "상호순";		// 최초 상호순으로 
			
			imm=(InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			mResultCount = (TextView)findViewById(R.id.result_count);

			mTvTitle    	= (TextView)findViewById(R.id.titleTv);
			mEtSearch       = (EditText)findViewById(R.id.tvSearch);
			mBtnSearch      = (ImageButton)findViewById(R.id.btnSearch);
			
			mTvTitle.setText(mTitle+" 쿠폰&이벤트");
			mTvTitle.setVisibility(View.VISIBLE);
	        // The keyword search row is hidden, and every fetch passes an empty business name.
	        mEtSearch.setVisibility(View.GONE);
	        mBtnSearch.setVisibility(View.GONE);
	        
	        ImageButton btn = (ImageButton)findViewById(R.id.backBtn);
	        btn.setOnClickListener(this);
	        
	        handler=new Handler();
        
			couponListData = new BBSListData();


            mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            mLinearLayout = (LinearLayout) findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg = (LinearLayout) findViewById(R.id.msg_LinearLayout);

            mRecyclerView.setHasFixedSize(true);

            // use a linear layout manager
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);

            mRecyclerView.setNestedScrollingEnabled(false);

            // set adapter
            mAdapter = new CommunityBBSListQueryAdapter( this, couponListData, mRecyclerView);
            if( ws.gpsOn )
                mAdapter.setOrderByNearestMode( true);
            else
                mAdapter.setOrderByNearestMode( false);
            mRecyclerView.setAdapter(mAdapter);
			
			
			mQueryTypeSpinner = (Spinner)findViewById(R.id.sp_querytype); 

			//  업태 스피너를 선언한다 (업태/키워드/테마) 
			mSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, 
					getResources().getStringArray(R.array.coupon_menu_category_type_name)
					); 
			mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mQueryTypeSpinner.setAdapter(mSpinnerAdapter);
			// Fires only when the chosen text differs from mQueryType, so reselecting the current
			// category starts no request.
			mQueryTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			    	String str = (String) parent.getItemAtPosition(pos);
			    	
					if( !mQueryType.equals(str) )
					{
						mXPos = ws.mGPSXPos;
			        	mYPos = ws.mGPSYPos;					
						mQueryType = str;

						couponListData.arrayList.clear();
				        mAdapter.setUnLoaded();

						mAdapter.notifyDataSetChanged(); 
						icurrentPage = 1;

						// Both values stay 0.0 unless the order is "거리순" and both GPS values are
						// positive, so the server then receives fX=0.0 and fY=0.0.
						double transX = 0.0,transY = 0.0;
						if( mOrderType.equals("거리순") ) {
							if( mXPos > 0 && mYPos > 0) {
								// Passes the raw GPS pair through MapCoordinateTransform before it
								// is sent.
								GPoint point = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
								transX = point.getX();
								transY = point.getY();
							}
						}						
						
						new AsyncGetCouponAndEventListTask(getSelectedBizTypeCode(),
								getSelectedDongCode(), 
								transX, 
								transY, 
								"")
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
			    }

			    public void onNothingSelected(AdapterView<?> parent) {		// 업태 
			    }
			});	
			// Preselects the category entry whose text equals the title, unless the title is the
			// all-code string; with no match the spinner keeps its default entry.
			if(!mQueryType.equals(getResources().getString(R.string.coupon_menu_category_type_all_code)))
			{
				// 선택 위치 찾기 
				String[] code = getResources().getStringArray(R.array.coupon_menu_category_type_name);
				for( int i=0;i<code.length;i++ ) {
					if( code[i].equals(mQueryType) ) {
						mQueryTypeSpinner.setSelection(i);
						break;
					}
				}
			}

		    // 동 필터 
			mDongListSpinner = (Spinner)findViewById(R.id.sp_filter_dong); 
			mSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, 
					getResources().getStringArray(R.array.dong_list_text)); 
			mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mDongListSpinner.setAdapter(mSpinnerAdapter);
			mDongListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			    	String str = (String) parent.getItemAtPosition(pos);
			    	String keyWord = mEtSearch.getText().toString();
			    	
			    	if( !mDongType.equals(str) )
					{
						// The same position indexes the text array and the code array, so
						// dong_list_text and dong_list_code must line up entry by entry.
						List<String> myArray = Arrays.asList(getResources().getStringArray(R.array.dong_list_code));
						mDongType = myArray.get( pos );
						mXPos = ws.mGPSXPos;
			         	mYPos = ws.mGPSYPos;
				        couponListData.arrayList.clear();
				        mAdapter.setUnLoaded();
			
						mAdapter.notifyDataSetChanged(); 
						icurrentPage = 1;

						double transX = 0.0,transY = 0.0;
						if( mOrderType.equals("거리순") ) {
							if( mXPos > 0 && mYPos > 0) {
								GPoint point = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
								transX = point.getX();
								transY = point.getY();
							}
						}						
						new AsyncGetCouponAndEventListTask(getSelectedBizTypeCode(), 
								getSelectedDongCode(), 
								transX, 
								transY, 
								"")	.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			       	}
			    }

			    public void onNothingSelected(AdapterView<?> parent) {
			    }
			});
			
			
			//     정렬순서 스피너를 선언한다 
			mOrderTypeSpinner = (Spinner)findViewById(R.id.sp_orderby); 
			mSpinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.store_sort_type)); 
			mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mOrderTypeSpinner.setAdapter(mSpinnerAdapter);
			// The GPS snapshot is taken before the change check, so it refreshes even when the
			// order text is unchanged.
			mOrderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			    	String str = (String) parent.getItemAtPosition(pos);
			    	mXPos = ws.mGPSXPos;
			    	mYPos = ws.mGPSYPos;
			    	if( !mOrderType.equals( str ) )
					{
						mOrderType = str;
						
						// Without GPS, "거리순" is rejected: selecting entry 0 fires this listener
						// again, and that call fetches under entry 0's order.
						if( mOrderType.equals("거리순")  && !ws.gpsOn){
							mOrderTypeSpinner.setSelection(0);
							Toast.makeText(CommunityBBSListQueryActivity.this, "위치확인 기능이 꺼져 있습니다.", Toast.LENGTH_SHORT).show();
							return;
						}
						
						double transX = 0.0,transY = 0.0;
						if( mOrderType.equals("거리순") ) {
							if( mXPos > 0 && mYPos > 0) {
								GPoint point = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
								transX = point.getX();
								transY = point.getY();
								mAdapter.setOrderByNearestMode( true);
							}else if( mOrderType.equals("거리순")  && mXPos == 0 && mYPos == 0)			// 거리순인데 자동좌표가 없는 경우 예외처리 
							{
								mOrderTypeSpinner.postDelayed(new Runnable() {
					                public void run() {
					                	mOrderTypeSpinner.setSelection(0);	
					                }
				            	}, 100);	
								return;
							}
							else
								mAdapter.setOrderByNearestMode( false);
						}
						else
							mAdapter.setOrderByNearestMode( false);

				        // The list is cleared before notifyDataSetChanged so that the adapter
				        // redraws an empty list while the request runs.
				        couponListData.arrayList.clear();
				        mAdapter.setUnLoaded();
						
						mAdapter.notifyDataSetChanged(); 
						icurrentPage = 1;
						
						new AsyncGetCouponAndEventListTask(getSelectedBizTypeCode(),
								getSelectedDongCode(), transX, transY,"")		
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			       	}
			    }

			    public void onNothingSelected(AdapterView<?> parent) {
			    }
			});
			// GPS 사용 여부에 따라 초기 정렬 순서 선택
			if(ws.gpsOn){
				mOrderTypeSpinner.setSelection(1);				
			}else{
				mOrderTypeSpinner.setSelection(0);
			}

			// 초기 조회 유형 처리
			if(  !isKeywordThemeModeQuery ) {
				if( mQueryType.equals("상호") )
				{
					if(ws.gpsOn)
					{
						GPoint point = MapCoordinateTransform.convert(0, 2, new GPoint(ws.mGPSXPos, ws.mGPSYPos));
					}				
				}
				else if( mQueryType.equals("테마") ) {
					mQueryType = "";
					mQueryTypeSpinner.setSelection(1);
				} else if( mQueryType.equals("메뉴") ) {
					mQueryType = "";
					mQueryTypeSpinner.setSelection(1);
				}
			}
			else
			{
				if(ws.gpsOn) {
					GPoint point = MapCoordinateTransform.convert(0, 2, new GPoint(ws.mGPSXPos, ws.mGPSYPos));
				}
			}
			
			// Posts code 10 to handler2 after 10 ms.
			handler.postDelayed(new Runnable() {
                public void run() {
                	    handler2.sendEmptyMessage(COUPON_N_EVENT_BIZ_TYPE_DATA_LOADING_SUCCESS);
                }
        	}, 10);
					
			
			  // The null item gives the adapter a placeholder row; after 10 ms the row is removed
			  // only when arrayList is longer than couponListData.getCount(), and then a fetch
			  // runs with the current filters.
			  mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
					   @Override
					   public void onLoadMore() {
					      couponListData.arrayList.add(null);
					      mAdapter.notifyItemInserted(couponListData.arrayList.size() - 1);
				
					      handler.postDelayed(new Runnable() {
					         @Override
					         public void run() {
					            // 로딩 표시용 null 항목 제거
					        	 if( couponListData.getCount() < couponListData.arrayList.size()  )
				 	            {
				 	                couponListData.arrayList.remove(couponListData.arrayList.size() - 1);
				 	                // The index is the size after removal, which is the removed
				 	                // position: a size of 16 becomes 15 after removing index 15,
				 	                // and notifyItemRemoved(15) is called.
				 	                mAdapter.notifyItemRemoved(couponListData.arrayList.size());
				 	            }

								// Unlike the spinner listener, this path warns and resets to entry
								// 0 but still goes on to fetch.
								if( mOrderType.equals("거리순")  && !ws.gpsOn){
									mOrderTypeSpinner.setSelection(0);
									Toast.makeText(CommunityBBSListQueryActivity.this, "위치확인 기능이 꺼져 있습니다.", Toast.LENGTH_SHORT).show();
								}
									
								double transX = 0.0,transY = 0.0;
								if( mOrderType.equals("거리순") ) {
									if( mXPos > 0 && mYPos > 0) {
										GPoint point = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
										transX = point.getX();
										transY = point.getY();
										mAdapter.setOrderByNearestMode( true);
									}else if( mOrderType.equals("거리순")  && mXPos == 0 && mYPos == 0)			// 거리순인데 자동좌표가 없는 경우 예외처리 
									{
										mOrderTypeSpinner.postDelayed(new Runnable() {
							                public void run() {
							                	mOrderTypeSpinner.setSelection(0);	
							                }
						            	}, 100);	
										return;
									}
									else
										mAdapter.setOrderByNearestMode( false);
								}
								else
									mAdapter.setOrderByNearestMode( false);
					        	
			 	                new AsyncGetCouponAndEventListTask(getSelectedBizTypeCode(), 
			 	                		getSelectedDongCode(), 
			 	                		transX, 
										transY, 
			 	                		"")	.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

					         }
					      }, 10);
					   }
					});
			
			// Sends code 20 with no payload once setup completes.
			Message msg = new Message();
			msg.obj = null;
			msg.what = COUPON_N_EVENT_LIST_DATA_LOADING_SUCCESS;
			handler2.sendMessage(msg);

		} catch (Exception e) {
			Toast.makeText(this,  e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	
	
	// 목록 조회 결과 메시지 처리용 handler
	private final Handler handler2 = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg) {
			switch( msg.what )
			{
				case  COUPON_N_EVENT_BIZ_TYPE_DATA_LOADING_SUCCESS:
					break;
				case  COUPON_N_EVENT_LIST_DATA_LOADING_SUCCESS:
					break;
			}
			return false;
		}
	});
	
	
 
	
	// 동 Code 값
		private String getSelectedDongCode()
		{
			// An empty code means no dong filter: the all-code becomes "" and the request carries
			// "cDongCode=".
			String ret = "";
			if( mDongType.equals(getResources().getString(R.string.store_dong_all_code)))
			{
				ret = "";
			}
			else
			{
				ret = mDongType;
			}
			return ret;
		}
	
	@Override
	public boolean  onKeyDown(int  keyCode,  KeyEvent event) {
	    // Only the key-down phase of Back is consumed; every other key returns false and is not
	    // handled here.
	    if ((event.getAction()==KeyEvent.ACTION_DOWN) && (keyCode==KeyEvent.KEYCODE_BACK)) {
	    	finish();
	        return true;
	    }
	    return false;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId())
		{
			case R.id.backBtn:
			{
				try {
					finish();

				} catch (Exception e) {
					Toast.makeText(this,  e.getMessage(), Toast.LENGTH_LONG).show();
				}
				
				break;
			}
		}
	}
	
	// 업태 Code 값 (업태 스피너의 선택 위치 기준)
	private String getSelectedBizTypeCode()
	{
		// The selected position indexes the code array, so coupon_menu_category_type_name and
		// coupon_menu_category_type_code must align, and a selection must exist, because a
		// position of -1 would be out of bounds.
		return getResources().getStringArray(R.array.coupon_menu_category_type_code)[mQueryTypeSpinner.getSelectedItemPosition()];
	}
	
	
	/**
	 * 쿠폰 리스트를 읽는다 
	 */
	private class AsyncGetCouponAndEventListTask extends AsyncTask<String, String, Boolean> {
		/**
		 * Serves both as the web method name and as the parser's key for reading the reply.
		 */
		private final String METHOD_NAME = "GetCouponDiscountList2";
		
		private WebServiceCall wsCall = null;
		private String[] params = null;		
		private String response =  null;
		/**
		 * Parsed result, handed to handler2 as msg.obj on success.
		 */
		private BBSListData couponListDatas = null;
		
		private String cBizTypeCode;
		private String cDongCode;
		private double  xPos;
		private double  yPos;
		private String cBusinessName;
		
		public AsyncGetCouponAndEventListTask(String cBizTypeCode,	String cDongCode, double xPos, double yPos, String cBusinessName)
		 {
			this.cBizTypeCode = cBizTypeCode;
			this.cDongCode = cDongCode;	
			this.xPos = xPos;
			this.yPos = yPos;
			this.cBusinessName = cBusinessName;			
		 }
			
		@Override
		protected void onPreExecute() {
			// 목록이 비어 있으면 대기 화면 표시

			if( couponListData.arrayList.size() < 1 ) {
				mRecyclerView.setVisibility(View.GONE);
				mLinearLayout.setVisibility(View.VISIBLE);
			}

			
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// 대기 화면 숨김
			
			mRecyclerView.setVisibility(View.VISIBLE);
			mLinearLayout.setVisibility(View.GONE);
			mLinearLayoutMsg.setVisibility(View.GONE);
			super.onPostExecute(result);

			if (result)
			{
				Message msg = new Message();
				msg.obj = couponListDatas;
				msg.what = COUPON_N_EVENT_LIST_DATA_LOADING_SUCCESS;
				handler2.sendMessage(msg);
			}
			else 
			{
				handler2.sendEmptyMessage(COUPON_N_EVENT_LIST_DATA_LOADING_FAIL);
				Toast.makeText(CommunityBBSListQueryActivity.this, TAG+"쿠폰&이벤트목록조회 실패", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * 좌표,업태,동에 따른 쿠폰목록을 읽어들임 (웹서비스)
		 */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		protected Boolean doInBackground(String... strings) {
			try 
			{	
				// The application object performs the actual web service call.
				wsCall = (WebServiceCall)getApplicationContext();

				// 전처리
				params = new String[8];
				params[0] = "iCurrentPage=" + icurrentPage;
				params[1] = "iItemsPerPage=" + iItemsPerPage;
				params[2] = "cClubCode=T1200001";  
				params[3] = "cCouponTypeCode=" + cBizTypeCode;
				params[4] = "cDongCode=" + cDongCode;				// dong
				params[5] = "fX=" + xPos;							// gpsx
				params[6] = "fY=" + yPos;							// gpsy
				params[7] = "vcBusinessName=" + cBusinessName;		// search
				
				
				// 웹서비스 호출 
				response = wsCall.callWebService(METHOD_NAME,	params	);
				
				// 결과 파싱
				couponListDatas = (BBSListData) new XMLParserFactory(response).parse("COUPON", METHOD_NAME);
				
				return true;
			}
			catch (Exception e) 
			{
				// Any network, parse or cast error becomes false, which leads to the failure toast
				// in onPostExecute.
				return false;
			}
		}
	}	
	
	
}
