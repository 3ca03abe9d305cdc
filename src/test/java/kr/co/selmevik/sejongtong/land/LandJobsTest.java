package kr.co.selmevik.sejongtong.land;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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
		assertNotNull(TestApp.waitFor(() -> find(root, "세종시 토지 거래 동향")));
		TabLayout themes = root.findViewById(R.id.tabs_apart);
		assertEquals("토지", themes.getTabAt(0).getText().toString());
		GridLayout cells = TestApp.waitFor(() -> (GridLayout) root.findViewById(R.id.keyword_theme_tableLayout));
		TestApp.waitFor(() -> cells.getChildCount() > 0);
		assertEquals(2, cells.getChildCount());
	}

	@Test
	public void aChargedLandTabAsksForALoginAndThenForABrokerMembership() throws Exception {
		menuFlags("1", "1");
		try {
			MainActivity main = TestApp.startApp();
			tab(main, "토지");
			View root = tabView(main, "토지");
			assertEquals(View.GONE, root.findViewById(R.id.ll_bodyContent).getVisibility());
			assertEquals(View.VISIBLE, root.findViewById(R.id.ll_requiredLoginContent).getVisibility());

			root.findViewById(R.id.btnLoginService).performClick();
			loginFor(main);
			assertEquals(View.GONE, root.findViewById(R.id.ll_requiredLoginContent).getVisibility());
			assertEquals(View.GONE, root.findViewById(R.id.ll_bodyContent).getVisibility());
			assertEquals(View.VISIBLE, root.findViewById(R.id.ll_requiredBrokerContent).getVisibility());

			root.findViewById(R.id.btnBrokerJoinService).performClick();
			TestApp.next(AccountRealtyMemberAgreeActivity.class);
		} finally {
			menuFlags("0", "0");
		}
	}

	/** Sets the server's login and charge flags of the 토지 tab. */
	private static void menuFlags(String login, String charge) throws Exception {
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement(
				"UPDATE main_category SET cLoginYN = ?, cChargeYN = ? WHERE cType = '0' AND vcCategoryName = '토지'")) {
			st.setString(1, login);
			st.setString(2, charge);
			st.executeUpdate();
		}
	}

	/** Logs in on the login screen that the activity started for its result, and hands the result back. */
	private static void loginFor(Activity activity) {
		Intent intent = TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, intent).setup().get();
		login.findViewById(R.id.buttonOAuth).performClick();
		TestApp.waitFor(login::isFinishing);
		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
		TestApp.waitFor(() -> true);
	}

	private static void tab(MainActivity main, String title) {
		TabLayout tabs = main.findViewById(R.id.main_tabs);
		for (int i = 0; i < tabs.getTabCount(); i++)
			if (title.equals(String.valueOf(tabs.getTabAt(i).getText())))
				tabs.getTabAt(i).select();
	}

	/** The view of the main tab with the given title, once it is built. */
	private static View tabView(MainActivity main, String title) {
		MainActivity.Adapter adapter = (MainActivity.Adapter) ((ViewPager) main.findViewById(R.id.main_viewpager)).getAdapter();
		return TestApp.waitFor(() -> {
			for (int i = 0; i < adapter.getCount(); i++)
				if (title.equals(adapter.getPageTitle(i).toString()))
					return adapter.getItem(i).getView();
			return null;
		});
	}

	/** The shown view whose text is the given text. */
	private static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE)
			return null;
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
