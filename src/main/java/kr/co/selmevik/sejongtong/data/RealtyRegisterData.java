package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;

/**
 * Mutable holder for one listing's registration fields. Most String getters turn null into "" so
 * callers can concatenate or compare without null checks. A few getters return fixed defaults
 * instead, and some reformat the stored value.
 */
public class RealtyRegisterData {

    /**
     * Stays 0 until a number is set.
     */
    private long biLocSellNo = 0;

    private String cRletATpCd;
    private String cRletATpNm;
    private String cRletBTpCd;
    private String cRletBTpNm;
    private String cRletCTpCd;
    private String cRletCTpNm;

    private String cTradeTpCd; // 매매/임대여부

    private String dPremAmt; // 권리금
    private String dTradeAmt; // 거래금액
    private String dLeaseAmt; // 임대료
    private String dSaleAmt; // 매매가
    private String dLoanAmt;
    private String dPayMdwyAmt;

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

    private double f_X; // 네이버좌표계 X값(네이버지도 등록위치)
    private double f_Y; // 네이버좌표계 Y값(네이버지도 등록위치)

    private boolean bPubYN; // 네이버 등록 공개여부
    private boolean bWEBPubYN; // WEB 등록 공개여부

    private String dtExpDate; // 매물만료일

    private int iRegMstAcctCd; // 공인중개사 등록시 BROKERCD
    private int iModMstAcctCd; // 공인중개사 수정시 BROKERCD

    private int iRegUsrAcctCd; // 사용자(공인중개사/임차인) 등록시 BROKERCD/SELLRCPERSONSEQ
    private int iModUsrAcctCd; // 사용자(공인중개사/임차인) 수정시 BROKERCD/SELLRCPERSONSEQ

    private boolean bMapLocaIndcYN; // 지도미노출 위치정보 다름 선택

    private String vcErtcTpCd; // 전기시설유형
    private String vcMviTpCd; // 입주가능일유형
    private String vcMviPsblDate; // (입주)가능일
    private String vcMviDate;
    private boolean bMviCnslPsblYN; // 입주상담가능
    private int siContractPeriod; // 최소계약기간(개월)
    private boolean bUseYN; // 사용여부(쓰레기통)
    private int iClientCd2; //회원 아이디

    private int siBsmtFloor; // 지하층
    private String vcPyTp; // 건물유형
    private String vcPyNm; // 건물명
    private String vcRoadState; // 지번/도로명 선택
    private int siBrmCnt; // 방 개수
    private int siLvrmCnt; // 거실 개수
    private int siBtrmCnt; // 화장실 개수
    private String vcSaleTkTpCd; // 분융자테이블코드
    private String vcRegisterClosedMemo; // 등록자 중개사 폐업/휴업 관련 메모

    private String vcBrokerClosedMemo; // 로그인 중개사 폐업/휴업 관련 메모

    private String vcDirTpCd; // 방향코드

    /**
     * Starts as an empty list rather than null, so it can be iterated before any photo is added.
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

    private String bBuildPmYN;				// 건축 인허가 여부 Y/N
    private String bLandTradePmYN;			// 토지 거래 허가 여부 Y/N
    private String bCityPlanYN;			// 도시지역관리필요여부(Y/N)
    private String bCntyUseYN;			// 계획관리지역 건폐율 적용여부(Y/N)

    private String vcRiSecCd;
    private String vcRiSecNm;
    private String iNaverRedevAreaCd;

    private String vcRedevStepTpCd;			// 재개발/재건축단계
    private String vcRedevStepTpNm;			// 재개발/재건축단계명
    private String vcRedevAreaCd;			// 재개발/재건축구역
    private String vcRedevAreaNm;			// 재개발/재건축구역명

    private String cAreaSidoCd;  //행정구역 시도 코드
    private String cAreaSidoNm;  //행정구역 시도명
    private String cAreaSigunguCd;  //행정구역 시군구 코드
    private String cAreaSigunguNm;  //행정구역 시군구명

    private boolean bDuplexYN;

    private int iNaverDongCd; // 네이버 법정동코드
    private int iNaverComplexCd; // 네이버 단지코드
    private int iNaverPyCd; // 네이버 매물코드
    private String vcOpenAddr; // 번지를 제외한 주소
    private boolean _bRequiredMapXY_DetailAddress; // 도로명 주소 위치보정데이터 유무
    private boolean _bRequiredMapXY_PublicAddress; // 지번 주소 위치보정데이터 유무

    public RealtyRegisterData() {
        // Every instance runs init() before any setter can be called.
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
    public String getcRletCTpCd() {
        // 하위코드가 없으면 중위코드에 따라 기본값을 돌려준다
        if (cRletCTpCd == null || cRletCTpCd.isEmpty())
        {
            // getcRletBTpCd maps null to "", so this equals call cannot throw. A missing or empty
            // sub code falls back to "901" only for middle code "901" and to "101" for every other
            // middle code, including an empty one.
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



    /**
     * Declared after its accessors. Java allows field use before declaration inside methods, so
     * this order has no effect.
     */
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
    public String getcAreaSigunguCd_3Digit() {

        if(cAreaSigunguCd == null) return "";

        // Codes of three characters or fewer are returned whole rather than sliced.
        if(cAreaSigunguCd.length() <= 3) return this.cAreaSigunguCd;

        // Keeps characters at index 2 to 4, so a five-character code such as "12345" gives "345".
        // Anything after the fifth character is dropped.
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
    /**
     * Declared next to its accessors. It is null until set, and its getter returns "".
     */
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
    public String getVcRiSecCd() {

        // 리 코드는 법정구역코드와 앞 8자리가 같을 때만 돌려준다
        if(vcLawSecCd != null && vcLawSecCd.length() > 8 ) {

            // The ri code is returned only when both codes are longer than 8 characters and their
            // first 8 characters match. A ri code left over from a different law area therefore
            // comes back as "".
            if(vcRiSecCd != null && vcRiSecCd.length() > 8 ) {
                if(vcLawSecCd.substring(0,8).equals(vcRiSecCd.substring(0,8)) == false) return "";
            }
            else {
                // A missing or short ri code gives "" even when the law code is valid.
                return "";
            }
        }
        else {
            // Without a law code longer than 8 characters, the ri code is never returned, whatever
            // it holds.
            return "";
        }

        // By this point vcRiSecCd is known to be non-null, so the null check only keeps the usual
        // getter shape.
        return (vcRiSecCd == null) ? "" : vcRiSecCd;
    }

    public void setvcRiSecNm(String vcRiSecNm) { this.vcRiSecNm = vcRiSecNm; }
    public String getvcRiSecNm() {
        return (vcRiSecNm == null) ? "" : vcRiSecNm;
    }

    /**
     * The raw value is stored as given. Normalisation happens only on read.
     */
    public void setcBngType(String cBngType) { this.cBngType = cBngType; }
    public String getcBngType() {
        // Only the exact value "2" survives. Null, "", "1" and any other value are all reported as
        // "1".
        if (cBngType == null || cBngType.equals("2") == false) {
            return "1";
        } else {
            return "2";
        }
    }

    /**
     * The raw main number is stored. Padding to four digits is applied only by
     * getvcJibun_m_4digit.
     */
    public void setvcJibun_m(String vcJibun_m) { this.vcJibun_m = vcJibun_m;}
    public String getvcJibun_m() {
        return (vcJibun_m == null) ? "" : vcJibun_m;
    }
    public String getvcJibun_m_4digit() {
        // Left-pads with zeros and keeps the last four characters. "12" gives "0012", null or ""
        // gives "0000", and "12345" loses its first digit to become "2345".
        String s = "0000" + ((vcJibun_m == null) ? "" : vcJibun_m);
        return s.substring(s.length() - 4);
    }

    public void setvcJibun_s(String vcJibun_s) { this.vcJibun_s = vcJibun_s;}
    public String getvcJibun_s() {
        return (vcJibun_s == null) ? "" : vcJibun_s;
    }
    public String getvcJibun_s_4digit() {
        // Same padding rule as the main number. An empty sub-number becomes "0000".
        String s = "0000" + ((vcJibun_s == null) ? "" : vcJibun_s);
        return s.substring(s.length() - 4);
    }

    public void setVcDtlAddr(String vcDtlAddr) { this.vcDtlAddr = vcDtlAddr; }
    public String getVcDtlAddr() {
        return (vcDtlAddr == null) ? "" : vcDtlAddr;
    }
    /**
     * Declared after its accessors. A null value is read back as "".
     */
    private String vcDtlAddr;

    public void setVcOpenAddr(String vcOpenAddr) { this.vcOpenAddr = vcOpenAddr; }
    public String getVcOpenAddr() { return (vcOpenAddr == null) ? "" : vcOpenAddr; }
    // FEATURE
    public void setVcFeatureDesc(String vcFeatureDesc) { this.vcFeatureDesc = vcFeatureDesc; }
    public String getVcFeatureDesc() {
        // This is the only description getter that trims surrounding whitespace. The stored value
        // keeps it.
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
    public String getcPubStateTpNm() {
        // The name getter falls back to the same "101" as the code getter when null or empty.
        return (cPubStateTpNm == null || cPubStateTpNm.isEmpty()) ? "101" : cPubStateTpNm;
    }

    public void setcPubTargetTpCd(String cPubTargetTpCd) { this.cPubTargetTpCd = cPubTargetTpCd; }
    public String getcPubTargetTpCd() {
        // Null or empty public-target code defaults to "101", like the public-state code.
        return (cPubTargetTpCd == null || cPubTargetTpCd.isEmpty()) ? "101" : cPubTargetTpCd;
    }

    public void setcPubTargetTpNm(String cPubTargetTpNm) { this.cPubTargetTpNm = cPubTargetTpNm; }
    public String getcPubTargetTpNm() {
        // The name getter defaults to "101" too, matching the code getter.
        return (cPubTargetTpNm == null || cPubTargetTpNm.isEmpty()) ? "101" : cPubTargetTpNm;
    }

    // 가능일유형(코드)
    public void setVcMviTpCd(String vcMviTpCd) { this.vcMviTpCd = vcMviTpCd; }
    public String getVcMviTpCd() { return (vcMviTpCd == null) ? "" : vcMviTpCd; }

    // yyyyMMdd 형식은 yyyy-MM-dd 로 바꿔 저장한다
    public void setVcMviPsblDate(String vcMviPsblDate) {

        // Null and "" are both stored as "", so the getters below never see null through this
        // setter.
        if (vcMviPsblDate == null || vcMviPsblDate.length() == 0) {
            this.vcMviPsblDate = "";
            return;
        }

        // Any value containing a hyphen is stored as given, without checking its layout. That
        // includes a date-time such as "1234-56-78T00:00:00".
        if(vcMviPsblDate.indexOf('-') >= 0)
        {
            this.vcMviPsblDate = vcMviPsblDate;
        }
        else
        {
            // Eight or more characters without a hyphen are cut to the first eight and regrouped,
            // so "12345678" is stored as "1234-56-78". Shorter values are kept unchanged.
            if(vcMviPsblDate.length() >= 8)
                this.vcMviPsblDate = vcMviPsblDate.substring(0, 4) + "-" + vcMviPsblDate.substring(4, 6) + "-" + vcMviPsblDate.substring(6, 8);
            else
                this.vcMviPsblDate = vcMviPsblDate;
        }
    }
    public String getVcMviPsblDate() {

        if(vcMviPsblDate == null) return "";

        // Anything from the first 'T' onward is dropped, so a date-time string yields only its
        // date part.
        int findT = vcMviPsblDate.indexOf("T");
        if(findT >= 0)
        {
            return vcMviPsblDate.substring(0, findT).replace("-", "");
        }

        // Returns the compact form with every hyphen removed. For example, "1234-56-78" gives
        // "12345678".
        return this.vcMviPsblDate.replace("-", "");
    }

    /**
     * Returns the stored form up to any 'T'. A short value that had no hyphen comes back
     * unchanged, so a hyphen is not guaranteed.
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

}
