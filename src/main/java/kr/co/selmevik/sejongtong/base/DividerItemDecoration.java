/*
 * getItemOffsets and onDraw apply the same test to the adapter position, so the strip one reserves
 * below a row is the strip the other paints. A row with no adapter position, such as one being
 * removed, gets neither.
 */
package kr.co.selmevik.sejongtong.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable as a line under every row of a vertical list except the last. Each row
 * is given room below it for the line's height.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private final Drawable mDivider;

	public DividerItemDecoration(Context context, int resId) {
		mDivider = ContextCompat.getDrawable(context, resId);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		// With 4 items, positions 0 to 2 get the gap and position 3, the last, gets none.
		if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
			outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
		} else {
			outRect.set(0, 0, 0, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// The line spans the list's width inside its left and right padding.
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
				continue;
			}

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// The line starts below the row's bottom margin and adds its translationY, so it moves
			// with a row while it animates.
			int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
			int bottom = top + mDivider.getIntrinsicHeight();

			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(c);
		}
	}
}
