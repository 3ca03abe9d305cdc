package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Broker listings (RealtyCMMSvc and LocSellSvc, ConnStringKey LOC): lists, map windows, summaries, details, the 22
 * Add/Set…TypeInfo_V03 saves, map points, publication state, soft delete, attached photos and fast-register presets;
 * the common codes of CacheSvc; the customer and memo reads of CustomerCMMSvc.
 */
final class Realty {
	private Realty() {
	}

	/** The columns the Add/Set…_V03 methods may write (the union of their parameters); the type follows the prefix. */
	static final List<String> SAVE_COLS = List.of(("cRletATpCd cRletBTpCd cRletCTpCd cTradeTpCd cAreaSidoCd cAreaSigunguCd vcLawSecCd vcAdmSecCd vcRiSecCd"
			+ " cBngType vcDtlAddr vcOpenAddr vcFeatureDesc vcDtlDesc bTenantYN bExcBrokerYN bPubYN cPubStateTpCd cPubTargetTpCd vcMviTpCd vcMviPsblDate"
			+ " bMviCnslPsblYN siContractPeriod bUseYN iRegMstAcctCd iRegUsrAcctCd iModMstAcctCd iModUsrAcctCd vcHouseNm vcCurrUseDesc fLotAreaMeter"
			+ " fLotAreaPy fBldgAreaMeter fBldgAreaPy siSelFloor siTotFloor siBsmtFloor siPkgCnt vcDirTpCd vcBuildDate vcHeatMethodTpCd vcHeatFuelTpCd"
			+ " vcSecurityFacTpCd vcEtcFacTpCd dTradeAmt dLoanAmt dWarrntAmt dLeaseAmt vcImgURLs vcSubwayInfo vcTrafficInfo vcAmenitiesInfo vcEducationInfo"
			+ " vcParkInfo vcHospitalInfo iClientCd vcClientNm vcClientPhoneNo1 vcClientPhoneNo2 iClientCd2 vcClientNm2 vcClientPhoneNo2_1 vcClientPhoneNo2_2"
			+ " dtReqDate dtExpDate vcRegisterClosedMemo vcBrokerClosedMemo vcGrade cClubCode vcComplexCd iDongSeq iPySeq vcComplexAreaNm vcPyTp"
			+ " fSupplyAreaMeter fSupplyAreaPy fExclusiveAreaMeter fExclusiveAreaPy vcSelDong vcHouseNo vcDpFloorTpCd vcErtcTpCd vcMviDate siBrmCnt"
			+ " siBtrmCnt siLvrmCnt vcSaleTkTpCd dSaleAmt dPremAmt dBondAmt dPayMdwyAmt iNaverComplexCd iNaverDongCd iNaverPyCd vcNaverFloorPlanLnkURL"
			+ " cBunyanggwonYN fGrossAreaMeter fGrossAreaPy siGroundFloor siTotHouseCnt bDuplexYN vcRedevelopSchTpCd vcMaintenanceCost vcBuildingType"
			+ " vcRoadState vcUseArea vcRentalInfo fLotAreaShare vcCurrBizTpCd vcRcmdBizTpCd vcAirconFacTpCd vcLiveFacTpCd dMthMgtAmt dForegiftAmt"
			+ " dPyeongAmt vcProfitRate vcProfitMonth vcRcmdUseDesc vcBldgArchTpCd vcUseFactoryAreaTpCd vcUseEPwrTpCd vcCurrLandUseTpCd vcRcmdLandUseTpCd"
			+ " vcLandSepTpCd vcLandUseAreaTpCd bCntyUseYN bCityPlanYN bBuildPmYN bLandTradePmYN bAveYN fContractAreaMeter fContractAreaPy"
			+ " vcOfficetelUseTpCd vcOrmShapeTpCd vcOrmTyTpCd vcFloorHouseCnt vcRedevAreaCd vcRedevAreaNm vcRedevStepTpCd fExpectAreaMeter fExpectPy"
			+ " iNaverRedevAreaCd vcDesc1 vcDesc2 vcDesc3").split(" "));
	/** Set by SetSellMapPointInfo and GeneratePublicSellInfo. */
	private static final List<String> POINT_COLS = List.of("vc_PNU", "b_FLAG", "f_X", "f_Y", "bMapLocaIndcYN", "vcPUB_PNU", "bPUB_FLAG", "fPUB_X", "fPUB_Y",
			"bWEBPubYN", "iFirstRegMstAcctCd", "iFirstRegUsrAcctCd");

	static String type(String c) {
		if (c.matches("b[A-Z_].*"))
			return "BOOLEAN";
		if (c.matches("(f|d)[A-Z_].*"))
			return "DOUBLE";
		if (c.matches("(i|si)[A-Z].*"))
			return "INT";
		return "VARCHAR(4000)";
	}

	private static String ddl() {
		StringBuilder sb = new StringBuilder("CREATE TABLE loc_sell (biLocSellNo BIGINT AUTO_INCREMENT PRIMARY KEY");
		for (String c : SAVE_COLS)
			sb.append(", ").append(c).append(' ').append(type(c));
		for (String c : POINT_COLS)
			sb.append(", ").append(c).append(' ').append(type(c));
		return sb.append(", dtFirstRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP, dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP,"
				+ " dtModDate TIMESTAMP DEFAULT LOCALTIMESTAMP);\n").toString();
	}

	static final String SQL = ddl() + """
			ALTER TABLE loc_sell ALTER COLUMN biLocSellNo RESTART WITH 1001;
			CREATE TABLE common_code (systemCode VARCHAR(10) NOT NULL, groupCode VARCHAR(20) NOT NULL, Code VARCHAR(20) NOT NULL, Name VARCHAR(100) NOT NULL,
			  iSortNo INT NOT NULL, bUseFlag BOOLEAN DEFAULT TRUE NOT NULL, PRIMARY KEY (systemCode, groupCode, Code));
			CREATE TABLE attach_file (fileNo VARCHAR(64) PRIMARY KEY, systemType VARCHAR(5), subSystemType VARCHAR(5), menuID VARCHAR(20), menuClass VARCHAR(200),
			  attachFileTypeCD VARCHAR(10), guidName VARCHAR(200), guidFullPathName VARCHAR(500), virtualFullPathName VARCHAR(500), localFileName VARCHAR(200),
			  fileSize BIGINT, attachUserAccCD INT, bDefaultImgYN BOOLEAN DEFAULT FALSE NOT NULL, dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP);
			CREATE TABLE loc_sell_attach (biLocSellNo BIGINT NOT NULL, fileNo VARCHAR(64) NOT NULL, iSortNo INT AUTO_INCREMENT, PRIMARY KEY (biLocSellNo, fileNo));
			CREATE TABLE user_codes (biSeq BIGINT AUTO_INCREMENT PRIMARY KEY, iAccountSeq INT NOT NULL, cRletATpCd VARCHAR(3) NOT NULL, cRletBTpCd VARCHAR(3) NOT NULL,
			  cRletCTpCd VARCHAR(10) DEFAULT '' NOT NULL, cAreaSidoCd VARCHAR(2) NOT NULL, cAreaSigunguCd VARCHAR(5) NOT NULL, vcLawSecCd VARCHAR(10) NOT NULL,
			  vcAdmSecCd VARCHAR(10) DEFAULT '' NOT NULL, vcRiSecCd VARCHAR(10) DEFAULT '' NOT NULL, vcComplexCd VARCHAR(10) DEFAULT '' NOT NULL,
			  vcComplexNm VARCHAR(100) DEFAULT '' NOT NULL, dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP NOT NULL, vcPrintStr VARCHAR(300) NOT NULL);
			CREATE TABLE customer (iCustomerSeq INT AUTO_INCREMENT PRIMARY KEY, iAccountSeq INT NOT NULL, vcCustomNm VARCHAR(100) NOT NULL, vcPhoneNo VARCHAR(30) NOT NULL,
			  cClassifyCode VARCHAR(3) NOT NULL, cCustomRegType VARCHAR(3) NOT NULL, cCustomGrade VARCHAR(3) NOT NULL, cCustomState VARCHAR(3) NOT NULL,
			  vcMemo VARCHAR(1000) DEFAULT '' NOT NULL, dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP NOT NULL);
			CREATE TABLE memo (iMemoSeq INT AUTO_INCREMENT PRIMARY KEY, iAccountSeq INT NOT NULL, cMemoType VARCHAR(3) NOT NULL, vcTitle VARCHAR(200) NOT NULL,
			  vcMemo VARCHAR(2000) NOT NULL, f_X DOUBLE NOT NULL, f_Y DOUBLE NOT NULL, dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP NOT NULL);
			INSERT INTO common_code (systemCode, groupCode, Code, Name, iSortNo) VALUES
			  ('MA', '12', '101', '아파트', 1), ('MA', '12', '102', '오피스텔', 2), ('MA', '12', '103', '분양권', 3), ('MA', '12', '104', '재건축', 4),
			  ('MA', '12', '105', '아파트형상가', 5), ('MA', '12', '106', '단독', 6), ('MA', '12', '107', '다가구', 7), ('MA', '12', '108', '다세대', 8),
			  ('MA', '12', '109', '연립/빌라', 9), ('MA', '12', '110', '상가', 10), ('MA', '12', '111', '주상복합', 11), ('MA', '12', '112', '상가주택', 12),
			  ('MA', '12', '113', '업무용빌딩', 13), ('MA', '12', '114', '빌딩/숙박시설', 14), ('MA', '12', '115', '공장/창고', 15), ('MA', '12', '116', '토지', 16),
			  ('MA', '12', '117', '오피스텔(상업용)', 17), ('MA', '12', '118', '오피스텔(주거용)', 18), ('MA', '12', '119', '원룸', 19),
			  ('MA', '12', '120', '재개발/재건축', 20), ('MA', '12', '901', '기타매물', 21),
			  ('MA', 'MA12101', '10101', '일반아파트', 1), ('MA', 'MA12101', '10102', '임대아파트', 2), ('MA', 'MA12101', '10103', '도시형생활주택', 3),
			  ('MA', 'MA12102', '10201', '업무용', 1), ('MA', 'MA12102', '10202', '주거용', 2),
			  ('MA', 'MA12109', '10901', '빌라', 1), ('MA', 'MA12109', '10902', '연립', 2),
			  ('MA', 'MA12110', '11001', '근린상가', 1), ('MA', 'MA12110', '11002', '단지내상가', 2), ('MA', 'MA12110', '11003', '복합상가', 3),
			  ('MA', 'MA12116', '11601', '대지', 1), ('MA', 'MA12116', '11602', '전', 2), ('MA', 'MA12116', '11603', '답', 3), ('MA', 'MA12116', '11604', '임야', 4),
			  ('MA', 'MA12119', '11901', '분리형', 1), ('MA', 'MA12119', '11902', '오픈형', 2),
			  ('MA', '38', '101', '남향', 1), ('MA', '38', '102', '남동향', 2), ('MA', '38', '103', '남서향', 3), ('MA', '38', '104', '동향', 4),
			  ('MA', '38', '105', '서향', 5), ('MA', '38', '106', '북향', 6),
			  ('MA', '39', '101', '계단식', 1), ('MA', '39', '102', '복도식', 2), ('MA', '39', '103', '복합식', 3),
			  ('MA', '40', '101', '개별난방', 1), ('MA', '40', '102', '중앙난방', 2), ('MA', '40', '103', '지역난방', 3),
			  ('MA', '41', '101', '도시가스', 1), ('MA', '41', '102', '열병합', 2), ('MA', '41', '103', '기름', 3), ('MA', '41', '104', '전기', 4),
			  ('MA', 'TR', '101', '매매', 1), ('MA', 'TR', '102', '전세', 2), ('MA', 'TR', '103', '월세', 3), ('MA', 'TR', '104', '단기임대', 4),
			  ('MA', 'PS', '101', '거래중', 1), ('MA', 'PS', '102', '거래보류', 2), ('MA', 'PS', '103', '거래완료', 3),
			  ('MA', 'PT', '101', '전체공유', 1), ('MA', 'PT', '102', '지정공유', 2);
			INSERT INTO loc_sell (cClubCode, cRletATpCd, cRletBTpCd, cRletCTpCd, cTradeTpCd, cAreaSidoCd, cAreaSigunguCd, vcLawSecCd, vcDtlAddr, vcOpenAddr,
			  vcFeatureDesc, vcDtlDesc, bTenantYN, bExcBrokerYN, bPubYN, cPubStateTpCd, cPubTargetTpCd, bUseYN, iRegMstAcctCd, iRegUsrAcctCd, iModMstAcctCd,
			  iModUsrAcctCd, vcComplexCd, iDongSeq, iPySeq, vcComplexAreaNm, vcPyTp, fSupplyAreaMeter, fSupplyAreaPy, fExclusiveAreaMeter, fExclusiveAreaPy,
			  vcSelDong, vcHouseNo, siSelFloor, siTotFloor, vcDirTpCd, siBrmCnt, siBtrmCnt, vcHeatMethodTpCd, vcHeatFuelTpCd, dTradeAmt, dLoanAmt, dWarrntAmt,
			  dLeaseAmt, vcSubwayInfo, vcTrafficInfo, vcClientNm, vcClientPhoneNo1, iClientCd, vc_PNU, b_FLAG, f_X, f_Y, bMapLocaIndcYN, bPUB_FLAG, fPUB_X, fPUB_Y,
			  bWEBPubYN, iFirstRegMstAcctCd, iFirstRegUsrAcctCd, dtFirstRegDate, dtRegDate, dtModDate) VALUES
			  ('T1200001', '1', '101', '10101', '101', '36', '36110', '3611010600', '101동 1203호', '첫마을 1단지 101동', '금강 조망 로열층, 올수리', '2019년 전체 리모델링, 즉시 입주 가능',
			   FALSE, FALSE, TRUE, '101', '101', TRUE, 3, 3, 3, 3, 'A0001', 101, 1012, '첫마을 1단지', '33평A', 110.2, 33.3, 84.9, 25.7, '101동', '1203호', 12, 25, '101', 3, 2, '101', '101',
			   52000, 10000, NULL, NULL, 'BRT 한솔동 정류장 도보 3분', '대전 반석역 20분', '김매도', '010-2222-1001', 0, '3611010600109550000', TRUE, 226480.1, 331050.2, TRUE, TRUE, 226480.1, 331050.2,
			   FALSE, 3, 3, TIMESTAMP '2025-03-02 10:00:00', TIMESTAMP '2025-03-02 10:00:00', TIMESTAMP '2025-03-15 10:00:00'),
			  ('T1200001', '1', '101', '10101', '102', '36', '36110', '3611010600', '102동 305호', '첫마을 1단지 102동', '전세 즉시 입주', '도배 장판 새로 함',
			   FALSE, FALSE, TRUE, '101', '101', TRUE, 3, 3, 3, 3, 'A0001', 102, 1011, '첫마을 1단지', '24평A', 79.5, 24.0, 59.9, 18.1, '102동', '305호', 3, 25, '102', 3, 1, '101', '101',
			   NULL, NULL, 27000, NULL, 'BRT 한솔동 정류장 도보 5분', '', '이임대', '010-2222-1002', 0, '3611010600109550000', TRUE, 226530.4, 331060.7, TRUE, TRUE, 226530.4, 331060.7,
			   FALSE, 3, 3, TIMESTAMP '2025-03-05 10:00:00', TIMESTAMP '2025-03-05 10:00:00', TIMESTAMP '2025-03-05 10:00:00'),
			  ('T1200001', '1', '101', '10101', '103', '36', '36110', '3611010300', 'A동 1507호', '보람 오피스텔', '보람동 BRT 역세권 월세', '풀옵션',
			   FALSE, FALSE, TRUE, '101', '101', TRUE, 4, 4, 4, 4, 'A0006', 601, 6011, '보람 오피스텔', '10평A', 48.2, 14.6, 24.5, 7.4, 'A동', '1507호', 15, 20, '104', 1, 1, '101', '104',
			   NULL, NULL, 1000, 55, 'BRT 보람동 정류장 도보 1분', '세종시청 도보 5분', '박월세', '010-2222-1003', 0, '3611010300106000000', TRUE, 229870.7, 329420.3, TRUE, TRUE, 229870.7, 329420.3,
			   FALSE, 4, 4, TIMESTAMP '2025-03-10 10:00:00', TIMESTAMP '2025-03-10 10:00:00', TIMESTAMP '2025-03-12 10:00:00'),
			  ('T1200001', '1', '110', '11001', '103', '36', '36110', '3611010300', '한빛프라자 103호', '보람동 한빛프라자', '1층 코너 상가 임대', '병원 밀집 상권',
			   FALSE, FALSE, FALSE, '101', '101', TRUE, 4, 4, 4, 4, '', NULL, NULL, '보람동 한빛프라자', '', 84.7, 25.6, 41.0, 12.4, '', '103호', 1, 8, '101', NULL, 1, '101', '101',
			   NULL, NULL, 5000, 250, '', '', '최상가', '010-2222-1004', 0, '3611010300106500000', TRUE, 229950.2, 329510.8, TRUE, FALSE, NULL, NULL,
			   FALSE, 4, 4, TIMESTAMP '2025-02-20 10:00:00', TIMESTAMP '2025-02-20 10:00:00', TIMESTAMP '2025-02-20 10:00:00'),
			  ('T1200001', '1', '101', '10101', '101', '36', '36110', '3611011400', '1001동 1702호', '도램마을 10단지 1001동', '방축천 조망, 거래 완료', '',
			   FALSE, FALSE, TRUE, '103', '101', TRUE, 3, 3, 3, 3, 'A0002', 201, 2011, '도램마을 10단지', '33평A', 112.4, 34.0, 84.9, 25.7, '1001동', '1702호', 17, 29, '101', 3, 2, '101', '101',
			   61000, NULL, NULL, NULL, 'BRT 도담동 정류장 도보 5분', '', '정매수', '010-2222-1005', 0, '3611011400106600000', TRUE, 228930.2, 334220.1, TRUE, TRUE, 228930.2, 334220.1,
			   FALSE, 3, 3, TIMESTAMP '2025-01-15 10:00:00', TIMESTAMP '2025-01-15 10:00:00', TIMESTAMP '2025-03-01 10:00:00');
			INSERT INTO attach_file (fileNo, systemType, subSystemType, menuID, menuClass, attachFileTypeCD, guidName, guidFullPathName, virtualFullPathName,
			  localFileName, fileSize, attachUserAccCD, bDefaultImgYN) VALUES
			  ('a1b2c3d4-0001-4000-8000-000000000001', '0', '30', '301008', 'Tong.Realty.LOC.Win.PopupLocSellMgt', '101', 'a1b2c3d4-0001-4000-8000-000000000001.jpg',
			   'WinApp/RLT/Tong.Realty.LOC.Win.PopupLocSellMgt/202503', 'UploadFiles/WinApp/RLT/Tong.Realty.LOC.Win.PopupLocSellMgt/202503',
			   'a1b2c3d4-0001-4000-8000-000000000001.jpg', 2048, 3, TRUE),
			  ('a1b2c3d4-0002-4000-8000-000000000002', '0', '30', '301008', 'Tong.Realty.LOC.Win.PopupLocSellMgt', '101', 'a1b2c3d4-0002-4000-8000-000000000002.jpg',
			   'WinApp/RLT/Tong.Realty.LOC.Win.PopupLocSellMgt/202503', 'UploadFiles/WinApp/RLT/Tong.Realty.LOC.Win.PopupLocSellMgt/202503',
			   'a1b2c3d4-0002-4000-8000-000000000002.jpg', 2048, 3, FALSE),
			  ('a1b2c3d4-0003-4000-8000-000000000003', '0', '30', '301008', 'Tong.Realty.LOC.Win.PopupLocSellMgt', '101', 'a1b2c3d4-0003-4000-8000-000000000003.jpg',
			   'WinApp/RLT/Tong.Realty.LOC.Win.PopupLocSellMgt/202503', 'UploadFiles/WinApp/RLT/Tong.Realty.LOC.Win.PopupLocSellMgt/202503',
			   'a1b2c3d4-0003-4000-8000-000000000003.jpg', 2048, 4, TRUE);
			INSERT INTO loc_sell_attach (biLocSellNo, fileNo) VALUES (1001, 'a1b2c3d4-0001-4000-8000-000000000001'), (1001, 'a1b2c3d4-0002-4000-8000-000000000002'),
			  (1003, 'a1b2c3d4-0003-4000-8000-000000000003');
			INSERT INTO user_codes (iAccountSeq, cRletATpCd, cRletBTpCd, cRletCTpCd, cAreaSidoCd, cAreaSigunguCd, vcLawSecCd, vcComplexCd, vcComplexNm, vcPrintStr) VALUES
			  (3, '1', '101', '10101', '36', '36110', '3611010600', 'A0001', '첫마을 1단지', '아파트 > 한솔동 > 첫마을 1단지'),
			  (3, '1', '101', '10101', '36', '36110', '3611011400', 'A0002', '도램마을 10단지', '아파트 > 도담동 > 도램마을 10단지'),
			  (4, '1', '110', '11001', '36', '36110', '3611010300', '', '', '상가 > 보람동');
			INSERT INTO customer (iAccountSeq, vcCustomNm, vcPhoneNo, cClassifyCode, cCustomRegType, cCustomGrade, cCustomState, vcMemo) VALUES
			  (3, '김매수', '010-3333-0001', '101', '101', '101', '101', '첫마을 33평 매수 희망'), (3, '이전세', '010-3333-0002', '102', '101', '102', '101', '전세 2억 이하'),
			  (4, '박상가', '010-3333-0003', '103', '102', '101', '101', '보람동 1층 상가 임차 희망');
			INSERT INTO memo (iAccountSeq, cMemoType, vcTitle, vcMemo, f_X, f_Y) VALUES
			  (3, '101', '첫마을 1단지 급매', '101동 고층 급매 문의 많음', 226480.1, 331050.2), (4, '101', '보람동 상가', '코너 상가 공실', 229950.2, 329510.8);
			""";

	/** The display names the readers expect next to a code: the code column, its common-code group, the name column. */
	private static final String[][] NAMES = { { "cRletBTpCd", "12", "cRletBTpNm" }, { "cTradeTpCd", "TR", "cTradeTpNm" },
			{ "cPubStateTpCd", "PS", "cPubStateTpNm" }, { "cPubTargetTpCd", "PT", "cPubTargetTpNm" }, { "vcDirTpCd", "38", "vcDirTpNm" },
			{ "vcHeatMethodTpCd", "40", "vcHeatMethodTpNm" }, { "vcHeatFuelTpCd", "41", "vcHeatFuelTpNm" } };

	private static final String BASE = " FROM loc_sell l LEFT JOIN common_code bt ON bt.systemCode = 'MA' AND bt.groupCode = '12' AND bt.Code = l.cRletBTpCd"
			+ " LEFT JOIN common_code tt ON tt.systemCode = 'MA' AND tt.groupCode = 'TR' AND tt.Code = l.cTradeTpCd LEFT JOIN admin_area ld ON ld.Code = l.vcLawSecCd"
			+ " LEFT JOIN member m ON m.iMemberSeq = l.iRegMstAcctCd LEFT JOIN broker_application ba ON ba.iMemberSeq = l.iRegMstAcctCd";
	/**
	 * The amounts as RealtyAmountDescFilter reads them: whole 만원 numbers joined by '@', 0 sale, 1 loan, 2 deposit or jeonse,
	 * 3 monthly rent, 4 the pre-sale price (types 102, 105, 117, 118) or the premium, 5 the premium (types 117, 118) or the
	 * monthly maintenance fee.
	 */
	private static final String AMOUNT = "COALESCE(CAST(CAST(l.dTradeAmt AS BIGINT) AS VARCHAR), '0') || '@' || COALESCE(CAST(CAST(l.dLoanAmt AS BIGINT) AS VARCHAR), '0')"
			+ " || '@' || COALESCE(CAST(CAST(l.dWarrntAmt AS BIGINT) AS VARCHAR), '0') || '@' || COALESCE(CAST(CAST(l.dLeaseAmt AS BIGINT) AS VARCHAR), '0')"
			+ " || '@' || COALESCE(CAST(CAST(CASE WHEN l.cRletBTpCd IN ('102', '105', '117', '118') THEN l.dSaleAmt ELSE l.dPremAmt END AS BIGINT) AS VARCHAR), '0')"
			+ " || '@' || COALESCE(CAST(CAST(CASE WHEN l.cRletBTpCd IN ('117', '118') THEN l.dPremAmt ELSE l.dMthMgtAmt END AS BIGINT) AS VARCHAR), '0')";
	private static final String AREA = "COALESCE('공급 ' || CAST(l.fSupplyAreaMeter AS VARCHAR) || '㎡ / 전용 ' || CAST(l.fExclusiveAreaMeter AS VARCHAR) || '㎡',"
			+ " '전용 ' || CAST(l.fExclusiveAreaMeter AS VARCHAR) || '㎡', '대지 ' || CAST(l.fLotAreaMeter AS VARCHAR) || '㎡', '')";
	private static final String ADDRESS = "TRIM(COALESCE(ld.vcFullName, '') || ' ' || COALESCE(l.vcDtlAddr, ''))";
	private static final String LIST_COLS = "l.biLocSellNo, COALESCE(bt.Name, '') AS vcRletBTpCd, COALESCE(tt.Name, '') AS vcTradeTpCd, l.cRletBTpCd, l.cTradeTpCd,"
			+ " FORMATDATETIME(l.dtRegDate, 'yyyyMMdd') AS dtRegDate, FORMATDATETIME(l.dtModDate, 'yyyyMMdd') AS dtModDate, " + ADDRESS + " AS vcAddress,"
			+ " COALESCE(l.bPUB_FLAG, FALSE) AS bPUB_FLAG, l.fPUB_X, l.fPUB_Y, COALESCE(l.b_FLAG, FALSE) AS b_FLAG, l.f_X, l.f_Y, l.bPubYN,"
			+ " CASE WHEN l.dtRegDate >= DATEADD(DAY, -7, LOCALTIMESTAMP) THEN '1' ELSE '0' END AS bNewLocSell, COALESCE(l.vcFeatureDesc, '') AS vcFeatureDesc,"
			+ " " + AREA + " AS vcAreaDescription, COALESCE(l.vcPyTp, '') AS vcPyTp, " + AMOUNT + " AS vcAmountDescription,"
			+ " COALESCE(l.vcComplexAreaNm, '') AS vcComplexAreaNm, l.iRegMstAcctCd, COALESCE(ba.vcCompanyNm, m.vcCompanyNm, '') AS vcCompanyNm,"
			+ " COALESCE(ba.vcGPhone, '') AS vcGPhone, COALESCE(ba.vcHPhone, m.vcMobileNo, '') AS vcHPhone,"
			+ " (SELECT COUNT(*) FROM loc_sell_attach a WHERE a.biLocSellNo = l.biLocSellNo) AS iPhotoCnt";
	/** iMstAcctSeq 0: everyone's public listings; otherwise the office's own. Then state, trade, region filters. */
	private static final String FILTER = " WHERE l.bUseYN AND ((? = 0 AND l.bPubYN) OR l.iRegMstAcctCd = ?) AND (? = '' OR l.cPubStateTpCd = ?)"
			+ " AND (? = '' OR l.cTradeTpCd = ?) AND (? = '' OR l.cAreaSidoCd = ?) AND (? = '' OR l.cAreaSigunguCd = ?) AND (? = '' OR l.vcLawSecCd = ?)"
			+ " AND (? = '' OR l.vcFeatureDesc LIKE '%' || ? || '%' OR l.vcDtlAddr LIKE '%' || ? || '%' OR l.vcComplexAreaNm LIKE '%' || ? || '%')";
	private static final List<String> RANGE_COLS = List.of("fSupplyAreaMeter", "fExclusiveAreaMeter", "fLotAreaMeter", "fBldgAreaMeter", "fGrossAreaMeter",
			"dTradeAmt", "dWarrntAmt", "dLeaseAmt", "dLoanAmt");
	private static final Pattern RANGE = Pattern.compile("\\s*(\\w+)\\s+BETWEEN\\s+([-\\d.]+)\\s+AND\\s+([-\\d.]+)\\s*", Pattern.CASE_INSENSITIVE);

	/** The text columns the detail search may name in its keyword conditions, by the names the app sends. */
	private static final Map<String, String> KEYWORD_COLS = Map.ofEntries(Map.entry("biLocSellNo", "CAST(l.biLocSellNo AS VARCHAR)"),
			Map.entry("vcAreaNM", "COALESCE(ld.vcFullName, '')"), Map.entry("vcDtlAddr", "l.vcDtlAddr"), Map.entry("vcFeatureDesc", "l.vcFeatureDesc"),
			Map.entry("vcDtlDesc", "l.vcDtlDesc"), Map.entry("vcComplexAreaNm", "l.vcComplexAreaNm"), Map.entry("vcSelDong", "l.vcSelDong"),
			Map.entry("vcHouseNo", "l.vcHouseNo"), Map.entry("vcPyTp", "l.vcPyTp"), Map.entry("vcHouseNm", "l.vcHouseNm"), Map.entry("vcBuildDate", "l.vcBuildDate"));
	private static final Pattern KEYWORD_TOKEN = Pattern.compile("\\(|\\)| AND | OR |(\\w+) LIKE '%((?:[^']|'')*)%'");

	/**
	 * The detail search sends vcKeyword as conditions, "(vcFeatureDesc LIKE '%a%' OR vcDtlDesc LIKE '%b%') AND (...)": read token by
	 * token into the same conditions over whitelisted columns with the values as parameters; null when it is a plain keyword.
	 */
	static String keywordWhere(String kw, List<Object> args) {
		StringBuilder sql = new StringBuilder();
		List<Object> values = new ArrayList<>();
		Matcher m = KEYWORD_TOKEN.matcher(kw);
		for (int at = 0; at < kw.length(); at = m.end()) {
			if (!m.find(at) || m.start() != at)
				return null;
			if (m.group(1) == null)
				sql.append(m.group());
			else if (KEYWORD_COLS.containsKey(m.group(1))) {
				sql.append(KEYWORD_COLS.get(m.group(1))).append(" LIKE ?");
				values.add("%" + m.group(2).replace("''", "'") + "%");
			} else
				return null;
		}
		if (values.isEmpty())
			return null;
		args.addAll(values);
		return sql.toString();
	}

	private static Object[] filterArgs(BackendServer.Req r) {
		String kw = r.f("vcKeyword").matches("[A-Za-z_][A-Za-z0-9_]*") || keywordWhere(r.f("vcKeyword"), new ArrayList<>()) != null ? "" : r.f("vcKeyword");
		int mst = r.i("iMstAcctSeq");
		// The listing screen sends the sigungu code without its sido prefix ("110" for "36110").
		String sgg = r.f("cAreaSigunguCD").length() == 3 ? r.f("cAreaSidoCD") + r.f("cAreaSigunguCD") : r.f("cAreaSigunguCD");
		return new Object[] { mst, mst, r.f("vcPubStateTpCd"), r.f("vcPubStateTpCd"), r.f("vcTradeTpCd"), r.f("vcTradeTpCd"), r.f("cAreaSidoCD"),
				r.f("cAreaSidoCD"), sgg, sgg, r.f("vcLawSecCD"), r.f("vcLawSecCD"), kw, kw, kw, kw };
	}

	private static Object list(BackendServer s, BackendServer.Req r) throws Exception {
		int[] pg = r.page();
		StringBuilder where = new StringBuilder(FILTER).append(" AND (? = '' OR l.cRletBTpCd = ?)");
		List<Object> args = new ArrayList<>(Arrays.asList(filterArgs(r)));
		args.add(r.f("cRletBTpCd"));
		args.add(r.f("cRletBTpCd"));
		String keyword = keywordWhere(r.f("vcKeyword"), args);
		if (keyword != null)
			where.append(" AND (").append(keyword).append(")");
		// vcAmount / vcAreaMeter: "<column> BETWEEN a AND b" from the app's detail search; the column through a whitelist.
		for (String k : new String[] { "vcAmount", "vcAreaMeter" }) {
			Matcher m = RANGE.matcher(r.s(k));
			if (m.matches() && RANGE_COLS.contains(m.group(1))) {
				where.append(" AND l.").append(RANGE_COLS.get(RANGE_COLS.indexOf(m.group(1)))).append(" BETWEEN ? AND ?");
				args.add(Double.valueOf(m.group(2)));
				args.add(Double.valueOf(m.group(3)));
			}
		}
		args.add(pg[0]);
		args.add(pg[1]);
		return s.paged("SELECT ROW_NUMBER() OVER (ORDER BY l.dtModDate DESC, l.biLocSellNo DESC) AS \"Rownum\", " + LIST_COLS + ", COUNT(*) OVER () AS TOTAL_CNT"
				+ BASE + where + " ORDER BY 1 LIMIT ? OFFSET ?", args.toArray());
	}

	static Object save(BackendServer s, BackendServer.Req r) throws Exception {
		List<String> cols = new ArrayList<>();
		List<Object> vals = new ArrayList<>();
		// bUseYN is the trash flag of SetLocalSellUseFlag: the form always sends it false, a save keeps the listing in use.
		for (String c : SAVE_COLS)
			if (r.p.containsKey(c) && !c.equals("bUseYN")) {
				cols.add(c);
				vals.add(value(c, r));
			}
		long no = r.num("biLocSellNo") == null ? 0 : r.num("biLocSellNo").longValue();
		if (no == 0) {
			vals.add(r.i("iRegMstAcctCd"));
			vals.add(r.i("iRegUsrAcctCd"));
			no = s.ins("INSERT INTO loc_sell (" + String.join(", ", cols) + ", iFirstRegMstAcctCd, iFirstRegUsrAcctCd, bUseYN) VALUES ("
					+ "?, ".repeat(cols.size()) + "?, ?, TRUE)", vals.toArray());
		} else {
			vals.add(no);
			if (s.u("UPDATE loc_sell SET " + String.join(" = ?, ", cols) + " = ?, dtModDate = LOCALTIMESTAMP WHERE biLocSellNo = ?", vals.toArray()) == 0)
				return "0";
		}
		attach(s, no, r.s("vcImgURLs"));
		return String.valueOf(no);
	}

	/**
	 * Links the photos uploaded before the save: vcImgURLs is "main@" (the chosen main photo, optional) and the file numbers,
	 * comma separated.
	 */
	private static void attach(BackendServer s, long no, String imgUrls) throws Exception {
		String main = imgUrls.contains("@") ? imgUrls.substring(0, imgUrls.indexOf('@')) : "";
		for (String fileNo : imgUrls.substring(imgUrls.indexOf('@') + 1).split(","))
			if (!fileNo.isBlank() && !fileNo.trim().equals("null") && s.one("SELECT fileNo FROM attach_file WHERE fileNo = ?", fileNo.trim()) != null) {
				s.u("MERGE INTO loc_sell_attach (biLocSellNo, fileNo) KEY (biLocSellNo, fileNo) VALUES (?, ?)", no, fileNo.trim());
				if (fileNo.trim().equals(main))
					s.u("UPDATE attach_file SET bDefaultImgYN = TRUE WHERE fileNo = ?", main);
			}
	}

	/** The request value converted to the column's type; empty numbers are stored as NULL. */
	static Object value(String c, BackendServer.Req r) {
		switch (type(c)) {
		case "BOOLEAN":
			return r.b(c);
		case "DOUBLE":
			return r.num(c);
		case "INT":
			return r.num(c) == null ? null : r.num(c).intValue();
		default:
			return r.s(c);
		}
	}

	/** Adds the …Nm display names for the code columns of a detail row. */
	private static void names(BackendServer s, Map<String, Object> row) throws Exception {
		for (String[] n : NAMES)
			if (row.containsKey(n[0]))
				row.put(n[2], nz(s.one("SELECT Name FROM common_code WHERE systemCode = 'MA' AND groupCode = ? AND Code = ?", n[1], row.get(n[0]))));
		row.put("cRletATpNm", "주거/상업");
		row.put("cRletCTpNm", nz(s.one("SELECT Name FROM common_code WHERE systemCode = 'MA' AND groupCode = ? AND Code = ?", "MA12" + row.get("cRletBTpCd"),
				row.get("cRletCTpCd"))));
		row.put("cAreaSidoNm", nz(s.one("SELECT Name FROM admin_area WHERE Code = ?", row.get("cAreaSidoCd"))));
		row.put("cAreaSigunguNm", nz(s.one("SELECT Name FROM admin_area WHERE Code = ?", row.get("cAreaSigunguCd"))));
		row.put("vcLawSecNm", nz(s.one("SELECT Name FROM admin_area WHERE Code = ?", row.get("vcLawSecCd"))));
		row.put("vcRiSecNm", nz(s.one("SELECT Name FROM admin_area WHERE Code = ?", row.get("vcRiSecCd"))));
		row.put("vcDongNm", nz(s.one("SELECT vcDongName FROM apart_dong WHERE iApartDongSeq = ?", row.get("iDongSeq"))));
		row.put("vcPyNm", nz(s.one("SELECT vcPyName FROM apart_py WHERE iApartPySeq = ?", row.get("iPySeq"))));
	}

	private static Object nz(Object v) {
		return v == null ? "" : v;
	}

	static void register(BackendServer s) {
		s.reg("SelectLocalApartListMob", r -> list(s, r));
		s.reg("SelectLocSellSummarySalesListMob", r -> list(s, r));
		s.reg("SelectLocSellAllTypeSalesListMob", r -> list(s, r));
		s.reg("SelectPublicSalesListMob", r -> list(s, r));
		s.reg("SelectLocSaleMBRListMob", r -> {
			double[] box = mbr(r.s("vcMBR"));
			int mst = r.i("iMstAcctSeq");
			return s.ds("Table", "SELECT l.biLocSellNo, COALESCE(l.vcComplexAreaNm, '') || ' ' || COALESCE(bt.Name, '') || ' ' || COALESCE(tt.Name, '') AS vcTitle,"
					+ " l.f_X, l.f_Y, COALESCE(bt.Name, '') AS vcRletBTpCd, COALESCE(tt.Name, '') AS vcTradeTpCd, COALESCE(ld.Name, '') AS vcAreaNM,"
					+ " COALESCE(l.vcComplexAreaNm, '') AS vcSummaryComplexNm, 0 AS iLastField" + BASE + " WHERE l.bUseYN AND l.b_FLAG AND ((? = 0 AND l.bPubYN)"
					+ " OR l.iRegMstAcctCd = ?) AND l.f_X BETWEEN ? AND ? AND l.f_Y BETWEEN ? AND ? ORDER BY l.biLocSellNo", mst, mst, box[0], box[2], box[1], box[3]);
		});
		BackendServer.Call info = r -> {
			long no = r.num("biLocSellNo") == null ? 0 : r.num("biLocSellNo").longValue();
			List<Map<String, Object>> rows = s.q("SELECT l.biLocSellNo, l.cRletATpCd, l.cRletBTpCd, COALESCE(bt.Name, '') AS vcRletBTpCd, l.cRletCTpCd, l.cTradeTpCd,"
					+ " COALESCE(tt.Name, '') AS vcTradeTpCd, l.cAreaSidoCd, l.cAreaSigunguCd, l.vcLawSecCd, l.vcFeatureDesc, l.vcDtlDesc, " + ADDRESS + " AS vcAddress,"
					+ " l.vcOpenAddr, COALESCE(l.bPUB_FLAG, FALSE) AS bPUB_FLAG, l.fPUB_X, l.fPUB_Y, COALESCE(l.b_FLAG, FALSE) AS b_FLAG, l.f_X, l.f_Y,"
					+ " FORMATDATETIME(l.dtRegDate, 'yyyyMMdd') AS dtRegDate, FORMATDATETIME(l.dtModDate, 'yyyyMMdd') AS dtModDate,"
					+ " CASE WHEN l.bMviCnslPsblYN THEN '협의 가능' WHEN COALESCE(l.vcMviPsblDate, '') <> '' THEN l.vcMviPsblDate ELSE '즉시 입주' END AS vcMviDateDesc,"
					+ " COALESCE(ba.vcCompanyNm, m.vcCompanyNm, '') AS vcCompanyNm, COALESCE(ba.vcCompanyNm, m.vcCompanyNm, '') AS vcCompany,"
					+ " COALESCE(ba.vcGPhone, '') AS vcGPhone, COALESCE(ba.vcHPhone, m.vcMobileNo, '') AS vcHPhone, l.cPubStateTpCd, l.vcSubwayInfo, l.vcTrafficInfo,"
					+ " l.vcAmenitiesInfo, l.vcEducationInfo, l.vcParkInfo, l.vcHospitalInfo, " + AREA + " AS vcAreaDescription, " + AMOUNT + " AS vcAmountDescription,"
					+ " COALESCE(l.vcComplexAreaNm, l.vcHouseNm, '') AS vcHouseNameInfo, '단지명@' || COALESCE(l.vcComplexAreaNm, l.vcHouseNm, '') AS vcAddInfo1,"
					+ " '동/호@' || TRIM(COALESCE(l.vcSelDong, '') || ' ' || COALESCE(l.vcHouseNo, '')) AS vcAddInfo2,"
					+ " '층@' || COALESCE(CAST(l.siSelFloor AS VARCHAR), '-') || '/' || COALESCE(CAST(l.siTotFloor AS VARCHAR), '-') || '층' AS vcAddInfo3,"
					+ " '방향@' || COALESCE((SELECT Name FROM common_code WHERE systemCode = 'MA' AND groupCode = '38' AND Code = l.vcDirTpCd), '') AS vcAddInfo4,"
					+ " '방/욕실@' || COALESCE(CAST(l.siBrmCnt AS VARCHAR), '-') || '/' || COALESCE(CAST(l.siBtrmCnt AS VARCHAR), '-') AS vcAddInfo5,"
					+ " l.iClientCd, l.vcClientNm, l.vcClientPhoneNo1, l.vcClientPhoneNo2, l.iClientCd2, l.vcClientNm2, l.vcClientPhoneNo2_1, l.vcClientPhoneNo2_2,"
					+ " l.dtReqDate AS dtAppDate, l.dtExpDate AS dtExpdate, l.vcRegisterClosedMemo, l.vcBrokerClosedMemo, l.iRegMstAcctCd, l.iRegUsrAcctCd,"
					+ " l.cBunyanggwonYN, l.vcBuildingType, l.vcRoadState, l.vcUseArea, l.vcRentalInfo, l.vcProfitRate, l.vcProfitMonth, l.vcFloorHouseCnt"
					+ BASE + " WHERE l.biLocSellNo = ?", no);
			return new BackendServer.DataSet().t("Table", rows)
					.t("Table1", s.q("SELECT a.biLocSellNo, f.fileNo AS vcFileNo, f.guidName AS vcGuidName, f.virtualFullPathName || '/' || f.guidName AS vcPhotoLink"
							+ " FROM loc_sell_attach a JOIN attach_file f ON f.fileNo = a.fileNo WHERE a.biLocSellNo = ? ORDER BY f.bDefaultImgYN DESC, a.iSortNo", no))
					.t("Table2", s.q("SELECT CAST(p.TotDongCnt AS VARCHAR) AS vcDongCnt, CAST(p.siHouseNo AS VARCHAR) AS vcHouseNo, p.cBuildMonthly, p.cMoveMonthly,"
							+ " p.vcConstructionName, CAST(p.siTotalParkingNo AS VARCHAR) AS vcTotalParkingNo, p.vcHeatingTypeNm AS vcHeatingType,"
							+ " p.vcHeatingFuelNm AS vcHeatingFuel, p.dFloorAreaRatio, p.dCoverageRatio, p.siTopFloor, p.siLowestFloor, p.vcNaverLinkCode"
							+ " FROM loc_sell l JOIN apart p ON p.cApartCode = l.vcComplexCd WHERE l.biLocSellNo = ?", no));
		};
		s.reg("SelectLocalApartInfoMob2", info);
		s.reg("SelectLocalApartInfoMob", info);
		s.reg("SelectPublicSalesInfoMob", info);
		s.reg("SelectLocalSellSummaryMob", r -> summary(s, r, false));
		s.reg("SelectPublicSalesSummaryMob", r -> summary(s, r, true));
		s.reg("SelectLocalSellDetail", r -> {
			long no = r.num("biLocSellNo") == null ? 0 : r.num("biLocSellNo").longValue();
			List<Map<String, Object>> rows = s.q("SELECT l.* FROM loc_sell l WHERE l.biLocSellNo = ?", no);
			for (Map<String, Object> row : rows) {
				row.put("dtFirstRegDate", BackendServer.text(row.get("dtFirstRegDate")));
				row.put("vcBuildingTypeNm", "");
				row.put("vcUseAreaNm", "");
				names(s, row);
			}
			return new BackendServer.DataSet().t("Table", rows)
					.t("Table3", s.q("SELECT f.fileNo AS vcFileNo, f.localFileName AS vcLocFileNm, f.bDefaultImgYN, f.virtualFullPathName AS vcVirtualFullPathName,"
							+ " f.guidName AS vcGuidName FROM loc_sell_attach a JOIN attach_file f ON f.fileNo = a.fileNo WHERE a.biLocSellNo = ?"
							+ " ORDER BY f.bDefaultImgYN DESC, a.iSortNo", no));
		});
		for (String group : new String[] { "APT", "HOUSE", "VILLA", "SHOP", "BUILDING", "FACTORY", "LAND", "OFFICETEL", "ONEROOM", "REDEVELOP", "ETC" }) {
			s.reg("AddLocalSellBy" + group + "TypeInfo_V03", r -> save(s, r));
			s.reg("SetLocalSellBy" + group + "TypeInfo_V03", r -> save(s, r));
		}
		s.reg("SetSellMapPointInfo", r -> s.u("UPDATE loc_sell SET vc_PNU = ?, b_FLAG = ?, f_X = ?, f_Y = ?, bMapLocaIndcYN = ?, vcPUB_PNU = ?, bPUB_FLAG = ?,"
				+ " fPUB_X = ?, fPUB_Y = ? WHERE biLocSellNo = ?", r.s("vc_PNU"), r.b("b_FLAG"), r.num("f_X"), r.num("f_Y"), r.b("bMapLocaIndcYN"),
				r.s("vcPUB_PNU"), r.b("bPUB_FLAG"), r.num("fPUB_X"), r.num("fPUB_Y"), r.num("biLocSellNo") == null ? 0 : r.num("biLocSellNo").longValue()) > 0 ? "0" : "1");
		s.reg("GeneratePublicSellInfo", r -> {
			int n = 0;
			for (String no : r.s("vcArrLocSellNo").split("[,|]"))
				if (!no.isBlank())
					n += s.u("UPDATE loc_sell SET cPubStateTpCd = ?, cPubTargetTpCd = COALESCE(NULLIF(?, ''), cPubTargetTpCd), bWEBPubYN = ?, iModMstAcctCd = ?,"
							+ " iModUsrAcctCd = ?, dtModDate = LOCALTIMESTAMP WHERE biLocSellNo = ? AND iRegMstAcctCd = ?", r.s("cPubStateTpCd"),
							r.s("cPubTargetTpCd"), r.b("bWEBPubYN"), r.i("iModMstAcctCd"), r.i("iModUsrAcctCd"), Long.valueOf(no.trim()), r.i("iModMstAcctCd"));
			return n > 0 ? "0" : "1";
		});
		s.reg("SetLocalSellUseFlag", r -> {
			int n = 0;
			for (String no : r.s("vcArrLocSellNo").split("[,|]"))
				if (!no.isBlank())
					n += s.u("UPDATE loc_sell SET bUseYN = ?, iModMstAcctCd = ?, iModUsrAcctCd = ?, dtModDate = LOCALTIMESTAMP WHERE biLocSellNo = ?"
							+ " AND iRegMstAcctCd = ?", r.b("bUseYN"), r.i("iModMstAcctCd"), r.i("iModUsrAcctCd"), Long.valueOf(no.trim()), r.i("iModMstAcctCd"));
			return n > 0 ? "0" : "1";
		});
		s.reg("AddAttachFile", r -> s.u("MERGE INTO loc_sell_attach (biLocSellNo, fileNo) KEY (biLocSellNo, fileNo) VALUES (?, ?)",
				r.num("biLocSellNo") == null ? 0 : r.num("biLocSellNo").longValue(), r.s("fileNo")) > 0 ? "0" : "1");
		s.reg("RmvAttachFile", r -> {
			s.u("DELETE FROM loc_sell_attach WHERE biLocSellNo = ? AND fileNo = ?", r.num("biLocSellNo") == null ? 0 : r.num("biLocSellNo").longValue(), r.s("fileNo"));
			return "0";
		});
		s.reg("SelectUserCodes", r -> new BackendServer.DataSet()
				.t("Table", BackendServer.row("TOTAL_CNT", s.one("SELECT COUNT(*) FROM user_codes WHERE iAccountSeq = ?", r.i("loginUserAccSeq"))))
				.t("Table2", s.q("SELECT biSeq, iAccountSeq, cRletATpCd, cRletBTpCd, cRletCTpCd, cAreaSidoCd, cAreaSigunguCd, vcLawSecCd, vcAdmSecCd, vcRiSecCd,"
						+ " vcComplexCd, vcComplexNm, FORMATDATETIME(dtRegDate, 'yyyyMMdd') AS dtRegDate, vcPrintStr FROM user_codes WHERE iAccountSeq = ? ORDER BY biSeq",
						r.i("loginUserAccSeq"))));
		s.reg("GetCacheMultiDicByCommonCode", r -> s.ds("Table1", "SELECT Code, Name FROM common_code WHERE systemCode = ? AND groupCode = ?"
				+ " AND (? <> 1 OR bUseFlag) ORDER BY CASE WHEN ? = 1 THEN Code END, iSortNo, Code", r.s("systemCode"), r.s("groupCode"), r.i("codeUseFlag"),
				r.i("sortFlag")));

		// CustomerCMMSvc (CUS): the memo lists and the customer list are read by XMLParserFactory's CUS parsers.
		s.reg("SelectMemoList", r -> s.ds("Table", "SELECT iMemoSeq, cMemoType, vcTitle, vcMemo, f_X, f_Y, dtRegDate FROM memo WHERE iAccountSeq = ?"
				+ " AND (? = '' OR cMemoType = ?) AND (? = '' OR vcTitle LIKE '%' || ? || '%' OR vcMemo LIKE '%' || ? || '%') ORDER BY iMemoSeq DESC",
				r.i("iAccountSeq"), r.f("cMemoType"), r.f("cMemoType"), r.f("vcKeyword"), r.f("vcKeyword"), r.f("vcKeyword")));
		s.reg("SelectMemoMBRList", r -> {
			double[] box = mbr(r.s("vcMBR"));
			return s.ds("Table", "SELECT iMemoSeq, cMemoType, vcTitle, vcMemo, f_X, f_Y, dtRegDate FROM memo WHERE iAccountSeq = ? AND f_X BETWEEN ? AND ?"
					+ " AND f_Y BETWEEN ? AND ? ORDER BY iMemoSeq DESC", r.i("iAccountSeq"), box[0], box[2], box[1], box[3]);
		});
		s.reg("SelectCustomerListMob_V02", r -> {
			int size = r.i("iPageSize") > 0 ? r.i("iPageSize") : 10;
			return s.paged("SELECT iCustomerSeq, vcCustomNm, vcPhoneNo, cClassifyCode, cCustomRegType, cCustomGrade, cCustomState, vcMemo, dtRegDate,"
					+ " COUNT(*) OVER () AS TOTAL_CNT FROM customer WHERE iAccountSeq = ? AND (? = '' OR cClassifyCode = ?) AND (? = '' OR cCustomRegType = ?)"
					+ " AND (? = '' OR cCustomGrade = ?) AND (? = '' OR cCustomState = ?) AND (? = '' OR vcCustomNm LIKE '%' || ? || '%' OR vcPhoneNo LIKE '%' || ? || '%')"
					+ " ORDER BY iCustomerSeq DESC LIMIT ? OFFSET ?", r.i("iAccountSeq"), r.f("cClassifyCode"), r.f("cClassifyCode"), r.f("cCustomRegType"),
					r.f("cCustomRegType"), r.f("cCustomGrade"), r.f("cCustomGrade"), r.f("cCustomState"), r.f("cCustomState"), r.f("vKeyWord"), r.f("vKeyWord"),
					r.f("vKeyWord"), size, (Math.max(1, r.i("iPageNo")) - 1) * size);
		});
	}

	/** Counts per region below the one given (sido → sigungu → dong → ri), split by trade type 101..104. */
	private static Object summary(BackendServer s, BackendServer.Req r, boolean pub) throws Exception {
		String level = !r.f("vcLawSecCD").isEmpty() ? "l.vcRiSecCd" : !r.f("cAreaSigunguCD").isEmpty() ? "l.vcLawSecCd"
				: !r.f("cAreaSidoCD").isEmpty() ? "l.cAreaSigunguCd" : "l.cAreaSidoCd";
		int mst = r.i("iMstAcctSeq");
		return s.ds("Table1", "SELECT " + level + " AS cItemCode, COALESCE(MAX(a.Name), '') AS vcItemName, COUNT(*) AS iTotCount,"
				+ " SUM(CASE WHEN l.cTradeTpCd = '101' THEN 1 ELSE 0 END) AS iTy101Count, SUM(CASE WHEN l.cTradeTpCd = '102' THEN 1 ELSE 0 END) AS iTy102Count,"
				+ " SUM(CASE WHEN l.cTradeTpCd = '103' THEN 1 ELSE 0 END) AS iTy103Count, SUM(CASE WHEN l.cTradeTpCd = '104' THEN 1 ELSE 0 END) AS iTy104Count"
				+ " FROM loc_sell l LEFT JOIN admin_area a ON a.Code = " + level + " WHERE l.bUseYN AND " + level + " IS NOT NULL AND " + level + " <> ''"
				+ " AND (? = '' OR l.cAreaSidoCd = ?) AND (? = '' OR l.cAreaSigunguCd = ?) AND (? = '' OR l.vcLawSecCd = ?)"
				+ (pub ? " AND l.bPubYN AND l.dtModDate >= DATEADD(DAY, -?, LOCALTIMESTAMP)" : " AND l.iRegMstAcctCd = ?")
				+ " GROUP BY " + level + " ORDER BY 1", r.f("cAreaSidoCD"), r.f("cAreaSidoCD"), r.f("cAreaSigunguCD"), r.f("cAreaSigunguCD"), r.f("vcLawSecCD"),
				r.f("vcLawSecCD"), pub ? (r.i("iModifyDays") > 0 ? r.i("iModifyDays") : 30) : mst);
	}

	/** The bounding box {minX, minY, maxX, maxY} of the points in a WKT polygon. */
	static double[] mbr(String wkt) {
		double[] b = { Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		Matcher m = Pattern.compile("(-?\\d+(?:\\.\\d+)?)\\s+(-?\\d+(?:\\.\\d+)?)").matcher(wkt);
		while (m.find()) {
			double x = Double.parseDouble(m.group(1)), y = Double.parseDouble(m.group(2));
			b[0] = Math.min(b[0], x);
			b[1] = Math.min(b[1], y);
			b[2] = Math.max(b[2], x);
			b[3] = Math.max(b[3], y);
		}
		return b;
	}
}
