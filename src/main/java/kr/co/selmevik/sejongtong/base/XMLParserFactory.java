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
import kr.co.selmevik.sejongtong.data.BBSData;
import kr.co.selmevik.sejongtong.data.BBSListData;
import kr.co.selmevik.sejongtong.data.CodeNameData;
import kr.co.selmevik.sejongtong.data.CommunityCategoryData;
import java.util.List;
import kr.co.selmevik.sejongtong.data.BannerData;
import kr.co.selmevik.sejongtong.data.CommentListData;
import kr.co.selmevik.sejongtong.data.HomeIconMenuData;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;
import kr.co.selmevik.sejongtong.data.HomeLayoutDataList;
import kr.co.selmevik.sejongtong.data.MenuCategoryData;
import kr.co.selmevik.sejongtong.data.ApartNewEntranceData;
import kr.co.selmevik.sejongtong.data.ApartThemeKeywordData;
import kr.co.selmevik.sejongtong.data.CallOutListDataApart;
import kr.co.selmevik.sejongtong.data.CouponData;
import kr.co.selmevik.sejongtong.data.ApartData;
import kr.co.selmevik.sejongtong.data.CallOutListDataStore;
import kr.co.selmevik.sejongtong.data.PromotionData;
import kr.co.selmevik.sejongtong.data.NewsData;
import kr.co.selmevik.sejongtong.data.VersionData;
import kr.co.selmevik.sejongtong.data.ApartListData;
import kr.co.selmevik.sejongtong.data.CouponListData;
import kr.co.selmevik.sejongtong.data.KeyValueData;
import kr.co.selmevik.sejongtong.data.ListBannerData;
import kr.co.selmevik.sejongtong.data.NaverRealEstatMaemulListData;
import kr.co.selmevik.sejongtong.data.NaverRealEstateDealInfoData;
import kr.co.selmevik.sejongtong.data.NaverRealEstateDealListData;
import kr.co.selmevik.sejongtong.data.NaverRealEstateSpinnerData;
import kr.co.selmevik.sejongtong.data.ShopListData;
import kr.co.selmevik.sejongtong.data.RealTradePriceListData;
import kr.co.selmevik.sejongtong.data.ShopData;
import kr.co.selmevik.sejongtong.data.StoreListData;
import kr.co.selmevik.sejongtong.data.StoreRecommendData;
import kr.co.selmevik.sejongtong.data.CallOutListDataDrone;
import kr.co.selmevik.sejongtong.data.DroneListData;
import kr.co.selmevik.sejongtong.data.StoreData;
import kr.co.selmevik.sejongtong.data.AddrData;
import kr.co.selmevik.sejongtong.data.ApartDanjiData;
import kr.co.selmevik.sejongtong.data.ApartDanjiDetailData;
import kr.co.selmevik.sejongtong.data.ApartDanjiDongDetailData;
import kr.co.selmevik.sejongtong.data.ApartDanjiPyungDetailData;
import kr.co.selmevik.sejongtong.data.ApartDanjiSurroundDetailData;
import kr.co.selmevik.sejongtong.data.PhotoData;
import kr.co.selmevik.sejongtong.data.RealtyRegisterData;
import android.text.TextUtils;
import java.util.HashMap;
import kr.co.selmevik.sejongtong.data.DangiInfoData;
import kr.co.selmevik.sejongtong.data.RealtyDetailData;
import kr.co.selmevik.sejongtong.data.RealtySummaryData;
import kr.co.selmevik.sejongtong.data.CoordPoint;
import kr.co.selmevik.sejongtong.data.JibunResultData;
import kr.co.selmevik.sejongtong.data.RealtyListData;
import kr.co.selmevik.sejongtong.data.RealtyMapData;
import kr.co.selmevik.sejongtong.data.MemoListData;
import kr.co.selmevik.sejongtong.data.CustomerListData;
import kr.co.selmevik.sejongtong.data.FtpServerConfigData;
import kr.co.selmevik.sejongtong.data.GPoint;
import kr.co.selmevik.sejongtong.data.HBCodeData;
import kr.co.selmevik.sejongtong.data.PNU2Area;
import kr.co.selmevik.sejongtong.data.RealtyFastRegisterData;
import kr.co.selmevik.sejongtong.data.TM2Addr;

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
		} else if(category.equals("CUS")) {
			if(method.equals("SelectMemoList"))
				return parseSelectMemoList();
			else if(method.equals("SelectMemoMBRList"))
				return parseSelectMemoMBRList();
			else if(method.equals("SelectCustomerListMob_V02"))
				return parseSelectCustomerListMob_V02();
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

	private int parseGetUserExistSNSID() throws XmlPullParserException, IOException
	{
		int iReturn = 0;		
		boolean bResultTable = false;
		boolean bStartTags = false;
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				String name = parser.getName();
				if(name.equals("NewDataSet"))
				{
					bResultTable = true;
				}
				
				// A Table or Table1 tag is only treated as a row once a NewDataSet start tag has
				// been seen. The flag is never cleared, so every later row is read too.
				if(bResultTable && (name.equals("Table") || name.equals("Table1")) )
				{
					bStartTags = true;
					while(bStartTags)
					{
						eventType = parser.next();
						if(eventType == XmlPullParser.START_TAG)
						{
							name = parser.getName();
							if( name.equals("iUserExistYN") ) {
								String str = parser.nextText();
								// Non-numeric text throws NumberFormatException, which is
								// unchecked and not covered by the declared exceptions.
								iReturn = ((null==str) ? 0 : Integer.parseInt(str));
							}
							else if( name.equals("vcLastField") ) {
								String str = parser.nextText();
								// vcLastField is the row terminator. The inner loop has no other
								// exit, so a row without it reads on until the parser throws at
								// the end of input.
								bStartTags = false;
							}
							else{
								// Unknown fields are still consumed with nextText so the cursor
								// moves past their end tag. nextText throws if such an element
								// holds child elements.
								String str = parser.nextText();
							}			                	
						}
					}
				}
			}
			eventType = parser.next();
		}
		// Reset so the next parse method's loop starts instead of stopping on the END_DOCUMENT
		// left here.
		eventType = -1;
		return iReturn;
	}
	private boolean parseAddUserInfo() throws XmlPullParserException, IOException
	{
		boolean bReturn =false;
		boolean bCode = false;
		boolean bResultTable = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				String name = parser.getName();
				if(name.equals("NewDataSet"))
				{
					bResultTable = true;
				}
				
				if(bResultTable && (name.equals("Table") || name.equals("Table1")) )
				{
					bCode = true;
					while(bCode)
					{
						eventType = parser.next();
						if(eventType == XmlPullParser.START_TAG)
						{
							name = parser.getName();
							if( name.equals("retCODE") ) {
								String str = parser.nextText();
								// Only the exact code "01" gives true. Any other code, or a row
								// without retCODE, leaves the result false.
								if( str.equals("01") ) //가입성공.
								{
									bReturn = true;
								}
							}
							else if( name.equals("retDESC") ) {
								String str = parser.nextText();
							}
							else if( name.equals("vcLastField") ) {
								String str = parser.nextText();
								bCode = false;
							}
							else {
								String str = parser.nextText();
							}			                	
						}
					}
				}
			}
			eventType = parser.next();
		}
		eventType = -1;
		return bReturn;
	}
	private CodeNameData parseInsertUserBrokerApp() throws XmlPullParserException, IOException
	{
		CodeNameData data = new CodeNameData();
		boolean bResultTable = false;
		boolean bMail = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				String name = parser.getName();
				if(name.equals("NewDataSet"))
				{
					bResultTable = true;
				}
				
				if(bResultTable && (name.equals("Table") || name.equals("Table1")) )
				{
					bMail = true;
					while(bMail)
					{
						eventType = parser.next();
						if(eventType == XmlPullParser.START_TAG)
						{
							name = parser.getName();
							if( name.equals("retCODE") )
							{
								String code = parser.nextText();
								data.setCode(code);
							}
							else if( name.equals("retDESC") )
							{
								String value = parser.nextText();
								data.setName(value);
								// In this response retDESC, not vcLastField, closes the row. So
								// retCODE is captured only if it comes before retDESC.
								bMail = false;
							}
							else
							{
								String str = parser.nextText();
							}			                	
						}
					}
				}
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return data;
	}
	private String parseUploadFile() throws XmlPullParserException, IOException
	{
		String uri = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				// On the first start tag, step forward to the named result element and read its
				// text. The outer loop then runs on to END_DOCUMENT without matching anything
				// further.
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("UploadFileResult"));
				uri = parser.nextText();
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return uri;
	}
	private String parseUploadFileMemberPhoto() throws XmlPullParserException, IOException
	{
		String uri = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("UploadFileMemberPhotoResult"));
				uri = parser.nextText();
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return uri;
	}
	private boolean parseInsertBoardComments() throws XmlPullParserException, IOException
	{
		boolean result = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("InsertBoardCommentsResult"));
				// Boolean.parseBoolean is true only for "true" in any letter case. Any other text,
				// including empty, gives false.
				result = Boolean.parseBoolean(parser.nextText());
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	private int parseInsertBoardContents() throws XmlPullParserException, IOException
	{
		int result = 0;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("InsertBoardContentsResult"));
				// The result text must be an integer; other text throws NumberFormatException.
				result = Integer.parseInt(parser.nextText());
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	private boolean parseUpdateBoardContents() throws XmlPullParserException, IOException
	{
		boolean result = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("UpdateBoardContentsResult"));
				result = Boolean.parseBoolean(parser.nextText());
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	private boolean parseUpdateBoardComments() throws XmlPullParserException, IOException
	{
		boolean result = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("UpdateBoardCommentsResult"));
				result = Boolean.parseBoolean(parser.nextText());
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	private boolean parseDeleteBoardComments() throws XmlPullParserException, IOException
	{
		boolean result = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("DeleteBoardCommentsResult"));
				result = Boolean.parseBoolean(parser.nextText());
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	private boolean parseDeleteBoardContents() throws XmlPullParserException, IOException
	{
		boolean result = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("DeleteBoardContentsResult"));
				result = Boolean.parseBoolean(parser.nextText());
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	private boolean parseSendFCMNotification() throws XmlPullParserException, IOException
	{
		// Starts as "" so a response without the result element returns false rather than failing
		// in indexOf.
		String result = "";
		
		while(eventType != XmlPullParser.END_DOCUMENT) 
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				do {
					eventType = parser.next();
				}while(!parser.getName().equals("SendFCMNotificationResult"));
				result = parser.nextText();
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		
		// True when "SUCCESS" appears anywhere in the text, matched case-sensitively.
		return result.indexOf("SUCCESS") < 0 ? false : true;
	}
	private ArrayList<CommunityCategoryData> parseGetBoardForeword() throws XmlPullParserException, IOException
	{
		ArrayList<CommunityCategoryData> aList = new ArrayList<CommunityCategoryData>();
		boolean bResultTable = false;
		boolean bCode = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT)
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				String name = parser.getName();
				if(name.equals("NewDataSet"))
				{
					bResultTable = true;
				}
				
				if(bResultTable && (name.equals("Table") || name.equals("Table1")) )
				{
					// A fresh object for each row. It is added to the list only when vcLastField
					// is reached, so a row cut short is dropped.
					CommunityCategoryData data = new CommunityCategoryData();
					bCode = true;
					while(bCode)
					{
						eventType = parser.next();
						if(eventType == XmlPullParser.START_TAG)
						{
							name = parser.getName();
				            if( name.equals("iBoardMstSeq") )
				            {
				            	data.setBoardNo(Integer.parseInt(parser.nextText()));
				            }
				            else if( name.equals("cForewordCode") )
				            {
				            	String code = parser.nextText();
				            	data.setKeyData(code);
				            }
				            else if( name.equals("vcForewordDesc") )
				            {
				            	String value = parser.nextText();
				            	data.setValueData(value);
				            }
				            else if( name.equals("bAdminYN") )
				            {
				            	// The bAdminYN value is stored through setBoardType.
				            	String code = parser.nextText();
				            	data.setBoardType(code);
				            }
				            else if( name.equals("bCommentYN") )
				            {
				            	String code = parser.nextText();
				            	data.setCommentYN(code);
				            }
				            else if( name.equals("vcLastField") )
				            {
				            	String str = parser.nextText();
				            	aList.add(data);
				            	bCode = false;
				            }
				            else
				            {
				            	String str = parser.nextText();
				            }
						}
					}
				}
			}
			eventType = parser.next();
		}
		eventType = -1;
		return aList;
	}
	private ArrayList<CommunityCategoryData> parseGetBoardForewordInfo() throws XmlPullParserException, IOException
	{
		ArrayList<CommunityCategoryData> aList = new ArrayList<CommunityCategoryData>();
		boolean bResultTable = false;
		boolean bCode = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT)
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				String name = parser.getName();
				if(name.equals("NewDataSet"))
				{
					bResultTable = true;
				}
				
				if(bResultTable && (name.equals("Table") || name.equals("Table1")) )
				{
					CommunityCategoryData data = new CommunityCategoryData();
					bCode = true;
					while(bCode)
					{
						eventType = parser.next();
						if(eventType == XmlPullParser.START_TAG)
						{
							name = parser.getName();
							if( name.equals("iBoardMstSeq") )
							{
								String code = parser.nextText();
								// The sequence text must be an integer or NumberFormatException is
								// thrown.
								data.setBoardNo(Integer.parseInt(code));
							}
				            else if( name.equals("cForewordCode") )
				            {
				            	String code = parser.nextText();
				            	data.setKeyData(code);
				            }
				            else if( name.equals("vcForewordDesc") )
				            {
				            	String value = parser.nextText();
				            	data.setValueData(value);
				            }
				            else if( name.equals("bAdminYN") )
				            {
				            	String code = parser.nextText();
				            	data.setBoardType(code);
				            }
				            else if( name.equals("bCommentYN") )
				            {
				            	String code = parser.nextText();
				            	data.setCommentYN(code);
				            }
				            else if( name.equals("vcMemberSeq") )
				            {
				            	String code = parser.nextText();
				            	data.setMemberSeq(code);
				            }
				            else if( name.equals("vcCompanyNm") )
				            {
				            	String code = parser.nextText();
				            	data.setCompanyNm(code);
				            }
				            else if( name.equals("vcGPhone") )
				            {
				            	String code = parser.nextText();
				            	data.setGPhone(code);
				            }
				            else if( name.equals("vcAddr") )
				            {
				            	String code = parser.nextText();
				            	data.setAddr(code);
				            }
				            else if( name.equals("vcAddrDesc") )
				            {
				            	String code = parser.nextText();
				            	data.setAddrDesc(code);
				            }
				            else if( name.equals("vcDesc") )
				            {
				            	String code = parser.nextText();
				            	data.setDesc(code);
				            }
				            else if( name.equals("cPatten") )
				            {
				            	// The cPatten value is stored as the board category type.
				            	String code = parser.nextText();
				            	data.setBoardCategoryType(code);
				            }
				            else if( name.equals("vcLastField") )
				            {
				            	String str = parser.nextText();
				            	aList.add(data);
				            	bCode = false;
				            }
				            else
				            {
				            	String str = parser.nextText();
				            }
						}
					}
				}
			}
			eventType = parser.next();
		}
		eventType = -1;
		return aList;
	}
	/**
	 * Table carries the total count and each Table1 carries one list row. Rows are appended in
	 * document order.
	 */
	private BBSListData parseGetBoardContentsList() throws XmlPullParserException, IOException
	{
		BBSListData result = new BBSListData();
		boolean bResultTable = false;
		boolean bTable = false, bTable1 = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT)
		{
			if(eventType == XmlPullParser.START_TAG)
			{
				String name = parser.getName();
				if(name.equals("NewDataSet"))
				{
					bResultTable = true;
				}
				
				if(bResultTable && (name.equals("Table") || name.equals("Table1")) )
				{
					name = parser.getName();
					if(name.equals("Table"))
					{
						bTable = true;
						while(bTable)
						{
							eventType = parser.next();
							if(eventType == XmlPullParser.START_TAG)
							{
								name = parser.getName();
								if( name.equals("TOTAL_CNT") )
								{
									String code = parser.nextText();
									result.setCount(Integer.parseInt(code));
									// A zero total returns straight away with an empty list and
									// leaves the rest of the document unread. eventType is reset
									// here because the normal reset at the end is skipped.
									if(result.getCount() == 0) {
										eventType = -1;
										return result;
									}
									// The Table block ends at TOTAL_CNT, not at vcLastField.
									// Fields after it inside Table are passed over by the outer
									// loop.
									bTable = false;									
								}
								else
								{
					            	String str = parser.nextText();									
								}
							}
						}	
					}
					else if(name.equals("Table1"))
					{
						bTable1 = true;
						BBSListData.BBSListItem data = result.new BBSListItem();	
						while(bTable1)
						{
							eventType = parser.next();
							if(eventType == XmlPullParser.START_TAG)
							{
								name = parser.getName();
								if( name.equals("Rownum") ) {
									String str = parser.nextText();
									// Rownum is read as a long, while the other numeric fields are
									// ints.
									data.setRownum(Long.parseLong(str));
								}
								else if( name.equals("iContentsSeq") ) {
									String str = parser.nextText();
									data.setContentsSeq(Integer.parseInt(str));
								}
								else if( name.equals("iBoardMstSeq") ) {
									String str = parser.nextText();
									data.setBoardMstSeq(Integer.parseInt(str));
								}
					            else if( name.equals("cForewordCode") )
					            {
					            	String code = parser.nextText();
					            	data.setForewordCode(code);
					            }
					            else if( name.equals("vcForewordDesc") )
					            {
					            	String str = parser.nextText();
					            	data.setForewordDesc(str);
					            }
								else if( name.equals("iWriterSeq") ) {
									String str = parser.nextText();
									data.setWriterSeq(Integer.parseInt(str));
								}
								else if( name.equals("vcWriterName") ) {
									String str = parser.nextText();
									data.setWriterName(str);
								}
								else if( name.equals("vcSubject") ) {
									String str = parser.nextText();
									data.setSubject(str);
								}
								else if( name.equals("txtContentHtml") ) {
									String str = parser.nextText();
									data.setContentHtml(str);
								}
								else if( name.equals("txtContentText") ) {
									String str = parser.nextText();
									data.setContentText(str);
								}
								else if( name.equals("iReadCount") ) {
									String str = parser.nextText();
									data.setReadCount(Integer.parseInt(str));
								}
								else if( name.equals("bNotice") ) {
									String str = parser.nextText();
									data.setNotice(Boolean.parseBoolean(str));
								}
								else if( name.equals("dtRegDate") ) {
									String str = parser.nextText();
									data.setRegDate(str);
								}
								else if( name.equals("dtModDate") ) {
									String str = parser.nextText();
									data.setModDate(str);
								}
								else if( name.equals("Comment_Cnt") ) {
									String str = parser.nextText();
									data.setComment_Cnt(Integer.parseInt(str));
								}
								else if( name.equals("vcSnsProfileUrl") ) {
									String str = parser.nextText();
									data.setSnsProfileUrl(str);
								}
								else if( name.equals("vcMoblieNo") ) {
									String str = parser.nextText();
									data.setMobileNo(str);
								}
								else if( name.equals("vcPhoto") ) {
									String str = parser.nextText();
									data.setPhoto(str);
								}
								else if( name.equals("vcLastField") ) {
									String str = parser.nextText();
									// Every row from this response is tagged "_content_" before it
									// is stored.
									data.setType("_content_");
									result.arrayList.add(data);
									bTable1 = false;
								}
								else
								{
					            	String str = parser.nextText();									
								}				                	
							}
						}
					}
				}
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	private BBSData parseGetBoardContent() throws XmlPullParserException, IOException
	{
		// Stays null unless a NewDataSet start tag is seen, so callers can get null back.
		BBSData result = null;
		boolean bResultTable = false;
		boolean bStartTags = false;
		boolean bPrev = false;
		while(eventType != XmlPullParser.END_DOCUMENT){
			if(eventType == XmlPullParser.START_TAG)
			{
				String name = parser.getName();
				if(name.equals("NewDataSet")) {
					result = new BBSData();
					bResultTable = true;
				}
				
				if(bResultTable && (name.equals("Table") || name.equals("Table1") || name.equals("Table2")))
				{
					if(name.equals("Table") || name.equals("Table1") || name.equals("Table2")) {
						if(name.equals("Table1") || name.equals("Table2")) {
							// Table1 sets the previous-link flag and Table2 clears it.
							bPrev = name.equals("Table1");
						}
						BBSData.BBSDataConnect data = null;
						// Table1 and Table2 fields go into a separate connect object, while Table
						// fields go straight onto the main record (data stays null).
						if(name.equals("Table1") || name.equals("Table2")) {
							data = result.new BBSDataConnect();
						}
						// each table block starts the field loop
						if(name.equals("Table") || name.equals("Table1") || name.equals("Table2")) {
							bStartTags = true;
						}
						
						while(bStartTags) {
							eventType = parser.next();
							if(eventType == XmlPullParser.START_TAG){
								name = parser.getName();
								if( name.equals("iContentsSeq") )
								{
									String code = parser.nextText();
									if(data == null)
									{
										result.setContentsSeq(Integer.parseInt(code));
									}
									else
									{
										data.setContentsSeq(Integer.parseInt(code));
									}
								}
								else if( name.equals("iBoardMstSeq") ) {
									String code = parser.nextText();
									if(data == null)
									{
										result.setBoardMstSeq(Integer.parseInt(code));
									}
									else
									{
										data.setBoardMstSeq(Integer.parseInt(code));
									}
								}
								else if( name.equals("cForewordCode") ) {
									String code = parser.nextText();
									// Foreword, writer, content, photo, mobile number, modified
									// date and profile URL always go to the main record, whichever
									// table they come from.
									result.setForewordCode(code);
								}
								else if( name.equals("vcForewordDesc") ) {
									String code = parser.nextText();
									result.setForewordDesc(code);
								}
								else if( name.equals("iWriterSeq") ) {
									String code = parser.nextText();
									result.setWriterSeq(Integer.parseInt(code));
								}
								else if( name.equals("vcWriterName") ) {
									String code = parser.nextText();
									result.setWriterName(code);
								}
								else if( name.equals("vcSubject") ) {
									String code = parser.nextText();
									if(data == null)
									{
										result.setSubject(code);
									}
									else
									{
										data.setSubject(code);
									}
								}
								else if( name.equals("txtContentHtml") ) {
									String code = parser.nextText();
									result.setContentHtml(code);
								}
								else if( name.equals("txtContentText") ) {
									String code = parser.nextText();
									result.setContentText(code);
								}
								else if( name.equals("iReadCount") ) {
									String code = parser.nextText();
									if(data == null)
									{
										result.setReadCount(Integer.parseInt(code));
									}
									else
									{
										data.setReadCount(Integer.parseInt(code));
									}
								}
								else if( name.equals("bNotice") ) {
									String code = parser.nextText();
									if(data == null)
									{
										result.setNotice(Boolean.parseBoolean(code));
									}
									else
									{
										data.setNotice(Boolean.parseBoolean(code));
									}
								}
								else if( name.equals("vcPhoto") ) {
									String code = parser.nextText();
									result.setPhoto(code);
								}
								else if( name.equals("vcMoblieNo") ) {
									String code = parser.nextText();
									result.setMoblieNo(code);
								}
								else if( name.equals("dtRegDate") ) {
									String code = parser.nextText();
									if(data == null)
									{
										result.setRegDate(code);
									}
									else
									{
										data.setRegDate(code);
									}
								}
								else if( name.equals("dtModDate") ) {
									String code = parser.nextText();
									result.setModDate(code);
								}
								else if( name.equals("vcSnsProfileUrl") ) {
									String code = parser.nextText();
									result.setSnsProfileUrl(code);
								}
								else if( name.equals("vcLastField") ) {
									String str = parser.nextText();
									// A connect object is attached as the previous item when the
									// row is a Table1, otherwise as the next item. The main
									// Table row attaches nothing.
									if(data != null) {
										if(bPrev) {
											result.setPrev(data);
										}else {
											result.setNext(data);
										}
									}
									
									bStartTags = false;
								}
								else
								{
					            	String str = parser.nextText();									
								}
							}
						}	
					}
				}
			}
			eventType = parser.next();
		}
		eventType = -1;
		return result;
	}

	/**
	 * Reads the total count from the Table row and one comment per Table1 row. A row is kept only
	 * once its vcLastField tag is reached.
	 */
	private CommentListData parseGetBoardComments() throws XmlPullParserException, IOException {
		CommentListData data = new CommentListData();
		boolean isDataSetItem = false;
		boolean isCountEnd = false;
		CommentListData.CommentListItem commentsItem;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String tag = parser.getName();

				// 처음 root DataSet 만 체크해서 데이터 있다 판단.
				if (tag.equals("NewDataSet")) {
					isDataSetItem = true;
				}

				// Rows are picked up only after the NewDataSet start tag has been seen. The flag
				// is never cleared during a call.
				if (isDataSetItem && (tag.equals("Table") || tag.equals("Table1"))) {
					if (tag.equals("Table")) {
						isCountEnd = false;

						// This loop ends only on TOTAL_CNT. Until then, every other tag is read
						// and dropped.
						while (!isCountEnd) {
							eventType = parser.next();

							if (eventType == XmlPullParser.START_TAG) {
								tag = parser.getName();
								if (tag.equals("TOTAL_CNT")) {
									// parseInt throws NumberFormatException on empty or
									// non-numeric text. It is unchecked, so it leaves this method
									// even though only XML and IO exceptions are declared.
									data.setCount(Integer.parseInt(parser.nextText()));
									isCountEnd = true;
									// A zero count returns at once, without reading any Table1
									// rows. eventType is reset here as well, because the document
									// was not read to its end.
									if (data.getCount() == 0) {
										eventType = -1;
										return data;
									}

								} else {
									// nextText only accepts an element holding text alone. An
									// unknown child with nested elements makes it throw.
									parser.nextText();
								}
							}
						}

					} else if (tag.equals("Table1")) {
						// A new item for each Table1 row. Fields missing from the row keep
						// whatever the item starts with.
						commentsItem = data.new CommentListItem();

						isCountEnd = false;

						while (!isCountEnd) {
							eventType = parser.next();

							if (eventType == XmlPullParser.START_TAG) {
								tag = parser.getName();
								if (tag.equals("iCommentsSeq")) {
									commentsItem.setCommentsSeq(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("iBoardMstSeq")) {
									commentsItem.setBoardMstSeq(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("iContentsSeq")) {
									commentsItem.setContentsSeq(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("iStep")) {
									commentsItem.setStep(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("iLevel")) {
									commentsItem.setLevel(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("vcSnsProfileUrl")) {
									commentsItem.setSnsProfileUrl(parser.nextText());

								} else if (tag.equals("iWriterSeq")) {
									commentsItem.setWriterSeq(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("vcWriterName")) {
									commentsItem.setWriterName(parser.nextText());

								} else if (tag.equals("txtCommentText")) {
									commentsItem.setCommentText(parser.nextText());

								} else if (tag.equals("vcWriterMail")) {
									commentsItem.setWriterMail(parser.nextText());

								} else if (tag.equals("dtRegDate")) {
									commentsItem.setRegDate(parser.nextText());

								} else if (tag.equals("dtModDate")) {
									commentsItem.setModDate(parser.nextText());

								} else if (tag.equals("vcLastField")) { // 데이터의 마지막...
									parser.nextText();
									// vcLastField is the only thing that closes a row. A row
									// without it is never added, and its loop does not end at the
									// row's end tag.
									data.arrayList.add(commentsItem);
									isCountEnd = true;

								} else {
									parser.nextText();
								}
							}
						}
					}
				}
			}

			// After an inner row loop this steps past the end tag of vcLastField. The next row's
			// start tag is then seen by the outer check.
			eventType = parser.next();
		}

		eventType = -1;

		return data;
	}

	/**
	 * Table rows become rolling banners and Table1 rows become list banners. Both are collected
	 * into one list in document order.
	 */
	private List<BannerData> parseGetMainBannerList() throws XmlPullParserException, IOException {
		List<BannerData> dataList = new ArrayList<BannerData>();
		BannerData bannerData;
		boolean isDataSetItem = false;
		boolean isBannerItemEnd = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String tag = parser.getName();

				// 처음 root DataSet 만 체크해서 데이터 있다 판단.
				if (tag.equals("NewDataSet")) {
					isDataSetItem = true;
				}

				if (isDataSetItem && (tag.equals("Table") || tag.equals("Table1"))) {
					bannerData = new BannerData();

					if (tag.equals("Table")) {
						bannerData.setBannerTypeEnum(BannerData.BannerTypeEnum.HomeRollingBanner);

					} else if (tag.equals("Table1")) {
						bannerData.setBannerTypeEnum(BannerData.BannerTypeEnum.HomeListBanner);

					}

					isBannerItemEnd = false;

					// The first next() moves past the row's own start tag. The loop then reads its
					// children until vcLastField.
					while (!isBannerItemEnd) {
						eventType = parser.next();

						if (eventType == XmlPullParser.START_TAG) {
							tag = parser.getName();
							if (tag.equals("iBannerSeq")) {
								String str = parser.nextText();
								bannerData.setBannerSeq((str == null) ? 0 : Integer.parseInt(str));

							} else if (tag.equals("cClubCode")) {
								bannerData.setClubCode(parser.nextText());

							} else if (tag.equals("cBannerType")) {
								bannerData.setBannerType(parser.nextText());

							} else if (tag.equals("vcBannerNm")) {
								bannerData.setBannerNm(parser.nextText());

							} else if (tag.equals("vcDescription1")) {
								bannerData.setDescription1(parser.nextText());

							} else if (tag.equals("vcDescription2")) {
								bannerData.setDescription2(parser.nextText());

							} else if (tag.equals("vcLinkUrl")) {
								bannerData.setLinkUrl(parser.nextText());

							} else if (tag.equals("cLinkUrlType")) {
								bannerData.setLinkUrlType(parser.nextText());

							} else if (tag.equals("iSortNo")) {
								String str = parser.nextText();
								bannerData.setSortNo((str == null) ? 0 : Integer.parseInt(str));

							} else if (tag.equals("bUsedStatus")) {
								// Only "true" in any letter case gives true. For example, "1" or
								// "Y" gives false.
								bannerData.setUsedStatus(Boolean.parseBoolean(parser.nextText()));

							} else if (tag.equals("iImageSeq")) {
								String str = parser.nextText();
								bannerData.setImageSeq((str == null) ? 0 : Integer.parseInt(str));

							} else if (tag.equals("cImageType")) {
								bannerData.setImageType(parser.nextText());

							} else if (tag.equals("vcImageDir")) {
								bannerData.setImageDir(parser.nextText());

							} else if (tag.equals("vcImageFile")) {
								bannerData.setImageFile(parser.nextText());

							} else if (tag.equals("vcImageExt")) {
								bannerData.setImageExt(parser.nextText());

							} else if (tag.equals("iFileSize")) {
								String str = parser.nextText();
								bannerData.setFileSize((str == null) ? 0 : Integer.parseInt(str));

							} else if (tag.equals("vcViewFile")) {
								bannerData.setViewFile(parser.nextText());

							} else if (tag.equals("vcThumbFile")) {
								bannerData.setThumbFile(parser.nextText());

							} else if (tag.equals("iImageWidth")) {
								String str = parser.nextText();
								bannerData.setImageWidth((str == null) ? 0 : Integer.parseInt(str));

							} else if (tag.equals("iImageHeight")) {
								String str = parser.nextText();
								bannerData.setImageHeight((str == null) ? 0 : Integer.parseInt(str));

							} else if (tag.equals("bUsedStatus1")) {
								bannerData.setUsedStatus1(Boolean.parseBoolean(parser.nextText()));

							} else if (tag.equals("vcLastField")) {
								parser.nextText();
								isBannerItemEnd = true;
								dataList.add(bannerData);

							} else {
								parser.nextText();
							}
						}
					}
				}
			}

			eventType = parser.next();
		}

		eventType = -1;

		return dataList;
	}

	/**
	 * Only Table rows are read here. Rows named Table1 or Table2 are walked over by the outer
	 * loop, and their child tags are never matched.
	 */
	private List<MenuCategoryData> parseGetMainCategory() throws XmlPullParserException, IOException {
		List<MenuCategoryData> categoryList = new ArrayList<MenuCategoryData>();
		MenuCategoryData categoryData;
		boolean isDataSetItem = false;
		boolean isCategoryItemEnd = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String tag = parser.getName();

				// 처음 root DataSet 만 체크해서 데이터 있다 판단.
				if (tag.equals("NewDataSet")) {
					isDataSetItem = true;
				}

				if (isDataSetItem && (tag.equals("Table"))) {
					categoryData = new MenuCategoryData();

					isCategoryItemEnd = false;

					while (!isCategoryItemEnd) {
						eventType = parser.next();

						if (eventType == XmlPullParser.START_TAG) {
							tag = parser.getName();
							if (tag.equals("cType")) {
								categoryData.setType(parser.nextText());

							} else if (tag.equals("vcCategoryName")) {
								categoryData.setCategoryName(parser.nextText());

							} else if (tag.equals("cLoginYN")) {
								categoryData.setLoginYN(parser.nextText());

							} else if (tag.equals("cChargeYN")) {
								categoryData.setChargeYN(parser.nextText());

							} else if (tag.equals("vcRole")) {
								categoryData.setRole(parser.nextText());

							} else if (tag.equals("vcLastField")) {
								// This branch does not read vcLastField's text. The outer next()
								// then steps from its start tag to the text or end tag, which no
								// check matches.
								isCategoryItemEnd = true;
								categoryList.add(categoryData);

							} else {
								parser.nextText();
							}
						}
					}
				}
			}

			eventType = parser.next();
		}

		eventType = -1;

		return categoryList;
	}

	/**
	 * Table1 rows become layout entries and Table2 rows become icon menu entries. Both go into the
	 * same result object, and a plain Table row is skipped.
	 */
	private HomeLayoutDataList parseGetMainContentsAndIconMenuList() throws XmlPullParserException, IOException {
		HomeLayoutDataList dataList = new HomeLayoutDataList();
		boolean isDataSetItem = false;
		boolean isLayoutItemEnd = false;
		boolean isIconMenuItemEnd = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String tag = parser.getName();

				// 처음 root DataSet 만 체크해서 데이터 있다 판단.
				if (tag.equals("NewDataSet")) {
					isDataSetItem = true;
				}

				if (isDataSetItem) {
					if (tag.equals("Table1")) {
						HomeLayoutData layoutData = new HomeLayoutData();
						isLayoutItemEnd = false;

						while (!isLayoutItemEnd) {
							eventType = parser.next();

							if (eventType == XmlPullParser.START_TAG) {
								tag = parser.getName();
								if (tag.equals("cType")) {
									layoutData.setType(parser.nextText());

								} else if (tag.equals("vcTitle")) {
									layoutData.setTitle(parser.nextText());

								} else if (tag.equals("vcTitle6")) {
									layoutData.setTitle6(parser.nextText());

								} else if (tag.equals("vcSubTitle")) {
									layoutData.setSubTitle(parser.nextText());

								} else if (tag.equals("bMoreYN")) {
									// parseBoolean turns "True" into true but "Y" into false. A
									// value named like a Y/N flag must therefore arrive as the
									// text true or false.
									layoutData.setMoreYN(Boolean.parseBoolean(parser.nextText()));

								} else if (tag.equals("vcLinkUrl")) {
									layoutData.setLinkUrl(parser.nextText());

								} else if (tag.equals("cLinkUrlType")) {
									layoutData.setLinkUrlType(parser.nextText());

								} else if (tag.equals("bRandomYN")) {
									layoutData.setRandomYN(Boolean.parseBoolean(parser.nextText()));

								} else if (tag.equals("vcGroupNm1")) {
									layoutData.setGroupNm1(parser.nextText());

								} else if (tag.equals("vcGroupNm2")) {
									layoutData.setGroupNm2(parser.nextText());

								} else if (tag.equals("vcPhoto1")) {
									layoutData.setPhoto1(parser.nextText());

								} else if (tag.equals("vcTitle1")) {
									layoutData.setTitle1(parser.nextText());

								} else if (tag.equals("vcSubTitle1")) {
									layoutData.setSubTitle1(parser.nextText());

								} else if (tag.equals("vcDesc1")) {
									layoutData.setDesc1(parser.nextText());

								} else if (tag.equals("vcLinkUrl1")) {
									layoutData.setLinkUrl1(parser.nextText());

								} else if (tag.equals("cLinkUrlType1")) {
									layoutData.setLinkUrlType1(parser.nextText());

								} else if (tag.equals("vcPhoto2")) {
									layoutData.setPhoto2(parser.nextText());

								} else if (tag.equals("vcTitle2")) {
									layoutData.setTitle2(parser.nextText());

								} else if (tag.equals("vcSubTitle2")) {
									layoutData.setSubTitle2(parser.nextText());

								} else if (tag.equals("vcDesc2")) {
									layoutData.setDesc2(parser.nextText());

								} else if (tag.equals("vcLinkUrl2")) {
									layoutData.setLinkUrl2(parser.nextText());

								} else if (tag.equals("cLinkUrlType2")) {
									layoutData.setLinkUrlType2(parser.nextText());

								} else if (tag.equals("vcPhoto3")) {
									layoutData.setPhoto3(parser.nextText());

								} else if (tag.equals("vcTitle3")) {
									layoutData.setTitle3(parser.nextText());

								} else if (tag.equals("vcSubTitle3")) {
									layoutData.setSubTitle3(parser.nextText());

								} else if (tag.equals("vcDesc3")) {
									layoutData.setDesc3(parser.nextText());

								} else if (tag.equals("vcLinkUrl3")) {
									layoutData.setLinkUrl3(parser.nextText());

								} else if (tag.equals("cLinkUrlType3")) {
									layoutData.setLinkUrlType3(parser.nextText());

								} else if (tag.equals("vcPhoto4")) {
									layoutData.setPhoto4(parser.nextText());

								} else if (tag.equals("vcTitle4")) {
									layoutData.setTitle4(parser.nextText());

								} else if (tag.equals("vcSubTitle4")) {
									layoutData.setSubTitle4(parser.nextText());

								} else if (tag.equals("vcDesc4")) {
									layoutData.setDesc4(parser.nextText());

								} else if (tag.equals("vcLinkUrl4")) {
									layoutData.setLinkUrl4(parser.nextText());

								} else if (tag.equals("cLinkUrlType4")) {
									layoutData.setLinkUrlType4(parser.nextText());

								} else if (tag.equals("vcPhoto5")) {
									layoutData.setPhoto5(parser.nextText());

								} else if (tag.equals("vcTitle5")) {
									layoutData.setTitle5(parser.nextText());

								} else if (tag.equals("vcSubTitle5")) {
									layoutData.setSubTitle5(parser.nextText());

								} else if (tag.equals("vcDesc5")) {
									layoutData.setDesc5(parser.nextText());

								} else if (tag.equals("vcLinkUrl5")) {
									layoutData.setLinkUrl5(parser.nextText());

								} else if (tag.equals("cLinkUrlType5")) {
									layoutData.setLinkUrlType5(parser.nextText());

								} else if (tag.equals("vcLastField")) {
									isLayoutItemEnd = true;
									parser.nextText();
									dataList.arrayLayoutList.add(layoutData);

								} else {
									parser.nextText();
								}
							}
						}

					} else if (tag.equals("Table2")) {
						HomeIconMenuData iconMenuData = new HomeIconMenuData();

						isIconMenuItemEnd = false;

						while (!isIconMenuItemEnd) {
							eventType = parser.next();

							if (eventType == XmlPullParser.START_TAG) {
								tag = parser.getName();
								if (tag.equals("iIconMenuSeq")) {
									// Every numeric icon field uses parseInt without a fallback.
									// An empty element aborts the whole parse with
									// NumberFormatException.
									iconMenuData.setIconMenuSeq(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("iViewPos")) {
									iconMenuData.setViewPos(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("iLineMaxIconCnt")) {
									iconMenuData.setLineMaxIconCnt(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("vcPhoto")) {
									iconMenuData.setPhoto(parser.nextText());

								} else if (tag.equals("iImageWidth")) {
									iconMenuData.setImageWidth(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("iImageHeight")) {
									iconMenuData.setImageHeight(Integer.parseInt(parser.nextText()));

								} else if (tag.equals("vcLinkUrl")) {
									iconMenuData.setLinkUrl(parser.nextText());

								} else if (tag.equals("cLinkUrlType")) {
									iconMenuData.setLinkUrlType(parser.nextText());

								} else if (tag.equals("vcLastField")) {
									isIconMenuItemEnd = true;
									parser.nextText();
									dataList.arrayIconMenuList.add(iconMenuData);

								} else {
									parser.nextText();
								}
							}
						}
					}
				}
			}

			eventType = parser.next();
		}

		// The reset runs only on a normal return. If an exception is thrown, eventType keeps its
		// last value into the next call.
		eventType = -1;

		return dataList;
	}
	
	/**
	 * Builds one HomeLayoutData per Table element inside NewDataSet, in document order. A row is
	 * added only when its vcLastField element is reached, so a Table without vcLastField
	 * contributes nothing.
	 */
	private List<HomeLayoutData> parseGetMainContentsList() throws XmlPullParserException, IOException {
		List<HomeLayoutData> oDataList = new ArrayList<HomeLayoutData>();
		boolean bParsing = false;
		boolean bFind = false;
		
		// With eventType at -1 on entry, the first pass skips both branches and calls
		// parser.next(), so the event the parser is on at entry is never examined.
		while(eventType != XmlPullParser.END_DOCUMENT)	{
			if(eventType == XmlPullParser.START_TAG) {
				String tagName = parser.getName();
				// Table tags count only after NewDataSet has been seen; once set, bParsing stays
				// true for the rest of the document.
				if(tagName.equals("NewDataSet"))
					bParsing = true;
				
				if(bParsing && tagName.equals("Table")) {
					HomeLayoutData data = new HomeLayoutData();
					bFind = true;
					
					// Reads child elements until vcLastField. vcLastField must be the last child:
					// any field after it is read by the outer loop, which does not assign it.
					while(bFind) {
						eventType = parser.next();
						if(eventType == XmlPullParser.START_TAG) {
							tagName = parser.getName();


							// nextText() consumes the element's text and leaves the parser on its
							// END_TAG. It throws XmlPullParserException if the element has child
							// elements, including the unmatched tags skipped in the final else.
							if (tagName.equals("cType")) {
								data.setType(parser.nextText());
							} else if (tagName.equals("vcTitle")) {
								data.setTitle(parser.nextText());
							} else if (tagName.equals("vcTitle6")) {
								data.setTitle6(parser.nextText());
							} else if (tagName.equals("vcSubTitle")) {
								data.setSubTitle(parser.nextText());
							} else if (tagName.equals("bMoreYN")) {
								// parseBoolean is true only for "true" in any letter case. "True"
								// gives true; "1", "Y" or empty gives false.
								data.setMoreYN(Boolean.parseBoolean(parser.nextText()));
							} else if (tagName.equals("vcLinkUrl")) {
								data.setLinkUrl(parser.nextText());
							} else if (tagName.equals("cLinkUrlType")) {
								data.setLinkUrlType(parser.nextText());
							} else if (tagName.equals("bRandomYN")) {
								data.setRandomYN(Boolean.parseBoolean(parser.nextText()));
							} else if (tagName.equals("vcGroupNm1")) {
								data.setGroupNm1(parser.nextText());
							} else if (tagName.equals("vcGroupNm2")) {
								data.setGroupNm2(parser.nextText());
							} else if (tagName.equals("vcPhoto1")) {
								data.setPhoto1(parser.nextText());
							} else if (tagName.equals("vcTitle1")) {
								data.setTitle1(parser.nextText());
							} else if (tagName.equals("vcSubTitle1")) {
								data.setSubTitle1(parser.nextText());
							} else if (tagName.equals("vcDesc1")) {
								data.setDesc1(parser.nextText());
							} else if (tagName.equals("vcLinkUrl1")) {
								data.setLinkUrl1(parser.nextText());
							} else if (tagName.equals("cLinkUrlType1")) {
								data.setLinkUrlType1(parser.nextText());
							} else if (tagName.equals("vcPhoto2")) {
								data.setPhoto2(parser.nextText());
							} else if (tagName.equals("vcTitle2")) {
								data.setTitle2(parser.nextText());
							} else if (tagName.equals("vcSubTitle2")) {
								data.setSubTitle2(parser.nextText());
							} else if (tagName.equals("vcDesc2")) {
								data.setDesc2(parser.nextText());
							} else if (tagName.equals("vcLinkUrl2")) {
								data.setLinkUrl2(parser.nextText());
							} else if (tagName.equals("cLinkUrlType2")) {
								data.setLinkUrlType2(parser.nextText());
							} else if (tagName.equals("vcPhoto3")) {
								data.setPhoto3(parser.nextText());
							} else if (tagName.equals("vcTitle3")) {
								data.setTitle3(parser.nextText());
							} else if (tagName.equals("vcSubTitle3")) {
								data.setSubTitle3(parser.nextText());
							} else if (tagName.equals("vcDesc3")) {
								data.setDesc3(parser.nextText());
							} else if (tagName.equals("vcLinkUrl3")) {
								data.setLinkUrl3(parser.nextText());
							} else if (tagName.equals("cLinkUrlType3")) {
								data.setLinkUrlType3(parser.nextText());
							} else if (tagName.equals("vcPhoto4")) {
								data.setPhoto4(parser.nextText());
							} else if (tagName.equals("vcTitle4")) {
								data.setTitle4(parser.nextText());
							} else if (tagName.equals("vcSubTitle4")) {
								data.setSubTitle4(parser.nextText());
							} else if (tagName.equals("vcDesc4")) {
								data.setDesc4(parser.nextText());
							} else if (tagName.equals("vcLinkUrl4")) {
								data.setLinkUrl4(parser.nextText());
							} else if (tagName.equals("cLinkUrlType4")) {
								data.setLinkUrlType4(parser.nextText());
							} else if (tagName.equals("vcPhoto5")) {
								data.setPhoto5(parser.nextText());
							} else if (tagName.equals("vcTitle5")) {
								data.setTitle5(parser.nextText());
							} else if (tagName.equals("vcSubTitle5")) {
								data.setSubTitle5(parser.nextText());
							} else if (tagName.equals("vcDesc5")) {
								data.setDesc5(parser.nextText());
							} else if (tagName.equals("vcLinkUrl5")) {
								data.setLinkUrl5(parser.nextText());
							} else if (tagName.equals("cLinkUrlType5")) {
								data.setLinkUrlType5(parser.nextText());
							} else if (tagName.equals("vcLastField")) {
								parser.nextText();
								bFind = false;
								oDataList.add(data);
							} else
								parser.nextText();
						}
					}
				}
			}
			
			// After a row, this steps past vcLastField's END_TAG and continues the scan for the
			// next Table.
			eventType = parser.next();
		}
	
		// Without this reset the cursor stays at END_DOCUMENT, and the next parse would skip its
		// loop and return an empty result.
		eventType = -1;
		
		return oDataList;
	}
	
	/**
	 * Same scan as parseGetMainContentsList, producing ApartNewEntranceData rows.
	 */
	private List<ApartNewEntranceData> parseGetAptMoveInList() throws XmlPullParserException, IOException {
		List<ApartNewEntranceData> oDataList = new ArrayList<ApartNewEntranceData>();
		boolean bParsing = false;
		boolean bFind = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT)	{
			if(eventType == XmlPullParser.START_TAG) {
				String tagName = parser.getName();
				if(tagName.equals("NewDataSet"))
					bParsing = true;
				
				// Rows from Table and Table1 go into the same list, interleaved in document order,
				// with no marker of which table they came from.
				if(bParsing && (tagName.equals("Table") || tagName.equals("Table1"))) {
					ApartNewEntranceData data = new ApartNewEntranceData();
					bFind = true;
					
					while(bFind) {
						eventType = parser.next();
						if(eventType == XmlPullParser.START_TAG) {
							tagName = parser.getName();
							
							if(tagName.equals("cApartCode"))
								data.setApartCode(parser.nextText());
							else if(tagName.equals("vcAddr"))
								data.setAddr(parser.nextText());
							else if(tagName.equals("vcApartName"))
								data.setApartName(parser.nextText());
							else if(tagName.equals("siHouseNo")) {
								String value =  parser.nextText();
 								// nextText() returns an empty string, not null, for an empty
 								// element. An empty or non-numeric value therefore throws
 								// NumberFormatException, which is not among the declared
 								// exceptions and propagates to the caller.
 								data.setHouseNo(value == null ? 0 : Integer.parseInt(value));
							}
							else if(tagName.equals("TotDongCnt")) {
								String value = parser.nextText();
								data.setTotDongCnt(value == null ? 0 : Integer.parseInt(value));
							}
							else if(tagName.equals("cMoveMonthly"))
								data.setMoveMonthly(parser.nextText());
							else if(tagName.equals("cMonopolyMonthly"))
								data.setMonopolyMonthly(parser.nextText());
							else if(tagName.equals("vcConstructionName"))
								data.setConstructionName(parser.nextText());
							else if(tagName.equals("vcPhoto"))
								data.setPhoto(parser.nextText());
							else if(tagName.equals("vcBizName"))
								data.setBizName(parser.nextText());
							else if(tagName.equals("vcLastField")) {
								parser.nextText();
								bFind = false;
								oDataList.add(data);
							}
							else
								parser.nextText();
						}
					}
				}
			}
			
			eventType = parser.next();
		}
	
		eventType = -1;
		
		return oDataList;
	}
	
	/**
	 * Same scan, producing ApartThemeKeywordData rows from Table and Table1 alike. The numeric
	 * fields follow the same empty-value rule as siHouseNo in parseGetAptMoveInList.
	 */
	private List<ApartThemeKeywordData> parseGetYearbookMenuList() throws XmlPullParserException, IOException {
		List<ApartThemeKeywordData> oDataList = new ArrayList<ApartThemeKeywordData>();
		boolean bParsing = false;
		boolean bFind = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT)	{
			if(eventType == XmlPullParser.START_TAG) {
				String tagName = parser.getName();
				if(tagName.equals("NewDataSet"))
					bParsing = true;
				
				if(bParsing && (tagName.equals("Table") || tagName.equals("Table1"))) {
					ApartThemeKeywordData data = new ApartThemeKeywordData();
					bFind = true;
					
					while(bFind) {
						eventType = parser.next();
						if(eventType == XmlPullParser.START_TAG) {
							tagName = parser.getName();
							
							if(tagName.equals("iMenuSeq")) {
								String value = parser.nextText();
								data.setMenuSeq(value == null ? 0 : Integer.parseInt(value));
							}
							else if(tagName.equals("cClubCode"))
								data.setClubCode(parser.nextText());
							else if(tagName.equals("iMenu1Seq")) {
								String value = parser.nextText();
								data.setMenu1Seq(value == null ? 0 : Integer.parseInt(value));
							}
							else if(tagName.equals("vcMenu1Title"))
								data.setMenu1Title(parser.nextText());
							else if(tagName.equals("iMenu1SortNo")) {
								String value = parser.nextText();
								data.setMenu1SortNo(value == null ? 0 : Integer.parseInt(value));
							}
							else if(tagName.equals("iMenu2Seq")) {
								String value = parser.nextText();
								data.setMenu2Seq(value == null ? 0 : Integer.parseInt(value));
							}
							else if(tagName.equals("vcMenu2Title"))
								data.setMenu2Title(parser.nextText());
							else if(tagName.equals("iMenu2SortNo")) {
								String value = parser.nextText();
								data.setMenu2SortNo(value == null ? 0 : Integer.parseInt(value));
							}
							else if(tagName.equals("iMenu3Seq")) {
								String value = parser.nextText();
								data.setMenu3Seq(value == null ? 0 : Integer.parseInt(value));
							}
							else if(tagName.equals("iMenuLevel")) {
								String value = parser.nextText();
								data.setMenuLevel(value == null ? 0 : Integer.parseInt(value));
							}
							else if(tagName.equals("cType"))
								data.setType(parser.nextText());
							else if(tagName.equals("vcTitle"))
								data.setTitle(parser.nextText());
							else if(tagName.equals("vcDescription"))
								data.setDescription(parser.nextText());
							else if(tagName.equals("vcLinkUrl"))
								data.setLinkUrl(parser.nextText());
							else if(tagName.equals("vcLinkUrl2"))
								data.setLinkUrl2(parser.nextText());
							else if(tagName.equals("vcLinkUrl3"))
								data.setLinkUrl3(parser.nextText());
							else if(tagName.equals("cLinkUrlType"))
								data.setLinkUrlType(parser.nextText());
							else if(tagName.equals("iSortNo")) {
								String value = parser.nextText();
								data.setSortNo(value == null ? 0 : Integer.parseInt(value));
							}
							else if(tagName.equals("vcPhoto"))
								data.setPhoto(parser.nextText());
							else if(tagName.equals("bUsedStatus")) {
								String value = parser.nextText();
								// As with bMoreYN, any value other than a case-insensitive "true"
								// gives false.
								data.setUsedStatus(value == null ? false : Boolean.parseBoolean(value));
							}
							else if(tagName.equals("vcLastField")) {
								parser.nextText();
								bFind = false;
								oDataList.add(data);
							}
							else
								parser.nextText();
						}
					}
				}
			}
			
			eventType = parser.next();
		}
	
		eventType = -1;
		
		return oDataList;
	}
	
	/**
	 * Returns a single CouponData. Table fills infoData and each Table1 adds one photo. Every
	 * Table writes into the same infoData, so with several Table elements, fields from later ones
	 * overwrite earlier ones.
	 */
	private CouponData parseGetCouponInfo() throws XmlPullParserException, IOException {
		CouponData data = new CouponData();
		boolean bParsing = false;
		boolean bFind = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT)	{
			if(eventType == XmlPullParser.START_TAG) {
				String tagName = parser.getName();
				if(tagName.equals("NewDataSet"))
					bParsing = true;
				
				if(bParsing) {
					// Table closes on vcLastField without adding anything; its fields are already
					// stored in data.infoData.
					if(tagName.equals("Table")) {
						bFind = true;
						
						while(bFind) {
							eventType = parser.next();
							if(eventType == XmlPullParser.START_TAG) {
								tagName = parser.getName();
								
								if(tagName.equals("cBusinessCode"))
									data.infoData.setBusinessCode(parser.nextText());
								else if(tagName.equals("vcBusinessName"))
									data.infoData.setBusinessName(parser.nextText());
								else if(tagName.equals("vcAddr"))
									data.infoData.setAddr(parser.nextText());
								else if(tagName.equals("vcTitle"))
									data.infoData.setTitle(parser.nextText());
								else if(tagName.equals("dtFromDate"))
									data.infoData.setFromDate(parser.nextText());
								else if(tagName.equals("dtToDate"))
									data.infoData.setToDate(parser.nextText());
								else if(tagName.equals("vcBusinessHours"))
									data.infoData.setBusinessHours(parser.nextText());
								else if(tagName.equals("vcHoliday"))
									data.infoData.setHoliday(parser.nextText());
								else if(tagName.equals("vcGPhone"))
									data.infoData.setGPhone(parser.nextText());
								else if(tagName.equals("vcDesc"))
									data.infoData.setDesc(parser.nextText());
								else if(tagName.equals("_X")) {
									String value = parser.nextText();
									// Double.parseDouble trims surrounding whitespace, so " 127.5
									// " gives 127.5. An empty value throws NumberFormatException.
									data.infoData.setX(value == null ? 0 : Double.parseDouble(value));
								}
								else if(tagName.equals("_Y")) {
									String value = parser.nextText();
									data.infoData.setY(value == null ? 0 : Double.parseDouble(value));
								}
								else if(tagName.equals("vcLastField")) {
									parser.nextText();
									bFind = false;
								}
								else
									parser.nextText();
							}
						}
					} else if(tagName.equals("Table1")) {
						// Each Table1 row becomes a fresh PhotoData tied to this CouponData.
						// Photos are appended in document order; they are not ordered by their
						// iSortNo value.
						CouponData.PhotoData photoData = data.new PhotoData();
						bFind = true;
						
						while(bFind) {
							eventType = parser.next();
							if(eventType == XmlPullParser.START_TAG) {
								tagName = parser.getName();

								// The width, height and sort numbers below are parsed with no
								// guard, so an empty element throws NumberFormatException.
								if(tagName.equals("cImageType"))
									photoData.setImageType(parser.nextText());
								else if(tagName.equals("vcImageDir"))
									photoData.setImageDir(parser.nextText());
								else if(tagName.equals("vcImageFile"))
									photoData.setImageFile(parser.nextText());
								else if(tagName.equals("iImageWidth"))
									photoData.setImageWidth(Integer.parseInt(parser.nextText()));
								else if(tagName.equals("iImageHeight"))
									photoData.setImageHeight(Integer.parseInt(parser.nextText()));
								else if(tagName.equals("iSortNo"))
									photoData.setSortNo(Integer.parseInt(parser.nextText()));
								else if(tagName.equals("vcLastField")) {
									parser.nextText();
									bFind = false;
									// A photo is added only once vcLastField is reached; a Table1
									// without it adds nothing.
									data.photoDataList.add(photoData);
								}
								else
									parser.nextText();
							}
						}
					}
				}
			}
			
			
			
			eventType = parser.next();
		}
	
		eventType = -1;
		
		return data;
	}
	
	/**
	 * Collects one CallOutDataApart per Table inside NewDataSet. Table1 elements are ignored here,
	 * unlike in parseGetAptMoveInList.
	 */
	private CallOutListDataApart parseGetApartMapViewList() throws XmlPullParserException, IOException {
		CallOutListDataApart oCallOutData = new CallOutListDataApart();
		boolean bParsing = false;
		boolean bFind = false;
		
		while(eventType != XmlPullParser.END_DOCUMENT)	{
			if(eventType == XmlPullParser.START_TAG) {
				String tagName = parser.getName();
				if(tagName.equals("NewDataSet"))
					bParsing = true;
				
				if(bParsing && tagName.equals("Table")) {
					CallOutListDataApart.CallOutDataApart oData = oCallOutData.new CallOutDataApart();
					bFind = true;
					
					while(bFind) {
						eventType = parser.next();
						if(eventType == XmlPullParser.START_TAG) {
							tagName = parser.getName();
							
							if(tagName.equals("cApartCode"))
								oData.setApartCode(parser.nextText());
							else if(tagName.equals("vcApartName"))
								oData.setApartName(parser.nextText());
							else if(tagName.equals("_X")) {
								String value = parser.nextText();
								// _X and _Y become the X and Y positions. As with the coupon
								// coordinates, an empty value throws NumberFormatException.
								oData.setXPos(value == null ? 0 : Double.parseDouble(value));
							}
							else if(tagName.equals("_Y")) {
								String value = parser.nextText();
								oData.setYPos(value == null ? 0 : Double.parseDouble(value));
							}
							else if(tagName.equals("vcLinkUrl"))
								oData.setRealEstateLinkTag(parser.nextText());
							else if(tagName.equals("vcAddr"))
								oData.setAddress(parser.nextText());
							else if(tagName.equals("siHouseNo")) {
								String value =  parser.nextText();
 								oData.setHouseNo(value == null ? 0 : Integer.parseInt(value));
							}
							else if(tagName.equals("iTrade01")) {
								String value =  parser.nextText();
								oData.setTraceType1(value == null ? 0 : Integer.parseInt(value));
							}
							else if(tagName.equals("iTrade02")) {
								String value =  parser.nextText();
								oData.setTraceType2(value == null ? 0 : Integer.parseInt(value));
							}
							else if(tagName.equals("iTrade03")) {
								String value =  parser.nextText();
								oData.setTraceType3(value == null ? 0 : Integer.parseInt(value));
							}
							else if(tagName.equals("cMoveMonthly"))
								oData.setMoveMonthly(parser.nextText());
							else if(tagName.equals("cMonopolyMonthly"))
								oData.setMonopolyMonthly(parser.nextText());
							else if(tagName.equals("vcConstructionName"))
								oData.setConstructionName(parser.nextText());
							else if(tagName.equals("vcPhoto"))
								oData.setPhotoURL(parser.nextText());
							else if(tagName.equals("vcLastField")) {
								parser.nextText();
								bFind = false;
								// Rows go into the result's own arrayList in document order.
								oCallOutData.arrayList.add(oData);
							}
							else
								parser.nextText();
						}
					}
				}
			}
			
			eventType = parser.next();
		}
	
		eventType = -1;
		
		return oCallOutData;
	}
	
	/**
	 * Reads every Table row after NewDataSet into a CallOutDataStore and appends it to the
	 * response list in document order. Input without NewDataSet yields an empty list. Reading
	 * stops at END_DOCUMENT.
	 */
	private CallOutListDataStore parseGetStoreMapViewList() throws XmlPullParserException, IOException {
		CallOutListDataStore response = new CallOutListDataStore();
		
		boolean inDataSet = false;
		
		// The inner row loop also advances eventType, so this check sees the event where that loop
		// stopped.
		while( eventType != XmlPullParser.END_DOCUMENT ) {
			switch (eventType) {
				case XmlPullParser.START_TAG: {
					String tagName = parser.getName();
					
					// inDataSet is never cleared, so once NewDataSet has opened, every later Table
					// tag starts a row.
					if ( tagName.equals("NewDataSet") ) {
						inDataSet = true;
					}
					
					if ( inDataSet && tagName.equals("Table") ) {
						// The row joins the list only when its vcLastField tag is reached.
						CallOutListDataStore.CallOutDataStore detail = response.new CallOutDataStore();
						boolean inInnerTags = true;
						
						// 한 행은 vcLastField 태그로 끝난다
						while (inInnerTags) {
							eventType = parser.next();
							
							// Only START_TAG events are acted on. Text, whitespace and END_TAG
							// events pass through untouched.
							switch (eventType) {
								case XmlPullParser.START_TAG: {
									tagName = parser.getName();
									
									if ( tagName.equals("cShopCode") ) {
										// nextText reads the element's text and leaves the parser
										// on that element's END_TAG, so the next call to next()
										// moves on to the following field.
										detail.setShopCode(parser.nextText());
									} else if ( tagName.equals("vcShopName") ) {
										detail.setShopName(parser.nextText());
									} else if ( tagName.equals("_X")) {
										String strXPos = parser.nextText();
										double dbXPos = 0;
										
										if ( strXPos != null ) {
											// Text that is not a number makes parseDouble throw
											// NumberFormatException, which ends the whole parse.
											// For example, "127.05" gives 127.05.
											dbXPos = Double.parseDouble(strXPos);
										}
										
										detail.setXPos(dbXPos);
									} else if ( tagName.equals("_Y")) {
										String strYPos = parser.nextText();
										double dbYPos = 0;
										
										if ( strYPos != null ) {
											dbYPos = Double.parseDouble(strYPos);
										}
										
										detail.setYPos(dbYPos);
									} else if ( tagName.equals("vcLinkUrl") ) {
										detail.setRealEstateLinkTag(parser.nextText());
									} else if ( tagName.equals("vcAddr")) {
										detail.setAddress(parser.nextText());
									} else if ( tagName.equals("vcShopTypeNm") ) {
										detail.setShopTypeName(parser.nextText());
									} else if ( tagName.equals("fGrossAreaMeter") ) {
										String groundAreaMeter = parser.nextText();
										double dbGroundAreaMeter = 0;
										
										if ( groundAreaMeter != null ) {
											dbGroundAreaMeter = Double.parseDouble(groundAreaMeter);
										}
										
										detail.setGrossAreaMeter(dbGroundAreaMeter);
									} else if ( tagName.equals("siGroundFloor") ) {
										String groundFloor = parser.nextText();
										int nGroundFloor = 0;
										
										if ( groundFloor != null ) {
											// Text that is not a whole number, such as "3.0",
											// makes parseInt throw NumberFormatException.
											nGroundFloor = Integer.parseInt(groundFloor);
										}
										
										detail.setGroundFloor(nGroundFloor);
									} else if ( tagName.equals("siBsmtFloor") ) {
										String bsmtFloor = parser.nextText();
										int nBsmtFloor = 0;
										
										if ( bsmtFloor != null ) {
											nBsmtFloor = Integer.parseInt(bsmtFloor);
										}
										
										detail.setBsmtFloor(nBsmtFloor);
									} else if ( tagName.equals("siTotalShopNo") ) {
										String totalShopNo = parser.nextText();
										int nTotalShopNo = 0;
										
										if ( totalShopNo != null ) {
											nTotalShopNo = Integer.parseInt(totalShopNo);
										}
										
										detail.setTotalShopNo(nTotalShopNo);
									} else if ( tagName.equals("cBunyangType") ) {
										detail.setBunyangType(parser.nextText());
									} else if ( tagName.equals("vcBunyangTypeNm") ) {
										detail.setBunyangTypeName(parser.nextText());
									} else if ( tagName.equals("vcConstructionName") ) {
										detail.setConstructionName(parser.nextText());
									} else if ( tagName.equals("vcPhoto") ) {
										detail.setPhotoURL(parser.nextText());
									} else if ( tagName.equals("vcDescription") ) {
										detail.setDescription(parser.nextText());
									} else if (tagName.equals("vcLastField")) {
										// The text of vcLastField is read and dropped. The tag
										// only marks the end of the row.
										parser.nextText();
										
										response.arrayList.add(detail);
										inInnerTags = false;
									} else {
										// Unknown fields are skipped with nextText, which throws
										// if the element holds child elements, so every field
										// inside a row must be plain text.
										parser.nextText();
									}
									break;
								}
							}
						}
					}
					break;
				}
			}
			// Advances after each outer event. After a row this moves past the END_TAG of
			// vcLastField.
			eventType = parser.next();
		}
		
		// Reset so that the next parse method begins with an advance-only pass.
		eventType = -1;
		
		return response;
	}
	
	/**
	 * Fills one PromotionData. Every Table writes into the single infoData, so a later Table
	 * overwrites values from an earlier one. Each Table1 row adds one PhotoData to photoDataList,
	 * in document order.
	 */
	private PromotionData parseGetEventInfo() throws XmlPullParserException, IOException {
		PromotionData response = new PromotionData();
		
		boolean inDataSet = false;
		
		while( eventType != XmlPullParser.END_DOCUMENT ) {
			switch (eventType) {
				case XmlPullParser.START_TAG: {
					String tagName = parser.getName();
					
					if ( tagName.equals("NewDataSet") ) {
						inDataSet = true;
					}
					
					if (inDataSet) {
						if ( tagName.equals("Table") ) {
							boolean inInnerTags = true;
							
							while (inInnerTags) {
								eventType = parser.next();
								
								switch (eventType) {
									case XmlPullParser.START_TAG: {
										tagName = parser.getName();
										
										if ( tagName.equals("vcTitle") ) {
											response.infoData.setTitle(parser.nextText());
										} else if ( tagName.equals("dtFromDate") ) {
											response.infoData.setFromDate(parser.nextText());
										} else if ( tagName.equals("dtToDate") ) {
											response.infoData.setToDate(parser.nextText());
										} else if ( tagName.equals("bLoginYN") ) {
											// Boolean.parseBoolean gives true only for "true" in
											// any letter case. "1", "Y" or empty text all give
											// false.
											response.infoData.setLoginYN(Boolean.parseBoolean(parser.nextText()));
										} else if ( tagName.equals("bPersionInfoCollectYN") ) {
											response.infoData.setPersionInfoCollectYN(Boolean.parseBoolean(parser.nextText()));
										} else if ( tagName.equals("bMobileNoCollectYN") ) {
											response.infoData.setMobileNoCollectYN(Boolean.parseBoolean(parser.nextText()));
										} else if ( tagName.equals("bLocationCollectYN") ) {
											response.infoData.setLocationCollectYN(Boolean.parseBoolean(parser.nextText()));
										} else if ( tagName.equals("bInfo1UsedYN") ) {
											response.infoData.setInfo1UsedYN(Boolean.parseBoolean(parser.nextText()));
										} else if ( tagName.equals("vcInfo1Title") ) {
											response.infoData.setInfo1Title(parser.nextText());
										} else if ( tagName.equals("bInfo2UsedYN") ) {
											response.infoData.setInfo2UsedYN(Boolean.parseBoolean(parser.nextText()));
										} else if ( tagName.equals("vcInfo2Title") ) {
											response.infoData.setInfo2Title(parser.nextText());
										} else if ( tagName.equals("bInfo3UsedYN") ) {
											response.infoData.setInfo3UsedYN(Boolean.parseBoolean(parser.nextText()));
										} else if ( tagName.equals("vcInfo3Title") ) {
											response.infoData.setInfo3Title(parser.nextText());
										} else if ( tagName.equals("bInfo4UsedYN") ) {
											response.infoData.setInfo4UsedYN(Boolean.parseBoolean(parser.nextText()));
										} else if ( tagName.equals("vcInfo4Title") ) {
											response.infoData.setInfo4Title(parser.nextText());
										} else if ( tagName.equals("bInfo5UsedYN") ) {
											response.infoData.setInfo5UsedYN(Boolean.parseBoolean(parser.nextText()));
										} else if ( tagName.equals("vcInfo5Title") ) {
											response.infoData.setInfo5Title(parser.nextText());
										} else if (tagName.equals("vcLastField")) {
											parser.nextText();
											inInnerTags = false;
										} else {
											parser.nextText();
										}
										break;
									}
								}
							}
						} else if ( tagName.equals("Table1") ) {
							boolean inInnerTags = true;
							// A fresh PhotoData is made for each Table1 row. It is bound to this
							// response through response.new.
							PromotionData.PhotoData photoData = response.new PhotoData();
							
							while (inInnerTags) {
								eventType = parser.next();
								
								switch (eventType) {
									case XmlPullParser.START_TAG: {
										tagName = parser.getName();
										
										if ( tagName.equals("vcImageDir") ) {
											photoData.setImageDir(parser.nextText());
										} else if ( tagName.equals("vcImageFile") ) {
											photoData.setImageFile(parser.nextText());
										} else if ( tagName.equals("iImageWidth") ) {
											// Text that is not a whole number, such as "" or
											// "320.5", makes parseInt throw NumberFormatException.
											photoData.setImageWidth(Integer.parseInt(parser.nextText()));
										} else if ( tagName.equals("iImageHeight") ) {
											photoData.setImageHeight(Integer.parseInt(parser.nextText()));
										} else if ( tagName.equals("vcLastField") ) {
											parser.nextText();
											
											response.photoDataList.add(photoData);
											inInnerTags = false;
										} else {
											parser.nextText();
										}
										break;
									}
								}
							}
						}
					}
					
					break;
				}
			}
			eventType = parser.next();
		}
		
		// Reset so that the next parse method begins with an advance-only pass.
		eventType = -1;
		
		return response;
	}
	
	/**
	 * Returns null when no NewDataSet tag appears. Table fills the single summaryFeatureData, so
	 * later Tables overwrite earlier values. Table1 to Table4 each add one entry per row to
	 * pictureDataList, layoutDataList, floorPlanDataList and bannerList, in document order.
	 */
	private ApartData parseGetApart() throws XmlPullParserException, IOException {
		ApartData response = null;
		
		boolean inDataSet = false;
		
		while( eventType != XmlPullParser.END_DOCUMENT ) {
			switch (eventType) {
				case XmlPullParser.START_TAG: {
					String tagName = parser.getName();
					
					// A new ApartData is made at every NewDataSet tag, so a second NewDataSet
					// drops everything read before it. The branches below run only once inDataSet
					// is true, so response is never null there.
					if ( tagName.equals("NewDataSet") ) {
						response = new ApartData();
						inDataSet = true;
					}
					
					if (inDataSet) {
						if ( tagName.equals("Table") ) {
							boolean inInnerTags = true;
							
							while (inInnerTags) {
								eventType = parser.next();
								
								switch (eventType) {
									case XmlPullParser.START_TAG: {
										tagName = parser.getName();
										
										if ( tagName.equals("cApartCode") ) {
											// Only the fields of summaryFeatureData are set here.
											// No row object is created for Table.
											response.summaryFeatureData.setApartCode(parser.nextText());
										} else if ( tagName.equals("vcAddr") ) {
											response.summaryFeatureData.setAddr(parser.nextText());
										} else if ( tagName.equals("vcAddrDesc") ) {
											response.summaryFeatureData.setAddrDesc(parser.nextText());
										} else if ( tagName.equals("TotDongCnt") ) {
											String totalDongCnt = parser.nextText();
											int nTotalDongCnt = 0;
											
											if ( totalDongCnt != null ) {
												nTotalDongCnt = Integer.parseInt(totalDongCnt);
											}
											
											response.summaryFeatureData.setTotDongCnt(nTotalDongCnt);
										} else if ( tagName.equals("siHouseNo") ) {
											String houseNo = parser.nextText();
											int nHouseNo = 0;
											
											if ( houseNo != null ) {
												nHouseNo = Integer.parseInt(houseNo);
											}
											
											response.summaryFeatureData.setHouseNo(nHouseNo);
										} else if ( tagName.equals("cBuildMonthly") ) {
											response.summaryFeatureData.setBuildMonthly(parser.nextText());
										} else if ( tagName.equals("cMoveMonthly") ) {
											response.summaryFeatureData.setMoveMonthly(parser.nextText());
										} else if ( tagName.equals("dHouseParkingNo") ) {
											String houseParkingNo = parser.nextText();
											double nHouseParkingNo = 0;
											
											if ( houseParkingNo != null ) {
												nHouseParkingNo = Double.parseDouble(houseParkingNo);
											}
											
											response.summaryFeatureData.setHouseParkingNo(nHouseParkingNo);
										} else if ( tagName.equals("siTotalParkingNo") ) {
											String totalParkingNo = parser.nextText();
											int nTotalParkingNo = 0;
											
											if ( totalParkingNo != null ) {
												nTotalParkingNo = Integer.parseInt(totalParkingNo);
											}
											
											response.summaryFeatureData.setTotalParkingNo(nTotalParkingNo);
										} else if ( tagName.equals("vcHeatingTypeNm") ) {
											response.summaryFeatureData.setHeatingTypeNm(parser.nextText());
										} else if ( tagName.equals("vcHeatingFuelNm") ) {
											response.summaryFeatureData.setHeatingFuelNm(parser.nextText());
										} else if ( tagName.equals("dFloorAreaRatio") ) {
											String floorAreaRatio = parser.nextText();
											double nFloorAreaRatio = 0;
											
											if ( floorAreaRatio != null ) {
												nFloorAreaRatio = Double.parseDouble(floorAreaRatio);
											}
											
											response.summaryFeatureData.setFloorAreaRatio(nFloorAreaRatio);
										} else if ( tagName.equals("dCoverageRatio") ) {
											String areaRatio = parser.nextText();
											double nAreaRatio = 0;
											
											if ( areaRatio != null ) {
												nAreaRatio = Double.parseDouble(areaRatio);
											}
											
											response.summaryFeatureData.setCoverageRatio(nAreaRatio);
										} else if ( tagName.equals("_X") ) {
											String xPos = parser.nextText();
											double nXPos = 0;
											
											if ( xPos != null ) {
												nXPos = Double.parseDouble(xPos);
											}
											
											response.summaryFeatureData.setX(nXPos);
										} else if ( tagName.equals("_Y") ) {
											String yPos = parser.nextText();
											double nYPos = 0;
											
											if ( yPos != null ) {
												nYPos = Double.parseDouble(yPos);
											}
											
											response.summaryFeatureData.setY(nYPos);
										} else if ( tagName.equals("vcApartName") ) {
											response.summaryFeatureData.setApartName(parser.nextText());
										} else if ( tagName.equals("cMonopolyMonthly") ) {
											response.summaryFeatureData.setMonopolyMonthly(parser.nextText());
										} else if ( tagName.equals("vcConstructionName") ) {
											response.summaryFeatureData.setConstructionName(parser.nextText());
										} else if ( tagName.equals("vcPhoto") ) {
											response.summaryFeatureData.setPhoto(parser.nextText());
										} else if ( tagName.equals("cApartTypeNm") ) {
											response.summaryFeatureData.setApartTypeNm(parser.nextText());
										} else if ( tagName.equals("vcPhone") ) {
											response.summaryFeatureData.setManageOfficePhone(parser.nextText());
										} else if ( tagName.equals("vcEducationDesc") ) {
											response.summaryFeatureData.setEducationDesc(parser.nextText());
										} else if (tagName.equals("vcLastField")) {
											parser.nextText();
											inInnerTags = false;
										} else {
											parser.nextText();
										}
										break;
									}
								}
							}
						} else if ( tagName.equals("Table1") ) {
							boolean inInnerTags = true;
							// The picture entry is bound to this response through response.new and
							// joins pictureDataList only at vcLastField.
							ApartData.ApartPictureData pictureData = response.new ApartPictureData();
							
							while (inInnerTags) {
								eventType = parser.next();
								
								switch (eventType) {
									case XmlPullParser.START_TAG: {
										tagName = parser.getName();
										
										if ( tagName.equals("cApartCode") ) {
											pictureData.setApartCode(parser.nextText());
										} else if ( tagName.equals("cPhotoType") ) {
											pictureData.setPhotoType(parser.nextText());
										} else if ( tagName.equals("vcPhotoLFileName") ) {
											pictureData.setPhotoLFileName(parser.nextText());
										} else if ( tagName.equals("vcLastField") ) {
											parser.nextText();
											
											response.pictureDataList.add(pictureData);
											inInnerTags = false;
										} else {
											parser.nextText();
										}
										break;
									}
								}
							}
							
						} else if ( tagName.equals("Table2") ) {
							boolean inInnerTags = true;
							// A fresh layout entry is made for each Table2 row. A row without
							// vcLastField is never added.
							ApartData.ApartLayoutData layoutData = response.new ApartLayoutData();
							
							while (inInnerTags) {
								eventType = parser.next();
								
								switch (eventType) {
									case XmlPullParser.START_TAG: {
										tagName = parser.getName();
										
										if ( tagName.equals("vcDongName") ) {
											layoutData.setDongName(parser.nextText());
										} else if ( tagName.equals("vcPhoto") ) {
											layoutData.setPhoto(parser.nextText());
										} else if ( tagName.equals("vcLastField") ) {
											parser.nextText();
											
											response.layoutDataList.add(layoutData);
											inInnerTags = false;
										} else {
											parser.nextText();
										}
										break;
									}
								}
							}
						} else if ( tagName.equals("Table3") ) {
							boolean inInnerTags = true;
							ApartData.ApartFloorPlanData floorPlanData = response.new ApartFloorPlanData();
							
							while (inInnerTags) {
								eventType = parser.next();
								
								switch (eventType) {
									case XmlPullParser.START_TAG: {
										tagName = parser.getName();
										
										if ( tagName.equals("iApartPySeq") ) {
											// Text that is not a whole number makes parseInt throw
											// NumberFormatException and ends the parse.
											floorPlanData.setApartPySeq(Integer.parseInt(parser.nextText()));
										} else if ( tagName.equals("vcPyName") ) {
											floorPlanData.setPyName(parser.nextText());
										} else if ( tagName.equals("vcPlanTypeNm") ) {
											floorPlanData.setPlanTypeNm(parser.nextText());
										} else if ( tagName.equals("vcPlansLimg") ) {
											floorPlanData.setPlansLimg(parser.nextText());
										} else if ( tagName.equals("dSupplyAreaMeter") ) {
											String areaMeter = parser.nextText();
											double nAreaMeter = 0;
											
											if ( areaMeter != null ) {
												nAreaMeter = Double.parseDouble(areaMeter);
											}
											floorPlanData.setSupplyAreaMeter(nAreaMeter);
										} else if ( tagName.equals("dExclusiveAreaMeter") ) {
											String exclusiveAreaMeter = parser.nextText();
											double nExclusiveAreaMeter = 0;
											
											if ( exclusiveAreaMeter != null ) {
												nExclusiveAreaMeter = Double.parseDouble(exclusiveAreaMeter);
											}
											floorPlanData.setExclusiveAreameter(nExclusiveAreaMeter);
										} else if ( tagName.equals("siPy") ) {
											String py = parser.nextText();
											int nPy = 0;
											
											if ( py != null ) {
												nPy = Integer.parseInt(py);
											}
											floorPlanData.setPy(nPy);
										} else if ( tagName.equals("vcPyType") ) {
											floorPlanData.setPyType(parser.nextText());
										} else if ( tagName.equals("vcLastField") ) {
											parser.nextText();
											
											response.floorPlanDataList.add(floorPlanData);
											inInnerTags = false;
										} else {
											parser.nextText();
										}
										break;
									}
								}
							}
						} else if ( tagName.equals("Table4") ) {
							boolean inInnerTags = true;
							// A fresh banner entry is made for each Table4 row. It joins
							// bannerList only at vcLastField.
							ApartData.ApartBannerData bannerData = response.new ApartBannerData();
							
							while (inInnerTags) {
								eventType = parser.next();
								
								switch (eventType) {
									case XmlPullParser.START_TAG: {
										tagName = parser.getName();
										
										if ( tagName.equals("bAllViewYN") ) {
											bannerData.setAllViewYN(Boolean.parseBoolean(parser.nextText()));
										} else if ( tagName.equals("vcTitle") ) {
											bannerData.setTitle(parser.nextText());
										} else if ( tagName.equals("vcLinkUrl") ) {
											bannerData.setLinkUrl(parser.nextText());
										} else if ( tagName.equals("cLinkUrlType") ) {
											bannerData.setLinkUrlType(parser.nextText());
										} else if ( tagName.equals("vcImageDir") ) {
											bannerData.setImageDir(parser.nextText());
										} else if ( tagName.equals("vcImageFile") ) {
											bannerData.setImageFile(parser.nextText());
										} else if ( tagName.equals("iSortNo") ) {
											// The sort number is stored as read. bannerList keeps
											// document order and is not sorted here.
											bannerData.setSortNo(Integer.parseInt(parser.nextText()));
										} else if ( tagName.equals("bFixedYN") ) {
											bannerData.setFixedYN(Boolean.parseBoolean(parser.nextText()));
										} else if ( tagName.equals("iImageWidth") ) {
											bannerData.setImageWidth(Integer.parseInt(parser.nextText()));
										} else if ( tagName.equals("iImageHeight") ) {
											bannerData.setImageHeight(Integer.parseInt(parser.nextText()));
										} else if ( tagName.equals("vcLastField") ) {
											parser.nextText();
											
											response.bannerList.add(bannerData);
											inInnerTags = false;
										} else {
											parser.nextText();
										}
										break;
									}
								}
							}
						}
					}
					
					break;
				}
			}
			eventType = parser.next();
		}
		
		// Reset so that the next parse method begins with an advance-only pass.
		eventType = -1;
		
		return response;
	}

    /**
     * Reads a NewDataSet document into one ApartData and returns null when no NewDataSet start tag
     * appears. Table fills the single summary object, while Table1 to Table6 each append one item
     * per row to their own list. A second NewDataSet start would replace everything read so far.
     */
    private ApartData parseGetApart2() throws XmlPullParserException, IOException {
        ApartData apartData = null;
        boolean isInoSection = false;
        ApartData.SummaryFeatureData feature = null;
        boolean isInoSectionFeature = false;
        ApartData.ApartPictureData picture = null;
        boolean isInoSectionPicture = false;
        ApartData.ApartLayoutData layout = null;
        boolean isInoSectionLayout = false;
        ApartData.ApartFloorPlanData floorPlan = null;
        boolean isInoSectionFloorPlan = false;
        ApartData.ApartBannerData banner = null;
        boolean isInoSectionBanner = false;
        ApartData.ApartRealPriceData price = null;
        boolean isInoSectionPrice = false;
        ApartData.ApartDealExclusiveOfficeData dealOffice = null;
        boolean isInoSectionDealOffice = false;

        // Only this outer loop checks for END_DOCUMENT; the row loops inside it do not.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.END_TAG:
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    // This test comes before the isInoSection check so the NewDataSet tag itself
                    // enables reading. isInoSection is never cleared, so rows after the NewDataSet
                    // end tag are still read.
                    if (name.equals("NewDataSet")) {
                        apartData = new ApartData();
                        isInoSection = true;
                    }
                    if ( isInoSection ) {
                        if (name.equals("Table")) {
                            // Table has no list: every Table row writes into the same
                            // summaryFeatureData, so with several rows the last value of each
                            // field wins, and fields absent from a later row keep earlier values.
                            feature = apartData.summaryFeatureData;
                            isInoSectionFeature = true;

                            // A row must contain a vcLastField child, because that is the only
                            // exit from this loop; end tags and text between children are stepped
                            // over by next(). Each child must hold only text, since nextText()
                            // throws XmlPullParserException when it meets a nested start tag.
                            while( isInoSectionFeature ) {
                                eventType = parser.next();


                                if( eventType == XmlPullParser.START_TAG) {
                                    name = parser.getName();

                                    if (name.equals("cApartCode")) {
                                        feature.setApartCode(parser.nextText());
                                    } else if (name.equals("vcAddr")) {
                                        feature.setAddr(parser.nextText());
                                    } else if (name.equals("vcAddrDesc")) {
                                        feature.setAddrDesc(parser.nextText());
                                    } else if (name.equals("TotDongCnt")) {
                                        String s = parser.nextText();
                                        // Integer.parseInt accepts only a plain integer, so "12"
                                        // gives 12 but "12.0" or "1,200" throws
                                        // NumberFormatException. That unchecked exception leaves
                                        // the method and the partly built result is dropped.
                                        feature.setTotDongCnt( s == null ? 0: Integer.parseInt(s));
                                    } else if (name.equals("siHouseNo")) {
                                        String s = parser.nextText();
                                        feature.setHouseNo(s == null ? 0 : Integer.parseInt(s));
                                    } else if (name.equals("cBuildMonthly")) {
                                        feature.setBuildMonthly(parser.nextText());
                                    } else if (name.equals("cMoveMonthly")) {
                                        feature.setMoveMonthly(parser.nextText());
                                    } else if (name.equals("dHouseParkingNo")) {
                                        String s = parser.nextText();
                                        // Double.parseDouble accepts decimals, so "1.25" gives
                                        // 1.25 and "3" gives 3.0.
                                        feature.setHouseParkingNo(s == null ? 0 : Double.parseDouble(s));
                                    } else if (name.equals("siTotalParkingNo")) {
                                        String s = parser.nextText();
                                        feature.setTotalParkingNo(s == null ? 0 : Integer.parseInt(s));
                                    } else if (name.equals("vcHeatingTypeNm")) {
                                        feature.setHeatingTypeNm(parser.nextText());
                                    } else if (name.equals("vcHeatingFuelNm")) {
                                        feature.setHeatingFuelNm(parser.nextText());
                                    } else if (name.equals("dFloorAreaRatio")) {
                                        String s = parser.nextText();
                                        feature.setFloorAreaRatio(s == null ? 0 : Double.parseDouble(s));
                                    } else if (name.equals("dCoverageRatio")) {
                                        String s = parser.nextText();
                                        feature.setCoverageRatio(s == null ? 0 : Double.parseDouble(s));
                                    } else if (name.equals("_X")) {
                                        // _X and _Y are stored as doubles with no range check.
                                        String s = parser.nextText();
                                        feature.setX(s == null ? 0 : Double.parseDouble(s));
                                    } else if (name.equals("_Y")) {
                                        String s = parser.nextText();
                                        feature.setY(s == null ? 0 : Double.parseDouble(s));
                                    } else if (name.equals("vcApartName")) {
                                        feature.setApartName(parser.nextText());
                                    } else if (name.equals("cMonopolyMonthly")) {
                                        feature.setMonopolyMonthly(parser.nextText());
                                    } else if (name.equals("vcConstructionName")) {
                                        feature.setConstructionName(parser.nextText());
                                    } else if (name.equals("vcPhoto")) {
                                        feature.setPhoto(parser.nextText());
                                    } else if (name.equals("cApartTypeNm")) {
                                        feature.setApartTypeNm(parser.nextText());
                                    } else if (name.equals("vcPhone")) {
                                        feature.setManageOfficePhone(parser.nextText());
                                    } else if (name.equals("vcEducationDesc")) {
                                        feature.setEducationDesc(parser.nextText());
                                    } else if (name.equals("vcLastField")) {
                                        parser.nextText();
                                        // Clearing the flag and breaking both leave the row loop;
                                        // the parser then sits on the vcLastField end tag and the
                                        // outer parser.next() moves past the row.
                                        isInoSectionFeature = false;
                                        break;
                                    } else {
                                        // An unrecognised child has its text consumed so the loop
                                        // resumes at its end tag; continue has the same effect as
                                        // falling through.
                                        parser.nextText();
                                        continue;
                                    }
                                }
                            }
                        } else if (name.equals("Table1")) {
                            // apartData.new needs apartData to be non-null. This holds because
                            // isInoSection turns true only in the same step that creates apartData.
                            picture = apartData.new ApartPictureData();
                            isInoSectionPicture = true;

                            while( isInoSectionPicture ) {
                                eventType = parser.next();


                                if( eventType == XmlPullParser.START_TAG) {
                                    name = parser.getName();

                                    if (name.equals("cApartCode")) {
                                        picture.setApartCode(parser.nextText());
                                    } else if (name.equals("cPhotoType")) {
                                        picture.setPhotoType(parser.nextText());
                                    } else if (name.equals("vcPhotoLFileName")) {
                                        picture.setPhotoLFileName(parser.nextText());
                                    } else if (name.equals("iImageWidth")) {
                                        // The width and height must be integers; "640" gives 640,
                                        // while "640px" throws.
                                        picture.setImageWidth(Integer.parseInt(parser.nextText()));
                                    } else if (name.equals("iImageHeight")) {
                                        picture.setImageHeight(Integer.parseInt(parser.nextText()));
                                    } else if (name.equals("vcLastField")) {
                                        parser.nextText();
                                        isInoSectionPicture = false;
                                        // The item enters the list only here, after all of its
                                        // fields are set, so the list keeps document order.
                                        apartData.pictureDataList.add(picture);
                                        break;
                                    } else {
                                        parser.nextText();
                                        continue;
                                    }
                                }
                            }
                        } else if (name.equals("Table2")) {
                            layout = apartData.new ApartLayoutData();
                            isInoSectionLayout = true;

                            while( isInoSectionLayout ) {
                                eventType = parser.next();


                                if( eventType == XmlPullParser.START_TAG) {
                                    name = parser.getName();

                                    if (name.equals("vcDongName")) {
                                        layout.setDongName(parser.nextText());
                                    } else if (name.equals("vcPhoto")) {
                                        layout.setPhoto(parser.nextText());
                                    } else if (name.equals("vcLastField")) {
                                        parser.nextText();
                                        isInoSectionLayout = false;
                                        apartData.layoutDataList.add(layout);
                                        break;
                                    } else {
                                        parser.nextText();
                                        continue;
                                    }
                                }
                            }
                        } else if (name.equals("Table3")) {
                            floorPlan = apartData.new ApartFloorPlanData();
                            isInoSectionFloorPlan = true;

                            while( isInoSectionFloorPlan ) {
                                eventType = parser.next();


                                if( eventType == XmlPullParser.START_TAG) {
                                    name = parser.getName();

                                    if (name.equals("iApartPySeq")) {
                                        // iApartPySeq is parsed without the null test the other
                                        // numeric fields use, so its text must be a plain integer.
                                        floorPlan.setApartPySeq(Integer.parseInt(parser.nextText()));
                                    } else if (name.equals("vcPyName")) {
                                        floorPlan.setPyName(parser.nextText());
                                    } else if (name.equals("vcPlanTypeNm")) {
                                        floorPlan.setPlanTypeNm(parser.nextText());
                                    } else if (name.equals("vcPlansLimg")) {
                                        floorPlan.setPlansLimg(parser.nextText());
                                    } else if (name.equals("dSupplyAreaMeter")) {
                                        String s = parser.nextText();
                                        floorPlan.setSupplyAreaMeter( s == null ? 0 : Double.parseDouble(s));
                                    } else if (name.equals("dExclusiveAreaMeter")) {
                                        String s = parser.nextText();
                                        floorPlan.setExclusiveAreameter( s == null ? 0 : Double.parseDouble(s));
                                    } else if (name.equals("siPy")) {
                                        String s = parser.nextText();
                                        floorPlan.setPy(s == null ? 0 : Integer.parseInt(s));
                                    } else if (name.equals("vcPyType")) {
                                        floorPlan.setPyType(parser.nextText());
                                    } else if (name.equals("vcLastField")) {
                                        parser.nextText();
                                        isInoSectionFloorPlan = false;
                                        apartData.floorPlanDataList.add(floorPlan);
                                        break;
                                    } else {
                                        parser.nextText();
                                        continue;
                                    }
                                }
                            }
                        } else if (name.equals("Table4")) {
                            banner = apartData.new ApartBannerData();
                            isInoSectionBanner = true;

                            while( isInoSectionBanner ) {
                                eventType = parser.next();


                                if( eventType == XmlPullParser.START_TAG) {
                                    name = parser.getName();

                                    if (name.equals("bAllViewYN")) {
                                        // Boolean.parseBoolean gives true only for "true" in any
                                        // letter case; "Y", "1" and empty text all give false.
                                        banner.setAllViewYN(Boolean.parseBoolean(parser.nextText()));
                                    } else if (name.equals("vcTitle")) {
                                        banner.setTitle(parser.nextText());
                                    } else if (name.equals("vcLinkUrl")) {
                                        banner.setLinkUrl(parser.nextText());
                                    } else if (name.equals("cLinkUrlType")) {
                                        banner.setLinkUrlType(parser.nextText());
                                    } else if (name.equals("vcImageDir")) {
                                        banner.setImageDir(parser.nextText());
                                    } else if (name.equals("vcImageFile")) {
                                        banner.setImageFile(parser.nextText());
                                    } else if (name.equals("iSortNo")) {
                                        // iSortNo is only stored; bannerList keeps document order,
                                        // not sort order.
                                        banner.setSortNo(Integer.parseInt(parser.nextText()));
                                    } else if (name.equals("bFixedYN")) {
                                        banner.setFixedYN(Boolean.parseBoolean(parser.nextText()));
                                    } else if (name.equals("iImageWidth")) {
                                        banner.setImageWidth(Integer.parseInt(parser.nextText()));
                                    } else if (name.equals("iImageHeight")) {
                                        banner.setImageHeight(Integer.parseInt(parser.nextText()));
                                    } else if (name.equals("vcLastField")) {
                                        parser.nextText();
                                        isInoSectionBanner = false;
                                        apartData.bannerList.add(banner);
                                        break;
                                    } else {
                                        parser.nextText();
                                        continue;
                                    }
                                }
                            }
                        } else if (name.equals("Table5")) {
                            // All Trade fields stay as raw text with no number parsing, so empty
                            // or non-numeric prices cannot fail here.
                            price = apartData.new ApartRealPriceData();
                            isInoSectionPrice = true;

                            while( isInoSectionPrice ) {
                                eventType = parser.next();


                                if( eventType == XmlPullParser.START_TAG) {
                                    name = parser.getName();

                                    if (name.equals("BaseYYMM")) {
                                        price.setBaseYYMM(parser.nextText());
                                    } else if (name.equals("vcPyName")) {
                                        price.setPyName(parser.nextText());
                                    } else if (name.equals("Trade01_HighPrice")) {
                                        price.setTrade01_HighPrice(parser.nextText());
                                    } else if (name.equals("Trade01_HighFloor")) {
                                        price.setTrade01_HighFloor(parser.nextText());
                                    } else if (name.equals("Trade01_LowPrice")) {
                                        price.setTrade01_LowPrice(parser.nextText());
                                    } else if (name.equals("Trade01_LowFloor")) {
                                        price.setTrade01_LowFloor(parser.nextText());
                                    } else if (name.equals("Trade02_HighPrice")) {
                                        price.setTrade02_HighPrice(parser.nextText());
                                    } else if (name.equals("Trade02_HighFloor")) {
                                        price.setTrade02_HighFloor(parser.nextText());
                                    } else if (name.equals("Trade02_LowPrice")) {
                                        price.setTrade02_LowPrice(parser.nextText());
                                    } else if (name.equals("Trade02_LowFloor")) {
                                        price.setTrade02_LowFloor(parser.nextText());
                                    } else if (name.equals("Trade03_HighPrice")) {
                                        price.setTrade03_HighPrice(parser.nextText());
                                    } else if (name.equals("Trade03_HighFloor")) {
                                        price.setTrade03_HighFloor(parser.nextText());
                                    } else if (name.equals("Trade03_LowPrice")) {
                                        price.setTrade03_LowPrice(parser.nextText());
                                    } else if (name.equals("Trade03_LowFloor")) {
                                        price.setTrade03_LowFloor(parser.nextText());
                                    } else if (name.equals("vcLastField")) {
                                        parser.nextText();
                                        isInoSectionPrice = false;
                                        apartData.priceList.add(price);
                                        break;
                                    } else {
                                        parser.nextText();
                                        continue;
                                    }
                                }
                            }
                        } else if (name.equals("Table6")) {
                            dealOffice = apartData.new ApartDealExclusiveOfficeData();
                            isInoSectionDealOffice = true;

                            while( isInoSectionDealOffice ) {
                                eventType = parser.next();


                                if( eventType == XmlPullParser.START_TAG) {
                                    name = parser.getName();

                                    if (name.equals("iMemberSeq")) {
                                        // iMemberSeq must be a plain integer; any other text
                                        // throws NumberFormatException out of the method.
                                        dealOffice.setiMemberSeq(Integer.parseInt(parser.nextText()));
                                    } else if (name.equals("vcMembName")) {
                                        dealOffice.setvcMembName(parser.nextText());
                                    } else if (name.equals("vcGPhone")) {
                                        dealOffice.setvcGPhone(parser.nextText());
                                    } else if (name.equals("vcHPhone")) {
                                        dealOffice.setvcHPhone(parser.nextText());
                                    } else if (name.equals("vcAddr")) {
                                        dealOffice.setvcAddr(parser.nextText());
                                    } else if (name.equals("vcCompanyNm")) {
                                        dealOffice.setvcCompanyNm(parser.nextText());
                                    } else if (name.equals("vcPhoto")) {
                                        dealOffice.setvcPhoto(parser.nextText());
                                    } else if (name.equals("vcLastField")) {
                                        parser.nextText();
                                        isInoSectionDealOffice = false;
                                        apartData.exclusiveOfficeList.add(dealOffice);
                                        break;
                                    } else {
                                        parser.nextText();
                                        continue;
                                    }
                                }
                            }
                        }

                    }

                    break;
                default:
                    break;
            }
            // This advances after every outer event, including after a row loop has stopped on the
            // vcLastField end tag.
            eventType = parser.next();
        }
        // Resetting is needed because eventType is shared: left at END_DOCUMENT, the next parse
        // call would skip its loop at once and return null or an empty list.
        eventType = -1;

        return apartData;

    }

    /**
     * Returns a list that is never null: it is empty when no Table1 row reaches vcLastField, and
     * otherwise it is in document order.
     */
    private List<NewsData> parseGetNewsList() throws XmlPullParserException, IOException {
        List<NewsData> newsList = new ArrayList<NewsData>();
        NewsData news = null;
        boolean isInoSection = false;
        boolean isInoSectionNews = false;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.END_TAG:
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (name.equals("NewDataSet")) {
                        isInoSection = true;
                    }
                    if ( isInoSection ) {
                        if (name.equals("Table") || name.equals("Table1")) {
                            // A NewsData is also made for a Table row but is never added. That
                            // row's children then pass through the outer loop one by one and match
                            // nothing.
                            news = new NewsData();

                            // only Table1 rows are read as news items
                            if (name.equals("Table1")) {
                                isInoSectionNews = true;

                                while( isInoSectionNews ) {
                                    eventType = parser.next();


                                    if( eventType == XmlPullParser.START_TAG) {
                                        name = parser.getName();

                                        // These tags are read only to move past their text; the
                                        // else branch would consume them the same way.
                                        if (name.equals("Rownum")) {
                                            parser.nextText();
                                        } else if (name.equals("iNewsSeq")) {
                                            parser.nextText();
                                        } else if (name.equals("cClubCode")) {
                                            parser.nextText();
                                        } else if (name.equals("vcNewsTitle")) {
                                            news.setNewsTitle(parser.nextText());
                                        } else if (name.equals("vcDescription")) {
                                            news.setDescription(parser.nextText());
                                        } else if (name.equals("vcImageDir")) {
                                            news.setImageDir(parser.nextText());
                                        } else if (name.equals("vcImageFile")) {
                                            news.setImageFile(parser.nextText());
                                        } else if (name.equals("vcImageExt")) {
                                            parser.nextText();
                                        } else if (name.equals("iFileSize")) {
                                            parser.nextText();
                                        } else if (name.equals("vcViewFile")) {
                                            parser.nextText();
                                        } else if (name.equals("vcThumbFile")) {
                                            parser.nextText();
                                        } else if (name.equals("iImageWidth")) {
                                            parser.nextText();
                                        } else if (name.equals("iImageHeight")) {
                                            parser.nextText();
                                        } else if (name.equals("vcLinkUrl")) {
                                            news.setLinkUrl(parser.nextText());
                                        } else if (name.equals("cLinkUrlType")) {
                                            parser.nextText();
                                        } else if (name.equals("bUsedStatus")) {
                                            parser.nextText();
                                        } else if (name.equals("iRegMemberSeq")) {
                                            parser.nextText();
                                        } else if (name.equals("dtRegDate")) {
                                            parser.nextText();
                                        } else if (name.equals("iModMemberSeq")) {
                                            parser.nextText();
                                        } else if (name.equals("dtModDate")) {
                                            parser.nextText();
                                        } else if (name.equals("vcLastField")) {
                                            parser.nextText();
                                            isInoSectionNews = false;
                                            // Each Table1 row gets a fresh NewsData from the outer
                                            // step, so the list entries are distinct objects.
                                            newsList.add(news);
                                            break;
                                        } else {
                                            parser.nextText();
                                            continue;
                                        }
                                    }
                                }
                            }
                        }

                    }

                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
        eventType = -1;

        return newsList;
    }

    /**
     * Returns the values of the last Table row, or null when no Table row appears. Each Table row
     * creates a new VersionData, so earlier rows are discarded.
     */
    private VersionData parseGetVersion() throws XmlPullParserException, IOException {
        VersionData version = null;
        boolean isInoSection = false;
        boolean isInoSectionVersion = false;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                case XmlPullParser.END_TAG:
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (name.equals("NewDataSet")) {
                        isInoSection = true;
                    }
                    if ( isInoSection ) {
                        if (name.equals("Table")) {
                            version = new VersionData();
                            isInoSectionVersion = true;

                            while( isInoSectionVersion ) {
                                eventType = parser.next();


                                if( eventType == XmlPullParser.START_TAG) {
                                    name = parser.getName();

                                    if (name.equals("iProgramVersion")) {
                                        // iProgramVersion must be a plain integer; "3" gives 3,
                                        // while "1.0.3" throws NumberFormatException.
                                        version.setVersionNumber(Integer.parseInt(parser.nextText()));
                                    } else if (name.equals("vcProgramVersion")) {
                                        version.setVersionString(parser.nextText());
                                    } else if (name.equals("cUpdateYN")) {
                                        // cUpdateYN is passed on as raw text, so any value,
                                        // including empty text, is stored unchanged.
                                        version.setUpdateRequired(parser.nextText());
                                    } else if (name.equals("vcLastField")) {
                                        parser.nextText();
                                        isInoSectionVersion = false;
                                        break;
                                    } else {
                                        parser.nextText();
                                        continue;
                                    }
                                }
                            }
                        }

                    }

                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
        eventType = -1;

        return version;
    }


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

	/**
	 * 개별 매물 리스트 조회
	 */
	private List<NaverRealEstateDealListData> parseGetExtPortalMeamulList()
			throws XmlPullParserException, IOException {
		// This builds one entry per Table1 row. The Table element carries TOTAL_CNT and must come
		// before the rows, since its value is copied into each row.
		List<NaverRealEstateDealListData> list = new ArrayList<NaverRealEstateDealListData>();
		// Start tags before NewDataSet are ignored. Once NewDataSet is seen, the flag stays set
		// for the rest of the document.
		boolean inDataSet = false;
		int totalCount = 0;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String startTag = parser.getName();
				if (startTag.equals("NewDataSet")) {
					inDataSet = true;
				}

				if (inDataSet) {
					if (startTag.equals("Table") || startTag.equals("Table1")) {
						if (startTag.equals("Table")) {
							boolean isQueryResult = true;
							while (isQueryResult) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									startTag = parser.getName();
									if (startTag.equals("TOTAL_CNT")) {
										// parseInt throws NumberFormatException on empty or
										// non-numeric text, and that exception propagates out of
										// this method.
										totalCount = Integer
												.parseInt(parser.nextText());
										// A count of 0 returns the empty list at once, without
										// reading the rest of the document. eventType is reset
										// first so the shared state is ready for the next parse.
										if (totalCount == 0) {
											eventType = -1;
											return list;
										}
										// This stops at TOTAL_CNT. The outer loop passes over any
										// later children of Table, since it only reacts to
										// NewDataSet, Table and Table1.
										isQueryResult = false;
									} else {
										// nextText() consumes the element's text and its end tag.
										// It throws XmlPullParserException if the element holds
										// child elements.
										parser.nextText();
									}
								}
							}

						} else if (startTag.equals("Table1")) {
							NaverRealEstateDealListData data = new NaverRealEstateDealListData();
							boolean isQueryResult = true;
							while (isQueryResult) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									startTag = parser.getName();
									if (startTag.equals("Rownum")) {
										// This stores TOTAL_CNT, not the row's own Rownum text,
										// which is read and dropped. With TOTAL_CNT 3, every row
										// gets 3.
										data.setRownum(totalCount);
										parser.nextText();
									} else if (startTag.equals("iMeamulSeq")) {
										data.setMaemulseq(Integer
												.parseInt(parser.nextText()));
									} else if (startTag.equals("cApartCode")) {
										data.setApartCode(parser.nextText());
									} else if (startTag.equals("vcApartName")) {
										data.setApartName(parser.nextText());
									} else if (startTag.equals("vcMeamulCode")) {
										data.setMeamulCode(parser.nextText());
									} else if (startTag.equals("cDongCode")) {
										data.setDongCode(parser.nextText());
									} else if (startTag.equals("vcTradeGbn")) {
										data.setTradeGbn(parser.nextText());
									} else if (startTag.equals("vcMeamulGbn")) {
										data.setMeamulGbn(parser.nextText());
									} else if (startTag.equals("vcLocation")) {
										data.setLocation(parser.nextText());
									} else if (startTag.equals("vcDongName")) {
										data.setDongName(parser.nextText());
									} else if (startTag.equals("vcVerification")) {
										data.setVerification(parser.nextText());
									} else if (startTag.equals("vcMeamulRegDate")) {
										data.setMeamulRegDate(parser.nextText());
									} else if (startTag.equals("vcMeamulTitle")) {
										data.setMeamulTitle(parser.nextText());
									} else if (startTag.equals("vcAreaSize")) {
										data.setAreaSize(parser.nextText());
									} else if (startTag.equals("vcFloor")) {
										data.setFloor(parser.nextText());
									} else if (startTag.equals("vcPrice")) {
										data.setPrice(parser.nextText());
									} else if (startTag.equals("vcFeatureDesc")) {
										data.setFeatureDesc(parser.nextText());
									} else if (startTag.equals("vcAgent")) {
										data.setAgent(parser.nextText());
									} else if (startTag.equals("vcPhone")) {
										data.setPhone(parser.nextText());
									} else if (startTag.equals("vcMeamulLink")) {
										data.setMeamulLink(parser.nextText());
									} else if (startTag.equals("vcLinkUrl")) {
										data.setLinkUrl(parser.nextText());
									} else if (startTag.equals("vcLastField")) {
										// vcLastField ends a row, and the entry is added only
										// here. Mapped fields must come before it, since the inner
										// loop keeps reading until it meets this tag.
										parser.nextText();
										list.add(data);
										isQueryResult = false;
									} else { 
										parser.nextText();
									}
								}
							}
						}
					}
				}
			}
			eventType = parser.next();
		}
		eventType = -1;
		return list;
	}

	/**
	 * 개별매물 상세정보 조회
	 */
	private NaverRealEstateDealInfoData parseGetExtPortalMeamulInfo()
			throws XmlPullParserException, IOException {
		// This fills a single object from Table. Table1 passes the check but has no branch, so its
		// content is skipped. If several Table elements appear, later values overwrite earlier
		// ones.
		NaverRealEstateDealInfoData data = new NaverRealEstateDealInfoData();
		boolean inDataSet = false;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {

				String startTag = parser.getName();
				if (startTag.equals("NewDataSet")) {
					inDataSet = true;
				}

				if (inDataSet) {
					if (startTag.equals("Table") || startTag.equals("Table1")) {
						if (startTag.equals("Table")) {
							boolean isQueryResult = true;
							while (isQueryResult) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									startTag = parser.getName();
									if (startTag.equals("iMeamulSeq")) {
										data.setMaemulseq(Integer
												.parseInt(parser.nextText()));
									} else if (startTag.equals("cClubCode")) {
										data.setClubCode(parser.nextText());
									} else if (startTag.equals("vcMeamulCode")) {
										data.setMeamulCode(parser.nextText());
									} else if (startTag.equals("cDongCode")) {
										data.setDongCode(parser.nextText());
									} else if (startTag.equals("vcTradeGbn")) {
										data.setTradeGbn(parser.nextText());
									} else if (startTag.equals("vcMeamulGbn")) {
										data.setMeamulGbn(parser.nextText());
									} else if (startTag.equals("vcLocation")) {
										data.setLocation(parser.nextText());
									} else if (startTag.equals("vcVerification")) {
										data.setVerification(parser.nextText());
									} else if (startTag
											.equals("vcMeamulRegDate")) {
										data.setMeamulRegDate(parser.nextText());
									} else if (startTag.equals("vcMeamulTitle")) {
										data.setMeamulTitle(parser.nextText());
									} else if (startTag.equals("vcDongName")) {
										data.setDongName(parser.nextText());
									} else if (startTag.equals("vcAreaSize")) {
										data.setAreaSize(parser.nextText());
									} else if (startTag.equals("vcFloor")) {
										data.setFloor(parser.nextText());
									} else if (startTag.equals("vcPrice")) {
										data.setPrice(parser.nextText());
									} else if (startTag.equals("vcFeatureDesc")) {
										data.setFeatureDesc(parser.nextText());
									} else if (startTag.equals("vcAgent")) {
										data.setAgent(parser.nextText());
									} else if (startTag.equals("vcPhone")) {
										data.setPhone(parser.nextText());
									} else if (startTag.equals("vcMeamulLink")) {
										data.setMeamulLink(parser.nextText());
									} else if (startTag.equals("f_X")) {
										String x = parser.nextText();
										// Blank coordinates become 0.0, e.g. "" or "  " gives 0.0.
										// Any other non-numeric text still throws
										// NumberFormatException.
										if (x.trim().length() == 0)
											x = "0.0";
										data.setX(Double.parseDouble(x));
									} else if (startTag.equals("f_Y")) {
										String y = parser.nextText();
										if (y.trim().length() == 0)
											y = "0.0";
										data.setY(Double.parseDouble(y));
									} else if (startTag.equals("cPortalType")) {
										data.setPortalType(parser.nextText());
									} else if (startTag.equals("bUsedStatus")) {
										// parseBoolean yields true only for "true" in any letter
										// case, so "1" gives false.
										data.setUsedStatus(Boolean
												.parseBoolean(parser.nextText()));
									} else if (startTag.equals("cProcStatus")) {
										data.setProcStatus(parser.nextText());
									} else if (startTag.equals("iRegMemberSeq")) {
										data.setRegMemberSeq(Integer
												.parseInt(parser.nextText()));
									} else if (startTag.equals("dtRegDate")) {
										data.setRegDate(parser.nextText());
									} else if (startTag.equals("iModMemberSeq")) {
										data.setModMemberSeq(Integer
												.parseInt(parser.nextText()));
									} else if (startTag.equals("dtModDate")) {
										// dtModDate ends the record, so it must be the last mapped
										// field. Fields after it are not read into data.
										data.setModDate(parser.nextText());
										isQueryResult = false;
									} else { // for default tag

										parser.nextText();
									}
								}
							}
						}

					}
				}
			}

			eventType = parser.next();
		}
		eventType = -1;
		return data;
	}

	/**
	 * 개별매물 그룹리스트 조회
	 */
	private ArrayList<KeyValueData> parseGetAptExtPortalMeamulGroupListTask()
			throws XmlPullParserException, IOException {
		// One KeyValueData per Table, with cApartCode as the key and vcApartName as the value.
		// Rows are added only on vcLastField.
		ArrayList<KeyValueData> list = new ArrayList<KeyValueData>();
		boolean inDataSet = false;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {

				String startTag = parser.getName();
				if (startTag.equals("NewDataSet")) {
					inDataSet = true;
				}

				if (inDataSet) {
					if (startTag.equals("Table")) {
						if (startTag.equals("Table")) {
							KeyValueData data = new KeyValueData();
							boolean isQueryResult = true;
							while (isQueryResult) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									startTag = parser.getName();
									if (startTag.equals("cApartCode")) {
										data.setKeyData(parser.nextText());
									} else if (startTag.equals("vcApartName")) {
										data.setValueData(parser.nextText());
									} else if (startTag.equals("vcLastField")) {
										parser.nextText();
										list.add(data);
										isQueryResult = false;
									} else { 
										parser.nextText();
									}
								}
							}
						}
					}
				}
			}

			eventType = parser.next();
		}
		eventType = -1;
		return list;
	}

	/**
	 * 개별매물 면적/단지 리스트 조회
	 */
	private NaverRealEstateSpinnerData parseGetExtPortalMeamulAreaSizeList()
			throws XmlPullParserException, IOException {
		// Table is skipped. Each Table1 adds one area size and each Table2 adds one dong name to
		// the spinner lists.
		NaverRealEstateSpinnerData data = new NaverRealEstateSpinnerData();
		boolean inDataSet = false;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String startTag = parser.getName();
				if (startTag.equals("NewDataSet")) {
					inDataSet = true;
				}

				if (inDataSet) {
					if (startTag.equals("Table") || startTag.equals("Table1") || startTag.equals("Table2")) {
						if (startTag.equals("Table")) {
							// This advances only to Table's first child start tag and discards it.
							// The outer loop then passes over that child's text.
							boolean isQueryResult = true;
							while (isQueryResult) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									startTag = parser.getName();
									isQueryResult = false;
								}
							}

						} else if (startTag.equals("Table1")) {
							boolean isQueryResult = true;
							while (isQueryResult) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									startTag = parser.getName();
									// Reading stops at vcAreaSize, so one Table1 yields at most
									// one entry. The outer loop passes over the children after it.
									if (startTag.equals("vcAreaSize")) {
										NaverRealEstateSpinnerData.ApartDanjiAreaTypeData node = data.new ApartDanjiAreaTypeData();
										node.setAreaSize(parser.nextText());
										data.danjiAreaTypeList.add(node);
										isQueryResult = false;
									} else { 
										parser.nextText();
									}
								}
							}
						} else if (startTag.equals("Table2")) {
							boolean isQueryResult = true;
							while (isQueryResult) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									startTag = parser.getName();
									if (startTag.equals("vcDongName")) {
										NaverRealEstateSpinnerData.ApartDanjiDongTypeData node = data.new ApartDanjiDongTypeData();
										node.setDongName(parser.nextText());
										data.danjiDongTypeList.add(node);
										isQueryResult = false;
									} else { 
										parser.nextText();
									}
								}
							}
						}

					}
				}
			}

			eventType = parser.next();
		}
		eventType = -1;
		return data;
	}

	/**
	 * 상가 입점현황 리스트 조회
	 */
	private ShopListData parseGetShopMoveInList() throws XmlPullParserException,
			IOException {
		// Every Table is one shop. There is no TOTAL_CNT here, so the count is the number of rows
		// collected.
		ShopListData data = new ShopListData();
		boolean inDataSet = false;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String startTag = parser.getName();
				if (startTag.equals("NewDataSet")) {
					inDataSet = true;
				}
				if (inDataSet) {
					if (startTag.equals("Table")) {
						if (startTag.equals("Table")) {
							ShopListData.ShopListItem item = data.new ShopListItem();
							boolean isQueryResult = true;
							while (isQueryResult) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									startTag = parser.getName();
									if (startTag.equals("Rownum")) {
										parser.nextText();
									} else if (startTag.equals("cShopCode")) {
										item.setShopCode(parser.nextText());
									} else if (startTag.equals("vcAddr")) {
										item.setAddr(parser.nextText());
									} else if (startTag.equals("vcShopName")) {
										item.setShopName(parser.nextText());
									} else if (startTag
											.equals("vcConstructionName")) {
										item.setConstructionName(parser
												.nextText());
									} else if (startTag.equals("vcShopTypeNm")) {
										item.setShopTypeNm(parser.nextText());
									} else if (startTag
											.equals("fGrossAreaMeter")) {
										// parseFloat turns "84.5" into 84.5f. Empty text throws
										// NumberFormatException.
										item.setGrossAreaMeter(Float
												.parseFloat(parser.nextText()));
									} else if (startTag
											.equals("siGroundFloor")) {
										item.setGroundFloor(Integer
												.parseInt(parser.nextText()));
									} else if (startTag.equals("siBsmtFloor")) {
										item.setBsmtFloor(Integer
												.parseInt(parser.nextText()));
									} else if (startTag
											.equals("siTotalShopNo")) {
										item.setTotalShopNo(Integer
												.parseInt(parser.nextText()));
									} else if (startTag.equals("vcPhoto")) {
										item.setPhoto(parser.nextText());
									} else if (startTag.equals("fDistance")) {
										item.setDistance(Double
												.parseDouble(parser.nextText()));
									} else if (startTag.equals("vcLastField")) {
										parser.nextText();
										
										data.arrayList.add(item);
										isQueryResult = false;
									} else { 
										parser.nextText();
									}
								}
							}
						}
					}
				}
			}
			eventType = parser.next();
		}
		eventType = -1;
		// For example, 4 rows ending in vcLastField give a count of 4.
		if (data.arrayList != null) {
			data.setCount(data.arrayList.size());
		} else {
			data.setCount(0);
		}

		return data;

	}

	/**
	 * 반경 거리 아파트 단지/상가 리스트 조회
	 */
	private ShopListData parseGetAptNearShopList()
			throws XmlPullParserException, IOException {
		// Unlike parseGetShopMoveInList, the count comes from TOTAL_CNT in Table, not from the
		// rows collected, so it can differ from arrayList.size().
		ShopListData data = new ShopListData();
		boolean inDataSet = false;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {

				String startTag = parser.getName();
				if (startTag.equals("NewDataSet")) {
					inDataSet = true;
				}

				if (inDataSet) {
					if (startTag.equals("Table") || startTag.equals("Table1")) {
						if (startTag.equals("Table")) {
							boolean isQueryResult = true;
							while (isQueryResult) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									startTag = parser.getName();
									if (startTag.equals("TOTAL_CNT")) {
										data.setCount(Integer.parseInt(parser
												.nextText()));
										// A count of 0 returns with no rows. eventType is reset
										// first so the next parse starts fresh.
										if (data.getCount() == 0) {
											eventType = -1;
											return data;
										}
										isQueryResult = false;
									} else {
										parser.nextText();
									}
								}
							}

						} else if (startTag.equals("Table1")) {
							ShopListData.ShopListItem item = data.new ShopListItem();
							boolean isQueryResult = true;
							while (isQueryResult) {
								eventType = parser.next();
								if (eventType == XmlPullParser.START_TAG) {
									startTag = parser.getName();
									if (startTag.equals("Rownum")) {
										parser.nextText();
									} else if (startTag.equals("cShopCode")) {
										item.setShopCode(parser.nextText());
									} else if (startTag.equals("vcAddr")) {
										item.setAddr(parser.nextText());
									} else if (startTag.equals("vcShopName")) {
										item.setShopName(parser.nextText());
									} else if (startTag
											.equals("vcConstructionName")) {
										item.setConstructionName(parser
												.nextText());
									} else if (startTag.equals("vcShopTypeNm")) {
										item.setShopTypeNm(parser.nextText());
									} else if (startTag
											.equals("fGrossAreaMeter")) {
										item.setGrossAreaMeter(Float
												.parseFloat(parser.nextText()));
									} else if (startTag
											.equals("siGroundFloor")) {
										item.setGroundFloor(Integer
												.parseInt(parser.nextText()));
									} else if (startTag.equals("siBsmtFloor")) {
										item.setBsmtFloor(Integer
												.parseInt(parser.nextText()));
									} else if (startTag
											.equals("siTotalShopNo")) {
										item.setTotalShopNo(Integer
												.parseInt(parser.nextText()));
									} else if (startTag.equals("cBunyangType")) {
										item.setBunyangType(parser.nextText());
									} else if (startTag
											.equals("vcBunyangTypeNm")) {
										item.setBunyangTypeNm(parser.nextText());
									} else if (startTag.equals("vcPhoto")) {
										item.setPhoto(parser.nextText());
									} else if (startTag.equals("fDistance")) {
										item.setDistance(Double
												.parseDouble(parser.nextText()));
									} else if (startTag.equals("vcLastField")) {
										parser.nextText();
										
										data.arrayList.add(item);
										isQueryResult = false;
									} else { 
										parser.nextText();
									}
								}
							}
						}

					}
				}
			}
			eventType = parser.next();
		}
		eventType = -1;
		return data;
	}

	/**
	 * Reads TOTAL_CNT from the Table row, then one item per Table1 row. Items are added in
	 * document order.
	 */
	private RealTradePriceListData parseGetApartRealPricePyList()
			throws XmlPullParserException, IOException {
		String tag = null;
		boolean inData = false;
		boolean inDataSet = false;

		RealTradePriceListData realTradePriceListData = new RealTradePriceListData();
		// On entry eventType is -1, which matches no case, so the first pass only calls
		// parser.next() at the bottom.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				tag = parser.getName();

				if (tag.equals("NewDataSet")) {
					inDataSet = true;
				}

				// && binds tighter than ||, so this skips every tag seen before NewDataSet and,
				// after it, any tag other than Table or Table1. inDataSet is never cleared within
				// one call.
				if (!inDataSet || !tag.equals("Table") && !tag.equals("Table1"))
					break;

				if (tag.equals("Table")) {
					inData = true;
					while (inData) {
						eventType = parser.next();
						switch (eventType) {
						case XmlPullParser.START_TAG:
							tag = parser.getName();

							if (tag.equals("TOTAL_CNT")) {
								realTradePriceListData.setCount(Integer
										.parseInt(parser.nextText()));
								// With a count of 0 the rest of the document is not read.
								// eventType is reset first so the next parse starts from -1 again.
								if (realTradePriceListData.getCount() == 0) {
									eventType = -1;
									return realTradePriceListData;
								}
								inData = false;
							} else {
								// Unknown children must still be read with nextText() so the
								// parser moves onto their END_TAG. nextText() throws
								// XmlPullParserException if a child holds nested elements.
								parser.nextText();
							}

							break;
						}
					}
				} else if (tag.equals("Table1")) {
					// A new item is made per row, so each added entry is a separate object.
					RealTradePriceListData.RealTradePriceListItem item = realTradePriceListData.new RealTradePriceListItem();
					inData = true;
					while (inData) {
						eventType = parser.next();
						switch (eventType) {
						case XmlPullParser.START_TAG:
							tag = parser.getName();

							if (tag.equals("Rownum")) {
								item.setRownum(Long.parseLong(parser.nextText()));
							} else if (tag.equals("vcCtDate")) {
								item.setCtDate(parser.nextText());
							} else if (tag.equals("vcCtDay")) {
								item.setCtDay(parser.nextText());
							} else if (tag.equals("vcExclusiveAreaMeter")) {
								item.setExclusiveAreaMeter(parser.nextText());
							} else if (tag.equals("vcTradeTpNm")) {
								item.setTradeTpNm(parser.nextText());
							} else if (tag.equals("vcTradeAmt")) {
								item.setTradeAmt(parser.nextText());
							} else if (tag.equals("vcWarmtAmt")) {
								item.setWarmtAmt(parser.nextText());
							} else if (tag.equals("vcLeaseAmt")) {
								item.setLeaseAmt(parser.nextText());
							} else if (tag.equals("vcSelFloor")) {
								item.setSelFloor(parser.nextText());
							} else if (tag.equals("siPy")) {
								// Integer.parseInt does not trim, so "34" gives 34 but " 34" or an
								// empty value throws NumberFormatException. That exception is
								// unchecked and leaves this method with eventType not reset.
								item.setPy(Integer.parseInt(parser.nextText()));
							} else if (tag.equals("vcPyType")) {
								item.setPyType(parser.nextText());
							} else if (tag.equals("vcPyName")) {
								item.setPyName(parser.nextText());
							} else if (tag.equals("vcLastField")) {
								// vcLastField must be the last child of each row. It is the only
								// tag that stores the item and ends the inner loop, so a row
								// without it is never added.
								parser.nextText();
								realTradePriceListData.arrayList.add(item);
								inData = false;
							} else {
								parser.nextText();
							}

							break;
						}
					}
				}

				break;
			}

			// After an inner loop the parser sits on the END_TAG of vcLastField or TOTAL_CNT, so
			// this moves past it.
			eventType = parser.next();
		}

		// eventType is shared by all parse methods, so resetting it here gives the next one the
		// same first pass as this one.
		eventType = -1;

		return realTradePriceListData;
	}

	/**
	 * Same layout as parseGetApartRealPricePyList, with shop fields. Rownum is read but not kept.
	 */
	private ShopListData parseGetShopList() throws XmlPullParserException,
			IOException {
		String tag = null;
		boolean inData = false;
		boolean inDataSet = false;

		ShopListData shopListData = new ShopListData();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				tag = parser.getName();

				if (tag.equals("NewDataSet")) {
					inDataSet = true;
				}

				if (!inDataSet || !tag.equals("Table") && !tag.equals("Table1"))
					break;

				if (tag.equals("Table")) {
					inData = true;
					while (inData) {
						eventType = parser.next();
						switch (eventType) {
						case XmlPullParser.START_TAG:
							tag = parser.getName();

							if (tag.equals("TOTAL_CNT")) {
								shopListData.setCount(Integer.parseInt(parser
										.nextText()));
								if (shopListData.getCount() == 0) {
									eventType = -1;
									return shopListData;
								}
								inData = false;
							} else {
								parser.nextText();
							}

							break;
						}
					}
				} else if (tag.equals("Table1")) {
					ShopListData.ShopListItem item = shopListData.new ShopListItem();
					inData = true;
					while (inData) {
						eventType = parser.next();
						switch (eventType) {
						case XmlPullParser.START_TAG:
							tag = parser.getName();

							if (tag.equals("Rownum")) {
								parser.nextText();
							} else if (tag.equals("cShopCode")) {
								item.setShopCode(parser.nextText());
							} else if (tag.equals("vcAddr")) {
								item.setAddr(parser.nextText());
							} else if (tag.equals("vcShopName")) {
								item.setShopName(parser.nextText());
							} else if (tag.equals("vcConstructionName")) {
								item.setConstructionName(parser.nextText());
							} else if (tag.equals("vcShopTypeNm")) {
								item.setShopTypeNm(parser.nextText());
							} else if (tag.equals("fGrossAreaMeter")) {
								// Float.parseFloat trims surrounding whitespace, unlike
								// Integer.parseInt, so " 12.5" gives 12.5f.
								item.setGrossAreaMeter(Float
										.parseFloat(parser.nextText()));
							} else if (tag.equals("siGroundFloor")) {
								item.setGroundFloor(Integer.parseInt(parser
										.nextText()));
							} else if (tag.equals("siBsmtFloor")) {
								item.setBsmtFloor(Integer.parseInt(parser
										.nextText()));
							} else if (tag.equals("siTotalShopNo")) {
								item.setTotalShopNo(Integer.parseInt(parser
										.nextText()));
							} else if (tag.equals("cBunyangType")) {
								item.setBunyangType(parser.nextText());
							} else if (tag.equals("vcBunyangTypeNm")) {
								item.setBunyangTypeNm(parser.nextText());
							} else if (tag.equals("vcPhoto")) {
								item.setPhoto(parser.nextText());
							} else if (tag.equals("vcBizName")) {
								item.setBizName(parser.nextText());
							} else if (tag.equals("vcDescription")) {
								item.setDescription(parser.nextText());
							} else if (tag.equals("fDistance")) {
								// Double.parseDouble also accepts forms such as "1.5E3", which
								// gives 1500.0.
								item.setDistance(Double.parseDouble(parser
										.nextText()));
							} else if (tag.equals("vcLastField")) {
								parser.nextText();
								shopListData.arrayList.add(item);
								inData = false;
							} else {
								parser.nextText();
							}

							break;
						}
					}
				}

				break;
			}

			eventType = parser.next();
		}

		eventType = -1;
		return shopListData;
	}

	/**
	 * Reads one response with five row kinds. Table fills the single infoData, and Table1 to
	 * Table4 each add one entry to the photo, floor, ho and banner lists.
	 */
	private ShopData parseGetShopDetail() throws XmlPullParserException,
			IOException {
		String tag = null;
		boolean inData = false;
		boolean inDataSet = false;

		ShopData shopData = new ShopData();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				tag = parser.getName();

				if (tag.equals("NewDataSet")) {
					inDataSet = true;
				}

				// Unlike the list parsers, there is no TOTAL_CNT here, so an empty response is
				// read to the end.
				if (!inDataSet
						|| !(tag.equals("Table") || tag.equals("Table1")
								|| tag.equals("Table2")
								|| tag.equals("Table3") || tag
									.equals("Table4")))
					break;

				// Table does not create an object. A second Table row would overwrite infoData's
				// fields.
				if (tag.equals("Table")) {
					inData = true;
					while (inData) {
						eventType = parser.next();
						switch (eventType) {
						case XmlPullParser.START_TAG:
							tag = parser.getName();

							if (tag.equals("cShopCode")) {
								shopData.infoData.setShopCode(parser.nextText());
							} else if (tag.equals("vcShopName")) {
								shopData.infoData.setShopName(parser.nextText());
							} else if (tag.equals("vcAddr")) {
								shopData.infoData.setAddr(parser.nextText());
							} else if (tag.equals("vcAddrDesc")) {
								shopData.infoData.setAddrDesc(parser.nextText());
							} else if (tag.equals("vcZoneName")) {
								shopData.infoData.setZoneName(parser.nextText());
							} else if (tag.equals("siGroundFloor")) {
								shopData.infoData.setGroundFloor(Integer
										.parseInt(parser.nextText()));
							} else if (tag.equals("siBsmtFloor")) {
								shopData.infoData.setBsmtFloor(Integer
										.parseInt(parser.nextText()));
							} else if (tag.equals("cBuildMonthly")) {
								shopData.infoData.setBuildMonthly(parser
										.nextText());
							} else if (tag.equals("siTotalParkingNo")) {
								shopData.infoData.setTotalParkingNo(Integer
										.parseInt(parser.nextText()));
							} else if (tag.equals("fLotAreaMeter")) {
								shopData.infoData.setLotAreaMeter(Float
										.parseFloat(parser.nextText()));
							} else if (tag.equals("fBldgAreaMeter")) {
								shopData.infoData.setBldgAreaMeter(Float
										.parseFloat(parser.nextText()));
							} else if (tag.equals("dCoverageRatio")) {
								shopData.infoData.setCoverageRatio(Double
										.parseDouble(parser.nextText()));
							} else if (tag.equals("_X")) {
								shopData.infoData.setX(Float.parseFloat(parser
										.nextText()));
							} else if (tag.equals("_Y")) {
								shopData.infoData.setY(Float.parseFloat(parser
										.nextText()));
							} else if (tag.equals("vcConstructionName")) {
								shopData.infoData.setConstructionName(parser
										.nextText());
							} else if (tag.equals("vcShopTypeNm")) {
								shopData.infoData.setShopTypeNm(parser
										.nextText());
							} else if (tag.equals("fGrossAreaMeter")) {
								shopData.infoData.setGrossAreaMeter(Float
										.parseFloat(parser.nextText()));
							} else if (tag.equals("siTotalShopNo")) {
								shopData.infoData.setTotalShopNo(Integer
										.parseInt(parser.nextText()));
							} else if (tag.equals("vcPhoto")) {
								shopData.infoData.setPhoto(parser.nextText());
							} else if (tag.equals("vcLastField")) {
								parser.nextText();
								inData = false;
							} else {
								parser.nextText();
							}

							break;
						}
					}
				} else if (tag.equals("Table1")) {
					ShopData.PhotoData photoData = shopData.new PhotoData();
					inData = true;
					while (inData) {
						eventType = parser.next();
						switch (eventType) {
						case XmlPullParser.START_TAG:
							tag = parser.getName();

							if (tag.equals("cShopCode")) {
								photoData.setShopCode(parser.nextText());
							} else if (tag.equals("cPhotoType")) {
								photoData.setPhotoType(parser.nextText());
							} else if (tag.equals("vcPhotoTypeNm")) {
								photoData.setPhotoTypeNm(parser.nextText());
							} else if (tag.equals("vcPhoto")) {
								photoData.setPhoto(parser.nextText());
							} else if (tag.equals("vcLastField")) {
								parser.nextText();
								shopData.photoDataList.add(photoData);
								inData = false;
							} else {
								parser.nextText();
							}

							break;
						}
					}
				} else if (tag.equals("Table2")) {
					ShopData.FloorData floorData = shopData.new FloorData();
					inData = true;
					while (inData) {
						eventType = parser.next();
						switch (eventType) {
						case XmlPullParser.START_TAG:
							tag = parser.getName();

							if (tag.equals("iShopFloorSeq")) {
								floorData.setShopFloorSeq(Integer.parseInt(parser.nextText()));
							} else if (tag.equals("bGroundYN")) {
								// The ...YN values in floor and ho rows are kept as raw text,
								// unlike the banner flags.
								floorData.setGroundYN(parser.nextText());
							} else if (tag.equals("vcSelFloor")) {
								floorData.setSelFloor(parser.nextText());
							} else if (tag.equals("iEmptyCnt")) {
								floorData.setEmptyCnt(Integer.parseInt(parser.nextText()));
							} else if (tag.equals("vcEmptyHo")) {
								floorData.setEmptyHo(parser.nextText());
							} else if (tag.equals("siShopNo")) {
								floorData.setShopNo(Integer.parseInt(parser.nextText()));
							} else if (tag.equals("fFloorAreaMeter")) {
								floorData.setFloorAreaMeter(Float.parseFloat(parser.nextText()));
							} else if (tag.equals("vcPhoto")) {
								floorData.setPhoto(parser.nextText());
							} else if (tag.equals("vcLastField")) {
								parser.nextText();
								shopData.floorDataList.add(floorData);
								inData = false;
							} else {
								parser.nextText();
							}

							break;
						}
					}
				} else if (tag.equals("Table3")) {
					ShopData.HoByFloorData hoByFloorData = shopData.new HoByFloorData();
					inData = true;
					while (inData) {
						eventType = parser.next();
						switch (eventType) {
						case XmlPullParser.START_TAG:
							tag = parser.getName();

							if (tag.equals("iShopHoSeq")) {
								hoByFloorData.setShopHoSeq(Integer.parseInt(parser.nextText()));
							} else if (tag.equals("iShopFloorSeq")) {
								hoByFloorData.setShopFloorSeq(Integer.parseInt(parser.nextText()));
							} else if (tag.equals("cBusinessCode")) {
								hoByFloorData.setBusinessCode(parser.nextText());
							} else if (tag.equals("vcShopNumber")) {
								hoByFloorData.setShopNumber(parser.nextText());
							} else if (tag.equals("bEmptyYN")) {
								hoByFloorData.setEmptyYN(parser.nextText());
							} else if (tag.equals("bBunyangYN")) {
								hoByFloorData.setBunyangYN(parser.nextText());
							} else if (tag.equals("vcExclusiveAreaMeter")) {
								hoByFloorData.setExclusiveAreaMeter(parser.nextText());
							} else if (tag.equals("vcBunyangAreaMeter")) {
								hoByFloorData.setBunyangAreaMeter(parser.nextText());
							} else if (tag.equals("vcBusinessName")) {
								hoByFloorData.setBusinessName(parser.nextText());
							} else if (tag.equals("vcBusinessClassNm")) {
								hoByFloorData.setBusinessClassNm(parser.nextText());
							} else if (tag.equals("vcBusinessTypeNm")) {
								hoByFloorData.setBusinessTypeNm(parser.nextText());
							} else if (tag.equals("vcGPhone")) {
								hoByFloorData.setGPhone(parser.nextText());
							} else if (tag.equals("vcPhoto")) {
								hoByFloorData.setPhoto(parser.nextText());
							} else if (tag.equals("bRentYN")) {
								hoByFloorData.setRentYN(parser.nextText());
							} else if (tag.equals("vcLastField")) {
								parser.nextText();
								shopData.hoByFloorDataList.add(hoByFloorData);
								inData = false;
							} else {
								parser.nextText();
							}

							break;
						}
					}
				} else if (tag.equals("Table4")) {
					ShopData.BannerData bannerData = shopData.new BannerData();
					inData = true;
					while (inData) {
						eventType = parser.next();
						switch (eventType) {
						case XmlPullParser.START_TAG:
							tag = parser.getName();

							if (tag.equals("bAllViewYN")) {
								// Boolean.parseBoolean gives true only for "true" in any letter
								// case. "1", "Y" or an empty value give false.
								bannerData.setAllViewYN(Boolean.parseBoolean(parser.nextText()));
							} else if (tag.equals("vcTitle")) {
								bannerData.setTitle(parser.nextText());
							} else if (tag.equals("vcLinkUrl")) {
								bannerData.setLinkUrl(parser.nextText());
							} else if (tag.equals("cLinkUrlType")) {
								bannerData.setLinkUrlType(parser.nextText());
							} else if (tag.equals("vcImageDir")) {
								bannerData.setImageDir(parser.nextText());
							} else if (tag.equals("vcImageFile")) {
								bannerData.setImageFile(parser.nextText());
							} else if (tag.equals("iSortNo")) {
								bannerData.setSortNo(Integer.parseInt(parser.nextText()));
							} else if (tag.equals("bFixedYN")) {
								bannerData.setFixedYN(Boolean.parseBoolean(parser.nextText()));
							} else if (tag.equals("iImageWidth")) {
								bannerData.setImageWidth(Integer.parseInt(parser.nextText()));
							} else if (tag.equals("iImageHeight")) {
								bannerData.setImageHeight(Integer.parseInt(parser.nextText()));
							} else if (tag.equals("vcLastField")) {
								parser.nextText();
								shopData.bannerList.add(bannerData);
								inData = false;
							} else {
								parser.nextText();
							}

							break;
						}
					}
				}

				break;
			}

			eventType = parser.next();
		}

		eventType = -1;
		// Runs only after every row is stored and eventType is reset.
		shopData.reArrangeClassType();
		return shopData;
	}

	// Each response is a "NewDataSet" root holding "Table", "Table1", ... rows;
	// every row ends with a "vcLastField" element.
	private ShopData parseGetShopExtBizDetail() throws XmlPullParserException, IOException {
		ShopData data = new ShopData();
		ShopData.PhotoData pData = null;
		ShopData.FloorData fData = null;
		ShopData.BizData bData = null;
		ShopData.BannerData bdData = null;
		boolean isRootStarted = false;
		boolean boolRow = false;
		boolean boolRow1 = false;
		boolean boolROW2 = false;
		boolean boolROW3 = false;
		boolean boolROW4 = false;

		// Each pass handles the current event and then advances, so a row loop that stops on
		// vcLastField hands its last event back here before the next parser.next().
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();

					if (name.equals("NewDataSet")) {
						isRootStarted = true;
					}

					// Tags before the "NewDataSet" root are skipped. The root tag itself sets the
					// flag and then passes the check in the same pass.
					if (!isRootStarted) break;

					if (name.equals("Table") || name.equals("Table1") || name.equals("Table2") || name.equals("Table3") || name.equals("Table4")) {
						
						// Every "Table" row writes into the same infoData, so if several arrive
						// the last value of each field wins.
						if (name.equals("Table")) {
							boolRow = true;
							
							// A row ends only when its vcLastField element is read. Fields after
							// vcLastField reach the outer loop, which ignores them. A row with no
							// vcLastField keeps this loop reading into the following rows.
							while (boolRow) {
								eventType = parser.next();

								switch (eventType) {
									case XmlPullParser.START_TAG:
										String nodeName = parser.getName();
										if (nodeName.equals("cShopCode")) {
											data.infoData.setShopCode(parser.nextText());
										} else if (nodeName.equals("vcShopName")) {
											data.infoData.setShopName(parser.nextText());
										} else if (nodeName.equals("vcAddr")) {
											data.infoData.setAddr(parser.nextText());
										} else if (nodeName.equals("vcAddrDesc")) {
											data.infoData.setAddrDesc(parser.nextText());
										} else if (nodeName.equals("vcZoneName")) {
											data.infoData.setZoneName(parser.nextText());
										} else if (nodeName.equals("siGroundFloor")) {
											// Integer.parseInt throws NumberFormatException for
											// empty or non-integer text such as "" or "3.0".
											// Nothing here catches it, so one bad field aborts the
											// whole parse.
											data.infoData.setGroundFloor(Integer.parseInt(parser.nextText()));
										} else if (nodeName.equals("siBsmtFloor")) {
											data.infoData.setBsmtFloor(Integer.parseInt(parser.nextText()));
										} else if (nodeName.equals("cBuildMonthly")) {
											data.infoData.setBuildMonthly(parser.nextText());
										} else if (nodeName.equals("siTotalParkingNo")) {
											data.infoData.setTotalParkingNo(Integer.parseInt(parser.nextText()));
										} else if (nodeName.equals("fLotAreaMeter")) {
											data.infoData.setLotAreaMeter(Float.parseFloat(parser.nextText()));
										} else if (nodeName.equals("fBldgAreaMeter")) {
											data.infoData.setBldgAreaMeter(Float.parseFloat(parser.nextText()));
										} else if (nodeName.equals("dCoverageRatio")) {
											data.infoData.setCoverageRatio(Double.parseDouble(parser.nextText()));
										} else if (nodeName.equals("_X")) {
											data.infoData.setX(Float.parseFloat(parser.nextText()));
										} else if (nodeName.equals("_Y")) {
											data.infoData.setY(Float.parseFloat(parser.nextText()));
										} else if (nodeName.equals("vcConstructionName")) {
											data.infoData.setConstructionName(parser.nextText());
										} else if (nodeName.equals("vcShopTypeNm")) {
											data.infoData.setShopTypeNm(parser.nextText());
										} else if (nodeName.equals("fGrossAreaMeter")) {
											data.infoData.setGrossAreaMeter(Float.parseFloat(parser.nextText()));
										} else if (nodeName.equals("siTotalShopNo")) {
											data.infoData.setTotalShopNo(Integer.parseInt(parser.nextText()));
										} else if (nodeName.equals("vcPhoto")) {
											data.infoData.setPhoto(parser.nextText());
										} else if (nodeName.equals("vcLastField")) {
											parser.nextText();
											boolRow = false;
										} else {
											// Unknown fields are still read with nextText so the
											// parser is left on their END_TAG. nextText throws
											// XmlPullParserException on an element that has child
											// elements, so every field in a row must hold text
											// only.
											parser.nextText();
										}

										break;
									default:
										break;
								}
							}
						} else if (name.equals("Table1")) {
							boolRow1 = true;

							// Each "Table1" row gets a new PhotoData. It joins photoDataList only
							// when vcLastField is reached, so a row cut short adds nothing.
							pData = data.new PhotoData();

							while (boolRow1) {
								eventType = parser.next();

								switch (eventType) {
									case XmlPullParser.START_TAG:
										String nodeName = parser.getName();
										if (nodeName.equals("cShopCode")) {
											pData.setShopCode(parser.nextText());
										} else if (nodeName.equals("cPhotoType")) {
											pData.setPhotoType(parser.nextText());
										} else if (nodeName.equals("vcPhotoTypeNm")) {
											pData.setPhotoTypeNm(parser.nextText());
										} else if (nodeName.equals("vcPhoto")) {
											pData.setPhoto(parser.nextText());
										} else if (nodeName.equals("vcLastField")) {
											parser.nextText();
											data.photoDataList.add(pData);
											boolRow1 = false;
										} else {
											parser.nextText();
										}

										break;
									default:
										break;
								}
							}
						} else if (name.equals("Table2")) {
							boolROW2 = true;

							// Same per-row rule as photos: one FloorData per "Table2" row, added
							// only at vcLastField.
							fData = data.new FloorData();

							while (boolROW2) {
								eventType = parser.next();

								switch (eventType) {
									case XmlPullParser.START_TAG:
										String nodeName = parser.getName();
										if (nodeName.equals("iShopFloorSeq")) {
											fData.setShopFloorSeq(Integer.parseInt(parser.nextText()));
										} else if (nodeName.equals("bGroundYN")) {
											fData.setGroundYN(parser.nextText());
										} else if (nodeName.equals("vcSelFloor")) {
											fData.setSelFloor(parser.nextText());
										} else if (nodeName.equals("iEmptyCnt")) {
											fData.setEmptyCnt(Integer.parseInt(parser.nextText()));
										} else if (nodeName.equals("vcEmptyHo")) {
											fData.setEmptyHo(parser.nextText());
										} else if (nodeName.equals("siShopNo")) {
											fData.setShopNo(Integer.parseInt(parser.nextText()));
										} else if (nodeName.equals("fFloorAreaMeter")) {
											fData.setFloorAreaMeter(Float.parseFloat(parser.nextText()));
										} else if (nodeName.equals("vcPhoto")) {
											fData.setPhoto(parser.nextText());
										} else if (nodeName.equals("vcLastField")) {
											parser.nextText();
											data.floorDataList.add(fData);
											boolROW2 = false;
										} else {
											parser.nextText();
										}

										break;
									default:
										break;
								}
							}
						} else if (name.equals("Table3")) {
							boolROW3 = true;
							// One BizData per "Table3" row. Its coordinates are read as double,
							// while the shop's own _X/_Y are read as float.
							bData = data.new BizData();

							while (boolROW3) {
								eventType = parser.next();

								switch (eventType) {
									case XmlPullParser.START_TAG:
										String nodeName = parser.getName();
										if (nodeName.equals("vcName")) {
											bData.setName(parser.nextText());
										} else if (nodeName.equals("vcTel")) {
											bData.setTel(parser.nextText());
										} else if (nodeName.equals("vcCategoryA")) {
											bData.setCategoryA(parser.nextText());
										} else if (nodeName.equals("vcCategoryB")) {
											bData.setCategoryB(parser.nextText());
										} else if (nodeName.equals("vcAddr")) {
											bData.setAddr(parser.nextText());
										} else if (nodeName.equals("vcRoadAddr")) {
											bData.setRoadAddr(parser.nextText());
										} else if (nodeName.equals("vcThumUrl")) {
											bData.setThumUrl(parser.nextText());
										} else if (nodeName.equals("vcHomePage")) {
											bData.setHomePage(parser.nextText());
										} else if (nodeName.equals("f_X")) {
											bData.setX(Double.parseDouble(parser.nextText()));
										} else if (nodeName.equals("f_Y")) { // double
											bData.setY(Double.parseDouble(parser.nextText()));
										} else if (nodeName.equals("vcBizhourinfo")) {
											bData.setBizhourinfo(parser.nextText());
										} else if (nodeName.equals("vcMenuinfo")) {
											bData.setMenuinfo(parser.nextText());
										} else if (nodeName.equals("vcLastField")) {
											parser.nextText();
											data.bizDataList.add(bData);
											boolROW3 = false;
										} else {
											parser.nextText();
										}

										break;
									default:
										break;
								}
							}
						} else if (name.equals("Table4")) {
							boolROW4 = true;
							// One BannerData per "Table4" row, appended in document order. It is
							// not sorted by iSortNo here.
							bdData = data.new BannerData();

							while (boolROW4) {
								eventType = parser.next();

								switch (eventType) {
									case XmlPullParser.START_TAG:
										String nodeName = parser.getName();
										if (nodeName.equals("bAllViewYN")) {
											// Boolean.parseBoolean gives true only for "true" in
											// any letter case. Values such as "Y" or "1" give
											// false.
											bdData.setAllViewYN(Boolean.parseBoolean(parser.nextText()));
										} else if (nodeName.equals("vcTitle")) {
											bdData.setTitle(parser.nextText());
										} else if (nodeName.equals("vcLinkUrl")) {
											bdData.setLinkUrl(parser.nextText());
										} else if (nodeName.equals("cLinkUrlType")) {
											bdData.setLinkUrlType(parser.nextText());
										} else if (nodeName.equals("vcImageDir")) {
											bdData.setImageDir(parser.nextText());
										} else if (nodeName.equals("vcImageFile")) {
											bdData.setImageFile(parser.nextText());
										} else if (nodeName.equals("iSortNo")) {
											bdData.setSortNo(Integer.parseInt(parser.nextText()));
										} else if (nodeName.equals("bFixedYN")) {
											bdData.setFixedYN(Boolean.parseBoolean(parser.nextText()));
										} else if (nodeName.equals("iImageWidth")) {
											bdData.setImageWidth(Integer.parseInt(parser.nextText()));
										} else if (nodeName.equals("iImageHeight")) {
											bdData.setImageHeight(Integer.parseInt(parser.nextText()));
										} else if (nodeName.equals("vcLastField")) {
											parser.nextText();
											data.bannerList.add(bdData);
											boolROW4 = false;
										} else {
											parser.nextText();
										}

										break;
									default:
										break;
								}
							}
						}
					}

					break;
				case XmlPullParser.END_TAG:
					break;
				default:
					break;
			}

			eventType = parser.next();
		}

		// Resetting to -1 lets the next parse on this instance start by advancing. If it stayed at
		// END_DOCUMENT, the next method's loop would not run and would return empty results.
		eventType = -1;
		data.reArrangeClassType2();
		return data;
	}

	private List<StoreRecommendData> parseGetClassRecommendBusinessList() throws XmlPullParserException, IOException {
		StoreRecommendData data = null;
		List<StoreRecommendData> dataList = new ArrayList<StoreRecommendData>();
		boolean isRootStarted = false;
		boolean boolRow = false;
		boolean boolRow1 = false;
		boolean boolROW2 = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();

					if (name.equals("NewDataSet")) {
						isRootStarted = true;
					}

					if (!isRootStarted) break;

					if (name.equals("Table")
						|| name.equals("Table1")
						|| name.equals("Table2")) {
						if (name.equals("Table")) {
							// Count row: skipped up to its "TOTCNT" element
							boolRow = true;
							
							while (boolRow) {
								eventType = parser.next();

								switch (eventType) {
									case XmlPullParser.START_TAG:
										String nodeName = parser.getName();

										if (nodeName.equals("TOTCNT")) {
											parser.nextText();
											boolRow = false;
										} else {
											parser.nextText();
										}

										break;
									default:
										break;
								}
							}
						} else if (name.equals("Table1")) {
							// A new object per row, so rows do not share fields. Only rows that
							// reach vcLastField are added.
							data = new StoreRecommendData();
							boolRow1 = true;

							while (boolRow1) {
								eventType = parser.next();

								switch (eventType) {
									case XmlPullParser.START_TAG:
										String nodeName = parser.getName();

										if (nodeName.equals("iMenuSeq")) {
											data.setMenuSeq(Integer.parseInt(parser.nextText()));
										} else if (nodeName.equals("cLinkUrlType")) {
											// cLinkUrlType is stored as an int, so a non-numeric
											// type code throws NumberFormatException.
											data.setLinkType(Integer.parseInt(parser.nextText()));
										} else if (nodeName.equals("vcTitle")) {
											data.setBusinessName(parser.nextText());
										} else if (nodeName.equals("vcDescription")) {
											data.setBusinessSummary(parser.nextText());
										} else if (nodeName.equals("vcLinkUrl")) {
											data.setBusinessCode(parser.nextText());
										} else if (nodeName.equals("vcImageDir")) {
											// vcImageDir and vcImageFile are stored in the L and M
											// photo file name fields, which "Table2" rows fill
											// from vcPhotoLFileName and vcPhotoMFileName.
											data.setPhotoLFileName(parser.nextText());
										} else if (nodeName.equals("vcImageFile")) {
											data.setPhotoMFileName(parser.nextText());
										} else if (nodeName.equals("vcLastField")) {
											parser.nextText();
											// "Table1" rows are marked type 1 and "Table2" rows
											// type 0. Both go into one list in document order, so
											// callers tell them apart by type.
											data.setType(1);
											dataList.add(data);
											boolRow1 = false;
										} else {
											parser.nextText();
										}

										break;
									default:
										break;
								}
							}
						} else if (name.equals("Table2")) {
							data = new StoreRecommendData();
							boolROW2 = true;

							while (boolROW2) {
								eventType = parser.next();

								switch (eventType) {
									case XmlPullParser.START_TAG:
										String nodeName = parser.getName();

										if (nodeName.equals("iMenuSeq")) {
											data.setMenuSeq(Integer.parseInt(parser.nextText()));
										} else if (nodeName.equals("cBusinessCode")) {
											data.setBusinessCode(parser.nextText());
										} else if (nodeName.equals("vcBusinessName")) {
											data.setBusinessName(parser.nextText());
										} else if (nodeName.equals("vcBusinessSummary")) {
											data.setBusinessSummary(parser.nextText());
										} else if (nodeName.equals("vcGPhone")) {
											data.setGPhone(parser.nextText());
										} else if (nodeName.equals("vcAddrDesc")) {
											data.setAddrDesc(parser.nextText());
										} else if (nodeName.equals("vcPhotoLFileName")) {
											data.setPhotoLFileName(parser.nextText());
										} else if (nodeName.equals("vcPhotoMFileName")) {
											data.setPhotoMFileName(parser.nextText());
										} else if (nodeName.equals("vcLastField")) {
											parser.nextText();
											data.setType(0);
											dataList.add(data);
											boolROW2 = false;
										} else {
											parser.nextText();
										}

										break;
									default:
										break;
								}
							}
						}
					}

					break;
				case XmlPullParser.END_TAG:
					break;
				default:
					break;
			}

			eventType = parser.next();
		}

		eventType = -1;
		return dataList;
	}

	private KeyValueData parseInsertEventEntryInfo() throws XmlPullParserException, IOException {
		KeyValueData data = new KeyValueData();
		boolean isRootStarted = false;
		boolean boolRow = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();

					if (name.equals("NewDataSet")) {
						isRootStarted = true;
					}

					if (!isRootStarted) break;

					if (name.equals("Table")) {
						boolRow = true;

						while (boolRow) {
							eventType = parser.next();
							switch (eventType) {
								case XmlPullParser.START_TAG:
									String nodeName = parser.getName();
									// If several "Table" rows arrive, the last retCODE and retDESC
									// win. A row missing either one leaves that value as
									// KeyValueData holds it by default.
									if (nodeName.equals("retCODE")) {
										data.setKeyData(parser.nextText());
									} else if (nodeName.equals("retDESC")) {
										data.setValueData(parser.nextText());
									} else if (nodeName.equals("vcLastField")) {
										parser.nextText();
										boolRow = false;
									} else {
										parser.nextText();
									}

									break;
								default:
									break;
							}
						}
					}

					break;
				case XmlPullParser.END_TAG:
					break;
				default:
					break;
			}

			eventType = parser.next();
		}

		eventType = -1;
		return data;
	}

	private StoreListData parseGetBusinessRecommendList() throws XmlPullParserException, IOException {
		StoreListData data = new StoreListData();
		StoreListData.StoreListItem sData = null;
		boolean isRootStarted = false;
		boolean boolRow = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
				case XmlPullParser.START_TAG:
					String name = parser.getName();

					if (name.equals("NewDataSet")) {
						isRootStarted = true;
					}

					if (!isRootStarted) break;

					if (name.equals("Table") || name.equals("Table1")) {
						// An item is created for "Table1" as well, but only "Table" rows are read.
						// A "Table1" row adds nothing, and the outer loop ignores its fields.
						sData = data.new StoreListItem();
						
						if (name.equals("Table")) {
							boolRow = true;

							while (boolRow) {
								eventType = parser.next();

								switch (eventType) {
									case XmlPullParser.START_TAG:
										String nodeName = parser.getName();

										// Rownum is consumed and dropped, so list order comes only
										// from the order of rows in the response.
										if (nodeName.equals("Rownum")) {
											parser.nextText();
										} else if (nodeName.equals("cBusinessCode")) {
											sData.setBusinessCode(parser.nextText());
										} else if (nodeName.equals("vcBusinessName")) {
											sData.setBusinessName(parser.nextText());
										} else if (nodeName.equals("vcBusinessSummary")) {
											sData.setBusinessSummary(parser.nextText());
										} else if (nodeName.equals("vcGPhone")) {
											sData.setGPhone(parser.nextText());
										} else if (nodeName.equals("vcAddr")) {
											sData.setAddr(parser.nextText());
										} else if (nodeName.equals("vcAddrDesc")) {
											sData.setAddrDesc(parser.nextText());
										} else if (nodeName.equals("vcPhotoLFileName")) {
											sData.setPhotoLFileName(parser.nextText());
										} else if (nodeName.equals("vcPhotoMFileName")) {
											sData.setPhotoMFileName(parser.nextText());
										} else if (nodeName.equals("cRecommendYN")) {
											sData.setRecommendYN(parser.nextText());
										} else if (nodeName.equals("fDistance")) {
											// Double.parseDouble throws NumberFormatException on
											// empty text, so a row with an empty fDistance aborts
											// the parse.
											sData.setDistance(Double.parseDouble(parser.nextText()));
										} else if (nodeName.equals("vcLastField")) {
											parser.nextText();
											data.arrayList.add(sData);
											boolRow = false;
										} else {
											parser.nextText();
										}

										break;
									default:
										break;
								}
							}
						}
					}

					break;
				case XmlPullParser.END_TAG:
					break;
				default:
					break;
			}

			eventType = parser.next();
		}

		eventType = -1;
		// The count is the number of rows collected in this response, for example 3 "Table" rows
		// each ending in vcLastField give 3.
		data.setCount(data.arrayList.size());
		return data;
	}
    
    
    
    /**
     * Reads a Table header holding TOTAL_CNT and then one Table1 element per business. If
     * TOTAL_CNT is 0 it returns straight away with the count set and an empty list.
     */
    private StoreListData parseGetBusinessNameList() throws XmlPullParserException, IOException {
        StoreListData storeListData = new StoreListData();

        boolean isInDataSet = false;
        boolean isInTable0 = false;

        // Only START_TAG events do anything here. Every other event is stepped over by the
        // parser.next() at the bottom of the loop.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
            case XmlPullParser.START_TAG:
                String tag = parser.getName();
                // Nothing counts as a row until a NewDataSet start tag has been seen. The flag is
                // never cleared, so it stays on for the rest of this parse.
                if (tag.equals("NewDataSet")) {
                    isInDataSet = true;
                }
                if (isInDataSet == true) {
                    if (tag.equals("Table") || tag.equals("Table1")) {
                        if (tag.equals("Table")) {
                            isInTable0 = false;
                            // Reads forward through the header until TOTAL_CNT is found. There is
                            // no end-of-document exit, so this loop relies on the header
                            // containing that element.
                            while (isInTable0 == false) {
                                eventType = parser.next();
                                
                                if(eventType == XmlPullParser.START_TAG
                                        && parser.getName().equals("TOTAL_CNT")) {
                                    // Integer.parseInt throws NumberFormatException, which is
                                    // unchecked, if TOTAL_CNT is empty or not a whole number.
                                    storeListData.setCount(Integer.parseInt(parser.nextText()));
                                    if(storeListData.getCount() == 0) {
                                        // The early return skips the reset at the end of the
                                        // method, so it has to be done here as well.
                                        eventType = -1;
                                        
                                        return storeListData;
                                    }
                                    
                                    // Header columns after TOTAL_CNT are left to the outer loop.
                                    // Their names match none of the checks there, so they are
                                    // ignored.
                                    isInTable0 = true;
                                } else if (eventType == XmlPullParser.START_TAG) {
                                    // nextText() returns the element's text and leaves the parser
                                    // on its end tag. It throws if the element has child elements,
                                    // so every skipped column must contain text only.
                                    parser.nextText();  // Skip.
                                } // if
                            } // while
                        } else if (tag.equals("Table1")) {
                            // A fresh item is made for every Table1 element. It is added to the
                            // list only when vcLastField is reached.
                            StoreListData.StoreListItem storeListItem = storeListData.new StoreListItem();
                            
                            isInTable0 = false;

                            // The only way out of this loop is a vcLastField element. A row
                            // without one keeps reading into the next row, where nextText() on
                            // that row's Table1 start tag throws.
                            while (isInTable0 == false) {
                                eventType = parser.next();
                                if(eventType == XmlPullParser.START_TAG) {
                                    String tag1 = parser.getName();
                                    
                                    if (tag1.equals("Rownum")) {
                                        parser.nextText();  // Skip.
                                    }
                                    else if (tag1.equals("cBusinessCode")) {
                                        storeListItem.setBusinessCode(parser.nextText());
                                    }
                                    else if (tag1.equals("vcBusinessName")) {
                                        storeListItem.setBusinessName(parser.nextText());
                                    }
                                    else if (tag1.equals("vcBusinessSummary")) {
                                        storeListItem.setBusinessSummary(parser.nextText());
                                    }
                                    else if (tag1.equals("vcGPhone")) {
                                        storeListItem.setGPhone(parser.nextText());
                                    }
                                    else if (tag1.equals("vcAddr")) {
                                        storeListItem.setAddr(parser.nextText());
                                    }
                                    else if (tag1.equals("vcAddrDesc")) {
                                        storeListItem.setAddrDesc(parser.nextText());
                                    }
                                    else if (tag1.equals("vcPhotoLFileName")) {
                                        storeListItem.setPhotoLFileName(parser.nextText());
                                    }
                                    else if (tag1.equals("vcPhotoMFileName")) {
                                        storeListItem.setPhotoMFileName(parser.nextText());
                                    }
                                    else if (tag1.equals("cMenuRecommendYN")) {
                                        storeListItem.setMenuRecommendYN(parser.nextText());
                                    }
                                    else if (tag1.equals("cRecommendYN")) {
                                        storeListItem.setRecommendYN(parser.nextText());
                                    }
                                    else if (tag1.equals("cCouponYN")) {
                                        storeListItem.setCouponYN(parser.nextText());
                                    }
                                    else if (tag1.equals("fDistance")) {
                                        // fDistance must be a decimal number. Double.parseDouble
                                        // throws NumberFormatException on empty text.
                                        storeListItem.setDistance(Double.parseDouble(parser.nextText()));
                                    }
                                    else if (tag1.equals("vcLastField")) {
                                        // vcLastField marks the end of the row. Its text is thrown
                                        // away, and the item is added here and nowhere else.
                                        parser.nextText();
                                        
                                        storeListData.arrayList.add(storeListItem);
                                        
                                        isInTable0 = true;
                                    }
                                    else {
                                        // Unknown columns are read and dropped, which keeps the
                                        // parser on the end tag so the next event starts a new
                                        // column.
                                        parser.nextText();  // Skip.
                                    }
                                } // if
                            } // while
                        } // if
                    } // if
                }
                break;
            } // switch

            // After a row, this steps past the vcLastField end tag, and the outer loop then looks
            // for the next Table or Table1.
            eventType = parser.next();
        } // while

        // Brings the shared state back to "nothing read yet" so the next parse starts fresh.
        eventType = -1;

        return storeListData;
    }
 // parseGetBusinessNameList()

    
    
    /**
     * Same layout and rules as parseGetBusinessNameList: a Table header with TOTAL_CNT, then one
     * Table1 element per photo. A count of 0 returns an empty list at once.
     */
    private DroneListData parseGetAirphotoList() throws XmlPullParserException, IOException {
        DroneListData droneListData = new DroneListData();

        boolean isInDataSet = false;
        boolean isInTable0 = false;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
            case XmlPullParser.START_TAG:
                String tag = parser.getName();
                if (tag.equals("NewDataSet")) {
                    isInDataSet = true;
                }
                if (isInDataSet == true) {
                    if (tag.equals("Table") || tag.equals("Table1")) {
                        if (tag.equals("Table")) {
                            isInTable0 = false;
                            while (isInTable0 == false) {
                                eventType = parser.next();
                                
                                if(eventType == XmlPullParser.START_TAG
                                        && parser.getName().equals("TOTAL_CNT")) {
                                    droneListData.setCount(Integer.parseInt(parser.nextText()));
                                    if(droneListData.getCount() == 0) {
                                        eventType = -1;
                                        
                                        return droneListData;
                                    }
                                    
                                    isInTable0 = true;
                                } else if (eventType == XmlPullParser.START_TAG) {
                                    parser.nextText();  // Skip.
                                } // if
                            } // while
                        } else if (tag.equals("Table1")) {
                            DroneListData.DroneListItem droneListItem = droneListData.new DroneListItem();
                            
                            isInTable0 = false;

                            while (isInTable0 == false) {
                                eventType = parser.next();
                                if(eventType == XmlPullParser.START_TAG) {
                                    String tag1 = parser.getName();
                                    
                                    if (tag1.equals("Rownum")) {
                                        parser.nextText();  // Skip.
                                    }
                                    else if (tag1.equals("iAirPhotoSeq")) {
                                        // iAirPhotoSeq, iImageWidth and iImageHeight must be whole
                                        // numbers, or Integer.parseInt throws
                                        // NumberFormatException.
                                        droneListItem.setAirPhotoSeq(Integer.parseInt(parser.nextText()));
                                    }
                                    else if (tag1.equals("cType")) {
                                        droneListItem.setType(parser.nextText());
                                    }
                                    else if (tag1.equals("vcTitle")) {
                                        droneListItem.setTitle(parser.nextText());
                                    }
                                    else if (tag1.equals("vcDescription")) {
                                        droneListItem.setDescription(parser.nextText());
                                    }
                                    else if (tag1.equals("_X")) {
                                        // _X and _Y are read as float. Empty or non-numeric text
                                        // throws NumberFormatException.
                                        droneListItem.setX(Float.parseFloat(parser.nextText()));
                                    }
                                    else if (tag1.equals("_Y")) {
                                        droneListItem.setY(Float.parseFloat(parser.nextText()));
                                    }
                                    else if (tag1.equals("vcKeyWord")) {
                                        droneListItem.setKeyWord(parser.nextText());
                                    }
                                    else if (tag1.equals("vcImageDir")) {
                                        droneListItem.setImageDir(parser.nextText());
                                    }
                                    else if (tag1.equals("vcImageFile")) {
                                        droneListItem.setImageFile(parser.nextText());
                                    }
                                    else if (tag1.equals("vcViewFile")) {
                                        droneListItem.setViewFile(parser.nextText());
                                    }
                                    else if (tag1.equals("vcThumbFile")) {
                                        droneListItem.setThumbFile(parser.nextText());
                                    }
                                    else if (tag1.equals("iImageWidth")) {
                                        droneListItem.setImageWidth(Integer.parseInt(parser.nextText()));
                                    }
                                    else if (tag1.equals("iImageHeight")) {
                                        droneListItem.setImageHeight(Integer.parseInt(parser.nextText()));
                                    }
                                    else if (tag1.equals("vcLastField")) {
                                        parser.nextText();
                                        
                                        // Only rows closed by vcLastField end up in the list, so
                                        // the list size may differ from the count read from
                                        // TOTAL_CNT.
                                        droneListData.arrayList.add(droneListItem);
                                        
                                        isInTable0 = true;
                                    }
                                    else {
                                        parser.nextText();  // Skip.
                                    }
                                } // if
                            } // while
                        } // if
                    } // if
                }
                break;
            } // switch

            eventType = parser.next();
        } // while

        eventType = -1;

        return droneListData;
    }
 // parseGetAirphotoList()

    
    
    /**
     * Here there is no count header: every Table element inside NewDataSet is a data row. A reply
     * with no Table elements gives an empty list.
     */
    private CallOutListDataDrone parseGetAirphotoMapViewList() throws XmlPullParserException, IOException {
        CallOutListDataDrone droneListData = new CallOutListDataDrone();

        boolean isInDataSet = false;
        boolean isInTable0 = false;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
            case XmlPullParser.START_TAG:
                String tag = parser.getName();
                if (tag.equals("NewDataSet")) {
                    isInDataSet = true;
                }
                if (isInDataSet == true) {
                    // Both checks test the same name, so this branch is taken for every Table
                    // element.
                    if (tag.equals("Table") && tag.equals("Table")) {
                        CallOutListDataDrone.CallOutDataDrone droneListItem = droneListData.new CallOutDataDrone();
                        
                        isInTable0 = false;

                        while (isInTable0 == false) {
                            eventType = parser.next();
                            if(eventType == XmlPullParser.START_TAG) {
                                String tag1 = parser.getName();
                                
                                // This row has no Rownum or vcKeyWord mapping. Those columns, if
                                // sent, go to the skip branch.
                                if (tag1.equals("iAirPhotoSeq")) {
                                    droneListItem.setAirPhotoSeq(Integer.parseInt(parser.nextText()));
                                }
                                else if (tag1.equals("cType")) {
                                    droneListItem.setType(parser.nextText());
                                }
                                else if (tag1.equals("vcTitle")) {
                                    droneListItem.setTitle(parser.nextText());
                                }
                                else if (tag1.equals("vcDescription")) {
                                    droneListItem.setDescription(parser.nextText());
                                }
                                else if (tag1.equals("_X")) {
                                    droneListItem.setX(Float.parseFloat(parser.nextText()));
                                }
                                else if (tag1.equals("_Y")) {
                                    droneListItem.setY(Float.parseFloat(parser.nextText()));
                                }
                                else if (tag1.equals("vcImageDir")) {
                                    droneListItem.setImageDir(parser.nextText());
                                }
                                else if (tag1.equals("vcImageFile")) {
                                    droneListItem.setImageFile(parser.nextText());
                                }
                                else if (tag1.equals("vcViewFile")) {
                                    droneListItem.setViewFile(parser.nextText());
                                }
                                else if (tag1.equals("vcThumbFile")) {
                                    droneListItem.setThumbFile(parser.nextText());
                                }
                                else if (tag1.equals("iImageWidth")) {
                                    droneListItem.setImageWidth(Integer.parseInt(parser.nextText()));
                                }
                                else if (tag1.equals("iImageHeight")) {
                                    droneListItem.setImageHeight(Integer.parseInt(parser.nextText()));
                                }
                                else if (tag1.equals("vcLastField")) {
                                    parser.nextText();
                                    
                                    // The item is added only when vcLastField closes the row. A
                                    // row cut short before it is never added.
                                    droneListData.arrayList.add(droneListItem);
                                    
                                    isInTable0 = true;
                                }
                                else {
                                    parser.nextText();  // Skip.
                                }
                            } // if
                        } // while
                    } // if
                }
                break;
            } // switch

            eventType = parser.next();
        } // while

        // Brings the shared state back to "nothing read yet" for the next parse.
        eventType = -1;

        return droneListData;
    }
 // parseGetAirphotoMapViewList()
    

    /**
     * Reads the same Table/Table1 layout as parseGetBusinessNameList but maps fewer columns into
     * each StoreListItem.
     */
    private StoreListData parseGetBusinessList() throws XmlPullParserException, IOException {
        StoreListData storeListData = new StoreListData();

        boolean isInDataSet = false;
        boolean isInTable0 = false;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
            case XmlPullParser.START_TAG:
                String tag = parser.getName();
                if (tag.equals("NewDataSet")) {
                    isInDataSet = true;
                }
                if (isInDataSet == true) {
                    if (tag.equals("Table") || tag.equals("Table1")) {
                        if (tag.equals("Table")) {
                            isInTable0 = false;
                            while (isInTable0 == false) {
                                eventType = parser.next();
                                
                                if(eventType == XmlPullParser.START_TAG
                                        && parser.getName().equals("TOTAL_CNT")) {
                                    storeListData.setCount(Integer.parseInt(parser.nextText()));
                                    // As in the other list parsers, a count of 0 resets eventType
                                    // and returns an empty list.
                                    if(storeListData.getCount() == 0) {
                                        eventType = -1;
                                        
                                        return storeListData;
                                    }
                                    
                                    isInTable0 = true;
                                } else if (eventType == XmlPullParser.START_TAG) {
                                    parser.nextText();  // Skip.
                                } // if
                            } // while
                        } else if (tag.equals("Table1")) {
                            StoreListData.StoreListItem storeListItem = storeListData.new StoreListItem();
                            
                            isInTable0 = false;

                            // Ends only on vcLastField, so each Table1 row must include that
                            // element.
                            while (isInTable0 == false) {
                                eventType = parser.next();
                                if(eventType == XmlPullParser.START_TAG) {
                                    String tag1 = parser.getName();
                                    
                                    if (tag1.equals("Rownum")) {
                                        parser.nextText();  // Skip.
                                    }
                                    else if (tag1.equals("cBusinessCode")) {
                                        storeListItem.setBusinessCode(parser.nextText());
                                    }
                                    else if (tag1.equals("vcBusinessName")) {
                                        storeListItem.setBusinessName(parser.nextText());
                                    }
                                    else if (tag1.equals("vcBusinessSummary")) {
                                        storeListItem.setBusinessSummary(parser.nextText());
                                    }
                                    else if (tag1.equals("vcGPhone")) {
                                        storeListItem.setGPhone(parser.nextText());
                                    }
                                    else if (tag1.equals("vcAddrDesc")) {
                                        storeListItem.setAddrDesc(parser.nextText());
                                    }
                                    else if (tag1.equals("vcPhotoLFileName")) {
                                        storeListItem.setPhotoLFileName(parser.nextText());
                                    }
                                    else if (tag1.equals("vcPhotoMFileName")) {
                                        storeListItem.setPhotoMFileName(parser.nextText());
                                    }
                                    else if (tag1.equals("vcLastField")) {
                                        parser.nextText();
                                        
                                        storeListData.arrayList.add(storeListItem);
                                        
                                        isInTable0 = true;
                                    }
                                    else {
                                        // vcAddr, cMenuRecommendYN, cRecommendYN, cCouponYN and
                                        // fDistance are not mapped in this method. They arrive
                                        // here and stay unset on the item.
                                        parser.nextText();  // Skip.
                                    }
                                } // if
                            } // while
                        } // if
                    } // if
                }
                break;
            } // switch

            eventType = parser.next();
        } // while

        // Brings the shared state back to "nothing read yet" for the next parse.
        eventType = -1;

        return storeListData;
    }
 // parseGetBusinessList()

    
    
    /**
     * Reads one business. Table fills the main info. Table1, Table2 and Table3 rows are added to
     * the photo, blog review and coupon lists. There is no count header and no early return.
     */
    private StoreData parseGetBusinessDetail() throws XmlPullParserException, IOException {
        StoreData storeData = new StoreData();

        boolean isInDataSet = false;
        boolean isInTable0 = false;

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
            case XmlPullParser.START_TAG:
                String tag = parser.getName();
                if (tag.equals("NewDataSet")) {
                    isInDataSet = true;
                }
                if (isInDataSet == true) {
                    if (tag.equals("Table") || tag.equals("Table1") || tag.equals("Table2") || tag.equals("Table3")) {
                        // Table holds a single record that is written straight into
                        // storeData.infoData. If a second Table element came, it would overwrite
                        // those fields.
                        if (tag.equals("Table")) {
                            isInTable0 = false;
                            
                            while (isInTable0 == false) {
                                eventType = parser.next();
                                if(eventType == XmlPullParser.START_TAG) {
                                    String tag1 = parser.getName();
                                    
                                    if (tag1.equals("cBusinessCode")) {
                                        storeData.infoData.setBusinessCode(parser.nextText());
                                    }
                                    else if (tag1.equals("vcBusinessName")) {
                                        storeData.infoData.setBusinessName(parser.nextText());
                                    }
                                    else if (tag1.equals("vcBusinessSummary")) {
                                        storeData.infoData.setBusinessSummary(parser.nextText());
                                    }
                                    else if (tag1.equals("vcGPhone")) {
                                        storeData.infoData.setGPhone(parser.nextText());
                                    }
                                    else if (tag1.equals("vcHomepage")) {
                                        storeData.infoData.setHomepage(parser.nextText());
                                    }
                                    else if (tag1.equals("vcBlogTitle")) {
                                        storeData.infoData.setBlogTitle(parser.nextText());
                                    }
                                    else if (tag1.equals("vcBlog")) {
                                        storeData.infoData.setBlogURL(parser.nextText());
                                    }
                                    else if (tag1.equals("vcBlogSearch")) {
                                        storeData.infoData.setBlogSearchKeyword(parser.nextText());
                                    }
                                    else if (tag1.equals("_X")) {
                                        // _X and _Y must be numeric, or Float.parseFloat throws
                                        // NumberFormatException.
                                        storeData.infoData.setX(Float.parseFloat(parser.nextText()));
                                    }
                                    else if (tag1.equals("_Y")) {
                                        storeData.infoData.setY(Float.parseFloat(parser.nextText()));
                                    }
                                    else if (tag1.equals("vcAddr")) {
                                        storeData.infoData.setAddr(parser.nextText());
                                    }
                                    else if (tag1.equals("vcAddrDesc")) {
                                        storeData.infoData.setAddrDesc(parser.nextText());
                                    }
                                    else if (tag1.equals("vcBusinessType")) {
                                        storeData.infoData.setBusinessType(parser.nextText());
                                    }
                                    else if (tag1.equals("vcBusinessMenuNm")) {
                                        storeData.infoData.setBusinessMenuNm(parser.nextText());
                                    }
                                    else if (tag1.equals("vcPhoto"))
                                    {
                                        storeData.infoData.setPhoto(parser.nextText());
                                    }
                                    else if (tag1.equals("cHomepageType")) {
                                        storeData.infoData.setHomepageType(parser.nextText());
                                    }
                                    else if (tag1.equals("vcLastField")) {
                                        parser.nextText();
                                        
                                        // The info record is not added to any list; reaching
                                        // vcLastField only ends the loop.
                                        isInTable0 = true;
                                    }
                                    else {
                                        parser.nextText();  // Skip.
                                    }
                                } // if
                            } // while
                        } else if (tag.equals("Table1")) {
                            // One PhotoData per Table1 row. This is separate from infoData's
                            // vcPhoto, which comes from the Table record.
                            StoreData.PhotoData photoData = storeData.new PhotoData();
                            
                            isInTable0 = false;

                            while (isInTable0 == false) {
                                eventType = parser.next();
                                if(eventType == XmlPullParser.START_TAG) {
                                    String tag1 = parser.getName();
                                    
                                    if (tag1.equals("cBusinessCode")) {
                                        photoData.setBusinessCode(parser.nextText());
                                    }
                                    else if (tag1.equals("cPhotoType")) {
                                        photoData.setPhotoType(parser.nextText());
                                    }
                                    else if (tag1.equals("bMainYN")) {
                                        // Boolean.parseBoolean gives true only for "true" in any
                                        // letter case. "1", "Y" or empty text all give false.
                                        photoData.setMainYN(Boolean.parseBoolean(parser.nextText()));
                                    }
                                    else if (tag1.equals("vcPhotoTypeNm")) {
                                        photoData.setPhotoTypeNm(parser.nextText());
                                    }
                                    else if (tag1.equals("vcPhoto")) {
                                        photoData.setPhoto(parser.nextText());
                                    }
                                    else if (tag1.equals("vcLastField")) {
                                        parser.nextText();
                                        
                                        storeData.photoDataList.add(photoData);
                                        
                                        isInTable0 = true;
                                    }
                                    else {
                                        parser.nextText();  // Skip.
                                    }
                                } // if
                            } // while
                        }  else if (tag.equals("Table2")) {
                            // One BlogReviewData per Table2 row. vcTitle here is the review title,
                            // and vcBlogTitle is the blog name.
                            StoreData.BlogReviewData blogData = storeData.new BlogReviewData();
                            
                            isInTable0 = false;

                            while (isInTable0 == false) {
                                eventType = parser.next();
                                if(eventType == XmlPullParser.START_TAG) {
                                    String tag1 = parser.getName();
                                    
                                    if (tag1.equals("cBusinessCode")) {
                                        blogData.setBusinessCode(parser.nextText());
                                    }
                                    else if (tag1.equals("vcTitle")) {
                                        blogData.setReviewTitle(parser.nextText());
                                    }
                                    else if (tag1.equals("vcBlogTitle")) {
                                        blogData.setBlogName(parser.nextText());
                                    }
                                    else if (tag1.equals("vcDescription")) {
                                        blogData.setDesc(parser.nextText());
                                    }
                                    else if (tag1.equals("vcImage")) {
                                        blogData.setImgURL(parser.nextText());
                                    }
                                    else if (tag1.equals("vcUrl")) {
                                        blogData.setLinkURL(parser.nextText());
                                    }
                                    else if (tag1.equals("vcDate")) {
                                        blogData.setRegDate(parser.nextText());
                                    }
                                    else if (tag1.equals("iSortNo")) {
                                        // iSortNo must be a whole number, or Integer.parseInt
                                        // throws NumberFormatException.
                                        blogData.setSortNo(Integer.parseInt(parser.nextText()));
                                    }
                                    else if (tag1.equals("vcLastField")) {
                                        parser.nextText();
                                        
                                        storeData.blogReviewList.add(blogData);
                                        
                                        isInTable0 = true;
                                    }
                                    else {
                                        parser.nextText();  // Skip.
                                    }
                                } // if
                            } // while
                        } else if (tag.equals("Table3")) {
                            // One CouponData per Table3 row. Only the coupon number and title are
                            // mapped, and other columns are skipped.
                            StoreData.CouponData couponData = storeData.new CouponData();
                            
                            isInTable0 = false;

                            while (isInTable0 == false) {
                                eventType = parser.next();
                                if(eventType == XmlPullParser.START_TAG) {
                                    String tag1 = parser.getName();
                                    
                                    if (tag1.equals("iCouponSeq")) {
                                        // iCouponSeq is stored as text without parsing, so
                                        // non-numeric values do not throw here.
                                        couponData.setCouponSeq(parser.nextText());
                                    }
                                    else if (tag1.equals("vcTitle")) {
                                        couponData.setTitle(parser.nextText());
                                    }
                                    else if (tag1.equals("vcLastField")) {
                                        parser.nextText();
                                        
                                        storeData.couponList.add(couponData);
                                        
                                        isInTable0 = true;
                                    }
                                    else {
                                        parser.nextText();  // Skip.
                                    }
                                } // if
                            } // while
                        }
                    } // if
                }
                break;
            } // switch

            eventType = parser.next();
        } // while

        // Brings the shared state back to "nothing read yet" for the next parse.
        eventType = -1;

        return storeData;
    }
	
	/**
	 * Reads a single floor-plan record from the whole document. Tags are matched by exact,
	 * case-sensitive name at any depth. Unknown tags are skipped, an absent tag leaves its setter
	 * uncalled, and a repeated tag overwrites the earlier value.
	 */
	private ApartDanjiPyungDetailData parseGetApartPyInfo() throws XmlPullParserException, IOException {
		ApartDanjiPyungDetailData APIData = new ApartDanjiPyungDetailData();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String strStartTag = parser.getName();

				if (strStartTag.equals("iApartPySeq")) {
					// nextText() returns the element's text and leaves the parser on its END_TAG,
					// so the next() below moves past that element.
					APIData.set_iApartPySeq(parser.nextText());
				} else if (strStartTag.equals("cApartCode")) {
					APIData.set_cApartCode(parser.nextText());
				} else if (strStartTag.equals("siPySeq")) {
					APIData.set_siPySeq(parser.nextText());
				} else if (strStartTag.equals("siPy")) {
					APIData.set_siPy(parser.nextText());
				} else if (strStartTag.equals("vcPyType")) {
					APIData.set_vcPyType(parser.nextText());
				} else if (strStartTag.equals("vcPyName")) {
					APIData.set_vcPyName(parser.nextText());
				} else if (strStartTag.equals("siBedroomNo")) {
					APIData.set_siBedroomNo(parser.nextText());
				} else if (strStartTag.equals("siBathroomNo")) {
					APIData.set_siBathroomNo(parser.nextText());
				} else if (strStartTag.equals("dSupplyAreaMeter")) {
					APIData.set_dSupplyAreaMeter(parser.nextText());
				} else if (strStartTag.equals("dSupplyAreaPy")) {
					APIData.set_dSupplyAreaPy(parser.nextText());
				} else if (strStartTag.equals("dExclusiveAreaMeter")) {
					APIData.set_dExclusiveAreaMeter(parser.nextText());
				} else if (strStartTag.equals("dExclusiveAreaPy")) {
					APIData.set_dExclusiveAreaPy(parser.nextText());
				} else if (strStartTag.equals("dContractAreaMeter")) {
					APIData.set_dContractAreaMeter(parser.nextText());
				} else if (strStartTag.equals("dContractAreaPy")) {
					APIData.set_dContractAreaPy(parser.nextText());
				} else if (strStartTag.equals("dSalePrice")) {
					APIData.set_dSalePrice(parser.nextText());
				} else if (strStartTag.equals("cBayType")) {
					APIData.set_cBayType(parser.nextText());
				} else if (strStartTag.equals("cHouseType")) {
					APIData.set_cHouseType(parser.nextText());
				}else if (strStartTag.equals("cPyUsedYN")) {
					APIData.set_cPyUsedYN(parser.nextText());
				}else if (strStartTag.equals("dtRegDate")) {
					APIData.set_dtRegDate(parser.nextText());
				}else if (strStartTag.equals("iRegAdmin")) {
					APIData.set_iRegAdmin(parser.nextText());
				}else if (strStartTag.equals("dtModDate")) {
					APIData.set_dtModDate(parser.nextText());
				}else if (strStartTag.equals("iModAdmin")) {
					APIData.set_iModAdmin(parser.nextText());
				}
			}
			eventType = parser.next();
		}

		// Set back to -1 so a later parse on this parser starts like this one did, instead of
		// seeing END_DOCUMENT and returning an empty result at once.
		eventType = -1;

		return APIData;

	}

	/**
	 * Same scheme as parseGetApartPyInfo: one record for the whole document, and the last value of
	 * a repeated tag wins.
	 */
	private ApartDanjiDongDetailData parseGetApartDongInfo() throws XmlPullParserException, IOException {
		ApartDanjiDongDetailData APIData = new ApartDanjiDongDetailData();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String strStartTag = parser.getName();

				if (strStartTag.equals("iApartDongSeq")) {
					APIData.set_iApartDongSeq(parser.nextText());
				} else if (strStartTag.equals("cApartCode")) {
					APIData.set_cApartCode(parser.nextText());
				}else if (strStartTag.equals("vcDongName")) {
					APIData.set_vcDongName(parser.nextText());
				}else if (strStartTag.equals("cPassagewayType")) {
					APIData.set_cPassagewayType(parser.nextText());
				}else if (strStartTag.equals("siTopFloor")) {
					APIData.set_siTopFloor(parser.nextText());
				}else if (strStartTag.equals("siLowestFloor")) {
					APIData.set_siLowestFloor(parser.nextText());
				}else if (strStartTag.equals("siLineNo")) {
					APIData.set_siLineNo(parser.nextText());
				}else if (strStartTag.equals("cDirectionType")) {
					APIData.set_cDirectionType(parser.nextText());
				}else if (strStartTag.equals("cPilotisYN")) {
					APIData.set_cPilotisYN(parser.nextText());
				}else if (strStartTag.equals("_X")) {
					APIData.set__X(parser.nextText());
				}else if (strStartTag.equals("_Y")) {
					APIData.set__Y(parser.nextText());
				}else if (strStartTag.equals("vcNaverLink")) {
					APIData.set_vcNaverLink(parser.nextText());
				}else if (strStartTag.equals("vcLinkCode")) {
					APIData.set_vcLinkCode(parser.nextText());
				}else if (strStartTag.equals("cDongUsedYN")) {
					APIData.set_cDongUsedYN(parser.nextText());
				}else if (strStartTag.equals("dtRegDate")) {
					APIData.set_dtRegDate(parser.nextText());
				}else if (strStartTag.equals("iRegAdmin")) {
					APIData.set_iRegAdmin(parser.nextText());
				}else if (strStartTag.equals("dtModDate")) {
					APIData.set_dtModDate(parser.nextText());
				}else if (strStartTag.equals("iModAdmin")) {
					APIData.set_iModAdmin(parser.nextText());
				}
			}
			eventType = parser.next();
		}
		
		eventType = -1;

		return APIData;

	}

	/**
	 * One record per document; only the seven listed tags are read, and any other tag is ignored.
	 */
	private ApartDanjiSurroundDetailData parseGetApartEnvironmentInfo() throws XmlPullParserException, IOException {
		ApartDanjiSurroundDetailData APIData = new ApartDanjiSurroundDetailData();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String strStartTag = parser.getName();

				if (strStartTag.equals("cApartCode")) {
					APIData.setcApartCode(parser.nextText());

				} else if (strStartTag.equals("vcSubwayDesc")) {
					APIData.setVcSubwayDesc(parser.nextText());
				} else if (strStartTag.equals("vcTrafficDesc")) {
					APIData.setVcTrafficDesc(parser.nextText());
				} else if (strStartTag.equals("vcAmenitiesDesc")) {
					APIData.setVcAmenitiesDesc(parser.nextText());
				} else if (strStartTag.equals("vcEducationDesc")) {
					APIData.setVcEducationDesc(parser.nextText());
				} else if (strStartTag.equals("vcParkDesc")) {
					APIData.setVcParkDesc(parser.nextText());
				} else if (strStartTag.equals("vcHospitalDesc")) {
					APIData.setVcHospitalDesc(parser.nextText());
				}
			}
			eventType = parser.next();
		}
		eventType = -1;

		return APIData;

	}

	/**
	 * One record per document. A tag such as "_X" is matched anywhere, so it is stored even when
	 * it sits inside a nested element.
	 */
	private ApartDanjiDetailData parseSelectApartInfo() throws XmlPullParserException, IOException {
		ApartDanjiDetailData APIData = new ApartDanjiDetailData();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String strStartTag = parser.getName();

				if (strStartTag.equals("cApartCode")) {
					APIData.set_cApartCode(parser.nextText());
				}else if (strStartTag.equals("cApartType")) {
					APIData.set_cApartType(parser.nextText());
				}else if (strStartTag.equals("vcDistrictName")) {
					APIData.set_vcDistrictName(parser.nextText());
				}else if (strStartTag.equals("vcVillageName")) {
					APIData.set_vcVillageName(parser.nextText());
				}else if (strStartTag.equals("vcApartName")) {
					APIData.set_vcApartName(parser.nextText());
				}else if (strStartTag.equals("cBuildMonthly")) {
					APIData.set_cBuildMonthly(parser.nextText());
				}else if (strStartTag.equals("cMoveMonthly")) {
					APIData.set_cMoveMonthly(parser.nextText());
				}else if (strStartTag.equals("vcConstructionName")) {
					APIData.set_vcConstructionName(parser.nextText());
				}else if (strStartTag.equals("cHeatingType")) {
					APIData.set_cHeatingType(parser.nextText());
				}else if (strStartTag.equals("cHeatingFuel")) {
					APIData.set_cHeatingFuel(parser.nextText());
				}else if (strStartTag.equals("siTotalParkingNo")) {
					APIData.set_siTotalParkingNo(parser.nextText());
				}else if (strStartTag.equals("dHouseParkingNo")) {
					APIData.set_dHouseParkingNo(parser.nextText());
				}else if (strStartTag.equals("dFloorAreaRatio")) {
					APIData.set_dFloorAreaRatio(parser.nextText());
				}else if (strStartTag.equals("dCoverageRatio")) {
					APIData.set_dCoverageRatio(parser.nextText());
				}else if (strStartTag.equals("siTopFloor")) {
					APIData.set_siTopFloor(parser.nextText());
				}else if (strStartTag.equals("siLowestFloor")) {
					APIData.set_siLowestFloor(parser.nextText());
				}else if (strStartTag.equals("dArea")) {
					APIData.set_dArea(parser.nextText());
				}else if (strStartTag.equals("siHouseNo")) {
					APIData.set_siHouseNo(parser.nextText());
				}else if (strStartTag.equals("cSidoCode")) {
					APIData.set_cSidoCode(parser.nextText());
				}else if (strStartTag.equals("cSigunguCode")) {
					APIData.set_cSigunguCode(parser.nextText());
				}else if (strStartTag.equals("cDongCode")) {
					APIData.set_cDongCode(parser.nextText());
				}else if (strStartTag.equals("cPostCode")) {
					APIData.set_cPostCode(parser.nextText());
				}else if (strStartTag.equals("vcAddr")) {
					APIData.set_vcAddr(parser.nextText());
				}else if (strStartTag.equals("vcAddrDesc")) {
					APIData.set_vcAddrDesc(parser.nextText());
				}else if (strStartTag.equals("_ADDR")) {
					APIData.set__ADDR(parser.nextText());
				}else if (strStartTag.equals("_PNU")) {
					APIData.set__PNU(parser.nextText());
				}else if (strStartTag.equals("_FLAG")) {
					APIData.set__FLAG(parser.nextText());
				}else if (strStartTag.equals("_X")) {
					APIData.set__X(parser.nextText());
				}else if (strStartTag.equals("_Y")) {
					APIData.set__Y(parser.nextText());
				}else if (strStartTag.equals("vcNaverLinkCode")) {
					APIData.set_vcNaverLinkCode(parser.nextText());
				}else if (strStartTag.equals("vcRsunLinkCode")) {
					APIData.set_vcRsunLinkCode(parser.nextText());
				}else if (strStartTag.equals("cApartUsedYN")) {
					APIData.set_cApartUsedYN(parser.nextText());
				}else if (strStartTag.equals("dtRegDate")) {
					APIData.set_dtRegDate(parser.nextText());
				}else if (strStartTag.equals("iRegAdmin")) {
					APIData.set_iRegAdmin(parser.nextText());
				}else if (strStartTag.equals("dtModDate")) {
					APIData.set_dtModDate(parser.nextText());
				}else if (strStartTag.equals("iModAdmin")) {
					APIData.set_iModAdmin(parser.nextText());
				}
				
			}
			eventType = parser.next();
		}
		eventType = -1;

		return APIData;
	}

	/**
	 * Each "Table" element starts a new AddrData. A record joins the list only when its "Name" tag
	 * is read, so Name must come after Code. A Table without Name is left out, and a second Name
	 * in one Table adds the same object twice. An empty document yields an empty list.
	 */
	private ArrayList<AddrData> parseSelectApartDongCodeHelper() throws XmlPullParserException, IOException {
		ArrayList<AddrData> arrApartCodeHdpData = new ArrayList<AddrData>();
		AddrData addrData = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String strStartTag = parser.getName();

				if (strStartTag.equals("Table")) {
					addrData = new AddrData();
				} else if (strStartTag.equals("Code")) {
					// Code and Name must follow a Table start, since addrData stays null until the
					// first one.
					addrData.setCode(parser.nextText());
				} else if (strStartTag.equals("Name")) {
					addrData.setName(parser.nextText());
					arrApartCodeHdpData.add(addrData);
				}
			}
			eventType = parser.next();
		}
		eventType = -1;
		return arrApartCodeHdpData;
	}

	/**
	 * Same scheme as parseSelectApartDongCodeHelper, with "vcAddrDesc" closing each record. It
	 * must come last in a Table, because fields read after it land on an object already in the
	 * list.
	 */
	private ArrayList<ApartDanjiData> parseSelectApartCodeFromMultiDongCode() throws XmlPullParserException,
			IOException {
		ArrayList<ApartDanjiData> arrApartCodeOfString = new ArrayList<ApartDanjiData>();
		ApartDanjiData apartCodeData = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String strStartTag = parser.getName();

				if (strStartTag.equals("Table")) {
					apartCodeData = new ApartDanjiData();
				} else if (strStartTag.equals("cApartCode")) {
					// cApartCode and the other fields need a preceding Table, since apartCodeData
					// starts as null.
					apartCodeData.setApartCode(parser.nextText());
				} else if (strStartTag.equals("vcApartName")) {
					apartCodeData.setApartName(parser.nextText());
				} else if (strStartTag.equals("vcAddr")) {
					apartCodeData.setAddr(parser.nextText());
				} else if (strStartTag.equals("vcAddrDesc")) {
					apartCodeData.setAddrDesc(parser.nextText());
					arrApartCodeOfString.add(apartCodeData);
				}
			}
			eventType = parser.next();
		}
		eventType = -1;
		return arrApartCodeOfString;
	}

	//첨부파일 삭제 결과	
	private boolean parseRmvAttachFile() throws XmlPullParserException, IOException {
	    
	    // Stops at the first RmvAttachFileResult tag; the rest of the document is not read.
	    while(eventType != XmlPullParser.END_DOCUMENT)
	    {
	        if(eventType==XmlPullParser.START_TAG)
	        {
	            String strStartTag = parser.getName();
	            
	            if(strStartTag.equals("RmvAttachFileResult"))
	            {
	                String value = parser.nextText();
	                // A trimmed result of "0" means the removal succeeded. Any other text gives
	                // false, as does a document with no such tag, which falls through to the final
	                // return.
	                if(value.trim().equals("0"))
	                    return true;
	                else 
	                    return false;
	            }
	         }
	        
	        eventType = parser.next();
	        
	    }
	    
	    return false;
	}
	
	////첨부파일 추가 결과	
    private boolean parseAddAttachFile() throws XmlPullParserException, IOException {
        
        while(eventType != XmlPullParser.END_DOCUMENT)
        {
            if(eventType==XmlPullParser.START_TAG)
            {
                String strStartTag = parser.getName();
                
                // Stops at the first AddAttachFileResult tag; later content is not read.
                if(strStartTag.equals("AddAttachFileResult"))
                {
                    String value = parser.nextText();
                    // A trimmed result of "0" means the attachment was added. Any other text gives
                    // false, and so does a document without the tag.
                    if(value.trim().equals("0"))
                        return true;
                    else 
                        return false;
                }
             }
            
            eventType = parser.next();
            
        }
        
        return false;
    }
	
	
	/**
	 * Parses the local sell detail response into one RealtyRegisterData.
	 * Each Table3 element starts a new photo entry, which is added once its vcGuidName is read.
	 * @return the parsed data
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private RealtyRegisterData parseSelectLocalSellDetail() throws XmlPullParserException, IOException
	{
		// One object is built per call. A tag that appears more than once calls its setter again
		// with each value in document order.
		RealtyRegisterData realtyRegisterData = new RealtyRegisterData();
		// A single PhotoData reference is reused: each Table3 replaces it, and the fields that
		// follow fill the newest one.
		PhotoData photoData = null;

		// The loop runs until the parser reports END_DOCUMENT. An empty document returns a
		// RealtyRegisterData with no setters called and no photos.
		while(eventType != XmlPullParser.END_DOCUMENT)
		{
			// Only START_TAG does any work. TEXT, END_TAG and all other events just fall through
			// to the parser.next() below.
			switch(eventType)
			{
				// Integer, Long, Float and Double fields are parsed from the raw text, so an empty
				// or non-numeric value throws NumberFormatException out of the method.
				// Boolean.parseBoolean never throws: "true" in any case gives true, and anything
				// else, such as "Y", "1" or empty text, gives false. Amount fields like dTradeAmt
				// and the YN fields bCntyUseYN, bCityPlanYN, bBuildPmYN, bLandTradePmYN and bAveYN
				// are stored as the raw text and never fail to parse.
				case XmlPullParser.START_TAG:
					// nextText() reads the element's text and leaves the parser on its END_TAG. It
					// throws XmlPullParserException if the element holds child tags, so container
					// tags must never reach a branch that calls it.
					String tag = parser.getName();					
					// Table, Table1 and Table2 are containers. The empty branch stops the chain
					// without calling nextText, and the loop moves on into their children. The
					// audit tags (iFirstRegMstAcctCd through dtModDate) get the same treatment, so
					// their text passes through as ordinary TEXT events. Any tag not named in the
					// chain is likewise ignored.
					if(tag.equals("Table") || tag.equals("Table1") || tag.equals("Table2")){}
					
					else if( tag.equals("Table3") )
					{
						// photoData stays null until the first Table3 start tag. vcFileNo,
						// vcLocFileNm, bDefaultImgYN, vcVirtualFullPathName and vcGuidName must
						// each come after one, or the setter call on null throws.
						photoData = new PhotoData();
					}

					else if(tag.equals("biLocSellNo"))
						realtyRegisterData.setBiLocSellNo(Long.parseLong(parser.nextText()));
					else if(tag.equals("cRletATpCd"))
						realtyRegisterData.setcRletATpCd(parser.nextText());
					else if(tag.equals("cRletATpNm"))
						realtyRegisterData.setcRletATpNm(parser.nextText());
					else if(tag.equals("cRletBTpCd"))
						realtyRegisterData.setcRletBTpCd(parser.nextText());
					else if(tag.equals("cRletBTpNm"))
						realtyRegisterData.setcRletBTpNm(parser.nextText());
					else if(tag.equals("cRletCTpCd"))
						realtyRegisterData.setcRletCTpCd(parser.nextText());
					else if(tag.equals("cRletCTpNm"))
						realtyRegisterData.setcRletCTpNm(parser.nextText());
					else if(tag.equals("cTradeTpCd"))
						realtyRegisterData.setcTradeTpCd(parser.nextText());
					else if(tag.equals("cTradeTpNm"))
						realtyRegisterData.setcTradeTpNm(parser.nextText());
					else if(tag.equals("cAreaSidoCd"))
						realtyRegisterData.setcAreaSidoCd(parser.nextText());
					else if(tag.equals("cAreaSidoNm"))
						realtyRegisterData.setcAreaSidoNm(parser.nextText());
					else if(tag.equals("cAreaSigunguCd"))
						realtyRegisterData.setcAreaSigunguCd(parser.nextText());
					else if(tag.equals("cAreaSigunguNm"))
						realtyRegisterData.setcAreaSigunguNm(parser.nextText());
					else if(tag.equals("vcLawSecCd"))
						realtyRegisterData.setVcLawSecCd(parser.nextText());
					else if(tag.equals("vcLawSecNm"))
						realtyRegisterData.setvcLawSecNm(parser.nextText());
					else if(tag.equals("vcAdmSecCd"))
						realtyRegisterData.setVcAdmSecCd(parser.nextText());
					else if(tag.equals("vcRiSecCd"))
						realtyRegisterData.setVcRiSecCd(parser.nextText());
					else if(tag.equals("vcRiSecNm"))
						realtyRegisterData.setvcRiSecNm(parser.nextText());
					else if(tag.equals("cBngType"))
						realtyRegisterData.setcBngType(parser.nextText());
					else if(tag.equals("vcDtlAddr"))
						realtyRegisterData.setVcDtlAddr(parser.nextText());
					else if(tag.equals("vc_PNU"))
						realtyRegisterData.setvc_PNU(parser.nextText());
					else if(tag.equals("b_FLAG"))
						realtyRegisterData.setb_Flag(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("f_X"))
						realtyRegisterData.setf_X(Double.parseDouble(parser.nextText()));
					else if(tag.equals("f_Y"))
						realtyRegisterData.setf_Y(Double.parseDouble(parser.nextText()));
					else if(tag.equals("bMapLocaIndcYN"))
						realtyRegisterData.setbMapLocaIndcYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("vcOpenAddr"))
						realtyRegisterData.setVcOpenAddr(parser.nextText());
					else if(tag.equals("vcPUB_PNU"))
						realtyRegisterData.setvcPUB_PNU(parser.nextText());
					else if(tag.equals("bPUB_FLAG"))
						realtyRegisterData.setbPUB_FLAG(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("fPUB_X"))
						realtyRegisterData.setfPUB_X(Double.parseDouble(parser.nextText()));
					else if(tag.equals("fPUB_Y"))
						realtyRegisterData.setfPUB_Y(Double.parseDouble(parser.nextText()));
					else if(tag.equals("vcFeatureDesc"))
						realtyRegisterData.setVcFeatureDesc(parser.nextText());
					else if(tag.equals("vcDtlDesc"))
						realtyRegisterData.setVcDtlDesc(parser.nextText());
					else if(tag.equals("bTenantYN"))
						realtyRegisterData.setbTenantYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("bExcBrokerYN"))
						realtyRegisterData.setbExcBrokerYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("bPubYN"))
						realtyRegisterData.setbPubYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("bWEBPubYN"))
						realtyRegisterData.setbWEBPubYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("cPubStateTpCd"))
						realtyRegisterData.setcPubStateTpCd(parser.nextText());
					else if(tag.equals("cPubStateTpNm"))
						realtyRegisterData.setcPubStateTpNm(parser.nextText());
					else if(tag.equals("cPubTargetTpCd"))
						realtyRegisterData.setcPubTargetTpCd(parser.nextText());
					else if(tag.equals("cPubTargetTpNm"))
						realtyRegisterData.setcPubTargetTpNm(parser.nextText());
					else if(tag.equals("vcMviTpCd"))
						realtyRegisterData.setVcMviTpCd(parser.nextText());
					else if(tag.equals("vcMviPsblDate"))
						realtyRegisterData.setVcMviPsblDate(parser.nextText());
					else if(tag.equals("bMviCnslPsblYN"))
						realtyRegisterData.setbMviCnslPsblYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("siContractPeriod"))
						realtyRegisterData.setSiContractPeriod(Integer.parseInt(parser.nextText()));
					else if(tag.equals("bUseYN"))
						realtyRegisterData.setbUseYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("iFirstRegMstAcctCd") || tag.equals("iFirstRegUsrAcctCd") || tag.equals("dtFirstRegDate") || 
								tag.equals("iRegMstAcctCd") || tag.equals("iRegUsrAcctCd") || tag.equals("dtRegDate") ||
								tag.equals("iModMstAcctCd") || tag.equals("iModUsrAcctCd") || tag.equals("dtModDate") ){}

					else if(tag.equals("vcGrade"))
						realtyRegisterData.setVcGrade(parser.nextText());
					else if(tag.equals("vcCurrLandUseTpCd"))
						realtyRegisterData.setvcCurrLandUseTpCd(parser.nextText());
					else if(tag.equals("vcCurrLandUseTpNm"))
						realtyRegisterData.setvcCurrLandUseTpNm(parser.nextText());
					else if(tag.equals("vcRcmdLandUseTpCd"))
						realtyRegisterData.setvcRcmdLandUseTpCd(parser.nextText());
					else if(tag.equals("vcRcmdLandUseTpNm"))
						realtyRegisterData.setvcRcmdLandUseTpNm(parser.nextText());
					else if(tag.equals("vcLandSepTpCd"))
						realtyRegisterData.setvcLandSepTpCd(parser.nextText());
					else if(tag.equals("vcLandSepTpNm"))
						realtyRegisterData.setvcLandSepTpNm(parser.nextText());
					else if(tag.equals("vcLandUseAreaTpCd"))
						realtyRegisterData.setvcLandUseAreaTpCd(parser.nextText());
					else if(tag.equals("vcLandUseAreaTpNm"))
						realtyRegisterData.setvcLandUseAreaTpNm(parser.nextText());
					else if(tag.equals("bCntyUseYN"))
						realtyRegisterData.setbCntyUseYN(parser.nextText());
					else if(tag.equals("bCityPlanYN"))
						realtyRegisterData.setbCityPlanYN(parser.nextText());
					else if(tag.equals("bBuildPmYN"))
						realtyRegisterData.setbBuildPmYN(parser.nextText());
					else if(tag.equals("bLandTradePmYN"))
						realtyRegisterData.setbLandTradePmYN(parser.nextText());
					else if(tag.equals("bAveYN"))
						realtyRegisterData.setbAveYN(parser.nextText());
					else if(tag.equals("vcFloorHouseCnt"))
						realtyRegisterData.setVcFloorHouseCnt(parser.nextText());
					else if(tag.equals("vcProfitRate"))
						realtyRegisterData.setVcProfitRate(parser.nextText());
					else if(tag.equals("vcProfitMonth"))
						realtyRegisterData.setVcProfitMonth(parser.nextText());
					else if(tag.equals("cBunyanggwonYN"))
						realtyRegisterData.setcBunyanggwonYN(parser.nextText());
					else if(tag.equals("vcBuildingType"))
						realtyRegisterData.setVcBuildingType(parser.nextText());
					else if(tag.equals("vcBuildingTypeNm"))
						realtyRegisterData.setVcBuildingTypeNm(parser.nextText());
					else if(tag.equals("vcRoadState"))
						realtyRegisterData.setVcRoadState(parser.nextText());
					else if(tag.equals("vcUseArea"))
						realtyRegisterData.setVcUseArea(parser.nextText());
					else if(tag.equals("vcUseAreaNm"))
						realtyRegisterData.setVcUseAreaNm(parser.nextText());
					else if(tag.equals("vcRentalInfo"))
						realtyRegisterData.setVcRentalInfo(parser.nextText());
					else if(tag.equals("vcHouseNm"))
						realtyRegisterData.setVcHouseNm(parser.nextText());
					else if(tag.equals("vcComplexCd"))
						realtyRegisterData.setVcComplexCd(parser.nextText());
					else if(tag.equals("iDongSeq"))
						realtyRegisterData.setiDongSeq(Integer.parseInt(parser.nextText()));
					else if(tag.equals("vcDongNm"))
						realtyRegisterData.setvcDongNm(parser.nextText());
					else if(tag.equals("iPySeq"))
						realtyRegisterData.setiPySeq(Integer.parseInt(parser.nextText()));
					else if(tag.equals("vcPyNm"))
						realtyRegisterData.setvcPyNm(parser.nextText());
					else if(tag.equals("vcComplexAreaNm"))
						realtyRegisterData.setVcComplexAreaNm(parser.nextText());
					else if(tag.equals("vcPyTp"))
						realtyRegisterData.setVcPyTp(parser.nextText());
					else if(tag.equals("vcOrmShapeTpCd"))
						realtyRegisterData.setvcOrmShapeTpCd(parser.nextText());
					else if(tag.equals("vcOrmShapeTpNm"))
						realtyRegisterData.setvcOrmShapeTpNm(parser.nextText());
					else if(tag.equals("vcOrmTyTpCd"))
						realtyRegisterData.setvcOrmTyTpCd(parser.nextText());
					else if(tag.equals("vcOrmTyTpNm"))
						realtyRegisterData.setvcOrmTyTpNm(parser.nextText());
					else if(tag.equals("vcCurrUseDesc"))
						realtyRegisterData.setvcCurrUseDesc(parser.nextText());
					else if(tag.equals("vcRedevAreaCd"))
						realtyRegisterData.setvcRedevAreaCd(parser.nextText());
					else if(tag.equals("vcRedevAreaNm"))
						realtyRegisterData.setvcRedevAreaNm(parser.nextText());
					else if(tag.equals("vcRedevStepTpCd"))
						realtyRegisterData.setvcRedevStepTpCd(parser.nextText());
					else if(tag.equals("vcRedevStepTpNm"))
						realtyRegisterData.setvcRedevStepTpNm(parser.nextText());

					else if(tag.equals("fLotAreaMeter"))
						realtyRegisterData.setfLotAreaMeter(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fLotAreaPy"))
						realtyRegisterData.setfLotAreaPy(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fGrossAreaMeter"))
						realtyRegisterData.setfGrossAreaMeter(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fGrossAreaPy"))
						realtyRegisterData.setfGrossAreaPy(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fBldgAreaMeter"))
						realtyRegisterData.setfBldgAreaMeter(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fBldgAreaPy"))
						realtyRegisterData.setfBldgAreaPy(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fSupplyAreaMeter"))
						realtyRegisterData.setfSupplyAreaMeter(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fSupplyAreaPy"))
						realtyRegisterData.setfSupplyAreaPy(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fExclusiveAreaMeter"))
						realtyRegisterData.setfExclusiveAreaMeter(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fExclusiveAreaPy"))
						realtyRegisterData.setfExclusiveAreaPy(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fContractAreaMeter"))
						realtyRegisterData.setfContractAreaMeter(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fContractAreaPy"))
						realtyRegisterData.setfContractAreaPy(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fExpectAreaMeter"))
						realtyRegisterData.setfExpectAreaMeter(Float.parseFloat(parser.nextText()));
					else if(tag.equals("fExpectPy"))
						realtyRegisterData.setfExpectAreaPy(Float.parseFloat(parser.nextText()));
					else if(tag.equals("vcSelDong"))
						realtyRegisterData.setVcSelDong(parser.nextText());
					else if(tag.equals("vcHouseNo"))
						realtyRegisterData.setVcHouseNo(parser.nextText());
					else if(tag.equals("siSelFloor"))
						realtyRegisterData.setSiSelFloor(Integer.parseInt(parser.nextText()));
					else if(tag.equals("siTotFloor"))
						realtyRegisterData.setSiTotFloor(Integer.parseInt(parser.nextText()));
					else if(tag.equals("siGroundFloor"))
						realtyRegisterData.setSiGroundFloor(Integer.parseInt(parser.nextText()));
					else if(tag.equals("siBsmtFloor"))
						realtyRegisterData.setSiBsmtFloor(Integer.parseInt(parser.nextText()));
					else if(tag.equals("siTotHouseCnt"))
						realtyRegisterData.setSiTotHouseCnt(Integer.parseInt(parser.nextText()));
					else if(tag.equals("siPkgCnt"))
						realtyRegisterData.setSiPkgCnt(Integer.parseInt(parser.nextText()));
					else if(tag.equals("bDuplexYN"))
						realtyRegisterData.setbDuplexYN(Boolean.parseBoolean(parser.nextText()));
					else if(tag.equals("vcRcmdUseDesc"))
						realtyRegisterData.setvcRcmdUseDesc(parser.nextText());
					else if(tag.equals("vcRedevelopSchTpCd"))
						realtyRegisterData.setVcRedevelopSchTpCd(parser.nextText());
					else if(tag.equals("vcRedevelopSchTpNm"))
						realtyRegisterData.setvcRedevelopSchTpNm(parser.nextText());
					else if(tag.equals("vcDpFloorTpCd"))
						realtyRegisterData.setVcDpFloorTpCd(parser.nextText());
					else if(tag.equals("vcDpFloorTpNm"))
						realtyRegisterData.setvcDpFloorTpNm(parser.nextText());
					else if(tag.equals("vcOfficetelUseTpCd"))
						realtyRegisterData.setvcOfficetelUseTpCd(parser.nextText());
					else if(tag.equals("vcOfficetelUseTpNm"))
						realtyRegisterData.setvcOfficetelUseTpNm(parser.nextText());
					else if(tag.equals("vcDirTpCd"))
						realtyRegisterData.setVcDirTpCd(parser.nextText());
					else if(tag.equals("vcDirTpNm"))
						realtyRegisterData.setvcDirTpNm(parser.nextText());
					else if(tag.equals("vcErtcTpCd"))
						realtyRegisterData.setVcErtcTpCd(parser.nextText());
					else if(tag.equals("vcErtcTpNm"))
						realtyRegisterData.setvcErtcTpNm(parser.nextText());
					else if(tag.equals("vcBuildDate"))
						realtyRegisterData.setVcBuildDate(parser.nextText());
					else if(tag.equals("vcMviDate"))
						realtyRegisterData.setVcMviDate(parser.nextText());
					else if(tag.equals("siBrmCnt"))
						realtyRegisterData.setSiBrmCnt(Integer.parseInt(parser.nextText()));
					else if(tag.equals("siBtrmCnt"))
						realtyRegisterData.setSiBtrmCnt(Integer.parseInt(parser.nextText()));
					else if(tag.equals("siLvrmCnt"))
						realtyRegisterData.setSiLvrmCnt(Integer.parseInt(parser.nextText()));
					else if(tag.equals("vcCurrBizTpCd"))
						realtyRegisterData.setvcCurrBizTpCd(parser.nextText());
					else if(tag.equals("vcCurrBizTpNm"))
						realtyRegisterData.setvcCurrBizTpNm(parser.nextText());
					else if(tag.equals("vcRcmdBizTpCd"))
						realtyRegisterData.setvcRcmdBizTpCd(parser.nextText());
					else if(tag.equals("vcRcmdBizTpNm"))
						realtyRegisterData.setvcRcmdBizTpNm(parser.nextText());
					else if(tag.equals("vcBldgArchTpCd"))
						realtyRegisterData.setvcBldgArchTpCd(parser.nextText());
					else if(tag.equals("vcBldgArchTpNm"))
						realtyRegisterData.setvcBldgArchTpNm(parser.nextText());
					else if(tag.equals("vcUseFactoryAreaTpCd"))
						realtyRegisterData.setvcUseFactoryAreaTpCd(parser.nextText());
					else if(tag.equals("vcUseFactoryAreaTpNm"))
						realtyRegisterData.setvcUseFactoryAreaTpNm(parser.nextText());
					else if(tag.equals("vcUseEPwrTpCd"))
						realtyRegisterData.setvcUseEPwrTpCd(parser.nextText());
					else if(tag.equals("vcUseEPwrTpNm"))
						realtyRegisterData.setvcUseEPwrTpNm(parser.nextText());
					else if(tag.equals("vcHeatMethodTpCd"))
						realtyRegisterData.setVcHeatMethodTpCd(parser.nextText());
					else if(tag.equals("vcHeatMethodTpNm"))
						realtyRegisterData.setvcHeatMethodTpNm(parser.nextText());
					else if(tag.equals("vcHeatFuelTpCd"))
						realtyRegisterData.setVcHeatFuelTpCd(parser.nextText());
					else if(tag.equals("vcHeatFuelTpNm"))
						realtyRegisterData.setvcHeatFuelTpNm(parser.nextText());
					else if(tag.equals("vcSecurityFacTpCd"))
						realtyRegisterData.setvcSecurityFacTpCd(parser.nextText());
					else if(tag.equals("vcSecurityFacTpNm"))
						realtyRegisterData.setvcSecurityFacTpNm(parser.nextText());
					else if(tag.equals("vcAirconFacTpCd"))
						realtyRegisterData.setvcAirconFacTpCd(parser.nextText());
					else if(tag.equals("vcAirconFacTpNm"))
						realtyRegisterData.setvcAirconFacTpNm(parser.nextText());
					else if(tag.equals("vcLiveFacTpCd"))
						realtyRegisterData.setvcLiveFacTpCd(parser.nextText());
					else if(tag.equals("vcLiveFacTpNm"))
						realtyRegisterData.setvcLiveFacTpNm(parser.nextText());
					else if(tag.equals("vcEtcFacTpCd"))
						realtyRegisterData.setvcEtcFacTpCd(parser.nextText());
					else if(tag.equals("vcEtcFacTpNm"))
						realtyRegisterData.setvcEtcFacTpNm(parser.nextText());
					else if(tag.equals("dTradeAmt"))
						realtyRegisterData.setdTradeAmt(parser.nextText());
					else if(tag.equals("dLoanAmt"))
						realtyRegisterData.setdLoanAmt(parser.nextText());
					else if(tag.equals("dWarrntAmt"))
						realtyRegisterData.setdWarrntAmt(parser.nextText());
					else if(tag.equals("dLeaseAmt"))
						realtyRegisterData.setdLeaseAmt(parser.nextText());
					else if(tag.equals("vcMaintenanceCost"))
						realtyRegisterData.setvcMaintenanceCost(parser.nextText());
					else if(tag.equals("vcSaleTkTpCd"))
						realtyRegisterData.setVcSaleTkTpCd(parser.nextText());
					else if(tag.equals("vcSaleTkTpNm"))
						realtyRegisterData.setvcSaleTkTpNm(parser.nextText());
					else if(tag.equals("dSaleAmt"))
						realtyRegisterData.setdSaleAmt(parser.nextText());
					else if(tag.equals("dPremAmt"))
						realtyRegisterData.setdPremAmt(parser.nextText());
					else if(tag.equals("dBondAmt"))
						realtyRegisterData.setdBondAmt(parser.nextText());
					else if(tag.equals("dPayMdwyAmt"))
						realtyRegisterData.setdPayMdwyAmt(parser.nextText());
					else if(tag.equals("dMthMgtAmt"))
						realtyRegisterData.setdMthMgtAmt(parser.nextText());
					else if(tag.equals("dForegiftAmt"))
						realtyRegisterData.setdForegiftAmt(parser.nextText());
					else if(tag.equals("dPyeongAmt"))
						realtyRegisterData.setdPyeongAmt(parser.nextText());
					else if(tag.equals("iNaverComplexCd"))
						realtyRegisterData.setiNaverComplexCd(Integer.parseInt(parser.nextText()));
					else if(tag.equals("iNaverDongCd"))
						realtyRegisterData.setiNaverDongCd(Integer.parseInt(parser.nextText()));
					else if(tag.equals("iNaverPyCd"))
						realtyRegisterData.setiNaverPyCd(Integer.parseInt(parser.nextText()));
					else if(tag.equals("vcNaverFloorPlanLnkURL"))
						realtyRegisterData.setVcNaverFloorPlanLnkURL(parser.nextText());
					else if(tag.equals("vcSubwayInfo"))
						realtyRegisterData.setVcSubwayInfo(parser.nextText());
					else if(tag.equals("vcTrafficInfo"))
						realtyRegisterData.setVcTrafficInfo(parser.nextText());
					else if(tag.equals("vcAmenitiesInfo"))
						realtyRegisterData.setVcAmenitiesInfo(parser.nextText());
					else if(tag.equals("vcEducationInfo"))
						realtyRegisterData.setVcEducationInfo(parser.nextText());
					else if(tag.equals("vcParkInfo"))
						realtyRegisterData.setVcParkInfo(parser.nextText());
					else if(tag.equals("vcHospitalInfo"))
						realtyRegisterData.setVcHospitalInfo(parser.nextText());
					else if(tag.equals("iClientCd"))
						realtyRegisterData.setiClientCd(Integer.parseInt(parser.nextText()));
					else if(tag.equals("vcClientNm"))
						realtyRegisterData.setVcClientNm(parser.nextText());
					else if(tag.equals("vcClientPhoneNo1"))
						realtyRegisterData.setVcClientPhoneNo1(parser.nextText());
					else if(tag.equals("vcClientPhoneNo2"))
						realtyRegisterData.setVcClientPhoneNo2(parser.nextText());
					else if(tag.equals("iClientCd2"))
						realtyRegisterData.setiClientCd2(Integer.parseInt(parser.nextText()));
					else if(tag.equals("vcClientNm2"))
						realtyRegisterData.setVcClientNm2(parser.nextText());
					else if(tag.equals("vcClientPhoneNo2_1"))
						realtyRegisterData.setVcClientPhoneNo2_1(parser.nextText());
					else if(tag.equals("vcClientPhoneNo2_2"))
						realtyRegisterData.setVcClientPhoneNo2_2(parser.nextText());
					else if(tag.equals("dtReqDate"))
						realtyRegisterData.setDtReqDate(parser.nextText());
					else if(tag.equals("dtExpDate"))
						realtyRegisterData.setDtExpDate(parser.nextText());
					else if(tag.equals("vcRegisterClosedMemo"))
						realtyRegisterData.setVcRegisterClosedMemo(parser.nextText());
					else if(tag.equals("vcBrokerClosedMemo"))
						realtyRegisterData.setVcBrokerClosedMemo(parser.nextText());
          else if(tag.equals("vcFileNo"))
	         photoData.setFileNo(parser.nextText());
	        else if( tag.equals("vcLocFileNm") )
	        		photoData.setLocalThumbNameFileName(parser.nextText());
	        else if(tag.equals("bDefaultImgYN"))
	        		photoData.setIsSelected(Boolean.parseBoolean(parser.nextText()));
	        else if( tag.equals("vcVirtualFullPathName") )
	        		photoData.setVcVirtualFullPathName(parser.nextText());
	        else if( tag.equals("vcGuidName") )
	        {
	        	// Adding happens on vcGuidName rather than on the Table3 end tag. A Table3 without
	        	// vcGuidName is never added, and photo fields that come after vcGuidName in the
	        	// same Table3 are set on an object that was already handed to addPhotoData.
	        	photoData.setVcGuidName(parser.nextText());
	        	// A second vcGuidName inside one Table3 passes the same PhotoData to addPhotoData
	        	// again.
	        	realtyRegisterData.addPhotoData(photoData);
	        }
        else if(tag.equals("iNaverRedevAreaCd"))
	         realtyRegisterData.setiNaverRedevAreaCd(parser.nextText());
          else if(tag.equals("vcDesc1"))
  	         realtyRegisterData.setvcDesc1(parser.nextText());
          else if(tag.equals("vcDesc2"))
    	         realtyRegisterData.setvcDesc2(parser.nextText());
          else if(tag.equals("vcDesc3"))
    	         realtyRegisterData.setvcDesc3(parser.nextText());
				}  //end of switch
				// After a nextText() branch the current event is that element's END_TAG, so this
				// single next() moves past it without skipping the following sibling.
				eventType = parser.next();
			}  //end of while
		// Resetting to -1 lets a later call on this instance enter the loop. Otherwise the next
		// call would still see END_DOCUMENT and return empty data at once.
		eventType = -1;
		// The return happens only after END_DOCUMENT. An exception from the parser or a number
		// parse leaves eventType at its last value, so -1 is not restored for the next call.
		return realtyRegisterData;
	}
	
	/**
	 * Reads Table1 rows into summaries, kept in document order. Calls after the first must come
	 * after the parser has a new input.
	 */
	private ArrayList<RealtySummaryData> parseSelectLocalSellSummaryMob() throws XmlPullParserException, IOException {
		ArrayList<RealtySummaryData> list = new ArrayList<RealtySummaryData>();
		
		RealtySummaryData data = null;
		// nextText() stops on the field's END_TAG, and parser.next() below moves past it.
		while (eventType != XmlPullParser.END_DOCUMENT) {
			String current;
			switch (eventType) {
			case XmlPullParser.START_TAG:
				current = parser.getName();
				// Each Table1 starts a new record. A field tag that comes before any Table1 finds
				// data still null and throws a NullPointerException.
				if(current.equals("Table1")) {
					data = new RealtySummaryData();
				} else if(current.equals("cItemCode")) {
					// Integer.valueOf throws NumberFormatException on empty or non-numeric text,
					// and that ends the whole parse.
					data.setItemCode(Integer.valueOf(parser.nextText()));
				} else if(current.equals("vcItemName")) {
					data.setItemName(parser.nextText());
				} else if(current.equals("iTotCount")) {
					data.setAmount(Integer.valueOf(parser.nextText()));
				} else if(current.equals("iTy101Count")) {
					data.setTy101Count(Integer.valueOf(parser.nextText()));
				} else if(current.equals("iTy102Count")) {
					data.setTy102Count(Integer.valueOf(parser.nextText()));
				} else if(current.equals("iTy103Count")) {
					data.setTy103Count(Integer.valueOf(parser.nextText()));
				} else if(current.equals("iTy104Count")) {
					data.setTy104Count(Integer.valueOf(parser.nextText()));
					// A summary is added only when its iTy104Count tag is read, so a Table1
					// without that tag is dropped. Tags after it that come before the next Table1
					// update an object already in the list.
					list.add(data);
				}
				break;
			}
			eventType = parser.next();
		}
		// Resetting to -1 lets the next parse start its loop; left at END_DOCUMENT, a later call
		// would skip the loop and return an empty list.
		eventType = -1;
		return list;
	}
	
	/**
	 * Reads Table, Table1 and Table2 from one response into a map under "detail", "photo" and
	 * "dangiInfo".
	 */
	private HashMap<String, Object> parseSelectSalesInfoMob() throws XmlPullParserException, IOException {
		ArrayList<PhotoData> list = new ArrayList<PhotoData>();
		
		RealtyDetailData data = null;
		DangiInfoData dangiinfo = null;
		PhotoData photo = null;
		
		while (eventType != XmlPullParser.END_DOCUMENT) {
			String current;
			String[] temps;
			switch (eventType) {
			case XmlPullParser.START_TAG:
				current = parser.getName();
				
				// A later Table replaces the earlier detail object, so only the last one is
				// returned.
				if(current.equals("Table")) {
					data = new RealtyDetailData();
				} else if(current.equals("biLocSellNo") && photo == null) {
					data.setLocSellNo(parser.nextText());
				} else if(current.equals("cRletBTpCd")) {
					data.setRletBTpCode(parser.nextText());
				} else if(current.equals("vcRletBTpCd")) {
					data.setRletBTpName(parser.nextText());
				} else if(current.equals("cRletCTpCd")) {
					data.setRletCTpCode(parser.nextText());
				} else if(current.equals("cTradeTpCd")) {
					data.setTradeTpCode(parser.nextText());
				} else if(current.equals("vcTradeTpCd")) {
					data.setTradeTpName(parser.nextText());
				} else if(current.equals("cAreaSidoCd")) {
					data.setAreaSidoCode(parser.nextText());
				} else if(current.equals("cAreaSigunguCd")) {
					data.setAreaSigunguCode(parser.nextText());
				} else if(current.equals("vcLawSecCd")) {
					data.setLawSecCode(parser.nextText());
				} else if(current.equals("vcFeatureDesc")) {
					data.setFeatureDesc(parser.nextText());
				} else if(current.equals("vcDtlDesc")) {
					data.setDtlDesc(parser.nextText());
				} else if(current.equals("vcAddress")) {
					data.setAddr(parser.nextText());
				} else if(current.equals("vcOpenAddr")) {
					data.setOpenAddr(parser.nextText());
				} else if(current.equals("bPUB_FLAG")) {
					// Only the exact lowercase text "true" counts. Both flag tags and both
					// coordinate pairs below write the same fields, so whichever comes later in
					// the document wins.
					data.setHasCoord(parser.nextText().equals("true"));
				} else if(current.equals("fPUB_X")) {
					data.setTmX(parser.nextText());
				} else if(current.equals("fPUB_Y")) {
					data.setTmY(parser.nextText());
				} else if(current.equals("b_FLAG")) {
					data.setHasCoord(parser.nextText().equals("true"));
				} else if(current.equals("f_X")) {
					data.setTmX(parser.nextText());
				} else if(current.equals("f_Y")) {
					data.setTmY(parser.nextText());
				} else if(current.equals("dtRegDate")){
					data.setRegDate(parser.nextText());
				} else if(current.equals("dtModDate")) {
					data.setModeDate(parser.nextText());
				} else if(current.equals("vcMviDateDesc")) {
					data.setMviDateDesc(parser.nextText());
				} else if(current.equals("vcCompany")) {
					data.setCompany(parser.nextText());
				} else if(current.equals("vcGPhone")) {
					data.setgPhone(parser.nextText());
				} else if(current.equals("vcHPhone")) {
					data.sethPhone(parser.nextText());
				} else if(current.equals("vcSubwayInfo")) {
					data.setSubwayInfo(parser.nextText());
				} else if(current.equals("vcTrafficInfo")) {
					data.setTraffic(parser.nextText());
				} else if(current.equals("vcAmenitiesInfo")) {
					data.setAmenities(parser.nextText());
				} else if(current.equals("vcEducationInfo")) {
					data.setEducation(parser.nextText());
				} else if(current.equals("vcParkInfo")) {
					data.setPark(parser.nextText());
				} else if(current.equals("vcHospitalInfo")) {
					data.setHospital(parser.nextText());
				} else if(current.equals("vcAreaDescription")) {
					data.setAreaDesc(parser.nextText());
				} else if(current.equals("vcAmountDescription")) {
					data.setAmount(parser.nextText());
				} else if(current.equals("vcHouseNameInfo")) {
					data.setHouseNameInfo(parser.nextText());
				} else if(current.equals("vcAddInfo1")) {
					// value is "label@info"
					String add_info_1 = parser.nextText();
					// Empty text skips every setter, so earlier values stay unchanged.
					if(!TextUtils.isEmpty(add_info_1)) {
						// Example: "A@B" gives label "A" and info "B"; "A@B@C" drops "C"; "A@"
						// gives just ["A"] because split removes trailing empty strings; "@" gives
						// an empty array, which clears both values.
						temps = add_info_1.split("@");
						if(temps.length >= 2) {
							data.setAddrLabel1(temps[0]);
							data.setAddrInfo1(temps[1]);
						} else if(temps.length == 1) {
							data.setAddrLabel1(temps[0]);
							data.setAddrInfo1("");
						} else {
							data.setAddrLabel1("");
							data.setAddrInfo1("");
						}
					}
				} else if(current.equals("vcAddInfo2")) {
					String add_info_2 = parser.nextText();
					if(!TextUtils.isEmpty(add_info_2)) {
						temps = add_info_2.split("@");
						if(temps.length >= 2) {
							data.setAddrLabel2(temps[0]);
							data.setAddrInfo2(temps[1]);
						} else if(temps.length == 1) {
							data.setAddrLabel2(temps[0]);
							data.setAddrInfo2("");
						} else {
							data.setAddrLabel2("");
							data.setAddrInfo2("");
						}
					}
				} else if(current.equals("vcAddInfo3")) {
					String add_info_3 = parser.nextText();
					if(!TextUtils.isEmpty(add_info_3)) {
						temps = add_info_3.split("@");
						if(temps.length >= 2) {
							data.setAddrLabel3(temps[0]);
							data.setAddrInfo3(temps[1]);
						} else if(temps.length == 1) {
							data.setAddrLabel3(temps[0]);
							data.setAddrInfo3("");
						} else {
							data.setAddrLabel3("");
							data.setAddrInfo3("");
						}
					}
				} else if(current.equals("vcAddInfo4")) {
					String add_info_4 = parser.nextText();
					if(!TextUtils.isEmpty(add_info_4)) {
						temps = add_info_4.split("@");
						if(temps.length >= 2) {
							data.setAddrLabel4(temps[0]);
							data.setAddrInfo4(temps[1]);
						} else if(temps.length == 1) {
							data.setAddrLabel4(temps[0]);
							data.setAddrInfo4("");
						} else {
							data.setAddrLabel4("");
							data.setAddrInfo4("");
						}
					}
				} else if(current.equals("vcAddInfo5")) {
					String add_info_5 = parser.nextText();
					if(!TextUtils.isEmpty(add_info_5)) {
						temps = add_info_5.split("@");
						if(temps.length >= 2) {
							data.setAddrLabel5(temps[0]);
							data.setAddrInfo5(temps[1]);
						} else if(temps.length == 1) {
							data.setAddrLabel5(temps[0]);
							data.setAddrInfo5("");
						} else {
							data.setAddrLabel5("");
							data.setAddrInfo5("");
						}
					}
				} else if(current.equals("iClientCd")) {
					// Integer.parseInt throws on empty or non-numeric text, as with the summary
					// counts.
					data.setClientCd(Integer.parseInt(parser.nextText()));
				} else if(current.equals("vcClientNm")) {
					data.setClientNm(parser.nextText());
				} else if(current.equals("vcClientPhoneNo1")) {
					data.setClientPhoneNo1(parser.nextText());
				} else if(current.equals("vcClientPhoneNo2")) {
					data.setClientPhoneNo2(parser.nextText());
				} else if(current.equals("iClientCd2")) {
					data.setClientCd2(Integer.parseInt(parser.nextText()));
				} else if(current.equals("vcClientNm2")) {
					data.setClientNm2(parser.nextText());
				} else if(current.equals("vcClientPhoneNo2_1")) {
					data.setClientPhoneNo2_1(parser.nextText());
				} else if(current.equals("vcClientPhoneNo2_2")) {
					data.setClientPhoneNo2_2(parser.nextText());
				} else if(current.equals("dtAppDate")) {
					data.setAppDate(parser.nextText());
				} else if(current.equals("dtExpdate")) {
					data.setExpDate(parser.nextText());
				} else if(current.equals("vcRegisterClosedMemo")) {
					data.setRegisterCloseMemo(parser.nextText());
				} else if(current.equals("vcBrokerClosedMemo")) {
					data.setBrokerClosedMemo(parser.nextText());
				} else if(current.equals("Table1")) {
					photo = new PhotoData();
				} else if(current.equals("biLocSellNo")) {
					photo.setLocSellNo(parser.nextText());
				} else if(current.equals("vcFileNo")) {
					photo.setFileNo(parser.nextText());
				} else if(current.equals("vcGuidName")) {
					photo.setVcGuidName(parser.nextText());
				} else if(current.equals("vcPhotoLink")) {
					photo.setPhotoLink(parser.nextText());
					// A photo is added only when vcPhotoLink is read, so photo entries must end
					// with that tag. A vcPhotoLink before any Table1 throws a
					// NullPointerException.
					list.add(photo);
				} else if(current.equals("Table2")) {
					// Only the last Table2 is returned. Its fields throw a NullPointerException if
					// they come before Table2.
					dangiinfo = new DangiInfoData();
				} else if(current.equals("vcDongCnt")) {
					dangiinfo.setDongCount(parser.nextText());
				} else if(current.equals("vcHouseNo")) {
					dangiinfo.setHouseNo(parser.nextText());
				} else if(current.equals("cBuildMonthly")) {
					dangiinfo.setBuildMonthly(parser.nextText());
				} else if(current.equals("cMoveMonthly")) {
					dangiinfo.setMoveMonthly(parser.nextText());
				} else if(current.equals("vcConstructionName")) {
					dangiinfo.setConstructionName(parser.nextText());
				} else if(current.equals("vcTotalParkingNo")) {
					dangiinfo.setTotalParkNo(parser.nextText());
				} else if(current.equals("vcHeatingType")) {
					dangiinfo.setHeatingType(parser.nextText());
				} else if(current.equals("vcHeatingFuel")) {
					dangiinfo.setHeatingFuel(parser.nextText());
				} else if(current.equals("dFloorAreaRatio")) {
					dangiinfo.setFloorAreaRatio(parser.nextText());
				} else if(current.equals("dCoverageRatio")) {
					dangiinfo.setCoverageRatio(parser.nextText());
				} else if(current.equals("siTopFloor")) {
					dangiinfo.setTopFloor(parser.nextText());
				} else if(current.equals("siLowestFloor")) {
					dangiinfo.setLowestFloor(parser.nextText());
				} else if(current.equals("vcNaverLinkCode")) {
					dangiinfo.setNaverLink(parser.nextText());
				}
				break;
			}
			eventType = parser.next();
		}
		
		eventType = -1;
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		// "detail" or "dangiInfo" maps to null when its table is absent; "photo" is never null and
		// may be empty.
		map.put("detail", data);
		map.put("photo", list);
		map.put("dangiInfo", dangiinfo);
		
		return map;
	}

	/**
	 * 부동산 리스트 정보 반환<br>
	 * Table1 태그에서 RealtyListData 객체를 생성하고<br>
	 * iPhotoCnt 태그에서 List에 추가함
	 * 
	 * @return HashMap<String, Object> ("list", "count")
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private HashMap<String, Object> parseSelectSalesListMob() throws XmlPullParserException, IOException {

        RealtyListData realtyListData = null;
        ArrayList<RealtyListData> realtyList = new ArrayList<>();
     
        int total_cnt = 0;
        
        // Only START_TAG events are acted on. Text, end tags and the document start fall through
        // to parser.next(). Each field tag is consumed with nextText(), which reads up to its end
        // tag.
        while (eventType!= XmlPullParser.END_DOCUMENT){
            switch(eventType){
            case XmlPullParser.START_TAG:
                
            	String tagName = parser.getName();
           	 		
            	if( tagName.equals( "Table1" ) ) {
                    realtyListData = new RealtyListData();
                } else if( tagName.equals( "Rownum" ) ) {
                	// Rows may start at Rownum without a Table1 tag. When Table1 came first, the
                	// same object is reused rather than replaced.
                	if( realtyListData == null )
	                {
	                	realtyListData = new RealtyListData();
	                }
                    // Integer.valueOf throws NumberFormatException on empty or non-numeric text.
                    // That exception is not declared and ends the whole parse.
                    realtyListData.setRowNum( Integer.valueOf(parser.nextText()) );
                } else if( tagName.equals( "biLocSellNo" ) ) {
                     realtyListData.setLocSellNo( parser.nextText() );
                } else if( tagName.equals( "vcRletBTpCd" ) ) {
                     realtyListData.setRealtyType(parser.nextText());
                } else if( tagName.equals( "vcTradeTpCd" ) ) {
                     realtyListData.setTradeType(parser.nextText());
                } else if( tagName.equals( "cRletBTpCd" ) ) {
                     realtyListData.setRealtyCode(Integer.valueOf(parser.nextText()));
                } else if( tagName.equals( "cTradeTpCd" ) ) {
                     realtyListData.setTradeCode(Integer.valueOf(parser.nextText()));
                } else if( tagName.equals( "dtRegDate" ) ) {
                     realtyListData.setRegDate( parser.nextText() );
                } else if( tagName.equals( "dtModDate" ) ) {
                     realtyListData.setModifyDate(parser.nextText());
                } else if( tagName.equals( "vcAddress" ) ) {
                     // vcAddress and vcAreaNM both write the address text, so whichever comes
                     // later in the row wins.
                     realtyListData.setAddressDesc(parser.nextText());
                } else if( tagName.equals( "vcAreaNM" ) ) {
                	realtyListData.setAddressDesc(parser.nextText());
                } else if( tagName.equals( "bPUB_FLAG" ) ) {
                	// Both coordinate-flag pairs, bPUB_FLAG/fPUB_X/fPUB_Y and b_FLAG/f_X/f_Y,
                	// write the same fields. The pair that appears later in a row wins. Only the
                	// exact text "true" sets the flag.
                	realtyListData.setHasCoord( parser.nextText().equals("true") );
                } else if( tagName.equals( "fPUB_X" ) ) {
                	realtyListData.setTmX(parser.nextText());
                } else if( tagName.equals( "fPUB_Y" ) ) {
                	realtyListData.setTmY(parser.nextText());
                } else if( tagName.equals( "b_FLAG" ) ) {
                    realtyListData.setHasCoord( parser.nextText().equals("true") );
               } else if( tagName.equals( "f_X" ) ) {
                   realtyListData.setTmX(parser.nextText());
               } else if( tagName.equals( "f_Y" ) ) {
                   realtyListData.setTmY(parser.nextText());
               } else if( tagName.equals( "bPubYN" ) ) {
                	realtyListData.setPubState( parser.nextText().equals("true") );
                } else if( tagName.equals( "bPubStateTpCd" ) ) {
                	// 사용하지 않는 태그
               } else if( tagName.equals( "bNewLocSell" ) ) {
            	   // This flag is set only by the exact text "1", unlike the "true" flags above.
            	   realtyListData.setNewRealty(parser.nextText().equals("1"));
               } else if( tagName.equals( "vcFeatureDesc" ) ) {
            	   realtyListData.setFeatureDesc( parser.nextText() );
               } else if( tagName.equals( "vcAreaDescription" ) ) {
            	   realtyListData.setAreaDescription( parser.nextText() );
               } else if( tagName.equals( "vcPyTp" ) ) {
            	   realtyListData.setPyTp( parser.nextText() );
               } else if( tagName.equals( "vcAmountDescription" ) ) {
            	   realtyListData.setAmountDescription( parser.nextText() );
               } else if( tagName.equals( "vcComplexAreaNm" ) ) {
            	   realtyListData.setBldDesc(parser.nextText());
               } else if( tagName.equals( "iRegMstAcctCd" ) ) {
            	   realtyListData.setRegMstAcctCd(Integer.valueOf(parser.nextText()));
               } else if( tagName.equals( "vcCompanyNm" ) ) {
            	   realtyListData.setCompany(parser.nextText());
               } else if( tagName.equals( "vcGPhone" ) ) {
            	   realtyListData.setgPhone(parser.nextText());
               } else if( tagName.equals( "vcHPhone" ) ) {
            	   realtyListData.sethPhone(parser.nextText());
               } else if( tagName.equals( "iPhotoCnt" ) ) {
            	   realtyListData.setPhotoCnt( parser.nextText() );
                	// A row is committed only when iPhotoCnt is read, so iPhotoCnt must close each
                	// row. A row without it is never added. A field tag after it, before the next
                	// Table1 or Rownum, would hit the null set below.
                	realtyList.add( realtyListData );
                	realtyListData = null;
              } else if( tagName.equals( "TOTAL_CNT" ) ) {
            	 // Only the last TOTAL_CNT read counts. Without that tag the count stays 0.
            	 total_cnt = Integer.valueOf(parser.nextText());
             }
            break;
            }
            eventType = parser.next();
        }
        // Resetting to -1 lets the next parse on this instance enter its loop; left at
        // END_DOCUMENT, the next call would exit at once and return empty results. -1 matches no
        // event, so the first pass only calls parser.next().
        eventType = -1;
        
        HashMap<String, Object> result = new HashMap<>();
        
        // Callers read "list" as ArrayList<RealtyListData> and "count" as a boxed Integer.
        result.put( "list" , realtyList );
        result.put( "count" , total_cnt );
        return result;
    }

	/**
	 * 부동산 매물 상세 정보 반환<br>
	 * Table1 태그에서 PhotoData 객체를 생성하고<br>
	 * vcPhotoLink 태그에서 사진 List에 추가함
	 * 
	 * @return HashMap<String, Object>
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private HashMap<String, Object> parseSelectSalesInfoMob2() throws XmlPullParserException, IOException {

		HashMap<String, Object> ret = new HashMap<>();
		
		RealtyDetailData realtyDetailData = null;
		PhotoData photoData = null;
		ArrayList<PhotoData> photoList = new ArrayList<>();
		DangiInfoData dangiInfoData = null;
		
        while (eventType!= XmlPullParser.END_DOCUMENT){
            String name = null;
            switch(eventType){
            case XmlPullParser.START_TAG:
            	
                name = parser.getName();
            
                // Table holds the listing, Table1 one photo and Table2 the complex info. Each
                // later Table or Table2 tag replaces the earlier object, so only the last one is
                // returned.
                if( name.equals( "Table" ) ) {
                	realtyDetailData = new RealtyDetailData();
                } else if( name.equals( "biLocSellNo" ) ) {
                	// Field tags reached before any Table tag would dereference null, so the
                	// response must open each section with its table tag.
                	realtyDetailData.setLocSellNo( parser.nextText() );
                } else if( name.equals( "cRletATpCd" ) ) {
                	realtyDetailData.setRletATpCode( parser.nextText() );
                } else if( name.equals( "cRletBTpCd" ) ) {
                    realtyDetailData.setRletBTpCode( parser.nextText() );
                } else if( name.equals( "vcRletBTpCd" ) ) {
                    realtyDetailData.setRletBTpName( parser.nextText() );
                } else if( name.equals( "cRletCTpCd" ) ) {
                    realtyDetailData.setRletCTpCode( parser.nextText() );
                } else if( name.equals( "cTradeTpCd" ) ) {
                    realtyDetailData.setTradeTpCode( parser.nextText() );
                } else if( name.equals( "vcTradeTpCd" ) ) {
                    realtyDetailData.setTradeTpName( parser.nextText() );
                } else if( name.equals( "cAreaSidoCd" ) ) {
                    realtyDetailData.setAreaSidoCode( parser.nextText() );
                } else if( name.equals( "cAreaSigunguCd" ) ) {
                    realtyDetailData.setAreaSigunguCode( parser.nextText() );
                } else if( name.equals( "vcLawSecCd" ) ) {
                    realtyDetailData.setLawSecCode( parser.nextText() );
                } else if( name.equals( "vcFeatureDesc" ) ) {
                    realtyDetailData.setFeatureDesc( parser.nextText() );
                } else if( name.equals( "vcDtlDesc" ) ) {
                    realtyDetailData.setDtlDesc( parser.nextText() );
                } else if( name.equals( "vcAddress" ) ) {
                    realtyDetailData.setAddr( parser.nextText() );
                } else if( name.equals( "vcOpenAddr" ) ) {
                    realtyDetailData.setOpenAddr( parser.nextText() );
                } else if( name.equals( "bPUB_FLAG" ) ) {
                    realtyDetailData.setHasCoord( parser.nextText().equals( "true" ) );
                } else if( name.equals( "fPUB_X" ) ) {
                    realtyDetailData.setTmX( parser.nextText() );
                } else if( name.equals( "fPUB_Y" ) ) {
                    realtyDetailData.setTmY( parser.nextText() );
                } else if( name.equals( "b_FLAG" ) ) {
                    realtyDetailData.setHasCoord( parser.nextText().equals( "true" ) );
                } else if( name.equals( "f_X" ) ) {
                    realtyDetailData.setTmX( parser.nextText() );
                } else if( name.equals( "f_Y" ) ) {
                    realtyDetailData.setTmY( parser.nextText() );
                } else if( name.equals( "dtRegDate" ) ) {
                    realtyDetailData.setRegDate( parser.nextText() );
                } else if( name.equals( "dtModDate" ) ) {
                    realtyDetailData.setModeDate( parser.nextText() );
                } else if( name.equals( "vcMviDateDesc" ) ) {
                    realtyDetailData.setMviDateDesc( parser.nextText() );
                } else if( name.equals( "vcCompanyNm" ) ) {
                    realtyDetailData.setCompany( parser.nextText() );
                } else if( name.equals( "vcGPhone" ) ) {
                    realtyDetailData.setgPhone( parser.nextText() );
                } else if( name.equals( "vcHPhone" ) ) {
                    realtyDetailData.sethPhone( parser.nextText() );
                } else if( name.equals( "cPubStateTpCd" ) ) {
                    realtyDetailData.setPubStateTpCd( parser.nextText() );
                } else if( name.equals( "vcSubwayInfo" ) ) {
                    realtyDetailData.setSubwayInfo( parser.nextText() );
                } else if( name.equals( "vcTrafficInfo" ) ) {
                    realtyDetailData.setTraffic( parser.nextText() );
                } else if( name.equals( "vcAmenitiesInfo" ) ) {
                    realtyDetailData.setAmenities( parser.nextText() );
                } else if( name.equals( "vcEducationInfo" ) ) {
                    realtyDetailData.setEducation( parser.nextText() );
                } else if( name.equals( "vcParkInfo" ) ) {
                    realtyDetailData.setPark( parser.nextText() );
                } else if( name.equals( "vcHospitalInfo" ) ) {
                    realtyDetailData.setHospital( parser.nextText() );
                } else if( name.equals( "vcAreaDescription" ) ) {
                    realtyDetailData.setAreaDesc( parser.nextText() );
                } else if( name.equals( "vcAmountDescription" ) ) {
                    realtyDetailData.setAmount( parser.nextText() );
                } else if( name.equals( "vcHouseNameInfo" ) ) {
                    realtyDetailData.setHouseNameInfo( parser.nextText() );
                } else if( name.equals( "vcAddInfo1" ) ) {
                    String text = parser.nextText();
                    if( !TextUtils.isEmpty(text) ) {
                    String[] temp = text.split("@");
                    if( temp.length >= 2) {
                        realtyDetailData.setAddrLabel1(temp[0]);
                        realtyDetailData.setAddrInfo1(temp[1]);
                    } else if(temp.length == 1) {
                        realtyDetailData.setAddrLabel1(temp[0]);
                        realtyDetailData.setAddrInfo1("");
                    } else {
                        realtyDetailData.setAddrLabel1("");
                        realtyDetailData.setAddrInfo1("");
                    }
                    }
                } else if( name.equals( "vcAddInfo2" ) ) {
                    String text = parser.nextText();
                    if( !TextUtils.isEmpty(text) ) {
                    String[] temp = text.split("@");
                    if( temp.length >= 2) {
                        realtyDetailData.setAddrLabel2(temp[0]);
                    realtyDetailData.setAddrInfo2(temp[1]);
                } else if(temp.length == 1) {
                    realtyDetailData.setAddrLabel2(temp[0]);
                    realtyDetailData.setAddrInfo2("");
                } else {
                    realtyDetailData.setAddrLabel2("");
                    realtyDetailData.setAddrInfo2("");
                }
                    }
                } else if( name.equals( "vcAddInfo3" ) ) {
                    String text = parser.nextText();
                    if( !TextUtils.isEmpty(text) ) {
                    // Java's split drops trailing empty strings, so a value made only of "@" gives
                    // an empty array and lands in the else branch. "A@B" gives label "A" and info
                    // "B", "A@" gives only "A", and "A@B@C" ignores "C". An empty value skips all
                    // of this and leaves the earlier label and info unchanged.
                    String[] temp = text.split("@");
                    if( temp.length >= 2) {
                        realtyDetailData.setAddrLabel3(temp[0]);
                    realtyDetailData.setAddrInfo3(temp[1]);
                } else if(temp.length == 1) {
                    realtyDetailData.setAddrLabel3(temp[0]);
                    realtyDetailData.setAddrInfo3("");
                } else {
                    realtyDetailData.setAddrLabel3("");
                    realtyDetailData.setAddrInfo3("");
                }
                    }
                } else if( name.equals( "vcAddInfo4" ) ) {
                    String text = parser.nextText();
                    if( !TextUtils.isEmpty(text) ) {
                    String[] temp = text.split("@");
                    if( temp.length >= 2) {
                        realtyDetailData.setAddrLabel4(temp[0]);
                        realtyDetailData.setAddrInfo4(temp[1]);
                    } else if(temp.length == 1 ){
                        realtyDetailData.setAddrLabel4(temp[0]);
                        realtyDetailData.setAddrInfo4("");
                    } else {
                        realtyDetailData.setAddrLabel4("");
                        realtyDetailData.setAddrInfo4("");
                    }
                    }
                } else if( name.equals( "vcAddInfo5" ) ) {
                    String text = parser.nextText();
                    if( !TextUtils.isEmpty(text) ) {
                    String[] temp = text.split("@");
                    if( temp.length >= 2) {
                        realtyDetailData.setAddrLabel5(temp[0]);
                        realtyDetailData.setAddrInfo5(temp[1]);
                    } else if(temp.length == 1 ) {
                        realtyDetailData.setAddrLabel5(temp[0]);
                        realtyDetailData.setAddrInfo5("");
                    } else {
                        realtyDetailData.setAddrLabel5("");
                        realtyDetailData.setAddrInfo5("");
                    }
                    }
                } else if( name.equals( "iClientCd" ) ) {
                    // parseInt fails on an empty element, which ends the parse with
                    // NumberFormatException.
                    realtyDetailData.setClientCd( Integer.parseInt( parser.nextText() ) );
                } else if( name.equals( "vcClientNm" ) ) {
                    realtyDetailData.setClientNm( parser.nextText() );
                } else if( name.equals( "vcClientPhoneNo1" ) ) {
                    realtyDetailData.setClientPhoneNo1( parser.nextText() );
                } else if( name.equals( "vcClientPhoneNo2" ) ) {
                    realtyDetailData.setClientPhoneNo2( parser.nextText() );
                } else if( name.equals( "iClientCd2" ) ) {
                    realtyDetailData.setClientCd2( Integer.parseInt(parser.nextText()) );
                } else if( name.equals( "vcClientNm2" ) ) {
                    realtyDetailData.setClientNm2( parser.nextText() );
                } else if( name.equals( "vcClientPhoneNo2_1" ) ) {
                    realtyDetailData.setClientPhoneNo2_1( parser.nextText() );
                } else if( name.equals( "vcClientPhoneNo2_2" ) ) {
                    realtyDetailData.setClientPhoneNo2_2( parser.nextText() );
                } else if( name.equals( "dtAppDate" ) ) {
                    realtyDetailData.setAppDate( parser.nextText() );
                } else if( name.equals( "dtExpdate" ) ) {
                    realtyDetailData.setExpDate( parser.nextText() );
                } else if( name.equals( "vcRegisterClosedMemo" ) ) {
                    realtyDetailData.setRegisterCloseMemo( parser.nextText() );
                } else if( name.equals( "vcBrokerClosedMemo" ) ) {
                    realtyDetailData.setBrokerClosedMemo( parser.nextText() );
                } else if( name.equals( "iRegMstAcctCd" ) ) {
                    realtyDetailData.setRegMstAcctCd( parser.nextText() );
                } else if( name.equals( "iRegUsrAcctCd" ) ) {
                    realtyDetailData.setRegUsrAcctCd( parser.nextText() );
				} else if( name.equals( "cBunyanggwonYN" ) ) {
					realtyDetailData.setBunyanggwonYN( parser.nextText() );
				} else if( name.equals( "vcBuildingType" ) ) {
					realtyDetailData.setBuildingType( parser.nextText() );
				} else if( name.equals( "vcRoadState" ) ) {
					realtyDetailData.setRoadState( parser.nextText() );
				} else if( name.equals( "vcUseArea" ) ) {
					realtyDetailData.setUseArea( parser.nextText() );
				} else if( name.equals( "vcRentalInfo" ) ) {
					realtyDetailData.setRentalInfo( parser.nextText() );
				} else if( name.equals( "vcProfitRate" ) ) {
					realtyDetailData.setProfitRate( parser.nextText() );
				} else if( name.equals( "vcProfitMonth" ) ) {
					realtyDetailData.setProfitMonth( parser.nextText() );
				} else if( name.equals( "vcFloorHouseCnt" ) ) {
					realtyDetailData.setFloorHouseCnt( parser.nextText() );
                } else if( name.equals( "Table1" ) ) {
                	photoData = new PhotoData();
                } else if( name.equals( "biLocSellNo" ) ) {
                	photoData.setLocSellNo( parser.nextText() );
                } else if( name.equals( "vcFileNo" ) ) {
                	photoData.setFileNo( parser.nextText() );
                } else if( name.equals( "vcGuidName" ) ) {
                	photoData.setVcGuidName( parser.nextText() );
                } else if( name.equals( "vcPhotoLink" ) ) {
                	photoData.setPhotoLink( parser.nextText() );
                	// Each photo is added when vcPhotoLink is read, so that tag must come after
                	// the other photo fields.
                	photoList.add( photoData );
                } else if( name.equals( "Table2" ) ) {
                	dangiInfoData = new DangiInfoData();
                } else if( name.equals( "vcDongCnt" ) ) {
                	dangiInfoData.setDongCount( parser.nextText() );
                } else if( name.equals( "vcHouseNo" ) ) {
                	dangiInfoData.setHouseNo( parser.nextText() );
                } else if( name.equals( "cBuildMonthly" ) ) {
                	dangiInfoData.setBuildMonthly( parser.nextText() );
                } else if( name.equals( "cMoveMonthly" ) ) {
                	dangiInfoData.setMoveMonthly( parser.nextText() );
                } else if( name.equals( "vcConstructionName" ) ) {
                	dangiInfoData.setConstructionName( parser.nextText() );
                } else if( name.equals( "vcTotalParkingNo" ) ) {
                	dangiInfoData.setTotalParkNo( parser.nextText() );
				} else if( name.equals( "vcHeatingType" ) ) {
					dangiInfoData.setHeatingType( parser.nextText() );
				} else if( name.equals( "vcHeatingFuel" ) ) {
					dangiInfoData.setHeatingFuel( parser.nextText() );
				} else if( name.equals( "dFloorAreaRatio" ) ) {
					dangiInfoData.setFloorAreaRatio( parser.nextText() );
				} else if( name.equals( "dCoverageRatio" ) ) {
					dangiInfoData.setCoverageRatio( parser.nextText() );
				} else if( name.equals( "siTopFloor" ) ) {
					dangiInfoData.setTopFloor( parser.nextText() );
				} else if( name.equals( "siLowestFloor" ) ) {
					dangiInfoData.setLowestFloor( parser.nextText() );
				} else if( name.equals( "vcNaverLinkCode" ) ) {
					dangiInfoData.setNaverLink( parser.nextText() );
                }
            break;
            }
            eventType = parser.next();
        }
        eventType = -1;
        
        // "detail" is null when the response has no Table tag, and "dangiInfo" is null when it has
        // no Table2. "photo" is always a list and may be empty.
        ret.put( "detail" , realtyDetailData );
        ret.put( "photo" , photoList );
        ret.put( "dangiInfo" , dangiInfoData );
        
        return ret;
    }

	/**
	 * 지도상 부동산 좌표 위치 리스트 파싱
	 * 
	 * @return ArrayList<RealtyMapData>
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private ArrayList<RealtyMapData> parseSelectLocSaleMBRListMob() throws XmlPullParserException, IOException {
		
		RealtyMapData realtyMapData = null;
        ArrayList<RealtyMapData> realtyMapList = new ArrayList<>();

        while (eventType!= XmlPullParser.END_DOCUMENT){
            String name = null;
            switch(eventType){
            case XmlPullParser.START_TAG:
                name = parser.getName();
                // Each marker opens a new map item. The item is added only at iLastField, so
                // iLastField must follow the item's other fields.
                if( name.equals( "Table" ) ){
                	realtyMapData = new RealtyMapData();
                } else if( name.equals( "biLocSellNo" ) ) {
             	    realtyMapData.setiLocSellNo(Integer.valueOf(parser.nextText()));
                } else if( name.equals( "vcTitle" ) ) {
              	    realtyMapData.setVcTitle( parser.nextText() );
                } else if( name.equals( "f_X" ) ) {
              	    // Coordinates are parsed as doubles. An empty or non-numeric value ends the
              	    // parse with NumberFormatException.
              	    realtyMapData.setxPos( Double.parseDouble(parser.nextText()) );
                } else if( name.equals( "f_Y" ) ) {
              	    realtyMapData.setyPos( Double.parseDouble(parser.nextText()) );
                } else if( name.equals( "vcRletBTpCd" ) ) {
             	    realtyMapData.setvcRletBTpNm( parser.nextText() );
                } else if( name.equals( "vcTradeTpCd" ) ) {
            	    realtyMapData.setvcTradeTpNm( parser.nextText() );
            	} else if( name.equals( "vcAreaNM" ) ) {
                	    realtyMapData.setvcAreaNM( parser.nextText() );
            	} else if( name.equals( "vcSummaryComplexNm" ) ) {
                	    realtyMapData.setvcSummaryComplexNm( parser.nextText() );
            	} else if( name.equals( "iLastField" ) ) {
            		// Items that never reach iLastField are dropped.
            		realtyMapList.add(realtyMapData);
                }
            break;
            }
            eventType = parser.next();
        }
        eventType = -1;
        // Returns an empty list when no item reached iLastField.
        return realtyMapList;
	}

	/**
	 * 메모 목록 파싱
	 * 
	 * @return HashMap ("listSize" : Integer, "memoList" : ArrayList<MemoListData>)
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private HashMap<String, Object> parseSelectMemoList() throws XmlPullParserException, IOException {
		
		ArrayList<MemoListData> memoList = parseSelectMemoMBRList();
		HashMap<String, Object> ret = new HashMap<>();
		ret.put( "listSize" , memoList.size() );
		ret.put( "memoList" , memoList );
		
		return ret;
	}

	/**
	 * 지도상 메모 좌표 위치 리스트 파싱
	 * 
	 * @return ArrayList<MemoListData>
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private ArrayList<MemoListData> parseSelectMemoMBRList() throws XmlPullParserException, IOException {
		
		MemoListData memoData = null;
        ArrayList<MemoListData> memoList = new ArrayList<>();

        while (eventType!= XmlPullParser.END_DOCUMENT){
            String name = null;
            switch(eventType){
            case XmlPullParser.START_TAG:
                name = parser.getName();
                if( name.equals( "Table" ) ){
                	memoData = new MemoListData();
                } else if( name.equals( "iMemoSeq" ) ) {
                	memoData.setSeq( parser.nextText() );
                } else if( name.equals( "cMemoType" ) ) {
                	memoData.setMemoType( parser.nextText() );
                } else if( name.equals( "vcTitle" ) ) {
                	memoData.setTitle( parser.nextText() );
                } else if( name.equals( "vcMemo" ) ) {
                	memoData.setDesc( parser.nextText() );
                } else if( name.equals( "f_X" ) ) {
                	memoData.setTmX( parser.nextText() );
                } else if( name.equals( "f_Y" ) ) {
                	memoData.setTmY( parser.nextText() );
                } else if( name.equals( "dtRegDate" ) ) {
                	memoData.setRegDate( parser.nextText() );
                }
            break;
            case XmlPullParser.END_TAG:
            	// A memo row is complete at the end of its Table element.
            	if( parser.getName().equals( "Table" ) ) {
            		memoList.add(memoData);
            	}
            break;
            }
            eventType = parser.next();
        }
        eventType = -1;
        return memoList;
	}

	/**
	 * 고객 목록 파싱 (Table: TOTAL_CNT, Table1: 고객 행)
	 * 
	 * @return HashMap ("customerList" : ArrayList<CustomerListData>)
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private HashMap<String, Object> parseSelectCustomerListMob_V02() throws XmlPullParserException, IOException {
		
		CustomerListData customerData = null;
        ArrayList<CustomerListData> customerList = new ArrayList<>();

        while (eventType!= XmlPullParser.END_DOCUMENT){
            String name = null;
            switch(eventType){
            case XmlPullParser.START_TAG:
                name = parser.getName();
                if( name.equals( "Table1" ) ){
                	customerData = new CustomerListData();
                } else if( name.equals( "iCustomerSeq" ) ) {
                	customerData.setCustomerSeq( Integer.parseInt( parser.nextText() ) );
                } else if( name.equals( "vcCustomNm" ) ) {
                	customerData.setName( parser.nextText() );
                } else if( name.equals( "vcPhoneNo" ) ) {
                	customerData.setPhoneNumber( parser.nextText() );
                }
            break;
            case XmlPullParser.END_TAG:
            	// A customer row is complete at the end of its Table1 element.
            	if( parser.getName().equals( "Table1" ) ) {
            		customerList.add(customerData);
            	}
            break;
            }
            eventType = parser.next();
        }
        eventType = -1;

        HashMap<String, Object> ret = new HashMap<>();
        ret.put( "customerList" , customerList );
        return ret;
	}

	/**
	 * 지번 주소 검색 결과 파싱
	 * 
	 * @return ArrayList<JibunResultData>
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private ArrayList<JibunResultData> parseSelectAddrSearch() throws XmlPullParserException, IOException {
		
		JibunResultData data = null;
		ArrayList<JibunResultData> results = new ArrayList<>();

        while (eventType!= XmlPullParser.END_DOCUMENT){
            String name = null;
            
            switch(eventType){
            case XmlPullParser.START_TAG:
            	
                name = parser.getName();
                
                if( name.equals( "Table" ) ) {
                	data = new JibunResultData();
                } else if( name.equals( "PNU" ) ) {
                	data.setPnu( parser.nextText() );
                } else if( name.equals( "dX" ) ) {
                	data.setCenterTmX( parser.nextText() );
                } else if( name.equals( "dY" ) ) {
                	data.setCenterTmY( parser.nextText() );
                } else if( name.equals( "dAREA" ) ) {
                	data.setArea( parser.nextText() );
                } else if( name.equals( "vcADDR" ) ) {
                	data.setAddr( parser.nextText() );
                } else if( name.equals( "vcJIBUN" ) ) {
                	data.setJubun( parser.nextText() );
                } else if( name.equals( "vcPOLYGON" ) ) {
                	// Strips the WKT wrapper and leaves only the coordinate text. "POLYGON ((1 2,
                	// 3 4))" becomes "1 2, 3 4".
                	data.setPolygon(parser.nextText().replace("POLYGON", "")
                                                     .replace("(", "")
                                                     .replace(")", "")
                                                     .trim() );
                } else if( name.equals( "POLYGONS" ) ) {
                    // POLYGONS and VERTICES must be integer text, or parseInt throws.
                    data.setPolygoncnt( Integer.parseInt( parser.nextText() ) );
                } else if( name.equals( "VERTICES" ) ) {
                    data.setVertices( Integer.parseInt( parser.nextText() ) );
                } else if( name.equals( "VERTICESINFO" ) ) {
                    data.setVerticesinfo( parser.nextText() );
                	// A result is committed at VERTICESINFO, so that tag must be the last field of
                	// each Table.
                	results.add(data);
                }
            break;
            }
            eventType = parser.next();
        }
        eventType = -1;
        return results;
	}
	
	/**
	 * 지번 to TM 좌표 반환
	 * 
	 * @return CoordPoint
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private CoordPoint parseSelectBDong2TM() throws XmlPullParserException, IOException {
		
		// Stays null when the response has no Table tag.
		CoordPoint result = null;

        while (eventType!= XmlPullParser.END_DOCUMENT){
            String name = null;
            switch(eventType){
            case XmlPullParser.START_TAG:
                name = parser.getName();
                // With several Table tags, only the last one's dX and dY are returned.
                if( name.equals( "Table" ) ) {
                	result = new CoordPoint();
                } else if( name.equals( "dX" ) ) {
                	result.tmX = ( parser.nextText() );
                } else if( name.equals( "dY" ) ) {
                	result.tmY = ( parser.nextText() );
                }
            break;
            }
            eventType = parser.next();
        }
        eventType = -1;
        
        return result;
	}

	/**
	 * 지번 코드 도우미 결과 파싱
	 * 
	 * @return ArrayList<AddrData>
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private ArrayList<AddrData> parseSelectAddrCodeHelper() throws XmlPullParserException, IOException {
		
		AddrData data = null;
		ArrayList<AddrData> results = new ArrayList<>();

        while (eventType!= XmlPullParser.END_DOCUMENT){
            String name = null;
            switch(eventType){
            case XmlPullParser.START_TAG:
                name = parser.getName();
                if( name.equals( "Table" ) ) {
                	data = new AddrData();
                } else if( name.equals( "Code" ) ) {
                	data.setCode( parser.nextText() );
                } else if( name.equals( "Name" ) ) {
                	data.setName( parser.nextText() );
                	// An entry is added when Name is read, so Code must come before Name to be
                	// included.
                	results.add(data);
                }
            break;
            }
            eventType = parser.next();
        }
        eventType = -1;
        // Returns an empty list when no Name tag was found.
        return results;
	}
	
	/**
	 * Returns the X/Y of the last "Table" element, or null if there is none. "X" or "Y" before any
	 * "Table" throws NullPointerException, and non-numeric text throws NumberFormatException.
	 */
	private GPoint parseGetAddrCodeToCenterXY() throws XmlPullParserException, IOException {
		GPoint value = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("Table")) {
					value = new GPoint();
				} else if(tag_name.equals("Code") || tag_name.equals("Name")) {
					// ignored tags
				} else if(tag_name.equals("X")) {
					// nextText() leaves the parser on the matching END_TAG, so the parser.next()
					// below moves past this element.
					value.setX(Double.parseDouble(parser.nextText()));
				} else if(tag_name.equals("Y")) {
					value.setY(Double.parseDouble(parser.nextText()));
				}
			}
			
			eventType = parser.next();
		}
		
		// Resets the shared cursor so the next parse on this parser starts again from "not yet
		// read".
		eventType = -1;
		return value;
	}
	
	/**
	 * Same rule as above but with XPOS/YPOS. Tags listed below are recognised only to be ignored.
	 */
	private GPoint parseGetPNUInfo() throws XmlPullParserException, IOException {
		GPoint value = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("Table")) {
					value = new GPoint();
				} else if(tag_name.equals("ID")
						|| tag_name.equals("PNU") 
						|| tag_name.equals("BEMD") 
						|| tag_name.equals("JIMOKCD") 
						|| tag_name.equals("JIMOKTEXT") 
						|| tag_name.equals("MNNO") 
						|| tag_name.equals("SLNO") 
						|| tag_name.equals("SAN") 
						|| tag_name.equals("JIBUNTEXT")) {
					// ignored tags
				} else if(tag_name.equals("XPOS")) {
					value.setX(Double.parseDouble(parser.nextText()));
				} else if(tag_name.equals("YPOS")) {
					value.setY(Double.parseDouble(parser.nextText()));
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return value;
	}
	
	/**
	 * One result, taken from the last "Table". Every field tag must come after "Table", or it
	 * throws NullPointerException.
	 */
	private JibunResultData parseSelectPNU2JijukInfo() throws XmlPullParserException, IOException {
		JibunResultData value = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("Table")) {
					value = new JibunResultData();
				} else if(tag_name.equals("PNU")) {
					value.setPnu(parser.nextText());
				} else if(tag_name.equals("dX")) {
					value.setCenterTmX(parser.nextText());
				} else if(tag_name.equals("dY")) {
					value.setCenterTmY(parser.nextText());
				} else if(tag_name.equals("dAREA")) {
					value.setArea(parser.nextText());
				} else if(tag_name.equals("vcADDR")) {
					value.setAddr(parser.nextText());
				} else if(tag_name.equals("vcJIBUN")) {
					value.setJubun(parser.nextText());
				} else if(tag_name.equals("vcPOLYGON")) {
					// Strips the WKT wrapper, for example "POLYGON ((1 2, 3 4))" becomes "1 2, 3
					// 4". Every parenthesis goes, so inner rings run on without separators.
					value.setPolygon(
							parser.nextText()
								.replace("(", "")
								.replace(")", "")
								.replace("POLYGON", "")
								.trim());
				} else if(tag_name.equals("POLYGONS")) {
					// Integer.parseInt does not trim, so padded or empty text throws
					// NumberFormatException.
					value.setPolygoncnt(Integer.parseInt(parser.nextText()));
				} else if(tag_name.equals("VERTICES")) {
					value.setVertices(Integer.parseInt(parser.nextText()));
				} else if(tag_name.equals("VERTICESINFO")) {
					value.setVerticesinfo(parser.nextText());
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return value;
	}
	
	/**
	 * A row is kept only when its VERTICESINFO arrives. A "Table" without one is dropped, and a
	 * second VERTICESINFO in the same table adds the same object again.
	 */
	private ArrayList<PNU2Area> parseSelectPNU2Area() throws XmlPullParserException, IOException {
		ArrayList<PNU2Area> result = new ArrayList<PNU2Area>();
		
		PNU2Area value = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("Table")) {
					value = new PNU2Area();
				} else if(tag_name.equals("dX")) {
					value.setdX(parser.nextText());
				} else if(tag_name.equals("dY")) {
					value.setdY(parser.nextText());
				} else if(tag_name.equals("dAREA")) {
					value.setdArea(parser.nextText());
				} else if(tag_name.equals("vcADDR")) {
					value.setVcAddr(parser.nextText());
				} else if(tag_name.equals("vcPOLYGON")) {
					value.setVcPolygon(
							parser.nextText()
								.replace("(", "")
								.replace(")", "")
								.replace("POLYGON", "")
								.trim());
				} else if(tag_name.equals("POLYGONS")) {
					value.setPolygoncnt(Integer.parseInt(parser.nextText()));
				} else if(tag_name.equals("VERTICES")) {
					value.setVertices(Integer.parseInt(parser.nextText()));
				} else if(tag_name.equals("VERTICESINFO")) {
					value.setVerticesinfo(parser.nextText());
					result.add(value);
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	
	/**
	 * The result is created up front, so it is never null. Missing tags leave fields unset, and
	 * repeated tags keep the last value.
	 */
	private HBCodeData parseSelectTM2Addr_V02() throws XmlPullParserException, IOException {
		HBCodeData value = new HBCodeData();
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("SDCD")) {
					value.setSidoCode(parser.nextText());
				} else if(tag_name.equals("SIDO")) {
					value.setSidoName(parser.nextText());
				} else if(tag_name.equals("SGGCD")) {
					value.setSggCode(parser.nextText());
				} else if(tag_name.equals("GUGUN")) {
					value.setSggName(parser.nextText());
				} else if(tag_name.equals("EMDCD")) {
					value.setEmdCode(parser.nextText());
				} else if(tag_name.equals("DONG")) {
					value.setEmdName(parser.nextText());
				} else if(tag_name.equals("BCODE")) {
					value.setBCode(parser.nextText());
				} else if(tag_name.equals("BNAME")) {
					value.setBName(parser.nextText());
				} else if(tag_name.equals("BUNJI")) {
					value.setBunji(parser.nextText());
				} else if(tag_name.equals("PNU")) {
					value.setpNU(parser.nextText());
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return value;
	}
	
	/**
	 * Column1 and Column2 are positional names in the response. They map to bungi and the PNU
	 * code.
	 */
	private TM2Addr parseSelectTM2Addr() throws XmlPullParserException, IOException {
		TM2Addr value = new TM2Addr();
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("SIDO")) {
					value.setSido(parser.nextText());
				} else if(tag_name.equals("GUGUN")) {
					value.setGugun(parser.nextText());
				} else if(tag_name.equals("DONG")) {
					value.setDong(parser.nextText());
				} else if(tag_name.equals("Column1")) {
					value.setBungi(parser.nextText());
				} else if(tag_name.equals("Column2")) {
					value.setPnuCode(parser.nextText());
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return value;
	}
	
	/**
	 * A row is added on "Name", so "Code" must come before it inside each "Table1". A "Table1"
	 * with no "Name" is dropped.
	 */
	private ArrayList<AddrData> parseGetCacheMultiDicByCommonCode() throws XmlPullParserException, IOException {
		ArrayList<AddrData> result = new ArrayList<AddrData>();
		
		AddrData value = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("Table1")) {
					value = new AddrData();
				} else if(tag_name.equals("Code")) {
					value.setCode(parser.nextText());
				} else if(tag_name.equals("Name")) {
					value.setName(parser.nextText());
					result.add(value);
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	
	private ArrayList<RealtyFastRegisterData> parseSelectUserCodes() throws XmlPullParserException, IOException {
		ArrayList<RealtyFastRegisterData> result = new ArrayList<RealtyFastRegisterData>();
		
		RealtyFastRegisterData value = null;
		
		// Marks which table block is being read: 1 for "Table", 2 for "Table1", 3 for "Table2".
		// Only rows in "Table2" are collected, and the mark holds until the next table tag.
		int cur_table = 0;
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("Table")) {
					cur_table = 1;
				} else if(tag_name.equals("Table1")) {
					cur_table = 2;
				} else if(tag_name.equals("Table2")) {
					cur_table = 3;
				} else {
					if(cur_table == 3) {
						if(tag_name.equals("biSeq")) {
							// "biSeq" opens a record and "vcPrintStr" closes it. Fields outside
							// that span throw NullPointerException or go to the record already
							// added.
							value = new RealtyFastRegisterData();
							value.set_biSeq(parser.nextText());
						} else if(tag_name.equals("iAccountSeq")) {
							value.set_iAccountSeq(parser.nextText());
						} else if(tag_name.equals("cRletATpCd")) {
							value.set_cRletATpCd(parser.nextText());
						} else if(tag_name.equals("cRletBTpCd")) {
							value.set_cRletBTpCd(parser.nextText());
						} else if(tag_name.equals("cRletCTpCd")) {
							value.set_cRletCTpCd(parser.nextText());
						} else if(tag_name.equals("cAreaSidoCd")) {
							value.set_cAreaSidoCd(parser.nextText());
						} else if(tag_name.equals("cAreaSigunguCd")) {
							value.set_cAreaSigunguCd(parser.nextText());
						} else if(tag_name.equals("vcLawSecCd")) {
							value.set_vcLawSecCd(parser.nextText());
						} else if(tag_name.equals("vcAdmSecCd")) {
							value.set_vcAdmSecCd(parser.nextText());
						} else if(tag_name.equals("vcRiSecCd")) {
							value.set_vcRiSecCd(parser.nextText());
						} else if(tag_name.equals("vcComplexCd")) {
							value.set_vcComplexCd(parser.nextText());
						} else if(tag_name.equals("vcComplexNm")) {
							value.set_vcComplexNm(parser.nextText());
						} else if(tag_name.equals("dtRegDate")) {
							// value is skipped
							parser.nextText();
						} else if(tag_name.equals("vcPrintStr")) {
							value.set_vcPrintStr(parser.nextText());
							result.add(value);
						}
					}
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return result;
	}
	
	/**
	 * Returns the trimmed text of the first matching tag, or null if the document ends without
	 * one.
	 */
	private String parseGetGuidFileName() throws XmlPullParserException, IOException {
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				if(parser.getName().equals("GetGuidFileNameResult")) {
					return parser.nextText().trim();
				}
			}
			
			eventType = parser.next();
		}
		
		return null;
	}
	private boolean parseUploadFile_RStyle() throws XmlPullParserException, IOException {
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				if(parser.getName().equals("UploadFileResult")) {
					// Success only for the exact text "true" after trimming. "True" and "1" count
					// as false.
					return parser.nextText().trim().equals("true");
				}
			}
			
			eventType = parser.next();
		}
		
		return false;
	}
	
	private boolean parseMakeBackupFile() throws XmlPullParserException, IOException {
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				if(parser.getName().equals("MakeBackupFileResult")) {
					return parser.nextText().trim().equals("true");
				}
			}
			
			eventType = parser.next();
		}
		
		return false;
	}

	private boolean parseUpdateAttachFileInfo() throws XmlPullParserException, IOException {
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				if(parser.getName().equals("UpdateAttachFileInfoResult")) {
					// For this result and MakeDirectoryResult, success is the code "0". Any other
					// text, or no tag at all, gives false.
					return parser.nextText().trim().equals("0");
				}
			}
			
			eventType = parser.next();
		}
		
		return false;
	}
	
	private boolean parseMakeDirectory() throws XmlPullParserException, IOException {
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				if(parser.getName().equals("MakeDirectoryResult")) {
					return parser.nextText().trim().equals("0");
				}
			}
			
			eventType = parser.next();
		}
		
		return false;
	}
	
	/**
	 * Settings come from the last "Table1". Fields that appear before it throw
	 * NullPointerException.
	 */
	private FtpServerConfigData parseGetAttachFileInfo() throws XmlPullParserException, IOException {
		FtpServerConfigData value = null;
		
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				String tag_name = parser.getName();
				
				if(tag_name.equals("Table1")) {
					value = new FtpServerConfigData();
				} else if(tag_name.equals("FileFTPServer")) {
					value.setServer(parser.nextText());
				} else if(tag_name.equals("FileFTPAccount")) {
					value.setAccount(parser.nextText());
				} else if(tag_name.equals("FileFTPPassword")) {
					value.setPassword(parser.nextText());
				} else if(tag_name.equals("FileFTPActiveMode")) {
					// No trim and case-sensitive: only the exact text "true" enables active mode.
					value.setActiveMode(parser.nextText().equals("true"));
				} else if(tag_name.equals("FileFTPDirectory")) {
					value.setDirectory(parser.nextText());
				} else if(tag_name.equals("FileFilter")) {
					value.setFilter(parser.nextText());
				} else if(tag_name.equals("FileExtension")) {
					value.setExtension(parser.nextText());
				} else if(tag_name.equals("FileMaxSize")) {
					// Empty or non-numeric text throws NumberFormatException.
					value.setFileMaxSize(Integer.valueOf(parser.nextText()));
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return value;
	}
	
	private String parseGetGuidName() throws XmlPullParserException, IOException {
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_TAG) {
				// contains() also matches names that carry this text inside a longer name. Unlike
				// parseGetGuidFileName, the text is returned untrimmed.
				if(parser.getName().contains("GetGuidNameResult")) {
					return parser.nextText();
				}
			}
			
			eventType = parser.next();
		}
		
		eventType = -1;
		return null;
	}
}
