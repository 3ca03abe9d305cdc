package kr.co.selmevik.sejongtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(TongTestRunner.class)
public class StartTest {
	@Test
	public void introLeadsToMainActivityWithTheServersTabs() {
		MainActivity main = TestApp.startApp();
		TabLayout tabs = main.findViewById(R.id.main_tabs);
		assertEquals("HOME", tabs.getTabAt(0).getText().toString());
		assertTrue(tabs.getTabCount() >= 9);
	}
}
