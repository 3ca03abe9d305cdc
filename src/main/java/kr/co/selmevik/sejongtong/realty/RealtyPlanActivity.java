/*
 * Shows a web page for one complex in a WebView, built from the "naverLink" extra, under a title
 * bar with a close button. The page loads in onCreate. The nested client keeps every followed link
 * inside the same WebView and swaps a progress spinner for the page while each load runs.
 */
package kr.co.selmevik.sejongtong.realty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.selmevik.sejongtong.R;

public class RealtyPlanActivity extends AppCompatActivity implements View.OnClickListener {
    private ProgressBar progress;
    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.realty_plan_layout);
        mWebView = (WebView) findViewById(R.id.plan_image); // WEBVIEW 셋팅
        progress = (ProgressBar) findViewById(R.id.loading);
        Button btn = findViewById(R.id.activity_close_btn);
        btn.setOnClickListener(this);
        mWebView.setWebViewClient(new MyViewClient()); //웹뷰 클라이언트를 설정한다.

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true); //자바스크립트 활성화
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportMultipleWindows(false);

        // A missing "naverLink" extra is appended to the query as the text null.
        Intent intent = getIntent();
        String naverId = intent.getStringExtra("naverLink");
        String title = intent.getStringExtra("title");
        ((TextView)findViewById(R.id.realty_title)).setText(title);

        mWebView.loadUrl("http://m.land.naver.com/article/complexGroundDetail.nhn?page=1&hscpNo="+naverId); //이미지가 홈페이지에 있다면 해당 URL을 웹뷰에서 띄운다.
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.activity_close_btn) {
            finish();
        }
    }

    private class MyViewClient extends WebViewClient {
        /**
         * Returning true after loading the URL in this same view keeps links from opening in an
         * external browser.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //페이지 로딩 전에 호출된다.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {//페이지 로딩이 끝났을시 호출 된다.
            super.onPageFinished(view, url);
            progress.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progress.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        }
    }
}
