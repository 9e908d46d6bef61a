/*
 * Opens the observations screen on the saved feed and reads the grid's drawn rows back as text, so
 * one string comparison covers station names, values, wind text and row order.
 */
package com.telrarix.weather;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stations grid, with its wind text, the repeated stations and the failing row removed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h2000dp")
public class ObservationsTest {

	@Test
	public void gridListsTheStationsWithTheirWindAndDropsARowThatFails() throws Exception {
		MainActivity main = Feeds.main();
		Feeds.show(main, 8);
		GridView grid = (GridView) main.findViewById(R.id.gl_new_obs);
		// The row that fails is removed while the grid lays its rows out; the adapter's next change
		// shows the rows that are left.
		((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
		// Running the looper for 100 ms lets the refreshed layout happen before the rows are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) grid.getChildAt(i);
			StringBuilder line = new StringBuilder();
			for (int c = 0; c < row.getChildCount(); c++)
				line.append(((TextView) row.getChildAt(c)).getText()).append(c < 3 ? " | " : "");
			rows.add(line.toString());
		}
		// The wind cell reads direction/speed; a calm reading shows Calm, and a missing direction
		// leaves the text before the slash empty, as in the University row.
		String[] expected = { "Hamad Airport | 18.4 | 64 | NW/10.1", "Al Khor Airport | 16.9 | 71 | NE/6.02", "Dukhan | 19.2 | 58 | W/12.44",
				"Umm Said | 18.8 | 60 | S/7.77", "Al Ruwais | 17.5 | 69 | N/14.96", "Abu Samra | 15.1 | 52 | Calm/0.0",
				"Al Wakrah | 18.0 | 66 | SE/5.05", "University | 17.7 | 63 | /6.41", "Al Karanah | 14.6 | 55 | SW/3.69",
				"Doha | 18.4 | 64 | NW/10.1", "Al Khor | 16.9 | 71 | NE/6.02" };
		assertEquals(String.join("\n", expected), String.join("\n", rows));
		// The adapter's count must match the drawn rows, so the failing row is gone from the data
		// and not merely hidden.
		assertEquals(expected.length, grid.getAdapter().getCount());
		assertEquals("Observations", Feeds.title(main));
		assertEquals(View.GONE, main.getActionBar().getCustomView().findViewById(R.id.img_gps).getVisibility());
	}
}
