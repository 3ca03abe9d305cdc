/*
 * Turns each incoming push message into an alert screen: the message's data map is parsed into a
 * GoogleFcmPushMessageData and passed as the "msg" extra to FcmAlertActivity.
 */
package kr.co.selmevik.sejongtong;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kr.co.selmevik.sejongtong.data.GoogleFcmPushMessageData;

/**
 * Receives the push messages: the message's data becomes a GoogleFcmPushMessageData that FcmAlertActivity shows.
 */
public class FcmMessagingService extends FirebaseMessagingService {
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Intent intent = new Intent(this, FcmAlertActivity.class);
		intent.putExtra("msg", GoogleFcmPushMessageData.Parse(remoteMessage.getData()));
		// A service is not an activity, so the platform refuses to start an activity from here
		// unless it goes into a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
