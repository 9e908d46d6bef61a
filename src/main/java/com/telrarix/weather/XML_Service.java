package com.telrarix.weather;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class XML_Service extends Service {
	static String FILENAME_old="qat";
	static String FILENAME_forecast="qat_2";
	static String FILENAME_observations="qat_3";
	SharedPreferences sp;
	SharedPreferences.Editor spedit;
	// False in a new process, so a flag left false by a process killed mid-download is not obeyed.
	static boolean started;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		sp =  PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		spedit=sp.edit();
		 FILENAME_old="qat";
		 FILENAME_forecast="qat_2";
		 FILENAME_observations="qat_3";
		 if(checkConn(getApplicationContext()))
		 {
			 try{
				 // "isXMLSERFinished" keeps a second download from starting while one runs in this
				 // process. It defaults to true so the first start proceeds.
				 if(sp.getBoolean("isXMLSERFinished", true) || !started){
					 started=true;
					 spedit.putBoolean("isXMLSERFinished", false).commit();
		         new ParseTask(getBaseContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://www.qmet.com.qa/QatarObservations.xml",FILENAME_observations,"http://www.qmet.com.qa/meteofactory/xml/3days.xml",FILENAME_old ,"http://www.qmet.com.qa/meteofactory/xml/3days2.xml",FILENAME_forecast);
					 
				 }
		 	}catch(Exception e)
			 	{
			 		e.printStackTrace();
			 	}
			 catch(Throwable e)
			 	{
			 		e.printStackTrace();
			 	}
		 		}
		// The service stops at once; the AsyncTask is not tied to its lifecycle.
		stopSelf();
		
		return Service.START_STICKY;
	}

		 public  boolean checkConn(Context ctx) {

				boolean conn = false;
			    ConnectivityManager conMgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

			    if(conMgr.getActiveNetworkInfo() != null) {

			        if (conMgr.getActiveNetworkInfo().isConnected()) {
			            conn = true;
			        } else if(!conMgr.getActiveNetworkInfo().isConnected()) 
			            conn = false;
			    }
			    return conn;
				
			}
		 private class ParseTask extends AsyncTask<String, Void, String> 
			{


				Context context;
				public ParseTask(Context c) {
					context=c;
					
				}
				@Override
					protected void onPreExecute() {	
						
					}
					
				// params holds (url, file name) pairs; each url is downloaded into its file
				@Override
					protected String doInBackground(String... params) {
					Log.d("jmajmajma", "Called in "+ " fucken!");
					HttpURLConnection httpConnection = null;
					InputStream is = null;
					// params holds three fixed (url, file name) pairs, read as indices 0 to 5.
					for(int i=0;i<6;i=i+2)
					{
						try {
							
						    URL url = new URL(params[i]);
						    httpConnection = (HttpURLConnection) url.openConnection();
						    httpConnection.setRequestMethod("GET");
						    httpConnection.setConnectTimeout(10000);
						    httpConnection.setReadTimeout(10000);
						    httpConnection.connect();

						    // On any other status the previously saved file is left as it was,
						    // because openFileOutput is reached only on 200 with the body read.
						    if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						        is = httpConnection.getInputStream();
						        BufferedReader r = new BufferedReader(new InputStreamReader(is,"UTF-8"));
						        // readLine drops line breaks, so the saved file is the body joined
						        // into one line.
						        String x = r.readLine();
						        String total = "";
						        while (x != null) {
						            total += x;
						            x = r.readLine();
						        }
						        // Opened only once the body was read, so a failed read keeps the saved
						        // file. getBytes uses the default charset, which is UTF-8 on Android
						        // and matches the parser's setInput encoding.
						    	FileOutputStream fos = openFileOutput(params[i+1], MODE_PRIVATE);
						        fos.write(total.getBytes());
						        Log.d("mmm", total);
						        fos.close();
						        r.close();
						    }
						} catch (Exception e) {
							// A failing pair clears the flag, but the loop still goes on to the
							// next pair.
							spedit.putBoolean("isXMLSERFinished", true).commit();
						    e.printStackTrace();
						} finally {
						    try { if (is != null) is.close(); } catch (IOException e) {
						    	e.printStackTrace();
						    }
						    if (httpConnection != null)
							{
							     httpConnection.disconnect();
							     httpConnection=null;
							}
							
						}
					}
						spedit.putBoolean("isXMLSERFinished", true).commit();
						return null;
						}
					
					
					@Override
					protected void onPostExecute(String result) 
					{
						
					}
				}	
}
