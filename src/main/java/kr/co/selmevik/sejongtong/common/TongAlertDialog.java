/*
 * Custom alert dialog with a bold caption, a title, up to two action buttons and an optional close
 * button. The constructors only store texts and listeners; onCreate inflates the layout and then
 * applies them. setCaption, setTitle, setClickListener and setButtonCaption use the view fields,
 * so they work only after the dialog has been created. A button stays visible only when it has
 * both a listener and a non-empty caption. The close button appears only when a close listener was
 * given.
 */
package kr.co.selmevik.sejongtong.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import kr.co.selmevik.sejongtong.R;

public class TongAlertDialog extends Dialog
{

	private String mCaption;
	private String mTitle;
	private String mSender;

	private TextView mCaptionView;
	private TextView mTitleView;

	private Button mCloseButton;
	private Button mLeftButton;
	private View.OnClickListener mLeftClickListener;
	private String mLeftCaption;

	private Button mRightButton;
	private View.OnClickListener mRightClickListener;
	private String mRightCaption;

	private View.OnClickListener mCloseClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A fresh LayoutParams replaces the window attributes, leaving a light dim behind the
		// dialog.
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.1f;
		getWindow().setAttributes(lpWindow);

		// Transparent window background, so only the layout's own drawing shows on the translucent
		// theme.
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.tong_alert_dialog);

		// Must run before the setters below, which use the view fields it fills.
		setLayout();

		setCaption(mCaption);
		setTitle(mTitle);
		setClickListener(mLeftClickListener, mRightClickListener, mCloseClickListener);
		setButtonCaption(mLeftCaption, mRightCaption);
	}
	
	public TongAlertDialog(Context context, String caption, String title,
			View.OnClickListener leftListener,
			View.OnClickListener rightListener,
			View.OnClickListener closeListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		
		mCaption = caption;
		mTitle = title;
		mLeftClickListener = leftListener;
		mRightClickListener = rightListener;
		mLeftCaption = "확인";
		// Without a left listener the left button is hidden, and the right caption falls back to
		// the same text as the left one.
		mRightCaption = leftListener == null ? "확인" : "취소";
		mCloseClickListener = closeListener;
	}

	public TongAlertDialog(Context context, String caption, String title,
			View.OnClickListener leftListener, String leftCaption,
			View.OnClickListener rightListener, String rightCaption,
			View.OnClickListener closeListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);

		mCaption = caption;
		mTitle = title;
		mLeftClickListener = leftListener;
		mRightClickListener = rightListener;
		mLeftCaption = leftCaption;
		mRightCaption = rightCaption;
		mCloseClickListener = closeListener;
	}

	public void setCaption(String caption) {
		mCaptionView.setText(caption);
		// ORs the fake-bold flag into the existing paint flags, so the other flags stay set.
		mCaptionView.setPaintFlags(mCaptionView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
	}

	public void setTitle(String title) {
		mTitleView.setText(title);
	}

	/**
	 * A null listener leaves that button's current listener in place.
	 */
	public void setClickListener(View.OnClickListener leftListener, View.OnClickListener rightListener, View.OnClickListener closeListener) {

		if (leftListener != null) {
			mLeftButton.setOnClickListener(leftListener);
		}
		if (rightListener != null) {
			mRightButton.setOnClickListener(rightListener);
		}
		if (closeListener != null) {
			mCloseButton.setOnClickListener(closeListener);
		}
	}

	public void setButtonCaption(String leftCaption, String rightCaption) {

		// A null caption throws here. An empty one hides the button, and a button already hidden
		// by setLayout is not shown again.
		if (leftCaption.length() > 0) {
			mLeftButton.setText(leftCaption);
		} else {
			mLeftButton.setVisibility(View.GONE);
		}

		if (rightCaption.length() > 0) {
			mRightButton.setText(rightCaption);
		} else {
			mRightButton.setVisibility(View.GONE);
		}
	}

	private void setLayout() {

		mCaptionView = findViewById(R.id.gcm_received_alert_dlg_caption);
		mTitleView = findViewById(R.id.gcm_received_alert_dlg_title);

		mCloseButton = findViewById(R.id.close_btn);

		mLeftButton = findViewById(R.id.gcm_received_alert_dlg_left_btn);

		// Hidden when no listener was given; setButtonCaption never reverses this.
		if (mLeftClickListener == null) {
			mLeftButton.setVisibility(View.GONE);
		}

		mRightButton = findViewById(R.id.gcm_received_alert_dlg_right_btn);
		if (mRightClickListener == null) {
			mRightButton.setVisibility(View.GONE);
		}

		if (mLeftClickListener == null) {
			// setButtonCaption runs after this in onCreate and replaces this text whenever
			// mRightCaption is non-empty.
			mRightButton.setText("확인");
		}

		if (mCloseClickListener == null) {
			mCloseButton.setVisibility(View.GONE);
		} else {
			mCloseButton.setVisibility(View.VISIBLE);
		}
	}
}
