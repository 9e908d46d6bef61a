/*
 * Shows current weather observations for stations in a grid, along with social links and a custom
 * action bar title. onCreateView sets text size from a resource and the screen size class, loads
 * observations from XMLData_Observations and passes them to Grid_adapter. Grid_adapter fills each
 * row with a localised station name, temperature, humidity and wind. Text sizes everywhere are
 * TEXT_SIZE times the integer ratio of display height to width. A row that fails to render is
 * removed from the list and the grid is redrawn.
 */
package com.telrarix.weather;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Observations extends Fragment {

	TextView tv_title, tv_temp_tit, tv_hum_tit, tv_wind_tit, tv_curr_obs_title,
			tv_ciyt_tit, tv_rain_tit;
	ImageView img_twitter, img_face, img_ins;
	GridView gv_curr_obs;
	Typeface tf;
	Display display;
	SharedPreferences sp;
	SharedPreferences.Editor spedit;
	ActionBar aBar;
	XMLData_Observations xml_obs;
	/**
	 * Base text size: 18 until onCreateView reads R.string.textsize, then 38 on extra-large
	 * screens.
	 */
	int TEXT_SIZE = 18;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View r = inflater.inflate(R.layout.curr_observations, container, false);
		// Every step sits in one try, so a failure leaves the later steps undone but still returns
		// the inflated view.
		try {
			TEXT_SIZE = Integer.parseInt(getResources().getString(
					R.string.textsize));
			// The mask isolates the size class bits of screenLayout; only the extra-large class
			// overrides the resource value.
			if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
				TEXT_SIZE = 38;
			}
			tf = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/JF.ttf");
			display = getActivity().getWindowManager().getDefaultDisplay();
			xml_obs = new XMLData_Observations(getActivity());
			// tf, display and xml_obs must be set first, because InitiateViews and the adapter
			// read all three.
			InitiateViews(r);
			// Each icon opens its page through an ACTION_VIEW intent, so the system chooses the
			// app that handles it.
			img_face.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent myIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://www.facebook.com/exampleweather"));
					startActivity(myIntent);
				}
			});
			img_twitter.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent myIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://twitter.com/exampleweather"));
					startActivity(myIntent);

				}
			});
			img_ins.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent myIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://instagram.com/exampleweather/"));
					startActivity(myIntent);

				}
			});
			// Replaces the shared action bar's title and hides its GPS icon; see setActionBarData.
			setActionBarData(getActivity().getString(R.string.tide_inRasda));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	private void InitiateViews(View r) {
		gv_curr_obs = (GridView) r.findViewById(R.id.gl_new_obs);

		tv_title = (TextView) r.findViewById(R.id.tv_curr_rasda_desc);
		tv_title.setTypeface(tf);
		// This is integer division. For example, 1920/1080 gives 1, so the size equals TEXT_SIZE,
		// while 1080/1920 gives 0, which Math.max raises to 1.
		tv_title.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
				* TEXT_SIZE);
		tv_temp_tit = (TextView) r.findViewById(R.id.tv_co_temp_title);
		tv_temp_tit.setTypeface(tf);
		tv_temp_tit.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
				* TEXT_SIZE);
		tv_hum_tit = (TextView) r.findViewById(R.id.tv_co_hum_title);
		tv_hum_tit.setTypeface(tf);
		tv_hum_tit.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
				* TEXT_SIZE);
		tv_wind_tit = (TextView) r.findViewById(R.id.tv_co_winds_title);

		tv_wind_tit.setTypeface(tf);
		tv_wind_tit.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
				* TEXT_SIZE);
		tv_curr_obs_title = (TextView) r.findViewById(R.id.tv_new_rasda_title);
		tv_curr_obs_title.setTypeface(tf);
		// The header height is 8% of the screen height, for example 0.08 * 1920 = 153 pixels after
		// the int cast.
		tv_curr_obs_title.getLayoutParams().height = (int) (display.getHeight() * 0.08f);
		tv_curr_obs_title.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
				* TEXT_SIZE);

		img_twitter = (ImageView) r.findViewById(R.id.img_co_twitter);
		// Each social icon takes 10% of the screen width, for example 108 pixels on a display 1080
		// wide.
		img_twitter.getLayoutParams().width = (int) (display.getWidth() * 0.1f);
		img_face = (ImageView) r.findViewById(R.id.img_co_facebook);
		img_face.getLayoutParams().width = (int) (display.getWidth() * 0.1f);
		img_ins = (ImageView) r.findViewById(R.id.img_co_instegram);
		img_ins.getLayoutParams().width = (int) (display.getWidth() * 0.1f);
		try {
			ArrayList<Observation> list = xml_obs.getObservations();
			// The bound is read again on each pass, so copies appended below are also visited;
			// their new station names match neither test, so the loop still ends. For example, 3
			// entries with one match give 4 entries and 4 passes.
			for(int i=0;i<list.size();i++)
			{
				if(list.get(i).getStation().equals("Al Khor Airport1"))
				{
					// Appends a copy of the matched station under a short name with the same
					// readings, so that station appears twice in the grid.
					list.add(new Observation("Alkhor",list.get(i).getDate(),list.get(i).getHt(),list.get(i).getHu(),
							list.get(i).getH24rr(), list.get(i).getHdd(), list.get(i).getHff()));
				}
				else if(list.get(i).getStation().equals("HIA PAWS"))
				{
					list.add(new Observation("Doha",list.get(i).getDate(),list.get(i).getHt(),list.get(i).getHu(),
							list.get(i).getH24rr(), list.get(i).getHdd(), list.get(i).getHff()));
				}
			}
			// The grid shows the list in order, with any appended copies at the end.
			Grid_adapter ga = new Grid_adapter(getActivity(),list);
			gv_curr_obs.setAdapter(ga);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns characters 8 and 9 of the date text; a date shorter than 10 characters throws
	 * StringIndexOutOfBoundsException.
	 */
	private String getClock(String date)
	{
		return date.substring(8, 10);
	}

	/**
	 * Serves rows straight from obs_list instead of the ArrayAdapter's own storage, which is why
	 * getCount and getItem are overridden.
	 */
	private class Grid_adapter extends ArrayAdapter {

		Context c;
		ArrayList<Observation> obs_list;

		public Grid_adapter(Context context, ArrayList<Observation> obs_list) {
			// Resource id 0 is never used to inflate anything, because getView inflates
			// observation_item itself.
			super(context, 0);
			c = context;
			this.obs_list = obs_list;

		}

		@Override
		public int getCount() {
			return obs_list.size();
		}

		@Override
		public Object getItem(int position) {
			return obs_list.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			try {
				// The context must be an Activity, since its inflater is reached by a cast.
				LayoutInflater inflater = ((Activity) c).getLayoutInflater();
				// A recycled row is reused, and each field below is set again so no old values
				// remain.
				if (v == null) {
					v = inflater.inflate(R.layout.observation_item, parent,
							false);
				}

				TextView tv_city = (TextView) v.findViewById(R.id.tv_co_city);
				tv_city.setTypeface(tf);
				// Builds a string resource name from the station; for example, a station "Ab-C D"
				// becomes obs_AbCD.
				String station = obs_list.get(position).getStation().replaceAll("-", "").replaceAll("\\s", "");
				Log.d("dddddd", station);
				int cit = getResources().getIdentifier("obs_" + station, "string",getActivity().getPackageName());
				// If no resource has that name, getIdentifier returns 0 and getString throws, and
				// the catch below handles it.
				tv_city.setText(getString(cit));
				tv_city.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
						* TEXT_SIZE);

				TextView tv_temp = (TextView) v.findViewById(R.id.tv_co_temp);
				tv_temp.setTypeface(tf);
				tv_temp.setText(obs_list.get(position).getHt());
				tv_temp.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
						* TEXT_SIZE);
				TextView tv_hum = (TextView) v.findViewById(R.id.tv_co_hum);
				tv_hum.setTypeface(tf);
				tv_hum.setText(obs_list.get(position).getHu());
				tv_hum.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
						* TEXT_SIZE);
				TextView tv_winds = (TextView) v.findViewById(R.id.tv_co_winds);
				tv_winds.setTypeface(tf);
				tv_winds.setText(getDispliedWindS(c, obs_list.get(position)
						.getHdd(), obs_list.get(position).getHff()));
				tv_winds.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
						* TEXT_SIZE);
			} catch (Throwable t) {
				// A row that cannot be filled, because its name resource is missing or its wind
				// values don't parse, is dropped from the list and the grid is redrawn; this call
				// still returns the partly filled view.
				obs_list.remove(position);
				notifyDataSetChanged();
				t.printStackTrace();
			}
			return v;
		}

		/**
		 * Formats wind as a compass label, a slash and the speed in knots; direction 45 with speed
		 * 5 gives the dir_NE text followed by "/9.71".
		 */
		private String getDispliedWindS(Context c, String direction,
				String speed) {
			// Both inputs must be numeric text; otherwise NumberFormatException reaches the
			// caller's catch and the row is dropped.
			double dir = Double.parseDouble(direction);
			String dir_str = "";
			// Converts m/s to knots and keeps two decimals. For example, 5 m/s gives 971/100.0 =
			// 9.71.
			double speed_total = (int) ((Double.parseDouble(speed) / 0.51444) * 100) / 100.0;

			// The bands leave gaps, so a direction such as 65 or 25 matches none; the label stays
			// empty and the result starts with the slash.
			if ((dir >= 30 && dir <= 60)) {
				dir_str = c.getString(R.string.dir_NE);
			} else if ((dir >= 70 && dir <= 110)) {
				dir_str = c.getString(R.string.dir_E);
			} else if ((dir >= 120 && dir <= 150)) {
				dir_str = c.getString(R.string.dir_SE);
			} else if ((dir >= 300 && dir <= 330)) {
				dir_str = c.getString(R.string.dir_NW);
			} else if ((dir >= 340 && dir <= 360) || (dir >= 10 && dir <= 20)) {
				dir_str = c.getString(R.string.dir_N);
			} else if ((dir >= 250 && dir <= 290)) {
				dir_str = c.getString(R.string.dir_W);
			} else if ((dir >= 160 && dir <= 200)) {
				dir_str = c.getString(R.string.dir_S);
			} else if ((dir >= 210 && dir <= 240)) {
				dir_str = c.getString(R.string.dir_SW);
			} else if (dir == 0) {
				dir_str = c.getString(R.string.dir_CALM);
			}
			return dir_str + "/" + speed_total;
		}
	}

	/**
	 * Needs the activity's action bar to have a custom view holding img_gps and tv_title; the GPS
	 * icon is hidden on this screen.
	 */
	private void setActionBarData(String title) {
		aBar = getActivity().getActionBar();
		View actionbar = aBar.getCustomView();
		ImageView img_gps = (ImageView) actionbar.findViewById(R.id.img_gps);
		img_gps.setVisibility(View.GONE);
		TextView tv_title = (TextView) actionbar.findViewById(R.id.tv_title);
		tv_title.setTypeface(tf);
		tv_title.setText(title);
	}

}
