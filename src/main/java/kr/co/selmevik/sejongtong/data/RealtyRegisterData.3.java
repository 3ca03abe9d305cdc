package kr.co.selmevik.sejongtong.data;

/**
 * A plain holder for one property listing. Every String getter substitutes a default for null, so
 * readers never get null back. Amounts are kept as text, not parsed numbers.
 */
public class RealtyRegisterData {

	private String vcSaleTkTpCd;
	private String vcSaleTkTpNm;
	private String dTradeAmt;
	private String dLoanAmt;
	private String dWarrntAmt;
	private String dLeaseAmt;
	private String dMthMgtAmt;
	private String dPremAmt;
	private String dBondAmt;
	private String dPayMdwyAmt;
	private String vcHouseNm;
	private String vcBldgArchTpCd;
	private String vcBldgArchTpNm;
	private String vcLandUseAreaTpCd;
	private String vcLandUseAreaTpNm;
	private int siGroundFloor;
	private int siBsmtFloor;
	private String vcAmenitiesInfo;
	private String vcRentalInfo;
	private String vcSubwayInfo;

	private String cBunyanggwonYN;			// 분양권 여부
	
	/**
	 * Meter and Py areas are stored independently, and no setter converts one into the other.
	 * Callers must set both values of a pair to keep them consistent.
	 */
	private float fGrossAreaMeter;
	private float fLotAreaMeter;
	private float fBldgAreaMeter;
	private float fGrossAreaPy;
	private float fLotAreaPy;
	private float fBldgAreaPy;
	
	private String vcEducationInfo;
	private String vcParkInfo;
	private String vcHospitalInfo;
	private String vcTrafficInfo;
	/**
	 * Client codes default to 0 when unset. The second client's fields are independent of the
	 * first's.
	 */
	private int iClientCd;
	private String vcClientNm;
	private String vcClientPhoneNo1;
	private String vcClientPhoneNo2;
	private int iClientCd2;
	private String vcClientNm2;
	private String vcClientPhoneNo2_1;
	private String vcClientPhoneNo2_2;
	private boolean bDuplexYN;
	private int siTotHouseCnt;
	private int siPkgCnt;
	private String vcRegisterClosedMemo;
	private String vcBrokerClosedMemo;
	private String vcMaintenanceCost;
	private String vcImgURLs;
	private String dtReqDate;
	private String dtExpDate;
	private String vcGrade;
	private String vcRoadState;
	private String vcProfitMonth;
	private String vcProfitRate;
	private String vcFloorHouseCnt;						// (세종통업무) 층별세대
	private String vcRedevelopSchTpCd;					// (세종통업무) 재개발일정, 기본값 '103'

	// 네이버 연동 정보 + URL링크
	private int iNaverComplexCd;
	private int iNaverDongCd;
	private int iNaverPyCd;
	private String vcNaverFloorPlanLnkURL;
	
	public String getdTradeAmt() {
		// No setter assigns this field, so this getter returns "0" unless the field is filled some
		// other way.
		return (dTradeAmt==null) ? "0" : dTradeAmt;
	}
	
	public void setdLoanAmt(String dAmount) {
		// A null or whitespace-only amount is stored as "0", so the getter's null check only
		// matters when the setter was never called.
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dLoanAmt = "0";
		} else {
			// This strips every ".00" in the string, not only a trailing one, so "150000.00" is
			// stored as "150000" while "12.50" is kept unchanged. Non-blank input is stored
			// untrimmed.
			dAmount = dAmount.replace(".00", "");
			dLoanAmt = dAmount;			
		}
	}

	public String getdLoanAmt() {
		return (dLoanAmt==null) ? "0" : dLoanAmt;
	}
	
	public void setdWarrntAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dWarrntAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dWarrntAmt = dAmount;			
		}
	}
	public String getdWarrntAmt() {
		return (dWarrntAmt==null) ? "0" : dWarrntAmt;
	}
	
	public void setdLeaseAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dLeaseAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dLeaseAmt = dAmount;			
		}
	}
	
	public String getdLeaseAmt() {
		return (dLeaseAmt==null) ? "0" : dLeaseAmt;
	}
	
	public void setVcSaleTkTpCd(String __VcSaleTkTpCd) {
		vcSaleTkTpCd = __VcSaleTkTpCd;
	}

	public String getVcSaleTkTpCd() {
		// Both null and empty fall back to "101", so an explicitly cleared value cannot be told
		// apart from an unset one through this getter.
		return (vcSaleTkTpCd==null || vcSaleTkTpCd.isEmpty()) ? "101" : vcSaleTkTpCd;
	}

	public void setvcSaleTkTpNm(String __VcSaleTkTpNm) {
		vcSaleTkTpNm = __VcSaleTkTpNm;
	}

	public String getvcSaleTkTpNm() {
		return (vcSaleTkTpNm==null) ? "" : vcSaleTkTpNm;
	}

	/**
	 * A blank amount becomes "0", and ".00" is removed as in setdLoanAmt.
	 */
	public void setdSaleAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dSaleAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dSaleAmt = dAmount;			
		}
	}

	public String getdSaleAmt() {
		return (dSaleAmt==null) ? "0" : dSaleAmt;
	}
	
	public void setdPremAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dPremAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dPremAmt = dAmount;			
		}
	}
	public String getdPremAmt() {
		return (dPremAmt==null) ? "0" : dPremAmt;
	}
	
	public void setdBondAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dBondAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dBondAmt = dAmount;			
		}
	}
	public String getdBondAmt() {
		return (dBondAmt==null) ? "0" : dBondAmt;
	}

	public void setdPayMdwyAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dPayMdwyAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dPayMdwyAmt = dAmount;			
		}
	}
	public String getdPayMdwyAmt() {
		return (dPayMdwyAmt==null) ? "0" : dPayMdwyAmt;
	}
	
	public void setdMthMgtAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dMthMgtAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dMthMgtAmt = dAmount;			
		}
	}
	public String getdMthMgtAmt() {
		return (dMthMgtAmt==null) ? "0" : dMthMgtAmt;
	}

	/**
	 * A blank amount becomes "0", and ".00" is removed as in setdLoanAmt.
	 */
	public void setdForegiftAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dForegiftAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dForegiftAmt = dAmount;			
		}
	}
	
	public String getdForegiftAmt() {
		return (dForegiftAmt==null) ? "0" : dForegiftAmt;
	}

	/**
	 * A blank amount becomes "0", and ".00" is removed as in setdLoanAmt.
	 */
	public void setdPyeongAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dPyeongAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dPyeongAmt = dAmount;			
		}
	}
	
	public String getdPyeongAmt() {
		return (dPyeongAmt==null) ? "0" : dPyeongAmt;
	}
	public void setvcMaintenanceCost(String vcMaintenanceCost) {
		this.vcMaintenanceCost = vcMaintenanceCost;
	}
	
	public String getvcMaintenanceCost() {
		return (vcMaintenanceCost==null) ? "" : vcMaintenanceCost;
	}

	public void setiNaverComplexCd(int __iNaverComplexCd) {
		iNaverComplexCd = __iNaverComplexCd;
	}

	public int getiNaverComplexCd() {
		return iNaverComplexCd;
	}

	public void setiNaverDongCd(int __iNaverDongCd) {
		iNaverDongCd = __iNaverDongCd;
	}

	public int getiNaverDongCd() {
		return iNaverDongCd;
	}

	public void setiNaverPyCd(int __iNaverPyCd) {
		iNaverPyCd = __iNaverPyCd;
	}

	public int getiNaverPyCd() {
		return iNaverPyCd;
	}

	public void setVcNaverFloorPlanLnkURL(String __VcNaverFloorPlanLnkURL) {
		vcNaverFloorPlanLnkURL = __VcNaverFloorPlanLnkURL;
	}

	public String getVcNaverFloorPlanLnkURL() {
		return (vcNaverFloorPlanLnkURL==null) ? "" : vcNaverFloorPlanLnkURL;
	}

	public void setVcImgURLs(String __VcImgURLs) {
		vcImgURLs = __VcImgURLs;
	}

	public String getVcImgURLs() {
		return (vcImgURLs==null) ? "" : vcImgURLs;
	}

	public void setVcSubwayInfo(String __VcSubwayInfo) {
		vcSubwayInfo = __VcSubwayInfo;
	}

	public String getVcSubwayInfo() {
		return (vcSubwayInfo==null) ? "" : vcSubwayInfo;
	}

	public void setVcTrafficInfo(String __VcTrafficInfo) {
		vcTrafficInfo = __VcTrafficInfo;
	}

	public String getVcTrafficInfo() {
		return (vcTrafficInfo==null) ? "" : vcTrafficInfo;
	}

	public void setVcAmenitiesInfo(String __VcAmenitiesInfo) {
		vcAmenitiesInfo = __VcAmenitiesInfo;
	}

	public String getVcAmenitiesInfo() {
		return (vcAmenitiesInfo==null) ? "" : vcAmenitiesInfo;
	}

	public void setVcEducationInfo(String __VcEducationInfo) {
		vcEducationInfo = __VcEducationInfo;
	}

	public String getVcEducationInfo() {
		return (vcEducationInfo==null) ? "" : vcEducationInfo;
	}

	public void setVcParkInfo(String __VcParkInfo) {
		vcParkInfo = __VcParkInfo;
	}

	public String getVcParkInfo() {
		return (vcParkInfo==null) ? "" : vcParkInfo;
	}

	public void setVcHospitalInfo(String __VcHospitalInfo) {
		vcHospitalInfo = __VcHospitalInfo;
	}

	public String getVcHospitalInfo() {
		return (vcHospitalInfo==null) ? "" : vcHospitalInfo;
	}

	public void setiClientCd(int __iClientCd) {
		iClientCd = __iClientCd;
	}

	public int getiClientCd() {
		return iClientCd;
	}

	public void setVcClientNm(String __VcClientNm) {
		vcClientNm = __VcClientNm;
	}

	public String getVcClientNm() {
		return (vcClientNm==null) ? "" : vcClientNm;
	}

	public void setVcClientPhoneNo1(String __VcClientPhoneNo1) {
		vcClientPhoneNo1 = __VcClientPhoneNo1;
	}

	public String getVcClientPhoneNo1() {
		return (vcClientPhoneNo1==null) ? "" : vcClientPhoneNo1;
	}

	public void setVcClientPhoneNo2(String __VcClientPhoneNo2) {
		vcClientPhoneNo2 = __VcClientPhoneNo2;
	}

	public String getVcClientPhoneNo2() {
		return (vcClientPhoneNo2==null) ? "" : vcClientPhoneNo2;
	}

	public void setiClientCd2(int __iClientCd2) {
		iClientCd2 = __iClientCd2;
	}

	public int getiClientCd2() {
		return iClientCd2;
	}

	public void setVcClientNm2(String __VcClientNm2) {
		vcClientNm2 = __VcClientNm2;
	}

	public String getVcClientNm2() {
		return (vcClientNm2==null) ? "" : vcClientNm2;
	}

	public void setVcClientPhoneNo2_1(String __VcClientPhoneNo2_1) {
		vcClientPhoneNo2_1 = __VcClientPhoneNo2_1;
	}

	public String getVcClientPhoneNo2_1() {
		return (vcClientPhoneNo2_1==null) ? "" : vcClientPhoneNo2_1;
	}

	public void setVcClientPhoneNo2_2(String __VcClientPhoneNo2_2) {
		vcClientPhoneNo2_2 = __VcClientPhoneNo2_2;
	}

	public String getVcClientPhoneNo2_2() {
		return (vcClientPhoneNo2_2==null) ? "" : vcClientPhoneNo2_2;
	}

	public void setDtReqDate(String __DtReqDate) {
		dtReqDate = __DtReqDate;
	}

	public String getDtReqDate() {
		// When unset, this returns a fixed fallback date rather than null or empty. A value with a
		// time part, such as yyyy-MM-ddTHH:mm:ss, is cut at the first "T". A value with no "T",
		// including an empty one, is returned as stored.
		if(dtReqDate==null)return "2019-01-01";
		int endIndex = dtReqDate.indexOf("T");
		if (endIndex >= 0) {
			return dtReqDate.substring(0, endIndex);
		} else return dtReqDate;
	}

	public void setDtExpDate(String __DtExpDate) {
		dtExpDate = __DtExpDate;
	}

	public String getDtExpDate() {
		// This follows the same rules as getDtReqDate: a fixed fallback when null, and the text
		// before the first "T" otherwise.
		if(dtExpDate==null)return "2019-01-01";
		int endIndex = dtExpDate.indexOf("T");
		if (endIndex >= 0) {
			return dtExpDate.substring(0, endIndex);
		} else return dtExpDate;
	}

	public void setVcRegisterClosedMemo(String vcRegisterClosedMemo) {
		this.vcRegisterClosedMemo = vcRegisterClosedMemo;
	}
	
	public String getVcRegisterClosedMemo() {
		return (vcRegisterClosedMemo==null) ? "" : vcRegisterClosedMemo;
	}

	public void setVcBrokerClosedMemo(String vcBrokerClosedMemo) {
		this.vcBrokerClosedMemo = vcBrokerClosedMemo;
	}
	
	public String getVcBrokerClosedMemo() {
		return (vcBrokerClosedMemo==null) ? "" : vcBrokerClosedMemo;
	}

	public void setVcGrade(String __VcGrade) {
		vcGrade = __VcGrade;
	}

	public String getVcGrade() {
		// This getter trims on read, as do vcRoadState, vcRentalInfo, vcProfitRate, vcProfitMonth
		// and vcFloorHouseCnt. The other String getters return the stored text as is.
		return (vcGrade==null) ? "" : vcGrade.trim();
	}

	/**
	 * The accessor name differs from the field it fills, vcBldgArchTpCd. Renaming either side
	 * changes which property name maps to this value.
	 */
	public void setVcBuildingType(String __VcBldgArchTpCd) {
		vcBldgArchTpCd = __VcBldgArchTpCd;
	}

	public String getVcBuildingType() {
		return (vcBldgArchTpCd==null) ? "" : vcBldgArchTpCd;
	}

	public void setVcBuildingTypeNm(String __VcBldgArchTpNm) {
		vcBldgArchTpNm = __VcBldgArchTpNm;
	}

	public String getVcBuildingTypeNm() {
		return (vcBldgArchTpNm==null) ? "" : vcBldgArchTpNm;
	}

	public void setVcRoadState(String vcRoadState) {
		this.vcRoadState = vcRoadState;
	}
	
	public String getVcRoadState() {
		return (vcRoadState==null) ? "" : vcRoadState.trim();
	}

	/**
	 * This stores vcLandUseAreaTpCd under the UseArea accessor name.
	 */
	public void setVcUseArea(String __VcLandUseAreaTpCd) {
		vcLandUseAreaTpCd = __VcLandUseAreaTpCd;
	}

	public String getVcUseArea() {
		return (vcLandUseAreaTpCd==null) ? "" : vcLandUseAreaTpCd;
	}

	public void setVcUseAreaNm(String __VcLandUseAreaTpNm) {
		vcLandUseAreaTpNm = __VcLandUseAreaTpNm;
	}

	public String getVcUseAreaNm() {
		return (vcLandUseAreaTpNm==null) ? "" : vcLandUseAreaTpNm;
	}

	public void setVcRentalInfo(String vcRentalInfo) {
		this.vcRentalInfo = vcRentalInfo;
	}
	
	public String getVcRentalInfo() {
		return (vcRentalInfo==null) ? "" : vcRentalInfo.trim();
	}

	public void setVcProfitRate(String vcProfitRate) {
		this.vcProfitRate = vcProfitRate;
	}
	
	public String getVcProfitRate() {
		return (vcProfitRate==null) ? "" : vcProfitRate.trim();
	}

	public void setVcProfitMonth(String vcProfitMonth) {
		this.vcProfitMonth = vcProfitMonth;
	}
	
	public String getVcProfitMonth() {
		return (vcProfitMonth==null) ? "" : vcProfitMonth.trim();
	}

	public void setVcFloorHouseCnt(String __VcFloorHouseCnt) {
		vcFloorHouseCnt = __VcFloorHouseCnt;
	}

	public String getVcFloorHouseCnt() {
		return (vcFloorHouseCnt==null) ? "" : vcFloorHouseCnt.trim();
	}


	public void setcBunyanggwonYN(String __cBunyanggwonYN) {
		cBunyanggwonYN = __cBunyanggwonYN;
	}

	public String getcBunyanggwonYN() {
		// When unset, this defaults to "0". The stored value is returned untrimmed.
		return (cBunyanggwonYN==null) ? "0" : cBunyanggwonYN;
	}

	public void setVcHouseNm(String __VcHouseNm) {
		vcHouseNm = __VcHouseNm;
	}

	public String getVcHouseNm() {
		return (vcHouseNm==null) ? "" : vcHouseNm;
	}

	public void setfLotAreaMeter(float fLotAreaMeter) {
		this.fLotAreaMeter = fLotAreaMeter;
	}
	
	public float getfLotAreaMeter() {
		return fLotAreaMeter;
	}

	public void setfLotAreaPy(float fLotAreaPy) {
		this.fLotAreaPy = fLotAreaPy;
	}
	
	public float getfLotAreaPy() {
		return fLotAreaPy;
	}

	public void setfGrossAreaMeter(float fGrossAreaMeter) {
		this.fGrossAreaMeter = fGrossAreaMeter;
	}
	
	public float getfGrossAreaMeter() {
		return fGrossAreaMeter;
	}

	public void setfGrossAreaPy(float fGrossAreaPy) {
		this.fGrossAreaPy = fGrossAreaPy;
	}
	
	public float getfGrossAreaPy() {
		return fGrossAreaPy;
	}

	public void setfBldgAreaMeter(float fBldgAreaMeter) {
		this.fBldgAreaMeter = fBldgAreaMeter;
	}
	
	public float getfBldgAreaMeter() {
		return fBldgAreaMeter;
	}

	public void setfBldgAreaPy(float fBldgAreaPy) {
		this.fBldgAreaPy = fBldgAreaPy;
	}
	
	public float getfBldgAreaPy() {
		return fBldgAreaPy;
	}

	public void setSiGroundFloor(int siGroundFloor) {
		this.siGroundFloor = siGroundFloor;
	}
	
	public int getSiGroundFloor() {
		return siGroundFloor;
	}

	public void setSiBsmtFloor(int siBsmtFloor) {
		this.siBsmtFloor = siBsmtFloor;
	}
	
	public int getSiBsmtFloor() {
		return siBsmtFloor;
	}

	public void setSiTotHouseCnt(int siTotHouseCnt) {
		this.siTotHouseCnt = siTotHouseCnt;
	}
	
	public int getSiTotHouseCnt() {
		return siTotHouseCnt;
	}

	public void setSiPkgCnt(int siPkgCnt) {
		this.siPkgCnt = siPkgCnt;
	}
	
	public int getSiPkgCnt() {
		return siPkgCnt;
	}

	public void setbDuplexYN(boolean bDuplexYN) {
		this.bDuplexYN = bDuplexYN;
	}
	
	public boolean getbDuplexYN() {
		return bDuplexYN;
	}


	public void setVcRedevelopSchTpCd(String vcRedevelopSchTpCd) {
		this.vcRedevelopSchTpCd = vcRedevelopSchTpCd;
	}
	
	public String getVcRedevelopSchTpCd() {
		// Null or empty reads back as "103", matching the default noted on the field.
		return (vcRedevelopSchTpCd==null||vcRedevelopSchTpCd.isEmpty()) ? "103" : vcRedevelopSchTpCd;
	}
	
	/**
	 * These fields are declared after the methods that use them. Java allows this, and their
	 * setters and getters follow the same "0" rules as the other amounts.
	 */
	private String dPyeongAmt;
	private String dForegiftAmt;
	private String dSaleAmt;
	
}
