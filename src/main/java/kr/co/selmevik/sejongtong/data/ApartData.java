package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;

/*
 * 아파트 정보 가져오기
 */
public class ApartData 
{
	//아파트 사진 정보 저장
	public ArrayList<ApartPictureData> pictureDataList = null;
	//동별배치도 정보 저장
	public ArrayList<ApartLayoutData> layoutDataList = null;
	//평형별평면도 정보 저장
	public ArrayList<ApartFloorPlanData> floorPlanDataList = null;
	//광고 배너 정보
	public ArrayList<ApartBannerData> bannerList = null;
	//부동산 실거래가 정보
	public ArrayList<ApartRealPriceData> priceList = null;
	//부동산 전속중개사무소 직원 정보
	public ArrayList<ApartDealExclusiveOfficeData> exclusiveOfficeList = null;
	//아파트 부동산 정보
	public RealtyOfficeData realtyOfficeInfo = new RealtyOfficeData();
	
	//아파트 정보
	public SummaryFeatureData summaryFeatureData = new SummaryFeatureData();
	
	/**
	 * The lists are created here, so callers can add to them right away without a null check. The
	 * fields are public, so reassigning one to null makes getBannerCount throw.
	 */
	public ApartData()
	{
		//사진 정보 리스트 생성
		pictureDataList = new ArrayList<ApartPictureData>();
		//동별 배치도 정보 리스트 생성
		layoutDataList = new ArrayList<ApartLayoutData>();
		//평형별 평면도 정보 리스트 생성
		floorPlanDataList = new ArrayList<ApartFloorPlanData>();
		bannerList = new ArrayList<ApartBannerData>();
		priceList = new ArrayList<ApartRealPriceData>();
		//부동산 전속중개사무소 직원 정보 리스트 생성
		exclusiveOfficeList = new ArrayList<ApartDealExclusiveOfficeData>();
	}
	
	//게시가능 배너 체크(고정배너 제외)
	public int getBannerCount()
	{
		// An empty banner list gives 0.
		int nCount = 0;
		
		for (int i = 0; i < bannerList.size(); i++)
		{
			// getFixedYN returns a primitive false when it was never set, so such a banner counts
			// as postable. A null element in the list would throw here.
			if (!bannerList.get(i).getFixedYN())
				nCount++;
		}
		return nCount;
	}	
	
	//아파트 사진 정보 저장 데이터
	public class ApartPictureData
	{
		/**
		 * These inner classes are not static. Each instance needs an enclosing ApartData, for
		 * example data.new ApartPictureData().
		 */
		private String cApartCode;//단지코드
		private String cPhotoType;//사진타입
		private String vcPhotoLFileName;//사진 파일명 
		private int iImageWidth;//가로 크기
		private int iImageHeight;//세로 크기
		
		public String getApartCode()
		{
			return cApartCode;
		}		
		public void setApartCode(String code)
		{
			cApartCode = code;
		}
		public String getPhotoType()
		{
			return cPhotoType;
		}		
		public void setPhotoType(String type)
		{
			cPhotoType = type;
		}
		public String getPhotoLFileName()
		{
			return vcPhotoLFileName;
		}		
		public void setPhotoLFileName(String fileName)
		{
			vcPhotoLFileName = fileName;
		}
		public int getImageWidth()
		{
			return iImageWidth;
		}		
		public void setImageWidth(int width)
		{
			iImageWidth = width;
		}
		public int getImageHeight()
		{
			return iImageHeight;
		}		
		public void setImageHeight(int height)
		{
			iImageHeight = height;
		}
	}
	
	//동별배치도 저장 데이터
	public class ApartLayoutData
	{
		private String vcDongName; 	//동명
		private String vcPhoto; 	//사진 
		
		public String getDongName()
		{
			return vcDongName;
		}
		
		public void setDongName(String dongName)
		{
			vcDongName = dongName;
		}
		
		public String getPhoto()
		{
			return vcPhoto;
		}
		
		public void setPhoto(String photo)
		{
			vcPhoto = photo;
		}
		
	}

	//평형별평면도 저장 데이터
	public class ApartFloorPlanData
	{
		private int iApartPySeq; 		//평형순번
		private String vcPyName; 		//평형명
		private int siPy; 				//평형
		private String vcPyType; 		//평형타입
		private String vcPlanTypeNm; 	//타입명 
		private double dExclusiveAreameter; 	//전용면적
		private double dSupplyAreaMeter; 		//공급면적
		private String vcPlansLimg; 	//대표도면 이미지 
		
		public int getApartPySeq()
		{
			return iApartPySeq;
		}
		
		public void setApartPySeq(int apartPySeq)
		{
			iApartPySeq = apartPySeq;
		}
		
		public String getPyName()
		{
			return vcPyName;
		}
		//평형명 세팅
		public void setPyName(String pyName)
		{
			vcPyName = pyName;
		}
		
		public String getPlanTypeNm()
		{
			return vcPlanTypeNm;
		}
		
		public void setPlanTypeNm(String planTypeNm)
		{
			vcPlanTypeNm = planTypeNm;
		}
		
		public String getPlansLimg()
		{
			return vcPlansLimg;
		}
		
		public void setPlansLimg(String plansLimg)
		{
			vcPlansLimg = plansLimg;
		}
		
		public double getSupplyAreaMeter()
		{
			return dSupplyAreaMeter;
		}
		
		//공급면적을 소수점 없는 문자열로 반환
		public String getSupplyAreaPy()
		{
			// The stored value is only rounded, not converted. Width 10 pads with leading spaces
			// and trim removes them, e.g. 84.59 gives "85" and 59.4 gives "59". The width is a
			// minimum, so long values are not cut.
			String result = String.format("%10.0f", dSupplyAreaMeter).trim();
			return result;
		}
		
		public void setSupplyAreaMeter(double supplyAreaMeter)
		{
			dSupplyAreaMeter = supplyAreaMeter;
		}
		
		public double getExclusiveAreameter()
		{
			return dExclusiveAreameter;
		}
		
		//전용면적을 소수점 없는 문자열로 반환
		public String getExclusiveAreaPy()
		{
			// Same rounding as getSupplyAreaPy, e.g. 59.96 gives "60". A value of 0 gives "0".
			String result = String.format("%10.0f", dExclusiveAreameter).trim();
			return result;
		}
		
		public void setExclusiveAreameter(double exclusiveAreameter)
		{
			dExclusiveAreameter = exclusiveAreameter;
		}
		
		public int getPy()
		{
			return siPy;
		}
		
		public void setPy(int py)
		{
			siPy = py;
		}
		
		public String getPyType()
		{
			return vcPyType;
		}
		
		public void setPyType(String pyType)
		{
			vcPyType = pyType;
		}
	}
	
	//부동산 정보
	public class RealtyOfficeData
	{
		//배너주소
		private String vcBannerURL;
		//부동산 명
		private String vcOfficeName;
		//부동산   전화번호
		private String vcOfficeTel;
		
		//배너URL이 존재하는지에 대한 정보 (부동산이 등록이 안되어있을수 있다)
		private Boolean bExist;
		
		/**
		 * All strings start empty rather than null, so screens can show them directly. bExist
		 * stays false until a banner URL is set.
		 */
		public RealtyOfficeData()
		{
			vcBannerURL = "";
			vcOfficeName = "";
			vcOfficeTel = "";
			bExist = false;
		}

		/**
		 * This is a boxed Boolean, but it is never null because the constructor sets it to false.
		 */
		public Boolean getExistStatus()
		{
			return bExist;
		}
		
		//부동산 배너 주소
		public String getBannerURL()
		{
			return vcBannerURL;
		}
		
		public void setBannerURL(String bannerURL)
		{
			// Any call marks the office as existing, even one with a null or empty URL. Nothing
			// resets it to false, and the name and phone setters do not touch it.
			bExist = true;
			vcBannerURL = bannerURL;
		}
		
		//부동산 명
		public String getOfficeName()
		{
			return vcOfficeName;
		}
		
		public void setOfficeName(String officeName)
		{			
			vcOfficeName = officeName;
		}
		
		//부동산 전화번호
		public String getOfficeTel()
		{
			return vcOfficeTel;
		}
		
		public void setOfficeTel(String officeTel)
		{
			vcOfficeTel = officeTel;
		}
	}
	
	//부동산 전속중개 직원 정보
	public class ApartDealExclusiveOfficeData
	{		
		// 멤버 번호
		private int iMemberSeq;
		//전속중개   직원 이름
		private String vcMembName;
		//전속중개   지역전화번호
		private String vcGPhone;
		//전속중개   상담번호
		private String vcHPhone;
		//전속중개   주소
		private String vcAddr;
		//전속중개   업소이름
		private String vcCompanyNm;
		//전속중개   사진주소
		private String vcPhoto;
		
		// 기본값 설정
		public ApartDealExclusiveOfficeData()
		{
			// The defaults are 0 and empty strings, so an entry that is only partly filled still
			// has no null fields.
			iMemberSeq = 0;

			vcMembName = "";
			vcGPhone = "";
			vcHPhone = "";
			vcAddr = "";
			vcCompanyNm = "";
			vcPhoto = "";
		}
		
		//멤버 시퀀스
		public int getiMemberSeq()
		{
			return iMemberSeq;
		}
		
		//멤버 시퀀스 값 넣기
		public void setiMemberSeq(int seq)
		{
			iMemberSeq = seq;
		}
		
		//전속중개   직원 이름
		public String getvcMembName()
		{
			return vcMembName;
		}
		
		// 전속중개   직원 이름 넣기
		public void setvcMembName(String MembName)
		{
			vcMembName = MembName;
		}
		
		//전속중개   지역전화번호
		public String getvcGPhone()
		{
			return vcGPhone;
		}
		
		// 전속중개   지역전화번호 넣기
		public void setvcGPhone(String GPhone)
		{
			vcGPhone = GPhone;
		}
		
		//전속중개   상담번호
		public String getvcHPhone()
		{
			return vcHPhone;
		}
		
		// 전속중개   상담번호 넣기
		public void setvcHPhone(String HPhone)
		{
			vcHPhone = HPhone;
		}
		
		//전속중개   주소
		public String getvcAddr()
		{
			return vcAddr;
		}
		
		// 전속중개   주소 넣기
		public void setvcAddr(String Addr)
		{
			vcAddr = Addr;
		}
		
		//전속중개   업소이름
		public String getvcCompanyNm()
		{
			return vcCompanyNm;
		}
		
		// 전속중개   업소이름 넣기
		public void setvcCompanyNm(String CompanyNm)
		{
			vcCompanyNm = CompanyNm;
		}
		
		//전속중개   사진주소
		public String getvcPhoto()
		{
			return vcPhoto;
		}
		
		// 전속중개   사진주소넣기
		public void setvcPhoto(String Photo)
		{
			vcPhoto = Photo;
		}

	}
	
	//부동산 실거래가 반환용
	public class ApartRealPriceData
	{
		/**
		 * Prices and floors are kept as strings exactly as received. No numeric parsing or
		 * comparison happens here. All fields are null until set.
		 */
		private String BaseYYMM; //기준년월
		private String vcPyName; //평명
		
		private String Trade01_HighPrice; //주거전용면적 최대가격(변경전 가격)
		private String Trade01_HighFloor; //최대가격 층(변경전 층)
		private String Trade01_LowPrice;  //최저가격(변경전 가격)
		private String Trade01_LowFloor;  //최저가격 층(변경전 층)
		
		private String Trade02_HighPrice; //주거전용면적 최대가격(변경후 가격)
		private String Trade02_HighFloor; //최대가격 층(변경후 층)
		private String Trade02_LowPrice;  // 최저가격(변경후 가격)
		private String Trade02_LowFloor;  // 최저가격 층(변경후 층)
		
		private String Trade03_HighPrice; //전매 최대가격(변경후 가격)
		private String Trade03_HighFloor; //최대가격 층(변경후 층)
		private String Trade03_LowPrice; //최저가격(변경후 가격)
		private String Trade03_LowFloor; //최저가격 층(변경후 층)
		
		public String getBaseYYMM()
		{
			return BaseYYMM;			
		}
		
		public void setBaseYYMM(String baseYYMM)
		{
			BaseYYMM = baseYYMM;			
		}
		
		public String getPyName()
		{
			return vcPyName;			
		}
		
		public void setPyName(String pyName)
		{
			vcPyName = pyName;			
		}
		
		public String getTrade01_HighPrice()
		{
			return Trade01_HighPrice;			
		}
		
		public void setTrade01_HighPrice(String Trade01HighPrice)
		{
			Trade01_HighPrice = Trade01HighPrice;			
		}
		
		public String getTrade01_HighFloor()
		{
			return Trade01_HighFloor;			
		}
		
		public void setTrade01_HighFloor(String Trade01HighFloor)
		{
			Trade01_HighFloor = Trade01HighFloor;			
		}
		
		public String getTrade01_LowPrice()
		{
			return Trade01_LowPrice;			
		}
		
		public void setTrade01_LowPrice(String Trade01LowPrice)
		{
			Trade01_LowPrice = Trade01LowPrice;			
		}
		
		public String getTrade01_LowFloor()
		{
			return Trade01_LowFloor;			
		}
		
		public void setTrade01_LowFloor(String Trade01LowFloor)
		{
			Trade01_LowFloor = Trade01LowFloor;			
		}
		
		
		
		public String getTrade02_HighPrice()
		{
			return Trade02_HighPrice;			
		}
		
		public void setTrade02_HighPrice(String Trade02HighPrice)
		{
			Trade02_HighPrice = Trade02HighPrice;			
		}
		
		public String getTrade02_HighFloor()
		{
			return Trade02_HighFloor;			
		}
		
		public void setTrade02_HighFloor(String Trade02HighFloor)
		{
			Trade02_HighFloor = Trade02HighFloor;			
		}
		
		public String getTrade02_LowPrice()
		{
			return Trade02_LowPrice;			
		}
		
		public void setTrade02_LowPrice(String Trade02LowPrice)
		{
			Trade02_LowPrice = Trade02LowPrice;			
		}
		
		public String getTrade02_LowFloor()
		{
			return Trade02_LowFloor;			
		}
		
		public void setTrade02_LowFloor(String Trade02LowFloor)
		{
			Trade02_LowFloor = Trade02LowFloor;			
		}
		
		

		public String getTrade03_HighPrice()
		{
			return Trade03_HighPrice;			
		}
		
		public void setTrade03_HighPrice(String Trade03HighPrice)
		{
			Trade03_HighPrice = Trade03HighPrice;			
		}
		
		public String getTrade03_HighFloor()
		{
			return Trade03_HighFloor;			
		}
		
		public void setTrade03_HighFloor(String Trade03HighFloor)
		{
			Trade03_HighFloor = Trade03HighFloor;			
		}
		
		public String getTrade03_LowPrice()
		{
			return Trade03_LowPrice;			
		}
		
		public void setTrade03_LowPrice(String Trade03LowPrice)
		{
			Trade03_LowPrice = Trade03LowPrice;			
		}
		
		public String getTrade03_LowFloor()
		{
			return Trade03_LowFloor;			
		}
		
		public void setTrade03_LowFloor(String Trade03LowFloor)
		{
			Trade03_LowFloor = Trade03LowFloor;			
		}	

	}
	
	//아파트 광고배너
	public class ApartBannerData
	{
		/**
		 * This is a boxed Boolean with no default, so getAllViewYN returns null until it is set.
		 * Unboxing it in a condition would then throw.
		 */
		private Boolean bAllViewYN; 	//전체보기 여부(전체보기 지원시)
		private String vcTitle; 		//베너 제목
		private String vcLinkUrl; 		//베너 링크
		private String cLinkUrlType; 	//링크URL타입
		private String vcImageDir; 		//이미지 경로
		private String vcImageFile; 	//이미지 파일명 
		private int iSortNo; 			//순서
		/**
		 * This is a primitive with a default of false, so an unset banner is treated as not fixed
		 * and is counted by getBannerCount.
		 */
		private boolean bFixedYN; 		//고정여부
		private int iImageWidth; 		//가로 크기
		private int iImageHeight; 		//세로 크기
		
		public Boolean getAllViewYN()
		{
			return bAllViewYN;
		}
		
		public void setAllViewYN(Boolean allViewYN)
		{
			bAllViewYN = allViewYN;
		}
		public String getTitle()
		{
			return vcTitle;
		}
		
		public void setTitle(String title)
		{
			vcTitle = title;
		}
		
		public String getLinkUrl()
		{
			return vcLinkUrl;
		}
		public void setLinkUrl(String linkUrl)
		{
			vcLinkUrl = linkUrl;
		}
		
		
		public String getLinkUrlType()
		{
			return cLinkUrlType;
		}
		public void setLinkUrlType(String linkURLType)
		{
			cLinkUrlType = linkURLType;
		}
		
		public String getImageDir()
		{
			return vcImageDir;
		}
		public void setImageDir(String imagedir)
		{
			vcImageDir = imagedir;
		}
		
		public String getImageFile()
		{
			return vcImageFile;
		}
		public void setImageFile(String imagefile)
		{
			vcImageFile = imagefile;
		}
		

		public int getSortNo()
		{
			return iSortNo;
		}
		public void setSortNo(int sortno)
		{
			iSortNo = sortno;
		}

		public boolean getFixedYN()
		{
			return bFixedYN;
		}
		public void setFixedYN(boolean fixedyn)
		{
			bFixedYN = fixedyn;
		}

		public int getImageWidth()
		{
			return iImageWidth;
		}		
		public void setImageWidth(int width)
		{
			iImageWidth = width;
		}
		public int getImageHeight()
		{
			return iImageHeight;
		}		
		public void setImageHeight(int height)
		{
			iImageHeight = height;
		}
		
	}
	
	//아파트 종합정보 저장 데이터
	public class SummaryFeatureData
	{
		/**
		 * This class has no constructor. Strings are null and numbers are 0 until set, unlike
		 * RealtyOfficeData, which fills in empty strings.
		 */
		private String cApartCode; 	//단지코드
		private String vcAddr; 		//주소
		private String vcAddrDesc; 	//상세주소
		private int TotDongCnt; 	//총동수
		private int siHouseNo; 		//세대수
		private String cBuildMonthly; 		//건축 월
		private String cMoveMonthly;// 입주 월 
		
		/**
		 * Per-household parking is stored separately. It is not computed from the total parking
		 * count and the household count.
		 */
		private double dHouseParkingNo; 		//세대당 주차대수 
		private int siTotalParkingNo; 		//총 주자대수
		private String vcHeatingTypeNm; 	//난방타입명
		private String vcHeatingFuelNm; 	//난방연료명
		
		private double dFloorAreaRatio; 	//용적률 
		private double dCoverageRatio; 		//건폐율 
		private double xPos; 	//시설위치 x 
		private double yPos; 	//시설위치 y 
		
		private String vcApartName;
		private String cMonopolyMonthly;
		private String vcConstructionName;
		private String vcPhoto;
		private String cApartTypeNm;
		private String vcPhone;
		
		//교육환경
		private String vcEducationDesc;
		
		//아파트 코드
		public String getApartCode()
		{
			return cApartCode;
		}		
		public void setApartCode(String code)
		{
			cApartCode = code;
		}
		
		//주소
		public String getAddr()
		{
			return vcAddr;
		}		
		public void setAddr(String addr)
		{
			vcAddr = addr;
		}
		
		//상세주소
		public String getAddrDesc()
		{
			return vcAddrDesc;
		}		
		public void setAddrDesc(String addrDesc)
		{
			vcAddrDesc = addrDesc;
		}
		
		//총 동 수
		public int getTotDongCnt()
		{
			return TotDongCnt;
		}		
		public void setTotDongCnt(int totdongcnt)
		{
			TotDongCnt = totdongcnt;
		}
		
		//세대 수
		public int getHouseNo()
		{
			return siHouseNo;
		}		
		public void setHouseNo(int houseno)
		{
			siHouseNo = houseno;
		}
		
		
		//건축 월 
		public String getBuildMonthly()
		{
			return cBuildMonthly;
		}
		
		//건축 월 입력
		public void setBuildMonthly(String buildmonthly)
		{
			cBuildMonthly = buildmonthly;
		}
		
		//입주의 월
		public String getMoveMonthly()
		{
			return cMoveMonthly;
		}
		
		//입주의 월 입력
		public void setMoveMonthly(String movemonthly)
		{
			cMoveMonthly = movemonthly;
		}
		
		//세대 당 주차 대수
		public double getHouseParkingNo()
		{
			return dHouseParkingNo;
		}
		
		//세대 당 주차 대수 입력
		public void setHouseParkingNo(double houseparkingno)
		{
			dHouseParkingNo = houseparkingno;
		}
		
		//총 주차 대수
		public int getTotalParkingNo()
		{
			return siTotalParkingNo;
		}
				
		//총 주차 대수 입력
		public void setTotalParkingNo(int totalparkingno)
		{
			siTotalParkingNo = totalparkingno;
		}

		
		//난방 타입명
		public String getHeatingTypeNm()
		{
			return vcHeatingTypeNm;
		}
		
		//난방 타입명 입력
		public void setHeatingTypeNm(String heatingtypenm)
		{
			vcHeatingTypeNm = heatingtypenm;
		}
			
		//난방연료명
		public String getHeatingFuelNm()
		{
			return vcHeatingFuelNm;
		}
				
		//난방연료명 입력
		public void setHeatingFuelNm(String heatingfuelnm)
		{
			vcHeatingFuelNm = heatingfuelnm;
		}

		
		//용적률
		public double getFloorAreaRatio()
		{
			return dFloorAreaRatio;
		}
				
		//용적률 입력
		public void setFloorAreaRatio(double floorarearatio)
		{
			dFloorAreaRatio = floorarearatio;
		}
	
		
		//건폐율
		public double getCoverageRatio()
		{
			return dCoverageRatio;
		}
					
		//건폐율 입력
		public void setCoverageRatio(double coverageratio)
		{
			dCoverageRatio = coverageratio;
		}

		//x좌표
		public double getX()
		{
			return xPos;
		}
		//x좌표 입력
		public void setX(double x)
		{
			xPos = x;
		}

		//y좌표
		public double getY()
		{
			return yPos;
		}
		//y좌표 입력
		public void setY(double y)
		{
			yPos = y;
		}

		//아파트 명 리턴
		public String getApartName()
		{
			return vcApartName;
		}
		
		//아파트 명 입력
		public void setApartName(String apartname)
		{
			vcApartName = apartname;
		}


		//전매월
		public String getMonopolyMonthly()
		{
			return cMonopolyMonthly;
		}
		//전매월 입력
		public void setMonopolyMonthly(String monopolymonthly)
		{
			cMonopolyMonthly = monopolymonthly;
		}

		
		//시공사 출력
		public String getConstructionName()
		{
			return vcConstructionName;
		}
		//시공사 입력
		public void setConstructionName(String constructionname)
		{
			vcConstructionName = constructionname;
		}
		
		// 기본 아파트 사진 리턴
		public String getPhoto()
		{
			return vcPhoto;
		}
		
		// 기본 아파트 사진 넣기
		public void setPhoto(String Photo)
		{
			vcPhoto = Photo;

		}
		
		//아파트 유형명 리턴
		public String getApartTypeNm()
		{
			return cApartTypeNm;
		}
		
		//아파트 유형명 입력
		public void setApartTypeNm(String apartTypeNm)
		{
			cApartTypeNm = apartTypeNm;
		}
		
		//아파트 대표전화번호
		public String getManageOfficePhone()
		{
			return vcPhone;
		}
		//아파트 대표전화번호 입력
		public void setManageOfficePhone(String managephone)
		{
			vcPhone = managephone;
		}

		//교육환경 정보
		public String getEducationDesc()
		{
			return vcEducationDesc;
		}
		//교육환경 입력
		public void setEducationDesc(String educationdesc)
		{
			vcEducationDesc = educationdesc;
		}
	}
}
