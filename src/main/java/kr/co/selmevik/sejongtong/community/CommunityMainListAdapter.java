/*
 * Binds a list of board posts to a RecyclerView and pages more posts in as the user scrolls. Each
 * entry of bbsListData.arrayList becomes one row: a null entry shows a progress row, a "_banner_"
 * entry shows only an image banner, and other entries show a post card in a notice or a regular
 * style. A scroll listener calls onLoadMore when the last row comes into view and sets the loading
 * flag, which blocks further calls until setLoaded clears it. Click handlers on the card open
 * CommunityDetailViewActivity, start a phone call, or follow a banner link, using whichever item
 * was bound last.
 */
package kr.co.selmevik.sejongtong.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.BBSListData;

/**
 * Main - 커뮤니티
 */
public class CommunityMainListAdapter extends RecyclerView.Adapter {

    /**
     * Used to load images and strings, and cast to Activity during binding, so it must be an
     * Activity.
     */
    private Context context;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * Number of rows from the end at which the next page is requested; with 1, the request fires
     * once the last row is visible.
     */
    private int visibleThreshold = 1;
    /**
     * True from a load-more trigger until setLoaded is called; while true, scrolling requests
     * nothing more.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private WebServiceCall wsCall = null;
    private String categoryName;
    private String boardType;
    private BBSListData bbsListData = null;
    /**
     * Minimum row count before paging starts, so a first result shorter than one page never asks
     * for more.
     */
    private int pageItemCount = 15;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * The scroll listener is attached only when the RecyclerView already has a
     * LinearLayoutManager; set it before constructing, or paging never triggers.
     */
    public CommunityMainListAdapter(Context context, WebServiceCall wsCall, BBSListData bbsListData, RecyclerView recyclerView, String boardType) {
        // Default label, replaced later through setCategoryName; only non-banner rows copy it into
        // their holder for click logging.
        this.categoryName = "모두보기";
        this.boardType = "A";
        this.context = context;
        this.wsCall = wsCall;
        this.bbsListData = bbsListData;
        this.boardType = boardType;
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example with pageItemCount 15: for 15 rows with the last visible at index
                    // 14, 15 <= 14 + 1 holds and the load fires; with only 10 rows, 10 >= 15 fails
                    // and nothing fires.
                    if (!loading && totalItemCount >= pageItemCount && totalItemCount <= (lastVisibleItem + visibleThreshold))
                    {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set after the listener returns, so a setLoaded call made inside
                        // onLoadMore is overwritten; clear the flag once the page actually
                        // arrives.
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the list stands for the loading footer and gets the progress layout.
        return bbsListData.arrayList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type chosen in getItemViewType picks the layout: VIEW_ITEM gets the post card,
        // any other type gets the progress row.
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_content_list_item, parent, false);
            vh = new BBSContentMainListViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows need no data, so only card holders are bound.
        if(holder instanceof BBSContentMainListViewHolder) {

            final BBSListData.BBSListItem bbsListItem = bbsListData.arrayList.get(position);
            final BBSContentMainListViewHolder viewHolder = (BBSContentMainListViewHolder) holder;
            // Stored on the holder because its click listeners, set once in its constructor, read
            // the item at click time.
            viewHolder.bbsListItem = bbsListItem;

            // Banner rows hide the post content and show only the image; the banner image URL
            // comes from the profile URL field.
            if(bbsListItem.getType().equals("_banner_")) {
                viewHolder.ll_ContentArea.setVisibility(View.GONE);
                viewHolder.ll_BannerArea.setVisibility(View.VISIBLE);
                final ProgressBar Prog = viewHolder.wait_imageloading_progressbar;

                // Both listener callbacks return false, so Glide still does its usual handling of
                // placing the loaded image or the error state into the target.
                Glide.with(context)
                        .load(bbsListItem.getSnsProfileUrl())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException are, Object o, Target<Drawable> target, boolean b) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                return false;
                            }
                        })
                        .into(viewHolder.iv_banner);
            }else {
                // Set only on non-banner rows; boardContentDetailViewOpen sends it with the click
                // event.
                viewHolder.queryCategoryName = categoryName;
                // Holders are recycled, so each visibility is set again on every bind rather than
                // relying on the layout's initial state.
                viewHolder.ll_ContentArea.setVisibility(View.VISIBLE);
                if (boardType.equals("B")) {
                    viewHolder.ll_ContentHeadArea.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_ContentHeadArea.setVisibility(View.VISIBLE);
                }
                viewHolder.ll_BannerArea.setVisibility(View.GONE);
                viewHolder.ll_ContentArea.requestLayout();
                final ProgressBar Prog = viewHolder.wait_imageloading_progressbar;

                // Direct cast: binding fails with ClassCastException if the adapter was built with
                // a non-Activity context.
                viewHolder.activity = (Activity) context;
                viewHolder.tv_WriteDate.setText(bbsListItem.getRegDate());
                // Notices show the app icon and name in place of the writer, a colored notice tag
                // as category, and no comment count or call icon.
                if (bbsListItem.getNotice()) {
                    viewHolder.iv_ProfileImage.setImageResource(R.drawable.menu_title_img);
                    viewHolder.tv_OwnerName.setText(context.getString(R.string.app_name));
                    viewHolder.tv_CategoryName.setText(Html.fromHtml("<FONT color=#296A8E>[공지]</FONT>"));
                    viewHolder.tv_CommentCount.setVisibility(View.GONE);
                    viewHolder.iv_Comment.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the icon's space so the row layout matches
                    // rows that show it.
                    viewHolder.iv_Tel.setVisibility(View.INVISIBLE);
                    viewHolder.tv_ReadCount.setText(bbsListItem.getReadCountString());

                    // A notice photo keeps its natural height (WRAP_CONTENT with fitCenter) and
                    // replaces the text summary; without a photo the summary is shown instead.
                    if (bbsListItem.getPhoto().length() > 0) {
                        viewHolder.iv_MainImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        viewHolder.ll_PhotoArea.setVisibility(View.VISIBLE);
                        viewHolder.iv_MainImage.requestLayout();
                        viewHolder.ll_PhotoArea.requestLayout();
                        Glide.with(context).load(bbsListItem.getPhotoThumb())
                                .fitCenter()
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException are, Object o, Target<Drawable> target, boolean b) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                        return false;
                                    }
                                }).into(viewHolder.iv_MainImage);
                        viewHolder.tv_SummaryContent.setVisibility(View.GONE);
                    } else {
                        viewHolder.ll_PhotoArea.setVisibility(View.GONE);
                        viewHolder.tv_SummaryContent.setVisibility(View.VISIBLE);
                        viewHolder.tv_SummaryContent.setText(bbsListItem.getContentTextPreHoleLineRemove());
                    }

                } else {
                    // Posts in admin-only categories show the app's icon and name as writer
                    // instead of the stored writer.
                    if (wsCall.checkAdminOnlyCommunityCategory(bbsListItem.getBoardMstSeq(), bbsListItem.getForewordCode())) {
                        viewHolder.iv_ProfileImage.setImageResource(R.drawable.menu_title_img);
                        viewHolder.tv_OwnerName.setText(context.getString(R.string.app_name));
                    } else {
                        // An empty profile URL falls back to a bundled default image instead of a
                        // Glide load.
                        if (bbsListItem.getSnsProfileUrl().length() > 0) {
                            Glide.with(context).load(bbsListItem.getSnsProfileUrl()).listener(new RequestListener<Drawable>() {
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
                        viewHolder.tv_OwnerName.setText(bbsListItem.getWriterName());
                    }
                    viewHolder.tv_CategoryName.setText(bbsListItem.getForewordDesc());
                    viewHolder.tv_SummaryContent.setVisibility(View.VISIBLE);
                    viewHolder.tv_SummaryContent.setText(bbsListItem.getContentTextPreHoleLineRemove());

                    // The call icon is hidden for anonymous categories or when the post has no
                    // mobile number.
                    if (wsCall.checkAnonymousCommunityCategory(bbsListItem.getBoardMstSeq(), bbsListItem.getForewordCode()) || (bbsListItem.getMobileNo() == null) || (bbsListItem.getMobileNo().length() <= 0)) {
                        viewHolder.iv_Tel.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.iv_Tel.setVisibility(View.VISIBLE);
                    }

                    viewHolder.tv_ReadCount.setText(bbsListItem.getReadCountString());
                    viewHolder.iv_Comment.setVisibility(View.VISIBLE);
                    viewHolder.tv_CommentCount.setVisibility(View.VISIBLE);
                    viewHolder.tv_CommentCount.setText(bbsListItem.getComment_CntString());

                    // Regular photos are shown at a fixed 200dp height and center-cropped; the
                    // height is reset on each bind since a recycled holder may carry the
                    // WRAP_CONTENT set by a notice row.
                    if (bbsListItem.getPhoto().length() > 0) {
                        viewHolder.iv_MainImage.getLayoutParams().height = (int) TongUtilClass.convertDpToPixel(200, context);
                        viewHolder.ll_PhotoArea.setVisibility(View.VISIBLE);
                        viewHolder.iv_MainImage.requestLayout();
                        viewHolder.ll_PhotoArea.requestLayout();
                        Glide.with(context).load(bbsListItem.getPhotoThumb())
                                .centerCrop()
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                }).into(viewHolder.iv_MainImage);
                    } else {
                        viewHolder.ll_PhotoArea.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Call once the requested page has been added so the next scroll to the end can trigger again.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Blocks load-more triggers until setLoaded is called.
     */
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
        // Includes null progress entries, so it counts rows, not posts.
        return bbsListData.arrayList.size();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
    /**
     * Holds one post card; its listeners are attached once here and read bbsListItem,
     * queryCategoryName and activity, which onBindViewHolder fills before any click.
     */
    public static class BBSContentMainListViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_ProfileImage;
        public TextView tv_OwnerName;
        public TextView tv_WriteDate;
        public TextView tv_CategoryName;
        public TextView tv_Subject;
        public TextView tv_SummaryContent;
        public ImageView iv_MainImage;
        public ImageView iv_Tel;
        public ImageView iv_Comment;
        public TextView tv_ReadCount;
        public TextView tv_CommentCount;
        private LinearLayout ll_ContentArea = null;
        private LinearLayout ll_ContentHeadArea = null;
        private LinearLayout ll_BannerArea = null;
        private LinearLayout ll_PhotoArea = null;

        public ProgressBar wait_imageloading_progressbar;
        public ImageView iv_banner;
        /**
         * Item last bound to this holder; changes whenever the holder is recycled onto another
         * row.
         */
        public BBSListData.BBSListItem bbsListItem;
        public String queryCategoryName;
        /**
         * Set during binding; boardContentDetailViewOpen starts the detail screen for a result
         * through it.
         */
        private Activity activity = null;

        public BBSContentMainListViewHolder(View view) {
            super(view);

            iv_ProfileImage = (ImageView)view.findViewById(R.id.iv_pf_image);
            tv_OwnerName = (TextView)view.findViewById(R.id.tv_owner_name);
            tv_WriteDate = (TextView)view.findViewById(R.id.tv_reg_date);
            tv_CategoryName = (TextView)view.findViewById(R.id.tv_category_name);
            tv_Subject = (TextView)view.findViewById(R.id.tv_subject);
            tv_SummaryContent = (TextView)view.findViewById(R.id.tv_summary_content);
            iv_MainImage = (ImageView)view.findViewById(R.id.iv_image);
            iv_Tel = (ImageView)view.findViewById(R.id.iv_comment_tel);
            iv_Comment = (ImageView)view.findViewById(R.id.iv_comment_count);
            tv_ReadCount = (TextView)view.findViewById(R.id.tv_read_count);
            tv_CommentCount = (TextView)view.findViewById(R.id.tv_comment_count);
            ll_ContentArea = (LinearLayout)view.findViewById(R.id.contentAreaLL);
            ll_ContentHeadArea = (LinearLayout)view.findViewById(R.id.contentHeadAreaLL);
            ll_BannerArea = (LinearLayout)view.findViewById(R.id.banner_ll_area);
            ll_PhotoArea = (LinearLayout)view.findViewById(R.id.image_ll_area);
            wait_imageloading_progressbar = (ProgressBar)view.findViewById(R.id.wait_imageLoading_progress);
            iv_banner = (ImageView) view.findViewById(R.id.iv_banner);

            // Checks the number again at click time and passes an action string built from a fixed
            // label, '@', and the number to the link parser.
            iv_Tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(bbsListItem.getMobileNo() != null && bbsListItem.getMobileNo().length() > 0) {
                        TongUtilClass.linkURLParser(v.getContext(), 0, true, "게시판메인", "전화걸기", bbsListItem.getSubject(), "전화걸기@"+bbsListItem.getMobileNo(), "", null);
                    }
                }
            });

            // Both comment controls open the detail screen with call mode 2, while tapping the
            // content area uses mode 1, so the detail screen can tell them apart.
            tv_CommentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boardContentDetailViewOpen(v.getContext(), 2);
                }
            });

            iv_Comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boardContentDetailViewOpen(v.getContext(), 2);
                }
            });

            ll_ContentArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Banner items go to the link parser with their contents sequence; other items
                    // open the detail screen.
                    if(bbsListItem.getType().equals("_banner_")) {
                        TongUtilClass.linkURLParser(ll_BannerArea.getContext(), bbsListItem.getContentsSeq(), true, "게시판메인", "목록배너", bbsListItem.getSubject(), bbsListItem.getSubject(), "", null);
                    } else {
                        boardContentDetailViewOpen(v.getContext(), 1);
                    }
                }
            });

            ll_BannerArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(bbsListItem.getType().equals("_banner_")) {
                        TongUtilClass.linkURLParser(ll_BannerArea.getContext(), bbsListItem.getContentsSeq(), true, "게시판메인", "목록배너", bbsListItem.getSubject(), bbsListItem.getSubject(), "", null);
                    }
                }
            });

        }

        /**
         * Logs the click event first, then starts the detail screen with the post's fields,
         * including the full HTML content and comment count text.
         */
        private void boardContentDetailViewOpen(Context con, int type) {
            /*
             * 사용자 이벤트 post (목록 - 제목클릭)
             */
            SLog.toServer2(con, "게시판메인", queryCategoryName, "click", bbsListItem.getSubject(), String.valueOf(bbsListItem.getContentsSeq()), bbsListItem.getForewordDesc());

            Intent intent = new Intent(con, CommunityDetailViewActivity.class);
            intent.putExtra("CALLMODE", type);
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
            intent.putExtra("CALLERWHO", "CommunityMainActivity");
            // The result returns to the hosting activity's onActivityResult with request code
            // 1003.
            activity.startActivityForResult(intent, 1003);
        }
    }
    /**
     * Row for null list entries, shown while the next page loads; onBindViewHolder leaves it
     * unbound.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
