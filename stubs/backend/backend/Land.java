/*
 * Answers map and parcel lookups from the seeded admin_area, parcel and land_price tables. In
 * these tables each parcel is a square with half-side dHalf around (dX, dY), and the UPDATE in SQL
 * fills in its area, lot number, address and WKT polygon. landPrice builds the land-price XML
 * reply from the same tables, reading only the pnu and stdrYear query parameters.
 */
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Administrative areas and land parcels (LandMapCMMSvc, ConnStringKey MAP, maps host): address codes, centres, parcel
 * polygons and the TM coordinate lookups; the official land prices of parcels by year. Coordinates are TM metres;
 * polygons are WKT.
 */
final class Land {
	private Land() {
	}

	static final String SQL = """
			CREATE TABLE admin_area (Code VARCHAR(10) PRIMARY KEY, Name VARCHAR(50) NOT NULL, vcFullName VARCHAR(100) NOT NULL, iLevel INT NOT NULL,
			  vcParent VARCHAR(10) DEFAULT '' NOT NULL, cAppDongCode VARCHAR(2) DEFAULT '' NOT NULL, X DOUBLE NOT NULL, Y DOUBLE NOT NULL);
			CREATE TABLE parcel (PNU VARCHAR(19) PRIMARY KEY, BEMD VARCHAR(10) NOT NULL, SAN VARCHAR(1) NOT NULL, MNNO INT NOT NULL, SLNO INT NOT NULL,
			  JIMOKCD VARCHAR(2) NOT NULL, JIMOKTEXT VARCHAR(10) NOT NULL, dX DOUBLE NOT NULL, dY DOUBLE NOT NULL, dHalf DOUBLE NOT NULL,
			  dAREA DOUBLE, vcJIBUN VARCHAR(20), vcADDR VARCHAR(200), vcPOLYGON VARCHAR(2000), POLYGONS INT DEFAULT 1 NOT NULL,
			  VERTICES INT DEFAULT 5 NOT NULL, VERTICESINFO VARCHAR(100) DEFAULT '5' NOT NULL);
			CREATE TABLE land_price (PNU VARCHAR(19) NOT NULL, stdrYear INT NOT NULL, stdrMt VARCHAR(2) DEFAULT '01' NOT NULL, pblntfPclnd INT NOT NULL,
			  pblntfDe VARCHAR(10) NOT NULL, PRIMARY KEY (PNU, stdrYear));
			INSERT INTO admin_area (Code, Name, vcFullName, iLevel, vcParent, cAppDongCode, X, Y) VALUES
			  ('36', '세종특별자치시', '세종특별자치시', 1, '', '', 227800.0, 333000.0),
			  ('30', '대전광역시', '대전광역시', 1, '', '', 234500.0, 316000.0),
			  ('43', '충청북도', '충청북도', 1, '', '', 258000.0, 345000.0),
			  ('36110', '세종특별자치시', '세종특별자치시', 2, '36', '', 227800.0, 333000.0),
			  ('30200', '유성구', '대전광역시 유성구', 2, '30', '', 229000.0, 318000.0),
			  ('3611010100', '반곡동', '세종특별자치시 반곡동', 4, '36110', '10', 230950.0, 330350.0),
			  ('3611010200', '소담동', '세종특별자치시 소담동', 4, '36110', '09', 230650.0, 329650.0),
			  ('3611010300', '보람동', '세종특별자치시 보람동', 4, '36110', '06', 229850.0, 329450.0),
			  ('3611010400', '대평동', '세종특별자치시 대평동', 4, '36110', '08', 228350.0, 329950.0),
			  ('3611010600', '한솔동', '세종특별자치시 한솔동', 4, '36110', '01', 226500.0, 331050.0),
			  ('3611010700', '나성동', '세종특별자치시 나성동', 4, '36110', '13', 226900.0, 332450.0),
			  ('3611010800', '새롬동', '세종특별자치시 새롬동', 4, '36110', '07', 226150.0, 333350.0),
			  ('3611010900', '다정동', '세종특별자치시 다정동', 4, '36110', '11', 227850.0, 332950.0),
			  ('3611011000', '어진동', '세종특별자치시 어진동', 4, '36110', '14', 227450.0, 333800.0),
			  ('3611011100', '종촌동', '세종특별자치시 종촌동', 4, '36110', '04', 226950.0, 334850.0),
			  ('3611011200', '고운동', '세종특별자치시 고운동', 4, '36110', '05', 225750.0, 334250.0),
			  ('3611011300', '아름동', '세종특별자치시 아름동', 4, '36110', '03', 227750.0, 335450.0),
			  ('3611011400', '도담동', '세종특별자치시 도담동', 4, '36110', '02', 228950.0, 334200.0),
			  ('3611011600', '해밀동', '세종특별자치시 해밀동', 4, '36110', '12', 231450.0, 335850.0),
			  ('3611025000', '조치원읍', '세종특별자치시 조치원읍', 4, '36110', '15', 229800.0, 345600.0),
			  ('3611031000', '연기면', '세종특별자치시 연기면', 4, '36110', '16', 225200.0, 335000.0),
			  ('3611025021', '신흥리', '세종특별자치시 조치원읍 신흥리', 6, '3611025000', '', 229600.0, 345900.0),
			  ('3611031021', '세종리', '세종특별자치시 연기면 세종리', 6, '3611031000', '', 225100.0, 334950.0),
			  ('3611031022', '보통리', '세종특별자치시 연기면 보통리', 6, '3611031000', '', 224300.0, 336100.0);
			INSERT INTO parcel (PNU, BEMD, SAN, MNNO, SLNO, JIMOKCD, JIMOKTEXT, dX, dY, dHalf) VALUES
			  ('3611010600109550000', '3611010600', '1', 955, 0, '08', '대', 226510.3, 331020.8, 150),
			  ('3611010600109560000', '3611010600', '1', 956, 0, '23', '공원', 226300.0, 330900.0, 60),
			  ('3611010600109600000', '3611010600', '1', 960, 0, '08', '대', 226590.4, 331080.9, 30),
			  ('3611011400106600000', '3611011400', '1', 660, 0, '08', '대', 228940.6, 334210.2, 120),
			  ('3611010900108500000', '3611010900', '1', 850, 0, '08', '대', 227880.2, 332940.5, 125),
			  ('3611010800102900000', '3611010800', '1', 290, 0, '08', '대', 226120.9, 333350.4, 130),
			  ('3611011600101000000', '3611011600', '1', 100, 0, '08', '대', 231450.1, 335880.6, 110),
			  ('3611010300106000000', '3611010300', '1', 600, 0, '08', '대', 229870.7, 329420.3, 30),
			  ('3611010300106500000', '3611010300', '1', 650, 0, '08', '대', 229950.2, 329510.8, 22),
			  ('3611010700107200000', '3611010700', '1', 720, 0, '08', '대', 226850.6, 332480.1, 36),
			  ('3611031021101230000', '3611031021', '1', 123, 0, '01', '전', 225100.5, 334900.3, 40),
			  ('3611031021101240001', '3611031021', '1', 124, 1, '02', '답', 225180.5, 334900.3, 40),
			  ('3611031021200100000', '3611031021', '2', 10, 0, '05', '임야', 224900.2, 335100.8, 80);
			UPDATE parcel p SET dAREA = 4 * dHalf * dHalf,
			  vcJIBUN = CASE WHEN SAN = '2' THEN '산' ELSE '' END || MNNO || CASE WHEN SLNO > 0 THEN '-' || SLNO ELSE '' END,
			  vcADDR = (SELECT vcFullName FROM admin_area a WHERE a.Code = p.BEMD),
			  vcPOLYGON = 'POLYGON((' || (dX - dHalf) || ' ' || (dY - dHalf) || ', ' || (dX + dHalf) || ' ' || (dY - dHalf) || ', ' || (dX + dHalf) || ' ' || (dY + dHalf)
			    || ', ' || (dX - dHalf) || ' ' || (dY + dHalf) || ', ' || (dX - dHalf) || ' ' || (dY - dHalf) || '))';
			INSERT INTO land_price (PNU, stdrYear, pblntfPclnd, pblntfDe) VALUES
			  ('3611010600109550000', 2021, 2150000, '2021-04-29'), ('3611010600109550000', 2022, 2380000, '2022-04-29'),
			  ('3611010600109550000', 2023, 2240000, '2023-04-28'), ('3611010600109550000', 2024, 2310000, '2024-04-30'),
			  ('3611010600109550000', 2025, 2405000, '2025-04-30'),
			  ('3611011400106600000', 2023, 1980000, '2023-04-28'), ('3611011400106600000', 2024, 2040000, '2024-04-30'),
			  ('3611011400106600000', 2025, 2115000, '2025-04-30'),
			  ('3611010700107200000', 2024, 5620000, '2024-04-30'), ('3611010700107200000', 2025, 5810000, '2025-04-30'),
			  ('3611031021101240001', 2024, 98000, '2024-04-30'), ('3611031021101240001', 2025, 101500, '2025-04-30'),
			  ('3611031021200100000', 2024, 21300, '2024-04-30'), ('3611031021200100000', 2025, 22100, '2025-04-30');
			""";

	private static final String PARCEL_COLS = "p.PNU, p.dX, p.dY, p.dAREA, p.vcADDR, p.vcJIBUN, p.vcPOLYGON, p.POLYGONS, p.VERTICES, p.VERTICESINFO";
	/** The parcel nearest to the TM point (x, y, x, y), within 3 km, with its area names. */
	private static final String NEAREST = " FROM parcel p JOIN admin_area d ON d.Code = LEFT(p.BEMD, 8) || '00' JOIN admin_area g ON g.Code = '36110'"
			+ " JOIN admin_area s ON s.Code = '36' LEFT JOIN admin_area ri ON ri.Code = p.BEMD AND ri.iLevel = 6"
			+ " WHERE POWER(p.dX - ?, 2) + POWER(p.dY - ?, 2) < 9000000 ORDER BY POWER(p.dX - ?, 2) + POWER(p.dY - ?, 2) LIMIT 1";

	static void register(BackendServer s) {
		s.reg("SelectBCode2TM", r -> s.ds("Table", "SELECT X AS dX, Y AS dY FROM admin_area WHERE Code = ?", r.s("vcBCode").trim()));
		s.reg("SelectPNU2AreaSelect", r -> s.ds("Table", "SELECT p.dX, p.dY, p.dAREA, p.vcADDR, p.vcPOLYGON, p.POLYGONS, p.VERTICES, p.VERTICESINFO FROM parcel p"
				+ " JOIN parcel c ON c.PNU = ? WHERE SQRT(POWER(p.dX - c.dX, 2) + POWER(p.dY - c.dY, 2)) <= ? ORDER BY POWER(p.dX - c.dX, 2) + POWER(p.dY - c.dY, 2)",
				r.s("vcPNU").trim(), r.d("nDistance") > 0 ? r.d("nDistance") : 100));
		s.reg("SelectPNU2JijukInfo", r -> s.ds("Table", "SELECT " + PARCEL_COLS + " FROM parcel p WHERE p.PNU = ?", r.s("vcPNU").trim()));
		s.reg("SelectTM2Addr", r -> s.ds("Table", "SELECT s.Name AS SIDO, g.Name AS GUGUN, d.Name || COALESCE(' ' || ri.Name, '') AS DONG, p.vcJIBUN AS Column1,"
				+ " p.PNU AS Column2" + NEAREST, r.d("dX"), r.d("dY"), r.d("dX"), r.d("dY")));
		s.reg("SelectTM2Addr_V02", r -> s.ds("Table", "SELECT s.Code AS SDCD, s.Name AS SIDO, g.Code AS SGGCD, g.Name AS GUGUN, d.Code AS EMDCD, d.Name AS DONG,"
				+ " p.BEMD AS BCODE, COALESCE(ri.Name, d.Name) AS BNAME, p.vcJIBUN AS BUNJI, p.PNU" + NEAREST, r.d("dX"), r.d("dY"), r.d("dX"), r.d("dY")));
		// SeekType 1 sido (every sido, whatever the condition), 2 sigungu, 4/5 eup-myeon-dong, 6 ri; SeekCondition is the parent code;
		// SortFlag 1 by code, otherwise by name.
		s.reg("SelectAddrCodeHelper", r -> s.ds("Table", "SELECT Code, Name FROM admin_area WHERE iLevel = ? AND (? = 1 OR ? = '' OR vcParent = ? OR Code LIKE ? || '%')"
				+ " ORDER BY CASE WHEN ? = 1 THEN Code ELSE Name END", r.i("SeekType") == 5 ? 4 : r.i("SeekType"), r.i("SeekType"), r.f("SeekCondition"),
				r.f("SeekCondition"), r.f("SeekCondition"), r.i("SortFlag")));
		s.reg("SelectAddrSearch", r -> s.ds("Table", "SELECT " + PARCEL_COLS + " FROM parcel p WHERE (p.BEMD = ? OR LEFT(p.BEMD, 8) || '00' = ?)"
				+ " AND (? = '' OR p.vcJIBUN LIKE ? || '%') ORDER BY p.SAN, p.MNNO, p.SLNO", r.f("vcBCode"), r.f("vcBCode"), r.f("vcJibun"), r.f("vcJibun")));
		s.reg("GetPNUInfo", r -> s.ds("Table", "SELECT 1 AS ID, PNU, BEMD, JIMOKCD, JIMOKTEXT, MNNO, SLNO, SAN, vcJIBUN AS JIBUNTEXT, dX AS XPOS, dY AS YPOS"
				+ " FROM parcel WHERE PNU = ?", r.s("vcPNU").trim()));
		s.reg("GetAddrCodeToCenterXY", r -> s.ds("Table", "SELECT Code, Name, X, Y FROM admin_area WHERE Code = ?", r.s("SeekCondition").trim()));
	}

	/**
	 * The public individual land-price service (IndvdLandPriceService getIndvdLandPriceAttr, a GET): the stored price of
	 * the parcel pnu in the year stdrYear, as the XML items and totalCount that MapRealtyWebActivity reads; a year without
	 * a price gives totalCount 0. The service key is not checked.
	 */
	static byte[] landPrice(BackendServer s, String rawQuery) throws Exception {
		Map<String, String> query = new HashMap<>();
		for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		List<Map<String, Object>> rows = s.q("SELECT p.PNU AS pnu, p.vcADDR AS ldCodeNm, CASE WHEN p.SAN = '2' THEN '산' ELSE '일반' END AS regstrSeCodeNm,"
				+ " p.MNNO || CASE WHEN p.SLNO > 0 THEN '-' || p.SLNO ELSE '' END AS mnnmSlno, l.stdrYear, l.stdrMt, l.pblntfPclnd, l.pblntfDe"
				+ " FROM land_price l JOIN parcel p ON p.PNU = l.PNU WHERE l.PNU = ? AND CAST(l.stdrYear AS VARCHAR) = ?",
				query.getOrDefault("pnu", ""), query.getOrDefault("stdrYear", ""));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><body><items>");
		for (Map<String, Object> row : rows) {
			xml.append("<item>");
			for (Map.Entry<String, Object> c : row.entrySet())
				xml.append('<').append(c.getKey()).append('>').append(BackendServer.esc(BackendServer.text(c.getValue()))).append("</").append(c.getKey()).append('>');
			xml.append("</item>");
		}
		return xml.append("</items><totalCount>").append(rows.size()).append("</totalCount></body></response>").toString().getBytes(StandardCharsets.UTF_8);
	}
}
