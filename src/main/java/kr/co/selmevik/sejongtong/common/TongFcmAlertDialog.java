/*
 * Alert dialog built on its own layout, with a bold caption, a title and up to two buttons. Values
 * given to a constructor are held until onCreate inflates the layout, finds the views and applies
 * them, so the public setters work only after creation. The short constructor always uses "닫기" as
 * the left caption and "보기" as the right. Each button shows only when it has a listener and a
 * non-empty caption.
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

public class TongFcmAlertDialog extends Dialog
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

		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.tong_fcm_alert_dialog);

		// Must run before the setters below, which use the view fields it fills.
		setLayout();

		setCaption(mCaption);
		setTitle(mTitle);
		setClickListener(mLeftClickListener, mRightClickListener, mCloseClickListener);
		setButtonCaption(mLeftCaption, mRightCaption);
	}
	
	public TongFcmAlertDialog(Context context, String caption, String title,
							  View.OnClickListener leftListener,
							  View.OnClickListener rightListener,
							  View.OnClickListener closeListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		
		mCaption = caption;
		mTitle = title;
		mLeftClickListener = leftListener;
		mRightClickListener = rightListener;
		// Captions are fixed whatever listeners are given; a null listener still hides its button
		// in setLayout.
		mLeftCaption = "닫기";
		mRightCaption = "보기";
		mCloseClickListener = closeListener;
	}

	public TongFcmAlertDialog(Context context, String caption, String title,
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
		// ORs the fake-bold flag into the existing paint flags, keeping the other flags.
		mCaptionView.setPaintFlags(mCaptionView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
	}

	public void setTitle(String title) {
		mTitleView.setText(title);
	}

	/**
	 * Attaches only non-null listeners; a null one keeps the button's current listener.
	 */
	public void setClickListener(View.OnClickListener leftListener, View.OnClickListener rightListener, View.OnClickListener closeListener) {

		if (leftListener != null) {
			mLeftButton.setOnClickListener(leftListener);
		}
		if (rightListener != null) {
			mRightButton.setOnClickListener(rightListener);
		}
	}

	public void setButtonCaption(String leftCaption, String rightCaption) {

		// A null caption throws here. An empty one hides the button, and a button hidden by
		// setLayout is not shown again.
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

		mLeftButton = findViewById(R.id.gcm_received_alert_dlg_left_btn);

		// Hidden when no listener was given; later calls never make it visible again.
		if (mLeftClickListener == null) {
			mLeftButton.setVisibility(View.GONE);
		}

		mRightButton = findViewById(R.id.gcm_received_alert_dlg_right_btn);
		if (mRightClickListener == null) {
			mRightButton.setVisibility(View.GONE);
		}

		if (mLeftClickListener == null) {
			// setButtonCaption runs after this in onCreate and replaces the text whenever
			// mRightCaption is non-empty.
			mRightButton.setText("보기");
		}
	}
}
