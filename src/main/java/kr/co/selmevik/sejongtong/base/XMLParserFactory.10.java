package kr.co.selmevik.sejongtong.base;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kr.co.selmevik.sejongtong.data.KeyValueData;
import kr.co.selmevik.sejongtong.data.ShopData;
import kr.co.selmevik.sejongtong.data.StoreListData;
import kr.co.selmevik.sejongtong.data.StoreRecommendData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds one pull parser and its current event in fields, so each parse method continues from
 * wherever that parser and eventType were left.
 */
public class XMLParserFactory {
	private final XmlPullParser parser = factory.newPullParser();
	/**
	 * -1 matches no XmlPullParser event type, so the first pass through a parse loop falls to the
	 * default branch and only advances the parser.
	 */
	private int eventType = -1;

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
}
