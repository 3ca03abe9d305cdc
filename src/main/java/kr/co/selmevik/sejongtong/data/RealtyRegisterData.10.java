package kr.co.selmevik.sejongtong.data;

@SuppressWarnings("DefaultFileTemplate")
public class RealtyRegisterData
{
	/**
	 * Builds the "key=value" strings for a register or update request. The 66 fixed entries plus
	 * either biLocSellNo or cClubCode fill all 67 slots. Values are appended as they are, with no
	 * escaping.
	 */
	private String[] getAddOrUpdateParamData_901_901() {
		int index = 0;
		// 67 is 66 fixed entries plus one conditional entry. Adding a field means enlarging this
		// array, or the last write throws ArrayIndexOutOfBoundsException.
		String[] params = new String[67];

		// A positive number marks an existing listing, so it is sent only for updates. A negative
		// number sends neither this nor cClubCode, which leaves the last slot null.
		if(getBiLocSellNo() > 0) {
			params[index++] = "biLocSellNo=" + getBiLocSellNo();
		}
		params[index++] = "cRletATpCd=" + getcRletATpCd();
		params[index++] = "cRletBTpCd=" + getcRletBTpCd();
		params[index++] = "cRletCTpCd=" + getcRletCTpCd();
		params[index++] = "cTradeTpCd=" + getcTradeTpCd();

		params[index++] = "cAreaSidoCd=" + getcAreaSidoCd();
		params[index++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
		params[index++] = "vcLawSecCd=" + getVcLawSecCd();
		params[index++] = "vcAdmSecCd=" + getVcAdmSecCd();
		params[index++] = "vcRiSecCd=" + getVcRiSecCd();

		params[index++] = "cBngType=" + getcBngType();
		params[index++] = "vcDtlAddr=" + getVcDtlAddr();
		params[index++] = "vcOpenAddr=" + getVcOpenAddr();

		params[index++] = "vcFeatureDesc=" + getVcFeatureDesc();
		params[index++] = "vcDtlDesc=" + getVcDtlDesc();

		params[index++] = "bTenantYN=" + getbTenantYN();
		params[index++] = "bExcBrokerYN=" + getbExcBrokerYN();

		params[index++] = "bPubYN=" + getbPubYN();
		params[index++] = "cPubStateTpCd=" + getcPubStateTpCd();
		params[index++] = "cPubTargetTpCd=" + getcPubTargetTpCd();

		params[index++] = "vcMviTpCd=" + getVcMviTpCd();
		params[index++] = "vcMviPsblDate=" + getVcMviPsblDate();
		params[index++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();

		params[index++] = "siContractPeriod=" + getSiContractPeriod();

		params[index++] = "bUseYN=" + getbUseYN();

		// Only zero counts as a new registration. Any other value, negative included, sends the
		// modifier accounts.
		if (getBiLocSellNo() == 0) {
			params[index++] = "iRegMstAcctCd=" + getiRegMstAcctCd();
			params[index++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
		}
		else {
			params[index++] = "iModMstAcctCd=" + getiModMstAcctCd();
			params[index++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
		}

		params[index++] = "vcHouseNm=" + getVcHouseNm();
		params[index++] = "vcCurrUseDesc=" + getvcCurrUseDesc();
		params[index++] = "fLotAreaMeter=" + getfLotAreaMeter();
		params[index++] = "fLotAreaPy=" + getfLotAreaPy();
		params[index++] = "fBldgAreaMeter=" + getfBldgAreaMeter();
		params[index++] = "fBldgAreaPy=" + getfBldgAreaPy();
		params[index++] = "siSelFloor=" + getSiSelFloor();
		params[index++] = "siTotFloor=" + getSiTotFloor();
		params[index++] = "siBsmtFloor=" + getSiBsmtFloor();
		params[index++] = "siPkgCnt=" + getSiPkgCnt();

		params[index++] = "vcDirTpCd=" + getVcDirTpCd();
		params[index++] = "vcBuildDate=" + getVcBuildDate();

		params[index++] = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();
		params[index++] = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();

		params[index++] = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();
		params[index++] = "vcEtcFacTpCd=" + getvcEtcFacTpCd();

		params[index++] = "dTradeAmt=" + getdTradeAmt();
		params[index++] = "dLoanAmt=" + getdLoanAmt();
		params[index++] = "dWarrntAmt=" + getdWarrntAmt();
		params[index++] = "dLeaseAmt=" + getdLeaseAmt();

		params[index++] = "vcImgURLs=" + getVcImgURLs();

		params[index++] = "vcSubwayInfo=" + getVcSubwayInfo();
		params[index++] = "vcTrafficInfo=" + getVcTrafficInfo();
		params[index++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
		params[index++] = "vcEducationInfo=" + getVcEducationInfo();
		params[index++] = "vcParkInfo=" + getVcParkInfo();
		params[index++] = "vcHospitalInfo=" + getVcHospitalInfo();

		params[index++] = "iClientCd=" + getiClientCd();
		params[index++] = "vcClientNm=" + getVcClientNm();
		params[index++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
		params[index++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();

		params[index++] = "iClientCd2=" + getiClientCd2();
		params[index++] = "vcClientNm2=" + getVcClientNm2();
		params[index++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
		params[index++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();

		params[index++] = "dtReqDate=" + getDtReqDate();
		params[index++] = "dtExpDate=" + getDtExpDate();

		params[index++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
		params[index++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();

		params[index++] = "vcGrade=" + getVcGrade();

		if (getBiLocSellNo() == 0) {
			// This is the last slot, so index is not advanced.
			params[index] = "cClubCode=" + "T1200001";
		}

		return params;
	}

	/**
	 * Unknown codes, including "", return "". A null code throws NullPointerException from the
	 * String switch. For example, "107" returns "102", and "901" maps to itself.
	 */
	public String getFirstCodeFromMiddleCode(String middleCode) {
		switch (middleCode) {
			case "101":
			case "102":
			case "103":
			case "104":
			case "105":
				return "101";
			case "106":
			case "107":
			case "108":
				return "102";
			case "109":
				return "103";
			case "110":
			case "111":
				return "104";
			case "112":
			case "113":
			case "114":
				return "105";
			case "115":
				return "106";
			case "116":
				return "107";
			case "117":
			case "118":
				return "108";
			case "119":
				return "109";
			case "120":
				return "110";
			case "901":
				return "901";
			default:
				return "";
		}
	}

	@SuppressWarnings("EnhancedSwitchMigration")
	public String getApartDanjiType(String cRletFirstTpCd) {
		switch (cRletFirstTpCd) {
			case "101":
			case "102":
				return "101";
			case "104":
			case "105":
				return "102";
			case "117":
			case "118":
				return "103";
			case "120":
				return "104";
			case "901":
				return "109";
			default:
				return "";
		}
	}

	public String getApartDanjiReconstructType(String cRletSecondTpCd) {
		// Every code but "120" gives "0". Because equals is called on the argument, null throws
		// NullPointerException.
		if (cRletSecondTpCd.equals("120"))
			return "1"; //재건축
		else
			return "0";
	}

	public String getApartDanjiBunyangType(String cRletSecondTpCd) {
		// Only "102", "105" and "118" give "1". Null throws NullPointerException.
		if (cRletSecondTpCd.equals("102")
				|| cRletSecondTpCd.equals("105")
				|| cRletSecondTpCd.equals("118"))
			return "1"; //분양형
		else
			return "0";
	}
}
