/*
 * Groups everything loaded for one store into a single object: one InfoData with the store's
 * descriptive fields, plus lists of photos, blog reviews and coupons. The four nested classes are
 * inner (non-static) classes, so each instance is tied to an enclosing StoreData and must be
 * created through one, for example storeData.new PhotoData(). Filling a StoreData means setting
 * infoData through its setters and appending created items to the public lists. Every nested class
 * is a plain field holder with getters and setters and no validation.
 */
package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;

public class StoreData {
	/**
	 * The three lists are declared null and replaced with empty lists in the constructor, so none
	 * is null after construction. They are public, so callers can still reassign them or set them
	 * to null.
	 */
	public ArrayList<PhotoData> photoDataList = null;
	public ArrayList<BlogReviewData> blogReviewList = null;
	public ArrayList<CouponData> couponList = null;

    /**
     * Runs after the infoData field initializer, because Java executes field initializers before
     * the constructor body wherever they appear in the class. Once construction ends, all four
     * public members are non-null.
     */
    public StoreData()
    {
		photoDataList = new ArrayList<PhotoData>();
		blogReviewList = new ArrayList<BlogReviewData>();
		couponList = new ArrayList<CouponData>();
    }

	/**
	 * Created once per StoreData and never replaced in this class. Because InfoData is an inner
	 * class, this initializer passes this as the enclosing instance.
	 */
	public InfoData infoData = new InfoData();

    /**
     * Holds the store's descriptive fields; every String field is null until its setter is called.
     */
    public class InfoData
    {
        private String cBusinessCode;
        private String vcBusinessName;
        private String vcBusinessSummary;
        private String vcGPhone;
        private String vcHomepage;
        private String vcBlogTitle;
        private String vcBlogURL;
        /**
         * _X and _Y are primitive floats, so an unset value reads as 0.0f rather than null, and
         * callers cannot tell it apart from a real zero.
         */
        private float _X;
        private float _Y;
        private String vcAddr;
        private String vcAddrDesc;
        private String vcBusinessType;
        private String vcBusinessMenuNm;
        private String vcPhoto;
        private String vcBlogSearchKeyword;
        private String cHomepageType;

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


        public String getHomepage() {
            return vcHomepage;
        }

        public void setHomepage(String str) {
            this.vcHomepage = str;
        }

        public String getBlogTitle() {
            return vcBlogTitle;
        }

        public void setBlogTitle(String str) {
            this.vcBlogTitle = str;
        }
        public String getBlogURL() {
            return vcBlogURL;
        }

        public void setBlogURL(String str) {
            this.vcBlogURL = str;
        }

        public float getX() {
            return _X;
        }

        public void setX(float x) {
            this._X = x;
        }

        public float getY() {
            return _Y;
        }

        public void setY(float y) {
            this._Y = y;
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

        public String getBusinessType() {
            return vcBusinessType;
        }

        public void setBusinessType(String str) {
            this.vcBusinessType = str;
        }

        public String getBusinessMenuNm() {
            return vcBusinessMenuNm;
        }

        public void setBusinessMenuNm(String str) {
            this.vcBusinessMenuNm = str;
        }

        public String getPhoto() {
            return vcPhoto;
        }

        public void setPhoto(String str) {
            this.vcPhoto = str;
        }

        public String getBlogSearchKeyword() {
            return vcBlogSearchKeyword;
        }

        public void setBlogSearchKeyword(String str) {
            this.vcBlogSearchKeyword = str;
        }


        public String getHomepageType() {
            return cHomepageType;
        }

        public void setHomepageType(String str) {
            this.cHomepageType = str;
        }

    }

    /**
     * One photo entry. cBusinessCode is stored on each item, and nothing here checks that it
     * matches infoData.
     */
    public class PhotoData
    {
        private String cBusinessCode;
        private String vcPhotoTypeNm;
        /**
         * Boxed Boolean, so it is null until setMainYN is called. Assigning getMainYN() to a
         * boolean, or testing it directly in an if, unboxes it and throws NullPointerException
         * while it is unset.
         */
        private Boolean bMainYN;
        private String cPhotoType;
        private String vcPhoto;

        public String getBusinessCode() {
            return cBusinessCode;
        }

        public void setBusinessCode(String str) {
            this.cBusinessCode = str;
        }

        public String getPhotoTypeNm() {
            return vcPhotoTypeNm;
        }

        public void setPhotoTypeNm(String str) {
            this.vcPhotoTypeNm = str;
        }


        public Boolean getMainYN() {
            return bMainYN;
        }

        public void setMainYN(Boolean str) {
            this.bMainYN = str;
        }

        public String getPhotoType() {
            return cPhotoType;
        }

        public void setPhotoType(String str) {
            this.cPhotoType = str;
        }

        public String getPhoto() {
            return vcPhoto;
        }

        public void setPhoto(String str) {
            this.vcPhoto = str;
        }
    }

    /**
     * One blog review entry; every field, including the date held as a String, is stored exactly
     * as set, with no parsing.
     */
    public class BlogReviewData
    {
        private String cBusinessCode;
        private String vcBlogName;
        private String vcReviewTitle;
        private String vcRegDate;
        private String vcDesc;
        private String vcLinkURL;
        private String vcImgURL;
        /**
         * Primitive int that defaults to 0; it is only stored here, and no list in StoreData is
         * sorted by it.
         */
        private int iSortNo;

        public String getBusinessCode() {
            return cBusinessCode;
        }

        public void setBusinessCode(String str) {
            this.cBusinessCode = str;
        }

        public String getBlogName() {
            return vcBlogName;
        }

        public void setBlogName(String str) {
            this.vcBlogName = str;
        }

        public String getReviewTitle() {
            return vcReviewTitle;
        }

        public void setReviewTitle(String str) {
            this.vcReviewTitle = str;
        }

        public String getRegDate() {
            return vcRegDate;
        }

        public void setRegDate(String str) {
            this.vcRegDate = str;
        }

        public String getDesc() {
            return vcDesc;
        }

        public void setDesc(String str) {
            this.vcDesc = str;
        }

        public String getLinkURL() {
            return vcLinkURL;
        }

        public void setLinkURL(String str) {
            this.vcLinkURL = str;
        }

        public String getImgURL() {
            return vcImgURL;
        }

        public void setImgURL(String str) {
            this.vcImgURL = str;
        }


        public int getSortNo() {
            return iSortNo;
        }

        public void setSortNo(int num) {
            this.iSortNo = num;
        }



    }



    /**
     * Coupon entry with two string fields; iCouponSeq is a String, so any numeric use needs
     * parsing by the caller.
     */
    public class CouponData
    {
        private String iCouponSeq;
        private String vcTitle;

        public String getCouponSeq() {
            return iCouponSeq;
        }

        public void setCouponSeq(String str) {
            this.iCouponSeq = str;
        }

        public String getTitle() {
            return vcTitle;
        }

        public void setTitle(String str) {
            this.vcTitle = str;
        }


    }
}
