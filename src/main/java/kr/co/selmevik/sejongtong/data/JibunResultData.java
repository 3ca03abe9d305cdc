/*
 * Holds one land-parcel lookup result: a PNU, center coordinates, areas, address text, and a
 * polygon string of comma-separated "x y" pairs with vertex counts. Most members just store and
 * return values, but the adjustment setters rewrite the polygon in place by adding integer offsets
 * to each coordinate's integer part while keeping its fraction digits. The polygon must be set
 * before a nonzero adjustment is applied. Each adjustment works on whatever the polygon holds at
 * that time, so calling setAdjustedX twice shifts it twice.
 */
package kr.co.selmevik.sejongtong.data;

import java.io.Serializable;

public class JibunResultData implements Serializable{

	private static final long serialVersionUID = 8870827736877168061L;

	private String pnu;
	
	// 지적원점을 기준으로한 필지 중심좌표 정보
	private String centerTmX;
	private String centerTmY;
	
	private String realArea;
	private String area;

	private String jubun;
	private String addr;

	private String polygon;
	private int adjustedX;
	private int adjustedY;
	
	private int polygoncnt;
	private int vertices;
	private String verticesinfo;
	
	private String tmpX;
	private String tmpY;
	
	public String getPnu() {
		return pnu;
	}

	public void setPnu(String pnu) {
		this.pnu = pnu;
	}
	
	/**
	 * Returns centerTmX unchanged, the same value getCenterTmX returns; no offset from adjustedX
	 * is applied.
	 */
	public String getAdjustedCenterX() {
		return centerTmX;
	}

	public void setCenterTmX(String centerTmX) {
		this.centerTmX = centerTmX;
	}
	
	// 지적원점을 기준으로한 필지 중심좌표 정보
	public String getCenterTmX() {
		return centerTmX;
	}


	public String getAdjustedCenterY() {
		return centerTmY;
	}


	public void setCenterTmY(String centerTmY) {
		this.centerTmY = centerTmY;
	}
	
	// 지적원점을 기준으로한 필지 중심좌표 정보
	public String getCenterTmY() {
		return centerTmY;
	}
	
	
	public String getRealArea() {
		return realArea;
		
	}
	
	
	public void setRealArea(String realArea){
		this.realArea = realArea;
	}
	public String getArea() {
		return area;
	}
	
	public void setArea(String area) {
		this.area = area;
	}
	
	
	
	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getJubun() {
		return jubun;
	}

	public void setJubun(String jubun) {
		this.jubun = jubun;
	}

	public String getPolygon() {
		return polygon;
		
		
	}
	
	
	public void setPolygon(String polygon) {
		this.polygon = polygon;
	
	}



	
	// 폴리곤 각 좌표의 Y 정수부에 adjustedY 를 더해 환산
	public void setAdjustedY(int adjustedY) {
		
		this.adjustedY = adjustedY;
		// A zero offset is stored but leaves the polygon untouched; any other value requires
		// polygon to be non-null, since split is called on it.
		if(adjustedY ==0){
			return;
		}
		
		String polygonTemp[] = polygon.split(",");
		StringBuilder tempSb = new StringBuilder();
		String splitTemp[];
		int cnt = 1;

		
		for (String ring : polygonTemp) {
			splitTemp = ring.trim().split(" ");
			try{
				// Splits the Y text at each non-digit, so "200.25" gives 200 and 25, and with
				// adjustedY 10 it becomes "210.25". A Y without a fraction leaves no second part,
				// which raises ArrayIndexOutOfBoundsException.
				String checkNum[] = splitTemp[1].split("[^0-9]");
				
				int checkNumTemp = Integer.valueOf(checkNum[0]) + adjustedY;
				splitTemp[1] = String.valueOf(checkNumTemp) + "." + checkNum[1];
				
				tempSb.append(splitTemp[0] + " " + splitTemp[1]);
				// cnt equals the pairs written plus one, so ", " follows every pair except the
				// last.
				cnt++;
				if (polygonTemp.length >= cnt) {
					tempSb.append(", ");
				}
			}catch(ArrayIndexOutOfBoundsException e){
				// 좌표 형식이 맞지 않으면 폴리곤을 변경하지 않음
				return;
			}

		}
		// Assigned only after the loop finishes, so an early return inside the loop keeps the
		// previous polygon, though adjustedY has already been stored.
		this.polygon = tempSb.toString();
	}
	
	public int getAdjustedX() {	
		return adjustedX;
	}

	public void setAdjustedX(int adjustedX) {
		this.adjustedX = adjustedX;
		if(adjustedX == 0){
			return;
		}
		// Applies the same rewrite as setAdjustedY to the X value; a malformed pair again leaves
		// the polygon unchanged.
		String polygonTemp[] = polygon.split(",");
		StringBuilder tempSb = new StringBuilder();
		String splitTemp[];

		int cnt = 1;

		for (String ring : polygonTemp) {

			splitTemp = ring.trim().split(" ");
			
			try{
				String checkNum[] = splitTemp[0].split("[^0-9]");

				int checkNumTemp = Integer.valueOf(checkNum[0]) + adjustedX;
				splitTemp[0] = String.valueOf(checkNumTemp) + "." + checkNum[1];

				tempSb.append(splitTemp[0] + " " + splitTemp[1]);
				cnt++;
				if (polygonTemp.length >= cnt) {
					tempSb.append(", ");
				}
			}catch(ArrayIndexOutOfBoundsException e){
				// 좌표 형식이 맞지 않으면 폴리곤을 변경하지 않음
				return;
			}

		}
		this.polygon = tempSb.toString();
	}
	

	public void setAdjustedXY(int originCenterX, int originCenterY) {
		this.adjustedX = originCenterX;
		this.adjustedY = originCenterY;
		// Skips only when both offsets are zero; a single zero offset still rewrites the polygon,
		// adding nothing on that axis.
		if(originCenterX == 0 && originCenterY == 0){
			return;
		}
		String polygonTemp[] = polygon.split(",");
		StringBuilder tempSb = new StringBuilder();
		String splitTemp[];

		int cnt = 1;

		for (String ring : polygonTemp) {

			splitTemp = ring.trim().split(" ");
			try{
				// Appending ".000" lets integer coordinates parse: "100 200" with offsets 10 and
				// 20 becomes "110.000 220.000".
				if(splitTemp[0].indexOf(".") < 0){
					splitTemp[0] = splitTemp[0] + ".000";
				}
				if(splitTemp[1].indexOf(".") < 0){
					splitTemp[1] = splitTemp[1] + ".000";
				}
				
				String checkNumX[] = splitTemp[0].split("[^0-9]");
				String checkNumY[] = splitTemp[1].split("[^0-9]");

				int checkNumTempX = Integer.valueOf(checkNumX[0]) + adjustedX;
				int checkNumTempY = Integer.valueOf(checkNumY[0]) + adjustedY;
				
				
				
				splitTemp[0] = String.valueOf(checkNumTempX) + "."	+ checkNumX[1];
				splitTemp[1] = String.valueOf(checkNumTempY) + "."	+ checkNumY[1];

				tempSb.append(splitTemp[0] + " " + splitTemp[1]);
				cnt++;
				if (polygonTemp.length >= cnt) {
					tempSb.append(", ");
				}
			}catch(ArrayIndexOutOfBoundsException e){
				return;
			}

		}
		this.polygon = tempSb.toString();
	}
	
	public int getPolygoncnt() {
		return polygoncnt;
	}

	public void setPolygoncnt(int polygoncnt) {
		this.polygoncnt = polygoncnt;
	}

	public int getVertices() {
		return vertices;
	}

	public void setVertices(int vertices) {
		this.vertices = vertices;
	}

	public String getVerticesinfo() {
		return verticesinfo;
	}

	public void setVerticesinfo(String verticesinfo) {
		this.verticesinfo = verticesinfo;
	}

}
