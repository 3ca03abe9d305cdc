/*
 * Holds one dong record of an apartment complex: its name, corridor type, floor range, line
 * number, direction, pilotis flag, coordinates, link codes, usage flag and audit fields. Every
 * value is a String that is stored and returned unchanged, null included, with no defaults or
 * validation.
 */
package kr.co.selmevik.sejongtong.data;

public class ApartDanjiDongDetailData {

	private String iApartDongSeq; // int 일련번호
	/**
	 * Holds the same kind of apartment code as ApartDanjiData and ApartDanjiDetailData, which lets
	 * a caller match this dong to its complex.
	 */
	private String cApartCode; // char(12) 아파트 코드
	private String vcDongName; // varchar(64) 동명
	private String cPassagewayType; // char(1) 복도형태
	/**
	 * The floor limits and line number are stored as separate text values, and nothing here checks
	 * that the lowest floor is not above the top floor.
	 */
	private String siTopFloor; // smallint 최고층
	private String siLowestFloor; // smallint 최저층
	private String siLineNo; // smallint 라인번호
	private String cDirectionType; // char(1) 향
	private String cPilotisYN; // char(1) 필로티여부
	private String _X; // char(12) 경도좌표(krt좌표)	longitude
	private String _Y; // char(12) 위도좌표(krt좌표)	latitude
	private String vcNaverLink; // varchar(16) 네이버 연동코드
	private String vcLinkCode;
	private String cDongUsedYN; // char(1) 사용여부
	private String dtRegDate; // datetime 등록일시
	private String iRegAdmin; // int 등록관리자
	private String dtModDate; // datetime 수정일시
	private String iModAdmin; // int 수정관리자

	public void set_iApartDongSeq(String iApartDongSeq) { this.iApartDongSeq = iApartDongSeq; }
	public String get_iApartDongSeq() {
		return iApartDongSeq;
	}

	public void set_cApartCode(String cApartCode) { this.cApartCode = cApartCode; }
	public String get_cApartCode() {
		return cApartCode;
	}

	public void set_vcDongName(String vcDongName) { this.vcDongName = vcDongName; }
	public String get_vcDongName() {
		return vcDongName;
	}

	public void set_cPassagewayType(String cPassagewayType) { this.cPassagewayType = cPassagewayType; }
	public String get_cPassagewayType() {
		return cPassagewayType;
	}

	public void set_siTopFloor(String siTopFloor) { this.siTopFloor = siTopFloor; }
	public String get_siTopFloor() {
		return siTopFloor;
	}

	public void set_siLowestFloor(String siLowestFloor) { this.siLowestFloor = siLowestFloor; }
	public String get_siLowestFloor() {
		return siLowestFloor;
	}

	public void set_siLineNo(String siLineNo) { this.siLineNo = siLineNo; }
	public String get_siLineNo() {
		return siLineNo;
	}

	public void set_cDirectionType(String cDirectionType) { this.cDirectionType = cDirectionType; }
	public String get_cDirectionType() {
		return cDirectionType;
	}

	public void set_cPilotisYN(String cPilotisYN) { this.cPilotisYN = cPilotisYN; }
	public String get_cPilotisYN() {
		return cPilotisYN;
	}

	public void set__X(String _X) { this._X = _X; }
	/**
	 * Unlike ApartDanjiDetailData.get__X, this getter returns null when the value is unset instead
	 * of "0.0", so callers must check for null before parsing.
	 */
	public String get__X() {
		return _X;
	}

	public void set__Y(String _Y) { this._Y = _Y; }
	/**
	 * The latitude setter and getter behave like the longitude pair, with no "0.0" fallback.
	 */
	public String get__Y() {
		return _Y;
	}

	public void set_vcNaverLink(String vcNaverLink) { this.vcNaverLink = vcNaverLink; }
	public String get_vcNaverLink() { return vcNaverLink; }

	public void set_vcLinkCode(String vcLinkCode) { this.vcLinkCode = vcLinkCode; }
	public String get_vcLinkCode() { return vcLinkCode; }

	/**
	 * The usage flag is text rather than a Boolean and is passed through exactly as it was given.
	 */
	public void set_cDongUsedYN(String cDongUsedYN) { this.cDongUsedYN = cDongUsedYN; }
	public String get_cDongUsedYN() {
		return cDongUsedYN;
	}

	/**
	 * The audit fields are raw text in whatever form the source supplied, with no date or number
	 * parsing.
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
	public String get_dtModDate() { return dtModDate; }

	public void set_iModAdmin(String iModAdmin) { this.iModAdmin = iModAdmin; }
	public String get_iModAdmin() { return iModAdmin; }
}
