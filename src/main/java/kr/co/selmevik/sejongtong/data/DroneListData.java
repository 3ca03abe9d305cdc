/*
 * Holds a list of aerial photo entries plus a total count that is set separately through setCount.
 * Each DroneListItem keeps an id, type, title, description, x and y coordinates, keywords, an
 * image directory, three file names and the pixel size. Each item builds full image addresses by
 * joining a fixed host prefix, its directory and one of its file names.
 */
package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;

public class DroneListData
{
    /**
     * Public and mutable, so callers add items directly, and its size is not tied to totalCount.
     */
    public ArrayList<DroneListItem> arrayList = new ArrayList<DroneListItem>();
    
    /**
     * Set only by the caller and never derived from arrayList.size(), so the two values can
     * differ.
     */
    private int totalCount;           // 총 갯수
    public int getCount()
    {
        return totalCount;
    }

    public void setCount( int totalCount )
    {
        this.totalCount = totalCount;
    }

    /**
     * A non-static inner class, so an item can only be created through an enclosing instance, as
     * in list.new DroneListItem().
     */
    public class DroneListItem
    {
        private int iAirPhotoSeq;            // 드론사진Idx
        public int getAirPhotoSeq()
        {
            return iAirPhotoSeq;
        }

        public void setAirPhotoSeq( int iAirPhotoSeq )
        {
            this.iAirPhotoSeq = iAirPhotoSeq;
        }

        private String cType;           // 타입
        public String getType()
        {
            return cType;
        }

        public void setType( String cType )
        {
            this.cType = cType;
        }

        private String vcTitle;            // 단지(홈, 건물) 이름
        public String getTitle()
        {
            return vcTitle;
        }

        public void setTitle( String vcTitle )
        {
            this.vcTitle = vcTitle;
        }

        private String vcDescription;            // 상세설명
        public String getDescription()
        {
            return vcDescription;
        }

        public void setDescription( String vcDescription )
        {
            this.vcDescription = vcDescription;
        }

        /**
         * Stored as float, which keeps about seven significant digits, so a value like 127.2890123
         * comes back rounded.
         */
        private float _X;               // 경도
        public float getX()
        {
            return _X;
        }

        public void setX( float X )
        {
            _X = X;
        }

        private float _Y;              // 위도
        public float getY()
        {
            return _Y;
        }

        public void setY( float Y )
        {
            _Y = Y;
        }

        private String vcKeyWord;           // 검색어 키워드
        public String getKeyWord()
        {
            return vcKeyWord;
        }

        public void setKeyWord( String vcKeyWord )
        {
            this.vcKeyWord = vcKeyWord;
        }

        private String vcImageDir;           // 드론사진 경로
        public String getImageDir()
        {
            return vcImageDir;
        }

        public void setImageDir( String vcImageDir )
        {
            this.vcImageDir = vcImageDir;
        }

        private String vcImageFile;           // 드론사진 원본 파일명
        public String getImageFile()
        {
            return vcImageFile;
        }
        public String getImageFileURL()
        {
            // No separator is inserted, so vcImageDir must begin and end with "/" for a valid
            // address. For example, dir "/img/a/" and file "p.jpg" give the prefix followed by
            // "/img/a/p.jpg". A null dir or file appears as the text "null" in the result.
            return "http://drone-images.example" + vcImageDir + vcImageFile;
        }
        public void setImageFile( String vcImageFile )
        {
            this.vcImageFile = vcImageFile;
        }

        private String vcViewFile;           // 드론사진 팝업 화면용 파일명
        public String getViewFile()
        {
            return vcViewFile;
        }
        public String getViewFileURL()
        {
            // Follows the same joining rule as getImageFileURL, using the popup view file name.
            return "http://drone-images.example" + vcImageDir + vcViewFile;
        }
        public void setViewFile( String vcViewFile )
        {
            this.vcViewFile = vcViewFile;
        }

        private String vcThumbFile;           // 드론사진 목록 썸네일용 파일명
        public String getThumbFile()
        {
            return vcThumbFile;
        }
        public String getThumbFileURL()
        {
            // Follows the same joining rule, using the thumbnail file name; all three addresses
            // share vcImageDir.
            return "http://drone-images.example" + vcImageDir + vcThumbFile;
        }
        public void setThumbFile( String vcThumbFile )
        {
            this.vcThumbFile = vcThumbFile;
        }

        /**
         * Holds the pixel size as set by the caller; nothing here checks it against the actual
         * image.
         */
        private int iImageWidth;            // 이미지 가로길이(px)
        public int getImageWidth()
        {
            return iImageWidth;
        }

        public void setImageWidth( int iImageWidth )
        {
            this.iImageWidth = iImageWidth;
        }

        private int iImageHeight;           // 이미지 세로길이(px)
        public int getImageHeight()
        {
            return iImageHeight;
        }

        public void setImageHeight( int iImageHeight )
        {
            this.iImageHeight = iImageHeight;
        }
    }
}
