/*
 * Shows a paged, scrollable list of aerial-photo items fetched from the "GetAirphotoList" web
 * service, with category buttons, an optional name search box, a login gate and promotional
 * banners mixed into the rows. onCreate reads the launch extras, builds two fixed categories and
 * the category bar, and wires the RecyclerView adapter to droneListData.arrayList, the single list
 * every later step appends to. Each fetch runs in AsyncDroneListTask, which hands parsed results
 * to handler2 on the main thread; handler2 appends banners and items and advances icurrentPage. A
 * new search or category change clears the list and bumps mQueryGeneration, so results from tasks
 * started earlier are dropped.
 */
package kr.co.selmevik.sejongtong.drone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Random;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.LargePicViewActivity;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.DroneListData;
import kr.co.selmevik.sejongtong.data.KeyValueData;
import kr.co.selmevik.sejongtong.data.ListBannerData;
import kr.co.selmevik.sejongtong.member.AccountLoginActivity;

public class DroneListActivity extends AppCompatActivity implements View.OnClickListener{
 
    private static final String TAG = DroneListActivity.class.getSimpleName();
  
    /**
     * Used only to post the delayed load-more step.
     */
    protected Handler handler;
 
    private DroneListAdapter mAdapter;
 
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private LinearLayout mLinearLayout, mLinearLayoutMsg;
    /**
     * Message codes for handler2; DRONE_LIST_DATA_LOADING_FAIL has no branch there, so that
     * message goes unconsumed.
     */
    public final int DRONE_LIST_ACTIVITY_UPDATE      = 10;
    public final int DRONE_LIST_DATA_LOADING_SUCCESS = 20;
    public final int DRONE_LIST_DATA_LOADING_FAIL    = 21;
    public final int DRONE_CATEGORY_SEL_CHANGED      = 30;
    private LinearLayout categoryLL = null;


    private DroneListData  droneListData = null;
   
    /**
     * 1-based page number sent with the next request; it goes up only when a page returns items
     * and returns to 1 whenever the list is restarted.
     */
    protected int icurrentPage = 1;     
    protected int iItemsPerPage = 15;  //한 페이지에 게시물 수
    private String mTitle = null;
    private String mApartType = "";
    private String mDroneName = "";
    private String mKeyWord1 = null;
    private String mKeyWord2 = null;
    private String mKeyWord3 = null;
    private TextView mTvTitle = null;
    private EditText mEtSearch = null;
    private ImageButton mBtnSearch = null;

    /**
     * Set once, after the banners matching this menu have been counted and random picks made;
     * never cleared, so later searches reuse the same picks.
     */
    private Boolean mCategoryBannerCountered = false;
    /**
     * Once true, middle and random banners are never added again, even after the list is cleared
     * for a new search.
     */
    private Boolean mCategoryBannerInserted = false;
    /**
     * Counts data rows appended across all pages while a top banner is chosen; it is never reset,
     * so reaching exactly 5 happens at most once.
     */
    private int m1stCategoryBannerPosition = 0;
    private int mMenuSeq_0 = 0;
    private int mMenuSeq_1 = 0;
    private int mMenuSeq_2 = 0;
    private int mMenuSeq_3 = 0;
    int bannerCnt_0 = 0;
    int bannerCnt_1 = 0;
    int bannerCnt_2 = 0;
    int bannerCnt_3 = 0;
    /**
     * A value of -1 means no banner of that level was picked; otherwise it is the ordinal among
     * the banners of that level and menu seq.
     */
    int bannerIndex_0 = -1;
    int bannerIndex_1 = -1;
    /**
     * Up to three distinct ordinals for the bottom random banners; unused slots stay -1.
     */
    int[] bannerIndex_3 = new int[]{-1, -1, -1};

    private LinearLayout bodyLayout = null;
    private LinearLayout loginLayout = null;
    private Context context = null;

    WebServiceCall wsCall = null;
    private String selectedCategory = "";
    private ArrayList<KeyValueData> droneCategoryList = null;
    private String initSelectCategoryName = "";
    private boolean bInitCategorySelected = false;
    private Boolean flagSearchOptionQuired = false;
    /**
     * Bumped each time the list is cleared for a new query; each task copies it when created and
     * discards its result if the value has since changed.
     */
    private int mQueryGeneration = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drone_list_view);

        try{

            this.context = this;
            wsCall = (WebServiceCall)getApplicationContext();
            droneCategoryList = new ArrayList<>();
            KeyValueData keyValueData = new KeyValueData();
            keyValueData.setKeyData("1");
            keyValueData.setValueData("항공사진");
            droneCategoryList.add(keyValueData);
            KeyValueData keyValueData1 = new KeyValueData();
            keyValueData1.setKeyData("2");
            keyValueData1.setValueData("버스노선도");
            droneCategoryList.add(keyValueData1);

            Intent intent = getIntent();
            // getExtras() must be non-null; if NAME is absent mDroneName becomes null and the
            // equals check below throws, ending in the catch toast.
            mTitle = intent.getExtras().getString("TITLE");
            mDroneName = intent.getExtras().getString("NAME");
            mKeyWord1 = intent.getExtras().getString("KEYWORD1");
            mKeyWord2 = intent.getExtras().getString("KEYWORD2");
            mKeyWord3 = intent.getExtras().getString("KEYWORD3");
            mMenuSeq_0 = intent.getExtras().getInt("MENUSEQ_0");
            mMenuSeq_1 = intent.getExtras().getInt("MENUSEQ_1");
            mMenuSeq_2 = intent.getExtras().getInt("MENUSEQ_2");
            mMenuSeq_3 = intent.getExtras().getInt("MENUSEQ_3");
            //if tab 메뉴(-1) 이면, 중간배너를 삽입하지 않는다.
            if(mMenuSeq_1 == -1)
                mCategoryBannerInserted = true; //중간배너 삽입된 것으로 간주.

            mTvTitle = (TextView) findViewById(R.id.titleTv);
            mEtSearch = (EditText) findViewById(R.id.tvSearch);
            mBtnSearch  = (ImageButton) findViewById(R.id.btnSearch);
            // An empty NAME shows a plain title; otherwise the name prefills an editable search
            // box with its own search button.
            if(mDroneName.equals(""))
            {
                mTvTitle.setText(mTitle);
                mTvTitle.setVisibility(View.VISIBLE);
                mEtSearch.setVisibility(View.GONE);
                mBtnSearch.setVisibility(View.GONE);
            }
            else
            {
                mEtSearch.setText(mDroneName);
                mEtSearch.setVisibility(View.VISIBLE);
                mBtnSearch.setVisibility(View.VISIBLE);
                mTvTitle.setVisibility(View.GONE);
                mBtnSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String search = mEtSearch.getText().toString();
                        // Empty input only shows the hint and starts no query.
                        if(search == null || search.length() == 0)
                        {
                            Toast.makeText(DroneListActivity.this, R.string.hint_tab_drone_keyword, Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // Clearing the list, bumping the generation and resetting the page
                            // must all happen before the new task, so a task still running for the
                            // old name is ignored and the new one asks for page 1.
                            mDroneName = search;
                            droneListData.arrayList.clear();
                            mQueryGeneration++;
                            mAdapter.setUnLoaded();
                            mAdapter.notifyDataSetChanged();
                            icurrentPage = 1; //페이지 초기화
                            new AsyncDroneListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                        }
                    }
                });

            }

            ImageButton backBtn = findViewById(R.id.backBtn);
            backBtn.setOnClickListener(this);


            // Created after the search listener is attached, but a click can only arrive once
            // onCreate returns, by which time the list and adapter exist.
            droneListData = new DroneListData();

            mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            mLinearLayout = (LinearLayout)findViewById(R.id.wait_LinearLayout);
            mLinearLayoutMsg  = (LinearLayout)findViewById(R.id.msg_LinearLayout);
            categoryLL = (LinearLayout)findViewById(R.id.category_ll);


            handler = new Handler();
            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter gets the same ArrayList that handler2 appends to, so notify calls alone
            // refresh the screen.
            mAdapter = new DroneListAdapter(this, droneListData.arrayList, mRecyclerView, mTitle);

            mAdapter.setPageItemCount(iItemsPerPage);  //한 페이지에 게시물 수

            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                	// A null entry is appended as a placeholder row at the end while the next page
                	// is awaited.
                	droneListData.arrayList.add(null);
                    mAdapter.notifyItemInserted(droneListData.arrayList.size() - 1);

                    // Load data
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Remove loading item
                            int last = droneListData.arrayList.size() - 1;
                            // After the 2000 ms delay the fetch proceeds only if the placeholder
                            // is still last; if a new search cleared the list meanwhile, nothing
                            // is removed or requested.
                            if(last < 0 || droneListData.arrayList.get(last) != null)
                                return;
                            droneListData.arrayList.remove(droneListData.arrayList.size() - 1);
                            // After removal the size equals the placeholder's old index, e.g. 16
                            // rows with the placeholder at 15 leave size 15.
                            mAdapter.notifyItemRemoved(droneListData.arrayList.size());
                            new AsyncDroneListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                        }
                    }, 2000);
                }
            });

            // Built before the login check; a preselected category would start its own fetch here,
            // but with initSelectCategoryName left as "" neither category name matches, so none is
            // preselected.
            initBBSCategoryListMenuView();
            // When login is required and missing, the first fetch waits until onActivityResult
            // reports a successful login.
            if(initLoginCheck())
                new AsyncDroneListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

            
        }catch(Exception ex){
        	Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns false and swaps the body for a login prompt only when service "1" requires login for
     * this screen and the user is logged out; bodyLayout and loginLayout are assigned only on that
     * path.
     */
    private Boolean initLoginCheck(){
        Boolean result = true;
        // 관리자 필수로그인 설정 > 게시판 필수로그인 설정
        if(wsCall.getListBannerAndPopup().isFragmentMenuLoginService("1", TAG))
        {
            if( !wsCall.getAccount().isLogin() ) {
                // 로그인 필수 > 로그아웃 상태 > 로그인유도 버튼 생성
                result = false;
                bodyLayout = (LinearLayout)findViewById(R.id.ll_bodyContent);
                loginLayout = (LinearLayout)findViewById(R.id.ll_requiredLoginContent);
                bodyLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);

                ImageButton btnLoginService = findViewById(R.id.btnLoginService);
                btnLoginService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AccountLoginActivity.class);
                        intent.putExtra("MODE", "login");
                        // Request code 1004 is handled in onActivityResult, which reveals the body
                        // and starts the first fetch.
                        startActivityForResult(intent, 1004);
                    }
                });


            }
        }

        return result;

    }


    /**
     * Restarts paging from page 1 without clearing the list or bumping the generation; reached
     * after login, when the list is still empty.
     */
    private void continueInitLayout(){
        mAdapter.setUnLoaded();
        mAdapter.notifyDataSetChanged();

        icurrentPage=1; //페이지 초기화

        new AsyncDroneListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

    }

    /**
     * Restores the unselected style on the "all" button and on one button per category, then
     * highlights selectedBtn, records its tag as the cType filter and reloads from page 1; a null
     * argument only restyles.
     */
    private void resetBBSCategoryListMenuView(Button selectedBtn)
    {
        int[] categoryBtnIds = new int[]{
                R.id.category_btn_0,
                R.id.category_btn_1,
                R.id.category_btn_2,
                R.id.category_btn_3,
                R.id.category_btn_4,
                R.id.category_btn_5,
                R.id.category_btn_6,
                R.id.category_btn_7,
                R.id.category_btn_8,
                R.id.category_btn_9,
                R.id.category_btn_10,
                R.id.category_btn_11,
        };

        for(int iBtn = 0; iBtn <= categoryBtnIds.length - 1; iBtn++)
        {
            Button btnCategory = (Button)categoryLL.findViewById(categoryBtnIds[iBtn]);
            // With two categories, buttons 0 to 2 qualify: button 0 is "all" and buttons 1 and 2
            // map to list entries 0 and 1.
            if((btnCategory != null) && (iBtn <= droneCategoryList.size()))
            {
                btnCategory.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_community_rounded_style_1));
                btnCategory.setTextColor(Color.BLACK);
            }
        }

        if(selectedBtn != null)
        {
            // 선택된것 처리
            selectedBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_community_rounded_style_2));
            selectedBtn.setTextColor(Color.WHITE);
            selectedCategory = selectedBtn.getTag().toString();
            droneListData.arrayList.clear();
            mQueryGeneration++;
            mAdapter.setUnLoaded();
            mAdapter.notifyDataSetChanged();
            icurrentPage = 1;
            // 재검색
            new AsyncDroneListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }

    }

    /**
     * Inflates the category bar into categoryLL and binds button 0 to "all" (empty tag) and
     * buttons 1..n to the category names, with their keys as tags; surplus buttons are hidden.
     */
    private void initBBSCategoryListMenuView()
    {
        int[] categoryBtnIds = new int[]{
                R.id.category_btn_0,
                R.id.category_btn_1,
                R.id.category_btn_2,
                R.id.category_btn_3,
                R.id.category_btn_4,
                R.id.category_btn_5,
                R.id.category_btn_6,
                R.id.category_btn_7,
                R.id.category_btn_8,
                R.id.category_btn_9,
                R.id.category_btn_10,
                R.id.category_btn_11,
        };
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        categoryLL.addView(inflater.inflate(R.layout.community_board_category_list, null));
        Button initSelectedBtn = null;

        for(int iBtn = 0; iBtn <= categoryBtnIds.length - 1; iBtn++)
        {
            Button btnCategory = (Button)categoryLL.findViewById(categoryBtnIds[iBtn]);
            if(btnCategory != null)
            {
                if(iBtn <= droneCategoryList.size())
                {
                    if(iBtn == 0)
                        btnCategory.setTag("");
                    else
                    {
                        btnCategory.setText(droneCategoryList.get(iBtn - 1).getValueData());
                        // The tag is the category key that becomes the cType query value, e.g. "1"
                        // or "2".
                        btnCategory.setTag(droneCategoryList.get(iBtn - 1).getKeyData());
                        //초기 선택된 값 구하기
                        if((initSelectCategoryName != null) && (initSelectCategoryName.equals(droneCategoryList.get(iBtn - 1).getValueData())))
                        {
                            initSelectedBtn = btnCategory;
                        }
                    }

                    btnCategory.setVisibility(View.VISIBLE);


                    btnCategory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            // Clicking the already-selected category does nothing; at start
                            // selectedCategory is "", so the "all" button is ignored until another
                            // category has been picked.
                            if(! v.getTag().equals(selectedCategory))
                            {
                                Message msg = new Message();
                                msg.obj = v;
                                msg.what = DRONE_CATEGORY_SEL_CHANGED;
                                // The change runs as a later message on handler2 instead of inside
                                // the click callback.
                                handler2.sendMessage(msg);

                            }
                        }
                    });
                }
                else
                {
                    // Fills out the row of four: with 2 categories, (2/4 + 1) * 4 = 4, so button 3
                    // becomes INVISIBLE to keep its slot and buttons 4 to 11 are GONE.
                    if(iBtn < (droneCategoryList.size()/4 + 1) * 4)
                        btnCategory.setVisibility(View.INVISIBLE);
                    else
                        btnCategory.setVisibility(View.GONE);
                }
            }
        }

        // 게시판 메뉴 중에서 지정된 게시판 카테고리없으면, 전체목록으로 이미 설정되어 있음.
        if(initSelectedBtn != null)
        {
            bInitCategorySelected = true;
            resetBBSCategoryListMenuView(initSelectedBtn);
        }

    }

    /**
     * Handles fetch results, the post-login restart and category changes on the looper of the
     * thread that creates the activity.
     */
    private final Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            boolean messageConsumed = false;
            if(msg.what == DRONE_LIST_DATA_LOADING_SUCCESS){
                messageConsumed = true;

                // Update list now.
                DroneListData srcData = (DroneListData)msg.obj;

                ArrayList<ListBannerData.ListBannerDataItem> srcBanner = wsCall.getListBannerList();

                //비로그인 또는 광고비 미지급상태이면, 배너 삽입처리.
                if(!wsCall.getAccount().isLogin() || !wsCall.getAccount().getListBannerPayYN())
                {
                    //0.만약 각 카테고리 배너로 이동처리가 설정된 상태이면, 카테고리 배너 카운트 처리
                    Random rand = new Random();
                    if(!mCategoryBannerCountered) //배너중에서 각 카테고리별로 항목개수 카운트 되었는지 체크. 체크되면, 1회만 처리하면 됨.
                    {
                        //카테고리 배너중에서 현재 시리얼과 같은 갯수 확인 처리.
                        for(int iCategoryBanner=0;iCategoryBanner < srcBanner.size();iCategoryBanner++)
                        {
                            // 게시물 리스트 최상단 고정배너
                            if(srcBanner.get(iCategoryBanner).getLevel() == 0 && srcBanner.get(iCategoryBanner).getMenuSeq() == mMenuSeq_0)
                            {
                                bannerCnt_0 ++;
                            }
                            // 중간중간 배너
                            else if( srcBanner.get(iCategoryBanner).getLevel() == 1 &&  srcBanner.get(iCategoryBanner).getMenuSeq() == mMenuSeq_1 )
                            {
                                bannerCnt_1 ++;
                            }
                            // 게시물 리스트 하단 랜덤 노출 배너
                            else if( srcBanner.get(iCategoryBanner).getLevel() == 3 && srcBanner.get(iCategoryBanner).getMenuSeq() == mMenuSeq_3 )
                            {
                                bannerCnt_3 ++;
                            }
                        }

                        // 중간중간 배너
                        if( bannerCnt_1 > 0 )
                        {
                            // Picks one middle banner at random, e.g. 4 matching banners gives an
                            // ordinal 0 to 3.
                            bannerIndex_1 = rand.nextInt(bannerCnt_1);
                        }

                        // 랜덤 노출 배너
                        if( bannerCnt_3 > 0 )
                        {
                            // 3개까지 노출가능
                            for( int i=0; i < bannerCnt_3 && i < 3; i++)
                            {
                                // 중복처리
                                do
                                {
                                    bannerIndex_3[i] = rand.nextInt(bannerCnt_3);

                                    // 중복검사
                                    Boolean bRet = true;
                                    for( int j=0; j<i; j++)
                                    {
                                        if( bannerIndex_3[i] == bannerIndex_3[j] )
                                        {
                                            bRet = false;
                                            break;
                                        }
                                    }

                                    if( bRet == true )
                                        break;

                                } while( true );
                            }
                        }

                        // 게시물 리스트 최상단 고정배너
                        if( bannerCnt_0 > 0 )
                        {
                            bannerIndex_0 = rand.nextInt(bannerCnt_0);
                        }

                        mCategoryBannerCountered = true;
                    }

                    //1.카테고리 배너 구조체 배열에 랜덤한 일부 배너를 카테고리 배너로 이동처리
                    if(!mCategoryBannerInserted)
                    {
                        // Runs before the first page's rows are appended, so the chosen middle and
                        // random banners lead the list.
                        int iCategoryIndex = 0;

                        // 중간중간 배너
                        if( bannerIndex_1 != -1 )
                        {
                            // Walks the matching banners, counting only those of this level and
                            // menu seq, and adds the one whose ordinal equals the pick.
                            for( int i=0; i< srcBanner.size(); i++)
                            {
                                if( srcBanner.get(i).getLevel() == 1 && srcBanner.get(i).getMenuSeq() == mMenuSeq_1 )
                                {
                                    if(iCategoryIndex == bannerIndex_1)
                                    {
                                        DroneListData.DroneListItem item = droneListData.new DroneListItem();
                                        // Banner rows reuse item fields: "_banner_" as type, the
                                        // link URL as title and the link type as keyword.
                                        item.setType("_banner_");
                                        item.setImageDir(srcBanner.get(i).getImageDir());
                                        item.setImageFile(srcBanner.get(i).getImageFile());
                                        item.setTitle(srcBanner.get(i).getLinkUrl().toString());
                                        item.setKeyWord(srcBanner.get(i).getLinkUrlType().toString());
                                        item.setViewFile(srcBanner.get(i).getImageFile());
                                        droneListData.arrayList.add(item);
                                        break;
                                    }
                                    iCategoryIndex++;
                                }
                            }
                        }

                        // 랜덤 노출 배너
                        for( int k=0; k < bannerCnt_3 && k < 3; k++)
                        {
                            if( bannerIndex_3[k] != -1 )
                            {
                                iCategoryIndex = 0;

                                for( int i=0; i< srcBanner.size(); i++)
                                {
                                    if( srcBanner.get(i).getLevel() == 3 && srcBanner.get(i).getMenuSeq() == mMenuSeq_3 )
                                    {
                                        if(iCategoryIndex == bannerIndex_3[k])
                                        {
                                            DroneListData.DroneListItem item = droneListData.new DroneListItem();
                                            item.setType("_banner_");
                                            item.setImageDir(srcBanner.get(i).getImageDir());
                                            item.setImageFile(srcBanner.get(i).getImageFile());
                                            item.setTitle(srcBanner.get(i).getLinkUrl().toString());
                                            item.setKeyWord(srcBanner.get(i).getLinkUrlType().toString());
                                            item.setViewFile(srcBanner.get(i).getImageFile());
                                            droneListData.arrayList.add(item);
                                            break;
                                        }
                                        iCategoryIndex++;
                                    }
                                }
                            }
                        }

                        mCategoryBannerInserted = true;
                    }
                }

                // An empty page leaves icurrentPage unchanged, so the next load-more asks for the
                // same page again.
                if(srcData.getCount() > 0){
                    icurrentPage++; // Increase current page.

                    //카테고리 배너가 삽입되었으면, 목록 5개에 1개씩 고정 노출처리를 위함
                    for(int iSrcData = 0; iSrcData < srcData.arrayList.size();iSrcData++)
                    {
                        droneListData.arrayList.add(srcData.arrayList.get(iSrcData));

                        // 게시물 리스트 최상단 고정배너
                        if( bannerIndex_0 != -1 )
                        {
                            m1stCategoryBannerPosition ++;

                            // 1.꽉찼다면
                            // 2.마지막이라면
                            if( m1stCategoryBannerPosition == 5 ||
                                    (srcData.arrayList.size() < 5 && iSrcData == srcData.arrayList.size()-1) )
                            {
                                int iCategoryIndex = 0;

                                for( int i=0; i< srcBanner.size(); i++)
                                {
                                    if( srcBanner.get(i).getLevel() == 0 && srcBanner.get(i).getMenuSeq() == mMenuSeq_0 )
                                    {
                                        if(iCategoryIndex == bannerIndex_0)
                                        {
                                            DroneListData.DroneListItem item = droneListData.new DroneListItem();
                                            item.setType("_banner_");
                                            item.setImageDir(srcBanner.get(i).getImageDir());
                                            item.setImageFile(srcBanner.get(i).getImageFile());
                                            item.setTitle(srcBanner.get(i).getLinkUrl().toString());
                                            item.setKeyWord(srcBanner.get(i).getLinkUrlType().toString());
                                            item.setViewFile(srcBanner.get(i).getImageFile());
                                            droneListData.arrayList.add(item);
                                            break;
                                        }
                                        iCategoryIndex++;
                                    }
                                }
                            }
                        }
                    }

                    // Marks loading finished so the adapter can trigger the next load-more.
                    mAdapter.setLoaded();
                    mAdapter.notifyDataSetChanged();
                }


                // Runs even after a failed or empty page; onPostExecute has just shown the list,
                // so this swaps in the no-data message.
                if(droneListData.arrayList.size() < 1) {
                    mRecyclerView.setVisibility(View.GONE);
                    mLinearLayout.setVisibility(View.GONE);
                    mLinearLayoutMsg.setVisibility(View.VISIBLE);
                }
            }
            else if(msg.what == DRONE_LIST_ACTIVITY_UPDATE){

                messageConsumed = true;

                continueInitLayout();


            }
            else if(msg.what == DRONE_CATEGORY_SEL_CHANGED) {
                messageConsumed = true;
                flagSearchOptionQuired = false;
                resetBBSCategoryListMenuView((Button)msg.obj);
            }
            // Returns false for codes without a branch, including DRONE_LIST_DATA_LOADING_FAIL.
            return messageConsumed;

        };
    });


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // 1004 is the login screen started by initLoginCheck; the layouts it set up are swapped
        // back before the first fetch is posted.
        if(requestCode == 1004) {
            if( !wsCall.getAccount().isLogin() )
            {
                Toast.makeText(context, "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
            }
            else
            {
                loginLayout.setVisibility(View.GONE);
                bodyLayout.setVisibility(View.VISIBLE);
                handler2.sendEmptyMessage(DRONE_LIST_ACTIVITY_UPDATE);
            }
        }

        else if(requestCode == 5001)
        {
            // For 5001 the tapped item must already be stored in wsCall.mSavedObject; the click is
            // logged and a viewer opens only if the user is now logged in.
            if( wsCall.getAccount().isLogin() )
            {
                DroneListData.DroneListItem item = (DroneListData.DroneListItem) wsCall.mSavedObject;
                SLog.toServer2(getApplicationContext(), "부동산브리핑", mTitle, "click", item.getTitle(), item.getImageFileURL(),"사진목록");

                // Images of 4096 px or more on either side use the large-image viewer, e.g.
                // 5000x3000 opens LargePicViewActivity and 2000x1500 opens PicViewActivity.
                if(item.getImageWidth() >= 4096 || item.getImageHeight() >= 4096)
                {
                    Intent intent = new Intent(context, LargePicViewActivity.class);
                    intent.putExtra("TITLE", item.getTitle());
                    intent.putExtra("URL", item.getImageFileURL());
                    context.startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(context, PicViewActivity.class);
                    intent.putExtra("TITLE", item.getTitle());
                    intent.putExtra("URL", item.getImageFileURL());
                    context.startActivity(intent);
                }
            }
            else
            {
                Toast.makeText(context, "로그인이 되지 않았습니다", Toast.LENGTH_SHORT).show();
            }

        }


    }

    /**
     * Back closes the screen; other keys return false without going through the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled = false;
        if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode== KeyEvent.KEYCODE_BACK)){
            handled = true; // Backkey 를 Consume 함.
            finish();
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.backBtn){
            try{
                finish();
            }
            catch(Exception ex){
                Toast.makeText(DroneListActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fetches the page named by icurrentPage on a pool thread and passes the parsed result to
     * handler2; results from older generations are discarded.
     */
    private class AsyncDroneListTask extends AsyncTask<String,String,Boolean>{

        private final String METHOD_NAME = "GetAirphotoList";
        private DroneListData droneListDatas = null;
        /**
         * Initialised on the UI thread when the task is created, freezing the generation that was
         * current when it started.
         */
        private final int queryGeneration = mQueryGeneration;

        public AsyncDroneListTask(){
            super();
        }

        @Override
        protected void onPreExecute() {

            // The waiting view appears only for a first, empty load; later pages rely on the
            // placeholder row.
            if(droneListData.arrayList.size() < 1) {
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }

            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Stale results leave the views and list untouched, so a cleared list is not refilled
            // with rows for the old query.
            if(queryGeneration != mQueryGeneration)
                return;

            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);
            mLinearLayoutMsg.setVisibility(View.GONE);

            super.onPostExecute(result);


            // On success the parsed page travels in msg.obj; on failure only a toast is shown and
            // no page is appended.
            if(result == true){
                Message msg = new Message();
                msg.obj = droneListDatas;
                msg.what = DRONE_LIST_DATA_LOADING_SUCCESS;
                handler2.sendMessage(msg);
            }
            else {
                handler2.sendEmptyMessage(DRONE_LIST_DATA_LOADING_FAIL);
                Toast.makeText(DroneListActivity.this, TAG + "항공영상 목록 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {

            Boolean isUploadSuccess = false;
            String recvMessage;
            try {

                int iQueryCount = 0;
                String[] query = new String[7];

                // The page, filter and name fields are read on the background thread when the task
                // runs, not when it was created; the seven slots fill the array exactly.
                query[iQueryCount++] = "iCurrentPage=" + icurrentPage;
                query[iQueryCount++] = "iItemsPerPage=" + iItemsPerPage;
                query[iQueryCount++] = "cClubCode=T1200001";
                query[iQueryCount++] = "cType=" + selectedCategory;
                query[iQueryCount++] = "vcName=" + mDroneName;
                query[iQueryCount++] = "vcKeyword=" + mKeyWord1;
                query[iQueryCount++] = "vcOrderBy=";

                // Any exception while calling or parsing skips the success flag below, so
                // onPostExecute takes the failure path.
                recvMessage = wsCall.callWebService(METHOD_NAME, query);
                XMLParserFactory parserFactory = new XMLParserFactory(recvMessage);

                droneListDatas = (DroneListData) parserFactory.parse("DRONE", METHOD_NAME);
                isUploadSuccess = true;
            }
            catch(Exception ex){
                // Toast must be shown on the UI thread
                final String errorMessage = TAG + ex.getMessage();
                // The error toast is posted to the UI thread because doInBackground runs on a pool
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DroneListActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
            }

            return isUploadSuccess;
        }

    }
}
