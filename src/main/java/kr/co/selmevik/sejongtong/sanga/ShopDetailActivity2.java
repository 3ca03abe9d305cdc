/*
 * Shows one shop's details in four tabbed fragments, fetched on a background thread, and lets the
 * user mark the shop as a local favorite. onCreate reads the shop code from the intent, builds the
 * pager, tabs and favorite button, then starts AsyncGetShopDetailTask. The task's onPostExecute
 * posts the parsed ShopData to the handler on the main thread. The handler stores it in shopData,
 * routes photos by type code, fills each tab, picks the fixed banner and logs the view to the
 * server. Favorite lookups, inserts and deletes all use mDbHelper's "favorite" table, matched on
 * value01 = '1' and the shop code in value02.
 */
package kr.co.selmevik.sejongtong.sanga;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.FavoriteSQLiteOpenHelper;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.ShopData;

public class ShopDetailActivity2 extends AppCompatActivity implements View.OnClickListener
{
	private static final String TAG = ShopDetailActivity2.class.getSimpleName();
	private DrawerLayout mDrawerLayout;

	/**
	 * Only the success code has a case in the handler's switch; a fail message reaches the final
	 * return false and leaves the screen as it is.
	 */
	public final int SHOP_DATA_LOADING_SUCCESS	= 20;
	public final int SHOP_DATA_LOADING_FAIL		= 21;

	/**
	 * Stays null until the success message arrives; the favorite click listener and
	 * InsertFavoriteShopData both read the shop code from it.
	 */
	private ShopData shopData = null;
	private String mShopCode = null;
	private String mTitle = null;
	private TextView mTvTitle = null;
	private ImageButton btnFavorite = null;
	private LinearLayout  fixedBannerLL = null;
	private ImageView fixedBanner = null;

	private ShopDetailActivity2InfotFragment infoFragment = null;
	private ShopDetailActivity2PlanHoFragment planhoFragment = null;
	private ShopDetailActivity2BunyangFragment bunyangFragment = null;
	private ShopDetailActivity2ClassTypeFragment classTypeFragment = null;

	private Context context = null;
	private WebServiceCall wsCall = null;

	FavoriteSQLiteOpenHelper mDbHelper;
	SQLiteDatabase mDb = null;


	/**
	 * Built with no Looper argument, so it binds to the looper of the thread that constructs the
	 * activity, which is the main thread; this is what lets the callback touch views.
	 */
	private final Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg)
		{
			try
			{
				switch(msg.what)
				{
					case SHOP_DATA_LOADING_SUCCESS:
						// A payload that is not a ShopData throws ClassCastException here, which
						// the catch below turns into a toast.
						shopData = (ShopData) msg.obj;
						// The favorite icon is set from the database row, not from anything the
						// server returns.
						if (!ExistFavoriteShopData(shopData.infoData.getShopCode()))
							btnFavorite.setImageResource(R.drawable.img_favorite);
						else
							btnFavorite.setImageResource(R.drawable.img_favorite_on);

						// Photo types not listed below are ignored, and several photos of one type
						// are each passed on in list order.
						for (ShopData.PhotoData photoData : shopData.photoDataList)
						{
							switch (photoData.getPhotoType())
							{
								case "101" :
									// 대표 사진
									infoFragment.setMainPhoto(photoData);
									break;
								// "103" and "104" have no break, so they fall through to the "901"
								// call and all three types go to the info gallery.
								case "103" :
									//평면도
								case "104" :
									//조감도
								case "901" :
									//주변상권
									infoFragment.setSubInfoGallery(photoData);
									break;
								case "105" :
									//분양가
									bunyangFragment.setPhoto(photoData);
									break;
							}
						}

						// Replaces the title passed in the intent with the name the server
						// returned.
						mTvTitle.setText(shopData.infoData.getShopName());
						if (infoFragment != null)
						{
							infoFragment.showMainPhoto();
							infoFragment.showBanner(shopData.bannerList);
							infoFragment.setSubInfoSummary(shopData.infoData);
							infoFragment.showSubInfoGallery();
						}

						if (planhoFragment != null)
						{
							planhoFragment.setPlanHo(shopData.floorDataList, shopData.hoByFloorDataList);
							planhoFragment.showShopDetailPlanHo();
						}

						if (bunyangFragment != null)
							bunyangFragment.showShopDetailBunyang();

						if (classTypeFragment != null)
							classTypeFragment.setClassTypeData(shopData.classTypeList,
									shopData.classTypeDataList,
									shopData.bizDataList);

						// 고정배너
						if (wsCall.getAccount().isLogin() && wsCall.getAccount().getPayYN()) {
							// Logged-in users whose payment flag is set never see the fixed
							// banner.
							fixedBannerLL.setVisibility(View.GONE);
						}
						else {
							if (fixedBannerLL != null) {
								boolean bResult = false;
								// Only the first banner with the fixed flag is used; the break
								// after the click listener stops the search, and bResult records
								// that one was found.
								for (int i = 0; i < shopData.bannerList.size(); i++) {
									if (shopData.bannerList.get(i).getFixedYN()) {
										final ShopData.BannerData bannerData = shopData.bannerList.get(i);
										bResult = true;
										// resource 다운로드
										TongUtilClass.getScreenResolution(context);
										if (fixedBanner != null) {
											// Host, directory and file name are joined with no
											// separator added, so the parts must already carry
											// their own slashes.
											String imgDown = "http://images.example" + bannerData.getImageDir() + bannerData.getImageFile();
											Glide.with(context)
												.load(imgDown)
												.listener(new RequestListener<Drawable>() {
												@Override
												public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
													return false;
												}

												@Override
												public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
													return false;
												}
											})
												.into(fixedBanner);
											// The banner travels on the view's tag so the click
											// listener can read it back without capturing the loop
											// variable.
											fixedBanner.setTag(bannerData);
											fixedBanner.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													ShopData.BannerData bd = (ShopData.BannerData) v.getTag();
													// The link type must be a decimal integer string for
													// parseInt; the page and section labels are fixed
													// for this screen.
													TongUtilClass.linkURLParser(context, Integer.parseInt(bd.getLinkUrlType()), true, "상가상세", "배너", bd.getTitle(), bd.getLinkUrl(), "", null);
												}
											});

											break;
										}
									}
								}

								// No banner had the fixed flag, so the empty container is hidden.
								if (bResult == false) {
									fixedBannerLL.setVisibility(View.GONE);
								}
							}
						}

						// Sends one view event to the server for each successful load, keyed by
						// shop name, code and construction name.
						SLog.toServer2(context, "상가상세", "상가상세OPEN", "view",
							shopData.infoData.getShopName(),
							shopData.infoData.getShopCode(),
							shopData.infoData.getConstructionName());
						return true;
				}
			}
			catch (Exception ex)
			{
				// Any exception stops the remaining fill-in steps at that point; views already
				// updated keep their new values.
				Toast.makeText(ShopDetailActivity2.this, TAG + " - " + ex.getMessage(), Toast.LENGTH_LONG).show();
			}
			return false;
		}
	});

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sanga_activity_shop_detail);

		try
		{
			Intent intent = getIntent();
			// If the intent has no extras this throws, and the outer catch shows a toast; the
			// pager, the buttons and the load task are then never set up.
			mShopCode = intent.getExtras().getString("CODE");
			mTitle = intent.getExtras().getString("TITLE");

			mTvTitle = findViewById(R.id.titleTv);
			mTvTitle.setText(mTitle);

			ImageButton backBtn = findViewById(R.id.backBtn);
			backBtn.setOnClickListener(this);

			context = getApplicationContext();
			// Relies on the app's Application object being a WebServiceCall; the same object also
			// supplies the account used for the banner check.
			wsCall = (WebServiceCall) getApplicationContext();
			fixedBannerLL = (LinearLayout) findViewById(R.id.fixedBannerLL);
			fixedBanner = (ImageView) findViewById(R.id.fixedBannerIV);

			mDbHelper = new FavoriteSQLiteOpenHelper(this, "" + getString(R.string.favorite_db_name), null, R.integer.favorite_db_version);

			btnFavorite = (ImageButton) findViewById(R.id.btnFavorite);
			btnFavorite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This relies on shopData having been set by the success message; until then the tap does nothing.
					if (shopData == null)
						return;
					if(!ExistFavoriteShopData(shopData.infoData.getShopCode())) { // 즐겨찾기 추가

						if(InsertFavoriteShopData())
							Toast.makeText(ShopDetailActivity2.this, "즐겨찾기에 추가 되었습니다.", Toast.LENGTH_SHORT).show();
						else
							Toast.makeText(ShopDetailActivity2.this, "즐겨찾기에 추가 되지 않았습니다.\n확인 후 다시 시도하세요.", Toast.LENGTH_SHORT).show();
					}
					else { // 즐겨찾기 삭제

						if (DeleteFavoriteShopData(shopData.infoData.getShopCode())) {
							Toast.makeText(ShopDetailActivity2.this, "즐겨찾기가 삭제  되었습니다.", Toast.LENGTH_SHORT).show();
						}
						else
							Toast.makeText(ShopDetailActivity2.this, "즐겨찾기가 삭제 되지 않았습니다.\n확인 후 다시 시도하세요.", Toast.LENGTH_SHORT).show();
					}

					// Reads the database again after the insert or delete, so the icon shows the
					// stored state even if the change failed.
					if (!ExistFavoriteShopData(shopData.infoData.getShopCode()))
						btnFavorite.setImageResource(R.drawable.img_favorite);
					else
						btnFavorite.setImageResource(R.drawable.img_favorite_on);
				}
			});


			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			// Locked closed, the drawer cannot be opened by swiping; the home menu item still
			// opens it from code.
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
			if (navigationView != null)
			{
				setupDrawerContent(navigationView);
			}

			ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
			if (viewPager != null)
			{
				setupViewPager(viewPager);
			}

			FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
			fab.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					Snackbar.make(view, "Here's a Snackbar", Snackbar.LENGTH_LONG).setAction("Action", null).show();
				}
			});
			fab.setVisibility(View.INVISIBLE);

			TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
			// Tabs take their labels from the adapter's getPageTitle, in the order setupViewPager
			// added the fragments.
			tabLayout.setupWithViewPager(viewPager);

			AsyncGetShopDetailTask task = new AsyncGetShopDetailTask();
			// The thread-pool executor runs this task in parallel with others, not queued behind
			// them on the default serial executor.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		catch (Exception ex)
		{
			Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/* DB 추가 기능 */
	private boolean ExistFavoriteShopData(String _cLocshCode)
	{
		try
		{
			// Finds favorite rows of type '1' for this shop code through a bound parameter; any
			// row counts as a favorite. On an exception it returns false, which makes the click
			// handler take the insert path.
			mDb = mDbHelper.getReadableDatabase();
			String sql = "select * from favorite where value01 = '1' and value02 = ?";
			Cursor cur = mDb.rawQuery(sql, new String[]{String.valueOf(_cLocshCode)});
			if (cur == null){
				return false;
			}
			try {
				// The cursor is closed in the finally block, whether or not getCount succeeds.
				return cur.getCount() != 0;
			}
			finally {
				cur.close();
			}
		}
		catch (Exception ex)
		{
			Toast.makeText(this, TAG + " - " + ex.getMessage(), Toast.LENGTH_LONG).show();
			return false;
		}
	}

	/**
	 * Writes one favorite row built from the loaded shopData; numeric fields are stored as strings
	 * and value12 to value15 are left blank.
	 */
	private boolean InsertFavoriteShopData()
	{
		try
		{
			mDb = mDbHelper.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("value01", "1");					// 즐겨찾기 상가분양 타입
			values.put("value02", shopData.infoData.getShopCode());							// 상가분양정보시스템코드
			values.put("value03", shopData.infoData.getAddr());								// 주소
			values.put("value04", shopData.infoData.getShopName());							// 상가명
			values.put("value05", shopData.infoData.getConstructionName());					// 시공사
			values.put("value06", shopData.infoData.getShopTypeNm());						// 상가형태
			values.put("value07", String.valueOf(shopData.infoData.getGrossAreaMeter()));		// 연면적
			values.put("value08", String.valueOf(shopData.infoData.getBsmtFloor()));			// 지하층수
			values.put("value09", String.valueOf(shopData.infoData.getGroundFloor()));		// 지상층수
			values.put("value10", String.valueOf(shopData.infoData.getTotalShopNo()));		// 상가총세대
			values.put("value11", shopData.infoData.getPhoto());								// 사진
			values.put("value12", "");
			values.put("value13", "");
			values.put("value14", "");
			values.put("value15", "");

			// No duplicate check is made here; the click handler calls ExistFavoriteShopData
			// first, so one tap adds at most one row.
			mDb.insert("favorite", null, values);

			return true;
		}
		catch (Exception ex)
		{
			Toast.makeText(this, TAG + " - " + ex.getMessage(), Toast.LENGTH_LONG).show();
			return false;
		}
	}

	/**
	 * Deletes every row matching the type and shop code, so duplicate favorites for one shop are
	 * removed together.
	 */
	private boolean DeleteFavoriteShopData(String _cLocshCode)
	{
		try
		{
			mDb = mDbHelper.getReadableDatabase();
			String sql = "delete from favorite where value01 = '1' and value02 = ?";
			mDb.execSQL(sql, new Object[]{String.valueOf(_cLocshCode)});
			return true;
		}
		catch (Exception ex)
		{
			Toast.makeText(this, TAG + " - " + ex.getMessage(), Toast.LENGTH_LONG).show();
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		// Closing the helper also closes the database that mDb points to, so mDb must not be used
		// after this point.
		if (mDbHelper != null)
			mDbHelper.close();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled, by finishing the activity; every other key returns false
		// without calling the superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.backBtn) {
			try {
				finish();
			}
			catch (Exception ex) {
				Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated, so the options menu has no items.
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			mDrawerLayout.openDrawer(GravityCompat.START);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void setNightMode(@AppCompatDelegate.NightMode int nightMode) {
		AppCompatDelegate.setDefaultNightMode(nightMode);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			recreate();
		}
	}

	/**
	 * The order of addFragment calls sets the tab order: info, plan, class type, then price. The
	 * handler later fills these same fragment instances through the fields set here.
	 */
	private void setupViewPager(ViewPager viewPager) {
		Adapter adapter = new Adapter(getSupportFragmentManager());

		infoFragment = new ShopDetailActivity2InfotFragment();
		planhoFragment = new ShopDetailActivity2PlanHoFragment();
		classTypeFragment = new ShopDetailActivity2ClassTypeFragment();
		bunyangFragment = new ShopDetailActivity2BunyangFragment();
		if (infoFragment != null)
			adapter.addFragment(infoFragment, "개요/사진");
		if (planhoFragment != null)
			adapter.addFragment(planhoFragment, "층별 평면도");
		if (classTypeFragment != null)
			adapter.addFragment(classTypeFragment, "업종별입주업체");
		if (bunyangFragment != null)
			adapter.addFragment(bunyangFragment, "분양가");
		viewPager.setAdapter(adapter);
	}

	private void setupDrawerContent(NavigationView navigationView) {
		navigationView.setNavigationItemSelectedListener(
			new NavigationView.OnNavigationItemSelectedListener() {
				@Override
				public boolean onNavigationItemSelected(MenuItem menuItem) {
					menuItem.setChecked(true);
					mDrawerLayout.closeDrawers();
					return true;
				}
			});
	}

	/**
	 * Keeps fragments and titles in two parallel lists, so a position indexes both; getItem
	 * returns the instance created earlier instead of making a new one.
	 */
	static class Adapter extends FragmentPagerAdapter {
		private final List<Fragment> mFragments = new ArrayList<>();
		private final List<String> mFragmentTitles = new ArrayList<>();

		public Adapter(FragmentManager fm) {
			super(fm);
		}

		public void addFragment(Fragment fragment, String title) {
			mFragments.add(fragment);
			mFragmentTitles.add(title);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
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

	/**
	 * Fetches and parses the shop data off the main thread. The parsed result is handed to
	 * onPostExecute through the pShopData field, and the return value reports whether parsing
	 * finished.
	 */
	private class AsyncGetShopDetailTask extends AsyncTask<String, String, Boolean> {

		private final String METHOD_NAME = "GetShopExtBiz";

		private WebServiceCall wsCall = null;
		private ShopData pShopData = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// A true result means the web call and the parse both finished without an exception;
			// pShopData is then forwarded to the handler.
			if (result) {
				Message msg = new Message();
				msg.obj = pShopData;
				msg.what = SHOP_DATA_LOADING_SUCCESS;

				handler.sendMessage(msg);
			} else {
				// Nothing in the handler acts on this code, so the toast below is the only sign to
				// the user that loading failed.
				handler.sendEmptyMessage(SHOP_DATA_LOADING_FAIL);
				Toast.makeText(ShopDetailActivity2.this, "" + TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean bResult = false;
			try {
				wsCall = (WebServiceCall) getApplicationContext();

				// Parameters are "name=value" strings; the club code is fixed and the shop code is
				// the one read from the intent.
				String[] FParams = new String[]{"cClubCode=T1200001", "cShopCode=" + mShopCode};

				String xmlString = wsCall.callWebService(METHOD_NAME, FParams);
				//XMLParserFactory를 이용하여 XML 문자열을 DataSet 타입으로 추출
				pShopData = (ShopData) new XMLParserFactory(xmlString).parse("SHOP", METHOD_NAME);

				bResult = true;
			} catch (final Exception ex) {
				// Toast must be shown on the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(ShopDetailActivity2.this, TAG + " - " + ex.getMessage(), Toast.LENGTH_LONG).show();
					}
				});
			}
			return (bResult);
		}
	}
}
