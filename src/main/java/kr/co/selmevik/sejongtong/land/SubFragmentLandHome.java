/*
 * Builds a grid of theme keywords for one top-level menu inside a fragment. The host passes the
 * full keyword list and a menu sequence number through setParam, onCreateView inflates the page
 * and posts a delayed job, and the handler runs initLayout once that job fires. initLayout first
 * scans the flat list from the matching level-1 entry, counting the level-3 items under each
 * level-2 group. It then walks the same span again to place titles, items and divider lines into a
 * GridLayout. Each level-2 group starts at column 0 with a title tile, and its items fill columns
 * 1 onward, wrapping to new rows.
 */
package kr.co.selmevik.sejongtong.land;

import android.content.Context;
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

public class SubFragmentLandHome extends Fragment {

    private static final String TAG = SubFragmentLandHome.class.getSimpleName();

    private View pageView = null;
    /**
     * Number of grid columns, title column included; setParam overwrites this default of 5.
     */
    private int searchThemeColumnCount = 5;
    /**
     * Screen resolution read in onCreateView; initLayout uses its width to size tiles, so it has
     * to be set before the delayed job runs.
     */
    private Point screenSize = null;
    private int screenWidth = 0;
    private int screenHeight = 0;


    public final int APART_MENU_TEST                = 1;

    public final int APART_THEME_KEYWORD_LOADING_SUCCESS       = 10;
    public final int APART_THEME_KEYWORD_LOADING_FAIL          = 11;

    public final int APART_NEW_ENTRANCE_DATA_LOADING_SUCCESS    = 20;
    public final int APART_NEW_ENTRANCE_DATA_LOADING_FAIL       = 21;

    /**
     * Flat keyword list in menu order: a level-1 entry is followed by its level-2 titles, and each
     * title by its level-3 items. initLayout reads it without a null check.
     */
    private ArrayList<ApartThemeKeywordData> apartKeywordDataList = null;

    /**
     * Sequence number of the level-1 entry whose groups are shown; initLayout starts at the first
     * entry with this value.
     */
    private int menuSeq                                 = 0;
    private int maxRows                                 = 0;
    private int maxDivideRows                           = 0;
    private int menuCategory                            = 8;       // 현재 메뉴의 1차 카테고리

    private Context context                             = null;

    /**
     * Message code for the delayed layout job posted in onCreateView and removed in onDestroyView.
     */
    public final int JOB_1                              = 10;


    public SubFragmentLandHome() {

        SLog.d(TAG + "- SubFragmentAptHome() called");
    }

    /**
     * Stores the data and grid settings that initLayout reads, so it has to be called before the
     * delayed layout job fires. The category keeps its current value unless the menu is Drone,
     * which sets it to 8.
     */
    public void setParam(iTongConstant.Menu_1st_Category currentMainMenu, ArrayList<ApartThemeKeywordData> apartKeywordDataList, int menuSeq, int maxRows, int maxDivideRows, int searchThemeColumnCount ) {

        if( currentMainMenu == iTongConstant.Menu_1st_Category.Drone )
            this.menuCategory = 8;        // 현재 메뉴의 1차 카테고리

        this.apartKeywordDataList = apartKeywordDataList;
        this.menuSeq = menuSeq;
        this.maxRows = maxRows;
        this.maxDivideRows = maxDivideRows;
        this.searchThemeColumnCount = searchThemeColumnCount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SLog.d(TAG + "- onCreateView called");

        // Inflated with no parent, so the root's layout params from the XML are not applied here;
        // the grid itself is filled later by the delayed job.
        pageView = inflater.inflate(R.layout.sub_fragment_drone_home,null);
        context = getContext();
        screenSize = TongUtilClass.getScreenResolution( context );

        // initLayout runs about 100 ms after the view is created rather than inside onCreateView,
        // and only if pageView is set by then.
        handler.sendEmptyMessageDelayed(JOB_1, 100); // 딜레이 타임 조절



        return pageView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    // 실제 비즈니스 로직 처리는 인터페이스(핸들러) 방식으로 처리한다.
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case JOB_1 :
                    // 테마 키워드 그리드뷰 관련 초기화
                    if( pageView != null ) {
                        initLayout( pageView );
                    }
                    break;

                default:
                    // Other message codes are consumed here without any action.
                    return true;
            }
            // Returning false after JOB_1 lets the Handler still pass the message on to its own
            // handleMessage, which does nothing by default.
            return false;
        }
    });


    @Override
    public void onDestroyView() {
        SLog.d(TAG + "- onDestroyView called");

        // Drops a layout job that is still pending, so initLayout does not run against a view
        // being torn down when the fragment leaves within the 100 ms delay.
        handler.removeMessages(JOB_1);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        SLog.d(TAG + "- onResume called");

        super.onResume();
    }

    /**
     * Fills keyword_theme_tableLayout in two passes over the same span of the list: the first
     * counts items per group to size the grid, and the second adds the views. Both passes stop at
     * the next level-1 entry or at the end of the list, and no views are added if no entry has
     * menuSeq.
     */
    private void initLayout( View view ) {
        ApartThemeKeywordData apartThemeKeywordData = null;
        int temp_Level2_Index = -1;

        // Level-3 item count per level-2 group, indexed by the group's position under the level-1
        // entry; it has room for 64 groups.
        int [] level2_Index = new int[64];      // 0~63
        for( int i = 0 ; i < 64 ; i++ ) {
            level2_Index[i] = 0;
        }


        // 현재 메뉴의 2차 메뉴별 3차 메뉴 개수를 센다
        for( int i = 0 ; i < apartKeywordDataList.size() ; i++ ) {
            apartThemeKeywordData = apartKeywordDataList.get(i);

            if ( apartThemeKeywordData.getMenuSeq() == menuSeq ) {
                // Starts at -1 so the first level-2 title brings it to index 0; after the scan it
                // holds the index of the last group, or -1 if there are none.
                temp_Level2_Index = -1;

                for ( int k = i + 1; k < apartKeywordDataList.size(); k++ ) {
                    apartThemeKeywordData = apartKeywordDataList.get(k);

                    if ( apartThemeKeywordData.getMenuLevel() == 2 ) {
                        ++temp_Level2_Index;
                    } else if( apartThemeKeywordData.getMenuLevel() == 3 ) {
                        level2_Index[temp_Level2_Index]++;
                    } else if( apartThemeKeywordData.getMenuLevel() == 1 ) {
                        break;
                    }
                }


                // Only the first entry matching menuSeq is counted.
                break;
            }
        }

        // 현재 카테고리에서 사용중인 열값을 모두 더해준다.
        int totalItemCount = 0;
        // Adds count/columns + 1 per group using integer division: with 5 columns, 7 items add 2,
        // 3 items add 1, and a group with no items still adds 1.
        for( int i = 0 ; i <= temp_Level2_Index ; i++ ) {
            totalItemCount += (level2_Index[i]/searchThemeColumnCount) + 1;
        }

        // 그리드뷰 관련 초기화
        GridLayout keyword_theme_tableLayout = (GridLayout) view.findViewById(R.id.keyword_theme_tableLayout);
        // Clears views from any earlier run, so calling initLayout again rebuilds the grid rather
        // than stacking duplicates.
        keyword_theme_tableLayout.removeAllViews();

        // 그리드뷰 열과 행 수 지정
        keyword_theme_tableLayout.setColumnCount(searchThemeColumnCount);
        // Twice the sum, so each counted row is matched by one more grid row; the divider rows
        // between groups also take rows of their own.
        keyword_theme_tableLayout.setRowCount(totalItemCount * 2);

        // 그리드뷰 아이템 만들기 시작
        int theme_Height = 0;
        int theme_width = 0;
        int max_Theme_Col_Count = searchThemeColumnCount;
        int max_Theme_Col_index = 0;
        int max_Theme_Row_index = 0;

        // The title column takes this width and the item columns split what is left. For example,
        // a 1080 px screen with a 180 px title and 5 columns gives (1080 - 180) / 4 = 225 px per
        // item.
        theme_Height = (int)TongUtilClass.convertDpToPixel( 60 , context);           // 2차 메뉴 제목 타일 너비
        // 남는 여백이 없도록 3차 메뉴 너비를 계산한다

        theme_width = (screenSize.x - theme_Height)/( max_Theme_Col_Count - 1 );

        GridLayout.LayoutParams themePos = null;
        GridLayout.LayoutParams layoutParams = null;
        TextView subCategory = null;
        ImageView subCategory_layout = null;
        int level_2_Count = 0;      // level-2 메뉴의 카운터
        LinearLayout theme_menu_line = null;

        for( int i = 0 ; i < apartKeywordDataList.size() ; i++ ) {
            apartThemeKeywordData = apartKeywordDataList.get(i);

            if ( apartThemeKeywordData.getMenuSeq() == menuSeq ) {
                // Counts the level-2 titles seen so far; level_2_Count - 1 is the index into
                // level2_Index of the group just finished.
                level_2_Count = 0;

                for ( int k = i + 1; k < apartKeywordDataList.size(); k++ ) {
                    if ( apartKeywordDataList.get(k).getMenuLevel() == 2 ) {      // 2차 메뉴 타이틀
                        // No divider goes before the first group.
                        if( level_2_Count != 0 ) {
                            // An index of 1 after a group with items means the last item filled
                            // its row and the layout already moved to a fresh row with only the
                            // title column skipped. In that case no extra row is added before the
                            // divider. After a group with no items the title still holds the row.
                            if( max_Theme_Col_index > 1 || level2_Index[level_2_Count - 1] == 0 )
                                max_Theme_Row_index++;

                            // 구분 라인을 넣어준다
                            theme_menu_line = new LinearLayout(view.getContext());
                            themePos = new GridLayout.LayoutParams();
                            // The height works out to 2 px, since the column term is multiplied by
                            // zero.
                            themePos.height = max_Theme_Col_Count * 0 + 2;
                            themePos.width = GridLayout.LayoutParams.MATCH_PARENT;
                            theme_menu_line.setBackgroundColor( 0xffe5e5e5 );

                            // Spans every column, so the line runs across the whole grid width.
                            themePos.columnSpec = GridLayout.spec(0, max_Theme_Col_Count);
                            themePos.rowSpec = GridLayout.spec(max_Theme_Row_index);

                            theme_menu_line.setLayoutParams(themePos);
                            keyword_theme_tableLayout.addView(theme_menu_line);

                            // The divider keeps its row to itself; the next title goes on the row
                            // after it, at column 0.
                            max_Theme_Row_index++;
                            max_Theme_Col_index = 0;
                        }

                        layoutParams = new GridLayout.LayoutParams();
                        if( apartKeywordDataList.get(k).getPhoto() != null && apartKeywordDataList.get(k).getPhoto().length() > 0  ) {
                            // An image title resets theme_width to an even split of the screen,
                            // for example 1080 / 5 = 216 px. That value stays in use for every
                            // later item tile in this run, not just for this title.
                            theme_width = screenSize.x / max_Theme_Col_Count;
                            layoutParams.width = theme_width;
                            layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
                            layoutParams.leftMargin = 0;  // 마진 닫는다
                            layoutParams.rightMargin = 0;
                            layoutParams.topMargin = 0;
                            layoutParams.bottomMargin = 0;
                            layoutParams.columnSpec = GridLayout.spec(max_Theme_Col_index);
                            layoutParams.rowSpec = GridLayout.spec(max_Theme_Row_index);

                            // 표지 타이틀 - 이미지용
                            subCategory_layout = new ImageView(view.getContext());
                            subCategory_layout.setAdjustViewBounds(true);
                            subCategory_layout.setScaleType(ImageView.ScaleType.FIT_XY);

                            // The image URL is a fixed host with the photo path appended; Glide
                            // caches both source and resized data on disk and scales the image to
                            // a theme_width square.
                            Glide.with(context)
                                    .load("http://images.example" + apartKeywordDataList.get(k).getPhoto())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(theme_width, theme_width)
                                    .listener(new RequestListener<Drawable>() {
                                        // Both callbacks return false, so Glide goes on to apply
                                        // the result or the error to the ImageView itself.
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                            return false;
                                        }
                                    }).into(subCategory_layout);

                            subCategory_layout.setLayoutParams(layoutParams);
                            keyword_theme_tableLayout.addView(subCategory_layout);
                        } else {
                            subCategory = new TextView(view.getContext());
                            subCategory.setText(apartKeywordDataList.get(k).getTitle());
                            subCategory.setTextSize(13);
                            subCategory.setTextColor(0xfff7a000);
                            subCategory.setTypeface(null, Typeface.BOLD);
                            subCategory.setGravity(Gravity.CENTER);

                            layoutParams.width = theme_Height;              // 제목 타일 - 1차,2차 메뉴의 높이에 따라 너비 설정함
                            layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
                            // Text titles get a 5 dp left inset and are centred in their cell.
                            layoutParams.leftMargin = (int) TongUtilClass.convertDpToPixel(5, context);
                            layoutParams.columnSpec = GridLayout.spec(max_Theme_Col_index);
                            layoutParams.rowSpec = GridLayout.spec(max_Theme_Row_index);
                            layoutParams.setGravity(Gravity.CENTER);

                            subCategory.setLayoutParams(layoutParams);
                            keyword_theme_tableLayout.addView(subCategory);
                        }

                        // The title takes one column, so the group's items begin at the next one.
                        max_Theme_Col_index++;

                        level_2_Count++;
                    } else if ( apartKeywordDataList.get(k).getMenuLevel() == 3 ) {         // 썸네일 아이콘 & 타이틀
                        layoutParams = new GridLayout.LayoutParams();

                        if( apartKeywordDataList.get(k).getPhoto() != null && apartKeywordDataList.get(k).getPhoto().length() > 0 ) {
                            layoutParams.width = theme_width;
                            layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
                            layoutParams.leftMargin = 0;  // 마진 닫는다
                            layoutParams.rightMargin = 0;
                            layoutParams.topMargin = 0;
                            layoutParams.bottomMargin = 0;
                            layoutParams.columnSpec = GridLayout.spec(max_Theme_Col_index);
                            layoutParams.rowSpec = GridLayout.spec(max_Theme_Row_index);

                            // 표지 타이틀 - 이미지용
                            subCategory_layout = new ImageView(view.getContext());
                            subCategory_layout.setAdjustViewBounds(true);
                            subCategory_layout.setScaleType(ImageView.ScaleType.FIT_XY);

                            Glide.with(context)
                                    .load("http://images.example" + apartKeywordDataList.get(k).getPhoto())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(theme_width, theme_width)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                            return false;
                                        }
                                    }).into(subCategory_layout);

                            // Each level-3 tile, image or text, carries its data object as the
                            // view tag.
                            subCategory_layout.setTag( apartKeywordDataList.get(k) );
                            subCategory_layout.setLayoutParams( layoutParams );
                            keyword_theme_tableLayout.addView( subCategory_layout );
                        } else {
                            layoutParams.width = theme_width;
                            layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
                            layoutParams.leftMargin = 0;  // 마진 닫는다
                            layoutParams.rightMargin = 0;
                            // Text items get 10 dp above and below, which image items do not.
                            layoutParams.topMargin = (int) TongUtilClass.convertDpToPixel(10, context);
                            layoutParams.bottomMargin = (int) TongUtilClass.convertDpToPixel(10, context);
                            layoutParams.columnSpec = GridLayout.spec(max_Theme_Col_index);
                            layoutParams.rowSpec = GridLayout.spec(max_Theme_Row_index);

                            // 표지 타이틀 - 글자용
                            subCategory = new TextView(view.getContext());
                            subCategory.setText(apartKeywordDataList.get(k).getTitle());
                            subCategory.setTextSize(13);
                            subCategory.setTextColor(0xff808080);
                            subCategory.setTypeface(null, Typeface.BOLD);
                            subCategory.setGravity(Gravity.CENTER);

                            subCategory.setTag(apartKeywordDataList.get(k));
                            subCategory.setLayoutParams(layoutParams);
                            keyword_theme_tableLayout.addView(subCategory);
                        }
                        max_Theme_Col_index++;

                        // 한 줄이 차면 다음 줄의 제목 칸 다음부터 채운다
                        if ( max_Theme_Col_index == max_Theme_Col_Count )
                        {
                            // For example, with 5 columns the fourth item fills columns 1 to 4 and
                            // the index reaches 5. The next item then goes to column 1 of the next
                            // row, leaving column 0 under the title empty.
                            max_Theme_Row_index++;
                            max_Theme_Col_index = 1;
                        }
                    } else if ( apartKeywordDataList.get(k).getMenuLevel() == 1 ) {
                        // A level-1 entry starts the next top-level menu, so the current one ends
                        // here.
                        break;
                    }
                }

                // Only the first entry matching menuSeq is laid out, as in the counting pass.
                break;
            }
        }
    }


}
