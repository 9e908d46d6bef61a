/*
 * Tests the tide screen. It builds MainActivity with Feeds.main, runs DownloadFile and waits for
 * it, then shows the Tid fragment through Feeds.show. It checks each row's text and the button
 * backgrounds first as shown, then after tapping the high-tide button, then after tapping the
 * second day.
 */
package com.telrarix.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartApp;

/** The tide tables of the feed and the three workbooks, by day, low and high. */
@RunWith(RobolectricTestRunner.class)
public class TidesTest {

	/**
	 * Joins each view's text with one space and trims the trailing one, so "09:15" and "0.0" give
	 * "09:15 0.0".
	 */
	static String row(Activity main, int... ids) {
		StringBuilder row = new StringBuilder();
		for (int id : ids)
			row.append(Feeds.text(main, id)).append(' ');
		return row.toString().trim();
	}

	static String doha(Activity main) {
		return row(main, R.id.tv_time_1_dwha, R.id.tv_value_1_dwha, R.id.tv_time_2_dwha, R.id.tv_value_2_dwha);
	}

	static String alyah(Activity main) {
		return row(main, R.id.tv_city_r3, R.id.tv_time_1_r3, R.id.tv_value_1_r3, R.id.tv_time_2_r3, R.id.tv_value_2_r3);
	}

	@Test
	public void tidesShowTheDaysRowsAndSwitchBetweenLowAndHigh() throws Exception {
		MainActivity main = Feeds.main();
		new DownloadFile(main);
		AtomicBoolean downloaded = new AtomicBoolean();
		// SERIAL_EXECUTOR runs its tasks one at a time in order, so this flag is set only after
		// work queued there earlier has ended.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> downloaded.set(true));
		StartApp.waitFor(downloaded::get);

		assertTrue(Feeds.show(main, 7) instanceof Tid);
		assertEquals("Wednesday Thursday Friday", row(main, R.id.tv_new_fday_carr, R.id.tv_new_sday_carr, R.id.tv_new_tday_carr));
		assertEquals("09:15 0.0 21:40 0.3", doha(main));
		assertEquals("Ras Rakan 12:15 0.3 18:40 0.3", row(main, R.id.tv_city_r8, R.id.tv_time_1_r8, R.id.tv_value_1_r8, R.id.tv_time_2_r8, R.id.tv_value_2_r8));
		// Times keep each source's own separator: colons in the Doha and Ras Rakan rows, dots in
		// the other three.
		assertEquals("Al Alyah 04.05 0.2 16.40 0.4", alyah(main));
		assertEquals("Halul 05.05 0.3 17.40 0.4", row(main, R.id.tv_city_r4, R.id.tv_time_1_r4, R.id.tv_value_1_r4, R.id.tv_time_2_r4, R.id.tv_value_2_r4));
		assertEquals("Shiraouh 06.05 0.4 18.40 0.4", row(main, R.id.tv_city_r5, R.id.tv_time_1_r5, R.id.tv_value_1_r5, R.id.tv_time_2_r5, R.id.tv_value_2_r5));
		assertEquals(R.drawable.forecast_clicked, Feeds.drawable(main.findViewById(R.id.btn_new_min_tid)));

		Feeds.click(main, R.id.btn_new_max_ext);
		assertEquals("03:00 1.0 15:20 1.5", doha(main));
		assertEquals("Al Alyah 10.20 1.6 22.50 1.3", alyah(main));
		assertEquals(R.drawable.forecast_clicked, Feeds.drawable(main.findViewById(R.id.btn_new_max_ext)));
		assertEquals(R.drawable.forecast, Feeds.drawable(main.findViewById(R.id.btn_new_min_tid)));

		Feeds.click(main, R.id.llsday_carr);
		assertEquals(R.drawable.day_btn_clicked, Feeds.drawable(main.findViewById(R.id.llsday_carr)));
		// After the day tap the values sit next to the first day's low-tide ones (09:15 0.0
		// before, 09:16 0.1 now), not the high ones.
		assertEquals("09:16 0.1 21:41 0.4", doha(main));
		assertEquals("Al Alyah 05.30 0.2 16.41 0.5", alyah(main));
	}
}
