/*
 * Holds one favorite-store row: business details, two photo file names and two mutable boolean
 * flags, selected and visible. It can be built empty and filled through setters, or built in one
 * step with the nine-argument constructor; neither path validates anything.
 */
package kr.co.selmevik.sejongtong.data;

public class StoreFavoriteListData
{
	//입점업체 구분값
	private String cBusinessCode;
	private String vcBusinessName;
	private String vcBusinessSummary;
	private String vcGPhone;
	private String vcAddrDesc;

	private String vcPhotoLFileName;
	private String vcPhotoMFileName;
	/**
	 * Primitive booleans, so getSelected and getVisible never return null; both default to false.
	 */
	private boolean bSelected;
	private boolean bVisible;

	/**
	 * Leaves every String null and both flags false until setters are called.
	 */
	public StoreFavoriteListData()
	{

	}

	/**
	 * Arguments map in order to the fields. The two trailing booleans set the selected and visible
	 * flags, and because they sit next to each other, a call that swaps them still compiles.
	 */
	public StoreFavoriteListData(String businessCode, String businessName, String businessSummary, String gphone, String addrDesc, String photoLFileName, String photoMFileName, boolean selected, boolean visible)
	{
		this.cBusinessCode = businessCode;
		this.vcBusinessName = businessName;
		this.vcBusinessSummary = businessSummary;
		this.vcGPhone = gphone;
		this.vcAddrDesc = addrDesc;
		this.vcPhotoLFileName = photoLFileName;
		this.vcPhotoMFileName = photoMFileName;
		this.bSelected = selected;
		this.bVisible = visible;
	}

	public String getBusinessCode() {
		return cBusinessCode;
	}

	public void setBusinessCode(String str) {
		this.cBusinessCode = str;
	}

	public String getBusinessName() {
		return vcBusinessName;
	}

	public void setBusinessName(String str) {
		this.vcBusinessName = str;
	}


	public String getBusinessSummary() {
		return vcBusinessSummary;
	}

	public void setBusinessSummary(String str) {
		this.vcBusinessSummary = str;
	}

	public String getGPhone() {
		return vcGPhone;
	}

	public void setGPhone(String str) {
		this.vcGPhone = str;
	}

	public String getAddrDesc() {
		return vcAddrDesc;
	}

	public void setAddrDesc(String str) {
		this.vcAddrDesc = str;
	}

	public String getPhotoLFileName() {
		return vcPhotoLFileName;
	}

	public void setPhotoLFileName(String str) {
		this.vcPhotoLFileName = str;
	}

	public String getPhotoMFileName() {
		return vcPhotoMFileName;
	}

	public void setPhotoMFileName(String str) {
		this.vcPhotoMFileName = str;
	}

	public boolean getSelected() {
		return bSelected;
	}

	public void setSelected(boolean str) {
		this.bSelected = str;
	}

	public boolean getVisible() {
		return bVisible;
	}

	public void setVisible(boolean str) {
		this.bVisible = str;
	}


}
