/*
 * Shows a layout and, only when not restored from saved state, opens the system file picker for
 * any file type. The chosen file is read completely into memory, Base64-encoded and passed to a
 * background task that calls the UploadFile web service through the application object. That task
 * parses the returned XML for the server file name. The outcome goes back to the main thread
 * through the handler field as code 20 with the file name, or as code 21 with a toast. Open and
 * read errors are shown as toasts, and the WebView client classes manage a progress bar and enable
 * JavaScript after a page loads.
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

public class CommunityWriteActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Toast prefix; it holds BBSDetailActivity's simple name rather than this class's.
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
     * Assigned in onCreate before the picker starts; onActivityResult uses it to reach the content
     * resolver.
     */
    private Context context = null;

    /**
     * 핸들러
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        // The handler is built with the activity on the main thread, so this callback runs there.
        // Code 20 returns true and ends handling. Code 21 and any other code return false, which
        // lets Handler call its own handleMessage. The message payload is not used.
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

        // Only a fresh onCreate starts the picker; a recreation does not start it again.
        setContentView(R.layout.activity_coupon_n_event_detail);

        // 갤러리 앱 열기
        if (savedInstanceState == null) {
            // After a recreation the earlier picker request still delivers its result to the new
            // instance through onActivityResult, so the file is not asked for twice.
            viewGalleryApp();
        }

    }

    /**
     * 갤러리 앱 열기
     */
    private void viewGalleryApp() {
        // Pre-KitKat devices get ACTION_GET_CONTENT. KitKat and later get ACTION_OPEN_DOCUMENT
        // limited to openable documents. Both allow any MIME type and share request code 1002, the
        // only code onActivityResult accepts.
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
        if(requestCode == 1002) {

            // A result other than RESULT_OK, such as a cancelled picker, is ignored and no upload
            // starts.
            if(resultCode == RESULT_OK) {
                Uri uri;
                if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                    uri = intent.getData();
                } else {
                    uri = intent.getData();

                    final int takeFlags = intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    try {
                        // Requests persistable read and write access to the URI. A provider that
                        // offers no persistable grant throws SecurityException, which is printed,
                        // and reading continues on the temporary grant.
                        context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // An unopenable URI throws FileNotFoundException, which skips the upload and
                    // shows the error.
                    InputStream inputStream = getContentResolver().openInputStream(uri);

                    BufferedInputStream bis = new BufferedInputStream(inputStream);
                    try {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        // The buffer holds 8192 bytes, and each pass copies only the count that
                        // read returned; a 10000-byte file takes two passes of 8192 and 1808
                        // before read returns -1.
                        byte[] chunk = new byte[8192];
                        int i;
                        while ((i = bis.read(chunk, 0, chunk.length)) != -1) {
                            buffer.write(chunk, 0, i);
                        }
                        // The full file is in memory before encoding. DEFAULT Base64 adds line
                        // breaks every 76 characters and encodes each 3 bytes as 4 characters, so
                        // 10000 bytes give 13336 characters plus line breaks.
                        byte[] imagedata = buffer.toByteArray();

                        String image = Base64.encodeToString(imagedata, Base64.DEFAULT);

                        AsyncUploadImageFleTask task = new AsyncUploadImageFleTask(image);
                        // Started from onActivityResult, which runs on the main thread as
                        // AsyncTask.execute requires.
                        task.execute();

                    } catch (IOException e) {
                        // A read failure shows the exception message as a toast, and no task is
                        // started.
                        Toast.makeText(this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
                    } finally {
                        try {
                            // Closing the BufferedInputStream closes the wrapped resolver stream
                            // too; a failure while closing is dropped.
                            bis.close();
                        } catch (IOException e) {
                        }
                    }

                } catch (FileNotFoundException e) {
                    Toast.makeText(this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Handles every link inside the same WebView. It makes the progress bar visible at a height
     * from TongUtilClass.convertDpToPixel(10, …), loads the URL itself and returns true so no
     * other app takes the navigation.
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
            // Progress below 100 updates the bar. At 100 the bar is hidden and set to a 0x0 size
            // so it takes no layout space, until shouldOverrideUrlLoading sizes it again.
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
                // An exception thrown by finish is shown as a toast rather than propagating out of
                // onClick.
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
         * Set on the background thread and read in onPostExecute; AsyncTask guarantees the write
         * is visible there.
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

            // Runs on the main thread. On success it forwards the server file name as msg.obj
            // under code 20. On failure it sends code 21 and toasts, so a caught exception shows
            // two toasts.
            if (result) {
                Message msg = new Message();
                msg.obj = serverFileName;
                msg.what = COUPON_AND_EVENT_DATA_LOADING_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(COUPON_AND_EVENT_DATA_LOADING_FAIL);
                Toast.makeText(CommunityWriteActivity.this, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... args) {

            boolean isPass = true;

            try {
                // Requires the app's Application class to implement WebServiceCall; otherwise the
                // cast throws and the catch marks the task failed.
                wsCall = (WebServiceCall)getApplicationContext();
                // Each parameter is a name=value string: board 1, a fixed file name, the encoded
                // body, thumbnails enabled and thumbnail size 540.
                String[] filelist = new String[] {
                        "BoardNo=" + "1",
                        "FileName=" + "sample.jpg",
                        "FileBinary=" + binary,
                        "AllowThumnailImage=" + true,
                        "ThumnailImageSize=" + "540",
                };

                String pInXml = wsCall.callWebService(METHOD_NAME, "fileToAdd", filelist);

                XMLParserFactory parser = new XMLParserFactory(pInXml);
                // The XML reply is parsed with "COMMUNITY" and the method name, and the result is
                // cast to String; a cast failure also counts as a failed upload.
                serverFileName = (String) parser.parse("COMMUNITY", METHOD_NAME);

            } catch(final Exception e) {
                isPass = false;
                // 백그라운드 스레드에서는 Toast 를 띄울 수 없으므로 UI 스레드에서 표시
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CommunityWriteActivity.this, TAG + " - " + e.getMessage(), Toast.LENGTH_LONG).show();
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

            // Uses the same codes as the upload task; on success msg.obj is the parsed BBSData.
            if (result) {
                Message msg = new Message();
                msg.obj = pCouponData;
                msg.what = COUPON_AND_EVENT_DATA_LOADING_SUCCESS;

                handler.sendMessage(msg);

            } else {
                handler.sendEmptyMessage(COUPON_AND_EVENT_DATA_LOADING_FAIL);
                Toast.makeText(CommunityWriteActivity.this, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... args) {

            boolean isPass = true;

            try {
                wsCall = (WebServiceCall)getApplicationContext();
                // Sends a fixed club code and an empty iCouponSeq, then casts the result parsed
                // under "COUPON" to BBSData. Exceptions are swallowed and surface only as
                // onPostExecute's failure toast.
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
        // Only a BACK key-down is consumed, finishing the activity; any other key or action
        // returns false as unhandled.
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
