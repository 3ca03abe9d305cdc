/*
 * Drives the news screen end to end against the test runner's database. It seeds ten extra news
 * rows, opens the drawer's news item, pages the list until the older seed article appears, and
 * taps the newest row. The test then checks that the tap starts WebViewActivity with that
 * article's title and URL. The seeded rows are deleted in a finally block by their shared title
 * prefix, so a failed assertion does not leave them behind for later tests.
 */
package kr.co.selmevik.sejongtong.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.sql.PreparedStatement;
import java.time.Duration;

import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.TestApp;
import kr.co.selmevik.sejongtong.TongTestRunner;
import kr.co.selmevik.sejongtong.common.WebViewActivity;

@RunWith(TongTestRunner.class)
public class NewsJobsTest {
	@Test
	public void drawerNewsListsPagesOfNewsAndOpensTheArticle() throws Exception {
		// Ten more articles than the seed, newer than it, so the list has a second page.
		for (int i = 1; i <= 10; i++)
			sql("INSERT INTO news (vcNewsTitle, vcDescription, vcImageFile, vcViewFile, vcThumbFile, vcLinkUrl, dtRegDate, dtModDate) VALUES (?, ?, 'n.jpg',"
					+ " 'n.jpg', 'n_thumb.jpg', ?, DATEADD(MINUTE, ?, TIMESTAMP '2030-01-01 09:00:00'), LOCALTIMESTAMP)", "페이지 뉴스 " + i, "뉴스 본문 " + i,
					"http://news.example/article/" + i, i);
		try {
			MainActivity main = TestApp.startApp();
			TestApp.drawer(R.id.nav_news);
			RecyclerView list = TestApp.waitFor(() -> main.findViewById(R.id.main_overlay).findViewById(R.id.news_recycler_view));
			// findText returns the row around the title, so this view is the one clicked later.
			View first = TestApp.waitFor(() -> findText(list, "페이지 뉴스 10"));

			// Index 9 is the tenth row, the last of the inserted articles; the idle below lets the
			// delayed next-page request run.
			list.scrollToPosition(9);
			// The next page is asked for two seconds after the list reaches its end.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			// Fifteen or more items can only mean a further page was appended after the first.
			TestApp.waitFor(() -> list.getAdapter().getItemCount() >= 15);
			list.scrollToPosition(list.getAdapter().getItemCount() - 1);
			// The seed article is older than all ten inserted ones, so it only shows once the list
			// is scrolled past them.
			TestApp.waitFor(() -> findText(list, "세종시 아파트 실거래가 반등"));

			list.scrollToPosition(0);
			TestApp.waitFor(() -> findText(list, "페이지 뉴스 10")).performClick();
			// The click's intent is read from the application's shadow, where started activities
			// are recorded.
			Intent article = TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
			assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
			assertEquals("페이지 뉴스 10", article.getStringExtra("TITLE"));
			assertEquals("http://news.example/article/10", article.getStringExtra("URL"));
		} finally {
			// The LIKE prefix matches only the titles inserted above, so seed news is kept.
			sql("DELETE FROM news WHERE vcNewsTitle LIKE '페이지 뉴스 %'");
		}
	}

	/**
	 * Binds each argument to the 1-based JDBC placeholder in order and runs executeUpdate, so it
	 * only suits statements that return no result set.
	 */
	private static void sql(String sql, Object... args) throws Exception {
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++)
				st.setObject(i + 1, args[i]);
			st.executeUpdate();
		}
	}

	/** The row view that shows the text (its clickable area is the row's layout around the text). */
	private static View findText(View view, String text) {
		// The isShown check skips copies of the title in hidden views; the search is depth-first
		// in child order and returns null when no shown match exists.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown())
			return (View) view.getParent();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findText(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
