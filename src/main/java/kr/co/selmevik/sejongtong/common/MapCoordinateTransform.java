package kr.co.selmevik.sejongtong.common;

import kr.co.selmevik.sejongtong.data.GPoint;

/**
 * The list and tile-map screens' name for CoordinateTransformation: the same codes (0 WGS-84,
 * 2 TM) and the same conversion.
 */
public class MapCoordinateTransform {

	public static GPoint convert(int srcType, int dstType, GPoint in) {
		return CoordinateTransformation.convert(srcType, dstType, in);
	}
}
