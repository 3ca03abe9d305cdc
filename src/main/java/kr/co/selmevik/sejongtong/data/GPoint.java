package kr.co.selmevik.sejongtong.data;

/**
 * A point in one of the map coordinate systems: TM metres (x easting, y northing) or WGS-84
 * degrees (x longitude, y latitude), depending on where it comes from.
 */
public class GPoint
{
	public double x;
	public double y;

	public GPoint()
	{
	}

	public GPoint(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public double getX()
	{
		return this.x;
	}

	public void setX(double x)
	{
		this.x = x;
	}

	public double getY()
	{
		return this.y;
	}

	public void setY(double y)
	{
		this.y = y;
	}
}
