// Stand-in for TileView 2.x's CoordinateTranslater: maps the coordinates of defineBounds linearly to pixels of the
// unscaled map and back. Until bounds are defined, coordinates are pixels.
package com.qozix.tileview.geom;

public class CoordinateTranslater {
	private double left;
	private double top;
	private double right;
	private double bottom;
	private boolean hasDefinedBounds;
	private int width;
	private int height;

	public void setBounds(double left, double top, double right, double bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		hasDefinedBounds = true;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int translateX(double x) {
		if (!hasDefinedBounds) {
			return (int) x;
		}
		return (int) ((x - left) / (right - left) * width);
	}

	public int translateY(double y) {
		if (!hasDefinedBounds) {
			return (int) y;
		}
		return (int) ((y - top) / (bottom - top) * height);
	}

	public double translateAbsoluteToRelativeX(int x) {
		if (!hasDefinedBounds) {
			return x;
		}
		return left + x * (right - left) / width;
	}

	public double translateAbsoluteToRelativeY(int y) {
		if (!hasDefinedBounds) {
			return y;
		}
		return top + y * (bottom - top) / height;
	}
}
