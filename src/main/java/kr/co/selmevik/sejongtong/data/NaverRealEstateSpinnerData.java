/*
 * Holds two lists for selection widgets, one of building names and one of area types, both created
 * empty in the constructor. Each area entry splits its 'type/area' string once when set, so its
 * getters read the parts without reparsing.
 */
package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;

public class NaverRealEstateSpinnerData
{
	// 각각 셋팅된 Adapter리스트의 데이터를 표시 하기위한 클래스

	public ArrayList<ApartDanjiDongTypeData> danjiDongTypeList = null;
	public ArrayList<ApartDanjiAreaTypeData> danjiAreaTypeList = null;

	public
	NaverRealEstateSpinnerData()
	{
		danjiAreaTypeList = new ArrayList<ApartDanjiAreaTypeData>();
		danjiDongTypeList = new ArrayList<ApartDanjiDongTypeData>();
	}

	/**
	 * Inner classes are non-static, so each entry is created through an outer instance, as in
	 * spinnerData.new ApartDanjiAreaTypeData().
	 */
	public class ApartDanjiAreaTypeData
	{
		private	String vcAreaSize;
		private String vcAreaSizeType;
		private String vcAreaSizeArea;

		public String getAreaSize()
		{
			return vcAreaSize;
		}
		// "타입/면적" 형식을 타입과 면적으로 나누어 저장
		public void setAreaSize(String vcAreaSize)
		{
			this.vcAreaSize = vcAreaSize;

			// For 'A/B' the parts are 'A' and 'B'; a string with no slash or with two slashes
			// yields two empty strings, and null throws NullPointerException.
			String[] areaList = vcAreaSize.split("/");
			if( areaList.length == 2 )
			{
				this.vcAreaSizeType = areaList[0];
				this.vcAreaSizeArea = areaList[1];
			}
			else
			{
				this.vcAreaSizeType = "";
				this.vcAreaSizeArea = "";
			}
		}

		public String getAreaSizeType()
		{
			return vcAreaSizeType;
		}
		public String getAreaSizeArea()
		{
			return vcAreaSizeArea;
		}
	}



	public class ApartDanjiDongTypeData
	{
		private	String vcDongName;

		public String getDongName()
		{
			return vcDongName;
		}
		public void setDongName(String vcDongName)
		{
			this.vcDongName = vcDongName;
		}
	}

}
