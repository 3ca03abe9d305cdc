/*
 * Runs a map screen that restores the last saved position and area names from the "ilmsoft"
 * preferences, binds a map view wrapper and its widgets, and then reacts to the launching intent's
 * action, to map events, and to button and menu input. A long-press is turned into TM coordinates,
 * and the active mode then decides what happens. In parcel mode it starts a lookup that resolves a
 * parcel code and then its outline and area. In listing mode it opens listing registration. When
 * memo or listing display is on and the zoom level is 2 or lower, map moves that shift the view
 * send the visible rectangle to a web service and show the returned markers. Worker threads and
 * AsyncTasks write the activity's shared fields and report back through the main-thread handler,
 * whose message codes pick the update, and onStop saves position, offsets and area names for the
 * next start.
 */
package kr.co.selmevik.sejongtong.daummap;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.zip.DataFormatException;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.CoordinateTransformation;
import kr.co.selmevik.sejongtong.common.InflaterBreaker;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.CoordPoint;
import kr.co.selmevik.sejongtong.data.CustomerData;
import kr.co.selmevik.sejongtong.data.CustomerListData;
import kr.co.selmevik.sejongtong.data.GPoint;
import kr.co.selmevik.sejongtong.data.HBCodeData;
import kr.co.selmevik.sejongtong.data.JibunResultData;
import kr.co.selmevik.sejongtong.data.MarkerItemsData;
import kr.co.selmevik.sejongtong.data.MemoDetailData;
import kr.co.selmevik.sejongtong.data.MemoListData;
import kr.co.selmevik.sejongtong.data.PNU2Area;
import kr.co.selmevik.sejongtong.data.RealtyDetailData;
import kr.co.selmevik.sejongtong.data.RealtyListData;
import kr.co.selmevik.sejongtong.data.RealtyMapData;
import kr.co.selmevik.sejongtong.data.TM2Addr;
import kr.co.selmevik.sejongtong.data.WgsPoint;
import kr.co.selmevik.sejongtong.daummap.widget.AddrInfoView;
import kr.co.selmevik.sejongtong.daummap.widget.MapAddrMenu;
import kr.co.selmevik.sejongtong.daummap.widget.MapViewMenu;
import kr.co.selmevik.sejongtong.daummap.widget.MapViewRealtyViewOption;
import kr.co.selmevik.sejongtong.daummap.widget.MapViewRotate;
import kr.co.selmevik.sejongtong.daummap.widget.customBtnClickEventListener;
import kr.co.selmevik.sejongtong.realty.RealtyAmountDescFilter;
import kr.co.selmevik.sejongtong.realty.RealtyDataAddActivity;

import net.daum.mf.map.api.CalloutBalloonAdapter;
import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapView;

import org.xmlpull.v1.XmlPullParserException;

public class MapMainActivity extends AppCompatActivity implements OnClickListener, OnLongClickListener{
	
	/**
	 * Key passed to wsCall.callData and XMLParserFactory.parse by the map-service requests; the
	 * memo and listing tasks declare their own KEY field, which shadows this one inside those
	 * classes.
	 */
	public final static String KEY = "MAP";
	/**
	 * Set in onCreate by casting the Application object; every background request builds its
	 * payload with callData and posts it with callService, so all network calls in this class
	 * depend on it.
	 */
	private WebServiceCall wsCall;
	private Intent mIntent;
	private Context context;
	private iMapView mMapView = null;
	private SharedPreferences pref;
	/**
	 * Last SelectTM2Addr result, written from worker threads by Tm2AddrThread and Tm2PnuThread;
	 * onStop saves its PNU code and three area names only when it is not null.
	 */
	private TM2Addr tm2addr = null ;
	private Tm2AddrThread tm2AddrThread;
	private MapViewRotate viewAngleRotate = null;
	private MapViewRealtyViewOption viewRealtyDisplayOption = null;
	private ProgressDialog dialog = null;
	private Location location;
	private MapViewMenu bottomViewMenu;
	private MapAddrMenu mam ;
	/**
	 * Set in onJijukSearch before a parcel lookup starts and cleared on the main thread by
	 * AsyncTaskPNU2JijukInfo, by Tm2PnuThread when it posts nothing, or by a search result in
	 * onActivityResult; while set, further parcel long-presses are ignored.
	 */
	private boolean jijukLock ;
	private ImageButton arrowUpBtn, arrowDownBtn, arrowLeftBtn, arrowRightBtn, arrowUndoBtn, aroundJijukBtn , memoBtn , jibunBtn , myPlaceBtn , jijukViewUpDownBtn , zoomInBtn, zoomOutBtn ,
						normalModeBtn , sateliteModeBtn , cadastreModeBtn , tmpBtn ;
	
	/**
	 * Sent as the nDistance parameter of every SelectPNU2AreaSelect request started from this
	 * activity.
	 */
	private String aroundJijukValue;
	/**
	 * Parcel code re-queried by the arrow and undo buttons; it is taken from the first address
	 * reply after isSetAdjustPnu is cleared, or directly from a search result.
	 */
	private String AdjustModePnu;
	/**
	 * jijukMode, realtyMode and memoMode choose what a long-press does; aroundJijukModeOn makes
	 * the arrow and undo buttons request neighbouring parcels instead of one outline;
	 * isSetAdjustPnu lets only the first address reply after a long-press overwrite AdjustModePnu.
	 */
	private boolean realtyMode = false, memoMode = false , jijukMode = false, aroundJijukModeOn = false, isSetAdjustPnu = false ;
	/**
	 * Manual outline offset in TM units, changed by the arrow buttons in steps of getMoveRange,
	 * reset to 0 by undo, stamped onto each lookup result and saved in onStop.
	 */
	private int addX = 0 , addY = 0;
	/**
	 * jijuckPnu is the selected parcel sent with every info-box button; prevJijuckPnu remembers
	 * the reference last used for the around-parcel request so the same one is not sent twice in a
	 * row.
	 */
	private String jijuckPnu = null , prevJijuckPnu ;
	private LocationManager mLocationManager = null;
	
	private LinearLayout loadingLayout;
	private String lastPnu;
	private TextView addrTv, areaTv;
	private int tmpBgRsc;

	private	ImageButton  idvMakerButton, shareMakerButton, moemoMakerButton;
	private AddrInfoView mAddrInfoView;
	/**
	 * Restored in onCreate from preferences and range-checked before they centre the map.
	 */
	private String lastLat = "", lastLng = "" ;
	private boolean isTrackingMode = false;
	private RelativeLayout iconInfoBox;
	/**
	 * roadviewTitle is the label chosen by fillRealtyInfoBox; optSelectedRealtyClass is the
	 * listing class filter, where "selectedAll" disables filtering and an empty string makes the
	 * handler clear listing markers.
	 */
	private String roadviewTitle = "" , optSelectedRealtyClass = "";
	/**
	 * Screen size is used as the bottom-right corner of the visible rectangle;
	 * __currentDataViewMode is 0 for no overlay, 1 for listings and 2 for memos.
	 */
	private int __screenHeight, __screenWidth, __currentDataViewMode = 0 ;
	/**
	 * Corner, centre and level of the last query, compared on each move to skip repeated requests;
	 * __prevMapLevel starts at 99 and is reset to 99 on every overlay switch so the next move
	 * always counts as a level change.
	 */
	private GPoint __prevPTLeftTop = null, __prevPTRightBottom = null ;
	private MapPoint __prevCenterPT = null ;
	private int __prevMapLevel = 99;
	private Button __memoBtn = null, __realtyBtn = null;
	/**
	 * __showingDialog blocks a second grouped-listing chooser until the open one is answered;
	 * __showingCustomCalloutBalloon is raised when a balloon view is built so that the next move
	 * event is swallowed.
	 */
	private Boolean __showingDialog = false, __showingCustomCalloutBalloon = false ;
	/**
	 * Last listing list parsed by AsyncRealtyMBRList; the handler gets it as the message object
	 * and getRealtyItemTitle searches it by sale number.
	 */
	private ArrayList<RealtyMapData> __realtyMapDataList = null ;
	
	/**
	 * The order of steps matters: setMenuLayout finds the widgets and address buttons that the
	 * later lines call, and the map view must exist before the rotate and option widgets are bound
	 * to it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_main_layout);
		wsCall = (WebServiceCall) getApplicationContext();
		context = this;
		
		__screenHeight = TongUtilClass.getScreenHeight(this);
		__screenWidth = TongUtilClass.getScreenWidth(this);
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.map_parent);
		
		setMenuLayout();
		
		pref = getSharedPreferences("ilmsoft", 0);
		
		// When nothing is saved yet, these fallback coordinates, parcel code and area names are
		// used.
		lastLat = pref.getString("last_save_latitude", "37.542623");
		lastLng = pref.getString("last_save_longitude", "127.051982");
		lastPnu = pref.getString("last_save_pnu", "1120011500103210003");
		
		//TODO 위,경도 값이 비정상일때 기본값 할당
		Double tmpDouble = Double.parseDouble(lastLat);
		// Out-of-range values fall back to the defaults, for example a saved latitude of 0 becomes
		// 37.542623 and a longitude of 200 becomes 127.051982; a saved value that does not parse
		// throws NumberFormatException here.
		if(tmpDouble < 32 || tmpDouble > 41)  lastLat = "37.542623";

		tmpDouble = Double.parseDouble(lastLng);
		if(tmpDouble < 124 || tmpDouble > 133)  lastLng = "127.051982";
		
		// setMapInit places the map in the map_parent layout centred on the restored latitude and
		// longitude.
		mMapView = new MapDaumView();
		mMapView.setMapInit(this, layout , lastLat, lastLng);

		viewAngleRotate.init(mMapView);
		viewAngleRotate.setCustomBtnClickEventListener(new customBtnClickEventListener() {
			@Override
			public void onCustomBtnClickEvent(String evtCode) {
				if(evtCode.equals("rotateControlHide")){
					viewAngleRotate.setVisibility(View.GONE);
				}
			}
		});
		
		// The option button opens the display-option screen with request code 1006, and
		// onActivityResult replaces optSelectedRealtyClass from its reply.
		viewRealtyDisplayOption.init(mMapView);
		viewRealtyDisplayOption.setCustomBtnClickEventListener(new customBtnClickEventListener() {
			@Override
			public void onCustomBtnClickEvent(String evtCode) {
				if(evtCode.equals("realtyOptBtnClicked")){
					Intent optIntent = new Intent(context, MapRealtyDisplayOptionConfig.class);
					startActivityForResult(optIntent, 1006);
				}
			}
		});
		// Builds the initial listing filter from the saved checkbox preferences.
		getRealtyClassDisplayOption();
		
		String lastJibunAddrArea2 = pref.getString("sido", "서울특별시");
		String lastJibunAddrArea1 = pref.getString("gugun", "성동구");
		String lastJibunAddrArea0  = pref.getString("dong", "성수동2가");
		
		// The saved area names show until the first address lookup replaces them.
		addr1Btn.setText(lastJibunAddrArea2);
		addr2Btn.setText(lastJibunAddrArea1);
		addr3Btn.setText(lastJibunAddrArea0);
		
		// The address menu's tag carries the current parcel code, and each address reply with a
		// code overwrites it.
		mam.setTag(lastPnu);
		
		mIntent = getIntent();
		// Location updates start here only for a plain launch; launches with an action start them
		// later when tracking is switched on.
		if (mIntent.getAction() == null) setLocListener();
		
		mMapView.setMapEventListner(new MapEventListener() {
			// Converts the reported position to TM coordinates and starts an address lookup so
			// that the three address buttons follow the position.
			@Override
			public void onCurrentPosition( MapView mapview, MapPoint point) {
				MapPoint.GeoCoordinate coord22 = point.getMapPointGeoCoord();
				GPoint ptlatlng = new GPoint(coord22.longitude, coord22.latitude);
				// longitude/latitude (0) -> TM coordinates (2)
				GPoint ptTemp = CoordinateTransformation.convert(0, 2, ptlatlng);
				tm2AddrThread = new Tm2AddrThread(ptTemp.getX(), ptTemp.getY());
				if (tm2AddrThread.isAlive()) {
					tm2AddrThread.stop();
				}
				tm2AddrThread.start();
			}
			
			@Override
			public void onJijukSearch(double lat, double lon) {
				// In parcel mode, jijukLock blocks further long-presses until
				// AsyncTaskPNU2JijukInfo finishes, the PNU lookup fails, or a search result
				// arrives. Parcel mode is checked before realty mode, so it wins when both flags
				// are set.
				if ( jijukMode && !jijukLock ) {
					// Long-presses at zoom levels above 2 only show a toast; the lock is not
					// taken, so the user can zoom in and press again.
					if ( mMapView.getZoomLevel() > 2 ) {
						Toast.makeText(MapMainActivity.this, "지도를 확대후 위치를을 선택하세요", Toast.LENGTH_SHORT).show();
						return ;
					}
					jijukLock = true;					
					aroundJijukModeOn = false;
					
					bottomViewMenu.setVisibility(View.GONE);
					mAddrInfoView.setVisibility(View.VISIBLE);
					
					GPoint ptTemp = null;
					ptTemp = CoordinateTransformation.convert(0, 2, new GPoint(lon, lat));
					
					isSetAdjustPnu = false;
					// The progress dialog is closed after 5000 ms even if no reply has come;
					// AsyncTaskPNU2JijukInfo shows its own only when this one is gone.
					dialog = ProgressDialog.show(MapMainActivity.this, "로딩중", "지적정보를 가져오는중입니다.", true);
					handler.postDelayed(new Runnable(){
						public void run() {
							if (dialog.isShowing())
								dialog.dismiss();
						}
					}, 5000);
					
					// Tm2PnuThread finds the parcel code under the press and posts
					// AsyncTaskPNU2JijukInfo, which draws the outline and releases jijukLock.
					Tm2PnuThread tm2pnu = new Tm2PnuThread(""+ptTemp.x, ""+ptTemp.y);
					if (tm2pnu.isAlive()) {
						SLog.i("tm2AddrThread.stop()");
						tm2pnu.stop();
					}
					tm2pnu.start();		
				} else if ( realtyMode ) {
					if ( mMapView.getZoomLevel() > 2 ) {
						Toast.makeText(MapMainActivity.this, "지도를 확대후 위치를을 선택하세요", Toast.LENGTH_SHORT).show();
						return ;
					}
					GPoint ptTemp = null;
					ptTemp = CoordinateTransformation.convert(0, 2, new GPoint(lon, lat));
					isSetAdjustPnu = false;
					
					dialog = ProgressDialog.show(MapMainActivity.this, "로딩중", "주소 조회중...", true);		
					handler.postDelayed(new Runnable(){
						public void run() {
							if (dialog.isShowing())
								dialog.dismiss();
						}
					}, 5000);
					
					Tm2AddressV02Thread tm2v02 = new Tm2AddressV02Thread(""+ptTemp.x,""+ptTemp.y);
					if(tm2v02.isAlive()) tm2v02.stop();
					tm2v02.start();
				} else if ( memoMode ) {
					
				}
			}
			
			@Override
			public void getCurrentPosition(double lat, double lng) {
			}
			
			// Runs once the map is ready and dispatches on the launch action; each branch turns
			// the item's TM point into latitude and longitude (2 to 0), sets roadviewPos, places a
			// marker and fills the info box.
			@Override
			public void onInitialized() {
				if (mIntent.getAction() != null && mIntent.getAction().equals("address_search_action")) {
					String bcode = mIntent.getStringExtra("code");
					BDong2TmThread bto = new BDong2TmThread(bcode);
					bto.start();
				} else if (mIntent.getAction() != null && mIntent.getAction().equals("customer_list_action")) {
					// For customer_list_action the TM X and Y come from getTmX and getTmY, and the
					// address lookup runs on those raw strings.
					CustomerListData tmpCustomerListData = mIntent.getParcelableExtra("customer");
					String tmYPos = tmpCustomerListData.getTmY();
					String tmXPos = tmpCustomerListData.getTmX();
					tm2AddrThread = new Tm2AddrThread(tmXPos, tmYPos);
					tm2AddrThread.start();
					GPoint ptlatlng = new GPoint(Double.valueOf(tmXPos), Double.valueOf(tmYPos));
					GPoint ptGpoint = CoordinateTransformation.convert(2, 0, ptlatlng);
					roadviewPos = ptGpoint;
					mMapView.setCustomerPosition(ptGpoint.getY(), ptGpoint.getX(), tmpCustomerListData);
					fillCustomerInfoBox(tmpCustomerListData);
					// Removing the extra matters because BDong2TmThread moves the map only when no
					// "customer" extra is present.
					mIntent.removeExtra("customer");
				} else if (mIntent.getAction() != null && mIntent.getAction().equals("customer_detail_map_action")) {
					// In this branch getLatitude is used as the TM X value and getLongitude as the
					// TM Y value.
					CustomerData tmpCustomerData = mIntent.getParcelableExtra("customer");
					String tmYPos = tmpCustomerData.getLongitude();
					String tmXPos = tmpCustomerData.getLatitude();
					tm2AddrThread = new Tm2AddrThread(tmXPos, tmYPos);
					tm2AddrThread.start();
					GPoint ptlatlng = new GPoint(Double.valueOf(tmXPos), Double.valueOf(tmYPos));
					GPoint ptGpoint = CoordinateTransformation.convert(2, 0, ptlatlng);
					roadviewPos = ptGpoint;
					mMapView.setCustomerPosition(ptGpoint.getY(), ptGpoint.getX(), tmpCustomerData);
					fillCustomerInfoBox(tmpCustomerData);
					mIntent.removeExtra("customer");
				} else if (mIntent.getAction() != null && mIntent.getAction().equals("realty_my_place")) {
					String featureDesc;
					GPoint ptGpoint;
					// The isDetail flag decides whether the extra is read as RealtyDetailData or
					// RealtyListData; unlike the share branch, this one starts no address lookup.
					if ( mIntent.getBooleanExtra("isDetail", false) ) {
						RealtyDetailData tmpRealtyDetailData = (RealtyDetailData)mIntent.getSerializableExtra("realty");
						ptGpoint = CoordinateTransformation.convert(2, 0, 
								new GPoint(Double.valueOf(tmpRealtyDetailData.getTmX()), Double.valueOf(tmpRealtyDetailData.getTmY())));
						
						roadviewPos = ptGpoint;
						featureDesc = tmpRealtyDetailData.getFeatureDesc();
						fillRealtyInfoBox(tmpRealtyDetailData, "realty_my_place");
					} else {
						RealtyListData tmpRealtyListData = (RealtyListData)mIntent.getSerializableExtra("realty");
						ptGpoint = CoordinateTransformation.convert(2, 0, 
								new GPoint(Double.valueOf(tmpRealtyListData.getTmX()), Double.valueOf(tmpRealtyListData.getTmY())));
						
						roadviewPos = ptGpoint;
						featureDesc = tmpRealtyListData.getFeatureDesc();
						fillRealtyInfoBox(tmpRealtyListData, "realty_my_place");
					}
					mMapView.setMyRealtyPosition(ptGpoint.getY(), ptGpoint.getX(), featureDesc);
					mIntent.removeExtra("realty");
				} else if (mIntent.getAction() != null && mIntent.getAction().equals("realty_share_place")) {
					String tmYPos, tmXPos, featureDesc;
					GPoint ptGpoint;
					// Here the extra's runtime type, not a flag, selects which data class supplies
					// the coordinates and the info box.
					if ( mIntent.getSerializableExtra("realty") instanceof RealtyDetailData ) {
						RealtyDetailData tmpRealtyDetailData = (RealtyDetailData)mIntent.getSerializableExtra("realty");
						tmXPos = tmpRealtyDetailData.getTmX();
						tmYPos = tmpRealtyDetailData.getTmY();
						ptGpoint = CoordinateTransformation.convert(2, 0, 
								new GPoint(Double.valueOf(tmXPos), Double.valueOf(tmYPos)));
						
						roadviewPos = ptGpoint;
						featureDesc = tmpRealtyDetailData.getFeatureDesc();
						fillRealtyInfoBox(tmpRealtyDetailData, "realty_share_place");
					} else {
						RealtyListData tmpRealtyListData = (RealtyListData)mIntent.getSerializableExtra("realty");
						tmXPos = tmpRealtyListData.getTmX();
						tmYPos = tmpRealtyListData.getTmY();
						ptGpoint = CoordinateTransformation.convert(2, 0, 
								new GPoint(Double.valueOf(tmXPos), Double.valueOf(tmYPos)));
						
						roadviewPos = ptGpoint;
						featureDesc = tmpRealtyListData.getFeatureDesc();
						fillRealtyInfoBox(tmpRealtyListData, "realty_share_place");
					}
					
					mIntent.removeExtra("realty");
					tm2AddrThread = new Tm2AddrThread(tmXPos, tmYPos);
					tm2AddrThread.start();
					
					mMapView.setShareRealtyPosition(ptGpoint.getY(), ptGpoint.getX(), featureDesc);
				} else if ( mIntent.getAction() != null && mIntent.getAction().equals("memo_place") ) {
					String tmYPos, tmXPos, title;
					// Memo extras are likewise told apart by type; the title becomes the marker
					// label and the TM point also feeds the address lookup.
					if ( mIntent.getSerializableExtra("memo") instanceof MemoDetailData ) {
						MemoDetailData tmpMemoDetailData = (MemoDetailData)mIntent.getSerializableExtra("memo");
						tmXPos = tmpMemoDetailData.getTmX();
						tmYPos = tmpMemoDetailData.getTmY();		
						title = tmpMemoDetailData.getTitle();
						fillMemoInfoBox(tmpMemoDetailData);
					} else {
						MemoListData tmpMemoListData = (MemoListData)mIntent.getSerializableExtra("memo");
						tmXPos = tmpMemoListData.getTmX();
						tmYPos = tmpMemoListData.getTmY();
						title = tmpMemoListData.getTitle();
						fillMemoInfoBox(tmpMemoListData);
					}
					
					mIntent.removeExtra("memo");
					tm2AddrThread = new Tm2AddrThread(tmXPos, tmYPos);
					tm2AddrThread.start();
					
					GPoint ptGpoint = CoordinateTransformation.convert(2, 0, 
							new GPoint(Double.valueOf(tmXPos), Double.valueOf(tmYPos)));
					mMapView.setMemoPosition(ptGpoint.getY(), ptGpoint.getX(), title);
				}
			}
			
			// Only grouped items (getCheckGroupItem true) open the chooser; __showingDialog stays
			// true until a chooser button clears it.
			@Override
			public void onRealtyCalloutBalloonOfPOIItemTouched(RealtyMapData realtyData) {
				if ( __showingDialog ) return;
				
				if ( realtyData.getCheckGroupItem() ) {
					__showingDialog = true;
					showSpinnerSelDailog(realtyData);
				}
			}
			
			@Override
			public void onMemoCalloutBalloonOfPOIItemTouched(MemoListData memoData) {
			}
			
			// Drives the memo and listing overlays: at zoom level 2 or lower it queries the
			// visible rectangle, and above level 2 it only recolours the overlay button green.
			@Override
			public void onMapViewMoveFinished(int mapLevel, MapView mapView, MapPoint centerPT ) {
				// Building a balloon raises a move event; that one event is dropped without
				// updating the previous level or centre.
				if ( __showingCustomCalloutBalloon ) {
					__showingCustomCalloutBalloon = false;
					return;
				}
				
				if (mapLevel <= 2) {
					if ( __currentDataViewMode == 2 ) {
						// The button turns orange when the map has just come down from a level
						// above 2, that is, when queries become possible again.
						if ( __prevMapLevel > 2 && __memoBtn != null ) __memoBtn.setBackgroundResource(R.drawable.btn_selected_orange);
						// Screen corners (0,0) and (width,height) are turned into geographic
						// points and then into TM points for the query rectangle.
						MapPoint.GeoCoordinate geo11 = MapPoint.mapPointWithScreenLocation(0, 0).getMapPointGeoCoord();
						MapPoint.GeoCoordinate geo22 = MapPoint.mapPointWithScreenLocation(__screenWidth, __screenHeight).getMapPointGeoCoord();
						GPoint gp = new GPoint();
						gp.setX(geo11.longitude); gp.setY(geo11.latitude);
						
						GPoint ptLeftTop = CoordinateTransformation.convert(0, 2, gp);
						gp.setX(geo22.longitude); gp.setY(geo22.latitude);
						GPoint ptRightBottom = CoordinateTransformation.convert(0, 2, gp);
						
						// A new query is sent the first time (no previous corner), after the
						// left-top corner shifts more than 10 TM units in X or Y, when the centre point
						// object differs, or when the level changes.
						if ( __prevPTLeftTop == null || Math.abs(ptLeftTop.getX() - __prevPTLeftTop.getX()) > 10 || Math.abs(ptLeftTop.getY() - __prevPTLeftTop.getY()) > 10 
								|| __prevCenterPT != centerPT || __prevMapLevel != mapLevel ) {
							mMapView.clearMemoDataList();
							// Worked example: left-top (200000.126, 450000.5) and right-bottom
							// (201000, 449000) give POLYGON((200000.13 450000.50,201000.00
							// 450000.50,201000.00 449000.00,200000.13 449000.00,200000.13
							// 450000.50)), a closed ring that starts and ends at the left-top
							// corner.
							String vcMBR = String.format("POLYGON((%.2f %.2f,%.2f %.2f,%.2f %.2f,%.2f %.2f,%.2f %.2f))", 
									ptLeftTop.getX(), ptLeftTop.getY(), ptRightBottom.getX(), ptLeftTop.getY(), ptRightBottom.getX(), ptRightBottom.getY(), 
									ptLeftTop.getX(), ptRightBottom.getY(), ptLeftTop.getX(), ptLeftTop.getY());
							// Starts with calledCnt 0, so a failing request is tried at most three
							// times, and the thread-pool executor lets it run beside other tasks.
							new AsyncMemoMBRList(vcMBR, 2097, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							
							// The stored corner moves only when a query is sent, so several small
							// drifts add up until one exceeds 10 units.
							__prevPTLeftTop = ptLeftTop;
							__prevPTRightBottom = ptRightBottom;
						}
					} else if ( __currentDataViewMode == 1 ) {
						if ( __prevMapLevel > 2 && __realtyBtn != null ) __realtyBtn.setBackgroundResource(R.drawable.btn_selected_orange);
						MapPoint.GeoCoordinate geo11 = MapPoint.mapPointWithScreenLocation(0, 0).getMapPointGeoCoord();
						MapPoint.GeoCoordinate geo22 = MapPoint.mapPointWithScreenLocation(__screenWidth, __screenHeight).getMapPointGeoCoord();
						GPoint gp = new GPoint();
						gp.setX(geo11.longitude); gp.setY(geo11.latitude);
						
						GPoint ptLeftTop = CoordinateTransformation.convert(0, 2, gp);
						gp.setX(geo22.longitude); gp.setY(geo22.latitude);
						GPoint ptRightBottom = CoordinateTransformation.convert(0, 2, gp);
						
						if ( __prevPTLeftTop == null || Math.abs(ptLeftTop.getX() - __prevPTLeftTop.getX()) > 10 || Math.abs(ptLeftTop.getY() - __prevPTLeftTop.getY()) > 10 
								|| __prevCenterPT != centerPT || __prevMapLevel != mapLevel ) {
							mMapView.clearRealtyDataList();
							String vcMBR = String.format("POLYGON((%.2f %.2f,%.2f %.2f,%.2f %.2f,%.2f %.2f,%.2f %.2f))", 
									ptLeftTop.getX(), ptLeftTop.getY(), ptRightBottom.getX(), ptLeftTop.getY(), ptRightBottom.getX(), ptRightBottom.getY(), 
									ptLeftTop.getX(), ptRightBottom.getY(), ptLeftTop.getX(), ptLeftTop.getY());
							new AsyncRealtyMBRList(vcMBR, 2097, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							
							__prevPTLeftTop = ptLeftTop;
							__prevPTRightBottom = ptRightBottom;
						}
					}
				} else {
					if ( __currentDataViewMode == 2 ) {
						if ( __memoBtn != null ) __memoBtn.setBackgroundResource(R.drawable.btn_selected_green);
					} else if ( __currentDataViewMode == 1 ) {
						if ( __realtyBtn != null ) __realtyBtn.setBackgroundResource(R.drawable.btn_selected_green);
					}
				}
				
				// Level and centre are recorded after every move that was not swallowed, so the
				// next comparison sees this move.
				__prevMapLevel = mapLevel;
				__prevCenterPT = centerPT;
			}
		});
		
		initLayout();

		if(mIntent.getAction() != null && mIntent.getAction().equals("recent_jibun_search")){
			Intent intent = new Intent(this, MapJibunRecentSearchedlListActivity.class);
			intent.setAction("recent_jibun_search");
			startActivityForResult(intent, 1);
		} else if(mIntent.getAction() != null && mIntent.getAction().equals("jibun_search")){
			startActivityForResult(new Intent(this, MapJibunSearchActivity.class), 1);
		} else {
			handler.sendEmptyMessageDelayed(SELECT_MEMO_DATA_REQUEST, 1000);
		}
	}
	
	private void initLayout(){
		((Button)findViewById(R.id.map_close_btn)).setOnClickListener(this);
		((Button)findViewById(R.id.map_current_position_btn)).setOnClickListener(this);
		((Button)findViewById(R.id.map_jibunsearch_btn)).setOnClickListener(this);
		((Button)findViewById(R.id.map_magnify_btn)).setOnClickListener(this);
		// The two overlay buttons are kept in fields because the handler and the move listener
		// recolour them.
		__realtyBtn = (Button)findViewById(R.id.map_realty_view_btn);
		__realtyBtn.setOnClickListener(this);
		__memoBtn = (Button)findViewById(R.id.map_memo_view_btn);
		__memoBtn.setOnClickListener(this);
		((Button)findViewById(R.id.map_demagnify_btn)).setOnClickListener(this);
		((ImageButton)findViewById(R.id.sliding_menu_option_btn)).setOnClickListener(this);
	}
	
	private Button addr1Btn, addr2Btn, addr3Btn;
	/**
	 * Finds the address menu, the rotate and option widgets, the bottom marker menu and the parcel
	 * info view, and wires their buttons to this activity; onCreate calls it before anything uses
	 * those fields.
	 */
	private void setMenuLayout() {
		mam = (MapAddrMenu) findViewById(R.id.map_addr_wiget);
		mam.setMode(1);
		
		addr1Btn = (Button) mam.findViewById(R.id.addr1_btn);
		addr2Btn = (Button) mam.findViewById(R.id.addr2_btn);
		addr3Btn = (Button) mam.findViewById(R.id.addr3_btn);
		
		addr1Btn.setText("로딩중");
		addr2Btn.setText("로딩중");
		addr3Btn.setText("로딩중");
		
		viewAngleRotate = (MapViewRotate)findViewById(R.id.map_view_angle_widget);
		viewRealtyDisplayOption = (MapViewRealtyViewOption)findViewById(R.id.map_view_realty_opt_widget);
		
		bottomViewMenu = (MapViewMenu) findViewById(R.id.map_view_wiget);
		idvMakerButton = (ImageButton) bottomViewMenu.findViewById(R.id.v_idv_btn);
		idvMakerButton.setOnClickListener(this);
		shareMakerButton = (ImageButton) bottomViewMenu.findViewById(R.id.v_share_btn);
		shareMakerButton.setOnClickListener(this);
		moemoMakerButton = (ImageButton) bottomViewMenu.findViewById(R.id.v_memo_btn);
		moemoMakerButton.setOnClickListener(this);
		
		mAddrInfoView = (AddrInfoView) findViewById(R.id.addr_info_view);
		// A single Intent instance is shared by all seven info-box events; each one sets pnuCode
		// from jijuckPnu and a title at tap time before starting the web screen.
		mAddrInfoView.setOnButtonsEventListener(new iMapVewButtonsEventListener() {
			Intent intent = new Intent(MapMainActivity.this, MapRealtyWebActivity.class);
			
			@Override
			public void  landplanEvent() {
				intent.putExtra("pnuCode", jijuckPnu);
				intent.putExtra("title", "토지이용계획 확인원 조회");			
				startActivity(intent);
			}
			
			@Override
			public void  landValEvent() {
				intent.putExtra("pnuCode", jijuckPnu);
				intent.putExtra("title", "공시지가 조회");
				intent.putExtra("address", addrTv.getText());
				startActivity(intent);
			}
			
			@Override
			public void  realtyTotalInfoEvent() {
				intent.putExtra("pnuCode", jijuckPnu);
				intent.putExtra("title", "부동산 종합정보");
				startActivity(intent);
			}
			
			@Override
			public void  joinHouseValueEvent() {
				intent.putExtra("pnuCode", jijuckPnu);
				intent.putExtra("title", "공동주택 공시가격");
				startActivity(intent);
			}
			
			@Override
			public void  priceApartmentEvent() {
				intent.putExtra("pnuCode", jijuckPnu);
				intent.putExtra("title", "아파트 실거래가 조회");
				startActivity(intent);
			}
			
			@Override
			public void  priceMutiHouseEvent() {
				intent.putExtra("pnuCode", jijuckPnu);
				intent.putExtra("title", "다세대/연립 실거래가 조회");
				startActivity(intent);
			}
			
			@Override
			public void  priceSingleHouseEvent() {
				intent.putExtra("pnuCode", jijuckPnu);
				intent.putExtra("title", "단독/다가구 실거래가 조회");
				startActivity(intent);
			}
		});
		
		// The arrow and undo buttons shift or reset the outline offset and are handled in onClick.
		arrowDownBtn = (ImageButton) mAddrInfoView.findViewById(R.id.arrow_btn_down);		
		arrowUpBtn = (ImageButton) mAddrInfoView.findViewById(R.id.arrow_btn_up);
		arrowLeftBtn = (ImageButton) mAddrInfoView.findViewById(R.id.arrow_btn_left);
		arrowRightBtn = (ImageButton) mAddrInfoView.findViewById(R.id.arrow_btn_right);		
		arrowUndoBtn = (ImageButton) mAddrInfoView.findViewById(R.id.arrow_btn_undo);

		arrowDownBtn.setOnClickListener(this);
		arrowUpBtn.setOnClickListener(this);
		arrowLeftBtn.setOnClickListener(this);
		arrowRightBtn.setOnClickListener(this);
		arrowUndoBtn.setOnClickListener(this);
		
		aroundJijukBtn = (ImageButton) mAddrInfoView.findViewById(R.id.around_jijuk_btn);
		aroundJijukBtn.setOnClickListener(this);
		
		addrTv = (TextView) mAddrInfoView.findViewById(R.id.address_info);
		areaTv = (TextView) mAddrInfoView.findViewById(R.id.area_info);
		
		jijukViewUpDownBtn = (ImageButton) mAddrInfoView.findViewById(R.id.jijuk_updown_btn);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);

		iconInfoBox = (RelativeLayout) findViewById(R.id.realty_marker_info);
		
		tmpBtn = normalModeBtn;
		tmpBgRsc = R.drawable.mn_nor;
	}
	
	/**
	 * Runs on the main thread and is the hand-off point for every background result; msg.what
	 * holds one of the codes declared near the end of the class, and the callback returns false.
	 */
	private final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// A memo result replaces the memo markers only on success; a failure message changes
			// nothing.
			if ( msg.what == SELECT_MEMO_DATA_SUCCESS || msg.what == SELECT_MEMO_DATA_FAIL ) {
				if ( msg.what == SELECT_MEMO_DATA_SUCCESS ) {
					ArrayList<MemoListData> memoDataList = (ArrayList<MemoListData>) msg.obj;				
					mMapView.initMemoDataList(memoDataList);
				}
			} else if ( msg.what == SELECT_MEMO_DATA_REQUEST ) {
				__currentDataViewMode = 2;				
				__prevMapLevel = 99;
				__memoBtn.setTag("on");
				mMapView.setCustomCalloutBalloonAdapter(new CustomCalloutMemoBalloonAdapter());
				if ( mMapView.getZoomLevel() > 2 ) {					
					new AlertDialog.Builder(context).setMessage("메모 보기가 활성화 되었지만 현재 레벨에서는 메모보기가 지원되지 않습니다. "
							+ "지원되는 레벨로 바로 확대를 하시거나 사용중 지도가 확대되면 자동으로 메모가 표시됩니다.")
							.setCancelable(false).setTitle("알림")
							.setPositiveButton("알림창 닫기",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											dialog.dismiss();
										}
									}).setNegativeButton("지원레벨로 바로확대",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int id) {
											dialog.dismiss();
											mMapView.setZoomLevel(2);
										}
									}).show();					
				} else {
					Toast.makeText(context, "메모 보기가 활성화 되었습니다.", Toast.LENGTH_SHORT).show();
					mMapView.redrawMap();
				}				
			} else if ( msg.what == SELECT_MEMO_DATA_COUNT ) {
			} else if ( msg.what == SELECT_REALTY_DATA_REQUEST ) {
				// The listing overlay is turned on only when checkMenuUsable allows menu code
				// 301001; otherwise a toast is shown and the mode is unchanged.
				if (TongUtilClass.checkMenuUsable(context, 301001, false)) {
					__currentDataViewMode = 1;
					__prevMapLevel = 99;
					__realtyBtn.setTag("on");
					mMapView.setCustomCalloutBalloonAdapter(new CustomCalloutRealtyBalloonAdapter());
					if ( mMapView.getZoomLevel() > 2 ) {
						new AlertDialog.Builder(context)
								.setMessage("매물 보기가 활성화 되었지만 현재 레벨에서는 매물보기가 지원되지 않습니다. "
										+ "지원되는 레벨로 바로 확대를 하시거나 사용중 지도가 확대되면 자동으로 매물이 표시됩니다.")
								.setCancelable(false)
								.setTitle("알림")
								.setPositiveButton("알림창 닫기",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												dialog.dismiss();
											}
										})
								.setNegativeButton("지원레벨로 바로확대",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												dialog.dismiss();
												mMapView.setZoomLevel(2);
											}
										}).show();
					} else {
						Toast.makeText(context, "매물 보기가 활성화 되었습니다.", Toast.LENGTH_SHORT).show();
						mMapView.redrawMap();
					}
				} else {
					Toast.makeText(context, "매물보기 권한이 없습니다. (주계정에서 권한 확인 하십시오.)", Toast.LENGTH_SHORT).show();
				}
			} else if ( msg.what == SELECT_REALTY_DATA_SUCCESS || msg.what == SELECT_REALTY_DATA_FAIL ) {
				// A non-empty filter keeps matching listings and groups them by position, while an
				// empty filter clears all listing markers.
				if ( msg.what == SELECT_REALTY_DATA_SUCCESS ) {
					if ( optSelectedRealtyClass.length() > 0 ) {						
						ArrayList<RealtyMapData> realtyDataList = (ArrayList<RealtyMapData>) msg.obj;
						ArrayList<RealtyMapData> newGroupedRealtyMapDataList = new ArrayList<RealtyMapData>();	
						boolean isAddToList = false ;
						boolean isAddAll = optSelectedRealtyClass.equals("selectedAll") ? true : false ;
						
						// filter by the selected realty classes, then group items at the same position
						for (int iIdex = 0; iIdex < realtyDataList.size(); iIdex++) {
							isAddToList = false;
							RealtyMapData realtyMapData = realtyDataList.get(iIdex);
							// The match is a substring test on the joined filter string, so a
							// class name found anywhere in it passes, and "selectedAll" lets every
							// item through.
							if ( isAddAll || optSelectedRealtyClass.indexOf(realtyMapData.getvcRletBTpNm()) >= 0 ) {
								isAddToList = true;
							}
							if ( isAddToList ) {
								boolean isExist = false;
								for (int iIdex2 = 0; iIdex2 < newGroupedRealtyMapDataList.size(); iIdex2++) {
									RealtyMapData oneRealtyMapData = newGroupedRealtyMapDataList.get(iIdex2);
									// Worked example: A and B at the same position and C elsewhere
									// give a list of A and C, with B's sale number appended to A
									// through setVcLocSellNoList; positions are compared with ==.
									if ( oneRealtyMapData.getxPos() == realtyMapData.getxPos() && oneRealtyMapData.getyPos() == realtyMapData.getyPos() ) {
										isExist = true;															
										oneRealtyMapData.setVcLocSellNoList(realtyMapData.getiLocSellNo());
										break;
									}
								}					
								if ( !isExist ) {
									newGroupedRealtyMapDataList.add(realtyMapData);
								}
							}
						}		
						
						mMapView.initRealtyDataList(newGroupedRealtyMapDataList);
					} else {
						mMapView.clearRealtyDataList();
					}
				}				
				// The listing button is enabled again after both success and failure.
				Button realtyBtn = (Button)findViewById(R.id.map_realty_view_btn);
				if ( realtyBtn != null ) realtyBtn.setEnabled(true);
			} else {
				// The address reply for a listing-mode long-press is acted on only if realtyMode
				// is still on when the message arrives.
				if ( msg.what == GET_PNU_FROM_TM_COORD ) {
					boolean tmpRealtyMode = realtyMode;
					// The parcel found under the long-press goes to the listing registration.
					if ( tmpRealtyMode ) {
						HBCodeData hbCode = (HBCodeData) msg.obj;
						Intent intent = new Intent(context, RealtyDataAddActivity.class);
						intent.putExtra("pnu", hbCode.getPNU());
						intent.putExtra("sdcd", hbCode.getSidoCode());
						intent.putExtra("sd", hbCode.getSidoName());
						intent.putExtra("sggcd", hbCode.getSggCode());
						intent.putExtra("sgg", hbCode.getSggName());
						intent.putExtra("emdcd", hbCode.getEmdCode());
						intent.putExtra("emd", hbCode.getEmdName());
						intent.putExtra("ricd", hbCode.getBCode());
						intent.putExtra("ri", hbCode.getBName());
						intent.putExtra("bunji", hbCode.getBunji());
						startActivityForResult(intent, 1005);
					}
				} else if ( msg.what == DATA_QUERY_FAIL ) {
					Toast.makeText(context, "데이터 조회 실패! 다시 시도하십시오.", Toast.LENGTH_SHORT).show();
				}
			}
			
			return false;
		}
	});
	
	/**
	 * Inflates the balloon layout once and refills it for each listing marker with the class name,
	 * the group count and the marker name.
	 */
	class CustomCalloutRealtyBalloonAdapter implements CalloutBalloonAdapter {
        private final View mCalloutBalloon;

        public CustomCalloutRealtyBalloonAdapter() {
            mCalloutBalloon = getLayoutInflater().inflate(R.layout.map_custom_callout_balloon_type_realty, null);
        }

        @Override
        public View getCalloutBalloon(MapPOIItem poiItem) {
        	RealtyMapData realtyData = (RealtyMapData)poiItem.getUserObject();
        	((TextView)mCalloutBalloon.findViewById(R.id.title)).setText(String.format("%s 물건 %d건", realtyData.getvcRletBTpNm(), realtyData.getItemGroupCount()));
        	((TextView)mCalloutBalloon.findViewById(R.id.desc)).setText(poiItem.getItemName());
        	// Raising this flag makes onMapViewMoveFinished skip the move that the balloon
        	// triggers.
        	__showingCustomCalloutBalloon = true;
            return mCalloutBalloon;
        }

        @Override
        public View getPressedCalloutBalloon(MapPOIItem poiItem) {
            // 필요 시 변경. default 일 경우 null return
        	return null;
        }
    }
	
	/**
	 * Same approach as the listing adapter, but for memo markers, which show the title and
	 * description on two lines.
	 */
	class CustomCalloutMemoBalloonAdapter implements CalloutBalloonAdapter {
        private final View mCalloutBalloon;

        public CustomCalloutMemoBalloonAdapter() {
            mCalloutBalloon = getLayoutInflater().inflate(R.layout.map_custom_callout_balloon_type_memo, null);
        }

        @Override
        public View getCalloutBalloon(MapPOIItem poiItem) {
        	MemoListData memoData = (MemoListData)poiItem.getUserObject();
        	TextView descTv = (TextView)mCalloutBalloon.findViewById(R.id.desc);
        	if ( descTv != null ) {
        		// A null or empty title shows only the description; otherwise the title and
        		// description are joined by a newline.
        		if ( memoData.getTitle() == null || memoData.getTitle().length() == 0 ) descTv.setText(memoData.getDesc());
        		else descTv.setText(memoData.getTitle() + "\n" + memoData.getDesc());
        	}
        	__showingCustomCalloutBalloon = true;
            return mCalloutBalloon;
        }

        @Override
        public View getPressedCalloutBalloon(MapPOIItem poiItem) {
            // 필요 시 변경. default 일 경우 null return
        	return null;
        }
    }

	/**
	 * Reads the 20 keys checkbox_101 to checkbox_120 plus checkbox_901 and concatenates their
	 * values; a missing key counts as selected ("init;"), and any empty value turns off "all".
	 */
	private void getRealtyClassDisplayOption() {
		optSelectedRealtyClass = "";
		int idx;
		String keyTag;
		boolean isSelectedAll = true ;
		
		try {
			for ( idx = 101 ; idx < 121 ; idx++ ) {
				keyTag = String.format("checkbox_%d", idx);
				String selectedStr = pref.getString(keyTag, "init;");
				if ( selectedStr.length() > 0 ) optSelectedRealtyClass += selectedStr;
				else isSelectedAll = false;
			}			
			
			String selectedStr = pref.getString("checkbox_901", "init;");
			if ( selectedStr.length() > 0 ) optSelectedRealtyClass += selectedStr;
			else isSelectedAll = false;
			
			// Worked example: if every key is missing, all 21 read "init;" and the filter becomes
			// "selectedAll"; if only checkbox_101 is empty, the filter is 20 copies of "init;".
			if ( isSelectedAll ) optSelectedRealtyClass = "selectedAll";
		} catch(Exception e) { }
	}

	/**
	 * Fills the shared info box for a customer list item: the name, an underlined phone number
	 * that opens the dialer, and an address geocoded from the TM point; the listeners are replaced
	 * on each call.
	 */
	private void fillCustomerInfoBox(final CustomerListData customerData) {
		bottomViewMenu.setVisibility(View.GONE);
		
		TextView addrTv = (TextView) iconInfoBox.findViewById(R.id.addr_txt);
		addrTv.setText(customerData.getName());
		addrTv.setTextSize(21);

		TextView infoTv1 = (TextView) iconInfoBox.findViewById(R.id.info_txt1);
		infoTv1.setText(customerData.getPhoneNumber());
		infoTv1.setPaintFlags(infoTv1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		infoTv1.setClickable(true);
		infoTv1.setTextSize(16);
		
		infoTv1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_DIAL);
				i.setData(Uri.parse("tel:" + customerData.getPhoneNumber()));
				startActivity(i);
			}
		});
		
		TextView infoTv2 = (TextView) iconInfoBox.findViewById(R.id.info_txt2);
		// The TM point is turned into latitude and longitude (2 to 0) before geocoding, with y
		// passed as latitude and x as longitude.
		GPoint latLng = new GPoint(Double.valueOf(customerData.getTmX()), Double.valueOf(customerData.getTmY()));
		GPoint ptTemp = CoordinateTransformation.convert(2, 0, latLng);
		infoTv2.setText(getAddressStr(ptTemp.y, ptTemp.x));
		iconInfoBox.setVisibility(View.VISIBLE);
		
		final ImageView iv = (ImageView)iconInfoBox.findViewById(R.id.marker);
		iv.setBackgroundResource(R.drawable.txt_ico_cust);
		 
		Button closeBtn = (Button)iconInfoBox.findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				iconInfoBox.setVisibility(View.INVISIBLE);
			}
		});
		
		// The road-view button reads roadviewPos when tapped, and onInitialized sets it before
		// calling this method.
		Button rdBtn = (Button)iconInfoBox.findViewById(R.id.roadview_btn);
		rdBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent rvIntent = new Intent(MapMainActivity.this, DaumRoadviewActivity.class);
				rvIntent.putExtra("title", getAddressStr(roadviewPos.y,  roadviewPos.x));
				rvIntent.putExtra("xPos", String.valueOf(roadviewPos.x));
				rvIntent.putExtra("yPos", String.valueOf(roadviewPos.y));
				startActivity(rvIntent);
			}
		});
	}

	/**
	 * Same layout as the list version, but the third line is the customer's stored address and the
	 * text sizes are left unchanged.
	 */
	private void fillCustomerInfoBox(final CustomerData customerData) {
		bottomViewMenu.setVisibility(View.GONE);
		
		TextView addrTv = (TextView) iconInfoBox.findViewById(R.id.addr_txt);
		addrTv.setText(customerData.getName());

		TextView infoTv1 = (TextView) iconInfoBox.findViewById(R.id.info_txt1);
		infoTv1.setText(customerData.getPhone());
		infoTv1.setPaintFlags(infoTv1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		infoTv1.setClickable(true);
		
		infoTv1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_DIAL);
				i.setData(Uri.parse("tel:" + customerData.getPhone()));
				startActivity(i);
			}
		});
		
		TextView infoTv2 = (TextView) iconInfoBox.findViewById(R.id.info_txt2);
		infoTv2.setText(customerData.getAddress());
		iconInfoBox.setVisibility(View.VISIBLE);
		
		final ImageView iv = (ImageView)iconInfoBox.findViewById(R.id.marker);
		iv.setBackgroundResource(R.drawable.txt_ico_cust);
		 
		Button closeBtn = (Button)iconInfoBox.findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				iconInfoBox.setVisibility(View.INVISIBLE);
			}
		});
		
		Button rdBtn = (Button)iconInfoBox.findViewById(R.id.roadview_btn);
		rdBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent rvIntent = new Intent(MapMainActivity.this, DaumRoadviewActivity.class);
				rvIntent.putExtra("title", getAddressStr(roadviewPos.y,  roadviewPos.x));
				rvIntent.putExtra("xPos", String.valueOf(roadviewPos.x));
				rvIntent.putExtra("yPos", String.valueOf(roadviewPos.y));
				startActivity(rvIntent);
			}
		});
	}

	/**
	 * The title line shows the house name when it is non-empty, else the address, and stores the
	 * choice in roadviewTitle; the amount line comes from RealtyAmountDescFilter using the integer
	 * class and trade codes.
	 */
	private void fillRealtyInfoBox(final RealtyDetailData realtyData, String usage) {
		bottomViewMenu.setVisibility(View.GONE);
		
		TextView addrTv = (TextView) iconInfoBox.findViewById(R.id.addr_txt);
		addrTv.setText(roadviewTitle = realtyData.getHouseNameInfo().length() > 0 ? realtyData.getHouseNameInfo() : realtyData.getAddr());
		
		TextView infoTv1 = (TextView) iconInfoBox.findViewById(R.id.info_txt1);
		// Integer.valueOf throws NumberFormatException if either code is not a plain number.
		infoTv1.setText(RealtyAmountDescFilter.getAmountDesc(Integer.valueOf(realtyData.getRletBTpCode()), Integer.valueOf(realtyData.getTradeTpCode()), realtyData.getAmount()));
		
		TextView infoTv2 = (TextView) iconInfoBox.findViewById(R.id.info_txt2);
		infoTv2.setText(realtyData.getFeatureDesc());
		iconInfoBox.setVisibility(View.VISIBLE);
		
		final ImageView iv = (ImageView)iconInfoBox.findViewById(R.id.marker);
		// "realty_share_place" gets the share icon and every other usage gets the individual icon.
		if ( usage.equals("realty_share_place") ) {
			iv.setBackgroundResource(R.drawable.txt_ico_share);
		} else {
			iv.setBackgroundResource(R.drawable.txt_ico_idv);
		}
		 
		Button closeBtn = (Button)iconInfoBox.findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				iconInfoBox.setVisibility(View.INVISIBLE);
			}
		});
		
		Button rdBtn = (Button)iconInfoBox.findViewById(R.id.roadview_btn);
		rdBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent rvIntent = new Intent(MapMainActivity.this, DaumRoadviewActivity.class);
				// This detail variant always titles the road view with a geocoded address, not
				// roadviewTitle.
				rvIntent.putExtra("title", getAddressStr(roadviewPos.y,  roadviewPos.x));
				rvIntent.putExtra("xPos", String.valueOf(roadviewPos.x));
				rvIntent.putExtra("yPos", String.valueOf(roadviewPos.y));
				startActivity(rvIntent);
			}
		});
	}
	
	/**
	 * List variant: if filling any text line fails, the exception is swallowed and the box is
	 * still shown with whatever was set.
	 */
	private void fillRealtyInfoBox(final RealtyListData realtyData, String usage) {
		bottomViewMenu.setVisibility(View.GONE);
		try {
			TextView addrTv = (TextView) iconInfoBox.findViewById(R.id.addr_txt);
			addrTv.setText(roadviewTitle = realtyData.getBldDesc() != null && realtyData.getBldDesc().length() > 0 ? realtyData.getBldDesc() : realtyData.getAddressDesc());			
			
			TextView infoTv1 = (TextView) iconInfoBox.findViewById(R.id.info_txt1);
			infoTv1.setText(RealtyAmountDescFilter.getAmountDesc(realtyData.getRealtyCode(), realtyData.getTradeCode(), realtyData.getAmountDescription()));
			
			TextView infoTv2 = (TextView) iconInfoBox.findViewById(R.id.info_txt2);
			infoTv2.setText(realtyData.getAreaDescription());
		} catch ( Exception e ) {}
		
		iconInfoBox.setVisibility(View.VISIBLE);
		
		final ImageView iv = (ImageView)iconInfoBox.findViewById(R.id.marker);
		// The icon changes only for shared places; other usages keep whatever icon the box last
		// had.
		if ( usage.equals("realty_share_place") ) {
			iv.setBackgroundResource(R.drawable.txt_ico_share);
		}
		 
		Button closeBtn = (Button)iconInfoBox.findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				iconInfoBox.setVisibility(View.INVISIBLE);
			}
		});
		
		Button rdBtn = (Button)iconInfoBox.findViewById(R.id.roadview_btn);
		rdBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent rvIntent = new Intent(MapMainActivity.this, DaumRoadviewActivity.class);
				// Uses roadviewTitle when it is non-empty and otherwise geocodes roadviewPos.
				rvIntent.putExtra("title", roadviewTitle.length() > 0 ? roadviewTitle : getAddressStr(roadviewPos.y,  roadviewPos.x));
				rvIntent.putExtra("xPos", String.valueOf(roadviewPos.x));
				rvIntent.putExtra("yPos", String.valueOf(roadviewPos.y));
				startActivity(rvIntent);
			}
		});
	}

	/**
	 * Shows a memo's address, title and description with the memo icon; the road-view button's
	 * listener is left unchanged.
	 */
	private void fillMemoInfoBox(final MemoDetailData memoData) {
		bottomViewMenu.setVisibility(View.GONE);
		TextView addrTv = (TextView) iconInfoBox.findViewById(R.id.addr_txt);
		addrTv.setText(memoData.getAddress());
		TextView infoTv1 = (TextView) iconInfoBox.findViewById(R.id.info_txt1);
		infoTv1.setText(memoData.getTitle());
		TextView infoTv2 = (TextView) iconInfoBox.findViewById(R.id.info_txt2);
		infoTv2.setText(memoData.getDesc());
		iconInfoBox.setVisibility(View.VISIBLE);
		
		final ImageView iv = (ImageView)iconInfoBox.findViewById(R.id.marker);
		iv.setBackgroundResource(R.drawable.txt_ico_memo);
		 
		Button closeBtn = (Button)iconInfoBox.findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				iconInfoBox.setVisibility(View.INVISIBLE);
			}
		});
		
	}
	
	/**
	 * Same as the detail version, for the list data class.
	 */
	private void fillMemoInfoBox(final MemoListData memoData) {
		bottomViewMenu.setVisibility(View.GONE);
		TextView addrTv = (TextView) iconInfoBox.findViewById(R.id.addr_txt);
		addrTv.setText(memoData.getAddress());
		TextView infoTv1 = (TextView) iconInfoBox.findViewById(R.id.info_txt1);
		infoTv1.setText(memoData.getTitle());
		TextView infoTv2 = (TextView) iconInfoBox.findViewById(R.id.info_txt2);
		infoTv2.setText(memoData.getDesc());
		iconInfoBox.setVisibility(View.VISIBLE);
		
		final ImageView iv = (ImageView)iconInfoBox.findViewById(R.id.marker);
		iv.setBackgroundResource(R.drawable.txt_ico_memo);
		 
		Button closeBtn = (Button)iconInfoBox.findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				iconInfoBox.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Zooms in and then back out 500 ms later, so the net level is unchanged after a resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mMapView.zoomIn();
		
		handler.postDelayed(new Runnable(){
			public void run() {
				mMapView.zoomOut();
			}
		}, 500);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Retries positioning on return to the screen if tracking was on but no fix had arrived.
		if (isTrackingMode && location == null) moveToMyPlace();
	}
	
	/**
	 * Stops location updates and drops pending moveToMyPlace retries on mHandler before releasing
	 * the map, then saves the offsets and position.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		mLocationManager.removeUpdates(loclistener);
		mHandler.removeCallbacksAndMessages(null);
		
		if(mMapView == null) return;		
		mMapView.realaseMap();
		SharedPreferences.Editor pefEdt = getSharedPreferences("ilmsoft", 0).edit();
		
		pefEdt.putInt("adjusted tmY", addY);
		pefEdt.putInt("adjusted tmX", addX);
		try {
			// getCurrentPosition's tmX is stored as the latitude and tmY as the longitude, which
			// onCreate reads back and range-checks; a NullPointerException skips the remaining
			// puts, and the finally block still commits.
			CoordPoint curPt = mMapView.getCurrentPosition();
			pefEdt.putString("last_save_latitude", String.valueOf(curPt.tmX));
			pefEdt.putString("last_save_longitude", String.valueOf(curPt.tmY));
			if(tm2addr != null){
				pefEdt.putString("last_save_pnu", String.valueOf(tm2addr.getPnuCode()));
				pefEdt.putString("sido", tm2addr.getSido());
				pefEdt.putString("gugun", tm2addr.getGugun());
				pefEdt.putString("dong", tm2addr.getDong());
			}
		} catch (NullPointerException e) {
		} finally {
			pefEdt.commit();
		}
	}
	
	/**
	 * Rebuilds the menu on every opening: map-type items are hidden for the current type, and the
	 * mode items change their label with the flag; the item ids match the cases in
	 * onOptionsItemSelected.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		if(mMapView.getMapType() != 1){
			MenuItem nomalItem = menu.add(Menu.NONE, 1, Menu.NONE, "일반지도");
			nomalItem.setIcon(R.drawable.mn_nor);
		}
		if(mMapView.getMapType() != 2){
			MenuItem satelliteItem = menu.add(Menu.NONE, 2, Menu.NONE, "위성지도");
			satelliteItem.setIcon(R.drawable.mn_stl);
		}
		if(mMapView.getMapType() != 3) {
			MenuItem satelliteItem = menu.add(Menu.NONE, 3, Menu.NONE, "하이브리드지도");
			satelliteItem.setIcon(R.drawable.mn_stl);
		}
		
		MenuItem landRegister;
		if (!jijukMode) {
			landRegister = menu.add(Menu.NONE, 4, Menu.NONE, "지적선택모드");
		} else {
			landRegister = menu.add(Menu.NONE, 4, Menu.NONE, "지적선택해제");
		}
		landRegister.setIcon(R.drawable.mn_land);
		
		MenuItem realtyRegister;
		if (!realtyMode) {
			realtyRegister = menu.add(Menu.NONE, 5, Menu.NONE, "매물등록모드");
		} else {
			realtyRegister = menu.add(Menu.NONE, 5, Menu.NONE, "매물등록해제");
		}
		realtyRegister.setIcon(R.drawable.mn_memo);

		MenuItem memoRegister;
		if (!memoMode) {
			memoRegister = menu.add(Menu.NONE, 6, Menu.NONE, "메모등록모드");
		} else {
			memoRegister = menu.add(Menu.NONE, 6, Menu.NONE, "메모등록해제");
		}
		memoRegister.setIcon(R.drawable.mn_memo);
		
		MenuItem memoList = menu.add(Menu.NONE, 7, Menu.NONE, "메모목록");
		memoList.setIcon(R.drawable.mn_memo);		
		
		MenuItem roadview = menu.add(Menu.NONE, 8, Menu.NONE, "중앙위치 로드뷰 보기");
		roadview.setIcon(R.drawable.mn_roadview);
		MenuItem aroundLand = menu.add(Menu.NONE, 9, Menu.NONE, "지도 회전");
		aroundLand.setIcon(R.drawable.mn_rotate);
		
		for(int i = 0 ; i < menu.size() ; i++){
			MenuItem item = menu.getItem(i);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		}
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Marks whatever the base class added as always shown; the actual items are added in
		// onPrepareOptionsMenu, which sets their own display flag.
		super.onCreateOptionsMenu(menu);
		for(int i = 0 ; i < menu.size() ; i++){
			MenuItem item = menu.getItem(i);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}
	
	@Override
	public void openOptionsMenu() {
		Configuration config = getResources().getConfiguration();
		// On screens larger than LARGE, the size bits are lowered to LARGE only for the super call
		// and restored right after, so the shared Configuration is left as it was.
		if((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE){
			int originalScreenLay = config.screenLayout;
			config.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
			super.openOptionsMenu();
			config.screenLayout = originalScreenLay;
		} else {
			super.openOptionsMenu();
		}
	}
	
	/**
	 * Handles the menu ids from onPrepareOptionsMenu: 1 to 3 set the map type, 4 to 6 toggle the
	 * long-press modes, 8 opens the road view at the centre, and 9 shows the rotate control.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			break;
		case 1:
			mMapView.setMapType(1);
			break;
		case 2:
			mMapView.setMapType(2);
			break;
		case 3:
			mMapView.setMapType(3);
			break;
		case 4:
			// Entering parcel mode turns memo mode off but leaves realtyMode as it is;
			// onJijukSearch tests parcel mode first, so it takes precedence.
			aroundJijukModeOn = false;
			if (!jijukMode) {
				bottomViewMenu.setVisibility(View.VISIBLE);
				mAddrInfoView.setVisibility(View.GONE);
				
				memoMode = false;

				Toast.makeText(this, "선택할 지적위치를 길게 누르세요.", Toast.LENGTH_SHORT).show();
				jijukMode = true;
				iconInfoBox.setVisibility(View.GONE);
			} else {
				// Leaving parcel mode rewinds an open coordinate editor and removes the markers
				// and outlines drawn for the selection.
				if ( mAddrInfoView.isShowCoordEditBox() ) {
					mAddrInfoView.rewind();
				}
				bottomViewMenu.setVisibility(View.VISIBLE);
				mAddrInfoView.setVisibility(View.GONE);
				mMapView.clearPoiItem() ;
				mMapView.clearPloygon() ;
				jijukMode = false;
			}
			break;

		case 5:
			// Entering listing mode turns off parcel and memo modes and clears any drawn
			// selection.
			if ( !realtyMode ) {
				if ( mAddrInfoView.isShowCoordEditBox() ) {
					mAddrInfoView.rewind();
				}
				mAddrInfoView.setVisibility(View.GONE);
				mMapView.clearPoiItem() ; mMapView.clearPloygon() ;
				jijukMode = false;
				memoMode = false;
				realtyMode = true;
				
				Toast.makeText(this, "등록할 매물위치를 지도에서 길게 누르세요.", Toast.LENGTH_SHORT).show();
				iconInfoBox.setVisibility(View.GONE);
			} else {
				mAddrInfoView.setVisibility(View.GONE);
				realtyMode = false;
			}
			break;
		case 6:
			// Entering memo mode turns off parcel mode but not listing mode, and onJijukSearch
			// checks listing mode before memo mode.
			if (!memoMode) {
				if ( mAddrInfoView.isShowCoordEditBox() ) {
					mAddrInfoView.rewind();
				}
				mAddrInfoView.setVisibility(View.GONE);
				mMapView.clearPoiItem() ; mMapView.clearPloygon() ;
				jijukMode = false;
				memoMode = true;
				
				Toast.makeText(this, "등록할 메모위치를 지도에서 길게 누르세요.", Toast.LENGTH_SHORT).show();
				iconInfoBox.setVisibility(View.GONE);
			} else {
				mAddrInfoView.setVisibility(View.GONE);
				memoMode = false;
			}
			break;
		case 8:
			// tmX is used as the latitude and tmY as the longitude, so xPos carries the longitude
			// as the other road-view launches do.
			CoordPoint cPoint = mMapView.getCurrentPosition();
			Intent detailInt = new Intent(MapMainActivity.this, DaumRoadviewActivity.class);
			detailInt.putExtra("title", getAddressStr(Double.parseDouble(cPoint.tmX), Double.parseDouble(cPoint.tmY)));
			detailInt.putExtra("xPos", cPoint.tmY);
			detailInt.putExtra("yPos", cPoint.tmX);
			startActivity(detailInt);
			break;
		case 9:
			viewAngleRotate.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		return false;
	}
	
	/**
	 * Central click handler for toolbar, info-box and marker-menu buttons; it acts on the view id.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		int id = v.getId();
		if (id == R.id.map_close_btn) {
			finish();
		} else if (id == R.id.sliding_menu_option_btn) {
			openOptionsMenu();
		} else if (id == R.id.around_jijuk_btn) {
			aroundJijukModeOn = true;
			// The != comparison checks references, so a new string with the same code still counts
			// as a change; the request and box toggle happen only when a selection exists.
			if (jijuckPnu != null && prevJijuckPnu != jijuckPnu) {
				prevJijuckPnu = jijuckPnu;
				new AsyncTaskPNU2Area().execute("A", jijuckPnu, aroundJijukValue);
				mAddrInfoView.toggleShowJijukBox();
			}
		} else if (id == R.id.map_current_position_btn) {
			// Toggles tracking; the button is green when off and orange when on, and API levels
			// below 16 use the older background setter.
			isTrackingMode = !isTrackingMode;
			Button btn = (Button)v;
			if (Build.VERSION.SDK_INT < 16) {
				v.setBackgroundDrawable(getResources().getDrawable(!isTrackingMode ? R.drawable.btn_selected_green : R.drawable.btn_selected_orange));
			} else {
				v.setBackground(getResources().getDrawable(!isTrackingMode ? R.drawable.btn_selected_green : R.drawable.btn_selected_orange));
			}
			if ( isTrackingMode ) {
				setLocListener();
				moveToMyPlace();
			} else {
				mMapView.clearLocationPoiItem();
			}
		} else if (id == R.id.map_jibunsearch_btn) {
			intent.setClass(this, MapJibunSearchActivity.class);
			startActivityForResult(intent, 1);
		} else if (id == R.id.map_magnify_btn) {
			mMapView.zoomIn();
		} else if (id == R.id.map_demagnify_btn) {
			mMapView.zoomOut();
		} else if (id == R.id.map_realty_view_btn) {
			// Mode 0 turns listings on, mode 1 turns them off and clears the markers, and mode 2
			// clears memos and then asks for listings.
			if ( __currentDataViewMode == 0 ) {
				viewRealtyDisplayOption.setVisibility(View.VISIBLE);
				handler.sendEmptyMessage(SELECT_REALTY_DATA_REQUEST);
			} else if ( __currentDataViewMode == 1 ) {
				viewRealtyDisplayOption.setVisibility(View.GONE);
				Button realtyBtn = (Button)v;
				realtyBtn.setEnabled(false);
				realtyBtn.setTag("off");
				realtyBtn.setBackgroundResource(R.drawable.btn_selected_green);
				mMapView.clearRealtyDataList();
				realtyBtn.setEnabled(true);
				__currentDataViewMode = 0;
				Toast.makeText(context, "매물 보기가 비활성화 되었습니다.", Toast.LENGTH_SHORT).show();
			} else if ( __currentDataViewMode == 2 ) {
				__memoBtn.setBackgroundResource(R.drawable.btn_selected_green);
				__memoBtn.setTag("off");
				mMapView.clearMemoDataList();
				viewRealtyDisplayOption.setVisibility(View.VISIBLE);
				handler.sendEmptyMessage(SELECT_REALTY_DATA_REQUEST);
			}
		} else if (id == R.id.map_memo_view_btn) {
			// Mirrors the listing button: 0 turns memos on, 2 turns them off, and 1 clears
			// listings before asking for memos.
			if ( __currentDataViewMode == 0 ) {
				handler.sendEmptyMessage(SELECT_MEMO_DATA_REQUEST);
			} else if ( __currentDataViewMode == 2 ) {
				Button memoBtn = (Button)v;
				memoBtn.setEnabled(false);
				memoBtn.setTag("off");
				memoBtn.setBackgroundResource(R.drawable.btn_selected_green);
				mMapView.clearMemoDataList();
				memoBtn.setEnabled(true);
				__currentDataViewMode = 0;
				Toast.makeText(context, "메모 보기가 비활성화 되었습니다.", Toast.LENGTH_SHORT).show();
			} else if ( __currentDataViewMode == 1 ) {
				__realtyBtn.setBackgroundResource(R.drawable.btn_selected_green);
				__realtyBtn.setTag("off");
				viewRealtyDisplayOption.setVisibility(View.GONE);
				mMapView.clearRealtyDataList();
				handler.sendEmptyMessage(SELECT_MEMO_DATA_REQUEST);
			}
		} else if (id == R.id.arrow_btn_down) {
			// Worked example: with getMoveRange 5 and addY 0, one press down gives addY -5, and
			// the outline for AdjustModePnu is requested again so the lookup applies the new
			// offset.
			addY = addY - mAddrInfoView.getMoveRange();
			if ( aroundJijukModeOn ) {
				new AsyncTaskPNU2Area().execute("A", AdjustModePnu, aroundJijukValue);
			} else {
				new AsyncTaskPNU2JijukInfo().execute(AdjustModePnu);
			}
		} else if (id == R.id.arrow_btn_up) {
			addY = addY + mAddrInfoView.getMoveRange();
			if ( aroundJijukModeOn ) {
				new AsyncTaskPNU2Area().execute("A", AdjustModePnu, aroundJijukValue);
			} else {				
				new AsyncTaskPNU2JijukInfo().execute(AdjustModePnu);
			}
		} else if (id == R.id.arrow_btn_left) {
			addX = addX - mAddrInfoView.getMoveRange();
			if ( aroundJijukModeOn ) {
				new AsyncTaskPNU2Area().execute("A", AdjustModePnu, aroundJijukValue);
			} else {				
				new AsyncTaskPNU2JijukInfo().execute(AdjustModePnu);
			}
		} else if (id == R.id.arrow_btn_right) {
			addX = addX + mAddrInfoView.getMoveRange();
			if ( aroundJijukModeOn ) {
				new AsyncTaskPNU2Area().execute("A", AdjustModePnu, aroundJijukValue);
			} else {				
				new AsyncTaskPNU2JijukInfo().execute(AdjustModePnu);
			}
		} else if (id == R.id.arrow_btn_undo) {
			clearPolygonXY();
		} else if (id == R.id.v_idv_btn) {
			// The tag must be the String "on" or "off"; "on" detaches category 1 and "off"
			// attaches the sample markers, and the other two buttons do the same with categories 2
			// and 5.
			if (v.getTag().equals("on")) {
				mMapView.detachMarkerItems(1);
				v.setTag("off");
				v.setBackgroundResource(R.drawable.v_idv);
			} else if (v.getTag().equals("off")) {
				v.setTag("on");
				v.setBackgroundResource(R.drawable.v_idv_on);
				
				// fixed sample markers
				ArrayList<MarkerItemsData> mineItems =  new ArrayList<MarkerItemsData>();
				MarkerItemsData mineItem = new MarkerItemsData();
				mineItem.setLat(37.561437);
				mineItem.setLng(127.154688);
				mineItem.setTitle("마커 1");
				mineItems.add(mineItem);
				mineItem = new MarkerItemsData();
				mineItem.setLat(37.558962);
				mineItem.setLng(127.155449);
				mineItem.setTitle("마커 2");
				mineItems.add(mineItem);
				mineItem = new MarkerItemsData();
				mineItem.setLat(37.556674);
				mineItem.setLng(127.149173);
				mineItem.setTitle("마커 3");
				mineItems.add(mineItem);
				mineItem = new MarkerItemsData();
				mineItem.setLat(37.562083);
				mineItem.setLng(127.161812);
				mineItem.setTitle("마커 4");
				mineItems.add(mineItem);
				v.setClickable(false);
				mMapView.attachMarkerItems(mineItems, 1) ;
				v.setClickable(true);
			}
		} else if (id == R.id.v_share_btn) {
			if (v.getTag().equals("on")) {
				mMapView.detachMarkerItems(2);
				v.setTag("off");
				v.setBackgroundResource(R.drawable.v_share);
			} else if (v.getTag().equals("off")) {
				v.setTag("on");
				v.setBackgroundResource(R.drawable.v_share_on);
				
				// fixed sample markers
				ArrayList<MarkerItemsData> mineItems =  new ArrayList<MarkerItemsData>();
				MarkerItemsData mineItem = new MarkerItemsData();
				mineItem.setLat(37.558843);
				mineItem.setLng(127.154040);
				mineItem.setTitle("공유매물 1");
				mineItems.add(mineItem);
				mineItem = new MarkerItemsData();
				mineItem.setLat(37.562211);
				mineItem.setLng(127.156261);
				mineItem.setTitle("공유매물 2");
				mineItems.add(mineItem);
				mineItem = new MarkerItemsData();
				mineItem.setLat(37.555152);
				mineItem.setLng(127.150639);
				mineItem.setTitle("공유매물 3");
				mineItems.add(mineItem);
				mineItem = new MarkerItemsData();
				mineItem.setLat(37.560102);
				mineItem.setLng(127.145747);
				mineItem.setTitle("공유매물 4");
				mineItems.add(mineItem);
				v.setClickable(false);
				mMapView.attachMarkerItems(mineItems, 2) ;
				v.setClickable(true);
			}
		} else if (id == R.id.v_memo_btn) {
			if (v.getTag().equals("on")) {
				mMapView.detachMarkerItems(5) ;
				
				v.setTag("off");
				v.setBackgroundResource(R.drawable.v_memo);
			} else if (v.getTag().equals("off")) {
				v.setTag("on");
				v.setBackgroundResource(R.drawable.v_memo_on);
				
				// fixed sample markers
				ArrayList<MarkerItemsData> mineItems =  new ArrayList<MarkerItemsData>();
				MarkerItemsData mineItem = new MarkerItemsData();
				mineItem.setLat(37.552277);
				mineItem.setLng(127.150939);
				mineItem.setTitle("메모 1");
				mineItems.add(mineItem);
				mineItem = new MarkerItemsData();
				mineItem.setLat(37.559115);
				mineItem.setLng(127.160896);
				mineItem.setTitle("메모 2");
				mineItems.add(mineItem);	
				mineItem = new MarkerItemsData();
				mineItem.setLat(37.561820);
				mineItem.setLng(127.155349);
				mineItem.setTitle("메모 3");
				mineItems.add(mineItem);	
				mineItem = new MarkerItemsData();
				mineItem.setLat(37.557873);
				mineItem.setLng(127.153074);
				mineItem.setTitle("메모 4");
				mineItems.add(mineItem);
				v.setClickable(false);
				mMapView.attachMarkerItems(mineItems, 5) ;
				v.setClickable(true);
			}
		}
	}
	
	/**
	 * Resets the offset to zero and redraws the current outline, or the neighbouring parcels in
	 * around mode, without the shift.
	 */
	private void clearPolygonXY() {
		addY = 0;
		addX = 0;
		
		if ( aroundJijukModeOn ) {
			new AsyncTaskPNU2Area().execute("A", AdjustModePnu, aroundJijukValue);
		} else {
			new AsyncTaskPNU2JijukInfo().execute(AdjustModePnu);
		}
	}

	/**
	 * 1004 removes a deleted memo marker, 1006 replaces the listing filter, and any other request
	 * returning -1 is treated as a parcel search result carrying "jibunResultData".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if ( requestCode == 1004 ) {
			if ( intent != null && intent.getIntExtra("deleted", 0) == 1 ) {
				int iMemoSeq = intent.getIntExtra("deletedSeq", 0);
				// A sequence of 0 means none was sent, so nothing is removed.
				if ( iMemoSeq != 0 ) 	{
					mMapView.delMemoDataItem(iMemoSeq);
				}
			}
		} else if ( requestCode == 1005 ) {
			// nothing to do for this request
		}  else if ( requestCode == 1006 ) {
			// The new filter is used from the next listing reply on; markers already shown are not
			// refiltered.
			if ( resultCode == RESULT_OK ) {
				Boolean isOptionChaned = intent.getBooleanExtra("updated", false);
				optSelectedRealtyClass = intent.getStringExtra("selected");
			}
		} else if (resultCode == -1) {
			// Clearing the lock here lets parcel long-presses work again after a search.
			jijukLock = false;
			JibunResultData tempDt = (JibunResultData)intent.getSerializableExtra("jibunResultData");

			GPoint latLng = new GPoint(Double.valueOf(tempDt.getCenterTmX()), Double.valueOf(tempDt.getCenterTmY()));
			GPoint ptTemp = CoordinateTransformation.convert(2, 0, latLng);

			mMapView.setCurrentPosition( ptTemp.getY(), ptTemp.getX(), tempDt.getJubun());
			tm2AddrThread = new Tm2AddrThread(tempDt.getCenterTmX(), tempDt.getCenterTmY());
			if(tm2AddrThread.isAlive()) tm2AddrThread.interrupt();
			tm2AddrThread.start();

			drawMultiPolygon(tempDt.getPolygon() , tempDt.getPolygoncnt() , tempDt.getVertices() , tempDt.getVerticesinfo() , false) ;

			jijukMode = true;
			AdjustModePnu = tempDt.getPnu();
			jijuckPnu = tempDt.getPnu();
			addrTv.setText("주소" +  "   |   " + tempDt.getAddr() + " " + tempDt.getJubun());
			// Worked example: an area string "330" shows as 330.00㎡ and 330 / 3.3 = 100.00;
			// "%,.2f" groups thousands, so 3300 shows as 3,300.00.
			double pValue = Double.valueOf(tempDt.getArea()) / addrConst;
			String ansArea = String.format("%,.2f", Float.valueOf(tempDt.getArea()));
			String ansArea2 = String.format("%,.2f", Double.valueOf(pValue));
			areaTv.setText("면적" +  "   |   " + ansArea + "㎡" + "    약 " + ansArea2 + "평");

			bottomViewMenu.setVisibility(View.GONE);
			mAddrInfoView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * When no fix is known yet, the NullPointerException path asks the network provider for
	 * updates. It then retries every 1000 ms, while tracking is on and the screen is not stopped,
	 * until a last-known fix younger than 60000 ms exists.
	 * An older fix is not used and the retries continue.
	 */
	private void moveToMyPlace() {
		try{	
			// getAddressStr catches its own failure, so with no fix the NullPointerException comes
			// from the next line and leads into the retry path.
			String jibunAddress = getAddressStr();
			mMapView.setCurrentPosition(location.getLatitude(), location.getLongitude(), jibunAddress );
			
			GPoint ptlatlng = new GPoint(location.getLongitude(), location.getLatitude());
			GPoint ptTemp = CoordinateTransformation.convert(0, 2, ptlatlng);
			tm2AddrThread = new Tm2AddrThread(ptTemp.getX(), ptTemp.getY());
			if(tm2AddrThread.isAlive()) tm2AddrThread.stop();
			tm2AddrThread.start();
			
		} catch(NullPointerException e){
			if (!isTrackingMode) return;
			Location last = null ;
			try {
				mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, loclistener);
				last = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}catch(SecurityException se){
			}
			if(last == null){
				mHandler.postDelayed(new Runnable() {
					public void run() {
						moveToMyPlace();
					}
				}, 1000);
				return;
			}
			// Worked example: a fix 30 s old is within the 60000 ms limit and is used at once,
			// while a 90 s old fix is skipped and another try is made after 1000 ms.
			if(System.currentTimeMillis()-last.getTime()<1000*60){
				location = last;
				moveToMyPlace();
			}
			else
				mHandler.postDelayed(new Runnable() {
					public void run() {
						moveToMyPlace();
					}
				}, 1000);
		}
	}
	
	/**
	 * Reverse-geocodes the current fix to one address line with the literal 대한민국 removed and
	 * trimmed, and shows it in a toast; on any exception it returns the default label, and an
	 * empty result keeps that label.
	 */
	private String getAddressStr() {
		String jibunAddress = "현위치";
		Geocoder gcoder = new Geocoder(this, Locale.getDefault());
		List<Address> address = null;

		try {
			address = gcoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
		} catch (Exception e) {
			return jibunAddress;
		}

		if(address.size() > 0){
			jibunAddress = address.get(0).getAddressLine(0).replace("대한민국", "").trim();
			Toast.makeText(this, jibunAddress, Toast.LENGTH_LONG).show();
		}
		return jibunAddress ;
	}
	
	/**
	 * Same lookup for a given latitude and longitude, without the toast.
	 */
	private String getAddressStr(double lat, double lon){
		String jibunAddress = "현위치";
		Geocoder gcoder = new Geocoder(this, Locale.getDefault());
		List<Address> address = null;

		try {
			address = gcoder.getFromLocation(lat, lon, 1);
		} catch (Exception e) {
			return jibunAddress;
		}

		if(address.size() > 0){
			jibunAddress = address.get(0).getAddressLine(0).replace("대한민국", "").trim();
		}
		return jibunAddress ;
	}
	
	/**
	 * Strips the POLYGON wrapper and splits the text into "x y" pairs, turns each TM pair into
	 * latitude and longitude (2 to 0), and draws at most 250 points; a pair with one number is
	 * skipped, while text that is not a number throws to the caller.
	 */
	private void drawPolygon(String p, boolean isAroundMode , boolean isFirst) {
		String str = p.replace("((", "").replace("))", "").replace("POLYGON", "");
		str = str.trim();
		String[] ptList = str.split(",");
		List<WgsPoint> polygonArr = new ArrayList<WgsPoint>();
		for (String aPt : ptList) {
			String[] tmpPt = aPt.trim().split(" ");
			try {
				GPoint latLng = new GPoint(Double.valueOf(tmpPt[0]), Double.valueOf(tmpPt[1]));	
				GPoint ptTemp = null;
				ptTemp = CoordinateTransformation.convert(2, 0, latLng);
				// Worked example: "POLYGON((200000 450000, 200010 450000))" becomes two WgsPoints,
				// each built with the latitude first.
				SLog.i(String.format("GPoint ---> %d, %,.6f : %,.6f", polygonArr.size(), ptTemp.getY(), ptTemp.getX()));
				polygonArr.add(new WgsPoint(ptTemp.getY(), ptTemp.getX()));
				if ( polygonArr.size() >= 250 ) break;
			} catch ( ArrayIndexOutOfBoundsException e ) {
			}
		}
		synchronized (polygonArr) {
			mMapView.drawPolyLines(polygonArr, isAroundMode, isFirst);
		}
	}
	
	/**
	 * verticesInfo lists the point count of each ring, separated by "_"; each ring is cut out of
	 * the point list in order and drawn in chunks of up to 250 points.
	 */
	private void drawMultiPolygon(String polygon, int polygonCnt, int vertices, String verticesInfo, boolean isAroundMode ) {
		String str = polygon.replace("((", "").replace("))", "").replace("POLYGON", "");
		str = str.trim();
		String[] ptList = str.split(",");

		int firstFlag=0, arrIndex=0, arrCount ;
		String pointStr = "" ;
		
		String[] vInfo = verticesInfo.split("_");
		for( String s : vInfo){
			arrCount = Integer.parseInt(s);
			int sPoint = 0;
			// Worked example: verticesInfo "300_5" draws points 0 to 249 with isFirst true, then
			// 250 to 299, then 300 to 304 with isFirst false; in around mode every chunk is drawn
			// with isFirst false.
			for ( int iIdex =  arrIndex ; iIdex < arrIndex + arrCount; iIdex++ ) {
				try {
					if ( pointStr.equals("") ) {
						pointStr = ptList[iIdex];
					} else {
						pointStr = pointStr + ", " + ptList[iIdex];
					}
				} catch ( IndexOutOfBoundsException e ) {
					pointStr = "" + pointStr;
				}
				sPoint++;
				if ( sPoint >= 250 ) {
					if ( isAroundMode ) {
						drawPolygon(pointStr, isAroundMode,false);
					} else {
						if ( firstFlag > 0 ) drawPolygon(pointStr, isAroundMode,false) ;
						else drawPolygon(pointStr, isAroundMode,true) ;
					}
					firstFlag++ ;
					pointStr = "" ;
					sPoint = 0 ;
				}
			}
			
			if ( pointStr.equals("") == false ) {
				if ( isAroundMode ) {
					drawPolygon(pointStr, isAroundMode,false);
				} else {
					if ( firstFlag > 0 ) drawPolygon(pointStr, isAroundMode,false) ;
					else drawPolygon(pointStr, isAroundMode,true) ;
				}
				pointStr = "" ;
				sPoint = 0 ;
			}
			arrIndex += arrCount; 
			
		}
	}
	
	/**
	 * Requests GPS updates every 1000 ms or 1 m through loclistener and shows the settings dialog
	 * unless both GPS and network providers are on; a missing permission is ignored without a
	 * message.
	 */
	private void setLocListener() {
		try {
			mLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setPowerRequirement(Criteria.POWER_HIGH);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setSpeedRequired(false);
			criteria.setCostAllowed(true);
			
			mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, loclistener);
			if ( mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ) {
			} else {
				showLocationDialog();
			}
		} catch(SecurityException se){
		} catch (Exception e) {
			Toast.makeText(this, "GPS NOT FOUND!!!", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Asks whether to open the system location settings; "no" just closes the dialog.
	 */
	private void showLocationDialog() {
		new AlertDialog.Builder(this)
		.setMessage("위치 확인 기능이  비활성화 되어있습니다. 활성화를 위해 설정화면으로 이동하시겠습니까?")
		.setCancelable(false)
		.setTitle("알림")
		.setPositiveButton("예", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);
			}
		}).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		}).show();
	}
	
	/**
	 * Shared by setLocListener and moveToMyPlace, and removed in onStop.
	 */
	private final LocationListener loclistener = new LocationListener() {
		
		// Every fix is stored for moveToMyPlace, and the marker moves only while tracking is on.
		@Override
		public void onLocationChanged(Location loc) {
			SLog.w("onLocationChanged");
			location = loc;
			
			if ( isTrackingMode ) {
				mMapView.setCurrentPosition( loc.getLatitude(), loc.getLongitude(), "현위치" );	
			}
		}
		
		// Turns tracking off when a provider goes away and recolours the position button green.
		@Override
		public void onProviderDisabled(String provider) {
			
			if ( isTrackingMode ) {
				Toast.makeText(MapMainActivity.this, "위치확인 기능이 비 활성화 되어 있습니다.", Toast.LENGTH_SHORT).show();
				Button btn = (Button)findViewById(R.id.map_current_position_btn);
				
				isTrackingMode = !isTrackingMode;
				if (Build.VERSION.SDK_INT < 16) {
					btn.setBackgroundDrawable(getResources().getDrawable(!isTrackingMode ? R.drawable.btn_selected_green : R.drawable.btn_selected_orange));
				} else {
					btn.setBackground(getResources().getDrawable(!isTrackingMode ? R.drawable.btn_selected_green : R.drawable.btn_selected_orange));
				}
			}
		}
		
		@Override
		public void onProviderEnabled(String arg0) {
			if ( isTrackingMode ) {
				Toast.makeText(MapMainActivity.this, "위치확인 기능이 활성화 되었습니다.", Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
		}
		
	};
	
	/**
	 * Message codes read by handler; the request codes start an overlay, and the success, fail and
	 * query codes carry background results.
	 */
	private final int GET_PNU_FROM_TM_COORD = 70, SELECT_REALTY_DATA_COUNT = 80, SELECT_REALTY_DATA_REQUEST = 81, SELECT_REALTY_DATA_SUCCESS = 82, SELECT_REALTY_DATA_FAIL = 83, 
			SELECT_MEMO_DATA_COUNT = 90, SELECT_MEMO_DATA_REQUEST = 91, SELECT_MEMO_DATA_SUCCESS = 92, SELECT_MEMO_DATA_FAIL = 93, DATA_QUERY_FAIL = 99 ;
	
	/**
	 * Divisor for the second area figure, for example 33 / 3.3 = 10.00.
	 */
	private final static double addrConst = 3.3;
	/**
	 * Separate from handler so that onStop can drop only the moveToMyPlace retries with
	 * removeCallbacksAndMessages(null).
	 */
	private final Handler mHandler = new Handler();
	/**
	 * Latitude and longitude of the item last placed from an intent (x longitude, y latitude),
	 * read by the road-view buttons.
	 */
	private GPoint roadviewPos = null ;
	
	/**
	 * Resolves the code passed in from the address-search screen to a TM point with
	 * SelectBCode2TM, then starts an address lookup and moves the map on the main thread.
	 */
	private class BDong2TmThread extends Thread {
		private final String vcBCode;
		private final String METHOD_NAME = "SelectBCode2TM";
		
		public BDong2TmThread(String bTo) {
			super();
			vcBCode = bTo;
		}
		
		/**
		 * The reply goes through Base64, InflaterBreaker decompression and XML parsing, which is
		 * the same pipeline as every other request here; a null reply or failed decompression ends
		 * the thread silently.
		 */
		public void run() {
			String[] params = new String[]{"vcBCode=" + vcBCode};
			String encodingData = wsCall.callData(METHOD_NAME, params, KEY);
			String responseBody = wsCall.callService(encodingData, "/LMR.LandMap.Service/Controllers/LandMapCMMSvc.asmx", true);
			if(responseBody == null) return ;
			byte[] source = Base64.decode(responseBody, Base64.DEFAULT);
			InflaterBreaker _break = new InflaterBreaker();
			byte [] xmlByte = null;
			
			try {
				xmlByte = _break.decompress(source);
			} catch (DataFormatException e1) {
				e1.printStackTrace();
				return;
			}
			// Decoded with the platform default charset, while the area and parcel tasks name
			// UTF-8 explicitly.
			String rtnStr = new String(xmlByte);
			
			// Keeps only the text from the first '<' to the last '>', so bytes before or after the
			// XML are dropped. Text without markup ends the thread.
			int firstIndex = rtnStr.indexOf("<"), lastIndex = rtnStr.lastIndexOf(">")+1;
			if (firstIndex < 0 || lastIndex <= firstIndex) return;
			rtnStr = rtnStr.substring(firstIndex, lastIndex);
			final String dataBody = rtnStr;
			try {
				CoordPoint coordPoint = (CoordPoint) new XMLParserFactory(dataBody).parse(KEY, METHOD_NAME);
				final CoordPoint coord = coordPoint;
				handler.post(new Runnable(){
					@Override
					public void run() {
						tm2AddrThread = new Tm2AddrThread(coord.tmX, coord.tmY);
						tm2AddrThread.start();
						GPoint latLng = new GPoint(Double.valueOf(coord.tmX), Double.valueOf(coord.tmY));
						GPoint ptTemp = CoordinateTransformation.convert(2, 0, latLng);	
						// With a "customer" extra still present the map stays where onInitialized
						// put it; otherwise it is centred on the point with no title.
						if(!mIntent.hasExtra("customer")) mMapView.setCurrentPosition(ptTemp.y, ptTemp.x, null);
					}
				});
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally{
				if ( dialog != null && dialog.isShowing() ) {
					dialog.dismiss();
				}	
			}
		}
	}
	
	/**
	 * Requests the outlines of parcels around a code (parameters cType, vcPNU and nDistance in
	 * that order) and draws each returned outline in around mode.
	 */
	private class AsyncTaskPNU2Area extends AsyncTask<String, String, List<PNU2Area>> {
		private final String METHOD_NAME = "SelectPNU2AreaSelect";

		/**
		 * setToggleClickable is called once here and once in onPostExecute, so the two calls pair
		 * up around the request.
		 */
		protected void onPreExecute() {
			Toast.makeText(MapMainActivity.this, "조건 상태에 따라 다소 시간이 걸릴수 있습니다.", Toast.LENGTH_SHORT).show();
			loadingLayout.setVisibility(View.VISIBLE);
			bottomViewMenu.setToggleClickable();
		}

		@Override
		protected List<PNU2Area> doInBackground(String... params) {
			String[] pList = new String[]{"cType=" + params[0], "vcPNU=" + params[1], "nDistance=" + params[2]};
			String encodingData = wsCall.callData(METHOD_NAME, pList, KEY);
			String responseBody = wsCall.callService(encodingData, "/LMR.LandMap.Service/Controllers/LandMapCMMSvc.asmx", true);
			if (responseBody == null)
				return null;
			byte[] source = Base64.decode(responseBody, Base64.DEFAULT);
			InflaterBreaker _break = new InflaterBreaker();
			byte[] xmlByte = null;

			try {
				xmlByte = _break.decompress(source);
				String rtnStr = new String(xmlByte, "UTF-8");
				int firstIndex = rtnStr.indexOf("<"), lastIndex = rtnStr.lastIndexOf(">") + 1;
				if (firstIndex < 0 || lastIndex <= firstIndex) return null;
				String dataBody = rtnStr.substring(firstIndex, lastIndex);

				List<PNU2Area> list = (ArrayList<PNU2Area>) new XMLParserFactory(dataBody).parse(KEY, METHOD_NAME);
				
				// Each area gets the offset as it is when the background work runs; a later arrow
				// press does not change outlines already being fetched.
				int arrIndex = 0;
				for(PNU2Area pnu2Area : list) {
					pnu2Area.setAddX(addX);
					pnu2Area.setAddY(addY);
					list.set(arrIndex, pnu2Area);					
					arrIndex++;
				}
		
				return list;
			} catch (DataFormatException e1) {
				e1.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<PNU2Area> result) {
			// A null or empty result keeps the old outlines and shows a toast; otherwise all
			// markers and outlines are cleared before drawing.
			if(result == null || result.size() < 1){
				Toast.makeText(MapMainActivity.this, "지적정보를 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
			} else {
				mMapView.clearPoiItem() ;
				mMapView.clearPloygon() ;
				for( PNU2Area pnu2Area : result){
					drawMultiPolygon(pnu2Area.getVcPolygon(), pnu2Area.getPolygoncnt() , pnu2Area.getVertices() , pnu2Area.getVerticesinfo(), true);
				}
			}
			
			bottomViewMenu.setToggleClickable();
			MapMainActivity.this.runOnUiThread(new Runnable() {
				@Override public void run() {
					loadingLayout.setVisibility(View.GONE);
				}
			});
		}

		@Override
		protected void onProgressUpdate(String... values) {
		}
	}
	
	/**
	 * Fetches one parcel's outline and area by code, applies the manual offset, moves the map to
	 * the adjusted centre and fills the info view.
	 */
	private class AsyncTaskPNU2JijukInfo extends AsyncTask<String, String, JibunResultData> {
		private final String METHOD_NAME = "SelectPNU2JijukInfo";
		private String _pnu = null ;

		@Override
		protected void onPreExecute() {
			if(dialog == null || dialog.isShowing()==false){
				dialog = ProgressDialog.show(MapMainActivity.this, "로딩중", "지적정보를 가져오는중입니다.", true);
			}
			
			bottomViewMenu.setToggleClickable();
		}

		/**
		 * Any NullPointerException, such as one from a null service reply, is printed and leaves
		 * result null, which onPostExecute reports as a failure.
		 */
		@Override
		protected JibunResultData doInBackground(String... params) {
			_pnu = params[0];
			String[] pList = new String[]{"vcPNU=" + params[0]};
			JibunResultData result = null;

			try {
				String encodingData = wsCall.callData(METHOD_NAME, pList, KEY);
				String responseBody = wsCall.callService(encodingData, "/LMR.LandMap.Service/Controllers/LandMapCMMSvc.asmx", true);
				byte[] source = Base64.decode(responseBody, Base64.DEFAULT);
				InflaterBreaker _break = new InflaterBreaker();
				byte[] xmlByte = _break.decompress(source);
				
				String rtnStr = new String(xmlByte, "UTF-8");
				int firstIndex = rtnStr.indexOf("<"), lastIndex = rtnStr.lastIndexOf(">") + 1;
				if (firstIndex < 0 || lastIndex <= firstIndex) return null;
				String dataBody = rtnStr.substring(firstIndex, lastIndex);
				
				result = (JibunResultData) new XMLParserFactory(dataBody).parse(KEY, METHOD_NAME);
				if(result == null) return null;
				
				result.setAdjustedXY(addX, addY);
				result.setPnu(_pnu);
				// The real area comes from a separate lookup by parcel code; fillElement prefers
				// it when it is not empty.
				result.setRealArea(TongUtilClass.GET_AREA_FROM_DATA_API_ladfrlList(_pnu));
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (DataFormatException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(JibunResultData result) {			
			// The lock is released before the null check, so both failure and success allow the
			// next long-press.
			jijukLock = false;
			
			if(result == null){
				Toast.makeText(MapMainActivity.this, "지적정보를 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
			} else {				
				GPoint latLng = new GPoint(Double.valueOf(result.getAdjustedCenterX()), Double.valueOf(result.getAdjustedCenterY()));
				GPoint ptTemp = CoordinateTransformation.convert(2, 0, latLng);
				
				mMapView.setCurrentPosition( ptTemp.getY(), ptTemp.getX(), result.getJubun());
				drawMultiPolygon(result.getPolygon() , result.getPolygoncnt() , result.getVertices() , result.getVerticesinfo(), false);
				
				// The address lookup uses the unadjusted centre, while the map marker uses the
				// adjusted one.
				tm2AddrThread = new Tm2AddrThread(result.getCenterTmX(), result.getCenterTmY());
				if(tm2AddrThread.isAlive()){
					SLog.i("tm2AddrThread.interrupt");
					tm2AddrThread.interrupt();
				}
				tm2AddrThread.start();
				
				fillElement(result);
				
				// A "down" tag means the view is collapsed, so clicking it expands it; the info
				// box appears 100 ms later if hidden, and the dialog closes after 500 ms.
				if(jijukViewUpDownBtn.getTag().equals("down")){
					jijukViewUpDownBtn.performClick();
				}
				
				if(mAddrInfoView.isShowInfoBox() == false){
					new Handler().postDelayed(new Runnable() {
						public void run() {
							mAddrInfoView.showInfoBox();
						}
					}, 100);
				}
			}
			new Handler().postDelayed(new Runnable() {
				public void run() {
					if(dialog!=null && dialog.isShowing()){
						dialog.dismiss();
					}
				}
			}, 500);
		}

		/**
		 * Worked example: with no real area and an area of 330, the line reads 약 330.00㎡ and 약
		 * 100.00평; with a real area of 330, the same figures appear without 약.
		 */
		private void fillElement(JibunResultData result) {
			addrTv.setText("주소" +  "   |   " + result.getAddr() + " " + result.getJubun());
			String sjValue = "면적";
			if(result.getRealArea().isEmpty()){
				double pValue = Double.valueOf(result.getArea()) / addrConst;
				String ansArea = String.format("%,.2f", Float.valueOf(result.getArea()));
				String ansArea2 = String.format("%,.2f", Double.valueOf(pValue));
				areaTv.setText(sjValue + "   |  " + "약  " + ansArea + "㎡" + "    약 " + ansArea2 + "평");
			} else {
				double pValue = Double.valueOf(result.getRealArea()) / addrConst;
				String ansArea = String.format("%,.2f", Float.valueOf(result.getRealArea()));
				String ansArea2 = String.format("%,.2f", Double.valueOf(pValue));
				areaTv.setText(sjValue + "   |   " + ansArea + "㎡" + "    " + ansArea2 + "평");
			}
		}
	}
	
	/**
	 * Same address service as Tm2AddrThread, but its result selects the parcel and starts the
	 * outline lookup. A null response or a failed parse only releases the parcel lock.
	 */
	private class Tm2PnuThread extends Thread {
		/**
		 * Coordinates are kept as the strings built from the TM point in onJijukSearch.
		 */
		private final String tmX;
		private final String tmY;
		private final String METHOD_NAME = "SelectTM2Addr";

		public Tm2PnuThread(String tmX, String tmY) {
			super();
			this.tmX = tmX;
			this.tmY = tmY;
		}

		@Override
		public void run() {
			String[] pList = new String[]{"dX=" + tmX, "dY=" + tmY};
			String encodingData = wsCall.callData(METHOD_NAME, pList, KEY);
			String responseBody = wsCall.callService(encodingData, "/LMR.LandMap.Service/Controllers/LandMapCMMSvc.asmx", true);
			if (responseBody == null) {
				releaseJijukLock();
				return;
			}
			// posted makes the finally block release the lock exactly once whenever no outline
			// task was posted, including the early return on missing markup and any exception.
			boolean posted = false;
			byte[] source = Base64.decode(responseBody, Base64.DEFAULT);
			InflaterBreaker _break = new InflaterBreaker();
			byte[] xmlByte = null;

			try {
				xmlByte = _break.decompress(source);
				String rtnStr = new String(xmlByte);
				int firstIndex = rtnStr.indexOf("<"), lastIndex = rtnStr.lastIndexOf(">") + 1;
				if (firstIndex < 0 || lastIndex <= firstIndex) return;
				rtnStr = rtnStr.substring(firstIndex, lastIndex);
				final String dataBody = rtnStr;
				XMLParserFactory xpf = new XMLParserFactory(dataBody);
				final TM2Addr result = (TM2Addr) xpf.parse(KEY, METHOD_NAME);
				if (result != null) {
					// Stored here so that onStop can save the new parcel's names even if the
					// outline lookup fails.
					tm2addr = result;
					handler.post(new Runnable() {
						@Override
						public void run() {
							// jijuckPnu is updated before the outline task starts, so the info
							// buttons already use the new parcel.
							jijuckPnu = result.getPnuCode() ;
							new AsyncTaskPNU2JijukInfo().execute(result.getPnuCode());
						}
					});
					posted = true;
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (DataFormatException e) {
				e.printStackTrace();
			} finally {
				if (!posted) releaseJijukLock();
			}
		}

		/**
		 * Posts the release to the main thread, where the long-press check reads the flag.
		 */
		private void releaseJijukLock() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					jijukLock = false;
				}
			});
		}
	}

	/**
	 * Looks up the address for a TM point and updates the three address buttons, the menu's parcel
	 * tag and, once per long-press, AdjustModePnu.
	 */
	private class Tm2AddrThread extends Thread {
		private final String tmX;
		private final String tmY;
		private final String METHOD_NAME = "SelectTM2Addr";

		/**
		 * Worked example: (200000.5, 450000.0) is sent as dX=200000.5 and dY=450000.0.
		 */
		public Tm2AddrThread(double xPosition, double yPosition) {
			super();
			tmX = String.valueOf(xPosition);
			tmY = String.valueOf(yPosition);
		}
		
		public Tm2AddrThread(String xPosition, String yPosition) {
			super();
			tmX = xPosition;
			tmY = yPosition;
		}

		/**
		 * The broad catch covers a null reply and missing markup, which make Base64 or substring
		 * throw; the buttons keep their old text in that case.
		 */
		@Override
		public void run() {
			String[] pList = new String[]{"dX=" + tmX, "dY=" + tmY};

			try {
				String encodingData = wsCall.callData(METHOD_NAME, pList, KEY);
				String responseBody = wsCall.callService(encodingData, "/LMR.LandMap.Service/Controllers/LandMapCMMSvc.asmx", true);
				byte[] source = Base64.decode(responseBody, Base64.DEFAULT);
				InflaterBreaker _break = new InflaterBreaker();
				byte[] xmlByte = _break.decompress(source);
				String rtnStr = new String(xmlByte);
				int firstIndex = rtnStr.indexOf("<"), lastIndex = rtnStr.lastIndexOf(">") + 1;
				rtnStr = rtnStr.substring(firstIndex, lastIndex);
				final String dataBody = rtnStr;
				XMLParserFactory xpf = new XMLParserFactory(dataBody);
				final TM2Addr result = (TM2Addr) xpf.parse(KEY, METHOD_NAME);
				if (result == null) return;
				tm2addr = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A result without a parcel code sets all three buttons to the 선택 label
						// and leaves the tag and AdjustModePnu unchanged.
						if ( result.getPnuCode() == null ) {
							addr1Btn.setText("선택");
							addr2Btn.setText("선택");
							addr3Btn.setText("선택");
						} else {
							SLog.i("getDong-->" + result.getDong());
							SLog.i("getPnuCode-->" + result.getPnuCode());
							addr1Btn.setText(result.getSido());
							addr2Btn.setText(result.getGugun());
							addr3Btn.setText(result.getDong());
							
							if ( !isSetAdjustPnu ) {
								isSetAdjustPnu = true;
								AdjustModePnu = result.getPnuCode();
							}
							
							mam.setTag(result.getPnuCode());
							SLog.i("pnu--->" +result.getPnuCode());
						}
					}
				});
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Loads the whole account's memos with empty type and keyword filters and reports them through
	 * handler as a memo success or failure.
	 */
	private class AsyncMemoList extends AsyncTask<Void, Void, Boolean> {
		private final String URL_FILE_NAME = "/LMR.Customer.Service/Controllers/CustomerCMMSvc.asmx";
		private final String METHOD_NAME = "SelectMemoList";
		private final String KEY = "CUS";
		private int listCount = 0;
		ArrayList<MemoListData> _memoDataList = null;
		
		@Override
		protected void onPostExecute(Boolean isSuccess) {
			super.onPostExecute(isSuccess);
			if ( isSuccess && _memoDataList != null ) {
				Message msg = new Message();
				msg.what = SELECT_MEMO_DATA_SUCCESS;
				msg.obj = _memoDataList;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(SELECT_MEMO_DATA_FAIL);
			}
		}
		
		/**
		 * The parser returns a map whose "listSize" holds the count and "memoList" holds the list;
		 * a missing key makes the Integer unboxing throw NullPointerException, which counts as a
		 * failure.
		 */
		private void loadMemoList() throws NullPointerException, DataFormatException, XmlPullParserException, IOException {
			String accSeq = "iAccountSeq=" +  wsCall.getAccount().getMasterCode();
			String memoType = "cMemoType=";
			String keyword = "vcKeyword=";
			
			String[] paramList = new String[]{accSeq, memoType, keyword};
			String encodingData = wsCall.callData(METHOD_NAME, paramList, KEY);
			String responseBody = wsCall.callService(encodingData, URL_FILE_NAME, false);
			byte[] source = Base64.decode(responseBody, Base64.DEFAULT);
			InflaterBreaker _break = new InflaterBreaker();
			byte[] xmlByte = _break.decompress(source);
			String rtnStr = new String(xmlByte);
			int firstIndex = rtnStr.indexOf("<"), lastIndex = rtnStr.lastIndexOf(">")+1;
			if (firstIndex < 0 || lastIndex <= firstIndex) throw new IOException("no markup");
			rtnStr = rtnStr.substring(firstIndex, lastIndex);
			// A doubled leading bracket loses one character, for example "<<Root>" becomes
			// "<Root>".
			if(rtnStr.substring(0,2).equals("<<")) {
				rtnStr = rtnStr.substring( 1 );
			}
			final String dataBody = rtnStr;
			
			@SuppressWarnings("unchecked")
			HashMap<String, Object> resultSet = (HashMap<String, Object>) new XMLParserFactory(dataBody).parse(KEY, METHOD_NAME);
			listCount = (Integer)resultSet.get("listSize");
			_memoDataList = (ArrayList<MemoListData>)resultSet.get("memoList");
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				loadMemoList();
				return true;
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (DataFormatException e1) {
				e1.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}
	}
	
	/**
	 * Loads memos inside a rectangle text (vcMBR) with the given iSRID and retries on failure.
	 */
	private class AsyncMemoMBRList extends AsyncTask<Void, Void, Boolean> {
		private final String URL_FILE_NAME = "/LMR.Customer.Service/Controllers/CustomerCMMSvc.asmx";
		private final String METHOD_NAME = "SelectMemoMBRList";
		private final String KEY = "CUS";
		private int listCount = 0;
		ArrayList<MemoListData> _memoDataList = null;
		
		private String _vcMBR;
		private int _srid, _calledCnt ;
		
		public AsyncMemoMBRList(String vcMBR, int srid, int calledCnt) {
			_vcMBR = vcMBR; _srid = srid; _calledCnt = calledCnt;
		}
		
		@Override
		protected void onPostExecute(Boolean isSuccess) {
			super.onPostExecute(isSuccess);
			if ( isSuccess && _memoDataList != null ) {
				Message msg = new Message();
				msg.what = SELECT_MEMO_DATA_SUCCESS;
				msg.obj = _memoDataList;
				handler.sendMessage(msg);
			} else {
				// Worked example: attempts run with calledCnt 0, 1 and 2; only the third failure
				// sends SELECT_MEMO_DATA_FAIL.
				if ( _calledCnt < 2 ) {
					new AsyncMemoMBRList(_vcMBR, _srid, ++_calledCnt).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					handler.sendEmptyMessage(SELECT_MEMO_DATA_FAIL);
				}
			}
		}
		
		/**
		 * Same pipeline as the full memo list, but the parser returns the list itself.
		 */
		private void loadMemoList() throws NullPointerException, DataFormatException, XmlPullParserException, IOException {
			String accSeq = "iAccountSeq=" +  wsCall.getAccount().getMasterCode();
			String mbr = "vcMBR=" + _vcMBR;
			String sRid = "iSRID=" + _srid;
			
			String[] paramList = new String[]{accSeq, mbr, sRid};
			String encodingData = wsCall.callData(METHOD_NAME, paramList, KEY);
			String responseBody = wsCall.callService(encodingData, URL_FILE_NAME, false);
			byte[] source = Base64.decode(responseBody, Base64.DEFAULT);
			InflaterBreaker _break = new InflaterBreaker();
			byte[] xmlByte = _break.decompress(source);
			String rtnStr = new String(xmlByte);
			int firstIndex = rtnStr.indexOf("<"), lastIndex = rtnStr.lastIndexOf(">")+1;
			if (firstIndex < 0 || lastIndex <= firstIndex) throw new IOException("no markup");
			rtnStr = rtnStr.substring(firstIndex, lastIndex);
			if(rtnStr.substring(0,2).equals("<<")) {
				rtnStr = rtnStr.substring( 1 );
			}
			final String dataBody = rtnStr;
			
			_memoDataList = (ArrayList<MemoListData>)new XMLParserFactory(dataBody).parse(KEY, METHOD_NAME);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				loadMemoList();
				return true;
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (DataFormatException e1) {
				e1.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	/**
	 * Listing counterpart of AsyncMemoMBRList, calling the realty service; the parsed list goes
	 * into the activity field __realtyMapDataList, which later tasks overwrite.
	 */
	private class AsyncRealtyMBRList extends AsyncTask<Void, Void, Boolean> {
		private final String METHOD_NAME = "SelectLocSaleMBRListMob";
		private final String KEY = "LOC";
		private String _vcMBR;
		private int _srid, _calledCnt ;
		
		public AsyncRealtyMBRList(String vcMBR, int srid, int calledCnt) {
			_vcMBR = vcMBR; _srid = srid; _calledCnt = calledCnt;
		}
		
		@Override
		protected void onPostExecute(Boolean isSuccess) {
			super.onPostExecute(isSuccess);
			// Success needs both a true result and a non-null shared list, and the handler
			// receives that shared list as its message object.
			if ( isSuccess && __realtyMapDataList != null ) {
				Message msg = new Message();
				msg.what = SELECT_REALTY_DATA_SUCCESS;
				msg.obj = __realtyMapDataList;
				handler.sendMessage(msg);
			} else {
				if ( _calledCnt < 2 ) {
					new AsyncRealtyMBRList(_vcMBR, _srid, ++_calledCnt).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					handler.sendEmptyMessage(SELECT_REALTY_DATA_FAIL);
				}
			}
		}
		
		private void loadRealtyList() throws NullPointerException, DataFormatException, XmlPullParserException, IOException {
			String iMstAcctSeq = "iMstAcctSeq=" +  wsCall.getAccount().getMasterCode();
			String mbr = "vcMBR=" + _vcMBR;
			String sRid = "iSRID=" + _srid;
			
			String[] paramList = new String[]{iMstAcctSeq, mbr, sRid};
			String encodingData = wsCall.callData(METHOD_NAME, paramList, KEY);
			String responseBody = wsCall.callService(encodingData, "/Tong.Realty.Service/Controllers/RealtyCMMSvc.asmx", false);
			byte[] source = Base64.decode(responseBody, Base64.DEFAULT);
			InflaterBreaker _break = new InflaterBreaker();
			byte[] xmlByte = _break.decompress(source);
			String rtnStr = new String(xmlByte);
			int firstIndex = rtnStr.indexOf("<"), lastIndex = rtnStr.lastIndexOf(">")+1;
			if (firstIndex < 0 || lastIndex <= firstIndex) throw new IOException("no markup");
			rtnStr = rtnStr.substring(firstIndex, lastIndex);
			
			// Only a "<<" within the first five characters is collapsed, and only its first
			// occurrence.
			if(rtnStr.substring(0,5).contains("<<")){
				rtnStr = rtnStr.replaceFirst("<<", "<");
			}
			
			XMLParserFactory factory = new XMLParserFactory(rtnStr);
			__realtyMapDataList = (ArrayList<RealtyMapData>) factory.parse(KEY, METHOD_NAME);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				loadRealtyList();
				return true;
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (DataFormatException e1) {
				e1.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}
	}
	
	/**
	 * Requests page 1 of up to 20000 listings with empty class, state, trade, area and keyword
	 * filters, and posts the list under the listing success code.
	 */
	private class AsyncRealtyList extends AsyncTask<Void, Void, Boolean> {
		private final String METHOD_NAME = "SelectLocalApartListMob";
		private final String KEY = "LOC";
		private int listCount = 0;
		private ArrayList<RealtyListData> realtyList;
		
		@Override
		protected void onPostExecute(Boolean isSuccess) {
			super.onPostExecute(isSuccess);
			if ( isSuccess && realtyList != null ) {
				Message msg = new Message();
				msg.what = SELECT_REALTY_DATA_SUCCESS;
				msg.obj = realtyList;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(SELECT_REALTY_DATA_FAIL);
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		/**
		 * The parser returns a map whose "count" holds the total and "list" holds the rows.
		 */
		private void loadRealtyList() throws NullPointerException, DataFormatException, XmlPullParserException, IOException {
			String iCurrentPage = "iCurrentPage=1";
			String iItemsPerPage = "iItemsPerPage=20000";
			String iMstAcctSeq = "iMstAcctSeq=" +  wsCall.getAccount().getMasterCode();
			String cRletBTpCd = "cRletBTpCd=";//class display cd 
			String vcPubStateTpCd = "vcPubStateTpCd=";
			String vcTradeTpCd = "vcTradeTpCd=";
			String cAreaSidoCD = "cAreaSidoCD=", cAreaSigunguCD = "cAreaSigunguCD=", vcLawSecCD = "vcLawSecCD=",vcKeyword = "vcKeyword=";
			
			String[] paramList = new String[]{iCurrentPage, iItemsPerPage, iMstAcctSeq, cRletBTpCd, vcPubStateTpCd, vcTradeTpCd, cAreaSidoCD, cAreaSigunguCD, vcLawSecCD, vcKeyword};
			String encodingData = wsCall.callData(METHOD_NAME, paramList, KEY);
			String responseBody = wsCall.callService(encodingData, "/Tong.Realty.Service/Controllers/RealtyCMMSvc.asmx", false);
			byte[] source = Base64.decode(responseBody, Base64.DEFAULT);
			InflaterBreaker _break = new InflaterBreaker();
			byte[] xmlByte = _break.decompress(source);
			String rtnStr = new String(xmlByte);
			int firstIndex = rtnStr.indexOf("<"), lastIndex = rtnStr.lastIndexOf(">")+1;
			if (firstIndex < 0 || lastIndex <= firstIndex) throw new IOException("no markup");
			rtnStr = rtnStr.substring(firstIndex, lastIndex);
			
			if(rtnStr.substring(0,5).contains("<<")){
				rtnStr = rtnStr.replaceFirst("<<", "<");
			}
			
			XMLParserFactory factory = new XMLParserFactory( rtnStr);
			HashMap<String, Object> map = (HashMap<String, Object>) factory.parse(KEY, METHOD_NAME);
			listCount = (Integer)map.get("count");
			realtyList = (ArrayList<RealtyListData>)map.get("list");
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				loadRealtyList();
				return true;
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (DataFormatException e1) {
				e1.printStackTrace();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}
	}
	
	/**
	 * Address lookup for listing registration: SelectTM2Addr_V02 returns the administrative codes
	 * and lot number for a TM point.
	 */
	private class Tm2AddressV02Thread extends Thread {
		private final String tmX, tmY;
		private final String METHOD_NAME = "SelectTM2Addr_V02";
		
		public Tm2AddressV02Thread(double xPosition, double yPosition) {
			super();
			tmX = String.valueOf(xPosition);
			tmY = String.valueOf(yPosition);
		}
		
		public Tm2AddressV02Thread(String xPosition, String yPosition) {
			super();
			tmX = xPosition;
			tmY = yPosition;
		}
		
		/**
		 * A parsed result is sent as GET_PNU_FROM_TM_COORD and a null one as DATA_QUERY_FAIL;
		 * exceptions send nothing, and the progress dialog then closes on its 5000 ms timer.
		 */
		@Override
		public void run() {
			String[] pList = new String[]{"dX=" + tmX, "dY=" + tmY};
			try {
				String encodingData = wsCall.callData(METHOD_NAME, pList, "MAP");
				String responseBody = wsCall.callService(encodingData, "/LMR.LandMap.Service/Controllers/LandMapCMMSvc.asmx", true);
				byte[] source = Base64.decode(responseBody, Base64.DEFAULT);
				InflaterBreaker _break = new InflaterBreaker();
				byte[] xmlByte = _break.decompress(source);
				String rtnStr = new String(xmlByte);
				int firstIndex = rtnStr.indexOf("<"), lastIndex = rtnStr.lastIndexOf(">") + 1;
				rtnStr = rtnStr.substring(firstIndex, lastIndex);
				final String dataBody = rtnStr;
				XMLParserFactory xpf = new XMLParserFactory(dataBody);
				HBCodeData hbCode = (HBCodeData) xpf.parse("MAP", "SelectTM2Addr_V02");
				if (hbCode != null) {
					Message msg = new Message();
					msg.what = GET_PNU_FROM_TM_COORD;
					msg.obj = hbCode;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(DATA_QUERY_FAIL);
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns false so the long click is not consumed.
	 */
	@Override
	public boolean onLongClick(View v) {
		return false;
	}

	/**
	 * Linear search of the last listing list by sale number; it returns "" when nothing matches,
	 * and the list must not be null.
	 */
	private String getRealtyItemTitle(int iLocSellNo) {
		for ( int iIdex = 0 ; iIdex < __realtyMapDataList.size() ; iIdex++ ) {			
			RealtyMapData rdata = __realtyMapDataList.get(iIdex);
			if ( rdata.getiLocSellNo() == iLocSellNo ) {
				return rdata.getVcTitle();
			}
		}
		return "";
	}
	
	/**
	 * Worked example: a sale-number list "101,205" gives a dialog titled with [2] and two entries
	 * named by getRealtyItemTitle; an entry that is not an integer throws NumberFormatException
	 * before the dialog opens.
	 */
	private void showSpinnerSelDailog(RealtyMapData realtyData) {
		String[] dlgItem = realtyData.getVcLocSellNoList().split(",");
		String[] itemStr = new String[dlgItem.length];
		int iLocSellNo[] = new int[dlgItem.length];
		
		for ( int iIdex = 0 ; iIdex < dlgItem.length ; iIdex++ ) {
			iLocSellNo[iIdex] = Integer.parseInt(dlgItem[iIdex]);
			itemStr[iIdex] = String.format("%s", getRealtyItemTitle(iLocSellNo[iIdex]));
		}
		
		new AlertDialog.Builder(context)
			.setTitle(String.format("매물 선택 [%d]", dlgItem.length))
	        .setSingleChoiceItems(itemStr, -1, new DialogInterface.OnClickListener() {
	            // Choosing an entry only closes the dialog; this handler and the cancel button
	            // both clear __showingDialog so that balloons can open the chooser again.
	            public void onClick(DialogInterface dialog, int item) {
	            	dialog.dismiss();
	            	__showingDialog = false;
	            }
	        })
	        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					__showingDialog = false;
				}
			})
	        .create().show();
	}
}
