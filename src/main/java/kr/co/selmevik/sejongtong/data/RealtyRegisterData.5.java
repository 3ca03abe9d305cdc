package kr.co.selmevik.sejongtong.data;

/**
 * Holds the listing fields and builds the key=value parameter arrays sent when a listing is added
 * or updated.
 */
public class RealtyRegisterData {

    /**
     * Returns the parameters for the 101_105 listing types in a fixed order. Values are joined to
     * their keys as plain text with no encoding. A null reference from a getter is written as the
     * text "null".
     */
    private String[] getAddOrUpdateParamData_101_105() {
        // Size 7 + 71 + 6 = 84. There are 83 unconditional entries (14 + 10 + 2 + 23 + 4 + 5 + 3 +
        // 8 + 4 + 4 + 2 + 2 + 1 + 1). Exactly one more is added for a non-negative biLocSellNo:
        // the id when it is above zero, or cClubCode when it is zero. Adding a field means raising
        // this size, or index runs past the end with ArrayIndexOutOfBoundsException. Removing one
        // leaves a trailing null slot.
        String[] paramDatas = new String[7 + 71 + 6];
        int index = 0;

        // A positive biLocSellNo marks an update of an existing listing, so only then is the id
        // sent, as the first entry.
        if(getBiLocSellNo() > 0) {
            paramDatas[index++] = "biLocSellNo=" + getBiLocSellNo();
        }
        // The common listing fields start here. The 14 location and description entries and the 10
        // status entries that follow are identical in both builders.
        paramDatas[index++] = "cRletATpCd=" + getcRletATpCd();
        paramDatas[index++] = "cRletBTpCd=" + getcRletBTpCd();
        paramDatas[index++] = "cRletCTpCd=" + getcRletCTpCd();
        paramDatas[index++] = "cTradeTpCd=" + getcTradeTpCd();
        paramDatas[index++] = "cAreaSidoCd=" + getcAreaSidoCd();
        paramDatas[index++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
        paramDatas[index++] = "vcLawSecCd=" + getVcLawSecCd();
        paramDatas[index++] = "vcAdmSecCd=" + getVcAdmSecCd();
        paramDatas[index++] = "vcRiSecCd=" + getVcRiSecCd();
        paramDatas[index++] = "cBngType=" + getcBngType();
        paramDatas[index++] = "vcDtlAddr=" + getVcDtlAddr();
        paramDatas[index++] = "vcOpenAddr=" + getVcOpenAddr();
        paramDatas[index++] = "vcFeatureDesc=" + getVcFeatureDesc();
        paramDatas[index++] = "vcDtlDesc=" + getVcDtlDesc();

        paramDatas[index++] = "bTenantYN=" + getbTenantYN();
        paramDatas[index++] = "bExcBrokerYN=" + getbExcBrokerYN();
        paramDatas[index++] = "bPubYN=" + getbPubYN();
        paramDatas[index++] = "cPubStateTpCd=" + getcPubStateTpCd();
        paramDatas[index++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
        paramDatas[index++] = "vcMviTpCd=" + getVcMviTpCd();
        paramDatas[index++] = "vcMviPsblDate=" + getVcMviPsblDate();
        paramDatas[index++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
        paramDatas[index++] = "siContractPeriod=" + getSiContractPeriod();
        paramDatas[index++] = "bUseYN=" + getbUseYN();

        // Zero means a new registration. Exactly one account pair is always sent, Reg on
        // registration and Mod on update, so this block fills two slots either way.
        if(getBiLocSellNo() == 0) {	// 등록 시 무조건 파라미터 전송
            paramDatas[index++] = "iRegMstAcctCd=" + getiRegMstAcctCd();
            paramDatas[index++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
        }
        else {						// 수정 시에도 무조건 파라미터 전송
            paramDatas[index++] = "iModMstAcctCd=" + getiModMstAcctCd();
            paramDatas[index++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
        }
        // The 23 complex and unit fields from here down to the heating codes are what set this
        // method's fixed count. Keep the size in step if any are added or removed.
        paramDatas[index++] = "vcComplexCd=" + getVcComplexCd();
        paramDatas[index++] = "iDongSeq=" + getiDongSeq();
        paramDatas[index++] = "iPySeq=" + getiPySeq();
        paramDatas[index++] = "vcComplexAreaNm=" + getVcComplexAreaNm();
        paramDatas[index++] = "vcPyTp=" + getVcPyTp();
        paramDatas[index++] = "fSupplyAreaMeter=" + getfSupplyAreaMeter();
        paramDatas[index++] = "fSupplyAreaPy=" + getfSupplyAreaPy();
        paramDatas[index++] = "fExclusiveAreaMeter=" + getfExclusiveAreaMeter();
        paramDatas[index++] = "fExclusiveAreaPy=" + getfExclusiveAreaPy();
        paramDatas[index++] = "vcSelDong=" + getVcSelDong();
        paramDatas[index++] = "vcHouseNo=" + getVcHouseNo();
        paramDatas[index++] = "siSelFloor=" + getSiSelFloor();
        paramDatas[index++] = "siTotFloor=" + getSiTotFloor();
        paramDatas[index++] = "vcDpFloorTpCd=" + getVcDpFloorTpCd();
        paramDatas[index++] = "vcDirTpCd=" + getVcDirTpCd();
        paramDatas[index++] = "vcErtcTpCd=" + getVcErtcTpCd();
        paramDatas[index++] = "vcBuildDate=" + getVcBuildDate();
        paramDatas[index++] = "vcMviDate=" + getVcMviDate();
        paramDatas[index++] = "siBrmCnt=" + getSiBrmCnt();
        paramDatas[index++] = "siBtrmCnt=" + getSiBtrmCnt();
        paramDatas[index++] = "siLvrmCnt=" + getSiLvrmCnt();
        paramDatas[index++] = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();
        paramDatas[index++] = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();

        paramDatas[index++] = "dTradeAmt=" + getdTradeAmt();
        paramDatas[index++] = "dLoanAmt=" + getdLoanAmt();
        paramDatas[index++] = "dWarrntAmt=" + getdWarrntAmt();
        paramDatas[index++] = "dLeaseAmt=" + getdLeaseAmt();

        paramDatas[index++] = "vcSaleTkTpCd=" + getVcSaleTkTpCd();
        paramDatas[index++] = "dSaleAmt=" + getdSaleAmt();
        paramDatas[index++] = "dPremAmt=" + getdPremAmt();
        paramDatas[index++] = "dBondAmt=" + getdBondAmt();
        paramDatas[index++] = "dPayMdwyAmt=" + getdPayMdwyAmt();

        paramDatas[index++] = "iNaverComplexCd=" + getiNaverComplexCd();
        paramDatas[index++] = "iNaverDongCd=" + getiNaverDongCd();
        paramDatas[index++] = "iNaverPyCd=" + getiNaverPyCd();

        paramDatas[index++] = "vcNaverFloorPlanLnkURL=" + getVcNaverFloorPlanLnkURL();
        paramDatas[index++] = "vcImgURLs=" + getVcImgURLs();
        paramDatas[index++] = "vcSubwayInfo=" + getVcSubwayInfo();
        paramDatas[index++] = "vcTrafficInfo=" + getVcTrafficInfo();
        paramDatas[index++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
        paramDatas[index++] = "vcEducationInfo=" + getVcEducationInfo();
        paramDatas[index++] = "vcParkInfo=" + getVcParkInfo();
        paramDatas[index++] = "vcHospitalInfo=" + getVcHospitalInfo();

        paramDatas[index++] = "iClientCd=" + getiClientCd();
        paramDatas[index++] = "vcClientNm=" + getVcClientNm();
        paramDatas[index++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
        paramDatas[index++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();

        paramDatas[index++] = "iClientCd2=" + getiClientCd2();
        paramDatas[index++] = "vcClientNm2=" + getVcClientNm2();
        paramDatas[index++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
        paramDatas[index++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();

        paramDatas[index++] = "dtReqDate=" + getDtReqDate();
        paramDatas[index++] = "dtExpDate=" + getDtExpDate();

        paramDatas[index++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
        paramDatas[index++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();

        paramDatas[index++] = "vcGrade=" + getVcGrade();

        paramDatas[index++] = "cBunyanggwonYN=" + getcBunyanggwonYN();


        // Pairs with the id check at the top. Registration gets this fixed club code in place of
        // the id, so the total stays at 84.
        if(getBiLocSellNo() == 0) {
            paramDatas[index++] = "cClubCode=T1200001";
        }

        return paramDatas;
    }
    /**
     * Same layout as the 101_105 builder, except the complex, dong and unit block is replaced by
     * building fields. This variant also adds facility, maintenance and building-use keys and
     * drops the sale, premium and Naver keys.
     */
    private String[] getAddOrUpdateParamData_106_108() {
        // Same 84-slot budget as the 101_105 builder. There are 83 unconditional entries (14 + 10
        // + 2 + 20 + 5 + 3 + 5 + 7 + 4 + 4 + 2 + 2 + 5), plus either the id or cClubCode. Any
        // field added here must grow the size too.
        String[] paramDatas = new String[7 + 71 + 6];
        int index = 0;

        if(getBiLocSellNo() > 0) {
            paramDatas[index++] = "biLocSellNo=" + getBiLocSellNo();
        }
        paramDatas[index++] = "cRletATpCd=" + getcRletATpCd();
        paramDatas[index++] = "cRletBTpCd=" + getcRletBTpCd();
        paramDatas[index++] = "cRletCTpCd=" + getcRletCTpCd();
        paramDatas[index++] = "cTradeTpCd=" + getcTradeTpCd();
        paramDatas[index++] = "cAreaSidoCd=" + getcAreaSidoCd();
        paramDatas[index++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
        paramDatas[index++] = "vcLawSecCd=" + getVcLawSecCd();
        paramDatas[index++] = "vcAdmSecCd=" + getVcAdmSecCd();
        paramDatas[index++] = "vcRiSecCd=" + getVcRiSecCd();
        paramDatas[index++] = "cBngType=" + getcBngType();
        paramDatas[index++] = "vcDtlAddr=" + getVcDtlAddr();
        paramDatas[index++] = "vcOpenAddr=" + getVcOpenAddr();
        paramDatas[index++] = "vcFeatureDesc=" + getVcFeatureDesc();
        paramDatas[index++] = "vcDtlDesc=" + getVcDtlDesc();

        paramDatas[index++] = "bTenantYN=" + getbTenantYN();
        paramDatas[index++] = "bExcBrokerYN=" + getbExcBrokerYN();
        paramDatas[index++] = "bPubYN=" + getbPubYN();
        paramDatas[index++] = "cPubStateTpCd=" + getcPubStateTpCd();
        paramDatas[index++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
        paramDatas[index++] = "vcMviTpCd=" + getVcMviTpCd();
        paramDatas[index++] = "vcMviPsblDate=" + getVcMviPsblDate();
        paramDatas[index++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
        paramDatas[index++] = "siContractPeriod=" + getSiContractPeriod();
        paramDatas[index++] = "bUseYN=" + getbUseYN();

        if(getBiLocSellNo() == 0) {
            paramDatas[index++] = "iRegMstAcctCd=" + getiRegMstAcctCd();
            paramDatas[index++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
        }
        else {
            paramDatas[index++] = "iModMstAcctCd=" + getiModMstAcctCd();
            paramDatas[index++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
        }
        // These 20 building and area fields, down to vcDirTpCd, replace the complex block used by
        // the 101_105 builder. Change the array size along with them.
        paramDatas[index++] = "vcHouseNm=" + getVcHouseNm();
        paramDatas[index++] = "fLotAreaMeter=" + getfLotAreaMeter();
        paramDatas[index++] = "fLotAreaPy=" + getfLotAreaPy();
        paramDatas[index++] = "fGrossAreaMeter=" + getfGrossAreaMeter();
        paramDatas[index++] = "fGrossAreaPy=" + getfGrossAreaPy();
        paramDatas[index++] = "fBldgAreaMeter=" + getfBldgAreaMeter();
        paramDatas[index++] = "fBldgAreaPy=" + getfBldgAreaPy();
        paramDatas[index++] = "fSupplyAreaMeter=" + getfSupplyAreaMeter();
        paramDatas[index++] = "fSupplyAreaPy=" + getfSupplyAreaPy();
        paramDatas[index++] = "fExclusiveAreaMeter=" + getfExclusiveAreaMeter();
        paramDatas[index++] = "fExclusiveAreaPy=" + getfExclusiveAreaPy();
        paramDatas[index++] = "siSelFloor=" + getSiSelFloor();
        paramDatas[index++] = "siTotFloor=" + getSiTotFloor();
        paramDatas[index++] = "siGroundFloor=" + getSiGroundFloor();
        paramDatas[index++] = "siBsmtFloor=" + getSiBsmtFloor();
        paramDatas[index++] = "siTotHouseCnt=" + getSiTotHouseCnt();
        paramDatas[index++] = "siPkgCnt=" + getSiPkgCnt();
        paramDatas[index++] = "bDuplexYN=" + getbDuplexYN();
        paramDatas[index++] = "vcRedevelopSchTpCd=" + getVcRedevelopSchTpCd();
        paramDatas[index++] = "vcDirTpCd=" + getVcDirTpCd();

        paramDatas[index++] = "vcBuildDate=" + getVcBuildDate();
        paramDatas[index++] = "siBrmCnt=" + getSiBrmCnt();
        paramDatas[index++] = "siBtrmCnt=" + getSiBtrmCnt();
        paramDatas[index++] = "siLvrmCnt=" + getSiLvrmCnt();
        paramDatas[index++] = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();

        paramDatas[index++] = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();
        paramDatas[index++] = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();
        paramDatas[index++] = "vcEtcFacTpCd=" + getvcEtcFacTpCd();

        paramDatas[index++] = "dTradeAmt=" + getdTradeAmt();
        paramDatas[index++] = "dLoanAmt=" + getdLoanAmt();
        paramDatas[index++] = "dWarrntAmt=" + getdWarrntAmt();
        paramDatas[index++] = "dLeaseAmt=" + getdLeaseAmt();
        paramDatas[index++] = "vcMaintenanceCost=" + getvcMaintenanceCost();

        paramDatas[index++] = "vcImgURLs=" + getVcImgURLs();
        paramDatas[index++] = "vcSubwayInfo=" + getVcSubwayInfo();
        paramDatas[index++] = "vcTrafficInfo=" + getVcTrafficInfo();
        paramDatas[index++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
        paramDatas[index++] = "vcEducationInfo=" + getVcEducationInfo();
        paramDatas[index++] = "vcParkInfo=" + getVcParkInfo();
        paramDatas[index++] = "vcHospitalInfo=" + getVcHospitalInfo();

        paramDatas[index++] = "iClientCd=" + getiClientCd();
        paramDatas[index++] = "vcClientNm=" + getVcClientNm();
        paramDatas[index++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
        paramDatas[index++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();

        paramDatas[index++] = "iClientCd2=" + getiClientCd2();
        paramDatas[index++] = "vcClientNm2=" + getVcClientNm2();
        paramDatas[index++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
        paramDatas[index++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();

        paramDatas[index++] = "dtReqDate=" + getDtReqDate();
        paramDatas[index++] = "dtExpDate=" + getDtExpDate();

        paramDatas[index++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
        paramDatas[index++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();

        paramDatas[index++] = "vcGrade=" + getVcGrade();
        paramDatas[index++] = "vcBuildingType=" + getVcBuildingType();
        paramDatas[index++] = "vcRoadState=" + getVcRoadState();
        paramDatas[index++] = "vcUseArea=" + getVcUseArea();
        paramDatas[index++] = "vcRentalInfo=" + getVcRentalInfo();


        // Mirrors the id check at the top of the method. Only registration sends the fixed club
        // code.
        if(getBiLocSellNo() == 0) {
            paramDatas[index++] = "cClubCode=T1200001";
        }

        return paramDatas;
    }
}
