/*
 * Shows a paged store list loaded through WebServiceCall, with either a keyword box or a fixed
 * title, and spinners for query type, dong and sort order. onCreate reads the intent extras, wires
 * the views and starts the first query. Each search or spinner change clears the list, resets
 * icurrentPage to 1, advances mQueryGeneration and starts either the manual-search task or the
 * keyword-theme task. Tasks capture the page and generation when they are built, fetch and parse
 * rows in the background, and post them to storeListHandler. The handler drops results from older
 * generations and merges a page into storeListData, putting that page's recommended rows first in
 * shuffled order and adding banner rows at set points. When the adapter reports the end of the
 * list, its load-more callback requests the next page with the same filters and generation.
 */
package kr.co.selmevik.sejongtong.delivery;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.MapCoordinateTransform;
import kr.co.selmevik.sejongtong.data.GPoint;
import kr.co.selmevik.sejongtong.data.ListBannerData;
import kr.co.selmevik.sejongtong.data.StoreListData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

/** 생활정보목록조회 */
public class DeliveryFoodListQueryActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Prefixed to the text of every failure and exception toast.
	 */
	private	static final String TAG = DeliveryFoodListQueryActivity.class.getSimpleName();

	/**
	 * Renders storeListData, the same object the handler appends to, so each change to its
	 * arrayList here is followed by a notify call.
	 */
	private DeliveryFoodListQueryAdapter mAdapter;
	protected Handler handler;
	/**
	 * Rows of every page loaded for the current query, including banner rows with business code
	 * "_banner_" and, while a page loads, a null progress row; created in onCreate before any task
	 * is started.
	 */
	private StoreListData storeListData = null;
	
	/**
	 * One-based page number sent as iCurrentPage. Each new query resets it to 1, and it advances
	 * only after a page with at least one row is merged, so an empty page is requested again on
	 * the next load-more.
	 */
	protected int icurrentPage = 1;
	/**
	 * Advanced whenever the list is cleared for a new query, so results of older requests are dropped.
	 */
	private int mQueryGeneration = 0;
	/**
	 * Page size sent as iItemsPerPage by both paged tasks.
	 */
	protected int iItemsPerPage = 15;
	
	private String   mTitle = null;
	/**
	 * Query type as matched by the switches ("상호", "메뉴" or "테마"); it decides which request field
	 * carries the typed keyword. Theme mode sets it to "테마" in onCreate.
	 */
	private String   mQueryType = "";
	/**
	 * Dong value passed through getSelectedDongCode; the dong spinner stores here the code at the
	 * selected position.
	 */
	private String   mDongType = "동전체";
	/**
	 * Only the value "거리순" changes requests, by sending converted GPS coordinates instead of 0.0
	 * and 0.0.
	 */
	private String   mOrderType = "상호순";
	/**
	 * GPS coordinates copied from wsCall when a query starts; distance sorting uses them only when
	 * both are above zero. Load-more reuses the last copied values and does not reread wsCall.
	 */
	private double   mXPos = 0.0d;
	private double   mYPos = 0.0d;
	private String   mStoreType = "";
	private String   mStoreName = "";
	/**
	 * Menu sequence sent as iMenuSeq by the theme and recommend tasks.
	 */
	private int      mMenuSeq = 0;

	/**
	 * storeListHandler uses only banners whose level and menuSeq match: level 0 against
	 * mMenuSeq_0, level 1 against mMenuSeq_1 and level 3 against mMenuSeq_3.
	 */
	private int      mMenuSeq_0 = 0;
	private int      mMenuSeq_1 = 0;
	private int      mMenuSeq_2 = 0;
	private int      mMenuSeq_3 = 0;
	/**
	 * Set after the banner counts and random picks are made, so the same picks hold for every
	 * later page and query.
	 */
	private Boolean  mCategoryBannerCountered = false;
	/**
	 * Set after the level-1 and level-3 banners are appended at the top of the list; onCreate
	 * presets it when MENUSEQ_1 is -1, which skips those banners.
	 */
	private Boolean  mCategoryBannerInserted = false;
	/**
	 * Counts non-recommended rows merged while a level-0 banner is picked; the level-0 banner is
	 * inserted when the count reaches 5.
	 */
	private int      m1stCategoryBannerPosition = 0;
	/**
	 * Number of matching banners found for each level, counted once.
	 */
	int              bannerCnt_0 = 0;
	int              bannerCnt_1 = 0;
	int              bannerCnt_2 = 0;
	int              bannerCnt_3 = 0;
	/**
	 * Zero-based position, among the matching banners, of the banner picked for that level, or -1
	 * when none is picked; bannerIndex_3 holds up to three distinct picks.
	 */
	int              bannerIndex_0 = -1;
	int              bannerIndex_1 = -1;
	int[]            bannerIndex_3 = { -1, -1, -1, };

	/**
	 * Theme keywords from the intent, sent as vcKeyword1 to vcKeyword3 by the theme task; in theme
	 * mode the "메뉴" type also sends mKeyWord1 as the menu name.
	 */
	private String   mKeyWord1 = null;
	private String   mKeyWord2 = null;
	private String   mKeyWord3 = null;

	private String   mInitQueryType = null;

	/**
	 * What codes sent to storeListHandler. Only STORELIST_DATA_LOADING_SUCCESS merges rows;
	 * STORELIST_DATA_LOADING_FAIL only ends the loading state, and the other codes return false.
	 */
	public final int STORELIST_DATA_LOADING_SUCCESS = 20;
	public final int STORELIST_DATA_LOADING_FAIL = 21;
	public final int STORELIST_RECOMMEND_DATA_LOADING_SUCCESS = 30;
	public final int STORELIST_RECOMMEND_DATA_LOADING_FAIL = 31;
	/**
	 * Used only to hide the soft keyboard when a search starts.
	 */
	private InputMethodManager imm = null;
	private LocationManager mLocationManager = null;

	/**
	 * True when the NAME extra is present but empty. The screen then shows the title instead of
	 * the search box, offers the theme query types and sends every query through
	 * AsyncGetStoreThemeQueryListTask.
	 */
	private boolean  isKeywordThemeModeQuery = false;

	/** UI */
	private TextView    mResultCount;
	private TextView    mTvTitle = null;
	private Spinner     mQueryTypeSpinner = null;
	private Spinner     mDongListSpinner = null;
	private Spinner     mOrderTypeSpinner = null;
	private EditText    mEtSearch = null;
	private ImageButton mBtnSearch = null;

	/** WebService */
	private WebServiceCall       wsCall = null;
	/**
	 * Reassigned for each of the three spinners; each spinner keeps the adapter it was given.
	 */
	private ArrayAdapter<String> mSpinnerAdapter = null;

	/** 리스트 */
	private RecyclerView        mRecyclerView;
	private LinearLayoutManager mLayoutManager;
	/**
	 * Waiting layout shown in place of an empty list while a page loads.
	 */
	private LinearLayout mLinearLayout;
	/**
	 * Message layout shown when a merged result leaves the list empty.
	 */
	private LinearLayout mLinearLayoutMsg;

    private final int MY_PERMISSIONS_REQUEST_LOCATION_CONTACTS = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_store_list_query);

		// Any exception during setup is shown as a long toast with its message, and the rest of
		// setup is skipped. Intent.getExtras returns null when there are no extras, so a launch
		// without extras ends setup at the first read.
		try {
			Intent intent = getIntent();
			mTitle = intent.getExtras().getString("TITLE");
			mStoreName = intent.getExtras().getString("NAME");
			// Bundle.getInt returns 0 for a missing key, so absent menu sequences read as 0.
			mMenuSeq   = intent.getExtras().getInt("MENUSEQ");

			mMenuSeq_0 = intent.getExtras().getInt("MENUSEQ_0");
			mMenuSeq_1 = intent.getExtras().getInt("MENUSEQ_1");
			mMenuSeq_2 = intent.getExtras().getInt("MENUSEQ_2");
			mMenuSeq_3 = intent.getExtras().getInt("MENUSEQ_3");

			mKeyWord1 = intent.getExtras().getString("KEYWORD1");
			mKeyWord2 = intent.getExtras().getString("KEYWORD2");
			mKeyWord3 = intent.getExtras().getString("KEYWORD3");

			mQueryType = intent.getExtras().getString("QUERYTYPE");
			// A MENUSEQ_1 of -1 presets the inserted flag, so the level-1 and level-3 banners are
			// never added.
			if ( mMenuSeq_1 == -1 ) {
				mCategoryBannerInserted = true;
			}

			// The application object is the WebServiceCall; it supplies the GPS state, the
			// account, the banner list and the web call for every query.
			wsCall = ((WebServiceCall)getApplicationContext());
			// The list starts in distance order only when GPS is on.
			if ( wsCall.gpsOn )
			{
				mOrderType = "거리순";
			}
			else
			{
				mOrderType = "상호순";
			}

			imm = (InputMethodManager)this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        	// A null NAME keeps manual mode; only an empty string selects theme mode.
        	if ( mStoreName != null && mStoreName.length() == 0)
        	{
        		isKeywordThemeModeQuery = true;
        	}

			mResultCount = findViewById(R.id.result_count);

        	mTvTitle = findViewById(R.id.titleTv);
        	mEtSearch = findViewById(R.id.tvSearch);
        	mBtnSearch = findViewById(R.id.btnSearch);
        	if ( isKeywordThemeModeQuery )
        	{
        		mTvTitle.setText(mTitle);
        		mTvTitle.setVisibility(View.VISIBLE);
        		mEtSearch.setVisibility(View.GONE);
        		mBtnSearch.setVisibility(View.GONE);
        	}
        	else
        	{
        		mEtSearch.setText(mStoreName);
        		mEtSearch.setVisibility(View.VISIBLE);
        		mBtnSearch.setVisibility(View.VISIBLE);
        		mTvTitle.setVisibility(View.GONE);
        		// This listener is set only in manual mode, so a search always uses the
        		// manual-search task.
        		mBtnSearch.setOnClickListener(new View.OnClickListener() {
        			@Override
					public void onClick(View v) {
        				String keyword = mEtSearch.getText().toString();

        				// An empty keyword only shows the hint toast and leaves the current list
        				// as it is.
        				if (keyword != null && keyword.length() != 0)
        				{
        					imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);

        					String strBusinessName = "";
        					String strMenuName = "";
        					String strKeyword = "";

        					// The keyword goes into exactly one request field, chosen by
        					// mQueryType; an unmatched type sends all three fields empty.
        					switch( mQueryType )
        					{
        					case "상호" :
            					strBusinessName = keyword;
        						break;
        					case "메뉴" :
            					strMenuName = keyword;
        						break;
        					case "테마" :
            					strKeyword = keyword;
        						break;
        					}

            	    		// Clearing before the task starts lets its onPreExecute find an empty
            	    		// list and show the waiting layout.
            	    		storeListData.arrayList.clear();
            	    		mAdapter.setUnLoaded();
            	    		mAdapter.notifyDataSetChanged();

            	    		// Must be reset before the task is constructed, because the task
            	    		// reads icurrentPage at construction.
            	    		icurrentPage = 1;
            	    		// Tasks built before this increment carry an older generation, so
            	    		// storeListHandler discards their rows.
            	    		mQueryGeneration++;

		    	            mXPos = wsCall.mGPSXPos;
	    	        		mYPos = wsCall.mGPSYPos;
	    	        		// Coordinates are converted and sent only for distance order with both
	    	        		// values above zero; GPS of (0.0, 0.0) sends 0.0 and 0.0.
	    	        		if (  mOrderType.equals("거리순") && ( mXPos > 0.0d && mYPos > 0.0d ) )
	    	        		{
	                        	GPoint gpoint = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
	                        	new AsyncGetStoreManualQueryListTask(
	                        			getSelectedDongCode(),
	                        			strBusinessName,
	                        			strMenuName,
	                        			strKeyword,
	                        			gpoint.getX(),
	                        			gpoint.getY()
	                        			).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    	        		}
	    	        		else
	    	        		{
	                        	new AsyncGetStoreManualQueryListTask(
	                        			getSelectedDongCode(),
	                        			strBusinessName,
	                        			strMenuName,
	                        			strKeyword,
	                        			0.0d,
	                        			0.0d
	                        			).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    	        		}
        				}
        				else
        				{
        					Toast.makeText(DeliveryFoodListQueryActivity.this, R.string.hint_tab_store_keyword, Toast.LENGTH_SHORT).show();
        				}
        			}
        		});
        	}

			ImageButton iBtnBack = findViewById(R.id.backBtn);
			iBtnBack.setOnClickListener(this);
			
			handler = new Handler();
        	storeListData = new StoreListData();

			mRecyclerView = findViewById(R.id.food_store_recycler_view);
			mLinearLayout = findViewById(R.id.wait_LinearLayout);
			mLinearLayoutMsg = findViewById(R.id.msg_LinearLayout);

			mRecyclerView.setHasFixedSize(true);
			mLayoutManager = new LinearLayoutManager(this);
			mRecyclerView.setLayoutManager(mLayoutManager);
			mRecyclerView.setNestedScrollingEnabled(false);
			mAdapter = new DeliveryFoodListQueryAdapter(DeliveryFoodListQueryActivity.this, storeListData, mRecyclerView);

			mRecyclerView.setAdapter(mAdapter);
			
			mQueryTypeSpinner = findViewById(R.id.sp_querytype);

        	if ( isKeywordThemeModeQuery == false )
        	{
        		mSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.store_manual_query_type));
        	}
        	else
        	{
        		mSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.store_theme_query_type));

        		mQueryType = "테마";
        	}
			mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mQueryTypeSpinner.setAdapter(mSpinnerAdapter);
			mQueryTypeSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					String sortOpt = (String)parent.getItemAtPosition(position);
					String searchKeyword = mEtSearch.getText().toString();

					// Only a change of type reloads. onCreate blanks mQueryType before selecting
					// position 1, so that first selection always differs and runs the initial "테마"
					// or "메뉴" query.
					if ( mQueryType.equals(sortOpt) == false )
					{
							mXPos = wsCall.mGPSXPos;
	    	        		mYPos = wsCall.mGPSYPos;

    	            		if ( isKeywordThemeModeQuery == false )
    	            		{
    	                		String strBusinessName = "";
    	                		String strMenuName = "";
    	                		String strKeyword = "";

    	                		// Reads the newly selected sortOpt, because mQueryType is updated
    	                		// only after the fields are built.
    	                		switch( sortOpt )
    	                		{
    	                		case "상호" :
    	                    		strBusinessName = searchKeyword;
    	                    		break;
    	                		case "메뉴" :
    	                    		strMenuName = searchKeyword;
    	                    		break;
    	                		case "테마" :
    	                    		strKeyword = searchKeyword;
    	                    		break;
    	                		}

    		                		// Updated before the task is built, so load-more and later
    		                		// filter changes reuse the new type.
    		                		mQueryType = sortOpt;
    		                		mQueryGeneration++;

    	    	    	    		storeListData.arrayList.clear();
    	    	    	    		mAdapter.setUnLoaded();
    	    	    	    		mAdapter.notifyDataSetChanged();

    	    	    	    		icurrentPage = 1;
    	    	    	    		
    	    	    	        		if (  mOrderType.equals("거리순") && ( mXPos > 0.0d && mYPos > 0.0d ) )
    	    	    	        		{
    	    	    	                	GPoint gpoint = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
    	    	    	                	new AsyncGetStoreManualQueryListTask(
    	    	    	                			getSelectedDongCode(),
    	    	    	                			strBusinessName,
    	    	    	                			strMenuName,
    	    	    	                			strKeyword,
    	    	    	                			gpoint.getX(),
    	    	    	                			gpoint.getY()
    	    	    	                			).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    	    	    	        		}
    	    	    	        		else
    	    	    	        		{
    	    	    	                	new AsyncGetStoreManualQueryListTask(
    	    	    	                			getSelectedDongCode(),
    	    	    	                			strBusinessName,
    	    	    	                			strMenuName,
    	    	    	                			strKeyword,
    	    	    	                			0.0d,
    	    	    	                			0.0d
    	    	    	                			).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    	    	    	        		}
    	            		}
    	            		else
    	            		{
            					String strKeyword = "";
        	            		String queryType;
        	            		
   		                		// In theme mode only "메뉴" narrows the query, by sending mKeyWord1
   		                		// as the menu name; every other type sends an empty menu name.
   		                		switch( sortOpt )
		                		{
		                		case "상호" :
		                			queryType = "";
		                    		break;
		                		case "메뉴" :
		                			queryType = mKeyWord1;
		                    		break;
		                		case "테마" :
		                			queryType = strKeyword;
		                    		break;
		                		default :
		                			queryType = "";
		                    		break;
		                		}

		                		mQueryType = sortOpt;
	
	    	    	    		storeListData.arrayList.clear();
	    	    	    		mAdapter.setUnLoaded();
	    	    	    		mAdapter.notifyDataSetChanged();
	
	    	    	    		icurrentPage = 1;

				        		double xPos = 0.0d;
				        		double yPos = 0.0d;
				        		
				        		// Same rule as the manual branch: converted coordinates only for
				        		// distance order with both values above zero, otherwise 0.0 and
				        		// 0.0.
				        		if (  mOrderType.equals("거리순") && ( mXPos > 0.0d && mYPos > 0.0d ) )
				        		{
				                	GPoint gpoint = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
				                	xPos = gpoint.getX();
				                	yPos = gpoint.getY();
				        		}
				        		// Advanced after the clear and before the task is built, so the
				        		// task captures the new generation.
				        		mQueryGeneration++;
				        		new AsyncGetStoreThemeQueryListTask(
		                    			mMenuSeq,
		                    			getSelectedDongCode(),
		                    			"",
		                    			queryType,
		                    			xPos,
		                    			yPos
		                    			).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    	            		}
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			
			mDongListSpinner = findViewById(R.id.sp_filter_dong);
			mSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.dong_list_text));
			mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mDongListSpinner.setAdapter(mSpinnerAdapter);
			mDongListSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					String dongType = (String) arg0.getItemAtPosition(arg2);
					String searchMenu = mEtSearch.getText().toString();

					if (mDongType.equals(dongType) == false) {
						// The text array and the code array are matched by position, so arg2
						// indexes both, and mDongType keeps the code rather than the displayed
						// text.
						List<String> dongCode = Arrays.asList(getResources().getStringArray(R.array.dong_list_code));

						mDongType = dongCode.get(arg2);

						mXPos = wsCall.mGPSXPos;
						mYPos = wsCall.mGPSYPos;

						String strBusinessName = "";
						String strMenuName = "";
						String strKeyword = "";

    		    	            switch(mQueryType)
    		    	            {
    		    	            case "상호" :
    		    	            	strBusinessName = searchMenu;
    		    	            	break;
    		    	            case "메뉴" :
    		    	            	strMenuName = searchMenu;

    		                		// In theme mode "메뉴" sends mKeyWord1 instead of the search box
    		                		// text.
    		                		if ( isKeywordThemeModeQuery == true )
    		                		{
    		                			strMenuName = mKeyWord1;
    		                		}
    		    	            	break;
    		    	            case "테마" :
    		    	            	strKeyword = searchMenu;
    		    	            	break;
    		    	            }

    	    	    	    		storeListData.arrayList.clear();
    	    	    	    		mAdapter.setUnLoaded();
    	    	    	    		mAdapter.notifyDataSetChanged();

    	    	    	    		icurrentPage = 1;

    				        		double xPos = 0.0d;
    				        		double yPos = 0.0d;

				        		if ( mOrderType.equals("거리순") && ( mXPos > 0.0d && mYPos > 0.0d ) )
				        		{
				                	GPoint gpoint = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
				                	xPos = gpoint.getX();
				                	yPos = gpoint.getY();
				        		}
				        		
				        		mQueryGeneration++;
				        		// Both branches use the same names and coordinates; the theme task
				        		// also adds mMenuSeq and the three keywords.
				        		if ( isKeywordThemeModeQuery == false )
				        		{
				        			new AsyncGetStoreManualQueryListTask(
				                			getSelectedDongCode(),
				                			strBusinessName,
				                			strMenuName,
				                			strKeyword,
				                			xPos,
				                			yPos
				                			).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				        		}
				        		else
				        		{
				            		new AsyncGetStoreThemeQueryListTask(
		                    			mMenuSeq,
		                    			getSelectedDongCode(),
		                    			strBusinessName,
		                    			strMenuName,
		                    			xPos,
		                    			yPos
		                    			).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				        		}
					}
	            }

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

			mOrderTypeSpinner = findViewById(R.id.sp_orderby);
			mSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.store_sort_type));
			mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mOrderTypeSpinner.setAdapter(mSpinnerAdapter);
			mOrderTypeSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					String sortOpt = (String)parent.getItemAtPosition(position);

					// GPS values are refreshed on every selection, even when the order is
					// unchanged.
					mXPos = wsCall.mGPSXPos;
					mYPos = wsCall.mGPSYPos;
					if ( mOrderType.equals(sortOpt) == false )
					{
						// Stored before it is checked, so a refused distance order is undone by
						// the listener running again for position 0.
						mOrderType = sortOpt;

						// Distance order with GPS off is refused: the selection goes back to
						// position 0 with a toast, and the list is neither cleared nor reloaded.
						if ( mOrderType.equals("거리순") && ( wsCall.gpsOn == false ) )
						{
							mOrderTypeSpinner.setSelection(0);

							Toast.makeText(DeliveryFoodListQueryActivity.this, "위치확인 기능이 꺼져 있습니다.", Toast.LENGTH_SHORT).show();
							return;
						}

						if ( isKeywordThemeModeQuery == false )
						{
							String strBusinessName = "";
							String strMenuName = "";
							String strKeyword = "";

							String searchMenu = mEtSearch.getText().toString();
							switch( mQueryType )
							{
							case "상호" :
								strBusinessName = searchMenu;
								break;
							case "메뉴" :
								strMenuName = searchMenu;
								break;
							case "테마" :
								strKeyword = searchMenu;
								break;
							}

							double xPos = 0.0d;
							double yPos = 0.0d;
							// Coordinates are sent only when both are above zero. A pair with only
							// one zero, for example (127.0, 0.0), matches neither check and
							// reloads in distance order with 0.0 and 0.0.
							if ( mOrderType.equals("거리순") && ( mXPos > 0.0d && mYPos > 0.0d ) )
							{
								GPoint gpt = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
								xPos = gpt.getX();
								yPos = gpt.getY();
							}
							else
							{
								// With both coordinates exactly 0.0, the selection is reset to
								// position 0 after 100 ms and the loaded rows are kept.
								if ( mOrderType.equals("거리순") && ( mXPos == 0.0d && mYPos == 0.0d ) )
								{
									mOrderTypeSpinner.postDelayed(new Runnable() {
										@Override
										public void run() {
											mOrderTypeSpinner.setSelection(0);
										}
									}, 100);

									return;
								}
							}

							// Clearing comes only after the checks, so a refused change leaves the
							// loaded rows on screen.
							storeListData.arrayList.clear();
							mAdapter.setUnLoaded();
							mAdapter.notifyDataSetChanged();

							icurrentPage = 1;

							mQueryGeneration++;
							new AsyncGetStoreManualQueryListTask(
									getSelectedDongCode(),
									strBusinessName,
									strMenuName,
									strKeyword,
									xPos,
									yPos
							).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
						else
						{
							String strKeyword = "";
							String queryType;

							// Same mapping as the query type listener: only "메뉴" sends mKeyWord1,
							// and every other type sends an empty menu name.
							switch( mQueryType )
							{
							case "상호" :
								queryType = "";
								break;
							case "메뉴" :
								queryType = mKeyWord1;
								break;
							case "테마" :
								queryType = strKeyword;
								break;
							default :
								queryType = "";
								break;
							}

							double x = 0.0d;
							double y = 0.0d;

							if ( mOrderType.equals("거리순") && ( mXPos > 0.0d && mYPos > 0.0d ) )
							{
								GPoint gpoint = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
								x = gpoint.getX();
								y = gpoint.getY();
							}
							else
							{
								// Same refusal as the manual branch: both coordinates at 0.0 reset
								// the selection after 100 ms and keep the list.
								if ( mOrderType.equals("거리순") && ( mXPos == 0.0d && mYPos == 0.0d ) )
								{
									mOrderTypeSpinner.postDelayed(new Runnable() {
										@Override
										public void run() {
											mOrderTypeSpinner.setSelection(0);
										}
									}, 100);

									return;
								}
							}

							storeListData.arrayList.clear();
							mAdapter.setUnLoaded();
							mAdapter.notifyDataSetChanged();

							icurrentPage = 1;

							double xPos = x;
							double yPos = y;

							mQueryGeneration++;
							new AsyncGetStoreThemeQueryListTask(
									mMenuSeq,
									getSelectedDongCode(),
									"",
									queryType,
									xPos,
									yPos
							).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			
            // The selected position follows gpsOn; the listener reloads only if the selected value
            // differs from mOrderType set above.
            if ( wsCall.gpsOn )
            {
    			mOrderTypeSpinner.setSelection(1);
            }
            else
            {
    			mOrderTypeSpinner.setSelection(0);
            }

            // For the initial load, manual "상호" queries at once with NAME as the business name,
            // while "테마" and "메뉴" leave it to the query type listener; any other manual type
            // starts no initial query.
            if ( isKeywordThemeModeQuery == false )
            {
            	if ( mQueryType.equals("상호") )
            	{
                	// The initial load uses wsCall's coordinates whenever gpsOn is true, without
                	// the above-zero check the later queries apply.
                	if ( wsCall.gpsOn == true )
                	{
                		GPoint gpoint = MapCoordinateTransform.convert(0, 2, new GPoint(wsCall.mGPSXPos, wsCall.mGPSYPos));
                		new AsyncGetStoreManualQueryListTask( getSelectedDongCode(), 
    	                	mStoreName, 
    	                	"", 
    	                	"", 
    	                	gpoint.getX(), 
    	                	gpoint.getY() 
    	                	).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                	}
                	else
                	{
                		new AsyncGetStoreManualQueryListTask( getSelectedDongCode(), 
    	                	mStoreName, 
    	                	"", 
    	                	"", 
    	                	0.0d, 
    	                	0.0d 
    	                	).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                	}
            	}
            	else if ( mQueryType.equals("테마") )
            	{
            		mQueryType = "";

                	mQueryTypeSpinner.setSelection(1);
            	}
            	else if ( mQueryType.equals("메뉴") )
            	{
            		mQueryType = "";

                	mQueryTypeSpinner.setSelection(1);
            	}
            }
            else
            {
            	// The initial theme query sends empty business and menu names, so only mMenuSeq,
            	// the dong code, the three keywords and the coordinates shape it.
            	if ( wsCall.gpsOn == true )
            	{
            		GPoint gpoint = MapCoordinateTransform.convert(0, 2, new GPoint(wsCall.mGPSXPos, wsCall.mGPSYPos));
            		new AsyncGetStoreThemeQueryListTask( 
                			mMenuSeq, 
                			getSelectedDongCode(), 
                			"", 
                			"", 
                			gpoint.getX(), 
                			gpoint.getY() 
                			).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            	}
            	else
            	{
            		new AsyncGetStoreThemeQueryListTask( 
        	    		mMenuSeq, 
        	    		getSelectedDongCode(), 
        	    		"", 
        	    		"", 
        	    		0.0d, 
        	    		0.0d 
        	    		).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            	}

            }

    		mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    //add null , so the adapter will check view_type and show progress bar at bottom
                	storeListData.arrayList.add(null);
                    mAdapter.notifyItemInserted(storeListData.arrayList.size() - 1);

                    // The fetch runs 10 ms later. It reuses icurrentPage and the current
                    // generation, so its rows are appended to the list instead of replacing it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Drops the last row when getCount() is below the list size; the null
                            // row appended above is that last row unless other rows were merged in
                            // between.
                            if ( storeListData.getCount() < storeListData.arrayList.size() ) {
	                            //   remove progress item
	                            storeListData.arrayList.remove(storeListData.arrayList.size() - 1);
	                            mAdapter.notifyItemRemoved(storeListData.arrayList.size());
                            }
	                            // Rebuilds the last query from the current fields and the search
	                            // box text, following the same mode split as the spinners.
	                            if ( isKeywordThemeModeQuery == false )
                            	{
                        			String strBusinessName = "";
                        			String strMenuName = "";
                        			String strKeyword = "";

	        		            	switch(mQueryType)
	        		            	{
	        		            	case "상호" :
		        		            	strBusinessName = mEtSearch.getText().toString();
		        		            	break;
	        		            	case "메뉴" :
		        		            	strMenuName = mEtSearch.getText().toString();
		        		            	break;
	        		            	case "테마" :
		        		            	strKeyword = mEtSearch.getText().toString();
		        		            	break;
	        		            	}

	    		            		double xPos = 0.0d;
	    		            		double yPos = 0.0d;
	    		            		
	    			        		if ( mOrderType.equals("거리순") && ( mXPos > 0.0d && mYPos > 0.0d ) )
	    			        		{
	    			                	GPoint gpoint = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
	    			                	xPos = gpoint.getX();
	    			                	yPos = gpoint.getY();
	    			        		}
	    			        		
			        				new AsyncGetStoreManualQueryListTask(
			                			getSelectedDongCode(), 
			                			strBusinessName, 
			                			strMenuName, 
			                			strKeyword, 
			                			xPos, 
			                			yPos 
			                			).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                            	}
                            	else
                            	{
        		            		String strKeyword = "";
	        		            	String queryType;
	
	        		            	switch(mQueryType)
	        		            	{
	        		            	case "상호" :
		        		            	queryType = "";
		        		            	break;
	        		            	case "메뉴" :
		        		            	queryType = mKeyWord1;
		        		            	break;
	        		            	case "테마" :
		        		            	queryType = strKeyword;
		        		            	break;
	        		            	default :
		        		            	queryType = "";
		        		            	break;
	        		            	}

	                	    		double x = 0.0d;
	                	    		double y = 0.0d;
	                	    		
	                        		if ( mOrderType.equals("거리순") && ( mXPos > 0.0d && mYPos > 0.0d ) )
	                        		{
	                                	GPoint gpoint = MapCoordinateTransform.convert(0, 2, new GPoint(mXPos, mYPos));
	                                	x = gpoint.getX();
	                                	y = gpoint.getY();
	                        		}
	                        		
	                        		new AsyncGetStoreThemeQueryListTask(
	                        			mMenuSeq, 
	                        			getSelectedDongCode(), 
	                        			"", 
	                        			queryType, 
	                        			x, 
	                        			y 
	                        			).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            	}
                        }
                    }, 10);
                }
            });
		} catch (Exception e) {
			Toast.makeText(DeliveryFoodListQueryActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on the back key; every other key returns false and is not handled here.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();	// 액티비티 종료
			return true;
		}
		return false;
	}

	/** 클릭시 Activity 종료 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Only the back button is registered with this listener.
		if (viewId == R.id.backBtn) {
			try {
				finish();
			} catch (Exception e) {
				Toast.makeText(DeliveryFoodListQueryActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Maps the all-dong code from the string resources to an empty string and returns any other
	 * value unchanged; both paged tasks send the result as cDongCode.
	 */
	private String getSelectedDongCode() {
		String dongType = mDongType;
		if ( mDongType.equals( getResources().getString(R.string.store_dong_all_code) ) ) dongType = "";
		return dongType;
	}

	/**
	 * Loads one page from GetBusinessKeywordList_V02 in the background and posts it to
	 * storeListHandler, tagged with the generation captured at construction.
	 */
	private class AsyncGetStoreThemeQueryListTask extends AsyncTask<String, String, Boolean> {
		private final String METHOD_NAME = "GetBusinessKeywordList_V02";

		private StoreListData storeListDatas = null;
		
		private int    menuSeq;
	    private double xPos;
	    private double yPos;
	    private String dongCode;
	    private String businessName;
	    private String menuName;

		/**
		 * Field initialisers run when the task is constructed, so a new query must reset
		 * icurrentPage and advance mQueryGeneration before creating the task.
		 */
		private int    page = icurrentPage;
		private int    generation = mQueryGeneration;

		public AsyncGetStoreThemeQueryListTask(
				int    menuSeq, 
				String dongCode, 
				String businessName, 
				String menuName, 
				double xPos, 
				double yPos 
			) {
			super();

			this.menuSeq = menuSeq;
			this.dongCode = dongCode;
			this.businessName = businessName;
			this.menuName = menuName;
            this.xPos = xPos;
            this.yPos = yPos;
		}

		@Override
		protected void onPreExecute() {
			// The waiting layout replaces the list only when the list is empty, so load-more pages
			// keep the loaded rows on screen.
			if ( storeListData.arrayList.size() < 1 ) {
				mRecyclerView.setVisibility(View.GONE);
				mLinearLayout.setVisibility(View.VISIBLE);
			}

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// 로딩Dialog 비활성화
			mRecyclerView.setVisibility(View.VISIBLE);
			mLinearLayout.setVisibility(View.GONE);
			mLinearLayoutMsg.setVisibility(View.GONE);

			super.onPostExecute(result);

			// Success posts the parsed page. Failure posts the fail code with the same generation,
			// so the handler ends the loading state only for the current query, and then shows a
			// toast.
			if (result) {
				Message msg = new Message();
				msg.obj  = storeListDatas;
				msg.what = STORELIST_DATA_LOADING_SUCCESS;
				msg.arg1 = generation;
				storeListHandler.sendMessage(msg);
			} else {
				storeListHandler.sendMessage(storeListHandler.obtainMessage(STORELIST_DATA_LOADING_FAIL, generation, 0));
				Toast.makeText(DeliveryFoodListQueryActivity.this, TAG+"생활정보목록조회 실패", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected Boolean doInBackground(String... queryTypes) {
			boolean bResult = false;
			try {
	            // Each argument is a name=value string built from the captured fields; the three
	            // keywords are read from the activity when the task runs.
	            String[] args = {
	            		"iCurrentPage="+page,
	            		"iItemsPerPage="+iItemsPerPage,
	            		"cClubCode=T1200001",
	            		"iMenuSeq="+menuSeq,
            			"cDongCode="+dongCode,
            			"fX="+xPos,
            			"fY="+yPos,
            			"vcBusinessName="+businessName,
            			"vcMenuName="+menuName,
            			"vcKeyword1="+mKeyWord1,
            			"vcKeyword2="+mKeyWord2,
            			"vcKeyword3="+mKeyWord3,
            			};
				// Any exception from the call, the parse or the cast shows a toast on the UI
				// thread and leaves the result false.
				String soapAction = wsCall.callWebService(METHOD_NAME, args);
	            XMLParserFactory parser = new XMLParserFactory(soapAction);
	            storeListDatas = (StoreListData) parser.parse("STORE", METHOD_NAME);
	    		bResult = true;
			} catch (final Exception e) {
				// Toasts must be shown on the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(DeliveryFoodListQueryActivity.this, TAG+e.getMessage(), Toast.LENGTH_LONG).show();
					}
				});
			}
			
			return bResult;
		}
	};
	
    /**
     * Receives task results. Only a success for the current generation changes the list, and a
     * stale success is consumed by returning true.
     */
    private Handler storeListHandler      = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if ( msg.what == STORELIST_RECOMMEND_DATA_LOADING_SUCCESS ) {
				return false;
			}
			else if ( msg.what == STORELIST_RECOMMEND_DATA_LOADING_FAIL ) {
				return false;
			}
			else if ( msg.what == STORELIST_DATA_LOADING_FAIL ) {
				// A failure ends the adapter's loading state only when it belongs to the current
				// query.
				if ( msg.arg1 == mQueryGeneration ) mAdapter.setLoaded();
				return false;
			}
			else if ( msg.what == STORELIST_DATA_LOADING_SUCCESS ) {
				// Example: a dong change while the generation-3 page is loading raises
				// mQueryGeneration to 4, so those generation-3 rows are dropped here instead of
				// joining the new list.
				if ( msg.arg1 != mQueryGeneration ) return true;
				StoreListData lisData	= (StoreListData) msg.obj;

				mResultCount.setText(String.format("검색결과 (%d건)", lisData.getCount()));

				Random generator = new Random();


				ArrayList<ListBannerData.ListBannerDataItem> listBannerArrayList = wsCall.getListBannerList();

				// Banners are added only when the account is not logged in or its
				// getListBannerPayYN is false.
				if ( !wsCall.getAccount().isLogin() || !wsCall.getAccount().getListBannerPayYN() ) {
					// On the first current-generation success, matching banners are counted per
					// level and random indices are picked; the flag keeps this from running again.
					if (mCategoryBannerCountered == false) {
						for (int i = 0; i < listBannerArrayList.size(); i++) {
							if (listBannerArrayList.get(i).getLevel() == 0
									&& listBannerArrayList.get(i).getMenuSeq() == mMenuSeq_0) {
								bannerCnt_0++;
							} else if (listBannerArrayList.get(i).getLevel() == 1
									&& listBannerArrayList.get(i).getMenuSeq() == mMenuSeq_1) {
								bannerCnt_1++;
							} else if (listBannerArrayList.get(i).getLevel() == 3
									&& listBannerArrayList.get(i).getMenuSeq() == mMenuSeq_3) {
								bannerCnt_3++;
							}
						}

						if (bannerCnt_1 > 0) {
							// Example: with 4 matching level-1 banners, bannerIndex_1 is one of 0
							// to 3.
							bannerIndex_1 = generator.nextInt(bannerCnt_1);
						}

						// Picks min(bannerCnt_3, 3) distinct indices by redrawing repeats. A count
						// of 5 may give {3, 0, 4}; with a count of 2, the third slot stays -1.
						if (bannerCnt_3 > 0) {
							for (int i = 0; (i < bannerCnt_3) && (i < 3); i++) {
								while (true) {
									bannerIndex_3[i] = generator.nextInt(bannerCnt_3);
									boolean bFlag = true;
									for (int j = 0; j < i; j++) {
										if (bannerIndex_3[i] != bannerIndex_3[j]) continue;
										else {
											bFlag = false;
											break;
										}
									}
									if (bFlag) break;
								}
							}
						}

						if (bannerCnt_0 > 0) {
							bannerIndex_0 = generator.nextInt(bannerCnt_0);
						}

						mCategoryBannerCountered = true;
					}

					// The top banners are appended once, ahead of the first merged page's rows.
					if ( mCategoryBannerInserted == false ) {
						if (bannerIndex_1 != -1) {
							// bannerCount starts at -1, so the first matching banner counts as 0;
							// a bannerIndex_1 of 2 appends the third matching banner.
							int bannerCount = -1;
							for (int j = 0; j < listBannerArrayList.size(); j++) {
								if (listBannerArrayList.get(j).getLevel() == 1
										&& listBannerArrayList.get(j).getMenuSeq() == mMenuSeq_1) {
									bannerCount++;
									if (bannerCount == bannerIndex_1) {
										String photoImageUrl = listBannerArrayList.get(j).getImageDir() + listBannerArrayList.get(j).getImageFile();

										StoreListData.StoreListItem storeListItem = lisData.new StoreListItem();
										// Business code "_banner_" marks a banner row. Its name
										// and summary carry the link type and link URL, and its
										// photo field carries the image directory joined with the
										// file name.
										storeListItem.setBusinessCode("_banner_");
										storeListItem.setBusinessName(listBannerArrayList.get(j).getLinkUrlType().toString());
										storeListItem.setBusinessSummary(listBannerArrayList.get(j).getLinkUrl().toString());
										storeListItem.setPhotoMFileName(photoImageUrl);
										storeListData.arrayList.add(storeListItem);
										break;
									}
								}
							}
						}

						// Appends the picked level-3 banners in slot order and skips slots still
						// at -1.
						for (int i = 0; (i < bannerCnt_3) && (i < 3); i++) {
							if (bannerIndex_3[i] != -1) {
								int bannerCount = -1;
								for (int j = 0; j < listBannerArrayList.size(); j++) {
									if (listBannerArrayList.get(j).getLevel() == 3
											&& listBannerArrayList.get(j).getMenuSeq() == mMenuSeq_3) {
										bannerCount++;
										if (bannerCount == bannerIndex_3[i]) {
											String photoImageUrl = listBannerArrayList.get(j).getImageDir() + listBannerArrayList.get(j).getImageFile();

											StoreListData.StoreListItem storeListItem = lisData.new StoreListItem();
											storeListItem.setBusinessCode("_banner_");
											storeListItem.setBusinessName(listBannerArrayList.get(j).getLinkUrlType().toString());
											storeListItem.setBusinessSummary(listBannerArrayList.get(j).getLinkUrl().toString());
											storeListItem.setPhotoMFileName(photoImageUrl);
											storeListData.arrayList.add(storeListItem);
											break;
										}
									}
								}
							}
						}

						mCategoryBannerInserted = true;
					}
				}

				// Only a page with rows advances icurrentPage, merges rows and marks the adapter
				// loaded; an empty page changes none of these.
				if (lisData != null
						&& lisData.arrayList != null
						&& lisData.arrayList.size() > 0) {
					icurrentPage++;

					int recommandCount = 0;
					// recPos has one slot per row, so it can hold every recommended index;
					// recommandCount says how many slots are filled. Theme mode checks
					// getMenuRecommendYN, manual mode getRecommendYN.
					int[] recPos = new int[lisData.arrayList.size()];

					for ( int i = 0; i < lisData.arrayList.size(); i++) {
						if (isKeywordThemeModeQuery == false) {
							if (lisData.arrayList.get(i).getRecommendYN()) recPos[recommandCount++] = i;
						} else {
							if (lisData.arrayList.get(i).getMenuRecommendYN()) recPos[recommandCount++] = i;
						}
					}

					// Fills randomPositions1 with a random ordering of the recommended rows' page
					// positions (recPos) by redrawing duplicates. For example, recommended rows 1,
					// 4 and 7 can give {7, 1, 4}. A count of zero leaves the array empty.
					int[] randomPositions1 = new int[recommandCount];
					for (int i = 0; i < recommandCount; i++)
					{
						// The redraw loop ends because recPos holds distinct row indices, so every
						// index not yet used can still be drawn.
						while( true )
						{
							randomPositions1[i] = recPos[generator.nextInt(recommandCount)];
							boolean bFlag = true;
							for ( int j = 0; j < i; j++ )
							{
								if ( randomPositions1[i] != randomPositions1[j] ) continue;
								else
								{
									bFlag = false;
									break;
								}
							}
							if ( bFlag ) break;
						}
					}

					// Recommended rows are copied first in the shuffled order, with the coupon and
					// both recommend flags stored as "1" or "0".
					for (int i = 0; i < recommandCount; i++)
					{
						String photoImageUrl = "";

						if (isKeywordThemeModeQuery == false)
						{
							if ( !lisData.arrayList.get(randomPositions1[i]).getPhotoMFileName().isEmpty() )
							{
								photoImageUrl = "http://store-images.example" + lisData.arrayList.get(randomPositions1[i]).getPhotoMFileName();
							}
						} else {
							if ( !lisData.arrayList.get(randomPositions1[i]).getPhotoMFileName().isEmpty() )
							{
								photoImageUrl = "http://store-images.example" + lisData.arrayList.get(randomPositions1[i]).getPhotoMFileName();
							}
						}

						// Each row is copied into a new item created from lisData, rather than
						// adding the parsed object itself.
						StoreListData.StoreListItem storeListItem = lisData.new StoreListItem();

						storeListItem.setBusinessCode(lisData.arrayList.get(randomPositions1[i]).getBusinessCode());
						storeListItem.setBusinessName(lisData.arrayList.get(randomPositions1[i]).getBusinessName());
						storeListItem.setBusinessSummary(lisData.arrayList.get(randomPositions1[i]).getBusinessSummary());
						storeListItem.setGPhone(lisData.arrayList.get(randomPositions1[i]).getGPhone());
						storeListItem.setAddr(lisData.arrayList.get(randomPositions1[i]).getAddr());
						storeListItem.setAddrDesc(lisData.arrayList.get(randomPositions1[i]).getAddrDesc());
						storeListItem.setPhotoMFileName(lisData.arrayList.get(randomPositions1[i]).getPhotoMFileName());
						storeListItem.setPhotoLFileName(lisData.arrayList.get(randomPositions1[i]).getPhotoLFileName());
						storeListItem.setMenuRecommendYN((lisData.arrayList.get(randomPositions1[i]).getMenuRecommendYN()) ? "1" : "0");
						storeListItem.setRecommendYN((lisData.arrayList.get(randomPositions1[i]).getRecommendYN()) ? "1" : "0");
						storeListItem.setCouponYN((lisData.arrayList.get(randomPositions1[i]).getCouponYN()) ? "1" : "0");
						storeListItem.setDistance(lisData.arrayList.get(randomPositions1[i]).getDistance());
						storeListData.arrayList.add(storeListItem);
					}

					// The second pass copies the other rows in server order and skips the
					// recommended rows already placed above.
					for (int i = 0; i < lisData.arrayList.size(); i++)
					{
						if (isKeywordThemeModeQuery == false) {
							if (lisData.arrayList.get(i).getRecommendYN() == true) continue;
						} else {
							if (lisData.arrayList.get(i).getMenuRecommendYN() == true) continue;
						}

						if ( bannerIndex_0 != -1 ) {
							// The post-increment compares the old value, so the banner goes in
							// before the sixth counted non-recommended row since the activity
							// started. The counter only grows, so this happens at most once.
							if ( m1stCategoryBannerPosition++ == 5 ) {
								int bannerCount = -1;
								for (int j = 0; j < listBannerArrayList.size(); j++) {
									if (listBannerArrayList.get(j).getLevel() == 0
											&& listBannerArrayList.get(j).getMenuSeq() == mMenuSeq_0) {
										bannerCount++;
										if (bannerCount == bannerIndex_0) {
											String photoImageUrl = listBannerArrayList.get(j).getImageDir() + listBannerArrayList.get(j).getImageFile();

											StoreListData.StoreListItem storeListItem = lisData.new StoreListItem();
											storeListItem.setBusinessCode("_banner_");
											storeListItem.setBusinessName(listBannerArrayList.get(j).getLinkUrlType().toString());
											storeListItem.setBusinessSummary(listBannerArrayList.get(j).getLinkUrl().toString());
											storeListItem.setPhotoMFileName(photoImageUrl);
											storeListData.arrayList.add(storeListItem);
											break;
										}
									}
								}
							}
						}

						String photoImageUrl = "";

						if (isKeywordThemeModeQuery == false)
						{
							if ( !lisData.arrayList.get(i).getPhotoMFileName().isEmpty() )
							{
								photoImageUrl = "http://store-images.example" + lisData.arrayList.get(i).getPhotoMFileName();
							}
						} else {
							if ( !lisData.arrayList.get(i).getPhotoMFileName().isEmpty() )
							{
								photoImageUrl = "http://store-images.example" + lisData.arrayList.get(i).getPhotoMFileName();
							}
						}

						StoreListData.StoreListItem storeListItem = lisData.new StoreListItem();
						storeListItem.setBusinessCode(lisData.arrayList.get(i).getBusinessCode());
						storeListItem.setBusinessName(lisData.arrayList.get(i).getBusinessName());
						storeListItem.setBusinessSummary(lisData.arrayList.get(i).getBusinessSummary());
						storeListItem.setGPhone(lisData.arrayList.get(i).getGPhone());
						storeListItem.setAddr(lisData.arrayList.get(i).getAddr());
						storeListItem.setAddrDesc(lisData.arrayList.get(i).getAddrDesc());
						storeListItem.setPhotoMFileName(lisData.arrayList.get(i).getPhotoMFileName());
						storeListItem.setPhotoLFileName(lisData.arrayList.get(i).getPhotoLFileName());
						storeListItem.setRecommendYN((lisData.arrayList.get(i).getRecommendYN()) ? "1" : "0");
						storeListItem.setCouponYN((lisData.arrayList.get(i).getCouponYN()) ? "1" : "0");
						storeListItem.setDistance(lisData.arrayList.get(i).getDistance());
						storeListData.arrayList.add(storeListItem);
					}

					// The adapter is marked loaded before the full refresh, so the next end of the
					// list can trigger another load-more.
					mAdapter.setLoaded();

					mAdapter.notifyDataSetChanged();
				}

				// Banner rows count toward the size, so a result with no stores but with banners
				// still shows the list instead of the message.
				if ( storeListData == null
						|| storeListData.arrayList.size() < 1 ) {
					mRecyclerView.setVisibility(View.GONE);
					mLinearLayout.setVisibility(View.GONE);
					mLinearLayoutMsg.setVisibility(View.VISIBLE);
				}

				return true;
			}

			// Recommend codes and unknown codes return false.
			return false;
		}
	});

	/**
	 * Loads recommended stores from GetBusinessRecommendList for menu level 3; its results go to
	 * storeListHandler under the recommend codes, which the handler returns false for without
	 * changing the list.
	 */
	private class AsyncGetStoreRecommendListTask extends AsyncTask<String, String, Boolean> {
		private final String METHOD_NAME = "GetBusinessRecommendList";

		private StoreListData storeListDatas = null;
		
		private int    menuSeq;
	    private double xPos;
	    private double yPos;

		public AsyncGetStoreRecommendListTask(
				int    menuSeq, 
				double xPos, 
				double yPos 
			) {
			super();

			this.menuSeq = menuSeq;
            this.xPos = xPos;
            this.yPos = yPos;
		}

		@Override
		protected void onPreExecute() {
			if ( storeListData.arrayList.size() < 1 ) {
				mRecyclerView.setVisibility(View.GONE);
				mLinearLayout.setVisibility(View.VISIBLE);
			}

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// 로딩Dialog 비활성화
			mRecyclerView.setVisibility(View.VISIBLE);
			mLinearLayout.setVisibility(View.GONE);
			mLinearLayoutMsg.setVisibility(View.GONE);

			super.onPostExecute(result);

			if (result) {
				Message msg = new Message();
				msg.obj  = storeListDatas;
				msg.what = STORELIST_RECOMMEND_DATA_LOADING_SUCCESS;
				// No generation is attached, because the handler never merges recommend results.
				storeListHandler.sendMessage(msg);
			} else {
				storeListHandler.sendEmptyMessage(STORELIST_RECOMMEND_DATA_LOADING_FAIL);
				Toast.makeText(DeliveryFoodListQueryActivity.this, TAG+"추천업소목록조회 실패", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected Boolean doInBackground(String... queryTypes) {
			boolean bResult = false;
			try {
	            // Sends no page, page size or dong code, only the menu sequence, level and
	            // coordinates.
	            String[] args = {
	            		"cClubCode=T1200001",
	            		"iMenuSeq="+menuSeq,
	            		"iMenuLevel="+3,
            			"fX="+xPos,
            			"fY="+yPos
            			};
				// Any exception from the call or the parse shows a toast on the UI thread and
				// leaves the result false.
				String soapAction = wsCall.callWebService(METHOD_NAME, args);
	            XMLParserFactory parser = new XMLParserFactory(soapAction);
	            storeListDatas = (StoreListData) parser.parse("STORE", METHOD_NAME);
	    		bResult = true;
			} catch (final Exception e) {
				// Toasts must be shown on the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(DeliveryFoodListQueryActivity.this, TAG+e.getMessage(), Toast.LENGTH_LONG).show();
					}
				});
			}
			
			return bResult;
		}
	};
	
    /**
     * Loads one page from GetBusinessNameList in the background, sending the business name, menu
     * name and keyword as separate fields, and posts it to storeListHandler with its generation.
     */
    private class AsyncGetStoreManualQueryListTask extends AsyncTask<String, String, Boolean> {
		private final String METHOD_NAME = "GetBusinessNameList";

		private StoreListData storeListDatas = null;
		
	    private double xPos;
	    private double yPos;
	    private String dongCode;
	    private String businessName;
	    private String menuName;
	    private String keywordName;

		/**
		 * As in the theme task, these hold the values current when the task is constructed.
		 */
		private int    page = icurrentPage;
		private int    generation = mQueryGeneration;

		public AsyncGetStoreManualQueryListTask(
				String dongCode, 
				String businessName, 
				String menuName, 
				String keywordName, 
				double xPos, 
				double yPos 
			) {
			super();

			this.dongCode = dongCode;
			this.businessName = businessName;
			this.menuName = menuName;
			this.keywordName = keywordName;
            this.xPos = xPos;
            this.yPos = yPos;
		}

		@Override
		protected void onPreExecute() {
			// The waiting layout is shown only for an empty list, so pages fetched by load-more
			// keep the rows visible.
			if ( storeListData.arrayList.size() < 1 ) {
				mRecyclerView.setVisibility(View.GONE);
				mLinearLayout.setVisibility(View.VISIBLE);
			}

			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// 로딩Dialog 비활성화
			mRecyclerView.setVisibility(View.VISIBLE);
			mLinearLayout.setVisibility(View.GONE);
			mLinearLayoutMsg.setVisibility(View.GONE);

			super.onPostExecute(result);

			// Success and failure both carry the captured generation, so storeListHandler can
			// ignore results from a superseded query.
			if (result) {
				Message msg = new Message();
				msg.obj  = storeListDatas;
				msg.what = STORELIST_DATA_LOADING_SUCCESS;
				msg.arg1 = generation;
				storeListHandler.sendMessage(msg);
			} else {
				storeListHandler.sendMessage(storeListHandler.obtainMessage(STORELIST_DATA_LOADING_FAIL, generation, 0));
				Toast.makeText(DeliveryFoodListQueryActivity.this, TAG+"생활정보목록조회 실패", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected Boolean doInBackground(String... queryTypes) {
			boolean bResult = false;
			try {
	            // Each argument is a name=value string; unlike the theme task, it sends no menu
	            // sequence or theme keywords.
	            String[] args = {
	            		"iCurrentPage="+page,
	            		"iItemsPerPage="+iItemsPerPage,
	            		"cClubCode=T1200001",
            			"cDongCode="+dongCode,
            			"fX="+xPos,
            			"fY="+yPos,
            			"vcBusinessName="+businessName,
            			"vcMenuName="+menuName,
            			"vcKeyword="+keywordName
            			};
				// A failure in the call or the parse shows a toast on the UI thread and leaves the
				// result false, which posts the fail code.
				String soapAction = wsCall.callWebService(METHOD_NAME, args);
	            XMLParserFactory parser = new XMLParserFactory(soapAction);
	            storeListDatas = (StoreListData) parser.parse("STORE", METHOD_NAME);
	    		bResult = true;
			} catch (final Exception e) {
				// Toasts must be shown on the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(DeliveryFoodListQueryActivity.this, TAG+e.getMessage(), Toast.LENGTH_LONG).show();
					}
				});
			}
			
			return bResult;
		}
	};
}
