/*
 * Keeps a list of map call-out entries, each holding a position, property listing fields and an
 * optional marker view, together with three flags for data loading, marker creation and marker
 * display. Callers fill arrayList directly and read its size through getCount. init empties the
 * list but leaves the flags untouched, so any reset of them goes through their setters. Each entry
 * derives an agency name and phone from its link tag and builds a multi-line summary from its
 * other fields.
 */
package kr.co.selmevik.sejongtong.data;

import android.widget.ImageView;

import java.util.ArrayList;

public class CallOutListDataStore
{
	/**
	 * These flags are only stored and returned here; no method of this class reads them or ties
	 * them to the list contents.
	 */
	private boolean dataInited = false;
	private boolean markerInited = false;
	private boolean markerDisplayed = false;
	/**
	 * Public and mutable, so callers add and remove entries directly; getCount reports its current
	 * size.
	 */
	public ArrayList<CallOutDataStore> arrayList = new ArrayList<CallOutDataStore>();

	/**
	 * An inner, non-static class, so each entry is created through an outer instance, as in
	 * store.new CallOutDataStore().
	 */
	public class CallOutDataStore
	{
		private double xPos;
		private double yPos;
		//상업용부동산 ID
		private String shopCode;

		//매장명
		private String shopName;

		//부동산연락처정보
		private String realEstateLinkTag;

		//부동산 업체명
		private String realEstateName;

		//부동산 전화번호
		private String realEstatePhone;

		//주소
		private String address;

		//상업용부동산유형
		private String shopTypeName;

		//연면적제곱미터
		private double grossAreaMeter;

		//지상층수
		private int groundFloor;

		//지하층수
		private int bsmtFloor;

		//총점포 개수
		private int totalShopNo;

		//분양유형
		private String bunyangType;

		//분양유형명
		private String bunyangTypeName;

		//건물명
		private String constructionName;

		//대표사진 URL
		private String photoURL;
		
		//매물설명
		private String description;

		//map marker
		private ImageView marker;

		public CallOutDataStore()
		{
		}

		public double getXPos()
		{
			return xPos;
		}

		public void setXPos(double xPos)
		{
			this.xPos = xPos;
		}

		public double getYPos()
		{
			return yPos;
		}

		public void setYPos(double yPos)
		{
			this.yPos = yPos;
		}

		public String getShopCode()
		{
			return shopCode;
		}

		public void setShopCode(String shopCode)
		{
			this.shopCode = shopCode;
		}
		
		public String getShopName()
		{
			return this.shopName;
		}
		
		public void setShopName(String value)
		{
			this.shopName = value;
		}

		public String getRealEstateLinkTag()
		{
			return realEstateLinkTag;
		}

		/**
		 * Stores the raw tag, then splits it on "@". Only a three-part tag whose first part is
		 * exactly "전화걸기" sets the phone from part two and the agency name from part three, so
		 * "전화걸기@P@N" gives phone P and name N. "전화걸기@P@" splits into two parts, because trailing
		 * empty parts are dropped, so it is ignored. Any other shape leaves the earlier name and
		 * phone unchanged, and a null tag throws on split.
		 */
		public void setRealEstateLinkTag(String realEstateLinkTag)
		{
			this.realEstateLinkTag = realEstateLinkTag;
			
			String array[] = realEstateLinkTag.split("@");
			
			if (array.length == 3 && array[0].equals("전화걸기"))
			{
				this.realEstateName = array[2];
				this.realEstatePhone = array[1];
			}
		}
		
		public String getRealEstateName()
		{
			// Null becomes an empty string here and in getRealEstatePhone, so callers see "" until
			// a matching link tag is set.
			return realEstateName == null ? "" : realEstateName;
		}
		
		public String getRealEstatePhone()
		{
			return realEstatePhone == null ? "" : realEstatePhone;
		}

		public String getAddress()
		{
			return address;
		}

		public void setAddress(String address)
		{
			this.address = address;
		}

		/**
		 * Builds five lines. The first is address/shop name, with the sale type name in
		 * parentheses when it is non-empty. The next lines are building/type name, then area to
		 * two decimals with shop count, basement floors after B and above-ground floors after F,
		 * then description, then agency name. An area of 84.5 prints as "84.50㎡", and null string
		 * fields print as "null".
		 */
		public String getDesc()
		{
            return String.format("%s/%s%s\n%s/%s\n%.2f㎡ %d개 B%d/F%d\n%s\n%s",
                                 getAddress(),
                                 getShopName(),
                                 getBunyangTypeName().length() > 0 ? String.format("(%s)", getBunyangTypeName()) : "",
                                 getConstructionName(),
                                 getShopTypeName(),
                                 getGrossAreaMeter(),
                                 getTotalShopNo(),
                                 getBsmtFloor(),
                                 getGroundFloor(),
                                 getDescription(),
                                 getRealEstateName());
		}

		public String getShopTypeName()
		{
			return shopTypeName;
		}

		public void setShopTypeName(String shopTypeName)
		{
			this.shopTypeName = shopTypeName;
		}

		public double getGrossAreaMeter()
		{
			return grossAreaMeter;
		}

		public void setGrossAreaMeter(double grossAreaMeter)
		{
			this.grossAreaMeter = grossAreaMeter;
		}

		public int getGroundFloor()
		{
			return groundFloor;
		}

		public void setGroundFloor(int groundFloor)
		{
			this.groundFloor = groundFloor;
		}

		public int getBsmtFloor()
		{
			return bsmtFloor;
		}

		public void setBsmtFloor(int bsmtFloor)
		{
			this.bsmtFloor = bsmtFloor;
		}

		public int getTotalShopNo()
		{
			return totalShopNo;
		}

		public void setTotalShopNo(int totalShopNo)
		{
			this.totalShopNo = totalShopNo;
		}

		public String getBunyangType()
		{
			return bunyangType;
		}

		public void setBunyangType(String bunyangType)
		{
			this.bunyangType = bunyangType;
		}

		public String getBunyangTypeName()
		{
			return bunyangTypeName == null ? "" : bunyangTypeName;
		}

		public void setBunyangTypeName(String bunyangTypeName)
		{
			this.bunyangTypeName = bunyangTypeName;
		}

		public String getConstructionName()
		{
			return constructionName;
		}

		public void setConstructionName(String constructionName)
		{
			this.constructionName = constructionName;
		}

		public String getPhotoURL()
		{
			return photoURL;
		}

		public void setPhotoURL(String photoURL)
		{
			this.photoURL = photoURL;
		}

		public String getDescription()
		{
			return description;
		}

		public void setDescription(String description)
		{
			this.description = description;
		}

		public ImageView getMarker()
		{
			return marker;
		}

		public void setMarker(ImageView marker)
		{
			this.marker = marker;
		}
	}

	public int getCount()
	{
		return arrayList.size();
	}

	public boolean getDataInited()
	{
		return dataInited;
	}

	public void setDataInited(boolean dataInited)
	{
		this.dataInited = dataInited;
	}

	public boolean getMarkerInited()
	{
		return markerInited;
	}

	public void setMarkerInited(boolean markerInited)
	{
		this.markerInited = markerInited;
	}

	public boolean getMarkerDisplayed()
	{
		return markerDisplayed;
	}

	public void setMarkerDisplayed(boolean markerDisplayed)
	{
		this.markerDisplayed = markerDisplayed;
	}

	public void init()
	{
		arrayList.clear();
	}
}
