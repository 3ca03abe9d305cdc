/*
 * Keeps a position given at construction; there are no setters, so this class cannot change it.
 */
package kr.co.selmevik.sejongtong.data;

/**
 * A WGS-84 position in degrees, latitude first.
 */
public class WgsPoint
{
	private double latitude;
	private double longitude;

	public WgsPoint(double latitude, double longitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude()
	{
		return this.latitude;
	}

	public double getLongitude()
	{
		return this.longitude;
	}
}
