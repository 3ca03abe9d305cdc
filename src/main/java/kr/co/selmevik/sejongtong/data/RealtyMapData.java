/*
 * Describes one map marker: a sell number, x/y position, a title and display labels. A marker can
 * also stand for a group of listings. Each extra sell number is appended to a comma-separated
 * string, and the group count and group flag are both worked out from that string.
 */
package kr.co.selmevik.sejongtong.data;

public class RealtyMapData {

	private int iLocSellNo;
	private double xPos;
	private double yPos;
	private String vcTitle;
	/**
	 * Null means the marker has not been grouped; the list only comes into being on the first
	 * append.
	 */
	private String vcLocSellNoList = null;
	
	private String vcSummaryComplexNm;
	private String vcRletBTpNm;
	private String vcTradeTpNm;
	private String vcAreaNM;

	/**
	 * Call this before the first setVcLocSellNoList, because that call copies iLocSellNo at that
	 * moment; if it is called too early, the list starts with 0.
	 */
	public void setiLocSellNo(int iLocSellNo) {
		this.iLocSellNo = iLocSellNo;
	}
	
	public int getiLocSellNo() {
		return iLocSellNo;
	}
	
	public void setVcTitle(String vcTitle) {
		this.vcTitle = vcTitle;
	}
	
	public String getVcTitle() {
		return vcTitle;
	}
	
	public void setxPos(double xPos) {
		this.xPos = xPos;
	}
	
	public double getxPos() {
		return xPos;
	}
	
	public void setyPos(double yPos) {
		this.yPos = yPos;
	}
	
	public double getyPos() {
		return yPos;
	}
	
	// Appends a grouped sell number; the list starts with this item's own number.
	public void setVcLocSellNoList(int vcLocSellNoList) {
		// Take iLocSellNo 7 with appends of 9 and then 12: the first call seeds "7" and gives
		// "7,9", and the second gives "7,9,12".
		if (this.vcLocSellNoList == null || this.vcLocSellNoList.length() == 0)
			this.vcLocSellNoList = String.valueOf(iLocSellNo);

		
		this.vcLocSellNoList += String.format(",%d", vcLocSellNoList);
	}
	
	public String getVcLocSellNoList() {
		return vcLocSellNoList;
	}
	
	/**
	 * The count is the number of comma-separated parts: "7,9,12" gives 3, and a null or empty list
	 * gives 1 for the marker alone.
	 */
	public int getItemGroupCount() {
		int GroupCnt = 1;
		if (vcLocSellNoList != null && vcLocSellNoList.length() != 0) {
			String[] sellnoList = vcLocSellNoList.split(",");
			GroupCnt = sellnoList.length;
		}
		
		return GroupCnt;
	}
	
	/**
	 * Returns true only once at least one number has been appended, since only appending adds a
	 * comma.
	 */
	public boolean getCheckGroupItem() {
		if (vcLocSellNoList != null && vcLocSellNoList.length() != 0 && vcLocSellNoList.indexOf(",") >= 0)
			return true;
		
		return false;
	}

	public void setvcRletBTpNm(String vcRletBTpNm) {
		this.vcRletBTpNm = vcRletBTpNm;
	}
	
	public String getvcRletBTpNm() {
		return vcRletBTpNm;
	}
	
	public void setvcTradeTpNm(String vcTradeTpNm) {
		this.vcTradeTpNm = vcTradeTpNm;
	}
	
	public String getvcTradeTpNm() {
		return vcTradeTpNm;
	}
	
	public void setvcAreaNM(String vcAreaNM) {
		this.vcAreaNM = vcAreaNM;
	}
	
	public String getvcAreaNM() {
		return vcAreaNM;
	}
	
	public void setvcSummaryComplexNm(String vcSummaryComplexNm) {
		this.vcSummaryComplexNm = vcSummaryComplexNm;
	}
	
	public String getvcSummaryComplexNm() {
		return vcSummaryComplexNm;
	}
}
