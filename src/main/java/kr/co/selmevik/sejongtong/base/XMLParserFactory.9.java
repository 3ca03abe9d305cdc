package kr.co.selmevik.sejongtong.base;

import java.io.IOException;
import kr.co.selmevik.sejongtong.data.RealTradePriceListData;
import kr.co.selmevik.sejongtong.data.ShopData;
import kr.co.selmevik.sejongtong.data.ShopListData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Turns NewDataSet responses into data objects. Each TableN child is one row of flat text
 * elements. The parser and the eventType cursor are shared by every parse method, so only one
 * parse may run at a time on an instance.
 */
public class XMLParserFactory {
	// -1 means the parser has not been advanced yet
	private int eventType = -1;
	private final XmlPullParser parser = factory.newPullParser();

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

}
