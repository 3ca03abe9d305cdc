/*
 * Hosts the main screen and hands its widgets to the shared WebServiceCall application object: the
 * login-related drawer items, the caption-bar realty icon, the tab layout and the pager adapter.
 * onCreate wires these up, starts location updates that write the device position into
 * WebServiceCall, and starts a background fetch of the category list. When that list arrives,
 * WebServiceCall fills the Adapter; when the fetch fails, only a HOME tab is added. Drawer items
 * open other activities or overlay the news fragment, and theme links arriving through
 * onLinkMenuSelectEvent select a tab by its title. A static instance field lets other code reach
 * the live activity.
 */
package kr.co.selmevik.sejongtong;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.apart.ApartFavoriteListActivity;
import kr.co.selmevik.sejongtong.apart.MainActivityAptFragment;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.AppRecommendActivity;
import kr.co.selmevik.sejongtong.coupon.MainActivityCouponAndEventFragment;
import kr.co.selmevik.sejongtong.daummap.MapMainActivity;
import kr.co.selmevik.sejongtong.data.MenuCategoryData;
import kr.co.selmevik.sejongtong.delivery.DeliveryFoodFavoriteListActivity;
import kr.co.selmevik.sejongtong.delivery.MainActivityDeliveryFoodFragment;
import kr.co.selmevik.sejongtong.drone.MainActivityDroneFragment;
import kr.co.selmevik.sejongtong.food.FoodStoreFavoriteListActivity;
import kr.co.selmevik.sejongtong.food.MainActivityFoodStoreFragment;
import kr.co.selmevik.sejongtong.home.LinkMenuEventListener;
import kr.co.selmevik.sejongtong.home.MainActivityHomeFragmentV2;
import kr.co.selmevik.sejongtong.land.MainActivityLandFragment;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;
import kr.co.selmevik.sejongtong.member.AccountRealtyMemberAgreeActivity;
import kr.co.selmevik.sejongtong.member.AccountRealtyMemberListViewActivity;
import kr.co.selmevik.sejongtong.member.AccountRealtyMemberManager;
import kr.co.selmevik.sejongtong.news.MainActivityNewsFragment;
import kr.co.selmevik.sejongtong.realty.RealtyMainActivity;
import kr.co.selmevik.sejongtong.sanga.MainActivitySangaFragment;
import kr.co.selmevik.sejongtong.sanga.ShopFavoriteListActivity;
import kr.co.selmevik.sejongtong.store.MainActivityStoreFragment;
import kr.co.selmevik.sejongtong.store.StoreFavoriteListActivity;

/**
 * The main screen: the tabs that WebServiceCall.resetFragmentMenu builds from the server's category list
 * (HOME first), and the side drawer whose items WebServiceCall shows or hides by the login state.
 */
public class MainActivity extends AppCompatActivity implements LinkMenuEventListener {
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no
	 * MainActivity is alive; callers must allow for that.
	 */
	private static MainActivity instance = null;

	private WebServiceCall wsCall = null;
	private DrawerLayout drawerLayout = null;
	private ViewPager viewPager = null;
	private Adapter adapter = null;
	private LocationListener locationListener = null;

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_main);
		// The cast throws ClassCastException unless the application object is a WebServiceCall.
		// Every later call through wsCall relies on that.
		wsCall = (WebServiceCall) getApplicationContext();

		drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer_layout);
		findViewById(R.id.main_menu_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				drawerLayout.openDrawer(GravityCompat.START);
			}
		});

		ImageView realtyIcon = (ImageView) findViewById(R.id.main_realty_icon);
		realtyIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, RealtyMainActivity.class));
			}
		});

		NavigationView navigationView = (NavigationView) findViewById(R.id.main_nav_view);
		navigationView.inflateMenu(R.menu.activity_main_drawer);
		navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(@NonNull MenuItem item) {
				drawerLayout.closeDrawer(GravityCompat.START);
				onDrawerItemSelected(item.getItemId());
				// Returning false tells NavigationView not to mark the item as selected, so no
				// drawer entry stays highlighted after it is used.
				return false;
			}
		});
		// WebServiceCall keeps references to these menu items and to the realty icon so it can
		// change them later. onResume asks it to refresh them against the current login state.
		wsCall.setLeftLoginOptionMenu(navigationView.getMenu().findItem(R.id.nav_login));
		wsCall.setLeftRealtyMemberOptionMenu(navigationView.getMenu().findItem(R.id.nav_realty_member_join));
		wsCall.setLeftRealtyMemberRealtyMenu(navigationView.getMenu().findItem(R.id.nav_realty));
		wsCall.setLeftRealtyMemberManagerMenu(navigationView.getMenu().findItem(R.id.nav_realty_manager));
		wsCall.setLeftRealtyMemberListMenu(navigationView.getMenu().findItem(R.id.nav_realty_member_list));
		wsCall.setCaptionbarRealtyMenuIcon(realtyIcon);

		viewPager = (ViewPager) findViewById(R.id.main_viewpager);
		adapter = new Adapter(getSupportFragmentManager());
		// This is the same adapter the pager shows. resetFragmentMenu fills it later, so it must
		// be registered before the category task can finish.
		wsCall.setFragmentMenuAdapter(adapter);
		wsCall.setLinkMenuEventListener(this);

		viewPager.setAdapter(adapter);

		TabLayout tabLayout = (TabLayout) findViewById(R.id.main_tabs);
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		// setupWithViewPager builds the tabs from the adapter's page titles and rebuilds them
		// whenever the adapter calls notifyDataSetChanged.
		tabLayout.setupWithViewPager(viewPager);
		wsCall.setMainFragmentTabLayout(tabLayout);

		startLocationUpdates();
		// THREAD_POOL_EXECUTOR runs the fetch alongside other AsyncTasks instead of waiting in the
		// default serial queue.
		new AsyncGetCategoryMenuListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning from the login screen passes through here, so the drawer's login item reflects
		// whatever the user just did.
		wsCall.setLeftLoginOptionMenuStateChange();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The anonymous listener holds a reference to this activity. Removing it stops the
		// LocationManager from calling into a destroyed screen.
		if (locationListener != null) {
			LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			if (lm != null)
				lm.removeUpdates(locationListener);
			locationListener = null;
		}
		// A newer MainActivity may already have set instance in its own onCreate. Only clearing it
		// while it still points here keeps that newer reference intact.
		if (instance == this)
			instance = null;
	}

	@Override
	public void onBackPressed() {
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Most items build an Intent that is started at the end. The news item instead overlays a
	 * MainActivityNewsFragment in main_overlay and adds it to the back stack, so Back removes it.
	 * An id not listed here does nothing.
	 */
	private void onDrawerItemSelected(int itemId) {
		Intent intent = null;
		if (itemId == R.id.nav_login) {
			intent = new Intent(this, AccountLoginActivity.class);
			// The mode is chosen at tap time: a logged-in account gets "logout", otherwise
			// "login".
			intent.putExtra("MODE", wsCall.getAccount().isLogin() ? "logout" : "login");
		} else if (itemId == R.id.nav_realty_member_join) {
			intent = new Intent(this, AccountRealtyMemberAgreeActivity.class);
			intent.putExtra("callMode", 0);
		} else if (itemId == R.id.nav_realty) {
			intent = new Intent(this, RealtyMainActivity.class);
		} else if (itemId == R.id.nav_realty_manager) {
			intent = new Intent(this, AccountRealtyMemberManager.class);
		} else if (itemId == R.id.nav_realty_member_list) {
			intent = new Intent(this, AccountRealtyMemberListViewActivity.class);
		} else if (itemId == R.id.nav_fav_apart) {
			intent = new Intent(this, ApartFavoriteListActivity.class);
		} else if (itemId == R.id.nav_fav_shop) {
			intent = new Intent(this, ShopFavoriteListActivity.class);
		} else if (itemId == R.id.nav_fav_store) {
			intent = new Intent(this, StoreFavoriteListActivity.class);
		} else if (itemId == R.id.nav_fav_food) {
			intent = new Intent(this, FoodStoreFavoriteListActivity.class);
		} else if (itemId == R.id.nav_fav_delivery) {
			intent = new Intent(this, DeliveryFoodFavoriteListActivity.class);
		} else if (itemId == R.id.nav_land_map) {
			intent = new Intent(this, MapMainActivity.class);
		} else if (itemId == R.id.nav_app_recommend) {
			intent = new Intent(this, AppRecommendActivity.class);
		} else if (itemId == R.id.nav_news) {
			getSupportFragmentManager().beginTransaction().replace(R.id.main_overlay, new MainActivityNewsFragment()).addToBackStack(null).commit();
		}
		if (intent != null)
			startActivity(intent);
	}

	/**
	 * A theme link (e.g. "아파트정보테마@keyword") selects the tab of that menu and hands the keyword to it as the
	 * theme tab to open.
	 */
	@Override
	public void onLinkMenuSelectEvent(String menuName, String searchValue) {
		// Only the first tab whose title matches is acted on; if none matches, nothing happens.
		// menuName needs at least two characters, because substring(0, 2) throws on a shorter
		// string.
		for (int i = 0; i < adapter.getCount(); i++) {
			// The tab titles differ in their first two letters: "아파트정보" finds "아파트/매물", "배달맛집" finds "배달".
			if (!adapter.getPageTitle(i).toString().startsWith(menuName.substring(0, 2)))
				continue;
			// Each fragment type takes the keyword through its own setter, while the coupon
			// fragment takes it as a tab position. Fragments of any other type, such as HOME, only
			// have their tab selected.
			Fragment f = adapter.getItem(i);
			if (f instanceof MainActivityAptFragment) ((MainActivityAptFragment) f).SetInitTabName(searchValue);
			else if (f instanceof MainActivitySangaFragment) ((MainActivitySangaFragment) f).SetInitTabName(searchValue);
			else if (f instanceof MainActivityStoreFragment) ((MainActivityStoreFragment) f).SetInitTabName(searchValue);
			else if (f instanceof MainActivityFoodStoreFragment) ((MainActivityFoodStoreFragment) f).SetInitTabName(searchValue);
			else if (f instanceof MainActivityDeliveryFoodFragment) ((MainActivityDeliveryFoodFragment) f).SetInitTabName(searchValue);
			else if (f instanceof MainActivityDroneFragment) ((MainActivityDroneFragment) f).SetInitTabName(searchValue);
			else if (f instanceof MainActivityLandFragment) ((MainActivityLandFragment) f).SetInitTabName(searchValue);
			else if (f instanceof MainActivityCouponAndEventFragment) ((MainActivityCouponAndEventFragment) f).SetInitTabPos(searchValue);
			// The keyword is set before the tab is selected, so the fragment already has it when
			// it becomes the current page.
			wsCall.setMainFragmentMenuTabSelect(i);
			break;
		}
	}

	/**
	 * Keeps the device position where the "nearest" orderings read it (longitude in X, latitude in Y).
	 */
	private void startLocationUpdates() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Without a LocationManager or fine-location permission, no updates are requested and
		// gpsNotReady stays true. This method never asks for the permission itself.
		if (lm == null || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			wsCall.gpsNotReady = true;
			return;
		}
		LocationListener listener = new LocationListener() {
			@Override
			public void onLocationChanged(@NonNull Location location) {
				wsCall.mGPSXPos = location.getLongitude();
				wsCall.mGPSYPos = location.getLatitude();
				wsCall.gpsOn = true;
				wsCall.gpsNotReady = false;
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(@NonNull String provider) {
			}

			@Override
			public void onProviderDisabled(@NonNull String provider) {
			}
		};
		locationListener = listener;
		// Marked not ready until a fix arrives. A cached last-known fix in the loop below clears
		// the flag at once through the listener.
		wsCall.gpsNotReady = true;
		// getProviders(true) returns only enabled providers. Each one first replays its cached
		// fix, then requests updates at most every 10000 ms or 10 m of movement. For example, with
		// GPS and network both enabled and both cached, the fix read last is kept until a live
		// update replaces it.
		for (String provider : lm.getProviders(true)) {
			Location last = lm.getLastKnownLocation(provider);
			if (last != null)
				listener.onLocationChanged(last);
			lm.requestLocationUpdates(provider, 10000, 10, listener);
		}
	}

	/**
	 * Fetches the category list, from which WebServiceCall builds the tabs.
	 */
	private class AsyncGetCategoryMenuListTask extends AsyncTask<String, String, List<MenuCategoryData>> {
		private final String METHOD_NAME = "GetMainCategory";

		@Override
		protected List<MenuCategoryData> doInBackground(String... strings) {
			try {
				// vcRole carries the account's role id when logged in and an empty value
				// otherwise, so the server answers for the current user.
				String[] params = new String[] {
						"cClubCode=T1200001",
						"cType=0",
						"vcRole=" + (wsCall.getAccount().isLogin() ? wsCall.getAccount().getRoleID() : "")
				};
				XMLParserFactory f = new XMLParserFactory(wsCall.callWebService(METHOD_NAME, params));
				return (List<MenuCategoryData>) f.parse("HOME", METHOD_NAME);
			} catch (Exception e) {
				// An exception from the web call, the parser or the cast ends up here. The null
				// return is what onPostExecute treats as a failed fetch.
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<MenuCategoryData> menuList) {
			// The fetch can finish after the user has left the screen. A finishing activity's
			// adapter is left untouched.
			if (isFinishing())
				return;
			if (menuList != null) {
				wsCall.resetFragmentMenu(menuList);
			} else {
				// Without the category list only the HOME tab is shown.
				MainActivityHomeFragmentV2 home = new MainActivityHomeFragmentV2();
				home.SetParam(MainActivity.this);
				adapter.addFragment(home, "HOME");
				// Without this notification, neither the pager nor the tab layout would pick up
				// the new page.
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * The tab adapter that WebServiceCall fills; fragments, titles and item ids are kept in parallel lists.
	 */
	public static class Adapter extends FragmentPagerAdapter {
		/**
		 * The three lists stay index-aligned: addFragment appends to all three, and clearFragment
		 * empties all three.
		 */
		private final List<Fragment> mFragments = new ArrayList<>();
		private final List<String> mFragmentTitles = new ArrayList<>();
		private final List<Long> mFragmentIds = new ArrayList<>();
		/**
		 * clearFragment never resets this counter, so ids keep growing across rebuilds. For
		 * example, three tabs get ids 0, 1 and 2; after a clear, the next two get 3 and 4.
		 */
		private long nextId = 0;
		/**
		 * This flag is only stored and returned here; none of the adapter's paging methods read
		 * it.
		 */
		private boolean loginStatus = false;

		public Adapter(FragmentManager fm) {
			super(fm);
		}

		public void addFragment(Fragment fragment, String title) {
			mFragments.add(fragment);
			mFragmentTitles.add(title);
			mFragmentIds.add(nextId++);
		}

		public void clearFragment() {
			mFragments.clear();
			mFragmentTitles.clear();
			mFragmentIds.clear();
		}

		public void setLoginStatus(boolean status) {
			loginStatus = status;
		}

		public boolean getLoginStatus() {
			return loginStatus;
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The tabs are rebuilt with new fragments: each has an id of its own, so that none takes an old one's place.
			return mFragmentIds.get(position);
		}

		@Override
		public int getItemPosition(@NonNull Object object) {
			// After a rebuild, the old fragments are gone from the list and report POSITION_NONE,
			// so notifyDataSetChanged makes the pager drop them. Fragments still present report
			// their current index.
			return mFragments.contains(object) ? mFragments.indexOf(object) : PagerAdapter.POSITION_NONE;
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitles.get(position);
		}
	}
}
