/*
 * Launch screen that schedules repeating background work and decides where the user goes next.
 * onCreate sets alarms for Images_service and XML_Service and may start DownloadFile. Depending on
 * the preference flag FirstTime_new and the time stored under lastone, it runs ParseTask to fetch
 * three XML feeds into private files. ParseTask's onPostExecute clears FirstTime_new and opens
 * Hint after the first fetch, or opens MainActivity on later runs. onCreate and ParseTask share
 * the preferences sp and the editor spedit.
 */
package com.telrarix.weather;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

@SuppressLint("DefaultLocale")
public class Select extends Activity
{
	ProgressBar pb;
	TextView tv_update_title;
	SharedPreferences.Editor spedit;
	SharedPreferences sp;
	Boolean first=true;
	Bundle b;
	String FILENAME_old ="qat";
	String FILENAME_forecast="qat_2";
	String FILENAME_observations="qat_3";
	/**
	 * 20*60 = 1200 seconds; multiplied by 1000 below, this gives an alarm interval of 1,200,000
	 * ms.
	 */
	final int RADAR_SERV_SECONDS=20*60;
	final int XML_SERV_SECONDS=3*60*60;
	/**
	 * Minimum gap in seconds since lastone before a launch refreshes the feeds: 1200 s, compared
	 * below as 1,200,000 ms.
	 */
	final int TIME_TO_UPDATE=20*60;
	/**
	 * Already in milliseconds: 90 days is 7,776,000,000 ms, which is above the int maximum of
	 * about 2.1e9, so the 90L keeps the product in long.
	 */
	final long XLS_PERIOD=90L*24*60*60*1000;
	Typeface tf;
	FileInputStream fos1;
	int city_name;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		try
		{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.select_activity);
	       
	    
		sp=PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		
		spedit=sp.edit();
		// This is staged on the shared editor and written by whichever later spedit.commit() runs.
		spedit.putBoolean("FirstTime", true);
	    
       
        try
        {
    	// If the image folder exists but does not hold exactly five entries, the flag is set so
    	// the image alarm below is scheduled. Any failure while reading the folder is caught and
    	// ignored.
    	File f=new File("/sdcard/.qatar/");
    	if(f.exists())
    	{
    		if(f.list().length!=5)
    			spedit.putBoolean("isImageServiceFinished", true).commit();
    	}
        }
        catch(Throwable t){t.printStackTrace();}
        Calendar c = Calendar.getInstance();

        // The flag defaults to true when it was never stored, so the image alarm needs only a
        // connection on a fresh install.
        if(sp.getBoolean("isImageServiceFinished", true)  && checkConn(getBaseContext()) )
        {
	    //start img thumbs service
	    Log.d("ssss", "Yes");
        c.set(Calendar.SECOND, 0);
    	Intent myIntent = new Intent(getBaseContext(), Images_service.class);
		// The alarm is keyed by this intent and request code 0, so setRepeating replaces an
		// existing alarm for the same service instead of adding another one.
		PendingIntent pendingIntent = PendingIntent.getService(getBaseContext(), 0, myIntent,0);
		AlarmManager alarmManager = (AlarmManager)getBaseContext().getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(
				AlarmManager.RTC_WAKEUP, 
				c.getTimeInMillis(), 
				RADAR_SERV_SECONDS*1000, 
				pendingIntent
				);
        }
        // The feeds are refreshed in the background every XML_SERV_SECONDS, 3*60*60*1000 ms.
        PendingIntent xmlPendingIntent = PendingIntent.getService(getBaseContext(), 0, new Intent(getBaseContext(), XML_Service.class), 0);
        ((AlarmManager)getBaseContext().getSystemService(Context.ALARM_SERVICE)).setRepeating(
				AlarmManager.RTC_WAKEUP,
				c.getTimeInMillis(),
				XML_SERV_SECONDS*1000,
				xmlPendingIntent
				);
		// On first run, update is stamped now, so the 90-day check in the else branch measures
		// from this launch.
		if(sp.getBoolean("FirstTime_new", true))
		{
			new DownloadFile(getBaseContext());
	        spedit.putLong("update", System.currentTimeMillis()).commit();
	        Log.d("First time new", "Downloaded!");
		}
		else
		{
			// Example: if update was stored 91 days ago, the difference is about 7.86e9 ms, which
			// is above XLS_PERIOD, so the file is downloaded again. A missing key defaults to now
			// and gives 0.
			if(System.currentTimeMillis()-sp.getLong("update", System.currentTimeMillis())>XLS_PERIOD)
		    {
				new DownloadFile(getBaseContext());
				spedit.putLong("update", System.currentTimeMillis()).commit();
				Log.d("jma", "Downloaded!");
				Log.d("period ", (System.currentTimeMillis()-sp.getLong("update", System.currentTimeMillis()))+"");
		    }	
		}
		
        // This records whether a timed ParseTask started here, so that the final branch does not
        // open MainActivity a second time.
        boolean refreshing=false;
        // The timed refresh runs only after first-run setup. It needs a connection and more than
        // 1,200,000 ms since lastone. A missing lastone defaults to now, which gives 0 and no
        // refresh.
        if ( checkConn(Select.this) && System.currentTimeMillis()-sp.getLong("lastone", System.currentTimeMillis())>TIME_TO_UPDATE*1000 && !sp.getBoolean("FirstTime_new", true))
        {
	    refreshing=true;
	    // Arguments are (url, file) pairs: observations first, then the two forecast feeds.
	    // onPreExecute runs during this call, before pb and tv_update_title are bound below. It
	    // touches no views here because FirstTime_new is false on this path.
	    new ParseTask(Select.this).execute("http://www.qmet.com.qa/EWSObservations.xml",FILENAME_observations,"http://www.qmet.com.qa/meteofactory/xml/3days.xml",FILENAME_old,"http://www.qmet.com.qa/meteofactory/xml/3days2.xml",FILENAME_forecast);
	      // lastone is stamped when the task starts, not when it finishes.
	      spedit.putLong("lastone", System.currentTimeMillis()).commit();
        }  
		
		 tf=Typeface.createFromAsset(this.getAssets(), "fonts/JF.ttf");
			 tv_update_title=(TextView)findViewById(R.id.tv_update_title);
			 tv_update_title.setTypeface(tf);
			 pb=(ProgressBar)findViewById(R.id.pb_update);
			 // The progress bar stays hidden until a first-run ParseTask shows it.
			 pb.setVisibility(View.GONE);
		if(checkConn(this) && sp.getBoolean("FirstTime_new", true))
		{
			CheckReachability ch=new CheckReachability(this);
			
		   try 
		   {
			// get() blocks the UI thread until CheckReachability finishes, then unboxes its
			// Boolean result.
			if((ch.execute("").get()).booleanValue())
			{
				
				spedit.putLong("lastone", System.currentTimeMillis()).commit();
				new ParseTask(Select.this).execute("http://www.qmet.com.qa/EWSObservations.xml",FILENAME_observations,"http://www.qmet.com.qa/meteofactory/xml/3days.xml",FILENAME_old,"http://www.qmet.com.qa/meteofactory/xml/3days2.xml",FILENAME_forecast);
				
			}
			else
			{
				// The message is shown and the activity closes. FirstTime_new stays true, so the
				// next launch tries first-run setup again.
				Toast.makeText(this, "\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd", Toast.LENGTH_LONG).show();
				finish();
			}
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		} 
		catch (ExecutionException e) 
		{
			e.printStackTrace();
		}
		catch(Throwable q){throw q;}
		
	}
		
		else if(sp.getBoolean("FirstTime_new", true))
		{
			// This is a first run with no connection. The dialog's OK button closes the activity
			// and FirstTime_new stays true.
			AlertDialog.Builder alert=new AlertDialog.Builder(Select.this);
			alert.setMessage("\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd \u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd\u00ef\u061f\u00bd");
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() 
			{
				

				@Override
				public void onClick(DialogInterface dialog, int whichButton)
				{
					Select.this.finish();
				}
			});
			alert.show();
		}
		else
		{
			// This runs on every launch after first-run setup. When the timed refresh above was
			// started, its task opens the main screen once the feeds are saved.
			tv_update_title.setText(getCurrentDate());
			Intent in=new Intent(getBaseContext(),MainActivity.class);
			if(!refreshing)
		    startActivity(in);
		}
		}
		catch(Throwable c)
		{
			c.printStackTrace();
		}
	}
	
	
	/**
	 * Returns true only when there is an active network and it reports itself connected. A null
	 * network or a disconnected one gives false.
	 */
	public boolean checkConn(Context ctx)
	{
		ConnectivityManager conMgr =  (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected())
		{
		   return true;
		}
		else if( conMgr.getActiveNetworkInfo() == null || conMgr.getActiveNetworkInfo().isConnected() == false )
		{
		       return false;
		}
		else
		return false;
	}
	
	
	/**
	 * Downloads each (url, file) pair into app-private storage on a background thread, then moves
	 * on to the next screen from the UI thread.
	 */
	private class ParseTask extends AsyncTask<String, Void, String> 
	{ 

		Context context;
		
		 public ParseTask(Context c)
		 {
			 context=c;
		 }
		@Override
		protected void onPreExecute()
		{
			// The progress views are shown only during first-run setup.
			if(sp.getBoolean("FirstTime_new", true))
			{
				pb.setVisibility(View.VISIBLE);
				tv_update_title.setVisibility(View.VISIBLE);
			}
		}
		
		@Override
		protected String doInBackground(String... params)
		{
			// params holds three (url, file name) pairs
			for (int i=0;i<6;i+=2)
			{
				HttpURLConnection httpConnection = null;
				InputStream is = null;
				try
				{
					URL url= new URL(params[i]);
					httpConnection = (HttpURLConnection)url.openConnection();
					httpConnection.setRequestMethod("GET");
					httpConnection.setConnectTimeout(10000);
					httpConnection.setReadTimeout(10000);
	                httpConnection.connect();
	                // Only a 200 response is saved. Any other code leaves the earlier file as it
	                // was.
	                if(httpConnection.getResponseCode()==HttpURLConnection.HTTP_OK)
	                {
						is=httpConnection.getInputStream();
						// readLine drops line breaks and the lines are joined directly, so the
						// saved file holds the body as a single line.
						BufferedReader r=new BufferedReader(new InputStreamReader(is, "UTF-8"));
						String x=r.readLine();
						String total="";
						while(x!=null)
						{
							total+=x;
							x=r.readLine();
						}
						// Opening the file truncates it, so it is opened only once the whole body
						// was read; a read failure leaves the saved file as it was.
						FileOutputStream fos=openFileOutput(params
								[i+1], Context.MODE_PRIVATE);
						fos.write(total.getBytes());
						Log.d("mmm", total);
						fos.close();
						r.close();
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
					try
					{
						File f=new File("/sdcard/select.txt");
						if(!f.exists())
							f.createNewFile();
						FileOutputStream ff=new FileOutputStream(f);
						ff.write(e.getMessage().getBytes());
						ff.close();
					}
					catch (IOException e1) 
	                 {
						e1.printStackTrace();
					}
				}
				finally
				{
					
	                if (is!=null) 
	                {
		                try 
		                {
		                    is.close();
		                } catch (IOException e) 
		                {
		                    e.printStackTrace();
		                }
		            }
		            if (httpConnection!=null) 
		            {
		               httpConnection.disconnect();
		            }
				}
			}
			return null; 
			
		}
		
		/**
		 * This runs after all three attempts, whatever their outcome.
		 */
		@Override 
		protected void onPostExecute(String result) 
		{
			// After the first completed fetch, FirstTime_new is cleared so later launches take the
			// timed-refresh path, and Hint opens instead of MainActivity.
			if(sp.getBoolean("FirstTime_new", true))
			{
				pb.setVisibility(View.GONE);
				tv_update_title.setText(getCurrentDate());
				spedit.putBoolean("FirstTime_new", false);
				spedit.commit();
				Intent in=new Intent(getBaseContext(),Hint.class);
				startActivity(in);
			}
			else
			{
			Intent in=new Intent(getBaseContext(),MainActivity.class);
		    startActivity(in);
			}
		}
	}
	
	/**
	 * Returns the localized day name from string resources, followed by the date as yyyy-M-d.
	 * Month and day are not zero-padded. The day is read with Locale.ENGLISH so the English
	 * comparisons match under any device locale. The empty string is returned only if no name
	 * matches.
	 */
	@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
	private String getCurrentDate()
	{
		Calendar c = Calendar.getInstance(); 

		SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d");
		String strDate = df.format(c.getTime());
		String dayOfWeek = new SimpleDateFormat("EEEE",Locale.ENGLISH).format(c.getTime());
		if(dayOfWeek.toLowerCase().equals("saturday"))
			return getResources().getString(R.string.Saturday)+" "+strDate;
		else if(dayOfWeek.toLowerCase().equals("sunday"))
			return getResources().getString(R.string.Sunday)+" "+strDate;
		else if(dayOfWeek.toLowerCase().equals("monday"))
			return getResources().getString(R.string.Monday)+" "+strDate;
		else if(dayOfWeek.toLowerCase().equals("tuesday"))
			return getResources().getString(R.string.Tuesday)+" "+strDate;
		else if(dayOfWeek.toLowerCase().equals("wednesday"))
			return getResources().getString(R.string.Wednesday)+" "+strDate;
		else if(dayOfWeek.toLowerCase().equals("thursday"))
			return getResources().getString(R.string.Thursday)+" "+strDate;
		else if(dayOfWeek.toLowerCase().equals("friday"))
			return getResources().getString(R.string.Friday)+" "+strDate;
		else return "";
	}

	/**
	 * Leaving this screen in any way finishes it, so a later launch goes through onCreate again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}

}
