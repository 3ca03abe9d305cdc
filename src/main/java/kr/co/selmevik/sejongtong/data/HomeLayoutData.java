/*
 * Carries one home-screen layout block: a type code, header texts, flags, a header link and up to
 * five item slots, each holding a photo, title, subtitle, description, link and link type. Slots
 * can be reached through the numbered accessors such as getTitle3, or through the WithIndex
 * methods, which map a zero-based index 0 to 4 onto slots 1 to 5 so a caller can loop over items.
 * Both routes read and write the same fields, so a value set by index is seen by the numbered
 * getter, and the reverse holds too. No field is validated or defaulted; unset strings and
 * Booleans stay null.
 */
package kr.co.selmevik.sejongtong.data;

public class HomeLayoutData {
	private String cType;
	private String vcTitle;
	/**
	 * A separate title field beside vcTitle; the item titles are vcTitle1 to vcTitle5, so
	 * getTitleWithIndex never reaches vcTitle6.
	 */
	private String vcTitle6;
	private String vcSubTitle;
	/**
	 * These flags are Boolean wrappers rather than primitives, so they start as null and getMoreYN
	 * and getRandomYN can return null; unboxing such a result into a boolean throws
	 * NullPointerException.
	 */
	private Boolean bMoreYN;
	private String vcLinkUrl;
	private String cLinkUrlType;
	private Boolean bRandomYN;
	
	/**
	 * Two group names stored beside the item slots; no indexed accessor touches them.
	 */
	private String vcGroupNm1;
	private String vcGroupNm2;

	/**
	 * Item slot 1, reached by index 0 in the WithIndex methods; slots 2 to 5 below follow the same
	 * six-field pattern with indexes 1 to 4.
	 */
	private String vcPhoto1;
	private String vcTitle1;
	private String vcSubTitle1;
	private String vcDesc1;
	private String vcLinkUrl1;
	private String cLinkUrlType1;

	private String vcPhoto2;
	private String vcTitle2;
	private String vcSubTitle2;
	private String vcDesc2;
	private String vcLinkUrl2;
	private String cLinkUrlType2;

	private String vcPhoto3;
	private String vcTitle3;
	private String vcSubTitle3;
	private String vcDesc3;
	private String vcLinkUrl3;
	private String cLinkUrlType3;

	private String vcPhoto4;
	private String vcTitle4;
	private String vcSubTitle4;
	private String vcDesc4;
	private String vcLinkUrl4;
	private String cLinkUrlType4;

	/**
	 * Last slot; index 4 is the highest index any indexed accessor accepts.
	 */
	private String vcPhoto5;
	private String vcTitle5;
	private String vcSubTitle5;
	private String vcDesc5;
	private String vcLinkUrl5;
	private String cLinkUrlType5;

	public String getType() {
		return cType;
	}

	public void setType(String cType) {
		this.cType = cType;
	}

	public String getTitle() {
		return vcTitle;
	}

	public void setTitle(String vcTitle) {
		this.vcTitle = vcTitle;
	}

	public String getTitle6() {
		return vcTitle6;
	}

	/**
	 * Writes vcTitle6 even though the parameter is named vcTitle; it does not touch the header
	 * title.
	 */
	public void setTitle6(String vcTitle) {
		this.vcTitle6 = vcTitle;
	}

	public String getSubTitle() {
		return vcSubTitle;
	}

	public void setSubTitle(String vcSubTitle) {
		this.vcSubTitle = vcSubTitle;
	}

	public Boolean getMoreYN() {
		return bMoreYN;
	}

	public void setMoreYN(Boolean bMoreYN) {
		this.bMoreYN = bMoreYN;
	}

	/**
	 * Header-level link, separate from the five item links vcLinkUrl1 to vcLinkUrl5.
	 */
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

	public Boolean getRandomYN() {
		return bRandomYN;
	}

	public void setRandomYN(Boolean bRandomYN) {
		this.bRandomYN = bRandomYN;
	}
	
	public String getGroupNm1() {
		return vcGroupNm1;
	}

	public void setGroupNm1(String vcGroupName) {
		this.vcGroupNm1 = vcGroupName;
	}

	public String getGroupNm2() {
		return vcGroupNm2;
	}

	public void setGroupNm2(String vcGroupName) {
		this.vcGroupNm2 = vcGroupName;
	}

	public String getPhoto1() {
		return vcPhoto1;
	}

	public void setPhoto1(String vcPhoto) {
		this.vcPhoto1 = vcPhoto;
	}

	public String getTitle1() {
		return vcTitle1;
	}

	public void setTitle1(String vcTitle) {
		this.vcTitle1 = vcTitle;
	}

	public String getSubTitle1() {
		return vcSubTitle1;
	}

	public void setSubTitle1(String vcSubTitle) {
		this.vcSubTitle1 = vcSubTitle;
	}

	public String getDesc1() {
		return vcDesc1;
	}

	public void setDesc1(String vcDesc) {
		this.vcDesc1 = vcDesc;
	}

	public String getLinkUrl1() {
		return vcLinkUrl1;
	}

	public void setLinkUrl1(String vcLinkUrl) {
		this.vcLinkUrl1 = vcLinkUrl;
	}

	public String getLinkUrlType1() {
		return cLinkUrlType1;
	}

	public void setLinkUrlType1(String cLinkUrlType) {
		this.cLinkUrlType1 = cLinkUrlType;
	}

	public String getPhoto2() {
		return vcPhoto2;
	}

	public void setPhoto2(String vcPhoto) {
		this.vcPhoto2 = vcPhoto;
	}

	public String getTitle2() {
		return vcTitle2;
	}

	public void setTitle2(String vcTitle) {
		this.vcTitle2 = vcTitle;
	}

	public String getSubTitle2() {
		return vcSubTitle2;
	}

	public void setSubTitle2(String vcSubTitle) {
		this.vcSubTitle2 = vcSubTitle;
	}

	public String getDesc2() {
		return vcDesc2;
	}

	public void setDesc2(String vcDesc) {
		this.vcDesc2 = vcDesc;
	}

	public String getLinkUrl2() {
		return vcLinkUrl2;
	}

	public void setLinkUrl2(String vcLinkUrl) {
		this.vcLinkUrl2 = vcLinkUrl;
	}

	public String getLinkUrlType2() {
		return cLinkUrlType2;
	}

	public void setLinkUrlType2(String cLinkUrlType) {
		this.cLinkUrlType2 = cLinkUrlType;
	}

	public String getPhoto3() {
		return vcPhoto3;
	}

	public void setPhoto3(String vcPhoto) {
		this.vcPhoto3 = vcPhoto;
	}

	public String getTitle3() {
		return vcTitle3;
	}

	public void setTitle3(String vcTitle) {
		this.vcTitle3 = vcTitle;
	}

	public String getSubTitle3() {
		return vcSubTitle3;
	}

	public void setSubTitle3(String vcSubTitle) {
		this.vcSubTitle3 = vcSubTitle;
	}

	public String getDesc3() {
		return vcDesc3;
	}

	public void setDesc3(String vcDesc) {
		this.vcDesc3 = vcDesc;
	}

	public String getLinkUrl3() {
		return vcLinkUrl3;
	}

	public void setLinkUrl3(String vcLinkUrl) {
		this.vcLinkUrl3 = vcLinkUrl;
	}

	public String getLinkUrlType3() {
		return cLinkUrlType3;
	}

	public void setLinkUrlType3(String cLinkUrlType) {
		this.cLinkUrlType3 = cLinkUrlType;
	}

	public String getPhoto4() {
		return vcPhoto4;
	}

	public void setPhoto4(String vcPhoto) {
		this.vcPhoto4 = vcPhoto;
	}

	public String getTitle4() {
		return vcTitle4;
	}

	public void setTitle4(String vcTitle) {
		this.vcTitle4 = vcTitle;
	}

	public String getSubTitle4() {
		return vcSubTitle4;
	}

	public void setSubTitle4(String vcSubTitle) {
		this.vcSubTitle4 = vcSubTitle;
	}

	public String getDesc4() {
		return vcDesc4;
	}

	public void setDesc4(String vcDesc) {
		this.vcDesc4 = vcDesc;
	}

	public String getLinkUrl4() {
		return vcLinkUrl4;
	}

	public void setLinkUrl4(String vcLinkUrl) {
		this.vcLinkUrl4 = vcLinkUrl;
	}

	public String getLinkUrlType4() {
		return cLinkUrlType4;
	}

	public void setLinkUrlType4(String cLinkUrlType) {
		this.cLinkUrlType4 = cLinkUrlType;
	}

	public String getPhoto5() {
		return vcPhoto5;
	}

	public void setPhoto5(String vcPhoto) {
		this.vcPhoto5 = vcPhoto;
	}

	public String getTitle5() {
		return vcTitle5;
	}

	public void setTitle5(String vcTitle) {
		this.vcTitle5 = vcTitle;
	}

	public String getSubTitle5() {
		return vcSubTitle5;
	}

	public void setSubTitle5(String vcSubTitle) {
		this.vcSubTitle5 = vcSubTitle;
	}

	public String getDesc5() {
		return vcDesc5;
	}

	public void setDesc5(String vcDesc) {
		this.vcDesc5 = vcDesc;
	}

	public String getLinkUrl5() {
		return vcLinkUrl5;
	}

	public void setLinkUrl5(String vcLinkUrl) {
		this.vcLinkUrl5 = vcLinkUrl;
	}

	public String getLinkUrlType5() {
		return cLinkUrlType5;
	}

	public void setLinkUrlType5(String cLinkUrlType) {
		this.cLinkUrlType5 = cLinkUrlType;
	}

	/**
	 * Returns the photo of the slot at a zero-based index; for example, 2 gives vcPhoto3. Any
	 * index outside 0 to 4, including negatives, returns an empty string, while an in-range slot
	 * that was never set returns null, so a caller checking for a missing photo needs to handle
	 * both.
	 */
	public String getPhotoWithIndex(int iIndex) {
		if (iIndex == 0)
			return vcPhoto1;
		else if (iIndex == 1)
			return vcPhoto2;
		else if (iIndex == 2)
			return vcPhoto3;
		else if (iIndex == 3)
			return vcPhoto4;
		else if (iIndex == 4)
			return vcPhoto5;
		else
			return "";
	}

	/**
	 * Follows the same index rule as getPhotoWithIndex: 0 gives vcTitle1 and 4 gives vcTitle5,
	 * other indexes give an empty string, and unset slots give null.
	 */
	public String getTitleWithIndex(int iIndex) {
		if (iIndex == 0)
			return vcTitle1;
		else if (iIndex == 1)
			return vcTitle2;
		else if (iIndex == 2)
			return vcTitle3;
		else if (iIndex == 3)
			return vcTitle4;
		else if (iIndex == 4)
			return vcTitle5;
		else
			return "";
	}

	/**
	 * Index 3 returns vcSubTitle4; out-of-range indexes return an empty string.
	 */
	public String getSubTitleWithIndex(int iIndex) {
		if (iIndex == 0)
			return vcSubTitle1;
		else if (iIndex == 1)
			return vcSubTitle2;
		else if (iIndex == 2)
			return vcSubTitle3;
		else if (iIndex == 3)
			return vcSubTitle4;
		else if (iIndex == 4)
			return vcSubTitle5;
		else
			return "";
	}

	/**
	 * Index 1 returns vcDesc2; out-of-range indexes return an empty string.
	 */
	public String getDescWithIndex(int iIndex) {
		if (iIndex == 0)
			return vcDesc1;
		else if (iIndex == 1)
			return vcDesc2;
		else if (iIndex == 2)
			return vcDesc3;
		else if (iIndex == 3)
			return vcDesc4;
		else if (iIndex == 4)
			return vcDesc5;
		else
			return "";
	}

	/**
	 * Index 0 returns vcLinkUrl1. An out-of-range index returns an empty string, so a stored empty
	 * link and a bad index give the same value.
	 */
	public String getLinkUrlWithIndex(int iIndex) {
		if (iIndex == 0)
			return vcLinkUrl1;
		else if (iIndex == 1)
			return vcLinkUrl2;
		else if (iIndex == 2)
			return vcLinkUrl3;
		else if (iIndex == 3)
			return vcLinkUrl4;
		else if (iIndex == 4)
			return vcLinkUrl5;
		else
			return "";
	}

	/**
	 * Pairs with getLinkUrlWithIndex at the same index; out-of-range indexes return an empty
	 * string.
	 */
	public String getLinkUrlTypeWithIndex(int iIndex) {
		if (iIndex == 0)
			return cLinkUrlType1;
		else if (iIndex == 1)
			return cLinkUrlType2;
		else if (iIndex == 2)
			return cLinkUrlType3;
		else if (iIndex == 3)
			return cLinkUrlType4;
		else if (iIndex == 4)
			return cLinkUrlType5;
		else
			return "";
	}

	/**
	 * Writes the photo of the slot at a zero-based index, so setPhotoWithIndex(4, p) sets
	 * vcPhoto5. An index outside 0 to 4 changes nothing and reports nothing, so a wrong index
	 * fails silently.
	 */
	public void setPhotoWithIndex(int iIndex, String vcPhoto) {
		if (iIndex == 0)
			vcPhoto1 = vcPhoto;
		else if (iIndex == 1)
			vcPhoto2 = vcPhoto;
		else if (iIndex == 2)
			vcPhoto3 = vcPhoto;
		else if (iIndex == 3)
			vcPhoto4 = vcPhoto;
		else if (iIndex == 4)
			vcPhoto5 = vcPhoto;
	}

	/**
	 * Uses the same mapping as setPhotoWithIndex; passing null clears the slot, after which
	 * getTitleWithIndex returns null rather than an empty string.
	 */
	public void setTitleWithIndex(int iIndex, String vcTitle) {
		if (iIndex == 0)
			vcTitle1 = vcTitle;
		else if (iIndex == 1)
			vcTitle2 = vcTitle;
		else if (iIndex == 2)
			vcTitle3 = vcTitle;
		else if (iIndex == 3)
			vcTitle4 = vcTitle;
		else if (iIndex == 4)
			vcTitle5 = vcTitle;
	}

	/**
	 * Index 2 writes vcSubTitle3; indexes outside 0 to 4 are ignored.
	 */
	public void setSubTitleWithIndex(int iIndex, String vcSubTitle) {
		if (iIndex == 0)
			vcSubTitle1 = vcSubTitle;
		else if (iIndex == 1)
			vcSubTitle2 = vcSubTitle;
		else if (iIndex == 2)
			vcSubTitle3 = vcSubTitle;
		else if (iIndex == 3)
			vcSubTitle4 = vcSubTitle;
		else if (iIndex == 4)
			vcSubTitle5 = vcSubTitle;
	}

	/**
	 * Index 4 writes vcDesc5; out-of-range indexes are ignored.
	 */
	public void setDescWithIndex(int iIndex, String vcDesc) {
		if (iIndex == 0)
			vcDesc1 = vcDesc;
		else if (iIndex == 1)
			vcDesc2 = vcDesc;
		else if (iIndex == 2)
			vcDesc3 = vcDesc;
		else if (iIndex == 3)
			vcDesc4 = vcDesc;
		else if (iIndex == 4)
			vcDesc5 = vcDesc;
	}

	/**
	 * Writes only the URL; the matching link type is set separately through
	 * setLinkUrlTypeWithIndex at the same index.
	 */
	public void setLinkUrlWithIndex(int iIndex, String vcLinkUrl) {
		if (iIndex == 0)
			vcLinkUrl1 = vcLinkUrl;
		else if (iIndex == 1)
			vcLinkUrl2 = vcLinkUrl;
		else if (iIndex == 2)
			vcLinkUrl3 = vcLinkUrl;
		else if (iIndex == 3)
			vcLinkUrl4 = vcLinkUrl;
		else if (iIndex == 4)
			vcLinkUrl5 = vcLinkUrl;
	}

	/**
	 * Out-of-range indexes are ignored, as in the other indexed setters.
	 */
	public void setLinkUrlTypeWithIndex(int iIndex, String cLinkUrlType) {
		if (iIndex == 0)
			cLinkUrlType1 = cLinkUrlType;
		else if (iIndex == 1)
			cLinkUrlType2 = cLinkUrlType;
		else if (iIndex == 2)
			cLinkUrlType3 = cLinkUrlType;
		else if (iIndex == 3)
			cLinkUrlType4 = cLinkUrlType;
		else if (iIndex == 4)
			cLinkUrlType5 = cLinkUrlType;
	}
}
