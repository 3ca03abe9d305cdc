/*
 * Builds one store home page: a title, a list of recommended stores and, below it, either a
 * keyword theme grid or a custom link menu. The choice depends on whether the title contains
 * "생활홈". setParam must be called before onCreateView, because onCreateView reads the title, the
 * filtered recommendation list and the listener that setParam stores. onCreateView sets up the
 * list and posts JOB_1 with a 100 ms delay, and the handler later builds the grid through
 * initLayout. initLayout reads a flat keyword list: a level-1 entry starts a block, each level-2
 * entry opens a group, level-3 entries are its clickable keywords, and the next level-1 entry ends
 * the block.
 */
package kr.co.selmevik.sejongtong.store;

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
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.ApartThemeKeywordData;
import kr.co.selmevik.sejongtong.data.StoreRecommendData;
import kr.co.selmevik.sejongtong.home.LinkMenuEventListener;

public class SubFragmentStoreHome extends Fragment {
    private final static String TAG = MainActivityStoreFragment.class.getSimpleName();

    private View pageView = null;

    /**
     * Number of grid columns, counting the group header column 0. setParam replaces the default of
     * 5. initLayout divides by this value minus one, so it has to be at least 2.
     */
    private int searchThemeColumnCount = 5;

    /**
     * Filled in onCreateView; initLayout uses its x value as the pixel width it shares out among
     * grid cells.
     */
    private Point screenSize = null;
    private int screenWidth  = 0;
    private int screenHeight = 0;

    public final int STORE_THEME_KEYWORD_LOADING_SUCCESS         =  10;
    public final int STORE_THEME_KEYWORD_LOADING_FAIL            =  11;

    // 추천업소 리스트
    private RecommendListAdapter adapter = null;
    /**
     * Gets only the recommendations whose menuSeq matched in setParam. The same list object is
     * passed to RecommendListAdapter, so it must be filled before onCreateView runs.
     */
    private ArrayList<StoreRecommendData> storeRecommendDataList = new ArrayList<StoreRecommendData>();

    // 업소 키워드 테마
    private ArrayList<ApartThemeKeywordData> storeKeywordDataList = null;
    /**
     * Key used by both filters: setParam uses it to pick recommendations, and initLayout uses it
     * to find the level-1 keyword entry whose following entries make up the grid.
     */
    private int    menuSeq    = 0;
    private int    maxRows    = 0;
    private int    maxDivideRows    = 0;

    // 추천업소
    private RecyclerView recyclerView = null;
    private LinearLayoutManager mLayoutManager = null;

    // Tab Menu
    private ViewPager viewPager_store  = null;
    private TabLayout tabLayout_store = null;

    // GridView Menu
    private LinearLayout mHomeTabGridMenuContentLayout = null;
    private LinearLayout mContentLayout                = null;
    private LinkMenuEventListener linkMenuEventListener = null;

    // Search Bar
    private ImageButton btnSearch = null;
    private EditText searchText   = null;

    private TextView tvRecommendTitle = null;

    private String recommendTitle = "";

    private Context context = null;
    public final int JOB_1 = 10;
    public final int STORE_RECOMMEND_DATA_LOADING_SUCCESS         = 20;
    public final int STORE_RECOMMEND_DATA_LOADING_FAIL            = 21;

    /**
     * Runs on the looper of the thread that creates the fragment. JOB_1 has the same value as
     * STORE_THEME_KEYWORD_LOADING_SUCCESS, and because it is tested first, a message with what 10
     * always takes the JOB_1 branch.
     */
    final public Handler handler = new Handler(new Handler.Callback(){
        public boolean handleMessage(Message msg) {
            if (msg.what == JOB_1) {
                if (pageView != null) {
                    // In the "생활홈" case the grid is not built: onCreateView has already shown the
                    // home tab menu, so this branch only sets up a layout manager and looks up
                    // content_ll_grid.
                    if (recommendTitle.indexOf("생활홈") >= 0) {

                        mLayoutManager = new LinearLayoutManager(getContext());
                        mLayoutManager.setAutoMeasureEnabled(true);
                        mHomeTabGridMenuContentLayout = pageView.findViewById(R.id.content_ll_grid);
                    } else {
                        // The grid is built here, 100 ms after onCreateView returned the view. The
                        // pageView check skips the work if no view was ever inflated.
                        initLayout(pageView);
                    }

                }
            } else if (msg.what != STORE_RECOMMEND_DATA_LOADING_SUCCESS) {
                return true;
            }

            return false;
        }
    });

    public SubFragmentStoreHome() {
        SLog.d(TAG + "- SubFragmentStoreHome() called");
    }

    /**
     * Copies into storeRecommendDataList only the entries whose menuSeq equals the given menuSeq.
     * It appends, so a second call adds matches again. The keyword list is kept by reference, not
     * filtered here; initLayout filters it later.
     */
    public void setParam(String recommendTitle, ArrayList<StoreRecommendData> _storeRecommendDataList, ArrayList<ApartThemeKeywordData> _apartThemeKeywordArrayList, LinkMenuEventListener linkMenuEventListener, int menuSeq, int maxRows, int maxDivideRows, int searchThemeColumnCount) {
        for (int i = 0; i < _storeRecommendDataList.size(); i ++) {
            if (_storeRecommendDataList.get(i).getMenuSeq() == menuSeq) {
                StoreRecommendData _storeRecommendData = _storeRecommendDataList.get(i);
                storeRecommendDataList.add(_storeRecommendData);
            }
        }

        this.linkMenuEventListener = linkMenuEventListener;
        this.storeKeywordDataList = _apartThemeKeywordArrayList;
        this.menuSeq = menuSeq;
        this.maxRows = maxRows;
        this.maxDivideRows = maxDivideRows;
        this.recommendTitle = recommendTitle;

        this.searchThemeColumnCount = searchThemeColumnCount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d(TAG + "- onCreateView called");

        // Inflated without a parent, so the layout's root parameters come from whatever container
        // finally holds the returned view.
        pageView = inflater.inflate(R.layout.sub_fragment_store_home, null);

        context = getContext();
        screenSize = TongUtilClass.getScreenResolution(context);

        // 업소 추천
        tvRecommendTitle = pageView.findViewById(R.id.tv_recommend_title);
        tvRecommendTitle.setText(recommendTitle);

        recyclerView = (RecyclerView)pageView.findViewById(R.id.recommendRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        // The adapter gets the list already filled by setParam. Nothing in this fragment changes
        // the list afterwards.
        adapter = new RecommendListAdapter(context, storeRecommendDataList, recyclerView);
        recyclerView.setAdapter(adapter);


        // Posted before the saved title is restored just below. Because the message runs 100 ms
        // later, the handler still sees the restored recommendTitle.
        handler.sendEmptyMessageDelayed(JOB_1, 100);

        // Only the title survives recreation via onSaveInstanceState. The lists and the listener
        // come only from setParam.
        if (savedInstanceState != null) {
            recommendTitle = savedInstanceState.getString("recommendTitle");
        }

        if (savedInstanceState != null) {
            recommendTitle = savedInstanceState.getString("recommendTitle");
        }

        // This title test must match the one in the handler, so that a "생활홈" page gets the custom
        // menu and never the keyword grid.
        if (recommendTitle.indexOf("생활홈") >= 0) {
            mHomeTabGridMenuContentLayout = pageView.findViewById(R.id.content_ll_home_tab);
            mHomeTabGridMenuContentLayout.setVisibility(View.VISIBLE);

            mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setAutoMeasureEnabled(true);
            mContentLayout = pageView.findViewById(R.id.content_ll);

            // The menu object is not kept. It is constructed with content_ll as its target layout
            // and the listener given to setParam.
            new CustomViewTypeMenu(getContext(), mContentLayout, null, this.linkMenuEventListener);
        }

        return pageView;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the title under the key onCreateView reads back, so a recreated fragment picks the
        // same branch.
        outState.putString("recommendTitle", recommendTitle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        SLog.d(TAG + "- onDestroyView called");
        // Drops a pending JOB_1, so initLayout cannot run against a view that has just been torn
        // down.
        handler.removeMessages(JOB_1);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        SLog.d(TAG + "- onResume called");
        super.onResume();
    }

    /**
     * 아파트 테마 데이터 화면 구성 함수
     */
    private void initLayout(View view) {
        // Child counts per group index. It holds groups 0 to 63, so a block may have at most 64
        // level-2 groups.
        int[] nChild = new int[64];

        for (int i = 0; i < 64; i ++) {
            nChild[i] = 0;
        }

        // 그룹별 자식수 계산
        int groupSize = -1;

        // First pass: count groups and children. groupSize starts at -1, so after the pass it is
        // the last group index, and a level-3 entry must come after some level-2 entry.
        if (storeKeywordDataList != null) {
            for (int i = 0; i < storeKeywordDataList.size(); i++) {
                if (storeKeywordDataList.get(i).getMenuSeq() == menuSeq) {
                    for (int j = i + 1; j < storeKeywordDataList.size(); j ++) {
                        if (storeKeywordDataList.get(j).getMenuLevel() == 2) {
                            groupSize ++;
                        } else if (storeKeywordDataList.get(j).getMenuLevel() == 3){
                            nChild[groupSize]++;
                        } else if (storeKeywordDataList.get(j).getMenuLevel() == 1) {
                            // A level-1 entry marks the start of the next block, so counting stops
                            // there.
                            break;
                        }
                    }

                    break;
                }
            }
        }

        // Rows needed: for each group, children divided by the column count, plus one. With 5
        // columns, a group of 7 children gives 7/5 + 1 = 2 rows, and one of 3 children gives 1
        // row.
        int nRowsPos = 0;

        for (int i = 0; i <= groupSize; i ++) {
            nRowsPos = nRowsPos + (nChild[i] / searchThemeColumnCount) + 1;
        }

        GridLayout mKeywordThemeTableLayout = (GridLayout)view.findViewById(R.id.keyword_theme_tableLayout);
        mKeywordThemeTableLayout.removeAllViews();

        mKeywordThemeTableLayout.setColumnCount(searchThemeColumnCount);
        // Doubled so there are enough row indexes for the separator rows placed between groups, on
        // top of the content rows.
        mKeywordThemeTableLayout.setRowCount(nRowsPos * 2);

        int titleWidth = (int)TongUtilClass.convertDpToPixel(60, context);
        // Width of a child cell when the header is text: the screen width minus the header column,
        // split over the other columns. For example, with 1080 px, a 60 dp title at density 3 (180
        // px) and 5 columns: (1080 - 180) / 4 = 225 px.
        int nItemWidth = (screenSize.x - titleWidth) / (searchThemeColumnCount - 1);
        if (storeKeywordDataList != null) {
            // Second pass over the same block: adds views in order. Column 0 of a group's first
            // row is the header, children fill columns 1 onward, and later rows also start at
            // column 1.
            for (int i = 0; i < storeKeywordDataList.size(); i++) {
                if (storeKeywordDataList.get(i).getMenuSeq() == menuSeq) {
                    boolean isGroupFirst = false;
                    int nRowsIndex = 0;
                    int nColumnIndex = 0;

                    for (int j = i + 1; j < storeKeywordDataList.size(); j ++) {
                        if (storeKeywordDataList.get(j).getMenuLevel() == 2) {
                            // Before every group except the first: close the current row if it
                            // holds any child, add a separator row, then begin the new group at
                            // column 0 of the following row.
                            if (isGroupFirst) {
                                if (nColumnIndex > 1) {
                                    nRowsIndex ++;
                                }

                                LinearLayout mSeparator = null;
                                GridLayout.LayoutParams mParams = new GridLayout.LayoutParams();
                                mSeparator = new LinearLayout(view.getContext());
                                mParams.height = 2;
                                mParams.width = GridLayout.LayoutParams.MATCH_PARENT;
                                mSeparator.setBackgroundColor(0xffe5e5e5);
                                // The separator spans every column, is 2 px high and uses a light
                                // gray background, so it draws a full-width line between groups.
                                mParams.columnSpec = GridLayout.spec(0, searchThemeColumnCount);
                                mParams.rowSpec = GridLayout.spec(nRowsIndex);
                                mSeparator.setLayoutParams(mParams);

                                mKeywordThemeTableLayout.addView(mSeparator);

                                nRowsIndex ++;
                                nColumnIndex = 0;
                            }

                            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                            if (storeKeywordDataList.get(j).getPhoto() != null && storeKeywordDataList.get(j).getPhoto().length() > 0) {
                                // An image header replaces nItemWidth with the screen width
                                // divided by the column count, 216 px for 1080 px and 5 columns.
                                // The new width stays in effect for every later cell in the block.
                                nItemWidth = screenSize.x / searchThemeColumnCount;
                                params.width = nItemWidth;
                                params.height = GridLayout.LayoutParams.WRAP_CONTENT;
                                params.leftMargin = 0;
                                params.rightMargin = 0;
                                params.topMargin = 0;
                                params.bottomMargin = 0;

                                params.columnSpec = GridLayout.spec(nColumnIndex);
                                params.rowSpec = GridLayout.spec(nRowsIndex);

                                ImageView imgView = new ImageView(view.getContext());

                                imgView.setAdjustViewBounds(true);
                                imgView.setScaleType(ImageView.ScaleType.FIT_XY);

                                // Loads the header image from the service host plus the entry's
                                // photo path. It is cached on disk and decoded at nItemWidth
                                // square, matching the cell width.
                                Glide.with(context)
                                        .load("http://tong.example" + storeKeywordDataList.get(j).getPhoto())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .override(nItemWidth, nItemWidth)
                                        .listener(new RequestListener<Drawable>() {
                                            // Both callbacks return false, so Glide still handles
                                            // failure and success itself and places the drawable
                                            // into imgView.
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }
                                        })
                                        .into(imgView);

                                imgView.setLayoutParams(params);

                                mKeywordThemeTableLayout.addView(imgView);
                            } else {
                                TextView textView = new TextView(view.getContext());

                                textView.setText(storeKeywordDataList.get(j).getTitle());
                                textView.setTextSize(13);
                                textView.setTextColor(0xfff79c00);
                                textView.setTypeface(null, Typeface.BOLD);
                                textView.setGravity(Gravity.CENTER);

                                // A text header takes the fixed title column width plus a 5 dp
                                // left margin. It is bold orange and has no click action.
                                params.width = titleWidth;
                                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                params.leftMargin = (int)TongUtilClass.convertDpToPixel(5, context);
                                params.columnSpec = GridLayout.spec(nColumnIndex);
                                params.rowSpec = GridLayout.spec(nRowsIndex);
                                params.setGravity(Gravity.CENTER);

                                textView.setLayoutParams(params);

                                mKeywordThemeTableLayout.addView(textView);
                            }

                            nColumnIndex ++;

                            isGroupFirst = true;
                        } else if (storeKeywordDataList.get(j).getMenuLevel() == 3) {
                            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                            if (storeKeywordDataList.get(j).getPhoto() != null && storeKeywordDataList.get(j).getPhoto().length() > 0) {
                                params.width = nItemWidth;
                                params.height = GridLayout.LayoutParams.WRAP_CONTENT;
                                params.leftMargin = 0;
                                params.rightMargin = 0;
                                params.topMargin = 0;
                                params.bottomMargin = 0;

                                params.columnSpec = GridLayout.spec(nColumnIndex);
                                params.rowSpec = GridLayout.spec(nRowsIndex);

                                ImageView imgView = new ImageView(view.getContext());

                                imgView.setAdjustViewBounds(true);
                                imgView.setScaleType(ImageView.ScaleType.FIT_XY);

                                Glide.with(context)
                                        .load("http://tong.example" + storeKeywordDataList.get(j).getPhoto())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .override(nItemWidth, nItemWidth)
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }
                                        })
                                        .into(imgView);

                                // The entry is stored as the view tag, so one listener body can
                                // read it back on click without capturing the loop variable.
                                imgView.setTag(storeKeywordDataList.get(j));
                                imgView.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        ApartThemeKeywordData itemData = (ApartThemeKeywordData)view.getTag();

                                        // Opens the store list query screen for this keyword. The
                                        // title is built as "menu1 > menu2 > keyword", and the
                                        // three link URL values are passed as the search keywords.
                                        Intent intent = new Intent(view.getContext(), StoreListQueryActivity.class);
                                        intent.putExtra("TITLE", itemData.getMenu1Title() + " > " + itemData.getMenu2Title() + " > " + itemData.getTitle());
                                        intent.putExtra("NAME", "");
                                        intent.putExtra("MENUSEQ", itemData.getMenuSeq());
                                        // Level 0 is always sent as 3, whatever the entry holds.
                                        // Levels 1 to 3 come from the entry's own menu sequence
                                        // fields.
                                        intent.putExtra("MENUSEQ_0", 3);
                                        intent.putExtra("MENUSEQ_1", itemData.getMenu1Seq());
                                        intent.putExtra("MENUSEQ_2", itemData.getMenu2Seq());
                                        intent.putExtra("MENUSEQ_3", itemData.getMenuSeq());
                                        intent.putExtra("KEYWORD1", itemData.getLinkUrl());
                                        intent.putExtra("KEYWORD2", itemData.getLinkUrl2());
                                        intent.putExtra("KEYWORD3", itemData.getLinkUrl3());
                                        intent.putExtra("QUERYTYPE", "");
                                        view.getContext().startActivity(intent);
                                    }
                                });

                                imgView.setLayoutParams(params);

                                mKeywordThemeTableLayout.addView(imgView);
                            } else {
                                params.width = nItemWidth;
                                params.height = GridLayout.LayoutParams.WRAP_CONTENT;
                                params.leftMargin = 0;
                                params.rightMargin = 0;
                                // Text keywords get 10 dp above and below so their row height is
                                // closer to that of image cells. Image keywords have no margins.
                                params.topMargin = (int) TongUtilClass.convertDpToPixel(10, context);
                                params.bottomMargin = (int) TongUtilClass.convertDpToPixel(10, context);

                                params.columnSpec = GridLayout.spec(nColumnIndex);
                                params.rowSpec = GridLayout.spec(nRowsIndex);

                                TextView textView = new TextView(view.getContext());

                                textView.setText(storeKeywordDataList.get(j).getTitle());
                                textView.setTextSize(13);
                                textView.setTextColor(0xff808080);
                                textView.setTypeface(null, Typeface.BOLD);
                                textView.setGravity(Gravity.CENTER);

                                textView.setTag(storeKeywordDataList.get(j));
                                textView.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        ApartThemeKeywordData itemData = (ApartThemeKeywordData) view.getTag();

                                        Intent intent = new Intent(view.getContext(), StoreListQueryActivity.class);
                                        intent.putExtra("TITLE", itemData.getMenu1Title() + " > " + itemData.getMenu2Title() + " > " + itemData.getTitle());
                                        intent.putExtra("NAME", "");
                                        intent.putExtra("MENUSEQ", itemData.getMenuSeq());
                                        intent.putExtra("MENUSEQ_0", 3);
                                        intent.putExtra("MENUSEQ_1", itemData.getMenu1Seq());
                                        intent.putExtra("MENUSEQ_2", itemData.getMenu2Seq());
                                        intent.putExtra("MENUSEQ_3", itemData.getMenuSeq());
                                        intent.putExtra("KEYWORD1", itemData.getLinkUrl());
                                        intent.putExtra("KEYWORD2", itemData.getLinkUrl2());
                                        intent.putExtra("KEYWORD3", itemData.getLinkUrl3());
                                        intent.putExtra("QUERYTYPE", "");
                                        view.getContext().startActivity(intent);
                                    }
                                });

                                textView.setLayoutParams(params);

                                mKeywordThemeTableLayout.addView(textView);
                            }

                            nColumnIndex ++;

                            // Wraps to the next row when the last column is filled. It restarts at
                            // column 1, leaving column 0 empty under the header. For example, with
                            // 5 columns, the fifth child of a group lands in row 1, column 1.
                            if (nColumnIndex == searchThemeColumnCount) {
                                nRowsIndex ++;
                                nColumnIndex = 1;
                            }

                        } else if (storeKeywordDataList.get(j).getMenuLevel() == 1){
                            // The next level-1 entry begins another block, so the grid for this
                            // menuSeq is complete.
                            break;
                        }
                    }

                    break;
                }
            }
        }
    }

}
