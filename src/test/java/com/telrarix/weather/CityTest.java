/*
 * Opens the main screen on saved feeds and checks what the City, Forecasts and Details screens
 * show for fixed feed values. Each test starts from Feeds.main, which lands on Doha. Day buttons,
 * the forecast button and Back are driven through Feeds helpers, which run pending fragment
 * transactions before a screen is read.
 */
package com.telrarix.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A city's weather, its hourly forecast and the day's details. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		// A fresh activity per test, so a day picked in one test never carries into another.
		main = Feeds.main();
	}

	@Test
	public void cityShowsTheDayAndTheObservationAndDayButtonsSwitchTheDay() {
		assertEquals("Doha", Feeds.title(main));
		assertEquals("Wednesday 16-12-2026", Feeds.text(main, R.id.tv_new_day));
		// The range text keeps a trailing space after each unit and two spaces before the dash.
		assertEquals("14 C  - 24 C ", Feeds.text(main, R.id.tv_new_temp));
		assertEquals("40 %  - 70 % ", Feeds.text(main, R.id.tv_new_hum));
		// The current readings match the Doha row of the observations grid.
		assertEquals("18.4 C", Feeds.text(main, R.id.tv_new_temp_now));
		assertEquals("64 %", Feeds.text(main, R.id.tv_new_hum_now));
		assertEquals("Thursday", Feeds.text(main, R.id.tv_new_sday));
		for (int id : new int[] { R.id.img_new_6, R.id.img_new_9, R.id.img_new_12, R.id.img_new_15, R.id.img_new_18,
				R.id.img_new_21, R.id.img_new_big_icon, R.id.img_new_fday, R.id.img_new_tday })
			assertNotNull(((ImageView) main.findViewById(id)).getDrawable());

		// llsday is the second-day button; picking it moves the whole card one day on.
		Feeds.click(main, R.id.llsday);
		assertEquals("Thursday 17-12-2026", Feeds.text(main, R.id.tv_new_day));
		assertEquals("15 C  - 25 C ", Feeds.text(main, R.id.tv_new_temp));
		// The current reading is hidden once a day other than today is shown.
		assertEquals(View.GONE, main.findViewById(R.id.tv_new_temp_now).getVisibility());
		// The pressed button gets day_btn_clicked and the others fall back to day_btn.
		assertEquals(R.drawable.day_btn_clicked, Feeds.drawable(main.findViewById(R.id.llsday)));
		assertEquals(R.drawable.day_btn, Feeds.drawable(main.findViewById(R.id.llfday)));
	}

	@Test
	public void abuSamraAndAlKhorTakeTheirOwnBlocks() {
		// Menu positions 4 and 5 open their own cities, whose ranges and readings differ from
		// Doha's.
		Feeds.show(main, 4);
		assertEquals("Abusamra", Feeds.title(main));
		assertEquals("11 C  - 26 C ", Feeds.text(main, R.id.tv_new_temp));
		assertEquals("30 %  - 80 % ", Feeds.text(main, R.id.tv_new_hum));
		assertEquals("15.1 C", Feeds.text(main, R.id.tv_new_temp_now));

		Feeds.show(main, 5);
		assertEquals("Alkhor", Feeds.title(main));
		assertEquals("16.9 C", Feeds.text(main, R.id.tv_new_temp_now));
		// lltday is the third-day button.
		Feeds.click(main, R.id.lltday);
		assertEquals("13 C  - 22 C ", Feeds.text(main, R.id.tv_new_temp));
		assertEquals("40 %  - 75 % ", Feeds.text(main, R.id.tv_new_hum));
	}

	@Test
	public void forecastShowsTheHoursOfTheDayAndDetailsItsTexts() {
		// click returns the screen after the transaction has run, so the type check shows that the
		// forecast replaced the City screen.
		assertTrue(Feeds.click(main, R.id.btn_new_forecast) instanceof Forecasts);
		assertEquals("Wednesday 16-12-2026", Feeds.text(main, R.id.tv_new_f_day));
		assertEquals("16C", Feeds.text(main, R.id.tv_f_temp_6));
		assertEquals("21C", Feeds.text(main, R.id.tv_f_temp_21));
		assertEquals("51", Feeds.text(main, R.id.tv_f_hum_6));
		assertEquals("6", Feeds.text(main, R.id.tv_f_speed_6));
		// Wind direction appears as an arrow drawable, checked by the resource it was made from.
		assertEquals(R.drawable.ne, Feeds.drawable(main.findViewById(R.id.tv_f_dir_6)));
		assertEquals(R.drawable.sw, Feeds.drawable(main.findViewById(R.id.tv_f_dir_21)));
		assertNotNull(((ImageView) main.findViewById(R.id.img_f_12)).getDrawable());

		Feeds.click(main, R.id.lltday_f);
		assertEquals("Friday 18-12-2026", Feeds.text(main, R.id.tv_new_f_day));
		assertEquals("19C", Feeds.text(main, R.id.tv_f_temp_6));
		assertEquals("63", Feeds.text(main, R.id.tv_f_hum_6));
		assertEquals(R.drawable.ne, Feeds.drawable(main.findViewById(R.id.tv_f_dir_6)));
		assertEquals(R.drawable.day_btn_clicked, Feeds.drawable(main.findViewById(R.id.lltday_f)));

		assertTrue(Feeds.click(main, R.id.btn_f_new_details) instanceof Details);
		assertEquals("Strong wind warning inland", Feeds.text(main, R.id.tv_new_war_sah_data));
		assertEquals("Cloudy with dust", Feeds.text(main, R.id.tv_new_weath_sah_data));
		assertEquals("NW 15-25 KT", Feeds.text(main, R.id.tv_new_wind_sah_data));
		assertEquals("2-4 FT", Feeds.text(main, R.id.tv_new_sea_sah_data));
		// A city's details fill the land column and hide the sea column.
		assertEquals(View.GONE, main.findViewById(R.id.tv_new_war_sea_data).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.tv_new_sea_sea_data).getVisibility());

		// Back from Details returns straight to the City screen and skips the forecast.
		assertTrue(Feeds.key(main) instanceof City);
		assertEquals("Doha", Feeds.title(main));
	}
}
