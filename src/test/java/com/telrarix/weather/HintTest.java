/*
 * Builds the Hint activity and taps its layout four times: the first three taps change the
 * background in order, and the fourth starts MainActivity and finishes Hint.
 */
package com.telrarix.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The hint walkthrough. */
@RunWith(RobolectricTestRunner.class)
public class HintTest {

	@Test
	public void tapsSwapTheBackgroundThenOpenTheMainScreen() {
		ActivityController<Hint> controller = Robolectric.buildActivity(Hint.class).setup();
		Hint hint = controller.get();
		View layout = hint.findViewById(R.id.hint_layout);
		// The expected backgrounds after the first, second and third tap, checked by source
		// resource id.
		int[] backgrounds = { R.drawable.h2, R.drawable.h3, R.drawable.h4 };
		for (int background : backgrounds) {
			layout.performClick();
			assertEquals(background, shadowOf(layout.getBackground()).getCreatedFromResId());
		}
		// The fourth tap leaves the walkthrough.
		layout.performClick();
		Intent next = shadowOf(hint).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(hint.isFinishing());
	}
}
