/*
 * Runs the board screens end to end under Robolectric against a backend whose database the tests
 * also read and write through TongTestRunner.BACKEND.db(). Most tests start the app through
 * TestApp, reach the board from the home tab's block, act on the views, and compare what is shown
 * or stored with SQL queries. until drives every wait by moving the main looper's clock forward
 * before each check. findText, scrolledTo, post and row locate views by their text and then climb
 * to the row or area that must be clicked. Rows a test inserts either get unique nanoTime subjects
 * or are deleted in a finally block, so later tests are not disturbed.
 */
package kr.co.selmevik.sejongtong.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.quatavex.Editor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.function.Supplier;

import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.TestApp;
import kr.co.selmevik.sejongtong.TongTestRunner;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;

/**
 * TongTestRunner supplies the BACKEND that the SQL helpers at the end of the class use.
 */
@RunWith(TongTestRunner.class)
public class CommunityJobsTest {
	@Test
	public void boardLinkListsTheCategoryPagesFiltersAndSearches() throws Exception {
		// With the two stored posts of the category, one row more than the first page of 15.
		for (int i = 1; i <= 14; i++)
			sql("INSERT INTO board_content (iBoardMstSeq, cForewordCode, iWriterSeq, vcWriterName, vcSubject, txtContentHtml, txtContentText) VALUES"
					+ " (3, '01', 6, '동네소식', ?, ?, ?)", "페이지 글 " + i, "<p>페이지 글 " + i + "</p>", "페이지 글 " + i);
		// The finally block deletes the inserted posts by their subject prefix, even when an
		// assertion fails.
		try {
			TestApp.startApp();
			CommunityMainActivity board = openBoardFromHome();
			RecyclerView list = board.findViewById(R.id.bbsListView);
			// Waiting for one inserted subject ensures the first page has loaded before its size
			// is checked.
			until(() -> findText(list, "페이지 글 14"));
			assertEquals(15, list.getAdapter().getItemCount());
			// The total is counted rather than fixed at 16, because other tests leave uniquely
			// named posts in the same board and category.
			int total = ((Number) one("SELECT COUNT(*) FROM board_content WHERE iBoardMstSeq = 3 AND cForewordCode = '01' AND NOT bDeleted")).intValue();
			// Scrolling to position 14, the last row of the first page, is what makes the list
			// fetch further pages. The wait ends only when the adapter holds every counted row.
			list.scrollToPosition(14);
			until(() -> list.getAdapter().getItemCount() == total);
			list.scrollToPosition(total - 1);
			until(() -> findText(list, "세종호수공원 벚꽃이 한창입니다"));
			assertNull(findText(list, "금강 보행교 야경"));

			// After switching to the 동네사진 category, the inserted '01' posts must disappear from
			// the list.
			findText(board.findViewById(R.id.content_ll), "동네사진").performClick();
			until(() -> findText(list, "수목원 튤립이 예뻐요."));
			assertNull(findText(list, "페이지 글 14"));

			board.findViewById(R.id.btnSearch).performClick();
			// The search box is a PopupWindow, so it is taken from the application shadow's latest
			// popup window rather than from the activity's views.
			PopupWindow search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			((EditText) search.getContentView().findViewById(R.id.searchKeywordET)).setText("BRT");
			search.getContentView().findViewById(R.id.confirmBtn).performClick();
			until(() -> findText(list, "출근 시간 BRT 배차가 아쉽습니다."));
			assertEquals(1, list.getAdapter().getItemCount());
		} finally {
			sql("DELETE FROM board_content WHERE vcSubject LIKE '페이지 글 %'");
		}
	}

	@Test
	public void theBoardLoadsItsOwnCategoriesWhenNoneAreCached() {
		TestApp.startApp();
		WebServiceCall app = (WebServiceCall) RuntimeEnvironment.getApplication();
		// As in a new process where no home block has cached the categories yet.
		until(app::getBBSCategoryList);
		app.setBBSCategoryList(null);
		CommunityMainActivity board = openBoardFromHome();
		until(() -> findText(board.findViewById(R.id.content_ll), "동네사진"));
		scrolledTo(board.findViewById(R.id.bbsListView), "세종호수공원 벚꽃이 한창입니다");
		// Only categories that the board loaded itself may be listed, and this name is not one of
		// them.
		assertNull(findText(board.findViewById(R.id.content_ll), "우리동네 소식"));
	}

	@Test
	public void theWriteButtonAsksALoggedOutUserToLogIn() {
		TestApp.startApp();
		CommunityMainActivity board = openBoardFromHome();
		scrolledTo(board.findViewById(R.id.bbsListView), "세종호수공원 벚꽃이 한창입니다");
		board.findViewById(R.id.fab).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("글 작성을 위해서는 로그인이 필요합니다. 로그인 하시겠습니까?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// until polls until an activity start is recorded, then checks that it targets the login
		// screen.
		assertEquals(AccountLoginActivity.class.getName(), until(() -> shadowOf(board).getNextStartedActivity()).getComponent().getClassName());
	}

	@Test
	public void aDetailOpenedByLinkGoesBackToTheBoardList() {
		MainActivity main = TestApp.startApp();
		// The notice is opened from the home pager, so the detail screen is reached without a
		// board list behind it.
		until(() -> findText(main.findViewById(R.id.main_viewpager), "세종통 서비스 오픈 안내")).performClick();
		CommunityDetailViewActivity detail = TestApp.next(CommunityDetailViewActivity.class);
		TextView subject = detail.findViewById(R.id.tvSubject);
		until(() -> subject.getText().toString().equals("[공지] 세종통 서비스 오픈 안내"));
		// Pressing back on a detail opened this way must start the board list, not just close the
		// detail.
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		CommunityMainActivity board = TestApp.next(CommunityMainActivity.class);
		until(() -> findText(board.findViewById(R.id.content_ll), "동네사진"));
		View notice = until(() -> findText(board.findViewById(R.id.bbsListView), "아파트, 상가, 맛집 정보가 업데이트되었습니다."));
		// Climbs from the matched text up to the ancestor row that holds the category label.
		while (notice.findViewById(R.id.tv_category_name) == null)
			notice = (View) notice.getParent();
		assertEquals("[공지]", ((TextView) notice.findViewById(R.id.tv_category_name)).getText().toString());
	}

	@Test
	public void theWriterReadsHisPostWithCommentsAndDeletesHisCommentAndPost() throws Exception {
		TestApp.startApp();
		TestApp.login();
		int me = memberSeq();
		String subject = "내 글 " + System.nanoTime();
		// Posts a post as the logged-in member. insert returns the generated iContentsSeq, which
		// later queries and comments refer to.
		int post = insert("INSERT INTO board_content (iBoardMstSeq, cForewordCode, iWriterSeq, vcWriterName, vcSubject, txtContentHtml, txtContentText) VALUES"
				+ " (3, '01', ?, '세종사랑', ?, ?, ?)", me, subject, "<p data-tag=\"input\">" + subject + "</p>", subject);
		// Adds two comments in steps 1 and 2: one by member 2 and one by the logged-in member.
		// Only the second should offer edit and delete buttons.
		sql("INSERT INTO board_comment (iBoardMstSeq, iContentsSeq, iStep, iWriterSeq, vcWriterName, txtContentHtml, txtCommentText) VALUES"
				+ " (3, ?, 1, 2, '도담맘', '남의 댓글', '남의 댓글'), (3, ?, 2, ?, '세종사랑', '내 댓글', '내 댓글')", post, post, me);

		CommunityMainActivity board = openBoardFromHome();
		post(until(() -> findText(board.findViewById(R.id.bbsListView), subject))).performClick();
		CommunityDetailViewActivity detail = TestApp.next(CommunityDetailViewActivity.class);
		RecyclerView comments = detail.findViewById(R.id.comment_list_recycler_view);
		scrolledTo(comments, "남의 댓글");
		assertEquals("[자유게시판] " + subject, ((TextView) detail.findViewById(R.id.tvSubject)).getText().toString());
		Editor body = detail.findViewById(R.id.editor);
		assertEquals(subject, ((TextView) body.getChildAt(0)).getText().toString());
		// In the detail view, the body's first child is a plain TextView, so the post is shown
		// read-only.
		assertFalse(body.getChildAt(0) instanceof EditText);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.content_mod_ll).getVisibility());
		// Another member's comment keeps its delete button INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, row(scrolledTo(comments, "남의 댓글")).findViewById(R.id.btn_comment_del).getVisibility());

		View myComment = row(scrolledTo(comments, "내 댓글"));
		assertEquals(View.VISIBLE, myComment.findViewById(R.id.btn_comment_mod).getVisibility());
		myComment.findViewById(R.id.btn_comment_del).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> findText(comments, "내 댓글") == null);
		// Deleting a comment keeps its row and only sets bDeleted.
		assertEquals(Boolean.TRUE, one("SELECT bDeleted FROM board_comment WHERE iContentsSeq = ? AND iWriterSeq = ?", post, me));

		// While the post is gone on the server (an admin took it down), the delete is not reported as done.
		sql("UPDATE board_content SET bDeleted = TRUE WHERE iContentsSeq = ?", post);
		detail.findViewById(R.id.btn_content_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Here the expected outcome is that the activity does not finish, which no polled
		// condition could signal. So the test waits for background work and then drains the main
		// looper once before checking.
		TestApp.awaitBackground();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(detail.isFinishing());
		// Restores the post so that the second delete attempt can succeed.
		sql("UPDATE board_content SET bDeleted = FALSE WHERE iContentsSeq = ?", post);

		detail.findViewById(R.id.btn_content_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(detail::isFinishing);
		// A successful delete also only sets bDeleted; the row stays in the table.
		assertEquals(Boolean.TRUE, one("SELECT bDeleted FROM board_content WHERE iContentsSeq = ?", post));
	}

	@Test
	public void anotherMembersPostHasNoEditButtonsExceptForAnAdmin() throws Exception {
		TestApp.startApp();
		TestApp.login();
		CommunityDetailViewActivity detail = openSeedPost();
		assertEquals(View.GONE, detail.findViewById(R.id.content_mod_ll).getVisibility());
		// The current role is saved so the finally block can restore it. The seed member is shared
		// with every other test.
		Object role = one("SELECT cRoleType FROM member WHERE iMemberSeq = ?", memberSeq());
		// The role change is followed by a logout and a fresh login, and only after those is the
		// edit bar expected.
		sql("UPDATE member SET cRoleType = '101' WHERE iMemberSeq = ?", memberSeq());
		try {
			// The main activity is paused while the login screen is in front, and resumed once
			// that screen finishes.
			TestApp.main.pause();
			TestApp.drawer(R.id.nav_login);
			AccountLoginActivity logout = TestApp.next(AccountLoginActivity.class);
			((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			until(logout::isFinishing);
			TestApp.main.resume();
			TestApp.login();
			detail = openSeedPost();
			assertEquals(View.VISIBLE, detail.findViewById(R.id.content_mod_ll).getVisibility());
		} finally {
			sql("UPDATE member SET cRoleType = ? WHERE iMemberSeq = ?", role, memberSeq());
		}
	}

	@Test
	public void aPostWithTextTwoImagesAndALinkIsStoredAsTheEditorsHtmlAndListed() throws Exception {
		TestApp.startApp();
		TestApp.login();
		CommunityMainActivity board = openBoardFromHome();
		scrolledTo(board.findViewById(R.id.bbsListView), "세종호수공원 벚꽃이 한창입니다");
		board.findViewById(R.id.fab).performClick();
		CommunityAddNewActivity write = TestApp.next(CommunityAddNewActivity.class);
		Editor editor = write.findViewById(R.id.editor);
		String subject = "사진 글 " + System.nanoTime();
		((EditText) editor.getChildAt(0)).setText(subject + "\n호수공원 사진입니다");

		write.findViewById(R.id.action_insert_image).performClick();
		// Inserting an image starts a picker for a result. The test answers it with ClipData
		// holding two JPEG file URIs made by image.
		ShadowActivity.IntentForResult picker = shadowOf(write).getNextStartedActivityForResult();
		Intent picked = new Intent();
		picked.setClipData(new ClipData("사진", new String[] { "image/jpeg" }, new ClipData.Item(image(write, "a.jpg"))));
		picked.getClipData().addItem(new ClipData.Item(image(write, "b.jpg")));
		shadowOf(write).receiveResult(picker.intent, Activity.RESULT_OK, picked);
		// isValidPathAllUploadedImages is checked as well, so the wait lasts until both images are
		// uploaded, not just placed.
		until(() -> editor.getImageCount() == 2 && editor.isValidPathAllUploadedImages());

		write.findViewById(R.id.action_insert_link).performClick();
		AlertDialog link = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(link).getView()).setText("http://news.example/pages/lake");
		link.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The preview's image is uploaded like a picked one; the body has it once its upload is done.
		until(() -> editor.getImageCount() == 3 && editor.getContentAsHTML().split("src=\"http://board.example/", -1).length == 4);

		write.findViewById(R.id.confirmBtn).performClick();
		until(write::isFinishing);
		String html = (String) one("SELECT txtContentHtml FROM board_content WHERE vcSubject = ?", subject);
		// The stored HTML must equal the editor's own HTML exactly, character for character.
		assertEquals(editor.getContentAsHTML(), html);
		// Subtracting 1 from the split length gives the number of img blocks under the board 3
		// upload path, which must be 3.
		assertEquals(3, html.split("<div data-tag=\"img\"><img src=\"http://board.example/UploadFiles/Board/3/", -1).length - 1);
		assertTrue(html, html.contains("<a href=\"http://news.example/pages/lake\">"));
		assertTrue(html, html.contains("data-url=\"http://news.example/pages/lake\""));
		assertTrue(html, html.contains("세종 소식 lake"));
		// A new post with no category chosen is stored with foreword code '01'.
		assertEquals("01", one("SELECT cForewordCode FROM board_content WHERE vcSubject = ?", subject));

		// Delivers RESULT_OK to the board as if the write screen had returned, which must make the
		// list show the new subject.
		shadowOf(board).receiveResult(new Intent(board, CommunityAddNewActivity.class), Activity.RESULT_OK, null);
		scrolledTo(board.findViewById(R.id.bbsListView), subject);
	}

	@Test
	public void theWriterEditsHisPost() throws Exception {
		TestApp.startApp();
		TestApp.login();
		String subject = "고칠 글 " + System.nanoTime();
		int post = insert("INSERT INTO board_content (iBoardMstSeq, cForewordCode, iWriterSeq, vcWriterName, vcSubject, txtContentHtml, txtContentText) VALUES"
				+ " (3, '01', ?, '세종사랑', ?, ?, ?)", memberSeq(), subject, "<p data-tag=\"input\">" + subject + "</p>", subject);
		CommunityMainActivity board = openBoardFromHome();
		post(until(() -> findText(board.findViewById(R.id.bbsListView), subject))).performClick();
		CommunityDetailViewActivity detail = TestApp.next(CommunityDetailViewActivity.class);
		until(() -> detail.findViewById(R.id.content_mod_ll).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.btn_content_modify).performClick();
		CommunityAddNewActivity edit = TestApp.next(CommunityAddNewActivity.class);
		// In edit mode, the body's first child is an EditText prefilled with the stored text.
		EditText text = (EditText) ((Editor) edit.findViewById(R.id.editor)).getChildAt(0);
		assertEquals(subject, text.getText().toString());
		text.setText("고친 글 " + post);
		edit.findViewById(R.id.confirmBtn).performClick();
		until(edit::isFinishing);
		assertEquals("고친 글 " + post, one("SELECT vcSubject FROM board_content WHERE iContentsSeq = ?", post));
		// After the edit, the subject is the new first line, and the HTML is a single input
		// paragraph holding it.
		assertEquals("<p data-tag=\"input\">고친 글 " + post + "</p>", one("SELECT txtContentHtml FROM board_content WHERE iContentsSeq = ?", post));
	}

	@Test
	public void adminOnlyAndPaidOnlyCategoriesRefuseAnUnpaidMember() throws Exception {
		TestApp.startApp();
		TestApp.login();
		CommunityMainActivity board = openBoardFromHome();
		// As a user does, the category is chosen once the board has loaded its first page.
		TestApp.settle();
		// Each entry gives the category to pick, a post to wait for in that category, and the
		// refusal message expected on confirm.
		String[][] refusals = { { "공지사항", "세종시 생활정보 앱 세종통이 새 단장을 했습니다.", "선택한 카테고리는 글쓰기가 제한되어 있습니다." },
				{ "부동산 칼럼", "세종시 아파트 매매가 흐름을 정리했습니다.", "선택한 카테고리는 유료사용자로 글쓰기가 제한되어 있습니다." } };
		for (String[] refusal : refusals) {
			until(() -> findText(board.findViewById(R.id.content_ll), refusal[0])).performClick();
			until(() -> findText(board.findViewById(R.id.bbsListView), refusal[1]));
			board.findViewById(R.id.fab).performClick();
			// The write screen opens even in a restricted category; the refusal only comes when
			// the post is confirmed.
			CommunityAddNewActivity write = TestApp.next(CommunityAddNewActivity.class);
			((EditText) ((Editor) write.findViewById(R.id.editor)).getChildAt(0)).setText("막힌 글 " + refusal[0]);
			write.findViewById(R.id.confirmBtn).performClick();
			assertEquals(refusal[2], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertFalse(write.isFinishing());
		}
		// one returns null when no row matches, which proves that neither refused post was stored.
		assertNull(one("SELECT iContentsSeq FROM board_content WHERE vcSubject LIKE '막힌 글 %'"));
	}

	@Test
	public void aCommentIsWrittenWithItsPushAndEditedByItsWriter() throws Exception {
		TestApp.startApp();
		TestApp.login();
		CommunityDetailViewActivity detail = openSeedPost();
		detail.findViewById(R.id.addCommentBtn).performClick();
		CommunityCommentActivity write = TestApp.next(CommunityCommentActivity.class);
		String text = "좋은 정보 " + System.nanoTime();
		((EditText) write.findViewById(R.id.commentEt)).setText(text);
		write.findViewById(R.id.confirmBtn).performClick();
		until(write::isFinishing);
		// memberSeq boxes to Integer, so it equals the Integer the driver returns for iWriterSeq.
		assertEquals(memberSeq(), one("SELECT iWriterSeq FROM board_comment WHERE txtCommentText = ?", text));
		// A new comment must create a push outbox row with this link tag, whose member list is
		// "1".
		assertEquals("1", one("SELECT sMemberSeqs FROM fcm_outbox WHERE vcLinkTag = '게시판상세@3@3' ORDER BY 1 DESC LIMIT 1"));

		// Delivers RESULT_OK to the detail screen as if the comment screen had returned, so its
		// comment list reloads.
		shadowOf(detail).receiveResult(new Intent(detail, CommunityCommentActivity.class), Activity.RESULT_OK, null);
		RecyclerView comments = detail.findViewById(R.id.comment_list_recycler_view);
		View mod = row(scrolledTo(comments, text)).findViewById(R.id.btn_comment_mod);
		assertEquals(View.VISIBLE, mod.getVisibility());
		mod.performClick();
		CommunityCommentActivity edit = TestApp.next(CommunityCommentActivity.class);
		assertEquals(text, ((EditText) edit.findViewById(R.id.commentEt)).getText().toString());
		((EditText) edit.findViewById(R.id.commentEt)).setText(text + " 수정");
		edit.findViewById(R.id.confirmBtn).performClick();
		until(edit::isFinishing);
		// The LIKE prefix finds the comment whether or not it has been edited, so a single row
		// proves the edit replaced the text.
		assertEquals(text + " 수정", one("SELECT txtCommentText FROM board_comment WHERE txtCommentText LIKE ?", text + "%"));

		// A reply is shown under the comment it answers, before the next comment.
		row(scrolledTo(comments, "사진 예뻐요!")).findViewById(R.id.btn_comment_add).performClick();
		CommunityCommentActivity reply = TestApp.next(CommunityCommentActivity.class);
		((EditText) reply.findViewById(R.id.commentEt)).setText("답글 " + text);
		reply.findViewById(R.id.confirmBtn).performClick();
		until(reply::isFinishing);
		shadowOf(detail).receiveResult(new Intent(detail, CommunityCommentActivity.class), Activity.RESULT_OK, null);
		int replied = comments.getChildAdapterPosition(comments.findContainingItemView(scrolledTo(comments, "답글 " + text)));
		// The reply's adapter position minus one must be the position of the comment it answers.
		assertEquals(replied - 1, comments.getChildAdapterPosition(comments.findContainingItemView(scrolledTo(comments, "사진 예뻐요!"))));
	}

	/** The 자유게시판 list from the home tab's board block (its 더보기 link). */
	private static CommunityMainActivity openBoardFromHome() {
		// TestApp.main holds the running main activity; the board block lives in its view pager.
		View home = TestApp.main.get().findViewById(R.id.main_viewpager);
		View title = until(() -> findText(home, "세종 소식 | 모두보기"));
		View block = title;
		// Climbs from the block's title to the first ancestor that contains the block's more
		// button.
		while (block.findViewById(R.id.type_more_btn) == null)
			block = (View) block.getParent();
		block.findViewById(R.id.type_more_btn).performClick();
		return TestApp.next(CommunityMainActivity.class);
	}

	/** Post 3 of the seed (another member's) from the board list. */
	private static CommunityDetailViewActivity openSeedPost() {
		CommunityMainActivity board = openBoardFromHome();
		post(scrolledTo(board.findViewById(R.id.bbsListView), "세종호수공원 벚꽃이 한창입니다")).performClick();
		CommunityDetailViewActivity detail = TestApp.next(CommunityDetailViewActivity.class);
		until(() -> findText(detail.findViewById(R.id.comment_list_recycler_view), "사진 예뻐요!"));
		return detail;
	}

	/** The row with the text, scrolling the list through its rows until that row is laid out. */
	private static View scrolledTo(RecyclerView list, String text) {
		// The counter is held in an array because the lambda cannot reassign a local variable.
		int[] next = { 0 };
		return until(() -> {
			View found = findText(list, text);
			if (found == null && list.getAdapter().getItemCount() > 0)
				list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
			return found;
		});
	}

	/** The clickable area of a post in the board list. */
	private static View post(View text) {
		View row = text;
		// Climbs from the matched text to the contentAreaLL ancestor, which receives the row's
		// click.
		while (row.getId() != R.id.contentAreaLL)
			row = (View) row.getParent();
		return row;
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

	private static View row(View text) {
		View row = text;
		// Climbs to the comment row. Every comment row has a delete button, so the loop stops
		// there even when that button is not visible.
		while (row.findViewById(R.id.btn_comment_del) == null)
			row = (View) row.getParent();
		return row;
	}

	private static Uri image(Activity activity, String name) throws Exception {
		// Writes a 64 by 48 single-colour bitmap as a JPEG at quality 90 into the activity's cache
		// directory, and returns its file URI for the picker result.
		File file = new File(activity.getCacheDir(), name);
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366aa);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return Uri.fromFile(file);
	}

	private static int memberSeq() throws Exception {
		// The cast to Integer depends on the driver returning an Integer for iMemberSeq.
		return (Integer) one("SELECT iMemberSeq FROM member WHERE vcSnsID = '84216737'");
	}

	private static Object one(String sql, Object... args) throws Exception {
		// Binds the arguments to parameters 1 through n in order, then returns the first column of
		// the first row, or null when there is no row.
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++)
				st.setObject(i + 1, args[i]);
			ResultSet rs = st.executeQuery();
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	private static void sql(String sql, Object... args) throws Exception {
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++)
				st.setObject(i + 1, args[i]);
			st.executeUpdate();
		}
	}

	private static int insert(String sql, Object... args) throws Exception {
		// Asks the driver to return the generated iContentsSeq. The code reads exactly one key
		// row, so it suits single-row inserts into board_content.
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement(sql, new String[] { "iContentsSeq" })) {
			for (int i = 0; i < args.length; i++)
				st.setObject(i + 1, args[i]);
			st.executeUpdate();
			ResultSet keys = st.getGeneratedKeys();
			keys.next();
			return keys.getInt(1);
		}
	}

	private static View findText(View view, String text) {
		// Matches the first shown TextView, in depth-first order, whose text starts with the given
		// text. For example, "페이지 글 1" would also match "페이지 글 14".
		if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text) && view.isShown())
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
