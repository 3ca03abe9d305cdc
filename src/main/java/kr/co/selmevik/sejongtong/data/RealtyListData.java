/*
 * Carries one row of a listing for display: descriptions, coordinates, dates, contact numbers,
 * flags and numeric codes. Most accessors copy values straight through. setAddressDesc rewrites
 * the address as it is stored, and setPhotoCnt parses text into a count. The class is
 * Serializable, so instances can be written and read with Java object serialization.
 */
package kr.co.selmevik.sejongtong.data;

import java.io.Serializable;

public class RealtyListData implements Serializable {

	/**
	 * A fixed serialVersionUID keeps older serialized rows readable after fields are added, with
	 * new fields left at their defaults. Changing the constant makes older rows fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1078044724658691480L;
	
	private int rowNum;
	private String realtyType;
	private String tradeType;
	private String areaDescription;
	private String vcPyTp;
	private String amountDescription;
	private String addressDesc;
	private String bldDesc;
	private String featureDesc;
	private String tmX;
	private String tmY;
	
	private String regDate;
	private String modifyDate;
	
	/**
	 * Set independently of tmX and tmY; nothing here checks that the flag matches whether the
	 * coordinates are present.
	 */
	private boolean hasCoord;
	private boolean newRealty;
	/**
	 * The field name keeps the "is" prefix, but its accessors are isPubState and setPubState.
	 */
	private boolean isPubState;
	
	private String company;
	private String gPhone;
	private String hPhone;
	/**
	 * Stays 0 until setPhotoCnt is called, and it can only be set from a string.
	 */
	private int iPhotoCnt;
	
	private int iRegMstAcctCd;
	
	private int tradeCode;
	private int realtyCode;
	
	private String locSellNo;
	
	public int getRowNum() {
		return rowNum;
	}
	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}
	
	public String getLocSellNo() {
		return locSellNo;
	}
	public void setLocSellNo(String locSellNo) {
		this.locSellNo = locSellNo;
	}
	
	public String getRealtyType() {
		return realtyType;
	}
	public void setRealtyType(String realtyType) {
		this.realtyType = realtyType;
	}
	
	public String getTradeType() {
		return tradeType;
	}
	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
	
	public String getBldDesc() {
		return bldDesc;
	}
	public void setBldDesc(String bldDesc) {
		this.bldDesc = bldDesc;
	}
	
	public String getFeatureDesc() {
		return featureDesc;
	}
	public void setFeatureDesc(String featureDesc) {
		this.featureDesc = featureDesc;
	}
	
	public boolean isHasCoord() {
		return hasCoord;
	}
	public void setHasCoord(boolean hasCoord) {
		this.hasCoord = hasCoord;
	}
	
	public String getTmX() {
		return tmX;
	}
	public void setTmX(String tmX) {
		this.tmX = tmX;
	}
	
	public String getTmY() {
		return tmY;
	}
	public void setTmY(String tmY) {
		this.tmY = tmY;
	}
	
	public String getRegDate() {
		return regDate;
	}
	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}
	
	public String getModifyDate() {
		return modifyDate;
	}
	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}
	
	public String getAreaDescription() {
		return areaDescription;
	}
	public void setAreaDescription(String areaDescription) {
		this.areaDescription = areaDescription;
	}
	
	/**
	 * These accessors drop the field's "vc" prefix, so callers use getPyTp and setPyTp.
	 */
	public String getPyTp() { return vcPyTp; }
	public void setPyTp(String vcPyTp) { this.vcPyTp = vcPyTp; }
	
	public String getAmountDescription() {
		return amountDescription;
	}
	public void setAmountDescription(String amountDescription) {
		this.amountDescription = amountDescription;
	}
	
	/**
	 * These accessors drop the field's "i" prefix.
	 */
	public int getRegMstAcctCd() {
		return iRegMstAcctCd;
	}
	public void setRegMstAcctCd(int iRegMstAcctCd) {
		this.iRegMstAcctCd = iRegMstAcctCd;
	}
	
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	
	public String getgPhone() {
		return gPhone;
	}
	public void setgPhone(String gPhone) {
		this.gPhone = gPhone;
	}
	
	public String gethPhone() {
		return hPhone;
	}
	public void sethPhone(String hPhone) {
		this.hPhone = hPhone;
	}
	
	public boolean isNewRealty() {
		return newRealty;
	}
	public void setNewRealty(boolean newRealty) {
		this.newRealty = newRealty;
	}
	
	public int getTradeCode() {
		return tradeCode;
	}
	public void setTradeCode(int tradeCode) {
		this.tradeCode = tradeCode;
	}
	
	public int getRealtyCode() {
		return realtyCode;
	}
	public void setRealtyCode(int realtyCode) {
		this.realtyCode = realtyCode;
	}
	
	public boolean isPubState() {
		return isPubState;
	}
	public void setPubState(boolean isPubState) {
		this.isPubState = isPubState;
	}
	
	public String getAddressDesc() {
		return addressDesc;
	}
	/**
	 * replace removes every occurrence of the literal, including its trailing space, anywhere in
	 * the text, not just at the start. For example, "세종특별자치시 X로 10" is stored as "X로 10", and text
	 * without the literal is stored unchanged. A null argument throws NullPointerException because
	 * replace is called on it.
	 */
	public void setAddressDesc(String addressDesc) {
		this.addressDesc = addressDesc.replace("세종특별자치시 ", "");
	}
	
	/**
	 * A null count becomes 0, but an empty string is not treated like null. "5" stores 5, while ""
	 * or "5a" throw NumberFormatException and keep the earlier count.
	 */
	public void setPhotoCnt(String iPhotoCnt) {
		if (iPhotoCnt == null) {
			this.iPhotoCnt = 0;
		} else {
			this.iPhotoCnt = Integer.parseInt(iPhotoCnt);
		}
	}
	
	public int getPhotoCnt() {
		return iPhotoCnt;
	}
}
