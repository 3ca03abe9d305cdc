/*
 * Robolectric tests of the 토지 tab of the main screen. One test checks the tab's headline block,
 * its first theme tab and its grid of keyword cells. The other turns on the tab's login and charge
 * flags in the backend's main_category table and follows the gated prompts: first login, then
 * broker membership. menuFlags sets both flags back to "0" in a finally block, so the row is reset
 * even when an assertion fails.
 */
package kr.co.selmevik.sejongtong.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static kr.co.selmevik.sejongtong.TestApp.find;
import static kr.co.selmevik.sejongtong.TestApp.loginFor;
import static kr.co.selmevik.sejongtong.TestApp.tab;
import static kr.co.selmevik.sejongtong.TestApp.tabView;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.sql.PreparedStatement;

import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.TestApp;
import kr.co.selmevik.sejongtong.TongTestRunner;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;
import kr.co.selmevik.sejongtong.member.AccountRealtyMemberAgreeActivity;

@RunWith(TongTestRunner.class)
public class LandJobsTest {
	@Test
	public void theLandTabShowsItsThemesAndBlocks() {
		MainActivity main = TestApp.startApp();
		tab(main, "토지");
		View root = tabView(main, "토지");
		// Waits for the block's headline text before reading the theme tabs, so the later lookups
		// run on a filled tab.
		assertNotNull(TestApp.waitFor(() -> find(root, "세종시 토지 거래 동향")));
		TabLayout themes = root.findViewById(R.id.tabs_apart);
		assertEquals("토지", themes.getTabAt(0).getText().toString());
		// The grid is waited for twice, first until the view exists and then until it has
		// children, so the count of 2 is read only after cells have been added.
		GridLayout cells = TestApp.waitFor(() -> (GridLayout) root.findViewById(R.id.keyword_theme_tableLayout));
		TestApp.waitFor(() -> cells.getChildCount() > 0);
		assertEquals(2, cells.getChildCount());
	}

	@Test
	public void aChargedLandTabAsksForALoginAndThenForABrokerMembership() throws Exception {
		// Both flags are set before startApp, so the tab is built already gated.
		menuFlags("1", "1");
		try {
			MainActivity main = TestApp.startApp();
			tab(main, "토지");
			View root = tabView(main, "토지");
			// Before the login the body is hidden and only the login prompt shows.
			assertEquals(View.GONE, root.findViewById(R.id.ll_bodyContent).getVisibility());
			assertEquals(View.VISIBLE, root.findViewById(R.id.ll_requiredLoginContent).getVisibility());

			root.findViewById(R.id.btnLoginService).performClick();
			loginFor(main);
			// After loginFor the login prompt goes away, but the body stays hidden and the broker
			// prompt shows instead, because the charge flag is still set.
			assertEquals(View.GONE, root.findViewById(R.id.ll_requiredLoginContent).getVisibility());
			assertEquals(View.GONE, root.findViewById(R.id.ll_bodyContent).getVisibility());
			assertEquals(View.VISIBLE, root.findViewById(R.id.ll_requiredBrokerContent).getVisibility());

			root.findViewById(R.id.btnBrokerJoinService).performClick();
			// The broker join button must start the membership agreement screen as the next
			// activity.
			TestApp.next(AccountRealtyMemberAgreeActivity.class);
		} finally {
			menuFlags("0", "0");
		}
	}

	/** Sets the server's login and charge flags of the 토지 tab. */
	private static void menuFlags(String login, String charge) throws Exception {
		// Only the category row with cType '0' and the name 토지 is changed; this class passes "1"
		// or "0" for each flag.
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement(
				"UPDATE main_category SET cLoginYN = ?, cChargeYN = ? WHERE cType = '0' AND vcCategoryName = '토지'")) {
			st.setString(1, login);
			st.setString(2, charge);
			st.executeUpdate();
		}
	}




}
