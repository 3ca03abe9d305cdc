/*
 * Robolectric tests for the 생활정보 (store) tab and its screens: the tab page, the theme and name
 * search lists, the store detail and the favourite store list. The tests use the statically
 * imported BusinessJobs helpers to select tabs, find theme keywords, read row names and take
 * started intents, and to change or add backend rows. Each change to the backend is undone in a
 * finally block. The tests wait with TestApp.waitFor for loads and idle the main looper where a
 * RecyclerView must lay out rows before its view holders can be read.
 */
package kr.co.selmevik.sejongtong.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.TestApp;
import kr.co.selmevik.sejongtong.TongTestRunner;
import kr.co.selmevik.sejongtong.common.CoordinateTransformation;
import kr.co.selmevik.sejongtong.common.WebViewActivity;
import kr.co.selmevik.sejongtong.coupon.CouponDetailActivity;
import kr.co.selmevik.sejongtong.data.ApartThemeKeywordData;
import kr.co.selmevik.sejongtong.data.GPoint;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import static kr.co.selmevik.sejongtong.store.BusinessJobs.*;

/**
 * TongTestRunner supplies the backend database that setTabLogin and addBusinesses write to.
 */
@RunWith(TongTestRunner.class)
public class StoreJobsTest {
	@Test
	public void storeTabShowsBlocksRecommendedBusinessesAndThemes() {
		MainActivity main = TestApp.startApp();
		View tab = selectTab(main, "생활정보");
		assertNotNull(tab.findViewById(R.id.type_f_img));
		assertEquals("생활", ((TabLayout) tab.findViewById(R.id.tabs_store)).getTabAt(0).getText().toString());
		assertEquals("추천 생활", ((TextView) tab.findViewById(R.id.tv_recommend_title)).getText().toString());

		RecyclerView recommended = tab.findViewById(R.id.recommendRecyclerView);
		assertEquals(3, recommended.getAdapter().getItemCount());
		// The second of the three recommended businesses opens StoreDetailActivity with its
		// business code.
		recommended.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent detail = started();
		assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("B0301", detail.getStringExtra("CODE"));

		// The 병원 keyword opens the theme list with a breadcrumb title and its menu number.
		theme(tab, "병원").performClick();
		Intent list = started();
		assertEquals(StoreListQueryActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("생활 > 생활편의 > 병원", list.getStringExtra("TITLE"));
		assertEquals(3002, list.getIntExtra("MENUSEQ", 0));
	}

	@Test
	public void loginGateOfTheTabOpensAfterLogin() throws Exception {
		// Sets the tab's login flag before startApp, so the app starts with the tab gated.
		setTabLogin("생활정보", "1");
		try {
			MainActivity main = TestApp.startApp();
			View tab = selectTab(main, "생활정보");
			assertEquals(View.GONE, tab.findViewById(R.id.ll_bodyContent).getVisibility());
			assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_requiredLoginContent).getVisibility());

			tab.findViewById(R.id.btnLoginService).performClick();
			// The login screen is started for a result, so the test reads it from the activity's
			// result queue, not from the application's queue.
			ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
			assertEquals("login", request.intent.getStringExtra("MODE"));
			AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, request.intent).setup().get();
			login.findViewById(R.id.buttonOAuth).performClick();
			TestApp.waitFor(login::isFinishing);
			// Returns RESULT_OK to MainActivity as the login screen would. Idling the looper
			// afterwards lets the panel swap run before the assertions.
			shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_bodyContent).getVisibility());
			assertEquals(View.GONE, tab.findViewById(R.id.ll_requiredLoginContent).getVisibility());
			// After login the tab loads its recommended list; the wait ends once the list has
			// items.
			TestApp.waitFor(() -> {
				RecyclerView recommended = tab.findViewById(R.id.recommendRecyclerView);
				return recommended != null && recommended.getAdapter().getItemCount() > 0;
			});
		} finally {
			setTabLogin("생활정보", "0");
		}
	}

	@Test
	public void themeListFiltersByDong() {
		MainActivity main = TestApp.startApp();
		theme(selectTab(main, "생활정보"), "병원").performClick();
		StoreListQueryActivity list = TestApp.next(StoreListQueryActivity.class);
		RecyclerView rows = list.findViewById(R.id.food_store_recycler_view);
		TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 2);
		assertEquals("생활 > 생활편의 > 병원", ((TextView) list.findViewById(R.id.titleTv)).getText().toString());
		assertEquals(Arrays.asList("세종 연세의원", "한솔 약국"), names(rows));

		// Robolectric's setSelection(int) reports the selection once more than a device does.
		((Spinner) list.findViewById(R.id.sp_filter_dong)).setSelection(1, false);
		// The filter reloads the list, so the test waits for the count before reading names.
		TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
		assertEquals(Arrays.asList("한솔 약국"), names(rows));
		assertEquals("검색결과 (1건)", ((TextView) list.findViewById(R.id.result_count)).getText().toString());
	}

	@Test
	public void nameSearchListsTheNearestFirstFromTheDevicePosition() {
		MainActivity main = TestApp.startApp();
		// The device stands 100 m north of the pharmacy of 한솔동.
		GPoint here = CoordinateTransformation.convert(2, 0, new GPoint(226590.4, 331180.9));
		// The converted point's x becomes the longitude and its y the latitude.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(here.getX());
		location.setLatitude(here.getY());
		// The position is fed to the location manager before the tab opens, so the list can use it
		// when it loads.
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);

		View tab = selectTab(main, "생활정보");
		((EditText) tab.findViewById(R.id.tvSearch)).setText("한");
		tab.findViewById(R.id.btnSearch).performClick();
		StoreListQueryActivity list = TestApp.next(StoreListQueryActivity.class);
		RecyclerView rows = list.findViewById(R.id.food_store_recycler_view);
		TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 3);
		// The recommended one first, then the nearest.
		assertEquals("거리순", ((Spinner) list.findViewById(R.id.sp_orderby)).getSelectedItem());
		// 한솔 칼국수 comes first as the recommended one; among the others, the pharmacy 100 m away
		// comes before 다정 한우.
		assertEquals(Arrays.asList("한솔 칼국수", "한솔 약국", "다정 한우"), names(rows));
		// Position 1 is the pharmacy, and its distance field reads "100 m".
		assertEquals("100 m", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvField7)).getText().toString());

		((Spinner) list.findViewById(R.id.sp_orderby)).setSelection(0);
		// After switching to the first order, the test only checks the first two names; the wait
		// retries until the reload has finished.
		TestApp.waitFor(() -> {
			List<String> names = names(rows);
			return names.size() > 1 && names.subList(0, 2).equals(Arrays.asList("한솔 칼국수", "다정 한우"));
		});
	}

	@Test
	public void nameSearchPagesOnScrollWithTheListBanner() throws Exception {
		addBusinesses("3", "골목상회", 17);
		try {
			MainActivity main = TestApp.startApp();
			View tab = selectTab(main, "생활정보");
			((EditText) tab.findViewById(R.id.tvSearch)).setText("골목상회");
			tab.findViewById(R.id.btnSearch).performClick();
			StoreListQueryActivity list = TestApp.next(StoreListQueryActivity.class);
			RecyclerView rows = list.findViewById(R.id.food_store_recycler_view);
			// The first page: 15 businesses, and the 생활정보 list banner after the fifth.
			TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 16);
			// The count shows all 17 matches, though only the first page has been fetched.
			assertEquals("검색결과 (17건)", ((TextView) list.findViewById(R.id.result_count)).getText().toString());
			rows.scrollToPosition(5);
			shadowOf(Looper.getMainLooper()).idle();
			// Position 5 holds the banner, which has no business content area.
			assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.content_ll_area).getVisibility());

			// Scrolling down to the end loads the next page.
			rows.scrollBy(0, 100000);
			// 18 = 17 businesses plus the banner.
			TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 18);
			// Because the banner sits at position 5, business k is at position k from the sixth
			// on, so position 17 is "골목상회 17".
			rows.scrollToPosition(17);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("골목상회 17", ((TextView) rows.findViewHolderForAdapterPosition(17).itemView.findViewById(R.id.tvField1)).getText().toString());
		} finally {
			// Removes the added businesses whether or not the test passed.
			try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement("DELETE FROM business WHERE vcBusinessName LIKE '골목상회%'")) {
				st.executeUpdate();
			}
		}
	}

	@Test
	public void detailShowsPhotosAndReviewsAndOpensDialCouponMapAndBlog() {
		MainActivity main = TestApp.startApp();
		((RecyclerView) selectTab(main, "생활정보").findViewById(R.id.recommendRecyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
		StoreDetailActivity detail = TestApp.next(StoreDetailActivity.class);
		// The detail fills its fields after loading, so the wait ends when the summary has text.
		TestApp.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_BusinessSummary)).length() > 0);
		assertEquals("도담 빵집", ((TextView) detail.findViewById(R.id.titleTv)).getText().toString());
		assertEquals("매일 아침 굽는 천연발효 빵", ((TextView) detail.findViewById(R.id.tv_BusinessSummary)).getText().toString());
		assertEquals("베이커리", ((TextView) detail.findViewById(R.id.tv_BusinessType)).getText().toString());
		assertEquals("소금빵,식빵,크루아상", ((TextView) detail.findViewById(R.id.tv_BusinessMenuNm)).getText().toString());
		assertEquals("전화번호 : 044-862-3301", ((TextView) detail.findViewById(R.id.tv_GPhone)).getText().toString());

		// The photos other than the main one, each opening the viewer.
		RecyclerView photos = detail.findViewById(R.id.photo_recycler_view);
		// Idles the looper so that the photo list lays out its row before the test reads the view
		// holder.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, photos.getAdapter().getItemCount());
		photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();
		// The photo opens the viewer, whose title names the photo.
		assertEquals("내부 보기", started().getStringExtra("TITLE"));

		// The blog reviews, each opening its post.
		RecyclerView reviews = detail.findViewById(R.id.review_recycler_view);
		View review = reviews.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("소금빵 맛집", ((TextView) review.findViewById(R.id.tvTitle)).getText().toString());
		review.performClick();
		// A review row opens its blog post by URL.
		assertEquals("http://blog.example/sejong/4", started().getStringExtra("URL"));

		detail.findViewById(R.id.btnShortCallBtn).performClick();
		Intent dial = started();
		// The call button opens the dialer with the shop's phone number, and it does not place the
		// call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:044-862-3301", dial.getDataString());

		detail.findViewById(R.id.storeCouponImage).performClick();
		Intent coupon = started();
		assertEquals(CouponDetailActivity.class.getName(), coupon.getComponent().getClassName());
		// The coupon image opens the coupon detail with the coupon's own code.
		assertEquals("2", coupon.getStringExtra("CODE"));

		detail.findViewById(R.id.btnMap).performClick();
		Intent map = started();
		assertEquals(WebViewActivity.class.getName(), map.getComponent().getClassName());
		// The map button opens the in-app web view titled 다음지도.
		assertEquals("다음지도", map.getStringExtra("TITLE"));

		detail.findViewById(R.id.review_more_btn).performClick();
		Intent blog = started();
		assertEquals(WebViewActivity.class.getName(), blog.getComponent().getClassName());
		// The more-reviews button opens a web search for the store name, percent-encoded by
		// Uri.encode.
		assertTrue(blog.getStringExtra("URL").endsWith("query=" + Uri.encode("도담 빵집")));
	}

	@Test
	public void favouriteFromTheDetailIsListedFromTheDrawerAndDeleted() {
		MainActivity main = TestApp.startApp();
		((RecyclerView) selectTab(main, "생활정보").findViewById(R.id.recommendRecyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
		StoreDetailActivity detail = TestApp.next(StoreDetailActivity.class);
		TestApp.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_BusinessSummary)).length() > 0);
		// Saves the favourite locally and confirms it with a toast; finishing the detail then
		// hands control back to MainActivity.
		detail.findViewById(R.id.btnFavorite).performClick();
		assertEquals("즐겨찾기에 추가 되었습니다.", ShadowToast.getTextOfLatestToast());
		detail.finish();

		TestApp.drawer(R.id.nav_fav_store);
		StoreFavoriteListActivity favourites = TestApp.next(StoreFavoriteListActivity.class);
		RecyclerView rows = favourites.findViewById(R.id.shoplist_recycler_view);
		TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 1);
		assertEquals(Arrays.asList("도담 빵집"), names(rows));
		// A favourite row opens the store's detail by its code.
		rows.getChildAt(0).performClick();
		assertEquals("B0301", started().getStringExtra("CODE"));

		// Lets the row pictures finish loading before delete mode changes the rows.
		TestApp.waitForPictures(rows);
		favourites.findViewById(R.id.btnDelete).performClick();
		((CheckBox) favourites.findViewById(R.id.chk_All)).setChecked(true);
		// Finds the delete button by its text rather than by an id.
		button(favourites, "삭제").performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The deletion runs in the background, so the test awaits it before checking for an empty
		// list.
		TestApp.awaitBackground();
		TestApp.waitFor(() -> rows.getAdapter().getItemCount() == 0);
		// Leaving delete mode shows the type spinner again.
		TestApp.waitFor(() -> favourites.findViewById(R.id.sp_shoptype).getVisibility() == View.VISIBLE);

		TestApp.drawer(R.id.nav_fav_store);
		StoreFavoriteListActivity again = TestApp.next(StoreFavoriteListActivity.class);
		// A newly opened list with no favourites shows its message panel.
		TestApp.waitFor(() -> again.findViewById(R.id.msg_LinearLayout).getVisibility() == View.VISIBLE);
	}
}
