/*
 * Plain holder for the descriptive fields of one housing complex: building and household counts,
 * build and move-in months, builder, total parking, heating type and fuel, two area ratios, top
 * and lowest floor, and a link. Every field is a String with no initializer, so an unset value
 * reads as null. No setter parses, trims or checks its input. Callers that need numbers, such as
 * the counts, ratios or floors, must convert the text and handle null or non-numeric values
 * themselves.
 */
package kr.co.selmevik.sejongtong.data;

public class DangiInfoData
{
    public DangiInfoData()
    {
    }

    /**
     * Holds the count as text such as "12", not as an int, so compare values as numbers only after
     * parsing them.
     */
    private String dongCount;           // 동수
    public String getDongCount()
    {
        return dongCount;
    }

    public void setDongCount( String dongCount )
    {
        this.dongCount = dongCount;
    }

    private String houseNo;            // 세대수
    public String getHouseNo()
    {
        return houseNo;
    }

    public void setHouseNo( String houseNo )
    {
        this.houseNo = houseNo;
    }

    /**
     * Kept as whatever month text the caller supplied; no date format is enforced here.
     */
    private String buildMonthly;       // 준공년월
    public String getBuildMonthly()
    {
        return buildMonthly;
    }

    public void setBuildMonthly( String buildMonthly )
    {
        this.buildMonthly = buildMonthly;
    }

    private String moveMonthly;        // 입주년월
    public String getMoveMonthly()
    {
        return moveMonthly;
    }

    public void setMoveMonthly( String moveMonthly )
    {
        this.moveMonthly = moveMonthly;
    }

    private String constructionName;    // 시공사
    public String getConstructionName()
    {
        return constructionName;
    }

    public void setConstructionName( String constructionName )
    {
        this.constructionName = constructionName;
    }

    private String totalParkNo;        // 총주차대수
    public String getTotalParkNo()
    {
        return totalParkNo;
    }

    public void setTotalParkNo( String totalParkNo )
    {
        this.totalParkNo = totalParkNo;
    }

    private String heatingType;               // 난방형태
    public String getHeatingType()
    {
        return heatingType;
    }

    public void setHeatingType( String heatingType )
    {
        this.heatingType = heatingType;
    }

    private String heatingFuel;               // 난방연료
    public String getHeatingFuel()
    {
        return heatingFuel;
    }

    public void setHeatingFuel( String heatingFuel )
    {
        this.heatingFuel = heatingFuel;
    }

    /**
     * Ratio text is stored as given, so any percent sign or decimal point stays in the string.
     */
    private String floorAreaRatio;               // 용적률
    public String getFloorAreaRatio()
    {
        return floorAreaRatio;
    }

    public void setFloorAreaRatio( String floorAreaRatio )
    {
        this.floorAreaRatio = floorAreaRatio;
    }

    private String coverageRatio;               // 건폐율
    public String getCoverageRatio()
    {
        return coverageRatio;
    }

    public void setCoverageRatio( String coverageRatio )
    {
        this.coverageRatio = coverageRatio;
    }

    private String topFloor;               // 최고층
    public String getTopFloor()
    {
        return topFloor;
    }

    public void setTopFloor( String topFloor )
    {
        this.topFloor = topFloor;
    }

    private String lowestFloor;               // 최저층
    public String getLowestFloor()
    {
        return lowestFloor;
    }

    public void setLowestFloor( String lowestFloor )
    {
        this.lowestFloor = lowestFloor;
    }

    /**
     * Stored and returned unchanged; nothing here checks that the value is a well-formed link.
     */
    private String naverLink;               // naver 링크
    public String getNaverLink()
    {
        return naverLink;
    }

    public void setNaverLink( String naverLink )
    {
        this.naverLink = naverLink;
    }
}
