package kr.co.selmevik.sejongtong.common;

import kr.co.selmevik.sejongtong.data.GPoint;

/**
 * Converts points between the two coordinate systems the app uses:
 * <ul>
 * <li>0: WGS-84 longitude/latitude in degrees (x longitude, y latitude), as the GPS and the Daum
 * map give them;</li>
 * <li>2: the Korean central-belt Transverse Mercator in metres (x easting, y northing) that the
 * servers' map positions use: GRS80 ellipsoid, origin 38°N 127°E, scale 1, false easting 200000,
 * false northing 500000. Its x and y times 2.5 are the Daum map's cx/cy, which is how the app
 * builds its Daum map links.</li>
 * </ul>
 * GRS80 and WGS-84 share their ellipsoid to well under a millimetre, so no datum shift is needed
 * between the two.
 */
public class CoordinateTransformation {

	private static final int GEO = 0;
	private static final int TM = 2;

	// GRS80
	private static final double A = 6378137.0;
	private static final double F = 1.0 / 298.257222101;

	private static final double LAT0 = Math.toRadians(38.0);
	private static final double LON0 = Math.toRadians(127.0);
	private static final double K0 = 1.0;
	private static final double FALSE_EASTING = 200000.0;
	private static final double FALSE_NORTHING = 500000.0;

	private static final double E2 = 2 * F - F * F;
	private static final double EP2 = E2 / (1 - E2);

	/**
	 * Returns a new point: in converted to dstType. The input is left unchanged. Only the codes 0
	 * (WGS-84) and 2 (TM) are known.
	 */
	public static GPoint convert(int srcType, int dstType, GPoint in) {
		checkType(srcType);
		checkType(dstType);
		if (srcType == dstType) {
			return new GPoint(in.getX(), in.getY());
		}
		if (srcType == GEO) {
			return geoToTm(in);
		}
		return tmToGeo(in);
	}

	private static void checkType(int type) {
		if (type != GEO && type != TM) {
			throw new IllegalArgumentException("unknown coordinate system: " + type);
		}
	}

	/**
	 * Meridian arc length from the equator to latitude phi (radians).
	 */
	private static double meridianArc(double phi) {
		double e4 = E2 * E2;
		double e6 = e4 * E2;
		return A * ((1 - E2 / 4 - 3 * e4 / 64 - 5 * e6 / 256) * phi
				- (3 * E2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024) * Math.sin(2 * phi)
				+ (15 * e4 / 256 + 45 * e6 / 1024) * Math.sin(4 * phi)
				- (35 * e6 / 3072) * Math.sin(6 * phi));
	}

	// Transverse Mercator forward projection (Snyder, Map Projections - A Working Manual, 8-9 to 8-10).
	private static GPoint geoToTm(GPoint in) {
		double phi = Math.toRadians(in.getY());
		double lambda = Math.toRadians(in.getX());

		double sinPhi = Math.sin(phi);
		double cosPhi = Math.cos(phi);
		double tanPhi = Math.tan(phi);

		double n = A / Math.sqrt(1 - E2 * sinPhi * sinPhi);
		double t = tanPhi * tanPhi;
		double c = EP2 * cosPhi * cosPhi;
		double a = (lambda - LON0) * cosPhi;

		double a2 = a * a;
		double a3 = a2 * a;
		double a4 = a3 * a;
		double a5 = a4 * a;
		double a6 = a5 * a;

		double x = FALSE_EASTING + K0 * n * (a
				+ (1 - t + c) * a3 / 6
				+ (5 - 18 * t + t * t + 72 * c - 58 * EP2) * a5 / 120);
		double y = FALSE_NORTHING + K0 * (meridianArc(phi) - meridianArc(LAT0) + n * tanPhi * (a2 / 2
				+ (5 - t + 9 * c + 4 * c * c) * a4 / 24
				+ (61 - 58 * t + t * t + 600 * c - 330 * EP2) * a6 / 720));

		return new GPoint(x, y);
	}

	// Transverse Mercator inverse projection (Snyder 8-12 to 8-25).
	private static GPoint tmToGeo(GPoint in) {
		double e4 = E2 * E2;
		double e6 = e4 * E2;

		double m = meridianArc(LAT0) + (in.getY() - FALSE_NORTHING) / K0;
		double mu = m / (A * (1 - E2 / 4 - 3 * e4 / 64 - 5 * e6 / 256));

		double sqrt1e2 = Math.sqrt(1 - E2);
		double e1 = (1 - sqrt1e2) / (1 + sqrt1e2);
		double e1p2 = e1 * e1;
		double e1p3 = e1p2 * e1;
		double e1p4 = e1p3 * e1;

		double phi1 = mu
				+ (3 * e1 / 2 - 27 * e1p3 / 32) * Math.sin(2 * mu)
				+ (21 * e1p2 / 16 - 55 * e1p4 / 32) * Math.sin(4 * mu)
				+ (151 * e1p3 / 96) * Math.sin(6 * mu)
				+ (1097 * e1p4 / 512) * Math.sin(8 * mu);

		double sinPhi1 = Math.sin(phi1);
		double cosPhi1 = Math.cos(phi1);
		double tanPhi1 = Math.tan(phi1);

		double c1 = EP2 * cosPhi1 * cosPhi1;
		double t1 = tanPhi1 * tanPhi1;
		double w = 1 - E2 * sinPhi1 * sinPhi1;
		double n1 = A / Math.sqrt(w);
		double r1 = A * (1 - E2) / (w * Math.sqrt(w));
		double d = (in.getX() - FALSE_EASTING) / (n1 * K0);

		double d2 = d * d;
		double d3 = d2 * d;
		double d4 = d3 * d;
		double d5 = d4 * d;
		double d6 = d5 * d;

		double phi = phi1 - (n1 * tanPhi1 / r1) * (d2 / 2
				- (5 + 3 * t1 + 10 * c1 - 4 * c1 * c1 - 9 * EP2) * d4 / 24
				+ (61 + 90 * t1 + 298 * c1 + 45 * t1 * t1 - 252 * EP2 - 3 * c1 * c1) * d6 / 720);
		double lambda = LON0 + (d
				- (1 + 2 * t1 + c1) * d3 / 6
				+ (5 - 2 * c1 + 28 * t1 - 3 * c1 * c1 + 8 * EP2 + 24 * t1 * t1) * d5 / 120) / cosPhi1;

		return new GPoint(Math.toDegrees(lambda), Math.toDegrees(phi));
	}
}
