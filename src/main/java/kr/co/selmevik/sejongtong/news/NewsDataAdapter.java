/*
 * Adapts the shared news list to RecyclerView rows and decides when another page is needed.
 * Non-null entries bind as news rows with HTML-rendered text and a Glide-loaded image, and null
 * entries show as a progress row. A scroll listener attached in the constructor calls the
 * OnLoadMoreListener once the last visible row is within visibleThreshold of the end. It then sets
 * loading until the owner calls setLoaded. Tapping a news row opens WebViewActivity with that
 * item's title and link.
 */
package kr.co.selmevik.sejongtong.news;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.common.WebViewActivity;

public class NewsDataAdapter extends RecyclerView.Adapter {

    /**
     * The view types returned by getItemViewType; a null list entry maps to the progress row.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private List<News> newsList;

    private Context context;

    //  Pagination
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * How many rows from the end the last visible row may be before another page is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Set to true after each trigger and cleared only by setLoaded, so scrolling does not fire
     * onLoadMore again while a page is in flight.
     */
    private boolean loading;
    private int lastVisibleItem, totalItemCount;


    public NewsDataAdapter(Context context, List<News> newsList, RecyclerView recyclerView)

    {
        this.context = context;
        this.newsList = newsList;

        // If the RecyclerView has no LinearLayoutManager yet, no scroll listener is attached and
        // paging never triggers.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // Example: with 10 rows and the last visible row at position 5, 10 <= 5 + 5
                    // holds and a load starts; at position 4 it does not.
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, which leaves paging disarmed
                        // until setLoaded is called.
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {

        return newsList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.news_item, parent, false);
            vh = new NewsViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.progressbar_item, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsViewHolder) {
            News obj = newsList.get(position);
            NewsViewHolder ViewHolder = (NewsViewHolder) holder;
            // Title and content go through Html.fromHtml, so markup and entities in the feed text
            // are rendered rather than shown as raw text.
            ViewHolder.tvTitle.setText(Html.fromHtml(obj.getTitle()));
            ViewHolder.tvContent.setText(Html.fromHtml(obj.getContent()));

            Glide.with(context).
                    load(obj.getImage()).
                    into(ViewHolder.iv_image);
            // Holders are reused across positions, so the bound item is stored on every bind for
            // the click handler to read.
            ViewHolder.news = obj;
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Called by the owner after a page arrives or fails, which re-arms the scroll trigger.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }


    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }



    /*////////////////////////////////////////////////////////////////////////////////
    News Item의 뷰홀더 클래스
    - Adapter안에 Inner class 로 구현한다
    ////////////////////////////////////////////////////////////////////////////////*/
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvContent, tvDetail;
        public ImageView iv_image;
        public RelativeLayout RL = null;
        public News news;

        /**
         * The click listener is attached only if the layout contains newsAreaRL; it reads news at
         * click time, which is the item onBindViewHolder last bound.
         */
        public NewsViewHolder(View v) {
            super(v);

            tvTitle = v.findViewById(R.id.tvTitle);
            tvContent = v.findViewById(R.id.tvContent);
            tvDetail = v.findViewById(R.id.tvDetail);
            iv_image = v.findViewById(R.id.iv_image);


            RL = v.findViewById(R.id.newsAreaRL);  //아이템 layout view이다
            if (RL != null) {
                RL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                        intent.putExtra("TITLE", news.getTitle());
                        intent.putExtra("URL", news.getUrl());
                        view.getContext().startActivity(intent);
                    }
                });
            }
        }
    }

    /***********************************************************
     * - classname			: ProgressViewHolder
     * - subClassification 	: Inner Class
     * - comment 			: ProgressViewHolder define
     ***********************************************************/
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        /**
         * Row shown for null placeholder entries; onBindViewHolder sets its progressBar to
         * indeterminate.
         */
        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
