/*
 * Plain mutable record for one keyword menu entry: identifiers and titles for up to three nested
 * menu levels, display text, three link URLs with one link-type code, a sort number, a photo
 * string and a used flag. It only stores and returns values through matching get/set pairs, with
 * no validation or derived fields. Because it implements Serializable, whole instances can go
 * through Java object serialization; every field is a primitive or a String, so all of them are
 * written.
 */
package kr.co.selmevik.sejongtong.data;

import java.io.Serializable;

/**
 * No constructor fills the fields, so an unset field reads as the Java default: 0, null or false.
 */
public class ApartThemeKeywordData implements Serializable  {
    private int iMenuSeq;                   //키워드 일련번호                  
    private String cClubCode;               //단지코드                    
    /**
     * Levels 1 and 2 each carry a sequence number, a title and a sort number; level 3 carries only
     * a sequence number.
     */
    private int iMenu1Seq;                  //1단계 일련번호                 
    private String vcMenu1Title;            //1단계 이름                   
    /**
     * Sort numbers are only stored; nothing here orders entries by them, so any sorting is left to
     * the caller.
     */
    private int  iMenu1SortNo;              //1단계 정렬순서                 
    private int iMenu2Seq;                  //2단계 일련번호                 
    private String vcMenu2Title;            //2단계 이름                   
    private int  iMenu2SortNo;              //2단계 정렬순서                 
    private int iMenu3Seq;                  //3단계 일련번호                 
    /**
     * Stored independently of which level fields are filled; setting it neither clears nor checks
     * the others.
     */
    private int iMenuLevel;                 //Menu Level              
    private String cType;                   //Menu Type               
    private String vcTitle;                 //제목                
    private String vcDescription;           //설명                  
    /**
     * The three URL slots share the single cLinkUrlType code, and this class interprets none of
     * them.
     */
    private String vcLinkUrl;               //링크 URL                      
    private String vcLinkUrl2;              //링크 URL 2                  
    private String vcLinkUrl3;              //링크 URL 3               
    private String cLinkUrlType;            //링크 URL 보는방식             
    private int  iSortNo;                   //정렬순서                    
    private String vcPhoto;            //대표이미지 파일                    
    /**
     * A primitive boolean, so an entry reads as false until setUsedStatus is called.
     */
    private boolean bUsedStatus;     //사용 여부 
    


    public int getMenuSeq() {
        return iMenuSeq;
    }

    public void setMenuSeq(int iMenuSeq) {
        this.iMenuSeq = iMenuSeq;
    }

    /**
     * Accessor names drop the type prefix of the field, so cClubCode is read through getClubCode
     * and bUsedStatus through getUsedStatus.
     */
    public String getClubCode() {
        return cClubCode;
    }

    public void setClubCode(String cClubCode) {
        this.cClubCode = cClubCode;
    }

    public int getMenu1Seq() {
        return iMenu1Seq;
    }

    public void setMenu1Seq(int iMenu1Seq) {
        this.iMenu1Seq = iMenu1Seq;
    }

    public String getMenu1Title() {
        return vcMenu1Title;
    }

    public void setMenu1Title(String vcMenu1Title) {
        this.vcMenu1Title = vcMenu1Title;
    }

    public int getMenu1SortNo() {
        return iMenu1SortNo;
    }

    public void setMenu1SortNo(int iMenu1SortNo) {
        this.iMenu1SortNo = iMenu1SortNo;
    }

    public int getMenu2Seq() {
        return iMenu2Seq;
    }

    public void setMenu2Seq(int iMenu2Seq) {
        this.iMenu2Seq = iMenu2Seq;
    }

    public String getMenu2Title() {
        return vcMenu2Title;
    }

    public void setMenu2Title(String vcMenu2Title) {
        this.vcMenu2Title = vcMenu2Title;
    }

    public int getMenu2SortNo() {
        return iMenu2SortNo;
    }

    public void setMenu2SortNo(int iMenu2SortNo) {
        this.iMenu2SortNo = iMenu2SortNo;
    }

    public int getMenu3Seq() {
        return iMenu3Seq;
    }

    public void setMenu3Seq(int iMenu3Seq) {
        this.iMenu3Seq = iMenu3Seq;
    }

    public int getMenuLevel() {
        return iMenuLevel;
    }

    public void setMenuLevel(int iMenuLevel) {
        this.iMenuLevel = iMenuLevel;
    }

    public String getType() {
        return cType;
    }

    public void setType(String cType) {
        this.cType = cType;
    }

    public String getTitle() {
        return vcTitle;
    }

    public void setTitle(String vcTitle) {
        this.vcTitle = vcTitle;
    }

    public String getDescription() {
        return vcDescription;
    }

    public void setDescription(String vcDescription) {
        this.vcDescription = vcDescription;
    }

    public String getLinkUrl() {
        return vcLinkUrl;
    }

    public void setLinkUrl(String vcLinkUrl) {
        this.vcLinkUrl = vcLinkUrl;
    }

    public String getLinkUrl2() {
        return vcLinkUrl2;
    }

    public void setLinkUrl2(String vcLinkUrl2) {
        this.vcLinkUrl2 = vcLinkUrl2;
    }

    public String getLinkUrl3() {
        return vcLinkUrl3;
    }

    public void setLinkUrl3(String vcLinkUrl3) {
        this.vcLinkUrl3 = vcLinkUrl3;
    }

    public String getLinkUrlType() {
        return cLinkUrlType;
    }
    public void setLinkUrlType(String cLinkUrlType) {
        this.cLinkUrlType = cLinkUrlType;
    }

    public int getSortNo() {
        return iSortNo;
    }
    public void setSortNo(int iSortNo) {
        this.iSortNo = iSortNo;
    }

    public String getPhoto() {
        return vcPhoto;
    }
    public void setPhoto(String vcPhoto) {
        this.vcPhoto = vcPhoto;
    }

    public boolean getUsedStatus() {
        return bUsedStatus;
    }

    public void setUsedStatus(boolean bUsedStatus) {
        this.bUsedStatus = bUsedStatus;
    }
}
