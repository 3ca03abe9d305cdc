/*
 * Holds one promotion record in mutable state: a list of image entries and one block of text and
 * flag fields. Both are created when the outer object is built. PhotoData and InfoData are inner,
 * non-static classes, so each instance is bound to an enclosing PromotionData and is created
 * through one, for example promo.new PhotoData(dir, file, 640, 480). Callers fill the list and the
 * info object through public fields and setters; nothing here validates, copies or sorts what they
 * store.
 */
package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;

public class PromotionData
{
	/**
	 * Describes one image by directory, file name, width and height; the no-argument constructor
	 * leaves both strings null and both sizes 0, so a caller using it must call the setters before
	 * the entry is usable.
	 */
	public class PhotoData
	{
		private String vcImageDir;
		private String vcImageFile;
		private int iImageWidth;
		private int iImageHeight;
		
		public PhotoData() {
		}
		
		/**
		 * Stores the four arguments exactly as given, with no check for null names or for zero or
		 * negative sizes.
		 */
		public PhotoData(String _vcImageDir, String _vcImageFile
						, int _iImageWidth, int _iImageHeight) {
			vcImageDir = _vcImageDir;
			vcImageFile = _vcImageFile;
			iImageWidth = _iImageWidth;
			iImageHeight = _iImageHeight;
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
	 * Every field is a reference type, String or Boolean, so on a new InfoData every getter
	 * returns null rather than false; code that unboxes a flag directly, such as if
	 * (info.getLoginYN()), throws a NullPointerException until the matching setter has run.
	 */
	public class InfoData
	{
		private String   vcTitle;
		/**
		 * Both dates are plain strings that are never parsed here, so nothing checks their format
		 * or that the start comes before the end.
		 */
		private String   dtFromDate;
		private String   dtToDate;
		
		private Boolean  bLoginYN;
		private Boolean  bPersionInfoCollectYN;
		private Boolean  bMobileNoCollectYN;
		private Boolean  bLocationCollectYN;
		
		/**
		 * Five numbered pairs, each a flag plus a title; the pairs are independent, so a title can
		 * be set while its flag is false or still null.
		 */
		private Boolean  bInfo1UsedYN;
		private String   vcInfo1Title;
		private Boolean  bInfo2UsedYN;
		private String   vcInfo2Title;
		private Boolean  bInfo3UsedYN;
		private String   vcInfo3Title;
		private Boolean  bInfo4UsedYN;
		private String   vcInfo4Title;
		private Boolean  bInfo5UsedYN;
		private String   vcInfo5Title;
	
		public String getTitle() {
			return vcTitle;
		}
		public void setTitle(String vcTitle) {
			this.vcTitle = vcTitle;
		}
		public String getFromDate() {
			return dtFromDate;
		}
		public void setFromDate(String dtFromDate) {
			this.dtFromDate = dtFromDate;
		}
		public String getToDate() {
			return dtToDate;
		}
		public void setToDate(String dtToDate) {
			this.dtToDate = dtToDate;
		}

		public Boolean getLoginYN() {
			return bLoginYN;
		}
		public void setLoginYN(Boolean bLoginYN) {
			this.bLoginYN = bLoginYN;
		}
		public Boolean getPersionInfoCollectYN() {
			return bPersionInfoCollectYN;
		}
		public void setPersionInfoCollectYN(Boolean bPersionInfoCollectYN) {
			this.bPersionInfoCollectYN = bPersionInfoCollectYN;
		}
		public Boolean getMobileNoCollectYN() {
			return bMobileNoCollectYN;
		}
		public void setMobileNoCollectYN(Boolean bMobileNoCollectYN) {
			this.bMobileNoCollectYN = bMobileNoCollectYN;
		}
		public Boolean getLocationCollectYN() {
			return bLocationCollectYN;
		}
		public void setLocationCollectYN(Boolean bLocationCollectYN) {
			this.bLocationCollectYN = bLocationCollectYN;
		}


		public Boolean getInfo1UsedYN() {
			return bInfo1UsedYN;
		}
		public void setInfo1UsedYN(Boolean bInfo1UsedYN) {
			this.bInfo1UsedYN = bInfo1UsedYN;
		}
		public String getInfo1Title() {
			return vcInfo1Title;
		}
		public void setInfo1Title(String vcInfo1Title) {
			this.vcInfo1Title = vcInfo1Title;
		}
		public Boolean getInfo2UsedYN() {
			return bInfo2UsedYN;
		}
		public void setInfo2UsedYN(Boolean bInfo2UsedYN) {
			this.bInfo2UsedYN = bInfo2UsedYN;
		}
		public String getInfo2Title() {
			return vcInfo2Title;
		}
		public void setInfo2Title(String vcInfo2Title) {
			this.vcInfo2Title = vcInfo2Title;
		}
		public Boolean getInfo3UsedYN() {
			return bInfo3UsedYN;
		}
		public void setInfo3UsedYN(Boolean bInfo3UsedYN) {
			this.bInfo3UsedYN = bInfo3UsedYN;
		}
		public String getInfo3Title() {
			return vcInfo3Title;
		}
		public void setInfo3Title(String vcInfo3Title) {
			this.vcInfo3Title = vcInfo3Title;
		}
		public Boolean getInfo4UsedYN() {
			return bInfo4UsedYN;
		}
		public void setInfo4UsedYN(Boolean bInfo4UsedYN) {
			this.bInfo4UsedYN = bInfo4UsedYN;
		}
		public String getInfo4Title() {
			return vcInfo4Title;
		}
		public void setInfo4Title(String vcInfo4Title) {
			this.vcInfo4Title = vcInfo4Title;
		}
		public Boolean getInfo5UsedYN() {
			return bInfo5UsedYN;
		}
		public void setInfo5UsedYN(Boolean bInfo5UsedYN) {
			this.bInfo5UsedYN = bInfo5UsedYN;
		}
		public String getInfo5Title() {
			return vcInfo5Title;
		}
		public void setInfo5Title(String vcInfo5Title) {
			this.vcInfo5Title = vcInfo5Title;
		}
	}

	/**
	 * The null initializer is replaced by an empty list in the constructor, so the field is
	 * non-null after construction unless a caller later assigns null to this public field.
	 */
	public ArrayList<PhotoData> photoDataList = null;
	/**
	 * Built at construction through the implicit outer reference, so it is never null at first,
	 * and all of its fields start null.
	 */
	public InfoData infoData = new InfoData();

	public PromotionData()
	{
		photoDataList = new ArrayList<PhotoData>();
	}
}
