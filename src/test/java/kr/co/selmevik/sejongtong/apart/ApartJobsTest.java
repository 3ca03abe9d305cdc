/*
 * Exercises the apartment tab against the backend data. It covers theme and block lists, search by
 * name and by theme, login and broker gating of listings and prices, the detail screen's tabs,
 * favourites, and a complex's portal listings. Tests that change backend rows (the tab's login
 * flag, the member's role and broker flag, extra trade prices) restore them in a finally, because
 * the database lives for the whole JVM. nextIntent only reads a started intent, so the current
 * screen stays for further taps; TestApp.next also builds the started activity.
 */
package kr.co.selmevik.sejongtong.apart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.sql.PreparedStatement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.TestApp;
import kr.co.selmevik.sejongtong.TongTestRunner;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.WebViewActivity;
import kr.co.selmevik.sejongtong.data.ApartThemeKeywordData;
import kr.co.selmevik.sejongtong.map.SejongMapActivity;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;

/** A tall screen, so that a list shows all its rows. */
@RunWith(TongTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ApartJobsTest {
	@Test
	public void apartmentTabShowsThemesAndBlocks() {
		View tab = aptTab(TestApp.startApp());
		TabLayout themes = tab.findViewById(R.id.tabs_apart);
		// The server's theme list for the tab has exactly two top themes.
		TestApp.waitFor(() -> themes.getTabCount() == 2);
		assertEquals("분양", themes.getTabAt(0).getText().toString());
		assertEquals("행정관서", themes.getTabAt(1).getText().toString());
		// Theme views are matched by the ApartThemeKeywordData in their tag, not by their text.
		TestApp.waitFor(() -> theme(tab, "대단지") != null);

		TestApp.waitFor(() -> findText(tab, "첫마을 실거래가 동향") != null);
		// clickText taps the nearest ancestor with a click listener, since the text view itself
		// may not take taps.
		clickText(tab, "첫마을 실거래가 동향");
		Intent detail = nextIntent();
		assertEquals(ApartDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("A0001", detail.getStringExtra("CODE"));
		clickText(tab, "도담동 매물 현황");
		Intent deals = nextIntent();
		assertEquals(NaverRealEstateDealListActivity.class.getName(), deals.getComponent().getClassName());
		assertEquals("A0002", deals.getStringExtra("CODE"));
	}

	@Test
	public void apartmentTabShowsTheLoginPanelToALoggedOutUser() throws Exception {
		// The flag is set before the app starts, so the category list it loads marks the apartment
		// tab as login-only.
		tabFlags("1");
		try {
			MainActivity main = TestApp.startApp();
			View tab = aptTab(main);
			assertEquals(View.GONE, tab.findViewById(R.id.ll_bodyContent).getVisibility());
			assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_requiredLoginContent).getVisibility());
			tab.findViewById(R.id.btnLoginService).performClick();
			// The login screen is started for a result, so it is read from MainActivity's
			// for-result queue rather than the application's.
			Intent intent = TestApp.waitFor(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
			assertEquals(AccountLoginActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals("login", intent.getStringExtra("MODE"));
		} finally {
			tabFlags("0");
		}
	}

	@Test
	public void searchByNameAndByThemeListsTheApartments() {
		MainActivity main = TestApp.startApp();
		View tab = aptTab(main);
		((EditText) tab.findViewById(R.id.tvSearch)).setText("마을");
		tab.findViewById(R.id.btnSearch).performClick();
		ApartTabListActivity byName = TestApp.next(ApartTabListActivity.class);
		// A logged-out search has a single tab; a broker's search adds a listings tab second, as
		// listingsTabIsThereForABrokerOnly checks.
		assertEquals(1, ((TabLayout) byName.findViewById(R.id.tabs)).getTabCount());
		assertEquals(List.of("가온마을 4단지", "도램마을 10단지", "새뜸마을 11단지", "첫마을 1단지", "해밀마을 6단지"), names(byName.getWindow().getDecorView()));
		clickText(byName.getWindow().getDecorView(), "첫마을 1단지");
		Intent detail = nextIntent();
		assertEquals(ApartDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("A0001", detail.getStringExtra("CODE"));

		EditText search = tab.findViewById(R.id.tvSearch);
		search.setText("단지");
		// The keyboard's search action opens ApartListActivity, not the tabbed list that the
		// button opens.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ApartListActivity list = TestApp.next(ApartListActivity.class);
		assertEquals(List.of("가온마을 4단지", "도램마을 10단지", "새뜸마을 11단지", "첫마을 1단지", "해밀마을 6단지"), names(list.getWindow().getDecorView()));

		theme(tab, "대단지").performClick();
		ApartTabListActivity byTheme = TestApp.next(ApartTabListActivity.class);
		assertEquals("분양 > 단지규모 > 대단지", ((TextView) byTheme.findViewById(R.id.titleTv)).getText().toString());
		// The theme's list banner comes first (a row with no name); a tap follows its link.
		assertEquals(List.of("", "가온마을 4단지", "새뜸마을 11단지", "첫마을 1단지"), names(byTheme.getWindow().getDecorView()));
		((RecyclerView) byTheme.findViewById(R.id.apartlist_recycler_view)).getChildAt(0).performClick();
		Intent banner = nextIntent();
		assertEquals(ApartDetailActivity.class.getName(), banner.getComponent().getClassName());
		assertEquals("A0001", banner.getStringExtra("CODE"));
	}

	@Test
	public void listingsTabIsThereForABrokerOnly() throws Exception {
		MainActivity main = TestApp.startApp();
		// The member logs in with the seeded role first; the role is then raised to 104, and
		// relogin makes the app read it. The finally puts the role back to 102.
		login();
		role("104");
		try {
			relogin();
			View tab = aptTab(main);
			((EditText) tab.findViewById(R.id.tvSearch)).setText("도램");
			tab.findViewById(R.id.btnSearch).performClick();
			ApartTabListActivity list = TestApp.next(ApartTabListActivity.class);
			TabLayout tabs = list.findViewById(R.id.tabs);
			assertEquals("매물", tabs.getTabAt(1).getText().toString());
			tabs.getTabAt(1).select();
			// The clock is advanced while waiting, so the listings page loads its two rows.
			RecyclerView deals = TestApp.waitFor(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				RecyclerView r = list.findViewById(R.id.recycler_view);
				return r != null && r.getChildCount() == 2 ? r : null;
			});
			// The count text sits in the grandparent of the list, not inside it.
			assertEquals("검색결과 ( 2건 )", ((TextView) ((View) deals.getParent().getParent()).findViewById(R.id.result_count)).getText().toString());
			assertTrue(findText(deals, "6억 1,000") != null);

			// The complex's detail opens on its own listings tab.
			tabs.getTabAt(0).select();
			clickText(list.getWindow().getDecorView(), "도램마을 10단지");
			ApartDetailActivity detail = TestApp.next(ApartDetailActivity.class);
			TabLayout detailTabs = TestApp.waitFor(() -> {
				TabLayout t = detail.findViewById(R.id.tabs);
				return t.getTabCount() > 0 ? t : null;
			});
			// For this member, the detail's first tab is listings.
			assertEquals("매물", detailTabs.getTabAt(0).getText().toString());
			RecyclerView listings = page(detail, 0).findViewById(R.id.naver_realesate_list_recycler_view);
			TestApp.waitFor(() -> listings.getChildCount() == 2);
		} finally {
			role("102");
		}
	}

	/** Sets the role of the member of the Naver login stand-in. */
	private static void role(String role) throws Exception {
		// Only the member with this SNS id changes, the one the login screen signs in.
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement("UPDATE member SET cRoleType = ? WHERE vcSnsID = '84216737'")) {
			st.setString(1, role);
			st.executeUpdate();
		}
	}

	/** Logs out from the drawer and logs in again, so the app reads the member anew; each rebuilds the tabs. */
	private static void relogin() {
		// Logging out rebuilds the tabs, so the wait for a new item 0 comes before logging in
		// again.
		MainActivity.Adapter tabs = ((WebServiceCall) RuntimeEnvironment.getApplication()).getFragmentMenuAdapter();
		Fragment home = tabs.getItem(0);
		TestApp.main.pause();
		TestApp.drawer(R.id.nav_login);
		AccountLoginActivity logout = TestApp.next(AccountLoginActivity.class);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.waitFor(logout::isFinishing);
		TestApp.main.resume();
		TestApp.waitFor(() -> tabs.getItem(0) != home);
		login();
	}

	/** Logs in, and waits until the HOME tab has rebuilt the tabs for the member. */
	private static void login() {
		MainActivity.Adapter tabs = ((WebServiceCall) RuntimeEnvironment.getApplication()).getFragmentMenuAdapter();
		Fragment home = tabs.getItem(0);
		TestApp.login();
		TestApp.waitFor(() -> tabs.getItem(0) != home);
	}

	@Test
	public void apartmentDetailShowsItsTabsToALoggedOutUser() {
		ApartDetailActivity detail = openDetail(TestApp.startApp());
		assertEquals("첫마을 1단지", ((TextView) detail.findViewById(R.id.titleTv)).getText().toString());
		TabLayout tabs = detail.findViewById(R.id.tabs);
		// A logged-out user gets these five tabs in this order.
		assertEquals(List.of("배치도/평면도", "단지사진", "실거래가", "분양가", "주변상가"), titles(tabs));

		View summary = page(detail, 0);
		// The floor plan's image view exists only once the plan has loaded.
		TestApp.waitFor(() -> summary.findViewById(R.id.viewpager_detail_floor_plan).findViewById(R.id.iv_image) != null);
		summary.findViewById(R.id.viewpager_detail_floor_plan).findViewById(R.id.iv_image).performClick();
		Intent plan = nextIntent();
		assertEquals(PicViewActivity.class.getName(), plan.getComponent().getClassName());
		assertEquals("http://server.example/Images/apart/A0001_plan_59A.jpg", plan.getStringExtra("URL"));
		summary.findViewById(R.id.viewpager_detail_layout).findViewById(R.id.iv_image).performClick();
		assertEquals(PicViewActivity.class.getName(), nextIntent().getComponent().getClassName());
		summary.findViewById(R.id.btnMap).performClick();
		Intent map = nextIntent();
		assertEquals(SejongMapActivity.class.getName(), map.getComponent().getClassName());
		// The map receives the complex's X position within 0.01.
		assertEquals(226510.3, map.getDoubleExtra("XPOS", 0), 0.01);
		summary.findViewById(R.id.btnDaumMap).performClick();
		assertEquals(WebViewActivity.class.getName(), nextIntent().getComponent().getClassName());

		tabs.getTabAt(1).select();
		RecyclerView photos = page(detail, 1).findViewById(R.id.apt_detail_picture_recycler_view);
		TestApp.waitFor(() -> photos.getChildCount() > 0);
		// The complex's photos of types 104 to 106.
		assertEquals(3, photos.getAdapter().getItemCount());
		photos.getChildAt(0).findViewById(R.id.iv_image).performClick();
		assertEquals(PicViewActivity.class.getName(), nextIntent().getComponent().getClassName());

		tabs.getTabAt(2).select();
		// The real-price and sale-price tabs show the login panel instead of their content.
		assertEquals(View.VISIBLE, page(detail, 2).findViewById(R.id.ll_requiredLoginContent).getVisibility());
		tabs.getTabAt(3).select();
		assertEquals(View.VISIBLE, page(detail, 3).findViewById(R.id.ll_requiredLoginContent).getVisibility());

		tabs.getTabAt(4).select();
		View shops = page(detail, 4);
		// The shops tab has loaded once the count text for five results appears.
		TestApp.waitFor(() -> findText(shops, "검색결과 (5건)") != null);
		assertTrue(findText(shops, "첫마을 단지내상가(분양)") != null);

		// Turning the phone rebuilds the screen and its tabs from their saved state.
		tabs.getTabAt(0).select();
		detail.recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** A phone-sized screen, on which the price list scrolls. */
	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void pricesStayClosedToAnUnpaidMemberAndRealPricesPageForABroker() throws Exception {
		MainActivity main = TestApp.startApp();
		login();
		ApartDetailActivity detail = openDetail(main);
		((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(2).select();
		// A logged-in member who is not a broker sees the broker panel on both price tabs.
		assertEquals(View.VISIBLE, page(detail, 2).findViewById(R.id.ll_requiredBrokerContent).getVisibility());
		((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(3).select();
		assertEquals(View.VISIBLE, page(detail, 3).findViewById(R.id.ll_requiredBrokerContent).getVisibility());

		// 70 more sales of the 24평A type of A0006 besides its one seeded rent: three pages of 30.
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement("INSERT INTO apart_trade_price (cApartCode, iApartPySeq, vcCtDate,"
				+ " vcCtDay, vcTradeTpNm, vcTradeAmt, vcSelFloor) SELECT 'A0006', 6011, '2024' || LPAD(CAST(MOD(X, 12) + 1 AS VARCHAR), 2, '0'), '1~10',"
				+ " '매매', CAST(10000 + X AS VARCHAR), '3' FROM SYSTEM_RANGE(1, 70)")) {
			st.executeUpdate();
		}
		broker(true);
		try {
			// The broker flag takes effect only after the app reads the member again.
			relogin();
			((EditText) aptTab(main).findViewById(R.id.tvSearch)).setText("보람");
			aptTab(main).findViewById(R.id.btnSearch).performClick();
			ApartTabListActivity list = TestApp.next(ApartTabListActivity.class);
			// Called only to wait until the list has loaded.
			names(list.getWindow().getDecorView());
			clickText(list.getWindow().getDecorView(), "보람 오피스텔");
			ApartDetailActivity officetel = TestApp.next(ApartDetailActivity.class);
			TabLayout tabs = TestApp.waitFor(() -> {
				TabLayout t = officetel.findViewById(R.id.tabs);
				return t.getTabCount() > 0 ? t : null;
			});
			// The tab is found by title, because the broker's tabs differ from the logged-out set.
			tabs.getTabAt(titles(tabs).indexOf("실거래가")).select();
			View prices = page(officetel, titles(tabs).indexOf("실거래가"));
			RecyclerView rows = prices.findViewById(R.id.naver_realesate_list_recycler_view);
			// The first page holds 30 rows while the count text reports all 70.
			TestApp.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 30);
			assertEquals("검색결과 ( 70건 )", ((TextView) prices.findViewById(R.id.result_count)).getText().toString());
			for (int pages = 2; pages <= 3; pages++) {
				// Page 2 expects min(70, 60) = 60 rows and page 3 expects min(70, 90) = 70.
				// Scrolling far past the end asks for the next page.
				int expected = Math.min(70, pages * 30);
				TestApp.waitFor(() -> {
					rows.scrollBy(0, 100000);
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
					return rows.getAdapter().getItemCount() == expected;
				});
			}
			// A trade type picked while the page of the one picked before is on its way: only the last one is listed.
			Spinner type = prices.findViewById(R.id.sp_filter_type);
			// The listener is called twice with no main-thread run in between, so the second pick
			// happens while the first pick's page is still loading.
			type.getOnItemSelectedListener().onItemSelected(type, null, 2, 2);
			type.getOnItemSelectedListener().onItemSelected(type, null, 0, 0);
			// Both requests end before their results are handed out; the idle then applies them in
			// order, and 30 rows means the list holds the last pick's first page.
			TestApp.awaitBackground();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(30, rows.getAdapter().getItemCount());
		} finally {
			broker(false);
			// Removes only A0006's rows of the sale type that the insert used.
			try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement("DELETE FROM apart_trade_price WHERE cApartCode = 'A0006' AND vcTradeTpNm = '매매'")) {
				st.executeUpdate();
			}
		}
	}

	@Test
	public void aStarredApartmentIsListedInTheFavouritesUntilDeleted() {
		MainActivity main = TestApp.startApp();
		ApartDetailActivity detail = openDetail(main);
		detail.findViewById(R.id.btnFavorite).performClick();

		// MainActivity is paused before the drawer opens another screen.
		TestApp.main.pause();
		TestApp.drawer(R.id.nav_fav_apart);
		ApartFavoriteListActivity favourites = TestApp.next(ApartFavoriteListActivity.class);
		RecyclerView list = favourites.findViewById(R.id.apart_list_recycler_view);
		// The starred complex is the only favourite.
		TestApp.waitFor(() -> list.getChildCount() == 1);
		assertEquals("첫마을 1단지", ((TextView) list.getChildAt(0).findViewById(R.id.tv_ApartName)).getText().toString());
		list.getChildAt(0).performClick();
		Intent open = nextIntent();
		assertEquals(ApartDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("A0001", open.getStringExtra("CODE"));

		TestApp.waitForPictures(list);
		// The delete button shows the row checkboxes; the confirm button in btn_LinearLayout then
		// asks through a dialog.
		favourites.findViewById(R.id.btnDelete).performClick();
		TestApp.waitFor(() -> list.getChildAt(0).findViewById(R.id.chk_Select).getVisibility() == View.VISIBLE);
		((CheckBox) list.getChildAt(0).findViewById(R.id.chk_Select)).setChecked(true);
		findText(favourites.findViewById(R.id.btn_LinearLayout), "삭제").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The deletion runs in the background, and the list empties only after it ends.
		TestApp.awaitBackground();
		TestApp.waitFor(() -> list.getAdapter().getItemCount() == 0);
		TestApp.drawer(R.id.nav_fav_apart);
		ApartFavoriteListActivity again = TestApp.next(ApartFavoriteListActivity.class);
		// A freshly opened favourites screen shows its message panel instead of rows.
		TestApp.waitFor(() -> again.findViewById(R.id.msg_LinearLayout).getVisibility() == View.VISIBLE);
	}

	@Test
	public void portalListingsOfAComplexFilterDialAndOpen() {
		View tab = aptTab(TestApp.startApp());
		TestApp.waitFor(() -> findText(tab, "도담동 매물 현황") != null);
		clickText(tab, "도담동 매물 현황");
		NaverRealEstateDealListActivity deals = TestApp.next(NaverRealEstateDealListActivity.class);
		assertEquals("도램마을 10단지", ((TextView) deals.findViewById(R.id.titleTv)).getText().toString());
		RecyclerView list = deals.findViewById(R.id.naver_realesate_list_recycler_view);
		// The complex has two listings; picking type 2 leaves the one priced 3억 5,000.
		TestApp.waitFor(() -> list.getChildCount() == 2);

		((Spinner) deals.findViewById(R.id.sp_filter_type)).setSelection(2);
		TestApp.waitFor(() -> list.getChildCount() == 1);
		assertTrue(findText(list, "3억 5,000") != null);

		deals.findViewById(R.id.btnCall).performClick();
		Intent dial = nextIntent();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The call button only opens the dialer with the broker's number.
		assertEquals("tel:044-863-2000", dial.getDataString());

		list.getChildAt(0).performClick();
		NaverRealEstateDetailActivity listing = TestApp.next(NaverRealEstateDetailActivity.class);
		TextView title = listing.findViewById(R.id.tv_MeamulTitle);
		// The listing's title is empty until its detail has loaded.
		TestApp.waitFor(() -> title.getText().length() > 0);
		assertEquals("도램마을 10단지 43평 전세", title.getText().toString());
		assertEquals("3억 5,000", ((TextView) listing.findViewById(R.id.tv_Price)).getText().toString());
	}

	/** Opens the detail of 첫마을 1단지 from the apartment tab's block, once its tabs are there. */
	private static ApartDetailActivity openDetail(MainActivity main) {
		View tab = aptTab(main);
		TestApp.waitFor(() -> findText(tab, "첫마을 실거래가 동향") != null);
		clickText(tab, "첫마을 실거래가 동향");
		ApartDetailActivity detail = TestApp.next(ApartDetailActivity.class);
		// The detail's tabs are filled in after it loads, so the caller receives it only once they
		// exist.
		TestApp.waitFor(() -> ((TabLayout) detail.findViewById(R.id.tabs)).getTabCount() > 0);
		return detail;
	}

	/** The view of the detail's tab at the position, once created. */
	private static View page(ApartDetailActivity detail, int position) {
		// getItem returns the fragment at the position. Its view is null until created, so the
		// wait advances the clock by 100 ms each round.
		FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter();
		return TestApp.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return adapter.getItem(position).getView();
		});
	}

	private static List<String> titles(TabLayout tabs) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < tabs.getTabCount(); i++)
			titles.add(tabs.getTabAt(i).getText().toString());
		return titles;
	}

	/** Makes the member of the Naver login stand-in a broker or not. */
	private static void broker(boolean broker) throws Exception {
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement("UPDATE member SET bBrokerYN = ? WHERE vcSnsID = '84216737'")) {
			st.setBoolean(1, broker);
			st.executeUpdate();
		}
	}

	/** The apartment tab's view, after selecting the tab. */
	private static View aptTab(MainActivity main) {
		((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
		WebServiceCall ws = (WebServiceCall) RuntimeEnvironment.getApplication();
		Fragment f = ws.getFragmentMenuAdapter().getItem(1);
		return TestApp.waitFor(f::getView);
	}

	/** The names in the apartment list of the screen, once loaded. */
	private static List<String> names(View root) {
		// Only laid-out children are read, so rows beyond the screen are not listed; the class's
		// tall screen keeps all rows laid out.
		RecyclerView list = root.findViewById(R.id.apartlist_recycler_view);
		TestApp.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return list.getAdapter() != null && list.getChildCount() > 0;
		});
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_ApartName)).getText().toString());
		return names;
	}

	/**
	 * Depth-first; returns the first view whose tag is a theme of that title, or null.
	 */
	private static View theme(View v, String title) {
		if (v.getTag() instanceof ApartThemeKeywordData && ((ApartThemeKeywordData) v.getTag()).getTitle().equals(title))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = theme(((ViewGroup) v).getChildAt(i), title);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Sets the server's login flag of the apartment tab. */
	private static void tabFlags(String login) throws Exception {
		// Only the top-level row (cType '0') of the apartment tab changes.
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement(
				"UPDATE main_category SET cLoginYN = ? WHERE cType = '0' AND vcCategoryName = '아파트/매물'")) {
			st.setString(1, login);
			st.executeUpdate();
		}
	}

	private static Intent nextIntent() {
		return TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/**
	 * Depth-first exact match that also looks inside hidden views, unlike TestApp.find.
	 */
	private static TextView findText(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Taps the view showing the text, or the nearest parent that takes the tap. */
	private static void clickText(View root, String text) {
		// Walks up the parents until one has a click listener.
		View v = findText(root, text);
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
	}
}
