/*
 * Holds app-wide state for the Android app (account, device details, banners and popups, community
 * board categories, the main tab adapter and side-menu items) and builds and sends the SOAP
 * requests that other screens use. A request is made in two steps on the same thread: callData,
 * callData_RStyle or callUploadData_RStyle builds the envelope text and records the method name in
 * a per-thread slot, then callService posts that text and pulls out the `<method>Result` element,
 * or callServiceResultPlain returns the whole response body. Both senders read the recorded name
 * for the SOAPAction header and return null if no name was recorded on that thread. The
 * callWebService overloads are a separate path that builds and sends a call through ksoap2 against
 * one fixed endpoint. onCreate lifts StrictMode thread limits so these blocking calls can run on
 * any thread, starts the image loader, and gathers device details once.
 */
package kr.co.selmevik.sejongtong.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.apart.MainActivityAptFragment;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.coupon.MainActivityCouponAndEventFragment;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.CallOutListDataApart;
import kr.co.selmevik.sejongtong.data.CallOutListDataDrone;
import kr.co.selmevik.sejongtong.data.CallOutListDataStore;
import kr.co.selmevik.sejongtong.data.CommunityCategoryData;
import kr.co.selmevik.sejongtong.data.DeviceInfoData;
import kr.co.selmevik.sejongtong.data.ListBannerData;
import kr.co.selmevik.sejongtong.data.MenuCategoryData;
import kr.co.selmevik.sejongtong.data.TemporaryMemberListData;
import kr.co.selmevik.sejongtong.delivery.MainActivityDeliveryFoodFragment;
import kr.co.selmevik.sejongtong.drone.MainActivityDroneFragment;
import kr.co.selmevik.sejongtong.food.MainActivityFoodStoreFragment;
import kr.co.selmevik.sejongtong.home.LinkMenuEventListener;
import kr.co.selmevik.sejongtong.home.MainActivityHomeFragmentV2;
import kr.co.selmevik.sejongtong.land.MainActivityLandFragment;
import kr.co.selmevik.sejongtong.sanga.MainActivitySangaFragment;
import kr.co.selmevik.sejongtong.store.MainActivityStoreFragment;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Registered as the Application, so one instance is shared by every activity and fragment; most
 * fields are plain references that screens set and read later, with no locking.
 */
public class WebServiceCall extends Application {
	public static final String SERVER_IP_LANDMAPR = "maps.service.example";
	public static final int SERVER_PORT_LANDMAPR = 80; 
	public static final String SERVER_IP_TONG = "main.service.example";
	public static final int SERVER_PORT_TONG = 80;
	
	public static final String SERVER_IP = "mobile.service.example";
	public static final int SERVER_PORT = 80;
	
	public static final String USER_ID = "SYSTEM";
	public static final String CONN_TYPE_KEY = "RELEASE";
	  
	public static final String NAMESPACE_LANDMAPR = "http://maps.service.example/";
	public static final String NAMESPACE_TONG = "http://main.service.example/";
	public static final String NAMESPACE = "http://mobile.service.example/";
	public static final String SVC_CHARSET = "UTF-8";
	/**
	 * A single static retry counter shared by callService, callServiceResultPlain and every
	 * thread; a success or a final give-up sets it back to 0.
	 */
	public static int reloadCount = 0;
	
	private String _regGCMId;
	 
	/**
	 * Appended to the recorded method name to find the result element, e.g. "GetList" gives
	 * "GetListResult".
	 */
	public static final String METHOD_RESPONSE_SUFFIX = "Result";
	/**
	 * Milliseconds, used for both the connect and the read timeout of each HTTP attempt, so one
	 * attempt can wait up to about 50 s for each.
	 */
	public static final int MAX_TIMEOUT = 50000;
	private TemporaryMemberListData managerOnlyTemporaryMemberList = null;
	private AccountData accountData = null;
	private DeviceInfoData deviceInfoData = null;
	// Each thread keeps the method of its own callData, so calls running at the same time read their own <Method>Result.
	private final ThreadLocal<String> methodName = new ThreadLocal<String>();
	private String nameSpace = null;
	private boolean _gcmIDUpdated = false;
	
	private MainActivity.Adapter mFragmentMenuAdapter = null;
	private LinkMenuEventListener linkMenuEventListener = null;
	
	private TabLayout tabLayout = null;
	   
	public double mGPSXPos = 0, mGPSYPos = 0;
	public boolean gpsNotReady = false;
	public boolean gpsOn = false;
	public Object mSavedObject = null;
   
	private ListBannerData listBannerAndPopup = null;
	
	private CallOutListDataApart callOutListDataApart = null;
	private CallOutListDataStore callOutListDataStore = null;
	private CallOutListDataDrone callOutListDataDrone = null;
	
	private ArrayList<CommunityCategoryData> _bbsCategoryList = null;
	
	MenuItem loginStateMenu = null, realtyMemberStateMenu = null, realtyMemberRealtyMenu = null, realtyMemberManagerMenu = null, realtyMemberListMenu = null;
	private ImageView caption_bar_realty_menu_icon = null;
	 
	 
	/**
	 * Runs before any activity, so the image loader and deviceInfoData are ready when the first
	 * screen asks for them.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// permitAll removes the thread policy's checks, so a blocking network call made on the
		// main thread does not throw NetworkOnMainThreadException.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		 
		 // ImageLoader must be initialised once before any getInstance() use; this sets three
		 // loader threads below normal priority, a 1.5 MB memory cache, a 50 MB disk cache and
		 // MD5-named cache files, and keeps only one size of each image in memory.
		 ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		 .threadPoolSize(3)
		 .threadPriority(Thread.NORM_PRIORITY - 2)
		 .memoryCacheSize(1500000) // 1.5 Mb
		 .diskCacheSize(50 * 1024 * 1024) // 50 Mb
		 .denyCacheImageMultipleSizesInMemory()
		 .discCacheFileNameGenerator(new Md5FileNameGenerator())
		 .build();
		 
		 ImageLoader.getInstance().init(config);
		 
		// Filled once at start-up; deviceInfoData stays null if the telephony service is
		// unavailable, and later getters such as getGoogleFCMToken depend on it.
		setMobileDeviceInfoData();
	}
	 
	public ListBannerData getListBannerAndPopup() {
		return listBannerAndPopup;
	}

	public CallOutListDataDrone getCallOutListDataDrone() {
		return callOutListDataDrone;
	}

	public void setCallOutListDataDrone(CallOutListDataDrone callOutListDataDrone) {
		this.callOutListDataDrone = callOutListDataDrone;
	}

	public CallOutListDataApart getCallOutListDataApart() {
		return callOutListDataApart;
	}

	public void setCallOutListDataApart(CallOutListDataApart callOutListDataApart) {
		this.callOutListDataApart = callOutListDataApart;
	}

	public CallOutListDataStore getCallOutListDataStore() {
		return callOutListDataStore;
	}

	public void setCallOutListDataStore(CallOutListDataStore callOutListDataStore) {
		this.callOutListDataStore = callOutListDataStore;
	}

	/**
	 * Passing null clears the data, after which the three banner/popup list getters return null;
	 * only a non-null value gets initPreference with the given context.
	 */
	public void setListBannerAndPopup(ListBannerData listBannerAndPopup, Context context) {
		this.listBannerAndPopup = listBannerAndPopup;
		
		if(listBannerAndPopup != null)
			this.listBannerAndPopup.initPreference(context);
	}

	public ArrayList<CommunityCategoryData> getBBSCategoryList() {
		return _bbsCategoryList;
	}

	/**
	 * All board lookups below scan _bbsCategoryList directly, so setBBSCategoryList must have been
	 * called first; the first entry matching both boardNo and keyData decides, and no match gives
	 * false.
	 */
	public Boolean checkAdminOnlyCommunityCategory(Integer boardNo, String keyData) {
		boolean _res = false;
		for(int i = 0 ; i < _bbsCategoryList.size() ; i++) {
			if(_bbsCategoryList.get(i).getBoardNo() == boardNo && _bbsCategoryList.get(i).getKeyData().equals(keyData)) {
				_res = _bbsCategoryList.get(i).getBoardType().equals("1");
				break;
			}
		}
		
		return _res;
	}
	
	/**
	 * Same lookup as the admin check, but true only when the matching entry's board type is "2".
	 */
	public Boolean checkAnonymousCommunityCategory(Integer boardNo, String keyData) {
		boolean _res = false;
		for(int i = 0 ; i < _bbsCategoryList.size() ; i++) {
			if(_bbsCategoryList.get(i).getBoardNo() == boardNo && _bbsCategoryList.get(i).getKeyData().equals(keyData)) {
				_res = _bbsCategoryList.get(i).getBoardType().equals("2");
				break;
			}
		}
		
		return _res;
	}

	/**
	 * Same lookup again, true only for board type "3".
	 */
	public Boolean checkChargeOnlyCommunityCategory(Integer boardNo, String keyData) {
		boolean _res = false;
		for(int i = 0 ; i < _bbsCategoryList.size() ; i++) {
			if(_bbsCategoryList.get(i).getBoardNo() == boardNo && _bbsCategoryList.get(i).getKeyData().equals(keyData)) {
				_res = _bbsCategoryList.get(i).getBoardType().equals("3");
				break;
			}
		}
		
		return _res;
	}

	/**
	 * Returns the matching entry's comment flag as is; an unknown board/key pair gives false.
	 */
	public Boolean checkCommentYNCommunityCategory(Integer boardNo, String keyData) {
		boolean _res = false;
		for(int i = 0 ; i < _bbsCategoryList.size() ; i++) {
			if(_bbsCategoryList.get(i).getBoardNo() == boardNo && _bbsCategoryList.get(i).getKeyData().equals(keyData)) {
				_res = _bbsCategoryList.get(i).getCommentYN();
				break;
			}
		}
		
		return _res;
	}
  
	/**
	 * Falls back to "0" when no entry matches both boardNo and keyData.
	 */
	public String getCommunityBoardType(Integer boardNo, String keyData) {
		String _res = "0"; 
		for(int i = 0 ; i < _bbsCategoryList.size() ; i++) {
			if(_bbsCategoryList.get(i).getBoardNo() == boardNo && _bbsCategoryList.get(i).getKeyData().equals(keyData)) {
					_res = _bbsCategoryList.get(i).getBoardType();
				break;
			}
		}

		return _res;
	}
	
	/**
	 * A member type of "A" is granted without looking at the list; any other type needs the
	 * matching board entry to list the member's sequence number, and a missing board also denies.
	 */
	public Boolean checkStandAloneBoardPrivilege(Integer boardNo, String keyData, String memberType, int memberSeq) {
		Boolean _res = true;
		
		if(!memberType.equals("A")) {
			String _memberSeq = String.valueOf(memberSeq);
			boolean notFound = true;
			for(int i = 0 ; i < _bbsCategoryList.size() ; i++) {
				if(_bbsCategoryList.get(i).getBoardNo() == boardNo && _bbsCategoryList.get(i).getKeyData().equals(keyData)) {
					// Matches the number only as a whole run of digits: for memberSeq 12,
					// "3,12,40" matches but "112,5" and "120" do not, because a digit directly
					// before or after 12 breaks the match.
					if(_bbsCategoryList.get(i).getMemberSeq().matches("(?s).*(^|\\D)" + _memberSeq + "(\\D|$).*")) {
						notFound = false;
						_res = true;
					} 
					
					break;
				}
			}
			
			// notFound stays true both when no board matches and when the board matches but the
			// number is absent, so either case returns false.
			if(notFound)
				_res = false;
		}
		
		return _res;
	}
	
	/**
	 * Returns null when no entry matches, so callers must check before use.
	 */
	public CommunityCategoryData getCommunityCategoryItem(Integer boardNo, String keyData) {
		CommunityCategoryData _item = null;
		
		for(int i = 0 ; i < _bbsCategoryList.size() ; i++) {
			if(_bbsCategoryList.get(i).getBoardNo() == boardNo && _bbsCategoryList.get(i).getKeyData().equals(keyData)) {
				_item = _bbsCategoryList.get(i);
				break;
			}
		}
		
		return _item;
	}
	
	/**
	 * With targetString "B" the result holds at most the single entry matching board and key; for
	 * any other value keyData is ignored and every entry of that board is returned in list order.
	 */
	public ArrayList<CommunityCategoryData> getCommunityCategoryList(String targetString, Integer boardNo, String keyData) {
		ArrayList<CommunityCategoryData> _retData = new ArrayList<CommunityCategoryData>();
		
		for(int i = 0 ; i < _bbsCategoryList.size() ; i++) {
			if(_bbsCategoryList.get(i).getBoardNo() == boardNo) {
				if(targetString.equals("B")) {
					if(_bbsCategoryList.get(i).getKeyData().equals(keyData)) {
						_retData.add(_bbsCategoryList.get(i));
						break;
					}
				} else {
					_retData.add(_bbsCategoryList.get(i));
				}
			}
		}
		
		return _retData;
	}

	public void setBBSCategoryList(ArrayList<CommunityCategoryData> bbsCategoryList) {
		_bbsCategoryList = bbsCategoryList;
	}

	/**
	 * The three banner/popup getters return null until setListBannerAndPopup receives data, and
	 * hand back the list held inside that object.
	 */
	public ArrayList<ListBannerData.ListBannerDataItem> getListBannerList() {
		if(listBannerAndPopup == null)
		 return null;
		
		return listBannerAndPopup.listBannerList;
	}

	public ArrayList<ListBannerData.ListBannerDataItem> getMapBannerList() {
		if(listBannerAndPopup == null)
			return null;
		
		return listBannerAndPopup.mapBannerList;
	}

	public ArrayList<ListBannerData.PopupDataItem> getPopupDataList() {
		if(listBannerAndPopup == null)
			return null;
		
		return listBannerAndPopup.popupDataList;
	}

	public void setLinkMenuEventListener(LinkMenuEventListener linkMenuEventListener) {
		this.linkMenuEventListener = linkMenuEventListener;
	}

	public LinkMenuEventListener getLinkMenuEventListener() {
		return linkMenuEventListener;
	}

	/**
	 * Maps the selected icon label to a tab title by keyword, testing keywords in this order so
	 * the first one found wins, then reports whether the tab adapter currently has a page with
	 * that title.
	 */
	public boolean checkIconMenuShowing(String iconSelected) {
		boolean check = true;
		String menuTitleName = "";
			
		if(iconSelected.indexOf("아파트") >= 0) {
			menuTitleName = "아파트/매물";
		} else if(iconSelected.indexOf("상가") >= 0) {
			menuTitleName = "상가정보";
		} else if(iconSelected.indexOf("생활") >= 0) {
			menuTitleName = "생활정보";
		} else if(iconSelected.indexOf("할인") >= 0) {
			menuTitleName = "할인정보";
		} else if(iconSelected.indexOf("맛집") >= 0) {
			menuTitleName = "맛집";
		} else if(iconSelected.indexOf("배달") >= 0) {
			menuTitleName = "배달";
		} else if(iconSelected.indexOf("부동산") >= 0) {
			menuTitleName = "부동산브리핑";
		} else if(iconSelected.indexOf("토지") >= 0) {
			menuTitleName = "토지";
		} else {
			// A label with none of the keywords is treated as showing, so unknown icons are never
			// hidden.
			return check;
		}
		
		// Needs setFragmentMenuAdapter to have been called; a known label with no matching tab
		// title returns false.
		check = false;
		for(int i = 0 ; i < mFragmentMenuAdapter.getCount() ; i++) {
			if(mFragmentMenuAdapter.getPageTitle(i).equals(menuTitleName)) {
				check = true;
				break;
			}
		}
		
		return check;
	}

	public MainActivity.Adapter getFragmentMenuAdapter() {
		return mFragmentMenuAdapter;
	}

	public void setFragmentMenuAdapter(MainActivity.Adapter mAdapter) {
		mFragmentMenuAdapter = mAdapter;
	}

	public void setMainFragmentTabLayout(TabLayout mainTablayout) {
		tabLayout = mainTablayout;
	}

	/**
	 * Needs setMainFragmentTabLayout first; TabLayout.getTabAt returns null for an index outside
	 * the current tab count.
	 */
	public void setMainFragmentMenuTabSelect(int i) {
		tabLayout.getTabAt(i).select();
	}

	public void setFragmentMenuUpate(boolean beforeInit) {
		// Before MainActivity exists (a login that the start asks for) there are no tabs to mark.
		if(mFragmentMenuAdapter != null)
			mFragmentMenuAdapter.setLoginStatus(beforeInit);
	}

	/**
	 * Rebuilds the main tabs from the server's category list: the adapter is emptied, then one
	 * fragment per type "0" entry is added in list order, passing the link listener to the
	 * fragments that take it.
	 */
	public void resetFragmentMenu(List<MenuCategoryData> menuCategoryList) {
		mFragmentMenuAdapter.clearFragment();
		
		for(int i = 0 ; i < menuCategoryList.size() ; i++) {
			// Entries of other types, and type "0" names not listed in the switch, add no tab.
			if(menuCategoryList.get(i).getType().equals("0")) {		
				switch(menuCategoryList.get(i).getCategoryName()) {
					case "아파트/매물":
						MainActivityAptFragment f1 = new MainActivityAptFragment(); 
						mFragmentMenuAdapter.addFragment(f1, "아파트/매물");
						
						break;
					case "상가정보":
						MainActivitySangaFragment f2 = new MainActivitySangaFragment();
						mFragmentMenuAdapter.addFragment(f2, "상가정보");
						
						break;
					case "생활정보":
						MainActivityStoreFragment f3 = new MainActivityStoreFragment();
						f3.SetParam(linkMenuEventListener);
						mFragmentMenuAdapter.addFragment(f3, "생활정보");
						
						break;
					case "할인정보":
						MainActivityCouponAndEventFragment f4 = new MainActivityCouponAndEventFragment();
						f4.SetParam(linkMenuEventListener);
						mFragmentMenuAdapter.addFragment(f4, "할인정보");
						
						break;
					case "맛집":
						MainActivityFoodStoreFragment f5 = new MainActivityFoodStoreFragment();
						f5.SetParam(linkMenuEventListener);
						mFragmentMenuAdapter.addFragment(f5, "맛집");
						
						break;
					case "배달":
						MainActivityDeliveryFoodFragment f6 = new MainActivityDeliveryFoodFragment();
						f6.SetParam(linkMenuEventListener);
						mFragmentMenuAdapter.addFragment(f6, "배달");
						
						break;
					case "부동산브리핑":
						MainActivityDroneFragment f7 = new MainActivityDroneFragment();
						f7.SetParam(linkMenuEventListener); 
						mFragmentMenuAdapter.addFragment(f7, "부동산브리핑");
						
						break;
					case "토지":
						MainActivityLandFragment f8 = new MainActivityLandFragment();
						f8.SetParam(linkMenuEventListener);
						mFragmentMenuAdapter.addFragment(f8, "토지");
						
						break;
					case "HOME":
						MainActivityHomeFragmentV2 home = new MainActivityHomeFragmentV2();
						mFragmentMenuAdapter.addFragment(home, "HOME");
						home.SetParam(linkMenuEventListener);
						
						break;
				} 
			}
		}
		
		// Marks the tabs with the current login state before notifyDataSetChanged, so the tab
		// views built by that refresh show it.
		setFragmentMenuUpate(true);
		mFragmentMenuAdapter.notifyDataSetChanged();
		
		// The check uses the size of menuCategoryList, not how many tabs were added, before
		// selecting the first tab.
		if(menuCategoryList.size() > 0)
			this.setMainFragmentMenuTabSelect(0);
	}
	
	/**
	 * Fills a new DeviceInfoData from the telephony and Wi-Fi services; when reading the phone
	 * number or device id fails, it switches to a Wi-Fi-only record built from the system serial
	 * number.
	 */
	public void setMobileDeviceInfoData() {
        Boolean isError = false;
		
        try {
        	
            TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            
            // Nothing is recorded when the telephony service is absent, leaving deviceInfoData
            // null.
            if (telManager != null) {
            	deviceInfoData = new DeviceInfoData();
            	
            	deviceInfoData.setOsVersion(android.os.Build.VERSION.RELEASE);
            	
        		try {
        			// A "+82" country prefix becomes a leading 0, e.g. "+821012345678" becomes
        			// "01012345678"; a null number throws here and is caught below, which routes
        			// the device to the Wi-Fi-only branch.
        			deviceInfoData.setDeviceCallNo(telManager.getLine1Number().replace("+82", "0"));

		        	// On API 29 and above the IMEI field holds ANDROID_ID; below that it holds the
		        	// telephony device id.
		        	if (Build.VERSION.SDK_INT >= 29) {
						//API 29 이상에서는 ANDROID_ID를 사용한다
						deviceInfoData.setDeviceIMEI(Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
					}
					else
						deviceInfoData.setDeviceIMEI(telManager.getDeviceId());
        		} catch(SecurityException se) {
        			isError = true;
            	} catch (Exception ex) {
            		isError = true;
            	}	
        		
        		// Any failure above, a missing permission included, overwrites the call number and
        		// IMEI with Wi-Fi-only values.
        		if(isError) {
        			deviceInfoData.setDeviceCallNo("WIFI전용기기");
            		
	        		try {
	        			// Reads ro.serialno through reflection on
	        			// android.os.SystemProperties.get(key, default), with "unknown" as the
	        			// default.
	        			Class<?> c = Class.forName("android.os.SystemProperties");
	                	Method get = c.getMethod("get", String.class, String.class);
	                	String serialNo = (String)(get.invoke(c, "ro.serialno", "unknown" ));
	        			deviceInfoData.setDeviceIMEI("osSeralNo-" + serialNo);
	        			// A serial of "abc" gives "WIFI-abc"; the default "unknown" is stripped,
	        			// giving "WIFI-".
	        			deviceInfoData.setDeviceCallNo(String.format("WIFI-%s", serialNo).replace("unknown", ""));
	            	} catch (Exception ex) {
	            		deviceInfoData.setDeviceIMEI("확인안됨");
	        			deviceInfoData.setDeviceCallNo(String.format("WIFI-%s", ""));
	            	}	
        		}
            	
		        // On API 29 and above the USIM serial field copies the IMEI field (ANDROID_ID or a
		        // Wi-Fi-only value) instead of reading the SIM.
		        if (Build.VERSION.SDK_INT >= 29) {
					deviceInfoData.setUsimSericalNo(deviceInfoData.getDeviceIMEI());
				}
				else
					deviceInfoData.setUsimSericalNo(telManager.getSimSerialNumber());

            	deviceInfoData.setNetworkOpName(telManager.getNetworkOperatorName());
            	deviceInfoData.setSimOpName(telManager.getSimOperatorName());
         
            	WifiManager wm = (WifiManager)getSystemService(WIFI_SERVICE); 
            	// getIpAddress returns 0 when Wi-Fi has no address, in which case the network
            	// interfaces are scanned instead.
            	int ip = wm.getConnectionInfo().getIpAddress();

            	if(ip == 0) {
            		deviceInfoData.setIPAddress(GetDeviceipMobileData());
            	} else {           
            		deviceInfoData.setIPAddress(String.format("%d.%d.%d.%d", (ip & 0xff),
                       (ip >> 8 & 0xff),
                       (ip >> 16 & 0xff),
                       (ip >> 24 & 0xff)));
            	}
            	
            	//Version 정보 추가
            	PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            	// Stores the integer versionCode of this package, not its version name.
            	deviceInfoData.setAppVersonNo(pInfo.versionCode);
            }
        } catch (SecurityException se) {
        	// A failure at this level only logs, so deviceInfoData may be left partly filled.
        	SLog.e("WEBSERVICECALL:setMobileDeviceInfoData:SecurityException    " + se.getMessage());
        } catch (Exception ex) { 
        	SLog.e("WEBSERVICECALL:setMobileDeviceInfoData:Exception    " + ex.getMessage());
        }
	}
 
	/**
	 * Returns the first non-loopback address without a ':' (an IPv4 address) in interface
	 * enumeration order.
	 */
	public String GetDeviceipMobileData(){ 
		try { 
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) { 
				NetworkInterface networkinterface = en.nextElement(); 
				for (Enumeration<InetAddress> enumIpAddr = networkinterface.getInetAddresses(); enumIpAddr.hasMoreElements();) { 
					InetAddress inetAddress = enumIpAddr.nextElement(); 
					if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().toString().indexOf(":") < 0 ) { 
						String ip = inetAddress.getHostAddress().toString(); 
						return ip; 
					} 
				} 
			} 
		} catch (Exception ex) { 

		} 

		// Reached when no such address exists or any exception is thrown during the scan.
		return ""; 
	}
	
	public DeviceInfoData getMobileDeviceInfoData() {
		return deviceInfoData;
	}
	
	/**
	 * Throws if deviceInfoData was never created in setMobileDeviceInfoData; the setter below has
	 * the same precondition.
	 */
	public String getGoogleFCMToken() {
		return deviceInfoData.getGoogleFCMToken();
	}

	public void setGoogleFCMToken(String googleFCMToken) {
		deviceInfoData.setGoogleFCMToken(googleFCMToken);
	}
	
	public void setLoginResultData(AccountData aData) {
		accountData = aData;
	}
	
	public void setLeftLoginOptionMenu(MenuItem menuItem) {
		loginStateMenu = menuItem;
	}
	
	public void setLeftRealtyMemberOptionMenu(MenuItem menuItem) {
		realtyMemberStateMenu = menuItem;
	}
	
	public void setLeftRealtyMemberRealtyMenu(MenuItem menuItem) {
		realtyMemberRealtyMenu = menuItem;
	}
	
	public void setLeftRealtyMemberManagerMenu(MenuItem menuItem) {
		realtyMemberManagerMenu = menuItem;
	}
	
	public void setLeftRealtyMemberListMenu(MenuItem menuItem) {
		realtyMemberListMenu = menuItem;
	}

	public void setCaptionbarRealtyMenuIcon(ImageView icon) {
		caption_bar_realty_menu_icon = icon;
	}

	/**
	 * Updates the side-menu title and item visibility from accountData; it does nothing until the
	 * login menu item is set, and then needs accountData and all four realty menu items to be set
	 * as well.
	 */
	public void setLeftLoginOptionMenuStateChange() {
		if(loginStateMenu != null) {
			 
			// accountData must be non-null here; getAccount or setLoginResultData provides it.
			if(accountData.isLogin()) {
				loginStateMenu.setTitle("로그아웃 하기 (" + accountData.getNickName() + ")");
				if(accountData.isRealtyMenuAccessable()) {
					realtyMemberStateMenu.setVisible(false);
					realtyMemberRealtyMenu.setVisible(true);
					
					// Among realty-access accounts, only role "104" sees the manager item.
					if(accountData.getRoleID().equals("104")) {
						realtyMemberManagerMenu.setVisible(true);
					} else {
						realtyMemberManagerMenu.setVisible(false);
					}
					
					realtyMemberListMenu.setVisible(true);
				} else {
					realtyMemberStateMenu.setVisible(true);
					realtyMemberRealtyMenu.setVisible(false);
					realtyMemberManagerMenu.setVisible(false);
					
					// Accounts without realty access still see the list item when their role is
					// "101".
					if(accountData.getRoleID().equals("101")) {
						realtyMemberListMenu.setVisible(true);
					} else {
						realtyMemberListMenu.setVisible(false);
					}
					 
				}
				
				if(caption_bar_realty_menu_icon != null) {
					// The caption-bar icon follows the same two rules: realty access or role "101"
					// shows it, and anything else hides it without freeing its layout space.
					if(accountData.isRealtyMenuAccessable() || accountData.getRoleID().equals("101")) {
						caption_bar_realty_menu_icon.setVisibility(View.VISIBLE);
					} else {
						caption_bar_realty_menu_icon.setVisibility(View.INVISIBLE);
					}
				}
				
			} else {
				loginStateMenu.setTitle("로그인 하기");
				realtyMemberStateMenu.setVisible(false);
				realtyMemberRealtyMenu.setVisible(false);
				realtyMemberManagerMenu.setVisible(false);
				realtyMemberListMenu.setVisible(false);
				
				if(caption_bar_realty_menu_icon != null)
					caption_bar_realty_menu_icon.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public TemporaryMemberListData getManagerOnlyTemporaryMemberList() {
		return managerOnlyTemporaryMemberList;
	}
	
	public void setManagerOnlyTemporaryMemberList(TemporaryMemberListData cData) {
		managerOnlyTemporaryMemberList = cData;
	}
	 
	/**
	 * Creates an empty AccountData on first use so callers never get null.
	 */
	public AccountData getAccount() {
		if(accountData == null) {
			getSharedPreferences("ilmsoft", Context.MODE_PRIVATE);
			accountData = new AccountData();
		}
	
		return accountData;	
	}
	  
	public String getRegisteredGoogleCloudMessagingID() {
		return this._regGCMId;
	}

	public void setRegisteredGoogleCloudMessagingID(String _regGCMId) {
		this._regGCMId = _regGCMId;
	}
	
	public boolean getGCMIDUpdated() {
		return this._gcmIDUpdated;
	}

	public void setGCMIDUpdated(boolean _gcmIDUpdated) {
		this._gcmIDUpdated = _gcmIDUpdated;
	}
	
	/**
	 * Sends one call through ksoap2 to the fixed endpoint, with the tempuri namespace and a
	 * SOAPAction of the tempuri URL plus the method name, and returns the raw response XML.
	 */
	public String callWebService(String methodName, String param[]) {
		String responseXml = null;
		SoapSerializationEnvelope envelope;
		HttpTransportSE _httpTransport;
		
		try {
			SoapObject request = new SoapObject("http://tempuri.org/", methodName);

			if(param != null && param.length > 0) { 
				for(String paramItem : param) {
					// Splits at the first '=', so "q=a=b" sends property q with value "a=b"; items
					// without '=' are skipped.
					int separatorIndex = paramItem.indexOf("=");
					if(separatorIndex >= 0) {
						request.addProperty(paramItem.substring(0, separatorIndex), paramItem.substring(separatorIndex + 1));
					}
				}
			}

			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			// dotNet makes ksoap2 write the request in the form .NET services expect, with element
			// names qualified by the request namespace.
			envelope.dotNet = true;
			envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
			_httpTransport = new HttpTransportSE("http://mobile.service.example/API/Common/WebService/wsMobileTong.asmx");			
			// ksoap2 fills responseDump only when debug is on, and that dump is what this method
			// returns.
			_httpTransport.debug = true;
			_httpTransport.call("http://tempuri.org/" + methodName, envelope);
	
			responseXml = _httpTransport.responseDump;
		} catch (Exception e) {
			// Any failure, network or SOAP fault, is printed and the method returns null.
			e.printStackTrace();
		}

		return responseXml;
	}
	
	/**
	 * Same as the overload above, but the parameters become children of an element named
	 * innerMethodName, nested inside the method element.
	 */
	public String callWebService(String methodName, String innerMethodName, String param[]) {		
		String responseXml = null;
		SoapSerializationEnvelope envelope;
		HttpTransportSE _httpTransport;
		
		try {
			SoapObject request = new SoapObject("http://tempuri.org/", methodName);
			SoapObject request2 = new SoapObject("http://tempuri.org/", innerMethodName);

			if(param != null && param.length > 0) { 
				for(String paramItem : param) {
					int separatorIndex = paramItem.indexOf("=");

					if(separatorIndex >= 0) {
						request2.addProperty(paramItem.substring(0, separatorIndex), paramItem.substring(separatorIndex + 1));
					}
				}
			}
			
			// Produces `<methodName><innerMethodName>params</innerMethodName></methodName>` in the
			// body.
			request.addSoapObject(request2);

			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(request);
			envelope.dotNet = true;
			envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
			// implicitTypes stops ksoap2 from writing xsi:type attributes on the values.
			envelope.implicitTypes = true;
			_httpTransport = new HttpTransportSE("http://mobile.service.example/API/Common/WebService/wsMobileTong.asmx");
			_httpTransport.debug = true;
			_httpTransport.call("http://tempuri.org/" + methodName, envelope);
	
			responseXml = _httpTransport.responseDump;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return responseXml;
	}
	
	/**
	 * Returns the text that directly follows the first start tag named after this thread's
	 * recorded method plus "Result", or null if no such tag appears.
	 */
	private String parseResponseXml(String responseXml)
	throws XmlPullParserException, IOException {
		  
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		String outValue = "";

		parser.setInput(new StringReader(responseXml));

		factory.setNamespaceAware(true);

		// Starting from -1 makes the first pass just advance the parser to its first event.
		int eventType = -1;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String name = parser.getName();
			
				// For method "GetList" this stops at `<GetListResult>` and returns the text right
				// after it.
				if (name.equals(this.methodName.get() + METHOD_RESPONSE_SUFFIX)) {
					parser.next();
					outValue = parser.getText();
					return outValue;
				}
			}

			eventType = parser.next();
		}

		return null;
	}
	
	/**
	 * Replaces '&' first so the '&' in entities added afterwards is not escaped again: "a<b&c"
	 * becomes "a&lt;b&amp;c".
	 */
	private static String escapeXmlText(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * 여러개의 필드에 대한 파라메터 String 배열을 가지고 SOAP메시지를 만듬.
	 */
	public String callData(String methodName, String[] param, String connStringKey) {
		
		// Must run on the thread that later calls callService or callServiceResultPlain, because
		// both read the method name from this per-thread slot.
		this.methodName.set(methodName);
 
		StringBuffer request = new StringBuffer();
		
		
		request.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?> \n");
		request.append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n");
		request.append("  <soap:Header>\n");
		
		// Always uses NAMESPACE_LANDMAPR for the header and the method element, so the result
		// pairs with callService(..., true), whose SOAPAction uses the same namespace.
		request.append("    <AuthenticationHeader xmlns=\"" + NAMESPACE_LANDMAPR + "\">  \n");
		request.append("      <UserID>" + USER_ID + "</UserID>\n");
	  	request.append("      <ConnTypeKey>" + CONN_TYPE_KEY + "</ConnTypeKey>\n");
	  	request.append("      <ConnStringKey>" + connStringKey + "</ConnStringKey>\n");
	  	request.append("    </AuthenticationHeader>\n");

		request.append("  </soap:Header>\n");
	 	request.append(" <soap:Body> \n");
	 	request.append("  <" + methodName + " xmlns=\"" + NAMESPACE_LANDMAPR + "\">  \n");

		if(param != null && param.length > 0) {
		    for(String paramItem : param) { 
		    	// A limit of 2 splits at the first '=' only: "memo=a=b" gives key memo and value
		    	// "a=b", and "flag" gives key flag with an empty value.
		    	String[] keyValuePair = paramItem.split("=", 2);

				String key = keyValuePair[0];
				String value = "";
		    	
				try {
					value = keyValuePair.length > 1 ? keyValuePair[1] : "";					
				} catch(IndexOutOfBoundsException iobe) {
					SLog.e("WEBSERVICECALL:callData:IndexOutOfBoundsException    " + iobe.getMessage());
					value = "";
				}

				// Only values are escaped; keys are written as element names exactly as given.
				value = escapeXmlText(value);
				
				request.append("<");
				request.append(key);
				request.append(">");
				request.append(value);
				request.append("</");
				request.append(key);
				request.append("> \n");
		    }
		}
	 	
	 	request.append("        </" + methodName + "> \n");		
	 	request.append("    </soap:Body>  \n");		
	 	request.append("</soap:Envelope> \n");		

		return request.toString();
	}
	
	/**
	 * Same envelope as callData, but the namespace of the header and method element is chosen by
	 * isLandmapr; pass the same flag to callService so the SOAPAction namespace matches.
	 */
	public String callData_RStyle(String methodName, String[] param, String connStringKey, boolean isLandmapr) {
		
		this.methodName.set(methodName);
		String nameSpace = isLandmapr ? NAMESPACE_LANDMAPR : NAMESPACE_TONG;
		
		StringBuffer request = new StringBuffer();
		
		
		request.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?> \n");
		request.append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n");
		request.append("  <soap:Header>\n");
		
		request.append("    <AuthenticationHeader xmlns=\"" + nameSpace + "\">  \n");
		request.append("      <UserID>" + USER_ID + "</UserID>\n");
	  	request.append("      <ConnTypeKey>" + CONN_TYPE_KEY + "</ConnTypeKey>\n");
	  	request.append("      <ConnStringKey>" + connStringKey + "</ConnStringKey>\n");
	  	request.append("    </AuthenticationHeader>\n");

		request.append("  </soap:Header>\n");
	 	request.append(" <soap:Body> \n");
	 	request.append("  <" + methodName + " xmlns=\"" + nameSpace + "\">  \n");

		if(param != null && param.length > 0) {
		    for(String paramItem : param) {
		    	String keyValuePair[] = paramItem.split("=", 2);
				String key = keyValuePair[0];
				String value = "";
		    	try {
		    		value = keyValuePair.length > 1 ? keyValuePair[1] : "";		    		
		    	} catch(IndexOutOfBoundsException iobe) {
					SLog.e("WEBSERVICECALL:callData:IndexOutOfBoundsException    " + iobe.getMessage());
					value = "";
		    	}
		    		
		    	value = escapeXmlText(value);
				request.append("<");
				request.append(key);
				request.append(">");
				request.append(value);
				request.append("</");
				request.append(key);
				request.append("> \n");
		    }
		}
	 	
	 	request.append("        </" + methodName + "> \n");		
	 	request.append("    </soap:Body>  \n");		
	 	request.append("</soap:Envelope> \n");		

		return request.toString();
	}
		 
	/**
	 * Posts a prepared envelope and returns the text of the `<method>Result` element, retrying on
	 * I/O failures; a non-200 status or any other failure returns null.
	 */
	public String callService(String msg, String serviceRelUrl, boolean isLandmapr) {
		String responseXml = null;
		
		// No method recorded on this thread means no callData-style builder ran first, so nothing
		// is sent.
		if (methodName.get() == null) {
			return null;
		}
	
		HttpURLConnection conn = null;
		URL url;
		
		Writer outputWriter = null;         
		OutputStream outputStream = null;
		InputStream inputStream = null;
		ByteArrayOutputStream _result = null;
		
		try {
			// isLandmapr picks the host; the body's own namespace was chosen when the envelope was
			// built.
			if(isLandmapr)
				url = new URL("http", SERVER_IP_LANDMAPR, SERVER_PORT_LANDMAPR, serviceRelUrl);
			else
				url = new URL("http", SERVER_IP_TONG, SERVER_PORT_TONG, serviceRelUrl);
			
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setConnectTimeout(MAX_TIMEOUT);
			conn.setReadTimeout(MAX_TIMEOUT);
			conn.setRequestMethod("POST");
			// The byte count and the writer below both use the platform default charset, which on
			// Android is UTF-8, matching the declared content type.
			conn.setRequestProperty("Content-Length", String.valueOf(msg.getBytes().length));
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		  
			// SOAPAction is the chosen namespace plus the recorded method name, e.g.
			// NAMESPACE_TONG + "GetList".
			if(isLandmapr)
				conn.setRequestProperty("SOAPAction", NAMESPACE_LANDMAPR + this.methodName.get());
			else
				conn.setRequestProperty("SOAPAction", NAMESPACE_TONG + this.methodName.get());
			
			outputStream = conn.getOutputStream();
			outputWriter = new OutputStreamWriter(outputStream);
			outputWriter.write(msg);
			outputWriter.flush();
			// The request body must be complete and closed before getResponseCode sends the
			// request and waits for the reply.
			outputWriter.close();
  
			int status = conn.getResponseCode();
			// A non-200 status, which is also how a SOAP fault arrives, returns null; the error
			// stream is opened only so the finally block closes it.
			if (status != HttpURLConnection.HTTP_OK) {
				String error = conn.getResponseMessage();
				String message = String.valueOf(conn.getResponseCode());
				
				inputStream = conn.getErrorStream();
			}
			// Normal response
			else {
				inputStream = conn.getInputStream();
				
				_result = new ByteArrayOutputStream();
				int ax;
				// Copies the body one byte at a time until -1, then decodes it all as UTF-8, so
				// multi-byte characters are never split.
				while ((ax = inputStream.read()) != -1) {
					_result.write(ax);
				}
				
				byte[] abc = _result.toByteArray();
				 
				// A success resets the shared retry counter, so later failures get their full set
				// of retries again.
				reloadCount = 0;
				responseXml = parseResponseXml(new String(abc, SVC_CHARSET));
			}
		} catch (MalformedURLException e) {
  	    	e.printStackTrace();
		} catch (IOException e) {
  	    	e.printStackTrace();
        	 
  	    	// IOExceptions are retried after a 500 ms pause; with a failure every time, the
  	    	// counter runs 0 to 5, which is six attempts in all before null is returned.
  	    	if(reloadCount < 5) {
  	    		try {
  	    			Thread.sleep(500);
  	    	 	} catch (InterruptedException e1) {
  	    	 		e1.printStackTrace();
  	    	 	}

  	    		reloadCount++;
  	    		// The retry repeats the whole POST recursively; its own finally closes its
  	    		// streams, and this frame's finally closes this attempt's.
  	    		responseXml = callService(msg, serviceRelUrl, isLandmapr);
  	    	} else {
  	    		// Giving up resets the counter so the next call starts fresh.
  	    		reloadCount = 0;
  	    	}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each stream is closed separately, and close errors are ignored, so one failed close
			// does not keep the others open.
			if (outputWriter != null) {
				try {
					outputWriter.close();
				} catch (IOException ex) {
					// Nothing to do
				}
			}
	
			if (_result != null) {
				try {
					_result.close();
				} catch (IOException ex) {
				// Nothing to do
				}
			}

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ex) {
				// Nothing to do
				}
			}
		 
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException ex) {
					// Nothing to do
				}
			}
		}
		  
		return responseXml;
	}
	
	/**
	 * Posts the envelope like callService but returns the whole decoded response body, without
	 * looking for a result element.
	 */
	public String callServiceResultPlain(String msg, String serviceRelUrl, boolean isLandmapr) {
		String responseXml = null;
		
		if (methodName.get() == null) {
			return null;
		}
	
		HttpURLConnection conn = null;
		URL url;
		
		Writer outputWriter = null;         
		OutputStream outputStream = null;
		InputStream inputStream = null;
		ByteArrayOutputStream _result = null;
		
		try {
			if(isLandmapr)
				url = new URL("http", SERVER_IP_LANDMAPR, SERVER_PORT_LANDMAPR, serviceRelUrl);
			else
				url = new URL("http", SERVER_IP_TONG, SERVER_PORT_TONG, serviceRelUrl);
			
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setConnectTimeout(MAX_TIMEOUT);
			conn.setReadTimeout(MAX_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Length", String.valueOf(msg.getBytes().length));
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			
			// The SOAPAction always uses NAMESPACE_TONG, while the host still follows isLandmapr.
			conn.setRequestProperty("SOAPAction", NAMESPACE_TONG + this.methodName.get());  
			  
			outputStream = conn.getOutputStream();
			outputWriter = new OutputStreamWriter(outputStream);
			outputWriter.write(msg);
			outputWriter.flush();
			outputWriter.close();
	
			// There is no status check: HttpURLConnection.getInputStream throws an IOException for
			// 4xx/5xx replies, which sends those replies to the retry path below.
			inputStream = conn.getInputStream();
			_result = new ByteArrayOutputStream();
			int ax;
			while ((ax = inputStream.read()) != -1) {
				_result.write(ax);
			}
		
			byte[] abc = _result.toByteArray();

			reloadCount = 0;
			// The raw UTF-8 text of the full response, envelope included.
			responseXml = new String(abc, SVC_CHARSET);
		} catch (MalformedURLException e) {
  	    	e.printStackTrace();
		} catch (IOException e) {
  	    	e.printStackTrace();
        	 
  	    	// Same retry rule as callService (six attempts at most), sharing the same static
  	    	// counter.
  	    	if(reloadCount < 5) {
  	    		try {
  	    			Thread.sleep(500);
  	    	 	} catch (InterruptedException e1) {
  	    	 		e1.printStackTrace();
  	    	 	}

  	    		reloadCount++;
  	    		responseXml = callServiceResultPlain(msg, serviceRelUrl, isLandmapr);
  	    	} else {
  	    		reloadCount = 0;
  	    	}
		} finally {
			if (outputWriter != null) {
				try {
					outputWriter.close();
				} catch (IOException ex) {
				// Nothing to do
				}
			}
	
			if (_result != null) {
				try {
					_result.close();
				} catch (IOException ex) {
				// Nothing to do
				}
			}

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ex) {
				// Nothing to do
				}
			}
		 
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException ex) {
				// Nothing to do
				}
			}
		}
	  
		return responseXml;
	}
	
	/**
	 * Builds an envelope in NAMESPACE_TONG whose parameters are wrapped in a fileToAdd element;
	 * send it with callService or callServiceResultPlain with isLandmapr false so the host and
	 * SOAPAction match.
	 */
	public String callUploadData_RStyle(String methodName, String[] param, String connStringKey) {
	    this.methodName.set(methodName);
	
	    StringBuffer request = new StringBuffer();
	
	    request.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?> \n");
	    request.append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
	    request.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n");
	    request.append("  <soap:Header>\n");
	 
	    request.append("    <AuthenticationHeader xmlns=\"" + NAMESPACE_TONG + "\">  \n");
	    request.append("      <UserID>" + USER_ID + "</UserID>\n");
	    request.append("      <ConnTypeKey>" + CONN_TYPE_KEY + "</ConnTypeKey>\n");
	    request.append("      <ConnStringKey>" + connStringKey + "</ConnStringKey>\n");
	    request.append("    </AuthenticationHeader>\n");
	 
	    request.append("  </soap:Header>\n");
	    request.append(" <soap:Body> \n");
	    request.append("  <" + methodName + " xmlns=\"" + NAMESPACE_TONG + "\">  \n");
	    // Every parameter becomes a child of fileToAdd rather than of the method element itself.
	    request.append(" \t <fileToAdd>\n");
	 
	    if(param != null && param.length > 0) {
	        for(String paramItem : param) {            
	            // A limit of -1 keeps trailing empty pieces so that '=' padding survives the
	            // rejoin below: "data=ab==" splits into "data", "ab", "", "" and is rebuilt as
	            // "ab==".
	            String[] keyValuePair = paramItem.split("=", -1);
	
	            String key = keyValuePair[0];
	            String value = "";
	
	            try {
	                value = keyValuePair[1];
	
	                // '=' 이 값에 포함된 경우 나머지 조각을 이어 붙인다
	                if(keyValuePair.length > 2) {
	                    for(int i = 2; i < keyValuePair.length; i++) {
	                        value += "=" + keyValuePair[i];
	                    }
	                }
	            } catch(IndexOutOfBoundsException iobe) {
	                // An item with no '=' has no second piece, so it is sent as an empty element.
	                value = "";
	            }
	
	            value = escapeXmlText(value);
	 
	            request.append("<");
	            request.append(key);
	            request.append(">");
	            request.append(value); 
	            request.append("</");
	            request.append(key);
	            request.append("> \n");
	        }
	    }
	    
	    request.append(" \t\t\t </fileToAdd>\n");
	    request.append("        </" + methodName + "> \n");     
	    request.append("    </soap:Body>  \n");      
	    request.append("</soap:Envelope> \n");      
	
	    return request.toString();
	
	}
}
