package kr.co.selmevik.sejongtong;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app inside the Robolectric sandbox as a user does. */
public class TestApp {
	/** Runs the main looper until the condition holds (background tasks run on their own threads meanwhile). */
	public static <T> T waitFor(Supplier<T> condition) {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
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

	/**
	 * Starts the app as a new user does: IntroActivity with the permissions granted, then the MainActivity that it
	 * starts, until the tabs from the server's category list are there.
	 */
	public static MainActivity startApp() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		Intent main = waitFor(() -> shadowOf(intro).getNextStartedActivity());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		TabLayout tabs = activity.findViewById(R.id.main_tabs);
		waitFor(() -> tabs.getTabCount() > 1);
		return activity;
	}
}
