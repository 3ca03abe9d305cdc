package kr.co.selmevik.sejongtong.data;

/**
 * Builds request parameters as "name=value" strings for adding or updating a listing. A
 * biLocSellNo of 0 means a new registration, and a positive value updates that listing. Values are
 * concatenated as they are, so a getter that returns null is written as the text "null".
 */
public class RealtyRegisterData {

    /**
     * The array has 63 slots: 62 fields that are always written, plus one slot that holds
     * biLocSellNo on update or cClubCode on a new registration. Either way every slot is filled. A
     * field added without raising the count throws ArrayIndexOutOfBoundsException. A negative
     * biLocSellNo writes neither, so the last slot is left null.
     */
    private String[] getAddOrUpdateParamData_116_116() {

        int numParam = 62 + 1;

        String[] tmp = new String[numParam];

        int index = 0;

        // Only an update names the listing. A new registration leaves this out and uses the spare
        // slot for cClubCode at the end.
        if (getBiLocSellNo() > 0) tmp[index++] = "biLocSellNo=" + getBiLocSellNo();
        tmp[index++] = "cRletATpCd=" + getcRletATpCd();
        tmp[index++] = "cRletBTpCd=" + getcRletBTpCd();
        tmp[index++] = "cRletCTpCd=" + getcRletCTpCd();
        tmp[index++] = "cTradeTpCd=" + getcTradeTpCd();
        tmp[index++] = "cAreaSidoCd=" + getcAreaSidoCd();
        // The sigungu code is sent in its three-digit form, not the raw getter value.
        tmp[index++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
        tmp[index++] = "vcLawSecCd=" + getVcLawSecCd();
        tmp[index++] = "vcAdmSecCd=" + getVcAdmSecCd();
        tmp[index++] = "vcRiSecCd=" + getVcRiSecCd();
        tmp[index++] = "cBngType=" + getcBngType();
        tmp[index++] = "vcDtlAddr=" + getVcDtlAddr();
        tmp[index++] = "vcOpenAddr=" + getVcOpenAddr();
        tmp[index++] = "vcFeatureDesc=" + getVcFeatureDesc();
        tmp[index++] = "vcDtlDesc=" + getVcDtlDesc();
        tmp[index++] = "bTenantYN=" + getbTenantYN();
        tmp[index++] = "bExcBrokerYN=" + getbExcBrokerYN();
        tmp[index++] = "bPubYN=" + getbPubYN();
        tmp[index++] = "cPubStateTpCd=" + getcPubStateTpCd();
        tmp[index++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
        tmp[index++] = "vcMviTpCd=" + getVcMviTpCd();
        tmp[index++] = "vcMviPsblDate=" + getVcMviPsblDate();
        tmp[index++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
        tmp[index++] = "siContractPeriod=" + getSiContractPeriod();
        tmp[index++] = "bUseYN=" + getbUseYN();
        // New registrations send the registering accounts, updates the modifying ones
        if(getBiLocSellNo() == 0) {
            tmp[index++] = "iRegMstAcctCd=" + getiRegMstAcctCd();
            tmp[index++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
        } else {
            tmp[index++] = "iModMstAcctCd=" + getiModMstAcctCd();
            tmp[index++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
        }
        // From here on the fields cover land: lot area in both meters and pyeong, land-use codes
        // and permit flags.
        tmp[index++] = "fLotAreaMeter=" + getfLotAreaMeter();
        tmp[index++] = "fLotAreaPy=" + getfLotAreaPy();
        tmp[index++] = "vcCurrLandUseTpCd=" + getvcCurrLandUseTpCd();
        tmp[index++] = "vcRcmdLandUseTpCd=" + getvcRcmdLandUseTpCd();
        tmp[index++] = "vcLandSepTpCd=" + getvcLandSepTpCd();
        tmp[index++] = "vcLandUseAreaTpCd=" + getvcLandUseAreaTpCd();
        tmp[index++] = "bCntyUseYN=" + getbCntyUseYN();
        tmp[index++] = "bCityPlanYN=" + getbCityPlanYN();
        tmp[index++] = "bBuildPmYN=" + getbBuildPmYN();
        tmp[index++] = "bLandTradePmYN=" + getbLandTradePmYN();
        tmp[index++] = "bAveYN=" + getbAveYN();
        tmp[index++] = "dTradeAmt=" + getdTradeAmt();
        tmp[index++] = "dLoanAmt=" + getdLoanAmt();
        tmp[index++] = "dWarrntAmt=" + getdWarrntAmt();
        tmp[index++] = "dLeaseAmt=" + getdLeaseAmt();
        tmp[index++] = "dPyeongAmt=" + getdPyeongAmt();
        tmp[index++] = "vcImgURLs=" + getVcImgURLs();
        tmp[index++] = "vcSubwayInfo=" + getVcSubwayInfo();
        tmp[index++] = "vcTrafficInfo=" + getVcTrafficInfo();
        tmp[index++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
        tmp[index++] = "vcEducationInfo=" + getVcEducationInfo();
        tmp[index++] = "vcParkInfo=" + getVcParkInfo();
        tmp[index++] = "vcHospitalInfo=" + getVcHospitalInfo();
        tmp[index++] = "iClientCd=" + getiClientCd();
        tmp[index++] = "vcClientNm=" + getVcClientNm();
        tmp[index++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
        tmp[index++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();
        tmp[index++] = "iClientCd2=" + getiClientCd2();
        tmp[index++] = "vcClientNm2=" + getVcClientNm2();
        tmp[index++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
        tmp[index++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();
        tmp[index++] = "dtReqDate=" + getDtReqDate();
        tmp[index++] = "dtExpDate=" + getDtExpDate();
        tmp[index++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
        tmp[index++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();
        tmp[index++] = "vcGrade=" + getVcGrade();
        // The club code goes only with a new registration. It takes the slot biLocSellNo uses on
        // update, which keeps the total at 63.
        if(getBiLocSellNo() == 0) tmp[index++] = "cClubCode=T1200001";

        return tmp;
    }

    /**
     * This has the same layout and slot rule as the 116 variant, with 92 fixed fields plus one.
     * After the account pair, the land fields are replaced by complex, unit, floor, room, heating,
     * price and facility fields, and cBunyanggwonYN is added near the end. A field added without
     * raising the count overflows the array.
     */
    private String[] getAddOrUpdateParamData_117_118() {

        int numParam = 92 + 1;

        String[] tmp = new String[numParam];

        int index = 0;

        // This is sent on update only, and it pairs with the cClubCode slot written for new
        // registrations.
        if (getBiLocSellNo() > 0) tmp[index++] = "biLocSellNo=" + getBiLocSellNo();
        tmp[index++] = "cRletATpCd=" + getcRletATpCd();
        tmp[index++] = "cRletBTpCd=" + getcRletBTpCd();
        tmp[index++] = "cRletCTpCd=" + getcRletCTpCd();
        tmp[index++] = "cTradeTpCd=" + getcTradeTpCd();
        tmp[index++] = "cAreaSidoCd=" + getcAreaSidoCd();
        tmp[index++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
        tmp[index++] = "vcLawSecCd=" + getVcLawSecCd();
        tmp[index++] = "vcAdmSecCd=" + getVcAdmSecCd();
        tmp[index++] = "vcRiSecCd=" + getVcRiSecCd();
        tmp[index++] = "cBngType=" + getcBngType();
        tmp[index++] = "vcDtlAddr=" + getVcDtlAddr();
        tmp[index++] = "vcOpenAddr=" + getVcOpenAddr();
        tmp[index++] = "vcFeatureDesc=" + getVcFeatureDesc();
        tmp[index++] = "vcDtlDesc=" + getVcDtlDesc();
        tmp[index++] = "bTenantYN=" + getbTenantYN();
        tmp[index++] = "bExcBrokerYN=" + getbExcBrokerYN();
        tmp[index++] = "bPubYN=" + getbPubYN();
        tmp[index++] = "cPubStateTpCd=" + getcPubStateTpCd();
        tmp[index++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
        tmp[index++] = "vcMviTpCd=" + getVcMviTpCd();
        tmp[index++] = "vcMviPsblDate=" + getVcMviPsblDate();
        tmp[index++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
        tmp[index++] = "siContractPeriod=" + getSiContractPeriod();
        tmp[index++] = "bUseYN=" + getbUseYN();

        // New registrations send the registering accounts, updates the modifying ones
        if(getBiLocSellNo() == 0) {
            tmp[index++] = "iRegMstAcctCd=" + getiRegMstAcctCd();
            tmp[index++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
        } else {
            tmp[index++] = "iModMstAcctCd=" + getiModMstAcctCd();
            tmp[index++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
        }
        // From here on the fields cover complex and unit data, in place of the land fields used by
        // the 116 variant.
        tmp[index++] = "vcComplexCd=" + getVcComplexCd();
        tmp[index++] = "iDongSeq=" + getiDongSeq();
        tmp[index++] = "iPySeq=" + getiPySeq();
        tmp[index++] = "vcComplexAreaNm=" + getVcComplexAreaNm();
        tmp[index++] = "vcPyTp=" + getVcPyTp();
        tmp[index++] = "fSupplyAreaMeter=" + getfSupplyAreaMeter();
        tmp[index++] = "fSupplyAreaPy=" + getfSupplyAreaPy();
        tmp[index++] = "fExclusiveAreaMeter=" + getfExclusiveAreaMeter();
        tmp[index++] = "fExclusiveAreaPy=" + getfExclusiveAreaPy();
        tmp[index++] = "fContractAreaMeter=" + getfContractAreaMeter();
        tmp[index++] = "fContractAreaPy=" + getfContractAreaPy();
        tmp[index++] = "vcSelDong=" + getVcSelDong();
        tmp[index++] = "vcHouseNo=" + getVcHouseNo();
        tmp[index++] = "siSelFloor=" + getSiSelFloor();
        tmp[index++] = "siTotFloor=" + getSiTotFloor();
        tmp[index++] = "vcDpFloorTpCd=" + getVcDpFloorTpCd();
        tmp[index++] = "vcDirTpCd=" + getVcDirTpCd();
        tmp[index++] = "vcErtcTpCd=" + getVcErtcTpCd();
        tmp[index++] = "vcBuildDate=" + getVcBuildDate();
        tmp[index++] = "vcMviDate=" + getVcMviDate();
        tmp[index++] = "siBrmCnt=" + getSiBrmCnt();
        tmp[index++] = "siBtrmCnt=" + getSiBtrmCnt();
        tmp[index++] = "siLvrmCnt=" + getSiLvrmCnt();
        tmp[index++] = "vcOfficetelUseTpCd=" + getvcOfficetelUseTpCd();
        tmp[index++] = "bDuplexYN=" + getbDuplexYN();
        tmp[index++] = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();
        tmp[index++] = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();
        tmp[index++] = "dTradeAmt=" + getdTradeAmt();
        tmp[index++] = "dLoanAmt=" + getdLoanAmt();
        tmp[index++] = "dWarrntAmt=" + getdWarrntAmt();
        tmp[index++] = "dLeaseAmt=" + getdLeaseAmt();
        tmp[index++] = "dMthMgtAmt=" + getdMthMgtAmt();
        tmp[index++] = "vcSaleTkTpCd=" + getVcSaleTkTpCd();
        tmp[index++] = "dSaleAmt=" + getdSaleAmt();
        tmp[index++] = "dPremAmt=" + getdPremAmt();
        tmp[index++] = "dBondAmt=" + getdBondAmt();
        tmp[index++] = "dPayMdwyAmt=" + getdPayMdwyAmt();
        tmp[index++] = "vcAirconFacTpCd=" + getvcAirconFacTpCd();
        tmp[index++] = "vcLiveFacTpCd=" + getvcLiveFacTpCd();
        tmp[index++] = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();
        tmp[index++] = "vcEtcFacTpCd=" + getvcEtcFacTpCd();
        tmp[index++] = "iNaverComplexCd=" + getiNaverComplexCd();
        tmp[index++] = "iNaverDongCd=" + getiNaverDongCd();
        tmp[index++] = "iNaverPyCd=" + getiNaverPyCd();
        tmp[index++] = "vcNaverFloorPlanLnkURL=" + getVcNaverFloorPlanLnkURL();
        tmp[index++] = "vcImgURLs=" + getVcImgURLs();
        tmp[index++] = "vcSubwayInfo=" + getVcSubwayInfo();
        tmp[index++] = "vcTrafficInfo=" + getVcTrafficInfo();
        tmp[index++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
        tmp[index++] = "vcEducationInfo=" + getVcEducationInfo();
        tmp[index++] = "vcParkInfo=" + getVcParkInfo();
        tmp[index++] = "vcHospitalInfo=" + getVcHospitalInfo();
        tmp[index++] = "iClientCd=" + getiClientCd();
        tmp[index++] = "vcClientNm=" + getVcClientNm();
        tmp[index++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
        tmp[index++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();
        tmp[index++] = "iClientCd2=" + getiClientCd2();
        tmp[index++] = "vcClientNm2=" + getVcClientNm2();
        tmp[index++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
        tmp[index++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();
        tmp[index++] = "dtReqDate=" + getDtReqDate();
        tmp[index++] = "dtExpDate=" + getDtExpDate();
        tmp[index++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
        tmp[index++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();
        tmp[index++] = "vcGrade=" + getVcGrade();
        tmp[index++] = "cBunyanggwonYN=" + getcBunyanggwonYN();
        // On a new registration this fills the 93rd slot, the one biLocSellNo takes on update.
        if(getBiLocSellNo() == 0) tmp[index++] = "cClubCode=T1200001";

        return tmp;
    }

}
