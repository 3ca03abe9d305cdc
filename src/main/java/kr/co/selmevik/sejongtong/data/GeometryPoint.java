package kr.co.selmevik.sejongtong.data;

/**
 * A position on the tile map, in the map's TM coordinates.
 */
public class GeometryPoint
{
	private double xPos;
	private double yPos;

	public double getXPos()
	{
		return this.xPos;
	}

	public void setXPos(double xPos)
	{
		this.xPos = xPos;
	}

	public double getYPos()
	{
		return this.yPos;
	}

	public void setYPos(double yPos)
	{
		this.yPos = yPos;
	}
}
