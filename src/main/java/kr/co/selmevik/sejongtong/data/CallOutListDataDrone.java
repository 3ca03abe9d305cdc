/*
 * Keeps the aerial-photo call-out entries for a map. Each entry holds float x and y coordinates,
 * photo metadata and its marker view, and the class uses the same three progress flags and list
 * handling as the apartment call-outs. Each entry can build full URLs for its original, view and
 * thumbnail files by joining a fixed host with the stored directory and file name.
 */
package kr.co.selmevik.sejongtong.data;

import android.widget.ImageView;

import java.util.ArrayList;

public class CallOutListDataDrone {
    private boolean dataInited = false;
    private boolean markerInited = false;
    private boolean markerDisplayed = false;

    public class CallOutDataDrone {
        /**
         * Position stored as float, unlike the double coordinates of the apartment entries.
         */
        private float x;
        private float y;

        private int iAirPhotoSeq;
        private String cType;
        private String vcTitle;
        private String vcDescription;
        private String vcKeyWord;
        private String vcImageDir;
        private String vcImageFile;
        private String vcViewFile;
        private String vcThumbFile;
        private int iImageWidth;
        private int iImageHeight;

        private ImageView marker;

        public int getAirPhotoSeq() {return iAirPhotoSeq;}
        public void setAirPhotoSeq(int value) {iAirPhotoSeq = value;}
        public String getType() {return cType;}
        public void setType(String value) {cType = value;}
        public String getTitle() {return vcTitle;}
        public void setTitle(String value) {vcTitle = value;}
        public String getDescription() {return vcDescription;}
        public void setDescription(String value) {vcDescription = value;}
        public float getX() {return x;}
        public void setX(float value) {x = value;}
        public float getY() {return y;}
        public void setY(float value) {y = value;}
        public String getKeyWord() {return vcKeyWord;}
        public void setKeyWord(String value) {vcKeyWord = value;}
        public String getImageDir() {return vcImageDir;}
        public void setImageDir(String value) {vcImageDir = value;}
        public String getImageFile() {return vcImageFile;}
        /**
         * Host, directory and file are joined with no separator added, so vcImageDir must start
         * and end with '/' to give a well-formed URL. A null part appears as the text "null".
         */
        public String getImageFileURL() {return "http://photo-server.example"+ vcImageDir + vcImageFile ;}
        public void setImageFile(String value) {vcImageFile = value;}
        public String getViewFile() {return vcViewFile;}
        /**
         * Same joining as getImageFileURL, using the view file name.
         */
        public String getViewFileURL() {return "http://photo-server.example"+ vcImageDir + vcViewFile ;}
        public void setViewFile(String value) {vcViewFile = value;}
        public String getThumbFile() {return vcThumbFile;}
        /**
         * Same joining as getImageFileURL, using the thumbnail file name.
         */
        public String getThumbFileURL() {return "http://photo-server.example" + vcImageDir + vcThumbFile ;}
        public void setThumbFile(String value) {vcThumbFile = value;}
        public int getImageWidth() {return iImageWidth;}
        public void setImageWidth(int value) {iImageWidth = value;}
        public int getImageHeight() {return iImageHeight;}
        public void setImageHeight(int value) {iImageHeight = value;}
        public ImageView getMarker() {return marker;}
        public void setMarker(ImageView value) {marker = value;}
    }

    public ArrayList<CallOutDataDrone>	arrayList	= new ArrayList<CallOutDataDrone>();

    public int getCount(){	return arrayList.size();	}
    public boolean getDataInited(){	return dataInited;	}
    public void setDataInited(boolean value){	dataInited = value;	}
    public boolean getMarkerInited(){	return markerInited;	}
    public void setMarkerInited(boolean value){	markerInited = value;	}
    public boolean getMarkerDisplayed(){	return markerDisplayed;	}
    public void setMarkerDisplayed(boolean value){	markerDisplayed = value;	}
    /**
     * Clears only the entries; dataInited, markerInited and markerDisplayed keep their values.
     */
    public void init()
    {
        arrayList.clear();
    }

}
