/*
 * Holds one apartment complex's surrounding-area details as plain text strings, keyed by an
 * apartment code. Each field is read and written through its own getter and setter, with no checks
 * or conversion.
 */
package kr.co.selmevik.sejongtong.data;

public class ApartDanjiSurroundDetailData//단지 주변정보 상세
{
	private String cApartCode;

    /**
     * Every field, the code included, stays null until its setter runs. Getters return the last
     * value set, null or empty included.
     */
    private String vcSubwayDesc;//지하철이용편의
    private String vcTrafficDesc;//교통정보
    private String vcAmenitiesDesc;//편의시설
    private String vcEducationDesc;//교육환경
    private String vcParkDesc;//공원 및 여가환경
    private String vcHospitalDesc;//병원안내

	/**
	 * These accessor names keep the field's lowercase c prefix (setcApartCode), unlike the
	 * capitalised Vc accessors below, so reflective or bean-style lookups see different property
	 * names.
	 */
	public void setcApartCode(String cApartCode) {
		this.cApartCode = cApartCode;
	}
	public String getcApartCode() {
		return cApartCode;
	}
	public void setVcSubwayDesc(String vcSubwayDesc) {
		this.vcSubwayDesc = vcSubwayDesc;
	}
	public String getVcSubwayDesc() {
		return vcSubwayDesc;
	}
	public void setVcTrafficDesc(String vcTrafficDesc) {
		this.vcTrafficDesc = vcTrafficDesc;
	}
	public String getVcTrafficDesc() {
		return vcTrafficDesc;
	}
	public void setVcAmenitiesDesc(String vcAmenitiesDesc) {
		this.vcAmenitiesDesc = vcAmenitiesDesc;
	}
	public String getVcAmenitiesDesc() {
		return vcAmenitiesDesc;
	}
	public void setVcEducationDesc(String vcEducationDesc) {
		this.vcEducationDesc = vcEducationDesc;
	}
	public String getVcEducationDesc() {
		return vcEducationDesc;
	}
	public void setVcParkDesc(String vcParkDesc) {
		this.vcParkDesc = vcParkDesc;
	}
	public String getVcParkDesc() {
		return vcParkDesc;
	}
	public void setVcHospitalDesc(String vcHospitalDesc) {
		this.vcHospitalDesc = vcHospitalDesc;
	}
	public String getVcHospitalDesc() {
		return vcHospitalDesc;
	}
	
}
