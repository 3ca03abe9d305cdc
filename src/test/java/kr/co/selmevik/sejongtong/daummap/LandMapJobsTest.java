/*
 * Exercises the land map screen end to end under Robolectric against the test backend. It covers
 * parcel lookup by long press, jibun search with its recent list, broker-only memo and listing
 * markers, and listing registration from a parcel. Every test starts the app, opens the map
 * through openLandMap, and mostly moves it with goTo before zooming in with zoomIn. goTo feeds a
 * simulated GPS fix and presses the current-position button, and zoomIn presses the magnify button
 * until the zoom level is at most 2. Activities that the map starts are built by hand from the
 * intents it queued, and their results are handed back to it explicitly.
 */
package kr.co.selmevik.sejongtong.daummap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.PreparedStatement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.TestApp;
import kr.co.selmevik.sejongtong.TongTestRunner;
import kr.co.selmevik.sejongtong.common.CoordinateTransformation;
import kr.co.selmevik.sejongtong.data.GPoint;
import kr.co.selmevik.sejongtong.data.MemoListData;
import kr.co.selmevik.sejongtong.data.RealtyMapData;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;
import kr.co.selmevik.sejongtong.realty.RealtyDataAddActivity;

@RunWith(TongTestRunner.class)
public class LandMapJobsTest {
	/** 한솔동 955 (TM) and its parcel number. */
	private static final double HANSOL_X = 226510.3, HANSOL_Y = 331020.8;
	/**
	 * The PNU expected both as the land-plan extra and as the registration extra; the region codes
	 * asserted in the listing test are its leading 2, 5 and 10 digits.
	 */
	private static final String HANSOL_PNU = "3611010600109550000";

	@Test
	public void aLongPressInParcelModeShowsTheParcelAndItsInfoAndRoadView() {
		TestApp.startApp();
		MapMainActivity map = openLandMap();
		MapView view = mapView(map);
		goTo(map, HANSOL_X, HANSOL_Y);
		// Menu item 4 is chosen before the first press, and the map is still at its start-up zoom,
		// so the press is refused with a toast asking to zoom in first.
		shadowOf(map).clickMenuItem(4);
		longPress(view);
		assertEquals("지도를 확대후 위치를을 선택하세요", ShadowToast.getTextOfLatestToast());

		zoomIn(map, view);
		// Only after zoomIn has brought the level down to 2 or below does the same press fetch the
		// parcel, whose address arrives asynchronously and is therefore polled.
		longPress(view);
		TextView address = map.findViewById(R.id.address_info);
		TestApp.waitFor(() -> address.getText().toString().startsWith("주소"));
		assertEquals("주소   |   세종특별자치시 한솔동 955", address.getText().toString());
		// The area is shown in square metres and in pyeong at 3.3 m² each: 90,000 / 3.3 =
		// 27,272.73.
		assertEquals("면적   |  약  90,000.00㎡    약 27,272.73평", ((TextView) map.findViewById(R.id.area_info)).getText().toString());

		map.findViewById(R.id.btn_landplan).performClick();
		// getNextStartedActivity removes the intent it returns, so each later call here sees only
		// activities started after this one.
		Intent info = shadowOf(map).getNextStartedActivity();
		assertEquals(MapRealtyWebActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(HANSOL_PNU, info.getStringExtra("pnuCode"));
		assertEquals("토지이용계획 확인원 조회", info.getStringExtra("title"));

		// 공시지가: the prices of the parcel by year, from the public land-price service, for the years up to the device's.
		SystemClock.setCurrentTimeMillis(java.sql.Timestamp.valueOf("2026-03-02 09:00:00").getTime());
		map.findViewById(R.id.btn_each_landval).performClick();
		// The price page is built from the intent the map queued, because Robolectric does not
		// launch it by itself.
		MapRealtyWebActivity prices = Robolectric.buildActivity(MapRealtyWebActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
		WebView page = prices.findViewById(R.id.webview);
		// Polls until the WebView has received HTML through loadData and returns that HTML.
		String table = TestApp.waitFor(() -> shadowOf(page).getLastLoadData() == null ? null : shadowOf(page).getLastLoadData().data);
		assertTrue(table, table.contains("<caption>세종특별자치시 한솔동 955</caption>"));
		assertTrue(table, table.contains("<tr><td> 2025 </td ><td> 2405000 </td><td> 2025-01 </td><td> 2025-04-30 </td></tr>"));
		assertTrue(table, table.contains("<td> 2021 </td >"));

		shadowOf(map).clickMenuItem(8);
		Intent roadview = shadowOf(map).getNextStartedActivity();
		assertEquals(DaumRoadviewActivity.class.getName(), roadview.getComponent().getClassName());
		// The TM point is converted with the same call the app uses; the result carries longitude
		// in x and latitude in y, and both are compared to the extras within 1e-6.
		GPoint wgs = CoordinateTransformation.convert(2, 0, new GPoint(HANSOL_X, HANSOL_Y));
		assertEquals(wgs.getX(), Double.parseDouble(roadview.getStringExtra("xPos")), 1e-6);
		assertEquals(wgs.getY(), Double.parseDouble(roadview.getStringExtra("yPos")), 1e-6);
	}

	@Test
	public void aJibunSearchMovesTheMapToTheParcelAndIsKeptAmongTheRecentSearches() {
		TestApp.startApp();
		MapMainActivity map = openLandMap();
		map.findViewById(R.id.map_jibunsearch_btn).performClick();
		Intent searchIntent = started();
		// The search screen is built from the queued intent; each of the sido, gungu and dong
		// pickers fills the shared grid, whose items are found by text once loaded.
		MapJibunSearchActivity search = Robolectric.buildActivity(MapJibunSearchActivity.class, searchIntent).setup().get();
		View grid = search.findViewById(R.id.map_addr_wiget);
		search.findViewById(R.id.sido_input).performClick();
		TestApp.waitFor(() -> TestApp.find(grid, "세종")).performClick();
		search.findViewById(R.id.gungu_input).performClick();
		TestApp.waitFor(() -> TestApp.find(grid, "세종특별자치시")).performClick();
		search.findViewById(R.id.dong_input).performClick();
		TestApp.waitFor(() -> TestApp.find(grid, "한솔동")).performClick();
		((EditText) search.findViewById(R.id.bunji_input)).setText("955");
		search.findViewById(R.id.cus_save_btn).performClick();

		Intent listIntent = started();
		MapJibunDetailListActivity list = Robolectric.buildActivity(MapJibunDetailListActivity.class, listIntent).setup().get();
		ListView rows = list.findViewById(R.id.jibun_list);
		TestApp.waitFor(() -> rows.getAdapter());
		// Clicking the first result row sets the list's result intent, which the next two lines
		// pass back up the chain.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		// Robolectric does not route results between separately built activities, so the list's
		// result goes to the search screen and then the search's result to the map, innermost
		// first.
		shadowOf(search).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		shadowOf(map).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());

		assertEquals("주소   |   세종특별자치시 한솔동 955", ((TextView) map.findViewById(R.id.address_info)).getText().toString());
		GPoint wgs = CoordinateTransformation.convert(2, 0, new GPoint(HANSOL_X, HANSOL_Y));
		// The map centre must equal the converted parcel point, latitude against y and longitude
		// against x.
		assertEquals(wgs.getY(), mapView(map).getMapCenterPoint().getMapPointGeoCoord().latitude, 1e-6);
		assertEquals(wgs.getX(), mapView(map).getMapCenterPoint().getMapPointGeoCoord().longitude, 1e-6);

		map.findViewById(R.id.map_jibunsearch_btn).performClick();
		MapJibunSearchActivity again = Robolectric.buildActivity(MapJibunSearchActivity.class, started()).setup().get();
		again.findViewById(R.id.btn_recently).performClick();
		MapJibunRecentSearchedlListActivity recent = Robolectric.buildActivity(MapJibunRecentSearchedlListActivity.class, started()).setup().get();
		ListView recentRows = recent.findViewById(R.id.jibun_list);
		// The row at position 0 of the recent list is expected to hold the search just made, split
		// into address and jibun.
		View first = recentRows.getAdapter().getView(0, null, recentRows);
		assertEquals("세종특별자치시 한솔동", ((TextView) first.findViewById(R.id.addr_txt)).getText().toString());
		assertEquals("955", ((TextView) first.findViewById(R.id.jibun_txt)).getText().toString());
	}

	@Test
	public void aBrokerSeesTheOfficeMemosAndTheListingsOfTheChosenClasses() throws Exception {
		TestApp.startApp();
		TestApp.login();
		try {
			// Making the test member a broker of office 4 must come before relogin, since the app
			// reads the member only at login; the finally block resets it so other tests see a
			// plain member.
			officeMember(4);
			relogin();
			MapMainActivity map = openLandMap();
			MapView view = mapView(map);
			goTo(map, 229870.7, 329420.3);
			zoomIn(map, view);
			// Polls until a marker carrying a MemoListData appears, then checks the first such
			// memo.
			MemoListData memo = TestApp.waitFor(() -> first(items(view, MemoListData.class)));
			assertEquals("보람동 상가", memo.getTitle());

			map.findViewById(R.id.map_realty_view_btn).performClick();
			// Pressing the listing button adds listing markers; the wait expects two RealtyMapData
			// markers.
			TestApp.waitFor(() -> items(view, RealtyMapData.class).size() == 2);

			map.findViewById(R.id.iv_opt_btn).performClick();
			Intent optionIntent = started();
			MapRealtyDisplayOptionConfig option = Robolectric.buildActivity(MapRealtyDisplayOptionConfig.class, optionIntent).setup().get();
			// All listing classes are cleared and only checkbox_110 is set, so the map should keep
			// one class of listing.
			option.findViewById(R.id.cus_uncheckall_btn).performClick();
			((CheckBox) option.findViewById(R.id.checkbox_110)).setChecked(true);
			option.findViewById(R.id.confirm_btn).performClick();
			shadowOf(map).receiveResult(optionIntent, Activity.RESULT_OK, shadowOf(option).getResultIntent());

			map.findViewById(R.id.map_realty_view_btn).performClick();
			// The button is pressed twice, which returns it to the state of the earlier single
			// press; the wait then expects exactly one listing marker, of the kept class.
			map.findViewById(R.id.map_realty_view_btn).performClick();
			RealtyMapData shop = TestApp.waitFor(() -> {
				List<RealtyMapData> shown = items(view, RealtyMapData.class);
				return shown.size() == 1 ? shown.get(0) : null;
			});
			assertEquals("상가", shop.getvcRletBTpNm());
		} finally {
			officeMember(0);
		}
	}

	@Test
	public void aLongPressInListingModeOpensTheListingRegistrationForTheParcel() {
		TestApp.startApp();
		MapMainActivity map = openLandMap();
		MapView view = mapView(map);
		goTo(map, HANSOL_X, HANSOL_Y);
		zoomIn(map, view);
		shadowOf(map).clickMenuItem(5);
		longPress(view);

		// The registration screen may be started after an asynchronous parcel lookup, so the
		// queued intent is polled for.
		Intent add = TestApp.waitFor(() -> shadowOf(map).getNextStartedActivity());
		assertEquals(RealtyDataAddActivity.class.getName(), add.getComponent().getClassName());
		assertEquals(HANSOL_PNU, add.getStringExtra("pnu"));
		assertEquals("36", add.getStringExtra("sdcd"));
		assertEquals("세종특별자치시", add.getStringExtra("sd"));
		assertEquals("36110", add.getStringExtra("sggcd"));
		assertEquals("3611010600", add.getStringExtra("emdcd"));
		assertEquals("한솔동", add.getStringExtra("emd"));
		assertEquals("한솔동", add.getStringExtra("ri"));
		assertEquals("955", add.getStringExtra("bunji"));
	}

	/** Opens the land map from the drawer and lets its start-up (zoom settle, memo overlay) run. */
	private static MapMainActivity openLandMap() {
		TestApp.drawer(R.id.nav_land_map);
		MapMainActivity map = TestApp.next(MapMainActivity.class);
		// Advancing the main looper by two seconds runs the tasks the map posts with a delay while
		// starting up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return map;
	}

	/** Gives the device a position fix at the TM point and taps the current-position button. */
	private static void goTo(MapMainActivity map, double tmX, double tmY) {
		GPoint wgs = CoordinateTransformation.convert(2, 0, new GPoint(tmX, tmY));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(wgs.getY());
		fix.setLongitude(wgs.getX());
		// The fix carries the current wall-clock and elapsed-realtime values, and an accuracy of 5
		// m.
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		fix.setAccuracy(5);
		shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Idling delivers the simulated fix before the button is pressed, so the button acts on
		// this position.
		shadowOf(Looper.getMainLooper()).idle();
		map.findViewById(R.id.map_current_position_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void zoomIn(MapMainActivity map, MapView view) {
		// Each magnify press is followed by an idle so that the zoom level read by the loop
		// condition is updated.
		while (view.getZoomLevel() > 2) {
			map.findViewById(R.id.map_magnify_btn).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Holds a finger on the middle of the map. */
	private static void longPress(MapView view) {
		long down = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing the looper a full second between down and up lets the long-press timeout fire;
		// with no wait the gesture would be a tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The up event keeps the down time of the down event so both belong to the same gesture.
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static MapView mapView(Activity activity) {
		// Polls until a MapView exists anywhere in the activity's view tree.
		return TestApp.waitFor(() -> find(activity.getWindow().getDecorView(), MapView.class));
	}

	/** The data of the map's markers of one kind. */
	private static <T> List<T> items(MapView view, Class<T> kind) {
		List<T> found = new ArrayList<>();
		// Only markers whose user object is an instance of the asked type are kept, cast to it, in
		// the map's marker order.
		for (MapPOIItem item : view.getPOIItems())
			if (kind.isInstance(item.getUserObject()))
				found.add(kind.cast(item.getUserObject()));
		return found;
	}

	private static <T> T first(List<T> list) {
		return list.isEmpty() ? null : list.get(0);
	}

	/** The activity that the app started last. */
	private static Intent started() {
		// Reads from the application's shadow, so an activity started by any activity is caught,
		// and polls because it may be started after background work.
		return TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** Makes the member of the Naver login stand-in a broker of the given office (0: none). */
	private static void officeMember(int master) throws Exception {
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement(
				"UPDATE member SET bBrokerYN = ?, iShareMstMember = ? WHERE vcSnsID = '84216737'")) {
			st.setBoolean(1, master != 0);
			st.setInt(2, master);
			st.executeUpdate();
		}
	}

	/** Logs out from the drawer and logs in again, so the app reads the member anew. */
	private static void relogin() {
		// The main activity is paused around the logout so that it resumes afterwards and the next
		// login starts from a resumed screen.
		TestApp.main.pause();
		TestApp.drawer(R.id.nav_login);
		AccountLoginActivity logout = TestApp.next(AccountLoginActivity.class);
		((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.waitFor(logout::isFinishing);
		TestApp.main.resume();
		TestApp.login();
	}

	private static <T extends View> T find(View view, Class<T> kind) {
		// Depth-first search that returns the first view of the type in pre-order, checking the
		// view itself before its children, or null if none matches.
		if (kind.isInstance(view))
			return kind.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), kind);
				if (found != null)
					return found;
			}
		return null;
	}

}
