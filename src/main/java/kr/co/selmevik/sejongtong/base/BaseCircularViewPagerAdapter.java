package kr.co.selmevik.sejongtong.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter for the rolling pagers: one page per item, in list order, each page being the
 * fragment the subclass makes for its item. Going round from the last page to the first and back
 * is done by the pager's page change handler (home.RollingImageCircularViewPagerHandler), which
 * jumps between the two ends.
 */
public abstract class BaseCircularViewPagerAdapter<T> extends FragmentStatePagerAdapter {

	private final List<T> mItems;

	public BaseCircularViewPagerAdapter(FragmentManager fragmentManager, List<T> items) {
		super(fragmentManager);
		mItems = items;
	}

	protected abstract Fragment getFragmentForItem(T item);

	@Override
	public Fragment getItem(int position) {
		return getFragmentForItem(mItems.get(position));
	}

	@Override
	public int getCount() {
		return mItems.size();
	}
}
