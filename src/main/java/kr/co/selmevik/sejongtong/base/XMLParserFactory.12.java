package kr.co.selmevik.sejongtong.base;

import java.io.IOException;
import java.util.ArrayList;
import kr.co.selmevik.sejongtong.data.AddrData;
import kr.co.selmevik.sejongtong.data.ApartDanjiData;
import kr.co.selmevik.sejongtong.data.ApartDanjiDetailData;
import kr.co.selmevik.sejongtong.data.ApartDanjiDongDetailData;
import kr.co.selmevik.sejongtong.data.ApartDanjiPyungDetailData;
import kr.co.selmevik.sejongtong.data.ApartDanjiSurroundDetailData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XMLParserFactory {
	/**
	 * Shared read position for every parse method. -1 matches no XmlPullParser event type, so a
	 * loop entered with it skips the tag check once and calls next() first.
	 */
	private int eventType = -1;
	/**
	 * This one parser and eventType serve every parse method, so only one document can be read at
	 * a time. Input must be set on the parser before a parse method runs.
	 */
	private final XmlPullParser parser = factory.newPullParser();
	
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
}
