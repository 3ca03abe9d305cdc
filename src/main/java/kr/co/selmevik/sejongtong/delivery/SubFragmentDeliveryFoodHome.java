/*
 * Builds the delivery food home page from data passed in through setParam: recommendations
 * filtered to one menu sequence, plus the full flat theme and keyword list. onCreateView inflates
 * the page, binds the filtered recommendations to a RecyclerView and posts a delayed JOB_1
 * message. The handler then calls initLayout, which reads the keyword list and fills a GridLayout
 * with theme headers, keyword tiles and separator lines. Tapping a keyword opens
 * DeliveryFoodListQueryActivity with that keyword's menu path, sequences and link values. The
 * recommend title survives recreation through the saved instance state.
 */
package kr.co.selmevik.sejongtong.delivery;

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

public class SubFragmentDeliveryFoodHome extends Fragment {
    private static final String TAG = SubFragmentDeliveryFoodHome.class.getSimpleName();

    // store home 화면 전체 Layout
    private View pageView = null;

    /**
     * Column 0 of the keyword grid holds the theme header, so each grid row fits
     * searchThemeColumnCount - 1 keywords.
     */
    private int searchThemeColumnCount = 5;
    private Point screenSize = null;
    private int screenWidth = 0;
    private int screenHeight = 0;
    public final int STORE_THEME_KEYWORD_LOADING_SUCCESS = 10;
    public final int STORE_THEME_KEYWORD_LOADING_FAIL = 11;

    // store 추천 상품 관련
    private DeliveryFoodRecommendListAdapter adapter = null;
    private ArrayList<StoreRecommendData> storeRecommendDataList = new ArrayList<>();

    // 배달 음식 홈 테마 및 키워드 데이터
    private ArrayList<ApartThemeKeywordData> storeKeywordDataList = null;
    /**
     * This selects the one entry of the keyword list, and the recommendations, that this page
     * shows.
     */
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
     * JOB_1 has the same value as STORE_THEME_KEYWORD_LOADING_SUCCESS, so a message sent with
     * either constant triggers the keyword grid build.
     */
    public final int JOB_1 = 10;
    public final int STORE_RECOMMEND_DATA_LOADING_SUCCESS = 20;
    public final int STORE_RECOMMEND_DATA_LOADING_FAIL = 21;

    // JOB_1 수신 시 키워드 테마 layout 생성
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // JOB_1 and STORE_RECOMMEND_DATA_LOADING_SUCCESS return false, which lets the Handler
            // run its own handleMessage as well. Every other code is consumed here. The pageView
            // check skips the build when no view has been inflated yet.
            if (msg.what == JOB_1) {
                if (pageView != null) {
                    initLayout(pageView);
                }
            } else if (msg.what != STORE_RECOMMEND_DATA_LOADING_SUCCESS) {
                return true;
            }
            return false;
        }
    });

    public SubFragmentDeliveryFoodHome() {
        super();
        SLog.d(TAG + "- SubFragmentFoodStoreHome() called");
    }

    public void setParam(String recommendTitle, ArrayList<StoreRecommendData> storeRecommendDataList, ArrayList<ApartThemeKeywordData> storeKeywordDataList, LinkMenuEventListener linkMenuEventListener, int menuseq, int maxRows, int maxDivideRows, int searchThemeColumnCount) {

        // Only recommendations whose menu sequence equals menuseq are kept. They are appended to
        // the existing list, so a second call to setParam adds matching items again.
        for (int i = 0; i < storeRecommendDataList.size(); i++) {
            if (storeRecommendDataList.get(i).getMenuSeq() == menuseq) {
                StoreRecommendData item = storeRecommendDataList.get(i);
                this.storeRecommendDataList.add(item);
            }
        }

        this.linkMenuEventListener = linkMenuEventListener;
        this.storeKeywordDataList = storeKeywordDataList;
        this.menuSeq = menuseq;
        this.maxRows = maxRows;
        this.maxDivideRows = maxDivideRows;
        this.recommendTitle = recommendTitle;
        this.searchThemeColumnCount = searchThemeColumnCount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d(TAG + "- onCreateView called");

        pageView = inflater.inflate(R.layout.sub_fragment_delivery_home, null);
        context = getContext();
        // initLayout uses this screen width later to size the grid tiles, so it must be set before
        // JOB_1 is handled.
        screenSize = TongUtilClass.getScreenResolution(context);

        tvRecommendTitle = (TextView) pageView.findViewById(R.id.tv_recommend_title);
        tvRecommendTitle.setText(recommendTitle);

        // store 추천 data를 위한 recycle view
        recyclerView = (RecyclerView)pageView.findViewById(R.id.recommendRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        // The adapter receives the list already filtered by setParam, so it shows only this menu's
        // recommendations.
        adapter = new DeliveryFoodRecommendListAdapter(context, storeRecommendDataList, recyclerView);
        recyclerView.setAdapter(adapter);
        // The keyword grid is built about 100 ms later through the handler rather than here.
        // onDestroyView drops this message if the view goes away before it fires.
        handler.sendEmptyMessageDelayed(JOB_1, 100);

        // A restored title overrides the value given through setParam and is shown in place of it.
        if(savedInstanceState != null) {
            recommendTitle = savedInstanceState.getString("recommendTitle");
            tvRecommendTitle.setText(recommendTitle);
        }

        //배달 음식 메인 메뉴 일 경우
        if(recommendTitle.indexOf("홈") >= 0) {
            mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setAutoMeasureEnabled(true);

            mContentLayout = (LinearLayout) pageView.findViewById(R.id.content_ll);
            new CustomViewTypeMenuEx(getContext(),mContentLayout, 1, linkMenuEventListener);

        }

        return pageView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreateView reads this key back when the fragment is recreated.
        outState.putString("recommendTitle", recommendTitle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        SLog.d(TAG + "- onDestroyView called");
        // A pending build is cancelled here so initLayout does not run against a view that is
        // being torn down.
        handler.removeMessages(JOB_1);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        SLog.d(TAG + "- onResume called");

        super.onResume();
    }

    /**
     * Expects the keyword list to hold, for each menu, a level-1 entry followed by level-2 themes,
     * each followed by its level-3 keywords, up to the next level-1 entry. Two passes run over the
     * section belonging to menuSeq. The first pass counts keywords per theme to size the grid. The
     * second pass places the headers, keyword tiles and separators row by row.
     */
    private void initLayout(View view) {
        // Holds the keyword count for each theme, indexed in theme order. This caps a section at
        // 64 themes. Because menuSubSeq starts at -1, each level-3 entry must follow some level-2
        // entry.
        int[] counts = new int[64];
        for (int i = 0; i < counts.length; i++) {
            counts[i] = 0;
        }

        int menuSubSeq = -1;

        if (storeKeywordDataList != null) {
            for (int i = 0; i < storeKeywordDataList.size(); i++) {
                // The first entry carrying this menu sequence starts the section. Everything after
                // it, up to the next level-1 entry, belongs to that section.
                if (storeKeywordDataList.get(i).getMenuSeq() == menuSeq) {
                    menuSubSeq = -1;
                    for (int j = i + 1; j < storeKeywordDataList.size(); j++) {
                        if (storeKeywordDataList.get(j).getMenuLevel() == 2) {
                            menuSubSeq++;
                        } else if (storeKeywordDataList.get(j).getMenuLevel() == 3) {
                            counts[menuSubSeq]++;
                        } else if (storeKeywordDataList.get(j).getMenuLevel() == 1) {
                            break;
                        }
                    }
                    // Only the first matching entry is processed.
                    break;
                }
            }
        }

        // rowCount 계산
        int rowCount = 0;
        // menuSubSeq now holds the index of the last theme, or -1 when there are no themes, which
        // leaves rowCount at 0. Each theme takes one row plus counts / columns more. With 5
        // columns and 7 keywords this gives 1 + 7/5 = 2 rows: 4 keywords in the first row and 3 in
        // the second.
        for (int i = 0; i <= menuSubSeq; i++) {
            int multi = (counts[i] / searchThemeColumnCount);
            rowCount += (1 + multi);
        }

        // keyword 생성 시작
        GridLayout tableLayout = (GridLayout) view.findViewById(R.id.keyword_theme_tableLayout);
        // Clearing the grid first means a repeated JOB_1 rebuilds it instead of adding a second
        // copy of every view.
        tableLayout.removeAllViews(); // 재 생성 시
        tableLayout.setColumnCount(searchThemeColumnCount);
        // The counted rows are doubled so the separator rows between themes also fit within the
        // row count.
        tableLayout.setRowCount(rowCount * 2);

        int titleWidth = (int) TongUtilClass.convertDpToPixel(60, context);
        // Keyword tiles share the screen width left after the title column among the keyword
        // columns. For example, on a 1080 px screen where 60 dp converts to 180 px, with 5
        // columns, the width is (1080 - 180) / 4 = 225 px.
        int imageWidth = (int)((screenSize.x - titleWidth) / (searchThemeColumnCount-1));

        if (storeKeywordDataList != null) {
            for (int i = 0; i < storeKeywordDataList.size(); i++) {
                if (storeKeywordDataList.get(i).getMenuSeq() == menuSeq) {
                    boolean isFirst = false;
                    int nColumn = 0;
                    int nRow = 0;
                    int wrapRow = -1;
                    for (int j = i + 1; j < storeKeywordDataList.size(); j++) {
                        if (storeKeywordDataList.get(j).getMenuLevel() == 2) {
                            // There is no separator before the first theme. nColumn > 1 means the
                            // current row already holds keywords. At 1, the row is empty only when
                            // the wrap below has just moved to it.
                            if (isFirst) {
                                if (nColumn > 1 || nRow != wrapRow) {
                                    nRow++;
                                }

                                // row 분리대(line) 만든다.
                                GridLayout.LayoutParams line = new GridLayout.LayoutParams();
                                // The line is 2 px tall, light gray, and spans all columns on its
                                // own row. nRow then moves to the theme's first row, and nColumn
                                // returns to 0 for the header.
                                LinearLayout tvline = new LinearLayout(view.getContext());
                                line.height = 2;
                                line.width = GridLayout.LayoutParams.MATCH_PARENT;
                                tvline.setBackgroundColor(0xffe5e5e5);
                                line.columnSpec = GridLayout.spec(0, searchThemeColumnCount);
                                line.rowSpec = GridLayout.spec(nRow);
                                tvline.setLayoutParams(line);
                                tableLayout.addView(tvline);
                                nRow++;
                                nColumn = 0;

                            }

                            // new row
                            GridLayout.LayoutParams param = new GridLayout.LayoutParams();
                            if (storeKeywordDataList.get(j).getPhoto() != null && storeKeywordDataList.get(j).getPhoto().length() > 0) {

                                // A theme with a photo resets imageWidth to an even split of the
                                // full width, 1080 / 5 = 216 px in the example above. That width
                                // stays in effect for all later keyword tiles, including those
                                // under later themes.
                                imageWidth = (int) (screenSize.x / searchThemeColumnCount);

                                param.width = imageWidth;
                                param.height = GridLayout.LayoutParams.WRAP_CONTENT;
                                param.leftMargin = 0;
                                param.rightMargin = 0;
                                param.topMargin = 0;
                                param.bottomMargin = 0;
                                param.columnSpec = GridLayout.spec(nColumn);
                                param.rowSpec = GridLayout.spec(nRow);
                                ImageView image = new ImageView(view.getContext());

                                image.setAdjustViewBounds(true);
                                image.setScaleType(ImageView.ScaleType.FIT_XY);

                                // override asks Glide for a square image of the tile width, and
                                // FIT_XY with adjustViewBounds stretches it to the cell. Both
                                // listener callbacks return false, so Glide still carries out its
                                // normal handling of the result or the failure.
                                Glide.with(context).load("http://app.example" + storeKeywordDataList.get(j).getPhoto())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .override(imageWidth, imageWidth)
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }
                                        }).into(image);

                                image.setLayoutParams(param);
                                tableLayout.addView(image);
                            } else {
                                // photo 데이터가 없으므로 제목 텍스트를 표시한다.
                                TextView textView = new TextView(view.getContext());
                                String sTitle = storeKeywordDataList.get(j).getTitle();
                                textView.setText(sTitle);
                                textView.setTextSize(13);
                                textView.setTextColor(0xfff79c00);
                                textView.setTypeface(null, Typeface.BOLD);
                                textView.setGravity(Gravity.CENTER);
                                // A text header takes the fixed title width with a 5 dp left
                                // margin. Unlike keywords, headers get no click handler.
                                param.width = titleWidth;
                                param.height = GridLayout.LayoutParams.WRAP_CONTENT;
                                param.leftMargin = (int) TongUtilClass.convertDpToPixel(5, context);
                                param.columnSpec = GridLayout.spec(nColumn);
                                param.rowSpec = GridLayout.spec(nRow);
                                param.setGravity(Gravity.CENTER);
                                textView.setLayoutParams(param);
                                tableLayout.addView(textView);
                            }

                            // The header fills column 0, so keywords start at column 1. Setting
                            // isFirst makes every later theme get a separator first.
                            nColumn++;
                            isFirst = true;

                        } else if (storeKeywordDataList.get(j).getMenuLevel() == 3) {
                            GridLayout.LayoutParams param = new GridLayout.LayoutParams();
                            if (storeKeywordDataList.get(j).getPhoto() != null && storeKeywordDataList.get(j).getPhoto().length() > 0) {
                                // A keyword image uses whatever imageWidth is current: the split
                                // computed before the loop, or the full-width split if a photo
                                // header has appeared earlier.
                                param.width = imageWidth;
                                param.height = GridLayout.LayoutParams.WRAP_CONTENT;
                                param.leftMargin = 0;
                                param.rightMargin = 0;
                                param.topMargin = 0;
                                param.bottomMargin = 0;
                                param.columnSpec = GridLayout.spec(nColumn);
                                param.rowSpec = GridLayout.spec(nRow);
                                ImageView image = new ImageView(view.getContext());

                                image.setAdjustViewBounds(true);
                                image.setScaleType(ImageView.ScaleType.FIT_XY);

                                Glide.with(context).load("http://app.example" + storeKeywordDataList.get(j).getPhoto())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .override(imageWidth, imageWidth)
                                        .listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }
                                        }).into(image);
                                // The data item is attached as the view tag so the click handler
                                // reads the exact keyword that was tapped.
                                image.setTag(storeKeywordDataList.get(j));
                                image.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ApartThemeKeywordData item = (ApartThemeKeywordData) v.getTag();

                                        // The title is built as the menu path, for example first
                                        // title > second title > keyword title. MENUSEQ_0 is
                                        // always 2, and the three link values are passed as
                                        // KEYWORD1 to KEYWORD3.
                                        Intent intent = new Intent(v.getContext(), DeliveryFoodListQueryActivity.class);
                                        intent.putExtra("TITLE", item.getMenu1Title() + " > " + item.getMenu2Title() + " > " + item.getTitle());
                                        intent.putExtra("NAME", "");
                                        intent.putExtra("MENUSEQ", item.getMenuSeq());
                                        intent.putExtra("MENUSEQ_0", 2);
                                        intent.putExtra("MENUSEQ_1", item.getMenu1Seq());
                                        intent.putExtra("MENUSEQ_2", item.getMenu2Seq());
                                        intent.putExtra("MENUSEQ_3", item.getMenuSeq());
                                        intent.putExtra("KEYWORD1", item.getLinkUrl());
                                        intent.putExtra("KEYWORD2", item.getLinkUrl2());
                                        intent.putExtra("KEYWORD3", item.getLinkUrl3());
                                        intent.putExtra("QUERYTYPE", "");
                                        v.getContext().startActivity(intent);
                                    }
                                });

                                image.setLayoutParams(param);
                                tableLayout.addView(image);
                            } else {
                                // photo 데이터가 없으므로 제목 텍스트를 표시한다.
                                param.width = imageWidth;
                                param.height = GridLayout.LayoutParams.WRAP_CONTENT;
                                param.leftMargin = 0;
                                param.rightMargin = 0;
                                // A text-only keyword is grey, with 10 dp margins above and below.
                                // Its click behavior is the same as that of an image keyword.
                                param.topMargin = (int) TongUtilClass.convertDpToPixel(10, context);
                                param.bottomMargin = (int) TongUtilClass.convertDpToPixel(10, context);
                                param.columnSpec = GridLayout.spec(nColumn);
                                param.rowSpec = GridLayout.spec(nRow);
                                TextView textView = new TextView(view.getContext());
                                String sTitle = storeKeywordDataList.get(j).getTitle();
                                textView.setText(sTitle);
                                textView.setTextSize(13);
                                textView.setTextColor(0xff808080);
                                textView.setTypeface(null, Typeface.BOLD);
                                textView.setGravity(Gravity.CENTER);
                                // As with image keywords, the tag carries the data item for the
                                // shared click logic.
                                textView.setTag(storeKeywordDataList.get(j));
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ApartThemeKeywordData item = (ApartThemeKeywordData) v.getTag();

                                        Intent intent = new Intent(v.getContext(), DeliveryFoodListQueryActivity.class);
                                        intent.putExtra("TITLE", item.getMenu1Title() + " > " + item.getMenu2Title() + " > " + item.getTitle());
                                        intent.putExtra("NAME", "");
                                        intent.putExtra("MENUSEQ", item.getMenuSeq());
                                        intent.putExtra("MENUSEQ_0", 2);
                                        intent.putExtra("MENUSEQ_1", item.getMenu1Seq());
                                        intent.putExtra("MENUSEQ_2", item.getMenu2Seq());
                                        intent.putExtra("MENUSEQ_3", item.getMenuSeq());
                                        intent.putExtra("KEYWORD1", item.getLinkUrl());
                                        intent.putExtra("KEYWORD2", item.getLinkUrl2());
                                        intent.putExtra("KEYWORD3", item.getLinkUrl3());
                                        intent.putExtra("QUERYTYPE", "");
                                        v.getContext().startActivity(intent);
                                    }
                                });
                                textView.setLayoutParams(param);
                                tableLayout.addView(textView);
                            }

                            nColumn++;
                            // After the last column, the next keyword wraps to column 1 of a new
                            // row, leaving column 0 under the header empty. Example: with 5
                            // columns, the 4th keyword sets nColumn to 5, so nRow advances and
                            // nColumn becomes 1. wrapRow records that row so a following theme
                            // does not skip a blank row before its separator.
                            if (nColumn == searchThemeColumnCount) {
                                nRow++;
                                wrapRow = nRow;
                                nColumn = 1;
                            }
                        } else if (storeKeywordDataList.get(j).getMenuLevel() == 1) {
                            // A level-1 entry starts the next menu, which ends this section.
                            break;
                        }
                    }

                    // As in the counting pass, only the first matching entry is laid out.
                    break;
                }
            }
        }
    }
}
