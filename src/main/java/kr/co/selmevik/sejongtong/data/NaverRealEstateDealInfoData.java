/*
 * Holds one real-estate listing record as plain mutable fields, with a getter and setter per field
 * and no validation or copying. Values such as price, area, floor and dates are kept as raw
 * strings, so callers parse them. The coordinates and the used-status flag are boxed and stay null
 * until set. Only getRegDateOnly derives anything, trimming the stored registration timestamp at
 * its first 'T'.
 */
package kr.co.selmevik.sejongtong.data;

public class NaverRealEstateDealInfoData
{
	/**
	 * Exposed through getMaemulseq/setMaemulseq, whose spelling differs from the field name; there
	 * is no getter named after the field.
	 */
	private int iMeamulSeq;							// 매물일련번호, Auto Generator
	private String cClubCode;						// 회원사 코드
	private String vcMeamulCode;					// 매물코드:	숫자 13자리
	private String cDongCode;						// 동코드
	
	private String vcTradeGbn;						// 거래구분	매매, 월세, 전세, 단기
	private String vcMeamulGbn;						// 매물구분	아파트, 오피스텔, 단독주택, 빌라, 원룸, 복층/투룸, 쓰리룸이상, 상가사무실, 건물, 기타부동산
	private String vcLocation;						// 위치
	private String vcVerification;					// 매물검증	매물검증 매물입니다.
	private String vcMeamulRegDate;					// 매물등록	3시간전
	private String vcMeamulTitle;					// 매물제목
	private String vcDongName;						// 동이름
	private String vcAreaSize;						// 평형
	private String vcFloor;							// 층수	
	/**
	 * Price, area and floor are free text as received, not numbers; nothing here normalises units
	 * or separators.
	 */
	private String vcPrice;							// 금액
	private String vcFeatureDesc;					// 특징	
	private String vcAgent;							// 업체명
	private String vcPhone;							// 연락처	
	private String vcMeamulLink;					// 매물주소			
	
	/**
	 * Boxed so an unknown position can be null; getX/getY return null until the setters run, and
	 * unboxing that result into a double would throw.
	 */
	private Double f_X;								// X	경도
	private Double f_Y;								// Y	위도	
	
	/**
	 * Kept as a code string; the setter accepts any value without checking it against the codes
	 * listed beside it.
	 */
	private String cPortalType;						// 포탈타입	N -> 네이버, D - >동미카
	/**
	 * Boxed Boolean rather than boolean, so three states are possible: true, false, and null when
	 * never set.
	 */
	private Boolean bUsedStatus;					// 사용상태	1 - > 사용	0 -> 삭제
	private String cProcStatus;						// 처리상태	초기화 상태, 수정상태(U), 삭제상태(D), 완료상태(C)
	/**
	 * The int member sequence fields default to 0 when no setter has run, so 0 cannot be told
	 * apart from an unset value here.
	 */
	private int iRegMemberSeq;						// 등록자
	private String dtRegDate;						// 등록일
	private int iModMemberSeq;						// 수정자일련번호
	private String dtModDate;						// 수정일
		

	public int getMaemulseq() {
		return iMeamulSeq;
	}
	public void setMaemulseq(int iMeamulSeq) {
		this.iMeamulSeq = iMeamulSeq;
	}
    
	public String getClubCode() {
		return cClubCode;
	}
	public void setClubCode(String cClubCode) {
		this.cClubCode = cClubCode;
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
	
	public String getDongName() {
		return vcDongName;
	}
	public void setDongName(String vcDongName) {
		this.vcDongName = vcDongName;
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
	
	public String getMeamulLink() {
		return vcMeamulLink;
	}
	public void setMeamulLink(String vcMeamulLink) {
		this.vcMeamulLink = vcMeamulLink;
	}		

    
	public Double getX() {
		return f_X;
	}
	public void setX(Double f_X) {
		this.f_X = f_X;
	}
	
	public Double getY() {
		return f_Y;
	}
	public void setY(Double f_Y) {
		this.f_Y = f_Y;
	}
	

	public String getPortalType() {
		return cPortalType;
	}
	public void setPortalType(String cPortalType) {
		this.cPortalType = cPortalType;
	}	
	
	
	public Boolean getUsedStatus() {
		return  bUsedStatus;
	}
	public void setUsedStatus(Boolean  bUsedStatus) {
		this.bUsedStatus = bUsedStatus;
	}	
	
	public String getProcStatus() {
		return cProcStatus;
	}
	public void setProcStatus(String cProcStatus) {
		this.cProcStatus = cProcStatus;
	}
	
	
	public int getRegMemberSeq() {
		return iRegMemberSeq;
	}
	public void setRegMemberSeq(int iRegMemberSeq) {
		this.iRegMemberSeq = iRegMemberSeq;
	}
	
	public String getRegDate() {
		return dtRegDate;
	}
	
	// 등록일시에서 'T' 앞의 날짜 부분만 반환
	public String getRegDateOnly()
	{
		// Requires setRegDate to have stored a non-null value first; indexOf on a null reference
		// throws NullPointerException.
		String strDate = dtRegDate; 
		int nPos = strDate.indexOf('T');
		// Cuts at the first 'T' only: a value shaped 'yyyy-MM-ddTHH:mm:ss' yields 'yyyy-MM-dd', a
		// value with no 'T' (nPos is -1) is returned whole, and one starting with 'T' yields an
		// empty string.
		if( nPos >= 0 )
		{
			strDate = strDate.substring(0, nPos);
		}
		
		return strDate; 
	}
	
	public void setRegDate(String dtRegDate) {
		this.dtRegDate = dtRegDate;
	}	

	
	public int getModMemberSeq() {
		return iModMemberSeq;
	}
	public void setModMemberSeq(int iModMemberSeq) {
		this.iModMemberSeq = iModMemberSeq;
	}
	

	public String getModDate() {
		return dtModDate;
	}
	public void setModDate(String dtModDate) {
		this.dtModDate = dtModDate;
	}	
	
	
	
}
