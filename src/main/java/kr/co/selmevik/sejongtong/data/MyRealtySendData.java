/*
 * Collects paging, account and filter values for a realty query. The region getters replace null
 * or empty codes with zero strings, and three filter getters turn null into an empty string, so
 * callers get a non-null value from every getter except keyword, paging and account.
 */
package kr.co.selmevik.sejongtong.data;

public class MyRealtySendData {
	private String currentPage;
	private String itemsPerPage;
	private String mstAccSeq;
	/**
	 * These fields start as a single space, which is neither null nor empty, so their getters
	 * return " " until a setter changes the value.
	 */
	private String realtyTypeCode = " ";
	private String keyword = " ";
	private String dealType = " ";
	private String pubState = " ";
	private String sidoCode = " ";
	private String gugunCode = " ";
	private String dongCode = " ";
	private String riCode = " ";

	public String getSidoCode() {
		// Null or empty becomes "00"; for example, after setSidoCode("") this returns "00".
		return sidoCode == null || sidoCode.isEmpty() ? "00" : this.sidoCode;
	}
	public void setSidoCode(String sidoCode) {
		this.sidoCode = sidoCode;
	}
	public String getGugunCode() {
		// Same rule with five zeros; the dong and ri getters below use eight and ten zeros.
		return gugunCode == null || gugunCode.isEmpty() ? "00000" : this.gugunCode;
	}
	public void setGugunCode(String gugunCode) {
		this.gugunCode = gugunCode;
	}
	public String getDongCode() {
		return dongCode == null || dongCode.isEmpty() ? "00000000" : this.dongCode;
	}
	public void setDongCode(String dongCode) {
		this.dongCode = dongCode;
	}
	public String getRiCode() {
		return riCode == null || riCode.isEmpty() ? "0000000000" : this.riCode;
	}
	public void setRiCode(String riCode) {
		this.riCode = riCode;
	}
	/**
	 * Paging and account fields have no default and no substitution, so they stay null until set.
	 */
	public String getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}
	public String getItemsPerPage() {
		return itemsPerPage;
	}
	public void setItemsPerPage(String itemsPerPage) {
		this.itemsPerPage = itemsPerPage;
	}
	public String getMstAccSeq() {
		return mstAccSeq;
	}
	public void setMstAccSeq(String mstAccSeq) {
		this.mstAccSeq = mstAccSeq;
	}
	public String getRealtyTypeCode() {
		// Only null is replaced with an empty string; an empty or blank value is returned
		// unchanged.
		return this.realtyTypeCode == null ? "" : this.realtyTypeCode;
	}
	public void setRealtyTypeCode(String realtyTypeCode) {
		this.realtyTypeCode = realtyTypeCode;
	}
	public String getKeyword() {
		// Unlike the other filters, keyword has no null substitution.
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getDealType() {
		return this.dealType == null ? "" : this.dealType;
	}
	public void setDealType(String dealType) {
		this.dealType = dealType;
	}
	public String getPubState() {
		return this.pubState == null ? "" : this.pubState;
	}
	public void setPubState(String pubState) {
		this.pubState = pubState;
	}
	
	
	
}
