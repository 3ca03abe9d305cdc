/*
 * Bean for one favorite shop entry, carrying the same summary fields as ShopListData.ShopListItem
 * plus an int iID. The setters store values without checks, and numeric fields read 0 until set.
 */
package kr.co.selmevik.sejongtong.data;

/**
 * 즐겨찾기 Data 모델
 *
 */
public class ShopFavoriteListData {
  /**
   * A separate int identifier kept alongside cShopCode, which is marked as the key; the two are
   * set independently and nothing here ties them together.
   */
  private int iID;
  private String cShopCode;           // Key
  private String vcAddr;
  private String vcShopName;
  private String vcConstructionName;
  private String vcShopTypeNm;
  private float fGrossAreaMeter;
  private int siGroundFloor;
  private int siBsmtFloor;
  private int siTotalShopNo;
  private String vcPhoto;

  public int getID() {
    return iID;
  }

  public void setID(int iID) {
    this.iID = iID;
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

  public String getPhoto() {
    return vcPhoto;
  }

  public void setPhoto(String vcPhoto) {
    this.vcPhoto = vcPhoto;
  }
}
