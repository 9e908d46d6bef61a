/*
 * Constructing this object starts a background copy of three .xls files from fixed web addresses
 * into a folder on external storage. Commons IO FileUtils.copyURLToFile does each copy in turn. It
 * creates missing parent folders and overwrites any existing file.
 */
package com.telrarix.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.io.FileUtils;

public class DownloadFile {

	SharedPreferences sp;
	Editor spedit;

	public DownloadFile(Context c) {

		// The task starts as soon as the constructor runs. doInBackground ignores the ""
		// parameter.
		new Download(c).execute("");

	}

	private class Download extends AsyncTask<String, Void, Boolean> {
		Context c;

		public Download(Context c) {
			this.c = c;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Boolean doInBackground(String... params) {

			try {
			    // All three copies share one try block, so an IOException on one file skips the
			    // copies after it. The task returns false whatever the outcome.
			    FileUtils.copyURLToFile(
			      new URL("http://forecast-office.example/METEOFACTORY/xls/Al-Alyah.xls"),
			      new File("/sdcard/.qatar_tide/Al-Alyah.xls"));
			    FileUtils.copyURLToFile(
			      new URL("http://forecast-office.example/METEOFACTORY/xls/HalulIsland.xls"),
			      new File("/sdcard/.qatar_tide/HalulIsland.xls"));
			    FileUtils.copyURLToFile(
					      new URL("http://forecast-office.example/METEOFACTORY/xls/Shiraouh.xls"),
					      new File("/sdcard/.qatar_tide/Shiraouh.xls"));
			} catch (MalformedURLException e) {
			} catch (IOException e) {
			}

			
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {

		}

	}
}
