package backend;

/**
 * Shops (sanga buildings) with photos, floors, units and their tenants, external business listings and banners
 * (wsMobileTong).
 */
final class Shops {
	private Shops() {
	}

	static final String SQL = """
			CREATE TABLE shop (cShopCode VARCHAR(10) PRIMARY KEY, cClubCode VARCHAR(8) DEFAULT 'T1200001' NOT NULL, vcShopName VARCHAR(100) NOT NULL,
			  vcAddr VARCHAR(200) NOT NULL, vcAddrDesc VARCHAR(200) DEFAULT '' NOT NULL, vcZoneName VARCHAR(50) DEFAULT '' NOT NULL, cDongCode VARCHAR(2) NOT NULL,
			  cShopType VARCHAR(3) NOT NULL, vcShopTypeNm VARCHAR(50) NOT NULL, siGroundFloor INT NOT NULL, siBsmtFloor INT NOT NULL,
			  cBuildMonthly VARCHAR(6) NOT NULL, siTotalParkingNo INT NOT NULL, fLotAreaMeter DOUBLE NOT NULL, fBldgAreaMeter DOUBLE NOT NULL,
			  fGrossAreaMeter DOUBLE NOT NULL, dCoverageRatio DOUBLE NOT NULL, siTotalShopNo INT NOT NULL, cBunyangType VARCHAR(3) NOT NULL,
			  vcBunyangTypeNm VARCHAR(50) NOT NULL, vcConstructionName VARCHAR(100) NOT NULL, vcBizName VARCHAR(100) DEFAULT '' NOT NULL,
			  vcDescription VARCHAR(1000) DEFAULT '' NOT NULL, vcPhoto VARCHAR(300) DEFAULT '' NOT NULL, _X DOUBLE NOT NULL, _Y DOUBLE NOT NULL,
			  vcLinkUrl VARCHAR(300) DEFAULT '' NOT NULL, bMoveIn BOOLEAN DEFAULT FALSE NOT NULL, vcKeywords VARCHAR(500) DEFAULT '' NOT NULL);
			CREATE TABLE shop_photo (iSeq INT AUTO_INCREMENT PRIMARY KEY, cShopCode VARCHAR(10) NOT NULL, cPhotoType VARCHAR(3) NOT NULL,
			  vcPhotoTypeNm VARCHAR(50) NOT NULL, vcPhoto VARCHAR(300) NOT NULL);
			CREATE TABLE shop_floor (iShopFloorSeq INT PRIMARY KEY, cShopCode VARCHAR(10) NOT NULL, bGroundYN BOOLEAN NOT NULL, vcSelFloor VARCHAR(10) NOT NULL,
			  iSortNo INT NOT NULL, siShopNo INT NOT NULL, fFloorAreaMeter DOUBLE NOT NULL, vcPhoto VARCHAR(300) DEFAULT '' NOT NULL);
			CREATE TABLE shop_ho (iShopHoSeq INT PRIMARY KEY, iShopFloorSeq INT NOT NULL, cBusinessCode VARCHAR(10) DEFAULT '' NOT NULL,
			  vcShopNumber VARCHAR(20) NOT NULL, bEmptyYN BOOLEAN NOT NULL, bBunyangYN BOOLEAN DEFAULT FALSE NOT NULL, bRentYN BOOLEAN DEFAULT FALSE NOT NULL,
			  vcExclusiveAreaMeter VARCHAR(20) NOT NULL, vcBunyangAreaMeter VARCHAR(20) NOT NULL, vcBusinessName VARCHAR(100) DEFAULT '' NOT NULL,
			  vcBusinessClassNm VARCHAR(50) DEFAULT '' NOT NULL, vcBusinessTypeNm VARCHAR(50) DEFAULT '' NOT NULL, vcGPhone VARCHAR(30) DEFAULT '' NOT NULL,
			  vcPhoto VARCHAR(300) DEFAULT '' NOT NULL);
			CREATE TABLE shop_ext_biz (iSeq INT AUTO_INCREMENT PRIMARY KEY, cShopCode VARCHAR(10) NOT NULL, vcName VARCHAR(100) NOT NULL, vcTel VARCHAR(30) NOT NULL,
			  vcCategoryA VARCHAR(50) NOT NULL, vcCategoryB VARCHAR(50) NOT NULL, vcAddr VARCHAR(200) NOT NULL, vcRoadAddr VARCHAR(200) NOT NULL,
			  vcThumUrl VARCHAR(300) DEFAULT '' NOT NULL, vcHomePage VARCHAR(300) DEFAULT '' NOT NULL, f_X DOUBLE NOT NULL, f_Y DOUBLE NOT NULL,
			  vcBizhourinfo VARCHAR(200) DEFAULT '' NOT NULL, vcMenuinfo VARCHAR(500) DEFAULT '' NOT NULL);
			CREATE TABLE shop_banner (iSeq INT AUTO_INCREMENT PRIMARY KEY, cShopCode VARCHAR(10) NOT NULL, bAllViewYN BOOLEAN DEFAULT FALSE NOT NULL,
			  vcTitle VARCHAR(200) NOT NULL, vcLinkUrl VARCHAR(500) DEFAULT '' NOT NULL, cLinkUrlType VARCHAR(1) DEFAULT '1' NOT NULL,
			  vcImageDir VARCHAR(200) DEFAULT '/Images/banner/' NOT NULL, vcImageFile VARCHAR(200) NOT NULL, iSortNo INT DEFAULT 1 NOT NULL,
			  bFixedYN BOOLEAN DEFAULT FALSE NOT NULL, iImageWidth INT DEFAULT 720 NOT NULL, iImageHeight INT DEFAULT 180 NOT NULL);
			INSERT INTO shop (cShopCode, vcShopName, vcAddr, vcAddrDesc, vcZoneName, cDongCode, cShopType, vcShopTypeNm, siGroundFloor, siBsmtFloor, cBuildMonthly,
			  siTotalParkingNo, fLotAreaMeter, fBldgAreaMeter, fGrossAreaMeter, dCoverageRatio, siTotalShopNo, cBunyangType, vcBunyangTypeNm, vcConstructionName,
			  vcBizName, vcDescription, vcPhoto, _X, _Y, bMoveIn, vcKeywords) VALUES
			  ('S0001', '보람동 한빛프라자', '세종특별자치시 보람동 650', '보람로 120', '3생활권', '06', '101', '근린상가', 8, 2, '201812', 120, 1850.5, 1102.3, 9870.4, 59.6, 64, '101', '분양', '계룡건설', '한빛프라자', 'BRT 보람동 정류장 앞 근린상가, 병원과 학원 밀집', '/Images/shop/S0001_main.jpg', 229950.2, 329510.8, FALSE, '근린,분양'),
			  ('S0002', '나성동 세종스퀘어', '세종특별자치시 나성동 720', '나릿로 25', '2생활권', '13', '103', '복합상가', 12, 4, '202106', 480, 5200.8, 3120.6, 48250.2, 60.0, 210, '102', '임대', '현대건설', '세종스퀘어', '나성동 중심상업지구 대형 복합상가', '/Images/shop/S0002_main.jpg', 226850.6, 332480.1, TRUE, '중심,임대'),
			  ('S0003', '첫마을 단지내상가', '세종특별자치시 한솔동 960', '한누리대로 2160', '1생활권', '01', '102', '단지내상가', 2, 1, '201111', 40, 980.2, 640.7, 1890.3, 65.4, 18, '101', '분양', '대우건설', '첫마을상가', '첫마을 1단지 단지내 상가', '/Images/shop/S0003_main.jpg', 226590.4, 331080.9, FALSE, '근린'),
			  ('S0004', '도담동 중심상가', '세종특별자치시 도담동 700', '도움1로 80', '1생활권', '02', '101', '근린상가', 6, 2, '201501', 150, 2100.4, 1270.9, 11020.7, 60.5, 72, '102', '임대', '중흥건설', '도담프라자', '도담동 BRT 정류장 인근 중심상가', '/Images/shop/S0004_main.jpg', 229020.3, 334150.5, FALSE, '근린,중심'),
			  ('S0005', '새롬동 주상복합 상가', '세종특별자치시 새롬동 300', '새롬로 20', '2생활권', '07', '105', '주상복합', 3, 3, '201711', 90, 3050.1, 1800.3, 6200.5, 59.0, 45, '101', '분양', '포스코건설', '새뜸스퀘어', '새뜸마을 11단지 주상복합 저층 상가', '/Images/shop/S0005_main.jpg', 226150.8, 333300.2, TRUE, '근린,분양');
			INSERT INTO shop_photo (cShopCode, cPhotoType, vcPhotoTypeNm, vcPhoto) VALUES
			  ('S0001', '101', '외관', '/Images/shop/S0001_101.jpg'), ('S0001', '102', '조감도', '/Images/shop/S0001_102.jpg'), ('S0001', '103', '내부', '/Images/shop/S0001_103.jpg'),
			  ('S0002', '101', '외관', '/Images/shop/S0002_101.jpg'), ('S0002', '103', '내부', '/Images/shop/S0002_103.jpg'),
			  ('S0003', '101', '외관', '/Images/shop/S0003_101.jpg'), ('S0004', '101', '외관', '/Images/shop/S0004_101.jpg'), ('S0005', '101', '외관', '/Images/shop/S0005_101.jpg');
			INSERT INTO shop_floor (iShopFloorSeq, cShopCode, bGroundYN, vcSelFloor, iSortNo, siShopNo, fFloorAreaMeter, vcPhoto) VALUES
			  (11, 'S0001', FALSE, '1', 1, 6, 1102.3, '/Images/shop/S0001_floor_b1.jpg'), (12, 'S0001', TRUE, '1', 2, 10, 1102.3, '/Images/shop/S0001_floor_1.jpg'),
			  (13, 'S0001', TRUE, '2', 3, 8, 1102.3, '/Images/shop/S0001_floor_2.jpg'),
			  (21, 'S0002', TRUE, '1', 1, 24, 3120.6, '/Images/shop/S0002_floor_1.jpg'), (22, 'S0002', TRUE, '2', 2, 20, 3120.6, '/Images/shop/S0002_floor_2.jpg'),
			  (31, 'S0003', TRUE, '1', 1, 10, 640.7, '/Images/shop/S0003_floor_1.jpg'),
			  (41, 'S0004', TRUE, '1', 1, 12, 1270.9, '/Images/shop/S0004_floor_1.jpg'),
			  (51, 'S0005', TRUE, '1', 1, 15, 1800.3, '/Images/shop/S0005_floor_1.jpg');
			INSERT INTO shop_ho (iShopHoSeq, iShopFloorSeq, cBusinessCode, vcShopNumber, bEmptyYN, bBunyangYN, bRentYN, vcExclusiveAreaMeter, vcBunyangAreaMeter,
			  vcBusinessName, vcBusinessClassNm, vcBusinessTypeNm, vcGPhone, vcPhoto) VALUES
			  (1101, 11, '', 'B101', TRUE, TRUE, FALSE, '45.2', '92.1', '', '', '', '', ''),
			  (1201, 12, 'B0401', '101', FALSE, FALSE, FALSE, '52.3', '105.4', '한솔 칼국수', '음식점', '한식', '044-861-4401', '/Images/store/B0401_main.jpg'),
			  (1202, 12, 'B0301', '102', FALSE, FALSE, FALSE, '38.9', '80.2', '도담 빵집', '소매점', '베이커리', '044-862-3301', '/Images/store/B0301_main.jpg'),
			  (1203, 12, '', '103', TRUE, FALSE, TRUE, '41.0', '84.7', '', '', '', '', ''),
			  (1301, 13, 'B0302', '201', FALSE, FALSE, FALSE, '120.5', '240.8', '세종 연세의원', '병원', '의원', '044-863-3302', '/Images/store/B0302_main.jpg'),
			  (1302, 13, '', '202', TRUE, TRUE, FALSE, '60.1', '121.3', '', '', '', '', ''),
			  (2101, 21, 'B0402', '101', FALSE, FALSE, FALSE, '66.0', '132.5', '나성 스시', '음식점', '일식', '044-864-4402', '/Images/store/B0402_main.jpg'),
			  (2102, 21, '', '102', TRUE, FALSE, TRUE, '48.7', '98.0', '', '', '', '', ''),
			  (2201, 22, 'B0201', '201', FALSE, FALSE, FALSE, '55.4', '110.2', '보람 치킨', '음식점', '치킨', '044-865-2201', '/Images/store/B0201_main.jpg'),
			  (3101, 31, '', '101', TRUE, FALSE, TRUE, '33.1', '66.4', '', '', '', '', ''),
			  (4101, 41, 'B0202', '101', FALSE, FALSE, FALSE, '47.5', '95.0', '도담 반점', '음식점', '중식', '044-866-2202', '/Images/store/B0202_main.jpg'),
			  (5101, 51, '', '101', TRUE, TRUE, FALSE, '58.2', '117.9', '', '', '', '', '');
			INSERT INTO shop_ext_biz (cShopCode, vcName, vcTel, vcCategoryA, vcCategoryB, vcAddr, vcRoadAddr, vcThumUrl, vcHomePage, f_X, f_Y, vcBizhourinfo, vcMenuinfo) VALUES
			  ('S0002', '나성 스시', '044-864-4402', '음식점', '일식', '세종특별자치시 나성동 720 101호', '세종특별자치시 나릿로 25 101호', 'http://images.example/Images/store/B0402_main.jpg', '', 226850.6, 332480.1, '매일 11:30~21:30', '점심 오마카세 35,000원'),
			  ('S0002', '세종 필라테스', '044-864-5500', '스포츠', '필라테스', '세종특별자치시 나성동 720 305호', '세종특별자치시 나릿로 25 305호', 'http://images.example/Images/shop/ext_pilates.jpg', '', 226850.6, 332480.1, '평일 07:00~22:00', '1:1 레슨'),
			  ('S0001', '보람 수학학원', '044-861-7700', '교육', '학원', '세종특별자치시 보람동 650 401호', '세종특별자치시 보람로 120 401호', 'http://images.example/Images/shop/ext_academy.jpg', '', 229950.2, 329510.8, '평일 14:00~22:00', '초중등 수학');
			INSERT INTO shop_banner (cShopCode, bAllViewYN, vcTitle, vcLinkUrl, vcImageFile, iSortNo, bFixedYN) VALUES
			  ('S0001', FALSE, '한빛프라자 잔여 호실 분양', '전화걸기@044-861-0100', 'shop_banner_1.jpg', 1, TRUE),
			  ('S0002', TRUE, '세종스퀘어 오픈 기념 행사', '이벤트상세@1', 'shop_banner_2.jpg', 1, FALSE);
			""";

	static void register(BackendServer s) {
		s.reg("GetShopList", r -> {
			int[] pg = r.page();
			return s.paged("SELECT ROW_NUMBER() OVER (ORDER BY vcShopName) AS \"Rownum\", cShopCode, vcAddr, vcShopName, vcConstructionName, vcShopTypeNm,"
					+ " fGrossAreaMeter, siGroundFloor, siBsmtFloor, siTotalShopNo, cBunyangType, vcBunyangTypeNm, vcPhoto, vcBizName, vcDescription,"
					+ " CAST(0 AS DOUBLE) AS fDistance, COUNT(*) OVER () AS TOTAL_CNT FROM shop WHERE cClubCode = ? AND (? = '' OR cShopType = ?)"
					+ " AND (? = '' OR vcShopName LIKE '%' || ? || '%' OR vcBizName LIKE '%' || ? || '%') AND (? = '' OR vcKeywords LIKE '%' || ? || '%')"
					+ " AND (? = '' OR vcKeywords LIKE '%' || ? || '%') AND (? = '' OR vcKeywords LIKE '%' || ? || '%') ORDER BY 1 LIMIT ? OFFSET ?",
					r.s("cClubCode"), r.f("cShopType"), r.f("cShopType"), r.f("vcShopName"), r.f("vcShopName"), r.f("vcShopName"), r.f("vcKeyword1"),
					r.f("vcKeyword1"), r.f("vcKeyword2"), r.f("vcKeyword2"), r.f("vcKeyword3"), r.f("vcKeyword3"), pg[0], pg[1]);
		});
		s.reg("GetShpMoveInList", r -> s.ds("Table", "SELECT ROW_NUMBER() OVER (ORDER BY cBuildMonthly DESC) AS \"Rownum\", cShopCode, vcAddr, vcShopName,"
				+ " vcConstructionName, vcShopTypeNm, fGrossAreaMeter, siGroundFloor, siBsmtFloor, siTotalShopNo, vcPhoto, CAST(0 AS DOUBLE) AS fDistance"
				+ " FROM shop WHERE cClubCode = ? AND bMoveIn ORDER BY 1", r.s("cClubCode")));
		String info = "SELECT cShopCode, vcShopName, vcAddr, vcAddrDesc, vcZoneName, siGroundFloor, siBsmtFloor, cBuildMonthly, siTotalParkingNo, fLotAreaMeter,"
				+ " fBldgAreaMeter, dCoverageRatio, _X, _Y, vcConstructionName, vcShopTypeNm, fGrossAreaMeter, siTotalShopNo, vcPhoto FROM shop WHERE cShopCode = ?";
		String photos = "SELECT cShopCode, cPhotoType, vcPhotoTypeNm, vcPhoto FROM shop_photo WHERE cShopCode = ? ORDER BY cPhotoType, iSeq";
		// vcEmptyHo ends with a comma, which the app cuts off; vcSelFloor is the bare number (the app adds "B" or "층").
		String floors = "SELECT f.iShopFloorSeq, f.bGroundYN, f.vcSelFloor, (SELECT COUNT(*) FROM shop_ho h WHERE h.iShopFloorSeq = f.iShopFloorSeq AND h.bEmptyYN) AS iEmptyCnt,"
				+ " COALESCE((SELECT LISTAGG(h.vcShopNumber || ',', '') WITHIN GROUP (ORDER BY h.vcShopNumber) FROM shop_ho h WHERE h.iShopFloorSeq = f.iShopFloorSeq AND h.bEmptyYN), '') AS vcEmptyHo,"
				+ " f.siShopNo, f.fFloorAreaMeter, f.vcPhoto FROM shop_floor f WHERE f.cShopCode = ? ORDER BY f.iSortNo";
		String banners = "SELECT bAllViewYN, vcTitle, vcLinkUrl, cLinkUrlType, vcImageDir, vcImageFile, iSortNo, bFixedYN, iImageWidth, iImageHeight FROM shop_banner"
				+ " WHERE cShopCode = ? OR bAllViewYN ORDER BY bFixedYN DESC, iSortNo";
		BackendServer.Call detail = r -> {
			String code = r.s("cShopCode");
			return new BackendServer.DataSet().t("Table", s.q(info, code)).t("Table1", s.q(photos, code)).t("Table2", s.q(floors, code))
					.t("Table3", s.q("SELECT h.iShopHoSeq, h.iShopFloorSeq, h.cBusinessCode, h.vcShopNumber, h.bEmptyYN, h.bBunyangYN, h.vcExclusiveAreaMeter,"
							+ " h.vcBunyangAreaMeter, h.vcBusinessName, h.vcBusinessClassNm, h.vcBusinessTypeNm, h.vcGPhone, h.vcPhoto, h.bRentYN FROM shop_ho h"
							+ " JOIN shop_floor f ON f.iShopFloorSeq = h.iShopFloorSeq WHERE f.cShopCode = ? ORDER BY f.iSortNo, h.vcShopNumber", code))
					.t("Table4", s.q(banners, code));
		};
		s.reg("GetShop2", detail);
		s.reg("GetShop", detail);
		// Table3 holds external business listings; their vcThumUrl is a full address, which the app loads as it is.
		s.reg("GetShopExtBiz", r -> {
			String code = r.s("cShopCode");
			return new BackendServer.DataSet().t("Table", s.q(info, code)).t("Table1", s.q(photos, code)).t("Table2", s.q(floors, code))
					.t("Table3", s.q("SELECT vcName, vcTel, vcCategoryA, vcCategoryB, vcAddr, vcRoadAddr, vcThumUrl, vcHomePage, f_X, f_Y, vcBizhourinfo, vcMenuinfo"
							+ " FROM shop_ext_biz WHERE cShopCode = ? ORDER BY iSeq", code))
					.t("Table4", s.q(banners, code));
		});
		s.reg("GetShopMapViewList", r -> s.ds("Table", "SELECT cShopCode, vcShopName, _X, _Y, vcLinkUrl, vcAddr, vcShopTypeNm, fGrossAreaMeter, siGroundFloor,"
				+ " siBsmtFloor, siTotalShopNo, cBunyangType, vcBunyangTypeNm, vcConstructionName, vcPhoto, vcDescription FROM shop WHERE cClubCode = ?"
				+ " AND (? = '' OR cShopType = ?) ORDER BY cShopCode", r.s("cClubCode"), r.f("cShopType"), r.f("cShopType")));
		// cOrderByType 0: nearest to the apartment first; otherwise by name.
		s.reg("GetAptNearShopList", r -> {
			int[] pg = r.page();
			String order = r.s("cOrderByType").equals("0") ? "POWER(s._X - a._X, 2) + POWER(s._Y - a._Y, 2), s.vcShopName" : "s.vcShopName";
			return s.paged("SELECT ROW_NUMBER() OVER (ORDER BY " + order + ") AS \"Rownum\", s.cShopCode, s.vcAddr, s.vcShopName, s.vcConstructionName,"
					+ " s.vcShopTypeNm, s.fGrossAreaMeter, s.siGroundFloor, s.siBsmtFloor, s.siTotalShopNo, s.cBunyangType, s.vcBunyangTypeNm, s.vcPhoto,"
					+ " ROUND(SQRT(POWER(s._X - a._X, 2) + POWER(s._Y - a._Y, 2)), 1) AS fDistance, COUNT(*) OVER () AS TOTAL_CNT FROM shop s"
					+ " JOIN apart a ON a.cApartCode = ? WHERE s.cClubCode = ? AND (? = '' OR s.cDongCode = ?) AND (? = '' OR s.cShopType = ?)"
					+ " ORDER BY 1 LIMIT ? OFFSET ?", r.s("cApartCode"), r.s("cClubCode"), r.f("cDongCode"), r.f("cDongCode"), r.f("cShopType"),
					r.f("cShopType"), pg[0], pg[1]);
		});
	}
}
