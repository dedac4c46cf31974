/*
 * Checks that the launcher intent resolves to MainActivity, that the cover shows drawable s001,
 * and that tapping next starts SecondScreenActivity carrying s001 as "ImageID".
 */
package com.dordalor.waiyyakanastaeen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensTheCoverAndNextOpensThePages() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// Building from the launcher intent and calling setup runs the activity through create,
		// start and resume before the view is inspected.
		Activity cover = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		ImageView image = cover.findViewById(R.id.imageView1);
		assertEquals(R.drawable.s001, shadowOf(image.getDrawable()).getCreatedFromResId());

		cover.findViewById(R.id.btnNext1).performClick();
		// Robolectric records the start instead of launching it, so the intent is read back from
		// the cover's shadow.
		Intent started = shadowOf(cover).getNextStartedActivity();
		assertEquals(SecondScreenActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(R.drawable.s001, started.getIntExtra("ImageID", 0));
	}
}
