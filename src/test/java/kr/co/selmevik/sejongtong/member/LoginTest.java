package kr.co.selmevik.sejongtong.member;

import static org.junit.Assert.assertEquals;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;

import kr.co.selmevik.sejongtong.MainActivity;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.TestApp;
import kr.co.selmevik.sejongtong.TongTestRunner;

@RunWith(TongTestRunner.class)
public class LoginTest {
	@Test
	public void loginFromTheDrawerShowsTheNickname() {
		MainActivity main = TestApp.startApp();
		TestApp.login();
		MenuItem item = ((NavigationView) main.findViewById(R.id.main_nav_view)).getMenu().findItem(R.id.nav_login);
		assertEquals("로그아웃 하기 (세종사랑)", item.getTitle().toString());
	}
}
