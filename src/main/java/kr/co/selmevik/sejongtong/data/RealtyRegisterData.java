/*
 * Holds one property listing while it is registered or edited, and moves its values between three
 * places: the widgets of an Android form, the "name=value" parameter lists sent to the listing web
 * service, and a map service that returns coordinates. setFormControlValueFromVariables pushes
 * stored values into whichever controls the current layout contains, and
 * setFormControlValueToVariables reads them back; both skip any control that findViewById does not
 * find. getAddOrUpdateMethodName and getAddOrUpdateParamData both branch on the middle type code
 * cRletBTpCd and on whether biLocSellNo is 0 (new) or positive (update), so they must change
 * together. Many getters replace null with "" or a default code, so the builders do not emit the
 * text "null". getMapXYFromPNU and getMapXYFromHBCode each make one service call, then
 * Base64-decode, decompress and parse the reply into a GPoint.
 */
package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;
import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.realty.customview.commonCodeSelSpinner;
import android.util.Base64;
import java.io.IOException;
import java.util.zip.DataFormatException;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.InflaterBreaker;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The parameter builders read the fields as they stand at the moment they are called. Values typed
 * into the form therefore reach the service only after setFormControlValueToVariables has copied
 * them back into this object. A value set through a setter after that copy replaces whatever the
 * user typed. The form methods and the builders share every field, with no copy in between.
 */
public class RealtyRegisterData {

    /**
     * Zero marks a listing that is not yet registered. getAddOrUpdateMethodName returns the Add…
     * name for 0 and the Set… name for anything else. Every builder uses the same test: a positive
     * number is sent as the first entry, "biLocSellNo=…", together with the iMod… account codes.
     * Zero omits that entry, sends the iReg… codes instead and appends cClubCode. A negative
     * number gets a Set… name and the iMod… codes but no biLocSellNo entry, because that entry is
     * guarded by "> 0" while the other two choices are guarded by "== 0".
     */
    private long biLocSellNo = 0;

    /**
     * These are three-level listing type codes. The middle level, cRletBTpCd, selects the service
     * method and the parameter layout, and it decides how the management-cost and building-name
     * fields are handled for types 106 and 120. getFirstCodeFromMiddleCode derives a top-level
     * code from it. getcRletCTpCd supplies a lower-level default when cRletCTpCd is empty.
     */
    private String cRletATpCd;
    private String cRletATpNm;
    private String cRletBTpCd;
    private String cRletBTpNm;
    private String cRletCTpCd;
    private String cRletCTpNm;

    private String cTradeTpCd; // 매매/임대여부

    /**
     * The amount fields hold text, not numbers. Their setters store "0" for null or blank input
     * and strip ".00", and their getters return "0" while the field is still null. The form and
     * the builders copy this text unchanged, so nothing in this class parses, rounds or formats an
     * amount.
     */
    private String dPremAmt; // 권리금
    private String dTradeAmt; // 거래금액
    private String dLeaseAmt; // 임대료
    private String dSaleAmt; // 매매가
    private String dLoanAmt;
    private String dPayMdwyAmt;

    /**
     * Each area is kept twice, in square metres and in 평, as independent floats. Nothing in this
     * class converts one unit into the other. The two values agree only if whoever sets one also
     * sets its partner, as the form reader does when both inputs exist.
     */
    private float fSupplyAreaMeter; // 공급면적(제곱미터)
    private float fSupplyAreaPy; // 공급면적(평)

    private float fExclusiveAreaMeter; // 전용면적(제곱미터)
    private float fExclusiveAreaPy; // 전용면적(평)

    private String dPyeongAmt; // 평당금액
    private String dForegiftAmt; // 보증금
    private String dMthMgtAmt; // 월관리(운영)비
    private String cBunyanggwonYN; // 분양권여부

    private String dBondAmt; // 채권금액
    private String dWarrntAmt;
    private String vcProfitMonth; // 월수익
    private String vcProfitRate; // 수익률

    /**
     * Floor and room counts default to 0. The form shows 0 as "0" and the builders send it as "0",
     * so an unset count cannot be told apart from a real zero.
     */
    private int siGroundFloor; // 지상층
    private int siTotFloor; // 총층
    private int siSelFloor; // 해당층

    private float fLotAreaMeter; // 대지면적(제곱미터)
    private float fLotAreaPy; // 대지면적(평)

    private float fBldgAreaMeter; // 건물면적(제곱미터)
    private float fBldgAreaPy; // 건물면적(평)

    private float fGrossAreaMeter; // 연면적(제곱미터)
    private float fGrossAreaPy; // 연면적(평)

    private String vcLandUseAreaTpCd; // 용도지역지구(오피스텔)
    private String vcLandUseAreaTpNm; // 용도지역지구명(오피스텔)

    private int siTotHouseCnt; // 총세대수(오피스텔)
    private String vcFloorHouseCnt; // 층별호수(오피스텔)
    private String dtReqDate; // 준공날짜(오피스텔)

    private String vcAdmSecCd;
    private String vcLawSecCd;
    private String vc_PNU;

    private String cBngType; // 산번지 구분('1':일반, '2':산)

    private String vcJibun_m; // 지번 본번
    private String vcJibun_s; // 지번 부번

    private int iClientCd;
    private String vcClientNm;
    private String vcClientPhoneNo1;
    private String vcClientPhoneNo2_1;
    private String vcClientPhoneNo2_2;

    private String vcComplexCd;
    private String vcHouseNo;
    private String vcHouseNm;
    private String vcSelDong;

    /**
     * f_X, f_Y, fPUB_X and fPUB_Y are read and written only through their accessors. None of the
     * parameter builders or form methods here sends or shows them.
     */
    private double f_X; // 네이버좌표계 X값(네이버지도 등록위치)
    private double f_Y; // 네이버좌표계 Y값(네이버지도 등록위치)

    private boolean bPubYN; // 네이버 등록 공개여부
    private boolean bWEBPubYN; // WEB 등록 공개여부

    private String dtExpDate; // 매물만료일

    /**
     * These are account codes for the register role (iReg…) and the modify role (iMod…). Each
     * request carries only one pair: the builders send iRegMstAcctCd and iRegUsrAcctCd when
     * biLocSellNo is 0, and iModMstAcctCd and iModUsrAcctCd otherwise, always at the same position
     * right after bUseYN.
     */
    private int iRegMstAcctCd; // 공인중개사 등록시 BROKERCD
    private int iModMstAcctCd; // 공인중개사 수정시 BROKERCD

    private int iRegUsrAcctCd; // 사용자(공인중개사/임차인) 등록시 BROKERCD/SELLRCPERSONSEQ
    private int iModUsrAcctCd; // 사용자(공인중개사/임차인) 수정시 BROKERCD/SELLRCPERSONSEQ

    /**
     * This flag drives the realty_form_opt_jibun_open_type_org radio button in both directions. No
     * builder sends it.
     */
    private boolean bMapLocaIndcYN; // 지도미노출 위치정보 다름 선택

    private String vcErtcTpCd; // 전기시설유형
    private String vcMviTpCd; // 입주가능일유형
    /**
     * setVcMviPsblDate stores this value hyphenated. getVcMviPsblDate then derives an undashed
     * copy for the service, and getVcMviPsblDateWithHyphen derives a hyphenated copy for the date
     * buttons.
     */
    private String vcMviPsblDate; // (입주)가능일
    private String vcMviDate;
    private boolean bMviCnslPsblYN; // 입주상담가능
    /**
     * siContractPeriod and bUseYN are part of the 24 entries that every builder sends in the same
     * order, so each listing type carries them.
     */
    private int siContractPeriod; // 최소계약기간(개월)
    private boolean bUseYN; // 사용여부(쓰레기통)
    private int iClientCd2; //회원 아이디

    private int siBsmtFloor; // 지하층
    /**
     * vcPyTp is sent only by the 101–105 and 117–118 builders. Like the other plain strings, it
     * goes out as "" when unset.
     */
    private String vcPyTp; // 건물유형
    private String vcPyNm; // 건물명
    private String vcRoadState; // 지번/도로명 선택
    private int siBrmCnt; // 방 개수
    private int siLvrmCnt; // 거실 개수
    private int siBtrmCnt; // 화장실 개수
    /**
     * vcSaleTkTpCd defaults to "101" through its getter. The form maps the code to a radio child
     * by subtracting 101.
     */
    private String vcSaleTkTpCd; // 분융자테이블코드
    private String vcRegisterClosedMemo; // 등록자 중개사 폐업/휴업 관련 메모

    private String vcBrokerClosedMemo; // 로그인 중개사 폐업/휴업 관련 메모

    private String vcDirTpCd; // 방향코드

    /**
     * The list is created with the object and never replaced. init() empties it, addPhotoData
     * appends to it, and getPhotoList hands out this same list, so changes made through that
     * reference change this listing's photos.
     */
    private ArrayList<PhotoData> photoList = new ArrayList<>(); // 사진정보

    private String vcAmenitiesInfo; // 부대시설정보
    private String vcEducationInfo; // 문교시설정보
    private String vcParkInfo; // 공원정보
    private String vcRentalInfo; // 렌탈정보
    private String vcTrafficInfo; // 교통시설정보
    private String vcMaintenanceCost; // 관리비정보
    private String vcErtcTpNm; // 전기시설명

    private String vcSaleTkTpNm; // 분융자명
    private String vcDirTpNm; // 방향명
    private String vcCurrUseDesc; // 현재용도기타설명
    private String vcRcmdUseDesc; // 추천용도기타설명

    private String vcCurrLandUseTpCd;		// 현재지목코드
    private String vcCurrLandUseTpNm;		// 현재지목명
    private String vcRcmdLandUseTpCd;		// 추천지목코드
    private String vcRcmdLandUseTpNm;		// 추천지목명
    private String vcLandSepTpCd;
    private String vcLandSepTpNm;

    private float fContractAreaMeter;		// 계약면적(제곱미터)
    private float fContractAreaPy;			// 계약면적(평)
    private float fExpectAreaMeter;			// 예상면적(제곱미터)
    private float fExpectAreaPy;			// 예상면적(평)

    private double	fPUB_X;			// 보정네이버좌표계 PUBX
    private double	fPUB_Y;			// 보정네이버좌표계 PUBY

    private String	vcClientNm2;		// 제2의 등록자명
    private String	vcClientPhoneNo2;	// 제2의 등록자 전화번호

    private String vcCurrBizTpCd;			// 업종코드(현업종)
    private String vcCurrBizTpNm;			// 업종명(현업종)
    private String vcRcmdBizTpCd;			// 업종코드(추천업종)
    private String vcRcmdBizTpNm;			// 업종명(추천업종)

    /**
     * The public state and target getters fall back to "101" for both the code and the name. Every
     * builder sends cPubStateTpCd and cPubTargetTpCd.
     */
    private String cPubStateTpCd;			// 공개대상
    private String cPubStateTpNm;

    private String vcComplexAreaNm;			// 단지명
    private String vcLiveFacTpCd;			// 생활편의시설 코드
    private String vcLiveFacTpNm;			// 생활편의시설명
    private String vcSecurityFacTpCd;		// 보안시설 코드
    private String vcSecurityFacTpNm;		// 보안시설명
    private String vcOfficetelUseTpCd;		// 오피스텔용도 코드
    private String vcOfficetelUseTpNm;		// 오피스텔용도명
    private String vcAirconFacTpCd;			// 냉방시설 코드
    private String vcAirconFacTpNm;			// 냉방시설명
    private String vcHeatMethodTpCd;		// 난방방식 코드
    private String vcHeatMethodTpNm;		// 난방방식명
    private String vcHeatFuelTpCd;
    private String vcHeatFuelTpNm;
    private String vcUseEPwrTpCd;
    private String vcUseEPwrTpNm;

    private String vcSubwayInfo; // 지하철정보

    private String vcUseFactoryAreaTpCd; // 용도지역유형코드
    private String vcUseFactoryAreaTpNm; // 용도지역유형명

    private String cPubTargetTpCd; // 공개대상코드
    private String cPubTargetTpNm; // 공개대상명

    private boolean bTenantYN; // 임차인인경우 : true
    private String vcImgURLs; // 사진URL리스트


    private boolean bExcBrokerYN;


    private String vcHospitalInfo; // 병원정보

    private String vcBuildDate;

    /**
     * vcGrade is trimmed by its getter before it reaches either the form field or a builder. Every
     * builder sends it as vcGrade.
     */
    private String vcGrade; // 등급(일반/우수/프리미엄)코드

    private String vcEtcFacTpCd; // 기타시설코드
    private String vcEtcFacTpNm; // 기타시설명
    private String vcFeatureDesc; // 특징설명
    private String vcDtlDesc; // 추가설명(소유자특이사항)
    private String vcOrmShapeTpCd;			// 설계유형
    private String vcOrmShapeTpNm;			// 설계유형명
    private String vcDesc1;					// 단지 및 건물설명
    private String vcDesc2;
    private String vcDesc3;
    private String vcBldgArchTpCd;			// 건물구조코드
    private String vcBldgArchTpNm;			// 건물구조유형명
    private String vcOrmTyTpCd;				// 설계타입
    private String vcOrmTyTpNm;				// 설계타입명
    private String vcDpFloorTpCd;			// 전시장바닥코드
    private String vcDpFloorTpNm;			// 전시장바닥명
    private int iPySeq;						// 네이버부동산 매물코드
    private String vcPUB_PNU;               // 지번을 보정한 pnu 값
    private int siPkgCnt;					// 주차대수

    private boolean bPUB_FLAG;
    private boolean b_FLAG;

    private int iDongSeq;					// 네이버부동산 동아이디

    private String bAveYN;

    private String vcRedevelopSchTpCd;			// 재개발/재건축 단계 코드
    private String vcRedevelopSchTpNm;

    private String vcNaverFloorPlanLnkURL;		// 네이버 연동 평면도 URL

    /**
     * bAveYN and these four flags hold the text "true" or "false", not Y/N.
     * setFormControlValueToVariables writes them through convertBooleanToString, the getters fall
     * back to "false", and setFormControlValueFromVariables tests them with Boolean.parseBoolean.
     * Any text other than "true" (in any letter case) therefore reads as false. Only the 116
     * builder sends them.
     */
    private String bBuildPmYN;				// 건축 인허가 여부 Y/N
    private String bLandTradePmYN;			// 토지 거래 허가 여부 Y/N
    private String bCityPlanYN;			// 도시지역관리필요여부(Y/N)
    private String bCntyUseYN;			// 계획관리지역 건폐율 적용여부(Y/N)

    private String vcRiSecCd;
    private String vcRiSecNm;
    /**
     * This code is held as text. Its getter turns null or empty into "0", so the 120 builder sends
     * a number-like value even when nothing was set.
     */
    private String iNaverRedevAreaCd;

    private String vcRedevStepTpCd;			// 재개발/재건축단계
    private String vcRedevStepTpNm;			// 재개발/재건축단계명
    private String vcRedevAreaCd;			// 재개발/재건축구역
    private String vcRedevAreaNm;			// 재개발/재건축구역명

    /**
     * The region codes are sent by every builder: cAreaSidoCd as stored, and cAreaSigunguCd
     * shortened by getcAreaSigunguCd_3Digit.
     */
    private String cAreaSidoCd;  //행정구역 시도 코드
    private String cAreaSidoNm;  //행정구역 시도명
    private String cAreaSigunguCd;  //행정구역 시군구 코드
    private String cAreaSigunguNm;  //행정구역 시군구명

    private boolean bDuplexYN;

    /**
     * These three integer codes are sent only by the 101–105 and 117–118 builders, as
     * iNaverComplexCd, iNaverDongCd and iNaverPyCd. They are 0 until set.
     */
    private int iNaverDongCd; // 네이버 법정동코드
    private int iNaverComplexCd; // 네이버 단지코드
    private int iNaverPyCd; // 네이버 매물코드
    private String vcOpenAddr; // 번지를 제외한 주소
    /**
     * init() resets both flags to false. getRequiredFlagMapXYDetailAddress and
     * getRequiredFlagMapXYPublicAddress report them.
     */
    private boolean _bRequiredMapXY_DetailAddress; // 도로명 주소 위치보정데이터 유무
    private boolean _bRequiredMapXY_PublicAddress; // 지번 주소 위치보정데이터 유무

    /**
     * The constructor runs init(), so a new object starts with biLocSellNo 0, empty type and
     * address codes, cBngType "1" and an empty photo list. Fields that init() does not touch begin
     * at the Java defaults of null, 0 or false, which the getters then replace with their
     * fallbacks.
     */
    public RealtyRegisterData() {
        init();
    }

    public void setBiLocSellNo(long biLocSellNo) { this.biLocSellNo = biLocSellNo; }
    public long getBiLocSellNo() { return this.biLocSellNo; }



    public void setcRletATpCd(String cRletATpCd) { this.cRletATpCd = cRletATpCd; }
    public String getcRletATpCd() {
        return (cRletATpCd == null) ? "" : cRletATpCd;
    }

    public void setcRletATpNm(String cRletATpNm) { this.cRletATpNm = cRletATpNm; }
    public String getcRletATpNm() {
        return (cRletATpNm == null) ? "" : cRletATpNm;
    }

    public void setcRletBTpCd(String cRletBTpCd) { this.cRletBTpCd = cRletBTpCd; }
    public String getcRletBTpCd() {

        return (cRletBTpCd == null) ? "" : cRletBTpCd;
    }

    public void setcRletBTpNm(String cRletBTpNm) { this.cRletBTpNm = cRletBTpNm; }
    public String getcRletBTpNm() {
        return (cRletBTpNm == null) ? "" : cRletBTpNm;
    }

    public void setcRletCTpCd(String cRletCTpCd) { this.cRletCTpCd = cRletCTpCd; }
    /**
     * When the lower code is null or empty, this falls back on the middle code. With cRletBTpCd
     * "901" it returns "901"; with any other middle code, including the "" left by init(), it
     * returns "101". A non-empty cRletCTpCd is returned unchanged. Every builder sends the result
     * as cRletCTpCd.
     */
    public String getcRletCTpCd() {
        // 하위코드가 없으면 중위코드에 따라 기본값을 돌려준다
        if (cRletCTpCd == null || cRletCTpCd.isEmpty())
        {
            if (getcRletBTpCd().equals("901")) return "901";
            return "101";
        }
        return cRletCTpCd;
    }

    public void setcRletCTpNm(String cRletCTpNm) { this.cRletCTpNm = cRletCTpNm; }
    public String getcRletCTpNm() {
        return (cRletCTpNm == null) ? "" : cRletCTpNm;
    }

    public void setcTradeTpCd(String cTradeTpCd) { this.cTradeTpCd = cTradeTpCd; }
    public String getcTradeTpCd() {
        return (cTradeTpCd == null) ? "" : cTradeTpCd;
    }

    public void setcTradeTpNm(String cTradeTpNm) {
        this.cTradeTpNm = cTradeTpNm;
    }
    public String getcTradeTpNm() {
        return (cTradeTpNm == null) ? "" : cTradeTpNm;
    }



    private String cTradeTpNm;

    public void setcAreaSidoCd(String cAreaSidoCd) { this.cAreaSidoCd = cAreaSidoCd; }
    public String getcAreaSidoCd() {
        return (cAreaSidoCd == null) ? "" : cAreaSidoCd;
    }

    public void setcAreaSidoNm(String cAreaSidoNm) { this.cAreaSidoNm = cAreaSidoNm; }
    public String getcAreaSidoNm() {
        return (cAreaSidoNm == null) ? "" : cAreaSidoNm;
    }

    public void setcAreaSigunguCd(String cAreaSigunguCd) { this.cAreaSigunguCd = cAreaSigunguCd; }
    public String getcAreaSigunguCd() {
        return (cAreaSigunguCd == null) ? "" : cAreaSigunguCd;
    }
    /**
     * Shortens the district code for the cAreaSigunguCd parameter. A code of up to three
     * characters passes through as it is. A longer code returns the characters at positions 2 to
     * 4, so "11680" gives "680", and such a code needs at least five characters. Null gives "".
     */
    public String getcAreaSigunguCd_3Digit() {

        if(cAreaSigunguCd == null) return "";

        if(cAreaSigunguCd.length() <= 3) return this.cAreaSigunguCd;

        return this.cAreaSigunguCd.substring(2,5);
    }

    public void setcAreaSigunguNm(String cAreaSigunguNm) { this.cAreaSigunguNm = cAreaSigunguNm; }
    public String getcAreaSigunguNm() {
        return (cAreaSigunguNm == null) ? "" : cAreaSigunguNm;
    }

    public void setVcLawSecCd(String vcLawSecCd) { this.vcLawSecCd = vcLawSecCd; }
    public String getVcLawSecCd() {
        return (vcLawSecCd == null) ? "" : vcLawSecCd;
    }
    private String vcLawSecNm;

    public void setvcLawSecNm(String vcLawSecNm) { this.vcLawSecNm = vcLawSecNm; }
    public String getvcLawSecNm() {
        return (vcLawSecNm == null) ? "" : vcLawSecNm;
    }

    public void setVcAdmSecCd(String vcAdmSecCd) { this.vcAdmSecCd = vcAdmSecCd; }
    public String getVcAdmSecCd() {
        return (vcAdmSecCd == null) ? "" : vcAdmSecCd;
    }

    public void setVcRiSecCd(String vcRiSecCd) { this.vcRiSecCd = vcRiSecCd; }
    /**
     * Both codes must be longer than eight characters and share their first eight characters for
     * the ri code to be returned. For example, a law code "4111112500" with a ri code "4111112521"
     * returns the ri code. A ri code "4111113521", or a law code of eight characters or fewer,
     * returns "". Every builder sends the result as vcRiSecCd.
     */
    public String getVcRiSecCd() {

        // 리 코드는 법정구역코드와 앞 8자리가 같을 때만 돌려준다
        if(vcLawSecCd != null && vcLawSecCd.length() > 8 ) {

            if(vcRiSecCd != null && vcRiSecCd.length() > 8 ) {
                if(vcLawSecCd.substring(0,8).equals(vcRiSecCd.substring(0,8)) == false) return "";
            }
            else {
                return "";
            }
        }
        else {
            return "";
        }

        return (vcRiSecCd == null) ? "" : vcRiSecCd;
    }

    public void setvcRiSecNm(String vcRiSecNm) { this.vcRiSecNm = vcRiSecNm; }
    public String getvcRiSecNm() {
        return (vcRiSecNm == null) ? "" : vcRiSecNm;
    }

    public void setcBngType(String cBngType) { this.cBngType = cBngType; }
    public String getcBngType() {
        // Only the exact text "2" counts as the second lot type. Null, "", "1" or any other text
        // yields "1". The form's 산 checkbox is checked from these two values and written back as
        // them.
        if (cBngType == null || cBngType.equals("2") == false) {
            return "1";
        } else {
            return "2";
        }
    }

    public void setvcJibun_m(String vcJibun_m) { this.vcJibun_m = vcJibun_m;}
    public String getvcJibun_m() {
        return (vcJibun_m == null) ? "" : vcJibun_m;
    }
    /**
     * Left-pads the main lot number with zeros to four characters and keeps only the last four.
     * For example, "12" gives "0012", null or "" gives "0000", and a longer value such as "12345"
     * is cut to "2345".
     */
    public String getvcJibun_m_4digit() {
        String s = "0000" + ((vcJibun_m == null) ? "" : vcJibun_m);
        return s.substring(s.length() - 4);
    }

    public void setvcJibun_s(String vcJibun_s) { this.vcJibun_s = vcJibun_s;}
    public String getvcJibun_s() {
        return (vcJibun_s == null) ? "" : vcJibun_s;
    }
    /**
     * Applies the same padding to the sub number, so "3" gives "0003" and a five-character value
     * loses its first character.
     */
    public String getvcJibun_s_4digit() {
        String s = "0000" + ((vcJibun_s == null) ? "" : vcJibun_s);
        return s.substring(s.length() - 4);
    }

    /**
     * Holds the lot number as "main-sub", or as "main" alone. setFormControlValueToVariables
     * builds it from the two lot-number inputs, setFormControlValueFromVariables splits it back
     * into vcJibun_m and vcJibun_s, and every builder sends it as vcDtlAddr.
     */
    public void setVcDtlAddr(String vcDtlAddr) { this.vcDtlAddr = vcDtlAddr; }
    public String getVcDtlAddr() {
        return (vcDtlAddr == null) ? "" : vcDtlAddr;
    }
    private String vcDtlAddr;

    public void setVcOpenAddr(String vcOpenAddr) { this.vcOpenAddr = vcOpenAddr; }
    public String getVcOpenAddr() { return (vcOpenAddr == null) ? "" : vcOpenAddr; }
    // FEATURE
    public void setVcFeatureDesc(String vcFeatureDesc) { this.vcFeatureDesc = vcFeatureDesc; }
    /**
     * Trims on the way out, so the form and the builders see the description without leading or
     * trailing blanks. The stored text keeps them.
     */
    public String getVcFeatureDesc() {
        return (vcFeatureDesc == null) ? "" : vcFeatureDesc.trim();

    }

    // 추가설명
    public void setVcDtlDesc(String vcDtlDesc) { this.vcDtlDesc = vcDtlDesc; }
    public String getVcDtlDesc() {
        return (vcDtlDesc == null) ? "" : vcDtlDesc;
    }

    // 임차인여부
    public void setbTenantYN(boolean bTenantYN) {this.bTenantYN = bTenantYN;}
    public boolean getbTenantYN() { return this.bTenantYN; }

    public void setbExcBrokerYN(boolean bExcBrokerYN) {this.bExcBrokerYN = bExcBrokerYN;}
    public boolean getbExcBrokerYN() { return this.bExcBrokerYN; }

    public void setbPubYN(boolean bPubYN) {this.bPubYN = bPubYN;}
    public boolean getbPubYN() { return this.bPubYN; }

    public void setcPubStateTpCd(String cPubStateTpCd) { this.cPubStateTpCd = cPubStateTpCd; }
    public String getcPubStateTpCd() {
        // 공개대상(디폴트:101)
        return (cPubStateTpCd == null || cPubStateTpCd.isEmpty()) ? "101" : cPubStateTpCd;
    }

    public void setcPubStateTpNm(String cPubStateTpNm) { this.cPubStateTpNm = cPubStateTpNm; }
    /**
     * The name getters for the public state and the public target use the same "101" fallback as
     * the code getters, so an unset name reads as "101" rather than "".
     */
    public String getcPubStateTpNm() {
        return (cPubStateTpNm == null || cPubStateTpNm.isEmpty()) ? "101" : cPubStateTpNm;
    }

    public void setcPubTargetTpCd(String cPubTargetTpCd) { this.cPubTargetTpCd = cPubTargetTpCd; }
    public String getcPubTargetTpCd() {
        return (cPubTargetTpCd == null || cPubTargetTpCd.isEmpty()) ? "101" : cPubTargetTpCd;
    }

    public void setcPubTargetTpNm(String cPubTargetTpNm) { this.cPubTargetTpNm = cPubTargetTpNm; }
    public String getcPubTargetTpNm() {
        return (cPubTargetTpNm == null || cPubTargetTpNm.isEmpty()) ? "101" : cPubTargetTpNm;
    }

    // 가능일유형(코드)
    public void setVcMviTpCd(String vcMviTpCd) { this.vcMviTpCd = vcMviTpCd; }
    public String getVcMviTpCd() { return (vcMviTpCd == null) ? "" : vcMviTpCd; }

    // yyyyMMdd 형식은 yyyy-MM-dd 로 바꿔 저장한다
    public void setVcMviPsblDate(String vcMviPsblDate) {

        // Null or empty input is stored as "". Both getters then return "" rather than a date.
        if (vcMviPsblDate == null || vcMviPsblDate.length() == 0) {
            this.vcMviPsblDate = "";
            return;
        }

        // Text that already contains a hyphen is stored untouched, including a full timestamp with
        // a 'T' time part. The getters cut such a timestamp at the 'T'.
        if(vcMviPsblDate.indexOf('-') >= 0)
        {
            this.vcMviPsblDate = vcMviPsblDate;
        }
        else
        {
            // Undashed text of eight or more characters keeps only its first eight characters,
            // rebuilt in yyyy-MM-dd form, and anything after them is dropped. Shorter undashed
            // text is stored exactly as given.
            if(vcMviPsblDate.length() >= 8)
                this.vcMviPsblDate = vcMviPsblDate.substring(0, 4) + "-" + vcMviPsblDate.substring(4, 6) + "-" + vcMviPsblDate.substring(6, 8);
            else
                this.vcMviPsblDate = vcMviPsblDate;
        }
    }
    /**
     * Returns the date in undashed form for the vcMviPsblDate parameter. Everything from the first
     * 'T' on is dropped, then all hyphens are removed, so a stored "yyyy-MM-ddTHH:mm:ss" becomes
     * "yyyyMMdd". Null gives "".
     */
    public String getVcMviPsblDate() {

        if(vcMviPsblDate == null) return "";

        int findT = vcMviPsblDate.indexOf("T");
        if(findT >= 0)
        {
            return vcMviPsblDate.substring(0, findT).replace("-", "");
        }

        return this.vcMviPsblDate.replace("-", "");
    }

    /**
     * Makes the same cut at 'T' but keeps the hyphens. setFormControlValueFromVariables puts this
     * form on the month and date buttons, and setVcMviPsblDate stores that button text back
     * unchanged because it contains hyphens.
     */
    public String getVcMviPsblDateWithHyphen() {

        if(vcMviPsblDate == null) return "";

        int findT = vcMviPsblDate.indexOf("T");
        if(findT >= 0)
        {
            return vcMviPsblDate.substring(0, findT);
        }

        return this.vcMviPsblDate;
    }



    // 네이버 동이름
    private String vcDongNm;

    // 입주상담가능
    public void setbMviCnslPsblYN(boolean bMviCnslPsblYN) { this.bMviCnslPsblYN = bMviCnslPsblYN; }
    public boolean getbMviCnslPsblYN() { return bMviCnslPsblYN; }

    // 최소계약기간(개월)
    public void setSiContractPeriod(int iContractPeriod) { this.siContractPeriod = iContractPeriod; }
    public int getSiContractPeriod() { return siContractPeriod; }

    // 사용여부(true/false)(쓰레기통)
    public void setbUseYN(boolean bUseYN) { this.bUseYN = bUseYN; }
    public boolean getbUseYN() { return bUseYN; }

    // 공인중개사 등록시 mstacct 코드(넘어가는 파라미터)
    public void setiRegMstAcctCd(int iRegMstAcctCd) { this.iRegMstAcctCd = iRegMstAcctCd; }
    public int getiRegMstAcctCd() { return iRegMstAcctCd; }

    // 공인중개사 수정시 mstacct 코드(넘어가는 파라미터)
    public void setiModMstAcctCd(int iModMstAcctCd) { this.iModMstAcctCd = iModMstAcctCd; }
    public int getiModMstAcctCd() { return iModMstAcctCd; }

    // 사용자(공인중개사/임차인) 등록시 mstacct, usracct 코드(넘어가는 파라미터)
    public void setiRegUsrAcctCd(int iRegUsrAcctCd) { this.iRegUsrAcctCd = iRegUsrAcctCd; }
    public int getiRegUsrAcctCd() { return iRegUsrAcctCd; }

    // 사용자(공인중개사/임차인) 수정시 mstacct, usracct 코드(넘어가는 파라미터)
    public void setiModUsrAcctCd(int iModUsrAcctCd) { this.iModUsrAcctCd = iModUsrAcctCd; }
    public int getiModUsrAcctCd() { return iModUsrAcctCd; }



	public void setVcComplexCd(String vcComplexCd) {
		this.vcComplexCd = vcComplexCd;
	}

	public String getVcComplexCd() {
		return vcComplexCd == null ? "" : vcComplexCd;
	}

	public void setiDongSeq(int iDongSeq) {
		this.iDongSeq = iDongSeq;
	}

	public int getiDongSeq() {
		return iDongSeq;
	}

	public void setvcDongNm(String vcDongNm) {
		this.vcDongNm = vcDongNm;
	}

	public String getvcDongNm() {
		return vcDongNm == null ? "" : vcDongNm;
	}

	public void setiPySeq(int iPySeq) {
		this.iPySeq = iPySeq;
	}

	public int getiPySeq() {
		return iPySeq;
	}

	public void setvcPyNm(String vcPyNm) {
		this.vcPyNm = vcPyNm;
	}

	public String getvcPyNm() {
		return vcPyNm == null ? "" : vcPyNm;
	}

	public void setVcComplexAreaNm(String vcComplexAreaNm) {
		this.vcComplexAreaNm = vcComplexAreaNm;
	}

	/**
	 * Only null falls back to the label "단지"; an empty string is returned as it is. The 101–105
	 * and 117–118 builders send this value as vcComplexAreaNm, so an unset name goes out as that
	 * label.
	 */
	public String getVcComplexAreaNm() {
		return vcComplexAreaNm == null ? "단지" : vcComplexAreaNm;
	}

	public void setVcPyTp(String vcPyTp) {
		this.vcPyTp = vcPyTp;
	}

	public String getVcPyTp() {
		return vcPyTp == null ? "" : vcPyTp;
	}

	public void setfSupplyAreaMeter(float fSupplyAreaMeter) {
		this.fSupplyAreaMeter = fSupplyAreaMeter;
	}

	public float getfSupplyAreaMeter() {
		return fSupplyAreaMeter;
	}

	public void setfSupplyAreaPy(float fSupplyAreaPy) {
		this.fSupplyAreaPy = fSupplyAreaPy;
	}

	public float getfSupplyAreaPy() {
		return fSupplyAreaPy;
	}

	public void setfExclusiveAreaMeter(float fExclusiveAreaMeter) {
		this.fExclusiveAreaMeter = fExclusiveAreaMeter;
	}

	public float getfExclusiveAreaMeter() {
		return fExclusiveAreaMeter;
	}

	public void setfExclusiveAreaPy(float fExclusiveAreaPy) {
		this.fExclusiveAreaPy = fExclusiveAreaPy;
	}

	public float getfExclusiveAreaPy() {
		return fExclusiveAreaPy;
	}

	public void setfExpectAreaMeter(float fExpectAreaMeter) {
		this.fExpectAreaMeter = fExpectAreaMeter;
	}

	public float getfExpectAreaMeter() {
		return fExpectAreaMeter;
	}

	public void setfExpectAreaPy(float fExpectAreaPy) {
		this.fExpectAreaPy = fExpectAreaPy;
	}

	public float getfExpectAreaPy() {
		return fExpectAreaPy;
	}

	public void setfContractAreaMeter(float fContractAreaMeter) {
		this.fContractAreaMeter = fContractAreaMeter;
	}

	public float getfContractAreaMeter() {
		return fContractAreaMeter;
	}

	public void setfContractAreaPy(float fContractAreaPy) {
		this.fContractAreaPy = fContractAreaPy;
	}

	public float getfContractAreaPy() {
		return fContractAreaPy;
	}

	public void setVcSelDong(String vcSelDong) {
		this.vcSelDong = vcSelDong;
	}

	public String getVcSelDong() {
		return vcSelDong == null ? "" : vcSelDong;
	}

	public void setVcHouseNo(String vcHouseNo) {
		this.vcHouseNo = vcHouseNo;
	}

	public String getVcHouseNo() {
		return vcHouseNo == null ? "" : vcHouseNo;
	}

	public void setSiSelFloor(int siSelFloor) {
		this.siSelFloor = siSelFloor;
	}

	public int getSiSelFloor() {
		return siSelFloor;
	}

	public void setSiTotFloor(int siTotFloor) {
		this.siTotFloor = siTotFloor;
	}

	public int getSiTotFloor() {
		return siTotFloor;
	}

	public void setVcDpFloorTpCd(String vcDpFloorTpCd) {
		this.vcDpFloorTpCd = vcDpFloorTpCd;
	}

	public String getVcDpFloorTpCd() {
		return vcDpFloorTpCd == null ? "" : vcDpFloorTpCd;
	}

	public void setvcDpFloorTpNm(String vcDpFloorTpNm) {
		this.vcDpFloorTpNm = vcDpFloorTpNm;
	}

	public String getvcDpFloorTpNm() {
		return vcDpFloorTpNm == null ? "" : vcDpFloorTpNm;
	}

	public void setVcDirTpCd(String vcDirTpCd) {
		this.vcDirTpCd = vcDirTpCd;
	}

	public String getVcDirTpCd() {
		return vcDirTpCd == null ? "" : vcDirTpCd;
	}

	public void setvcDirTpNm(String vcDirTpNm) {
		this.vcDirTpNm = vcDirTpNm;
	}

	public String getvcDirTpNm() {
		return vcDirTpNm == null ? "" : vcDirTpNm;
	}

	public void setVcErtcTpCd(String vcErtcTpCd) {
		this.vcErtcTpCd = vcErtcTpCd;
	}

	public String getVcErtcTpCd() {
		return vcErtcTpCd == null ? "" : vcErtcTpCd;
	}

	public void setvcErtcTpNm(String vcErtcTpNm) {
		this.vcErtcTpNm = vcErtcTpNm;
	}

	public String getvcErtcTpNm() {
		return vcErtcTpNm == null ? "" : vcErtcTpNm;
	}

	public void setVcBuildDate(String vcBuildDate) {
		this.vcBuildDate = vcBuildDate;
	}

	// "yyyyMM" is shown as "yyyy-MM"
	public String getVcBuildDate() {
		// Any other length, or a value that already has a hyphen, is returned unchanged, so an
		// eight-digit value passes through as typed. Null gives "". The form's build-date field
		// and every vcBuildDate builder entry use this result.
		if (vcBuildDate == null)
			return "";
		else if (vcBuildDate.length() == 6 && vcBuildDate.indexOf("-") < 0)
			return vcBuildDate.substring(0, 4) + "-" + vcBuildDate.substring(4, 6);
		else
			return vcBuildDate;
	}

	public void setVcMviDate(String vcMviDate) {
		this.vcMviDate = vcMviDate;
	}

	// "yyyyMM" is shown as "yyyy-MM"
	public String getVcMviDate() {
		// Follows the same rule as getVcBuildDate. This value is sent only by the 101–105 and
		// 117–118 builders, as vcMviDate.
		if (vcMviDate == null)
			return "";
		else if (vcMviDate.length() == 6 && vcMviDate.indexOf("-") < 0)
			return vcMviDate.substring(0, 4) + "-" + vcMviDate.substring(4, 6);
		else
			return vcMviDate;
	}

	/**
	 * Null input, blank input or text of spaces only becomes "0". Otherwise every ".00" in the
	 * text is removed, so "15000.00" is stored as "15000" while "15000.5" is kept. The text is not
	 * trimmed here; the form reader trims it before calling. The other amount setters below follow
	 * the same rule for their own fields.
	 */
	public void setdTradeAmt(String tradeAmt) {
		if (tradeAmt == null || tradeAmt.trim().length() == 0) {
			dTradeAmt = "0";
		} else {
			dTradeAmt = tradeAmt.replace(".00", "");
		}
	}

	public void setSiBrmCnt(int siBrmCnt) {
		this.siBrmCnt = siBrmCnt;
	}

	public int getSiBrmCnt() {
		return siBrmCnt;
	}

	public void setSiBtrmCnt(int siBtrmCnt) {
		this.siBtrmCnt = siBtrmCnt;
	}

	public int getSiBtrmCnt() {
		return siBtrmCnt;
	}

	public void setSiLvrmCnt(int siLvrmCnt) {
		this.siLvrmCnt = siLvrmCnt;
	}

	public int getSiLvrmCnt() {
		return siLvrmCnt;
	}

	public void setVcHeatMethodTpCd(String vcHeatMethodTpCd) {
		this.vcHeatMethodTpCd = vcHeatMethodTpCd;
	}

	public String getVcHeatMethodTpCd() {
		return vcHeatMethodTpCd == null ? "" : vcHeatMethodTpCd;
	}

	public void setvcHeatMethodTpNm(String vcHeatMethodTpNm) {
		this.vcHeatMethodTpNm = vcHeatMethodTpNm;
	}

	public String getvcHeatMethodTpNm() {
		return vcHeatMethodTpNm == null ? "" : vcHeatMethodTpNm;
	}

	public void setVcHeatFuelTpCd(String vcHeatFuelTpCd) {
		this.vcHeatFuelTpCd = vcHeatFuelTpCd;
	}

	public String getVcHeatFuelTpCd() {
		return vcHeatFuelTpCd == null ? "" : vcHeatFuelTpCd;
	}

	public void setvcHeatFuelTpNm(String vcHeatFuelTpNm) {
		this.vcHeatFuelTpNm = vcHeatFuelTpNm;
	}

	public String getvcHeatFuelTpNm() {
		return vcHeatFuelTpNm == null ? "" : vcHeatFuelTpNm;
	}

	public void setvcSecurityFacTpCd(String vcSecurityFacTpCd) {
		this.vcSecurityFacTpCd = vcSecurityFacTpCd;
	}

	public String getvcSecurityFacTpCd() {
		return vcSecurityFacTpCd == null ? "" : vcSecurityFacTpCd;
	}

	public void setvcSecurityFacTpNm(String vcSecurityFacTpNm) {
		this.vcSecurityFacTpNm = vcSecurityFacTpNm;
	}

	public String getvcSecurityFacTpNm() {
		return vcSecurityFacTpNm == null ? "" : vcSecurityFacTpNm;
	}

	public void setvcEtcFacTpCd(String vcEtcFacTpCd) {
		this.vcEtcFacTpCd = vcEtcFacTpCd;
	}

	public String getvcEtcFacTpCd() {
		return vcEtcFacTpCd == null ? "" : vcEtcFacTpCd;
	}

	public void setvcEtcFacTpNm(String vcEtcFacTpNm) {
		this.vcEtcFacTpNm = vcEtcFacTpNm;
	}

	public String getvcEtcFacTpNm() {
		return vcEtcFacTpNm == null ? "" : vcEtcFacTpNm;
	}

	public void setvcBldgArchTpCd(String vcBldgArchTpCd) {
		this.vcBldgArchTpCd = vcBldgArchTpCd;
	}

	public String getvcBldgArchTpCd() {
		return vcBldgArchTpCd == null ? "" : vcBldgArchTpCd;
	}

	public void setvcBldgArchTpNm(String vcBldgArchTpNm) {
		this.vcBldgArchTpNm = vcBldgArchTpNm;
	}

	public String getvcBldgArchTpNm() {
		return vcBldgArchTpNm == null ? "" : vcBldgArchTpNm;
	}

	public void setvcOrmShapeTpCd(String vcOrmShapeTpCd) {
		this.vcOrmShapeTpCd = vcOrmShapeTpCd;
	}

	public String getvcOrmShapeTpCd() {
		return vcOrmShapeTpCd == null || vcOrmShapeTpCd.length() == 0 ? "101" : vcOrmShapeTpCd;
	}

	public void setvcOrmShapeTpNm(String vcOrmShapeTpNm) {
		this.vcOrmShapeTpNm = vcOrmShapeTpNm;
	}

	public String getvcOrmShapeTpNm() {
		return vcOrmShapeTpNm == null ? "" : vcOrmShapeTpNm;
	}

	public void setvcOfficetelUseTpCd(String vcOfficetelUseTpCd) {
		this.vcOfficetelUseTpCd = vcOfficetelUseTpCd;
	}

	public String getvcOfficetelUseTpCd() {
		return vcOfficetelUseTpCd == null || vcOfficetelUseTpCd.length() == 0 ? "101" : vcOfficetelUseTpCd;
	}

	public void setvcOfficetelUseTpNm(String vcOfficetelUseTpNm) {
		this.vcOfficetelUseTpNm = vcOfficetelUseTpNm;
	}

	public String getvcOfficetelUseTpNm() {
		return vcOfficetelUseTpNm == null ? "" : vcOfficetelUseTpNm;
	}

	public void setvcOrmTyTpCd(String vcOrmTyTpCd) {
		this.vcOrmTyTpCd = vcOrmTyTpCd;
	}

	public String getvcOrmTyTpCd() {
		return vcOrmTyTpCd == null ? "" : vcOrmTyTpCd;
	}

	public void setvcOrmTyTpNm(String vcOrmTyTpNm) {
		this.vcOrmTyTpNm = vcOrmTyTpNm;
	}

	public String getvcOrmTyTpNm() {
		return vcOrmTyTpNm == null ? "" : vcOrmTyTpNm;
	}

	public void setvcUseFactoryAreaTpCd(String vcUseFactoryAreaTpCd) {
		this.vcUseFactoryAreaTpCd = vcUseFactoryAreaTpCd;
	}

	public String getvcUseFactoryAreaTpCd() {
		return vcUseFactoryAreaTpCd == null ? "" : vcUseFactoryAreaTpCd;
	}

	public void setvcUseFactoryAreaTpNm(String vcUseFactoryAreaTpNm) {
		this.vcUseFactoryAreaTpNm = vcUseFactoryAreaTpNm;
	}

	public String getvcUseFactoryAreaTpNm() {
		return vcUseFactoryAreaTpNm == null ? "" : vcUseFactoryAreaTpNm;
	}

	public void setvcUseEPwrTpCd(String vcUseEPwrTpCd) {
		this.vcUseEPwrTpCd = vcUseEPwrTpCd;
	}

	public String getvcUseEPwrTpCd() {
		return vcUseEPwrTpCd == null ? "" : vcUseEPwrTpCd;
	}

	public void setvcUseEPwrTpNm(String vcUseEPwrTpNm) {
		this.vcUseEPwrTpNm = vcUseEPwrTpNm;
	}

	public String getvcUseEPwrTpNm() {
		return vcUseEPwrTpNm == null ? "" : vcUseEPwrTpNm;
	}

	public void setvcCurrBizTpCd(String vcCurrBizTpCd) {
		this.vcCurrBizTpCd = vcCurrBizTpCd;
	}

	public String getvcCurrBizTpCd() {
		return vcCurrBizTpCd == null ? "" : vcCurrBizTpCd;
	}

	public void setvcCurrBizTpNm(String vcCurrBizTpNm) {
		this.vcCurrBizTpNm = vcCurrBizTpNm;
	}

	public String getvcCurrBizTpNm() {
		return vcCurrBizTpNm == null ? "" : vcCurrBizTpNm;
	}

	public void setvcRcmdBizTpCd(String vcRcmdBizTpCd) {
		this.vcRcmdBizTpCd = vcRcmdBizTpCd;
	}

	public String getvcRcmdBizTpCd() {
		return vcRcmdBizTpCd == null ? "" : vcRcmdBizTpCd;
	}

	public void setvcRcmdBizTpNm(String vcRcmdBizTpNm) {
		this.vcRcmdBizTpNm = vcRcmdBizTpNm;
	}

	public String getvcRcmdBizTpNm() {
		return vcRcmdBizTpNm == null ? "" : vcRcmdBizTpNm;
	}

	public void setvcAirconFacTpCd(String vcAirconFacTpCd) {
		this.vcAirconFacTpCd = vcAirconFacTpCd;
	}

	public String getvcAirconFacTpCd() {
		return vcAirconFacTpCd == null ? "" : vcAirconFacTpCd;
	}

	public void setvcAirconFacTpNm(String vcAirconFacTpNm) {
		this.vcAirconFacTpNm = vcAirconFacTpNm;
	}

	public String getvcAirconFacTpNm() {
		return vcAirconFacTpNm == null ? "" : vcAirconFacTpNm;
	}

	public void setvcLiveFacTpCd(String vcLiveFacTpCd) {
		this.vcLiveFacTpCd = vcLiveFacTpCd;
	}

	public String getvcLiveFacTpCd() {
		return vcLiveFacTpCd == null ? "" : vcLiveFacTpCd;
	}

	public void setvcLiveFacTpNm(String vcLiveFacTpNm) {
		this.vcLiveFacTpNm = vcLiveFacTpNm;
	}

	public String getvcLiveFacTpNm() {
		return vcLiveFacTpNm == null ? "" : vcLiveFacTpNm;
	}
	
	/**
	 * Returns "0" while the field is null. That can only happen before the first setter call,
	 * because the setter itself never stores null.
	 */
	public String getdTradeAmt() {
		return (dTradeAmt==null) ? "0" : dTradeAmt;
	}
	
	/**
	 * Uses the same normalisation as setdTradeAmt: blank becomes "0" and ".00" is stripped.
	 */
	public void setdLoanAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dLoanAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dLoanAmt = dAmount;			
		}
	}

	public String getdLoanAmt() {
		return (dLoanAmt==null) ? "0" : dLoanAmt;
	}
	
	public void setdWarrntAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dWarrntAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dWarrntAmt = dAmount;			
		}
	}
	public String getdWarrntAmt() {
		return (dWarrntAmt==null) ? "0" : dWarrntAmt;
	}
	
	public void setdLeaseAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dLeaseAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dLeaseAmt = dAmount;			
		}
	}
	
	public String getdLeaseAmt() {
		return (dLeaseAmt==null) ? "0" : dLeaseAmt;
	}
	
	public void setVcSaleTkTpCd(String __VcSaleTkTpCd) {
		vcSaleTkTpCd = __VcSaleTkTpCd;
	}

	/**
	 * Empty or null falls back to "101". setFormControlValueFromVariables turns that into radio
	 * index 0, the first sale-ticket option, and the 101–105 and 117–118 builders send the same
	 * default.
	 */
	public String getVcSaleTkTpCd() {
		return (vcSaleTkTpCd==null || vcSaleTkTpCd.isEmpty()) ? "101" : vcSaleTkTpCd;
	}

	public void setvcSaleTkTpNm(String __VcSaleTkTpNm) {
		vcSaleTkTpNm = __VcSaleTkTpNm;
	}

	public String getvcSaleTkTpNm() {
		return (vcSaleTkTpNm==null) ? "" : vcSaleTkTpNm;
	}

	public void setdSaleAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dSaleAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dSaleAmt = dAmount;			
		}
	}

	public String getdSaleAmt() {
		return (dSaleAmt==null) ? "0" : dSaleAmt;
	}
	
	public void setdPremAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dPremAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dPremAmt = dAmount;			
		}
	}
	public String getdPremAmt() {
		return (dPremAmt==null) ? "0" : dPremAmt;
	}
	
	public void setdBondAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dBondAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dBondAmt = dAmount;			
		}
	}
	public String getdBondAmt() {
		return (dBondAmt==null) ? "0" : dBondAmt;
	}

	public void setdPayMdwyAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dPayMdwyAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dPayMdwyAmt = dAmount;			
		}
	}
	public String getdPayMdwyAmt() {
		return (dPayMdwyAmt==null) ? "0" : dPayMdwyAmt;
	}
	
	public void setdMthMgtAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dMthMgtAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dMthMgtAmt = dAmount;			
		}
	}
	public String getdMthMgtAmt() {
		return (dMthMgtAmt==null) ? "0" : dMthMgtAmt;
	}

	public void setdForegiftAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dForegiftAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dForegiftAmt = dAmount;			
		}
	}
	
	public String getdForegiftAmt() {
		return (dForegiftAmt==null) ? "0" : dForegiftAmt;
	}

	public void setdPyeongAmt(String dAmount) {
		if (dAmount == null || dAmount.trim().length() == 0) {
			this.dPyeongAmt = "0";
		} else {
			dAmount = dAmount.replace(".00", "");
			dPyeongAmt = dAmount;			
		}
	}
	
	public String getdPyeongAmt() {
		return (dPyeongAmt==null) ? "0" : dPyeongAmt;
	}
	public void setvcMaintenanceCost(String vcMaintenanceCost) {
		this.vcMaintenanceCost = vcMaintenanceCost;
	}
	
	public String getvcMaintenanceCost() {
		return (vcMaintenanceCost==null) ? "" : vcMaintenanceCost;
	}

	public void setiNaverComplexCd(int __iNaverComplexCd) {
		iNaverComplexCd = __iNaverComplexCd;
	}

	public int getiNaverComplexCd() {
		return iNaverComplexCd;
	}

	public void setiNaverDongCd(int __iNaverDongCd) {
		iNaverDongCd = __iNaverDongCd;
	}

	public int getiNaverDongCd() {
		return iNaverDongCd;
	}

	public void setiNaverPyCd(int __iNaverPyCd) {
		iNaverPyCd = __iNaverPyCd;
	}

	public int getiNaverPyCd() {
		return iNaverPyCd;
	}

	public void setVcNaverFloorPlanLnkURL(String __VcNaverFloorPlanLnkURL) {
		vcNaverFloorPlanLnkURL = __VcNaverFloorPlanLnkURL;
	}

	public String getVcNaverFloorPlanLnkURL() {
		return (vcNaverFloorPlanLnkURL==null) ? "" : vcNaverFloorPlanLnkURL;
	}

	public void setVcImgURLs(String __VcImgURLs) {
		vcImgURLs = __VcImgURLs;
	}

	public String getVcImgURLs() {
		return (vcImgURLs==null) ? "" : vcImgURLs;
	}

	public void setVcSubwayInfo(String __VcSubwayInfo) {
		vcSubwayInfo = __VcSubwayInfo;
	}

	public String getVcSubwayInfo() {
		return (vcSubwayInfo==null) ? "" : vcSubwayInfo;
	}

	public void setVcTrafficInfo(String __VcTrafficInfo) {
		vcTrafficInfo = __VcTrafficInfo;
	}

	public String getVcTrafficInfo() {
		return (vcTrafficInfo==null) ? "" : vcTrafficInfo;
	}

	public void setVcAmenitiesInfo(String __VcAmenitiesInfo) {
		vcAmenitiesInfo = __VcAmenitiesInfo;
	}

	public String getVcAmenitiesInfo() {
		return (vcAmenitiesInfo==null) ? "" : vcAmenitiesInfo;
	}

	public void setVcEducationInfo(String __VcEducationInfo) {
		vcEducationInfo = __VcEducationInfo;
	}

	public String getVcEducationInfo() {
		return (vcEducationInfo==null) ? "" : vcEducationInfo;
	}

	public void setVcParkInfo(String __VcParkInfo) {
		vcParkInfo = __VcParkInfo;
	}

	public String getVcParkInfo() {
		return (vcParkInfo==null) ? "" : vcParkInfo;
	}

	public void setVcHospitalInfo(String __VcHospitalInfo) {
		vcHospitalInfo = __VcHospitalInfo;
	}

	public String getVcHospitalInfo() {
		return (vcHospitalInfo==null) ? "" : vcHospitalInfo;
	}

	public void setiClientCd(int __iClientCd) {
		iClientCd = __iClientCd;
	}

	public int getiClientCd() {
		return iClientCd;
	}

	public void setVcClientNm(String __VcClientNm) {
		vcClientNm = __VcClientNm;
	}

	public String getVcClientNm() {
		return (vcClientNm==null) ? "" : vcClientNm;
	}

	public void setVcClientPhoneNo1(String __VcClientPhoneNo1) {
		vcClientPhoneNo1 = __VcClientPhoneNo1;
	}

	public String getVcClientPhoneNo1() {
		return (vcClientPhoneNo1==null) ? "" : vcClientPhoneNo1;
	}

	public void setVcClientPhoneNo2(String __VcClientPhoneNo2) {
		vcClientPhoneNo2 = __VcClientPhoneNo2;
	}

	public String getVcClientPhoneNo2() {
		return (vcClientPhoneNo2==null) ? "" : vcClientPhoneNo2;
	}

	public void setiClientCd2(int __iClientCd2) {
		iClientCd2 = __iClientCd2;
	}

	public int getiClientCd2() {
		return iClientCd2;
	}

	public void setVcClientNm2(String __VcClientNm2) {
		vcClientNm2 = __VcClientNm2;
	}

	public String getVcClientNm2() {
		return (vcClientNm2==null) ? "" : vcClientNm2;
	}

	public void setVcClientPhoneNo2_1(String __VcClientPhoneNo2_1) {
		vcClientPhoneNo2_1 = __VcClientPhoneNo2_1;
	}

	public String getVcClientPhoneNo2_1() {
		return (vcClientPhoneNo2_1==null) ? "" : vcClientPhoneNo2_1;
	}

	public void setVcClientPhoneNo2_2(String __VcClientPhoneNo2_2) {
		vcClientPhoneNo2_2 = __VcClientPhoneNo2_2;
	}

	public String getVcClientPhoneNo2_2() {
		return (vcClientPhoneNo2_2==null) ? "" : vcClientPhoneNo2_2;
	}

	public void setDtReqDate(String __DtReqDate) {
		dtReqDate = __DtReqDate;
	}

	/**
	 * Returns a fixed default date when nothing was set. Otherwise it returns the text before the
	 * first 'T', so a timestamp "yyyy-MM-ddTHH:mm:ss" is sent and shown as "yyyy-MM-dd". Text
	 * without a 'T' is returned whole, including button text read back from the form.
	 */
	public String getDtReqDate() {
		if(dtReqDate==null)return "2019-01-01";
		int endIndex = dtReqDate.indexOf("T");
		if (endIndex >= 0) {
			return dtReqDate.substring(0, endIndex);
		} else return dtReqDate;
	}

	public void setDtExpDate(String __DtExpDate) {
		dtExpDate = __DtExpDate;
	}

	/**
	 * Uses the same rule for the expiry date, with the same fixed default when unset. Every
	 * builder sends it as dtExpDate.
	 */
	public String getDtExpDate() {
		if(dtExpDate==null)return "2019-01-01";
		int endIndex = dtExpDate.indexOf("T");
		if (endIndex >= 0) {
			return dtExpDate.substring(0, endIndex);
		} else return dtExpDate;
	}

	public void setVcRegisterClosedMemo(String vcRegisterClosedMemo) {
		this.vcRegisterClosedMemo = vcRegisterClosedMemo;
	}
	
	public String getVcRegisterClosedMemo() {
		return (vcRegisterClosedMemo==null) ? "" : vcRegisterClosedMemo;
	}

	public void setVcBrokerClosedMemo(String vcBrokerClosedMemo) {
		this.vcBrokerClosedMemo = vcBrokerClosedMemo;
	}
	
	public String getVcBrokerClosedMemo() {
		return (vcBrokerClosedMemo==null) ? "" : vcBrokerClosedMemo;
	}

	public void setVcGrade(String __VcGrade) {
		vcGrade = __VcGrade;
	}

	public String getVcGrade() {
		return (vcGrade==null) ? "" : vcGrade.trim();
	}

	/**
	 * These are alias accessors for vcBldgArchTpCd; this pair and
	 * setvcBldgArchTpCd/getvcBldgArchTpCd read and write one field. The 106–108 and 112–114
	 * builders send it under the key vcBuildingType, and the 115 builder sends it under
	 * vcBldgArchTpCd.
	 */
	public void setVcBuildingType(String __VcBldgArchTpCd) {
		vcBldgArchTpCd = __VcBldgArchTpCd;
	}

	public String getVcBuildingType() {
		return (vcBldgArchTpCd==null) ? "" : vcBldgArchTpCd;
	}

	/**
	 * This is an alias for the building-structure name. It is the same field that the architecture
	 * spinner writes through setvcBldgArchTpNm.
	 */
	public void setVcBuildingTypeNm(String __VcBldgArchTpNm) {
		vcBldgArchTpNm = __VcBldgArchTpNm;
	}

	public String getVcBuildingTypeNm() {
		return (vcBldgArchTpNm==null) ? "" : vcBldgArchTpNm;
	}

	public void setVcRoadState(String vcRoadState) {
		this.vcRoadState = vcRoadState;
	}
	
	public String getVcRoadState() {
		// Trimmed on output. Only the 106–108 and 112–114 builders send it, as vcRoadState.
		return (vcRoadState==null) ? "" : vcRoadState.trim();
	}

	/**
	 * This is an alias for vcLandUseAreaTpCd, shared with setvcLandUseAreaTpCd and written by the
	 * land-usage spinner. The 106–108 and 112–114 builders send it as vcUseArea, and the 116
	 * builder sends it as vcLandUseAreaTpCd.
	 */
	public void setVcUseArea(String __VcLandUseAreaTpCd) {
		vcLandUseAreaTpCd = __VcLandUseAreaTpCd;
	}

	public String getVcUseArea() {
		return (vcLandUseAreaTpCd==null) ? "" : vcLandUseAreaTpCd;
	}

	public void setVcUseAreaNm(String __VcLandUseAreaTpNm) {
		vcLandUseAreaTpNm = __VcLandUseAreaTpNm;
	}

	public String getVcUseAreaNm() {
		return (vcLandUseAreaTpNm==null) ? "" : vcLandUseAreaTpNm;
	}

	public void setVcRentalInfo(String vcRentalInfo) {
		this.vcRentalInfo = vcRentalInfo;
	}
	
	public String getVcRentalInfo() {
		// Trimmed on output. Only the 106–108 and 112–114 builders send it, as vcRentalInfo.
		return (vcRentalInfo==null) ? "" : vcRentalInfo.trim();
	}

	public void setVcProfitRate(String vcProfitRate) {
		this.vcProfitRate = vcProfitRate;
	}
	
	/**
	 * The profit rate and monthly profit are trimmed on output. They are sent by the 110–111,
	 * 112–114, 115 and 119 builders.
	 */
	public String getVcProfitRate() {
		return (vcProfitRate==null) ? "" : vcProfitRate.trim();
	}

	public void setVcProfitMonth(String vcProfitMonth) {
		this.vcProfitMonth = vcProfitMonth;
	}
	
	public String getVcProfitMonth() {
		return (vcProfitMonth==null) ? "" : vcProfitMonth.trim();
	}

	public void setVcFloorHouseCnt(String __VcFloorHouseCnt) {
		vcFloorHouseCnt = __VcFloorHouseCnt;
	}

	public String getVcFloorHouseCnt() {
		// Trimmed on output. Only the 119 builder sends it.
		return (vcFloorHouseCnt==null) ? "" : vcFloorHouseCnt.trim();
	}


	public void setcBunyanggwonYN(String __cBunyanggwonYN) {
		cBunyanggwonYN = __cBunyanggwonYN;
	}

	/**
	 * Defaults to "0". The form writer uses this value twice: as a radio-child index after
	 * Integer.parseInt, where "0" selects the first button and "1" the second, and in a comparison
	 * with "1" for the exist/not-exist pair. Non-numeric text throws NumberFormatException in the
	 * index step. The 101–105 and 117–118 builders send it.
	 */
	public String getcBunyanggwonYN() {
		return (cBunyanggwonYN==null) ? "0" : cBunyanggwonYN;
	}

	public void setVcHouseNm(String __VcHouseNm) {
		vcHouseNm = __VcHouseNm;
	}

	public String getVcHouseNm() {
		return (vcHouseNm==null) ? "" : vcHouseNm;
	}

	public void setfLotAreaMeter(float fLotAreaMeter) {
		this.fLotAreaMeter = fLotAreaMeter;
	}
	
	public float getfLotAreaMeter() {
		return fLotAreaMeter;
	}

	public void setfLotAreaPy(float fLotAreaPy) {
		this.fLotAreaPy = fLotAreaPy;
	}
	
	public float getfLotAreaPy() {
		return fLotAreaPy;
	}

	public void setfGrossAreaMeter(float fGrossAreaMeter) {
		this.fGrossAreaMeter = fGrossAreaMeter;
	}
	
	public float getfGrossAreaMeter() {
		return fGrossAreaMeter;
	}

	public void setfGrossAreaPy(float fGrossAreaPy) {
		this.fGrossAreaPy = fGrossAreaPy;
	}
	
	public float getfGrossAreaPy() {
		return fGrossAreaPy;
	}

	public void setfBldgAreaMeter(float fBldgAreaMeter) {
		this.fBldgAreaMeter = fBldgAreaMeter;
	}
	
	public float getfBldgAreaMeter() {
		return fBldgAreaMeter;
	}

	public void setfBldgAreaPy(float fBldgAreaPy) {
		this.fBldgAreaPy = fBldgAreaPy;
	}
	
	public float getfBldgAreaPy() {
		return fBldgAreaPy;
	}

	public void setSiGroundFloor(int siGroundFloor) {
		this.siGroundFloor = siGroundFloor;
	}
	
	public int getSiGroundFloor() {
		return siGroundFloor;
	}

	public void setSiBsmtFloor(int siBsmtFloor) {
		this.siBsmtFloor = siBsmtFloor;
	}
	
	public int getSiBsmtFloor() {
		return siBsmtFloor;
	}

	public void setSiTotHouseCnt(int siTotHouseCnt) {
		this.siTotHouseCnt = siTotHouseCnt;
	}
	
	public int getSiTotHouseCnt() {
		return siTotHouseCnt;
	}

	public void setSiPkgCnt(int siPkgCnt) {
		this.siPkgCnt = siPkgCnt;
	}
	
	public int getSiPkgCnt() {
		return siPkgCnt;
	}

	public void setbDuplexYN(boolean bDuplexYN) {
		this.bDuplexYN = bDuplexYN;
	}
	
	public boolean getbDuplexYN() {
		return bDuplexYN;
	}


	public void setVcRedevelopSchTpCd(String vcRedevelopSchTpCd) {
		this.vcRedevelopSchTpCd = vcRedevelopSchTpCd;
	}
	
	public String getVcRedevelopSchTpCd() {
		// Empty or null gives "103". The form writer subtracts 101 to pick a radio child, so the
		// default selects the third button, at index 2. The 106–108 and 109 builders send this
		// value.
		return (vcRedevelopSchTpCd==null||vcRedevelopSchTpCd.isEmpty()) ? "103" : vcRedevelopSchTpCd;
	}
      //061 웹콘텐츠 게재 여부

    public void setvcRedevelopSchTpNm(String vcRedevelopSchTpNm){
        this.vcRedevelopSchTpNm = vcRedevelopSchTpNm;
    }
    public String getvcRedevelopSchTpNm(){
        return this.vcRedevelopSchTpNm == null ? "" : this.vcRedevelopSchTpNm;
    }

    public void setvcCurrUseDesc(String vcCurrUseDesc){
        this.vcCurrUseDesc = vcCurrUseDesc;
    }
    public String getvcCurrUseDesc(){
        return this.vcCurrUseDesc == null ? "" : this.vcCurrUseDesc;
    }
    public void setvcRedevAreaCd(String vcRedevAreaCd){
        this.vcRedevAreaCd = vcRedevAreaCd;
    }
    public String getvcRedevAreaCd(){
        return this.vcRedevAreaCd == null ? "" : this.vcRedevAreaCd;
    }
    public void setvcRedevAreaNm(String vcRedevAreaNm){
        this.vcRedevAreaNm = vcRedevAreaNm;
    }
    public String getvcRedevAreaNm(){
        return this.vcRedevAreaNm == null ? "" : this.vcRedevAreaNm;
    }
    public void setvcRedevStepTpCd(String vcRedevStepTpCd){
        this.vcRedevStepTpCd = vcRedevStepTpCd;
    }
    public String getvcRedevStepTpCd(){
        return this.vcRedevStepTpCd == null ? "" : this.vcRedevStepTpCd;
    }
    public void setvcRedevStepTpNm(String vcRedevStepTpNm){
        this.vcRedevStepTpNm = vcRedevStepTpNm;
    }
    public String getvcRedevStepTpNm(){
        return this.vcRedevStepTpNm == null ? "" : this.vcRedevStepTpNm;
    }
    public void setvcDesc1(String vcDesc1){
        this.vcDesc1 = vcDesc1;
    }
    public String getvcDesc1(){
        return this.vcDesc1 == null ? "" : this.vcDesc1;
    }
    public void setvcDesc2(String vcDesc2){
        this.vcDesc2 = vcDesc2;
    }
    public String getvcDesc2(){
        return this.vcDesc2 == null ? "" : this.vcDesc2;
    }
    public void setvcDesc3(String vcDesc3){
        this.vcDesc3= vcDesc3;
    }
    public String getvcDesc3(){
        return this.vcDesc3 == null ? "" : this.vcDesc3;
    }
    public void setiNaverRedevAreaCd(String iNaverRedevAreaCd){
        this.iNaverRedevAreaCd=iNaverRedevAreaCd;
    }
    public String getiNaverRedevAreaCd(){
        // Empty or null gives "0", so the 120 builder does not send an empty iNaverRedevAreaCd.
        return this.iNaverRedevAreaCd == null || this.iNaverRedevAreaCd.isEmpty() ? "0" : this.iNaverRedevAreaCd;
    }
    public void setvcRcmdUseDesc(String vcRcmdUseDesc){
        this.vcRcmdUseDesc = vcRcmdUseDesc;
    }
    public String getvcRcmdUseDesc(){
        return this.vcRcmdUseDesc == null ? "" : this.vcRcmdUseDesc;
    }
    public void setvcCurrLandUseTpCd(String vcCurrLandUseTpCd){
        this.vcCurrLandUseTpCd = vcCurrLandUseTpCd;
    }
    public String getvcCurrLandUseTpCd(){
        return this.vcCurrLandUseTpCd == null ? "" : this.vcCurrLandUseTpCd;
    }
    public void setvcCurrLandUseTpNm(String vcCurrLandUseTpNm){
        this.vcCurrLandUseTpNm = vcCurrLandUseTpNm;
    }
    public String getvcCurrLandUseTpNm(){
        return this.vcCurrLandUseTpNm == null ? "" : this.vcCurrLandUseTpNm;
    }
    public void setvcRcmdLandUseTpCd(String vcRcmdLandUseTpCd){
        this.vcRcmdLandUseTpCd = vcRcmdLandUseTpCd;
    }
    public String getvcRcmdLandUseTpCd(){
        return this.vcRcmdLandUseTpCd == null ? "" : this.vcRcmdLandUseTpCd;
    }
    public void setvcRcmdLandUseTpNm(String vcRcmdLandUseTpNm){
        this.vcRcmdLandUseTpNm = vcRcmdLandUseTpNm;
    }
    public String getvcRcmdLandUseTpNm(){
        return this.vcRcmdLandUseTpNm == null ? "" : this.vcRcmdLandUseTpNm;
    }
    public void setvcLandSepTpCd(String vcLandSepTpCd){
        this.vcLandSepTpCd = vcLandSepTpCd;
    }
    public String getvcLandSepTpCd(){
        return this.vcLandSepTpCd == null ? "" : this.vcLandSepTpCd;
    }
    public void setvcLandSepTpNm(String vcLandSepTpNm){
        this.vcLandSepTpNm = vcLandSepTpNm;
    }
    public String getvcLandSepTpNm(){
        return this.vcLandSepTpNm == null ? "" : this.vcLandSepTpNm;
    }
    public void setvcLandUseAreaTpCd(String vcLandUseAreaTpCd){
        this.vcLandUseAreaTpCd = vcLandUseAreaTpCd;
    }
    public String getvcLandUseAreaTpCd(){
        return this.vcLandUseAreaTpCd == null ? "" : this.vcLandUseAreaTpCd;
    }
    public void setvcLandUseAreaTpNm(String vcLandUseAreaTpNm){
        this.vcLandUseAreaTpNm = vcLandUseAreaTpNm;
    }
    public String getvcLandUseAreaTpNm(){
        return this.vcLandUseAreaTpNm == null ? "" : this.vcLandUseAreaTpNm;
    }

    public void setbCntyUseYN(String bCntyUseYN){this.bCntyUseYN = bCntyUseYN;}
    /**
     * The five b…YN getters return "false" when unset. Only null is replaced, so an empty string
     * is passed through to the 116 builder, and the form reads it as false.
     */
    public String getbCntyUseYN(){return this.bCntyUseYN == null ? "false" : this.bCntyUseYN;}

    public void setbCityPlanYN(String bCityPlanYN){this.bCityPlanYN = bCityPlanYN;}
    public String getbCityPlanYN(){return this.bCityPlanYN == null ? "false" : this.bCityPlanYN;}

    public void setbBuildPmYN(String bBuildPmYN){this.bBuildPmYN = bBuildPmYN;}
    public String getbBuildPmYN(){return this.bBuildPmYN == null ? "false" : this.bBuildPmYN;}

    public void setbLandTradePmYN(String bLandTradePmYN){this.bLandTradePmYN = bLandTradePmYN;}
    public String getbLandTradePmYN(){return this.bLandTradePmYN == null ? "false" : this.bLandTradePmYN;}

    public void setbAveYN(String bAveYN){this.bAveYN = bAveYN;}
    public String getbAveYN(){return this.bAveYN == null ? "false" : this.bAveYN;}

    public void setvc_PNU(String vc_PNU){this.vc_PNU = vc_PNU;}
    public String getvcvc_PNU(){return this.vc_PNU == null ? "" : this.vc_PNU;}

    public void setb_Flag(boolean b_FLAG){this.b_FLAG = b_FLAG;}
    public boolean getb_Flag(){return this.b_FLAG;}

    public void setf_X(double f_X){ this.f_X = f_X;}
    public double getf_X(){return this.f_X;}

    public void setf_Y(double f_Y){this.f_Y = f_Y;}
    public double getf_Y(){return this.f_Y;}

    public void setbMapLocaIndcYN(boolean bMapLocaIndcYN){this.bMapLocaIndcYN = bMapLocaIndcYN;}
    public boolean getbMapLocaIndcYN(){return this.bMapLocaIndcYN;}

    public void setvcPUB_PNU(String vcPUB_PNU){ this.vcPUB_PNU = vcPUB_PNU;}
    public String getvcPUB_PNU(){ return this.vcPUB_PNU == null ? "" : this.vcPUB_PNU; }

    public void setbPUB_FLAG(boolean bPUB_FLAG){ this.bPUB_FLAG = bPUB_FLAG; }
    public boolean getbPUB_FLAG(){ return this.bPUB_FLAG;}

    public void setfPUB_Y(double fPUB_Y){this.fPUB_Y = fPUB_Y;}
    public double getfPUB_Y(){return this.fPUB_Y;}

    public void setfPUB_X(double fPUB_X){this.fPUB_X = fPUB_X;}
    public double getfPUB_X(){return this.fPUB_X;}

    public void setbWEBPubYN(boolean bWEBPubYN) {this.bWEBPubYN = bWEBPubYN;}
    public boolean getbWEBPubYN() {return  this.bWEBPubYN;}


    /**
     * Returns the internal list, not a copy, so callers that add or remove items change this
     * listing's photos.
     */
    public ArrayList<PhotoData> getPhotoList(){
        return photoList;
    }
    /**
     * Returns null for an index at or past the end. A negative index is not checked, and
     * ArrayList.get throws IndexOutOfBoundsException for it.
     */
    public PhotoData getPhotoData(int i){
        if(i < photoList.size()){
            return photoList.get(i);
        }
        else{
            return null;
        }
    }

    /**
     * Appends as given: a null, or the same PhotoData added twice, is kept in the list.
     */
    public void addPhotoData(PhotoData photoData){
        photoList.add(photoData);
    }

    /**
     * Returns the service method name for the middle type code, using "Add…" when biLocSellNo is 0
     * and "Set…" otherwise. For example, "116" with biLocSellNo 0 gives
     * "AddLocalSellByLANDTypeInfo_V03", and with 5021 gives "SetLocalSellByLANDTypeInfo_V03".
     * Codes outside the listed cases, including the "" left by init(), give "UNKNOWN". The
     * grouping matches getAddOrUpdateParamData case for case.
     */
    public String getAddOrUpdateMethodName(){
        String ret = "UNKNOWN";
        switch (getcRletBTpCd()){
            case "101":         //아파트
            case "102":         //오피스텔
            case "103":         //분양권
            case "104":         //재건축
            case "105":         //아파트형상가
                ret = this.getBiLocSellNo() == 0 ? "AddLocalSellByAPTTypeInfo_V03" : "SetLocalSellByAPTTypeInfo_V03";
                break;

            case "106":         //단독
            case "107":         //다가구
            case "108":         //다세대
                ret = this.getBiLocSellNo() == 0 ? "AddLocalSellByHOUSETypeInfo_V03" : "SetLocalSellByHOUSETypeInfo_V03";
                break;

            case "109":         //연립,빌라
                ret = this.getBiLocSellNo() == 0 ? "AddLocalSellByVILLATypeInfo_V03" : "SetLocalSellByVILLATypeInfo_V03";
                break;

            case "110":         //상가
            case "111":         //주상복합
                ret = this.getBiLocSellNo() == 0 ? "AddLocalSellBySHOPTypeInfo_V03" : "SetLocalSellBySHOPTypeInfo_V03";
                break;

            case "112":         //상가주택
            case "113":         //업무용빌딩
            case "114":         //빌딩숙박시설
                ret = this.getBiLocSellNo() == 0 ? "AddLocalSellByBUILDINGTypeInfo_V03" : "SetLocalSellByBUILDINGTypeInfo_V03";
                break;

            case "115":         //공장창고
                ret = this.getBiLocSellNo() == 0 ? "AddLocalSellByFACTORYTypeInfo_V03" : "SetLocalSellByFACTORYTypeInfo_V03";
                break;

            case "116":         //토지
                ret = this.getBiLocSellNo() == 0 ? "AddLocalSellByLANDTypeInfo_V03" : "SetLocalSellByLANDTypeInfo_V03";
                break;

            case "117":         //오피스텔(상업용)
            case "118":         //오피스텔(주거용)
                ret = this.getBiLocSellNo() == 0 ? "AddLocalSellByOFFICETELTypeInfo_V03" : "SetLocalSellByOFFICETELTypeInfo_V03";
                break;

            case "119":         //원룸
                ret = this.getBiLocSellNo() == 0 ? "AddLocalSellByONEROOMTypeInfo_V03" : "SetLocalSellByONEROOMTypeInfo_V03";
                break;

            case "120":         //재개발/재건축
                ret = this.getBiLocSellNo() == 0 ? "AddLocalSellByREDEVELOPTypeInfo_V03" : "SetLocalSellByREDEVELOPTypeInfo_V03";
                break;

            case "901":         //기타매물
                ret = this.getBiLocSellNo() == 0 ? "AddLocalSellByETCTypeInfo_V03" : "SetLocalSellByETCTypeInfo_V03";
                break;
        }
        return ret;
    }

    /**
     * Picks the parameter builder for the middle type code, using the same groups as
     * getAddOrUpdateMethodName, so the method name and its parameters come from one code. An
     * unlisted code returns null, which callers must check. For biLocSellNo 0 or positive, each
     * builder writes exactly as many entries as its array holds, so the returned array has no null
     * slots.
     */
    public String[] getAddOrUpdateParamData(){
        String[] ret = null;
        switch (getcRletBTpCd()){
            case "101":         //아파트
            case "102":         //오피스텔
            case "103":         //분양권
            case "104":         //재건축
            case "105":         //아파트형상가
                ret = this.getAddOrUpdateParamData_101_105();
                break;

            case "106":         //단독
            case "107":         //다가구
            case "108":         //다세대
                ret = this.getAddOrUpdateParamData_106_108();
                break;

            case "109":         //연립,빌라
                ret = this.getAddOrUpdateParamData_109_109();
                break;

            case "110":         //상가
            case "111":         //주상복합
                ret = this.getAddOrUpdateParamData_110_111();
                break;

            case "112":         //상가주택
            case "113":         //업무용빌딩
            case "114":         //빌딩숙박시설
                ret = this.getAddOrUpdateParamData_112_114();
                break;

            case "115":         //공장창고
                ret = this.getAddOrUpdateParamData_115_115();
                break;

            case "116":         //토지
                ret = this.getAddOrUpdateParamData_116_116();
                break;

            case "117":         //오피스텔(상업용)
            case "118":         //오피스텔(주거용)
                ret = this.getAddOrUpdateParamData_117_118();
                break;

            case "119":         //원룸
                ret = this.getAddOrUpdateParamData_119_119();
                break;

            case "120":         //재개발/재건축
                ret = this.getAddOrUpdateParamData_120_120();
                break;

            case "901":         //기타매물
                ret = this.getAddOrUpdateParamData_901_901();
                break;
        }
        return ret;
    }

    /**
     * This builder handles apartment-style codes 101–105. Each entry is a "key=value" string built
     * by concatenation: booleans appear as "true" or "false", floats in Float.toString form (0 as
     * "0.0"), ints in decimal, and strings unescaped. The 84 slots are filled exactly, because a
     * new listing adds cClubCode at the end where an update adds biLocSellNo at the front. Adding
     * or removing a key therefore means changing the array size. The first 24 keys, cRletATpCd
     * through bUseYN, and the account pair follow the same order in every builder.
     */
    private String[] getAddOrUpdateParamData_101_105() {
        String[] paramDatas = new String[7 + 71 + 6];
        int index = 0;

        if(getBiLocSellNo() > 0) {
            paramDatas[index++] = "biLocSellNo=" + getBiLocSellNo();
        }
        paramDatas[index++] = "cRletATpCd=" + getcRletATpCd();
        paramDatas[index++] = "cRletBTpCd=" + getcRletBTpCd();
        paramDatas[index++] = "cRletCTpCd=" + getcRletCTpCd();
        paramDatas[index++] = "cTradeTpCd=" + getcTradeTpCd();
        paramDatas[index++] = "cAreaSidoCd=" + getcAreaSidoCd();
        // Sends the shortened district code from getcAreaSigunguCd_3Digit, not the stored full
        // code.
        paramDatas[index++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
        paramDatas[index++] = "vcLawSecCd=" + getVcLawSecCd();
        paramDatas[index++] = "vcAdmSecCd=" + getVcAdmSecCd();
        paramDatas[index++] = "vcRiSecCd=" + getVcRiSecCd();
        paramDatas[index++] = "cBngType=" + getcBngType();
        paramDatas[index++] = "vcDtlAddr=" + getVcDtlAddr();
        paramDatas[index++] = "vcOpenAddr=" + getVcOpenAddr();
        paramDatas[index++] = "vcFeatureDesc=" + getVcFeatureDesc();
        paramDatas[index++] = "vcDtlDesc=" + getVcDtlDesc();

        paramDatas[index++] = "bTenantYN=" + getbTenantYN();
        paramDatas[index++] = "bExcBrokerYN=" + getbExcBrokerYN();
        paramDatas[index++] = "bPubYN=" + getbPubYN();
        paramDatas[index++] = "cPubStateTpCd=" + getcPubStateTpCd();
        paramDatas[index++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
        paramDatas[index++] = "vcMviTpCd=" + getVcMviTpCd();
        // The possible move-in date goes out undashed as yyyyMMdd, because getVcMviPsblDate cuts
        // at 'T' and strips the hyphens.
        paramDatas[index++] = "vcMviPsblDate=" + getVcMviPsblDate();
        paramDatas[index++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
        paramDatas[index++] = "siContractPeriod=" + getSiContractPeriod();
        paramDatas[index++] = "bUseYN=" + getbUseYN();

        if(getBiLocSellNo() == 0) {	// 등록 시 무조건 파라미터 전송
            paramDatas[index++] = "iRegMstAcctCd=" + getiRegMstAcctCd();
            paramDatas[index++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
        }
        else {						// 수정 시에도 무조건 파라미터 전송
            paramDatas[index++] = "iModMstAcctCd=" + getiModMstAcctCd();
            paramDatas[index++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
        }
        // The complex identifiers and the name, which defaults to "단지", are shared only with the
        // 117–118 builder.
        paramDatas[index++] = "vcComplexCd=" + getVcComplexCd();
        paramDatas[index++] = "iDongSeq=" + getiDongSeq();
        paramDatas[index++] = "iPySeq=" + getiPySeq();
        paramDatas[index++] = "vcComplexAreaNm=" + getVcComplexAreaNm();
        paramDatas[index++] = "vcPyTp=" + getVcPyTp();
        paramDatas[index++] = "fSupplyAreaMeter=" + getfSupplyAreaMeter();
        paramDatas[index++] = "fSupplyAreaPy=" + getfSupplyAreaPy();
        paramDatas[index++] = "fExclusiveAreaMeter=" + getfExclusiveAreaMeter();
        paramDatas[index++] = "fExclusiveAreaPy=" + getfExclusiveAreaPy();
        paramDatas[index++] = "vcSelDong=" + getVcSelDong();
        paramDatas[index++] = "vcHouseNo=" + getVcHouseNo();
        paramDatas[index++] = "siSelFloor=" + getSiSelFloor();
        paramDatas[index++] = "siTotFloor=" + getSiTotFloor();
        paramDatas[index++] = "vcDpFloorTpCd=" + getVcDpFloorTpCd();
        paramDatas[index++] = "vcDirTpCd=" + getVcDirTpCd();
        paramDatas[index++] = "vcErtcTpCd=" + getVcErtcTpCd();
        paramDatas[index++] = "vcBuildDate=" + getVcBuildDate();
        paramDatas[index++] = "vcMviDate=" + getVcMviDate();
        paramDatas[index++] = "siBrmCnt=" + getSiBrmCnt();
        paramDatas[index++] = "siBtrmCnt=" + getSiBtrmCnt();
        paramDatas[index++] = "siLvrmCnt=" + getSiLvrmCnt();
        paramDatas[index++] = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();
        paramDatas[index++] = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();

        // The amount entries use the getters' "0" fallback, so an amount that was never set goes
        // out as "0".
        paramDatas[index++] = "dTradeAmt=" + getdTradeAmt();
        paramDatas[index++] = "dLoanAmt=" + getdLoanAmt();
        paramDatas[index++] = "dWarrntAmt=" + getdWarrntAmt();
        paramDatas[index++] = "dLeaseAmt=" + getdLeaseAmt();

        // The sale-ticket group sends vcSaleTkTpCd, with its "101" default, and four amounts. Only
        // the 117–118 builder repeats it.
        paramDatas[index++] = "vcSaleTkTpCd=" + getVcSaleTkTpCd();
        paramDatas[index++] = "dSaleAmt=" + getdSaleAmt();
        paramDatas[index++] = "dPremAmt=" + getdPremAmt();
        paramDatas[index++] = "dBondAmt=" + getdBondAmt();
        paramDatas[index++] = "dPayMdwyAmt=" + getdPayMdwyAmt();

        paramDatas[index++] = "iNaverComplexCd=" + getiNaverComplexCd();
        paramDatas[index++] = "iNaverDongCd=" + getiNaverDongCd();
        paramDatas[index++] = "iNaverPyCd=" + getiNaverPyCd();

        paramDatas[index++] = "vcNaverFloorPlanLnkURL=" + getVcNaverFloorPlanLnkURL();
        paramDatas[index++] = "vcImgURLs=" + getVcImgURLs();
        paramDatas[index++] = "vcSubwayInfo=" + getVcSubwayInfo();
        paramDatas[index++] = "vcTrafficInfo=" + getVcTrafficInfo();
        paramDatas[index++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
        paramDatas[index++] = "vcEducationInfo=" + getVcEducationInfo();
        paramDatas[index++] = "vcParkInfo=" + getVcParkInfo();
        paramDatas[index++] = "vcHospitalInfo=" + getVcHospitalInfo();

        paramDatas[index++] = "iClientCd=" + getiClientCd();
        paramDatas[index++] = "vcClientNm=" + getVcClientNm();
        paramDatas[index++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
        paramDatas[index++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();

        paramDatas[index++] = "iClientCd2=" + getiClientCd2();
        paramDatas[index++] = "vcClientNm2=" + getVcClientNm2();
        paramDatas[index++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
        paramDatas[index++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();

        paramDatas[index++] = "dtReqDate=" + getDtReqDate();
        paramDatas[index++] = "dtExpDate=" + getDtExpDate();

        paramDatas[index++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
        paramDatas[index++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();

        paramDatas[index++] = "vcGrade=" + getVcGrade();

        paramDatas[index++] = "cBunyanggwonYN=" + getcBunyanggwonYN();


        // Only new registrations carry the fixed cClubCode entry. It fills the last slot,
        // balancing the biLocSellNo entry that an update puts at the front.
        if(getBiLocSellNo() == 0) {
            paramDatas[index++] = "cClubCode=T1200001";
        }

        return paramDatas;
    }
    /**
     * This builder handles house-type codes 106–108, and its 84 slots are filled exactly in both
     * the new and the update case. Unlike the apartment builder, it sends lot, gross and building
     * areas, floors above and below ground, bDuplexYN, the redevelopment plan code,
     * vcMaintenanceCost text, and the aliased keys vcBuildingType and vcUseArea.
     */
    private String[] getAddOrUpdateParamData_106_108() {
        String[] paramDatas = new String[7 + 71 + 6];
        int index = 0;

        if(getBiLocSellNo() > 0) {
            paramDatas[index++] = "biLocSellNo=" + getBiLocSellNo();
        }
        paramDatas[index++] = "cRletATpCd=" + getcRletATpCd();
        paramDatas[index++] = "cRletBTpCd=" + getcRletBTpCd();
        paramDatas[index++] = "cRletCTpCd=" + getcRletCTpCd();
        paramDatas[index++] = "cTradeTpCd=" + getcTradeTpCd();
        paramDatas[index++] = "cAreaSidoCd=" + getcAreaSidoCd();
        paramDatas[index++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
        paramDatas[index++] = "vcLawSecCd=" + getVcLawSecCd();
        paramDatas[index++] = "vcAdmSecCd=" + getVcAdmSecCd();
        paramDatas[index++] = "vcRiSecCd=" + getVcRiSecCd();
        paramDatas[index++] = "cBngType=" + getcBngType();
        paramDatas[index++] = "vcDtlAddr=" + getVcDtlAddr();
        paramDatas[index++] = "vcOpenAddr=" + getVcOpenAddr();
        paramDatas[index++] = "vcFeatureDesc=" + getVcFeatureDesc();
        paramDatas[index++] = "vcDtlDesc=" + getVcDtlDesc();

        paramDatas[index++] = "bTenantYN=" + getbTenantYN();
        paramDatas[index++] = "bExcBrokerYN=" + getbExcBrokerYN();
        paramDatas[index++] = "bPubYN=" + getbPubYN();
        paramDatas[index++] = "cPubStateTpCd=" + getcPubStateTpCd();
        paramDatas[index++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
        paramDatas[index++] = "vcMviTpCd=" + getVcMviTpCd();
        paramDatas[index++] = "vcMviPsblDate=" + getVcMviPsblDate();
        paramDatas[index++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
        paramDatas[index++] = "siContractPeriod=" + getSiContractPeriod();
        paramDatas[index++] = "bUseYN=" + getbUseYN();

        if(getBiLocSellNo() == 0) {
            paramDatas[index++] = "iRegMstAcctCd=" + getiRegMstAcctCd();
            paramDatas[index++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
        }
        else {
            paramDatas[index++] = "iModMstAcctCd=" + getiModMstAcctCd();
            paramDatas[index++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
        }
        paramDatas[index++] = "vcHouseNm=" + getVcHouseNm();
        paramDatas[index++] = "fLotAreaMeter=" + getfLotAreaMeter();
        paramDatas[index++] = "fLotAreaPy=" + getfLotAreaPy();
        paramDatas[index++] = "fGrossAreaMeter=" + getfGrossAreaMeter();
        paramDatas[index++] = "fGrossAreaPy=" + getfGrossAreaPy();
        paramDatas[index++] = "fBldgAreaMeter=" + getfBldgAreaMeter();
        paramDatas[index++] = "fBldgAreaPy=" + getfBldgAreaPy();
        paramDatas[index++] = "fSupplyAreaMeter=" + getfSupplyAreaMeter();
        paramDatas[index++] = "fSupplyAreaPy=" + getfSupplyAreaPy();
        paramDatas[index++] = "fExclusiveAreaMeter=" + getfExclusiveAreaMeter();
        paramDatas[index++] = "fExclusiveAreaPy=" + getfExclusiveAreaPy();
        paramDatas[index++] = "siSelFloor=" + getSiSelFloor();
        paramDatas[index++] = "siTotFloor=" + getSiTotFloor();
        paramDatas[index++] = "siGroundFloor=" + getSiGroundFloor();
        paramDatas[index++] = "siBsmtFloor=" + getSiBsmtFloor();
        paramDatas[index++] = "siTotHouseCnt=" + getSiTotHouseCnt();
        paramDatas[index++] = "siPkgCnt=" + getSiPkgCnt();
        paramDatas[index++] = "bDuplexYN=" + getbDuplexYN();
        // The redevelopment plan code defaults to "103" through its getter when unset.
        paramDatas[index++] = "vcRedevelopSchTpCd=" + getVcRedevelopSchTpCd();
        paramDatas[index++] = "vcDirTpCd=" + getVcDirTpCd();

        paramDatas[index++] = "vcBuildDate=" + getVcBuildDate();
        paramDatas[index++] = "siBrmCnt=" + getSiBrmCnt();
        paramDatas[index++] = "siBtrmCnt=" + getSiBtrmCnt();
        paramDatas[index++] = "siLvrmCnt=" + getSiLvrmCnt();
        paramDatas[index++] = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();

        paramDatas[index++] = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();
        paramDatas[index++] = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();
        paramDatas[index++] = "vcEtcFacTpCd=" + getvcEtcFacTpCd();

        paramDatas[index++] = "dTradeAmt=" + getdTradeAmt();
        paramDatas[index++] = "dLoanAmt=" + getdLoanAmt();
        paramDatas[index++] = "dWarrntAmt=" + getdWarrntAmt();
        paramDatas[index++] = "dLeaseAmt=" + getdLeaseAmt();
        // vcMaintenanceCost is sent as free text next to the numeric amounts. For type 106, the
        // form's monthly-management field feeds this value instead of dMthMgtAmt.
        paramDatas[index++] = "vcMaintenanceCost=" + getvcMaintenanceCost();

        paramDatas[index++] = "vcImgURLs=" + getVcImgURLs();
        paramDatas[index++] = "vcSubwayInfo=" + getVcSubwayInfo();
        paramDatas[index++] = "vcTrafficInfo=" + getVcTrafficInfo();
        paramDatas[index++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
        paramDatas[index++] = "vcEducationInfo=" + getVcEducationInfo();
        paramDatas[index++] = "vcParkInfo=" + getVcParkInfo();
        paramDatas[index++] = "vcHospitalInfo=" + getVcHospitalInfo();

        paramDatas[index++] = "iClientCd=" + getiClientCd();
        paramDatas[index++] = "vcClientNm=" + getVcClientNm();
        paramDatas[index++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
        paramDatas[index++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();

        paramDatas[index++] = "iClientCd2=" + getiClientCd2();
        paramDatas[index++] = "vcClientNm2=" + getVcClientNm2();
        paramDatas[index++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
        paramDatas[index++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();

        paramDatas[index++] = "dtReqDate=" + getDtReqDate();
        paramDatas[index++] = "dtExpDate=" + getDtExpDate();

        paramDatas[index++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
        paramDatas[index++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();

        paramDatas[index++] = "vcGrade=" + getVcGrade();
        // vcBuildingType carries vcBldgArchTpCd through the alias getter, and vcUseArea carries
        // vcLandUseAreaTpCd. Both road state and rental info are trimmed.
        paramDatas[index++] = "vcBuildingType=" + getVcBuildingType();
        paramDatas[index++] = "vcRoadState=" + getVcRoadState();
        paramDatas[index++] = "vcUseArea=" + getVcUseArea();
        paramDatas[index++] = "vcRentalInfo=" + getVcRentalInfo();


        if(getBiLocSellNo() == 0) {
            paramDatas[index++] = "cClubCode=T1200001";
        }

        return paramDatas;
    }
	// 기타시설
	
	private String[] getAddOrUpdateParamData_109_109(){
		// This builder handles code 109, and its 72 slots are filled exactly whether the listing
		// is new or an update. It shares the house builder's floors, rooms and facility codes, but
		// sends supply, exclusive and lot areas only. It places vcHouseNm after the amounts rather
		// than before the areas.
		String paramData[];
		int paramIdx = 0;
		
		paramData = new String[72];
		
		if(getBiLocSellNo() > 0)
			paramData[paramIdx++] = "biLocSellNo=" + getBiLocSellNo();
		paramData[paramIdx++] = "cRletATpCd=" + getcRletATpCd();
		paramData[paramIdx++] = "cRletBTpCd=" + getcRletBTpCd();
		paramData[paramIdx++] = "cRletCTpCd=" + getcRletCTpCd();
		paramData[paramIdx++] = "cTradeTpCd=" + getcTradeTpCd();
		paramData[paramIdx++] = "cAreaSidoCd=" + getcAreaSidoCd();
		paramData[paramIdx++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
		paramData[paramIdx++] = "vcLawSecCd=" + getVcLawSecCd();
		paramData[paramIdx++] = "vcAdmSecCd=" + getVcAdmSecCd();
		paramData[paramIdx++] = "vcRiSecCd=" + getVcRiSecCd();
		paramData[paramIdx++] = "cBngType=" + getcBngType();
		paramData[paramIdx++] = "vcDtlAddr=" + getVcDtlAddr();
		paramData[paramIdx++] = "vcOpenAddr=" + getVcOpenAddr();		
		paramData[paramIdx++] = "vcFeatureDesc=" + getVcFeatureDesc();
		paramData[paramIdx++] = "vcDtlDesc=" + getVcDtlDesc();
		paramData[paramIdx++] = "bTenantYN=" + getbTenantYN();
		paramData[paramIdx++] = "bExcBrokerYN=" + getbExcBrokerYN();
		paramData[paramIdx++] = "bPubYN=" + getbPubYN();		
		paramData[paramIdx++] = "cPubStateTpCd=" + getcPubStateTpCd();
		paramData[paramIdx++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
		paramData[paramIdx++] = "vcMviTpCd=" + getVcMviTpCd();	// 입주가능
		paramData[paramIdx++] = "vcMviPsblDate=" + getVcMviPsblDate();			
		paramData[paramIdx++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
		paramData[paramIdx++] = "siContractPeriod=" + getSiContractPeriod();
		paramData[paramIdx++] = "bUseYN=" + getbUseYN();

		if(getBiLocSellNo() == 0){	
			paramData[paramIdx++] = "iRegMstAcctCd=" + getiRegMstAcctCd();		
			paramData[paramIdx++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
		}
		else{
			paramData[paramIdx++] = "iModMstAcctCd=" + getiModMstAcctCd();		
			paramData[paramIdx++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
		}
	
		paramData[paramIdx++] = "fSupplyAreaMeter=" + getfSupplyAreaMeter();
		paramData[paramIdx++] = "fSupplyAreaPy=" + getfSupplyAreaPy();						
		paramData[paramIdx++] = "fExclusiveAreaMeter=" + getfExclusiveAreaMeter();
		paramData[paramIdx++] = "fExclusiveAreaPy=" + getfExclusiveAreaPy();
		// The key is fLotAreaShare, while the value comes from fLotAreaMeter. That is the same
		// field the land-share and land-area inputs write.
		paramData[paramIdx++] = "fLotAreaShare=" + getfLotAreaMeter();				//대지지분
		paramData[paramIdx++] = "fLotAreaPy=" + getfLotAreaPy();						
		paramData[paramIdx++] = "siSelFloor=" + getSiSelFloor();
		paramData[paramIdx++] = "siTotFloor=" + getSiTotFloor();
		paramData[paramIdx++] = "siTotHouseCnt=" + getSiTotHouseCnt();
		paramData[paramIdx++] = "siPkgCnt=" + getSiPkgCnt();
		paramData[paramIdx++] = "vcRedevelopSchTpCd=" + getVcRedevelopSchTpCd();//재건축예정
		paramData[paramIdx++] = "vcDirTpCd=" + getVcDirTpCd();			
		paramData[paramIdx++] = "vcBuildDate=" + getVcBuildDate();
		paramData[paramIdx++] = "siBrmCnt=" + getSiBrmCnt();									
		paramData[paramIdx++] = "siBtrmCnt=" + getSiBtrmCnt();
		paramData[paramIdx++] = "siLvrmCnt=" + getSiLvrmCnt();		
		paramData[paramIdx++] = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();	
		paramData[paramIdx++] = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();
		paramData[paramIdx++] = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();	//방범시설
		
		paramData[paramIdx++] = "vcEtcFacTpCd=" + getvcEtcFacTpCd();	//기타시설

		// 03.관리매물
		paramData[paramIdx++] = "dTradeAmt=" + getdTradeAmt();
		paramData[paramIdx++] = "dLoanAmt=" + getdLoanAmt();	
		paramData[paramIdx++] = "dWarrntAmt=" + getdWarrntAmt();
		paramData[paramIdx++] = "dLeaseAmt=" + getdLeaseAmt();
		
		paramData[paramIdx++] = "vcHouseNm=" + getVcHouseNm(); //단지명		
		
		// 04.이미지 및 인근현황
		paramData[paramIdx++] = "vcImgURLs=" + getVcImgURLs();
		paramData[paramIdx++] = "vcSubwayInfo=" + getVcSubwayInfo();
		paramData[paramIdx++] = "vcTrafficInfo=" + getVcTrafficInfo();		
		paramData[paramIdx++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
		paramData[paramIdx++] = "vcEducationInfo=" + getVcEducationInfo();
		paramData[paramIdx++] = "vcParkInfo=" + getVcParkInfo();
		paramData[paramIdx++] = "vcHospitalInfo=" + getVcHospitalInfo();

		// 05. 고객정보
		paramData[paramIdx++] = "iClientCd=" + getiClientCd();
		paramData[paramIdx++] = "vcClientNm=" + getVcClientNm();	
		paramData[paramIdx++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
		paramData[paramIdx++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();
		paramData[paramIdx++] = "iClientCd2=" + getiClientCd2();
		paramData[paramIdx++] = "vcClientNm2=" + getVcClientNm2();	
		paramData[paramIdx++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
		paramData[paramIdx++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();
		// 06. 상담일지
		paramData[paramIdx++] = "dtReqDate=" + getDtReqDate();
		paramData[paramIdx++] = "dtExpDate=" + getDtExpDate();	
		paramData[paramIdx++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
		paramData[paramIdx++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();
		//등급
		paramData[paramIdx++] = "vcGrade=" + getVcGrade();
		
		// 신규 등록 시 클럽코드
		if(getBiLocSellNo() == 0)
			paramData[paramIdx++] = "cClubCode=T1200001";
		
		return paramData;
	}
	
	/**
	 * This builder handles shop codes 110–111, and its 77 slots are filled exactly. Besides the
	 * common keys, it sends current and recommended business codes, cooling and living facility
	 * codes, dMthMgtAmt, dForegiftAmt and dPyeongAmt, the unit's vcSelDong and vcHouseNo, and the
	 * profit pair.
	 */
	private String[] getAddOrUpdateParamData_110_111(){
		String paramData[];
		int paramIdx = 0;
		
		paramData = new String[77];
		
		if(getBiLocSellNo() > 0)
			paramData[paramIdx++] = "biLocSellNo=" + getBiLocSellNo();
		paramData[paramIdx++] = "cRletATpCd=" + getcRletATpCd();         	//매물구분(A)
		paramData[paramIdx++] = "cRletBTpCd=" + getcRletBTpCd();			//매물구분(B)
		paramData[paramIdx++] = "cRletCTpCd=" + getcRletCTpCd();			//매물구분(C)
		paramData[paramIdx++] = "cTradeTpCd=" + getcTradeTpCd();			//거래구분
		paramData[paramIdx++] = "cAreaSidoCd=" + getcAreaSidoCd();
		paramData[paramIdx++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
		
		paramData[paramIdx++] = "vcLawSecCd=" + getVcLawSecCd();
		paramData[paramIdx++] = "vcAdmSecCd=" + getVcAdmSecCd();
		paramData[paramIdx++] = "vcRiSecCd=" + getVcRiSecCd();
		paramData[paramIdx++] = "cBngType=" + getcBngType();
		paramData[paramIdx++] = "vcDtlAddr=" + getVcDtlAddr();
		paramData[paramIdx++] = "vcOpenAddr=" + getVcOpenAddr();	
		paramData[paramIdx++] = "vcFeatureDesc=" + getVcFeatureDesc();
		paramData[paramIdx++] = "vcDtlDesc=" + getVcDtlDesc();
		paramData[paramIdx++] = "bTenantYN=" + getbTenantYN();
				
		paramData[paramIdx++] = "bExcBrokerYN=" + getbExcBrokerYN();
		paramData[paramIdx++] = "bPubYN=" + getbPubYN();		
		paramData[paramIdx++] = "cPubStateTpCd=" + getcPubStateTpCd();
		paramData[paramIdx++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
		paramData[paramIdx++] = "vcMviTpCd=" + getVcMviTpCd();	// 입주가능
		
		paramData[paramIdx++] = "vcMviPsblDate=" + getVcMviPsblDate();			
		paramData[paramIdx++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
		paramData[paramIdx++] = "siContractPeriod=" + getSiContractPeriod();
		paramData[paramIdx++] = "bUseYN=" + getbUseYN();

		if(getBiLocSellNo() == 0){	
			paramData[paramIdx++] = "iRegMstAcctCd=" + getiRegMstAcctCd();		
			paramData[paramIdx++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
		}
		else{
			paramData[paramIdx++] = "iModMstAcctCd=" + getiModMstAcctCd();		
			paramData[paramIdx++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
		}	


		paramData[paramIdx++] = "vcHouseNm=" + getVcHouseNm(); //단지명
		paramData[paramIdx++] = "fSupplyAreaMeter=" + getfSupplyAreaMeter();
		paramData[paramIdx++] = "fSupplyAreaPy=" + getfSupplyAreaPy();						
		paramData[paramIdx++] = "fExclusiveAreaMeter=" + getfExclusiveAreaMeter();
		paramData[paramIdx++] = "fExclusiveAreaPy=" + getfExclusiveAreaPy();		// 전용면적(py)		
		
		paramData[paramIdx++] = "siSelFloor=" + getSiSelFloor();
		paramData[paramIdx++] = "siTotFloor=" + getSiTotFloor();
		paramData[paramIdx++] = "siTotHouseCnt=" + getSiTotHouseCnt();
		paramData[paramIdx++] = "siPkgCnt=" + getSiPkgCnt();
		
		paramData[paramIdx++] = "vcDirTpCd=" + getVcDirTpCd();			
		paramData[paramIdx++] = "vcBuildDate=" + getVcBuildDate();			
		// The current and recommended business codes come from two spinners that both use code
		// group "51".
		paramData[paramIdx++] = "vcCurrBizTpCd=" + getvcCurrBizTpCd(); 		
		paramData[paramIdx++] = "vcRcmdBizTpCd=" + getvcRcmdBizTpCd();	
		
		paramData[paramIdx++] = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();
		paramData[paramIdx++] = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();
		paramData[paramIdx++] = "vcAirconFacTpCd=" + getvcAirconFacTpCd();	//에어콘		
		paramData[paramIdx++] = "vcLiveFacTpCd=" + getvcLiveFacTpCd();		// 생활시설
		paramData[paramIdx++] = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();	//방범시설
		// This goes through getvcEtcFacTpCd(), like getAddOrUpdateParamData_109_109, so both
		// lists send the same text.
		paramData[paramIdx++] = "vcEtcFacTpCd=" + getvcEtcFacTpCd();	//기타시설
		
		paramData[paramIdx++] = "dTradeAmt=" + getdTradeAmt();
		paramData[paramIdx++] = "dLoanAmt=" + getdLoanAmt();	
		paramData[paramIdx++] = "dWarrntAmt=" + getdWarrntAmt();
		paramData[paramIdx++] = "dLeaseAmt=" + getdLeaseAmt();
		// The extra amounts use the same "0" fallback as the other amount getters.
		paramData[paramIdx++] = "dMthMgtAmt=" + getdMthMgtAmt();		
		paramData[paramIdx++] = "dForegiftAmt=" + getdForegiftAmt();		
		paramData[paramIdx++] = "dPyeongAmt=" + getdPyeongAmt();
		
		paramData[paramIdx++] = "vcSelDong=" + getVcSelDong();
		paramData[paramIdx++] = "vcHouseNo=" + getVcHouseNo();
		
		// 04.이미지 및 인근현황
		paramData[paramIdx++] = "vcImgURLs=" + getVcImgURLs();
		paramData[paramIdx++] = "vcSubwayInfo=" + getVcSubwayInfo();
		paramData[paramIdx++] = "vcTrafficInfo=" + getVcTrafficInfo();		
		paramData[paramIdx++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
		paramData[paramIdx++] = "vcEducationInfo=" + getVcEducationInfo();
		paramData[paramIdx++] = "vcParkInfo=" + getVcParkInfo();
		paramData[paramIdx++] = "vcHospitalInfo=" + getVcHospitalInfo();

		// 05. 고객정보
		paramData[paramIdx++] = "iClientCd=" + getiClientCd();
		paramData[paramIdx++] = "vcClientNm=" + getVcClientNm();	
		paramData[paramIdx++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
		paramData[paramIdx++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();
		paramData[paramIdx++] = "iClientCd2=" + getiClientCd2();
		paramData[paramIdx++] = "vcClientNm2=" + getVcClientNm2();	
		paramData[paramIdx++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
		paramData[paramIdx++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();
		// 06. 상담일지
		paramData[paramIdx++] = "dtReqDate=" + getDtReqDate();
		paramData[paramIdx++] = "dtExpDate=" + getDtExpDate();	
		paramData[paramIdx++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
		paramData[paramIdx++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();
		
		//등급
		paramData[paramIdx++] = "vcGrade=" + getVcGrade();
		//수익률/수익률-월임대료
		paramData[paramIdx++] = "vcProfitRate=" + getVcProfitRate();		
		paramData[paramIdx++] = "vcProfitMonth=" + getVcProfitMonth();
		
		// 신규 등록 시 클럽코드
		if(getBiLocSellNo() == 0)
			paramData[paramIdx++] = "cClubCode=T1200001";
		
		return paramData;
	}


	/**
	 * This builder handles codes 112–114. Each line builds one entry in tmpParamData and stores it
	 * at nArraySize, which ends at the 81 slots in both the new and the update case; that count
	 * includes vcHeatMethodTpCd, which is written twice. It is the only builder that sends
	 * vcRcmdUseDesc. It also sends the vcBuildingType, vcRoadState, vcUseArea and vcRentalInfo
	 * entries and the profit pair.
	 */
	private String[] getAddOrUpdateParamData_112_114()
	{
		int nArraySize = 0;
		
		// enableBiLocSellNo caches the "> 0" test for the first entry only. The account and
		// club-code blocks below still test "== 0" directly.
		boolean enableBiLocSellNo = false;
		if( getBiLocSellNo() > 0 )			enableBiLocSellNo = true;	
		
		String[] tmpAddParamData = new String[81];  //최대 건수로 할당
		
		String tmpParamData = "";
		
		if( enableBiLocSellNo )
		{
			tmpParamData = "biLocSellNo=" + getBiLocSellNo();							tmpAddParamData[nArraySize++] = tmpParamData;
		}
		
		tmpParamData = "cRletATpCd=" + getcRletATpCd();								 	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "cRletBTpCd=" + getcRletBTpCd();								 	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "cRletCTpCd=" + getcRletCTpCd();				 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cTradeTpCd=" + getcTradeTpCd();					 				tmpAddParamData[nArraySize++] = tmpParamData;	
		tmpParamData = "cAreaSidoCd=" + getcAreaSidoCd();								tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();			 		tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcLawSecCd=" + getVcLawSecCd();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcAdmSecCd=" + getVcAdmSecCd();							 		tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcRiSecCd=" + getVcRiSecCd();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cBngType=" + getcBngType();										tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcDtlAddr=" + getVcDtlAddr();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcOpenAddr=" + getVcOpenAddr();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcFeatureDesc=" + getVcFeatureDesc();		 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcDtlDesc=" + getVcDtlDesc();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bTenantYN=" + getbTenantYN();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bExcBrokerYN=" + getbExcBrokerYN();								tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bPubYN=" + getbPubYN();											tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cPubStateTpCd=" + getcPubStateTpCd();							tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cPubTargetTpCd=" + getcPubTargetTpCd();							tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcMviTpCd=" + getVcMviTpCd();				 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcMviPsblDate=" + getVcMviPsblDate(); 							tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bMviCnslPsblYN=" + getbMviCnslPsblYN(); 						tmpAddParamData[nArraySize++] = tmpParamData;		
		  	            
		tmpParamData = "siContractPeriod=" + getSiContractPeriod(); 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bUseYN=" + getbUseYN();											tmpAddParamData[nArraySize++] = tmpParamData;
		
		if( getBiLocSellNo() == 0 )
		{
			tmpParamData = "iRegMstAcctCd=" + getiRegMstAcctCd();			 			tmpAddParamData[nArraySize++] = tmpParamData;
			tmpParamData = "iRegUsrAcctCd=" + getiRegUsrAcctCd();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		}
		else
		{
			tmpParamData = "iModMstAcctCd=" + getiModMstAcctCd();			 			tmpAddParamData[nArraySize++] = tmpParamData;
			tmpParamData = "iModUsrAcctCd=" + getiModUsrAcctCd();		 				tmpAddParamData[nArraySize++] = tmpParamData;
		}
		
		tmpParamData = "vcHouseNm=" + getVcHouseNm();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fLotAreaMeter=" + getfLotAreaMeter();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fLotAreaPy=" + getfLotAreaPy();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fGrossAreaMeter=" + getfGrossAreaMeter();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fGrossAreaPy=" + getfGrossAreaPy();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fExclusiveAreaMeter=" + getfExclusiveAreaMeter();			 	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fExclusiveAreaPy=" + getfExclusiveAreaPy();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fBldgAreaMeter=" + getfBldgAreaMeter();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fBldgAreaPy=" + getfBldgAreaPy();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "siGroundFloor=" + getSiGroundFloor();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "siBsmtFloor=" + getSiBsmtFloor();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "siTotHouseCnt=" + getSiTotHouseCnt();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "siPkgCnt=" + getSiPkgCnt();			 							tmpAddParamData[nArraySize++] = tmpParamData;
		// vcRcmdUseDesc is the text that setFormControlValueToVariables reads from the
		// recommended-usage field.
		tmpParamData = "vcRcmdUseDesc=" + getvcRcmdUseDesc();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcDirTpCd=" + getVcDirTpCd();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcBuildDate=" + getVcBuildDate();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();	  						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcAirconFacTpCd=" + getvcAirconFacTpCd();						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcEtcFacTpCd=" + getvcEtcFacTpCd();								tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dTradeAmt=" + getdTradeAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dLoanAmt=" + getdLoanAmt();			 							tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dWarrntAmt=" + getdWarrntAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dLeaseAmt=" + getdLeaseAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dMthMgtAmt=" + getdMthMgtAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dPyeongAmt=" + getdPyeongAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcImgURLs=" + getVcImgURLs();				 					tmpAddParamData[nArraySize++] = tmpParamData; 				
		tmpParamData = "vcSubwayInfo=" + getVcSubwayInfo();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcTrafficInfo=" + getVcTrafficInfo();		 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcAmenitiesInfo=" + getVcAmenitiesInfo();		 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcEducationInfo=" + getVcEducationInfo();		   				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcParkInfo=" + getVcParkInfo();					 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcHospitalInfo=" + getVcHospitalInfo();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "iClientCd=" + getiClientCd();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientNm=" + getVcClientNm();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo1=" + getVcClientPhoneNo1();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo2=" + getVcClientPhoneNo2();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "iClientCd2=" + getiClientCd2();								    tmpAddParamData[nArraySize++] = tmpParamData; 	 			
		tmpParamData = "vcClientNm2=" + getVcClientNm2();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();				  	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dtReqDate=" + getDtReqDate();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dtExpDate=" + getDtExpDate();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();			 		tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcGrade=" + getVcGrade();							 			tmpAddParamData[nArraySize++] = tmpParamData;			
		tmpParamData = "vcBuildingType=" + getVcBuildingType();			 				tmpAddParamData[nArraySize++] = tmpParamData;			
		tmpParamData = "vcRoadState=" + getVcRoadState();			 					tmpAddParamData[nArraySize++] = tmpParamData;			
		tmpParamData = "vcUseArea=" + getVcUseArea();			 						tmpAddParamData[nArraySize++] = tmpParamData;		
		
		tmpParamData = "vcRentalInfo=" + getVcRentalInfo();								tmpAddParamData[nArraySize++] = tmpParamData;		
		
		// This second vcHeatMethodTpCd entry carries the same value as the first one, and the
		// array size of 81 counts it.
		tmpParamData = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();					    tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcProfitRate=" + getVcProfitRate();								tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcProfitMonth=" + getVcProfitMonth();							tmpAddParamData[nArraySize++] = tmpParamData;		
		
		if( getBiLocSellNo() == 0 ) //신규이면 등록시점에만 추가함
		{
			tmpParamData = "cClubCode=T1200001"; tmpAddParamData[nArraySize++] = tmpParamData;
		}
		
			
		return tmpAddParamData;
	}
	
	
	
	/**
	 * This builder handles factory code 115, and its 71 slots are filled exactly. It sends
	 * vcBldgArchTpCd under its own name and adds the factory land-use and electric-power codes
	 * that the "53" and "54" spinners fill. It sends no room counts and no vcHouseNm.
	 */
	private String[] getAddOrUpdateParamData_115_115()
	{
		int nArraySize = 0;
		
		boolean enableBiLocSellNo = false;
		if( getBiLocSellNo() > 0 )			enableBiLocSellNo = true;	
				
		String[] tmpAddParamData = new String[71];  //건수록 할당
		
		String tmpParamData = "";
		
		if( enableBiLocSellNo )
		{
			tmpParamData = "biLocSellNo=" + getBiLocSellNo();							tmpAddParamData[nArraySize++] = tmpParamData;
		}
		
		tmpParamData = "cRletATpCd=" + getcRletATpCd();								 	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "cRletBTpCd=" + getcRletBTpCd();								 	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "cRletCTpCd=" + getcRletCTpCd();				 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cTradeTpCd=" + getcTradeTpCd();					 				tmpAddParamData[nArraySize++] = tmpParamData;	
		tmpParamData = "cAreaSidoCd=" + getcAreaSidoCd();								tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();			 		tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcLawSecCd=" + getVcLawSecCd();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcAdmSecCd=" + getVcAdmSecCd();							 		tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcRiSecCd=" + getVcRiSecCd();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cBngType=" + getcBngType();										tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcDtlAddr=" + getVcDtlAddr();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcOpenAddr=" + getVcOpenAddr();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcFeatureDesc=" + getVcFeatureDesc();		 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcDtlDesc=" + getVcDtlDesc();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bTenantYN=" + getbTenantYN();									tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bExcBrokerYN=" + getbExcBrokerYN();								tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bPubYN=" + getbPubYN();											tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cPubStateTpCd=" + getcPubStateTpCd();							tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "cPubTargetTpCd=" + getcPubTargetTpCd();							tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcMviTpCd=" + getVcMviTpCd();				 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcMviPsblDate=" + getVcMviPsblDate(); 							tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bMviCnslPsblYN=" + getbMviCnslPsblYN(); 						tmpAddParamData[nArraySize++] = tmpParamData;		
		  	            
		tmpParamData = "siContractPeriod=" + getSiContractPeriod(); 					tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "bUseYN=" + getbUseYN();											tmpAddParamData[nArraySize++] = tmpParamData;
		
		if( getBiLocSellNo() == 0 )
		{
			tmpParamData = "iRegMstAcctCd=" + getiRegMstAcctCd();			 			tmpAddParamData[nArraySize++] = tmpParamData;
			tmpParamData = "iRegUsrAcctCd=" + getiRegUsrAcctCd();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		}
		else
		{
			tmpParamData = "iModMstAcctCd=" + getiModMstAcctCd();			 			tmpAddParamData[nArraySize++] = tmpParamData;
			tmpParamData = "iModUsrAcctCd=" + getiModUsrAcctCd();		 				tmpAddParamData[nArraySize++] = tmpParamData;
		}
		
		tmpParamData = "fLotAreaMeter=" + getfLotAreaMeter();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fLotAreaPy=" + getfLotAreaPy();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fGrossAreaMeter=" + getfGrossAreaMeter();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fGrossAreaPy=" + getfGrossAreaPy();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fBldgAreaMeter=" + getfBldgAreaMeter();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "fBldgAreaPy=" + getfBldgAreaPy();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "siSelFloor=" + getSiSelFloor();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "siTotFloor=" + getSiTotFloor();			 						tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "siPkgCnt=" + getSiPkgCnt();			 							tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcDirTpCd=" + getVcDirTpCd();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcBuildDate=" + getVcBuildDate();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		// The getter reads the same field that getVcBuildingType returns to the 106–108 and
		// 112–114 builders.
		tmpParamData = "vcBldgArchTpCd=" + getvcBldgArchTpCd();	 				   	    tmpAddParamData[nArraySize++] = tmpParamData;	
		tmpParamData = "vcUseFactoryAreaTpCd=" + getvcUseFactoryAreaTpCd(); 			tmpAddParamData[nArraySize++] = tmpParamData;	
		tmpParamData = "vcUseEPwrTpCd=" + getvcUseEPwrTpCd();	   					    tmpAddParamData[nArraySize++] = tmpParamData;        
		tmpParamData = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();			 		   	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();								tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcEtcFacTpCd=" + getvcEtcFacTpCd();								tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "dTradeAmt=" + getdTradeAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dLoanAmt=" + getdLoanAmt();			 							tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dWarrntAmt=" + getdWarrntAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "dLeaseAmt=" + getdLeaseAmt();			 						tmpAddParamData[nArraySize++] = tmpParamData;	
		tmpParamData = "vcImgURLs=" + getVcImgURLs();				 					tmpAddParamData[nArraySize++] = tmpParamData; 				
		tmpParamData = "vcSubwayInfo=" + getVcSubwayInfo();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcTrafficInfo=" + getVcTrafficInfo();		 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcAmenitiesInfo=" + getVcAmenitiesInfo();		 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcEducationInfo=" + getVcEducationInfo();		   				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcParkInfo=" + getVcParkInfo();					 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcHospitalInfo=" + getVcHospitalInfo();			 				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "iClientCd=" + getiClientCd();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientNm=" + getVcClientNm();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo1=" + getVcClientPhoneNo1();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo2=" + getVcClientPhoneNo2();			 			tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "iClientCd2=" + getiClientCd2();								    tmpAddParamData[nArraySize++] = tmpParamData; 	 			
		tmpParamData = "vcClientNm2=" + getVcClientNm2();			 					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();					tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();				  	tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dtReqDate=" + getDtReqDate();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "dtExpDate=" + getDtExpDate();			 						tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();				tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();			 		tmpAddParamData[nArraySize++] = tmpParamData;
		tmpParamData = "vcGrade=" + getVcGrade();							 			tmpAddParamData[nArraySize++] = tmpParamData;			
		tmpParamData = "vcProfitRate=" + getVcProfitRate();								tmpAddParamData[nArraySize++] = tmpParamData;		
		tmpParamData = "vcProfitMonth=" + getVcProfitMonth();							tmpAddParamData[nArraySize++] = tmpParamData;		
		
		if( getBiLocSellNo() == 0 ) //신규일때만
		{
			tmpParamData = "cClubCode=T1200001"; tmpAddParamData[nArraySize++] = tmpParamData;
		}
		
		return tmpAddParamData;
	}

    /**
     * This builder handles land code 116, and its 63 slots (62 + 1) are filled exactly. It sends
     * no floor, room or build-date entries. Instead it sends lot area, current and recommended
     * land use, land category, land-use area code and the five "true"/"false" flags.
     */
    private String[] getAddOrUpdateParamData_116_116() {

        int numParam = 62 + 1;

        String[] tmp = new String[numParam];

        int index = 0;

        if (getBiLocSellNo() > 0) tmp[index++] = "biLocSellNo=" + getBiLocSellNo();
        tmp[index++] = "cRletATpCd=" + getcRletATpCd();
        tmp[index++] = "cRletBTpCd=" + getcRletBTpCd();
        tmp[index++] = "cRletCTpCd=" + getcRletCTpCd();
        tmp[index++] = "cTradeTpCd=" + getcTradeTpCd();
        tmp[index++] = "cAreaSidoCd=" + getcAreaSidoCd();
        tmp[index++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
        tmp[index++] = "vcLawSecCd=" + getVcLawSecCd();
        tmp[index++] = "vcAdmSecCd=" + getVcAdmSecCd();
        tmp[index++] = "vcRiSecCd=" + getVcRiSecCd();
        tmp[index++] = "cBngType=" + getcBngType();
        tmp[index++] = "vcDtlAddr=" + getVcDtlAddr();
        tmp[index++] = "vcOpenAddr=" + getVcOpenAddr();
        tmp[index++] = "vcFeatureDesc=" + getVcFeatureDesc();
        tmp[index++] = "vcDtlDesc=" + getVcDtlDesc();
        tmp[index++] = "bTenantYN=" + getbTenantYN();
        tmp[index++] = "bExcBrokerYN=" + getbExcBrokerYN();
        tmp[index++] = "bPubYN=" + getbPubYN();
        tmp[index++] = "cPubStateTpCd=" + getcPubStateTpCd();
        tmp[index++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
        tmp[index++] = "vcMviTpCd=" + getVcMviTpCd();
        tmp[index++] = "vcMviPsblDate=" + getVcMviPsblDate();
        tmp[index++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
        tmp[index++] = "siContractPeriod=" + getSiContractPeriod();
        tmp[index++] = "bUseYN=" + getbUseYN();
        // New registrations send the registering accounts, updates the modifying ones
        if(getBiLocSellNo() == 0) {
            tmp[index++] = "iRegMstAcctCd=" + getiRegMstAcctCd();
            tmp[index++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
        } else {
            tmp[index++] = "iModMstAcctCd=" + getiModMstAcctCd();
            tmp[index++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
        }
        tmp[index++] = "fLotAreaMeter=" + getfLotAreaMeter();
        tmp[index++] = "fLotAreaPy=" + getfLotAreaPy();
        tmp[index++] = "vcCurrLandUseTpCd=" + getvcCurrLandUseTpCd();
        tmp[index++] = "vcRcmdLandUseTpCd=" + getvcRcmdLandUseTpCd();
        tmp[index++] = "vcLandSepTpCd=" + getvcLandSepTpCd();
        tmp[index++] = "vcLandUseAreaTpCd=" + getvcLandUseAreaTpCd();
        // The flag entries go out as "true" or "false" text, with "false" for unset values.
        tmp[index++] = "bCntyUseYN=" + getbCntyUseYN();
        tmp[index++] = "bCityPlanYN=" + getbCityPlanYN();
        tmp[index++] = "bBuildPmYN=" + getbBuildPmYN();
        tmp[index++] = "bLandTradePmYN=" + getbLandTradePmYN();
        tmp[index++] = "bAveYN=" + getbAveYN();
        tmp[index++] = "dTradeAmt=" + getdTradeAmt();
        tmp[index++] = "dLoanAmt=" + getdLoanAmt();
        tmp[index++] = "dWarrntAmt=" + getdWarrntAmt();
        tmp[index++] = "dLeaseAmt=" + getdLeaseAmt();
        tmp[index++] = "dPyeongAmt=" + getdPyeongAmt();
        tmp[index++] = "vcImgURLs=" + getVcImgURLs();
        tmp[index++] = "vcSubwayInfo=" + getVcSubwayInfo();
        tmp[index++] = "vcTrafficInfo=" + getVcTrafficInfo();
        tmp[index++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
        tmp[index++] = "vcEducationInfo=" + getVcEducationInfo();
        tmp[index++] = "vcParkInfo=" + getVcParkInfo();
        tmp[index++] = "vcHospitalInfo=" + getVcHospitalInfo();
        tmp[index++] = "iClientCd=" + getiClientCd();
        tmp[index++] = "vcClientNm=" + getVcClientNm();
        tmp[index++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
        tmp[index++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();
        tmp[index++] = "iClientCd2=" + getiClientCd2();
        tmp[index++] = "vcClientNm2=" + getVcClientNm2();
        tmp[index++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
        tmp[index++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();
        tmp[index++] = "dtReqDate=" + getDtReqDate();
        tmp[index++] = "dtExpDate=" + getDtExpDate();
        tmp[index++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
        tmp[index++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();
        tmp[index++] = "vcGrade=" + getVcGrade();
        if(getBiLocSellNo() == 0) tmp[index++] = "cClubCode=T1200001";

        return tmp;
    }

    /**
     * This builder handles officetel codes 117–118, and its 93 slots are filled exactly. It
     * carries the complex identifiers of the apartment builder, the contract areas,
     * vcOfficetelUseTpCd, the sale-ticket amounts, the facility codes, the three iNaver… codes
     * with the floor-plan link, and cBunyanggwonYN.
     */
    private String[] getAddOrUpdateParamData_117_118() {

        int numParam = 92 + 1;

        String[] tmp = new String[numParam];

        int index = 0;

        if (getBiLocSellNo() > 0) tmp[index++] = "biLocSellNo=" + getBiLocSellNo();
        tmp[index++] = "cRletATpCd=" + getcRletATpCd();
        tmp[index++] = "cRletBTpCd=" + getcRletBTpCd();
        tmp[index++] = "cRletCTpCd=" + getcRletCTpCd();
        tmp[index++] = "cTradeTpCd=" + getcTradeTpCd();
        tmp[index++] = "cAreaSidoCd=" + getcAreaSidoCd();
        tmp[index++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
        tmp[index++] = "vcLawSecCd=" + getVcLawSecCd();
        tmp[index++] = "vcAdmSecCd=" + getVcAdmSecCd();
        tmp[index++] = "vcRiSecCd=" + getVcRiSecCd();
        tmp[index++] = "cBngType=" + getcBngType();
        tmp[index++] = "vcDtlAddr=" + getVcDtlAddr();
        tmp[index++] = "vcOpenAddr=" + getVcOpenAddr();
        tmp[index++] = "vcFeatureDesc=" + getVcFeatureDesc();
        tmp[index++] = "vcDtlDesc=" + getVcDtlDesc();
        tmp[index++] = "bTenantYN=" + getbTenantYN();
        tmp[index++] = "bExcBrokerYN=" + getbExcBrokerYN();
        tmp[index++] = "bPubYN=" + getbPubYN();
        tmp[index++] = "cPubStateTpCd=" + getcPubStateTpCd();
        tmp[index++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
        tmp[index++] = "vcMviTpCd=" + getVcMviTpCd();
        tmp[index++] = "vcMviPsblDate=" + getVcMviPsblDate();
        tmp[index++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
        tmp[index++] = "siContractPeriod=" + getSiContractPeriod();
        tmp[index++] = "bUseYN=" + getbUseYN();

        // New registrations send the registering accounts, updates the modifying ones
        if(getBiLocSellNo() == 0) {
            tmp[index++] = "iRegMstAcctCd=" + getiRegMstAcctCd();
            tmp[index++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
        } else {
            tmp[index++] = "iModMstAcctCd=" + getiModMstAcctCd();
            tmp[index++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
        }
        tmp[index++] = "vcComplexCd=" + getVcComplexCd();
        tmp[index++] = "iDongSeq=" + getiDongSeq();
        tmp[index++] = "iPySeq=" + getiPySeq();
        tmp[index++] = "vcComplexAreaNm=" + getVcComplexAreaNm();
        tmp[index++] = "vcPyTp=" + getVcPyTp();
        tmp[index++] = "fSupplyAreaMeter=" + getfSupplyAreaMeter();
        tmp[index++] = "fSupplyAreaPy=" + getfSupplyAreaPy();
        tmp[index++] = "fExclusiveAreaMeter=" + getfExclusiveAreaMeter();
        tmp[index++] = "fExclusiveAreaPy=" + getfExclusiveAreaPy();
        tmp[index++] = "fContractAreaMeter=" + getfContractAreaMeter();
        tmp[index++] = "fContractAreaPy=" + getfContractAreaPy();
        tmp[index++] = "vcSelDong=" + getVcSelDong();
        tmp[index++] = "vcHouseNo=" + getVcHouseNo();
        tmp[index++] = "siSelFloor=" + getSiSelFloor();
        tmp[index++] = "siTotFloor=" + getSiTotFloor();
        tmp[index++] = "vcDpFloorTpCd=" + getVcDpFloorTpCd();
        tmp[index++] = "vcDirTpCd=" + getVcDirTpCd();
        tmp[index++] = "vcErtcTpCd=" + getVcErtcTpCd();
        tmp[index++] = "vcBuildDate=" + getVcBuildDate();
        tmp[index++] = "vcMviDate=" + getVcMviDate();
        tmp[index++] = "siBrmCnt=" + getSiBrmCnt();
        tmp[index++] = "siBtrmCnt=" + getSiBtrmCnt();
        tmp[index++] = "siLvrmCnt=" + getSiLvrmCnt();
        // vcOfficetelUseTpCd defaults to "101" when unset. That is the same value that selects the
        // first officetel-usage radio button.
        tmp[index++] = "vcOfficetelUseTpCd=" + getvcOfficetelUseTpCd();
        tmp[index++] = "bDuplexYN=" + getbDuplexYN();
        tmp[index++] = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();
        tmp[index++] = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();
        tmp[index++] = "dTradeAmt=" + getdTradeAmt();
        tmp[index++] = "dLoanAmt=" + getdLoanAmt();
        tmp[index++] = "dWarrntAmt=" + getdWarrntAmt();
        tmp[index++] = "dLeaseAmt=" + getdLeaseAmt();
        tmp[index++] = "dMthMgtAmt=" + getdMthMgtAmt();
        tmp[index++] = "vcSaleTkTpCd=" + getVcSaleTkTpCd();
        tmp[index++] = "dSaleAmt=" + getdSaleAmt();
        tmp[index++] = "dPremAmt=" + getdPremAmt();
        tmp[index++] = "dBondAmt=" + getdBondAmt();
        tmp[index++] = "dPayMdwyAmt=" + getdPayMdwyAmt();
        tmp[index++] = "vcAirconFacTpCd=" + getvcAirconFacTpCd();
        tmp[index++] = "vcLiveFacTpCd=" + getvcLiveFacTpCd();
        tmp[index++] = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();
        tmp[index++] = "vcEtcFacTpCd=" + getvcEtcFacTpCd();
        tmp[index++] = "iNaverComplexCd=" + getiNaverComplexCd();
        tmp[index++] = "iNaverDongCd=" + getiNaverDongCd();
        tmp[index++] = "iNaverPyCd=" + getiNaverPyCd();
        tmp[index++] = "vcNaverFloorPlanLnkURL=" + getVcNaverFloorPlanLnkURL();
        tmp[index++] = "vcImgURLs=" + getVcImgURLs();
        tmp[index++] = "vcSubwayInfo=" + getVcSubwayInfo();
        tmp[index++] = "vcTrafficInfo=" + getVcTrafficInfo();
        tmp[index++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
        tmp[index++] = "vcEducationInfo=" + getVcEducationInfo();
        tmp[index++] = "vcParkInfo=" + getVcParkInfo();
        tmp[index++] = "vcHospitalInfo=" + getVcHospitalInfo();
        tmp[index++] = "iClientCd=" + getiClientCd();
        tmp[index++] = "vcClientNm=" + getVcClientNm();
        tmp[index++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
        tmp[index++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();
        tmp[index++] = "iClientCd2=" + getiClientCd2();
        tmp[index++] = "vcClientNm2=" + getVcClientNm2();
        tmp[index++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
        tmp[index++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();
        tmp[index++] = "dtReqDate=" + getDtReqDate();
        tmp[index++] = "dtExpDate=" + getDtExpDate();
        tmp[index++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
        tmp[index++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();
        tmp[index++] = "vcGrade=" + getVcGrade();
        tmp[index++] = "cBunyanggwonYN=" + getcBunyanggwonYN();
        if(getBiLocSellNo() == 0) tmp[index++] = "cClubCode=T1200001";

        return tmp;
    }

	/**
	 * This builder handles code 119, and its 84 slots are filled exactly. The account codes are
	 * chosen by two separate tests but give the same pair, in the same order, as the other
	 * builders. It adds vcOrmShapeTpCd, which defaults to "101", and vcOrmTyTpCd from the
	 * room-style radios and the room-type spinner, plus vcFloorHouseCnt and the profit pair.
	 */
	private String[] getAddOrUpdateParamData_119_119()
	{
		// biLocSellNo 가 0 보다 큰 경우에는 수정
		String[] strParams = new String[84];
		int nParam = 0;
		
		if( getBiLocSellNo() > 0 )
			strParams[nParam++] = "biLocSellNo=" + getBiLocSellNo();
		strParams[nParam++] = "cRletATpCd=" + getcRletATpCd();
		strParams[nParam++] = "cRletBTpCd=" + getcRletBTpCd();
		strParams[nParam++] = "cRletCTpCd=" + getcRletCTpCd();
		strParams[nParam++] = "cTradeTpCd=" + getcTradeTpCd();
		strParams[nParam++] = "cAreaSidoCd=" + getcAreaSidoCd();
		strParams[nParam++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
		strParams[nParam++] = "vcLawSecCd=" + getVcLawSecCd();
		strParams[nParam++] = "vcAdmSecCd=" + getVcAdmSecCd();
		strParams[nParam++] = "vcRiSecCd=" + getVcRiSecCd();
		strParams[nParam++] = "cBngType=" + getcBngType();
		strParams[nParam++] = "vcDtlAddr=" + getVcDtlAddr();
		strParams[nParam++] = "vcOpenAddr=" + getVcOpenAddr();
		strParams[nParam++] = "vcFeatureDesc=" + getVcFeatureDesc();
		strParams[nParam++] = "vcDtlDesc=" + getVcDtlDesc();
		strParams[nParam++] = "bTenantYN=" + getbTenantYN();
		strParams[nParam++] = "bExcBrokerYN=" + getbExcBrokerYN();
		strParams[nParam++] = "bPubYN=" + getbPubYN();
		strParams[nParam++] = "cPubStateTpCd=" + getcPubStateTpCd();
		strParams[nParam++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
		strParams[nParam++] = "vcMviTpCd=" + getVcMviTpCd();
		strParams[nParam++] = "vcMviPsblDate=" + getVcMviPsblDate();
		strParams[nParam++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
		strParams[nParam++] = "siContractPeriod=" + getSiContractPeriod();
		strParams[nParam++] = "bUseYN=" + getbUseYN();
		
		if( getBiLocSellNo() == 0 )
			strParams[nParam++] = "iRegMstAcctCd=" + getiRegMstAcctCd();
		else
			strParams[nParam++] = "iModMstAcctCd=" + getiModMstAcctCd();

		if( getBiLocSellNo() == 0 )
			strParams[nParam++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
		else
			strParams[nParam++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
		
		strParams[nParam++] = "vcHouseNm=" + getVcHouseNm();
		// vcOrmShapeTpCd is the room-style radio position plus 101, as the form reader stores it.
		strParams[nParam++] = "vcOrmShapeTpCd=" + getvcOrmShapeTpCd();
		strParams[nParam++] = "vcOrmTyTpCd=" + getvcOrmTyTpCd();
		
		strParams[nParam++] = "fLotAreaMeter=" + getfLotAreaMeter();
		strParams[nParam++] = "fLotAreaPy=" + getfLotAreaPy();
		strParams[nParam++] = "fGrossAreaMeter=" + getfGrossAreaMeter();
		strParams[nParam++] = "fGrossAreaPy=" + getfGrossAreaPy();
		strParams[nParam++] = "fBldgAreaMeter=" + getfBldgAreaMeter();
		strParams[nParam++] = "fBldgAreaPy=" + getfBldgAreaPy();
		strParams[nParam++] = "fSupplyAreaMeter=" + getfSupplyAreaMeter();
		strParams[nParam++] = "fSupplyAreaPy=" + getfSupplyAreaPy();
		strParams[nParam++] = "fExclusiveAreaMeter=" + getfExclusiveAreaMeter();
		strParams[nParam++] = "fExclusiveAreaPy=" + getfExclusiveAreaPy();
		strParams[nParam++] = "siSelFloor=" + getSiSelFloor();
		strParams[nParam++] = "siTotFloor=" + getSiTotFloor();
		strParams[nParam++] = "bDuplexYN=" + getbDuplexYN();
		strParams[nParam++] = "siTotHouseCnt=" + getSiTotHouseCnt();
		strParams[nParam++] = "siPkgCnt=" + getSiPkgCnt();

		strParams[nParam++] = "vcDirTpCd=" + getVcDirTpCd();
		
		strParams[nParam++] = "vcBuildDate=" + getVcBuildDate();
		strParams[nParam++] = "siBrmCnt=" + getSiBrmCnt();
		strParams[nParam++] = "siBtrmCnt=" + getSiBtrmCnt();
		strParams[nParam++] = "siLvrmCnt=" + getSiLvrmCnt();
		strParams[nParam++] = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();
		strParams[nParam++] = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();
		strParams[nParam++] = "vcAirconFacTpCd=" + getvcAirconFacTpCd();
		strParams[nParam++] = "vcLiveFacTpCd=" + getvcLiveFacTpCd();
		strParams[nParam++] = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();
		strParams[nParam++] = "vcEtcFacTpCd=" + getvcEtcFacTpCd();
		
		strParams[nParam++] = "dTradeAmt=" + getdTradeAmt();
		strParams[nParam++] = "dLoanAmt=" + getdLoanAmt();
		strParams[nParam++] = "dWarrntAmt=" + getdWarrntAmt();
		strParams[nParam++] = "dLeaseAmt=" + getdLeaseAmt();
		strParams[nParam++] = "dMthMgtAmt=" + getdMthMgtAmt();
		strParams[nParam++] = "vcImgURLs=" + getVcImgURLs();
		strParams[nParam++] = "vcSubwayInfo=" + getVcSubwayInfo();
		strParams[nParam++] = "vcTrafficInfo=" + getVcTrafficInfo();
		strParams[nParam++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
		strParams[nParam++] = "vcEducationInfo=" + getVcEducationInfo();
		strParams[nParam++] = "vcParkInfo=" + getVcParkInfo();
		strParams[nParam++] = "vcHospitalInfo=" + getVcHospitalInfo();
		strParams[nParam++] = "iClientCd=" + getiClientCd();
		strParams[nParam++] = "vcClientNm=" + getVcClientNm();
		strParams[nParam++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
		strParams[nParam++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();
		strParams[nParam++] = "iClientCd2=" + getiClientCd2();
		strParams[nParam++] = "vcClientNm2=" + getVcClientNm2();
		strParams[nParam++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
		strParams[nParam++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();
		strParams[nParam++] = "dtReqDate=" + getDtReqDate();
		strParams[nParam++] = "dtExpDate=" + getDtExpDate();
		strParams[nParam++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
		strParams[nParam++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();
		strParams[nParam++] = "vcGrade=" + getVcGrade();
		strParams[nParam++] = "vcFloorHouseCnt=" + getVcFloorHouseCnt();
		strParams[nParam++] = "vcProfitRate=" + getVcProfitRate();
		strParams[nParam++] = "vcProfitMonth=" + getVcProfitMonth();
		
		if( getBiLocSellNo() == 0 )
		{
			strParams[nParam++] = "cClubCode=T1200001";
		}
		
		return strParams;
	}
	
	
	// set or add params
	private String[] getAddOrUpdateParamData_120_120()
	{
		// This builder handles redevelopment code 120, and its 66 slots are filled exactly. It
		// sends the redevelopment area code, name and step, lot, building and expected areas,
		// iNaverRedevAreaCd (default "0") and the three vcDesc texts. It sends no room, heating or
		// facility codes.
		String[] strParams = new String[66];
		int nParam = 0;
		
		if( getBiLocSellNo() > 0 )
			strParams[nParam++] = "biLocSellNo=" + getBiLocSellNo();
		strParams[nParam++] = "cRletATpCd=" + getcRletATpCd();
		strParams[nParam++] = "cRletBTpCd=" + getcRletBTpCd();
		strParams[nParam++] = "cRletCTpCd=" + getcRletCTpCd();
		strParams[nParam++] = "cTradeTpCd=" + getcTradeTpCd();
		strParams[nParam++] = "cAreaSidoCd=" + getcAreaSidoCd();
		strParams[nParam++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
		strParams[nParam++] = "vcLawSecCd=" + getVcLawSecCd();
		strParams[nParam++] = "vcAdmSecCd=" + getVcAdmSecCd();
		strParams[nParam++] = "vcRiSecCd=" + getVcRiSecCd();
		strParams[nParam++] = "cBngType=" + getcBngType();
		strParams[nParam++] = "vcDtlAddr=" + getVcDtlAddr();
		strParams[nParam++] = "vcOpenAddr=" + getVcOpenAddr();
		strParams[nParam++] = "vcFeatureDesc=" + getVcFeatureDesc();
		strParams[nParam++] = "vcDtlDesc=" + getVcDtlDesc();
		strParams[nParam++] = "bTenantYN=" + getbTenantYN();
		strParams[nParam++] = "bExcBrokerYN=" + getbExcBrokerYN();
		strParams[nParam++] = "bPubYN=" + getbPubYN();
		strParams[nParam++] = "cPubStateTpCd=" + getcPubStateTpCd();
		strParams[nParam++] = "cPubTargetTpCd=" + getcPubTargetTpCd();
		strParams[nParam++] = "vcMviTpCd=" + getVcMviTpCd();
		strParams[nParam++] = "vcMviPsblDate=" + getVcMviPsblDate();
		strParams[nParam++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();
		strParams[nParam++] = "siContractPeriod=" + getSiContractPeriod();
		strParams[nParam++] = "bUseYN=" + getbUseYN();
		
		if( getBiLocSellNo() == 0 )
			strParams[nParam++] = "iRegMstAcctCd=" + getiRegMstAcctCd();
		else
			strParams[nParam++] = "iModMstAcctCd=" + getiModMstAcctCd();

		if( getBiLocSellNo() == 0 )
			strParams[nParam++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
		else
			strParams[nParam++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
		
		strParams[nParam++] = "vcRedevAreaCd=" + getvcRedevAreaCd();
		// For type 120, vcRedevAreaNm is what the form's building-name field holds.
		strParams[nParam++] = "vcRedevAreaNm=" + getvcRedevAreaNm();
		strParams[nParam++] = "vcRedevStepTpCd=" + getvcRedevStepTpCd();
		
		strParams[nParam++] = "fLotAreaMeter=" + getfLotAreaMeter();
		strParams[nParam++] = "fLotAreaPy=" + getfLotAreaPy();
		strParams[nParam++] = "fBldgAreaMeter=" + getfBldgAreaMeter();
		strParams[nParam++] = "fBldgAreaPy=" + getfBldgAreaPy();
		strParams[nParam++] = "fExpectAreaMeter=" + getfExpectAreaMeter();
		// The key is the short name fExpectPy, while the square-metre key keeps the full name
		// fExpectAreaMeter.
		strParams[nParam++] = "fExpectPy=" + getfExpectAreaPy();
		strParams[nParam++] = "siSelFloor=" + getSiSelFloor();
		strParams[nParam++] = "siTotFloor=" + getSiTotFloor();
		
		strParams[nParam++] = "dTradeAmt=" + getdTradeAmt();
		strParams[nParam++] = "dLoanAmt=" + getdLoanAmt();
		strParams[nParam++] = "dWarrntAmt=" + getdWarrntAmt();
		strParams[nParam++] = "dLeaseAmt=" + getdLeaseAmt();
		strParams[nParam++] = "iNaverRedevAreaCd=" + getiNaverRedevAreaCd();
		
		// The three vcDesc texts come from the form's evaluation-price, standard-land-price and
		// standard-house-price fields, in that order.
		strParams[nParam++] = "vcDesc1=" + getvcDesc1();
		strParams[nParam++] = "vcDesc2=" + getvcDesc2();
		strParams[nParam++] = "vcDesc3=" + getvcDesc3();
		
		strParams[nParam++] = "vcImgURLs=" + getVcImgURLs();
		strParams[nParam++] = "vcSubwayInfo=" + getVcSubwayInfo();
		strParams[nParam++] = "vcTrafficInfo=" + getVcTrafficInfo();
		strParams[nParam++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
		strParams[nParam++] = "vcEducationInfo=" + getVcEducationInfo();
		strParams[nParam++] = "vcParkInfo=" + getVcParkInfo();
		strParams[nParam++] = "vcHospitalInfo=" + getVcHospitalInfo();
		strParams[nParam++] = "iClientCd=" + getiClientCd();
		strParams[nParam++] = "vcClientNm=" + getVcClientNm();
		strParams[nParam++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
		strParams[nParam++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();
		strParams[nParam++] = "iClientCd2=" + getiClientCd2();
		strParams[nParam++] = "vcClientNm2=" + getVcClientNm2();
		strParams[nParam++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
		strParams[nParam++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();
		strParams[nParam++] = "dtReqDate=" + getDtReqDate();
		strParams[nParam++] = "dtExpDate=" + getDtExpDate();
		strParams[nParam++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
		strParams[nParam++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();
		strParams[nParam++] = "vcGrade=" + getVcGrade();
		
		if( getBiLocSellNo() == 0 )
		{
			strParams[nParam++] = "cClubCode=T1200001";
		}
		
		return strParams;
	}
	/**
	 * This builder handles code 901, and its 67 slots are filled exactly. It sends vcCurrUseDesc
	 * with lot and building areas, selected, total and basement floors, parking count, heating and
	 * facility codes, and the four main amounts.
	 */
	private String[] getAddOrUpdateParamData_901_901() {
		int index = 0;
		String[] params = new String[67];

		if(getBiLocSellNo() > 0) {
			params[index++] = "biLocSellNo=" + getBiLocSellNo();
		}
		params[index++] = "cRletATpCd=" + getcRletATpCd();
		params[index++] = "cRletBTpCd=" + getcRletBTpCd();
		params[index++] = "cRletCTpCd=" + getcRletCTpCd();
		params[index++] = "cTradeTpCd=" + getcTradeTpCd();

		params[index++] = "cAreaSidoCd=" + getcAreaSidoCd();
		params[index++] = "cAreaSigunguCd=" + getcAreaSigunguCd_3Digit();
		params[index++] = "vcLawSecCd=" + getVcLawSecCd();
		params[index++] = "vcAdmSecCd=" + getVcAdmSecCd();
		params[index++] = "vcRiSecCd=" + getVcRiSecCd();

		params[index++] = "cBngType=" + getcBngType();
		params[index++] = "vcDtlAddr=" + getVcDtlAddr();
		params[index++] = "vcOpenAddr=" + getVcOpenAddr();

		params[index++] = "vcFeatureDesc=" + getVcFeatureDesc();
		params[index++] = "vcDtlDesc=" + getVcDtlDesc();

		params[index++] = "bTenantYN=" + getbTenantYN();
		params[index++] = "bExcBrokerYN=" + getbExcBrokerYN();

		params[index++] = "bPubYN=" + getbPubYN();
		params[index++] = "cPubStateTpCd=" + getcPubStateTpCd();
		params[index++] = "cPubTargetTpCd=" + getcPubTargetTpCd();

		params[index++] = "vcMviTpCd=" + getVcMviTpCd();
		params[index++] = "vcMviPsblDate=" + getVcMviPsblDate();
		params[index++] = "bMviCnslPsblYN=" + getbMviCnslPsblYN();

		params[index++] = "siContractPeriod=" + getSiContractPeriod();

		params[index++] = "bUseYN=" + getbUseYN();

		if (getBiLocSellNo() == 0) {
			params[index++] = "iRegMstAcctCd=" + getiRegMstAcctCd();
			params[index++] = "iRegUsrAcctCd=" + getiRegUsrAcctCd();
		}
		else {
			params[index++] = "iModMstAcctCd=" + getiModMstAcctCd();
			params[index++] = "iModUsrAcctCd=" + getiModUsrAcctCd();
		}

		params[index++] = "vcHouseNm=" + getVcHouseNm();
		params[index++] = "vcCurrUseDesc=" + getvcCurrUseDesc();
		params[index++] = "fLotAreaMeter=" + getfLotAreaMeter();
		params[index++] = "fLotAreaPy=" + getfLotAreaPy();
		params[index++] = "fBldgAreaMeter=" + getfBldgAreaMeter();
		params[index++] = "fBldgAreaPy=" + getfBldgAreaPy();
		params[index++] = "siSelFloor=" + getSiSelFloor();
		params[index++] = "siTotFloor=" + getSiTotFloor();
		params[index++] = "siBsmtFloor=" + getSiBsmtFloor();
		params[index++] = "siPkgCnt=" + getSiPkgCnt();

		params[index++] = "vcDirTpCd=" + getVcDirTpCd();
		params[index++] = "vcBuildDate=" + getVcBuildDate();

		params[index++] = "vcHeatMethodTpCd=" + getVcHeatMethodTpCd();
		params[index++] = "vcHeatFuelTpCd=" + getVcHeatFuelTpCd();

		params[index++] = "vcSecurityFacTpCd=" + getvcSecurityFacTpCd();
		params[index++] = "vcEtcFacTpCd=" + getvcEtcFacTpCd();

		params[index++] = "dTradeAmt=" + getdTradeAmt();
		params[index++] = "dLoanAmt=" + getdLoanAmt();
		params[index++] = "dWarrntAmt=" + getdWarrntAmt();
		params[index++] = "dLeaseAmt=" + getdLeaseAmt();

		params[index++] = "vcImgURLs=" + getVcImgURLs();

		params[index++] = "vcSubwayInfo=" + getVcSubwayInfo();
		params[index++] = "vcTrafficInfo=" + getVcTrafficInfo();
		params[index++] = "vcAmenitiesInfo=" + getVcAmenitiesInfo();
		params[index++] = "vcEducationInfo=" + getVcEducationInfo();
		params[index++] = "vcParkInfo=" + getVcParkInfo();
		params[index++] = "vcHospitalInfo=" + getVcHospitalInfo();

		params[index++] = "iClientCd=" + getiClientCd();
		params[index++] = "vcClientNm=" + getVcClientNm();
		params[index++] = "vcClientPhoneNo1=" + getVcClientPhoneNo1();
		params[index++] = "vcClientPhoneNo2=" + getVcClientPhoneNo2();

		params[index++] = "iClientCd2=" + getiClientCd2();
		params[index++] = "vcClientNm2=" + getVcClientNm2();
		params[index++] = "vcClientPhoneNo2_1=" + getVcClientPhoneNo2_1();
		params[index++] = "vcClientPhoneNo2_2=" + getVcClientPhoneNo2_2();

		params[index++] = "dtReqDate=" + getDtReqDate();
		params[index++] = "dtExpDate=" + getDtExpDate();

		params[index++] = "vcRegisterClosedMemo=" + getVcRegisterClosedMemo();
		params[index++] = "vcBrokerClosedMemo=" + getVcBrokerClosedMemo();

		params[index++] = "vcGrade=" + getVcGrade();

		if (getBiLocSellNo() == 0) {
			// The club code goes into the last slot without advancing index, which is not read
			// again.
			params[index] = "cClubCode=" + "T1200001";
		}

		return params;
	}

	/**
	 * Maps a middle type code to its top-level code. For example, "106" to "108" give "102" and
	 * "117" gives "108"; "901" maps to itself, and any other code gives "". A null argument throws
	 * NullPointerException, because a switch on a String dereferences it.
	 */
	public String getFirstCodeFromMiddleCode(String middleCode) {
		switch (middleCode) {
			case "101":
			case "102":
			case "103":
			case "104":
			case "105":
				return "101";
			case "106":
			case "107":
			case "108":
				return "102";
			case "109":
				return "103";
			case "110":
			case "111":
				return "104";
			case "112":
			case "113":
			case "114":
				return "105";
			case "115":
				return "106";
			case "116":
				return "107";
			case "117":
			case "118":
				return "108";
			case "119":
				return "109";
			case "120":
				return "110";
			case "901":
				return "901";
			default:
				return "";
		}
	}

	/**
	 * Maps a type code to a complex-type code: "101" and "102" give "101", "104" and "105" give
	 * "102", "117" and "118" give "103", "120" gives "104", "901" gives "109", and any other code,
	 * including "103", gives "". A null argument throws. The annotation only silences the IDE
	 * inspection that suggests the arrow-switch form.
	 */
	@SuppressWarnings("EnhancedSwitchMigration")
	public String getApartDanjiType(String cRletFirstTpCd) {
		switch (cRletFirstTpCd) {
			case "101":
			case "102":
				return "101";
			case "104":
			case "105":
				return "102";
			case "117":
			case "118":
				return "103";
			case "120":
				return "104";
			case "901":
				return "109";
			default:
				return "";
		}
	}

	/**
	 * Returns "1" only for "120" and "0" otherwise. The argument is dereferenced, so null throws
	 * NullPointerException.
	 */
	public String getApartDanjiReconstructType(String cRletSecondTpCd) {
		if (cRletSecondTpCd.equals("120"))
			return "1"; //재건축
		else
			return "0";
	}

	/**
	 * Returns "1" for "102", "105" or "118" and "0" for anything else. A null argument throws
	 * NullPointerException.
	 */
	public String getApartDanjiBunyangType(String cRletSecondTpCd) {
		if (cRletSecondTpCd.equals("102")
				|| cRletSecondTpCd.equals("105")
				|| cRletSecondTpCd.equals("118"))
			return "1"; //분양형
		else
			return "0";
	}
	
	/**
	 * Copies stored values into the controls of the given activity. Each control is looked up by
	 * id and skipped when the layout lacks it, so one method serves every listing type's layout.
	 * As a side effect it rewrites vcJibun_m and vcJibun_s from vcDtlAddr. Codes used as radio
	 * indexes go through Integer.parseInt, so non-numeric cBunyanggwonYN, vcOrmShapeTpCd,
	 * vcOfficetelUseTpCd, vcSaleTkTpCd or vcRedevelopSchTpCd values throw NumberFormatException
	 * when their group is present and has children.
	 */
	public void setFormControlValueFromVariables(Activity activity) {
		// The type code is parsed first, so a listing whose middle code is still the "" left by
		// init() throws NumberFormatException before any control is touched. The number only
		// decides the type-106 management field and the type-120 name field.
		int rletBTpCode = Integer.parseInt(this.getcRletBTpCd());
		
		// TAB #1 ----------------------
		// 산 타입에 따른 폼 제어
		CheckBox chk_land_type_san;
		chk_land_type_san = (CheckBox) activity.findViewById(R.id.chk_land_type_san);
		
		if (chk_land_type_san != null) {
			chk_land_type_san.setChecked(this.getcBngType().equals ( "2") );
		}
		
		// TAB #2 ----------------------
		String dtlAddrStr = this.getVcDtlAddr(); // 지번 본번-부번 문자열
		// Splits the stored lot number at '-', so "123-4" gives main "123" and sub "4". Without a
		// hyphen, the whole text becomes the main number and the sub number is cleared.
		int idxSeparatorSan = dtlAddrStr.indexOf('-') ;
		
		if ( idxSeparatorSan >= 0 ) {
			// String.split drops trailing empty pieces, so "123-" yields one piece and vcJibun_s
			// keeps its earlier value. "-4" yields an empty main number and a sub number of "4".
			String[] arrayJibunStr = dtlAddrStr.split("-");
			if ( arrayJibunStr.length > 0 ) {
				// 지번 본번
				this.setvcJibun_m( arrayJibunStr[0] );
			}
			
			if ( arrayJibunStr.length > 1 ) {
				// 지번 부번
				this.setvcJibun_s( arrayJibunStr[1] );
			}
		}
		else {
			// 부번이 없으면 본번에만 셋팅함.
			this.setvcJibun_m(dtlAddrStr) ;
			this.setvcJibun_s("") ;
		}
		
		// 지번 본번
		EditText jibun_input_m = (EditText) activity.findViewById ( R.id.jibun_input_m) ;
		if ( jibun_input_m != null ) {
			// The lot inputs show the values just derived from vcDtlAddr, not any vcJibun values
			// set earlier.
			jibun_input_m.setText ( this.getvcJibun_m() ) ;
		}
		
		// 지번 부번
		EditText jibun_input_s = (EditText) activity.findViewById ( R.id.jibun_input_s ) ;
		if ( jibun_input_s != null ) {
			jibun_input_s.setText ( this.getvcJibun_s() ) ;
		}
		
		// 공개 주소
		EditText jibun_input_open_addr = (EditText) activity.findViewById ( R.id.jibun_input_open_addr ) ;
		if ( jibun_input_open_addr != null ) {
			jibun_input_open_addr.setText ( this.getVcOpenAddr() ) ;
		}
		
		// 지도 위치 선택 타입.
		RadioButton jibun_open_type_org = (RadioButton) activity.findViewById( R.id.realty_form_opt_jibun_open_type_org ) ;
		if ( jibun_open_type_org != null ) {
			jibun_open_type_org.setChecked ( (boolean) this.getbMapLocaIndcYN() ) ;
		}
		
		// 매물 등급
		EditText realty_grade_note = (EditText) activity.findViewById(R.id.realty_grade_note ) ;
		if ( realty_grade_note != null ) {
			// The grade field gets the trimmed value, so surrounding blanks typed earlier are gone
			// when the form is reloaded.
			realty_grade_note.setText ( this.getVcGrade() ) ;
		}
		
		// 특이 사항
		EditText realty_feature_note = (EditText) activity.findViewById(R.id.realty_feature_note ) ;
		if ( realty_feature_note != null ) {
			realty_feature_note.setText ( this.getVcFeatureDesc() ) ;
		}
		
		// 매물 설명 텍스트(vcDtlDesc)
		EditText realty_detail_desc = (EditText) activity.findViewById(R.id.realty_detail_desc ) ;
		if ( realty_detail_desc != null ) {
			realty_detail_desc.setText ( this.getVcDtlDesc() ) ;
		}
		
		// Selects the child whose position equals cBunyanggwonYN as a number, so "0" checks the
		// first button and "1" the second. A value at or past the child count checks nothing.
		// Children are cast to RadioButton, so the group must contain only radio buttons.
		RadioGroup opt_detail_info_92_radio_group = (RadioGroup) activity.findViewById ( R.id.opt_detailinfo_radio_group_1_bunyangkown_state ) ;
		if ( opt_detail_info_92_radio_group != null ) {
			for ( int idx = 0; idx < opt_detail_info_92_radio_group.getChildCount(); idx++ ) {
				if (  Integer.parseInt(this.getcBunyanggwonYN()) == idx ) {
					RadioButton opt_detail_info_kwon_for_whole_day = (RadioButton) opt_detail_info_92_radio_group.getChildAt(idx) ;
					opt_detail_info_kwon_for_whole_day.setChecked (true) ;
					break ;
				}
			}
		}

		
		// 입주협의 타입.
		CheckBox chk_ipju_type_adjust = (CheckBox) activity.findViewById(R.id.chk_ipju_type_adjust);
		
		if ( chk_ipju_type_adjust != null ) {
			chk_ipju_type_adjust.setChecked ( (boolean) this.getbMviCnslPsblYN() ) ;
		}
		
		// Move-in type "101" checks the immediate option, "102" the month option and "103" the
		// date option, and the last two also put the hyphenated date on their button. Any other
		// code leaves all three as they were.
		if ( this.getVcMviTpCd().equals ( "101" ) ) {
			RadioButton opt_ipju_type_immediately = (RadioButton) activity.findViewById(R.id.opt_ipju_type_immediately);
			if ( opt_ipju_type_immediately != null ) {
				opt_ipju_type_immediately.setChecked ( true ) ;
			}
		}
		else if ( this.getVcMviTpCd().equals ( "102" ) ) {
			// region 입주 가능일 유형 폼 제어(월)
			RadioButton opt_ipju_type_month = (RadioButton) activity.findViewById(R.id.opt_ipju_type_month);
			if ( opt_ipju_type_month != null ) {
				opt_ipju_type_month.setChecked ( true ) ;
			}
			
			// 버튼 텍스트 수정.
			Button spinner_day_before_btn = (Button) activity.findViewById(R.id.spinner_day_before_btn ) ;
			if ( spinner_day_before_btn != null ) {
				// The button shows the date with hyphens and without a time part, which is the
				// form the reader passes back to setVcMviPsblDate.
				spinner_day_before_btn.setText ( this.getVcMviPsblDateWithHyphen() ) ;
			}
		
			// endregion
		}
		else if ( this.getVcMviTpCd().equals ( "103" ) ) {
			// region 입주 가능일 유형 폼 제어(일자)
			// radio btn checked
			RadioButton opt_ipju_type_dayafter = (RadioButton) activity.findViewById(R.id.opt_ipju_type_dayafter);
			if ( opt_ipju_type_dayafter != null ) {
				opt_ipju_type_dayafter.setChecked ( true ) ;
			}
			
			// 버튼 텍스트 수정.
			Button spinner_day_after_btn = (Button) activity.findViewById(R.id.spinner_day_after_btn ) ;
			if ( spinner_day_after_btn != null ) {
				spinner_day_after_btn.setText ( this.getVcMviPsblDateWithHyphen() ) ;
			}
		
			// endregion
		}
		
		
		// 상세 정보
		// 면적 처리.
		// 공급면적 (제곱미터)
		EditText supply_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_supply_area_meter ) ;
		if ( supply_area_meter != null ) {
			// Floats are shown with String.valueOf, so an unset area appears as "0.0" and 84.5f as
			// "84.5". The reader parses this text back with convertStringToFloat.
			supply_area_meter.setText ( String.valueOf( this.getfSupplyAreaMeter() ) ) ;
		}
		
		// 공급면적 (평)
		EditText supply_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_supply_area_py ) ;
		if ( supply_area_py != null ) {
			supply_area_py.setText ( String.valueOf( this.getfSupplyAreaPy()) ) ;
		}
		
		// 대지지분면적(평)
		EditText land_share_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_land_share_area_py ) ;
		if ( land_share_area_py != null ) {
			// The land-share fields show fLotAreaPy and fLotAreaMeter, the same values that the
			// land-area fields further down show.
			land_share_area_py.setText ( String.valueOf( this.getfLotAreaPy()) ) ;
		}
		
		// 대지지분면적(제곱미터)
		EditText land_share_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_land_share_area_meter ) ;
		if ( land_share_area_meter != null ) {
			land_share_area_meter.setText ( String.valueOf( this.getfLotAreaMeter()) ) ;
		}
		
		// 전용면적(제곱 미터)
		EditText exclusive_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_exclusive_area_meter ) ;
		if ( exclusive_area_meter != null ) {
			exclusive_area_meter.setText ( String.valueOf( this.getfExclusiveAreaMeter() ) ) ;
		}
		
		// 전용면적(평)
		EditText exclusive_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_exclusive_area_py ) ;
		if ( exclusive_area_py != null ) {
			exclusive_area_py.setText ( String.valueOf( this.getfExclusiveAreaPy() ) ) ;
		}
		
		// 재건축 후 예상면적.
		LinearLayout ll_detail_info_rebuild_hope_area = (LinearLayout) activity.findViewById(R.id.ll_detail_info_rebuild_hope_area);
		// The expected-area inputs are filled only when their container layout exists, even if the
		// inputs themselves can be found. The contract-area block below uses the same rule.
		if ( ll_detail_info_rebuild_hope_area != null ) {
			EditText rebuild_hope_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_rebuild_hope_area_meter ); 
			if ( rebuild_hope_area_meter != null ) {
				rebuild_hope_area_meter.setText ( String.valueOf( this.getfExpectAreaMeter() ) ) ;
			}
			
			EditText rebuild_hope_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_rebuild_hope_area_py ) ;
			if ( rebuild_hope_area_py != null ) {
				rebuild_hope_area_py.setText ( String.valueOf( this.getfExpectAreaPy() ) ) ;
			}
		}
		
		// 계약면적
		LinearLayout ll_detail_info_contract_area = (LinearLayout) activity.findViewById(R.id.ll_detail_info_contract_area);
		if ( ll_detail_info_contract_area != null ) {
			EditText contract_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_contract_area_meter ) ;
			if ( contract_area_meter != null ) {
				contract_area_meter.setText ( String.valueOf( this.getfContractAreaMeter() ) ) ;
			}
			
			EditText contract_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_contract_area_py ) ;
			if ( contract_area_py != null ) {
				contract_area_py.setText ( String.valueOf( this.getfContractAreaPy() ) ) ;
			}
		}
		
		// ------동, 호
		EditText dong_no = (EditText) activity.findViewById(R.id.txt_detailinfo_dong_no ) ;
		if ( dong_no != null ) {
			// vcSelDong and vcHouseNo are shown as stored. The reader trims them on the way back.
			dong_no.setText ( this.getVcSelDong() ) ;
		}
		
		EditText ho_no = (EditText) activity.findViewById(R.id.txt_detailinfo_ho_no) ;
		if ( ho_no != null ) {
			ho_no.setText ( this.getVcHouseNo() ) ;
		}
		
		// 선택층/최고층
		EditText detail_info_floor_no = (EditText) activity.findViewById(R.id.txt_detail_info_floor_no ) ;
		if ( detail_info_floor_no != null ) {
			// The selected and total floors are shown as plain integers, so an unset floor appears
			// as "0".
			detail_info_floor_no.setText ( String.valueOf(this.getSiSelFloor()) ) ;
		}
		
		EditText detail_info_total_floor = (EditText) activity.findViewById(R.id.txt_detail_info_total_floor ) ;
		if ( detail_info_total_floor != null ) {
			detail_info_total_floor.setText ( String.valueOf( this.getSiTotFloor() ) ) ;
		}
		
		// 광고층 spinner 선택
		commonCodeSelSpinner spinner_detailinfo_advertise_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_advertise_type ) ;
        if ( spinner_detailinfo_advertise_type != null ) {
        	// Each common-code spinner receives the stored code and name and, as display text, the
        	// stored name or a fixed Korean label when the name is empty. The string after "MA" is
        	// the code group noted in the trailing comment, and the same pattern repeats for every
        	// spinner below.
        	spinner_detailinfo_advertise_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"37",
        			1,
        			this.getVcDpFloorTpCd(),
        			this.getvcDpFloorTpNm(),
        			(this.getvcDpFloorTpNm().length() == 0 ) ? "층광고":  this.getvcDpFloorTpNm(),
        			false, 
        			false); // ex 37 --> 광고층
        }
		
        commonCodeSelSpinner spinner_detailinfo_direction_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_direction_type ) ;
		if ( spinner_detailinfo_direction_type != null ) {
			spinner_detailinfo_direction_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"38",
        			1,
        			this.getVcDirTpCd(),
        			this.getvcDirTpNm(),
        			(this.getvcDirTpNm().length() == 0 ) ? "방향" :  this.getvcDirTpNm(),
        					false, 
        			false); // ex 38 --> 방향
		}
		
		commonCodeSelSpinner spinner_detailinfo_passagewaygate_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_passagewaygate_type ) ;
        if ( spinner_detailinfo_passagewaygate_type != null ) {
        	spinner_detailinfo_passagewaygate_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"39",
        			1,
        			this.getVcErtcTpCd(),
        			this.getvcErtcTpNm(),
        			(this.getvcErtcTpNm().length() == 0 ) ? "현관구조" :  this.getvcErtcTpNm(),
        					false, 
        			false); // ex 39 --> 현관 구조
        }
		
		// 건축년도, 입주일
		EditText txt_detail_info_build_date = (EditText) activity.findViewById(R.id.txt_detail_info_build_date ) ;
		if ( txt_detail_info_build_date != null ) {
			// The build date goes through getVcBuildDate, so a stored "yyyyMM" appears as
			// "yyyy-MM". The move-in date below follows the same rule.
			txt_detail_info_build_date.setText( this.getVcBuildDate() ) ;
		}
		
		EditText detail_info_enterance_date = (EditText) activity.findViewById (R.id.txt_detail_info_enterance_date ) ;
		if ( detail_info_enterance_date != null ) {
			detail_info_enterance_date.setText ( this.getVcMviDate() ) ;
		}
		
		// 방 개수 처리.
		EditText bedroom_cnt = (EditText) activity.findViewById(R.id.txt_detailinfo_bedroom_cnt) ;
		if ( bedroom_cnt != null ) {
			// Room counts are shown as integers, and the reader expects whole numbers back.
			bedroom_cnt.setText ( String.valueOf(this.getSiBrmCnt() ) ) ;
		}
		
		EditText bathroom_cnt = (EditText) activity.findViewById(R.id.txt_detailinfo_bathroom_cnt ) ;
		if ( bathroom_cnt != null ) {
			bathroom_cnt.setText ( String.valueOf(this.getSiBtrmCnt())) ; 
		}
		
		EditText txt_detailinfo_livingroom_cnt = (EditText) activity.findViewById(R.id.txt_detailinfo_livingroom_cnt ) ;
		if ( txt_detailinfo_livingroom_cnt != null ) {
			txt_detailinfo_livingroom_cnt.setText ( String.valueOf( this.getSiLvrmCnt() ) )  ;
		}
		
		// 냉난방 spinner
		commonCodeSelSpinner spinner_detailinfo_heat_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_heat_type ) ;
        if ( spinner_detailinfo_heat_type != null ) {
        	spinner_detailinfo_heat_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"40",
        			1,
        			this.getVcHeatMethodTpCd(),
        			this.getvcHeatMethodTpNm(),
        			(this.getvcHeatMethodTpNm().length() == 0 ) ? "난방방식" :  this.getvcHeatMethodTpNm(),
        					false, 
        			false); // ex 40 --> 난방 방식
        }
        
        commonCodeSelSpinner spinner_detailinfo_heat_fuel = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_heat_fuel ) ;
        if ( spinner_detailinfo_heat_fuel != null ) {
        	spinner_detailinfo_heat_fuel.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"41",
        			1,
        			this.getVcHeatFuelTpCd(),
        			this.getvcHeatFuelTpNm(),
        			(this.getvcHeatFuelTpNm().length() == 0 ) ? "난방연료" :  this.getvcHeatFuelTpNm(),
        					false, 
        			false); // ex 41 --> 난방 연료
        }
        
        commonCodeSelSpinner spinner_detailinfo_security_facility_items = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_security_facility_items ) ;
        if ( spinner_detailinfo_security_facility_items != null ) {
        	spinner_detailinfo_security_facility_items.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"46",
        			1,
        			this.getvcSecurityFacTpCd(),
        			this.getvcSecurityFacTpNm(),
        			(this.getvcSecurityFacTpNm().length() == 0 ) ? "보안시설" :  this.getvcSecurityFacTpNm(),
        					false, 
        			false); // 46 보안 시설
        }
        
        commonCodeSelSpinner spinner_detailinfo_etc_facility_items = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_etc_facility_items ) ;
        if ( spinner_detailinfo_etc_facility_items != null ) {
        	spinner_detailinfo_etc_facility_items.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"48",
        			1,
        			this.getvcEtcFacTpCd(),
        			this.getvcEtcFacTpNm(),
        			(this.getvcEtcFacTpNm().length() == 0 ) ? "기타시설" :  this.getvcEtcFacTpNm(),
        					false, 
        			false); // 48 기타 시설
        }
        
        commonCodeSelSpinner spinner_detailinfo_architecture_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_architecture_type ) ;
        if ( spinner_detailinfo_architecture_type != null ) {
        	spinner_detailinfo_architecture_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"52",
        			1,
        			this.getvcBldgArchTpCd(),
        			this.getvcBldgArchTpNm(),
        			(this.getvcBldgArchTpNm().length() == 0 ) ? "건축구조" :  this.getvcBldgArchTpNm(),
        					false, 
        			false); // 52 건축 구조
        }
       
		RadioGroup opt_detailinfo_radio_group_1_room_style_type = (RadioGroup) activity.findViewById( R.id.opt_detailinfo_radio_group_1_room_style_type );
		if ( opt_detailinfo_radio_group_1_room_style_type != null ) {
			// 코드값에서 101을 뺀 값을 index 로 사용
			for ( int idx = 0; idx < opt_detailinfo_radio_group_1_room_style_type.getChildCount(); idx++ ) {
				// The stored code minus 101 is the child index, so "101", the getter's default,
				// checks the first button and "103" checks the third. A code below 101, or one
				// past the last child, checks nothing.
				if (  Integer.parseInt(this.getvcOrmShapeTpCd()) - 101 == idx ) {
					RadioButton opt_radio_grp = (RadioButton) opt_detailinfo_radio_group_1_room_style_type.getChildAt(idx) ;
					opt_radio_grp.setChecked (true) ;
					break ;
				}
			}
			
		}
		
		RadioGroup opt_detailinfo_radio_group_officetel_usage_type = (RadioGroup) activity.findViewById( R.id.opt_detailinfo_radio_group_officetel_usage_type );
		if ( opt_detailinfo_radio_group_officetel_usage_type != null ) {
			// 코드값에서 101을 뺀 값을 index 로 사용
			for ( int idx = 0; idx < opt_detailinfo_radio_group_officetel_usage_type.getChildCount(); idx++ ) {
				// Officetel usage follows the same minus-101 rule, and its getter also defaults to
				// "101".
				if (  Integer.parseInt(this.getvcOfficetelUseTpCd()) - 101 == idx ) {
					RadioButton opt_radio_office = (RadioButton) opt_detailinfo_radio_group_officetel_usage_type.getChildAt(idx) ;
					opt_radio_office.setChecked (true) ;
					break;
				}
			}
		}
	
		// 원룸 방 종류
		commonCodeSelSpinner spinner_detailinfo_1_room_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_1_room_type ) ;
        if ( spinner_detailinfo_1_room_type != null ) {
        	spinner_detailinfo_1_room_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"60",
        			1,
        			this.getvcOrmTyTpCd(),
        			this.getvcOrmTyTpNm(),
        			(this.getvcOrmTyTpNm().length() == 0 ) ? "원룸방종류" :  this.getvcOrmTyTpNm(),
        					false, 
        			false); // 60 원룸 방 종류
        }
        
        commonCodeSelSpinner spinner_detailinfo_factory_usage = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_factory_usage ) ;
        if ( spinner_detailinfo_factory_usage != null ) {
        	spinner_detailinfo_factory_usage.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"53",
        			1,
        			this.getvcUseFactoryAreaTpCd(),
        			this.getvcUseFactoryAreaTpNm(),
        			(this.getvcUseFactoryAreaTpNm().length() == 0 ) ? "공장용도지역" :  this.getvcUseFactoryAreaTpNm(),
        					false, 
        			false);
        }
        
        commonCodeSelSpinner spinner_detailinfo_eletric_power = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_eletric_power ) ;
        if ( spinner_detailinfo_eletric_power != null ) {
        	spinner_detailinfo_eletric_power.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"54",
        			1,
        			this.getvcUseEPwrTpCd(),
        			this.getvcUseEPwrTpNm(),
        			(this.getvcUseEPwrTpNm().length() == 0 ) ? "사용전력" :  this.getvcUseEPwrTpNm(),
        					false, 
        			false);
        }
       
        commonCodeSelSpinner spinner_detailinfo_current_category_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_current_category_type ) ;
        if ( spinner_detailinfo_current_category_type != null ) {
        	spinner_detailinfo_current_category_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"51",
        			1,
        			this.getvcCurrBizTpCd(),
        			this.getvcCurrBizTpNm(),
        			(this.getvcCurrBizTpNm().length() == 0 ) ? "현업종" :  this.getvcCurrBizTpNm(),
        					false, 
        			false);
        }
        
        commonCodeSelSpinner spinner_detailinfo_suggest_category_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_suggest_category_type ) ;
        if ( spinner_detailinfo_suggest_category_type != null ) {
        	spinner_detailinfo_suggest_category_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"51",
        			1,
        			this.getvcRcmdBizTpCd(),
        			this.getvcRcmdBizTpNm(),
        			(this.getvcRcmdBizTpNm().length() == 0 ) ? "추천업종" :  this.getvcRcmdBizTpNm(),
        					false, 
        			false);
        }
        
        commonCodeSelSpinner spinner_detailinfo_cooling_facility = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_cooling_facility ) ;
        if ( spinner_detailinfo_cooling_facility != null ) {
        	spinner_detailinfo_cooling_facility.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"42",
        			1,
        			this.getvcAirconFacTpCd(),
        			this.getvcAirconFacTpNm(),
        			(this.getvcAirconFacTpNm().length() == 0 ) ? "냉방시설" :  this.getvcAirconFacTpNm(),
        					false, 
        			false);
        }
        
        commonCodeSelSpinner spinner_detailinfo_living_facility_items = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_living_facility_items ) ;
        if ( spinner_detailinfo_living_facility_items != null ) {
        	spinner_detailinfo_living_facility_items.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"47",
        			1,
        			this.getvcLiveFacTpCd(),
        			this.getvcLiveFacTpNm(),
        			(this.getvcLiveFacTpNm().length() == 0 ) ? "생활시설" :  this.getvcLiveFacTpNm(),
        					false, 
        			false);
        }
        
		
		// 금액 정보 처리.
		// 매매가.
		EditText txt_detail_info_trade_price = (EditText) activity.findViewById(R.id.txt_detail_info_trade_price ) ;
		if ( txt_detail_info_trade_price != null ) {
			// Amount fields are shown as the stored text, so "0" appears for unset amounts and
			// values keep whatever digits were stored.
			txt_detail_info_trade_price.setText ( this.getdTradeAmt() ) ;
		}
		
		// 융자금액
		EditText txt_detail_info_finance_price = (EditText) activity.findViewById(R.id.txt_detail_info_finance_price ) ;
		if ( txt_detail_info_finance_price != null ) {
			txt_detail_info_finance_price.setText ( this.getdLoanAmt() ) ;
		}
		
		// 보증금.
		EditText txt_detail_info_deposit_price = (EditText) activity.findViewById(R.id.txt_detail_info_deposit_price ) ;
		if ( txt_detail_info_deposit_price != null ) {
			txt_detail_info_deposit_price.setText ( this.getdWarrntAmt() ) ;
		}
		
		// 월세금.
		EditText txt_detail_info_monthly_price = (EditText) activity.findViewById(R.id.txt_detail_info_monthly_price ) ;
		if ( txt_detail_info_monthly_price != null ) {
			txt_detail_info_monthly_price.setText ( this.getdLeaseAmt() ) ;
		}
		
		// 분양권 처리.
		RadioGroup radio_group_bunyangkwon = (RadioGroup) activity.findViewById ( R.id.radio_group_bunyangkwon ) ;
		if ( radio_group_bunyangkwon != null ) {
			// 코드값에서 101을 뺀 값을 index 로 사용
			for ( int idx = 0; idx < radio_group_bunyangkwon.getChildCount(); idx++ ) {
				// vcSaleTkTpCd uses the same minus-101 index, so an unset code gives "101" and
				// checks the first option.
				if (  Integer.parseInt(this.getVcSaleTkTpCd()) - 101 == idx ) {
					RadioButton opt_radio_bunyangkwon = (RadioButton) radio_group_bunyangkwon.getChildAt(idx) ;
					opt_radio_bunyangkwon.setChecked (true) ;
					break ;
				}
			}
		}
		
		// 분양금액
		EditText txt_detail_info_bunyang_price = (EditText) activity.findViewById(R.id.txt_detail_info_bunyang_price ) ;
		if ( txt_detail_info_bunyang_price != null ) {
			txt_detail_info_bunyang_price.setText ( this.getdSaleAmt() ) ;
		}
		
		// 프리미엄.
		EditText txt_detail_info_premium_price = (EditText) activity.findViewById(R.id.txt_detail_info_premium_price ) ;
		if ( txt_detail_info_premium_price != null ) {
			txt_detail_info_premium_price.setText ( this.getdPremAmt() ) ;
		}
		
		// 보조공동주택 채권액.
		EditText txt_detail_info_bond_price = (EditText) activity.findViewById(R.id.txt_detail_info_bond_price ) ;
		if ( txt_detail_info_bond_price != null ) {
			txt_detail_info_bond_price.setText ( this.getdBondAmt() ) ;
		}
		
		// 납부 중도금
		EditText txt_detail_info_nabbujungdo_price = (EditText) activity.findViewById(R.id.txt_detail_info_nabbujungdo_price ) ;
		if ( txt_detail_info_nabbujungdo_price != null ) {
			txt_detail_info_nabbujungdo_price.setText ( this.getdPayMdwyAmt() ) ;
		}
		
		// 월 관리비 (매물 유형 106 제외)
		if (rletBTpCode != 106) {
			EditText txt_detail_info_monthly_management_price = (EditText) activity.findViewById(R.id.txt_detail_info_monthly_management_price ) ;
			if ( txt_detail_info_monthly_management_price != null ) {
				txt_detail_info_monthly_management_price.setText ( this.getdMthMgtAmt() ) ;
			}
		}
		
		// 권리금.
		EditText txt_detail_info_business_premium_price = (EditText) activity.findViewById(R.id.txt_detail_info_business_premium_price ) ;
		// This field is read from and written back to dForegiftAmt in both form methods, while
		// dPremAmt uses the premium field above.
		if ( txt_detail_info_business_premium_price != null ) {
			txt_detail_info_business_premium_price.setText ( this.getdForegiftAmt() ) ;
		}
		
		EditText txt_detail_info_3_3_unit_price = (EditText) activity.findViewById(R.id.txt_detail_info_3_3_unit_price ) ;
		if ( txt_detail_info_3_3_unit_price != null ) {
			txt_detail_info_3_3_unit_price.setText ( this.getdPyeongAmt() ) ;
		}
		
		// 매물 유형 106 일 경우 관리비 문자열 표시
		if (rletBTpCode == 106) {
			EditText txt_detail_info_monthly_manemgt_price = (EditText) activity.findViewById(R.id.txt_detail_info_monthly_management_price ) ;
			if ( txt_detail_info_monthly_manemgt_price != null ) {
				// The type-106 field shows free text, which the reader stores back into
				// vcMaintenanceCost untrimmed.
				txt_detail_info_monthly_manemgt_price.setText ( this.getvcMaintenanceCost() ) ; 
			}
		}
		
		// 상세정보 > 입지여건
		EditText input_subway = (EditText) activity.findViewById(R.id.subway_input ) ;
		if ( input_subway != null ) {
			input_subway.setText ( this.getVcSubwayInfo() ) ;
		}
		
		EditText input_traffic= (EditText) activity.findViewById(R.id.traffic_input ) ;
		if ( input_traffic != null ) {
			input_traffic.setText ( this.getVcTrafficInfo() ) ;
		}
		
		EditText input_convenient = (EditText) activity.findViewById(R.id.convenient_input ) ;
		if ( input_convenient != null ) {
			input_convenient.setText ( this.getVcAmenitiesInfo() ) ;
		}
		
		EditText edu_input = (EditText) activity.findViewById(R.id.edu_input ) ;
		if ( edu_input != null ) {
			edu_input.setText ( this.getVcEducationInfo() ) ;
		}
		
		EditText park_input = (EditText) activity.findViewById(R.id.park_input ) ;
		if ( park_input != null ) {
			park_input.setText ( this.getVcParkInfo() ) ;
		}
		
		EditText hospital_input = (EditText) activity.findViewById(R.id.hospital_input ) ;
		if ( hospital_input != null ) {
			hospital_input.setText ( this.getVcHospitalInfo() ) ;
		}
		
		// 고객사항
		EditText secret_customer_name_1 = (EditText) activity.findViewById(R.id.secret_customer_name_1 ) ;
		if ( secret_customer_name_1 != null ) {
			secret_customer_name_1.setText ( this.getVcClientNm() ) ;
		}
		
		EditText secret_customer_tel_1_1 = (EditText) activity.findViewById(R.id.secret_customer_tel_1_1 ) ;
		if ( secret_customer_tel_1_1 != null ) {
			secret_customer_tel_1_1.setText ( this.getVcClientPhoneNo1() ) ;
		}
		
		EditText secret_customer_tel_1_2 = (EditText) activity.findViewById(R.id.secret_customer_tel_1_2 ) ;
		if ( secret_customer_tel_1_2 != null ) {
			secret_customer_tel_1_2.setText ( this.getVcClientPhoneNo2() ) ;
		}
		
		EditText secret_customer_name_2 = (EditText) activity.findViewById(R.id.secret_customer_name_2 ) ;
		if ( secret_customer_name_2 != null ) {
			secret_customer_name_2.setText ( this.getVcClientNm2() ) ;
		}
		
		EditText secret_customer_tel_2_1 = (EditText) activity.findViewById(R.id.secret_customer_tel_2_1 ) ;
		if ( secret_customer_tel_2_1 != null ) {
			secret_customer_tel_2_1.setText ( this.getVcClientPhoneNo2_1() ) ;
		}
		
		EditText secret_customer_tel_2_2 = (EditText) activity.findViewById(R.id.secret_customer_tel_2_2 ) ;
		if ( secret_customer_tel_2_2 != null ) {
			secret_customer_tel_2_2.setText ( this.getVcClientPhoneNo2_2() ) ;
		}
		
		// 요구일자
		Button spinner_day_reg_btn = (Button) activity.findViewById(R.id.spinner_day_reg_btn ) ;
		if ( spinner_day_reg_btn != null ) {
			// Both date buttons show the text before any 'T', or the fixed default date when
			// nothing was set.
			spinner_day_reg_btn.setText ( this.getDtReqDate() ) ;
		}
		
		// 만료일자
		Button spinner_day_expire_btn = (Button) activity.findViewById(R.id.spinner_day_expire_btn ) ;
		if ( spinner_day_expire_btn != null ) {
			spinner_day_expire_btn.setText ( this.getDtExpDate() ) ;
		}
		
		// 비밀 매물 메모.
		EditText secret_memo_1 = (EditText) activity.findViewById(R.id.secret_memo_1 ) ;
		if ( secret_memo_1 != null ) {
			secret_memo_1.setText ( this.getVcRegisterClosedMemo() ) ;
		}
		
		// 비밀 매물 메모 2.
		EditText secret_memo_2 = (EditText) activity.findViewById(R.id.secret_memo_2 ) ;
		if ( secret_memo_2 != null ) {
			secret_memo_2.setText ( this.getVcBrokerClosedMemo() ) ;
		}
		
		// 건물명 / 재개발 지역명
		EditText txt_detailinfo_house_name = (EditText) activity.findViewById(R.id.txt_detailinfo_house_name ) ;
		if ( txt_detailinfo_house_name != null ) {
			// Type 120 shows vcRedevAreaNm in the building-name field, and every other type shows
			// vcHouseNm. The reader writes the text back to the matching field.
			if (rletBTpCode == 120) {
				// 재개발은 재개발 지역명으로 처리됨.
				txt_detailinfo_house_name.setText ( this.getvcRedevAreaNm() ) ;
			}
			else {
				txt_detailinfo_house_name.setText ( this.getVcHouseNm() ) ;
			}
		}
		
		// 대지면적 (제곱미터)
		EditText txt_detailinfo_land_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_land_area_meter ) ;
		if ( txt_detailinfo_land_area_meter != null ) {
			// These land-area inputs show the same fLotArea values as the land-share inputs above.
			txt_detailinfo_land_area_meter.setText ( String.valueOf( this.getfLotAreaMeter() ) ) ;
		}
		
		// 대지면적 (평)
		EditText txt_detailinfo_land_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_land_area_py ) ;
		if ( txt_detailinfo_land_area_py != null ) {
			txt_detailinfo_land_area_py.setText ( String.valueOf( this.getfLotAreaPy() ) ) ;
		}
		
		// 총연면적 (제곱미터)
		EditText txt_detailinfo_total_floor_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_total_floor_area_meter ) ;
		if ( txt_detailinfo_total_floor_area_meter != null ) {
			txt_detailinfo_total_floor_area_meter.setText ( String.valueOf( this.getfGrossAreaMeter() ) ) ;
		}
		
		// 총연면적 (평)
		EditText txt_detailinfo_total_floor_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_total_floor_area_py ) ;
		if ( txt_detailinfo_total_floor_area_py != null ) {
			txt_detailinfo_total_floor_area_py.setText ( String.valueOf( this.getfGrossAreaPy() ) ) ;
		}
		
		// 건축면적 (제곱미터)
		EditText txt_detailinfo_floor_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_floor_area_meter ) ;
		if ( txt_detailinfo_floor_area_meter != null ) {
			txt_detailinfo_floor_area_meter.setText ( String.valueOf( this.getfBldgAreaMeter() ) ) ;
		}
				
		// 건축면적 (평)
		EditText txt_detailinfo_floor_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_floor_area_py ) ;
		if ( txt_detailinfo_floor_area_py != null ) {
			txt_detailinfo_floor_area_py.setText ( String.valueOf( this.getfBldgAreaPy() ) ) ;
		}
		
		// 지상층 수
		EditText txt_detail_info_upper_floor_no = (EditText) activity.findViewById(R.id.txt_detail_info_upper_floor_no ) ;
		if ( txt_detail_info_upper_floor_no != null ) {
			txt_detail_info_upper_floor_no.setText ( String.valueOf( this.getSiGroundFloor() ) ) ;
		}
		
		// 지하층 수
		EditText txt_detail_info_under_floor_no = (EditText) activity.findViewById(R.id.txt_detail_info_under_floor_no ) ;
		if ( txt_detail_info_under_floor_no != null ) {
			txt_detail_info_under_floor_no.setText ( String.valueOf( this.getSiBsmtFloor() ) ) ;
		}
		
		// 총 세대 수
		EditText txt_detail_info_total_ho_no = (EditText) activity.findViewById(R.id.txt_detail_info_total_ho_no ) ;
		if ( txt_detail_info_total_ho_no != null ) {
			txt_detail_info_total_ho_no.setText ( String.valueOf( this.getSiTotHouseCnt() ) ) ;
		}
		
		// 총 주차대수
		EditText txt_detail_info_parking_no = (EditText) activity.findViewById(R.id.txt_detail_info_parking_no ) ;
		if ( txt_detail_info_parking_no != null ) {
			txt_detail_info_parking_no.setText ( String.valueOf( this.getSiPkgCnt() ) ) ;
		}
		
		// 단층/복층
		if ( this.getbDuplexYN() ) {
			RadioButton opt_detailinfo_floor_type_double = (RadioButton) activity.findViewById(R.id.opt_detailinfo_floor_type_double ) ;
			if (opt_detailinfo_floor_type_double != null) {
				opt_detailinfo_floor_type_double.setChecked( true ) ;
			}
		}
		else {
			RadioButton opt_detailinfo_floor_type_single = (RadioButton) activity.findViewById(R.id.opt_detailinfo_floor_type_single ) ;
			if (opt_detailinfo_floor_type_single != null) {
				opt_detailinfo_floor_type_single.setChecked( true ) ;
			}
		}
		
		// 재개발 추진 형태.
		RadioGroup radio_group_rebuild_plan_type = (RadioGroup) activity.findViewById ( R.id.radio_group_rebuild_plan_type ) ;
		if ( radio_group_rebuild_plan_type != null ) {
			// 코드값에서 101을 뺀 값을 index 로 사용
			for ( int idx = 0; idx < radio_group_rebuild_plan_type.getChildCount(); idx++ ) {
				// getVcRedevelopSchTpCd defaults to "103", so an unset plan type checks the third
				// button, at index 2.
				if (  Integer.parseInt(this.getVcRedevelopSchTpCd()) - 101 == idx ) {
					RadioButton opt_radio_rectecture = (RadioButton) radio_group_rebuild_plan_type.getChildAt(idx) ;
					opt_radio_rectecture.setChecked (true) ;
					break ;
				}
			}
		}
		
		// 현용도
		EditText txt_detail_info_recommended_usage = (EditText) activity.findViewById(R.id.txt_detail_info_recommended_usage ) ;
		if ( txt_detail_info_recommended_usage != null ) {
			txt_detail_info_recommended_usage.setText ( this.getvcCurrUseDesc() ) ;
		}
		
		// 재개발 단계
		commonCodeSelSpinner spinner_detailinfo_reconstruct_step = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_reconstruct_step ) ;
        if ( spinner_detailinfo_reconstruct_step != null ) {
        	spinner_detailinfo_reconstruct_step.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"61",
        			1,
        			this.getvcRedevStepTpCd(),
        			this.getvcRedevStepTpNm(),
        			(this.getvcRedevStepTpNm().length() == 0 ) ? "재개발단계" :  this.getvcRedevStepTpNm(),
        					false, 
        			false);
        }
        
        // 감정가. 3 개 정보
        EditText txt_detail_info_eval_price = (EditText) activity.findViewById(R.id.txt_detail_info_eval_price ) ;
		if ( txt_detail_info_eval_price != null ) {
			txt_detail_info_eval_price.setText ( this.getvcDesc1() ) ;
		}
		
		EditText txt_detail_info_standard_land_price = (EditText) activity.findViewById(R.id.txt_detail_info_standard_land_price ) ;
		if ( txt_detail_info_standard_land_price != null ) {
			txt_detail_info_standard_land_price.setText ( this.getvcDesc2() ) ;
		}
		
		EditText txt_detail_info_standard_house_price = (EditText) activity.findViewById(R.id.txt_detail_info_standard_house_price ) ;
		if ( txt_detail_info_standard_house_price != null ) {
			txt_detail_info_standard_house_price.setText ( this.getvcDesc3() ) ;
		}
		
		// 추천 용도 설명
		EditText txt_detail_info_recommended_usage_2 = (EditText) activity.findViewById(R.id.txt_detail_info_recommended_usage ) ;
		if ( txt_detail_info_recommended_usage_2 != null ) {
			txt_detail_info_recommended_usage_2.setText ( this.getvcRcmdUseDesc() ) ;
		}
		
		// 현재 용도
		commonCodeSelSpinner spinner_detailinfo_current_land_usage = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_current_land_usage ) ;
        if ( spinner_detailinfo_current_land_usage != null ) {
        	spinner_detailinfo_current_land_usage.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"55",
        			1,
        			this.getvcCurrLandUseTpCd(),
        			this.getvcCurrLandUseTpNm(),
        			(this.getvcCurrLandUseTpNm().length() == 0 ) ? "현재용도" :  this.getvcCurrLandUseTpNm(),
        					false, 
        			false); 
        }
        
		// 추천용도
        commonCodeSelSpinner spinner_detailinfo_suggest_land_usage = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_suggest_land_usage ) ;
        if ( spinner_detailinfo_suggest_land_usage != null ) {
        	spinner_detailinfo_suggest_land_usage.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"55",
        			1,
        			this.getvcRcmdLandUseTpCd(),
        			this.getvcRcmdLandUseTpNm(),
        			(this.getvcRcmdLandUseTpNm().length() == 0 ) ? "추천용도" :  this.getvcRcmdLandUseTpNm(),
        					false, 
        			false); 
        }
     
        // 지목
        commonCodeSelSpinner spinner_detailinfo_land_jimok_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_land_jimok_type ) ;
        if ( spinner_detailinfo_land_jimok_type != null ) {
        	spinner_detailinfo_land_jimok_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"57",
        			1,
        			this.getvcLandSepTpCd(),
        			this.getvcLandSepTpNm(),
        			(this.getvcLandSepTpNm().length() == 0 ) ? "지목종류" :  this.getvcLandSepTpNm(),
        					false, 
        			false); 
        }
        
        // 용도지역
        commonCodeSelSpinner spinner_detailinfo_land_usage_type = (commonCodeSelSpinner) activity.findViewById ( R.id.spinner_detailinfo_land_usage_type ) ;
        if ( spinner_detailinfo_land_usage_type != null ) {
        	spinner_detailinfo_land_usage_type.setCode_CommonCodeList(0, 
        			1, 
        			"MA", 
        			"56",
        			1,
        			this.getvcLandUseAreaTpCd(),
        			this.getvcLandUseAreaTpNm(),
        			(this.getvcLandUseAreaTpNm().length() == 0 ) ? "용도지역" :  this.getvcLandUseAreaTpNm(),
        					false, 
        			false); 
        }
        
        // 해당 사항
        // 국토이용
        if (Boolean.parseBoolean( this.getbCntyUseYN() )) {
        	RadioButton opt_kooktoyiyong_type_exist = (RadioButton) activity.findViewById(R.id.opt_kooktoyiyong_type_exist ) ;
        	if ( opt_kooktoyiyong_type_exist != null ) {
        		opt_kooktoyiyong_type_exist.setChecked ( true ) ;
        	}
        }
        else {
        	RadioButton opt_kooktoyiyong_type_nothing = (RadioButton) activity.findViewById(R.id.opt_kooktoyiyong_type_nothing ) ;
        	if ( opt_kooktoyiyong_type_nothing != null ) {
        		opt_kooktoyiyong_type_nothing.setChecked (true) ;
        	}
        }
        
        
        // 도시 계획
        if (Boolean.parseBoolean( this.getbCityPlanYN())) {
            RadioButton opt_dosiplan_type_exist = (RadioButton) activity.findViewById(R.id.opt_dosiplan_type_exist ) ;
        	if ( opt_dosiplan_type_exist != null ) {
        		opt_dosiplan_type_exist.setChecked ( true ) ;
        	}
        }
        else {
            RadioButton opt_dosiplan_type_nothing = (RadioButton) activity.findViewById(R.id.opt_dosiplan_type_nothing ) ;
        	if ( opt_dosiplan_type_nothing != null ) {
        		opt_dosiplan_type_nothing.setChecked (true) ;
        	}
        }
        
        // 건축 인허가
        if (Boolean.parseBoolean( this.getbBuildPmYN())) {
            RadioButton opt_build_issue_type_exist = (RadioButton) activity.findViewById(R.id.opt_build_issue_type_exist ) ;
        	if ( opt_build_issue_type_exist != null ) {
        		opt_build_issue_type_exist.setChecked ( true ) ;
        	}
        }
        else {
            RadioButton opt_build_issue_type_nothing = (RadioButton) activity.findViewById(R.id.opt_build_issue_type_nothing ) ;
        	if ( opt_build_issue_type_nothing != null ) {
        		opt_build_issue_type_nothing.setChecked (true) ;
        	}
        }
        
        // 토지거래 허가
        if (Boolean.parseBoolean( this.getbLandTradePmYN())) {
            RadioButton opt_build_land_trade_permission_exist = (RadioButton) activity.findViewById(R.id.opt_build_land_trade_permission_exist ) ;
        	if ( opt_build_land_trade_permission_exist != null ) {
        		opt_build_land_trade_permission_exist.setChecked ( true ) ;
        	}
        }
        else {
            RadioButton opt_build_land_trade_permission_nothing = (RadioButton) activity.findViewById(R.id.opt_build_land_trade_permission_nothing ) ;
            if ( opt_build_land_trade_permission_nothing != null ) {
            	opt_build_land_trade_permission_nothing.setChecked (true) ;
            }
        }
        
        // 도로
        if (Boolean.parseBoolean( this.getbAveYN() )) {
            RadioButton opt_build_land_road_exist = (RadioButton) activity.findViewById(R.id.opt_build_land_road_exist ) ;
        	if ( opt_build_land_road_exist != null ) {
        		opt_build_land_road_exist.setChecked ( true ) ;
        	}
        }
        else {
            RadioButton opt_build_land_road_nothing = (RadioButton) activity.findViewById(R.id.opt_build_land_road_nothing ) ;
        	if ( opt_build_land_road_nothing != null ) {
        		opt_build_land_road_nothing.setChecked (true) ;
        	}
        }
        
        // 가로 , 임대 , 월수익... 항목 처리.
        EditText txt_detailinfo_road_state = (EditText) activity.findViewById(R.id.txt_detailinfo_road_state ) ;
		if ( txt_detailinfo_road_state != null ) {
			// Road state, rental info, profit rate, monthly profit and floor-house count come
			// through getters that trim, so surrounding blanks do not reappear.
			txt_detailinfo_road_state.setText ( this.getVcRoadState() ) ;
		}
        
        EditText txt_detailinfo_rent_details = (EditText) activity.findViewById(R.id.txt_detailinfo_rent_details ) ;
		if ( txt_detailinfo_rent_details != null ) {
			txt_detailinfo_rent_details.setText ( this.getVcRentalInfo() ) ;
		}
		
		EditText txt_detailinfo_earnings_ratio = (EditText) activity.findViewById(R.id.txt_detailinfo_earnings_ratio ) ;
		if ( txt_detailinfo_earnings_ratio != null ) {
			txt_detailinfo_earnings_ratio.setText ( this.getVcProfitRate() ) ;
		}
		
		EditText txt_detailinfo_monthly_earnings = (EditText) activity.findViewById(R.id.txt_detailinfo_monthly_earnings ) ;
		if ( txt_detailinfo_monthly_earnings != null ) {
			txt_detailinfo_monthly_earnings.setText ( this.getVcProfitMonth() ) ;
		}
		
		EditText txt_detailinfo_floor_room_details = (EditText) activity.findViewById(R.id.txt_detailinfo_floor_room_details ) ;
		if ( txt_detailinfo_floor_room_details != null ) {
			txt_detailinfo_floor_room_details.setText ( this.getVcFloorHouseCnt() ) ;
		}
		
		// 분양권 상태
		if ( this.getcBunyanggwonYN().equals ("1") ) {
			RadioButton opt_detailinfo_1_bunyangkwon_state_exist = (RadioButton) activity.findViewById(R.id.opt_detailinfo_1_bunyangkwon_state_exist ) ;
			if ( opt_detailinfo_1_bunyangkwon_state_exist != null ) {
				opt_detailinfo_1_bunyangkwon_state_exist.setChecked ( true ) ;
			}
		}
		else {
			RadioButton opt_detailinfo_1_bunyangkwon_state_notexist = (RadioButton) activity.findViewById(R.id.opt_detailinfo_1_bunyangkwon_state_notexist ) ;
			if ( opt_detailinfo_1_bunyangkwon_state_notexist != null ) {
				opt_detailinfo_1_bunyangkwon_state_notexist.setChecked (true) ;
			}
		}
	}

	/**
	 * The reverse of setFormControlValueFromVariables: reads every form control it can find in the
	 * given activity back into this object's values. A control missing from the current layout
	 * leaves its value unchanged. cRletBTpCd is the listing type code, which decides where the
	 * building-name and monthly-management fields go (120 and 106). Numeric fields go through
	 * convertStringToInt/Float, so blank text gives 0 and other non-numeric text throws.
	 */
	public void setFormControlValueToVariables(Activity activity, String cRletBTpCd) {
		// The type code comes from the argument, not from the stored cRletBTpCd, so the caller
		// decides which layout rules apply. Null or non-numeric text throws NumberFormatException
		// before any control is read.
		int rletBTpCode = Integer.parseInt(cRletBTpCd);

		// TAB #1 ----------------------
		// 산 타입
		CheckBox chk_land_type_san = (CheckBox) activity.findViewById(R.id.chk_land_type_san);
		if (chk_land_type_san != null) {
			// Checked stores "2" and unchecked stores "1", the two values getcBngType returns.
			this.setcBngType(chk_land_type_san.isChecked() ? "2" : "1");
		}

		// TAB #2 ----------------------
		// 지번 본번, 부번. The detail address is rebuilt as "main-sub", or the main number alone
		// when the sub number is blank.
		EditText jibun_input_m = (EditText) activity.findViewById(R.id.jibun_input_m);
		if (jibun_input_m != null) {
			// The lot numbers are trimmed, so the rebuilt detail address has no stray blanks
			// around the hyphen.
			this.setvcJibun_m(jibun_input_m.getText().toString().trim());
		}

		EditText jibun_input_s = (EditText) activity.findViewById(R.id.jibun_input_s);
		if (jibun_input_s != null) {
			this.setvcJibun_s(jibun_input_s.getText().toString().trim());
		}

		// The address is rebuilt only when the main-number input exists. When the sub-number input
		// is absent, the vcJibun_s already stored is appended instead.
		if (jibun_input_m != null) {
			if (this.getvcJibun_s().length() > 0) {
				this.setVcDtlAddr(this.getvcJibun_m() + "-" + this.getvcJibun_s());
			} else {
				this.setVcDtlAddr(this.getvcJibun_m());
			}
		}

		// 공개 주소
		EditText jibun_input_open_addr = (EditText) activity.findViewById(R.id.jibun_input_open_addr);
		if (jibun_input_open_addr != null) {
			// Unlike the lot numbers, the public address, grade and descriptions are stored
			// untrimmed. getVcFeatureDesc and getVcGrade trim later; getVcOpenAddr and
			// getVcDtlDesc do not.
			this.setVcOpenAddr(jibun_input_open_addr.getText().toString());
		}

		// 지도 위치 선택 타입.
		RadioButton jibun_open_type_org = (RadioButton) activity.findViewById(R.id.realty_form_opt_jibun_open_type_org);
		if (jibun_open_type_org != null) {
			this.setbMapLocaIndcYN(jibun_open_type_org.isChecked());
		}

		// 매물 등급
		EditText realty_grade_note = (EditText) activity.findViewById(R.id.realty_grade_note);
		if (realty_grade_note != null) {
			this.setVcGrade(realty_grade_note.getText().toString());
		}

		// 특이 사항
		EditText realty_feature_note = (EditText) activity.findViewById(R.id.realty_feature_note);
		if (realty_feature_note != null) {
			this.setVcFeatureDesc(realty_feature_note.getText().toString());
		}

		// 매물 설명 텍스트(vcDtlDesc)
		EditText realty_detail_desc = (EditText) activity.findViewById(R.id.realty_detail_desc);
		if (realty_detail_desc != null) {
			this.setVcDtlDesc(realty_detail_desc.getText().toString());
		}

		// The position of the checked child is the value: the first button gives "0", the second
		// "1". Nothing checked leaves the value unchanged.
		RadioGroup opt_detail_info_92_radio_group = (RadioGroup) activity.findViewById(R.id.opt_detailinfo_radio_group_1_bunyangkown_state);
		if (opt_detail_info_92_radio_group != null) {
			for (int idx = 0; idx < opt_detail_info_92_radio_group.getChildCount(); idx++) {
				RadioButton opt_detail_info_kwon_for_whole_day = (RadioButton) opt_detail_info_92_radio_group.getChildAt(idx);
				if (opt_detail_info_kwon_for_whole_day.isChecked()) {
					this.setcBunyanggwonYN(String.valueOf(idx));
					break;
				}
			}
		}

		// 입주협의 타입.
		CheckBox chk_ipju_type_adjust = (CheckBox) activity.findViewById(R.id.chk_ipju_type_adjust);
		if (chk_ipju_type_adjust != null) {
			// The checkbox state is stored directly as bMviCnslPsblYN, which every builder sends.
			this.setbMviCnslPsblYN(chk_ipju_type_adjust.isChecked());
		}

		// Move-in type: immediate "101", month "102", date "103". The month and date types take the
		// possible date from their own button's text.
		RadioButton opt_ipju_type_immediately = (RadioButton) activity.findViewById(R.id.opt_ipju_type_immediately);
		RadioButton opt_ipju_type_month = (RadioButton) activity.findViewById(R.id.opt_ipju_type_month);
		RadioButton opt_ipju_type_dayafter = (RadioButton) activity.findViewById(R.id.opt_ipju_type_dayafter);
		// When none of the three options is checked, or none exists, vcMviTpCd and the possible
		// date keep their previous values.
		if (opt_ipju_type_immediately != null && opt_ipju_type_immediately.isChecked()) {
			this.setVcMviTpCd("101");
		}
		else if (opt_ipju_type_month != null && opt_ipju_type_month.isChecked()) {
			this.setVcMviTpCd("102");
			Button spinner_day_before_btn = (Button) activity.findViewById(R.id.spinner_day_before_btn);
			if (spinner_day_before_btn != null) {
				// setVcMviPsblDate keeps hyphenated button text as given, and turns an undashed
				// eight-digit text into yyyy-MM-dd.
				this.setVcMviPsblDate(spinner_day_before_btn.getText().toString());
			}
		}
		else if (opt_ipju_type_dayafter != null && opt_ipju_type_dayafter.isChecked()) {
			this.setVcMviTpCd("103");
			Button spinner_day_after_btn = (Button) activity.findViewById(R.id.spinner_day_after_btn);
			if (spinner_day_after_btn != null) {
				this.setVcMviPsblDate(spinner_day_after_btn.getText().toString());
			}
		}

		// 상세 정보
		// 면적 처리.
		// 공급면적 (제곱미터)
		EditText supply_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_supply_area_meter);
		if (supply_area_meter != null) {
			// convertStringToFloat turns blank text into 0 and "84.5" into 84.5f. Text such as
			// "84,5" throws NumberFormatException, which this method does not catch.
			this.setfSupplyAreaMeter(convertStringToFloat(supply_area_meter.getText().toString()));
		}

		// 공급면적 (평)
		EditText supply_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_supply_area_py);
		if (supply_area_py != null) {
			this.setfSupplyAreaPy(convertStringToFloat(supply_area_py.getText().toString()));
		}

		// 대지지분면적(평). The land-share fields and the land-area fields further down both go
		// into fLotArea; when a layout has both, the land-area fields are read last and win.
		EditText land_share_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_land_share_area_py);
		if (land_share_area_py != null) {
			this.setfLotAreaPy(convertStringToFloat(land_share_area_py.getText().toString()));
		}

		// 대지지분면적(제곱미터)
		EditText land_share_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_land_share_area_meter);
		if (land_share_area_meter != null) {
			this.setfLotAreaMeter(convertStringToFloat(land_share_area_meter.getText().toString()));
		}

		// 전용면적(제곱 미터)
		EditText exclusive_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_exclusive_area_meter);
		if (exclusive_area_meter != null) {
			this.setfExclusiveAreaMeter(convertStringToFloat(exclusive_area_meter.getText().toString()));
		}

		// 전용면적(평)
		EditText exclusive_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_exclusive_area_py);
		if (exclusive_area_py != null) {
			this.setfExclusiveAreaPy(convertStringToFloat(exclusive_area_py.getText().toString()));
		}

		// 재건축 후 예상면적.
		LinearLayout ll_detail_info_rebuild_hope_area = (LinearLayout) activity.findViewById(R.id.ll_detail_info_rebuild_hope_area);
		if (ll_detail_info_rebuild_hope_area != null) {
			// The expected areas are read only when their container layout exists, matching how
			// the writer fills these inputs.
			EditText rebuild_hope_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_rebuild_hope_area_meter);
			if (rebuild_hope_area_meter != null) {
				this.setfExpectAreaMeter(convertStringToFloat(rebuild_hope_area_meter.getText().toString()));
			}

			EditText rebuild_hope_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_rebuild_hope_area_py);
			if (rebuild_hope_area_py != null) {
				this.setfExpectAreaPy(convertStringToFloat(rebuild_hope_area_py.getText().toString()));
			}
		}

		// 계약면적
		LinearLayout ll_detail_info_contract_area = (LinearLayout) activity.findViewById(R.id.ll_detail_info_contract_area);
		if (ll_detail_info_contract_area != null) {
			EditText contract_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_contract_area_meter);
			if (contract_area_meter != null) {
				this.setfContractAreaMeter(convertStringToFloat(contract_area_meter.getText().toString()));
			}

			EditText contract_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_contract_area_py);
			if (contract_area_py != null) {
				this.setfContractAreaPy(convertStringToFloat(contract_area_py.getText().toString()));
			}
		}

		// ------동, 호
		EditText dong_no = (EditText) activity.findViewById(R.id.txt_detailinfo_dong_no);
		if (dong_no != null) {
			// vcSelDong and vcHouseNo are trimmed before storing.
			this.setVcSelDong(dong_no.getText().toString().trim());
		}

		EditText ho_no = (EditText) activity.findViewById(R.id.txt_detailinfo_ho_no);
		if (ho_no != null) {
			this.setVcHouseNo(ho_no.getText().toString().trim());
		}

		// 선택층/최고층
		EditText detail_info_floor_no = (EditText) activity.findViewById(R.id.txt_detail_info_floor_no);
		if (detail_info_floor_no != null) {
			// convertStringToInt accepts only whole numbers: "12" gives 12, blank gives 0, and
			// "12.0" throws NumberFormatException.
			this.setSiSelFloor(convertStringToInt(detail_info_floor_no.getText().toString()));
		}

		EditText detail_info_total_floor = (EditText) activity.findViewById(R.id.txt_detail_info_total_floor);
		if (detail_info_total_floor != null) {
			this.setSiTotFloor(convertStringToInt(detail_info_total_floor.getText().toString()));
		}

		// Each common-code spinner gives back its selected code and name. A spinner with nothing
		// selected returns null and leaves the pair unchanged.
		CodeNameData codeName;

		// 광고층
		commonCodeSelSpinner spinner_detailinfo_advertise_type = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_advertise_type);
		if (spinner_detailinfo_advertise_type != null) {
			codeName = spinner_detailinfo_advertise_type.getCode_CodeNameListData();
			if (codeName != null) {
				this.setVcDpFloorTpCd(codeName.getCode());
				this.setvcDpFloorTpNm(codeName.getName());
			}
		}

		// 방향
		commonCodeSelSpinner spinner_detailinfo_direction_type = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_direction_type);
		if (spinner_detailinfo_direction_type != null) {
			codeName = spinner_detailinfo_direction_type.getCode_CodeNameListData();
			if (codeName != null) {
				this.setVcDirTpCd(codeName.getCode());
				this.setvcDirTpNm(codeName.getName());
			}
		}

		// 현관 구조
		commonCodeSelSpinner spinner_detailinfo_passagewaygate_type = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_passagewaygate_type);
		if (spinner_detailinfo_passagewaygate_type != null) {
			codeName = spinner_detailinfo_passagewaygate_type.getCode_CodeNameListData();
			if (codeName != null) {
				this.setVcErtcTpCd(codeName.getCode());
				this.setvcErtcTpNm(codeName.getName());
			}
		}

		// 건축년도, 입주일
		EditText txt_detail_info_build_date = (EditText) activity.findViewById(R.id.txt_detail_info_build_date);
		if (txt_detail_info_build_date != null) {
			// The build date is stored trimmed, and getVcBuildDate later adds the hyphen to a
			// six-character value.
			this.setVcBuildDate(txt_detail_info_build_date.getText().toString().trim());
		}

		EditText detail_info_enterance_date = (EditText) activity.findViewById(R.id.txt_detail_info_enterance_date);
		if (detail_info_enterance_date != null) {
			this.setVcMviDate(detail_info_enterance_date.getText().toString().trim());
		}

		// 방 개수 처리.
		EditText bedroom_cnt = (EditText) activity.findViewById(R.id.txt_detailinfo_bedroom_cnt);
		if (bedroom_cnt != null) {
			this.setSiBrmCnt(convertStringToInt(bedroom_cnt.getText().toString()));
		}

		EditText bathroom_cnt = (EditText) activity.findViewById(R.id.txt_detailinfo_bathroom_cnt);
		if (bathroom_cnt != null) {
			this.setSiBtrmCnt(convertStringToInt(bathroom_cnt.getText().toString()));
		}

		EditText txt_detailinfo_livingroom_cnt = (EditText) activity.findViewById(R.id.txt_detailinfo_livingroom_cnt);
		if (txt_detailinfo_livingroom_cnt != null) {
			this.setSiLvrmCnt(convertStringToInt(txt_detailinfo_livingroom_cnt.getText().toString()));
		}

		// 난방 방식
		commonCodeSelSpinner spinner_detailinfo_heat_type = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_heat_type);
		if (spinner_detailinfo_heat_type != null) {
			codeName = spinner_detailinfo_heat_type.getCode_CodeNameListData();
			if (codeName != null) {
				this.setVcHeatMethodTpCd(codeName.getCode());
				this.setvcHeatMethodTpNm(codeName.getName());
			}
		}

		// 난방 연료
		commonCodeSelSpinner spinner_detailinfo_heat_fuel = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_heat_fuel);
		if (spinner_detailinfo_heat_fuel != null) {
			codeName = spinner_detailinfo_heat_fuel.getCode_CodeNameListData();
			if (codeName != null) {
				this.setVcHeatFuelTpCd(codeName.getCode());
				this.setvcHeatFuelTpNm(codeName.getName());
			}
		}

		// 보안 시설
		commonCodeSelSpinner spinner_detailinfo_security_facility_items = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_security_facility_items);
		if (spinner_detailinfo_security_facility_items != null) {
			codeName = spinner_detailinfo_security_facility_items.getCode_CodeNameListData();
			if (codeName != null) {
				this.setvcSecurityFacTpCd(codeName.getCode());
				this.setvcSecurityFacTpNm(codeName.getName());
			}
		}

		// 기타 시설
		commonCodeSelSpinner spinner_detailinfo_etc_facility_items = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_etc_facility_items);
		if (spinner_detailinfo_etc_facility_items != null) {
			codeName = spinner_detailinfo_etc_facility_items.getCode_CodeNameListData();
			if (codeName != null) {
				this.setvcEtcFacTpCd(codeName.getCode());
				this.setvcEtcFacTpNm(codeName.getName());
			}
		}

		// 건축 구조
		commonCodeSelSpinner spinner_detailinfo_architecture_type = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_architecture_type);
		if (spinner_detailinfo_architecture_type != null) {
			codeName = spinner_detailinfo_architecture_type.getCode_CodeNameListData();
			if (codeName != null) {
				this.setvcBldgArchTpCd(codeName.getCode());
				this.setvcBldgArchTpNm(codeName.getName());
			}
		}

		// The room-style, officetel-usage, redevelopment-plan and sale-ticket groups store the
		// checked child's position plus 101, so the first button gives "101".
		RadioGroup opt_detailinfo_radio_group_1_room_style_type = (RadioGroup) activity.findViewById(R.id.opt_detailinfo_radio_group_1_room_style_type);
		if (opt_detailinfo_radio_group_1_room_style_type != null) {
			for (int idx = 0; idx < opt_detailinfo_radio_group_1_room_style_type.getChildCount(); idx++) {
				RadioButton opt_radio_grp = (RadioButton) opt_detailinfo_radio_group_1_room_style_type.getChildAt(idx);
				if (opt_radio_grp.isChecked()) {
					this.setvcOrmShapeTpCd(String.valueOf(idx + 101));
					break;
				}
			}
		}

		RadioGroup opt_detailinfo_radio_group_officetel_usage_type = (RadioGroup) activity.findViewById(R.id.opt_detailinfo_radio_group_officetel_usage_type);
		if (opt_detailinfo_radio_group_officetel_usage_type != null) {
			for (int idx = 0; idx < opt_detailinfo_radio_group_officetel_usage_type.getChildCount(); idx++) {
				RadioButton opt_radio_office = (RadioButton) opt_detailinfo_radio_group_officetel_usage_type.getChildAt(idx);
				if (opt_radio_office.isChecked()) {
					this.setvcOfficetelUseTpCd(String.valueOf(idx + 101));
					break;
				}
			}
		}

		// 원룸 방 종류
		commonCodeSelSpinner spinner_detailinfo_1_room_type = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_1_room_type);
		if (spinner_detailinfo_1_room_type != null) {
			codeName = spinner_detailinfo_1_room_type.getCode_CodeNameListData();
			if (codeName != null) {
				this.setvcOrmTyTpCd(codeName.getCode());
				this.setvcOrmTyTpNm(codeName.getName());
			}
		}

		// 공장 용도지역
		commonCodeSelSpinner spinner_detailinfo_factory_usage = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_factory_usage);
		if (spinner_detailinfo_factory_usage != null) {
			codeName = spinner_detailinfo_factory_usage.getCode_CodeNameListData();
			if (codeName != null) {
				this.setvcUseFactoryAreaTpCd(codeName.getCode());
				this.setvcUseFactoryAreaTpNm(codeName.getName());
			}
		}

		// 사용 전력
		commonCodeSelSpinner spinner_detailinfo_eletric_power = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_eletric_power);
		if (spinner_detailinfo_eletric_power != null) {
			codeName = spinner_detailinfo_eletric_power.getCode_CodeNameListData();
			if (codeName != null) {
				this.setvcUseEPwrTpCd(codeName.getCode());
				this.setvcUseEPwrTpNm(codeName.getName());
			}
		}

		// 현업종
		commonCodeSelSpinner spinner_detailinfo_current_category_type = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_current_category_type);
		if (spinner_detailinfo_current_category_type != null) {
			codeName = spinner_detailinfo_current_category_type.getCode_CodeNameListData();
			if (codeName != null) {
				this.setvcCurrBizTpCd(codeName.getCode());
				this.setvcCurrBizTpNm(codeName.getName());
			}
		}

		// 추천업종
		commonCodeSelSpinner spinner_detailinfo_suggest_category_type = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_suggest_category_type);
		if (spinner_detailinfo_suggest_category_type != null) {
			codeName = spinner_detailinfo_suggest_category_type.getCode_CodeNameListData();
			if (codeName != null) {
				this.setvcRcmdBizTpCd(codeName.getCode());
				this.setvcRcmdBizTpNm(codeName.getName());
			}
		}

		// 냉방시설
		commonCodeSelSpinner spinner_detailinfo_cooling_facility = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_cooling_facility);
		if (spinner_detailinfo_cooling_facility != null) {
			codeName = spinner_detailinfo_cooling_facility.getCode_CodeNameListData();
			if (codeName != null) {
				this.setvcAirconFacTpCd(codeName.getCode());
				this.setvcAirconFacTpNm(codeName.getName());
			}
		}

		// 생활시설
		commonCodeSelSpinner spinner_detailinfo_living_facility_items = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_living_facility_items);
		if (spinner_detailinfo_living_facility_items != null) {
			codeName = spinner_detailinfo_living_facility_items.getCode_CodeNameListData();
			if (codeName != null) {
				this.setvcLiveFacTpCd(codeName.getCode());
				this.setvcLiveFacTpNm(codeName.getName());
			}
		}

		// 금액 정보 처리. The amount setters turn blank text into "0".
		// 매매가.
		EditText txt_detail_info_trade_price = (EditText) activity.findViewById(R.id.txt_detail_info_trade_price);
		if (txt_detail_info_trade_price != null) {
			// Each amount is trimmed and passed to its setter, which turns blank into "0" and
			// strips ".00", so "15000.00" is stored as "15000".
			this.setdTradeAmt(txt_detail_info_trade_price.getText().toString().trim());
		}

		// 융자금액
		EditText txt_detail_info_finance_price = (EditText) activity.findViewById(R.id.txt_detail_info_finance_price);
		if (txt_detail_info_finance_price != null) {
			this.setdLoanAmt(txt_detail_info_finance_price.getText().toString().trim());
		}

		// 보증금.
		EditText txt_detail_info_deposit_price = (EditText) activity.findViewById(R.id.txt_detail_info_deposit_price);
		if (txt_detail_info_deposit_price != null) {
			this.setdWarrntAmt(txt_detail_info_deposit_price.getText().toString().trim());
		}

		// 월세금.
		EditText txt_detail_info_monthly_price = (EditText) activity.findViewById(R.id.txt_detail_info_monthly_price);
		if (txt_detail_info_monthly_price != null) {
			this.setdLeaseAmt(txt_detail_info_monthly_price.getText().toString().trim());
		}

		// 분양권 처리.
		RadioGroup radio_group_bunyangkwon = (RadioGroup) activity.findViewById(R.id.radio_group_bunyangkwon);
		if (radio_group_bunyangkwon != null) {
			for (int idx = 0; idx < radio_group_bunyangkwon.getChildCount(); idx++) {
				RadioButton opt_radio_bunyangkwon = (RadioButton) radio_group_bunyangkwon.getChildAt(idx);
				if (opt_radio_bunyangkwon.isChecked()) {
					this.setVcSaleTkTpCd(String.valueOf(idx + 101));
					break;
				}
			}
		}

		// 분양금액
		EditText txt_detail_info_bunyang_price = (EditText) activity.findViewById(R.id.txt_detail_info_bunyang_price);
		if (txt_detail_info_bunyang_price != null) {
			this.setdSaleAmt(txt_detail_info_bunyang_price.getText().toString().trim());
		}

		// 프리미엄.
		EditText txt_detail_info_premium_price = (EditText) activity.findViewById(R.id.txt_detail_info_premium_price);
		if (txt_detail_info_premium_price != null) {
			this.setdPremAmt(txt_detail_info_premium_price.getText().toString().trim());
		}

		// 보조공동주택 채권액.
		EditText txt_detail_info_bond_price = (EditText) activity.findViewById(R.id.txt_detail_info_bond_price);
		if (txt_detail_info_bond_price != null) {
			this.setdBondAmt(txt_detail_info_bond_price.getText().toString().trim());
		}

		// 납부 중도금
		EditText txt_detail_info_nabbujungdo_price = (EditText) activity.findViewById(R.id.txt_detail_info_nabbujungdo_price);
		if (txt_detail_info_nabbujungdo_price != null) {
			this.setdPayMdwyAmt(txt_detail_info_nabbujungdo_price.getText().toString().trim());
		}

		// 월 관리비. For listing type 106 the field holds the management-cost text instead.
		EditText txt_detail_info_monthly_management_price = (EditText) activity.findViewById(R.id.txt_detail_info_monthly_management_price);
		if (txt_detail_info_monthly_management_price != null) {
			if (rletBTpCode == 106) {
				// The type-106 text is stored untrimmed, while the numeric path below is trimmed
				// before its setter.
				this.setvcMaintenanceCost(txt_detail_info_monthly_management_price.getText().toString());
			}
			else {
				this.setdMthMgtAmt(txt_detail_info_monthly_management_price.getText().toString().trim());
			}
		}

		// 권리금.
		EditText txt_detail_info_business_premium_price = (EditText) activity.findViewById(R.id.txt_detail_info_business_premium_price);
		if (txt_detail_info_business_premium_price != null) {
			this.setdForegiftAmt(txt_detail_info_business_premium_price.getText().toString().trim());
		}

		EditText txt_detail_info_3_3_unit_price = (EditText) activity.findViewById(R.id.txt_detail_info_3_3_unit_price);
		if (txt_detail_info_3_3_unit_price != null) {
			this.setdPyeongAmt(txt_detail_info_3_3_unit_price.getText().toString().trim());
		}

		// 상세정보 > 입지여건
		EditText input_subway = (EditText) activity.findViewById(R.id.subway_input);
		if (input_subway != null) {
			this.setVcSubwayInfo(input_subway.getText().toString());
		}

		EditText input_traffic = (EditText) activity.findViewById(R.id.traffic_input);
		if (input_traffic != null) {
			this.setVcTrafficInfo(input_traffic.getText().toString());
		}

		EditText input_convenient = (EditText) activity.findViewById(R.id.convenient_input);
		if (input_convenient != null) {
			this.setVcAmenitiesInfo(input_convenient.getText().toString());
		}

		EditText edu_input = (EditText) activity.findViewById(R.id.edu_input);
		if (edu_input != null) {
			this.setVcEducationInfo(edu_input.getText().toString());
		}

		EditText park_input = (EditText) activity.findViewById(R.id.park_input);
		if (park_input != null) {
			this.setVcParkInfo(park_input.getText().toString());
		}

		EditText hospital_input = (EditText) activity.findViewById(R.id.hospital_input);
		if (hospital_input != null) {
			this.setVcHospitalInfo(hospital_input.getText().toString());
		}

		// 고객사항
		EditText secret_customer_name_1 = (EditText) activity.findViewById(R.id.secret_customer_name_1);
		if (secret_customer_name_1 != null) {
			// Client names and phone numbers are trimmed before storing.
			this.setVcClientNm(secret_customer_name_1.getText().toString().trim());
		}

		EditText secret_customer_tel_1_1 = (EditText) activity.findViewById(R.id.secret_customer_tel_1_1);
		if (secret_customer_tel_1_1 != null) {
			this.setVcClientPhoneNo1(secret_customer_tel_1_1.getText().toString().trim());
		}

		EditText secret_customer_tel_1_2 = (EditText) activity.findViewById(R.id.secret_customer_tel_1_2);
		if (secret_customer_tel_1_2 != null) {
			this.setVcClientPhoneNo2(secret_customer_tel_1_2.getText().toString().trim());
		}

		EditText secret_customer_name_2 = (EditText) activity.findViewById(R.id.secret_customer_name_2);
		if (secret_customer_name_2 != null) {
			this.setVcClientNm2(secret_customer_name_2.getText().toString().trim());
		}

		EditText secret_customer_tel_2_1 = (EditText) activity.findViewById(R.id.secret_customer_tel_2_1);
		if (secret_customer_tel_2_1 != null) {
			this.setVcClientPhoneNo2_1(secret_customer_tel_2_1.getText().toString().trim());
		}

		EditText secret_customer_tel_2_2 = (EditText) activity.findViewById(R.id.secret_customer_tel_2_2);
		if (secret_customer_tel_2_2 != null) {
			this.setVcClientPhoneNo2_2(secret_customer_tel_2_2.getText().toString().trim());
		}

		// 요구일자
		Button spinner_day_reg_btn = (Button) activity.findViewById(R.id.spinner_day_reg_btn);
		if (spinner_day_reg_btn != null) {
			// Button text is stored as shown. getDtReqDate and getDtExpDate return it unchanged
			// when it has no 'T'.
			this.setDtReqDate(spinner_day_reg_btn.getText().toString());
		}

		// 만료일자
		Button spinner_day_expire_btn = (Button) activity.findViewById(R.id.spinner_day_expire_btn);
		if (spinner_day_expire_btn != null) {
			this.setDtExpDate(spinner_day_expire_btn.getText().toString());
		}

		// 비밀 매물 메모.
		EditText secret_memo_1 = (EditText) activity.findViewById(R.id.secret_memo_1);
		if (secret_memo_1 != null) {
			// Both memos are stored untrimmed and sent as they are.
			this.setVcRegisterClosedMemo(secret_memo_1.getText().toString());
		}

		// 비밀 매물 메모 2.
		EditText secret_memo_2 = (EditText) activity.findViewById(R.id.secret_memo_2);
		if (secret_memo_2 != null) {
			this.setVcBrokerClosedMemo(secret_memo_2.getText().toString());
		}

		// 건물명 / 재개발 지역명. Type 120 keeps the redevelopment area name in this field.
		EditText txt_detailinfo_house_name = (EditText) activity.findViewById(R.id.txt_detailinfo_house_name);
		if (txt_detailinfo_house_name != null) {
			if (rletBTpCode == 120) {
				this.setvcRedevAreaNm(txt_detailinfo_house_name.getText().toString().trim());
			}
			else {
				this.setVcHouseNm(txt_detailinfo_house_name.getText().toString().trim());
			}
		}

		// 대지면적 (제곱미터)
		EditText txt_detailinfo_land_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_land_area_meter);
		if (txt_detailinfo_land_area_meter != null) {
			this.setfLotAreaMeter(convertStringToFloat(txt_detailinfo_land_area_meter.getText().toString()));
		}

		// 대지면적 (평)
		EditText txt_detailinfo_land_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_land_area_py);
		if (txt_detailinfo_land_area_py != null) {
			this.setfLotAreaPy(convertStringToFloat(txt_detailinfo_land_area_py.getText().toString()));
		}

		// 총연면적 (제곱미터)
		EditText txt_detailinfo_total_floor_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_total_floor_area_meter);
		if (txt_detailinfo_total_floor_area_meter != null) {
			this.setfGrossAreaMeter(convertStringToFloat(txt_detailinfo_total_floor_area_meter.getText().toString()));
		}

		// 총연면적 (평)
		EditText txt_detailinfo_total_floor_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_total_floor_area_py);
		if (txt_detailinfo_total_floor_area_py != null) {
			this.setfGrossAreaPy(convertStringToFloat(txt_detailinfo_total_floor_area_py.getText().toString()));
		}

		// 건축면적 (제곱미터)
		EditText txt_detailinfo_floor_area_meter = (EditText) activity.findViewById(R.id.txt_detailinfo_floor_area_meter);
		if (txt_detailinfo_floor_area_meter != null) {
			this.setfBldgAreaMeter(convertStringToFloat(txt_detailinfo_floor_area_meter.getText().toString()));
		}

		// 건축면적 (평)
		EditText txt_detailinfo_floor_area_py = (EditText) activity.findViewById(R.id.txt_detailinfo_floor_area_py);
		if (txt_detailinfo_floor_area_py != null) {
			this.setfBldgAreaPy(convertStringToFloat(txt_detailinfo_floor_area_py.getText().toString()));
		}

		// 지상층 수
		EditText txt_detail_info_upper_floor_no = (EditText) activity.findViewById(R.id.txt_detail_info_upper_floor_no);
		if (txt_detail_info_upper_floor_no != null) {
			this.setSiGroundFloor(convertStringToInt(txt_detail_info_upper_floor_no.getText().toString()));
		}

		// 지하층 수
		EditText txt_detail_info_under_floor_no = (EditText) activity.findViewById(R.id.txt_detail_info_under_floor_no);
		if (txt_detail_info_under_floor_no != null) {
			this.setSiBsmtFloor(convertStringToInt(txt_detail_info_under_floor_no.getText().toString()));
		}

		// 총 세대 수
		EditText txt_detail_info_total_ho_no = (EditText) activity.findViewById(R.id.txt_detail_info_total_ho_no);
		if (txt_detail_info_total_ho_no != null) {
			this.setSiTotHouseCnt(convertStringToInt(txt_detail_info_total_ho_no.getText().toString()));
		}

		// 총 주차대수
		EditText txt_detail_info_parking_no = (EditText) activity.findViewById(R.id.txt_detail_info_parking_no);
		if (txt_detail_info_parking_no != null) {
			this.setSiPkgCnt(convertStringToInt(txt_detail_info_parking_no.getText().toString()));
		}

		// 단층/복층
		RadioButton opt_detailinfo_floor_type_double = (RadioButton) activity.findViewById(R.id.opt_detailinfo_floor_type_double);
		// Only the double-floor button is read: checked gives true, and anything else gives false,
		// so the single-floor button has no separate effect.
		if (opt_detailinfo_floor_type_double != null) {
			this.setbDuplexYN(opt_detailinfo_floor_type_double.isChecked());
		}

		// 재개발 추진 형태.
		RadioGroup radio_group_rebuild_plan_type = (RadioGroup) activity.findViewById(R.id.radio_group_rebuild_plan_type);
		if (radio_group_rebuild_plan_type != null) {
			for (int idx = 0; idx < radio_group_rebuild_plan_type.getChildCount(); idx++) {
				RadioButton opt_radio_rectecture = (RadioButton) radio_group_rebuild_plan_type.getChildAt(idx);
				if (opt_radio_rectecture.isChecked()) {
					this.setVcRedevelopSchTpCd(String.valueOf(idx + 101));
					break;
				}
			}
		}

		// 재개발 단계
		commonCodeSelSpinner spinner_detailinfo_reconstruct_step = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_reconstruct_step);
		if (spinner_detailinfo_reconstruct_step != null) {
			codeName = spinner_detailinfo_reconstruct_step.getCode_CodeNameListData();
			if (codeName != null) {
				this.setvcRedevStepTpCd(codeName.getCode());
				this.setvcRedevStepTpNm(codeName.getName());
			}
		}

		// 감정가. 3 개 정보
		EditText txt_detail_info_eval_price = (EditText) activity.findViewById(R.id.txt_detail_info_eval_price);
		if (txt_detail_info_eval_price != null) {
			this.setvcDesc1(txt_detail_info_eval_price.getText().toString().trim());
		}

		EditText txt_detail_info_standard_land_price = (EditText) activity.findViewById(R.id.txt_detail_info_standard_land_price);
		if (txt_detail_info_standard_land_price != null) {
			this.setvcDesc2(txt_detail_info_standard_land_price.getText().toString().trim());
		}

		EditText txt_detail_info_standard_house_price = (EditText) activity.findViewById(R.id.txt_detail_info_standard_house_price);
		if (txt_detail_info_standard_house_price != null) {
			this.setvcDesc3(txt_detail_info_standard_house_price.getText().toString().trim());
		}

		// 추천 용도 설명. setFormControlValueFromVariables writes vcCurrUseDesc and then
		// vcRcmdUseDesc into this same field, so the field ends up showing vcRcmdUseDesc, and that
		// is where it is read back. vcCurrUseDesc keeps its value.
		EditText txt_detail_info_recommended_usage = (EditText) activity.findViewById(R.id.txt_detail_info_recommended_usage);
		if (txt_detail_info_recommended_usage != null) {
			this.setvcRcmdUseDesc(txt_detail_info_recommended_usage.getText().toString());
		}

		// 현재 용도
		commonCodeSelSpinner spinner_detailinfo_current_land_usage = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_current_land_usage);
		if (spinner_detailinfo_current_land_usage != null) {
			codeName = spinner_detailinfo_current_land_usage.getCode_CodeNameListData();
			if (codeName != null) {
				this.setvcCurrLandUseTpCd(codeName.getCode());
				this.setvcCurrLandUseTpNm(codeName.getName());
			}
		}

		// 추천용도
		commonCodeSelSpinner spinner_detailinfo_suggest_land_usage = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_suggest_land_usage);
		if (spinner_detailinfo_suggest_land_usage != null) {
			codeName = spinner_detailinfo_suggest_land_usage.getCode_CodeNameListData();
			if (codeName != null) {
				this.setvcRcmdLandUseTpCd(codeName.getCode());
				this.setvcRcmdLandUseTpNm(codeName.getName());
			}
		}

		// 지목
		commonCodeSelSpinner spinner_detailinfo_land_jimok_type = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_land_jimok_type);
		if (spinner_detailinfo_land_jimok_type != null) {
			codeName = spinner_detailinfo_land_jimok_type.getCode_CodeNameListData();
			if (codeName != null) {
				this.setvcLandSepTpCd(codeName.getCode());
				this.setvcLandSepTpNm(codeName.getName());
			}
		}

		// 용도지역
		commonCodeSelSpinner spinner_detailinfo_land_usage_type = (commonCodeSelSpinner) activity.findViewById(R.id.spinner_detailinfo_land_usage_type);
		if (spinner_detailinfo_land_usage_type != null) {
			codeName = spinner_detailinfo_land_usage_type.getCode_CodeNameListData();
			if (codeName != null) {
				this.setvcLandUseAreaTpCd(codeName.getCode());
				this.setvcLandUseAreaTpNm(codeName.getName());
			}
		}

		// 해당 사항: each pair is stored as "true" when its "exist" option is checked.
		// 국토이용
		RadioButton opt_kooktoyiyong_type_exist = (RadioButton) activity.findViewById(R.id.opt_kooktoyiyong_type_exist);
		if (opt_kooktoyiyong_type_exist != null) {
			this.setbCntyUseYN(convertBooleanToString(opt_kooktoyiyong_type_exist.isChecked()));
		}

		// 도시 계획
		RadioButton opt_dosiplan_type_exist = (RadioButton) activity.findViewById(R.id.opt_dosiplan_type_exist);
		if (opt_dosiplan_type_exist != null) {
			this.setbCityPlanYN(convertBooleanToString(opt_dosiplan_type_exist.isChecked()));
		}

		// 건축 인허가
		RadioButton opt_build_issue_type_exist = (RadioButton) activity.findViewById(R.id.opt_build_issue_type_exist);
		if (opt_build_issue_type_exist != null) {
			this.setbBuildPmYN(convertBooleanToString(opt_build_issue_type_exist.isChecked()));
		}

		// 토지거래 허가
		RadioButton opt_build_land_trade_permission_exist = (RadioButton) activity.findViewById(R.id.opt_build_land_trade_permission_exist);
		if (opt_build_land_trade_permission_exist != null) {
			this.setbLandTradePmYN(convertBooleanToString(opt_build_land_trade_permission_exist.isChecked()));
		}

		// 도로
		RadioButton opt_build_land_road_exist = (RadioButton) activity.findViewById(R.id.opt_build_land_road_exist);
		if (opt_build_land_road_exist != null) {
			this.setbAveYN(convertBooleanToString(opt_build_land_road_exist.isChecked()));
		}

		// 가로 , 임대 , 월수익... 항목 처리.
		EditText txt_detailinfo_road_state = (EditText) activity.findViewById(R.id.txt_detailinfo_road_state);
		if (txt_detailinfo_road_state != null) {
			// These texts are stored untrimmed; their getters trim them before they are shown or
			// sent.
			this.setVcRoadState(txt_detailinfo_road_state.getText().toString());
		}

		EditText txt_detailinfo_rent_details = (EditText) activity.findViewById(R.id.txt_detailinfo_rent_details);
		if (txt_detailinfo_rent_details != null) {
			this.setVcRentalInfo(txt_detailinfo_rent_details.getText().toString());
		}

		EditText txt_detailinfo_earnings_ratio = (EditText) activity.findViewById(R.id.txt_detailinfo_earnings_ratio);
		if (txt_detailinfo_earnings_ratio != null) {
			this.setVcProfitRate(txt_detailinfo_earnings_ratio.getText().toString());
		}

		EditText txt_detailinfo_monthly_earnings = (EditText) activity.findViewById(R.id.txt_detailinfo_monthly_earnings);
		if (txt_detailinfo_monthly_earnings != null) {
			this.setVcProfitMonth(txt_detailinfo_monthly_earnings.getText().toString());
		}

		EditText txt_detailinfo_floor_room_details = (EditText) activity.findViewById(R.id.txt_detailinfo_floor_room_details);
		if (txt_detailinfo_floor_room_details != null) {
			this.setVcFloorHouseCnt(txt_detailinfo_floor_room_details.getText().toString());
		}

		// 분양권 상태
		RadioButton opt_detailinfo_1_bunyangkwon_state_exist = (RadioButton) activity.findViewById(R.id.opt_detailinfo_1_bunyangkwon_state_exist);
		if (opt_detailinfo_1_bunyangkwon_state_exist != null) {
			// The indexed group earlier in this method writes the same field. When a layout has
			// both, this later exist button decides: checked gives "1", otherwise "0".
			this.setcBunyanggwonYN(opt_detailinfo_1_bunyangkwon_state_exist.isChecked() ? "1" : "0");
		}
	}
	  // 공개주소 기준 좌표 생성필요여부

    private int convertStringToInt(String value) {
        // Trims before parsing, so " 3 " gives 3. Null or blank gives 0, and anything that
        // Integer.parseInt rejects, such as "3.5" or "1,000", throws NumberFormatException to the
        // caller.
        if (value != null && value.trim().length() > 0) {
            return Integer.parseInt(value.trim());
        } else {
            return 0;
        }
    }

    private float convertStringToFloat(String value) {
        // Uses the same blank-to-zero rule. Float.parseFloat also accepts forms such as "1e3",
        // giving 1000.0, and "NaN", so those reach the area fields as numbers.
        if (value != null && value.trim().length() > 0) {
            return Float.parseFloat(value.trim());
        } else {
            return 0;
        }
    }

    private String convertBooleanToString(Boolean value) {
        // Null-safe: a null Boolean gives "false" instead of throwing during unboxing.
        if (value != null && value)
            return "true";
        else
            return "false";
    }

    /**
     * Resets the listing number, type and address codes, descriptions, bPubYN, grade, photos and
     * map flags. Every other field, including amounts, areas, dates and client data, keeps its
     * value, so an object reused for another listing after init() carries those values over unless
     * they are set again.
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
        // "1" is the ordinary lot type, and getcBngType returns the same value for null.
        cBngType = "1";
        vcDtlAddr = "";
        vcOpenAddr = "";

        vcFeatureDesc = "";
        vcDtlDesc = "";

        bPubYN = false;
        vcGrade = "";

        // photoList is initialised at its declaration, which runs before the constructor body
        // calls init(), so the check passes from the constructor too.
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

    /**
     * Looks up coordinates for a parcel code through the map service's GetPNUInfo method. It
     * returns null when the service gives no reply, when the decompressed text has no '<'…'>'
     * span, or when decompression or XML parsing throws. Otherwise it returns the parser's result
     * cast to GPoint.
     */
    public GPoint getMapXYFromPNU(WebServiceCall call, String pnu) {
        GPoint ret = null;
        byte[] zbytes;
        String xmlData;

        InflaterBreaker decompresser = new InflaterBreaker();

        String soapAction = "GetPNUInfo"; // SoapAction에 명시된 웹메소드 명

        String[] params = new String[1];
        // The only parameter is "vcPNU=" followed by the given code, so a null pnu is sent as the
        // text "null".
        params[0] = "vcPNU=" + pnu;

        // The body built by callData for the "MAP" group is sent to the land-map service path. A
        // null result is the only failure this method checks from the call.
        String body = call.callData(soapAction, params, "MAP");
        String result = call.callService(body, "/LMR.LandMap.Service/Controllers/LandMapCMMSvc.asmx", true) ;
        // A missing service response returns null. Decompression or parse errors also fall
        // through and return null, so callers must handle a null result.
        if(result == null)
            return null;

        // Base64.decode with flag 0, which is Base64.DEFAULT, turns the reply into compressed
        // bytes. Malformed Base64 throws IllegalArgumentException here, outside the try block.
        zbytes = Base64.decode(result, 0);

        // extract XML from zbytes
        try {
            zbytes = decompresser.decompress(zbytes);
            // new String(bytes) uses the platform default charset, which is UTF-8 on Android.
            String temp = new String(zbytes);
            // The decompressed text is cut from the first '<' through the last '>' so only the XML
            // reaches the parser. Text without both characters returns null.
            int iStart = temp.indexOf("<");
            int iEnd = temp.lastIndexOf(">");
            if (iStart < 0 || iEnd < iStart) return null;
            xmlData = temp.substring(iStart, iEnd + 1);

            XMLParserFactory parserFactory = new XMLParserFactory(xmlData);
            // The parser is given the service group "MAP" and the method name "GetPNUInfo", and
            // its result is cast to GPoint.
            ret = (GPoint) parserFactory.parse("MAP", "GetPNUInfo");

        } catch (DataFormatException e) {
            // Each failure is only printed; ret stays null and is returned.
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Looks up centre coordinates for the given code through GetAddrCodeToCenterXY, using only its
     * first ten characters. For example, "4111112500" has "00" at positions 8 and 9 and is sent
     * with SeekType 4, while "4111112521" is sent with SeekType 5. Replies are decoded and parsed
     * the same way as in getMapXYFromPNU.
     */
    public GPoint getMapXYFromHBCode(WebServiceCall call, String hbcode) {
        // 코드의 9~10번째 자리가 "00"이면 SeekType 4, 아니면 5로 조회한다.
        GPoint ret = null;
        byte[] zbytes;
        String xmlData;

        InflaterBreaker decompresser = new InflaterBreaker();

        String soapAction = "GetAddrCodeToCenterXY"; // SoapAction에 명시된 웹메소드 명

        int SearchTypeCode;

        // Null, or a code shorter than ten characters, returns null before any service call.
        if(hbcode == null || hbcode.length() < 10)
            return null;

        // Characters past the tenth are ignored, so a longer code and its ten-character prefix
        // produce the same request.
        String code = hbcode.substring(0, 10);

        if(code.substring(8,10).equals("00"))
            SearchTypeCode = 4;
        else
            SearchTypeCode = 5;

        String[] params = new String[2];
        params[0] = "SeekType=" + SearchTypeCode;
        // SeekType and SeekCondition are sent as two parameters, in that order.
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
            // Uses the same '<'…'>' slicing as getMapXYFromPNU, so a reply without both characters
            // returns null.
            int iStart = temp.indexOf("<");
            int iEnd = temp.lastIndexOf(">");
            if (iStart < 0 || iEnd < iStart) return null;
            xmlData = temp.substring(iStart, iEnd + 1);

            XMLParserFactory parserFactory = new XMLParserFactory(xmlData);
            // The parser is given the method name "GetAddrCodeToCenterXY", and its result is cast
            // to GPoint. Errors are printed and leave ret null.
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
