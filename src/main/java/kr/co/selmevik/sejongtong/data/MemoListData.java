/*
 * Serializable record for one memo, holding its text, link, address, coordinate strings,
 * registration and modification accounts and dates, photo count and type, plus a checked flag for
 * selection. Every setter stores its value as given. Only getMemoType converts a value, parsing
 * the stored type string into an int.
 */
package kr.co.selmevik.sejongtong.data;

import java.io.Serializable;

public class MemoListData implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized memos readable while the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = -829000862885797833L;
	private String seq;
	private String title;
	private String desc;
	private String siteLink;
    private String address;
    /**
     * A plain boolean that starts false and is not derived from tmX or tmY.
     */
    private boolean coordFlag;
    private String pnu;
    private String tmX;
    private String tmY;
    private String regDate;
    private String regUserAcct;
    private String modiDate;
    private String modiUserAcct;
    private String ModiMstAcct;
    private String regMstAcct;
    private String accountSeq;
	/**
	 * Selection state only; it starts false and no other field changes it.
	 */
	private boolean checked = false;
    
    /**
     * Starts at zero and is set only through setPhotoCount.
     */
    private int photoCount;
    private String memoType; 
    
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}  
	
	/**
	 * getMemo and setMemo use the same desc field as getDesc and setDesc, so a change through
	 * either pair is seen by the other.
	 */
	public String getMemo() {
		return desc;
	}
	public void setMemo(String memo) {
		this.desc = memo;
	}  	
	
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getSiteLink() {
		return siteLink;
	}
	public void setSiteLink(String siteLink) {
		this.siteLink = siteLink;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public boolean isCoordFlag() {
		return coordFlag;
	}
	public void setCoordFlag(boolean coordFlag) {
		this.coordFlag = coordFlag;
	}
	public String getPnu() {
		return pnu;
	}
	public void setPnu(String pnu) {
		this.pnu = pnu;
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
	public String getRegUserAcct() {
		return regUserAcct;
	}
	public void setRegUserAcct(String regUserAcct) {
		this.regUserAcct = regUserAcct;
	}
	public String getModiDate() {
		return modiDate;
	}
	public void setModiDate(String modiDate) {
		this.modiDate = modiDate;
	}
	public String getModiUserAcct() {
		return modiUserAcct;
	}
	public void setModiUserAcct(String modiUserAcct) {
		this.modiUserAcct = modiUserAcct;
	}
	public String getModiMstAcct() {
		return ModiMstAcct;
	}
	public void setModiMstAcct(String modiMstAcct) {
		ModiMstAcct = modiMstAcct;
	}
	public String getRegMstAcct() {
		return regMstAcct;
	}
	public void setRegMstAcct(String regMstAcct) {
		this.regMstAcct = regMstAcct;
	}
	public String getAccountSeq() {
		return accountSeq;
	}
	public void setAccountSeq(String accountSeq) {
		this.accountSeq = accountSeq;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public int getPhotoCount() {
		return photoCount;
	}
	public void setPhotoCount(int photoCount) {
		this.photoCount = photoCount;
	}
	/**
	 * Parses the stored string on each call, so "2" gives 2. Because setMemoType stores any value
	 * unchecked, null or non-numeric text makes this throw NumberFormatException.
	 */
	public int getMemoType() { 
		return Integer.valueOf(memoType);
	}
	public void setMemoType(String memoType) {
		this.memoType = memoType;
	} 
	/**
	 * Static accessor that returns the fixed serialVersionUID constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
