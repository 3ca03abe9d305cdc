/*
 * Holds a list of trade rows together with a total count that is kept separately. The public
 * arrayList starts empty and is filled by callers, while totalCount is set only through setCount.
 * Nothing links the two, so getCount() can differ from arrayList.size(); for example, it can
 * report 120 while only 20 rows are loaded. Each row is an inner, non-static class and is created
 * through an instance, as data.new RealTradePriceListItem(...).
 */
package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;

public class RealTradePriceListData {
	/**
	 * Defaults to 0 and is never derived from the list size.
	 */
	private int totalCount;
	public ArrayList<RealTradePriceListItem> arrayList = new ArrayList<RealTradePriceListItem>();
	
	public class RealTradePriceListItem {
		/**
		 * Starts at -1, and neither constructor sets it, so it stays -1 until setIntendPos is
		 * called.
		 */
		private int intendPos = -1;
		private long Rownum;
		private String vcCtDate;
		private String vcTradeTpNm;
		private String vcCtDay;
		private String vcExclusiveAreaMeter;
		/**
		 * All amounts are kept as strings, so no arithmetic, parsing or formatting happens in this
		 * class.
		 */
		private String vcTradeAmt;
		private String vcWarmtAmt;
		private String vcLeaseAmt;
		private String vcSelFloor;
		/**
		 * Besides Rownum and intendPos, this is the only numeric field; it is 0 when the
		 * no-argument constructor is used.
		 */
		private int siPy;
		private String vcPyType;
		private String vcPyName;
	
		public RealTradePriceListItem() {
		}
		
		/**
		 * The parameters come in the order row number, date, day, area, trade type name, the three
		 * amounts, floor, siPy, type and name. This differs from the field declaration order,
		 * where the trade type name follows the date directly, so positional callers must follow
		 * the parameter list. Every String argument, including null, is stored as given.
		 */
		public RealTradePriceListItem(long _Rownum
									 , String _vcCtDate
									 , String _vcCtDay
									 , String _vcExclusiveAreaMeter
									 , String _vcTradeTpNm
									 , String _vcTradeAmt
									 , String _vcWarmtAmt
									 , String _vcLeaseAmt
									 , String _vcSelFloor
									 , int    _siPy
									 , String _vcPyType
									 , String _vcPyName
									 ) {
			Rownum 					= _Rownum;
			vcCtDate 				= _vcCtDate;
			vcTradeTpNm 			= _vcTradeTpNm;
			vcCtDay 				= _vcCtDay;
			vcExclusiveAreaMeter 	= _vcExclusiveAreaMeter;
			vcTradeAmt 				= _vcTradeAmt;
			vcWarmtAmt 				= _vcWarmtAmt;
			vcLeaseAmt 				= _vcLeaseAmt;
			vcSelFloor 				= _vcSelFloor;
			siPy 					= _siPy;
			vcPyType 				= _vcPyType;
			vcPyName 				= _vcPyName;
		}

		public int getIntendPos() {
			return intendPos;
		}

		public void setIntendPos(int intendPos) {
			this.intendPos = intendPos;
		}
		
		public long getRownum() {
			return Rownum;
		}
	
		public void setRownum(long rownum) {
			Rownum = rownum;
		}
	
		public String getCtDate() {
			return vcCtDate;
		}
	
		public void setCtDate(String vcCtDate) {
			this.vcCtDate = vcCtDate;
		}
	
		public String getCtDay() {
			return vcCtDay;
		}
	
		public void setCtDay(String vcCtDay) {
			this.vcCtDay = vcCtDay;
		}
	
		public String getExclusiveAreaMeter() {
			return vcExclusiveAreaMeter;
		}
	
		public void setExclusiveAreaMeter(String vcExclusiveAreaMeter) {
			this.vcExclusiveAreaMeter = vcExclusiveAreaMeter;
		}
	
		public String getTradeTpNm() {
			return vcTradeTpNm;
		}
	
		public void setTradeTpNm(String vcTradeTpNm) {
			this.vcTradeTpNm = vcTradeTpNm;
		}
	
		public String getTradeAmt() {
			return vcTradeAmt;
		}
	
		public void setTradeAmt(String vcTradeAmt) {
			this.vcTradeAmt = vcTradeAmt;
		}
	
		public String getWarmtAmt() {
			return vcWarmtAmt;
		}
	
		public void setWarmtAmt(String vcWarmtAmt) {
			this.vcWarmtAmt = vcWarmtAmt;
		}
	
		public String getLeaseAmt() {
			return vcLeaseAmt;
		}
	
		public void setLeaseAmt(String vcLeaseAmt) {
			this.vcLeaseAmt = vcLeaseAmt;
		}
	
		public String getSelFloor() {
			return vcSelFloor;
		}
	
		public void setSelFloor(String vcSelFloor) {
			this.vcSelFloor = vcSelFloor;
		}
	
		public int getPy() {
			return siPy;
		}
	
		public void setPy(int siPy) {
			this.siPy = siPy;
		}
	
		public String getPyType() {
			return vcPyType;
		}
	
		public void setPyType(String vcPyType) {
			this.vcPyType = vcPyType;
		}
	
		public String getPyName() {
			return vcPyName;
		}
	
		public void setPyName(String vcPyName) {
			this.vcPyName = vcPyName;
		}
	}
	
	/**
	 * Leaves totalCount at 0 and the list empty.
	 */
	public RealTradePriceListData() {
	}
	
	public int getCount() {
		return totalCount;
	}

	public void setCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
}
