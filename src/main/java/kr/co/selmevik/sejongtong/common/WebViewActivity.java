package kr.co.selmevik.sejongtong.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.net.URISyntaxException;

import kr.co.selmevik.sejongtong.R;

/**
 * Shows the page of the "URL" extra under the "TITLE" extra. Web links stay in this screen; other
 * schemes (tel:, market:, app links) are handed to the app that handles them. When the caller
 * passes "SECTION", the page view is logged to the server with SECTION as the page name and
 * "DESC" as its description.
 */
public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {

	private WebView mWebView;
	private ProgressBar progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);

		Intent intent = getIntent();
		String title = intent.getStringExtra("TITLE");
		String url = intent.getStringExtra("URL");
		String section = intent.getStringExtra("SECTION");
		String desc = intent.getStringExtra("DESC");

		((TextView) findViewById(R.id.title)).setText(title);
		Button btnClose = (Button) findViewById(R.id.activity_close_btn);
		btnClose.setOnClickListener(this);
		progress = (ProgressBar) findViewById(R.id.loading);

		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setWebViewClient(new MyViewClient());
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);

		if (section != null) {
			SLog.toServer(getApplicationContext(), section, "view", title, url, desc);
		}

		mWebView.loadUrl(url);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.activity_close_btn) {
			finish();
		}
	}

	/**
	 * Back first walks back through the pages opened in this screen, then closes it.
	 */
	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		mWebView.destroy();
		super.onDestroy();
	}

	private class MyViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				return false;
			}
			try {
				Intent intent;
				if (url.startsWith("intent:")) {
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					intent.setSelector(null);
				} else {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				}
				startActivity(intent);
			} catch (ActivityNotFoundException | URISyntaxException e) {
				SLog.e("WebViewActivity - " + e.getMessage());
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progress.setVisibility(View.GONE);
		}
	}
}
