/*
 * Holds one recommended-store entry: three int fields and seven business strings, all set and read
 * through plain accessors. clone returns an independent copy, built field by field through the
 * setters rather than through Object.clone.
 */
package kr.co.selmevik.sejongtong.data;

public class StoreRecommendData implements Cloneable {
    /**
     * These three ints default to 0 until set; this class stores their values without giving them
     * any meaning.
     */
    private int iType;
    private int iMenuSeq;
    private int iLinkType;

    private String cBusinessCode;
    private String vcBusinessName;
    private String vcBusinessSummary;
    private String vcGPhone;
    private String vcAddrDesc;
    private String vcPhotoLFileName;
    private String vcPhotoMFileName;

    public StoreRecommendData()
    {

    }

    /**
     * Builds a new instance and copies all ten fields through the getters and setters. It never
     * calls super.clone and never throws the declared CloneNotSupportedException, though callers
     * must still handle it. Strings are immutable, so sharing their references keeps the copy
     * independent: setting a field on either object leaves the other unchanged. Any field added to
     * the class must also be copied here, or the clone will keep that field's default value.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        StoreRecommendData data = new StoreRecommendData();

        data.setType(this.getType());
        data.setMenuSeq(this.getMenuSeq());
        data.setLinkType(this.getLinkType());

        data.setBusinessCode(this.getBusinessCode());
        data.setBusinessName(this.getBusinessName());
        data.setBusinessSummary(this.getBusinessSummary());
        data.setGPhone(this.getGPhone());
        data.setAddrDesc(this.getAddrDesc());
        data.setPhotoLFileName(this.getPhotoLFileName());
        data.setPhotoMFileName(this.getPhotoMFileName());

        return data;
    }
    public int getType() {
        return iType;
    }

    public void setType(int type) {
        this.iType = type;
    }

    public int getMenuSeq() {
        return iMenuSeq;
    }

    public void setMenuSeq(int menuSeq) {
        this.iMenuSeq = menuSeq;
    }

    public int getLinkType() {
        return iLinkType;
    }

    public void setLinkType(int linkType) {
        this.iLinkType = linkType;
    }

    public String getBusinessCode() {
        return cBusinessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.cBusinessCode = businessCode;
    }

    public String getBusinessName() {
        return vcBusinessName;
    }

    public void setBusinessName(String businessName) {
        this.vcBusinessName = businessName;
    }

    public String getBusinessSummary() {
        return vcBusinessSummary;
    }

    public void setBusinessSummary(String businessSummary) {
        this.vcBusinessSummary = businessSummary;
    }

    public String getGPhone() {
        return vcGPhone;
    }

    public void setGPhone(String gphone) {
        this.vcGPhone = gphone;
    }

    public String getAddrDesc() {
        return vcAddrDesc;
    }

    public void setAddrDesc(String addrDesc) {
        this.vcAddrDesc = addrDesc;
    }

    public String getPhotoLFileName() {
        return vcPhotoLFileName;
    }

    public void setPhotoLFileName(String photoLFileName) {
        this.vcPhotoLFileName = photoLFileName;
    }

    public String getPhotoMFileName() {
        return vcPhotoMFileName;
    }

    public void setPhotoMFileName(String photoMFileName) {
        this.vcPhotoMFileName = photoMFileName;
    }

}
