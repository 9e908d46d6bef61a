/*
 * Sets up a custom action bar and a slide-out menu, then swaps a fragment into frame_container
 * each time a menu entry is picked. onCreate wires the menu items, the navigate icon and the info
 * icon to displayView. displayView picks a fragment by menu position, fills its argument Bundle,
 * schedules the swap and hides the menu again. The menu list is the only state the listeners
 * share: the navigate icon toggles it and every displayView call closes it.
 */
package com.telrarix.weather;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Hosts every screen in frame_container under a custom action bar (img_navigate, tv_title,
 * pb_actionbar, img_gps, img_info). The menu list_slidermenu lists nav_drawer_items: the six
 * cities, then the sea map, tides, observations, radar, satellite and about.
 */
public class MainActivity extends Activity {

	/**
	 * Set in onCreate; the listeners and displayView read it, so displayView must not run before
	 * onCreate has assigned it.
	 */
	ListView list_slidermenu;
	/**
	 * City ids of the first six menu entries, as City and XMLData use them.
	 */
	final int[] CITY_IDS = { 1, 2, 6, 7, 9, 11 };
	/**
	 * The menu position of the about entry; displayView also sends any position above 10 to About.
	 */
	final int ABOUT = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ActionBar aBar = getActionBar();
		aBar.setDisplayShowTitleEnabled(false);
		aBar.setDisplayShowCustomEnabled(true);
		aBar.setCustomView(R.layout.actionbar);
		View actionbar = aBar.getCustomView();
		actionbar.findViewById(R.id.pb_actionbar).setVisibility(View.GONE);

		list_slidermenu = (ListView) findViewById(R.id.list_slidermenu);
		list_slidermenu.setAdapter(new ArrayAdapter<String>(this,
				R.layout.drawer_list_item, R.id.title, getResources()
						.getStringArray(R.array.nav_drawer_items)));
		list_slidermenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				displayView(position);
			}
		});

		actionbar.findViewById(R.id.img_navigate).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Each tap flips the menu between VISIBLE and GONE; picking an entry
						// closes it through displayView.
						list_slidermenu.setVisibility(list_slidermenu
								.getVisibility() == View.VISIBLE ? View.GONE
								: View.VISIBLE);
					}
				});
		actionbar.findViewById(R.id.img_info).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						displayView(ABOUT);
					}
				});

		// The app opens on the City screen for Doha.
		if (savedInstanceState == null)
			displayView(0);
	}

	/**
	 * Replaces frame_container with the screen of one menu entry and hides the menu.
	 */
	void displayView(int position) {
		Fragment fragment;
		Bundle b = new Bundle();
		// Positions 0 to 5 become City screens, with the matching CITY_IDS entry passed as "city"
		// (position 4 passes 9); a negative position would index CITY_IDS below zero and throw
		// ArrayIndexOutOfBoundsException.
		if (position < CITY_IDS.length) {
			fragment = new City();
			b.putInt("city", CITY_IDS[position]);
		} else if (position == 6) {
			fragment = new Sea_Map();
		} else if (position == 7) {
			// The same arguments as Tid's own first-day button.
			fragment = new Tid();
			b.putString("day", "D1");
			b.putInt("first", R.drawable.day_btn_clicked);
			b.putInt("second", R.drawable.day_btn);
			b.putInt("third", R.drawable.day_btn);
			b.putInt("page_index", 0);
		} else if (position == 8) {
			fragment = new Observations();
		} else if (position == 9) {
			fragment = new Radar();
		} else if (position == 10) {
			fragment = new Satalite();
		} else {
			fragment = new About();
		}
		// Every screen gets a Bundle, which stays empty for all but City and Tid.
		fragment.setArguments(b);
		// commit schedules the swap instead of running it at once.
		getFragmentManager().beginTransaction()
				.replace(R.id.frame_container, fragment).commit();
		list_slidermenu.setVisibility(View.GONE);
	}
}
