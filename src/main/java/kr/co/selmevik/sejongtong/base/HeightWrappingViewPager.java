package kr.co.selmevik.sejongtong.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose height follows the page handed to measureCurrentView. Until a page is given,
 * it measures like a plain ViewPager.
 */
public class HeightWrappingViewPager extends ViewPager {

	private View mCurrentView = null;

	public HeightWrappingViewPager(Context context) {
		super(context);
	}

	public HeightWrappingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mCurrentView != null) {
			// The page is measured at the pager's width with no height limit, and the pager takes
			// exactly that height.
			mCurrentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int height = Math.max(0, mCurrentView.getMeasuredHeight());
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Makes the given page the one the pager's height follows, and measures again.
	 */
	public void measureCurrentView(View currentView) {
		mCurrentView = currentView;
		requestLayout();
	}
}
