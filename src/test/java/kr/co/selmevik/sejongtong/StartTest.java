/*
 * Checks the app's start path. It covers IntroActivity through MainActivity, the permission
 * request when some are missing, the rebuild of the tabs when a user logs in, and a start screen
 * that the server marks as login-required. The tests share one backend database per JVM, so
 * introLogin changes a row and the finally puts it back for the tests that follow.
 */
package kr.co.selmevik.sejongtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.sql.PreparedStatement;
import java.time.Duration;

import kr.co.selmevik.sejongtong.base.WebServiceCall;

import static org.robolectric.Shadows.shadowOf;

@RunWith(TongTestRunner.class)
public class StartTest {
	@Test
	public void introLeadsToMainActivityWithTheServersTabs() {
		MainActivity main = TestApp.startApp();
		TabLayout tabs = main.findViewById(R.id.main_tabs);
		assertEquals("HOME", tabs.getTabAt(0).getText().toString());
		// The tabs come from the server's category list. At least nine, with HOME first, shows
		// that list arrived.
		assertTrue(tabs.getTabCount() >= 9);
	}

	@Test
	public void aStartWithSomePermissionsMissingAsksForThemAndOpensMainActivityOnce() {
		// Only CAMERA is granted before the intro starts, so the intro still has permissions to
		// ask for.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		assertEquals(5, shadowOf(intro).getLastRequestedPermission().requestedPermissions.length);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
		// The result arrays are empty. The remaining four permissions are granted just before the
		// call, and request code 2 is the one this result answers.
		intro.onRequestPermissionsResult(2, new String[0], new int[0]);
		// The permission request is a started activity too, so the wait is for MainActivity.
		TestApp.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(intro).getNextStartedActivity();
			return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
		});
		// After three more seconds of looper time and the end of background tasks, the intro must
		// not have started a second MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		TestApp.settle();
		assertNull(shadowOf(intro).getNextStartedActivity());
	}

	@Test
	public void aTabOpenedBeforeTheLoginWorksAgainWhenTheLoginRebuildsTheTabs() {
		MainActivity main = TestApp.startApp();
		TabLayout tabs = main.findViewById(R.id.main_tabs);
		landThemes(tabs);
		tabs.getTabAt(0).select();
		// The tab adapter is held by the application, so it outlives the fragments it creates.
		MainActivity.Adapter adapter = ((WebServiceCall) main.getApplication()).getFragmentMenuAdapter();
		Fragment home = adapter.getItem(0);
		TestApp.login();
		// A rebuilt tab list creates new fragments, so a different item 0 than before the login
		// shows the rebuild happened.
		TestApp.waitFor(() -> adapter.getCount() >= 9 && adapter.getItem(0) != home);
		// The land tab is selected again on the rebuilt list; its theme tabs must load and show
		// the first theme.
		assertEquals("토지", landThemes(tabs).getTabAt(0).getText().toString());
	}

	@Test
	public void aStartThatRequiresTheLoginGoesOnToMainActivityLoggedIn() throws Exception {
		// The flag is set before the intro starts so that the category list it reads asks for the
		// login; the finally clears it.
		introLogin("1");
		try {
			IntroActivity intro = TestApp.startIntro();
			TestApp.waitFor(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				// peek leaves the started login intent in the queue for loginFor to take.
				return shadowOf(intro).peekNextStartedActivity();
			});
			TestApp.loginFor(intro);
			// Once the login result is back, the intro goes on to start MainActivity.
			MainActivity main = TestApp.startMain(TestApp.waitFor(() -> shadowOf(intro).getNextStartedActivity()));
			assertTrue(((WebServiceCall) main.getApplication()).getAccount().isLogin());
			NavigationView nav = main.findViewById(R.id.main_nav_view);
			assertTrue(nav.getMenu().findItem(R.id.nav_login).getTitle().toString().startsWith("로그아웃 하기"));
		} finally {
			introLogin("0");
		}
	}

	/** Marks the start screen (the IntroActivity row of the server's menu list) as login-required or not. */
	private static void introLogin(String loginYN) throws Exception {
		// Only the IntroActivity row of main_category changes.
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement("UPDATE main_category SET cLoginYN = ? WHERE vcCategoryName = 'IntroActivity'")) {
			st.setString(1, loginYN);
			st.executeUpdate();
		}
	}

	/**
	 * Selects every tab titled 토지, then waits on the current pager page until its tabs_apart row
	 * has tabs, and returns that row.
	 */
	private static TabLayout landThemes(TabLayout tabs) {
		for (int i = 0; i < tabs.getTabCount(); i++)
			if (tabs.getTabAt(i).getText().toString().equals("토지"))
				tabs.getTabAt(i).select();
		ViewPager pager = ((View) tabs.getParent()).findViewById(R.id.main_viewpager);
		return TestApp.waitFor(() -> {
			// A page's view is null until its fragment has been created, so the wait retries.
			View page = ((MainActivity.Adapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
			TabLayout themes = page == null ? null : (TabLayout) page.findViewById(R.id.tabs_apart);
			return themes != null && themes.getTabCount() > 0 ? themes : null;
		});
	}
}
