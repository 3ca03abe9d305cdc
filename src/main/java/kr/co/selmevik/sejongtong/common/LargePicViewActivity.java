/*
 * Shows a downloaded picture in a PicView with a title, a back button and up to two advertising
 * banners. onCreate reads the title, image URL and optional banner extras, and lays out the
 * banners for the current orientation. It then starts AsyncURLImageDownTask to fetch and decode
 * the image off the UI thread, and fills the banners. A caller-supplied banner goes at the bottom,
 * with a randomly picked type "1" banner above it; without one, the top banner is hidden and the
 * random banner goes at the bottom. Orientation changes re-run the banner layout, and any
 * exception during setup is shown as a toast.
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
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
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
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.data.ListBannerData;

/**
 * 이미지를 확대 보기 위한 액티비티
 */
public class LargePicViewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Prefix for the error toast in onCreate; it holds PicViewActivity's simple name.
     */
    private static final String TAG = PicViewActivity.class.getSimpleName();

    private String mURL = "", mTitle = "";
    private TextView mTvTitle = null;
    private PicView mBitmapView = null;
    private Bitmap mBitmap = null;

    private ImageView topBanner, bottomBanner;
    private String advertise_BannerURL;
    private String advertise_BannerTel;
    private String advertise_BannerName;

    private RelativeLayout headerLL = null;

    /**
     * Returning false for what 0 lets Handler.handleMessage run for that message; this callback
     * consumes any other message.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                return false;
            } else {
                return true;
            }
        }
    });

    /**
     * Activity 최초 생성 시 호출
     *
     * @param savedInstanceState Bundle 데이터 멤버
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_picview);

        try {
            headerLL = (RelativeLayout) findViewById(R.id.headerLL);

            mBitmapView = (PicView) findViewById(R.id.imageView);
            mTvTitle = (TextView) findViewById(R.id.titleTv);
            topBanner = (ImageView) findViewById(R.id.iv_banner_top);
            bottomBanner = (ImageView) findViewById(R.id.iv_banner_bottom);

            ImageButton btn = (ImageButton) findViewById(R.id.backBtn);
            btn.setOnClickListener(this);

            // 액티비티 호출 시 넘겨받은 값 얻기
            Intent in = getIntent();
            // A missing TITLE extra leaves mTitle null. The equals check below then throws into
            // the catch at the end, which shows a toast and skips the download and the banners.
            mTitle = in.getExtras().getString("TITLE");
            mURL = in.getExtras().getString("URL");

            advertise_BannerURL = in.getExtras().getString("BANNER_URL");
            advertise_BannerTel = in.getExtras().getString("BANNER_TEL");
            advertise_BannerName = in.getExtras().getString("BANNER_NAME");

            // 제목 설정
            if (mTitle.equals("")) {
                mTvTitle.setText("PHOTO VIEWER");
            } else {
                mTvTitle.setText(mTitle);
            }

            // Runs before the banners load, so header and top banner visibility already match the
            // orientation.
            screenOrientBannerDisplay((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)?true:false);

            // 사진을 다운 받기 위한 AsynTask 실행
            AsyncURLImageDownTask asyncURLImageDownTask = new AsyncURLImageDownTask(this);
            // The thread pool executor lets the download run alongside other tasks; only the first
            // parameter, the URL, is read.
            asyncURLImageDownTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mURL, "1", "1");

            // 광고 처리
            ListBannerData.ListBannerDataItem randomBanner = getRandomBannerInfo();

            if(advertise_BannerURL != null && advertise_BannerURL.length() > 0) {
                // The caller's banner is shown with link type 0, its name as the title and its
                // BANNER_TEL value as the link.
                bannerImageDownloadWithGlide(advertise_BannerURL, bottomBanner, 0, advertise_BannerName,advertise_BannerTel);
                if(randomBanner != null) {
                    // Integer.parseInt throws on a non-numeric link type, which ends setup through
                    // the outer catch.
                    bannerImageDownloadWithGlide("http://banner.example" + randomBanner.getImageDir() + randomBanner.getImageFile(), topBanner, Integer.parseInt(randomBanner.getLinkUrlType()), randomBanner.getMenuNm(), randomBanner.getLinkUrl());
                }
            }else {
                topBanner.setVisibility(View.GONE);

                if (randomBanner != null) {
                    bannerImageDownloadWithGlide("http://banner.example" + randomBanner.getImageDir() + randomBanner.getImageFile(), bottomBanner, Integer.parseInt(randomBanner.getLinkUrlType()), randomBanner.getMenuNm(), randomBanner.getLinkUrl());
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, TAG + " : " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private ListBannerData.ListBannerDataItem getRandomBannerInfo(){
        // 광고 처리
        Random rad = new Random(); //return 0 ~ 랜덤변수

        // The banner list lives on the application object, so the application must be a
        // WebServiceCall; otherwise this cast throws into onCreate's catch.
        WebServiceCall app = (WebServiceCall)getApplicationContext();
        ArrayList<ListBannerData.ListBannerDataItem> bannerList = app.getMapBannerList();

        int topBannerIndex = -1;
        int topBannerCount = 0;
        int bottomBannerIndex = -1;

        // Counts the entries of list type "1" and remembers the first one, so the second loop can
        // start there; null is returned below when none exist.
        for(int idx=0; idx < bannerList.size(); idx++){
            if(bannerList.get(idx).getListType().equals("1")) {
                topBannerCount = topBannerCount + 1;
                if(topBannerIndex == -1){
                    topBannerIndex = idx;
                }
            }

            else{
                if(topBannerIndex != -1){
                    if(bottomBannerIndex == -1){
                        bottomBannerIndex = idx;
                    }
                }
            }
        }


        if(topBannerCount > 0){
            // Picks one of the topBannerCount type-"1" entries, wherever they sit in the list. For
            // example, types [2,1,2,1,1] give first=1 and count=3, so index 1, 3 or 4 is picked.
            int pick = rad.nextInt(topBannerCount);
            for(int idx=topBannerIndex; idx < bannerList.size(); idx++){
                if(bannerList.get(idx).getListType().equals("1") && pick-- == 0){
                    return bannerList.get(idx);
                }
            }
        }
        return null;
    }

    private void bannerImageDownloadWithGlide(String url, ImageView iv, final int linkType, final String title, final String linkURL){
        // Glide loads the banner into iv asynchronously. Both listener callbacks return false, so
        // Glide's normal handling of the result still runs.
        Glide.with(getApplicationContext()).load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(iv);

        // The click listener is set whether or not the image loads, and it passes the captured
        // link type, title and link to advertiseBannerClicked.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                advertiseBannerClicked(view.getContext(), linkType, title, linkURL);
            }
        });
    }


    private void advertiseBannerClicked(Context context, int linkType, String title, String linkURL){
        TongUtilClass.linkURLParser(context, linkType, true, "사진뷰어", "큰사진", title, linkURL, "", null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientations other than portrait and landscape leave the layout as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            screenOrientBannerDisplay(true);
        }else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenOrientBannerDisplay(false);
        }
    }

    /**
     * In portrait, the header shows, the top banner shows only when a caller banner URL was given,
     * and the bottom banner spans the full width at the bottom. In landscape, the header and top
     * banner are hidden, and the bottom banner shrinks to its content at the bottom right. New
     * layout params replace the old ones, so earlier rules do not carry over.
     */
    private void screenOrientBannerDisplay(Boolean isPortraitOrientation){

        if(isPortraitOrientation){
            headerLL.setVisibility(View.VISIBLE);
            topBanner.setVisibility((advertise_BannerURL != null && advertise_BannerURL.length() > 0) ? View.VISIBLE : View.GONE);

            RelativeLayout.LayoutParams paramsforBottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramsforBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomBanner.setLayoutParams(paramsforBottom);

        }else{
            headerLL.setVisibility(View.GONE);
            topBanner.setVisibility(View.GONE);
            RelativeLayout.LayoutParams paramsforBottom = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramsforBottom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            paramsforBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomBanner.setLayoutParams(paramsforBottom);
        }
    }

    /**
     * 소프트 키 버튼 중 BACK 버튼이 눌려지면 Activity를 종료 한다.
     *
     * @param keyCode Back 버튼에 대한 KEYCODE_BACK 값
     * @param event   어떤 키인지, 어떤 동작인지에 대한 이벤트
     * @return 키이벤트 처리에 대한 결과
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // if press back key then close this activity
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back finishes the activity; other keys return false as not handled.
            finish();
            return true;
        }

        return false;
    }

    /**
     * 버튼 클릭이 되었을 때 채크 하기 위한 메소드(Implement of OnClickListener)
     *
     * @param v 시각적 UI 제어를 위한 View 객체
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            try {
                finish();
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows a spinner dialog while doInBackground fetches and decodes the image into the outer
     * mBitmap field. onPostExecute then runs on the UI thread, dismisses the dialog and passes the
     * bitmap to the PicView. The task result is always null, so success is judged by mBitmap.
     */
    private class AsyncURLImageDownTask extends AsyncTask<String, String, String> {
        private ProgressDialog mDlg;
        private Context mContext = null;

        public AsyncURLImageDownTask(Context c) {
            mContext = c;
        }

        @Override
        protected void onPreExecute() {
            mDlg = new ProgressDialog(mContext);
            mDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDlg.setMessage("다운로드 중...\n잠시만 기다리세요.");
            mDlg.show();

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String link = params[0].toString();

                // Only the last path segment is encoded. URLEncoder writes spaces as +, and this
                // step turns them into %20, so .../photos/my pic.jpg becomes
                // .../photos/my%20pic.jpg; a literal + in the name has already become %2B.
                if (link.lastIndexOf("/") >= 0)
                    link = link.substring(0, link.lastIndexOf("/") + 1) + URLEncoder.encode(link.substring(link.lastIndexOf("/") + 1), "UTF-8").replace("+", "%20");

                URL imgURL = new URL(link);
                imgURL.openConnection().connect();

                InputStream is = new BufferedInputStream(imgURL.openStream());

                try {
                    // decodeStream returns null for data it cannot decode, and an IOException also
                    // leaves mBitmap null; either way, onPostExecute shows a failure toast.
                    mBitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Expects either "progress", a value and a message, or "max" and a value, with numbers
            // given as decimal strings.
            if (values[0].equals("progress")) {
                mDlg.setProgress(Integer.parseInt(values[1]));
                mDlg.setMessage(values[2]);
            } else if (values[0].equals("max")) {
                mDlg.setMax(Integer.parseInt(values[1]));
            }
        }

        @Override
        protected void onPostExecute(String result) {
            mDlg.dismiss();
            if (mBitmap == null) {
                Toast.makeText(mContext, "이미지를 불러오지 못했습니다.", Toast.LENGTH_LONG).show();
            }
            // Called even when mBitmap is null, after the toast.
            mBitmapView.setBitmap(mBitmap);
        }
    }
}
