// Stand-in for the Daum map SDK's MapPolyline: a tagged, coloured list of points (kept by the map view, not drawn).
package net.daum.mf.map.api;

import java.util.ArrayList;
import java.util.List;

public class MapPolyline {
	private int tag;
	private int lineColor;
	private final List<MapPoint> points = new ArrayList<MapPoint>();

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public void addPoint(MapPoint point) {
		points.add(point);
	}
}
