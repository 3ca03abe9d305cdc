/*
 * Draws the bitmap through two matrices: mFitMatrix fits and centres it whole, and mZoomMatrix,
 * applied after it, holds the pinch and drag in view pixels. mZoom tracks the total zoom, so each
 * pinch can be clamped between 1 and 5. After every change, keepInView shifts mZoomMatrix to hold
 * the picture in place. A new bitmap or a new view size resets the zoom to the fitted picture.
 */
package kr.co.selmevik.sejongtong.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Picture view of the photo viewers. The bitmap is first shown whole, centred and fitted to the
 * view; two fingers zoom it (up to 5 times) and one finger moves the zoomed picture. A null bitmap
 * shows nothing.
 */
public class PicView extends View {

	private static final float MAX_ZOOM = 5.0f;

	private Bitmap mBitmap = null;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Matrix mFitMatrix = new Matrix();
	private final Matrix mZoomMatrix = new Matrix();
	private final Matrix mDrawMatrix = new Matrix();
	private final RectF mRect = new RectF();
	private float mZoom = 1.0f;

	private final ScaleGestureDetector mScaleDetector;
	private final GestureDetector mGestureDetector;

	public PicView(Context context) {
		this(context, null);
	}

	public PicView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The clamp applies to the total zoom, and only the remaining step is posted. For
				// example, with mZoom 4 and a scale factor of 1.5, zoom is clamped to 5 and factor
				// becomes 1.25.
				float zoom = Math.max(1.0f, Math.min(MAX_ZOOM, mZoom * detector.getScaleFactor()));
				float factor = zoom / mZoom;
				mZoom = zoom;
				// Because mZoomMatrix is applied after the fit, the focus point is in view pixels,
				// so the picture grows around the fingers.
				mZoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				keepInView();
				invalidate();
				return true;
			}
		});

		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true here lets the detector keep receiving the gesture, so later moves
				// are reported to onScroll.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// The distances are the previous position minus the current one, so negating them
				// moves the picture with the finger.
				mZoomMatrix.postTranslate(-distanceX, -distanceY);
				keepInView();
				invalidate();
				return true;
			}
		});
	}

	/**
	 * Shows the bitmap whole again, replacing any earlier one and its zoom.
	 */
	public void setBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
		mZoom = 1.0f;
		mZoomMatrix.reset();
		updateFitMatrix();
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mZoom = 1.0f;
		mZoomMatrix.reset();
		updateFitMatrix();
	}

	private void updateFitMatrix() {
		mFitMatrix.reset();
		// With no bitmap or no size yet, the fit stays identity. onSizeChanged computes it again
		// once the size is known.
		if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// The smaller ratio fits both sides. For example, a 2000x1000 bitmap in a 1000x1000 view
		// gives scale 0.5, a 1000x500 picture, and a shift of (0, 250).
		float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
		mFitMatrix.postScale(scale, scale);
		mFitMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2, (getHeight() - mBitmap.getHeight() * scale) / 2);
	}

	/**
	 * A picture narrower than the view stays centred; a wider one may not leave a gap at either
	 * edge. The same holds vertically.
	 */
	private void keepInView() {
		if (mBitmap == null) {
			return;
		}
		// mRect becomes the bitmap's rectangle on screen, under the same fit-then-zoom order that
		// onDraw uses.
		mDrawMatrix.set(mFitMatrix);
		mDrawMatrix.postConcat(mZoomMatrix);
		mRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
		mDrawMatrix.mapRect(mRect);

		float dx = 0;
		float dy = 0;
		if (mRect.width() <= getWidth()) {
			dx = (getWidth() - mRect.width()) / 2 - mRect.left;
		} else if (mRect.left > 0) {
			dx = -mRect.left;
		} else if (mRect.right < getWidth()) {
			dx = getWidth() - mRect.right;
		}
		if (mRect.height() <= getHeight()) {
			dy = (getHeight() - mRect.height()) / 2 - mRect.top;
		} else if (mRect.top > 0) {
			dy = -mRect.top;
		} else if (mRect.bottom < getHeight()) {
			dy = getHeight() - mRect.bottom;
		}
		mZoomMatrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mBitmap == null) {
			return super.onTouchEvent(event);
		}
		mScaleDetector.onTouchEvent(event);
		// One-finger moves are ignored while a pinch is in progress, so the pinch and the drag do
		// not both move the picture.
		if (!mScaleDetector.isInProgress()) {
			mGestureDetector.onTouchEvent(event);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mBitmap == null) {
			return;
		}
		mDrawMatrix.set(mFitMatrix);
		mDrawMatrix.postConcat(mZoomMatrix);
		canvas.drawBitmap(mBitmap, mDrawMatrix, mPaint);
	}
}
