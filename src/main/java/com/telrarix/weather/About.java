/*
 * Builds an about screen as a Fragment. onCreateView inflates the layout, loads a font asset and
 * sizes the title, body text and three social-media icons from the display dimensions. It then
 * passes the title string to setActionBarData, which restyles the activity's custom action bar.
 * Each icon opens a fixed web address through an ACTION_VIEW intent. The root view takes focus so
 * that its key listener can replace this fragment with a City fragment in the shared frame
 * container.
 */
package com.telrarix.weather;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class About extends Fragment {
	ImageView  img_fb, img_ins, img_tw;
	TextView tv_about_data;
	Typeface tf;
	Display display;
	/**
	 * Default text size in sp. onCreateView replaces it from a string resource, and extra-large
	 * screens force it to 38, before any setTextSize call reads it.
	 */
	int TEXT_SIZE=18;
	TextView tv_title;
	android.app.ActionBar aBar;
	Boolean isNavigationOpened = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The resource must hold a plain integer string. parseInt throws otherwise, and with no
		// catch here the view is not created.
		TEXT_SIZE=Integer.parseInt(getResources().getString(R.string.textsize));
		if((getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_XLARGE)
			TEXT_SIZE=38;
		tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/JF.ttf");
		View r = inflater.inflate(R.layout.about, container, false);
		display=getActivity().getWindowManager().getDefaultDisplay();
		tv_title=(TextView)r.findViewById(R.id.tv_new_about_title);
		tv_title.setTypeface(tf);
		// The title height is 8% of the display height, truncated to an int; a 1920 px display
		// gives 153.
		tv_title.getLayoutParams().height=(int) (display.getHeight()*0.08f);
		// height/width is integer division, so the factor is a whole number: 1920/1080 gives 1 and
		// 2560/1080 gives 2. A landscape 1080/1920 gives 0, which Math.max raises to 1.
		tv_title.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
		tv_about_data=(TextView)r.findViewById(R.id.tv_about_data);
		tv_about_data.setTypeface(tf);
		tv_about_data.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
		img_fb=(ImageView)r.findViewById(R.id.img_new_about_facebook);
		// Each icon is 10% of the display width, so a 1080-wide screen gives 108 px. Only the
		// width is set, so the height comes from the layout.
		img_fb.getLayoutParams().width=(int) (display.getWidth()*0.10f);
		img_tw=(ImageView)r.findViewById(R.id.img_new_about_twitter);
		img_tw.getLayoutParams().width=(int) (display.getWidth()*0.10f);
		img_ins=(ImageView)r.findViewById(R.id.img_new_about_instegram);
		img_ins.getLayoutParams().width=(int) (display.getWidth()*0.10f);
		// This call must run after tf, display and TEXT_SIZE are set, because setActionBarData
		// reads all three. If it ran earlier, display would be null and the size calculation would
		// throw.
		setActionBarData(getActivity().getString(R.string.about));
		img_fb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/forecastoffice"));
				startActivity(myIntent);

			}
		});
		
		img_tw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://twitter.com/forecast_office"));
				startActivity(myIntent);

			}
		});
		
		img_ins.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://instagram.com/forecastoffice/"));
				startActivity(myIntent);

			}
		});
		// The root view needs focus in touch mode to receive key events through its OnKeyListener.
		r.setFocusableInTouchMode(true);
		r.requestFocus();
		// any key press goes back to the city screen, once, on its down event
		r.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
				 Bundle b=new Bundle();
			     Fragment fragment = new City();
			     // The "city" argument is fixed at 1 here, whatever screen led to this one.
			     b.putInt("city", 1);
			     fragment.setArguments(b);


				if (fragment != null) {
					FragmentManager fragmentManager = getFragmentManager();
					fragmentManager.beginTransaction()
							.replace(R.id.frame_container, fragment).commit();

				}
				return true;
			}
		});
		return r;
	}
	
	/**
	 * Hides the img_gps image in the activity's custom action bar and sets the font, size and text
	 * of its tv_title. It reassigns the tv_title field, so from here on the field points at the
	 * action bar title, not the layout's. getActionBar and getCustomView must both return
	 * non-null, so the activity must already have a custom action bar view installed.
	 */
	private void setActionBarData(String title) {
		aBar = getActivity().getActionBar();
		View actionbar = aBar.getCustomView();
		ImageView img=(ImageView)actionbar.findViewById(R.id.img_gps);
		img.setVisibility(View.GONE);
		tv_title=(TextView)actionbar.findViewById(R.id.tv_title);	
		tv_title.setTypeface(tf);
		tv_title.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
		tv_title.setText(title);

	}



}
