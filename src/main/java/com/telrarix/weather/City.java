/*
 * Builds the weather screen for one city, chosen by the int "city" argument. It sizes text and
 * images to the display, loads three days of forecast rows from XMLData and shows the selected
 * day. For ids 9 and 11 it overwrites the min/max temperature and humidity from those cities' own
 * tables. The selected day, page_index, is shared by the three day-row listeners,
 * populateDataIntoViews and the forecast button, which passes it on to a Forecasts fragment. Live
 * observations are matched by station name and shown only for the first day. Day names, dates and
 * icon ids are also written to the default shared preferences.
 */
package com.telrarix.weather;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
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
 * Fragment whose state is built entirely in onCreateView; the fields below are filled there and
 * reused by the click listeners and helper methods.
 */
public class City extends Fragment {

	/**
	 * Icons for the 6, 9, 12, 15, 18 and 21 slots, the three day rows and the large current icon.
	 * Each is loaded from an asset named "img_" + id + ".png".
	 */
	ImageView img_9, img_21, img_new_fday, img_new_sday, img_new_tday,
			img_6, img_12, img_15, img_18, img_new_big_icon;
	TextView tv_title, tv_day, tv_time, tv_c_6, tv_c_9, tv_c_12, tv_c_15,
			tv_c_18, tv_c_21, tv_new_tday, tv_new_sday, tv_new_fday, tv_new_hum, tv_new_temp,
			tv_new_temp_title, tv_new_hum_title, tv_forecasts_above,
			tv_new_temp_now_title, tv_new_hum_now_title, tv_new_temp_now, tv_new_hum_now, tv_observations_above;
	LinearLayout llfday, llsday, lltday;
	Calendar calender;
	ActionBar aBar;
	XMLData data;
	SimpleDateFormat df;
	Typeface tf;
	/**
	 * Per-city override tables. abosamra_data has one row per day holding min temp, max temp, min
	 * hum and max hum; alkhor_data has a temperature row and a humidity row, with two columns per
	 * day.
	 */
	ArrayList<ArrayList<String>> abosamra_data, alkhor_data;
	/**
	 * Numeric city id from the "city" argument. It is compared with 9 and 11 and is otherwise
	 * passed to XMLData as a string.
	 */
	int city_name;
	/**
	 * Base text size, replaced in onCreateView by the resource value, or by 38 on extra-large
	 * screens.
	 */
	int TEXT_SIZE = 18;
	SharedPreferences sp;
	SharedPreferences.Editor spedit;

	Display display;
	Button btn_new_forecast;
	XMLData_forecasts for_data;
	Boolean isNavigationOpened = false;

	String fday, sday, tday, fday_img, sday_img, tday_img;
	int lengthOfFile;

	ArrayList<CityWeatherInfo> newsList;

	/**
	 * Selected day, 0 to 2. The day rows set it, and populateDataIntoViews,
	 * populateCurrentHumAndTemp and the forecast button read it.
	 */
	int page_index = 0;
	/**
	 * Forecast rows for the city. Indices 0 to 2 are read as the three days, so fewer than three
	 * rows makes the day-label block below fail.
	 */
	ArrayList<CityWeatherInfo> al = null;

	/**
	 * Every step runs inside one Throwable catch, so a failure anywhere leaves the rest of the
	 * setup undone, listeners included, and still returns the inflated view.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {

		final View rootView = inflater
				.inflate(R.layout.city, container, false);
		try {

			// The textsize string must parse as an int; otherwise the outer catch aborts all
			// setup.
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

			// Throws if the fragment was created without arguments, which the outer catch absorbs.
			city_name = getArguments().getInt("city");

			calender = Calendar.getInstance();

			// Shows the current time in 12-hour form with an AM/PM marker, e.g. "03:45 PM", after
			// the c_time label.
			if (getString(R.string.locale).toLowerCase().equals("en"))
				df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
			else
				df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

			for_data = new XMLData_forecasts(getActivity());

			tv_day = (TextView) rootView.findViewById(R.id.tv_new_day);
			tv_day.setTypeface(tf);
			// Stretches the day label across the full display width.
			tv_day.setWidth(display.getWidth());
			// Integer division happens before scaling. A 1920 x 1080 display gives 1920 / 1080 =
			// 1, so the size is exactly TEXT_SIZE; in landscape the 0 is raised to 1. The same
			// expression is repeated for every text view.
			tv_day.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_observations_above = (TextView) rootView
					.findViewById(R.id.tv_observations_above);
			tv_observations_above.setTypeface(tf);
			tv_observations_above
					.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_forecasts_above = (TextView) rootView.findViewById(R.id.tv_forecasts_above);
			tv_forecasts_above.setTypeface(tf);
			tv_forecasts_above.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_time = (TextView) rootView.findViewById(R.id.tv_new_time);
			tv_time.setTypeface(tf);
			tv_time.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);
			tv_time.setText(getActivity().getString(R.string.c_time)
					+ df.format(calender.getTime()));

			tv_new_temp_title = (TextView) rootView
					.findViewById(R.id.tv_new_temp_title);
			tv_new_temp_title.setTypeface(tf);
			tv_new_temp_title.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_new_hum_title = (TextView) rootView
					.findViewById(R.id.tv_new_hum_title);
			tv_new_hum_title.setTypeface(tf);
			tv_new_hum_title.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_new_temp = (TextView) rootView.findViewById(R.id.tv_new_temp);
			tv_new_temp.setTypeface(tf);
			tv_new_temp.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_new_hum = (TextView) rootView.findViewById(R.id.tv_new_hum);
			tv_new_hum.setTypeface(tf);
			tv_new_hum.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_new_temp_now_title = (TextView) rootView
					.findViewById(R.id.tv_new_temp_now_title);
			tv_new_temp_now_title.setTypeface(tf);
			// Both "now" titles start empty, so only the value views carry observation text.
			tv_new_temp_now_title.setText("");
			tv_new_temp_now_title.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_new_hum_now_title = (TextView) rootView
					.findViewById(R.id.tv_new_hum_now_title);
			tv_new_hum_now_title.setTypeface(tf);
			tv_new_hum_now_title
					.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);
			tv_new_hum_now_title.setText("");

			tv_new_temp_now = (TextView) rootView
					.findViewById(R.id.tv_new_temp_now);
			tv_new_temp_now.setTypeface(tf);
			tv_new_temp_now.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_new_hum_now = (TextView) rootView
					.findViewById(R.id.tv_new_hum_now);
			tv_new_hum_now.setTypeface(tf);
			tv_new_hum_now.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_c_6 = (TextView) rootView.findViewById(R.id.tv_new_c_6);
			tv_c_6.setTypeface(tf);
			tv_c_6.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_c_9 = (TextView) rootView.findViewById(R.id.tv_new_c_9);
			tv_c_9.setTypeface(tf);
			tv_c_9.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_c_12 = (TextView) rootView.findViewById(R.id.tv_new_c_12);
			tv_c_12.setTypeface(tf);
			tv_c_12.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_c_15 = (TextView) rootView.findViewById(R.id.tv_new_c_15);
			tv_c_15.setTypeface(tf);
			tv_c_15.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_c_18 = (TextView) rootView.findViewById(R.id.tv_new_c_18);
			tv_c_18.setTypeface(tf);
			tv_c_18.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_c_21 = (TextView) rootView.findViewById(R.id.tv_new_c_21);
			tv_c_21.setTypeface(tf);
			tv_c_21.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_new_tday = (TextView) rootView.findViewById(R.id.tv_new_tday);
			tv_new_tday.setTypeface(tf);
			tv_new_tday.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_new_sday = (TextView) rootView.findViewById(R.id.tv_new_sday);
			tv_new_sday.setTypeface(tf);
			tv_new_sday.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			tv_new_fday = (TextView) rootView.findViewById(R.id.tv_new_fday);
			tv_new_fday.setTypeface(tf);
			tv_new_fday.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			img_new_fday = (ImageView) rootView.findViewById(R.id.img_new_fday);
			// Small icons take 7% of each display dimension, e.g. 75 x 134 px on a 1080 x 1920
			// display.
			img_new_fday.getLayoutParams().width = (int) (display.getWidth() * 0.07f);
			img_new_fday.getLayoutParams().height = (int) (display
					.getHeight() * 0.07f);

			img_new_sday = (ImageView) rootView.findViewById(R.id.img_new_sday);
			img_new_sday.getLayoutParams().width = (int) (display.getWidth() * 0.07f);
			img_new_sday.getLayoutParams().height = (int) (display
					.getHeight() * 0.07f);

			img_new_tday = (ImageView) rootView.findViewById(R.id.img_new_tday);
			img_new_tday.getLayoutParams().width = (int) (display.getWidth() * 0.07f);
			img_new_tday.getLayoutParams().height = (int) (display
					.getHeight() * 0.07f);

			llfday = (LinearLayout) rootView.findViewById(R.id.llfday);
			// Each day row is 15% of the display height.
			llfday.getLayoutParams().height = (int) (display.getHeight() * 0.15f);

			llsday = (LinearLayout) rootView.findViewById(R.id.llsday);
			llsday.getLayoutParams().height = (int) (display.getHeight() * 0.15f);

			lltday = (LinearLayout) rootView.findViewById(R.id.lltday);
			lltday.getLayoutParams().height = (int) (display.getHeight() * 0.15f);

			btn_new_forecast = (Button) rootView
					.findViewById(R.id.btn_new_forecast);
			btn_new_forecast.setTypeface(tf);
			// Forecast button is 37% of the width and 8% of the height.
			btn_new_forecast.getLayoutParams().width = (int) (display.getWidth() * 0.37f);
			btn_new_forecast.getLayoutParams().height = (int) (display
					.getHeight() * 0.08f);
			btn_new_forecast
					.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);

			// big images
			img_new_big_icon = (ImageView) rootView
					.findViewById(R.id.img_new_big_icon);
			// The large icon is 17% of the width and 30% of the height, far larger than the 7%
			// slot icons.
			img_new_big_icon.getLayoutParams().width = (int) (display
					.getWidth() * 0.17f);
			img_new_big_icon.getLayoutParams().height = (int) (display
					.getHeight() * 0.3f);

			img_6 = (ImageView) rootView.findViewById(R.id.img_new_6);
			img_6.getLayoutParams().width = (int) (display.getWidth() * 0.07f);
			img_6.getLayoutParams().height = (int) (display.getHeight() * 0.07f);

			img_9 = (ImageView) rootView.findViewById(R.id.img_new_9);
			img_9.getLayoutParams().width = (int) (display.getWidth() * 0.07f);
			img_9.getLayoutParams().height = (int) (display.getHeight() * 0.07f);

			img_12 = (ImageView) rootView.findViewById(R.id.img_new_12);
			img_12.getLayoutParams().width = (int) (display.getWidth() * 0.07f);
			img_12.getLayoutParams().height = (int) (display.getHeight() * 0.07f);

			img_15 = (ImageView) rootView.findViewById(R.id.img_new_15);
			img_15.getLayoutParams().width = (int) (display.getWidth() * 0.07f);
			img_15.getLayoutParams().height = (int) (display.getHeight() * 0.07f);

			img_18 = (ImageView) rootView.findViewById(R.id.img_new_18);
			img_18.getLayoutParams().width = (int) (display.getWidth() * 0.07f);
			img_18.getLayoutParams().height = (int) (display.getHeight() * 0.07f);

			img_21 = (ImageView) rootView.findViewById(R.id.img_new_21);
			img_21.getLayoutParams().width = (int) (display.getWidth() * 0.07f);
			img_21.getLayoutParams().height = (int) (display.getHeight() * 0.07f);

			data = new XMLData(getActivity().getBaseContext());
			// Runs before al is loaded because it needs only city_name and page_index, which is
			// still 0.
			populateCurrentHumAndTemp();
			
			try {

				// City 9 reads forecast set "2" for its dates and icons, then replaces the names
				// and ranges with its own per-day rows.
				if (city_name == 9) {
					al = data.getXMLData("2");
					abosamra_data = data.getTempHum_AboSamra();

					tv_day.setText(data.getDayName(al.get(0).getCity_date()));

					if (getString(R.string.locale).toLowerCase().equals("en"))
						al.get(0).setCity_name(data.getCityNameEng("9"));
					else
						al.get(0).setCity_name(data.getCityNameAr("9"));
					// Day d reads row d: columns 0 to 3 map to min temp, max temp, min hum and max
					// hum.
					al.get(0).setCity_min_temp(abosamra_data.get(0).get(0));
					al.get(0).setCity_max_temp(abosamra_data.get(0).get(1));
					al.get(0).setCity_min_hum(abosamra_data.get(0).get(2));
					al.get(0).setCity_max_hum(abosamra_data.get(0).get(3));

					if (getString(R.string.locale).toLowerCase().equals("en"))
						al.get(1).setCity_name(data.getCityNameEng("9"));
					else
						al.get(1).setCity_name(data.getCityNameAr("9"));
					al.get(1).setCity_min_temp(abosamra_data.get(1).get(0));
					al.get(1).setCity_max_temp(abosamra_data.get(1).get(1));
					al.get(1).setCity_min_hum(abosamra_data.get(1).get(2));
					al.get(1).setCity_max_hum(abosamra_data.get(1).get(3));

					if (getString(R.string.locale).toLowerCase().equals("en"))
						al.get(2).setCity_name(data.getCityNameEng("9"));
					else
						al.get(2).setCity_name(data.getCityNameAr("9"));
					al.get(2).setCity_min_temp(abosamra_data.get(2).get(0));
					al.get(2).setCity_max_temp(abosamra_data.get(2).get(1));
					al.get(2).setCity_min_hum(abosamra_data.get(2).get(2));
					al.get(2).setCity_max_hum(abosamra_data.get(2).get(3));
				} else if (city_name == 11) {
					// City 11 reads forecast set "1" for dates and icons.
					al = data.getXMLData("1");
					alkhor_data = data.getTempHum_Alkhor();

					tv_day.setText(data.getDayName(al.get(0).getCity_date()));

					if (getString(R.string.locale).toLowerCase().equals("en"))
						al.get(0).setCity_name(data.getCityNameEng("11"));
					else
						al.get(0).setCity_name(data.getCityNameAr("11"));
					// Day d reads columns 2d and 2d+1, temperature from row 0 and humidity from
					// row 1. For example, day 2 uses alkhor_data.get(0).get(4) and get(5).
					al.get(0).setCity_min_temp(alkhor_data.get(0).get(0));
					al.get(0).setCity_max_temp(alkhor_data.get(0).get(1));
					al.get(0).setCity_min_hum(alkhor_data.get(1).get(0));
					al.get(0).setCity_max_hum(alkhor_data.get(1).get(1));

					if (getString(R.string.locale).toLowerCase().equals("en"))
						al.get(1).setCity_name(data.getCityNameEng("11"));
					else
						al.get(1).setCity_name(data.getCityNameAr("11"));
					al.get(1).setCity_min_temp(alkhor_data.get(0).get(2));
					al.get(1).setCity_max_temp(alkhor_data.get(0).get(3));
					al.get(1).setCity_min_hum(alkhor_data.get(1).get(2));
					al.get(1).setCity_max_hum(alkhor_data.get(1).get(3));

					if (getString(R.string.locale).toLowerCase().equals("en"))
						al.get(2).setCity_name(data.getCityNameEng("11"));
					else
						al.get(2).setCity_name(data.getCityNameAr("11"));
					al.get(2).setCity_min_temp(alkhor_data.get(0).get(4));
					al.get(2).setCity_max_temp(alkhor_data.get(0).get(5));
					al.get(2).setCity_min_hum(alkhor_data.get(1).get(4));
					al.get(2).setCity_max_hum(alkhor_data.get(1).get(5));
				} else {
					// Other ids use their own forecast set unchanged. Only this branch stores the
					// day name under "c_day".
					al = data.getXMLData(city_name + "");
					String cday = data.getDayName(al.get(0).getCity_date());
					tv_day.setText(cday);
					spedit.putString("c_day", cday);
					spedit.commit();
				}
			} catch (Exception e) {
				// A failure here leaves al null or partly patched; the next block and
				// populateDataIntoViews then read whatever is there.
				e.printStackTrace();
			}

			try {

				// Requires three rows. An IndexOutOfBounds or null here skips the labels,
				// preferences and icons in this block, though a failure in one icon load stops
				// only the icons after it.
				String fdate = al.get(0).getCity_date();
				String sdate = al.get(1).getCity_date();
				String tdate = al.get(2).getCity_date();

				fday = data.getDayNameOnly(fdate);
				sday = data.getDayNameOnly(sdate);
				tday = data.getDayNameOnly(tdate);

				spedit.putString("fday", fday);
				spedit.putString("sday", sday);
				spedit.putString("tday", tday);

				// Stores a formatted date for each day under day_0_date, day_1_date and
				// day_2_date, next to the day names above.
				spedit.putString("day_0_date", data.getDateStr(fdate));
				spedit.putString("day_1_date", data.getDateStr(sdate));
				spedit.putString("day_2_date", data.getDateStr(tdate));
				spedit.commit();

				tv_new_fday.setText(fday);
				tv_new_sday.setText(sday);
				tv_new_tday.setText(tday);

				// Each day row uses the 12 o'clock icon of its day, and the same ids are handed to
				// the forecast screen.
				fday_img = al.get(0).getImg_12_id();
				sday_img = al.get(1).getImg_12_id();
				tday_img = al.get(2).getImg_12_id();

				spedit.putString("fday_img", fday_img);
				spedit.putString("sday_img", sday_img);
				spedit.putString("tday_img", tday_img);
				spedit.commit();

				// An icon id of 5, for example, opens the asset img_5.png.
				InputStream in = getActivity().getAssets().open(
						"img_" + fday_img + ".png");
				img_new_fday.setImageDrawable(Drawable.createFromStream(in,
						null));

				in.close();
				in = getActivity().getAssets().open(
						"img_" + sday_img + ".png");
				img_new_sday.setImageDrawable(Drawable.createFromStream(in,
						null));

				in.close();
				in = getActivity().getAssets().open(
						"img_" + tday_img + ".png");
				img_new_tday.setImageDrawable(Drawable.createFromStream(in,
						null));
				in.close();

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Highlights the first row to match the initial page_index of 0.
			llfday.setBackgroundResource(R.drawable.day_btn_clicked);
			// This call is outside any inner try, so a null al throws here and the outer catch
			// skips installing every listener below.
			populateDataIntoViews(page_index);

			btn_new_forecast.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the forecast screen in the shared frame container for the same data
					// set and the currently selected day.
					Fragment fragment = new Forecasts();
					Bundle b = new Bundle();

					// Maps ids 9 and 11 to the forecast sets they were loaded from above, 2 and 1,
					// so Forecasts reads the same source.
					if (city_name == 9)
						b.putInt("city", 2);
					else if (city_name == 11)
						b.putInt("city", 1);
					else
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
						FragmentManager fragmentManager = getFragmentManager();
						fragmentManager
								.beginTransaction()
								.replace(R.id.frame_container, fragment)
								.commit();
					}
				}
			});

			llfday.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each row listener highlights its own row, resets the other two, sets
					// page_index, then refreshes the forecast and the observation views.
					llfday.setBackgroundResource(R.drawable.day_btn_clicked);
					llsday.setBackgroundResource(R.drawable.day_btn);
					lltday.setBackgroundResource(R.drawable.day_btn);

					page_index = 0;
					populateDataIntoViews(page_index);
					// Called after page_index changes; because observations show only for index 0,
					// selecting another day hides them.
					populateCurrentHumAndTemp();
				}
			});

			llsday.setOnClickListener(new View.OnClickListener() {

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

			lltday.setOnClickListener(new View.OnClickListener() {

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
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return rootView;
	}// on create

	private void populateCurrentHumAndTemp() {
		try {
			// Observations are the current readings, so they apply only to the first day; every
			// other path falls through and hides them.
			if (page_index == 0) {
				tv_new_temp_now.setVisibility(View.VISIBLE);
				tv_new_hum_now.setVisibility(View.VISIBLE);
				tv_observations_above.setVisibility(View.VISIBLE);
				
				XMLData_Observations xo = new XMLData_Observations(getActivity());
				ArrayList<Observation> obs = xo.getObservations();

				// getCityNameEng returns "" for ids it does not list. Every station name contains
				// "", so such a city searches no station and shows no observation.
				String cityNameNew = getCityNameEng(city_name + "")
						.toLowerCase();

				// Some lowercased names differ from their station names, so they are replaced by
				// the station text to search for.
				if (cityNameNew.equals("alkhor")) {
					cityNameNew = "alkhorairport1";

				} else if (cityNameNew.equals("doha")) {
					cityNameNew = "hiapaws";

				} else if (cityNameNew.equals("ummsaid")) {
					cityNameNew = "umsaid";
				}

				for (int i = 0; i < obs.size() && !cityNameNew.equals(""); i++) {

					// Station names are lowercased and stripped of whitespace before the substring
					// test. A station "Um Said X", for example, becomes "umsaidx", which contains
					// "umsaid".
					if (obs.get(i).getStation().toLowerCase().replaceAll("\\s", "").contains(cityNameNew) ) {
						tv_new_temp_now.setText(obs.get(i).getHt() + " C");
						tv_new_hum_now.setText(obs.get(i).getHu() + " %");
						// Returning on the first match keeps the views visible; the code below
						// runs only when no station matched or the day is not 0.
						return;
					}

				}
			}
			tv_new_temp_now.setVisibility(View.GONE);
			tv_new_hum_now.setVisibility(View.GONE);
			tv_observations_above.setVisibility(View.GONE);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Maps a string city id to its English name, in mixed case, so callers lowercase the result
	 * before comparing it.
	 */
	public String getCityNameEng(String cn) {
		if (cn.equals("1")) {
			return "Doha";
		} else if (cn.equals("2")) {
			return "DUKHAN";
		} else if (cn.equals("6")) {
			return "UMMSAID";
		} else if (cn.equals("7")) {
			return "ALRUWAIS";
		} else if (cn.equals("9")) {
			return "ABUSAMRA";
		} else if (cn.equals("11")) {
			return "ALKHOR";
		} else
			return "";
	}

	// Fills the views for the selected day (day1, day2, day3)

	private void populateDataIntoViews(int page_index) {

		// Runs before the try, so a missing row or null al propagates to the caller rather than
		// showing the toast.
		setActionBarData(al.get(page_index).getCity_name());

		// Minimum "20" and maximum "30", for example, display as "20 C  - 30 C ". Humidity uses
		// the same pattern with " %".
		tv_new_temp.setText(al.get(page_index).getCity_min_temp() + " C"
				+ "  -" + " " + al.get(page_index).getCity_max_temp() + " C"
				+ " ");
		tv_new_hum.setText(al.get(page_index).getCity_min_hum() + " %" + "  -"
				+ " " + al.get(page_index).getCity_max_hum() + " %" + " ");

		try {

			tv_day.setText(data.getDayName(al.get(page_index).getCity_date()));

			InputStream inS = getActivity().getAssets().open(
					"img_" + al.get(page_index).getImg_6_id() + ".png");

			img_6.setImageDrawable(Drawable.createFromStream(inS, null));

			inS.close();
			inS = getActivity().getAssets().open(
					"img_" + al.get(page_index).getImg_9_id() + ".png");
			img_9.setImageDrawable(Drawable.createFromStream(inS, null));

			inS.close();
			inS = getActivity().getAssets().open(
					"img_" + al.get(page_index).getImg_12_id() + ".png");
			img_12.setImageDrawable(Drawable.createFromStream(inS, null));

			// Picks the large icon from the hour when the fragment was created, not the current
			// hour. For example, hour 7 uses the 6 o'clock icon, hour 14 uses the 15 o'clock icon
			// and hour 20 uses the 21 o'clock icon.
			String img = "";
			int hour = calender.get(Calendar.HOUR_OF_DAY);
			if (hour >= 0 && hour <= 7) {
				img = al.get(page_index).getImg_6_id();

			} else if (hour > 19 && hour <= 24) {// after 7pm
				img = al.get(page_index).getImg_21_id();

			} else if (hour > 7 && hour <= 10) {// after 7am until 10am
				img = al.get(page_index).getImg_9_id();

			} else if (hour > 10 && hour <= 13) {// after 10am until 1pm
				img = al.get(page_index).getImg_12_id();
				
			}else if (hour > 13 && hour <= 16) {// after 1pm until 4pm
				img = al.get(page_index).getImg_15_id();
				
			}else if (hour > 16 && hour <= 19) {// after 4pm until 7pm
				img = al.get(page_index).getImg_18_id();
				
			} else {
				img = al.get(page_index).getImg_12_id();
			}

			img_new_big_icon.setImageDrawable(Drawable.createFromStream(
					getActivity().getAssets().open("img_" + img + ".png"),
					null));

			inS.close();
			inS = getActivity().getAssets().open(
					"img_" + al.get(page_index).getImg_15_id() + ".png");
			img_15.setImageDrawable(Drawable.createFromStream(inS, null));

			inS.close();
			inS = getActivity().getAssets().open(
					"img_" + al.get(page_index).getImg_18_id() + ".png");
			img_18.setImageDrawable(Drawable.createFromStream(inS, null));

			inS.close();
			inS = getActivity().getAssets().open(
					"img_" + al.get(page_index).getImg_21_id() + ".png");
			img_21.setImageDrawable(Drawable.createFromStream(inS, null));
			inS.close();

		} catch (Exception e) {
			// Any failure in the day label or icon loading is shown only as a generic toast. The
			// temperature and humidity text set above remains.
			Toast.makeText(getActivity(), "Error", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Requires the activity's action bar to have a custom view containing img_gps, pb_actionbar
	 * and tv_title; this sets that view's title text.
	 */
	private void setActionBarData(String title) {

		aBar = getActivity().getActionBar();

		View actionbar = aBar.getCustomView();

		ImageView img_gps = (ImageView) actionbar.findViewById(R.id.img_gps);
		ProgressBar pb = (ProgressBar) actionbar.findViewById(R.id.pb_actionbar);

		// The GPS icon and the progress bar are never shown together; the icon is hidden while the
		// progress bar is visible.
		if (pb.getVisibility() == View.VISIBLE) {
			img_gps.setVisibility(View.GONE);
		} else {
			img_gps.setVisibility(View.VISIBLE);
		}

		tv_title = (TextView) actionbar.findViewById(R.id.tv_title);
		tv_title.setTypeface(tf);

		tv_title.setTextSize(Math.max(1, display.getHeight() / display.getWidth()) * TEXT_SIZE);
		tv_title.setText(title);
	}

}// class
