package backend;

/**
 * Community boards: categories (forewords), posts and comments; news; aerial photos (wsMobileTong). Posts keep the
 * thumbnail the app sends as vcThumbFile and return it as vcPhoto; comments return their text as txtCommentText.
 */
final class Board {
	private Board() {
	}

	static final String SQL = """
			CREATE TABLE board_category (iBoardMstSeq INT NOT NULL, cForewordCode VARCHAR(3) NOT NULL, vcForewordDesc VARCHAR(100) NOT NULL,
			  bAdminYN VARCHAR(1) DEFAULT '0' NOT NULL, bCommentYN VARCHAR(1) DEFAULT '1' NOT NULL, vcMemberSeq VARCHAR(200) DEFAULT '' NOT NULL,
			  vcCompanyNm VARCHAR(100) DEFAULT '' NOT NULL, vcGPhone VARCHAR(30) DEFAULT '' NOT NULL, vcAddr VARCHAR(200) DEFAULT '' NOT NULL,
			  vcAddrDesc VARCHAR(200) DEFAULT '' NOT NULL, vcDesc VARCHAR(500) DEFAULT '' NOT NULL, cPatten VARCHAR(1) DEFAULT 'A' NOT NULL,
			  iSortNo INT NOT NULL, PRIMARY KEY (iBoardMstSeq, cForewordCode));
			CREATE TABLE board_content (iContentsSeq INT AUTO_INCREMENT PRIMARY KEY, iBoardMstSeq INT NOT NULL, cBoardType VARCHAR(3) DEFAULT '102' NOT NULL,
			  cForewordCode VARCHAR(3) NOT NULL, iWriterSeq INT NOT NULL, vcWriterName VARCHAR(100) NOT NULL, vcWriterMail VARCHAR(200) DEFAULT '' NOT NULL,
			  vcPassword VARCHAR(100) DEFAULT '' NOT NULL, vcSubject VARCHAR(300) NOT NULL, txtContentHtml VARCHAR(1000000) NOT NULL, txtContentText VARCHAR(1000000) NOT NULL,
			  iReadCount INT DEFAULT 0 NOT NULL, bNotice BOOLEAN DEFAULT FALSE NOT NULL, vcPhoto VARCHAR(500) DEFAULT '' NOT NULL,
			  vcMoblieNo VARCHAR(30) DEFAULT '' NOT NULL, vcWriterIPAddr VARCHAR(50) DEFAULT '' NOT NULL, dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP NOT NULL,
			  dtModDate TIMESTAMP DEFAULT LOCALTIMESTAMP NOT NULL, bDeleted BOOLEAN DEFAULT FALSE NOT NULL, iDeleterSeq INT, vcDeleteCause VARCHAR(500));
			CREATE TABLE board_comment (iCommentsSeq INT AUTO_INCREMENT PRIMARY KEY, iBoardMstSeq INT NOT NULL, iContentsSeq INT NOT NULL, iStep INT DEFAULT 0 NOT NULL,
			  iLevel INT DEFAULT 0 NOT NULL, iWriterSeq INT NOT NULL, vcWriterName VARCHAR(100) NOT NULL, vcWriterMail VARCHAR(200) DEFAULT '' NOT NULL,
			  vcPassword VARCHAR(100) DEFAULT '' NOT NULL, txtContentHtml VARCHAR(1000000) NOT NULL, txtCommentText VARCHAR(1000000) NOT NULL, vcWriterIPAddr VARCHAR(50) DEFAULT '' NOT NULL,
			  dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP NOT NULL, dtModDate TIMESTAMP DEFAULT LOCALTIMESTAMP NOT NULL, bDeleted BOOLEAN DEFAULT FALSE NOT NULL, iDeleterSeq INT);
			CREATE TABLE news (iNewsSeq INT AUTO_INCREMENT PRIMARY KEY, cClubCode VARCHAR(8) DEFAULT 'T1200001' NOT NULL, vcNewsTitle VARCHAR(300) NOT NULL,
			  vcDescription VARCHAR(2000) NOT NULL, vcImageDir VARCHAR(200) DEFAULT '/Images/news/' NOT NULL, vcImageFile VARCHAR(200) NOT NULL,
			  vcImageExt VARCHAR(10) DEFAULT '.jpg' NOT NULL, iFileSize INT DEFAULT 30720 NOT NULL, vcViewFile VARCHAR(200) NOT NULL, vcThumbFile VARCHAR(200) NOT NULL,
			  iImageWidth INT DEFAULT 640 NOT NULL, iImageHeight INT DEFAULT 360 NOT NULL, vcLinkUrl VARCHAR(500) DEFAULT '' NOT NULL,
			  cLinkUrlType VARCHAR(1) DEFAULT '0' NOT NULL, bUsedStatus BOOLEAN DEFAULT TRUE NOT NULL, iRegMemberSeq INT DEFAULT 5 NOT NULL,
			  dtRegDate TIMESTAMP NOT NULL, iModMemberSeq INT DEFAULT 5 NOT NULL, dtModDate TIMESTAMP NOT NULL);
			CREATE TABLE airphoto (iAirPhotoSeq INT AUTO_INCREMENT PRIMARY KEY, cClubCode VARCHAR(8) DEFAULT 'T1200001' NOT NULL, cType VARCHAR(1) NOT NULL,
			  vcTitle VARCHAR(200) NOT NULL, vcDescription VARCHAR(1000) NOT NULL, vcKeyWord VARCHAR(300) DEFAULT '' NOT NULL, _X DOUBLE NOT NULL, _Y DOUBLE NOT NULL,
			  vcImageDir VARCHAR(200) DEFAULT '/Images/airphoto/' NOT NULL, vcImageFile VARCHAR(200) NOT NULL, vcViewFile VARCHAR(200) NOT NULL,
			  vcThumbFile VARCHAR(200) NOT NULL, iImageWidth INT DEFAULT 1920 NOT NULL, iImageHeight INT DEFAULT 1080 NOT NULL);
			INSERT INTO board_category (iBoardMstSeq, cForewordCode, vcForewordDesc, bAdminYN, bCommentYN, vcDesc, cPatten, iSortNo) VALUES
			  (3, '01', '자유게시판', '0', '1', '세종 시민 누구나 자유롭게 이야기해요.', 'A', 1),
			  (3, '02', '동네사진', '0', '1', '우리 동네 풍경을 사진으로 나눠요.', 'B', 2),
			  (3, '03', '공지사항', '1', '0', '세종통 운영 공지', 'A', 3),
			  (3, '04', '익명게시판', '2', '1', '이름 없이 글을 남길 수 있어요.', 'A', 4),
			  (3, '05', '부동산 칼럼', '3', '1', '전문가 부동산 칼럼 (유료회원)', 'A', 5),
			  (4, '01', '우리동네 소식', '0', '1', '동네 행사와 소식', 'A', 1),
			  (4, '02', '분실물 센터', '0', '1', '잃어버린 물건을 찾아요.', 'A', 2);
			INSERT INTO board_content (iBoardMstSeq, cForewordCode, iWriterSeq, vcWriterName, vcSubject, txtContentHtml, txtContentText, iReadCount, bNotice, vcPhoto, dtRegDate, dtModDate) VALUES
			  (3, '03', 5, '세종통 기자', '세종통 서비스 오픈 안내', '<p>세종시 생활정보 앱 세종통이 새 단장을 했습니다.</p>', '세종시 생활정보 앱 세종통이 새 단장을 했습니다.', 120, TRUE, '', TIMESTAMP '2025-01-02 09:00:00', TIMESTAMP '2025-01-02 09:00:00'),
			  (3, '03', 5, '세종통 기자', '행정중심복합도시 생활정보 업데이트', '<p>아파트, 상가, 맛집 정보가 업데이트되었습니다.</p>', '아파트, 상가, 맛집 정보가 업데이트되었습니다.', 85, TRUE, '', TIMESTAMP '2025-02-03 09:00:00', TIMESTAMP '2025-02-03 09:00:00'),
			  (3, '01', 1, '세종사랑', '호수공원 산책로 벚꽃 피었어요', '<p>세종호수공원 벚꽃이 한창입니다. 주말에 가보세요!</p>', '세종호수공원 벚꽃이 한창입니다. 주말에 가보세요!', 42, FALSE, '/Images/board/post_3.jpg', TIMESTAMP '2025-03-20 18:30:00', TIMESTAMP '2025-03-20 18:30:00'),
			  (3, '01', 2, '도담맘', '도담동 소아과 추천해 주세요', '<p>아이가 열이 나는데 주말 진료하는 소아과 있을까요?</p>', '아이가 열이 나는데 주말 진료하는 소아과 있을까요?', 31, FALSE, '', TIMESTAMP '2025-03-21 10:15:00', TIMESTAMP '2025-03-21 10:15:00'),
			  (3, '02', 6, '동네소식', '금강 보행교 야경', '<p><img src="http://board.example/Images/board/post_5.jpg"/></p><p>금강 보행교 야경입니다.</p>', '금강 보행교 야경입니다.', 57, FALSE, '/Images/board/post_5.jpg', TIMESTAMP '2025-03-18 21:00:00', TIMESTAMP '2025-03-18 21:00:00'),
			  (3, '02', 1, '세종사랑', '국립세종수목원 봄 풍경', '<p><img src="http://board.example/Images/board/post_6.jpg"/></p><p>수목원 튤립이 예뻐요.</p>', '수목원 튤립이 예뻐요.', 23, FALSE, '/Images/board/post_6.jpg', TIMESTAMP '2025-03-22 14:20:00', TIMESTAMP '2025-03-22 14:20:00'),
			  (3, '04', 2, '익명', 'BRT 배차 간격 너무 길어요', '<p>출근 시간 BRT 배차가 아쉽습니다.</p>', '출근 시간 BRT 배차가 아쉽습니다.', 64, FALSE, '', TIMESTAMP '2025-03-19 08:10:00', TIMESTAMP '2025-03-19 08:10:00'),
			  (3, '05', 5, '세종통 기자', '2025년 세종 아파트 시장 전망', '<p>세종시 아파트 매매가 흐름을 정리했습니다.</p>', '세종시 아파트 매매가 흐름을 정리했습니다.', 150, FALSE, '/Images/board/post_8.jpg', TIMESTAMP '2025-03-10 09:00:00', TIMESTAMP '2025-03-10 09:00:00'),
			  (4, '01', 6, '동네소식', '한솔동 주민센터 벼룩시장 안내', '<p>이번 토요일 한솔동 주민센터 앞에서 벼룩시장이 열립니다.</p>', '이번 토요일 한솔동 주민센터 앞에서 벼룩시장이 열립니다.', 18, FALSE, '', TIMESTAMP '2025-03-23 11:00:00', TIMESTAMP '2025-03-23 11:00:00'),
			  (4, '02', 2, '도담맘', '도담동 놀이터에서 파란 우산 주웠어요', '<p>도램마을 놀이터 벤치에 있었어요.</p>', '도램마을 놀이터 벤치에 있었어요.', 9, FALSE, '', TIMESTAMP '2025-03-24 16:40:00', TIMESTAMP '2025-03-24 16:40:00');
			INSERT INTO board_comment (iBoardMstSeq, iContentsSeq, iStep, iLevel, iWriterSeq, vcWriterName, txtContentHtml, txtCommentText, dtRegDate, dtModDate) VALUES
			  (3, 3, 1, 0, 2, '도담맘', '사진 예뻐요!', '사진 예뻐요!', TIMESTAMP '2025-03-20 19:00:00', TIMESTAMP '2025-03-20 19:00:00'),
			  (3, 3, 2, 0, 6, '동네소식', '이번 주말이 절정이래요.', '이번 주말이 절정이래요.', TIMESTAMP '2025-03-20 20:10:00', TIMESTAMP '2025-03-20 20:10:00'),
			  (3, 4, 1, 0, 1, '세종사랑', '보람동 연세의원 토요일 오전 진료해요.', '보람동 연세의원 토요일 오전 진료해요.', TIMESTAMP '2025-03-21 11:00:00', TIMESTAMP '2025-03-21 11:00:00'),
			  (3, 7, 1, 0, 1, '세종사랑', '공감합니다.', '공감합니다.', TIMESTAMP '2025-03-19 09:00:00', TIMESTAMP '2025-03-19 09:00:00');
			INSERT INTO news (vcNewsTitle, vcDescription, vcImageFile, vcViewFile, vcThumbFile, vcLinkUrl, dtRegDate, dtModDate) VALUES
			  ('세종시, BRT 노선 확대 운영', '세종시가 출퇴근 시간 BRT 배차 간격을 줄이고 노선을 확대한다.', 'news_1.jpg', 'news_1.jpg', 'news_1_thumb.jpg', '', TIMESTAMP '2025-03-20 09:00:00', TIMESTAMP '2025-03-20 09:00:00'),
			  ('6생활권 해밀동 입주 본격화', '해밀마을 신규 단지 입주가 이어지며 생활 인프라가 확충된다.', 'news_2.jpg', 'news_2.jpg', 'news_2_thumb.jpg', '', TIMESTAMP '2025-03-15 09:00:00', TIMESTAMP '2025-03-15 09:00:00'),
			  ('나성동 중심상업지구 상가 공실률 하락', '나성동 상가 공실률이 전 분기 대비 하락했다.', 'news_3.jpg', 'news_3.jpg', 'news_3_thumb.jpg', '', TIMESTAMP '2025-03-10 09:00:00', TIMESTAMP '2025-03-10 09:00:00'),
			  ('국립세종수목원 봄 축제 개최', '수목원에서 4월 한 달간 봄꽃 축제가 열린다.', 'news_4.jpg', 'news_4.jpg', 'news_4_thumb.jpg', '', TIMESTAMP '2025-03-05 09:00:00', TIMESTAMP '2025-03-05 09:00:00'),
			  ('세종시 아파트 실거래가 반등', '세종시 아파트 실거래가가 3개월 연속 상승했다.', 'news_5.jpg', 'news_5.jpg', 'news_5_thumb.jpg', '', TIMESTAMP '2025-03-01 09:00:00', TIMESTAMP '2025-03-01 09:00:00');
			INSERT INTO airphoto (cType, vcTitle, vcDescription, vcKeyWord, _X, _Y, vcImageFile, vcViewFile, vcThumbFile) VALUES
			  ('1', '정부세종청사 전경', '옥상정원에서 내려다본 정부세종청사', '청사,행정', 227450.3, 333820.7, 'air_1.jpg', 'air_1_view.jpg', 'air_1_thumb.jpg'),
			  ('1', '세종호수공원', '호수공원과 국립세종도서관', '호수공원,공원', 227950.6, 332700.4, 'air_2.jpg', 'air_2_view.jpg', 'air_2_thumb.jpg'),
			  ('1', '첫마을 일대', '한솔동 첫마을 아파트 단지', '첫마을,아파트', 226520.8, 331030.2, 'air_3.jpg', 'air_3_view.jpg', 'air_3_thumb.jpg'),
			  ('2', '나성동 중심상업지구', '나성동 상업지구 파노라마', '나성동,상가', 226850.6, 332480.1, 'air_4.jpg', 'air_4_view.jpg', 'air_4_thumb.jpg'),
			  ('2', '6생활권 해밀동', '해밀동 신도시 전경', '해밀동,아파트', 231450.1, 335880.6, 'air_5.jpg', 'air_5_view.jpg', 'air_5_thumb.jpg');
			""";

	private static final String CATEGORY_COLS = "iBoardMstSeq, cForewordCode, vcForewordDesc, bAdminYN, bCommentYN, vcMemberSeq, vcCompanyNm, vcGPhone, vcAddr,"
			+ " vcAddrDesc, vcDesc, cPatten";
	/** vcSearchType: 001 subject, 002 text, 003 subject or text, 004 the writer's member number. */
	private static final String SEARCH = " AND (? = '' OR (? = '001' AND c.vcSubject LIKE '%' || ? || '%') OR (? = '002' AND c.txtContentText LIKE '%' || ? || '%')"
			+ " OR (? = '003' AND (c.vcSubject LIKE '%' || ? || '%' OR c.txtContentText LIKE '%' || ? || '%')) OR (? = '004' AND CAST(c.iWriterSeq AS VARCHAR) = ?))";

	static void register(BackendServer s) {
		s.reg("GetBoardForeword", r -> s.ds("Table", "SELECT iBoardMstSeq, cForewordCode, vcForewordDesc, bAdminYN, bCommentYN FROM board_category WHERE iBoardMstSeq = ?"
				+ " ORDER BY iSortNo", r.i("iBoardMstSeq")));
		s.reg("GetBoardForewordInfo", r -> s.ds("Table", "SELECT " + CATEGORY_COLS + " FROM board_category WHERE (? = 0 OR iBoardMstSeq = ?)"
				+ " AND (? = '' OR cForewordCode = ?) ORDER BY iBoardMstSeq, iSortNo", r.i("iBoardMstSeq"), r.i("iBoardMstSeq"), r.f("cForewordCode"),
				r.f("cForewordCode")));
		s.reg("GetBoardContentsList", r -> contents(s, r, "c.bNotice DESC, c.iContentsSeq DESC"));
		s.reg("GetBoardContentsList2", r -> contents(s, r, "RAND()"));
		s.reg("GetBoardContent", r -> {
			s.u("UPDATE board_content SET iReadCount = iReadCount + 1 WHERE iContentsSeq = ? AND NOT bDeleted", r.i("iContentsSeq"));
			return s.ds("Table", "SELECT c.iContentsSeq, c.iBoardMstSeq, c.cForewordCode, COALESCE(f.vcForewordDesc, '') AS vcForewordDesc, c.iWriterSeq,"
					+ " c.vcWriterName, c.vcSubject, c.txtContentHtml, c.txtContentText, c.iReadCount, c.bNotice, c.vcPhoto, c.vcMoblieNo, c.dtRegDate, c.dtModDate,"
					+ " COALESCE(m.vcSnsProfileUrl, '') AS vcSnsProfileUrl FROM board_content c LEFT JOIN board_category f ON f.iBoardMstSeq = c.iBoardMstSeq"
					+ " AND f.cForewordCode = c.cForewordCode LEFT JOIN member m ON m.iMemberSeq = c.iWriterSeq WHERE c.iContentsSeq = ? AND NOT c.bDeleted",
					r.i("iContentsSeq"));
		});
		s.reg("GetBoardComments", r -> s.paged("SELECT c.iCommentsSeq, c.iBoardMstSeq, c.iContentsSeq, c.iStep, c.iLevel, COALESCE(m.vcSnsProfileUrl, '') AS vcSnsProfileUrl,"
				+ " c.iWriterSeq, c.vcWriterName, c.txtCommentText, c.vcWriterMail, c.dtRegDate, c.dtModDate, COUNT(*) OVER () AS TOTAL_CNT FROM board_comment c"
				+ " LEFT JOIN member m ON m.iMemberSeq = c.iWriterSeq WHERE c.iContentsSeq = ? AND NOT c.bDeleted ORDER BY c.iStep, c.iCommentsSeq", r.i("iContentsSeq")));
		// A comment opens a thread of its own (the next step); a reply (iLevel > 0) joins the step of the comment it answers.
		s.reg("InsertBoardComments", r -> {
			s.u("INSERT INTO board_comment (iBoardMstSeq, iContentsSeq, iStep, iLevel, iWriterSeq, vcWriterName, vcWriterMail, vcPassword, txtContentHtml,"
					+ " txtCommentText, vcWriterIPAddr) VALUES (?, ?, CASE WHEN ? > 0 THEN ? ELSE (SELECT COALESCE(MAX(iStep), 0) + 1 FROM board_comment"
					+ " WHERE iContentsSeq = ?) END, ?, ?, ?, ?, ?, ?, ?, ?)", r.i("iBoardMstSeq"), r.i("iContentsSeq"), r.i("iLevel"), r.i("iStep"),
					r.i("iContentsSeq"), r.i("iLevel"), r.i("iWriterSeq"), r.s("vcWriterName"), r.s("vcWriterMail"),
					r.s("vcPassword"), r.s("txtContentHtml"), r.s("txtContentText"), r.s("vcWriterIPAddr"));
			return "true";
		});
		s.reg("UpdateBoardComments", r -> String.valueOf(s.u("UPDATE board_comment SET vcWriterName = ?, vcWriterMail = ?, txtContentHtml = ?, txtCommentText = ?,"
				+ " vcWriterIPAddr = ?, dtModDate = LOCALTIMESTAMP WHERE iCommentsSeq = ? AND iContentsSeq = ? AND NOT bDeleted", r.s("vcWriterName"),
				r.s("vcWriterMail"), r.s("txtContentHtml"), r.s("txtContentText"), r.s("vcWriterIPAddr"), r.i("iCommentsSeq"), r.i("iContentsSeq")) > 0));
		// Only the writer, or an admin member (role 101), may delete.
		s.reg("DeleteBoardComments", r -> String.valueOf(s.u("UPDATE board_comment SET bDeleted = TRUE, iDeleterSeq = ? WHERE iCommentsSeq = ? AND iContentsSeq = ?"
				+ " AND NOT bDeleted AND (iWriterSeq = ? OR EXISTS (SELECT 1 FROM member WHERE iMemberSeq = ? AND cRoleType = '101'))", r.i("iDeleterSeq"),
				r.i("iCommentsSeq"), r.i("iContentsSeq"), r.i("iDeleterSeq"), r.i("iDeleterSeq")) > 0));
		s.reg("InsertBoardContents", r -> String.valueOf(s.ins("INSERT INTO board_content (iBoardMstSeq, cBoardType, cForewordCode, vcWriterName, iWriterSeq,"
				+ " vcWriterMail, vcPassword, vcSubject, txtContentHtml, txtContentText, bNotice, vcWriterIPAddr, vcPhoto, vcMoblieNo)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", r.i("iBoardMstSeq"), r.s("cBoardType"), r.s("cForewordCode"), r.s("vcWriterName"),
				r.i("iWriterSeq"), r.s("vcWriterMail"), r.s("vcPassword"), r.s("vcSubject"), r.s("txtContentHtml"), r.s("txtContentText"),
				r.b("bNotice"), r.s("vcWriterIPAddr"), r.s("vcThumbFile"), r.s("vcMoblieNo"))));
		s.reg("UpdateBoardContents", r -> String.valueOf(s.u("UPDATE board_content SET cForewordCode = ?, vcWriterName = ?, vcWriterMail = ?, vcSubject = ?,"
				+ " txtContentHtml = ?, txtContentText = ?, bNotice = ?, vcWriterIPAddr = ?, vcPhoto = ?, vcMoblieNo = ?, dtModDate = LOCALTIMESTAMP"
				+ " WHERE iContentsSeq = ? AND iBoardMstSeq = ? AND NOT bDeleted", r.s("cForewordCode"), r.s("vcWriterName"), r.s("vcWriterMail"),
				r.s("vcSubject"), r.s("txtContentHtml"), r.s("txtContentText"), r.b("bNotice"), r.s("vcWriterIPAddr"), r.s("vcThumbFile"),
				r.s("vcMoblieNo"), r.i("iContentsSeq"), r.i("iBoardMstSeq")) > 0));
		s.reg("DeleteBoardContents", r -> String.valueOf(s.u("UPDATE board_content SET bDeleted = TRUE, iDeleterSeq = ?, vcDeleteCause = ? WHERE iContentsSeq = ?"
				+ " AND iBoardMstSeq = ? AND NOT bDeleted AND (iWriterSeq = ? OR EXISTS (SELECT 1 FROM member WHERE iMemberSeq = ? AND cRoleType = '101'))",
				r.i("iDeleterSeq"), r.s("vcDeleteCause"), r.i("iContentsSeq"), r.i("iBoardMstSeq"), r.i("iDeleterSeq"), r.i("iDeleterSeq")) > 0));

		s.reg("GetNewsList", r -> {
			int[] pg = r.page();
			return s.paged("SELECT ROW_NUMBER() OVER (ORDER BY dtRegDate DESC, iNewsSeq DESC) AS \"Rownum\", iNewsSeq, cClubCode, vcNewsTitle, vcDescription,"
					+ " vcImageDir, vcImageFile, vcImageExt, iFileSize, vcViewFile, vcThumbFile, iImageWidth, iImageHeight, vcLinkUrl, cLinkUrlType, bUsedStatus,"
					+ " iRegMemberSeq, dtRegDate, iModMemberSeq, dtModDate, COUNT(*) OVER () AS TOTAL_CNT FROM news WHERE cClubCode = ? AND (? = '' OR bUsedStatus = ?)"
					+ " AND (? = '' OR vcNewsTitle LIKE '%' || ? || '%' OR vcDescription LIKE '%' || ? || '%') ORDER BY 1 LIMIT ? OFFSET ?", r.s("cClubCode"),
					r.f("bUsedStatus"), r.b("bUsedStatus"), r.f("vcSearchStr"), r.f("vcSearchStr"), r.f("vcSearchStr"), pg[0], pg[1]);
		});
		String air = "iAirPhotoSeq, cType, vcTitle, vcDescription, _X, _Y, %s vcImageDir, vcImageFile, vcViewFile, vcThumbFile, iImageWidth, iImageHeight";
		s.reg("GetAirphotoList", r -> {
			int[] pg = r.page();
			return s.paged("SELECT ROW_NUMBER() OVER (ORDER BY iAirPhotoSeq DESC) AS \"Rownum\", " + String.format(air, "vcKeyWord,")
					+ ", COUNT(*) OVER () AS TOTAL_CNT FROM airphoto WHERE cClubCode = ? AND (? = '' OR cType = ?) AND (? = '' OR vcTitle LIKE '%' || ? || '%')"
					+ " AND (? = '' OR vcKeyWord LIKE '%' || ? || '%' OR vcTitle LIKE '%' || ? || '%') ORDER BY 1 LIMIT ? OFFSET ?", r.s("cClubCode"),
					r.f("cType"), r.f("cType"), r.f("vcName"), r.f("vcName"), r.f("vcKeyword"), r.f("vcKeyword"), r.f("vcKeyword"), pg[0], pg[1]);
		});
		s.reg("GetAirphotoMapViewList", r -> s.ds("Table", "SELECT " + String.format(air, "") + " FROM airphoto WHERE cClubCode = ? AND (? = '' OR cType = ?)"
				+ " ORDER BY iAirPhotoSeq", r.s("cClubCode"), r.f("cType"), r.f("cType")));
	}

	private static Object contents(BackendServer s, BackendServer.Req r, String order) throws Exception {
		int[] pg = r.page();
		String type = r.f("vcSearchType"), value = r.f("vcSearchValue");
		return s.paged("SELECT ROW_NUMBER() OVER (ORDER BY " + order + ") AS \"Rownum\", c.iContentsSeq, c.iBoardMstSeq, c.cForewordCode,"
				+ " COALESCE(f.vcForewordDesc, '') AS vcForewordDesc, c.iWriterSeq, c.vcWriterName, c.vcSubject, c.txtContentHtml, c.txtContentText, c.iReadCount,"
				+ " c.bNotice, c.dtRegDate, c.dtModDate, (SELECT COUNT(*) FROM board_comment k WHERE k.iContentsSeq = c.iContentsSeq AND NOT k.bDeleted) AS Comment_Cnt,"
				+ " COALESCE(m.vcSnsProfileUrl, '') AS vcSnsProfileUrl, c.vcMoblieNo, c.vcPhoto, COUNT(*) OVER () AS TOTAL_CNT FROM board_content c"
				+ " LEFT JOIN board_category f ON f.iBoardMstSeq = c.iBoardMstSeq AND f.cForewordCode = c.cForewordCode LEFT JOIN member m ON m.iMemberSeq = c.iWriterSeq"
				+ " WHERE NOT c.bDeleted AND (? = 0 OR c.iBoardMstSeq = ?) AND (? = '' OR c.cForewordCode = ?)" + SEARCH + " ORDER BY 1 LIMIT ? OFFSET ?",
				r.i("iBoardMstSeq"), r.i("iBoardMstSeq"), r.f("cForewordCode"), r.f("cForewordCode"), value, type, value, type, value, type, value, value, type,
				value, pg[0], pg[1]);
	}
}
