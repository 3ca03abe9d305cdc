// Stand-in for TileView 2.x's ZoomPanLayout: content of a set base size shown at a scale within limits and scrolled
// within its edges; a drag pans and a pinch zooms, and the ZoomPanListeners hear of every pan and zoom (origination null
// when a method call made it).
package com.qozix.tileview.widgets;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Shows content of a base size at a clamped scale and scroll, panned by a drag and zoomed by a
 * pinch. Unlike TileView 2.x's ZoomPanLayout, which flings after a drag, this stub has no fling,
 * so a pan ends as the finger lifts.
 */
public class ZoomPanLayout extends ViewGroup {
	/**
	 * Only FIT is defined here; TileView 2.x also has FILL and NONE and defaults to FILL, whereas
	 * with no mode set this stub keeps the scale at or above the set minimum only.
	 */
	public enum MinimumScaleMode {
		/** The smallest scale shows the whole content. */
		FIT
	}

	public interface ZoomPanListener {
		enum Origination {
			DRAG, PINCH
		}

		void onPanBegin(int x, int y, Origination origination);

		void onPanUpdate(int x, int y, Origination origination);

		void onPanEnd(int x, int y, Origination origination);

		void onZoomBegin(float scale, Origination origination);

		void onZoomUpdate(float scale, Origination origination);

		void onZoomEnd(float scale, Origination origination);
	}

	private int baseWidth;
	private int baseHeight;
	private float scale = 1;
	private float minScale = 0;
	private float maxScale = 1;
	private MinimumScaleMode minimumScaleMode;

	private final Set<ZoomPanListener> zoomPanListeners = new LinkedHashSet<ZoomPanListener>();
	private final ScaleGestureDetector scaleGestureDetector;
	private final int touchSlop;
	private float lastX;
	private float lastY;
	private boolean dragging;

	public ZoomPanLayout(Context context) {
		super(context);
		setWillNotDraw(false);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				for (ZoomPanListener listener : zoomPanListeners) {
					listener.onZoomBegin(scale, ZoomPanListener.Origination.PINCH);
				}
				return true;
			}

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The content point under the focus stays under it.
				float focusX = detector.getFocusX();
				float focusY = detector.getFocusY();
				float contentX = (getScrollX() + focusX) / scale;
				float contentY = (getScrollY() + focusY) / scale;
				applyScale(scale * detector.getScaleFactor());
				constrainedScrollTo((int) (contentX * scale - focusX), (int) (contentY * scale - focusY));
				for (ZoomPanListener listener : zoomPanListeners) {
					listener.onZoomUpdate(scale, ZoomPanListener.Origination.PINCH);
				}
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				for (ZoomPanListener listener : zoomPanListeners) {
					listener.onZoomEnd(scale, ZoomPanListener.Origination.PINCH);
				}
			}
		});
	}

	public void setSize(int width, int height) {
		baseWidth = width;
		baseHeight = height;
		applyScale(scale);
		constrainedScrollTo(getScrollX(), getScrollY());
		requestLayout();
	}

	public float getScale() {
		return scale;
	}

	public void setScaleLimits(float min, float max) {
		minScale = min;
		maxScale = max;
		applyScale(scale);
		constrainedScrollTo(getScrollX(), getScrollY());
	}

	public void setMinimumScaleMode(MinimumScaleMode minimumScaleMode) {
		this.minimumScaleMode = minimumScaleMode;
		applyScale(scale);
		constrainedScrollTo(getScrollX(), getScrollY());
	}

	public void setShouldLoopScale(boolean shouldLoopScale) {
		// Looping applies to double-tap zoom, which this stand-in does not have.
	}

	public void addZoomPanListener(ZoomPanListener listener) {
		zoomPanListeners.add(listener);
	}

	/**
	 * Sets the scale (within the limits) and tells the listeners, with origination null.
	 */
	protected void setScale(float scale) {
		for (ZoomPanListener listener : zoomPanListeners) {
			listener.onZoomBegin(this.scale, null);
		}
		applyScale(scale);
		constrainedScrollTo(getScrollX(), getScrollY());
		for (ZoomPanListener listener : zoomPanListeners) {
			listener.onZoomUpdate(this.scale, null);
			listener.onZoomEnd(this.scale, null);
		}
	}

	/**
	 * Scrolls within the content's edges and tells the listeners, with origination null.
	 */
	@Override
	public void scrollTo(int x, int y) {
		for (ZoomPanListener listener : zoomPanListeners) {
			listener.onPanBegin(getScrollX(), getScrollY(), null);
		}
		constrainedScrollTo(x, y);
		for (ZoomPanListener listener : zoomPanListeners) {
			listener.onPanUpdate(getScrollX(), getScrollY(), null);
			listener.onPanEnd(getScrollX(), getScrollY(), null);
		}
	}

	protected int getBaseWidth() {
		return baseWidth;
	}

	protected int getBaseHeight() {
		return baseHeight;
	}

	protected boolean isDragging() {
		return dragging;
	}

	/**
	 * Called whenever the scale has changed, before the scroll is constrained to it.
	 */
	protected void onScaleChanged(float scale, float previous) {
	}

	private void applyScale(float scale) {
		float min = minScale;
		if (minimumScaleMode == MinimumScaleMode.FIT && baseWidth > 0 && baseHeight > 0) {
			min = Math.max(min, Math.min((float) getWidth() / baseWidth, (float) getHeight() / baseHeight));
		}
		scale = Math.max(min, Math.min(maxScale, scale));
		if (scale != this.scale) {
			float previous = this.scale;
			this.scale = scale;
			onScaleChanged(scale, previous);
			requestLayout();
			invalidate();
		}
	}

	private void constrainedScrollTo(int x, int y) {
		int maxX = Math.max(0, (int) (baseWidth * scale) - getWidth());
		int maxY = Math.max(0, (int) (baseHeight * scale) - getHeight());
		super.scrollTo(Math.max(0, Math.min(maxX, x)), Math.max(0, Math.min(maxY, y)));
	}

	/**
	 * The children span the scaled content; the layout itself takes the size it is offered.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childWidthSpec = MeasureSpec.makeMeasureSpec((int) (baseWidth * scale), MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec((int) (baseHeight * scale), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		applyScale(scale);
		constrainedScrollTo(getScrollX(), getScrollY());
	}

	/**
	 * Taps stay with the children (markers, callouts); a drag past the touch slop or a second finger is taken over.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				dragging = false;
				scaleGestureDetector.onTouchEvent(event);
				return false;
			case MotionEvent.ACTION_POINTER_DOWN:
				return true;
			case MotionEvent.ACTION_MOVE:
				return Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleGestureDetector.onTouchEvent(event);

		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The finger that stays goes on panning from where it is.
				int remaining = event.getActionIndex() == 0 ? 1 : 0;
				lastX = event.getX(remaining);
				lastY = event.getY(remaining);
				break;
			case MotionEvent.ACTION_MOVE:
				if (scaleGestureDetector.isInProgress() || event.getPointerCount() > 1) {
					break;
				}
				float dx = event.getX() - lastX;
				float dy = event.getY() - lastY;
				if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
					dragging = true;
					for (ZoomPanListener listener : zoomPanListeners) {
						listener.onPanBegin(getScrollX(), getScrollY(), ZoomPanListener.Origination.DRAG);
					}
				}
				if (dragging) {
					constrainedScrollTo(getScrollX() - (int) dx, getScrollY() - (int) dy);
					lastX += (int) dx;
					lastY += (int) dy;
					for (ZoomPanListener listener : zoomPanListeners) {
						listener.onPanUpdate(getScrollX(), getScrollY(), ZoomPanListener.Origination.DRAG);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					for (ZoomPanListener listener : zoomPanListeners) {
						listener.onPanEnd(getScrollX(), getScrollY(), ZoomPanListener.Origination.DRAG);
					}
				}
				break;
		}
		return true;
	}
}
