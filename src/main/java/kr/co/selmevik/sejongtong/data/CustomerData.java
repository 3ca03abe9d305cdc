/*
 * Holds one customer's contact, grouping, address, memo and coordinate fields, and lets Android
 * pass the record between components as a Parcelable. writeToParcel stores fifteen of these
 * fields. The Parcel constructor, which CREATOR calls, reads them back through readFromParcel in
 * the same order. Several setters clean their input: tel, email, postNum and memo turn the literal
 * "string" into an empty string, and setAddress strips a placeholder fragment. The fields left out
 * of the parcel (contract, favorite, important, indexer and checked) come back at their declared
 * defaults after a round trip.
 */
package kr.co.selmevik.sejongtong.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerData implements Parcelable
{
    static CustomerData cus;

    public CustomerData()
    {
    }

    /**
     * Field initializers run before readFromParcel, so every field it does not read keeps its
     * declared default.
     */
    public CustomerData( Parcel parcel )
    {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel parcel, int flags )
    {
        // The write order must match readFromParcel exactly, because a Parcel is read back by
        // position. Adding or moving a field on one side only shifts every later value into the
        // wrong field. Null strings, such as an unset idx or address, are written and read back as
        // null.
        parcel.writeString( name );
        parcel.writeString( idx );
        parcel.writeInt( serialNumber );
        parcel.writeInt( classCode );
        parcel.writeString( className );
        parcel.writeString( nickName );
        parcel.writeString( phone );
        parcel.writeString( tel );
        parcel.writeString( email );
        parcel.writeString( postNum );
        parcel.writeString( address );
        parcel.writeString( detailAddress );
        parcel.writeString( memo );
        parcel.writeString( latitude );
        parcel.writeString( longitude );
    }

    /**
     * Public, so it can also refill an existing instance, but only from a parcel positioned at the
     * start of a record written by writeToParcel.
     */
    public void readFromParcel( Parcel parcel )
    {
        name = parcel.readString();
        idx = parcel.readString();
        serialNumber = parcel.readInt();
        classCode = parcel.readInt();
        className = parcel.readString();
        nickName = parcel.readString();
        phone = parcel.readString();
        tel = parcel.readString();
        email = parcel.readString();
        postNum = parcel.readString();
        address = parcel.readString();
        detailAddress = parcel.readString();
        memo = parcel.readString();
        latitude = parcel.readString();
        longitude = parcel.readString();
    }

    public static final Parcelable.Creator<CustomerData> CREATOR = new Parcelable.Creator<CustomerData>()
    {
        @Override
        public CustomerData createFromParcel( Parcel source )
        {
            return new CustomerData(source);
        }

        @Override
        public CustomerData[] newArray( int size )
        {
            return new CustomerData[size];
        }
    };

    private String name = "";                   // 이름
    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    private String nickName = "";
    public String getNickName()
    {
        return nickName;
    }

    public void setNickName( String nickName )
    {
        this.nickName = nickName;
    }

    private int classCode;               // 분류번호
    public int getClassCode()
    {
        return classCode;
    }

    public void setClassCode( int classCode )
    {
        this.classCode = classCode;
    }

    private int serialNumber;                // 고객번호
    public int getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber( int serialNumber )
    {
        this.serialNumber = serialNumber;
    }

    /**
     * Unlike most string fields, idx, address and className have no initializer and start as null
     * rather than "", so callers can see null before a setter runs.
     */
    private String idx;                 // 고객 IDX 번호
    public String getIdx()
    {
        return idx;
    }

    public void setIdx( String idx )
    {
        this.idx = idx;
    }
    
    private String tel = "";
    public String getTel()
    {
        return tel;
    }

    public void setTel( String tel )
    {
        // A null argument throws NullPointerException here, because equals is called on it;
        // setEmail, setPostNum and setMemo behave the same way. The literal "string" counts as no
        // value, so setTel("string") stores "".
        if( tel.equals("string") ) {
            this.tel = "";
        }
        else {
            this.tel = tel;
        }
    }

    private String phone = "";
    public String getPhone()
    {
        return phone;
    }

    public void setPhone( String phone )
    {
        this.phone = phone;
    }

    private String email = "";
    public String getEmail()
    {
        return email;
    }

    public void setEmail( String email )
    {
        if( email.equals("string") ) {
            this.email = "";
        }
        else {
            this.email = email;
        }
    }

    private String postNum = "";
    public String getPostNum()
    {
        // Two cases read as empty: a null field, and a value longer than four characters that
        // starts with "null", so "null06236" returns "". A value of exactly "null" has length 4,
        // fails the length test and is returned as is.
        if( postNum == null ) {
            return "";
        }
        else if( postNum.length() > 4 && postNum.substring( 0, 4 ).equals("null") ) {
            return "";
        }
        else {
            return postNum;
        }
    }

    public void setPostNum( String postNum )
    {
        if( postNum.equals("string") ) {
            this.postNum = "";
        }
        else {
            this.postNum = postNum;
        }
    }

    private String address;     // 기본주소
    public String getAddress()
    {
        return address;
    }

    public void setAddress( String address )
    {
        // A null address is stored as null. Otherwise every occurrence of "읍/면/동" is removed, so
        // "세종시 읍/면/동" becomes "세종시 ". replaceAll treats the text as a regex, but it contains no
        // special characters.
        if( address != null ) {
            address = address.replaceAll("읍/면/동", "");
        }
        this.address = address;
    }

    private String detailAddress = "";      // 상세주소
    public String getDetailAddress()
    {
        return detailAddress;
    }

    public void setDetailAddress( String detailAddress )
    {
        this.detailAddress = detailAddress;
    }

    /**
     * Not written to the parcel, so a parcelled copy always reads back 0.
     */
    private short contract = 0;                 // 계약 상태
    public short getContract()
    {
        return contract;
    }

    public void setContract( short contract )
    {
        this.contract = contract;
    }

    private String memo = "";                   // 메모
    public String getMemo()
    {
        return memo;
    }

    public void setMemo( String memo )
    {
        if( memo.equals("string") ) {
            this.memo = "";
        }
        else {
            this.memo = memo;
        }
    }

    /**
     * Latitude and longitude are kept as strings, with no parsing or range check.
     */
    private String latitude = "";        // 위도
    public String getLatitude()
    {
        return latitude;
    }
    
    public void setLatitude( String latitude )
    {
        this.latitude = latitude;
    }
    
    private String longitude = "";       // 경도
    public String getLongitude()
    {
        return longitude;
    }
    
    public void setLongitude( String longitude )
    {
        this.longitude = longitude;
    }
    
    private String favorite = "";             // 즐겨찾기
    public String getFavorite()
    {
        return favorite;
    }
    
    public void setFavorite( String favorite )
    {
        this.favorite = favorite;
    }

    private String className;           // 그룹이름
    public String getClassName()
    {
        return className;
    }

    public void setClassName( String className )
    {
        this.className = className;
    }

    private int important = 0;                // 중요도
    public int getImportant()
    {
        return important;
    }

    public void setImportant( int important )
    {
        this.important = important;
    }

    /**
     * getIndexer further down returns the same flag as isIndexer.
     */
    private boolean indexer = false;        // 고객목록 index
    public boolean isIndexer()
    {
        return indexer;
    }

    public void setIndexer( boolean indexer )
    {
        this.indexer = indexer;
    }

    public boolean getIndexer()
    {
        return indexer;
    }

    private boolean checked = false;         // 선택
    public boolean isChecked()
    {
        return checked;
    }

    public void setChecked( boolean checked )
    {
        this.checked = checked;
    }
}
