/*
 * Holds one shop's listing data behind plain getters and setters, plus getDistanceString, which
 * turns the stored distance in meters into a display label. The list adapter reads these fields to
 * fill a row and to build the detail screen's extras.
 */
package kr.co.selmevik.sejongtong.sanga;

public class ShopListItem {
    private static final long serialVersionUID = 1L;

    private String cShopCode;   		//상가코드
    private String vcAddr;      		//주소
    private String vcShopName;  		//상가명
    private String vcConstructionName;  //건설사명
    private String vcShopTypeNm;    	//업종명
    /**
     * Gross floor area in square meters; the list shows it with two decimals.
     */
    private float fGrossAreaMeter; 	    //연면적 (제곱미터)
    private int siGroundFloor;  		//지상층
    private int siBsmtFloor;    		//지하층
    private int siTotalShopNo;  		//총호실수
    /**
     * Sale-type code; the list adapter shows no sale-type name when it is blank or "105".
     */
    private String cBunyangType;      //분양방식
    private String vcBunyangTypeNm;     //분양방식명
    /**
     * Photo reference passed straight to Glide by the list adapter.
     */
    private String vcPhoto;      		//상가사진
    /**
     * Distance in meters; zero or less hides the distance label in the list.
     */
    private double fDistance;           //거리 m
    /**
     * Business name; for banner items the list adapter parses it as an integer link argument.
     */
    private String vcBizName;           //사업자명
    private String vcDescription;       //설명

    public ShopListItem() {
    }

    /**
     * Arguments are positional and many share the String type, so swapping two of them still
     * compiles; area is a float while distance is a double.
     */
    public ShopListItem(String cShopCode, String vcAddr, String vcShopName, String vcConstructionName, String vcShopTypeNm, float fGrossAreaMeter, int siGroundFloor,
                        int siBsmtFloor, int siTotalShopNo, String cBunyangType, String vcBunyangTypeNm, String vcPhoto, double fDistance, String vcBizName, String vcDescription) {
        super();
        this.cShopCode = cShopCode;
        this.vcAddr = vcAddr;
        this.vcShopName = vcShopName;
        this.vcConstructionName = vcConstructionName;
        this.vcShopTypeNm = vcShopTypeNm;
        this.fGrossAreaMeter = fGrossAreaMeter;
        this.siGroundFloor = siGroundFloor;
        this.siBsmtFloor = siBsmtFloor;
        this.siTotalShopNo =  siTotalShopNo;
        this.cBunyangType = cBunyangType;
        this.vcBunyangTypeNm = vcBunyangTypeNm;
        this.vcPhoto = vcPhoto;
        this.fDistance = fDistance;
        this.vcBizName = vcBizName;
        this.vcDescription = vcDescription;
    }


    public String getShopCode() {
        return cShopCode;
    }

    public void setShopCode(String cShopCode) {
        this.cShopCode = cShopCode;
    }

    public String getAddr() {
        return vcAddr;
    }

    public void setAddr(String vcAddr) {
        this.vcAddr = vcAddr;
    }

    public String getShopName() {
        return vcShopName;
    }

    public void setShopName(String vcShopName) {
        this.vcShopName = vcShopName;
    }

    public String getConstructionName() {
        return vcConstructionName;
    }

    public void setConstructionName(String vcConstructionName) {
        this.vcConstructionName = vcConstructionName;
    }

    public String getShopTypeNm() {
        return vcShopTypeNm;
    }

    public void setShopTypeNm(String vcShopTypeNm) {
        this.vcShopTypeNm = vcShopTypeNm;
    }

    public float getGrossAreaMeter() {
        return fGrossAreaMeter;
    }

    public void setGrossAreaMeter(float fGrossAreaMeter) {
        this.fGrossAreaMeter = fGrossAreaMeter;
    }

    public int getGroundFloor() {
        return siGroundFloor;
    }

    public void setGroundFloor(int siGroundFloor) {
        this.siGroundFloor = siGroundFloor;
    }

    public int getBsmtFloor(){
        return siBsmtFloor;
    }

    public void setBsmtFloor(int siBsmtFloor){
        this.siBsmtFloor = siBsmtFloor;
    }

    public int getTotalShopNo() {
        return siTotalShopNo;
    }

    public void setTotalShopNo(int siTotalShopNo) {
        this.siTotalShopNo = siTotalShopNo;
    }

    public String getBunyangType() {
        return cBunyangType;
    }

    public void setBunyangType(String cBunyangType) {
        this.cBunyangType = cBunyangType;
    }

    public String getBunyangTypeNm() {
        return vcBunyangTypeNm;
    }

    public void setBunyangTypeNm(String vcBunyangTypeNm) {
        this.vcBunyangTypeNm = vcBunyangTypeNm;
    }

    public String getPhoto() {
        return vcPhoto;
    }

    public void setPhoto(String vcPhoto) {
        this.vcPhoto = vcPhoto;
    }

    public double getDistance() {
        return fDistance;
    }

    public void setDistance(double fDistance) {
        this.fDistance = fDistance;
    }

    /**
     * Picks the unit by the 1000 m threshold: 850 gives "850 m", 1500 gives "1.5 km", 12345 gives
     * "12.3 km". The meter branch rounds to whole numbers, so 999.6 stays in meters yet prints
     * "1,000 m"; negative values also take the meter branch. Grouping separators come from the
     * default locale.
     */
    public String getDistanceString() {
        String distanceStr;
        double m = getDistance();
        if(m >= 1000){
            double distance = m / 1000;    //km
            distanceStr = String.format("%,.1f km", distance);
        }else{
            distanceStr = String.format("%,.0f m", m);
        }
        return distanceStr;


    }

    public String getBizName() {
        return vcBizName;
    }

    public void setBizName(String vcBizName) {
        this.vcBizName = vcBizName;
    }

    public String getDescription() {
        return vcDescription;
    }

    public void setDescription(String vcDescription) {
        this.vcDescription = vcDescription;
    }

}
