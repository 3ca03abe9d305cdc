/*
 * On creation this screen sets a layout and immediately opens the system file picker for any file
 * type, once on every onCreate. When a file comes back, its bytes are read fully into memory and
 * Base64-encoded, then handed to a background task. That task posts them to the UploadFile web
 * service through the application object and parses the XML reply into a server file name. The
 * result reaches the main thread through the handler field, as code 20 with the file name or code
 * 21 on failure. The WebView client classes show a progress bar during navigation and turn on
 * JavaScript once a page has finished.
 */
package kr.co.selmevik.sejongtong.community;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.BBSData;
import kr.co.selmevik.sejongtong.data.CouponData;

public class CommunityModifyActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Prefix for toast text; it is the simple name of BBSDetailActivity, not of this class.
     */
    private static final String TAG = BBSDetailActivity.class.getSimpleName();


    /**
     * 데이터 불러오는 작업이 끝났을때 메시지 코드 값
     */
    public final int COUPON_AND_EVENT_DATA_LOADING_SUCCESS = 0x14;  // 20

    /**
     * 데이터 불러오기 작업이 실패 했을 때 메시지 코드 값
     */
    public final int COUPON_AND_EVENT_DATA_LOADING_FAIL = 0x15;    // 21

    private ProgressBar mProgressBar = null;        // 웹페이지 로딩 진행바

    private WebSettings mWebSettings = null;
    /**
     * Set to this activity in onCreate; onActivityResult reaches the content resolver through it,
     * so it must be assigned before any picker result arrives.
     */
    private Context context = null;

    /**
     * 핸들러
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        // Runs on the main thread, since the handler is created with the activity and takes that
        // thread's looper. It returns true only for the success code, which marks the message as
        // consumed. The failure code and any other code return false, so Handler falls back to its
        // own handleMessage. msg.obj is never read here.
        @Override
        public boolean handleMessage(Message msg) {

            boolean retValue = false;

            switch (msg.what) {
                case COUPON_AND_EVENT_DATA_LOADING_SUCCESS:
                    retValue = true;
                    break;
            }

            return retValue;

        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // The picker is launched right after this on every onCreate, including a recreation after
        // a configuration change.
        setContentView(R.layout.activity_coupon_n_event_detail);

        // 갤러리 앱 열기
        viewGalleryApp();

    }

    /**
     * 갤러리 앱 열기
     */
    private void viewGalleryApp() {
        // Below API 19 this uses ACTION_GET_CONTENT; from API 19 on it uses ACTION_OPEN_DOCUMENT
        // with CATEGORY_OPENABLE, so only documents that can be opened as a stream are offered.
        // Both branches accept any MIME type and use request code 1002, which onActivityResult
        // matches.
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            startActivityForResult(intent, 1002);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, 1002);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request 1002 with RESULT_OK is handled. A cancelled picker does nothing and leaves
        // the activity showing its layout.
        if(requestCode == 1002) {

            if(resultCode == RESULT_OK) {
                Uri uri;
                if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                    uri = intent.getData();
                } else {
                    uri = intent.getData();

                    final int takeFlags = intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    try {
                        // Asks to keep read and write access to the document beyond this session.
                        // If the provider did not grant persistable access, a SecurityException is
                        // thrown and printed, and the read below still goes ahead on the temporary
                        // grant.
                        context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // If the URI cannot be opened, the FileNotFoundException is caught at the
                    // bottom with an empty handler, so no upload starts and nothing is shown.
                    InputStream inputStream = getContentResolver().openInputStream(uri);

                    BufferedInputStream bis = new BufferedInputStream(inputStream);
                    try {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        // Reads in 8192-byte chunks until read returns -1 and writes only the i
                        // bytes actually read. For example, a 20000-byte file arrives as 8192 +
                        // 8192 + 3616.
                        byte[] chunk = new byte[8192];
                        int i;
                        while ((i = bis.read(chunk)) != -1) {
                            buffer.write(chunk, 0, i);
                        }
                        // The whole file sits in memory before encoding. DEFAULT Base64 turns
                        // every 3 bytes into 4 characters and wraps lines at 76 characters, so
                        // 20000 bytes become 26668 characters plus line breaks.
                        byte[] imagedata = buffer.toByteArray();

                        String image = Base64.encodeToString(imagedata, Base64.DEFAULT);

                        // AsyncTask.execute must be called on the main thread, where
                        // onActivityResult runs.
                        AsyncUploadImageFleTask task = new AsyncUploadImageFleTask(image);
                        task.execute();

                    } catch (IOException e) {
                        Toast.makeText(this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
                    } finally {
                        try {
                            // Closing the buffered stream also closes the content-resolver stream
                            // it wraps; an error on close is ignored.
                            bis.close();
                        } catch (IOException e) {
                        }
                    }

                } catch (FileNotFoundException e) {
                }
            }
        }
    }

    /**
     * Keeps every navigation inside the given WebView. It shows the progress bar with a height
     * from TongUtilClass.convertDpToPixel(10, …), loads the URL itself and returns true, so the
     * system does not hand the link to another app.
     */
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            float heightInDp = TongUtilClass.convertDpToPixel(10, view.getContext());

            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) heightInDp) );
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mWebSettings.setJavaScriptEnabled(true); // javascript 로딩 작업이 끝난 시점에서 javascript 사용
            super.onPageFinished(view, url);
        }
    }

    class webViewChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Below 100 the bar shows the progress value. At 100 it is hidden and shrunk to 0x0 so
            // it takes no room in the LinearLayout; shouldOverrideUrlLoading restores it on the
            // next navigation.
            if (newProgress < 100) {
                mProgressBar.setProgress(newProgress);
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


    /**
     * 메뉴 버튼이 클릭 되었을때 실행
     */
    @Override
    public void onClick(View v) {

        // 뒤로가기 버튼
        if (v.getId() == R.id.backBtn) {
            try {
                // Any exception from finish becomes a long toast with its message instead of
                // escaping the click handler.
                finish();
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * 이미지 파일 업로드 AsyncTask 작업
     */
    private class AsyncUploadImageFleTask extends AsyncTask<String, String, Boolean> {

        private final String METHOD_NAME = "UploadFile";     // 메소드명
        private WebServiceCall wsCall = null;                // 웹서비스 처리 담당
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask orders these two calls,
         * so the value is visible without extra locking.
         */
        private String serverFileName = null;                // 서버에서 업로드된 파일 명
        private String binary = null;
        private CouponData pCouponData = null;

        public AsyncUploadImageFleTask(String binary) {
            this.binary = binary;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Runs on the main thread. Success sends code 20 with the server file name as msg.obj.
            // Failure sends code 21 and shows a toast, so an exception in doInBackground leads to
            // two toasts: its own message, then this one.
            if (result) {
                Message msg = new Message();
                msg.obj = serverFileName;
                msg.what = COUPON_AND_EVENT_DATA_LOADING_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(COUPON_AND_EVENT_DATA_LOADING_FAIL);
                Toast.makeText(CommunityModifyActivity.this, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... args) {

            boolean isPass = true;

            try {
                // The application object is cast to WebServiceCall. If the app's Application class
                // does not implement it, the ClassCastException lands in the catch below and the
                // task fails.
                wsCall = (WebServiceCall)getApplicationContext();
                // Parameters are name=value strings: board 1, a fixed file name, the Base64 body,
                // thumbnails allowed and thumbnail size 320.
                String[] filelist = new String[] {
                        "BoardNo=" + "1",
                        "FileName=" + "sample.jpg",
                        "FileBinary=" + binary,
                        "AllowThumnailImage=" + true,
                        "ThumnailImageSize=" + "320",
                };

                String pInXml = wsCall.callWebService(METHOD_NAME, "fileToAdd", filelist);

                XMLParserFactory parser = new XMLParserFactory(pInXml);
                // The reply is parsed with the keys "COMMUNITY" and the method name, and the
                // result is cast to String; a wrong result type also fails the task through the
                // catch.
                serverFileName = (String) parser.parse("COMMUNITY", METHOD_NAME);

            } catch(final Exception e) {
                isPass = false;
                // 백그라운드 스레드에서는 Toast 를 띄울 수 없으므로 UI 스레드에서 표시
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CommunityModifyActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }

            return isPass;
        }
    }

    /**
     * 게시물 상세내용 하는 Request 작업
     */
    private class AsyncGetBBSDetailTask extends AsyncTask<String, String, Boolean> {

        private final String METHOD_NAME = "GetCouponInfo";     // 메소드명
        private WebServiceCall wsCall = null;                   // 웹서비스 처리 담당
        private BBSData pCouponData = null;

        public AsyncGetBBSDetailTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Same success and failure codes as the upload task, but msg.obj carries the parsed
            // BBSData.
            if (result) {
                Message msg = new Message();
                msg.obj = pCouponData;
                msg.what = COUPON_AND_EVENT_DATA_LOADING_SUCCESS;

                handler.sendMessage(msg);

            } else {
                handler.sendEmptyMessage(COUPON_AND_EVENT_DATA_LOADING_FAIL);
                Toast.makeText(CommunityModifyActivity.this, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... args) {

            boolean isPass = true;

            try {
                wsCall = (WebServiceCall)getApplicationContext();
                // Calls GetCouponInfo with a fixed club code and an empty iCouponSeq value. The
                // reply is parsed under "COUPON" and cast to BBSData. Any exception is swallowed,
                // and failure is reported only by onPostExecute.
                String[] testParam = new String[] { "cClubCode=" + "T1200001", "iCouponSeq=" };
                String pInXml = wsCall.callWebService(METHOD_NAME, testParam);

                XMLParserFactory parser = new XMLParserFactory(pInXml);
                pCouponData = (BBSData) parser.parse("COUPON", METHOD_NAME);

            } catch(Exception e) {
                isPass = false;
            }

            return isPass;
        }
    }

    /**
     * 키보드 뒤로 가기 버튼을 눌렀을 경우
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK is consumed: it finishes the activity and returns true. Every
        // other key returns false, reporting it as unhandled.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch(keyCode)
            {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
            }

        }
        return false;
    }

    private String httpInputCheck(String pUrl) {

        String retVal = "";

        if (pUrl.isEmpty())
            return null;

        if (pUrl.indexOf("http://") == 0) {
            retVal = pUrl;
        } else {
            retVal = "http://" + pUrl;
        }

        return retVal;
    }

    private void showSummary() {

    }
}
