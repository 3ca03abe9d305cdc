/*
 * Robolectric tests of the Sejong map screen, which is opened from the 토지 tab's headline block.
 * The first test presses the login dialog's negative button and logs in through loginFor. It then
 * shows apartment, shop and drone-photo markers in turn and checks that the intent each one starts
 * carries that marker's data. The second test sets the map category's charge flag and checks that
 * a member who has logged in but not paid gets a dialog whose positive button ends the screen. The
 * helpers reach private bar buttons by reflection and walk the view tree to find callouts and
 * their buttons, and chargeFlag restores the flag in a finally block.
 */
package kr.co.selmevik.sejongtong.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static kr.co.selmevik.sejongtong.TestApp.find;
import static kr.co.selmevik.sejongtong.TestApp.loginFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qozix.tileview.TileView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.TestApp;
import kr.co.selmevik.sejongtong.TongTestRunner;
import kr.co.selmevik.sejongtong.apart.ApartDetailActivity;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.data.CallOutListDataApart;
import kr.co.selmevik.sejongtong.data.CallOutListDataDrone;
import kr.co.selmevik.sejongtong.data.CallOutListDataStore;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;
import kr.co.selmevik.sejongtong.sanga.ShopDetailActivity;

@RunWith(TongTestRunner.class)
public class SejongMapJobsTest {
	@Test
	public void theLandTabLinkOpensTheMapBehindALoginAndItsMarkersOpenTheirDetails() throws Exception {
		MainActivity main = TestApp.startApp();
		SejongMapActivity map = openFromTheLandTab(main);
		// Right after it opens, the map asks for a login through a dialog.
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("본 서비스는 로그인이 필요합니다.", shadowOf(login).getMessage().toString());
		login.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Once the negative button has been pressed, loginFor completes the login for the map
		// screen.
		loginFor(map);

		CallOutListDataApart.CallOutDataApart apart = (CallOutListDataApart.CallOutDataApart) marker(map, "map_apart", CallOutListDataApart.CallOutDataApart.class);
		// The apartment callout's detail button must start ApartDetailActivity with the marker's
		// code and name as extras.
		Intent detail = openCallout(map);
		assertEquals(ApartDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(apart.getApartCode(), detail.getStringExtra("CODE"));
		assertEquals(apart.getApartName(), detail.getStringExtra("TITLE"));

		CallOutListDataStore.CallOutDataStore shop = (CallOutListDataStore.CallOutDataStore) marker(map, "map_store", CallOutListDataStore.CallOutDataStore.class);
		detail = openCallout(map);
		assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(shop.getShopCode(), detail.getStringExtra("CODE"));

		// A drone-photo marker opens no callout. The tap itself starts PicViewActivity, which is
		// read straight from the application's started-activity queue.
		CallOutListDataDrone.CallOutDataDrone photo = (CallOutListDataDrone.CallOutDataDrone) marker(map, "map_drone", CallOutListDataDrone.CallOutDataDrone.class);
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PicViewActivity.class.getName(), view.getComponent().getClassName());
		assertEquals(photo.getImageFileURL(), view.getStringExtra("URL"));
	}

	@Test
	public void aChargedMapClosesForAnUnpaidMemberAfterTheLogin() throws Exception {
		// The flag is set before the app starts, so the map screen reads it as charged.
		chargeFlag("1");
		try {
			MainActivity main = TestApp.startApp();
			SejongMapActivity map = openFromTheLandTab(main);
			// Presses the login dialog's negative button without checking its text, which the
			// first test already covers.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			loginFor(map);

			AlertDialog paid = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("본 서비스는 유료 회원만 이용 가능합니다.", shadowOf(paid).getMessage().toString());
			// Pressing the positive button of the paid-only dialog must end the map screen;
			// waitFor polls isFinishing until it is true.
			paid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			TestApp.waitFor(map::isFinishing);
		} finally {
			chargeFlag("0");
		}
	}

	/** Taps the 세종지도 link of the 토지 tab's block. */
	private static SejongMapActivity openFromTheLandTab(MainActivity main) {
		// Selects every tab labelled 토지, since the loop does not stop at the first match. The page
		// view is then looked up separately through the pager adapter.
		TabLayout tabs = main.findViewById(R.id.main_tabs);
		for (int i = 0; i < tabs.getTabCount(); i++)
			if ("토지".equals(String.valueOf(tabs.getTabAt(i).getText())))
				tabs.getTabAt(i).select();
		MainActivity.Adapter adapter = (MainActivity.Adapter) ((ViewPager) main.findViewById(R.id.main_viewpager)).getAdapter();
		// Returns the adapter's 토지 page view, or null while no page has that title, so the wait
		// goes on.
		View root = TestApp.waitFor(() -> {
			for (int i = 0; i < adapter.getCount(); i++)
				if ("토지".equals(adapter.getPageTitle(i).toString()))
					return adapter.getItem(i).getView();
			return null;
		});
		// Clicking the headline text starts the map, and TestApp.next returns it as a
		// SejongMapActivity.
		TestApp.waitFor(() -> find(root, "세종시 토지 거래 동향")).performClick();
		return TestApp.next(SejongMapActivity.class);
	}

	/** Taps a marker button of the map bar and then the first marker of that kind; returns the marker's data. */
	private static Object marker(SejongMapActivity map, String button, Class<?> kind) throws Exception {
		// The bar buttons are private fields of TileViewActivity, so they are read by reflection
		// using names such as "map_apart". A wrong name throws NoSuchFieldException.
		Field field = TileViewActivity.class.getDeclaredField(button);
		field.setAccessible(true);
		((View) field.get(map)).performClick();
		ViewGroup markers = map.getTileView().getMarkerLayout();
		// Waits for the first child of the marker layout whose tag is an instance of kind. That
		// tag holds the marker's data and is returned after the click.
		View marker = TestApp.waitFor(() -> {
			for (int i = 0; i < markers.getChildCount(); i++)
				if (kind.isInstance(markers.getChildAt(i).getTag()))
					return markers.getChildAt(i);
			return null;
		});
		marker.performClick();
		return marker.getTag();
	}

	/** Taps the detail button of the callout that is open, and returns what it started. */
	private static Intent openCallout(SejongMapActivity map) {
		List<ImageButton> buttons = new ArrayList<>();
		// Collects every visible ImageButton inside the open callout in depth-first order, then
		// clicks the last one found as the detail button.
		buttons(TestApp.waitFor(() -> callout(map.getTileView())), buttons);
		buttons.get(buttons.size() - 1).performClick();
		TongCalloutView callout = callout(map.getTileView());
		((ViewGroup) callout.getParent()).removeView(callout);
		// Returns the next intent started on the application, or null if none is queued.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Depth-first search for the first TongCalloutView under view. It returns null when there is
	 * none, which keeps waitFor trying.
	 */
	private static TongCalloutView callout(View view) {
		if (view instanceof TongCalloutView)
			return (TongCalloutView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TongCalloutView found = callout(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	private static void buttons(View view, List<ImageButton> found) {
		// Only the button's own visibility is checked, not its parents'; buttons are added in tree
		// order.
		if (view instanceof ImageButton && view.getVisibility() == View.VISIBLE)
			found.add((ImageButton) view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				buttons(((ViewGroup) view).getChildAt(i), found);
	}

	/** Sets the server's charge flag of the map screen. */
	private static void chargeFlag(String charge) throws Exception {
		// Only the category row with cType '1' and the name MapActivity is changed.
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement(
				"UPDATE main_category SET cChargeYN = ? WHERE cType = '1' AND vcCategoryName = 'MapActivity'")) {
			st.setString(1, charge);
			st.executeUpdate();
		}
	}


}
