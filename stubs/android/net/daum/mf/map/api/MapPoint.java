// Stand-in for the Daum map SDK's MapPoint: a latitude/longitude point, made from coordinates or from a screen location
// of the map view.
package net.daum.mf.map.api;

public class MapPoint {
	public static class GeoCoordinate {
		public double latitude;
		public double longitude;

		GeoCoordinate(double latitude, double longitude) {
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}

	final double latitude;
	final double longitude;

	private MapPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public static MapPoint mapPointWithGeoCoord(double latitude, double longitude) {
		return new MapPoint(latitude, longitude);
	}

	/**
	 * The point under a screen location of the map view created last, as the SDK answers for its one map.
	 */
	public static MapPoint mapPointWithScreenLocation(double x, double y) {
		return MapView.current.pointAt(x, y);
	}

	public GeoCoordinate getMapPointGeoCoord() {
		return new GeoCoordinate(latitude, longitude);
	}
}
