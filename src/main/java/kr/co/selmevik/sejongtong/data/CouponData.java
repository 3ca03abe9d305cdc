/*
 * Groups a coupon's business and offer details with its list of photos. infoData is created with
 * the object and photoDataList is created empty in the constructor, so neither is null on a fresh
 * instance; callers fill them through setters and list operations. InfoData holds text fields plus
 * X and Y coordinates. PhotoData describes one image by type, directory, file name, pixel size and
 * sort number.
 */
package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;

public class CouponData
{
	/**
	 * Replaced by an empty list in the constructor, so a new instance starts with no photos.
	 */
	public ArrayList<PhotoData> photoDataList = null;
	public InfoData infoData = new InfoData();

	/**
	 * InfoData and PhotoData are inner, non-static classes, so new instances need an enclosing
	 * CouponData, as in coupon.new PhotoData().
	 */
	public class InfoData
	{
		private String cBusinessCode;
		public String getBusinessCode()
		{
			return this.cBusinessCode;
		}
		public void setBusinessCode(String value)
		{
			this.cBusinessCode = value;
		}
		
		private String vcBusinessName;
		public String getBusinessName()
		{
			return this.vcBusinessName;
		}
		public void setBusinessName(String value)
		{
			this.vcBusinessName = value;
		}

		private String vcAddr;
		public String getAddr()
		{
			return vcAddr;
		}

		public void setAddr(String vcAddr)
		{
			this.vcAddr = vcAddr;
		}

		private String vcTitle;
		public String getTitle()
		{
			return vcTitle;
		}

		public void setTitle(String vcTitle)
		{
			this.vcTitle = vcTitle;
		}

		/**
		 * The validity dates are kept as the raw strings given, without parsing.
		 */
		private String dtFromDate;
		public String getFromDate()
		{
			return dtFromDate;
		}

		public void setFromDate(String dtFromDate)
		{
			this.dtFromDate = dtFromDate;
		}

		private String dtToDate;
		public String getToDate()
		{
			return dtToDate;
		}

		public void setToDate(String dtToDate)
		{
			this.dtToDate = dtToDate;
		}

		private String vcBusinessHours;
		public String getBusinessHours()
		{
			return vcBusinessHours;
		}

		public void setBusinessHours(String vcBusinessHours)
		{
			this.vcBusinessHours = vcBusinessHours;
		}

		private String vcHoliday;
		public String getHoliday()
		{
			return vcHoliday;
		}

		public void setHoliday(String vcHoliday)
		{
			this.vcHoliday = vcHoliday;
		}

		private String vcGPhone;
		public String getGPhone()
		{
			return vcGPhone;
		}

		public void setGPhone(String vcGPhone)
		{
			this.vcGPhone = vcGPhone;
		}

		private String vcDesc;
		public String getDesc()
		{
			return vcDesc;
		}

		public void setDesc(String vcDesc)
		{
			this.vcDesc = vcDesc;
		}

		/**
		 * Coordinates are doubles that stay 0.0 when never set.
		 */
		private double _X;
		public double getX()
		{
			return _X;
		}

		public void setX(double value)
		{
			this._X = value;
		}

		private double _Y;
		public double getY()
		{
			return _Y;
		}

		public void setY(double value)
		{
			this._Y = value;
		}

		public InfoData()
		{
		}
	}

	public class PhotoData
	{
		private String cImageType;
		
		public String getImageType()
		{
			return this.cImageType;
		}
		
		public void setImageType(String value)
		{
			this.cImageType = value;
		}
		
		private String vcImageDir;
		
		public String getImageDir()
		{
			return vcImageDir;
		}
		
		public void setImageDir(String vcImageDir)
		{
			this.vcImageDir = vcImageDir;
		}
		
		private String vcImageFile;
		
		public String getImageFile()
		{
			return vcImageFile;
		}
		
		public void setImageFile(String vcImageFile)
		{
			this.vcImageFile = vcImageFile;
		}
		
		private int iImageWidth;
		
		public int getImageWidth()
		{
			return iImageWidth;
		}
		
		public void setImageWidth(int iImageWidth)
		{
			this.iImageWidth = iImageWidth;
		}
		
		private int iImageHeight;
		
		public int getImageHeight()
		{
			return iImageHeight;
		}
		
		public void setImageHeight(int iImageHeight)
		{
			this.iImageHeight = iImageHeight;
		}
		
		/**
		 * Only stored here; nothing in this class orders photoDataList by it.
		 */
		private int iSortNo;
		
		public int getSortNo()
		{
			return iSortNo;
		}
		
		public void setSortNo(int iSortNo)
		{
			this.iSortNo = iSortNo;
		}
		
		/**
		 * Assigns all six fields from the arguments in one call; the no-argument constructor
		 * leaves strings null and numbers 0.
		 */
		public PhotoData(String cImageType, String vcImageDir, String vcImageFile, int iImageWidth, int iImageHeight, int iSortNo)
		{
			this.cImageType = cImageType;
			this.vcImageDir = vcImageDir;
			this.vcImageFile = vcImageFile;
			this.iImageWidth = iImageWidth;
			this.iImageHeight = iImageHeight;
			this.iSortNo = iSortNo;
		}
		
		public PhotoData()
		{
		}
	}
	
	public CouponData()
	{
		this.photoDataList = new ArrayList<PhotoData>();
	}
}
