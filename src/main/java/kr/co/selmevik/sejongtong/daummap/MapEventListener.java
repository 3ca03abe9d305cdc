/*
 * Callback contract that MapDaumView uses to report map touches, long presses, callout taps, map
 * readiness and the end of map moves to the screen that hosts the map.
 */
package kr.co.selmevik.sejongtong.daummap;

import kr.co.selmevik.sejongtong.data.MemoListData;
import kr.co.selmevik.sejongtong.data.RealtyMapData;

import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapView;

public interface MapEventListener {
    /**
     * Called when a touch on the map ends, with the last center point the map reported.
     */
    public void onCurrentPosition(MapView mapView, MapPoint mapPoint);

    /**
     * Receives the latitude and longitude of a long-pressed point.
     */
    public void onJijukSearch(double lat, double lng);

    public void getCurrentPosition(double lat, double lng);

    public void onRealtyCalloutBalloonOfPOIItemTouched(RealtyMapData mapData);

    public void onMemoCalloutBalloonOfPOIItemTouched(MemoListData data);

    public void onInitialized();

    /**
     * Receives the zoom level, the view and the new center after a move ends.
     */
    public void onMapViewMoveFinished(int zoomLevel, MapView mapView, MapPoint newMapCenterPoint);
}
