/*
 * Holds one broker's profile fields as plain values with getters and setters, and can be copied
 * through clone. All fields are ints or immutable Strings. The shallow copy made by Object.clone
 * is therefore independent of its source: a later setter call on either object does not affect the
 * other.
 */
package kr.co.selmevik.sejongtong.data;

public class BrokerData implements Cloneable {

    private int iMemberSeq;
    private String vcMembName;
    private String vcGPhone;
    private String vcHPhone;
    private String vcCompanyNm;
    private String vcAddr;
    private String vcPhoto;
    private String vcBrokerRegNo;
    private String vcDesc;
    private String vcAptNm;

    public void setiMemberSeq(int value) {
        this.iMemberSeq = value;
    }
    public int getiMemberSeq() {
        return iMemberSeq;
    }

    public void setVcMembName(String value) {
        this.vcMembName = value;
    }
    public String getVcMembName() {
        return vcMembName; }

    public void setVcGPhone(String value) {
        this.vcGPhone = value;
    }
    public String getVcGPhone() {
        return vcGPhone; }

    public void setVcHPhone(String value) {
        this.vcHPhone = value;
    }
    public String getVcHPhone() {
        return vcHPhone; }

    public void setVcCompanyNm(String value) {
        this.vcCompanyNm = value;
    }
    public String getVcCompanyNm() {
        return vcCompanyNm; }

    public void setVcAddr(String value) {
        this.vcAddr = value;
    }
    public String getVcAddr() {
        return vcAddr; }

    public void setVcPhoto(String value) {
        this.vcPhoto = value;
    }
    public String getVcPhoto() {
        return vcPhoto;
    }

    public void setVcBrokerRegNo(String value) {
        this.vcBrokerRegNo = value;
    }
    public String getVcBrokerRegNo() {
        return vcBrokerRegNo;
    }

    public void setVcDesc(String value) {
        this.vcDesc = value;
    }
    public String getVcDesc() {
        return vcDesc; }

    public void setVcAptNm(String value) {
        this.vcAptNm = value;
    }
    public String getVcAptNm() {
        return vcAptNm; }

    /**
     * Widens clone to public. Because the class implements Cloneable, super.clone does not throw
     * here; it returns a field-by-field copy, which the caller must cast back to BrokerData.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        return super.clone();
    }
}
