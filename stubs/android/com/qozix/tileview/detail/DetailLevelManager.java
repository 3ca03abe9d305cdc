// Stand-in for TileView 2.x's DetailLevelManager: the detail levels (a scale and its tile data each) and which one serves
// a given scale.
package com.qozix.tileview.detail;

import java.util.ArrayList;
import java.util.List;

public class DetailLevelManager {
	public static class DetailLevel {
		private final float scale;
		private final Object data;

		DetailLevel(float scale, Object data) {
			this.scale = scale;
			this.data = data;
		}

		public float getScale() {
			return scale;
		}

		public Object getData() {
			return data;
		}
	}

	/** Ordered by scale, smallest first. */
	private final List<DetailLevel> detailLevels = new ArrayList<DetailLevel>();

	public void resetDetailLevels() {
		detailLevels.clear();
	}

	public void addDetailLevel(float scale, Object data) {
		int index = 0;
		while (index < detailLevels.size() && detailLevels.get(index).getScale() <= scale) {
			index++;
		}
		detailLevels.add(index, new DetailLevel(scale, data));
	}

	/**
	 * The level with the smallest scale not below the given scale; the largest level when the scale is above them all;
	 * null when there are none.
	 */
	public DetailLevel getDetailLevelForScale(float scale) {
		for (DetailLevel level : detailLevels) {
			if (level.getScale() >= scale) {
				return level;
			}
		}
		return detailLevels.isEmpty() ? null : detailLevels.get(detailLevels.size() - 1);
	}
}
