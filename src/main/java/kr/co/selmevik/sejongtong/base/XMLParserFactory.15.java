package kr.co.selmevik.sejongtong.base;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import kr.co.selmevik.sejongtong.data.AddrData;
import kr.co.selmevik.sejongtong.data.CoordPoint;
import kr.co.selmevik.sejongtong.data.DangiInfoData;
import kr.co.selmevik.sejongtong.data.JibunResultData;
import kr.co.selmevik.sejongtong.data.PhotoData;
import kr.co.selmevik.sejongtong.data.RealtyDetailData;
import kr.co.selmevik.sejongtong.data.RealtyListData;
import kr.co.selmevik.sejongtong.data.RealtyMapData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Turns one service XML response into data objects, one method per response shape. All methods
 * share one parser and one event cursor, so one parse must finish before another starts on the
 * same instance.
 */
public class XMLParserFactory {

	/**
	 * Holds the current pull event across calls. -1 means no event has been read yet. Every parse
	 * method loops until END_DOCUMENT and then resets this to -1.
	 */
	private int eventType = -1;

	// XML 파일을 담기위한 pull parser
	private final XmlPullParser parser = factory.newPullParser();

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
}
