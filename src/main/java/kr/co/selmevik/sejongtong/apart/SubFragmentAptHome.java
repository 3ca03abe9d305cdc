/*
 * Builds a keyword grid for one menu section. setParam stores a flat keyword list and the sequence
 * number of the section to show, onCreateView inflates the page and posts a delayed message, and
 * the handler then calls initLayout to fill a GridLayout. initLayout walks the entries that follow
 * the chosen level-1 entry until the next level-1 entry. Each level-2 entry becomes a group
 * heading in column 0, and the level-3 entries after it become tappable keywords in the remaining
 * columns. Tapping a keyword opens an apartment list or a shop list screen, with the keyword's
 * menu path and links as extras. setParam has to run before the view is built, since the layout
 * reads only what it stored.
 */
package kr.co.selmevik.sejongtong.apart;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import kr.co.selmevik.sejongtong.sanga.ShopListActivity;

public class SubFragmentAptHome extends Fragment {
    private static final String TAG = MainActivityAptFragment.class.getSimpleName();
    private View pageView = null;
    /**
     * Number of grid columns. Column 0 holds the level-2 heading, so each row carries at most this
     * value minus one keywords.
     */
    private int searchThemeColumnCount = 5;
    private Point screenSize = null;
    private int screenWidth = 0;
    private int screenHeight = 0;
    public final int APART_MENU_TEST = 1;
    public final int APART_THEME_KEYWORD_LOADING_SUCCESS = 10;
    public final int APART_THEME_KEYWORD_LOADING_FAIL = 11;
    public final int APART_NEW_ENTRANCE_DATA_LOADING_SUCCESS = 20;
    public final int APART_NEW_ENTRANCE_DATA_LOADING_FAIL = 21;
    /**
     * Flat keyword list in display order: a level-1 entry starts a section, level-2 entries start
     * groups inside it, and level-3 entries are the keywords of the group above them.
     */
    private ArrayList<ApartThemeKeywordData> apartKeywordDataList = null;

    /**
     * Sequence number of the level-1 entry whose section this page shows; both passes of
     * initLayout match it against getMenuSeq.
     */
    private int menuSeq = 0;
    private int maxRows = 0;
    private int maxDivideRows = 0;
    /**
     * 0 for the apartment category, 1 for the shop category; it is passed to the launched screen
     * as MENUSEQ_0.
     */
    private int menuCategory = 0;

    private Context context = null;

    public SubFragmentAptHome() {
        SLog.d(TAG + "- SubFragmentAptHome() called");
    }

    /**
     * Stores what initLayout reads. A category other than Apart or Sanga leaves menuCategory at
     * its previous value. Nothing here is written in onSaveInstanceState, so a fragment rebuilt by
     * the system has a null list and shows an empty grid.
     */
    public void setParam(iTongConstant.Menu_1st_Category menuCtgy,ArrayList<ApartThemeKeywordData> apartKeywordDataList, int menuSeq, int maxRows, int maxDivideRows, int searchThemeColumnCount) {
        SLog.d(TAG + "- setParam called");
        if(menuCtgy == iTongConstant.Menu_1st_Category.Apart) {
            this.menuCategory = 0;
        } else if(menuCtgy == iTongConstant.Menu_1st_Category.Sanga) {
            this.menuCategory = 1;
        }
        this.apartKeywordDataList = apartKeywordDataList;
        this.menuSeq = menuSeq;
        this.maxRows = maxRows;
        this.maxDivideRows = maxDivideRows;
        this.searchThemeColumnCount = searchThemeColumnCount;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SLog.d(TAG + "- onCreateView called");
        pageView = inflater.inflate(R.layout.sub_fragment_apt_home, null);
        context = getContext();
        screenSize = TongUtilClass.getScreenResolution(context);
        // The 100 ms delay puts the grid build on a later pass of the message loop. The runnable
        // only forwards JOB_1, and the handler does the work.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(JOB_1);
            }
        },100);
        return pageView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        SLog.d(String.format("%s - onCreated Called (%d)", TAG, menuSeq));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        SLog.d(TAG + "- onActivityCreated called");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        SLog.d(TAG + "- onDestroyView called");
        // Drops a pending delayed build, so initLayout never runs against a view that has already
        // been torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        SLog.d(TAG + "- onResume called");
        super.onResume();
    }

    public final int JOB_1 = 10;

    /**
     * Handler(Callback) binds to the looper of the thread that creates the fragment. Returning
     * false for JOB_1 lets the Handler's own handleMessage run after the callback; any other code
     * is consumed here without action.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(msg.what == JOB_1) {
                // pageView is set in onCreateView, so a message that arrives before then is
                // ignored.
                if(pageView != null) {
                    initLayout(pageView);
                }
                return false;
            }
            return true;
        }
    });

    /**
     * Makes two passes over the same section: the first counts level-2 groups and their keywords
     * to size the grid, and the second adds the views. Views are placed with explicit row and
     * column specs, so currentRow and colTmp must follow the same wrapping rule that the count
     * assumes.
     */
    private void initLayout(View view) {
        // Keyword count for each level-2 group, indexed by group order; it holds up to 64 groups.
        int[] divideRowColumns = new int[64];
        int rows = 0;
        int columns = 0;

        int currentRow = 0;
        // Keyword cell width is the screen width less 60 dp for the heading column, shared by the
        // other columns. With 5 columns, a 1080-pixel screen and 60 dp converting to 180 pixels,
        // each cell is (1080 - 180) / 4 = 225 pixels.
        int imageSize = (screenSize.x - (int) TongUtilClass.convertDpToPixel(60, context)) / (searchThemeColumnCount - 1);
        ImageView imgView = null;
        int dividerLevel2Color = 0xFFE5E5E5;

        // rows, columns 계산당시 사용된 인덱스들 초기화
        rows = -1;
        columns = 0;
        currentRow = 0;
        for(int i = 0; i < 64; i++) {
            divideRowColumns[i] = 0;
        }

        // rows starts at -1 and becomes 0 at the first level-2 entry, so it ends as the index of
        // the last group. The inner scan stops at the next level-1 entry, and the outer loop stops
        // after the first matching section.
        for (int i=0; apartKeywordDataList!=null && i<apartKeywordDataList.size(); i++) {
            if(apartKeywordDataList.get(i).getMenuSeq() == menuSeq) {
                for(int k = i+1; k < apartKeywordDataList.size(); k++) {
                    if(apartKeywordDataList.get(k).getMenuLevel() == 2) {
                        rows++;
                    } else if (apartKeywordDataList.get(k).getMenuLevel() == 3) {
                        divideRowColumns[rows]++;
                    } else if (apartKeywordDataList.get(k).getMenuLevel() == 1) {
                        break;
                    }
                }
                break;
            }
        }
        // Each group takes its keyword count divided by the column count, plus one, grid rows.
        // With 5 columns, groups of 7 and 3 keywords give 7/5+1 = 2 and 3/5+1 = 1, so columns = 3.
        // The grid is then given 6 rows, twice the count, to leave room for divider rows.
        for(int k=0; k <= rows; k++) {
            columns += (divideRowColumns[k] / searchThemeColumnCount) + 1;
        }

        GridLayout gridLayout = view.findViewById(R.id.keyword_theme_tableLayout);
        // Clears the views of an earlier build, so a repeated JOB_1 does not stack a second grid.
        gridLayout.removeAllViews();
        gridLayout.setColumnCount(searchThemeColumnCount);
        gridLayout.setRowCount(columns * 2);

        TextView textView2nd = null;
        // Stays false until the first heading is placed, so no divider goes above the first group.
        boolean has2ndLevel = false;
        for (int n=0; apartKeywordDataList!=null && n<apartKeywordDataList.size(); n++) {
            if (apartKeywordDataList.get(n).getMenuSeq() == menuSeq) {
                int colTmp = 0;
                GridLayout.LayoutParams glp = null;
                for(int m = n+1; m< apartKeywordDataList.size(); m++) {
                    if (apartKeywordDataList.get(m).getMenuLevel() == 2) {
                        if (has2ndLevel) {
                            // A wrap leaves colTmp at 1 on a row that is already fresh. A level-2
                            // entry with no keywords also leaves 1, but on its own row, so that
                            // case and any larger value need a new row first.
                            if (colTmp > 1 || apartKeywordDataList.get(m - 1).getMenuLevel() == 2)
                                currentRow++;

                            // A 2-pixel line spanning every column, drawn in its own row between
                            // two groups.
                            glp = new GridLayout.LayoutParams();
                            LinearLayout layout = new LinearLayout(view.getContext());
                            glp.height = 2;
                            glp.width = GridLayout.LayoutParams.MATCH_PARENT;

                            layout.setBackgroundColor(dividerLevel2Color);

                            glp.columnSpec = GridLayout.spec(0, searchThemeColumnCount);
                            glp.rowSpec = GridLayout.spec(currentRow);
                            layout.setLayoutParams(glp);
                            gridLayout.addView(layout);
                            currentRow++;
                            colTmp = 0;
                        }
                        glp = new GridLayout.LayoutParams();
                        // A heading with a photo is drawn as an image instead of text, one screen
                        // width divided by the column count wide. This also overwrites imageSize,
                        // so later keyword cells in the section use that width too: 1080 / 5 = 216
                        // pixels on a 1080-pixel screen.
                        if((apartKeywordDataList.get(m).getPhoto() != null)&&(apartKeywordDataList.get(m).getPhoto().length() > 0)) {
                            imageSize = screenSize.x / searchThemeColumnCount;
                            glp.width = imageSize;
                            glp.height = GridLayout.LayoutParams.WRAP_CONTENT;
                            glp.leftMargin = 0;
                            glp.rightMargin = 0;
                            glp.topMargin = 0;
                            glp.bottomMargin = 0;

                            glp.columnSpec = GridLayout.spec(colTmp);
                            glp.rowSpec = GridLayout.spec(currentRow);

                            imgView = new ImageView(view.getContext());
                            imgView.setAdjustViewBounds(true);
                            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Loads the photo path appended to the image host, caches it on disk
                            // and resizes it to an imageSize square. Both listener callbacks
                            // return false, so Glide goes on to show the image, or to handle the
                            // failure, in its usual way.
                            Glide.with(context)
                                    .load("http://images.example" + apartKeywordDataList.get(m).getPhoto())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(imageSize, imageSize)
                                    .listener(new RequestListener<Drawable>() {

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .into(imgView);
                            imgView.setLayoutParams(glp);
                            gridLayout.addView(imgView);
                        } else {
                            // A text heading is orange bold 13 sp text, 60 dp wide with a 5 dp
                            // left margin, matching the 60 dp taken off the keyword width.
                            textView2nd = new TextView(view.getContext());
                            textView2nd.setText(apartKeywordDataList.get(m).getTitle());
                            textView2nd.setTextSize(13);
                            textView2nd.setTextColor(0xFFF79C00);
                            textView2nd.setTypeface(null, Typeface.BOLD);
                            textView2nd.setGravity(Gravity.CENTER);
                            glp.width = (int) TongUtilClass.convertDpToPixel(60, context);
                            glp.height = GridLayout.LayoutParams.WRAP_CONTENT;
                            glp.leftMargin = (int) TongUtilClass.convertDpToPixel(5, context);
                            glp.columnSpec = GridLayout.spec(colTmp);
                            glp.rowSpec = GridLayout.spec(currentRow);
                            glp.setGravity(Gravity.CENTER);
                            textView2nd.setLayoutParams(glp);
                            gridLayout.addView(textView2nd);
                        }
                        // The keywords of this group start at column 1.
                        colTmp++;
                        has2ndLevel = true;
                    } else if(apartKeywordDataList.get(m).getMenuLevel() == 3) {
                        glp = new GridLayout.LayoutParams();
                        if((apartKeywordDataList.get(m).getPhoto() != null)&&(apartKeywordDataList.get(m).getPhoto().length() > 0)) {
                            glp.width = imageSize;
                            glp.height = GridLayout.LayoutParams.WRAP_CONTENT;
                            glp.leftMargin = 0;
                            glp.rightMargin = 0;
                            glp.topMargin = 0;
                            glp.bottomMargin = 0;

                            glp.columnSpec = GridLayout.spec(colTmp);
                            glp.rowSpec = GridLayout.spec(currentRow);


                            imgView = new ImageView(view.getContext());
                            imgView.setAdjustViewBounds(true);
                            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                            Glide.with(context)
                                    .load("http://images.example" + apartKeywordDataList.get(m).getPhoto())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(imageSize, imageSize)
                                    .listener(new RequestListener<Drawable>() {

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .into(imgView);
                            // The entry rides on the view's tag, so the click handler reads it
                            // back from the clicked view rather than from the loop index.
                            imgView.setTag(apartKeywordDataList.get(m));

                            imgView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ApartThemeKeywordData data = (ApartThemeKeywordData) v.getTag();
                                    Intent intent;
                                    // Type "0" opens the apartment list; any other type opens the
                                    // shop list.
                                    if(data.getType().equals("0")) {
                                        intent = new Intent(v.getContext(), ApartTabListActivity.class);
                                    } else {
                                        intent = new Intent(v.getContext(), ShopListActivity.class);
                                    }

                                    // The title is a breadcrumb of the entry's level-1, level-2
                                    // and own titles joined by " > ".
                                    intent.putExtra("TITLE", data.getMenu1Title() + " > " + data.getMenu2Title() + " > " + data.getTitle());
                                    intent.putExtra("NAME", "");

                                    // MENUSEQ and MENUSEQ_3 both carry the keyword's own sequence.
                                    // MENUSEQ_0 is the category set in setParam, and MENUSEQ_1 and
                                    // MENUSEQ_2 are its level-1 and level-2 parents.
                                    intent.putExtra("MENUSEQ", data.getMenuSeq());
                                    intent.putExtra("MENUSEQ_0", menuCategory);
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
                            imgView.setLayoutParams(glp);
                            gridLayout.addView(imgView);
                        } else {
                            // A text keyword has the same width as an image cell, with 10 dp above
                            // and below to give the row height.
                            glp.width = imageSize;
                            glp.height = GridLayout.LayoutParams.WRAP_CONTENT;
                            glp.leftMargin = 0;
                            glp.rightMargin = 0;
                            glp.topMargin = (int) TongUtilClass.convertDpToPixel(10, context);
                            glp.bottomMargin = (int) TongUtilClass.convertDpToPixel(10, context);

                            glp.columnSpec = GridLayout.spec(colTmp);
                            glp.rowSpec = GridLayout.spec(currentRow);

                            TextView tv = new TextView(view.getContext());
                            tv.setText(apartKeywordDataList.get(m).getTitle());
                            tv.setTextSize(13);
                            tv.setTextColor(0xFF808080);
                            tv.setTypeface(null, Typeface.BOLD);
                            tv.setGravity(Gravity.CENTER);
                            tv.setTag(apartKeywordDataList.get(m));

                            // Puts the same extras as the image keyword, so either kind of cell
                            // opens the same screen with the same values.
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ApartThemeKeywordData data = (ApartThemeKeywordData) v.getTag();
                                    Intent intent;
                                    if(data.getType().equals("0")) {
                                        intent = new Intent(v.getContext(), ApartTabListActivity.class);
                                    } else {
                                        intent = new Intent(v.getContext(), ShopListActivity.class);
                                    }
                                    intent.putExtra("TITLE", data.getMenu1Title() + " > " + data.getMenu2Title() + " > " + data.getTitle());
                                    intent.putExtra("NAME", "");

                                    intent.putExtra("MENUSEQ", data.getMenuSeq());
                                    intent.putExtra("MENUSEQ_0", menuCategory);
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
                            tv.setLayoutParams(glp);
                            gridLayout.addView(tv);
                        }
                        colTmp++;
                        // Wraps at the last column back to column 1, leaving column 0 under the
                        // heading empty. With 5 columns, keywords fill columns 1 to 4, and the
                        // fifth keyword starts the next row at column 1.
                        if (colTmp == searchThemeColumnCount) {
                            currentRow++;
                            colTmp = 1;
                        }
                    } else if(apartKeywordDataList.get(m).getMenuLevel() == 1) {
                        // The next level-1 entry ends this section.
                        break;
                    }
                }
                break;
            }
        }
    }
}
