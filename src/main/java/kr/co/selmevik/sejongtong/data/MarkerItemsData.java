package kr.co.selmevik.sejongtong.data;

/**
 * One map marker: its WGS-84 position and the title shown with it.
 */
public class MarkerItemsData
{
	private double lat;
	private double lng;
	private String title;

	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLng() {
		return lng;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
