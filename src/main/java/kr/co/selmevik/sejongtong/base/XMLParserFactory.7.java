package kr.co.selmevik.sejongtong.base;

import java.io.IOException;
import java.util.ArrayList;
import kr.co.selmevik.sejongtong.data.ApartListData;
import kr.co.selmevik.sejongtong.data.CouponListData;
import kr.co.selmevik.sejongtong.data.KeyValueData;
import kr.co.selmevik.sejongtong.data.ListBannerData;
import kr.co.selmevik.sejongtong.data.NaverRealEstatMaemulListData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Every parse method here walks the same parser and shares eventType, so one instance runs one
 * parse at a time. A method expects the parser to already have its input and eventType to be -1 or
 * the current event. Since -1 matches no case, the first pass only calls next(). Each method sets
 * eventType back to -1 before it returns.
 */
public class XMLParserFactory {

	/* java xml 파싱용 */
	private int eventType = -1;
	private final XmlPullParser parser = factory.newPullParser();


	/**
	 * Reads a NewDataSet reply. Table1 rows become list banners, Table2 rows popups, Table3 sets
	 * the SMS text, Table4 rows map banners and Table5 rows fragment menu entries.
	 */
	private ListBannerData parseGetListBannerList2() throws XmlPullParserException, IOException {

		ListBannerData listBannerData = new ListBannerData();
		ListBannerData.ListBannerDataItem listBannerItem;
		ListBannerData.PopupDataItem popupItem;

		String name = null;
		boolean isReadDataSet = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				name = parser.getName();
				// Once NewDataSet is seen the flag stays set for the rest of the document. A Table
				// tag that comes before it is never read.
				if (name.equals("NewDataSet")) isReadDataSet = true;
				
				if (isReadDataSet) {
					
					if(
							(name.equals("Table1"))||
							(name.equals("Table2"))||
							(name.equals("Table3"))||
							(name.equals("Table4"))||
							(name.equals("Table5"))	
					){
						// each table row is read until its vcLastField element
						boolean ok = true;
						if (name.equals("Table1")) {
							listBannerItem = listBannerData.new ListBannerDataItem();
							// The loop ends only at a vcLastField start tag. A row that lacks it
							// keeps taking fields from the rows after it into this same item.
							while (ok) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									name = parser.getName();
									// Numeric fields go through Integer.parseInt, which throws
									// NumberFormatException on empty or non-numeric text; nothing
									// here catches it, so it ends the whole parse. Unknown fields
									// are passed over with nextText(), which works only while they
									// hold plain text; a child element inside one makes it throw
									// XmlPullParserException.
									if (name.equals("cListType"))
										listBannerItem.setListType(parser.nextText());
									else if (name.equals("iLevel"))
										listBannerItem.setLevel(Integer.parseInt(parser.nextText()));
									else if (name.equals("iMenuSeq"))
										listBannerItem.setMenuSeq(Integer.parseInt(parser.nextText()));
									else if (name.equals("vcMenuNm"))
										listBannerItem.setMenuNm(parser.nextText());
									else if (name.equals("vcImageDir"))
										listBannerItem.setImageDir(parser.nextText());
									else if (name.equals("vcImageFile"))
										listBannerItem.setImageFile(parser.nextText());
									else if (name.equals("iImageWidth"))
										listBannerItem.setImageWidth(Integer.parseInt(parser.nextText()));
									else if (name.equals("iImageHeight"))
										listBannerItem.setImageHeight(Integer.parseInt(parser.nextText()));
									else if (name.equals("vcLinkUrl"))
										listBannerItem.setLinkUrl(parser.nextText());
									else if (name.equals("cLinkUrlType"))
										listBannerItem.setLinkUrlType(parser.nextText());
									else if (name.equals("vcLastField")) {
										// The vcLastField text is left unread here, and the outer
										// next() then steps over it as a non-START_TAG event.
										listBannerData.listBannerList.add(listBannerItem);
										ok = false;
									}
									else parser.nextText();
								}
							}
						}
						else if (name.equals("Table2")) {
							popupItem = listBannerData.new PopupDataItem();
							while (ok) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									name = parser.getName();
									if (name.equals("iPopupSeq"))
										popupItem.setPopupSeq(Integer.parseInt(parser.nextText()));
									else if (name.equals("vcPosType"))
										popupItem.setPosType(parser.nextText());
									else if (name.equals("cPopupType"))
										popupItem.setPopupType(parser.nextText());
									else if (name.equals("vcTitle"))
										popupItem.setTitle(parser.nextText());
									else if (name.equals("vcImageDir"))
										popupItem.setImageDir(parser.nextText());
									else if (name.equals("vcImageFile"))
										popupItem.setImageFile(parser.nextText());
									else if (name.equals("iImageWidth"))
										popupItem.setImageWidth(Integer.parseInt(parser.nextText()));
									else if (name.equals("iImageHeight"))
										popupItem.setImageHeight(Integer.parseInt(parser.nextText()));
									else if (name.equals("vcLinkUrl"))
										popupItem.setLinkUrl(parser.nextText());
									else if (name.equals("cLinkUrlType"))
										popupItem.setLinkUrlType(parser.nextText());
									else if (name.equals("vcLastField")) {
										listBannerData.popupDataList.add(popupItem);
										ok = false;
									}
									else parser.nextText();
								}
							}
						}
						else if (name.equals("Table3")) {
							while (ok) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									name = parser.getName();
									// Each Table3 row overwrites smsDesc, so when there are
									// several rows the last one wins.
									if (name.equals("vcDesc"))
										listBannerData.smsDesc=parser.nextText().toString();
									else if (name.equals("vcLastField")) ok = false;
									else parser.nextText();
								}
							}
						}
						else if (name.equals("Table4")) {
							// Map banners reuse the list banner item: cType is stored as the list
							// type and vcTypeNm as the menu name.
							listBannerItem = listBannerData.new ListBannerDataItem();
							while (ok) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									name = parser.getName();
									if (name.equals("cType"))
										listBannerItem.setListType(parser.nextText());
									else if (name.equals("vcTypeNm"))
										listBannerItem.setMenuNm(parser.nextText());
									else if (name.equals("vcImageDir"))
										listBannerItem.setImageDir(parser.nextText());
									else if (name.equals("vcImageFile"))
										listBannerItem.setImageFile(parser.nextText());
									else if (name.equals("iImageWidth"))
										listBannerItem.setImageWidth(Integer.parseInt(parser.nextText()));
									else if (name.equals("iImageHeight"))
										listBannerItem.setImageHeight(Integer.parseInt(parser.nextText()));
									else if (name.equals("vcLinkUrl"))
										listBannerItem.setLinkUrl(parser.nextText());
									else if (name.equals("cLinkUrlType"))
										listBannerItem.setLinkUrlType(parser.nextText());
									else if (name.equals("vcLastField")) {
										listBannerData.mapBannerList.add(listBannerItem);
										ok = false;
									}
									else parser.nextText();
								}
							}
						}
						else if (name.equals("Table5")) {
							ListBannerData.FragmentMenuItem fragmentMenuItem = listBannerData.new FragmentMenuItem();
							while (ok) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									name = parser.getName();
									if (name.equals("cType"))
										fragmentMenuItem.setType(parser.nextText());
									else if (name.equals("vcCategoryName"))
										fragmentMenuItem.setCategoryName(parser.nextText());
									else if (name.equals("cLoginYN"))
										fragmentMenuItem.setLoginYN(parser.nextText());
									else if (name.equals("cChargeYN"))
										fragmentMenuItem.setChargeYN(parser.nextText());
									else if (name.equals("vcRole"))
										fragmentMenuItem.setRole(parser.nextText());
									else if (name.equals("vcLastField")) {
										listBannerData.fragmentMenuList.add(fragmentMenuItem);
										ok = false;
									}
									else parser.nextText();
								}
							}
						}
					}
				}
				break;
			}
			// After a row loop this steps past the event that loop stopped on; otherwise it
			// advances through tags the switch ignores.
			eventType = parser.next();
		}
		// Without this reset eventType would stay END_DOCUMENT, and the next parse on this
		// instance would skip its loop and return empty data.
		eventType = -1;
		return listBannerData;
	}

	/**
	 * Each Table row ends at vcBizTypeName rather than vcLastField, so cBizTypeCode must come
	 * first. A code placed after the name is never read, and any fields after the name reach the
	 * outer loop, which ignores them.
	 */
	private ArrayList<KeyValueData> parseGetBizTypeList() throws XmlPullParserException, IOException {

		ArrayList<KeyValueData> arrayList = new ArrayList<KeyValueData>();
		KeyValueData item;

		String name = null;
		boolean isReadDataSet = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				name = parser.getName();
				if (name.equals("NewDataSet")) isReadDataSet = true;
				
				if (isReadDataSet) {
					
					if(
							(name.equals("Table"))	
					){
						boolean ok = true;
						if (name.equals("Table")) {
							item = new KeyValueData();
							while (ok) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									name = parser.getName();
									if (name.equals("cBizTypeCode"))
										item.setKeyData(parser.nextText());
									else if (name.equals("vcBizTypeName")) {
										item.setValueData(parser.nextText());
										arrayList.add(item);
										ok = false;
									}
									else parser.nextText();
								}
							}
						}
					}
				}
				break;
			}
			eventType = parser.next();
		}
		eventType = -1;
		return arrayList;
	}

	/**
	 * The Table row carries TOTAL_CNT, and each Table1 row becomes one coupon item. Fields after
	 * vcLastField in a row reach the outer loop and are ignored.
	 */
	private CouponListData parseGetCouponDiscountList() throws XmlPullParserException, IOException {

		CouponListData couponListData = new CouponListData();
		CouponListData.CouponListItem couponListItem;

		String name = null;
		boolean isReadDataSet = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				name = parser.getName();
				if (name.equals("NewDataSet")) isReadDataSet = true;
				
				if (isReadDataSet) {
					
					if(
							(name.equals("Table"))||
							(name.equals("Table1"))	
					){
						boolean ok = true;
						if (name.equals("Table")) {
							while (ok) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									name = parser.getName();
									if (name.equals("TOTAL_CNT")) {
										couponListData.setCount(Integer.parseInt(parser.nextText()));
										// A zero count returns at once with eventType already
										// reset, so any Table1 rows still in the document are not
										// read.
										if (couponListData.getCount() == 0) {
											eventType = -1;
											return couponListData;
										}
										ok = false;
									}
									else parser.nextText();
								}
							}
						}
						else if (name.equals("Table1")) {
							couponListItem = couponListData.new CouponListItem();
							while (ok) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									name = parser.getName();
									// Rownum is consumed and dropped. Note that bRecommendYN is
									// true only for the text "true" in any letter case, so "1" or
									// "Y" give false. fDistance throws NumberFormatException on
									// empty or non-numeric text.
									if (name.equals("Rownum"))
										parser.nextText();
									else if (name.equals("iCouponSeq"))
										couponListItem.setCouponSeq(Integer.parseInt(parser.nextText()));
									else if (name.equals("cBusinessCode"))
										couponListItem.setBusinessCode(parser.nextText());
									else if (name.equals("vcBusinessName"))
										couponListItem.setBusinessName(parser.nextText());
									else if (name.equals("bRecommendYN"))
										couponListItem.setRecommendYN(Boolean.parseBoolean(parser.nextText()));
									else if (name.equals("vcImageDir"))
										couponListItem.setImageDir(parser.nextText());
									else if (name.equals("vcImageFile"))
										couponListItem.setImageFile(parser.nextText());
									else if (name.equals("fDistance"))
										couponListItem.setDistance(Double.parseDouble(parser.nextText()));
									else if (name.equals("vcLastField")) {
										// Reading vcLastField's text leaves the parser on its end
										// tag, so the outer next() moves on to whatever follows
										// the row.
										parser.nextText();
										couponListData.arrayList.add(couponListItem);
										ok = false;
									}
									else parser.nextText();
								}
							}
						}
					}
				}
				break;
			}
			eventType = parser.next();
		}
		eventType = -1;
		return couponListData;
	}

	/**
	 * Same layout as the coupon reply: TOTAL_CNT sits in Table, and there is one apartment item
	 * per Table1 row.
	 */
	private ApartListData parseGetApartList() throws XmlPullParserException, IOException {

		ApartListData apatListData = new ApartListData();
		ApartListData.ApartListItem apatListItem;

		String name = null;
		boolean isReadDataSet = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				name = parser.getName();
				if (name.equals("NewDataSet")) isReadDataSet = true;
				
				if (isReadDataSet) {
					
					if(
							(name.equals("Table"))||
							(name.equals("Table1"))	
					){
						boolean ok = true;
						if (name.equals("Table")) {
							while (ok) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									name = parser.getName();
									if (name.equals("TOTAL_CNT")) {
										apatListData.setCount(Integer.parseInt(parser.nextText()));
										// A zero count returns early and leaves any later rows
										// unread.
										if (apatListData.getCount() == 0) {
											eventType = -1;
											return apatListData;
										}
										ok = false;
									}
									else parser.nextText();
								}
							}
						}
						else if (name.equals("Table1")) {
							apatListItem = apatListData.new ApartListItem();
							while (ok) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									name = parser.getName();
									if (name.equals("Rownum"))
										parser.nextText();
									else if (name.equals("cApartCode"))
										apatListItem.setApartCode(parser.nextText());
									else if (name.equals("vcAddr"))
										apatListItem.setAddr(parser.nextText());
									else if (name.equals("vcBizName"))
										apatListItem.setBizName(parser.nextText());
									else if (name.equals("vcApartName"))
										apatListItem.setApartName(parser.nextText());
									else if (name.equals("siHouseNo"))
										apatListItem.setHouseNo(Integer.parseInt(parser.nextText()));
									else if (name.equals("TotDongCnt"))
										apatListItem.setTotDongCnt(Integer.parseInt(parser.nextText()));
									else if (name.equals("iTrade01"))
										apatListItem.setTrade01(Integer.parseInt(parser.nextText()));
									else if (name.equals("iTrade02"))
										apatListItem.setTrade02(Integer.parseInt(parser.nextText()));
									else if (name.equals("iTrade03"))
										apatListItem.setTrade03(Integer.parseInt(parser.nextText()));
									else if (name.equals("cMoveMonthly"))
										apatListItem.setMoveMonthly(parser.nextText());
									else if (name.equals("cMonopolyMonthly"))
										apatListItem.setMonopolyMonthly(parser.nextText());
									else if (name.equals("vcConstructionName"))
										apatListItem.setConstructionName(parser.nextText());
									else if (name.equals("vcPhoto"))
										apatListItem.setPhoto(parser.nextText());
									else if (name.equals("vcMemberInfo"))
										apatListItem.setvcMemberInfo(parser.nextText());
									else if (name.equals("vcLastField")) {
										parser.nextText();
										apatListData.arrayList.add(apatListItem);
										ok = false;
									}
									else parser.nextText();
								}
							}
						}
					}
				}
				break;
			}
			eventType = parser.next();
		}
		eventType = -1;
		return apatListData;
	}

	/**
	 * Same Table and Table1 layout as the list parsers above, except that Rownum is parsed and
	 * kept on each item. An empty Rownum therefore throws here instead of being skipped.
	 */
	private NaverRealEstatMaemulListData parseGetAptExtPortalMeamulList() throws XmlPullParserException, IOException { 

		NaverRealEstatMaemulListData lReturnData = new NaverRealEstatMaemulListData();
		NaverRealEstatMaemulListData.NaverRealEstatMaemulListItem lItem;

		String name = null;
		boolean isReadDataSet = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				name = parser.getName();
				if (name.equals("NewDataSet")) isReadDataSet = true;

				if (isReadDataSet) {

					if(
							(name.equals("Table"))||
							(name.equals("Table1"))
							){
						boolean ok = true;
						if (name.equals("Table")) {
							while (ok) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									name = parser.getName();
									if (name.equals("TOTAL_CNT")) {
										lReturnData.setCount(Integer.parseInt(parser.nextText()));
										// A zero count returns early and leaves any later rows
										// unread.
										if (lReturnData.getCount() == 0) {
											eventType = -1;
											return lReturnData;
										}
										ok = false;
									}
									else parser.nextText();
								}
							}
						}
						else if (name.equals("Table1")) {
							lItem = lReturnData.new NaverRealEstatMaemulListItem();
							while (ok) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									name = parser.getName();
									if (name.equals("Rownum"))
										lItem.setRownum(Integer.parseInt(parser.nextText()));
									else if (name.equals("iMeamulSeq"))
										lItem.setMaemulseq(Integer.parseInt(parser.nextText()));
									else if (name.equals("cApartCode"))
										lItem.setApartCode(parser.nextText());
									else if (name.equals("vcApartName"))
										lItem.setApartName(parser.nextText());
									else if (name.equals("vcMeamulCode"))
										lItem.setMeamulCode(parser.nextText());
									else if (name.equals("cDongCode"))
										lItem.setDongCode(parser.nextText());
									else if (name.equals("vcTradeGbn"))
										lItem.setTradeGbn(parser.nextText());
									else if (name.equals("vcMeamulGbn"))
										lItem.setMeamulGbn(parser.nextText());
									else if (name.equals("vcLocation"))
										lItem.setLocation(parser.nextText());
									else if (name.equals("vcDongName"))
										lItem.setDongName(parser.nextText());
									else if (name.equals("vcVerification"))
										lItem.setVerification(parser.nextText());
									else if (name.equals("vcMeamulRegDate"))
										lItem.setMeamulRegDate(parser.nextText());
									else if (name.equals("vcMeamulTitle"))
										lItem.setMeamulTitle(parser.nextText());
									else if (name.equals("vcAreaSize"))
										lItem.setAreaSize(parser.nextText());
									else if (name.equals("vcFloor"))
										lItem.setFloor(parser.nextText());
									else if (name.equals("vcPrice"))
										lItem.setPrice(parser.nextText());
									else if (name.equals("vcFeatureDesc"))
										lItem.setFeatureDesc(parser.nextText());
									else if (name.equals("vcAgent"))
										lItem.setAgent(parser.nextText());
									else if (name.equals("vcMeamulLink"))
										lItem.setMeamulLink(parser.nextText());
									else if (name.equals("vcLinkUrl"))
										lItem.setLinkUrl(parser.nextText());
									else if (name.equals("vcLastField")) {
										parser.nextText();
										lReturnData.arrayList.add(lItem);
										ok = false;
									}
									else parser.nextText();
								}
							}
						}
					}
				}
				break;
			}
			eventType = parser.next();
		}
		eventType = -1;
		return lReturnData;
	}

}
