package kr.co.selmevik.sejongtong.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.TestApp;
import kr.co.selmevik.sejongtong.TongTestRunner;
import kr.co.selmevik.sejongtong.data.ApartThemeKeywordData;

import static org.robolectric.Shadows.shadowOf;

/** What the store, food and delivery job tests share: their tabs, lists and the backend rows they add. */
public class BusinessJobs {
	/** The button of the screen with the given text. */
	public static View button(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found)
			if (v instanceof Button)
				return v;
		throw new AssertionError("no button " + text);
	}

	/** Sets the server's login flag of a MainActivity tab. */
	public static void setTabLogin(String tab, String loginYN) throws Exception {
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement("UPDATE main_category SET cLoginYN = ? WHERE cType = '0' AND vcCategoryName = ?")) {
			st.setString(1, loginYN);
			st.setString(2, tab);
			st.executeUpdate();
		}
	}

	/** Adds businesses of a kind (cType: 2 delivery, 3 store, 4 food) named "name 01", "name 02", ... to the backend. */
	public static void addBusinesses(String kind, String name, int count) throws Exception {
		try (PreparedStatement st = TongTestRunner.BACKEND.db().prepareStatement("INSERT INTO business (cBusinessCode, cType, vcBusinessName, vcBusinessSummary,"
				+ " vcGPhone, vcAddr, vcAddrDesc, cDongCode, _X, _Y, vcBusinessType, vcPhoto, vcPhotoLFileName, vcPhotoMFileName) VALUES (?, ?, ?, '', '', '', '', '01', 0, 0, '', '', '', '')")) {
			for (int i = 1; i <= count; i++) {
				st.setString(1, String.format("T%s%02d", Integer.toHexString(name.hashCode() & 0xffff), i));
				st.setString(2, kind);
				st.setString(3, String.format("%s %02d", name, i));
				st.executeUpdate();
			}
		}
	}

	/** The business names of the rows, scrolling each into view, then back to the top. */
	public static List<String> names(RecyclerView rows) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
			rows.scrollToPosition(i);
			shadowOf(Looper.getMainLooper()).idle();
			names.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvField1)).getText().toString());
		}
		rows.scrollToPosition(0);
		shadowOf(Looper.getMainLooper()).idle();
		return names;
	}

	/** Selects a tab of MainActivity as a user does and returns its page once its theme tabs (the last of its loads) are in. */
	public static View selectTab(MainActivity main, String title) {
		TabLayout tabs = main.findViewById(R.id.main_tabs);
		for (int i = 0; i < tabs.getTabCount(); i++)
			if (tabs.getTabAt(i).getText().toString().equals(title))
				tabs.getTabAt(i).select();
		return TestApp.waitFor(() -> {
			Fragment f = main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isMenuVisible).findFirst().orElse(null);
			if (f == null || f.getView() == null)
				return null;
			return ((TabLayout) f.getView().findViewById(R.id.tabs_store)).getTabCount() > 0 ? f.getView() : null;
		});
	}

	/** The theme keyword with the given title on the open theme page, once the page has laid out its grid. */
	public static View theme(View tab, String title) {
		return TestApp.waitFor(() -> {
			ViewGroup grid = tab.findViewById(R.id.keyword_theme_tableLayout);
			for (int i = 0; grid != null && i < grid.getChildCount(); i++)
				if (grid.getChildAt(i).getTag() instanceof ApartThemeKeywordData && ((ApartThemeKeywordData) grid.getChildAt(i).getTag()).getTitle().equals(title))
					return grid.getChildAt(i);
			return null;
		});
	}

	/** The intent of the activity that the app asked for last. */
	public static Intent started() {
		return TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
