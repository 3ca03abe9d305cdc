/*
 * Holds the data for one apartment list row: code, address, names, counts, date strings and photo
 * URL. The adapter reads these values to fill a row. An apart code of "_banner_" marks a banner
 * entry, and for banners the biz name field carries a number that is parsed when the row is
 * clicked. Every field has a plain getter and setter, with no validation.
 */
package kr.co.selmevik.sejongtong.apart;

public class ApartListItem {
    private static final long serialVersionUID = 1L;
    /**
     * Compared against "_banner_" to choose the banner layout and click behavior, so a row's code
     * must not be null.
     */
    private String cApartCode;
    private String vcAddr;
    /**
     * For normal rows this name is shown if it is non-empty, otherwise the office title is shown;
     * for banners it must be numeric text.
     */
    private String vcBizName;
    private String vcApartName;
    /**
     * Formatted with %d together with iTotDongCnt in the row's second text line.
     */
    private int siHouseNo;
    private int iTotDongCnt;
    /**
     * These three trade counts fill the trade line in order, with iTrade01 first.
     */
    private int iTrade01;
    private int iTrade02;
    private int iTrade03;
    private String cMoveMonthly;
    private String cMonopolyMonthly;
    private String vcConstructionName;
    /**
     * Passed to Glide as the image source for the row.
     */
    private String vcPhoto;

    private String vcOfficeTitle;
    private String vcOfficeTel;

    /**
     * Leaves every String field null and every int field 0, so setters must be called before the
     * item is bound.
     */
    public ApartListItem() {}

    /**
     * Several String parameters sit next to each other, so passing them in the wrong order still
     * compiles but puts values in the wrong fields.
     */
    public ApartListItem(String cApartCode,
                         String vcAddr,
                         String vcBizName,
                         String vcApartName,
                         int siHouseNo,
                         int iTotDongCnt,
                         int iTrade01,
                         int iTrade02,
                         int iTrade03,
                         String cMoveMonthly,
                         String cMonopolyMonthly,
                         String vcConstructionName,
                         String vcPhoto,
                         String vcOfficeTitle,
                         String vcOfficeTel) {
        this.cApartCode = cApartCode;
        this.vcAddr = vcAddr;
        this.vcBizName = vcBizName;
        this.vcApartName = vcApartName;
        this.siHouseNo = siHouseNo;
        this.iTotDongCnt = iTotDongCnt;
        this.iTrade01 = iTrade01;
        this.iTrade02 = iTrade02;
        this.iTrade03 = iTrade03;
        this.cMoveMonthly = cMoveMonthly;
        this.cMonopolyMonthly = cMonopolyMonthly;
        this.vcConstructionName = vcConstructionName;
        this.vcPhoto = vcPhoto;
        this.vcOfficeTitle = vcOfficeTitle;
        this.vcOfficeTel = vcOfficeTel;
    }

    public String getApartCode() {
        return cApartCode;
    }

    public void setApartCode(String cApartCode) {
        this.cApartCode = cApartCode;
    }

    public String getAddr() {
        return vcAddr;
    }

    public void setAddr(String vcAddr) {
        this.vcAddr = vcAddr;
    }

    public String getBizName() {
        return vcBizName;
    }

    public void setBizName(String vcBizName) {
        this.vcBizName = vcBizName;
    }

    public String getApartName() {
        return vcApartName;
    }

    public void setApartName(String vcApartName) {
        this.vcApartName = vcApartName;
    }

    public int getHouseNo() {
        return siHouseNo;
    }

    public void setHouseNo(int siHouseNo) {
        this.siHouseNo = siHouseNo;
    }

    public int getTotDongCnt() {
        return iTotDongCnt;
    }

    public void setTotDongCnt(int iTotDongCnt) {
        this.iTotDongCnt = iTotDongCnt;
    }

    public int getTrade01() {
        return iTrade01;
    }

    public void setTrade01(int iTrade01) {
        this.iTrade01 = iTrade01;
    }

    public int getTrade02() {
        return iTrade02;
    }

    public void setTrade02(int iTrade02) {
        this.iTrade02 = iTrade02;
    }

    public int getTrade03() {
        return iTrade03;
    }

    public void setTrade03(int iTrade03) {
        this.iTrade03 = iTrade03;
    }

    public String getMoveMonthly() {
        return cMoveMonthly;
    }

    public void setMoveMonthly(String cMoveMonthly) {
        this.cMoveMonthly = cMoveMonthly;
    }

    public String getMonopolyMonthly() {
        return cMonopolyMonthly;
    }

    public void setMonopolyMonthly(String cMonopolyMonthly) {
        this.cMonopolyMonthly = cMonopolyMonthly;
    }

    public String getConstructionName() {
        return vcConstructionName;
    }

    public void setConstructionName(String vcConstructionName) {
        this.vcConstructionName = vcConstructionName;
    }

    public String getPhoto() {
        return vcPhoto;
    }

    public void setPhoto(String vcPhoto) {
        this.vcPhoto = vcPhoto;
    }

    public String getVcOfficeTitle() {
        return vcOfficeTitle;
    }

    public void setVcOfficeTitle(String vcOfficeTitle) {
        this.vcOfficeTitle = vcOfficeTitle;
    }

    public String getVcOfficeTel() {
        return vcOfficeTel;
    }

    public void setVcOfficeTel(String vcOfficeTel) {
        this.vcOfficeTel = vcOfficeTel;
    }
}
