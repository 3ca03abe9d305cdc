/*
 * Seeds an in-memory SQL database with apartment complexes and related data (dongs, unit plans,
 * photos, trade prices, banners, partner offices, portal listings), and register binds named calls
 * on a BackendServer that answer them with queries over those tables. Each call reads request
 * fields and returns DataSet tables. Paged lists number rows with ROW_NUMBER over an ORDER BY
 * taken from a fixed map, so an unknown vcOrderBy falls back to the default order, and they add
 * TOTAL_CNT from a window count. Each optional filter has the form "? = '' OR …", so an empty
 * field drops that condition, but its value must be bound twice, in the order apartFilter and cat
 * build.
 */
package backend;

import static backend.BackendServer.row;

import java.util.Map;

/**
 * Apartment complexes with their dongs, unit plans, photos, real-trade prices and portal listings: the apartment
 * methods of wsMobileTong and the AptSvc service (COT) of the maps host.
 */
final class Apart {
	private Apart() {
	}

	static final String SQL = """
			CREATE TABLE apart (cApartCode VARCHAR(10) PRIMARY KEY, cClubCode VARCHAR(8) DEFAULT 'T1200001' NOT NULL, cApartType VARCHAR(3) NOT NULL,
			  cApartTypeNm VARCHAR(50) NOT NULL, vcApartName VARCHAR(100) NOT NULL, vcBizName VARCHAR(100) DEFAULT '' NOT NULL, vcAddr VARCHAR(200) NOT NULL,
			  vcAddrDesc VARCHAR(200) DEFAULT '' NOT NULL, vcDistrictName VARCHAR(50) DEFAULT '' NOT NULL, vcVillageName VARCHAR(50) DEFAULT '' NOT NULL,
			  cSidoCode VARCHAR(2) DEFAULT '36' NOT NULL, cSigunguCode VARCHAR(5) DEFAULT '36110' NOT NULL, cDongCode VARCHAR(2) NOT NULL, cLawDongCode VARCHAR(10) NOT NULL,
			  cPostCode VARCHAR(6) DEFAULT '' NOT NULL, siHouseNo INT NOT NULL, TotDongCnt INT NOT NULL, cBuildMonthly VARCHAR(6) NOT NULL,
			  cMoveMonthly VARCHAR(6) NOT NULL, cMonopolyMonthly VARCHAR(6) DEFAULT '' NOT NULL, vcConstructionName VARCHAR(100) NOT NULL,
			  cHeatingType VARCHAR(3) DEFAULT '101' NOT NULL, vcHeatingTypeNm VARCHAR(50) DEFAULT '개별난방' NOT NULL, cHeatingFuel VARCHAR(3) DEFAULT '101' NOT NULL,
			  vcHeatingFuelNm VARCHAR(50) DEFAULT '도시가스' NOT NULL, siTotalParkingNo INT NOT NULL, dHouseParkingNo DOUBLE NOT NULL,
			  dFloorAreaRatio DOUBLE NOT NULL, dCoverageRatio DOUBLE NOT NULL, siTopFloor INT NOT NULL, siLowestFloor INT DEFAULT 1 NOT NULL,
			  dArea DOUBLE NOT NULL, _X DOUBLE NOT NULL, _Y DOUBLE NOT NULL, _ADDR VARCHAR(200) DEFAULT '' NOT NULL, _PNU VARCHAR(19) DEFAULT '' NOT NULL,
			  _FLAG BOOLEAN DEFAULT TRUE NOT NULL, vcPhoto VARCHAR(300) DEFAULT '' NOT NULL, vcPhone VARCHAR(30) DEFAULT '' NOT NULL,
			  vcEducationDesc VARCHAR(500) DEFAULT '' NOT NULL, vcLinkUrl VARCHAR(300) DEFAULT '' NOT NULL,
			  vcNaverLinkCode VARCHAR(20) DEFAULT '' NOT NULL, vcRsunLinkCode VARCHAR(20) DEFAULT '' NOT NULL, cApartUsedYN VARCHAR(1) DEFAULT '1' NOT NULL,
			  cReconstructionYN VARCHAR(1) DEFAULT '0' NOT NULL, vcKeywords VARCHAR(500) DEFAULT '' NOT NULL,
			  dtRegDate TIMESTAMP DEFAULT TIMESTAMP '2016-01-04 09:00:00' NOT NULL, iRegAdmin INT DEFAULT 1 NOT NULL,
			  dtModDate TIMESTAMP DEFAULT TIMESTAMP '2024-03-02 09:00:00' NOT NULL, iModAdmin INT DEFAULT 1 NOT NULL);
			CREATE TABLE apart_env (cApartCode VARCHAR(10) PRIMARY KEY, vcSubwayDesc VARCHAR(500) DEFAULT '' NOT NULL, vcTrafficDesc VARCHAR(500) DEFAULT '' NOT NULL,
			  vcAmenitiesDesc VARCHAR(500) DEFAULT '' NOT NULL, vcEducationDesc VARCHAR(500) DEFAULT '' NOT NULL, vcParkDesc VARCHAR(500) DEFAULT '' NOT NULL,
			  vcHospitalDesc VARCHAR(500) DEFAULT '' NOT NULL);
			CREATE TABLE apart_photo (iSeq INT AUTO_INCREMENT PRIMARY KEY, cApartCode VARCHAR(10) NOT NULL, cPhotoType VARCHAR(3) NOT NULL,
			  vcPhotoLFileName VARCHAR(300) NOT NULL, iImageWidth INT DEFAULT 800 NOT NULL, iImageHeight INT DEFAULT 600 NOT NULL);
			CREATE TABLE apart_dong (iApartDongSeq INT PRIMARY KEY, cApartCode VARCHAR(10) NOT NULL, vcDongName VARCHAR(50) NOT NULL,
			  cPassagewayType VARCHAR(3) DEFAULT '101' NOT NULL, siTopFloor INT NOT NULL, siLowestFloor INT DEFAULT 1 NOT NULL, siLineNo INT DEFAULT 4 NOT NULL,
			  cDirectionType VARCHAR(3) DEFAULT '101' NOT NULL, cPilotisYN VARCHAR(1) DEFAULT '1' NOT NULL, _X DOUBLE NOT NULL, _Y DOUBLE NOT NULL,
			  vcNaverLink VARCHAR(300) DEFAULT '' NOT NULL, vcLinkCode VARCHAR(20) DEFAULT '' NOT NULL, cDongUsedYN VARCHAR(1) DEFAULT '1' NOT NULL,
			  vcPhoto VARCHAR(300) DEFAULT '' NOT NULL, dtRegDate TIMESTAMP DEFAULT TIMESTAMP '2016-01-04 09:00:00' NOT NULL, iRegAdmin INT DEFAULT 1 NOT NULL,
			  dtModDate TIMESTAMP DEFAULT TIMESTAMP '2024-03-02 09:00:00' NOT NULL, iModAdmin INT DEFAULT 1 NOT NULL);
			CREATE TABLE apart_py (iApartPySeq INT PRIMARY KEY, cApartCode VARCHAR(10) NOT NULL, siPySeq INT NOT NULL, siPy INT NOT NULL,
			  vcPyType VARCHAR(10) NOT NULL, vcPyName VARCHAR(20) NOT NULL, vcPlanTypeNm VARCHAR(50) DEFAULT '' NOT NULL, vcPlansLimg VARCHAR(300) DEFAULT '' NOT NULL,
			  siBedroomNo INT DEFAULT 3 NOT NULL, siBathroomNo INT DEFAULT 2 NOT NULL, dSupplyAreaMeter DOUBLE NOT NULL, dSupplyAreaPy DOUBLE NOT NULL,
			  dExclusiveAreaMeter DOUBLE NOT NULL, dExclusiveAreaPy DOUBLE NOT NULL, dContractAreaMeter DOUBLE NOT NULL, dContractAreaPy DOUBLE NOT NULL,
			  dSalePrice DOUBLE DEFAULT 0 NOT NULL, cBayType VARCHAR(3) DEFAULT '103' NOT NULL, cHouseType VARCHAR(3) DEFAULT '101' NOT NULL,
			  cPyUsedYN VARCHAR(1) DEFAULT '1' NOT NULL, dtRegDate TIMESTAMP DEFAULT TIMESTAMP '2016-01-04 09:00:00' NOT NULL, iRegAdmin INT DEFAULT 1 NOT NULL,
			  dtModDate TIMESTAMP DEFAULT TIMESTAMP '2024-03-02 09:00:00' NOT NULL, iModAdmin INT DEFAULT 1 NOT NULL);
			CREATE TABLE apart_trade_price (iSeq INT AUTO_INCREMENT PRIMARY KEY, cApartCode VARCHAR(10) NOT NULL, iApartPySeq INT NOT NULL,
			  vcCtDate VARCHAR(6) NOT NULL, vcCtDay VARCHAR(10) NOT NULL, vcTradeTpNm VARCHAR(10) NOT NULL, vcTradeAmt VARCHAR(20) DEFAULT '' NOT NULL,
			  vcWarmtAmt VARCHAR(20) DEFAULT '' NOT NULL, vcLeaseAmt VARCHAR(20) DEFAULT '' NOT NULL, vcSelFloor VARCHAR(10) NOT NULL);
			CREATE TABLE apart_banner (iSeq INT AUTO_INCREMENT PRIMARY KEY, cApartCode VARCHAR(10) NOT NULL, bAllViewYN BOOLEAN DEFAULT FALSE NOT NULL,
			  vcTitle VARCHAR(200) NOT NULL, vcLinkUrl VARCHAR(500) DEFAULT '' NOT NULL, cLinkUrlType VARCHAR(1) DEFAULT '1' NOT NULL,
			  vcImageDir VARCHAR(200) DEFAULT '/Images/banner/' NOT NULL, vcImageFile VARCHAR(200) NOT NULL, iSortNo INT DEFAULT 1 NOT NULL,
			  bFixedYN BOOLEAN DEFAULT FALSE NOT NULL, iImageWidth INT DEFAULT 720 NOT NULL, iImageHeight INT DEFAULT 180 NOT NULL);
			CREATE TABLE apart_realty_office (cApartCode VARCHAR(10) NOT NULL, iMemberSeq INT NOT NULL, PRIMARY KEY (cApartCode, iMemberSeq));
			CREATE TABLE portal_meamul (iMeamulSeq INT AUTO_INCREMENT PRIMARY KEY, cClubCode VARCHAR(8) DEFAULT 'T1200001' NOT NULL, cApartCode VARCHAR(10) NOT NULL,
			  vcMeamulCode VARCHAR(20) NOT NULL, cDongCode VARCHAR(2) NOT NULL, vcTradeGbn VARCHAR(10) NOT NULL, vcMeamulGbn VARCHAR(20) DEFAULT '아파트' NOT NULL,
			  vcLocation VARCHAR(100) NOT NULL, vcDongName VARCHAR(20) NOT NULL, vcVerification VARCHAR(20) DEFAULT '확인매물' NOT NULL,
			  vcMeamulRegDate VARCHAR(10) NOT NULL, vcMeamulTitle VARCHAR(200) NOT NULL, vcAreaSize VARCHAR(20) NOT NULL, vcFloor VARCHAR(20) NOT NULL,
			  vcPrice VARCHAR(50) NOT NULL, vcFeatureDesc VARCHAR(500) DEFAULT '' NOT NULL, vcAgent VARCHAR(100) NOT NULL, vcPhone VARCHAR(30) NOT NULL,
			  vcMeamulLink VARCHAR(300) DEFAULT '' NOT NULL, vcLinkUrl VARCHAR(300) DEFAULT '' NOT NULL, f_X DOUBLE NOT NULL, f_Y DOUBLE NOT NULL,
			  cPortalType VARCHAR(1) DEFAULT '1' NOT NULL, bUsedStatus BOOLEAN DEFAULT TRUE NOT NULL, cProcStatus VARCHAR(1) DEFAULT '1' NOT NULL,
			  iRegMemberSeq INT DEFAULT 0 NOT NULL, dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP NOT NULL, iModMemberSeq INT DEFAULT 0 NOT NULL,
			  dtModDate TIMESTAMP DEFAULT LOCALTIMESTAMP NOT NULL);
			INSERT INTO apart (cApartCode, cApartType, cApartTypeNm, vcApartName, vcBizName, vcAddr, vcAddrDesc, vcDistrictName, vcVillageName, cDongCode, cLawDongCode, cPostCode,
			  siHouseNo, TotDongCnt, cBuildMonthly, cMoveMonthly, cMonopolyMonthly, vcConstructionName, siTotalParkingNo, dHouseParkingNo, dFloorAreaRatio,
			  dCoverageRatio, siTopFloor, dArea, _X, _Y, _ADDR, _PNU, vcPhoto, vcPhone, vcEducationDesc, vcNaverLinkCode, vcKeywords) VALUES
			  ('A0001', '101', '아파트', '첫마을 1단지', '첫마을 퍼스트프라임', '세종특별자치시 한솔동 955', '한누리대로 2150', '1생활권', '첫마을', '01', '3611010600', '30093',
			   1582, 21, '201109', '201112', '', '대우건설', 1980, 1.25, 180.5, 15.2, 25, 81234.5, 226510.3, 331020.8, '세종특별자치시 한솔동 955', '3611010600109550000',
			   '/Images/apart/A0001_main.jpg', '044-861-0001', '한솔초, 한솔중, 한솔고 도보 통학', '108261', '1생활권,대단지,학군'),
			  ('A0002', '101', '아파트', '도램마을 10단지', '도램마을 10단지 중흥S클래스', '세종특별자치시 도담동 660', '도움3로 105', '1생활권', '도램마을', '02', '3611011400', '30064',
			   920, 12, '201403', '201406', '', '중흥건설', 1150, 1.25, 199.8, 17.4, 29, 52345.1, 228940.6, 334210.2, '세종특별자치시 도담동 660', '3611011400106600000',
			   '/Images/apart/A0002_main.jpg', '044-862-0002', '도담초, 도담중 인접', '112233', '1생활권,BRT'),
			  ('A0003', '101', '아파트', '가온마을 4단지', '가온마을 4단지 힐스테이트', '세종특별자치시 다정동 850', '다정중앙로 30', '2생활권', '가온마을', '11', '3611010900', '30128',
			   1100, 14, '201608', '201611', '', '현대건설', 1430, 1.3, 209.9, 16.1, 29, 60110.0, 227880.2, 332940.5, '세종특별자치시 다정동 850', '3611010900108500000',
			   '/Images/apart/A0003_main.jpg', '044-863-0003', '다정초, 다정중 도보 5분', '115566', '2생활권,대단지,BRT'),
			  ('A0004', '102', '주상복합', '새뜸마을 11단지', '새뜸마을 11단지 더샵힐스테이트', '세종특별자치시 새롬동 290', '새롬로 14', '2생활권', '새뜸마을', '07', '3611010800', '30126',
			   1520, 16, '201710', '201712', '', '포스코건설', 2100, 1.38, 298.7, 19.5, 39, 71200.7, 226120.9, 333350.4, '세종특별자치시 새롬동 290', '3611010800102900000',
			   '/Images/apart/A0004_main.jpg', '044-864-0004', '새롬초, 새롬중 인접', '117788', '2생활권,대단지,BRT'),
			  ('A0005', '101', '아파트', '해밀마을 6단지', '해밀마을 6단지 제일풍경채', '세종특별자치시 해밀동 100', '해밀1로 50', '6생활권', '해밀마을', '12', '3611011600', '30150',
			   870, 11, '202012', '202104', '202604', '제일건설', 1040, 1.2, 174.6, 14.8, 25, 48720.2, 231450.1, 335880.6, '세종특별자치시 해밀동 100', '3611011600101000000',
			   '/Images/apart/A0005_main.jpg', '044-865-0005', '해밀초, 해밀중 단지 앞', '119900', '6생활권,학군'),
			  ('A0006', '103', '오피스텔', '보람 오피스텔', '보람 리더스타워', '세종특별자치시 보람동 600', '보람로 100', '3생활권', '호려울마을', '06', '3611010300', '30151',
			   420, 1, '201805', '201808', '', '계룡건설', 380, 0.9, 680.2, 58.3, 20, 3890.4, 229870.7, 329420.3, '세종특별자치시 보람동 600', '3611010300106000000',
			   '/Images/apart/A0006_main.jpg', '044-866-0006', '보람초 인근', '121212', '3생활권,BRT');
			INSERT INTO apart_env VALUES
			  ('A0001', 'BRT 한솔동 정류장 도보 3분', '대전 반석역 BRT 20분, 오송역 BRT 25분', '첫마을 중심상가, 홈플러스', '한솔초, 한솔중, 한솔고', '금강 수변공원, 첫마을 근린공원', '한솔동 의원가, 세종충남대병원 15분'),
			  ('A0002', 'BRT 도담동 정류장 도보 5분', '정부세종청사 10분', '도담동 중심상가', '도담초, 도담중', '방축천, 제천', '도담동 의원가'),
			  ('A0003', 'BRT 다정동 정류장 도보 2분', '정부세종청사 15분, 오송역 20분', '다정동 중심상가, 이마트', '다정초, 다정중, 다정고', '다정동 근린공원', '다정동 의원가'),
			  ('A0004', 'BRT 새롬동 정류장 도보 4분', '나성동 5분, 정부세종청사 10분', '새롬동 상가, 나성동 백화점 부지', '새롬초, 새롬중, 새롬고', '새롬동 근린공원', '새롬동 의원가'),
			  ('A0005', 'BRT 해밀동 정류장 도보 3분', '조치원 15분', '해밀동 상가', '해밀초, 해밀중', '해밀천, 국립수목원', '해밀동 의원가'),
			  ('A0006', 'BRT 보람동 정류장 도보 1분', '세종시청 도보 5분', '보람동 중심상가', '보람초', '금강 보행교', '세종충남대병원 5분');
			INSERT INTO apart_photo (cApartCode, cPhotoType, vcPhotoLFileName) VALUES
			  ('A0001', '101', '/Images/apart/A0001_101.jpg'), ('A0001', '102', '/Images/apart/A0001_102.jpg'), ('A0001', '104', '/Images/apart/A0001_104.jpg'),
			  ('A0001', '105', '/Images/apart/A0001_105.jpg'), ('A0001', '106', '/Images/apart/A0001_106.jpg'), ('A0001', '110', '/Images/apart/A0001_110.jpg'),
			  ('A0001', '111', '/Images/apart/A0001_111.jpg'),
			  ('A0002', '101', '/Images/apart/A0002_101.jpg'), ('A0002', '102', '/Images/apart/A0002_102.jpg'), ('A0002', '104', '/Images/apart/A0002_104.jpg'),
			  ('A0003', '101', '/Images/apart/A0003_101.jpg'), ('A0003', '102', '/Images/apart/A0003_102.jpg'), ('A0003', '105', '/Images/apart/A0003_105.jpg'),
			  ('A0004', '101', '/Images/apart/A0004_101.jpg'), ('A0004', '106', '/Images/apart/A0004_106.jpg'),
			  ('A0005', '101', '/Images/apart/A0005_101.jpg'), ('A0005', '110', '/Images/apart/A0005_110.jpg'),
			  ('A0006', '101', '/Images/apart/A0006_101.jpg');
			INSERT INTO apart_dong (iApartDongSeq, cApartCode, vcDongName, siTopFloor, siLineNo, cDirectionType, _X, _Y, vcPhoto) VALUES
			  (101, 'A0001', '101동', 25, 4, '101', 226480.1, 331050.2, '/Images/apart/A0001_dong_101.jpg'),
			  (102, 'A0001', '102동', 25, 4, '102', 226530.4, 331060.7, '/Images/apart/A0001_dong_102.jpg'),
			  (103, 'A0001', '103동', 20, 2, '101', 226560.9, 331000.3, '/Images/apart/A0001_dong_103.jpg'),
			  (201, 'A0002', '1001동', 29, 4, '101', 228930.2, 334220.1, '/Images/apart/A0002_dong_1001.jpg'),
			  (202, 'A0002', '1002동', 29, 4, '103', 228960.8, 334200.6, '/Images/apart/A0002_dong_1002.jpg'),
			  (301, 'A0003', '401동', 29, 4, '101', 227860.5, 332950.9, '/Images/apart/A0003_dong_401.jpg'),
			  (302, 'A0003', '402동', 25, 3, '102', 227900.1, 332930.4, '/Images/apart/A0003_dong_402.jpg'),
			  (401, 'A0004', '1101동', 39, 4, '101', 226100.3, 333360.8, '/Images/apart/A0004_dong_1101.jpg'),
			  (501, 'A0005', '601동', 25, 4, '101', 231440.7, 335890.2, '/Images/apart/A0005_dong_601.jpg'),
			  (601, 'A0006', 'A동', 20, 10, '104', 229870.7, 329420.3, '/Images/apart/A0006_dong_a.jpg');
			INSERT INTO apart_py (iApartPySeq, cApartCode, siPySeq, siPy, vcPyType, vcPyName, vcPlanTypeNm, vcPlansLimg, siBedroomNo, siBathroomNo,
			  dSupplyAreaMeter, dSupplyAreaPy, dExclusiveAreaMeter, dExclusiveAreaPy, dContractAreaMeter, dContractAreaPy, dSalePrice) VALUES
			  (1011, 'A0001', 1, 24, 'A', '24평A', '59A', '/Images/apart/A0001_plan_59A.jpg', 3, 1, 79.5, 24.0, 59.9, 18.1, 95.2, 28.8, 21000),
			  (1012, 'A0001', 2, 33, 'A', '33평A', '84A', '/Images/apart/A0001_plan_84A.jpg', 3, 2, 110.2, 33.3, 84.9, 25.7, 130.4, 39.4, 28500),
			  (1013, 'A0001', 3, 33, 'B', '33평B', '84B', '/Images/apart/A0001_plan_84B.jpg', 3, 2, 110.5, 33.4, 84.8, 25.6, 131.0, 39.6, 28200),
			  (2011, 'A0002', 1, 33, 'A', '33평A', '84A', '/Images/apart/A0002_plan_84A.jpg', 3, 2, 112.4, 34.0, 84.9, 25.7, 133.6, 40.4, 29800),
			  (2012, 'A0002', 2, 43, 'A', '43평A', '109A', '/Images/apart/A0002_plan_109A.jpg', 4, 2, 143.1, 43.3, 109.9, 33.2, 171.2, 51.8, 38500),
			  (3011, 'A0003', 1, 33, 'A', '33평A', '84A', '/Images/apart/A0003_plan_84A.jpg', 3, 2, 111.8, 33.8, 84.9, 25.7, 134.0, 40.5, 31500),
			  (4011, 'A0004', 1, 34, 'A', '34평A', '84A', '/Images/apart/A0004_plan_84A.jpg', 3, 2, 113.0, 34.2, 84.9, 25.7, 150.2, 45.4, 33000),
			  (5011, 'A0005', 1, 33, 'A', '33평A', '84A', '/Images/apart/A0005_plan_84A.jpg', 3, 2, 110.9, 33.5, 84.9, 25.7, 129.8, 39.3, 30500),
			  (6011, 'A0006', 1, 10, 'A', '10평A', '24A', '/Images/apart/A0006_plan_24A.jpg', 1, 1, 48.2, 14.6, 24.5, 7.4, 60.1, 18.2, 11500);
			INSERT INTO apart_trade_price (cApartCode, iApartPySeq, vcCtDate, vcCtDay, vcTradeTpNm, vcTradeAmt, vcWarmtAmt, vcLeaseAmt, vcSelFloor) VALUES
			  ('A0001', 1012, '202503', '11~20', '매매', '52,000', '', '', '12'), ('A0001', 1012, '202502', '1~10', '매매', '50,500', '', '', '7'),
			  ('A0001', 1011, '202503', '21~31', '매매', '38,000', '', '', '15'), ('A0001', 1012, '202501', '11~20', '전세', '', '27,000', '', '3'),
			  ('A0001', 1012, '202412', '1~10', '월세', '', '5,000', '90', '18'), ('A0001', 1013, '202411', '11~20', '매매', '49,000', '', '', '21'),
			  ('A0002', 2011, '202503', '1~10', '매매', '61,000', '', '', '17'), ('A0002', 2012, '202502', '11~20', '매매', '79,000', '', '', '25'),
			  ('A0002', 2011, '202501', '21~31', '전세', '', '31,000', '', '9'),
			  ('A0003', 3011, '202503', '11~20', '매매', '68,000', '', '', '20'), ('A0003', 3011, '202412', '1~10', '전세', '', '33,000', '', '11'),
			  ('A0004', 4011, '202502', '1~10', '매매', '72,000', '', '', '30'), ('A0005', 5011, '202503', '21~31', '매매', '55,000', '', '', '8'),
			  ('A0006', 6011, '202501', '11~20', '월세', '', '1,000', '55', '12');
			INSERT INTO apart_banner (cApartCode, bAllViewYN, vcTitle, vcLinkUrl, vcImageFile, iSortNo, bFixedYN) VALUES
			  ('A0001', TRUE, '첫마을 입주민 할인 이벤트', '할인정보상세@1@한솔 칼국수 10% 할인', 'apart_banner_1.jpg', 1, FALSE),
			  ('A0003', FALSE, '가온마을 인테리어 상담', '생활정보상세@B0302', 'apart_banner_2.jpg', 1, TRUE);
			INSERT INTO apart_realty_office VALUES ('A0001', 3), ('A0006', 4);
			INSERT INTO portal_meamul (cApartCode, vcMeamulCode, cDongCode, vcTradeGbn, vcLocation, vcDongName, vcMeamulRegDate, vcMeamulTitle, vcAreaSize,
			  vcFloor, vcPrice, vcFeatureDesc, vcAgent, vcPhone, vcMeamulLink, f_X, f_Y, dtRegDate, dtModDate) VALUES
			  ('A0001', '2400001', '01', '매매', '한솔동', '101동', '2025.03.10', '첫마을 1단지 33평 로열층', '110/84', '12/25', '5억 2,000', '남향, 올수리', '한솔공인중개사사무소', '044-861-1003', '', 226480.1, 331050.2, TIMESTAMP '2025-03-10 10:00:00', TIMESTAMP '2025-03-10 10:00:00'),
			  ('A0001', '2400002', '01', '전세', '한솔동', '102동', '2025.03.08', '첫마을 1단지 전세 즉시입주', '110/84', '3/25', '2억 7,000', '즉시 입주 가능', '한솔공인중개사사무소', '044-861-1003', '', 226530.4, 331060.7, TIMESTAMP '2025-03-08 10:00:00', TIMESTAMP '2025-03-08 10:00:00'),
			  ('A0001', '2400003', '01', '월세', '한솔동', '103동', '2025.03.01', '첫마을 1단지 24평 월세', '79/59', '7/20', '5,000/90', '역세권', '보람부동산', '044-862-1004', '', 226560.9, 331000.3, TIMESTAMP '2025-03-01 10:00:00', TIMESTAMP '2025-03-01 10:00:00'),
			  ('A0001', '2400004', '01', '매매', '한솔동', '101동', '2025.02.20', '첫마을 1단지 24평 급매', '79/59', '15/25', '3억 8,000', '급매, 금강 조망', '보람부동산', '044-862-1004', '', 226480.1, 331050.2, TIMESTAMP '2025-02-20 10:00:00', TIMESTAMP '2025-02-20 10:00:00'),
			  ('A0002', '2400005', '02', '매매', '도담동', '1001동', '2025.03.05', '도램마을 10단지 33평', '112/84', '17/29', '6억 1,000', '방축천 조망', '도담부동산', '044-863-2000', '', 228930.2, 334220.1, TIMESTAMP '2025-03-05 10:00:00', TIMESTAMP '2025-03-05 10:00:00'),
			  ('A0002', '2400006', '02', '전세', '도담동', '1002동', '2025.02.28', '도램마을 10단지 43평 전세', '143/109', '25/29', '3억 5,000', '대형 평형', '도담부동산', '044-863-2000', '', 228960.8, 334200.6, TIMESTAMP '2025-02-28 10:00:00', TIMESTAMP '2025-02-28 10:00:00'),
			  ('A0003', '2400007', '11', '매매', '다정동', '401동', '2025.03.12', '가온마을 4단지 33평', '111/84', '20/29', '6억 8,000', 'BRT 역세권', '다정공인중개사', '044-864-3000', '', 227860.5, 332950.9, TIMESTAMP '2025-03-12 10:00:00', TIMESTAMP '2025-03-12 10:00:00'),
			  ('A0004', '2400008', '07', '월세', '새롬동', '1101동', '2025.03.02', '새뜸마을 11단지 월세', '113/84', '30/39', '1억/120', '고층 조망', '새롬부동산', '044-865-4000', '', 226100.3, 333360.8, TIMESTAMP '2025-03-02 10:00:00', TIMESTAMP '2025-03-02 10:00:00');
			""";

	/** vcOrderBy values the app sends, mapped to fixed ORDER BY terms. */
	private static final Map<String, String> APART_ORDER = Map.of("", "a.vcApartName", "cMoveMonthly DESC", "a.cMoveMonthly DESC, a.vcApartName");
	private static final Map<String, String> MEAMUL_ORDER = Map.of("", "m.iMeamulSeq DESC", "vcMeamulRegDate DESC", "m.vcMeamulRegDate DESC, m.iMeamulSeq DESC");
	private static final String TRADES = "(SELECT COUNT(*) FROM portal_meamul m WHERE m.cApartCode = a.cApartCode AND m.bUsedStatus AND m.vcTradeGbn = '매매') AS iTrade01,"
			+ " (SELECT COUNT(*) FROM portal_meamul m WHERE m.cApartCode = a.cApartCode AND m.bUsedStatus AND m.vcTradeGbn = '전세') AS iTrade02,"
			+ " (SELECT COUNT(*) FROM portal_meamul m WHERE m.cApartCode = a.cApartCode AND m.bUsedStatus AND m.vcTradeGbn = '월세') AS iTrade03";
	/** The partner offices (approved brokers) as "seq;name;office phone;mobile;address;company", '|' between offices. */
	private static final String MEMBER_INFO = "COALESCE((SELECT LISTAGG(m.iMemberSeq || ';' || b.vcMembName || ';' || b.vcGPhone || ';' || b.vcHPhone || ';' || b.vcAddr"
			+ " || ';' || b.vcCompanyNm, '|') FROM apart_realty_office o JOIN member m ON m.iMemberSeq = o.iMemberSeq JOIN broker_application b ON b.iMemberSeq = m.iMemberSeq"
			+ " WHERE o.cApartCode = a.cApartCode AND m.bBrokerYN), '') AS vcMemberInfo";
	/** Name and keyword filters shared by the apartment lists: type, name, then three keywords. */
	private static final String APART_FILTER = "a.cClubCode = ? AND a.cApartUsedYN = '1' AND (? = '' OR a.cApartType = ?) AND (? = '' OR a.vcApartName LIKE '%' || ? || '%')"
			+ " AND (? = '' OR a.vcKeywords LIKE '%' || ? || '%') AND (? = '' OR a.vcKeywords LIKE '%' || ? || '%') AND (? = '' OR a.vcKeywords LIKE '%' || ? || '%')";

	static Object[] apartFilter(BackendServer.Req r) {
		return new Object[] { r.s("cClubCode"), r.f("cApartType"), r.f("cApartType"), r.f("vcApartName"), r.f("vcApartName"), r.f("vcKeyword1"),
				r.f("vcKeyword1"), r.f("vcKeyword2"), r.f("vcKeyword2"), r.f("vcKeyword3"), r.f("vcKeyword3") };
	}

	static Object[] cat(Object[] a, Object... b) {
		Object[] out = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, out, a.length, b.length);
		return out;
	}

	static void register(BackendServer s) {
		s.reg("GetApartList2", r -> {
			int[] pg = r.page();
			String order = APART_ORDER.getOrDefault(r.s("vcOrderBy").trim(), "a.vcApartName");
			return s.paged("SELECT ROW_NUMBER() OVER (ORDER BY " + order + ") AS \"Rownum\", a.cApartCode, a.vcAddr, a.vcBizName, a.vcApartName,"
					+ " a.siHouseNo, a.TotDongCnt, " + TRADES + ", a.cMoveMonthly, a.cMonopolyMonthly, a.vcConstructionName, a.vcPhoto, " + MEMBER_INFO + ","
					+ " COUNT(*) OVER () AS TOTAL_CNT FROM apart a WHERE " + APART_FILTER + " ORDER BY 1 LIMIT ? OFFSET ?", cat(apartFilter(r), pg[0], pg[1]));
		});
		BackendServer.Call moveIn = r -> s.ds("Table", "SELECT cApartCode, vcAddr, vcApartName, siHouseNo, TotDongCnt, cMoveMonthly, cMonopolyMonthly,"
				+ " vcConstructionName, vcPhoto, vcBizName FROM apart WHERE cClubCode = ? AND cApartUsedYN = '1' ORDER BY cMoveMonthly DESC LIMIT 5", r.s("cClubCode"));
		s.reg("GetAptMoveInList", moveIn);
		s.reg("GetAptMoveInList_V02", moveIn);
		BackendServer.Call detail = r -> {
			String code = r.s("cApartCode");
			return new BackendServer.DataSet()
					.t("Table", s.q("SELECT cApartCode, vcAddr, vcAddrDesc, TotDongCnt, siHouseNo, cBuildMonthly, cMoveMonthly, dHouseParkingNo, siTotalParkingNo,"
							+ " vcHeatingTypeNm, vcHeatingFuelNm, dFloorAreaRatio, dCoverageRatio, _X, _Y, vcApartName, cMonopolyMonthly, vcConstructionName,"
							+ " vcPhoto, cApartTypeNm, vcPhone, vcEducationDesc FROM apart WHERE cApartCode = ?", code))
					.t("Table1", s.q("SELECT cApartCode, cPhotoType, vcPhotoLFileName, iImageWidth, iImageHeight FROM apart_photo WHERE cApartCode = ? ORDER BY cPhotoType, iSeq", code))
					.t("Table2", s.q("SELECT vcDongName, vcPhoto FROM apart_dong WHERE cApartCode = ? AND cDongUsedYN = '1' ORDER BY vcDongName", code))
					.t("Table3", s.q("SELECT iApartPySeq, vcPyName, vcPlanTypeNm, vcPlansLimg, dSupplyAreaMeter, dExclusiveAreaMeter, siPy, vcPyType FROM apart_py"
							+ " WHERE cApartCode = ? AND cPyUsedYN = '1' ORDER BY siPySeq", code))
					.t("Table4", s.q("SELECT bAllViewYN, vcTitle, vcLinkUrl, cLinkUrlType, vcImageDir, vcImageFile, iSortNo, bFixedYN, iImageWidth, iImageHeight"
							+ " FROM apart_banner WHERE cApartCode = ? OR bAllViewYN ORDER BY bFixedYN DESC, iSortNo", code))
					.t("Table5", s.q("SELECT MAX(t.vcCtDate) AS BaseYYMM, p.vcPyName,"
							+ " COALESCE(MAX(CASE WHEN t.vcTradeTpNm = '매매' THEN t.vcTradeAmt END), '-') AS Trade01_HighPrice, COALESCE(MAX(CASE WHEN t.vcTradeTpNm = '매매' THEN t.vcSelFloor END), '-') AS Trade01_HighFloor,"
							+ " COALESCE(MIN(CASE WHEN t.vcTradeTpNm = '매매' THEN t.vcTradeAmt END), '-') AS Trade01_LowPrice, COALESCE(MIN(CASE WHEN t.vcTradeTpNm = '매매' THEN t.vcSelFloor END), '-') AS Trade01_LowFloor,"
							+ " COALESCE(MAX(CASE WHEN t.vcTradeTpNm = '전세' THEN t.vcWarmtAmt END), '-') AS Trade02_HighPrice, COALESCE(MAX(CASE WHEN t.vcTradeTpNm = '전세' THEN t.vcSelFloor END), '-') AS Trade02_HighFloor,"
							+ " COALESCE(MIN(CASE WHEN t.vcTradeTpNm = '전세' THEN t.vcWarmtAmt END), '-') AS Trade02_LowPrice, COALESCE(MIN(CASE WHEN t.vcTradeTpNm = '전세' THEN t.vcSelFloor END), '-') AS Trade02_LowFloor,"
							+ " COALESCE(MAX(CASE WHEN t.vcTradeTpNm = '월세' THEN t.vcWarmtAmt || '/' || t.vcLeaseAmt END), '-') AS Trade03_HighPrice, COALESCE(MAX(CASE WHEN t.vcTradeTpNm = '월세' THEN t.vcSelFloor END), '-') AS Trade03_HighFloor,"
							+ " COALESCE(MIN(CASE WHEN t.vcTradeTpNm = '월세' THEN t.vcWarmtAmt || '/' || t.vcLeaseAmt END), '-') AS Trade03_LowPrice, COALESCE(MIN(CASE WHEN t.vcTradeTpNm = '월세' THEN t.vcSelFloor END), '-') AS Trade03_LowFloor"
							+ " FROM apart_py p JOIN apart_trade_price t ON t.iApartPySeq = p.iApartPySeq WHERE p.cApartCode = ? GROUP BY p.iApartPySeq, p.vcPyName, p.siPySeq ORDER BY p.siPySeq", code))
					.t("Table6", s.q("SELECT m.iMemberSeq, b.vcMembName, b.vcGPhone, b.vcHPhone, b.vcAddr, b.vcCompanyNm, b.vcPhoto FROM apart_realty_office o"
							+ " JOIN member m ON m.iMemberSeq = o.iMemberSeq JOIN broker_application b ON b.iMemberSeq = m.iMemberSeq WHERE o.cApartCode = ? AND m.bBrokerYN"
							+ " ORDER BY m.iMemberSeq", code));
		};
		s.reg("GetApart2", detail);
		s.reg("GetApart", detail);
		s.reg("GetApartRealPricePyList", r -> {
			int[] pg = r.page();
			String year = r.s("vcCtDate").length() >= 4 ? r.s("vcCtDate").substring(0, 4) : "";
			return s.paged("SELECT ROW_NUMBER() OVER (ORDER BY p.dExclusiveAreaMeter, t.vcCtDate DESC, t.vcCtDay DESC, t.iSeq) AS \"Rownum\", t.vcCtDate, t.vcCtDay,"
					+ " CAST(p.dExclusiveAreaMeter AS VARCHAR) AS vcExclusiveAreaMeter, t.vcTradeTpNm, t.vcTradeAmt, t.vcWarmtAmt, t.vcLeaseAmt, t.vcSelFloor,"
					+ " p.siPy, p.vcPyType, p.vcPyName, COUNT(*) OVER () AS TOTAL_CNT FROM apart_trade_price t JOIN apart_py p ON p.iApartPySeq = t.iApartPySeq"
					+ " WHERE t.cApartCode = ? AND (? = 0 OR t.iApartPySeq = ?) AND (? = '' OR t.vcTradeTpNm = ?) AND (? = '' OR LEFT(t.vcCtDate, 4) = ?)"
					+ " ORDER BY 1 LIMIT ? OFFSET ?", r.s("cApartCode"), r.i("iApartPySeq"), r.i("iApartPySeq"), r.f("vcTradeTpNm"), r.f("vcTradeTpNm"),
					year, year, pg[0], pg[1]);
		});
		String meamulCols = "m.iMeamulSeq, m.cApartCode, a.vcApartName, m.vcMeamulCode, m.cDongCode, m.vcTradeGbn, m.vcMeamulGbn, m.vcLocation, m.vcDongName,"
				+ " m.vcVerification, m.vcMeamulRegDate, m.vcMeamulTitle, m.vcAreaSize, m.vcFloor, m.vcPrice, m.vcFeatureDesc, m.vcAgent, m.vcPhone,"
				+ " m.vcMeamulLink, m.vcLinkUrl, COUNT(*) OVER () AS TOTAL_CNT";
		String meamulFilter = " AND (? = '' OR m.vcTradeGbn = ?) AND (? = '' OR m.vcAreaSize = ?) AND (? = '' OR m.vcDongName = ?)"
				+ " AND (? = '' OR m.vcMeamulTitle LIKE '%' || ? || '%' OR m.vcFeatureDesc LIKE '%' || ? || '%')";
		s.reg("GetExtPortalMeamulList", r -> {
			int[] pg = r.page();
			String order = MEAMUL_ORDER.getOrDefault(r.s("vcOrderBy").trim(), "m.iMeamulSeq DESC");
			return s.paged("SELECT ROW_NUMBER() OVER (ORDER BY " + order + ") AS \"Rownum\", " + meamulCols
					+ " FROM portal_meamul m JOIN apart a ON a.cApartCode = m.cApartCode WHERE m.bUsedStatus AND m.cClubCode = ? AND m.cApartCode = ?" + meamulFilter
					+ " ORDER BY 1 LIMIT ? OFFSET ?", r.s("cClubCode"), r.s("cApartCode"), r.f("vcTradeGbn"), r.f("vcTradeGbn"), r.f("vcAreaSize"),
					r.f("vcAreaSize"), r.f("vcDongName"), r.f("vcDongName"), r.f("vcKeyword"), r.f("vcKeyword"), r.f("vcKeyword"), pg[0], pg[1]);
		});
		s.reg("GetAptExtPortalMeamulList", r -> {
			int[] pg = r.page();
			String order = MEAMUL_ORDER.getOrDefault(r.s("vcOrderBy").trim(), "m.iMeamulSeq DESC");
			return s.paged("SELECT ROW_NUMBER() OVER (ORDER BY " + order + ") AS \"Rownum\", " + meamulCols
					+ " FROM portal_meamul m JOIN apart a ON a.cApartCode = m.cApartCode WHERE m.bUsedStatus AND " + APART_FILTER
					+ " AND (? = '' OR m.cApartCode = ?)" + meamulFilter + " ORDER BY 1 LIMIT ? OFFSET ?",
					cat(apartFilter(r), r.s("cApartCode"), r.s("cApartCode"), r.f("vcTradeGbn"), r.f("vcTradeGbn"), r.f("vcAreaSize"), r.f("vcAreaSize"),
							r.f("vcDongName"), r.f("vcDongName"), r.f("vcKeyword"), r.f("vcKeyword"), r.f("vcKeyword"), pg[0], pg[1]));
		});
		s.reg("GetAptExtPortalMeamulGroupList", r -> s.ds("Table", "SELECT a.cApartCode, a.vcApartName FROM apart a WHERE " + APART_FILTER
				+ " AND EXISTS (SELECT 1 FROM portal_meamul m WHERE m.cApartCode = a.cApartCode AND m.bUsedStatus) ORDER BY a.vcApartName",
				cat(new Object[] { r.s("cClubCode"), "", "", r.f("vcApartName"), r.f("vcApartName") }, r.f("vcKeyword1"), r.f("vcKeyword1"),
						r.f("vcKeyword2"), r.f("vcKeyword2"), r.f("vcKeyword3"), r.f("vcKeyword3"))));
		s.reg("GetExtPortalMeamulAreaSizeList", r -> new BackendServer.DataSet()
				.t("Table", row("TOTAL_CNT", s.one("SELECT COUNT(*) FROM portal_meamul WHERE cApartCode = ? AND bUsedStatus", r.s("cApartCode"))))
				.t("Table1", s.q("SELECT DISTINCT vcAreaSize FROM portal_meamul WHERE cClubCode = ? AND cApartCode = ? AND bUsedStatus ORDER BY vcAreaSize",
						r.s("cClubCode"), r.s("cApartCode")))
				.t("Table2", s.q("SELECT DISTINCT vcDongName FROM portal_meamul WHERE cClubCode = ? AND cApartCode = ? AND bUsedStatus ORDER BY vcDongName",
						r.s("cClubCode"), r.s("cApartCode"))));
		s.reg("GetExtPortalMeamulInfo", r -> s.ds("Table", "SELECT iMeamulSeq, cClubCode, vcMeamulCode, cDongCode, vcTradeGbn, vcMeamulGbn, vcLocation,"
				+ " vcVerification, vcMeamulRegDate, vcMeamulTitle, vcDongName, vcAreaSize, vcFloor, vcPrice, vcFeatureDesc, vcAgent, vcPhone, vcMeamulLink,"
				+ " f_X, f_Y, cPortalType, bUsedStatus, cProcStatus, iRegMemberSeq, dtRegDate, iModMemberSeq, dtModDate FROM portal_meamul WHERE iMeamulSeq = ?",
				r.i("iMeamulSeq")));
		s.reg("GetApartMapViewList", r -> s.ds("Table", "SELECT a.cApartCode, a.vcApartName, a._X, a._Y, a.vcLinkUrl, a.vcAddr, a.siHouseNo, " + TRADES
				+ ", a.cMoveMonthly, a.cMonopolyMonthly, a.vcConstructionName, a.vcPhoto FROM apart a WHERE a.cClubCode = ? AND a.cApartUsedYN = '1'"
				+ " AND (? = '' OR a.cApartType = ?) ORDER BY a.cApartCode", r.s("cClubCode"), r.f("cApartType"), r.f("cApartType")));

		// AptSvc (COT) on the maps host: Base64-deflated DataSets.
		s.reg("SelectApartInfo", r -> s.ds("Table", "SELECT cApartCode, cApartType, vcDistrictName, vcVillageName, vcApartName, cBuildMonthly, cMoveMonthly,"
				+ " vcConstructionName, cHeatingType, cHeatingFuel, siTotalParkingNo, dHouseParkingNo, dFloorAreaRatio, dCoverageRatio, siTopFloor, siLowestFloor,"
				+ " dArea, siHouseNo, cSidoCode, cSigunguCode, cLawDongCode AS cDongCode, cPostCode, vcAddr, vcAddrDesc, _ADDR, _PNU, _FLAG, _X, _Y, vcNaverLinkCode,"
				+ " vcRsunLinkCode, cApartUsedYN, dtRegDate, iRegAdmin, dtModDate, iModAdmin FROM apart WHERE cApartCode = ?", r.s("cApartCode")));
		s.reg("GetApartEnvironmentInfo", r -> s.ds("Table", "SELECT cApartCode, vcSubwayDesc, vcTrafficDesc, vcAmenitiesDesc, vcEducationDesc, vcParkDesc,"
				+ " vcHospitalDesc FROM apart_env WHERE cApartCode = ?", r.s("cApartCode")));
		s.reg("GetApartDongInfo", r -> s.ds("Table", "SELECT iApartDongSeq, cApartCode, vcDongName, cPassagewayType, siTopFloor, siLowestFloor, siLineNo,"
				+ " cDirectionType, cPilotisYN, _X, _Y, vcNaverLink, vcLinkCode, cDongUsedYN, dtRegDate, iRegAdmin, dtModDate, iModAdmin FROM apart_dong"
				+ " WHERE cApartCode = ? AND iApartDongSeq = ?", r.s("cApartCode"), r.i("iApartDongSeq")));
		s.reg("GetApartPyInfo", r -> s.ds("Table", "SELECT iApartPySeq, cApartCode, siPySeq, siPy, vcPyType, vcPyName, siBedroomNo, siBathroomNo,"
				+ " dSupplyAreaMeter, dSupplyAreaPy, dExclusiveAreaMeter, dExclusiveAreaPy, dContractAreaMeter, dContractAreaPy, dSalePrice, cBayType,"
				+ " cHouseType, cPyUsedYN, dtRegDate, iRegAdmin, dtModDate, iModAdmin FROM apart_py WHERE cApartCode = ? AND iApartPySeq = ?",
				r.s("cApartCode"), r.i("iApartPySeq")));
		// vcArrDongCode: one or more eup/myeon/dong codes, comma separated.
		s.reg("SelectApartCodeFromMultiDongCode", r -> s.ds("Table", "SELECT cApartCode, vcApartName, vcAddr, vcAddrDesc FROM apart"
				+ " WHERE cApartUsedYN = '1' AND (? = '' OR cApartType = ?) AND (? = '' OR ',' || ? || ',' LIKE '%,' || cLawDongCode || ',%')"
				+ " AND (? <> '1' OR cReconstructionYN = '1') ORDER BY vcApartName", r.f("cApartType"), r.f("cApartType"), r.s("vcArrDongCode").replace(" ", ""),
				r.s("vcArrDongCode").replace(" ", ""), r.s("cReconstructionYN")));
		s.reg("SelectApartDongCodeHelper", r -> s.ds("Table", "SELECT iApartDongSeq AS Code, vcDongName AS Name FROM apart_dong WHERE cApartCode = ?"
				+ " AND cDongUsedYN = '1' ORDER BY vcDongName", r.s("cApartCode")));
		s.reg("SelectApartPyCodeHelper", r -> s.ds("Table", "SELECT iApartPySeq AS Code, vcPyName AS Name FROM apart_py WHERE cApartCode = ?"
				+ " AND cPyUsedYN = '1' ORDER BY siPySeq", r.s("cApartCode")));
	}
}
