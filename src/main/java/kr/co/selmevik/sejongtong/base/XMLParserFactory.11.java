package kr.co.selmevik.sejongtong.base;

import java.io.IOException;
import kr.co.selmevik.sejongtong.data.CallOutListDataDrone;
import kr.co.selmevik.sejongtong.data.DroneListData;
import kr.co.selmevik.sejongtong.data.StoreData;
import kr.co.selmevik.sejongtong.data.StoreListData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Turns the XML replies of the list and detail calls into data objects by walking one pull parser.
 * Every parse method looks only at rows inside a NewDataSet element, and reads each row until its
 * vcLastField element.
 */
public class XMLParserFactory {
    /**
     * Set to -1 before and after every parse. The first pass of a parse loop matches no event and
     * simply calls parser.next(), so a parse starts from wherever the parser currently is.
     */
    private int eventType = -1;
    /**
     * This parser and eventType are shared by every parse method, so an instance can run only one
     * parse at a time.
     */
    private final XmlPullParser parser = factory.newPullParser();
    
    
    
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
    } // parseGetBusinessNameList()

    
    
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
    } // parseGetAirphotoList()

    
    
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
    } // parseGetAirphotoMapViewList()
    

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
    } // parseGetBusinessList()

    
    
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
    } // parseGetBusinessDetail()

}
