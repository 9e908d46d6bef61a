/*
 * Probes a fixed forecast XML address on a background thread and reports whether the feed answered
 * as expected. doInBackground fetches the body with the Apache HttpClient and keeps its first 300
 * characters. It returns true only if they contain the marker "QMD". The constructor ignores its
 * Context, and onPostExecute does nothing with the result.
 */
package com.telrarix.weather;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

class CheckReachability extends AsyncTask<String, Void, Boolean> {
		public CheckReachability(Context c) {

		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Boolean doInBackground(String... params) {
			Log.d("jmajmajma", "sss ");
			try {
				
				
				String url="http://www.forecast-office.example/meteofactory/xml/3days.xml";
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(url);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String response = httpclient.execute(httpget, responseHandler);
				httpclient.getConnectionManager().shutdown();
				// A body shorter than 300 characters makes substring throw. The catch turns that
				// into false, the same as any network error.
				String data =response.substring(0, 300);
				boolean reached= data.contains("QMD");
				
				if(reached)
				{
					return true;
				}

			} catch (Exception e) {
				return false;
			}

			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			

		}

	}
