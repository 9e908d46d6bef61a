/*
 * Checks the action bar icons, that every menu entry opens the right screen and title, and that
 * text sizes hold in landscape and portrait. Every test starts from Feeds.main. The landscape test
 * walks all twelve menu positions and some sub-screens, and readable recursively asserts that
 * every TextView has a positive text size.
 */
package com.telrarix.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen's action bar and menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensOnDohaAndTheMenuOpensEveryScreen() throws Exception {
		MainActivity main = Feeds.main();
		View bar = main.getActionBar().getCustomView();
		for (int id : new int[] { R.id.img_navigate, R.id.img_gps, R.id.img_info })
			assertNotNull(bar.findViewById(id));
		assertEquals(View.GONE, bar.findViewById(R.id.pb_actionbar).getVisibility());
		assertTrue(Feeds.screen(main) instanceof City);
		assertEquals("Doha", Feeds.title(main));

		ListView menu = (ListView) main.findViewById(R.id.list_slidermenu);
		// Index i in both arrays matches menu position i, as displayView maps it.
		Class<?>[] screens = { City.class, City.class, City.class, City.class, City.class, City.class, Sea_Map.class, Tid.class,
				Observations.class, Radar.class, Satalite.class, About.class };
		String[] titles = { "Doha", "Dukhan", "Messaid", "Al Ruwais", "Abusamra", "Alkhor", "Sea Map", "Tides", "Observations",
				"Radar", "Satellite", "About" };
		assertEquals(screens.length, menu.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			// The menu is opened before every pick because displayView hides it.
			Feeds.click(main, R.id.img_navigate);
			assertEquals(View.VISIBLE, menu.getVisibility());
			// performItemClick calls the menu's item listener with position i; the null view is
			// fine because the listener uses only the position.
			menu.performItemClick(null, i, i);
			assertEquals(screens[i], Feeds.screen(main).getClass());
			assertEquals(titles[i], Feeds.title(main));
			assertEquals(View.GONE, menu.getVisibility());
		}
		assertTrue(Feeds.click(main, R.id.img_info) instanceof About);
	}

	@Test
	@Config(qualifiers = "land")
	public void everyScreenKeepsItsTextReadableInLandscape() throws Exception {
		MainActivity main = Feeds.main();
		for (int i = 0; i < 12; i++) {
			Feeds.show(main, i);
			// Only Doha's City screen is followed into Forecasts and Details, which the menu
			// cannot reach directly.
			if (i == 0) {
				readable(Feeds.click(main, R.id.btn_new_forecast).getView());
				readable(Feeds.click(main, R.id.btn_f_new_details).getView());
			}
			readable(main.getActionBar().getCustomView());
			readable(Feeds.screen(main).getView());
			if (i == 6) {
				((RelativeLayout) main.findViewById(R.id.rl_img)).getChildAt(7).performClick();
				readable(Feeds.screen(main).getView());
			}
		}
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-port")
	public void cityTextKeepsTheTextsizeValueInPortrait() throws Exception {
		MainActivity main = Feeds.main();
		TextView label = (TextView) Feeds.screen(main).getView().findViewById(R.id.tv_new_temp);
		// The textsize string must hold a whole number of sp, or parseInt throws
		// NumberFormatException.
		float sp = Integer.parseInt(main.getString(R.string.textsize));
		// Converts the sp to pixels with the screen's metrics, with 0.01 px of tolerance; for
		// example, 16 sp at density 2 and font scale 1 gives 32 px.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, main.getResources().getDisplayMetrics()),
				label.getTextSize(), 0.01f);
	}

	static void readable(View view) {
		if (view instanceof TextView)
			assertTrue(view + " " + ((TextView) view).getText(), ((TextView) view).getTextSize() > 0);
		// Walks the children depth first; a view that is not a ViewGroup ends the loop at once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			readable(((ViewGroup) view).getChildAt(i));
	}
}
