/*
 * Holds one row of a listing list for display. It combines a row number and a building code and
 * name with the same listing fields the detail record carries, plus a separate link URL. It can be
 * filled either by the no-argument constructor followed by setters, or in one step by the
 * positional constructor. There is no validation or copying, and nothing is derived; getFloorDesc
 * returns the raw floor string.
 */
package kr.co.selmevik.sejongtong.data;

public class NaverRealEstateDealListData
{
	/**
	 * Row number of this entry within a result list, kept as long; the constructor parameter has
	 * the same name, so the constructor must write this.Rownum to reach the field.
	 */
	private long Rownum;							// 번호	
	private int iMeamulSeq;							// 매물일련번호, Auto Generator	
 	/**
 	 * Building code and name are fields of this list row only; the detail record class has no
 	 * counterpart for them.
 	 */
 	private String vcApartCode;						// 건물코드
 	private String vcApartName;						// 건물명
 	
	private String vcMeamulCode;					// 매물코드:	숫자 13자리
	private String cDongCode;						// 동코드	
	private String vcTradeGbn;						// 거래구분	매매, 월세, 전세, 단기
	private String vcMeamulGbn;						// 매물구분	아파트, 오피스텔, 단독주택, 빌라, 원룸, 복층/투룸, 쓰리룸이상, 상가사무실, 건물, 기타부동산
	private String vcLocation;						// 위치
	private String vcDongName;						// 동이름
	private String vcVerification;					// 매물검증	매물검증 매물입니다.
	private String vcMeamulRegDate;					// 매물등록	3시간전
	private String vcMeamulTitle;					// 매물제목
	private String vcAreaSize;						// 평형
	private String vcFloor;							// 층수	
	private String vcPrice;							// 금액
	private String vcFeatureDesc;					// 특징	
	private String vcAgent;							// 업체명
	private String vcPhone;							// 연락처	
	/**
	 * Two link fields are kept apart: vcMeamulLink holds the encoded form per its note and
	 * vcLinkUrl a separate URL; the constructor and setters store each unchanged.
	 */
	private String vcMeamulLink;					// 매물주소(enc)	
	private String vcLinkUrl;						// 매물URL

	
	
	/**
	 * Leaves every String null and Rownum and iMeamulSeq at 0 until the setters are called.
	 */
	public NaverRealEstateDealListData()
	{
	}
	
	/**
	 * Arguments are positional: after the two numeric ones come nineteen consecutive Strings.
	 * Swapping two of them still compiles and silently stores values in the wrong fields, so
	 * callers must follow this exact order.
	 */
	public NaverRealEstateDealListData(long Rownum,
										int iMeamulSeq, 
			                            String vcApartCode,
			                            String vcApartName,
			                            String vcMeamulCode, 
			                            String cDongCode, 
			                            String vcTradeGbn, 
										String vcMeamulGbn, 
									    String vcLocation, 
									    String vcDongName,
									    String vcVerification,
									    String vcMeamulRegDate,
									    String vcMeamulTitle,
									    String vcAreaSize,
									    String vcFloor,
									    String vcPrice,
									    String vcFeatureDesc,
									    String vcAgent,
									    String vcPhone,
									    String vcMeamulLink,
									    String vcLinkUrl)
	{
		this.Rownum = Rownum;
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
		this.vcLinkUrl = vcLinkUrl;
	}	
	

	
	public long getRownum()
	{
		return Rownum;
	}
	
	public void setRownum(long Rownum)
	{
		this.Rownum = Rownum;
	}	

	

	/**
	 * Accessor names use the spelling Maemulseq, matching the detail record, so both classes
	 * expose the sequence under the same property name.
	 */
	public int getMaemulseq() 
	{
		return iMeamulSeq;
	}
	public void setMaemulseq(int iMeamulSeq) 
	{
		this.iMeamulSeq = iMeamulSeq;
	}
	
	
	
	public String getApartCode()
	{
		return vcApartCode;
	}
	
	public void setApartCode(String vcApartCode)
	{
		this.vcApartCode = vcApartCode;
	}	
	
	
	
	public String getApartName()
	{
		return vcApartName;
	}
	
	public void setApartName(String vcApartName)
	{
		this.vcApartName = vcApartName;
	}	
	
	
	public String getMeamulCode() 
	{
		return vcMeamulCode;
	}
	public void setMeamulCode(String vcMeamulCode) 
	{
		this.vcMeamulCode = vcMeamulCode;
	}
    
	
	
	public String getDongCode() 
	{
		return cDongCode;
	}
	public void setDongCode(String cDongCode) 
	{
		this.cDongCode = cDongCode;
	}	
	
	
	
	public String getTradeGbn() 
	{
		return vcTradeGbn;
	}
	public void setTradeGbn(String vcTradeGbn) 
	{
		this.vcTradeGbn = vcTradeGbn;
	}
	
	
	
	public String getMeamulGbn() 
	{
		return vcMeamulGbn;
	}
	public void setMeamulGbn(String vcMeamulGbn) 
	{
		this.vcMeamulGbn = vcMeamulGbn;
	}
	
	
	
	public String getLocation() 
	{
		return vcLocation;
	}
	public void setLocation(String vcLocation) 
	{
		this.vcLocation = vcLocation;
	}
	
	
	
	public String getDongName()
	{
		return vcDongName;
	}
	
	public void setDongName(String vcDongName)
	{
		this.vcDongName = vcDongName;
	}	
	
   

	public String getVerification() 
	{
		return vcVerification;
	}
	public void setVerification(String vcVerification) 
	{
		this.vcVerification = vcVerification;
	}
    
	
	
	public String getMeamulRegDate() 
	{
		return vcMeamulRegDate;
	}
	public void setMeamulRegDate(String vcMeamulRegDate) 
	{
		this.vcMeamulRegDate = vcMeamulRegDate;
	}
	
	
	
	public String getMeamulTitle() 
	{
		return vcMeamulTitle;
	}
	public void setMeamulTitle(String vcMeamulTitle) 
	{
		this.vcMeamulTitle = vcMeamulTitle;
	}	
	
	
	public String getAreaSize() {
		return vcAreaSize;
	}
	public void setAreaSize(String vcAreaSize) {
		this.vcAreaSize = vcAreaSize;
	}
	
	
	
	public String getFloor() {
		return vcFloor;
	}
	/**
	 * Returns the same raw vcFloor string as getFloor, without formatting; both getters read one
	 * field, so setFloor changes what each returns.
	 */
	public String getFloorDesc() {
		return vcFloor;
	}	
	public void setFloor(String vcFloor) {
		this.vcFloor = vcFloor;
	}
	
	
	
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
	
	
	
	public String getAgent() 
	{
		return vcAgent;
	}
	public void setAgent(String vcAgent) 
	{
		this.vcAgent = vcAgent;
	}
	
	
	

	public String getPhone() 
	{
		return vcPhone;
	}
	public void setPhone(String vcPhone) 
	{
		this.vcPhone = vcPhone;
	}
	
	
	
	public String getMeamulLink() 
	{
		return vcMeamulLink;
	}
	public void setMeamulLink(String vcMeamulLink) 
	{
		this.vcMeamulLink = vcMeamulLink;
	}
	
	
	
	/**
	 * vcLinkUrl is only set through the constructor or setLinkUrl; nothing here derives it from
	 * vcMeamulLink.
	 */
	public String getLinkUrl() 
	{
		return vcLinkUrl;
	}
	public void setLinkUrl(String vcLinkUrl) 
	{
		this.vcLinkUrl = vcLinkUrl;
	}			
	
}
