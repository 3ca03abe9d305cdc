package kr.co.selmevik.sejongtong.data;
import android.util.Base64;

import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.DataFormatException;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.InflaterBreaker;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds realty registration data: resets the stored values, converts string helpers, and looks up
 * map coordinates from a PNU code or an address code through a web service call.
 */
public class RealtyRegisterData {
    private long biLocSellNo;									//매물번호
    private String cRletATpCd;                                    //대분류(상가/사무실/산업형부동산)
    private String cRletBTpCd;                                    //중분류(매매/임대/분양)
    private String cRletCTpCd;                                    //소분류(상세유목)
    private String cTradeTpCd;                                    //매물거래유형(매매/임대/분양)
    private String cAreaSidoCd;                                //시도
    private String cAreaSigunguCd;                            //시군구
    private String vcLawSecCd;                                //법정읍면동
    private String vcAdmSecCd;                                //행정읍면동
    private String vcRiSecCd;                                    //리/도로명
    private String cBngType;                                    //번지타입(지번/산/가번지)
    private String vcDtlAddr;                                    //도로명주소
    private String vcOpenAddr;                                    //공개주소

    private String vcFeatureDesc;                                //매물특징
    private String vcDtlDesc;                                    //상세설명

    private ArrayList<PhotoData> photoList = new ArrayList<PhotoData>();								//매물사진
    private String vcGrade;									    //매물등급
    private boolean bPubYN;                                        //매물노출상태

    private boolean _bRequiredMapXY_DetailAddress;	  // 상세주소 기준 좌표 생성필요여부
    private boolean _bRequiredMapXY_PublicAddress;	  // 공개주소 기준 좌표 생성필요여부

    /**
     * Null or blank input gives 0. Other non-numeric text throws NumberFormatException.
     */
    private int convertStringToInt(String value) {
        if (value != null && value.trim().length() > 0) {
            return Integer.parseInt(value.trim());
        } else {
            return 0;
        }
    }

    /**
     * Null or blank input gives 0. Other non-numeric text throws NumberFormatException.
     */
    private float convertStringToFloat(String value) {
        if (value != null && value.trim().length() > 0) {
            return Float.parseFloat(value.trim());
        } else {
            return 0;
        }
    }

    /**
     * Both null and false give "false".
     */
    private String convertBooleanToString(Boolean value) {
        if (value != null && value)
            return "true";
        else
            return "false";
    }

    /**
     * Resets all fields to empty values so the object can be reused. The list is cleared rather
     * than replaced, and cBngType starts at "1" instead of empty.
     */
    public void init() {
        biLocSellNo = 0;
        cRletATpCd = "";
        cRletBTpCd = "";
        cRletCTpCd = "";
        cTradeTpCd = "";
        cAreaSidoCd = "";
        cAreaSigunguCd = "";
        vcLawSecCd = "";
        vcAdmSecCd = "";
        vcRiSecCd = "";
        cBngType = "1";
        vcDtlAddr = "";
        vcOpenAddr = "";

        vcFeatureDesc = "";
        vcDtlDesc = "";

        bPubYN = false;
        vcGrade = "";

        if (photoList != null) {
            photoList.clear();
        }
        _bRequiredMapXY_DetailAddress = false;
        _bRequiredMapXY_PublicAddress = false;
    }

    public boolean getRequiredFlagMapXYDetailAddress() {
        return _bRequiredMapXY_DetailAddress;
    }

    public boolean getRequiredFlagMapXYPublicAddress() {
        return _bRequiredMapXY_PublicAddress;
    }

    public GPoint getMapXYFromPNU(WebServiceCall call, String pnu) {
        GPoint ret = new GPoint();
        byte[] zbytes;
        String xmlData;

        InflaterBreaker decompresser = new InflaterBreaker();

        String soapAction = "GetPNUInfo"; // SoapAction에 명시된 웹메소드 명

        String[] params = new String[1];
        // The PNU is appended as-is, so a null value is sent as the text "null".
        params[0] = "vcPNU=" + pnu;

        String body = call.callData(soapAction, params, "MAP");
        String result = call.callService(body, "/LMR.LandMap.Service/Controllers/LandMapCMMSvc.asmx", true) ;
        // A missing service response returns null. Decompression or parse errors instead fall
        // through and return the empty GPoint created above, so callers must handle both results.
        if(result == null)
            return null;

        zbytes = Base64.decode(result, 0);

        // extract XML from zbytes
        try {
            zbytes = decompresser.decompress(zbytes);
            // Bytes are decoded with the platform default charset.
            String temp = new String(zbytes);
            // The decompressed text is cut from the first '<' through the last '>' so only the XML
            // reaches the parser. Text without both characters makes substring throw, and that
            // exception is not one of those caught below.
            int iStart = temp.indexOf("<");
            int iEnd = temp.lastIndexOf(">");
            xmlData = temp.substring(iStart, iEnd + 1);

            XMLParserFactory parserFactory = new XMLParserFactory(xmlData);
            // The cast holds only if the parser returns a GPoint for this method name.
            ret = (GPoint) parserFactory.parse("MAP", "GetPNUInfo");

        } catch (DataFormatException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public GPoint getMapXYFromHBCode(WebServiceCall call, String hbcode) {
        // 코드의 9~10번째 자리가 "00"이면 SeekType 4, 아니면 5로 조회한다.
        GPoint ret = new GPoint();
        byte[] zbytes;
        String xmlData;

        InflaterBreaker decompresser = new InflaterBreaker();

        String soapAction = "GetAddrCodeToCenterXY"; // SoapAction에 명시된 웹메소드 명

        int SearchTypeCode;

        // Null or short codes return null before any service call is made.
        if(hbcode == null || hbcode.length() < 10)
            return null;

        // Only the first 10 characters are sent. For example, a 19-character code is cut to its
        // first 10.
        String code = hbcode.substring(0, 10);

        // For example, "1234567800" ends in "00" and gives SeekType 4, while "1234567801" gives 5.
        if(code.substring(8,10).equals("00"))
            SearchTypeCode = 4;
        else
            SearchTypeCode = 5;

        String[] params = new String[2];
        params[0] = "SeekType=" + SearchTypeCode;
        params[1] = "SeekCondition=" + code;

        String body = call.callData(soapAction, params, "MAP");
        String result = call.callService(body, "/LMR.LandMap.Service/Controllers/LandMapCMMSvc.asmx", true) ;
        if(result == null)
            return null;

        zbytes = Base64.decode(result, 0);

        // extract XML from zbytes
        try {
            zbytes = decompresser.decompress(zbytes);
            String temp = new String(zbytes);
            int iStart = temp.indexOf("<");
            int iEnd = temp.lastIndexOf(">");
            xmlData = temp.substring(iStart, iEnd + 1);

            XMLParserFactory parserFactory = new XMLParserFactory(xmlData);
            ret = (GPoint) parserFactory.parse("MAP", "GetAddrCodeToCenterXY");

        } catch (DataFormatException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }
}
