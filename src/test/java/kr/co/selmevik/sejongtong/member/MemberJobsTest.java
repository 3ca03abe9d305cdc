/*
 * Robolectric tests of the app start, Naver login and logout, the broker application, the broker
 * owner's screens and the app recommendation, all run against the backend database of
 * TongTestRunner.BACKEND. Each test puts its rows in place with exec, drives the screens through
 * clicks and dialogs, checks stored rows with rows, and undoes its changes in a finally block. The
 * local waitFor moves the main looper's clock forward on every try so delayed messages fire, and
 * visibleDialog with message reads the latest dialog that is showing. editProfile and
 * restoreProfile edit and then restore the class-path naver-login.properties file that the login
 * library answers from.
 */
package kr.co.selmevik.sejongtong.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.nhn.android.naverlogin.OAuthLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import kr.co.selmevik.sejongtong.IntroActivity;
import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.TestApp;
import kr.co.selmevik.sejongtong.TongTestRunner;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.AppRecommendActivity;

@RunWith(TongTestRunner.class)
public class MemberJobsTest {
	/** The SNS id of the Naver login stand-in's profile. */
	private static final String NAVER_ID = "84216737";

	@Test
	public void olderVersionGivesTheUpdateDialogThenLaterOpensMain() throws Exception {
		// Inserts a newer program version 2 with flag "0", which gives the optional update dialog.
		// requiredUpdateOffersOnlyTheStore inserts "1" for the store-only dialog.
		exec("INSERT INTO app_version VALUES (?, ?, ?)", 2, "1.1", "0");
		try {
			IntroActivity intro = startIntro();
			AlertDialog update = waitFor(() -> (AlertDialog) visibleDialog());
			assertEquals("기능이 개선된 세종통 최신버전이 플레이 스토어에 등록되었습니다.\n\n지금 업데이트 하시겠습니까?", message(update));
			// The negative button defers the update: the start goes on to MainActivity and the
			// intro finishes.
			update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			Intent main = waitFor(() -> shadowOf(intro).getNextStartedActivity());
			assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
			assertTrue(intro.isFinishing());
			// GetVersion2 kept the device data of this start.
			assertEquals(1, rows("SELECT iVersion FROM device_log ORDER BY iSeq DESC LIMIT 1").get(0).get("iVersion"));
		} finally {
			// Removes the inserted version row by iProgramVersion, so later starts find no newer
			// version.
			exec("DELETE FROM app_version WHERE iProgramVersion = ?", 2);
		}
	}

	@Test
	public void permissionsAreAskedFirstThenTheStartGoesOn() {
		// Built without granting PERMISSIONS first, unlike startIntro, so the intro has to ask for
		// them.
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(intro).getLastRequestedPermission();
		// The request must hold exactly the permissions in PERMISSIONS, in the same order.
		assertEquals(java.util.Arrays.asList(PERMISSIONS), java.util.Arrays.asList(asked.requestedPermissions));
		// Only the permission dialog comes up until the user answers.
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(intro).getNextStartedActivity().getAction());
		// A second read returns null, so nothing else was started while the request waits.
		assertEquals(null, shadowOf(intro).getNextStartedActivity());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		// Answers with five zeros, the value of PackageManager.PERMISSION_GRANTED, one for each
		// requested permission.
		intro.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] { 0, 0, 0, 0, 0 });
		Intent main = waitFor(() -> shadowOf(intro).getNextStartedActivity());
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The toast names a mobile connection, which is the kind of Robolectric's default active
		// network.
		assertEquals("3G/LTE로 접속중입니다.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutNetworkTheStartEnds() {
		// Clearing the active network info makes the intro find no network, so it shows the toast
		// and finishes.
		shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		IntroActivity intro = startIntro();
		assertEquals("네트워크에 연결할수 없습니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void requiredUpdateOffersOnlyTheStore() throws Exception {
		exec("INSERT INTO app_version VALUES (?, ?, ?)", 2, "1.1", "1");
		try {
			IntroActivity intro = startIntro();
			AlertDialog update = waitFor(() -> (AlertDialog) visibleDialog());
			// For a required update the negative button is not shown, which leaves only the store
			// choice.
			assertFalse(update.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
			update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Intent store = waitFor(() -> shadowOf(intro).getNextStartedActivity());
			// The positive button opens the app's store page by its market URI and ends the intro.
			assertEquals("market://details?id=kr.co.selmevik.sejongtong", store.getDataString());
			assertTrue(intro.isFinishing());
		} finally {
			exec("DELETE FROM app_version WHERE iProgramVersion = ?", 2);
		}
	}

	@Test
	public void loginRequiredAtStartAndCancelledEndsTheApp() throws Exception {
		// Sets the login flag on the IntroActivity category (cType "1"), so the start requires a
		// login.
		exec("UPDATE main_category SET cLoginYN = ? WHERE cType = ? AND vcCategoryName = ?", "1", "1", "IntroActivity");
		try {
			IntroActivity intro = startIntro();
			Intent request = waitFor(() -> shadowOf(intro).getNextStartedActivity());
			assertEquals(AccountLoginActivity.class.getName(), request.getComponent().getClassName());
			assertEquals("login", request.getStringExtra("MODE"));
			AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, request).setup().get();
			// Closing the login screen finishes it with its current result code. That code is
			// passed back to the intro by hand, because separately built Robolectric activities do
			// not deliver results to each other.
			login.findViewById(R.id.buttonClose).performClick();
			assertTrue(login.isFinishing());
			shadowOf(intro).receiveResult(request, shadowOf(login).getResultCode(), null);
			assertEquals("로그인이 되지 않아 앱을 종료합니다.", ShadowToast.getTextOfLatestToast());
			// The intro is checked for finishing only after the clock has run one second past the
			// toast, and it must have started nothing more.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertTrue(intro.isFinishing());
			assertEquals(null, shadowOf(intro).getNextStartedActivity());
		} finally {
			exec("UPDATE main_category SET cLoginYN = ? WHERE cType = ? AND vcCategoryName = ?", "0", "1", "IntroActivity");
		}
	}

	@Test
	public void loginWithNaverAddsTheNewMemberAndShowsTheNickname() throws Exception {
		// A Naver account that the backend has not seen yet.
		String id = String.valueOf(900000000 + new java.util.Random().nextInt(100000000));
		// editProfile returns the file's old bytes, which are restored in finally before the new
		// member row is deleted.
		byte[] saved = editProfile("id", id);
		try {
			TestApp.startApp();
			TestApp.login();
			// The drawer's logout title carries the member's nickname in parentheses.
			assertEquals("로그아웃 하기 (세종사랑)", drawerItem(R.id.nav_login).getTitle().toString());
			// An ordinary member may apply as a broker; the broker screens stay hidden.
			assertTrue(drawerItem(R.id.nav_realty_member_join).isVisible());
			assertFalse(drawerItem(R.id.nav_realty_manager).isVisible());
			assertFalse(drawerItem(R.id.nav_realty_member_list).isVisible());
			// The login must have created a member row with cSnsType 'N' and this id; get(0)
			// throws if there is none.
			Map<String, Object> member = rows("SELECT iMemberSeq, vcMembName, vcSnsEmail FROM member WHERE cSnsType = 'N' AND vcSnsID = ?", id).get(0);
			assertEquals("김세종", member.get("vcMembName"));
			assertEquals("sejonglove@example.com", member.get("vcSnsEmail"));
			// The app's account holds the new row's iMemberSeq, so the login and the database
			// agree.
			assertEquals(member.get("iMemberSeq"), app().getAccount().getMemberSeq());
		} finally {
			restoreProfile(saved);
			exec("DELETE FROM member WHERE cSnsType = ? AND vcSnsID = ?", "N", id);
		}
	}

	@Test
	public void profileWithoutEmailGivesTheRequiredFieldsMessageAndNoLogin() throws Exception {
		// An empty email field makes the profile lack one of the items that the login requires.
		byte[] saved = editProfile("email", "");
		try {
			TestApp.startApp();
			// Main is paused while the login screen is in front and resumed after the login
			// attempt, before the drawer title is read.
			TestApp.main.pause();
			TestApp.drawer(R.id.nav_login);
			AccountLoginActivity login = TestApp.next(AccountLoginActivity.class);
			login.findViewById(R.id.buttonOAuth).performClick();
			Dialog dialog = waitFor(MemberJobsTest::visibleDialog);
			assertEquals("로그인시 [이름, 별명, 이메일] 항목은 필수로 체크해 주셔야 합니다. 다시 로그인 해주세요.", message(dialog));
			// No login is kept on the account after the required-fields message.
			assertFalse(app().getAccount().isLogin());
			TestApp.main.resume();
			assertEquals("로그인 하기", drawerItem(R.id.nav_login).getTitle().toString());
		} finally {
			restoreProfile(saved);
		}
	}

	@Test
	public void logoutFromTheDrawer() {
		TestApp.startApp();
		TestApp.login();
		TestApp.main.pause();
		TestApp.drawer(R.id.nav_login);
		AccountLoginActivity logout = TestApp.next(AccountLoginActivity.class);
		// With a login present, the same drawer item opens AccountLoginActivity in logout mode.
		assertEquals("logout", logout.getIntent().getStringExtra("MODE"));
		Dialog confirm = waitFor(MemberJobsTest::visibleDialog);
		assertEquals("로그아웃 하시겠습니까?", message(confirm));
		((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(logout::isFinishing);
		assertEquals("로그아웃 되었습니다.", ShadowToast.getTextOfLatestToast());
		TestApp.main.resume();
		assertFalse(app().getAccount().isLogin());
		assertEquals("로그인 하기", drawerItem(R.id.nav_login).getTitle().toString());
	}

	@Test
	public void brokerApplicationWithPhotoIsStored() throws Exception {
		TestApp.startApp();
		TestApp.login();
		int seq = app().getAccount().getMemberSeq();
		try {
			TestApp.main.pause();
			TestApp.drawer(R.id.nav_realty_member_join);
			AccountRealtyMemberAgreeActivity join = TestApp.next(AccountRealtyMemberAgreeActivity.class);
			// The form opens with the member's name already filled in.
			assertEquals("김세종", ((EditText) join.findViewById(R.id.memberName)).getText().toString());
			fillBrokerForm(join);

			join.findViewById(R.id.profileImg).performClick();
			// Tapping the photo asks for a document with ACTION_OPEN_DOCUMENT, and the test
			// answers with a file URI.
			Intent pick = shadowOf(join).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
			// A temporary one-pixel PNG file is handed back as the picked document with RESULT_OK.
			File photo = File.createTempFile("photo", ".png");
			photo.deleteOnExit();
			Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
			shadowOf(join).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
			ImageView profileImg = join.findViewById(R.id.profileImg);
			waitFor(() -> profileImg.getDrawable() != null);
			// Once the image is shown, its upload row exists. Its path, taken from the row that is
			// not the thumbnail and prefixed with '/', is what the application must store as
			// vcPhoto.
			String photoPath = "/" + rows("SELECT vcPath FROM uploaded_file WHERE vcKind = 'member' AND iBoardNo = ? AND vcPath NOT LIKE '%_thumb_%'", seq).get(0).get("vcPath");

			join.findViewById(R.id.btnConfirm).performClick();
			Dialog done = waitFor(MemberJobsTest::visibleDialog);
			assertEquals("신청이 완료되었습니다. 관리자의 승인이 있을때까지 기다려주셔야 하며 다음 로그인시부터 적용됩니다.", message(done));
			// The stored application carries the form values plus the email from the login's
			// profile.
			Map<String, Object> row = rows("SELECT vcCompanyNm, vcBrokerRegNo, vcAddr, vcHPhone, vcMail, vcPhoto FROM broker_application WHERE iMemberSeq = ?", seq).get(0);
			assertEquals("세종사랑공인중개사", row.get("vcCompanyNm"));
			assertEquals("36110-2024-00077", row.get("vcBrokerRegNo"));
			assertEquals("세종특별자치시 나성로 1", row.get("vcAddr"));
			assertEquals("010-5555-7777", row.get("vcHPhone"));
			assertEquals("sejonglove@example.com", row.get("vcMail"));
			assertEquals(photoPath, row.get("vcPhoto"));
		} finally {
			exec("DELETE FROM broker_application WHERE iMemberSeq = ?", seq);
		}
	}

	@Test
	public void brokerApplicationWithoutCompanyOrConsentIsNotSent() throws Exception {
		TestApp.startApp();
		TestApp.login();
		int seq = app().getAccount().getMemberSeq();
		TestApp.main.pause();
		TestApp.drawer(R.id.nav_realty_member_join);
		AccountRealtyMemberAgreeActivity join = TestApp.next(AccountRealtyMemberAgreeActivity.class);
		fillBrokerForm(join);
		((CheckBox) join.findViewById(R.id.memberAgree)).setChecked(false);
		join.findViewById(R.id.btnConfirm).performClick();
		assertEquals("공인중개사 회원여부 확인 체크를 하지 않으셨습니다.", message(visibleDialog()));
		ShadowDialog.getLatestDialog().dismiss();

		((CheckBox) join.findViewById(R.id.memberAgree)).setChecked(true);
		((EditText) join.findViewById(R.id.companyName)).setText("");
		join.findViewById(R.id.btnConfirm).performClick();
		// An empty company name gives the input message. After a second of clock time there is
		// still no broker_application row, so nothing was sent.
		assertEquals("항목값 입력을 확인하십시오.", message(visibleDialog()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(rows("SELECT 1 FROM broker_application WHERE iMemberSeq = ?", seq).isEmpty());
		ShadowDialog.getLatestDialog().dismiss();

		// With the network down, the application ends in the error dialog.
		((EditText) join.findViewById(R.id.companyName)).setText("세종사랑공인중개사");
		// Saves the proxy port and then points it at a port that was free but is closed again, so
		// requests through the proxy find no listener. The old value is put back in finally.
		String backend = System.getProperty("http.proxyPort");
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			join.findViewById(R.id.btnConfirm).performClick();
			// Waits for a shown dialog whose message starts with the error text and code 00000.
			waitFor(() -> {
				Dialog d = visibleDialog();
				return d != null && message(d).startsWith("오류가 발생했습니다.\n\n오류코드:00000") ? d : null;
			});
		} finally {
			System.setProperty("http.proxyPort", backend);
		}
	}

	@Test
	public void brokerOwnerRemovesAnAssistant() throws Exception {
		int seq = naverMember();
		try {
			// Role "104" with bBrokerYN true makes the drawer show the manager item. finally sets
			// the member back to "102" and false.
			exec("UPDATE member SET cRoleType = ?, bBrokerYN = ? WHERE iMemberSeq = ?", "104", true, seq);
			String support = "INSERT INTO broker_support (iMstMemberSeq, iSupportMemberSeq, vcMembName, vcHPhone, vcGPhone, vcMail, vcCompanyNm) VALUES (?, ?, ?, ?, ?, ?, ?)";
			// Adds two assistants with support member seqs 2 and 4 under this owner; the list
			// shows the row for seq 2 first.
			exec(support, seq, 2, "이도담", "010-1234-1002", "", "dodam@naver.com", "세종사랑공인중개사");
			exec(support, seq, 4, "최보람", "010-1234-1004", "", "boram@naver.com", "세종사랑공인중개사");
			TestApp.startApp();
			TestApp.login();
			assertTrue(drawerItem(R.id.nav_realty_manager).isVisible());
			TestApp.main.pause();
			TestApp.drawer(R.id.nav_realty_manager);
			AccountRealtyMemberManager manager = TestApp.next(AccountRealtyMemberManager.class);
			TextView count = manager.findViewById(R.id.member_count_tv);
			// The count label gives the number of assistants, here "(2명)".
			waitFor(() -> count.getText().toString().equals("(2명)"));
			RecyclerView list = manager.findViewById(R.id.recycler_view);
			assertEquals("이도담(dodam@naver.com)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_Title)).getText().toString());

			((CheckBox) list.getChildAt(0).findViewById(R.id.chk_Item)).setChecked(true);
			manager.findViewById(R.id.btnDelete).performClick();
			AlertDialog confirm = (AlertDialog) visibleDialog();
			assertEquals("선택한 중개보조원을 삭제 하시겠습니까? (해당 당사자는 더 이상 매물관리 메뉴를 이용할 수 없게 됩니다.)", message(confirm));
			confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor(() -> count.getText().toString().equals("(1명)"));
			assertEquals("선택한 중개 보조원이 삭제 되었습니다.", ShadowToast.getTextOfLatestToast());
			assertEquals("최보람(boram@naver.com)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_Title)).getText().toString());
			// The removed assistant's row stays in broker_support, with its state set to "2".
			assertEquals("2", rows("SELECT cBrokerSupportAppState FROM broker_support WHERE iMstMemberSeq = ? AND iSupportMemberSeq = 2", seq).get(0).get("cBrokerSupportAppState"));
		} finally {
			exec("DELETE FROM broker_support WHERE iMstMemberSeq = ?", seq);
			exec("UPDATE member SET cRoleType = ?, bBrokerYN = ? WHERE iMemberSeq = ?", "102", false, seq);
		}
	}

	@Test
	public void brokerMemberListPagesOnScroll() throws Exception {
		int seq = naverMember();
		try {
			exec("UPDATE member SET cRoleType = ?, bBrokerYN = ? WHERE iMemberSeq = ?", "104", true, seq);
			// Adds 16 broker members with SNS type 'Z', each with an application. That is one more
			// than the first page of 15 rows, so a second page exists.
			for (int i = 1; i <= 16; i++) {
				// Pads to two digits, so i = 3 gives "03" and the ids run from i9-01 to i9-16.
				String no = String.format("%02d", i);
				exec("INSERT INTO member (cSnsType, vcSnsID, vcMembName, vcMembNick, bBrokerYN) VALUES (?, ?, ?, ?, ?)", "Z", "i9-" + no, "중개" + no, "중개" + no, true);
				exec("INSERT INTO broker_application (iMemberSeq, vcMembName, vcHPhone, vcGPhone, vcCompanyNm, vcAddr) SELECT iMemberSeq, vcMembName, ?, ?, ?, ?"
						+ " FROM member WHERE cSnsType = ? AND vcSnsID = ?", "010-0000-00" + no, "044-000-00" + no, "가나공인" + no, "세종", "Z", "i9-" + no);
			}
			TestApp.startApp();
			TestApp.login();
			assertTrue(drawerItem(R.id.nav_realty_member_list).isVisible());
			TestApp.main.pause();
			TestApp.drawer(R.id.nav_realty_member_list);
			AccountRealtyMemberListViewActivity members = TestApp.next(AccountRealtyMemberListViewActivity.class);
			RecyclerView list = members.findViewById(R.id.recycler_view);
			waitFor(() -> list.getAdapter().getItemCount() == 15);
			assertEquals("가나공인01(중개01)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_Title)).getText().toString());

			// A search while the next page is due shows its own rows: the paging step then finds the list cleared.
			list.scrollToPosition(14);
			shadowOf(Looper.getMainLooper()).idle();
			((EditText) members.findViewById(R.id.tvSearch)).setText("가나공인03");
			members.findViewById(R.id.btnSearch).performClick();
			// 200 ms of clock time lets both the search and the pending page step run before the
			// count is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			// The list must hold the searched row alone, not the searched row with a page appended
			// after it.
			waitFor(() -> list.getAdapter().getItemCount() == 1);
			assertEquals("가나공인03(중개03)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_Title)).getText().toString());

			// Scrolling to the end of the first page asks for the second.
			((EditText) members.findViewById(R.id.tvSearch)).setText("");
			members.findViewById(R.id.btnSearch).performClick();
			waitFor(() -> list.getAdapter().getItemCount() == 15);
			list.scrollToPosition(14);
			// Any count above 15 shows that the second page was appended.
			waitFor(() -> list.getAdapter().getItemCount() > 15);
		} finally {
			// Applications are deleted before members because they are found through the members'
			// ids. Then the owner's role is reset.
			exec("DELETE FROM broker_application WHERE iMemberSeq IN (SELECT iMemberSeq FROM member WHERE cSnsType = ? AND vcSnsID LIKE ?)", "Z", "i9-%");
			exec("DELETE FROM member WHERE cSnsType = ? AND vcSnsID LIKE ?", "Z", "i9-%");
			exec("UPDATE member SET cRoleType = ?, bBrokerYN = ? WHERE iMemberSeq = ?", "102", false, seq);
		}
	}

	@Test
	public void recommendScreenSendsTheStoredText() throws Exception {
		// The expected text is read from sms_text, so the test does not depend on what that text
		// says.
		String text = (String) rows("SELECT vcDesc FROM sms_text").get(0).get("vcDesc");
		String market = "https://play.google.com/store/apps/details?id=kr.co.selmevik.sejongtong";
		TestApp.startApp();
		TestApp.main.pause();
		TestApp.drawer(R.id.nav_app_recommend);
		AppRecommendActivity recommend = TestApp.next(AppRecommendActivity.class);
		assertEquals(text, ((TextView) recommend.findViewById(R.id.recommend_text)).getText().toString());

		recommend.findViewById(R.id.namecardsend_sms).performClick();
		// The SMS body is the stored text, a newline, and then the store URL.
		assertEquals(text + "\n" + market, shadowOf(recommend).getNextStartedActivity().getStringExtra("sms_body"));

		recommend.findViewById(R.id.namecardsend_kakao).performClick();
		// The Kakao button only shows a toast.
		assertEquals("기능 구현중입니다.", ShadowToast.getTextOfLatestToast());

		recommend.findViewById(R.id.namecardsend_line).performClick();
		// The LINE link joins the text and the URL with a space and URI-encodes them into the
		// path.
		assertEquals(Uri.parse("line://msg/text/" + Uri.encode(text + " " + market)), shadowOf(recommend).getNextStartedActivity().getData());
	}

	@Test
	public void recommendLinkOnHomeSendsTheStoredText() throws Exception {
		String text = (String) rows("SELECT vcDesc FROM sms_text").get(0).get("vcDesc");
		// Adds a home block whose first link has the URL "통추천하기" and link type "0", which the home
		// screen turns into the recommend action. finally deletes the row by that URL.
		exec("INSERT INTO layout_block (iListNo, cClassType, iSortNo, cType, vcTitle, vcTitle1, vcLinkUrl1, cLinkUrlType1) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
				3, "1", 0, "A", "추천", "친구에게 세종통 알리기", "통추천하기", "0");
		try {
			MainActivity main = TestApp.startApp();
			TextView link = waitFor(() -> findText(main.getWindow().getDecorView(), "친구에게 세종통 알리기"));
			link.performClick();
			Intent sms = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
			// Here the SMS body is the stored text alone, without the store URL that the recommend
			// screen adds.
			assertEquals(text, sms.getStringExtra("sms_body"));
		} finally {
			exec("DELETE FROM layout_block WHERE vcLinkUrl1 = ?", "통추천하기");
		}
	}

	/** A 1x1 PNG. */
	private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

	private static void fillBrokerForm(AccountRealtyMemberAgreeActivity join) {
		((EditText) join.findViewById(R.id.companyName)).setText("세종사랑공인중개사");
		((EditText) join.findViewById(R.id.businiessNo)).setText("36110-2024-00077");
		((EditText) join.findViewById(R.id.businessAddress)).setText("세종특별자치시 나성로 1");
		((EditText) join.findViewById(R.id.HPhoneNumber)).setText("010-5555-7777");
		((CheckBox) join.findViewById(R.id.memberAgree)).setChecked(true);
	}

	/**
	 * The order matters, because the permissions test compares this array with the requested list
	 * element by element.
	 */
	private static final String[] PERMISSIONS = { Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA };

	private static IntroActivity startIntro() {
		// Grants every permission before building, so the intro skips the request and goes
		// straight on to its start checks.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		return Robolectric.buildActivity(IntroActivity.class).setup().get();
	}

	/**
	 * Sets one field of the profile that the Naver login stand-in answers (it reads its class-path file at each
	 * profile request); returns the file as it was, for restoreProfile.
	 */
	private static byte[] editProfile(String field, String value) throws Exception {
		// Resolves the resource through the library's class to a file path. This works only while
		// the resource is a plain file and not inside a jar.
		File profile = new File(OAuthLogin.class.getResource("/naver-login.properties").toURI());
		byte[] saved = Files.readAllBytes(profile.toPath());
		// With (?m), ^ and $ match at each line, so only the line that starts with field= is
		// replaced; "email" with "" gives "email=". The value is used as a regex replacement, so
		// any $ or \ in it is read specially.
		String text = new String(saved, StandardCharsets.UTF_8).replaceAll("(?m)^" + field + "=.*$", field + "=" + value);
		Files.write(profile.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return saved;
	}

	private static void restoreProfile(byte[] saved) throws Exception {
		Files.write(new File(OAuthLogin.class.getResource("/naver-login.properties").toURI()).toPath(), saved);
	}

	/** The member of the Naver stand-in's profile, as its first login creates it. */
	private static int naverMember() throws Exception {
		// Inserts the member only when no row with type 'N' and this id exists, so repeated calls
		// and an earlier login share one row. The single row of (VALUES 1) supplies the insert's
		// one source row.
		exec("INSERT INTO member (cSnsType, vcSnsID, vcSnsName, vcSnsNicName, vcMembName, vcMembNick, vcSnsEmail) SELECT ?, ?, ?, ?, ?, ?, ? FROM (VALUES 1)"
				+ " WHERE NOT EXISTS (SELECT 1 FROM member WHERE cSnsType = ? AND vcSnsID = ?)", "N", NAVER_ID, "김세종", "세종사랑", "김세종", "세종사랑",
				"sejonglove@example.com", "N", NAVER_ID);
		return (Integer) rows("SELECT iMemberSeq FROM member WHERE cSnsType = 'N' AND vcSnsID = ?", NAVER_ID).get(0).get("iMemberSeq");
	}

	/** Like TestApp.waitFor, but lets the main looper's clock run on, for the screens' delayed messages. */
	private static <T> T waitFor(java.util.function.Supplier<T> condition) {
		// Makes up to 400 tries, each moving the clock 100 ms and sleeping 50 ms. That gives about
		// 40 s of looper time and 20 s of real time before the AssertionError.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			T value = condition.get();
			// null and Boolean.FALSE mean not ready; any other value, such as a Dialog or TRUE, is
			// returned.
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		throw new AssertionError("timed out");
	}

	private static Dialog visibleDialog() {
		// Idling first lets a pending show call run before the latest dialog is read. A latest
		// dialog that is no longer showing gives null.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	private static String message(Dialog d) {
		// Reads the standard message view, which framework and AppCompat alert dialogs both use.
		return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}

	private static TextView findText(android.view.View v, String text) {
		// Depth-first search for the first TextView whose whole text equals text; returns null if
		// there is none.
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return (TextView) v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				TextView t = findText(((android.view.ViewGroup) v).getChildAt(i), text);
				if (t != null)
					return t;
			}
		return null;
	}

	private static MenuItem drawerItem(int id) {
		// Reads the menu through TestApp.main, so the test must have started the app first.
		return ((NavigationView) TestApp.main.get().findViewById(R.id.main_nav_view)).getMenu().findItem(id);
	}

	private static WebServiceCall app() {
		// The application object is the WebServiceCall that holds the account.
		return (WebServiceCall) RuntimeEnvironment.getApplication();
	}

	private static Connection db() {
		return TongTestRunner.BACKEND.db();
	}

	private static void exec(String sql, Object... args) throws Exception {
		try (java.sql.PreparedStatement ps = db().prepareStatement(sql)) {
			// Binds args by position with setObject, so Integer, Boolean and String values pass
			// through as they are.
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			ps.execute();
		}
	}

	/**
	 * Each row becomes a map from column label to value, kept in column order. An empty result
	 * gives an empty list.
	 */
	private static List<Map<String, Object>> rows(String sql, Object... args) throws Exception {
		List<Map<String, Object>> out = new java.util.ArrayList<>();
		try (java.sql.PreparedStatement ps = db().prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			try (java.sql.ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					Map<String, Object> row = new java.util.LinkedHashMap<>();
					for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++)
						row.put(rs.getMetaData().getColumnLabel(c), rs.getObject(c));
					out.add(row);
				}
			}
		}
		return out;
	}
}
