package kr.co.selmevik.sejongtong.data;
import java.util.ArrayList;

public class RealtyRegisterData {
    private String bAveYN;          //평가서공개여부
    private String bBuildPmYN;      //건축물대장공개여부
    private String bCityPlanYN;     //토지이용계획원공개여부
    private String bCntyUseYN;      //지적도공개여부
    private String bLandTradePmYN;  //토지거래허가구역 사실상공개여부
    private String vcRedevelopSchTpNm;      //재정비촉진계획명
    private String vc_PNU;          //좌표를 위한 키(91) 토지대장
    private String vcPUB_PNU;       //좌표를 위한 키(97) 초근접
    /**
     * Created with the object and never reassigned, so the list is never null.
     */
    private ArrayList<PhotoData> photoList = new ArrayList<>();

    private boolean b_FLAG;         //091좌표등록여부
    /**
     * Coordinates stay 0.0 until set. The setters do not touch b_FLAG or bPUB_FLAG, so the flag
     * has to be read on its own.
     */
    private double f_X;             //091좌표경도
    private double f_Y;             //091좌표위도
    private boolean bMapLocaIndcYN; //091좌표위치표시여부
    private boolean bPUB_FLAG;      //097좌표등록여부
    private double fPUB_X;          //097좌표경도
    private double fPUB_Y;          //097좌표위도
    private String vcCurrUseDesc;   //현재 이용 설명
    private boolean bWEBPubYN;      //061 웹콘텐츠 게재 여부

    public void setvcRedevelopSchTpNm(String vcRedevelopSchTpNm){
        this.vcRedevelopSchTpNm = vcRedevelopSchTpNm;
    }
    /**
     * The string getters turn an unset (null) field into "", so callers never see null. Setters
     * store the given reference as is.
     */
    public String getvcRedevelopSchTpNm(){
        return this.vcRedevelopSchTpNm == null ? "" : this.vcRedevelopSchTpNm;
    }

    public void setvcCurrUseDesc(String vcCurrUseDesc){
        this.vcCurrUseDesc = vcCurrUseDesc;
    }
    public String getvcCurrUseDesc(){
        return this.vcCurrUseDesc == null ? "" : this.vcCurrUseDesc;
    }

    private String vcRedevAreaCd;
    public void setvcRedevAreaCd(String vcRedevAreaCd){
        this.vcRedevAreaCd = vcRedevAreaCd;
    }
    public String getvcRedevAreaCd(){
        return this.vcRedevAreaCd == null ? "" : this.vcRedevAreaCd;
    }

    private String vcRedevAreaNm;
    public void setvcRedevAreaNm(String vcRedevAreaNm){
        this.vcRedevAreaNm = vcRedevAreaNm;
    }
    public String getvcRedevAreaNm(){
        return this.vcRedevAreaNm == null ? "" : this.vcRedevAreaNm;
    }

    private String vcRedevStepTpCd;
    public void setvcRedevStepTpCd(String vcRedevStepTpCd){
        this.vcRedevStepTpCd = vcRedevStepTpCd;
    }
    public String getvcRedevStepTpCd(){
        return this.vcRedevStepTpCd == null ? "" : this.vcRedevStepTpCd;
    }

    private String vcRedevStepTpNm;
    public void setvcRedevStepTpNm(String vcRedevStepTpNm){
        this.vcRedevStepTpNm = vcRedevStepTpNm;
    }
    public String getvcRedevStepTpNm(){
        return this.vcRedevStepTpNm == null ? "" : this.vcRedevStepTpNm;
    }

    private String vcDesc1;
    public void setvcDesc1(String vcDesc1){
        this.vcDesc1 = vcDesc1;
    }
    public String getvcDesc1(){
        return this.vcDesc1 == null ? "" : this.vcDesc1;
    }

    private String vcDesc2;
    public void setvcDesc2(String vcDesc2){
        this.vcDesc2 = vcDesc2;
    }
    public String getvcDesc2(){
        return this.vcDesc2 == null ? "" : this.vcDesc2;
    }

    private String vcDesc3;
    public void setvcDesc3(String vcDesc3){
        this.vcDesc3= vcDesc3;
    }
    public String getvcDesc3(){
        return this.vcDesc3 == null ? "" : this.vcDesc3;
    }

    private String iNaverRedevAreaCd;
    public void setiNaverRedevAreaCd(String iNaverRedevAreaCd){
        this.iNaverRedevAreaCd=iNaverRedevAreaCd;
    }
    /**
     * Unlike the other string getters, a null or empty value reads back as "0", not "".
     */
    public String getiNaverRedevAreaCd(){
        return this.iNaverRedevAreaCd == null || this.iNaverRedevAreaCd.isEmpty() ? "0" : this.iNaverRedevAreaCd;
    }

    private String vcRcmdUseDesc;
    public void setvcRcmdUseDesc(String vcRcmdUseDesc){
        this.vcRcmdUseDesc = vcRcmdUseDesc;
    }
    public String getvcRcmdUseDesc(){
        return this.vcRcmdUseDesc == null ? "" : this.vcRcmdUseDesc;
    }

    private String vcCurrLandUseTpCd;
    public void setvcCurrLandUseTpCd(String vcCurrLandUseTpCd){
        this.vcCurrLandUseTpCd = vcCurrLandUseTpCd;
    }
    public String getvcCurrLandUseTpCd(){
        return this.vcCurrLandUseTpCd == null ? "" : this.vcCurrLandUseTpCd;
    }

    private String vcCurrLandUseTpNm;
    public void setvcCurrLandUseTpNm(String vcCurrLandUseTpNm){
        this.vcCurrLandUseTpNm = vcCurrLandUseTpNm;
    }
    public String getvcCurrLandUseTpNm(){
        return this.vcCurrLandUseTpNm == null ? "" : this.vcCurrLandUseTpNm;
    }

    private String vcRcmdLandUseTpCd;
    public void setvcRcmdLandUseTpCd(String vcRcmdLandUseTpCd){
        this.vcRcmdLandUseTpCd = vcRcmdLandUseTpCd;
    }
    public String getvcRcmdLandUseTpCd(){
        return this.vcRcmdLandUseTpCd == null ? "" : this.vcRcmdLandUseTpCd;
    }

    private String vcRcmdLandUseTpNm;
    public void setvcRcmdLandUseTpNm(String vcRcmdLandUseTpNm){
        this.vcRcmdLandUseTpNm = vcRcmdLandUseTpNm;
    }
    public String getvcRcmdLandUseTpNm(){
        return this.vcRcmdLandUseTpNm == null ? "" : this.vcRcmdLandUseTpNm;
    }

    private String vcLandSepTpCd;
    public void setvcLandSepTpCd(String vcLandSepTpCd){
        this.vcLandSepTpCd = vcLandSepTpCd;
    }
    public String getvcLandSepTpCd(){
        return this.vcLandSepTpCd == null ? "" : this.vcLandSepTpCd;
    }

    private String vcLandSepTpNm;
    public void setvcLandSepTpNm(String vcLandSepTpNm){
        this.vcLandSepTpNm = vcLandSepTpNm;
    }
    public String getvcLandSepTpNm(){
        return this.vcLandSepTpNm == null ? "" : this.vcLandSepTpNm;
    }

    private String vcLandUseAreaTpCd;
    public void setvcLandUseAreaTpCd(String vcLandUseAreaTpCd){
        this.vcLandUseAreaTpCd = vcLandUseAreaTpCd;
    }
    public String getvcLandUseAreaTpCd(){
        return this.vcLandUseAreaTpCd == null ? "" : this.vcLandUseAreaTpCd;
    }

    private String vcLandUseAreaTpNm;
    public void setvcLandUseAreaTpNm(String vcLandUseAreaTpNm){
        this.vcLandUseAreaTpNm = vcLandUseAreaTpNm;
    }
    public String getvcLandUseAreaTpNm(){
        return this.vcLandUseAreaTpNm == null ? "" : this.vcLandUseAreaTpNm;
    }

    public void setbCntyUseYN(String bCntyUseYN){this.bCntyUseYN = bCntyUseYN;}
    /**
     * These flags are kept as text. An unset value reads back as "false", and any other value set
     * is returned unchanged, for example "Y" stays "Y".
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

    /**
     * The value is read back through getvcvc_PNU, which gives "" when unset.
     */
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
     * Returns the live list, not a copy, so changes by the caller show up in this object.
     */
    public ArrayList<PhotoData> getPhotoList(){
        return photoList;
    }
    /**
     * Returns null for an index at or past the end instead of throwing. A negative index still
     * reaches ArrayList.get and throws IndexOutOfBoundsException.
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
     * Appends in call order. Duplicates and null entries are accepted as given.
     */
    public void addPhotoData(PhotoData photoData){
        photoList.add(photoData);
    }

    /**
     * Picks the remote method name from the realty type code. A zero getBiLocSellNo() selects the
     * Add variant and any other value selects the Set variant. A code with no matching case
     * returns "UNKNOWN".
     */
    public String getAddOrUpdateMethodName(){
        String ret = "UNKNOWN";
        // Switching on a String throws NullPointerException when the code is null, so
        // getcRletBTpCd() must not return null here.
        switch (getcRletBTpCd()){
            case "101":         //아파트
            case "102":         //오피스텔
            case "103":         //분양권
            case "104":         //재건축
            case "105":         //아파트형상가
                // Codes 101 to 105 share one method pair. For example, code "102" with
                // getBiLocSellNo() 0 gives "AddLocalSellByAPTTypeInfo_V03".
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
     * Builds the parameter array for the method named by getAddOrUpdateMethodName(). Both switches
     * group the codes the same way, so the name and the parameters come from one group. Keep the
     * two case lists in step when adding a type code.
     */
    public String[] getAddOrUpdateParamData(){
        String[] ret = null;
        // A code with no matching case leaves ret null, so callers get null rather than an empty
        // array.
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
}
