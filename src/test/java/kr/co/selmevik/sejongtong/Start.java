/*
 * Brings the app up, then lets it run five more seconds of real time so that late responses and
 * pictures can land. It then draws the whole window into a bitmap and walks the view tree to print
 * every visible non-empty text.
 */
package kr.co.selmevik.sejongtong;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): starts the backend stand-in, runs the app from IntroActivity to MainActivity, saves
 * the screen as target/start.png and prints the texts that it shows.
 */
@RunWith(TongTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {
	@Test
	public void start() throws Exception {
		MainActivity main = TestApp.startApp();
		// The deadline is in nanoseconds. The condition turns true only after it, and until then
		// TestApp.waitFor keeps idling the main looper.
		long end = System.nanoTime() + 5_000_000_000L;
		TestApp.waitFor(() -> System.nanoTime() > end);
		View v = main.getWindow().getDecorView();
		// The size comes from the decor view, so it follows the qualifiers: 360 by 640 dp at
		// xxhdpi, which is three pixels per dp.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("target/start.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		System.out.println("Screen saved to target/start.png; it shows:");
		printTexts(v);
	}

	/**
	 * isShown also checks the ancestors, so a hidden subtree is skipped whole. Empty texts print
	 * nothing.
	 */
	private static void printTexts(View v) {
		if (!v.isShown())
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				printTexts(((ViewGroup) v).getChildAt(i));
	}
}
