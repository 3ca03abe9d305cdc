/*
 * Builds one home-screen section that shows a horizontal strip of posts from one community board,
 * filtered by a category chosen from the layout data. The constructor inflates the section into
 * the given parent, then either reuses the category list cached on the application object or
 * fetches it in the background; both paths reach the handler's category-success branch. That
 * branch picks the category key and name and starts the post-list task, whose result returns to
 * the handler to set the title, build the RecyclerView and fill it. The handler, the tasks and the
 * adapter share the category list, the selected category and one BBSListData object.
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
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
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

public class CustomViewTypeL extends LinearLayout implements View.OnClickListener {
    private static final String TAG = CustomViewTypeK.class.getSimpleName();

    /**
     * Message codes for the handler below; each background task posts one success or one failure
     * code, and only the two category successes and the content success lead to further work.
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
     * Passed to the adapter as its page item count; the number of rows kept is limited separately
     * by subTitle1 in updateBBSContentList.
     */
    private final int iItemsPerPage = 15;
    private final int iCurrentPage = 1;
    /**
     * The one list the adapter renders: updateBBSContentList appends to it and the adapter reads
     * its arrayList directly, so this object must not be replaced once initView has run.
     */
    private BBSListData bbsListData = new BBSListData();

    /**
     * May hold categories of several boards, taken from the application cache or the category
     * task; entries are matched on both board number and key.
     */
    private ArrayList<CommunityCategoryData> bbsCategoryList = null;
    /**
     * Category key sent to the server as cForewordCode; it stays empty for ALL and when RND finds
     * no category of this board.
     */
    private String selectedCategory = "";
    private String selectedCategoryName = "";
    private int communityBoardNo = 0;
    /**
     * Counts empty post-list results so the handler retries at most twice.
     */
    private int community_reload_count = 0;

    private View thisView = null;
    /**
     * Created with a callback and no looper, so messages run on the thread that builds this view;
     * every task reports here from onPostExecute, which keeps all view and field updates on that
     * thread.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case COMMUNITY_BBS_CATEGORY_LIST_SUCCESS:
                case COMMUNITY_STANDALONE_CATEGORY_INFO_SUCCESS:
                    // ALL leaves the key empty, RND draws one of this board's categories, and any
                    // other title1 value is used as the key itself.
                    if (layoutData.getTitle1().equals("ALL")) {
                        selectedCategory = "";
                    } else if (layoutData.getTitle1().equals("RND")) {
                        Random rand = new Random();
                        ArrayList<CommunityCategoryData> boardCategories = new ArrayList<>();

                        // The cached list can hold categories of several boards, so the draw is
                        // made among those of communityBoardNo. With none, every category is used.
                        for (CommunityCategoryData category : bbsCategoryList) {
                            if (category.getBoardNo() == communityBoardNo) {
                                boardCategories.add(category);
                            }
                        }

                        // Example: three matching categories give nextInt(3), a value from 0 to 2,
                        // and that entry's key is used; with no match the key is empty and the
                        // name later becomes 모두보기.
                        selectedCategory = boardCategories.isEmpty() ? ""
                                : boardCategories.get(rand.nextInt(boardCategories.size())).getKeyData();
                    } else {
                        selectedCategory = layoutData.getTitle1();
                    }

                    // Looks up the display name for the chosen key among this board's categories;
                    // if nothing matches, selectedCategoryName keeps its previous value, which is
                    // empty on the first pass.
                    if (selectedCategory.length() > 0) {
                        for (int i=0; i<bbsCategoryList.size(); i++) {
                            if (bbsCategoryList.get(i).getBoardNo() == communityBoardNo) {
                                if (bbsCategoryList.get(i).getKeyData().equals(selectedCategory)) {
                                    selectedCategoryName = bbsCategoryList.get(i).getValueData();
                                    break;
                                }
                            }
                        }
                    }
                    else {
                        selectedCategoryName = "모두보기";
                    }

                    // The pool executor lets this request run alongside other AsyncTasks instead
                    // of waiting in the default serial queue.
                    new AsyncGetBBSContentListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    break;
                case COMMUNITY_BBS_CONTENT_LIST_SUCCESS:
                    // The header is set on every content result, empty or not, so it names the
                    // chosen category even when no posts came back.
                    initLayout();

                    if (((BBSListData)msg.obj).arrayList.size() > 0) {
                        initView();
                        updateBBSContentList((BBSListData)msg.obj);
                    }
                    else {
                        // An empty list re-enters the category branch instead of only refetching,
                        // so RND draws a new category. With the limit 3, counts 1 and 2 retry and
                        // the third empty result stops, giving at most three requests.
                        community_reload_count++;

                        if (community_reload_count < 3) {
                            // 서버를 다시 접속한다.
                            handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_SUCCESS);
                        }
                    }
                    break;
                // Failures end the flow here; the title and list are not filled, and the task has
                // already shown a toast.
                case COMMUNITY_BBS_CATEGORY_LIST_FAIL:
                case COMMUNITY_STANDALONE_CATEGORY_INFO_FAIL:
                    break;
                case COMMUNITY_BBS_CONTENT_LIST_FAIL:
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too, which does nothing for
            // a plain Handler.
            return false;
        }
    });

    /**
     * screenid is a string resource whose text becomes screenName, used for click logging and for
     * the more link.
     */
    public CustomViewTypeL(Context context, LinearLayout parentView, HomeLayoutData layoutData,
                           int communityBoardNo, LinkMenuEventListener linkMenuEventListener,
                           @StringRes int screenid) {
        super(context);

        this.context = getContext();
        this.parentView = parentView;
        this.layoutData = layoutData;
        this.linkMenuEventListener = linkMenuEventListener;

        this.screenName = context.getString(screenid);
        this.communityBoardNo = communityBoardNo;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        thisView = inflater.inflate(R.layout.home_custom_view_layout_type_k, this, false);
        // The layout is added to parentView rather than to this LinearLayout, so thisView is the
        // tree every other method searches.
        parentView.addView(thisView);

        // The application object is the shared WebServiceCall that makes the web calls and caches
        // the category list across sections; the cast throws if the application is another class.
        wsCall = (WebServiceCall)context.getApplicationContext();

        // A cached list lets the handler start at once; a null cache triggers one fetch that also
        // fills the cache for sections built later.
        bbsCategoryList = wsCall.getBBSCategoryList();

        if (bbsCategoryList == null) {
            new AsyncGetCategoryInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // The message is handled only when the looper next runs, after the constructor has
            // returned.
            handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_SUCCESS);
        }
    }

    /**
     * Sets the header text and the more button; it runs on each content result, so it relies on
     * selectedCategoryName having been chosen already.
     */
    private void initLayout() {
        TextView textV = thisView.findViewById(R.id.type_k_title);

        if (textV != null) {
            // Example: title "Notice" with category name "Events" renders as Notice followed by "
            // | Events" in #29AAE1.
            textV.setText(new SpannableString(Html.fromHtml(String.format("%s<font color=\"#29AAE1\"> | %s</font>", layoutData.getTitle(), selectedCategoryName))));
        }

        ImageView iv = thisView.findViewById(R.id.type_more_btn);

        if (iv != null) {
            // With more enabled, a tap passes linkUrlType parsed as an int, the link URL and
            // screenName to linkURLParser; linkUrlType must hold a decimal integer or the tap
            // throws NumberFormatException.
            if (layoutData.getMoreYN()) {
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TongUtilClass.linkURLParser(context, Integer.parseInt(layoutData.getLinkUrlType()),
                                true, screenName, "메인컨텐츠:L(게시판)", layoutData.getTitle(),
                                layoutData.getLinkUrl(), "더보기", linkMenuEventListener
                        );
                    }
                });
            } else {
                // Without more, the button is removed from the layout instead of being left idle.
                iv.setVisibility(GONE);
            }
        }
    }

    /**
     * Set in the constructor from the screenid string; field initializers run before the
     * constructor body, so clicks see the resource text.
     */
    private String screenName = "";
    /**
     * Builds a horizontal list without nested scrolling, bound to bbsListData; it runs only for a
     * non-empty result, just before updateBBSContentList fills the list.
     */
    private void initView() {
        bbsListView = thisView.findViewById(R.id.bbsListView);
        bbsListView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);

        bbsListView.setNestedScrollingEnabled(false);
        bbsListView.setLayoutManager(layoutManager);

        bbsListAdpater = new MainContentBoardListAdapter(context, bbsListData, bbsListView);
        bbsListAdpater.setPageItemCount(iItemsPerPage);
        bbsListView.setAdapter(bbsListAdpater);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Appends non-notice posts until the shared list holds subTitle1 entries, then refreshes the
     * adapter. Example: subTitle1 "4" requests 9 posts; if the first two are notices, posts 3 to 6
     * are kept and the rest are dropped. subTitle1 must be a decimal integer.
     */
    private void updateBBSContentList(BBSListData listData) {
        int max_auto_viewer_counts = Integer.parseInt(layoutData.getSubTitle1());

        for (int i=0; i<listData.arrayList.size(); i++) {
            if (listData.arrayList.get(i).getNotice()) continue;

            // The cap counts what bbsListData already holds, so entries from an earlier call count
            // toward it.
            if (max_auto_viewer_counts <= bbsListData.arrayList.size()) {
                break;
            } else {
                bbsListData.arrayList.add(listData.arrayList.get(i));
            }
        }

        // notifyDataSetChanged makes the adapter rebind every row from the shared list.
        bbsListAdpater.setLoaded();
        bbsListAdpater.notifyDataSetChanged();
    }

    // 커뮤니티 Category 완료후 해당 게시물을 가져온다.
    private class AsyncGetBBSContentListTask extends AsyncTask<String, String, Boolean> {
        public AsyncGetBBSContentListTask() { }

        /**
         * The second method is used when title1 is ALL or RND, the first when title1 names a fixed
         * category.
         */
        private final String METHOD_NAME="GetBoardContentsList";
        private final String METHOD_NAME2="GetBoardContentsList2";

        /**
         * Written on the background thread and handed to the handler as msg.obj in onPostExecute.
         */
        private BBSListData bbsListItems = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // Success posts the list to the handler; failure posts the failure code, which the
            // handler ignores, and shows a toast.
            if (aBoolean) {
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
            boolean ret = true;

            try {
                // Always asks for page 1 with five more items than subTitle1, so up to five
                // notices can be skipped and subTitle1 posts still filled. Example: subTitle1 "10"
                // sends iItemsPerPage=15.
                String[] args = new String[]{
                        "iCurrentPage=1",
                        "iItemsPerPage=" + (Integer.parseInt(layoutData.getSubTitle1())+5),
                        "iBoardMstSeq=" + communityBoardNo,
                        "cForewordCode=" + selectedCategory,
                        "vcSearchType=",
                        "vcSearchValue="
                };

                String methodName = METHOD_NAME;

                if(layoutData.getTitle1().equals("ALL") || layoutData.getTitle1().equals("RND")) {
                    methodName = METHOD_NAME2;
                }

                String valueString = wsCall.callWebService(methodName, args);

                XMLParserFactory parser = new XMLParserFactory(valueString);
                bbsListItems = (BBSListData) parser.parse("COMMUNITY", methodName);
            }
            catch (Exception ex) {
                ret = false;
            }
            return ret;
        }
    }

    /**
     * Renders each entry of the shared BBSListData as one row with an optional photo and the HTML
     * subject; it keeps a reference to the same list object as the outer view.
     */
    private class MainContentBoardListAdapter extends RecyclerView.Adapter {
        private final int VIEW_ITEM = 1;

        private Context context = null;
        private BBSListData bbsListData = null;

        /**
         * Only stored and returned by the page item accessors; the number of rows comes from the
         * list size.
         */
        private int pageItemCount = 15;
        private int visibleThreshold = 1;
        private int lastVisibleItem, totalItemCount;
        private boolean loading;

        public MainContentBoardListAdapter(Context context, BBSListData bbsListData, RecyclerView rclv) {
            this.context = context;
            this.bbsListData = bbsListData;

            if (rclv.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)rclv.getLayoutManager();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;

            // Every row uses the same item layout, matching the single view type from
            // getItemViewType.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_custom_view_layout_type_l_item, parent, false);
            vh = new MainContentBoardListViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MainContentBoardListViewHolder) {
                BBSListData.BBSListItem item = bbsListData.arrayList.get(position);

                MainContentBoardListViewHolder viewHolder = (MainContentBoardListViewHolder)holder;
                // Storing the bound item lets a click open the post the row shows now, even after
                // the row is recycled.
                viewHolder.bbsListItem = item;

                // Both branches set visibility, so a recycled row that hid its image for an empty
                // photo shows it again for an item that has one.
                if (item.getPhoto().length() > 0) {
                    viewHolder.imgV.setVisibility(VISIBLE);
                    // Photos load without disk caching; both listener callbacks return false, so
                    // Glide still places the image or handles the failure as usual.
                    Glide.with(context).load(item.getPhoto())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                    return false;
                                }
                            })
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(viewHolder.imgV);
                } else {
                    viewHolder.imgV.setVisibility(GONE);
                }

                // The subject is rendered as HTML, so its tags and entities appear formatted.
                viewHolder.txtV1.setText(Html.fromHtml(item.getSubject()));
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
            // The count is read live from the shared list, so appends from updateBBSContentList
            // show after notifyDataSetChanged.
            return bbsListData.arrayList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return VIEW_ITEM;
        }

        /**
         * Holds one row's image and subject views plus the item last bound to it.
         */
        private class MainContentBoardListViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_ContentArea = null;
            public ImageView imgV;
            public TextView txtV1;

            public BBSListData.BBSListItem bbsListItem;

            public MainContentBoardListViewHolder(@NonNull View itemView) {
                super(itemView);
                imgV = itemView.findViewById(R.id.type_e_item_img);
                txtV1 = itemView.findViewById(R.id.type_e_item_text_1);

                // A click opens the detail screen with call mode 1, using the adapter's context.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boardContentDetailViewOpen(context, 1);
                    }
                });
            }

            /**
             * Logs the click to the server with screenName, the section label, subject, content
             * number and category description, then starts CommunityDetailViewActivity with the
             * post's subject, writer, profile, category, board and content numbers, content HTML,
             * comment count and date as extras.
             */
            private void boardContentDetailViewOpen(Context context, int CALLMODE) {
                SLog.toServer2(context, screenName, "메인컨텐츠:L(게시판)", "click", bbsListItem.getSubject(), String.valueOf(bbsListItem.getContentsSeq()), bbsListItem.getForewordDesc());

                Intent intent = new Intent(context, CommunityDetailViewActivity.class);

                intent.putExtra("CALLMODE", CALLMODE);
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
     * Fetches category info with board number 0 and an empty category code, stores the parsed list
     * in this view and in the application cache, then reports to the handler.
     */
    private class AsyncGetCategoryInfoTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetBoardForewordInfo";
        private WebServiceCall wsCall = null;

        public AsyncGetCategoryInfoTask() { }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                handler.sendEmptyMessage(COMMUNITY_STANDALONE_CATEGORY_INFO_SUCCESS);
            } else {
                handler.sendEmptyMessage(COMMUNITY_STANDALONE_CATEGORY_INFO_FAIL);
                Toast.makeText(context, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // ret starts true and only an exception sets it false.
            boolean ret = true;

            try {
                wsCall = (WebServiceCall)context.getApplicationContext();

                String[] args = new String[] {
                        "cClubCode=" + "T1200001",
                        "iBoardMstSeq=" + 0,
                        "cForewordCode=" + ""
                };

                String valueString = wsCall.callWebService(METHOD_NAME, args);
                XMLParserFactory parser = new XMLParserFactory(valueString);

                // Assigned before onPostExecute runs, so the handler sees the list when the
                // success message arrives.
                bbsCategoryList = (ArrayList<CommunityCategoryData>) parser.parse("COMMUNITY", METHOD_NAME);
                // Caching here lets sections built later skip this request.
                wsCall.setBBSCategoryList(bbsCategoryList);
            } catch (Exception ex) {
                ret = false;
            }

            return ret;
        }
    }

    // 메인 컨텐츠의 커뮤니티 카테고리를 검색한다.
    private class AsyncGetBBSCategoryListTask extends AsyncTask<String, String, Boolean> {
        /**
         * Requests only this view's board categories, caches them as the info task does and
         * reports the category-list codes to the handler.
         */
        private final String METHOD_NAME = "GetBoardForeword";
        private WebServiceCall wsCall = null;

        public AsyncGetBBSCategoryListTask() { }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (result) {
                handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_SUCCESS);
            } else {
                handler.sendEmptyMessage(COMMUNITY_BBS_CATEGORY_LIST_FAIL);
                Toast.makeText(context, TAG + "- 정보 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // ret becomes true only after the list is parsed and cached; an exception is logged
            // and leaves it false.
            boolean ret = false;

            try {
                wsCall = (WebServiceCall)context.getApplicationContext();

                String[] args = new String[] {
                        "iBoardMstSeq=" + communityBoardNo
                };

                String valueString = wsCall.callWebService(METHOD_NAME, args);

                XMLParserFactory parser = new XMLParserFactory(valueString);

                bbsCategoryList = (ArrayList<CommunityCategoryData>) parser.parse("COMMUNITY", METHOD_NAME);
                wsCall.setBBSCategoryList(bbsCategoryList);

                ret = true;
            } catch (Exception ex) {
                SLog.d(TAG + "- " + ex.getMessage());
            }
            return ret;
        }
    }
}
