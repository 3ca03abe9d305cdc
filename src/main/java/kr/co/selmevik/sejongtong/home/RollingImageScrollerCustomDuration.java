/*
 * Scroller that stretches or shortens every scroll animation by a set factor;
 * RollingImageViewPagerCustomDuration installs it inside its ViewPager.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class RollingImageScrollerCustomDuration extends Scroller {
    private double mScrollFactor = 1.0;

    public RollingImageScrollerCustomDuration(Context context) {
        super(context);
    }

    public RollingImageScrollerCustomDuration(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public RollingImageScrollerCustomDuration(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public void setScrollDurationFactor(double scrollFactor) {
        mScrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // With factor 4.0 a requested 250 ms becomes 1000 ms; the int cast drops any fraction, and
        // the default 1.0 leaves durations unchanged.
        super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
    }
}
