/*
 * Holds the values for one record as package-visible fields, filled through string setters and
 * read back through typed getters. Two of the setters parse their text into int fields, and every
 * other setter stores its text as given. Because no field is private, code in this package can
 * also read or write the fields directly and skip the parsing.
 */
package kr.co.selmevik.sejongtong.data;

public class RealtyFastRegisterData {
    /**
     * Defaults to 0 until set_biSeq succeeds, so 0 cannot be told apart from "never set".
     */
    int biSeq;
    int iAccountSeq;
    String cRletATpCd;
    String cRletBTpCd;
    String cRletCTpCd;
    String cAreaSidoCd;
    String cAreaSigunguCd;
    String vcLawSecCd;
    String vcAdmSecCd;
    String vcRiSecCd;
    String vcComplexCd;
    String vcComplexNm;
    String vcPrintStr;

    /**
     * Integer.parseInt needs the whole string to be a decimal int: "12" stores 12, while null, "",
     * "12a" or "3000000000" throw NumberFormatException and leave the previous value in place.
     */
    public void set_biSeq(String biSeq) {
        this.biSeq = Integer.parseInt(biSeq);
    }
    public int get_biSeq() {
        return this.biSeq;
    }

    /**
     * Follows the same parsing rule as set_biSeq, so a null or non-numeric account number throws
     * rather than storing 0.
     */
    public void set_iAccountSeq(String iAccountSeq) {
        this.iAccountSeq = Integer.parseInt(iAccountSeq);
    }
    public int get_iAccountSeq() {
        return iAccountSeq;
    }

    /**
     * Text setters keep the value exactly as passed, including null or surrounding spaces, with no
     * checking.
     */
    public void set_cRletATpCd(String cRletATpCd) {
        this.cRletATpCd = cRletATpCd;
    }
    public String get_cRletATpCd() {
        return this.cRletATpCd;
    }

    public void set_cRletBTpCd(String cRletBTpCd) {
        this.cRletBTpCd = cRletBTpCd;
    }
    public String get_cRletBTpCd() {
        return this.cRletBTpCd;
    }

    public void set_cRletCTpCd(String cRletCTpCd) {
        this.cRletCTpCd = cRletCTpCd;
    }
    public String get_cRletCTpCd() {
        return this.cRletCTpCd;
    }

    public void set_cAreaSidoCd(String cAreaSidoCd) {
        this.cAreaSidoCd = cAreaSidoCd;
    }
    public String get_cAreaSidoCd() {
        return this.cAreaSidoCd;
    }

    public void set_cAreaSigunguCd(String cAreaSigunguCd) {
        this.cAreaSigunguCd = cAreaSigunguCd;
    }
    public String get_cAreaSigunguCd() {
        return this.cAreaSigunguCd;
    }

    public void set_vcLawSecCd(String vcLawSecCd) {
        this.vcLawSecCd = vcLawSecCd;
    }
    public String get_vcLawSecCd() {
        return this.vcLawSecCd;
    }

    public void set_vcAdmSecCd(String vcAdmSecCd) {
        this.vcAdmSecCd = vcAdmSecCd;
    }
    public String get_vcAdmSecCd() {
        return this.vcAdmSecCd;
    }

    public void set_vcRiSecCd(String vcRiSecCd) {
        this.vcRiSecCd = vcRiSecCd;
    }
    public String get_vcRiSecCd() {
        return this.vcRiSecCd;
    }

    public void set_vcComplexCd(String vcComplexCd) {
        this.vcComplexCd = vcComplexCd;
    }
    public String get_vcComplexCd() {
        return this.vcComplexCd;
    }

    public void set_vcComplexNm(String vcComplexNm) {
        this.vcComplexNm = vcComplexNm;
    }
    public String get_vcComplexNm() {
        return vcComplexNm;
    }

    /**
     * Stored unchanged like the other text fields, so whoever fills this record decides what it
     * contains.
     */
    public void set_vcPrintStr(String vcPrintStr) {
        this.vcPrintStr = vcPrintStr;
    }
    public String get_vcPrintStr() {
        return vcPrintStr;
    }
}
