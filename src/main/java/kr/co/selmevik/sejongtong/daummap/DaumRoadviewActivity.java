/*
 * Shows a roadview web page for coordinates passed in the launching intent. onCreate reads the
 * title and x/y extras, wires the close button, then setWebView configures and loads the page.
 * Each time a page finishes loading, the WebViewClient subclass calls LoadDaumRoadView with the
 * stored coordinates, after toJsNumber reduces each one to a number literal or null. The back key
 * and the close button both just finish the activity.
 */
package kr.co.selmevik.sejongtong.daummap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.selmevik.sejongtong.R;

public class DaumRoadviewActivity extends AppCompatActivity {

    private String title;    //웹뷰에 표시할 타이틀
    private String xPos = "0.0"; //x 좌표
    private String yPos = "0.0"; //y 좌표
    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.map_daum_roadview_activity);

        //파라미터 취득
        Intent it = getIntent();
        title = it.getStringExtra("title") +" 부근";
        // getStringExtra returns null for a missing extra, which replaces the 0.0 default;
        // toJsNumber later turns that null into the script literal null.
        xPos = it.getStringExtra("xPos");
        yPos = it.getStringExtra("yPos");

        //닫기 버튼
        Button btnClose = (Button)findViewById(R.id.roadview_btnClose);
        btnClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View vv){
                finish();
            }
        });
        setWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the back key on its down event; every other key returns false, so the
        // system still handles it.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void setWebView() {
        //web view
        TextView tvw = findViewById(R.id.title);
        tvw.setText(title);

        mWebView = findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // The client keeps link navigation inside this WebView and runs the coordinate script
        // after every page load.
        mWebView.setWebViewClient(new WebViewClientClass());//좌표계를 전달하기 위해 추가한 코드

        mWebView.clearCache(true);

        //로드뷰 페이지 로드
        mWebView.loadUrl("http://pds.mapserver.example/potalmap/dmobroadview-1.html");
    }

    private class WebViewClientClass extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading each requested URL here keeps navigation in this WebView, so onPageFinished
            // fires again and re-sends the coordinates for the new page.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            String javaScript = String.format("javascript:LoadDaumRoadView(%s,%s)", toJsNumber(xPos), toJsNumber(yPos));

            super.onPageFinished(view, url);

            mWebView.loadUrl(javaScript);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Parses the text as a double and prints it back, so only a Java number literal or null is put
     * into the script; for example " 127.5 " becomes 127.5 and "abc" becomes null.
     */
    private static String toJsNumber(String value) {
        if (value == null) {
            return "null";
        }
        try {
            return Double.toString(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return "null";
        }
    }
}
