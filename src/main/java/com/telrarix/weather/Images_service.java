/*
 * Refreshes the weather images stored on the device when a network is active. It reads a remote
 * listing of radar image names, saves the newest radar image in one folder and a satellite image
 * in another. onHandleIntent runs on the service's worker thread and blocks on the listing task
 * with get(), then starts the two download tasks without waiting for them. The preference
 * isImageServiceFinished is set false at the start and set true by the satellite task or by a
 * caught error. The listing task writes isConnected before the radar folder is cleared, and it
 * shares the httpConnection field with getURLS, which disconnects it.
 */
package com.telrarix.weather;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.apache.commons.io.FileUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Images_service extends IntentService {
	
	/**
	 * Set by GetTopImagesNames; getURLS disconnects and clears it, and the task disconnects it
	 * itself when no list is parsed.
	 */
	HttpURLConnection httpConnection;
	ArrayList<String> images;
	/**
	 * Counts how many names from the end of the listing are downloaded; with 1, only the last
	 * entry is fetched.
	 */
	final int IMG_NUM = 1;
	SharedPreferences sp;
	SharedPreferences.Editor spedit;
	
	public Images_service() {
		super("Images_service");
	}

	

	@Override
	protected void onHandleIntent(Intent intent) {
		   // These fields must be set before any task starts, because all three tasks write
		   // through spedit.
		   sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		   spedit = sp.edit();
		  try {
			  if(checkConn(this)){
		    try {
		    	// Marks a refresh in progress; the satellite task or a catch block sets it back to
		    	// true.
		    	spedit.putBoolean("isImageServiceFinished",false).commit();
				File f = new File("/sdcard/.qatar");
				GetTopImagesNames get = new GetTopImagesNames(this.getBaseContext());
				Log.d("jmaj_before call","jma");
				// get() blocks this worker thread until the listing task ends; if it returns null,
				// images.size() below throws and the generic catch marks the service finished.
				images = get.execute( "http://weather.example/Satellite_images/Raddar/").get();
				Log.d("jmaj_before","jma");
				// The listing task has just written isConnected, so old radar images are removed
				// only when the listing request got a 200 reply.
				if (f.exists()&&sp.getBoolean("isConnected",true)) {
					FileUtils.cleanDirectory(f);
				}
				if (!f.exists()) {
					f.mkdir();
				}

				// Walks backward from the last name; with 5 names and IMG_NUM 1, only index 4 is
				// downloaded, and the i >= 0 test keeps an empty list from running the loop.
				for (int i = images.size() - 1; i >= images.size() - IMG_NUM && i >= 0; i--) {
					DownloadImage downLoadImage = new DownloadImage(
							getBaseContext());
					// Each download runs on its own AsyncTask and is not awaited.
					downLoadImage.execute(images.get(i));
				}
				Log.d("jmaj_after","jma");
				File file = new File("/sdcard/.qatar_satalite");
				if (!file.exists()) {
					file.mkdir();
				}
				// The satellite download starts last, and on the success path its completion is
				// what marks the service finished.
				new DownloadImage_sata(this.getBaseContext()).execute(
						"http://weather.example/Satellite_images/SattliteImages.png");
			} catch (InterruptedException e) {
				e.printStackTrace();
				// Each catch reports the refresh as finished so the flag does not stay false.
				spedit.putBoolean("isImageServiceFinished",true).commit();
				
			} catch (ExecutionException e) {
				e.printStackTrace();
				spedit.putBoolean("isImageServiceFinished",true).commit();
			} catch (Exception e) { 
				e.printStackTrace();
				spedit.putBoolean("isImageServiceFinished",true).commit();
				
			} 
			  }
		  } catch (Exception e) {
			  e.printStackTrace();
		  }
	}

	// Collects the text of every <A> element of the listing page; always returns the list, even on failure.
	public ArrayList<String> getURLS(InputStream fis) {
		ArrayList<String> lst = new ArrayList<String>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser pullParser = factory.newPullParser();
			pullParser.setInput(fis, "UTF-8");
			int eventType = pullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// Only elements named exactly A are collected; nextText() moves the parser to the
				// element's end tag and returns its text.
				if (eventType == XmlPullParser.START_TAG) {
					if (pullParser.getName().equals("A")) {
						lst.add(pullParser.nextText());
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					// Parsing stops at the closing body tag, so anything after it is ignored.
					if (pullParser.getName().equals("body")) {
						break;
					}
				}
				eventType = pullParser.next();
			}		
			fis.close();
		} catch (IOException e) {
			
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}finally{
				// Runs on every path, closing the stream and releasing the connection that
				// GetTopImagesNames opened.
				try {
					fis.close();
					if(httpConnection != null)
					{
						httpConnection.disconnect();
						httpConnection = null;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				return lst;
				}
	}

	/**
	 * Downloads the one satellite image with Picasso's blocking get() and writes it as
	 * satalite.png, replacing the previous copy.
	 */
	private class DownloadImage_sata extends AsyncTask<String, Void, Boolean> {
		public DownloadImage_sata(Context c) {
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(String... url) {
			
			try {
				Bitmap bit = Picasso.with(getApplicationContext()).load(url[0]).get();
				OutputStream out = new FileOutputStream(
						"/sdcard/.qatar_satalite/satalite" + ".png");
				bit.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			
			} catch (IOException e) {
				e.printStackTrace();
			} 
			finally{
				// Marks the service finished whether the save worked or threw an IOException;
				// onPostExecute then sets the same flag again on the main thread.
				spedit.putBoolean("isImageServiceFinished",true).commit();
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			spedit.putBoolean("isImageServiceFinished",true).commit();
		}
	}

	/**
	 * Downloads one radar image, named relative to the radar listing address, into the radar
	 * folder under the same name.
	 */
	private class DownloadImage extends AsyncTask<String, Void, Boolean> {

		public DownloadImage(Context c) {
		}

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected Boolean doInBackground(String... img_url) {
			try {
				// The target path is checked before any network access, so a rejected name costs
				// no download.
				File target = resolveImageFile(img_url[0]);
				Bitmap bit = Picasso
						.with(getApplicationContext())
						.load("http://weather.example/Satellite_images/Raddar/"
								+ img_url[0]).get();
				OutputStream out = new FileOutputStream(target);
				bit.compress(Bitmap.CompressFormat.PNG, 100, out);// save
																	// pictures
																	// on SD card
				out.close();

			} catch (IOException ex) {
				ex.printStackTrace();
				// A failure here marks the service finished; on success the flag is left to the
				// satellite task.
				spedit.putBoolean("isImageServiceFinished",true).commit();
			}
		
			return false;
		}

		/**
		 * Places a listing name inside the radar folder and compares canonical paths; for example
		 * "../x.png" resolves outside /sdcard/.qatar and is rejected with an IOException.
		 */
		private File resolveImageFile(String name) throws IOException {
			File dir = new File("/sdcard/.qatar");
			File target = new File(dir, name);
			// The trailing separator stops a sibling such as /sdcard/.qatarX from passing the
			// prefix test.
			String dirPath = dir.getCanonicalPath() + File.separator;
			if (!target.getCanonicalPath().startsWith(dirPath)) {
				throw new IOException("Image name outside image folder: " + name);
			}
			return target;
		}

		@Override
		protected void onPostExecute(Boolean result) {
		
		}
	}

	/**
	 * Fetches the listing page into the shared httpConnection field and records isConnected. A
	 * non-200 reply or an error records false and returns null.
	 */
	private class GetTopImagesNames extends
			AsyncTask<String, Void, ArrayList<String>> {

		public GetTopImagesNames(Context c) {
		}

		@Override
		protected void onPreExecute() {
			Log.d("On pre","jma");
		}

		@Override
		protected ArrayList<String> doInBackground(String... base_url) {
			Log.d("bg bef","jma");
			// Clears any connection left from an earlier run before a new one is opened.
			httpConnection = null;
			Log.d("bg aft","jma");
			
			try {
				Log.d("jmaj read from url","jma");
		        URL url = new URL(base_url[0]);  
				httpConnection = (HttpURLConnection) url.openConnection();
				httpConnection.setRequestMethod("GET");
				// Both timeouts are 10*1000 = 10000 ms.
				httpConnection.setConnectTimeout(10*1000);
		        httpConnection.setReadTimeout(10*1000);
		       
				Log.d("before conn","jma");
				httpConnection.connect();
				Log.d("after conn","jma");

				if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					Log.d("Resp ok","jma");
					InputStream is = httpConnection.getInputStream();
					// isConnected is committed before parsing, so it records the HTTP reply and
					// not whether parsing worked.
					spedit.putBoolean("isConnected",true).commit();
					return getURLsFromString(is);
				}
				spedit.putBoolean("isConnected",false).commit();
			} catch (Exception e) {
				spedit.putBoolean("isConnected",false).commit();
			}
			// Reached only when no list was returned; on success getURLS has already disconnected.
			if (httpConnection != null)
				httpConnection.disconnect();
							return null;
		}

		private ArrayList<String> getURLsFromString(InputStream fis) {
			Log.d("jmaj call geturls","jma");
				return getURLS(fis);
			
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
		

		}
	}

	/**
	 * Returns true only when an active network exists and reports itself connected, and false in
	 * every other case.
	 */
	public boolean checkConn(Context ctx) {
		boolean isConnected = false;
		ConnectivityManager conMgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conMgr.getActiveNetworkInfo() != null
						&& conMgr.getActiveNetworkInfo().isConnected()) {
					isConnected = true;
					
				} else if (conMgr.getActiveNetworkInfo() == null
						|| conMgr.getActiveNetworkInfo().isConnected() == false){

				}
				return isConnected;
	}
}
