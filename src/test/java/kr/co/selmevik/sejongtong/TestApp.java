package kr.co.selmevik.sejongtong;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.co.selmevik.sejongtong.member.AccountLoginActivity;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app inside the Robolectric sandbox as a user does. */
public class TestApp {
	/** The MainActivity of the last startApp, to pause and resume it around the screens it starts. */
	public static ActivityController<MainActivity> main;

	/** Runs the main looper until the condition holds (background tasks run on their own threads meanwhile). */
	public static <T> T waitFor(Supplier<T> condition) {
		for (int i = 0; i < 1200; i++) {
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
		IntroActivity intro = startIntro();
		return startMain(waitFor(() -> shadowOf(intro).getNextStartedActivity()));
	}

	/** Starts IntroActivity with the permissions granted. */
	public static IntroActivity startIntro() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		return Robolectric.buildActivity(IntroActivity.class).setup().get();
	}

	/** Starts the MainActivity that IntroActivity asked for, until the tabs from the server's category list are there. */
	public static MainActivity startMain(Intent main) {
		TestApp.main = Robolectric.buildActivity(MainActivity.class, main).setup();
		TabLayout tabs = TestApp.main.get().findViewById(R.id.main_tabs);
		waitFor(() -> tabs.getTabCount() > 1);
		return TestApp.main.get();
	}

	/**
	 * Runs the main thread once (a dialog's button hands its tap on through it), then waits, without running it
	 * again, for the app's background tasks to end: as a user who waits behind a modal progress dialog while a task
	 * changes a list that is redrawn when it is done.
	 */
	public static void awaitBackground() {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 1200 && busy(); i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Waits for the app's background tasks to end and runs what they hand to the main thread (after a test, what
	 * fails there no longer counts).
	 */
	public static void settle() {
		for (int i = 0; i < 200; i++) {
			try {
				shadowOf(Looper.getMainLooper()).idle();
				if (!busy())
					return;
				Thread.sleep(50);
			} catch (Throwable e) {
				// The test is over: what its leftover tasks do no longer counts.
			}
		}
	}

	/**
	 * Whether an app background task is queued or running. A pool thread that has been handed a task but has not yet
	 * started it counts neither as active nor as queued, so a pool thread that is not waiting counts as busy.
	 */
	private static boolean busy() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty())
			return true;
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().startsWith("AsyncTask #") && thread.getState() == Thread.State.RUNNABLE)
				return true;
		return false;
	}

	/** Starts the activity that the app asked for last (from any context), which must be of the given class. */
	public static <T extends Activity> T next(Class<T> activityClass) {
		Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		if (!intent.getComponent().getClassName().equals(activityClass.getName()))
			throw new AssertionError("started " + intent.getComponent().getClassName());
		return Robolectric.buildActivity(activityClass, intent).setup().get();
	}

	/** Taps a drawer item of MainActivity. */
	public static void drawer(int itemId) {
		NavigationView nav = main.get().findViewById(R.id.main_nav_view);
		nav.getMenu().performIdentifierAction(itemId, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Logs in from the drawer with the Naver login stand-in (its profile is stubs/android/naver-login.properties),
	 * then returns to MainActivity.
	 */
	public static void login() {
		main.pause();
		drawer(R.id.nav_login);
		AccountLoginActivity login = next(AccountLoginActivity.class);
		login.findViewById(R.id.buttonOAuth).performClick();
		waitFor(login::isFinishing);
		main.resume();
	}

	/** The shown view whose text is the given text. */
	public static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE)
			return null;
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Logs in on the login screen that the activity started for its result, and hands the result back. */
	public static void loginFor(Activity activity) {
		Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, intent).setup().get();
		login.findViewById(R.id.buttonOAuth).performClick();
		waitFor(login::isFinishing);
		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
		waitFor(() -> true);
	}

	/** Selects the main tab with the given title, as a user does. */
	public static void tab(MainActivity main, String title) {
		TabLayout tabs = main.findViewById(R.id.main_tabs);
		for (int i = 0; i < tabs.getTabCount(); i++)
			if (title.equals(String.valueOf(tabs.getTabAt(i).getText())))
				tabs.getTabAt(i).select();
	}

	/** The view of the main tab with the given title, once it is built. */
	public static View tabView(MainActivity main, String title) {
		MainActivity.Adapter adapter = (MainActivity.Adapter) ((ViewPager) main.findViewById(R.id.main_viewpager)).getAdapter();
		return waitFor(() -> {
			for (int i = 0; i < adapter.getCount(); i++)
				if (title.equals(adapter.getPageTitle(i).toString()))
					return adapter.getItem(i).getView();
			return null;
		});
	}

	/**
	 * Waits until every shown picture in the view has arrived, as a user sees a list before tapping it (a picture
	 * arriving while a favourites list deletes its rows in the background would lay out the half-changed list).
	 */
	public static void waitForPictures(View view) {
		waitFor(() -> !missingPicture(view));
	}

	private static boolean missingPicture(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return false;
		if (view instanceof ImageView)
			return ((ImageView) view).getDrawable() == null;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (missingPicture(((ViewGroup) view).getChildAt(i)))
					return true;
		return false;
	}
}
