/*
 * Tests the feed and image services by starting them directly with Robolectric, each with an
 * intent from Feeds.alarm, after setUp has run Select once. The services keep working after the
 * start call returns. Each test therefore polls with StartApp.waitFor for the finished flags in
 * the default shared preferences and for the output files: feeds in the app's files folder, radar
 * and satellite images under /sdcard. Failure cases give Feeds.serve a reply handler and wait
 * inside the try block, so the handler is still in place while the service runs.
 */
package com.telrarix.weather;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.FeedServer;
import stubs.StartApp;

/** The background services, started from the alarms Select sets. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	Context app;
	SharedPreferences sp;

	@Before
	public void setUp() throws Exception {
		Feeds.fresh();
		app = RuntimeEnvironment.getApplication();
		sp = PreferenceManager.getDefaultSharedPreferences(app);
		// a later launch, so Select downloads nothing itself
		sp.edit().putBoolean("FirstTime_new", false).putLong("lastone", System.currentTimeMillis()).commit();
		// setup() takes Select through create, start and resume, so whatever it schedules is done
		// before a test starts a service by hand.
		Robolectric.buildActivity(Select.class).setup();
	}

	@Test
	public void feedServiceDownloadsTheThreeFeedsOneDownloadAtATime() throws Exception {
		// One intent is reused for all three starts below, so only the start id and the service's
		// state change between them.
		Intent alarm = Feeds.alarm(XML_Service.class, 3 * 60 * 60);
		Robolectric.buildService(XML_Service.class, alarm).create().startCommand(0, 1);
		StartApp.waitFor(() -> sp.getBoolean("isXMLSERFinished", false) && new File(app.getFilesDir(), "qat_2").exists());
		assertTrue(Feeds.read("qat_3").contains("<date>202612160900</date>"));
		assertTrue(Feeds.read("qat").contains("<title>Tide</title>"));
		assertTrue(Feeds.read("qat_2").contains("<parameter id=\"wd\""));

		// while a download runs, another start downloads nothing
		for (String name : app.fileList())
			new File(app.getFilesDir(), name).delete();
		sp.edit().putBoolean("isXMLSERFinished", false).commit();
		Robolectric.buildService(XML_Service.class, alarm).create().startCommand(0, 2);
		// This uses a fixed sleep rather than waitFor because the expected result is that nothing
		// appears, and polling could only confirm that by timing out.
		Thread.sleep(1000);
		assertFalse(new File(app.getFilesDir(), "qat_3").exists());
		// The default is true, so this fails unless the key exists and reads false.
		assertFalse(sp.getBoolean("isXMLSERFinished", true));

		// a flag left false by a process killed mid-download does not stop a new process's start
		XML_Service.started = false;
		// Static fields start over in a new process, so clearing XML_Service.started imitates one
		// while the preference flag set above still reads false.
		Robolectric.buildService(XML_Service.class, alarm).create().startCommand(0, 3);
		StartApp.waitFor(() -> sp.getBoolean("isXMLSERFinished", false) && new File(app.getFilesDir(), "qat_2").exists());
	}

	@Test
	public void feedServiceKeepsTheSavedFeedsWhenADownloadBreaksOff() throws Exception {
		Feeds.save("meteofactory/xml/3days.xml", "qat");
		// the connection drops mid-body: a chunked reply that never ends
		try (AutoCloseable broken = Feeds.serve(exchange -> {
			// With com.sun.net.httpserver a length of 0 means a chunked body, so throwing after
			// one write leaves the body without its last chunk.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write("<weather>".getBytes());
			exchange.getResponseBody().flush();
			throw new IOException("connection dropped");
		})) {
			Robolectric.buildService(XML_Service.class, Feeds.alarm(XML_Service.class, 3 * 60 * 60)).create().startCommand(0, 1);
			StartApp.waitFor(() -> sp.getBoolean("isXMLSERFinished", false));
		}
		assertTrue(Feeds.read("qat").contains("QMD"));
	}

	@Test
	public void imageServiceReplacesTheCachedRadarFrameAndSavesTheSatelliteImage() throws Exception {
		File old = new File("/sdcard/.qatar/radar_old.png");
		FileUtils.writeStringToFile(old, "old", "UTF-8");
		Intent alarm = Feeds.alarm(Images_service.class, 20 * 60);
		Robolectric.buildService(Images_service.class, alarm).create().startCommand(0, 1);

		File satellite = new File("/sdcard/.qatar_satalite/satalite.png");
		File newest = new File("/sdcard/.qatar/radar_202612161000.png");
		// File.length() is 0 for a missing file, so this waits for both images to exist and hold
		// data.
		StartApp.waitFor(() -> satellite.length() > 0 && newest.length() > 0 && sp.getBoolean("isImageServiceFinished", false));
		assertFalse(old.exists());
		// The 0900 frame must be absent while the 1000 one exists, so only the newest frame is
		// left.
		assertFalse(new File("/sdcard/.qatar/radar_202612160900.png").exists());
	}

	@Test
	public void imageServiceKeepsTheCacheWhenTheListingFails() throws Exception {
		File cached = new File("/sdcard/.qatar/radar_202612160900.png");
		FileUtils.writeStringToFile(cached, "cached", "UTF-8");
		sp.edit().putBoolean("isImageServiceFinished", false).commit();
		Feeds.stopAfterDownloads();
		try {
			Robolectric.buildService(Images_service.class, Feeds.alarm(Images_service.class, 20 * 60)).create().startCommand(0, 1);
			StartApp.waitFor(() -> sp.getBoolean("isImageServiceFinished", false));
		} finally {
			// Restarting in finally leaves FeedServer running for later tests even when the wait
			// times out.
			FeedServer.start();
		}
		assertTrue(cached.exists());
		// With a default of true, this passes only if the service wrote false for the failed
		// listing.
		assertFalse(sp.getBoolean("isConnected", true));
		assertFalse(new File("/sdcard/.qatar_satalite/satalite.png").exists());

		// a listing answered with an error status after an earlier good fetch keeps the cache too
		sp.edit().putBoolean("isConnected", true).putBoolean("isImageServiceFinished", false).commit();
		// The preference edit just above models the earlier good fetch, and this handler then
		// answers every request with 503 and no body.
		try (AutoCloseable failing = Feeds.serve(exchange -> {
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
		})) {
			Robolectric.buildService(Images_service.class, Feeds.alarm(Images_service.class, 20 * 60)).create().startCommand(0, 2);
			StartApp.waitFor(() -> sp.getBoolean("isImageServiceFinished", false));
		}
		assertTrue(cached.exists());
	}

	@Test
	public void imageServiceStillSavesTheSatelliteImageWhenTheListingIsEmpty() throws Exception {
		byte[] png = FileUtils.readFileToByteArray(new File("stubs/feeds/Satellite_images/SattliteImages.png"));
		File satellite = new File("/sdcard/.qatar_satalite/satalite.png");
		try (AutoCloseable empty = Feeds.serve(exchange -> {
			// Paths ending in .png get the real image, and every other request, the listing
			// included, gets a page with no links.
			byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? png : "<html><body></body></html>".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		})) {
			Robolectric.buildService(Images_service.class, Feeds.alarm(Images_service.class, 20 * 60)).create().startCommand(0, 1);
			StartApp.waitFor(() -> satellite.length() > 0);
		}
	}
}
