/*
 * Holds a page of coupon list items and a total count that the caller sets separately from the
 * list. Each item keeps its sequence numbers, business identity, recommendation flag, image
 * location and a distance value, which it can render as readable text.
 */
package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;

public class CouponListData
{
	/**
	 * Independent of arrayList; getCount returns this stored value, not the list size.
	 */
	private int totalCount;
	public ArrayList<CouponListItem> arrayList = new ArrayList<CouponListItem>();

	public class CouponListItem
	{
		private long Rownum;
		
		public void setRownum(long Rownum)
		{
			this.Rownum = Rownum;
		}

		public long getRownum()
		{
			return Rownum;
		}
		
		private int iCouponSeq;
		
		public void setCouponSeq(int iCouponSeq)
		{
			this.iCouponSeq = iCouponSeq;
		}
		
		public int getCouponSeq()
		{
			return iCouponSeq;
		}
		
		private String cBusinessCode;
		
		public void setBusinessCode(String cBusinessCode)
		{
			this.cBusinessCode = cBusinessCode;
		}
		
		public String getBusinessCode()
		{
			return this.cBusinessCode;
		}
		
		private String vcBusinessName;
		
		public void setBusinessName(String value)
		{
			this.vcBusinessName = value;
		}
		
		public String getBusinessName()
		{
			return this.vcBusinessName;
		}
		
		private Boolean bRecommendYN;
		
		public void setRecommendYN(Boolean bRecommendYN)
		{
			this.bRecommendYN = bRecommendYN;
		}
		
		public Boolean getRecommendYN()
		{
			return this.bRecommendYN;
		}
		
		private String vcImageDir;
		
		public void setImageDir(String vcImageDir)
		{
			this.vcImageDir = vcImageDir;
		}
		
		public String getImageDir()
		{
			return vcImageDir;
		}
		
		private String vcImageFile;
		
		public void setImageFile(String vcImageFile)
		{
			this.vcImageFile = vcImageFile;
		}

		public String getImageFile()
		{
			return vcImageFile;
		}
		
		private double fDistance;
		
		public void setDistance(double fDistance)
		{
			this.fDistance = fDistance;
		}
		
		/**
		 * Distances of 1000 or more are shown in km with one decimal, and smaller ones in whole
		 * metres with grouping, using the default locale. For example, 12,345 gives "12.3 km" and
		 * 850 gives "850 m".
		 */
		public String getDistanceString()
		{
			double distance = getDistance();
			if (distance >= 1000)
			{
				return String.format("%,.1f km", distance / 1000);
			}
			else
			{
				return String.format("%,.0f m", distance);
			}
		}
		
		public double getDistance()
		{
			return fDistance;
		}
		
		public CouponListItem()
		{
		}
	}
	
	public CouponListData()
	{
	}

	public int getCount()
	{
		return this.totalCount;
	}

	public void setCount(int totalCount)
	{
		this.totalCount = totalCount;
	}
}
