/*
 * Holds the detail record for one shop building: an InfoData summary plus lists of photos, floors,
 * per-floor units (HoByFloorData), nearby businesses (BizData) and banners, all created empty by
 * the constructor so callers can append straight away. Once hoByFloorDataList or bizDataList is
 * filled, reArrangeClassType or reArrangeClassType2 derives a category filter from it.
 * classTypeList gets each distinct category once, in first-seen order. classTypeDataList gets one
 * (item index, category) pair per membership. Both methods append to the same two lists and
 * neither clears them, so call one of them once, after its source list is complete. The nested
 * classes are inner (non-static), so creating one needs an enclosing ShopData, as in shopData.new
 * FloorData().
 */
package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;

/**
 * 상세 Data 모델
 *
 */
public class ShopData {
  /**
   * The null initializers run first and the constructor then replaces each list with an empty
   * ArrayList, so a freshly built ShopData never has a null list.
   */
  public ArrayList<PhotoData> photoDataList = null;
  public ArrayList<FloorData> floorDataList = null;
  public ArrayList<HoByFloorData> hoByFloorDataList = null;
  public ArrayList<BizData> bizDataList = null;
  public ArrayList<BannerData> bannerList = null;

  /**
   * Distinct category names in first-seen order, filled only through addClassType; the UI-facing
   * list of choices.
   */
  public ArrayList<String> classTypeList = null;
  /**
   * One entry per (item index, category) pair. The index points into hoByFloorDataList after
   * reArrangeClassType, and into bizDataList after reArrangeClassType2, so read it against the
   * list that filled it.
   */
  public ArrayList<ClassTypeData> classTypeDataList = null;

  /**
   * Created together with the ShopData, so it is non-null unless a caller reassigns this public
   * field.
   */
  public InfoData infoData = new InfoData();

  public ShopData() {
    photoDataList = new ArrayList<>();
    floorDataList = new ArrayList<>();
    hoByFloorDataList = new ArrayList<>();
    bizDataList = new ArrayList<>();
    bannerList = new ArrayList<>();

    classTypeList = new ArrayList<>();
    classTypeDataList = new ArrayList<>();
  }

  /**
   * Builds the category filter from units. Each unit's comma-separated class string is split, each
   * piece is added once to classTypeList, and each piece also gets a pair with the unit's index i.
   * Example: unit 0 "A,B" and unit 1 "A" give classTypeList [A, B] and pairs (0,A), (0,B), (1,A).
   * Pieces are not trimmed, so "A, B" yields " B", which counts as a different category from "B".
   */
  public void reArrangeClassType() {
    String[] strings;
    HoByFloorData hoByFloorData;
    for (int i=0; i<hoByFloorDataList.size(); i++) {
      hoByFloorData = hoByFloorDataList.get(i);
      // Null and empty strings are skipped; without the length check, "".split(",") would return
      // one empty piece and add "" as a category.
      if (hoByFloorData.getBusinessClassNm() != null && hoByFloorData.getBusinessClassNm().length()>0) {
        strings = hoByFloorData.getBusinessClassNm().split(",");
        for (int j=0; j<strings.length; j++) {
          addClassType(strings[j]);
          addClassTypeData(i, strings[j]);
        }
      }
    }
  }

  /**
   * Builds the category filter from nearby businesses instead of units. "전체" is added first and
   * paired with every business index, so choosing it matches all of them. After that, each
   * non-empty categoryA is added as its own category; categoryB is not used. Example: two
   * businesses with categoryA "A" and null give classTypeList [전체, A] and pairs (0,전체), (1,전체),
   * (0,A). "전체" lands first only if classTypeList was empty beforehand.
   */
  public void reArrangeClassType2() {
    // 전체
    addClassType("전체");
    // A separate pass means all "전체" pairs come before any categoryA pair in classTypeDataList.
    for (int i=0; i<bizDataList.size(); i++) {
      addClassTypeData(i, "전체");
    }
    for (int i=0; i<bizDataList.size(); i++) {
      BizData data = bizDataList.get(i);
      if (data.getCategoryA() != null && data.getCategoryA().length()>0) {
        addClassType(data.getCategoryA());
        addClassTypeData(i, data.getCategoryA());
      }
    }
  }

  /**
   * Appends without a duplicate check, so a unit whose class string names the same category twice
   * gets two identical pairs.
   */
  private void addClassTypeData(int iShopSeq, String type) {
    ClassTypeData data = new ClassTypeData(iShopSeq, type);
    classTypeDataList.add(data);
  }

  /**
   * Adds type only if no exact, case-sensitive equals match exists, which keeps classTypeList
   * distinct and in insertion order. The search is linear in the list length. type must be
   * non-null because type.equals is called; both callers pass split pieces or a checked categoryA,
   * which are never null.
   */
  private void addClassType(String type) {
    boolean bDup = false;
    for (int i=0; i<classTypeList.size(); i++) {
      if (type.equals(classTypeList.get(i))) {
        bDup = true;
        break;
      }
    }
    if (bDup == false) {
      classTypeList.add(type);
    }
  }

  /**
   * One unit (호) on a floor. The Y/N flags are kept as the raw strings supplied.
   */
  public class HoByFloorData {
    private int iShopHoSeq;
    private int iShopFloorSeq;
    private String cBusinessCode;
    private String vcShopNumber;
    private String vcBusinessName;
    private String vcBusinessClassNm;
    private String vcBusinessTypeNm;
    private String vcGPhone;            // 대표번호
    private String vcPhoto;             // 대표사진
    private String vcExclusiveAreaMeter;// 전용면적
    private String vcBunyangAreaMeter;
    private String bBunyangYN;          // 분양여부
    private String bRentYN;             // 임대여부
    private String bEmptyYN;            // 공실여부


    public int getShopHoSeq() {
      return iShopHoSeq;
    }

    public void setShopHoSeq(int siShopHoSeq) {
      this.iShopHoSeq = siShopHoSeq;
    }

    public int getShopFloorSeq() {
      return iShopFloorSeq;
    }

    public void setShopFloorSeq(int iShopFloorSeq) {
      this.iShopFloorSeq = iShopFloorSeq;
    }

    public String getBusinessCode() {
      return cBusinessCode;
    }

    public void setBusinessCode(String cBusinessCode) {
      this.cBusinessCode = cBusinessCode;
    }

    public String getShopNumber() {
      return vcShopNumber;
    }

    public void setShopNumber(String vcShopNumber) {
      this.vcShopNumber = vcShopNumber;
    }

    public String getEmptyYN() {
      return bEmptyYN;
    }

    public void setEmptyYN(String bEmptyYN) {
      this.bEmptyYN = bEmptyYN;
    }

    public String getBunyangYN() {
      return bBunyangYN;
    }

    public void setBunyangYN(String bBunyangYN) {
      this.bBunyangYN = bBunyangYN;
    }

    public String getExclusiveAreaMeter() {
      return vcExclusiveAreaMeter;
    }

    public void setExclusiveAreaMeter(String vcExclusiveAreaMeter) {
      this.vcExclusiveAreaMeter = vcExclusiveAreaMeter;
    }

    public String getBunyangAreaMeter() {
      return vcBunyangAreaMeter;
    }

    public void setBunyangAreaMeter(String vcBunyangAreaMeter) {
      this.vcBunyangAreaMeter = vcBunyangAreaMeter;
    }

    public String getBusinessName() {
      return vcBusinessName;
    }

    public void setBusinessName(String vcBusinessName) {
      this.vcBusinessName = vcBusinessName;
    }

    public String getBusinessClassNm() {
      return vcBusinessClassNm;
    }

    /**
     * Removes a single trailing comma before storing: "A,B," is stored as "A,B", while "A,,"
     * becomes "A,". Null and empty values are stored unchanged. reArrangeClassType later splits
     * this stored value.
     */
    public void setBusinessClassNm(String vcBusinessClassNm) {
      if (vcBusinessClassNm != null && vcBusinessClassNm.length()>0 && vcBusinessClassNm.substring(vcBusinessClassNm.length()-1).equals(",")) {
        this.vcBusinessClassNm = vcBusinessClassNm.substring(0, vcBusinessClassNm.length()-1);
      } else {
        this.vcBusinessClassNm = vcBusinessClassNm;
      }
    }

    public String getBusinessTypeNm() {
      return vcBusinessTypeNm;
    }

    /**
     * Same rule as setBusinessClassNm: exactly one trailing comma is removed, and null or empty
     * input is kept as is.
     */
    public void setBusinessTypeNm(String vcBusinessTypeNm) {
      if (vcBusinessTypeNm != null && vcBusinessTypeNm.length()>0 && vcBusinessTypeNm.substring(vcBusinessTypeNm.length()-1).equals(",")) {
        this.vcBusinessTypeNm = vcBusinessTypeNm.substring(0, vcBusinessTypeNm.length()-1);
      } else {
        this.vcBusinessTypeNm = vcBusinessTypeNm;
      }
    }

    public String getGPhone() {
      return vcGPhone;
    }

    public void setGPhone(String vcGPhone) {
      this.vcGPhone = vcGPhone;
    }

    public String getPhoto() {
      return vcPhoto;
    }

    public void setPhoto(String vcPhoto) {
      this.vcPhoto = vcPhoto;
    }

    public String getRentYN() {
      return bRentYN;
    }

    public void setRentYN(String bRentYN) {
      this.bRentYN = bRentYN;
    }


  }

  /**
   * One floor of the building. The int and float fields read 0 until they are set.
   */
  public class FloorData {
    private int iShopFloorSeq;
    private String bGroundYN;   // 지상여부
    private String vcSelFloor;  // 입주층구분
    private int iEmptyCnt;      // 층별공실갯수
    private String vcEmptyHo;   // 공실호수
    private int siShopNo;       // 층별호수
    private float fFloorAreaMeter;    // 층별면적
    private String vcPhoto;     // 층별사진

    public int getShopFloorSeq() {
      return iShopFloorSeq;
    }

    public void setShopFloorSeq(int iShopFloorSeq) {
      this.iShopFloorSeq = iShopFloorSeq;
    }

    public String getGroundYN() {
      return bGroundYN;
    }

    public void setGroundYN(String bGroundYN) {
      this.bGroundYN = bGroundYN;
    }

    public String getSelFloor() {
      return vcSelFloor;
    }

    public void setSelFloor(String vcSelFloor) {
      this.vcSelFloor = vcSelFloor;
    }

    public int getEmptyCnt() {
      return iEmptyCnt;
    }

    public void setEmptyCnt(int iEmptyCnt) {
      this.iEmptyCnt = iEmptyCnt;
    }

    public String getEmptyHo() {
      return vcEmptyHo;
    }

    public void setEmptyHo(String vcEmptyHo) {
      this.vcEmptyHo = vcEmptyHo;
    }

    public int getShopNo() {
      return siShopNo;
    }

    public void setShopNo(int siShopNo) {
      this.siShopNo = siShopNo;
    }

    public float getFloorAreaMeter() {
      return fFloorAreaMeter;
    }

    public void setFloorAreaMeter(float fFloorAreaMeter) {
      this.fFloorAreaMeter = fFloorAreaMeter;
    }

    public String getPhoto() {
      return vcPhoto;
    }

    public void setPhoto(String vcPhoto) {
      this.vcPhoto = vcPhoto;
    }
  }

  /**
   * Building summary used for the detail header. Numeric fields read 0 and String fields read null
   * until they are set.
   */
  public class InfoData {
    private String cShopCode;    // 코드
    private String vcShopName;    // 명칭
    private String vcAddr;    // 주소
    private String vcAddrDesc;    // 주소 세부
    private String vcZoneName;    // 지구명
    private int siGroundFloor;    // 지상층수
    private int siBsmtFloor;    // 지하층수
    private String cBuildMonthly;    // 준공년월
    private int siTotalParkingNo;    // 총주차대수
    private float fLotAreaMeter;    // 대지면적
    private float fBldgAreaMeter;    // 건축면적
    private double dCoverageRatio;    // 건폐율
    private float _X;    // 경도
    private float _Y;    // 위도
    private int siTotalShopNo;    // 총호수
    private float fGrossAreaMeter;    // 연면적
    private String vcPhoto;    // 사진
    private String vcConstructionName;    // 시공사
    private String vcShopTypeNm;    // 시설구분명

    public String getShopCode() {
      return cShopCode;
    }

    public void setShopCode(String cShopCode) {
      this.cShopCode = cShopCode;
    }

    public String getShopName() {
      return vcShopName;
    }

    public void setShopName(String vcShopName) {
      this.vcShopName = vcShopName;
    }

    public String getAddr() {
      return vcAddr;
    }

    public void setAddr(String vcAddr) {
      this.vcAddr = vcAddr;
    }

    public String getAddrDesc() {
      return vcAddrDesc;
    }

    public void setAddrDesc(String vcAddrDesc) {
      this.vcAddrDesc = vcAddrDesc;
    }

    public String getZoneName() {
      return vcZoneName;
    }

    public void setZoneName(String vcZoneName) {
      this.vcZoneName = vcZoneName;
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

    public String getBuildMonthly() {
      return cBuildMonthly;
    }

    public void setBuildMonthly(String cBuildMonthly) {
      this.cBuildMonthly = cBuildMonthly;
    }

    public int getTotalParkingNo() {
      return siTotalParkingNo;
    }

    public void setTotalParkingNo(int siTotalParkingNo) {
      this.siTotalParkingNo = siTotalParkingNo;
    }

    public float getLotAreaMeter() {
      return fLotAreaMeter;
    }

    public void setLotAreaMeter(float fLotAreaMeter) {
      this.fLotAreaMeter = fLotAreaMeter;
    }

    public float getBldgAreaMeter() {
      return fBldgAreaMeter;
    }

    public void setBldgAreaMeter(float fBldgAreaMeter) {
      this.fBldgAreaMeter = fBldgAreaMeter;
    }

    public double getCoverageRatio() {
      return dCoverageRatio;
    }

    public void setCoverageRatio(double dCoverageRatio) {
      this.dCoverageRatio = dCoverageRatio;
    }

    public float getX() {
      return _X;
    }

    public void setX(float _X) {
      this._X = _X;
    }

    public float getY() {
      return _Y;
    }

    public void setY(float _Y) {
      this._Y = _Y;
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

  public class PhotoData {
    private String cShopCode;
    private String cPhotoType;
    private String vcPhotoTypeNm;
    private String vcPhoto;

    public String getShopCode() {
      return cShopCode;
    }

    public void setShopCode(String cShopCode) {
      this.cShopCode = cShopCode;
    }

    public String getPhotoType() {
      return cPhotoType;
    }

    public void setPhotoType(String cPhotoType) {
      this.cPhotoType = cPhotoType;
    }

    public String getPhotoTypeNm() {
      return vcPhotoTypeNm;
    }

    public void setPhotoTypeNm(String vcPhotoTypeNm) {
      this.vcPhotoTypeNm = vcPhotoTypeNm;
    }

    public String getPhoto() {
      return vcPhoto;
    }

    public void setPhoto(String vcPhoto) {
      this.vcPhoto = vcPhoto;
    }
  }

  /**
   * Banner entry. bAllViewYN is a boxed Boolean and stays null until set, whereas bFixedYN is a
   * primitive that defaults to false. Unboxing getAllViewYN() into a boolean while it is unset
   * throws NullPointerException.
   */
  public class BannerData {
    private Boolean bAllViewYN;     // 전체화면 표시 여부
    private String vcTitle;
    private String vcLinkUrl;
    private String cLinkUrlType;
    private String vcImageDir;
    private String vcImageFile;
    private int iSortNo;
    private boolean bFixedYN;

    private int iImageWidth;
    private int iImageHeight;

    public Boolean getAllViewYN() {
      return bAllViewYN;
    }

    public void setAllViewYN(Boolean bAllViewYN) {
      this.bAllViewYN = bAllViewYN;
    }

    public String getTitle() {
      return vcTitle;
    }

    public void setTitle(String vcTitle) {
      this.vcTitle = vcTitle;
    }

    public String getLinkUrl() {
      return vcLinkUrl;
    }

    public void setLinkUrl(String vcLinkUrl) {
      this.vcLinkUrl = vcLinkUrl;
    }

    public String getLinkUrlType() {
      return cLinkUrlType;
    }

    public void setLinkUrlType(String cLinkUrlType) {
      this.cLinkUrlType = cLinkUrlType;
    }

    public String getImageDir() {
      return vcImageDir;
    }

    public void setImageDir(String vcImageDir) {
      this.vcImageDir = vcImageDir;
    }

    public String getImageFile() {
      return vcImageFile;
    }

    public void setImageFile(String vcImageFile) {
      this.vcImageFile = vcImageFile;
    }

    public int getSortNo() {
      return iSortNo;
    }

    public void setSortNo(int iSortNo) {
      this.iSortNo = iSortNo;
    }

    public boolean getFixedYN() {
      return bFixedYN;
    }

    public void setFixedYN(boolean bFixedYN) {
      this.bFixedYN = bFixedYN;
    }

    public int getImageWidth() {
      return iImageWidth;
    }

    public void setImageWidth(int iImageWidth) {
      this.iImageWidth = iImageWidth;
    }

    public int getImageHeight() {
      return iImageHeight;
    }

    public void setImageHeight(int iImageHeight) {
      this.iImageHeight = iImageHeight;
    }
  }

  /**
   * Nearby business entry; only categoryA feeds reArrangeClassType2's filter.
   */
  public class BizData {
    private String vcName;
    private String vcTel;
    private String vcCategoryA;
    private String vcCategoryB;
    private String vcAddr;
    private String vcRoadAddr;
    private String vcThumUrl;
    private String vcHomePage;
    private double f_X;
    private double f_Y;
    private String vcBizhourinfo;
    private String vcMenuinfo;

    public String getName() {
      return vcName;
    }

    public void setName(String vcName) {
      this.vcName = vcName;
    }

    public String getTel() {
      return vcTel;
    }

    public void setTel(String vcTel) {
      this.vcTel = vcTel;
    }

    public String getCategoryA() {
      return vcCategoryA;
    }

    public void setCategoryA(String vcCategoryA) {
      this.vcCategoryA = vcCategoryA;
    }

    public String getCategoryB() {
      return vcCategoryB;
    }

    public void setCategoryB(String vcCategoryB) {
      this.vcCategoryB = vcCategoryB;
    }

    public String getAddr() {
      return vcAddr;
    }

    public void setAddr(String vcAddr) {
      this.vcAddr = vcAddr;
    }

    public String getRoadAddr() {
      return vcRoadAddr;
    }

    public void setRoadAddr(String vcRoadAddr) {
      this.vcRoadAddr = vcRoadAddr;
    }

    public String getThumUrl() {
      return vcThumUrl;
    }

    public void setThumUrl(String vcThumUrl) {
      this.vcThumUrl = vcThumUrl;
    }

    public String getHomePage() {
      return vcHomePage;
    }

    public void setHomePage(String vcHomePage) {
      this.vcHomePage = vcHomePage;
    }

    public double getX() {
      return f_X;
    }

    public void setX(double f_X) {
      this.f_X = f_X;
    }

    public double getY() {
      return f_Y;
    }

    public void setY(double f_Y) {
      this.f_Y = f_Y;
    }

    public String getBizhourinfo() {
      return vcBizhourinfo;
    }

    public void setBizhourinfo(String vcBizhourinfo) {
      this.vcBizhourinfo = vcBizhourinfo;
    }

    public String getMenuinfo() {
      return vcMenuinfo;
    }

    public void setMenuinfo(String vcMenuinfo) {
      this.vcMenuinfo = vcMenuinfo;
    }
  }

  /**
   * Links an item to a category for filtering. iShopIndexSeq is a position in hoByFloorDataList or
   * bizDataList, not a stored key, so the lists must not be reordered after reArrangeClassType or
   * reArrangeClassType2 runs. To filter, collect the indices whose class name equals the chosen
   * classTypeList entry.
   */
  public class ClassTypeData {
    private int iShopIndexSeq;
    private String vcBusinessClassNm;

    /**
     * Leaves the index at 0 and the name null; index 0 would refer to the first item, so set both
     * before use.
     */
    public ClassTypeData() {
    }

    public ClassTypeData(int iShopSeq, String classType) {
      this.iShopIndexSeq = iShopSeq;
      this.vcBusinessClassNm = classType;
    }

    public int getShopIndexSeq() {
      return iShopIndexSeq;
    }

    public void setShopIndexSeq(int iShopIndexSeq) {
      this.iShopIndexSeq = iShopIndexSeq;
    }

    public String getBusinessClassNm() {
      return vcBusinessClassNm;
    }

    public void setBusinessClassNm(String vcBusinessClassNm) {
      this.vcBusinessClassNm = vcBusinessClassNm;
    }
  }


}
