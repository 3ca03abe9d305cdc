package kr.co.selmevik.sejongtong.base;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kr.co.selmevik.sejongtong.data.ApartData;
import kr.co.selmevik.sejongtong.data.NewsData;
import kr.co.selmevik.sejongtong.data.VersionData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Keeps one pull parser and the current event in fields, so the parse methods share state and each
 * one reads from wherever the parser stands until END_DOCUMENT.
 */
public class XMLParserFactory {
	
	private final XmlPullParser parser = factory.newPullParser();
	/**
	 * -1 matches no XmlPullParser event constant, so the switch sends it to default and the loop
	 * only advances the parser; every parse method leaves this value behind when it returns.
	 */
	private int eventType = -1;

    /**
     * Reads a NewDataSet document into one ApartData and returns null when no NewDataSet start tag
     * appears. Table fills the single summary object, while Table1 to Table6 each append one item
     * per row to their own list. A second NewDataSet start would replace everything read so far.
     */
    private ApartData parseGetApart2() throws XmlPullParserException, IOException {
        ApartData road = null;
        boolean isInoSection = false;
        ApartData.ApartSummaryFeatureData feature = null;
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
                        road = new ApartData();
                        isInoSection = true;
                    }
                    if ( isInoSection ) {
                        if (name.equals("Table")) {
                            // Table has no list: every Table row writes into the same
                            // summaryFeatureData, so with several rows the last value of each
                            // field wins, and fields absent from a later row keep earlier values.
                            feature = road.summaryFeatureData;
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
                            // road.new needs road to be non-null. This holds because isInoSection
                            // turns true only in the same step that creates road.
                            picture = road.new ApartPictureData();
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
                                        road.pictureDataList.add(picture);
                                        break;
                                    } else {
                                        parser.nextText();
                                        continue;
                                    }
                                }
                            }
                        } else if (name.equals("Table2")) {
                            layout = road.new ApartLayoutData();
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
                                        road.layoutDataList.add(layout);
                                        break;
                                    } else {
                                        parser.nextText();
                                        continue;
                                    }
                                }
                            }
                        } else if (name.equals("Table3")) {
                            floorPlan = road.new ApartFloorPlanData();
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
                                        road.floorPlanDataList.add(floorPlan);
                                        break;
                                    } else {
                                        parser.nextText();
                                        continue;
                                    }
                                }
                            }
                        } else if (name.equals("Table4")) {
                            banner = road.new ApartBannerData();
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
                                        road.bannerList.add(banner);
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
                            price = road.new ApartRealPriceData();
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
                                        road.priceList.add(price);
                                        break;
                                    } else {
                                        parser.nextText();
                                        continue;
                                    }
                                }
                            }
                        } else if (name.equals("Table6")) {
                            dealOffice = road.new ApartDealExclusiveOfficeData();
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
                                        road.exclusiveOfficeList.add(dealOffice);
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

        return road;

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

}
