/*
 * Lets the Robolectric tests start the app on known feeds, then drive and read its screens. main
 * calls fresh, which starts FeedServer and clears the cache folders, then saves three feed files
 * under the names the app reads before it builds MainActivity. show, click and key act on the UI
 * and then call screen, which idles the main looper so pending fragment transactions run before
 * the shown fragment is returned. awaitDownloads, stopAfterDownloads and serve make sure server
 * changes come only after the queued AsyncTask work.
 */
package com.telrarix.weather;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import stubs.FeedServer;

/** Test helpers: the feed stand-in, the app's cache folders and the wait for background work. */
class Feeds {
	static final String[] FOLDERS = { "/sdcard/.qatar", "/sdcard/.qatar_satalite", "/sdcard/.qatar_tide" };

	/** Starts the stand-in and empties the folders the app caches into. */
	static void fresh() throws Exception {
		FeedServer.start();
		new File("/sdcard").mkdirs();
		for (String folder : FOLDERS)
			FileUtils.deleteDirectory(new File(folder));
	}

	/**
	 * Waits for the downloads the app already queued on AsyncTask's serial executor to end; a
	 * download still stuck after 20 s fails the test.
	 */
	static void awaitDownloads() throws Exception {
		// A no-op task queued last on the serial executor runs only after every task queued before
		// it, so waiting on it waits on them all; get throws TimeoutException after 20 s.
		FutureTask<Void> queued = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(queued);
		queued.get(20, TimeUnit.SECONDS);
	}

	/** Stops the stand-in once the queued downloads have ended, so none meets the server as it stops. */
	static void stopAfterDownloads() throws Exception {
		awaitDownloads();
		FeedServer.stop();
	}

	/**
	 * Puts a server that answers every request with the handler, as a failing feed server would, in
	 * the stand-in's place; closing it brings the stand-in back.
	 */
	static AutoCloseable serve(HttpHandler handler) throws Exception {
		stopAfterDownloads();
		// Listens on port 80 of the loopback address, with backlog 0, which selects the system
		// default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/", handler);
		server.start();
		// Closing stops the server with no delay and restarts FeedServer, so a try-with-resources
		// block brings the normal feeds back even when the test fails.
		return () -> {
			server.stop(0);
			FeedServer.start();
		};
	}

	/** Saves a stand-in feed into a private file, as the app's downloads do. */
	static void save(String path, String name) throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		// Line breaks are stripped, so the saved file holds the feed as one line.
		String joined = FileUtils.readFileToString(new File("stubs/feeds", path), "UTF-8").replace("\n", "");
		FileUtils.writeStringToFile(new File(c.getFilesDir(), name), joined, "UTF-8");
	}

	/** The intent of the repeating alarm set for a service, checked for its period in seconds. */
	static Intent alarm(Class<?> service, long seconds) {
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		for (ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			// Matches on the service's class name and the repeat interval in milliseconds; for
			// example, 20 * 60 s must equal 1 200 000 ms.
			if (intent.getComponent().getClassName().equals(service.getName()) && alarm.getIntervalMs() == seconds * 1000)
				return intent;
		}
		fail("no alarm for " + service.getSimpleName() + " every " + seconds + " s");
		// Never reached, since fail throws AssertionError.
		return null;
	}

	/** The main screen on the stand-in's feeds, saved as the app saves them. */
	static MainActivity main() throws Exception {
		fresh();
		save("meteofactory/xml/3days.xml", "qat");
		save("meteofactory/xml/3days2.xml", "qat_2");
		save("EWSObservations.xml", "qat_3");
		// setup drives the activity through create, start and resume, so onCreate has already
		// queued the Doha screen.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The fragment shown in frame_container, once the pending transactions ran. */
	static Fragment screen(Activity main) {
		// Fragment transactions commit asynchronously; idling the main looper runs them before the
		// lookup.
		shadowOf(Looper.getMainLooper()).idle();
		return main.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	/** Picks a menu entry and returns the screen it opened. */
	static Fragment show(MainActivity main, int position) {
		main.displayView(position);
		return screen(main);
	}

	static Fragment click(Activity main, int id) {
		main.findViewById(id).performClick();
		return screen(main);
	}

	/** Presses Back on the shown screen. */
	static Fragment key(Activity main) {
		// The key goes to the fragment's root view, so only a key listener on that view sees it.
		screen(main).getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return screen(main);
	}

	static String text(Activity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	static String title(Activity main) {
		return ((TextView) main.getActionBar().getCustomView().findViewById(R.id.tv_title)).getText().toString();
	}

	/** The drawable resource an image or its background was set from, or 0. */
	static int drawable(View view) {
		// An ImageView's image wins over its background; other views, and ImageViews with no
		// image, use the background.
		Drawable d = view instanceof ImageView && ((ImageView) view).getDrawable() != null ? ((ImageView) view).getDrawable() : view.getBackground();
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	/** Taps a social icon and returns the page it opened with ACTION_VIEW. */
	static Uri open(Activity main, View icon) {
		icon.performClick();
		// Takes the started intent off the queue, so each call sees the next one; an intent that
		// is not ACTION_VIEW yields null.
		Intent view = shadowOf(main).getNextStartedActivity();
		return Intent.ACTION_VIEW.equals(view.getAction()) ? view.getData() : null;
	}

	static String read(String name) throws Exception {
		// Reads a file the app saved in its private files folder.
		return FileUtils.readFileToString(new File(RuntimeEnvironment.getApplication().getFilesDir(), name), "UTF-8");
	}
}
