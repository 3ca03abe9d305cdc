/*
 * ViewPager that swaps its internal scroller for a RollingImageScrollerCustomDuration when
 * constructed, so callers can change how long page-change animations take.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class RollingImageViewPagerCustomDuration extends ViewPager {
    private RollingImageScrollerCustomDuration mScroller = null;

    public RollingImageViewPagerCustomDuration(Context context) {
        super(context);
        postInitViewPager();
    }

    public RollingImageViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    private void postInitViewPager() {
        try {
            // Reflection reaches ViewPager's private mScroller field and its static sInterpolator.
            // The new scroller reuses that interpolator, so only the timing changes. If either
            // field is missing, the exception is swallowed and the stock scroller stays.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            mScroller = new RollingImageScrollerCustomDuration(getContext(), (Interpolator)interpolator.get(null));
            scroller.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    public void setScrollDurationFactor(double scrollFactor) {
        // Works only if postInitViewPager installed the scroller; otherwise mScroller is still
        // null here.
        mScroller.setScrollDurationFactor(scrollFactor);
    }
}
