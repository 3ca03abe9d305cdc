package kr.co.selmevik.sejongtong.food;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.WebViewActivity;
import kr.co.selmevik.sejongtong.data.StoreData;

/**
 * Blog reviews of one restaurant, shown in the news row layout: title, text, blog name with date,
 * and the post image. A row opens the post in WebViewActivity. A null entry renders as a progress
 * row.
 */
public class FoodStoreReviewListDataAdapter extends RecyclerView.Adapter {

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private List<StoreData.BlogReviewData> reviewList;

    private Context context;

    private boolean loading;

    public FoodStoreReviewListDataAdapter(Context context, List<StoreData.BlogReviewData> reviewList, RecyclerView recyclerView) {
        this.context = context;
        this.reviewList = reviewList;
    }

    @Override
    public int getItemViewType(int position) {
        return reviewList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.news_item, parent, false);
            vh = new ReviewViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.progressbar_item, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReviewViewHolder) {
            StoreData.BlogReviewData obj = reviewList.get(position);
            ReviewViewHolder viewHolder = (ReviewViewHolder) holder;
            // Titles and texts from blog search carry HTML such as <b> around the keyword.
            viewHolder.tvTitle.setText(Html.fromHtml(obj.getReviewTitle()));
            viewHolder.tvContent.setText(Html.fromHtml(obj.getDesc()));
            viewHolder.tvDetail.setText(String.format("%s %s", obj.getBlogName(), obj.getRegDate()));

            Glide.with(context).
                    load(obj.getImgURL()).
                    into(viewHolder.iv_image);
            // The click handler reads this field, so it opens the row currently shown.
            viewHolder.review = obj;
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        return reviewList.size();
    }

    public static class ReviewViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvContent, tvDetail;
        public ImageView iv_image;
        public StoreData.BlogReviewData review;

        public ReviewViewHolder(View v) {
            super(v);

            tvTitle = v.findViewById(R.id.tvTitle);
            tvContent = v.findViewById(R.id.tvContent);
            tvDetail = v.findViewById(R.id.tvDetail);
            iv_image = v.findViewById(R.id.iv_image);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("TITLE", review.getBlogName());
                    intent.putExtra("URL", review.getLinkURL());
                    view.getContext().startActivity(intent);
                }
            });
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }
}
