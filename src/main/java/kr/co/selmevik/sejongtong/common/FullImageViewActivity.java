/*
 * Shows one picture full screen in a WebView, under a title and a close button. onCreate reads the
 * photoLink, title and where extras, sets the title, and passes the link to initWebView.
 * initWebView wraps the link in a small HTML page that holds a single img tag. When where is
 * "local", the tag names the file relative to a base URL of its directory; otherwise it points at
 * a fixed web host followed by the link. MyViewClient keeps any navigation inside the same
 * WebView.
 */
package kr.co.selmevik.sejongtong.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import kr.co.selmevik.sejongtong.R;

public class FullImageViewActivity extends Activity implements View.OnClickListener {

	private WebView mWebView;
	private final String IMAGE_HTML = "<!DOCTYPE html>"
			+ "<html>"
			+ "<head>"
			+ "<meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=device-width\" />"
			+ "<style>"
			+ "body{background-color : BLACK; text-align: center; }"
			+ "div img { background-color : BLACK; /* width : %s; */ display: block; margin-left: auto; margin-right: auto ; }"
			+ "div {/* height: %s;*/ background-color : BLACK; top: %s; margin: 0 auto; text-align :center; margin-top : %s; position:absolute;} "
			+ "</style>"
			+ "</head>"
			+ "<body>"
			+ "<div id='load'><img onload='fitImageSize(this, '%s', %s, %s);' src='%s'/></div>"
			+ "</body>"
			+ "<script>"
			+ "function fitImageSize(obj, href, maxWidth, maxHeight) { "
			+ " \tvar image = new Image(); "
			+ "\timage.onload = function(){ "
			+ "\tvar width = image.width; "
			+ "\tvar height = image.height; "
			+ "\tvar scalex = maxWidth / width; "
			+ "\tvar scaley = maxHeight / height; "
			+ "\tvar scale = (scalex < scaley) ? scalex : scaley; "
			+ "\tif (scale > 1) "
			+ "\t\tscale = 1; "
			+ " \t\tobj.width = scale * width; "
			+ "\t\tobj.height = scale * height; "
			+ "\t\tobj.style.display; "
			+ "\t} "
			+ "\timage.src = href; "
			+ "}"
			+ "</script>"
			+ "</html>";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_image_view_layout);
        setInitLayout();
        
        Intent intent = getIntent();
        String photoLink = intent.getStringExtra("photoLink");
        String title = intent.getStringExtra("title");
        String where = intent.getStringExtra("where");
        // mWebView must be assigned here, before initWebView configures and loads it.
        mWebView = (WebView) findViewById(R.id.webview);
        ((TextView)findViewById(R.id.image_title)).setText(title);
        initWebView(where, photoLink);
    }
    
	private void setInitLayout() {
		((Button) findViewById(R.id.activity_close_btn)).setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	private void initWebView(String where, String photoLink) {
		// Sends followed links back into this WebView rather than out of the activity; see
		// MyViewClient.
		mWebView.setWebViewClient(new MyViewClient());

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportMultipleWindows(true);

		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);

		// A wide viewport, FAR default zoom and the initial scale of 1 below make the page open
		// zoomed out, and the built-in zoom controls let the user enlarge the image.
		webSettings.setUseWideViewPort(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		mWebView.setScrollbarFadingEnabled(true);

		mWebView.setInitialScale(1);
		
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int D = manager.getDefaultDisplay().getHeight() / 4;

		// The width is written as 100%25 because loadData reads its content as percent-encoded,
		// which turns %25 into a literal percent sign. The local branch restores a plain 100%,
		// since loadDataWithBaseURL does not decode.
		String htmlString = "<html><head><style type='text/css'>body{margin:auto auto;text-align:center;} img{width:100%25;} </style></head>";
		if ((where != null) && (where.equals("local"))) {
			File sdImageMainDirectory = new File(photoLink);
			
			// Only the file name goes into src, escaped for the single-quoted attribute; the base
			// URL below supplies the directory.
			htmlString = htmlString.replace("100%25", "100%") + "<body><img src='" +escapeAttribute(sdImageMainDirectory.getName())+ "'";
			htmlString = htmlString + "/></body></html>";
			
			String filePath = sdImageMainDirectory.getAbsolutePath();
			mWebView.loadDataWithBaseURL("file:///" + filePath.replace(sdImageMainDirectory.getName(), ""), htmlString, "text/html", "UTF-8" ,null);
		} else {
			htmlString = htmlString + "<body><img src='" +escapeAttribute("http://www.photo-host.example/" + photoLink)+ "'";
			htmlString = htmlString + "/></body></html>";
			
			
			mWebView.loadData(htmlString, "text/html", "UTF-8");
		}
	}

	/**
	 * Replaces the five HTML-special characters with entities so a quote in the value does not end
	 * the single-quoted src attribute; for example, it's becomes it&apos;s. A null value gives an
	 * empty string.
	 */
	private static String escapeAttribute(String value) {
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c); break;
			}
		}
		return sb.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_close_btn: {
			finish();
		}
			break;

		default:
			break;
		}
	}
	
	private class MyViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView mview, String url) {
			// Loading the URL here and returning true keeps every followed link inside this
			// WebView.
			mview.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView mview, String url) {
			super.onPageFinished(mview, url);

		}

		public void onPageStarted(WebView mview, String url, Bitmap favicon) {
			super.onPageStarted(mview, url, favicon);
		}
	}
}
