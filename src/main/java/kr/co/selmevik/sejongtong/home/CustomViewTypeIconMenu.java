/*
 * Builds a grid of tappable icon images for one icon-menu group and appends it to the parent
 * layout it is given. The constructor first calls checkIconMenuData, which finds the group's
 * entries in layoutData.arrayIconMenuList by menuSeq and works out the grid size. It then calls
 * initView, which reads those fields to build a TableLayout row by row. Each icon loads its photo
 * through Glide and, when tapped, passes its link to TongUtilClass.linkURLParser with the shared
 * listener and screen name.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.HomeIconMenuData;
import kr.co.selmevik.sejongtong.data.HomeLayoutDataList;

public class CustomViewTypeIconMenu extends LinearLayout implements View.OnClickListener {
	private static final String TAG = CustomViewTypeA.class.getSimpleName();
	private HomeLayoutDataList layoutData = null;
	private Context context = null;
	private LinkMenuEventListener linkMenuEventListener = null;
	private LinearLayout parentView = null;
	private int menuSeq = -1;
	/**
	 * Inclusive bounds of the matching entries in arrayIconMenuList; both are -1 until
	 * checkIconMenuData has run.
	 */
	private int startIndex, endIndex;
	private int totalCount, columnCount, rowCount;
	private String screenName;

	public CustomViewTypeIconMenu(Context context, LinearLayout parent, HomeLayoutDataList layoutData, int menu_seq, LinkMenuEventListener linkMenuEventListener, int screenType) {
		super(context);
		this.context = context;
		this.parentView = parent;
		this.layoutData = layoutData;
		this.menuSeq = menu_seq;
		this.linkMenuEventListener = linkMenuEventListener;
		// screenType is a string resource id, and its text is passed to every link call as the
		// screen name.
		this.screenName = context.getString(screenType);
		// Must run before initView, which reads startIndex, totalCount, columnCount and rowCount.
		checkIconMenuData();
		this.initView();
	}

	private void checkIconMenuData() {
		startIndex = -1;
		endIndex = -1;
		// Records the first and last positions whose sequence equals menuSeq; every entry between
		// them is counted and drawn, so the group is taken to be contiguous.
		for (int i = 0; i < layoutData.arrayIconMenuList.size(); i++) {
			if (menuSeq == layoutData.arrayIconMenuList.get(i).getIconMenuSeq()) {
				if (startIndex == -1) {
					startIndex = i;
				}
				endIndex = i;
			}
		}

		// Precondition: at least one entry matches, otherwise startIndex stays -1 and the get
		// below throws IndexOutOfBoundsException.
		totalCount = endIndex - startIndex + 1;
		// The column count comes from the group's first entry and must be nonzero, or the division
		// below throws ArithmeticException.
		columnCount = layoutData.arrayIconMenuList.get(startIndex).getLineMaxIconCnt();
		rowCount = totalCount / columnCount;
		// Rounds the row count up: 7 icons in 4 columns give 7 / 4 = 1, and since 4 < 7 this
		// becomes 2 rows.
		if ((rowCount * columnCount) < totalCount) {
			rowCount++;
		}
	}

	private void initView() {
		View mainView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_custom_view_layout_type_icon_menu, this, false);
		int rows = rowCount;
		int columns = columnCount;

		TableLayout.LayoutParams params = new TableLayout.LayoutParams();
		TableLayout layout = (TableLayout) mainView.findViewById(R.id.home_layout_icon_menu_ll);
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams();
		// One params object with weight 1 is reused for every cell, so each column takes an equal
		// share of the row width.
		layoutParams.setMargins(1, 1, 1, 1);
		layoutParams.weight = 1;

		int itemCount = 0;
		for (int i = 0; i < rows; i++) {

			TableRow column = new TableRow(context);
			column.setBackgroundResource(R.color.backgroundColor);

			for (int j = 0; j < columns; j++) {
				ImageView iv = new ImageView(context);
				// itemCount is the 1-based position of the cell across the whole grid, and cells
				// past totalCount become placeholders.
				itemCount++;
				if (itemCount <= totalCount) {
					// Equals startIndex + itemCount - 1; with startIndex 10 and 4 columns, row 1
					// column 2 reads entry 16.
					int index = startIndex + (columns * i) + j; // for Each
																// Ix-i, j
					iv.setVisibility(View.VISIBLE);
					iv.setAdjustViewBounds(true);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
					iv.setBackgroundResource(R.color.backgroundColor);
					// override sizes the image to the entry's own width and height, and the disk
					// cache is skipped for real icons.
					Glide.with(context)
						.load("http://app-server.example" + layoutData.arrayIconMenuList.get(index).getPhoto())
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.override(layoutData.arrayIconMenuList.get(index).getImageWidth(), layoutData.arrayIconMenuList.get(index).getImageHeight())
						.listener(new RequestListener<Drawable>() {
							@Override
							public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
								return false;
							}

							@Override
							public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
								return false;
							}
						}).into(iv);

					// The entry is stored as the tag so the click handler reads it back from the
					// tapped view rather than from the loop variables.
					iv.setTag(layoutData.arrayIconMenuList.get(index));

					iv.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							HomeIconMenuData data = (HomeIconMenuData) v.getTag();
							// parseInt throws NumberFormatException if the link type is not a
							// decimal integer.
							TongUtilClass.linkURLParser(context, Integer.parseInt(data.getLinkUrlType()), true, screenName, "ICON메뉴", "", data.getLinkUrl(), "", linkMenuEventListener);
						}
					});
				} else {
					// Placeholder cell filling the last row, loaded from the group's first icon
					int index = startIndex;
					// INVISIBLE, unlike GONE, keeps the cell's space, so icons in the last row
					// keep the same width as those in full rows; for 7 icons in 4 columns, cell 8
					// is the only placeholder.
					iv.setVisibility(View.INVISIBLE);
					iv.setAdjustViewBounds(true);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
					Glide.with(context)
						.load("http://app-server.example" + layoutData.arrayIconMenuList.get(index).getPhoto())
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.override(layoutData.arrayIconMenuList.get(index).getImageWidth(), layoutData.arrayIconMenuList.get(index).getImageHeight())
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							return false;
						}
					}).into(iv);
				}
				column.addView(iv, layoutParams);
			}
			layout.addView(column, params);
		}
		parentView.addView(mainView);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		default:
			break;
		}
	}
}
