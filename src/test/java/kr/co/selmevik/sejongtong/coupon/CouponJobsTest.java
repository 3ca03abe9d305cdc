/*
 * Runs the discount tab's coupon and event screens under Robolectric against the shared backend
 * database. The tests open the tab by its label, then follow one of three paths: the category menu
 * into a paged, dong-filtered coupon list and on to a detail screen; a coupon detail's call, map,
 * photo and favourite buttons; or the event entry form, whose stored rows are checked with SQL.
 * until advances the main looper's clock by 50 ms before each check. findText here requires an
 * exact text match.
 */
package kr.co.selmevik.sejongtong.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.function.Supplier;

import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.TestApp;
import kr.co.selmevik.sejongtong.TongTestRunner;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.WebViewActivity;
import kr.co.selmevik.sejongtong.promotion.PromotionActivity_20161130;

@RunWith(TongTestRunner.class)
public class CouponJobsTest {
	@Test
	public void discountTabMenuListsCouponsByTypeAndDongInPagesAndOpensTheDetail() throws Exception {
		// Thirteen more 음식점 coupons, so that the list has a second page.
		for (int i = 1; i <= 13; i++)
			sql("INSERT INTO coupon (cBusinessCode, cBizTypeCode, cCouponTypeCode, vcTitle, dtFromDate, dtToDate, vcBusinessHours, vcHoliday, vcDesc, vcImageFile)"
					+ " VALUES ('B0401', '9101', 'C101', ?, TIMESTAMP '2025-01-01 00:00:00', TIMESTAMP '2030-12-31 23:59:59', '', '', '', 'c.jpg')", "페이지 쿠폰 " + i);
		// The finally block removes the thirteen inserted coupons, even when an assertion fails.
		try {
			View tab = openDiscountTab();
			// until keeps polling while the menu view is not yet found, then the test clicks it.
			until(() -> (View) tab.findViewById(R.id.category_menu_11)).performClick();
			CouponListV2QueryActivity list = TestApp.next(CouponListV2QueryActivity.class);
			assertEquals("음식점 쿠폰&이벤트", ((TextView) list.findViewById(R.id.titleTv)).getText().toString());
			TextView count = list.findViewById(R.id.result_count);
			// 16 results means 3 coupons of this type existed before the 13 that were inserted.
			until(() -> count.getText().toString().equals("검색결과 (16건)"));
			RecyclerView rows = list.findViewById(R.id.recycler_view);
			assertEquals(15, rows.getAdapter().getItemCount());
			// The first page holds 15 rows. A large scroll reaches its end, which must load the
			// 16th row.
			rows.scrollBy(0, 10000);
			until(() -> rows.getAdapter().getItemCount() == 16);

			Spinner dong = list.findViewById(R.id.sp_filter_dong);
			// Selects the dong by its label's index in the same array resource the spinner uses.
			// indexOf throws an AssertionError if the label is missing.
			dong.setSelection(indexOf(list.getResources().getStringArray(R.array.dong_list_text), "나성동"));
			until(() -> count.getText().toString().equals("검색결과 (2건)"));
			// Waits until exactly the two filtered rows are laid out, with position 0 first, so
			// the click hits the first filtered row rather than a stale one.
			until(() -> rows.getChildCount() == 2 && rows.getChildAdapterPosition(rows.getChildAt(0)) == 0);
			rows.getChildAt(0).performClick();
			CouponDetailActivity detail = TestApp.next(CouponDetailActivity.class);
			assertEquals("나성 스시", ((TextView) detail.findViewById(R.id.titleTv)).getText().toString());
			TextView name = detail.findViewById(R.id.tv_CouponAndEventName);
			until(() -> name.getText().toString().equals("나성 스시 런치 15% 할인"));
		} finally {
			sql("DELETE FROM coupon WHERE vcTitle LIKE '페이지 쿠폰 %'");
		}
	}

	@Test
	public void couponDetailDialsShowsPhotosAndMapAndStoresTheFavourite() {
		CouponDetailActivity detail = openCouponFromTheTab();
		TextView phone = detail.findViewById(R.id.tv_BusinessTelephone);
		// The detail fills its fields after loading, so the buttons are used only once the phone
		// number is shown.
		until(() -> phone.getText().length() > 0);

		detail.findViewById(R.id.btnCall).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The call button must start a dial intent with the shown number, not place the call.
		assertEquals("tel:044-861-4401", dial.getDataString());

		detail.findViewById(R.id.btnMap).performClick();
		assertEquals(WebViewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		RecyclerView photos = detail.findViewById(R.id.photo_recycler_view);
		until(() -> photos.getChildAt(0)).findViewById(R.id.iv_image).performClick();
		assertEquals(PicViewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		View favourite = detail.findViewById(R.id.btnFavorite);
		favourite.performClick();
		assertEquals("즐겨찾기에 추가 되었습니다.", ShadowToast.getTextOfLatestToast());
		// The icon is checked by the resource it was created from: the "on" drawable after adding
		// the favourite, and the plain one after removing it.
		assertEquals(R.drawable.img_favorite_on, shadowOf(((ImageButton) favourite).getDrawable()).getCreatedFromResId());
		favourite.performClick();
		assertEquals("즐겨찾기가 삭제  되었습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.img_favorite, shadowOf(((ImageButton) favourite).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void eventEntryFromTheTabAsksForEmptyFieldsAndStoresTheEntry() throws Exception {
		PromotionActivity_20161130 event = openEvent();
		// This event does not use the third field, so its row is hidden.
		assertEquals(View.GONE, event.findViewById(R.id.tr_Field_3).getVisibility());

		String name = "응모자" + System.nanoTime();
		((TextView) event.findViewById(R.id.et_Field_1)).setText(name);
		event.findViewById(R.id.iv_applyBtn).performClick();
		// Field 2 is empty here, so the toast names its label and nothing is sent.
		assertEquals("응원 한마디 항목에 값을 입력하십시오", ShadowToast.getTextOfLatestToast());

		// Cleared just before the valid entry is sent, so it is not refused as a duplicate from
		// this device.
		clearThisDevicesEntry();
		((TextView) event.findViewById(R.id.et_Field_2)).setText("화이팅");
		event.findViewById(R.id.iv_applyBtn).performClick();
		// The completion dialog appears only after the background send returns.
		Dialog done = until(ShadowDialog::getLatestDialog);
		assertEquals("세종통 가입 축하 이벤트가(이) 등록 완료되었습니다", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement("SELECT vcInfo2 FROM event_entry WHERE iEventSeq = 1 AND vcInfo1 = ?")) {
			st.setString(1, name);
			ResultSet rs = st.executeQuery();
			assertTrue(rs.next());
			assertEquals("화이팅", rs.getString(1));
		}
	}

	@Test
	public void anEntrySentAsTheEventScreenClosesIsStoredWithoutADialog() throws Exception {
		PromotionActivity_20161130 event = openEvent();
		String name = "닫힌화면" + System.nanoTime();
		((TextView) event.findViewById(R.id.et_Field_1)).setText(name);
		((TextView) event.findViewById(R.id.et_Field_2)).setText("화이팅");
		clearThisDevicesEntry();
		// The back press right after the apply click closes the screen while the send may still be
		// running.
		event.findViewById(R.id.iv_applyBtn).performClick();
		event.findViewById(R.id.backBtn).performClick();
		// Waits for background work and drains the main looper once. No dialog may appear for a
		// closed screen, yet the entry must still be stored.
		TestApp.awaitBackground();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, ShadowDialog.getLatestDialog());
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement("SELECT vcInfo2 FROM event_entry WHERE vcInfo1 = ?")) {
			st.setString(1, name);
			assertTrue(st.executeQuery().next());
		}
	}

	/** Opens the tab's event, until its fields are shown. */
	private static PromotionActivity_20161130 openEvent() {
		View tab = openDiscountTab();
		until(() -> findText(tab, "세종통 가입 축하 이벤트")).performClick();
		PromotionActivity_20161130 event = TestApp.next(PromotionActivity_20161130.class);
		TextView label = event.findViewById(R.id.tv_Field_2);
		// Waits until the form's labels have loaded; the label text reads back as "응원 한마디".
		until(() -> label.getText().toString().equals("응원 한마디"));
		return event;
	}

	/** One entry a device: an earlier test's entry from this device would make the next one a duplicate. */
	private static void clearThisDevicesEntry() throws Exception {
		// The device IMEI comes from the application's device info and is bound as a string.
		sql("DELETE FROM event_entry WHERE iEventSeq = 1 AND vcMobileIMEI = ?",
				String.valueOf(((WebServiceCall) RuntimeEnvironment.getApplication()).getMobileDeviceInfoData().getDeviceIMEI()));
	}

	private static View openDiscountTab() {
		MainActivity main = TestApp.startApp();
		TabLayout tabs = main.findViewById(R.id.main_tabs);
		// Selects the tab by its label text, not by its index.
		for (int i = 0; i < tabs.getTabCount(); i++) {
			if (tabs.getTabAt(i).getText().toString().equals("할인정보")) {
				tabs.getTabAt(i).select();
				break;
			}
		}
		// Returns null, which keeps until polling, until the event's title is shown. It then
		// returns the whole pager for further searches.
		return until(() -> findText(main.findViewById(R.id.main_viewpager), "세종통 가입 축하 이벤트") == null ? null
				: main.findViewById(R.id.main_viewpager));
	}

	private static CouponDetailActivity openCouponFromTheTab() {
		View tab = openDiscountTab();
		until(() -> (View) tab.findViewById(R.id.category_menu_11)).performClick();
		CouponListV2QueryActivity list = TestApp.next(CouponListV2QueryActivity.class);
		RecyclerView rows = list.findViewById(R.id.recycler_view);
		// Opens whichever coupon is laid out first in the restaurant list.
		until(() -> rows.getChildAt(0)).performClick();
		return TestApp.next(CouponDetailActivity.class);
	}

	private static void sql(String sql, Object... args) throws Exception {
		// Binds the arguments to parameters 1 through n in order, then runs the update.
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++)
				st.setObject(i + 1, args[i]);
			st.executeUpdate();
		}
	}

	/** Waits for the condition while the main looper's clock runs on (delayed posts and layout frames run meanwhile). */
	private static <T> T until(Supplier<T> condition) {
		return TestApp.waitFor(() -> {
			// Each poll first moves the main looper's clock forward 50 ms, so posted delays and
			// layout frames run between checks.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return condition.get();
		});
	}

	private static int indexOf(String[] values, String value) {
		// Returns the first index whose value equals the given one.
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(value))
				return i;
		throw new AssertionError(value);
	}

	private static View findText(View view, String text) {
		// Unlike the board tests' prefix match, this requires the text to be equal, and the
		// TextView must be shown. The search is depth-first.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown())
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
