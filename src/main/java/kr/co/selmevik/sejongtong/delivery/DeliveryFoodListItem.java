/*
 * Plain data holder with a no-argument constructor, an all-fields constructor, and a getter and
 * setter for each field; nothing here validates or transforms values.
 */
package kr.co.selmevik.sejongtong.delivery;

public class DeliveryFoodListItem {
	
	private static final long serialVersionUID = 1L;
	
	private String cApartCode;
	private String vcAddr;
	private String vcApartName;
	private int siHouseNo;
	private int iTotDongCnt;
	private String cMoveMonthly;
	private String cMonopolyMonthly;
	private String vcConstructionName;
	private String vcPhoto;
	
	/**
	 * Leaves the String fields null and the int fields 0 until setters are called.
	 */
	public DeliveryFoodListItem() {
		
	}

	/**
	 * Takes its arguments in field declaration order, and the two ints sit fourth and fifth.
	 * Swapping two adjacent String arguments still compiles, so call sites must match this order
	 * exactly.
	 */
	public DeliveryFoodListItem(String cApartCode, String vcAddr,
			String vcApartName, int siHouseNo, int iTotDongCnt,
			String cMoveMonthly, String cMonopolyMonthly,
			String vcConstructionName, String vcPhoto) {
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

	/**
	 * Accessor names drop the field prefixes, so getApartCode reads cApartCode, getAddr reads
	 * vcAddr, and so on down the class.
	 */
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
