/*
 * open builds each Activity from the intent the previous one started. waitFor idles the main
 * looper until Select has started one, and print walks the visible view tree depth first, printing
 * each non-empty text.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrarix.weather.R;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here, Robolectric, as a phone would: with the feed stand-in running,
 * it launches the launcher activity on fresh app data, lets the first downloads finish, taps
 * through the hint into the main screen and prints what that screen shows. Run it with
 * `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		FeedServer.start();
		// the phone's shared storage, where the app keeps its image and tide caches
		new File("/sdcard").mkdirs();
		Context app = RuntimeEnvironment.getApplication();
		Activity select = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);

		Activity hint = open(shadowOf(select).getNextStartedActivity());
		View layout = hint.findViewById(R.id.hint_layout);
		for (int tap = 0; tap < 4; tap++)
			layout.performClick();
		Activity main = open(shadowOf(hint).getNextStartedActivity());

		TextView title = (TextView) main.getActionBar().getCustomView().findViewById(R.id.tv_title);
		System.out.println("== " + title.getText());
		print(main.findViewById(R.id.frame_container));
	}

	static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("-> " + activity.getSimpleName());
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	public static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("   " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}

	/** Runs the main looper until the condition holds, as the phone does while background work ends. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
