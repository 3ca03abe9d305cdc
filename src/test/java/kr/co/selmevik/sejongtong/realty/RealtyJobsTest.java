/*
 * Exercises the broker listing screens end to end with Robolectric against the test runner's
 * database: filtering and paging the shared list, owner and non-owner detail actions, registering
 * listings, and adding photos from the picker or the camera. Each test starts the app and promotes
 * the fixed SNS member to broker with loginAsBroker. It then inserts its own loc_sell rows, tagged
 * by a distinct vcFeatureDesc prefix, and in finally deletes them and calls broker(false) to reset
 * the member's role. Dialogs are answered through the latest ShadowAlertDialog, so pick and ok
 * must run right after the dialog they target appears. The main looper is advanced with idle,
 * because list loads and page requests run only when their delayed tasks come due.
 */
package kr.co.selmevik.sejongtong.realty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.SQLException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.TestApp;
import kr.co.selmevik.sejongtong.TongTestRunner;
import kr.co.selmevik.sejongtong.common.WebViewActivity;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;

@RunWith(TongTestRunner.class)
public class RealtyJobsTest {
	/**
	 * The vcSnsID that TestApp.login signs in with; broker and memberSeq find the member row by
	 * it, and loginAsBroker relies on the first login creating that row.
	 */
	private static final String SNS_ID = "84216737";

	@Test
	public void brokerBrowsesTheSharedListingsWithFiltersAndPages() throws Exception {
		TestApp.startApp();
		try {
			loginAsBroker();
			int me = memberSeq();
			// Seventeen unshared rows owned by this member, titled 1 to 17. The keyword "상가 12"
			// matches only row 12, since "상가 1" never contains it, and 17 rows fill one page of 15
			// plus 2 more.
			for (int i = 1; i <= 17; i++)
				TongTestRunner.BACKEND.db().createStatement().execute("INSERT INTO loc_sell (cClubCode, cRletATpCd, cRletBTpCd, cTradeTpCd,"
						+ " cAreaSidoCd, cAreaSigunguCd, vcLawSecCd, vcFeatureDesc, bPubYN, cPubStateTpCd, bUseYN, iRegMstAcctCd, iRegUsrAcctCd, dTradeAmt)"
						+ " VALUES ('T1200001', '1', '110', '101', '36', '36110', '3611010300', '목록시험 상가 " + i + "', FALSE, '101', TRUE, " + me
						+ ", " + me + ", 30000)");
			// The list is queried once here; later filter changes reload the same RecyclerView.
			RealtyMainActivity realty = openRealtyMain();
			RecyclerView list = realty.findViewById(R.id.recyclerView);
			// The shared listings in trade of every office: the seed's public ones, not the unshared 1004.
			TestApp.waitFor(() -> titles(list).contains("금강 조망 로열층, 올수리"));
			// The seed's unshared listing must be missing, which shows the list starts on shared
			// listings only.
			assertFalse(titles(list).contains("1층 코너 상가 임대"));

			// A keyword: only 1002.
			((EditText) realty.findViewById(R.id.search_input)).setText("즉시");
			realty.findViewById(R.id.search_btn).performClick();
			// Comparing with a one-element list checks that the keyword leaves exactly one visible
			// row, not merely that the row is present.
			TestApp.waitFor(() -> titles(list).equals(List.of("전세 즉시 입주")));

			// Trade 월세: 1003, not the sale 1001.
			((EditText) realty.findViewById(R.id.search_input)).setText("");
			realty.findViewById(R.id.deal_type_btn).performClick();
			// Item index 3 of the deal-type dialog; the assertions below show it keeps the 월세 row
			// and drops the sale row.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
			realty.findViewById(R.id.search_btn).performClick();
			TestApp.waitFor(() -> titles(list).contains("보람동 BRT 역세권 월세"));
			assertFalse(titles(list).contains("금강 조망 로열층, 올수리"));

			// The detail search among my listings in trade: the title field with a keyword.
			realty.findViewById(R.id.deal_type_btn).performClick();
			// Item 0 is chosen so that the 월세 choice from the step above no longer narrows the
			// detail search.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			realty.findViewById(R.id.searchdetail_btn).performClick();
			AlertDialog detail = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			detail.findViewById(R.id.rds_opt_f01_btn).performClick();
			// In the field chooser, index 3 is the field that search_parameters later labels 매물제목.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
			((EditText) detail.findViewById(R.id.rds_opt_f01_val)).setText("상가 12");
			detail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// idle(0) runs the tasks already due on the main looper, which lets the dialog's
			// search reach the list.
			idle(0);
			TestApp.waitFor(() -> titles(list).equals(List.of("목록시험 상가 12")));
			assertTrue(((TextView) realty.findViewById(R.id.search_parameters)).getText().toString().contains("매물제목=상가 12"));

			// All my listings of type 상가 in 세종특별자치시: the first page of 15, then the rest on scrolling.
			realty.findViewById(R.id.share_sel_btn).performClick();
			// These indexes pick the options that the reopened screen later shows as "내 매물전체" and
			// "상가".
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
			realty.findViewById(R.id.realty_type_btn).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(10);
			realty.findViewById(R.id.addr_btn1).performClick();
			// The address lists load before their dialog shows, so this waits on the dialog's
			// title; pick reads the latest dialog and would otherwise hit the previous one.
			TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing() && "시/도 선택".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
			pick("세종특별자치시");
			realty.findViewById(R.id.addr_btn2).performClick();
			TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing() && "시구군 선택".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
			pick("세종특별자치시");
			realty.findViewById(R.id.search_btn).performClick();
			// Only the seventeen seeded rows match these filters, and the first page holds 15 of
			// them.
			TestApp.waitFor(() -> list.getAdapter().getItemCount() == 15);
			// A scroll far past the end reaches the last row; idle(100) lets the scroll handler
			// request the next page, which brings the total to 17.
			list.scrollBy(0, 100000);
			idle(100);
			TestApp.waitFor(() -> list.getAdapter().getItemCount() == 17);

			// The filters are kept: the screen opened again starts with them.
			realty.findViewById(R.id.backBtn).performClick();
			// openRealtyMain paused the main activity before opening the list, so it is resumed
			// before the list is opened again.
			TestApp.main.resume();
			RealtyMainActivity again = openRealtyMain();
			assertEquals("상가", ((Button) again.findViewById(R.id.realty_type_btn)).getText().toString());
			assertEquals("내 매물전체", ((Button) again.findViewById(R.id.share_sel_btn)).getText().toString());
			assertEquals("세종특별자치시", ((Button) again.findViewById(R.id.addr_btn2)).getText().toString());
			RecyclerView listAgain = again.findViewById(R.id.recyclerView);
			// The restored filters reload the same first page of 15.
			TestApp.waitFor(() -> listAgain.getAdapter().getItemCount() == 15);
		} finally {
			TongTestRunner.BACKEND.db().createStatement().execute("DELETE FROM loc_sell WHERE vcFeatureDesc LIKE '목록시험 %'");
			// Resets the member to the non-broker role even when an assertion failed.
			broker(false);
		}
	}

	@Test
	public void aMemberWithoutTheBrokerFlagHasNoListingsMenu() {
		TestApp.startApp();
		// A plain login, without broker(true), leaves the member at the role that hides the
		// listings item.
		TestApp.login();
		NavigationView nav = TestApp.main.get().findViewById(R.id.main_nav_view);
		assertFalse(nav.getMenu().findItem(R.id.nav_realty).isVisible());
		assertTrue(nav.getMenu().findItem(R.id.nav_realty_member_join).isVisible());
	}

	@Test
	public void ownerViewsDialsClosesTheDealAndDeletesAListing() throws Exception {
		TestApp.startApp();
		try {
			loginAsBroker();
			int me = memberSeq();
			// An own shared listing in state 101, with a client phone and map coordinates, so that
			// the dial, location and owner buttons all have data.
			TongTestRunner.BACKEND.db().createStatement().execute("INSERT INTO loc_sell (cClubCode, cRletATpCd, cRletBTpCd, cRletCTpCd, cTradeTpCd,"
					+ " cAreaSidoCd, cAreaSigunguCd, vcLawSecCd, vcDtlAddr, vcFeatureDesc, vcDtlDesc, bPubYN, cPubStateTpCd, bUseYN, iRegMstAcctCd, iRegUsrAcctCd,"
					+ " dTradeAmt, vcClientNm, vcClientPhoneNo1, b_FLAG, f_X, f_Y, bPUB_FLAG, fPUB_X, fPUB_Y) VALUES ('T1200001', '1', '110', '11001', '101', '36',"
					+ " '36110', '3611010300', '상세프라자 201호', '상세시험 상가 매매', '역세권 상가', TRUE, '101', TRUE, " + me + ", " + me
					+ ", 45000, '김의뢰', '010-5555-0001', TRUE, 229900.0, 329500.0, TRUE, 229900.0, 329500.0)");
			RealtyMainActivity realty = openRealtyMain();
			RecyclerView list = realty.findViewById(R.id.recyclerView);
			View row = TestApp.waitFor(() -> row(list, "상세시험 상가 매매"));
			row.performClick();
			RealtyMyDetailActivity detail = TestApp.next(RealtyMyDetailActivity.class);
			// A null next intent shows that the row click started exactly one activity.
			assertNull("the detail opens once", shadowOf(detail.getApplication()).peekNextStartedActivity());
			TestApp.waitFor(() -> "상세시험 상가 매매".equals(((TextView) detail.findViewById(R.id.feature_desc)).getText().toString()));
			assertEquals("거래중인 매물", ((TextView) detail.findViewById(R.id.realty_pub_state_tv)).getText().toString());

			// The client's phone, the location page.
			detail.findViewById(R.id.meamul_tab_phone1).performClick();
			Intent dial = shadowOf(detail).getNextStartedActivity();
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals("tel:010-5555-0001", dial.getDataString());
			detail.findViewById(R.id.meamul_tab_loc).performClick();
			Intent map = shadowOf(detail).getNextStartedActivity();
			assertEquals(WebViewActivity.class.getName(), map.getComponent().getClassName());
			// Only the cx parameter of the location URL is checked, as written with six decimals.
			assertTrue(map.getStringExtra("URL").contains("cx=574750.000000"));

			// Closing the deal, as the owner.
			detail.findViewById(R.id.maemul_finished_btn).performClick();
			// Confirms the dialog and then idles, so the state change request and its toast run
			// before the checks.
			ok();
			TestApp.waitFor(() -> "매물상태 변경이 완료되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("거래완료된 매물", ((TextView) detail.findViewById(R.id.realty_pub_state_tv)).getText().toString());
			// The stored state moves from the inserted 101 to 103.
			assertEquals("103", one("SELECT cPubStateTpCd FROM loc_sell WHERE vcFeatureDesc = '상세시험 상가 매매'"));

			// Deleting it: the screen closes and tells the list to reload.
			detail.findViewById(R.id.maemul_del_btn).performClick();
			ok();
			TestApp.waitFor(detail::isFinishing);
			// The result extra "updated" is how the detail screen asks the list to reload.
			assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("updated", false));
			// Deleting only clears bUseYN and keeps the row, which is why finally still removes it
			// with DELETE.
			assertEquals("FALSE", one("SELECT bUseYN FROM loc_sell WHERE vcFeatureDesc = '상세시험 상가 매매'"));
		} finally {
			TongTestRunner.BACKEND.db().createStatement().execute("DELETE FROM loc_sell WHERE vcFeatureDesc = '상세시험 상가 매매'");
			broker(false);
		}
	}

	@Test
	public void anotherOfficesListingOffersItsBrokerAndPlanButNoOwnerActions() throws Exception {
		TestApp.startApp();
		try {
			loginAsBroker();
			RealtyMainActivity realty = openRealtyMain();
			RecyclerView list = realty.findViewById(R.id.recyclerView);
			TestApp.waitFor(() -> row(list, "금강 조망 로열층, 올수리")).performClick();
			RealtyMyDetailActivity detail = TestApp.next(RealtyMyDetailActivity.class);
			TestApp.waitFor(() -> "금강 조망 로열층, 올수리".equals(((TextView) detail.findViewById(R.id.feature_desc)).getText().toString()));
			// All three owner buttons are hidden on a listing that belongs to another office.
			assertEquals(View.INVISIBLE, detail.findViewById(R.id.maemul_finished_btn).getVisibility());
			assertEquals(View.INVISIBLE, detail.findViewById(R.id.maemul_mod_btn).getVisibility());
			assertEquals(View.INVISIBLE, detail.findViewById(R.id.maemul_del_btn).getVisibility());

			detail.findViewById(R.id.realty_owner_tel_ico).performClick();
			// The number dialled is the other office's phone, not a client phone.
			assertEquals("tel:044-861-1003", shadowOf(detail.getApplication()).getNextStartedActivity().getDataString());
			detail.findViewById(R.id.plan_btn).performClick();
			Intent plan = shadowOf(detail).getNextStartedActivity();
			assertEquals(RealtyPlanActivity.class.getName(), plan.getComponent().getClassName());
			assertEquals("금강 조망 로열층, 올수리", plan.getStringExtra("title"));
		} finally {
			broker(false);
		}
	}

	@Test
	public void brokerRegistersAnApartmentListingThatShowsInTheList() throws Exception {
		TestApp.startApp();
		try {
			loginAsBroker();
			TongTestRunner.BACKEND.db().createStatement().execute("INSERT INTO customer (iAccountSeq, vcCustomNm, vcPhoneNo, cClassifyCode, cCustomRegType,"
					+ " cCustomGrade, cCustomState) VALUES (" + memberSeq() + ", '박고객시험', '010-7777-0001', '101', '101', '101', '101')");
			// The customer key is read as a string so it can be matched against iClientCd in the
			// saved row.
			String customer = one("SELECT iCustomerSeq FROM customer WHERE vcCustomNm = '박고객시험'");
			RealtyMainActivity realty = openRealtyMain();
			// My listings in trade, where an unshared new one shows.
			realty.findViewById(R.id.share_sel_btn).performClick();
			// Item 1 selects my listings in trade; the search runs before the form opens, so the
			// reload after saving uses this filter and the new unshared listing shows.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
			realty.findViewById(R.id.search_btn).performClick();
			realty.findViewById(R.id.fab).performClick();
			// Checks that the fab started the form for a result before launching it.
			RealtyDataAddActivity add = nextForResult(realty, RealtyDataAddActivity.class);

			// An apartment needs its complex first.
			add.findViewById(R.id.btn_save_and_close).performClick();
			TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "단지 선택이 되지 않았습니다.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
			// Dismisses the error so that the next dialog found is the first spinner's list.
			ok();

			// Each spinner call waits for its list dialog before picking, so lists loaded from the
			// server are ready before the next choice.
			spinner(add, R.id.spinner_hbcode_emd, "한솔동");
			spinner(add, R.id.spinner_apart_danji, "첫마을 1단지");
			spinner(add, R.id.spinner_apart_dong, "101동");
			spinner(add, R.id.spinner_apart_pyung, "33평A");
			// The dong's and the size's look-ups fill the form: floors, the direction code, the areas.
			TestApp.waitFor(() -> "25".equals(((EditText) add.findViewById(R.id.txt_detail_info_total_floor)).getText().toString())
					&& "남향".equals(((Button) add.findViewById(R.id.spinner_detailinfo_direction_type).findViewById(R.id.spinner_btn)).getText().toString())
					&& "84.9".equals(((EditText) add.findViewById(R.id.txt_detailinfo_exclusive_area_meter)).getText().toString()));
			// An area that is not a number, such as a lone ".", is cleared when its field is left.
			EditText landShare = add.findViewById(R.id.txt_detailinfo_land_share_area_py);
			landShare.setText(".");
			// setText alone does not fire focus listeners, so the listener is called directly with
			// hasFocus false to act as leaving the field.
			landShare.getOnFocusChangeListener().onFocusChange(landShare, false);
			assertEquals("", landShare.getText().toString());
			// The client from my customer list.
			((EditText) add.findViewById(R.id.secret_customer_name_1)).setText("박고객");
			add.findViewById(R.id.secret_customer_search_1).performClick();
			TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
					&& "고객을 선택 하세요(100명까지만 조회됨)".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
			pick("박고객시험(010-7777-0001)");
			// Picking a customer copies their phone into the form.
			assertEquals("010-7777-0001", ((EditText) add.findViewById(R.id.secret_customer_tel_1_1)).getText().toString());
			((EditText) add.findViewById(R.id.realty_feature_note)).setText("등록시험 첫마을 급매");
			add.findViewById(R.id.btn_save_and_close).performClick();
			TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "저장되었습니다".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
			ok();
			assertTrue(add.isFinishing());
			// The columns are joined into one string so a single query checks complex, size,
			// floors, direction code, area, client name and client key together.
			assertEquals("A0001 1012 25 101 84.9 박고객시험 " + customer, one("SELECT vcComplexCd || ' ' || iPySeq || ' ' || siTotFloor || ' ' || vcDirTpCd"
					+ " || ' ' || fExclusiveAreaMeter || ' ' || vcClientNm || ' ' || iClientCd FROM loc_sell WHERE vcFeatureDesc = '등록시험 첫마을 급매'"));

			// Back in the list, which reloads with the new listing.
			shadowOf(realty).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
			RecyclerView list = realty.findViewById(R.id.recyclerView);
			TestApp.waitFor(() -> row(list, "등록시험 첫마을 급매"));
		} finally {
			TongTestRunner.BACKEND.db().createStatement().execute("DELETE FROM loc_sell WHERE vcFeatureDesc = '등록시험 첫마을 급매'");
			TongTestRunner.BACKEND.db().createStatement().execute("DELETE FROM customer WHERE vcCustomNm = '박고객시험'");
			broker(false);
		}
	}

	@Test
	public void brokerRegistersAListingOfEachSaveGroup() throws Exception {
		TestApp.startApp();
		try {
			loginAsBroker();
			RealtyMainActivity realty = openRealtyMain();
			realty.findViewById(R.id.fab).performClick();
			RealtyDataAddActivity add = nextForResult(realty, RealtyDataAddActivity.class);
			// One type of each Add…TypeInfo_V03 group that needs no complex, each saved with "save and new".
			for (String type : new String[] { "단독", "연립/빌라", "상가", "상가주택", "공장/창고", "토지", "원룸", "재개발/재건축", "기타매물" }) {
				spinner(add, R.id.spinner_maemul_type, type);
				((EditText) add.findViewById(R.id.realty_feature_note)).setText("유형시험 " + type);
				add.findViewById(R.id.btn_save_and_new).performClick();
				TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
						&& "저장되었습니다".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
				ok();
			}
			// Ordering by biLocSellNo follows insertion order, so the codes line up with the types
			// in the loop: 단독 gives 106 and 기타매물 gives 901.
			assertEquals("106 109 110 112 115 116 119 120 901", one("SELECT LISTAGG(cRletBTpCd, ' ') WITHIN GROUP (ORDER BY biLocSellNo) FROM loc_sell"
					+ " WHERE vcFeatureDesc LIKE '유형시험 %'"));
		} finally {
			TongTestRunner.BACKEND.db().createStatement().execute("DELETE FROM loc_sell WHERE vcFeatureDesc LIKE '유형시험 %'");
			broker(false);
		}
	}

	@Test
	public void leavingTheNewListingFormByItsBackIconReturnsToTheList() throws Exception {
		TestApp.startApp();
		try {
			loginAsBroker();
			RealtyMainActivity realty = openRealtyMain();
			RecyclerView list = realty.findViewById(R.id.recyclerView);
			TestApp.waitFor(() -> row(list, "금강 조망 로열층, 올수리"));
			realty.findViewById(R.id.fab).performClick();
			RealtyDataAddActivity add = nextForResult(realty, RealtyDataAddActivity.class);
			add.findViewById(R.id.backBtn).performClick();
			assertTrue(add.isFinishing());
			// The back icon's result is delivered; the list must stay open and keep its rows.
			shadowOf(realty).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
			idle(0);
			assertFalse(realty.isFinishing());
			assertTrue(titles(list).contains("금강 조망 로열층, 올수리"));
		} finally {
			broker(false);
		}
	}

	@Test
	public void ownerAddsAListingPhotoFromThePickerAndRemovesIt() throws Exception {
		TestApp.startApp();
		try {
			loginAsBroker();
			int me = memberSeq();
			TongTestRunner.BACKEND.db().createStatement().execute("INSERT INTO loc_sell (cClubCode, cRletATpCd, cRletBTpCd, cRletCTpCd, cTradeTpCd,"
					+ " cAreaSidoCd, cAreaSigunguCd, vcLawSecCd, vcFeatureDesc, bPubYN, cPubStateTpCd, bUseYN, iRegMstAcctCd, iRegUsrAcctCd, dTradeAmt)"
					+ " VALUES ('T1200001', '1', '110', '11001', '101', '36', '36110', '3611010300', '사진시험 상가', TRUE, '101', TRUE, " + me + ", " + me
					+ ", 30000)");
			// The listing key is used to find its attachment rows later.
			String no = one("SELECT biLocSellNo FROM loc_sell WHERE vcFeatureDesc = '사진시험 상가'");
			RealtyMainActivity realty = openRealtyMain();
			RecyclerView list = realty.findViewById(R.id.recyclerView);
			TestApp.waitFor(() -> row(list, "사진시험 상가")).performClick();
			RealtyMyDetailActivity detail = TestApp.next(RealtyMyDetailActivity.class);
			RealtyDataAddActivity edit = editFrom(detail);

			// The picker's answer: one image file.
			edit.findViewById(R.id.gallery).findViewById(R.id.btnAddFromCamera).performClick();
			// Item 1 of the source dialog asks for a pick, which the assertion checks as
			// ACTION_GET_CONTENT; item 0 is the camera, used in the next test.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
			Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
			// The static file must be set before the app queries the provider, because
			// PickedImages serves whatever it points to.
			PickedImages.file = new java.io.File(edit.getCacheDir(), "pick.png");
			try (java.io.FileOutputStream out = new java.io.FileOutputStream(PickedImages.file)) {
				android.graphics.Bitmap.createBitmap(16, 12, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
			}
			// Registers the provider under the authority used in the returned URI, so the app's
			// content resolver can reach it.
			Robolectric.setupContentProvider(PickedImages.class, "picked.images");
			shadowOf(edit).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://picked.images/1")));

			// Saving uploads it and attaches it to the listing.
			edit.findViewById(R.id.btn_save_and_close).performClick();
			TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "저장되었습니다".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
			ok();
			// The upload is named after the attachment's fileNo, with a .jpg ending even though a
			// PNG was picked.
			String fileNo = one("SELECT fileNo FROM loc_sell_attach WHERE biLocSellNo = " + no);
			assertEquals("1", one("SELECT COUNT(*) FROM uploaded_file WHERE vcPath LIKE '%" + fileNo + ".jpg'"));

			// The detail shows it after the edit; a second edit removes it.
			shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
			TestApp.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.gallery).findViewById(R.id.picListView)).getChildCount() == 1);
			edit = editFrom(detail);
			RecyclerView pics = edit.findViewById(R.id.gallery).findViewById(R.id.picListView);
			TestApp.waitFor(() -> pics.getChildCount() == 1);
			((android.widget.CheckBox) pics.getChildAt(0).findViewById(R.id.pic_check)).setChecked(true);
			edit.findViewById(R.id.gallery).findViewById(R.id.btnDelImage).performClick();
			ok();
			TestApp.waitFor(() -> pics.getAdapter().getItemCount() == 0);
			// Removing the photo also removes its attachment row.
			assertEquals("0", one("SELECT COUNT(*) FROM loc_sell_attach WHERE biLocSellNo = " + no));
		} finally {
			TongTestRunner.BACKEND.db().createStatement().execute("DELETE FROM loc_sell WHERE vcFeatureDesc = '사진시험 상가'");
			broker(false);
		}
	}

	@Test
	public void ownerTakesAListingPhotoWithTheCamera() throws Exception {
		TestApp.startApp();
		try {
			loginAsBroker();
			int me = memberSeq();
			TongTestRunner.BACKEND.db().createStatement().execute("INSERT INTO loc_sell (cClubCode, cRletATpCd, cRletBTpCd, cRletCTpCd, cTradeTpCd,"
					+ " cAreaSidoCd, cAreaSigunguCd, vcLawSecCd, vcFeatureDesc, bPubYN, cPubStateTpCd, bUseYN, iRegMstAcctCd, iRegUsrAcctCd, dTradeAmt)"
					+ " VALUES ('T1200001', '1', '110', '11001', '101', '36', '36110', '3611010300', '촬영시험 상가', TRUE, '101', TRUE, " + me + ", " + me
					+ ", 30000)");
			String no = one("SELECT biLocSellNo FROM loc_sell WHERE vcFeatureDesc = '촬영시험 상가'");
			RealtyMainActivity realty = openRealtyMain();
			RecyclerView list = realty.findViewById(R.id.recyclerView);
			TestApp.waitFor(() -> row(list, "촬영시험 상가")).performClick();
			RealtyDataAddActivity edit = editFrom(TestApp.next(RealtyMyDetailActivity.class));

			// A camera app answers the capture by writing the picture where the app asked.
			android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
			camera.activityInfo = new android.content.pm.ActivityInfo();
			camera.activityInfo.packageName = "camera.example";
			camera.activityInfo.name = "camera.example.Capture";
			// With a ResolveInfo registered, the package manager reports an app for
			// ACTION_IMAGE_CAPTURE.
			shadowOf(edit.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
			edit.findViewById(R.id.gallery).findViewById(R.id.btnAddFromCamera).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			Intent capture = shadowOf(edit).getNextStartedActivityForResult().intent;
			assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
			android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
			// The file name part varies, so it is stripped and only the provider authority and
			// pictures path are compared.
			assertEquals("content://kr.co.ilmsoft.landmaprealty.provider/pictures/", output.toString().replace(output.getLastPathSegment(), ""));
			// The JPEG is written in the app's external pictures directory under the URI's file
			// name, where the form reads the capture back.
			java.io.File picture = new java.io.File(edit.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
			try (java.io.OutputStream out = new java.io.FileOutputStream(picture)) {
				android.graphics.Bitmap.createBitmap(16, 12, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
			}
			// A capture returns no data intent, so null is passed and the form uses the file it
			// named itself.
			shadowOf(edit).receiveResult(capture, android.app.Activity.RESULT_OK, null);
			RecyclerView pics = edit.findViewById(R.id.gallery).findViewById(R.id.picListView);
			assertEquals(1, pics.getAdapter().getItemCount());

			edit.findViewById(R.id.btn_save_and_close).performClick();
			TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "저장되었습니다".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
			// One attachment row after saving shows the captured photo was uploaded and attached.
			assertEquals("1", one("SELECT COUNT(*) FROM loc_sell_attach WHERE biLocSellNo = " + no));
		} finally {
			TongTestRunner.BACKEND.db().createStatement().execute("DELETE FROM loc_sell WHERE vcFeatureDesc = '촬영시험 상가'");
			broker(false);
		}
	}

	/** The picked image as the device's media store gives it: its file path in the DATA column, its bytes through openFile. */
	public static class PickedImages extends android.content.ContentProvider {
		/**
		 * Static so the test can set it before Robolectric creates the provider; every query and
		 * openFile serve this one file.
		 */
		static java.io.File file;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// Returns one row holding the file path whatever the URI, projection or selection.
			android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] { android.provider.MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { file.getAbsolutePath() });
			return cursor;
		}

		@Override
		public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
			// Always opens read-only, whatever mode is asked for.
			return android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(android.net.Uri uri) {
			// Matches the PNG that the picker test writes.
			return "image/png";
		}

		@Override
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			// Nothing is written through this provider; insert, delete and update are no-ops.
			return null;
		}

		@Override
		public int delete(android.net.Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The owner's edit button on the detail opens the listing's form, filled from the server. */
	private static RealtyDataAddActivity editFrom(RealtyMyDetailActivity detail) {
		// The edit button becomes visible only after the detail has loaded and shows the owner's
		// actions.
		TestApp.waitFor(() -> detail.findViewById(R.id.maemul_mod_btn).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.maemul_mod_btn).performClick();
		RealtyDataAddActivity edit = TestApp.next(RealtyDataAddActivity.class);
		idle(200);
		// A non-empty feature note means the form has been filled from the server, so callers need
		// a listing with a description.
		TestApp.waitFor(() -> edit.findViewById(R.id.realty_feature_note) != null
				&& ((EditText) edit.findViewById(R.id.realty_feature_note)).getText().length() > 0);
		return edit;
	}

	/** Opens the code spinner's list and picks the item of the given name. */
	private static void spinner(android.app.Activity activity, int id, String name) {
		activity.findViewById(id).findViewById(R.id.spinner_btn).performClick();
		// The count is taken after the click, so a dialog that shows at once is caught by the
		// second condition instead.
		int before = ShadowAlertDialog.getShownDialogs().size();
		TestApp.waitFor(() -> ShadowAlertDialog.getShownDialogs().size() > before || ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing() && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
		pick(name);
	}

	/** Launches the activity the screen asked for last, as a result-returning child of that screen. */
	private static <T extends android.app.Activity> T nextForResult(android.app.Activity from, Class<T> type) {
		// peek leaves the started intent in place while its target class is checked.
		Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return TestApp.next(type);
	}

	/** The row with the given title, once it is on screen. */
	private static View row(RecyclerView list, String title) {
		// Only attached children are searched; the "(공유중)" suffix is removed so shared listings
		// match their plain title, and null means the row is not on screen.
		for (int i = 0; i < list.getChildCount(); i++)
			if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.my_realty_title)).getText().toString().replace("(공유중)", "")))
				return list.getChildAt(i);
		return null;
	}

	/**
	 * Returns the first column of the first row as a string, so numbers and booleans are compared
	 * as text such as "103" or "FALSE".
	 */
	private static String one(String sql) throws SQLException {
		java.sql.ResultSet rs = TongTestRunner.BACKEND.db().createStatement().executeQuery(sql);
		rs.next();
		return rs.getString(1);
	}

	/** Gives the Naver stand-in's member the broker flag (role 104) and logs in with it. */
	private static void loginAsBroker() throws SQLException {
		// Zero updated rows means the member does not exist yet; the first login creates it, and a
		// logout and second login then pick up the broker flag.
		if (broker(true) == 0) {
			// The first login creates the member; log out and in again to read the flag.
			TestApp.login();
			broker(true);
			TestApp.main.pause();
			TestApp.drawer(R.id.nav_login);
			AccountLoginActivity logout = TestApp.next(AccountLoginActivity.class);
			((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			TestApp.waitFor(logout::isFinishing);
			TestApp.main.resume();
		}
		TestApp.login();
	}

	private static int broker(boolean on) throws SQLException {
		// Turning the flag on sets role 104, and turning it off sets 102; returns the number of
		// member rows changed.
		return TongTestRunner.BACKEND.db().createStatement().executeUpdate("UPDATE member SET bBrokerYN = " + on + ", cRoleType = '"
				+ (on ? "104" : "102") + "' WHERE vcSnsID = '" + SNS_ID + "'");
	}

	private static int memberSeq() throws SQLException {
		// The member key fills iRegMstAcctCd and iRegUsrAcctCd in inserted rows, which makes them
		// this broker's own listings.
		java.sql.ResultSet rs = TongTestRunner.BACKEND.db().createStatement().executeQuery("SELECT iMemberSeq FROM member WHERE vcSnsID = '" + SNS_ID + "'");
		rs.next();
		return rs.getInt(1);
	}

	/** The broker's drawer item opens the listings; the list loads half a second later. */
	private static RealtyMainActivity openRealtyMain() {
		// Fails early if the broker flag did not take effect.
		assertTrue(((NavigationView) TestApp.main.get().findViewById(R.id.main_nav_view)).getMenu().findItem(R.id.nav_realty).isVisible());
		TestApp.main.pause();
		TestApp.drawer(R.id.nav_realty);
		RealtyMainActivity realty = TestApp.next(RealtyMainActivity.class);
		// 600 ms covers the half-second delay before the list loads.
		idle(600);
		return realty;
	}

	/** Picks the item of the given text in the latest single-choice dialog. */
	private static void pick(String text) {
		// Matches each item's toString exactly and fails with the missing text when no item
		// matches.
		android.widget.ListView items = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
		for (int i = 0; i < items.getAdapter().getCount(); i++)
			if (items.getAdapter().getItem(i).toString().equals(text)) {
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
				return;
			}
		throw new AssertionError("no item " + text);
	}

	/** Answers the latest dialog with its positive button. */
	private static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idle runs only tasks already due, not delayed ones.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void idle(long ms) {
		// Advances the looper clock by ms and runs every task due by then; 0 runs only what is
		// already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The titles of the rows on screen. */
	private static List<String> titles(RecyclerView list) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Nothing is collected while the list itself is not VISIBLE, so rows of a hidden list
			// are not counted.
			if (row.getVisibility() == View.VISIBLE && list.getVisibility() == View.VISIBLE)
				titles.add(((TextView) row.findViewById(R.id.my_realty_title)).getText().toString().replace("(공유중)", ""));
		}
		return titles;
	}
}
