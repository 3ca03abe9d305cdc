// Stand-in for the Daum map SDK's MapView: a plain view (no tiles) that keeps its centre, zoom level, map type, markers,
// polylines and listeners, maps screen points to coordinates linearly around the centre, draws its markers as dots and
// reports moves, zooms, taps and marker selection to the listeners.
package net.daum.mf.map.api;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps all map state in plain fields and works out screen positions on demand: touches go through
 * a gesture detector that moves the centre, zooms or selects a marker, and the position setters
 * post their listener callbacks to the main looper. Map type only changes the background colour,
 * rotation is stored but never applied, every animated flag is ignored and polylines are never
 * drawn, where the SDK renders tiles and lines.
 */
public class MapView extends FrameLayout {
	public enum MapType {
		Standard, Satellite, Hybrid
	}

	public interface OpenAPIKeyAuthenticationResultListener {
		void onDaumMapOpenAPIKeyAuthenticationResult(MapView mapView, int resultCode, String resultMessage);
	}

	public interface MapViewEventListener {
		void onMapViewInitialized(MapView mapView);

		void onMapViewCenterPointMoved(MapView mapView, MapPoint mapCenterPoint);

		void onMapViewZoomLevelChanged(MapView mapView, int zoomLevel);

		void onMapViewSingleTapped(MapView mapView, MapPoint mapPoint);

		void onMapViewDoubleTapped(MapView mapView, MapPoint mapPoint);

		void onMapViewLongPressed(MapView mapView, MapPoint mapPoint);

		void onMapViewDragStarted(MapView mapView, MapPoint mapPoint);

		void onMapViewDragEnded(MapView mapView, MapPoint mapPoint);

		void onMapViewMoveFinished(MapView mapView, MapPoint mapPoint);
	}

	public interface CurrentLocationEventListener {
		void onCurrentLocationUpdate(MapView mapView, MapPoint currentLocation, float accuracyInMeters);

		void onCurrentLocationDeviceHeadingUpdate(MapView mapView, float headingAngle);

		void onCurrentLocationUpdateFailed(MapView mapView);

		void onCurrentLocationUpdateCancelled(MapView mapView);
	}

	public interface POIItemEventListener {
		void onPOIItemSelected(MapView mapView, MapPOIItem poiItem);

		void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem poiItem);

		void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem poiItem, MapPOIItem.CalloutBalloonButtonType buttonType);

		void onDraggablePOIItemMoved(MapView mapView, MapPOIItem poiItem, MapPoint newMapPoint);
	}

	private static final int MIN_ZOOM_LEVEL = -2;
	private static final int MAX_ZOOM_LEVEL = 14;
	/** Degrees per screen pixel at zoom level 0; each level up doubles it. */
	private static final double DEGREES_PER_PIXEL_AT_LEVEL_0 = 0.0000025;

	/** The map view created last, which MapPoint.mapPointWithScreenLocation reads. */
	static MapView current;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final GestureDetector gestureDetector;
	private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float markerRadius;

	private double centerLatitude;
	private double centerLongitude;
	private int zoomLevel = 3;
	private float rotationAngle;
	private MapType mapType = MapType.Standard;
	private String apiKey;
	private final List<MapPOIItem> poiItems = new ArrayList<MapPOIItem>();
	private final List<MapPolyline> polylines = new ArrayList<MapPolyline>();

	private MapViewEventListener mapViewEventListener;
	private POIItemEventListener poiItemEventListener;
	private CurrentLocationEventListener currentLocationEventListener;
	private OpenAPIKeyAuthenticationResultListener openAPIKeyAuthenticationResultListener;
	private CalloutBalloonAdapter calloutBalloonAdapter;

	private MapPOIItem selectedItem;
	private View balloon;
	private boolean dragging;
	private boolean initialized;

	public MapView(Context context) {
		super(context);
		current = this;
		setWillNotDraw(false);
		setMapType(MapType.Standard);
		markerPaint.setColor(0xFFE53935);
		markerRadius = 6 * context.getResources().getDisplayMetrics().density;

		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				MapPOIItem item = findItemAt(e.getX(), e.getY());
				if (item != null) {
					selectPOIItem(item);
				} else {
					deselectPOIItem();
					if (mapViewEventListener != null) {
						mapViewEventListener.onMapViewSingleTapped(MapView.this, pointAt(e.getX(), e.getY()));
					}
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (mapViewEventListener != null) {
					mapViewEventListener.onMapViewDoubleTapped(MapView.this, pointAt(e.getX(), e.getY()));
				}
				zoomIn(true);
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				if (mapViewEventListener != null) {
					mapViewEventListener.onMapViewLongPressed(MapView.this, pointAt(e.getX(), e.getY()));
				}
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (!dragging) {
					dragging = true;
					if (mapViewEventListener != null) {
						mapViewEventListener.onMapViewDragStarted(MapView.this, getMapCenterPoint());
					}
				}
				MapPoint moved = pointAt(getWidth() / 2f + distanceX, getHeight() / 2f + distanceY);
				centerLatitude = moved.latitude;
				centerLongitude = moved.longitude;
				mapChanged();
				if (mapViewEventListener != null) {
					mapViewEventListener.onMapViewCenterPointMoved(MapView.this, getMapCenterPoint());
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);

		int action = event.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
			dragging = false;
			if (mapViewEventListener != null) {
				mapViewEventListener.onMapViewDragEnded(this, getMapCenterPoint());
				mapViewEventListener.onMapViewMoveFinished(this, getMapCenterPoint());
			}
		}
		return true;
	}

	/**
	 * Once attached, the map reports itself initialized (later, on the main looper, as the SDK does).
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!initialized) {
			initialized = true;
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (mapViewEventListener != null) {
						mapViewEventListener.onMapViewInitialized(MapView.this);
					}
				}
			});
		}
	}

	/**
	 * Fills the space it is given, as the SDK's map surface does, whatever the layout parameters say.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The balloon stands centred above the dot of the selected marker.
		if (balloon != null) {
			int x = (int) screenX(selectedItem.mapPoint);
			int y = (int) (screenY(selectedItem.mapPoint) - markerRadius);
			int width = balloon.getMeasuredWidth();
			int height = balloon.getMeasuredHeight();
			balloon.layout(x - width / 2, y - height, x - width / 2 + width, y);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Every marker is the same red dot; custom images, anchors and show animations set on the
		// items are ignored here.
		for (MapPOIItem item : poiItems) {
			canvas.drawCircle(screenX(item.mapPoint), screenY(item.mapPoint), markerRadius, markerPaint);
		}
	}

	public void setDaumMapApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public void setOpenAPIKeyAuthenticationResultListener(OpenAPIKeyAuthenticationResultListener listener) {
		// No key is checked by the stand-in, so no authentication result is ever reported.
		openAPIKeyAuthenticationResultListener = listener;
	}

	public void setMapViewEventListener(MapViewEventListener listener) {
		mapViewEventListener = listener;
	}

	public void setCurrentLocationEventListener(CurrentLocationEventListener listener) {
		// The stand-in has no location tracking, so no location event is ever reported.
		currentLocationEventListener = listener;
	}

	public void setPOIItemEventListener(POIItemEventListener listener) {
		poiItemEventListener = listener;
	}

	public void setCalloutBalloonAdapter(CalloutBalloonAdapter adapter) {
		calloutBalloonAdapter = adapter;
	}

	/**
	 * Only the background colour changes; no satellite or hybrid imagery is shown, as the SDK
	 * would show.
	 */
	public void setMapType(MapType mapType) {
		this.mapType = mapType;
		switch (mapType) {
			case Standard:
				setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
				break;
			case Satellite:
				setBackgroundColor(Color.rgb(0x4A, 0x55, 0x3F));
				break;
			case Hybrid:
				setBackgroundColor(Color.rgb(0x5E, 0x66, 0x52));
				break;
		}
	}

	public MapPoint getMapCenterPoint() {
		return MapPoint.mapPointWithGeoCoord(centerLatitude, centerLongitude);
	}

	/**
	 * animated is ignored: the centre jumps at once, and the moved and finished callbacks follow
	 * on a later main-looper pass.
	 */
	public void setMapCenterPoint(MapPoint mapPoint, boolean animated) {
		centerLatitude = mapPoint.latitude;
		centerLongitude = mapPoint.longitude;
		mapChanged();
		final MapPoint center = getMapCenterPoint();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (mapViewEventListener != null) {
					mapViewEventListener.onMapViewCenterPointMoved(MapView.this, center);
					mapViewEventListener.onMapViewMoveFinished(MapView.this, center);
				}
			}
		});
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	/**
	 * The level is clamped to -2..14 here, animated is ignored, and an unchanged level reports
	 * nothing.
	 */
	public void setZoomLevel(int zoomLevel, boolean animated) {
		final int level = Math.max(MIN_ZOOM_LEVEL, Math.min(MAX_ZOOM_LEVEL, zoomLevel));
		if (level == this.zoomLevel) {
			return;
		}
		this.zoomLevel = level;
		mapChanged();
		final MapPoint center = getMapCenterPoint();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (mapViewEventListener != null) {
					mapViewEventListener.onMapViewZoomLevelChanged(MapView.this, level);
					mapViewEventListener.onMapViewMoveFinished(MapView.this, center);
				}
			}
		});
	}

	public void zoomIn(boolean animated) {
		setZoomLevel(zoomLevel - 1, animated);
	}

	public void zoomOut(boolean animated) {
		setZoomLevel(zoomLevel + 1, animated);
	}

	public float getMapRotationAngle() {
		return rotationAngle;
	}

	/**
	 * The angle is only stored; pointAt, drawing and gestures all keep north up, unlike the SDK,
	 * which turns the map.
	 */
	public void setMapRotationAngle(float angle, boolean animated) {
		rotationAngle = angle;
	}

	public void refreshMapTiles() {
		// There are no tiles; the markers are drawn again.
		invalidate();
	}

	public void releaseUnusedMapTileImageResources() {
		// There are no tile images to release.
	}

	public void addPOIItem(MapPOIItem poiItem) {
		poiItems.add(poiItem);
		invalidate();
	}

	public void addPOIItems(MapPOIItem[] items) {
		for (MapPOIItem item : items) {
			poiItems.add(item);
		}
		invalidate();
	}

	public MapPOIItem[] getPOIItems() {
		return poiItems.toArray(new MapPOIItem[0]);
	}

	public MapPOIItem findPOIItemByTag(int tag) {
		for (MapPOIItem item : poiItems) {
			if (item.getTag() == tag) {
				return item;
			}
		}
		return null;
	}

	public void removePOIItem(MapPOIItem poiItem) {
		if (poiItem == selectedItem) {
			deselectPOIItem();
		}
		poiItems.remove(poiItem);
		invalidate();
	}

	public void removeAllPOIItems() {
		deselectPOIItem();
		poiItems.clear();
		invalidate();
	}

	/**
	 * The line is kept but never drawn, and cannot be removed on its own; the SDK draws it on the
	 * map.
	 */
	public void addPolyline(MapPolyline polyline) {
		polylines.add(polyline);
	}

	public void removeAllPolylines() {
		polylines.clear();
	}

	/**
	 * The coordinate under a screen point: linear around the centre, scaled by the zoom level (north up). screenX and
	 * screenY are its inverse.
	 */
	MapPoint pointAt(double x, double y) {
		double degreesPerPixel = degreesPerPixel();
		return MapPoint.mapPointWithGeoCoord(centerLatitude - (y - getHeight() / 2.0) * degreesPerPixel, centerLongitude + (x - getWidth() / 2.0) * degreesPerPixel);
	}

	private float screenX(MapPoint point) {
		return (float) (getWidth() / 2.0 + (point.longitude - centerLongitude) / degreesPerPixel());
	}

	private float screenY(MapPoint point) {
		return (float) (getHeight() / 2.0 - (point.latitude - centerLatitude) / degreesPerPixel());
	}

	private double degreesPerPixel() {
		return DEGREES_PER_PIXEL_AT_LEVEL_0 * Math.pow(2, zoomLevel);
	}

	private void mapChanged() {
		invalidate();
		if (balloon != null) {
			requestLayout();
		}
	}

	/**
	 * The marker whose dot is under the point, the one drawn last first; null if none.
	 */
	private MapPOIItem findItemAt(float x, float y) {
		float reach = markerRadius * 3;
		for (int i = poiItems.size() - 1; i >= 0; i--) {
			MapPOIItem item = poiItems.get(i);
			if (Math.abs(screenX(item.mapPoint) - x) <= reach && Math.abs(screenY(item.mapPoint) - y) <= reach) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Selects a marker: the listener hears of it and its balloon (from the adapter, or the item name) is shown; a touch
	 * on the balloon is reported to the listener.
	 */
	private void selectPOIItem(final MapPOIItem item) {
		deselectPOIItem();
		selectedItem = item;
		if (poiItemEventListener != null) {
			poiItemEventListener.onPOIItemSelected(this, item);
		}

		// getPressedCalloutBalloon is never asked for, so the balloon does not change while it is
		// pressed.
		View view = calloutBalloonAdapter != null ? calloutBalloonAdapter.getCalloutBalloon(item) : null;
		if (view == null) {
			TextView nameView = new TextView(getContext());
			nameView.setText(item.getItemName());
			nameView.setTextColor(Color.BLACK);
			nameView.setBackgroundColor(Color.WHITE);
			int padding = (int) markerRadius;
			nameView.setPadding(padding, padding, padding, padding);
			view = nameView;
		}
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (poiItemEventListener != null) {
					poiItemEventListener.onCalloutBalloonOfPOIItemTouched(MapView.this, item);
					poiItemEventListener.onCalloutBalloonOfPOIItemTouched(MapView.this, item, MapPOIItem.CalloutBalloonButtonType.MainButton);
				}
			}
		});
		balloon = view;
		addView(balloon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	private void deselectPOIItem() {
		if (balloon != null) {
			removeView(balloon);
			balloon = null;
		}
		selectedItem = null;
	}
}
