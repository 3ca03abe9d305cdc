/*
 * Builds a keyword grid for one top-level menu from a flat, ordered keyword list. In that list a
 * level-1 entry starts a section, a level-2 entry starts a group whose title or image sits in
 * column 0, and level-3 entries fill the remaining columns. Tapping a level-3 cell opens
 * DroneListActivity with that entry's menu sequences and keywords. setParam supplies the list and
 * grid settings. onCreateView inflates the page and, after 100 ms, sends JOB_1 to `handler`, which
 * runs initLayout only while pageView is still set. onDestroyView clears queued JOB_1 messages and
 * drops the view.
 */
package kr.co.selmevik.sejongtong.drone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.iTongConstant;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.ApartThemeKeywordData;

public class SubFragmentDroneHome extends Fragment {

	private static final String TAG = SubFragmentDroneHome.class.getSimpleName();

	private View pageView = null;

	/**
	 * Total grid columns, where column 0 holds each level-2 header and columns 1 to count-1 hold
	 * level-3 cells.
	 */
	private int searchThemeColumnCount = 5;

	/**
	 * Set in onCreateView; initLayout derives every cell width from its x value.
	 */
	private Point screenSize = null;
	private int screenWidth = 0;
	private int screenHeight = 0;

	public final int APART_MENU_TEST = 1;

	// loading apartThemeKeywordList
	public final int APART_THEME_KEYWORD_LOADING_SUCCESS = 10;
	public final int APART_THEME_KEYWORD_LOADING_FAIL = 11;

	// loading apartNewEntranceList
	public final int APART_NEW_ENTRANCE_DATA_LOADING_SUCCESS = 20;
	public final int APART_NEW_ENTRANCE_DATA_LOADING_FAIL = 21;

	private ArrayList<ApartThemeKeywordData> apartKeywordDataList = null;

	/**
	 * The menu sequence of the level-1 entry whose following entries are drawn.
	 */
	private int menuSeq = 0;
	private int maxRows = 0;
	private int maxDivideRows = 0;
	private int menuCategory = 8;

	private Context context = null;

	/**
	 * Must be called before the delayed layout pass runs. menuCategory ends up 8 for any menuCtgy
	 * and is sent as MENUSEQ_0.
	 */
	public void setParam(iTongConstant.Menu_1st_Category menuCtgy,
						 ArrayList<ApartThemeKeywordData> apartKeywordDataList,
						 int menuSeq, int maxRows, int maxDivideRows, int searchThemeColumnCount
	) {

		// This branch assigns the same value as the field's default.
		if(menuCtgy == iTongConstant.Menu_1st_Category.Drone) {
			this.menuCategory = 8;
		}

		this.apartKeywordDataList = apartKeywordDataList;

		this.menuSeq = menuSeq;
		this.maxRows = maxRows;
		this.maxDivideRows = maxDivideRows;
		this.searchThemeColumnCount = searchThemeColumnCount;

	}

	public SubFragmentDroneHome() {
		SLog.d(TAG + "- SubFragmentAptHome() called");
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		SLog.d(TAG + "- onCreateView called");

		// Inflated without a parent view, so the root's layout attributes are not applied against
		// the container.
		pageView = inflater.inflate(R.layout.sub_fragment_drone_home, null);

		context = getContext();
		screenSize = TongUtilClass.getScreenResolution(context);

		// Build the layout after a short delay.
		new Handler().postDelayed( new Runnable()
		{
			public void run()
			{
				handler.sendEmptyMessage(JOB_1);
			}
		}, 100);

		return pageView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		SLog.d(TAG + "- onDestroyView called");
		// Drops any queued JOB_1 message; a send that arrives later is ignored because pageView is
		// now null.
		handler.removeMessages(JOB_1);
		pageView = null;
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		SLog.d(TAG + "- onResume called");
		super.onResume();
	}

	/**
	 * Has the same value, 10, as APART_THEME_KEYWORD_LOADING_SUCCESS; JOB_1 is the only code
	 * handleMessage acts on.
	 */
	public final int JOB_1 = 10;

	/**
	 * Returns false after handling JOB_1, which lets the Handler's own handleMessage run as well.
	 * Every other code returns true and is ignored.
	 */
	public final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == JOB_1) {

				if(pageView != null) {
					initLayout(pageView);
				}

			} else {
				return true;
			}

			return false;
		}
	});

	/**
	 * Makes two passes over the same section of the list. The first pass counts rows to size the
	 * grid, and the second pass adds the views.
	 */
	private void initLayout(View view)
	{
		// 1. 1메뉴에 달린 2, 3메뉴의 항목 개수를 구한다.

		// 2. GridLayout 설정

		// 3. 그려준다.

		// 1. 1메뉴에 달린 2, 3메뉴의 항목 개수를 구한다.
		int[] category2ItemCount = new int[64];
		// Slot g counts the level-3 entries under the g-th level-2 group; more than 64 groups
		// would index past the end of the array.
		for (int a=0; a<64; a++)
			category2ItemCount[a] = 0;

		// Starts at -1 so the first level-2 entry becomes group 0. It finishes as the last group's
		// index, so the loop below runs through category1Count inclusive.
		int category1Count = -1;
		if (apartKeywordDataList != null) {
			for (int a=0; a<apartKeywordDataList.size(); a++) {

				// Only the first entry with a matching menuSeq is used. If none matches,
				// category1Count stays -1, rowTotalCount stays 0, and no views are added.
				if (apartKeywordDataList.get(a).getMenuSeq() == menuSeq) {

					for (int b = a+1; b< apartKeywordDataList.size(); b++) {

						if (apartKeywordDataList.get(b).getMenuLevel() == 2) {
							category1Count++;
						}
						else if (apartKeywordDataList.get(b).getMenuLevel() == 3) {
							category2ItemCount[category1Count]++;
						}
						else if (apartKeywordDataList.get(b).getMenuLevel() == 1) {
							break;
						}

					}
					break;
				}

			}
		}

		// 2. GridLayout 설정
		int rowTotalCount = 0;

		// Each group takes items/columns + 1 rows; with 5 columns, 7 items take 2 rows and 10
		// items take 3. The row count is doubled below to leave room for divider rows.
		for (int a=0; a<=category1Count; a++) rowTotalCount += (category2ItemCount[a] / searchThemeColumnCount + 1);

		GridLayout gridLayout = (GridLayout) view.findViewById(R.id.keyword_theme_tableLayout);

		gridLayout.removeAllViews();
		gridLayout.setColumnCount(searchThemeColumnCount);
		gridLayout.setRowCount(rowTotalCount * 2);

		int col_0_width = (int) TongUtilClass.convertDpToPixel(60, context);

		// Example: on a 1080 px screen at density 3, column 0 is 180 px wide, so each of the 4
		// other columns is (1080 - 180) / 4 = 225 px. A column count of 1 divides by zero here.
		int keywordColumnWidth = (screenSize.x - col_0_width) / (searchThemeColumnCount - 1);

		// 3. 그려준다.
		if (apartKeywordDataList != null) {
			for (int a=0; a<apartKeywordDataList.size(); a++) {

				if (apartKeywordDataList.get(a).getMenuSeq() == menuSeq) {

					// Becomes true once the first level-2 header is placed, so every later header
					// is preceded by a divider.
					boolean isCol0 = false;
					int col = 0;
					int row = 0;

					for (int b = a+1; b< apartKeywordDataList.size(); b++) {

						// 1 Menu
						if (apartKeywordDataList.get(b).getMenuLevel() == 1) {
							break;
						}
						// 2 Menu
						else if (apartKeywordDataList.get(b).getMenuLevel() == 2) {

							// Moves past the previous group's current row when it holds cells
							// beyond column 1. The code then adds a 2 px divider spanning all
							// columns and starts the new header on the next row at column 0.
							if (isCol0) {

								if (col > 1) {
									row++;
								}

								GridLayout.LayoutParams paramRow = new GridLayout.LayoutParams();

								LinearLayout lineView = new LinearLayout(view.getContext());

								paramRow.height = 2;
								paramRow.width = ViewGroup.LayoutParams.MATCH_PARENT;

								lineView.setBackgroundColor(0xffe5e5e5);
								paramRow.columnSpec = GridLayout.spec(0, searchThemeColumnCount);
								paramRow.rowSpec = GridLayout.spec(row);
								lineView.setLayoutParams(paramRow);
								gridLayout.addView(lineView);

								row++;
								col = 0;
							}

							GridLayout.LayoutParams param1 = new GridLayout.LayoutParams();

							if (apartKeywordDataList.get(b).getPhoto() != null && apartKeywordDataList.get(b).getPhoto().length() > 0) {

								// Changes the shared width for the rest of the pass, so later
								// level-3 cells also use screen width / columns (1080 / 5 = 216)
								// instead of the earlier value.
								keywordColumnWidth = screenSize.x / searchThemeColumnCount;

								param1.width = keywordColumnWidth;
								param1.height =ViewGroup.LayoutParams.WRAP_CONTENT;

								param1.leftMargin = 0;
								param1.rightMargin = 0;
								param1.topMargin = 0;
								param1.bottomMargin = 0;

								param1.columnSpec = GridLayout.spec(col);
								param1.rowSpec = GridLayout.spec(row);

								ImageView image = new ImageView(view.getContext());

								image.setAdjustViewBounds(true);
								image.setScaleType(ImageView.ScaleType.FIT_XY);

								// override decodes the image as a square the size of the column
								// width, and DiskCacheStrategy.ALL caches both the original and
								// the resized copy on disk.
								Glide.with(context)
										.load("http://images.example" + apartKeywordDataList.get(b).getPhoto())
										.diskCacheStrategy(DiskCacheStrategy.ALL)
										.override(keywordColumnWidth,keywordColumnWidth)
										.listener(new RequestListener<Drawable>() {
											@Override
											public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
												return false;
											}

											@Override
											public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
												return false;
											}
										})
										.into(image);

								image.setLayoutParams(param1);
								gridLayout.addView(image);

							}
							else {

								TextView text = new TextView(view.getContext());
								text.setText(apartKeywordDataList.get(b).getTitle());
								text.setTextSize(13);//sp
								text.setTextColor(0xfff79c00);
								text.setTypeface(null, Typeface.BOLD);
								text.setGravity(Gravity.CENTER);

								// A text header gets the fixed 60 dp column-0 width plus a 5 dp
								// left margin, whereas an image header gets the full column width
								// with no margins.
								param1.width = col_0_width;
								param1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
								param1.leftMargin = (int) TongUtilClass.convertDpToPixel(5, context);

								param1.columnSpec = GridLayout.spec(col);
								param1.rowSpec = GridLayout.spec(row);
								param1.setGravity(Gravity.CENTER);
								text.setLayoutParams(param1);
								gridLayout.addView(text);
							}

							// After a header, col is 1, so the group's level-3 cells start in
							// column 1.
							col++;
							isCol0 = true;

						}
						// 3 Menu
						else if (apartKeywordDataList.get(b).getMenuLevel() == 3) {

							GridLayout.LayoutParams param2 = new GridLayout.LayoutParams();

							if (apartKeywordDataList.get(b).getPhoto() != null && apartKeywordDataList.get(b).getPhoto().length() > 0) {

								param2.width = keywordColumnWidth;
								param2.height = ViewGroup.LayoutParams.WRAP_CONTENT;

								param2.leftMargin = 0;
								param2.rightMargin = 0;
								param2.topMargin = 0;
								param2.bottomMargin = 0;

								param2.columnSpec = GridLayout.spec(col);
								param2.rowSpec = GridLayout.spec(row);

								ImageView image = new ImageView(view.getContext());

								image.setAdjustViewBounds(true);
								image.setScaleType(ImageView.ScaleType.FIT_XY);

								Glide.with(context)
										.load("http://images.example" + apartKeywordDataList.get(b).getPhoto())
										.diskCacheStrategy(DiskCacheStrategy.ALL)
										.override(keywordColumnWidth,keywordColumnWidth)
										.listener(new RequestListener<Drawable>() {
											@Override
											public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
												return false;
											}

											@Override
											public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
												return false;
											}
										})
										.into(image);

								// Stores the entry on the view so the listener reads its data from
								// the tapped view instead of from the loop.
								image.setTag(apartKeywordDataList.get(b));
								image.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View view) {

										ApartThemeKeywordData d = (ApartThemeKeywordData)view.getTag();

										Intent intent = new Intent(view.getContext(), DroneListActivity.class);
										// TITLE joins the three menu titles with " > ". MENUSEQ
										// and MENUSEQ_3 both carry the entry's own sequence.
										intent.putExtra("TITLE", d.getMenu1Title()+" > "+d.getMenu2Title()+" > "+d.getTitle());
										intent.putExtra("NAME", "");
										intent.putExtra("MENUSEQ", d.getMenuSeq());
										intent.putExtra("MENUSEQ_0", menuCategory);
										intent.putExtra("MENUSEQ_1", d.getMenu1Seq());
										intent.putExtra("MENUSEQ_2", d.getMenu2Seq());
										intent.putExtra("MENUSEQ_3", d.getMenuSeq());
										intent.putExtra("KEYWORD1", d.getLinkUrl());
										intent.putExtra("KEYWORD2", d.getLinkUrl2());
										intent.putExtra("KEYWORD3", d.getLinkUrl3());
										intent.putExtra("QUERYTYPE", "");
										view.getContext().startActivity(intent);

									}
								});

								image.setLayoutParams(param2);
								gridLayout.addView(image);
							}
							else {
								param2.width = keywordColumnWidth;
								param2.height = ViewGroup.LayoutParams.WRAP_CONTENT;

								param2.leftMargin = 0;
								param2.rightMargin = 0;
								// Text cells get 10 dp top and bottom margins; image cells get
								// none.
								param2.topMargin = (int) TongUtilClass.convertDpToPixel(10, context);
								param2.bottomMargin = (int) TongUtilClass.convertDpToPixel(10, context);

								param2.columnSpec = GridLayout.spec(col);
								param2.rowSpec = GridLayout.spec(row);

								TextView text = new TextView(view.getContext());
								text.setText(apartKeywordDataList.get(b).getTitle());
								text.setTextSize(13);//sp
								text.setTextColor(0xff808080);
								text.setTypeface(null, Typeface.BOLD);
								text.setGravity(Gravity.CENTER);

								text.setTag(apartKeywordDataList.get(b));
								text.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View view) {

										ApartThemeKeywordData d = (ApartThemeKeywordData)view.getTag();

										Intent intent = new Intent(view.getContext(), DroneListActivity.class);
										intent.putExtra("TITLE", d.getMenu1Title()+" > "+d.getMenu2Title()+" > "+d.getTitle());
										intent.putExtra("NAME", "");
										intent.putExtra("MENUSEQ", d.getMenuSeq());
										intent.putExtra("MENUSEQ_0", menuCategory);
										intent.putExtra("MENUSEQ_1", d.getMenu1Seq());
										intent.putExtra("MENUSEQ_2", d.getMenu2Seq());
										intent.putExtra("MENUSEQ_3", d.getMenuSeq());
										intent.putExtra("KEYWORD1", d.getLinkUrl());
										intent.putExtra("KEYWORD2", d.getLinkUrl2());
										intent.putExtra("KEYWORD3", d.getLinkUrl3());
										intent.putExtra("QUERYTYPE", "");
										view.getContext().startActivity(intent);

									}
								});


								text.setLayoutParams(param2);
								gridLayout.addView(text);
							}


							col++;

							// Wraps to column 1, never column 0, so column 0 stays reserved for
							// headers. With 5 columns, cells fill columns 1 to 4 and then move to
							// the next row.
							if (col == searchThemeColumnCount) {
								row++;
								col = 1;
							}

						} // end 3 Menu

					} // for (int b = a+1; b< apartKeywordDataList.size(); b++)

					// Stops after the first matching section, the same section the counting pass
					// sized.
					break;
				}

			}
		}

	}



}
