/*
 * Holds one page of store list results: arrayList carries the StoreListItem rows and totalCount
 * holds a separately supplied count. The count is not derived from arrayList, so adding items
 * leaves getCount unchanged until setCount is called. Each item stores its string fields as given,
 * turns flag strings into booleans and formats its distance for display.
 */
package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;

public class StoreListData {
    public ArrayList<StoreListItem> arrayList=new ArrayList<StoreListItem>();
    private int totalCount;

    public int getCount()
    {
        return totalCount;
    }
    public void setCount(int count)
    {
        this.totalCount = count;
    }
    /**
     * Inner class, so items are created as storeListData.new StoreListItem() and keep a reference
     * to that StoreListData.
     */
    public class StoreListItem
    {
        //입점업체 구분값
        private String cBusinessCode;
        private String vcBusinessName;
        private String vcBusinessSummary;
        private String vcGPhone;
        private String vcAddr;
        private String vcAddrDesc;
        private String vcPhotoLFileName;
        private String vcPhotoMFileName;
        private boolean bMenuRecommendYN=false;
        private boolean bRecommendYN=false;
        private boolean bCouponYN=false;
        private double dDistance=0;

        public String getBusinessCode() {
            return cBusinessCode;
        }

        public void setBusinessCode(String str) {
            this.cBusinessCode = str;
        }

        public String getBusinessName() {
            return vcBusinessName;
        }

        public void setBusinessName(String str) {
            this.vcBusinessName = str;
        }


        public String getBusinessSummary() {
            return vcBusinessSummary;
        }

        public void setBusinessSummary(String str) {
            this.vcBusinessSummary = str;
        }

        public String getGPhone() {
            return vcGPhone;
        }

        public void setGPhone(String str) {
            this.vcGPhone = str;
        }

        public String getAddr() {
            return vcAddr;
        }

        public void setAddr(String str) {
            this.vcAddr = str;
        }

        public String getAddrDesc() {
            return vcAddrDesc;
        }

        public void setAddrDesc(String str) {
            this.vcAddrDesc = str;
        }

        public String getPhotoLFileName() {
            return vcPhotoLFileName;
        }

        public void setPhotoLFileName(String str) {
            this.vcPhotoLFileName = str;
        }

        public String getPhotoMFileName() {
            return vcPhotoMFileName;
        }

        public void setPhotoMFileName(String str) {
            this.vcPhotoMFileName = str;
        }

        public boolean getMenuRecommendYN() {
            return bMenuRecommendYN;
        }

        /**
         * Any string other than exactly "0" becomes true, so "1" and "N" both set the flag. A null
         * argument throws NullPointerException because equals is called on it. setRecommendYN and
         * setCouponYN follow the same rule.
         */
        public void setMenuRecommendYN(String str) {
            this.bMenuRecommendYN =! str.equals("0");
        }

        public boolean getRecommendYN() {
            return bRecommendYN;
        }

        public void setRecommendYN(String str) {
            this.bRecommendYN =! str.equals("0");
        }

        public boolean getCouponYN() {
            return bCouponYN;
        }

        public void setCouponYN(String str) {
            this.bCouponYN =! str.equals("0");
        }

        public double getDistance() {
            return dDistance;
        }

        /**
         * Switches units at 1000: 1234.0 gives "1.2 km" and 999.4 gives "999 m", but 999.6 gives
         * "1,000 m" because the test uses the raw value before rounding. The %, flag adds grouping
         * separators, so 12345678 gives "12,345.7 km". Separators and the decimal mark follow the
         * default locale.
         */
        public String getDistanceString() {

            double distance = getDistance();

            if(distance >= 1000)
            {
                return String.format("%,.1f km", distance / 1000);
            }
            else
            {
                return String.format("%,.0f m", distance);
            }
        }

        public void setDistance(double distance) {
            this.dDistance = distance;
        }

    }
}
