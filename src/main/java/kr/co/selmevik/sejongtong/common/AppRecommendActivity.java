package kr.co.selmevik.sejongtong.common;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;

public class AppRecommendActivity extends AppCompatActivity implements  View.OnClickListener{
	@SuppressWarnings("unused")
	private static final String TAG = WebViewActivity.class.getSimpleName();
	
	private TextView mTvTitle = null;
	private TextView mRecommendMsg = null;
	/**
	 * Appended after the message in every share, so recipients get the store page of this app.
	 */
	private	String marketURL = "https://play.google.com/store/apps/details?id=kr.co.selmevik.sejongtong";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_recommend);
		
		getIntent();	
		initLayout();
	    
	}


	private void initLayout(){
		try{
			mTvTitle	= (TextView) findViewById(R.id.titleTv);
			mTvTitle.setText("세종통 추천하기");
			((ImageButton)findViewById(R.id.backBtn)).setOnClickListener(this);
			
			mRecommendMsg 		= (TextView) findViewById(R.id.recommend_text); 
			((ImageButton)findViewById(R.id.namecardsend_sms)).setOnClickListener(this);
			((ImageButton)findViewById(R.id.namecardsend_kakao)).setOnClickListener(this);
			((ImageButton)findViewById(R.id.namecardsend_line)).setOnClickListener(this);
			
			// Requires the application object to be a WebServiceCall; otherwise the cast throws
			// and the catch below reports it as a toast.
			WebServiceCall app = (WebServiceCall) getApplicationContext();
			// Only a non-empty description replaces the message; when it is empty, the text from
			// the layout stays.
			if(app.getListBannerAndPopup().smsDesc.length() > 0){
				mRecommendMsg.setText(app.getListBannerAndPopup().smsDesc);
			}
		} catch (Exception e) {
		    // A failure here leaves the screen partly set up but open.
		    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	private String ConvertHTMLSpecialChar(String app_name){
		// "&amp;" is decoded first, so "&amp;lt;" becomes "&lt;" and then "<".
		return app_name
				.replace("&amp;", "&")
				.replace("&quot;", "\"")
				.replace("&apos;", "'")
				.replace("&lt;", "<")
				.replace("&gt;", ">")
				.replace("&nbsp;", " ")
				.replace("&amp;nbsp;", " ");
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
	    // The back key is consumed on press and closes the screen; every other key returns false.
	    if(event.getAction() == KeyEvent.ACTION_DOWN) {
	        switch(keyCode) {
	        case KeyEvent.KEYCODE_BACK:
	           finish();
	            return true;
	        }

	    }
	    return false;
	}
	
	

	@Override
	public void onClick(View view) {
	    int vid = view.getId();
	    try {
	    	if (vid == R.id.backBtn) {
	    		finish();
	        } else if (vid == R.id.namecardsend_sms) {
	        	sendSMS();
	        } else if (vid == R.id.namecardsend_kakao) {
	        	Toast.makeText(this, "기능 구현중입니다.", Toast.LENGTH_LONG).show();
	        } else if (vid == R.id.namecardsend_line) {
	    		// Removing every newline from the whole string also strips line breaks inside the
	    		// message, so "msg" + "\n " + url becomes "msg url". The text is percent-encoded
	    		// before it goes into the URI.
	    		Uri uri = Uri.parse("line://msg/text/" + Uri.encode((mRecommendMsg.getText().toString() + "\n " + marketURL).replace("\n","")));
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
	        }
	    } catch (Exception e) {
	        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
	    }
	}

	
	private void sendSMS() {
		// The message and the store link go on separate lines, unlike the LINE text, where the
		// newlines are removed.
		String smsBody = mRecommendMsg.getText().toString() + "\n" + marketURL;
		
	    Intent sendIntent = new Intent(Intent.ACTION_SEND);
	    // An empty address leaves the recipient for the user to enter.
	    sendIntent.putExtra("address", "");
	    sendIntent.putExtra("sms_body", smsBody);
	    sendIntent.setComponent(new ComponentName("com.android.mms", "com.android.mms.ui.ConversationComposer"));
	    // Fall back to the generic SMS composer if the stock MMS app can't be started
	    if(!TongUtilClass.tryActivityIntent(this, sendIntent))
	    {
	        // This fallback launch has no guard of its own; if no app handles it, the exception
	        // reaches the catch in onClick and is shown as a toast.
	        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
	        viewIntent.setType("vnd.android-dir/mms-sms");
	        viewIntent.putExtra("address", "");
            viewIntent.putExtra("sms_body", smsBody);
	        startActivity(viewIntent);
	    }
	}
}
