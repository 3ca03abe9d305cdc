package kr.co.selmevik.sejongtong.base;

import java.io.IOException;
import kr.co.selmevik.sejongtong.data.PhotoData;
import kr.co.selmevik.sejongtong.data.RealtyRegisterData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The parser and its current event are instance fields shared by every parse call, so calls on one
 * instance must not overlap.
 */
public class XMLParserFactory
{
	private final XmlPullParser parser = factory.newPullParser();
	/**
	 * -1 matches no XmlPullParser event, so a fresh call skips the switch and reads its first
	 * event with parser.next(). The parser must already have its input set before this method
	 * runs.
	 */
	private int eventType = -1;
	
	
	/**
	 * Parses the local sell detail response into one RealtyRegisterData.
	 * Each Table3 element starts a new photo entry, which is added once its vcGuidName is read.
	 * @return the parsed data
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private RealtyRegisterData parseSelectLocalSellDetail() throws XmlPullParserException, IOException
	{
		// One object is built per call. A tag that appears more than once calls its setter again
		// with each value in document order.
		RealtyRegisterData realtyRegisterData = new RealtyRegisterData();
		// A single PhotoData reference is reused: each Table3 replaces it, and the fields that
		// follow fill the newest one.
		PhotoData photoData = null;

		// The loop runs until the parser reports END_DOCUMENT. An empty document returns a
		// RealtyRegisterData with no setters called and no photos.
		while(eventType != XmlPullParser.END_DOCUMENT)
		{
			// Only START_TAG does any work. TEXT, END_TAG and all other events just fall through
			// to the parser.next() below.
			switch(eventType)
			{
				// Integer, Long, Float and Double fields are parsed from the raw text, so an empty
				// or non-numeric value throws NumberFormatException out of the method.
				// Boolean.parseBoolean never throws: "true" in any case gives true, and anything
				// else, such as "Y", "1" or empty text, gives false. Amount fields like dTradeAmt
				// and the YN fields bCntyUseYN, bCityPlanYN, bBuildPmYN, bLandTradePmYN and bAveYN
				// are stored as the raw text and never fail to parse.
				case XmlPullParser.START_TAG:
					// nextText() reads the element's text and leaves the parser on its END_TAG. It
					// throws XmlPullParserException if the element holds child tags, so container
					// tags must never reach a branch that calls it.
					String tag = parser.getName();					
					// Table, Table1 and Table2 are containers. The empty branch stops the chain
					// without calling nextText, and the loop moves on into their children. The
					// audit tags (iFirstRegMstAcctCd through dtModDate) get the same treatment, so
					// their text passes through as ordinary TEXT events. Any tag not named in the
					// chain is likewise ignored.
					if(tag.equals("Table") || tag.equals("Table1") || tag.equals("Table2")){}
					
					else if( tag.equals("Table3") )
					{
						// photoData stays null until the first Table3 start tag. vcFileNo,
						// vcLocFileNm, bDefaultImgYN, vcVirtualFullPathName and vcGuidName must
						// each come after one, or the setter call on null throws.
						photoData = new PhotoData();
					}

					else if(tag.equals("biLocSellNo"))
						realtyRegisterData.setBiLocSellNo(Long.parseLong(parser.nextText()));
					else if(tag.equals("cRletATpCd"))
						realtyRegisterData.setcRletATpCd(parser.nextText());
					else if(tag.equals("cRletATpNm"))
						realtyRegisterData.setcRletATpNm(parser.nextText());
					else if(tag.equals("cRletBTpCd"))
						realtyRegisterData.setcRletBTpCd(parser.nextText());
					else if(tag.equals("cRletBTpNm"))
						realtyRegisterData.setcRletBTpNm(parser.nextText());
					else if(tag.equals("cRletCTpCd"))
						realtyRegisterData.setcRletCTpCd(parser.nextText());
					else if(tag.equals("cRletCTpNm"))
						realtyRegisterData.setcRletCTpNm(parser.nextText());
					else if(tag.equals("cTradeTpCd"))
						realtyRegisterData.setcTradeTpCd(parser.nextText());
					else if(tag.equals("cTradeTpNm"))
						realtyRegisterData.setcTradeTpNm(parser.nextText());
					else if(tag.equals("cAreaSidoCd"))
						realtyRegisterData.setcAreaSidoCd(parser.nextText());
					else if(tag.equals("cAreaSidoNm"))
						realtyRegisterData.setcAreaSidoNm(parser.nextText());
					else if(tag.equals("cAreaSigunguCd"))
						realtyRegisterData.setcAreaSigunguCd(parser.nextText());
					else if(tag.equals("cAreaSigunguNm"))
						realtyRegisterData.setcAreaSigunguNm(parser.nextText());
					else if(tag.equals("vcLawSecCd"))
						realtyRegisterData.setVcLawSecCd(parser.nextText());
					else if(tag.equals("vcLawSecNm"))
						realtyRegisterData.setvcLawSecNm(parser.nextText());
					else if(tag.equals("vcAdmSecCd"))
						realtyRegisterData.setVcAdmSecCd(parser.nextText());
					else if(tag.equals("vcRiSecCd"))
						realtyRegisterData.setVcRiSecCd(parser.nextText());
					else if(tag.equals("vcRiSecNm"))
						realtyRegisterData.setvcRiSecNm(parser.nextText());
					else if(tag.equals("cBngType"))
						realtyRegisterData.setcBngType(parser.nextText());
					else if(tag.equals("vcDtlAddr"))
						realtyRegisterData.setVcDtlAddr(parser.nextText());
					else if(tag.equals("vc_PNU"))
						realtyRegisterData.setvc_PNU(parser.nextText());
					else if(tag.equals("b_FLAG"))
						realtyRegisterData.setb_Flag(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("f_X"))
						realtyRegisterData.setf_X(Double.parseDouble(parser.nextText()));
					else if(tag.equals("f_Y"))
						realtyRegisterData.setf_Y(Double.parseDouble(parser.nextText()));
					else if(tag.equals("bMapLocaIndcYN"))
						realtyRegisterData.setbMapLocaIndcYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("vcOpenAddr"))
						realtyRegisterData.setVcOpenAddr(parser.nextText());
					else if(tag.equals("vcPUB_PNU"))
						realtyRegisterData.setvcPUB_PNU(parser.nextText());
					else if(tag.equals("bPUB_FLAG"))
						realtyRegisterData.setbPUB_FLAG(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("fPUB_X"))
						realtyRegisterData.setfPUB_X(Double.parseDouble(parser.nextText()));
					else if(tag.equals("fPUB_Y"))
						realtyRegisterData.setfPUB_Y(Double.parseDouble(parser.nextText()));
					else if(tag.equals("vcFeatureDesc"))
						realtyRegisterData.setVcFeatureDesc(parser.nextText());
					else if(tag.equals("vcDtlDesc"))
						realtyRegisterData.setVcDtlDesc(parser.nextText());
					else if(tag.equals("bTenantYN"))
						realtyRegisterData.setbTenantYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("bExcBrokerYN"))
						realtyRegisterData.setbExcBrokerYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("bPubYN"))
						realtyRegisterData.setbPubYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("bWEBPubYN"))
						realtyRegisterData.setbWEBPubYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("cPubStateTpCd"))
						realtyRegisterData.setcPubStateTpCd(parser.nextText());
					else if(tag.equals("cPubStateTpNm"))
						realtyRegisterData.setcPubStateTpNm(parser.nextText());
					else if(tag.equals("cPubTargetTpCd"))
						realtyRegisterData.setcPubTargetTpCd(parser.nextText());
					else if(tag.equals("cPubTargetTpNm"))
						realtyRegisterData.setcPubTargetTpNm(parser.nextText());
					else if(tag.equals("vcMviTpCd"))
						realtyRegisterData.setVcMviTpCd(parser.nextText());
					else if(tag.equals("vcMviPsblDate"))
						realtyRegisterData.setVcMviPsblDate(parser.nextText());
					else if(tag.equals("bMviCnslPsblYN"))
						realtyRegisterData.setbMviCnslPsblYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("siContractPeriod"))
						realtyRegisterData.setSiContractPeriod(Integer.parseInt(parser.nextText()));
					else if(tag.equals("bUseYN"))
						realtyRegisterData.setbUseYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("iFirstRegMstAcctCd") || tag.equals("iFirstRegUsrAcctCd") || tag.equals("dtFirstRegDate") || 
								tag.equals("iRegMstAcctCd") || tag.equals("iRegUsrAcctCd") || tag.equals("dtRegDate") ||
								tag.equals("iModMstAcctCd") || tag.equals("iModUsrAcctCd") || tag.equals("dtModDate") ){}

					else if(tag.equals("vcGrade"))
						realtyRegisterData.setVcGrade(parser.nextText());
					else if(tag.equals("vcCurrLandUseTpCd"))
						realtyRegisterData.setvcCurrLandUseTpCd(parser.nextText());
					else if(tag.equals("vcCurrLandUseTpNm"))
						realtyRegisterData.setvcCurrLandUseTpNm(parser.nextText());
					else if(tag.equals("vcRcmdLandUseTpCd"))
						realtyRegisterData.setvcRcmdLandUseTpCd(parser.nextText());
					else if(tag.equals("vcRcmdLandUseTpNm"))
						realtyRegisterData.setvcRcmdLandUseTpNm(parser.nextText());
					else if(tag.equals("vcLandSepTpCd"))
						realtyRegisterData.setvcLandSepTpCd(parser.nextText());
					else if(tag.equals("vcLandSepTpNm"))
						realtyRegisterData.setvcLandSepTpNm(parser.nextText());
					else if(tag.equals("vcLandUseAreaTpCd"))
						realtyRegisterData.setvcLandUseAreaTpCd(parser.nextText());
					else if(tag.equals("vcLandUseAreaTpNm"))
						realtyRegisterData.setvcLandUseAreaTpNm(parser.nextText());
					else if(tag.equals("bCntyUseYN"))
						realtyRegisterData.setbCntyUseYN(parser.nextText());
					else if(tag.equals("bCityPlanYN"))
						realtyRegisterData.setbCityPlanYN(parser.nextText());
					else if(tag.equals("bBuildPmYN"))
						realtyRegisterData.setbBuildPmYN(parser.nextText());
					else if(tag.equals("bLandTradePmYN"))
						realtyRegisterData.setbLandTradePmYN(parser.nextText());
					else if(tag.equals("bAveYN"))
						realtyRegisterData.setbAveYN(parser.nextText());
					else if(tag.equals("vcFloorHouseCnt"))
						realtyRegisterData.setVcFloorHouseCnt(parser.nextText());
					else if(tag.equals("vcProfitRate"))
						realtyRegisterData.setVcProfitRate(parser.nextText());
					else if(tag.equals("vcProfitMonth"))
						realtyRegisterData.setVcProfitMonth(parser.nextText());
					else if(tag.equals("cBunyanggwonYN"))
						realtyRegisterData.setcBunyanggwonYN(parser.nextText());
					else if(tag.equals("vcBuildingType"))
						realtyRegisterData.setVcBuildingType(parser.nextText());
					else if(tag.equals("vcBuildingTypeNm"))
						realtyRegisterData.setVcBuildingTypeNm(parser.nextText());
					else if(tag.equals("vcRoadState"))
						realtyRegisterData.setVcRoadState(parser.nextText());
					else if(tag.equals("vcUseArea"))
						realtyRegisterData.setVcUseArea(parser.nextText());
					else if(tag.equals("vcUseAreaNm"))
						realtyRegisterData.setVcUseAreaNm(parser.nextText());
					else if(tag.equals("vcRentalInfo"))
						realtyRegisterData.setVcRentalInfo(parser.nextText());
					else if(tag.equals("vcHouseNm"))
						realtyRegisterData.setVcHouseNm(parser.nextText());
					else if(tag.equals("vcComplexCd"))
						realtyRegisterData.setVcComplexCd(parser.nextText());
					else if(tag.equals("iDongSeq"))
						realtyRegisterData.setiDongSeq(Integer.parseInt(parser.nextText()));
					else if(tag.equals("vcDongNm"))
						realtyRegisterData.setvcDongNm(parser.nextText());
					else if(tag.equals("iPySeq"))
						realtyRegisterData.setiPySeq(Integer.parseInt(parser.nextText()));
					else if(tag.equals("vcPyNm"))
						realtyRegisterData.setvcPyNm(parser.nextText());
					else if(tag.equals("vcComplexAreaNm"))
						realtyRegisterData.setVcComplexAreaNm(parser.nextText());
					else if(tag.equals("vcPyTp"))
						realtyRegisterData.setVcPyTp(parser.nextText());
					else if(tag.equals("vcOrmShapeTpCd"))
						realtyRegisterData.setvcOrmShapeTpCd(parser.nextText());
					else if(tag.equals("vcOrmShapeTpNm"))
						realtyRegisterData.setvcOrmShapeTpNm(parser.nextText());
					else if(tag.equals("vcOrmTyTpCd"))
						realtyRegisterData.setvcOrmTyTpCd(parser.nextText());
					else if(tag.equals("vcOrmTyTpNm"))
						realtyRegisterData.setvcOrmTyTpNm(parser.nextText());
					else if(tag.equals("vcCurrUseDesc"))
						realtyRegisterData.setvcCurrUseDesc(parser.nextText());
					else if(tag.equals("vcRedevAreaCd"))
						realtyRegisterData.setvcRedevAreaCd(parser.nextText());
					else if(tag.equals("vcRedevAreaNm"))
						realtyRegisterData.setvcRedevAreaNm(parser.nextText());
					else if(tag.equals("vcRedevStepTpCd"))
						realtyRegisterData.setvcRedevStepTpCd(parser.nextText());
					else if(tag.equals("vcRedevStepTpNm"))
						realtyRegisterData.setvcRedevStepTpNm(parser.nextText());

					else if(tag.equals("fLotAreaMeter"))
						realtyRegisterData.setfLotAreaMeter(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fLotAreaPy"))
						realtyRegisterData.setfLotAreaPy(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fGrossAreaMeter"))
						realtyRegisterData.setfGrossAreaMeter(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fGrossAreaPy"))
						realtyRegisterData.setfGrossAreaPy(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fBldgAreaMeter"))
						realtyRegisterData.setfBldgAreaMeter(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fBldgAreaPy"))
						realtyRegisterData.setfBldgAreaPy(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fSupplyAreaMeter"))
						realtyRegisterData.setfSupplyAreaMeter(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fSupplyAreaPy"))
						realtyRegisterData.setfSupplyAreaPy(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fExclusiveAreaMeter"))
						realtyRegisterData.setfExclusiveAreaMeter(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fExclusiveAreaPy"))
						realtyRegisterData.setfExclusiveAreaPy(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fContractAreaMeter"))
						realtyRegisterData.setfContractAreaMeter(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fContractAreaPy"))
						realtyRegisterData.setfContractAreaPy(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fExpectAreaMeter"))
						realtyRegisterData.setfExpectAreaMeter(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fExpectPy"))
						realtyRegisterData.setfExpectAreaPy(Float.parseFloat(parser.nextText()));
					else if(tag.equals("vcSelDong"))
						realtyRegisterData.setVcSelDong(parser.nextText());
					else if(tag.equals("vcHouseNo"))
						realtyRegisterData.setVcHouseNo(parser.nextText());
					else if(tag.equals("siSelFloor"))
						realtyRegisterData.setSiSelFloor(Integer.parseInt(parser.nextText()));
					else if(tag.equals("siTotFloor"))
						realtyRegisterData.setSiTotFloor(Integer.parseInt(parser.nextText()));
					else if(tag.equals("siGroundFloor"))
						realtyRegisterData.setSiGroundFloor(Integer.parseInt(parser.nextText()));
					else if(tag.equals("siBsmtFloor"))
						realtyRegisterData.setSiBsmtFloor(Integer.parseInt(parser.nextText()));
					else if(tag.equals("siTotHouseCnt"))
						realtyRegisterData.setSiTotHouseCnt(Integer.parseInt(parser.nextText()));
					else if(tag.equals("siPkgCnt"))
						realtyRegisterData.setSiPkgCnt(Integer.parseInt(parser.nextText()));
					else if(tag.equals("bDuplexYN"))
						realtyRegisterData.setbDuplexYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("vcRcmdUseDesc"))
						realtyRegisterData.setvcRcmdUseDesc(parser.nextText());
					else if(tag.equals("vcRedevelopSchTpCd"))
						realtyRegisterData.setVcRedevelopSchTpCd(parser.nextText());
					else if(tag.equals("vcRedevelopSchTpNm"))
						realtyRegisterData.setvcRedevelopSchTpNm(parser.nextText());
					else if(tag.equals("vcDpFloorTpCd"))
						realtyRegisterData.setVcDpFloorTpCd(parser.nextText());
					else if(tag.equals("vcDpFloorTpNm"))
						realtyRegisterData.setvcDpFloorTpNm(parser.nextText());
					else if(tag.equals("vcOfficetelUseTpCd"))
						realtyRegisterData.setvcOfficetelUseTpCd(parser.nextText());
					else if(tag.equals("vcOfficetelUseTpNm"))
						realtyRegisterData.setvcOfficetelUseTpNm(parser.nextText());
					else if(tag.equals("vcDirTpCd"))
						realtyRegisterData.setVcDirTpCd(parser.nextText());
					else if(tag.equals("vcDirTpNm"))
						realtyRegisterData.setvcDirTpNm(parser.nextText());
					else if(tag.equals("vcErtcTpCd"))
						realtyRegisterData.setVcErtcTpCd(parser.nextText());
					else if(tag.equals("vcErtcTpNm"))
						realtyRegisterData.setvcErtcTpNm(parser.nextText());
					else if(tag.equals("vcBuildDate"))
						realtyRegisterData.setVcBuildDate(parser.nextText());
					else if(tag.equals("vcMviDate"))
						realtyRegisterData.setVcMviDate(parser.nextText());
					else if(tag.equals("siBrmCnt"))
						realtyRegisterData.setSiBrmCnt(Integer.parseInt(parser.nextText()));
					else if(tag.equals("siBtrmCnt"))
						realtyRegisterData.setSiBtrmCnt(Integer.parseInt(parser.nextText()));
					else if(tag.equals("siLvrmCnt"))
						realtyRegisterData.setSiLvrmCnt(Integer.parseInt(parser.nextText()));
					else if(tag.equals("vcCurrBizTpCd"))
						realtyRegisterData.setvcCurrBizTpCd(parser.nextText());
					else if(tag.equals("vcCurrBizTpNm"))
						realtyRegisterData.setvcCurrBizTpNm(parser.nextText());
					else if(tag.equals("vcRcmdBizTpCd"))
						realtyRegisterData.setvcRcmdBizTpCd(parser.nextText());
					else if(tag.equals("vcRcmdBizTpNm"))
						realtyRegisterData.setvcRcmdBizTpNm(parser.nextText());
					else if(tag.equals("vcBldgArchTpCd"))
						realtyRegisterData.setvcBldgArchTpCd(parser.nextText());
					else if(tag.equals("vcBldgArchTpNm"))
						realtyRegisterData.setvcBldgArchTpNm(parser.nextText());
					else if(tag.equals("vcUseFactoryAreaTpCd"))
						realtyRegisterData.setvcUseFactoryAreaTpCd(parser.nextText());
					else if(tag.equals("vcUseFactoryAreaTpNm"))
						realtyRegisterData.setvcUseFactoryAreaTpNm(parser.nextText());
					else if(tag.equals("vcUseEPwrTpCd"))
						realtyRegisterData.setvcUseEPwrTpCd(parser.nextText());
					else if(tag.equals("vcUseEPwrTpNm"))
						realtyRegisterData.setvcUseEPwrTpNm(parser.nextText());
					else if(tag.equals("vcHeatMethodTpCd"))
						realtyRegisterData.setVcHeatMethodTpCd(parser.nextText());
					else if(tag.equals("vcHeatMethodTpNm"))
						realtyRegisterData.setvcHeatMethodTpNm(parser.nextText());
					else if(tag.equals("vcHeatFuelTpCd"))
						realtyRegisterData.setVcHeatFuelTpCd(parser.nextText());
					else if(tag.equals("vcHeatFuelTpNm"))
						realtyRegisterData.setvcHeatFuelTpNm(parser.nextText());
					else if(tag.equals("vcSecurityFacTpCd"))
						realtyRegisterData.setvcSecurityFacTpCd(parser.nextText());
					else if(tag.equals("vcSecurityFacTpNm"))
						realtyRegisterData.setvcSecurityFacTpNm(parser.nextText());
					else if(tag.equals("vcAirconFacTpCd"))
						realtyRegisterData.setvcAirconFacTpCd(parser.nextText());
					else if(tag.equals("vcAirconFacTpNm"))
						realtyRegisterData.setvcAirconFacTpNm(parser.nextText());
					else if(tag.equals("vcLiveFacTpCd"))
						realtyRegisterData.setvcLiveFacTpCd(parser.nextText());
					else if(tag.equals("vcLiveFacTpNm"))
						realtyRegisterData.setvcLiveFacTpNm(parser.nextText());
					else if(tag.equals("vcEtcFacTpCd"))
						realtyRegisterData.setvcEtcFacTpCd(parser.nextText());
					else if(tag.equals("vcEtcFacTpNm"))
						realtyRegisterData.setvcEtcFacTpNm(parser.nextText());
					else if(tag.equals("dTradeAmt"))
						realtyRegisterData.setdTradeAmt(parser.nextText());
					else if(tag.equals("dLoanAmt"))
						realtyRegisterData.setdLoanAmt(parser.nextText());
					else if(tag.equals("dWarrntAmt"))
						realtyRegisterData.setdWarrntAmt(parser.nextText());
					else if(tag.equals("dLeaseAmt"))
						realtyRegisterData.setdLeaseAmt(parser.nextText());
					else if(tag.equals("vcMaintenanceCost"))
						realtyRegisterData.setvcMaintenanceCost(parser.nextText());
					else if(tag.equals("vcSaleTkTpCd"))
						realtyRegisterData.setVcSaleTkTpCd(parser.nextText());
					else if(tag.equals("vcSaleTkTpNm"))
						realtyRegisterData.setvcSaleTkTpNm(parser.nextText());
					else if(tag.equals("dSaleAmt"))
						realtyRegisterData.setdSaleAmt(parser.nextText());
					else if(tag.equals("dPremAmt"))
						realtyRegisterData.setdPremAmt(parser.nextText());
					else if(tag.equals("dBondAmt"))
						realtyRegisterData.setdBondAmt(parser.nextText());
					else if(tag.equals("dPayMdwyAmt"))
						realtyRegisterData.setdPayMdwyAmt(parser.nextText());
					else if(tag.equals("dMthMgtAmt"))
						realtyRegisterData.setdMthMgtAmt(parser.nextText());
					else if(tag.equals("dForegiftAmt"))
						realtyRegisterData.setdForegiftAmt(parser.nextText());
					else if(tag.equals("dPyeongAmt"))
						realtyRegisterData.setdPyeongAmt(parser.nextText());
					else if(tag.equals("iNaverComplexCd"))
						realtyRegisterData.setiNaverComplexCd(Integer.parseInt(parser.nextText()));
					else if(tag.equals("iNaverDongCd"))
						realtyRegisterData.setiNaverDongCd(Integer.parseInt(parser.nextText()));
					else if(tag.equals("iNaverPyCd"))
						realtyRegisterData.setiNaverPyCd(Integer.parseInt(parser.nextText()));
					else if(tag.equals("vcNaverFloorPlanLnkURL"))
						realtyRegisterData.setVcNaverFloorPlanLnkURL(parser.nextText());
					else if(tag.equals("vcSubwayInfo"))
						realtyRegisterData.setVcSubwayInfo(parser.nextText());
					else if(tag.equals("vcTrafficInfo"))
						realtyRegisterData.setVcTrafficInfo(parser.nextText());
					else if(tag.equals("vcAmenitiesInfo"))
						realtyRegisterData.setVcAmenitiesInfo(parser.nextText());
					else if(tag.equals("vcEducationInfo"))
						realtyRegisterData.setVcEducationInfo(parser.nextText());
					else if(tag.equals("vcParkInfo"))
						realtyRegisterData.setVcParkInfo(parser.nextText());
					else if(tag.equals("vcHospitalInfo"))
						realtyRegisterData.setVcHospitalInfo(parser.nextText());
					else if(tag.equals("iClientCd"))
						realtyRegisterData.setiClientCd(Integer.parseInt(parser.nextText()));
					else if(tag.equals("vcClientNm"))
						realtyRegisterData.setVcClientNm(parser.nextText());
					else if(tag.equals("vcClientPhoneNo1"))
						realtyRegisterData.setVcClientPhoneNo1(parser.nextText());
					else if(tag.equals("vcClientPhoneNo2"))
						realtyRegisterData.setVcClientPhoneNo2(parser.nextText());
					else if(tag.equals("iClientCd2"))
						realtyRegisterData.setiClientCd2(Integer.parseInt(parser.nextText()));
					else if(tag.equals("vcClientNm2"))
						realtyRegisterData.setVcClientNm2(parser.nextText());
					else if(tag.equals("vcClientPhoneNo2_1"))
						realtyRegisterData.setVcClientPhoneNo2_1(parser.nextText());
					else if(tag.equals("vcClientPhoneNo2_2"))
						realtyRegisterData.setVcClientPhoneNo2_2(parser.nextText());
					else if(tag.equals("dtReqDate"))
						realtyRegisterData.setDtReqDate(parser.nextText());
					else if(tag.equals("dtExpDate"))
						realtyRegisterData.setDtExpDate(parser.nextText());
					else if(tag.equals("vcRegisterClosedMemo"))
						realtyRegisterData.setVcRegisterClosedMemo(parser.nextText());
					else if(tag.equals("vcBrokerClosedMemo"))
						realtyRegisterData.setVcBrokerClosedMemo(parser.nextText());
          else if(tag.equals("vcFileNo"))
	         photoData.setFileNo(parser.nextText());
	        else if( tag.equals("vcLocFileNm") )
	        		photoData.setLocalThumbNameFileName(parser.nextText());
	        else if(tag.equals("bDefaultImgYN"))
	        		photoData.setIsSelected(Boolean.parseBoolean(parser.nextText()));
	        else if( tag.equals("vcVirtualFullPathName") )
	        		photoData.setVcVirtualFullPathName(parser.nextText());
	        else if( tag.equals("vcGuidName") )
	        {
	        	// Adding happens on vcGuidName rather than on the Table3 end tag. A Table3 without
	        	// vcGuidName is never added, and photo fields that come after vcGuidName in the
	        	// same Table3 are set on an object that was already handed to addPhotoData.
	        	photoData.setVcGuidName(parser.nextText());
	        	// A second vcGuidName inside one Table3 passes the same PhotoData to addPhotoData
	        	// again.
	        	realtyRegisterData.addPhotoData(photoData);
	        }
        else if(tag.equals("iNaverRedevAreaCd"))
	         realtyRegisterData.setiNaverRedevAreaCd(parser.nextText());
          else if(tag.equals("vcDesc1"))
  	         realtyRegisterData.setvcDesc1(parser.nextText());
          else if(tag.equals("vcDesc2"))
    	         realtyRegisterData.setvcDesc2(parser.nextText());
          else if(tag.equals("vcDesc3"))
    	         realtyRegisterData.setvcDesc3(parser.nextText());
				}  //end of switch
				// After a nextText() branch the current event is that element's END_TAG, so this
				// single next() moves past it without skipping the following sibling.
				eventType = parser.next();
			}  //end of while
		// Resetting to -1 lets a later call on this instance enter the loop. Otherwise the next
		// call would still see END_DOCUMENT and return empty data at once.
		eventType = -1;
		// The return happens only after END_DOCUMENT. An exception from the parser or a number
		// parse leaves eventType at its last value, so -1 is not restored for the next call.
		return realtyRegisterData;
	}
	
	
}
