/*
 * Tests the home page, the fragment at index 0 of the app's menu adapter. They cover its banners
 * and blocks and where their taps lead, theme links that switch the main tab and a theme tab
 * within it, the tab rebuild after a login, extra board blocks, and notice pop-ups that can be
 * closed for the day. Tests that insert layout_block, board_content or popup rows delete them in
 * finally. The helpers walk the view tree depth-first for a text or for an icon whose
 * HomeIconMenuData tag holds a given link, and take intents one at a time from the application's
 * queue of started activities.
 */
package kr.co.selmevik.sejongtong.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.TestApp;
import kr.co.selmevik.sejongtong.TongTestRunner;
import kr.co.selmevik.sejongtong.apart.ApartDetailActivity;
import kr.co.selmevik.sejongtong.apart.ApartTabListActivity;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.TongImageNoticePopupDialog;
import kr.co.selmevik.sejongtong.common.WebViewActivity;
import kr.co.selmevik.sejongtong.community.CommunityDetailViewActivity;
import kr.co.selmevik.sejongtong.data.HomeIconMenuData;
import kr.co.selmevik.sejongtong.sanga.ShopDetailActivity;

@RunWith(TongTestRunner.class)
public class HomeJobsTest {
	@Test
	public void homeShowsBannersAndBlocksAndTheirTapsOpenTheirScreens() {
		MainActivity main = TestApp.startApp();
		TabLayout tabs = main.findViewById(R.id.main_tabs);
		// Index 1 of the main tabs is the apartment tab, which the theme-link test below also
		// uses.
		assertEquals("아파트/매물", tabs.getTabAt(1).getText().toString());
		View home = homeView();
		ViewPager banners = home.findViewById(R.id.pager);
		// The banner pager gets its adapter and children only after loading, so both are polled.
		TestApp.waitFor(() -> banners.getAdapter() != null && banners.getChildCount() > 0);
		assertEquals(3, banners.getAdapter().getCount());
		// findText compares exactly, so the trailing space in "공지사항 " must match the shown title.
		TestApp.waitFor(() -> findText(home, "공지사항 ") != null);

		// findViewWithTag(0) matches a page whose tag equals the Integer 0; the test expects that
		// banner to open apartment A0003.
		banners.findViewWithTag(0).performClick();
		Intent banner = nextIntent();
		assertEquals(ApartDetailActivity.class.getName(), banner.getComponent().getClassName());
		assertEquals("A0003", banner.getStringExtra("CODE"));

		clickText(home, "보람동 한빛프라자");
		Intent detail = nextIntent();
		assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("S0001", detail.getStringExtra("CODE"));

		clickText(home, "세종시 생활 안내");
		Intent web = nextIntent();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://tong.example/guide.html", web.getStringExtra("URL"));

		((View) home.findViewById(R.id.type_f_img).getParent()).findViewById(R.id.type_more_btn).performClick();
		Intent list = nextIntent();
		assertEquals(ApartTabListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("마을", list.getStringExtra("NAME"));

		// An icon whose link names a tab theme switches the main tab; the test polls until the
		// selection leaves home, at index 0.
		icon(home, "맛집테마@한식").performClick();
		TestApp.waitFor(() -> tabs.getSelectedTabPosition() != 0);
		assertEquals("맛집", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
	}

	@Test
	public void aThemeLinkToATabWhosePageIsBuiltShowsTheNamedTheme() {
		MainActivity main = TestApp.startApp();
		// Waits until the apartment tab's inner TabLayout has more than one tab, so the page is
		// already built when the link is tapped.
		TabLayout themes = TestApp.waitFor(() -> {
			TabLayout t = TestApp.tabView(main, "아파트/매물").findViewById(R.id.tabs_apart);
			return t.getTabCount() > 1 ? t : null;
		});
		assertEquals(0, themes.getSelectedTabPosition());
		// The home view is looked up again inside the poll, since the icon may not be bound yet.
		TestApp.waitFor(() -> icon(homeView(), "아파트/매물테마@행정관서")).performClick();
		// Idling applies both tab switches before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		TabLayout tabs = main.findViewById(R.id.main_tabs);
		assertEquals("아파트/매물", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
		assertEquals("행정관서", themes.getTabAt(themes.getSelectedTabPosition()).getText().toString());
	}

	@Test
	public void aLoginRebuildsTheTabsFromHome() {
		TestApp.startApp();
		WebServiceCall ws = (WebServiceCall) RuntimeEnvironment.getApplication();
		// Keeps the home fragment from before the login; a different instance afterwards shows the
		// tabs were rebuilt.
		Fragment before = ws.getFragmentMenuAdapter().getItem(0);
		TestApp.login();
		TestApp.waitFor(() -> ws.getFragmentMenuAdapter().getItem(0) != before);
		assertEquals("아파트/매물", ws.getFragmentMenuAdapter().getPageTitle(1).toString());
		View home = homeView();
		TestApp.waitFor(() -> findText(home, "공지사항 ") != null);
	}

	@Test
	public void boardBlocksOnHomeOpenTheTappedPost() throws Exception {
		// More board blocks on HOME besides the seeded K block: L with one category of board 3, N with a random category of board 4,
		// and L with the notices' category of board 3, where a post stands beside the two notices that the block skips.
		try (Statement st = TongTestRunner.BACKEND.db().createStatement()) {
			// Each row adds a block to list 3 at sort numbers 91 to 93, which the finally block
			// uses to delete exactly these rows.
			st.executeUpdate("INSERT INTO layout_block (iListNo, cClassType, iSortNo, cType, vcTitle, bMoreYN, vcTitle1, vcSubTitle1, vcDesc1, vcLinkUrl1)"
					+ " VALUES (3, '1', 91, 'L', '사진 게시판', FALSE, '02', '2', '3', 'A'), (3, '1', 92, 'N', '동네 게시판', FALSE, 'RND', '2', '4', 'A'),"
					+ " (3, '1', 93, 'L', '운영 게시판', FALSE, '03', '3', '3', 'A')");
			st.executeUpdate("INSERT INTO board_content (iBoardMstSeq, cForewordCode, iWriterSeq, vcWriterName, vcSubject, txtContentHtml, txtContentText)"
					+ " VALUES (3, '03', 5, '세종통 기자', '운영 소식 글', '<p>운영 소식</p>', '운영 소식')");
		}
		try {
			TestApp.startApp();
			View home = homeView();
			// Each call gives the block title, the id of the subject text in its rows, the board
			// number and the expected row count.
			assertPostOpens(home, "세종 소식 | 모두보기", R.id.tv_subject, 3, 3);
			assertPostOpens(home, "사진 게시판 | 동네사진", R.id.type_e_item_text_1, 3, 2);
			assertPostOpens(home, "운영 게시판 | 공지사항", R.id.type_e_item_text_1, 3, 1);
			// The N block picks its category at random, so its title is one of two; the poll
			// returns whichever one is shown.
			TextView n = TestApp.waitFor(() -> findText(home, "동네 게시판 | 우리동네 소식") != null ? findText(home, "동네 게시판 | 우리동네 소식")
					: findText(home, "동네 게시판 | 분실물 센터"));
			// The block is the grandparent of its title text, the same layout depth that
			// assertPostOpens relies on.
			View block = (View) n.getParent().getParent();
			TextView first = block.findViewById(R.id.type_b_item_1_text_1);
			TestApp.waitFor(() -> first.getText().length() > 0);
			block.findViewById(R.id.type_b_item_1_ll).performClick();
			// The first post of the random block must open the detail on board 4.
			assertDetail(nextIntent(), first.getText().toString(), 4);
		} finally {
			try (Statement st = TongTestRunner.BACKEND.db().createStatement()) {
				st.executeUpdate("DELETE FROM layout_block WHERE iListNo = 3 AND cClassType = '1' AND iSortNo IN (91, 92, 93)");
				st.executeUpdate("DELETE FROM board_content WHERE vcSubject = '운영 소식 글'");
			}
		}
	}

	@Test
	public void noticePopUpsShowPerScreenUntilClosedForTheDay() throws Exception {
		try (Statement st = TongTestRunner.BACKEND.db().createStatement()) {
			st.executeUpdate("INSERT INTO popup (vcPosType, cPopupType, vcTitle, vcImageDir, vcImageFile, vcLinkUrl, cLinkUrlType) VALUES"
					+ " ('HOME', '1', '세종통 새 단장 안내', '/Images/popup/', 'popup_home.jpg', '아파트상세@A0001', '1'),"
					+ " ('아파트/매물', '2', '입주 예정 아파트 안내', '/Images/popup/', 'popup_apt.jpg', '아파트상세@A0005', '1')");
		}
		try {
			MainActivity main = TestApp.startApp();
			// Polls, idling 200 ms each time, until the HOME pop-up dialog has been shown.
			Dialog home = TestApp.waitFor(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return ShadowDialog.getLatestDialog();
			});
			assertTrue(home.isShowing());
			// Closing for today should keep this pop-up from showing on the next start.
			home.findViewById(R.id.btnCloseToday).performClick();
			assertFalse(home.isShowing());

			TabLayout tabs = main.findViewById(R.id.main_tabs);
			tabs.getTabAt(1).select();
			// The apartment tab's pop-up is started as an activity rather than shown as a dialog,
			// so the test reads its intent.
			Intent apt = TestApp.waitFor(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			});
			assertEquals(TongImageNoticePopupDialog.class.getName(), apt.getComponent().getClassName());
			assertEquals("입주 예정 아파트 안내", apt.getStringExtra("TITLE"));
			// The pop-up activity is built from the recorded intent, since Robolectric does not
			// launch started activities.
			TongImageNoticePopupDialog popup = Robolectric.buildActivity(TongImageNoticePopupDialog.class, apt).setup().get();
			popup.findViewById(R.id.btnLink).performClick();
			assertEquals(ApartDetailActivity.class.getName(), nextIntent().getComponent().getClassName());

			// The HOME pop-up was closed for today, the other one only closed: a new start offers the latter alone.
			main = TestApp.startApp();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// After a second of idling the latest dialog is still the earlier object, so no new
			// HOME pop-up appeared.
			assertSame(home, ShadowDialog.getLatestDialog());
			((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
			apt = TestApp.waitFor(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			});
			assertEquals(TongImageNoticePopupDialog.class.getName(), apt.getComponent().getClassName());
		} finally {
			try (Statement st = TongTestRunner.BACKEND.db().createStatement()) {
				st.executeUpdate("DELETE FROM popup WHERE vcPosType IN ('HOME', '아파트/매물')");
			}
		}
	}

	/** The block titled so lists the given number of posts; a tap on the first opens it. */
	private static void assertPostOpens(View home, String title, int subjectId, int board, int count) throws Exception {
		// Finds the title text, then takes its grandparent as the block that holds the board list.
		View block = (View) TestApp.waitFor(() -> findText(home, title)).getParent().getParent();
		RecyclerView list = block.findViewById(R.id.bbsListView);
		TestApp.waitFor(() -> list.getChildCount() > 0);
		// The adapter count is checked against the expected number of posts, not just the rows on
		// screen.
		assertEquals(count, list.getAdapter().getItemCount());
		View row = list.getChildAt(0);
		String subject = ((TextView) row.findViewById(subjectId)).getText().toString();
		row.performClick();
		assertDetail(nextIntent(), subject, board);
	}

	private static void assertDetail(Intent intent, String subject, int board) throws Exception {
		assertEquals(CommunityDetailViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(subject, intent.getStringExtra("SUBJECT"));
		assertEquals(board, intent.getIntExtra("BCODE", 0));
		// Looks up the content sequence of the first post with this subject and expects it as the
		// CCODE extra.
		try (PreparedStatement ps = TongTestRunner.BACKEND.db().prepareStatement("SELECT iContentsSeq FROM board_content WHERE vcSubject = ?")) {
			ps.setString(1, subject);
			ResultSet rs = ps.executeQuery();
			rs.next();
			assertEquals(rs.getInt(1), intent.getIntExtra("CCODE", 0));
		}
	}

	private static View homeView() {
		WebServiceCall ws = (WebServiceCall) RuntimeEnvironment.getApplication();
		// Polls until the home fragment has created its view, since getView() is null before then.
		return TestApp.waitFor(() -> ws.getFragmentMenuAdapter().getItem(0).getView());
	}

	private static Intent nextIntent() {
		// getNextStartedActivity removes the intent it returns, so each call yields the next
		// started activity in order.
		return TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/**
	 * Depth-first in child order; returns the first TextView whose whole text equals the argument
	 * exactly, or null.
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
		View v = findText(root, text);
		// Climbs from the text to the first ancestor with a click listener; the text must lie
		// under one.
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
	}

	private static View icon(View v, String link) {
		// Matches on the link URL in the view's HomeIconMenuData tag, such as "맛집테마@한식", and does
		// not look at any text.
		if (v.getTag() instanceof HomeIconMenuData && ((HomeIconMenuData) v.getTag()).getLinkUrl().equals(link))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = icon(((ViewGroup) v).getChildAt(i), link);
				if (found != null)
					return found;
			}
		return null;
	}
}
