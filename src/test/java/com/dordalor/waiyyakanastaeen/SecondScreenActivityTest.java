/*
 * Opens SecondScreenActivity with a chosen "ImageID" extra, clicks the page buttons and checks the
 * drawable shown, then sends synthetic two-finger pinches and reads the scale from the view's
 * image matrix.
 */
package com.dordalor.waiyyakanastaeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondScreenActivityTest {

	private static Activity open(int imageId) {
		Intent intent = new Intent().putExtra("ImageID", imageId);
		return Robolectric.buildActivity(SecondScreenActivity.class, intent).setup().get();
	}

	private static int shown(Activity activity) {
		// Robolectric's shadow records the resource id that the drawable was created from.
		return shadowOf(((ImageView) activity.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void turnsPagesWithinTheBook() {
		Activity activity = open(R.drawable.s001);
		// Opening with s001 shows s003, and going back from there stays on s003.
		assertEquals(R.drawable.s003, shown(activity));
		activity.findViewById(R.id.btnNext2).performClick();
		assertEquals(R.drawable.s004, shown(activity));
		activity.findViewById(R.id.btnPrev).performClick();
		assertEquals(R.drawable.s003, shown(activity));
		activity.findViewById(R.id.btnPrev).performClick();
		assertEquals(R.drawable.s003, shown(activity));

		// Next from s074 shows s075.
		activity = open(R.drawable.s074);
		activity.findViewById(R.id.btnNext2).performClick();
		assertEquals(R.drawable.s075, shown(activity));
	}

	// Two fingers on a level line about x = 160, spread from one span to the other in ten steps.
	private static void pinch(ImageView view, float from, float to) {
		// Step 0 lowers the second finger, steps 1 to 10 move it, and step 11 lifts it at the
		// final span, since Math.min caps the step at 10.
		for (int step = 0; step <= 11; step++) {
			// From 200 to 300, step 4 gives 240, which puts the fingers at x = 40 and x = 280.
			float span = from + (to - from) * Math.min(step, 10) / 10;
			MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
			coords[0].x = 160 - span / 2;
			coords[1].x = 160 + span / 2;
			int action = step == 0 ? MotionEvent.ACTION_POINTER_2_DOWN : step > 10 ? MotionEvent.ACTION_POINTER_2_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, new int[] {0, 1}, coords, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	private static float scale(ImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void pinchZoomsThePageWithinItsLimits() {
		ImageView page = open(R.drawable.s001).findViewById(R.id.imageView1);
		float fitted = scale(page);
		// Before any pinch the scale is view height over page height, so the page is fitted by its
		// height.
		assertEquals(page.getHeight() / (float) page.getDrawable().getIntrinsicHeight(), fitted, 0.001f);
		pinch(page, 200, 300);
		assertTrue(scale(page) > fitted * 1.2f);
		// An eightfold spread overshoots, so the scale stops at four times the fit.
		pinch(page, 200, 1600);
		assertEquals(4 * fitted, scale(page), 0.001f);
		// Pinching back in stops at the fitted scale.
		pinch(page, 1600, 200);
		assertEquals(fitted, scale(page), 0.001f);
	}
}
