/*
 * Carries an apartment complex's code, name, main address and detail address as plain strings with
 * matching getters and setters that do no length or format checking, so unset fields read back as
 * null.
 */
package kr.co.selmevik.sejongtong.data;

public class ApartDanjiData {

	private String cApartCode; // char(12) 아파트코드
	private String vcApartName; // varchar(64) 아파트명
	private String vcAddr; // varchar(256) 메인주소
	private String vcAddrDesc; // varchar(256) 상세주소

	public String getApartCode() {
		return cApartCode;
	}
	public void setApartCode(String apartCode) {
		this.cApartCode = apartCode;
	}

	public String getApartName() {
		return vcApartName;
	}
	public void setApartName(String apartName) {
		this.vcApartName = apartName;
	}

	public String getAddr() {
		return vcAddr;
	}
	public void setAddr(String addr) {
		this.vcAddr = addr;
	}

	public String getAddrDesc() {
		return vcAddrDesc;
	}
	public void setAddrDesc(String addrDesc) {
		this.vcAddrDesc = addrDesc;
	}
}
