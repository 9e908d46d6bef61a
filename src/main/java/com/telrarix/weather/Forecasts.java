/*
 * Shows a three-day forecast screen: three day selectors, plus a table of six time slots (6 to 21)
 * with temperature, humidity, wind direction icon, wind speed and a condition thumbnail for each
 * slot. onCreateView loads the text size, font, preferences and display, then binds and sizes
 * every view, reads the day index, city, day labels and day images from the fragment arguments,
 * and fills the table. The selected day lives in the shared field page_index: the selector
 * listeners set it and then call populateDataIntoViews_offshore, which loads both XML sources and
 * hands four parallel lists to populate4rowsData. Errors are printed and swallowed, so the screen
 * shows whatever was set before the failure.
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
import android.view.View.OnClickListener;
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

/**
 * Expects arguments "day_index", "city", "fday", "sday", "tday" and "fday_img", "sday_img",
 * "tday_img"; most view fields are only valid after InitiateViews has run.
 */
public class Forecasts extends Fragment {
	SimpleDateFormat df;
	Calendar calender;

	ActionBar aBar;
	Button btn_f_new_details;
	ImageView img_f_new_fday, img_f_new_sday, img_f_new_tday;
	TextView tv_f_new_time, tv_f_new_fday, tv_f_new_sday, tv_f_new_tday;
	TextView tv_f_6_title, tv_f_temp_6, tv_f_hum_6, tv_f_speed_6;
	TextView tv_f_9_title, tv_f_temp_9, tv_f_hum_9, tv_f_speed_9;
	TextView tv_f_12_title, tv_f_temp_12, tv_f_hum_12,
			tv_f_speed_12;
	TextView tv_f_15_title, tv_f_temp_15, tv_f_hum_15,
			tv_f_speed_15;
	TextView tv_f_18_title, tv_f_temp_18, tv_f_hum_18,
			tv_f_speed_18;
	TextView tv_f_21_title, tv_f_temp_21, tv_f_hum_21,
			tv_f_speed_21;
	ImageView tv_f_dir_6, tv_f_dir_9, tv_f_dir_12, tv_f_dir_15,
			tv_f_dir_18, tv_f_dir_21;
	TextView tv_temp_up, tv_f_temp_down, tv_f_hum_up, tv_f_hum_down,
			tv_f_dir_up, tv_f_dir_down, tv_f_speed_up, tv_f_speed_down,tv_new_f_day;
	ImageView img_f_6, img_f_9, img_f_12, img_f_15, img_f_18, img_f_21;
	int lengthOfFile;

	LinearLayout llfday_f, llsday_f, lltday_f;

	/**
	 * Selected day, expected to be 0, 1 or 2; populate4rowsData reads this field directly, so it
	 * must be updated before repopulating.
	 */
	int page_index;
	/**
	 * Numeric city id from the arguments; it is turned into a string for the XML lookups and
	 * remapped for the details screen.
	 */
	int city;

	Typeface tf;
	SharedPreferences sp;
	SharedPreferences.Editor spedit;
	Display display;
	/**
	 * Base text size before screen-ratio scaling; 18 applies only if the resource lookup below
	 * fails before assigning.
	 */
	int TEXT_SIZE = 18;
	/**
	 * Labels of the three selectable days, indexed by page_index, and used as the prefix of the
	 * date line.
	 */
	String[] arr_days = { "", "", "" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View root = inflater.inflate(R.layout.forecasts, container, false);

		// Any exception in this block jumps to the outer catch, so the remaining setup steps are
		// skipped while the partly filled root is still returned.
		try {

			// The string resource must hold a plain integer such as "18"; anything else throws
			// NumberFormatException and ends setup here.
			TEXT_SIZE = Integer.parseInt(getResources().getString(
					R.string.textsize));
			// Masking screenLayout isolates the size class, so only extra-large screens get the
			// fixed size, which still goes through the ratio scaling in InitiateViews.
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				TEXT_SIZE = 38;// extra-large screens
			}

			// The font and the display must be ready before InitiateViews, which applies tf and
			// reads the display dimensions for every view.
			tf = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/JF.ttf");

			// initialize the variables
			sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
			spedit = sp.edit();
			// initialize the screen dimension
			display = getActivity().getWindowManager().getDefaultDisplay();

			// initialize the views
			InitiateViews(root);

			// get the index for the day
			page_index = getArguments().getInt("day_index");

			// get the city
			city = getArguments().getInt("city");
			calender = Calendar.getInstance();
			// "hh:mm a" is a 12-hour clock with AM/PM markers, so 15:07 appears as "03:07 PM"
			// after the c_time prefix.
			if (getString(R.string.locale).toLowerCase().equals("en")) {
				df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
			} else {
				df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
			}
			tv_f_new_time.setText(getActivity().getString(R.string.c_time)
					+ df.format(calender.getTime()));

			// set the background of the buttons
			if (page_index == 0) {
				// Only the initially selected day is highlighted; the other two keep their layout
				// background until a selector is tapped, and an index outside 0 to 2 highlights
				// none.
				llfday_f.setBackgroundResource(R.drawable.day_btn_clicked);
			} else if (page_index == 1) {
				llsday_f.setBackgroundResource(R.drawable.day_btn_clicked);
			} else if (page_index == 2) {
				lltday_f.setBackgroundResource(R.drawable.day_btn_clicked);
			}

			tv_f_new_fday.setText(getArguments().getString("fday"));
			tv_f_new_sday.setText(getArguments().getString("sday"));
			tv_f_new_tday.setText(getArguments().getString("tday"));

			// arr_days must be filled before the first populate call below, because the date line
			// reads arr_days[page_index].
			arr_days[0] = getArguments().getString("fday");
			arr_days[1] = getArguments().getString("sday");
			arr_days[2] = getArguments().getString("tday");

			// populate the information
			populateDataIntoViews_offshore(page_index);

			// load the images
			try {
				// Asset names are built as "img_" + id + ".png", so an id of "3" opens img_3.png;
				// a missing asset throws IOException, which skips the remaining day images but
				// still lets the listeners below be set.
				InputStream in = getActivity().getAssets().open(
						"img_" + getArguments().getString("fday_img") + ".png");
				img_f_new_fday
						.setImageDrawable(Drawable.createFromStream(in, null));
				in.close();
				in = getActivity().getAssets().open(
						"img_" + getArguments().getString("sday_img") + ".png");
				img_f_new_sday
						.setImageDrawable(Drawable.createFromStream(in, null));
				in.close();
				in = getActivity().getAssets().open(
						"img_" + getArguments().getString("tday_img") + ".png");
				img_f_new_tday
						.setImageDrawable(Drawable.createFromStream(in, null));

				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Each selector highlights itself, resets the other two, stores its index in the field
			// and only then repopulates, since populate4rowsData reads the field rather than a
			// parameter.
			llfday_f.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					llfday_f.setBackgroundResource(R.drawable.day_btn_clicked);
					llsday_f.setBackgroundResource(R.drawable.day_btn);
					lltday_f.setBackgroundResource(R.drawable.day_btn);

					page_index = 0;
					populateDataIntoViews_offshore(page_index);
				}
			});
			llsday_f.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					llfday_f.setBackgroundResource(R.drawable.day_btn);
					llsday_f.setBackgroundResource(R.drawable.day_btn_clicked);
					lltday_f.setBackgroundResource(R.drawable.day_btn);

					page_index = 1;
					populateDataIntoViews_offshore(page_index);
				}
			});
			lltday_f.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					llfday_f.setBackgroundResource(R.drawable.day_btn);
					llsday_f.setBackgroundResource(R.drawable.day_btn);
					lltday_f.setBackgroundResource(R.drawable.day_btn_clicked);

					page_index = 2;
					populateDataIntoViews_offshore(page_index);
				}
			});

			// Opens the details screen for the city and the currently selected day, so a day
			// chosen here carries over.
			btn_f_new_details.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// load the details fragment
					Fragment fragment = new Details();

					Bundle args = new Bundle();
					// City 9 is sent as 2 and city 11 as 1; every other id is passed unchanged,
					// for example 5 stays 5.
					if (city == 9)
						args.putInt("city", 2);
					else if (city == 11)
						args.putInt("city", 1);
					else
						args.putInt("city", city);
					args.putInt("day_index", page_index);
					args.putBoolean("is_sea", false);
					fragment.setArguments(args);
					if (fragment != null) {
						FragmentManager fragmentManager = getFragmentManager();
						// The details fragment replaces whatever is in frame_container; the
						// transaction is not added to the back stack.
						fragmentManager.beginTransaction()
								.replace(R.id.frame_container, fragment)
								.commit();
					}
				}
			});

		} catch (Exception e) {
			// Reached when any setup step throws; views configured before the failure keep their
			// state.
			e.printStackTrace();
		}

		return root;
	}

	
	/**
	 * The parameter shadows the field of the same name; both hold the same value because every
	 * caller passes the field, and populate4rowsData relies on the field alone.
	 */
	private void populateDataIntoViews_offshore(int page_index) {
		try {
			// The date comes from the preference "day_<index>_date", so index 1 reads "day_1_date"
			// and shows "<label> <date>"; a fixed fallback string is used when the key is absent.
			tv_new_f_day.setText(arr_days[page_index] + " "
					+ sp.getString("day_" + page_index + "_date", "1-1-2014"));

			// Both parsers are created on every call, so switching days reloads the data; city +
			// "" turns an id of 9 into "9".
			XMLData_forecasts for_data = new XMLData_forecasts(getActivity());
			XMLData insh_data = new XMLData(getActivity());

			CityForecastData_offshore data_insh = for_data.getXMLData(city+"");
			// The thumbnails come from this second source, one CityWeatherInfo per day, while the
			// table values come from the first.
			ArrayList<CityWeatherInfo> data_insh_pic = insh_data.getXMLData(city+"");

			// get the four arrays
			ArrayList<String> TDH = data_insh.getThreeDayHumm();
			// The four lists are parallel: the same index gives temperature, humidity, wind
			// direction and wind speed for one time slot.
			ArrayList<String> TDT = data_insh.getThreeDayTemp();
			ArrayList<String> TDWD = data_insh.getThreeDayWindD();
			ArrayList<String> TDWS = data_insh.getThreeDayWindSpeed();

			// obtain the object according to the page index to obtain the
			// images
			CityWeatherInfo obj_data = data_insh_pic.get(page_index);

			// populate the thumbnail images
			populateThumbImages(obj_data);

			// start populating the data
			populate4rowsData(TDH, TDT, TDWD, TDWS);

		} catch (Exception ex) {
			// Thumbnails are filled before the table, so an IOException from a thumbnail leaves
			// the whole table showing its previous values.
			ex.printStackTrace();
		}
	}

	/**
	 * Each day uses six consecutive list positions starting at 1, so position 0 is never read and
	 * the lists need at least 19 entries to show day 2; for example day 1 at slot 15 reads
	 * position 7 + 3 = 10.
	 */
	private void populate4rowsData(ArrayList<String> TDH,
			ArrayList<String> TDT, ArrayList<String> TDWD,
			ArrayList<String> TDWS) {
		// indices of the six time slots (6 to 21) for each day
		int[] c1 = { 1, 2, 3, 4, 5, 6 }; // day zero
		int[] c2 = { 7, 8, 9, 10, 11, 12 }; // day 1
		int[] c3 = { 13, 14, 15, 16, 17, 18 }; // day 2

		// assign the corresponding column
		int[] column_number;
		// Any page_index other than 0 or 1 falls through to the day 2 positions 13 to 18.
		if (page_index == 0)
			column_number = c1;
		else if (page_index == 1)
			column_number = c2;
		else
			column_number = c3;

		// set the data to the corresponding views

		tv_f_temp_6.setText(TDT.get(column_number[0]) + "C");
		// Temperatures get a "C" appended, so "24" shows as "24C"; humidity and speed are shown
		// exactly as stored.
		tv_f_temp_9.setText(TDT.get(column_number[1]) + "C");
		tv_f_temp_12.setText(TDT.get(column_number[2]) + "C");
		tv_f_temp_15.setText(TDT.get(column_number[3]) + "C");
		tv_f_temp_18.setText(TDT.get(column_number[4]) + "C");
		tv_f_temp_21.setText(TDT.get(column_number[5]) + "C");

		// Humidity texts use the same column positions as the temperatures, keeping each time slot
		// aligned across rows.
		tv_f_hum_6.setText(TDH.get(column_number[0]));
		tv_f_hum_9.setText(TDH.get(column_number[1]));
		tv_f_hum_12.setText(TDH.get(column_number[2]));
		tv_f_hum_15.setText(TDH.get(column_number[3]));
		tv_f_hum_18.setText(TDH.get(column_number[4]));
		tv_f_hum_21.setText(TDH.get(column_number[5]));

		// The direction is shortened, lowercased and looked up as a drawable name, so "NNE"
		// becomes "NE", then "ne", and resolves to R.drawable.ne; getIdentifier returns 0 when no
		// drawable has that name.
		tv_f_dir_6.setImageResource(getActivity()
				.getResources()
				.getIdentifier(
						getRealDirection(TDWD.get(column_number[0]))
								.toLowerCase(), "drawable",
						getActivity().getPackageName()));
		tv_f_dir_9.setImageResource(getActivity()
				.getResources()
				.getIdentifier(
						getRealDirection(TDWD.get(column_number[1]))
								.toLowerCase(), "drawable",
						getActivity().getPackageName()));
		tv_f_dir_12.setImageResource(getActivity()
				.getResources()
				.getIdentifier(
						getRealDirection(TDWD.get(column_number[2]))
								.toLowerCase(), "drawable",
						getActivity().getPackageName()));
		tv_f_dir_15.setImageResource(getActivity()
				.getResources()
				.getIdentifier(
						getRealDirection(TDWD.get(column_number[3]))
								.toLowerCase(), "drawable",
						getActivity().getPackageName()));
		tv_f_dir_18.setImageResource(getActivity()
				.getResources()
				.getIdentifier(
						getRealDirection(TDWD.get(column_number[4]))
								.toLowerCase(), "drawable",
						getActivity().getPackageName()));
		tv_f_dir_21.setImageResource(getActivity()
				.getResources()
				.getIdentifier(
						getRealDirection(TDWD.get(column_number[5]))
								.toLowerCase(), "drawable",
						getActivity().getPackageName()));

		// Wind speeds come from the fourth parallel list at the same positions as the other rows.
		tv_f_speed_6.setText(TDWS.get(column_number[0]));
		tv_f_speed_9.setText(TDWS.get(column_number[1]));
		tv_f_speed_12.setText(TDWS.get(column_number[2]));
		tv_f_speed_15.setText(TDWS.get(column_number[3]));
		tv_f_speed_18.setText(TDWS.get(column_number[4]));
		tv_f_speed_21.setText(TDWS.get(column_number[5]));
	}

	/**
	 * Keeps only the last two characters of names of three or more characters, so "NNE" gives "NE"
	 * and "SSW" gives "SW", while "N" or "SE" pass through unchanged; a null direction throws
	 * NullPointerException, which the caller's catch absorbs.
	 */
	private String getRealDirection(String direction) {
		if (direction.length() >= 3)
			return direction.substring(direction.length() - 2);
		else
			return direction;
	}

	/**
	 * Loads one asset per time slot from the ids held by the day's CityWeatherInfo; an IOException
	 * stops at the failing slot and propagates, so earlier slots already show their new image.
	 */
	private void populateThumbImages(CityWeatherInfo weatherInfo)
			throws IOException {
		InputStream in = getActivity().getAssets().open(
				"img_" + weatherInfo.getImg_6_id() + ".png");
		img_f_6.setImageDrawable(Drawable.createFromStream(in, null));

		in.close();
		in = getActivity().getAssets().open(
				"img_" + weatherInfo.getImg_9_id() + ".png");
		img_f_9.setImageDrawable(Drawable.createFromStream(in, null));

		in.close();
		in = getActivity().getAssets().open(
				"img_" + weatherInfo.getImg_12_id() + ".png");
		img_f_12.setImageDrawable(Drawable.createFromStream(in, null));

		in.close();
		in = getActivity().getAssets().open(
				"img_" + weatherInfo.getImg_15_id() + ".png");
		img_f_15.setImageDrawable(Drawable.createFromStream(in, null));

		in.close();
		in = getActivity().getAssets().open(
				"img_" + weatherInfo.getImg_18_id() + ".png");
		img_f_18.setImageDrawable(Drawable.createFromStream(in, null));

		in.close();
		in = getActivity().getAssets().open(
				"img_" + weatherInfo.getImg_21_id() + ".png");
		img_f_21.setImageDrawable(Drawable.createFromStream(in, null));
		in.close();
	}

	/**
	 * Binds every view and applies the font and scaled text size; it must run after tf, display
	 * and TEXT_SIZE are set, and before any other method touches the view fields.
	 */
	private void InitiateViews(View root) {
		tv_new_f_day = (TextView) root.findViewById(R.id.tv_new_f_day); 
		tv_new_f_day.setTypeface(tf);
		// The height/width ratio is an int division truncated to a whole number before scaling.
		// For example, 1920/1080 gives 1, so the size is TEXT_SIZE, and 2560/1080 gives 2, so the
		// size doubles. A landscape 1080/1920 gives 0, which is raised to 1.
		tv_new_f_day.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_new_time = (TextView) root.findViewById(R.id.tv_f_new_time);
		tv_f_new_time.setTypeface(tf);
		tv_f_new_time.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);

		tv_f_6_title = (TextView) root.findViewById(R.id.tv_f_6_title);
		tv_f_6_title.setTypeface(tf);
		tv_f_6_title.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_9_title = (TextView) root.findViewById(R.id.tv_f_9_title);
		tv_f_9_title.setTypeface(tf);
		tv_f_9_title.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_12_title = (TextView) root.findViewById(R.id.tv_f_12_title);
		tv_f_12_title.setTypeface(tf);
		tv_f_12_title.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);

		tv_f_temp_6 = (TextView) root.findViewById(R.id.tv_f_temp_6);
		tv_f_temp_6.setTypeface(tf);
		tv_f_temp_6.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_temp_9 = (TextView) root.findViewById(R.id.tv_f_temp_9);
		tv_f_temp_9.setTypeface(tf);
		tv_f_temp_9.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_temp_12 = (TextView) root.findViewById(R.id.tv_f_temp_12);
		tv_f_temp_12.setTypeface(tf);
		tv_f_temp_12.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_temp_up = (TextView) root.findViewById(R.id.tv_temp_up);
		tv_temp_up.setTypeface(tf);
		tv_temp_up.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);

		tv_f_hum_6 = (TextView) root.findViewById(R.id.tv_f_hum_6);
		tv_f_hum_6.setTypeface(tf);
		tv_f_hum_6.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_hum_9 = (TextView) root.findViewById(R.id.tv_f_hum_9);
		tv_f_hum_9.setTypeface(tf);
		tv_f_hum_9.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_hum_12 = (TextView) root.findViewById(R.id.tv_f_hum_12);
		tv_f_hum_12.setTypeface(tf);
		tv_f_hum_12.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_hum_up = (TextView) root.findViewById(R.id.tv_f_hum_up);
		tv_f_hum_up.setTypeface(tf);
		tv_f_hum_up.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);

		tv_f_dir_6 = (ImageView) root.findViewById(R.id.tv_f_dir_6);
		// Direction icons are sized to 6 percent of each screen dimension, truncated to int, so
		// 1080x1920 gives 64 by 115 pixels.
		tv_f_dir_6.getLayoutParams().width = (int) ((display.getWidth()) * .06F);
		tv_f_dir_6.getLayoutParams().height = (int) ((display.getHeight()) * .06F);

		tv_f_dir_9 = (ImageView) root.findViewById(R.id.tv_f_dir_9);
		tv_f_dir_9.getLayoutParams().width = (int) ((display.getWidth()) * .06F);
		tv_f_dir_9.getLayoutParams().height = (int) ((display.getHeight()) * .06F);

		tv_f_dir_12 = (ImageView) root.findViewById(R.id.tv_f_dir_12);
		tv_f_dir_12.getLayoutParams().width = (int) ((display.getWidth()) * .06F);
		tv_f_dir_12.getLayoutParams().height = (int) ((display.getHeight()) * .06F);

		// The header labels for each row get the same font and scaled size as the values.
		tv_f_dir_up = (TextView) root.findViewById(R.id.tv_f_dir_up);
		tv_f_dir_up.setTypeface(tf);
		tv_f_dir_up.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_speed_6 = (TextView) root.findViewById(R.id.tv_f_speed_6);
		tv_f_speed_6.setTypeface(tf);
		tv_f_speed_6.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_speed_9 = (TextView) root.findViewById(R.id.tv_f_speed_9);
		tv_f_speed_9.setTypeface(tf);
		tv_f_speed_9.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_speed_12 = (TextView) root.findViewById(R.id.tv_f_speed_12);
		tv_f_speed_12.setTypeface(tf);
		tv_f_speed_12.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_speed_up = (TextView) root.findViewById(R.id.tv_f_speed_up);
		tv_f_speed_up.setTypeface(tf);
		tv_f_speed_up.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);

		tv_f_15_title = (TextView) root.findViewById(R.id.tv_f_15_title);
		tv_f_15_title.setTypeface(tf);
		tv_f_15_title.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_18_title = (TextView) root.findViewById(R.id.tv_f_18_title);
		tv_f_18_title.setTypeface(tf);
		tv_f_18_title.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_21_title = (TextView) root.findViewById(R.id.tv_f_21_title);
		tv_f_21_title.setTypeface(tf);
		tv_f_21_title.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);

		tv_f_temp_15 = (TextView) root.findViewById(R.id.tv_f_temp_15);
		tv_f_temp_15.setTypeface(tf);
		tv_f_temp_15.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_temp_18 = (TextView) root.findViewById(R.id.tv_f_temp_18);
		tv_f_temp_18.setTypeface(tf);
		tv_f_temp_18.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_temp_21 = (TextView) root.findViewById(R.id.tv_f_temp_21);
		tv_f_temp_21.setTypeface(tf);
		tv_f_temp_21.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_temp_down = (TextView) root.findViewById(R.id.tv_f_temp_down);
		tv_f_temp_down.setTypeface(tf);
		tv_f_temp_down.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);

		tv_f_hum_15 = (TextView) root.findViewById(R.id.tv_f_hum_15);
		tv_f_hum_15.setTypeface(tf);
		tv_f_hum_15.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_hum_18 = (TextView) root.findViewById(R.id.tv_f_hum_18);
		tv_f_hum_18.setTypeface(tf);
		tv_f_hum_18.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_hum_21 = (TextView) root.findViewById(R.id.tv_f_hum_21);
		tv_f_hum_21.setTypeface(tf);
		tv_f_hum_21.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_hum_down = (TextView) root.findViewById(R.id.tv_f_hum_down);
		tv_f_hum_down.setTypeface(tf);
		tv_f_hum_down.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);

		tv_f_dir_15 = (ImageView) root.findViewById(R.id.tv_f_dir_15);
		tv_f_dir_15.getLayoutParams().width = (int) ((display.getWidth()) * .06F);
		tv_f_dir_15.getLayoutParams().height = (int) ((display.getHeight()) * .06F);

		tv_f_dir_18 = (ImageView) root.findViewById(R.id.tv_f_dir_18);
		tv_f_dir_18.getLayoutParams().width = (int) ((display.getWidth()) * .06F);
		tv_f_dir_18.getLayoutParams().height = (int) ((display.getHeight()) * .06F);

		tv_f_dir_21 = (ImageView) root.findViewById(R.id.tv_f_dir_21);
		tv_f_dir_21.getLayoutParams().width = (int) ((display.getWidth()) * .06F);
		tv_f_dir_21.getLayoutParams().height = (int) ((display.getHeight()) * .06F);

		tv_f_dir_down = (TextView) root.findViewById(R.id.tv_f_dir_down);
		tv_f_dir_down.setTypeface(tf);
		tv_f_dir_down.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_speed_15 = (TextView) root.findViewById(R.id.tv_f_speed_15);
		tv_f_speed_15.setTypeface(tf);
		tv_f_speed_15.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_speed_18 = (TextView) root.findViewById(R.id.tv_f_speed_18);
		tv_f_speed_18.setTypeface(tf);
		tv_f_speed_18.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_speed_21 = (TextView) root.findViewById(R.id.tv_f_speed_21);
		tv_f_speed_21.setTypeface(tf);
		tv_f_speed_21.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_speed_down = (TextView) root.findViewById(R.id.tv_f_speed_down);
		tv_f_speed_down.setTypeface(tf);
		tv_f_speed_down.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);

		tv_f_new_tday = (TextView) root.findViewById(R.id.tv_f_new_tday);
		tv_f_new_tday.setTypeface(tf);
		tv_f_new_tday.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_new_sday = (TextView) root.findViewById(R.id.tv_f_new_sday);
		tv_f_new_sday.setTypeface(tf);
		tv_f_new_sday.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		tv_f_new_fday = (TextView) root.findViewById(R.id.tv_f_new_fday);
		tv_f_new_fday.setTypeface(tf);
		tv_f_new_fday.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);

		btn_f_new_details = (Button) root.findViewById(R.id.btn_f_new_details);
		btn_f_new_details.setTypeface(tf);
		btn_f_new_details.setTextSize(Math.max(1, display.getHeight()
				/ display.getWidth())
				* TEXT_SIZE);
		// The details button takes 28 percent of the width and 8 percent of the height, so
		// 1080x1920 gives 302 by 153 pixels.
		btn_f_new_details.getLayoutParams().width = (int) ((display.getWidth()) * .28F);
		btn_f_new_details.getLayoutParams().height = (int) ((display
				.getHeight()) * .08f);

		img_f_new_fday = (ImageView) root.findViewById(R.id.img_f_new_fday);
		// Day images use 7 percent of each dimension, so 1080x1920 gives 75 by 134 pixels.
		img_f_new_fday.getLayoutParams().width = (int) ((display.getWidth()) * .07F);
		img_f_new_fday.getLayoutParams().height = (int) ((display.getHeight()) * .07F);
		img_f_new_sday = (ImageView) root.findViewById(R.id.img_f_new_sday);
		img_f_new_sday.getLayoutParams().width = (int) ((display.getWidth()) * .07F);
		img_f_new_sday.getLayoutParams().height = (int) ((display.getHeight()) * .07F);
		img_f_new_tday = (ImageView) root.findViewById(R.id.img_f_new_tday);
		img_f_new_tday.getLayoutParams().width = (int) ((display.getWidth()) * .07F);
		img_f_new_tday.getLayoutParams().height = (int) ((display.getHeight()) * .07F);

		// Slot thumbnails match the direction icons at 6 percent, keeping both image rows the same
		// size.
		img_f_6 = (ImageView) root.findViewById(R.id.img_f_6);
		img_f_6.getLayoutParams().width = (int) ((display.getWidth()) * .06F);
		img_f_6.getLayoutParams().height = (int) ((display.getHeight()) * .06F);

		img_f_9 = (ImageView) root.findViewById(R.id.img_f_9);
		img_f_9.getLayoutParams().width = (int) ((display.getWidth()) * .06F);
		img_f_9.getLayoutParams().height = (int) ((display.getHeight()) * .06F);

		img_f_12 = (ImageView) root.findViewById(R.id.img_f_12);
		img_f_12.getLayoutParams().width = (int) ((display.getWidth()) * .06F);
		img_f_12.getLayoutParams().height = (int) ((display.getHeight()) * .06F);

		img_f_15 = (ImageView) root.findViewById(R.id.img_f_15);
		img_f_15.getLayoutParams().width = (int) ((display.getWidth()) * .06F);
		img_f_15.getLayoutParams().height = (int) ((display.getHeight()) * .06F);

		img_f_18 = (ImageView) root.findViewById(R.id.img_f_18);
		img_f_18.getLayoutParams().width = (int) ((display.getWidth()) * .06F);
		img_f_18.getLayoutParams().height = (int) ((display.getHeight()) * .06F);

		img_f_21 = (ImageView) root.findViewById(R.id.img_f_21);
		img_f_21.getLayoutParams().width = (int) ((display.getWidth()) * .06F);
		img_f_21.getLayoutParams().height = (int) ((display.getHeight()) * .06F);

		llfday_f = (LinearLayout) root.findViewById(R.id.llfday_f);
		// Only the height of the day selectors is set, to 15 percent of the screen height, so 1920
		// gives 288 pixels; their width stays as the layout defines it.
		llfday_f.getLayoutParams().height = (int) ((display.getHeight()) * .15F);
		llsday_f = (LinearLayout) root.findViewById(R.id.llsday_f);
		llsday_f.getLayoutParams().height = (int) ((display.getHeight()) * .15F);
		lltday_f = (LinearLayout) root.findViewById(R.id.lltday_f);
		lltday_f.getLayoutParams().height = (int) ((display.getHeight()) * .15F);

	}
}
