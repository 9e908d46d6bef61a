/*
 * Shows a tide table for one of three forecast days, laid out as fractions of the screen size.
 * onCreateView fills the three day tabs with icons and weekday names. It then fills the table from
 * two sources: an XML file in app-private storage, parsed by getTideData and getData, and three
 * spreadsheets on external storage, read by readXLSRow for rows r3 to r5. Two buttons switch every
 * row between the first four and the last four fields of each tide block, and each tap parses both
 * sources again. A day tab tap builds a new Tid with arguments "day", "page_index", "first",
 * "second" and "third" and swaps it into frame_container. readXLSRow depends on sp and page_index,
 * which onCreateView sets before it fills the table.
 */
package com.telrarix.weather;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jxl.Cell;
import jxl.CellType;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

@SuppressLint({ "DefaultLocale", "NewApi" })
public class Tid extends Fragment {
	// Three social icons and the three day-tab weather icons; onCreateView sizes each one from the
	// display's pixel width and height.
	ImageView img_face, img_twi,img_ins, img_new_fday, img_new_sday,
			img_new_tday;
	// The table grid: a header row, seven named city rows and rows r3 to r8, each holding time and
	// value pairs 1 and 2. r6 and r7 show the same block as doha, r8 shows the same block as rows,
	// and r3 to r5 are filled from spreadsheets.
	TextView tv_carr_title, tv_city_title, tv_time_1_title, tv_value_1_title,
			tv_time_2_title, tv_value_2_title, tv_city_doha, tv_city_abosamra,
			tv_city_khor, tv_city_rows, tv_city_dokhan, tv_city_wakra,
			tv_city_msid, tv_time_1_doha, tv_value_1_doha, tv_time_2_doha,
			tv_value_2_doha, tv_time_1_abosamra, tv_value_1_abosamra,
			tv_time_2_abosamra, tv_value_2_abosamra, tv_time_1_khor,
			tv_value_1_khor, tv_time_2_khor, tv_value_2_khor, tv_time_1_rows,
			tv_value_1_rows, tv_time_2_rows, tv_value_2_rows,

			tv_time_1_dokhan, tv_value_1_dokhan, tv_time_2_dokhan,
			tv_value_2_dokhan, tv_time_1_msid, tv_value_1_msid,
			tv_time_2_msid, tv_value_2_msid, tv_time_1_wakra,
			tv_value_1_wakra, tv_time_2_wakra, tv_value_2_wakra,

			tv_city_r3, tv_city_r4, tv_city_r5, tv_city_r6,
			tv_city_r7, tv_city_r8, tv_time_1_r3, tv_value_1_r3, tv_time_2_r3,
			tv_value_2_r3, tv_time_1_r4, tv_value_1_r4, tv_time_2_r4,
			tv_value_2_r4, tv_time_1_r5, tv_value_1_r5, tv_time_2_r5,
			tv_value_2_r5, tv_time_1_r6, tv_value_1_r6, tv_time_2_r6,
			tv_value_2_r6, tv_time_1_r7, tv_value_1_r7, tv_time_2_r7,
			tv_value_2_r7, tv_time_1_r8, tv_value_1_r8, tv_time_2_r8,
			tv_value_2_r8;

	// Day tab containers, each set to 15% of the display height, with backgrounds taken from the
	// first, second and third arguments.
	LinearLayout llfday, llsday, lltday;
	Display display;
	// readXLSRow reads the key "day_<page_index>_date" from these default preferences to pick a
	// spreadsheet row.
	SharedPreferences sp;
	SharedPreferences.Editor spedit;
	Calendar calender;
	// Day key given to getTideData, where a block matches when its first attribute contains this
	// string. onCreateView replaces the default with the "day" argument, which the tab handlers
	// set to D1, D2 or D3.
	String day = "D1";
	// Result of the last getTideData call: one list of 8 strings for each matching block, in file
	// order. Each button tap rebuilds it.
	ArrayList<ArrayList<String>> tideData;
	Button btn_max_ext, btn_min_tid;
	TextView tv_new_fday, tv_new_sday, tv_new_tday;
	Bundle bundle;
	// Tab index from the arguments (0, 1 or 2). readXLSRow uses it to choose which stored date
	// drives the spreadsheet row.
	int page_index;
	Typeface tf;
	ActionBar aBar;
	// Base text size read from a string resource and forced to 38 on xlarge screens; each
	// setTextSize call multiplies it by the clamped height/width ratio.
	int TEXT_SIZE = 18;
	// Shared by onCreateView, getTideData and getData; each parse method opens the file again and
	// closes its own stream when it is done.
	FileInputStream fis;
	// Name of the private file passed to openFileInput; it holds the XML that both parse methods
	// read.
	String FILENAME = "qat";
	// Drawable resource ids for the three tab backgrounds; the tab that was clicked is given
	// day_btn_clicked.
	int first_bg, second_bg, third_bg;

	String today;

	// Builds and fills the screen in a fixed order: sizes and fonts, tab backgrounds, tab icons,
	// dates and the min-tide table, then click handlers. A failure anywhere in the outer try skips
	// every step after it, and the view is still returned.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.maad_jaz, container, false);
		try {
			// A non-integer string resource throws NumberFormatException here; the outer catch
			// then skips all setup.
			TEXT_SIZE = Integer.parseInt(getResources()
					.getString(R.string.textsize));
			// The xlarge override comes after the resource value, so on those screens 38 always
			// wins.
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				TEXT_SIZE = 38;
			}
			sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
			spedit = sp.edit();
			// getInt returns 0 for a missing key, which gives page 0 and a background resource id
			// of 0.
			page_index = getArguments().getInt("page_index");
			first_bg = getArguments().getInt("first");
			second_bg = getArguments().getInt("second");
			third_bg = getArguments().getInt("third");
			try {
				// This stream is opened early, but both parse methods open their own.
				fis = getActivity().openFileInput(FILENAME);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A missing "day" argument leaves day null, and it is passed on to getTideData
			// unchanged.
			day = getArguments().getString("day");
			// The typeface must be loaded before setActionBarData, because that method applies tf
			// to the title.
			tf = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/JF.ttf");
			display = getActivity().getWindowManager().getDefaultDisplay();

			setActionBarData(getActivity().getString(R.string.tide_inTide));

			img_face = (ImageView) rootView
					.findViewById(R.id.img_new_facebook_carr);
			// Each icon is 10% of each display dimension; a 720x1280 screen gives 72x128 pixels.
			img_face.getLayoutParams().width = (int) (display.getWidth() * 0.1F);
			img_face.getLayoutParams().height = (int) (display.getHeight() * 0.1F);

			img_twi = (ImageView) rootView
					.findViewById(R.id.img_new_twitter_carr);
			img_twi.getLayoutParams().width = (int) (display.getWidth() * 0.1F);
			img_twi.getLayoutParams().height = (int) (display.getHeight() * 0.1F);

			img_ins = (ImageView) rootView
					.findViewById(R.id.img_new_instegram_carr);
			img_ins.getLayoutParams().width = (int) (display.getWidth() * 0.10F);
			img_ins.getLayoutParams().height = (int) (display.getHeight() * 0.1F);

			tv_new_tday = (TextView) rootView.findViewById(R.id.tv_new_tday_carr);
			tv_new_tday.setTypeface(tf);
			// The height/width ratio is integer division, so it is truncated before scaling. A
			// 720x1280 portrait screen gives 1280/720 = 1, so the size is just TEXT_SIZE. The
			// multiplier reaches 2 only when the height is at least twice the width, and it is 0,
			// raised to 1, whenever the width exceeds the height. Every setTextSize call below uses
			// this same expression.
			tv_new_tday.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_new_sday = (TextView) rootView.findViewById(R.id.tv_new_sday_carr);
			tv_new_sday.setTypeface(tf);
			tv_new_sday.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_new_fday = (TextView) rootView.findViewById(R.id.tv_new_fday_carr);
			tv_new_fday.setTypeface(tf);
			tv_new_fday.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			llfday = (LinearLayout) rootView.findViewById(R.id.llfday_carr);
			// Each tab takes 15% of the height; a 1280-pixel-high screen gives 192 pixels.
			llfday.getLayoutParams().height = (int) (display.getHeight() * 0.15F);
			llsday = (LinearLayout) rootView.findViewById(R.id.llsday_carr);
			llsday.getLayoutParams().height = (int) (display.getHeight() * 0.15F);
			lltday = (LinearLayout) rootView.findViewById(R.id.lltday_carr);
			lltday.getLayoutParams().height = (int) (display.getHeight() * 0.15F);

			img_new_fday = (ImageView) rootView.findViewById(R.id.img_new_fday_carr);
			// Tab icons are 7% of each dimension; a 720x1280 screen gives 50x89 after truncation.
			img_new_fday.getLayoutParams().width = (int) (display.getWidth() * 0.07F);
			img_new_fday.getLayoutParams().height = (int) (display.getHeight() * 0.07F);
			img_new_sday = (ImageView) rootView.findViewById(R.id.img_new_sday_carr);
			img_new_sday.getLayoutParams().width = (int) (display.getWidth() * 0.07F);
			img_new_sday.getLayoutParams().height = (int) (display.getHeight() * 0.07F);
			img_new_tday = (ImageView) rootView.findViewById(R.id.img_new_tday_carr);
			img_new_tday.getLayoutParams().width = (int) (display.getWidth() * 0.07F);
			img_new_tday.getLayoutParams().height = (int) (display.getHeight() * 0.07F);

			btn_max_ext = (Button) rootView.findViewById(R.id.btn_new_max_ext);
			btn_max_ext.setTypeface(tf);
			// The two tide buttons share the width, each taking 45% of it, for example 324 pixels
			// on a 720-wide screen.
			btn_max_ext.getLayoutParams().width = (int) (display.getWidth() * 0.45F);
			btn_max_ext.getLayoutParams().height = (int) (display.getHeight() * 0.1F);
			btn_max_ext.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);
			btn_min_tid = (Button) rootView.findViewById(R.id.btn_new_min_tid);
			btn_min_tid.setTypeface(tf);
			btn_min_tid.getLayoutParams().width = (int) (display.getWidth() * 0.45F);
			btn_min_tid.getLayoutParams().height = (int) (display.getHeight() * 0.1F);
			btn_min_tid.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_carr_title = (TextView) rootView.findViewById(R.id.tv_new_carr_title);
			tv_carr_title.setTypeface(tf);
			tv_carr_title.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);
			tv_carr_title.getLayoutParams().width = (int) (display.getWidth() * 0.37F);
			tv_carr_title.getLayoutParams().height = (int) (display.getHeight() * 0.08F);

			tv_city_title = (TextView) rootView.findViewById(R.id.tv_city_title);
			tv_city_title.setTypeface(tf);
			tv_city_title.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_1_title = (TextView) rootView.findViewById(R.id.tv_time_1_title);
			tv_time_1_title.setTypeface(tf);
			tv_time_1_title.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_1_title = (TextView) rootView
					.findViewById(R.id.tv_value_1_title);
			tv_value_1_title.setTypeface(tf);
			tv_value_1_title.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_2_title = (TextView) rootView.findViewById(R.id.tv_time_2_title);
			tv_time_2_title.setTypeface(tf);
			tv_time_2_title.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_2_title = (TextView) rootView
					.findViewById(R.id.tv_value_2_title);
			tv_value_2_title.setTypeface(tf);
			tv_value_2_title.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_city_doha = (TextView) rootView.findViewById(R.id.tv_city_dwha);
			tv_city_doha.setTypeface(tf);
			tv_city_doha.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_city_abosamra = (TextView) rootView
					.findViewById(R.id.tv_city_abosamra);
			tv_city_abosamra.setTypeface(tf);
			tv_city_abosamra.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_city_khor = (TextView) rootView.findViewById(R.id.tv_city_khor);
			tv_city_khor.setTypeface(tf);
			tv_city_khor.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_city_rows = (TextView) rootView.findViewById(R.id.tv_city_rwes);
			tv_city_rows.setTypeface(tf);
			tv_city_rows.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_city_dokhan = (TextView) rootView
					.findViewById(R.id.tv_city_dokhan);
			tv_city_dokhan.setTypeface(tf);
			tv_city_dokhan.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_city_wakra = (TextView) rootView.findViewById(R.id.tv_city_wakra);
			tv_city_wakra.setTypeface(tf);
			tv_city_wakra.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_city_msid = (TextView) rootView.findViewById(R.id.tv_city_msaid);
			tv_city_msid.setTypeface(tf);
			tv_city_msid.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_1_doha = (TextView) rootView.findViewById(R.id.tv_time_1_dwha);
			tv_time_1_doha.setTypeface(tf);
			tv_time_1_doha.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_1_doha = (TextView) rootView
					.findViewById(R.id.tv_value_1_dwha);
			tv_value_1_doha.setTypeface(tf);
			tv_value_1_doha.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_2_doha = (TextView) rootView.findViewById(R.id.tv_time_2_dwha);
			tv_time_2_doha.setTypeface(tf);
			tv_time_2_doha.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_2_doha = (TextView) rootView
					.findViewById(R.id.tv_value_2_dwha);
			tv_value_2_doha.setTypeface(tf);
			tv_value_2_doha.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_1_abosamra = (TextView) rootView
					.findViewById(R.id.tv_time_1_abosamra);
			tv_time_1_abosamra.setTypeface(tf);
			tv_time_1_abosamra.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_1_abosamra = (TextView) rootView
					.findViewById(R.id.tv_value_1_abosamra);
			tv_value_1_abosamra.setTypeface(tf);
			tv_value_1_abosamra.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_2_abosamra = (TextView) rootView
					.findViewById(R.id.tv_time_2_abosamra);
			tv_time_2_abosamra.setTypeface(tf);
			tv_time_2_abosamra.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_2_abosamra = (TextView) rootView
					.findViewById(R.id.tv_value_2_abosamra);
			tv_value_2_abosamra.setTypeface(tf);
			tv_value_2_abosamra.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_1_khor = (TextView) rootView.findViewById(R.id.tv_time_1_khor);
			tv_time_1_khor.setTypeface(tf);
			tv_time_1_khor.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_1_khor = (TextView) rootView.findViewById(R.id.tv_value_1_khor);
			tv_value_1_khor.setTypeface(tf);
			tv_value_1_khor.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_2_khor = (TextView) rootView.findViewById(R.id.tv_time_2_khor);
			tv_time_2_khor.setTypeface(tf);
			tv_time_2_khor.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_2_khor = (TextView) rootView
					.findViewById(R.id.tv_value_2_khor);
			tv_value_2_khor.setTypeface(tf);
			tv_value_2_khor.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_1_rows = (TextView) rootView.findViewById(R.id.tv_time_1_rwes);
			tv_time_1_rows.setTypeface(tf);
			tv_time_1_rows.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_1_rows = (TextView) rootView
					.findViewById(R.id.tv_value_1_rwes);
			tv_value_1_rows.setTypeface(tf);
			tv_value_1_rows.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_2_rows = (TextView) rootView.findViewById(R.id.tv_time_2_rwes);
			tv_time_2_rows.setTypeface(tf);
			tv_time_2_rows.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_2_rows = (TextView) rootView
					.findViewById(R.id.tv_value_2_rwes);
			tv_value_2_rows.setTypeface(tf);
			tv_value_2_rows.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_1_dokhan = (TextView) rootView
					.findViewById(R.id.tv_time_1_dokhan);
			tv_time_1_dokhan.setTypeface(tf);
			tv_time_1_dokhan.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_1_dokhan = (TextView) rootView
					.findViewById(R.id.tv_value_1_dokhan);
			tv_value_1_dokhan.setTypeface(tf);
			tv_value_1_dokhan.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_2_dokhan = (TextView) rootView
					.findViewById(R.id.tv_time_2_dokhan);
			tv_time_2_dokhan.setTypeface(tf);
			tv_time_2_dokhan.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_2_dokhan = (TextView) rootView
					.findViewById(R.id.tv_value_2_dokhan);
			tv_value_2_dokhan.setTypeface(tf);
			tv_value_2_dokhan.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_1_msid = (TextView) rootView.findViewById(R.id.tv_time_1_msaid);
			tv_time_1_msid.setTypeface(tf);
			tv_time_1_msid.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_1_msid = (TextView) rootView
					.findViewById(R.id.tv_value_1_msaid);
			tv_value_1_msid.setTypeface(tf);
			tv_value_1_msid.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_2_msid = (TextView) rootView.findViewById(R.id.tv_time_2_msaid);
			tv_time_2_msid.setTypeface(tf);
			tv_time_2_msid.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_2_msid = (TextView) rootView
					.findViewById(R.id.tv_value_2_msaid);
			tv_value_2_msid.setTypeface(tf);
			tv_value_2_msid.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_1_wakra = (TextView) rootView
					.findViewById(R.id.tv_time_1_wakra);
			tv_time_1_wakra.setTypeface(tf);
			tv_time_1_wakra.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_1_wakra = (TextView) rootView
					.findViewById(R.id.tv_value_1_wakra);
			tv_value_1_wakra.setTypeface(tf);
			tv_value_1_wakra.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_2_wakra = (TextView) rootView
					.findViewById(R.id.tv_time_2_wakra);
			tv_time_2_wakra.setTypeface(tf);
			tv_time_2_wakra.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_2_wakra = (TextView) rootView
					.findViewById(R.id.tv_value_2_wakra);
			tv_value_2_wakra.setTypeface(tf);
			tv_value_2_wakra.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_1_r3 = (TextView) rootView.findViewById(R.id.tv_time_1_r3);
			tv_time_1_r3.setTypeface(tf);
			tv_time_1_r3.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_1_r3 = (TextView) rootView.findViewById(R.id.tv_value_1_r3);
			tv_value_1_r3.setTypeface(tf);
			tv_value_1_r3.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_2_r3 = (TextView) rootView.findViewById(R.id.tv_time_2_r3);
			tv_time_2_r3.setTypeface(tf);
			tv_time_2_r3.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_2_r3 = (TextView) rootView.findViewById(R.id.tv_value_2_r3);
			tv_value_2_r3.setTypeface(tf);
			tv_value_2_r3.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_1_r4 = (TextView) rootView.findViewById(R.id.tv_time_1_r4);
			tv_time_1_r4.setTypeface(tf);
			tv_time_1_r4.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_1_r4 = (TextView) rootView.findViewById(R.id.tv_value_1_r4);
			tv_value_1_r4.setTypeface(tf);
			tv_value_1_r4.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_2_r4 = (TextView) rootView.findViewById(R.id.tv_time_2_r4);
			tv_time_2_r4.setTypeface(tf);
			tv_time_2_r4.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_2_r4 = (TextView) rootView.findViewById(R.id.tv_value_2_r4);
			tv_value_2_r4.setTypeface(tf);
			tv_value_2_r4.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_1_r5 = (TextView) rootView.findViewById(R.id.tv_time_1_r5);
			tv_time_1_r5.setTypeface(tf);
			tv_time_1_r5.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_1_r5 = (TextView) rootView.findViewById(R.id.tv_value_1_r5);
			tv_value_1_r5.setTypeface(tf);
			tv_value_1_r5.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_2_r5 = (TextView) rootView.findViewById(R.id.tv_time_2_r5);
			tv_time_2_r5.setTypeface(tf);
			tv_time_2_r5.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_2_r5 = (TextView) rootView.findViewById(R.id.tv_value_2_r5);
			tv_value_2_r5.setTypeface(tf);
			tv_value_2_r5.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_1_r6 = (TextView) rootView.findViewById(R.id.tv_time_1_r6);
			tv_time_1_r6.setTypeface(tf);
			tv_time_1_r6.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_1_r6 = (TextView) rootView.findViewById(R.id.tv_value_1_r6);
			tv_value_1_r6.setTypeface(tf);
			tv_value_1_r6.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_2_r6 = (TextView) rootView.findViewById(R.id.tv_time_2_r6);
			tv_time_2_r6.setTypeface(tf);
			tv_time_2_r6.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_2_r6 = (TextView) rootView.findViewById(R.id.tv_value_2_r6);
			tv_value_2_r6.setTypeface(tf);
			tv_value_2_r6.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_1_r7 = (TextView) rootView.findViewById(R.id.tv_time_1_r7);
			tv_time_1_r7.setTypeface(tf);
			tv_time_1_r7.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_1_r7 = (TextView) rootView.findViewById(R.id.tv_value_1_r7);
			tv_value_1_r7.setTypeface(tf);
			tv_value_1_r7.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_2_r7 = (TextView) rootView.findViewById(R.id.tv_time_2_r7);
			tv_time_2_r7.setTypeface(tf);
			tv_time_2_r7.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_2_r7 = (TextView) rootView.findViewById(R.id.tv_value_2_r7);
			tv_value_2_r7.setTypeface(tf);
			tv_value_2_r7.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_1_r8 = (TextView) rootView.findViewById(R.id.tv_time_1_r8);
			tv_time_1_r8.setTypeface(tf);
			tv_time_1_r8.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_1_r8 = (TextView) rootView.findViewById(R.id.tv_value_1_r8);
			tv_value_1_r8.setTypeface(tf);
			tv_value_1_r8.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_time_2_r8 = (TextView) rootView.findViewById(R.id.tv_time_2_r8);
			tv_time_2_r8.setTypeface(tf);
			tv_time_2_r8.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_value_2_r8 = (TextView) rootView.findViewById(R.id.tv_value_2_r8);
			tv_value_2_r8.setTypeface(tf);
			tv_value_2_r8.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_city_r3 = (TextView) rootView.findViewById(R.id.tv_city_r3);
			tv_city_r3.setTypeface(tf);
			tv_city_r3.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_city_r4 = (TextView) rootView.findViewById(R.id.tv_city_r4);
			tv_city_r4.setTypeface(tf);
			tv_city_r4.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_city_r5 = (TextView) rootView.findViewById(R.id.tv_city_r5);
			tv_city_r5.setTypeface(tf);
			tv_city_r5.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_city_r6 = (TextView) rootView.findViewById(R.id.tv_city_r6);
			tv_city_r6.setTypeface(tf);
			tv_city_r6.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_city_r7 = (TextView) rootView.findViewById(R.id.tv_city_r7);
			tv_city_r7.setTypeface(tf);
			tv_city_r7.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			tv_city_r8 = (TextView) rootView.findViewById(R.id.tv_city_r8);
			tv_city_r8.setTypeface(tf);
			tv_city_r8.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
					* TEXT_SIZE);

			// setBackgroundResource with 0 clears the background, so a missing argument leaves a
			// tab plain.
			llfday.setBackgroundResource(first_bg);
			llsday.setBackgroundResource(second_bg);
			lltday.setBackgroundResource(third_bg);

			try {
				// The first three entries of getXMLData("1") give the icons for the three tabs,
				// loaded from the asset img_<id>.png. An exception, such as fewer than three
				// entries, is logged and stops the icons that follow.
				XMLData x = new XMLData(getActivity());
				ArrayList<CityWeatherInfo> al = x.getXMLData("1");
				InputStream in = getActivity().getAssets().open(
						"img_" + al.get(0).getImg_12_id() + ".png");
				img_new_fday.setImageDrawable(Drawable.createFromStream(
						in, null));

				in.close();
				in = getActivity().getAssets().open(
						"img_" + al.get(1).getImg_12_id() + ".png");
				img_new_sday.setImageDrawable(Drawable.createFromStream(
						in, null));

				in.close();
				in = getActivity().getAssets().open(
						"img_" + al.get(2).getImg_12_id() + ".png");
				img_new_tday.setImageDrawable(Drawable.createFromStream(
						in, null));
				
				in.close();

			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Min tide is the first table shown, so forecast_clicked is put on btn_min_tid to
				// match. getData returns "" for a date it did not find, and getDayName turns ""
				// into "". Any exception here stops the remaining steps, including the highlight.
				ArrayList<String> dates = getData();
				tv_new_fday.setText(getDayName(dates.get(0)));
				tv_new_sday.setText(getDayName(dates.get(1)));
				tv_new_tday.setText(getDayName(dates.get(2)));
				tideData = getTideData(day);
				setMinTide(tideData);
				populateMinSeaTide();
				btn_min_tid
						.setBackgroundResource(R.drawable.forecast_clicked);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// The three icons open fixed web profiles in whatever app handles ACTION_VIEW.
			img_face.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent myIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://www.facebook.com/exampleweather"));
					startActivity(myIntent);
				}
			});
			img_twi.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent myIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://twitter.com/example_weather"));
					startActivity(myIntent);
				}
			});
			img_ins.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent myIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://instagram.com/exampleweather/"));
					startActivity(myIntent);
				}
			});
			// Each tab builds a new fragment instead of updating this one, so onCreateView runs
			// again with the new day, page_index and backgrounds. Here tab 0 gets day_btn_clicked
			// and D1.
			llfday.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					page_index = 0;
					Fragment fragment = new Tid();
					bundle = new Bundle();
					bundle.putString("day", "D1");
					bundle.putInt("first", R.drawable.day_btn_clicked);
					bundle.putInt("second", R.drawable.day_btn);
					bundle.putInt("third", R.drawable.day_btn);
					bundle.putInt("page_index", page_index);
					fragment.setArguments(bundle);
					FragmentManager fragmentManager = getFragmentManager();
					fragmentManager.beginTransaction()
							.replace(R.id.frame_container, fragment).commit();

				}
			});

			// Same as the first tab, but for index 1, day D2 and the middle background
			// highlighted.
			llsday.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					page_index = 1;
					Fragment fragment = new Tid();
					bundle = new Bundle();
					bundle.putString("day", "D2");
					bundle.putInt("first", R.drawable.day_btn);
					bundle.putInt("second", R.drawable.day_btn_clicked);
					bundle.putInt("third", R.drawable.day_btn);
					bundle.putInt("page_index", page_index);
					fragment.setArguments(bundle);
					FragmentManager fragmentManager = getFragmentManager();
					fragmentManager.beginTransaction()
							.replace(R.id.frame_container, fragment).commit();

				}
			});

			// Same again for index 2 and day D3, with the third background highlighted.
			lltday.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					page_index = 2;
					Fragment fragment = new Tid();
					bundle = new Bundle();
					bundle.putString("day", "D3");
					bundle.putInt("first", R.drawable.day_btn);
					bundle.putInt("second", R.drawable.day_btn);
					bundle.putInt("third", R.drawable.day_btn_clicked);
					bundle.putInt("page_index", page_index);
					fragment.setArguments(bundle);
					FragmentManager fragmentManager = getFragmentManager();
					fragmentManager.beginTransaction()
							.replace(R.id.frame_container, fragment).commit();

				}
			});

			// Swaps the button highlights, then parses the XML again and shows fields 0 to 3 of
			// each block. It also reloads the spreadsheet rows with their high-tide columns.
			btn_max_ext.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btn_max_ext
							.setBackgroundResource(R.drawable.forecast_clicked);
					btn_min_tid.setBackgroundResource(R.drawable.forecast);
					try {

						tideData = getTideData(day);
						setMaxExt(tideData);
						populateMaxSeaTide();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			// The reverse of the max button: fields 4 to 7 of each block and the spreadsheet
			// low-tide columns.
			btn_min_tid.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					btn_min_tid
							.setBackgroundResource(R.drawable.forecast_clicked);
					btn_max_ext.setBackgroundResource(R.drawable.forecast);
					try {

						tideData = getTideData(day);
						setMinTide(tideData);
						populateMinSeaTide();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

		} catch (Exception e) {
			// Any exception from setup lands here; views not yet configured keep their layout
			// defaults.
			e.printStackTrace();
		}
		return rootView;
	} // End onCreateView.

	// Writes fields 0 to 3 (time 1, value 1, time 2, value 2) of blocks 0 to 6 into the city rows.
	// A list with fewer than 7 blocks, or a block with fewer than 4 fields, throws
	// IndexOutOfBoundsException.
	private void setMaxExt(ArrayList<ArrayList<String>> al) {

		// Doha
		tv_time_1_doha.setText(al.get(0).get(0));
		tv_value_1_doha.setText(al.get(0).get(1));
		tv_time_2_doha.setText(al.get(0).get(2));
		tv_value_2_doha.setText(al.get(0).get(3));

		// r6 and r7 repeat block 0, the same data as the doha row.
		tv_time_1_r6.setText(al.get(0).get(0));
		tv_value_1_r6.setText(al.get(0).get(1));
		tv_time_2_r6.setText(al.get(0).get(2));
		tv_value_2_r6.setText(al.get(0).get(3));

		tv_time_1_r7.setText(al.get(0).get(0));
		tv_value_1_r7.setText(al.get(0).get(1));
		tv_time_2_r7.setText(al.get(0).get(2));
		tv_value_2_r7.setText(al.get(0).get(3));

		// Abosmaraa
		tv_time_1_abosamra.setText(al.get(1).get(0));
		tv_value_1_abosamra.setText(al.get(1).get(1));
		tv_time_2_abosamra.setText(al.get(1).get(2));
		tv_value_2_abosamra.setText(al.get(1).get(3));

		// Khor
		tv_time_1_khor.setText(al.get(2).get(0));
		tv_value_1_khor.setText(al.get(2).get(1));
		tv_time_2_khor.setText(al.get(2).get(2));
		tv_value_2_khor.setText(al.get(2).get(3));

		// Rows
		tv_time_1_rows.setText(al.get(3).get(0));
		tv_value_1_rows.setText(al.get(3).get(1));
		tv_time_2_rows.setText(al.get(3).get(2));
		tv_value_2_rows.setText(al.get(3).get(3));

		// r8 repeats block 3, the same data as the rows row.
		tv_time_1_r8.setText(al.get(3).get(0));
		tv_value_1_r8.setText(al.get(3).get(1));
		tv_time_2_r8.setText(al.get(3).get(2));
		tv_value_2_r8.setText(al.get(3).get(3));

		// Dokhan
		tv_time_1_dokhan.setText(al.get(4).get(0));
		tv_value_1_dokhan.setText(al.get(4).get(1));
		tv_time_2_dokhan.setText(al.get(4).get(2));
		tv_value_2_dokhan.setText(al.get(4).get(3));

		// Msaed
		tv_time_1_msid.setText(al.get(5).get(0));
		tv_value_1_msid.setText(al.get(5).get(1));
		tv_time_2_msid.setText(al.get(5).get(2));
		tv_value_2_msid.setText(al.get(5).get(3));

		// Wakrah
		tv_time_1_wakra.setText(al.get(6).get(0));
		tv_value_1_wakra.setText(al.get(6).get(1));
		tv_time_2_wakra.setText(al.get(6).get(2));
		tv_value_2_wakra.setText(al.get(6).get(3));

	}

	// Same mapping as setMaxExt but with fields 4 to 7, so each block must hold all 8 fields that
	// getTideData collects.
	private void setMinTide(ArrayList<ArrayList<String>> al) {

		// Doha
		tv_time_1_doha.setText(al.get(0).get(4));
		tv_value_1_doha.setText(al.get(0).get(5));
		tv_time_2_doha.setText(al.get(0).get(6));
		tv_value_2_doha.setText(al.get(0).get(7));

		// r6 and r7 again mirror block 0, this time with fields 4 to 7.
		tv_time_1_r6.setText(al.get(0).get(4));
		tv_value_1_r6.setText(al.get(0).get(5));
		tv_time_2_r6.setText(al.get(0).get(6));
		tv_value_2_r6.setText(al.get(0).get(7));

		tv_time_1_r7.setText(al.get(0).get(4));
		tv_value_1_r7.setText(al.get(0).get(5));
		tv_time_2_r7.setText(al.get(0).get(6));
		tv_value_2_r7.setText(al.get(0).get(7));

		// Abosmaraa
		tv_time_1_abosamra.setText(al.get(1).get(4));
		tv_value_1_abosamra.setText(al.get(1).get(5));
		tv_time_2_abosamra.setText(al.get(1).get(6));
		tv_value_2_abosamra.setText(al.get(1).get(7));

		// Khor
		tv_time_1_khor.setText(al.get(2).get(4));
		tv_value_1_khor.setText(al.get(2).get(5));
		tv_time_2_khor.setText(al.get(2).get(6));
		tv_value_2_khor.setText(al.get(2).get(7));

		// Rows
		tv_time_1_rows.setText(al.get(3).get(4));
		tv_value_1_rows.setText(al.get(3).get(5));
		tv_time_2_rows.setText(al.get(3).get(6));
		tv_value_2_rows.setText(al.get(3).get(7));

		// r8 mirrors block 3 with fields 4 to 7.
		tv_time_1_r8.setText(al.get(3).get(4));
		tv_value_1_r8.setText(al.get(3).get(5));
		tv_time_2_r8.setText(al.get(3).get(6));
		tv_value_2_r8.setText(al.get(3).get(7));

		// Dokhan
		tv_time_1_dokhan.setText(al.get(4).get(4));
		tv_value_1_dokhan.setText(al.get(4).get(5));
		tv_time_2_dokhan.setText(al.get(4).get(6));
		tv_value_2_dokhan.setText(al.get(4).get(7));

		// Msaed
		tv_time_1_msid.setText(al.get(5).get(4));
		tv_value_1_msid.setText(al.get(5).get(5));
		tv_time_2_msid.setText(al.get(5).get(6));
		tv_value_2_msid.setText(al.get(5).get(7));

		// Wakrah
		tv_time_1_wakra.setText(al.get(6).get(4));
		tv_value_1_wakra.setText(al.get(6).get(5));
		tv_time_2_wakra.setText(al.get(6).get(6));
		tv_value_2_wakra.setText(al.get(6).get(7));

	}

	// Streams through the XML. When a title element with text "Tide" is found, it walks the next
	// 21 block start tags and keeps the first 8 field texts of each block whose first attribute
	// contains day. The result lists those blocks in file order. setMaxExt and setMinTide read 7
	// entries from it, so day must match at least seven of the 21 blocks.
	public ArrayList<ArrayList<String>> getTideData(String day)
			throws Exception {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser pullParser = factory.newPullParser();
		// The file is opened again on every call because the end of this method closes the stream.
		try {
			fis = getActivity().openFileInput(FILENAME);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		pullParser.setInput(fis, "UTF-8");
		int eventType = pullParser.getEventType();
		ArrayList<ArrayList<String>> cit = new ArrayList<ArrayList<String>>();
		ArrayList<String> list = new ArrayList<String>();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				// nextText reads the title's text and leaves the parser on its END_TAG; the outer
				// next() then moves past it.
				if (pullParser.getName().equals("title")) {
					if (pullParser.nextText().equals("Tide")) {
						// Walk the 21 blocks of the tide section, collecting 8 fields per matching day
						int count_block = 0;
						// Every block counts toward 21, whether or not it matches, so only the
						// first 21 blocks after the title are looked at.
						while ((count_block < 21)) {
							if (pullParser.getEventType() == XmlPullParser.START_TAG) {
								if (pullParser.getName().equals("block")) {
									count_block++;
									// The attribute is read by position, and contains() is a
									// substring test, so a value that only includes the key also
									// matches.
									if (pullParser.getAttributeValue(0)
											.contains(day)) {
										int count_fields = 0;
										// Non-field events inside the block are skipped one by one
										// until 8 field texts are read. nextTag after each
										// nextText moves to the next start tag.
										while (count_fields < 8) {
											if (pullParser.getEventType() == XmlPullParser.START_TAG) {
												if (pullParser.getName()
														.equals("field")) {
													list.add(pullParser
															.nextText());
													count_fields++;
													pullParser.nextTag();
												} else {
													pullParser.next();
												}
											} else {
												pullParser.next();
											}
										}

										// A fresh list is started so the next matching block does
										// not add to the one just stored.
										cit.add(list);
										list = new ArrayList<String>();
									} else {
										// For a block that does not match, the parser moves one
										// event on, and its inner fields are passed over by the
										// skip branches below.
										pullParser.next();
									}
								} else {
									pullParser.next();
								}
							} else {
								pullParser.next();
							}
						}
					}
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				pullParser.getName();
			}
			// After the Tide section, scanning carries on to the end of the document, so a second
			// Tide title would add more blocks.
			eventType = pullParser.next();
		}
		fis.close();
		return cit;
	}

	// Returns three date strings for the area element whose first attribute is "1", taken from the
	// first 18 timerange elements of its first parameter. Slots stay "" when no date is found.
	public ArrayList<String> getData() throws Exception {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser pullParser = factory.newPullParser();
		try {
			fis = getActivity().openFileInput(FILENAME);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		pullParser.setInput(fis, "UTF-8");
		int eventType = pullParser.getEventType();
		ArrayList<String> date = new ArrayList<String>();
		// Three empty placeholders let date.set work by slot index and give getDayName "" for any
		// day that is missing.
		date.add("");
		date.add("");
		date.add("");

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				if (pullParser.getName().equals("area")) {
					// Only the area whose first attribute (by position) equals "1" is searched.
					if (pullParser.getAttributeValue(0).equals("1")) {
						Boolean tst = true;
						// Scans until the first parameter start tag. tst is cleared after that
						// first parameter whatever its attribute, so when it is not "weather",
						// this area gives no dates.
						while (tst) {
							if (pullParser.getEventType() == XmlPullParser.START_TAG) {
								if (pullParser.getName().equals("parameter")) {
									if (pullParser.getAttributeValue(0).equals(
											"weather")) {
										// 18 time ranges, 6 per day, give the three dates
										int count_timerange = 0;
										while (!(count_timerange >= 18)) {

											if (pullParser.getEventType() == XmlPullParser.START_TAG) {
												if (pullParser.getName()
														.equals("timerange")) {
													// Timeranges are grouped six to a slot: 0-5 write
													// date[0], 6-11 write date[1] and 12-17 write
													// date[2]. Each slot ends up holding the third
													// attribute (by position) of the last timerange in
													// its group.
													date.set(
															count_timerange / 6,
															pullParser
																	.getAttributeValue(2));
													count_timerange++;
													// nextTag moves past the timerange's own start tag
													// to the next tag, so each timerange is counted
													// once.
													pullParser.nextTag();
												} else {
													pullParser.next();
												}
											} else {
												pullParser.next();
											}
										}
									}
									tst = false;
								} else {
									pullParser.next();
								}
							} else {
								pullParser.next();
							}
						}
					}
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				// At the end of an area, scanning stops once the third slot is filled; otherwise
				// it continues through the rest of the document.
				if (pullParser.getName().equals("area")) {
					if (!date.get(2).equals(""))
						break;
				}
			}
			eventType = pullParser.next();
		}
		fis.close();
		return date;
	}

	// Turns a date that starts with yyyyMMdd into a localized weekday name. For example "20140315"
	// gives 2014, 3 and 15, which are formatted as "2014-3-15", parsed, named "Saturday" and
	// mapped to R.string.Saturday. "" returns "". Shorter or non-numeric input throws to the
	// caller.
	@SuppressLint("DefaultLocale")
	private String getDayName(String date) throws Exception {
		String day = "";

		if (!date.equals("")) {
			// The first eight characters must be digits, or parseInt throws NumberFormatException;
			// fewer than eight characters throws StringIndexOutOfBoundsException.
			int year = Integer.parseInt((String) date.subSequence(0, 4));
			int month = Integer.parseInt((String) date.subSequence(4, 6));
			int day1 = Integer.parseInt((String) date.subSequence(6, 8));
			String dateString = String.format("%d-%d-%d", year, month, day1);
			// SimpleDateFormat is lenient by default, so an out-of-range part rolls over;
			// "2014-13-1" parses as January 1, 2015.
			Date d = new SimpleDateFormat("yyyy-M-d").parse(dateString);
			// The English locale keeps the weekday name in English whatever the device language,
			// so the comparisons below can match it.
			String dayOfWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH)
					.format(d);

			// A weekday that matches none of the seven names leaves day as "".
			if (dayOfWeek.toLowerCase().equals("saturday")) {
				day = getActivity().getResources().getString(R.string.Saturday);
			} else if (dayOfWeek.toLowerCase().equals("sunday")) {
				day = getActivity().getResources().getString(R.string.Sunday);
			} else if (dayOfWeek.toLowerCase().equals("monday")) {
				day = getActivity().getResources().getString(R.string.Monday);
			} else if (dayOfWeek.toLowerCase().equals("tuesday")) {
				day = getActivity().getResources().getString(R.string.Tuesday);
			} else if (dayOfWeek.toLowerCase().equals("wednesday")) {
				day = getActivity().getResources().getString(R.string.Wednesday);
			} else if (dayOfWeek.toLowerCase().equals("thursday")) {
				day = getActivity().getResources().getString(R.string.Thursday);
			} else if (dayOfWeek.toLowerCase().equals("friday")) {
				day = getActivity().getResources().getString(R.string.Friday);
			}

		}
		return day;
	}

	// Set action bar data.
	private void setActionBarData(String title) {
		// Expects the activity's action bar to have a custom view containing img_gps and tv_title.
		// It hides the GPS icon and sets the title in tf, so tf must be loaded first.
		aBar = getActivity().getActionBar();
		View actionbar = aBar.getCustomView();
		ImageView img_gps = (ImageView) actionbar.findViewById(R.id.img_gps);
		img_gps.setVisibility(View.GONE);
		TextView tv_title = (TextView) actionbar.findViewById(R.id.tv_title);
		tv_title.setTypeface(tf);
		tv_title.setText(title);

	}

	// Start Populate Sea Tide:

	private void populateMinSeaTide() {
		
		
		// The three spreadsheet rows are read again on each call, all for the same date row chosen
		// by page_index. The low-tide part of each is shown in rows r3, r4 and r5 with their
		// labels.
		Sea_Tide_Object alyah = readXLSRow("Al-Alyah.xls", "AL Alyah");
		Sea_Tide_Object halul = readXLSRow("HalulIsland.xls", "Halul");
		Sea_Tide_Object sharoa = readXLSRow("Shiraouh.xls", "Shiraouh");

		Low_Tide lt_alyah = alyah.getLt();
		Low_Tide lt_halul = halul.getLt();
		Low_Tide lt_sharoa = sharoa.getLt();

		// The r3 to r5 labels are set here, not in the layout, and both populate methods set the
		// same three.
		tv_city_r3.setText(getString(R.string.alyah));
		tv_city_r4.setText(getString(R.string.halul));
		tv_city_r5.setText(getString(R.string.shiraouh));

		tv_time_1_r3.setText(lt_alyah.getTime1());
		tv_time_2_r3.setText(lt_alyah.getTime2());
		tv_value_1_r3.setText(lt_alyah.getValue1());
		tv_value_2_r3.setText(lt_alyah.getValue2());

		tv_time_1_r4.setText(lt_halul.getTime1());
		tv_time_2_r4.setText(lt_halul.getTime2());
		tv_value_1_r4.setText(lt_halul.getValue1());
		tv_value_2_r4.setText(lt_halul.getValue2());

		tv_time_1_r5.setText(lt_sharoa.getTime1());
		tv_time_2_r5.setText(lt_sharoa.getTime2());
		tv_value_1_r5.setText(lt_sharoa.getValue1());
		tv_value_2_r5.setText(lt_sharoa.getValue2());

	}

	// Same as populateMinSeaTide but shows the high-tide part, built from spreadsheet columns 6 to
	// 9.
	private void populateMaxSeaTide() {
		
		Sea_Tide_Object alyah = readXLSRow("Al-Alyah.xls", "AL Alyah");
		Sea_Tide_Object halul = readXLSRow("HalulIsland.xls", "Halul");
		Sea_Tide_Object sharoa = readXLSRow("Shiraouh.xls", "Shiraouh");

		High_Tide ht_alyah = alyah.getHt();
		High_Tide ht_halul = halul.getHt();
		High_Tide ht_sharoa = sharoa.getHt();

		tv_city_r3.setText(getString(R.string.alyah));
		tv_city_r4.setText(getString(R.string.halul));
		tv_city_r5.setText(getString(R.string.shiraouh));

		tv_time_1_r3.setText(ht_alyah.getTime1());
		tv_time_2_r3.setText(ht_alyah.getTime2());
		tv_value_1_r3.setText(ht_alyah.getValue1());
		tv_value_2_r3.setText(ht_alyah.getValue2());

		tv_time_1_r4.setText(ht_halul.getTime1());
		tv_time_2_r4.setText(ht_halul.getTime2());
		tv_value_1_r4.setText(ht_halul.getValue1());
		tv_value_2_r4.setText(ht_halul.getValue2());

		tv_time_1_r5.setText(ht_sharoa.getTime1());
		tv_time_2_r5.setText(ht_sharoa.getTime2());
		tv_value_1_r5.setText(ht_sharoa.getValue1());
		tv_value_2_r5.setText(ht_sharoa.getValue2());

	}

	// Reads one row of sheet 0 from a spreadsheet in a fixed external-storage directory. The
	// low-tide fields come from columns 2 to 5 and the high-tide fields from columns 6 to 9. When
	// the file is absent, the object is returned without city or tide values set.
	private Sea_Tide_Object readXLSRow(String file, String region) {
		// The stored date is in d-M-yyyy form. For example page_index 1 reads "day_1_date", and
		// "15-3-2014" selects row 4+31+28+15 = 78. The default "1-1-2014" gives row 5.
		String date = sp.getString("day_" + page_index + "_date", "1-1-2014");
		
		String []arr = date.split("-");
		// Row 6 is used only when the stored value does not split into three parts. A non-numeric
		// part throws NumberFormatException outside the try below.
		int in = 6;
		if(arr.length == 3){
		 in = getXLSIndex(4, Integer.parseInt(arr[2]),
				Integer.parseInt(arr[1]), Integer.parseInt(arr[0]));
		}

		Sea_Tide_Object obj = new Sea_Tide_Object();

		File f = new File("/sdcard/.qatar_tide/" + file);
		if (f.exists()) {
			Workbook wb;
			try {

				// jxl cells are addressed (column, row) from zero. A row past the sheet's end
				// throws, and the catch leaves obj holding whatever was set before the failure.
				wb = Workbook.getWorkbook(f);
				Sheet sheet = wb.getSheet(0);

				obj.setCity(region);
				// The even columns (2, 4, 6 and 8) are read with isValue true and padded by
				// getCellData; the odd columns (3, 5, 7 and 9) are read with false.
				obj.setLt(new Low_Tide(getCellData(true,
						sheet.getCell(2, in)), getCellData(false,
						sheet.getCell(3, in)), getCellData(true,
						sheet.getCell(4, in)), getCellData(false,
						sheet.getCell(5, in))));
				obj.setHt(new High_Tide(getCellData(true,
						sheet.getCell(6, in)), getCellData(false,
						sheet.getCell(7, in)), getCellData(true,
						sheet.getCell(8, in)), getCellData(false,
						sheet.getCell(9, in))));
				wb.close();

			} catch (BiffException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	// Numeric cells are turned to text with Double's string form. When isValue is true, the text
	// is padded to two digits, a point and two digits: 1.5 gives "01.50", 12.5 gives "12.50", 1.25
	// gives "01.25", and 2 gives "2.0", then "02.00". 12.25 is left as it is. Non-numeric cells
	// return their displayed contents.
	private String getCellData(Boolean isValue, Cell cell) {
		String result;
		if (cell.getType() == CellType.NUMBER) {

			result = "" + ((NumberCell) cell).getValue();
			if (isValue) {
				if (result.matches("\\d.\\d")) {
					result = "0" + result + "0";
				} else if (result.matches("\\d\\d.\\d")) {
					result += "0";
				} else if (result.matches("\\d.\\d\\d")) {
					result = "0" + result;
				}
			}
		} else {
			result = cell.getContents();
		}
		return result;
	}

	// Turns a date into a row number: header plus the days in the full months before it, plus the
	// day of the month. For example 1-3-2016 gives 4+31+29+1 = 65. Month 1 adds no months. A month
	// above 13 goes past the 12-entry array and throws.
	private int getXLSIndex(int header, int year, int month, int day) {
		
		int x = 28;
		// February's length follows the leap-year rule, so row numbers from March onward move by
		// one in leap years.
		if (isLeep(year)) x = 29;
		int[] monthes = { 31, x, 31, 30, 31, 30, 31, 31, 30,
				31, 30, 31 };
		int result = header;
		for (int i = 0; i < month - 1; i++)
			result += monthes[i];

		result += day;

		return result;
	}

	// Gregorian leap-year rule: 2024 and 2000 are leap years, 1900 is not.
	private Boolean isLeep(int year) {
		return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
	}

}
