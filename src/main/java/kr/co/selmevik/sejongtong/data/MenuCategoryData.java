/*
 * Plain holder for one menu category's type, name, login flag, charge flag and role string. It has
 * the same fields as FragmentMenuItem but no role check, and it returns values exactly as they
 * were set.
 */
package kr.co.selmevik.sejongtong.data;

public class MenuCategoryData {
	private String cType;
	private String vcCategoryName;
	private String cLoginYN;
	private String cChargeYN;
	private String vcRole;
	public String getType() {
		return cType;
	}
	public void setType(String cType) {
		this.cType = cType;
	}
	public String getCategoryName() {
		return vcCategoryName;
	}
	public void setCategoryName(String vcCategoryName) {
		this.vcCategoryName = vcCategoryName;
	}
	public String getLoginYN() {
		return cLoginYN;
	}
	public void setLoginYN(String cLoginYN) {
		this.cLoginYN = cLoginYN;
	}
	public String getChargeYN() {
		return cChargeYN;
	}
	public void setChargeYN(String cChargeYN) {
		this.cChargeYN = cChargeYN;
	}
	public String getRole() {
		return vcRole;
	}
	public void setRole(String vcRole) {
		this.vcRole = vcRole;
	}  
}
