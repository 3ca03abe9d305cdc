/*
 * Holds one pyeong-type record of an apartment complex: its type name, room counts, supply,
 * exclusive and contract areas in both square meters and pyeong, sale price, bay and house types,
 * usage flag and audit fields. Every value is a String that is stored and returned unchanged, with
 * no parsing, defaults or validation, so a stored null reads back as null.
 */
package kr.co.selmevik.sejongtong.data;

public class ApartDanjiPyungDetailData {

	private String  iApartPySeq; // int 일련번호
	/**
	 * Carries the apartment code that a caller can use to match this unit type to its complex
	 * record.
	 */
	private String  cApartCode; // char(12) 아파트코드
	/**
	 * The per-type sequence and the overall sequence are independent fields, and this class does
	 * not keep them in step.
	 */
	private String  siPySeq; // smallint 평일련번호
	private String  siPy; // smallint 평형
	private String  vcPyType; // varchar(64) 평타입
	private String  vcPyName; // varchar(64) 평명
	private String  siBedroomNo; // smallint 침실수
	private String  siBathroomNo; // smallint 욕실수
	/**
	 * The square-meter and pyeong versions of each area are set separately and never derived from
	 * one another here. A caller that updates one value must also update its pair, or the two will
	 * disagree.
	 */
	private String  dSupplyAreaMeter; // decimal(11,2) 공급면적(㎡)
	private String  dSupplyAreaPy; // decimal(11,2) 공급면적(평)
	private String  dExclusiveAreaMeter; // decimal(11,2) 전용면적(㎡)
	private String  dExclusiveAreaPy; // decimal(11,2) 전용면적(평)
	private String  dContractAreaMeter; // decimal(11,2) 계약면적(㎡)
	private String  dContractAreaPy; // decimal(11,2) 계약면적(평)
	/**
	 * The sale price is a decimal column kept as text, so its exact digits are preserved until a
	 * caller converts the value.
	 */
	private String  dSalePrice; // decimal(14,2) 분양가
	private String  cBayType; // char(1) 발코니타입
	/**
	 * The house type is stored and returned as text, like the other single-character codes.
	 */
	private String  cHouseType; // char(1) 
	private String  cPyUsedYN; // char(1) 사용여부
	private String  dtRegDate; // datetime 등록일시
	private String  iRegAdmin; // int 등록관리자
	private String  dtModDate; // datetime 수정일시
	private String  iModAdmin; // int 수정관리자

	/**
	 * Each pair of accessors simply stores and returns the given reference.
	 */
	public void set_iApartPySeq(String iApartPySeq) { this.iApartPySeq = iApartPySeq; }
	public String get_iApartPySeq() {
		return iApartPySeq;
	}

	public void set_cApartCode(String cApartCode) { this.cApartCode = cApartCode; }
	public String get_cApartCode() {
		return cApartCode;
	}

	public void set_siPySeq(String siPySeq) { this.siPySeq = siPySeq; }
	public String get_siPySeq() {
		return siPySeq;
	}

	public void set_siPy(String siPy) { this.siPy = siPy; }
	public String get_siPy() {
		return siPy;
	}

	public void set_vcPyType(String vcPyType) { this.vcPyType = vcPyType; }
	public String get_vcPyType() {
		return vcPyType;
	}

	public void set_vcPyName(String vcPyName) { this.vcPyName = vcPyName; }
	public String get_vcPyName() {
		return vcPyName;
	}

	public void set_siBedroomNo(String siBedroomNo) { this.siBedroomNo = siBedroomNo; }
	public String get_siBedroomNo() {
		return siBedroomNo;
	}

	public void set_siBathroomNo(String siBathroomNo) { this.siBathroomNo = siBathroomNo; }
	public String get_siBathroomNo() {
		return siBathroomNo;
	}

	public void set_dSupplyAreaMeter(String dSupplyAreaMeter) { this.dSupplyAreaMeter = dSupplyAreaMeter; }
	public String get_dSupplyAreaMeter() {
		return dSupplyAreaMeter;
	}

	public void set_dSupplyAreaPy(String dSupplyAreaPy) { this.dSupplyAreaPy = dSupplyAreaPy; }
	public String get_dSupplyAreaPy() {
		return dSupplyAreaPy;
	}

	public void set_dExclusiveAreaMeter(String dExclusiveAreaMeter) { this.dExclusiveAreaMeter = dExclusiveAreaMeter; }
	public String get_dExclusiveAreaMeter() {
		return dExclusiveAreaMeter;
	}

	public void set_dExclusiveAreaPy(String dExclusiveAreaPy) { this.dExclusiveAreaPy = dExclusiveAreaPy; }
	public String get_dExclusiveAreaPy() {
		return dExclusiveAreaPy;
	}

	public void set_dContractAreaMeter(String dContractAreaMeter) { this.dContractAreaMeter = dContractAreaMeter; }
	public String get_dContractAreaMeter() {
		return dContractAreaMeter;
	}

	public void set_dContractAreaPy(String dContractAreaPy) { this.dContractAreaPy = dContractAreaPy; }
	public String get_dContractAreaPy() {
		return dContractAreaPy;
	}

	public void set_dSalePrice(String dSalePrice) { this.dSalePrice = dSalePrice; }
	public String get_dSalePrice() {
		return dSalePrice;
	}

	public void set_cBayType(String cBayType) { this.cBayType = cBayType; }
	public String get_cBayType() {
		return cBayType;
	}

	public void set_cHouseType(String cHouseType) { this.cHouseType = cHouseType; }
	public String get_cHouseType() {
		return cHouseType;
	}

	public void set_cPyUsedYN(String cPyUsedYN) { this.cPyUsedYN = cPyUsedYN; }
	public String get_cPyUsedYN() {
		return cPyUsedYN;
	}

	/**
	 * Registration and modification times and admin ids stay as raw text, and nothing here parses
	 * them.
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
