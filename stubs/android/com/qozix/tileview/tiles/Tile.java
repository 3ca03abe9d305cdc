// Stand-in for TileView 2.x's Tile: one tile of a detail level, by column and row, with that level's data (here a URL
// pattern).
package com.qozix.tileview.tiles;

public class Tile {
	private final int column;
	private final int row;
	private final Object data;

	public Tile(int column, int row, Object data) {
		this.column = column;
		this.row = row;
		this.data = data;
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	public Object getData() {
		return data;
	}
}
