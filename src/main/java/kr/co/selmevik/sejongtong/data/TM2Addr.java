package kr.co.selmevik.sejongtong.data;

/**
 * The address found for a TM position: sido, gugun and dong names, the lot number and the PNU.
 */
public class TM2Addr
{
	private String sido;
	private String gugun;
	private String dong;
	private String bungi;
	private String pnuCode;

	public String getSido() {
		return sido;
	}
	public void setSido(String sido) {
		this.sido = sido;
	}
	public String getGugun() {
		return gugun;
	}
	public void setGugun(String gugun) {
		this.gugun = gugun;
	}
	public String getDong() {
		return dong;
	}
	public void setDong(String dong) {
		this.dong = dong;
	}
	public String getBungi() {
		return bungi;
	}
	public void setBungi(String bungi) {
		this.bungi = bungi;
	}
	public String getPnuCode() {
		return pnuCode;
	}
	public void setPnuCode(String pnuCode) {
		this.pnuCode = pnuCode;
	}
}
