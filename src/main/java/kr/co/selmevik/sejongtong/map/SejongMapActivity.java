/*
 * Shows a tiled map of Sejong city, centred on a position taken from the launching intent, the
 * device GPS fix or a fixed default. onCreate first resolves that position and the zoom, then sets
 * up the TileView and loads the default map. It then installs one menu listener that switches
 * between the default map, the 2030 plan map and two external web map pages, recentres on GPS, and
 * toggles drone, apartment and store marker layers. Marker lists live on the application object;
 * when a list is missing or empty, an AsyncTask fetches it from the web service, stores it there
 * and shows the markers. Access can be gated by login and paid membership, with the login screen
 * answering through onActivityResult.
 */
package kr.co.selmevik.sejongtong.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.qozix.tileview.TileView;
import com.qozix.tileview.widgets.ZoomPanLayout;

import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.MapCoordinateTransform;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.common.WebViewActivity;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.CallOutListDataApart;
import kr.co.selmevik.sejongtong.data.CallOutListDataDrone;
import kr.co.selmevik.sejongtong.data.CallOutListDataStore;
import kr.co.selmevik.sejongtong.data.GPoint;
import kr.co.selmevik.sejongtong.data.GeometryPoint;

/**
 *
 * 세종 지도 (TileView)
 *
 */
public class SejongMapActivity extends TileViewActivity {
	private static final String TAG = SejongMapActivity.class.getSimpleName();

	private Context context = null;

	public final int APART_POSITION_DATA_LOADING_SUCCESS = 10;
	public final int APART_POSITION_DATA_LOADING_FAIL = 11;

	private WebServiceCall wsCall = null;

	/**
	 * Checked before each mode switch, so pressing the button of the mode already shown does
	 * nothing; modes 3 and 4 are recorded as well, so the same web map button only works again
	 * after another mode has been chosen.
	 */
	private int _currentMode = 1; // 1:기본지도, 2:2030계획, 3:다음지도, 4:다음로드뷰맵

	/**
	 * Fallback centre in map coordinates, used when no usable position is passed and the GPS fix
	 * is off or outside the map; it lies inside the mbr bounds below.
	 */
	private final double _xPos = 223343;
	private final double _yPos = 333762;

	/**
	 * Current centre: set in onCreate, updated by initGPSPos, and reused by both map initialisers
	 * when they position the view.
	 */
	private double xPos = _xPos;
	private double yPos = _yPos;

	/**
	 * Divisor for the start scale: both initialisers start at 1 / zoomLevel, so 1 gives full scale
	 * and 2 gives 0.5.
	 */
	private int zoomLevel = 1;
	private String markerTitle = "";
	private boolean markerDisplay = false;

	/**
	 * Map extent with top greater than bottom, so y grows northwards; a point is inside when left
	 * <= x <= right and bottom <= y <= top. The same values go to defineBounds, tying map
	 * coordinates to the 26000 by 21132 pixel image.
	 */
	private final float mbrLeft = 219042.89f;
	private final float mbrTop = 338830.28f;
	private final float mbrRight = 232406.45f;
	private final float mbrBottom = 327902.84f;

	private final int tileImageWidth = 16000;
	private final int tileImageHeight = 13004 ;

	/**
	 * Set once the map-open statistics event has been sent; until then the mode and marker
	 * statistics calls are skipped, so the first default map load in onCreate is not logged as a
	 * click.
	 */
	private boolean initLog = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    this.context = this;
	    // The application object serves both as the web service client and as the shared store of
	    // GPS state and marker lists.
	    this.wsCall = ((WebServiceCall) getApplicationContext());


	    Bundle extras = getIntent().getExtras();
	    if(extras != null) {
	    	try {
		    	// Callers may pass the position as float or as double; Bundle.getFloat yields 0
		    	// when the key is missing or holds another type, so a 0,0 result triggers a second
		    	// read as doubles.
		    	xPos = extras.getFloat("XPOS");
		    	yPos = extras.getFloat("YPOS");

		    	if(xPos == 0 && yPos == 0) {

		    		xPos = extras.getDouble("XPOS");
			    	yPos = extras.getDouble("YPOS");

		    	}


				// A missing ZOOMLEVEL reads as 0 and is replaced by 2, which means a start scale
				// of 0.5.
				zoomLevel = extras.getInt("ZOOMLEVEL");
				markerTitle = extras.getString("TITLE");
	    		markerDisplay = true;

				if(zoomLevel == 0)
					zoomLevel = 2;

				// Still 0,0 after both reads means no position was passed: use the GPS fix when it
				// is on and inside the map, otherwise the default centre.
				if (xPos == 0 && yPos == 0) {
					if(this.wsCall.gpsOn)
					{
						// The GPS fix is converted into the map's projected system before the
						// bounds check. Example: a converted point at 230000, 330000 is inside and
						// becomes the centre, while one at y 340000 lies above mbrTop 338830.28,
						// so the default centre is kept.
						GPoint convertGPoint = MapCoordinateTransform.convert(0, 2, new GPoint(this.wsCall.mGPSXPos, this.wsCall.mGPSYPos));

						xPos = _xPos;
						yPos = _yPos;

						// Check if point of x,y in bound of map
						if((mbrLeft<= convertGPoint.getX()) && (mbrRight >= convertGPoint.getX()) &&
										(mbrTop>= convertGPoint.getY()) && (mbrBottom <= convertGPoint.getY()))
						{
							xPos = convertGPoint.getX();
							yPos = convertGPoint.getY();
						}
					}
					else
					{
						xPos = _xPos;
						yPos = _yPos;
					}

				}
	    	}
	    	catch (Exception e) {
	    		xPos = _xPos;
		    	yPos = _yPos;


				zoomLevel = 1;
				markerTitle = "";
	    		markerDisplay = false;
			}
	    } else {
	    	// Without extras the map opens at scale 1, on the GPS fix if it falls inside the map
	    	// and on the default centre otherwise.
	    	try {
				markerDisplay = true;
				zoomLevel = 1;

				xPos = _xPos;
				yPos = _yPos;

				if(this.wsCall.gpsOn)
				{
					GPoint convertGPoint = MapCoordinateTransform.convert(0, 2, new GPoint(this.wsCall.mGPSXPos, this.wsCall.mGPSYPos));

					if((mbrLeft<= convertGPoint.getX()) && (mbrRight >= convertGPoint.getX()) &&
									(mbrTop>= convertGPoint.getY()) && (mbrBottom <= convertGPoint.getY()))
					{
						xPos = convertGPoint.getX();
						yPos = convertGPoint.getY();
					}
				}


			}
	    	catch (Exception e) {
	    		xPos = _xPos;
		    	yPos = _yPos;


				zoomLevel = 1;
				markerTitle = "";
	    		markerDisplay = false;
			}
	    }

		// These view settings are made once here; the initialisers below only change size,
		// background, detail levels, bounds and position.
		TileView tileView = getTileView();
		tileView.setBitmapProvider(new BitmapProviderGlide());

		// disable transitions
		tileView.setTransitionsEnabled( false );

		// allow rendering while panning
		tileView.setShouldRenderWhilePanning( true );

		// tiles will be recycled when removed from the canvas
		tileView.setShouldRecycleBitmaps( true );

		tileView.setShouldLoopScale( false );


		// Must run after the position and zoom are resolved above, because it centres the view on
		// xPos, yPos at 1 / zoomLevel.
		initSejongDefaultMap();


		super.setMenuButtonClickEventListener(new MenuButtonEventListener() {

			@Override
			public void onMenuButtonClickEvent(String buttonName) {

				if(buttonName.equals("closeMap")){ // 닫기
					finish();

				} 	else if(buttonName.equals("DRONEMARKER")) {
					// Marker buttons toggle a list that is already loaded and non-empty; otherwise
					// they start a fetch whose onPostExecute shows the markers, so the first press
					// both loads and shows them.
					WebServiceCall wsCall = ((WebServiceCall) getApplicationContext());
					if(wsCall.getCallOutListDataDrone() != null && wsCall.getCallOutListDataDrone().getCount() != 0){
    					if(SejongMapActivity.this.isDroneMarkerDisplayed()){
    						SejongMapActivity.this.HideMarkerDrone(wsCall.getCallOutListDataDrone());
						}else{
    						SejongMapActivity.this.ShowMarkerDrone(wsCall.getCallOutListDataDrone());
						}
					}else{
    					new AsyncGetDronePositionDataTask().execute();

						if(initLog) {
							// 통계
							SLog.toServer2(getApplicationContext(), "세종지도", "지도메뉴", "click", "항공사진조회", "", "항공사진아이콘");
						}
					}

				}	else if(buttonName.equals("APARTMARKER")) { // 아파트 단지

    				WebServiceCall wsCall = ((WebServiceCall) getApplicationContext());
					if(wsCall.getCallOutListDataApart() != null && wsCall.getCallOutListDataApart().getCount() != 0){
    					if(SejongMapActivity.this.isApartMarkerDisplayed()){
    						SejongMapActivity.this.HideMarkerApart(wsCall.getCallOutListDataApart());
						}else{
    						SejongMapActivity.this.ShowMarkerApart(wsCall.getCallOutListDataApart());
						}
					}else{
						new AsyncGetApartPositionDataTask().execute();

						if(initLog) {
							// 통계
							SLog.toServer2(getApplicationContext(), "세종지도", "지도메뉴", "click", "아파트단지조회", "", "아파트아이콘");
						}
					}

				}	else if(buttonName.equals("STOREMARKER")) { // 편의시설 단지

    				WebServiceCall wsCall = ((WebServiceCall) getApplicationContext());
					if(wsCall.getCallOutListDataStore() != null && wsCall.getCallOutListDataStore().getCount() != 0){

    					if(SejongMapActivity.this.isStoreMarkerDisplayed()){
    						SejongMapActivity.this.HideMarkerStore(wsCall.getCallOutListDataStore());
						}else{
    						SejongMapActivity.this.ShowMarkerStore(wsCall.getCallOutListDataStore());
						}

					}else{

						new AsyncGetStorePositionDataTask().execute();

						if(initLog) {
							// 통계
							SLog.toServer2(getApplicationContext(), "세종지도", "지도메뉴", "click", "상가조회", "", "상가아이콘");
						}
					}

				}	else if(buttonName.equals("GPSPOS")) { // 내위치
    				// With GPS on, the view is framed on the fix; otherwise the user is offered
    				// the system location settings.
    				if(SejongMapActivity.this.wsCall.gpsOn)
    					initGPSPos();
    				else
    					showLocationDialog();
    			}	else if(buttonName.equals("2030PlanMap")) { // 세종 2030 도시계획

    				// Switching to the plan map hides the GPS, apartment and store buttons inside
    				// initSejong2030PlanMap and swaps which of the two plan-marker overlays is
    				// shown.
    				if(_currentMode != 2) {

    					_currentMode = 2;
    					initSejong2030PlanMap();
    					SejongMapActivity.this.set2030PlanMarkerOnOff(true);
    					SejongMapActivity.this.setRoadPlanMarkerOnOff(false);

    				}

    			}	else if(buttonName.equals("defaultMap")) { // 기본 지도

    				if(_currentMode != 1) {

    					_currentMode = 1;
    					initSejongDefaultMap();

    					SejongMapActivity.this.setRoadPlanMarkerOnOff(true);
    					SejongMapActivity.this.set2030PlanMarkerOnOff(false);
    				}

    			}	else if(buttonName.equals("daumMap")) { // 다음 지도

    				if(_currentMode != 3) {

    					_currentMode = 3;
    					// Opens a separate web page at the current centre; the tile view itself is
    					// left as it was.
    					openDaumMap();
    				}

    			}	else if(buttonName.equals("daumRoadviewMap")) { // 다음 로드뷰

    				if(_currentMode != 4) {
    					_currentMode = 4;
    					openDaumRoadviewMap();
    				}

    			}
			}
		});

		// 위치, 팝업정보 서비스에서 menu_chargeService 또는 logn하는
		// MapActivity 아이템이 1로 설정된 경우에 계정정보를 체크한다.
		if(	((WebServiceCall) getApplicationContext()).getListBannerAndPopup().isFragmentMenuChargeService("1", "MapActivity") || 	((WebServiceCall) getApplicationContext()).getListBannerAndPopup().isFragmentMenuLoginService("1", "MapActivity"))	{
			// 로그인 상태를 체크해 로그인 화면으로 연결한다.
			if(!((WebServiceCall) getApplicationContext()).getAccount().isLogin()) {
				// Not logged in: the login prompt is started with request code 5001, which
				// onActivityResult checks, and returning here skips the map-open statistics event.
				TongUtilClass.needLoginAlert(context, 5001, null);
				return;
			}
			else { // 팝업 및 유료회원 여부를 체크하는 부분
				if( ((WebServiceCall) getApplicationContext()).getListBannerAndPopup().isFragmentMenuChargeService("1", "MapActivity")) {

					// A paying account goes on to the open event. An unpaid account whose role ID
					// is not 107, 104 or 106 gets a dialog whose only button finishes the
					// activity. Both unpaid cases return before the open event is logged.
					AccountData m = ((WebServiceCall) getApplicationContext()).getAccount();
					if(false == m.getPayYN())
					{
						if(false == (m.getRoleID().equals("107") || m.getRoleID().equals("104") || m.getRoleID().equals("106"))){
							new AlertDialog.Builder(context)
									.setTitle("확인")
									.setMessage("본 서비스는 유료 회원만 이용 가능합니다.")
									.setCancelable(false)
									.setPositiveButton("닫기", new DialogInterface.OnClickListener(){
										public void onClick(DialogInterface dialog,  int id ){
											dialog.cancel();
											finish();
										}} )
									.show();
						}
						return;
					}
				}
			}
		}

		// Logs the map-open event once and turns on the per-action statistics calls guarded by
		// initLog.
		if(!initLog) {
			SLog.toServer2(getApplicationContext(), "세종지도", "세종지도", "view", "세종지도오픈", "", "");
			initLog = true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 로그인 화면에서 돌아온 경우
		if(requestCode == 5001) {
			// Repeats the paid-member check from onCreate after a successful login, and a user who
			// did not log in is sent out by finish(). Here the open event is logged even when the
			// blocking dialog is shown, since no return follows it.
			AccountData m = ((WebServiceCall) getApplicationContext()).getAccount();
			if( m.isLogin() == true ) {

				// 팝업 및 유료회원 여부
				if( ((WebServiceCall) getApplicationContext()).getListBannerAndPopup().isFragmentMenuChargeService("1", "MapActivity")) {
					if(false == m.getPayYN())
					{
						if(false == (m.getRoleID().equals("107") || m.getRoleID().equals("104") || m.getRoleID().equals("106"))){
							new AlertDialog.Builder(context)
									.setTitle("확인")
									.setMessage("본 서비스는 유료 회원만 이용 가능합니다.")
									.setCancelable(false)
									.setPositiveButton("닫기", new DialogInterface.OnClickListener(){
										public void onClick(DialogInterface dialog,  int id ){
											dialog.cancel();
											finish();
										}} )
									.show();
						}
					}
				}
				SLog.toServer2(getApplicationContext(), "세종지도", "세종지도", "view", "세종지도오픈", "", "");
				initLog = true;
			}
			else {

				finish();
			}
		}
	}


	/* 세종 기본 지도 */
	public void initSejongDefaultMap() {

		// Turns back on the buttons that initSejong2030PlanMap hides.
		this.setGPSPosBtn(true);
		this.setApartBtn(true);
		this.setStoreBtn(true);

		TileView tileView = getTileView();

		// Pixel size of the full-resolution image. The detail levels below run from scale 1 down
		// to about 1/64, each half of the next, and TileView draws tiles from the level matching
		// the current scale.
		tileView.setSize(26000, 21132);

		int bkColor = 0xFFFFFFFF;
		tileView.setBackgroundColor( bkColor );

		// set our base detail levels
		tileView.getDetailLevelManager().resetDetailLevels();


		// Each URL is a pattern filled with two tile indices for every requested tile; the reset
		// above keeps levels from the plan map from mixing in.
		tileView.addDetailLevel(0.0156255f, "http://download.tilehost.example/dn/tong/map/sejong.20160816/lv7/%d_%d.jpg");
		tileView.addDetailLevel(0.03125f, "http://download.tilehost.example/dn/tong/map/sejong.20160816/lv6/%d_%d.jpg");
		tileView.addDetailLevel(0.0625f , "http://download.tilehost.example/dn/tong/map/sejong.20160816/lv5/%d_%d.jpg");
		tileView.addDetailLevel(0.125f , "http://download.tilehost.example/dn/tong/map/sejong.20160816/lv4/%d_%d.jpg");
		tileView.addDetailLevel(0.25f, "http://download.tilehost.example/dn/tong/map/sejong.20160816/lv3/%d_%d.jpg");
		tileView.addDetailLevel(0.5f, "http://download.tilehost.example/dn/tong/map/sejong.20160816/lv2/%d_%d.jpg");
		tileView.addDetailLevel(1f, "http://download.tilehost.example/dn/tong/map/sejong.20160816/lv1/%d_%d.jpg");


		// define the boundaries with left, top, right, bottom
		tileView.defineBounds( mbrLeft, mbrTop, mbrRight, mbrBottom);


		// Together with the FIT minimum mode below, the user can zoom out only until the whole map
		// fits the view and zoom in up to scale 6.
		tileView.setScaleLimits( 0, 6 );

		// start scaled to 1 / zoomLevel
		double rate = (1 / (double)zoomLevel);
		// Example: zoomLevel 2 gives rate 0.5, so the view opens at half scale centred on xPos,
		// yPos and draws from the lv2 tiles.
		setPositionWithScale( (float)rate, xPos, yPos );

		tileView.setMinimumScaleMode(ZoomPanLayout.MinimumScaleMode.FIT);

        // Offsets of -0.5 and -1.0 of the marker size put the bottom centre of each marker on its
        // coordinate.
        tileView.setMarkerAnchorPoints( -0.5f, -1.0f );

        if(initLog) {
        	SLog.toServer2(getApplicationContext(), "세종지도", "세종지도", "click", "세종지도", "", "기본지도");
        }
	}

	/* 세종 2030 도시계획 지도 */
	public void initSejong2030PlanMap() {

		this.setGPSPosBtn(false);
		this.setApartBtn(false);
		this.setStoreBtn(false);

		TileView tileView = getTileView();

		// The plan image is smaller, and its bounds below enclose the default map's bounds, so an
		// xPos, yPos carried over from the default map still falls inside it.
		tileView.setSize(4188, 6000);

		int bkColor = 0xFFFFFFFF;
		tileView.setBackgroundColor( bkColor );

		// set our base detail levels
		tileView.getDetailLevelManager().resetDetailLevels();

		tileView.addDetailLevel(0.0625f , "http://download.tilehost.example/dn/tong/map/sejong.plan.20160816/p_lv5/%d_%d.jpg");
		tileView.addDetailLevel(0.125f , "http://download.tilehost.example/dn/tong/map/sejong.plan.20160816/p_lv4/%d_%d.jpg");
		tileView.addDetailLevel(0.25f, "http://download.tilehost.example/dn/tong/map/sejong.plan.20160816/p_lv3/%d_%d.jpg");
		tileView.addDetailLevel(0.5f, "http://download.tilehost.example/dn/tong/map/sejong.plan.20160816/p_lv2/%d_%d.jpg");
		tileView.addDetailLevel(1f, "http://download.tilehost.example/dn/tong/map/sejong.plan.20160816/p_lv1/%d_%d.jpg");


		// define the boundaries with left, top, right, bottom
		tileView.defineBounds( 206766.34f, 364209.62f, 240479.86f, 316371.12f);

		tileView.setScaleLimits( 0, 6 );

		// start scaled to 1 / zoomLevel
		double rate = (1 / (double)zoomLevel);
		setPositionWithScale( (float)rate, xPos, yPos );

		if(initLog) {
        	SLog.toServer2(getApplicationContext(), "세종지도", "세종지도", "click", "세종지도", "", "2030지도");
        }

	}

	/* 다음 지도 */
	public void openDaumMap() {

		// Centre of the current view in map coordinates, scaled by 2.5 before it is placed in the
		// web map URL; for example a centre x of 223343 becomes 558357.5.
		GeometryPoint centerPoint = getCenterPosition();

		double cx = centerPoint.getXPos() * 2.5;
		double cy = centerPoint.getYPos() * 2.5;

		String url = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&map_type=TYPE_SKYVIEW&map_hybrid=true&screenMode=normal", cx, cy);
		// The page is shown in the app's WebViewActivity, which receives the title and URL as
		// extras.
		Intent webIntent = new Intent(this, WebViewActivity.class);
		webIntent.putExtra("TITLE", "다음지도");
		webIntent.putExtra("URL", url);
		this.startActivity(webIntent);

	}

	/* 다음 로드뷰 */
	public void openDaumRoadviewMap() {

		GeometryPoint centerPoint = getCenterPosition();

		double cx = centerPoint.getXPos() * 2.5;
		double cy = centerPoint.getYPos() * 2.5;

		// Same centre handling as openDaumMap, with the road-view parameters fixed in the URL
		// template.
		String url = "http://map.daum.net/?cx=%f&cy=%f&level=2&panoid=91873&pan=107.54957161844598&tilt=-2.506690353697351&map_type=TYPE_SKYVIEW&map_hybrid=true&map_attribute=ROADVIEW&screenMode=normal";
		url = String.format(url, cx, cy);

		Intent webIntent = new Intent(this, WebViewActivity.class);
		webIntent.putExtra("TITLE", "다음로드뷰지도");
		webIntent.putExtra("URL", url);
		this.startActivity(webIntent);

	}


	/*** 상가 위치조회 AsyncTask ***/
	private class AsyncGetStorePositionDataTask extends AsyncTask<String, String, Boolean> {

		/**
		 * Fetch pattern shared by all three tasks: doInBackground calls the web service and stores
		 * the parsed list on the application object, returning false on any exception.
		 * onPostExecute runs on the UI thread and shows either the stored markers or a toast.
		 */
		private final String METHOD_NAME = "GetShopMapViewList";

		private WebServiceCall wsCall = null;

		@Override
		protected Boolean doInBackground(String... params) {

			try
			{
				wsCall = ((WebServiceCall) getApplicationContext());

				// Request parameters are passed as name=value strings, and the empty shop type is
				// sent as it is.
				String[] requestParams = { "cClubCode=T1200001", "cShopType=" };

				String result = wsCall.callWebService(METHOD_NAME, requestParams);

				XMLParserFactory xmlParserFactory = new XMLParserFactory(result);
				// The parse result is cast to the store list type; a mismatch throws inside the
				// try and is reported as a failure.
				wsCall.setCallOutListDataStore((CallOutListDataStore) xmlParserFactory.parse("MAP", METHOD_NAME));

			} catch (Exception e){
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// result is false only when the call, the parse or the cast threw.
			if(result) {

				ShowMarkerStore(wsCall.getCallOutListDataStore());

			} else {
			    // 오류처리
				Toast.makeText(SejongMapActivity.this.context, "상가 단지목록을 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
			}

		}
	}

	/*** 아파트 > 위치조회 AsyncTask ***/
	private class AsyncGetApartPositionDataTask extends AsyncTask<String, String, Boolean> {

		private final String METHOD_NAME = "GetApartMapViewList";

		private WebServiceCall wsCall = null;

		@Override
		protected Boolean doInBackground(String... params) {

			try
			{
				wsCall = ((WebServiceCall) getApplicationContext());

				// Same flow as the store task, but with an empty apartment type.
				String[] requestParams = { "cClubCode=T1200001", "cApartType=" };

				String result = wsCall.callWebService(METHOD_NAME, requestParams);

				XMLParserFactory xmlParserFactory = new XMLParserFactory(result);
				wsCall.setCallOutListDataApart((CallOutListDataApart) xmlParserFactory.parse("MAP", METHOD_NAME));

			} catch (Exception e){
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if(result) {

				ShowMarkerApart(wsCall.getCallOutListDataApart());

			} else {
			    // 오류처리
				// 세종 아파트관련 자료를 가져오지 못했습니다.
				Toast.makeText(SejongMapActivity.this.context, "아파트 단지목록을 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
			}

		}
	}

	/*** 드론사진 > 위치조회 AsyncTask ***/
	private class AsyncGetDronePositionDataTask extends AsyncTask<String, String, Boolean> {

		private final String METHOD_NAME = "GetAirphotoMapViewList";

		private WebServiceCall wsCall = null;

		@Override
		protected Boolean doInBackground(String... params) {

			try
			{
				wsCall = ((WebServiceCall) getApplicationContext());

				String[] requestParams = { "cClubCode=T1200001", "cType=1" };

				String result = wsCall.callWebService(METHOD_NAME, requestParams);

				XMLParserFactory xmlParserFactory = new XMLParserFactory(result);
				// The drone list is parsed under the DRONE key rather than MAP.
				wsCall.setCallOutListDataDrone((CallOutListDataDrone) xmlParserFactory.parse("DRONE", METHOD_NAME));

			} catch (Exception e){
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if(result) {

				ShowMarkerDrone(wsCall.getCallOutListDataDrone());

			} else {
			    // 오류처리
				Toast.makeText(SejongMapActivity.this.context, "아파트 단지목록을 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
			}

		}
	}


	/**
	 * Converts the stored GPS fix to map coordinates and frames the view on it only when it lies
	 * inside the mbr bounds; otherwise the centre is left unchanged and a toast says the area is
	 * not served.
	 */
	private void initGPSPos()
	{
		GPoint convertGPoint = MapCoordinateTransform.convert(0, 2, new GPoint(this.wsCall.mGPSXPos, this.wsCall.mGPSYPos));
		double gpsX = convertGPoint.getX();
		double gpsY = convertGPoint.getY();

		// Check if point of x,y in bound of map
        if(	(mbrLeft<=	gpsX) &&
    		(mbrRight >= gpsX) &&
			(mbrTop>= gpsY) &&
			(mbrBottom <= gpsY))
        {
        	xPos = gpsX;
        	yPos = gpsY;
        	frameTo( xPos, yPos );
        }
		else
		{
			Toast.makeText( this, "현재 계신곳은 지도에서 서비스 되지 않는 지역입니다.", Toast.LENGTH_SHORT ).show();
		}
	}



	/**
	 * Only opens the system location settings; GPS state is read again from the application object
	 * on the next GPSPOS press.
	 */
	private void showLocationDialog()
	{
		new AlertDialog.Builder(this).setMessage("위치 확인 기능이 꺼져 있습니다. 지금 켜기 위해 설정화면으로 이동하시겠습니까?").setCancelable(false).setTitle("알림")
				.setPositiveButton("예", new DialogInterface.OnClickListener()
				{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

					startActivity(viewIntent);
				} }).setNegativeButton("아니오",  new DialogInterface.OnClickListener()
			{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.cancel();
			} }).show();
	}



	private void testMaker() {
	}

}
