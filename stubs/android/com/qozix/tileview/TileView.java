// Stand-in for TileView 2.x's TileView: a ZoomPanLayout that draws the tiles of the detail level serving its scale,
// fetched off the main thread through its BitmapProvider, and holds markers and callouts at the positions the
// coordinate translater gives for defineBounds coordinates.
package com.qozix.tileview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.qozix.tileview.detail.DetailLevelManager;
import com.qozix.tileview.geom.CoordinateTranslater;
import com.qozix.tileview.graphics.BitmapProvider;
import com.qozix.tileview.markers.MarkerLayout;
import com.qozix.tileview.tiles.Tile;
import com.qozix.tileview.widgets.ZoomPanLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Keeps the tiles of the visible area at the detail level serving the scale, fetched through the
 * BitmapProvider on a pool of four threads and drawn once they reach the main thread.
 */
public class TileView extends ZoomPanLayout {
	private static final int TILE_SIZE = 256;
	private static final int TILE_THREADS = 4;

	private final DetailLevelManager detailLevelManager = new DetailLevelManager();
	private final CoordinateTranslater coordinateTranslater = new CoordinateTranslater();
	private final MarkerLayout markerLayout;
	private final MarkerLayout calloutLayout;

	private BitmapProvider bitmapProvider;
	private boolean shouldRenderWhilePanning;
	private boolean shouldRecycleBitmaps = true;
	private boolean paused;
	private float markerAnchorX = -0.5f;
	private float markerAnchorY = -1f;

	/** The level whose tiles are held, by column and row; bitmaps arrive on the main thread. */
	private DetailLevelManager.DetailLevel tileLevel;
	private final Map<Long, Bitmap> tileBitmaps = new HashMap<Long, Bitmap>();
	private final Set<Long> tileRequests = new HashSet<Long>();
	private final ExecutorService tileExecutor = Executors.newFixedThreadPool(TILE_THREADS, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "TileView tiles");
			thread.setDaemon(true);
			return thread;
		}
	});
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Paint tilePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final RectF tileRect = new RectF();

	public TileView(Context context) {
		super(context);
		markerLayout = new MarkerLayout(context);
		addView(markerLayout);
		calloutLayout = new MarkerLayout(context);
		addView(calloutLayout);

		// Tiles wait for the end of a drag unless they may render while panning.
		addZoomPanListener(new ZoomPanListener() {
			@Override
			public void onPanBegin(int x, int y, Origination origination) {
			}

			@Override
			public void onPanUpdate(int x, int y, Origination origination) {
			}

			@Override
			public void onPanEnd(int x, int y, Origination origination) {
				updateTiles();
			}

			@Override
			public void onZoomBegin(float scale, Origination origination) {
			}

			@Override
			public void onZoomUpdate(float scale, Origination origination) {
			}

			@Override
			public void onZoomEnd(float scale, Origination origination) {
			}
		});
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		coordinateTranslater.setSize(width, height);
		clearTiles();
		updateTiles();
	}

	public void defineBounds(double left, double top, double right, double bottom) {
		coordinateTranslater.setBounds(left, top, right, bottom);
	}

	public CoordinateTranslater getCoordinateTranslater() {
		return coordinateTranslater;
	}

	public DetailLevelManager getDetailLevelManager() {
		return detailLevelManager;
	}

	/**
	 * TileView 2.x also has an overload with a tile width and height; this stub has none, so every
	 * level's tiles are 256 pixels square.
	 */
	public void addDetailLevel(float detailScale, Object data) {
		detailLevelManager.addDetailLevel(detailScale, data);
		updateTiles();
	}

	public void setBitmapProvider(BitmapProvider bitmapProvider) {
		this.bitmapProvider = bitmapProvider;
		clearTiles();
		updateTiles();
	}

	public void setTransitionsEnabled(boolean enabled) {
		// Tiles appear at once in this stand-in; there is no fade to turn on or off.
	}

	public void setShouldRenderWhilePanning(boolean shouldRender) {
		shouldRenderWhilePanning = shouldRender;
	}

	public void setShouldRecycleBitmaps(boolean shouldRecycleBitmaps) {
		this.shouldRecycleBitmaps = shouldRecycleBitmaps;
	}

	public MarkerLayout getMarkerLayout() {
		return markerLayout;
	}

	/**
	 * The anchors of markers added without their own, as fractions of the marker's size.
	 */
	public void setMarkerAnchorPoints(Float anchorX, Float anchorY) {
		markerAnchorX = anchorX;
		markerAnchorY = anchorY;
	}

	public View addMarker(View view, double x, double y, Float anchorX, Float anchorY) {
		return markerLayout.addMarker(view, coordinateTranslater.translateX(x), coordinateTranslater.translateY(y),
				anchorX != null ? anchorX : markerAnchorX, anchorY != null ? anchorY : markerAnchorY);
	}

	public void removeMarker(View view) {
		markerLayout.removeMarker(view);
	}

	/**
	 * Adds a callout above the markers; callouts go away at the next touch on the map outside them.
	 */
	public View addCallout(View view, double x, double y, Float anchorX, Float anchorY) {
		calloutLayout.addView(view, new MarkerLayout.LayoutParams(coordinateTranslater.translateX(x), coordinateTranslater.translateY(y),
				anchorX != null ? anchorX : markerAnchorX, anchorY != null ? anchorY : markerAnchorY));
		return view;
	}

	public void scrollToAndCenter(double x, double y) {
		scrollTo(centeredScrollX(x), centeredScrollY(y));
	}

	/**
	 * Moves at once (there is no animation here), like scrollToAndCenter.
	 */
	public void slideToAndCenter(double x, double y) {
		scrollTo(centeredScrollX(x), centeredScrollY(y));
	}

	public void slideToAndCenterWithScale(double x, double y, float scale) {
		setScale(scale);
		scrollTo(centeredScrollX(x), centeredScrollY(y));
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		updateTiles();
	}

	public void destroy() {
		tileExecutor.shutdownNow();
		clearTiles();
		tileLevel = null;
	}

	private int centeredScrollX(double x) {
		return (int) (coordinateTranslater.translateX(x) * getScale()) - getWidth() / 2;
	}

	private int centeredScrollY(double y) {
		return (int) (coordinateTranslater.translateY(y) * getScale()) - getHeight() / 2;
	}

	@Override
	protected void onScaleChanged(float scale, float previous) {
		markerLayout.setScale(scale);
		calloutLayout.setScale(scale);
		updateTiles();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (shouldRenderWhilePanning || !isDragging()) {
			updateTiles();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateTiles();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && calloutLayout.getChildCount() > 0) {
			int x = (int) event.getX() + getScrollX();
			int y = (int) event.getY() + getScrollY();
			boolean onCallout = false;
			for (int i = 0; i < calloutLayout.getChildCount(); i++) {
				View callout = calloutLayout.getChildAt(i);
				if (x >= callout.getLeft() && x < callout.getRight() && y >= callout.getTop() && y < callout.getBottom()) {
					onCallout = true;
				}
			}
			if (!onCallout) {
				calloutLayout.removeAllViews();
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tileLevel == null) {
			return;
		}
		float factor = getScale() / tileLevel.getScale();
		float tileSize = TILE_SIZE * factor;
		for (Map.Entry<Long, Bitmap> entry : tileBitmaps.entrySet()) {
			Bitmap bitmap = entry.getValue();
			float left = column(entry.getKey()) * tileSize;
			float top = row(entry.getKey()) * tileSize;
			tileRect.set(left, top, left + bitmap.getWidth() * factor, top + bitmap.getHeight() * factor);
			canvas.drawBitmap(bitmap, null, tileRect, tilePaint);
		}
	}

	/**
	 * Keeps the tiles of the visible area at the serving detail level: those that left it are dropped, the missing ones
	 * are asked of the BitmapProvider.
	 */
	private void updateTiles() {
		DetailLevelManager.DetailLevel level = detailLevelManager.getDetailLevelForScale(getScale());
		if (level != tileLevel) {
			clearTiles();
			tileLevel = level;
		}
		if (level == null || bitmapProvider == null || paused || tileExecutor.isShutdown() || getWidth() == 0 || getHeight() == 0) {
			return;
		}

		float tileSize = TILE_SIZE * getScale() / level.getScale();
		int columns = (int) Math.ceil(getBaseWidth() * level.getScale() / TILE_SIZE);
		int rows = (int) Math.ceil(getBaseHeight() * level.getScale() / TILE_SIZE);
		int firstColumn = Math.max(0, (int) (getScrollX() / tileSize));
		int lastColumn = Math.min(columns - 1, (int) ((getScrollX() + getWidth()) / tileSize));
		int firstRow = Math.max(0, (int) (getScrollY() / tileSize));
		int lastRow = Math.min(rows - 1, (int) ((getScrollY() + getHeight()) / tileSize));

		Iterator<Map.Entry<Long, Bitmap>> held = tileBitmaps.entrySet().iterator();
		while (held.hasNext()) {
			Map.Entry<Long, Bitmap> entry = held.next();
			int column = column(entry.getKey());
			int row = row(entry.getKey());
			if (column < firstColumn || column > lastColumn || row < firstRow || row > lastRow) {
				held.remove();
				if (shouldRecycleBitmaps) {
					entry.getValue().recycle();
				}
			}
		}

		for (int row = firstRow; row <= lastRow; row++) {
			for (int column = firstColumn; column <= lastColumn; column++) {
				long key = key(column, row);
				if (!tileBitmaps.containsKey(key) && !tileRequests.contains(key)) {
					requestTile(level, column, row, key);
				}
			}
		}
		invalidate();
	}

	private void requestTile(final DetailLevelManager.DetailLevel level, int column, int row, final long key) {
		final Tile tile = new Tile(column, row, level.getData());
		final BitmapProvider provider = bitmapProvider;
		final Context context = getContext();
		tileRequests.add(key);
		tileExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = provider.getBitmap(tile, context);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A tile of a level that is no longer shown, or that was cleared meanwhile, is dropped. A tile
						// that failed (null) is asked for again by the next update.
						if (level != tileLevel || !tileRequests.remove(key)) {
							return;
						}
						if (bitmap != null) {
							tileBitmaps.put(key, bitmap);
							invalidate();
						}
					}
				});
			}
		});
	}

	private void clearTiles() {
		if (shouldRecycleBitmaps) {
			for (Bitmap bitmap : tileBitmaps.values()) {
				bitmap.recycle();
			}
		}
		tileBitmaps.clear();
		tileRequests.clear();
		invalidate();
	}

	private static long key(int column, int row) {
		return ((long) column << 32) | (row & 0xFFFFFFFFL);
	}

	private static int column(long key) {
		return (int) (key >> 32);
	}

	private static int row(long key) {
		return (int) key;
	}
}
