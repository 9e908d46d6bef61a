package com.telrarix.weather;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import stubs.FeedServer;

/** Test helpers: the feed stand-in, the app's cache folders and the wait for background work. */
class Feeds {
	static final String[] FOLDERS = { "/sdcard/.qatar", "/sdcard/.qatar_satalite", "/sdcard/.qatar_tide" };

	/** Starts the stand-in and empties the folders the app caches into. */
	static void fresh() throws Exception {
		FeedServer.start();
		for (String folder : FOLDERS)
			FileUtils.deleteDirectory(new File(folder));
	}

	/** Saves a stand-in feed into a private file, as the app's downloads do. */
	static void save(String path, String name) throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		String joined = FileUtils.readFileToString(new File("stubs/feeds", path), "UTF-8").replace("\n", "");
		FileUtils.writeStringToFile(new File(c.getFilesDir(), name), joined, "UTF-8");
	}

	/** The intent of the repeating alarm set for a service, checked for its period in seconds. */
	static Intent alarm(Class<?> service, long seconds) {
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		for (ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			if (intent.getComponent().getClassName().equals(service.getName()) && alarm.getIntervalMs() == seconds * 1000)
				return intent;
		}
		fail("no alarm for " + service.getSimpleName() + " every " + seconds + " s");
		return null;
	}

	static String read(String name) throws Exception {
		return FileUtils.readFileToString(new File(RuntimeEnvironment.getApplication().getFilesDir(), name), "UTF-8");
	}
}
