/*
 * Builds the radar screen as a fragment: onCreateView inflates the layout, sizes the title, the
 * three share icons and the radar image from the display size, relabels the activity's custom
 * action bar, then shows one cached image from external storage. Each icon opens a fixed web
 * profile through an ACTION_VIEW intent.
 */
package com.telrarix.weather;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Fragment;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;

@SuppressLint("NewApi")
public class Radar extends Fragment {

	final int IMG_COUNT = 5;
	final int ANIMATION_FRAME_TIME = 1;
	int TEXT_SIZE = 18;

	ActionBar aBar;
	ImageView img_fb, img_tw, img_ins,img_radar;
	TextView tv_title, tv_play;
	Typeface tf;
	Display display;
	int index = 0;
	File f;
	String[] files;
	Boolean isNavigationOpened = false, toggle_btn = false;
	InputStream in;

	SharedPreferences sp;
	SharedPreferences.Editor spedit;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
		spedit = sp.edit();
		// The base size is a string resource parsed as an int, so a non-numeric value throws
		// NumberFormatException; extra-large screens override it with 38.
		TEXT_SIZE = Integer.parseInt(getResources().getString(
				R.string.textsize));
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			TEXT_SIZE = 38;
		}
		tf = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/JF.ttf");
		final View r = inflater.inflate(R.layout.radar, container, false);
		display = getActivity().getWindowManager().getDefaultDisplay();
		tv_title = (TextView) r.findViewById(R.id.tv_new_radar_title);
		tv_title.setTypeface(tf);
		// 8% of screen height, e.g. 1920 px gives 153 px after the int cast.
		tv_title.getLayoutParams().height = (int) (display.getHeight() * 0.08f);
		// Integer division: 1920/1080 gives 1, 2400/1080 gives 2 so the text doubles, and
		// landscape 1080/1920 gives 0, raised to 1 by max.
		tv_title.setTextSize((Math.max(1, display.getHeight()
				/ display.getWidth()) * TEXT_SIZE));
		tv_play = (TextView) r.findViewById(R.id.tv_new_radar_play);
		tv_play.setVisibility(View.GONE);
		img_fb = (ImageView) r.findViewById(R.id.img_new_radar_facebook);
		// 10% of screen width, e.g. 108 px on a 1080 px display.
		img_fb.getLayoutParams().width = (int) (display.getWidth() * 0.1f);
		img_tw = (ImageView) r.findViewById(R.id.img_new_radar_twitter);
		img_tw.getLayoutParams().width = (int) (display.getWidth() * 0.1f);
		img_ins = (ImageView) r.findViewById(R.id.img_new_radar_instegram);
		img_ins.getLayoutParams().width = (int) (display.getWidth() * 0.1f);
		img_radar = (ImageView) r.findViewById(R.id.img_new_radar);
		img_radar.getLayoutParams().height = (int) (display.getHeight() * 0.5f);

		// Must come after display and tf are assigned, since setActionBarData reads both.
		setActionBarData(getActivity().getString(R.string.radar_title));

		// Show the first radar image found in the local cache folder
		try {
			f = new File("/sdcard/.qatar/");	
			// list() returns null for a missing folder and an empty array for an empty one;
			// files[0] then throws, the catch swallows it and the radar stays blank. Entry order
			// is unspecified, so which file shows is not fixed.
			files=f.list();
			// Set as background, so the image stretches to the view's bounds.
			img_radar.setBackgroundDrawable(Drawable.createFromPath("/sdcard/.qatar/"+ files[0]));
		} catch (Throwable e) {
			e.printStackTrace();
		}

		img_fb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent myIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.facebook.com/examplemet"));
				startActivity(myIntent);
			}

		});

		img_tw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent myIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://twitter.com/Example_Skies"));
				startActivity(myIntent);
			}

		});

		img_ins.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent myIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://instagram.com/exampleskies/"));
				startActivity(myIntent);
			}

		});
		return r;
	}

	/**
	 * Needs the host activity to have installed a custom action bar view; hides its GPS icon and
	 * repoints the tv_title field at the bar's title.
	 */
	private void setActionBarData(final String title) {
		aBar = getActivity().getActionBar();
		final View actionbar = aBar.getCustomView();
		((ImageView) actionbar.findViewById(R.id.img_gps))
				.setVisibility(View.GONE);
		tv_title = (TextView) actionbar.findViewById(R.id.tv_title);
		tv_title.setTypeface(tf);
		tv_title.setTextSize((Math.max(1, display.getHeight()
				/ display.getWidth()) * TEXT_SIZE));
		tv_title.setText(title);
	}
}
