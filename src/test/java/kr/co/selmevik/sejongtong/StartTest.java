package kr.co.selmevik.sejongtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;

import kr.co.selmevik.sejongtong.base.WebServiceCall;

@RunWith(TongTestRunner.class)
public class StartTest {
	@Test
	public void introLeadsToMainActivityWithTheServersTabs() {
		MainActivity main = TestApp.startApp();
		TabLayout tabs = main.findViewById(R.id.main_tabs);
		assertEquals("HOME", tabs.getTabAt(0).getText().toString());
		assertTrue(tabs.getTabCount() >= 9);
	}

	@Test
	public void aTabOpenedBeforeTheLoginWorksAgainWhenTheLoginRebuildsTheTabs() {
		MainActivity main = TestApp.startApp();
		TabLayout tabs = main.findViewById(R.id.main_tabs);
		landThemes(tabs);
		tabs.getTabAt(0).select();
		MainActivity.Adapter adapter = ((WebServiceCall) main.getApplication()).getFragmentMenuAdapter();
		Fragment home = adapter.getItem(0);
		TestApp.login();
		TestApp.waitFor(() -> adapter.getCount() >= 9 && adapter.getItem(0) != home);
		assertEquals("토지", landThemes(tabs).getTabAt(0).getText().toString());
	}

	private static TabLayout landThemes(TabLayout tabs) {
		for (int i = 0; i < tabs.getTabCount(); i++)
			if (tabs.getTabAt(i).getText().toString().equals("토지"))
				tabs.getTabAt(i).select();
		ViewPager pager = ((View) tabs.getParent()).findViewById(R.id.main_viewpager);
		return TestApp.waitFor(() -> {
			View page = ((MainActivity.Adapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
			TabLayout themes = page == null ? null : (TabLayout) page.findViewById(R.id.tabs_apart);
			return themes != null && themes.getTabCount() > 0 ? themes : null;
		});
	}
}
