/*
 * Drives the sea map and the sea screens it opens, checking titles, area ids, day values,
 * forecasts and details against the saved feeds. Every test starts on Doha. map() reopens the sea
 * map through the menu and returns its label layout, whose child 0 is the map image and whose
 * children 1 to 7 are area labels. A label opens Sea_City with its area in the city argument, and
 * Back from the sea screens returns to Sea_Map.
 */
package com.telrarix.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sea map, a sea area and its hourly forecast with the sea details. */
@RunWith(RobolectricTestRunner.class)
public class SeaTest {
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		main = Feeds.main();
	}

	RelativeLayout map() {
		// Called again inside loops because opening an area replaces the map screen.
		Feeds.show(main, 6);
		return (RelativeLayout) main.findViewById(R.id.rl_img);
	}

	@Test
	public void mapLabelsOpenTheirSeaAreas() {
		String[] titles = { "Ras Rakan", "Shiraouh", "Banana Island", "Safliya", "Al Alyah", "Halul", "South West" };
		// The area id each label passes as "city"; several labels share area 3.
		int[] areas = { 3, 5, 3, 3, 3, 3, 4 };
		RelativeLayout labels = map();
		assertEquals(R.id.img_new_seamap, labels.getChildAt(0).getId());
		assertEquals(titles.length + 1, labels.getChildCount());
		assertEquals(R.drawable.ras_rokon_en, Feeds.drawable(labels.getChildAt(1)));
		for (int i = 0; i < titles.length; i++) {
			map().getChildAt(i + 1).performClick();
			assertEquals(areas[i], Feeds.screen(main).getArguments().getInt("city"));
			assertTrue(Feeds.screen(main) instanceof Sea_City);
			assertEquals(titles[i], Feeds.title(main));
		}
	}

	@Test
	public void seaAreaShowsItsDaysAndTheMappedCitysObservation() {
		map().getChildAt(2).performClick();
		// Runs the pending transaction before the screen's text is read.
		Feeds.screen(main);
		assertEquals("Shiraouh", Feeds.title(main));
		assertEquals("Wednesday 16-12-2026", Feeds.text(main, R.id.tv_new_day));
		assertEquals("24 C  - 29 C ", Feeds.text(main, R.id.tv_new_temp));
		assertEquals("61 %  - 81 % ", Feeds.text(main, R.id.tv_new_hum));
		// The sea area shows a land station's current reading; 18.8 is the Umm Said value in the
		// observations grid.
		assertEquals("18.8 C", Feeds.text(main, R.id.tv_new_temp_now));
		for (int id : new int[] { R.id.img_new_6, R.id.img_new_21, R.id.img_new_big_icon, R.id.img_new_fday, R.id.img_new_tday })
			assertNotNull(((ImageView) main.findViewById(id)).getDrawable());

		Feeds.click(main, R.id.llsday);
		assertEquals("Thursday 17-12-2026", Feeds.text(main, R.id.tv_new_day));
		assertEquals("25 C  - 30 C ", Feeds.text(main, R.id.tv_new_temp));
		// As on City, the current reading is hidden for a later day.
		assertEquals(View.GONE, main.findViewById(R.id.tv_new_temp_now).getVisibility());
		assertTrue(Feeds.key(main) instanceof Sea_Map);
	}

	@Test
	public void seaForecastShowsTheAreasHoursAndDetailsTheSeaColumn() {
		map().getChildAt(2).performClick();
		Feeds.screen(main);
		assertTrue(Feeds.click(main, R.id.btn_new_forecast) instanceof Sea_Forecasts);
		assertEquals("Wednesday 16-12-2026", Feeds.text(main, R.id.tv_new_f_day));
		// Sea forecasts read the area's block of the second feed file, so their values differ from
		// Doha's.
		assertEquals("22C", Feeds.text(main, R.id.tv_f_temp_6));
		assertEquals("57", Feeds.text(main, R.id.tv_f_hum_6));
		assertEquals("12", Feeds.text(main, R.id.tv_f_speed_6));
		assertEquals(R.drawable.sw, Feeds.drawable(main.findViewById(R.id.tv_f_dir_6)));
		assertNotNull(((ImageView) main.findViewById(R.id.img_f_6)).getDrawable());
		Feeds.click(main, R.id.llsday_f);
		assertEquals("Thursday 17-12-2026", Feeds.text(main, R.id.tv_new_f_day));
		assertEquals("28C", Feeds.text(main, R.id.tv_f_temp_6));

		assertTrue(Feeds.click(main, R.id.btn_f_new_details) instanceof Details);
		// The sea column is filled and the land column hidden, the reverse of a city's details.
		assertEquals("Fog expected at dawn at sea", Feeds.text(main, R.id.tv_new_war_sea_data));
		assertEquals("Hazy", Feeds.text(main, R.id.tv_new_weath_sea_data));
		assertEquals("N 10-20 KT", Feeds.text(main, R.id.tv_new_wing_sea_data));
		assertEquals("3-5 FT", Feeds.text(main, R.id.tv_new_sea_sea_data));
		assertEquals(View.GONE, main.findViewById(R.id.tv_new_war_sah_data).getVisibility());
		// Back from Details returns to the map, not to the area screen.
		assertTrue(Feeds.key(main) instanceof Sea_Map);
	}

	@Test
	public void seaAreaWithoutItsForecastFileStillGoesBackToTheMap() {
		// Removes the sea feed file before the area opens, so the area screen has no forecast data
		// to read.
		new File(main.getFilesDir(), "qat_2").delete();
		map().getChildAt(2).performClick();
		assertTrue(Feeds.screen(main) instanceof Sea_City);
		assertTrue(Feeds.key(main) instanceof Sea_Map);
	}
}
