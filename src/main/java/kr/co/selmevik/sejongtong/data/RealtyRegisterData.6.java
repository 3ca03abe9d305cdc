package kr.co.selmevik.sejongtong.data;

/**
 * Builds the "name=value" parameter lists used to add or update a listing. Whether it is a new
 * registration or an update depends on getBiLocSellNo().
 */
public class RealtyRegisterData {
	private String vcEtcFacTpCd;	// 기타시설
	
	/**
	 * The array holds 72 slots: 71 fixed entries plus exactly one of biLocSellNo (update) or
	 * cClubCode (new). Adding a field here without raising the size throws
	 * ArrayIndexOutOfBoundsException. If getBiLocSellNo() is negative, neither optional entry is
	 * written, so the last slot stays null.
	 */
	private String[] getAddOrUpdateParamData_109_109(){
		String paramData[];
		int paramIdx = 0;
		
		// 72 must stay equal to the number of writes below for the 0 and >0 cases. Count the
		// writes again after any change.
		paramData = new String[72];
		
		// A positive number identifies an existing listing, so it is sent only on update. A new
		// listing (0) leaves it out.
		if(getBiLocSellNo() > 0)
			paramData[paramIdx++] = "biLocSellNo=" + getBiLocSellNo();
		paramData[paramIdx++] = "cRletATpCd=" + getcRletATpCd();
		paramData[paramIdx++] = "cRletBTpCd=" + getcRletBTpCd();
		paramData[paramIdx++] = "cRletCTpCd=" + getcRletCTpCd();
		paramData[paramIdx++] = "cTradeTpCd=" + getcTradeTpCd();
		paramData[paramIdx++] = "cAreaSidoCd=" + getcAreaSidoCd();
		paramData[paramIdx++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
		paramData[paramIdx++] = "vcLawSecCd=" + getVcLawSecCd();
		paramData[paramIdx++] = "vcAdmSecCd=" + getVcAdmSecCd();
		paramData[paramIdx++] = "vcRiSecCd=" + getVcRiSecCd();
		paramData[paramIdx++] = "cBngType=" + getcBngType();
		paramData[paramIdx++] = "vcDtlAddr=" + getVcDtlAddr();
		paramData[paramIdx++] = "vcOpenAddr=" + getVcOpenAddr();		
		paramData[paramIdx++] = "vcFeatureDesc=" + getVcFeatureDesc();
		paramData[paramIdx++] = "vcDtlDesc=" + getVcDtlDesc();
		paramData[paramIdx++] = "bTenantYN=" + getbTenantYN();
		paramData[paramIdx++] = "bExcBrokerYN=" + getbExcBrokerYN();
		paramData[paramIdx++] = "bPubYN=" + getbPubYN();		
		paramData[paramIdx++] = "cPubStateTpCd=" + getcPubStateTpCd();
		paramData[paramIdx++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
		paramData[paramIdx++] = "vcMviTpCd=" + getVcMviTpCd();	// 입주가능
		paramData[paramIdx++] = "vcMviPsblDate=" + getVcMviPsblDate();			
		paramData[paramIdx++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
		paramData[paramIdx++] = "siContractPeriod=" + getSiContractPeriod();
		paramData[paramIdx++] = "bUseYN=" + getbUseYN();

		// New listings send the registering account codes, and updates send the modifying ones.
		// Both take two slots, so the count is the same either way.
		if(getBiLocSellNo() == 0){	
			paramData[paramIdx++] = "iRegMstAcctCd=" + getiRegMstAcctCd();		
			paramData[paramIdx++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
		}
		else{
			paramData[paramIdx++] = "iModMstAcctCd=" + getiModMstAcctCd();		
			paramData[paramIdx++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
		}
	
		paramData[paramIdx++] = "fSupplyAreaMeter=" + getfSupplyAreaMeter();
		paramData[paramIdx++] = "fSupplyAreaPy=" + getfSupplyAreaPy();						
		paramData[paramIdx++] = "fExclusiveAreaMeter=" + getfExclusiveAreaMeter();
		paramData[paramIdx++] = "fExclusiveAreaPy=" + getfExclusiveAreaPy();
		// The key and the getter differ by name here (fLotAreaShare vs getfLotAreaMeter). The
		// receiving side reads this key, not the getter name.
		paramData[paramIdx++] = "fLotAreaShare=" + getfLotAreaMeter();				//대지지분
		paramData[paramIdx++] = "fLotAreaPy=" + getfLotAreaPy();						
		paramData[paramIdx++] = "siSelFloor=" + getSiSelFloor();
		paramData[paramIdx++] = "siTotFloor=" + getSiTotFloor();
		paramData[paramIdx++] = "siTotHouseCnt=" + getSiTotHouseCnt();
		paramData[paramIdx++] = "siPkgCnt=" + getSiPkgCnt();
		paramData[paramIdx++] = "vcRedevelopSchTpCd=" + getVcRedevelopSchTpCd();//재건축예정
		paramData[paramIdx++] = "vcDirTpCd=" + getVcDirTpCd();			
		paramData[paramIdx++] = "vcBuildDate=" + getVcBuildDate();
		paramData[paramIdx++] = "siBrmCnt=" + getSiBrmCnt();									
		paramData[paramIdx++] = "siBtrmCnt=" + getSiBtrmCnt();
		paramData[paramIdx++] = "siLvrmCnt=" + getSiLvrmCnt();		
		paramData[paramIdx++] = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();	
		paramData[paramIdx++] = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();
		paramData[paramIdx++] = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();	//방범시설
		
		paramData[paramIdx++] = "vcEtcFacTpCd=" + getvcEtcFacTpCd();	//기타시설

		// 03.관리매물
		paramData[paramIdx++] = "dTradeAmt=" + getdTradeAmt();
		paramData[paramIdx++] = "dLoanAmt=" + getdLoanAmt();	
		paramData[paramIdx++] = "dWarrntAmt=" + getdWarrntAmt();
		paramData[paramIdx++] = "dLeaseAmt=" + getdLeaseAmt();
		
		paramData[paramIdx++] = "vcHouseNm=" + getVcHouseNm(); //단지명		
		
		// 04.이미지 및 인근현황
		paramData[paramIdx++] = "vcImgURLs=" + getVcImgURLs();
		paramData[paramIdx++] = "vcSubwayInfo=" + getVcSubwayInfo();
		paramData[paramIdx++] = "vcTrafficInfo=" + getVcTrafficInfo();		
		paramData[paramIdx++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
		paramData[paramIdx++] = "vcEducationInfo=" + getVcEducationInfo();
		paramData[paramIdx++] = "vcParkInfo=" + getVcParkInfo();
		paramData[paramIdx++] = "vcHospitalInfo=" + getVcHospitalInfo();

		// 05. 고객정보
		paramData[paramIdx++] = "iClientCd=" + getiClientCd();
		paramData[paramIdx++] = "vcClientNm=" + getVcClientNm();	
		paramData[paramIdx++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
		paramData[paramIdx++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();
		paramData[paramIdx++] = "iClientCd2=" + getiClientCd2();
		paramData[paramIdx++] = "vcClientNm2=" + getVcClientNm2();	
		paramData[paramIdx++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
		paramData[paramIdx++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();
		// 06. 상담일지
		paramData[paramIdx++] = "dtReqDate=" + getDtReqDate();
		paramData[paramIdx++] = "dtExpDate=" + getDtExpDate();	
		paramData[paramIdx++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
		paramData[paramIdx++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();
		//등급
		paramData[paramIdx++] = "vcGrade=" + getVcGrade();
		
		// 신규 등록 시 클럽코드
		if(getBiLocSellNo() == 0)
			paramData[paramIdx++] = "cClubCode=T1200001";
		
		// When getBiLocSellNo() is 0 or positive, every slot is filled.
		return paramData;
	}
	
	/**
	 * The array holds 77 slots: 76 fixed entries plus exactly one of biLocSellNo (update) or
	 * cClubCode (new). This list drops the lot-area, room-count and redevelop fields of
	 * getAddOrUpdateParamData_109_109. It adds business-type, facility, extra amount,
	 * dong/house-number and profit fields.
	 */
	private String[] getAddOrUpdateParamData_110_111(){
		String paramData[];
		int paramIdx = 0;
		
		// 77 must stay equal to the number of writes below. One field more without raising it
		// throws ArrayIndexOutOfBoundsException.
		paramData = new String[77];
		
		// Sent only for an existing listing. For a negative value neither this nor cClubCode is
		// written, so the final slot stays null.
		if(getBiLocSellNo() > 0)
			paramData[paramIdx++] = "biLocSellNo=" + getBiLocSellNo();
		paramData[paramIdx++] = "cRletATpCd=" + getcRletATpCd();         	//매물구분(A)
		paramData[paramIdx++] = "cRletBTpCd=" + getcRletBTpCd();			//매물구분(B)
		paramData[paramIdx++] = "cRletCTpCd=" + getcRletCTpCd();			//매물구분(C)
		paramData[paramIdx++] = "cTradeTpCd=" + getcTradeTpCd();			//거래구분
		paramData[paramIdx++] = "cAreaSidoCd=" + getcAreaSidoCd();
		paramData[paramIdx++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
		
		paramData[paramIdx++] = "vcLawSecCd=" + getVcLawSecCd();
		paramData[paramIdx++] = "vcAdmSecCd=" + getVcAdmSecCd();
		paramData[paramIdx++] = "vcRiSecCd=" + getVcRiSecCd();
		paramData[paramIdx++] = "cBngType=" + getcBngType();
		paramData[paramIdx++] = "vcDtlAddr=" + getVcDtlAddr();
		paramData[paramIdx++] = "vcOpenAddr=" + getVcOpenAddr();	
		paramData[paramIdx++] = "vcFeatureDesc=" + getVcFeatureDesc();
		paramData[paramIdx++] = "vcDtlDesc=" + getVcDtlDesc();
		paramData[paramIdx++] = "bTenantYN=" + getbTenantYN();
				
		paramData[paramIdx++] = "bExcBrokerYN=" + getbExcBrokerYN();
		paramData[paramIdx++] = "bPubYN=" + getbPubYN();		
		paramData[paramIdx++] = "cPubStateTpCd=" + getcPubStateTpCd();
		paramData[paramIdx++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
		paramData[paramIdx++] = "vcMviTpCd=" + getVcMviTpCd();	// 입주가능
		
		paramData[paramIdx++] = "vcMviPsblDate=" + getVcMviPsblDate();			
		paramData[paramIdx++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
		paramData[paramIdx++] = "siContractPeriod=" + getSiContractPeriod();
		paramData[paramIdx++] = "bUseYN=" + getbUseYN();

		// Register account codes go with a new listing and modify account codes with an update.
		// Both branches use two slots.
		if(getBiLocSellNo() == 0){	
			paramData[paramIdx++] = "iRegMstAcctCd=" + getiRegMstAcctCd();		
			paramData[paramIdx++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
		}
		else{
			paramData[paramIdx++] = "iModMstAcctCd=" + getiModMstAcctCd();		
			paramData[paramIdx++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
		}	


		paramData[paramIdx++] = "vcHouseNm=" + getVcHouseNm(); //단지명
		paramData[paramIdx++] = "fSupplyAreaMeter=" + getfSupplyAreaMeter();
		paramData[paramIdx++] = "fSupplyAreaPy=" + getfSupplyAreaPy();						
		paramData[paramIdx++] = "fExclusiveAreaMeter=" + getfExclusiveAreaMeter();
		paramData[paramIdx++] = "fExclusiveAreaPy=" + getfExclusiveAreaPy();		// 전용면적(py)		
		
		paramData[paramIdx++] = "siSelFloor=" + getSiSelFloor();
		paramData[paramIdx++] = "siTotFloor=" + getSiTotFloor();
		paramData[paramIdx++] = "siTotHouseCnt=" + getSiTotHouseCnt();
		paramData[paramIdx++] = "siPkgCnt=" + getSiPkgCnt();
		
		paramData[paramIdx++] = "vcDirTpCd=" + getVcDirTpCd();			
		paramData[paramIdx++] = "vcBuildDate=" + getVcBuildDate();			
		paramData[paramIdx++] = "vcCurrBizTpCd=" + getvcCurrBizTpCd(); 		
		paramData[paramIdx++] = "vcRcmdBizTpCd=" + getvcRcmdBizTpCd();	
		
		paramData[paramIdx++] = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();
		paramData[paramIdx++] = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();
		paramData[paramIdx++] = "vcAirconFacTpCd=" + getvcAirconFacTpCd();	//에어콘		
		paramData[paramIdx++] = "vcLiveFacTpCd=" + getvcLiveFacTpCd();		// 생활시설
		paramData[paramIdx++] = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();	//방범시설
		// This reads the field directly, while getAddOrUpdateParamData_109_109 goes through
		// getvcEtcFacTpCd(). If that getter ever transforms the value, the two lists will send
		// different text.
		paramData[paramIdx++] = "vcEtcFacTpCd=" + this.vcEtcFacTpCd;	//기타시설
		
		paramData[paramIdx++] = "dTradeAmt=" + getdTradeAmt();
		paramData[paramIdx++] = "dLoanAmt=" + getdLoanAmt();	
		paramData[paramIdx++] = "dWarrntAmt=" + getdWarrntAmt();
		paramData[paramIdx++] = "dLeaseAmt=" + getdLeaseAmt();
		paramData[paramIdx++] = "dMthMgtAmt=" + getdMthMgtAmt();		
		paramData[paramIdx++] = "dForegiftAmt=" + getdForegiftAmt();		
		paramData[paramIdx++] = "dPyeongAmt=" + getdPyeongAmt();
		
		paramData[paramIdx++] = "vcSelDong=" + getVcSelDong();
		paramData[paramIdx++] = "vcHouseNo=" + getVcHouseNo();
		
		// 04.이미지 및 인근현황
		paramData[paramIdx++] = "vcImgURLs=" + getVcImgURLs();
		paramData[paramIdx++] = "vcSubwayInfo=" + getVcSubwayInfo();
		paramData[paramIdx++] = "vcTrafficInfo=" + getVcTrafficInfo();		
		paramData[paramIdx++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
		paramData[paramIdx++] = "vcEducationInfo=" + getVcEducationInfo();
		paramData[paramIdx++] = "vcParkInfo=" + getVcParkInfo();
		paramData[paramIdx++] = "vcHospitalInfo=" + getVcHospitalInfo();

		// 05. 고객정보
		paramData[paramIdx++] = "iClientCd=" + getiClientCd();
		paramData[paramIdx++] = "vcClientNm=" + getVcClientNm();	
		paramData[paramIdx++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
		paramData[paramIdx++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();
		paramData[paramIdx++] = "iClientCd2=" + getiClientCd2();
		paramData[paramIdx++] = "vcClientNm2=" + getVcClientNm2();	
		paramData[paramIdx++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
		paramData[paramIdx++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();
		// 06. 상담일지
		paramData[paramIdx++] = "dtReqDate=" + getDtReqDate();
		paramData[paramIdx++] = "dtExpDate=" + getDtExpDate();	
		paramData[paramIdx++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
		paramData[paramIdx++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();
		
		//등급
		paramData[paramIdx++] = "vcGrade=" + getVcGrade();
		//수익률/수익률-월임대료
		paramData[paramIdx++] = "vcProfitRate=" + getVcProfitRate();		
		paramData[paramIdx++] = "vcProfitMonth=" + getVcProfitMonth();
		
		// 신규 등록 시 클럽코드
		if(getBiLocSellNo() == 0)
			paramData[paramIdx++] = "cClubCode=T1200001";
		
		// When getBiLocSellNo() is 0 or positive, all 77 slots are filled.
		return paramData;
	}
}
