/*
 * Wraps one iMapView and forwards most iMapView calls to it unchanged, so callers work against a
 * single shared object whatever map implementation was supplied. The instance is created lazily by
 * getInstance and keeps the view given on that first call. setMapType records the type locally as
 * well as forwarding it, and getMapType answers from that local copy rather than asking the
 * wrapped view.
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

public class MapFactory implements iMapView {
	
	/**
	 * Provider identifiers for setMapType and getMapType; mapType starts as DAUM_MAP.
	 */
	public final static int DAUM_MAP    = 1;
	public final static int NAVER_MAP   = 2;
	public final static int GOOGLE_MAP  = 3;
	
	/**
	 * Changes only through setMapType, so getMapType returns the last value set there, or DAUM_MAP
	 * if it was never called.
	 */
	private int mapType=DAUM_MAP;
	/**
	 * Shared by every caller of getInstance; each forwarding method dereferences it, so a null
	 * passed on the first getInstance call makes those methods throw NullPointerException.
	 */
	public iMapView mMapView = null;
	private static MapFactory instance;
	private final boolean isInit = false;
	
	/**
	 * Private so that instances come only from getInstance.
	 */
	private MapFactory(iMapView mapInit) {
		mMapView = mapInit;
	}
	
	/**
	 * Only the first call's mapInit is stored; later calls return the same object and ignore their
	 * argument, e.g. getInstance(a) followed by getInstance(b) both give a factory that forwards
	 * to a.
	 */
	public static MapFactory getInstance(iMapView mapInit){
		if(instance == null) {
			instance = new MapFactory(mapInit);
		}	
		return instance;
	}

	@Override
	public void setMapRotationAngle(int angle) {
		mMapView.setMapRotationAngle(angle);
	}
	
	@Override
	public float getMapRotationAngle() {
		return mMapView.getMapRotationAngle();
	}

	@Override
	public void setMapInit(Activity activity, ViewGroup mapContainer, String host, String apikey){
		mMapView.setMapInit(activity, mapContainer, host, apikey);
	}

	@Override
	public void setMapType(int mapType) {
		// Stored here before forwarding, so getMapType can answer without a round trip to
		// mMapView.
		this.mapType = mapType;
		mMapView.setMapType(mapType);	
	}
	
	@Override
	public int getMapType() {
		return mapType;
	}

	@Override
	public void setMapEventListner(MapEventListener eventListener){
		mMapView.setMapEventListner(eventListener);	
	}
	
	@Override
	public void setCustomCalloutBalloonAdapter(MapMainActivity.CustomCalloutRealtyBalloonAdapter customCalloutRealtyBalloonAdapter){
		mMapView.setCustomCalloutBalloonAdapter(customCalloutRealtyBalloonAdapter);	
	}
	
	@Override
	public void setCustomCalloutBalloonAdapter(MapMainActivity.CustomCalloutMemoBalloonAdapter customCalloutMemoBalloonAdapter){
		mMapView.setCustomCalloutBalloonAdapter(customCalloutMemoBalloonAdapter);	
	}

	@Override
	public void setCurrentPosition(double latitude, double longitude, String info) {
		mMapView.setCurrentPosition(latitude, longitude, info);
	}
	
	@Override
	public void setCustomerPosition(double latitude, double longitude, CustomerData customerData) {
		mMapView.setCustomerPosition(latitude, longitude, customerData);
	}
	
	@Override
	public void setCustomerPosition(double latitude, double longitude, CustomerListData customerDatas) {

	}
	
	@Override
	public void attachMarkerItems(List<MarkerItemsData> markerItems,int start) {

		
	}
	
	@Override
	public void detachMarkerItems(int start) {

		
	}
	
	@Override
	public void setMemoPosition(double latitude, double longitude, String info) {

		
	}

	@Override
	public void setMyRealtyPosition(double latitude, double longitude, String info) {

		
	}

	@Override
	public void setShareRealtyPosition(double latitude, double longitude, String info) {

		
	}

	/**
	 * The memo and realty methods below form matching init, state, clear, add and delete groups;
	 * the lists and their state live in mMapView, not in this factory.
	 */
	@Override
	public void initMemoDataList(ArrayList<MemoListData> memoDataList) {
		mMapView.initMemoDataList(memoDataList);	
	}

	@Override
	public boolean getMemoState() {
		return mMapView.getMemoState();
	}
	
	@Override
	public void clearMemoDataList() {
		mMapView.clearMemoDataList();	
	}

	@Override
	public void addMemoDataList() {
		mMapView.addMemoDataList();	
	}

	@Override
	public void delMemoDataItem(int item) {
		mMapView.delMemoDataItem(item);		
	}

	@Override
	public void initRealtyDataList(ArrayList<RealtyMapData> realtyDataList) {
		mMapView.initRealtyDataList(realtyDataList);	
	}

	@Override
	public boolean getRealtyState() {
		return mMapView.getRealtyState();	
	}

	@Override
	public void clearRealtyDataList() {
		mMapView.clearRealtyDataList();
	}

	@Override
	public void addRealtyDataList() {
		mMapView.addRealtyDataList();
	}

	@Override
	public void delRealtyDataItem(int item) {
		mMapView.delRealtyDataItem(item);
	}

	@Override
	public void zoomIn() {
		mMapView.zoomIn();	
	}

	@Override
	public void zoomOut() {
		mMapView.zoomOut();
	}

	@Override
	public void realaseMap() {
		mMapView.realaseMap();
	}

	@Override
	public void refreshMap() {
		mMapView.refreshMap();
	}

	@Override
	public void redrawMap() {
		mMapView.redrawMap();	
	}

	@Override
	public CoordPoint getCurrentPosition() {
		return mMapView.getCurrentPosition();
	}
	
	@Override
	public void drawPolyLines(List<WgsPoint> points, boolean isPolyGon, boolean isFill) {
		mMapView.drawPolyLines(points, isPolyGon, isFill);	
	}
	
	@Override
	public void setZoomLevel(int zoomLevel) {
		mMapView.setZoomLevel(zoomLevel);		
	}
	
	@Override
	public int getZoomLevel() {
		return 0;
	}

	@Override
	public void clearPoiItem() {
	
		
	}

	@Override
	public void clearLocationPoiItem() {
		
	}

	@Override
	public void clearPloygon() {
		
	}
}
