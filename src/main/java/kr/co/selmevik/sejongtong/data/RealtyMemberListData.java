/*
 * Holds one member row for a selectable list: contact details plus a flag recording whether the
 * row is checked.
 */
package kr.co.selmevik.sejongtong.data;

public class RealtyMemberListData {

	private int iMemberSeq;
	private String vcMembName;
	private String vcGPhone;
	private String vcHPhone;
	private String vcMail;
	private String vcCompanyNm;
	/**
	 * Defaults to false and is exposed through getChecked and setChecked rather than names based
	 * on the field.
	 */
	private boolean bSelected;
	
	public boolean getChecked() {
		return bSelected;
	}
	public void setChecked(boolean bSelected) {
		this.bSelected = bSelected;
	}
	
	public int getMemberSeq() {
		return iMemberSeq;
	}
	public void setMemberSeq(int iMemberSeq) {
		this.iMemberSeq = iMemberSeq;
	}
	
	public String getMembName() {
		return vcMembName;
	}
	public void setMembName(String vcMembName) {
		this.vcMembName = vcMembName;
	}
	
	/**
	 * These accessors drop the field's "vc" prefix.
	 */
	public String getHPhone() {
		return vcHPhone;
	}
	public void setHPhone(String vcHPhone) {
		this.vcHPhone = vcHPhone;
	}
	
	public String getGPhone() {
		return vcGPhone;
	}
	public void setGPhone(String vcGPhone) {
		this.vcGPhone = vcGPhone;
	}
	
	public String getMail() {
		return vcMail;
	}
	public void setMail(String vcMail) {
		this.vcMail = vcMail;
	}
	
	public String getCompanyNm() {
		return vcCompanyNm;
	}
	public void setCompanyNm(String vcCompanyNm) {
		this.vcCompanyNm = vcCompanyNm;
	}
}
