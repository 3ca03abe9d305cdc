/*
 * Drives the app from the 부동산브리핑 tab into the drone photo list and checks three things in turn.
 * The list first shows a login gate, an unpaid member gets a refusal dialog on a photo, and once
 * the member is made paid and logged in again the same row opens the photo viewer with its title
 * and URL. The test writes the screen's flags and the member's pay flag straight into the backend
 * database, and resets both in finally so later tests see the defaults.
 */
package kr.co.selmevik.sejongtong.drone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static kr.co.selmevik.sejongtong.TestApp.find;
import static kr.co.selmevik.sejongtong.TestApp.loginFor;
import static kr.co.selmevik.sejongtong.TestApp.tab;
import static kr.co.selmevik.sejongtong.TestApp.tabView;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.sql.PreparedStatement;
import java.time.Duration;

import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.TestApp;
import kr.co.selmevik.sejongtong.TongTestRunner;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;

@RunWith(TongTestRunner.class)
public class DroneJobsTest {
	@Test
	public void aBriefingThemeListsPhotosBehindTheLoginAndOnlyAPaidMemberOpensOne() throws Exception {
		// Both flags are set before the app starts, so the first load of the list screen already
		// sees login and charge required.
		menuFlags("1", "1");
		try {
			MainActivity main = TestApp.startApp();
			tab(main, "부동산브리핑");
			View root = tabView(main, "부동산브리핑");
			// Waits until the tab has content before searching its pager for a theme image.
			TestApp.waitFor(() -> ((ViewGroup) root.findViewById(R.id.content_ll)).getChildCount() > 0);
			// The pager's pages are built only as the main looper runs, so each poll idles 100 ms
			// before searching; waitFor returns the first non-null cell.
			TestApp.waitFor(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				return themeCell(root.findViewById(R.id.viewpager_apart));
			}).performClick();
			DroneListActivity list = TestApp.next(DroneListActivity.class);
			assertEquals(View.VISIBLE, list.findViewById(R.id.ll_requiredLoginContent).getVisibility());

			list.findViewById(R.id.btnLoginService).performClick();
			loginFor(list);
			View recycler = list.findViewById(R.id.recycler_view);
			TestApp.waitFor(() -> find(recycler, "정부세종청사 전경"));
			// The test expects category 2 to list nothing, which the message layout shows, before
			// it returns to category 1.
			list.findViewById(R.id.category_btn_2).performClick();
			TestApp.waitFor(() -> list.findViewById(R.id.msg_LinearLayout).getVisibility() == View.VISIBLE);
			list.findViewById(R.id.category_btn_1).performClick();
			// The matched text view is not what takes the tap, so row() climbs to the list row
			// that does.
			row(TestApp.waitFor(() -> find(recycler, "정부세종청사 전경"))).performClick();
			assertEquals("본 서비스는 유료서비스로 사용권한이 없습니다. 세종통에 문의하세요.",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

			// Only the database changes here; relogin makes the app fetch the member again, and
			// without it the row would still refuse.
			paid(true);
			relogin();
			// No wait is needed: the row is still bound after relogin because the photo list
			// stayed in front.
			row(find(recycler, "정부세종청사 전경")).performClick();
			Intent photo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(PicViewActivity.class.getName(), photo.getComponent().getClassName());
			assertEquals("정부세종청사 전경", photo.getStringExtra("TITLE"));
			assertEquals("http://drone-images.example/Images/airphoto/air_1.jpg", photo.getStringExtra("URL"));
		} finally {
			// Runs even when an assertion fails, so the member is not left paid for other tests.
			paid(false);
			menuFlags("0", "0");
		}
	}

	/** The theme cell that opens a photo list. */
	private static View themeCell(View view) {
		// Depth-first in child order; returns the first ImageView with a click listener, or null
		// so that waitFor keeps polling.
		if (view instanceof ImageView && view.hasOnClickListeners())
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = themeCell(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	/** Sets the server's login and charge flags of the photo list screen. */
	private static void menuFlags(String login, String charge) throws Exception {
		// Matches the one category row by type '1' and the screen's name; the flags are passed as
		// the strings the column holds, such as "1" or "0".
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement(
				"UPDATE main_category SET cLoginYN = ?, cChargeYN = ? WHERE cType = '1' AND vcCategoryName = 'DroneListActivity'")) {
			st.setString(1, login);
			st.setString(2, charge);
			st.executeUpdate();
		}
	}

	/** Makes the member of the Naver login stand-in paid or unpaid. */
	private static void paid(boolean paid) throws Exception {
		// Selects the member by its SNS id and writes the boolean pay flag.
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement("UPDATE member SET bPayYN = ? WHERE vcSnsID = '84216737'")) {
			st.setBoolean(1, paid);
			st.executeUpdate();
		}
	}

	/** Logs out and in again from the drawer, so the app reads the member anew; the photo list stays in front. */
	private static void relogin() {
		// Pauses main, then logs out by confirming the dialog's positive button and waits for that
		// screen to finish, then reopens the login screen and taps the OAuth button, waiting again
		// for it to finish.
		TestApp.main.pause();
		TestApp.drawer(R.id.nav_login);
		AccountLoginActivity logout = TestApp.next(AccountLoginActivity.class);
		((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.waitFor(logout::isFinishing);
		TestApp.drawer(R.id.nav_login);
		AccountLoginActivity login = TestApp.next(AccountLoginActivity.class);
		login.findViewById(R.id.buttonOAuth).performClick();
		TestApp.waitFor(login::isFinishing);
	}





	/** The list row that holds the view. */
	private static View row(View view) {
		// The view must sit inside a RecyclerView; the loop stops at the child whose direct parent
		// is the list, which is the row itself.
		while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView))
			view = (View) view.getParent();
		return view;
	}
}
