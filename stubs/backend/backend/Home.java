/*
 * Answers the app's home-screen calls from fixed seed tables created by SQL. Each call name
 * registered with BackendServer runs its queries and returns the rows as named tables. The
 * version, page-log and push calls first insert a row into device_log, page_event_log or
 * fcm_outbox. The push call only stores the request and answers SUCCESS.
 */
package backend;

import static backend.BackendServer.row;

/**
 * Version check, banners and pop-ups, main tabs, home and tab layouts, icon menus, the theme/keyword menu tree, page
 * event logs and push requests (wsMobileTong).
 */
final class Home {
	private Home() {
	}

	static final String SQL = """
			CREATE TABLE app_version (iProgramVersion INT NOT NULL, vcProgramVersion VARCHAR(20) NOT NULL, cUpdateYN VARCHAR(1) DEFAULT '0' NOT NULL);
			CREATE TABLE device_log (iSeq INT AUTO_INCREMENT PRIMARY KEY, cClubCode VARCHAR(8), vcMobileNo VARCHAR(100), vcMobileIMEI VARCHAR(100),
			  vcMobileGCMID VARCHAR(500), vcIP VARCHAR(50), iVersion INT, vcDesc VARCHAR(200), dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP);
			CREATE TABLE page_event_log (iSeq INT AUTO_INCREMENT PRIMARY KEY, cClubCode VARCHAR(8), iMemberSeq INT, vcMobileNo VARCHAR(100),
			  vcMobileIMEI VARCHAR(100), vcPageName VARCHAR(200), vcSection VARCHAR(200), vcActionType VARCHAR(50), vcTitleName VARCHAR(500),
			  vcLinkUrl VARCHAR(1000), vcEtc VARCHAR(1000), dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP);
			CREATE TABLE fcm_outbox (iSeq INT AUTO_INCREMENT PRIMARY KEY, cClubCode VARCHAR(8), sMemberSeqs VARCHAR(1000), vcVersion VARCHAR(20),
			  vcMessageNoti VARCHAR(500), sNotiImagePath VARCHAR(500), cWindowType VARCHAR(2), vcMessageTitle VARCHAR(500), vcMessageText VARCHAR(2000),
			  sImagePath VARCHAR(500), sWidth VARCHAR(10), sHeight VARCHAR(10), vcLinkTag VARCHAR(500), cLinkType VARCHAR(2), dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP);
			CREATE TABLE list_banner (iSeq INT AUTO_INCREMENT PRIMARY KEY, cListType VARCHAR(2) DEFAULT '1' NOT NULL, iLevel INT NOT NULL, iMenuSeq INT NOT NULL,
			  vcMenuNm VARCHAR(100) DEFAULT '' NOT NULL, vcImageDir VARCHAR(200) DEFAULT '' NOT NULL, vcImageFile VARCHAR(200) DEFAULT '' NOT NULL,
			  iImageWidth INT DEFAULT 720 NOT NULL, iImageHeight INT DEFAULT 180 NOT NULL, vcLinkUrl VARCHAR(500) DEFAULT '' NOT NULL, cLinkUrlType VARCHAR(1) DEFAULT '1' NOT NULL);
			CREATE TABLE popup (iPopupSeq INT AUTO_INCREMENT PRIMARY KEY, vcPosType VARCHAR(50) NOT NULL, cPopupType VARCHAR(1) DEFAULT '1' NOT NULL,
			  vcTitle VARCHAR(200) DEFAULT '' NOT NULL, vcImageDir VARCHAR(200) DEFAULT '' NOT NULL, vcImageFile VARCHAR(200) DEFAULT '' NOT NULL,
			  iImageWidth INT DEFAULT 600 NOT NULL, iImageHeight INT DEFAULT 800 NOT NULL, vcLinkUrl VARCHAR(500) DEFAULT '' NOT NULL, cLinkUrlType VARCHAR(1) DEFAULT '1' NOT NULL);
			CREATE TABLE sms_text (vcDesc VARCHAR(500) NOT NULL);
			CREATE TABLE map_banner (iSeq INT AUTO_INCREMENT PRIMARY KEY, cType VARCHAR(1) NOT NULL, vcTypeNm VARCHAR(50) DEFAULT '' NOT NULL,
			  vcImageDir VARCHAR(200) DEFAULT '' NOT NULL, vcImageFile VARCHAR(200) DEFAULT '' NOT NULL, iImageWidth INT DEFAULT 720 NOT NULL,
			  iImageHeight INT DEFAULT 120 NOT NULL, vcLinkUrl VARCHAR(500) DEFAULT '' NOT NULL, cLinkUrlType VARCHAR(1) DEFAULT '1' NOT NULL);
			CREATE TABLE main_category (iSortNo INT NOT NULL, cType VARCHAR(1) NOT NULL, vcCategoryName VARCHAR(100) NOT NULL,
			  cLoginYN VARCHAR(1) DEFAULT '0' NOT NULL, cChargeYN VARCHAR(1) DEFAULT '0' NOT NULL, vcRole VARCHAR(50) DEFAULT '' NOT NULL);
			CREATE TABLE main_banner (iBannerSeq INT AUTO_INCREMENT PRIMARY KEY, cClubCode VARCHAR(8) DEFAULT 'T1200001' NOT NULL,
			  cBannerType VARCHAR(1) NOT NULL, vcBannerNm VARCHAR(200) NOT NULL, vcDescription1 VARCHAR(500) DEFAULT '' NOT NULL,
			  vcDescription2 VARCHAR(500) DEFAULT '' NOT NULL, vcLinkUrl VARCHAR(500) DEFAULT '' NOT NULL, cLinkUrlType VARCHAR(1) DEFAULT '1' NOT NULL,
			  iSortNo INT NOT NULL, bUsedStatus BOOLEAN DEFAULT TRUE NOT NULL, iImageSeq INT NOT NULL, cImageType VARCHAR(1) DEFAULT '1' NOT NULL,
			  vcImageDir VARCHAR(200) NOT NULL, vcImageFile VARCHAR(200) NOT NULL, vcImageExt VARCHAR(10) DEFAULT '.jpg' NOT NULL,
			  iFileSize INT DEFAULT 20480 NOT NULL, vcViewFile VARCHAR(200) DEFAULT '' NOT NULL, vcThumbFile VARCHAR(200) DEFAULT '' NOT NULL,
			  iImageWidth INT DEFAULT 720 NOT NULL, iImageHeight INT DEFAULT 360 NOT NULL, bUsedStatus1 BOOLEAN DEFAULT TRUE NOT NULL);
			CREATE TABLE layout_block (iBlockSeq INT AUTO_INCREMENT PRIMARY KEY, iListNo INT NOT NULL, cClassType VARCHAR(1) NOT NULL, iSortNo INT NOT NULL,
			  cType VARCHAR(10) NOT NULL, vcTitle VARCHAR(200) DEFAULT '' NOT NULL, vcTitle6 VARCHAR(200) DEFAULT '' NOT NULL, vcSubTitle VARCHAR(200) DEFAULT '' NOT NULL,
			  bMoreYN BOOLEAN DEFAULT FALSE NOT NULL, vcLinkUrl VARCHAR(500) DEFAULT '' NOT NULL, cLinkUrlType VARCHAR(1) DEFAULT '1' NOT NULL,
			  bRandomYN BOOLEAN DEFAULT FALSE NOT NULL, vcGroupNm1 VARCHAR(100) DEFAULT '' NOT NULL, vcGroupNm2 VARCHAR(100) DEFAULT '' NOT NULL,
			  vcPhoto1 VARCHAR(300) DEFAULT '' NOT NULL, vcTitle1 VARCHAR(200) DEFAULT '' NOT NULL, vcSubTitle1 VARCHAR(200) DEFAULT '' NOT NULL, vcDesc1 VARCHAR(500) DEFAULT '' NOT NULL, vcLinkUrl1 VARCHAR(500) DEFAULT '' NOT NULL, cLinkUrlType1 VARCHAR(1) DEFAULT '1' NOT NULL,
			  vcPhoto2 VARCHAR(300) DEFAULT '' NOT NULL, vcTitle2 VARCHAR(200) DEFAULT '' NOT NULL, vcSubTitle2 VARCHAR(200) DEFAULT '' NOT NULL, vcDesc2 VARCHAR(500) DEFAULT '' NOT NULL, vcLinkUrl2 VARCHAR(500) DEFAULT '' NOT NULL, cLinkUrlType2 VARCHAR(1) DEFAULT '1' NOT NULL,
			  vcPhoto3 VARCHAR(300) DEFAULT '' NOT NULL, vcTitle3 VARCHAR(200) DEFAULT '' NOT NULL, vcSubTitle3 VARCHAR(200) DEFAULT '' NOT NULL, vcDesc3 VARCHAR(500) DEFAULT '' NOT NULL, vcLinkUrl3 VARCHAR(500) DEFAULT '' NOT NULL, cLinkUrlType3 VARCHAR(1) DEFAULT '1' NOT NULL,
			  vcPhoto4 VARCHAR(300) DEFAULT '' NOT NULL, vcTitle4 VARCHAR(200) DEFAULT '' NOT NULL, vcSubTitle4 VARCHAR(200) DEFAULT '' NOT NULL, vcDesc4 VARCHAR(500) DEFAULT '' NOT NULL, vcLinkUrl4 VARCHAR(500) DEFAULT '' NOT NULL, cLinkUrlType4 VARCHAR(1) DEFAULT '1' NOT NULL,
			  vcPhoto5 VARCHAR(300) DEFAULT '' NOT NULL, vcTitle5 VARCHAR(200) DEFAULT '' NOT NULL, vcSubTitle5 VARCHAR(200) DEFAULT '' NOT NULL, vcDesc5 VARCHAR(500) DEFAULT '' NOT NULL, vcLinkUrl5 VARCHAR(500) DEFAULT '' NOT NULL, cLinkUrlType5 VARCHAR(1) DEFAULT '1' NOT NULL);
			CREATE TABLE icon_menu (iSeq INT AUTO_INCREMENT PRIMARY KEY, cClassType VARCHAR(1) NOT NULL, iIconMenuSeq INT NOT NULL, iViewPos INT NOT NULL,
			  iLineMaxIconCnt INT DEFAULT 4 NOT NULL, vcPhoto VARCHAR(300) NOT NULL, iImageWidth INT DEFAULT 120 NOT NULL, iImageHeight INT DEFAULT 120 NOT NULL,
			  vcLinkUrl VARCHAR(500) NOT NULL, cLinkUrlType VARCHAR(1) DEFAULT '1' NOT NULL);
			CREATE TABLE yearbook_menu (iMenuSeq INT PRIMARY KEY, cClubCode VARCHAR(8) DEFAULT 'T1200001' NOT NULL, cType VARCHAR(1) NOT NULL,
			  iMenuLevel INT NOT NULL, iMenu1Seq INT NOT NULL, iMenu2Seq INT DEFAULT 0 NOT NULL, iSortNo INT NOT NULL, vcTitle VARCHAR(100) NOT NULL,
			  vcDescription VARCHAR(500) DEFAULT '' NOT NULL, vcLinkUrl VARCHAR(200) DEFAULT '' NOT NULL, vcLinkUrl2 VARCHAR(200) DEFAULT '' NOT NULL,
			  vcLinkUrl3 VARCHAR(200) DEFAULT '' NOT NULL, cLinkUrlType VARCHAR(1) DEFAULT '1' NOT NULL, vcPhoto VARCHAR(300) DEFAULT '' NOT NULL,
			  bUsedStatus BOOLEAN DEFAULT TRUE NOT NULL);
			INSERT INTO app_version VALUES (1, '1.0', '0');
			INSERT INTO sms_text VALUES ('세종시 생활정보는 세종통에서! 아파트, 상가, 맛집, 할인정보를 한 번에 확인하세요.');
			INSERT INTO main_category (iSortNo, cType, vcCategoryName, cLoginYN, cChargeYN) VALUES
			  (1, '0', 'HOME', '0', '0'), (2, '0', '아파트/매물', '0', '0'), (3, '0', '상가정보', '0', '0'), (4, '0', '생활정보', '0', '0'),
			  (5, '0', '할인정보', '0', '0'), (6, '0', '맛집', '0', '0'), (7, '0', '배달', '0', '0'), (8, '0', '부동산브리핑', '0', '0'), (9, '0', '토지', '0', '0'),
			  (11, '1', 'MapActivity', '1', '0'), (12, '1', 'ApartTabListActivity', '0', '0'), (13, '1', 'ShopListActivity', '0', '0'),
			  (14, '1', 'DroneListActivity', '0', '0'), (15, '1', 'DetailActivityRealTradePriceFragment', '1', '1'),
			  (16, '1', 'DetailActivityParcelPriceFragment', '1', '1'), (17, '1', 'DetailActivityRealEstateFragment', '1', '0'),
			  (18, '1', 'DetailActivityNearSangaFragment', '0', '0'), (19, '1', 'DetailActivitySummarytFragmentV2', '0', '0'),
			  (20, '1', 'DetailActivityDanjiSajinFragment', '0', '0'), (21, '1', 'ShopDetailActivityPlanHoFragment', '1', '1'),
			  (22, '1', 'ShopDetailActivity2PlanHoFragment', '1', '1'), (23, '1', 'ShopDetailActivityBunyangFragment', '1', '1'),
			  (24, '1', 'ShopDetailActivity2BunyangFragment', '1', '1'), (25, '1', 'ShopDetailActivityClassTypeFragment', '0', '0'),
			  (26, '1', 'ShopDetailActivity2ClassTypeFragment', '0', '0'), (27, '1', 'IntroActivity', '0', '0');
			INSERT INTO list_banner (cListType, iLevel, iMenuSeq, vcMenuNm, vcImageDir, vcImageFile, vcLinkUrl, cLinkUrlType) VALUES
			  ('1', 0, 2, '배달', '/Images/banner/', 'list_delivery_1.jpg', '배달상세@B0201', '1'),
			  ('1', 0, 3, '생활정보', '/Images/banner/', 'list_store_1.jpg', '생활정보상세@B0301', '1'),
			  ('1', 0, 4, '맛집', '/Images/banner/', 'list_food_1.jpg', '맛집상세@B0401', '1'),
			  ('1', 1, 1100, '상가정보', '/Images/banner/', 'list_shop_1.jpg', '상가상세@S0001', '1'),
			  ('1', 1, 1000, '아파트', '/Images/banner/', 'list_apart_1.jpg', '아파트상세@A0001', '1');
			INSERT INTO popup (vcPosType, cPopupType, vcTitle, vcImageDir, vcImageFile, vcLinkUrl, cLinkUrlType) VALUES
			  ('프로그램종료', '1', '세종통을 이용해 주셔서 감사합니다', '/Images/popup/', 'popup_exit.jpg', '', '0'),
			  ('부동산브리핑', '1', '세종시 항공사진으로 보는 부동산 브리핑', '/Images/popup/', 'popup_drone.jpg', '부동산브리핑목록@세종', '1');
			INSERT INTO map_banner (cType, vcTypeNm, vcImageDir, vcImageFile, vcLinkUrl, cLinkUrlType) VALUES
			  ('0', '지도', '/Images/banner/', 'map_banner_1.jpg', '아파트상세@A0002', '1'),
			  ('1', '지도', '/Images/banner/', 'map_banner_2.jpg', '상가상세@S0002', '1');
			INSERT INTO main_banner (cBannerType, vcBannerNm, vcDescription1, vcDescription2, vcLinkUrl, cLinkUrlType, iSortNo, iImageSeq, vcImageDir, vcImageFile, vcViewFile, vcThumbFile) VALUES
			  ('0', '세종시 새 아파트 입주 안내', '2024년 입주 단지', '한눈에 보기', '아파트상세@A0003', '1', 1, 101, '/Images/banner/', 'main_roll_1.jpg', 'main_roll_1.jpg', 'main_roll_1_thumb.jpg'),
			  ('0', '나성동 맛집 할인 이벤트', '이번 달 할인쿠폰', '지금 받으세요', '할인정보상세@1@나성동 맛집 할인', '1', 2, 102, '/Images/banner/', 'main_roll_2.jpg', 'main_roll_2.jpg', 'main_roll_2_thumb.jpg'),
			  ('0', '세종통 이벤트 응모', '경품 이벤트', '응모하고 선물 받기', '이벤트상세@1', '1', 3, 103, '/Images/banner/', 'main_roll_3.jpg', 'main_roll_3.jpg', 'main_roll_3_thumb.jpg'),
			  ('1', '상가 분양 정보', '보람동 상가', '분양 안내', '상가상세@S0001', '1', 1, 104, '/Images/banner/', 'main_list_1.jpg', 'main_list_1.jpg', 'main_list_1_thumb.jpg'),
			  ('1', '세종 소식 게시판', '동네 이야기', '함께 나눠요', '게시판목록@자유게시판', '1', 2, 105, '/Images/banner/', 'main_list_2.jpg', 'main_list_2.jpg', 'main_list_2_thumb.jpg');
			INSERT INTO layout_block (iListNo, cClassType, iSortNo, cType, vcTitle, vcSubTitle, bMoreYN, vcLinkUrl, cLinkUrlType,
			  vcPhoto1, vcTitle1, vcSubTitle1, vcDesc1, vcLinkUrl1, vcPhoto2, vcTitle2, vcSubTitle2, vcDesc2, vcLinkUrl2,
			  vcPhoto3, vcTitle3, vcSubTitle3, vcDesc3, vcLinkUrl3, vcPhoto4, vcTitle4, vcSubTitle4, vcDesc4, vcLinkUrl4) VALUES
			  (3, '1', 1, 'F', '이번 주 추천 아파트', '', TRUE, '아파트목록@마을', '1', '/Images/layout/home_f1.jpg', '가온마을 4단지', '', '', '아파트상세@A0001', '', '', '', '', '', '', '', '', '', '', '', '', '', '', ''),
			  (3, '1', 2, 'D', '세종 상가 둘러보기', '새로 분양하는 상가', TRUE, '상가목록@프라자', '1', '/Images/layout/home_d1.jpg', '보람동 한빛프라자', '분양중', '', '상가상세@S0001', '/Images/layout/home_d2.jpg', '나성동 세종스퀘어', '임대중', '', '상가상세@S0002', '', '', '', '', '', '', '', '', '', ''),
			  (3, '1', 3, 'C', '세종 맛집', '동네 주민 추천', TRUE, '맛집목록@칼국수', '1', '/Images/layout/home_c1.jpg', '한솔 칼국수', '칼국수', '손칼국수 전문점', '맛집상세@B0401', '/Images/layout/home_c2.jpg', '나성 스시', '초밥', '오마카세 점심', '맛집상세@B0402', '/Images/layout/home_c3.jpg', '도담 빵집', '베이커리', '매일 굽는 빵', '생활정보상세@B0301', '/Images/layout/home_c4.jpg', '보람 치킨', '치킨', '배달 가능', '배달상세@B0201'),
			  (3, '1', 4, 'K', '세종 소식', '', TRUE, '게시판목록@자유게시판', '1', '', 'ALL', '3', '3', 'A', '', '', '', '', '', '', '', '', '', '', '', '', '', '', ''),
			  (3, '1', 5, 'A', '공지사항', '', FALSE, '', '1', '', '세종통 서비스 오픈 안내', '', '', '게시판상세@3@1', '', '행정중심복합도시 생활정보 업데이트', '', '', '게시판상세@3@2', '', '', '', '', '', '', '', '', '', ''),
			  (3, '3', 1, 'F', '입주 예정 아파트', '', TRUE, '아파트목록@해밀', '1', '/Images/layout/apt_f1.jpg', '해밀마을 6단지', '', '', '아파트상세@A0005', '', '', '', '', '', '', '', '', '', '', '', '', '', '', ''),
			  (3, '3', 2, 'A', '아파트 소식', '', FALSE, '', '1', '', '첫마을 실거래가 동향', '', '', '아파트상세@A0001', '', '도담동 매물 현황', '', '', '네이버매물@A0002@도램마을 10단지@도담부동산@044-863-2000', '', '', '', '', '', '', '', '', '', ''),
			  (3, '4', 1, 'D', '추천 상가', '', TRUE, '상가목록@상가', '1', '/Images/layout/shop_d1.jpg', '보람동 한빛프라자', '분양중', '', '상가상세@S0001', '/Images/layout/shop_d2.jpg', '나성동 세종스퀘어', '임대중', '', '상가상세@S0002', '', '', '', '', '', '', '', '', '', ''),
			  (3, '5', 1, 'F', '오늘의 배달', '', TRUE, '배달목록@치킨@2002', '1', '/Images/layout/delivery_f1.jpg', '보람 치킨', '', '', '배달상세@B0201', '', '', '', '', '', '', '', '', '', '', '', '', '', '', ''),
			  (3, '6', 1, 'F', '생활정보 추천', '', TRUE, '생활정보목록@빵집', '1', '/Images/layout/store_f1.jpg', '도담 빵집', '', '', '생활정보상세@B0301', '', '', '', '', '', '', '', '', '', '', '', '', '', '', ''),
			  (3, '7', 1, 'F', '이달의 맛집', '', TRUE, '맛집목록@한식@4002', '1', '/Images/layout/food_f1.jpg', '한솔 칼국수', '', '', '맛집상세@B0401', '', '', '', '', '', '', '', '', '', '', '', '', '', '', ''),
			  (3, 'B', 1, 'F', '세종 항공사진', '', TRUE, '부동산브리핑목록@세종', '1', '/Images/layout/drone_f1.jpg', '정부세종청사 전경', '', '', '부동산브리핑상세@/Images/airphoto/air_1.jpg@정부세종청사 전경', '', '', '', '', '', '', '', '', '', '', '', '', '', '', ''),
			  (3, 'C', 1, 'A', '토지 정보', '', FALSE, '', '1', '', '세종시 토지 거래 동향', '', '', '세종지도@토지', '', '', '', '', '', '', '', '', '', '', '', '', '', '', ''),
			  (2, '2', 1, 'B', '할인쿠폰', '이번 주 할인', TRUE, '할인정보목록@9001@전체 할인', '1', '/Images/layout/coupon_b1.jpg', '한솔 칼국수 10% 할인', '점심 할인', '', '할인정보상세@1@한솔 칼국수 10% 할인', '/Images/layout/coupon_b2.jpg', '도담 빵집 음료 증정', '음료 1잔', '', '할인정보상세@2@도담 빵집 음료 증정', '', '', '', '', '', '', '', '', '', ''),
			  (2, '2', 2, 'A', '이벤트', '', FALSE, '', '1', '', '세종통 가입 축하 이벤트', '', '', '이벤트상세@1', '', '', '', '', '', '', '', '', '', '', '', '', '', '', ''),
			  (2, '7', 1, 'K', '자유게시판', '', TRUE, '게시판목록@자유게시판', '1', '', 'ALL', '5', '3', 'A', '', '', '', '', '', '', '', '', '', '', '', '', '', '', ''),
			  (2, '7', 2, 'L', '동네 사진', '', TRUE, '게시판목록@동네사진', '1', '', 'RND', '4', '3', 'B', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '');
			INSERT INTO layout_block (iListNo, cClassType, iSortNo, cType, vcTitle, vcTitle1, vcLinkUrl1, cLinkUrlType1) VALUES
			  (3, '1', 6, 'A', '생활 안내', '세종시 생활 안내', 'http://tong.example/guide.html', '0');
			INSERT INTO icon_menu (cClassType, iIconMenuSeq, iViewPos, iLineMaxIconCnt, vcPhoto, vcLinkUrl, cLinkUrlType) VALUES
			  ('1', 1, 1, 4, '/Images/icon/icon_apart.png', '아파트/매물테마@행정관서', '1'), ('1', 1, 1, 4, '/Images/icon/icon_shop.png', '상가정보테마@상가', '1'),
			  ('1', 1, 1, 4, '/Images/icon/icon_food.png', '맛집테마@한식', '1'), ('1', 1, 1, 4, '/Images/icon/icon_coupon.png', '할인정보테마@0', '1'),
			  ('3', 2, 1, 4, '/Images/icon/icon_apart_list.png', '아파트목록@단지', '1'), ('3', 2, 1, 4, '/Images/icon/icon_map.png', '세종지도@세종시', '1');
			INSERT INTO yearbook_menu (iMenuSeq, cType, iMenuLevel, iMenu1Seq, iMenu2Seq, iSortNo, vcTitle, vcDescription, vcLinkUrl, vcLinkUrl2, vcLinkUrl3, vcPhoto) VALUES
			  (1000, '0', 1, 1000, 0, 1, '분양', '', '', '', '', ''),
			  (1001, '0', 2, 1000, 1001, 1, '생활권', '', '', '', '', '/Images/theme/apt_area.png'),
			  (1002, '0', 3, 1000, 1001, 1, '1생활권', '', '1생활권', '', '', '/Images/theme/apt_area1.png'),
			  (1003, '0', 3, 1000, 1001, 2, '2생활권', '', '2생활권', '', '', '/Images/theme/apt_area2.png'),
			  (1004, '0', 3, 1000, 1001, 3, '3생활권', '', '3생활권', '', '', '/Images/theme/apt_area3.png'),
			  (1005, '0', 2, 1000, 1005, 2, '단지규모', '', '', '', '', '/Images/theme/apt_size.png'),
			  (1006, '0', 3, 1000, 1005, 1, '대단지', '', '대단지', '', '', '/Images/theme/apt_big.png'),
			  (1007, '0', 3, 1000, 1005, 2, '역세권', '', 'BRT', '', '', '/Images/theme/apt_brt.png'),
			  (1010, '0', 1, 1010, 0, 2, '행정관서', '', '', '', '', ''),
			  (1011, '0', 2, 1010, 1011, 1, '관공서', '', '', '', '', '/Images/theme/gov.png'),
			  (1012, '0', 3, 1010, 1011, 1, '학군', '', '학군', '', '', '/Images/theme/school.png'),
			  (1100, '1', 1, 1100, 0, 1, '상가', '', '', '', '', ''),
			  (1101, '1', 2, 1100, 1101, 1, '상가유형', '', '', '', '', '/Images/theme/shop_type.png'),
			  (1102, '1', 3, 1100, 1101, 1, '근린상가', '', '근린', '', '', '/Images/theme/shop_near.png'),
			  (1103, '1', 3, 1100, 1101, 2, '중심상가', '', '중심', '', '', '/Images/theme/shop_center.png'),
			  (2000, '2', 1, 2000, 0, 1, '배달음식', '', '', '', '', ''),
			  (2001, '2', 2, 2000, 2001, 1, '메뉴', '', '', '', '', '/Images/theme/delivery.png'),
			  (2002, '2', 3, 2000, 2001, 1, '치킨', '', '치킨', '', '', '/Images/theme/chicken.png'),
			  (2003, '2', 3, 2000, 2001, 2, '중식', '', '중식', '', '', '/Images/theme/chinese.png'),
			  (3000, '3', 1, 3000, 0, 1, '생활', '', '', '', '', ''),
			  (3001, '3', 2, 3000, 3001, 1, '생활편의', '', '', '', '', '/Images/theme/life.png'),
			  (3002, '3', 3, 3000, 3001, 1, '병원', '', '병원', '', '', '/Images/theme/hospital.png'),
			  (3003, '3', 3, 3000, 3001, 2, '베이커리', '', '베이커리', '', '', '/Images/theme/bakery.png'),
			  (4000, '4', 1, 4000, 0, 1, '맛집', '', '', '', '', ''),
			  (4001, '4', 2, 4000, 4001, 1, '음식종류', '', '', '', '', '/Images/theme/food.png'),
			  (4002, '4', 3, 4000, 4001, 1, '한식', '', '한식', '', '', '/Images/theme/korean.png'),
			  (4003, '4', 3, 4000, 4001, 2, '일식', '', '일식', '', '', '/Images/theme/japanese.png'),
			  (7000, '7', 1, 7000, 0, 1, '커뮤니티', '', '', '', '', ''),
			  (7001, '7', 2, 7000, 7001, 1, '게시판', '', '', '', '', '/Images/theme/board.png'),
			  (7002, '7', 3, 7000, 7001, 1, '자유게시판', '', '게시판목록@자유게시판', '', '', '/Images/theme/free.png'),
			  (8000, '8', 1, 8000, 0, 1, '항공사진', '', '', '', '', ''),
			  (8001, '8', 2, 8000, 8001, 1, '지역', '', '', '', '', '/Images/theme/air.png'),
			  (8002, '8', 3, 8000, 8001, 1, '행정중심', '', '청사', '', '', '/Images/theme/air_gov.png'),
			  (9100, 'A', 1, 9100, 0, 1, '토지', '', '', '', '', ''),
			  (9101, 'A', 2, 9100, 9101, 1, '토지정보', '', '', '', '', '/Images/theme/land.png'),
			  (9102, 'A', 3, 9100, 9101, 1, '지적도', '', '지적', '', '', '/Images/theme/land_map.png');
			""";

	static void register(BackendServer s) {
		BackendServer.Call version = r -> {
			s.u("INSERT INTO device_log (cClubCode, vcMobileNo, vcMobileIMEI, vcMobileGCMID, vcIP, iVersion, vcDesc) VALUES (?, ?, ?, ?, ?, ?, ?)",
					r.s("cClubCode"), r.s("vcMobileNo"), r.s("vcMobileIMEI"), r.s("vcMobileGCMID"), r.s("vcIP"), r.i("iVersion"), r.s("vcDesc"));
			return s.ds("Table", "SELECT iProgramVersion, vcProgramVersion, cUpdateYN FROM app_version ORDER BY iProgramVersion DESC LIMIT 1");
		};
		s.reg("GetVersion2", version);
		s.reg("GetVersion", version);
		s.reg("GetListBannerList2", r -> new BackendServer.DataSet()
				.t("Table1", s.q("SELECT cListType, iLevel, iMenuSeq, vcMenuNm, vcImageDir, vcImageFile, iImageWidth, iImageHeight, vcLinkUrl, cLinkUrlType FROM list_banner ORDER BY iSeq"))
				.t("Table2", s.q("SELECT iPopupSeq, vcPosType, cPopupType, vcTitle, vcImageDir, vcImageFile, iImageWidth, iImageHeight, vcLinkUrl, cLinkUrlType FROM popup ORDER BY iPopupSeq"))
				.t("Table3", s.q("SELECT vcDesc FROM sms_text"))
				.t("Table4", s.q("SELECT cType, vcTypeNm, vcImageDir, vcImageFile, iImageWidth, iImageHeight, vcLinkUrl, cLinkUrlType FROM map_banner ORDER BY iSeq"))
				.t("Table5", s.q("SELECT cType, vcCategoryName, cLoginYN, cChargeYN, vcRole FROM main_category ORDER BY iSortNo")));
		s.reg("GetMainCategory", r -> s.ds("Table", "SELECT cType, vcCategoryName, cLoginYN, cChargeYN, vcRole FROM main_category"
				+ " WHERE cType = ? AND (vcRole = '' OR vcRole = ?) ORDER BY iSortNo", r.s("cType"), r.s("vcRole")));
		String banner = "SELECT iBannerSeq, cClubCode, cBannerType, vcBannerNm, vcDescription1, vcDescription2, vcLinkUrl, cLinkUrlType, iSortNo, bUsedStatus,"
				+ " iImageSeq, cImageType, vcImageDir, vcImageFile, vcImageExt, iFileSize, vcViewFile, vcThumbFile, iImageWidth, iImageHeight, bUsedStatus1"
				+ " FROM main_banner WHERE cClubCode = ? AND cBannerType = ? AND bUsedStatus ORDER BY iSortNo";
		s.reg("GetMainBannerList", r -> new BackendServer.DataSet().t("Table", s.q(banner, r.s("cClubCode"), "0"))
				.t("Table1", s.q(banner, r.s("cClubCode"), "1")));
		String blocks = "SELECT cType, vcTitle, vcTitle6, vcSubTitle, bMoreYN, vcLinkUrl, cLinkUrlType, bRandomYN, vcGroupNm1, vcGroupNm2,"
				+ " vcPhoto1, vcTitle1, vcSubTitle1, vcDesc1, vcLinkUrl1, cLinkUrlType1, vcPhoto2, vcTitle2, vcSubTitle2, vcDesc2, vcLinkUrl2, cLinkUrlType2,"
				+ " vcPhoto3, vcTitle3, vcSubTitle3, vcDesc3, vcLinkUrl3, cLinkUrlType3, vcPhoto4, vcTitle4, vcSubTitle4, vcDesc4, vcLinkUrl4, cLinkUrlType4,"
				+ " vcPhoto5, vcTitle5, vcSubTitle5, vcDesc5, vcLinkUrl5, cLinkUrlType5 FROM layout_block WHERE iListNo = ? AND cClassType = ? ORDER BY iSortNo";
		s.reg("GetMainContentsList2", r -> s.ds("Table", blocks, 2, r.s("cClassType")));
		s.reg("GetMainContentsList3", r -> new BackendServer.DataSet()
				.t("Table", row("TOTAL_CNT", s.one("SELECT COUNT(*) FROM layout_block WHERE iListNo = 3 AND cClassType = ?", r.s("cClassType"))))
				.t("Table1", s.q(blocks, 3, r.s("cClassType")))
				.t("Table2", s.q("SELECT iIconMenuSeq, iViewPos, iLineMaxIconCnt, vcPhoto, iImageWidth, iImageHeight, vcLinkUrl, cLinkUrlType FROM icon_menu"
						+ " WHERE cClassType = ? ORDER BY iIconMenuSeq, iSeq", r.s("cClassType"))));
		s.reg("GetYearbookMenuList", r -> s.ds("Table",
				"SELECT y.iMenuSeq, y.cClubCode, y.iMenu1Seq, m1.vcTitle AS vcMenu1Title, m1.iSortNo AS iMenu1SortNo, y.iMenu2Seq,"
						+ " COALESCE(m2.vcTitle, '') AS vcMenu2Title, COALESCE(m2.iSortNo, 0) AS iMenu2SortNo,"
						+ " CASE WHEN y.iMenuLevel = 3 THEN y.iMenuSeq ELSE 0 END AS iMenu3Seq, y.iMenuLevel, y.cType, y.vcTitle, y.vcDescription,"
						+ " y.vcLinkUrl, y.vcLinkUrl2, y.vcLinkUrl3, y.cLinkUrlType, y.iSortNo, y.vcPhoto, y.bUsedStatus"
						+ " FROM yearbook_menu y JOIN yearbook_menu m1 ON m1.iMenuSeq = y.iMenu1Seq LEFT JOIN yearbook_menu m2 ON m2.iMenuSeq = y.iMenu2Seq"
						+ " WHERE y.cClubCode = ? AND y.cType = ? AND y.bUsedStatus ORDER BY m1.iSortNo, COALESCE(m2.iSortNo, 0), y.iMenuLevel, y.iSortNo",
				r.s("cClubCode"), r.s("cType")));
		BackendServer.Call log = r -> {
			s.u("INSERT INTO page_event_log (cClubCode, iMemberSeq, vcMobileNo, vcMobileIMEI, vcPageName, vcSection, vcActionType, vcTitleName, vcLinkUrl, vcEtc)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", r.s("cClubCode"), r.i("iMemberSeq"), r.s("vcMobileNo"), r.s("vcMobileIMEI"),
					r.s("vcPageName"), r.s("vcSection"), r.s("vcActionType"), r.s("vcTitleName"), r.s("vcLinkUrl"), r.s("vcEtc"));
			return "true";
		};
		s.reg("InsertPageEventLog", log);
		s.reg("InsertPageEventLog2", log);
		s.reg("SendFCMNotification", r -> {
			s.u("INSERT INTO fcm_outbox (cClubCode, sMemberSeqs, vcVersion, vcMessageNoti, sNotiImagePath, cWindowType, vcMessageTitle, vcMessageText,"
					+ " sImagePath, sWidth, sHeight, vcLinkTag, cLinkType) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", r.s("cClubCode"),
					r.s("sMemberSeqs"), r.s("vcVersion"), r.s("vcMessageNoti"), r.s("sNotiImagePath"), r.s("cWindowType"), r.s("vcMessageTitle"),
					r.s("vcMessageText"), r.s("sImagePath"), r.s("sWidth"), r.s("sHeight"), r.s("vcLinkTag"), r.s("cLinkType"));
			return "SUCCESS";
		});
	}
}
