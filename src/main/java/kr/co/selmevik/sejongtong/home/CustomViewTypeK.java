/*
 * Builds a home-screen block that lists a few posts from one community board, filtered by a
 * category chosen from the layout settings. The constructor inflates the block into the given
 * parent view. It then either fetches the board categories in the background or, when the
 * application object already caches them, goes straight to the handler. The handler settles the
 * category key and its display name, starts the post request, and on its result fills the header,
 * the more button and a RecyclerView. All background results come back through that one handler,
 * so view work stays on the thread that built the block.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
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

public class CustomViewTypeK extends LinearLayout implements View.OnClickListener {
    private static final String TAG = CustomViewTypeK.class.getSimpleName();
    /**
     * Message codes for the handler. Both category successes (20 and 40) lead into the same
     * selection branch, and both category failures (21 and 41) lead into the same empty branch.
     */
    public final int COMMUNITY_BBS_CATEGORY_LIST_SUCCESS = 20;
    public final int COMMUNITY_BBS_CATEGORY_LIST_FAIL = 21;
    public final int COMMUNITY_BBS_CONTENT_LIST_SUCCESS = 30;
    public final int COMMUNITY_BBS_CONTENT_LIST_FAIL = 31;
    public final int COMMUNITY_STANDALONE_CATEGORY_INFO_SUCCESS = 40;
    public final int COMMUNITY_STANDALONE_CATEGORY_INFO_FAIL = 41;

    private HomeLayoutData layoutData = null;
    private Context context = null;
    private WebServiceCall wsCall = null;
    private LinkMenuEventListener linkMenuEventListener = null;
    private LinearLayout parentView = null;
    private RecyclerView bbsListView = null;
    private MainContentBoardListAdapter bbsListAdpater = null;
    private LinearLayoutManager layoutManager = null;
    /**
     * Handed to the adapter as its page item count. The number of rows requested comes from
     * subTitle1, not from this value.
     */
    private final int iItemsPerPage = 15;
    /**
     * The request is always for page 1, so only the newest page of the board is read.
     */
    private final int iCurrentPage = 1;
    /**
     * The adapter receives this same instance in initView, so rows appended here by
     * updateBBSContentList are the rows the adapter shows.
     */
    private BBSListData bbsListData = new BBSListData();
    private ArrayList<CommunityCategoryData> bbsCategoryList = null;

    /**
     * An empty selectedCategory means no category filter, and the request then sends an empty
     * cForewordCode.
     */
    private String selectedCategory = "", selectedCategoryName = "";
    /**
     * Counts empty post-list results over this block's whole lifetime and is never reset, which
     * caps the retries in the handler.
     */
    private int community_reload_count = 0;
    private View thisView = null;
    private String screenName;
    private int communityBoardNo;

    /**
     * The application context must be a WebServiceCall, or the cast below throws
     * ClassCastException. screenNameId is a string resource id, resolved once here and reused for
     * the more button and for click logging.
     */
    public CustomViewTypeK(Context context, LinearLayout parentView, HomeLayoutData layoutData, int boardNo,
                           LinkMenuEventListener mListener, int screenNameId) {
        super(context);
        this.context = getContext();
        this.parentView = parentView;
        this.layoutData = layoutData;
        this.linkMenuEventListener = mListener;
        this.screenName = context.getString(screenNameId);
        this.communityBoardNo = boardNo;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without attaching and added to parentView, not to this
        // LinearLayout. The visible content therefore lives in the parent, and every later
        // findViewById goes through thisView.
        thisView = inflater.inflate(R.layout.home_custom_view_layout_type_k, this, false);
        parentView.addView(thisView);
        wsCall = (WebServiceCall) context.getApplicationContext();
        // Categories are cached on the application object, so a block created after a successful
        // fetch skips the network step.
        bbsCategoryList = wsCall.getBBSCategoryList();

        if(bbsCategoryList == null) {
            new AsyncGetCategoryInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // handler is already set here because field initializers run before the constructor
            // body. The message is only queued, so it is handled after the constructor returns.
            handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_SUCCESS);
        }
    }

    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == COMMUNITY_BBS_CATEGORY_LIST_SUCCESS || msg.what == COMMUNITY_STANDALONE_CATEGORY_INFO_SUCCESS) {
                // title1 selects the category mode: ALL means no filter, RND means a random
                // category of this board, and any other value is used as a category key as it
                // stands.
                if(layoutData.getTitle1().equals("ALL")) {
                    selectedCategory = "";
                } else {
                    if(layoutData.getTitle1().equals("RND")) {
                        // pick a random category that belongs to this board
                        Random rand = new Random();
                        ArrayList<Integer> candidates = new ArrayList<>();
                        // Collects the indices that belong to communityBoardNo and draws one of
                        // them; with none, all posts of the board are shown.
                        for(int i=0; i<bbsCategoryList.size(); i++) {
                            if(bbsCategoryList.get(i).getBoardNo() == communityBoardNo) {
                                candidates.add(i);
                            }
                        }

                        if(candidates.isEmpty()) {
                            selectedCategory = "";
                        } else {
                            // For example, if indices 2, 5 and 7 belong to the board, nextInt(3)
                            // returning 1 picks index 5 and uses its key.
                            selectedCategory = bbsCategoryList.get(candidates.get(rand.nextInt(candidates.size()))).getKeyData();
                        }
                    } else {
                        selectedCategory = layoutData.getTitle1();
                    }
                }

                // The name lookup needs both the board number and the key to match. If nothing
                // matches, selectedCategoryName keeps its previous value, which starts as an empty
                // string.
                if(selectedCategory.length() > 0) {
                    for(int i=0; i<bbsCategoryList.size(); i++) {
                        if(bbsCategoryList.get(i).getBoardNo() == communityBoardNo && bbsCategoryList.get(i).getKeyData().equals(selectedCategory)) {
                            selectedCategoryName = bbsCategoryList.get(i).getValueData();
                            break;
                        }
                    }
                } else {
                    selectedCategoryName = "모두보기";
                }

                // Started only after selectedCategory is settled, because the task reads it when
                // it builds its request.
                new AsyncGetBBSContentListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if(msg.what == COMMUNITY_BBS_CONTENT_LIST_SUCCESS) {
                // The header is redrawn on every result, empty ones included, so it shows the
                // category name even when no posts arrive.
                initLayout();

                if(((BBSListData)msg.obj).arrayList.size() > 0) {
                    initView();
                    updateBBSContentList((BBSListData)msg.obj);
                } else {
                    // retry a limited number of times when the list comes back empty
                    community_reload_count ++;
                    // The count starts at 0, so the first two empty results go back through
                    // category selection, giving three requests in all. In RND mode each retry may
                    // draw a different category.
                    if(community_reload_count < 3) {
                        handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_SUCCESS);
                    }
                }
            } else if(msg.what == COMMUNITY_BBS_CATEGORY_LIST_FAIL || msg.what == COMMUNITY_STANDALONE_CATEGORY_INFO_FAIL) {

            } else if(msg.what == COMMUNITY_BBS_CONTENT_LIST_FAIL) {

            }

            // Returning false lets the Handler's own handleMessage run as well; that method is not
            // overridden here.
            return false;
        }
    });

    /**
     * The header is parsed from HTML as the block title, then a separator and the category name in
     * the font color given in the markup. For example, title Notice and name Free show as Notice |
     * Free, with the second part colored.
     */
    private void initLayout() {
        TextView subject = (TextView) thisView.findViewById(R.id.type_k_title);
        if(subject != null) {
            SpannableString ss = new SpannableString(Html.fromHtml(String.format("%s<font color=\"#29AAE1\"> | %s</font>", layoutData.getTitle(), selectedCategoryName)));
            subject.setText(ss);
        }

        ImageView btn_more = (ImageView) thisView.findViewById(R.id.type_more_btn);
        if (btn_more != null) {
            if(layoutData.getMoreYN()) {
                btn_more.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // linkUrlType must be an integer string, or the click throws
                        // NumberFormatException.
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType()), true, screenName, "메인컨텐츠:K(게시판)", layoutData.getTitle(), layoutData.getLinkUrl(), "더보기", linkMenuEventListener);
                    }
                });
            } else {
                // Without the more option the button is removed from the layout, not just made
                // invisible.
                btn_more.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called only for a non-empty result. The adapter is created here over the shared bbsListData.
     */
    private void initView() {
        bbsListView = (RecyclerView) thisView.findViewById(R.id.bbsListView);
        bbsListView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        // Nested scrolling is turned off so the list does not run its own nested scroll inside the
        // home screen.
        bbsListView.setNestedScrollingEnabled(false);
        bbsListView.setLayoutManager(layoutManager);
        bbsListAdpater = new MainContentBoardListAdapter(context, bbsListData, bbsListView);
        bbsListAdpater.setPageItemCount(iItemsPerPage);
        bbsListView.setAdapter(bbsListAdpater);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    /**
     * dataShowCount comes from subTitle1, and the request asked for five more rows than that so
     * that dropping notices still leaves enough. For example, with subTitle1 of 5 and ten results
     * where items 0 and 3 are notices, items 1, 2, 4, 5 and 6 are kept and the loop stops at item
     * 7. Rows are appended to the shared list, which is not cleared first.
     */
    private void updateBBSContentList(BBSListData bbsPopularListData) {
        int dataShowCount = Integer.valueOf(layoutData.getSubTitle1());

        for(int i=0; i<bbsPopularListData.arrayList.size(); i++) {
            // 공지 표시 안함
            if(bbsPopularListData.arrayList.get(i).getNotice()) continue;

            if (dataShowCount <= bbsListData.arrayList.size()) break;   //최대 표시 개수를 넘는 게시글은 보여주지 않는다

            bbsListData.arrayList.add(bbsPopularListData.arrayList.get(i));
        }

        // setLoaded clears the adapter's loading flag, and notifyDataSetChanged then rebinds every
        // row from the shared list.
        bbsListAdpater.setLoaded();
        bbsListAdpater.notifyDataSetChanged();
    }

    /**
     * Shows the shared BBSListData rows with a single row layout. getItemCount reads the list
     * directly, so the list should only change on the main thread, followed by a notify call.
     */
    private class MainContentBoardListAdapter extends RecyclerView.Adapter {
        private final int VIEW_ITEM = 1;

        private Context context;
        private BBSListData bbsListData = null;

        private int lastVisibleItem, totalItemCount;
        private boolean loading;
        private int pageItemCount = 15;
        private int visibleThreshold = 1;

        public MainContentBoardListAdapter(Context context, BBSListData listData, RecyclerView bbsListView) {
            this.context = context;
            this.bbsListData = listData;

            final LinearLayoutManager layoutManager;
            if (bbsListView.getLayoutManager() instanceof  LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) bbsListView.getLayoutManager();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            viewHolder = new MainContentBoardListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_custom_view_layout_type_k_item, parent, false));

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if(holder instanceof MainContentBoardListViewHolder) {
                // bbsListItem is stored on the holder at bind time, so a tap opens whichever post
                // was last bound to that row.
                BBSListData.BBSListItem listItem = bbsListData.arrayList.get(position);
                MainContentBoardListViewHolder supplierViewHolder = (MainContentBoardListViewHolder) holder;
                supplierViewHolder.bbsListItem = listItem;

                // A linkUrl1 of B hides the profile picture on every row. Any other value shows
                // either the loaded picture or a default drawable.
                if(layoutData.getLinkUrl1().equals("B")) {
                    supplierViewHolder.iv_ProfileImage.setVisibility(View.GONE);
                } else {
                    supplierViewHolder.iv_ProfileImage.setVisibility(View.VISIBLE);
                    if(listItem.getSnsProfileUrl().length() > 0) {
                        // Both listener callbacks return false, so Glide still sets the image, or
                        // handles the error, on its own.
                        Glide.with(context).load(listItem.getSnsProfileUrl())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                }).into(supplierViewHolder.iv_ProfileImage);
                    } else {
                        // The default is set explicitly because holders are reused; without it, a
                        // recycled row could keep another post's picture.
                        supplierViewHolder.iv_ProfileImage.setImageResource(R.drawable.naver_default_profile);
                    }
                }

                // Visibility is set in both branches so a recycled row does not keep a badge from
                // an earlier post.
                if(listItem.getPhoto().length() > 0) supplierViewHolder.tv_img_yn.setVisibility(View.VISIBLE);
                else supplierViewHolder.tv_img_yn.setVisibility(View.GONE);

                // A null or empty subject is shown as three dots, so the row is never blank.
                if(listItem.getSubject() == null || listItem.getSubject().length() <= 0) {
                    supplierViewHolder.tv_Subject.setText("...");
                } else {
                    supplierViewHolder.tv_Subject.setText(listItem.getSubject());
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

        @Override
        public int getItemViewType(int position) {
            return VIEW_ITEM;
        }

        /**
         * Holds the row views and the bound post. The click listener is attached once per holder
         * and reads bbsListItem only when the row is tapped.
         */
        private class MainContentBoardListViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_Subject, tv_img_yn;
            public ImageView iv_ProfileImage;
            public BBSListData.BBSListItem bbsListItem;
            private LinearLayout ll_ContentArea = null;

            public MainContentBoardListViewHolder(View itemView) {
                super(itemView);
                iv_ProfileImage = itemView.findViewById(R.id.iv_pf_image);
                tv_img_yn = itemView.findViewById(R.id.tv_img_yn);
                tv_Subject = (TextView) itemView.findViewById(R.id.tv_subject);

                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // callMode 1 reaches the detail screen as the CALLMODE extra.
                        boardContentDetailViewOpen(getAdapter().context, 1);
                    }
                });
            }

            final MainContentBoardListAdapter getAdapter() { return MainContentBoardListAdapter.this; }

            /**
             * The click is logged with the subject, content number and category description before
             * the detail activity starts. The intent extras carry the post's subject, writer,
             * profile URL, category, board and content numbers, HTML body, comment count and date.
             */
            private void boardContentDetailViewOpen(Context context, int callMode) {
                SLog.toServer2(context, screenName, "메인컨텐츠:K(게시판)", "click", bbsListItem.getSubject(), String.valueOf(bbsListItem.getContentsSeq()), bbsListItem.getForewordDesc());

                Intent intent = new Intent(context, CommunityDetailViewActivity.class);
                intent.putExtra("CALLMODE", callMode);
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
    }

    /**
     * Fetches the posts on a pool thread and passes the parsed BBSListData to the handler. Any
     * exception, including a non-numeric subTitle1, becomes a false result.
     */
    private class AsyncGetBBSContentListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBoardContentsList";
        private final String METHOD_NAME2 = "GetBoardContentsList2";
        private BBSListData bbsListItems = null;

        public AsyncGetBBSContentListTask() {}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(final Boolean B) {
            super.onPostExecute(B);

            // onPostExecute runs on the main thread. On failure the handler's fail branch does
            // nothing, so the toast is the only visible report.
            if(B) {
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
        protected Boolean doInBackground(final String... params) {
            String methodName = METHOD_NAME;

            // Each property is a name=value string. iItemsPerPage asks for subTitle1 plus five,
            // for example 10 rows when 5 are shown, which leaves room for the notices that
            // updateBBSContentList skips.
            try {
                // 데이터 요청
                String[] propertyNameArray = {
                        "iCurrentPage=" + iCurrentPage,
                        "iItemsPerPage=" + (Integer.valueOf(layoutData.getSubTitle1())+5),
                        "iBoardMstSeq=" + communityBoardNo,
                        "cForewordCode=" + selectedCategory,
                        "vcSearchType=",
                        "vcSearchValue="
                };

                // ALL and RND use the second method name. The same name also selects the parser
                // branch below, so the two must stay paired.
                if(layoutData.getTitle1().equals("ALL")
                        || layoutData.getTitle1().equals("RND")) methodName = METHOD_NAME2;

                String filePath = wsCall.callWebService(methodName, propertyNameArray);
                // 데이터 파싱하기
                XMLParserFactory mXmlParserFactory = new XMLParserFactory(filePath);
                bbsListItems = (BBSListData)mXmlParserFactory.parse("COMMUNITY", methodName);
            } catch(Exception e) {
                return false;
            }
            return true;
        }
    }

    /**
     * Requests the categories with a fixed club code, board number 0 and an empty category code,
     * then caches the result on the application object. The handler later filters this list by
     * communityBoardNo.
     */
    private class AsyncGetCategoryInfoTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBoardForewordInfo";
        private WebServiceCall wsCall = null;

        public AsyncGetCategoryInfoTask() {}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(final Boolean B) {
            super.onPostExecute(B);

            if(B) {
                handler.sendEmptyMessage(COMMUNITY_STANDALONE_CATEGORY_INFO_SUCCESS);
            } else {
                handler.sendEmptyMessage(COMMUNITY_STANDALONE_CATEGORY_INFO_FAIL);
                Toast.makeText(context, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(final String... params) {
            try {
                // This task's own wsCall field shadows the outer one but points to the same
                // application object.
                wsCall = (WebServiceCall)context.getApplicationContext();

                // 데이터 요청
                String[] propertyNameArray = {
                        "cClubCode=T1200001",
                        "iBoardMstSeq=0",
                        "cForewordCode="
                };
                String filePath = wsCall.callWebService(METHOD_NAME, propertyNameArray);
                // 데이터 파싱하기
                XMLParserFactory mXmlParserFactory = new XMLParserFactory(filePath);
                // The list is written on the pool thread, and the handler reads it only after
                // onPostExecute posts the success message.
                bbsCategoryList = (ArrayList<CommunityCategoryData>) mXmlParserFactory.parse("COMMUNITY", METHOD_NAME);
                wsCall.setBBSCategoryList(bbsCategoryList);
            } catch(Exception e) {
                return false;
            }
            return true;
        }
    }

    /**
     * Follows the same flow as the category info task, but requests categories by
     * communityBoardNo, reports through the CATEGORY_LIST codes, and logs the exception message
     * before failing. On success it replaces the application-wide cache with this result.
     */
    private class AsyncGetBBSCategoryListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBoardForeword";
        private WebServiceCall wsCall = null;

        public AsyncGetBBSCategoryListTask() {}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(final Boolean B) {
            super.onPostExecute(B);

            if(B) {
                handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_SUCCESS);
            } else {
                handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_FAIL);
                Toast.makeText(context, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(final String... params) {
            try {
                wsCall = (WebServiceCall)context.getApplicationContext();

                // 데이터 요청
                String[] propertyNameArray = {
                        "iBoardMstSeq=" + communityBoardNo
                };
                String filePath = wsCall.callWebService(METHOD_NAME, propertyNameArray);
                // 데이터 파싱하기
                XMLParserFactory mXmlParserFactory = new XMLParserFactory(filePath);
                bbsCategoryList = (ArrayList<CommunityCategoryData>) mXmlParserFactory.parse("COMMUNITY", METHOD_NAME);
                wsCall.setBBSCategoryList(bbsCategoryList);
            } catch (Exception e) {
                SLog.d(TAG + "- " + e.getMessage());
                return false;
            }
            return true;
        }
    }
}
