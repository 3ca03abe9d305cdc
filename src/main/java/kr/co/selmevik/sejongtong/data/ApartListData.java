/*
 * Holds one page of apartment-complex list results: a caller-supplied total count plus a public
 * list of ApartListItem rows. Each row is a mutable holder of plain fields. Its member-info string
 * is special: setvcMemberInfo stores the raw text and at once derives an office title and
 * telephone from it, and getOfficeTitle/getOfficeTel only return those derived values.
 * ApartListItem is a non-static inner class, so rows must be created through an ApartListData
 * instance, as in outer.new ApartListItem().
 */
package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;
import java.util.Random;

public class ApartListData {
    
    /**
     * Non-static, so every item keeps a hidden reference to the ApartListData that created it.
     */
    public class ApartListItem{
        private String cApartCode;                                      //단지코드
        private String vcAddr;                                          //단지주소
        private String vcBizName;                                       //담당사
        private String vcApartName;                                     //단지명
        private int  siHouseNo;                                         //세대수
        private int iTotDongCnt;                                        //전체동수
        private int  iTrade01;                                          //매매
        private int  iTrade02;                                          //전세
        private int  iTrade03;                                          //월세
        private String cMoveMonthly;                                    //단지동월이동성 ( Y:있음 N:없음)
        private String cMonopolyMonthly;                                //단지동월집중성 ( Y:있음 N:없음)
        private String vcConstructionName;                              //시공사
        private String vcPhoto;
        private String vcMemberInfo;
        /**
         * The office title and telephone have no setters and change only through resetMemberInfo,
         * so they stay null until setvcMemberInfo is first called.
         */
        private String _vcOfficeTitle;
        private String _vcOfficeTel;
        //code
        public String getApartCode() {
            return cApartCode;
        }
        public void setApartCode(String cApartCode) {
            this.cApartCode = cApartCode;
        }
        
        //address
        public String getAddr() {
            return vcAddr;
        }
        public void setAddr(String vcAddr) {
            this.vcAddr = vcAddr;
        }
        
        //biz_name
        public String getBizName() {
            return vcBizName;
        }
        public void setBizName(String vcBizName) {
            this.vcBizName = vcBizName;
        }
        
        //apart_name
        public String getApartName() {
            return vcApartName;
        }
        public void setApartName(String vcApartName) {
            this.vcApartName = vcApartName;
        }
        
        //house_no
        public int getHouseNo() {
            return siHouseNo;
        }
        public void setHouseNo(int siHouseNo) {
            this.siHouseNo = siHouseNo;
        }
        
        //total_dong_count
        public int getTotDongCnt() {
            return iTotDongCnt;
        }
        public void setTotDongCnt(int TotDongCnt) {
            this.iTotDongCnt = TotDongCnt;
        }
        
        //trade01
        public int getTrade01() {
            return iTrade01;
        }
        public void setTrade01(int iTrade01) {
            this.iTrade01 = iTrade01;
        }
        
        //trade02
        public int getTrade02() {
            return iTrade02;
        }
        public void setTrade02(int iTrade02) {
            this.iTrade02 = iTrade02;
        }
        
        //trade03
        public int getTrade03() {
            return iTrade03;
        }
        public void setTrade03(int iTrade03) {
            this.iTrade03 = iTrade03;
        }
        
        //move_monthly
        public String getMoveMonthly() {
            return cMoveMonthly;
        }
        public void setMoveMonthly(String cMoveMonthly) {
            this.cMoveMonthly = cMoveMonthly;
        }
        
        //monopoly_monthly
        public String getMonopolyMonthly() {
            return cMonopolyMonthly;
        }
        public void setMonopolyMonthly(String cMonopolyMonthly) {
            this.cMonopolyMonthly = cMonopolyMonthly;
        }
        
        //construction_name
        public String getConstructionName() {
            return vcConstructionName;
        }
        public void setConstructionName(String vcConstructionName) {
            this.vcConstructionName = vcConstructionName;
        }
        
        //photo
        public String getPhoto() {
            return vcPhoto;
        }
        public void setPhoto(String vcPhoto) {
            this.vcPhoto = vcPhoto;
        }
        public String getvcMemberInfo(){
            return vcMemberInfo;
        }
        
        /**
         * True only for a non-null, non-empty string; a string of spaces still counts as present.
         */
        public boolean isMemberInfoExist(){
            return vcMemberInfo != null && vcMemberInfo.length() > 0;
        }
        
        // picks one '|'-separated entry at random, then reads the ';'-separated office fields
        private void resetMemberInfo(){
            // An entry without '|' is used whole. Otherwise one piece is chosen uniformly by a
            // fresh Random, so repeated calls with the same string can yield different offices.
            if(isMemberInfoExist()){
                String itemInfo = vcMemberInfo;
                if(itemInfo.indexOf('|')>=0){
                    String[] memberInfoItem = itemInfo.split("\\|");
                    itemInfo = memberInfoItem[(new Random()).nextInt(memberInfoItem.length)];
                }
                // The chosen entry needs at least six ';' fields, or the index reads throw
                // ArrayIndexOutOfBoundsException; split drops trailing empty fields, so an entry
                // ending in ';' counts fewer. Example: "a;b;;d;e;f" gives title "f" and, because
                // field 2 is empty, telephone "d" from field 3.
                String[] memberInfo = itemInfo.split(";");
                _vcOfficeTitle = memberInfo[5];
                _vcOfficeTel = memberInfo[2];
                if(_vcOfficeTel == null || _vcOfficeTel.length() == 0){
                    _vcOfficeTel = memberInfo[3];
                }
            } else {
                // Absent member info sets both derived values to empty strings rather than null.
                _vcOfficeTel = "";
                _vcOfficeTitle = "";
            }
        }
        
        public String getOfficeTitle(){
            return _vcOfficeTitle;
        }
        public String getOfficeTel(){
            
            return _vcOfficeTel;
        }
        
        /**
         * Setting the raw string is the only thing that recomputes the office values, so the
         * office getters reflect the most recent call here.
         */
        public void setvcMemberInfo(String vcMemberInfo){
            this.vcMemberInfo = vcMemberInfo;
            resetMemberInfo();
        }
    };
    
    /**
     * Caller-supplied total, separate from arrayList.size(); nothing in this class keeps the two
     * equal.
     */
    private int totalCount;
    public int getCount() {
        return this.totalCount;
    }
    
    public void setCount(int iCount) {
        this.totalCount = iCount;
    }
    
    /**
     * Public and mutable; the constructor creates it empty, so callers can add rows without a null
     * check.
     */
    public ArrayList<ApartListData.ApartListItem> arrayList;
    
    public ApartListData(){
        arrayList = new ArrayList<ApartListItem>();
    }
};
