/*
 * Carries the short form of a customer used in a list (sequence number, name, nickname, phone type
 * and number, and the tmX/tmY strings) and makes it a Parcelable. writeToParcel and readFromParcel
 * walk the same seven fields in the same order, and CREATOR rebuilds instances through the Parcel
 * constructor. The indexer, checked and coordFlag flags are not parcelled, so they come back false
 * after a round trip.
 */
package kr.co.selmevik.sejongtong.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerListData implements Parcelable
{
    public CustomerListData()
    {
    }

    public CustomerListData( Parcel parcel )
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
        // The order must mirror readFromParcel, since int and string slots are read by position.
        // Changing one side alone shifts every later value.
        parcel.writeInt( customerSeq );
        parcel.writeString( name );
        parcel.writeString( nickName );
        parcel.writeInt( phoneType );
        parcel.writeString( phoneNumber );
        parcel.writeString( tmX );
        parcel.writeString( tmY );
    }

    public void readFromParcel( Parcel parcel )
    {
        customerSeq = parcel.readInt();
        name = parcel.readString();
        nickName = parcel.readString();
        phoneType = parcel.readInt();
        phoneNumber = parcel.readString();
        tmX = parcel.readString();
        tmY = parcel.readString();
    }

    public static final Parcelable.Creator<CustomerListData> CREATOR = new Parcelable.Creator<CustomerListData>()
    {
        @Override
        public CustomerListData createFromParcel( Parcel source )
        {
            return new CustomerListData(source);
        }

        @Override
        public CustomerListData[] newArray( int size )
        {
            return new CustomerListData[size];
        }
    };

    /**
     * No field here has an explicit default except the two flags: the ints start at 0, and name,
     * nickName, phoneNumber, tmX and tmY start as null.
     */
    private int customerSeq;        // 고객 번호
    public int getCustomerSeq()
    {
        return customerSeq;
    }

    public void setCustomerSeq( int customerSeq )
    {
        this.customerSeq = customerSeq;
    }

    private String name;            // 고객 이름
    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    private String nickName;       // 별명
    public String getNickName()
    {
        return nickName;
    }

    public void setNickName( String nickName )
    {
        this.nickName = nickName;
    }

    private int phoneType;      // 폰 타입
    public int getPhoneType()
    {
        return phoneType;
    }

    public void setPhoneType( int phoneType )
    {
        this.phoneType = phoneType;
    }

    private String phoneNumber; // 폰 번호
    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public void setPhoneNumber( String phoneNumber )
    {
        this.phoneNumber = phoneNumber;
    }

    private boolean indexer = false;        // 고객목록 index
    public boolean isIndexer()
    {
        return indexer;
    }

    public void setIndexer( boolean indexer )
    {
        this.indexer = indexer;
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

    /**
     * Has no initializer, but as a boolean it still starts false. Like indexer and checked, it is
     * left out of the parcel.
     */
    private boolean coordFlag;
    public boolean isCoordFlag()
    {
        return coordFlag;
    }

    public void setCoordFlag( boolean coordFlag)
    {
        this.coordFlag = coordFlag;
    }

    /**
     * Stored as text without parsing; after a round trip it is null again if it was null when
     * written.
     */
    private String tmX;
    public String getTmX()
    {
        return tmX;
    }

    public void setTmX( String tmX )
    {
        this.tmX = tmX;
    }

    private String tmY;
    public String getTmY()
    {
        return tmY;
    }

    public void setTmY( String tmY )
    {
        this.tmY = tmY;
    }
}
