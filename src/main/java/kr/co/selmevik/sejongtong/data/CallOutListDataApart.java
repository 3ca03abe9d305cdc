/*
 * Keeps the apartment call-out entries for a map. Each entry holds coordinates, apartment details,
 * an agent contact parsed from a tag, and the ImageView used as its marker. The outer object adds
 * three progress flags (data loaded, markers created, markers shown) that callers set and read.
 * init only empties the list and leaves the flags unchanged, and getCount reports the live list
 * size. Entries are inner-class instances, created through an outer instance.
 */
package kr.co.selmevik.sejongtong.data;

import android.widget.ImageView;

import java.util.ArrayList;

public class CallOutListDataApart {
    private boolean dataInited = false;
    private boolean markerInited = false;
    private boolean markerDisplayed = false;

    public class CallOutDataApart {
        private double xPos;
        private double yPos;
        private String apartCode;
        private String apartName;
        private String realEstateLinkTag;
        private String realEstateName;
        private String realEstatePhone;
        private String address;
        private int houseNo;
        private int tradeType1;
        private int tradeType2;
        private int tradeType3;
        private String moveMonthly;
        private String monopolyMonthly;
        private String constructionName;
        private String photoURL;
        /**
         * Marker view held by reference; it stays reachable for as long as this entry remains in
         * the list.
         */
        private ImageView marker;

        public double getXPos() {return xPos;}
        public void setXPos(double value) {xPos = value;}
        public double getYPos() {return yPos;}
        public void setYPos(double value) {yPos = value;}
        public String getApartCode() {return apartCode;}
        public void setApartCode(String value) {apartCode = value;}
        public String getApartName() {return apartName;}
        public void setApartName(String value) {apartName = value;}

        public String getRealEstateLinkTag() {
            return realEstateLinkTag;
        }

        // Tag format: "전화걸기@phone@name"
        public void setRealEstateLinkTag(String value) {
            realEstateLinkTag = value;
            String[]    data    = value.split("@");
            if((data.length == 3) && (data[0].equals("전화걸기")))
            {
                realEstateName      = data[2];
                realEstatePhone     = data[1];
            }
        }
        public String getRealEstateName() {
            // Returns an empty string rather than null while no valid tag has been parsed.
            return realEstateName == null? "" : realEstateName;
        }
        public String getRealEstatePhone() {
            return realEstatePhone == null? "" : realEstatePhone;
        }
        public String getAddress() {return address;}
        public void setAddress(String value) {address = value;}
        /**
         * Builds a four-line summary: household count and construction name; move-in and resale
         * values; address with the three trade counts; then the agent name. Null string fields
         * other than the agent name print as "null".
         */
        public String getDesc() {
            return String.format("%d세대 / %s\n입주:%s, 전매 : %s\n%s / 매(%d)/전(%d)/월(%d)\n%s", getHouseNo(), getConstructionName(), getMoveMonthly(), getMonopolyMonthly(), getAddress(), getTraceType1(), getTraceType2(), getTraceType3(), getRealEstateName());
        }

        public int getHouseNo() {return houseNo;}
        public void setHouseNo(int value) {houseNo = value;}
        public int getTraceType1() {return tradeType1;}
        public void setTraceType1(int value) {tradeType1 = value;}
        public int getTraceType2() {return tradeType2;}
        public void setTraceType2(int value) {tradeType2 = value;}
        public int getTraceType3() {return tradeType3;}
        public void setTraceType3(int value) {tradeType3 = value;}
        public String getMoveMonthly() {return moveMonthly;}
        public void setMoveMonthly(String value) {moveMonthly = value;}
        public String getMonopolyMonthly() {return monopolyMonthly;}
        public void setMonopolyMonthly(String value) {monopolyMonthly = value;}
        public String getConstructionName() {return constructionName;}
        public void setConstructionName(String value) {constructionName = value;}
        public String getPhotoURL() {return photoURL;}
        public void setPhotoURL(String value) {photoURL = value;}

        public ImageView getMarker() {return marker;}
        public void setMarker(ImageView value) {marker = value;}
    }

    public ArrayList<CallOutDataApart>	arrayList	= new ArrayList<CallOutDataApart>();

    public int getCount(){	return arrayList.size();	}
    public boolean getDataInited(){	return dataInited;	}
    public void setDataInited(boolean value){	dataInited = value;	}
    public boolean getMarkerInited(){	return markerInited;	}
    public void setMarkerInited(boolean value){	markerInited = value;	}
    public boolean getMarkerDisplayed(){	return markerDisplayed;	}
    public void setMarkerDisplayed(boolean value){	markerDisplayed = value;	}
    /**
     * Empties the entries only; reset the three flags separately if markers are to be rebuilt.
     */
    public void init()
    {
        arrayList.clear();
    }

}
