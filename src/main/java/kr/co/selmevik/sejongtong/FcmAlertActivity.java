/*
 * Shows a Firebase push message, passed as the parcelable extra msg, as a popup that can appear
 * over the lock screen. onCreate picks an image popup through TongUtilClass when the message has
 * an image URL, and a text dialog otherwise. onResume adds window flags so the activity shows
 * while locked and turns the screen on. Any dismissal of the text dialog finishes the activity,
 * and its right button first opens the message link through TongUtilClass.
 */
package kr.co.selmevik.sejongtong;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.firebase.messaging.RemoteMessage;

import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongFcmAlertDialog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.GoogleFcmPushMessageData;

public class FcmAlertActivity extends Activity implements DialogInterface.OnClickListener
{
	private static final String TAG = FcmAlertActivity.class.getSimpleName();
	private String msgSender, msgTitle, msgCaption, message;
	private int msgType;
	private RemoteMessage remoteMessage = null;

	private TongFcmAlertDialog mAlertDlgWnd = null;
	private GoogleFcmPushMessageData fcmMessage = null;
	private Context context = null;
	/**
	 * A missing or wrongly typed msg extra makes the cast or getImageUrl throw; the exception
	 * message is then shown as a toast and the activity stays open.
	 */
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		SLog.d(TAG + ": onCreate()");

		Intent intent = getIntent();

		try {
			fcmMessage = (GoogleFcmPushMessageData) intent.getParcelableExtra("msg");

			context = this;

			if(fcmMessage.getImageUrl().length() > 0) {
				TongUtilClass.showImagePopupDialog(this, true, true, true, true, "", "", this, getApplicationContext(), fcmMessage.getLinkType(), true, "알림", "fcm", fcmMessage.getMessageTitle(), fcmMessage.getLinkTag(), fcmMessage.getImageUrl(), "", fcmMessage.getImageWidth(), fcmMessage.getImageHeight());
			}
			else {
				showTextStylePopupDialog();
			}
		}
		catch(Exception ex) {
			Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	private void unlockScreen() {

		// Show over the lock screen and turn the screen on
		Window window = this.getWindow();

		// Applied on every resume, not only on first creation, so the popup reappears over the
		// lock screen when the activity comes back.
		window.addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
						WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
						WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
		);

		disableKeyguard();
	}
	public void disableKeyguard() {

	}

	public void reenableKeyguard() {
	}

	public void onResume() {

		super.onResume();
		unlockScreen();
		SLog.d(TAG + ": onResume()");
	}

	private void showTextStylePopupDialog() {
		// A non-empty link tag gives two buttons, close on the left and view on the right;
		// otherwise only the left button gets a listener. An existing dialog is updated in place
		// rather than rebuilt.
		if(fcmMessage.getLinkTag().length() >0) {
			if (mAlertDlgWnd == null)
				mAlertDlgWnd = new TongFcmAlertDialog(this, fcmMessage.getMessageTitle(), fcmMessage.getMessageText(), leftBtnClickListener, "닫기", rightBtnClickListener, "보기", null);
			else {
				mAlertDlgWnd.setCaption(fcmMessage.getMessageTitle());
				mAlertDlgWnd.setTitle(fcmMessage.getMessageText());
				mAlertDlgWnd.setClickListener(leftBtnClickListener, rightBtnClickListener, null);
				mAlertDlgWnd.setButtonCaption("닫기", "보기");
			}
		}
		else {
			if (mAlertDlgWnd == null)
				mAlertDlgWnd = new TongFcmAlertDialog(this, fcmMessage.getMessageTitle(), fcmMessage.getMessageText(), leftBtnClickListener, null, null);
			else {
				mAlertDlgWnd.setCaption(fcmMessage.getMessageTitle());
				mAlertDlgWnd.setTitle(fcmMessage.getMessageText());
				mAlertDlgWnd.setClickListener(leftBtnClickListener, null, null);
			}
		}

		// FLAG_NOT_TOUCH_MODAL lets touches outside the dialog pass to the windows behind it.
		mAlertDlgWnd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

		// Any dismissal ends the activity, so the button listeners' own finish calls come in
		// addition to this one.
		mAlertDlgWnd.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});

		mAlertDlgWnd.show();
	}

	private View.OnClickListener leftBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mAlertDlgWnd.dismiss();
			finish();
		}
	};

	private View.OnClickListener rightBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// The link type string must parse as an integer, otherwise parseInt throws inside this
			// click handler before the dialog is dismissed.
			TongUtilClass.linkURLParser(context, Integer.parseInt(fcmMessage.getLinkType()), true, "알림", "알림링크", fcmMessage.getMessageTitle(), fcmMessage.getLinkTag(), "", null);

			mAlertDlgWnd.dismiss();
			finish();
		}
	};

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		SLog.d("onclick");
	}
	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		// Every key is reported as unhandled and the superclass handler is never called.
		return false;
	}
}
