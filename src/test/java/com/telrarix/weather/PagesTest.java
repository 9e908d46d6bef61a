/*
 * Starts each test on the main screen with cleared cache folders, then opens the radar, satellite
 * and about screens and follows each social icon. Radar and satellite read their images from the
 * /sdcard cache folders that Feeds.fresh emptied, so copying a file there before a screen is shown
 * decides what it draws.
 */
package com.telrarix.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Radar, satellite, about and the social links. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	/**
	 * Sample images that the tests copy into the app's cache folders.
	 */
	static final File FEEDS = new File("stubs/feeds/Satellite_images");
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		main = Feeds.main();
	}

	@Test
	public void radarShowsTheCachedFrameAndNothingWithoutOne() throws Exception {
		Feeds.show(main, 9);
		// With the cache folder empty, the radar view gets no background.
		assertNull(main.findViewById(R.id.img_new_radar).getBackground());

		FileUtils.copyFile(new File(FEEDS, "Raddar/radar_202612161000.png"), new File("/sdcard/.qatar/radar_202612161000.png"));
		// Showing the screen again makes it read the folder afresh after the copy.
		Feeds.show(main, 9);
		assertNotNull(main.findViewById(R.id.img_new_radar).getBackground());
		assertEquals("Radar", Feeds.title(main));
	}

	@Test
	public void satelliteShowsTheCachedImage() throws Exception {
		FileUtils.copyFile(new File(FEEDS, "SattliteImages.png"), new File("/sdcard/.qatar_satalite/satalite.png"));
		Feeds.show(main, 10);
		assertNotNull(((ImageView) main.findViewById(R.id.img_new_satalite)).getDrawable());
		assertEquals("Satellite", Feeds.title(main));
	}

	@Test
	public void aboutShowsItsTextAndAnyKeyGoesBackToDoha() {
		Feeds.show(main, 11);
		assertEquals(main.getString(R.string.about_data), Feeds.text(main, R.id.tv_about_data));
		// Back on About returns to the Doha City screen.
		assertTrue(Feeds.key(main) instanceof City);
		assertEquals("Doha", Feeds.title(main));
	}

	@Test
	public void socialIconsOpenTheirPages() {
		// Each row holds a menu position, then its facebook, twitter and instagram icon ids, in
		// the same order as sites.
		int[][] screens = { { 6, R.id.img_new_seamap_facebook, R.id.img_new_seamap_twitter, R.id.img_new_seamap_instegram },
				{ 7, R.id.img_new_facebook_carr, R.id.img_new_twitter_carr, R.id.img_new_instegram_carr },
				{ 8, R.id.img_co_facebook, R.id.img_co_twitter, R.id.img_co_instegram },
				{ 9, R.id.img_new_radar_facebook, R.id.img_new_radar_twitter, R.id.img_new_radar_instegram },
				{ 10, R.id.img_new_satalite_facebook, R.id.img_new_satalite_twitter, R.id.img_new_satalite_instegram },
				{ 11, R.id.img_new_about_facebook, R.id.img_new_about_twitter, R.id.img_new_about_instegram },
				{ 0, R.id.img_new_facebook, R.id.img_new_twitter, R.id.img_new_instegram } };
		String[] sites = { "facebook.com", "twitter.com", "instagram.com" };
		for (int[] screen : screens) {
			Feeds.show(main, screen[0]);
			// Doha's icons are checked on the Details screen, reached through its forecast.
			if (screen[0] == 0) {
				Feeds.click(main, R.id.btn_new_forecast);
				assertTrue(Feeds.click(main, R.id.btn_f_new_details) instanceof Details);
			}
			for (int i = 0; i < sites.length; i++) {
				Uri page = Feeds.open(main, main.findViewById(screen[i + 1]));
				// startsWith accepts both http and https, and endsWith accepts any subdomain of
				// the site.
				assertTrue(page + "", page.getScheme().startsWith("http") && page.getHost().endsWith(sites[i]));
			}
		}
	}
}
