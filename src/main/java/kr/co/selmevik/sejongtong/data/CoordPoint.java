/*
 * Holds an X and Y coordinate pair as strings, null until assigned.
 */
package kr.co.selmevik.sejongtong.data;

public class CoordPoint
{
	public String tmX;
	public String tmY;
	
	public CoordPoint()
	{
	}
}
