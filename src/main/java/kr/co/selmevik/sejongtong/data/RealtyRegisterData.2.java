package kr.co.selmevik.sejongtong.data;

/**
 * Holds one property listing's fields. String getters never return null: most map null to "", a
 * few use other defaults. Numeric fields stay 0 until set. Setters store what they are given,
 * apart from setdTradeAmt. Accessor names mix "Vc"/"vc" and "i"/"f" casing, and callers must use
 * these exact names, so renaming one changes the public interface.
 */
public class RealtyRegisterData {

	private String vcComplexCd; // 단지코드
	private int iDongSeq; // 동 순번
	private String vcDongNm; // 동 명
	private int iPySeq; // 평형 순번
	private String vcPyNm; // 평형 명
	private String vcComplexAreaNm; // 평형 구분
	private String vcPyTp; // 평형 포맷
	/**
	 * Each area is kept both in square metres and in pyeong as separate fields. Nothing converts
	 * between them, so setting one unit leaves the other unchanged.
	 */
	private float fSupplyAreaMeter; // 공급면적 제곱미터
	private float fSupplyAreaPy; // 공급면적 평
	private float fExclusiveAreaMeter; // 전용면적 제곱미터
	private float fExclusiveAreaPy; // 전용면적 평
	private float fExpectAreaMeter; // m 제곱 (예상계약면적)
	private float fExpectAreaPy; // 평 (예상계약면적)
	private float fContractAreaMeter; // m 제곱 (실제계약면적)
	private float fContractAreaPy; // 평 (실제계약면적)
	private String vcSelDong; // 매물 동
	private String vcHouseNo; // 매물 호수
	/**
	 * Both floor values are stored as given. Nothing here checks the selected floor against the
	 * total.
	 */
	private int siSelFloor; // 해당 층
	private int siTotFloor; // 전체 층수
	/**
	 * Each code field and its matching name field are set independently, and this class does not
	 * keep the two consistent.
	 */
	private String vcDpFloorTpCd; // 중복층 코드
	private String vcDpFloorTpNm; // 중복층 명
	private String vcDirTpCd; // 방향 코드
	private String vcDirTpNm; // 방향 명
	private String vcErtcTpCd; // 분류코드
	private String vcErtcTpNm; // 분류명
	private String vcBuildDate; // 건축일
	private String vcMviDate; // 입주가능일
	/**
	 * This is kept as a String and written only through setdTradeAmt, so once set it is never null
	 * or blank.
	 */
	private String dTradeAmt; // 거래금액
	private int siBrmCnt;// 방갯수
	private int siBtrmCnt;// 욕실갯수
	private int siLvrmCnt;// 거실갯수
	private String vcHeatMethodTpCd;// 난방방식 코드
	private String vcHeatMethodTpNm;
	private String vcHeatFuelTpCd;// 난방연료 코드
	private String vcHeatFuelTpNm;
	private String vcSecurityFacTpCd;// 보안시설 코드
	private String vcSecurityFacTpNm;
	private String vcEtcFacTpCd;// 기타시설 코드
	private String vcEtcFacTpNm;
	private String vcBldgArchTpCd;// 건물형태 코드
	private String vcBldgArchTpNm;
	private String vcOrmShapeTpCd;// 설계형상 코드
	private String vcOrmShapeTpNm;
	private String vcOfficetelUseTpCd;// 사용용도 코드
	private String vcOfficetelUseTpNm;
	private String vcOrmTyTpCd;// 내부구조 코드
	private String vcOrmTyTpNm;
	private String vcUseFactoryAreaTpCd;// 공장용도지역
	private String vcUseFactoryAreaTpNm;
	private String vcUseEPwrTpCd;// 전기사용여부 코드
	private String vcUseEPwrTpNm;
	private String vcCurrBizTpCd;// 현재용도 코드
	private String vcCurrBizTpNm;
	private String vcRcmdBizTpCd;// 추천용도 코드
	private String vcRcmdBizTpNm;
	private String vcAirconFacTpCd;// 에어컨 코드
	private String vcAirconFacTpNm;
	private String vcLiveFacTpCd;// 생활시설 코드
	private String vcLiveFacTpNm;

	public void setVcComplexCd(String vcComplexCd) {
		this.vcComplexCd = vcComplexCd;
	}

	public String getVcComplexCd() {
		return vcComplexCd == null ? "" : vcComplexCd;
	}

	public void setiDongSeq(int iDongSeq) {
		this.iDongSeq = iDongSeq;
	}

	public int getiDongSeq() {
		return iDongSeq;
	}

	public void setvcDongNm(String vcDongNm) {
		this.vcDongNm = vcDongNm;
	}

	public String getvcDongNm() {
		return vcDongNm == null ? "" : vcDongNm;
	}

	public void setiPySeq(int iPySeq) {
		this.iPySeq = iPySeq;
	}

	public int getiPySeq() {
		return iPySeq;
	}

	public void setvcPyNm(String vcPyNm) {
		this.vcPyNm = vcPyNm;
	}

	public String getvcPyNm() {
		return vcPyNm == null ? "" : vcPyNm;
	}

	public void setVcComplexAreaNm(String vcComplexAreaNm) {
		this.vcComplexAreaNm = vcComplexAreaNm;
	}

	public String getVcComplexAreaNm() {
		// A null value falls back to "단지" instead of "", so an unset field still shows a label. An
		// empty string is returned as is.
		return vcComplexAreaNm == null ? "단지" : vcComplexAreaNm;
	}

	public void setVcPyTp(String vcPyTp) {
		this.vcPyTp = vcPyTp;
	}

	public String getVcPyTp() {
		return vcPyTp == null ? "" : vcPyTp;
	}

	public void setfSupplyAreaMeter(float fSupplyAreaMeter) {
		this.fSupplyAreaMeter = fSupplyAreaMeter;
	}

	public float getfSupplyAreaMeter() {
		return fSupplyAreaMeter;
	}

	public void setfSupplyAreaPy(float fSupplyAreaPy) {
		this.fSupplyAreaPy = fSupplyAreaPy;
	}

	public float getfSupplyAreaPy() {
		return fSupplyAreaPy;
	}

	public void setfExclusiveAreaMeter(float fExclusiveAreaMeter) {
		this.fExclusiveAreaMeter = fExclusiveAreaMeter;
	}

	public float getfExclusiveAreaMeter() {
		return fExclusiveAreaMeter;
	}

	public void setfExclusiveAreaPy(float fExclusiveAreaPy) {
		this.fExclusiveAreaPy = fExclusiveAreaPy;
	}

	public float getfExclusiveAreaPy() {
		return fExclusiveAreaPy;
	}

	public void setfExpectAreaMeter(float fExpectAreaMeter) {
		this.fExpectAreaMeter = fExpectAreaMeter;
	}

	public float getfExpectAreaMeter() {
		return fExpectAreaMeter;
	}

	public void setfExpectAreaPy(float fExpectAreaPy) {
		this.fExpectAreaPy = fExpectAreaPy;
	}

	public float getfExpectAreaPy() {
		return fExpectAreaPy;
	}

	public void setfContractAreaMeter(float fContractAreaMeter) {
		this.fContractAreaMeter = fContractAreaMeter;
	}

	public float getfContractAreaMeter() {
		return fContractAreaMeter;
	}

	public void setfContractAreaPy(float fContractAreaPy) {
		this.fContractAreaPy = fContractAreaPy;
	}

	public float getfContractAreaPy() {
		return fContractAreaPy;
	}

	public void setVcSelDong(String vcSelDong) {
		this.vcSelDong = vcSelDong;
	}

	public String getVcSelDong() {
		return vcSelDong == null ? "" : vcSelDong;
	}

	public void setVcHouseNo(String vcHouseNo) {
		this.vcHouseNo = vcHouseNo;
	}

	public String getVcHouseNo() {
		return vcHouseNo == null ? "" : vcHouseNo;
	}

	public void setSiSelFloor(int siSelFloor) {
		this.siSelFloor = siSelFloor;
	}

	public int getSiSelFloor() {
		return siSelFloor;
	}

	public void setSiTotFloor(int siTotFloor) {
		this.siTotFloor = siTotFloor;
	}

	public int getSiTotFloor() {
		return siTotFloor;
	}

	public void setVcDpFloorTpCd(String vcDpFloorTpCd) {
		this.vcDpFloorTpCd = vcDpFloorTpCd;
	}

	public String getVcDpFloorTpCd() {
		return vcDpFloorTpCd == null ? "" : vcDpFloorTpCd;
	}

	public void setvcDpFloorTpNm(String vcDpFloorTpNm) {
		this.vcDpFloorTpNm = vcDpFloorTpNm;
	}

	public String getvcDpFloorTpNm() {
		return vcDpFloorTpNm == null ? "" : vcDpFloorTpNm;
	}

	public void setVcDirTpCd(String vcDirTpCd) {
		this.vcDirTpCd = vcDirTpCd;
	}

	public String getVcDirTpCd() {
		return vcDirTpCd == null ? "" : vcDirTpCd;
	}

	public void setvcDirTpNm(String vcDirTpNm) {
		this.vcDirTpNm = vcDirTpNm;
	}

	public String getvcDirTpNm() {
		return vcDirTpNm == null ? "" : vcDirTpNm;
	}

	public void setVcErtcTpCd(String vcErtcTpCd) {
		this.vcErtcTpCd = vcErtcTpCd;
	}

	public String getVcErtcTpCd() {
		return vcErtcTpCd == null ? "" : vcErtcTpCd;
	}

	public void setvcErtcTpNm(String vcErtcTpNm) {
		this.vcErtcTpNm = vcErtcTpNm;
	}

	public String getvcErtcTpNm() {
		return vcErtcTpNm == null ? "" : vcErtcTpNm;
	}

	public void setVcBuildDate(String vcBuildDate) {
		this.vcBuildDate = vcBuildDate;
	}

	// "yyyyMM" is shown as "yyyy-MM"
	public String getVcBuildDate() {
		// Only a 6-character value with no "-" is reformatted. Null becomes "", and any other
		// length, or a value that already contains "-", is returned unchanged.
		if (vcBuildDate == null)
			return "";
		else if (vcBuildDate.length() == 6 && vcBuildDate.indexOf("-") < 0)
			return vcBuildDate.substring(0, 4) + "-" + vcBuildDate.substring(4, 6);
		else
			return vcBuildDate;
	}

	public void setVcMviDate(String vcMviDate) {
		this.vcMviDate = vcMviDate;
	}

	// "yyyyMM" is shown as "yyyy-MM"
	public String getVcMviDate() {
		// The rules match getVcBuildDate: null gives "", and only a 6-character value without "-"
		// gets a dash after the fourth character.
		if (vcMviDate == null)
			return "";
		else if (vcMviDate.length() == 6 && vcMviDate.indexOf("-") < 0)
			return vcMviDate.substring(0, 4) + "-" + vcMviDate.substring(4, 6);
		else
			return vcMviDate;
	}

	/**
	 * A null, empty or whitespace-only amount is stored as "0", so the field never stays null once
	 * this has run.
	 */
	public void setdTradeAmt(String tradeAmt) {
		if (tradeAmt == null || tradeAmt.trim().length() == 0) {
			dTradeAmt = "0";
		} else {
			// Every ".00" substring is removed and the text is not otherwise trimmed or parsed.
			// For example, "35000.00" becomes "35000" and "35000.50" stays the same.
			dTradeAmt = tradeAmt.replace(".00", "");
		}
	}

	public void setSiBrmCnt(int siBrmCnt) {
		this.siBrmCnt = siBrmCnt;
	}

	public int getSiBrmCnt() {
		return siBrmCnt;
	}

	public void setSiBtrmCnt(int siBtrmCnt) {
		this.siBtrmCnt = siBtrmCnt;
	}

	public int getSiBtrmCnt() {
		return siBtrmCnt;
	}

	public void setSiLvrmCnt(int siLvrmCnt) {
		this.siLvrmCnt = siLvrmCnt;
	}

	public int getSiLvrmCnt() {
		return siLvrmCnt;
	}

	public void setVcHeatMethodTpCd(String vcHeatMethodTpCd) {
		this.vcHeatMethodTpCd = vcHeatMethodTpCd;
	}

	public String getVcHeatMethodTpCd() {
		return vcHeatMethodTpCd == null ? "" : vcHeatMethodTpCd;
	}

	public void setvcHeatMethodTpNm(String vcHeatMethodTpNm) {
		this.vcHeatMethodTpNm = vcHeatMethodTpNm;
	}

	public String getvcHeatMethodTpNm() {
		return vcHeatMethodTpNm == null ? "" : vcHeatMethodTpNm;
	}

	public void setVcHeatFuelTpCd(String vcHeatFuelTpCd) {
		this.vcHeatFuelTpCd = vcHeatFuelTpCd;
	}

	public String getVcHeatFuelTpCd() {
		return vcHeatFuelTpCd == null ? "" : vcHeatFuelTpCd;
	}

	public void setvcHeatFuelTpNm(String vcHeatFuelTpNm) {
		this.vcHeatFuelTpNm = vcHeatFuelTpNm;
	}

	public String getvcHeatFuelTpNm() {
		return vcHeatFuelTpNm == null ? "" : vcHeatFuelTpNm;
	}

	public void setvcSecurityFacTpCd(String vcSecurityFacTpCd) {
		this.vcSecurityFacTpCd = vcSecurityFacTpCd;
	}

	public String getvcSecurityFacTpCd() {
		return vcSecurityFacTpCd == null ? "" : vcSecurityFacTpCd;
	}

	public void setvcSecurityFacTpNm(String vcSecurityFacTpNm) {
		this.vcSecurityFacTpNm = vcSecurityFacTpNm;
	}

	public String getvcSecurityFacTpNm() {
		return vcSecurityFacTpNm == null ? "" : vcSecurityFacTpNm;
	}

	public void setvcEtcFacTpCd(String vcEtcFacTpCd) {
		this.vcEtcFacTpCd = vcEtcFacTpCd;
	}

	public String getvcEtcFacTpCd() {
		return vcEtcFacTpCd == null ? "" : vcEtcFacTpCd;
	}

	public void setvcEtcFacTpNm(String vcEtcFacTpNm) {
		this.vcEtcFacTpNm = vcEtcFacTpNm;
	}

	public String getvcEtcFacTpNm() {
		return vcEtcFacTpNm == null ? "" : vcEtcFacTpNm;
	}

	public void setvcBldgArchTpCd(String vcBldgArchTpCd) {
		this.vcBldgArchTpCd = vcBldgArchTpCd;
	}

	public String getvcBldgArchTpCd() {
		return vcBldgArchTpCd == null ? "" : vcBldgArchTpCd;
	}

	public void setvcBldgArchTpNm(String vcBldgArchTpNm) {
		this.vcBldgArchTpNm = vcBldgArchTpNm;
	}

	public String getvcBldgArchTpNm() {
		return vcBldgArchTpNm == null ? "" : vcBldgArchTpNm;
	}

	public void setvcOrmShapeTpCd(String vcOrmShapeTpCd) {
		this.vcOrmShapeTpCd = vcOrmShapeTpCd;
	}

	public String getvcOrmShapeTpCd() {
		// Unlike most getters here, both null and "" fall back to "101", so callers never receive
		// an empty code. A whitespace-only value is returned unchanged.
		return vcOrmShapeTpCd == null || vcOrmShapeTpCd.length() == 0 ? "101" : vcOrmShapeTpCd;
	}

	public void setvcOrmShapeTpNm(String vcOrmShapeTpNm) {
		this.vcOrmShapeTpNm = vcOrmShapeTpNm;
	}

	public String getvcOrmShapeTpNm() {
		return vcOrmShapeTpNm == null ? "" : vcOrmShapeTpNm;
	}

	public void setvcOfficetelUseTpCd(String vcOfficetelUseTpCd) {
		this.vcOfficetelUseTpCd = vcOfficetelUseTpCd;
	}

	public String getvcOfficetelUseTpCd() {
		// This uses the same fallback as getvcOrmShapeTpCd: null or "" returns "101", and any
		// other value is passed through.
		return vcOfficetelUseTpCd == null || vcOfficetelUseTpCd.length() == 0 ? "101" : vcOfficetelUseTpCd;
	}

	public void setvcOfficetelUseTpNm(String vcOfficetelUseTpNm) {
		this.vcOfficetelUseTpNm = vcOfficetelUseTpNm;
	}

	public String getvcOfficetelUseTpNm() {
		return vcOfficetelUseTpNm == null ? "" : vcOfficetelUseTpNm;
	}

	public void setvcOrmTyTpCd(String vcOrmTyTpCd) {
		this.vcOrmTyTpCd = vcOrmTyTpCd;
	}

	public String getvcOrmTyTpCd() {
		return vcOrmTyTpCd == null ? "" : vcOrmTyTpCd;
	}

	public void setvcOrmTyTpNm(String vcOrmTyTpNm) {
		this.vcOrmTyTpNm = vcOrmTyTpNm;
	}

	public String getvcOrmTyTpNm() {
		return vcOrmTyTpNm == null ? "" : vcOrmTyTpNm;
	}

	public void setvcUseFactoryAreaTpCd(String vcUseFactoryAreaTpCd) {
		this.vcUseFactoryAreaTpCd = vcUseFactoryAreaTpCd;
	}

	public String getvcUseFactoryAreaTpCd() {
		return vcUseFactoryAreaTpCd == null ? "" : vcUseFactoryAreaTpCd;
	}

	public void setvcUseFactoryAreaTpNm(String vcUseFactoryAreaTpNm) {
		this.vcUseFactoryAreaTpNm = vcUseFactoryAreaTpNm;
	}

	public String getvcUseFactoryAreaTpNm() {
		return vcUseFactoryAreaTpNm == null ? "" : vcUseFactoryAreaTpNm;
	}

	public void setvcUseEPwrTpCd(String vcUseEPwrTpCd) {
		this.vcUseEPwrTpCd = vcUseEPwrTpCd;
	}

	public String getvcUseEPwrTpCd() {
		return vcUseEPwrTpCd == null ? "" : vcUseEPwrTpCd;
	}

	public void setvcUseEPwrTpNm(String vcUseEPwrTpNm) {
		this.vcUseEPwrTpNm = vcUseEPwrTpNm;
	}

	public String getvcUseEPwrTpNm() {
		return vcUseEPwrTpNm == null ? "" : vcUseEPwrTpNm;
	}

	public void setvcCurrBizTpCd(String vcCurrBizTpCd) {
		this.vcCurrBizTpCd = vcCurrBizTpCd;
	}

	public String getvcCurrBizTpCd() {
		return vcCurrBizTpCd == null ? "" : vcCurrBizTpCd;
	}

	public void setvcCurrBizTpNm(String vcCurrBizTpNm) {
		this.vcCurrBizTpNm = vcCurrBizTpNm;
	}

	public String getvcCurrBizTpNm() {
		return vcCurrBizTpNm == null ? "" : vcCurrBizTpNm;
	}

	public void setvcRcmdBizTpCd(String vcRcmdBizTpCd) {
		this.vcRcmdBizTpCd = vcRcmdBizTpCd;
	}

	public String getvcRcmdBizTpCd() {
		return vcRcmdBizTpCd == null ? "" : vcRcmdBizTpCd;
	}

	public void setvcRcmdBizTpNm(String vcRcmdBizTpNm) {
		this.vcRcmdBizTpNm = vcRcmdBizTpNm;
	}

	public String getvcRcmdBizTpNm() {
		return vcRcmdBizTpNm == null ? "" : vcRcmdBizTpNm;
	}

	public void setvcAirconFacTpCd(String vcAirconFacTpCd) {
		this.vcAirconFacTpCd = vcAirconFacTpCd;
	}

	public String getvcAirconFacTpCd() {
		return vcAirconFacTpCd == null ? "" : vcAirconFacTpCd;
	}

	public void setvcAirconFacTpNm(String vcAirconFacTpNm) {
		this.vcAirconFacTpNm = vcAirconFacTpNm;
	}

	public String getvcAirconFacTpNm() {
		return vcAirconFacTpNm == null ? "" : vcAirconFacTpNm;
	}

	public void setvcLiveFacTpCd(String vcLiveFacTpCd) {
		this.vcLiveFacTpCd = vcLiveFacTpCd;
	}

	public String getvcLiveFacTpCd() {
		return vcLiveFacTpCd == null ? "" : vcLiveFacTpCd;
	}

	public void setvcLiveFacTpNm(String vcLiveFacTpNm) {
		this.vcLiveFacTpNm = vcLiveFacTpNm;
	}

	public String getvcLiveFacTpNm() {
		return vcLiveFacTpNm == null ? "" : vcLiveFacTpNm;
	}

}
