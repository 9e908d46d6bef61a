/*
 * Shows one city's sea weather over three days. It reads the city and day labels from the fragment
 * arguments, sizes each view from the display dimensions, loads forecast data through
 * XMLData_forecasts and live readings through XMLData_Observations, and draws icons from asset
 * files named "img_<code>.png". The field page_index (0, 1 or 2) is set by the three day rows and
 * drives populateDataIntoViews and populateCurrentHumAndTemp. seaWeather, the day labels and their
 * icon codes are filled once in onCreateView and reused by the click handlers. The forecast button
 * opens Sea_Forecasts for the selected day, and any key press opens Sea_Map.
 */
package com.telrarix.weather;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Suppresses lint's API-level warnings for every call in this class.
 */
@SuppressLint("NewApi")
public class Sea_City extends Fragment {
	TextView tv_day, tv_observations_above, tv_forecasts_above, tv_time,
			tv_new_temp_title, tv_new_hum_title, tv_new_temp, tv_new_hum,
			tv_new_temp_now_title, tv_new_hum_now_title, tv_new_temp_now,
			tv_new_hum_now, tv_c_6, tv_c_9, tv_c_12, tv_c_15, tv_c_18, tv_c_21,
			tv_new_tday, tv_new_sday, tv_new_fday;
	ImageView img_new_fday, img_new_sday, img_new_tday, img_6, img_9, img_12,
			img_15, img_18, img_21;
	Button btn_new_forecast;
	ArrayList<ArrayList<String>> abosamra_data;
	ArrayList<ArrayList<String>> alkhor_data;
	/**
	 * Starts at 18, is replaced by the integer in R.string.textsize, and becomes 38 on extra-large
	 * screens.
	 */
	int TEXT_SIZE = 18;
	LinearLayout llfday, llsday, lltday;
	/**
	 * Selected day, 0 to 2. It picks the min/max entry and icon slots, and it is passed on as
	 * "day_index" when the forecast screen opens.
	 */
	int page_index = 0;
	ArrayList<CityWeatherInfo> newsList;
	XMLData_forecasts data;
	SharedPreferences sp;
	/**
	 * Stays null if getWeatherData fails. The later icon loading then throws, and the surrounding
	 * catch blocks swallow it.
	 */
	SeaWeather seaWeather = null;
	SharedPreferences.Editor spedit;
	Boolean isNavigationOpened = false;
	ActionBar aBar;
	TextView tv_title;
	Typeface tf;
	Calendar calender;
	SimpleDateFormat df;
	/**
	 * city_name comes from the "city" argument and keys the forecast data. cit_passed comes from
	 * "city_n" and only chooses the observation station.
	 */
	int city_name, cit_passed;
	int lengthOfFile;
	Display display;
	/**
	 * Day labels from the arguments. They head tv_day and are handed to Sea_Forecasts.
	 */
	String fday;
	String sday;
	String tday;
	/**
	 * Icon codes for the three day rows, taken from pics indexes 0, 12 and 20.
	 */
	String fday_img;
	String sday_img;
	String tday_img;
	XMLData_forecasts for_data;
	ImageView img_new_big_icon;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Every setup step below runs inside one try. An exception partway leaves the remaining
		// views unconfigured and without listeners, but the inflated view is still returned.
		View view = inflater.inflate(R.layout.city, container, false);
		try {
			// parseInt throws if the resource is not an integer. The outer catch then ends the
			// whole setup.
			TEXT_SIZE = Integer.parseInt(getResources().getString(
					R.string.textsize));
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				TEXT_SIZE = 38;
			}
			tf = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/JF.ttf");
			sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
			spedit = sp.edit();
			display = getActivity().getWindowManager().getDefaultDisplay();

			// getInt yields 0 when a key is absent, but getArguments itself must be non-null.
			city_name = getArguments().getInt("city");
			cit_passed = getArguments().getInt("city_n");
			calender = Calendar.getInstance();
			// "hh:mm a" gives 12-hour time with an AM/PM marker, such as 03:45 PM.
			if (getString(R.string.locale).toLowerCase().equals("en"))
				df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
			else
				df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

			for_data = new XMLData_forecasts(getActivity());

			tv_day = (TextView) view.findViewById(R.id.tv_new_day);
			tv_day.setTypeface(tf);
			tv_day.setWidth(display.getWidth());
			// This is integer division, so the factor is a whole number. For example, 1920 / 1080
			// gives 1, so a 1080x1920 screen uses TEXT_SIZE unchanged. The same ratio sizes every
			// text view here, and Math.max raises landscape's 0 to 1.
			tv_day.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);
			tv_observations_above = (TextView) view
					.findViewById(R.id.tv_observations_above);
			tv_observations_above.setTypeface(tf);
			tv_observations_above.setTextSize((Math.max(1, display.getHeight() / display
					.getWidth())) * TEXT_SIZE);
			tv_forecasts_above = (TextView) view
					.findViewById(R.id.tv_forecasts_above);
			tv_forecasts_above.setTypeface(tf);
			tv_forecasts_above.setTextSize((Math.max(1, display.getHeight() / display
					.getWidth())) * TEXT_SIZE);
			tv_time = (TextView) view.findViewById(R.id.tv_new_time);
			tv_time.setTypeface(tf);
			tv_time.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);
			// Shows the time at the moment the view is built; nothing refreshes it afterwards.
			tv_time.setText(getActivity().getString(R.string.c_time)
					+ df.format(calender.getTime()));
			tv_new_temp_title = (TextView) view
					.findViewById(R.id.tv_new_temp_title);
			tv_new_temp_title.setTypeface(tf);
			tv_new_temp_title.setTextSize((Math.max(1, display.getHeight() / display
					.getWidth())) * TEXT_SIZE);
			tv_new_hum_title = (TextView) view
					.findViewById(R.id.tv_new_hum_title);
			tv_new_hum_title.setTypeface(tf);
			tv_new_hum_title.setTextSize((Math.max(1, display.getHeight() / display
					.getWidth())) * TEXT_SIZE);
			tv_new_temp = (TextView) view.findViewById(R.id.tv_new_temp);
			tv_new_temp.setTypeface(tf);
			tv_new_temp.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);
			tv_new_hum = (TextView) view.findViewById(R.id.tv_new_hum);
			tv_new_hum.setTypeface(tf);
			tv_new_hum.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);
			tv_new_temp_now_title = (TextView) view
					.findViewById(R.id.tv_new_temp_now_title);
			tv_new_temp_now_title.setTypeface(tf);
			tv_new_temp_now_title.setTextSize((Math.max(1, display.getHeight() / display
					.getWidth())) * TEXT_SIZE);
			tv_new_temp_now_title.setText("");
			tv_new_hum_now_title = (TextView) view
					.findViewById(R.id.tv_new_hum_now_title);
			tv_new_hum_now_title.setTypeface(tf);
			tv_new_hum_now_title.setTextSize((Math.max(1, display.getHeight() / display
					.getWidth())) * TEXT_SIZE);
			tv_new_hum_now_title.setText("");
			tv_new_temp_now = (TextView) view
					.findViewById(R.id.tv_new_temp_now);
			tv_new_temp_now.setTypeface(tf);
			tv_new_temp_now.setTextSize((Math.max(1, display.getHeight() / display
					.getWidth())) * TEXT_SIZE);
			tv_new_hum_now = (TextView) view.findViewById(R.id.tv_new_hum_now);
			tv_new_hum_now.setTypeface(tf);
			tv_new_hum_now.setTextSize((Math.max(1, display.getHeight() / display
					.getWidth())) * TEXT_SIZE);
			tv_c_6 = (TextView) view.findViewById(R.id.tv_new_c_6);
			tv_c_6.setTypeface(tf);
			tv_c_6.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);
			tv_c_9 = (TextView) view.findViewById(R.id.tv_new_c_9);
			tv_c_9.setTypeface(tf);
			tv_c_9.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);
			tv_c_12 = (TextView) view.findViewById(R.id.tv_new_c_12);
			tv_c_12.setTypeface(tf);
			tv_c_12.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);
			tv_c_15 = (TextView) view.findViewById(R.id.tv_new_c_15);
			tv_c_15.setTypeface(tf);
			tv_c_15.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);
			tv_c_18 = (TextView) view.findViewById(R.id.tv_new_c_18);
			tv_c_18.setTypeface(tf);
			tv_c_18.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);
			tv_c_21 = (TextView) view.findViewById(R.id.tv_new_c_21);
			tv_c_21.setTypeface(tf);
			tv_c_21.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);
			tv_new_tday = (TextView) view.findViewById(R.id.tv_new_tday);
			tv_new_tday.setTypeface(tf);
			tv_new_tday.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);
			tv_new_sday = (TextView) view.findViewById(R.id.tv_new_sday);
			tv_new_sday.setTypeface(tf);
			tv_new_sday.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);
			tv_new_fday = (TextView) view.findViewById(R.id.tv_new_fday);
			tv_new_fday.setTypeface(tf);
			tv_new_fday.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			// Each small icon is 7% of the width by 7% of the height, so a 1080x1920 screen gives
			// 75 x 134 px after truncation.
			img_new_fday = (ImageView) view.findViewById(R.id.img_new_fday);
			img_new_fday.getLayoutParams().width = (int) ((float) display
					.getWidth() * 0.07f);
			img_new_fday.getLayoutParams().height = (int) ((float) display
					.getHeight() * 0.07f);

			img_new_sday = (ImageView) view.findViewById(R.id.img_new_sday);
			img_new_sday.getLayoutParams().width = (int) ((float) display
					.getWidth() * 0.07f);
			img_new_sday.getLayoutParams().height = (int) ((float) display
					.getHeight() * 0.07f);

			img_new_tday = (ImageView) view.findViewById(R.id.img_new_tday);
			img_new_tday.getLayoutParams().width = (int) ((float) display
					.getWidth() * 0.07f);
			img_new_tday.getLayoutParams().height = (int) ((float) display
					.getHeight() * 0.07f);

			// Each day row is 15% of the screen height, which is 288 px on a 1920-px-tall screen.
			llfday = (LinearLayout) view.findViewById(R.id.llfday);
			llfday.getLayoutParams().height = (int) ((float) display
					.getHeight() * 0.15f);
			llsday = (LinearLayout) view.findViewById(R.id.llsday);
			llsday.getLayoutParams().height = (int) ((float) display
					.getHeight() * 0.15f);
			lltday = (LinearLayout) view.findViewById(R.id.lltday);

			lltday.getLayoutParams().height = (int) ((float) display
					.getHeight() * 0.15f);

			btn_new_forecast = (Button) view.findViewById(R.id.btn_new_forecast);
			btn_new_forecast.setTypeface(tf);
			// The button is 37% by 8% of the screen, which is 399 x 153 px on a 1080x1920 screen.
			btn_new_forecast.getLayoutParams().width = (int) ((float) display
					.getWidth() * 0.37f);
			btn_new_forecast.getLayoutParams().height = (int) ((float) display
					.getHeight() * 0.08f);
			btn_new_forecast.setTextSize((Math.max(1, display.getHeight() / display
					.getWidth())) * TEXT_SIZE);

			img_new_big_icon = (ImageView) view
					.findViewById(R.id.img_new_big_icon);
			// The large icon is 17% of the width by 30% of the height, which is 183 x 576 px on a
			// 1080x1920 screen.
			img_new_big_icon.getLayoutParams().width = (int) ((float) display
					.getWidth() * 0.17f);
			img_new_big_icon.getLayoutParams().height = (int) ((float) display
					.getHeight() * 0.30f);

			img_6 = (ImageView) view.findViewById(R.id.img_new_6);
			img_6.getLayoutParams().width = (int) ((float) display.getWidth() * 0.07f);
			img_6.getLayoutParams().height = (int) ((float) display.getHeight() * 0.07f);

			img_9 = (ImageView) view.findViewById(R.id.img_new_9);
			img_9.getLayoutParams().width = (int) ((float) display.getWidth() * 0.07f);
			img_9.getLayoutParams().height = (int) ((float) display.getHeight() * 0.07f);

			img_12 = (ImageView) view.findViewById(R.id.img_new_12);
			img_12.getLayoutParams().width = (int) ((float) display.getWidth() * 0.07f);
			img_12.getLayoutParams().height = (int) ((float) display.getHeight() * 0.07f);

			img_15 = (ImageView) view.findViewById(R.id.img_new_15);
			img_15.getLayoutParams().width = (int) ((float) display.getWidth() * 0.07f);
			img_15.getLayoutParams().height = (int) ((float) display.getHeight() * 0.07f);

			img_18 = (ImageView) view.findViewById(R.id.img_new_18);
			img_18.getLayoutParams().width = (int) ((float) display.getWidth() * 0.07f);
			img_18.getLayoutParams().height = (int) ((float) display.getHeight() * 0.07f);

			img_21 = (ImageView) view.findViewById(R.id.img_new_21);
			img_21.getLayoutParams().width = (int) ((float) display.getWidth() * 0.07f);
			img_21.getLayoutParams().height = (int) ((float) display.getHeight() * 0.07f);

			// This instance, built on the base context, supplies seaWeather. populateDataIntoViews
			// creates its own instance for the min/max data.
			data = new XMLData_forecasts(getActivity().getBaseContext());

			// Runs while page_index is still 0, so it attempts the live readings.
			populateCurrentHumAndTemp();
			try {
				// The city id is turned into a string key. If this throws, seaWeather stays null
				// and tv_day keeps its layout text.
				seaWeather = data.getWeatherData("" + city_name);
				Log.d("jmaagha", "" + seaWeather.getPics().size());
				// This text is temporary: populateDataIntoViews below overwrites tv_day with the
				// label and the stored date.
				tv_day.setText(getArguments().getString("c_day", "Friday"));
			} catch (Exception e) {
				e.printStackTrace();

			}
			try {
				fday = getArguments().getString("fday");
				sday = getArguments().getString("sday");
				tday = getArguments().getString("tday");
				// The labels are set before the icon lookups, so they still show if the pics list
				// is too short.
				tv_new_fday.setText(fday);
				tv_new_sday.setText(sday);
				tv_new_tday.setText(tday);

				Log.d("sssssss", "" + seaWeather.getPics().get(0));
				// pics needs at least 21 entries. A shorter list throws here, and the row icons
				// after the failure stay empty.
				fday_img = seaWeather.getPics().get(0);
				sday_img = seaWeather.getPics().get(12);
				tday_img = seaWeather.getPics().get(20);

				// The asset name is built from the code, so a code "5" opens "img_5.png".
				InputStream in = getActivity().getAssets().open(
						"img_" + fday_img + ".png");
				img_new_fday.setImageDrawable(Drawable.createFromStream(in,
						null));

				in.close();
				in = getActivity().getAssets().open("img_" + sday_img + ".png");
				img_new_sday.setImageDrawable(Drawable.createFromStream(in,
						null));

				in.close();
				in = getActivity().getAssets().open("img_" + tday_img + ".png");
				img_new_tday.setImageDrawable(Drawable.createFromStream(in,
						null));
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Highlights the first row to match the initial page_index of 0.
			llfday.setBackgroundResource(R.drawable.day_btn_clicked);
			populateDataIntoViews(page_index);

			btn_new_forecast.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the selected day plus all three labels and icon codes, so the
					// forecast screen can redraw the rows without reloading.
					Fragment fragment = new Sea_Forecasts();

					Bundle b = new Bundle();
					b.putInt("city", city_name);
					b.putInt("day_index", page_index);
					b.putString("fday_img", fday_img);
					b.putString("sday_img", sday_img);
					b.putString("tday_img", tday_img);
					b.putString("fday", fday);
					b.putString("sday", sday);
					b.putString("tday", tday);
					fragment.setArguments(b);
					if (fragment != null) {
						android.app.FragmentManager fragmentManager = getFragmentManager();
						// replace without addToBackStack, so Back does not pop to this screen.
						fragmentManager
								.beginTransaction()
								.replace(R.id.frame_container, fragment)
								.commit();
					}
				}
			});
			llfday.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Exactly one row gets the clicked background. page_index is updated before
					// both refresh calls, because both read it.
					llfday.setBackgroundResource(R.drawable.day_btn_clicked);
					llsday.setBackgroundResource(R.drawable.day_btn);
					lltday.setBackgroundResource(R.drawable.day_btn);
					page_index = 0;
					populateDataIntoViews(page_index);
					populateCurrentHumAndTemp();
				}
			});
			llsday.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					llfday.setBackgroundResource(R.drawable.day_btn);
					llsday.setBackgroundResource(R.drawable.day_btn_clicked);
					lltday.setBackgroundResource(R.drawable.day_btn);
					page_index = 1;
					populateDataIntoViews(page_index);
					populateCurrentHumAndTemp();
				}
			});
			lltday.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					llfday.setBackgroundResource(R.drawable.day_btn);
					llsday.setBackgroundResource(R.drawable.day_btn);
					lltday.setBackgroundResource(R.drawable.day_btn_clicked);
					page_index = 2;
					populateDataIntoViews(page_index);
					populateCurrentHumAndTemp();

				}
			});

			// The root view must be focusable and focused, or the key listener never receives
			// events.
			view.setFocusableInTouchMode(true);
			view.requestFocus();
			view.setOnKeyListener(new OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// any key press goes back to the map, once, on its down event
					if (event.getAction() != KeyEvent.ACTION_DOWN) return true;

					Fragment fragment = new Sea_Map();
					if (fragment != null) {
						android.app.FragmentManager fragmentManager = getFragmentManager();
						fragmentManager
								.beginTransaction()
								.replace(R.id.frame_container, fragment)
								.commit();
					}

					return true;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	/**
	 * Fills the live temperature and humidity for the first day only. The city id becomes a
	 * lower-case name, some names are swapped for station-name fragments, and the name is matched
	 * against each observation's station with whitespace removed. For example, id 11 gives
	 * "ALKHOR", then "alkhorairport1", which matches a station "Al Khor Airport 1". On any other
	 * day, an unknown id or no match, the three views are hidden.
	 */
	private void populateCurrentHumAndTemp() {

		try {

			if (page_index == 0) {
				tv_new_temp_now.setVisibility(View.VISIBLE);
				tv_new_hum_now.setVisibility(View.VISIBLE);
				tv_observations_above.setVisibility(View.VISIBLE);
				// Observations are read afresh on every call, including each row click.
				ArrayList<Observation> obs = new XMLData_Observations(
						getActivity()).getObservations();
				String cityNameNew = getCityNameEng("" + cit_passed)
						.toLowerCase();

				if (cityNameNew.equals("alkhor"))
					cityNameNew = "alkhorairport1";
				else if (cityNameNew.equals("doha"))
					cityNameNew = "hiapaws";
				else if (cityNameNew.equals("ummsaid"))
					cityNameNew = "umsaid";

				// An empty name skips the loop entirely. The first station containing the name
				// wins, and the early return keeps the views visible.
				for (int i = 0; i < obs.size() && !cityNameNew.equals(""); i++) {
					if (obs.get(i).getStation()
							.toLowerCase()
							.replaceAll("\\s", "")
							.contains(cityNameNew)) {
						tv_new_temp_now.setText(obs.get(i).getHt() + " C");
						tv_new_hum_now.setText(obs.get(i).getHu() + " %");
						return;
					}
				}
			}

			// Reached on days 1 and 2, or when no station matched.
			tv_new_temp_now.setVisibility(View.GONE);
			tv_new_hum_now.setVisibility(View.GONE);
			tv_observations_above.setVisibility(View.GONE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Maps a numeric city id string to an upper-case name ("Doha" is the only mixed-case one),
	 * such as "9" to "ABUSAMRA". Any other id returns an empty string, which disables the
	 * observation lookup.
	 */
	public String getCityNameEng(String cn) {

		return cn.equals("1") ? "Doha"
				: cn.equals("2") ? "DUKHAN" : cn.equals("6") ? "UMMSAID" : cn
						.equals("7") ? "ALRUWAIS" : cn.equals("9") ? "ABUSAMRA"
						: cn.equals("11") ? "ALKHOR" : "";
	}

	/**
	 * Refreshes the action bar title, the temperature and humidity ranges, the day heading, the
	 * six slot icons and the large icon for the given day. The parameter shadows the field of the
	 * same name.
	 */
	private void populateDataIntoViews(int page_index) {

		// The title comes from the "arname" argument on every refresh.
		setActionBarData(getArguments().getString("arname"));
		SeaMinMaxData seaData = null;
		try {
			seaData = new XMLData_forecasts(getActivity())
					.getSeaMinMaxData("" + city_name);

			// Each min/max list is indexed by day, so it must hold at least three entries. When the
			// data cannot be read, the ranges stay as they were and the rest is still filled.
			tv_new_temp.setText(seaData.getTemp_min_3().get(page_index) + " C "
					+ " - " + seaData.getTemp_max_3().get(page_index) + " C ");
			tv_new_hum.setText(seaData.getHum_min_3().get(page_index) + " % "
					+ " - " + seaData.getHum_max_3().get(page_index) + " % ");
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {

			// The heading is the day label plus a date stored in preferences under
			// "day_<index>_date", such as "day_1_date". The literal fallback is used when nothing
			// is stored.
			if (page_index == 0)
				tv_day.setText(fday
						+ " "
						+ sp.getString("day_" + page_index + "_date",
								"1-1-2014"));
			else if (page_index == 1)
				tv_day.setText(sday
						+ " "
						+ sp.getString("day_" + page_index + "_date",
								"1-1-2014"));
			else
				tv_day.setText(tday
						+ " "
						+ sp.getString("day_" + page_index + "_date",
								"1-1-2014"));

			// Slot tables: day 0 uses pics 1 to 6, day 1 uses 7 to 12 and day 2 uses 13 to 18, so
			// pics must hold at least 19 entries. Entry k feeds img_6, img_9, img_12, img_15,
			// img_18 and img_21 in that order.
			int[] c1 = { 1, 2, 3, 4, 5, 6 };
			int[] c2 = { 7, 8, 9, 10, 11, 12 };
			int[] c3 = { 13, 14, 15, 16, 17, 18 };
			int[] c;
			if (page_index == 0)
				c = c1;
			else if (page_index == 1)
				c = c2;
			else
				c = c3;

			InputStream inS = getActivity().getAssets().open(
					"img_" + seaWeather.getPics().get(c[0]) + ".png");
			img_6.setImageDrawable(Drawable.createFromStream(inS, null));
			inS.close();
			inS = getActivity().getAssets().open(
					"img_" + seaWeather.getPics().get(c[1]) + ".png");
			img_9.setImageDrawable(Drawable.createFromStream(inS, null));
			inS.close();
			inS = getActivity().getAssets().open(
					"img_" + seaWeather.getPics().get(c[2]) + ".png");
			img_12.setImageDrawable(Drawable.createFromStream(inS, null));

			// The large icon repeats the third slot's code, so day 1 shows pics index 9.
			img_new_big_icon.setImageDrawable(Drawable.createFromStream(
					getActivity().getAssets().open(
							"img_" + seaWeather.getPics().get(c[2]) + ".png"),
					null));

			inS.close();
			inS = getActivity().getAssets().open(
					"img_" + seaWeather.getPics().get(c[3]) + ".png");
			img_15.setImageDrawable(Drawable.createFromStream(inS, null));
			inS.close();
			inS = getActivity().getAssets().open(
					"img_" + seaWeather.getPics().get(c[4]) + ".png");
			img_18.setImageDrawable(Drawable.createFromStream(inS, null));
			inS.close();
			inS = getActivity().getAssets().open(
					"img_" + seaWeather.getPics().get(c[5]) + ".png");
			img_21.setImageDrawable(Drawable.createFromStream(inS, null));
			inS.close();
		} catch (Throwable e) {
			Toast.makeText(getActivity(), "Error", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}

	}

	/**
	 * Needs the activity's action bar to carry a custom view with img_gps, pb_actionbar and
	 * tv_title. The GPS icon is hidden while the progress bar is visible, and the title uses the
	 * same font and size factor as the body text.
	 */
	private void setActionBarData(String title) {
		// Filling up the texts in the custom action bar views
		aBar = getActivity().getActionBar();
		View actionbar = aBar.getCustomView();
		ImageView img_gps = (ImageView) actionbar.findViewById(R.id.img_gps);
		ProgressBar pb = (ProgressBar) actionbar.findViewById(R.id.pb_actionbar);
		if (pb.getVisibility() == View.VISIBLE)
			img_gps.setVisibility(View.GONE);
		else
			img_gps.setVisibility(View.VISIBLE);

		tv_title = (TextView) actionbar.findViewById(R.id.tv_title);

		tv_title.setTypeface(tf);
		tv_title.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
				* TEXT_SIZE);
		tv_title.setText(title);

	}

}
