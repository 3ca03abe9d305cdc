/*
 * Builds one home-screen board section. The constructor inflates a layout into the given parent,
 * then gets the board category list, either from the shared WebServiceCall application object or
 * by fetching it on a background task. A main-thread Handler drives the rest as a small chain of
 * steps. Once categories are ready, it picks a category code from layoutData's title1 ("ALL",
 * "RND" or a literal code) and starts a post-list fetch. When that returns, it fills the header,
 * two featured tiles and a RecyclerView of post subjects. Tapping a row opens
 * CommunityDetailViewActivity with the post's fields, and an empty post list restarts the chain
 * from category selection, up to three fetches in all.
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
import com.bumptech.glide.RequestBuilder;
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

/**
 * This LinearLayout is only the inflate root; the visible content is added to parentView. All
 * fetched state lives in the fields below, shared by the Handler, the background tasks and the
 * adapter.
 */
public class CustomViewTypeM extends LinearLayout implements View.OnClickListener {
    /**
     * Used as the prefix of the failure toasts and the log line.
     */
    private static final String TAG = CustomViewTypeK.class.getSimpleName();

    private HomeLayoutData layoutData = null;
    private Context context = null;
    private WebServiceCall wsCall = null;
    private LinkMenuEventListener linkMenuEventListener = null;

    private LinearLayout parentView = null;
    private RecyclerView bbsListView = null;
    private MainContentBoardListAdapter bbsListAdpater = null;
    private LinearLayoutManager layoutManager = null;
    /**
     * Page size handed to the adapter in initView; the web request computes its own page size from
     * subTitle1 instead.
     */
    private final int iItemsPerPage = 15;
    private final int iCurrentPage = 1;

    /**
     * Rows actually shown. The adapter holds this same object, so appending here and notifying the
     * adapter is how the list updates.
     */
    private BBSListData bbsListData = new BBSListData();
    /**
     * Category entries for possibly several boards; every read below filters them by
     * communityBoardNo.
     */
    private ArrayList<CommunityCategoryData> bbsCategoryList = null;
    /**
     * Category code sent as cForewordCode; an empty string means no category filter.
     */
    private String selectedCategory = "";
    private String selectedCategoryName = "";
    /**
     * Counts post fetches that came back with no rows; the Handler stops retrying once it reaches
     * 3.
     */
    private int community_reload_count=0;

    private View thisView = null;

    /**
     * screenName arrives as a string resource id and is resolved to text here. communityBoardNo
     * selects which board's posts and categories are used.
     */
    public CustomViewTypeM(Context context, LinearLayout parentView, HomeLayoutData layoutData, int communityBoardNo, LinkMenuEventListener linkMenuEventListener, int screenName) {
        super(context);

        this.context = getContext();
        this.parentView = parentView;
        this.layoutData = layoutData;
        this.linkMenuEventListener = linkMenuEventListener;

        this.screenName = context.getString(screenName);
        this.communityBoardNo = communityBoardNo;



        // The view is inflated with this as root for layout params only (attachToRoot false), then
        // added to parentView. So thisView, not this object, is what appears on screen and what
        // every findViewById below searches.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        thisView = inflater.inflate(R.layout.home_custom_view_layout_type_m, this, false);
        parentView.addView(thisView);

        // The application object must be a WebServiceCall, or this cast throws; it performs the
        // web calls and also caches the category list across sections.
        wsCall = (WebServiceCall) context.getApplicationContext();
        bbsCategoryList = wsCall.getBBSCategoryList();
        // A null cache sends a category fetch to the thread pool; a cached list jumps straight to
        // the category-ready step. The handler and message constants are instance fields, so they
        // are already initialised when the constructor body reaches this point.
        if (bbsCategoryList == null) {
            new AsyncGetCategoryInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_SUCCESS);
        }
    }

    /**
     * Message codes for the Handler. Both category success codes lead to the same branch, so the
     * cached, fetched and retry paths all continue identically.
     */
    public final int COMMUNITY_BBS_CATEGORY_LIST_SUCCESS = 20;
    public final int COMMUNITY_BBS_CATEGORY_LIST_FAIL = 21;
    public final int COMMUNITY_BBS_CONTENT_LIST_SUCCESS = 30;
    public final int COMMUNITY_BBS_CONTENT_LIST_FAIL = 31;
    public final int COMMUNITY_STANDALONE_CATEGORY_INFO_SUCCESS = 40;
    public final int COMMUNITY_STANDALONE_CATEGORY_INFO_FAIL = 41;
    private String screenName;
    private int communityBoardNo;

    /**
     * Built without a Looper argument, so messages are handled on the thread that constructs the
     * view, normally the main thread, where views may be touched. Returning false then lets the
     * Handler's own handleMessage run, which does nothing here.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Category-ready step: decide selectedCategory from title1, resolve its display name,
            // then fetch the posts.
            if (msg.what == COMMUNITY_BBS_CATEGORY_LIST_SUCCESS || msg.what == COMMUNITY_STANDALONE_CATEGORY_INFO_SUCCESS) {
                // "ALL" means no category filter.
                if (layoutData.getTitle1().equals("ALL")) {
                    selectedCategory = "";
                } else if (layoutData.getTitle1().equals("RND")) {
                    //////////////////////////////////////////////////////////////////////////////////////////////////////
                    //  랜덤
                    //////////////////////////////////////////////////////////////////////////////////////////////////////
                    Random generator = new Random();
                    int randomIndex=0;
                    boolean hasBoardCategory = false;
                    // One pass confirms the board owns at least one entry, which guarantees the
                    // reroll loop below can end.
                    for (int i=0; i< bbsCategoryList.size(); i++) {
                        if (bbsCategoryList.get(i).getBoardNo() ==communityBoardNo) {
                            hasBoardCategory = true;
                            break;
                        }
                    }
                    // Rerolls until the picked entry belongs to communityBoardNo. The loop runs only
                    // when the category list holds an entry with that board number; otherwise no
                    // category filter is used.
                    if (hasBoardCategory) {
                        do {
                            // Each draw is uniform over the whole list. For example, with 10
                            // entries of which 2 belong to this board, a draw hits with chance
                            // 2/10, so about five draws are expected.
                            randomIndex = generator.nextInt(bbsCategoryList.size());
                        } while (bbsCategoryList.get(randomIndex).getBoardNo() !=communityBoardNo);

                        selectedCategory = bbsCategoryList.get(randomIndex).getKeyData();
                    } else {
                        selectedCategory = "";
                    }
                } else {
                    // Any other title1 value is used directly as the category code.
                    selectedCategory = layoutData.getTitle1();
                }

                if (selectedCategory.length() > 0) {
                    // Looks up the display name among this board's entries with that code. If
                    // nothing matches, selectedCategoryName keeps its previous value, which is
                    // empty on the first pass.
                    for (int i=0; i< bbsCategoryList.size(); i++) {
                        if (bbsCategoryList.get(i).getBoardNo() ==communityBoardNo && bbsCategoryList.get(i).getKeyData().equals(selectedCategory)) {
                            selectedCategoryName = bbsCategoryList.get(i).getValueData();
                            break;
                        }
                    }
                } else {
                    // With no filter the fixed all-categories label is shown instead.
                    selectedCategoryName = "모두보기";
                }
                // The fetch reads selectedCategory on its worker thread, so it must be set before
                // the task starts, as it is here.
                new AsyncGetBBSContentListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (msg.what == COMMUNITY_BBS_CATEGORY_LIST_FAIL || msg.what == COMMUNITY_STANDALONE_CATEGORY_INFO_FAIL) {


            } else if (msg.what == COMMUNITY_BBS_CONTENT_LIST_SUCCESS) {
                // Header and tiles are set up on every post result, even an empty one, so they
                // appear before any retry.
                initLayout();
                // When posts are present, the list is built and filled. When the result is empty,
                // the miss is counted and the category-ready step is replayed, which in RND mode
                // draws a new category. Three empty results in a row therefore stop after the
                // third fetch (counts 1 and 2 retry, 3 does not).
                if(((BBSListData)msg.obj).arrayList.size() >0) {
                    initView();

                    updateBBSContentList((BBSListData)msg.obj);
                }else{
                    community_reload_count++;
                    if(community_reload_count<3)
                        handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_SUCCESS);

                }

            } else if (msg.what == COMMUNITY_BBS_CONTENT_LIST_FAIL) {

            }

            return false;
        }
    });

    /**
     * Fills the header and two featured tiles from layoutData. Tile one uses
     * photo2/title2/subTitle2/linkUrl2 and tile two the matching *3 fields; a tile without a photo
     * path is hidden.
     */
    private void initLayout() {
        TextView title = thisView.findViewById(R.id.type_k_title);
        if (title != null) {
            // For example, title "News" and category name "Free" render as "News | Free", with the
            // " | Free" part in colour #29AAE1.
            String text = String.format("%s<font color=\"#29AAE1\"> | %s</font>", layoutData.getTitle(), selectedCategoryName);
            title.setText(new SpannableString(Html.fromHtml(text)));
        }

        ImageView moreBtn = thisView.findViewById(R.id.type_more_btn);
        if (moreBtn != null) {
            // getMoreYN decides whether the more button links out or is removed from the layout.
            if (layoutData.getMoreYN()) {
                moreBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The link type string must parse as an int or this click throws
                        // NumberFormatException. The section title and label strings are passed
                        // along to linkURLParser with the link.
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType()), true, screenName, "메인컨텐츠:M(게시판)", layoutData.getTitle(), layoutData.getLinkUrl(), "더보기", linkMenuEventListener);
                    }
                });
            } else {
                moreBtn.setVisibility(View.GONE);
            }
        }

        LinearLayout linearLayout1 = thisView.findViewById(R.id.type_b_item_1_ll);
        ImageView imageView1 = thisView.findViewById(R.id.type_b_item_1_img);
        TextView textView1_1 = thisView.findViewById(R.id.type_b_item_1_text_1);
        TextView textView1_2 = thisView.findViewById(R.id.type_b_item_1_text_2);
        // A non-empty photo2 path is what enables tile one; its text and click handler are only
        // set in that case.
        if (layoutData.getPhoto2().length() > 0) {
            // image View Setting
            if (imageView1 != null) {
                // The photo value is a path appended to the fixed image host prefix.
                String url = "http://images.example" + layoutData.getPhoto2();
                // Both listener callbacks return false, so Glide still applies its normal result
                // or error handling. Disk caching is off, so the image is downloaded again
                // whenever it is not in Glide's memory cache.
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.NONE);
                requestBuilder.into(imageView1);
            }

            if (textView1_1 != null) {
                // Title and subtitle are parsed as HTML, so markup in the layout data is rendered
                // rather than shown as text.
                textView1_1.setText(Html.fromHtml(layoutData.getTitle2()));
            }
            if (textView1_2 != null) {
                textView1_2.setText(Html.fromHtml(layoutData.getSubTitle2()));
            }

            linearLayout1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With an empty link the tile is clickable but does nothing. An empty title2
                    // falls back to the section title for the label passed on.
                    if (layoutData.getLinkUrl2().length() > 0) {
                        String title = "";
                        if (layoutData.getTitle2().length() == 0) {
                            title = layoutData.getTitle();
                        } else {
                            title = layoutData.getTitle2();
                        }

                        // The "1/5" position label identifies this tile among the labels passed
                        // with its link.
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType2()), true, screenName, "메인컨텐츠:M", title, layoutData.getLinkUrl2(), "1/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            if (linearLayout1 != null) {
                linearLayout1.setVisibility(View.GONE);
            }
        }

        LinearLayout linearLayout2 = thisView.findViewById(R.id.type_b_item_2_ll);
        ImageView imageView2 = thisView.findViewById(R.id.type_b_item_2_img);
        TextView textView2_1 = thisView.findViewById(R.id.type_b_item_2_text_1);
        TextView textView2_2 = thisView.findViewById(R.id.type_b_item_2_text_2);
        // The second tile follows the same rules as the first, driven by photo3 and the other *3
        // fields.
        if (layoutData.getPhoto3().length() > 0) {
            // image View Setting
            if (imageView2 != null) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load("http://images.example" + layoutData.getPhoto3()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).diskCacheStrategy(DiskCacheStrategy.NONE);
                requestBuilder.into(imageView2);
            }

            if (textView2_1 != null) {
                textView2_1.setText(Html.fromHtml(layoutData.getTitle3()));
            }
            if (textView2_2 != null) {
                textView2_2.setText(Html.fromHtml(layoutData.getSubTitle3()));
            }

            linearLayout2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (layoutData.getLinkUrl3().length() > 0) {
                        String title = "";
                        if (layoutData.getTitle3().length() == 0) {
                            title = layoutData.getTitle();
                        } else {
                            title = layoutData.getTitle3();
                        }

                        // Same hand-off as tile one, with the "2/5" position label.
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType3()), true, screenName, "메인컨텐츠:M", title, layoutData.getLinkUrl3(), "2/5", linkMenuEventListener);
                    }
                }
            });
        } else {
            linearLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a fresh adapter over the shared bbsListData each time posts arrive. Nested scrolling
     * is off so the list moves with the enclosing screen. Fixed size tells the RecyclerView its
     * own size does not depend on item changes.
     */
    private void initView() {
        bbsListView = thisView.findViewById(R.id.bbsListView);
        bbsListView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        bbsListView.setNestedScrollingEnabled(false);
        bbsListView.setLayoutManager(layoutManager);

        bbsListAdpater = new MainContentBoardListAdapter(context, bbsListData, bbsListView);
        bbsListAdpater.setPageItemCount(iItemsPerPage);
        bbsListView.setAdapter(bbsListAdpater);
    }


    /**
     * Clicks in this section go through the anonymous listeners set in initLayout and the view
     * holder. This switch has only a default branch, so a click delivered here has no effect.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){
            default:
                break;
        }
    }

    /**
     * Copies non-notice posts into bbsListData until it holds subTitle1 rows. For example, with
     * subTitle1 "5" and a reply of 10 rows including 2 notices, notices are skipped without
     * counting and the first 5 regular posts are kept. The request asks for subTitle1 + 5 rows,
     * which leaves room for up to five skipped notices.
     */
    private void updateBBSContentList(BBSListData bbsListItems) {

        // subTitle1 must be a decimal integer; otherwise parseInt throws on the main thread.
        int item_count = Integer.parseInt(layoutData.getSubTitle1());
        for (int i=0; i<bbsListItems.arrayList.size(); i++) {
            if (!bbsListItems.arrayList.get(i).getNotice()) {
                if (item_count <= bbsListData.arrayList.size())
                    break;
                else
                    bbsListData.arrayList.add(bbsListItems.arrayList.get(i));
            }
        }
        // setLoaded only clears the adapter's loading flag; notifyDataSetChanged makes the list
        // rebind every row from the shared data.
        bbsListAdpater.setLoaded();
        bbsListAdpater.notifyDataSetChanged();
    }

    /**
     * Fetches the post list off the main thread and reports back to the Handler. onPostExecute
     * runs on the main thread and hands the parsed list over as msg.obj.
     */
    private class AsyncGetBBSContentListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBoardContentsList";
        private final String METHOD_NAME2 = "GetBoardContentsList2";

        private BBSListData bbsListItems = null;

        public AsyncGetBBSContentListTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                Message msg = new Message();
                msg.obj = bbsListItems;
                msg.what = COMMUNITY_BBS_CONTENT_LIST_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(COMMUNITY_BBS_CONTENT_LIST_FAIL);
                Toast.makeText(context, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // Any exception, such as a non-numeric subTitle1 or a failed call or parse, leaves
            // result false and is otherwise ignored. The failure then shows as a toast.
            boolean result = false;

            try {
                /**
                 * < GetBoardContentsList input parameters >
                 * - iBoardMstSeq   게시판번호
                 * - cForewordCode  말머리
                 * - vcSearchType   검색항목
                 * - vcSearchValue  검색값
                 * - iCurrentPage   현재페이지
                 * - iItemsPerPage  페이지당 건수
                 */
                String[] strings1 = {
                        "iCurrentPage=" + 1,
                        "iItemsPerPage=" + (Integer.parseInt(layoutData.getSubTitle1()) + 5),
                        "iBoardMstSeq=" + communityBoardNo,
                        "cForewordCode=" + selectedCategory,
                        "vcSearchType=",
                        "vcSearchValue="};
                String sParam = "";
                String methodName = "";
                // "ALL" and "RND" use the second method name and a literal category uses the
                // first; both send the same parameter list.
                if (layoutData.getTitle1().equals("ALL") || layoutData.getTitle1().equals("RND")) {
                    methodName = METHOD_NAME2;
                } else {
                    methodName = METHOD_NAME;
                }

                // Blocking web call, which is why it stays in doInBackground.
                String strResult = wsCall.callWebService(methodName, strings1);
                XMLParserFactory xmlParserFactory = new XMLParserFactory(strResult);
                // The cast assumes the parser returns BBSListData for this area and method name.
                bbsListItems = (BBSListData) xmlParserFactory.parse("COMMUNITY", methodName);
                result = true;
            } catch (Exception e) {

            }
            return result;
        }
    }

    // get category info
    private class AsyncGetCategoryInfoTask extends AsyncTask<String, String, Boolean> {
        /**
         * Requests categories with board number 0 and an empty category code. The list goes into
         * the outer bbsCategoryList and into the application cache, so sections built later while
         * the cache is set skip this fetch.
         */
        private final String METHOD_NAME = "GetBoardForewordInfo";
        /**
         * Shadows the outer wsCall; both point at the same application object.
         */
        private WebServiceCall wsCall = null;

        public AsyncGetCategoryInfoTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            if (success) {
                // Success reaches the same Handler branch as a cached list.
                handler.sendEmptyMessage(COMMUNITY_STANDALONE_CATEGORY_INFO_SUCCESS);
            } else {
                handler.sendEmptyMessage(COMMUNITY_STANDALONE_CATEGORY_INFO_FAIL);
                Toast.makeText(context, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            boolean result = false;

            try {
                wsCall = (WebServiceCall) context.getApplicationContext();

                /*
                 * <GetBoardForewordInfo 입력>
                 * 1. cClubCode         클럽 (T1200001)
                 * 2. iBoardMstSeq      게시판 번호
                 * 3. cForewordCode     말머리
                 */
                String[] strings = {"cClubCode=T1200001", "iBoardMstSeq=" + "0", "cForewordCode="};
                String strResult = wsCall.callWebService(METHOD_NAME, strings);
                XMLParserFactory xmlParserFactory = new XMLParserFactory(strResult);
                // Assigns the outer field from the worker thread; the Handler reads it only after
                // onPostExecute posts the success message.
                bbsCategoryList = (ArrayList<CommunityCategoryData>) xmlParserFactory.parse("COMMUNITY", METHOD_NAME);

                wsCall.setBBSCategoryList(bbsCategoryList);

                result = true;
            } catch (Exception e) {
            }

            return result;
        }
    }

    // get category list
    private class AsyncGetBBSCategoryListTask extends AsyncTask<String, String, Boolean> {
        /**
         * Like the category info task, but sends only this section's board number and logs the
         * exception message through SLog before reporting failure.
         */
        private final String METHOD_NAME = "GetBoardForeword";
        private WebServiceCall wsCall = null;

        public AsyncGetBBSCategoryListTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            if (success) {
                handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_SUCCESS);
            } else {
                handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_FAIL);
                Toast.makeText(context, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            boolean result = false;

            try {
                wsCall = (WebServiceCall) context.getApplicationContext();

                /*
                 * 1. iBoardMstSeq      게시판 번호
                 */
                String[] strings ={"iBoardMstSeq=" + communityBoardNo};
                String strResult = wsCall.callWebService(METHOD_NAME, strings);
                XMLParserFactory xmlParserFactory = new XMLParserFactory(strResult);
                // Replaces both the outer list and the shared cache with this board's entries.
                bbsCategoryList = (ArrayList<CommunityCategoryData>) xmlParserFactory.parse("COMMUNITY", METHOD_NAME);

                wsCall.setBBSCategoryList(bbsCategoryList);

                result = true;
            } catch (Exception e) {
                SLog.d(TAG + "- " + e.getMessage());
            }

            return result;
        }
    }



    /**
     * Shows each row of the shared bbsListData as one item view. Of its paging state, only the
     * loading flag is written, by setLoaded and setUnLoaded.
     */
    private class MainContentBoardListAdapter extends RecyclerView.Adapter {
        private final int VIEW_ITEM = 1;

        private BBSListData bbsListData = null;
        private Context context = null;

        // paging
        private boolean loading;
        /**
         * Overwritten with iItemsPerPage by initView.
         */
        private int pageItemCount = 15;
        private int visibleThreshold = 1;
        private int lastVisibleItem;
        private int totalItemCount;

        public MainContentBoardListAdapter(Context context, BBSListData bbsListData, RecyclerView bbsListView) {
            this.context = context;
            this.bbsListData = bbsListData;

            if (bbsListView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)bbsListView.getLayoutManager();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same item layout, matching the single view type returned by
            // getItemViewType.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_custom_view_layout_type_k_item, parent, false);
            MainContentBoardListViewHolder viewHolder = new MainContentBoardListViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MainContentBoardListViewHolder) {
                // position indexes the same list that getItemCount measures, so it stays in range
                // while the list is only changed before notifyDataSetChanged.
                final BBSListData.BBSListItem item = (BBSListData.BBSListItem)bbsListData.arrayList.get(position);
                final MainContentBoardListViewHolder viewHolder = (MainContentBoardListViewHolder)holder;

                viewHolder.bbsListItem = item;

                // A linkUrl1 of "B" hides profile images for the whole section. Otherwise each row
                // shows the poster's SNS image, or the default drawable when the URL is empty.
                // Visibility is set in both branches because recycled holders keep whatever an
                // earlier row set.
                if (layoutData.getLinkUrl1().equals("B")) {
                    viewHolder.iv_ProfileImage.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_ProfileImage.setVisibility(View.VISIBLE);

                    if (item.getSnsProfileUrl().length() > 0) {
                        Glide.with(context).load(item.getSnsProfileUrl()).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(viewHolder.iv_ProfileImage);

                    } else {
                        viewHolder.iv_ProfileImage.setImageResource(R.drawable.naver_default_profile);
                    }
                }

                // The photo marker shows only when the post has a photo, and is set both ways for
                // the same recycling reason.
                if(item.getPhoto().length()>0){
                    viewHolder.tv_img_yn.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.tv_img_yn.setVisibility(View.GONE);
                }
                // A null or empty subject shows "..." instead.
                if (item.getSubject() != null && item.getSubject().length() > 0) {
                    viewHolder.tv_Subject.setText(item.getSubject());
                } else {
                    viewHolder.tv_Subject.setText("...");
                }

            }
        }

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

        @Override
        public int getItemCount() {
            return bbsListData.arrayList.size();
        }

        private class MainContentBoardListViewHolder extends RecyclerView.ViewHolder {
            /**
             * Reset on every bind, so the click handler always opens the post this row currently
             * shows.
             */
            public BBSListData.BBSListItem bbsListItem = null;

            private LinearLayout ll_ContentArea = null;
            public ImageView iv_ProfileImage = null;
            public TextView tv_img_yn = null;
            public TextView tv_Subject = null;

            public MainContentBoardListViewHolder(View view) {
                super(view);

                iv_ProfileImage  = view.findViewById(R.id.iv_pf_image);
                tv_img_yn = view.findViewById(R.id.tv_img_yn);

                tv_Subject = view.findViewById(R.id.tv_subject);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Row taps pass call mode 1, which travels as the CALLMODE extra.
                        boardContentDetailViewOpen(context,1);
                    }
                });
            }


            /**
             * 게시글 디테일 화면으로 이동한다.
             */
            private void boardContentDetailViewOpen(Context context, int detailCallMode) {
                // Sends the click to SLog.toServer2 with screenName, the section label, subject,
                // content number and category description. It then starts the detail screen with
                // the whole post, including its HTML body and comment count, packed into extras.
                SLog.toServer2(context, screenName, "메인컨텐츠:M(게시판)", "click", bbsListItem.getSubject(), String.valueOf(bbsListItem.getContentsSeq()), bbsListItem.getForewordDesc());
                Intent intent = new Intent(context, CommunityDetailViewActivity.class);
                intent.putExtra("CALLMODE", detailCallMode);
                intent.putExtra("SUBJECT", bbsListItem.getSubject());
                intent.putExtra("WRITER", bbsListItem.getWriterName());
                intent.putExtra("PROFILE", bbsListItem.getSnsProfileUrl());
                intent.putExtra("CATEGORYCODE", bbsListItem.getForewordCode());
                intent.putExtra("CATEGORYNAME", bbsListItem.getForewordDesc());
                intent.putExtra("BCODE", bbsListItem.getBoardMstSeq());
                intent.putExtra("CCODE", bbsListItem.getContentsSeq());
                intent.putExtra("CONTENT", bbsListItem.getContentHtml());
                intent.putExtra("CCOUNT", bbsListItem.getComment_CntString());
                intent.putExtra("DTTM", bbsListItem.getRegDate());
                context.startActivity(intent);
            }
        }

        /**
         * A single view type covers every row.
         */
        @Override
        public int getItemViewType(int position) {
            return VIEW_ITEM;
        }



    }


}
