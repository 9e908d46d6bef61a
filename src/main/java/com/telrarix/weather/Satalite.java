/*
 * Builds the satellite screen as a fragment, following the same steps as the radar screen:
 * inflate, size the title and share icons from the display, relabel the custom action bar, then
 * load one image. Here the image comes from a single fixed file path rather than a folder listing,
 * and its view keeps its layout size. The three icons launch ACTION_VIEW intents for fixed profile
 * addresses.
 */
package com.telrarix.weather;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

@SuppressLint("NewApi")
public class Satalite extends Fragment {

	int TEXT_SIZE = 18;

	ActionBar aBar;
	ImageView img_fb, img_tw, img_ins, img_satalite;
	TextView tv_title;
	Typeface tf;
	Display display;
	int index = 0;
	Boolean isNavigationOpened = false, toggle_btn = false;
	InputStream in;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		// Parsed from a string resource; extra-large screens replace it with 38.
		TEXT_SIZE = Integer.parseInt(getResources().getString(
				R.string.textsize));
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			TEXT_SIZE = 38;
		}
		tf = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/JF.ttf");
		final View r = inflater.inflate(R.layout.satalite, container, false);
		display = getActivity().getWindowManager().getDefaultDisplay();
		tv_title = (TextView) r.findViewById(R.id.tv_new_satalite_title);
		tv_title.setTypeface(tf);
		tv_title.getLayoutParams().height = (int) (display.getHeight() * 0.08f);
		// Integer division keeps the multiplier at 1 unless height is at least twice width, e.g.
		// 2400/1080 gives 2.
		tv_title.setTextSize((Math.max(1, display.getHeight()
				/ display.getWidth()) * TEXT_SIZE));
		img_fb = (ImageView) r.findViewById(R.id.img_new_satalite_facebook);
		// Each icon is a tenth of the screen width.
		img_fb.getLayoutParams().width = (int) (display.getWidth() * 0.1f);
		img_tw = (ImageView) r.findViewById(R.id.img_new_satalite_twitter);
		img_tw.getLayoutParams().width = (int) (display.getWidth() * 0.1f);
		img_ins = (ImageView) r.findViewById(R.id.img_new_satalite_instegram);
		img_ins.getLayoutParams().width = (int) (display.getWidth() * 0.1f);
		img_satalite = (ImageView) r.findViewById(R.id.img_new_satalite);

		// Runs after display and tf are set because setActionBarData uses both; afterwards
		// tv_title refers to the action bar title, not the layout title.
		setActionBarData(getActivity().getString(R.string.satalite_title));

		// Show the cached satellite image
		try {
			// Set as the image source, not the background, so the ImageView's scale type decides
			// how it fits.
			img_satalite.setImageDrawable(Drawable
					.createFromPath("/sdcard/.qatar_satalite/satalite.png"));
		} catch (final Exception e) {
			e.printStackTrace();
		}

		img_fb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {

				final Intent myIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.facebook.com/Example_Skies"));
				startActivity(myIntent);
			}

		});

		img_tw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {

				final Intent myIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://twitter.com/examplemet"));
				startActivity(myIntent);
			}

		});

		img_ins.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {

				final Intent myIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://instagram.com/exampleskies/"));
				startActivity(myIntent);
			}

		});
		return r;
	}

	/**
	 * Hides the action bar's GPS icon and titles it with the fragment's typeface and size rule; a
	 * host activity without a custom action bar view makes this throw.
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
