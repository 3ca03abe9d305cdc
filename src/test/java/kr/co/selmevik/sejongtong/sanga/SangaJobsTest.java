/*
 * Robolectric tests that drive the app's shop (상가) screens the way a user does: the 상가정보 tab of
 * MainActivity, the shop search list, both shop detail screens and the favourite shop list. Each
 * test starts the app with TestApp.startApp, clicks views found by id, and waits with
 * TestApp.waitFor for the asynchronous loads before it asserts on text, visibility or the intents
 * the app starts. Tests that need a different server state change rows in the test backend's
 * database with setMenuFlags or setBroker, and put the rows back in a finally block so later tests
 * see the default flags. The private helpers at the end hold the shared steps: open the tab,
 * search, open a detail screen, pick a detail tab, and read rows and text.
 */
package kr.co.selmevik.sejongtong.sanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.TestApp;
import kr.co.selmevik.sejongtong.TongTestRunner;
import kr.co.selmevik.sejongtong.base.FavoriteSQLiteOpenHelper;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.food.FoodStoreDetailActivity;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;

/**
 * TongTestRunner also supplies the BACKEND whose database the flag helpers update with plain JDBC.
 */
@RunWith(TongTestRunner.class)
public class SangaJobsTest {
	@Test
	public void sangaTabShowsThemesAndBlocksAndItsSearchOpensTheShopList() {
		MainActivity main = TestApp.startApp();
		View sanga = openSangaTab(main);
		// The lambda returns null until the theme tabs have arrived, so the wait lasts until at
		// least one tab exists and then yields the TabLayout.
		TabLayout themes = TestApp.waitFor(() -> {
			TabLayout t = sanga.findViewById(R.id.tabs_shop);
			return t.getTabCount() > 0 ? t : null;
		});
		assertEquals("상가", themes.getTabAt(0).getText().toString());
		LinearLayout blocks = TestApp.waitFor(() -> {
			LinearLayout c = sanga.findViewById(R.id.content_ll);
			return c.getChildCount() > 0 ? c : null;
		});
		assertEquals("추천 상가", ((TextView) blocks.findViewById(R.id.type_d_title)).getText().toString().trim());

		// The search field is still empty here, so the click only shows the hint toast and starts
		// no list.
		sanga.findViewById(R.id.btnSearch).performClick();
		assertEquals(main.getString(R.string.hint_tab_shop_keyword), ShadowToast.getTextOfLatestToast());
		((EditText) sanga.findViewById(R.id.tvSearch)).setText("한빛");
		// With "한빛" in the field, the same button now opens ShopListActivity and passes the
		// keyword as the NAME extra.
		sanga.findViewById(R.id.btnSearch).performClick();
		ShopListActivity list = TestApp.next(ShopListActivity.class);
		assertEquals("한빛", list.getIntent().getStringExtra("NAME"));
		assertEquals("보람동 한빛프라자(분양)", text(row(list, 0), R.id.tv_ShopName));
	}

	@Test
	public void sangaTabAsksALoggedOutUserToLogInWhenTheMenuNeedsIt() throws Exception {
		// Turns on the login flag of the 상가정보 menu. This runs before startApp so that the app
		// starts with the flag already set.
		setMenuFlags("0", "상가정보", "1", "0");
		try {
			MainActivity main = TestApp.startApp();
			View sanga = openSangaTab(main);
			// With the flag set and nobody logged in, the tab shows the login panel in place of
			// its body.
			assertEquals(View.GONE, sanga.findViewById(R.id.ll_bodyContent).getVisibility());
			assertEquals(View.VISIBLE, sanga.findViewById(R.id.ll_requiredLoginContent).getVisibility());

			sanga.findViewById(R.id.btnLoginService).performClick();
			Intent loginIntent = nextIntent();
			assertEquals(AccountLoginActivity.class.getName(), loginIntent.getComponent().getClassName());
			assertEquals("login", loginIntent.getStringExtra("MODE"));

			// Robolectric records started activities but does not launch them, so the login screen
			// is built by hand from the recorded intent.
			AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, loginIntent).setup().get();
			login.findViewById(R.id.buttonOAuth).performClick();
			TestApp.waitFor(login::isFinishing);
			// Hands RESULT_OK back to MainActivity as if the login screen had returned, which
			// should swap the login panel for the body.
			shadowOf(main).receiveResult(loginIntent, Activity.RESULT_OK, null);
			assertEquals(View.GONE, sanga.findViewById(R.id.ll_requiredLoginContent).getVisibility());
			assertEquals(View.VISIBLE, sanga.findViewById(R.id.ll_bodyContent).getVisibility());
			// After login the tab loads its themes; the wait ends when exactly one theme tab is
			// present.
			TestApp.waitFor(() -> ((TabLayout) sanga.findViewById(R.id.tabs_shop)).getTabCount() == 1);
		} finally {
			// Puts the login flag back to "0" even when an assertion above fails, so the other
			// tests start with an open tab.
			setMenuFlags("0", "상가정보", "0", "0");
		}
	}

	@Test
	public void shopListFiltersByTypeAndARowOpensTheDetail() {
		// Searches "동" and then narrows the result by shop type.
		TestApp.startApp();
		ShopListActivity list = searchShops("동");
		Spinner type = list.findViewById(R.id.sp_shoptype);
		// Index 3 of the type spinner leaves a single shop; the wait checks both the row count and
		// that the name starts with 나성동.
		type.setSelection(3);
		TestApp.waitFor(() -> rows(list).getChildCount() == 1 && text(row(list, 0), R.id.tv_ShopName).startsWith("나성동"));
		assertEquals("현대건설/복합상가", text(row(list, 0), R.id.tv_ConstructionNameAndShopTypeNm));

		// A row opens ShopDetailActivity2 and passes the shop code and the full list title,
		// including its "(임대)" suffix.
		row(list, 0).performClick();
		ShopDetailActivity2 detail = TestApp.next(ShopDetailActivity2.class);
		assertEquals("S0002", detail.getIntent().getStringExtra("CODE"));
		assertEquals("나성동 세종스퀘어(임대)", detail.getIntent().getStringExtra("TITLE"));
	}

	@Test
	public void aChargedShopListAsksForLoginThenRefusesAnUnpaidMember() throws Exception {
		// Turns on the charge flag of the ShopListActivity menu, so opening a shop needs a
		// logged-in, paying member.
		setMenuFlags("1", "ShopListActivity", "0", "1");
		try {
			TestApp.startApp();
			ShopListActivity list = searchShops("스퀘어");
			row(list, 0).performClick();
			// Logged out, the row click shows only the login alert.
			assertEquals("본 서비스는 로그인이 필요합니다.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			// Closes the list and resumes MainActivity so that searchShops can search again from
			// the tab.
			list.finish();
			TestApp.main.resume();

			TestApp.login();
			ShopListActivity again = searchShops("스퀘어");
			row(again, 0).performClick();
			// Logged in but not paying, the member gets the 권한 확인 alert, and the assertion below
			// checks that no detail screen was started.
			assertEquals("권한 확인", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		} finally {
			setMenuFlags("1", "ShopListActivity", "0", "0");
		}
	}

	@Test
	public void shopDetail2ShowsItsTabsToABrokerAndOpensThePhotos() throws Exception {
		TestApp.startApp();
		TestApp.login();
		// Marks the test member as a broker in the backend. The relogin below is needed because
		// the app reads the member's flags at login.
		setBroker(true);
		try {
			relogin();
			ShopDetailActivity2 detail = openDetail2("스퀘어");
			// The address sits in the first page of the detail's view pager.
			assertEquals("세종특별자치시 나성동 720 나릿로 25", text(detail.findViewById(R.id.viewpager), R.id.tv_Addr));
			detail.findViewById(R.id.layoutImg).performClick();
			Intent photo = nextIntent();
			assertEquals(PicViewActivity.class.getName(), photo.getComponent().getClassName());
			assertEquals("http://tong.example/Images/shop/S0002_101.jpg", photo.getStringExtra("URL"));

			// The second tab shows the floor plans, with one inner tab for each floor and the unit
			// number of the plan shown.
			View planHo = selectTab(detail, 1);
			TabLayout floors = TestApp.waitFor(() -> {
				TabLayout t = planHo.findViewById(R.id.tabs_detail);
				return t.getTabCount() > 0 ? t : null;
			});
			assertEquals("1층", floors.getTabAt(0).getText().toString());
			assertEquals("2층", floors.getTabAt(1).getText().toString());
			assertTrue(text(planHo, R.id.tv_info1).endsWith("호수 : 102"));
			// The plan image opens the picture viewer with the plan's own URL.
			planHo.findViewById(R.id.iv_image).performClick();
			Intent plan = nextIntent();
			assertEquals(PicViewActivity.class.getName(), plan.getComponent().getClassName());
			assertEquals("http://images.example/Images/shop/S0002_floor_1.jpg", plan.getStringExtra("URL"));

			// The third tab groups tenants by class; its third inner tab is 스포츠 and the page shows
			// the tenant's phone.
			View classType = selectTab(detail, 2);
			TabLayout classes = classType.findViewById(R.id.tabs_detail);
			assertEquals("스포츠", classes.getTabAt(2).getText().toString());
			assertEquals("044-864-4402", text(classType, R.id.tv_GPhone));
			classType.findViewById(R.id.iv_image).performClick();
			assertEquals("http://images.example/Images/store/B0402_main.jpg", nextIntent().getStringExtra("URL"));

			// The fourth tab shows its content panel to a broker.
			View bunyang = selectTab(detail, 3);
			assertEquals(View.VISIBLE, bunyang.findViewById(R.id.apt_detail_first_tab_view_area_ll).getVisibility());
		} finally {
			// Clears the broker flag again; later tests start the app anew and log in fresh.
			setBroker(false);
		}
	}

	@Test
	public void shopDetailOpensFromTheShopLinkWithItsTabs() {
		MainActivity main = TestApp.startApp();
		View sanga = openSangaTab(main);
		LinearLayout blocks = TestApp.waitFor(() -> {
			LinearLayout c = sanga.findViewById(R.id.content_ll);
			return c.getChildCount() > 0 ? c : null;
		});
		blocks.findViewById(R.id.type_d_item_1_ll).performClick();
		TestApp.main.pause();
		ShopDetailActivity detail = TestApp.next(ShopDetailActivity.class);
		assertEquals("S0001", detail.getIntent().getStringExtra("CODE"));
		// The detail loads its data after it opens, so the wait ends when the title shows the
		// loaded shop name.
		TestApp.waitFor(() -> text(detail.findViewById(R.id.titleTv)).equals("보람동 한빛프라자"));
		assertEquals("세종특별자치시 보람동 650 보람로 120", text(detail.findViewById(R.id.viewpager), R.id.tv_Addr));
		detail.findViewById(R.id.layoutImg).performClick();
		assertEquals(PicViewActivity.class.getName(), nextIntent().getComponent().getClassName());

		// floor plans need a login (the menu flags of the stand-in), the tenants by class do not
		View planHo = selectTab(detail, 1);
		// The floor plan page shows its login panel because no one is logged in.
		assertEquals(View.VISIBLE, planHo.findViewById(R.id.ll_requiredLoginContent).getVisibility());
		View classType = selectTab(detail, 2);
		// The tenant row's view exists only after the page has loaded, so the lookup runs inside
		// the wait.
		TextView tenant = TestApp.waitFor(() -> classType.findViewById(R.id.tv_BusinessName));
		assertEquals("한솔 칼국수", tenant.getText().toString());
		// Tapping a tenant opens the food store detail for that business code.
		tenant.performClick();
		Intent food = nextIntent();
		assertEquals(FoodStoreDetailActivity.class.getName(), food.getComponent().getClassName());
		assertEquals("B0401", food.getStringExtra("CODE"));
	}

	@Test
	public void shopDetailTabsShowTheBrokerPanelToAnUnpaidMember() {
		TestApp.startApp();
		TestApp.login();
		ShopDetailActivity2 detail = openDetail2("스퀘어");
		View planHo = selectTab(detail, 1);
		assertEquals(View.VISIBLE, planHo.findViewById(R.id.ll_requiredBrokerContent).getVisibility());
		assertEquals(View.GONE, planHo.findViewById(R.id.apt_detail_first_tab_view_area_ll).getVisibility());
		View bunyang = selectTab(detail, 3);
		assertEquals(View.VISIBLE, bunyang.findViewById(R.id.ll_requiredBrokerContent).getVisibility());

		// Starts the older detail screen directly by code instead of going through the list.
		ShopDetailActivity detail1 = launch(ShopDetailActivity.class, "S0001");
		View planHo1 = selectTab(detail1, 1);
		assertEquals(View.VISIBLE, planHo1.findViewById(R.id.ll_requiredBrokerContent).getVisibility());
	}

	@Test
	public void favouriteShopsFromBothDetailsAreListedOpenedAndDeleted() {
		MainActivity main = TestApp.startApp();
		ShopDetailActivity2 detail2 = openDetail2("스퀘어");
		// The favourite button stores the shop locally and confirms it with a toast.
		detail2.findViewById(R.id.btnFavorite).performClick();
		assertEquals("즐겨찾기에 추가 되었습니다.", ShadowToast.getTextOfLatestToast());

		ShopDetailActivity detail = launch(ShopDetailActivity.class, "S0001");
		TestApp.waitFor(() -> text(detail.findViewById(R.id.titleTv)).equals("보람동 한빛프라자"));
		detail.findViewById(R.id.btnFavorite).performClick();
		assertEquals("즐겨찾기에 추가 되었습니다.", ShadowToast.getTextOfLatestToast());

		// Opens the favourite shop list from the navigation drawer; both shops are listed before
		// any filter is applied.
		TestApp.drawer(R.id.nav_fav_shop);
		ShopFavoriteListActivity favourites = TestApp.next(ShopFavoriteListActivity.class);
		TestApp.waitFor(() -> rows(favourites).getChildCount() == 2);
		((Spinner) favourites.findViewById(R.id.sp_shoptype)).setSelection(3);
		// Type index 3 keeps only the 나성동 shop, the same type filter used in the search test
		// above.
		TestApp.waitFor(() -> rows(favourites).getChildCount() == 1);
		assertEquals("나성동 세종스퀘어", text(row(favourites, 0), R.id.tv_ShopName));

		// A favourite row always opens the older ShopDetailActivity, even for a shop saved from
		// ShopDetailActivity2.
		row(favourites, 0).performClick();
		Intent open = nextIntent();
		assertEquals(ShopDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("S0002", open.getStringExtra("CODE"));

		// Lets the row pictures finish loading before the rows are changed.
		TestApp.waitForPictures(rows(favourites));
		// Delete mode shows the check boxes. The test ticks the visible row, then calls the delete
		// handler directly and confirms the dialog.
		favourites.findViewById(R.id.btnDelete).performClick();
		row(favourites, 0).findViewById(R.id.chk_Select).performClick();
		favourites.onBtnDel_Click(null);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The deletion runs in the background, so the test awaits it before checking the now empty
		// filtered list.
		TestApp.awaitBackground();
		TestApp.waitFor(() -> rows(favourites).getChildCount() == 0);
		((Spinner) favourites.findViewById(R.id.sp_shoptype)).setSelection(0);
		// Resetting the filter to index 0 shows the one favourite that was not deleted.
		TestApp.waitFor(() -> rows(favourites).getChildCount() == 1);
		assertEquals("보람동 한빛프라자", text(row(favourites, 0), R.id.tv_ShopName));
	}

	@Test
	public void aLongFavouriteShopListIsTickedWholeForDeletion() {
		TestApp.startApp();
		// Opens the favourite database with the app's own helper and name, and writes rows as the
		// favourite buttons would.
		SQLiteDatabase db = new FavoriteSQLiteOpenHelper(RuntimeEnvironment.getApplication(),
				RuntimeEnvironment.getApplication().getString(R.string.favorite_db_name), null, R.integer.favorite_db_version).getWritableDatabase();
		// For example, i = 0 gives code "S10" and name "상가 0", and i = 11 gives "S111" and "상가
		// 11".
		for (int i = 0; i < 12; i++) {
			ContentValues values = new ContentValues();
			values.put("value01", "1");
			values.put("value02", "S1" + i);
			values.put("value04", "상가 " + i);
			values.put("value11", "http://server.example/Images/shop/S1" + i + ".jpg");
			db.insert("favorite", null, values);
		}
		// Closes the database before the list activity opens it to read the rows.
		db.close();
		TestApp.drawer(R.id.nav_fav_shop);
		ShopFavoriteListActivity favourites = TestApp.next(ShopFavoriteListActivity.class);
		TestApp.waitFor(() -> rows(favourites).getChildCount() > 0);
		favourites.findViewById(R.id.btnDelete).performClick();
		((CheckBox) favourites.findViewById(R.id.chk_All)).setChecked(true);
		// Less than a row: the top row stays and the next one comes into view in a new row view.
		int shown = rows(favourites).getChildCount();
		// Scrolls one pixel less than a row's height, so no row leaves the screen but one more row
		// is laid out.
		rows(favourites).scrollBy(0, rows(favourites).getChildAt(0).getHeight() - 1);
		assertEquals(shown + 1, rows(favourites).getChildCount());
		// The newly bound row must pick up the select-all tick even though it was not on screen
		// when the box was checked.
		assertTrue(((CheckBox) rows(favourites).getChildAt(shown).findViewById(R.id.chk_Select)).isChecked());
	}

	/** Selects the 상가정보 tab of MainActivity as a user does and returns the tab's view. */
	private static View openSangaTab(MainActivity main) {
		// Selects every tab whose title is 상가정보, as a tap would. The wait below then returns the
		// view of the shop fragment once it has been created.
		TabLayout tabs = main.findViewById(R.id.main_tabs);
		for (int i = 0; i < tabs.getTabCount(); i++)
			if (tabs.getTabAt(i).getText().toString().equals("상가정보"))
				tabs.getTabAt(i).select();
		return TestApp.waitFor(() -> {
			for (Fragment f : main.getSupportFragmentManager().getFragments())
				if (f instanceof MainActivitySangaFragment && f.getView() != null)
					return f.getView();
			return null;
		});
	}

	/** Searches from the 상가정보 tab and returns the shop list once its rows are there. */
	private static ShopListActivity searchShops(String name) {
		// Uses the running MainActivity held by TestApp, so TestApp.startApp must have run first.
		View sanga = openSangaTab(TestApp.main.get());
		((EditText) sanga.findViewById(R.id.tvSearch)).setText(name);
		sanga.findViewById(R.id.btnSearch).performClick();
		// Pauses MainActivity, as opening another screen would, before the list is taken up.
		TestApp.main.pause();
		ShopListActivity list = TestApp.next(ShopListActivity.class);
		// Returns only once the list has at least one row, so callers can click row 0 at once.
		TestApp.waitFor(() -> rows(list).getChildCount() > 0);
		return list;
	}

	/**
	 * Opens the first search hit in ShopDetailActivity2 and waits for its data to load.
	 */
	private static ShopDetailActivity2 openDetail2(String name) {
		ShopListActivity list = searchShops(name);
		row(list, 0).performClick();
		ShopDetailActivity2 detail = TestApp.next(ShopDetailActivity2.class);
		// The intent title carries a suffix such as "(임대)", as in "나성동 세종스퀘어(임대)". The title loses
		// the parenthesis once the loaded name replaces it, which marks the load as done.
		TestApp.waitFor(() -> !text(detail.findViewById(R.id.titleTv)).contains("("));
		return detail;
	}

	/**
	 * Starts a detail activity directly with a shop code and an empty title.
	 */
	private static <T extends Activity> T launch(Class<T> activityClass, String code) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass).putExtra("CODE", code).putExtra("TITLE", "");
		// Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK on
		// Android.
		RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return TestApp.next(activityClass);
	}

	/** Selects a tab of a detail screen and returns the page's view. */
	private static View selectTab(Activity detail, int index) {
		// Selects the tab, then waits until the page fragment that the pager adapter gives for the
		// same index has a view.
		TabLayout tabs = detail.findViewById(R.id.tabs);
		tabs.getTabAt(index).select();
		androidx.viewpager.widget.ViewPager pager = detail.findViewById(R.id.viewpager);
		return TestApp.waitFor(() -> {
			Fragment f = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
			return f.getView();
		});
	}

	/**
	 * Robolectric's getNextStartedActivity removes the oldest recorded intent from its queue. Each
	 * call therefore takes one intent, and intents left over from earlier clicks come first.
	 */
	private static Intent nextIntent() {
		return TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/**
	 * The shop list and both favourite lists use the same RecyclerView id.
	 */
	private static RecyclerView rows(Activity list) {
		return list.findViewById(R.id.shoplist_recycler_view);
	}

	/**
	 * The index is a child position among the laid-out views, not an adapter position, so it only
	 * covers rows on screen.
	 */
	private static View row(Activity list, int index) {
		return TestApp.waitFor(() -> rows(list).getChildAt(index));
	}

	private static String text(View parent, int id) {
		return text(parent.findViewById(id));
	}

	/**
	 * Throws ClassCastException if the view is not a TextView.
	 */
	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** Logs out through the drawer and logs in again, so the app reads the member's flags anew. */
	private static void relogin() {
		// Pauses MainActivity before opening the login screen from the drawer.
		TestApp.main.pause();
		TestApp.drawer(R.id.nav_login);
		AccountLoginActivity logout = TestApp.next(AccountLoginActivity.class);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.waitFor(logout::isFinishing);
		TestApp.main.resume();
		TestApp.login();
	}

	/**
	 * Sets the broker flag of the single test member that TestApp.login logs in as.
	 */
	private static void setBroker(boolean broker) throws SQLException {
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement(
				"UPDATE member SET bBrokerYN = ? WHERE cSnsType = 'N' AND vcSnsID = '84216737'")) {
			st.setBoolean(1, broker);
			st.executeUpdate();
		}
	}

	/** Sets a menu's login and charge flags, which the app reads at its start. */
	private static void setMenuFlags(String type, String name, String loginYN, String chargeYN) throws SQLException {
		// Parameters follow the SQL: the two flags are set on the row that matches both the menu
		// type and the category name.
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement(
				"UPDATE main_category SET cLoginYN = ?, cChargeYN = ? WHERE cType = ? AND vcCategoryName = ?")) {
			st.setString(1, loginYN);
			st.setString(2, chargeYN);
			st.setString(3, type);
			st.setString(4, name);
			st.executeUpdate();
		}
	}
}
