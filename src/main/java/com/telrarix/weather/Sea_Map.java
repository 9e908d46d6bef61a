/*
 * Shows a sea map with tappable island labels that open the Sea_City screen for a chosen area.
 * onCreateView inflates the layout and sizes the title and social icons from the display. It then
 * builds one ImageView per label with a locale-specific image, inserts each into rl_img at a
 * screen-proportional spot, and attaches click listeners. A label click calls goToCityData, which
 * packs two codes, the label text and cached day strings from the default SharedPreferences into
 * arguments, then swaps the container's fragment. Fields sp, display, tf and TEXT_SIZE are set in
 * onCreateView and read by the later helpers.
 */
package com.telrarix.weather;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.io.InputStream;

public class Sea_Map extends Fragment {
	Display display;
	InputStream in;
	SharedPreferences sp;
	ImageView img_seamap, img_sea_island, img_ras_rocon_island,
			img_hash_island, img_alia_island, img_saflia_island,
			img_banana_island, img_sharaora_island, img_fb, img_tw, img_ins;
	RelativeLayout rl_img;
	ActionBar aBar;
	/**
	 * Codes sent to Sea_City under "city_n"; several labels share CITY_DOHA.
	 */
	final int CITY_DOHA = 1;
	final int CITY_DUKHAN = 2;
	final int CITY_UMMSAID = 6;
	final int CITY_AlRUWAIS = 7;
	final int CITY_ABOSAMRA = 9;
	final int CITY_KHOR = 11;
	/**
	 * Base title size; onCreateView replaces it from the textsize string resource, or with 38 on
	 * extra-large screens, before any view uses it.
	 */
	int TEXT_SIZE = 18;
	Typeface tf;
	SharedPreferences.Editor spedit;
	TextView tv_title;

	int index = 0;
	Boolean toggle_btn = false;
	Boolean isNavigationOpened = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Integer.parseInt throws NumberFormatException if the resource text is not a plain
		// integer.
		TEXT_SIZE = Integer.parseInt(getResources().getString(R.string.textsize));
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			TEXT_SIZE = 38;
		}
		// Kept in tf so setActionBarData can reuse it, so it must be loaded before that call near
		// the end of setup.
		tf = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/JF.ttf");
		View r = inflater.inflate(R.layout.sea_map, container, false);
		sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
		spedit = sp.edit();
		display = getActivity().getWindowManager().getDefaultDisplay();
		rl_img = (RelativeLayout) r.findViewById(R.id.rl_img);

		tv_title = (TextView) r.findViewById(R.id.tv_new_seamap_title);
		tv_title.setTypeface(tf);
		// The title bar is 8% of screen height, e.g. 153 px on a 1920 px tall display (153.6
		// truncated).
		tv_title.getLayoutParams().height = (int) (display.getHeight() * 0.08F);
		// Both display values are ints, so the ratio truncates. For example, 1920/1080 gives 1, so
		// the size is exactly TEXT_SIZE; landscape's 0 is raised to 1.
		tv_title.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
				* TEXT_SIZE);

		img_fb = (ImageView) r.findViewById(R.id.img_new_seamap_facebook);
		// Each social icon is a tenth of the screen width, 108 px on a 1080 px wide display.
		img_fb.getLayoutParams().width = (int) (display.getWidth() * 0.1F);
		img_tw = (ImageView) r.findViewById(R.id.img_new_seamap_twitter);
		img_tw.getLayoutParams().width = (int) (display.getWidth() * 0.1F);
		img_ins = (ImageView) r.findViewById(R.id.img_new_seamap_instegram);
		img_ins.getLayoutParams().width = (int) (display.getWidth() * 0.1F);

		img_seamap = (ImageView) r.findViewById(R.id.img_new_seamap);

		img_ras_rocon_island = new ImageView(getActivity());
		// The "locale" string resource selects English label artwork when it is "en" and the other
		// artwork for any other value; the same test repeats for every label except
		// img_hash_island, which has a single image.
		if (getString(R.string.locale).equals("en")) {
			img_ras_rocon_island.setImageResource(R.drawable.ras_rokon_en);
		} else {
			img_ras_rocon_island.setImageResource(R.drawable.ras_rokon);
		}

		img_sea_island = new ImageView(getActivity());
		if (getString(R.string.locale).equals("en")) {
			img_sea_island.setImageResource(R.drawable.halol_en);
		} else {
			img_sea_island.setImageResource(R.drawable.halol);
		}

		img_hash_island = new ImageView(getActivity());
		img_hash_island.setImageResource(R.drawable.picker_vertical);

		img_alia_island = new ImageView(getActivity());
		if (getString(R.string.locale).equals("en")) {
			img_alia_island.setImageResource(R.drawable.alia_en);
		} else {
			img_alia_island.setImageResource(R.drawable.alia);
		}

		img_saflia_island = new ImageView(getActivity());
		if (getString(R.string.locale).equals("en")) {
			img_saflia_island.setImageResource(R.drawable.saflia_en);
		} else {
			img_saflia_island.setImageResource(R.drawable.saflia);
		}

		img_banana_island = new ImageView(getActivity());
		if (getString(R.string.locale).equals("en")) {
			img_banana_island.setImageResource(R.drawable.banana_en);
		} else {
			img_banana_island.setImageResource(R.drawable.banana);
		}

		img_sharaora_island = new ImageView(getActivity());
		if (getString(R.string.locale).equals("en")) {
			img_sharaora_island.setImageResource(R.drawable.sharaoa_en);
		} else {
			img_sharaora_island.setImageResource(R.drawable.sharaoa);
		}

		// Island labels are placed over the map relative to the screen size
		LayoutParams params_ras = new LayoutParams(
				(int) (display.getWidth() * 0.34F),
				(int) (display.getHeight() * 0.05F));
		// On a 1080x1920 display this label is 367x96 px with margins of 86 left and 192 top,
		// since the casts truncate 367.2 and 86.4.
		params_ras.leftMargin = (int) (display.getWidth() * .08F);
		params_ras.topMargin = (int) (display.getHeight() * .1F);
		// Inserting at index 1 needs rl_img to already hold at least one child, and this call must
		// come first so that index 2 exists for the later labels.
		rl_img.addView(img_ras_rocon_island, 1, params_ras);

		LayoutParams params_hash = new LayoutParams(
				(int) (display.getWidth() * 0.09F),
				(int) (display.getHeight() * 0.13F));
		// Unlike the other labels, this left margin is a fixed 15 px and does not scale with the
		// display.
		params_hash.leftMargin = 15;
		params_hash.topMargin = (int) (display.getHeight() * .25F);
		rl_img.addView(img_hash_island, 2, params_hash);

		LayoutParams params_sea = new LayoutParams(
				(int) (display.getWidth() * 0.3F),
				(int) (display.getHeight() * 0.06F));
		params_sea.leftMargin = (int) (display.getWidth() * .57F);
		params_sea.topMargin = (int) (display.getHeight() * .24F);
		// Each insertion at index 2 shifts the labels added before it to higher indices, and since
		// children draw in index order, later-added labels end up drawn beneath earlier ones where
		// they overlap.
		rl_img.addView(img_sea_island, 2, params_sea);

		LayoutParams params_alia = new LayoutParams(
				(int) (display.getWidth() * 0.29F),
				(int) (display.getHeight() * 0.05F));
		params_alia.leftMargin = (int) (display.getWidth() * .49F);
		params_alia.topMargin = (int) (display.getHeight() * .32F);
		rl_img.addView(img_alia_island, 2, params_alia);

		LayoutParams params_saflia = new LayoutParams(
				(int) (display.getWidth() * 0.3F),
				(int) (display.getHeight() * 0.06F));
		params_saflia.leftMargin = (int) (display.getWidth() * .53F);
		params_saflia.topMargin = (int) (display.getHeight() * .35F);
		rl_img.addView(img_saflia_island, 2, params_saflia);

		LayoutParams params_banana = new LayoutParams(
				(int) (display.getWidth() * 0.3F),
				(int) (display.getHeight() * 0.04F));
		params_banana.leftMargin = (int) (display.getWidth() * .55F);
		params_banana.topMargin = (int) (display.getHeight() * .4F);
		rl_img.addView(img_banana_island, 2, params_banana);

		LayoutParams params_sharaora = new LayoutParams(
				(int) (display.getWidth() * 0.2F),
				(int) (display.getHeight() * 0.07F));
		params_sharaora.leftMargin = (int) (display.getWidth() * .56F);
		params_sharaora.topMargin = (int) (display.getHeight() * .29F);
		rl_img.addView(img_sharaora_island, 2, params_sharaora);

		// Also reassigns tv_title to the action bar's title view, so after this call the field no
		// longer refers to the layout's title.
		setActionBarData(getActivity().getString(R.string.sea_map));

		img_ras_rocon_island
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The first argument is passed through as "city": 3 here, 4 for
						// img_hash_island and 5 for img_sharaora_island.
						goToCityData(3,
								getString(R.string.ras_rocon),
								CITY_AlRUWAIS);
					}
				});

		img_hash_island.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToCityData(4, getString(R.string.janob_gharbi),
						CITY_DUKHAN);
			}
		});

		img_sea_island.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToCityData(3, getString(R.string.halul), CITY_KHOR);
			}
		});

		img_alia_island.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToCityData(3, getString(R.string.alyah), CITY_DOHA);
			}
		});

		img_saflia_island.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToCityData(3, getString(R.string.safilia), CITY_DOHA);
			}
		});

		img_banana_island.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToCityData(3, getString(R.string.banana), CITY_DOHA);
			}
		});

		img_sharaora_island.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goToCityData(5, getString(R.string.shiraouh), CITY_UMMSAID);
			}
		});

		img_fb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Opens the page through whatever app handles ACTION_VIEW for the URI;
				// startActivity throws ActivityNotFoundException if none does.
				Intent myIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.facebook.com/sampleforecast"));
				startActivity(myIntent);
			}
		});

		img_tw.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent myIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://twitter.com/sampleforecast"));
				startActivity(myIntent);
			}
		});

		img_ins.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent myIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://instagram.com/sampleforecast/"));
				startActivity(myIntent);
			}
		});

		return r;
	}

	/**
	 * Reads sp, so it works only after onCreateView has assigned it, which holds because only
	 * listeners set up there call it. day_index is always 0, and the day keys fall back to fixed
	 * names and "31" image codes when preferences lack them.
	 */
	protected void goToCityData(int c, String arname, int city_to) {
		Fragment fragment = new Sea_City();
		Bundle b = new Bundle();
		b.putInt("city", c);
		b.putInt("city_n", city_to);
		b.putInt("day_index", 0);
		b.putString("c_day",sp.getString("c_day", "Fraiday"));
		b.putString("arname", arname);
		b.putString("fday", sp.getString("fday", "Fraiday"));
		b.putString("fday_img", sp.getString("fday_img", "31"));
		b.putString("sday", sp.getString("sday", "Saturday"));
		b.putString("sday_img", sp.getString("sday_img", "31"));
		b.putString("tday", sp.getString("tday", "Sunday"));
		b.putString("tday_img", sp.getString("tday_img", "31"));
		fragment.setArguments(b);
		if (fragment != null) {
			FragmentManager fragmentManager = getFragmentManager();
			// replace removes whatever fragment frame_container holds, including this one, and
			// commit schedules the swap rather than running it at once; no back stack entry is
			// added, so Back does not return here.
			fragmentManager.beginTransaction()
					.replace(R.id.frame_container, fragment).commit();

		}
	}

	/**
	 * Expects the activity's action bar to have a custom view containing img_gps and tv_title; it
	 * hides the GPS icon and sizes the title with the same height-to-width rule as the layout
	 * title.
	 */
	private void setActionBarData(String title) {
		aBar = getActivity().getActionBar();
		View actionbar = aBar.getCustomView();
		ImageView img_gps = (ImageView) actionbar.findViewById(R.id.img_gps);
		img_gps.setVisibility(View.GONE);
		tv_title = (TextView) actionbar.findViewById(R.id.tv_title);
		tv_title.setTypeface(tf);
		tv_title.setTextSize((Math.max(1, display.getHeight() / display.getWidth()))
				* TEXT_SIZE);
		tv_title.setText(title);
	}

}
