/*
 * Runs the app's launch sequence. It checks five runtime permissions and collects device data into
 * the shared WebServiceCall application object. It then checks connectivity, asks the server for
 * the current version and loads banner and popup settings. Finally it opens MainActivity, or
 * AccountLoginActivity first when login is required. Each step after the version request advances
 * by a message sent to the field handler: the version task posts one of four version codes,
 * success or failure starts the banner task, and that task's completion chooses the next screen.
 * Loading starts at the end of onCreate when every permission is already held, otherwise two
 * seconds after the permission result arrives.
 */
package kr.co.selmevik.sejongtong;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.iid.FirebaseInstanceId;

import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.DeviceInfoData;
import kr.co.selmevik.sejongtong.data.ListBannerData;
import kr.co.selmevik.sejongtong.data.VersionData;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;

public class IntroActivity extends Activity {

	private static final String TAG = IntroActivity.class.getSimpleName();
	/**
	 * The application object cast to WebServiceCall, assigned in onCreate before
	 * checkAndroidMPermission runs; that method and onRequestPermissionsResult both depend on this
	 * assignment having happened.
	 */
	private WebServiceCall ws = null;
	/**
	 * True while a permission request may be pending; onCreate starts loading by itself only when
	 * this ends up false.
	 */
	private boolean bWait;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1004 matches the request code used when LOGIN_REQUIRED opens AccountLoginActivity; the
		// outcome is read from the shared account's login state, not from resultCode or data.
		if (requestCode == 1004) {
			boolean ret = false;
			ret = ((WebServiceCall) getApplicationContext()).getAccount().isLogin();
			if (ret) {
				SLog.toServer2(getApplicationContext(), "인트로", "통메인시작", "view", "세종통 시작", "", "");
				startActivity(new Intent(getBaseContext(), MainActivity.class));
				finish();
			} else {
				SLog.toServer2(getApplicationContext(), "인트로", "로그인", "click", "로그인취소", "", "");
				Toast.makeText(getBaseContext(), "로그인이 되지 않아 앱을 종료합니다.", Toast.LENGTH_SHORT).show();
				// Finishing is deferred one second through LOGIN_CANCELD, so the toast appears
				// before the screen closes.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						handler.sendEmptyMessage(LOGIN_CANCELD);
					}
				}, 1000);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		
		try {
			ws = (WebServiceCall) getApplicationContext();
			// Both branches do the same thing: mark loading as waiting and run the permission
			// check, which either requests permissions or, when all are held, collects device info
			// immediately.
			if (ws.getMobileDeviceInfoData() == null)
			{
				bWait = true;
				checkAndroidMPermission();
			}
			else
			{
				bWait = true;
				checkAndroidMPermission();
			}
			
			// When all five permissions are already granted, no dialog is shown and loading starts
			// right here. Otherwise it starts only from onRequestPermissionsResult through
			// startLoading.
			if (ContextCompat.checkSelfPermission(
					this,
					Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(
					this,
					Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(
					this,
					Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(
					this,
					Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(
					this,
					Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				bWait = false;
			}
			
			// Any exception in this block is swallowed, so bWait keeps whatever value it last
			// received and the token may not be stored.
			String token = FirebaseInstanceId.getInstance().getToken();
			ws.setGoogleFCMToken(token);
			
		} catch (Exception e) {
		}
		
		if (!bWait)
		{
			Boolean ret = true;
			
			// Code 1 shows a Wi-Fi toast and code 2 a mobile-data toast; any other value closes
			// the activity without starting the version check.
			switch (TongUtilClass.checkNetWork(this)) {
			case 1: 
				Toast.makeText(this, "와이파이로 접속중입니다.", Toast.LENGTH_LONG).show(); 
				break;
			case 2: 
				Toast.makeText(this, "3G/LTE로 접속중입니다.", Toast.LENGTH_LONG).show(); 
				break;
			default:
				ret = false;
				Toast.makeText(this, "네트워크에 연결할수 없습니다.", Toast.LENGTH_LONG).show(); 
				finish();
				break;
			}
			
			if (ret) {
				PackageInfo pi;
				try {
					pi = getPackageManager().getPackageInfo(getPackageName(), 0);
					// The installed versionCode travels with the task so onPostExecute can compare
					// it with the server's version number.
					AsyncGetVersionTask task = new AsyncGetVersionTask(pi.versionName, pi.versionCode);
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} catch (PackageManager.NameNotFoundException e) {
					// If the package info cannot be read, the version check is skipped and banner
					// loading starts directly.
					handler.sendEmptyMessage(VERSION_LOADING_SUCCESS);
				}
			}
		}
	}
	
	/**
	 * Repeats onCreate's network check and version request, posted 2000 ms later on a newly
	 * created Handler; it is called only from onRequestPermissionsResult.
	 */
	private void startLoading() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Boolean ret = true;
				
				switch (TongUtilClass.checkNetWork(IntroActivity.this)) {
				case 1: 
					Toast.makeText(IntroActivity.this, "와이파이로 접속중입니다.", Toast.LENGTH_LONG).show(); 
					break;
				case 2: 
					Toast.makeText(IntroActivity.this, "3G/LTE로 접속중입니다.", Toast.LENGTH_LONG).show(); 
					break;
				default:
					ret = false;
					Toast.makeText(IntroActivity.this, "네트워크에 연결할수 없습니다.", Toast.LENGTH_LONG).show(); 
					finish();
					break;
				}
				
				if (ret) {
					PackageInfo pi;
					try {
						pi = getPackageManager().getPackageInfo(getPackageName(), 0);
						AsyncGetVersionTask task = new AsyncGetVersionTask(pi.versionName, pi.versionCode);
						task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} catch (PackageManager.NameNotFoundException e) {
						handler.sendEmptyMessage(VERSION_LOADING_SUCCESS);
					}
				}
			}
		},2000);
	}
	
	/**
	 * Calls GetVersion2 in the background and fills the shared AccountData with device identifiers
	 * on the way; the outcome becomes one of four handler messages.
	 */
	private class AsyncGetVersionTask extends AsyncTask<String, String, Boolean> {
		
		private final String METHOD_NAME = "GetVersion2";
		private WebServiceCall wsCall = null;
		private VersionData versionData = null;
		private String deviceVersionString;
		private int deviceVersionNumber;
			
		public AsyncGetVersionTask(String deviceVersionString, int deviceVersionNumber) {
			this.deviceVersionString = deviceVersionString;
			this.deviceVersionNumber = deviceVersionNumber;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			if (result) {
				// Example: installed code 15 against server 16 takes the update path, while 16
				// against 16 or 17 against 16 sends VERSION_LOADING_SUCCESS. On the update path
				// the server's required flag picks the dialog that has no later option.
				if (deviceVersionNumber >= versionData.getVersionNumber()) {
					handler.sendEmptyMessage(VERSION_LOADING_SUCCESS);
				} else {
					if (versionData.getUpdateRequired()) {
						handler.sendEmptyMessage(VERSION_LOADING_SUCCESS_REQUIRED_UPDATE);
					} else {
						handler.sendEmptyMessage(VERSION_LOADING_SUCCESS_UPDATE);
					}
				} 
			} else {
				// A failure does not stop startup, because VERSION_LOADING_FAIL is handled the
				// same way as success and starts banner loading.
				handler.sendEmptyMessage(VERSION_LOADING_FAIL);
			}
		}
		
		@Override
		protected Boolean doInBackground(String... arg0) {
			Boolean ret = false;
			try {
				wsCall = (WebServiceCall) getApplicationContext();
				
				// Each device field falls back to an empty string, or to 0 for the version, when
				// no device info has been collected on the shared object.
				AccountData accData = wsCall.getAccount();
				DeviceInfoData deviceInfo = ((WebServiceCall) getApplicationContext()).getMobileDeviceInfoData();
				int verNo = 0;
				// The iVersion sent to the server comes from the stored device info, not from the
				// versionCode passed to this task's constructor.
				if (deviceInfo != null)
					verNo = deviceInfo.getAppVersonNo();
				
				String strDeviceID = "";
				if (deviceInfo != null)
					strDeviceID = deviceInfo.getDeviceCallNo();
				accData.setPrivateTelNo(strDeviceID);
				
				accData.setMobileNo(TongUtilClass.GetDevicesUUID(IntroActivity.this));
				// The IMEI is always sent empty.
				accData.setMobileIMEI("");
				
				String strDeviceGCMID = "";
				if (deviceInfo != null)
					strDeviceGCMID = deviceInfo.getGoogleFCMToken();
				accData.setMobileGCMID(strDeviceGCMID);
				
				String strDeviceIP = "";
				if (deviceInfo != null)
					strDeviceIP = deviceInfo.getIPAddress();
				accData.setMobileIP(strDeviceIP);
				
				String strVersion = String.valueOf(verNo);
				
				String strDesc = "";
				// With device info present, strDesc ends as the SIM operator name, a comma and the
				// OS version; for example, an OS version of 10 yields "<operator>,10". Without
				// device info it stays empty.
				if (deviceInfo != null) {
					if (deviceInfo.getNetworkOpName() + "," + deviceInfo == null)
						strDesc += "";
					else
						strDesc += deviceInfo.getSimOpName();
					
					strDesc += "," + deviceInfo.getOsVersion();
				}
						
				// Each parameter is a name=value string handed to callWebService with the method
				// name; the club code is a fixed value.
				String[] paramsSoap = new String[] {
						"cClubCode=T1200001",
						"vcMobileNo=" + accData.getMobileNo(),
						"vcMobileIMEI=" + accData.getMobileIMEI(),
						"vcMobileGCMID=" + accData.getMobileGCMID(),
						"vcIP=" + accData.getMobileIP(),
						"iVersion=" + strVersion,
						"vcDesc=" + strDesc
						};
				
				// A null reply counts as success: a VersionData is built locally with only its
				// version string set, to the installed versionCode.
				String xml = wsCall.callWebService(METHOD_NAME, paramsSoap);
				if (xml != null)
				{
					XMLParserFactory loxml = new XMLParserFactory(xml);
					versionData = (VersionData) loxml.parse("SYSTEM", METHOD_NAME);
				} 
				else 
				{
					versionData = new VersionData();
					versionData.setVersionString(String.valueOf(deviceVersionNumber));
				}
				
				ret = true;
			} catch (Exception e) {
				// doInBackground runs off the main thread, so the toast is posted through handler.
				// Returning false then makes onPostExecute send VERSION_LOADING_FAIL.
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(IntroActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
				ret = false;
			}
			return ret;
		}
	}
	
	/**
	 * Fetches GetListBannerList2 and stores the parsed banner and popup data on the shared object,
	 * where the LIST_BANNER_LOADING_SUCCESS branch later reads it.
	 */
	private class AsyncGetListBannerListTask extends AsyncTask<String, String, Boolean> {
		
		private final String METHOD_NAME = "GetListBannerList2";
		private WebServiceCall wsCall = null;
		private ListBannerData bannerList = null;
			
		public AsyncGetListBannerListTask() {
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			// This message is sent whether or not the call succeeded, so startup continues even
			// without banner data.
			handler.sendEmptyMessage(LIST_BANNER_LOADING_SUCCESS);
		}
		
		@Override
		protected Boolean doInBackground(String... arg0) {
			Boolean ret = false;
			try {
				wsCall = (WebServiceCall) getApplicationContext();
				
				String[] params = new String[] {
						"cClubCode=T1200001"
						};
				
				// On a null reply ret stays false and nothing is stored on the shared object.
				String xml = wsCall.callWebService(METHOD_NAME, params);
				if (xml != null)
				{
					XMLParserFactory loxml = new XMLParserFactory(xml);
					bannerList = (ListBannerData) loxml.parse("SYSTEM", METHOD_NAME);
					wsCall.setListBannerAndPopup(bannerList, getApplicationContext());
					ret = true;
				} 
			} catch (Exception e) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(IntroActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
			}
			return ret;
		}
	}
	
	// Android 6.0 Permission check
	private final int MY_PERMISSIONS_REQUEST_PHONE_STATUS_CONTACTS = 2;
	/**
	 * If any of the five permissions is missing, all five are requested together under request
	 * code 2. Both rationale branches make the identical request, and no explanation is shown
	 * first. When all are held, device info is collected right away instead.
	 */
	private void checkAndroidMPermission() {

		try {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
				ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
				ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
				ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
				ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) ||
					ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
					ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) ||
					ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
					ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
					ActivityCompat.requestPermissions(
							this,
							new String[] {
								Manifest.permission.READ_PHONE_STATE,
								Manifest.permission.ACCESS_FINE_LOCATION,
								Manifest.permission.ACCESS_COARSE_LOCATION,
								Manifest.permission.READ_EXTERNAL_STORAGE,
								Manifest.permission.CAMERA},
							MY_PERMISSIONS_REQUEST_PHONE_STATUS_CONTACTS);
				} else {
					ActivityCompat.requestPermissions(
							this,
							new String[] {
								Manifest.permission.READ_PHONE_STATE,
								Manifest.permission.ACCESS_FINE_LOCATION,
								Manifest.permission.ACCESS_COARSE_LOCATION,
								Manifest.permission.READ_EXTERNAL_STORAGE,
								Manifest.permission.CAMERA},
							MY_PERMISSIONS_REQUEST_PHONE_STATUS_CONTACTS);
				}
			} else {
				ws.setMobileDeviceInfoData();
			}
		} catch (SecurityException e) {
			Toast.makeText(this, "권한 오류!!!", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
    }
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Grant results are not inspected: device info is collected and loading starts whether the
		// user allowed or denied.
		switch (requestCode) {
		case MY_PERMISSIONS_REQUEST_PHONE_STATUS_CONTACTS:
			ws.setMobileDeviceInfoData();
			startLoading();
			break;
		}
	}

	/**
	 * Message codes for handler, compared only by equality in handleMessage.
	 */
	public final int VERSION_LOADING_SUCCESS = 10;
	public final int VERSION_LOADING_SUCCESS_REQUIRED_UPDATE = 13;
	public final int VERSION_LOADING_SUCCESS_UPDATE = 12;
	public final int VERSION_LOADING_FAIL = 11;
	public final int LIST_BANNER_LOADING_SUCCESS = 20;
	public final int LOGIN_REQUIRED = 30;
	public final int LOGIN_CANCELD = 31;
	
	/**
	 * Startup state machine running on the thread that created the activity. The version task, the
	 * banner task, the update dialogs and the login flow all move forward by sending it messages.
	 */
	public final Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			// Success and failure of the version check both continue to banner loading.
			if (msg.what == VERSION_LOADING_SUCCESS ||
				msg.what == VERSION_LOADING_FAIL) {
				
				AsyncGetListBannerListTask task = new AsyncGetListBannerListTask();
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else if (msg.what == VERSION_LOADING_SUCCESS_UPDATE) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(IntroActivity.this, R.style.AlertDialogTheme)
						.setTitle(getString(R.string.app_name) + " 업데이트 안내")
						.setMessage("기능이 개선된 " + getString(R.string.app_name) + " 최신버전이 플레이 스토어에 등록되었습니다.\n\n지금 업데이트 하시겠습니까?")
						.setPositiveButton("업데이트", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse("market://details?id=kr.co.selmevik.sejongtong"));
								startActivity(intent);
								finish();
							}
						})
						.setNegativeButton("나중에", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Choosing later resumes the normal path by re-sending
								// VERSION_LOADING_SUCCESS.
								handler.sendEmptyMessage(VERSION_LOADING_SUCCESS);
							}
						})
						.setCancelable(false);
				
				AlertDialog alert = alertDialog.show();
			}
			else if (msg.what == VERSION_LOADING_SUCCESS_REQUIRED_UPDATE) {
				// Unlike the optional dialog, this one has only the update button and cannot be
				// cancelled with back, so the store link is the only way forward; it also finishes
				// this activity.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(IntroActivity.this, R.style.AlertDialogTheme)
						.setTitle(getString(R.string.app_name) + " 업데이트 안내")
						.setMessage("현재버전은 더 이상 최신버전과 호환이 되지 않습니다.\n\n지금 구글플레이스토어에서 최신버전으로 업데이트 해주십시오.")
						.setPositiveButton("업데이트", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse("market://details?id=kr.co.selmevik.sejongtong"));
								startActivity(intent);
								finish();
							}
						})
						.setCancelable(false);
				
				AlertDialog alert = alertDialog.show();
			}
			else if (msg.what == LIST_BANNER_LOADING_SUCCESS) {
				WebServiceCall wsCall = (WebServiceCall) getApplicationContext();
				// Login comes before the main screen only when the stored banner and popup data
				// marks menu "1" as needing login and the account is not logged in. In that case
				// LOGIN_REQUIRED is posted one second after the event is logged.
				if (wsCall.getListBannerAndPopup().isFragmentMenuLoginService("1", TAG) &&
					!wsCall.getAccount().isLogin()) {
					SLog.toServer2(getApplicationContext(), "인트로", "로그인", "click", "로그인요청", "", "");
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							handler.sendEmptyMessage(LOGIN_REQUIRED);
						}
					}, 1000);
					
					return true;
				} else {
					SLog.toServer2(getApplicationContext(), "인트로", "통메인시작", "view", "세종통 시작", "", "");
					Intent intent = new Intent(getBaseContext(), MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
			else if (msg.what == LOGIN_REQUIRED) {
				Intent intent = new Intent(getBaseContext(), AccountLoginActivity.class);
				intent.putExtra("MODE", "login");
				// Request code 1004 routes the login outcome back to onActivityResult.
				startActivityForResult(intent, 1004);
				
				return true;
			}
			else if (msg.what == LOGIN_CANCELD) {
				// Reached one second after a cancelled login, closing the app's entry screen.
				finish();
			}
			else {
				return true;
			}
			
			return false;
		}
	});
}
