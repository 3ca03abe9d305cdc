// Stand-in for TileView 2.x's MarkerLayout: holds marker views at pixel positions of the unscaled map, placed by their
// anchors at the current scale; a click on a marker goes to the MarkerTapListener.
package com.qozix.tileview.markers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class MarkerLayout extends ViewGroup {
	public interface MarkerTapListener {
		void onMarkerTap(View view, int x, int y);
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		/** Position on the unscaled map, in pixels. */
		public int x;
		public int y;
		/** Offset as a fraction of the view's size: -0.5, -1 puts the bottom centre on the position. */
		public float anchorX;
		public float anchorY;

		public LayoutParams(int x, int y, float anchorX, float anchorY) {
			super(WRAP_CONTENT, WRAP_CONTENT);
			this.x = x;
			this.y = y;
			this.anchorX = anchorX;
			this.anchorY = anchorY;
		}
	}

	private float scale = 1;
	private MarkerTapListener markerTapListener;

	private final OnClickListener markerClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			if (markerTapListener != null) {
				LayoutParams params = (LayoutParams) view.getLayoutParams();
				markerTapListener.onMarkerTap(view, (int) (params.x * scale), (int) (params.y * scale));
			}
		}
	};

	public MarkerLayout(Context context) {
		super(context);
		setClipChildren(false);
	}

	public void setMarkerTapListener(MarkerTapListener markerTapListener) {
		this.markerTapListener = markerTapListener;
	}

	public void setScale(float scale) {
		this.scale = scale;
		requestLayout();
	}

	public View addMarker(View view, int x, int y, float anchorX, float anchorY) {
		addView(view, new LayoutParams(x, y, anchorX, anchorY));
		view.setOnClickListener(markerClickListener);
		return view;
	}

	public void removeMarker(View view) {
		removeView(view);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		measureChildren(unspecified, unspecified);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				LayoutParams params = (LayoutParams) child.getLayoutParams();
				int width = child.getMeasuredWidth();
				int height = child.getMeasuredHeight();
				int left = (int) (params.x * scale + params.anchorX * width);
				int top = (int) (params.y * scale + params.anchorY * height);
				child.layout(left, top, left + width, top + height);
			}
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		return params instanceof LayoutParams;
	}
}
