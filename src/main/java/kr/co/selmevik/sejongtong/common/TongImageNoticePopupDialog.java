package kr.co.selmevik.sejongtong.common;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;

import kr.co.selmevik.sejongtong.R;

/**
 * The image notice pop-up (popup type "2"), started as an activity. It shows the "IMAGEURL"
 * image; a tap on the image or on "바로가기" follows "URL" through TongUtilClass.linkURLParser with
 * the "LINKTYPE" link type, "닫기" closes, and "오늘 하루 보지 않기" records today for popup "SEQ" so
 * that ListBannerData does not offer it again today. "SCREEN", "SECTION" and "DESC" name the
 * screen for the link-click log; without "SCREEN" the click is not logged.
 */
public class TongImageNoticePopupDialog extends AppCompatActivity implements View.OnClickListener {

	private int mSeq;
	private String mScreen;
	private String mSection;
	private String mDesc;
	private String mTitle;
	private String mLinkType;
	private String mURL;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_notice_popup_dialog);
		setFinishOnTouchOutside(false);

		Intent intent = getIntent();
		mScreen = intent.getStringExtra("SCREEN");
		mSection = intent.getStringExtra("SECTION");
		mDesc = intent.getStringExtra("DESC");
		mSeq = intent.getIntExtra("SEQ", 0);
		mTitle = intent.getStringExtra("TITLE");
		mLinkType = intent.getStringExtra("LINKTYPE");
		mURL = intent.getStringExtra("URL");
		String imageURL = intent.getStringExtra("IMAGEURL");

		ImageView imageView = (ImageView) findViewById(R.id.noticeContentImage);
		Glide.with(this).load(imageURL).into(imageView);

		TextView btnCloseToday = (TextView) findViewById(R.id.btnCloseToday);
		TextView btnLink = (TextView) findViewById(R.id.btnLink);
		TextView btnClose = (TextView) findViewById(R.id.btnClose);

		btnCloseToday.setOnClickListener(this);
		btnClose.setOnClickListener(this);
		// Without a link the link button is hidden and a tap on the image does nothing.
		if (mURL == null || mURL.length() == 0) {
			btnLink.setVisibility(View.GONE);
		} else {
			btnLink.setOnClickListener(this);
			imageView.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btnCloseToday) {
			// Same preference, key and yyyyMMdd date that ListBannerData.getPopupData checks.
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putString(String.format("last_popup_date_%d", mSeq), new SimpleDateFormat("yyyyMMdd").format(new Date()))
					.commit();
			finish();
		} else if (id == R.id.btnLink || id == R.id.noticeContentImage) {
			TongUtilClass.linkURLParser(this, Integer.parseInt(mLinkType), mScreen != null, mScreen, mSection, mTitle, mURL, mDesc, null);
			finish();
		} else if (id == R.id.btnClose) {
			finish();
		}
	}
}
