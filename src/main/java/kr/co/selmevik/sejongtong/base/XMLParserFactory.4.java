package kr.co.selmevik.sejongtong.base;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kr.co.selmevik.sejongtong.data.ApartNewEntranceData;
import kr.co.selmevik.sejongtong.data.ApartThemeKeywordData;
import kr.co.selmevik.sejongtong.data.CallOutListDataApart;
import kr.co.selmevik.sejongtong.data.CouponData;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses the XML row sets into data objects. Every parse method shares one parser and the
 * eventType cursor, so only one parse may run at a time, and each must start with eventType at -1.
 */
public class XMLParserFactory {

	// -1 marks "no event read yet"; each parser resets it when done
	private int eventType = -1;
	/**
	 * The same parser instance serves every parse method; none of them holds its own position.
	 */
	private final XmlPullParser parser = factory.newPullParser();
	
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
	
}
