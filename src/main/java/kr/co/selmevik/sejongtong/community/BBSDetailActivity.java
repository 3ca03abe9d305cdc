/*
 * On creation the activity immediately opens the system file picker for any file type. When a file
 * comes back, it reads the whole file, Base64-encodes it and hands the string to a background task
 * that sends it to the web service's UploadFile method. That task reports back through the
 * activity's Handler using the two message codes, and on success the message carries the
 * server-side file name. A second task follows the same pattern to fetch coupon data parsed as
 * BBSData. The two nested WebView client classes share mProgressBar and mWebSettings with the
 * activity.
 */
package kr.co.selmevik.sejongtong.community;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.BBSData;
import kr.co.selmevik.sejongtong.data.CouponData;

public class BBSDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = BBSDetailActivity.class.getSimpleName();


    /**
     * Message codes posted by both background tasks; 20 carries the parsed result in message.obj,
     * 21 is sent empty.
     */
    public final int COUPON_AND_EVENT_DATA_LOADING_SUCCESS = 20;
    public final int COUPON_AND_EVENT_DATA_LOADING_FAIL = 21;

    /**
     * Created in the constructor, so it binds to the looper of the thread that constructs the
     * activity.
     */
    private final Handler handler;

    private ProgressBar mProgressBar = null;

    private WebSettings mWebSettings = null;

    public BBSDetailActivity() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Returning false lets the Handler go on to its own handleMessage; only the
                // success code is reported as consumed, while the fail code and any other value
                // return false.
                boolean result = false;

                switch (msg.what) {
                    case COUPON_AND_EVENT_DATA_LOADING_SUCCESS: {
                        result = true;
                        break;
                    }
                }
                return result;
            }
        });
    }

    private Context context = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so onActivityResult can reach the content resolver through it.
        context = this;

        setContentView(R.layout.activity_coupon_n_event_detail);

        // Below KitKat the older GET_CONTENT picker is used; from KitKat on, OPEN_DOCUMENT is used
        // so that a persistable grant can be taken in onActivityResult. Both branches use request
        // code 1002, which onActivityResult checks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");

            startActivityForResult(intent, 1002);
        }

        else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");

            startActivityForResult(intent, 1002);
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent intent)
    {
        // A cancelled pick, or any other request code, does nothing.
        if(requestCode == 1002 && resultCode == RESULT_OK)
        {
            Uri uri;

            // 4.4 미만
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            {
                uri = intent.getData();
            }

            // 4.4 이상
            else
            {
                // 선택한 파일의 Uri를 받아옵니다.
                uri = intent.getData();
                // Both read and write are requested; if the provider did not offer persistable
                // access, takePersistableUriPermission throws SecurityException, which is only
                // printed, so the one-time read below still goes ahead.
                final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

                // 계속해서 사용하기 위해서 uri 접근 권한을 유지합니다.
                try
                {
                    context.getContentResolver().takePersistableUriPermission(uri, takeFlags);
                }
                catch(SecurityException e)
                {
                    e.printStackTrace();
                }
            }

            try
            {
                // If the Uri cannot be opened, the FileNotFoundException is caught by the outer
                // catch and no upload starts.
                InputStream is = getContentResolver().openInputStream(uri);
                BufferedInputStream bis = new BufferedInputStream(is);
                String binary = null;

                try
                {
                    // The stream is read to its end, and the whole file is encoded as one string.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // Reads in 8 KB chunks; a 20000-byte file takes reads of 8192, 8192 and 3616
                    // bytes before read returns -1.
                    byte[] chunk = new byte[8192];
                    int n;
                    while((n = bis.read(chunk)) != -1)
                    {
                        bos.write(chunk, 0, n);
                    }
                    byte[] buffer = bos.toByteArray();

                    // Flag 0 is Base64.DEFAULT, whose output wraps lines; encoding grows the data
                    // by a third, so 3000 bytes become 4000 characters plus line breaks.
                    binary =

                            Base64.encodeToString(buffer, 0);

                    AsyncUploadImageFleTask taskUploadImage = new

                            AsyncUploadImageFleTask(binary);

                    // Runs only after the whole file was read; an IOException mid-read skips the
                    // upload, and the stream is still closed in finally.
                    taskUploadImage.execute();
                }
                catch(IOException e)
                {
                    // 읽기 실패는 무시함
                }
                finally
                {
                    try
                    {
                        bis.close();
                    }
                    catch(IOException e)
                    {
                    }
                }
            }
            catch(FileNotFoundException e)
            {
                // 파일을 열 수 없으면 무시함
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The back key finishes the activity and consumes the event; every other key returns
        // false, reporting it as unhandled.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();

            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        int res_id = v.getId();

        // Any exception while handling a click is shown as a long toast with its message.
        try{
            if (res_id == R.id.backBtn) {
                finish();
            }
        } catch(Exception e){
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private String httpInputCheck(String url){
        if(url.isEmpty()==true)
            return null;
        int tmpSchemePos = -1;
        String httpScheme = "http://";

        tmpSchemePos = url.indexOf(httpScheme);            //게시물 본문에 http 스키마 위치가 반환한다.

        if(tmpSchemePos==0)
            return url;                                    //본문 처음이 http 가 아니면 'http://'을 추가함.
        else
            return httpScheme+url;
    }

    private void showSummary() {
    }

    /**
     * Keeps navigation inside the WebView: each requested URL is loaded by the view itself, and
     * returning true tells it not to hand the URL elsewhere.
     */
    class webViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            float tmpDp = 10.0f;
            // The progress bar is made visible at 10dp high, converted to pixels for the density
            // of the view's context.
            float tmpPixel = TongUtilClass.convertDpToPixel(tmpDp, view.getContext());
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)tmpPixel));
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is switched on through the shared settings field only after a page has
            // finished loading.
            mWebSettings.setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }

    }

    class webViewChrome extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Below 100 the bar shows progress; at 100 it is hidden and shrunk to 0 by 0, so it
            // takes no layout space until shouldOverrideUrlLoading sizes it again.
            if(progress < 100){
                mProgressBar.setProgress(progress);
            }else{
                mProgressBar.setVisibility(View.INVISIBLE);
                mProgressBar.setLayoutParams(new android.widget.LinearLayout.LayoutParams(0,0));
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * Uploads the Base64 string given to the constructor; arguments passed to execute are not
     * read.
     */
    private class AsyncUploadImageFleTask extends AsyncTask<String, String, Boolean>
    {
        private final String METHOD_NAME = "UploadFile";
        private WebServiceCall wsCall = null;

        /**
         * Set by doInBackground from the parsed reply and sent as message.obj on success.
         */
        private String serverFileName = null;  //서버 저장 파일명
        private String binary =null;
        private CouponData pCouponData = null;

        public AsyncUploadImageFleTask(String pBinary)
        {
            binary = pBinary;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            super.onPostExecute(result);

            // On success the server file name is posted with code 20; on failure code 21 is posted
            // and a toast is shown.
            if(result)
            {
                Message message = new Message();
                message.obj = serverFileName;
                message.what = COUPON_AND_EVENT_DATA_LOADING_SUCCESS;
                handler.sendMessage(message);
            }
            else
            {
                handler.sendEmptyMessage(COUPON_AND_EVENT_DATA_LOADING_FAIL);
                Toast.makeText(BBSDetailActivity.this, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params)
        {
            // Starts false and becomes true only when both the call and the parse return without
            // throwing; a null parse result still counts as success.
            Boolean result = Boolean.valueOf(false);

            try
            {
                // The application object is the web service client, so this cast requires the
                // app's Application class to be a WebServiceCall.
                wsCall = (WebServiceCall)getApplicationContext();

                String param3 = "";
                param3 = "BoardNo=1";

                String param4 = "";
                param4 = "FileName=sample.jpg";

                String param1 = "FileBinary=" + binary;

                String param2 = "";
                param2 = "AllowThumnailImage=true";

                String param5 = "";
                param5 = "ThumnailImageSize=320";

                // Properties go as name=value strings in this order: board, file name, file data,
                // thumbnail flag, thumbnail size. Board 1 and sample.jpg are fixed here and not
                // taken from the picked file.
                String[] propertyValues = {param3, param4, param1, param2, param5};

                String xmlString = wsCall.callWebService(METHOD_NAME,"fileToAdd",propertyValues);

                XMLParserFactory xmlParserFactory = new XMLParserFactory(xmlString);

                serverFileName = (String)xmlParserFactory.parse("COMMUNITY", METHOD_NAME);

                result = true;
            }
            catch(Exception e)
            {
                SLog.d(TAG + " - " + e.getMessage());
            }

            return result;
        }
    }

    /**
     * Fetches coupon info for a fixed club code with an empty sequence value and parses the reply
     * under the COUPON section as BBSData.
     */
    private class AsyncGetBBSDetailTask extends AsyncTask<String, String, Boolean>
    {
        private final String METHOD_NAME = "GetCouponInfo";
        private WebServiceCall wsCall = null;

        private BBSData pCouponData = null;

        public AsyncGetBBSDetailTask()
        {
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            super.onPostExecute(result);

            if(result)
            {
                Message message = new Message();
                message.obj = pCouponData;
                message.what = COUPON_AND_EVENT_DATA_LOADING_SUCCESS;
                handler.sendMessage(message);
            }
            else
            {
                handler.sendEmptyMessage(COUPON_AND_EVENT_DATA_LOADING_FAIL);
                Toast.makeText(BBSDetailActivity.this, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params)
        {
            // Starts true, unlike the upload task, and any exception turns it false, so in both
            // tasks true means nothing threw.
            Boolean result = Boolean.valueOf(true);

            try
            {
                wsCall = (WebServiceCall)getApplicationContext();

                String param1 = "";
                param1 = "cClubCode=T1200001";

                String param2 = "";
                param2 = "iCouponSeq=";

                String[] propertyValues = {param1, param2};

                String xmlString = wsCall.callWebService(METHOD_NAME, propertyValues);

                XMLParserFactory xmlParserFactory = new XMLParserFactory(xmlString);
                pCouponData = (BBSData)xmlParserFactory.parse("COUPON", METHOD_NAME);
            }
            catch(Exception e)
            {
                result = Boolean.valueOf(false);
            }

            return result;
        }
    }
}
