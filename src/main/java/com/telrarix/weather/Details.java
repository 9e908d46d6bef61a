/*
 * Shows one day's warning, weather, wind and sea text for a city as a Fragment. onCreateView reads
 * the "city", "day_index" and "is_sea" arguments and styles each label with a font asset and a
 * display-scaled size. It then takes three-day lists from XMLData and fills either the sah column
 * or the sea column, hiding the other. The icons open fixed web pages, and a key press swaps in a
 * Sea_Map or City fragment in the shared frame container. An outer try/catch logs any failure and
 * still returns the inflated view.
 */
package com.telrarix.weather;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

import java.util.ArrayList;

public class Details extends Fragment {
	Typeface tf;
	Display display;
	/**
	 * Default text size. It is replaced from a string resource and forced to 38 on extra-large
	 * screens before any label is sized.
	 */
	int TEXT_SIZE=18;
	TextView tv_details_title,tv_warning,tv_sea_sah_data
	,tv_sea_sea_data,tv_sea,tv_wind,tv_weather,tv_wind_sah_data,tv_wind_sea_data,tv_weath_sah_data
	,tv_weath_sea_data,tv_war_sah_data,tv_war_sea_data,tv_war_sea,tv_war_sah;
	ImageView img_face,img_twi,img_ins;
	Boolean isSea=false;
	SharedPreferences sp;
	Editor spedit;
	/**
	 * Numeric city code from the arguments. Codes 3, 4 and 5 send a key press to Sea_Map instead
	 * of City.
	 */
	int city_name;
	int  lengthOfFile;
	int page_index=0;
	/**
	 * Zero-based position of the day. The same index selects from every three-day list filled
	 * below.
	 */
	int day_index=0;
	ArrayList<CityWeatherInfo> al=null;
	ArrayList<CityWeatherInfo> newsList;
	XMLData data;
	ArrayList<ArrayList<String>> abosamra_data,alkhor_data;
	ArrayList<String> three_day_warning_sah,three_day_warning_sea;
	ArrayList<ArrayList<String>> three_day_weath_wind_sah,three_day_weath_wind_sea;
	ArrayList<ArrayList<String>> three_day_sea_sea;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View r = inflater.inflate(R.layout.details, container, false);
		try {

			TEXT_SIZE= Integer.parseInt(getResources().getString(R.string.textsize));
			if((getResources().getConfiguration().screenLayout &
	                Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_XLARGE)
				TEXT_SIZE=38;
			tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/JF.ttf");
			display=getActivity().getWindowManager().getDefaultDisplay();
			// getArguments must be non-null. A missing key yields 0 for the ints and false for
			// is_sea, which selects the first day and the sah column.
			city_name=getArguments().getInt("city");
			day_index=getArguments().getInt("day_index");
			isSea=getArguments().getBoolean("is_sea");
			tv_details_title=(TextView)r.findViewById(R.id.tv_new_details_title);
			tv_details_title.setTypeface(tf);
			// The title is 37% of the width and 8% of the height, truncated to ints, so a
			// 1080x1920 display gives 399 by 153 px.
			tv_details_title.getLayoutParams().width=(int) (display.getWidth()*0.37f);
			tv_details_title.getLayoutParams().height=(int) (display.getHeight()*0.08f);
			// Integer division: 1920/1080 gives a factor of 1, so the size equals TEXT_SIZE, and
			// landscape's 0 is raised to 1.
			tv_details_title.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
			tv_warning=(TextView)r.findViewById(R.id.tv_new_warning);
			tv_warning.setTypeface(tf);
			tv_warning.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
			tv_weather=(TextView)r.findViewById(R.id.tv_new_weath);
			tv_weather.setTypeface(tf);
			tv_weather.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
			tv_wind=(TextView)r.findViewById(R.id.tv_new_wind);
			tv_wind.setTypeface(tf);
			tv_wind.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
			tv_sea=(TextView)r.findViewById(R.id.tv_new_sea);
			tv_sea.setTypeface(tf);
			tv_sea.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
			tv_war_sah=(TextView)r.findViewById(R.id.tv_new_war_sah);
			tv_war_sah.setTypeface(tf);
			tv_war_sah.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
			
			tv_war_sah_data=(TextView)r.findViewById(R.id.tv_new_war_sah_data);
			tv_war_sah_data.setTypeface(tf);
			tv_war_sah_data.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
			
			tv_war_sea=(TextView)r.findViewById(R.id.tv_new_war_sea);
			tv_war_sea.setTypeface(tf);
			tv_war_sea.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
			
			tv_war_sea_data=(TextView)r.findViewById(R.id.tv_new_war_sea_data);
			tv_war_sea_data.setTypeface(tf);
			tv_war_sea_data.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
			
			tv_weath_sah_data=(TextView)r.findViewById(R.id.tv_new_weath_sah_data);
			tv_weath_sah_data.setTypeface(tf);
			tv_weath_sah_data.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
			
			tv_weath_sea_data=(TextView)r.findViewById(R.id.tv_new_weath_sea_data);
			tv_weath_sea_data.setTypeface(tf);
			tv_weath_sea_data.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
			
			tv_wind_sah_data=(TextView)r.findViewById(R.id.tv_new_wind_sah_data);
			tv_wind_sah_data.setTypeface(tf);
			tv_wind_sah_data.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
			
			tv_wind_sea_data=(TextView)r.findViewById(R.id.tv_new_wing_sea_data);
			tv_wind_sea_data.setTypeface(tf);
			tv_wind_sea_data.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
			
			tv_sea_sah_data=(TextView)r.findViewById(R.id.tv_new_sea_sah_data);
			tv_sea_sah_data.setTypeface(tf);
			tv_sea_sah_data.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
			
			tv_sea_sea_data=(TextView)r.findViewById(R.id.tv_new_sea_sea_data);
			tv_sea_sea_data.setTypeface(tf);
			tv_sea_sea_data.setTextSize(Math.max(1, display.getHeight()/display.getWidth())*TEXT_SIZE);
			img_face=(ImageView)r.findViewById(R.id.img_new_facebook);
			img_face.getLayoutParams().width=(int) (display.getWidth()*0.10f);
			img_twi=(ImageView)r.findViewById(R.id.img_new_twitter);
			img_twi.getLayoutParams().width=(int) (display.getWidth()*0.10f);
			img_ins=(ImageView)r.findViewById(R.id.img_new_instegram);
			img_ins.getLayoutParams().width=(int) (display.getWidth()*0.10f);
			// XMLData is built from the base context, and its getters supply every list read in
			// the block below.
			data= new XMLData(getActivity().getBaseContext());
			// This inner catch handles a day_index past a list's end or a null list. Filling stops
			// at that label, but the click and key listeners below are still attached.
			try {

				three_day_warning_sah = data.getWarningSah();
				three_day_warning_sea = data.getWarningSea();

				three_day_weath_wind_sah = data.getWeath_wind_sah();
				three_day_weath_wind_sea = data.getWeath_wind_sea();
				three_day_sea_sea=data.getSea_sea();

				// isSea picks one column. The chosen data label gets the day's text, and the other
				// column's data label is hidden. Only this warning row also hides the other
				// column's heading; the rows below hide just the data label.
				if (!isSea) {
					tv_war_sah_data.setText(three_day_warning_sah.get(day_index));
					tv_war_sea_data.setVisibility(View.GONE);
					tv_war_sea.setVisibility(View.GONE);
					
				} else {
					tv_war_sea_data.setText(three_day_warning_sea.get(day_index));
					tv_war_sah_data.setVisibility(View.GONE);
					tv_war_sah.setVisibility(View.GONE);
				}

							
				if (!isSea) {
					// In each weather-and-wind list, element 0 feeds the weather label and element
					// 1 feeds the wind label, and both are indexed by day_index.
					tv_weath_sah_data.setText(three_day_weath_wind_sah.get(0).get(
							day_index));
					tv_weath_sea_data.setVisibility(View.GONE);
				} else {
					tv_weath_sea_data.setText(three_day_weath_wind_sea.get(0).get(
							day_index));
					tv_weath_sah_data.setVisibility(View.GONE);
				}
				
			
				
				if (!isSea) {
					tv_wind_sah_data.setText(three_day_weath_wind_sah.get(1).get(
								day_index));
					tv_wind_sea_data.setVisibility(View.GONE);
				} else {
					tv_wind_sea_data.setText(three_day_weath_wind_sea.get(1)
								.get(day_index));
					tv_wind_sah_data.setVisibility(View.GONE);
				}


				if (!isSea) {
				// Both columns read from the single sea list. Row 0 feeds the sah label, and row 1
				// feeds the sea label.
				tv_sea_sah_data.setText(three_day_sea_sea.get(0).get(day_index));
				tv_sea_sea_data.setVisibility(View.GONE);
				} else {
				tv_sea_sea_data.setText(three_day_sea_sea.get(1).get(day_index));
				tv_sea_sah_data.setVisibility(View.GONE);
				}
				

			} catch (Exception e) {
				e.printStackTrace();
			}	
			
			img_face.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent myIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/forecastoffice"));
					startActivity(myIntent);

				}
			});
			
			img_twi.setOnClickListener(new OnClickListener() {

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

			// Focus in touch mode lets the root view receive the key events handled below.
			r.setFocusableInTouchMode(true);
			r.requestFocus();
			// any key press goes back, once, on its down event: sea cities to the sea map, others
			// to their city screen
			r.setOnKeyListener(new OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
					 Bundle b=new Bundle();
					 Fragment fragment;
					 // Sea_Map is created without arguments, so the city code and day are not
					 // passed on. City gets the current city code back.
					 if(city_name==3||city_name==4||city_name==5){
						 fragment = new Sea_Map(); 
					 }else{
				     fragment = new City();
				     b.putInt("city", city_name);
				     fragment.setArguments(b);
					 }


					if (fragment != null) {
						FragmentManager fragmentManager = getFragmentManager();
						fragmentManager.beginTransaction()
								.replace(R.id.frame_container, fragment).commit();

					}
					return true;
				}
			});
		} catch (Exception e) {
			// Setup failures are only logged. The view is still returned with whatever was
			// configured before the exception.
			e.printStackTrace();

		}

		return r;
	}
}
