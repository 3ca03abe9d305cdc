/*
 * Builds a community screen from two background web-service calls that run one after the other.
 * Creating the view starts a keyword fetch. Its result, success or failure, goes through the
 * main-thread handler, which rebuilds the keyword image grid and then starts the layout fetch. The
 * layout result adds one divider view per entry to the content layout. When the fragment becomes
 * visible, a short delayed check may open an image notice popup. updateKeywordTheme depends on
 * view, mContext and screenSize, which onCreateView sets.
 */
package kr.co.selmevik.sejongtong.community;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongImageNoticePopupDialog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.ApartThemeKeywordData;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;
import kr.co.selmevik.sejongtong.data.ListBannerData;
import kr.co.selmevik.sejongtong.home.CustomViewTypeDivider;
import kr.co.selmevik.sejongtong.home.HomeBannerVerticalListAdapter;
import kr.co.selmevik.sejongtong.home.HomeItem;
import kr.co.selmevik.sejongtong.home.LinkMenuEventListener;

public class MainActivityCommunityFragment extends Fragment {
    private final static String TAG = MainActivityCommunityFragment.class.getSimpleName();

    /**
     * Message codes for the keyword fetch. They are distinct from the layout codes 11 and 12
     * because one handler dispatches on msg.what for all of them.
     */
    public final int COMMUNITY_THEME_KEYWORD_LOADING_SUCCESS = 10;
    public final int COMMUNITY_THEME_KEYWORD_LOADING_FAIL = 13;

    private View view = null;
    private ViewPager mPager = null;
    private Point screenSize = null;
    private RecyclerView mRecyclerView = null;
    private HomeBannerVerticalListAdapter mAdapter = null;
    private LinearLayoutManager mLayoutManager = null;
    private LinearLayout mContentLayout = null;

    /** 메뉴 이벤트 리스너*/
    private LinkMenuEventListener linkMenuEventListener = null;

    /** 텍 이름 임시 저장*/
    private String tabName = "";

    /** 타이머 플래*/
    private boolean timerFlag = false;
    private Context mContext = null;

    /**
     * Replaces any stored listener, including with null.
     */
    public void SetParam( LinkMenuEventListener linkMenuEventListener ) {
        this.linkMenuEventListener = linkMenuEventListener;
    }

    /**
     * Stores the tab name, which starts as an empty string.
     */
    public void SetInitTabPos(String tabPosName) {
        this.tabName = tabPosName;
    }

    public final int MSG_GETBANNER_SUCCESS = 1;
    public final int MSG_GETBANNER_FAIL = 2;
    public final int MSG_GETLAYOUT_SUCCESS = 11;
    public final int MSG_GETLAYOUT_FAIL = 12;

    private List<HomeItem> rowListItem = new ArrayList<>();
    private List<HomeItem> rollerItem = new ArrayList<>();
    /**
     * Null until the first layout message arrives. The handler then sets it from the message
     * payload.
     */
    private List<HomeLayoutData> homeLayoutItem = null;
    /**
     * Set from the keyword message payload. The failure path sets it to null, which makes
     * updateKeywordTheme only clear the grid.
     */
    private ArrayList<ApartThemeKeywordData> communityKeywordDataList = null;


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. For
     * known codes the callback returns false, so Handler.handleMessage also runs, and its default
     * does nothing. Unknown codes return true and stop here.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_GETLAYOUT_SUCCESS) {
                homeLayoutItem = (List<HomeLayoutData>) msg.obj;
                int size = homeLayoutItem.size();
                int i = 0 ;

                  try {

                        // Constructs one CustomViewTypeDivider per layout entry, passing
                        // mContentLayout as its container. An empty list adds nothing.
                        for ( i = 0 ; i < size ; i++ ) {
                            HomeLayoutData group = homeLayoutItem.get(i);
                            new CustomViewTypeDivider(getContext(), mContentLayout);
                        }
                    }
                    catch (Exception e) {
                        // getContext() is null once the fragment is detached. Any exception during
                        // building is then dropped instead of shown.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }




            } else if (msg.what == MSG_GETLAYOUT_FAIL) {

            } else if ( msg.what == COMMUNITY_THEME_KEYWORD_LOADING_SUCCESS) {
                // 주택테마 키워드 리스트 검색 / 업데이트
                communityKeywordDataList = (ArrayList<ApartThemeKeywordData>)msg.obj;
                // The grid is rebuilt before the layout fetch starts. This means the layout
                // request is only sent after the keyword request has finished, whichever way it
                // ended.
                updateKeywordTheme();

                new AsyncGetHomeLayoutInfoListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else if ( msg.what == COMMUNITY_THEME_KEYWORD_LOADING_FAIL) {
                // 주택테마 키워드 리스트 검색 실패
                if (MainActivityCommunityFragment.this.getActivity() != null) {
                    Toast.makeText(MainActivityCommunityFragment.this.getActivity(), R.string.err_msg_get_delivery_food_theme_data, Toast.LENGTH_SHORT).show();
                }

                // Failure still clears the grid and still starts the layout fetch, so the rest of
                // the screen loads without keywords.
                communityKeywordDataList = null;
                updateKeywordTheme();
                new AsyncGetHomeLayoutInfoListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                return true;
            }

            return false;
        }
    });

    /** 생성 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This request manager follows the fragment's lifecycle. The grid images instead load
        // through Glide.with(mContext), the application context.
        mGlideRequestManager = Glide.with(this);
    }

    /**
     * UI 초기화
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflating with a null parent means no container layout params apply to the root
            // view.
            view = inflater.inflate( R.layout.fragment_main_community_menu, null);

            // The application context is kept for screen size, dp conversion and Glide. It is also
            // cast to WebServiceCall later. If getActivity() is null, the exception is logged
            // below and the view is still returned, even when it is null.
            mContext = getActivity().getApplicationContext();
            mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setAutoMeasureEnabled(true);

            mContentLayout = (LinearLayout)view.findViewById(R.id.content_ll);

            screenSize = TongUtilClass.getScreenResolution(mContext);

            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // queuing behind them on the serial default.
            new AsyncGetCommunityThemeKeywordListTask().executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );

        } catch (Exception e ) {
            SLog.e( e.getMessage() );
        }

        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Only a change to visible schedules the popup check, after 100 ms on the fragment's
        // handler.
        if ( menuVisible ) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mContext is set in onCreateView. If the fragment becomes visible before its
                    // view exists, nothing happens.
                    if ( mContext == null ) {
                        return;
                    }

                    // The popup is looked up by a fixed label. A null result means there is no
                    // popup to show.
                    ListBannerData.PopupDataItem popupDataItem = ((WebServiceCall)mContext).getListBannerAndPopup().getPopupData("할인정보");
                    if ( popupDataItem != null ) {
                        // Only type "2" starts anything. Types "1" and "3" fall through without
                        // action.
                        if (popupDataItem.getPopupType().equals( "2" )) {
                            // 이미지 공지
                            Intent popup = new Intent(getContext(), TongImageNoticePopupDialog.class);
                            popup.putExtra("SEQ", popupDataItem.getPopupSeq());
                            popup.putExtra("TITLE", popupDataItem.getTitle());
                            popup.putExtra("LINKTYPE", popupDataItem.getLinkUrlType());
                            popup.putExtra("URL", popupDataItem.getLinkUrl());
                            // The image address is host, directory and file joined with no
                            // separator added. Any slash must come from the stored directory or
                            // file values.
                            popup.putExtra("IMAGEURL", "http://tong.example" + popupDataItem.getImageDir() + popupDataItem.getImageFile());
                            // NEW_TASK allows the start to succeed even when the context is not an
                            // activity.
                            popup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(popup);
                        } else  if (popupDataItem.getPopupType().equals( "1" )) {

                        } else  if (popupDataItem.getPopupType().equals( "3" )) {

                        }
                    }

                }
            }, 100);

        }

    }

    @Override
    public void onDestroyView() {
        /** 타이머 종료*/
        timerFlag = false;
        // The flag is cleared before the superclass tears down the view.
        super.onDestroyView();
    }


    private ViewPager.OnPageChangeListener createOnPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

    private RequestManager mGlideRequestManager;
    /** 주택 테마 키워드 영역 업데이트 */
    private void updateKeywordTheme() {
        // Runs on the main thread from the handler. Clearing all children first keeps repeated
        // calls from stacking duplicate cells.
        GridLayout gridLayout = (GridLayout)this.view.findViewById(R.id.keyword_theme_tableLayout);
        gridLayout.removeAllViews();
        if ( communityKeywordDataList == null ) {
            return;
        }
        int i = 0;

        // 컬럼 수
        int colCount = 5;
        // 라인 수
        int lineCount = ( (communityKeywordDataList.size() / colCount) + 1 );

        int colIdx = 0;
        int lineIdx = 0;

        gridLayout.setColumnCount(colCount);
        gridLayout.setRowCount(lineCount);
        // Converting 60 dp to pixels makes the side margin scale with screen density.
        int margin = (int)TongUtilClass.convertDpToPixel( 60.0f, mContext );
        // Cell width splits the screen minus 60 dp into colCount parts. For example, a 1080 px screen at 3x
        // density gives (1080 - 180) / 5 = 180 px.
        int w = ( screenSize.x - margin ) / colCount;

        for (i = 0; i < communityKeywordDataList.size(); i++) {
            // Entries whose menu level is not 3 are skipped before colIdx advances, so they take
            // no cell.
            if ( communityKeywordDataList.get( i ).getMenuLevel() != 3 ) { // 테마 정보 아니면
                continue;
            }

            GridLayout.LayoutParams param = new GridLayout.LayoutParams();

            // A level-3 entry with a null or empty photo adds no view. Because colIdx still
            // advances below, its cell stays empty.
            if ( communityKeywordDataList.get( i ).getPhoto() != null && communityKeywordDataList.get( i ).getPhoto().length() > 0 ) {
                param.width = w;
                param.height = GridLayout.LayoutParams.WRAP_CONTENT;
                param.leftMargin = 0;
                param.rightMargin = 0;
                param.topMargin = 0;
                param.bottomMargin = 0;
                param.columnSpec = GridLayout.spec(colIdx);
                param.rowSpec = GridLayout.spec(lineIdx);

                ImageView imageView = new ImageView( this.view.getContext() );
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                // With no disk cache, every rebuild downloads the images again. override(w, w)
                // decodes each one to a square of the cell width. Both listener callbacks return
                // false, so Glide still sets the image or the error state itself.
                Glide.with(mContext)
                        .load( "http://tong.example" + communityKeywordDataList.get( i ).getPhoto() )
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(w, w)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(imageView);

                // The tag holds the keyword item. The click handler below opens BBSDetailActivity
                // with empty TITLE and CODE extras.
                imageView.setTag( communityKeywordDataList.get( i ) );

                imageView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent( view.getContext(), BBSDetailActivity.class );
                        intent.putExtra( "TITLE", "" );
                        intent.putExtra( "CODE", "" );
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(intent);

                    }
                });

                imageView.setLayoutParams(param);
                gridLayout.addView(imageView);
            }


            // Placement advances column by column and wraps after column 4. For example, seven
            // level-3 entries fill row 0, columns 0–4, then row 1, columns 0 and 1.
            colIdx++;
            if ( colIdx == colCount ) {
                lineIdx++;
                // After a wrap the column restarts at 0. Every row uses columns 0–4.
                colIdx = 0;
            }
        }

    }

    // 커뮤니티 테마 키워드 목록 조회
    private class AsyncGetCommunityThemeKeywordListTask extends AsyncTask<String, String, Boolean> {
        /**
         * Fetches the keyword list. The web-service handle is taken on the main thread in
         * onPreExecute, before doInBackground uses it. Any exception during the call or parse
         * becomes a false result.
         */
        private final String METHOD_NAME = "GetYearbookMenuList";

        private WebServiceCall wsCall = null;
        private ArrayList<ApartThemeKeywordData> themeList = null;


        private ProgressDialog dialog = null;

        public AsyncGetCommunityThemeKeywordListTask() {

        }

        @Override
        protected void onPreExecute() {
            // getActivity() must be non-null here. This cast is outside any try block.
            wsCall = (WebServiceCall)MainActivityCommunityFragment.this.getActivity().getApplicationContext();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The outcome is posted to the handler rather than handled here, so all UI updates go
            // through handleMessage.
            if ( result ) {
                Message msg = new Message();
                msg.obj = themeList;
                msg.what = COMMUNITY_THEME_KEYWORD_LOADING_SUCCESS;
                MainActivityCommunityFragment.this.handler.sendMessage(msg);
            } else {
                MainActivityCommunityFragment.this.handler.sendEmptyMessage( COMMUNITY_THEME_KEYWORD_LOADING_FAIL );
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                String[] str = new String[2];
                str[0] = "cClubCode=T1200001";
                str[1] = "cType=7";
                // Parameters are sent as name=value strings.
                String response = wsCall.callWebService( METHOD_NAME, str);
                XMLParserFactory factory = new XMLParserFactory( response );
                // The response is parsed under the "APART" tag with the method name. An unchecked
                // cast turns the result into the keyword list.
                themeList = (ArrayList<ApartThemeKeywordData>)factory.parse( "APART", METHOD_NAME );
                return true;
            }catch(Exception e) {
                return false;
            }
        }
    }

    // 홈 레이아웃 정보 조회
    private class AsyncGetHomeLayoutInfoListTask extends AsyncTask<String, String, Boolean> {
        /**
         * Fetches the home layout entries. Unlike the keyword task, it looks up the web-service
         * handle on the worker thread.
         */
        private final String METHOD_NAME = "GetMainContentsList2";

        String plainXml = null;
        private WebServiceCall wsCall = null;
        private ArrayList<HomeLayoutData> layoutList = null;


        public AsyncGetHomeLayoutInfoListTask() {

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A true result posts the parsed list as the message payload. A false result posts an
            // empty failure message, which the handler ignores.
            if ( result ) {
                Message msg = new Message();
                msg.obj = layoutList;
                msg.what = MSG_GETLAYOUT_SUCCESS;
                MainActivityCommunityFragment.this.handler.sendMessage(msg);
            } else {
                MainActivityCommunityFragment.this.handler.sendEmptyMessage(MSG_GETLAYOUT_FAIL);
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // If the fragment has been detached, getActivity() returns null. The resulting
                // exception is caught below and reported as a failure.
                wsCall = (WebServiceCall)MainActivityCommunityFragment.this.getActivity().getApplicationContext();
                String[] str = new String[2];
                str[0] = "cClubCode=T1200001";
                str[1] = "cClassType=7";
                plainXml = wsCall.callWebService( METHOD_NAME, str);
                XMLParserFactory factory = new XMLParserFactory( plainXml );
                // The response is parsed under the "HOME" tag, and the result is cast to the
                // layout list.
                layoutList = (ArrayList<HomeLayoutData>)factory.parse( "HOME", METHOD_NAME );
                return true;
            }catch(Exception e) {
                return false;
            }
        }
    }
}
