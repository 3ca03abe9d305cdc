package backend;

import static backend.BackendServer.row;

/**
 * Members, SNS login, broker applications and broker support members (wsMobileTong). Members start unpaid, without
 * broker approval and with the ordinary role 102; nothing here raises that.
 */
final class Members {
	private Members() {
	}

	static final String SQL = """
			CREATE TABLE member (iMemberSeq INT AUTO_INCREMENT PRIMARY KEY, cClubCode VARCHAR(8) DEFAULT 'T1200001',
			  cSnsType VARCHAR(2) NOT NULL, vcSnsID VARCHAR(100) NOT NULL, vcSnsName VARCHAR(100), vcSnsNicName VARCHAR(100),
			  vcMembName VARCHAR(100), vcMembNick VARCHAR(100), vcSnsProfileUrl VARCHAR(500), vcSnsEmail VARCHAR(200),
			  vcSnsBirthday VARCHAR(20), vcSnsAge VARCHAR(20), vcSnsGender VARCHAR(4), vcMobileNo VARCHAR(100), vcMobileIMEI VARCHAR(100),
			  vcMobileGCMID VARCHAR(500), vcTerminalcode VARCHAR(50), fX DOUBLE DEFAULT 0, fY DOUBLE DEFAULT 0, iSystemType INT DEFAULT 0,
			  cRoleType VARCHAR(3) DEFAULT '102' NOT NULL, bPayYN BOOLEAN DEFAULT FALSE NOT NULL, bListBannerPayYN BOOLEAN DEFAULT FALSE NOT NULL,
			  bBrokerYN BOOLEAN DEFAULT FALSE NOT NULL, vcCompanyNm VARCHAR(100) DEFAULT '', iShareMstMember INT DEFAULT 0 NOT NULL,
			  bTemporary BOOLEAN DEFAULT FALSE NOT NULL, dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP, dtLastLogin TIMESTAMP,
			  UNIQUE (cSnsType, vcSnsID));
			CREATE TABLE broker_application (iMemberSeq INT PRIMARY KEY, vcMembName VARCHAR(100), vcHPhone VARCHAR(30), vcGPhone VARCHAR(30),
			  vcMail VARCHAR(200), vcCompanyNm VARCHAR(100), vcBrokerRegNo VARCHAR(50), vcAddr VARCHAR(300), vcPhoto VARCHAR(300),
			  vcDesc VARCHAR(1000) DEFAULT '', AptNm VARCHAR(200) DEFAULT '', cState VARCHAR(1) DEFAULT '1', dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP);
			CREATE TABLE broker_support (iSeq INT AUTO_INCREMENT PRIMARY KEY, iMstMemberSeq INT DEFAULT 0, iSupportMemberSeq INT,
			  vcMembName VARCHAR(100), vcHPhone VARCHAR(30), vcGPhone VARCHAR(30), vcMail VARCHAR(200), vcCompanyNm VARCHAR(100),
			  cBrokerSupportAppState VARCHAR(1) DEFAULT '1', dtRegDate TIMESTAMP DEFAULT LOCALTIMESTAMP);
			INSERT INTO member (cSnsType, vcSnsID, vcSnsName, vcSnsNicName, vcMembName, vcMembNick, vcSnsProfileUrl, vcSnsEmail, vcSnsGender, vcMobileNo, bTemporary) VALUES
			  ('N', '10001', '김세종', '세종사랑', '김세종', '세종사랑', 'http://tong.example/Images/member/profile_1.png', 'sejong1@naver.com', 'M', '01012341001', FALSE),
			  ('N', '10002', '이도담', '도담맘', '이도담', '도담맘', 'http://tong.example/Images/member/profile_2.png', 'dodam@naver.com', 'F', '01012341002', FALSE),
			  ('N', '10003', '박한솔', '한솔공인', '박한솔', '한솔공인', 'http://tong.example/Images/member/profile_3.png', 'hansol@naver.com', 'M', '01012341003', FALSE),
			  ('N', '10004', '최보람', '보람부동산', '최보람', '보람부동산', 'http://tong.example/Images/member/profile_4.png', 'boram@naver.com', 'F', '01012341004', FALSE),
			  ('T', '90001', '세종통 기자', '세종통기자', '세종통 기자', '세종통기자', 'http://tong.example/Images/member/profile_5.png', '', '', '', TRUE),
			  ('T', '90002', '동네소식', '동네소식', '동네소식', '동네소식', 'http://tong.example/Images/member/profile_6.png', '', '', '', TRUE),
			  ('T', '90003', '맛집탐방', '맛집탐방', '맛집탐방', '맛집탐방', 'http://tong.example/Images/member/profile_7.png', '', '', '', TRUE);
			INSERT INTO broker_application (iMemberSeq, vcMembName, vcHPhone, vcGPhone, vcMail, vcCompanyNm, vcBrokerRegNo, vcAddr, vcPhoto, vcDesc, AptNm) VALUES
			  (3, '박한솔', '010-1234-1003', '044-861-1003', 'hansol@naver.com', '한솔공인중개사사무소', '36110-2016-00012', '세종특별자치시 한누리대로 2150 상가 101호', '/Images/member/broker_3.png', '첫마을 전문 중개', '첫마을1단지'),
			  (4, '최보람', '010-1234-1004', '044-862-1004', 'boram@naver.com', '보람부동산', '36110-2017-00034', '세종특별자치시 보람로 100 상가 102호', '/Images/member/broker_4.png', '보람동 아파트 전문', '호려울마을');
			INSERT INTO broker_support (iMstMemberSeq, iSupportMemberSeq, vcMembName, vcHPhone, vcGPhone, vcMail, vcCompanyNm) VALUES
			  (3, 2, '이도담', '010-1234-1002', '044-861-1003', 'dodam@naver.com', '한솔공인중개사사무소');
			""";

	static void register(BackendServer s) {
		s.reg("GetUserExistSNSID", r -> s.ds("Table",
				"SELECT CASE WHEN EXISTS (SELECT 1 FROM member WHERE cSnsType = ? AND vcSnsID = ?) THEN 1 ELSE 0 END AS iUserExistYN",
				r.s("cSnsType"), r.s("vcSnsID")));
		s.reg("AddUserInfo", r -> {
			if (s.one("SELECT iMemberSeq FROM member WHERE cSnsType = ? AND vcSnsID = ?", r.s("cSnsType"), r.s("vcSnsID")) != null)
				return new BackendServer.DataSet().t("Table", row("retCODE", "02", "retDESC", "이미 가입된 회원입니다."));
			s.u("INSERT INTO member (cClubCode, cSnsType, vcSnsID, vcSnsName, vcSnsNicName, vcMembName, vcMembNick, vcSnsProfileUrl, vcSnsEmail,"
					+ " vcSnsBirthday, vcSnsAge, vcSnsGender, vcMobileNo, vcMobileIMEI, vcMobileGCMID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					r.s("cClubCode"), r.s("cSnsType"), r.s("vcSnsID"), r.s("vcSnsName"), r.s("vcSnsNicName"), r.s("vcSnsName"),
					r.s("vcSnsNicName"), r.s("vcSnsProfileUrl"), r.s("vcSnsEmail"), r.s("vcSnsBirthday"), r.s("vcSnsAge"),
					r.s("vcSnsGender"), r.s("vcMobileNo"), r.s("vcMobileIMEI"), r.s("vcMobileGCMID"));
			return new BackendServer.DataSet().t("Table", row("retCODE", "01", "retDESC", "회원가입이 완료되었습니다."));
		});
		s.reg("GetUserLogIn2", r -> login(s, r));
		s.reg("GetUserLogIn", r -> login(s, r));
		s.reg("GetImsiMemberList", r -> s.ds("Table",
				"SELECT iMemberSeq, vcMembNick, vcSnsProfileUrl FROM member WHERE bTemporary AND cClubCode = ? ORDER BY iMemberSeq",
				r.s("cClubCode")));
		BackendServer.Call brokerApp = r -> {
			s.u("MERGE INTO broker_application (iMemberSeq, vcMembName, vcHPhone, vcGPhone, vcMail, vcCompanyNm, vcBrokerRegNo, vcAddr, vcPhoto, cState, dtRegDate)"
					+ " KEY (iMemberSeq) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, '1', LOCALTIMESTAMP)", r.i("iMemberSeq"), r.s("vcMembName"),
					r.s("vcHPhone"), r.s("vcGPhone"), r.s("vcMail"), r.s("vcCompanyNm"), r.s("vcBrokerRegNo"), r.s("vcAddr"), r.s("vcPhoto"));
			return new BackendServer.DataSet().t("Table", row("retCODE", "01", "retDESC", "중개회원 신청이 접수되었습니다. 승인 후 이용하실 수 있습니다."));
		};
		s.reg("InsertUserBrokerApp3", brokerApp);
		s.reg("InsertUserBrokerApp2", brokerApp);
		s.reg("InsertUserBrokerApp", brokerApp);
		BackendServer.Call supportApp = r -> {
			if (r.s("cBrokerSupportAppState").equals("2")) {
				int n = s.u("UPDATE broker_support SET cBrokerSupportAppState = '2' WHERE iMstMemberSeq = ? AND iSupportMemberSeq = ? AND cBrokerSupportAppState = '1'",
						r.i("iMemberSeq"), r.i("iSupportMemberSeq"));
				return new BackendServer.DataSet().t("Table", n > 0 ? row("retCODE", "01", "retDESC", "중개보조원이 삭제되었습니다.")
						: row("retCODE", "02", "retDESC", "등록된 중개보조원이 아닙니다."));
			}
			// The applicant is the caller; the office master is found by the company name among broker members.
			s.u("INSERT INTO broker_support (iMstMemberSeq, iSupportMemberSeq, vcMembName, vcHPhone, vcGPhone, vcMail, vcCompanyNm)"
					+ " VALUES (COALESCE((SELECT MIN(iMemberSeq) FROM member WHERE bBrokerYN AND vcCompanyNm = ?), 0), ?, ?, ?, ?, ?, ?)",
					r.s("vcCompanyNm"), r.i("iMemberSeq"), r.s("vcMembName"), r.s("vcHPhone"), r.s("vcGPhone"), r.s("vcMail"), r.s("vcCompanyNm"));
			return new BackendServer.DataSet().t("Table", row("retCODE", "01", "retDESC", "중개보조원 신청이 접수되었습니다."));
		};
		s.reg("InsertUserBrokerSupportApp", supportApp);
		s.reg("InsertUserBrokerSupportApp2", supportApp);
		s.reg("GetUserBrokerSupportList", r -> s.ds("Table",
				"SELECT iSupportMemberSeq AS iMemberSeq, vcMembName, vcHPhone, vcGPhone, vcMail, vcCompanyNm FROM broker_support"
						+ " WHERE iMstMemberSeq = ? AND cBrokerSupportAppState = '1' ORDER BY iSeq", r.i("iShareMstMember")));
		s.reg("GetUserBrokerList", r -> {
			int[] pg = r.page();
			return s.paged("SELECT ROW_NUMBER() OVER (ORDER BY a.vcCompanyNm, m.iMemberSeq) AS \"Rownum\", m.iMemberSeq, a.vcMembName, a.vcGPhone,"
					+ " a.vcHPhone, a.vcCompanyNm, a.vcAddr, a.vcPhoto, a.vcBrokerRegNo, a.vcDesc, a.AptNm, COUNT(*) OVER () AS TOTAL_CNT"
					+ " FROM broker_application a JOIN member m ON m.iMemberSeq = a.iMemberSeq WHERE m.bBrokerYN AND m.cClubCode = ?"
					+ " AND (? = '' OR a.vcCompanyNm LIKE '%' || ? || '%' OR a.vcMembName LIKE '%' || ? || '%' OR a.vcAddr LIKE '%' || ? || '%')"
					+ " ORDER BY 1 LIMIT ? OFFSET ?", r.s("cClubCode"), r.f("vcKeyword"), r.f("vcKeyword"), r.f("vcKeyword"),
					r.f("vcKeyword"), pg[0], pg[1]);
		});
	}

	/** Finds the member by SNS id, keeps the profile, FCM id and position it sends, and returns the login row. */
	private static Object login(BackendServer s, BackendServer.Req r) throws Exception {
		s.u("UPDATE member SET vcSnsName = COALESCE(?, vcSnsName), vcSnsNicName = COALESCE(?, vcSnsNicName), vcSnsProfileUrl = COALESCE(?, vcSnsProfileUrl),"
				+ " vcSnsEmail = COALESCE(?, vcSnsEmail), vcMobileNo = COALESCE(?, vcMobileNo), vcTerminalcode = ?, vcMobileGCMID = COALESCE(?, vcMobileGCMID),"
				+ " fX = ?, fY = ?, iSystemType = ?, dtLastLogin = LOCALTIMESTAMP WHERE cSnsType = ? AND vcSnsID = ?",
				r.n("vcSnsName"), r.n("vcSnsNicName"), r.n("vcSnsProfileUrl"), r.n("vcSnsEmail"), r.n("vcMobileNo"), r.s("vcTerminalcode"),
				r.n("vcMobileGCMID"), r.d("fX"), r.d("fY"), r.i("iSystemType"), r.s("cSnsType"), r.s("vcSnsID"));
		return s.ds("Table", "SELECT CASE WHEN m.iMemberSeq IS NULL THEN 1 ELSE 0 END AS iLoginStatus, COALESCE(m.iMemberSeq, 0) AS iMemberSeq,"
				+ " COALESCE(m.iShareMstMember, 0) AS iShareMstMember, COALESCE(m.cRoleType, '') AS cRoleType, COALESCE(m.vcMembName, '') AS vcMembName,"
				+ " COALESCE(m.vcMembNick, '') AS vcMembNick, COALESCE(m.bPayYN, FALSE) AS bPayYN, COALESCE(m.bListBannerPayYN, FALSE) AS bListBannerPayYN,"
				+ " COALESCE(m.bBrokerYN, FALSE) AS bBrokerYN, COALESCE(m.vcCompanyNm, '') AS vcCompanyNm"
				+ " FROM (VALUES 1) v LEFT JOIN member m ON m.cSnsType = ? AND m.vcSnsID = ?", r.s("cSnsType"), r.s("vcSnsID"));
	}
}
