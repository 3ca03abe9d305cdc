/*
 * Wraps a Daum MapView in an Activity to implement iMapView. setMapInit builds the map, centers
 * it, registers this class for key, map, location and POI events, and adds the map to the caller's
 * container. Callers then place markers for the device position, a customer, one shared
 * realty/memo icon, and lists of realty (POI tag 1) and memo (POI tag 2) data, and they draw
 * polylines. The clear, delete and callout-touch code tells markers apart by those tags. Map
 * events go to the MapEventListener given to setMapEventListner, which is called with no null
 * check, so it must be set before the map raises events.
 */
package kr.co.selmevik.sejongtong.daummap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.CoordinateTransformation;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.CoordPoint;
import kr.co.selmevik.sejongtong.data.CustomerData;
import kr.co.selmevik.sejongtong.data.CustomerListData;
import kr.co.selmevik.sejongtong.data.GPoint;
import kr.co.selmevik.sejongtong.data.MarkerItemsData;
import kr.co.selmevik.sejongtong.data.MemoListData;
import kr.co.selmevik.sejongtong.data.RealtyMapData;
import kr.co.selmevik.sejongtong.data.WgsPoint;

import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapPolyline;
import net.daum.mf.map.api.MapView;

public class MapDaumView extends Activity implements iMapView, MapView.OpenAPIKeyAuthenticationResultListener, MapView.MapViewEventListener, MapView.CurrentLocationEventListener, MapView.POIItemEventListener {


    /**
     * Created in setMapInit; every other method uses it without a null check, so setMapInit must
     * run first.
     */
    private MapView mMapView = null;
    private Context context = null;
    private Activity activity;
    /**
     * Set to true once setMapInit has built the map.
     */
    private boolean flag = false;
    /**
     * Holds the most recent red (drawType false) polyline from drawPolyLines.
     */
    private MapPolyline prevPolyLine;
    /**
     * Last center reported by onMapViewCenterPointMoved; the touch listener sends it to the event
     * listener when a finger lifts.
     */
    private MapPoint movedPoint;
    private MapEventListener listener;
    /**
     * Current-position marker; setCurrentPosition replaces it so at most one copy stays on the
     * map.
     */
    private MapPOIItem myPlaceItem = null;
    /**
     * Customer marker, replaced by both setCustomerPosition overloads.
     */
    private MapPOIItem customerItem = null;
    /**
     * Single marker shared by setMyRealtyPosition, setShareRealtyPosition and setMemoPosition;
     * initMarker removes the old one, so only the latest of the three is shown.
     */
    private MapPOIItem iconItem = null;

    public boolean mapLock = false;
    public boolean lockMap = false;
    /**
     * Last value passed to setMapType, 1 by default to match the Standard type chosen in
     * setMapInit.
     */
    private int mapType = 1;
    /**
     * Becomes true only in onMapViewInitialized; until then setMapInit does not return early.
     */
    private boolean isInitialized = false;

    /**
     * True after initMemoDataList and false after clearMemoDataList.
     */
    private Boolean _memoDataVisibleState = false;
    private Boolean _realtyDataVisibleState = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    public void setCustomCalloutBalloonAdapter(MapMainActivity.CustomCalloutRealtyBalloonAdapter customCalloutRealtyBalloonAdapter) {
        mMapView.setCalloutBalloonAdapter(customCalloutRealtyBalloonAdapter);
    }

    @Override
    public void setCustomCalloutBalloonAdapter(MapMainActivity.CustomCalloutMemoBalloonAdapter customCalloutMemoBalloonAdapter) {
        mMapView.setCalloutBalloonAdapter(customCalloutMemoBalloonAdapter);
    }

    /**
     * 지도 객체 생성 및 기본정보 설정
     * 지도 중심좌표 및 초기값 세팅
     * @param context 액티비티 context
     * @param scrollView 그룹뷰 객체
     * @param cord_x 좌표값
     * @param cord_y 좌표값
     */
    @Override
    public void setMapInit(Activity context, ViewGroup scrollView, String cord_x, String cord_y) {

        // Returns early only once onMapViewInitialized has run.
        if (isInitialized) {
            return;
        }

        mMapView = new MapView(context);
        mMapView.setDaumMapApiKey("YOUR_DAUM_MAP_API_KEY");
        flag = true;

        // 지도 초기값 세팅
        double x = Double.parseDouble(cord_x);
        // cord_x goes in as the latitude and cord_y as the longitude, because mapPointWithGeoCoord
        // takes latitude first.
        double y = Double.parseDouble(cord_y);

        MapPoint centerPoint = MapPoint.mapPointWithGeoCoord(x, y);
        mMapView.setMapCenterPoint(centerPoint, true);

        // 지도 이벤트 리스너 등록
        mMapView.setOpenAPIKeyAuthenticationResultListener(this);
        mMapView.setMapViewEventListener(this);
        mMapView.setCurrentLocationEventListener(this);
        mMapView.setPOIItemEventListener(this);

        // 맵 타입 기본 설정
        mMapView.setMapType(MapView.MapType.Standard);

        // On ACTION_UP the last moved center is sent to the listener; nothing is sent before the
        // first center move because movedPoint is still null. Returning false lets the MapView
        // still handle the gesture itself.
        mMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int act = motionEvent.getAction();
                switch (act) {
                    case MotionEvent.ACTION_DOWN:

                        break;
                    case MotionEvent.ACTION_UP:
                        if(movedPoint == null) break;
                        listener.onCurrentPosition(mMapView, movedPoint);

                        break;
                }
                return false;
            }
        });

        // Adding the view to the container comes last, after all settings and listeners are in
        // place.
        scrollView.addView(mMapView);
    }

    @Override
    public void setMapRotationAngle(int angle) {
        mMapView.setMapRotationAngle(angle, true);
    }

    @Override
    public float getMapRotationAngle() {
        return mMapView.getMapRotationAngle();
    }

    @Override
    public void setMapEventListner(MapEventListener listener) {
        this.listener = listener;
    }

    /**
     * 외부에서 맵뷰의 이미지를 해제하기 위한 리소스 초기화 처리
     */
    @Override
    public void realaseMap() {
        mMapView.releaseUnusedMapTileImageResources();
    }

    /**
     * 외부에서 맵뷰를 새로고침 하기 위한 메소드
     */
    @Override
    public void refreshMap() {
        mMapView.refreshMapTiles();
    }

    @Override
    public void redrawMap() {
        // Sets the current center again, without animation, so the map redraws where it already
        // is.
        MapPoint currentMapPoint = mMapView.getMapCenterPoint();
        mMapView.setMapCenterPoint(currentMapPoint, false);
    }

    /**
     * 외부에서 현위치를 초기화할때 사용됨
     * @param cord_x
     * @param cord_y
     * @param addr
     */
    @Override
    public void setCurrentPosition(double cord_x, double cord_y, String addr) {
        // cord_x is the latitude and cord_y the longitude, as in setMapInit.
        MapPoint centerPoint = MapPoint.mapPointWithGeoCoord(cord_x, cord_y);
        mMapView.setMapCenterPoint(centerPoint, true);

        // Removes the old marker before building a new one, so repeated calls leave only one
        // position marker.
        if(myPlaceItem != null) {
            mMapView.removePOIItem(myPlaceItem);
        }

        myPlaceItem = new MapPOIItem();
        if(addr != null) {
            myPlaceItem.setItemName(addr);    // 마커 이름
        }
        myPlaceItem.setMapPoint(centerPoint);   // 마커 좌표 설정
        myPlaceItem.setMarkerType(MapPOIItem.MarkerType.CustomImage);   // 마커 모양
        myPlaceItem.setCustomImageResourceId(R.drawable.gps_pos_marker);
        myPlaceItem.setShowAnimationType(MapPOIItem.ShowAnimationType.SpringFromGround);
        // Anchor (0.5, 0.5) puts the image's center on the point, unlike list markers, which
        // anchor at the bottom (0.5, 1.0).
        myPlaceItem.setCustomImageAnchor(0.5f, 0.5f);
        myPlaceItem.setCustomImageAutoscale(true);      // hdpi, xhdpi 등 단말의 화면 해상도에 따라 비트맵 이미지 크기 자동 조정
        myPlaceItem.setShowDisclosureButtonOnCalloutBalloon(false);

        mMapView.addPOIItem(myPlaceItem);
    }

    @Override
    public void initMemoDataList(ArrayList<MemoListData> memoDataList) {

        // One GPoint is reused; each pass overwrites X and Y before converting.
        GPoint curPoint = new GPoint();
        MapPoint defPoint;

        for (int i=0; i < memoDataList.size(); i++) {
            MemoListData data = memoDataList.get(i);

                curPoint.setX(Double.parseDouble(data.getTmX()));
                curPoint.setY(Double.parseDouble(data.getTmY()));

                // TM strings from the memo are parsed as doubles and converted. A value that
                // cannot be parsed throws NumberFormatException and stops the loop, leaving
                // earlier markers on the map.
                GPoint wgsPoint = CoordinateTransformation.convert(2, 0, curPoint);
                // The converted point's y is passed as the latitude and its x as the longitude.
                defPoint = MapPoint.mapPointWithGeoCoord(wgsPoint.y, wgsPoint.x);

                MapPOIItem markerItems = new MapPOIItem();

                markerItems.setItemName("");
                markerItems.setMapPoint(defPoint);
                markerItems.setMarkerType(MapPOIItem.MarkerType.CustomImage);
                markerItems.setCustomImageResourceId(getMemoIconType(data.getMemoType()));
                markerItems.setShowAnimationType(MapPOIItem.ShowAnimationType.SpringFromGround);
                markerItems.setCustomImageAnchor(0.5f, 1.0f);
                markerItems.setCustomImageAutoscale(true);      // hdpi, xhdpi 등 단말의 화면 해상도에 따라 비트맵 이미지 크기 자동 조정
                // Tag 2 marks memo markers; clearMemoDataList, delMemoDataItem and the callout
                // handler look for it.
                markerItems.setTag(2);

                markerItems.setShowDisclosureButtonOnCalloutBalloon(true);
                // The memo object rides on the marker so the callout handler can cast it back to
                // MemoListData.
                markerItems.setUserObject(data);
                mMapView.addPOIItem(markerItems);
        }

        _memoDataVisibleState = true;
    }

    /**
     * 초기화 한 메모 데이터를 모두 삭제
     */
    @Override
    public void clearMemoDataList() {
        int count = 0;

        // Counts memo markers first. If every marker is a memo, one removeAllPOIItems call clears
        // them; otherwise each tag-2 marker is removed in turn, leaving the others. An empty map
        // also takes the first branch (0 == 0).
        MapPOIItem[] _markerItems = mMapView.getPOIItems();
        for (int i=0; i < _markerItems.length; i++) {
            if(_markerItems[i].getTag() == 2) {
                count++;
            }
        }

        if(count == _markerItems.length) {
            mMapView.removeAllPOIItems();

        } else {
            for (int i=0; i < _markerItems.length; i++) {
                if(_markerItems[i].getTag() == 2) {
                    mMapView.removePOIItem(_markerItems[i]);
                }
            }
        }
        _memoDataVisibleState = false;
    }

    @Override
    public void addMemoDataList() {

    }

    private int getMemoIconType(int gb_type) {
        return -1;
    }

    @Override
    public void delMemoDataItem(int seq) {
        MapPOIItem[] _markerItems = mMapView.getPOIItems();

        // The seq is compared as a string to MemoListData.getSeq(); only the first matching memo
        // marker is removed.
        String _seq = String.valueOf(seq);
        for (int i=0; i < _markerItems.length; i++) {
            if(_markerItems[i].getTag() == 2) {

                MemoListData data = (MemoListData) _markerItems[i].getUserObject();
                // Skips tag-2 markers that carry no user object.
                if (data == null)
                    continue;

                if (data.getSeq().equals(_seq)) {
                    mMapView.removePOIItem(_markerItems[i]);
                    break;
                }
            }
        }
    }



    @Override
    public void initRealtyDataList(ArrayList<RealtyMapData> realtyDataList) {

        GPoint curPoint = new GPoint();
        MapPoint defPoint;

        for (int i=0; i < realtyDataList.size(); i++) {
            RealtyMapData data = realtyDataList.get(i);

                // Unlike memos, realty positions are already numeric and need no parsing before
                // the same conversion.
                curPoint.setX(data.getxPos());
                curPoint.setY(data.getyPos());

                GPoint wgsPoint = CoordinateTransformation.convert(2, 0, curPoint);
                defPoint = MapPoint.mapPointWithGeoCoord(wgsPoint.y, wgsPoint.x);

                MapPOIItem markerItems = new MapPOIItem();
                // If the summary complex name is empty, the title becomes the label; otherwise the
                // label is area name, a space, then complex name.
                if(data.getvcSummaryComplexNm().length() == 0) {
                    markerItems.setItemName(data.getVcTitle());
                }else {
                    markerItems.setItemName(data.getvcAreaNM() + " " + data.getvcSummaryComplexNm());
                }
                markerItems.setMapPoint(defPoint);
                markerItems.setMarkerType(MapPOIItem.MarkerType.CustomImage);
                markerItems.setCustomImageResourceId(getRealtyIconType(data.getvcRletBTpNm()));
                markerItems.setShowAnimationType(MapPOIItem.ShowAnimationType.SpringFromGround);
                markerItems.setCustomImageAnchor(0.5f, 1.0f);
                markerItems.setCustomImageAutoscale(true);      // hdpi, xhdpi 등 단말의 화면 해상도에 따라 비트맵 이미지 크기 자동 조정
                // Tag 1 marks realty markers for clearRealtyDataList, delRealtyDataItem and the
                // callout handler.
                markerItems.setTag(1);

                markerItems.setShowDisclosureButtonOnCalloutBalloon(true);
                markerItems.setUserObject(data);
                mMapView.addPOIItem(markerItems);
            }

        _realtyDataVisibleState = true;
    }

    /**
     * Maps the realty type name to a marker icon. Several names share one icon, and any name not
     * listed gets ico_mm_type_1. A null type throws, because switch on a String calls hashCode.
     */
    private int getRealtyIconType(String type) {
        int iconpath = 0;
        switch (type) {
            case "아파트":
            case "아파트분양권":
                iconpath =  R.drawable.ico_mm_type_14;
                break;
            case "오피스텔":
            case "오피스텔분양권":
                iconpath =  R.drawable.ico_mm_type_10;
                break;
            case "주상복합":
            case "주상복합분양권":
                iconpath =  R.drawable.ico_mm_type_7;
                break;
            case "단독/다가구":
                iconpath =  R.drawable.ico_mm_type_8;
                break;
            case "원룸/투룸/쓰리룸":
                iconpath =  R.drawable.ico_mm_type_9;
                break;
            case "빌라/연립/다세대":
                iconpath =  R.drawable.ico_mm_type_15;
                break;
            case "상가주택":
            case "상가건물":
            case "상가점포":
                iconpath =  R.drawable.ico_mm_type_5;
                break;
            case "전원/농가주택":
                iconpath =  R.drawable.ico_mm_type_6;
                break;
            case "빌딩/건물":
                iconpath =  R.drawable.ico_mm_type_11;
                break;
            case "숙박/콘도":
                iconpath =  R.drawable.ico_mm_type_4;
                break;
            case "공장/창고":
                iconpath =  R.drawable.ico_mm_type_3;
                break;
            case "사무실":
                iconpath =  R.drawable.ico_mm_type_12;
                break;
            case "토지/임야":
                iconpath =  R.drawable.ico_mm_type_13;
                break;
            case "재개발":
            case "재건축":
                iconpath =  R.drawable.ico_mm_type_2;
                break;
            default:
                iconpath =  R.drawable.ico_mm_type_1;
        }

        return iconpath;
    }

    @Override
    public void addRealtyDataList() {

    }


    @Override
    public void clearRealtyDataList() {
        // Works like clearMemoDataList but on tag 1. It removes everything at once only when all
        // markers are realty markers.
        int count = 0;
        MapPOIItem[] _markerItems = mMapView.getPOIItems();
        for (int i=0; i < _markerItems.length; i++) {
            if(_markerItems[i].getTag() == 1) {
                count++;
            }
        }
        if(count == _markerItems.length) {
            mMapView.removeAllPOIItems();

        } else {
            for (int i=0; i < _markerItems.length; i++) {
                if(_markerItems[i].getTag() == 1) {
                    mMapView.removePOIItem(_markerItems[i]);
                }
            }
        }
        _realtyDataVisibleState = false;
    }

    @Override
    public void delRealtyDataItem(int seq) {
        MapPOIItem[] _markerItems = mMapView.getPOIItems();

        String _seq = String.valueOf(seq);
        for (int i=0; i < _markerItems.length; i++) {
            if(_markerItems[i].getTag() == 1) {

                RealtyMapData data = (RealtyMapData) _markerItems[i].getUserObject();
                if (data == null)
                    continue;

                // Matches by the listing's getiLocSellNo converted to a string; only the first
                // match is removed.
                if (String.valueOf(data.getiLocSellNo()).equals(_seq)) {
                    mMapView.removePOIItem(_markerItems[i]);
                    break;
                }
            }
        }
    }

    @Override
    public void setCustomerPosition(double cord_x, double cord_y, CustomerData data) {

        MapPoint centerPoint = MapPoint.mapPointWithGeoCoord(cord_x, cord_y);
        mMapView.setMapCenterPoint(centerPoint, true);

        if(customerItem != null) {
            mMapView.removePOIItem(customerItem);
        }

        customerItem = new MapPOIItem();
        // The label is the customer name followed by a fixed suffix. A null data argument throws
        // here, after the map has already been re-centered and the old customer marker removed.
        customerItem.setItemName(data.getName() + "고객");
        customerItem.setMapPoint(centerPoint);   // 마커 좌표 설정
        customerItem.setMarkerType(MapPOIItem.MarkerType.CustomImage);   // 마커 모양
        customerItem.setCustomImageResourceId(R.drawable.ico_cust_n);
        customerItem.setShowAnimationType(MapPOIItem.ShowAnimationType.SpringFromGround);
        // Offset (22, 0) places the image's anchor in pixels, not as a fraction as in the list
        // markers.
        customerItem.setCustomImageAnchorPointOffset(new MapPOIItem.ImageOffset(22, 0));

        mMapView.addPOIItem(customerItem);
    }

    /**
     * Same steps as the CustomerData overload, for a CustomerListData entry.
     */
    @Override
    public void setCustomerPosition(double cord_x, double cord_y, CustomerListData data) {

        MapPoint centerPoint = MapPoint.mapPointWithGeoCoord(cord_x, cord_y);
        mMapView.setMapCenterPoint(centerPoint, true);

        if(customerItem != null) {
            mMapView.removePOIItem(customerItem);
        }

        customerItem = new MapPOIItem();
        customerItem.setItemName(data.getName() + "고객");
        customerItem.setMapPoint(centerPoint);   // 마커 좌표 설정
        customerItem.setMarkerType(MapPOIItem.MarkerType.CustomImage);   // 마커 모양
        customerItem.setCustomImageResourceId(R.drawable.ico_cust_n);
        customerItem.setShowAnimationType(MapPOIItem.ShowAnimationType.SpringFromGround);
        customerItem.setCustomImageAnchorPointOffset(new MapPOIItem.ImageOffset(22, 0));

        mMapView.addPOIItem(customerItem);
    }

    @Override
    public void setMapType(int type) {
        // The type is stored even when it is not 1, 2 or 3. In that case the map keeps its current
        // look, but getMapType returns the new value.
        mapType = type;
        switch (type) {
            case 1:
                mMapView.setMapType(MapView.MapType.Standard);
                break;
            case 2:
                mMapView.setMapType(MapView.MapType.Satellite);
                break;
            case 3:
                mMapView.setMapType(MapView.MapType.Hybrid);
                break;
        }
    }

    @Override
    public int getMapType() {
        return mapType;
    }

    @Override
    public void zoomIn() {
        mMapView.zoomIn(true);
    }

    @Override
    public void zoomOut() {
        mMapView.zoomOut(true);
    }

    @Override
    public void drawPolyLines(List<WgsPoint> polyLists, boolean drawType, boolean clearDraw)
    {
        // drawType false draws a red line (tag 1) and keeps it in prevPolyLine; true draws a blue
        // line (tag 2001). With clearDraw, all existing polylines are removed first; otherwise the
        // new line is added beside them.
        MapPolyline positionPolyLine = new MapPolyline();

        if(clearDraw) {
            mMapView.removeAllPolylines();
        }

        if(drawType == false) {
            positionPolyLine.setTag(1);
            positionPolyLine.setLineColor(Color.argb(255, 255, 0, 0));
            prevPolyLine = positionPolyLine;
        } else {
            positionPolyLine.setTag(2001);
            positionPolyLine.setLineColor(Color.parseColor("#009AEA"));
        }

        SLog.i("polyline point length : " + polyLists.size());

        for(WgsPoint pt : polyLists) {
            // WgsPoint values are used directly as latitude and longitude, with no conversion.
            positionPolyLine.addPoint(MapPoint.mapPointWithGeoCoord(pt.getLatitude(), pt.getLongitude()));
        }

        mMapView.addPolyline(positionPolyLine);
    }

    @Override
    public void onMapViewCenterPointMoved(MapView mapView, MapPoint centerPoint) {
        // Only stores the point; the touch listener reports it on ACTION_UP.
        movedPoint = centerPoint;
    }

    @Override
    public void onMapViewZoomLevelChanged(MapView mapView, int zoom) {

    }

    @Override
    public void onMapViewLongPressed(MapView mapView, MapPoint mapPoint) {
        MapPoint.GeoCoordinate geoCoordinate = mapPoint.getMapPointGeoCoord();

        // Sends the pressed point's latitude and longitude to the listener.
        listener.onJijukSearch(geoCoordinate.latitude, geoCoordinate.longitude);
    }

    @Override
    public void onPOIItemSelected(MapView mapView, MapPOIItem mapPOIItem) {

    }

    @Override
    public void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem mapPOIItem) {

    }

    @Override
    public void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem mapPOIItem, MapPOIItem.CalloutBalloonButtonType buttonType) {
        // The tag picks the data type stored by initRealtyDataList (1) or initMemoDataList (2).
        // Markers with any other tag are ignored.
        if(mapPOIItem.getTag() == 1) {
            listener.onRealtyCalloutBalloonOfPOIItemTouched((RealtyMapData) mapPOIItem.getUserObject());
        } else if (mapPOIItem.getTag() == 2) {
            listener.onMemoCalloutBalloonOfPOIItemTouched((MemoListData) mapPOIItem.getUserObject());
        }
    }

    @Override
    public void onDraggablePOIItemMoved(MapView mapView, MapPOIItem mapPOIItem, MapPoint mapPoint) {

    }

    @Override
    public void onCurrentLocationUpdate(MapView mapView, MapPoint mapPoint, float v) {

    }

    @Override
    public void onCurrentLocationDeviceHeadingUpdate(MapView mapView, float v) {

    }

    @Override
    public void onCurrentLocationUpdateFailed(MapView mapView) {

    }

    @Override
    public void onCurrentLocationUpdateCancelled(MapView mapView) {

    }

    @Override
    public void onMapViewInitialized(MapView mapView) {
        // Marks the map ready so a later setMapInit returns early, then notifies the listener and
        // reloads tiles.
        isInitialized = true;
        mapLock = false;

        listener.onInitialized();

        mMapView.refreshMapTiles();
    }

    @Override
    public void onMapViewMoveFinished(MapView mapView, MapPoint mapPoint) {
          // Forwards the final center together with the current zoom level.
          listener.onMapViewMoveFinished(mapView.getZoomLevel(), mapView, mapPoint);
    }

    @Override
    public void onMapViewDragStarted(MapView mapView, MapPoint mapPoint) {

    }

    @Override
    public void onMapViewDragEnded(MapView mapView, MapPoint mapPoint) {

    }

    @Override
    public void onMapViewDoubleTapped(MapView mapView, MapPoint mapPoint) {

    }

    @Override
    public void onMapViewSingleTapped(MapView mapView, MapPoint mapPoint) {

    }

    @Override
    public void onDaumMapOpenAPIKeyAuthenticationResult(MapView mapView, int i, String s) {

    }

    @Override
    public void clearPoiItem() {
    }

    @Override
    public CoordPoint getCurrentPosition() {
        // The center's latitude goes into tmX and its longitude into tmY, as strings.
        MapPoint mapPoint = mMapView.getMapCenterPoint();

        CoordPoint point = new CoordPoint();
        point.tmX = String.valueOf(mapPoint.getMapPointGeoCoord().latitude);
        point.tmY = String.valueOf(mapPoint.getMapPointGeoCoord().longitude);

        return point;
    }

    @Override
    public void setZoomLevel(int level) {
        // Zooms with no animation.
        mMapView.setZoomLevel(level, false);
    }

    @Override
    public void setMyRealtyPosition(double cord_x, double cord_y, String address) {
        // initMarker centers the map and replaces iconItem; each caller then sets only the icon
        // and adds the marker.
        iconItem = initMarker(cord_x, cord_y, address);
        iconItem.setCustomImageResourceId(R.drawable.ico_mm_idv_n);

        mMapView.addPOIItem(iconItem);
    }

    @Override
    public void setShareRealtyPosition(double cord_x, double cord_y, String address) {
        iconItem = initMarker(cord_x, cord_y, address);
        iconItem.setCustomImageResourceId(R.drawable.ico_mm_share_n);

        mMapView.addPOIItem(iconItem);
    }

    @Override
    public void setMemoPosition(double cord_x, double cord_y, String address) {
        iconItem = initMarker(cord_x, cord_y, address);
        iconItem.setCustomImageResourceId(R.drawable.ico_memo_n);

        mMapView.addPOIItem(iconItem);
    }

    /**
     * Centers the map on the point and removes the previous shared icon marker. It returns a new
     * marker without an image and without adding it; callers must set the image and call
     * addPOIItem.
     */
    public MapPOIItem initMarker(double cord_x, double cord_y, String address) {


        MapPoint centerPoint = MapPoint.mapPointWithGeoCoord(cord_x, cord_y);
        mMapView.setMapCenterPoint(centerPoint, true);

        if(iconItem != null) {
            mMapView.removePOIItem(iconItem);
        }

        iconItem = new MapPOIItem();
        iconItem.setItemName(address);    // 마커 이름
        iconItem.setMapPoint(centerPoint);   // 마커 좌표 설정
        iconItem.setMarkerType(MapPOIItem.MarkerType.CustomImage);   // 마커 모양
        iconItem.setShowAnimationType(MapPOIItem.ShowAnimationType.SpringFromGround);
        iconItem.setCustomImageAnchorPointOffset(new MapPOIItem.ImageOffset(30, 0));

        return iconItem;
    }

    @Override
    public void attachMarkerItems(List<MarkerItemsData> markerInfo, int tagId) {


        // Null or empty input adds nothing.
        if(markerInfo == null || markerInfo.size() == 0)
            return;

        // All markers are built into one array and added with a single addPOIItems call.
        // Coordinates are used as latitude and longitude directly, and every marker gets tagId and
        // the icon that getMarkerResourceId picks for it.
        MapPOIItem[] marker = new MapPOIItem[markerInfo.size()];
        int index = 0;
        for (MarkerItemsData item : markerInfo) {
            MapPoint centerPoint = MapPoint.mapPointWithGeoCoord(item.getLat(), item.getLng());

            marker[index] = new MapPOIItem();

            marker[index].setTag(tagId);
            marker[index].setMapPoint(centerPoint);
            marker[index].setItemName(item.getTitle());
            marker[index].setMarkerType(MapPOIItem.MarkerType.CustomImage);
            marker[index].setCustomImageResourceId(getMarkerResourceId(tagId));
            marker[index].setShowAnimationType(MapPOIItem.ShowAnimationType.SpringFromGround);
            marker[index].setCustomImageAnchorPointOffset(new MapPOIItem.ImageOffset(30, 0));

            index++;
        }

        mMapView.addPOIItems(marker);
    }

    /**
     * 지정한 태그를 가진 마커아이템을 모두 제거한다
     */
    @Override
    public void detachMarkerItems(int markerType) {
        // Removes one marker with the tag, then calls itself until findPOIItemByTag finds none, so
        // the recursion depth equals the number of matching markers. Memo (2) or realty (1)
        // markers also match if their tag is passed.
        MapPOIItem markerItem = mMapView.findPOIItemByTag(markerType);
        if(markerItem != null) {
            mMapView.removePOIItem(markerItem);
            detachMarkerItems(markerType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees unused tile images after the Activity is destroyed; mMapView must already exist.
        mMapView.releaseUnusedMapTileImageResources();
    }

    @Override
    public int getZoomLevel() {
        return mMapView.getZoomLevel();
    }

    @Override
    public boolean getMemoState() {
        return false;
    }

    @Override
    public boolean getRealtyState() {
        return false;
    }

    @Override

    public void clearPloygon() {

        // Removes every polyline, both red and blue.
        mMapView.removeAllPolylines();
    }

    @Override
    public void clearLocationPoiItem() {
        // Removes the position marker but keeps the reference, so the next setCurrentPosition
        // tries to remove it again before adding a new one.
        if(myPlaceItem != null) {
            mMapView.removePOIItem(myPlaceItem);
        }
    }

    /**
     * Tag 2 gives the share icon and 5 the memo icon. Tag 1 and any other tag give the individual
     * icon.
     */
    private int getMarkerResourceId(int type)
    {
        int id = R.drawable.ico_mm_idv_n;

        switch (type) {
            case 2:
                id = R.drawable.ico_mm_share_n;
                break;
            case 1:
                id = R.drawable.ico_mm_idv_n;
                break;
            case 5:
                id = R.drawable.ico_memo_n;
                break;
        }

        return id;
    }
}
