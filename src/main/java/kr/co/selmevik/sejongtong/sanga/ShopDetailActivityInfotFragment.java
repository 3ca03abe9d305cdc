/*
 * Shows a shop's detail summary: a lead photo, building figures, a photo list, banners that depend
 * on the user's pay status, and an embedded location map with buttons that open external map and
 * road views. The host pushes data in through the set methods: setMainPhoto and setSubInfoGallery
 * only append to lists, while showMainPhoto, showSubInfoSummary and showSubInfoGallery draw
 * whatever is stored. initLayout runs each show method once, so data queued before the view exists
 * is drawn then, and data arriving later needs its own show call. setSubInfoSummary and showBanner
 * touch views directly and need onCreateView to have run first. The two inner web clients share
 * mProgressBar to show the map page's loading progress.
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

public class ShopDetailActivityInfotFragment extends Fragment {

    private static final String TAG = ShopDetailActivityInfotFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private ShopPhotoListDataAdapter mAdapter;
    private SummaryBannerListDataAdapter mBannerAdapter;

	/**
	 * Photos queued by setMainPhoto; only the element at index 0 is displayed or opened.
	 */
	private ArrayList<ShopData.PhotoData> mMainPhotoList = new ArrayList<>();
    /**
     * Set by setSubInfoSummary; while it is null, showSubInfoSummary draws nothing.
     */
    private ShopData.InfoData infoData = null;
	/**
	 * Gallery photos appended by setSubInfoGallery and handed to the photo list adapter when the
	 * view is built.
	 */
	private ArrayList<ShopData.PhotoData> mPhotoList = new ArrayList<>();

    private TextView tvAddr = null;
    private TextView tvZoneName = null;
    private TextView tvGroundFloorAndBsmtFloor = null;
    private TextView tvBuildMonthly = null;
    private TextView tvTotalParkingNo = null;
    private TextView tvLotAreaMeter = null;
    private TextView tvBldgAreaMeter = null;
    private TextView tvCoverageRatio = null;
    private ImageView btnMap = null;
    private ImageView iv_image = null;
    private ProgressBar wait_imageloading_progressbar = null;
    private RecyclerView bannerRecyclerview =null;

    /**
     * Assigned twice in initLayout; once it returns, it holds the banner list's manager, not the
     * photo list's.
     */
    private LinearLayoutManager mLayoutManager = null;
	private View pageView = null;
    private TextView mDaumMapTvAddr = null;
    private ProgressBar mProgressBar = null;
    private WebSettings mWebSettings = null;
    private WebView mWebView = null;
    private ImageView mDaumMap = null;
    private ImageView mDaumRoadView = null;
    private LinearLayout mLocationInfoLL = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		pageView = inflater.inflate(R.layout.sanga_fragment_shop_detail_info_menu, null);
        initLayout(pageView);
		return pageView;
	}

    private void initLayout(View view) {

		tvAddr = (TextView)view.findViewById(R.id.tv_Addr);
		tvZoneName = (TextView)view.findViewById(R.id.tv_ZoneName);
		tvGroundFloorAndBsmtFloor = (TextView)view.findViewById(R.id.tv_GroundFloorAndBsmtFloor);
		tvBuildMonthly = (TextView)view.findViewById(R.id.tv_BuildMonthly);
		tvTotalParkingNo = (TextView)view.findViewById(R.id.tv_TotalParkingNo);
		tvLotAreaMeter = (TextView)view.findViewById(R.id.tv_LotAreaMeter);
		tvBldgAreaMeter = (TextView)view.findViewById(R.id.tv_BldgAreaMeter);
		tvCoverageRatio = (TextView)view.findViewById(R.id.tv_CoverageRatio);
		btnMap = (ImageView)view.findViewById(R.id.btnMap);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.photo_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ShopPhotoListDataAdapter(getActivity(), mPhotoList,mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Nested scrolling is off so the list moves with the enclosing page rather than scrolling
        // on its own.
        mRecyclerView.setNestedScrollingEnabled(false);

        bannerRecyclerview = (RecyclerView) view.findViewById(R.id.detail_banner_recycler_view);
        bannerRecyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        bannerRecyclerview.setLayoutManager(mLayoutManager);
        bannerRecyclerview.setNestedScrollingEnabled(false);
        // The banner list has no adapter until showBanner supplies banner data.
        bannerRecyclerview.setAdapter(null);

        mDaumMapTvAddr = (TextView)view.findViewById(R.id.tv_mapAddr);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mWebView = (WebView)view.findViewById(R.id.webView);
        mDaumMap = (ImageView)view.findViewById(R.id.btnDaumMap);
        mDaumRoadView = (ImageView)view.findViewById(R.id.btnRMap);
        mLocationInfoLL = (LinearLayout)view.findViewById(R.id.ll_LocationInfo);
        iv_image = view.findViewById(R.id.layoutImg);
        // Called while wait_imageloading_progressbar is still null; the null checks inside
        // showMainPhoto keep this from throwing.
        showMainPhoto();
        wait_imageloading_progressbar = view.findViewById(R.id.wait_imageLoading_progress);

        showSubInfoSummary();
        showSubInfoGallery();

        mWebSettings = mWebView.getSettings();
        mWebView.setWebChromeClient(new ShopDetailActivityInfotFragment.webViewChrome());
        mWebView.setWebViewClient(new ShopDetailActivityInfotFragment.webViewClient());
        // JavaScript is enabled so the map viewer page loaded in setSubInfoSummary can run its
        // scripts.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
    }

    /**
     * Only queues the photo; nothing is drawn until showMainPhoto runs.
     */
    public void setMainPhoto(ShopData.PhotoData photo) {
        mMainPhotoList.add(photo);
    }

	// 이미지 보여주기
    public void showMainPhoto() {
        // With no photo queued, only the spinner is hidden and the image view keeps its layout
        // default.
        if (mMainPhotoList.size() > 0) {
            // The thumbnail path is built from the stored photo path and the size string
            // img_thumb_600. The load is bound to the application context, so the request follows
            // the app's lifecycle rather than the fragment's.
            Glide.with(getActivity().getApplicationContext())
                    .load("http://tong.example" + TongUtilClass.getImageThumbName(mMainPhotoList.get(0).getPhoto(), getActivity().getApplicationContext().getString(R.string.img_thumb_600)))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Both callbacks return false so Glide carries on with its normal
                            // handling; the spinner is hidden whether the load fails or succeeds.
                            if(wait_imageloading_progressbar!=null)wait_imageloading_progressbar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if(wait_imageloading_progressbar!=null)wait_imageloading_progressbar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(iv_image);

				SLog.w("http://tong.example" + TongUtilClass.getImageThumbName(mMainPhotoList.get(0).getPhoto(), getActivity().getApplicationContext().getString(R.string.img_thumb_600)));
                // The viewer gets the full photo path, not the thumbnail used for display.
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), PicViewActivity.class);
                        intent.putExtra("TITLE", "조감도" +v.getContext().getString(R.string.txt_title_image_viewer));
                        intent.putExtra("URL","http://tong.example" + mMainPhotoList.get(0).getPhoto());
                        v.getContext().startActivity(intent);
                    }
                });
        } else {
            if(wait_imageloading_progressbar!=null)wait_imageloading_progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Requires the view to exist, because mLocationInfoLL, mWebView and the map buttons are
     * dereferenced directly.
     */
    public void setSubInfoSummary(ShopData.InfoData infoData) {
            this.infoData = infoData;
            showSubInfoSummary();

            // The location block is hidden only when both coordinates are exactly zero. For
            // example, X=0, Y=-3 still loads the map, whereas btnMap in showSubInfoSummary needs
            // at least one coordinate above zero.
            if (this.infoData.getX() == 0 && this.infoData.getY() == 0) {
                mLocationInfoLL.setVisibility(View.GONE);
            } else {
                // Coordinates are written with %f, which gives six decimals, and the shop name is
                // URL-encoded so spaces or Hangul survive in the query string.
                String strurl2 = String.format("http://contents.example/Viewer/map_Viewer2.aspx?pX=%f&pY=%f&pTINM=%s",this.infoData.getX(),this.infoData.getY(),Uri.encode(this.infoData.getShopName()));
                mWebView.loadUrl(strurl2);

                mDaumMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // infoData is read when the button is clicked, so a later
                        // setSubInfoSummary call changes the target. Both coordinates are
                        // multiplied by 2.5 before formatting; for example, X=100, Y=40 becomes
                        // cx=250.000000, cy=100.000000.
                        double dx= ShopDetailActivityInfotFragment.this.infoData.getX()*2.5;
                        double dy= ShopDetailActivityInfotFragment.this.infoData.getY()*2.5;
                        String url = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&map_type=TYPE_SKYVIEW&map_hybrid=true&screenMode=normal",dx,dy);
                        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                        intent.putExtra("TITLE", "다음지도");
                        intent.putExtra("URL", url);
                        startActivity(intent);
                    }
                });

                // Uses the same 2.5 scaling as the map button, with fixed road-view parameters
                // appended to the query.
                mDaumRoadView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        double dx= ShopDetailActivityInfotFragment.this.infoData.getX()*2.5;
                        double dy= ShopDetailActivityInfotFragment.this.infoData.getY()*2.5;
                        String url = String.format("http://map.daum.net/?cx=%f&cy=%f&level=2&panoid=91873&pan=107.54957161844598&tilt=-2.506690353697351&map_type=TYPE_SKYVIEW&map_hybrid=true&map_attribute=ROADVIEW&screenMode=normal",dx,dy);
                        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                        intent.putExtra("TITLE", "다음로드뷰지도");
                        intent.putExtra("URL", url);
                        startActivity(intent);
                    }
                });

                mDaumMapTvAddr.setText(infoData.getAddr()+ " " + infoData.getAddrDesc());
            }
    }

    public void showBanner(ArrayList<ShopData.BannerData> bannerData){
        WebServiceCall m_objWebServiceCall = ((WebServiceCall) getContext().getApplicationContext());
        // The condition reduces to "not logged in, or pay flag false": guests and unpaid users see
        // banners when any exist, and paid users always get the banner area hidden.
        if (!m_objWebServiceCall.getAccount().isLogin() || (m_objWebServiceCall.getAccount().isLogin() && !m_objWebServiceCall.getAccount().getPayYN())) {
            // Both a null list and an empty list hide the banner area.
            if (bannerData != null && bannerData.size() > 0) {
                mBannerAdapter = new SummaryBannerListDataAdapter(getActivity(), bannerData, bannerRecyclerview);
                bannerRecyclerview.setAdapter(mBannerAdapter);
                mBannerAdapter.notifyDataSetChanged();
            } else {
                ((LinearLayout) pageView.findViewById(R.id.apt_detail_banner_area_ll)).setVisibility(View.GONE);
            }
        } else {
            ((LinearLayout) pageView.findViewById(R.id.apt_detail_banner_area_ll)).setVisibility(View.GONE);
        }
    }

	/**
	 * Does nothing while infoData is null, which is the case when initLayout calls it before
	 * setSubInfoSummary has run.
	 */
	public void showSubInfoSummary() {

        if (null != this.infoData) {
            tvAddr.setText(infoData.getAddr() + " " + infoData.getAddrDesc());
            tvZoneName.setText(infoData.getZoneName());
            // Integers are grouped with the default locale; for example, ground 12 and basement 3
            // give "지상12 지하3", and 1234 parking spaces give "1,234대".
            tvGroundFloorAndBsmtFloor.setText(String.format("지상%,d 지하%,d", infoData.getGroundFloor(), infoData.getBsmtFloor()));
            tvBuildMonthly.setText(infoData.getBuildMonthly());
            tvTotalParkingNo.setText(String.format("%,d대", infoData.getTotalParkingNo()));
            // Areas and the ratio get two decimals with grouping: 1234.5 becomes "1,234.50㎡", and
            // a ratio of 59.876 becomes "59.88%", where %% emits the literal percent sign.
            tvLotAreaMeter.setText(String.format("%,.2f㎡", infoData.getLotAreaMeter()));
            tvBldgAreaMeter.setText(String.format("%,.2f㎡", infoData.getBldgAreaMeter()));
            tvCoverageRatio.setText(String.format("%,.2f%%", infoData.getCoverageRatio()));

            // The button is hidden only if neither coordinate is positive; X=0, Y=5 keeps it
            // visible.
            if (!(infoData.getX() > 0) && !(infoData.getY() > 0))
                btnMap.setVisibility(View.GONE);
            else {

                // The listener is set again on each call. A click opens the in-app map at zoom
                // level 1 and reports the click through SLog.toServer2.
                btnMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), SejongMapActivity.class);
                        intent.putExtra("XPOS", infoData.getX());
                        intent.putExtra("YPOS", infoData.getY());
                        intent.putExtra("ZOOMLEVEL", 1);
                        intent.putExtra("TITLE", infoData.getShopName());
                        v.getContext().startActivity(intent);
						SLog.toServer2(v.getContext(), "상가상세","개요","click","세종지도",infoData.getShopName(),"");
                    }
                });
            }
        }
    }

	/**
	 * Appends only; call showSubInfoGallery afterwards to refresh the list.
	 */
	public void setSubInfoGallery(ShopData.PhotoData photo) {
		mPhotoList.add(photo);
	}

	public void showSubInfoGallery() {
		// The refresh is skipped when the list is empty, and also when the adapter does not exist
		// yet because the view was not built.
		if (mPhotoList.size() > 0) {
			if (null != mAdapter) {
				mAdapter.setLoaded();
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * A pager adapter backed by two parallel lists; addFragment keeps them the same length, so one
	 * position indexes both.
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

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitles.get(position);
		}

		/**
		 * Returning POSITION_NONE makes the pager treat every page as changed on
		 * notifyDataSetChanged, so all pages are rebuilt.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

    private String httpInputCheck(String input)
    {
        if(input.isEmpty()) {return null;}
        if(input.indexOf("http://")==7) {return input;}
        else {input = "http://" + input;}
        return input;
    }

    /**
     * Keeps link navigation inside the embedded map view instead of handing it to another app.
     */
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The bar gets a 10dp height, converted to pixels, because onProgressChanged shrinks
            // it to zero size when a load completes.
            float size = TongUtilClass.convertDpToPixel(10, view.getContext());

            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) size));
            view.loadUrl(url);
            // Returning true tells the WebView the URL is already handled, since loadUrl above has
            // started it.
            return true;

        }
        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is switched on again after every finished page.
            mWebSettings.setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }

    class webViewChrome extends WebChromeClient {
        // 로딩상태
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Below 100 only the bar's value moves. At 100 the bar is hidden and shrunk to 0x0 so
            // it takes no space until the next link click restores it.
            if (progress < 100) {
                mProgressBar.setProgress(progress);
            } else {
                mProgressBar.setVisibility(View.INVISIBLE);
                mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }


    }
}
