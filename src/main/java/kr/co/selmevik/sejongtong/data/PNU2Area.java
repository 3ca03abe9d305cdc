/*
 * Holds a parcel's address, area, coordinates and polygon string, and can shift the polygon in
 * place. setAddX and setAddY each parse vcPolygon as comma-separated 'X Y' pairs, add the offset
 * to the integer part of X or Y, and rebuild the string. vcPolygon must therefore be set before
 * either is called, and every call applies its shift again.
 */
package kr.co.selmevik.sejongtong.data;

public class PNU2Area
{

	private String dX;
	private String dY;
	private String dArea;
	
	private String	vcAddr;		      //주소
	private String	vcPolygon;
	private	int	addX;
	private int addY;
	private int polygoncnt;
	private int vertices;
	private String verticesinfo;
	
	public String getdX() {
		return dX;
	}
	public void setdX(String  dX) {
		this.dX = dX;
	}
	public String getdY() {
		return dY;
	}
	public void setdY(String  dY) {
		this.dY = dY;
	}
	public String getdArea() {
		return dArea;
	}
	public void setdArea(String  dArea) {
		this.dArea = dArea;
	}
	
	
	public String getVcAddr() {
		return vcAddr;
	}
	public void setVcAddr(String  vcAddr) {
		this.vcAddr = vcAddr;
	}

	public String getVcPolygon() {
		return vcPolygon;
	}
	public void setVcPolygon(String  vcPolygon) {
		this.vcPolygon = vcPolygon;
	}
	
	public int getAddY() {
		return addY;
	}
	// 폴리곤 각 좌표의 Y 정수부에 addY를 더함
	public void setAddY(int  addY) {
		this.addY = addY;
		
		// A zero offset records the value and returns before parsing, leaving vcPolygon as it was.
		if( addY == 0 ) return;
		
		
		String[] vcPolygons = vcPolygon.split(",");
		
		StringBuilder strBuilderPloy = new StringBuilder();
		int count = 1;
		for(String vcPolygonsSub : vcPolygons )
		{
			String[] vcPolygonsXY = vcPolygonsSub.trim().split(" ");	
			try
			{
				// Splitting on any non-digit divides '127.25' into '127' and '25'; with addY 3
				// this becomes '130.25'. A coordinate with no fractional part leaves one element,
				// so the index 1 access throws. The catch then returns with vcPolygon unchanged,
				// though addY was already stored.
				String[] vcPolygonsXDetail = vcPolygonsXY[1].split("[^0-9]");
				
				vcPolygonsXY[1] = String.valueOf(Integer.valueOf(vcPolygonsXDetail[0]) + addY) + "." + vcPolygonsXDetail[1];
				
				strBuilderPloy.append(vcPolygonsXY[0] + " " + vcPolygonsXY[1]);
				count++;
				
				// count starts at 1 and rises after each pair, so ', ' follows every pair but the
				// last: with three pairs it is appended after the first two only.
				if( vcPolygons.length >= count )
				{
					strBuilderPloy.append(", ");
				}
			}
			catch (ArrayIndexOutOfBoundsException e) {
				return;
			}
		}
		
		
		vcPolygon =strBuilderPloy.toString();
	}
	
	
	public int getAddX() {
		return addX;
	}
	// 폴리곤 각 좌표의 X 정수부에 addX를 더함
	public void setAddX(int  addX) {
		this.addX = addX;
		
		if( addX == 0 ) return;
		
		String[] vcPolygons = vcPolygon.split(",");
		
		StringBuilder strBuilderPloy = new StringBuilder();
		int count = 1;
		for(String vcPolygonsSub : vcPolygons )
		{
			String[] vcPolygonsXY = vcPolygonsSub.trim().split(" ");	
			try
			{
				
				// Same parsing as setAddY but on the X value, element 0 of each pair; the Y value
				// is copied as it is.
				String[] vcPolygonsXDetail = vcPolygonsXY[0].split("[^0-9]");
				
				vcPolygonsXY[0] = String.valueOf(Integer.valueOf(vcPolygonsXDetail[0]) + addX) + "." +  vcPolygonsXDetail[1];
				
				strBuilderPloy.append(vcPolygonsXY[0] + " " + vcPolygonsXY[1]);
				count++;
				
				if( vcPolygons.length >= count )
				{
					strBuilderPloy.append(", ");
				}
			}
			catch (ArrayIndexOutOfBoundsException e) {
				return;
			}
		}
		
		
		vcPolygon =strBuilderPloy.toString();
	}
	
	
	public int getPolygoncnt() {
		return polygoncnt;
	}
	public void setPolygoncnt(int  polygoncnt) {
		this.polygoncnt = polygoncnt;
	}
	public int getVertices() {
		return vertices;
	}
	public void setVertices(int  vertices) {
		this.vertices = vertices;
	}
	
	public String getVerticesinfo() {
		return verticesinfo;
	}
	public void setVerticesinfo(String  verticesinfo) {
		this.verticesinfo = verticesinfo;
	}
	

}
