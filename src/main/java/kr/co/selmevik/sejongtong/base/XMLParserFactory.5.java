package kr.co.selmevik.sejongtong.base;

import java.io.IOException;
import kr.co.selmevik.sejongtong.data.ApartData;
import kr.co.selmevik.sejongtong.data.CallOutListDataStore;
import kr.co.selmevik.sejongtong.data.PromotionData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Turns dataset XML read through one shared pull parser into data objects. The parser and
 * eventType are instance state, so only one parse may run on an instance at a time.
 */
public class XMLParserFactory {
	
	/*******************************************************************
	 * 1. 오브젝트 생성
	 *******************************************************************/
	private int eventType = -1;
	
	private final XmlPullParser parser = factory.newPullParser();
	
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
	
	
}
