package kr.co.selmevik.sejongtong.data;

public class RealtyRegisterData {

	/**
	 * Builds "name=value" parameter strings for saving a listing. A positive biLocSellNo means an
	 * update of that listing; zero means a new registration. The key names are written exactly as
	 * shown here, so renaming one changes what is sent.
	 */
	private String[] getAddOrUpdateParamData_119_119()
	{
		// biLocSellNo 가 0 보다 큰 경우에는 수정
		String[] strParams = new String[84];
		int nParam = 0;
		
		// The listing number is sent only for an update. Leaving it out of a new registration is
		// what separates the two cases.
		if( getBiLocSellNo() > 0 )
			strParams[nParam++] = "biLocSellNo=" + getBiLocSellNo();
		strParams[nParam++] = "cRletATpCd=" + getcRletATpCd();
		strParams[nParam++] = "cRletBTpCd=" + getcRletBTpCd();
		strParams[nParam++] = "cRletCTpCd=" + getcRletCTpCd();
		strParams[nParam++] = "cTradeTpCd=" + getcTradeTpCd();
		strParams[nParam++] = "cAreaSidoCd=" + getcAreaSidoCd();
		strParams[nParam++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
		strParams[nParam++] = "vcLawSecCd=" + getVcLawSecCd();
		strParams[nParam++] = "vcAdmSecCd=" + getVcAdmSecCd();
		strParams[nParam++] = "vcRiSecCd=" + getVcRiSecCd();
		strParams[nParam++] = "cBngType=" + getcBngType();
		strParams[nParam++] = "vcDtlAddr=" + getVcDtlAddr();
		strParams[nParam++] = "vcOpenAddr=" + getVcOpenAddr();
		strParams[nParam++] = "vcFeatureDesc=" + getVcFeatureDesc();
		strParams[nParam++] = "vcDtlDesc=" + getVcDtlDesc();
		strParams[nParam++] = "bTenantYN=" + getbTenantYN();
		strParams[nParam++] = "bExcBrokerYN=" + getbExcBrokerYN();
		strParams[nParam++] = "bPubYN=" + getbPubYN();
		strParams[nParam++] = "cPubStateTpCd=" + getcPubStateTpCd();
		strParams[nParam++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
		strParams[nParam++] = "vcMviTpCd=" + getVcMviTpCd();
		strParams[nParam++] = "vcMviPsblDate=" + getVcMviPsblDate();
		strParams[nParam++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
		strParams[nParam++] = "siContractPeriod=" + getSiContractPeriod();
		strParams[nParam++] = "bUseYN=" + getbUseYN();
		
		// A new registration sends the registering account codes, and an update sends the
		// modifying ones. Only one of each pair is ever present. Any non-zero value, negative
		// included, takes the modify branch here.
		if( getBiLocSellNo() == 0 )
			strParams[nParam++] = "iRegMstAcctCd=" + getiRegMstAcctCd();
		else
			strParams[nParam++] = "iModMstAcctCd=" + getiModMstAcctCd();

		if( getBiLocSellNo() == 0 )
			strParams[nParam++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
		else
			strParams[nParam++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
		
		strParams[nParam++] = "vcHouseNm=" + getVcHouseNm();
		strParams[nParam++] = "vcOrmShapeTpCd=" + getvcOrmShapeTpCd();
		strParams[nParam++] = "vcOrmTyTpCd=" + getvcOrmTyTpCd();
		
		strParams[nParam++] = "fLotAreaMeter=" + getfLotAreaMeter();
		strParams[nParam++] = "fLotAreaPy=" + getfLotAreaPy();
		strParams[nParam++] = "fGrossAreaMeter=" + getfGrossAreaMeter();
		strParams[nParam++] = "fGrossAreaPy=" + getfGrossAreaPy();
		strParams[nParam++] = "fBldgAreaMeter=" + getfBldgAreaMeter();
		strParams[nParam++] = "fBldgAreaPy=" + getfBldgAreaPy();
		strParams[nParam++] = "fSupplyAreaMeter=" + getfSupplyAreaMeter();
		strParams[nParam++] = "fSupplyAreaPy=" + getfSupplyAreaPy();
		strParams[nParam++] = "fExclusiveAreaMeter=" + getfExclusiveAreaMeter();
		strParams[nParam++] = "fExclusiveAreaPy=" + getfExclusiveAreaPy();
		strParams[nParam++] = "siSelFloor=" + getSiSelFloor();
		strParams[nParam++] = "siTotFloor=" + getSiTotFloor();
		strParams[nParam++] = "bDuplexYN=" + getbDuplexYN();
		strParams[nParam++] = "siTotHouseCnt=" + getSiTotHouseCnt();
		strParams[nParam++] = "siPkgCnt=" + getSiPkgCnt();

		strParams[nParam++] = "vcDirTpCd=" + getVcDirTpCd();
		
		strParams[nParam++] = "vcBuildDate=" + getVcBuildDate();
		strParams[nParam++] = "siBrmCnt=" + getSiBrmCnt();
		strParams[nParam++] = "siBtrmCnt=" + getSiBtrmCnt();
		strParams[nParam++] = "siLvrmCnt=" + getSiLvrmCnt();
		strParams[nParam++] = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();
		strParams[nParam++] = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();
		strParams[nParam++] = "vcAirconFacTpCd=" + getvcAirconFacTpCd();
		strParams[nParam++] = "vcLiveFacTpCd=" + getvcLiveFacTpCd();
		strParams[nParam++] = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();
		strParams[nParam++] = "vcEtcFacTpCd=" + getvcEtcFacTpCd();
		
		strParams[nParam++] = "dTradeAmt=" + getdTradeAmt();
		strParams[nParam++] = "dLoanAmt=" + getdLoanAmt();
		strParams[nParam++] = "dWarrntAmt=" + getdWarrntAmt();
		strParams[nParam++] = "dLeaseAmt=" + getdLeaseAmt();
		strParams[nParam++] = "dMthMgtAmt=" + getdMthMgtAmt();
		strParams[nParam++] = "vcImgURLs=" + getVcImgURLs();
		strParams[nParam++] = "vcSubwayInfo=" + getVcSubwayInfo();
		strParams[nParam++] = "vcTrafficInfo=" + getVcTrafficInfo();
		strParams[nParam++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
		strParams[nParam++] = "vcEducationInfo=" + getVcEducationInfo();
		strParams[nParam++] = "vcParkInfo=" + getVcParkInfo();
		strParams[nParam++] = "vcHospitalInfo=" + getVcHospitalInfo();
		strParams[nParam++] = "iClientCd=" + getiClientCd();
		strParams[nParam++] = "vcClientNm=" + getVcClientNm();
		strParams[nParam++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
		strParams[nParam++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();
		strParams[nParam++] = "iClientCd2=" + getiClientCd2();
		strParams[nParam++] = "vcClientNm2=" + getVcClientNm2();
		strParams[nParam++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
		strParams[nParam++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();
		strParams[nParam++] = "dtReqDate=" + getDtReqDate();
		strParams[nParam++] = "dtExpDate=" + getDtExpDate();
		strParams[nParam++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
		strParams[nParam++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();
		strParams[nParam++] = "vcGrade=" + getVcGrade();
		strParams[nParam++] = "vcFloorHouseCnt=" + getVcFloorHouseCnt();
		strParams[nParam++] = "vcProfitRate=" + getVcProfitRate();
		strParams[nParam++] = "vcProfitMonth=" + getVcProfitMonth();
		
		// The club code is added only for a new registration and is always this fixed literal.
		// Together with the biLocSellNo entry at the top, this keeps the count at one optional
		// entry for zero or positive values.
		if( getBiLocSellNo() == 0 )
		{
			strParams[nParam++] = "cClubCode=T1200001";
		}
		
		return strParams;
	}
	
	
	// set or add params
	private String[] getAddOrUpdateParamData_120_120()
	{
		// There are 65 fixed entries, plus exactly one of biLocSellNo (positive) or cClubCode
		// (zero), which makes 66. Keep this size in step with the entries below.
		String[] strParams = new String[66];
		int nParam = 0;
		
		if( getBiLocSellNo() > 0 )
			strParams[nParam++] = "biLocSellNo=" + getBiLocSellNo();
		strParams[nParam++] = "cRletATpCd=" + getcRletATpCd();
		strParams[nParam++] = "cRletBTpCd=" + getcRletBTpCd();
		strParams[nParam++] = "cRletCTpCd=" + getcRletCTpCd();
		strParams[nParam++] = "cTradeTpCd=" + getcTradeTpCd();
		strParams[nParam++] = "cAreaSidoCd=" + getcAreaSidoCd();
		strParams[nParam++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
		strParams[nParam++] = "vcLawSecCd=" + getVcLawSecCd();
		strParams[nParam++] = "vcAdmSecCd=" + getVcAdmSecCd();
		strParams[nParam++] = "vcRiSecCd=" + getVcRiSecCd();
		strParams[nParam++] = "cBngType=" + getcBngType();
		strParams[nParam++] = "vcDtlAddr=" + getVcDtlAddr();
		strParams[nParam++] = "vcOpenAddr=" + getVcOpenAddr();
		strParams[nParam++] = "vcFeatureDesc=" + getVcFeatureDesc();
		strParams[nParam++] = "vcDtlDesc=" + getVcDtlDesc();
		strParams[nParam++] = "bTenantYN=" + getbTenantYN();
		strParams[nParam++] = "bExcBrokerYN=" + getbExcBrokerYN();
		strParams[nParam++] = "bPubYN=" + getbPubYN();
		strParams[nParam++] = "cPubStateTpCd=" + getcPubStateTpCd();
		strParams[nParam++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
		strParams[nParam++] = "vcMviTpCd=" + getVcMviTpCd();
		strParams[nParam++] = "vcMviPsblDate=" + getVcMviPsblDate();
		strParams[nParam++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
		strParams[nParam++] = "siContractPeriod=" + getSiContractPeriod();
		strParams[nParam++] = "bUseYN=" + getbUseYN();
		
		// Same registration-versus-update split as above. A negative biLocSellNo sends neither
		// biLocSellNo nor cClubCode, so the final slot stays null.
		if( getBiLocSellNo() == 0 )
			strParams[nParam++] = "iRegMstAcctCd=" + getiRegMstAcctCd();
		else
			strParams[nParam++] = "iModMstAcctCd=" + getiModMstAcctCd();

		if( getBiLocSellNo() == 0 )
			strParams[nParam++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
		else
			strParams[nParam++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
		
		// From here on, the fields differ from the other method. Adding a field here does not add
		// it to the other builder, and each array size must be adjusted on its own.
		strParams[nParam++] = "vcRedevAreaCd=" + getvcRedevAreaCd();
		strParams[nParam++] = "vcRedevAreaNm=" + getvcRedevAreaNm();
		strParams[nParam++] = "vcRedevStepTpCd=" + getvcRedevStepTpCd();
		
		strParams[nParam++] = "fLotAreaMeter=" + getfLotAreaMeter();
		strParams[nParam++] = "fLotAreaPy=" + getfLotAreaPy();
		strParams[nParam++] = "fBldgAreaMeter=" + getfBldgAreaMeter();
		strParams[nParam++] = "fBldgAreaPy=" + getfBldgAreaPy();
		strParams[nParam++] = "fExpectAreaMeter=" + getfExpectAreaMeter();
		// The key is "fExpectPy" while the getter is getfExpectAreaPy. The key text is what gets
		// sent, so keep it as written.
		strParams[nParam++] = "fExpectPy=" + getfExpectAreaPy();
		strParams[nParam++] = "siSelFloor=" + getSiSelFloor();
		strParams[nParam++] = "siTotFloor=" + getSiTotFloor();
		
		strParams[nParam++] = "dTradeAmt=" + getdTradeAmt();
		strParams[nParam++] = "dLoanAmt=" + getdLoanAmt();
		strParams[nParam++] = "dWarrntAmt=" + getdWarrntAmt();
		strParams[nParam++] = "dLeaseAmt=" + getdLeaseAmt();
		strParams[nParam++] = "iNaverRedevAreaCd=" + getiNaverRedevAreaCd();
		
		strParams[nParam++] = "vcDesc1=" + getvcDesc1();
		strParams[nParam++] = "vcDesc2=" + getvcDesc2();
		strParams[nParam++] = "vcDesc3=" + getvcDesc3();
		
		strParams[nParam++] = "vcImgURLs=" + getVcImgURLs();
		strParams[nParam++] = "vcSubwayInfo=" + getVcSubwayInfo();
		strParams[nParam++] = "vcTrafficInfo=" + getVcTrafficInfo();
		strParams[nParam++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
		strParams[nParam++] = "vcEducationInfo=" + getVcEducationInfo();
		strParams[nParam++] = "vcParkInfo=" + getVcParkInfo();
		strParams[nParam++] = "vcHospitalInfo=" + getVcHospitalInfo();
		strParams[nParam++] = "iClientCd=" + getiClientCd();
		strParams[nParam++] = "vcClientNm=" + getVcClientNm();
		strParams[nParam++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
		strParams[nParam++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();
		strParams[nParam++] = "iClientCd2=" + getiClientCd2();
		strParams[nParam++] = "vcClientNm2=" + getVcClientNm2();
		strParams[nParam++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
		strParams[nParam++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();
		strParams[nParam++] = "dtReqDate=" + getDtReqDate();
		strParams[nParam++] = "dtExpDate=" + getDtExpDate();
		strParams[nParam++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
		strParams[nParam++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();
		strParams[nParam++] = "vcGrade=" + getVcGrade();
		
		// This is only reached for a new registration. It fills the last of the 66 slots.
		if( getBiLocSellNo() == 0 )
		{
			strParams[nParam++] = "cClubCode=T1200001";
		}
		
		return strParams;
	}

}
