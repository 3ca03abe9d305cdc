/*
 * Plain holder for one favorite shop's display fields, plus two flags that drive the row checkbox
 * in ShopFavoriteListDataAdapter.
 */
package kr.co.selmevik.sejongtong.sanga;

public class ShopFavoriteListItem {


    private static final long serialVersionUID = 1L;

    private int iID;
    /**
     * Sent as the CODE extra when the row is tapped.
     */
    private String cShopCode;
    private String vcAddr;
    private String vcShopName;
    private String vcConstructionName;
    private String vcShopTypeNm;
    /**
     * Shown with grouping and two decimals, e.g. 1234.5 as "1,234.50".
     */
    private float fGrossAreaMeter;
    /**
     * Ground and basement counts appear in the row text as the F and B values.
     */
    private int siGroundFloor;
    private int siBsmtFloor;
    private int siTotalShopNo;
    /**
     * Passed to Glide unchanged as the image source.
     */
    private String vcPhoto;

    /**
     * Sets the row checkbox's checked state on bind and is written back each time the checkbox
     * changes.
     */
    private boolean bSelected;
    /**
     * When false, the adapter makes the checkbox GONE rather than just invisible.
     */
    private boolean bVisible;


    // Empty constructor
    public ShopFavoriteListItem() {

    }

    // constructor

    public ShopFavoriteListItem(
            int id,
            String cshopcode,
            String addr,
            String shopname,
            String constructionname,
            String shoptypenm,
            float grossareameter,
            int groundfloor,
            int bsmtfloor,
            int totalshopno,
            String photo,
            boolean selected,
            boolean bvisible) {

        // Arguments are positional and several share a type; groundfloor comes before bsmtfloor,
        // and swapping two int or two String arguments still compiles.
        this.iID = id;
        this.cShopCode = cshopcode;
        this.vcAddr = addr;
        this.vcShopName = shopname;
        this.vcConstructionName = constructionname;
        this.vcShopTypeNm = shoptypenm;
        this.fGrossAreaMeter = grossareameter;
        this.siGroundFloor = groundfloor;
        this.siBsmtFloor = bsmtfloor;
        this.siTotalShopNo = totalshopno;
        this.vcPhoto = photo;
        this.bSelected = selected;
        this.bVisible = bvisible;
    }

    // Getters & Setters
    public int getID() {
        return iID;
    }

    public void setID(int id) {
        this.iID = id;
    }

    public String getShopCode() {
        return cShopCode;
    }

    public void setShopCode(String cCode) {
        this.cShopCode = cCode;
    }

    public String getAddr() {
        return vcAddr;
    }

    public void setAddr(String addr) {
        this.vcAddr = addr;
    }

    public String getShopName() {
        return vcShopName;
    }

    public void setShopName(String shopname) {
        this.vcShopName = shopname;
    }

    public String getConstructionName() {
        return vcConstructionName;
    }

    public void setConstructionName(String constructionname) {
        this.vcConstructionName = constructionname;
    }

    public String getShopTypeNm() {
        return vcShopTypeNm;
    }

    public void setShopTypeNm(String shoptypenm) {
        this.vcShopTypeNm = shoptypenm;
    }

    public float getGrossAreaMeter() {
        return fGrossAreaMeter;
    }

    public void setGrossAreaMeter(float grossAreaMeter) {
        this.fGrossAreaMeter = grossAreaMeter;
    }

    public int getGroundFloor() {
        return siGroundFloor;
    }

    public void setGroundFloor(int groundFloor) {
        this.siGroundFloor = groundFloor;
    }

    public int getBsmtFloor() {
        return siBsmtFloor;
    }

    public void setBsmtFloor(int bsmtFloor) {
        this.siBsmtFloor = bsmtFloor;
    }

    public int getTotalShopNo() {
        return siTotalShopNo;
    }

    public void setTotalShopNo(int totalshopno) {
        this.siTotalShopNo = totalshopno;
    }

    public String getPhoto() {
        return vcPhoto;
    }

    public void setPhoto(String photo) {
        this.vcPhoto = photo;
    }

    public boolean getSelected() {
        return bSelected;
    }

    public void setSelected(boolean selected) {
        // Called by the checkbox listener on every change, including the change that setChecked
        // causes during bind.
        this.bSelected = selected;
    }

    public boolean getVisible() {
        return bVisible;
    }

    public void setVisible(boolean bvisible) {
        this.bVisible = bvisible;
    }
}
