/*
 * Carries one listing's details as a Serializable set of mutable fields, almost all Strings, each
 * read and written through a getter and setter pair. Getters differ in how they treat a null
 * field. A group of getters (the four client phone numbers, addr, subwayInfo, houseNameInfo, and
 * the fields from cBunyanggwonYN to vcFloorHouseCnt) return "" instead of null. getPubStateTpCd
 * returns "101" instead of null, and the remaining getters return whatever is stored. Three
 * setters normalise null to "" on the way in, and the two account-code fields also take a String
 * that is parsed to int, with 0 when parsing fails.
 */
package kr.co.selmevik.sejongtong.data;

import java.io.Serializable;

public class RealtyDetailData implements Serializable {
	/**
	 * Java serialization compares this value when reading stored or transmitted instances;
	 * changing it makes previously serialized objects fail with InvalidClassException, even if the
	 * fields are unchanged.
	 */
	private static final long serialVersionUID = -7159724879120615560L;
 	private String company;
 	private String gPhone;
 	private String hPhone;
 	
    private String regDate;
    private String modeDate;
    private String mviDateDesc;
    
    private String  appDate;
    private String  expDate;
    private String  registerCloseMemo;
    private String  brokerClosedMemo;
    
    private String rletATpCode;
    private String rletBTpCode;
    private String rletBTpName;
    private String rletCTpCode;
    private String tradeTpCode;
    private String tradeTpName;

    /**
     * Two client slots, each with two phone numbers, a name and an int code. The second slot's
     * setters store "" for null. The first slot's setters store null as given, and only its phone
     * getters turn it into "".
     */
    private String clientPhoneNo1;
    private String clientPhoneNo2;
    private String clientNm;
    /**
     * The int codes default to 0, so an unset code cannot be told apart from a stored 0.
     */
    private int    clientCd;
    
    private String clientPhoneNo2_1;
    private String clientPhoneNo2_2;
    private String clientNm2;
    private int    clientCd2;
    
    private String openAddr;
	private String tmX;
	private String tmY;
	/**
	 * Set independently of tmX and tmY, so this flag can be true while both coordinate strings are
	 * null, or false while both are filled.
	 */
	private boolean hasCoord;
	private String areaSidoCode;
	private String areaSigunguCode;
	private String lawSecCode;
	
	private String featureDesc;
	private String dtlDesc;

	/**
	 * Five numbered label and info pairs with no null fallback in either direction, so any pair
	 * left unset reads back as null.
	 */
	private String addrLabel1;
    private String addrLabel2;
    private String addrLabel3;
    private String addrLabel4;
    private String addrLabel5;
    
	private String addrInfo1;
    private String addrInfo2;
    private String addrInfo3;
    private String addrInfo4;
    private String addrInfo5;

    private String addr;
    private String subwayInfo;
    private String houseNameInfo;
    
    /**
     * Stored as int, and each account code has two setters: one that parses a String and one that
     * takes an int.
     */
    private int    iRegMstAcctCd;
    private int    iRegUsrAcctCd;

    private String cBunyanggwonYN;

    private String vcBuildingType;
    private String vcRoadState;
    private String vcUseArea;
    private String vcRentalInfo;
    private String vcProfitRate;
    private String vcProfitMonth;
    private String vcFloorHouseCnt;
    
    private String amount;
    private String traffic;
    private String hospital;
    private String amenities;
    private String education;
    private String park;
    private String locSellNo;
    private String areaDesc;
    private String cPubStateTpCd;

	/**
	 * A static accessor for the serialization constant; it does not depend on any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAreaDesc() {
		return areaDesc;
	}

	public void setAreaDesc(String areaDesc) {
		this.areaDesc = areaDesc;
	}
    
    
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getAmenities() {
		return amenities;
	}

	public void setAmenities(String amenities) {
		this.amenities = amenities;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getPark() {
		return park;
	}

	public void setPark(String park) {
		this.park = park;
	}

	public String getLocSellNo() {
		return locSellNo;
	}

	public void setLocSellNo(String locSellNo) {
		this.locSellNo = locSellNo;
	}

	public String getRletATpCode() {
		return rletATpCode;
	}

	public void setRletATpCode(String rletATpCode) {
		this.rletATpCode = rletATpCode;
	}

	public String getRletBTpCode() {
		return rletBTpCode;
	}

	public void setRletBTpCode(String rletBTpCode) {
		this.rletBTpCode = rletBTpCode;
	}

	public String getRletBTpName() {
		return rletBTpName;
	}

	public void setRletBTpName(String rletBTpName) {
		this.rletBTpName = rletBTpName;
	}

	public String getRletCTpCode() {
		return rletCTpCode;
	}

	public void setRletCTpCode(String rletCTpCode) {
		this.rletCTpCode = rletCTpCode;
	}

	public String getTradeTpCode() {
		return tradeTpCode;
	}

	public void setTradeTpCode(String tradeTpCode) {
		this.tradeTpCode = tradeTpCode;
	}

	public String getTradeTpName() {
		return tradeTpName;
	}

	public void setTradeTpName(String tradeTpName) {
		this.tradeTpName = tradeTpName;
	}

	public String getAreaSidoCode() {
		return areaSidoCode;
	}

	public void setAreaSidoCode(String areaSidoCode) {
		this.areaSidoCode = areaSidoCode;
	}

	public String getAreaSigunguCode() {
		return areaSigunguCode;
	}

	public void setAreaSigunguCode(String areaSigunguCode) {
		this.areaSigunguCode = areaSigunguCode;
	}

	public String getLawSecCode() {
		return lawSecCode;
	}

	public void setLawSecCode(String lawSecCode) {
		this.lawSecCode = lawSecCode;
	}

	public String getFeatureDesc() {
		return featureDesc;
	}

	public void setFeatureDesc(String featureDesc) {
		this.featureDesc = featureDesc;
	}

	public String getDtlDesc() {
		return dtlDesc;
	}

	public void setDtlDesc(String dtlDesc) {
		this.dtlDesc = dtlDesc;
	}

	public String getOpenAddr() {
		return openAddr;
	}

	public boolean isHasCoord() {
		return hasCoord;
	}

	public void setHasCoord(boolean hasCoord) {
		this.hasCoord = hasCoord;
	}

	
	public String getTmX() {
		return tmX;
	}

	public void setTmX(String tmX) {
		this.tmX = tmX;
	}

	public String getTmY() {
		return tmY;
	}

	public void setTmY(String tmY) {
		this.tmY = tmY;
	}

	public void setOpenAddr(String openAddr) {
		this.openAddr = openAddr;
	}

	public String getRegDate() {
		return regDate;
	}
	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}
	public String getModeDate() {
		return modeDate;
	}
	public void setModeDate(String modeDate) {
		this.modeDate = modeDate;
	}
	public String getMviDateDesc() {
		return mviDateDesc;
	}
	public void setMviDateDesc(String mviDateDesc) {
		this.mviDateDesc = mviDateDesc;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	
	
	public String getgPhone() {
		return gPhone;
	}

	public void setgPhone(String gPhone) {
		this.gPhone = gPhone;
	}

	public String gethPhone() {
		return hPhone;
	}

	public void sethPhone(String hPhone) {
		this.hPhone = hPhone;
	}

	public int getClientCd() {
		return clientCd;
	}

	public void setClientCd(int clientCd) {
		this.clientCd = clientCd;
	}

	public String getClientNm() {
		return clientNm;
	}

	public void setClientNm(String clientNm) {
		this.clientNm = clientNm;
	}

	public String getClientPhoneNo1() {
		// Null is turned into "" only when read; the field itself still holds null, so a
		// serialized copy carries null.
		if(clientPhoneNo1 == null) return "";
		return clientPhoneNo1;
	}

	public void setClientPhoneNo1(String clientPhoneNo1) {
		this.clientPhoneNo1 = clientPhoneNo1;
	}

	public String getClientPhoneNo2() {
		if(clientPhoneNo2 == null) return "";
		return clientPhoneNo2;
	}

	public void setClientPhoneNo2(String clientPhoneNo2) {
		this.clientPhoneNo2 = clientPhoneNo2;
	}

	public int getClientCd2() {
		return clientCd2;
	}

	public void setClientCd2(int clientCd2) {
		this.clientCd2 = clientCd2;
	}

	public String getClientNm2() {
		return clientNm2;
	}

	public void setClientNm2(String clientNm2) {
		// Normalises on write, so after any call the field is non-null. Before the first call,
		// getClientNm2 still returns null because that getter has no fallback.
		this.clientNm2 = (clientNm2 == null)?"" : clientNm2;
	}

	public String getClientPhoneNo2_1() {
		if(clientPhoneNo2_1 == null) return "";
		return clientPhoneNo2_1;
	}

	public void setClientPhoneNo2_1(String clientPhoneNo2_1) {
		// Null is mapped to "" both here and in the getter, so reads of this number never yield
		// null.
		this.clientPhoneNo2_1 = (clientPhoneNo2_1 == null)?"" : clientPhoneNo2_1;
	}

	public String getClientPhoneNo2_2() {
		if(clientPhoneNo2_2 == null) return "";
		return clientPhoneNo2_2;
	}

	public void setClientPhoneNo2_2(String clientPhoneNo2_2) {
		this.clientPhoneNo2_2 = (clientPhoneNo2_2 == null)?"" : clientPhoneNo2_2;
	}

	public String getAppDate() {
		return appDate;
	}

	public void setAppDate(String appDate) {
		this.appDate = appDate;
	}

	public String getExpDate() {
		return expDate;
	}

	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}
	
	public String getRegisterCloseMemo() {
		return registerCloseMemo;
	}

	public void setRegisterCloseMemo(String registerCloseMemo) {
		this.registerCloseMemo = registerCloseMemo;
	}

	public String getBrokerClosedMemo() {
		return brokerClosedMemo;
	}

	public void setBrokerClosedMemo(String brokerClosedMemo) {
		this.brokerClosedMemo = brokerClosedMemo;
	}
	
	public String getAddrLabel1() {
		return addrLabel1;
	}

	public void setAddrLabel1(String addrLabel1) {
		this.addrLabel1 = addrLabel1;
	}

	public String getAddrLabel2() {
		return addrLabel2;
	}

	public void setAddrLabel2(String addrLabel2) {
		this.addrLabel2 = addrLabel2;
	}

	public String getAddrLabel3() {
		return addrLabel3;
	}

	public void setAddrLabel3(String addrLabel3) {
		this.addrLabel3 = addrLabel3;
	}

	public String getAddrLabel4() {
		return addrLabel4;
	}

	public void setAddrLabel4(String addrLabel4) {
		this.addrLabel4 = addrLabel4;
	}

	public String getAddrLabel5() {
		return addrLabel5;
	}

	public void setAddrLabel5(String addrLabel5) {
		this.addrLabel5 = addrLabel5;
	}

	public String getAddrInfo1() {
		return addrInfo1;
	}

	public void setAddrInfo1(String addrInfo1) {
		this.addrInfo1 = addrInfo1;
	}

	public String getAddrInfo2() {
		return addrInfo2;
	}

	public void setAddrInfo2(String addrInfo2) {
		this.addrInfo2 = addrInfo2;
	}

	public String getAddrInfo3() {
		return addrInfo3;
	}

	public void setAddrInfo3(String addrInfo3) {
		this.addrInfo3 = addrInfo3;
	}

	public String getAddrInfo4() {
		return addrInfo4;
	}

	public void setAddrInfo4(String addrInfo4) {
		this.addrInfo4 = addrInfo4;
	}

	public String getAddrInfo5() {
		return addrInfo5;
	}

	public void setAddrInfo5(String addrInfo5) {
		this.addrInfo5 = addrInfo5;
	}

	public String getAddr() {
		// Only null is replaced, so a stored "" or whitespace-only address comes back unchanged.
		if(addr == null) return "";
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	
	public String getSubwayInfo() {
		if(subwayInfo == null) return "";
		return subwayInfo;
	}

	public void setSubwayInfo(String subwayInfo) {
		this.subwayInfo = subwayInfo;
	}

	public String getHouseNameInfo() {
		if(houseNameInfo == null) return "";
		return houseNameInfo;
	}

	public void setHouseNameInfo(String houseNameInfo) {
		this.houseNameInfo = houseNameInfo;
	}

	
	public int getRegMstAcctCd() {
		return iRegMstAcctCd;
	}

	/**
	 * Parses a plain decimal string with Integer.parseInt, and any failure stores 0. For example,
	 * "37" gives 37, while null, "", " 37" (parseInt does not trim), "3.7" or a value outside the
	 * int range all give 0.
	 */
	public void setRegMstAcctCd(String vcRegMstAcctCd) {
		try {
			iRegMstAcctCd = Integer.parseInt(vcRegMstAcctCd);
		} catch(Exception e) {
			iRegMstAcctCd = 0;
		}
	}

	/**
	 * Assigns the value directly, so negative or 0 codes are kept without any check.
	 */
	public void setRegMstAcctCd(int iRegMstAcctCd) {
		this.iRegMstAcctCd = iRegMstAcctCd;
	}

	
	public int getRegUsrAcctCd() {
		return iRegUsrAcctCd;
	}

	/**
	 * Uses the same parse rule as the String overload of setRegMstAcctCd: "5" gives 5, while null,
	 * "" or "5.0" give 0.
	 */
	public void setRegUsrAcctCd(String vcRegUsrAcctCd) {
		
		try {
			iRegUsrAcctCd = Integer.parseInt(vcRegUsrAcctCd);
		} catch(Exception e) {
			iRegUsrAcctCd = 0;
		}
	}

	public void setRegUsrAcctCd(int iRegUsrAcctCd) {
		this.iRegUsrAcctCd = iRegUsrAcctCd;
	}

	public String getBunyanggwonYN() {
		// From here to getFloorHouseCnt, each getter maps a null field to "", and the setters
		// store their argument unchanged.
		if(cBunyanggwonYN == null) return "";
		return cBunyanggwonYN;
	}

	public void setBunyanggwonYN(String bunyanggwonYN) {
		this.cBunyanggwonYN = bunyanggwonYN;
	}


	public String getBuildingType() {
		if(vcBuildingType == null) return "";
		return vcBuildingType;
	}

	public void setBuildingType(String buildingType) {
		this.vcBuildingType = buildingType;
	}


	public String getRoadState() {
		if(vcRoadState == null) return "";
		return vcRoadState;
	}

	public void setRoadState(String roadState) {
		this.vcRoadState = roadState;
	}


	public String getUseArea() {
		if(vcUseArea == null) return "";
		return vcUseArea;
	}

	public void setUseArea(String useArea) {
		this.vcUseArea = useArea;
	}


	public String getRentalInfo() {
		if(vcRentalInfo == null) return "";
		return vcRentalInfo;
	}

	public void setRentalInfo(String rentalInfo) {
		this.vcRentalInfo = rentalInfo;
	}


	public String getProfitRate() {
		if(vcProfitRate == null) return "";
		return vcProfitRate;
	}

	public void setProfitRate(String profitRate) {
		this.vcProfitRate = profitRate;
	}


	public String getProfitMonth() {
		if(vcProfitMonth == null) return "";
		return vcProfitMonth;
	}

	public void setProfitMonth(String profitMonth) {
		this.vcProfitMonth = profitMonth;
	}


	public String getFloorHouseCnt() {
		if(vcFloorHouseCnt == null) return "";
		return vcFloorHouseCnt;
	}

	public void setFloorHouseCnt(String vcFloorHouseCnt) {
		this.vcFloorHouseCnt = vcFloorHouseCnt;
	}

	public void setPubStateTpCd(String cPubStateTpCd)
	{
		this.cPubStateTpCd = cPubStateTpCd;
	}

	public String getPubStateTpCd()
	{
		// This is the only getter here whose null fallback is not empty. A stored "" is returned
		// as "", because only null triggers "101".
		if(cPubStateTpCd == null) return "101";
		return cPubStateTpCd;
	}

}
