/*
 * Shows the information tab of a shop detail screen: a main photo, a summary of address, zoning,
 * floors, parking and areas, a photo gallery list, optional banners and an embedded map page.
 * Callers pass data in through setMainPhoto, setSubInfoGallery, setSubInfoSummary and showBanner.
 * When onCreateView inflates the layout, initLayout at once shows whatever photo, summary and
 * gallery data were stored before the view existed. setSubInfoSummary and showBanner touch views
 * directly, so they work only after onCreateView has run. The nested WebChromeClient and
 * WebViewClient share mProgressBar to show and collapse a load indicator, and a pager adapter
 * class pairs fragments with their tab titles.
 */
package kr.co.selmevik.sejongtong.sanga;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.common.WebViewActivity;
import kr.co.selmevik.sejongtong.data.ShopData;
import kr.co.selmevik.sejongtong.map.SejongMapActivity;

public class ShopDetailActivity2InfotFragment  extends Fragment {
	
	private final static String TAG = ShopDetailActivity2InfotFragment.class.getSimpleName();
	
	/**
	 * Only the element at index 0 is read, by showMainPhoto and by its click handler.
	 */
	private ArrayList<ShopData.PhotoData> mMainPhotoList = new ArrayList<>();
	/**
	 * Null until setSubInfoSummary is called; showSubInfoSummary does nothing while it is null.
	 */
	private ShopData.InfoData infoData = null;
	/**
	 * Appended to by setSubInfoGallery and handed to the gallery adapter in initLayout;
	 * showSubInfoGallery asks that adapter to refresh.
	 */
	private ArrayList<ShopData.PhotoData> mPhotoList = new ArrayList<>();
	private TextView tvAddr=null;
	private TextView tvZoneName=null;
	private TextView tvGroundFloorAndBsmtFloor=null;
	private TextView tvBuildMonthly=null;
	private TextView tvTotalParkingNo=null;
	private TextView tvLotAreaMeter=null;
	private TextView tvBldgAreaMeter=null;
	private TextView tvCoverageRatio=null;
	private ImageView btnMap=null;

	private ImageView iv_image = null;
	private ProgressBar wait_imageloading_progressbar = null;
	private RecyclerView mRecyclerView;
	private RecyclerView bannerRecyclerview=null;
	private SummaryBannerListDataAdapter mBannerAdapter;
	private ShopPhotoListDataAdapter mAdapter;
	private LinearLayoutManager mLayoutManager = null;
	private View pageView = null;

	/* 카카오 지도 */
	private TextView mDaumMapTvAddr = null;
	private ProgressBar mProgressBar = null;
	private WebSettings mWebSettings = null;
	private WebView mWebView = null;
	private ImageView mDaumMap = null;
	private ImageView mDaumRoadView = null;
	private LinearLayout mLocationInfoLL = null;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageView = inflater.inflate(R.layout.sanga_fragment_shop_detail_info_menu, null);
		initLayout(pageView);
		return pageView;
	}
	/**
	 * Binds the views, sets up both lists and the WebView, and shows any main photo, summary and
	 * gallery data stored before the view was created.
	 */
	private void initLayout(View view){
		tvAddr=(TextView)view.findViewById(R.id.tv_Addr);
		tvZoneName=(TextView)view.findViewById(R.id.tv_ZoneName);
		tvGroundFloorAndBsmtFloor=(TextView)view.findViewById(R.id.tv_GroundFloorAndBsmtFloor);
		tvBuildMonthly=(TextView)view.findViewById(R.id.tv_BuildMonthly);
		tvTotalParkingNo=(TextView)view.findViewById(R.id.tv_TotalParkingNo);
		tvLotAreaMeter=(TextView)view.findViewById(R.id.tv_LotAreaMeter);
		tvBldgAreaMeter=(TextView)view.findViewById(R.id.tv_BldgAreaMeter);
		tvCoverageRatio=(TextView)view.findViewById(R.id.tv_CoverageRatio);
		btnMap=(ImageView)view.findViewById(R.id.btnMap);
		mRecyclerView = (RecyclerView) view.findViewById(R.id.photo_recycler_view);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLayoutManager);
		mAdapter = new ShopPhotoListDataAdapter(getActivity(), mPhotoList, mRecyclerView);
		mRecyclerView.setAdapter(mAdapter);

		// Turns off nested scrolling for this list so it does not scroll on its own inside an
		// enclosing scrolling parent.
		mRecyclerView.setNestedScrollingEnabled(false);


		bannerRecyclerview = (RecyclerView) view.findViewById(R.id.detail_banner_recycler_view);
		bannerRecyclerview.setHasFixedSize(true);
		// A new LayoutManager is needed because one manager cannot be attached to two
		// RecyclerViews; after this the field refers to the banner list's manager.
		mLayoutManager = new LinearLayoutManager(getActivity());
		bannerRecyclerview.setLayoutManager(mLayoutManager);
		bannerRecyclerview.setNestedScrollingEnabled(false);
		// The banner list stays empty until showBanner supplies data.
		bannerRecyclerview.setAdapter(null);

		/* 카카오 지도 사용 */
		mDaumMapTvAddr = (TextView) view.findViewById(R.id.tv_mapAddr);
		mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		mWebView = (WebView) view.findViewById(R.id.webView);
		mDaumMap = (ImageView) view.findViewById(R.id.btnDaumMap);
		mDaumRoadView = (ImageView) view.findViewById(R.id.btnRMap);
		mLocationInfoLL = (LinearLayout) view.findViewById(R.id.ll_LocationInfo);

		iv_image = (ImageView) view.findViewById(R.id.layoutImg);
		showMainPhoto();

		wait_imageloading_progressbar = (ProgressBar)view.findViewById(R.id.wait_imageLoading_progress);

		showSubInfoSummary();
		showSubInfoGallery();
		mWebSettings = mWebView.getSettings();
		mWebView.setWebChromeClient(new webViewChrome());
		mWebView.setWebViewClient(new webViewClient());
		mWebSettings.setJavaScriptEnabled(true);
		// 초깃값은 zoom 가능, zoom controller 보이게 한다.
		mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		mWebSettings.setSupportZoom(true);
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setPluginState(WebSettings.PluginState.ON);
	}
	public void setMainPhoto(ShopData.PhotoData data){
		mMainPhotoList.add(data);
	}
	/**
	 * Loads the thumbnail of the first main photo and hides the loading spinner on success or on
	 * failure. The thumbnail name comes from TongUtilClass.getImageThumbName, using the photo path
	 * and the img_thumb_600 string resource. Tapping the image opens the full-size path, not the
	 * thumbnail, in PicViewActivity.
	 */
	public void showMainPhoto(){
		if(mMainPhotoList.size() > 0) {
			Glide.with(getActivity().getApplicationContext())
					.load("http://tong.example" + TongUtilClass.getImageThumbName(mMainPhotoList.get(0).getPhoto(), getActivity().getApplicationContext().getString(R.string.img_thumb_600)))
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							if(wait_imageloading_progressbar != null) {
								wait_imageloading_progressbar.setVisibility(View.GONE);
							}
							// Returning false lets Glide go on with its normal handling, such as
							// putting the result or an error drawable into iv_image.
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							if(wait_imageloading_progressbar != null) {
								wait_imageloading_progressbar.setVisibility(View.GONE);
							}
							return false;
						}
					})
					.into(iv_image);
			SLog.w("http://tong.example" + TongUtilClass.getImageThumbName(mMainPhotoList.get(0).getPhoto(), getActivity().getApplicationContext().getString(R.string.img_thumb_600)));
			iv_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(view.getContext(), PicViewActivity.class);
					intent.putExtra("TITLE", "조감도"+view.getContext().getString(R.string.txt_title_image_viewer));
					intent.putExtra("URL", "http://tong.example" + mMainPhotoList.get(0).getPhoto());
					view.getContext().startActivity(intent);
				}
			});
		} else {
			// With no main photo there is nothing to wait for, so the spinner is hidden.
			if(wait_imageloading_progressbar != null) {
				wait_imageloading_progressbar.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Stores the summary, fills the text fields, then sets up the embedded map. It dereferences
	 * mWebView and the map buttons, so the view must already exist.
	 */
	public void setSubInfoSummary(ShopData.InfoData infoData){
		this.infoData=infoData;
		showSubInfoSummary();

		// The map section is hidden only when both coordinates are exactly zero; a single zero
		// coordinate still loads the map.
		if (!(this.infoData.getX() == 0 && this.infoData.getY() == 0.0)) {
			// %f prints six decimals, so an x of 12.5 gives pX=12.500000. The shop name is
			// URL-encoded so that spaces and non-ASCII characters survive in the query.
			String url = String.format("http://viewer.example/Viewer/map_Viewer2.aspx?pX=%f&pY=%f&pTINM=%s",
							this.infoData.getX(),
							this.infoData.getY(),
							Uri.encode(this.infoData.getShopName())
					);
			mWebView.loadUrl(url);
			mDaumMap.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// Both coordinates are multiplied by 2.5 before formatting, so an x of 100.0
					// becomes cx=250.000000. infoData is read through the outer instance when the
					// button is clicked, so a later setSubInfoSummary changes the target.
					String url = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&map_type=TYPE_SKYVIEW&map_hybrid=true&screenMode=normal",
							ShopDetailActivity2InfotFragment.this.infoData.getX() * 2.5,
							ShopDetailActivity2InfotFragment.this.infoData.getY() * 2.5);
					Intent intent = new Intent(view.getContext(), WebViewActivity.class);
					intent.putExtra("TITLE", "다음지도");
					intent.putExtra("URL", url);
					startActivity(intent);
				}
			});

			mDaumRoadView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Uses the same 2.5 scaling as the map button; every other query parameter is
					// fixed, so only cx and cy change from shop to shop.
					String url = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&panoid=91873&pan=107.54957161844598&tilt=-2.506690353697351&map_type=TYPE_SKYVIEW&map_hybrid=true&map_attribute=ROADVIEW&screenMode=normal",
							ShopDetailActivity2InfotFragment.this.infoData.getX() * 2.5,
							ShopDetailActivity2InfotFragment.this.infoData.getY() * 2.5);
					Intent intent = new Intent(view.getContext(), WebViewActivity.class);
					intent.putExtra("TITLE", "다음로드뷰지도");
					intent.putExtra("URL", url);
					startActivity(intent);
				}
			});

			mDaumMapTvAddr.setText(this.infoData.getAddr()+" "+this.infoData.getAddrDesc());
		} else {
			mLocationInfoLL.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the banner area for an account that is logged in and paying. Otherwise it shows the
	 * banners when data is non-empty and hides the area when data is null or empty. Requires
	 * pageView from onCreateView, and casts the application context to WebServiceCall.
	 */
	public void showBanner(ArrayList<ShopData.BannerData> data){
		WebServiceCall sc = (WebServiceCall)getContext().getApplicationContext();
		if (sc.getAccount().isLogin() && sc.getAccount().getPayYN()) {
			LinearLayout ll = (LinearLayout) pageView.findViewById(R.id.apt_detail_banner_area_ll);
			ll.setVisibility(View.GONE);
		}
		else {
			if (data != null && data.size() > 0) {
				mBannerAdapter = new SummaryBannerListDataAdapter(getActivity(), data, bannerRecyclerview);
				bannerRecyclerview.setAdapter(mBannerAdapter);
				mBannerAdapter.notifyDataSetChanged();
			} else {
				LinearLayout ll = (LinearLayout) pageView.findViewById(R.id.apt_detail_banner_area_ll);
				ll.setVisibility(View.GONE);
			}
		}
	}
	public void showSubInfoSummary(){
		if(infoData!=null){
			tvAddr.setText(infoData.getAddr()+" "+infoData.getAddrDesc());
			tvZoneName.setText(infoData.getZoneName());
			// %,d groups digits using the default locale; ground 12 and basement 3 give "지상12
			// 지하3".
			tvGroundFloorAndBsmtFloor.setText(String.format("지상%,d 지하%,d", infoData.getGroundFloor(),infoData.getBsmtFloor()));
			tvBuildMonthly.setText(infoData.getBuildMonthly());
			// With grouping, 1234 parking spaces are shown as "1,234대".
			tvTotalParkingNo.setText(String.format("%,d대", infoData.getTotalParkingNo()));
			// Two decimals with grouping, so 1234.5 becomes "1,234.50㎡".
			tvLotAreaMeter.setText(String.format("%,.2f㎡", infoData.getLotAreaMeter()));
			tvBldgAreaMeter.setText(String.format("%,.2f㎡", infoData.getBldgAreaMeter()));
			// %% prints a literal percent sign, so 59.876 becomes "59.88%".
			tvCoverageRatio.setText(String.format("%,.2f%%", infoData.getCoverageRatio()));

			// Unlike the map section check, this one needs at least one positive coordinate; if
			// both are zero or negative the button is hidden. The listener reads infoData when it
			// is clicked.
			if (infoData.getX() > 0 || infoData.getY() > 0){
				btnMap.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(v.getContext(), SejongMapActivity.class);
						intent.putExtra("XPOS", infoData.getX());
						intent.putExtra("YPOS", infoData.getY());
						intent.putExtra("ZOOMLEVEL", 1);
						intent.putExtra("TITLE", infoData.getShopName());

						v.getContext().startActivity(intent);
						// Sends a click log with the shop name after starting the map activity.
						SLog.toServer2(v.getContext(), "상가상세", "개요", "click", "세종지도", infoData.getShopName(),"");
					}
				});
			} else {
				btnMap.setVisibility(View.GONE);
			}
		}
	}
	public void setSubInfoGallery(ShopData.PhotoData data){
		mPhotoList.add(data);
	}
	/**
	 * Refreshes only when photos exist and the adapter has been built, calling setLoaded on the
	 * adapter before notifying it. Before onCreateView, mAdapter is null so nothing happens;
	 * initLayout calls this again once the adapter exists.
	 */
	public void showSubInfoGallery(){
		if(mPhotoList.size() > 0){
			if(mAdapter != null) {
				mAdapter.setLoaded();
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	private String httpInputCheck(String url){
		if(url.isEmpty()){
			return null;
		}
		if(url.indexOf("http://")==7){
			return url;
		}
		return "http://"+url;
	}

	/**
	 * Reports load progress of mWebView through mProgressBar.
	 */
	class webViewChrome extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, final int newProgress) {
			//로딩 진행도를 표시함
			if(newProgress < 100) {
				//진행중일 때
				mProgressBar.setProgress(newProgress);
			}else {
				//로딩이 완료 됐을 때
				mProgressBar.setVisibility(View.INVISIBLE);
				// Sizing the bar to 0x0 frees the space it took up, not just its pixels;
				// shouldOverrideUrlLoading gives it back a 10dp height for the next navigation.
				mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

	}

	class webViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Converts 10dp to pixels for this device so the bar keeps the same physical height on
			// any screen density.
			float progressHeight = TongUtilClass.convertDpToPixel(10f, view.getContext());
			mProgressBar.setVisibility(view.VISIBLE);
			mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)progressHeight));
			view.loadUrl(url);
			// Returning true tells the WebView the app handled the navigation; the explicit
			// loadUrl keeps the link inside this WebView while the progress bar is shown again.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			mWebSettings.setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
		}
	}
	/**
	 * Keeps fragments and their titles in two parallel lists that addFragment fills together, so
	 * index i in each list belongs to the same page.
	 */
	static class ShopDetailSummaryAdapter extends FragmentStatePagerAdapter {
		private final List<Fragment> mFragments = new ArrayList<>();
		private final List<String> mFragmentTitles = new ArrayList<>();

		public ShopDetailSummaryAdapter(FragmentManager fm) {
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

		@Nullable
		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitles.get(position);
		}

		// POSITION_NONE makes every page be recreated on notifyDataSetChanged
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
