/*
 * Renders one section of a store keyword menu as a titled GridLayout. The keyword list is flat and
 * ordered: the section starts at the entry whose menuSeq matches and runs until the next level-1
 * entry. A first pass counts level-3 entries under each level-2 entry to size the grid. A second
 * pass places each level-2 entry as a bold header in column 0 and its level-3 entries in columns 1
 * to 4, wrapping to new rows and drawing a separator line before every header after the first.
 * Tapping a level-3 cell opens StoreListQueryActivity with that entry's title path, sequence
 * numbers and keywords.
 */
package kr.co.selmevik.sejongtong.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.ApartThemeKeywordData;

public class CustomeStoreHomeTabTagMenu extends LinearLayout implements View.OnClickListener {

    private Context context = null;
    private LinearLayout parentView = null;
    private ArrayList<ApartThemeKeywordData> storeKeywordDataList = null;
    /**
     * Only the x size is read, to divide the screen width among the level-3 columns.
     */
    private Point screenSize = null;

    private int menuSeq;

    private String menuName;

    /**
     * One header column plus four level-3 columns; both the grid sizing and the wrap rule depend
     * on this value.
     */
    private int searchThemeColumnCount = 5;

    public CustomeStoreHomeTabTagMenu(Context context, LinearLayout parentView, String menuName, int menuSeq, ArrayList<ApartThemeKeywordData> storeKeywordList, Point screenSize)
    {
        super(context);

        this.context = context;
        this.parentView = parentView;
        this.storeKeywordDataList = storeKeywordList;
        this.menuSeq = menuSeq;
        this.menuName = menuName;
        this.screenSize = screenSize;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.store_home_tab_tag_menu, this, false);

        TextView tv_menu_title = view.findViewById(R.id.tv_sub_menu_title);
        tv_menu_title.setText(menuName);

        // The title is filled in before the inflated view is attached to parentView, and
        // initLayout fills the grid afterwards.
        parentView.addView(view);

        initLayout(view);

    }

    private void initLayout(View view)
    {
        // Holds one level-3 count per level-2 group, indexed by group order, with room for 64
        // groups.
        final int TAGLIST_LENGTH = 64;

        int[] level3MenuCount = new int[TAGLIST_LENGTH];
        for (int i=0;i<TAGLIST_LENGTH;i++) level3MenuCount[i] = 0;

        // Starts at -1 so the first level-2 entry becomes group 0, and each level-3 entry is
        // counted under the latest level-2 entry. After the loop it holds the last group index, so
        // the sizing loop below runs to it inclusively.
        int level2TagCount = -1;

        boolean breakFlag = false;

        for (int i=0;i<storeKeywordDataList.size();i++)
        {
            // Together with the assignment after the inner loop, this makes only the first entry
            // with a matching menuSeq start a scan.
            if (breakFlag) break;

            if (storeKeywordDataList.get(i).getMenuSeq() == menuSeq) {

                for (int n = i+1;n<storeKeywordDataList.size();n++)
                {
                    if (storeKeywordDataList.get(n).getMenuLevel() == 2)
                    {
                        level2TagCount++;
                    }
                    else if (storeKeywordDataList.get(n).getMenuLevel() == 3)
                    {
                        level3MenuCount[level2TagCount]++;
                    }
                    else if (storeKeywordDataList.get(n).getMenuLevel() == 1)
                    {
                        breakFlag = true;
                        break;
                    }
                }
                breakFlag = true;
            }
        }

        int rowCount = 0;
        for (int i=0;i<=level2TagCount;i++)
        {
            // Integer division: a group with 7 level-3 entries adds 7/5 + 1 = 2 rows, and an empty
            // group still adds 1.
            rowCount += (level3MenuCount[i] / searchThemeColumnCount + 1);
        }

        GridLayout tableLayout = view.findViewById(R.id.keyword_theme_tableLayout);

        // Clearing first keeps cells from earlier fills out of the new grid.
        tableLayout.removeAllViews();
        tableLayout.setColumnCount(searchThemeColumnCount);
        // Set to twice the computed content rows, because separator lines take grid rows of their
        // own.
        tableLayout.setRowCount(rowCount * 2);

        // Opaque ARGB colors: the first for level-2 header text, the second for level-3 item text.
        final int LEVEL2_COLOR_2 = 0xfff79c00;
        final int LEVEL3_COLOR_2 = 0xff808080;

        int nTextViewWidthLevel2 = (int) TongUtilClass.convertDpToPixel(60, context);
        // The screen width minus the header column is shared by four columns; e.g. a 1080 px
        // screen with a 180 px header gives (1080 - 180) / 4 = 225 px per cell.
        int nTextViewWidthLevel3 = (screenSize.x - nTextViewWidthLevel2) / (searchThemeColumnCount - 1);
        int col_index = 0;
        int row_index = 0;

        boolean breakFlag2 = false;

        for (int i=0;i<storeKeywordDataList.size();i++)
        {
            if (storeKeywordDataList.get(i).getMenuSeq() == menuSeq) {

                col_index = 0;
                row_index = 0;
                // Stays false until the first header is placed, so no separator is drawn above the
                // first group.
                boolean isFirstMenu2 = false;
                for (int n = i+1;n<storeKeywordDataList.size();n++)
                {
                    if (storeKeywordDataList.get(n).getMenuLevel() == 2)
                    {
                        if (isFirstMenu2)
                        {
                            // col_index above 1 means the current row holds level-3 cells, so the
                            // separator goes on the next row. After a wrap col_index is 1 and
                            // row_index already points at a fresh row, so no extra step is taken.
                            if (col_index > 1) row_index++;

                            //개행 밑줄 추가
                            GridLayout.LayoutParams params = new GridLayout.LayoutParams();

                            LinearLayout lineView = new LinearLayout(view.getContext());
                            // A 2 px line spanning all five columns, placed on its own row.
                            params.height = 2;
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            lineView.setBackgroundColor(0xffe5e5e5);
                            params.columnSpec = GridLayout.spec(0, searchThemeColumnCount); //열 합치기
                            params.rowSpec = GridLayout.spec(row_index);
                            lineView.setLayoutParams(params);
                            tableLayout.addView(lineView);
                            // The header that follows starts on the row below the line, and
                            // col_index is reset so it lands in column 0.
                            row_index++;

                            col_index = 0;
                        }

                        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                        TextView menuItem = new TextView(view.getContext());
                        menuItem.setText(storeKeywordDataList.get(n).getTitle());
                        menuItem.setTextSize(13);
                        menuItem.setTextColor(LEVEL2_COLOR_2);

                        menuItem.setTypeface(null, Typeface.BOLD);
                        menuItem.setGravity(Gravity.CENTER);

                        params.width = nTextViewWidthLevel2;
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.leftMargin = (int) TongUtilClass.convertDpToPixel(5, context);
                        params.columnSpec = GridLayout.spec(col_index);
                        params.rowSpec = GridLayout.spec(row_index);
                        menuItem.setLayoutParams(params);
                        tableLayout.addView(menuItem);

                        // Moves past the header, so this group's level-3 cells start at column 1.
                        col_index++;

                        isFirstMenu2 = true;
                    }
                    else if (storeKeywordDataList.get(n).getMenuLevel() == 3)
                    {
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                        TextView menuItem = new TextView(view.getContext());
                        menuItem.setText(storeKeywordDataList.get(n).getTitle());
                        menuItem.setTextSize(13);
                        menuItem.setTextColor(LEVEL3_COLOR_2);

                        menuItem.setTypeface(null, Typeface.BOLD);
                        menuItem.setGravity(Gravity.CENTER);
                        // The whole entry is stored as the tag so the click handler can build the
                        // intent from it.
                        menuItem.setTag(storeKeywordDataList.get(n));
                        menuItem.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ApartThemeKeywordData data = (ApartThemeKeywordData)v.getTag();

                                Intent intent = new Intent(v.getContext(), StoreListQueryActivity.class);
                        		// The title joins the level-1, level-2 and item titles, e.g. "A >
                        		// B > C". MENUSEQ and MENUSEQ_3 both carry this entry's sequence
                        		// number, and MENUSEQ_0 is the constant 3.
                        		intent.putExtra("TITLE", data.getMenu1Title() + " > " + data.getMenu2Title() + " > " + data.getTitle());
                        		intent.putExtra("NAME", "");
                        		intent.putExtra("MENUSEQ", data.getMenuSeq());
                        		intent.putExtra("MENUSEQ_0", 3);
                        		intent.putExtra("MENUSEQ_1", data.getMenu1Seq());
                        		intent.putExtra("MENUSEQ_2", data.getMenu2Seq());
                        		intent.putExtra("MENUSEQ_3", data.getMenuSeq());
                        		intent.putExtra("KEYWORD1", data.getLinkUrl());
                        		intent.putExtra("KEYWORD2", data.getLinkUrl2());
                        		intent.putExtra("KEYWORD3", data.getLinkUrl3());
                        		intent.putExtra("QUERYTYPE", "");

                        		v.getContext().startActivity(intent);
                            }
                        });

                        params.width = nTextViewWidthLevel3;
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        params.topMargin = (int) TongUtilClass.convertDpToPixel(10, context);
                        params.bottomMargin = (int) TongUtilClass.convertDpToPixel(10, context);
                        params.columnSpec = GridLayout.spec(col_index);
                        params.rowSpec = GridLayout.spec(row_index);
                        menuItem.setLayoutParams(params);
                        tableLayout.addView(menuItem);

                        col_index++;
                        // When the fifth column is passed, placement moves to column 1 of the next
                        // row, leaving column 0 under the header empty. E.g. with four items in
                        // columns 1 to 4, a fifth item goes to column 1 of the next row.
                        if ((col_index) == searchThemeColumnCount)
                        {
                            row_index++;
                            col_index = 1;
                        }
                    }
                    else if (storeKeywordDataList.get(n).getMenuLevel() == 1)
                    {
                        // Reaching the next level-1 entry ends this section.
                        breakFlag2 = true;
                        break;
                    }
                }
                breakFlag2 = true;
            }

            // Only the first matching section is drawn; the outer loop stops right after it.
            if (breakFlag2) break;

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }
}
