/*
 * Shows a sea forecast for one city across three days: a header with the selected day and date,
 * six slots of temperature, humidity, wind-direction icon, wind speed and weather thumbnail, and
 * three day buttons with icons. onCreateView sets the font, display and text size, binds every
 * view in InitiateViews, reads the day index, city and day names from the fragment arguments, and
 * fills the slots through populateDataIntoViews_Sea. That method loads the city's data with
 * XMLData_forecasts and passes it to populateThumbImages and populate4rowsData. The page_index
 * field is shared state: the day buttons set it, and both fill methods read it to choose which six
 * list entries to show.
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
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Sea_Forecasts extends Fragment {

	ActionBar aBar;
	/**
	 * Forecast lookup key, read from the "city" argument and passed as a string, so 9 becomes "9".
	 * It also picks the city sent to the details screen.
	 */
	int city;
	SharedPreferences sp;
	SharedPreferences.Editor spedit;
	Display display;
	/**
	 * Base text size before screen scaling. onCreateView replaces it with the R.string.textsize
	 * resource, or 38 on extra-large screens, before InitiateViews reads it.
	 */
	int TEXT_SIZE = 18;
	/**
	 * Selected day: 0, 1 or 2 picks a day button. populate4rowsData and populateThumbImages read
	 * this field, not a parameter, so it must be set before either one runs.
	 */
	int page_index;
	Calendar calender;
	SimpleDateFormat df;
	

	int lengthOfFile = 0;

	/**
	 * Holds the three day names copied from the "fday", "sday" and "tday" arguments.
	 */
	String arr_days[] = { "", "", "" };

	TextView tv_temp_up;
	TextView tv_f_new_fday, tv_f_new_sday, tv_f_new_tday, tv_f_new_time,
			tv_new_f_day;

	TextView tv_f_6_title, tv_f_9_title, tv_f_12_title;
	TextView tv_f_temp_6, tv_f_temp_9, tv_f_temp_12;
	TextView tv_f_hum_6, tv_f_hum_9, tv_f_hum_12, tv_f_hum_up;
	ImageView tv_f_dir_6, tv_f_dir_9, tv_f_dir_12;
	TextView tv_f_dir_up;
	TextView tv_f_speed_6, tv_f_speed_9, tv_f_speed_12, tv_f_speed_up;

	TextView tv_f_15_title, tv_f_18_title, tv_f_21_title;
	TextView tv_f_temp_15, tv_f_temp_18, tv_f_temp_21, tv_f_temp_down;
	TextView tv_f_hum_15, tv_f_hum_18, tv_f_hum_21, tv_f_hum_down;
	ImageView tv_f_dir_15, tv_f_dir_18, tv_f_dir_21;
	TextView tv_f_dir_down;
	TextView tv_f_speed_15, tv_f_speed_18, tv_f_speed_21, tv_f_speed_down;

	ImageView img_f_new_fday, img_f_new_sday, img_f_new_tday;
	ImageView img_f_6, img_f_9, img_f_12;
	ImageView img_f_15, img_f_18, img_f_21;
	Typeface tf;
	Button btn_f_new_details;
	LinearLayout llfday_f, llsday_f, lltday_f;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.forecasts, container,
				false);

		// Any exception in this block is printed and the partly built view is still returned, so a
		// failure leaves later views unbound or unfilled and listeners unset.
		try {
			TEXT_SIZE = Integer.parseInt(getResources()
					.getString(R.string.textsize));
			// The size mask keeps only the screen-size bits of screenLayout, so this branch is
			// taken only on extra-large screens, whatever the resource value.
			if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
			{
				TEXT_SIZE = 38;			
			}
			// The typeface and display must be set before InitiateViews, which applies tf to each
			// text view and sizes views from the display.
			tf = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/JF.ttf");

			sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
			spedit = sp.edit();

			display = getActivity().getWindowManager().getDefaultDisplay();

			// Views are bound before anything reads the arguments, because everything after this
			// writes into these fields.
			InitiateViews(view);
			// page_index is set from the arguments before populateDataIntoViews_Sea, since the
			// fill methods read the field.
			page_index = getArguments().getInt("day_index");
			city = getArguments().getInt("city");
			calender = Calendar.getInstance();
			
			if(getString(R.string.locale).toLowerCase().equals("en"))
			{
				df = new SimpleDateFormat("hh:mm a",
						Locale.ENGLISH);				
			}
			else
			{
				df = new SimpleDateFormat("hh:mm a",
						Locale.ENGLISH);
				
			}

			arr_days[0] = getArguments().getString("fday");
			arr_days[1] = getArguments().getString("sday");
			arr_days[2] = getArguments().getString("tday");

			populateDataIntoViews_Sea(page_index);
			// The time shown is the time this fragment was created, in 12-hour form with an
			// English AM/PM marker, so 14:05 shows as 02:05 PM after the R.string.c_time prefix.
			// It is not refreshed when another day is picked.
			tv_f_new_time.setText(getActivity().getString(R.string.c_time)
					+ df.format(calender.getTime()));
			// Highlights only the button for the starting day. Index values outside 0 to 2
			// highlight none, though the slots still show the third day's entries.
			if (page_index == 0)
				llfday_f.setBackgroundResource(R.drawable.day_btn_clicked);
			else if (page_index == 1)
				llsday_f.setBackgroundResource(R.drawable.day_btn_clicked);
			else if (page_index == 2)
				lltday_f.setBackgroundResource(R.drawable.day_btn_clicked);

			tv_f_new_fday.setText(getArguments().getString("fday"));
			tv_f_new_sday.setText(getArguments().getString("sday"));
			tv_f_new_tday.setText(getArguments().getString("tday"));

			// Each day icon is the asset "img_" + the name from the "fday_img", "sday_img" or
			// "tday_img" argument + ".png". A failed open skips the icons after it but does not
			// stop setup of the listeners below.
			try {
				InputStream in = getActivity().getAssets().open(
						"img_" + getArguments().getString("fday_img") + ".png");
				img_f_new_fday.setImageDrawable(Drawable.createFromStream(in,
						null));

				in.close();
				in = getActivity()
						.getAssets()
						.open("img_" + getArguments().getString("sday_img")
								+ ".png");
				img_f_new_sday.setImageDrawable(Drawable.createFromStream(in,
						null));

				in.close();
				in = getActivity().getAssets().open(
						"img_" + getArguments().getString("tday_img") + ".png");
				img_f_new_tday.setImageDrawable(Drawable.createFromStream(in,
						null));

				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// The three day listeners follow one pattern: highlight the tapped button, reset the
			// other two, store the index in page_index, then refill. Storing the index must come
			// before the refill.
			llfday_f.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					llfday_f.setBackgroundResource(R.drawable.day_btn_clicked);
					llsday_f.setBackgroundResource(R.drawable.day_btn);
					lltday_f.setBackgroundResource(R.drawable.day_btn);

					page_index = 0;
					populateDataIntoViews_Sea(page_index);
				}
			});

			llsday_f.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					llfday_f.setBackgroundResource(R.drawable.day_btn);
					llsday_f.setBackgroundResource(R.drawable.day_btn_clicked);
					lltday_f.setBackgroundResource(R.drawable.day_btn);

					page_index = 1;
					populateDataIntoViews_Sea(page_index);
				}
			});

			lltday_f.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					llfday_f.setBackgroundResource(R.drawable.day_btn);
					llsday_f.setBackgroundResource(R.drawable.day_btn);
					lltday_f.setBackgroundResource(R.drawable.day_btn_clicked);

					page_index = 2;
					populateDataIntoViews_Sea(page_index);
				}
			});

			btn_f_new_details.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The details screen gets the mapped city, the selected day and an is_sea
					// flag. It replaces whatever is in R.id.frame_container, so this fragment is
					// removed rather than kept underneath.
					Fragment fragment = new Details();
					Bundle b = new Bundle();
                    // sea cities 9 and 11 open the details of cities 2 and 1
                    if(city == 9)
                    {
                        b.putInt("city",2);
                    }
                    else if(city == 11)
                    {
                        b.putInt("city",1);
                    }
                    else
                    {
                        b.putInt("city", city);
                    }
					// Uses the current page_index, so the details open on whichever day the user
					// last selected.
					b.putInt("day_index", page_index);
					b.putBoolean("is_sea", true);
					fragment.setArguments(b);

					if (fragment != null) {
						FragmentManager fragmentManager = getFragmentManager();
						fragmentManager.beginTransaction()
								.replace(R.id.frame_container, fragment)
								.commit();
					}
				}
			});

			// The root view must be focusable and hold focus for this key listener to receive key
			// events.
			view.setFocusableInTouchMode(true);
			view.requestFocus();
			view.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// any key press goes back to the map, once, on its down event
					if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
					// Replaces this screen with a fresh Sea_Map in the same container that the
					// details button uses.
					Fragment fragment = new Sea_Map();

					if (fragment != null) {
						FragmentManager fragmentManager = getFragmentManager();
						fragmentManager.beginTransaction()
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
	 * Rebuilds all slot data for the given day. It reloads the city's forecast on every call, so
	 * each day tap creates a new XMLData_forecasts. Any exception, including one from the
	 * thumbnails, is printed and the remaining views keep their previous content.
	 */
	private void populateDataIntoViews_Sea(int page_index) {
		try {

			// The header is the day name from the arguments followed by the date stored in
			// preferences under "day_<index>_date", for example "day_1_date" for the second day. A
			// missing key shows the fallback string instead.
			if (page_index == 0) {
				tv_new_f_day.setText(getArguments().getString("fday") + " "
						+ sp.getString("day_" + page_index + "_date",
								"1-1-2014"));
			} else {
				if (page_index == 1) {
					tv_new_f_day
							.setText(getArguments().getString("sday")
									+ " "
									+ sp.getString("day_" + page_index
											+ "_date", "1-1-2014"));
				} else {
					tv_new_f_day
							.setText(getArguments().getString("tday")
									+ " "
									+ sp.getString("day_" + page_index
											+ "_date", "1-1-2014"));
				}
			}

			XMLData_forecasts for_data = null;
				Log.d("forecast_dbg", "forData: ");
				// The loader takes the activity as its context. Both lookups below use the same
				// city key string.
				for_data = new XMLData_forecasts(getActivity());
				Log.d("forecast_dbg", "forData: " + (for_data == null));
			
			
			// One object supplies four parallel lists (humidity, temperature, wind direction and
			// wind speed), and a second supplies the thumbnail names. Both are indexed by the same
			// positions in the fill methods.
			CityForecastData_offshore data_insh = for_data
					.getXMLData(city + "");
			SeaWeather seaPics = for_data.getWeatherData(city + "");
			
			Log.d("forecast_dbg", "forData: " + data_insh.getThreeDayHumm().size());
			ArrayList<String> TDH = data_insh.getThreeDayHumm();
			ArrayList<String> TDT = data_insh.getThreeDayTemp();
			ArrayList<String> TDWD = data_insh.getThreeDayWindD();
			ArrayList<String> TDWS = data_insh.getThreeDayWindSpeed();
			
			// Thumbnails are filled before the rows. If an image asset fails to open, the
			// IOException skips populate4rowsData, and the slots keep the previous day's numbers.
			populateThumbImages(seaPics);
			populate4rowsData(TDH, TDT, TDWD, TDWS);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Writes six slots for the selected day from the four lists. Each list must hold at least 19
	 * entries, because the third day reads index 18; a shorter list throws, and the caller catches
	 * it after some slots are already updated.
	 */
	private void populate4rowsData(ArrayList<String> TDH,
			ArrayList<String> TDT, ArrayList<String> TDWD,
			ArrayList<String> TDWS) {
		int[] imgs;
		// Index 0 is never read. Day 0 uses entries 1 to 6, day 1 uses 7 to 12, and day 2 or any
		// other value uses 13 to 18. For example, page_index 1 fills the first slot from entry 7
		// and the last from entry 12.
		int[] c1 = { 1, 2, 3, 4, 5, 6 };
		int[] c2 = { 7, 8, 9, 10, 11, 12 };
		int[] c3 = { 13, 14, 15, 16, 17, 18 };

		if (page_index == 0) {
			imgs = c1;
		} else if (page_index == 1) {
			imgs = c2;
		} else {
			imgs = c3;
		}

		// Temperatures get a "C" suffix, so "24" shows as "24C". Humidity and speed are shown
		// exactly as stored.
		tv_f_temp_6.setText(TDT.get(imgs[0]) + "C");
		tv_f_temp_9.setText(TDT.get(imgs[1]) + "C");
		tv_f_temp_12.setText(TDT.get(imgs[2]) + "C");
		tv_f_temp_15.setText(TDT.get(imgs[3]) + "C");
		tv_f_temp_18.setText(TDT.get(imgs[4]) + "C");
		tv_f_temp_21.setText(TDT.get(imgs[5]) + "C");

		tv_f_hum_6.setText(TDH.get(imgs[0]));
		tv_f_hum_9.setText(TDH.get(imgs[1]));
		tv_f_hum_12.setText(TDH.get(imgs[2]));
		tv_f_hum_15.setText(TDH.get(imgs[3]));
		tv_f_hum_18.setText(TDH.get(imgs[4]));
		tv_f_hum_21.setText(TDH.get(imgs[5]));

		// The direction text is shortened, lower-cased and looked up as a drawable name: "NNE"
		// becomes "ne". A name with no matching drawable makes getIdentifier return 0.
		tv_f_dir_6.setImageResource(getActivity()
				.getResources()
				.getIdentifier(
						getRealDirection(TDWD.get(imgs[0])).toLowerCase(),
						"drawable", getActivity().getPackageName()));

		tv_f_dir_9.setImageResource(getActivity()
				.getResources()
				.getIdentifier(
						getRealDirection(TDWD.get(imgs[1])).toLowerCase(),
						"drawable", getActivity().getPackageName()));

		tv_f_dir_12.setImageResource(getActivity()
				.getResources()
				.getIdentifier(
						getRealDirection(TDWD.get(imgs[2])).toLowerCase(),
						"drawable", getActivity().getPackageName()));

		tv_f_dir_15.setImageResource(getActivity()
				.getResources()
				.getIdentifier(
						getRealDirection(TDWD.get(imgs[3])).toLowerCase(),
						"drawable", getActivity().getPackageName()));

		tv_f_dir_18.setImageResource(getActivity()
				.getResources()
				.getIdentifier(
						getRealDirection(TDWD.get(imgs[4])).toLowerCase(),
						"drawable", getActivity().getPackageName()));

		tv_f_dir_21.setImageResource(getActivity()
				.getResources()
				.getIdentifier(
						getRealDirection(TDWD.get(imgs[5])).toLowerCase(),
						"drawable", getActivity().getPackageName()));

		tv_f_speed_6.setText(TDWS.get(imgs[0]));
		tv_f_speed_9.setText(TDWS.get(imgs[1]));
		tv_f_speed_12.setText(TDWS.get(imgs[2]));
		tv_f_speed_15.setText(TDWS.get(imgs[3]));
		tv_f_speed_18.setText(TDWS.get(imgs[4]));
		tv_f_speed_21.setText(TDWS.get(imgs[5]));

	}
	
	// keeps only the last two letters of directions with three or more
	private String getRealDirection(String direction)
	{
		// "NNE" gives "NE" and "SSW" gives "SW". One- and two-letter directions such as "N" or
		// "NE" are returned unchanged.
		if(direction.length() >= 3)
		{
			return direction.substring(direction.length() -2);
		}
		return direction;
	}

	/**
	 * Loads six slot thumbnails from assets named "img_" + picture name + ".png". It uses the same
	 * page-to-index table as populate4rowsData, so the pictures list also needs at least 19
	 * entries. Open errors propagate to the caller.
	 */
	private void populateThumbImages(SeaWeather pics) throws IOException {
		int[] imgs;
		int[] c1 = { 1, 2, 3, 4, 5, 6 };
		int[] c2 = { 7, 8, 9, 10, 11, 12 };
		int[] c3 = { 13, 14, 15, 16, 17, 18 };

		if (page_index == 0) {
			imgs = c1;
		} else if (page_index == 1) {
			imgs = c2;
		} else {
			imgs = c3;
		}
		// A single stream variable is reused. Each image is decoded before its stream is closed
		// and the next asset is opened.
		InputStream inS;

		inS = getActivity().getAssets().open(
				"img_" + pics.getPics().get(imgs[0]) + ".png");
		img_f_6.setImageDrawable(Drawable.createFromStream(inS, null));

		inS.close();
		inS = getActivity().getAssets().open(
				"img_" + pics.getPics().get(imgs[1]) + ".png");
		img_f_9.setImageDrawable(Drawable.createFromStream(inS, null));

		inS.close();
		inS = getActivity().getAssets().open(
				"img_" + pics.getPics().get(imgs[2]) + ".png");
		img_f_12.setImageDrawable(Drawable.createFromStream(inS, null));

		inS.close();
		inS = getActivity().getAssets().open(
				"img_" + pics.getPics().get(imgs[3]) + ".png");
		img_f_15.setImageDrawable(Drawable.createFromStream(inS, null));

		inS.close();
		inS = getActivity().getAssets().open(
				"img_" + pics.getPics().get(imgs[4]) + ".png");
		img_f_18.setImageDrawable(Drawable.createFromStream(inS, null));

		inS.close();
		inS = getActivity().getAssets().open(
				"img_" + pics.getPics().get(imgs[5]) + ".png");
		img_f_21.setImageDrawable(Drawable.createFromStream(inS, null));

		inS.close();
	}

	/**
	 * Binds every view field and sizes it for the current display. It depends on tf, display and
	 * TEXT_SIZE being set first, and on each id being present in R.layout.forecasts; a missing id
	 * gives null and the next call throws.
	 */
	private void InitiateViews(View view) {
		
		tv_new_f_day = (TextView) view.findViewById(R.id.tv_new_f_day);
		tv_new_f_day.setTypeface(tf);
		// The height-to-width ratio is whole-number division, so a 1920x1080 portrait screen gives
		// 1 and the size equals TEXT_SIZE, while 2400x1080 gives 2 and doubles it; landscape's 0 is
		// raised to 1. Every text view
		// below uses the same factor.
		tv_new_f_day.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_new_time = (TextView) view.findViewById(R.id.tv_f_new_time);
		tv_f_new_time.setTypeface(tf);
		
		tv_f_new_time.setTextSize(((Math.max(1, display.getHeight() / display.getWidth()))* TEXT_SIZE));

        tv_f_6_title = (TextView) view.findViewById(R.id.tv_f_6_title);
		tv_f_6_title.setTypeface(tf);
		tv_f_6_title.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_9_title = (TextView) view.findViewById(R.id.tv_f_9_title);
		tv_f_9_title.setTypeface(tf);
		tv_f_9_title.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_12_title = (TextView) view.findViewById(R.id.tv_f_12_title);
		tv_f_12_title.setTypeface(tf);
		tv_f_12_title.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);

		tv_f_temp_6 = (TextView) view.findViewById(R.id.tv_f_temp_6);
		tv_f_temp_6.setTypeface(tf);
		tv_f_temp_6.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_temp_9 = (TextView) view.findViewById(R.id.tv_f_temp_9);
		tv_f_temp_9.setTypeface(tf);
		tv_f_temp_9.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);

		tv_f_temp_12 = (TextView) view.findViewById(R.id.tv_f_temp_12);
		tv_f_temp_12.setTypeface(tf);
		tv_f_temp_12.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);

		tv_temp_up = (TextView) view.findViewById(R.id.tv_temp_up);
		tv_temp_up.setTypeface(tf);
		tv_temp_up.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);

		tv_f_hum_6 = (TextView) view.findViewById(R.id.tv_f_hum_6);
		tv_f_hum_6.setTypeface(tf);
		tv_f_hum_6.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_hum_9 = (TextView) view.findViewById(R.id.tv_f_hum_9);
		tv_f_hum_9.setTypeface(tf);
		tv_f_hum_9.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_hum_12 = (TextView) view.findViewById(R.id.tv_f_hum_12);
		tv_f_hum_12.setTypeface(tf);
		tv_f_hum_12.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_hum_up = (TextView) view.findViewById(R.id.tv_f_hum_up);
		tv_f_hum_up.setTypeface(tf);
		tv_f_hum_up.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);

		// Wind and weather icons are sized as fractions of the screen, not fixed units. With a
		// 1080x1920 display, 0.06 gives 64 px wide (64.8 truncated) and 115 px high (115.2
		// truncated), so the icons are not square.
		tv_f_dir_6 = (ImageView) view.findViewById(R.id.tv_f_dir_6);
		tv_f_dir_6.getLayoutParams().width = (int) (0.06f * display.getWidth());
		tv_f_dir_6.getLayoutParams().height = (int) (0.06f * display
				.getHeight());
		tv_f_dir_9 = (ImageView) view.findViewById(R.id.tv_f_dir_9);
		tv_f_dir_9.getLayoutParams().width = (int) (0.06f * display.getWidth());
		tv_f_dir_9.getLayoutParams().height = (int) (0.06f * display
				.getHeight());
		tv_f_dir_12 = (ImageView) view.findViewById(R.id.tv_f_dir_12);
		tv_f_dir_12.getLayoutParams().width = (int) (0.06f * display.getWidth());
		tv_f_dir_12.getLayoutParams().height = (int) (0.06f * display
				.getHeight());
		tv_f_dir_up = (TextView) view.findViewById(R.id.tv_f_dir_up);
		tv_f_dir_up.setTypeface(tf);
		tv_f_dir_up.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);

		tv_f_speed_6 = (TextView) view.findViewById(R.id.tv_f_speed_6);
		tv_f_speed_6.setTypeface(tf);
		tv_f_speed_6.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_speed_9 = (TextView) view.findViewById(R.id.tv_f_speed_9);
		tv_f_speed_9.setTypeface(tf);
		tv_f_speed_9.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_speed_12 = (TextView) view.findViewById(R.id.tv_f_speed_12);
		tv_f_speed_12.setTypeface(tf);
		tv_f_speed_12.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_speed_up = (TextView) view.findViewById(R.id.tv_f_speed_up);
		tv_f_speed_up.setTypeface(tf);
		tv_f_speed_up.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);

		tv_f_15_title = (TextView) view.findViewById(R.id.tv_f_15_title);
		tv_f_15_title.setTypeface(tf);
		tv_f_15_title.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_18_title = (TextView) view.findViewById(R.id.tv_f_18_title);
		tv_f_18_title.setTypeface(tf);
		tv_f_18_title.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_21_title = (TextView) view.findViewById(R.id.tv_f_21_title);
		tv_f_21_title.setTypeface(tf);
		tv_f_21_title.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);

		tv_f_temp_15 = (TextView) view.findViewById(R.id.tv_f_temp_15);
		tv_f_temp_15.setTypeface(tf);
		tv_f_temp_15.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_temp_18 = (TextView) view.findViewById(R.id.tv_f_temp_18);
		tv_f_temp_18.setTypeface(tf);
		tv_f_temp_18.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_temp_21 = (TextView) view.findViewById(R.id.tv_f_temp_21);
		tv_f_temp_21.setTypeface(tf);
		tv_f_temp_21.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_temp_down = (TextView) view.findViewById(R.id.tv_f_temp_down);
		tv_f_temp_down.setTypeface(tf);
		tv_f_temp_down.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);

		tv_f_hum_15 = (TextView) view.findViewById(R.id.tv_f_hum_15);
		tv_f_hum_15.setTypeface(tf);
		tv_f_hum_15.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_hum_18 = (TextView) view.findViewById(R.id.tv_f_hum_18);
		tv_f_hum_18.setTypeface(tf);
		tv_f_hum_18.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_hum_21 = (TextView) view.findViewById(R.id.tv_f_hum_21);
		tv_f_hum_21.setTypeface(tf);
		tv_f_hum_21.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_hum_down = (TextView) view.findViewById(R.id.tv_f_hum_down);
		tv_f_hum_down.setTypeface(tf);
		tv_f_hum_down.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);

		tv_f_dir_15 = (ImageView) view.findViewById(R.id.tv_f_dir_15);
		tv_f_dir_15.getLayoutParams().width = (int) (0.06f * display.getWidth());
		tv_f_dir_15.getLayoutParams().height = (int) (0.06f * display
				.getHeight());
		tv_f_dir_18 = (ImageView) view.findViewById(R.id.tv_f_dir_18);
		tv_f_dir_18.getLayoutParams().width = (int) (0.06f * display.getWidth());
		tv_f_dir_18.getLayoutParams().height = (int) (0.06f * display
				.getHeight());
		tv_f_dir_21 = (ImageView) view.findViewById(R.id.tv_f_dir_21);
		tv_f_dir_21.getLayoutParams().width = (int) (0.06f * display.getWidth());
		tv_f_dir_21.getLayoutParams().height = (int) (0.06f * display
				.getHeight());
		tv_f_dir_down = (TextView) view.findViewById(R.id.tv_f_dir_down);
		tv_f_dir_down.setTypeface(tf);
		tv_f_dir_down.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);

		tv_f_speed_15 = (TextView) view.findViewById(R.id.tv_f_speed_15);
		tv_f_speed_15.setTypeface(tf);
		tv_f_speed_15.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_speed_18 = (TextView) view.findViewById(R.id.tv_f_speed_18);
		tv_f_speed_18.setTypeface(tf);
		tv_f_speed_18.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_speed_21 = (TextView) view.findViewById(R.id.tv_f_speed_21);
		tv_f_speed_21.setTypeface(tf);
		tv_f_speed_21.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_speed_down = (TextView) view.findViewById(R.id.tv_f_speed_down);
		tv_f_speed_down.setTypeface(tf);
		tv_f_speed_down.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);

		tv_f_new_tday = (TextView) view.findViewById(R.id.tv_f_new_tday);
		tv_f_new_tday.setTypeface(tf);
		tv_f_new_tday.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_new_sday = (TextView) view.findViewById(R.id.tv_f_new_sday);
		tv_f_new_sday.setTypeface(tf);
		tv_f_new_sday.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);
		tv_f_new_fday = (TextView) view.findViewById(R.id.tv_f_new_fday);
		tv_f_new_fday.setTypeface(tf);
		tv_f_new_fday.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);

		// The details button uses 28% of the screen width and 8% of its height: 302 by 153 px on a
		// 1080x1920 display.
		btn_f_new_details = (Button) view.findViewById(R.id.btn_f_new_details);
		btn_f_new_details.setTypeface(tf);
		btn_f_new_details.getLayoutParams().width = (int) (0.28f * display
				.getWidth());
		btn_f_new_details.getLayoutParams().height = (int) (0.08f * display
				.getHeight());
		btn_f_new_details.setTextSize(Math.max(1, display.getHeight() / display.getWidth())
				* TEXT_SIZE);

		// The day icons are slightly larger than the slot icons, at 7% of each dimension: 75 by
		// 134 px on a 1080x1920 display.
		img_f_new_fday = (ImageView) view.findViewById(R.id.img_f_new_fday);
		img_f_new_fday.getLayoutParams().width = (int) (0.07f * display
				.getWidth());
		img_f_new_fday.getLayoutParams().height = (int) (0.07f * display
				.getHeight());
		img_f_new_sday = (ImageView) view.findViewById(R.id.img_f_new_sday);
		img_f_new_sday.getLayoutParams().width = (int) (0.07f * display
				.getWidth());
		img_f_new_sday.getLayoutParams().height = (int) (0.07f * display
				.getHeight());
		img_f_new_tday = (ImageView) view.findViewById(R.id.img_f_new_tday);
		img_f_new_tday.getLayoutParams().width = (int) (0.07f * display
				.getWidth());
		img_f_new_tday.getLayoutParams().height = (int) (0.07f * display
				.getHeight());

		img_f_6 = (ImageView) view.findViewById(R.id.img_f_6);
		img_f_6.getLayoutParams().width = (int) (0.06f * display.getWidth());
		img_f_6.getLayoutParams().height = (int) (0.06f * display.getHeight());
		img_f_9 = (ImageView) view.findViewById(R.id.img_f_9);
		img_f_9.getLayoutParams().width = (int) (0.06f * display.getWidth());
		img_f_9.getLayoutParams().height = (int) (0.06f * display.getHeight());
		img_f_12 = (ImageView) view.findViewById(R.id.img_f_12);
		img_f_12.getLayoutParams().width = (int) (0.06f * display.getWidth());
		img_f_12.getLayoutParams().height = (int) (0.06f * display.getHeight());

		img_f_15 = (ImageView) view.findViewById(R.id.img_f_15);
		img_f_15.getLayoutParams().width = (int) (0.06f * display.getWidth());
		img_f_15.getLayoutParams().height = (int) (0.06f * display.getHeight());
		img_f_18 = (ImageView) view.findViewById(R.id.img_f_18);
		img_f_18.getLayoutParams().width = (int) (0.06f * display.getWidth());
		img_f_18.getLayoutParams().height = (int) (0.06f * display.getHeight());
		img_f_21 = (ImageView) view.findViewById(R.id.img_f_21);
		img_f_21.getLayoutParams().width = (int) (0.06f * display.getWidth());
		img_f_21.getLayoutParams().height = (int) (0.06f * display.getHeight());

		// Each day button is 15% of the screen height (288 px on a 1920-pixel-high display). Their
		// widths are left to the layout file.
		llfday_f = (LinearLayout) view.findViewById(R.id.llfday_f);
		llfday_f.getLayoutParams().height = (int) (0.15f * display.getHeight());

		llsday_f = (LinearLayout) view.findViewById(R.id.llsday_f);
		llsday_f.getLayoutParams().height = (int) (0.15f * display.getHeight());

		lltday_f = (LinearLayout) view.findViewById(R.id.lltday_f);
		lltday_f.getLayoutParams().height = (int) (0.15f * display.getHeight());
	}
}
