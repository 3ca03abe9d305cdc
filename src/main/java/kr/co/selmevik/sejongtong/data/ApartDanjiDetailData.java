/*
 * Holds the full record of one apartment complex: its type, location names and codes, dates,
 * building figures, addresses, map coordinates, link codes and audit fields. Every value is kept
 * as a String, including the numeric and date columns noted beside each field, so callers parse
 * numbers and dates themselves, and no setter validates its input. Most getters return exactly
 * what was stored, null included. Only the PNU, flag and coordinate getters substitute a default
 * for null. Each accessor name puts an underscore before the field name, which gives a double
 * underscore for fields that already start with one.
 */
package kr.co.selmevik.sejongtong.data;

public class ApartDanjiDetailData {

	private String cApartCode; // char(12) 아파트코드
	private String cApartType; // char(1) 건물형태
	private String vcDistrictName; // varchar(64) 지역명
	private String vcVillageName; // varchar(64) 동명
	private String vcApartName; // varchar(64) 아파트명
	private String cBuildMonthly; // char(6) 준공년월
	private String cMoveMonthly; // char(6) 입주년월
	private String vcConstructionName; // varchar(64) 시공사
	private String cHeatingType; // char(1) 난방
	private String cHeatingFuel; // char(1) 난방
	/**
	 * Numeric columns such as this parking count are held as text. A value like "120" must be
	 * parsed by the caller, and text that cannot be parsed is still stored and returned unchanged.
	 */
	private String siTotalParkingNo; // smallint 총주차대수
	private String dHouseParkingNo; // decimal(11,2) 세대주차대수
	private String dFloorAreaRatio; // decimal(11,2) 용적율
	private String dCoverageRatio; // decimal(11,2) 건폐율
	private String siTopFloor; // smallint 최고층
	private String siLowestFloor; // smallint 최저층
	private String dArea; // decimal(11,2) 지상면적
	private String siHouseNo; // smallint 세대수
	/**
	 * The sido, sigungu and dong codes are stored as three separate strings and are never combined
	 * in this class, so a caller that needs one joined code builds it itself.
	 */
	private String cSidoCode; // char(2) 시도코드
	private String cSigunguCode; // char(3) 시군구코드
	private String cDongCode; // char(3) 동코드
	private String cPostCode; // char(5) 우편번호
	private String vcAddr; // varchar(256) 메인주소
	private String vcAddrDesc; // varchar(256) 상세주소
	private String _ADDR; // varchar(256) 도로명주소
	private String _PNU; // varchar(128) PNU
	private String _FLAG; // varchar(5) flag
	/**
	 * Coordinates are stored as text. get__X and get__Y return "0.0" when they are unset.
	 */
	private String _X; // char(12) 경도좌표(krt좌표)
	private String _Y; // char(12) 위도좌표(krt좌표
	private String vcNaverLinkCode; // varchar(16) 네이버 연동코드
	private String vcRsunLinkCode; // varchar(16) 국토부 연동코드
	private String cApartUsedYN; // char(1) 사용여부
	private String dtRegDate; // datetime 등록일시
	private String iRegAdmin; // int 등록관리자
	private String dtModDate; // datetime 수정일시
	private String iModAdmin; // int 수정관리자

	public void set_cApartCode(String cApartCode) { this.cApartCode = cApartCode; }
	/**
	 * Like most accessors here, this pair simply stores and returns the given reference, and a
	 * stored null reads back as null.
	 */
	public String get_cApartCode() {
		return cApartCode;
	}

	public void set_cApartType(String cApartType) { this.cApartType = cApartType; }
	public String get_cApartType() {
		return cApartType;
	}

	public void set_vcDistrictName(String vcDistrictName) { this.vcDistrictName = vcDistrictName; }
	public String get_vcDistrictName() {
		return vcDistrictName;
	}

	public void set_vcVillageName(String vcVillageName) { this.vcVillageName = vcVillageName; }
	public String get_vcVillageName() {
		return vcVillageName;
	}

	public void set_vcApartName(String vcApartName) { this.vcApartName = vcApartName; }
	public String get_vcApartName() {
		return vcApartName;
	}

	public void set_cBuildMonthly(String cBuildMonthly) { this.cBuildMonthly = cBuildMonthly; }
	public String get_cBuildMonthly() {
		return cBuildMonthly;
	}

	public void set_cMoveMonthly(String cMoveMonthly) { this.cMoveMonthly = cMoveMonthly; }
	public String get_cMoveMonthly() {
		return cMoveMonthly;
	}

	public void set_vcConstructionName(String vcConstructionName) { this.vcConstructionName = vcConstructionName; }
	public String get_vcConstructionName() {
		return vcConstructionName;
	}

	public void set_cHeatingType(String cHeatingType) { this.cHeatingType = cHeatingType; }
	public String get_cHeatingType() {
		return cHeatingType;
	}

	public void set_cHeatingFuel(String cHeatingFuel) { this.cHeatingFuel = cHeatingFuel; }
	public String get_cHeatingFuel() {
		return cHeatingFuel;
	}

	public void set_siTotalParkingNo(String siTotalParkingNo) { this.siTotalParkingNo = siTotalParkingNo; }
	public String get_siTotalParkingNo() {
		return siTotalParkingNo;
	}

	public void set_dHouseParkingNo(String dHouseParkingNo) { this.dHouseParkingNo = dHouseParkingNo; }
	public String get_dHouseParkingNo() {
		return dHouseParkingNo;
	}

	public void set_dFloorAreaRatio(String dFloorAreaRatio) { this.dFloorAreaRatio = dFloorAreaRatio; }
	public String get_dFloorAreaRatio() {
		return dFloorAreaRatio;
	}

	public void set_dCoverageRatio(String dCoverageRatio) { this.dCoverageRatio = dCoverageRatio; }
	public String get_dCoverageRatio() {
		return dCoverageRatio;
	}

	public void set_siTopFloor(String siTopFloor) { this.siTopFloor = siTopFloor; }
	public String get_siTopFloor() {
		return siTopFloor;
	}

	public void set_siLowestFloor(String siLowestFloor) { this.siLowestFloor = siLowestFloor; }
	public String get_siLowestFloor() {
		return siLowestFloor;
	}

	public void set_dArea(String dArea) { this.dArea = dArea; }
	public String get_dArea() {
		return dArea;
	}

	public void set_siHouseNo(String siHouseNo) { this.siHouseNo = siHouseNo; }
	public String get_siHouseNo() {
		return siHouseNo;
	}

	public void set_cSidoCode(String cSidoCode) { this.cSidoCode = cSidoCode; }
	public String get_cSidoCode() {
		return cSidoCode;
	}

	public void set_cSigunguCode(String cSigunguCode) { this.cSigunguCode = cSigunguCode; }
	public String get_cSigunguCode() { return cSigunguCode; }

	public void set_cDongCode(String cDongCode) { this.cDongCode = cDongCode; }
	public String get_cDongCode() {
		return cDongCode;
	}

	public void set_cPostCode(String cPostCode) { this.cPostCode = cPostCode; }
	public String get_cPostCode() {
		return cPostCode;
	}

	public void set_vcAddr(String vcAddr) { this.vcAddr = vcAddr; }
	public String get_vcAddr() {
		return vcAddr;
	}

	public void set_vcAddrDesc(String vcAddrDesc) { this.vcAddrDesc = vcAddrDesc; }
	public String get_vcAddrDesc() {
		return vcAddrDesc;
	}

	public void set__ADDR(String _ADDR) { this._ADDR = _ADDR; }
	public String get__ADDR() {
		return _ADDR;
	}

	public void set__PNU(String _PNU) { this._PNU = _PNU; }
	public String get__PNU() {
		// A missing PNU reads as empty text, so callers can call String methods on the result
		// without checking for null.
		return _PNU == null ? "" : _PNU;
	}

	public void set__FLAG(String _FLAG) { this._FLAG = _FLAG; }
	public String get__FLAG() {
		// A missing flag reads as the text "false", not as a Boolean, so callers compare it as a
		// string, for example "false".equals(get__FLAG()).
		return _FLAG == null ? "false" : _FLAG;
	}

	public void set__X(String _X) { this._X = _X; }
	public String get__X() {
		// An unset longitude reads as "0.0", which Double.parseDouble turns into 0.0. A caller
		// therefore cannot tell an unset value from one that was stored as "0.0".
		return _X == null ? "0.0" : _X;
	}

	public void set__Y(String _Y) { this._Y = _Y; }
	public String get__Y() {
		// The latitude uses the same "0.0" fallback as get__X.
		return _Y == null ? "0.0" : _Y;
	}

	public void set_vcNaverLinkCode(String vcNaverLinkCode) { this.vcNaverLinkCode = vcNaverLinkCode; }
	public String get_vcNaverLinkCode() {
		return vcNaverLinkCode;
	}

	public void set_vcRsunLinkCode(String vcRsunLinkCode) { this.vcRsunLinkCode = vcRsunLinkCode; }
	public String get_vcRsunLinkCode() {
		return vcRsunLinkCode;
	}

	public void set_cApartUsedYN(String cApartUsedYN) { this.cApartUsedYN = cApartUsedYN; }
	public String get_cApartUsedYN() {
		return cApartUsedYN;
	}

	/**
	 * Registration and modification times and admin ids are kept as raw text in whatever format
	 * the source supplied, and nothing here parses them.
	 */
	public void set_dtRegDate(String dtRegDate) { this.dtRegDate = dtRegDate;}
	public String get_dtRegDate() {
		return dtRegDate;
	}

	public void set_iRegAdmin(String iRegAdmin) { this.iRegAdmin = iRegAdmin; }
	public String get_iRegAdmin() {
		return iRegAdmin;
	}

	public void set_dtModDate(String dtModDate) { this.dtModDate = dtModDate; }
	public String get_dtModDate() {
		return dtModDate;
	}

	public void set_iModAdmin(String iModAdmin) { this.iModAdmin = iModAdmin; }
	public String get_iModAdmin() {
		return iModAdmin;
	}
}
