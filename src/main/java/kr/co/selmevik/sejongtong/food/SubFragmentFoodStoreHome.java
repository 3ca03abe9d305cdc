/*
 * Builds a food-store home page with two parts: a recommendation list filtered to one menu
 * sequence, and a grid of search-theme keywords. The keywords come from the entries that follow
 * that menu in a flat, level-tagged keyword list. setParam has to run before the view is created,
 * because onCreateView reads the title, list and listener that it stores. onCreateView sets up the
 * RecyclerView at once and posts JOB_1 with a 100 ms delay; the handler then calls initLayout,
 * which fills the GridLayout. Each keyword tile opens FoodStoreListQueryActivity with that
 * keyword's menu sequences and link values, and onDestroyView drops a JOB_1 that is still pending.
 */
package kr.co.selmevik.sejongtong.food;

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

public class SubFragmentFoodStoreHome extends Fragment {
    private static final String TAG = SubFragmentFoodStoreHome.class.getSimpleName();
    private View pageView = null;
    /**
     * Number of columns in the keyword grid, with column 0 kept for second-level headers. It stays
     * 5 until setParam replaces it.
     */
    private int searchThemeColumnCount = 5;
    /**
     * Filled in onCreateView. initLayout takes its x as the width to share among the columns, so
     * the grid can only be built after onCreateView.
     */
    private Point screenSize = null;
    private int screenWidth = 0;
    private int screenHeight = 0;

    public final int STORE_THEME_KEYWORD_LOADING_SUCCESS = 10;
    public final int STORE_THEME_KEYWORD_LOADING_FAIL = 11;

    private FoodStoreRecommendListAdapter adapter = null;
    /**
     * This list belongs to the fragment and is handed to the adapter. setParam appends to it, so a
     * second setParam call adds the matching entries again.
     */
    private ArrayList<StoreRecommendData> storeRecommendDataList = new ArrayList<>();
    /**
     * A flat list read in order: an entry whose menu sequence matches, then level-2 and level-3
     * entries up to the next level-1 entry. While it is null, initLayout still clears and sizes
     * the grid but adds no tiles.
     */
    private ArrayList<ApartThemeKeywordData> storeKeywordDataList = null;
    private int menuSeq = 0;
    private int maxRows = 0;
    private int maxDivideRows = 0;
    private RecyclerView recyclerView = null;
    private LinearLayoutManager mLayoutManager = null;
    private ViewPager viewPager_store = null;
    private TabLayout tabLayout_store = null;
    private LinearLayout mContentLayout = null;
    private LinkMenuEventListener linkMenuEventListener = null;

    private ImageButton btnSearch = null;
    private EditText searchText = null;

    private TextView tvRecommendTitle = null;
    private String recommendTitle = "";

    private Context context = null;

    /**
     * Copies into this fragment only the recommendations whose menu sequence equals menuSeq; an
     * empty input adds nothing. The keyword list and the listener are kept by reference. maxRows
     * and maxDivideRows are only stored.
     */
    public void setParam(String title, ArrayList<StoreRecommendData> storeRecommendDataList,
                         ArrayList<ApartThemeKeywordData> storeKeywordDataList, LinkMenuEventListener linkMenuEventListener,
                         int menuSeq, int maxRows, int maxDivideRows, int searchThemeColumnCount) {

        for(int i=0;i<storeRecommendDataList.size();i++){
            if(storeRecommendDataList.get(i).getMenuSeq()==menuSeq) {
                StoreRecommendData storeRecommendData = storeRecommendDataList.get(i);

                this.storeRecommendDataList.add(storeRecommendData);
            }
        }
        this.linkMenuEventListener = linkMenuEventListener;
        this.storeKeywordDataList = storeKeywordDataList;
        this.menuSeq = menuSeq;
        this.maxRows = maxRows;
        this.maxDivideRows = maxDivideRows;
        this.recommendTitle = title;
        this.searchThemeColumnCount = searchThemeColumnCount;
    }

    public SubFragmentFoodStoreHome() {
        SLog.d(TAG + "- SubFragmentFoodStoreHome() called");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d(TAG + "- onCreateView called");

        // With a null parent, the root view's layout attributes from the XML are not turned into
        // layout parameters.
        pageView = inflater.inflate(R.layout.sub_fragment_food_home, null);
        context = getContext();

        screenSize = TongUtilClass.getScreenResolution(context);

        tvRecommendTitle = (TextView) pageView.findViewById(R.id.tv_recommend_title);
        tvRecommendTitle.setText(recommendTitle);

        recyclerView = (RecyclerView) pageView.findViewById(R.id.recommendRecyclerView);
        recyclerView.setHasFixedSize(true); //동일한 레이아웃의 아이템을 붙여넣는 대량의 데이터 표시할 때 최상의 UI 성능을 위해 사용
        recyclerView.setNestedScrollingEnabled(false); // for smooth scrolling

        // layout manager 지정
        mLayoutManager = new LinearLayoutManager (getActivity ()); // linear layout 매니저 설정
        recyclerView.setLayoutManager (mLayoutManager);

        adapter = new FoodStoreRecommendListAdapter(context,storeRecommendDataList, recyclerView);
        recyclerView.setAdapter(adapter);

        // The keyword grid is built 100 ms later through the handler, not here. The handler builds
        // it only if pageView is set by then.
        handler.sendEmptyMessageDelayed(JOB_1, 100);

        // Only a title containing 홈 gets the extra menu in content_ll. The CustomViewTypeMenuEx
        // object is built with that layout, the value 2 and the link listener, and no reference to
        // it is kept.
        if(recommendTitle.indexOf("홈")>=0) {
            mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setAutoMeasureEnabled(true);

            mContentLayout = (LinearLayout)pageView.findViewById(R.id.content_ll);
            new CustomViewTypeMenuEx( getContext(), mContentLayout, 2, linkMenuEventListener);
        }

        return pageView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("recommendTitle", recommendTitle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        SLog.d(TAG + "- onDestroyView called");
        // Removes a JOB_1 still queued from onCreateView, so that message cannot call initLayout
        // once the view is being torn down.
        handler.removeMessages(JOB_1);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        SLog.d(TAG + "- onResume called");
        super.onResume();

    }

    /**
     * JOB_1 triggers grid building. STORE_RECOMMEND_DATA_LOADING_SUCCESS is accepted by the
     * handler below but does nothing there.
     */
    public final int JOB_1 = 10;
    public final int STORE_RECOMMEND_DATA_LOADING_SUCCESS = 20;
    public final int STORE_RECOMMEND_DATA_LOADING_FAIL = 21;

    /**
     * Created together with the fragment, on the looper of the thread that constructs it.
     * Returning false for the handled codes lets the Handler's own handleMessage run as well; any
     * other code returns true and stops there.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean ret = true;

            switch (msg.what) {
                case JOB_1:
                    ret = false;
                    if(pageView!=null) {
                        initLayout(pageView);
                    }
                    break;
                case STORE_RECOMMEND_DATA_LOADING_SUCCESS:
                    ret = false;
                    break;
            }

            return ret;
        }
    });

    /**
     * Makes two passes over the keyword list. The first pass counts keywords under each
     * second-level entry to size the grid, and the second places the views. Both passes start
     * after the first entry whose menu sequence equals menuSeq and stop at the next level-1 entry
     * or at the end of the list.
     */
    private void initLayout(View v) {
        int oldKeywordCount = 0;
        int secondLevelCount = -1; // 현재 2차 테마의 인덱스 (2차 테마가 없으면 -1)
        // One counter for each second-level group in the matched menu, indexed in list order, so a
        // menu can hold at most 64 such groups.
        int keywordCountEachSecondLevel[] = new int[64];

        for(int i=0;i<64;i++) {
            keywordCountEachSecondLevel[i] = 0;
        }

        if(storeKeywordDataList!=null) {
            for (int i = 0; i < storeKeywordDataList.size(); i++) {
                if (storeKeywordDataList.get(i).getMenuSeq() == menuSeq) {
                    for (int j = i + 1; j < storeKeywordDataList.size(); j++) {
                        if (storeKeywordDataList.get(j).getMenuLevel() == 2) {
                            secondLevelCount++;
                        } else if (storeKeywordDataList.get(j).getMenuLevel() == 3) {
                            keywordCountEachSecondLevel[secondLevelCount]++;
                        } else if (storeKeywordDataList.get(j).getMenuLevel() == 1) { // 다음 대분류를 만나면 종료
                            break;
                        }
                    }
                    break;
                }
            }
        }

        int viewSpace = 0;

        oldKeywordCount = 0;
        // Each group is given count / columns + 1 rows. With 5 columns, groups of 7 and 0 keywords
        // give 7/5+1 = 2 and 0/5+1 = 1, so oldKeywordCount is 3. When there are no groups,
        // secondLevelCount stays -1 and the sum stays 0.
        for(int i=0;i<=secondLevelCount;i++) {
            oldKeywordCount += (keywordCountEachSecondLevel[i]/searchThemeColumnCount+1);
        }

        // 검색테마 표시를 위한 table layout을 설정
        final GridLayout tableLayout = (GridLayout) v.findViewById (R.id.keyword_theme_tableLayout);
        // Clearing first means a rebuild replaces the grid instead of adding a second copy of
        // every tile.
        tableLayout.removeAllViews();

        tableLayout.setColumnCount(searchThemeColumnCount);
        // The row count is twice the estimate, so the example above gives the grid 6 rows.
        tableLayout.setRowCount(oldKeywordCount*2);
        int row = 0;
        int col = 0;

        // viewSpace is the pixel width of 60dp. Text headers are drawn at this width, and it is
        // taken off the screen width before the keyword columns are sized.
        viewSpace = (int)TongUtilClass.convertDpToPixel(60, context);
        // Example: on a 1080-pixel-wide screen where 60dp comes to 180 pixels, with 5 columns,
        // each keyword tile gets (1080 - 180) / 4 = 225 pixels.
        int textViewWidth = (screenSize.x-viewSpace)/(searchThemeColumnCount-1);

        if(storeKeywordDataList!=null) {
            for (int i = 0; i < storeKeywordDataList.size(); i++) {
                if (storeKeywordDataList.get(i).getMenuSeq() == menuSeq) {
                    boolean secondLevelAdded = false;
                    // col restarts at 0 so the first second-level entry lands in column 0. row
                    // keeps counting from 0 across the whole menu.
                    col = 0;
                    for (int j = i + 1; j < storeKeywordDataList.size(); j++) {
                        // 2차 테마는 각행의 가장 앞쪽에 위치
                        if (storeKeywordDataList.get(j).getMenuLevel() == 2) {
                            // The first second-level entry gets no divider; every later one is
                            // preceded by a full-width divider row.
                            if (secondLevelAdded) {
                                // col above 1 means the current row already holds a keyword, so
                                // the divider goes on the next row. A col of 1 right after a wrap
                                // means the row is still empty, and the divider takes it. A
                                // previous level-2 entry with no keywords still holds its row.
                                if (col > 1 || storeKeywordDataList.get(j - 1).getMenuLevel() == 2) {
                                    row++; // 이전 행에 3차 테마가 있으면 한 행을 내려서 구분선 출력
                                }

                                GridLayout.LayoutParams paramsSpace = new GridLayout.LayoutParams(); // Layout Params 를 만든다.
                                LinearLayout view = new LinearLayout(v.getContext());

                                // A 2-pixel-high strip spanning every column draws the separator
                                // line.
                                paramsSpace.height = 2;
                                paramsSpace.width = GridLayout.LayoutParams.MATCH_PARENT;
                                view.setBackgroundColor(0xffe5e5e5);
                                paramsSpace.columnSpec = GridLayout.spec(0, searchThemeColumnCount);
                                paramsSpace.rowSpec = GridLayout.spec(row);

                                view.setLayoutParams(paramsSpace);
                                tableLayout.addView(view);

                                // After the divider, the next header starts its own row at column
                                // 0. With 5 columns: header A is at row 0, col 0; six keywords
                                // fill cols 1-4 of row 0 and cols 1-2 of row 1, leaving col at 3.
                                // Header B then sees col above 1, so the divider goes on row 2 and
                                // B sits at row 3, column 0.
                                row++;
                                col = 0;
                            }

                            // 2차 테마에 사진이 설정되어 있으면 이미지로 표시
                            GridLayout.LayoutParams paramsPhoto = new GridLayout.LayoutParams(); // Layout Params 를 만든다.
                            if (storeKeywordDataList.get(j).getPhoto() != null&&storeKeywordDataList.get(j).getPhoto().length()>0) {
                                // A photo header resets textViewWidth to an even split of the full
                                // width, and this value also sizes every later keyword tile in
                                // this pass. With 1080 pixels and 5 columns it becomes 216.
                                textViewWidth = screenSize.x/searchThemeColumnCount;
                                paramsPhoto.width = textViewWidth;
                                paramsPhoto.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                paramsPhoto.leftMargin = 0;
                                paramsPhoto.rightMargin = 0;
                                paramsPhoto.topMargin = 0;
                                paramsPhoto.bottomMargin = 0;
                                paramsPhoto.columnSpec = GridLayout.spec(col);
                                paramsPhoto.rowSpec = GridLayout.spec(row);

                                ImageView imageView = new ImageView(v.getContext());
                                imageView.setAdjustViewBounds(true);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                                // Disk caching is off, and override asks Glide for a square of
                                // textViewWidth pixels on each side. Both listener methods return
                                // false, which leaves Glide's own handling of the result or the
                                // failure in place.
                                Glide.with(context)
                                        .load("http://images.example" + storeKeywordDataList.get(j).getPhoto())
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .override(textViewWidth, textViewWidth)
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
                                        .into(imageView);

                                imageView.setLayoutParams(paramsPhoto);
                                tableLayout.addView(imageView);
                            } else { // 2차 테마 키워드에 photo가 설정되지 않았으면....
                                // Second-level headers, text or photo, get no click handler; only
                                // level-3 tiles open a query.
                                TextView secondLevel = new TextView(v.getContext());
                                secondLevel.setText(storeKeywordDataList.get(j).getTitle());
                                secondLevel.setTextSize(13);
                                secondLevel.setTextColor(0xfff79c00);  // 주황색
                                secondLevel.setTypeface(null, Typeface.BOLD);
                                secondLevel.setGravity(Gravity.CENTER);

                                // A text header is exactly viewSpace wide, the same width that was
                                // taken off when textViewWidth was first computed.
                                paramsPhoto.width = viewSpace;
                                paramsPhoto.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                paramsPhoto.leftMargin = (int)TongUtilClass.convertDpToPixel(5, context);
                                paramsPhoto.columnSpec = GridLayout.spec(col);
                                paramsPhoto.rowSpec = GridLayout.spec(row);
                                paramsPhoto.setGravity(Gravity.CENTER); // 이부분이 가운데로 배치함

                                secondLevel.setLayoutParams(paramsPhoto);

                                tableLayout.addView(secondLevel);
                            }
                            // Keywords that follow a header start at column 1.
                            col++;
                            secondLevelAdded = true;
                        } else if (storeKeywordDataList.get(j).getMenuLevel() == 3) {
                            GridLayout.LayoutParams params = new GridLayout.LayoutParams(); // Layout Params 를 만든다.

                            // A level-3 entry shows its photo when one is set and its title
                            // otherwise. Both versions carry the entry as their tag and open the
                            // same query screen.
                            if (storeKeywordDataList.get(j).getPhoto() != null&&storeKeywordDataList.get(j).getPhoto().length()>0) {
                                params.width = textViewWidth;
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                params.leftMargin = 0;
                                params.rightMargin = 0;
                                params.topMargin = 0;
                                params.bottomMargin = 0;
                                params.columnSpec = GridLayout.spec(col);
                                params.rowSpec = GridLayout.spec(row);

                                ImageView imageView = new ImageView(v.getContext());
                                imageView.setAdjustViewBounds(true);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                                Glide.with(context)
                                        .load("http://images.example" + storeKeywordDataList.get(j).getPhoto())
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .override(textViewWidth, textViewWidth)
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
                                        .into(imageView);

                                // The entry itself is the tag, so the listener reads whichever
                                // keyword was tapped instead of capturing the loop variable.
                                imageView.setTag(storeKeywordDataList.get(j));
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ApartThemeKeywordData themeKeywordData = (ApartThemeKeywordData) v.getTag();

                                        Intent intent = new Intent(v.getContext(), FoodStoreListQueryActivity.class);
                                        // The title joins the level-1 title, the level-2 title and
                                        // the entry's own title with " > ". MENUSEQ and MENUSEQ_3
                                        // both carry this keyword's sequence, MENUSEQ_0 is always
                                        // 4, and KEYWORD1 to KEYWORD3 come from the entry's three
                                        // link values.
                                        intent.putExtra("TITLE", themeKeywordData.getMenu1Title()+" > "+themeKeywordData.getMenu2Title()
                                                +" > "+themeKeywordData.getTitle());
                                        intent.putExtra("NAME", "");
                                        intent.putExtra("MENUSEQ", themeKeywordData.getMenuSeq());
                                        intent.putExtra("MENUSEQ_0", 4);
                                        intent.putExtra("MENUSEQ_1", themeKeywordData.getMenu1Seq());
                                        intent.putExtra("MENUSEQ_2", themeKeywordData.getMenu2Seq());
                                        intent.putExtra("MENUSEQ_3", themeKeywordData.getMenuSeq());
                                        intent.putExtra("KEYWORD1", themeKeywordData.getLinkUrl());
                                        intent.putExtra("KEYWORD2", themeKeywordData.getLinkUrl2());
                                        intent.putExtra("KEYWORD3", themeKeywordData.getLinkUrl3());
                                        intent.putExtra("QUERYTYPE","");
                                        v.getContext().startActivity(intent);
                                    }
                                });

                                imageView.setLayoutParams(params);
                                tableLayout.addView(imageView);
                            } else { // 3차 테마 키워드에 photo가 설정되지 않았으면....
                                params.width = textViewWidth;
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                params.leftMargin = 0;
                                params.rightMargin = 0;
                                // Text tiles get 10dp above and below; photo tiles get no margins.
                                params.topMargin = (int)TongUtilClass.convertDpToPixel(10, context);
                                params.bottomMargin = (int)TongUtilClass.convertDpToPixel(10, context);
                                params.columnSpec = GridLayout.spec(col);
                                params.rowSpec = GridLayout.spec(row);

                                TextView secondLevel = new TextView(v.getContext());
                                secondLevel.setText(storeKeywordDataList.get(j).getTitle());
                                secondLevel.setTextSize(13);
                                secondLevel.setTextColor(0xff808080);  // 회색
                                secondLevel.setTypeface(null, Typeface.BOLD);
                                secondLevel.setGravity(Gravity.CENTER);

                                secondLevel.setTag(storeKeywordDataList.get(j));
                                secondLevel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ApartThemeKeywordData themeKeywordData = (ApartThemeKeywordData) v.getTag();

                                        Intent intent = new Intent(v.getContext(), FoodStoreListQueryActivity.class);
                                        // Puts the same extras as the photo tile's handler, so a
                                        // change to the query made in one handler has to be made
                                        // in the other as well.
                                        intent.putExtra("TITLE", themeKeywordData.getMenu1Title()+" > "+themeKeywordData.getMenu2Title()
                                                +" > "+themeKeywordData.getTitle());
                                        intent.putExtra("NAME", "");
                                        intent.putExtra("MENUSEQ", themeKeywordData.getMenuSeq());
                                        intent.putExtra("MENUSEQ_0", 4);
                                        intent.putExtra("MENUSEQ_1", themeKeywordData.getMenu1Seq());
                                        intent.putExtra("MENUSEQ_2", themeKeywordData.getMenu2Seq());
                                        intent.putExtra("MENUSEQ_3", themeKeywordData.getMenuSeq());
                                        intent.putExtra("KEYWORD1", themeKeywordData.getLinkUrl());
                                        intent.putExtra("KEYWORD2", themeKeywordData.getLinkUrl2());
                                        intent.putExtra("KEYWORD3", themeKeywordData.getLinkUrl3());
                                        intent.putExtra("QUERYTYPE","");
                                        v.getContext().startActivity(intent);
                                    }
                                });
                                secondLevel.setLayoutParams(params);
                                tableLayout.addView(secondLevel);
                            }

                            // Column 0 stays reserved for headers, so with 5 columns a row holds
                            // keywords only in columns 1 to 4 before wrapping.
                            col++;

                            if (col == searchThemeColumnCount) { // 행이 가득 차면 다음 행의 두 번째 칸부터 3차 테마 출력
                                col = 1;
                                row += 1;
                            }
                        } else if (storeKeywordDataList.get(j).getMenuLevel() == 1) { // 다음 대분류를 만나면 종료
                            break;
                        }
                    }

                    // Only the first matching menu entry is laid out; later entries with the same
                    // sequence are ignored.
                    break;
                }
            }
       }
    }
}
