/*
 * Plain mutable holder for one apartment complex's summary fields: code, address, name, household
 * and building counts, two Y/N flags, builder, business name and a photo string. Values pass
 * through matching getter/setter pairs with no checks, so unset strings read as null and unset
 * counts as 0.
 */
package kr.co.selmevik.sejongtong.data;

/**
 * Carries the same descriptive fields as ApartListData.ApartListItem but without the three trade
 * counts and member-info handling. As a top-level class it needs no enclosing instance.
 */
public class ApartNewEntranceData {
    private String cApartCode;                                      //단지코드                 
    private String vcAddr;                                          //단지주소
    private String vcApartName;                                     //단지명
    private int siHouseNo;                                          //세대수
    private int TotDongCnt;                                         //전체동수                
    /**
     * Both flags stay raw strings; nothing here converts them to boolean, so values other than Y
     * or N pass through unchanged.
     */
    private String cMoveMonthly;                                    //단지동월이동성 ( Y:있음 N:없음)
    private String cMonopolyMonthly;                                //단지동월집중성 ( Y:있음 N:없음)
    private String vcConstructionName;                              //시공사
    private String vcBizName;                                       //담당사
    /**
     * Stored and returned exactly as set; this class imposes no format on it.
     */
    private String vcPhoto;
    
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
        return TotDongCnt;
    }
    public void setTotDongCnt(int TotDongCnt) {
        this.TotDongCnt = TotDongCnt;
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
    public String getBizName() {
        return vcBizName;
    }
    public void setBizName(String vcBizName) {
        this.vcBizName = vcBizName;
    }
}
