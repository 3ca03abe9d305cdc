/*
 * Carries one banner record together with its image record, as two groups of fields with plain
 * getters and setters and no validation or derived values. The enum kind in bannerType is
 * independent of the string cBannerType: setting one never changes the other, so whichever one
 * callers read must be filled by them.
 */
package kr.co.selmevik.sejongtong.data;

public class BannerData {

    /**
     * Two banner kinds named for home-screen placements. They are held only in bannerType, and
     * nothing here maps them to or from cBannerType.
     */
    public enum BannerTypeEnum
    {
        HomeRollingBanner,
        HomeListBanner
    }
    // Banner
    private int					iBannerSeq;
    private String				cClubCode;
    private String				cBannerType;
    private String				vcBannerNm;
    private String			    vcDescription1;
    private String				vcDescription2;
    private String				vcLinkUrl;
    private String				cLinkUrlType;
    private int					iSortNo;
    /**
     * Used flag of the banner itself. The image group keeps its own flag in bUsedStatus1, and the
     * two are set separately.
     */
    private boolean				bUsedStatus;

    // Image
    private int					iImageSeq;
    private String				cImageType;
    private String				vcImageDir;
    private String				vcImageFile;
    private String				vcImageExt;
    /**
     * Size stored exactly as given as an int; no unit or conversion is applied here.
     */
    private int					iFileSize;
    private String				vcViewFile;
    /**
     * The view and thumbnail names are stored as given; unlike the drone call-out items, this
     * class builds no URL from them.
     */
    private String				vcThumbFile;
    private int					iImageWidth;
    private int					iImageHeight;
    /**
     * Used flag of the image record, distinct from the banner's bUsedStatus.
     */
    private boolean				bUsedStatus1;

    /**
     * Enum form of the banner kind, null until setBannerTypeEnum is called.
     */
    private BannerTypeEnum		bannerType;


    // Banner 관련
    public BannerTypeEnum	getBannerTypeEnum(){	return bannerType;	}
    public void				setBannerTypeEnum(BannerTypeEnum nValue){	bannerType = nValue;	}

    public int				getBannerSeq(){	return iBannerSeq;	}
    public void				setBannerSeq( int nValue ){	iBannerSeq = nValue;	}

    public String			getClubCode(){	return cClubCode;	}
    public void				setClubCode(String nValue){	cClubCode = nValue;	}

    public String			getBannerType(){	return cBannerType;	}
    public void				setBannerType(String nValue){	cBannerType = nValue;	}

    public String			getBannerNm(){	return vcBannerNm;	}
    public void				setBannerNm(String nValue){	vcBannerNm = nValue;	}

    public String			getDescription1(){	return	 vcDescription1;	}
    public void				setDescription1(String nValue){	vcDescription1 = nValue;	}

    public String			getDescription2(){	return	 vcDescription2;	}
    public void				setDescription2(String nValue){	vcDescription2 = nValue;	}

    public String			getLinkUrl(){	return vcLinkUrl;	}
    public void				setLinkUrl(String nValue){	vcLinkUrl = nValue;	}

    public String			getLinkUrlType(){	return cLinkUrlType;	}
    public void				setLinkUrlType(String nValue){	cLinkUrlType = nValue;	}

    public int				getSortNo(){	return iSortNo;	}
    public void				setSortNo(int nValue){	iSortNo = nValue;	}

    public boolean			getUsedStatus(){	return bUsedStatus;	}
    public void				setUsedStatus(boolean nValue){	bUsedStatus = nValue;	}


    // Image 관련
    public int				getImageSeq(){	return iImageSeq;	}
    public void				setImageSeq(int nValue){	iImageSeq = nValue;	}

    public String			getImageType(){	return cImageType;	}
    public void				setImageType(String nValue){	cImageType = nValue;	}

    public String			getImageDir(){	return vcImageDir;	}
    public void				setImageDir(String nValue){	vcImageDir = nValue;	}

    public String			getImageFile(){	return vcImageFile;	}
    public void				setImageFile(String nValue){	vcImageFile = nValue;	}

    public String			getImageExt(){	return vcImageExt;	}
    public void				setImageExt(String nValue){	vcImageExt = nValue;	}

    public int				getFileSize(){	return iFileSize;	}
    public void				setFileSize(int nValue){	iFileSize = nValue;	}

    public String			getViewFile(){	return vcViewFile;	}
    public void				setViewFile(String nValue){	vcViewFile = nValue;	}

    public String			getThumbFile(){	return vcThumbFile;	}
    public void				setThumbFile(String nValue){	vcThumbFile = nValue;	}

    public int				getImageWidth(){	return iImageWidth;	}
    public void				setImageWidth(int nValue){	iImageWidth = nValue;	}

    public int				getImageHeight(){	return iImageHeight;	}
    public void				setImageHeight(int nValue){	iImageHeight = nValue;	}

    public boolean			getUsedStatus1(){	return bUsedStatus1;	}
    public void				setUsedStatus1(boolean nValue){ bUsedStatus1 = nValue;	}

}
