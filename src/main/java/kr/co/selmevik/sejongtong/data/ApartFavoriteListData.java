package kr.co.selmevik.sejongtong.data;

/*
 * 관심 아파트 리스트 목록을 위한 데이터 
 */

public class ApartFavoriteListData
{
	//관심아파트 ID
	private int iID;
	//단지 코드
	private String cApartCode;
	//주소
	private String vcAddr;
	//업소이름
	private String vcBizName;
	//아파트 이름
	private String vcApartName;
	//세대수
	private int siHouseNo;
	//동수
	private int iTotDongCnt;
	//입주의 월
	private String cMoveMonthly;
	//전매의 월
	private String cMonopolyMonthly;
	//시공사 명
	private String vcConstructionName;
	
	//기본 아파트 사진
	private String vcPhoto;
	
	/**
	 * This class has no constructor. Strings stay null and numbers stay 0 until set, so every
	 * getter here can return null.
	 */
	public int getID()
	{
		return iID;
	}
	
	public void setID(int id)
	{
		iID = id;
	}

	/**
	 * The apartment code is kept apart from iID, so one apartment code may appear under different
	 * favourite IDs.
	 */
	public String getApartCode()
	{
		return cApartCode;
	}
	
	public void setApartCode(String code)
	{
		cApartCode = code;
	}
	
	public String getAddr()
	{
		return vcAddr;
	}
	
	public void setAddr(String addr)
	{
		vcAddr = addr;
	}
	
	public String getBizName()
	{
		return vcBizName;
	}
	
	public void setBizName(String bizName)
	{
		vcBizName = bizName;
	}
	
	public String getApartName()
	{
		return vcApartName;
	}
	
	public void setApartName(String apartName)
	{
		vcApartName = apartName;
	}
	
	public int getHouseNo()
	{
		return siHouseNo;
	}
	
	public void setHouseNo(int houseNo)
	{
		siHouseNo = houseNo;
	}

	public int getTotDongCnt()
	{
		return iTotDongCnt;
	}

	public void setTotDongCnt(int dongCnt)
	{
		iTotDongCnt = dongCnt;
	}

	//입주의 월 리턴
	public String getMoveMonthly()
	{
		return cMoveMonthly;
	}
	
	//입주의 월 입력
	public void setMoveMonthly(String movemonthly)
	{
		cMoveMonthly = movemonthly;
	}
	//전매의 월 리턴
	public String getMonopolyMonthly()
	{
		return cMonopolyMonthly;
	}
	
	//전매의 월 입력
	public void setMonopolyMonthly(String monopolymonthly)
	{
		cMonopolyMonthly = monopolymonthly;
	}


	// 시공사명 리턴
	public String getConstructionName()
	{
		return vcConstructionName;
	}
	
	// 시공사 명 넣기
	public void setConstructionName(String constructionName)
	{
		vcConstructionName = constructionName;
	}
	
	// 기본 아파트 사진 리턴
	public String getPhoto()
	{
		return vcPhoto;
	}
	
	// 기본 아파트 사진 넣기
	public void setPhoto(String Photo)
	{
		// The value is stored exactly as passed, including null.
		vcPhoto = Photo;

	}
	
}
