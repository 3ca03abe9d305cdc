/*
 * Models one push message: popup window type, notification text and image, title and body text,
 * popup image address and size, and a link target, plus the title and body delivered by FCM
 * itself. Instances come from the full constructor or from two static Parse methods, one reading a
 * "||"-separated key=value string and one reading a data map. They are passed between Android
 * components as a Parcelable, and writeToParcel and readFromParcel move all thirteen strings in
 * one fixed order. The width and height setters turn an empty string into "0", so getImageWidth
 * and getImageHeight can parse it.
 */
package kr.co.selmevik.sejongtong.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class GoogleFcmPushMessageData implements Parcelable
{
    /**
     * Parse(Map) reads the other fields only when this equals one fixed version value.
     */
    private String vcVersion;               // 문자열 버전 (20170601)
    private String vcWindowType;            // 팝업윈도우 형태
    private String vcMessageNoti;           // 푸시메시지 Notification Message
    private String vcNotiImgUrl;            // 푸시메시지 노티이미지 Url
    private String vcMessageTitle;          // 푸시메시지 Title
    private String vcMessageText;           // 푸시메시지 Text
    private String vcImageUrl;              // 팝업이미지 Url
    private String vcImageW;                // 팝업이미지 Width
    private String vcImageH;                // 팝업이미지 Height
    private String vcLinkType;              // Link 대상
    private String vcLinkTag;               // Link 값


    /**
     * Only the constructor and the setters fill these two; neither Parse method reads them from
     * its input.
     */
    private String vcFCMMessageTitle;       // FCM 에서 전달되는 MessageTitle
    private String vcFCMMessageBody;        // FCM 에서 전달되는 MessageBody


    /**
     * Assigns the fields directly, bypassing setImageW and setImageH. An empty width or height
     * therefore stays "", and getImageWidth or getImageHeight then throws NumberFormatException.
     */
    public GoogleFcmPushMessageData( String vcVersion, String vcWindowType, String vcMessageNoti, String vcNotiImgUrl, String vcMessageTitle, String vcMessageText,
                String vcImageUrl, String vcImageW, String vcImageH, String vcLinkType, String vcLinkTag, String vcFCMMessageTitle, String vcFCMMessageBody )
    {
        this.vcVersion = vcVersion;
        this.vcWindowType = vcWindowType;
        this.vcMessageNoti = vcMessageNoti;
        this.vcNotiImgUrl = vcNotiImgUrl;
        this.vcMessageTitle = vcMessageTitle;
        this.vcMessageText = vcMessageText;
        this.vcImageUrl = vcImageUrl;
        this.vcImageW = vcImageW;
        this.vcImageH = vcImageH;
        this.vcLinkType = vcLinkType;
        this.vcLinkTag = vcLinkTag;
        this.vcFCMMessageTitle = vcFCMMessageTitle;
        this.vcFCMMessageBody = vcFCMMessageBody;
    }

    public GoogleFcmPushMessageData()
    {
    }

    public GoogleFcmPushMessageData( Parcel parcel )
    {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Reads in the same order writeToParcel writes; it is private, so only the Parcel constructor
     * uses it.
     */
    private void readFromParcel( Parcel parcel )
    {
        vcVersion = parcel.readString();
        vcWindowType = parcel.readString();
        vcMessageNoti = parcel.readString();
        vcNotiImgUrl = parcel.readString();
        vcMessageTitle = parcel.readString();
        vcMessageText = parcel.readString();
        vcImageUrl = parcel.readString();
        vcImageW = parcel.readString();
        vcImageH = parcel.readString();
        vcLinkType = parcel.readString();
        vcLinkTag = parcel.readString();
        vcFCMMessageTitle = parcel.readString();
        vcFCMMessageBody = parcel.readString();
    }

    @Override
    public void writeToParcel( Parcel parcel, int flags )
    {
        // Must stay in step with readFromParcel, since a field added on one side only would shift
        // every later string.
        parcel.writeString( vcVersion );
        parcel.writeString( vcWindowType );
        parcel.writeString( vcMessageNoti );
        parcel.writeString( vcNotiImgUrl );
        parcel.writeString( vcMessageTitle );
        parcel.writeString( vcMessageText );
        parcel.writeString( vcImageUrl );
        parcel.writeString( vcImageW );
        parcel.writeString( vcImageH );
        parcel.writeString( vcLinkType );
        parcel.writeString( vcLinkTag );
        parcel.writeString( vcFCMMessageTitle );
        parcel.writeString( vcFCMMessageBody );
    }

    // "key=value" 항목을 "||" 로 구분한 문자열을 파싱
    public static GoogleFcmPushMessageData Parse( String data )
    {
        GoogleFcmPushMessageData pushData = new GoogleFcmPushMessageData();

        // The bars are escaped because split takes a regex and a bare "|" means alternation. An
        // empty input yields one empty piece, which has no "=" and is skipped, leaving every field
        // null.
        String elements[] = data.split("\\|\\|");

        for( String element : elements ) {
            // The limit of 2 splits only at the first "=", so a value may itself contain "=":
            // "linktag=a=b" sets linkTag to "a=b". A piece with no "=" gives a one-element array
            // and is ignored.
            String elementValue[] = element.split("=", 2);
            if( elementValue != null && elementValue.length > 1 )
            {
                // Keys match case-insensitively, unknown keys are ignored, and a repeated key
                // overwrites the earlier value.
                switch( elementValue[0].toLowerCase() ) {
                    case "version":
                        pushData.setVersion( elementValue[1] );
                        break;

                    case "windowtype":
                        pushData.setWindowType( elementValue[1] );
                        break;

                    case "messagenoti":
                        pushData.setMessageNoti( elementValue[1] );
                        break;

                    case "messagetitle":
                        pushData.setMessageTitle( elementValue[1] );
                        break;

                    case "messagetext":
                        pushData.setMessageText( elementValue[1] );
                        break;

                    case "imageurl":
                        pushData.setImageUrl( elementValue[1] );
                        break;

                    case "notiimgurl":
                        pushData.setNotiImgUrl( elementValue[1] );
                        break;

                    // "imagew=" still splits into a key and an empty value, because a positive
                    // limit keeps trailing empty strings, so setImageW stores "0".
                    case "imagew":
                        pushData.setImageW( elementValue[1] );
                        break;

                    case "imageh":
                        pushData.setImageH( elementValue[1] );
                        break;

                    case "linktype":
                        pushData.setLinkType( elementValue[1] );
                        break;

                    case "linktag":
                        pushData.setLinkTag( elementValue[1] );
                        break;
                }
            }
        }
        // Keys missing from the input leave their fields null, so getImageWidth on a message
        // without imagew throws NumberFormatException.
        return pushData;
    }

    public static GoogleFcmPushMessageData Parse( Map data )
    {
        GoogleFcmPushMessageData pushData = new GoogleFcmPushMessageData();

        // A map without "version" makes get return null, and toString then throws
        // NullPointerException. The same happens for any of the ten keys below that is missing
        // when the version matches. Values of any type are accepted through toString.
        pushData.setVersion( data.get ("version").toString() );

        // For any other version, only the version is set and all other fields stay null.
        if( pushData.getVersion().equals("20170601") ) {
            pushData.setWindowType( data.get ("windowtype").toString() );
            pushData.setMessageNoti( data.get ("messagenoti").toString() );
            pushData.setNotiImgUrl( data.get ("notiimgurl").toString() );
            pushData.setMessageTitle( data.get ("messagetitle").toString() );
            pushData.setMessageText( data.get ("messagetext").toString() );
            pushData.setImageUrl( data.get ("imageurl").toString() );
            pushData.setImageW( data.get ("imagew").toString() );
            pushData.setImageH( data.get ("imageh").toString() );
            pushData.setLinkType( data.get ("linktype").toString() );
            pushData.setLinkTag( data.get ("linktag").toString() );
        }

        return pushData;
    }

    public static final Parcelable.Creator<GoogleFcmPushMessageData> CREATOR = new Parcelable.Creator<GoogleFcmPushMessageData>()
    {
        @Override
        public GoogleFcmPushMessageData createFromParcel( Parcel source )
        {
            return new GoogleFcmPushMessageData(source);
        }

        @Override
        public GoogleFcmPushMessageData[] newArray( int size )
        {
            return new GoogleFcmPushMessageData[size];
        }
    };

    public String getVersion()
    {
        return vcVersion;
    }

    public void setVersion( String vcVersion )
    {
        this.vcVersion = vcVersion;
    }

    public String getWindowType()
    {
        return vcWindowType;
    }

    public void setWindowType( String vcWindowType )
    {
        this.vcWindowType = vcWindowType;
    }

    public String getMessageNoti()
    {
        return vcMessageNoti;
    }

    public void setMessageNoti( String vcMessageNoti )
    {
        this.vcMessageNoti = vcMessageNoti;
    }

    public String getMessageTitle()
    {
        return vcMessageTitle;
    }

    public void setMessageTitle( String vcMessageTitle )
    {
        this.vcMessageTitle = vcMessageTitle;
    }

    public String getMessageText()
    {
        return vcMessageText;
    }

    public void setMessageText( String vcMessageText )
    {
        this.vcMessageText = vcMessageText;
    }

    public String getNotiImgUrl()
    {
        return vcNotiImgUrl;
    }

    public void setNotiImgUrl( String vcNotiImgUrl )
    {
        this.vcNotiImgUrl = vcNotiImgUrl;
    }

    public String getImageW()
    {
        return vcImageW;
    }

    public int getImageWidth()
    {
        // Parses the stored text: "0" comes from an empty input, while null or non-numeric text
        // throws NumberFormatException.
        return Integer.parseInt( vcImageW );
    }

    public void setImageW( String vcImageW )
    {
        // A null argument throws NullPointerException here, since equals is called on it. Any
        // non-empty text, numeric or not, is stored unchanged.
        if( vcImageW.equals("") ) {
            this.vcImageW = "0";
        }
        else {
            this.vcImageW = vcImageW;
        }
    }

    public String getImageH()
    {
        return vcImageH;
    }

    public int getImageHeight()
    {
        return Integer.parseInt( vcImageH );
    }

    public void setImageH( String vcImageH )
    {
        if( vcImageH.equals("") ) {
            this.vcImageH = "0";
        }
        else {
            this.vcImageH = vcImageH;
        }
    }

    public String getImageUrl()
    {
        return vcImageUrl;
    }

    public void setImageUrl( String vcImageUrl )
    {
        this.vcImageUrl = vcImageUrl;
    }

    public String getLinkType()
    {
        return vcLinkType;
    }

    public void setLinkType( String vcLinkType )
    {
        this.vcLinkType = vcLinkType;
    }

    public String getLinkTag()
    {
        return vcLinkTag;
    }

    public void setLinkTag( String vcLinkTag )
    {
        this.vcLinkTag = vcLinkTag;
    }

    public String getFCMMessageTitle()
    {
        return vcFCMMessageTitle;
    }

    public void setFCMMessageTitle( String vcFCMMessageTitle )
    {
        this.vcFCMMessageTitle = vcFCMMessageTitle;
    }

    /**
     * Package-private, unlike the other getters, so it can only be called from within this
     * package.
     */
    String getFCMMessageBody()
    {
        return vcFCMMessageBody;
    }

    public void setFCMMessageBody( String vcFCMMessageBody )
    {
        this.vcFCMMessageBody = vcFCMMessageBody;
    }
}
