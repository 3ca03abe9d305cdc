/*
 * Holds one apartment listing as plain values: a code, an address, a name, a house count, a
 * building count, two monthly fields, a construction name and a photo reference. Create it empty
 * and fill it through the setters, or pass all nine values to the full constructor. Each getter
 * and setter reads or writes exactly one field, with no checks or conversion.
 */
package kr.co.selmevik.sejongtong.store;

public class StoreListItem  {
    private static final long serialVersionUID = 1L;

	private String cApartCode;
	private String vcAddr;
	private String vcApartName;
	/**
	 * Whole counts are stored as int, so an instance built with the empty constructor holds 0 here
	 * and in iTotDongCnt, while every String field starts as null.
	 */
	private int siHouseNo;
	private int iTotDongCnt;
	private String cMoveMonthly;
	private String cMonopolyMonthly;
	private String vcConstructionName;
	private String vcPhoto;

	public StoreListItem() {
		super();
	}
	/**
	 * Takes the nine values in field order. The accessors drop each field's lowercase prefix, so
	 * cApartCode is read through getApartCode and vcAddr through getAddr.
	 */
	public StoreListItem(String cApartCode, String vcAddr, String vcApartName, int siHouseNo, int iTotDongCnt,
			String cMoveMonthly, String cMonopolyMonthly, String vcConstructionName, String vcPhoto) {
		super();
		this.cApartCode = cApartCode;
		this.vcAddr = vcAddr;
		this.vcApartName = vcApartName;
		this.siHouseNo = siHouseNo;
		this.iTotDongCnt = iTotDongCnt;
		this.cMoveMonthly = cMoveMonthly;
		this.cMonopolyMonthly = cMonopolyMonthly;
		this.vcConstructionName = vcConstructionName;
		this.vcPhoto = vcPhoto;
	}
	public String getApartCode() {
		return cApartCode;
	}
	public void setApartCode(String cApartCode) {
		this.cApartCode = cApartCode;
	}
	public String getAddr() {
		return vcAddr;
	}
	public void setAddr(String vcAddr) {
		this.vcAddr = vcAddr;
	}
	public String getApartName() {
		return vcApartName;
	}
	public void setApartName(String vcApartName) {
		this.vcApartName = vcApartName;
	}
	public int getHouseNo() {
		return siHouseNo;
	}
	public void setHouseNo(int siHouseNo) {
		this.siHouseNo = siHouseNo;
	}
	public int getTotDongCnt() {
		return iTotDongCnt;
	}
	public void setTotDongCnt(int iTotDongCnt) {
		this.iTotDongCnt = iTotDongCnt;
	}
	public String getMoveMonthly() {
		return cMoveMonthly;
	}
	public void setMoveMonthly(String cMoveMonthly) {
		this.cMoveMonthly = cMoveMonthly;
	}
	public String getMonopolyMonthly() {
		return cMonopolyMonthly;
	}
	public void setMonopolyMonthly(String cMonopolyMonthly) {
		this.cMonopolyMonthly = cMonopolyMonthly;
	}
	public String getConstructionName() {
		return vcConstructionName;
	}
	public void setConstructionName(String vcConstructionName) {
		this.vcConstructionName = vcConstructionName;
	}
	public String getPhoto() {
		return vcPhoto;
	}

	public void setPhoto(String vcPhoto) {
		this.vcPhoto = vcPhoto;
	}
}
