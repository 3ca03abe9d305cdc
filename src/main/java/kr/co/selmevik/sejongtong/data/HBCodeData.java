/*
 * Holds one record of region codes and names at several levels, plus a bunji and a PNU string, as
 * plain fields with a getter and setter each. Accessor names differ from field names: getSidoCode
 * and setSidoCode read and write sdCd, and getPNU reads pnuCode. No value is checked or converted.
 */
package kr.co.selmevik.sejongtong.data;

public class HBCodeData {
	private String sdCd;
	private String sdName;
	private String sggCd;
	private String sggName;
	private String emdCd;
	private String emdName;
	private String bCode;
	private String bName;
	private String bunji;
	private String pnuCode;

	public String getSidoCode() {
		return sdCd;
	}

	public void setSidoCode(String sCode) {
		this.sdCd = sCode;
	}

	public String getSidoName() {
		return sdName;
	}

	public void setSidoName(String sName) {
		this.sdName = sName;
	}

	public String getSggCode() {
		return sggCd;
	}

	public void setSggCode(String sggCode) {
		this.sggCd = sggCode;
	}

	public String getSggName() {
		return sggName;
	}

	public void setSggName(String sggName) {
		this.sggName = sggName;
	}

	public String getEmdCode() {
		return emdCd;
	}

	public void setEmdCode(String emdCode) {
		this.emdCd = emdCode;
	}

	public String getEmdName() {
		return emdName;
	}

	public void setEmdName(String emdName) {
		this.emdName = emdName;
	}

	public String getBCode() {
		return bCode;
	}

	public void setBCode(String bCode) {
		this.bCode = bCode;
	}

	public String getBName() {
		return bName;
	}

	public void setBName(String bName) {
		this.bName = bName;
	}

	public String getBunji() {
		return bunji;
	}

	public void setBunji(String bunji) {
		this.bunji = bunji;
	}

	public String getPNU() {
		return pnuCode;
	}

	/**
	 * Writes the field that getPNU returns; the setter is spelled setpNU, so callers must use that
	 * exact casing.
	 */
	public void setpNU(String pnu) {
		this.pnuCode = pnu;
	}
}
