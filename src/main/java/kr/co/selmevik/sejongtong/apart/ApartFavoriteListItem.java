/*
 * Holds one favorite apartment record as plain mutable fields, and each getter or setter reads or
 * writes its field directly, with no checks. The list adapter reads these values to fill a row on
 * every bind. Its checkbox listener writes the selection back here, so the checked state survives
 * view recycling. The two booleans are screen state and are not part of the apartment data.
 */
package kr.co.selmevik.sejongtong.apart;

//아파트 정보 처리를 위한 객체 클래스
public class ApartFavoriteListItem
{
    private static final long serialVersionUID = 1L;
    private int iID;
    private String cApartCode;                  //아파트 고유코드
    private String vcAddr;                      //아파트 주소
    /**
     * Binding shows only the address when this is null or empty; otherwise it appends a hyphen and
     * this name in black.
     */
    private String vcBizName;
    private String vcApartName;                 //아파트 이름
    /**
     * Goes through %d in the construction line, so 120 households and 3 buildings render as "… /
     * 120세대 / 3동".
     */
    private int siHouseNo;                      //총 세대수
    private int iTotDongCnt;                    //총 동수
    private String cMoveMonthly;                //입주일
    private String cMonopolyMonthly;            //전매일
    private String vcConstructionName;          //시공사
    /**
     * Handed to Glide unchanged as the image source of the row.
     */
    private String vcPhoto;                     //이미지 경로
    /**
     * Written by the checkbox listener and read back with setChecked on each bind.
     */
    private boolean bSelected;                  //check box 선택
    /**
     * False makes binding hide the checkbox with GONE instead of INVISIBLE, so it frees its space.
     */
    private boolean bVisible;                   //check box 사용여부


    /**
     * Strings stay null, numbers 0 and flags false, so a bound row shows only the address and no
     * checkbox.
     */
    public ApartFavoriteListItem() {
    }

    /**
     * Several String and int parameters sit side by side, so swapped arguments still compile.
     */
    public ApartFavoriteListItem(int iID, String cApartCode, String vcAddr, String vcBizName, String vcApartName, int siHouseNo,
                                 int iTotDongCnt, String cMoveMonthly, String cMonopolyMonthly, String vcConstructionName, String vcPhoto, boolean bSelected, boolean bVisible)
    {
        this.iID = iID;
        this.cApartCode = cApartCode;
        this.vcAddr= vcAddr;
        this.vcBizName = vcBizName;
        this.vcApartName = vcApartName;
        this.siHouseNo = siHouseNo;
        this.iTotDongCnt = iTotDongCnt;
        this.cMoveMonthly = cMoveMonthly;
        this.cMonopolyMonthly = cMonopolyMonthly;
        this.vcConstructionName = vcConstructionName;
        this.vcPhoto = vcPhoto;
        this.bSelected = bSelected;
        this.bVisible = bVisible;
    }

    public int getID() {
        return iID;
    }

    public void setID(int iID) {
        this.iID = iID;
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

    public boolean getSelected() {
        return bSelected;
    }

    public void setSelected(boolean bSelected) {
        this.bSelected = bSelected;
    }

    public boolean getVisible() {
        return bVisible;
    }

    /**
     * Reaches the screen only when the row is bound again.
     */
    public void setVisible(boolean bVisible) {
        this.bVisible = bVisible;
    }
}
