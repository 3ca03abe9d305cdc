/*
 * Holds a home screen's layout blocks and icon menu entries in two public lists and answers
 * lookups over the icon list. A group is a run of consecutive entries with an equal sequence, so
 * the list's order matters.
 */
package kr.co.selmevik.sejongtong.data;

import java.util.ArrayList;

public class HomeLayoutDataList {
	public ArrayList<HomeLayoutData> arrayLayoutList = new ArrayList<HomeLayoutData>();
	public ArrayList<HomeIconMenuData> arrayIconMenuList = new ArrayList<HomeIconMenuData>();

	/**
	 * Counts runs, not distinct values: sequences 3, 3, 5, 3 give 3.
	 */
	public int getIconMenuGroupCount() {
		int iCount = 0;
		int iLastIconMenuSeq = -1;
		for (int i = 0; i < arrayIconMenuList.size(); i++) {
			if (iLastIconMenuSeq != arrayIconMenuList.get(i).getIconMenuSeq()) {
				iCount += 1;
				iLastIconMenuSeq = arrayIconMenuList.get(i).getIconMenuSeq();
			}
		}
		return iCount;
	}

	public int getIconMenuSeq(int iIndex) {
		int iCount = 0;
		int iLastIconMenuSeq = -1;
		for (int i = 0; i < arrayIconMenuList.size(); i++) {
			if (iLastIconMenuSeq != arrayIconMenuList.get(i).getIconMenuSeq()) {
				// The post-increment compares before counting, so index 0 returns the first run's
				// sequence; an index past the last run makes the method return -1.
				if (iCount++ == iIndex) {
					return arrayIconMenuList.get(i).getIconMenuSeq();
				}
				iLastIconMenuSeq = arrayIconMenuList.get(i).getIconMenuSeq();
			}
		}
		return -1;
	}

	public int getIconMenuIndex(int iIconMenuSeq) {
		for (int i = 0; i < arrayIconMenuList.size(); i++) {
			if (iIconMenuSeq == arrayIconMenuList.get(i).getIconMenuSeq()) {
				return i;
			}
		}
		return -1;
	}

	public int getIconMenuIndex(int iIconMenuSeq, int iStartIndex, int iViewPos) {
		// A negative start is clamped to 0; an entry with the same sequence is skipped even when
		// its view position matches.
		iStartIndex = (iStartIndex < 0) ? 0 : iStartIndex;
		for (int i = iStartIndex; i < arrayIconMenuList.size(); i++) {
			if (iViewPos == arrayIconMenuList.get(i).getViewPos() && iIconMenuSeq != arrayIconMenuList.get(i).getIconMenuSeq()) {
				return i;
			}
		}
		return -1;
	}

	public Boolean checkExtraMenu(int iViewPos) {
		for (int i = 0; i < arrayIconMenuList.size(); i++) {
			if (iViewPos <= arrayIconMenuList.get(i).getViewPos()) {
				return true;
			}
		}
		return false;
	}
}
