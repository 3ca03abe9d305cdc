/*
 * Holds one shop search result: arrayList collects ShopListItem rows and totalCount holds a count
 * set through setCount. Rows are inner-class instances, so they are created as listData.new
 * ShopListItem() before being added. getDistanceString turns each row's distance into display
 * text.
 */
package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;

/**
 * 리스트 Data 모델
 *
 */
public class ShopListData {
  /**
   * Starts empty and is public, so callers add rows directly.
   */
  public ArrayList<ShopListItem> arrayList = new ArrayList<>();

  /**
   * Set independently of arrayList, so getCount() need not equal arrayList.size(), for example
   * when it holds a total across all pages.
   */
  private int totalCount;

  public int getCount() {
    return totalCount;
  }

  public void setCount(int totalCount) {
    this.totalCount = totalCount;
  }

  /**
   * One search-result row. The distance, business name and description fields sit beside the
   * building summary fields.
   */
  public class ShopListItem {
    private String cShopCode;           // Key
    private String vcAddr;
    private String vcShopName;
    private String vcConstructionName;
    private String vcShopTypeNm;
    private float fGrossAreaMeter;
    private int siGroundFloor;
    private int siBsmtFloor;
    private int siTotalShopNo;
    private String cBunyangType;        // 분양여부
    private String vcBunyangTypeNm;     // 분양여부명
    private String vcPhoto;
    private double fDistance;           // 거리
    private String vcBizName;           // 업소명
    private String vcDescription;           // 설명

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

    public int getBsmtFloor() {
      return siBsmtFloor;
    }

    public void setBsmtFloor(int siBsmtFloor) {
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

    /**
     * Treats the distance as meters. From 1000 upward it prints kilometers with one decimal, and
     * below that it prints whole meters, both with grouping separators. Examples: 1534 gives "1.5
     * km" and 850.4 gives "850 m". 999.6 takes the meter branch and rounds to "1,000 m", because
     * the comparison happens before rounding. String.format uses the default locale, so the
     * separators can differ.
     */
    public String getDistanceString() {
      double dist = getDistance();
      return dist >= 1000.0f ? String.format("%,.1f km", dist/1000.0f) : String.format("%,.0f m", dist);
    }

    public void setDistance(double fDistance) {
      this.fDistance = fDistance;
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
}
