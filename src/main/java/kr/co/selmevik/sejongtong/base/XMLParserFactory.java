package kr.co.selmevik.sejongtong.base;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.BrokerData;
import kr.co.selmevik.sejongtong.data.RealtyMemberListData;
import kr.co.selmevik.sejongtong.data.TemporaryMemberListData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses the XML responses of the server. Each response is read from a "NewDataSet"
 * element whose "Table"/"Table1" rows end with a "vcLastField" element.
 */
public class XMLParserFactory {
	public static final String MAIN_NODE_NAME = "Table";
	private final XmlPullParserFactory factory;
	private final XmlPullParser parser;
	/**
	 * -1 matches none of the XmlPullParser event constants. The first pass of a parse loop
	 * therefore skips the switch and only calls parser.next() to read the first event.
	 */
	private int eventType = -1;
	
	/**
	 * Each instance wraps one XML response string. The parser reads it once, from the start.
	 */
	public XMLParserFactory(final String inXMLString) throws XmlPullParserException {
		factory = XmlPullParserFactory.newInstance();
		parser = factory.newPullParser();
		parser.setInput(new StringReader(inXMLString));
		factory.setNamespaceAware(true);
	}
	
	/**
	 * Hands the response to the parser for the given category and method.
	 * Returns null when no parser is known for them.
	 */
	public Object parse(final String category, final String method) throws XmlPullParserException, IOException {
		// category and method are compared with equals, so a null category or method throws
		// NullPointerException.
		if(category.equals("HOME")) {
			if(method.equals("GetMainBannerList"))
				return parseGetMainBannerList();
			else if(method.equals("GetMainContentsList2"))
				return parseGetMainContentsList();
			else if(method.equals("GetMainContentsList3"))
				return parseGetMainContentsAndIconMenuList();
			else if(method.equals("SelectCustomerListMob"))
				return null;
			else if(method.equals("GetMainCategory"))
				return parseGetMainCategory();
		} else if(category.equals("MEMBER")) {
			if(method.equals("GetUserLogIn") || method.equals("GetUserLogIn2"))
				return parseGetUserLogIn();
			else if(method.equals("GetUserExistSNSID"))
				return parseGetUserExistSNSID();
			else if(method.equals("AddUserInfo"))
				return parseAddUserInfo();
			else if(method.equals("GetImsiMemberList"))
				return parseGetImsiMemberList();
			else if(method.equals("InsertUserBrokerApp") || method.equals("InsertUserBrokerApp2") ||
					method.equals("InsertUserBrokerApp3") ||
					method.equals("InsertUserBrokerSupportApp") || method.equals("InsertUserBrokerSupportApp2"))
				return parseInsertUserBrokerApp();
			else if(method.equals("GetUserBrokerSupportList"))
				return parseGetUserBrokerSupportList();
			else if(method.equals("UploadFileMemberPhoto"))
				return parseUploadFileMemberPhoto();
			else if(method.equals("GetUserBrokerList"))
				return parseGetUserBrokerList();
			
		} else if(category.equals("COMMUNITY")) {
			if(method.equals("UploadFile"))
				return parseUploadFile();
			else if(method.equals("GetBoardForeword"))
				return parseGetBoardForeword();
			else if(method.equals("GetBoardForewordInfo"))
				return parseGetBoardForewordInfo();
			else if(method.equals("GetBoardContentsList") || method.equals("GetBoardContentsList2"))
				return parseGetBoardContentsList();
			else if(method.equals("GetBoardContent"))
				return parseGetBoardContent();
			else if(method.equals("GetBoardComments"))
				return parseGetBoardComments();
			else if(method.equals("InsertBoardComments"))
				return parseInsertBoardComments();
			else if(method.equals("UpdateBoardComments"))
				return parseUpdateBoardComments();
			else if(method.equals("DeleteBoardComments"))
				return parseDeleteBoardComments();
			else if(method.equals("InsertBoardContents"))
				return parseInsertBoardContents();
			else if(method.equals("UpdateBoardContents"))
				return parseUpdateBoardContents();
			else if(method.equals("DeleteBoardContents"))
				return parseDeleteBoardContents();
			else if(method.equals("SendFCMNotification"))
				return parseSendFCMNotification();
			
		} else if(category.equals("SYSTEM")) {
			if(method.equals("GetVersion") || method.equals("GetVersion2"))
				return parseGetVersion();
			else if(method.equals("GetListBannerList2"))
				return parseGetListBannerList2();
		} else if(category.equals("COUPON")) {
			if(method.equals("GetBizTypeList"))
				return parseGetBizTypeList();
			else if(method.equals("GetCouponDiscountList") || method.equals("GetCouponDiscountList2"))
				return parseGetCouponDiscountList();
			else if(method.equals("GetCouponInfo"))
				return parseGetCouponInfo();
		} else if(category.equals("PROMOTION")) {
			if(method.equals("GetEventInfo"))
				return parseGetEventInfo();
			else if(method.equals("InsertEventEntryInfo"))
				return parseInsertEventEntryInfo();
		} else if(category.equals("APART")) {
			if(method.equals("GetYearbookMenuList"))
				return parseGetYearbookMenuList();
			else if(method.equals("GetAptMoveInList"))
				return parseGetAptMoveInList();
			else if(method.equals("GetAptMoveInList_V02"))
				return parseGetAptMoveInList();
			else if(method.equals("GetApart"))
				return parseGetApart();
			else if(method.equals("GetApart2"))
				return parseGetApart2();
			else if(method.equals("GetApartList2"))
				return parseGetApartList();
			else if(method.equals("GetExtPortalMeamulAreaSizeList"))
				return parseGetExtPortalMeamulAreaSizeList();
			else if(method.equals("GetAptExtPortalMeamulGroupList"))
				return parseGetAptExtPortalMeamulGroupListTask();
			else if(method.equals("GetExtPortalMeamulList"))
				return parseGetExtPortalMeamulList();
			else if(method.equals("GetExtPortalMeamulInfo"))
				return parseGetExtPortalMeamulInfo();
			else if(method.equals("GetAptExtPortalMeamulList"))
				return parseGetAptExtPortalMeamulList();
			else if(method.equals("GetAptNearShopList"))
				return parseGetAptNearShopList();
			else if(method.equals("GetApartRealPricePyList"))
				return parseGetApartRealPricePyList();
			else if(method.equals("SelectLocalApartInfoMob"))
				return null;
			else if(method.equals("SelectPublicSalesInfoMob"))
				return null;
			
		} else if(category.equals("MAP")) {
			if(method.equals("GetApartMapViewList"))
				return parseGetApartMapViewList();
			else if(method.equals("GetShopMapViewList"))
				return parseGetStoreMapViewList();
			else if(method.equals("SelectTM2Addr"))
				return parseSelectTM2Addr();
			else if(method.equals("SelectTM2Addr_V02"))
				return parseSelectTM2Addr_V02();
			else if(method.equals("SelectPNU2AreaSelect"))
				return parseSelectPNU2Area();
			else if(method.equals("SelectPNU2JijukInfo"))
				return parseSelectPNU2JijukInfo();
			else if(method.equals("GetPNUInfo"))
				return parseGetPNUInfo();
			else if(method.equals("GetAddrCodeToCenterXY"))
				return parseGetAddrCodeToCenterXY();
			else if(method.equals("SelectAddrCodeHelper"))
				return parseSelectAddrCodeHelper();
			else if(method.equals("SelectBCode2TM"))
				return parseSelectBDong2TM();
			else if(method.equals("SelectAddrSearch"))
				return parseSelectAddrSearch();
			
		} else if(category.equals("NEWS")) {
			if(method.equals("GetNewsList"))
				return parseGetNewsList();
		} else if(category.equals("SHOP")) {
			if(method.equals("GetShopList"))
				return parseGetShopList();
			else if(method.equals("GetShpMoveInList"))
				return parseGetShopMoveInList();
			else if(method.equals("GetShop") || method.equals("GetShop2"))
				return parseGetShopDetail();
			else if(method.equals("GetShopExtBiz"))
				return parseGetShopExtBizDetail();
		} else if(category.equals("STORE")) {
			if(method.equals("GetClassRecommendBusinessList"))
				return parseGetClassRecommendBusinessList();
			else if(method.equals("GetBusinessList"))
				return parseGetBusinessList();
			else if(method.equals("GetBusinessNameList"))
				return parseGetBusinessNameList();
			else if(method.equals("GetBusinessKeywordList_V02"))
				return parseGetBusinessNameList();
			else if(method.equals("GetBusiness") || method.equals("GetBusiness2"))
				return parseGetBusinessDetail();
			else if(method.equals("GetBusinessRecommendList"))
				return parseGetBusinessRecommendList();
		} else if(category.equals("DRONE")) {
			if(method.equals("GetAirphotoList"))
				return parseGetAirphotoList();
			else if(method.equals("GetAirphotoMapViewList"))
				return parseGetAirphotoMapViewList();
		} else if(category.equals("LOC")) {
			if(method.equals("SelectLocalApartListMob") ||
					method.equals("SelectLocSellAllTypeSalesListMob") ||
					method.equals("SelectLocSellSummarySalesListMob") ||
					method.equals("SelectPublicSalesListMob"))
				return parseSelectSalesListMob();
			else if(method.equals("SelectLocSaleMBRListMob"))
				return parseSelectLocSaleMBRListMob();
			else if(method.equals("SelectLocalApartInfoMob") ||
					method.equals("SelectPublicSalesInfoMob"))
				return parseSelectSalesInfoMob();
			else if(method.equals("SelectLocalApartInfoMob2"))
				return parseSelectSalesInfoMob2();
			else if(method.equals("SelectLocalSellSummaryMob") ||
					method.equals("SelectPublicSalesSummaryMob"))
				return parseSelectLocalSellSummaryMob();
			else if(method.equals("SelectLocalSellDetail"))
				return parseSelectLocalSellDetail();
			else if(method.equals("AddAttachFile"))
				return parseAddAttachFile();
			else if(method.equals("RmvAttachFile"))
				return parseRmvAttachFile();
			else if(method.equals("SelectUserCodes"))
				return parseSelectUserCodes();
		} else if(category.equals("COT")) {
			// SelectApartPyCodeHelper below shares the dong code helper parser, so both responses
			// must use the same row layout.
			if(method.equals("SelectApartCodeFromMultiDongCode"))
				return parseSelectApartCodeFromMultiDongCode();
			else if(method.equals("SelectApartDongCodeHelper"))
				return parseSelectApartDongCodeHelper();
			else if(method.equals("SelectApartPyCodeHelper"))
				return parseSelectApartDongCodeHelper();
			else if(method.equals("SelectApartInfo"))
				return parseSelectApartInfo();
			else if(method.equals("GetApartEnvironmentInfo"))
				return parseGetApartEnvironmentInfo();
			else if(method.equals("GetApartDongInfo"))
				return parseGetApartDongInfo();
			else if(method.equals("GetApartPyInfo"))
				return parseGetApartPyInfo();
		} else if(category.equals("SYS")) {
			if(method.equals("GetCacheMultiDicByCommonCode"))
				return parseGetCacheMultiDicByCommonCode();
			else if(method.equals("GetGuidFileName"))
				return parseGetGuidFileName();
			else if(method.equals("UploadFile"))
				return parseUploadFile_RStyle();
			else if(method.equals("MakeBackupFile"))
				return parseMakeBackupFile();
			else if(method.equals("UpdateAttachFileInfo"))
				return parseUpdateAttachFileInfo();
			else if(method.equals("MakeDirectory"))
				return parseMakeDirectory();
			else if(method.equals("GetAttachFileInfo"))
				return parseGetAttachFileInfo();
			else if(method.equals("GetGuidName"))
				return parseGetGuidName();
		}
		// Reached when the category is unknown or the method is not listed under it. The result
		// depends on the category: SelectLocalApartInfoMob returns null under APART but is parsed
		// under LOC.
		return null;
	}
	
	/**
	 * Builds the login result from the first row fields. Returns null when the response has no
	 * iLoginStatus element.
	 */
	private AccountData parseGetUserLogIn() throws XmlPullParserException, IOException {
		AccountData accountData = null;
		String tagName = "";
		
		boolean isNewDataSet = false;
		boolean isVcLastField = false;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				tagName = parser.getName();
				if (tagName.equals("NewDataSet")) {
					isNewDataSet = true;
				}
				// Rows are taken only after the NewDataSet start tag has been seen. The flag then
				// stays set for the rest of the document.
				if (isNewDataSet) {
					if (tagName.equals(MAIN_NODE_NAME) || tagName.equals("Table1")) {
						
						isVcLastField = false;
						// Reads the row up to its vcLastField element. Every other element is
						// consumed with nextText(), so a row's children must hold text only, or
						// nextText() throws.
						do {
							eventType = parser.next();
							if (eventType == XmlPullParser.START_TAG) {
								tagName = parser.getName();
								
								if (tagName.equals("iLoginStatus")) {
									// A new AccountData is made only at iLoginStatus, so that
									// element must come before the other fields of the row. With
									// several rows, each iLoginStatus starts over and the last row
									// wins.
									accountData = new AccountData();
									String result = parser.nextText();
									// Integer.parseInt throws NumberFormatException for empty or
									// non-numeric text such as "" or "1.0". It is not caught here,
									// so it leaves parse().
									accountData.setResult((result == null) ? 0 : Integer.parseInt(result));
								} else if (tagName.equals("iMemberSeq")) {
									
									String memberPoint = parser.nextText();
									accountData.setMemberSeq((memberPoint == null) ? 0 : Integer
											.parseInt(memberPoint));
								} else if(tagName.equals("iShareMstMember")) {
									String shareMstSeq = parser.nextText();
									accountData.setShareMstSeq((shareMstSeq == null) ? 0 : Integer
											.parseInt(shareMstSeq));
								} else if(tagName.equals("cRoleType")) {
									accountData.setRoleID(parser.nextText());
								} else if (tagName.equals("vcMembName")) {
									accountData.setName(parser.nextText());
								} else if (tagName.equals("vcMembNick")) {
									accountData.setNickName(parser.nextText());
								} else if (tagName.equals("bPayYN")) {
									// Boolean.parseBoolean gives true only for "true" in any
									// letter case, so "1" or "Y" gives false. The same applies to
									// the two flags below.
									accountData.setPayYN(Boolean.parseBoolean(parser.nextText()));
								} else if (tagName.equals("bListBannerPayYN")) {
									accountData.setListBannerPayYN(Boolean.parseBoolean(parser.nextText()));
								} else if (tagName.equals("bBrokerYN")) {
									accountData.setBrokerYN(Boolean.parseBoolean(parser.nextText()));
								} else if (tagName.equals("vcCompanyNm")) {
									accountData.setCompanyName(parser.nextText());
								} else if(tagName.equals("vcLastField")) {
									isVcLastField = true;
									parser.nextText();
								} else {
									parser.nextText();
								}
	
							}
							
						} while (isVcLastField == false);
						
					}
				}
			// START_TAG has no break and falls into this case, so anything added here also runs
			// after every START_TAG. The same holds in each parse method.
			case XmlPullParser.END_TAG:
				break;
			case XmlPullParser.TEXT:
				break;
			}
			eventType = parser.next();
		}
		// Restores the initial value so the field does not stay at END_DOCUMENT. The parser itself
		// is not rewound, so one instance serves one parse call.
		eventType = -1;
		
		return accountData;
	}

	/**
	 * Collects one TemporaryMemberListItem per Table or Table1 row into a single
	 * TemporaryMemberListData. An empty response yields an empty list, not null.
	 */
	private TemporaryMemberListData parseGetImsiMemberList() throws XmlPullParserException, IOException {
		TemporaryMemberListData result = new TemporaryMemberListData();
		String tagName = "";
		
		boolean isNewDataSet = false;
		boolean isVcLastField = false;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				tagName = parser.getName();
				if (tagName.equals("NewDataSet")) {
					isNewDataSet = true;
				}
				if (isNewDataSet) {
					if (tagName.equals(MAIN_NODE_NAME) || tagName.equals("Table1")) {
						TemporaryMemberListData.TemporaryMemberListItem item =
								result.new TemporaryMemberListItem();
						isVcLastField = false;
						do {
							eventType = parser.next();
							if (eventType == XmlPullParser.START_TAG) {
								tagName = parser.getName();
								
								if (tagName.equals("iMemberSeq")) {
									String memberSeq = parser.nextText();
									item.setMemberSeq((memberSeq == null) ? 0 : Integer
											.parseInt(memberSeq));
								} else if (tagName.equals("vcMembNick")) {
									item.setMemberNick(parser.nextText());
								} else if (tagName.equals("vcSnsProfileUrl")) {
									item.setSnsProfileUrl(parser.nextText());
								} else if(tagName.equals("vcLastField")) {
									isVcLastField = true;
									parser.nextText();
									// The item joins the list only once vcLastField is read, so a
									// row without it is never added.
									result.arrayList.add(item);
								} else {
									parser.nextText();
								}
	
							}
							
						} while (isVcLastField == false);
						
					}
				}
			case XmlPullParser.END_TAG:
				break;
			case XmlPullParser.TEXT:
				break;
			}
			eventType = parser.next();
		}
		eventType = -1;
		
		return result;
	}
	
	/**
	 * Returns an empty list when TOTAL_CNT is 0, without reading any Table1 rows. Otherwise it
	 * returns one BrokerData per Table1 row.
	 */
	private ArrayList<BrokerData> parseGetUserBrokerList() throws XmlPullParserException, IOException {
		ArrayList<BrokerData> array = new ArrayList<BrokerData>();
		String tagName = "";
		
		boolean isNewDataSet = false;
		boolean isVcLastField = false;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				tagName = parser.getName();
				if (tagName.equals("NewDataSet")) {
					isNewDataSet = true;
				}
				if (isNewDataSet) {
					if (tagName.equals(MAIN_NODE_NAME) || tagName.equals("Table1")) {
						// Here "Table" carries only the count and "Table1" carries the brokers.
						// The other methods treat both names as data rows.
						if(tagName.equals(MAIN_NODE_NAME)) {
							// The "Table" row holds the total count; an empty result ends parsing here.
							while(true) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									tagName = parser.getName();
									// Elements before TOTAL_CNT are skipped. After the break, the
									// rest of the Table row is passed over by the outer loop,
									// since its children are neither Table nor Table1.
									if (tagName.equals("TOTAL_CNT")) {
										int totalCnt = Integer.parseInt(parser.nextText());
										if(totalCnt == 0) {
											eventType = -1;
											return array;
										} else
											break;
									} else {
										parser.nextText();
									}
								}
							}
						} else if(tagName.equals("Table1")) {
							BrokerData item = new BrokerData();
							isVcLastField = false;
							do {
								
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									tagName = parser.getName();
									// Rownum is read and discarded, so the list order is the order
									// of the rows in the response.
									if (tagName.equals("Rownum")) {
										parser.nextText();
										
									} else if (tagName.equals("iMemberSeq")) {
										// Empty or non-numeric text throws NumberFormatException,
										// which leaves parse().
										item.setiMemberSeq(Integer.parseInt(parser.nextText()));
	
									} else if (tagName.equals("vcMembName")) {
										item.setVcMembName(parser.nextText());
	
									} else if (tagName.equals("vcGPhone")) {
										item.setVcGPhone(parser.nextText());
	
									} else if (tagName.equals("vcHPhone")) {
										item.setVcHPhone(parser.nextText());
									} else if (tagName.equals("vcCompanyNm")) {
										item.setVcCompanyNm(parser.nextText());
									} else if (tagName.equals("vcAddr")) {
										item.setVcAddr(parser.nextText());
									} else if (tagName.equals("vcPhoto")) {
										item.setVcPhoto(parser.nextText());
									} else if (tagName.equals("vcBrokerRegNo")) {
										item.setVcBrokerRegNo(parser.nextText());
									} else if (tagName.equals("vcDesc")) {
										item.setVcDesc(parser.nextText());
									} else if (tagName.equals("AptNm")) {
										item.setVcAptNm(parser.nextText());
									} else if (tagName.equals("vcLastField")) {
										isVcLastField = true;
										parser.nextText();
	
									} else {
										parser.nextText();
	
									}
								}
							} while (isVcLastField == false);
							// The item is added only after its row reached vcLastField.
							array.add(item);
						}
						
						
					}
				}
			case XmlPullParser.END_TAG:
				break;
			case XmlPullParser.TEXT:
				break;
			}
			eventType = parser.next();
		}
		eventType = -1;
		
		return array;
	}
	
	/**
	 * Returns an empty list when the response has no rows. It is never null.
	 */
	private ArrayList<RealtyMemberListData> parseGetUserBrokerSupportList() throws XmlPullParserException, IOException {
		ArrayList<RealtyMemberListData> array = new ArrayList<RealtyMemberListData>();
		String tagName = "";
		
		boolean isNewDataSet = false;
		boolean isVcLastField = false;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				tagName = parser.getName();
				if (tagName.equals("NewDataSet")) {
					isNewDataSet = true;
				}
				if (isNewDataSet) {
					if (tagName.equals(MAIN_NODE_NAME) || tagName.equals("Table1")) {
						
						RealtyMemberListData item = new RealtyMemberListData();
						isVcLastField = false;
						do {
							eventType = parser.next();
							if (eventType == XmlPullParser.START_TAG) {
								tagName = parser.getName();
								if (tagName.equals("iMemberSeq")) {
									item.setMemberSeq(Integer.parseInt(parser.nextText()));

								} else if (tagName.equals("vcMembName")) {
									item.setMembName(parser.nextText());

								} else if (tagName.equals("vcHPhone")) {
									item.setHPhone(parser.nextText());
								} else if (tagName.equals("vcGPhone")) {
									item.setGPhone(parser.nextText());
								} else if (tagName.equals("vcMail")) {
									item.setMail(parser.nextText());
								} else if (tagName.equals("vcCompanyNm")) {
									item.setCompanyNm(parser.nextText());
								} else if (tagName.equals("vcLastField")) {
									isVcLastField = true;
									parser.nextText();

								} else {
									parser.nextText();

								}
							}
						} while (isVcLastField == false);
						// Table and Table1 rows both become entries, one RealtyMemberListData per
						// row.
						array.add(item);
						
					}
				}
			case XmlPullParser.END_TAG:
				break;
			case XmlPullParser.TEXT:
				break;
			}
			eventType = parser.next();
		}
		eventType = -1;
		
		return array;
	}
}
