package kr.co.selmevik.sejongtong.base;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kr.co.selmevik.sejongtong.data.KeyValueData;
import kr.co.selmevik.sejongtong.data.NaverRealEstateDealInfoData;
import kr.co.selmevik.sejongtong.data.NaverRealEstateDealListData;
import kr.co.selmevik.sejongtong.data.NaverRealEstateSpinnerData;
import kr.co.selmevik.sejongtong.data.ShopListData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Pull-parser routines that read XML responses and fill data objects.
 */
public class XMLParserFactory {

	/**
	 * Shared by every parse routine. -1 means "not started", so a loop's first pass calls next()
	 * rather than reading a stale value as a tag. Every routine sets it back to -1 before
	 * returning, including early returns, so the next routine does not find END_DOCUMENT and skip
	 * its loop.
	 */
	private int eventType = -1;
	/**
	 * One parser serves all routines, and each routine consumes events from wherever the parser
	 * stands. Interleaving two routines would split one document's events between them.
	 */
	private final XmlPullParser parser = factory.newPullParser();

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

}
