package kr.co.selmevik.sejongtong.data;

// Builds the key=value parameter lists for the add and update requests.
public class RealtyRegisterData {


	/**
	 * Builds the parameter list for one request: an update when getBiLocSellNo() is above zero,
	 * otherwise a new registration. Every entry is "name=value" with the value appended as it is;
	 * no encoding or escaping is done here. The order of appends is the order of the returned
	 * array.
	 */
	private String[] getAddOrUpdateParamData_112_114()
	{
		// Next free slot in tmpAddParamData. When the method returns it equals the number of
		// entries written.
		int nArraySize = 0;
		
		boolean enableBiLocSellNo = false;
		// Only a positive sell number counts as an existing record. Zero means new. A negative
		// number sends no biLocSellNo, falls into the Mod branch below and gets no cClubCode, so
		// it writes 80 entries and the last slot stays null.
		if( getBiLocSellNo() > 0 )			enableBiLocSellNo = true;	
		
		// Both paths fill all 81 slots exactly. An update adds biLocSellNo (1), 24 common fields,
		// 2 Mod account codes, 50 detail fields, vcRentalInfo and 3 trailing fields: 1+24+2+50+1+3
		// = 81. A new record skips biLocSellNo but adds cClubCode: 24+2+50+1+3+1 = 81. Any
		// appended field needs this size raised, or the next nArraySize++ store throws
		// ArrayIndexOutOfBoundsException.
		String[] tmpAddParamData = new String[81];  //최대 건수로 할당
		
		String tmpParamData = "";
		
		// The record key goes first, and only on update, so a new registration never carries a
		// sell number.
		if( enableBiLocSellNo )
		{
			tmpParamData = "biLocSellNo=" + getBiLocSellNo();							tmpAddParamData[nArraySize++] = tmpParamData;
		}
		
		tmpParamData = "cRletATpCd=" + getcRletATpCd();								 	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "cRletBTpCd=" + getcRletBTpCd();								 	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "cRletCTpCd=" + getcRletCTpCd();				 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cTradeTpCd=" + getcTradeTpCd();					 				tmpAddParamData[nArraySize++] = tmpParamData;	
		tmpParamData = "cAreaSidoCd=" + getcAreaSidoCd();								tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();			 		tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcLawSecCd=" + getVcLawSecCd();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcAdmSecCd=" + getVcAdmSecCd();							 		tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcRiSecCd=" + getVcRiSecCd();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cBngType=" + getcBngType();										tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcDtlAddr=" + getVcDtlAddr();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcOpenAddr=" + getVcOpenAddr();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcFeatureDesc=" + getVcFeatureDesc();		 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcDtlDesc=" + getVcDtlDesc();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bTenantYN=" + getbTenantYN();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bExcBrokerYN=" + getbExcBrokerYN();								tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bPubYN=" + getbPubYN();											tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cPubStateTpCd=" + getcPubStateTpCd();							tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cPubTargetTpCd=" + getcPubTargetTpCd();							tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcMviTpCd=" + getVcMviTpCd();				 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcMviPsblDate=" + getVcMviPsblDate(); 							tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bMviCnslPsblYN=" + getbMviCnslPsblYN(); 						tmpAddParamData[nArraySize++] = tmpParamData;		
		  	            
		tmpParamData = "siContractPeriod=" + getSiContractPeriod(); 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bUseYN=" + getbUseYN();											tmpAddParamData[nArraySize++] = tmpParamData;
		
		// This tests == 0, not the enableBiLocSellNo flag, so a negative number takes the Mod
		// branch. Exactly one of the Reg or Mod pairs is written, which keeps the slot count at 2
		// either way.
		if( getBiLocSellNo() == 0 )
		{
			tmpParamData = "iRegMstAcctCd=" + getiRegMstAcctCd();			 			tmpAddParamData[nArraySize++] = tmpParamData;
			tmpParamData = "iRegUsrAcctCd=" + getiRegUsrAcctCd();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		}
		else
		{
			tmpParamData = "iModMstAcctCd=" + getiModMstAcctCd();			 			tmpAddParamData[nArraySize++] = tmpParamData;
			tmpParamData = "iModUsrAcctCd=" + getiModUsrAcctCd();		 				tmpAddParamData[nArraySize++] = tmpParamData;
		}
		
		// Detail block for this variant. It carries vcHouseNm, exclusive area, ground and basement
		// floors, household count and the aircon and rental fields that the 115 variant does not
		// send.
		tmpParamData = "vcHouseNm=" + getVcHouseNm();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fLotAreaMeter=" + getfLotAreaMeter();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fLotAreaPy=" + getfLotAreaPy();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fGrossAreaMeter=" + getfGrossAreaMeter();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fGrossAreaPy=" + getfGrossAreaPy();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fExclusiveAreaMeter=" + getfExclusiveAreaMeter();			 	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fExclusiveAreaPy=" + getfExclusiveAreaPy();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fBldgAreaMeter=" + getfBldgAreaMeter();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fBldgAreaPy=" + getfBldgAreaPy();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "siGroundFloor=" + getSiGroundFloor();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "siBsmtFloor=" + getSiBsmtFloor();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "siTotHouseCnt=" + getSiTotHouseCnt();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "siPkgCnt=" + getSiPkgCnt();			 							tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcRcmdUseDesc=" + getvcRcmdUseDesc();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcDirTpCd=" + getVcDirTpCd();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcBuildDate=" + getVcBuildDate();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();	  						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcAirconFacTpCd=" + getvcAirconFacTpCd();						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcEtcFacTpCd=" + getvcEtcFacTpCd();								tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dTradeAmt=" + getdTradeAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dLoanAmt=" + getdLoanAmt();			 							tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dWarrntAmt=" + getdWarrntAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dLeaseAmt=" + getdLeaseAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dMthMgtAmt=" + getdMthMgtAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dPyeongAmt=" + getdPyeongAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcImgURLs=" + getVcImgURLs();				 					tmpAddParamData[nArraySize++] = tmpParamData; 				
		tmpParamData = "vcSubwayInfo=" + getVcSubwayInfo();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcTrafficInfo=" + getVcTrafficInfo();		 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcAmenitiesInfo=" + getVcAmenitiesInfo();		 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcEducationInfo=" + getVcEducationInfo();		   				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcParkInfo=" + getVcParkInfo();					 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcHospitalInfo=" + getVcHospitalInfo();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "iClientCd=" + getiClientCd();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientNm=" + getVcClientNm();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo1=" + getVcClientPhoneNo1();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo2=" + getVcClientPhoneNo2();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "iClientCd2=" + getiClientCd2();								    tmpAddParamData[nArraySize++] = tmpParamData; 	 			
		tmpParamData = "vcClientNm2=" + getVcClientNm2();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();				  	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dtReqDate=" + getDtReqDate();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dtExpDate=" + getDtExpDate();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();			 		tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcGrade=" + getVcGrade();							 			tmpAddParamData[nArraySize++] = tmpParamData;			
		tmpParamData = "vcBuildingType=" + getVcBuildingType();			 				tmpAddParamData[nArraySize++] = tmpParamData;			
		tmpParamData = "vcRoadState=" + getVcRoadState();			 					tmpAddParamData[nArraySize++] = tmpParamData;			
		tmpParamData = "vcUseArea=" + getVcUseArea();			 						tmpAddParamData[nArraySize++] = tmpParamData;		
		
		tmpParamData = "vcRentalInfo=" + getVcRentalInfo();								tmpAddParamData[nArraySize++] = tmpParamData;		
		
		// vcHeatMethodTpCd is also written in the detail block above. Both entries take a slot and
		// are counted in the 81.
		tmpParamData = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();					    tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcProfitRate=" + getVcProfitRate();								tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcProfitMonth=" + getVcProfitMonth();							tmpAddParamData[nArraySize++] = tmpParamData;		
		
		// This slot exists only for new records. It balances the biLocSellNo slot that updates
		// use, so both paths end at 81.
		if( getBiLocSellNo() == 0 ) //신규이면 등록시점에만 추가함
		{
			tmpParamData = "cClubCode=T1200001"; tmpAddParamData[nArraySize++] = tmpParamData;
		}
		
			
		// The whole fixed-size array is returned, not a trimmed copy. Callers get null entries
		// only in the negative sell number case noted above.
		return tmpAddParamData;
	}
	
	
	
	/**
	 * Same add-or-update rules as getAddOrUpdateParamData_112_114, but with a shorter field set.
	 * It has no house name, exclusive area, ground or basement floor, household count, aircon,
	 * monthly management, per-pyeong amount, building type, road state, use area or rental info.
	 * It adds selected and total floor, architecture, factory-area and power-use codes.
	 */
	private String[] getAddOrUpdateParamData_115_115()
	{
		int nArraySize = 0;
		
		boolean enableBiLocSellNo = false;
		if( getBiLocSellNo() > 0 )			enableBiLocSellNo = true;	
				
		// Both paths fill all 71 slots exactly. An update has 1 (biLocSellNo) + 24 common + 2 Mod
		// + 44 detail = 71. A new record has 24 + 2 + 44 + 1 (cClubCode) = 71. Adding a field
		// means raising this size, or the extra store throws ArrayIndexOutOfBoundsException.
		String[] tmpAddParamData = new String[71];  //건수록 할당
		
		String tmpParamData = "";
		
		// A sell number above zero marks an update, so the key is sent first. A new record omits
		// it.
		if( enableBiLocSellNo )
		{
			tmpParamData = "biLocSellNo=" + getBiLocSellNo();							tmpAddParamData[nArraySize++] = tmpParamData;
		}
		
		tmpParamData = "cRletATpCd=" + getcRletATpCd();								 	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "cRletBTpCd=" + getcRletBTpCd();								 	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "cRletCTpCd=" + getcRletCTpCd();				 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cTradeTpCd=" + getcTradeTpCd();					 				tmpAddParamData[nArraySize++] = tmpParamData;	
		tmpParamData = "cAreaSidoCd=" + getcAreaSidoCd();								tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();			 		tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcLawSecCd=" + getVcLawSecCd();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcAdmSecCd=" + getVcAdmSecCd();							 		tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcRiSecCd=" + getVcRiSecCd();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cBngType=" + getcBngType();										tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcDtlAddr=" + getVcDtlAddr();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcOpenAddr=" + getVcOpenAddr();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcFeatureDesc=" + getVcFeatureDesc();		 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcDtlDesc=" + getVcDtlDesc();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bTenantYN=" + getbTenantYN();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bExcBrokerYN=" + getbExcBrokerYN();								tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bPubYN=" + getbPubYN();											tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cPubStateTpCd=" + getcPubStateTpCd();							tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cPubTargetTpCd=" + getcPubTargetTpCd();							tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcMviTpCd=" + getVcMviTpCd();				 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcMviPsblDate=" + getVcMviPsblDate(); 							tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bMviCnslPsblYN=" + getbMviCnslPsblYN(); 						tmpAddParamData[nArraySize++] = tmpParamData;		
		  	            
		tmpParamData = "siContractPeriod=" + getSiContractPeriod(); 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bUseYN=" + getbUseYN();											tmpAddParamData[nArraySize++] = tmpParamData;
		
		// This checks == 0 rather than the flag above. A negative sell number therefore sends Mod
		// codes, no biLocSellNo and no cClubCode, which leaves the last of the 71 slots null.
		if( getBiLocSellNo() == 0 )
		{
			tmpParamData = "iRegMstAcctCd=" + getiRegMstAcctCd();			 			tmpAddParamData[nArraySize++] = tmpParamData;
			tmpParamData = "iRegUsrAcctCd=" + getiRegUsrAcctCd();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		}
		else
		{
			tmpParamData = "iModMstAcctCd=" + getiModMstAcctCd();			 			tmpAddParamData[nArraySize++] = tmpParamData;
			tmpParamData = "iModUsrAcctCd=" + getiModUsrAcctCd();		 				tmpAddParamData[nArraySize++] = tmpParamData;
		}
		
		// Detail block for this variant. It has 44 entries, from fLotAreaMeter through
		// vcProfitMonth, and the size above depends on that count.
		tmpParamData = "fLotAreaMeter=" + getfLotAreaMeter();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fLotAreaPy=" + getfLotAreaPy();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fGrossAreaMeter=" + getfGrossAreaMeter();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fGrossAreaPy=" + getfGrossAreaPy();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fBldgAreaMeter=" + getfBldgAreaMeter();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fBldgAreaPy=" + getfBldgAreaPy();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		// Floor is sent as a selected floor and a total floor count here, instead of ground and
		// basement floors.
		tmpParamData = "siSelFloor=" + getSiSelFloor();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "siTotFloor=" + getSiTotFloor();			 						tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "siPkgCnt=" + getSiPkgCnt();			 							tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcDirTpCd=" + getVcDirTpCd();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcBuildDate=" + getVcBuildDate();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcBldgArchTpCd=" + getvcBldgArchTpCd();	 				   	    tmpAddParamData[nArraySize++] = tmpParamData;	
		tmpParamData = "vcUseFactoryAreaTpCd=" + getvcUseFactoryAreaTpCd(); 			tmpAddParamData[nArraySize++] = tmpParamData;	
		tmpParamData = "vcUseEPwrTpCd=" + getvcUseEPwrTpCd();	   					    tmpAddParamData[nArraySize++] = tmpParamData;        
		tmpParamData = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();			 		   	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();								tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcEtcFacTpCd=" + getvcEtcFacTpCd();								tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "dTradeAmt=" + getdTradeAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dLoanAmt=" + getdLoanAmt();			 							tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dWarrntAmt=" + getdWarrntAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "dLeaseAmt=" + getdLeaseAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;	
		tmpParamData = "vcImgURLs=" + getVcImgURLs();				 					tmpAddParamData[nArraySize++] = tmpParamData; 				
		tmpParamData = "vcSubwayInfo=" + getVcSubwayInfo();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcTrafficInfo=" + getVcTrafficInfo();		 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcAmenitiesInfo=" + getVcAmenitiesInfo();		 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcEducationInfo=" + getVcEducationInfo();		   				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcParkInfo=" + getVcParkInfo();					 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcHospitalInfo=" + getVcHospitalInfo();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "iClientCd=" + getiClientCd();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientNm=" + getVcClientNm();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo1=" + getVcClientPhoneNo1();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo2=" + getVcClientPhoneNo2();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "iClientCd2=" + getiClientCd2();								    tmpAddParamData[nArraySize++] = tmpParamData; 	 			
		tmpParamData = "vcClientNm2=" + getVcClientNm2();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();				  	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dtReqDate=" + getDtReqDate();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dtExpDate=" + getDtExpDate();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();			 		tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcGrade=" + getVcGrade();							 			tmpAddParamData[nArraySize++] = tmpParamData;			
		tmpParamData = "vcProfitRate=" + getVcProfitRate();								tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcProfitMonth=" + getVcProfitMonth();							tmpAddParamData[nArraySize++] = tmpParamData;		
		
		// Sent only on registration. The fixed cClubCode value takes the slot that biLocSellNo
		// uses on update.
		if( getBiLocSellNo() == 0 ) //신규일때만
		{
			tmpParamData = "cClubCode=T1200001"; tmpAddParamData[nArraySize++] = tmpParamData;
		}
		
		// Returned at full length. Only a negative sell number leaves a trailing null entry.
		return tmpAddParamData;
	}

		
}
