/*
 * Stand-in for the ImageAttacher zoom library, which no registry serves: only the members that
 * SecondScreenActivity calls. It fits the page in its ImageView, pinch-zooms it about the fingers
 * between MIN_ZOOM and MAX_ZOOM times that fit, drags a zoomed page and reports taps and changes.
 */
package com.imagezoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class ImageAttacher extends GestureDetector.SimpleOnGestureListener
		implements View.OnTouchListener, View.OnLayoutChangeListener {

	public static float MAX_ZOOM = 3.0f;
	public static float MIN_ZOOM = 1.0f;

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	public interface OnMatrixChangedListener {
		void onMatrixChanged(RectF rect);
	}

	private final ImageView mImageView;
	// The user's zoom and drag, applied after the matrix that fits the page in the view.
	private final Matrix mSuppMatrix = new Matrix();
	private final ScaleGestureDetector mScaleDetector;
	private final GestureDetector mGestureDetector;
	private OnPhotoTapListener mPhotoTapListener;
	private OnMatrixChangedListener mMatrixChangeListener;

	public ImageAttacher(ImageView imageView) {
		mImageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float[] v = new float[9];
				mSuppMatrix.getValues(v);
				float factor = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, v[Matrix.MSCALE_X] * detector.getScaleFactor())) / v[Matrix.MSCALE_X];
				mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				update();
				return true;
			}
		});
		mGestureDetector = new GestureDetector(imageView.getContext(), this);
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		mPhotoTapListener = listener;
	}

	public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
		mMatrixChangeListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
		update();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (!mScaleDetector.isInProgress()) {
			mSuppMatrix.postTranslate(-distanceX, -distanceY);
			update();
		}
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		RectF rect = displayRect(displayMatrix());
		if (mPhotoTapListener != null && rect.contains(e.getX(), e.getY())) {
			mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
		}
		return true;
	}

	// The page's own bounds; empty without a drawable, which leaves the fit matrix at identity.
	private RectF pageRect() {
		Drawable d = mImageView.getDrawable();
		return d == null ? new RectF() : new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
	}

	private Matrix displayMatrix() {
		Matrix matrix = new Matrix();
		matrix.setRectToRect(pageRect(), new RectF(0, 0, mImageView.getWidth(), mImageView.getHeight()), Matrix.ScaleToFit.CENTER);
		matrix.postConcat(mSuppMatrix);
		return matrix;
	}

	private RectF displayRect(Matrix matrix) {
		RectF rect = pageRect();
		matrix.mapRect(rect);
		return rect;
	}

	// Keeps the page centred where it is smaller than the view and the view covered where it is larger.
	private void update() {
		Matrix matrix = displayMatrix();
		RectF rect = displayRect(matrix);
		float dx = shift(rect.left, rect.right, mImageView.getWidth());
		float dy = shift(rect.top, rect.bottom, mImageView.getHeight());
		mSuppMatrix.postTranslate(dx, dy);
		matrix.postTranslate(dx, dy);
		rect.offset(dx, dy);
		mImageView.setImageMatrix(matrix);
		if (mMatrixChangeListener != null) {
			mMatrixChangeListener.onMatrixChanged(rect);
		}
	}

	private static float shift(float start, float end, int size) {
		if (end - start <= size) {
			return (size - start - end) / 2;
		}
		return start > 0 ? -start : Math.max(0, size - end);
	}
}
