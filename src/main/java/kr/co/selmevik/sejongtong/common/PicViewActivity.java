/*
 * Shows one image fetched from the URL passed in the launching Intent, with a title bar and up to
 * two tappable banner images. onCreate reads the extras and lays out the banners for the current
 * orientation. It then starts a background download, whose bitmap is handed to the PicView when it
 * finishes, and loads the banners with Glide. A banner supplied through the extras goes to the
 * bottom slot and a randomly picked list banner goes to the top; without one, the top slot is
 * hidden and the list banner takes the bottom. Rotation reruns the same layout switch, and the
 * back key or back button closes the activity.
 */
package kr.co.selmevik.sejongtong.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.data.ListBannerData;

public class PicViewActivity extends AppCompatActivity implements View.OnClickListener {

	private final static String TAG = PicViewActivity.class.getSimpleName();
	/**
	 * Image address from the URL extra; before download only its last path segment is re-encoded.
	 */
	private String mURL         = "";
	private String mTitle       = "";
	
	private TextView mTvTitle = null;
	
	private PicView  mBitmapView = null;
	/**
	 * Written on the download thread and read in onPostExecute on the UI thread; it stays null if
	 * the download throws or decoding fails.
	 */
	private Bitmap   mBitmap     = null;

	private RelativeLayout headerLL = null;
	private String advertise_BannerURL;
	private String advertise_BannerTel;
	private String advertise_BannerName;
	private ImageView topBanner;
	private ImageView bottomBanner;

	/**
	 * Returning false for what 0 lets the Handler's own handleMessage run; true marks every other
	 * message as handled.
	 */
	public final Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 0:
                return false;
        }
		return true;
	});
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.common_activity_picview);

		// Any exception here stops the rest of setup and is shown only as a long toast. Examples
		// are a missing extras bundle, a null TITLE or a non-numeric link type.
		try {
			headerLL = findViewById(R.id.headerLL);
			mBitmapView = findViewById(R.id.imageView);
			mTvTitle    = findViewById(R.id.titleTv);
			topBanner  = findViewById(R.id.iv_banner_top);
			bottomBanner  = findViewById(R.id.iv_banner_bottom);
			ImageButton btnBack  = findViewById(R.id.backBtn);
			btnBack.setOnClickListener(this);

			Intent i = getIntent();
			mTitle = i.getExtras().getString("TITLE");
			mURL = i.getExtras().getString("URL");

			advertise_BannerURL = i.getExtras().getString("BANNER_URL");
			advertise_BannerTel = i.getExtras().getString("BANNER_TEL");
			advertise_BannerName = i.getExtras().getString("BANNER_NAME");

			if(mTitle.equals("")){
				mTvTitle.setText("PHOTO VIEWER");
			}else{
				mTvTitle.setText(mTitle);
			}

			Configuration config = getResources().getConfiguration();
			Boolean isPortrait = false;
			if(config.orientation == Configuration.ORIENTATION_PORTRAIT){
				isPortrait = true;
			}

			// Runs before the banner branch below so that hiding the top banner there is not
			// undone by the portrait layout, which makes it visible.
			screenOrientBannerDisplay(isPortrait);

			AsyncURLImageDownTask downloadTask1 = new AsyncURLImageDownTask(this);
			// The task reads only params[0], the URL. The thread pool lets it run alongside other
			// AsyncTasks instead of waiting on the serial executor.
			downloadTask1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mURL, "1", "1");

			ListBannerData.ListBannerDataItem listBannerDataItem = getRandomBannerInfo();

			// An advertiser banner from the extras goes to the bottom slot with link type 0, its
			// name as the menu name and its phone value as the link. The random list banner then
			// fills the top slot.
			if (advertise_BannerURL != null && advertise_BannerURL.length() > 0) {
				bannerImageDownloadWithGlide(advertise_BannerURL, bottomBanner, 0, advertise_BannerName, advertise_BannerTel);

				if (listBannerDataItem != null) {
					String imgURL = "http://banners.example" + listBannerDataItem.getImageDir() + listBannerDataItem.getImageFile();
					bannerImageDownloadWithGlide(imgURL, topBanner, Integer.parseInt(listBannerDataItem.getLinkUrlType()), listBannerDataItem.getMenuNm(), listBannerDataItem.getLinkUrl());
				}
			} else {
				// With no advertiser banner, the top slot is hidden and the list banner, if any,
				// takes the bottom slot.
				topBanner.setVisibility(View.GONE);

				if (listBannerDataItem != null) {
					String imgURL = "http://banners.example" + listBannerDataItem.getImageDir() + listBannerDataItem.getImageFile();
					bannerImageDownloadWithGlide(imgURL, bottomBanner, Integer.parseInt(listBannerDataItem.getLinkUrlType()), listBannerDataItem.getMenuNm(), listBannerDataItem.getLinkUrl());
				}
			}
		}
		catch(Exception e){
			Toast.makeText(this, TAG + " : " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Picks a random entry whose list type is "1", or returns null if there is none. Those
	 * entries need not sit together. For example, types [1,0,1,0] give first=0 and count=2, so
	 * index 0 or 2 is picked. The application context must implement WebServiceCall.
	 */
	private ListBannerData.ListBannerDataItem getRandomBannerInfo() {

		Random randomGenerator = new Random();
		ArrayList<ListBannerData.ListBannerDataItem> listBannerDataItems = ((WebServiceCall) getApplicationContext()).getMapBannerList();
		int listTypeCount = 0;
		int listTypeIndex = -1;
		int index = -1;

		for (int i = 0; i < listBannerDataItems.size(); i++) {

			if (listBannerDataItems.get(i).getListType().equals("1")) {
				if (listTypeIndex == -1) {
					listTypeIndex = i;
				}
				listTypeCount++;
			} else {
				if (listTypeIndex != -1 && index == -1) {
					index = i;
				}
			}
		}
		ListBannerData.ListBannerDataItem data = null;

		if (listTypeCount > 0) {
			int pick = randomGenerator.nextInt(listTypeCount);
			for (int i = listTypeIndex; i < listBannerDataItems.size(); i++) {
				if (listBannerDataItems.get(i).getListType().equals("1") && pick-- == 0) {
					data = listBannerDataItems.get(i);
					break;
				}
			}
		}

		return data;
	}

	/**
	 * Starts an asynchronous Glide load into the view and sets the click handler at once, so a tap
	 * works even before the image arrives. The application context ties the request to the app's
	 * lifetime rather than this activity's.
	 */
	private void bannerImageDownloadWithGlide(String imgURL, ImageView view, int linkUrlType, String menuNm, String linkUrl) {

		Glide.with(getApplicationContext())
				.load(imgURL)
				.listener(new RequestListener<Drawable>() {

					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

						// Returning false in both callbacks lets Glide continue with its default
						// handling of the target.
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

						return false;
					}
				})
				.into(view);

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The captured arguments are forwarded unchanged, so each banner view keeps the
				// link data from its own load call.
				advertiseBannerClicked(v.getContext(), linkUrlType, menuNm, linkUrl);
			}
		});
	}

	/**
	 * Passes two fixed Korean labels along with the banner's link data;
	 * TongUtilClass.linkURLParser decides what happens next.
	 */
	private void advertiseBannerClicked(Context context, int linkUrlType, String menuNm, String linkUrl) {

		TongUtilClass.linkURLParser(context, linkUrlType, true, "사진뷰어", "일반사진", menuNm, linkUrl, "", null);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Orientations other than portrait and landscape leave the layout unchanged.
		if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			screenOrientBannerDisplay(true);
		}
		else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			screenOrientBannerDisplay(false);
		}
	}

	/**
	 * In portrait the header and top banner are shown and the bottom banner spans the full width
	 * along the bottom. In landscape both are hidden and the bottom banner wraps its content in
	 * the bottom-right corner. New LayoutParams on each call drop the previous rules, so
	 * ALIGN_PARENT_RIGHT is gone after returning to portrait.
	 */
	private void screenOrientBannerDisplay(Boolean isPortrait){
		RelativeLayout.LayoutParams params;
		if(isPortrait){
			headerLL.setVisibility(View.VISIBLE);
			topBanner.setVisibility(View.VISIBLE);
			// bottomBanner 설정
			params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			bottomBanner.setLayoutParams(params);
		}
		else{
			headerLL.setVisibility(View.GONE);
			topBanner.setVisibility(View.GONE);
			// bottomBanner 설정
			params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			bottomBanner.setLayoutParams(params);
		}
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			// Back on key down finishes and consumes the event. A back event with another action,
			// and every other key, returns false without calling super.
			if(event.getAction() == KeyEvent.ACTION_DOWN){
				finish();
				return true;
			}
		}
        return false;
    }
    
	@Override
	public void onClick(View arg0) {
		// Only the back button uses this activity as its listener; the banner views get their own
		// listeners.
		int id = arg0.getId();
		
		if(id == R.id.backBtn){
			try{
				finish();
			}
			catch(Exception e){ Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show(); }
		}
	}
	// 일반 이미지 다운로드 AsyncTask ============================================================================
    private class AsyncURLImageDownTask extends AsyncTask<String, String, String> {
		/**
		 * Spinner dialog created in onPreExecute and dismissed in onPostExecute, so it lives only
		 * while the download runs.
		 */
		private ProgressDialog mDlg;
		private Context mContext;

		public AsyncURLImageDownTask(Context context) {
			mContext = context;
		}

		/**
		 * Runs on the UI thread before doInBackground, so the dialog is visible for the whole
		 * download.
		 */
		protected void onPreExecute() {
			mDlg = new ProgressDialog(mContext);
			mDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mDlg.setMessage("다운로드 중...\n잠시만 기다리세요.");
			mDlg.show();
			super.onPreExecute();
		}

		/**
		 * Returns null on success or the IOException text on failure; onPostExecute uses that
		 * string to decide whether to show a toast.
		 */
		protected String doInBackground(String... params) {
			try {
				String urlString = params[0].toString();
				int lastIndex1 = urlString.lastIndexOf("/");
				if (lastIndex1 >= 0) {
					// URL-encode only the file name part, spaces as %20
					String prefix = urlString.substring(0, lastIndex1 + 1);
					String fileName = urlString.substring(lastIndex1 + 1);
					String encodedName = URLEncoder.encode(fileName, "UTF-8");
					urlString = prefix + encodedName.replace("+", "%20");
				}
				URL url = new URL(urlString);
				URLConnection conn = url.openConnection();
				conn.connect();
				InputStream is = new BufferedInputStream(url.openStream());
				try {
					// decodeStream returns null for data it cannot decode, leaving mBitmap null
					// without an exception.
					mBitmap = BitmapFactory.decodeStream(is);
				} finally {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				return e.toString();
			}
			return null;
		}

		/**
		 * Expects either ("progress", position, message) or ("max", value); the numbers arrive as
		 * strings and are parsed here.
		 */
		protected void onProgressUpdate(String... strs) {
			if (strs[0].equals("progress")) {
				int pos = Integer.parseInt(strs[1]);
				mDlg.setProgress(pos);
				mDlg.setMessage(strs[2]);
			} else if (strs[0].equals("max")) {
				int max = Integer.parseInt(strs[1]);
				mDlg.setMax(max);
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismissed first, so the dialog closes whether or not the download failed.
			mDlg.dismiss();

			if (result != null) {
				Toast.makeText(mContext, TAG + " : " + result, Toast.LENGTH_LONG).show();
			}
			// Called after a failure too, so the view receives whatever mBitmap holds, possibly
			// null.
			mBitmapView.setBitmap(mBitmap);
		}
	}
}
