/*
 * Feeds a push payload into FcmMessagingService and follows it through the app. The service starts
 * FcmAlertActivity with the parsed message as its "msg" extra. The activity then shows a dialog
 * with the title and text, and tapping its right button starts CommunityDetailViewActivity and
 * finishes the alert. The app is brought up first with TestApp.startApp. Unlike TestApp.waitFor,
 * the private waitFor here also moves the main looper's clock on.
 */
package kr.co.selmevik.sejongtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import kr.co.selmevik.sejongtong.community.CommunityDetailViewActivity;
import kr.co.selmevik.sejongtong.data.GoogleFcmPushMessageData;

@RunWith(TongTestRunner.class)
public class PushJobsTest {
	@Test
	public void pushMessageOpensTheAlertWhoseViewButtonFollowsTheLink() {
		TestApp.startApp();
		Bundle data = new Bundle();
		data.putString("version", "20170601");
		data.putString("windowtype", "1");
		data.putString("messagenoti", "세종통 댓글 알림");
		data.putString("notiimgurl", "");
		data.putString("messagetitle", "[세종통] 호수공원 산책로 벚꽃 피었어요 글에 도담맘님이 댓글을 남겼습니다.");
		data.putString("messagetext", "저도 다녀왔어요!");
		data.putString("imageurl", "");
		data.putString("imagew", "0");
		data.putString("imageh", "0");
		data.putString("linktype", "1");
		// The two numbers after the markers come back on the detail intent as BCODE and CCODE,
		// both 3.
		data.putString("linktag", "게시판상세@3@3");

		FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
		service.onMessageReceived(new RemoteMessage(data));

		// The service does not start the activity itself here, so the test builds FcmAlertActivity
		// from the intent the service asked for.
		Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FcmAlertActivity.class.getName(), alert.getComponent().getClassName());
		GoogleFcmPushMessageData msg = alert.getParcelableExtra("msg");
		assertEquals("게시판상세@3@3", msg.getLinkTag());
		FcmAlertActivity activity = Robolectric.buildActivity(FcmAlertActivity.class, alert).setup().get();
		// The dialog shows up only after queued main-thread work runs, so the wait advances the
		// clock until ShadowDialog reports one.
		Dialog dialog = waitFor(() -> ShadowDialog.getLatestDialog());
		assertEquals("[세종통] 호수공원 산책로 벚꽃 피었어요 글에 도담맘님이 댓글을 남겼습니다.", ((TextView) dialog.findViewById(R.id.gcm_received_alert_dlg_caption)).getText().toString());
		assertEquals("저도 다녀왔어요!", ((TextView) dialog.findViewById(R.id.gcm_received_alert_dlg_title)).getText().toString());
		TextView view = dialog.findViewById(R.id.gcm_received_alert_dlg_right_btn);
		assertEquals("보기", view.getText().toString());

		view.performClick();
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CommunityDetailViewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(3, detail.getIntExtra("BCODE", 0));
		assertEquals(3, detail.getIntExtra("CCODE", 0));
		// Following the link also finishes the alert, so the alert does not stay behind the detail
		// screen.
		assertTrue(activity.isFinishing());
	}

	/**
	 * Each of up to 400 rounds advances the main looper by 100 ms and sleeps 50 ms, which gives at
	 * most 40 s of looper time. A value counts once it is non-null and not Boolean.FALSE, so a
	 * boolean condition waits for true and any other waits for an object.
	 */
	private static <T> T waitFor(Supplier<T> condition) {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			T value = condition.get();
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		throw new AssertionError("timed out");
	}
}
