/*
 * Describes one home-screen icon menu entry: a group sequence, a view position, a per-line icon
 * limit, an image with its width and height, and a link with its type. The int fields start at 0
 * and the strings at null until set.
 */
package kr.co.selmevik.sejongtong.data;

public class HomeIconMenuData {
	/**
	 * HomeLayoutDataList treats consecutive entries that share this value as one group.
	 */
	private int iIconMenuSeq = 0;
	/**
	 * Matched exactly, and compared with >=, by the lookups in HomeLayoutDataList.
	 */
	private int iViewPos = 0;
	private int iLineMaxIconCnt = 0;
	private String vcPhoto;
	private int iImageWidth = 0;
	private int iImageHeight = 0;
	private String vcLinkUrl;
	private String cLinkUrlType;

	public int getIconMenuSeq() {
		return iIconMenuSeq;
	}

	public void setIconMenuSeq(int iIconMenuSeq) {
		this.iIconMenuSeq = iIconMenuSeq;
	}

	public int getViewPos() {
		return iViewPos;
	}

	public void setViewPos(int iViewPos) {
		this.iViewPos = iViewPos;
	}

	public int getLineMaxIconCnt() {
		return iLineMaxIconCnt;
	}

	public void setLineMaxIconCnt(int iLineMaxIconCnt) {
		this.iLineMaxIconCnt = iLineMaxIconCnt;
	}

	public String getPhoto() {
		return vcPhoto;
	}

	public void setPhoto(String vcPhoto) {
		this.vcPhoto = vcPhoto;
	}

	public int getImageWidth() {
		return iImageWidth;
	}

	public void setImageWidth(int iImageWidth) {
		this.iImageWidth = iImageWidth;
	}

	public int getImageHeight() {
		return iImageHeight;
	}

	public void setImageHeight(int iImageHeight) {
		this.iImageHeight = iImageHeight;
	}

	public String getLinkUrl() {
		return vcLinkUrl;
	}

	public void setLinkUrl(String vcLinkUrl) {
		this.vcLinkUrl = vcLinkUrl;
	}

	public String getLinkUrlType() {
		return cLinkUrlType;
	}

	public void setLinkUrlType(String cLinkUrlType) {
		this.cLinkUrlType = cLinkUrlType;
	}
}
