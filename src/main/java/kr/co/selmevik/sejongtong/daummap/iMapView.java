/*
 * Contract a map wrapper implements so screens can drive the map without the underlying map
 * library. It covers map setup from an activity, container, callback name and API key, plus
 * refresh, redraw and release. It also covers an event listener, map type, current and customer
 * positions, markers, polylines and polygon clearing, rotation and zoom. Realty and memo data
 * lists can each be added, cleared, initialised from a list and trimmed by position.
 */
package kr.co.selmevik.sejongtong.daummap;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.data.CoordPoint;
import kr.co.selmevik.sejongtong.data.CustomerData;
import kr.co.selmevik.sejongtong.data.CustomerListData;
import kr.co.selmevik.sejongtong.data.MarkerItemsData;
import kr.co.selmevik.sejongtong.data.MemoListData;
import kr.co.selmevik.sejongtong.data.RealtyMapData;
import kr.co.selmevik.sejongtong.data.WgsPoint;

public interface iMapView {
    /**
     * Marker-group constants with distinct int values 1, 2 and 5; attachMarkerItems and
     * detachMarkerItems take an int group argument.
     */
    static final int INDIVIAL_MARKER_ITEM = 0x01;
    static final int SHARE_MARKER_ITEM = 0x02;
    static final int MEMO_MARKER_ITEM = 0x05;

    /* 전제 맵 제어 instances */
    public abstract void setMapInit(Activity ctx, ViewGroup BOX, String CallBackFun, String apikey);

    public abstract void refreshMap();

    public abstract void redrawMap();

    public abstract void realaseMap();

    public abstract void setMapEventListner(MapEventListener mel);

    public abstract int getMapType();

    public abstract void setMapType(int mapType);

    /* 좌표 관련 instances */
    public abstract void setCurrentPosition(double lat, double lon, String snippet);

    public abstract CoordPoint getCurrentPosition();

    /**
     * Two overloads let callers pass either customer data type for the same position.
     */
    public abstract void setCustomerPosition(double lat, double lon, CustomerData cus);
    public abstract void setCustomerPosition(double lat, double lon, CustomerListData cus);
    public abstract void clearLocationPoiItem();
    public abstract void clearPoiItem();
    public abstract void clearPloygon();
    /**
     * Draws a line through the given WGS points; the flags request arrows and a filled shape.
     */
    public abstract void drawPolyLines(List<WgsPoint> ptvec, boolean arrow, boolean fill);
    public void attachMarkerItems(List<MarkerItemsData> vt, int type);
    public void detachMarkerItems(int type);
    /**
     * Two overloads are told apart by the adapter type, one for realty balloons and one for memo
     * balloons, both nested in MapMainActivity.
     */
    public void setCustomCalloutBalloonAdapter(MapMainActivity.CustomCalloutRealtyBalloonAdapter mRealtyBalloonAdapter);
    public abstract void setCustomCalloutBalloonAdapter(MapMainActivity.CustomCalloutMemoBalloonAdapter customCalloutAdapter);

    public abstract void setMapRotationAngle(int angle);

    public abstract float getMapRotationAngle();

    public abstract int getZoomLevel();

    public abstract void setZoomLevel(int level);

    public abstract void zoomIn();

    public abstract void zoomOut();

    /* marker add/delete/change instances */
    public abstract void setMemoPosition(double lat, double lon, String title);

    public abstract void setMyRealtyPosition(double lat, double lon, String title);

    public abstract void setShareRealtyPosition(double lat, double lon, String title);

    /* 추가 기능 관련 instance */
    void addRealtyDataList();
    void clearRealtyDataList();
    void initRealtyDataList(ArrayList<RealtyMapData> rlist);
    /**
     * Removes one item by its position in the realty list.
     */
    void delRealtyDataItem(int iPos);

    void addMemoDataList();
    void clearMemoDataList();
    void initMemoDataList(ArrayList<MemoListData> rlist);
    void delMemoDataItem(int iPos);

    /**
     * Boolean states of the realty and memo layers, one getter each.
     */
    public abstract boolean getRealtyState();

    public abstract boolean getMemoState();
}
