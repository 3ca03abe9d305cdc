// Stand-in for the Daum map SDK's MapPOIItem: a marker on the map with its name, tag, user object and settings.
package net.daum.mf.map.api;

/**
 * Keeps every setting it is given, but only the name, tag, user object and map point are read
 * back; marker type, custom image, anchor, autoscale, offset, animation and disclosure settings
 * never reach drawing, where the SDK shows custom marker images.
 */
public class MapPOIItem {
	public enum MarkerType {
		CustomImage
	}

	public enum ShowAnimationType {
		SpringFromGround
	}

	public enum CalloutBalloonButtonType {
		MainButton
	}

	public static class ImageOffset {
		final int offsetX;
		final int offsetY;

		public ImageOffset(int offsetX, int offsetY) {
			this.offsetX = offsetX;
			this.offsetY = offsetY;
		}
	}

	private String itemName;
	private int tag;
	private Object userObject;
	MapPoint mapPoint;
	private MarkerType markerType;
	private int customImageResourceId;
	private float customImageAnchorX;
	private float customImageAnchorY;
	private boolean customImageAutoscale;
	private ImageOffset customImageAnchorPointOffset;
	private ShowAnimationType showAnimationType;
	private boolean showDisclosureButtonOnCalloutBalloon;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public Object getUserObject() {
		return userObject;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	public void setMapPoint(MapPoint mapPoint) {
		this.mapPoint = mapPoint;
	}

	public void setMarkerType(MarkerType markerType) {
		this.markerType = markerType;
	}

	public void setCustomImageResourceId(int customImageResourceId) {
		this.customImageResourceId = customImageResourceId;
	}

	public void setCustomImageAnchor(float anchorX, float anchorY) {
		customImageAnchorX = anchorX;
		customImageAnchorY = anchorY;
	}

	public void setCustomImageAutoscale(boolean customImageAutoscale) {
		this.customImageAutoscale = customImageAutoscale;
	}

	public void setCustomImageAnchorPointOffset(ImageOffset customImageAnchorPointOffset) {
		this.customImageAnchorPointOffset = customImageAnchorPointOffset;
	}

	public void setShowAnimationType(ShowAnimationType showAnimationType) {
		this.showAnimationType = showAnimationType;
	}

	public void setShowDisclosureButtonOnCalloutBalloon(boolean showDisclosureButtonOnCalloutBalloon) {
		this.showDisclosureButtonOnCalloutBalloon = showDisclosureButtonOnCalloutBalloon;
	}
}
