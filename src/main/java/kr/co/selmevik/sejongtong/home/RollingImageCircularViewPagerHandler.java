package kr.co.selmevik.sejongtong.home;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener that makes the rolling banner pager circular. When the user drags past the
 * last banner the pager jumps to the first one, and past the first banner it jumps to the last.
 * A drag that settles on another page, or a page change made by the rolling timer, is left alone.
 */
public class RollingImageCircularViewPagerHandler implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private int mCurrentPosition;
    private int mScrollState;

    public RollingImageCircularViewPagerHandler(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
    }

    /**
     * A drag at either end never reaches SETTLING, because there is no page to settle on. Only
     * that case, DRAGGING straight to IDLE, wraps around.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && mScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            int lastPosition = mViewPager.getAdapter().getCount() - 1;
            if (mCurrentPosition == 0) {
                mViewPager.setCurrentItem(lastPosition, false);
            } else if (mCurrentPosition == lastPosition) {
                mViewPager.setCurrentItem(0, false);
            }
        }
        mScrollState = state;
    }
}
