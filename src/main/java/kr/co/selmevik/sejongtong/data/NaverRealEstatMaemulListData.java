/*
 * Holds one page of property listing rows together with a total count. Rows are instances of a
 * non-static inner class, so they are created through an outer instance. A row is either created
 * empty and filled by setters, or built in one step through the 21-argument constructor. The total
 * count is set separately with setCount and is never derived from the list.
 */
package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;

public class NaverRealEstatMaemulListData {
	/**
	 * Created empty along with the object and exposed publicly, so callers add rows directly.
	 */
	public ArrayList<NaverRealEstatMaemulListItem> arrayList = new ArrayList<NaverRealEstatMaemulListItem>();
	/**
	 * Stays zero until setCount is called.
	 */
	private int totalCount;


	/**
	 * Returns the stored total, not arrayList.size(), so it can differ from the number of rows
	 * held.
	 */
	public int getCount() {
		return totalCount;
	}
	public void setCount(int totalCount) {
		this.totalCount = totalCount;
	}


	/**
	 * Non-static, so each row keeps a reference to its enclosing list object and is created with
	 * outer.new NaverRealEstatMaemulListItem(...).
	 */
	public class NaverRealEstatMaemulListItem {
		/**
		 * Row number kept as a long, with no other meaning given by this class.
		 */
		private long Rownum;
		private int iMeamulSeq;		//매물일련번호
		private String vcApartCode;	//아파트코드
		private String vcApartName;	//아파트이름
		private String vcMeamulCode;//매물코드
		private String cDongCode;	//동코드
		private String vcTradeGbn;	//아파트거래구분
		private String vcMeamulGbn;	//매물구분
		private String vcLocation;	//지번 위치
		private String vcDongName;	//동이름
		private String vcVerification;	//검증정보
		private String vcMeamulRegDate;	//매물등록일
		private String vcMeamulTitle;	//매물타이틀
		private String vcAreaSize;		//평형
		private String vcFloor;			//층수
		private String vcPrice;			//가격
		private String vcFeatureDesc;	//특징및설명
		private String vcAgent;			//중개업소명
		private String vcPhone;			//중개업소전화번호
		private String vcMeamulLink;	//매물상세링크
		private String vcLinkUrl;		//매물상세링크(내부)

		/**
		 * Leaves every string null and both numbers zero until the setters run.
		 */
		public NaverRealEstatMaemulListItem(){}

		/**
		 * Arguments are positional and, after the first two, all are Strings. Swapping two of them
		 * still compiles but stores the values in the wrong fields, so the order must follow the
		 * field declarations above.
		 */
		public NaverRealEstatMaemulListItem(long rownum, int iMeamulSeq, String vcApartCode, String vcApartName
				, String vcMeamulCode, String cDongCode, String vcTradeGbn, String vcMeamulGbn, String vcLocation
				, String vcDongName, String vcVerification, String vcMeamulRegDate, String vcMeamulTitle, String vcAreaSize
				, String vcFloor, String vcPrice, String vcFeatureDesc, String vcAgent, String vcPhone
				, String vcMeamulLink, String vcLinkUrl) {

			this.Rownum = rownum;
			this.iMeamulSeq = iMeamulSeq;
			this.vcApartCode = vcApartCode;
			this.vcApartName = vcApartName;
			this.vcMeamulCode = vcMeamulCode;
			this.cDongCode = cDongCode;
			this.vcTradeGbn = vcTradeGbn;
			this.vcMeamulGbn = vcMeamulGbn;
			this.vcLocation = vcLocation;
			this.vcDongName = vcDongName;
			this.vcVerification = vcVerification;
			this.vcMeamulRegDate = vcMeamulRegDate;
			this.vcMeamulTitle = vcMeamulTitle;
			this.vcAreaSize = vcAreaSize;
			this.vcFloor = vcFloor;
			this.vcPrice = vcPrice;
			this.vcFeatureDesc = vcFeatureDesc;
			this.vcAgent = vcAgent;
			this.vcPhone = vcPhone;
			this.vcMeamulLink = vcMeamulLink;
			this.vcLinkUrl =vcLinkUrl;
		}

		public long getRownum() {
			return Rownum;
		}

		public void setRownum(long rownum) {
			Rownum = rownum;
		}

		/**
		 * This getter and setter pair reads and writes iMeamulSeq.
		 */
		public int getMaemulseq() {
			return iMeamulSeq;
		}
		public void setMaemulseq(int iMeamulSeq) {
			this.iMeamulSeq = iMeamulSeq;
		}
		public String getApartCode() {
			return vcApartCode;
		}
		public void setApartCode(String vcApartCode) {
			this.vcApartCode = vcApartCode;
		}
		public String getApartName() {
			return vcApartName;
		}
		public void setApartName(String vcApartName) {
			this.vcApartName = vcApartName;
		}
		public String getMeamulCode() {
			return vcMeamulCode;
		}
		public void setMeamulCode(String vcMeamulCode) {
			this.vcMeamulCode = vcMeamulCode;
		}
		public String getDongCode() {
			return cDongCode;
		}
		public void setDongCode(String cDongCode) {
			this.cDongCode = cDongCode;
		}
		public String getTradeGbn() {
			return vcTradeGbn;
		}
		public void setTradeGbn(String vcTradeGbn) {
			this.vcTradeGbn = vcTradeGbn;
		}
		public String getMeamulGbn() {
			return vcMeamulGbn;
		}
		public void setMeamulGbn(String vcMeamulGbn) {
			this.vcMeamulGbn = vcMeamulGbn;
		}
		public String getLocation() {
			return vcLocation;
		}
		public void setLocation(String vcLocation) {
			this.vcLocation = vcLocation;
		}
		public String getDongName() {
			return vcDongName;
		}
		public void setDongName(String vcDongName) {
			this.vcDongName = vcDongName;
		}
		public String getVerification() {
			return vcVerification;
		}
		public void setVerification(String vcVerification) {
			this.vcVerification = vcVerification;
		}
		public String getMeamulRegDate() {
			return vcMeamulRegDate;
		}
		public void setMeamulRegDate(String vcMeamulRegDate) {
			this.vcMeamulRegDate = vcMeamulRegDate;
		}
		public String getMeamulTitle() {
			return vcMeamulTitle;
		}
		public void setMeamulTitle(String vcMeamulTitle) {
			this.vcMeamulTitle = vcMeamulTitle;
		}
		public String getAreaSize() {
			return vcAreaSize;
		}
		public void setAreaSize(String vcAreaSize) {
			this.vcAreaSize = vcAreaSize;
		}
		/**
		 * The floor is kept as text, and this class never parses it.
		 */
		public String getFloor() {
			return vcFloor;
		}
		public void setFloor(String vcFloor) {
			this.vcFloor = vcFloor;
		}
		/**
		 * The price is kept as text exactly as set, so any numeric sorting or arithmetic needs
		 * conversion by the caller.
		 */
		public String getPrice() {
			return vcPrice;
		}
		public void setPrice(String vcPrice) {
			this.vcPrice = vcPrice;
		}
		public String getFeatureDesc() {
			return vcFeatureDesc;
		}
		public void setFeatureDesc(String vcFeatureDesc) {
			this.vcFeatureDesc = vcFeatureDesc;
		}
		public String getAgent() {
			return vcAgent;
		}
		public void setAgent(String vcAgent) {
			this.vcAgent = vcAgent;
		}
		public String getPhone() {
			return vcPhone;
		}
		public void setPhone(String vcPhone) {
			this.vcPhone = vcPhone;
		}
		/**
		 * vcMeamulLink and vcLinkUrl are separate fields, and each getter returns only its own
		 * field.
		 */
		public String getMeamulLink() {
			return vcMeamulLink;
		}
		public void setMeamulLink(String vcMeamulLink) {
			this.vcMeamulLink = vcMeamulLink;
		}
		public String getLinkUrl() {
			return vcLinkUrl;
		}
		public void setLinkUrl(String vcLinkUrl) {
			this.vcLinkUrl = vcLinkUrl;
		}
	}
}
