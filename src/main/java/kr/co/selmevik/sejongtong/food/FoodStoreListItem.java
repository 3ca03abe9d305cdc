/*
 * Plain holder for one list row's values, filled through the nine-argument constructor or the
 * setters and read back through the matching getters, with no checks or conversion. The
 * no-argument constructor leaves every String field null and both int fields at 0.
 */
package kr.co.selmevik.sejongtong.food;

public class FoodStoreListItem {

	//
	// 업소리스트쿼리 기본필드 정보
	//
	private String
		cApartCode,
		vcAddr,
		vcApartName;
	private int
		siHouseNo,
		iTotDongCnt;
	private String
		cMoveMonthly,
		cMonopolyMonthly,
		vcConstructionName,
		vcPhoto;

	private static final long serialVersionUID = 1L;

	public FoodStoreListItem(){
	}

	/**
	 * Assigns each argument to its field in parameter order; Strings are stored exactly as passed,
	 * null included.
	 */
	public FoodStoreListItem(String apartcode, String addr,	String apartName, int houseNo, int totdongcnt,
							 String moveMonthly, String monopolyMonthly,String constructionName, String photo){
		this.cApartCode = apartcode;
		this.vcAddr = addr;
		this.vcApartName = apartName;
		this.siHouseNo = houseNo;
		this.iTotDongCnt = totdongcnt;
		this.cMoveMonthly = moveMonthly;
		this.cMonopolyMonthly = monopolyMonthly;
		this.vcConstructionName = constructionName;
		this.vcPhoto = photo;

	}

	/**
	 * Each getter and setter pair reads or overwrites a single field and touches nothing else.
	 */
	public String getApartCode() { return cApartCode; }
	public void setApartCode(String apartcode) { this.cApartCode = apartcode; }

	public String getAddr() { return vcAddr; }
	public void setAddr(String addr) { this.vcAddr = addr; }

	public String getApartName() { return vcApartName; }
	public void setApartName(String name) { this.vcApartName = name; }

	public int getHouseNo() { return siHouseNo; }
	public void setHouseNo(int houseNo) { this.siHouseNo = houseNo; }

	public int getTotDongCnt() { return iTotDongCnt; }
	public void setTotDongCnt(int totDongCnt) { this.iTotDongCnt = totDongCnt; }

	public String getMoveMonthly() { return cMoveMonthly; }
	public void setMoveMonthly(String moveMonthly) { this.cMoveMonthly = moveMonthly; }

	public String getMonopolyMonthly() { return cMonopolyMonthly; }
	public void setMonopolyMonthly(String monopolyMonthly) { this.cMonopolyMonthly = monopolyMonthly; }

	public String getConstructionName() { return vcConstructionName; }
	public void setConstructionName(String constructionName) { this.vcConstructionName = constructionName; }

	public String getPhoto() { return vcPhoto; }
	public void setPhoto(String photo) { this.vcPhoto = photo; }
}
