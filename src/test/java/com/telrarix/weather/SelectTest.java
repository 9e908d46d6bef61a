/*
 * Launches the Select activity against FeedServer and checks first and later launches through the
 * preferences and files they leave. FirstTime_new marks whether the first-launch download has
 * succeeded, lastone holds the time of the last feed download in ms, and update holds the time the
 * workbooks were fetched. A first launch downloads the three feeds and three tide workbooks and
 * then starts Hint. A later launch starts MainActivity and downloads again only when lastone is
 * more than 20 minutes old.
 */
package com.telrarix.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.FeedServer;
import stubs.StartApp;

/** The launcher's first and later launches. */
@RunWith(RobolectricTestRunner.class)
public class SelectTest {
	Context app;
	SharedPreferences sp;

	@Before
	public void setUp() throws Exception {
		// Starts FeedServer and clears the cache folders; Robolectric gives each test new
		// preferences.
		Feeds.fresh();
		app = RuntimeEnvironment.getApplication();
		sp = PreferenceManager.getDefaultSharedPreferences(app);
	}

	static String next(Select select) {
		// Takes the started intent off the queue, so a second call sees the next start or null.
		return shadowOf(select).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstLaunchSavesTheFeedsAndWorkbooksThenOpensHint() throws Exception {
		Select select = Robolectric.buildActivity(Select.class).setup().get();
		// The downloads finish in the background, so the test polls until Select has started its
		// next activity.
		StartApp.waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);

		assertEquals(Hint.class.getName(), next(select));
		assertTrue(Feeds.read("qat").contains("<title>Abusamra Forecast</title>"));
		assertTrue(Feeds.read("qat_2").contains("<area id=\"5\""));
		assertTrue(Feeds.read("qat_3").contains("<date>202612160600</date>"));
		for (String xls : new String[] { "Al-Alyah.xls", "HalulIsland.xls", "Shiraouh.xls" })
			assertTrue(xls, new File("/sdcard/.qatar_tide/" + xls).length() > 0);
		// The update progress bar is hidden once the downloads end.
		assertEquals(View.GONE, select.findViewById(R.id.pb_update).getVisibility());
		assertFalse(sp.getBoolean("FirstTime_new", true));
		// Fails unless an alarm repeats Images_service every 1200 s.
		Feeds.alarm(Images_service.class, 20 * 60);
	}

	@Test
	public void firstLaunchWithoutNetworkAlertsAndOkFinishes() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network reads as no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		Select select = Robolectric.buildActivity(Select.class).setup().get();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StartApp.waitFor(select::isFinishing);
		assertFalse(new File(app.getFilesDir(), "qat").exists());
		// The flag stays true, so the next launch tries the first-launch download again.
		assertTrue(sp.getBoolean("FirstTime_new", true));
	}

	@Test
	public void firstLaunchWithTheFeedUnreachableToastsAndFinishes() throws Exception {
		// Waits for queued work, then stops FeedServer so every download fails.
		Feeds.stopAfterDownloads();
		try {
			Select select = Robolectric.buildActivity(Select.class).setup().get();
			assertNotNull(ShadowToast.getLatestToast());
			assertTrue(select.isFinishing());
			assertFalse(new File(app.getFilesDir(), "qat").exists());
			assertFalse(new File("/sdcard/.qatar_tide/Al-Alyah.xls").exists());
		} finally {
			// Restarted even when an assertion fails, because later tests need the server.
			FeedServer.start();
		}
	}

	@Test
	public void laterLaunchOpensTheMainScreenAndRefreshesStaleFeeds() throws Exception {
		// 21 minutes since the last download is past the 20-minute limit, so the feeds are
		// refreshed.
		sp.edit().putBoolean("FirstTime_new", false).putLong("lastone", System.currentTimeMillis() - 21 * 60 * 1000).commit();
		Select select = Robolectric.buildActivity(Select.class).setup().get();
		Feeds.awaitDownloads();
		StartApp.waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), next(select));
		// opened once, when the download ended
		assertNull(shadowOf(select).getNextStartedActivity());
		// qat was never saved in this test, so finding this text shows it was downloaded.
		assertTrue(Feeds.read("qat").contains("QMD"));
		// lastone was moved to about the current time.
		assertTrue(System.currentTimeMillis() - sp.getLong("lastone", 0) < 60 * 1000);
	}

	@Test
	public void laterLaunchWithinTwentyMinutesKeepsTheFeeds() throws Exception {
		// 19 minutes is inside the limit, so no feed download happens.
		long lastone = System.currentTimeMillis() - 19 * 60 * 1000;
		// the workbooks were fetched a day ago, well within their 90 days
		long update = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
		sp.edit().putBoolean("FirstTime_new", false).putLong("lastone", lastone).putLong("update", update).commit();
		Select select = Robolectric.buildActivity(Select.class).setup().get();
		assertEquals(MainActivity.class.getName(), next(select));
		assertEquals(lastone, sp.getLong("lastone", 0));
		assertFalse(new File(app.getFilesDir(), "qat").exists());
		assertEquals(update, sp.getLong("update", 0));
		Feeds.awaitDownloads();
		// The wait lets any queued download finish before the check that no workbook was fetched.
		assertFalse(new File("/sdcard/.qatar_tide/Al-Alyah.xls").exists());
	}
}
