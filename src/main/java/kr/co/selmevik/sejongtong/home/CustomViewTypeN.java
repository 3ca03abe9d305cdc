/*
 * Builds one home-screen section that shows posts from a single community board, inflated into a
 * parent layout supplied by the caller. The category list comes from the application-wide
 * WebServiceCall cache, or from AsyncGetCategoryInfoTask when that cache is null. Either path ends
 * in a message to the handler, which chooses a category code from layoutData and then starts
 * AsyncGetBBSContentListTask. The fetched list returns to the same handler. The handler fills the
 * header, puts the first two posts into fixed image slots, and appends later non-notice posts to
 * the RecyclerView adapter. An empty result re-enters the category step and fetches again, up to a
 * capped count.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Random;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.community.CommunityDetailViewActivity;
import kr.co.selmevik.sejongtong.data.BBSListData;
import kr.co.selmevik.sejongtong.data.CommunityCategoryData;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;

/*
* 클래스 명 : CustomViewTypeN
* 사용 뷰 : 메인커뮤니티리스트 뷰
* */
public class CustomViewTypeN extends LinearLayout implements View.OnClickListener {
    private static final String TAG = CustomViewTypeK.class.getSimpleName();
    /**
     * Section configuration. getTitle1 picks the category mode ("ALL", "RND" or a literal code),
     * getSubTitle1 holds the number of list rows as a numeric string, getLinkUrl1 "B" hides
     * profile images, and getMoreYN/getLinkUrl* drive the more button.
     */
    private HomeLayoutData layoutData = null;
    private Context context = null;
    /**
     * Application object cast to WebServiceCall. It serves the network calls and also caches the
     * category list across instances.
     */
    private WebServiceCall wsCall = null;
    private LinkMenuEventListener linkMenuEventListener = null;
    /**
     * Receives the inflated layout; this LinearLayout itself is only used as the inflate parent
     * for layout params.
     */
    private LinearLayout parentView = null;
    private RecyclerView bbsListView = null;
    private MainContentBoardListAdapter bbsListAdpater = null;
    private LinearLayoutManager layoutManager = null;
    private final int iItemsPerPage = 15;
    private final int iCurrentPage = 1;
    /**
     * Backing list for the adapter. The adapter holds this same object, so rows appended to it in
     * updateBBSContentList appear after notifyDataSetChanged.
     */
    private BBSListData bbsListData = new BBSListData();
    /**
     * Categories of every board. The handler keeps only entries whose getBoardNo equals
     * communityBoardNo. The background tasks assign this field, and the handler reads it later on
     * the main side.
     */
    private ArrayList<CommunityCategoryData> bbsCategoryList = null;
    /**
     * Category code sent as cForewordCode. The empty string means no filter, which is the "모두보기"
     * case.
     */
    private String selectedCategory = "";
    /**
     * Label shown after the "|" in the header. It keeps its previous value when no category of
     * this board matches selectedCategory.
     */
    private String selectedCategoryName = "";
    /**
     * Counts empty content results. The handler stops re-fetching once this reaches 3.
     */
    private int community_reload_count = 0;
    /**
     * Root of the inflated layout. Every findViewById in this class searches under it.
     */
    private View thisView = null;

    // message related
    public final int COMMUNITY_BBS_CATEGORY_LIST_SUCCESS = 20;
    public final int COMMUNITY_BBS_CATEGORY_LIST_FAIL = 21;
    public final int COMMUNITY_BBS_CONTENT_LIST_SUCCESS = 30;
    public final int COMMUNITY_BBS_CONTENT_LIST_FAIL = 31;
    public final int COMMUNITY_STANDALONE_CATEGORY_INFO_SUCCESS = 40;
    public final int COMMUNITY_STANDALONE_CATEGORY_INFO_FAIL = 41;
    /**
     * Resolved from a string resource in the constructor and passed to SLog.toServer2 and
     * linkURLParser as the screen label.
     */
    private String screenName = "";
    /**
     * Board number sent as iBoardMstSeq and used to filter bbsCategoryList.
     */
    private int communityBoardNo = 0;

    /**
     * Uses the Looper of the thread that constructs this view. onPostExecute of the tasks and the
     * constructor's sendEmptyMessage all funnel here, so category choice and list building happen
     * in message order.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Both success codes lead to the same category selection, so a cached list and a
            // freshly fetched one follow one path.
            if(msg.what==COMMUNITY_BBS_CATEGORY_LIST_SUCCESS || msg.what==COMMUNITY_STANDALONE_CATEGORY_INFO_SUCCESS) {
                // "ALL" clears the filter so the server returns posts of every category.
                if(layoutData.getTitle1().equals("ALL")) { selectedCategory = ""; }
                else if(layoutData.getTitle1().equals("RND")) {
                    Random rand = new Random();
                    ArrayList<Integer> candidates = new ArrayList<>();

                    // 현재 게시판에 속한 카테고리 중에서 무작위로 고른다 (없으면 모두보기)
                    for(int i=0;i<bbsCategoryList.size();i++) {
                        if(bbsCategoryList.get(i).getBoardNo()==communityBoardNo) {
                            candidates.add(i);
                        }
                    }

                    if(candidates.isEmpty()) {
                        selectedCategory = "";
                    }
                    else {
                        // Each retry after an empty result passes through here again, so "RND" can
                        // try a different category on every attempt.
                        selectedCategory = bbsCategoryList.get(candidates.get(rand.nextInt(candidates.size()))).getKeyData();
                    }
                }
                else {
                    // Any other value of getTitle1 is used as the category code itself.
                    selectedCategory = layoutData.getTitle1();
                }

                // Looks up the display name only among this board's categories. If no key matches,
                // the loop ends without changing selectedCategoryName.
                if(selectedCategory.length()>0) {
                    for(int i=0;i<bbsCategoryList.size();i++) {
                        if(bbsCategoryList.get(i).getBoardNo()==communityBoardNo) {
                            if(bbsCategoryList.get(i).getKeyData().equals(selectedCategory)) {
                                selectedCategoryName = bbsCategoryList.get(i).getValueData();
                                break;
                            }
                        }
                    }
                }
                else {
                    selectedCategoryName = "모두보기";
                }

                // Runs on the thread pool executor, so it is not queued behind other AsyncTasks on
                // the default serial executor.
                new AsyncGetBBSContentListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            else if(msg.what==COMMUNITY_BBS_CATEGORY_LIST_FAIL || msg.what==COMMUNITY_STANDALONE_CATEGORY_INFO_FAIL) {

            }
            else if(msg.what==COMMUNITY_BBS_CONTENT_LIST_SUCCESS) {
                // Runs before the emptiness check, so the header and more button are set up even
                // when no posts came back.
                initLayout();

                BBSListData bbsListTmp = (BBSListData)msg.obj;
                if(bbsListTmp.arrayList.size()>0) {
                    // Must run before updateBBSContentList, which calls setLoaded and
                    // notifyDataSetChanged on bbsListAdpater, created here.
                    initView();
                    updateBBSContentList((BBSListData)msg.obj);
                }
                else {
                    // 목록이 비어 있으면 최대 3번까지 다시 가져온다
                    community_reload_count++;
                    // Traced: the first empty result sets the count to 1 and retries, the second
                    // sets it to 2 and retries, and the third sets it to 3 and stops. That makes
                    // at most three fetches in total.
                    if(community_reload_count<3) {
                        handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_SUCCESS);
                    }
                }
            }
            else if(msg.what==COMMUNITY_BBS_CONTENT_LIST_FAIL) {

            }

            // Returning false also passes the message to Handler.handleMessage, which a plain
            // Handler leaves empty.
            return false;
        }
    });

    /**
     * screenNameId is a string resource id. communityBoardNo selects both the categories and the
     * posts shown.
     */
    public CustomViewTypeN(Context context, LinearLayout parentView, HomeLayoutData homeLayoutData, int communityBoardNo, LinkMenuEventListener linkMenuEventListener, int screenNameId) {
        super(context);

        this.communityBoardNo = communityBoardNo;

        this.context = getContext();
        this.parentView = parentView;
        this.layoutData = homeLayoutData;
        this.linkMenuEventListener = linkMenuEventListener;

        // Resolved through the passed context, while every later call uses this.context, the one
        // the View holds.
        screenName = context.getString(screenNameId);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the inflated tree is added to parentView rather than to this
        // LinearLayout.
        thisView = inflater.inflate(R.layout.home_custom_view_layout_type_n, this, false);
        parentView.addView(thisView);

        // The application class must be WebServiceCall, otherwise this cast throws
        // ClassCastException.
        wsCall = (WebServiceCall)context.getApplicationContext();
        bbsCategoryList = wsCall.getBBSCategoryList();

        // A null cache means no earlier instance has loaded the categories yet, so they are
        // fetched first. Otherwise selection starts at once through the handler, after this
        // constructor returns.
        if(bbsCategoryList==null) {
            new AsyncGetCategoryInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
            handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_SUCCESS);
        }
    }

    private void initLayout() {
        TextView tvTitle = (TextView) thisView.findViewById(R.id.type_k_title);
        if(tvTitle!=null) {
            // Example: a title "Board" with the name "모두보기" gives "Board<font color=\"#29AAE1\"> |
            // 모두보기</font>", so only the "| name" part is tinted.
            String title = String.format("%s<font color=\"#29AAE1\"> | %s</font>",layoutData.getTitle(),selectedCategoryName);
            tvTitle.setText(new SpannableString(Html.fromHtml(title)));
        }

        ImageView moreBtn = (ImageView)thisView.findViewById(R.id.type_more_btn);
        if(moreBtn!=null) {
            // getMoreYN decides whether the button links out or disappears.
            if (layoutData.getMoreYN()) {
                moreBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLinkUrlType must be a numeric string, since Integer.parseInt throws
                        // NumberFormatException otherwise.
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType()), true,
                                screenName, "메인컨텐츠:M(게시판)", layoutData.getTitle(), layoutData.getLinkUrl(),
                                "더보기", linkMenuEventListener);
                    }
                });
            } else {
                moreBtn.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        bbsListView = (RecyclerView)thisView.findViewById(R.id.bbsListView);
        // Declares that adapter changes do not resize the RecyclerView, so it can skip
        // re-measuring on updates.
        bbsListView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(context);
        // Turns off nested scrolling so the list does not take scroll gestures from an enclosing
        // scrolling container.
        bbsListView.setNestedScrollingEnabled(false);
        bbsListView.setLayoutManager(layoutManager);
        // Passes the shared bbsListData, which is still empty at this point. Rows arrive in
        // updateBBSContentList.
        bbsListAdpater = new MainContentBoardListAdapter(context, bbsListData, bbsListView);
        // Sets 15 as the adapter's page size. It is separate from the getSubTitle1 count that
        // limits rows.
        bbsListAdpater.setPageItemCount(iItemsPerPage);
        bbsListView.setAdapter(bbsListAdpater);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    // ------------------------------------------------------------------------------------------------------------------------------
    // private function
    // ------------------------------------------------------------------------------------------------------------------------------
    private void updateBBSContentList(BBSListData bbsListTmp) {
        // Maximum number of rows in the RecyclerView. Note that the two fixed slots are not
        // counted in it.
        final int iPageItems = Integer.parseInt(layoutData.getSubTitle1());

        // The first post always fills slot 1, whether or not it is a notice.
        if (bbsListTmp.arrayList.size() > 0) {
            final BBSListData.BBSListItem eachItem = bbsListTmp.arrayList.get(0);

            LinearLayout items_ll = (LinearLayout)thisView.findViewById(R.id.type_b_item_1_ll);
            ImageView image = (ImageView) thisView.findViewById(R.id.type_b_item_1_img);
            TextView text1 = (TextView) thisView.findViewById(R.id.type_b_item_1_text_1);

            if (image != null) {
                // An empty photo URL shows the bundled placeholder. DiskCacheStrategy.NONE means
                // neither image is written to Glide's disk cache.
                if(eachItem.getPhoto().length()>0) {
                    Glide.with(context)
                            .load(eachItem.getPhoto())
                            .listener(new RequestListener<Drawable>() {
                                // Returning false from both callbacks lets Glide carry on with its
                                // default handling of the ImageView.
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(image);
                }
                else {
                    Glide.with(context)
                        .load(R.drawable.no_image_talk)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(image);
                }
            }

            if (text1 != null) {
                text1.setText(Html.fromHtml(eachItem.getSubject()));
            }

            // Clicking logs the event through SLog.toServer2, then opens
            // CommunityDetailViewActivity with the post's fields as extras and CALLMODE 1.
            items_ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SLog.toServer2(context, screenName, "메인컨텐츠:N(게시판)", "click",eachItem.getSubject(),String.valueOf(eachItem.getContentsSeq()),eachItem.getForewordDesc());

                    Intent goDetail = new Intent(context, CommunityDetailViewActivity.class);
                    goDetail.putExtra("CALLMODE",1);
                    goDetail.putExtra("SUBJECT",eachItem.getSubject());
                    goDetail.putExtra("WRITER",eachItem.getWriterName());
                    goDetail.putExtra("PROFILE",eachItem.getSnsProfileUrl());
                    goDetail.putExtra("CATEGORYCODE",eachItem.getForewordCode());
                    goDetail.putExtra("CATEGORYNAME",eachItem.getForewordDesc());
                    goDetail.putExtra("BCODE",eachItem.getBoardMstSeq());
                    goDetail.putExtra("CCODE",eachItem.getContentsSeq());
                    goDetail.putExtra("CONTENT", eachItem.getContentHtml());
                    goDetail.putExtra("CCOUNT", eachItem.getComment_CntString());
                    goDetail.putExtra("DTTM", eachItem.getRegDate());
                    context.startActivity(goDetail);
                }
            });
        }

        // The second post fills slot 2 under the same rules as slot 1.
        if (bbsListTmp.arrayList.size() > 1) {
            final BBSListData.BBSListItem eachItem = bbsListTmp.arrayList.get(1);

            LinearLayout items_ll = (LinearLayout)thisView.findViewById(R.id.type_b_item_2_ll);
            ImageView image = (ImageView) thisView.findViewById(R.id.type_b_item_2_img);
            TextView text1 = (TextView) thisView.findViewById(R.id.type_b_item_2_text_1);

            if (image != null) {
                if(eachItem.getPhoto().length()>0) {
                    Glide.with(context)
                            .load(eachItem.getPhoto())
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
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(image);
                }
                else {
                    Glide.with(context)
                            .load(R.drawable.no_image_talk)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(image);
                }
            }

            if (text1 != null) {
                text1.setText(Html.fromHtml(eachItem.getSubject()));
            }

            items_ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SLog.toServer2(context, screenName, "메인컨텐츠:N(게시판)", "click",eachItem.getSubject(),String.valueOf(eachItem.getContentsSeq()),eachItem.getForewordDesc());

                    Intent goDetail = new Intent(context, CommunityDetailViewActivity.class);
                    goDetail.putExtra("CALLMODE",1);
                    goDetail.putExtra("SUBJECT",eachItem.getSubject());
                    goDetail.putExtra("WRITER",eachItem.getWriterName());
                    goDetail.putExtra("PROFILE",eachItem.getSnsProfileUrl());
                    goDetail.putExtra("CATEGORYCODE",eachItem.getForewordCode());
                    goDetail.putExtra("CATEGORYNAME",eachItem.getForewordDesc());
                    goDetail.putExtra("BCODE",eachItem.getBoardMstSeq());
                    goDetail.putExtra("CCODE",eachItem.getContentsSeq());
                    goDetail.putExtra("CONTENT", eachItem.getContentHtml());
                    goDetail.putExtra("CCOUNT", eachItem.getComment_CntString());
                    goDetail.putExtra("DTTM", eachItem.getRegDate());
                    context.startActivity(goDetail);
                }
            });
        }

        // 세 번째 항목부터 공지를 제외하고 목록에 추가한다
        for (int i = 2; i < bbsListTmp.arrayList.size(); i++) {
            if(!bbsListTmp.arrayList.get(i).getNotice()) {
                if (iPageItems <= bbsListData.arrayList.size()) break;
                bbsListData.arrayList.add(bbsListTmp.arrayList.get(i));
            }
        }

        // Clears the adapter's loading flag, then notifyDataSetChanged makes it re-read the grown
        // bbsListData.
        bbsListAdpater.setLoaded();
        bbsListAdpater.notifyDataSetChanged();
    }


    // inner class
    // ------------------------------------------------------------------------------------------------------------------------------
    // 커뮤니티 : 카테고리 목록 데이터 가져오기 ASYNC 콜백
    // ------------------------------------------------------------------------------------------------------------------------------
    private class AsyncGetBBSCategoryListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBoardForeword";
        private WebServiceCall wsCall = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if(result) {
                handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_SUCCESS);
            }
            else {
                handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_FAIL);
                Toast.makeText(context, TAG+"- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // 게시판 카테고리 정보를 가져온다.
            boolean ret = false;
            try {
                wsCall  = (WebServiceCall)context.getApplicationContext();
                String[] pArray = {"iBoardMstSeq="+communityBoardNo}; // 게시판마스터ID
                String result = wsCall.callWebService(METHOD_NAME, pArray);

                // parsing 처리
                XMLParserFactory parseFactory = new XMLParserFactory(result);
                // Stores the parsed list in the field and in the application cache, so later
                // instances take the cached path in their constructor.
                bbsCategoryList = (ArrayList<CommunityCategoryData>)parseFactory.parse("COMMUNITY", METHOD_NAME);
                wsCall.setBBSCategoryList(bbsCategoryList);
                ret = true;
            }
            catch(Exception ex) {
                SLog.d(TAG+"- "+ex.getMessage());
            }
            return ret;
        }
    }



    // ------------------------------------------------------------------------------------------------------------------------------
    // 커뮤니티 : 카테고리 정보 가져오기 ASYNC 콜백
    // ------------------------------------------------------------------------------------------------------------------------------
    private class AsyncGetCategoryInfoTask extends AsyncTask<String, String, Boolean> {
        /**
         * Loads category info for every board at once. The handler later filters the result by
         * communityBoardNo.
         */
        private final String METHOD_NAME = "GetBoardForewordInfo";
        private WebServiceCall wsCall = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if(result) {
                // Reaches the same selection code as the cached-list path in the handler.
                handler.sendEmptyMessage(COMMUNITY_STANDALONE_CATEGORY_INFO_SUCCESS);
            }
            else {
                handler.sendEmptyMessage(COMMUNITY_STANDALONE_CATEGORY_INFO_FAIL);
                // Also shows a toast built from TAG. The handler does nothing further for the fail
                // code, so the section keeps its inflated but unfilled layout.
                Toast.makeText(context, TAG+"- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // 게시판 카테고리 정보를 가져온다.
            boolean ret = false;
            try {
                wsCall  = (WebServiceCall)context.getApplicationContext();
                String[] pArray = {"cClubCode=T1200001","iBoardMstSeq=0","cForewordCode="}; // 클럽코드, 게시판번호, 게시판 분류코드
                String result = wsCall.callWebService(METHOD_NAME, pArray);

                // parsing 처리
                XMLParserFactory parseFactory = new XMLParserFactory(result);
                // Runs on a worker thread, assigning the outer field and the application cache.
                // The cast assumes the parser returns a category list for this method name.
                bbsCategoryList = (ArrayList<CommunityCategoryData>)parseFactory.parse("COMMUNITY", METHOD_NAME);
                wsCall.setBBSCategoryList(bbsCategoryList);
                ret = true;
            }
            catch(Exception ex) {
            }
            return ret;
        }
    }



    // ------------------------------------------------------------------------------------------------------------------------------
    // 카테고리에 따른 커뮤니티 컨텐츠 목록을 가져오기 위한 ASYNC 클래스
    // ------------------------------------------------------------------------------------------------------------------------------
    private class AsyncGetBBSContentListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBoardContentsList";
        private final String METHOD_NAME2 = "GetBoardContentsList2";
        /**
         * Set in doInBackground and read in onPostExecute, which hands it to the handler as
         * msg.obj.
         */
        private BBSListData bbsListItems = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if(result) {
                // A full Message is used instead of sendEmptyMessage so the parsed list can travel
                // in obj.
                Message message = new Message();
                message.obj = bbsListItems;
                message.what = COMMUNITY_BBS_CONTENT_LIST_SUCCESS;
                handler.sendMessage(message);
            }
            else {
                // The handler ignores this code, so an exception ends the cycle without the retry
                // that an empty list gets.
                handler.sendEmptyMessage(COMMUNITY_BBS_CONTENT_LIST_FAIL);
                Toast.makeText(context, TAG+"- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // 게시글 목록을 가져온다.
            boolean ret = false;
            // Asks for 5 more posts than the display count. Example: getSubTitle1 "10" sends
            // iItemsPerPage=15, leaving room for the two slot posts and skipped notices.
            try {
                // 파라미터 : 페이지, 페이지당 객체수, 게시판번호, 분류코드, 검색조건(필드명), 검색조건(값)
                String[] pArray = {
                        "iCurrentPage=1",
                        "iItemsPerPage="+(Integer.parseInt(layoutData.getSubTitle1())+5),
                        "iBoardMstSeq="+communityBoardNo,
                        "cForewordCode="+selectedCategory,
                        "vcSearchType=", "vcSearchValue="};
                String methodName;
                // "ALL" and "RND" query GetBoardContentsList2, while a fixed category code queries
                // GetBoardContentsList. The parser is then keyed by the same name.
                if(layoutData.getTitle1().equals("ALL") || layoutData.getTitle1().equals("RND")) {
                    methodName = "GetBoardContentsList2";
                }
                else {
                    methodName = "GetBoardContentsList";
                }
                // Uses the outer class's wsCall, set in the constructor.
                String result = wsCall.callWebService(methodName, pArray);

                // parsing 처리
                XMLParserFactory parseFactory = new XMLParserFactory(result);
                bbsListItems = (BBSListData)parseFactory.parse("COMMUNITY", methodName);
                ret = true;
            }
            catch(Exception ex) {
            }
            return ret;
        }
    }

    // ------------------------------------------------------------------------------------------------------------------------------
    // 리사이클러뷰 어댑터(MainContentBoardListAdapter),뷰홀더(MainContentBoardListViewHolder) 클래스 정의
    // ------------------------------------------------------------------------------------------------------------------------------
    private class MainContentBoardListAdapter extends RecyclerView.Adapter {
        private final int VIEW_ITEM = 1;
        private Context context = null;
        /**
         * The same BBSListData object the outer view appends to, so getItemCount reflects rows
         * added before notifyDataSetChanged.
         */
        private BBSListData bbsListData = null;
        //Pagination Constants
        private int pageItemCount = iItemsPerPage;
        private int lastVisibleItem;
        private int totalItemCount;
        private boolean loading;
        private int visibleThreshold = 1;

        public MainContentBoardListAdapter(Context context, BBSListData bbsListData, RecyclerView recyclerView) {
            this.context = context;
            this.bbsListData = bbsListData;
            if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            // Every row uses one item layout, whatever the view type.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_custom_view_layout_type_k_item, parent, false);
            vh = new MainContentBoardListViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof MainContentBoardListViewHolder) {
                // position indexes the shared list directly, so it must stay below getItemCount.
                BBSListData.BBSListItem eachItem = bbsListData.arrayList.get(position);
                MainContentBoardListViewHolder viewHolder = (MainContentBoardListViewHolder)holder;

                viewHolder.bbsListItem = eachItem;
                // getLinkUrl1 "B" hides profile images for the whole section. Any other value
                // shows them.
                if(layoutData.getLinkUrl1().equals("B")) {
                    viewHolder.iv_ProfileImage.setVisibility(View.GONE);
                }
                else {
                    viewHolder.iv_ProfileImage.setVisibility(View.VISIBLE);
                    // With no profile URL the default drawable is set explicitly, so a recycled
                    // holder does not keep an image from an earlier row.
                    if(eachItem.getSnsProfileUrl().length()>0) {
                        Glide.with(context).load(eachItem.getSnsProfileUrl())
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
                                .into(viewHolder.iv_ProfileImage);
                    }
                    else {
                        viewHolder.iv_ProfileImage.setImageResource(R.drawable.naver_default_profile);
                    }
                }

                // tv_img_yn is shown only for posts that have a photo URL.
                if(eachItem.getPhoto().length()>0) {
                    viewHolder.tv_img_yn.setVisibility(View.VISIBLE);
                }
                else {
                    viewHolder.tv_img_yn.setVisibility(View.GONE);
                }

                // Null and empty subjects both show "..." so the row is never blank.
                if(eachItem.getSubject()!=null && eachItem.getSubject().length()>0) {
                    viewHolder.tv_Subject.setText(eachItem.getSubject());
                }
                else {
                    viewHolder.tv_Subject.setText("...");
                }
            }
        }

        /**
         * Only flips the loading flag. The outer view calls it after appending rows.
         */
        public void setLoaded() {
            loading = false;
        }

        public void setUnLoaded() {
            loading = true;
        }

        public int getPageItemCount() {
            return pageItemCount;
        }

        public void setPageItemCount(int pageItemCount) {
            this.pageItemCount = pageItemCount;
        }

        //This is the methof from where we define the type of view we are going to return
        @Override
        public int getItemViewType(int position) {
            if(bbsListData.arrayList.size() > (pageItemCount - 1) && position == bbsListData.arrayList.size() - 1) {
                return VIEW_ITEM;
            }

            return VIEW_ITEM;
        }

        @Override
        public int getItemCount() {
            // Counts every appended row. The getSubTitle1 limit is applied while appending, not
            // here.
            return bbsListData.arrayList.size();
        }

        private class MainContentBoardListViewHolder extends RecyclerView.ViewHolder {
            public ImageView iv_ProfileImage = null;
            public TextView tv_img_yn = null;
            public TextView tv_Subject = null;
            private LinearLayout ll_ContentArea = null;

            /**
             * Replaced on every bind, so a click always acts on the post this holder currently
             * shows.
             */
            public BBSListData.BBSListItem bbsListItem = null;

            public MainContentBoardListViewHolder(View itemView) {
                super(itemView);
                iv_ProfileImage = (ImageView) itemView.findViewById(R.id.iv_pf_image);
                tv_img_yn = (TextView) itemView.findViewById(R.id.tv_img_yn);
                tv_Subject = (TextView) itemView.findViewById(R.id.tv_subject);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here context is the adapter's own field, which shadows the outer view's
                        // field of the same name.
                        boardContentDetailViewOpen(context, 1);
                    }
                });
            }

            /**
             * Logs the click through SLog.toServer2, then starts CommunityDetailViewActivity with
             * the same extras as the fixed slots. callMode fills CALLMODE, and the row click
             * passes 1.
             */
            private void boardContentDetailViewOpen(Context _context, int callMode) {
                SLog.toServer2(_context, screenName, "메인컨텐츠:N(게시판)", "click", bbsListItem.getSubject(), String.valueOf(bbsListItem.getContentsSeq()), bbsListItem.getForewordDesc());

                Intent bbsDetailViewActivity = new Intent(_context, CommunityDetailViewActivity.class);
                bbsDetailViewActivity.putExtra("CALLMODE", callMode);
                bbsDetailViewActivity.putExtra("SUBJECT", bbsListItem.getSubject());
                bbsDetailViewActivity.putExtra("WRITER", bbsListItem.getWriterName());
                bbsDetailViewActivity.putExtra("PROFILE", bbsListItem.getSnsProfileUrl());
                bbsDetailViewActivity.putExtra("CATEGORYCODE", bbsListItem.getForewordCode());
                bbsDetailViewActivity.putExtra("CATEGORYNAME", bbsListItem.getForewordDesc());
                bbsDetailViewActivity.putExtra("BCODE", bbsListItem.getBoardMstSeq());
                bbsDetailViewActivity.putExtra("CCODE", bbsListItem.getContentsSeq());
                bbsDetailViewActivity.putExtra("CONTENT", bbsListItem.getContentHtml());
                bbsDetailViewActivity.putExtra("CCOUNT", bbsListItem.getComment_CntString());
                bbsDetailViewActivity.putExtra("DTTM", bbsListItem.getRegDate());
                _context.startActivity(bbsDetailViewActivity);
            }
        }
    }
}
