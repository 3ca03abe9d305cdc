package backend;

import static backend.BackendServer.row;

/**
 * Businesses of the store, food and delivery tabs with their menu links, photos, reviews and recommendations; discount
 * coupons, business types, events and event entries (wsMobileTong).
 */
final class Business {
	private Business() {
	}

	static final String SQL = """
			CREATE TABLE business (cBusinessCode VARCHAR(10) PRIMARY KEY, cClubCode VARCHAR(8) DEFAULT 'T1200001' NOT NULL, cType VARCHAR(1) NOT NULL,
			  vcBusinessName VARCHAR(100) NOT NULL, vcBusinessSummary VARCHAR(300) NOT NULL, vcGPhone VARCHAR(30) NOT NULL, vcHomepage VARCHAR(300) DEFAULT '' NOT NULL,
			  cHomepageType VARCHAR(1) DEFAULT '0' NOT NULL, vcBlogTitle VARCHAR(200) DEFAULT '' NOT NULL, vcBlog VARCHAR(300) DEFAULT '' NOT NULL,
			  vcBlogSearch VARCHAR(100) DEFAULT '' NOT NULL, vcAddr VARCHAR(200) NOT NULL, vcAddrDesc VARCHAR(200) NOT NULL, cDongCode VARCHAR(2) NOT NULL,
			  _X DOUBLE NOT NULL, _Y DOUBLE NOT NULL, vcBusinessType VARCHAR(50) NOT NULL, vcBusinessMenuNm VARCHAR(500) DEFAULT '' NOT NULL,
			  vcPhoto VARCHAR(300) NOT NULL, vcPhotoLFileName VARCHAR(300) NOT NULL, vcPhotoMFileName VARCHAR(300) NOT NULL,
			  cRecommendYN VARCHAR(1) DEFAULT '0' NOT NULL, vcKeywords VARCHAR(500) DEFAULT '' NOT NULL);
			CREATE TABLE business_menu_link (iMenuSeq INT NOT NULL, cBusinessCode VARCHAR(10) NOT NULL, cMenuRecommendYN VARCHAR(1) DEFAULT '0' NOT NULL,
			  PRIMARY KEY (iMenuSeq, cBusinessCode));
			CREATE TABLE business_photo (iSeq INT AUTO_INCREMENT PRIMARY KEY, cBusinessCode VARCHAR(10) NOT NULL, cPhotoType VARCHAR(3) NOT NULL,
			  bMainYN BOOLEAN DEFAULT FALSE NOT NULL, vcPhotoTypeNm VARCHAR(50) NOT NULL, vcPhoto VARCHAR(300) NOT NULL);
			CREATE TABLE business_blog (iSeq INT AUTO_INCREMENT PRIMARY KEY, cBusinessCode VARCHAR(10) NOT NULL, vcTitle VARCHAR(200) NOT NULL,
			  vcBlogTitle VARCHAR(200) NOT NULL, vcDescription VARCHAR(1000) NOT NULL, vcImage VARCHAR(300) DEFAULT '' NOT NULL, vcUrl VARCHAR(300) NOT NULL,
			  vcDate VARCHAR(10) NOT NULL, iSortNo INT NOT NULL);
			CREATE TABLE recommend_class (iMenuSeq INT PRIMARY KEY, cType VARCHAR(1) NOT NULL, cLinkUrlType VARCHAR(1) DEFAULT '1' NOT NULL,
			  vcTitle VARCHAR(100) NOT NULL, vcDescription VARCHAR(300) DEFAULT '' NOT NULL, vcLinkUrl VARCHAR(300) DEFAULT '' NOT NULL,
			  vcImageDir VARCHAR(200) DEFAULT '/Images/recommend/' NOT NULL, vcImageFile VARCHAR(200) NOT NULL, iSortNo INT NOT NULL);
			CREATE TABLE recommend_item (iMenuSeq INT NOT NULL, cBusinessCode VARCHAR(10) NOT NULL, iSortNo INT NOT NULL, PRIMARY KEY (iMenuSeq, cBusinessCode));
			CREATE TABLE biz_type (cBizTypeCode VARCHAR(10) PRIMARY KEY, cBizLType VARCHAR(10) NOT NULL, vcBizTypeName VARCHAR(50) NOT NULL, iSortNo INT NOT NULL);
			CREATE TABLE coupon (iCouponSeq INT AUTO_INCREMENT PRIMARY KEY, cClubCode VARCHAR(8) DEFAULT 'T1200001' NOT NULL, cBusinessCode VARCHAR(10) NOT NULL,
			  cBizTypeCode VARCHAR(10) NOT NULL, cCouponTypeCode VARCHAR(10) NOT NULL, vcTitle VARCHAR(200) NOT NULL, dtFromDate TIMESTAMP NOT NULL,
			  dtToDate TIMESTAMP NOT NULL, vcBusinessHours VARCHAR(100) NOT NULL, vcHoliday VARCHAR(100) NOT NULL, vcDesc VARCHAR(1000) NOT NULL,
			  bRecommendYN BOOLEAN DEFAULT FALSE NOT NULL, vcImageDir VARCHAR(200) DEFAULT '/Images/coupon/' NOT NULL, vcImageFile VARCHAR(200) NOT NULL);
			CREATE TABLE coupon_image (iSeq INT AUTO_INCREMENT PRIMARY KEY, iCouponSeq INT NOT NULL, cImageType VARCHAR(1) DEFAULT '1' NOT NULL,
			  vcImageDir VARCHAR(200) DEFAULT '/Images/coupon/' NOT NULL, vcImageFile VARCHAR(200) NOT NULL, iImageWidth INT DEFAULT 720 NOT NULL,
			  iImageHeight INT DEFAULT 960 NOT NULL, iSortNo INT NOT NULL);
			CREATE TABLE event (iEventSeq INT PRIMARY KEY, cClubCode VARCHAR(8) DEFAULT 'T1200001' NOT NULL, vcTitle VARCHAR(200) NOT NULL,
			  dtFromDate TIMESTAMP NOT NULL, dtToDate TIMESTAMP NOT NULL, bLoginYN BOOLEAN DEFAULT FALSE NOT NULL, bPersionInfoCollectYN BOOLEAN DEFAULT TRUE NOT NULL,
			  bMobileNoCollectYN BOOLEAN DEFAULT TRUE NOT NULL, bLocationCollectYN BOOLEAN DEFAULT FALSE NOT NULL,
			  bInfo1UsedYN BOOLEAN DEFAULT FALSE NOT NULL, vcInfo1Title VARCHAR(100) DEFAULT '' NOT NULL, bInfo2UsedYN BOOLEAN DEFAULT FALSE NOT NULL, vcInfo2Title VARCHAR(100) DEFAULT '' NOT NULL,
			  bInfo3UsedYN BOOLEAN DEFAULT FALSE NOT NULL, vcInfo3Title VARCHAR(100) DEFAULT '' NOT NULL, bInfo4UsedYN BOOLEAN DEFAULT FALSE NOT NULL, vcInfo4Title VARCHAR(100) DEFAULT '' NOT NULL,
			  bInfo5UsedYN BOOLEAN DEFAULT FALSE NOT NULL, vcInfo5Title VARCHAR(100) DEFAULT '' NOT NULL);
			CREATE TABLE event_image (iSeq INT AUTO_INCREMENT PRIMARY KEY, iEventSeq INT NOT NULL, vcImageDir VARCHAR(200) DEFAULT '/Images/event/' NOT NULL,
			  vcImageFile VARCHAR(200) NOT NULL, iImageWidth INT DEFAULT 720 NOT NULL, iImageHeight INT DEFAULT 1280 NOT NULL);
			CREATE TABLE event_entry (iSeq INT AUTO_INCREMENT PRIMARY KEY, cClubCode VARCHAR(8), iEventSeq INT NOT NULL, vcMobileIMEI VARCHAR(100) NOT NULL,
			  bPersionInfoCollectYN BOOLEAN, fX DOUBLE, fY DOUBLE, vcMobileNo VARCHAR(30), vcInfo1 VARCHAR(500), vcInfo2 VARCHAR(500), vcInfo3 VARCHAR(500),
			  vcInfo4 VARCHAR(500), vcInfo5 VARCHAR(500), dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP, UNIQUE (iEventSeq, vcMobileIMEI));
			INSERT INTO business (cBusinessCode, cType, vcBusinessName, vcBusinessSummary, vcGPhone, vcHomepage, cHomepageType, vcBlogTitle, vcBlog, vcBlogSearch,
			  vcAddr, vcAddrDesc, cDongCode, _X, _Y, vcBusinessType, vcBusinessMenuNm, vcPhoto, vcPhotoLFileName, vcPhotoMFileName, cRecommendYN, vcKeywords) VALUES
			  ('B0201', '2', '보람 치킨', '바삭한 후라이드와 양념치킨 배달 전문', '044-865-2201', '', '0', '보람 치킨 후기', '', '보람 치킨 세종', '세종특별자치시 나성동 720 201호', '나릿로 25 2층', '13', 226860.1, 332470.5, '치킨', '후라이드,양념치킨,간장치킨', '/Images/store/B0201_main.jpg', '/Images/store/B0201_l.jpg', '/Images/store/B0201_m.jpg', '1', '치킨,야식'),
			  ('B0202', '2', '도담 반점', '짜장면, 짬뽕, 탕수육 배달', '044-866-2202', '', '0', '도담 반점 짬뽕', '', '도담 반점', '세종특별자치시 도담동 700 101호', '도움1로 80 1층', '02', 229030.5, 334140.2, '중식', '짜장면,짬뽕,탕수육', '/Images/store/B0202_main.jpg', '/Images/store/B0202_l.jpg', '/Images/store/B0202_m.jpg', '0', '중식,배달'),
			  ('B0203', '2', '새롬 피자', '수제 화덕 피자 배달', '044-867-2203', '', '0', '', '', '새롬 피자', '세종특별자치시 새롬동 300 105호', '새롬로 20 1층', '07', 226160.2, 333290.7, '피자', '마르게리타,페퍼로니', '/Images/store/B0203_main.jpg', '/Images/store/B0203_l.jpg', '/Images/store/B0203_m.jpg', '0', '피자,배달'),
			  ('B0301', '3', '도담 빵집', '매일 아침 굽는 천연발효 빵', '044-862-3301', 'http://store.example/dodam', '1', '도담 빵집 소금빵', '', '도담 빵집', '세종특별자치시 보람동 650 102호', '보람로 120 1층', '06', 229940.8, 329500.1, '베이커리', '소금빵,식빵,크루아상', '/Images/store/B0301_main.jpg', '/Images/store/B0301_l.jpg', '/Images/store/B0301_m.jpg', '1', '베이커리,카페'),
			  ('B0302', '3', '세종 연세의원', '내과, 소아청소년과 진료', '044-863-3302', '', '0', '', '', '세종 연세의원', '세종특별자치시 보람동 650 201호', '보람로 120 2층', '06', 229950.2, 329510.8, '병원', '내과,소아과,예방접종', '/Images/store/B0302_main.jpg', '/Images/store/B0302_l.jpg', '/Images/store/B0302_m.jpg', '0', '병원,의원'),
			  ('B0303', '3', '한솔 약국', '첫마을 단지 앞 약국', '044-861-3303', '', '0', '', '', '한솔 약국', '세종특별자치시 한솔동 960 103호', '한누리대로 2160 1층', '01', 226590.4, 331080.9, '약국', '일반의약품,건강기능식품', '/Images/store/B0303_main.jpg', '/Images/store/B0303_l.jpg', '/Images/store/B0303_m.jpg', '0', '병원,약국'),
			  ('B0401', '4', '한솔 칼국수', '직접 뽑은 면으로 끓인 바지락 칼국수', '044-861-4401', '', '0', '한솔 칼국수 맛집', '', '한솔 칼국수', '세종특별자치시 보람동 650 101호', '보람로 120 1층', '06', 229955.4, 329515.2, '한식', '바지락칼국수,수육,만두', '/Images/store/B0401_main.jpg', '/Images/store/B0401_l.jpg', '/Images/store/B0401_m.jpg', '1', '한식,점심'),
			  ('B0402', '4', '나성 스시', '제철 생선 오마카세', '044-864-4402', '', '0', '나성 스시 오마카세', '', '나성 스시', '세종특별자치시 나성동 720 101호', '나릿로 25 1층', '13', 226850.6, 332480.1, '일식', '오마카세,초밥,사시미', '/Images/store/B0402_main.jpg', '/Images/store/B0402_l.jpg', '/Images/store/B0402_m.jpg', '1', '일식,초밥'),
			  ('B0403', '4', '다정 한우', '1++ 한우 숯불구이', '044-863-4403', '', '0', '', '', '다정 한우', '세종특별자치시 다정동 850 상가 2층', '다정중앙로 30 2층', '11', 227890.3, 332920.6, '한식', '한우등심,갈비살,된장찌개', '/Images/store/B0403_main.jpg', '/Images/store/B0403_l.jpg', '/Images/store/B0403_m.jpg', '0', '한식,고기');
			INSERT INTO business_menu_link VALUES (2002, 'B0201', '1'), (2003, 'B0202', '0'), (2002, 'B0203', '0'), (3002, 'B0302', '1'), (3002, 'B0303', '0'),
			  (3003, 'B0301', '1'), (4002, 'B0401', '1'), (4002, 'B0403', '0'), (4003, 'B0402', '1');
			INSERT INTO business_photo (cBusinessCode, cPhotoType, bMainYN, vcPhotoTypeNm, vcPhoto) VALUES
			  ('B0201', '101', TRUE, '대표', '/Images/store/B0201_1.jpg'), ('B0201', '102', FALSE, '메뉴', '/Images/store/B0201_2.jpg'),
			  ('B0202', '101', TRUE, '대표', '/Images/store/B0202_1.jpg'), ('B0203', '101', TRUE, '대표', '/Images/store/B0203_1.jpg'),
			  ('B0301', '101', TRUE, '대표', '/Images/store/B0301_1.jpg'), ('B0301', '103', FALSE, '내부', '/Images/store/B0301_2.jpg'),
			  ('B0302', '101', TRUE, '대표', '/Images/store/B0302_1.jpg'), ('B0303', '101', TRUE, '대표', '/Images/store/B0303_1.jpg'),
			  ('B0401', '101', TRUE, '대표', '/Images/store/B0401_1.jpg'), ('B0401', '102', FALSE, '메뉴', '/Images/store/B0401_2.jpg'),
			  ('B0402', '101', TRUE, '대표', '/Images/store/B0402_1.jpg'), ('B0403', '101', TRUE, '대표', '/Images/store/B0403_1.jpg');
			INSERT INTO business_blog (cBusinessCode, vcTitle, vcBlogTitle, vcDescription, vcImage, vcUrl, vcDate, iSortNo) VALUES
			  ('B0401', '비 오는 날 칼국수', '세종 맛집 일기', '보람동에서 찾은 바지락 칼국수, 국물이 시원해요.', '/Images/store/B0401_blog_1.jpg', 'http://blog.example/sejong/1', '2025.02.11', 1),
			  ('B0401', '점심 수육 세트 후기', '행복도시 점심', '수육 세트가 푸짐합니다.', '/Images/store/B0401_blog_2.jpg', 'http://blog.example/sejong/2', '2025.01.20', 2),
			  ('B0402', '나성동 오마카세', '세종 미식 기록', '런치 오마카세 가성비 최고.', '/Images/store/B0402_blog_1.jpg', 'http://blog.example/sejong/3', '2025.03.01', 1),
			  ('B0301', '소금빵 맛집', '빵순이 세종', '오전 11시면 소금빵이 품절돼요.', '/Images/store/B0301_blog_1.jpg', 'http://blog.example/sejong/4', '2025.02.27', 1),
			  ('B0201', '야식엔 보람 치킨', '나성동 야식 일기', '양념 반 후라이드 반, 배달이 빨라요.', '/Images/store/B0201_blog_1.jpg', 'http://blog.example/sejong/5', '2025.03.05', 1);
			INSERT INTO recommend_class (iMenuSeq, cType, vcTitle, vcDescription, vcLinkUrl, vcImageFile, iSortNo) VALUES
			  (2000, '2', '오늘의 추천 배달', '저녁 메뉴 고민 끝', '배달목록@치킨@2002', 'rec_delivery.jpg', 1),
			  (3000, '3', '이번 주 생활정보', '우리 동네 생활 편의시설', '생활정보목록@빵집', 'rec_store.jpg', 1),
			  (4000, '4', '세종 맛집 추천', '주민이 뽑은 맛집', '맛집목록@한식@4002', 'rec_food.jpg', 1);
			INSERT INTO recommend_item VALUES (2000, 'B0201', 1), (2000, 'B0202', 2), (3000, 'B0301', 1), (3000, 'B0302', 2), (4000, 'B0401', 1), (4000, 'B0402', 2), (4000, 'B0403', 3);
			INSERT INTO biz_type VALUES ('9101', '9001', '음식점', 1), ('9102', '9001', '카페/베이커리', 2), ('9103', '9001', '병원/약국', 3), ('9104', '9001', '배달', 4);
			INSERT INTO coupon (cBusinessCode, cBizTypeCode, cCouponTypeCode, vcTitle, dtFromDate, dtToDate, vcBusinessHours, vcHoliday, vcDesc, bRecommendYN, vcImageFile) VALUES
			  ('B0401', '9101', 'C101', '한솔 칼국수 10% 할인', TIMESTAMP '2025-01-01 00:00:00', TIMESTAMP '2030-12-31 23:59:59', '11:00~21:00', '매주 월요일', '쿠폰 제시 시 전 메뉴 10% 할인 (타 할인과 중복 불가)', TRUE, 'coupon_1.jpg'),
			  ('B0301', '9102', 'C102', '도담 빵집 음료 증정', TIMESTAMP '2025-01-01 00:00:00', TIMESTAMP '2030-12-31 23:59:59', '07:30~20:00', '연중무휴', '빵 1만원 이상 구매 시 아메리카노 1잔 증정', TRUE, 'coupon_2.jpg'),
			  ('B0201', '9104', 'C101', '보람 치킨 2,000원 할인', TIMESTAMP '2025-01-01 00:00:00', TIMESTAMP '2030-12-31 23:59:59', '16:00~02:00', '매주 화요일', '배달 주문 시 2,000원 할인', FALSE, 'coupon_3.jpg'),
			  ('B0402', '9101', 'C101', '나성 스시 런치 15% 할인', TIMESTAMP '2025-01-01 00:00:00', TIMESTAMP '2030-12-31 23:59:59', '11:30~21:30', '매주 일요일', '평일 런치 오마카세 15% 할인', FALSE, 'coupon_4.jpg');
			INSERT INTO coupon_image (iCouponSeq, cImageType, vcImageFile, iSortNo) VALUES (1, '1', 'coupon_1_detail.jpg', 1), (1, '2', 'coupon_1_menu.jpg', 2),
			  (2, '1', 'coupon_2_detail.jpg', 1), (3, '1', 'coupon_3_detail.jpg', 1), (4, '1', 'coupon_4_detail.jpg', 1);
			INSERT INTO event (iEventSeq, vcTitle, dtFromDate, dtToDate, bLoginYN, bPersionInfoCollectYN, bMobileNoCollectYN, bLocationCollectYN,
			  bInfo1UsedYN, vcInfo1Title, bInfo2UsedYN, vcInfo2Title) VALUES
			  (1, '세종통 가입 축하 이벤트', TIMESTAMP '2025-01-01 00:00:00', TIMESTAMP '2030-12-31 23:59:59', FALSE, TRUE, TRUE, FALSE, TRUE, '이름', TRUE, '응원 한마디'),
			  (2, '세종 맛집 사진 공모전', TIMESTAMP '2025-03-01 00:00:00', TIMESTAMP '2030-06-30 23:59:59', TRUE, TRUE, TRUE, TRUE, TRUE, '이름', FALSE, '');
			INSERT INTO event_image (iEventSeq, vcImageFile) VALUES (1, 'event_1_1.jpg'), (1, 'event_1_2.jpg'), (2, 'event_2_1.jpg');
			""";

	/** Distance in metres from the TM point fX/fY of the request (0 when the app sends none). */
	private static final String DIST = "CASE WHEN ? > 0 THEN ROUND(SQRT(POWER(b._X - ?, 2) + POWER(b._Y - ?, 2)), 1) ELSE CAST(0 AS DOUBLE) END";
	/**
	 * Nearest first when fX/fY are given (parameters x, x, y), then the fallback order. The business lists put their
	 * recommended rows before it: the list screens take a page's first rows, as many as it has recommended ones, for them.
	 */
	private static final String NEAR = "CASE WHEN ? > 0 THEN POWER(b._X - ?, 2) + POWER(b._Y - ?, 2) ELSE 0 END, ";
	private static final String LIST_COLS = "b.cBusinessCode, b.vcBusinessName, b.vcBusinessSummary, b.vcGPhone, b.vcAddr, b.vcAddrDesc, b.vcPhotoLFileName, b.vcPhotoMFileName";
	private static final String COUPON_YN = "CASE WHEN EXISTS (SELECT 1 FROM coupon c WHERE c.cBusinessCode = b.cBusinessCode AND LOCALTIMESTAMP BETWEEN c.dtFromDate AND c.dtToDate) THEN '1' ELSE '0' END AS cCouponYN";

	static void register(BackendServer s) {
		s.reg("GetClassRecommendBusinessList", r -> {
			String classes = " FROM recommend_class WHERE cType = ? AND (? = 0 OR iMenuSeq = ?)";
			return new BackendServer.DataSet()
					.t("Table", row("TOTCNT", s.one("SELECT COUNT(*)" + classes, r.s("cType"), r.i("iMenuSeq"), r.i("iMenuSeq"))))
					.t("Table1", s.q("SELECT iMenuSeq, cLinkUrlType, vcTitle, vcDescription, vcLinkUrl, vcImageDir, vcImageFile" + classes + " ORDER BY iSortNo",
							r.s("cType"), r.i("iMenuSeq"), r.i("iMenuSeq")))
					.t("Table2", s.q("SELECT i.iMenuSeq, b.cBusinessCode, b.vcBusinessName, b.vcBusinessSummary, b.vcGPhone, b.vcAddrDesc, b.vcPhotoLFileName,"
							+ " b.vcPhotoMFileName FROM recommend_item i JOIN recommend_class c ON c.iMenuSeq = i.iMenuSeq JOIN business b ON b.cBusinessCode = i.cBusinessCode"
							+ " WHERE c.cType = ? AND (? = 0 OR c.iMenuSeq = ?) ORDER BY c.iSortNo, i.iSortNo", r.s("cType"), r.i("iMenuSeq"), r.i("iMenuSeq")));
		});
		s.reg("GetBusinessKeywordList_V02", r -> {
			int[] pg = r.page();
			double x = r.d("fX"), y = r.d("fY");
			return s.paged("SELECT ROW_NUMBER() OVER (ORDER BY COALESCE(l.cMenuRecommendYN, '0') DESC, " + NEAR + "b.vcBusinessName) AS \"Rownum\", " + LIST_COLS + ", COALESCE(l.cMenuRecommendYN, '0') AS cMenuRecommendYN, b.cRecommendYN, " + COUPON_YN + ", " + DIST
					+ " AS fDistance, COUNT(*) OVER () AS TOTAL_CNT FROM business b LEFT JOIN business_menu_link l ON l.cBusinessCode = b.cBusinessCode AND l.iMenuSeq = ?"
					+ " WHERE b.cClubCode = ? AND (? = 0 OR l.iMenuSeq IS NOT NULL) AND (? = '' OR b.cDongCode = ?) AND (? = '' OR b.vcBusinessName LIKE '%' || ? || '%')"
					+ " AND (? = '' OR b.vcBusinessMenuNm LIKE '%' || ? || '%') AND (? = '' OR b.vcKeywords LIKE '%' || ? || '%' OR l.iMenuSeq IS NOT NULL)"
					+ " AND (? = '' OR b.vcKeywords LIKE '%' || ? || '%' OR l.iMenuSeq IS NOT NULL) AND (? = '' OR b.vcKeywords LIKE '%' || ? || '%' OR l.iMenuSeq IS NOT NULL)"
					+ " ORDER BY 1 LIMIT ? OFFSET ?", x, x, y, x, x, y, r.i("iMenuSeq"), r.s("cClubCode"), r.i("iMenuSeq"), r.f("cDongCode"), r.f("cDongCode"),
					r.f("vcBusinessName"), r.f("vcBusinessName"), r.f("vcMenuName"), r.f("vcMenuName"), r.f("vcKeyword1"), r.f("vcKeyword1"),
					r.f("vcKeyword2"), r.f("vcKeyword2"), r.f("vcKeyword3"), r.f("vcKeyword3"), pg[0], pg[1]);
		});
		s.reg("GetBusinessNameList", r -> {
			int[] pg = r.page();
			double x = r.d("fX"), y = r.d("fY");
			return s.paged("SELECT ROW_NUMBER() OVER (ORDER BY b.cRecommendYN DESC, " + NEAR + "b.vcBusinessName) AS \"Rownum\", " + LIST_COLS + ", '0' AS cMenuRecommendYN, b.cRecommendYN, " + COUPON_YN + ", " + DIST
					+ " AS fDistance, COUNT(*) OVER () AS TOTAL_CNT FROM business b WHERE b.cClubCode = ? AND (? = '' OR b.cDongCode = ?)"
					+ " AND (? = '' OR b.vcBusinessName LIKE '%' || ? || '%') AND (? = '' OR b.vcBusinessMenuNm LIKE '%' || ? || '%')"
					+ " AND (? = '' OR b.vcKeywords LIKE '%' || ? || '%' OR b.vcBusinessName LIKE '%' || ? || '%' OR b.vcBusinessMenuNm LIKE '%' || ? || '%')"
					+ " ORDER BY 1 LIMIT ? OFFSET ?", x, x, y, x, x, y, r.s("cClubCode"), r.f("cDongCode"), r.f("cDongCode"), r.f("vcBusinessName"),
					r.f("vcBusinessName"), r.f("vcMenuName"), r.f("vcMenuName"), r.f("vcKeyword"), r.f("vcKeyword"), r.f("vcKeyword"), r.f("vcKeyword"),
					pg[0], pg[1]);
		});
		s.reg("GetBusinessList", r -> {
			int[] pg = r.page();
			return s.paged("SELECT ROW_NUMBER() OVER (ORDER BY b.vcBusinessName) AS \"Rownum\", b.cBusinessCode, b.vcBusinessName, b.vcBusinessSummary,"
					+ " b.vcGPhone, b.vcAddrDesc, b.vcPhotoLFileName, b.vcPhotoMFileName, COUNT(*) OVER () AS TOTAL_CNT FROM business b"
					+ " LEFT JOIN business_menu_link l ON l.cBusinessCode = b.cBusinessCode AND l.iMenuSeq = ? WHERE b.cClubCode = ? AND (? = 0 OR l.iMenuSeq IS NOT NULL)"
					+ " ORDER BY 1 LIMIT ? OFFSET ?", r.i("iMenuSeq"), r.s("cClubCode"), r.i("iMenuSeq"), pg[0], pg[1]);
		});
		s.reg("GetBusinessRecommendList", r -> {
			double x = r.d("fX"), y = r.d("fY");
			return s.ds("Table", "SELECT ROW_NUMBER() OVER (ORDER BY b.vcBusinessName) AS \"Rownum\", " + LIST_COLS + ", b.cRecommendYN, " + DIST
					+ " AS fDistance FROM business b JOIN business_menu_link l ON l.cBusinessCode = b.cBusinessCode WHERE b.cClubCode = ? AND l.iMenuSeq = ?"
					+ " AND l.cMenuRecommendYN = '1' ORDER BY 1", x, x, y, r.s("cClubCode"), r.i("iMenuSeq"));
		});
		BackendServer.Call detail = r -> {
			String code = r.s("cBusinessCode");
			return new BackendServer.DataSet()
					// The type and menu lists come comma-terminated: the detail screens drop the last character.
					.t("Table", s.q("SELECT cBusinessCode, vcBusinessName, vcBusinessSummary, vcGPhone, vcHomepage, vcBlogTitle, vcBlog, vcBlogSearch, _X, _Y,"
							+ " vcAddr, vcAddrDesc, vcBusinessType || ',' AS vcBusinessType, CASE WHEN vcBusinessMenuNm = '' THEN '' ELSE vcBusinessMenuNm || ',' END AS vcBusinessMenuNm,"
							+ " vcPhoto, cHomepageType FROM business WHERE cBusinessCode = ?", code))
					.t("Table1", s.q("SELECT cBusinessCode, cPhotoType, bMainYN, vcPhotoTypeNm, vcPhoto FROM business_photo WHERE cBusinessCode = ?"
							+ " ORDER BY bMainYN DESC, iSeq", code))
					.t("Table2", s.q("SELECT cBusinessCode, vcTitle, vcBlogTitle, vcDescription, vcImage, vcUrl, vcDate, iSortNo FROM business_blog"
							+ " WHERE cBusinessCode = ? ORDER BY iSortNo", code))
					.t("Table3", s.q("SELECT iCouponSeq, vcTitle FROM coupon WHERE cBusinessCode = ? AND LOCALTIMESTAMP BETWEEN dtFromDate AND dtToDate"
							+ " ORDER BY iCouponSeq", code));
		};
		s.reg("GetBusiness2", detail);
		s.reg("GetBusiness", detail);

		// Coupons: GetCouponDiscountList filters by business type (a large type code matches all its types),
		// GetCouponDiscountList2 by coupon type.
		String couponList = "SELECT ROW_NUMBER() OVER (ORDER BY %s) AS \"Rownum\", c.iCouponSeq, c.cBusinessCode, b.vcBusinessName, c.bRecommendYN,"
				+ " c.vcImageDir, c.vcImageFile, " + DIST + " AS fDistance, COUNT(*) OVER () AS TOTAL_CNT FROM coupon c JOIN business b ON b.cBusinessCode = c.cBusinessCode"
				+ " LEFT JOIN biz_type t ON t.cBizTypeCode = c.cBizTypeCode WHERE c.cClubCode = ? AND LOCALTIMESTAMP BETWEEN c.dtFromDate AND c.dtToDate AND %s"
				+ " AND (? = '' OR b.cDongCode = ?) AND (? = '' OR b.vcBusinessName LIKE '%%' || ? || '%%') ORDER BY 1 LIMIT ? OFFSET ?";
		s.reg("GetCouponDiscountList", r -> coupons(s, r, couponList, "(? = '' OR c.cBizTypeCode = ? OR t.cBizLType = ?)", r.f("cBizTypeCode")));
		s.reg("GetCouponDiscountList2", r -> coupons(s, r, couponList, "(? = '' OR c.cCouponTypeCode = ? OR t.cBizLType = ?)", r.f("cCouponTypeCode")));
		s.reg("GetBizTypeList", r -> s.ds("Table", "SELECT cBizTypeCode, vcBizTypeName FROM biz_type WHERE (? = '' OR cBizLType = ?) ORDER BY iSortNo",
				r.f("cBizLType"), r.f("cBizLType")));
		s.reg("GetCouponInfo", r -> new BackendServer.DataSet()
				.t("Table", s.q("SELECT c.cBusinessCode, b.vcBusinessName, b.vcAddr, c.vcTitle, c.dtFromDate, c.dtToDate, c.vcBusinessHours, c.vcHoliday,"
						+ " b.vcGPhone, c.vcDesc, b._X, b._Y FROM coupon c JOIN business b ON b.cBusinessCode = c.cBusinessCode WHERE c.iCouponSeq = ?", r.i("iCouponSeq")))
				.t("Table1", s.q("SELECT cImageType, vcImageDir, vcImageFile, iImageWidth, iImageHeight, iSortNo FROM coupon_image WHERE iCouponSeq = ? ORDER BY iSortNo",
						r.i("iCouponSeq"))));
		s.reg("GetEventInfo", r -> new BackendServer.DataSet()
				.t("Table", s.q("SELECT vcTitle, dtFromDate, dtToDate, bLoginYN, bPersionInfoCollectYN, bMobileNoCollectYN, bLocationCollectYN, bInfo1UsedYN, vcInfo1Title,"
						+ " bInfo2UsedYN, vcInfo2Title, bInfo3UsedYN, vcInfo3Title, bInfo4UsedYN, vcInfo4Title, bInfo5UsedYN, vcInfo5Title FROM event"
						+ " WHERE cClubCode = ? AND iEventSeq = ?", r.s("cClubCode"), r.i("iEventSeq")))
				.t("Table1", s.q("SELECT vcImageDir, vcImageFile, iImageWidth, iImageHeight FROM event_image WHERE iEventSeq = ? ORDER BY iSeq", r.i("iEventSeq"))));
		s.reg("InsertEventEntryInfo", r -> {
			if (s.one("SELECT iEventSeq FROM event WHERE iEventSeq = ? AND LOCALTIMESTAMP BETWEEN dtFromDate AND dtToDate", r.i("iEventSeq")) == null)
				return new BackendServer.DataSet().t("Table", row("retCODE", "03", "retDESC", "응모 기간이 아닙니다."));
			if (s.one("SELECT iSeq FROM event_entry WHERE iEventSeq = ? AND vcMobileIMEI = ?", r.i("iEventSeq"), r.s("vcMobileIMEI")) != null)
				return new BackendServer.DataSet().t("Table", row("retCODE", "02", "retDESC", "중복등록오류"));
			s.u("INSERT INTO event_entry (cClubCode, iEventSeq, vcMobileIMEI, bPersionInfoCollectYN, fX, fY, vcMobileNo, vcInfo1, vcInfo2, vcInfo3, vcInfo4, vcInfo5)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", r.s("cClubCode"), r.i("iEventSeq"), r.s("vcMobileIMEI"), r.b("bPersionInfoCollectYN"),
					r.d("fX"), r.d("fY"), r.s("vcMobileNo"), r.s("vcInfo1"), r.s("vcInfo2"), r.s("vcInfo3"), r.s("vcInfo4"), r.s("vcInfo5"));
			return new BackendServer.DataSet().t("Table", row("retCODE", "01", "retDESC", "이벤트 응모가 완료되었습니다."));
		});
	}

	private static Object coupons(BackendServer s, BackendServer.Req r, String sql, String typeFilter, String type) throws Exception {
		int[] pg = r.page();
		double x = r.d("fX"), y = r.d("fY");
		return s.paged(String.format(sql, NEAR + "c.bRecommendYN DESC, c.iCouponSeq DESC", typeFilter), x, x, y, x, x, y, r.s("cClubCode"), type, type, type, r.f("cDongCode"), r.f("cDongCode"),
				r.f("vcBusinessName"), r.f("vcBusinessName"), pg[0], pg[1]);
	}
}
